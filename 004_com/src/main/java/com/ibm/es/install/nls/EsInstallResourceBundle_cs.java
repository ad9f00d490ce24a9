/*
 * Czech-language texts for an installer and uninstaller, served through
 * java.util.ListResourceBundle. The Java resource bundle lookup selects this class for a Czech
 * locale because its name carries the _cs suffix on the shared base name. It then calls
 * getContents and indexes the key/value rows by key. Keys that this class lacks fall back to the
 * parent bundle chain. Many values contain {0}, {1} and {2} placeholders and doubled single
 * quotes, which is java.text.MessageFormat pattern syntax: a placeholder is replaced by the
 * argument at that index, and '' yields a single apostrophe.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * Works as a ListResourceBundle subclass: getContents is its only required member. The base class
 * builds its own key lookup table from the returned rows when a key is first requested, not when
 * the bundle is constructed. Several keys hold whole sentences with HTML tags such as <br> and
 * <b>, or with \n and \t line breaks. How those render depends on the widget that shows them, so
 * text edits should keep the markup style of the key being changed.
 */
public class EsInstallResourceBundle_cs extends ListResourceBundle {

  /**
   * Compile-time constant built only from concatenated string literals, so the compiler folds it
   * into one string and inlines it into any class that references it. It is not a row of the
   * contents array, so a key lookup on this bundle never returns it. Each //$NON-NLS-1$ marker
   * tells string-externalization tooling that the literal on that line is not meant for
   * translation.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO " + //$NON-NLS-1$
                 "Source Materials " + //$NON-NLS-1$
                 "WebSphere Information Integrator OmniFind Edition " + //$NON-NLS-1$
                 "Version 8.2 " + //$NON-NLS-1$
                 "(Program Number:  5724-C74)" +//$NON-NLS-1$
                 "(c ) Copyright IBM Corp. 2003, 2004, " + //$NON-NLS-1$
                 "2005.  The source code for this program is not published " +//$NON-NLS-1$
                 "or otherwise divested of its trade secrets, irrespective " +//$NON-NLS-1$
                 "of what has been deposited with the " + //$NON-NLS-1$
                 "U.S. Copyright Office."; //$NON-NLS-1$


  /**
   * Key/value pairs held by this resource bundle, returned by getContents().
   */
  static final Object[][] contents = {
    
    {"BROWSE", "P&roch\u00e1zet"},

    // Generic install error
    { "silent.install.error", "FFQK0001E Soubor odpov\u011bd\u00ed obsahuje chybu. Hodnota {0} je nastavena na {1} a m\u011bla by b\u00fdt nastavena na {2}." },

    // Generic install error with -INPUTS
    { "silent.install.error.field", "FFQK0002E Soubor odpov\u011bd\u00ed obsahuje chybu. Hodnota {0} vr\u00e1tila chybu." },
    
    // Generic install error with -INPUTS which accepts only true or false
    { "silent.install.error.true.false", "FFQK0003E Soubor odpov\u011bd\u00ed obsahuje chybu. Hodnota {0} je nastavena na {1} a m\u011bla by b\u00fdt nastavena bu\u010f na {2}, nebo na {3}." },
    
    // Port
    { "PORT_ERROR", "FFQK0004E Zadejte nepou\u017eit\u00e9 \u010d\u00edslo portu od {0} do 65535." },
    
    // Hostname
    { "HOSTNAME_EMPTY", "FFQK0005E Zadejte n\u00e1zev hostitele." },
    { "IP.127.0.0.1", "FFQK0006E Zadan\u00e9mu n\u00e1zvu hostitele odpov\u00edd\u00e1 lok\u00e1ln\u00ed adresa IP 127.0.0.1.\n\nZadejte n\u00e1zev hostitele, kter\u00e9mu odpov\u00edd\u00e1 jin\u00e1 ne\u017e lok\u00e1ln\u00ed adresa IP hostitele." },
    { "IP.127.0.0.1.SHORTNAME", "FFQK0007E Zadan\u00e9mu zkr\u00e1cen\u00e9mu n\u00e1zvu hostitele odpov\u00edd\u00e1 lok\u00e1ln\u00ed adresa IP 127.0.0.1.\n\nUpravte konfiguraci syst\u00e9mu tak, aby \u00fapln\u00e9mu i zkr\u00e1cen\u00e9mu n\u00e1zvu hostitele odpov\u00eddala s\u00ed\u0165ov\u00e1 adresa IP." },
    { "IP.ERROR", "FFQK0008E Do\u0161lo k chyb\u011b p\u0159i pokusu o ov\u011b\u0159en\u00ed adresy IP {0} p\u0159i\u0159azen\u00e9 k n\u00e1zvu hostitele {1}." },

    // Username
    { "USERNAME_EMPTY", "FFQK0009E Zadejte platn\u00e9 jm\u00e9no u\u017eivatele." },
    { "USERNAME_TOO_LONG", "FFQK0010E Jm\u00e9no u\u017eivatele nesm\u00ed obsahovat v\u00edce ne\u017e {0} znak\u016f." },
    { "USERNAME_INVALID_CHAR_UNIX", "FFQK0011E Jm\u00e9no u\u017eivatele mus\u00ed za\u010d\u00ednat p\u00edsmenem." },
    { "USERNAME_INVALID_CHAR_WIN", "FFQK0012E Jm\u00e9no u\u017eivatele m\u016f\u017ee obsahovat abecedn\u00ed znaky a n\u00e1sleduj\u00edc\u00ed speci\u00e1ln\u00ed znaky: @, #, $ a _." },
    { "USERNAME_INVALID_CHAR", "FFQK0013E Jm\u00e9no u\u017eivatele m\u016f\u017ee obsahovat abecedn\u00ed znaky a n\u00e1sleduj\u00edc\u00ed speci\u00e1ln\u00ed znaky: @, #, $ a _." },

    { "USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E Jm\u00e9no u\u017eivatele nem\u016f\u017ee za\u010d\u00ednat znakem podtr\u017e\u00edtko (_)." },
    { "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E Jm\u00e9no u\u017eivatele nem\u016f\u017ee kon\u010dit znakem ($)." },
    { "USERNAME_RESERVED_WORDS_WIN", "FFQK0016E N\u00e1sleduj\u00edc\u00ed slova jsou vyhrazen\u00e1: ADMINS, GUESTS, LOCAL, PUBLIC a USERS. Zadejte jin\u00e9 jm\u00e9no u\u017eivatele." },
    { "USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E Jm\u00e9no u\u017eivatele nem\u016f\u017ee za\u010d\u00ednat \u0159et\u011bzcem SQL, IBM ani SYS." },
    { "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E Jm\u00e9no u\u017eivatele nelze ov\u011b\u0159it. Soubor /etc/passwd neexistuje." },
    
    { "USERNAME_DOES_NOT_EXIST", "FFQK0019E Zadan\u00e9 jm\u00e9no u\u017eivatele v syst\u00e9mu neexistuje. Zadejte existuj\u00edc\u00ed jm\u00e9no u\u017eivatele nebo za\u0161krtn\u011bte pol\u00ed\u010dko, kter\u00e9 instala\u010dn\u00edmu programu povoluje jm\u00e9no u\u017eivatele vytvo\u0159it. " },
    { "USERNAME_ALREADY_EXISTS", "FFQK0020E Zadan\u00e9 jm\u00e9no u\u017eivatele ji\u017e v syst\u00e9mu existuje. Zadejte jedine\u010dn\u00e9 jm\u00e9no u\u017eivatele, nebo volbu zru\u0161te a vytvo\u0159te nov\u00e9ho u\u017eivatele." },
    { "PASSWORD_INCORRECT", "FFQK0021E Nespr\u00e1vn\u00e9 jm\u00e9no u\u017eivatele nebo heslo." },
    { "PASSWORD_CONFIRM_EMPTY", "FFQK0022E Do pole Potvrzen\u00ed hesla mus\u00edte zadat heslo." },
    { "PASSWORD_NOT_MATCH", "FFQK0023E Hesla se neshoduj\u00ed." },
    
    
    { "PATH_IS_SYMBOLIC_LINK", "FFQK0024E Zadan\u00fd adres\u00e1\u0159 p\u0159edstavuje symbolick\u00e9 propojen\u00ed. Instala\u010dn\u00ed program nem\u016f\u017ee k \u0159\u00e1dn\u00e9 instalaci pou\u017e\u00edt symbolicky propojen\u00fd adres\u00e1\u0159. Zadejte jin\u00fd adres\u00e1\u0159." },
    { "PATH_INVALID", "FFQK0025E Zadejte platn\u00fd adres\u00e1\u0159." },
    
    // Group name
    { "GROUP_NAME_MISSING", "FFQK0026E Zadejte n\u00e1zev skupiny." },
    { "GROUP_NAME_TOO_LONG", "FFQK0027E N\u00e1zev skupiny nesm\u00ed obsahovat v\u00edce ne\u017e {0} znak\u016f." },

    { "Input.error", "FFQK0028E Mus\u00edte zadat hodnotu." },
    { "USER_PRIVILEGE_INCORRECT", "Nedostate\u010dn\u00fd p\u0159\u00edstup" },
    { "USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Pro instalaci produktu IBM OmniFind Enterprise Edition je vy\u017eadov\u00e1no syst\u00e9mov\u00e9 opr\u00e1vn\u011bn\u00ed administr\u00e1tora nebo u\u017eivatele root.<br><br>Obra\u0165te se na administr\u00e1tora syst\u00e9mu s \u017e\u00e1dost\u00ed o z\u00edsk\u00e1n\u00ed p\u0159\u00edslu\u0161n\u00e9ho opr\u00e1vn\u011bn\u00ed. Pot\u00e9 spus\u0165te pr\u016fvodce instalac\u00ed znovu." },
    { "INCOMPATIBLE_WAS_FOUND", "Nepodporovan\u00fd produkt WebSphere Application Server" },
    { "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W V syst\u00e9mu bylo nalezeno nepodporovan\u00e9 vyd\u00e1n\u00ed nebo verze produktu WebSphere Application Server. P\u0159ed instalac\u00ed produktu OmniFind Enterprise Edition v\u00e1m doporu\u010dujeme p\u0159echod nebo migraci k podporovan\u00e9mu vyd\u00e1n\u00ed nebo verzi produktu WebSphere Application Server.<br><br>Seznam podporovan\u00fdch vyd\u00e1n\u00ed a verz\u00ed produktu WebSphere Application Server naleznete v odd\u00edlu <i>Po\u017eadavky produktu OmniFind Enterprise Edition</i>." },

    // A different install is still running.
    { "INSTALL.ALREADY.RUNNING", "FFQK0032E V syst\u00e9mu je ji\u017e spu\u0161t\u011bna aktu\u00e1ln\u00ed instalace produktu OmniFind Enterprise Edition.<br>P\u0159ed spu\u0161t\u011bn\u00edm nov\u00e9 instalace dokon\u010dete tuto st\u00e1vaj\u00edc\u00ed instalaci.<br>Pokud p\u0159edchoz\u00ed instalace skon\u010dila nespr\u00e1vn\u011b, odstra\u0148te soubor <br>{0} a spus\u0165te instalaci znovu." },

    // Port in use
    { "PORT.IN.USE", "FFQK0033W Zadan\u00fd port {0} je pou\u017e\u00edv\u00e1n. Pou\u017eit\u00ed stejn\u00e9ho \u010d\u00edsla portu pro v\u00edce proces\u016f m\u016f\u017ee zp\u016fsobit probl\u00e9my. Chcete zm\u011bnit \u010d\u00edslo portu?"},
    
    // Fix pack cannot read the previous installation information
    { "fp.invalid.existing.installation.desc", "Nelze z\u00edskat informace o p\u0159edchoz\u00ed instalaci" },
    { "fp.invalid.existing.installation", "FFQK0034I Proces instalace nem\u016f\u017ee z\u00edskat informace o p\u0159edchoz\u00ed instalaci.<BR><BR>Znovu zadejte informace o instalaci se stejn\u00fdmi hodnotami, kter\u00e9 byly pou\u017eity p\u0159i p\u016fvodn\u00ed instalaci." },

    // This fix pack has been already installed
    { "fp.already.installed", "FFQK0035W Instala\u010dn\u00ed program zjistil, \u017ee tato opravn\u00e1 sada ji\u017e byla pro instalaci v {0} aplikov\u00e1na."},
    { "fp.already.installed.desc", "Byla zji\u0161t\u011bna p\u0159\u00edtomnost d\u0159\u00edve instalovan\u00e9 opravn\u00e9 sady" },
    { "version.already.installed.desc", "Byla zji\u0161t\u011bna p\u0159\u00edtomnost p\u0159edchoz\u00ed instalace" },

    // Panel popup - Existing db found
    { "popup.existing.db.title", "Byla nalezena existuj\u00edc\u00ed datab\u00e1ze" },
    { "popup.existing.db.prompt", "FFQK0036E Zadan\u00fd n\u00e1zev ji\u017e pou\u017e\u00edv\u00e1 jin\u00e1 existuj\u00edc\u00ed datab\u00e1ze.\n\nChcete-li tuto datab\u00e1zi zru\u0161it a vytvo\u0159it znovu, klepn\u011bte na tla\u010d\u00edtko Nahradit.\nChcete-li pou\u017e\u00edt existuj\u00edc\u00ed datab\u00e1zi, klepn\u011bte na tla\u010d\u00edtko Zachovat.\nChcete-li zm\u011bnit n\u00e1zev datab\u00e1ze, klepn\u011bte na tla\u010d\u00edtko Zm\u011bnit." },

    // Panel popup - Db connection error
    { "popup.db2.connection.error.title", "Probl\u00e9m s p\u0159ipojen\u00edm produktu DB2" },
    { "popup.db2.connection.error", "FFQK0037E Do\u0161lo k chyb\u011b p\u0159i pokusu o zji\u0161t\u011bn\u00ed, zda ji\u017e existuje datab\u00e1ze {0}." },
    
    // Unable to create user error message
    { "userIdPw.error", "FFQK0038E P\u0159i vytv\u00e1\u0159en\u00ed u\u017eivatele do\u0161lo k chyb\u011b. Pokud \u00fa\u010det ji\u017e existuje, zadejte jin\u00e9 jm\u00e9no u\u017eivatele. P\u0159ed pokra\u010dov\u00e1n\u00edm se ujist\u011bte, \u017ee jm\u00e9no u\u017eivatele spl\u0148uje z\u00e1sady opera\u010dn\u00edho syst\u00e9mu pro vytv\u00e1\u0159en\u00ed \u00fa\u010dt\u016f (z\u00e1sady a omezen\u00ed pro d\u00e9lku jm\u00e9na u\u017eivatele, pro heslo, atd.). - Zpr\u00e1va opera\u010dn\u00edho syst\u00e9mu: {0}" },
    
    // Failed To Create User
    { "userId.creation.error", "FFQK0039E Nelze vytvo\u0159it zadan\u00e9 jm\u00e9no u\u017eivatele. Ne\u017e budete pokra\u010dovat v instalaci, vytvo\u0159te jm\u00e9no u\u017eivatele ru\u010dn\u011b." },
    
    // Operating system level mismatch
    { "EJPI0007E", "FFQK0040W Aktu\u00e1ln\u00ed opera\u010dn\u00ed syst\u00e9m {0} neodpov\u00edd\u00e1 po\u017eadovan\u00e9 \u00farovni opera\u010dn\u00edho syst\u00e9mu {1}.\n.Doporu\u010duje se p\u0159ej\u00edt na po\u017eadovanou \u00farove\u0148 opera\u010dn\u00edho syst\u00e9mu." },
    
    // Database name
    { "DB_NAME_INVALID", "FFQK0040E N\u00e1zev datab\u00e1ze nesm\u00ed obsahovat znaky @, #, a $."},
    { "DB_NAME_TOO_LONG", "FFQK0041E N\u00e1zev datab\u00e1ze mus\u00ed obsahovat alespo\u0148 1 znak a nejv\u00fd\u0161e 8 znak\u016f."},

    { "ES_SUMMARY_SUCCESS", "FFQK0042I Instalace produktu IBM OmniFind Enterprise Edition byla \u00fasp\u011b\u0161n\u011b dokon\u010dena. " },
    { "ES_SUMMARY_FAILURE", "FFQK0043E Nepoda\u0159ilo se instalovat jednu nebo v\u00edce komponent produktu IBM OmniFind Enterprise Edition. "},

    { "Input.error.by.field", "FFQK0044E Je t\u0159eba zadat hodnotu do pole {0}." },
    { "PATH_INVALID.by.field", "FFQK0045E Zadejte platn\u00fd adres\u00e1\u0159 do pole {0}." },
    
    { "PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Soubor nebo adres\u00e1\u0159 s n\u00e1zvem {0} ji\u017e existuje. Ne\u017e budete pokra\u010dovat, zadejte n\u00e1zev adres\u00e1\u0159e, kter\u00fd neexistuje." },
  
   { "UMASK.PROBLEM" , "FFQK0050E Parametr umask na tomto serveru je nastaven na hodnotu {0}, co\u017e m\u016f\u017ee m\u00edt za n\u00e1sledek selh\u00e1n\u00ed instalace. M\u011bli byste instalaci zru\u0161it a p\u0159ed zah\u00e1jen\u00edm nov\u00e9 instalace nastavit parametr umask na hodnotu {1}."},
   { "version.already.installed", "FFQK0051W Instala\u010dn\u00ed program zjistil, \u017ee produkt OmniFind Enterprise Edition je aktu\u00e1ln\u011b instalov\u00e1n ve verzi {0}."},
   { "install.option.none.selected", "FFQK0052W P\u0159ed pokra\u010dov\u00e1n\u00edm vyberte jednu z voleb." },
   { "version.not.supported.for.migration" , "FFQK0053W Instala\u010dn\u00ed program zjistil, \u017ee produkt OmniFind Enterprise Edition je aktu\u00e1ln\u011b instalov\u00e1n ve verzi {0}. Migrace produktu OmniFind Enterprise Edition verze {1} z verze {2} nen\u00ed podporov\u00e1na. Dal\u0161\u00ed informace o volb\u00e1ch podporovan\u00e9ho p\u0159echodu na vy\u0161\u0161\u00ed verzi naleznete v dokumentaci."},
   { "no.need.to.install" , "Nen\u00ed nutn\u00e9 tuto opravnou sadu znovu instalovat."},
   { "newer.version.already.installed" , "FFQK0054W Instala\u010dn\u00ed program zjistil, \u017ee produkt OmniFind Enterprise Edition je aktu\u00e1ln\u011b instalov\u00e1n ve verzi {0}, kter\u00e1 je nov\u011bj\u0161\u00ed ne\u017e verze t\u00e9to instalace."},
   { "userid.not.validated" , "FFQK0055W Instala\u010dn\u00ed program nemohl ov\u011b\u0159it zadan\u00e9 jm\u00e9no u\u017eivatele a heslo. Produkt bude p\u0159edpokl\u00e1dat, \u017ee jm\u00e9no u\u017eivatele a heslo je platn\u00e9."},
   { "plugin.not.found", "FFQK0056W Nebyl nalezen adres\u00e1\u0159 uzlu modulu plug-in {0}. Zkontrolujte spr\u00e1vnost n\u00e1zvu serveru a platnost st\u00e1vaj\u00edc\u00ed instalace modulu plug-in produktu WebSphere Application Server."},
   { "libstd.not.found", "FFQK0057W P\u0159i instalaci nebylo mo\u017en\u00e9 ov\u011b\u0159it, zda jsou na tomto serveru instalov\u00e1ny po\u017eadovan\u00e9 knihovny libstdc++. Zkontrolujte v dokumentaci po\u017eadovanou verzi knihovny a pomoc\u00ed p\u0159\u00edkazu rpm -q zajist\u011bte, aby byly spr\u00e1vn\u00e9 knihovny libstdc++ nainstalov\u00e1ny."},
   { "infocenter.to.be.installed.prompt", "FFQK0058W P\u0159edchoz\u00ed Informa\u010dn\u00ed centrum bylo instalov\u00e1no v adres\u00e1\u0159i {0}.\nTento adres\u00e1\u0159 ji\u017e neexistuje.\n\nBude instalov\u00e1na nov\u00e1 verze Informa\u010dn\u00edho centra."},


    { "web.server.not.found", "FFQK0060W Webov\u00fd server {0} nebyl nalezen v um\u00edst\u011bn\u00ed {1}. \u010castou p\u0159\u00ed\u010dinou je vynech\u00e1n\u00ed kroku konfigurace webov\u00e9ho serveru. Dal\u0161\u00ed informace naleznete v orienta\u010dn\u00edm pl\u00e1nu instalace produktu WebSphere Application Server pro moduly plug-in webov\u00e9ho serveru."},
    { "websphere.not.found", "FFQK0061E Instala\u010dn\u00ed proces byl ukon\u010den, proto\u017ee v syst\u00e9mu nebyl nalezen produkt WebSphere Application Server. Aby instalace prob\u011bhla \u00fasp\u011b\u0161n\u011b, mus\u00ed b\u00fdt p\u0159\u00edtomen soubor {0}."},
    { "jvm.not.removed", "FFQK0062W Prost\u0159ed\u00ed JVM vyu\u017e\u00edvan\u00e9 produktem OmniFind Enterprise Edition se pr\u00e1v\u011b pou\u017e\u00edv\u00e1 a nelze je nahradit novou verz\u00ed. Po dokon\u010den\u00ed instalace odeberte existuj\u00edc\u00ed adres\u00e1\u0159 {0} a zkop\u00edrujte adres\u00e1\u0159 {1} do um\u00edst\u011bn\u00ed {2}."},

    { "RSP_LICENSE_DESC", "Licence k produktu OmniFind Enterprise Edition je obsa\u017eena v instala\u010dn\u00edm bal\u00edku. Je mo\u017en\u00e9 ji t\u00e9\u017e z\u00edskat tak, \u017ee kontaktujete spole\u010dnost IBM. \n" +
                          "STA\u017dEN\u00cdM, INSTALAC\u00cd, KOP\u00cdROV\u00c1N\u00cdM \u010cI POU\u017dIT\u00cdM PROGRAMU NEBO P\u0158\u00cdSTUPEM K N\u011aMU VYJAD\u0158UJETE SOUHLAS S PODM\u00cdNKAMI T\u00c9TO SMLOUVY. " +
                          "POKUD TYTO PODM\u00cdNKY P\u0158IJ\u00cdM\u00c1TE JM\u00c9NEM JIN\u00c9 OSOBY, " + 
                          "SPOLE\u010cNOSTI \u010cI JIN\u00c9HO PR\u00c1VN\u00cdHO SUBJEKTU, " + 
                          "POTVRZUJETE A ZARU\u010cUJETE T\u00cdM, \u017dE JSTE PLN\u011a OPR\u00c1VN\u011aNI TUTO OSOBU, " +
                          "SPOLE\u010cNOST \u010cI PR\u00c1VN\u00cd SUBJEKT ZAV\u00c1ZAT K DODR\u017dOV\u00c1N\u00cd T\u011aCHTO PODM\u00cdNEK. " +
                          "POKUD S T\u011aMITO PODM\u00cdNKAMI NESOUHLAS\u00cdTE, PROGRAM NESTAHUJTE, NEINSTALUJTE, NEKOP\u00cdRUJTE, NEPOU\u017d\u00cdVEJTE, ANI K N\u011aMU NEP\u0158ISTUPUJTE. " +
                          "PROGRAM A DOKLAD PROOF OF ENTITLEMENT OKAM\u017dIT\u011a VRA\u0164TE TOMU, OD KOHO JSTE JEJ Z\u00cdSKALI; " +
                          "BUDE V\u00c1M VR\u00c1CENA \u010c\u00c1STKA, KTEROU JSTE ZAPLATILI. " +
                          "POKUD JSTE PROGRAM ST\u00c1HLI, KONTAKTUJTE TOHO, OD KOHO JSTE JEJ Z\u00cdSKALI."},

    { "RSP_TWO_RADIO_OPTIONS", "Je t\u0159eba vyplnit dv\u011b volby. \n" + 
                               "Jedna z nich mus\u00ed m\u00edt hodnotu {0} a druh\u00e1 hodnotu {1}."},
    { "RSP_REMOTE_DB_DESC", "Data lze ukl\u00e1dat do lok\u00e1ln\u00ed instalace datab\u00e1ze DB2 (doporu\u010den\u00e1 mo\u017enost) \u010di do vzd\u00e1len\u00e9 instalace datab\u00e1ze DB2."},
    { "RSP_CREATE_UID_OPTIONS", "Zvolte, zda m\u00e1 instalace pou\u017e\u00edt existuj\u00edc\u00ed jm\u00e9no u\u017eivatele, \u010di zda m\u00e1 vytvo\u0159it nov\u00e9 jm\u00e9no u\u017eivatele na tomto serveru."},
    { "RSP_CURRENT_HOST_DESC", "Zadejte \u00fapln\u00fd n\u00e1zev hostitele pro tento server."},
    { "RSP_CURRENT_PORT_DESC", "Zadejte port, kter\u00fd bude na tomto serveru pou\u017eit pro komunikaci. \n" +
                               "V\u00fdchoz\u00ed hodnota je \"6002\""},

    { "product.longname", "IBM OmniFind Enterprise Edition" },
    { "product.shortname", "OmniFind Enterprise Edition" },


    //Panel-install options
    { "verify.data.dir", "Ov\u011b\u0159te datov\u00fd adres\u00e1\u0159 pro produkt {0}." },
    { "install.option.single.displayname", "Instalace na jedin\u00fd server" },
    { "install.option.single.description", "V t\u00e9to konfiguraci jsou prol\u00e9zac\u00ed modul, indexov\u00e1 a vyhled\u00e1vac\u00ed komponenta nainstalov\u00e1ny na jednom serveru." },
    { "install.option.2node.displayname", "Instalace na dva servery" },
    { "install.option.2node.full.displayname", "Instalace na dva servery - prol\u00e9zac\u00ed modul, indexov\u00fd a vyhled\u00e1vac\u00ed server" },
    { "install.option.2node.description", "V t\u00e9to konfiguraci nainstalujete prol\u00e9zac\u00ed modul, indexovou a vyhled\u00e1vac\u00ed komponentu na jeden server. Pot\u00e9 nainstalujete vyhled\u00e1vac\u00ed komponentu na druh\u00fd server." },
    { "install.option.2node.ss.displayname", "Instalace na dva servery - vyhled\u00e1vac\u00ed server" },
    { "install.option.4node.displayname", "Instalace na \u010dty\u0159i servery" },
    { "install.option.4node.controller.displayname", "Instalace na \u010dty\u0159i servery - indexov\u00fd server" },
    { "install.option.4node.description", "V t\u00e9to konfiguraci nainstalujete \u010dty\u0159i servery: prol\u00e9zac\u00ed server, indexov\u00fd server a dva vyhled\u00e1vac\u00ed servery." },
    { "install.option.4node.crawler.displayname", "Instalace na \u010dty\u0159i servery - prol\u00e9zac\u00ed server" },
    { "install.option.4node.ss.displayname", "Instalace na \u010dty\u0159i servery - vyhled\u00e1vac\u00ed server" },


    //Install components
    { "install.product.name.http", "IBM HTTP Server, verze {0}" },
    { "install.product.name.was", "IBM WebSphere Application Server, verze {0}" },
    { "install.product.name.db2", "Instalace produktu IBM DB2 Universal Database, verze {0}" },
    { "install.product.name.db2.client", "Instalace b\u011bhov\u00e9ho klienta IBM DB2 Universal Database, verze {0}" },
    { "install.product.name.ic", "Informa\u010dn\u00ed centrum produktu OmniFind Enterprise Edition, verze {0}" },
    { "product.exists", "Byla nalezena existuj\u00edc\u00ed instalace v adres\u00e1\u0159i {0}." },
    { "install.product.name.ce", "Konektory WebSphere Information Integrator Content Edition, verze {0}" },

    { "optional.software.title", "Voliteln\u00fd software" },
    { "installation.size", "Instala\u010dn\u00ed velikost {0} MB" },
    { "exec.permissions", "Soubor {0} nem\u00e1 opr\u00e1vn\u011bn\u00ed ke spu\u0161t\u011bn\u00ed. Zm\u011b\u0148te tato opr\u00e1vn\u011bn\u00ed, ne\u017e budete pokra\u010dovat." },
    { "true", "Ano" },
    { "false", "Ne" },

    { "partition.required", "Instalace vy\u017eaduje {0} MB v oblasti {1}" },
    { "partition.existing", "Oblast {0} m\u00e1 k dispozici voln\u00fdch {1} MB" },
    { "partition.space.required", "Po\u017eadavky na m\u00edsto pro instalaci podle oblast\u00ed" },

    { "popup.option.change", "Zm\u011bnit" },
    { "popup.option.keep", "Zachovat" },
    { "popup.option.replace", "Nahradit" },

    { "products.installed", "Informace o produktech" },
    { "features.installed", "Informace o funkc\u00edch" },
    { "feature.crawler.name", "Prol\u00e9zac\u00ed server" },
    { "feature.controllerIndexer.name", "Indexov\u00fd server" },
    { "feature.searchServer.name", "Vyhled\u00e1vac\u00ed server" },
    { "feature.cloudscape.derby", "Instalovat produkt Derby" },
    
    { "searchServer.name", "Vyhled\u00e1vac\u00ed server {0}" },

    // Installation program tasks
    { "tab.title.omnifind.install", "Zobrazen\u00ed v\u00fdsledk\u016f instalace produktu OmniFind Enterprise Edition" },
    { "tab.title.deployment", "Zobrazen\u00ed v\u00fdsledk\u016f implementace soubor\u016f EAR na serveru WebSphere" },
    { "tab.title.db.created", "Zobrazen\u00ed v\u00fdsledk\u016f vytvo\u0159en\u00ed a napln\u011bn\u00ed datab\u00e1ze DB2" },
    { "tab.title.db.cataloged", "Zobrazen\u00ed v\u00fdsledk\u016f katalogizace vzd\u00e1len\u00e9 datab\u00e1ze DB2" },
    { "tab.title.db2.installed", "Zobrazen\u00ed v\u00fdsledk\u016f instalace produktu DB2 UDB" },
    { "tab.title.db2.client.installed", "Zobrazen\u00ed v\u00fdsledk\u016f instalace modulu B\u011bhov\u00fd klient DB2" },
    { "tab.title.db2.ii.ic.installed", "Zobrazen\u00ed v\u00fdsledk\u016f instalace Informa\u010dn\u00edho centra" },
    { "tab.title.ii.ce.installed", "Zobrazen\u00ed v\u00fdsledk\u016f instalace konektor\u016f WebSphere II Content Edition" },
    { "tab.title.was.installed", "Zobrazen\u00ed v\u00fdsledk\u016f instalace produktu WebSphere Application Server" },
    { "tab.title.ihs.installed", "Zobrazen\u00ed v\u00fdsledk\u016f instalace produktu IBM HTTP Server" },
    { "tab.title.was.plugin.installed", "Zobrazen\u00ed v\u00fdsledk\u016f instalace modul\u016f plug-in produktu WebSphere Application Server" },

    { "libstd.found", "Knihovny libstdc++ jsou na tomto serveru instalov\u00e1ny." },

    //Host name/port
    { "panel.host.info.description", "Zadejte n\u00e1zev hostitele a port pro {0}." },
    { "panel.crawler.hostname", "N\u00e1zev hostitele prol\u00e9zac\u00edho modulu" },
    { "panel.crawler.port", "Port prol\u00e9zac\u00edho serveru" },
    { "panel.controller.port", "Port indexov\u00e9ho serveru" },
    { "panel.cloudscape.start", "Spu\u0161t\u011bn\u00ed serveru \u00falo\u017ei\u0161t\u011b dat" },
    { "panel.cloudscape.port", "Port \u00falo\u017ei\u0161t\u011b dat" },
    { "panel.cloudscape.crawler.port", "Port \u00falo\u017ei\u0161t\u011b dat na prol\u00e9zac\u00edm serveru" },
    { "panel.controller.hostname", "N\u00e1zev hostitele indexov\u00e9ho serveru" },
    { "panel.singlenode.info.description", "Zadejte n\u00e1zev hostitele a port pro tento server." },
    
   { "panel.searchserver.port", "Port vyhled\u00e1vac\u00edho serveru" },
   { "panel.searchserver.hostname", "N\u00e1zev hostitele vyhled\u00e1vac\u00edho serveru" },
   
   { "generic.install.directory", "Instala\u010dn\u00ed adres\u00e1\u0159" }, 
   
   { "panel.generic.hostname", "N\u00e1zev hostitele" },
   { "panel.generic.port", "Port" },
   
   { "panel.http.server.port", "Port pro server HTTP" },
   { "panel.http.admin.port", "Port pro spr\u00e1vu protokolu HTTP" },


    // Install Status Messages
    { "install.catalog.db", "Katalogizace datab\u00e1ze" },
    { "install.create.db", "Vytv\u00e1\u0159en\u00ed datab\u00e1ze" },
    { "install.chown", "Zm\u011bna vlastnictv\u00ed souboru" },
    { "install.encrypt", "K\u00f3dov\u00e1n\u00ed d\u016fv\u011brn\u00fdch informac\u00ed" },

    { "install.encrypt.success", "\u0160ifrov\u00e1n\u00ed citliv\u00fdch \u00fadaj\u016f prob\u011bhlo \u00fasp\u011b\u0161n\u011b." },
    { "install.encrypt.failure", "\u0160ifrov\u00e1n\u00ed citliv\u00fdch \u00fadaj\u016f se nezda\u0159ilo." },

    { "install.config.system", "Konfigurace syst\u00e9mu" },
    { "install.config.addnode", "Pou\u017eit\u00ed informac\u00ed o serveru" },
    { "install.config.addnode.controller", "Pou\u017eit\u00ed informac\u00ed o serveru na indexov\u00fd server" },
    { "install.config.addnode.crawler", "Pou\u017eit\u00ed informac\u00ed o serveru na prol\u00e9zac\u00ed server" },
    { "install.config.addnode.ss1", "Pou\u017eit\u00ed informac\u00ed o serveru na prvn\u00ed vyhled\u00e1vac\u00ed server" },
    { "install.config.addnode.ss2", "Pou\u017eit\u00ed informac\u00ed o serveru na druh\u00fd vyhled\u00e1vac\u00ed server" },
    { "install.deploy.ear", "Implementace {0} na serveru WebSphere Application Server." },
    { "please.wait", "Tato operace m\u016f\u017ee trvat n\u011bkolik minut." },
    
    { "panel.userIdPw.description", "Zadejte informace o u\u017eivateli pro administr\u00e1tora podnikov\u00e9ho vyhled\u00e1v\u00e1n\u00ed. Pokud instalujete produkt OmniFind Enterprise Edition na v\u00edce serverech, mus\u00ed b\u00fdt toto u\u017eivatelsk\u00e9 jm\u00e9no a heslo na v\u0161ech serverech shodn\u00e9." },
    { "panel.userIdPw.userId", "Jm\u00e9no u\u017eivatele" },
    { "panel.userIdPw.password", "Heslo" },
    { "panel.userIdPw.confirm", "Potvrzen\u00ed hesla" },
    
    //memory
    { "panel.memory.config.title", "Vyberte velikost konfigurace pam\u011bti t\u00e9to instalace produktu OmniFind Enterprise Edition. Konfigurace pam\u011bti bude nastavena podle vybran\u00fdch voleb. Dal\u0161\u00ed informace o volb\u00e1ch konfigurace pam\u011bti naleznete v dokumentaci instalace." },
    { "panel.memory.config.small", "Mal\u00e9" },
    { "panel.memory.config.medium", "St\u0159edn\u00ed" },
    { "panel.memory.config.large", "Velk\u00e9" },
    { "memory.model", "Model pam\u011bti" },
    
    { "panel.db2UdbInfo.description", "Zadejte n\u00e1zev datab\u00e1ze, n\u00e1zev instance a cestu tabulkov\u00e9ho prostoru pro datab\u00e1zi DB2, kter\u00e1 bude slou\u017eit k ukl\u00e1d\u00e1n\u00ed prol\u00e9zan\u00fdch dokument\u016f a dal\u0161\u00edch dat prol\u00e9zac\u00edho modulu." },
    { "panel.db2UdbInfo.dbname", "N\u00e1zev datab\u00e1ze" },
    { "panel.db2UdbInfo.dbname.remote", "N\u00e1zev datab\u00e1ze na prol\u00e9zac\u00edm serveru" },
    { "panel.db2UdbInfo.db.local.alias", "Alias datab\u00e1ze na tomto serveru" },
    { "panel.db2UdbInfo.instance", "N\u00e1zev instance" },
    { "panel.db2UdbInfo.tableSpace", "Cesta tabulkov\u00e9ho prostoru" },
    { "panel.db2UdbInfo.sysAdmGrpId", "N\u00e1zev skupiny administr\u00e1tor\u016f syst\u00e9mu DB2"},
    
    { "panel.db2UserIdPw.dasUserId", "Jm\u00e9no u\u017eivatele serveru DAS"},
    { "panel.db2UserIdPw.instanceUserId", "Jm\u00e9no u\u017eivatele instance"},
    { "panel.db2UserIdPw.fencedUserId", "Chr\u00e1n\u011bn\u00e9 jm\u00e9no u\u017eivatele"},
    
    { "panel.db2ClientInfo.description", "Informace vy\u017eadovan\u00e9 ke katalogizaci datab\u00e1ze na prol\u00e9zac\u00edm serveru"},
    { "panel.db2ClientInfo.remotePort", "Port" },
    
    { "panel.destinations.esInstallDirectory", "Instala\u010dn\u00ed adres\u00e1\u0159" },
    { "panel.destinations.esConfigDirectory", "Datov\u00fd adres\u00e1\u0159" },
    { "panel.destinations.details", "V instala\u010dn\u00edm adres\u00e1\u0159i jsou ulo\u017eeny syst\u00e9mov\u00e9 soubory, kter\u00e9 se obvykle nem\u011bn\u00ed.\n" +
                                   "V datov\u00e9m adres\u00e1\u0159i jsou ulo\u017eeny soubory, kter\u00e9 jsou pr\u016fb\u011b\u017en\u011b aktualizov\u00e1ny prol\u00e9zac\u00edmi moduly, " +
                                   "sestavov\u00e1n\u00edm index\u016f \u010di vyhled\u00e1vac\u00edmi operacemi." },

    //WAS
    { "WAS.Directories.IHS", "Zadejte informace o serveru IBM HTTP Server." },
    { "WAS.Node.WAS6", "Zadejte n\u00e1zev uzlu pro server IBM HTTP, kter\u00fd je vytvo\u0159en modulem plug-in produktu WebSphere. Je-li modul plug-in produktu WebSphere instalov\u00e1n s v\u00fdchoz\u00edm nastaven\u00edm, nen\u00ed t\u0159eba toto pole m\u011bnit. " },
    { "WAS.web.server.name", "N\u00e1zev webov\u00e9ho serveru" },
    { "WAS.Node", "Zadejte n\u00e1zev uzlu pro tuto instanci produktu WebSphere Application Server. N\u00e1zev uzlu se pou\u017e\u00edv\u00e1 pro \u00fa\u010dely spr\u00e1vy a v dan\u00e9 skupin\u011b uzl\u016f (bu\u0148ce) mus\u00ed b\u00fdt jedine\u010dn\u00fd." },
    { "WAS.Host", "Zadejte n\u00e1zev hostitele pro tuto instalaci serveru WebSphere Application Server. Pou\u017eijte \u00fapln\u00fd n\u00e1zev DNS, zkr\u00e1cen\u00fd n\u00e1zev DNS nebo adresu IP tohoto serveru." },
    { "WAS.Node.Host", "N\u00e1zev hostitele nebo adresa IP" },
    { "WAS.Service.Title", "Pomoc\u00ed n\u00e1stroje Slu\u017eby syst\u00e9mu Windows lze spustit n\u00e1sleduj\u00edc\u00ed funkce produktu WebSphere Application Server. " +
                           "Pomoc\u00ed n\u00e1stroje Slu\u017eby syst\u00e9mu Windows m\u016f\u017eete spou\u0161t\u011bt a zastavovat slu\u017eby a konfigurovat \u00falohy spou\u0161t\u011bn\u00ed a zotaven\u00ed." },
    { "WAS.Service.Choice", "Spustit produkt WebSphere Application Server jako slu\u017ebu" },
    { "IHS.Service.Choice", "Spustit produkt IBM HTTP Server jako slu\u017ebu" },
    { "federate.node", "Sdru\u017eov\u00e1n\u00ed uzelu" },
    { "start.node", "Spou\u0161t\u011bn\u00ed uzlu" },
    
    //License
    { "read.license", "P\u0159e\u010dt\u011bte si pe\u010dliv\u011b n\u00e1sleduj\u00edc\u00ed licen\u010dn\u00ed smlouvu." },
    
    //Software versions
    { "required.software.title", "Vy\u017eadovan\u00fd software" },
    { "required.software.error",   "Chyba: Instala\u010dn\u00ed program nem\u016f\u017ee ov\u011b\u0159it vy\u017eadovan\u00fd software. Ru\u010dn\u011b ov\u011b\u0159te, \u017ee je nainstalov\u00e1na spr\u00e1vn\u00e1 verze vy\u017eadovan\u00e9ho softwaru." },
    { "acceptable.version.title", "P\u0159\u00edpustn\u00e9 verze" },
    { "required.software.desc",    "Instala\u010dn\u00ed program ov\u011b\u0159\u00ed, zda je na serveru n\u00e1sleduj\u00edc\u00ed software:" },
    { "required.software.results.desc",   "V\u00fdsledky kontroly vy\u017eadovan\u00e9ho software pro instala\u010dn\u00ed program" },
    { "press.next.results", "V\u00fdsledky zobraz\u00edte klepnut\u00edm na tla\u010d\u00edtko Dal\u0161\u00ed." },
    { "scan.results.title", "V\u00fdsledky kontroly" },
    { "incompatible", "Nekompatibiln\u00ed verze" },
    { "installed", "Instalov\u00e1no" },
    { "not.found", "Nenalezeno" },
    { "wasnd.profile.dir", "Adres\u00e1\u0159 profil\u016f" },
    { "yes", "Ano" },
    { "no", "Ne" },
    { "scan.results.incompatible",   "M\u00e1te-li nekompatibiln\u00ed verzi vy\u017eadovan\u00fdch produkt\u016f, je t\u0159eba, abyste ve\u0161ker\u00e9 tyto produkty sami nainstalovali. " +
                                "Klepnut\u00edm na tla\u010d\u00edtko Storno ukon\u010dete instala\u010dn\u00ed program a odstra\u0148te nekompatibiln\u00ed verzi " +
                                "nebo nainstalujte kompatibiln\u00ed verzi. " },
    { "scan.results.compatible",   "Pro kompatibiln\u00ed produkty nen\u00ed t\u0159eba \u017e\u00e1dn\u00e1 akce. Pokra\u010dujte klepnut\u00edm na tla\u010d\u00edtko Dal\u0161\u00ed." },
    { "scan.results.not.found",   "V syst\u00e9mu nebyl nalezen jeden nebo v\u00edce vy\u017eadovan\u00fdch produkt\u016f. Instala\u010dn\u00ed program si vy\u017e\u00e1d\u00e1 jejich " +
                                "um\u00edst\u011bn\u00ed a v p\u0159\u00edpad\u011b pot\u0159eby je nainstaluje." },

    { "content.edition.option.title", "Volba produktu Content Edition" },
    { "content.edition.option.desc","Instalace konektor\u016f produktu WebSphere Information Integrator Content Edition poskytuje p\u0159\u00edstup k dal\u0161\u00edm zdroj\u016fm dat. " +
                                    "Chcete-li p\u0159istupovat k t\u011bmto zdroj\u016fm dat te\u010f nebo pozd\u011bji, vyberte tuto volbu. " +
                                    "Dal\u0161\u00ed informace o konektorech produktu Content Edition naleznete v dokumentaci." },

    { "generating.plugin", "Prob\u00edh\u00e1 generov\u00e1n\u00ed modulu plug-in..." },
    { /* Starting the IBM HTTP Server */
    "IHS.start", "Prob\u00edh\u00e1 spou\u0161t\u011bn\u00ed serveru IBM HTTP Server..." },
    { /* Stopping the IBM HTTP Server */
    "IHS.stop", "Prob\u00edh\u00e1 zastavov\u00e1n\u00ed serveru IBM HTTP Server..." },
    { "undeploy.ear", "Ru\u0161en\u00ed implementace {0} na serveru WebSphere Application Server." },
    { "stop.esadmin", "Zastaven\u00ed produktu OmniFind Enterprise Edition" },
    { "IC.start", "Spu\u0161t\u011bn\u00ed Informa\u010dn\u00edho centra" },
    { "CCL.start", "Spu\u0161t\u011bn\u00ed serveru CCL (Common Communications Layer)" },
    { "WAS.start", "Spu\u0161t\u011bn\u00ed serveru WebSphere Application Server" },
    { "was.security.validation.wait", "Ov\u011b\u0159en\u00ed zabezpe\u010den\u00ed produktu WebSphere" },
    { "WAS.ESSearchServer.stop", "Zastaven\u00ed serveru ESSearchServer" },
    { "WAS.ESSearchServer.start", "Spu\u0161t\u011bn\u00ed serveru ESSearchServer" },
    { "WASND.start", "Spu\u0161t\u011bn\u00ed produktu WebSphere Application Server Deployment Manager" },
    { "WASND.stop", "Zastaven\u00ed produktu WebSphere Application Server Deployment Manager" },
    { "WAS.Installing", "Instalace produktu WebSphere Application Server" },
    { "WAS.Plugin.Installing", "Instalace modulu plug-in produktu WebSphere Application Server" },
    { "IHS.Installing", "Instalace produktu IBM HTTP Server" },
    { "IHS.Installing.Error", "Instalace produktu IBM HTTP Server se nezda\u0159ila." },
    
    { "IC.Installing.Error", "Instalace Informa\u010dn\u00edho centra se nezda\u0159ila." },
    { "IC.Installing", "Instalace Informa\u010dn\u00edho centra" },
    
    { "IICE.Installing.Error", "Instalace konektor\u016f WebSphere Information Integrator Content Edition se nezda\u0159ila." },
    { "IICE.Installing", "Prob\u00edh\u00e1 instalace konektor\u016f produktu WebSphere Information Integrator Content Edition" },
    
    { "content.edition.skip.installation", "Prob\u00edh\u00e1 instalace konektor\u016f produktu WebSphere Information Integrator Content Edition." },

    { "Installed.Location", "Vyberte adres\u00e1\u0159 s existuj\u00edc\u00ed instalac\u00ed nebo zadejte um\u00edst\u011bn\u00ed, do n\u011bho\u017e m\u00e1 b\u00fdt produkt {0} nainstalov\u00e1n. " },
    { "Installed.Location2", "Vyberte adres\u00e1\u0159 existuj\u00edc\u00ed instalace produktu {0}." },
    { "Installed.Location.option", "Vyberte adres\u00e1\u0159 existuj\u00edc\u00ed instalace nebo zru\u0161en\u00edm za\u0161krtnut\u00ed pol\u00ed\u010dka ur\u010dete, \u017ee produkt {0} nen\u00ed instalov\u00e1n." },
    { "WAS.Installed.Location", "Instala\u010dn\u00ed adres\u00e1\u0159 serveru WebSphere Application Server" },
    { "WAS.Plugin.name", "Modul plug-in produktu WebSphere Application Server" },
    { "WAS.Plugin.Installed.Location", "Adres\u00e1\u0159 modulu plug-in produktu WebSphere Application Server" },
    { "WASND.Installed.Location", "Adres\u00e1\u0159 produktu WebSphere Deployment Manager Network Deployment" },
    { "WAS.Security", "Je povoleno zabezpe\u010den\u00ed serveru WebSphere Application Server. Zadejte n\u00e1sleduj\u00edc\u00ed informace:" },
    { "WAS.Security.enabled", "Je povoleno zabezpe\u010den\u00ed serveru WebSphere Application Server." },
    { "WAS.Security.user.ID", "Jm\u00e9no u\u017eivatele zabezpe\u010den\u00ed serveru WebSphere Application Server" },
    { "WAS.Select.title", "Produkt OmniFind Enterprise Edition vy\u017eaduje instalaci serveru WebSphere Application Server. " +
                          "Pokra\u010dujte v\u00fdb\u011brem n\u011bkter\u00e9 z n\u00e1sleduj\u00edc\u00edch mo\u017enost\u00ed:" },
    { "WAS.Select.use", "Pou\u017e\u00edt existuj\u00edc\u00ed instalaci serveru WebSphere Application Server" },
    { "WAS.Select.install", "Instalovat server WebSphere Application Server" },
    
    { "Admin.Validate.title", "Neplatn\u00e9 jm\u00e9no u\u017eivatele nebo heslo" },
    { "os.mismatch.warning", "P\u0159edb\u011b\u017en\u00e1 kontrola opera\u010dn\u00edho syst\u00e9mu se nezda\u0159ila." },
    { "Log.Location", "Viz soubor s protokolem {0}" },
    { "VerifyWAS.desp.title", "Prob\u00edh\u00e1 ov\u011b\u0159ov\u00e1n\u00ed instalace produktu WebSphere Application Server" }, 
    { "Media.request", "Vlo\u017ete disk ozna\u010den\u00fd {0} a zadejte jeho um\u00edst\u011bn\u00ed." }, 
    
    // GUI Installer
    { "Final.title", "Instalace prob\u011bhla \u00fasp\u011b\u0161n\u011b." },
    { "Final.launch", "Spustit Prvn\u00ed kroky" },
    { "start.menu.admin",                    "Spr\u00e1va" },
    { "start.menu.infocenter",               "Informa\u010dn\u00ed centrum" },
    { "start.menu.search.console",           "Vyhled\u00e1vac\u00ed aplikace" },
    { "start.menu.start",                    "Spustit podnikov\u00e9 vyhled\u00e1v\u00e1n\u00ed" },
    { "start.menu.stop",                     "Zastavit podnikov\u00e9 vyhled\u00e1v\u00e1n\u00ed" },
    { "start.menu.palette",                  "P\u0159izp\u016fsoben\u00ed vyhled\u00e1vac\u00edch aplikac\u00ed" },
    

    { "HTTP.Type.IHS", "IBM HTTP Server" },
 
    { "Caption.CE.Location", "Instala\u010dn\u00ed adres\u00e1\u0159 produktu WebSphere Information Integrator Content Edition" },

     // Directory Locations
    { "Caption.IC.Location", "Instala\u010dn\u00ed adres\u00e1\u0159 Informa\u010dn\u00edho centra." },
    { "Caption.WAS.Plugin.Location", "Instala\u010dn\u00ed adres\u00e1\u0159 modul\u016f plug-in produktu WebSphere Application Server" },
    { "Caption.WAS.Location", "Instala\u010dn\u00ed adres\u00e1\u0159 serveru WebSphere Application Server" },
    { "Caption.IHS.Location", "Instala\u010dn\u00ed adres\u00e1\u0159 serveru IBM HTTP Server" },
    { "Caption.Node.Name", "N\u00e1zev uzlu" },
    { "Caption.WAS.Hostname", "N\u00e1zev serveru WebSphere Application Server" },
    { "Caption.WAS6.Hostname", "Zadejte n\u00e1zev serveru produktu IBM HTTP Server, kter\u00fd je vytvo\u0159en modulem plug-in produktu WebSphere. Je-li modul plug-in produktu WebSphere instalov\u00e1n s v\u00fdchoz\u00edm nastaven\u00edm, nen\u00ed t\u0159eba toto pole m\u011bnit."},
    { "Caption.WASND.Directory", "Adres\u00e1\u0159 Spr\u00e1vce implementace serveru WebSphere Application Server" },
    
    { "Caption.Media", "Um\u00edst\u011bn\u00ed disku" },
    
    { "FirstSteps.Description", "Pomoc\u00ed Prvn\u00edch krok\u016f m\u016f\u017eete prov\u00e1d\u011bt b\u011b\u017en\u00e9 poinstala\u010dn\u00ed aktivity, jako nap\u0159\u00edklad ov\u011b\u0159ov\u00e1n\u00ed instalace a otev\u00edr\u00e1n\u00ed konzoly pro spr\u00e1vu. " },
    { "StartServer.title", "Spu\u0161t\u011bn\u00ed serveru WebSphere Application Server" },
    { "StartServerNode.title", "Spu\u0161t\u011bn\u00ed uzlu serveru WebSphere Application Server" },
    { "StartServerNd.title", "Spu\u0161t\u011bn\u00ed produktu WebSphere Application Server Deployment Manager" },
    { "Simpletext.warning", "Varov\u00e1n\u00ed" },
    { "Simpletext.Error", "Chyba" },
    { "kernel.env.not.set", "V n\u011bkter\u00fdch p\u0159\u00edpadech instalace sel\u017ee na serveru Red Hat Linux Advanced Server 3.0, kter\u00fd pou\u017e\u00edv\u00e1 verzi SMP.\n" +
                            "Doporu\u010den\u00ed: Klepn\u011bte na tla\u010d\u00edtko Storno, spus\u0165te p\u0159\u00edkaz export LD_ASSUME_KERNEL=2.4.19 a pot\u00e9 znovu spus\u0165te tuto instalaci." },
    { "Verify.startserver", "Instala\u010dn\u00edmu programu se nepoda\u0159ilo spustit server WebSphere Application Server. " +
                            "Ne\u017e budete pokra\u010dovat, spus\u0165te server WebSphere Application Server ru\u010dn\u011b." +
                            " Pokud se tato zpr\u00e1va zobraz\u00ed znovu, ukon\u010dete instalaci a spus\u0165te ji znovu." },
    { "Install.finish", "Instalace byla dokon\u010dena. Instalaci dokon\u010dete klepnut\u00edm na " +
                        "tla\u010d\u00edtko Dokon\u010dit." },
    { "Uninstall.partial.or.all.title", "Vyberte jednu z n\u00e1sleduj\u00edc\u00edch voleb odinstalace." }, 
    { "Uninstall.partial", "Odinstalovat nejaktu\u00e1ln\u011bj\u0161\u00ed opravnou sadu: verze {0}" }, 
    { "Uninstall.was61.no.redeploy", "Server WebSphere Application Server verze 6.1 nen\u00ed podporov\u00e1n produktem OmniFind Enterprise Edition verze {1}. " + 
                                     "Instala\u010dn\u00ed program nem\u016f\u017ee znovu implementovat soubory EAR. Soubory EAR je t\u0159eba na server WebSphere Application Server " + 
                                     "verze 6.0.2 znovu implementovat ru\u010dn\u011b pomoc\u00ed skriptu {0}. " },
    { "Uninstall.fix.complete", "Nejaktu\u00e1ln\u011bj\u0161\u00ed opravn\u00e1 sada byla odinstalov\u00e1na." }, 
    { "Uninstall.fix.error", "P\u0159i odinstalov\u00e1n\u00ed opravn\u00e9 sady do\u0161lo k probl\u00e9mu." }, 
    { "Uninstall.was.error", "P\u0159i pokusu o novou implementaci aplikac\u00ed serveru WebSphere Application Server do\u0161lo k chyb\u011b." + 
                       " M\u016f\u017eete zru\u0161it implementaci aplikac\u00ed a znovu je implementovat ru\u010dn\u011b pomoc\u00ed " + 
                       "skript\u016f was60_uninstall.{0} a was60_install.{1}." }, 
    { "Uninstall.all", "Odinstalov\u00e1n\u00ed produktu OmniFind Enterprise Edition" }, 
    { "Uninstall.all.complete", "Odinstalov\u00e1n\u00ed produktu OmniFind Enterprise Edition je dokon\u010deno." }, 
    { "Uninstall.ic", "Odinstalovat Informa\u010dn\u00ed centrum" }, 
    { "warning.process.may.be.hung", "Instalace se pokou\u0161\u00ed prov\u00e9st akci: {0}. Tato akce ji\u017e trv\u00e1 d\u00e9le ne\u017e {1} min. " + 
                                     "Pokud d\u016fvodem nen\u00ed pomal\u00fd b\u011bh serveru, je doporu\u010deno instalaci zru\u0161it " +
                                     "a prohl\u00e9dnout si protokol {2}. " },
    { "Firewall.error", "P\u0159ed instalac\u00ed mus\u00edte zak\u00e1zat v\u0161echny produkty s funkc\u00ed br\u00e1ny firewall b\u011b\u017e\u00edc\u00ed na tomto serveru." },
    { "Uninstall.welcome",   "<STRONG><FONT size=\"+1\">V\u00edtejte v produktu {0}</FONT></STRONG> " +
                             "<p>Pr\u016fvodce odinstalac\u00ed odebere produkt {1} ze serveru." +
                             "<br><br>Pokra\u010dujte klepnut\u00edm na tla\u010d\u00edtko <b>Dal\u0161\u00ed</b>." }, 
    { "MigrateAppIdsConfigFile.0",   "Konfigura\u010dn\u00ed soubory administrace byly \u00fasp\u011b\u0161n\u011b migrov\u00e1ny."},
    { "MigrateAppIdsConfigFile.1",   "Konfigura\u010dn\u00ed soubory administrace nebyly migrov\u00e1ny \u00fasp\u011b\u0161n\u011b. " +
                                     "Akce:\n" +
                                     "\t" + "P\u0159i instalaci na v\u00edce server\u016f na indexov\u00e9m serveru ru\u010dn\u011b p\u0159esu\u0148te " + 
                                           "soubor appids.properties z adres\u00e1\u0159e ES_NODE_ROOT/master_config/admin " + 
                                           "do adres\u00e1\u0159e ES_NODE_ROOT/master_config. " +
                                           "Na vyhled\u00e1vac\u00edch serverech odeberte soubor appids.properties z adres\u00e1\u0159e " +
                                   "ES_NODE_ROOT/config/admin." +
                                            "\n" + "\t" + "P\u0159i instalaci na jeden server ru\u010dn\u011b p\u0159esu\u0148te soubor " + 
                                           "appids.properties z adres\u00e1\u0159e ES_NODE_ROOT/master_config/admin " + 
                                           "do adres\u00e1\u0159e ES_NODE_ROOT/master_config. " +
                                           "D\u00e1le odeberte soubor appids.properties z adres\u00e1\u0159e " +
                                           "ES_NODE_ROOT/config/admin." },
    { "MigrateNodesIniFile.0",   "Konfigura\u010dn\u00ed soubor Nodes.ini byl \u00fasp\u011b\u0161n\u011b migrov\u00e1n."},
    { "MigrateNodesIniFile.1",   "Konfigura\u010dn\u00ed soubor Nodes.ini nebyl migrov\u00e1n \u00fasp\u011b\u0161n\u011b. " + 
                                 "Akce:\n" + "\t" + "Zkontrolujte, zda v\u0161echny vyhled\u00e1vac\u00ed servery v souboru " + 
                                          "ES_NODE_ROOT/master_config/nodes.ini obsahuj\u00ed spr\u00e1vn\u00e9 hodnoty parametr\u016f " + 
                                          "searchserverhost (v\u00fdchoz\u00ed hodnota je stejn\u00e1 jako c\u00edlov\u00e9 um\u00edst\u011bn\u00ed), " + 
                                          "searchserverport (v\u00fdchoz\u00ed hodnota je 80) a searchservertimeout (v\u00fdchoz\u00ed hodnota je 60). " },
     
    { "VALIDATION_TITLE", "Ov\u011b\u0159en\u00ed" },
    // languages panel in install
    { "LANG_ENGLISH_INSTALL", "Angli\u010dtina je instalov\u00e1na v\u017edy." },
    { "LANG_ADDITIONAL", "Vyberte dal\u0161\u00ed jazyky, kter\u00e9 chcete instalovat:" },
    { "BUTTON.SELECT.ALL",     "Ozna\u010dit v\u0161e" },
    { "BUTTON.DESELECT.ALL",   "Zru\u0161it v\u0161e" },   

    { "USER_NAME", "Jm\u00e9no u\u017eivatele" },    
    { "PASSWD", "Heslo" },
    { "CONFIRM_PASSWD", "Potvrzen\u00ed hesla" },
    { "CREATE_NEW_USER",    "Vytvo\u0159it nov\u00e9 jm\u00e9no u\u017eivatele a heslo" },
    { "USE_EXISTING_USER",    "Pou\u017e\u00edt existuj\u00edc\u00ed jm\u00e9no u\u017eivatele a heslo" },
    { "GROUP_NAME", "N\u00e1zev skupiny" },
    { "HOME_DIRECTORY", "Domovsk\u00fd adres\u00e1\u0159" },
    { "INSTANCE_EXISTING_USER_PROMPT", "Jako vlastn\u00edka instance DB2 zadejte existuj\u00edc\u00edho u\u017eivatele." }, 
    
    { "PASSWORD_NOT_VALID","Zadejte platn\u00e9 heslo." },
    
    { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "V\u00fdb\u011br lok\u00e1ln\u00ed \u010di vzd\u00e1len\u00e9 datab\u00e1ze" },
    { "LOCAL_DB_OPTION",  "Ulo\u017eit data v lok\u00e1ln\u00ed datab\u00e1zi DB2 (Doporu\u010deno)" },
    { "REMOTE_DB_OPTION", "Ulo\u017eit data ve vzd\u00e1len\u00e9 datab\u00e1zi DB2" },
    { "REMOTE_DB_HOSTNAME", "N\u00e1zev hostitele vzd\u00e1len\u00e9 datab\u00e1ze" },
    { "REMOTE_DB_DESC", "Podrobnosti naleznete v p\u0159\u00edru\u010dce pro instalaci podnikov\u00e9ho " + 
                        "vyhled\u00e1v\u00e1n\u00ed (iiysi.pdf)." },

    { "LANGUAGES_DESC", "Kontextov\u00e1 n\u00e1pov\u011bda pro grafick\u00e9 n\u00e1stroje, u\u017eivatelsk\u00e9 rozhran\u00ed a zpr\u00e1vy produktu budou instalov\u00e1ny samostatn\u011b. Instalace v\u011bt\u0161\u00edho po\u010dtu jazyk\u016f zvy\u0161uje po\u017eadavky na voln\u00e9 m\u00edsto na disku." },

    { "CHINESE_SIMPLIFIED", "\u010c\u00edn\u0161tina (zjednodu\u0161en\u00e1)" },
    { "CHINESE_TRADITIONAL", "\u010c\u00edn\u0161tina (tradi\u010dn\u00ed)" },
    { "CZECH", "\u010ce\u0161tina" },
    { "DANISH", "D\u00e1n\u0161tina" },
    { "ENGLISH", "Angli\u010dtina" },
    { "FINNISH", "Fin\u0161tina" },
    { "FRENCH", "Francouz\u0161tina (standardn\u00ed)" },
    { "GERMAN", "N\u011bm\u010dina" },
    { "ITALIAN", "Ital\u0161tina" },
    { "JAPANESE", "Japon\u0161tina" },
    { "KOREAN", "Korej\u0161tina" },
    { "NORWEGIAN", "Nor\u0161tina" },
    { "POLISH", "Pol\u0161tina" },
    { "PORTUGUESE", "Portugal\u0161tina" },
    { "PORTUGUESE_BR", "Portugal\u0161tina (brazilsk\u00e1)" },
    { "RUSSIAN", "Ru\u0161tina" },
    { "SPANISH", "\u0160pan\u011bl\u0161tina" },
    { "SWEDISH", "\u0160v\u00e9d\u0161tina" },
    { "HUNGARIAN", "Ma\u010far\u0161tina" },
    { "DUTCH", "Holand\u0161tina" },
    { "GREEK", "\u0158e\u010dtina" },
    { "SLOVENIAN", "Slovin\u0161tina" },
    { "SLOVAK", "Sloven\u0161tina" },
    { "ARABIC", "Arab\u0161tina" },
    { "HEBREW", "Hebrej\u0161tina" },
    { "TURKISH", "Ture\u010dtina"},

    { "omnifind.configuration.success", "Produkt OmniFind Enterprise Edition byl \u00fasp\u011b\u0161n\u011b konfigurov\u00e1n."},
    { "omnifind.configuration.failure", "Do\u0161lo k selh\u00e1n\u00ed konfigurace produktu OmniFind Enterprise Edition."},

    { "PLATFORM_NOT_SUPPORTED", "Nepodporovan\u00fd opera\u010dn\u00ed syst\u00e9m"},
    { "PLATFORM_NOT_SUPPORTED_MSG", "Tento opera\u010dn\u00ed syst\u00e9m nen\u00ed podporov\u00e1n. Seznam podporovan\u00fdch opera\u010dn\u00edch syst\u00e9m\u016f naleznete v odd\u00edlu <i>Po\u017eadavky produktu OmniFind Enterprise Edition</i>. "},
    

    { "ESIMAGE_INCORRECT_MSG", "Pou\u017e\u00edvan\u00fd software OmniFind Enterprise Edition je ne\u00fapln\u00fd.\nObra\u0165te se na softwarovou podporu spole\u010dnosti IBM."},
    { "WAS_IMAGE_INCORRECT_MSG", "Ne\u017e budete pokra\u010dovat, vlo\u017ete instala\u010dn\u00ed disk produktu WebSphere Application Server."},
    { "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "Ne\u017e budete pokra\u010dovat, vlo\u017ete instala\u010dn\u00ed disk produktu WebSphere Application Server Supplement."},
    { "CE_IMAGE_INCORRECT_MSG", "Ne\u017e budete pokra\u010dovat, vlo\u017ete instala\u010dn\u00ed disk produktu WebSphere Information Integrator Content Edition."},
    { "INFOCENTER_IMAGE_INCORRECT_MSG", "Ne\u017e budete pokra\u010dovat, vlo\u017ete instala\u010dn\u00ed disk Informa\u010dn\u00edho centra."},

    { "POST_INSTALL_SUMMARY", "OmniFind Enterprise Edition - souhrn instalace" },
    { "FAILURE", "Selh\u00e1n\u00ed" },

    { "reboot.machine", "Pro \u00fasp\u011b\u0161n\u00e9 dokon\u010den\u00ed instalace je nutn\u00e9 restartovat server." },
    { "reboot.machine.uninstall", "Po restartov\u00e1n\u00ed serveru bude odinstala\u010dn\u00ed program pokra\u010dovat." },
    { "reboot.now", "Restartovat nyn\u00ed" },
    { "SUCCESS", "\u00dasp\u011bch" },
    
    { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">V\u00edtejte v produktu {0}</FONT></STRONG> " +
                     "<p>Pr\u016fvodce instalac\u00ed nainstaluje na server produkt {1} verze {2}. " +
                     "<br><br>Pokra\u010dujte klepnut\u00edm na tla\u010d\u00edtko <b>Dal\u0161\u00ed</b>." },
    
    // Fix pack welcome - product name/version
    { "WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">V\u00edtejte v prost\u0159ed\u00ed {0}</FONT></STRONG> " +
                     "<p>Pr\u016fvodce instalac\u00ed nainstaluje na server produkt {1}, opravnou sadu {2}." +
                     "<br><br>Pokra\u010dujte klepnut\u00edm na tla\u010d\u00edtko <b>Dal\u0161\u00ed</b>." },
    
    // ------- WAS Ports -------
    { "was.ports", "Hodnoty v n\u00e1sleduj\u00edc\u00edch pol\u00edch definuj\u00ed porty serveru WebSphere Application Server. " + 
                   "Ov\u011b\u0159te, \u017ee jsou hodnoty port\u016f jedine\u010dn\u00e9, aby nedoch\u00e1zelo za b\u011bhu ke konflikt\u016fm." }, 
    { "was.port.admin.console", "Port konzoly pro spr\u00e1vu (v\u00fdchoz\u00ed {0}):" },
    { "was.port.admin.console.secure", "Zabezpe\u010den\u00fd port konzoly pro spr\u00e1vu (v\u00fdchoz\u00ed {0}):" },
    { "was.port.http.transport", "Port transportu HTTP (v\u00fdchoz\u00ed {0}):" },
    { "was.port.https.transport", "Port transportu HTTPS (v\u00fdchoz\u00ed {0}):" },
    { "was.port.bootstrap", "Port samozaveden\u00ed (v\u00fdchoz\u00ed {0}):" },
    { "was.port.soap", "Port konektoru SOAP (v\u00fdchoz\u00ed {0}):" },
    { "was.port.sas.ssl", "Port SAS SSL ServerAuth (v\u00fdchoz\u00ed {0}):" },
    { "was.port.csiv2.serverauth", "Port modulu listener CSIV2 ServerAuth (v\u00fdchoz\u00ed {0}):" },
    { "was.port.csiv2.multiauth", "Port modulu listener CSIV2 MultiAuth (v\u00fdchoz\u00ed {0}):" },
    { "was.port.orb", "Port modulu listener ORB (v\u00fdchoz\u00ed {0}):" },
    { "was.port.ha.mgr", "Komunika\u010dn\u00ed port spr\u00e1vce slu\u017eby Vysok\u00e1 dostupnost (v\u00fdchoz\u00ed {0}):" }, 
    { "was.port.si", "Port Integrace slu\u017eeb (v\u00fdchoz\u00ed {0}):" },
    { "was.port.si.secure", "Zabezpe\u010den\u00fd port Integrace slu\u017eeb (v\u00fdchoz\u00ed {0}):" },
    { "was.port.si.mq", "Port Integrace slu\u017eeb interoperability MQ (v\u00fdchoz\u00ed {0}):" },
    { "was.port.si.mq.secure", "Zabezpe\u010den\u00fd port Integrace slu\u017eeb interoperability MQ (v\u00fdchoz\u00ed {0}):" },    
    
    // GUI Panels
    { "SetupTypePanel.description", "Volby instalace" },

    { "Select option", "Vyberte jednu z n\u00e1sleduj\u00edc\u00edch voleb" },
    { "DOMAIN", "Dom\u00e9na" },

    // Win Service Name
    { "WAS.SERVICE", "Aplikace WebSphere produktu IBM OmniFind Enterprise Edition {0}" },
    
    { "FIELD.VALIDATION.START", "Zah\u00e1jen\u00ed ov\u011b\u0159ov\u00e1n\u00ed polo\u017eek souboru odpov\u011bd\u00ed." },
    { "FIELD.VALIDATION.END", "Ov\u011b\u0159ov\u00e1n\u00ed polo\u017eek souboru odpov\u011bd\u00ed bylo dokon\u010deno." },
    
    { "DOMAIN.invalid", "Zadan\u00e1 dom\u00e9na je neplatn\u00e1" },
    
    { "DISABLE.AUTORUN", "D\u016eLE\u017dIT\u00c9: P\u0159ed vlo\u017een\u00edm disku CD je nutn\u00e9 deaktivovat funkci automatick\u00e9ho spu\u0161t\u011bn\u00ed. Chcete-li vypnout funkci automatick\u00e9ho spu\u0161t\u011bn\u00ed, podr\u017ete b\u011bhem \u00favodn\u00edho \u010dten\u00ed jednotky CD opera\u010dn\u00edm syst\u00e9mem stisknutou kl\u00e1vesu SHIFT. Pokud se zobraz\u00ed p\u0159\u00edru\u010dn\u00ed panel instalace produktu, zav\u0159ete jej. Instala\u010dn\u00ed program produktu OmniFind Enterprise Edition nainstaluje v\u0161echny pot\u0159ebn\u00e9 produkty." },
    { "InfoCenter.disk", "Disk Informa\u010dn\u00edho centra" },
    { "CE.disk", "Disk produktu WebSphere Information Integrator Content Edition" },
    { "omnifind.disk", "Instala\u010dn\u00ed disk produktu OmniFind Enterprise Edition" },
    { "was.disk", "Instala\u010dn\u00ed disk produktu WebSphere Application Server" },
    { "was.supplement.disk", "Dopl\u0148kov\u00fd instala\u010dn\u00ed disk produktu WebSphere Application Server" },
    
    // AIX - Port 9090 conflict for WebSphere
    { "AIX.PORT.CONFLICT", "Port 9090, kter\u00fd pou\u017e\u00edv\u00e1 Konzola pro spr\u00e1vu aplika\u010dn\u00edho serveru WebSphere, ji\u017e m\u016f\u017ee b\u00fdt pou\u017e\u00edv\u00e1n webov\u00fdm spr\u00e1vcem syst\u00e9mu AIX verze 5.1. Dal\u0161\u00ed informace naleznete v odd\u00edlu ''Avoiding port conflicts with WebSphere Application Server'' v p\u0159\u00edru\u010dce ''IBM Tivoli License Manager: Planning, Installation, and Configuration''." }, 
    
    // Uninstaller Strings
    {"fixpack.longname", "OmniFind Enterprise Edition - opravn\u00e1 sada {0}" },
    {"remove.all.desc", "Podle v\u00fdchoz\u00edho nastaven\u00ed program pro odinstalaci neodebere adres\u00e1\u0159e, soubory a datab\u00e1ze obsahuj\u00edc\u00ed data a konfigura\u010dn\u00ed informace. Chcete-li odebrat v\u0161echny adres\u00e1\u0159e, soubory a datab\u00e1ze obsahuj\u00edc\u00ed data a konfigura\u010dn\u00ed informace syst\u00e9mu produktu OmniFind Enterprise Edition, vyberte mo\u017enost Odebrat v\u0161echna data a konfigura\u010dn\u00ed soubory.\n\nUpozorn\u011bn\u00ed: Za\u0161krtnut\u00ed tohoto pol\u00ed\u010dka povede k odstran\u011bn\u00ed ve\u0161ker\u00fdch syst\u00e9mov\u00fdch dat." },
    {"remove.all.checkbox", "Odebrat v\u0161echna data a konfigura\u010dn\u00ed soubory" },    
    
    // different values of IP resolution conditions  
    {"ip.loopback.condition", "V tomto syst\u00e9mu existuje mo\u017enost vzniku zp\u011btn\u00e9 smy\u010dky adresy IP.<br><br>Soubor {0} obsahuje polo\u017eku 127.0.0.1 s n\u00e1zvem hostitelsk\u00e9ho serveru.<br><br>Tato instalace m\u016f\u017ee zp\u016fsobit chyby b\u011bhem syst\u00e9mov\u00e9ho zpracov\u00e1n\u00ed." },
    { "validation.error.title", "Chyba ov\u011b\u0159en\u00ed" },
    { "No.8dot3.support", "Tento syst\u00e9m nepodporuje n\u00e1zvy soubor\u016f syst\u00e9mu Windows 8.3.<br><br>Za \u00fa\u010delem \u00fasp\u011b\u0161n\u00e9ho pr\u016fb\u011bhu instalace nepou\u017e\u00edvejte n\u00e1zvy cest s mezerami.<br><br>Ov\u011b\u0159en\u00ed hl\u00e1s\u00ed, \u017ee hodnota registru syst\u00e9mu Windows<br>NtfsDisable8dot3NameCreation<br>pod kl\u00ed\u010dem registru<br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br>m\u00e1 hodnotu 1, co\u017e znamen\u00e1, \u017ee nejsou podporov\u00e1na n\u00e1zvy soubor\u016f ve form\u00e1tu 8.3." },
    
    // Check for 64bit 
    { "No.64bit.support", "Produkt OmniFind Enterprise Edition zjistil, \u017ee tento server nem\u00e1 povoleno po\u017eadovan\u00e9 64bitov\u00e9 aplika\u010dn\u00ed prost\u0159ed\u00ed.<br><br>P\u0159ed instalac\u00ed produktu OmniFind Enterprise Edition povolte 64bitov\u00e9 aplika\u010dn\u00ed prost\u0159ed\u00ed." },
    
    // messages for fix pack installer
    {"install.validation.prev.entries.not.found", "Instala\u010dn\u00ed program nenalezl soubor {0}.\nNa p\u0159\u00edslu\u0161n\u00fdch obrazovk\u00e1ch zadejte informace o p\u0159edchoz\u00ed instalaci."},
    {"install.validation.bad.config.file", "Konfigura\u010dn\u00ed soubor {0} nen\u00ed platn\u00fd.\nChcete-li pokra\u010dovat, zadejte platn\u00fd datov\u00fd adres\u00e1\u0159 produktu OmniFind Enterprise Edition nebo vyberte novou instalaci."},
    {"install.validation.file.not.found", "Instala\u010dn\u00ed program nenalezl soubor {0}, kter\u00fd mus\u00ed existovat v platn\u00e9 instalaci.\nChcete-li pokra\u010dovat, zadejte platn\u00fd datov\u00fd adres\u00e1\u0159 produktu OmniFind Enterprise Edition nebo vyberte novou instalaci."},
    {"install.validation.install.root.not.found", "Instala\u010dn\u00ed program nenalezl instala\u010dn\u00ed adres\u00e1\u0159 {0} podle \u00fadaj\u016f v konfigura\u010dn\u00edm souboru {1}.\nChcete-li pokra\u010dovat, zadejte platn\u00fd datov\u00fd adres\u00e1\u0159 produktu OmniFind Enterprise Edition."},
    {"install.selection.of.not.found", "Nebyl zji\u0161t\u011bn produkt OmniFind Enterprise Edition. Vyberte volbu pro instalaci nov\u00e9 verze. "},
    {"install.selection.of.found", "Byla nalezena existuj\u00edc\u00ed verze produktu OmniFind Enterprise Edition. Vyberte volbu pro p\u0159echod na vy\u0161\u0161\u00ed verzi. "},
    {"install.selection.new", "Instalovat novou verzi produktu OmniFind Enterprise Edition" },
    {"install.selection.existing", "P\u0159ej\u00edt na vy\u0161\u0161\u00ed verzi produktu OmniFind Enterprise Edition"},
    {"install.selection.existing.data.directory", "Zadejte datov\u00fd adres\u00e1\u0159 pro st\u00e1vaj\u00edc\u00ed instalaci."},
    {"reboot.desc", "P\u0159ed p\u0159einstalov\u00e1n\u00edm produktu OmniFind Enterprise Edition je nutn\u00e9 restartovat server."},
    {"reboot.leave.cd", "Instala\u010dn\u00ed program bude znovu spu\u0161t\u011bn po restartov\u00e1n\u00ed serveru. V p\u0159\u00edpad\u011b instalace z disku CD nevyj\u00edmejte disk CD do restartov\u00e1n\u00ed serveru."},
    {"uncatalog.db", "Ru\u0161en\u00ed katalogizace aliasu datab\u00e1ze {0}"},
    {"cmes.silent.only", "Tato instalace je podporov\u00e1na pouze v re\u017eimu bez obsluhy (se souborem odpov\u011bd\u00ed)."},
    {"start.esadmin", "Spu\u0161t\u011bn\u00ed produktu OmniFind Enterprise Edition"},
    {"stop.windows.service", "Zaji\u0161t\u011bn\u00ed zastaven\u00ed slu\u017eeb syst\u00e9mu Windows."},
    {"services.uid.password.was.desc", "Zadejte jm\u00e9no u\u017eivatele a heslo pro slu\u017eby Windows WebSphere."},
    { "migrateMaxDocsForCollection.0",   "Soubory upozorn\u011bn\u00ed pro v\u0161echny kolekce byly migrov\u00e1ny \u00fasp\u011b\u0161n\u011b. " },
    { "migrateMaxDocsForCollection.1",   "Soubory upozorn\u011bn\u00ed nebyly pro v\u0161echny kolekce migrov\u00e1ny \u00fasp\u011b\u0161n\u011b. Pou\u017eijte konzolu pro spr\u00e1vu a " +
                                         "zkontrolujte vlastnosti upozorn\u011bn\u00ed pro v\u0161echny kolekce." },
                                         
    // Data listener password migration messages
    { "MigrateDLPassword.successful",   "Heslo modulu pro p\u0159\u00edjem dat bylo \u00fasp\u011b\u0161n\u011b migrov\u00e1no."},
    { "MigrateDLPassword.MigrateError",   "P\u0159i migraci hesla modulu pro p\u0159\u00edjem dat dat do\u0161lo k jedn\u00e9 nebo v\u00edce chyb\u00e1m."},
    
    // Configuration file migration messages
    { "MigrateConfigurationFiles.successful",   "V\u0161echny konfigura\u010dn\u00ed soubory byly \u00fasp\u011b\u0161n\u011b migrov\u00e1ny."},
    { "MigrateConfigurationFiles.MigrateError",   "B\u011bhem migrace konfigura\u010dn\u00edch soubor\u016f do\u0161lo k chyb\u00e1m. M\u016f\u017eete kontaktovat softwarovou " +
                                         "podporu spole\u010dnosti IBM a poskytnout jej\u00edm pracovn\u00edk\u016fm soubor MigrateConfigurationFiles.txt obsahuj\u00edc\u00ed " +
                                         "informace o chyb\u00e1ch."},
    
    { "MigrateHTMLMetaDataConfigFile.successful",   "V\u0161echny soubory metatag.txt kolekce byly migrov\u00e1ny \u00fasp\u011b\u0161n\u011b."},
    
    // Repackage messages
    { "RepackageArchives.successful",   "Soubory archiv\u016f Java byly \u00fasp\u011b\u0161n\u011b p\u0159ebaleny s kopi\u00ed souboru es.cfg."},
    { "RepackageArchives.error",   "B\u011bhem p\u0159ebalen\u00ed soubor\u016f archiv\u016f Java do\u0161lo k chyb\u00e1m. Obra\u0165te se na softwarovou podporu spole\u010dnosti IBM, kter\u00e1 v\u00e1m pom\u016f\u017ee s " +
                                   "ru\u010dn\u00edm kop\u00edrov\u00e1n\u00edm souboru es.cfg do implementovan\u00fdch instanc\u00ed vyhled\u00e1vac\u00edho portletu a vyhled\u00e1vac\u00ed aplikace."},
    
    // Warning message if an older Content Edition is installed
    { "ce.warn.migrate", "Produkt IBM Websphere Information Integrator Content Edition verze {0} je instalov\u00e1n. <br><br>M\u016f\u017eete ru\u010dn\u011b p\u0159ej\u00edt na nov\u011bj\u0161\u00ed verzi. "},
    
    // Results of prerequisite installs
    { "prereq.install.success", "P\u0159edem vy\u017eadovan\u00fd software \"{0}\" byl \u00fasp\u011b\u0161n\u011b nainstalov\u00e1n. "},
    { "prereq.install.failed", "P\u0159edem vy\u017eadovan\u00fd software \"{0}\" nebyl \u00fasp\u011b\u0161n\u011b nainstalov\u00e1n."},
    { "dirctory.shuold.be.empty", "P\u0159ed spu\u0161t\u011bn\u00edm instala\u010dn\u00edho programu by m\u011bl b\u00fdt adres\u00e1\u0159 pr\u00e1zdn\u00fd. "} 
      
  };

  public Object[][] getContents() 
  {
    // No work is done here beyond handing back the static array. All validation, indexing and
    // fallback to parent bundles happen in the base class. The array is therefore reached on the
    // first lookup rather than when the bundle instance is created.
    return contents;
  }  
}
