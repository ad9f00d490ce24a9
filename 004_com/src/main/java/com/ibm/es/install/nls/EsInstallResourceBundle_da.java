/*
 * Supplies Danish text for an installation program under fixed keys: error and warning messages,
 * panel labels, response-file prompts, progress captions and uninstall notices. The class is a
 * ListResourceBundle, so ResourceBundle.getBundle can choose it for a Danish locale and create it.
 * On the first lookup, the bundle calls getContents and loads every row of the static table into
 * its own key map. Callers then read values by key with getString or getObject. Values with
 * numbered {n} placeholders take arguments when run through java.text.MessageFormat. The only
 * state is that one static table, which all instances share.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _da suffix against the language of the requested Locale, so
 * the class must keep the base name plus this suffix, in this package, for lookup to find it.
 * getBundle creates the class by reflection through the public no-argument constructor that the
 * compiler supplies here. Adding only constructors that take parameters would stop that. A key
 * missing from this table is looked up in a parent bundle when the lookup chain has set one.
 * Otherwise getString throws MissingResourceException.
 */
public class EsInstallResourceBundle_da extends ListResourceBundle {

/**
 * This public compile-time constant is kept outside the contents table, so it is not one of this
 * bundle's keys and is never returned as installer text. Because it is a static final String
 * initialised with a literal, code in other classes that refers to it gets the value placed in its
 * own constant pool at compile time.
 */
public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Each row must be a two-element pair: element 0 is the String key and element 1 is the value.
	 * ListResourceBundle casts element 0 to String and throws NullPointerException for a null key
	 * or value while loading the table. One bad row therefore makes every lookup in this bundle
	 * fail. When two rows share a key, the later one replaces the earlier in the lookup map. Row
	 * order and the grouping comments have no effect on lookups. Values split with + across source
	 * lines are constant expressions joined into one String at compile time.
	 */
	static final Object[][] contents = {
		{"BROWSE", 			"&Gennemse"},

		{"silent.install.error", "FFQK0001E Der er en fejl i svarfilen. Værdien {0} er angivet til {1}, men den skulle være angivet til {2}."},
		{"silent.install.error.field", "FFQK0002E Der er en fejl i svarfilen. Værdien {0} returnerede en fejl."},
		{"silent.install.error.true.false", "FFQK0003E Der er en fejl i svarfilen. Værdien {0} er angivet til {1}, men den skulle være angivet til {2} eller {3}."},

		{"PORT_ERROR",		"FFQK0004E Angiv et ubenyttet portnummer mellem {0} og 65535."},
		{"HOSTNAME_EMPTY", "FFQK0005E Angiv et værtsnavn."},
		{"IP.127.0.0.1",    "FFQK0006E Det værtsnavn, der er angivet, henviser til den lokale værts-IP-adresse 127.0.0.1.\n\nAngiv et værtsnavn, der henviser til en ikke-lokal værts-IP-adresse."},
		{"IP.127.0.0.1.SHORTNAME",    "FFQK0007E Det værtsnavn, der er angivet som et kort navn, henviser til den lokale værts-IP-adresse 127.0.0.1.\n\nRevidér systemkonfigurationen for at sikre, at både lange og korte værtsnavne henviser til en netværks-IP-adresse."},
		{"IP.ERROR",        "FFQK0008E Fejl under forsøg på at kontrollere IP-adressen {0}, der er knyttet til værtsnavnet {1}. "},

		{"USERNAME_EMPTY", "FFQK0009E Angiv en gyldig bruger-id."},
		{"USERNAME_TOO_LONG","FFQK0010E En bruger-id kan ikke bestå af mere end {0} tegn."},
		{"USERNAME_INVALID_CHAR_UNIX", "FFQK0011E En bruger-id skal begynde med et bogstav. "},
		{"USERNAME_INVALID_CHAR_WIN", "FFQK0012E En bruger-id kan indeholde alfanumeriske tegn og følgende specialtegn: @, #, $ og _."},
		{"USERNAME_INVALID_CHAR", "FFQK0013E En bruger-id kan indeholde alfanumeriske tegn og følgende specialtegn: @, #, $ og _."},
		{"USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E En bruger-id kan ikke begynde med understregningstegnet (_)."},
		{"USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E En bruger-id kan ikke slutte med et dollartegn ($)."},
		{"USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Følgende ord er reserveret: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Angiv en anden bruger-id."},
		{"USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E En bruger-id kan ikke begynde med bogstaverne SQL, IBM eller SYS."},
		{"USERNAME_ETC_PASSWD_MISSING", "FFQK0018E Bruger-id''en kunne ikke kontrolleres. Filen /etc/passwd findes ikke. "},
		{"USERNAME_DOES_NOT_EXIST", "FFQK0019E Den bruger-id, du har angivet, findes ikke på systemet. Angiv en eksisterende bruger-id, eller markér afkrydsningsfeltet for at få installationsprogrammet til at oprette bruger-id''en."},
		{"USERNAME_ALREADY_EXISTS", "FFQK0020E Den bruger-id, du har angivet, findes allerede på systemet. Fjern denne for at oprette en ny bruger, eller angiv en entydig bruger-id."},
		{"PASSWORD_INCORRECT", "FFQK0021E Ugyldig bruger-id eller ugyldigt kodeord."},
		{"PASSWORD_CONFIRM_EMPTY", "FFQK0022E Du skal indtaste kodeordet i feltet Bekræft kodeord."},
		{"PASSWORD_NOT_MATCH", "FFQK0023E Kodeordene er ikke ens."},

		{"PATH_IS_SYMBOLIC_LINK", "FFQK0024E Det bibliotek, der er angivet, er et symbolsk link. Installationsprogrammet kan ikke installeres korrekt til et symbolsk sammenkædet bibliotek. Angiv et andet bibliotek. "},
		{"PATH_INVALID", "FFQK0025E Angiv et gyldigt bibliotek. "},

		{"GROUP_NAME_MISSING", "FFQK0026E Angiv et gruppenavn."},
		{"GROUP_NAME_TOO_LONG", "FFQK0027E Et gruppenavn kan ikke bestå af mere end {0} tegn."},


		{"Input.error", "FFQK0028E Du skal angive en værdi."},
		{"USER_PRIVILEGE_INCORRECT", "Ugyldig adgang"},
		{"USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Der kræves administrator- eller rodadgang til systemet for at kunne installere IBM OmniFind Enterprise Edition.<br<br>Kontakt systemadministratoren for at få den nødvendige adgang. Udfør derefter installationsguiden igen."},

		{"INCOMPATIBLE_WAS_FOUND", "Ikke-understøttet WebSphere Application Server-produkt"},
		{"INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W Der er fundet en ikke-understøttet udgave af WebSphere Application Server på systemet. Det anbefales, at du opgraderer eller konverterer til en understøttet udgave af WebSphere Application Server, før du installerer OmniFind Enterprise Edition.<br><br>I <i>Krav til OmniFind Enterprise Edition</i> er der en oversigt over understøttede udgaver af WebSphere Application Server. "},

		{"INSTALL.ALREADY.RUNNING", "FFQK0032E En OmniFind Enterprise Edition-installation er allerede i gang på systemet.<br>Afslut den eksisterende installation, før du starter en ny installation.<br>Hvis en tidligere installation blev afsluttet forkert, skal du slette filen {0} og udføre installationen igen."},

		{"PORT.IN.USE", "FFQK0033W Den angivne port {0} er i brug. Hvis du anvender det samme portnummer til flere processer, medfører det problemer. Vil du ændre portnummeret?"},

		{"fp.invalid.existing.installation.desc", "Tidligere oplysninger om installationen kan ikke hentes"},
		{"fp.invalid.existing.installation", "FFQK0034I Installationen kan ikke finde oplysninger om den tidligere installation.<BR><BR>Angiv installationsoplysningerne igen med de samme værdier, der blev anvendt i forbindelse med den første installation."},
		{"fp.already.installed", "FFQK0035W Installationsprogrammet har registreret, at denne fixpakke eller dette hot fix allerede er føjet til installation på {0}."},
		{"fp.already.installed.desc", "En tidligere installeret fixpakke eller et hot fix er registreret"},
		{"version.already.installed.desc", "Der er registreret en tidligere installation"},
		{"popup.existing.db.title", "Der er fundet en eksisterende database"},
		{"popup.existing.db.prompt", "FFQK0036E Der findes allerede en database med det angivne navn.\n\nKlik på Erstat for at slette databasen og oprette den igen.\n Klik på Bevar for at bruge den eksisterende database.\nKlik på Revidér for at ændre databasenavnet."},

		{"popup.db2.connection.error.title", "DB2-forbindelsesproblem"},
		{"popup.db2.connection.error", "FFQK0037E Der opstod en fejl, da det blev undersøgt, om databasen {0} allerede findes."},

		{"userIdPw.error", "FFQK0038E Der er opstået en fejl under oprettelse af brugeren. Hvis kontoen allerede findes, skal du angive en anden bruger-id. Før du fortsætter, skal du også sikre dig, at bruger-id''en følger reglerne for oprettelse af konti på styresystemet - længdebegrænsninger for bruger-id, kodeordsbegrænsninger osv. Meddelelse fra styresystem: {0}"},

		{"userId.creation.error", "FFQK0039E Den angivne bruger-id kunne ikke oprettes. Opret bruger-id''en manuelt, før du fortsætter med installationen."},

		{"EJPI0007E", "FFQK0040W Det aktuelle styresystem {0} er ikke på samme niveau som det nødvendige styresystem{1}.\n Det anbefales, at styresystemet er på det nødvendige niveau."},

        {"DB_NAME_INVALID", "FFQK0040E Databasenavnet kan ikke indeholde tegnene @, #, og $."},
        {"DB_NAME_TOO_LONG", "FFQK0041E Databasenavnet skal indeholder mindst 1 og højst 8 tegn. "},

		{"ES_SUMMARY_SUCCESS", "FFQK0042I Installationen af IBM OmniFind Enterprise Edition er udført uden fejl.  "},
		{"ES_SUMMARY_FAILURE", "FFQK0043E En eller flere IBM OmniFind Enterprise Edition-komponenter blev ikke installeret."},

		{"Input.error.by.field", "FFQK0044E Du skal angive en værdi i feltet {0}. "},
		{"PATH_INVALID.by.field", "FFQK0045E Angiv et gyldigt bibliotek til {0}."},

		{"PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E En fil eller et bibliotek med navnet {0} findes allerede. Skriv et biblioteksnavn, der ikke findes, før du fortsætter. "},

		{"UMASK.PROBLEM", "FFQK0050E Umask på denne server er angivet til {0}. Det kan medføre, at installationen ikke kan udføres. Du skal annullere installationen og angive, at umask skal være {1}, før du starter installationen."},

		{"version.already.installed", "FFQK0051W Installationsprogrammet har registreret, at OmniFind Enterprise Edition-installationen er version {0}."},
		{"install.option.none.selected", "FFQK0052W Vælg en af følgende valgmuligheder, før du fortsætter."},
		{"version.not.supported.for.migration", "FFQK0053W Installationsprogrammet har registreret, at OmniFind Enterprise Edition-installationen er version {0}. Migrerering til OmniFind Enterprise Edition version {1} fra version {2} understøttes ikke. Der er flere oplysninger i dokumentationen vedrørende opgraderingsvalg, der understøttes."},
		{"no.need.to.install","Det er ikke nødvendigt at geninstallere denne fixpakke."},

		{"newer.version.already.installed", "FFQK0054W Installationsprogrammet har registreret, at OmniFind Enterprise Edition-installationen er version {0}, som er nyere end den version, der findes i denne installation."},
		{"userid.not.validated", "FFQK0055W Installationsprogrammet kunne ikke validere den bruger-id og det kodeord, der blev angivet. Bruger-id''en og kodeordet antages at være gyldige."},

		{"plugin.not.found", "FFQK0056W Biblioteket {0} til plugin-noden er ikke fundet. Kontrollér, at servernavnet er korrekt, og at den eksisterende installation af plugin''en til WebSphere Application Server er gyldig."},

		{"libstd.not.found", "FFQK0057W Installationen kunne ikke kontrollere, at de påkrævede biblioteker libstdc++ er installeret på denne server. Se i dokumentationen efter oplysninger om den påkrævede biblioteksversion, og brug rpm -q til at sikre, at de korrekte libstdc++-biblioteker er installeret. "},

		{"infocenter.to.be.installed.prompt", "FFQK0058W Informationscentret er tidligere installeret i {0}.\nDette bibliotek findes ikke længere.\n\nDer installeres en ny version af informationscentret. "},
		{"web.server.not.found", "FFQK0060W Webserveren {0} findes ikke i {1}. Dette skyldes normalt, at konfigurationen af webserveren ikke er udført. Der er flere oplysinger om webserver-plugin''er i installationsvejledningen til WebSphere Application Server. "},
		{"websphere.not.found", "FFQK0061E Installationsproceduren er afsluttet, fordi WebSphere Application Server ikke findes på systemet. Filen {0} skal findes for at installationen kan udføres. "},
		{"jvm.not.removed", "FFQK0062W Den JVM, der anvendes af OmniFind Enterprise Edition, er i brug og kan ikke erstattes med den nye version. Når installationen er udført, skal du fjerne det eksisterende {0} bibliotek og kopiere biblioteket {1} til {2}."},

		// license popup
		{"RSP_LICENSE_DESC", "Licensen til OmniFind Enterprise Edition findes i installationspakken eller kan erhverves ved at kontakte IBM. \nVED AT OVERFØRE, INSTALLERE, KOPIERE, FÅ ADGANG TIL ELLER BRUGE PROGRAMMET ERKLÆRER DU DIG INDFORSTÅET MED VILKÅRENE I DENNE AFTALE. HVIS DU ACCEPTERER DISSE VILKÅR PÅ VEGNE AF EN ANDEN PERSON ELLER ET ANDET FIRMA ELLER EN ANDEN JURIDISK ENHED, REPRÆSENTERER OG GARANTERER DU, AT DU HAR FULD AUTORISATION TIL AT BINDE DEN PÅGÆLDENDE PERSON, DET PÅGÆLDENDE FIRMA ELLER DEN PÅGÆLDENDE JURIDISKE ENHED TIL DISSE VILKÅR. HVIS DU IKKE KAN ACCEPTERE VILKÅRENE I DENNE AFTALE, MÅ DU IKKE OVERFØRE, INSTALLERE, KOPIERE, FÅ ADGANG TIL ELLER ANVENDE PROGRAMMET, OG DU SKAL STRAKS RETURNERE PROGRAMMET OG LICENSBEVISET TIL DEN PART, DER HAR LEVERET PROGRAMMET, HVOREFTER DU VIL FÅ REFUNDERET DET BETALTE BELØB. HVIS DU HAR OVERFØRT PROGRAMMET, SKAL DU KONTAKT DEN PART, DER HAR LEVERET PROGRAMMET."},

		// RESPONSE FILE PROMPTS
		{"RSP_TWO_RADIO_OPTIONS", "To valgmuligheder skal angives. \nDen ene skal have værdien {0}, og den anden skal have værdien {1}."},
		{"RSP_REMOTE_DB_DESC", "Data kan gemmes på en lokal DB2-installation (anbefales) eller på en ekstern DB2-installation."},
		{"RSP_CREATE_UID_OPTIONS", "Vælg, om du vil bruge en eksisterende bruger-id, eller om installationen skal oprette en ny bruger-id på denne server."},

		{"RSP_CURRENT_HOST_DESC", "Skriv det fuldstændige værtsnavn til denne server."},
		{"RSP_CURRENT_PORT_DESC", "Angiv den port, der skal bruges til kommunikation med denne server. \nStandardværdien for denne værdi er \"6002\""},



		// BRANDING DEFAULTS
		{"product.longname", "IBM OmniFind Enterprise Edition"},
		{"product.shortname", "OmniFind Enterprise Edition"},

		// DATA DIRECTORY
		{"verify.data.dir", "Kontrollér databiblioteket til {0}."},



        // INSTALLATION OPTIONS
		// SINGLE NODE OPTION
		{"install.option.single.displayname", "Installation med enkelt server"},
		{"install.option.single.description", "I denne konfiguration installeres komponenterne til søgefunktionen, indekset og søgekomponenter på én server"},

		// 2 NODE OPTION
		{"install.option.2node.displayname", "Installation med to servere"},
		{"install.option.2node.full.displayname", "Installation med to servere - søgefunktion, indeks og søgeserver"},
		{"install.option.2node.description", "I denne konfiguration installeres komponenterne til søgefunktionen, indekset og søgekomponenter på én server. Derefter skal du installere søgekomponenten på en anden server."},
		{"install.option.2node.ss.displayname", "Installation med to servere - søgeserver"},

		// 4 NODE OPTION
		{"install.option.4node.displayname", "Installation med fire servere"},
		{"install.option.4node.controller.displayname", "Installation med fire servere - Indeksserver"},
		{"install.option.4node.description", "I denne konfiguration installerer du fire servere: en søgefunktionsserver, en indeksserver og to søgeservere. "},
		{"install.option.4node.crawler.displayname", "Installation med fire servere - Søgefunktionsserver"},
		{"install.option.4node.ss.displayname", "Installation med fire servere - Søgeserver"},


        // INSTALLATION PRODUCT NAMES
        {"install.product.name.http","IBM HTTP Server, Version {0}"},
        {"install.product.name.was","IBM WebSphere Application Server, Version {0}"},
        {"install.product.name.db2","IBM DB2 Universal Database, Version {0} - installation"},
        {"install.product.name.db2.client","IBM DB2 Universal Database Run-time Client, Version {0} - installation"},
        {"install.product.name.ic","OmniFind Enterprise Edition - Informationscenter, Version {0}"},
        {"product.exists","Der er fundet en eksisterende installation i {0}."},
        {"install.product.name.ce","WebSphere Information Integrator Content Edition-forbindelser, Version {0}"},
        {"optional.software.title","Valgfri software"},


        {"installation.size","Installationsstørrelse {0} MB"},
        {"exec.permissions","Filen {0} har ikke tilladelse til at blive udført. Revidér tilladelserne, før du fortsætter. "},
        {"true","Sand"},
        {"false","Falsk"},
        {"partition.required","Installationen kræver {0} MB på afsnittet {1} "},
        {"partition.existing","Der er {1} MB ledigt på afsnittet {0} "},
        {"partition.space.required","Krav til installationsplads efter afsnit"},


        {"popup.option.change", "Revidér"},
        {"popup.option.keep", "Bevar"},
        {"popup.option.replace", "Erstat"},
 
 		{"products.installed","Produktoplysninger"},
 		{"features.installed","Oplysninger om faciliteter"},
        {"feature.crawler.name","Søgefunktionsserver"},
        {"feature.controllerIndexer.name","Indeksserver"},

 		{"feature.searchServer.name","Søgeserver"},
        {"feature.cloudscape.derby","Installér Derby"},
		{"searchServer.name","Søgeserver {0}"},

 		// Results Tabs
        {"tab.title.omnifind.install","Vis resultater fra installationen af OmniFind Enterprise Edition "},
        {"tab.title.deployment","Vis resultater fra distributionen af .ear-filerne til WebSphere"},
        {"tab.title.db.created","Vis resultater fra oprettelse og udfyldning af DB2-databasen"},
        {"tab.title.db.cataloged","Vis resultater fra katalogisering af den eksterne DB2-database"},

        {"tab.title.db2.installed","Vis resultater fra installationen af DB2 UDB"},
        {"tab.title.db2.client.installed","Vis resultater fra installationen af DB2-klienten"},
        {"tab.title.db2.ii.ic.installed","Vis resultaterne fra installationen af informationscenteret"},
        {"tab.title.ii.ce.installed","Vis resultater fra installationen af WebSphere II Integrator Content Edition-forbindelser"},
        {"tab.title.was.installed","Vis resultater fra installationen af WebSphere Application Server"},
        {"tab.title.ihs.installed","Vis resultater fra installationen af IBM HTTP Server"},
        {"tab.title.was.plugin.installed","Vis resultater fra installationen af plugin til WebSphere Application Server"},
        
        {"libstd.found", "libstdc++-biblioteker installeret på denne server"},

        // Panels
        {"panel.host.info.description", "Skriv værtsnavnet og porten til {0}. "},
        {"panel.crawler.hostname", "Værtsnavn på søgefunktion"},
        {"panel.crawler.port", "Serverport til søgefunktion"},
        {"panel.controller.port", "Indeksserverport"},
        {"panel.cloudscape.start", "Start datalagerserver"},
        {"panel.cloudscape.port", "Datalagerport"},
        {"panel.cloudscape.crawler.port", "Datalagerport på søgefunktionsserver"},
        {"panel.controller.hostname", "Værtsnavn på indeksserver"},
        {"panel.singlenode.info.description","Skriv værtsnavnet og porten til denne server. "},
        {"panel.searchserver.port", "Port til søgeserver"},
        {"panel.searchserver.hostname", "Værtsnavn på søgeserver"},

        {"generic.install.directory", "Installationsbibliotek"},
        {"panel.generic.hostname", "Værtsnavn"},
        {"panel.generic.port", "Port"},

        {"panel.http.server.port","Port til HTTP-server"},
        {"panel.http.admin.port","Port til HTTP-administration"},

        // Progress Bar
        {"install.catalog.db", "Katalogiserer database"},
        {"install.create.db", "Opretter database"},
        {"install.chown", "Reviderer ejerskab for fil"},
        {"install.encrypt","Krypterer følsomme oplysninger"},
        {"install.encrypt.success","Kryptering af følsomme oplysninger udført"},
        {"install.encrypt.failure","Kryptering af følsomme oplysninger ikke udført"},

        {"install.config.system", "Konfigurerer systemet"},
        {"install.config.addnode", "Anvender serveroplysninger"},
        {"install.config.addnode.controller", "Anvender serveroplysninger til indeksserveren"},
        {"install.config.addnode.crawler", "Anvender serveroplysninger til søgefunktionsserveren"},
        {"install.config.addnode.ss1", "Anvender serveroplysninger til den første søgeserver"},
        {"install.config.addnode.ss2", "Anvender serveroplysninger til den anden søgeserver"},

        {"install.deploy.ear","Distribuerer {0} til WebSphere Application Server. "},
        {"please.wait","Dette kan tage flere minutter."},

        // User ID and Password panel
        {"panel.userIdPw.description","Skriv brugeroplysningerne til virksomhedssøgeadministratoren. Hvis du installerer OmniFind Enterprise Edition på flere servere, skal denne bruger-id og kodeordet være det samme på alle servere."},
        {"panel.userIdPw.userId","Bruger-id"},
        {"panel.userIdPw.password","Kodeord"},
        {"panel.userIdPw.confirm","Bekræft kodeord"},

		//Memory configuration model
		{"panel.memory.config.title", "Vælg hukommelseskonfigurationsstørrelsen til denne installation af OmniFind Enterprise Edition. Hukommelseskonfigurationen bliver defineret i forhold til den indstilling, du vælger. Der er flere oplysninger i installationsdokumentationen om hukommelseskonfigurationsvalg."},
		{"panel.memory.config.small", "Lille"},
		{"panel.memory.config.medium", "Mellem"},
		{"panel.memory.config.large", "Stor"},
		{"memory.model", "Hukommelsesmodel"},

        // DB2 Fields
        {"panel.db2UdbInfo.description","Angiv databasenavnet, navnet på subsystemet og stien til tablespacet til den DB2-database, der skal indeholde dokumenter fra søgefunktionen og andre søgefunktionsdata."},
        {"panel.db2UdbInfo.dbname","Databasenavn"},

        {"panel.db2UdbInfo.dbname.remote","Databasenavn på søgefunktionsserver"},
        {"panel.db2UdbInfo.db.local.alias","Databasealias på denne server"},

        {"panel.db2UdbInfo.instance","Navn på subsystem"},
        {"panel.db2UdbInfo.tableSpace","Sti til tablespace"},
        {"panel.db2UdbInfo.sysAdmGrpId","DB2-gruppe-id på systemadministrator"},

		{"panel.db2UserIdPw.dasUserId", "DAS-bruger-id"},
        {"panel.db2UserIdPw.instanceUserId", "Bruger-id på subsystem"},
        {"panel.db2UserIdPw.fencedUserId", "Afskærmet bruger-id"},

        // DB2 client panel fields
        {"panel.db2ClientInfo.description","Oplysninger, der kræves til katalogisering af databasen på søgefunktionsserveren"},
        {"panel.db2ClientInfo.remotePort","Port"},

		// Destinations Panel

		{"panel.destinations.esInstallDirectory","Installationsbibliotek"},
		{"panel.destinations.esConfigDirectory","Databibliotek"},
		{"panel.destinations.details","Installationsbiblioteket indeholder systemfiler, der ikke ændres normalt.\nDatabibliotekerne indeholder filer, der løbende opdateres af søgefunktionen, indekser og søgninger."},

        // WebSphere Application Server panels
        {"WAS.Directories.IHS",                "Angiv oplysninger til IBM HTTP-serveren."},
        {"WAS.Node.WAS6",                      "Angiv det nodenavn til IBM HTTP-serveren, der blev oprettet af WebSphere-pluginen. Hvis WebSphere-pluginen installeres med standardindstillinger, er det ikke nødvendigt at ændre dette felt."},
        {"WAS.web.server.name", 	           "Navn på webserver"},
        {"WAS.Node",                           "Angiv et nodenavn til dette subsystem af WebSphere Application Server. Nodenavnet anvendes til administration, og det skal være entydigt inden for dets gruppe af noder (celle)."},
        {"WAS.Host",                           "Angiv værtsnavnet på denne installation af WebSphere Application Server. Brug det fuldstændige DNS-navn, korte DNS-navn eller IP-adressen på denne server."},
        {"WAS.Node.Host",                      "Værtsnavn eller IP-adresse"},
        {"WAS.Service.Title",                  "Du kan bruge Windows-serviceprogrammer til at udføre følgende WebSphere Application Server-funktioner. Ved at bruge Windows-serviceprogrammer kan du starte og stoppe funktioner og konfigurere start- og retableringsopgaver."},
        {"WAS.Service.Choice",                 "Udfør WebSphere Application Server som et serviceprogram"},
        {"IHS.Service.Choice",                 "Udfør IBM HTTP Server som et serviceprogram"},


        {"federate.node", "Fødererer node"},
        {"start.node", "Starter node"},

        {"read.license",                "Læs følgende licensaftale omhyggeligt."},

		// Required software
        {"required.software.title",     "Nødvendig software"},
        {"required.software.error",     "Fejl: Installationsprogrammet kan ikke kontrollere den nødvendige software. Kontrollér manuelt, at den korrekte version af den nødvendige software er installeret. "},
        {"acceptable.version.title",    "Accepterede versioner"},
        {"required.software.desc",      "Installationsprogrammet kontrollerer, om følgende software er installeret på serveren:"},
        {"required.software.results.desc",      "Resultat af installationsprogrammets softwarekontrol"},
        {"press.next.results",  "Klik på Næste for at få vist resultaterne."},
        {"scan.results.title",  "Resultat af kontrol"},
        {"incompatible",             "Inkompatibel version"},
        {"installed",  				"Installeret"},
        {"not.found",  				"Ikke fundet"},
		{"wasnd.profile.dir", 		"Profilbibliotek"},
		{"yes", 					"Ja"},
		{"no", 						"Nej"},
        {"scan.results.incompatible",  "Hvis du har en inkompatibel version af de nødvendige produkter, skal du selv installere disse produkter. Klik på Annullér for at stoppe installationsprogrammet, og fjern den ikke-kompatible version, eller installér en kompatibel version. "},
        {"scan.results.compatible",  "For alle kompatible produkter er ingen handling nødvendig. Tryk på Næste for at fortsætte. "},
        {"scan.results.not.found",  "Et eller flere nødvendige produkter er ikke fundet på systemet. Installationsprogrammet anmoder om placeringen af disse produkter og installerer dem, hvis det er nødvendigt."},


        {"content.edition.option.title",  "Content Edition-valg"},
        {"content.edition.option.desc",  "WebSphere Information Integrator Content Edition-forbindelsesinstallationen giver adgang til flere datakilder. Vælg denne indstilling, hvis du vil bruge disse datakilder nu eller i fremtiden. Der er flere oplysninger i dokumentationen om Content Edition-forbindelser."},

        {"generating.plugin", "Genererer plugin"},
        {"IHS.start", "Starter IBM HTTP Server"},
        {"IHS.stop", "Stopper IBM HTTP Server"},
        {"undeploy.ear", "Stopper distribution af {0} fra WebSphere Application Server. "},
        {"stop.esadmin", "Stopper OmniFind Enterprise Edition"},
        {"IC.start", "Starter informationscenteret"},
        {"CCL.start", "Starter CCL-serveren (common communications layer)"},
        {"WAS.start", "Starter WebSphere Application Server"},
        {"was.security.validation.wait", "Validerer WebSphere-sikkerhed"},

        {"WAS.ESSearchServer.stop", "Stopper ESSearchServer"},
        {"WAS.ESSearchServer.start", "Starter ESSearchServer"},

        {"WASND.start", "Starter WebSphere Application Server Deployment Manager"},
        {"WASND.stop", "Stopper WebSphere Application Server Deployment Manager"},

        {"WAS.Installing",                     "WebSphere Application Server - installation"},
        {"WAS.Plugin.Installing",              "WebSphere Application Server - installation af plugin"},


        {"IHS.Installing", 						"IBM HTTP-serverinstallation"},
        {"IHS.Installing.Error", 			    "Installation af IBM HTTP Server ikke udført."},

        {"IC.Installing.Error", 				"Installation af informationscenteret ikke udført."},
        {"IC.Installing", 				        "Installerer informationscenteret"},
        {"IICE.Installing.Error","Installation af WebSphere Information Integrator Content Edition-forbindelser ikke udført."},
        {"IICE.Installing", 				    "Installerer WebSphere Information Integrator Content Edition-forbindelser"},
        {"content.edition.skip.installation",  "Installér WebSphere Information Integrator Content Edition-forbindelser."},

        {"Installed.Location",                 "Vælg biblioteket i en eksisterende installation, eller angiv, hvor {0} skal installeres."},
        {"Installed.Location2",                "Vælg biblioteket i en eksisterende installation af {0}. "},
        {"Installed.Location.option",          "Vælg biblioteket i en eksisterende installation, eller ryd afkrydsningsfeltet for at angive, at {0} ikke er installeret."},
        {"WAS.Installed.Location",             "Installationsbibliotek til WebSphere Application Server"},
        {"WAS.Plugin.name",                    "WebSphere Application Server-plugin"},
        {"WAS.Plugin.Installed.Location",      "WebSphere Application Server-plugin-bibliotek"},
        {"WASND.Installed.Location",		   "WebSphere Deployment Manager Network Deployment-bibliotek"},
        {"WAS.Security",                      "WebSphere Application Server-sikkerhed er aktiveret. Angiv følgende oplysninger:"},
        {"WAS.Security.enabled",              "WebSphere Application Server-sikkerhed er aktiveret "},
        {"WAS.Security.user.ID",               "Bruger-id til WebSphere Application Server-sikkerhed"},
        {"WAS.Select.title",                   "OmniFind Enterprise Edition kræver WebSphere Application Server. Vælg en af følgende valgmuligheder for at fortsætte:"},
        {"WAS.Select.use",                     "Brug en eksisterende WebSphere Application Server-installation"},
        {"WAS.Select.install",                 "Installér WebSphere Application Server"},

        {"Admin.Validate.title",     "Ugyldig bruger-id eller ugyldigt kodeord"},
        {"os.mismatch.warning", "Kontrol af styresystem ikke udført"},

        {"Log.Location",                       "Se i logfilen {0}"},
        {"VerifyWAS.desp.title",               "Kontrollerer installationen af WebSphere Application Server"},

        {"Media.request",                      "Indsæt disken med navnet {0}, og angiv placeringen nedenfor."},

        // final window
        {"Final.title",                         "Installationen er udført."},
        {"Final.launch",          		        "Start Første trin"},

		{"start.menu.admin",					"Administration"},
		{"start.menu.infocenter",				"Informationscenter"},
		{"start.menu.search.console",			"Søgeapplikation"},
		{"start.menu.start",					"Start virksomhedssøgning"},
		{"start.menu.stop",						"Stop virksomhedssøgning"},
		{"start.menu.palette",					"Tilpasning af søgeapplikation"},

        // Caption panels
        {"HTTP.Type.IHS",                     "IBM HTTP Server"},
        {"Caption.CE.Location",               "Installationsbibliotek til WebSphere Information Integrator Content Edition."},
        {"Caption.IC.Location",               "Installationsbibliotek til informationscenter."},
        {"Caption.WAS.Plugin.Location",       "Installationsbibliotek til WebSphere Application Server-plugin"},
        {"Caption.WAS.Location",              "Installationsbibliotek til WebSphere Application Server"},
        {"Caption.IHS.Location",               "Installationsbibliotek til IBM HTTP Server"},
        {"Caption.Node.Name",                  "Nodenavn"},
        {"Caption.WAS.Hostname",               "Navn på WebSphere Application Server"},
        {"Caption.WAS6.Hostname",             	"Angiv det servernavn til IBM HTTP-serveren, der oprettes af WebSphere-pluginen. Hvis WebSphere-pluginen installeres med standardindstillinger, er det ikke nødvendigt at ændre dette felt."},
        {"Caption.WASND.Directory",           "Bibliotek til WebSphere Application Server Deployment Manager"},
        {"Caption.Media",                      "Diskplacering"},
        
        {"FirstSteps.Description",                      "Ved hjælp af Første trin kan du udføre generelle funktioner efter installationen, f.eks. kontrollere installationen og åbne administrationskonsollen. "},

		{"StartServer.title", "Starter WebSphere Application Server"},
		{"StartServerNode.title", "Starter WebSphere Application Server Node"},
		{"StartServerNd.title", "Starter WebSphere Application Server Deployment Manager"},

        {"Simpletext.warning",                "Advarsel"},
        {"Simpletext.Error",                  "Fejl"},

		{"kernel.env.not.set", "I visse tilfælde kan installationen ikke udføres på Red Hat Linux Advanced Server 3.0, som anvender SMP-versionen.\nVælg Annullér, udfør export LD_ASSUME_KERNEL=2.4.19, og start derefter installationen igen. "},

		{"Verify.startserver",                 "Installationsprogrammet kunne ikke starte WebSphere Application Server. Start WebSphere Application Server manuelt, før du fortsætter. Hvis meddelelsen vises igen, skal du afslutte installationen og installere igen. "},

		{"Install.finish",                 	"Installationen er udført. Klik på Afslut for at afslutte installationen."},

        // Uninstaller Messages
        {"Uninstall.partial.or.all.title",     "Vælg en af følgende valgmuligheder i forbindelse med sletning af installation. "},
        {"Uninstall.partial",                  "Slet det seneste hotfix eller seneste fixpakke: version {0}"},
        {"Uninstall.was61.no.redeploy",              "WebSphere Application Server Version 6.1 understøttes ikke i OmniFind Enterprise Edition Version {1}. Installationsprogrammet kan ikke distribuere EAR-filerne igen. Du skal bruge kommandofilen {0} til at distribuere EAR-filerne manuelt igen til WebSphere Application Server Version 6.0.2."},
        {"Uninstall.fix.complete",             "Det seneste hotfix eller seneste fixpakke er slettet. "},
        {"Uninstall.fix.error",                "Hotfix''et eller fixpakken blev ikke slettet."},
        {"Uninstall.was.error",                "Der er opstået en fejl i forbindelse med distribution af WebSphere Application Server-programmer igen. Du kan fjerne distributionen eller distribuere programmerne manuelt igen med kommandofilerne was60_uninstall.{0} og was60_install.{1}. "},

        {"Uninstall.all",                 "Fjern installationen af OmniFind Enterprise Edition"},
        {"Uninstall.all.complete",               "OmniFind Enterprise Edition er blevet slettet. "},

        {"Uninstall.ic",                 "Slet informationscenteret"},

        {"warning.process.may.be.hung",          "Installationen forsøger {0}, og der er gået mere end {1} minutter. Medmindre serveren er langsom, skal du annullere installationen og gennemse loggen {2}. "},

        {"Firewall.error", "Du skal deaktivere alle igangværende brandmursprodukter på serveren, før installationen startes."},

        {"Uninstall.welcome",                 "<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> <p>Guiden Fjern installation fjerner {1} fra serveren.<br><br>Klik på <b>Næste</b> for at fortsætte."},


        {"MigrateAppIdsConfigFile.0",          "Administrationskonfigurationsfilerne er blevet konverteret. "},
        {"MigrateAppIdsConfigFile.1",          "Administrationskonfigurationsfilerne er ikke blevet konverteret korrekt. Handling:\n" +
                                               "\tVed installation på flere servere på indeksserveren skal du manuelt flytte filen appids.properties fra biblioteket ES_NODE_ROOT/master_config/admin til biblioteket ES_NODE_ROOT/master_config. På søgeserverne skal du fjerne filen appids.properties fra biblioteket ES_NODE_" +
                                               "ROOT/config/admin.\n\tVed installation på en enkelt server skal filen appids.properties flyttes fra biblioteket ES_NODE_ROOT" +
                                               "/master_config/admin til biblioteket ES_NODE_ROOT/master_config. Fjern endvidere filen appids.properties fra biblioteket ES_NODE_ROOT/config/admin. "},

        {"MigrateNodesIniFile.0",              "Nodes.ini-konfigurationsfilen er blevet konverteret. "},
        {"MigrateNodesIniFile.1",              "Nodes.ini-konfigurationsfilen blev ikke konverteret. Handling:\n" +
                                               "\tKontrollér, at alle søgeservere i filen ES_NODE_ROOT/master_config/nodes.ini indeholder de korrekte værdier for searchserverhost (standardværdien er det samme som destinationen), searchserverport (standardværdien er 80) og searchservertimeout (standardværdien er 60)."},

        {"VALIDATION_TITLE",       "Kontrol"},
        {"LANG_ENGLISH_INSTALL", "Engelsk bliver altid installeret. "},
        {"LANG_ADDITIONAL", "Vælg yderligere sprog, der skal installeres."},
        {"BUTTON.SELECT.ALL", "Markér alle"},
        {"BUTTON.DESELECT.ALL", "Ryd alle"},
        {"USER_NAME", "Bruger-id"},
        {"PASSWD", "Kodeord"},
        {"CONFIRM_PASSWD", "Bekræft kodeord"},
        {"CREATE_NEW_USER", "Opret en ny id og et nyt kodeord"},
        {"USE_EXISTING_USER", "Brug en eksisterende id og et kodeord"},
        {"GROUP_NAME", "Gruppenavn"},
        {"HOME_DIRECTORY", "Personligt bibliotek"},
        {"INSTANCE_EXISTING_USER_PROMPT", "Angiv en eksisterende bruger som ejer af DB2-subsystemet."},
        {"PASSWORD_NOT_VALID", "Angiv et gyldigt kodeord. "},
        {"LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Vælg lokal eller ekstern database"},
        {"LOCAL_DB_OPTION", "Gem data i en lokal DB2-database (anbefales)"},
        {"REMOTE_DB_OPTION", "Gem data i en ekstern DB2-database"},
        {"REMOTE_DB_HOSTNAME", "Værtsnavn på ekstern database"},
        {"REMOTE_DB_DESC", "Der er flere oplysninger i Installation Guide for Enterprise Search (iiysi.pdf)."},
		{"LANGUAGES_DESC", "Onlinehjælp til grafiske værktøjer, brugergrænsefladen og produktmeddelelser bliver installeret separat. Installation af flere sprog øger kravene til diskplads."},
		{"CHINESE_SIMPLIFIED",	"Kinesisk (forkortet) "},
		{"CHINESE_TRADITIONAL", "Kinesisk (uforkortet) "},
		{"CZECH", "Tjekkisk"},
		{"DANISH", "Dansk"},
		{"ENGLISH", "Engelsk"},
		{"FINNISH", "Finsk"},
		{"FRENCH", "Fransk (standard)"},
		{"GERMAN", "Tysk"},
		{"ITALIAN", "Italiensk"},
		{"JAPANESE", "Japansk"},
		{"KOREAN", "Koreansk"},
		{"NORWEGIAN", "Norsk"},
		{"POLISH", "Polsk"},
		{"PORTUGUESE", "Portugisisk"},
		{"PORTUGUESE_BR", "Portugisisk (Brasilien) "},
		{"RUSSIAN", "Russisk"},
		{"SPANISH", "Spansk"},
		{"SWEDISH", "Svensk"},
		{"HUNGARIAN", "Ungarsk"},
		{"DUTCH", "Hollandsk"},
		{"GREEK", "Græsk"},
		{"SLOVENIAN", "Slovensk"},
		{"SLOVAK", "Slovakisk"},
		{"ARABIC", "Arabisk"},
		{"HEBREW", "Hebraisk"},
		{"TURKISH", "Tyrkisk"},

        {"omnifind.configuration.success","OmniFind Enterprise Edition er blevet konfigureret. "},
        {"omnifind.configuration.failure","Konfiguration af OmniFind Enterprise Edition er ikke udført."},

        {"PLATFORM_NOT_SUPPORTED", "Ikke-understøttet styresystem"},
        {"PLATFORM_NOT_SUPPORTED_MSG", "Dette styresystem understøttes ikke. I <i>Krav til OmniFind Enterprise Edition</i> er der en oversigt over understøttede styresystemer. "},
        {"ESIMAGE_INCORRECT_MSG", "Den software OmniFind Enterprise Edition, som du anvender, er ikke fuldstændig.\nKontakt IBM Software Support."},
        {"WAS_IMAGE_INCORRECT_MSG", "Sæt installationsdisken til WebSphere Application Server i, før du fortsætter. "},
        {"WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "Sæt installationsdisken til WebSphere Application Server Supplement i, før du fortsætter. "},
        {"CE_IMAGE_INCORRECT_MSG", "Indsæt installationsdisken til WebSphere Information Integrator Content Edition, før du fortsætter."},
        {"INFOCENTER_IMAGE_INCORRECT_MSG", "Sæt installationsdisken til informationscenteret i, før du fortsætter. "},

        {"POST_INSTALL_SUMMARY", "OmniFind Enterprise Edition - installationsoversigt"},
        {"FAILURE", "Ikke udført"},
        {"reboot.machine", "Serveren skal genstartes, for at du kan fuldføre installationen."},
        {"reboot.machine.uninstall", "Når serveren er startet igen, fortsætter programmet til fjernelse af installation."},
        {"reboot.now", "Genstart nu"},
        {"SUCCESS", "Udført"},
        
        {"WELCOME_MSG",     "<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> <p>Installationsguiden installerer {1}, Version {2} på din server. <br><br>Klik på <b>Næste</b> for at fortsætte."},
        {"WELCOME_MSG_HOTFIX",     "<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> <p>Installationsguiden installerer {1}, hotfix {2} på din server. <br><br>Klik på <b>Næste</b> for at fortsætte."},


        {"was.ports", "Værdierne i følgende felter definerer portene til WebSphere Application Server. Kontrollér, at alle portværdier er entydige, så du undgår portkonflikter ved programkørsler."},
		// WAS PortDialog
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
		{"was.port.ha.mgr", "Kommunikationsport til styring af høj tilgængelighed (standard {0}):"},
		{"was.port.si", "Port til serviceintegration (standard {0}):"},
		{"was.port.si.secure", "Sikker port til serviceintegration (standard {0}):"},
		{"was.port.si.mq", "MQ-kompatibilitetsport til serviceintegration (standard {0}):"},
		{"was.port.si.mq.secure", "Sikker MQ-kompatibilitetsport til serviceintegration (standard {0}):"},



		{"SetupTypePanel.description", "Installationsvalg"},
		{"Select option", "Vælg en af valgmulighederne "},
		{"DOMAIN", "Domæne"},
		{"WAS.SERVICE", "IBM OmniFind Enterprise Edition {0} WebSphere-applikation"},
		{"FIELD.VALIDATION.START", "Begynd valideringen af indgange i svarfilen."},
		{"FIELD.VALIDATION.END", "Validering af indgange i svarfilen udført."},
		{"DOMAIN.invalid", "Det angivne domæne er ugyldigt "},
		{"DISABLE.AUTORUN", "VIGTIGT: Du skal deaktivere funktionen til automatisk udførelse, før du indsætter en cd. Hvis du vil deaktivere funktionen til automatisk udførelse, skal du holde skiftetasten nede, når styresystemet læser cd''en i starten. Hvis startvinduet til installationen for produktet vises, skal du lukke det. Installationsprogrammet til OmniFind Enterprise Edition installerer de nødvendige produkter. "},

        // Installation disks
        {"InfoCenter.disk",     "Disk med Informationscenter"},
        {"CE.disk",             "Disk med WebSphere Information Integrator Content Edition"},
        {"omnifind.disk",       "OmniFind Enterprise Edition - installationsdisk"},
        {"was.disk",            "Installationsdisk med WebSphere Application Server"},
        {"was.supplement.disk", "Installationsdisk med WebSphere Application Server Supplement"},

		{"AIX.PORT.CONFLICT", "Port 9090, som anvendes af WebSphere Application Server Administrative Console, anvendes muligvis allerede af den webbaserede System Manager til AIX, Version 5.1. Der er flere oplysninger om dette i afsnittet Avoiding port conflicts with WebSphere Application Server i IBM Tivoli License Manager: Planning, Installation, and Configuration."},

		{"fixpack.longname", "OmniFind Enterprise Edition, fixpakke {0}"},
		{"remove.all.desc", "Som standard fjerner sletteprogrammet ikke de biblioteker, filer og den database, der indeholder data- og konfigurationsoplysninger. Hvis du vil fjerne alle data- og systemkonfigurationsfiler til OmniFind Enterprise Edition, skal du vælge Fjern alle data- og konfigurationsfiler.\n\nPas på: Hvis du markerer dette afkrydsningsfelt, fjernes alle systemdata. "},
		{"remove.all.checkbox", "Fjern alle data- og konfigurationsfiler"},

		// IP loopback condition
        {"ip.loopback.condition", "I det aktuelle system er der mulighed for en IP-adresse-loopback-betingelse.<br><br>Filen {0} indeholder en indgang til 127.0.0.1, som indeholder serverværtsnavnet. <br><br>Denne konfiguration kan medføre fejl i forbindelse med systembehandlingen. "},

        {"validation.error.title",     "Valideringsfejl"},

        // 8.3 Support Option
        {"No.8dot3.support",     "Systemet støtter ikke Windows 8.3-filnavne.<br><br>Hvis du vil sikre, at installationen er udført uden fejl, skal du ikke bruge stinavne, der indeholder mellemrum. <br><br>Valideringen angiver, at Windows-registerværdien <br>NtfsDisable8dot3NameCreation<br> under registreringsnøglen <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> har værdien 1, som angiver, at 8.3-filnavne ikke støttes. "},

        {"No.64bit.support",     "OmniFind Enterprise Edition har fundet, at det nødvendige 64 bit-applikationsmiljø ikke er aktiveret på denne server. <br><br>Aktivér 64 bit-applikationsmiljøet, før du installerer OmniFind Enterprise Edition."},

		// Upgrade
        {"install.validation.prev.entries.not.found", "Installationsprogrammet kunne ikke finde filen {0}\nAngiv oplysningerne fra den tidligere installation på skærmbillederne. "},
        {"install.validation.bad.config.file", "Konfigurationsfilen {0} er ugyldig.\nFor at fortsætte skal du angive et gyldigt databibliotek til OmniFind Enterprise Edition eller vælge ny installation."},
        {"install.validation.file.not.found", "Installationsprogrammet kunne ikke finde filen {0}, som skal være i en gyldig installation.\nFor at fortsætte skal du angive et gyldigt databibliotek til OmniFind Enterprise Edition eller vælge ny installation."},
        {"install.validation.install.root.not.found", "Installationsprogrammet kunne ikke finde installationsbiblioteket {0}, der er angivet i konfigurationsfilen {1}.\n For at fortsætte skal du angive et gyldigt databibliotek til OmniFind Enterprise Edition. "},
        {"install.selection.of.not.found", "OmniFind Enterprise Edition er ikke fundet. Vælg at installere en ny version."},
        {"install.selection.of.found", "Der er fundet en eksisterende version af OmniFind Enterprise Edition. Vælg at opgradere."},
        {"install.selection.new", "Installér en ny version af OmniFind Enterprise Edition"},
        {"install.selection.existing", "Opgradér til en ny version af OmniFind Enterprise Edition"},
        {"install.selection.existing.data.directory", "Angiv databiblioteket til den eksisterende installation. "},

		// Reboot
		{"reboot.desc", "Du skal genstarte serveren, før du installerer OmniFind Enterprise Edition igen."},
		{"reboot.leave.cd", "Installationsprogrammet starter igen, når du har genstartet serveren. Hvis du installerer fra en cd, skal du ikke tage cd''en ud, før serveren er blevet genstartet. "},

		// uncatalog DB2
		{"uncatalog.db", "Fjerner katalogiseringen af databasealias {0}"},


		{"cmes.silent.only", "Installationen støttes kun i ikke-overvåget tilstand (svarfil)."},
		{"start.esadmin", "Starter OmniFind Enterprise Edition"},


		{"stop.windows.service", "Kontrollerer, at Windows-serviceprogrammer er stoppet. "},
		{"services.uid.password.was.desc", "Angiv bruger-id og kodeord til WebSphere Windows-faciliteter."},

		{"migrateMaxDocsForCollection.0",          "Beskedfiler for alle samlinger blev konverteret korrekt. "},
        {"migrateMaxDocsForCollection.1",          "Beskedfiler for alle samlinger blev ikke konverteret korrekt. Brug administrationskonsollen til at kontrollere beskedegenskaberne for alle samlinger. "},

		{"MigrateDLPassword.successful", "Kodeordet til Data Listener blev konverteret uden fejl."},
		{"MigrateDLPassword.MigrateError", "Der er opstået en eller flere fejl under konvertering af kodeordet til Data Listener. "},

        {"MigrateConfigurationFiles.successful", "Alle konfigurationsfiler er blevet konverteret korrekt. "},
        {"MigrateConfigurationFiles.MigrateError", "Der er opstået en eller flere fejl under konvertering af konfigurationsfiler. Du kan kontakte IBM Software Support og sende filen MigrateConfigurationFiles.txt, som indeholder oplysninger om fejlene. "},

        {"MigrateHTMLMetaDataConfigFile.successful", "Alle samlings-metatag.txt-filer er blevet konverteret korrekt. "},

        {"RepackageArchives.successful",   "Java-arkivfilerne er ompakket korrekt med en kopi af filen es.cfg. "},
        {"RepackageArchives.error",   "Der er opstået en eller flere fejl under ompakning af Java-arkivfilerne. Kontakt IBM Software Support for at få hjælp til manuelt at kopiere filen es.cfg til de distribuerede forekomster af søgeminiportalen og søgeapplikationen."},

		{"ce.warn.migrate", "IBM Websphere Information Integrator Content Edition Version {0} er installeret. <br><br>Du kan manuelt opgradere til en nyere version."},

		{"prereq.install.success", "Den nødvendige software \"{0}\" er installeret. "},
		{"prereq.install.failed",  "Den nødvendige software \"{0}\" blev ikke installeret."},

		{"dirctory.shuold.be.empty", "Biblioteket skal være tomt, før du starter installationsprogrammet."},

	};

  /**
   * Returns the table that ListResourceBundle reads to build its lookup map; that read happens on
   * the first key access, not at construction. For example, getString("PORT_ERROR") returns text
   * ending in "mellem {0} og 65535.", and MessageFormat.format of it with argument 80 gives "...
   * mellem 80 og 65535." Placeholders are matched by number, not by position. "partition.existing"
   * puts {1} before {0}, so the arguments ("C:", 500) yield "Der er 500 MB ledigt på afsnittet
   * C:". MessageFormat also turns each doubled apostrophe, as in "Bruger-id''en", into one; text
   * displayed without it keeps both.
   */
  public Object[][] getContents() {
      // The static array itself is handed back, so every instance of this class returns the same
      // rows. Many values begin with a message identifier that is part of the text and is
      // displayed with it. Some values carry HTML tags such as <br>, while others use \n newlines.
      // Which form renders as a line break depends on the component that displays the key, not on
      // this table, so an edited value should keep the form it already uses.
      return contents;
  }

}
