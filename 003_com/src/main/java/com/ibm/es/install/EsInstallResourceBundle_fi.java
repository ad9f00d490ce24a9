/*
 * Supplies Finnish text for an installer's dialogs, validation messages, response-file notes,
 * progress captions and result tabs. The data lives in one static two-column table. Each row pairs
 * a lookup key with its translated string. The standard ListResourceBundle machinery reads that
 * table through getContents and answers key lookups from it. Many values hold numbered
 * placeholders such as {0} and {1}, to be filled in by the caller. Some values carry HTML tags
 * such as <br>, <b> and <STRONG>, while others use plain \n line breaks. Every string is returned
 * exactly as written, so the display component decides how the markup or line breaks render.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for a Finnish locale because of the _fi suffix on
 * the shared base name. Keys this table lacks are looked up in the parent bundle chain, if a less
 * specific bundle exists. A key must therefore match the other language tables exactly, including
 * case and dots, or the Finnish text is never reached.
 */
public class EsInstallResourceBundle_fi extends ListResourceBundle
{
    /**
     * Compile-time constant that is not a row of contents, so no bundle lookup ever returns it.
     * Because it is a static final String built only from literals, any class that references it
     * gets the text inlined at compile time. The trailing $NON-NLS-1$ markers tell
     * string-externalization tooling not to report these literals as untranslated.
     */
    public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + // $NON-NLS-1$
        "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested" +
        " of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; // $NON-NLS-1$

    // {0}, {1}, ... are message format placeholders filled in at runtime
    static final Object[][] contents = { 
        // for validation of response file field values
        { "silent.install.error", "FFQK0001E Vastaustiedostossa on virhe. M\u00E4\u00E4ritteen {0} arvoksi on asetettu {1}," +
          " kun sen pit\u00E4isi olla {2}." },
        { "silent.install.error.field", "FFQK0002E Vastaustiedostossa on virhe. Arvo {0} on palauttanut virheen." },
        { "silent.install.error.true.false", "FFQK0003E Vastaustiedostossa on virhe. M\u00E4\u00E4ritteen {0}" +
          " arvoksi on asetettu {1}, kun sen pit\u00E4isi olla joko {2} tai {3}." },

        // messages for user input field validation
        { "PORT_ERROR", "FFQK0004E Anna vapaa portin numero arvoalueelta {0} - 65535." },
        { "HOSTNAME_EMPTY", "FFQK0005E Anna p\u00E4\u00E4koneen nimi." },
        { "IP.127.0.0.1", "FFQK0006E Annettu p\u00E4\u00E4koneen nimi viittaa paikallisen koneen IP-osoitteeseen 127.0.0.1." + 
          "\n\nAnna p\u00E4\u00E4koneen nimi, joka viittaa muuhun kuin paikallisen koneen IP-osoitteeseen." },
        { "IP.127.0.0.1.SHORTNAME", "FFQK0007E Annetun p\u00E4\u00E4koneen nimen lyhyt nimi viittaa paikallisen" +
          " koneen IP-osoitteeseen 127.0.0.1." +
          "\n\nM\u00E4\u00E4rit\u00E4 j\u00E4rjestelm\u00E4n kokoonpano siten, ett\u00E4 sek\u00E4 pitk\u00E4 ett\u00E4 lyhyt koneen nimi" +
          " viittaa verkon IP-osoitteeseen." },
        { "IP.ERROR", "FFQK0008E On ilmennyt virhe yritett\u00E4ess\u00E4 tarkistaa koneen nimeen liittyv\u00E4\u00E4" +
          " IP-osoitetta.  Palautettu IP-osoite on {0}." },
        { "USERNAME_EMPTY", "FFQK0009E Anna kelvollinen k\u00E4ytt\u00E4j\u00E4tunnus." },
        { "USERNAME_TOO_LONG", "FFQK0010E K\u00E4ytt\u00E4j\u00E4tunnuksessa voi olla enint\u00E4\u00E4n {0} merkki\u00E4." },
        { "USERNAME_INVALID_CHAR_UNIX", "FFQK0011E K\u00E4ytt\u00E4j\u00E4tunnuksen alussa on oltava kirjain." },
        { "USERNAME_INVALID_CHAR_WIN", "FFQK0012E K\u00E4ytt\u00E4j\u00E4tunnus voi sis\u00E4lt\u00E4\u00E4 kirjaimia ja" +
          " numeroita sek\u00E4 erikoismerkkej\u00E4 @, #, $ ja _." },
        { "USERNAME_INVALID_CHAR", "FFQK0013E K\u00E4ytt\u00E4j\u00E4tunnus voi sis\u00E4lt\u00E4\u00E4 kirjaimia ja" +
          " numeroita sek\u00E4 erikoismerkkej\u00E4 @, #, $ ja _." },
        { "USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E K\u00E4ytt\u00E4j\u00E4tunnuksen ensimm\u00E4inen merkki ei" +
          " voi olla alaviiva (_)." },
        { "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E K\u00E4ytt\u00E4j\u00E4tunnuksen viimeinen merkki ei voi olla dollarimerkki ($)." },
        { "USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Seuraavat ovat varattuja sanoja: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. " +
          "M\u00E4\u00E4rit\u00E4 jokin muu k\u00E4ytt\u00E4j\u00E4tunnus." },
        { "USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E K\u00E4ytt\u00E4j\u00E4tunnus ei voi alkaa merkkijonolla SQL, IBM tai SYS." },
        { "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E K\u00E4ytt\u00E4j\u00E4tunnuksen tarkistus ei onnistu." + 
          " Tiedostoa /etc/passwd ei ole." },
        { "USERNAME_DOES_NOT_EXIST", "FFQK0019E M\u00E4\u00E4ritetty\u00E4 k\u00E4ytt\u00E4j\u00E4tunnusta ei ole j\u00E4rjestelm\u00E4ss\u00E4." + 
          " M\u00E4\u00E4rit\u00E4 aiemmin luotu k\u00E4ytt\u00E4j\u00E4tunnus tai anna asennusohjelman luoda k\u00E4ytt\u00E4j\u00E4tunnus" + 
          " valitsemalla vastaava valintaruutu." },
        { "USERNAME_ALREADY_EXISTS", "FFQK0020E M\u00E4\u00E4ritetty k\u00E4ytt\u00E4j\u00E4tunnus on jo j\u00E4rjestelm\u00E4ss\u00E4." + 
          " Poista uuden k\u00E4ytt\u00E4j\u00E4n luonnin valintaruudun valinta tai m\u00E4\u00E4rit\u00E4 yksil\u00F6llinen k\u00E4ytt\u00E4j\u00E4tunnus." },
        { "PASSWORD_INCORRECT", "FFQK0021E Virheellinen k\u00E4ytt\u00E4j\u00E4tunnus tai tunnussana." },
        { "PASSWORD_CONFIRM_EMPTY", "FFQK0022E Kirjoita tunnussana Tunnussanan vahvistus -kentt\u00E4\u00E4n." },
        { "PASSWORD_NOT_MATCH", "FFQK0023E Tunnussanat eiv\u00E4t ole samat." },
        { "PATH_IS_SYMBOLIC_LINK", "FFQK0024E Annettu hakemisto on symbolinen linkki.  Asennusohjelma ei voi" +
          " asentaa ohjelmistoa symbolisesti linkitettyyn hakemistoon. Anna hakemisto uudelleen." },
        { "PATH_INVALID", "FFQK0025E Anna kelvollinen hakemisto." },
        { "GROUP_NAME_MISSING", "FFQK0026E Anna ryhm\u00E4n nimi." },
        { "GROUP_NAME_TOO_LONG", "FFQK0027E Ryhm\u00E4n nimess\u00E4 voi olla enint\u00E4\u00E4n {0} merkki\u00E4." },
        { "Input.error", "FFQK0028E M\u00E4\u00E4rit\u00E4 arvo." }, 
        { "USER_PRIVILEGE_INCORRECT", "Riitt\u00E4m\u00E4tt\u00F6m\u00E4t k\u00E4ytt\u00F6oikeudet" }, 
        { "USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E IBM WebSphere Information Integrator OmniFind Edition" +
          " -ohjelman asennus edellytt\u00E4\u00E4 j\u00E4rjestelm\u00E4n p\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4n oikeuksia." +
          "<br><br>Pyyd\u00E4 tarvittavat oikeudet j\u00E4rjestelm\u00E4n p\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4lt\u00E4. " + 
          "Aja sitten ohjattu asennustoiminto uudelleen." }, 
        { "INCOMPATIBLE_DB2_FOUND", "Muu kuin tuettu DB2 Universal Database -tuote" }, 
        { "INCOMPATIBLE_DB2_FOUND_MSG", "FFQK0030W J\u00E4rjestelm\u00E4st\u00E4 on l\u00F6ytynyt muu kuin" + 
          " tuettu DB2 Universal Database -ohjelmiston laitos tai versio. On suositeltavaa p\u00E4ivitt\u00E4\u00E4 ohjelmisto tai siirty\u00E4" + 
          " tuettuun DB2 Universal Database -ohjelmiston laitokseen tai versioon ennen WebSphere Information" +
          " Integrator OmniFind Edition -ohjelman asennusta.<br><br>" + 
          "Luettelo tuetuista DB2 Universal Database -ohjelmiston laitoksista ja versioista on WebSphere Information" +
          " Integrator OmniFind Edition -ohjelman asennusvaatimuksia k\u00E4sittelev\u00E4ss\u00E4 ohjeessa." },
        { "INCOMPATIBLE_WAS_FOUND", "Muu kuin tuettu WebSphere Application Server -ohjelmisto" }, 
        { "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W J\u00E4rjestelm\u00E4st\u00E4 on l\u00F6ytynyt muu kuin tuettu" +
          " WebSphere Application Server -ohjelmiston laitos tai versio. On suositeltavaa p\u00E4ivitt\u00E4\u00E4 ohjelmisto" +
          " tai siirty\u00E4" + 
          " tuettuun WebSphere Application Server -ohjelmiston laitokseen tai versioon ennen WebSphere Information" +
          " Integrator OmniFind Edition -ohjelman asennusta.<br><br>Luettelo" + 
          " tuetuista WebSphere Application Server -ohjelmiston laitoksista ja versioista on WebSphere Information" +
          " Integrator OmniFind Edition -ohjelman asennusvaatimuksia k\u00E4sittelev\u00E4ss\u00E4 ohjeessa." },
        //already-running
        { "INSTALL.ALREADY.RUNNING", "FFQK0032E WebSphere Information Integrator OmniFind" +
          " -ohjelman asennus on jo meneill\u00E4\u00E4n j\u00E4rjestelm\u00E4ss\u00E4.<br>" +
          "Vie ajossa oleva asennus p\u00E4\u00E4t\u00F6kseen ennen uuden asennuksen aloitusta.<br>" +
          "Jos edellinen asennus ei ole p\u00E4\u00E4ttynyt onnistuneesti, poista tiedosto {0} ja" +
          " aloita asennus uudelleen." },
        // port in use
        { "PORT.IN.USE", "FFQK0033W M\u00E4\u00E4ritetty portti {0} on k\u00E4yt\u00F6ss\u00E4.  Saman portin numeron" +
          " k\u00E4ytt\u00F6 useille prosesseille aiheuttaa ongelmia.  Haluatko muuttaa portin numeron?" },
        // fix pack
        { "fp.invalid.existing.installation.desc", "Aiempien asennustietojen saanti ei onnistu." },
        { "fp.invalid.existing.installation", "FFQK0034I Asennus ei saa tietoja aiemmasta asennuksesta." +
          "<BR>" +
          "<BR>M\u00E4\u00E4rit\u00E4 asennustiedot uudelleen alkuper\u00E4isess\u00E4 asennuksessa k\u00E4ytetyill\u00E4 arvoilla." }, 
        { "fp.already.installed", "FFQK0035W Asennusohjelma on havainnut, " + 
          "ett\u00E4 t\u00E4t\u00E4 korjauspakettia on jo k\u00E4ytetty asennuksessa kohteessa {0}." }, 
        { "fp.already.installed.desc", "Aiemmin asennettu korjauspaketti on havaittu." },
        { "version.already.installed.desc", "Aiempi asennus on havaittu." },
        { "popup.existing.db.title", "Aiemmin luotu tietokanta on l\u00F6ytynyt" },  
        { "popup.existing.db.prompt", "FFQK0036E J\u00E4rjestelm\u00E4ss\u00E4 on tietokanta, jonka nimi on sama kuin annettu nimi." + 
          "\n\n" + 
          "Voit hyl\u00E4t\u00E4 aiemman tietokannan ja luoda tietokannan uudelleen valitsemalla Korvaus-painikkeen.\n" +
          "Voit k\u00E4ytt\u00E4\u00E4 aiempaa tietokantaa valitsemalla S\u00E4ilytys-painikkeen.\n" + 
          "Voit vaihtaa tietokannan nimen valitsemalla Muutto-painikkeen." }, 
        { "popup.db2.connection.error.title", "H\u00E4iri\u00F6 DB2-yhteydess\u00E4" }, 
        { "popup.db2.connection.error", "FFQK0037E On ilmennyt virhe selvitett\u00E4ess\u00E4," + 
          " onko tietokanta {0} jo luotu." }, 
        { "userIdPw.error", "FFQK0038E On ilmennyt seuraava virhe luotaessa k\u00E4ytt\u00E4j\u00E4\u00E4: " +
          "\n\n"  + 
          "{0} " + 
          "\n\n" + 
          "Salli k\u00E4ytt\u00E4j\u00E4n luonti tekem\u00E4ll\u00E4 tarvittavat muutokset tai luo k\u00E4ytt\u00E4j\u00E4 manuaalisesti" +
          " ennen toiminnon jatkamista." }, 
        { "userId.creation.error", "FFQK0039E Annettua k\u00E4ytt\u00E4j\u00E4tunnusta ei voi luoda.\n\n" +
          "Luo k\u00E4ytt\u00E4j\u00E4tunnus manuaalisesti ennen asennuksen jatkamista." }, 
        { "EJPI0007E", "FFQK0040W Nykyinen k\u00E4ytt\u00F6j\u00E4rjestelm\u00E4 {0} ei ole samalla tasolla kuin edellytetty k\u00E4ytt\u00F6j\u00E4rjestelm\u00E4 {1}.\nOn suositeltavaa," + 
          " ett\u00E4 k\u00E4ytt\u00F6j\u00E4rjestelm\u00E4 on edellytetyll\u00E4 tasolla." },
        { "DB_NAME_INVALID", "FFQK0040E Tietokannan nimess\u00E4 ei voi olla merkkej\u00E4 @, # tai $." },
        { "DB_NAME_TOO_LONG", "FFQK0041E Tietokannan nimess\u00E4 on oltava v\u00E4hint\u00E4\u00E4n 1 ja enint\u00E4\u00E4n 8 merkki\u00E4." },
        { "ES_SUMMARY_SUCCESS", "FFQK0042I IBM WebSphere Information Integrator OmniFind Edition" +
          " -ohjelman asennus on p\u00E4\u00E4ttynyt onnistuneesti. " },
        { "ES_SUMMARY_FAILURE", "FFQK0043E Ainakin yhden IBM WebSphere Information Integrator OmniFind Edition" +
          " -ohjelman osan asennus on ep\u00E4onnistunut. " },
        { "Input.error.by.field", "FFQK0044E Kentt\u00E4\u00E4n {0} on annettava arvo." }, 
        { "PATH_INVALID.by.field", "FFQK0045E Anna kelvollinen hakemisto kohteelle {0}." },
        { "PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Tiedosto tai hakemisto, jonka nimi on {0}," +
          " on jo luotu. Anna sellainen hakemiston nimi, jota ei viel\u00E4 ole, ennen kuin jatkat." },
        { "UMASK.PROBLEM", "FFQK0050E Tietokoneen Umask-asetuksen arvo on {0}. T\u00E4m\u00E4 saattaa est\u00E4\u00E4" +
          " ohjelmiston asennuksen." + 
          " Peruuta asennus, aseta Umask-asetuksen arvoksi {1} ja aloita" +
          " asennus sitten uudelleen." },
        { "version.already.installed", "FFQK0051W Asennusohjelma on havainnut asennetun WebSphere Information" +
          " Integrator OmniFind Edition -ohjelmiston version {0}." },  
        { "no.need.to.install", "T\u00E4t\u00E4 korjauspakettia ei tarvitse asentaa uudelleen." }, 
            
        // response file messages
        { "RSP_LICENSE_DESC", "WebSphere Information Integrator OmniFind Edition -ohjelman lisenssi on asennuspakkauksessa tai sen voi" +
          " hankkia IBM:lt\u00E4. \n" +
          "OHJELMAN NOUTO, ASENNUS, KOPIOINTI, K\u00C4SITTELY TAI K\u00C4YTT\u00D6 ON OSOITUS SIIT\u00C4, ETT\u00C4 ASIAKAS ON HYV\u00C4KSYNYT T\u00C4M\u00C4N SOPIMUKSEN EHDOT." +
          " JOS ASIAKAS HYV\u00C4KSYY N\u00C4M\u00C4 EHDOT TOISEN HENKIL\u00D6N TAI YRITYKSEN TAI MUUN OIKEUSHENKIL\u00D6N PUOLESTA, ASIAKAS VAKUUTTAA," +
          " ETT\u00C4 H\u00C4NELL\u00C4 ON T\u00C4YDET VALTUUDET TEHD\u00C4 NIIN. JOS ASIAKAS EI HYV\u00C4KSY N\u00C4IT\u00C4 EHTOJA, ASIAKKAAN EI PID\u00C4 NOUTAA," +
          " ASENTAA, KOPIOIDA, K\u00C4SITELL\u00C4 TAI K\u00C4YTT\u00C4\u00C4 OHJELMAA, VAAN VIIPYM\u00C4TT\u00C4 PALAUTTAA OHJELMA JA K\u00C4YTT\u00D6OIKEUSTODISTUS" +
          " MYYJ\u00C4LLE MAKSETUN MAKSUN PALAUTUSTA VARTEN. JOS ASIAKAS ON NOUTANUT OHJELMAN, ASIAKKAAN TULEE OTTAA YHTEYS OSAPUOLEEN," +
          " JOLTA H\u00C4N ON OHJELMAN HANKKINUT." },
        { "RSP_TWO_RADIO_OPTIONS", "Kaksi asetusta on viel\u00E4 m\u00E4\u00E4ritt\u00E4m\u00E4tt\u00E4. \nToisen arvon on oltava {0} ja toisen {1}." },
        { "RSP_VALID_VALUES", "T\u00E4m\u00E4n kent\u00E4n kelvolliset arvot ovat seuraavat: \n{0}" },
        { "RSP_DO_NOT_MODIFY", "\u00C4l\u00E4 muuta n\u00E4it\u00E4 arvoja." },
        { "RSP_NEW_INSTALL_ONLY", "T\u00E4t\u00E4 vastaustiedostoa voi k\u00E4ytt\u00E4\u00E4 vain uusissa asennuksissa. \nAiemman asennuksen p\u00E4ivitykseen k\u00E4ytet\u00E4\u00E4n siirtoon tarkoitettuja vastaustiedostoja." },
        { "RSP_EXISTING_INSTALL_ONLY", "T\u00E4t\u00E4 vastaustiedostoa voi k\u00E4ytt\u00E4\u00E4 vain aiemmissa asennuksissa. \n" +
          "K\u00E4yt\u00E4 uuteen asennukseen tarkoitettuja vastaustiedostoja, jos tuotetta ei ole asennettu t\u00E4h\u00E4n tietokoneeseen." },
        { "RSP_REMOTE_DB_DESC", "Tiedot voidaan tallentaa paikalliseen DB2-j\u00E4rjestelm\u00E4\u00E4n (suositeltava) tai DB2-et\u00E4j\u00E4rjestelm\u00E4\u00E4n." },
        { "RSP_CREATE_UID_OPTIONS", "Valitse, k\u00E4yt\u00E4tk\u00F6 aiemmin luotua k\u00E4ytt\u00E4j\u00E4tunnusta vai annatko" + 
          " asennusohjelman luoda uuden k\u00E4ytt\u00E4j\u00E4tunnuksen t\u00E4h\u00E4n tietokoneeseen." },
        { "RSP_CURRENT_HOST_DESC", "Kirjoita tietokoneen tarkennettu koneen nimi." },
        { "RSP_CURRENT_PORT_DESC", "Kirjoita sen portin numero, jota ohjelma k\u00E4ytt\u00E4\u00E4 yhteydenpitoon t\u00E4m\u00E4n tietokoneen kanssa." +
          " \nOletusarvona on \"6002\"." },
        { "RSP_DB2_LOCATION_DESC", "T\u00E4m\u00E4 arvo on pakollinen vain, kun t\u00E4m\u00E4 asennusohjelma asentaa DB2 Universal Database -ohjelmiston." },
        { "RSP_DB2_RTCL_LOCATION_DESC", "T\u00E4m\u00E4 arvo on pakollinen vain, kun t\u00E4m\u00E4 asennusohjelma asentaa DB2 Universal Database Run-time Client -ohjelman." },
        { "PRODUCT_DISPLAY_NAME", "WebSphere Information Integrator OmniFind Edition" }, 
        { "product.longname", "WebSphere Information Integrator OmniFind Edition" }, 
        { "product.shortname", "WebSphere II OmniFind Edition" }, 
        { "to.be.installed", "{0}: Valittu asennettavaksi" }, 
        { "verify.data.dir", "Vahvista datahakemisto kohteelle {0}." },
        { "installed", "{0}: Asennettu" }, 
        { "installing", "{0}: Asennus meneill\u00E4\u00E4n" }, 
        // messages for topology selections
        { "install.option.single.displayname", "Yksi palvelin" }, 
        { "install.option.single.description", "T\u00E4ss\u00E4 kokoonpanossa sama palvelin toimii sek\u00E4" + 
          " keruutoimintopalvelimena, hakemistopalvelimena ett\u00E4 hakupalvelimena. T\u00E4m\u00E4n vaihtoehdon avulla voit asentaa ohjelmiston yhteen palvelimeen."}, 
        { "install.option.multi.displayname", "Useita palvelimia" }, 
        { "install.option.multi.description", "T\u00E4ss\u00E4 kokoonpanossa asennetaan keruutoimintopalvelin, hakemistopalvelin ja kaksi hakupalvelinta." +
                                              " T\u00E4m\u00E4n vaihtoehdon avulla voit asentaa yhden t\u00E4m\u00E4n kokoonpanon nelj\u00E4st\u00E4 palvelinohjelmasta."},
        { "install.product.name.http", "IBM HTTP Server -ohjelman versio {0}" }, 
        { "install.product.name.was", "IBM WebSphere Application Server -ohjelmiston versio {0}" }, 
        { "install.product.name.wasnd", "IBM WebSphere Application Server Deployment Manager -ohjelman versio {0}" }, 
        { "install.product.name.db2", "IBM DB2 Universal Database -ohjelmiston version {0} asennus" }, 
        { "install.product.name.db2.client", "IBM DB2 Universal Database Run-time Client -ohjelman version {0} asennus" },
        { "install.product.name.ic", "WebSphere Information Integrator Information Center -sivuston versio {0}" },
        { "install.product.name.ce", "WebSphere Information Integrator Content Edition -yhteydenmuodostimet, versio {0}" },
            
        // messages for installation verification panel
        { "installation.info", "Asennukseen liittyv\u00E4t tiedot" }, 
        { "installation.size", "Asennuksen koko {0} MB" },
        { "true", "Tosi" }, 
        { "false", "Ep\u00E4tosi" }, 
        { "installation.value", "Arvo" }, 
        { "partition.required", "Asennus edellytt\u00E4\u00E4 {0} megatavua vapaata tilaa osiossa {1}." },  
        { "partition.existing", "Osiossa {0} on {1} megatavua vapaata tilaa." },   
        { "partition.space.required", "Tarvittava asennustila osioittain" },  
        // popup options for an existing database
        { "popup.option.change", "Muutto" }, 
        { "popup.option.keep", "S\u00E4ilytys" }, 
        { "popup.option.replace", "Korvaus" }, 
        // Preview panel messages
        { "products.installed", "Tuotetiedot" }, 
        { "features.installed", "Ominaisuustiedot" },
        { "feature.documentation.name", "Ohjeet" },
        { "feature.infocenter.name", "Opastus" },
        { "feature.crawler.name", "Keruutoimintopalvelin" }, 
        { "feature.controllerIndexer.name", "Hakemistopalvelin" }, 
        { "feature.searchServer.name", "Hakupalvelin" }, 
        { "index.server.installed.last", "Hakemistopalvelin (asennettu viimeksi)" }, 
        { "searchServer.name", "Hakupalvelin {0}" },   
        { "summary.button.title", "J\u00E4rjestelm\u00E4 n\u00E4ytt\u00E4\u00E4 tulokset valituista asennuksen osista." },
        // Result panel tab titles
        { "tab.title.omnifind.install", "Tulosten n\u00E4ytt\u00F6 WebSphere Information Integrator OmniFind Edition -ohjelmiston asennuksesta" },
        { "tab.title.deployment", "Tulosten n\u00E4ytt\u00F6 EAR-tiedostojen k\u00E4yt\u00F6\u00F6notosta WebSphere-j\u00E4rjestelm\u00E4ss\u00E4" },
        { "tab.title.existing.db.used", "J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 aiemmin luotua tietokantaa." },
        { "tab.title.db.created", "Tulosten n\u00E4ytt\u00F6 DB2-tietokannan luonnista ja tietojen lis\u00E4yksest\u00E4" },
        { "tab.title.db.cataloged", "Tulosten n\u00E4ytt\u00F6 DB2-et\u00E4tietokannan luetteloinnista" },
        { "tab.title.db2.installed", "Tulosten n\u00E4ytt\u00F6 DB2 UDB -ohjelmiston asennuksesta" },
        { "tab.title.db2.client.installed", "Tulosten n\u00E4ytt\u00F6 DB2 Run-time Client -ty\u00F6asemaohjelman asennuksesta" },
        { "tab.title.db2.ii.ic.installed", "Tulosten n\u00E4ytt\u00F6 WebSphere Information Integrator Information Center -sivuston asennuksesta" },
        { "tab.title.ii.ce.installed", "Tulosten n\u00E4ytt\u00F6 WebSphere Information Integrator Content Edition -ohjelmiston yhteydenmuodostimien asennuksesta" },
        { "tab.title.was.installed", "Tulosten n\u00E4ytt\u00F6 WebSphere Application Server -palvelinohjelman asennuksesta" },
        { "tab.title.ihs.installed", "Tulosten n\u00E4ytt\u00F6 IBM HTTP Server -palvelinohjelman asennuksesta" },
        { "tab.title.was.plugin.installed", "Tulosten n\u00E4ytt\u00F6 WebSphere Application Server -palvelinohjelman laajennusosien asennuksesta" },
        { "tab.title.wasnd.installed", "Tulosten n\u00E4ytt\u00F6 WebSphere Application Server Deployment Manager -ohjelman asennuksesta" },
        // panel messages
        { "panel.display.defaults.instructions", "Seuraavat arvot on m\u00E4\u00E4ritetty asennusta varten." },
        { "panel.display.defaults.next.button.instructions", "Valitsemalla t\u00E4m\u00E4n vaihtoehdon voit muokata arvoja." },
        { "panel.display.defaults.next.button.instructions.2", "Valitsemalla t\u00E4m\u00E4n vaihtoehdon voit aloittaa asennuksen." },
        { "panel.display.defaults.install.button.instructions", "Valitsemalla t\u00E4m\u00E4n vaihtoehdon voit aloittaa asennuksen." },
        { "panel.display.defaults.button.title", "Asennus" },
        { "panel.host.info.description", "Kirjoita palvelimen {0} koneen nimi ja portin numero." },
        { "panel.crawler.hostname", "Keruutoimintopalvelimen koneen nimi" },
        { "panel.crawler.port", "Keruutoimintopalvelimen portti" },
        { "panel.controller.port", "Hakemistopalvelimen portti" },
        { "panel.controller.hostname", "Hakemistopalvelimen koneen nimi" },
        { "panel.singlenode.info.description", "Kirjoita palvelimen koneen nimi ja portin numero." },
        { "panel.searchserver.port", "Hakupalvelimen portti" },
        { "panel.searchserver.hostname", "Hakupalvelimen koneen nimi" },
        { "generic.install.directory", "Asennushakemisto" },
        { "panel.generic.hostname", "Koneen nimi" },
        { "panel.generic.port", "Portti" },
        { "panel.ccl.port", "Tietoliikenneportti" },
        { "panel.http.server.port", "HTTP-palvelimen portin numero" },
        { "panel.http.admin.port", "HTTP-hallintapalvelimen portin numero" },
        { "install.catalog.db", "Tietokantojen luettelointi on meneill\u00E4\u00E4n" },
        { "install.create.db", "Tietokannan luonti on meneill\u00E4\u00E4n" },
        { "install.chown", "Tiedostojen omistajatietojen muokkaus on meneill\u00E4\u00E4n" },
        { "install.encrypt", "Luottamuksellisten tietojen salaus on meneill\u00E4\u00E4n" },
        { "install.encrypt.success", "Luottamuksellisten tietojen salaus onnistui" },
        { "install.encrypt.failure", "Luottamuksellisten tietojen salaus ep\u00E4onnistui" },
        { "install.config.system", "J\u00E4rjestelm\u00E4n kokoonpanon m\u00E4\u00E4ritys on meneill\u00E4\u00E4n" },
        { "install.config.addnode", "Palvelimen tietojen k\u00E4ytt\u00F6\u00F6notto on meneill\u00E4\u00E4n" },
        { "install.config.addnode.controller", "Hakemistopalvelimen tietojen k\u00E4ytt\u00F6\u00F6notto on meneill\u00E4\u00E4n" },
        { "install.config.addnode.crawler", "Keruutoimintopalvelimen tietojen k\u00E4ytt\u00F6\u00F6notto on meneill\u00E4\u00E4n" },
        { "install.config.addnode.ss1", "Ensimm\u00E4isen hakupalvelimen tietojen k\u00E4ytt\u00F6\u00F6notto on meneill\u00E4\u00E4n" },
        { "install.config.addnode.ss2", "Toisen hakupalvelimen tietojen k\u00E4ytt\u00F6\u00F6notto on meneill\u00E4\u00E4n" },
        { "install.deploy.ear", "Tiedoston {0} k\u00E4ytt\u00F6\u00F6notto WebSphere Application Server -ohjelmistossa on meneill\u00E4\u00E4n" },
        { "panel.userIdPw.description", "Kirjoita yritysresurssihaun p\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4n k\u00E4ytt\u00E4j\u00E4tiedot," +
          " joita haluat k\u00E4ytt\u00E4\u00E4 WebSphere Information Integrator OmniFind Edition -ohjelmassa." +
          " Jos WebSphere Information Integrator OmniFind Edition -ohjelma asennetaan useaan palvelimeen, t\u00E4m\u00E4n k\u00E4ytt\u00E4j\u00E4tunnuksen ja tunnussanan on oltava sama kaikissa palvelimissa." },
        { "panel.userIdPw.userId", "K\u00E4ytt\u00E4j\u00E4tunnus" },
        { "panel.userIdPw.password", "Tunnussana" },
        { "panel.userIdPw.confirm", "Tunnussanan vahvistus" },
        { "panel.please.wait", "Odota, asennusohjelman aloitus on meneill\u00E4\u00E4n." },
        { "panel.db2UdbInfo.description", "Kirjoita sen DB2-tietokannan nimi, ilmentym\u00E4n nimi ja taulukkotilan polku," +
          " johon keruutoiminnon tulostiedostot ja muut tiedot tallennetaan." },
        { "panel.db2UdbInfo.dbname", "Tietokannan nimi" },
        { "panel.db2UdbInfo.dbname.remote", "Tietokannan nimi keruutoimintopalvelimessa" },
        { "panel.db2UdbInfo.db.local.alias", "Tietokannan valenimi t\u00E4ss\u00E4 palvelimessa" },
        { "panel.db2UdbInfo.instance", "Ilmentym\u00E4n nimi" },
        { "panel.db2UdbInfo.tableSpace", "Taulukkotilan polku" },
        { "panel.db2UdbInfo.sysAdmGrpId", "DB2-j\u00E4rjestelm\u00E4n p\u00E4\u00E4k\u00E4ytt\u00E4jien ryhm\u00E4tunnus" },
        { "panel.db2UserIdPw.dasUserId", "DB2-hallintapalvelimen k\u00E4ytt\u00E4j\u00E4tunnus" },
        { "panel.db2UserIdPw.instanceUserId", "Ilmentym\u00E4n k\u00E4ytt\u00E4j\u00E4n k\u00E4ytt\u00E4j\u00E4tunnus" },
        { "panel.db2UserIdPw.fencedUserId", "Suojatun k\u00E4ytt\u00E4j\u00E4n k\u00E4ytt\u00E4j\u00E4tunnus" },
        { "panel.db2ClientInfo.description", "Keruutoimintopalvelimen tietokannan luettelointiin tarvittavat tiedot" },
        { "panel.db2ClientInfo.remotePort", "Portti" },
        { "panel.destinations.description", "Anna kunkin WebSphere Information Integrator OmniFind" +
          " Edition -ohjelman hakemiston t\u00E4ydellinen polku" },
        { "panel.destinations.esInstallDirectory", "Asennushakemisto" },
        { "panel.destinations.esConfigDirectory", "Datahakemisto" },
        { "panel.destinations.details", "Asennushakemisto sis\u00E4lt\u00E4\u00E4 j\u00E4rjestelm\u00E4tiedostoja," +
          " jotka pysyv\u00E4t tavallisesti muuttumattomina.\n" +
          "Datahakemisto sis\u00E4lt\u00E4\u00E4 tiedostoja, jotka p\u00E4ivittyv\u00E4t jatkuvasti k" +
          "eruutoimintojen, hakemistotoimintojen sek\u00E4 hakujen tuloksena." },
        { "file.too.large", "Tiedosto {0} on liian suuri n\u00E4ky\u00E4kseen n\u00E4yt\u00F6ss\u00E4." +
          " Saat lis\u00E4tietoja tarkastelemalla t\u00E4t\u00E4 tiedostoa." },
        { "WAS.Directories.WAS", "WebSphere Application Server -ohjelmisto asennetaan seuraavaan hakemistoon." +
          " Jos haluat vaihtaa asennushakemistoa, kirjoita uuden hakemiston sijainti."},
        { "WAS.Directories.IHS", "Anna IBM HTTP Server -ohjelman tiedot." },
        { "WAS.Node.WAS6", "Anna WebSphere-laajennusosan luoman solmun nimi t\u00E4lle WebSphere Application" +
          " Server -ohjelmiston ilmentym\u00E4lle.  " +
          "Jos WebSphere-ohjelmiston ja WebSphere-laajennusosien asennuksessa on k\u00E4ytetty oletusasetuksia, t\u00E4t\u00E4 kentt\u00E4\u00E4 ei tarvitse muokata." },
        { "WAS.Node", "Anna solmun nimi t\u00E4lle WebSphere Application Server -ohjelmiston ilmentym\u00E4lle." +
          " Solmun nime\u00E4 k\u00E4ytet\u00E4\u00E4n hallintaan ja sen on oltava yksil\u00F6llinen solmuryhm\u00E4ss\u00E4 (solussa)." },
        { "WAS.Host", "Anna koneen nimi t\u00E4lle WebSphere Application Server -ohjelmiston asennukselle." +
          " K\u00E4yt\u00E4 tarkennettua DNS-nime\u00E4, lyhytt\u00E4 DNS-nime\u00E4 tai tietokoneen IP-osoitetta." },
        { "WAS.Node.Host", "Koneen nimi tai IP-osoite" },
        { "WAS.Service.Title", "Voit ajaa seuraavia WebSphere Application Server -ohjelmiston ominaisuuksia Windows-palvelujen avulla." +
          " Windows-palvelujen avulla voit aloittaa ja lopettaa palveluja sek\u00E4 m\u00E4\u00E4ritt\u00E4\u00E4 kokoonpanoon aloitukseen ja elvytykseen liittyvi\u00E4 teht\u00E4vi\u00E4." }, 
        { "WAS.Service.Choice", "WebSphere Application Server -ohjelmiston ajo palveluna" },
        { "WASND.Service.Choice", "WebSphere Application Server Network Deployment -ohjelman ajo palveluna" },
        { "IHS.Service.Choice", "IBM HTTP Server -ohjelman ajo palveluna" }, 
        { "WAS.Service.User", "J\u00E4rjestelm\u00E4n sis\u00E4\u00E4nkirjausk\u00E4ytt\u00E4j\u00E4tunnus" }, 
        { "WAS.Service.Password", "Tunnussana" }, 
        { "federate.node", "Solmun liitt\u00E4minen on meneill\u00E4\u00E4n" },
        { "start.node", "Solmun toiminnan aloittaminen on meneill\u00E4\u00E4n" },
        { "read.license", "Lue seuraava lisenssisopimus huolellisesti." }, 
        { "required.software.title", "Tarvittavat ohjelmat" }, 
        { "required.software.error", "Virhe - ohjelma ei pysty n\u00E4ytt\u00E4m\u00E4\u00E4n tarvittavia ohjelmia juuri" +
          " nyt. Tarkista manuaalisesti, ett\u00E4 kaikista edellytyksen\u00E4 olevista ohjelmista on asennettuna oikea versio." }, 
        { "acceptable.version.title", "Hyv\u00E4ksytt\u00E4v\u00E4t versiot" }, 
        { "required.software.desc", "Asennusohjelma tarkistaa, onko tietokoneessa seuraavat ohjelmat:" }, 
        { "required.software.results.desc", "Asennusohjelman toteuttaman edellytyksen\u00E4 olevien" +
          " ohjelmien tarkistuksen tulokset" },
        { "press.next.results", "Voit tuoda tulokset kuvaruutuun valitsemalla Seuraava-painikkeen." }, 
        { "scan.results.title", "Tarkistuksen tulokset" }, 
        { "incompatible", "Yhteensopimaton versio" }, 
        { "installed", "Asennettu" },
        { "not.found", "Ei l\u00F6ytynyt" }, 
        { "yes", "Kyll\u00E4" }, 
        { "no", "Ei" }, 
        { "scan.results.incompatible", "Jos edellytyksen\u00E4 olevista tuotteista" +
          " on asennettuna yhteensopimaton versio, k\u00E4ytt\u00E4j\u00E4n tulee asentaa kyseiset tuotteet itse." +
          "  Lopeta asennusohjelma valitsemalla Peruutus-painike ja asenna edellytyksen\u00E4 olevat tuotteet." }, 
        { "scan.results.compatible", "Jos kaikki tuotteet ovat yhteensopivia, toimia ei tarvita." +
          " Jatka valitsemalla Seuraava-painike." }, 
        { "scan.results.not.found", "V\u00E4hint\u00E4\u00E4n yksi edellytyksen\u00E4 olevista tuotteista on" +
          " j\u00E4\u00E4nyt l\u00F6ytym\u00E4tt\u00E4 j\u00E4rjestelm\u00E4st\u00E4. Asennusohjelma pyyt\u00E4\u00E4 antamaan n\u00E4iden" +
          " tuotteiden sijainnin ja asentaa ne tarvittaessa." }, 
        { "info.center.option.title", "Information Center -vaihtoehto" }, 
        { "info.center.option.desc", "WebSphere Information Integrator Information Center -ohjeisto sis\u00E4lt\u00E4\u00E4" +
          " HTML- ja PDF-muodossa olevia ohjeaiheita, jotka k\u00E4sittelev\u00E4t tuotteen k\u00E4ytt\u00F6\u00E4." + 
          " PDF-asiakirjat ja Javadoc-tiedot sis\u00E4ltyv\u00E4t automaattisesti t\u00E4h\u00E4n tuotteeseen." +
          " WebSphere Information Integrator Information Center -ohjeiston voi my\u00F6s asentaa, mink\u00E4 j\u00E4lkeen kuvaruudussa" +
          " voidaan tarkastella HTML-muotoista ohjeaineistoa." }, 
        { "info.center.option.ibm.site.msg", "Jos WebSphere Information Integrator Information Center -ohjeistoa ei ole asennettu," +
          " tuote yritt\u00E4\u00E4 noutaa ohjesanomat osoitteesta www.ibm.com." }, 
        { "generating.plugin", "Lis\u00E4osien luonti on meneill\u00E4\u00E4n" }, 
        { "IHS.start", "IBM HTTP Server -ohjelman aloitus on meneill\u00E4\u00E4n" }, 
        { "IHS.stop", "IBM HTTP Server -ohjelman lopetus on meneill\u00E4\u00E4n" }, 
        { "undeploy.ear", "Kohteen {0} k\u00E4yt\u00F6st\u00E4 poisto WebSphere Application Server -palvelimessa on meneill\u00E4\u00E4n" }, 
        { "stop.esadmin", "WebSphere Information Integrator OmniFind Edition -ohjelman lopetus on meneill\u00E4\u00E4n" }, 
        { "WAS.start", "WebSphere Application Server -ohjelmiston aloitus on meneill\u00E4\u00E4n" }, 
        { "WAS.stop", "WebSphere Application Server -ohjelmiston lopetus on meneill\u00E4\u00E4n" }, 
        { "WASND.start", "WebSphere Application Server Deployment Manager -ohjelman aloitus on meneill\u00E4\u00E4n" }, 
        { "WASND.stop", "WebSphere Application Server Deployment Manager -ohjelman lopetus on meneill\u00E4\u00E4n" }, 
        { "WAS.Installing", "WebSphere Application Server -ohjelmiston asennus" }, 
        { "WAS.manual.uninstall", "WebSphere Application Server -ohjelmiston asennusta" + 
          " ei ehk\u00E4 ole poistettu kokonaan.  Voi olla tarpeen toteuttaa asennuksen poisto manuaalisesti." }, 
        { "WAS.Plugin.Installing", "WebSphere Application Server -laajennusosien asennus" }, 
        { "IHS.Installing", "IBM HTTP Server -ohjelman asennus" }, 
        { "IHS.Installing.Error", "IBM HTTP Server -ohjelman asennus on ep\u00E4onnistunut." }, 
        { "WASND.Installing", "WebSphere Application Server Deployment Manager -ohjelman asennus on meneill\u00E4\u00E4n" }, 
        { "DB2.Installing", "DB2 Universal Database -ohjelmiston asennus on meneill\u00E4\u00E4n" }, 
        { "DB2.client.Installing", "IBM DB2 Universal Database Run-Time Client -ohjelman asennus on meneill\u00E4\u00E4n" }, 
        { "WAS.Installing.Error", "WebSphere Application Server -ohjelmiston asennus on ep\u00E4onnistunut." }, 
        { "WASND.Installing.Error", "WebSphere Application Server Network Deployment -ohjelman asennus on ep\u00E4onnistunut." }, 
        { "IC.Installing.Error", "WebSphere Information Integrator Information Center -sivuston asennus on ep\u00E4onnistunut." }, 
        { "IC.Installing", "WebSphere Information Integrator Information Center -sivuston asennus on meneill\u00E4\u00E4n" }, 
        { "IICE.Installing.Error", "WebSphere Information Integrator Content Edition -ohjelmiston yhteydenmuodostimien asennus" + 
          " on ep\u00E4onnistunut." }, 
        { "IICE.Installing", "WebSphere Information Integrator Content Edition -ohjelmiston asennus on meneill\u00E4\u00E4n" }, 
        { "IC.skip.installation", "Asenna WebSphere Information Integrator Information Center -sivusto." }, 
        { "IC.skip.warning", "Jos WebSphere Information Integrator Information Center -sivustoa ei ole asennettu," + 
          " WebSphere Information Integrator OmniFind Edition -ohjelma yritt\u00E4\u00E4 k\u00E4ytt\u00E4\u00E4" +
          " osoitteessa www.ibm.com olevaa k\u00E4yt\u00F6naikaista ohjetta." }, 
        { "Installed.Location", "Jos haluat asennusohjelman asentavan tuotteen {0}" +
                                " aiemmin asennetun ohjelman hakemistoon, valitse kyseinen hakemisto." +
                                " Jos haluat asennusohjelman asentavan tuotteen uuteen hakemistoon, anna uusi hakemisto."}, 
        { "WAS.Installed.Location", "WebSphere Application Server -ohjelmiston asennushakemisto." }, 
        { "WAS.Plugin.name", "WebSphere Application Server -laajennusosa" }, 
        { "WAS.Plugin.Installed.Location", "WebSphere Application Server -ohjelmiston laajennusosan hakemisto." }, 
        { "WASND.Installed.Location", "WebSphere Deployment Manager Network Deployment -ohjelman hakemisto." }, 
        { "WAS.Security", "WebSphere Application Server -ohjelmiston suojaus on k\u00E4yt\u00F6ss\u00E4." + 
          "  Anna seuraavat tiedot:" },
        { "WAS.Virtual.Host", "WebSphere Application Server -ohjelmiston n\u00E4enn\u00E4isp\u00E4\u00E4konetta default_host ei ole m\u00E4\u00E4ritetty." +
          " Asennusohjelman ajo jatkuu, mutta se ei m\u00E4\u00E4rit\u00E4 n\u00E4enn\u00E4isp\u00E4\u00E4konetta." +
          " Jos haluat m\u00E4\u00E4ritt\u00E4\u00E4 kokoonpanon asennusohjelman avulla, lopeta asennus, m\u00E4\u00E4rit\u00E4 n\u00E4enn\u00E4isp\u00E4\u00E4kone nimelt\u00E4 default_host" +
          " ja aja asennusohjelma uudelleen." }, 
        { "WAS.Select.title", "WebSphere Information Integrator OmniFind Edition edellytt\u00E4\u00E4 WebSphere Application Server -ohjelmiston asennusta." + 
          " Jatka valitsemalla jokin seuraavista vaihtoehdoista." }, 
        { "WASND.Select.title", "WebSphere Information Integrator OmniFind Edition -ohjelma edellytt\u00E4\u00E4" + 
          " WebSphere Deployment Manager -ohjelman asennusta." + 
          " Jatka valitsemalla jokin seuraavista vaihtoehdoista." }, 
        { "WAS.Select.use", "Aiemman WebSphere Application Server -ohjelmiston asennuksen k\u00E4ytt\u00F6" }, 
        { "WASND.Select.use", "Aiemman WebSphere Deployment Manager -ohjelman asennuksen k\u00E4ytt\u00F6" }, 
        { "WAS.Select.install", "WebSphere Application Server -ohjelmiston asennus" }, 
        { "WASND.Select.install", "WebSphere Deployment Manager -ohjelman asennus" }, 
        { "existing.not.found", "Tuotteesta {0} ei ole l\u00F6ytynyt aiempaa asennusta." + 
          "  {1} asentuu t\u00E4m\u00E4n asennusk\u00E4sittelyn aikana." }, 
        { "Admin.Validate.title", "K\u00E4ytt\u00E4j\u00E4tunnus tai tunnussana ei kelpaa" }, 
        { "EJPI0003E", "K\u00E4ytt\u00E4j\u00E4tunnus tai tunnussana ei kelpaa." }, 
        { "os.mismatch.warning", "K\u00E4ytt\u00F6j\u00E4rjestelm\u00E4n edellytysten tarkistus on ep\u00E4onnistunut" }, 
        { "Log.Location", "Lis\u00E4tietoja on lokitiedostossa {0}" }, 
        { "VerifyWAS.desp.title", "WebSphere Application Server -ohjelmiston asennuksen tarkistus on meneill\u00E4\u00E4n" },
        { "VerifyWAS.fail", "WebSphere Application Server -ohjelmiston asennus ei ole p\u00E4\u00E4ttynyt onnistuneesti." +
          " Aloita WebSphere Application Server -ohjelmiston asennusohjelma uudelleen.  " +
          "Lis\u00E4tietoja on lokitiedostossa {0}."},
        { "VerifyIC.fail", "WebSphere Information Integrator Information Center -sivuston asennus ei ole p\u00E4\u00E4ttynyt onnistuneesti." +
          " Aloita WebSphere Information Integrator Information Center -sivuston asennusohjelma uudelleen.  " +
          "Lis\u00E4tietoja on lokitiedostossa {0}."},
        { "Media.request", "Aseta asemaan levy {0} ja anna sen sijainti." }, 
        { "Media.directory", "Levyn sijainti ei kelpaa." }, 
        { "Media.dir.invalid", "Levyn sijainti ei kelpaa.  Anna levyn sijainti uudelleen." }, 
        { "Final.title", "Asennus on onnistunut." }, 
        { "Final.launch", "Alkutoimien aloitus" }, 
        { "profileName", "Profiilin nimi" }, 
        { "webSphereProfile", "WebSphere Application Server -ohjelmiston profiili" }, 
        { "wasProfileDir", "WebSphere Application Server -ohjelmiston profiilin hakemisto" }, 
        { "wasndProfileDir", "WebSphere Deployment Manager -ohjelman profiilin hakemisto" }, 
        { "webServerName", "WWW-palvelimen nimi" }, 
        { "webServerNodeName", "WWW-palvelimen solmun nimi" }, 
        { "Final.component.one", "WebSphere Application Server -ohjelmisto, laajennukset" + 
          " ja tarvittavat korjaukset" }, 
        { "Preview.components", "J\u00E4rjestelm\u00E4 asentaa seuraavat osat:" }, 
        { "HTTP.Type.IHS", "IBM HTTP Server -ohjelma" }, 
        // captions for validation panel
        { "Caption.CE.Location", "WebSphere Information Integrator Content Edition -ohjelmiston asennushakemisto." }, 
        { "Caption.IC.Location", "WebSphere Information Integrator Information Center -sivuston asennushakemisto." }, 
        { "Caption.WAS.Plugin.Location", "WebSphere Application Server -ohjelmiston laajennusosien asennushakemisto" }, 
        { "Caption.WAS.Location", "WebSphere Application Server -ohjelmiston asennushakemisto" }, 
        { "Caption.WASND.Location", "WebSphere Application Server Deployment Manager -ohjelman asennushakemisto" }, 
        { "Caption.IHS.Location", "IBM HTTP Server -ohjelman asennushakemisto" }, 
        { "Caption.Node.Name", "Solmun nimi" }, 
        { "Caption.WAS.Hostname", "WebSphere Application Server -palvelimen nimi" }, 
        { "Caption.WAS6.Hostname", "WebSphere Application Server -palvelimen nimi.  M\u00E4\u00E4ritetyst\u00E4 solmusta tulee l\u00F6yty\u00E4" + 
          " t\u00E4m\u00E4 palvelimen nimi. " +
          "Jos WebSphere-ohjelmiston ja WebSphere-laajennusosien asennuksessa on k\u00E4ytetty oletusasetuksia, t\u00E4t\u00E4 kentt\u00E4\u00E4 ei tarvitse muokata." }, 
        { "Caption.WAS.Existing", "WebSphere Application Server -ohjelmiston aiemmat ilmentym\u00E4t" }, 
        { "Caption.WASND.Directory", "WebSphere Application Server Deployment Manager -ohjelman hakemisto" }, 
        { "Caption.Media", "Levyn sijainti" }, 
        { "FirstSteps.Description", "Alkutoimien avulla voit toteuttaa tavallisia asennuksen j\u00E4lkeisi\u00E4" + 
          " toimia ja tarkistaa asennuksen.  " }, 
        { "StartServer.title", "WebSphere Application Server -ohjelmiston aloitus on meneill\u00E4\u00E4n" }, 
        { "StartServerNode.title", "WebSphere Application Server -ohjelmiston palvelinsolmun aloitus on meneill\u00E4\u00E4n" }, 
        { "StartServerNd.title", "WebSphere Application Server Deployment Manager -ohjelman aloitus on meneill\u00E4\u00E4n" }, 
        { "Simpletext.warning", "Varoitus" }, 
        { "Simpletext.Error", "Virhe" }, 
        { "kernel.env.not.set", "Joissakin tapauksissa asennus ep\u00E4onnistuu SMP-versiota k\u00E4ytt\u00E4viss\u00E4 Red Hat Linux Advanced Server 3.0 -palvelimissa.\n" +
          "On suositeltavaa valita Peruutus-vaihtoehto, ajaa komento export LD_ASSUME_KERNEL=2.4.19 ja aloittaa sitten asennus uudelleen." },
        { "Verify.exit.message", "WebSphere Application Server -ohjelmiston asennus ei ole onnistunut." + 
          " Lis\u00E4tietoja on lokitiedostossa {0}.  " +
          "Asennusohjelman ajo p\u00E4\u00E4ttyy.  " }, 
        { "Verify.startserver", "Asennusohjelma ei pysty aloittamaan WebSphere Application Server -ohjelmistoa." +
                                " Aloita WebSphere Application Server -ohjelmisto manuaalisesti ennen jatkoa." +
                                " Jos t\u00E4m\u00E4 sanoma n\u00E4kyy uudelleen, lopeta asennusohjelma ja asenna ohjelmisto uudelleen." }, 
        { "Log.Location", "Kirjautuminen kohteeseen {0} meneill\u00E4\u00E4n" }, 
        { "Install.finish", "Asennus on tehty.  P\u00E4\u00E4t\u00E4 asennus valitsemalla lopetuspainike." }, 
        { "Uninstall.finish", "Asennuksen poisto on p\u00E4\u00E4ttynyt." }, 
        { "Uninstall.success", "Asennuksen poisto on onnistunut." }, 
        { "warning.process.may.be.hung", "Seuraava yritett\u00E4v\u00E4 toiminto on kest\u00E4nyt jo yli {1} minuuttia: {0}." +
          "  Ellei tietokone ole hidas, peruuta asennus ja tarkastele {2}-lokia. " }, 

        { "Firewall.error", "Kaikki tietokoneessa toimivat palomuuriohjelmat on poistettava k\u00E4yt\u00F6st\u00E4 ennen asennusta." }, 
        
        { "Uninstall.welcome", "<STRONG><FONT size=\"+1\">{0}</FONT></STRONG> <p>Ohjattu asennuksen poisto poistaa" +
                               " {1} -ohjelman tietokoneesta." +
                               "<br><br>Jatka painamalla <b>Seuraava</b>-painiketta." },

        { "Preview.panel", "WebSphere Application Server -ohjelmisto on valmis asennettavaksi." }, 
        // migration messages
        { "MigrateAppIdsConfigFile.0", "Hallinnan kokoonpanotiedostot on siirretty onnistuneesti." }, 
        { "MigrateAppIdsConfigFile.1", "Hallinnan kokoonpanotiedostojen siirto on ep\u00E4onnistunut." +
          " Toiminto:\n" +
          "\tUsean palvelimen asennuksessa: Siirr\u00E4 ohjainpalvelimen appids.properties-tiedosto manuaalisesti hakemistosta" + 
          " $ES_NODE_ROOT/master_config/admin hakemistoon $ES_NODE_ROOT/master_config.  Poista appids.properties-tiedosto hakupalvelimien $ES_NODE_ROOT/config/admin-hakemistosta.\n" +
          "\tYhden palvelimen asennuksessa: Siirr\u00E4 appids.properties-tiedosto manuaalisesti hakemistosta $ES_NODE_ROOT/master_config/admin hakemistoon" + 
          " $ES_NODE_ROOT/master_config.  Poista my\u00F6s appids.properties-tiedosto $ES_NODE_ROOT/config/admin-hakemistosta." },
        { "MigrateNodesIniFile.0", "Nodes.ini-kokoonpanotiedosto on siirretty onnistuneesti." }, 
        { "MigrateNodesIniFile.1", "Nodes.ini-kokoonpanotiedoston siirto on ep\u00E4onnistunut. Toimet:\n" +
        "\tVarmista, ett\u00E4 kaikkien $ES_NODE_ROOT/master_config/nodes.ini-tiedoston hakusolmujen" + 
        " arvot searchserverhost (oletusarvo sama kuin kohde), searchserverport (oletusarvo 80) ja searchservertimeout (oletusarvo 60) ovat oikeat." },
        { "LICENSE_DESCRIPTION", "WebSphere Information Integrator OmniFind Edition -ohjelmistolisenssin hyv\u00E4ksynt\u00E4ikkuna" }, 
        { "LICENSE", "WebSphere Information Integrator OmniFind Edition -ohjelmistolisenssi:" }, 
        { "VALIDATION_TITLE", "Tarkistus" }, 
        { "II_IC_FOUND_TITLE", "WebSphere Information Integrator Information Center -sivusto on l\u00F6ytynyt" }, 
        { "II_IC_PROPER_VERSION", "J\u00E4rjestelm\u00E4st\u00E4 on l\u00F6ytynyt aiemmin asennettu WebSphere Information Integrator" +
                                   " Information Center -sivusto.\n\n" +
                                   "Voit asentaa WebSphere Information Integrator Information Center -sivuston uudelleen valitsemalla Korvaus-painikkeen.\n" +
                                   "Voit s\u00E4ilytt\u00E4\u00E4 aiemmin asennetun WebSphere Information Integrator Information Center -sivuston valitsemalla S\u00E4ilytys-painikkeen." }, 
        { "II_IC_BACK_LEVEL_VERSION", "J\u00E4rjestelm\u00E4st\u00E4 on l\u00F6ytynyt aiempi WebSphere Information Integrator" +
                                       " Information Center -sivuston versio.\n\n" +
                                       "Voit asentaa WebSphere Information Integrator Information Center -sivuston uudelleen valitsemalla Korvaus-painikkeen.\n" +
                                       "Voit s\u00E4ilytt\u00E4\u00E4 aiemmin asennetun WebSphere Information Integrator Information Center -sivuston valitsemalla S\u00E4ilytys-painikkeen." }, 

      
        { "LANG_ENGLISH_INSTALL", "Englannin kieli asentuu aina." },  
        { "LANG_ADDITIONAL", "Valitse muut asennettavat kielet:" },  
        // DB2 panels --------------------------------------------------
        { "SELECT_DB2INSTALLPATH", "Ohjattu asennustoiminto asentaa DB2 Universal Database Enterprise Server Edition" + 
          " -ohjelmiston seuraavassa kent\u00E4ss\u00E4 m\u00E4\u00E4ritett\u00E4v\u00E4\u00E4n hakemistoon." },  
        { "SELECT_DB2INSTALLPATH_MSG_CONTINUE", "Voit kirjoittaa asennushakemiston polun tai" + 
          " valita hakemiston j\u00E4rjestelm\u00E4st\u00E4 napsauttamalla Selaus-painiketta." },  
        { "SELECT_DB2CLIENTINSTALLPATH", "Ohjattu asennustoiminto asentaa DB2 Universal Database Run-Time Client -ty\u00F6asemaohjelman" +
                                         " seuraavassa kent\u00E4ss\u00E4 m\u00E4\u00E4ritett\u00E4v\u00E4\u00E4n hakemistoon." },  
        { "SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE", "Voit kirjoittaa asennushakemiston polun tai" + 
                                                      " valita hakemiston j\u00E4rjestelm\u00E4st\u00E4 napsauttamalla Selaus-painiketta." },  
        { "ENTER_DAS_USERINFO", "Anna k\u00E4ytt\u00E4j\u00E4tunnus ja tunnussana, joiden avulla DB2 Universal Database" +
                                " -hallintapalvelin kirjautuu j\u00E4rjestelm\u00E4\u00E4n:" },  
        { "USER_NAME", "K\u00E4ytt\u00E4j\u00E4tunnus" }, 
        { "PASSWD", "Tunnussana" }, 
        { "CONFIRM_PASSWD", "Tunnussanan vahvistus" },  
        { "USER_DB2SERVICES", "J\u00E4rjestelm\u00E4 k\u00E4ytt\u00E4\u00E4 samaa k\u00E4ytt\u00E4j\u00E4tunnusta ja tunnussanaa j\u00E4ljell\u00E4 olevissa DB2-palveluissa." },  
        { "CREATE_NEW_USER", "Uuden tunnuksen ja tunnussanan luonti" },  

        { "USE_EXISTING_USER", "K\u00E4yt\u00E4 aiemmin m\u00E4\u00E4ritetty\u00E4 tunnusta ja tunnussanaa." },  
        { "DAS_NEW_USER_PROMPT", "Kirjoita DB2-p\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4n k\u00E4ytt\u00E4j\u00E4tiedot." },  
        { "GROUP_NAME", "Ryhm\u00E4n nimi" },  
        { "HOME_DIRECTORY", "Kotihakemisto" }, 
 
        { "INSTANCE_INFO", "DB2-ilmentym\u00E4 on ymp\u00E4rist\u00F6, jossa voit tallentaa tietoja" + 
          " ja ajaa sovelluksia." },  
        { "INSTANCE_USER_PROMPT", "M\u00E4\u00E4rit\u00E4 DB2-ilmentym\u00E4n edellytt\u00E4m\u00E4t" + 
          " k\u00E4ytt\u00E4j\u00E4tiedot valitsemalla jokin seuraavista vaihtoehdoista:" },  
        { "CREATE_INSTANCE", "DB2-ilmentym\u00E4n luonti." },  
        { "NOT_CREATE_INSTANCE", "Ei DB2-ilmentym\u00E4n luontia." },  
        { "INSTANCE_NEW_USER_PROMPT", "Kirjoita DB2-ilmentym\u00E4n k\u00E4ytt\u00E4j\u00E4tiedot." },  
        { "INSTANCE_EXISTING_USER_PROMPT", "M\u00E4\u00E4rit\u00E4 DB2-ilmentym\u00E4n omistajaksi aiemmin luotu k\u00E4ytt\u00E4j\u00E4." },  
        { "FENCED_USER_INFO", "Suojatut k\u00E4ytt\u00E4j\u00E4n m\u00E4\u00E4ritt\u00E4m\u00E4t toiminnot ja tallennetut" + 
          " toimintosarjat ajetaan k\u00E4ytt\u00E4en t\u00E4t\u00E4 k\u00E4ytt\u00E4j\u00E4tunnusta ja ryhm\u00E4\u00E4. " + 
          "Suojaussyist\u00E4 \u00E4l\u00E4 k\u00E4yt\u00E4 suojatulle k\u00E4ytt\u00E4j\u00E4lle" + 
          " samaa k\u00E4ytt\u00E4j\u00E4profiilia kuin ilmentym\u00E4n omistajalle." },  
        { "FENCED_NEW_USER_PROMPT", "Kirjoita suojatun DB2-k\u00E4ytt\u00E4j\u00E4n tiedot." },  
        { "PASSWORD_NOT_VALID", "Anna kelvollinen tunnussana." }, 
 
        // local or remote database panels
        { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Paikallisen tietokannan tai et\u00E4tietokannan valinta" },  
        { "LOCAL_OR_REMOTE_DB_OPTION_DESC", "Ker\u00E4tyt tiedot tallennetaan DB2-tietokantaan.  " + 
          "T\u00E4m\u00E4 tietokanta voidaan luoda paikallisena tietokantana tai et\u00E4tietokantana" + 
          " (DB2 on asennettu eri tietokoneeseen). " + 
          "Valitse DB2-tietokannan sijainniksi jompikumpi seuraavista:" },  
        { "LOCAL_DB_OPTION", "Tietojen tallennus paikalliseen DB2-tietokantaan (suositeltava)" },  
        { "REMOTE_DB_OPTION", "Tietojen tallennus DB2-et\u00E4tietokantaan" },  
        { "REMOTE_DB_HOSTNAME", "Et\u00E4tietokannan koneen nimi" },  
        { "REMOTE_DB_DESC", "Lis\u00E4tietoja on julkaisussa Installation Guide for Enterprise Search (iiysi.pdf)." },  
        { "DB2CLIENT_INSTALLED_MSG", "DB2 Universal Database Run-Time Client -ty\u00F6asemaohjelma on asennettu t\u00E4h\u00E4n tietokoneeseen." +
                                     " Kuvausluetteloon lis\u00E4t\u00E4\u00E4n et\u00E4tietokanta, johon ker\u00E4tyt tiedot tallentuvat." +
                                     "  Lis\u00E4tietoja tietokannan luonnista et\u00E4tietokoneeseen on julkaisussa Installation Guide for Enterprise Search (iiysi.pdf)." },  
        { "DB2CLIENT_INSTALLPATH_WIN_DESC", "DB2 Universal Database Run-Time Client -ty\u00F6asemaohjelman asennuspolku" },  
        { "DB2_INSTALLPATH_WIN_DESC", "DB2 Universal Database -ohjelmiston asennuspolku" },  
        { "DAS_USER_DESC", "DB2 Universal Database -hallintapalvelimen k\u00E4ytt\u00E4j\u00E4" },  
        { "DB2_CLIENT_NEW_USER_DESC", "Uusi IBM DB2 Universal Database Run-Time Client -ty\u00F6asemaohjelman k\u00E4ytt\u00E4j\u00E4" },  
        { "DAS_NEW_USER_DESC", "Uusi DB2 Universal Database -hallintapalvelimen k\u00E4ytt\u00E4j\u00E4" },  
        { "CREATING_INSTANCE_DESC", "DB2-ilmentym\u00E4n luonti meneill\u00E4\u00E4n" },  
        { "INSTANCE_NEW_USER_DESC", "Uusi k\u00E4ytt\u00E4j\u00E4 DB2-ilmentym\u00E4n omistajaksi" },  
        { "FENCED_NEW_USER_DESC", "Uusi k\u00E4ytt\u00E4j\u00E4 suojatuksi DB2-k\u00E4ytt\u00E4j\u00E4ksi" },  

        // Results page for Creating and populating DB
        { "Create.populate.db.tab", "Tietokannan luontitulokset" }, 
        { "was.ear.deployment.tab", "WebSphere Application Server Deployment Manager -ohjelman tulokset" }, 

        { "FENCED_NEW_USER_DESC", "Uusi k\u00E4ytt\u00E4j\u00E4 suojatuksi DB2-k\u00E4ytt\u00E4j\u00E4ksi" },  
        { "DAS_OR_SQLLIB_EXIST", "Valitun k\u00E4ytt\u00E4j\u00E4n kotihakemistossa on jo DAS-hakemisto tai SQLLIB-hakemisto." +
          "  T\u00E4t\u00E4 k\u00E4ytt\u00E4j\u00E4\u00E4 ei voi m\u00E4\u00E4ritt\u00E4\u00E4 DAS-k\u00E4ytt\u00E4j\u00E4ksi." },  
        { "INSTANCE_SQLLIB_EXIST", "Valitun k\u00E4ytt\u00E4j\u00E4n kotihakemistossa on jo SQLLIB-hakemisto." +
          "  T\u00E4t\u00E4 k\u00E4ytt\u00E4j\u00E4\u00E4 ei voi m\u00E4\u00E4ritt\u00E4\u00E4 ilmentym\u00E4n omistajaksi." },  
        { "LANGUAGES_TITLE", "Kielet" },  
        { "LANGUAGES_DESC", "Graafisten ty\u00F6kalujen ohjetoiminto, k\u00E4ytt\u00F6liittym\u00E4 ja ohjelman sanomat asennetaan erikseen." + 
          " Useiden kielten asennus lis\u00E4\u00E4 tarvittavan levytilan m\u00E4\u00E4r\u00E4\u00E4." },  
        { "CHINESE_SIMPLIFIED", "kiina (yksinkertaistettu)" },  
        { "CHINESE_TRADITIONAL", "kiina (perinteinen)" },  
        { "CZECH", "tsekki" },  
        { "DANISH", "tanska" },  
        { "ENGLISH", "englanti" },  
        { "FINNISH", "suomi" },  
        { "FRENCH", "ranska" },  
        { "GERMAN", "saksa" },  
        { "ITALIAN", "italia" },  
        { "JAPANESE", "japani" },  
        { "KOREAN", "korea" },  
        { "NORWEGIAN", "norja" },  
        { "POLISH", "puola" },  
        { "PORTUGUESE", "portugali" },  
        { "PORTUGUESE_BR", "brasilianportugali" },  
        { "RUSSIAN", "ven\u00E4j\u00E4" },  
        { "SPANISH", "espanja" },  
        { "SWEDISH", "ruotsi" },  
        { "TURKISH", "turkki" },  
        { "BULGARIAN", "bulgaria" },  
        { "CROATIAN", "kroaatti" },  
        { "HUNGARIAN", "unkari" },  
        { "DUTCH", "hollanti" },  
        { "ROMANIAN", "romania" },  
        { "SLOVENIAN", "sloveeni" },  
        { "SLOVAK", "slovakki" },  
        { "ARABIC", "arabia" },  
        { "HEBREW", "heprea" },  
        // error messages from configuration --------------------------------------------------    
        { "omnifind.configuration.success", "WebSphere Information Integrator OmniFind Edition -ohjelmiston kokoonpanon m\u00E4\u00E4ritys on onnistunut." }, 
        { "omnifind.configuration.failure", "WebSphere Information Integrator OmniFind Edition -ohjelmiston kokoonpanon m\u00E4\u00E4ritys ei onnistunut." },  
        { "PLATFORM_NOT_SUPPORTED", "K\u00E4ytt\u00F6j\u00E4rjestelm\u00E4 ei ole tuettu" }, 
        { "PLATFORM_NOT_SUPPORTED_MSG", "T\u00E4m\u00E4 k\u00E4ytt\u00F6j\u00E4rjestelm\u00E4 ei ole tuettu." + 
          " Luettelo tuetuista k\u00E4ytt\u00F6j\u00E4rjestelmist\u00E4 on asiakirjassa <i>Installation Requirements for WebSphere Information Integrator OmniFind Edition</i> (iiysr.html-tiedostossa)." },  
        // installation image messages
        { "ESIMAGE_INCORRECT", "Osa asennuksessa tarvittavista tiedostoista puuttuu" },  
        { "ESIMAGE_INCORRECT_MSG", "K\u00E4yt\u00F6ss\u00E4 oleva WebSphere Information Integrator OmniFind Edition -ohjelmisto on puutteellinen." + 
          "\nOta yhteys IBM:n ohjelmistotukeen." }, 
        { "WASIMAGE_INCORRECT_MSG", "Aseta WebSphere Application Server -asennuslevy asemaan ennen jatkamista." }, 
        { "CE_IMAGE_INCORRECT_MSG", "Aseta WebSphere Information Integrator Content Edition -asennuslevy asemaan ennen jatkamista." }, 
        { "INFOCENTER_IMAGE_INCORRECT_MSG", "Aseta WebSphere Information Integrator Information Center -asennuslevy asemaan ennen jatkamista." }, 
        { "DB2_INSTALL_IMAGE_INCORRECT_MSG", "Aseta DB2 Universal Database Enterprise Server Edition -asennuslevy asemaan ennen jatkamista." }, 
        { "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG", "Aseta IBM DB2 Universal Database Run-Time Client -ty\u00F6asemaohjelman asennuslevy asemaan ennen jatkoa." }, 

        // Post Install Summary Panel ----------------------------------------------------------
        { "TITLE_DEFAULT", "WebSphere Information Integrator OmniFind Edition" },
        { "POST_INSTALL_SUMMARY", "WebSphere Information Integrator OmniFind Edition -ohjelman asennustietojen tiivistelm\u00E4" },
        { "MIGRATION_WARNING", "Laitoksen muuttoon liittyv\u00E4 varoitus:" },
        { "FAILURE", "Ep\u00E4onnistunut" },
        { "ERROR_CODE", "Virhekoodi:" },
        { "reboot.machine", "Asennuksen p\u00E4\u00E4tt\u00E4minen edellytt\u00E4\u00E4 tietokoneen uudelleenk\u00E4ynnistyst\u00E4." },
        { "reboot.now", "Uudelleenaloitus heti:" },
        { "MIGRATION_WARNING_MSG", "Lisenssin rekister\u00F6intiin liittyv\u00E4 varoitussanoma" },
        { "INSTALL_STATUS", "Asennuksen tila:" },
        { "LR_FAILURE_MSG", "Rekister\u00F6i WebSphere Information Integrator OmniFind Edition -ohjelmisto manuaalisesti." },
        { "SUGGESTED_ACTION", "Tarvittava toimi:" },
        { "POST_INSTALL_BUSY_MSG", "Tiivistelm\u00E4ikkunan lataus on meneill\u00E4\u00E4n." },
        { "SUCCESS", "Onnistunut" },
        { "DB2.FAILURE", "Tarkista VIRHEKOODIN arvo ja lokitiedosto ennen yhteydenottoa IBM:n ohjelmistotukeen." },
        { "DB2_FAILURE_MSG", "Kun otat yhteyden IBM:n ohjelmistotukeen, valmistaudu antamaan virhekoodi ja lokitiedosto" +
          " {0} hakemistossa {1}." }, 
        { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">{0}</FONT></STRONG> <p>Ohjattu asennustoiminto asentaa" +
                         " tietokoneeseen {1} -ohjelman version 8.3." + 
                         "<br><br>Jatka painamalla <b>Seuraava</b>-painiketta." },
        { "PSP_BUSY_MSG", "Tuotteiden valinta -ikkunan lataus on meneill\u00E4\u00E4n. Odota." }, 
        { "SWAP_MEDIA_ERROR", "Levynvaihtovirhe" }, 
        { "SWAP_MEDIA_ERROR_MSG", "Asennus ei ole p\u00E4\u00E4ttynyt onnistuneesti. " + 
          "CD-levyn vaihdon yhteydess\u00E4 on ilmennyt tarkistusvirhe. " + 
          "Ota yhteys IBM:n ohjelmistotukeen." }, 
        { "SWAPES_ERROR_HEADER", "CD-levyn vaihdon yhteydess\u00E4 on ilmennyt tarkistusvirhe.  Asennuksen tila:" },  
        { "SWAPES_ERROR_TAILER", "Kun otat yhteyden IBM:n ohjelmistotukeen," +
          " valmistaudu antamaan asennuksen tila ja lokitiedosto {0} hakemistossa {1}." }, 
        { "DB2_SUCCESS_MSG", "DB2 Universal Database Enterprise Server Edition:  Onnistunut" },  

        // existing installation messages
        { "existing.installation.desc", "On l\u00F6ytynyt aiempi asennus." }, 
        { "existing.installation", "<br>On l\u00F6ytynyt aiempi asennus." + 
          "<br>Nykyinen datahakemisto on {0}." + 
          "<br>Nykyinen asennushakemisto on {1}." },
        { "NO_DB2_V8_FOUND", "DB2 Universal Database -ohjelmiston versiota 8.2 ei l\u00F6ydy." }, 
        { "NO_DB2_V8_FOUND_MSG", "DB2 Universal Database -ohjelmiston versiota 8.2 ei l\u00F6ydy j\u00E4rjestelm\u00E4st\u00E4." +
          " DB2 Universal Database asennetaan IBM WebSphere Information Integrator -ohjelman yhteydess\u00E4. " + 
          "<br><br>Q-toisinnus on k\u00E4yt\u00F6ss\u00E4, kun IBM WebSphere Information Integrator -lisenssiavain on rekister\u00F6ity. " +
          "<br><br>Voit valita muita asennettavia osia valitsemalla <b>Seuraava</b>-painikkeen." },
        { "Portal.Validate.desp", "P\u00E4\u00E4k\u00E4ytt\u00E4j\u00E4n k\u00E4ytt\u00E4j\u00E4tunnuksen" + 
          " ja tunnussanan tarkistus on meneill\u00E4\u00E4n." },
        { "SEE.OTHER.TABS", "Saat n\u00E4kyviin lis\u00E4tietoja valitsemalla muita v\u00E4lilehti\u00E4." },
        { "BROWSE", "Selaus" }, 
        { "select.all", "Kaikkien valinta" },
        { "deselect.all", "Valintojen poisto" },        
        { "was.ports", "Seuraavien kenttien arvot m\u00E4\u00E4ritt\u00E4v\u00E4t" +
          " WebSphere Application Server -palvelimen portit." +
          "  Est\u00E4 ajonaikaiset porttiristiriidat tarkistamalla, ett\u00E4 kukin portin arvo on ainutkertainen." }, 
        { "was.port.admin.console", "Hallinnan ohjausp\u00E4\u00E4tteen portti (oletusarvo {0}):" }, 
        { "was.port.admin.console.secure", "Hallinnan ohjausp\u00E4\u00E4tteen suojattu portti (oletusarvo {0}):" }, 
        { "was.port.http.transport", "HTTP-kuljetinportti (oletusarvo {0}):" }, 
        { "was.port.https.transport", "HTTPS-kuljetinportti (oletusarvo {0}):" }, 
        { "was.port.bootstrap", "K\u00E4ynnistysportti (oletusarvo {0}):" }, 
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
        { "DOMAIN", "Verkkoalue" }, 
        { "FIELD.VALIDATION.START", "Aloita vastaustiedostomerkint\u00F6jen tarkistus." }, 
        { "FIELD.VALIDATION.END", "Vastaustiedostomerkint\u00F6jen tarkistus on valmis." }, 
        { "DOMAIN.invalid", "Annettu verkkoalue ei kelpaa." }, 
        { "DISABLE.AUTORUN", "T\u00E4rke\u00E4\u00E4: Poista automaattinen aloitus k\u00E4yt\u00F6st\u00E4 ennen CD-tietolevyn asettamista asemaan." + 
          " Voit poistaa CD-tietolevyn automaattisen " + 
          "aloituksen k\u00E4yt\u00F6st\u00E4 pit\u00E4m\u00E4ll\u00E4 vaihton\u00E4pp\u00E4int\u00E4 painettuna, kun " + 
          "k\u00E4ytt\u00F6j\u00E4rjestelm\u00E4 alkaa lukea CD-asemaa.  " + 
          "Jos asennuksen aloitusikkuna tulee n\u00E4kyviin, sulje aloitusikkuna. " + 
          "WebSphere Information Integrator OmniFind Edition -ohjelmiston asennusohjelma asentaa edellytyksen\u00E4 olevat tuotteet."}, 
        { "InfoCenter.disk", "WebSphere Information Integrator Information Center -sivuston levy" }, 
        { "CE.disk", "WebSphere Information Integrator Content Edition -ohjelmiston levy" }, 
        { "Db2.disk", "DB2-asennuslevy" }, 
        { "omnifind.disk", "WebSphere Information Integrator OmniFind Edition -ohjelmiston asennuslevy" }, 
        { "was.disk", "WebSphere Application Server -ohjelmiston asennuslevy" }, 
        { "Db2.client.disk", "IBM DB2 Universal Database Run-Time Client -asennuslevy" }, 

        { "AIX.DB2.UNPACK", "Ennen kuin asennat IBM DB2 Universal Database -ohjelman," + 
          " varmista, ett\u00E4 olet purkanut DB2 Universal Database -ohjelman" + 
          " CD-tietolevyn n\u00E4k\u00F6istiedoston. Lis\u00E4tietoja zcat-apuohjelman k\u00E4yt\u00F6st\u00E4 n\u00E4k\u00F6istiedoston" +
          " purkamisessa on WebSphere Information Integrator Information Center -sivustossa." },
         
        //For WASND
        { "WASNDIMAGE_INCORRECT_MSG", "Aseta WebSphere Application Server Network Deployment Manager\n" +
                                      "-asennuslevy asemaan ennen jatkamista." }, 
        { "AIX.PORT.CONFLICT", "Portti 9090, jota WebSphere Application Server Administration Console -ohjelma k\u00E4ytt\u00E4\u00E4," + 
          " saattaa olla selainpohjaisen System Manager of AIX -ohjelman Version 5.1 k\u00E4yt\u00F6ss\u00E4.  Lis\u00E4tietoja" + 
          " on julkaisun ''IBM Tivoli License Manager: Planning, Installation, and Configuration'' kohdassa ''Avoiding port conflicts with WebSphere Application Server''." },

        { "fixpack.longname", "WebSphere Information Integrator OmniFind Edition -ohjelmiston korjauspaketti {0}" }, 
        {"migration", "Siirto"},
        {"remove.all.desc", "Oletusarvon mukaan asennuksen poisto-ohjelma ei poista hakemistoja, tiedostoja tai tietokantoja," +
                            " jotka sis\u00E4lt\u00E4v\u00E4t data- tai kokoonpanotietoja." + 
                            " Voit poistaa kaikki WebSphere Information Integrator OmniFind Edition -ohjelman data- ja" + 
                            " kokoonpanotiedostot valitsemalla Kaikkien data- ja kokoonpanotiedostojen poisto -vaihtoehdon.\n\n" + 
                            "Huomautus: T\u00E4m\u00E4n valintaruudun valinta poistaa kaikki j\u00E4rjestelm\u00E4tiedot."},
        {"remove.all.checkbox", "Kaikkien data- ja kokoonpanotiedostojen poisto"},

        { "ip.loopback.condition.desc", "Mahdollinen IP-tarkistussilmukkaehto" },
        { "ip.loopback.condition", "Nykyisess\u00E4 j\u00E4rjestelm\u00E4ss\u00E4 on mahdollisuus k\u00E4ytt\u00E4\u00E4 IP-tarkistusilmukkaehtoa." + 
          "<br><br>Tiedostossa {0} on 127.0.0.1-merkint\u00E4, joka sis\u00E4lt\u00E4\u00E4 koneen p\u00E4\u00E4koneen nimen." + 
          "<br><br>T\u00E4m\u00E4 asetus saattaa aiheuttaa virheit\u00E4 j\u00E4rjestelm\u00E4n k\u00E4sittelyn aikana." }, 
        { "validation.error.title", "Tarkistusvirhe" }, 
        { "validation.error", "Tarkistusvirhe: Asennusta ei voi jatkaa." }, 

        { "No.8dot3.support", "T\u00E4m\u00E4 j\u00E4rjestelm\u00E4 ei tue Windows 8.3 -muotoisia tiedoston nimi\u00E4." + 
                              "<br><br>" + 
                              "Jotta asennus onnistuisi, \u00E4l\u00E4 k\u00E4yt\u00E4 polkujen nimiss\u00E4 v\u00E4lily\u00F6ntej\u00E4.<br><br>" + 
                              "Tarkistus osoittaa, ett\u00E4 Windows-j\u00E4rjestelm\u00E4n rekisteriavaimen<br>" + 
                              "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>" + 
                              "" + 
                              " rekisterimerkinn\u00E4n <br>NtfsDisable8dot3NameCreation<br> arvo on 1. T\u00E4m\u00E4 tarkoittaa," + 
                              " ett\u00E4 Windows 8.3 -muotoiset tiedoston nimet eiv\u00E4t ole tuettuja." }, 
        { "No.64bit.support", "WebSphere Information Integrator OmniFind Edition -ohjelma on havainnut," +
                              " ett\u00E4 tarvittava 64-bittinen sovellusymp\u00E4rist\u00F6 ei ole k\u00E4yt\u00F6ss\u00E4 t\u00E4ss\u00E4 palvelimessa." + 
                              "<br><br>Ota 64-bittinen sovellusymp\u00E4rist\u00F6 k\u00E4ytt\u00F6\u00F6n ennen WebSphere Information Integrator OmniFind Edition -ohjelman asennusta." },
        { "install.validation.prev.entries.not.found", "Asennus ei ole l\u00F6yt\u00E4nyt tiedostoa {0}.\n" + 
                                                       "Anna aiemman asennuksen tiedot asianmukaisissa n\u00E4yt\u00F6iss\u00E4." }, 
        { "install.validation.bad.config.file", "Kokoonpanotiedosto {0} ei ole kelvollinen.\n" + 
                                                "Jatka antamalla kelvollinen WebSphere Information Integrator OmniFind Edition" + 
                                                " -ohjelman datahakemisto tai valitse uusi asennus." }, 
        { "install.validation.file.not.found", "Asennus ei ole l\u00F6yt\u00E4nyt tiedostoa {0}, jota tarvitaan kelvollisessa asennuksessa.\n" + 
                                                "Jatka antamalla kelvollinen WebSphere Information Integrator OmniFind Edition -ohjelman datahakemisto tai valitse uusi asennus." }, 
        { "install.validation.install.root.not.found", "Asennus ei ole l\u00F6yt\u00E4nyt kokoonpanotiedostossa {1} m\u00E4\u00E4ritetty\u00E4 asennushakemistoa {0}." + 
                                                       "\nJatka antamalla kelvollinen WebSphere Information Integrator OmniFind Edition -ohjelman datahakemisto." }, 
        { "install.selection.of.not.found", "WebSphere Information Integrator OmniFind Edition -ohjelmaa ei l\u00F6ydy." },
        { "install.selection.of.found", "J\u00E4rjestelm\u00E4st\u00E4 on l\u00F6ytynyt aiemmin asennettu WebSphere Information Integrator OmniFind Edition -ohjelmiston versio." },
        { "install.selection.new", "Uuden WebSphere Information Integrator OmniFind Edition -ohjelmiston version asennus" }, 
        { "install.selection.existing", "Aiemman WebSphere Information Integrator OmniFind Edition -ohjelmiston asennuksen p\u00E4ivitys" },
        { "install.selection.existing.data.directory", "Anna aiemman asennuksen datahakemisto." },
        { "reboot.desc", "K\u00E4ynnist\u00E4 tietokone uudelleen ennen WebSphere Information Integrator OmniFind Edition -ohjelmiston asennusta." },
        { "reboot.leave.cd", "T\u00E4m\u00E4 asennus alkaa uudelleen palvelimen uudelleenk\u00E4ynnistyksen j\u00E4lkeen." + 
                             "  Jos teet asennusta CD-tietolevylt\u00E4, \u00E4l\u00E4 poista CD-tietolevy\u00E4 asemasta," + 
                             " ennen kuin palvelin on k\u00E4ynnistetty uudelleen." },
        { "uncatalog.db", "Tietokannan valenimen {0} poisto luettelosta" }, 
        { "cmes.silent.only.desc", "Asennusta on yritetty muussa kuin valvomattomassa tilassa." }, 
        { "cmes.silent.only", "T\u00E4m\u00E4n asennuksen voi tehd\u00E4 vain valvomattomassa (vastaustiedostoja k\u00E4ytt\u00E4v\u00E4ss\u00E4) tilassa." }, 
        { "start.esadmin", "WebSphere Information Integrator OmniFind Edition -ohjelman aloitus on meneill\u00E4\u00E4n" },

        // Windows services
        { "stop.windows.service", "Ohjelma varmistaa, ett\u00E4 Windows-palvelut on pys\u00E4ytetty." },
        //WINDOWS + USERID/PASSWORD
        { "services.uid.password.was.desc", "Kirjoita WebSphere-ohjelman Windows-palvelujen k\u00E4ytt\u00E4j\u00E4tunnus ja tunnussana." },
        { "services.uid.password.wasnd.desc", "Kirjoita WebSphere Deployment Manager -ohjelman Windows-palvelujen k\u00E4ytt\u00E4j\u00E4tunnus ja tunnussana." },

        // migration results
        { "migrateMaxDocsForCollection.0", "Kaikkien kokoelmien ilmoitustiedostot on siirretty onnistuneesti." }, 
        { "migrateMaxDocsForCollection.1", "Kaikkien kokoelmien ilmoitustiedostojen siirto ei ole onnistunut." + 
          " Tarkista kaikkien kokoelmien ilmoitusten ominaisuudet hallintaohjausp\u00E4\u00E4tteen avulla."}, 
        { "MigrateDLPassword.successful", "Tietojen kuuntelun tunnussanan siirto on onnistunut." }, 
        { "MigrateDLPassword.MigrateError", "Tietojen kuuntelun tunnussanan siirrossa on ilmennyt virheit\u00E4." }, 
        { "MigrateConfigurationFiles.successful", "Kaikkien kokoonpanotiedostojen siirto on onnistunut." }, 
        { "MigrateConfigurationFiles.MigrateError", "Kokoonpanotiedostojen siirrossa on ilmennyt v\u00E4hint\u00E4\u00E4n yksi virhe." + 
                                                    " Voit ottaa yhteyden IBM:n ohjelmistotukeen ja l\u00E4hett\u00E4\u00E4 MigrateConfigurationFiles.txt-tiedoston, joka sis\u00E4lt\u00E4\u00E4 tiedot" + 
                                                    " muodostuneista virheist\u00E4." }, 
        { "MigrateHTMLMetaDataConfigFile.successful", "Kaikkien kokoelman metatag.txt-tiedostojen siirto on onnistunut." }, 
        { "MigrateESPassword.successful", "Salatussa muodossa tallennettujen salasanojen siirto on onnistunut." }, 
        { "MigrateESPassword.MigrateError", "Salatussa muodossa tallennettujen salasanojen siirrossa on ilmennyt virheit\u00E4." +
                                            " Ota yhteys IBM:n ohjelmistotukeen." }, 
        { "RepackageArchives.successful", "Java-arkistojen uudelleenpakkaus onnistui. Tiedoston es.cfg kopio on arkistossa mukana." }, 
        { "RepackageArchives.error", "Java-arkistojen uudelleenpakkauksessa on ilmennyt virheit\u00E4. Ota yhteys IBM:n ohjelmistotukeen" +
                                     " ja pyyd\u00E4 apua es.cfg-tiedoston kopioimiseen k\u00E4yt\u00F6ss\u00E4 oleviin hakuportaalien ja -sovellusten ilmentymiin." }, 

    };

    /**
     * ListResourceBundle calls this on the first key lookup and builds its key-to-value map from
     * the returned rows. Each row must hold exactly a String key at index 0 and a non-null value
     * at index 1, or building the map fails. The values are later formatted by the caller. If
     * java.text.MessageFormat is used, a doubled single quote, as in AIX.PORT.CONFLICT, prints as
     * one quote, and a lone single quote would begin a quoted span that hides any placeholder
     * after it.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, not a fresh copy. When the map is built,
        // rows are inserted in table order, so a key that appears twice keeps its later value. For
        // example, installed maps to the plain word Asennettu rather than the earlier {0}:
        // Asennettu. Log.Location likewise keeps its second text, and FENCED_NEW_USER_DESC appears
        // twice with the same value.
        return contents;
    }
}
