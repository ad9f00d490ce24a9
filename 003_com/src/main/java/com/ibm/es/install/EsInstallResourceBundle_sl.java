/*
 * Supplies the Slovene texts for the installer's messages, labels and status lines, kept as key
 * and text rows in one static array. Because the class extends ListResourceBundle, the platform
 * reads that array through getContents and answers each key lookup from it. The "_sl" suffix lets
 * ResourceBundle.getBundle choose this class for the Slovene locale, so keys missing here fall
 * back to the parent bundle. Many texts carry placeholders such as {0} that the caller fills in.
 * Where a key appears twice, as "installed", "Log.Location" and "FENCED_NEW_USER_DESC" do,
 * ListResourceBundle stores the rows in order, so the later row's text is the one returned.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the install code with its messages for normal process and exceptions in
 * Slovene.
 */
public class EsInstallResourceBundle_sl extends ListResourceBundle {
    /**
     * COPYRIGHT
     */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2"
            + " (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005."
            + "  The source code for this program is not published or"
            + " otherwise divested of its trade secrets, irrespective of what has"
            + " been deposited with the U.S. Copyright Office.";

    /**
     * The constructor.
     */
    public EsInstallResourceBundle_sl() {
        // ResourceBundle.getBundle builds a class-based bundle by reflection, which needs a public
        // class with a public no-argument constructor. If this constructor were removed or made
        // non-public, the Slovene lookup would fail to load this class and would fall back to a
        // less specific bundle. The superclass constructor sets up no data here. The key and text
        // pairs are only read later, through getContents, the first time a key is looked up.
        super();
    }

    /**
     * The key and message pairs of this bundle.
     */
    static final Object[][] contents = {
            /*
             * Generic errors for the silentInstall.rsp file.
             */
            {"silent.install.error", "FFQK0001E V odzivni datoteki je napaka. Vrednost {0} je nastavljena na {1}, morala bi pa biti nastavljena na {2}."},
            {"silent.install.error.field", "FFQK0002E V odzivni datoteki je napaka. Vrednost {0} je vrnila napako."},
            {"silent.install.error.true.false", "FFQK0003E V odzivni datoteki je napaka. Vrednost {0} je nastavljena na {1}, morala bi pa biti nastavljena na {2} ali {3}."},
            /*
             * Errors found during validation of the values entered.
             */
            {"PORT_ERROR", "FFQK0004E Vnesite \u0161tevilko neuporabljenih vrat med {0} in 65535."},
            {"HOSTNAME_EMPTY", "FFQK0005E Vnesite gostiteljsko ime."},
            {"IP.127.0.0.1", "FFQK0006E Gostiteljsko ime, ki ste ga vnesli, ka\u017ee na naslov IP lokalnega gostitelja 127.0.0.1.\n\nVnesite gostiteljsko ime, ki ka\u017ee na naslov IP nelokalnega gostitelja."},
            {"IP.127.0.0.1.SHORTNAME", "FFQK0007E Gostiteljsko ime, ki ste ga vnesli, ima kratko ime, ki ka\u017ee na naslov IP lokalnega gostitelja 127.0.0.1.\n\nPopravite konfiguracijo sistema in zagotovite, da bosta dolgo in kratko ime kazala na omre\u017eni naslov IP."},
            {"IP.ERROR", "FFQK0008E Med poskusom preverjanja veljavnosti naslova IP, povezanega z imenom tega gostitelja, je pri\u0161lo do napake.  Vrnjeni naslov IP je {0}."},
            {"USERNAME_EMPTY", "FFQK0009E Vnesite veljaven ID uporabnika."},
            {"USERNAME_TOO_LONG", "FFQK0010E ID uporabnika ne sme biti sestavljen iz ve\u010d kot {0} znakov."},
            {"USERNAME_INVALID_CHAR_UNIX", "FFQK0011E ID uporabnika se mora za\u010deti z abecednim znakom."},
            {"USERNAME_INVALID_CHAR_WIN", "FFQK0012E ID uporabnika lahko vsebuje \u010drkovno-\u0161tevilske znake in naslednje posebne znake: @, #, $ in _."},
            {"USERNAME_INVALID_CHAR", "FFQK0013E ID uporabnika lahko vsebuje \u010drkovno-\u0161tevilske znake in naslednje posebne znake: @, #, $ in _."},
            {"USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E ID uporabnika se ne sme za\u010deti s pod\u010drtajem (_)."},
            {"USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E ID uporabnika se ne sme kon\u010dati z dolarskim znakom ($)."},
            {"USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Naslednje besede so rezervirane: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Podajte druga\u010den ID uporabnika."},
            {"USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E ID uporabnika se ne sme za\u010deti s \u010drkami SQL, IBM ali SYS."},
            {"USERNAME_ETC_PASSWD_MISSING", "FFQK0018E Veljavnosti ID-ja uporabnika ni bilo mogo\u010de preveriti. Datoteka /etc/passwd ne obstaja."},
            {"USERNAME_DOES_NOT_EXIST", "FFQK0019E ID uporabnika, ki ste ga podali, ne obstaja v sistemu. Podajte obstoje\u010di ID uporabnika ali pa ozna\u010dite potrditveno polje, s katerim izberete, da bo ID uporabnika izdelal namestitveni program."},
            {"USERNAME_ALREADY_EXISTS", "FFQK0020E ID uporabnika, ki ste ga podali, \u017ee obstaja v sistemu. Za izdelavo novega uporabnika odstranite kljukico iz potrditvenega polja ali pa podajte unikatni ID uporabnika."},
            {"PASSWORD_INCORRECT", "FFQK0021E Nepravilen ID uporabnika ali geslo."},
            {"PASSWORD_CONFIRM_EMPTY", "FFQK0022E Geslo morate vnesti v polje Potrditev gesla."},
            {"PASSWORD_NOT_MATCH", "FFQK0023E Gesli se nista ujemali."},
            {"PATH_IS_SYMBOLIC_LINK", "FFQK0024E Imenik, ki ste ga vnesli, je simboli\u010dna povezava.  Namestitveni program ne more izvesti pravilne namestitve v simboli\u010dno povezan imenik. Imenik znova vnesite."},
            {"PATH_INVALID", "FFQK0025E Vnesite veljaven imenik."},
            {"GROUP_NAME_MISSING", "FFQK0026E Vnesite ime skupine."},
            {"GROUP_NAME_TOO_LONG", "FFQK0027E Ime skupine ne sme biti sestavljeno iz ve\u010d kot {0} znakov."},
            {"Input.error", "FFQK0028E Podati morate vrednost."},
            {"USER_PRIVILEGE_INCORRECT", "Pomanjkljiva pooblastila za dostop."},
            {"USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Za namestitev izdaje IBM WebSphere Information Integrator OmniFind Edition je potrebno pooblastilo skrbnika ali korenskega uporabnika.<br<br>Za pridobitev ustreznega dostopa se obrnite na skrbnika sistema, nato pa znova za\u017eenite \u010darovnika za namestitev."},
            {"INCOMPATIBLE_DB2_FOUND", "Nepodprt izdelek DB2 Universal Database."},
            {"INCOMPATIBLE_DB2_FOUND_MSG", "FFQK0030W V sistemu je bila najdena nepodprta izdaja ali razli\u010dica izdelka DB2 Universal Database. Preden namestite izdajo WebSphere Information Integrator OmniFind Edition, priporo\u010damo, da nepodprto izdajo ali razli\u010dico izdelka DB2 Universal Database nadgradite ali preselite v podprto izdajo ali razli\u010dico.<br><br>Seznam podprtih izdaj in razli\u010dic DB2 Universal Database boste na\u0161li v <i>namestitvenih zahtevah za izdajo WebSphere Information Integrator OmniFind Edition</i>."},
            {"INCOMPATIBLE_WAS_FOUND", "Nepodprt izdelek WebSphere Application Server."},
            {"INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W V sistemu je bila najdena nepodprta izdaja ali razli\u010dica izdelka WebSphere Application Server. Preden namestite izdajo WebSphere Information Integrator OmniFind Edition, priporo\u010damo,  da nepodprto izdajo ali razli\u010dico izdelka WebSphere Application Server nadgradite ali  preselite v podprto izdajo ali razli\u010dico.<br><br>Seznam podprtih izdaj in razli\u010dic izdelka WebSphere Application Server boste na\u0161li v <i>namestitvenih zahtevah za izdajo WebSphere Information Integrator OmniFind Edition</i>."},
            {"INSTALL.ALREADY.RUNNING", "FFQK0032E Trenutni postopek name\u0161\u010danja izdaje WebSphere Information Integrator OmniFind Edition se \u017ee izvaja v sistemu.<br>Pred zagonom novega postopka name\u0161\u010danje dokon\u010dajte obstoje\u010dega.<br>\u010ce se prej\u0161nji postopek name\u0161\u010danja ni pravilno kon\u010dal, zbri\u0161ite datoteko {0} in postopek name\u0161\u010danja ponovite."},
            {"PORT.IN.USE", "FFQK0033W Podana vrata {0} so v uporabi.  Uporaba iste \u0161tevilke vrat za ve\u010d procesov povzro\u010di te\u017eave.  Ali \u017eelite spremeniti \u0161tevilko vrat?"},
            {"fp.invalid.existing.installation.desc", "Informacij o prej\u0161njem postopku name\u0161\u010danja ni mogo\u010de najti."},
            {"fp.invalid.existing.installation", "FFQK0034I Postopek name\u0161\u010danja ne more najti informacij iz prej\u0161njega postopka name\u0161\u010danja.<BR><BR>Znova podajte namestitvene informacije z vrednostmi, ki so bile uporabljene v za\u010detnem postopku name\u0161\u010danja."},
            {"fp.already.installed", "FFQK0035W Namestitveni program je odkril, da je bil ta popravek \u017ee uporabljen v postopku name\u0161\u010danja v {0}."},
            {"fp.already.installed.desc", "Odkrit je bil predhodno name\u0161\u010den paket popravkov."},
            {"version.already.installed.desc", "Odkrita je bila predhodno name\u0161\u010dena namestitev."},
            {"popup.existing.db.title", "Najdena je bila obstoje\u010da baza podatkov."},
            {"popup.existing.db.prompt", "FFQK0036E Baza podatkov z imenom, ki ste ga vnesli, \u017ee obstaja.\n\nPritisnite gumb Zamenjaj in to bazo podatkov zbri\u0161ite in znova izdelajte.\n\u010ce \u017eelite uporabiti obstoje\u010do bazo podatkov, pritisnite gumb Ohrani. \n\u010ce \u017eelite spremeniti ime baze podatkov, pritisnite gumb Spremeni."},
            {"popup.db2.connection.error.title", "Te\u017eava pri povezovanju z DB2."},
            {"popup.db2.connection.error", "FFQK0037E Pri dolo\u010danju, ali baza podatkov {0} \u017ee obstaja, je pri\u0161lo do napake."},
            {"userIdPw.error", "FFQK0038E Med izdelovanjem uporabnika je pri\u0161lo do naslednje napake: \n\n{0} \n\nPred nadaljevanjem naredite ustrezne popravke, da omogo\u010dite izdelavo uporabnika, ali pa uporabnika izdelajte ro\u010dno."},
            {"userId.creation.error", "FFQK0039E ID-ja uporabnika, ki ste ga vnesli, ni bilo mogo\u010de izdelati.\n\nPreden nadaljujete s postopkom name\u0161\u010danja, ID uporabnika izdelajte ro\u010dno."},
            {"EJPI0007E", "FFQK0040W Trenutni operacijski sistem {0} ni iste ravni kot predpogojni operacijski sistem {1}.\nPriporo\u010damo, da je operacijski sistem iste predpogojne ravni."},
            {"DB_NAME_INVALID", "FFQK0040E Ime baze podatkov ne sme vsebovati znakov @, # ali $."},
            {"DB_NAME_TOO_LONG", "FFQK0041E Ime baze podatkov mora vsebovati vsaj en znak in najve\u010d osem znakov."},
            {"ES_SUMMARY_SUCCESS", "FFQK0042I Postopek name\u0161\u010danja izdaje IBM WebSphere Information Integrator OmniFind Edition se je uspe\u0161no kon\u010dal. "},
            {"ES_SUMMARY_FAILURE", "FFQK0043E Namestitev ene ali ve\u010d komponent izdaje IBM WebSphere Information Integrator OmniFind Edition ni uspela. "},
            {"Input.error.by.field", "FFQK0044E V polju {0} morate podati vrednost."},
            {"PATH_INVALID.by.field", "FFQK0045E Vnesite veljaven imenik za {0}."},
            {"PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Datoteka ali imenik z imenom {0} \u017ee obstaja. Pred nadaljevanjem vnesite ime imenika, ki \u0161e ne obstaja."},
            {"UMASK.PROBLEM", "FFQK0050E Odstranitev maske za ta ra\u010dunalnik je nastavljena na {0}, kar ima lahko za posledico neuspe\u0161en postopek name\u0161\u010danja. Prekli\u010dite postopek name\u0161\u010danja in pred za\u010detkom name\u0161\u010danja nastavite odstranitev maske na {1}."},
            {"version.already.installed", "FFQK0051W Namestitveni program je odkril, da je namestitev WebSphere Information Integrator OmniFind Edition trenutno razli\u010dice {0}."},
            {"no.need.to.install", "Tega paketa popravkov ni potrebno znova namestiti."},
            /*
             * SilentInstall advisory text for "rsp" files.
             */
            {"RSP_LICENSE_DESC", "Licenca za WebSphere Information Integrator OmniFind Edition je vklju\u010dena v namestitveni paket, lahko pa jo dobite tudi pri IBM-u.  \n"
                    + "S TEM, KO PROGRAM PRESNAMETE, NAMESTITE, PREKOPIRATE, DOSTOPITE DO NJEGA ALI GA UPORABLJATE, SE STRINJATE S POGOJI TE POGODBE. "
                    + "\u010cE SPREJMETE TE POGOJE V IMENU DRUGE OSEBE, PODJETJA ALI DRUGE PRAVNE ENOTE, JAM\u010cITE, DA IMATE POOBLASTILO ZA POVEZAVO "
                    + "TE OSEBE, PODJETJA ALI PRAVNE ENOTE S TEMI POGOJI. \u010cE SE S TEMI POGOJI NE STRINJATE, PROGRAMA NE PRESNEMITE, NAMESTITE, PREKOPIRAJTE, NE DOSTOPITE DO NJEGA ALI GA NE UPORABITE. "
                    + "PROGRAM IN CERTIFIKAT TAKOJ VRNITE STRANKI, PRI KATERI STE GA DOBILI, DA VAM BO VRNILA PLA\u010cANI ZNESEK. \u010cE STE PROGRAM PRESNELI, SE OBRNITE NA STRANKO, PRI KATERI STE GA DOBILI."},
            {"RSP_TWO_RADIO_OPTIONS", "Dve mo\u017enosti je potrebno dokon\u010dati.\nEna mora imeti vrednost {0}, druga pa {1}."},
            {"RSP_VALID_VALUES", "Edine veljavne vrednosti za to polje so: \n{0}."},
            {"RSP_DO_NOT_MODIFY", "Teh vrednosti ne spreminjajte."},
            {"RSP_NEW_INSTALL_ONLY", "Ta odzivna datoteka se uporablja samo pri novih namestitvah. \nProsimo, da za nadgraditev obstoje\u010de namestitve pregledate odzivne datoteke, specifi\u010dne za selitev."},
            {"RSP_EXISTING_INSTALL_ONLY", "Ta odzivna datoteka se uporablja samo pri obstoje\u010dih namestitvah.  \n"
                    + "V primeru, da izdelek ni name\u0161\u010den na tem ra\u010dunalniku, prosimo, da pregledate odzivne datoteke, specifi\u010dne za novo namestitev."},
            {"RSP_REMOTE_DB_DESC", "Podatke lahko shranite v lokalni namestitvi DB2 (priporo\u010deno) ali v oddaljeni namestitvi DB2."},
            {"RSP_CREATE_UID_OPTIONS", "Izberite, ali boste uporabili obstoje\u010di ID uporabnika ali pa pustili, da bo postopek name\u0161\u010danja izdelal nov ID uporabnika na tem ra\u010dunalniku."},
            {"RSP_CURRENT_HOST_DESC", "Vpi\u0161ite celotno gostiteljsko ime za ta ra\u010dunalnik."},
            {"RSP_CURRENT_PORT_DESC", "Vpi\u0161ite vrata, ki bodo uporabljena za komuniciranje tega ra\u010dunalnika. \n"
                    + "Privzetek za to vrednost je \"6002\"."},
            {"RSP_DB2_LOCATION_DESC", "Ta vrednost je potrebna samo, \u010de v tem postopku name\u0161\u010date DB2 Universal Database."},
            {"RSP_DB2_RTCL_LOCATION_DESC", "Ta vrednost je potrebna samo, \u010de v tem postopku name\u0161\u010date odjemalca izvajalnega okolja DB2 Universal Database."},
            {"PRODUCT_DISPLAY_NAME", "WebSphere Information Integrator OmniFind Edition"},
            {"product.longname", "WebSphere Information Integrator OmniFind Edition"},
            {"product.shortname", "WebSphere II OmniFind Edition"},
            {"to.be.installed", "{0}: za namestitev"},
            {"verify.data.dir", "Preverite podatkovni imenik za {0}."},
            {"installed", "{0}: name\u0161\u010den"},
            {"installing", "{0}: name\u0161\u010danje"},
            {"install.option.single.displayname", "Samostojni stre\u017enik"},
            {"install.option.single.description", "V tej konfiguraciji deluje stre\u017enik kot stre\u017enik pajek, indeksni stre\u017enik in stre\u017enik za iskanje. To mo\u017enost izberite, \u010de \u017eelite namestiti programsko opremo za en stre\u017enik."},
            {"install.option.multi.displayname", "Ve\u010d stre\u017enikov"},
            {"install.option.multi.description", "V tej konfiguraciji namestite stre\u017enik pajek, indeksni stre\u017enik in dva stre\u017enika za iskanje. To mo\u017enost izberite, \u010de \u017eelite namestiti programsko opremo za enega od \u0161tirih stre\u017enikov v tej konfiguraciji."},
            /*
             * Messages about installed products or to-be-installed.
             */
            {"install.product.name.http", "IBM HTTP Server razli\u010dice {0}"},
            {"install.product.name.was", "IBM WebSphere Application Server razli\u010dice {0}"},
            {"install.product.name.wasnd", "IBM WebSphere Application Server Deployment Manager razli\u010dice {0}"},
            {"install.product.name.db2", "Name\u0161\u010danje IBM DB2 Universal Database razli\u010dice {0}"},
            {"install.product.name.db2.client", "Name\u0161\u010danje odjemalca izvajalnega okolja IBM DB2 Universal Database razli\u010dice {0}"},
            {"install.product.name.ic", "Informacijski center WebSphere Information Integrator razli\u010dice {0}"},
            {"install.product.name.ce", "Spojniki WebSphere Information Integrator Content Edition, razli\u010dica {0}"},
            {"installation.info", "Namestitvene informacije"},
            {"installation.size", "Namestitvena velikost {0} Mb"},
            {"true", "Izbrano"},
            {"false", "Neizbrano"},
            {"installation.value", "Vrednost"},
            {"partition.required", "Za namestitveni program je potrebno {0} Mb na particiji {1}."},
            {"partition.existing", "Na particiji {0} je na voljo {1} Mb."},
            {"partition.space.required", "Zahteve po prostoru za namestitev po particijah"},
            /*
             * Popup Option Chooser - "What to do" w/ existing acct, db, etc.
             */
            {"popup.option.change", "Spremeni"},
            {"popup.option.keep", "Ohrani"},
            {"popup.option.replace", "Zamenjaj"},
            /*
             * Installation Summary and Confirmation names.
             */
            {"products.installed", "Informacije o izdelkih"},
            {"features.installed", "Informacije o komponentah"},
            {"feature.documentation.name", "Dokumentacija"},
            {"feature.infocenter.name", "Informacijski center"},
            {"feature.crawler.name", "Stre\u017enik pajek"},
            {"feature.controllerIndexer.name", "Indeksni stre\u017enik"},
            {"feature.searchServer.name", "Stre\u017enik za iskanje"},
            {"index.server.installed.last", "Indeksni stre\u017enik (name\u0161\u010den nazadnje)"},
            {"searchServer.name", "Stre\u017enik za iskanje {0}"},
            /*
             * Installation summary results
             */
            {"summary.button.title", "Rezultati bodo prikazani za izbrane dele namestitve."},
            {"tab.title.omnifind.install", "Prikaz rezultatov name\u0161\u010danja WebSphere Information Integrator OmniFind Edition"},
            {"tab.title.deployment", "Prikaz rezultatov razvitja datotek EAR v WebSphere"},
            {"tab.title.existing.db.used", "Uporabljena bo obstoje\u010da baza podatkov."},
            {"tab.title.db.created", "Prikaz rezultatov izdelave in poselitve baze podatkov DB2"},
            {"tab.title.db.cataloged", "Prikaz rezultatov katalogiziranja oddaljene baze podatkov DB2"},
            {"tab.title.db2.installed", "Prikaz rezultatov name\u0161\u010danja DB2 UDB"},
            {"tab.title.db2.client.installed", "Prikaz rezultatov name\u0161\u010danja odjemalca izvajalnega okolja DB2"},
            {"tab.title.db2.ii.ic.installed", "Prikaz rezultatov name\u0161\u010danja Informacijskega centra za WebSphere Information Integrator"},
            {"tab.title.ii.ce.installed", "Prikaz rezultatov name\u0161\u010danja spojnikov WebSphere Information Integrator Content Edition"},
            {"tab.title.was.installed", "Prikaz rezultatov name\u0161\u010danja stre\u017enika aplikacij WebSphere"},
            {"tab.title.ihs.installed", "Prikaz rezultatov name\u0161\u010danja stre\u017enika IBM HTTP"},
            {"tab.title.was.plugin.installed", "Prikaz rezultatov name\u0161\u010danja vti\u010dnika za stre\u017enik aplikacij WebSphere"},
            {"tab.title.wasnd.installed", "Prikaz rezultatov name\u0161\u010danja upravljalnika razvitja stre\u017enika aplikacij WebSphere"},
            /*
             * Installation wizard panel text
             */
            {"panel.display.defaults.instructions", "Za namestitev so definirane naslednje vrednosti."},
            {"panel.display.defaults.next.button.instructions", "\u010ce \u017eelite te vrednosti spremeniti, kliknite Naprej."},
            {"panel.display.defaults.next.button.instructions.2", "Za za\u010detek postopka name\u0161\u010danja kliknite Naprej."},
            {"panel.display.defaults.install.button.instructions", "Za za\u010detek name\u0161\u010danja kliknite Namesti."},
            {"panel.display.defaults.button.title", "Namesti"},
            {"panel.host.info.description", "Vpi\u0161ite gostiteljsko ime in vrata za {0}."},
            {"panel.crawler.hostname", "Gostiteljsko ime pajka"},
            {"panel.crawler.port", "Vrata stre\u017enika pajka"},
            {"panel.controller.port", "Vrata indeksnega stre\u017enika"},
            {"panel.controller.hostname", "Gostiteljsko ime indeksnega stre\u017enika"},
            {"panel.singlenode.info.description", "Vpi\u0161ite gostiteljsko ime in vrata za ta stre\u017enik."},
            {"panel.searchserver.port", "Vrata stre\u017enika za iskanje"},
            {"panel.searchserver.hostname", "Gostiteljsko ime stre\u017enika za iskanje"},
            {"generic.install.directory", "Namestitveni imenik"},
            {"panel.generic.hostname", "Gostiteljsko ime"},
            {"panel.generic.port", "Vrata"},
            {"panel.ccl.port", "Komunikacijska vrata"},
            {"panel.http.server.port", "Vrata za stre\u017enik HTTP"},
            {"panel.http.admin.port", "Vrata za upravljanje HTTP"},
            /*
             * Process flow/status messages while installation progresses
             */
            {"install.catalog.db", "Katalogiziranje baze podatkov"},
            {"install.create.db", "Izdelovanje baze podatkov"},
            {"install.chown", "Spreminjanje lastni\u0161tva datoteke"},
            {"install.encrypt", "\u0160ifriranje pomembnih informacij"},
            {"install.encrypt.success", "\u0160ifriranje pomembnih informacij je uspelo."},
            {"install.encrypt.failure", "\u0160ifriranje pomembnih informacij ni uspelo."},
            {"install.config.system", "Konfiguriranje sistema"},
            {"install.config.addnode", "Uveljavljanje stre\u017eni\u0161kih informacij"},
            {"install.config.addnode.controller", "Uveljavljanje stre\u017eni\u0161kih informacij za indeksni stre\u017enik"},
            {"install.config.addnode.crawler", "Uveljavljanje stre\u017eni\u0161kih informacij za stre\u017enik pajek"},
            {"install.config.addnode.ss1", "Uveljavljanje stre\u017eni\u0161kih informacij za prvi stre\u017enik za iskanje"},
            {"install.config.addnode.ss2", "Uveljavljanje stre\u017eni\u0161kih informacij za drugi stre\u017enik za iskanje"},
            {"install.deploy.ear", "Razvijanje datoteke {0} na stre\u017eniku WebSphere Application Server"},
            {"panel.userIdPw.description", "Vpi\u0161ite uporabni\u0161ke informacije za skrbnika iskanja v podjetju, ki jih \u017eelite uporabljati za WebSphere Information Integrator OmniFind Edition. \u010ce izdajo WebSphere Information Integrator OmniFind Edition name\u0161\u010date na ve\u010d stre\u017enikov, morata biti ID uporabnika in geslo na vseh stre\u017enikih enaka."},
            {"panel.userIdPw.userId", "ID uporabnika"},
            {"panel.userIdPw.password", "Geslo"},
            {"panel.userIdPw.confirm", "Potrditev gesla"},
            {"panel.please.wait", "Prosimo, po\u010dakajte na zagon namestitvenega programa."},
            {"panel.db2UdbInfo.description", "Vpi\u0161ite ime baze podatkov, ime primerka in pot do prostora tabel za bazo podatkov DB2, v kateri bodo shranjeni dokumenti pajka in drugi podatki pajka."},
            {"panel.db2UdbInfo.dbname", "Ime baze podatkov"},
            {"panel.db2UdbInfo.dbname.remote", "Ime baze podatkov na stre\u017eniku pajku"},
            {"panel.db2UdbInfo.db.local.alias", "Vzdevek baze podatkov na tem stre\u017eniku"},
            {"panel.db2UdbInfo.instance", "Ime primerka"},
            {"panel.db2UdbInfo.tableSpace", "Pot do prostora tabel"},
            {"panel.db2UdbInfo.sysAdmGrpId", "ID skupine za upravljanje sistema DB2"},
            {"panel.db2UserIdPw.dasUserId", "ID uporabnika DAS"},
            {"panel.db2UserIdPw.instanceUserId", "ID uporabnika primerka"},
            {"panel.db2UserIdPw.fencedUserId", "Za\u0161\u010diteni ID uporabnika"},
            {"panel.db2ClientInfo.description", "Informacije, potrebne za katalogiziranje baze podatkov na stre\u017eniku pajku"},
            {"panel.db2ClientInfo.remotePort", "Vrata"},
            {"panel.destinations.description", "Vnesite celotno pot vsakega imenika izdaje WebSphere Information Integrator OmniFind Edition."},
            {"panel.destinations.esInstallDirectory", "Namestitveni imenik"},
            {"panel.destinations.esConfigDirectory", "Podatkovni imenik"},
            {"panel.destinations.details", "V namestitvenem imeniku so shranjene sistemske datoteke, ki se obi\u010dajno ne spreminjajo.\n"
                    + "V podatkovnem imeniku so shranjene datoteke, ki jih neprestano popravljajo pajki, indeksi in iskanja."},
            {"file.too.large", "Datoteka {0} je bila prevelika za prikaz. Prosimo, da za dodatne informacije pregledate to datoteko."},
            {"WAS.Directories.WAS", "Stre\u017enik WebSphere Application Server bo name\u0161\u010den v naslednji imenik. \u010ce \u017eelite izvesti namestitev "
                    + "v drug imenik, vnesite njegovo mesto."},
            {"WAS.Directories.IHS", "Podajte informacije za stre\u017enik IBM HTTP Server."},
            {"WAS.Node.WAS6", "Vnesite ime vozli\u0161\u010da, ki ga je izdelal vti\u010dnik WebSphere za ta primerek "
                    + "stre\u017enika aplikacij WebSphere. \u010ce ste namestili WebSphere in vti\u010dnik za WebSphere s privzetimi nastavitvami, tega polja ni potrebno spremeniti."},
            {"WAS.Node", "Vnesite ime vozli\u0161\u010da za ta primerek stre\u017enika WebSphere Application Server. "
                    + "Ime vozli\u0161\u010da se uporablja za upravljanje in mora biti unikatno v svoji skupini vozli\u0161\u010d (celici)."},
            {"WAS.Host", "Vnesite gostiteljsko ime za to namestitev stre\u017enika WebSphere Application Server. "
                    + "Uporabite celotno ime DNS, kratko ime DNS ali naslov IP za ta ra\u010dunalnik."},
            {"WAS.Node.Host", "Gostiteljsko ime ali naslov IP"},

            {"WAS.Service.Title", "Za izvajanje naslednjih storitev stre\u017enika WebSphere Application Server lahko uporabite "
                    + "storitve Windows. Z uporabo storitev Windows lahko storitve za\u017eenete in zaustavite ter konfigurirate zagonske in obnovitvene naloge."},
            {"WAS.Service.Choice", "Za\u017eeni stre\u017enik WebSphere Application Server kot storitev"},
            {"WASND.Service.Choice", "Za\u017eeni omre\u017eno razvitje stre\u017enika WebSphere Application Server kot storitev"},
            {"IHS.Service.Choice", "Za\u017eeni stre\u017enik IBM HTTP Server kot storitev"},
            {"WAS.Service.User", "ID uporabnika za prijavo v sistem"},
            {"WAS.Service.Password", "Geslo"},
            {"federate.node", "Zdru\u017eevanje vozli\u0161\u010da"},
            {"start.node", "Zaganjanje vozli\u0161\u010da"},
            {"read.license", "Prosimo, da natan\u010dno preberete naslednjo licen\u010dno pogodbo."},
            // component prerequisite software text string resources.
            {"required.software.title", "Potrebna programska oprema"},
            {"required.software.error", "Pri\u0161lo je do napake. Trenutno ni mogo\u010de prikazati potrebne programske opreme. "
                    + "Ro\u010dno preverite, ali je name\u0161\u010dena pravilna razli\u010dica vse predpogojne programske opreme."},
            {"acceptable.version.title", "Sprejemljiva(e) razli\u010dica(e)"},
            {"required.software.desc", "Namestitveni program bo preveril, ali obstaja na va\u0161em ra\u010dunalniku naslednja programska oprema:"},
            {"required.software.results.desc", "Rezultati preverjanja predpogojne programske opreme v namestitvenem programu"},
            {"press.next.results", "Za prikaz rezultatov pritisnite Naprej."},
            {"scan.results.title", "Rezultati preverjanja"},
            {"incompatible", "Nezdru\u017eljiva razli\u010dica"},
            {"installed", "Name\u0161\u010dena"},
            {"not.found", "Ni bila najdena"},
            {"yes", "Da"},
            {"no", "Ne"},
            {"scan.results.incompatible", "\u010ce imate nezdru\u017eljivo razli\u010dico predpogojnih izdelkov, morate te izdelke namestiti sami.  \u010ce \u017eelite zaustaviti namestitveni program in namestiti predpogojne izdelke, pritisnite Prekli\u010di."},
            {"scan.results.compatible", "Za zdru\u017eljive izdelke ni potrebno nobeno dejanje. Za nadaljevanje pritisnite Naprej."},
            {"scan.results.not.found", "Enega ali ve\u010d predpogojnih izdelkov ni bilo mogo\u010de najti v sistemu. "
                    + "Namestitveni program vas bo pozval, da podate mesto teh izdelkov in jih po potrebi namestite."},
            // Info Center Option panel
            {"info.center.option.title", "Mo\u017enost Informacijskega centra"},
            {"info.center.option.desc", "Informacijski center WebSphere Information Integrator vsebuje teme o uporabi izdelka v obliki HTML in PDF. "
                    + "Dokumenti v formatu PDF in informacije Javadoc so s tem izdelkom podani samodejno. Za prikaz dokumentacije v obliki HTML lahko Informacijski center "
                    + "WebSphere Information Integrator tudi namestite."},
            {"info.center.option.ibm.site.msg", "\u010ce Informacijski center WebSphere Information Integrator ni name\u0161\u010den, bo poskusil izdelek dostopiti "
                    + "do sporo\u010dil pomo\u010di na www.ibm.com."},
            /*
             * Process flow/status messages while installation progresses
             */
            {"generating.plugin", "Ustvarjanje vti\u010dnika"},
            {"IHS.start", "Zaganjanje stre\u017enika IBM HTTP"},
            {"IHS.stop", "Zaustavljanje stre\u017enika IBM HTTP"},
            {"undeploy.ear", "Odstranjevanje razvitja {0} s stre\u017enika WebSphere Application Server"},
            {"stop.esadmin", "Zaustavljanje izdaje WebSphere Information Integrator OmniFind Edition"},
            {"WAS.start", "Zaganjanje stre\u017enika WebSphere Application Server"},
            {"WAS.stop", "Zaustavljanje stre\u017enika WebSphere Application Server"},
            {"WASND.start", "Zaganjanje upravljalnika WebSphere Application Server Deployment Manager"},
            {"WASND.stop", "Zaustavljanje upravljalnika WebSphere Application Server Deployment Manager"},
            {"WAS.Installing", "Name\u0161\u010danje stre\u017enika WebSphere Application Server"},
            {"WAS.manual.uninstall", "WebSphere Application Server morda ni bil popolnoma odstranjen.  Namestitev boste morda morali odstraniti ro\u010dno."},
            {"WAS.Plugin.Installing", "Name\u0161\u010danje vti\u010dnika za stre\u017enik aplikacij WebSphere"},
            {"IHS.Installing", "Name\u0161\u010danje stre\u017enika IBM HTTP Server"},
            {"IHS.Installing.Error", "Name\u0161\u010danje stre\u017enika IBM HTTP ni uspelo."},
            {"WASND.Installing", "Name\u0161\u010danje upravljalnika WebSphere Application Server Deployment Manager"},
            {"DB2.Installing", "Name\u0161\u010danje DB2 Universal Database"},
            {"DB2.client.Installing", "Name\u0161\u010danje odjemalca izvajalnega okolja IBM DB2 Universal Database"},
            {"WAS.Installing.Error", "Name\u0161\u010danje stre\u017enika WebSphere Application Server ni uspelo."},
            {"WASND.Installing.Error", "Omre\u017eno razvitje stre\u017enika WebSphere Application Server ni uspelo."},
            {"IC.Installing.Error", "Postopek name\u0161\u010danja Informacijskega centra WebSphere Information Integrator ni uspel."},
            {"IC.Installing", "Name\u0161\u010danje Informacijskega centra WebSphere Information Integrator"},
            {"IICE.Installing.Error", "Postopek name\u0161\u010danja spojnikov WebSphere Information Integrator Content Edition ni uspel."},
            {"IICE.Installing", "Name\u0161\u010danje izdaje WebSphere Information Integrator Content Edition"},
            {"IC.skip.installation", "Name\u0161\u010danje Informacijskega centra WebSphere Information Integrator"},
            {"IC.skip.warning", "\u010ce Informacijski center WebSphere Information Integrator ni name\u0161\u010den, poskusi dostopiti izdaja WebSphere Information Integrator OmniFind Edition do zaslonske pomo\u010di na www.ibm.com"},
            {"Installed.Location", "Izberite imenik obstoje\u010de namestitve ali vnesite nov imenik, da namestitvenemu programu omogo\u010dite namestiti {0}."},
            {"WAS.Installed.Location", "Namestitveni imenik WebSphere Application Server"},
            {"WAS.Plugin.name", "Vti\u010dnik za stre\u017enik WebSphere Application Server "},
            {"WAS.Plugin.Installed.Location", "Imenik vti\u010dnika za stre\u017enik aplikacij WebSphere"},
            {"WASND.Installed.Location", "Imenik omre\u017enega razvitja upravljalnika WebSphere Deployment Manager"},
            {"WAS.Security", "Za\u0161\u010dita stre\u017enika WebSphere Application Server je omogo\u010dena.  Vnesite naslednje informacije:"},
            {"WAS.Virtual.Host", "Privzeti_gostitelj navideznega gostitelja stre\u017enika WebSphere Application Server ni definiran. Namestitveni program "
                    + "se bo nadaljeval, vendar navidezni gostitelj ne bo konfiguriran. \u010ce \u017eelite konfigurirati navideznega gostitelja z namestitvenim programom, "
                    + "zaprite namestitveni program in konfigurirajte navideznega gostitelja z imenom privzeti_gostitelj, nato pa znova za\u017eenite namestitveni program."},
            {"WAS.Select.title", "Za izdajo WebSphere Information Integrator OmniFind Edition je potreben "
                    + "stre\u017enik WebSphere Application Server. Za nadaljevanje izberite eno od naslednjih mo\u017enosti."},
            {"WASND.Select.title", "Za izdajo WebSphere Information Integrator OmniFind Edition je potreben "
                    + "upravljalnik WebSphere Deployment Manager. Za nadaljevanje izberite eno od naslednjih mo\u017enosti."},
            {"WAS.Select.use", "Uporabi obstoje\u010do namestitev stre\u017enika WebSphere Application Server"},
            {"WASND.Select.use", "Uporabi obstoje\u010do namestitev upravljalnika WebSphere Deployment Manager"},
            {"WAS.Select.install", "Namesti stre\u017enik WebSphere Application Server"},
            {"WASND.Select.install", "Namesti upravljalnik WebSphere Deployment Manager"},
            {"existing.not.found", "Obstoje\u010da namestitev {0} ni bila najdena.  Med tem postopkom name\u0161\u010danja bo "
                    + "name\u0161\u010den {1}."},
            {"Admin.Validate.title", "Neveljaven ID uporabnika ali geslo"},
            {"EJPI0003E", "ID uporabnika ali geslo ni pravilno."},
            {"os.mismatch.warning", "Preverjanje predpogojev operacijskega sistema ni uspelo."},
            {"Log.Location", "Preglejte datoteko dnevnika {0}."},

            {"VerifyWAS.desp.title", "Preverjanje namestitve stre\u017enika WebSphere Application Server"},
            {"VerifyWAS.fail", "Postopek name\u0161\u010danja stre\u017enika WebSphere Application Server ni bil uspe\u0161no kon\u010dan. "
                    + "Znova za\u017eenite namestitveni program stre\u017enika WebSphere Application Server.  "
                    + "Za dodatne informacije preglejte datoteko dnevnika {0}."},
            {"VerifyIC.fail", "Postopek name\u0161\u010danja Informacijskega centra WebSphere Information Integrator ni bil uspe\u0161no kon\u010dan. "
                    + "Znova za\u017eenite namestitveni program Informacijskega centra WebSphere Information Integrator.  "
                    + "Za dodatne informacije preglejte datoteko dnevnika {0}."},
            {"Media.request", "Vstavite disk z oznako {0} in vpi\u0161ite njegovo mesto."},
            {"Media.directory", "Neveljavno mesto na disku."},
            {"Media.dir.invalid", "Neveljavno mesto na disku.  Vnesite ga znova."},
            {"Final.title", "Postopek name\u0161\u010danja je uspel."},
            {"Final.launch", "Za\u017eenite prve korake"},
            {"profileName", "Ime profila"},
            {"webSphereProfile", "Profil stre\u017enika WebSphere Application Server"},
            {"wasProfileDir", "Imenik profila stre\u017enika WebSphere Application Server"},
            {"wasndProfileDir", "Imenik profila upravljalnika WebSphere Deployment Manager"},
            {"webServerName", "Ime spletnega stre\u017enika"},
            {"webServerNodeName", "Ime vozli\u0161\u010da spletnega stre\u017enika"},
            {"Final.component.one", "Stre\u017enik WebSphere Application Server, raz\u0161iritve in potrebni popravki"},
            {"Preview.components", "Name\u0161\u010dene bodo naslednje komponente:"},
            {"HTTP.Type.IHS", "IBM HTTP Server"},
            {"Caption.CE.Location", "Namestitveni imenik izdaje WebSphere Information Integrator Content Edition"},
            {"Caption.IC.Location", "Namestitveni imenik Informacijskega centra WebSphere Information Integrator"},
            {"Caption.WAS.Plugin.Location", "Namestitveni imenik vti\u010dnika za stre\u017enik aplikacij WebSphere"},
            {"Caption.WAS.Location", "Namestitveni imenik stre\u017enika WebSphere Application Server"},
            {"Caption.WASND.Location", "Namestitveni imenik upravljalnika WebSphere Application Server Deployment Manager"},
            {"Caption.IHS.Location", "Namestitveni imenik stre\u017enika IBM HTTP Server"},
            {"Caption.Node.Name", "Ime vozli\u0161\u010da"},
            {"Caption.WAS.Hostname", "Stre\u017eni\u0161ko ime stre\u017enika aplikacij WebSphere"},
            {"Caption.WAS6.Hostname", "Stre\u017eni\u0161ko ime stre\u017enika aplikacij WebSphere; to stre\u017eni\u0161ko ime mora obstajati za vneseno ime vozli\u0161\u010da. \u010ce ste namestili WebSphere in vti\u010dnik za WebSphere s privzetimi nastavitvami, tega polja  ni potrebno spremeniti."},
            {"Caption.WAS.Existing", "Obstoje\u010di primerki stre\u017enika WebSphere Application Server"},
            {"Caption.WASND.Directory", "Imenik upravljalnika WebSphere Application Server Deployment Manager"},
            {"Caption.Media", "Mesto na disku"},
            {"FirstSteps.Description", "Z vadnico Prvi koraki lahko izvedete splo\u0161ne dejavnosti po kon\u010danem postopku name\u0161\u010danja in preverjanje namestitve.  "},
            {"StartServer.title", "Zaganjanje stre\u017enika WebSphere Application Server"},
            {"StartServerNode.title", "Zaganjanje vozli\u0161\u010da WebSphere Application Server"},
            {"StartServerNd.title", "Zaganjanje upravljalnika WebSphere Application Server Deployment Manager"},
            {"Simpletext.warning", "Opozorilo"},
            {"Simpletext.Error", "Napaka"},
            {"kernel.env.not.set", "V nekaterih primerih postopek name\u0161\u010danja na stre\u017eniku Red Hat Linux Advanced Server 3.0, "
                    + "ki uporablja razli\u010dico SMP, ne uspe. \n"
                    + "Priporo\u010damo, da izberete Prekli\u010di, za\u017eenete izvozni LD_ASSUME_KERNEL=2.4.19 in "
                    + "znova za\u017eenete postopek name\u0161\u010danja."},
            {"Verify.exit.message", "Stre\u017enik WebSphere Application Server ni bil uspe\u0161no name\u0161\u010den. Za dodatne informacije preglejte datoteko dnevnika {0}.  "
                    + "Namestitveni program se bo zdaj zaprl.  "},
            {"Verify.startserver", "Namestitveni program ni uspel zagnati stre\u017enika WebSphere Application Server. Pred nadaljevanjem "
                    + "stre\u017enik WebSphere Application Server za\u017eenite ro\u010dno. "
                    + "\u010ce se to sporo\u010dilo znova prika\u017ee, zaprite namestitveni program in ga znova za\u017eenite."},
            {"Log.Location", "Prijavljanje v {0}"},
            {"Install.finish", "Postopek name\u0161\u010danja je kon\u010dan.  Za zaklju\u010dek pritisnite gumb Dokon\u010daj."},
            {"Uninstall.finish", "Postopek odstranjevanja namestitve je kon\u010dan."},
            {"Uninstall.success", "Postopek odstranjevanja namestitve je uspel."},
            {"warning.process.may.be.hung", "Namestitveni program posku\u0161a namestiti {0}, kar je trajalo ve\u010d kot "
                    + "{1} minut.  Razen v primeru, da imate po\u010dasen ra\u010dunalnik, prekinite namestitveni postopek in preglejte dnevnik {2}. "},
            {"Firewall.error", "Pred namestitvijo morate onemogo\u010diti vse izdelke po\u017earnega zidu, ki se izvajajo na tem ra\u010dunalniku."},
            {"Uninstall.welcome", "<STRONG><FONT size=\"+1\">Dobrodo\u0161li v {0}</FONT></STRONG> <p>\u010carovnik za odstranjevanje namestitve bo z ra\u010dunalnika odstranil {1}."
                    + "<br><br>Za nadaljevanje pritisnite <b>Naprej</b>."},
            {"Preview.panel", "Stre\u017enik WebSphere Application Server je pripravljen za namestitev."},
            {"MigrateAppIdsConfigFile.0", "Konfiguracijske datoteke upravljanja so bile uspe\u0161no preseljene."},
            {
                    "MigrateAppIdsConfigFile.1",
                    "Konfiguracijske datoteke upravljanja niso bile uspe\u0161no preseljene. Dejanje:\n"
                            + "\tza ve\u010dstre\u017eni\u0161ko namestitev na nadzornem stre\u017eniku ro\u010dno prenesite datoteko appids.properties iz imenika $ES_NODE_ROOT/master_config/admin v imenik $ES_NODE_ROOT/master_config.  Na stre\u017enikih za iskanje odstranite datoteko appids.properties iz imenika $ES_NODE_ROOT/config/admin.\n"
                            + "\tZa enostre\u017eni\u0161ko namestitev ro\u010dno prenesite datoteko appids.properties iz imenika $ES_NODE_ROOT/master_config/admin v imenik $ES_NODE_ROOT/master_config.  Poleg tega odstranite datoteko appids.properties iz imenika $ES_NODE_ROOT/config/admin."},
            {"MigrateNodesIniFile.0", "Konfiguracijska datoteka Nodes.ini je bila uspe\u0161no preseljena."},
            {
                    "MigrateNodesIniFile.1",
                    "Konfiguracijska datoteka Nodes.ini ni bila uspe\u0161no preseljena. Dejanje:\n"
                            + "\tzagotovite, da vsa iskalna vozli\u0161\u010da znotraj datoteke $ES_NODE_ROOT/master_config/nodes.ini vsebujejo pravilne vrednosti za searchserverhost (po privzetku je vrednost enaka kot na cilju), searchserverport (privzetek je 80) in searchservertimeout (privzetek je 60)."},
            {"LICENSE_DESCRIPTION", "Dobrodo\u0161li v oknu Sprejem licence za izdajo WebSphere Information Integrator OmniFind "
                    + "Edition"},
            {"LICENSE", "Licenca za izdajo WebSphere Information Integrator OmniFind Edition:"},
            {"VALIDATION_TITLE", "Preverjanje"},
            {"II_IC_FOUND_TITLE", "Informacijski center WebSphere Information Integrator ni bil najden."},
            {"II_IC_PROPER_VERSION", "Najdena je bila obstoje\u010da razli\u010dica Informacijskega centra WebSphere Information Integrator.\n\n"
                    + "Za vnovi\u010dno namestitev Informacijskega centra WebSphere Information Integrator pritisnite gumb Zamenjaj.\n"
                    + "Za uporabo obstoje\u010dega Informacijskega centra WebSphere Information Integrator pritisnite gumb Ohrani."},
            {"II_IC_BACK_LEVEL_VERSION", "Najdena je bila prej\u0161nja razli\u010dica Informacijskega centra WebSphere Information Integrator.\n\n"
                    + "Za vnovi\u010dno namestitev Informacijskega centra WebSphere Information Integrator pritisnite gumb Zamenjaj.\n"
                    + "Za uporabo obstoje\u010dega Informacijskega centra WebSphere Information Integrator pritisnite gumb Ohrani."},
            {"LANG_ENGLISH_INSTALL", "Angle\u0161ka razli\u010dica je name\u0161\u010dena vedno."},
            {"LANG_ADDITIONAL", "Izberite dodatne jezike za namestitev:"},
            /* DB2 Install/Existing */
            {"SELECT_DB2INSTALLPATH", "\u010carovnik za namestitev namesti izdajo DB2 Universal Database Enterprise Server Edition "
                    + "v imenik, ki ga dolo\u010dite v naslednjem polju."},
            {"SELECT_DB2INSTALLPATH_MSG_CONTINUE", "Pot lahko vpi\u0161ete v imenik ali pa pritisnete gumb Preglej in izberete imenik v sistemu."},
            {"SELECT_DB2CLIENTINSTALLPATH", "\u010carovnik za namestitev namesti odjemalca izvajalnega okolja DB2 Universal Database v imenik, "
                    + "ki ga dolo\u010dite v naslednjem polju."},
            {"SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE", "Pot lahko vpi\u0161ete v imenik ali pa pritisnete gumb Preglej in izberete imenik v sistemu."},
            /* Create New Group/UserId */
            {"ENTER_DAS_USERINFO", "Vnesite ID uporabnika in geslo, ki ju bo uporabil stre\u017enik za upravljanje DB2 Universal Database za prijavo v sistem:"},
            {"USER_NAME", "ID uporabnika"},
            {"PASSWD", "Geslo"},
            {"CONFIRM_PASSWD", "Potrditev gesla"},
            {"USER_DB2SERVICES", "Enak ID uporabnika in geslo bosta uporabljena tudi za preostale storitve DB2."},
            {"CREATE_NEW_USER", "Izdelaj nov ID in geslo"},
            {"USE_EXISTING_USER", "Uporabi obstoje\u010di ID in geslo"},
            {"DAS_NEW_USER_PROMPT", "Vpi\u0161ite uporabni\u0161ke informacije za skrbnika DB2."},
            {"GROUP_NAME", "Ime skupine"},
            {"HOME_DIRECTORY", "Doma\u010di imenik"},
            {"INSTANCE_INFO", "Primerek DB2 je okolje, v katerem lahko hranite podatke in izvajate aplikacije."},
            {"INSTANCE_USER_PROMPT", "Izberite eno od naslednjih mo\u017enosti, da podate potrebne uporabni\u0161ke informacije za primerek DB2:"},
            {"CREATE_INSTANCE", "Izdelava primerka DB2."},
            {"NOT_CREATE_INSTANCE", "Ne izdelaj primerka DB2."},
            {"INSTANCE_NEW_USER_PROMPT", "Vpi\u0161ite uporabni\u0161ke informacije za primerek DB2."},
            {"INSTANCE_EXISTING_USER_PROMPT", "Obstoje\u010dega uporabnika dolo\u010dite kot lastnika primerka DB2."},
            {"FENCED_USER_INFO", "Za\u0161\u010ditene uporabni\u0161ko definirane funkcije in shranjene procedure se bodo izvajale pod tem uporabnikom "
                    + "in skupino. Zaradi varnostnih razlogov za za\u0161\u010ditenega uporabnika ne uporabite iste "
                    + "uporabni\u0161ke \u0161ifre, kot ste jo uporabili za lastnika primerka."},
            {"FENCED_NEW_USER_PROMPT", "Vpi\u0161ite informacije za za\u0161\u010ditenega uporabnika DB2."},
            {"PASSWORD_NOT_VALID", "Vnesite veljavno geslo."},
            /* Local or remote DB2 server * */
            {"LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Izbira lokalne ali oddaljene baze podatkov"},
            {"LOCAL_OR_REMOTE_DB_OPTION_DESC", "Podatki pajka so shranjeni v bazi podatkov DB2.  To bazo podatkov lahko izdelate lokalno "
                    + "ali oddaljeno (DB2 je name\u0161\u010den na drugem ra\u010dunalniku). Izberite eno od naslednjih mo\u017enosti za mesto baze podatkov DB2:"},
            {"LOCAL_DB_OPTION", "Shrani podatke v lokalno bazo podatkov DB2 (priporo\u010deno)"},
            {"REMOTE_DB_OPTION", "Shrani podatke v oddaljeno bazo podatkov DB2"},
            {"REMOTE_DB_HOSTNAME", "Gostiteljsko ime oddaljene baze podatkov"},
            { // message instruct user to go to Installation Guide
            "REMOTE_DB_DESC", "Za podrobnosti si oglejte priro\u010dnik Installation Guide for Enterprise Search (iiysi.pdf)."},
            {"DB2CLIENT_INSTALLED_MSG", "Na tem ra\u010dunalniku je name\u0161\u010den odjemalec izvajalnega okolja DB2 Universal Database. "
                    + "Oddaljena baza podatkov bo katalogizirana za shranitev podatkov pajka.  "
                    + "Informacije o izdelavi baze podatkov na oddaljenem ra\u010dunalniku boste na\u0161li v priro\u010dniku "
                    + "Installation Guide for Enterprise Search (iiysi.pdf)."},
            // DB2 installed path
            {"DB2CLIENT_INSTALLPATH_WIN_DESC", "Namestitvena pot odjemalca izvajalnega okolja DB2 Universal Database"},
            {"DB2_INSTALLPATH_WIN_DESC", "Namestitvena pot DB2 Universal Database"},
            {"DAS_USER_DESC", "Uporabnik stre\u017enika za upravljanje DB2 Universal Database"},
            {"DB2_CLIENT_NEW_USER_DESC", "Nov uporabnik za odjemalca izvajalnega okolja IBM DB2 Universal Database"},
            {"DAS_NEW_USER_DESC", "Nov uporabnik za stre\u017enik za upravljanje DB2 Universal Database"},
            {"CREATING_INSTANCE_DESC", "Izdelava primerka DB2"},
            {"INSTANCE_NEW_USER_DESC", "Nov uporabnik za lastnika primerka DB2"},
            {"FENCED_NEW_USER_DESC", "Nov uporabnik za za\u0161\u010ditenega uporabnika DB2"},
            {"Create.populate.db.tab", "Rezultati izdelave baze podatkov"},
            {"was.ear.deployment.tab", "Rezultati upravljalnika WebSphere Application Server Deployment Manager"},
            {"FENCED_NEW_USER_DESC", "Nov uporabnik za za\u0161\u010ditenega uporabnika DB2"},
            {"DAS_OR_SQLLIB_EXIST", "Uporabnik, ki ste ga izbrali, ima v doma\u010dem imeniku \u017ee imenik DAS ali imenik SQLLIB.  "
                    + "Tega uporabnika ni mogo\u010de uporabiti kot uporabnika DAS."},
            {"INSTANCE_SQLLIB_EXIST", "Uporabnik, ki ste ga izbrali, ima v doma\u010dem imeniku \u017ee imenik SQLLIB.  "
                    + "Tega uporabnika ni mogo\u010de uporabiti kot uporabnika, ki je lastnik primerka."},
            // Language Panel
            {"LANGUAGES_TITLE", "Jeziki"},
            {"LANGUAGES_DESC", "Zaslonska pomo\u010d za grafi\u010dna orodja, uporabni\u0161ki vmesnik in sporo\u010dila izdelka je name\u0161\u010dena lo\u010deno. "
                    + "Z namestitvijo ve\u010d jezikov pove\u010date zahteve po prostoru na disku."},
            // The following are strings for languages needed for language panels
            {"CHINESE_SIMPLIFIED", "Kitaj\u0161\u010dina (poenostavljena)"},
            {"CHINESE_TRADITIONAL", "Kitaj\u0161\u010dina (tradicionalna)"},
            {"CZECH", "\u010ce\u0161\u010dina"},
            {"DANISH", "Dan\u0161\u010dina"},
            {"ENGLISH", "Angle\u0161\u010dina"},
            {"FINNISH", "Fin\u0161\u010dina"},
            {"FRENCH", "Franco\u0161\u010dina (standardna)"},
            {"GERMAN", "Nem\u0161\u010dina"},
            {"ITALIAN", "Italijan\u0161\u010dina"},
            {"JAPANESE", "Japon\u0161\u010dina"},
            {"KOREAN", "Korej\u0161\u010dina"},
            {"NORWEGIAN", "Norve\u0161\u010dina"},
            {"POLISH", "Polj\u0161\u010dina"},
            {"PORTUGUESE", "Portugal\u0161\u010dina"},
            {"PORTUGUESE_BR", "Portugal\u0161\u010dina (brazilska)"},
            {"RUSSIAN", "Ru\u0161\u010dina"},
            {"SPANISH", "\u0160pan\u0161\u010dina"},
            {"SWEDISH", "\u0160ved\u0161\u010dina"},
            {"TURKISH", "Tur\u0161\u010dina"},
            {"BULGARIAN", "Bolgar\u0161\u010dina"},
            {"CROATIAN", "Hrva\u0161\u010dina"},
            {"HUNGARIAN", "Mad\u017ear\u0161\u010dina"},
            {"DUTCH", "Nizozem\u0161\u010dina"},
            {"ROMANIAN", "Romun\u0161\u010dina"},
            {"SLOVENIAN", "Sloven\u0161\u010dina"},
            {"SLOVAK", "Slova\u0161\u010dina"},
            {"ARABIC", "Arab\u0161\u010dina"},
            {"HEBREW", "Hebrej\u0161\u010dina"},
            {"omnifind.configuration.success", "Izdaja WebSphere Information Integrator OmniFind Edition je bila uspe\u0161no konfigurirana."},
            {"omnifind.configuration.failure", "Konfiguriranje izdaje WebSphere Information Integrator OmniFind Edition ni uspelo."},
            {"PLATFORM_NOT_SUPPORTED", "Nepodprt operacijski sistem"},
            {"PLATFORM_NOT_SUPPORTED_MSG", "Ta operacijski sistem ni podprt. Seznam podprtih operacijskih sistemov boste na\u0161li v temi <i>Namestitvene zahteve za izdajo WebSphere Information Integrator OmniFind Edition</i> (iiysr.html)."},
            {"ESIMAGE_INCORRECT", "Namestitvenemu programu manjkajo datoteke."},
            {"ESIMAGE_INCORRECT_MSG", "Programska oprema izdaje WebSphere Information Integrator OmniFind Edition, ki jo uporabljate, "
                    + "ni popolna. \nObrnite se na IBM-ovo slu\u017ebo za pomo\u010d pri programski opremi."},

            /* CD swap background message */
            {"WASIMAGE_INCORRECT_MSG", "Pred nadaljevanjem vstavite namestitveni disk za WebSphere Application Server."},
            {"CE_IMAGE_INCORRECT_MSG", "Pred nadaljevanjem vstavite namestitveni disk za WebSphere Information Integrator Content Edition."},
            {"INFOCENTER_IMAGE_INCORRECT_MSG", "Pred nadaljevanjem vstavite disk za WebSphere Information Integrator Information Center."},
            {"DB2_INSTALL_IMAGE_INCORRECT_MSG", "Pred nadaljevanjem vstavite namestitveni disk za DB2 Universal Database Enterprise Server Edition."},
            {"DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG", "Pred nadaljevanjem vstavite namestitveni disk za IBM DB2 Universal Database Run-Time Client."},

            /* Post installation summary panel */
            {"TITLE_DEFAULT", "WebSphere Information Integrator OmniFind Edition"},
            {"POST_INSTALL_SUMMARY", "Povzetek namestitve izdaje WebSphere Information Integrator OmniFind Edition"},
            {"MIGRATION_WARNING", "Opozorilo o spremembi izdaje:"},
            {"FAILURE", "Neuspe\u0161no"},
            {"ERROR_CODE", "Koda napake:"},
            {"reboot.machine", "Za uspe\u0161no dokon\u010danje postopka name\u0161\u010danja morate znova zagnati ra\u010dunalnik."},
            {"reboot.now", "Znova za\u017eeni zdaj:"},
            {"MIGRATION_WARNING_MSG", "Opozorilno sporo\u010dilo o registraciji licence"},
            {"INSTALL_STATUS", "Namestitveni status:"},
            {"LR_FAILURE_MSG", "Izdajo WebSphere Information Integrator OmniFind Edition registrirajte ro\u010dno."},
            {"SUGGESTED_ACTION", "Predlagano dejanje:"},
            {"POST_INSTALL_BUSY_MSG", "Nalaganje okna povzetka."},
            {"SUCCESS", "Uspe\u0161no"},
            {"DB2.FAILURE", "Preden se obrnete na IBM-ovo slu\u017ebo za pomo\u010d pri programski opremi, preglejte vrednost ERROR CODE in datoteko dnevnika."},
            {"DB2_FAILURE_MSG", "Ko stopite v stik z IBM-ovo slu\u017ebo za pomo\u010d pri programski opremi, imejte pripravljeno kodo napake in "
                    + "datoteko dnevnika: {0} v imeniku: {1}."},
            {"WELCOME_MSG", "<STRONG><FONT size=\"+1\">Dobrodo\u0161li v {0}</FONT></STRONG> <p>\u010carovnik za namestitev bo na va\u0161 ra\u010dunalnik "
                    + "namestil {1} razli\u010dice 8.3.<br><br>Za nadaljevanje pritisnite <b>Naprej</b>."},
            {"PSP_BUSY_MSG", "Nalaganje okna Izbira izdelkov. Po\u010dakajte, prosim."},
            {"SWAP_MEDIA_ERROR", "Napaka pri preklopu medija"},
            {"SWAP_MEDIA_ERROR_MSG", "Namestitveni postopek se ni kon\u010dal. Pri preklopu zgo\u0161\u010denke je pri\u0161lo do napake pri preverjanju. "
                    + "Obrnite se na IBM-ovo slu\u017ebo za pomo\u010d pri programski opremi."},
            {"SWAPES_ERROR_HEADER", "Pri preklopu zgo\u0161\u010denke je pri\u0161lo do napake pri preverjanju.  Namestitveni status je naveden spodaj:"},
            {"SWAPES_ERROR_TAILER", "Ko stopite v stik z IBM-ovo slu\u017ebo za pomo\u010d pri  programski opremi, imejte pripravljeno namestitveni "
                    + "status in datoteko dnevnika: {0} v imeniku: {1}."},
            {"DB2_SUCCESS_MSG", "DB2 Universal Database Enterprise Server Edition: uspe\u0161no"},
            {"existing.installation.desc", "Najdena je bila obstoje\u010da namestitev."},
            {"existing.installation", "<br>Najdena je bila obstoje\u010da namestitev.<br>Trenutni podatkovni imenik je {0}.<br>Trenutni namestitveni imenik je {1}."},

            {"NO_DB2_V8_FOUND", "DB2 Universal Database razli\u010dice 8.2 ni bil najden."},
            {"NO_DB2_V8_FOUND_MSG", "DB2 Universal Database razli\u010dice 8.2 ni bil najden v sistemu. DB2 Universal Database bo name\u0161\u010den z izdelkom IBM WebSphere Information Integrator. <br><br>"
                    + "QReplication je omogo\u010den po registriranju licen\u010dnega klju\u010da za IBM WebSphere Information Integrator. <br><br>"
                    + "Za izbiro dodatnih komponent za namestitev pritisnite <b>Naprej</b>."},
            {"Portal.Validate.desp", "Preverjanje veljavnosti ID-ja in gesla skrbnika."},
            {"SEE.OTHER.TABS", "Za podrobnosti izberite druge jezi\u010dke."},
            {"BROWSE", "Preglej"},
            {"select.all", "Izberi vse"},
            {"deselect.all", "Razveljavi izbiro vseh"},
            {"was.ports", "Vrednosti v naslednjih poljih dolo\u010dajo vrata za WebSphere Application Server. "
                    + " Preverite, ali so vrednosti za posamezna vrata unikatna, da se izognete navzkri\u017ejem vrat v \u010dasu izvajanja."},
            {"was.port.admin.console", "Vrata ukazne mize za upravljanje (Privzetek {0}):"},
            {"was.port.admin.console.secure", "Za\u0161\u010ditena vrata ukazne mize za upravljanje (Privzetek {0}):"},
            {"was.port.http.transport", "Transportna vrata HTTP (Privzetek {0}):"},
            {"was.port.https.transport", "Transportna vrata HTTPS (Privzetek {0}):"},
            {"was.port.bootstrap", "Vrata za samodejni zagon (Privzetek {0}):"},
            {"was.port.soap", "Vrata spojnika SOAP (Privzetek {0}):"},
            {"was.port.sas.ssl", "Vrata za SAS SSL ServerAuth (Privzetek {0}):"},
            {"was.port.csiv2.serverauth", "Vrata za poslu\u0161alca CSIV2 ServerAuth (Privzetek {0}):"},
            {"was.port.csiv2.multiauth", "Vrata za poslu\u0161alca CSIV2 MultiAuth (Privzetek {0}):"},
            {"was.port.orb", "Vrata za poslu\u0161alca ORB (Privzetek {0}):"},
            {"was.port.ha.mgr", "Komunikacijska vrata upravljalnika visoke razpolo\u017eljivosti (Privzetek {0}):"},
            {"was.port.si", "Vrata za integracijo storitev (Privzetek {0}):"},
            {"was.port.si.secure", "Za\u0161\u010ditena vrata za integracijo storitev (Privzetek {0}):"},
            {"was.port.si.mq", "Vrata za vzajemno delovanje MQ za integracijo storitev (Privzetek {0}):"},
            {"was.port.si.mq.secure", "Za\u0161\u010ditena vrata za vzajemno delovanje MQ za integracijo storitev (Privzetek {0}):"},

            {"SetupTypePanel.description", "Namestitvene mo\u017enosti"},
            {"DOMAIN", "Domena"},

            { // Response file validation messages
            "FIELD.VALIDATION.START", "Za\u010detek preverjanja postavk odzivne datoteke."},
            {"FIELD.VALIDATION.END", "Preverjanje postavk odzivne datoteke je kon\u010dano."},
            {"DOMAIN.invalid", "Domena, ki ste jo vnesli, ni veljavna."},

            /*
             * Warning messages for installing pre-req disks.
             */
            {"DISABLE.AUTORUN", "POMEMBNO: Preden vstavite zgo\u0161\u010denko, morate onemogo\u010diti funkcijo samodejnega izvajanja. To naredite tako, da medtem ko "
                    + "operacijski sistem izvaja za\u010detno branje zgo\u0161\u010denke, dr\u017eite tipko Shift.  \u010ce se prika\u017ee namestitveni lansirnik "
                    + "za izdelek, ga zaprite. Namestitveni program izdaje WebSphere Information Integrator OmniFind Edition bo za vas namestil predpogojne "
                    + "izdelke."},
            {"InfoCenter.disk", "Disk za WebSphere Information Integrator Information Center"},
            {"CE.disk", "Disk za WebSphere Information Integrator Content Edition"},
            {"Db2.disk", "Namestitveni disk za DB2"},
            {"omnifind.disk", "Namestitveni disk za WebSphere Information Integrator OmniFind Edition"},
            {"was.disk", "Namestitveni disk za WebSphere Application Server"},
            {"Db2.client.disk", "Namestitveni disk za IBM DB2 Universal Database Run-Time Client"},

            {"AIX.DB2.UNPACK", "Preden namestite IBM DB2 Universal Database, morate razpakirati namestitveno sliko zgo\u0161\u010denke DB2 Universal Database. "
                    + "Informacije o uporabi programa zcat za razpakiranje zgo\u0161\u010denk boste na\u0161li v Informacijskem centru WebSphere Information "
                    + "Integrator."},
            {"WASNDIMAGE_INCORRECT_MSG", "Pred nadaljevanjem vstavite namestitveni disk\nWebSphere Application Server Network Deployment Manager."},
            {"AIX.PORT.CONFLICT", "Vrata 9090, ki jih uporablja ukazna miza za upravljanje stre\u017enika WebSphere Application Server, morda \u017ee uporablja "
                    + "na spletu osnovan upravljalnik sistemov AIX razli\u010dice 5.1.  Za dodatne informacije preberite dokument ''Avoiding port conflicts with "
                    + "WebSphere Application Server'' v priro\u010dniku ''IBM  Tivoli License Manager: Planning, Installation, and Configuration''."},

            /* fixpack */
            {"fixpack.longname", "Popravek za WebSphere Information Integrator OmniFind Edition {0}"},

            {"migration", "Selitev"},
            {"remove.all.desc", "Program za odstranitev namestitve po privzetku ne bo odstranil imenikov, datotek in baze podatkov, ki vsebujejo podatke in konfiguracijske informacije. "
                    + "\u010ce \u017eelite odstraniti vse podatke in konfiguracijske datoteke sistema izdaje WebSphere Information Integrator OmniFind Edition, "
                    + "izberite mo\u017enost Odstrani vse podatke in konfiguracijske datoteke.\n\n"
                    + "Opozorilo: z izbiro tega potrditvenega polja odstranite vse sistemske podatke."},
            {"remove.all.checkbox", "Odstrani vse podatke in konfiguracijske datoteke"},

            {"ip.loopback.condition.desc", "Mo\u017eno stanje povratne zanke v naslovu IP"},
            {"ip.loopback.condition", "V trenutnem sistemu lahko pride do stanja povratne zanke v naslovu IP."
                    + "<br><br>Datoteka {0} vsebuje postavko za 127.0.0.1, ki vsebuje gostiteljsko ime ra\u010dunalnika."
                    + "<br><br>Tak\u0161na nastavitev lahko povzro\u010di napake med sistemsko obdelavo."},
            {"validation.error.title", "Napaka pri preverjanju"},
            {"validation.error", "Napaka pri preverjanju: namestitve ni mogo\u010de nadaljevati."},
            {"No.8dot3.support", "Ta sistem ne podpira datote\u010dnih imen Windows 8.3.<br><br>"
                    + "Za zagotovitev uspe\u0161ne namestitve ne uporabljajte imen poti, ki vsebujejo presledke.<br><br>Postopek preverjanja ka\u017ee, da vsebuje registrska vrednost Windows "
                    + "<br>NtfsDisable8dot3NameCreation<br> pod registrskim klju\u010dem <br>HKEY_LOCAL_MACHINE\\SYSTEM"
                    + "\\CurrentControlSet\\Control\\FileSystem<br> vrednost 1, ki ka\u017ee, da datote\u010dna imena 8.3 niso podprta."},

            {"No.64bit.support", "Izdaja WebSphere Information Integrator OmniFind Edition je dolo\u010dila, da na tem stre\u017eniku ni "
                    + "omogo\u010deno potrebno 64-bitno aplikacijsko okolje.<br><br>"
                    + "Pred namestitvijo izdaje WebSphere Information Integrator OmniFind Edition omogo\u010dite 64-bitno aplikacijsko okolje."},

            {"install.validation.prev.entries.not.found", "Namestitveni postopek ni uspel najti datoteke {0}.\n"
                    + "V prikazane zaslone vnesite informacije iz prej\u0161nje namestitve."},

            {"install.validation.bad.config.file", "Konfiguracijska datoteka {0} ni veljavna.\n"
                    + "Za nadaljevanje podajte veljaven podatkovni imenik WebSphere Information Integrator OmniFind Edition "
                    + "ali izberite novo namestitev."},
            {"install.validation.file.not.found", "Namestitveni postopek ni uspel najti datoteke {0}, ki mora obstajati v veljavni namestitvi. \n"
                    + "Za nadaljevanje podajte veljaven podatkovni imenik WebSphere Information Integrator OmniFind Edition "
                    + "ali izberite novo namestitev."},
            {"install.validation.install.root.not.found", "Namestitveni postopek ni uspel najti namestitvenega imenika {0}, kot je dolo\u010den "
                    + "v konfiguracijski datoteki {1}.\n"
                    + "Za nadaljevanje podajte veljaven podatkovni imenik WebSphere Information Integrator  OmniFind Edition."},

            {"install.selection.of.not.found", "Izdaja WebSphere Information Integrator OmniFind Edition ni bila odkrita."},
            {"install.selection.of.found", "Najdena je bila obstoje\u010da razli\u010dica izdaje WebSphere Information Integrator OmniFind Edition."},
            {"install.selection.new", "Namesti novo razli\u010dico izdaje WebSphere Information Integrator OmniFind Edition."},
            {"install.selection.existing", "Nadgradi obstoje\u010do namestitev izdaje WebSphere Information Integrator OmniFind Edition."},
            {"install.selection.existing.data.directory", "Vnesite podatkovni imenik za obstoje\u010do namestitev."},

            {"reboot.desc", "Preden lahko na novo namestite izdajo WebSphere Information Integrator OmniFind Edition, morate znova "
                    + "zagnati ra\u010dunalnik."},
            {"reboot.leave.cd", "Ta postopek name\u0161\u010danja se bo znova zagnal po vnovi\u010dnem zagonu stre\u017enika.  "
                    + "\u010ce izvajate namestitev z zgo\u0161\u010denke, le-te ne odstranite do vnovi\u010dnega "
                    + "zagona stre\u017enika."},
            {"uncatalog.db", "Odstranitev vzdevka baze podatkov {0} iz kataloga"},

            {"cmes.silent.only.desc", "Postopek name\u0161\u010danja je poskusil uporabiti netihi na\u010din."},
            {"cmes.silent.only", "Ta postopek name\u0161\u010danja je podprt samo v nadzorovanem na\u010dinu (odzivna datoteka)."},

            {"start.esadmin", "Zaganjanje izdaje Starting WebSphere Information Integrator OmniFind Edition"},
            {"stop.windows.service", "Zagotavljanje zaustavitve storitev Windows"},

            {"services.uid.password.was.desc", "Vpi\u0161ite ID uporabnika in geslo za storitve WebSphere Windows."},

            {"services.uid.password.wasnd.desc", "Vpi\u0161ite ID uporabnika in geslo za storitve WebSphere Deployment Manager Windows."},

            {"migrateMaxDocsForCollection.0", "Opozorilne datoteke za vse zbirke so bile uspe\u0161no preseljene."},
            {"migrateMaxDocsForCollection.1", "Opozorilne datoteke za vse zbirke niso bile uspe\u0161no preseljene. Lastnosti opozoril za vse zbirke "
                    + "preverite z ukazno mizo za upravljanje."},
            {"MigrateDLPassword.successful", "Geslo poslu\u0161alca podatkov je bilo uspe\u0161no preseljeno."},
            {"MigrateDLPassword.MigrateError", "Med seljenjem gesla poslu\u0161alca podatkov je pri\u0161lo do ene ali ve\u010d napak."},

            {"MigrateConfigurationFiles.successful", "Vse konfiguracijske datoteke so bile uspe\u0161no preseljene."},
            {"MigrateConfigurationFiles.MigrateError", "Med selitvijo konfiguracijskih datotek je pri\u0161lo do ene ali ve\u010d napak."
                    + " Obrnite se na IBM-ovo slu\u017ebo za pomo\u010d pri programski opremi in ji posredujte datoteko "
                    + "MigrateConfigurationFiles.txt, ki vsebuje podrobnosti o ustvarjenih napakah."},

            {"MigrateHTMLMetaDataConfigFile.successful", "Vse datoteke zbirke metatag.txt so bile uspe\u0161no preseljene."},

            {"MigrateESPassword.successful", "\u0160ifrirana gesla so bila uspe\u0161no preseljena."},
            {"MigrateESPassword.MigrateError", "Med selitvijo \u0161ifriranih datotek gesel je pri\u0161lo do ene ali ve\u010d napak."
                    + " Obrnite se na IBM-ovo slu\u017ebo za pomo\u010d pri programski opremi."},

            {"RepackageArchives.successful", "Javanski arhivi so bili uspe\u0161no prepakirani s kopijo datoteke es.cfg. "},
            {"RepackageArchives.error", "Med prepakiranjem Javanskih arhivov je pri\u0161lo do ene ali ve\u010d napak. "
                    + "Obrnite se na IBM-ovo slu\u017ebo za podporo pri programski opremi, ki vam bo pomagala "
                    + "ro\u010dno prekopirati datoteko es.cfg v razvite primerke program\u010dka portala za iskanje in "
                    + "aplikacije za iskanje. "},

    };

    /**
     * Returns the contents.
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this method the first time a key or the key set is requested,
        // and copies each row into its own lookup map. Each row's first element must be a String
        // key and its second element must be a non-null text, or that loading step fails. The same
        // static array object is returned on every call, not a copy. A change made to its rows
        // before a bundle instance loads is therefore seen by that instance and by every later
        // one.
        return contents;
    }
}
