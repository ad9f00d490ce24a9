/*
 * Supplies the Finnish (fi) message texts for the installer's dialogs, validation errors, progress
 * labels and response-file descriptions. The texts sit in a static key/value table that is handed
 * to the standard ResourceBundle lookup. ResourceBundle.getBundle picks this class by its _fi
 * suffix when the requested locale is Finnish. It then calls getContents to get the table and
 * answers getString/getObject from it. A key missing here resolves through whatever parent bundle
 * getBundle attaches, or raises MissingResourceException when none has it. Keys must match those
 * used by the code that looks them up; only the values are translated.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be supplied. The superclass turns
 * the returned rows into its own lookup map on first use, so key lookups after that don't rescan
 * the array. Because the class name carries the locale suffix, renaming it or moving it out of
 * this package would stop ResourceBundle.getBundle from finding it for the Finnish locale, and
 * callers would silently get the parent or base texts instead.
 */
public class EsInstallResourceBundle_fi extends ListResourceBundle {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


    static final Object[][] contents = new Object[][] {


        // silent install validation properties
        {"BROWSE", "Sel&aus"},
        { "silent.install.error", "FFQK0001E Vastaustiedostossa on virhe. M\u00e4\u00e4ritteen {0} arvoksi on asetettu {1}, kun sen pit\u00e4isi olla {2}." },
        { "silent.install.error.field", "FFQK0002E Vastaustiedostossa on virhe. Arvo {0} on palauttanut virheen." },
        { "silent.install.error.true.false", "FFQK0003E Vastaustiedostossa on virhe. M\u00e4\u00e4ritteen {0} arvoksi on asetettu {1}, kun sen pit\u00e4isi olla joko {2} tai {3}." },
        { "PORT_ERROR", "FFQK0004E Anna vapaa portin numero arvoalueelta {0} - 65535." },
        { "HOSTNAME_EMPTY", "FFQK0005E Anna p\u00e4\u00e4koneen nimi." },
        { "IP.127.0.0.1", "FFQK0006E Annettu p\u00e4\u00e4koneen nimi viittaa paikallisen koneen IP-osoitteeseen 127.0.0.1.\n\nAnna p\u00e4\u00e4koneen nimi, joka viittaa muuhun kuin paikallisen koneen IP-osoitteeseen." },
        { "IP.127.0.0.1.SHORTNAME", "FFQK0007E Annetun p\u00e4\u00e4koneen nimen lyhyt nimi viittaa paikallisen koneen IP-osoitteeseen 127.0.0.1.\n\nM\u00e4\u00e4rit\u00e4 j\u00e4rjestelm\u00e4n kokoonpano siten, ett\u00e4 sek\u00e4 pitk\u00e4 ett\u00e4 lyhyt koneen nimi viittaa verkon IP-osoitteeseen." },
        { "IP.ERROR", "FFQK0008E On ilmennyt virhe yritett\u00e4ess\u00e4 tarkistaa koneen nimeen {1} liittyv\u00e4\u00e4 IP-osoitetta {0}." },
        { "USERNAME_EMPTY", "FFQK0009E Anna kelvollinen k\u00e4ytt\u00e4j\u00e4tunnus." },
        { "USERNAME_TOO_LONG", "FFQK0010E K\u00e4ytt\u00e4j\u00e4tunnuksessa voi olla enint\u00e4\u00e4n {0} merkki\u00e4." },
        { "USERNAME_INVALID_CHAR_UNIX", "FFQK0011E K\u00e4ytt\u00e4j\u00e4tunnuksen alussa on oltava kirjain." },
        { "USERNAME_INVALID_CHAR_WIN", "FFQK0012E K\u00e4ytt\u00e4j\u00e4tunnus voi sis\u00e4lt\u00e4\u00e4 kirjaimia ja numeroita sek\u00e4 erikoismerkkej\u00e4 @, #, $ ja _." },
        { "USERNAME_INVALID_CHAR", "FFQK0013E K\u00e4ytt\u00e4j\u00e4tunnus voi sis\u00e4lt\u00e4\u00e4 kirjaimia ja numeroita sek\u00e4 erikoismerkkej\u00e4 @, #, $ ja _." },
        { "USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E K\u00e4ytt\u00e4j\u00e4tunnuksen ensimm\u00e4inen merkki ei voi olla alaviiva (_)." },

        { "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E K\u00e4ytt\u00e4j\u00e4tunnuksen viimeinen merkki ei voi olla dollarimerkki ($)." },

        { "USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Seuraavat ovat varattuja sanoja: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. M\u00e4\u00e4rit\u00e4 jokin muu k\u00e4ytt\u00e4j\u00e4tunnus." },
        { "USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E K\u00e4ytt\u00e4j\u00e4tunnus ei voi alkaa merkkijonolla SQL, IBM tai SYS." },
        { "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E K\u00e4ytt\u00e4j\u00e4tunnuksen tarkistus ei onnistu. Tiedostoa /etc/passwd ei ole." },
        { "USERNAME_DOES_NOT_EXIST", "FFQK0019E M\u00e4\u00e4ritetty\u00e4 k\u00e4ytt\u00e4j\u00e4tunnusta ei ole j\u00e4rjestelm\u00e4ss\u00e4. Anna aiemmin luotu k\u00e4ytt\u00e4j\u00e4tunnus tai anna asennusohjelman luoda k\u00e4ytt\u00e4j\u00e4tunnus valitsemalla vastaava valintaruutu." },
        { "USERNAME_ALREADY_EXISTS", "FFQK0020E M\u00e4\u00e4ritetty k\u00e4ytt\u00e4j\u00e4tunnus on jo j\u00e4rjestelm\u00e4ss\u00e4. Poista uuden k\u00e4ytt\u00e4j\u00e4n luovan vaihtoehdon valinta tai anna yksil\u00f6llinen k\u00e4ytt\u00e4j\u00e4tunnus." },
        { "PASSWORD_INCORRECT", "FFQK0021E Virheellinen k\u00e4ytt\u00e4j\u00e4tunnus tai tunnussana." },
        { "PASSWORD_CONFIRM_EMPTY", "FFQK0022E Kirjoita tunnussana Tunnussanan vahvistus -kentt\u00e4\u00e4n." },
        { "PASSWORD_NOT_MATCH", "FFQK0023E Tunnussanat eiv\u00e4t ole samat." },
        { "PATH_IS_SYMBOLIC_LINK", "FFQK0024E Annettu hakemisto on symbolinen linkki.  Asennusohjelma ei voi asentaa ohjelmistoa symbolisesti linkitettyyn hakemistoon. Anna jokin toinen hakemisto." },

        { "PATH_INVALID", "FFQK0025E Anna kelvollinen hakemisto." },
        { "GROUP_NAME_MISSING", "FFQK0026E Anna ryhm\u00e4n nimi." },
        { "GROUP_NAME_TOO_LONG", "FFQK0027E Ryhm\u00e4n nimess\u00e4 voi olla enint\u00e4\u00e4n {0} merkki\u00e4." },
        { "Input.error", "FFQK0028E M\u00e4\u00e4rit\u00e4 arvo." },

        // general install warnings and error
        { "USER_PRIVILEGE_INCORRECT", "Riitt\u00e4m\u00e4tt\u00f6m\u00e4t k\u00e4ytt\u00f6oikeudet" },
        { "USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E IBM OmniFind Enterprise Edition -ohjelmiston asennus edellytt\u00e4\u00e4 j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n oikeuksia.<br><br>Pyyd\u00e4 tarvittavat oikeudet j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4lt\u00e4. Aja sitten ohjattu asennustoiminto uudelleen." },
        { "INCOMPATIBLE_WAS_FOUND", "Muu kuin tuettu WebSphere Application Server -ohjelmisto" },
        { "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W J\u00e4rjestelm\u00e4st\u00e4 on l\u00f6ytynyt muu kuin tuettu WebSphere Application Server -ohjelmiston laitos tai versio. On suositeltavaa p\u00e4ivitt\u00e4\u00e4 ohjelmisto tai siirty\u00e4 tuettuun WebSphere Application Server -ohjelmiston laitokseen tai versioon ennen OmniFind Enterprise Edition -ohjelman asennusta.<br><br>Luettelo tuetuista WebSphere Application Server -ohjelmiston laitoksista ja versioista on kohdassa <i>OmniFind Enterprise Edition -ohjelman vaatimukset</i>." },

        { "INSTALL.ALREADY.RUNNING", "FFQK0032E OmniFind Enterprise Edition -ohjelman asennus on jo meneill\u00e4\u00e4n j\u00e4rjestelm\u00e4ss\u00e4.<br>Vie ajossa oleva asennus p\u00e4\u00e4t\u00f6kseen ennen uuden asennuksen aloitusta.<br>Jos edellinen asennus ei ole p\u00e4\u00e4ttynyt onnistuneesti, poista tiedosto {0} ja aloita asennus uudelleen." },


        { "PORT.IN.USE", "FFQK0033W M\u00e4\u00e4ritetty portti {0} on k\u00e4yt\u00f6ss\u00e4.  Saman portin numeron k\u00e4ytt\u00f6 useille prosesseille aiheuttaa ongelmia.  Haluatko muuttaa portin numeron?" },


        // install FixPack error messages
        { "fp.invalid.existing.installation.desc", "Aiempien asennustietojen saanti ei onnistu." },
        { "fp.invalid.existing.installation", "FFQK0034I Asennus ei saa tietoja aiemmasta asennuksesta.<BR><BR>M\u00e4\u00e4rit\u00e4 asennustiedot uudelleen alkuper\u00e4isess\u00e4 asennuksessa k\u00e4ytetyill\u00e4 arvoilla." },
        { "fp.already.installed", "FFQK0035W Asennusohjelma on havainnut, ett\u00e4 t\u00e4m\u00e4 korjauspaketti tai hot fix -korjaus on jo aktivoitu asennuksessa kohteessa {0}." },

        // install general warning
        { "fp.already.installed.desc", "Asennusohjelma on havainnut aiemmin asennetun korjauspaketin tai hot fix -korjauksen" },
        { "version.already.installed.desc", "Asennusohjelma on havainnut aiemman asennuksen" },
        { "popup.existing.db.title", "Asennusohjelma on havainnut aiemmin asennetun tietokannan" },

        // existing database popup
        { "popup.existing.db.prompt", "FFQK0036E J\u00e4rjestelm\u00e4ss\u00e4 on tietokanta, jonka nimi on sama kuin annettu nimi.\n\nVoit hyl\u00e4t\u00e4 aiemman tietokannan ja luoda tietokannan uudelleen valitsemalla Korvaus-painikkeen.\nVoit k\u00e4ytt\u00e4\u00e4 aiempaa tietokantaa valitsemalla S\u00e4ilytys-painikkeen.\nVoit vaihtaa tietokannan nimen valitsemalla Muutto-painikkeen." },

        // DB2 connection error popup
        { "popup.db2.connection.error.title", "H\u00e4iri\u00f6 DB2-yhteydess\u00e4" },
        { "popup.db2.connection.error", "FFQK0037E On ilmennyt virhe selvitett\u00e4ess\u00e4, onko tietokanta {0} jo luotu." },

        // user ID errors
        { "userIdPw.error", "FFQK0038E On ilmennyt virhe luotaessa k\u00e4ytt\u00e4j\u00e4profiilia. Jos k\u00e4ytt\u00e4j\u00e4profiili on jo luotu, m\u00e4\u00e4rit\u00e4 jokin toinen k\u00e4ytt\u00e4j\u00e4tunnus. Ennen kuin jatkat, varmista, ett\u00e4 k\u00e4ytt\u00e4j\u00e4tunnus on k\u00e4ytt\u00f6j\u00e4rjestelm\u00e4ss\u00e4 noudatettavien k\u00e4ytt\u00e4j\u00e4profiilin luontis\u00e4\u00e4nt\u00f6jen mukainen (esimerkiksi k\u00e4ytt\u00e4j\u00e4tunnuksen pituusrajoitukset ja tunnussanaa koskevat rajoitukset). - K\u00e4ytt\u00f6j\u00e4rjestelm\u00e4n sanoma: {0}" },
        { "userId.creation.error",
          "FFQK0039E Annettua k\u00e4ytt\u00e4j\u00e4tunnusta ei voi luoda.  Luo k\u00e4ytt\u00e4j\u00e4tunnus manuaalisesti ennen asennuksen jatkamista." },

        // os level does not match
        { "EJPI0007E", "FFQK0040W Nykyinen k\u00e4ytt\u00f6j\u00e4rjestelm\u00e4 {0} ei ole samalla tasolla kuin edellytetty k\u00e4ytt\u00f6j\u00e4rjestelm\u00e4 {1}.\nOn suositeltavaa, ett\u00e4 k\u00e4ytt\u00f6j\u00e4rjestelm\u00e4 on edellytetyll\u00e4 tasolla." },

        // database name is invalid
        { "DB_NAME_INVALID", "FFQK0040E Tietokannan nimess\u00e4 ei voi olla merkkej\u00e4 @, # tai $." },

        // database name is too long
        { "DB_NAME_TOO_LONG", "FFQK0041E Tietokannan nimess\u00e4 on oltava v\u00e4hint\u00e4\u00e4n 1 ja enint\u00e4\u00e4n 8 merkki\u00e4." },

        // final install summary
        { "ES_SUMMARY_SUCCESS", "FFQK0042I IBM OmniFind Enterprise Edition -ohjelman asennus on p\u00e4\u00e4ttynyt onnistuneesti. " },
        { "ES_SUMMARY_FAILURE", "FFQK0043E Ainakin yhden IBM OmniFind Enterprise Edition -ohjelman osan asennus on ep\u00e4onnistunut. " },

        // silent install field validation message
        { "Input.error.by.field", "FFQK0044E Kentt\u00e4\u00e4n {0} on annettava arvo." },
        { "PATH_INVALID.by.field", "FFQK0045E Anna kelvollinen hakemisto kohteelle {0}." },
	{ "PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Tiedosto tai hakemisto, jonka nimi on {0}, on jo luotu. Anna sellainen hakemiston nimi, jota ei viel\u00e4 ole, ennen kuin jatkat." },

        // umask check
        { "UMASK.PROBLEM", "FFQK0050E Palvelimen Umask-asetuksen arvo on {0}. T\u00e4m\u00e4 saattaa est\u00e4\u00e4 ohjelmiston asennuksen. Peruuta asennus, aseta Umask-asetuksen arvoksi {1} ja aloita asennus sitten uudelleen." },
        { "version.already.installed", "FFQK0051W Asennusohjelma on havainnut asennetun OmniFind Enterprise Edition -ohjelmiston version {0}." },
        { "install.option.none.selected", "FFQK0052W Valitse jokin vaihtoehdoista, ennen kuin jatkat." },
        { "version.not.supported.for.migration", "FFQK0053W Asennusohjelma on havainnut asennetun OmniFind Enterprise Edition -ohjelmiston version {0}. Siirtyminen OmniFind Enterprise Edition -ohjelmiston versioon {1} versiosta {2} ei ole tuettu. Lis\u00e4tietoja tuetuista p\u00e4ivitysvaihtoehdoista on ohjeissa." },
        { "no.need.to.install", "T\u00e4t\u00e4 korjauspakettia ei tarvitse asentaa uudelleen." },
        { "newer.version.already.installed", "FFQK0054W Asennusohjelma on havainnut asennetun OmniFind Enterprise Edition -ohjelmiston version {0}, joka on t\u00e4m\u00e4n asennuksen versiota uudempi." },
        { "userid.not.validated", "FFQK0055W Asennusohjelma ei ole onnistunut tarkistamaan annettuja k\u00e4ytt\u00e4j\u00e4tunnusta ja tunnussanaa. Asennusohjelma olettaa k\u00e4ytt\u00e4j\u00e4tunnuksen ja tunnussanan olevan kelvollisia." },

        { "plugin.not.found", "FFQK0056W Lis\u00e4osien solmuhakemistoa {0} ei l\u00f6ydy.  Varmista, ett\u00e4 palvelimen nimi on oikein ja ett\u00e4 WebSphere Application Server -ohjelmiston lis\u00e4osien aikaisempi asennus on kelvollinen." },

        { "libstd.not.found", "FFQK0057W Asennusohjelma ei ole onnistunut tarkistamaan, onko t\u00e4h\u00e4n palvelimeen asennettu asennuksen edellytt\u00e4m\u00e4t libstdc++-kirjastot.  Tarkista kirjastoversion ohjeet ja varmista komennolla rpm -q, ett\u00e4 oikeat libstdc++-kirjastot on asennettu." },

        { "infocenter.to.be.installed.prompt", "FFQK0058W Information Center -sivusto on jo asennettu kohteeseen {0}.\nT\u00e4t\u00e4 hakemistoa ei ole en\u00e4\u00e4 olemassa.\n\nInformation Center -sivuston uusi versio asennetaan." },

        { "web.server.not.found", "FFQK0060W Web-palvelinta {0} ei ole l\u00f6ytynyt kohteesta {1}. Syyn\u00e4 on yleens\u00e4 se, ett\u00e4 Web-palvelimen m\u00e4\u00e4ritysvaihetta ei ole toteutettu.  Katso WebSphere Application Server -ohjelmiston asennuksen ohjetiivistelm\u00e4st\u00e4 lis\u00e4tietoja Web-palvelimen lis\u00e4osista." },

        { "websphere.not.found", "FFQK0061E Asennusohjelma on lopettanut k\u00e4sittelyn, koska j\u00e4rjestelm\u00e4st\u00e4 ei ole l\u00f6ytynyt WebSphere Application Server -ohjelmistoa. Asennuksen onnistuminen edellytt\u00e4\u00e4, ett\u00e4 j\u00e4rjestelm\u00e4ss\u00e4 on tiedosto {0}." },

        { "jvm.not.removed", "FFQK0062W OmniFind Enterprise Edition -ohjelmiston k\u00e4ytt\u00e4m\u00e4 Java-n\u00e4enn\u00e4iskone on k\u00e4yt\u00f6ss\u00e4 eik\u00e4 sit\u00e4 voi korvata uudella versiolla.  Kun asennus on valmis, poista nykyinen hakemisto {0} ja kopioi hakemisto {1} kohteeseen {2}." },

        // response file descriptions
        { "RSP_LICENSE_DESC", "OmniFind Enterprise Edition -ohjelman lisenssi on asennuspakkauksessa tai sen voi hankkia IBM:lt\u00e4. \nOHJELMAN NOUTO, ASENNUS, KOPIOINTI, K\u00c4SITTELY TAI K\u00c4YTT\u00d6 ON OSOITUS SIIT\u00c4, ETT\u00c4 ASIAKAS ON HYV\u00c4KSYNYT T\u00c4M\u00c4N SOPIMUKSEN EHDOT. JOS ASIAKAS HYV\u00c4KSYY N\u00c4M\u00c4 EHDOT TOISEN HENKIL\u00d6N TAI YRITYKSEN TAI MUUN OIKEUSHENKIL\u00d6N PUOLESTA, ASIAKAS VAKUUTTAA, ETT\u00c4 H\u00c4NELL\u00c4 ON T\u00c4YDET VALTUUDET TEHD\u00c4 NIIN. JOS ASIAKAS EI HYV\u00c4KSY N\u00c4IT\u00c4 EHTOJA, ASIAKKAAN EI PID\u00c4 NOUTAA, ASENTAA, KOPIOIDA, K\u00c4SITELL\u00c4 TAI K\u00c4YTT\u00c4\u00c4 OHJELMAA, VAAN VIIPYM\u00c4TT\u00c4 PALAUTTAA OHJELMA JA K\u00c4YTT\u00d6OIKEUSTODISTUS MYYJ\u00c4LLE MAKSETUN MAKSUN PALAUTUSTA VARTEN. JOS ASIAKAS ON NOUTANUT OHJELMAN, ASIAKKAAN TULEE OTTAA YHTEYS OSAPUOLEEN, JOLTA H\u00c4N ON OHJELMAN HANKKINUT." },
        { "RSP_TWO_RADIO_OPTIONS", "Kaksi asetusta on viel\u00e4 m\u00e4\u00e4ritt\u00e4m\u00e4tt\u00e4. \nToisen arvon on oltava {0} ja toisen {1}." },
        { "RSP_REMOTE_DB_DESC", "Tiedot voidaan tallentaa paikalliseen DB2-j\u00e4rjestelm\u00e4\u00e4n (suositeltava) tai DB2-et\u00e4j\u00e4rjestelm\u00e4\u00e4n." },
        { "RSP_CREATE_UID_OPTIONS", "Valitse, k\u00e4yt\u00e4tk\u00f6 aiemmin luotua k\u00e4ytt\u00e4j\u00e4tunnusta vai annatko asennusohjelman luoda uuden k\u00e4ytt\u00e4j\u00e4tunnuksen t\u00e4h\u00e4n palvelimeen." },
        { "RSP_CURRENT_HOST_DESC", "Kirjoita palvelimen tarkennettu koneen nimi." },
        { "RSP_CURRENT_PORT_DESC", "Kirjoita sen portin numero, jota ohjelma k\u00e4ytt\u00e4\u00e4 yhteydenpitoon t\u00e4m\u00e4n palvelimen kanssa. \nOletusarvona on \"6002\"." },

        // product names
        { "product.longname", "IBM OmniFind Enterprise Edition" },
        { "product.shortname", "OmniFind Enterprise Edition" },

        { "verify.data.dir", "Vahvista datahakemisto kohteelle {0}." },

        // install options
        { "install.option.single.displayname", "Asennus yhteen palvelimeen" },
        { "install.option.single.description", "T\u00e4ss\u00e4 kokoonpanossa keruutoiminto-, indeksointi- ja hakuosa asentuvat yhteen palvelimeen." },

        { "install.option.2node.displayname", "Asennus kahteen palvelimeen" },

        { "install.option.2node.full.displayname", "Asennus kahteen palvelimeen - keruutoiminto-, indeksointi- ja hakupalvelin" },

        { "install.option.2node.description", "T\u00e4ss\u00e4 kokoonpanossa keruutoiminto-, indeksointi- ja hakuosa asennetaan yhteen palvelimeen. Sen j\u00e4lkeen hakuosa asennetaan toiseen palvelimeen." },

        { "install.option.2node.ss.displayname", "Asennus kahteen palvelimeen - hakupalvelin" },

        { "install.option.4node.displayname", "Asennus nelj\u00e4\u00e4n palvelimeen" },

        { "install.option.4node.controller.displayname", "Asennus nelj\u00e4\u00e4n palvelimeen - indeksointipalvelin" },

        { "install.option.4node.description", "T\u00e4ss\u00e4 kokoonpanossa asennetaan nelj\u00e4 palvelinta: keruutoimintopalvelin, indeksointipalvelin ja kaksi hakupalvelinta." },

        { "install.option.4node.crawler.displayname", "Asennus nelj\u00e4\u00e4n palvelimeen - keruutoimintopalvelin" },
        { "install.option.4node.ss.displayname", "Asennus nelj\u00e4\u00e4n palvelimeen - hakupalvelin" },

        // product names with version
        { "install.product.name.http", "IBM HTTP Server -ohjelman versio {0}" },
        { "install.product.name.was", "IBM WebSphere Application Server -ohjelmiston versio {0}" },
        { "install.product.name.db2", "IBM DB2 Universal Database -ohjelmiston version {0} asennus" },
        { "install.product.name.db2.client", "IBM DB2 Universal Database Run-time Client -ohjelman version {0} asennus" },
        { "install.product.name.ic", "OmniFind Enterprise Edition -ohjelman Information Center -sivuston versio {0}" },
        { "product.exists", "Aiempi asennus on l\u00f6ytynyt kohteesta {0}." },
        { "install.product.name.ce", "WebSphere Information Integrator Content Edition -yhteydenmuodostimet, versio {0}" },

        // optional software
        { "optional.software.title", "Valinnaiset ohjelmistot" },
        { "installation.size", "Asennuksen koko {0} MB" },
        { "exec.permissions", "Tiedostolle {0} ei ole m\u00e4\u00e4ritetty ajo-oikeuksia. Muokkaa oikeuksia, ennen kuin jatkat." },
        { "true", "Tosi" },
        { "false", "Ep\u00e4tosi" },
        { "partition.required", "Asennus edellytt\u00e4\u00e4 {0} megatavua vapaata tilaa osiossa {1}." },
        { "partition.existing", "Osiossa {0} on {1} megatavua vapaata tilaa." },
        { "partition.space.required", "Tarvittava asennustila osioittain" },
        { "popup.option.change", "Muutto" },
        { "popup.option.keep", "S\u00e4ilytys" },
        { "popup.option.replace", "Korvaus" },

        { "products.installed", "Tuotetiedot" },
        { "features.installed", "Ominaisuustiedot" },
        { "feature.crawler.name", "Keruutoimintopalvelin" },
        { "feature.controllerIndexer.name", "Indeksointipalvelin" },
        { "feature.searchServer.name", "Hakupalvelin" },
        { "feature.cloudscape.derby", "Derby-sovelluksen asennus" },

        { "searchServer.name", "Hakupalvelin {0}" },

        // tab title text
        { "tab.title.omnifind.install", "Tulosten n\u00e4ytt\u00f6 OmniFind Enterprise Edition -ohjelmiston asennuksesta" },
        { "tab.title.deployment", "Tulosten n\u00e4ytt\u00f6 EAR-tiedostojen k\u00e4ytt\u00f6\u00f6notosta WebSphere-j\u00e4rjestelm\u00e4ss\u00e4" },
        { "tab.title.db.created", "Tulosten n\u00e4ytt\u00f6 DB2-tietokannan luonnista ja tietojen lis\u00e4yksest\u00e4" },
        { "tab.title.db.cataloged", "Tulosten n\u00e4ytt\u00f6 DB2-et\u00e4tietokannan luetteloinnista" },
        { "tab.title.db2.installed", "Tulosten n\u00e4ytt\u00f6 DB2 UDB -ohjelmiston asennuksesta" },

        { "tab.title.db2.client.installed", "Tulosten n\u00e4ytt\u00f6 DB2 Run-time Client -ty\u00f6asemaohjelman asennuksesta" },

        { "tab.title.db2.ii.ic.installed", "Tulosten n\u00e4ytt\u00f6 Information Center -sivuston asennuksesta" },
        { "tab.title.ii.ce.installed", "Tulosten n\u00e4ytt\u00f6 WebSphere II Content Edition -ohjelmiston yhteydenmuodostimien asennuksesta" },
        { "tab.title.was.installed", "Tulosten n\u00e4ytt\u00f6 WebSphere Application Server -palvelinohjelman asennuksesta" },
        { "tab.title.ihs.installed", "Tulosten n\u00e4ytt\u00f6 IBM HTTP Server -palvelinohjelman asennuksesta" },
        { "tab.title.was.plugin.installed","Tulosten n\u00e4ytt\u00f6 WebSphere Application Server -palvelinohjelman laajennusosien asennuksesta" },
        { "libstd.found", "T\u00e4h\u00e4n palvelimeen asennetut libstdc++-kirjastot" },

        // topology related text
        { "panel.host.info.description", "Kirjoita palvelimen {0} koneen nimi ja portin numero." },

        { "panel.crawler.hostname", "Keruutoimintopalvelimen koneen nimi" },
        { "panel.crawler.port", "Keruutoimintopalvelimen portti" },

        { "panel.controller.port", "Indeksointipalvelimen portti" },

        { "panel.cloudscape.start", "Tietojen tallennuspalvelimen aloitus on meneill\u00e4\u00e4n" },
        { "panel.cloudscape.port", "Tietojen tallennusportti" },
        { "panel.cloudscape.crawler.port", "Tietojen tallennusportti keruutoimintopalvelimessa" },

        { "panel.controller.hostname", "Indeksointipalvelimen koneen nimi" },

        { "panel.singlenode.info.description", "Kirjoita palvelimen koneen nimi ja portin numero." },

        { "panel.searchserver.port", "Hakupalvelimen portti" },
        { "panel.searchserver.hostname", "Hakupalvelimen koneen nimi" },

        { "generic.install.directory", "Asennushakemisto" },
        { "panel.generic.hostname", "Koneen nimi" },
        { "panel.generic.port", "Portti" },

        { "panel.http.server.port", "HTTP-palvelimen portin numero" },
        { "panel.http.admin.port", "HTTP-hallintapalvelimen portin numero" },

        { "install.catalog.db", "Tietokantojen luettelointi on meneill\u00e4\u00e4n" },
        { "install.create.db", "Tietokannan luonti on meneill\u00e4\u00e4n" },
        { "install.chown", "Tiedostojen omistajatietojen muokkaus on meneill\u00e4\u00e4n" },
        { "install.encrypt", "Luottamuksellisten tietojen salaus on meneill\u00e4\u00e4n" },
        { "install.encrypt.success", "Luottamuksellisten tietojen salaus onnistui" },
        { "install.encrypt.failure", "Luottamuksellisten tietojen salaus ep\u00e4onnistui" },
        { "install.config.system", "J\u00e4rjestelm\u00e4n kokoonpanon m\u00e4\u00e4ritys on meneill\u00e4\u00e4n" },
        { "install.config.addnode", "Palvelimen tietojen k\u00e4ytt\u00f6\u00f6notto on meneill\u00e4\u00e4n" },
        { "install.config.addnode.controller", "Indeksointipalvelimen tietojen k\u00e4ytt\u00f6\u00f6notto on meneill\u00e4\u00e4n" },
        { "install.config.addnode.crawler", "Keruutoimintopalvelimen tietojen k\u00e4ytt\u00f6\u00f6notto on meneill\u00e4\u00e4n" },
        { "install.config.addnode.ss1", "Ensimm\u00e4isen hakupalvelimen tietojen k\u00e4ytt\u00f6\u00f6notto on meneill\u00e4\u00e4n" },
        { "install.config.addnode.ss2", "Toisen hakupalvelimen tietojen k\u00e4ytt\u00f6\u00f6notto on meneill\u00e4\u00e4n" },
        { "install.deploy.ear", "Tiedoston {0} k\u00e4ytt\u00f6\u00f6notto WebSphere Application Server -ohjelmistossa on meneill\u00e4\u00e4n." },

        { "please.wait", "Se saattaa kest\u00e4\u00e4 useita minuutteja." },

        { "panel.userIdPw.description", "Kirjoita yritysresurssihaun p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n k\u00e4ytt\u00e4j\u00e4tiedot. Jos OmniFind Enterprise Edition -ohjelma asennetaan useaan palvelimeen, t\u00e4m\u00e4n k\u00e4ytt\u00e4j\u00e4tunnuksen ja tunnussanan on oltava sama kaikissa palvelimissa."},
        { "panel.userIdPw.userId", "K\u00e4ytt\u00e4j\u00e4tunnus" },
        { "panel.userIdPw.password", "Tunnussana" },
        { "panel.userIdPw.confirm", "Tunnussanan vahvistus" },

        // memory config
        {"panel.memory.config.title", "Valitse muistikokoonpanon koko t\u00e4lle OmniFind Enterprise Edition -ohjelmiston asennukselle. Asennusohjelma asettaa muistikokoonpanon valitsemasi asetuksen mukaisesti.  Lis\u00e4tietoja muistin kokoonpanovaihtoehdoista on asennusta k\u00e4sitteleviss\u00e4 julkaisuissa."},
        {"panel.memory.config.small", "Pieni"},
        {"panel.memory.config.medium", "Normaali"},
        {"panel.memory.config.large", "Suuri"},
        {"memory.model", "Muistimalli"},

        { "panel.db2UdbInfo.description", "Kirjoita sen DB2-tietokannan nimi, ilmentym\u00e4n nimi ja taulukkotilan polku, johon keruutoiminnon tulostiedostot ja muut tiedot tallennetaan." },

        { "panel.db2UdbInfo.dbname", "Tietokannan nimi" },
        { "panel.db2UdbInfo.dbname.remote", "Tietokannan nimi keruutoimintopalvelimessa" },
        { "panel.db2UdbInfo.db.local.alias", "Tietokannan valenimi t\u00e4ss\u00e4 palvelimessa" },
        { "panel.db2UdbInfo.instance", "Ilmentym\u00e4n nimi" },
        { "panel.db2UdbInfo.tableSpace", "Taulukkotilan polku" },
        { "panel.db2UdbInfo.sysAdmGrpId", "DB2-j\u00e4rjestelm\u00e4n p\u00e4\u00e4k\u00e4ytt\u00e4jien ryhm\u00e4tunnus" },

        { "panel.db2UserIdPw.dasUserId", "DB2-hallintapalvelimen k\u00e4ytt\u00e4j\u00e4tunnus" },
        { "panel.db2UserIdPw.instanceUserId", "Ilmentym\u00e4n k\u00e4ytt\u00e4j\u00e4n k\u00e4ytt\u00e4j\u00e4tunnus" },
        { "panel.db2UserIdPw.fencedUserId", "Suojatun k\u00e4ytt\u00e4j\u00e4n k\u00e4ytt\u00e4j\u00e4tunnus" },

        { "panel.db2ClientInfo.description", "Keruutoimintopalvelimen tietokannan luettelointiin tarvittavat tiedot" },
        { "panel.db2ClientInfo.remotePort", "Portti" },

        // install destination panel information pertaining to installation
        { "panel.destinations.esInstallDirectory", "Asennushakemisto" },
        { "panel.destinations.esConfigDirectory", "Datahakemisto" },
        { "panel.destinations.details", "Asennushakemisto sis\u00e4lt\u00e4\u00e4 j\u00e4rjestelm\u00e4tiedostoja, jotka pysyv\u00e4t tavallisesti muuttumattomina.\nDatahakemisto sis\u00e4lt\u00e4\u00e4 tiedostoja, jotka p\u00e4ivittyv\u00e4t jatkuvasti keruutoimintojen, indeksointitoimintojen sek\u00e4 hakujen tuloksena." },

        // panel GUI info
        {"WAS.Directories.IHS", "Anna IBM HTTP Server -ohjelman tiedot."},
        {"WAS.Node.WAS6","Anna solmun nimi IBM HTTP -palvelinohjelmalle, jonka WebSphere-laajennusosa luo. Jos WebSphere-laajennusosan asennuksessa k\u00e4ytet\u00e4\u00e4n oletusasetuksia, t\u00e4t\u00e4 kentt\u00e4\u00e4 ei tarvitse muokata."},
        {"WAS.web.server.name", "Web-palvelimen nimi"},
        {"WAS.Node", "Anna solmun nimi t\u00e4lle WebSphere Application Server -ohjelmiston ilmentym\u00e4lle. Solmun nime\u00e4 k\u00e4ytet\u00e4\u00e4n hallintaan ja sen on oltava yksil\u00f6llinen solmuryhm\u00e4ss\u00e4 (solussa)."},
        {"WAS.Host","Anna koneen nimi t\u00e4lle WebSphere Application Server -ohjelmiston asennukselle. K\u00e4yt\u00e4 tarkennettua DNS-nime\u00e4, lyhytt\u00e4 DNS-nime\u00e4 tai palvelimen IP-osoitetta."},
        {"WAS.Node.Host","Koneen nimi tai IP-osoite"},
        {"WAS.Service.Title","Voit ajaa seuraavia WebSphere Application Server -ohjelmiston ominaisuuksia Windows-palvelujen avulla. Windows-palvelujen avulla voit aloittaa ja lopettaa palveluja sek\u00e4 m\u00e4\u00e4ritt\u00e4\u00e4 kokoonpanoon aloitukseen ja elvytykseen liittyvi\u00e4 teht\u00e4vi\u00e4."},
        {"WAS.Service.Choice","WebSphere Application Server -ohjelmiston ajo palveluna"},
        {"IHS.Service.Choice","IBM HTTP Server -ohjelman ajo palveluna"},
        {"federate.node","Solmun liitt\u00e4minen on meneill\u00e4\u00e4n"},
        {"start.node","Solmun toiminnan aloittaminen on meneill\u00e4\u00e4n"},
        {"read.license", "Lue seuraava lisenssisopimus huolellisesti."},
        {"required.software.title", "Tarvittavat ohjelmat"},
        {"required.software.error", "Virhe: Asennusohjelma ei ole pystynyt tarkistamaan tarvittavaa ohjelmistoa. Tarkista manuaalisesti, ett\u00e4 tarvittavista ohjelmista on asennettuna oikea versio."},
        {"acceptable.version.title", "Hyv\u00e4ksytt\u00e4v\u00e4t versiot"},
        {"required.software.desc", "Asennusohjelma tarkistaa, onko palvelimessa seuraavat ohjelmat:"},
        {"required.software.results.desc", "Asennusohjelman toteuttaman edellytyksen\u00e4 olevien ohjelmien tarkistuksen tulokset"},
        {"press.next.results", "Voit tuoda tulokset kuvaruutuun valitsemalla Seuraava-painikkeen."},
        {"scan.results.title", "Tarkistuksen tulokset"},
        {"incompatible", "Yhteensopimaton versio"},
        {"installed", "Asennettu"},
        {"not.found", "Ei l\u00f6ytynyt"},
        {"wasnd.profile.dir", "Profiilin hakemisto"},
        {"yes", "Kyll\u00e4"},
        {"no", "Ei"},
        {"scan.results.incompatible", "Jos edellytyksen\u00e4 olevista tuotteista on asennettuna yhteensopimaton versio, k\u00e4ytt\u00e4j\u00e4n tulee asentaa kyseiset tuotteet itse. Lopeta asennusohjelma valitsemalla Peruutus-painike ja poista yhteensopimaton versio tai asenna yhteensopiva versio."},
        {"scan.results.compatible", "Jos kaikki tuotteet ovat yhteensopivia, toimia ei tarvita. Jatka valitsemalla Seuraava-painike."},
        {"scan.results.not.found", "V\u00e4hint\u00e4\u00e4n yksi edellytyksen\u00e4 olevista tuotteista on j\u00e4\u00e4nyt l\u00f6ytym\u00e4tt\u00e4 j\u00e4rjestelm\u00e4st\u00e4. Asennusohjelma pyyt\u00e4\u00e4 antamaan n\u00e4iden tuotteiden sijainnin ja asentaa ne tarvittaessa."},

        //content edition options
        {"content.edition.option.title", "Content Edition -valinta"},
        {"content.edition.option.desc", "WebSphere Information Integrator Content Edition -ohjelmiston yhteydenmuodostimet asentamalla on mahdollista k\u00e4ytt\u00e4\u00e4 muita tietol\u00e4hteit\u00e4.  Valitse t\u00e4m\u00e4 vaihtoehto, jos haluat k\u00e4ytt\u00e4\u00e4 n\u00e4it\u00e4 tietol\u00e4hteit\u00e4 nyt tai my\u00f6hemmin. Lis\u00e4tietoja Content Edition -ohjelmiston yhteydenmuodostimista on ohjeissa."},

        {"generating.plugin", "Lis\u00e4osien luonti on meneill\u00e4\u00e4n"},

        // IBM HTTP Server
        {"IHS.start", "IBM HTTP Server -ohjelman aloitus on meneill\u00e4\u00e4n"},
        {"IHS.stop", "IBM HTTP Server -ohjelman lopetus on meneill\u00e4\u00e4n"},

        // undeploy EAR
        { "undeploy.ear", "Tiedoston {0} k\u00e4yt\u00f6st\u00e4 poisto WebSphere Application Server -palvelimessa on meneill\u00e4\u00e4n." },

        // uninstall esadmin
        { "stop.esadmin", "OmniFind Enterprise Edition -ohjelman lopetus on meneill\u00e4\u00e4n" },

        // information center
        {"IC.start", "Information Center -sivuston aloitus on meneill\u00e4\u00e4n"},

        // ccl
        {"CCL.start","CCL (Common Communications Layer) -palvelimen aloitus on meneill\u00e4\u00e4n "},

        // WebSphere Application Server
        {"WAS.start","WebSphere Application Server -ohjelmiston aloitus on meneill\u00e4\u00e4n"},
        { "was.security.validation.wait", "WebSphere-suojauksen tarkistus on meneill\u00e4\u00e4n" },

        // WAS app server
        {"WAS.ESSearchServer.stop", "ESSearchServer-ohjelman lopetus on meneill\u00e4\u00e4n"},
        {"WAS.ESSearchServer.start", "ESSearchServer-ohjelman aloitus on meneill\u00e4\u00e4n"},

        // WASND only
        {"WASND.start", "WebSphere Application Server Deployment Manager -ohjelman aloitus on meneill\u00e4\u00e4n"},
        {"WASND.stop", "WebSphere Application Server Deployment Manager -ohjelman lopetus on meneill\u00e4\u00e4n"},

        // install of various products
        {"WAS.Installing","WebSphere Application Server -ohjelmiston asennus"},
        {"WAS.Plugin.Installing","WebSphere Application Server -ohjelmiston lis\u00e4osan asennus"},
        {"IHS.Installing","IBM HTTP Server -ohjelman asennus"},
        {"IHS.Installing.Error","IBM HTTP Server -ohjelman asennus on ep\u00e4onnistunut."},
        {"IC.Installing.Error","Information Center -sivuston asennus on ep\u00e4onnistunut."},
        {"IC.Installing","Information Center -sivuston asennus on meneill\u00e4\u00e4n"},
        {"IICE.Installing.Error","WebSphere Information Integrator Content Edition -ohjelmiston yhteydenmuodostimien asennus on ep\u00e4onnistunut."},
        {"IICE.Installing","WebSphere Information Integrator Content Edition -ohjelmiston yhteydenmuodostimien asennus on meneill\u00e4\u00e4n"},

        // install panel
        {"content.edition.skip.installation","Asenna WebSphere Information Integrator Content Edition -ohjelmiston yhteydenmuodostimet."},
        {"Installed.Location","Valitse aiemman asennuksen hakemisto tai m\u00e4\u00e4rit\u00e4 sijainti, johon tuote {0} asennetaan. "},
        {"Installed.Location2","Valitse tuotteen {0} aiemman asennuksen hakemisto."},
        {"Installed.Location.option","Valitse aiemman asennuksen hakemisto tai poista valintaruudun valinta, jos et halua asentaa tuotetta {0}."},
        {"WAS.Installed.Location","WebSphere Application Server -ohjelmiston asennushakemisto"},
        {"WAS.Plugin.name","WebSphere Application Server -ohjelmiston lis\u00e4osa"},
        {"WAS.Plugin.Installed.Location","WebSphere Application Server -ohjelmiston lis\u00e4osan hakemisto"},
        {"WASND.Installed.Location","WebSphere Deployment Manager Network Deployment -ohjelman hakemisto"},
        {"WAS.Security","WebSphere Application Server -ohjelmiston suojaus on k\u00e4yt\u00f6ss\u00e4.  Anna seuraavat tiedot:"},
        {"WAS.Security.enabled","WebSphere Application Server -ohjelmiston suojaus on k\u00e4yt\u00f6ss\u00e4."},
        {"WAS.Security.user.ID","WebSphere Application Server -ohjelmiston suojauksen k\u00e4ytt\u00e4j\u00e4tunnus"},
        {"WAS.Select.title","OmniFind Enterprise Edition edellytt\u00e4\u00e4 WebSphere Application Server -ohjelmiston asennusta. Jatka valitsemalla jompikumpi seuraavista vaihtoehdoista:"},
        {"WAS.Select.use","Aiemman WebSphere Application Server -ohjelmiston asennuksen k\u00e4ytt\u00f6"},
        {"WAS.Select.install","WebSphere Application Server -ohjelmiston asennus"},
        {"Admin.Validate.title","Virheellinen k\u00e4ytt\u00e4j\u00e4tunnus tai tunnussana"},
        {"os.mismatch.warning","K\u00e4ytt\u00f6j\u00e4rjestelm\u00e4n edellytysten tarkistus on ep\u00e4onnistunut"},
        {"Log.Location","Lis\u00e4tietoja on lokitiedostossa {0}"},
        {"VerifyWAS.desp.title","WebSphere Application Server -ohjelmiston asennuksen tarkistus on meneill\u00e4\u00e4n"},
        {"Media.request","Aseta asemaan levy {0} ja anna sen sijainti."},
        {"Final.title","Asennus on onnistunut."},
        {"Final.launch","Alkutoimien aloitus"},
        { "start.menu.admin", "Hallinta" },
        { "start.menu.infocenter", "Information Center" },
        { "start.menu.search.console", "Hakusovellus" },
        { "start.menu.start", "Yritysresurssihaun aloitus" },
        { "start.menu.stop", "Yritysresurssihaun lopetus" },
        { "start.menu.palette", "Hakusovelluksen mukautusohjelma" },

        {"HTTP.Type.IHS","IBM HTTP Server -ohjelma"},

        {"Caption.CE.Location","WebSphere Information Integrator Content Edition -ohjelmiston asennushakemisto."},
        {"Caption.IC.Location","Information Center -sivuston asennushakemisto"},
        {"Caption.WAS.Plugin.Location","WebSphere Application Server -ohjelmiston laajennusosien asennushakemisto"},
        {"Caption.WAS.Location","WebSphere Application Server -ohjelmiston asennushakemisto"},
        {"Caption.IHS.Location","IBM HTTP Server -ohjelman asennushakemisto"},
        {"Caption.Node.Name","Solmun nimi"},
        {"Caption.WAS.Hostname","WebSphere Application Server -palvelimen nimi"},
        {"Caption.WAS6.Hostname","Anna palvelimen nimi IBM HTTP -palvelinohjelmalle, jonka WebSphere-laajennusosa luo. Jos WebSphere-laajennusosan asennuksessa k\u00e4ytet\u00e4\u00e4n oletusasetuksia, t\u00e4t\u00e4 kentt\u00e4\u00e4 ei tarvitse muokata."},
        {"Caption.WASND.Directory","WebSphere Application Server Deployment Manager -ohjelman hakemisto"},
        {"Caption.Media","Levyn sijainti"},
        {"FirstSteps.Description","Alkutoimien avulla voit toteuttaa tavallisia asennuksen j\u00e4lkeisi\u00e4 toimia, kuten asennuksen tarkistuksen ja hallinnan ohjausp\u00e4\u00e4tteen k\u00e4yt\u00f6n aloituksen.  "},
        {"StartServer.title","WebSphere Application Server -ohjelmiston aloitus on meneill\u00e4\u00e4n"},
        {"StartServerNode.title","WebSphere Application Server -ohjelmiston palvelinsolmun aloitus on meneill\u00e4\u00e4n"},
        {"StartServerNd.title","WebSphere Application Server Deployment Manager -ohjelman aloitus on meneill\u00e4\u00e4n"},
        {"Simpletext.warning","Varoitus"},
        {"Simpletext.Error","Virhe"},
        {"kernel.env.not.set","Joissakin tapauksissa asennus ep\u00e4onnistuu SMP-versiota k\u00e4ytt\u00e4viss\u00e4 Red Hat Linux Advanced Server 3.0 -palvelimissa.\nOn suositeltavaa valita Peruutus-vaihtoehto, ajaa komento export LD_ASSUME_KERNEL=2.4.19 ja aloittaa sitten asennus uudelleen."},
        {"Verify.startserver","Asennusohjelma ei pysty aloittamaan WebSphere Application Server -ohjelmistoa. Aloita WebSphere Application Server -ohjelmisto manuaalisesti ennen jatkoa. Jos t\u00e4m\u00e4 sanoma n\u00e4kyy uudelleen, lopeta asennusohjelma ja asenna ohjelmisto uudelleen."},
        {"Install.finish","Asennus on tehty.  P\u00e4\u00e4t\u00e4 asennus valitsemalla Valmis-painike."},
        {"Uninstall.partial.or.all.title","Valitse jokin seuraavista asennuksen poistovaihtoehdoista."},
        {"Uninstall.partial","Uusimman Hot fix -korjauksen tai korjauspaketin asennuksen poisto: versio {0}"},
        {"Uninstall.was61.no.redeploy","OmniFind Enterprise Edition -ohjelmiston versio {1} ei tue WebSphere Application Server -ohjelmiston versiota 6.1. Asennusohjelma ei pysty ottamaan EAR-tiedostoja uudelleen k\u00e4ytt\u00f6\u00f6n. EAR-tiedostot on otettava uudelleen k\u00e4ytt\u00f6\u00f6n manuaalisesti WebSphere Application Server -ohjelmiston versiossa 6.0.2 komentotiedoston {0} avulla."},
        {"Uninstall.fix.complete","Uusimman Hot fix -korjauksen tai korjauspaketin asennus on poistettu."},
        {"Uninstall.fix.error","Hot fix -korjauksen tai korjauspaketin asennuksen poistossa on ilmennyt h\u00e4iri\u00f6."},
        {"Uninstall.was.error","On ilmennyt virhe yritett\u00e4ess\u00e4 ottaa WebSphere Application Server -palvelinsovelluksia uudelleen k\u00e4ytt\u00f6\u00f6n. Voit poistaa sovellukset k\u00e4yt\u00f6st\u00e4 ja ottaa ne uudelleen k\u00e4ytt\u00f6\u00f6n manuaalisesti komentotiedostojen was60_uninstall.{0} ja was60_install.{1} avulla. "},
        {"Uninstall.all","OmniFind Enterprise Edition -ohjelmiston asennuksen poisto"},
        {"Uninstall.all.complete","OmniFind Enterprise Edition -ohjelmiston asennuksen poisto on valmis"},
        {"Uninstall.ic","Information Center -sivuston asennuksen poisto"},
        {"warning.process.may.be.hung", "Seuraava yritett\u00e4v\u00e4 toiminto on kest\u00e4nyt jo yli {1} minuuttia: {0}.  Ellei palvelin ole hidas, peruuta asennus ja tarkastele {2}-lokia. "},
        {"Firewall.error","Kaikki t\u00e4ss\u00e4 palvelimessa toimivat palomuuriohjelmat on poistettava k\u00e4yt\u00f6st\u00e4 ennen asennusta."},
        {"Uninstall.welcome","<STRONG><FONT size=\"+1\">{0}</FONT></STRONG> <p>Ohjattu asennuksen poisto poistaa {1} -ohjelman palvelimesta.<br><br>Jatka napsauttamalla <b>Seuraava</b>-painiketta."},

        // upgrade migration
        {"MigrateAppIdsConfigFile.0","Hallinnan kokoonpanotiedostot on siirretty onnistuneesti."},
        {"MigrateAppIdsConfigFile.1","Hallinnan kokoonpanotiedostojen siirto on ep\u00e4onnistunut. Toimet:\n\tJos kyseess\u00e4 on asennus useaan palvelimeen, siirr\u00e4 indeksointipalvelimessa tiedosto appids.properties manuaalisesti hakemistosta ES_NODE_ROOT/master_config/admin hakemistoon ES_NODE_ROOT/master_config. Poista tiedosto appids.properties hakupalvelimien hakemistosta ES_NODE_ROOT/config/admin.\n\tJos kyseess\u00e4 on asennus yhteen palvelimeen, siirr\u00e4 tiedosto appids.properties manuaalisesti hakemistosta ES_NODE_ROOT/master_config/admin hakemistoon ES_NODE_ROOT/master_config. Poista my\u00f6s tiedosto appids.properties hakemistosta ES_NODE_ROOT/config/admin."},

        {"MigrateNodesIniFile.0","Nodes.ini-kokoonpanotiedosto on siirretty onnistuneesti."},
        {"MigrateNodesIniFile.1","Nodes.ini-kokoonpanotiedoston siirto on ep\u00e4onnistunut. Toimet:\n\tVarmista, ett\u00e4 kaikilla tiedoston ES_NODE_ROOT/master_config/nodes.ini hakupalvelimilla on oikeat arvot parametreissa searchserverhost (oletusarvona sama arvo kuin destination-parametrilla), searchserverport (oletusarvo 80) ja searchservertimeout (oletusarvo 60). "},

        // Windows DB2 validation - SESSION LANGUAGE dialog
        {"VALIDATION_TITLE","Tarkistus"},
        {"LANG_ENGLISH_INSTALL","Englannin kieli asentuu aina."},
        {"LANG_ADDITIONAL","Valitse muut asennettavat kielet:"},

        {"BUTTON.SELECT.ALL","Kaikkien valinta"},
        {"BUTTON.DESELECT.ALL","Kaikkien tyhjennys"},

        // Windows DB2 validation - CREATE NEW USER dialog
        {"USER_NAME","K\u00e4ytt\u00e4j\u00e4tunnus"},
        {"PASSWD","Tunnussana"},
        {"CONFIRM_PASSWD","Tunnussanan vahvistus"},
        {"CREATE_NEW_USER","Uuden tunnuksen ja tunnussanan luonti"},
        {"USE_EXISTING_USER","K\u00e4yt\u00e4 aiemmin m\u00e4\u00e4ritetty\u00e4 tunnusta ja tunnussanaa."},
        {"GROUP_NAME","Ryhm\u00e4n nimi"},
        {"HOME_DIRECTORY","Kotihakemisto"},
        {"INSTANCE_EXISTING_USER_PROMPT", "M\u00e4\u00e4rit\u00e4 DB2-ilmentym\u00e4n omistajaksi aiemmin luotu k\u00e4ytt\u00e4j\u00e4."},
        {"PASSWORD_NOT_VALID", "Anna kelvollinen tunnussana." },

        // Windows DB2 validation - LOCAL OR REMOTE DATABASE SERVER OPTION dialog
        {"LOCAL_OR_REMOTE_DB_OPTION_TITLE","Paikallisen tietokannan tai et\u00e4tietokannan valinta"},
        {"LOCAL_DB_OPTION","Tietojen tallennus paikalliseen DB2-tietokantaan (suositeltava)"},
        {"REMOTE_DB_OPTION","Tietojen tallennus DB2-et\u00e4tietokantaan"},
        {"REMOTE_DB_HOSTNAME","Et\u00e4tietokannan koneen nimi"},
        {"REMOTE_DB_DESC","Lis\u00e4tietoja on julkaisussa Installation Guide for Enterprise Search (iiysi.pdf)."},

        // language selection list text
        {"LANGUAGES_DESC","Graafisten ty\u00f6kalujen ohjetoiminto, k\u00e4ytt\u00f6liittym\u00e4 ja ohjelman sanomat asennetaan erikseen. Useiden kielten asennus lis\u00e4\u00e4 tarvittavan levytilan m\u00e4\u00e4r\u00e4\u00e4."},
        {"CHINESE_SIMPLIFIED","kiina (yksinkertaistettu)"},
        {"CHINESE_TRADITIONAL","kiina (perinteinen)"},
        {"CZECH","tsekki"},
        {"DANISH","tanska"},
        {"ENGLISH","englanti"},
        {"FINNISH","suomi"},
        {"FRENCH","ranska"},
        {"GERMAN","saksa"},
        {"ITALIAN","italia"},
        {"JAPANESE","japani"},
        {"KOREAN","korea"},
        {"NORWEGIAN","norja"},
        {"POLISH","puola"},
        {"PORTUGUESE","portugali"},
        {"PORTUGUESE_BR","brasilianportugali"},
        {"RUSSIAN","ven\u00e4j\u00e4"},
        {"SPANISH","espanja"},
        {"SWEDISH","ruotsi"},
        {"HUNGARIAN","unkari"},
        {"DUTCH","hollanti"},
        {"GREEK","kreikka"},
        {"SLOVENIAN","sloveeni"},
        {"SLOVAK","slovakki"},
        {"ARABIC","arabia"},
        {"HEBREW","heprea"},
        {"TURKISH","turkki"},

        // upgrade feedback on success or failure of silent installation scripts that run
        { "omnifind.configuration.success", "OmniFind Enterprise Edition -ohjelmiston kokoonpanon m\u00e4\u00e4ritys on onnistunut." },
        { "omnifind.configuration.failure", "OmniFind Enterprise Edition -ohjelmiston kokoonpanon m\u00e4\u00e4ritys ei ole onnistunut." },

        // unsupported platforms
        { "PLATFORM_NOT_SUPPORTED", "K\u00e4ytt\u00f6j\u00e4rjestelm\u00e4 ei ole tuettu" },
        { "PLATFORM_NOT_SUPPORTED_MSG", "T\u00e4m\u00e4 k\u00e4ytt\u00f6j\u00e4rjestelm\u00e4 ei ole tuettu. Luettelo tuetuista k\u00e4ytt\u00f6j\u00e4rjestelmist\u00e4 on kohdassa <i>OmniFind Enterprise Edition -ohjelman vaatimukset</i>." },

        { "ESIMAGE_INCORRECT_MSG", "K\u00e4yt\u00f6ss\u00e4 oleva OmniFind Enterprise Edition -ohjelmisto on puutteellinen.\nOta yhteys IBM:n ohjelmistotukeen." },

        { "WAS_IMAGE_INCORRECT_MSG", "Aseta WebSphere Application Server -asennuslevy asemaan, ennen kuin jatkat." },

        // supplement disk
        { "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "Aseta WebSphere Application Server Supplement -asennuslevy asemaan, ennen kuin jatkat. " },

        { "CE_IMAGE_INCORRECT_MSG", "Aseta WebSphere Information Integrator Content Edition -asennuslevy asemaan, ennen kuin jatkat." },
        { "INFOCENTER_IMAGE_INCORRECT_MSG", "Aseta Information Center -sivuston asennuslevy asemaan, ennen kuin jatkat." },

        // post installation messages
        { "POST_INSTALL_SUMMARY", "OmniFind Enterprise Edition -ohjelman asennustietojen tiivistelm\u00e4" },
        { "FAILURE", "Ep\u00e4onnistunut" },
        { "reboot.machine", "Asennuksen onnistunut p\u00e4\u00e4tt\u00e4minen edellytt\u00e4\u00e4 t\u00e4m\u00e4n palvelimen uudelleenk\u00e4ynnistyst\u00e4." },
        { "reboot.machine.uninstall", "Asennuksen poisto-ohjelman ajo jatkuu, kun palvelin on k\u00e4ynnistynyt uudelleen." },
        { "reboot.now", "Uudelleenaloitus heti:" },
        { "SUCCESS", "Onnistunut" },

        // welcome text
        { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">{0}</FONT></STRONG> <p>Ohjattu asennustoiminto asentaa palvelimeen {1} -ohjelman version {2}.<br><br>Jatka napsauttamalla <b>Seuraava</b>-painiketta." },

        // Hotfix
        { "WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">{0}</FONT></STRONG> <p>Ohjattu asennustoiminto asentaa palvelimeen {1} -ohjelman Hotfix-korjauksen {2}.<br><br>Jatka napsauttamalla <b>Seuraava</b>-painiketta." },

        // additional properties for input panels
        { "was.ports", "Seuraavien kenttien arvot m\u00e4\u00e4ritt\u00e4v\u00e4t WebSphere Application Server -palvelimen portit.  Est\u00e4 ajonaikaiset porttiristiriidat tarkistamalla, ett\u00e4 kukin portin arvo on yksil\u00f6llinen." },
        { "was.port.admin.console", "Hallinnan ohjausp\u00e4\u00e4tteen portti (oletusarvo {0}):" },
        { "was.port.admin.console.secure", "Hallinnan ohjausp\u00e4\u00e4tteen suojattu portti (oletusarvo {0}):" },
        { "was.port.http.transport", "HTTP-kuljetinportti (oletusarvo {0}):" },
        { "was.port.https.transport", "HTTPS-kuljetinportti (oletusarvo {0}):" },
        { "was.port.bootstrap", "K\u00e4ynnistysportti (oletusarvo {0}):" },
        { "was.port.soap", "SOAP-vastakeportti (oletusarvo {0}):" },
        { "was.port.sas.ssl", "SAS SSL ServerAuth -portti (oletusarvo {0}):" },
        { "was.port.csiv2.serverauth", "CSIV2 ServerAuth -kuunteluportti (oletusarvo {0}):" },
        { "was.port.csiv2.multiauth", "CSIV2 MultiAuth -kuunteluportti (oletusarvo {0}):" },
        { "was.port.orb", "ORB-kuunteluportti (oletusarvo {0}):" },
        { "was.port.ha.mgr", "High Availability Manager -tietoliikenneportti (oletusarvo {0}):" },
        { "was.port.si", "Service Integration -portti (oletusarvo {0}):" },
        { "was.port.si.secure", "Service Integration Secure -portti (oletusarvo {0}):" },
        { "was.port.si.mq", "Service Integration MQ Interoperability -portti (oletusarvo {0}):" },
        { "was.port.si.mq.secure", "Service Integration MQ Interoperability Secure -portti (oletusarvo {0}):" },

        { "SetupTypePanel.description", "Asennusvaihtoehdot" },
        { "Select option", "Valitse jokin vaihtoehdoista" },

        // displaynames for install properties
        { "DOMAIN", "Verkkoalue" },

        // WebSphere service names
        { "WAS.SERVICE", "IBM OmniFind Enterprise Edition {0} WebSphere-sovellus" },

        // silent field validation message
        { "FIELD.VALIDATION.START", "Aloita vastaustiedostomerkint\u00f6jen tarkistus." },
        { "FIELD.VALIDATION.END", "Vastaustiedostomerkint\u00f6jen tarkistus on valmis." },

        // additional validation
        { "DOMAIN.invalid", "Annettu verkkoalue ei kelpaa." },

        // Windows disable Autorun validation for CDROM related installation
        { "DISABLE.AUTORUN", "T\u00e4rke\u00e4\u00e4: Poista automaattinen aloitus k\u00e4yt\u00f6st\u00e4 ennen CD-tietolevyn asettamista asemaan. Voit poistaa automaattisen aloituksen k\u00e4yt\u00f6st\u00e4 pit\u00e4m\u00e4ll\u00e4 vaihton\u00e4pp\u00e4int\u00e4 painettuna, kun k\u00e4ytt\u00f6j\u00e4rjestelm\u00e4 alkaa lukea CD-asemaa.  Jos asennuksen aloitusikkuna tulee n\u00e4kyviin, sulje se. OmniFind Enterprise Edition -ohjelmiston asennusohjelma asentaa edellytyksen\u00e4 olevat tuotteet." },

        {"InfoCenter.disk", "Information Center -levy"},
        {"CE.disk", "WebSphere Information Integrator Content Edition -ohjelmiston levy"},
        {"omnifind.disk", "OmniFind Enterprise Edition -ohjelmiston asennuslevy"},
        {"was.disk", "WebSphere Application Server -ohjelmiston asennuslevy"},
        {"was.supplement.disk", "WebSphere Application Server Supplement -asennuslevy"},

        { "AIX.PORT.CONFLICT", "Portti 9090, jota WebSphere Application Server Administrative Console -ohjelma k\u00e4ytt\u00e4\u00e4, saattaa olla selainpohjaisen System Manager of AIX -ohjelman version 5.1 k\u00e4yt\u00f6ss\u00e4.  Lis\u00e4tietoja on julkaisun ''IBM Tivoli License Manager: Planning, Installation, and Configuration'' kohdassa ''Avoiding port conflicts with WebSphere Application Server''." },

        { "fixpack.longname", "OmniFind Enterprise Edition -ohjelmiston korjauspaketti {0}"},


        // uninstaller panel
        { "remove.all.desc", "Oletusarvon mukaan asennuksen poisto-ohjelma ei poista hakemistoja, tiedostoja ja tietokantaa, jotka sis\u00e4lt\u00e4v\u00e4t data- tai kokoonpanotietoja. Voit poistaa kaikki OmniFind Enterprise Edition -ohjelman data- ja kokoonpanotiedostot valitsemalla Kaikkien data- ja kokoonpanotiedostojen poisto -vaihtoehdon.\n\nHuomautus: T\u00e4m\u00e4n valintaruudun valinta poistaa kaikki j\u00e4rjestelm\u00e4tiedot."},
        { "remove.all.checkbox", "Kaikkien data- ja kokoonpanotiedostojen poisto" },

        { "ip.loopback.condition", "Nykyisess\u00e4 j\u00e4rjestelm\u00e4ss\u00e4 on mahdollisuus k\u00e4ytt\u00e4\u00e4 IP-tarkistussilmukkaehtoa.<br><br>Tiedostossa {0} on 127.0.0.1-merkint\u00e4, joka sis\u00e4lt\u00e4\u00e4 palvelimen koneen nimen.<br><br>T\u00e4m\u00e4 asetus saattaa aiheuttaa virheit\u00e4 j\u00e4rjestelm\u00e4n k\u00e4sittelyn aikana." },

        { "validation.error.title", "Tarkistusvirhe" },
        { "No.8dot3.support", "T\u00e4m\u00e4 j\u00e4rjestelm\u00e4 ei tue Windows 8.3 -muotoisia tiedoston nimi\u00e4.<br><br>Jotta asennus onnistuisi, \u00e4l\u00e4 k\u00e4yt\u00e4 poluissa v\u00e4lily\u00f6ntej\u00e4.<br><br>Tarkistus osoittaa, ett\u00e4 Windows-j\u00e4rjestelm\u00e4n rekisteriavaimen<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> rekisterimerkinn\u00e4n <br>NtfsDisable8dot3NameCreation<br> arvo on 1. T\u00e4m\u00e4 tarkoittaa, ett\u00e4 8.3-muotoiset tiedoston nimet eiv\u00e4t ole tuettuja." },
        { "No.64bit.support", "OmniFind Enterprise Edition -ohjelma on havainnut, ett\u00e4 tarvittava 64-bittinen sovellusymp\u00e4rist\u00f6 ei ole k\u00e4yt\u00f6ss\u00e4 t\u00e4ss\u00e4 palvelimessa.<br><br>Ota 64-bittinen sovellusymp\u00e4rist\u00f6 k\u00e4ytt\u00f6\u00f6n ennen OmniFind Enterprise Edition -ohjelman asennusta." },

        { "install.validation.prev.entries.not.found", "Asennus ei ole l\u00f6yt\u00e4nyt tiedostoa {0}.\nAnna aiemman asennuksen tiedot asianmukaisissa n\u00e4yt\u00f6iss\u00e4." },

        { "install.validation.bad.config.file", "Kokoonpanotiedosto {0} ei ole kelvollinen.\nJatka antamalla kelvollinen OmniFind Enterprise Edition -ohjelman datahakemisto tai valitse uusi asennus." },

        { "install.validation.file.not.found", "Asennus ei ole l\u00f6yt\u00e4nyt tiedostoa {0}, jota tarvitaan kelvollisessa asennuksessa.\nJatka antamalla kelvollinen OmniFind Enterprise Edition -ohjelman datahakemisto tai valitse uusi asennus." },

        { "install.validation.install.root.not.found", "Asennus ei ole l\u00f6yt\u00e4nyt kokoonpanotiedostossa {1} m\u00e4\u00e4ritetty\u00e4 asennushakemistoa {0}.\nJatka antamalla kelvollinen OmniFind Enterprise Edition -ohjelman datahakemisto." },

        { "install.selection.of.not.found", "OmniFind Enterprise Edition -ohjelmaa ei l\u00f6ydy. Valitse vaihtoehto, joka asentaa uuden version." },

        { "install.selection.of.found", "J\u00e4rjestelm\u00e4st\u00e4 on l\u00f6ytynyt aiemmin asennettu OmniFind Enterprise Edition -ohjelmiston versio. Valitse p\u00e4ivitysvaihtoehto. " },
        { "install.selection.new", "Uuden OmniFind Enterprise Edition -ohjelmiston version asennus" },
        { "install.selection.existing", "P\u00e4ivitys uudeksi OmniFind Enterprise Edition -ohjelmiston versioksi" },
        { "install.selection.existing.data.directory", "Anna aiemman asennuksen datahakemisto." },

        { "reboot.desc", "Palvelin tulee k\u00e4ynnist\u00e4\u00e4 uudelleen ennen OmniFind Enterprise Edition -ohjelmiston asennusta." },
        { "reboot.leave.cd", "T\u00e4m\u00e4 asennusohjelma alkaa uudelleen palvelimen uudelleenk\u00e4ynnistyksen j\u00e4lkeen.  Jos teet asennusta CD-tietolevyst\u00e4, \u00e4l\u00e4 poista CD-tietolevy\u00e4 asemasta, ennen kuin palvelin on k\u00e4ynnistynyt uudelleen." },

        { "uncatalog.db", "Tietokannan valenimen {0} poisto luettelosta"},
        { "cmes.silent.only", "T\u00e4m\u00e4n asennuksen voi tehd\u00e4 vain valvomattomassa (vastaustiedostoja k\u00e4ytt\u00e4v\u00e4ss\u00e4) tilassa."},

        { "start.esadmin", "OmniFind Enterprise Edition -ohjelman aloitus on meneill\u00e4\u00e4n" },

        { "stop.windows.service", "Ohjelma varmistaa, ett\u00e4 Windows-palvelut on pys\u00e4ytetty." },

        // Windows services user ID and password for WebSphere
        { "services.uid.password.was.desc", "Kirjoita WebSphere-ohjelman Windows-palvelujen k\u00e4ytt\u00e4j\u00e4tunnus ja tunnussana." },

        {"migrateMaxDocsForCollection.0", "Kaikkien kokoelmien ilmoitustiedostot on siirretty onnistuneesti."},
        {"migrateMaxDocsForCollection.1", "Kaikkien kokoelmien ilmoitustiedostojen siirto ei ole onnistunut. Tarkista kaikkien kokoelmien ilmoitusten ominaisuudet hallinnan ohjausp\u00e4\u00e4tteen avulla."},

        {"MigrateDLPassword.successful", "Tietojen kuuntelutoiminnon tunnussanan siirto on onnistunut."},
        {"MigrateDLPassword.MigrateError", "Tietojen kuuntelutoiminnon tunnussanan siirrossa on ilmennyt virhe(it\u00e4)."},

        {"MigrateConfigurationFiles.successful", "Kaikkien kokoonpanotiedostojen siirto on onnistunut."},
        {"MigrateConfigurationFiles.MigrateError", "Kokoonpanotiedostojen siirrossa on ilmennyt v\u00e4hint\u00e4\u00e4n yksi virhe. Voit ottaa yhteyden IBM:n ohjelmistotukeen ja l\u00e4hett\u00e4\u00e4 MigrateConfigurationFiles.txt-tiedoston, joka sis\u00e4lt\u00e4\u00e4 tiedot virheist\u00e4."},

        {"MigrateHTMLMetaDataConfigFile.successful", "Kaikkien metatag.txt-kokoelmatiedostojen siirto on onnistunut."},

	// silent installer repackaging of Java archives reflecting changes to es.cfg
	{"RepackageArchives.successful", "Java-arkistotiedostojen uudelleenpakkaus on onnistunut. Paketti sis\u00e4lt\u00e4\u00e4 tiedoston es.cfg kopion."},
	{"RepackageArchives.error", "Java-arkistotiedostojen uudelleenpakkauksessa on ilmennyt v\u00e4hint\u00e4\u00e4n yksi virhe. Ota yhteys IBM:n ohjelmistotukeen ja pyyd\u00e4 apua es.cfg-tiedoston kopioimiseen k\u00e4yt\u00f6ss\u00e4 oleviin hakuportaalien ja -sovellusten ilmentymiin."},

        { "ce.warn.migrate", "IBM WebSphere Information Integrator Content Edition -ohjelmiston versio {0} on asennettuna.<br><br>Voit toteuttaa p\u00e4ivityksen uudeksi versioksi manuaalisesti." },

        { "prereq.install.success", "Edellytyksen\u00e4 olevan ohjelmiston \"{0}\" asennus on onnistunut." },
        { "prereq.install.failed", "Edellytyksen\u00e4 olevan ohjelmiston \"{0}\" asennus ei ole onnistunut." },
        { "dirctory.shuold.be.empty", "Hakemiston tulee olla tyhj\u00e4, ennen kuin asennusohjelma aloitetaan." },

    };


    /**
     * Called by ListResourceBundle itself, not by installer code directly, the first time a lookup
     * or key enumeration needs the table. It returns the one static array shared by every
     * instance, not a copy. The superclass copies the rows into its map at that first call, so
     * changing the array afterwards would not alter texts already served by an instance that has
     * built its map.
     */
    public Object[][] getContents() {
        // Returning the same static reference each time means every bundle instance, for example
        // one created per class loader, reads identical rows. Any new key added to the contents
        // table therefore becomes visible to all of them without further code here.
        return contents;
    }



}
