/*
 * Supplies Danish text for the installer's panels, dialogs, response-file notes, progress labels
 * and error messages as a java.util.ListResourceBundle whose only lookup data is the static
 * key/value table that getContents returns. ResourceBundle.getBundle picks this class for Danish
 * locales through the _da suffix on its name, and the inherited getString or getObject then finds
 * an entry by key, falling back to any parent bundle when this table lacks it. Many values are
 * patterns with numbered placeholders such as {0} and {1}, doubled apostrophes and HTML or newline
 * markup, so they read correctly only after formatting, for example with java.text.MessageFormat,
 * which turns '' into one apostrophe and {0} into the first argument.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * Danish resources for install panels.
 * 
 *  
 */
public class EsInstallResourceBundle_da extends ListResourceBundle {
   /**
    * Public constant holding a notice text. It is not a row of the contents table, so no key
    * lookup or getKeys call ever returns it. Being a static final String set from a literal, it is
    * a compile-time constant that the compiler copies into any class that reads it, so such
    * classes keep the old text until they are recompiled.
    */
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
   /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // Hands ListResourceBundle the same static table on every call, without copying it. The
      // superclass reads it into a map on the first key lookup. Each row must be a String key
      // followed by a non-null value, and a null in either place makes that first lookup fail with
      // NullPointerException. Keys that appear twice in the table, such as "installed",
      // "Log.Location" and "FENCED_NEW_USER_DESC", are stored in row order, so the later row wins:
      // getString("installed") yields "Installeret", not "{0}: Installeret", and "Log.Location"
      // yields "Registrerer i {0}".
      return contents;
   }

   /* Strings for alternate language files */
   static final Object[][] contents = {
         {"silent.install.error",
               "FFQK0001E Der er en fejl i svarfilen. V\u00e6rdien {0} er angivet til {1}, men den skulle v\u00e6re angivet til {2}."},
         {
               "silent.install.error.field",
               "FFQK0002E Der er en fejl i svarfilen. V\u00e6rdien {0} returnerede en fejl."},
         {
               "silent.install.error.true.false",
               "FFQK0003E Der er en fejl i svarfilen. V\u00e6rdien {0} er angivet til {1}, men den skulle v\u00e6re angivet til {2} eller {3}."},
         {"PORT_ERROR",
               "FFQK0004E Angiv et ubenyttet portnummer mellem {0} og 65535."},
         {"HOSTNAME_EMPTY", "FFQK0005E Angiv et v\u00e6rtsnavn."},
         {
               "IP.127.0.0.1",
               "FFQK0006E Det v\u00e6rtsnavn, der er angivet, henviser til den lokale v\u00e6rts-ip-adresse 127.0.0.1.\n" + "\n"
                     + "Angiv et v\u00e6rtsnavn, der henviser til en ikke-lokal v\u00e6rts-ip-adresse."},
         {
               "IP.127.0.0.1.SHORTNAME",
               "FFQK0007E Det v\u00e6rtsnavn, der er angivet som et kort navn, henviser til den lokale v\u00e6rts-ip-adresse 127.0.0.1.\n"
                     + "\n"
                     + "Revid\u00e9r systemkonfigurationen for at sikre, at b\u00e5de lange og korte v\u00e6rtsnavne henviser til en netv\u00e6rks-ip-adresse."},
         {
               "IP.ERROR",
               "FFQK0008E Fejl under fors\u00f8g p\u00e5 at kontrollere den ip-adresse, der er knyttet til dette v\u00e6rtsnavn. Den ip-adresse, der blev returneret, var {0}."},
         {"USERNAME_EMPTY", "FFQK0009E Angiv en gyldig bruger-id."},
         {
               "USERNAME_TOO_LONG",
               "FFQK0010E En bruger-id kan ikke best\u00e5 af mere end {0} tegn."},
         {"USERNAME_INVALID_CHAR_UNIX",
               "FFQK0011E En bruger-id skal begynde med et bogstav. "},
         {"USERNAME_INVALID_CHAR_WIN",
               "FFQK0012E En bruger-id kan indeholde alfanumeriske tegn og f\u00f8lgende specialtegn: @, #, $ og _."},
         {"USERNAME_INVALID_CHAR",
               "FFQK0013E En bruger-id kan indeholde alfanumeriske tegn og f\u00f8lgende specialtegn: @, #, $ og _."},
         {"USERNAME_INVALID_START_CHAR_WIN",
               "FFQK0014E En bruger-id kan ikke begynde med understregningstegnet (_)."},
         {"USERNAME_INVALID_END_CHAR_WIN",
               "FFQK0015E En bruger-id kan ikke slutte med et dollartegn ($)."},
         {
               "USERNAME_RESERVED_WORDS_WIN",
               "FFQK0016E F\u00f8lgende ord er reserveret: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Angiv en anden bruger-id."},
         {"USERNAME_START_RESERVED_WORDS_WIN",
               "FFQK0017E En bruger-id kan ikke begynde med bogstaverne SQL, IBM eller SYS."},
         {"USERNAME_ETC_PASSWD_MISSING",
               "FFQK0018E Bruger-id''en kunne ikke kontrolleres. Filen /etc/passwd findes ikke. "},
         {
               "USERNAME_DOES_NOT_EXIST",
               "FFQK0019E Den bruger-id, du har angivet, findes ikke p\u00e5 systemet. Angiv en eksisterende bruger-id, eller mark\u00e9r afkrydsningsfeltet for at f\u00e5 installationen til at oprette bruger-id''en."},
         {
               "USERNAME_ALREADY_EXISTS",
               "FFQK0020E Den bruger-id, du har angivet, findes allerede p\u00e5 systemet. Fjern markeringen fra afkrydsningsfeltet for at oprette en ny bruger, eller angiv en entydig bruger-id."},
         {"PASSWORD_INCORRECT", "FFQK0021E Ugyldig bruger-id eller ugyldigt kodeord."},
         {"PASSWORD_CONFIRM_EMPTY",
               "FFQK0022E Du skal indtaste kodeordet i feltet Bekr\u00e6ft kodeord."},
         {"PASSWORD_NOT_MATCH", "FFQK0023E Kodeordene er ikke ens."},
         {"PATH_IS_SYMBOLIC_LINK",
               "FFQK0024E Det bibliotek, der er angivet, er et symbolsk link. Installationsprogrammet kan ikke installeres korrekt til et symbolsk sammenk\u00e6det bibliotek. Angiv biblioteket igen."},
         {"PATH_INVALID",
               "FFQK0025E Angiv et gyldigt bibliotek. "},
         {"GROUP_NAME_MISSING", "FFQK0026E Angiv et gruppenavn."},
         {"GROUP_NAME_TOO_LONG",
               "FFQK0027E Et gruppenavn kan ikke best\u00e5 af mere end {0} tegn."},
         {"Input.error",
               "FFQK0028E Du skal angive en v\u00e6rdi."},
         {"USER_PRIVILEGE_INCORRECT",
               "Ugyldig adgang"},
         {
               "USER_PRIVILEGE_INCORRECT_MSG",
               "FFQK0029E Der kr\u00e6ves administrator- eller rodadgang til systemet for at kunne installere IBM WebSphere Information Integrator OmniFind Edition.<br<br>"
                     +
                     "Kontakt systemadministratoren for at f\u00e5 den n\u00f8dvendige adgang. Udf\u00f8r derefter installationsguiden igen."},
         {
               "INCOMPATIBLE_DB2_FOUND",
               "Ikke-underst\u00f8ttet DB2 Universal Database-program"},
         {
               "INCOMPATIBLE_DB2_FOUND_MSG",
               "FFQK0030W Der er fundet en ikke-underst\u00f8ttet udgave af DB2 Universal Database p\u00e5 systemet. " +
                     "Det anbefales, at du opgraderer eller konverterer til en underst\u00f8ttet udgave af DB2 Universal Database, f\u00f8r du installerer " +
                     "WebSphere Information Integrator OmniFind Edition.<br><br>" +
                     "I <i>Installationskrav til WebSphere Information Integrator OmniFind Edition</i> er der en oversigt over underst\u00f8ttede udgaver af DB2 Universal Database."},
         {
               "INCOMPATIBLE_WAS_FOUND",
               "Ikke-underst\u00f8ttet WebSphere Application Server-program"},
         {
               "INCOMPATIBLE_WAS_FOUND_MSG",
               "FFQK0031W Der er fundet en ikke-underst\u00f8ttet udgave af WebSphere Application Server p\u00e5 systemet. " +
                     "Det anbefales, at du opgraderer eller konverterer til en underst\u00f8ttet udgave af WebSphere Application Server, f\u00f8r du installerer " +
                     "WebSphere Information Integrator OmniFind Edition. <br><br>" +
                     "I <i>Installationskrav til WebSphere Information Integrator OmniFind Edition</i> er der en oversigt over underst\u00f8ttede udgaver af WebSphere Application Server."},
         {
               "INSTALL.ALREADY.RUNNING",
               "FFQK0032E En WebSphere Information Integrator OmniFind-installation er allerede i gang p\u00e5 systemet.<br>"
                     + "Afslut den eksisterende installation, f\u00f8r du starter en ny installation.<br>"
                     + "Hvis en tidligere installation blev afsluttet forkert, skal du slette filen {0} og udf\u00f8re installationen igen."},
         {
               "PORT.IN.USE",
               "FFQK0033W Den angivne port {0} er i brug. Hvis du anvender det samme portnummer til flere processer, medf\u00f8rer det problemer. Vil du \u00e6ndre portnummeret?"},
         {
               "fp.invalid.existing.installation.desc",
               "Tidligere oplysninger om installationen kan ikke hentes"},
         {
               "fp.invalid.existing.installation",
               "FFQK0034I Installationen kan ikke findes oplysninger om den tidligere installation.<BR><BR>"
                     + "Angiv installationsoplysningerne igen med de samme v\u00e6rdier, der blev anvendt i forbindelse med den f\u00f8rste installation."},
         {
               "fp.already.installed",
               "FFQK0035W Installationsprogrammet har registreret, at denne fixpakke allerede er f\u00f8jet til installation p\u00e5 {0}."},
         {"fp.already.installed.desc",
               "Tidligere installeret fixpakke er fundet"},
         {"version.already.installed.desc",
         "Tidligere installation er fundet"},
         {"popup.existing.db.title",
               "Eksisterende database fundet"},
         {
               "popup.existing.db.prompt",
               "FFQK0036E Der findes allerede en database med det angivne navn.\n\n" +
                     "Tryk p\u00e5 knappen Erstat for at slette databasen og oprette den igen.\n "+
                     "Tryk p\u00e5 knappen Bevar for at bruge den eksisterende database.\n"+
                     "Tryk p\u00e5 knappen Revid\u00e9r for at \u00e6ndre databasenavnet."},
         {
               "popup.db2.connection.error.title", "DB2-forbindelsesproblem"},
         {
               "popup.db2.connection.error",
               "FFQK0037E Der opstod en fejl, da det blev unders\u00f8gt, om databasen {0} allerede findes."},
         {
               "userIdPw.error",
               "FFQK0038E F\u00f8lgende fejl opstod under oprettelse af brugeren: \n\n"
                     + "{0}"
                     +" \n\nForetag de n\u00f8dvendige rettelser til brugeroprettelse, eller opret brugeren manuelt, f\u00f8r du forts\u00e6tter. "},
         {
               "userId.creation.error",
               "FFQK0039E Den angivne bruger-id kunne ikke oprettes.\n\n"
                     + "Opret bruger-id''en manuelt, f\u00f8r du forts\u00e6tter med installationen."},
         {
               "EJPI0007E",
               "FFQK0040W Det aktuelle styresystem {0} er ikke p\u00e5 samme niveau som det n\u00f8dvendige styresystem{1}.\n"
                     + " Det anbefales, at styresystemet er p\u00e5 det n\u00f8dvendige niveau."},
         {"DB_NAME_INVALID",
               "FFQK0040E Databasenavnet kan ikke indeholde tegnene @, #, og $."},
         {"DB_NAME_TOO_LONG",
               "FFQK0041E Databasenavnet skal indeholder mindst 1 og h\u00f8jst 8 tegn. "},
         {
               "ES_SUMMARY_SUCCESS",
               "FFQK0042I Installationen af IBM WebSphere Information Integrator OmniFind Edition er udf\u00f8rt uden fejl.  "},
         {
               "ES_SUMMARY_FAILURE",
               "FFQK0043E En eller flere IBM WebSphere Information Integrator OmniFind Edition-komponenter blev ikke installeret."},
         {
               "Input.error.by.field",
               "FFQK0044E Du skal angive en v\u00e6rdi i feltet {0}. "},
         {
               "PATH_INVALID.by.field",
               "FFQK0045E Angiv et gyldigt bibliotek til {0}."},
         {
               "PATH_INVALID.CAN.NOT.EXIST",
               "FFQK0047E En fil eller et bibliotek med navnet {0} findes allerede. Skriv et biblioteksnavn, der ikke findes, f\u00f8r du forts\u00e6tter. "},
         {
               "UMASK.PROBLEM",
               "FFQK0050E Umask p\u00e5 denne computer er angivet til {0}. Det kan medf\u00f8re, at installationen ikke kan udf\u00f8res. Du skal annullere installationen og angive, at umask skal v\u00e6re {1}, f\u00f8r du starter installationen."},
         {
               "version.already.installed",
               "FFQK0051W Installationsprogrammet har registreret, at WebSphere Information Integrator OmniFind Edition-installationen er version {0}."},
         {"no.need.to.install",
               "Det er ikke n\u00f8dvendigt at geninstallere denne fixpakke."},
         {
               "RSP_LICENSE_DESC",
               "Licensen til WebSphere Information Integrator OmniFind Edition findes i installationspakken eller kan erhverves ved at kontakte IBM.  \n"
                     + "VED AT OVERF\u00d8RE, INSTALLERE, KOPIERE, F\u00c5 ADGANG TIL ELLER BRUGE PROGRAMMET ERKL\u00c6RER DU DIG INDFORST\u00c5ET MED VILK\u00c5RENE I DENNE AFTALE. HVIS DU ACCEPTERER DISSE VILK\u00c5R P\u00c5 VEGNE AF EN ANDEN PERSON ELLER ET ANDET FIRMA ELLER EN ANDEN JURIDISK ENHED, REPR\u00c6SENTERER OG GARANTERER DU, AT DU HAR FULD AUTORISATION TIL AT BINDE DEN P\u00c5G\u00c6LDENDE PERSON, DET P\u00c5G\u00c6LDENDE FIRMA ELLER DEN P\u00c5G\u00c6LDENDE JURIDISKE ENHED TIL DISSE VILK\u00c5R. HVIS DU IKKE KAN ACCEPTERE VILK\u00c5RENE I DENNE AFTALE, M\u00c5 DU IKKE OVERF\u00d8RE, INSTALLERE, KOPIERE, F\u00c5 ADGANG TIL ELLER ANVENDE PROGRAMMET, OG DU SKAL STRAKS RETURNERE PROGRAMMET OG LICENSBEVISET TIL DEN PART, DER HAR LEVERET PROGRAMMET, HVOREFTER DU VIL F\u00c5 REFUNDERET DET BETALTE BEL\u00d8B. HVIS DU HAR OVERF\u00d8RT PROGRAMMET, SKAL DU KONTAKT DEN PART, DER HAR LEVERET PROGRAMMET."},
         {"RSP_TWO_RADIO_OPTIONS",
               "To valgmuligheder skal angives. \n"
                     + "Den ene skal have v\u00e6rdien {0}, og den anden skal have v\u00e6rdien {1}."},
         {"RSP_VALID_VALUES",
               "De eneste gyldige v\u00e6rdier til dette felt er: \n"
                     + "{0}"},
         {"RSP_DO_NOT_MODIFY", "Revid\u00e9r ikke disse v\u00e6rdier."},
         {"RSP_NEW_INSTALL_ONLY",
               "Denne svarfil anvendes kun til nye installationer.  \n"
                     + "Se i de specifikke svarfiler til migreringen vedr\u00f8rende opgradering af en eksisterende installation. "},
         {"RSP_EXISTING_INSTALL_ONLY",
               "Denne svarfil anvendes kun til eksisterende installationer.  \n"
                     + "Se i de nye installationsspecifikke svarfiler, hvis produktet ikke er installeret p\u00e5 denne maskine. "},
         {"RSP_REMOTE_DB_DESC",
               "Data kan gemmes p\u00e5 en lokal DB2-installation (anbefales) eller p\u00e5 en ekstern DB2-installation."},
         {
               "RSP_CREATE_UID_OPTIONS",
               "V\u00e6lg, om du vil bruge en eksisterende bruger-id, eller om installationen skal oprette en ny bruger-id p\u00e5 denne maskine."},
         {"RSP_CURRENT_HOST_DESC",
               "Skriv det fuldst\u00e6ndige v\u00e6rtsnavn til denne maskine."},
         {"RSP_CURRENT_PORT_DESC",
               "Angiv den port, der skal bruges til kommunikation med denne maskine.  \n"
                     + "Standardv\u00e6rdien for denne v\u00e6rdi er \"6002\""},
         {
               "RSP_DB2_LOCATION_DESC",
               "V\u00e6rdien er kun p\u00e5kr\u00e6vet, n\u00e5r denne installation installerer DB2 Universal Database."},
         {
               "RSP_DB2_RTCL_LOCATION_DESC",
               "V\u00e6rdien er kun p\u00e5kr\u00e6vet, n\u00e5r denne installation installerer DB2 Universal Database Runtime Client."},
         {"PRODUCT_DISPLAY_NAME",
               "WebSphere Information Integrator OmniFind Edition"},
         {"product.longname",
               "WebSphere Information Integrator OmniFind Edition"},
         {"product.shortname", "WebSphere II OmniFind Edition"},
         {"to.be.installed", "{0}: Skal installeres"},
         {"verify.data.dir",
               "Kontroll\u00e9r databiblioteket til {0}."},
         {"installed", "{0}: Installeret"},
         {"installing", "{0}: Installerer"},
         // Install options
         {"install.option.single.displayname", "Enkelt server"},	
         {
               "install.option.single.description",
               "I denne konfiguration fungerer \u00e9n server som s\u00f8gefunktionsserver (crawl), indeksserver og s\u00f8geservere. "+
                     "V\u00e6lg dette punkt for at installere software til \u00e9n server. "},
         {"install.option.multi.displayname", "Flere servere"},	
         {
               "install.option.multi.description",
               "I denne konfiguration installerer du en s\u00f8gefunktionsserver (crawl), en indeksserver og to s\u00f8geservere. "+
                     "V\u00e6lg dette punkt for at installere software til \u00e9n af de fire servere i denne konfiguration."},
         // Installation Confirmation Panel
         {"install.product.name.http", "IBM HTTP Server, Version {0}"},	
         {"install.product.name.was", "IBM WebSphere Application Server, Version {0}"},	
         {"install.product.name.wasnd", "IBM WebSphere Application Server Deployment Manager, Version {0}"},	
         {"install.product.name.db2", "IBM DB2 Universal Database, Version {0} - installation"},	
         {"install.product.name.db2.client", "IBM DB2 Universal Database Run-time Client, Version {0} - installation"},
         {"install.product.name.ic", "WebSphere Information Integrator Information Center, Version {0}"},	
         {"install.product.name.ce", "WebSphere Information Integrator Content Edition-forbindelser, Version {0}"},
	 	 {"installation.info", "Oplysninger om installation"},
         {"installation.size", "Installationsst\u00f8rrelse {0} MB"},
	 	 {"true", "Sand"},
	 	 {"false", "Falsk"},
	 	 {"installation.value", "V\u00e6rdi"},
         {"partition.required", "Installationen kr\u00e6ver {0} MB p\u00e5 afsnittet {1} "},
         {"partition.existing", "Der er {1} MB ledigt p\u00e5 afsnittet {0} "},
         {"partition.space.required", "Krav til installationsplads efter afsnit"},
         {"popup.option.change", "Revid\u00e9r"},
         {"popup.option.keep", "Bevar"},
         {"popup.option.replace", "Erstat"},
         {"products.installed", "Produktoplysninger"},
         {"features.installed", "Oplysninger om faciliteter"},
         {"feature.documentation.name", "Dokumentation"},  
         {"feature.infocenter.name","Informationscenter"},
         {"feature.crawler.name","S\u00f8gefunktionsserver (crawl)"},
         {"feature.controllerIndexer.name","Indeksserver"},
         {"feature.searchServer.name","S\u00f8geserver"},
         {"index.server.installed.last","Indeksserver (installeret sidst)"},
         {"searchServer.name","S\u00f8geserver {0}"},	
         {"summary.button.title","Resultaterne bliver vist for de valgte dele af installationen. "},
         {"tab.title.omnifind.install", "Vis resultater fra installationen af WebSphere Information Integrator OmniFind Edition"},
         {"tab.title.deployment", "Vis resultater fra distributionen af .ear-filerne til WebSphere"},
         {"tab.title.existing.db.used", "En eksisterende database vil blive anvendt."},
         {"tab.title.db.created", "Vis resultater fra oprettelse og udfyldning af DB2-databasen"},
         {"tab.title.db.cataloged", "Vis resultater fra katalogisering af den eksterne DB2-database"},
         {"tab.title.db2.installed", "Vis resultater fra installationen af DB2 UDB"},
         {"tab.title.db2.client.installed", "Vis resultater fra installationen af DB2-klienten"},
         {"tab.title.db2.ii.ic.installed", "Vis resultater fra installationen af WebSphere Information Integrator Informationscenter"},
         {"tab.title.ii.ce.installed", "Vis resultater fra installationen af WebSphere Information Integrator Content Edition-forbindelser"},
         {"tab.title.was.installed", "Vis resultater fra installationen af WebSphere Application Server"},
         {"tab.title.ihs.installed", "Vis resultater fra installationen af IBM HTTP Server"},
         {"tab.title.was.plugin.installed", "Vis resultater fra installationen af plugin til WebSphere Application Server"},
         {"tab.title.wasnd.installed", "Vis resultater fra installationen af WebSphere Application Server Network Deployment Manager"},
         {"panel.display.defaults.instructions","F\u00f8lgende v\u00e6rdier er defineret til installationen."},
         {"panel.display.defaults.next.button.instructions","V\u00e6lg N\u00e6ste for at \u00e6ndre disse v\u00e6rdier."},
         {"panel.display.defaults.next.button.instructions.2","V\u00e6lg N\u00e6ste for at starte installationen."},
         {"panel.display.defaults.install.button.instructions","V\u00e6lg Install\u00e9r for starte installationen."},
         {"panel.display.defaults.button.title","Install\u00e9r"},
         {"panel.host.info.description","Skriv v\u00e6rtsnavnet og porten til {0}. "},                      
         {"panel.crawler.hostname","V\u00e6rtsnavn p\u00e5 s\u00f8gefunktion (crawl)"},
         {"panel.crawler.port","Serverport til s\u00f8gning (crawl)"},
         {"panel.controller.port","Indeksserverport"},
         {"panel.controller.hostname","V\u00e6rtsnavn p\u00e5 indeksserver"},
         {"panel.singlenode.info.description","Skriv v\u00e6rtsnavnet og porten til denne server. "},                      
         {"panel.searchserver.port","Port til s\u00f8geserver"},
         {"panel.searchserver.hostname","V\u00e6rtsnavn p\u00e5 s\u00f8geserver"},
         {"generic.install.directory","Installationsbibliotek"},
         {"panel.generic.hostname","V\u00e6rtsnavn"},
         {"panel.generic.port","Port"},
         {"panel.ccl.port","Kommunikationssport"},
         {"panel.http.server.port","Port til HTTP-server"},
         {"panel.http.admin.port","Port til HTTP-administration"},
         {"install.catalog.db", "Katalogiserer database"},
         {"install.create.db", "Opretter database"},
         {"install.chown", "Reviderer ejerskab for fil"},
         {"install.encrypt", "Krypterer f\u00f8lsomme oplysninger"},
         {"install.encrypt.success", "Kryptering af f\u00f8lsomme oplysninger udf\u00f8rt"},
         {"install.encrypt.failure", "Kryptering af f\u00f8lsomme oplysninger ikke udf\u00f8rt"},
         {"install.config.system", "Konfigurerer systemet"},
         {"install.config.addnode", "Anvender serveroplysninger"},
         {"install.config.addnode.controller", "Anvender serveroplysninger til indeksserveren"},
         {"install.config.addnode.crawler", "Anvender serveroplysninger til s\u00f8gningsserveren (crawl)"},
         {"install.config.addnode.ss1", "Anvender serveroplysninger til den f\u00f8rste s\u00f8geserver"},
         {"install.config.addnode.ss2", "Anvender serveroplysninger til den anden s\u00f8geserver"},
         {"install.deploy.ear", "Distribuerer filen {0} til WebSphere Application Server"},
         {"panel.userIdPw.description","Skriv de brugeroplysninger til virksomhedss\u00f8geadministratoren, " +
               "du vil bruge til WebSphere Information Integrator OmniFind Edition. Hvis du installerer " +
               "WebSphere Information Integrator OmniFind Edition p\u00e5 flere servere, skal denne bruger-id og kodeordet v\u00e6re det samme p\u00e5 alle servere."},
         {"panel.userIdPw.userId","Bruger-id"},
         {"panel.userIdPw.password","Kodeord"},
         {"panel.userIdPw.confirm","Bekr\u00e6ft kodeord"},
         {"panel.please.wait", "Vent, mens installationsprogrammet starter."},
         {"panel.db2UdbInfo.description","Angiv databasenavnet, navnet p\u00e5 subsystemet og stien til tablespacet til den DB2-database, " +
               "der skal indeholde dokumenter fra s\u00f8gning (crawl) og andre s\u00f8gningsdata."},
         {"panel.db2UdbInfo.dbname", "Databasenavn"},
         {"panel.db2UdbInfo.dbname.remote", "Databasenavn p\u00e5 s\u00f8geserver"},
         {"panel.db2UdbInfo.db.local.alias", "Databasealias p\u00e5 denne server"},
         {"panel.db2UdbInfo.instance", "Navn p\u00e5 subsystem"},
         {"panel.db2UdbInfo.tableSpace", "Sti til tablespace"},
         {"panel.db2UdbInfo.sysAdmGrpId", "DB2-gruppe-id p\u00e5 systemadministrator"},
         {"panel.db2UserIdPw.dasUserId", "DAS-bruger-id"},
         {"panel.db2UserIdPw.instanceUserId", "Bruger-id p\u00e5 subsystem"},
         {"panel.db2UserIdPw.fencedUserId", "Afsk\u00e6rmet bruger-id"},
         {"panel.db2ClientInfo.description","Oplysninger, der kr\u00e6ves til katalogisering af databasen p\u00e5 serveren til s\u00f8gning"},
         {"panel.db2ClientInfo.remotePort","Port"},                      
         {"panel.destinations.description","Angiv den fuldst\u00e6ndige sti til de enkelte WebSphere Information Integrator OmniFind Edition-biblioteker"},
         {"panel.destinations.esInstallDirectory","Installationsbibliotek"},
         {"panel.destinations.esConfigDirectory","Databibliotek"},
         {"panel.destinations.details","Installationsbiblioteket indeholder systemfiler, der ikke normalt \u00e6ndres.\nDatabibliotekerne indeholder filer, " +
               "der l\u00f8bende opdateres af s\u00f8gefunktionen (crawl), indekser og s\u00f8gninger."},
         // File too large dialog
         {"file.too.large", "Filen {0} er for stor til at blive vist. Se i denne fil, om der er yderligere oplysninger."},	
         // Migration -- Directories panel
         {"WAS.Directories.WAS", "WebSphere Application Server installeres i f\u00f8lgende bibliotek. Angiv placeringen, hvis du vil installere i et andet bibliotek."}, 	
         {"WAS.Directories.IHS", "Angiv oplysninger til IBM HTTP-serveren."}, 
         // Migration --- Nodename and Hostname panel
         {"WAS.Node.WAS6","Angiv det nodenavn, der er oprettet af Websphere-plugin''en til dette subsystem af WebSphere Application Server. " +
               "Hvis WebSphere og WebSphere-plugin''en blev installeret med standardindstillinger, er det ikke n\u00f8dvendigt at \u00e6ndre dette felt."},
         {"WAS.Node","Angiv et nodenavn til dette subsystem af WebSphere Application Server. Nodenavnet anvendes til administration, "  +
               "og det skal v\u00e6re entydigt inden for dets gruppe af noder (celle)."},
         {"WAS.Host","Angiv v\u00e6rtsnavnet p\u00e5 denne installation af WebSphere Application Server. Brug det fuldst\u00e6ndige DNS-navn, "  +
               "korte DNS-navn eller ip-adressen p\u00e5 denne computer."},
         {"WAS.Node.Host","V\u00e6rtsnavn eller ip-adresse"},
         // Windows services panel
         {"WAS.Service.Title", "Du kan bruge Windows-tjenester til at udf\u00f8re f\u00f8lgende WebSphere Application Server-funktioner. Ved at bruge Windows-tjenester " +
               "kan du starte og stoppe funktioner og konfigurere start- og retableringsopgaver."},
         {"WAS.Service.Choice", 	"Udf\u00f8r WebSphere Application Server som en tjeneste"},
         {"WASND.Service.Choice", "Udf\u00f8r WebSphere Application Server Network Deployment som en tjeneste"},
         {"IHS.Service.Choice", "Udf\u00f8r IBM HTTP Server som en tjeneste"},
         {"WAS.Service.User","Bruger-id til systemlogon"},
         {"WAS.Service.Password","Kodeord"},
         {"federate.node", "F\u00f8dererer node"},
         {"start.node", "Starter node"},
         // Panel accepting or not the software license.
         {"read.license", "L\u00e6s f\u00f8lgende licensaftale omhyggeligt."},
         {"required.software.title","N\u00f8dvendig software"},
         {"required.software.error","Fejl - den n\u00f8dvendige software kan ikke vises p\u00e5 dette tidspunkt. Kontroll\u00e9r manuelt, at den korrekte version af den n\u00f8dvendige software er installeret. "},
         {"acceptable.version.title","Acceptable versioner"},
         // Panel showing required software prerequisite scan results.
         {"required.software.desc","Installationsprogrammet kontrollerer, om f\u00f8lgende software er installeret:"},
         {"required.software.results.desc","Resultat af installationsprogrammets softwarekontrol"},
         {"press.next.results","Tryk p\u00e5 N\u00e6ste for at f\u00e5 vist resultaterne."},
         // Panel showing the results of the product scan
         {"scan.results.title","Resultat af kontrol"},
         {"incompatible","Inkompatibel version"},
         {"installed","Installeret"},
         {"not.found","Ikke fundet"},
         {"yes","Ja"},
         {"no","Nej"},
         {
               "scan.results.incompatible",
               "Hvis du har en inkompatibel version af de n\u00f8dvendige produkter, " +
                     "skal du selv installere disse produkter. Tryk p\u00e5 Annull\u00e9r for at stoppe " +
                     "installationsprogrammet og installere de n\u00f8dvendige produkter."},
         {
               "scan.results.compatible",
               "For alle kompatible produkter er ingen handling n\u00f8dvendig. Tryk p\u00e5 N\u00e6ste for at forts\u00e6tte. "},
         {
               "scan.results.not.found",
               "Et eller flere n\u00f8dvendige produkter er ikke fundet p\u00e5 systemet. " +
                     "Installationsprogrammet anmoder om placeringen af disse produkter " +
                     "og installerer dem, hvis det er n\u00f8dvendigt."},
         {"info.center.option.title","Informationscenter"},
         {"info.center.option.desc","Informationscentret til WebSphere Information Integrator indeholder emner " +
               "om brugen af produktet i HTML og PDF. PDF-dokumenter og Javadoc-information leveres automatisk med dette produkt. Du kan ogs\u00e5 " +
               "installere informationscentret til WebSphere Information Integrator for at f\u00e5 vist dokumentationen i HTML."},
         {"info.center.option.ibm.site.msg","Hvis informationscentret til WebSphere Information Integrator ikke er installeret, fors\u00f8ger " + 
               "produktet at hente hj\u00e6lpemeddelelser fra www.ibm.com"},
         {"generating.plugin","Genererer plugin"},
         {"IHS.start","Starter IBM HTTP Server"},
         {"IHS.stop","Stopper IBM HTTP Server"},
         {"undeploy.ear","Stopper distribution af {0} fra WebSphere Application Server"},
         {"stop.esadmin","Stopper WebSphere Information Integrator OmniFind Edition"},
         {"WAS.start", "Starter WebSphere Application Server"},
         {"WAS.stop","Stopper WebSphere Application Server"},
         {"WASND.start", "Starter WebSphere Application Server Deployment Manager"},
         {"WASND.stop","Stopper WebSphere Application Server Deployment Manager"},
         {"WAS.Installing", "WebSphere Application Server - installation"},
         {"WAS.manual.uninstall", "WebSphere Application Server er muligvis ikke installeret korrekt. Det kan v\u00e6re n\u00f8dvendigt at slette installationen manuelt."},
         {"WAS.Plugin.Installing", "WebSphere Application Server - installation af plugin"},
         {"IHS.Installing", "IBM HTTP-serverinstallation"},
         {"IHS.Installing.Error", "Installation af IBM HTTP Server ikke udf\u00f8rt."},
         {"WASND.Installing", "Installer WebSphere Application Server Deployment Manager"},
         {"DB2.Installing", "Installerer DB2 Universal Database"},
         {"DB2.client.Installing", "Installerer IBM DB2 Universal Database-klient"},                      
         {"WAS.Installing.Error", "Installation af WebSphere Application Server ikke udf\u00f8rt."},
         {"WASND.Installing.Error", "Installation af WebSphere Application Server Network Deployment ikke udf\u00f8rt."},
         {"IC.Installing.Error", "Fejl under installation af informationscenter til WebSphere Information Integrator."},
         {"IC.Installing", "Installerer WebSphere Information Integrator Informationscenter"},
         {"IICE.Installing.Error", "Fejl under installation af WebSphere Information Integrator Content Edition-forbindelser."},
         {"IICE.Installing", "Installerer WebSphere Information Integrator Content Edition"},
         // Skip Information Center panel
         {"IC.skip.installation", "Install\u00e9r WebSphere Information Integrator Informationscenter"},	
         {"IC.skip.warning", "Hvis WebSphere Information Integrator Informationscenter ikke er installeret, fors\u00f8ger WebSphere Information Integrator OmniFind Edition at f\u00e5 adgang til onlinehj\u00e6lpen fra www.ibm.com"},	
         {"Installed.Location",	"V\u00e6lg biblioteket i en eksisterende installation, " 
               + "eller angiv et nyt bibliotek, s\u00e5 installationen kan installere {0}."},
         {"WAS.Installed.Location","Installationsbibliotek til WebSphere Application Server."},
         {"WAS.Plugin.name","WebSphere Application Server - plugin"},
         {"WAS.Plugin.Installed.Location","Plugin-bibliotek til WebSphere Application Server."},
         {"WASND.Installed.Location","Bibliotek til WebSphere Application Server Deployment Manager."},
         // WebSphere Application Server Security
         {"WAS.Security","WebSphere Application Server-sikkerhed er aktiveret. Angiv f\u00f8lgende oplysninger:"},
         // WebSphere default virtual host
         {"WAS.Virtual.Host", "Den virtuelle v\u00e6rt default_host til WebSphere Application Server er ikke defineret. Installationsprogrammet forts\u00e6tter, men den virtuelle v\u00e6rt bliver ikke konfigureret. Hvis du vil konfigurere den virtuelle v\u00e6rt ved hj\u00e6lp af installationsprogrammet, skal du afslutte installationsprogrammet, konfigurere en virtuel v\u00e6rt med navnet default_host og udf\u00f8re installationen igen."},
         // Select WAS dialog
         {"WAS.Select.title", "WebSphere Information Integrator OmniFind Edition kr\u00e6ver WebSphere Application Server. V\u00e6lg en af f\u00f8lgende valgmuligheder for at forts\u00e6tte."},	
         {"WASND.Select.title", "WebSphere Information Integrator OmniFind Edition kr\u00e6ver WebSphere Deployment Manager. V\u00e6lg en af f\u00f8lgende valgmuligheder for at forts\u00e6tte."},	
         {"WAS.Select.use", "Brug en eksisterende WebSphere Application Server-installation"},	
         {"WASND.Select.use", "Brug en eksisterende WebSphere Deployment Manager-installation"},	
         {"WAS.Select.install", "Install\u00e9r WebSphere Application Server"},	
         {"WASND.Select.install", "Install\u00e9r WebSphere Deployment Manager"},
         {"existing.not.found", "Der findes ikke en eksisterende installation af {0}. {1} installeres under installationen"} , 	
         // System user and password
         {"Admin.Validate.title", "Ugyldig bruger-id eller ugyldigt kodeord"},	
         {"EJPI0003E", "Bruger-id eller kodeord er ikke korrekt. "}, 
         {"os.mismatch.warning", "Kontrol af styresystem ikke udf\u00f8rt."},
         {"Log.Location", "Se i logfilen {0}"},
         {"VerifyWAS.desp.title", "Kontrollerer installationen af WebSphere Application Server"},	
         {"VerifyWAS.fail", "Installationen af WebSphere Application Server blev ikke udf\u00f8rt korrekt. " +
               "Start installationen af WebSphere Application Server igen. Der er flere oplysninger i logfilen {0}."},
         {"VerifyIC.fail", "Installationen af WebSphere Information Integrator Informationscenter blev ikke udf\u00f8rt korrekt. " +
               "Start installationsprogrammet til WebSphere Information Integrator Informationscenter igen. Der er flere oplysninger i logfilen {0}."}, 	
         {"Media.request", "Inds\u00e6t disken med navnet {0}, og angiv placeringen nedenfor."},	
         {"Media.directory", "Ugyldig diskplacering. "},
         {"Media.dir.invalid", "Ugyldig diskplacering. Angiv diskplaceringen igen."},
         {"Final.title", "Installationen er udf\u00f8rt."},
         {"Final.launch", "Start F\u00f8rste trin"},
         {"profileName", "Profilnavn"},
         {"webSphereProfile", "WebSphere Application Server-profil"},
         {"wasProfileDir", "Bibliotek til WebSphere Application Server-profil"},
         {"wasndProfileDir", "Bibliotek til WebSphere Deployment Manager-profil"},
         {"webServerName", "Navn p\u00e5 webserver"},
         {"webServerNodeName", "Navn p\u00e5 webservernode"},
         {"Final.component.one","WebSphere Application Server, udvidelser og n\u00f8dvendige programrettelser "},
         {"Preview.components","F\u00f8lgende komponenter installeres:"},
         {"HTTP.Type.IHS", "IBM HTTP Server"},
         {"Caption.CE.Location", "Installationsbibliotek til WebSphere Information Integrator Content Edition."},	
         {"Caption.IC.Location", "Installation af WebSphere Information Integrator Informationscenter."},	
         {"Caption.WAS.Plugin.Location", "Installationsbibliotek til WebSphere Application Server-plugin"},	
         {"Caption.WAS.Location", "Installationsbibliotek til WebSphere Application Server"},	
         {"Caption.WASND.Location", "Installationsbibliotek til WebSphere Application Server Deployment Manager."},	
         {"Caption.IHS.Location", "Installationsbibliotek til IBM HTTP Server"},	
         {"Caption.Node.Name", "Nodenavn"},	
         {"Caption.WAS.Hostname", "Navn p\u00e5 WebSphere Application Server-server"}, 	
         {"Caption.WAS6.Hostname", "Navn p\u00e5 WebSphere Application Server-server. Dette servernavn skal findes til det angivne nodenavn. " +
               "Hvis WebSphere og WebSphere-plugin''en blev installeret med standardindstillinger, er det ikke n\u00f8dvendigt at \u00e6ndre dette felt."}, 	
         {"Caption.WAS.Existing", "Eksisterende subsystemer til WebSphere Application Server"}, 	
         {"Caption.WASND.Directory", "Bibliotek til WebSphere Application Server Deployment Manager"},	
         {"Caption.Media", "Diskplacering"},
         {"FirstSteps.Description", "Ved hj\u00e6lp af F\u00f8rste trin kan du udf\u00f8re generelle funktioner efter installationen og kontrollere installationen. "},
         // Start WAS server for plugin generation.
         {"StartServer.title","Starter WebSphere Application Server"},
         {"StartServerNode.title","Starter WebSphere Application Server Node"},
         {"StartServerNd.title","Starter WebSphere Application Server Deployment Manager"},
         {"Simpletext.warning", "Advarsel"},	
         {"Simpletext.Error", "Fejl"},	
         {"kernel.env.not.set", "I visse tilf\u00e6lde kan installationen ikke udf\u00f8res p\u00e5 Red Hat Linux Advanced Server 3.0, som anvender SMP-versionen.\nV\u00e6lg Annull\u00e9r, udf\u00f8r export LD_ASSUME_KERNEL=2.4.19, og start derefter installationen igen. "},
         // Verify.exit.message
         {"Verify.exit.message", "WebSphere Application Server er ikke installeret korrekt. " +
               "Der er flere oplysninger i logfilen {0}. Installationsprogrammet afsluttes.  "},
         // Verify.startserver
         {"Verify.startserver", "Installationsprogrammet kunne ikke starte WebSphere Application Server. " +
               "Start WebSphere Application Server manuelt, f\u00f8r du forts\u00e6tter. " +
               "Hvis meddelelsen vises igen, skal du afslutte installationen og installere igen. "},
         {"Log.Location", "Registrerer i {0}"},
         {"Install.finish","Installationen er f\u00e6rdiggjort. Tryk p\u00e5 Afslut for at afslutte installationen."},
         {"Uninstall.finish","Sletningen af installationen er afsluttet. "},
         {"Uninstall.success","Sletningen af installationen er udf\u00f8rt. "},
         // Warning message when a process takes a long time to complete.
         {"warning.process.may.be.hung","Installationen fors\u00f8ger {0}, og der er g\u00e5et mere end {1} minutter."+
               " Medmindre din maskine er langsom, skal du "+
               "annullere installationen og gennemse loggen " +
               "{2}. "},
         // Windows firewall error message.
         {"Firewall.error","Du skal deaktivere alle igangv\u00e6rende brandmursprogrammer p\u00e5 computeren, f\u00f8r installationen startes."},
         // Uninstaller Welcome text
         {"Uninstall.welcome","<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> <p>Guiden Fjern installation fjerner {1} fra computeren.<br><br>Tryk p\u00e5 <b>N\u00e6ste</b> for at forts\u00e6tte."},
         // Preview Panel.
         {"Preview.panel","WebSphere Application Server er klar til at blive installeret. "},
         // Warning text if the application IDs config file failed to migrate.
         {"MigrateAppIdsConfigFile.0","Administrationskonfigurationsfilerne er blevet konverteret. "},
         {"MigrateAppIdsConfigFile.1","Administrationskonfigurationsfilerne er ikke blevet " +
               "konverteret korrekt. Handling:\n\tVed installation p\u00e5 flere servere: " +
               "P\u00e5 kontrolenhedsserveren skal du manuelt flytte filen appids.properties " +
               "fra biblioteket $ES_NODE_ROOT/master_config/admin til biblioteket $ES_NODE_ROOT/master_config. "+
               "P\u00e5 s\u00f8geserverne skal du fjerne filen appids.properties fra biblioteket $ES_NODE_ROOT/config/admin.\n\t" +
               "Ved installation p\u00e5 en enkelt server: " +
               "Flyt filen appids.properties fra biblioteket $ES_NODE_ROOT/master_config/admin " +
               "til biblioteket $ES_NODE_ROOT/master_config. Fjern endvidere filen appids.properties " +
               "fra biblioteket $ES_NODE_ROOT/config/admin. "},
         // Warning text if the nodes config file failed to migrate.
         {"MigrateNodesIniFile.0","Nodes.ini-konfigurationsfilen er blevet konverteret. "},
         {"MigrateNodesIniFile.1","Nodes.ini-konfigurationsfilen blev ikke konverteret. Handling:\n\t" +
               "Kontroll\u00e9r, at alle s\u00f8genoder i filen $ES_NODE_ROOT/master_config/nodes.ini " +
               "indeholder de korrekte v\u00e6rdier for searchserverhost (standardv\u00e6rdien er det samme " +
               "som destinationen), searchserverport (standardv\u00e6rdien er 80) og " +
               "searchservertimeout (standardv\u00e6rdien er 60)."},
         {"LICENSE_DESCRIPTION","WebSphere Information Integrator OmniFind Edition - accept af licensaftale"},
         {"LICENSE","WebSphere Information Integrator OmniFind Edition - licens:"},
         {"VALIDATION_TITLE","Kontrol"},
         {"II_IC_FOUND_TITLE","WebSphere Information Integrator Informationscenter er ikke fundet."},
         {"II_IC_PROPER_VERSION","Der er fundet en eksisterende version af Informationscenter til WebSphere Information Integrator\n\n."
               + " Tryk p\u00e5 Erstat for at installere WebSphere Information Integrator Informationscenter igen.\n"+
               "Tryk p\u00e5 Bevar for at bruge det eksisterende WebSphere Information Integrator Informationscenter. "},
         {"II_IC_BACK_LEVEL_VERSION","Der er fundet en tidligere version af Informationscenter til WebSphere Information Integrator\n\n."
               + " Tryk p\u00e5 Erstat for at installere WebSphere Information Integrator Informationscenter igen.\n"+
               "Tryk p\u00e5 Bevar for at bruge det eksisterende WebSphere Information Integrator Informationscenter. "},
         // Additional language for OmniFind.
         {"LANG_ENGLISH_INSTALL","Engelsk bliver altid installeret. "},
         {"LANG_ADDITIONAL","V\u00e6lg yderligere sprog, der skal installeres."},
         {"SELECT_DB2INSTALLPATH","Installationsguiden installerer DB2 Universal Database Enterprise " +
               "Server Edition i det bibliotek, du angiver i f\u00f8lgende felt. "},
         {"SELECT_DB2INSTALLPATH_MSG_CONTINUE","Du kan angive en sti i biblioteket eller trykke p\u00e5 Gennemse for at v\u00e6lge et bibliotek p\u00e5 systemet. "},
         {"SELECT_DB2CLIENTINSTALLPATH","Installationsguiden installerer DB2 Universal Database-klient i " +
               "det bibliotek, du angiver i f\u00f8lgende felt. "},
         {"SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE","Du kan angive en sti i biblioteket eller trykke p\u00e5 Gennemse for at v\u00e6lge et bibliotek p\u00e5 systemet. "},
         {"ENTER_DAS_USERINFO","Indtast den bruger-id og det kodeord, som " +
               "DB2 Universal Database Administration Server skal bruge til at logge p\u00e5 systemet:"},
         {"USER_NAME","Bruger-id"},
         {"PASSWD","Kodeord"},
         {"CONFIRM_PASSWD","Bekr\u00e6ft kodeord"},
         {"USER_DB2SERVICES","Den samme bruger-id og det samme kodeord bliver anvendt til de resterende DB2-funktioner."},
         {"CREATE_NEW_USER","Opret en ny id og et nyt kodeord"},
         {"USE_EXISTING_USER","Brug en eksisterende id og et kodeord"},
         {"DAS_NEW_USER_PROMPT","Skriv brugeroplysningerne for DB2-administratoren."}, 
         {"GROUP_NAME","Gruppenavn"},
         {"HOME_DIRECTORY","Personligt bibliotek"},
         {"INSTANCE_INFO","Et DB2-subsystem er et milj\u00f8, hvor du kan gemme data og udf\u00f8re applikationer."},
         {"INSTANCE_USER_PROMPT","V\u00e6lg en af f\u00f8lgende valgmuligheder for at angive de kr\u00e6vede brugeroplysninger til DB2-subsystemet:"},
         {"CREATE_INSTANCE","Opret et DB2-subsystem."},
         {"NOT_CREATE_INSTANCE","Opret ikke et DB2-subsystem."},
         {"INSTANCE_NEW_USER_PROMPT","Skriv brugeroplysningerne for DB2-subsystemet."},
         {"INSTANCE_EXISTING_USER_PROMPT","Angiv en eksisterende bruger som ejer af DB2-subsystemet."},
         {"FENCED_USER_INFO","Afsk\u00e6rmede brugerdefinerede funktioner og lagrede procedurer udf\u00f8res under denne " +
               "bruger og gruppe. Af sikkerhedshensyn skal du ikke bruge den samme brugerkonto til den afsk\u00e6rmede bruger, " +
               "som du har anvendt til ejeren af subsystemet. "},
         {"FENCED_NEW_USER_PROMPT","Skriv oplysningerne for den afsk\u00e6rmede DB2-bruger."},
         {"PASSWORD_NOT_VALID","Angiv et gyldigt kodeord. "},                      
         // Choose local or remote Database
         {"LOCAL_OR_REMOTE_DB_OPTION_TITLE","V\u00e6lg lokal eller ekstern database"},
         {"LOCAL_OR_REMOTE_DB_OPTION_DESC","Gennems\u00f8gte data gemmes i en DB2-database. Denne database kan oprettes lokalt eller eksternt " +
               "(DB2 er installeret p\u00e5 en anden maskine). V\u00e6lg en af f\u00f8lgende valgmuligheder som placering til DB2-databasen:"},
         {"LOCAL_DB_OPTION","Gem data i en lokal DB2-database (anbefales)"},
         {"REMOTE_DB_OPTION","Gem data i en ekstern DB2-database"},
         {"REMOTE_DB_HOSTNAME","V\u00e6rtsnavn p\u00e5 ekstern database"},
         {"REMOTE_DB_DESC","Der er flere oplysninger i Installation Guide for Enterprise Search (iiysi.pdf)."},
         {"DB2CLIENT_INSTALLED_MSG", "DB2 Universal Database Run-Time Client er installeret p\u00e5 denne maskine. " +
               "En ekstern database bliver katalogiseret, hvor de gennems\u00f8gte data kan gemmes." +
               " Der er flere oplysninger i Installation Guide for Enterprise Search (iiysi.pdf) om " +
               "oprettelse af databasen til den eksterne maskine. "},
         {"DB2CLIENT_INSTALLPATH_WIN_DESC","Installationssti til IBM DB2 Universal Database-klient"},
         {"DB2_INSTALLPATH_WIN_DESC","Installationssti til DB2 Universal Database"},
         {"DAS_USER_DESC","DB2 Universal Database Administration Server-bruger"},
         {"DB2_CLIENT_NEW_USER_DESC","Ny bruger til IBM DB2 Universal Database-klient"},
         {"DAS_NEW_USER_DESC","Ny bruger til DB2 Universal Database Administration Server"},
         {"CREATING_INSTANCE_DESC","Opret DB2-subsystem"},
         {"INSTANCE_NEW_USER_DESC","Ny bruger til DB2-subsystemejer"},
         {"FENCED_NEW_USER_DESC","Ny bruger til afsk\u00e6rmet DB2-bruger"},
         {"Create.populate.db.tab", "Resultater af databaseoprettelse"},
         {"was.ear.deployment.tab", "Resultater fra WebSphere Application Server Deployment Manager"},
         {"FENCED_NEW_USER_DESC","Ny bruger til afsk\u00e6rmet DB2-bruger"},
         {"DAS_OR_SQLLIB_EXIST","Den bruger, du har valgt, har allerede et DAS- eller SQLLIB-bibliotek i det personlige bibliotek. Brugeren kan ikke anvendes som DAS-brugeren."},
         {"INSTANCE_SQLLIB_EXIST","Den bruger, du har valgt, har allerede et SQLLIB-bibliotek i det personlige bibliotek. Brugeren kan ikke anvendes som bruger, der ejer subsystemet."},
         {"LANGUAGES_TITLE","Sprog"},
         {"LANGUAGES_DESC","Onlinehj\u00e6lp til grafiske v\u00e6rkt\u00f8jer, brugergr\u00e6nsefladen og programmeddelelser bliver installeret separat. Installation af flere sprog \u00f8ger kravene til diskplads."},
         {"CHINESE_SIMPLIFIED","Kinesisk (forkortet)"},
         {"CHINESE_TRADITIONAL","Kinesisk (uforkortet)"},
         {"CZECH","Tjekkisk"},
         {"DANISH","Dansk"},
         {"ENGLISH","Engelsk"},
         {"FINNISH","Finsk"},
         {"FRENCH","Fransk (standard)"}, 
         {"GERMAN","Tysk"},
         {"ITALIAN","Italiensk"},
         {"JAPANESE","Japansk"},
         {"KOREAN","Koreansk"},
         {"NORWEGIAN","Norsk"},
         {"POLISH","Polsk"},
         {"PORTUGUESE","Portugisisk"},
         {"PORTUGUESE_BR","Portugisisk (Brasilien)"},
         {"RUSSIAN","Russisk"},
         {"SPANISH","Spansk"},
         {"SWEDISH","Svensk"},
         {"TURKISH","Tyrkisk"},
         {"BULGARIAN","Bulgarsk"}, 
         {"CROATIAN","Kroatisk"}, 
         {"HUNGARIAN","Ungarsk"},
         {"DUTCH","Hollandsk"},
         {"ROMANIAN","Rum\u00e6nsk"},
         {"SLOVENIAN","Slovensk"},
         {"SLOVAK","Slovakisk"},
         {"ARABIC","Arabisk"},
         {"HEBREW","Hebraisk"},
         {"omnifind.configuration.success","WebSphere Information Integrator OmniFind Edition er blevet konfigureret. "},
         {"omnifind.configuration.failure","Konfiguration af WebSphere Information Integrator OmniFind Edition er ikke udf\u00f8rt."},
         {"PLATFORM_NOT_SUPPORTED","Ikke-underst\u00f8ttet styresystem"},
         {"PLATFORM_NOT_SUPPORTED_MSG","Dette styresystem underst\u00f8ttes ikke. I <i>Installationskrav til WebSphere " +
               "Information Integrator OmniFind Edition</i> (iiysr.html) er der en oversigt over underst\u00f8ttede styresystemer."},
         {"ESIMAGE_INCORRECT","Installationen mangler filer"},
         {"ESIMAGE_INCORRECT_MSG", "Den software til WebSphere Information Integrator OmniFind Edition, som du anvender, er ikke fuldst\u00e6ndig.\n" + "Kontakt IBM Software Support."},
         {"WASIMAGE_INCORRECT_MSG","S\u00e6t installationsdisken til WebSphere Application Server i, f\u00f8r du forts\u00e6tter. "},
         {"CE_IMAGE_INCORRECT_MSG","Inds\u00e6t installationsdisken til WebSphere Information Integrator Content Edition, f\u00f8r du forts\u00e6tter."},
         {"INFOCENTER_IMAGE_INCORRECT_MSG","Inds\u00e6t installationsdisken til WebSphere Information Integrator Informationscenter, f\u00f8r du forts\u00e6tter."},
         {"DB2_INSTALL_IMAGE_INCORRECT_MSG","Inds\u00e6t installationsdisken til DB2 Universal Database Enterprise Server Edition, f\u00f8r du forts\u00e6tter."},
         {"DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG","Inds\u00e6t installationsdisken til IBM DB2 Universal Database-klient, f\u00f8r du forts\u00e6tter."},
         {"TITLE_DEFAULT", "WebSphere Information Integrator OmniFind Edition"},				
         {"POST_INSTALL_SUMMARY", "WebSphere Information Integrator OmniFind Edition - installationsoversigt"},	
         {"MIGRATION_WARNING", "\u00c6ndring af udgave - advarsel:"},	
         {"FAILURE", "Ikke udf\u00f8rt"},
         {"ERROR_CODE", "Fejlkode:"},
         {"reboot.machine", "Computeren skal genstartes, for at du kan fuldf\u00f8re installationen."},	
         {"reboot.now", "Genstart nu"},
         {"MIGRATION_WARNING_MSG", "Licensregistrering - advarselsmeddelelse"},
         {"INSTALL_STATUS", "Installationsstatus:"},
         {"LR_FAILURE_MSG", "Registr\u00e9r WebSphere Information Integrator OmniFind Edition manuelt."},
         {"SUGGESTED_ACTION", "Foresl\u00e5et handling:"},
         {"POST_INSTALL_BUSY_MSG", "Indl\u00e6ser oversigtsvinduet. "},	
         {"SUCCESS", "Udf\u00f8rt"},
         {"DB2.FAILURE","Unders\u00f8g v\u00e6rdien for ERROR CODE og logfilen, f\u00f8r du kontakter IBM Software Support."},	
         {"DB2_FAILURE_MSG", "V\u00e6r forberedt p\u00e5 at oplyse om fejlkode og logfil: {0} i biblioteket {1}, n\u00e5r du kontakter IBM Software Support."},	
         {"WELCOME_MSG","<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> <p>Installationsguiden installerer {1}, Version 8.3. p\u00e5 din computer.<br><br>Tryk p\u00e5 <b>N\u00e6ste</b> for at forts\u00e6tte."},
         {"PSP_BUSY_MSG", "Indl\u00e6ser vinduet Valg af program. Vent..."},
         {"SWAP_MEDIA_ERROR", "Fejl under skift af disk."},
         {"SWAP_MEDIA_ERROR_MSG", "Installationen blev ikke f\u00e6rdiggjort. Der opstod en valideringsfejl, da cd''en blev skiftet. Kontakt IBM Software Support."},
         {"SWAPES_ERROR_HEADER", "Der opstod en valideringsfejl, da cd''en blev skiftet. Status for installationen vises nedenfor:"},
         {"SWAPES_ERROR_TAILER", "V\u00e6r forberedt p\u00e5 at oplyse om status for installationen og logfilen {0} i biblioteket {1}, n\u00e5r du kontakter IBM Software Support."},
         {"DB2_SUCCESS_MSG", "DB2 Universal Database Enterprise Server Edition: Udf\u00f8rt"},
         {"existing.installation.desc","Der er fundet en eksisterende installation."},
         {"existing.installation","<br>Der er fundet en eksisterende installation.<br>"
               + "Det aktuelle databibliotek er {0}.<br>"
               + "Det aktuelle installationsbibliotek er {1}."},
         {"NO_DB2_V8_FOUND", "DB2 Universal Database Version 8.2 er ikke fundet."},
         {"NO_DB2_V8_FOUND_MSG", "DB2 Universal Database Version 8.2 blev ikke fundet p\u00e5 systemet. DB2 Universal Database bliver installeret med IBM WebSphere Information Integrator. <br><br>QReplication aktiveres, n\u00e5r licensn\u00f8glen til IBM WebSphere Information Integrator er registreret. <br><br>Tryk p\u00e5 <b>N\u00e6ste</b> for at v\u00e6lge yderligere komponenter, der skal installeres."},
         {"Portal.Validate.desp", "Kontrollerer admin-id og kodeord."},                      
         {"SEE.OTHER.TABS", "V\u00e6lg de andre skilleblade for at f\u00e5 yderligere oplysninger."},
         {"BROWSE","Gennemse"},
         {"select.all","Mark\u00e9r alle"},
         {"deselect.all","Oph\u00e6v markering af alle"},
         {"was.ports", "V\u00e6rdierne i f\u00f8lgende felter definerer portene til WebSphere Application Server. Kontroll\u00e9r, at alle portv\u00e6rdier er entydige, s\u00e5 du undg\u00e5r portkonflikter ved programk\u00f8rsler."},
         // Application server custom ports
         {"was.port.admin.console", "Port til administrationskonsol (standard {0}):"},
         {"was.port.admin.console.secure", "Sikker port til administrationskonsol (standard {0}):"},
         {"was.port.http.transport", "HTTP-transportport (standard {0}):"},
         {"was.port.https.transport", "HTTPS-transportport (standard {0}):"},
         {"was.port.bootstrap", "Bootstrap-port (standard {0}):"},
         {"was.port.soap", "SOAP-forbindelsesport (standard {0}):"},
         {"was.port.sas.ssl", "SAS SSL ServerAuth-port (standard {0}):"},
         {"was.port.csiv2.serverauth", "CSIV2 ServerAuth-lytteport (standard {0}):"},
         {"was.port.csiv2.multiauth", "CSIV2 MultiAuth-lytteport (standard {0}):"},
         {"was.port.orb", "ORB-lytteport (standard {0}):"},
         {"was.port.ha.mgr", "Kommunikationsport til styring af h\u00f8j tilg\u00e6ngelighed (standard {0}):"},
         {"was.port.si", "Port til serviceintegration (standard {0}):"},
         {"was.port.si.secure", "Sikker port til serviceintegration (standard {0}):"},
         {"was.port.si.mq", "MQ-kompatibilitetsport til serviceintegration (standard {0}):"},
         {"was.port.si.mq.secure", "Sikker MQ-kompatibilitetsport til serviceintegration (standard {0}):"},
         {"SetupTypePanel.description","Installationsvalg"},
         {"DOMAIN","Dom\u00e6ne"},
         {"FIELD.VALIDATION.START","Begynd valideringen af indgange i svarfilen."},
         {"FIELD.VALIDATION.END","Validering af indgange i svarfilen udf\u00f8rt."},
         {"DOMAIN.invalid","Det angivne dom\u00e6ne er ugyldigt "},
         {"DISABLE.AUTORUN", "VIGTIGT: Du skal deaktivere funktionen til automatisk udf\u00f8relse, f\u00f8r du inds\u00e6tter en cd. "
                           + "Hvis du vil deaktivere funktionen til automatisk udf\u00f8relse for denne cd, skal du holde skiftetasten nede, n\u00e5r styresystemet l\u00e6ser cd''en i starten. "
                           + "Hvis startvinduet til installationen for programmet vises, skal du lukke det. "
                           + "Installationsprogrammet til WebSphere Information Integrator OmniFind Edition installerer de n\u00f8dvendige programmer. "},
         {"InfoCenter.disk","Disk med WebSphere Information Integrator Informationscenter"},
         {"CE.disk","Disk med WebSphere Information Integrator Content Edition"},
         {"Db2.disk","DB2-installationsdisk"},
         {"omnifind.disk","Installationsdisk med WebSphere Information Integrator OmniFind Edition"},
         {"was.disk","Installationsdisk med WebSphere Application Server"},
         {"Db2.client.disk","Installationsdisk til IBM DB2 Universal Database-klient"},
         {"AIX.DB2.UNPACK","F\u00f8r du installerer IBM DB2 Universal Database, skal du kontrollere, " +
           "at cd-imaget til DB2 Universal Database er pakket ud. Der er oplysninger om, hvordan du " +
           "bruger zcat til at pakke cd''en ud med, i WebSphere Information Integrator Informationscenter."},
         {"WASNDIMAGE_INCORRECT_MSG","S\u00e6t installationsdisken til WebSphere Application Server Network\nDeployment Manager i, f\u00f8r du forts\u00e6tter. "},
         {"AIX.PORT.CONFLICT","Port 9090, som anvendes af WebSphere Application Server Administration Console, " +
         		"anvendes muligvis allerede af den webbaserede System Manager til AIX, Version 5.1. " +
         		"Der er flere oplysninger om dette i afsnittet Avoiding port conflicts with WebSphere " +
         		"Application Server i IBM Tivoli License Manager: Planning, Installation, and Configuration."},
         {"fixpack.longname", "WebSphere Information Integrator OmniFind Edition, fixpakke {0}"},	
         {"migration", "Konvertering"},
         {"remove.all.desc", "Som standard fjerner sletteprogrammet ikke biblioteker, " +
                                "filer og den database, der indeholder data- og konfigurationsoplysninger. " +
                                "Hvis du vil fjerne alle data- og systemkonfigurationsfiler til WebSphere Information Integrator OmniFind " +
                                "Edition, skal du v\u00e6lge Fjern alle data- og konfigurationsfiler.\n\nPas p\u00e5: Hvis du markerer " +
                                "dette afkrydsningsfelt, fjernes alle systemdata. "},
         {"remove.all.checkbox", "Fjern alle data- og konfigurationsfiler"},
         {"ip.loopback.condition.desc", "Mulig ip-adresse-loopback-betingelse"},
         {"ip.loopback.condition", "I det aktuelle system er der mulighed for en ip-adresse-loopback-betingelse.<br>" +
               "<br>Filen {0} indeholder en indgang til 127.0.0.1, som indeholder maskinv\u00e6rtsnavnet. " +
               "<br><br>Denne konfiguration kan medf\u00f8re fejl i forbindelse med systembehandlingen. "},
         {"validation.error.title", "Valideringsfejl"},
         {"validation.error", "Valideringsfejl: Installationen kan ikke forts\u00e6tte."},
         {"No.8dot3.support", "Systemet st\u00f8tter ikke Windows 8.3-filnavne.<br>" +
               "<br>Hvis du vil sikre, at installationen er udf\u00f8rt uden fejl, skal du ikke bruge stinavne, der indeholder mellemrum. <br>" +
               "<br>Valideringen angiver, at Windows-registerv\u00e6rdien <br>" +
               "NtfsDisable8dot3NameCreation<br> " +
               "under registreringsn\u00f8glen <br>" +
               "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> " +
               "har v\u00e6rdien 1, som angiver, at 8.3-filnavne ikke st\u00f8ttes. "},
         {"No.64bit.support",
                 "WebSphere Information Integrator OmniFind Edition har fundet, at det n\u00f8dvendige " +
                 "64 bit-applikationsmilj\u00f8 ikke er aktiveret p\u00e5 denne server. <br><br>" +
                 "Aktiv\u00e9r 64 bit-applikationsmilj\u00f8et, f\u00f8r du installerer " +
                 "WebSphere Information Integrator OmniFind Edition."},
         {"install.validation.prev.entries.not.found",
                 "Installationsprogrammet kunne ikke finde filen {0}\nAngiv oplysningerne fra den tidligere installation p\u00e5 sk\u00e6rmbillederne. "},
         {"install.validation.bad.config.file",
                 "Konfigurationsfilen {0} er ugyldig.\nFor at forts\u00e6tte skal du angive et gyldigt databibliotek til WebSphere Information Integrator OmniFind Edition eller v\u00e6lge ny installation."},
         {"install.validation.file.not.found",
                 "Installationsprogrammet kunne ikke finde filen {0}, som skal v\u00e6re i en gyldig installation.\nFor at forts\u00e6tte skal du angive et gyldigt databibliotek til WebSphere Information Integrator OmniFind Edition eller v\u00e6lge ny installation."},
         {"install.validation.install.root.not.found",
                 "Installationsprogrammet kunne ikke finde filen installationsbiblioteket {0}, der er angivet i konfigurationsfilen {1}.\n" +
                	 " For at forts\u00e6tte skal du angive et gyldigt databibliotek til WebSphere Information Integrator OmniFind Edition. "
         },
         {"install.selection.of.not.found", "WebSphere Information Integrator OmniFind Edition er ikke fundet. "},
         {"install.selection.of.found", "Der er fundet en eksisterende version af WebSphere Information Integrator OmniFind Edition."},
         {"install.selection.new", "Install\u00e9r en ny version af WebSphere Information Integrator OmniFind Edition"},
         {"install.selection.existing", "Opgrad\u00e9r en eksisterende installation af WebSphere Information Integrator OmniFind Edition"},
         {"install.selection.existing.data.directory", "Angiv databiblioteket til den eksisterende installation. "},
         {"reboot.desc", "Du skal genstarte computeren, f\u00f8r du installerer WebSphere Information Integrator OmniFind Edition igen."},
         {"reboot.leave.cd", "Installationsprogrammet starter igen, n\u00e5r du har genstartet serveren. Hvis du installerer fra en cd, skal du ikke tage cd''en ud, f\u00f8r serveren er blevet genstartet. "},
         {"uncatalog.db", "Fjerner katalogiseringen af databasealias {0}"},
         {"cmes.silent.only.desc", "Installationen er fors\u00f8gt udf\u00f8rt i ikke-automatisk tilstand."},
         {"cmes.silent.only", "Installationen st\u00f8ttes kun i ikke-overv\u00e5get tilstand (svarfil)."},
         {"start.esadmin", "Starter WebSphere Information Integrator OmniFind Edition"},
         {"stop.windows.service", "Kontrollerer, at Windows-faciliteter er stoppet. "},
         {"services.uid.password.was.desc", "Angiv bruger-id og kodeord til WebSphere Windows-faciliteter."},
         {"services.uid.password.wasnd.desc", "Angiv bruger-id og kodeord til WebSphere Deployment Manager Windows-faciliteter."},
         {"migrateMaxDocsForCollection.0", "Beskedfiler til alle samlinger er blevet konverteret korrekt. "}, 	
         {"migrateMaxDocsForCollection.1", "Beskedfiler for alle samlinger blev ikke konverteret korrekt. Brug administrationskonsollen til at kontrollere beskedegenskaberne for alle samlinger. "}, 	
         {"MigrateDLPassword.successful", "Kodeordet til data listener er konverteret. "},
         {"MigrateDLPassword.MigrateError", "Der er opst\u00e5et en eller flere fejl under konvertering af kodeordet til data listener. "},
         {"MigrateConfigurationFiles.successful", "Alle konfigurationsfiler er konverteret uden fejl. "}, 
         {"MigrateConfigurationFiles.MigrateError", "Der er opst\u00e5et en eller flere fejl under konvertering af konfigurationsfiler. Du kan kontakte IBM Software Support og sende filen MigrateConfigurationFiles.txt, som indeholder oplysninger om de genererede fejl. "}, 
         {"MigrateHTMLMetaDataConfigFile.successful", "Alle samlingsfilerne metatag.txt er konverteret uden fejl. "}, 
         {"MigrateESPassword.successful", "De krypterede kodeord blev konverteret uden fejl."},
         {"MigrateESPassword.MigrateError", "Der er opst\u00e5et en eller flere fejl under konvertering af krypterede kodeordsfiler. Kontakt IBM Software Support."},
         {"RepackageArchives.successful", "Java-arkiver er blevet pakket om med en kopi af filen es.cfg."},
         {"RepackageArchives.error", "Der er opst\u00e5et en eller flere fejl under ompakning af java-arkiver. Kontakt IBM Software Support for at f\u00e5 hj\u00e6lp til manuelt at kopiere filen es.cfg til de placerede subsystemer af s\u00f8geminiportalen og s\u00f8geprogrammet."}
   };
}
