/*
 * Supplies Polish text for an installer's messages, prompts, panel captions, status lines and
 * response-file notes, keyed by string identifiers. The class does no work beyond handing its
 * key/value table to java.util.ListResourceBundle, which turns it into a lookup map the first time
 * any key is requested. Callers reach the text through ResourceBundle methods such as getString,
 * normally after ResourceBundle.getBundle picks this class for a Polish locale by its _pl name
 * suffix. Keys not found here are looked up in the parent bundle chain that getBundle sets up.
 * Several values hold positional placeholders such as {0} and {1}, which the caller must fill in.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * Follows the ListResourceBundle contract: the subclass only supplies getContents, and the
 * superclass does the caching and lookup. ResourceBundle.getBundle finds and creates the class by
 * reflection, so it must stay public and keep its public no-argument constructor, here the
 * implicit one. Renaming the class or moving its package breaks the link between a Polish locale
 * and this text, and lookups then fall back silently to a parent bundle rather than failing.
 */
public class EsInstallResourceBundle_pl extends java.util.ListResourceBundle
{

    /**
     * This constant is not a row in the contents table, so no getString or getObject call on the
     * bundle can return it. Because it is a static final String set from a literal, it is a
     * compile-time constant, and any class that refers to it gets a copy of the text when that
     * class is compiled.
     */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    static final Object contents[][] = {
    		
        //----------------------------------------------------------------------
        // IMPORTANT NOTE WHEN MODIFYING THIS RESOURCE BUNDLE:
        // 
        //    Key-value pairs in this bundle are loaded into HashMap, so the
        //    same keys should not re-appear in this bundle.  If the same key is
        //    specified more than once, then the last entry will "overwrite"
        //    the prior occurances.
        //----------------------------------------------------------------------

        //----------------------------------------------------------
        // Exceptions
        //----------------------------------------------------------
        {"silent.install.error","FFQK0001E B\u0142\u0105d w pliku odpowiedzi. Warto\u015b\u0107 {0} jest ustawiona na {1}, a powinna by\u0107 ustawiona na {2}."},
        {"silent.install.error.field","FFQK0002E B\u0142\u0105d w pliku odpowiedzi. Warto\u015b\u0107 {0} zwr\u00f3ci\u0142a b\u0142\u0105d."},
        {"silent.install.error.true.false","FFQK0003E B\u0142\u0105d w pliku odpowiedzi. Warto\u015b\u0107 {0} jest ustawiona na {1}, a powinna by\u0107 ustawiona na {2} lub {3}."},
        {"PORT_ERROR", "FFQK0004E Wprowad\u017a numer nieu\u017cywanego portu z zakresu od {0} do 65535."},
        {"HOSTNAME_EMPTY", "FFQK0005E Wprowad\u017a nazw\u0119 hosta."},
        {"IP.127.0.0.1",
            "FFQK0006E Wprowadzona nazwa hosta odpowiada " + 
            "adresowi IP hosta lokalnego: 127.0.0.1." +
            "\n\n"+
            "Wprowad\u017a nazw\u0119 hosta, kt\u00f3ra odpowiada " +
            "adresowi IP hosta innego ni\u017c lokalny."
        },
        {"IP.127.0.0.1.SHORTNAME",
            "FFQK0007E Wprowadzona nazwa hosta ma nazw\u0119 kr\u00f3tk\u0105, " + 
            "kt\u00f3ra odpowiada adresowi IP hosta lokalnego: 127.0.0.1." +
            "\n\n"+
            "Zmie\u0144 konfiguracj\u0119 systemu, tak aby zar\u00f3wno d\u0142ugie, " +
            "jak i kr\u00f3tkie nazwy hosta wskazywa\u0142y sieciowe adresy " +
            "IP."
        },
        {"IP.ERROR",
            "FFQK0008E Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by sprawdzenia poprawno\u015bci " + 
            "adresu IP powi\u0105zanego z t\u0105 nazw\u0105 hosta.  " +
            "Zosta\u0142 zwr\u00f3cony adres IP {0}."
        },
        {"USERNAME_EMPTY", "FFQK0009E Wprowad\u017a poprawny identyfikator u\u017cytkownika."},
        {"USERNAME_TOO_LONG", "FFQK0010E Identyfikator u\u017cytkownika nie mo\u017ce mie\u0107 wi\u0119cej ni\u017c {0} znak\u00f3w."},
        {"USERNAME_INVALID_CHAR_UNIX", "FFQK0011E Identyfikator u\u017cytkownika musi si\u0119 rozpoczyna\u0107 liter\u0105."},
        {"USERNAME_INVALID_CHAR_WIN", 
            "FFQK0012E Identyfikator u\u017cytkownika mo\u017ce zawiera\u0107 znaki " + 
            "alfanumeryczne i nast\u0119puj\u0105ce znaki specjalne: " +
            "@, #, $ i _."
        },
        {"USERNAME_INVALID_CHAR", 
            "FFQK0013E Identyfikator u\u017cytkownika mo\u017ce zawiera\u0107 znaki " + 
            "alfanumeryczne i nast\u0119puj\u0105ce znaki specjalne: " +
            "@, #, $ i _."
        },
        {"USERNAME_INVALID_START_CHAR_WIN", 
            "FFQK0014E Identyfikator u\u017cytkownika nie mo\u017ce si\u0119 rozpoczyna\u0107 " +
            "od znaku podkre\u015blenia (_)."
        },
        {"USERNAME_INVALID_END_CHAR_WIN", 
            "FFQK0015E Identyfikator u\u017cytkownika nie mo\u017ce si\u0119 ko\u0144czy\u0107 znakiem ($)."
        },
        {"USERNAME_RESERVED_WORDS_WIN", 
            "FFQK0016E Nast\u0119puj\u0105ce s\u0142owa s\u0105 zastrze\u017cone: " +
            "ADMINS, GUESTS, LOCAL, PUBLIC, USERS. " +
            "Podaj inny identyfikator u\u017cytkownika."
        },
        {"USERNAME_START_RESERVED_WORDS_WIN", 
            "FFQK0017E Identyfikator u\u017cytkownika nie mo\u017ce si\u0119 rozpoczyna\u0107 " +
            "literami SQL, IBM lub SYS."
        },
        {"USERNAME_ETC_PASSWD_MISSING", "FFQK0018E Sprawdzenie poprawno\u015bci identyfikatora u\u017cytkownika nie by\u0142o mo\u017cliwe. Plik /etc/passwd nie istnieje."},
        {"USERNAME_DOES_NOT_EXIST", 
            "FFQK0019E Podany identyfikator u\u017cytkownika nie istnieje w systemie. " +
            "Podaj istniej\u0105cy identyfikator u\u017cytkownika lub wybierz " +
            "pole wyboru, aby utworzy\u0107 identyfikator u\u017cytkownika podczas instalacji."
        },
        {"USERNAME_ALREADY_EXISTS", 
            "FFQK0020E Podany identyfikator u\u017cytkownika istnieje ju\u017c w systemie. " +
            "Usu\u0144 zaznaczenie pola wyboru, aby utworzy\u0107 nowe konto u\u017cytkownika, " +
            "lub podaj unikalny identyfikator u\u017cytkownika."
        },
        
        {"PASSWORD_INCORRECT", "FFQK0020E Niepoprawne has\u0142o lub identyfikator u\u017cytkownika."},
        {"PASSWORD_CONFIRM_EMPTY", "FFQK0022E Nale\u017cy wprowadzi\u0107 has\u0142o w polu Potwierd\u017a has\u0142o."},
        {"PASSWORD_NOT_MATCH", "FFQK0023E Has\u0142a nie s\u0105 zgodne."},
        
        {"PATH_IS_SYMBOLIC_LINK", 
            "FFQK0024E Wprowadzony katalog jest dowi\u0105zaniem symbolicznym.  " + 
            "Program instalacyjny nie mo\u017ce poprawnie zainstalowa\u0107 programu do katalogu dowi\u0105zanego " +
            "symbolicznie. Wprowad\u017a ponownie katalog."
        },
        {"PATH_INVALID", "FFQK0025E Wprowad\u017a poprawny katalog."},
        
        {"GROUP_NAME_MISSING", "FFQK0026E Wprowad\u017a nazw\u0119 grupy."},
        {"GROUP_NAME_TOO_LONG", "FFQK0027E Nazwa grupy nie mo\u017ce si\u0119 sk\u0142ada\u0107 z wi\u0119cej ni\u017c {0} znak\u00f3w."},        
        {"Input.error", "FFQK0028E Nale\u017cy okre\u015bli\u0107 warto\u015b\u0107."},
        {"USER_PRIVILEGE_INCORRECT", "Brak dost\u0119pu"},
        {"USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Do instalacji programu IBM WebSphere " +
                "Information Integrator OmniFind Edition wymagane s\u0105 uprawnienia administratora systemu.<br><br>Skontaktuj si\u0119 z " +
                "administratorem systemu, aby uzyska\u0107 odpowiednie " +
                "uprawnienia. Nast\u0119pnie ponownie uruchom kreatora instalacji."}, 
        {"INCOMPATIBLE_DB2_FOUND", "Nieobs\u0142ugiwany produkt DB2 Universal Database"},
        {"INCOMPATIBLE_DB2_FOUND_MSG", "FFQK0030W W systemie znaleziono nieobs\u0142ugiwane wydanie lub wersj\u0119 " + 
                "programu DB2 Universal Database. Przed zainstalowaniem programu WebSphere " +
                "Information Integrator OmniFind Edition zaleca si\u0119 " + 
                "zaktualizowanie lub przeprowadzenie migracji do obs\u0142ugiwanej wersji lub wydania " +
                "programu DB2 Universal Database.<br><br>" +
                "Lista obs\u0142ugiwanych wersji i wyda\u0144 programu DB2 Universal Database znajduje si\u0119 " +
                "w publikacji <i>Installation Requirements for WebSphere " +
                "Information Integrator OmniFind Edition</i>."},
        {"INCOMPATIBLE_WAS_FOUND", "Nieobs\u0142ugiwany produkt WebSphere Application Server"},
        {"INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W W systemie znaleziono nieobs\u0142ugiwane wydanie lub wersj\u0119 " + 
                "serwera WebSphere Application Server. Przed zainstalowaniem programu WebSphere " +
                "Information Integrator OmniFind Edition zaleca si\u0119 " + 
                "zaktualizowanie lub przeprowadzenie migracji do obs\u0142ugiwanej wersji lub wydania " +
                "serwera WebSphere Application Server.<br><br>" +
                "Lista obs\u0142ugiwanych wersji i wyda\u0144 serwera WebSphere Application Server znajduje si\u0119 " +
                "w publikacji <i>Installation Requirements for WebSphere " +
                "Information Integrator OmniFind Edition</i>."},
        {"INSTALL.ALREADY.RUNNING", "FFQK0032E W systemie dzia\u0142a ju\u017c aktualna instalacja " +
                "programu WebSphere Information Integrator OmniFind Edition.<br>" +
                "Zako\u0144cz istniej\u0105c\u0105 instalacj\u0119 przed uruchomieniem nowej.<br>" +
                "Je\u015bli poprzednia instalacja zako\u0144czy\u0142a si\u0119 niepoprawnie, usu\u0144 plik {0} " +
                "i pon\u00f3w instalacj\u0119."},
        {"PORT.IN.USE", "FFQK0033W Podany port: {0} jest u\u017cywany.  U\u017cycie tego samego " +
        		"portu przez kilka proces\u00f3w spowoduje problemy.  " +
        		"Czy chcesz zmieni\u0107 numer portu?"},
        {"fp.invalid.existing.installation.desc", "Nie mo\u017cna uzyska\u0107 informacji " + 
                "o poprzedniej instalacji"}, 
        {"fp.invalid.existing.installation", "FFQK0034I Program instalacyjny nie mo\u017ce " + 
                "znale\u017a\u0107 informacji o poprzedniej instalacji.<BR><BR>Podaj ponownie " +
                "informacje o instalacji, takie same jak te, " +
                "kt\u00f3re zosta\u0142y u\u017cyte podczas pocz\u0105tkowej instalacji."},
        {"fp.already.installed", "FFQK0035W Program instalacyjny wykry\u0142, \u017ce ten pakiet " + 
                "poprawek zosta\u0142 ju\u017c zastosowany do instalacji: {0}."},
        {"fp.already.installed.desc", "Wykryto zainstalowany wcze\u015bniej " +
        		"pakiet poprawek"},
        {"version.already.installed.desc", "Wykryto zainstalowany wcze\u015bniej " +
                "produkt"},
        {"popup.existing.db.title", "Baza danych ju\u017c istnieje"},
        {"popup.existing.db.prompt",
            "FFQK0036E Baza danych o podanej nazwie ju\u017c istnieje.\n\n" +
            "Kliknij przycisk Zast\u0105p, aby usun\u0105\u0107 t\u0119 baz\u0119 danych i " +
            "utworzy\u0107 j\u0105 ponownie.\n" +
            "Kliknij przycisk Zachowaj, aby u\u017cy\u0107 istniej\u0105cej bazy danych.\n" +
            "Kliknij przycisk Zmie\u0144, aby zmieni\u0107 nazw\u0119 bazy danych."
        },
        {"popup.db2.connection.error.title", "Problem z nawi\u0105zaniem po\u0142\u0105czenia z programem DB2"},
        {"popup.db2.connection.error", 
            "FFQK0037E Wyst\u0105pi\u0142 b\u0142\u0105d podczas okre\u015blania, czy baza danych {0} " + 
            "ju\u017c istnieje."
        },
        {"userIdPw.error", "FFQK0038E Podczas tworzenia u\u017cytkownika wyst\u0105pi\u0142 " + 
        		"nast\u0119puj\u0105cy b\u0142\u0105d: \n\n{0} \n\n" +
        		"Przed podj\u0119ciem dalszych czynno\u015bci wprowad\u017a niezb\u0119dne poprawki, " +
                "kt\u00f3re umo\u017cliwi\u0105 utworzenie u\u017cytkownika, lub " +
                "utw\u00f3rz u\u017cytkownika r\u0119cznie."},
        {"userId.creation.error", "FFQK0039E Nie mo\u017cna utworzy\u0107 u\u017cytkownika o " + 
                "wprowadzonym identyfikatorze.\n\n" +
                "Przed podj\u0119ciem dalszych czynno\u015bci instalacyjnych utw\u00f3rz " +
                "identyfikator u\u017cytkownika r\u0119cznie."},
        {"EJPI0007E", "FFQK0040W Bie\u017c\u0105cy system operacyjny {0} ma inny poziom ni\u017c " +
                      "wymagany wst\u0119pnie system operacyjny {1}.\n" +
                      "Zaleca si\u0119, aby poziom systemu operacyjnego by\u0142 zgodny z wymaganiami wst\u0119pnymi."},
        
        {"DB_NAME_INVALID", "FFQK0040E Nazwa bazy danych nie mo\u017ce zawiera\u0107 znak\u00f3w: " +
                            "@, # ani $."},
        {"DB_NAME_TOO_LONG", "FFQK0041E Nazwa bazy danych musi zawiera\u0107 co najmniej 1 " +
                    "znak i nie wi\u0119cej ni\u017c 8 znak\u00f3w."},
        
        {"ES_SUMMARY_SUCCESS", "FFQK0042I Instalacja produktu IBM WebSphere Information Integrator OmniFind Edition " +
                "zosta\u0142a zako\u0144czona pomy\u015blnie. "}, 
        {"ES_SUMMARY_FAILURE", "FFQK0043E Instalacja jednego lub kilku komponent\u00f3w " + 
                "programu IBM WebSphere Information Integrator OmniFind Edition nie powiod\u0142a si\u0119. "},

        {"Input.error.by.field", "FFQK0044E Okre\u015bl warto\u015b\u0107 w polu {0}."},
        {"PATH_INVALID.by.field", "FFQK0045E Wprowad\u017a poprawny katalog dla {0}."},
        {"PATH_INVALID.CAN.NOT.EXIST", 
            "FFQK0047E Istnieje ju\u017c plik lub katalog o nazwie {0}. " +
            "Przed kontynuowaniem wprowad\u017a nazw\u0119 katalogu, kt\u00f3ry nie istnieje."},        
        
        {"UMASK.PROBLEM", "FFQK0050E Atrybut umask na tym komputerze ma warto\u015b\u0107 {0}, co mo\u017ce by\u0107 " + 
                "przyczyn\u0105 niepowodzenia instalacji. Nale\u017cy anulowa\u0107 instalacj\u0119, nada\u0107 atrybutowi umask warto\u015b\u0107 {1}, " + 
                "a nast\u0119pnie ponownie uruchomi\u0107 instalacj\u0119."
        },
       
        {"version.already.installed", "FFQK0051W Program instalacyjny wykry\u0142, \u017ce program " 
                + "WebSphere Information Integrator OmniFind Edition jest zainstalowany w wersji {0}."},
                   
        //----------------------------------------------------------
        // Messages
        //----------------------------------------------------------
        { "no.need.to.install", "Ponowna instalacja tego pakietu poprawek nie jest potrzebna."   },

        //----------------------------------------------------------
        // Response file messages
        //----------------------------------------------------------
        { "RSP_LICENSE_DESC", 
            "Licencja na program WebSphere Information Integrator OmniFind jest dost\u0119pna w pakiecie instalacyjnym lub mo\u017cna j\u0105 uzyska\u0107, kontaktuj\u0105c si\u0119 z IBM. \n" +
            "POBIERANIE, INSTALOWANIE, KOPIOWANIE PROGRAMU ORAZ " +
            "UZYSKIWANIE DO NIEGO DOST\u0118PU I U\u017bYWANIE GO OZNACZA " +
            "ZAAKCEPTOWANIE WARUNK\u00d3W TEJ UMOWY. " +
            "U\u017bYTKOWNIK, KT\u00d3RY AKCEPTUJE TE WARUNKI W IMIENIU INNEJ " +
            "OSOBY, FIRMY LUB OSOBY PRAWNEJ, NINIEJSZYM O\u015aWIADCZA I " +
            "GWARANTUJE, \u017bE MA PE\u0141NE UPRAWNIENIA DO ZWI\u0104ZANIA TEJ OSOBY, " + 
            "FIRMY LUB OSOBY PRAWNEJ TYMI WARUNKAMI. " +
            "W RAZIE NIEZAAKCEPTOWANIA TYCH WARUNK\u00d3W NIE NALE\u017bY POBIERA\u0106, " +
            "INSTALOWA\u0106, KOPIOWA\u0106 PROGRAMU, UZYSKIWA\u0106 DO NIEGO DOST\u0118PU ANI GO U\u017bYWA\u0106, TYLKO " +
            "NIEZW\u0141OCZNIE ZWR\u00d3CI\u0106 PROGRAM WRAZ Z DOWODEM NABYCIA DO " + 
            "SPRZEDAWCY, ABY UZYSKA\u0106 ZWROT ZAP\u0141ACONEJ KWOTY. " + 
            "JE\u015aLI PROGRAM ZOSTA\u0141 POBRANY, " +
            "NALE\u017bY SKONTAKTOWA\u0106 SI\u0118 Z ORGANIZACJ\u0104, " +
            "OD KT\u00d3REJ GO UZYSKANO."
        },
        { "RSP_TWO_RADIO_OPTIONS",
            "Dwie opcje wymagaj\u0105 uzupe\u0142nienia. \n" +
            "Jedna musi mie\u0107 warto\u015b\u0107 {0}, a druga musi mie\u0107 warto\u015b\u0107 {1}."
        },
        { "RSP_VALID_VALUES",
            "Poprawne warto\u015bci dla tego pola to: \n" +
            "{0}"
        },
        { "RSP_DO_NOT_MODIFY",
            "Nie nale\u017cy modyfikowa\u0107 tych warto\u015bci."
        },
        {"RSP_NEW_INSTALL_ONLY",
            "Ten plik odpowiedzi jest przeznaczony do u\u017cycia tylko w nowych instalacjach. \n" +
            "W celu aktualizacji istniej\u0105cej instalacji nale\u017cy u\u017cy\u0107 " +
            "plik\u00f3w odpowiedzi przeznaczonych do migracji."
        },
        {"RSP_EXISTING_INSTALL_ONLY",
            "Ten plik odpowiedzi jest przeznaczony do u\u017cycia tylko w istniej\u0105cych instalacjach. \n" +
            "Je\u015bli produkt nie jest jeszcze zainstalowany na tym komputerze, " +
            "nale\u017cy u\u017cy\u0107 pliku odpowiedzi przeznaczonego dla nowych instalacji."
        },
        {"RSP_REMOTE_DB_DESC",
            "Dane mog\u0105 by\u0107 przechowywane w lokalnej instalacji programu " +
            "DB2 (zalecane) lub w zdalnej instalacji programu DB2."
        },
        {"RSP_CREATE_UID_OPTIONS",
            "Okre\u015bl, czy ma by\u0107 u\u017cywany istniej\u0105cy identyfikator u\u017cytkownika, " +
            "czy podczas instalacji ma zosta\u0107 utworzony nowy identyfikator u\u017cytkownika na tym komputerze."
        },
        {"RSP_CURRENT_HOST_DESC",
            "Wpisz pe\u0142n\u0105 nazw\u0119 hosta dla tego komputera."
        },
        {"RSP_CURRENT_PORT_DESC",
            "Wpisz port, kt\u00f3ry b\u0119dzie u\u017cywany do cel\u00f3w " +
            "komunikacji na tym komputerze. \n" +
            "Warto\u015b\u0107 domy\u015blna to \"6002\""
        },
        {"RSP_DB2_LOCATION_DESC",
            "Ta warto\u015b\u0107 jest wymagana tylko podczas instalacji produktu DB2 " +
            "Universal Database."
        },
        {"RSP_DB2_RTCL_LOCATION_DESC",
            "Ta warto\u015b\u0107 jest wymagana tylko podczas instalacji produktu DB2 " +
            "Universal Database Run-time Client."
        },
        
        //----------------------------------------------------------
        // Product names
        //----------------------------------------------------------
        { "PRODUCT_DISPLAY_NAME","WebSphere Information Integrator OmniFind Edition" },
        { "product.longname","WebSphere Information Integrator OmniFind Edition" },
        { "product.shortname","WebSphere II OmniFind Edition" },
        { "to.be.installed", "{0}: Do zainstalowania" },
        { "verify.data.dir", "Zweryfikuj katalog danych dla {0}." },
        { "installed", "{0}: Zainstalowano" },
        { "installing", "{0}: Instalowanie" },

        // Names of install options 
        { "install.option.single.displayname", "Pojedynczy serwer" },
        { "install.option.single.description", "W tej konfiguracji jeden " + 
                                                "serwer dzia\u0142a jako serwer przeszukiwacza, " +
                                                "indeksowania i wyszukiwania. Wybierz t\u0119 " +
                                                "opcj\u0119, aby zainstalowa\u0107 oprogramowanie dla jednego " +
                                                "serwera." },

        { "install.option.multi.displayname", "Wiele serwer\u00f3w" },
        { "install.option.multi.description", "W tej konfiguracji instalowany jest " +
                                            "serwer przeszukiwacza, serwer indeksowania " +
                                            "i dwa serwery wyszukiwania. " +
                                            "Wybierz t\u0119 opcj\u0119, aby zainstalowa\u0107 " +
                                            "oprogramowanie na jednym z czterech serwer\u00f3w w tej konfiguracji." },
        
        // Names of install parts 
        { "install.product.name.http", "IBM HTTP Server, wersja {0}" },
        
        { "install.product.name.was", "IBM WebSphere Application Server, wersja {0}" },
        
        { "install.product.name.wasnd", "IBM WebSphere Application Server Deployment Manager, wersja {0}" },

        { "install.product.name.db2", "Instalacja produktu IBM DB2 Universal Database, wersja {0}" },
        { "install.product.name.db2.client", "Instalacja produktu IBM DB2 Universal Database Run-time Client, wersja {0}" },

        { "install.product.name.ic", "Centrum informacyjne programu WebSphere Information Integrator, wersja {0}" },

        { "install.product.name.ce", "Konektory produktu WebSphere Information Integrator Content Edition, wersja {0}" },
    
        // ---------------------------------------------------------
        // Pre-install summary of install information
        // ---------------------------------------------------------
        {"installation.info", "Informacje o instalacji"},
        {"installation.size", "Wielko\u015b\u0107 instalacji - {0} MB"},        
        {"true", "Tak"},
        {"false", "Nie"},
        {"installation.value", "Warto\u015b\u0107"},        
        {"partition.required", "Instalacja wymaga {0} MB na partycji {1}"},
        {"partition.existing", "Na partycji {0} jest {1} MB wolnego miejsca"},
        {"partition.space.required", "Wymagania instalacji dotycz\u0105ce wolnego miejsca na partycjach"},
        {"popup.option.change", "Zmie\u0144"},
        {"popup.option.keep", "Zachowaj"},
        {"popup.option.replace", "Zast\u0105p"},
        
        // ----------------------------------
        // Installation results
        // ----------------------------------
        {"products.installed", "Informacje o produktach"},
        {"features.installed", "Informacje o opcjach"},
        {"feature.documentation.name", "Dokumentacja"},
        {"feature.infocenter.name", "Centrum informacyjne"},
        {"feature.crawler.name", "Serwer przeszukiwacza"},
        {"feature.controllerIndexer.name", "Serwer indeksowania"},
        {"feature.searchServer.name", "Serwer wyszukiwania"},
        {"index.server.installed.last", "Serwer indeksowania (zainstalowany jako ostatni)"},
        {"searchServer.name", "Serwer wyszukiwania {0}"},
        
        {"summary.button.title", "Wy\u015bwietlone zostan\u0105 wyniki dla wybranej cz\u0119\u015bci instalacji."},        
        {"tab.title.omnifind.install", "Wy\u015bwietl wyniki instalowania programu WebSphere Information Integrator OmniFind Edition"},        
        {"tab.title.deployment", "Wy\u015bwietl wyniki wdra\u017cania plik\u00f3w EAR na serwerze WebSphere"},        
        {"tab.title.existing.db.used", "Zostanie u\u017cyta istniej\u0105ca baza danych."},        
        {"tab.title.db.created", "Wy\u015bwietl wyniki tworzenia i wype\u0142niania bazy danych DB2"},        
        {"tab.title.db.cataloged", "Wy\u015bwietl wyniki wpisywania do katalogu zdalnej bazy danych DB2"},        
        {"tab.title.db2.installed", "Wy\u015bwietl wyniki instalowania programu DB2 UDB"},        
        {"tab.title.db2.client.installed", "Wy\u015bwietl wyniki instalowania programu DB2 Run-time Client"},        
        {"tab.title.db2.ii.ic.installed", "Wy\u015bwietl wyniki instalowania Centrum informacyjnego programu WebSphere Information Integrator"},        
        {"tab.title.ii.ce.installed", "Wy\u015bwietl wyniki instalowania konektor\u00f3w WebSphere Information Integrator Content Edition"},        
        {"tab.title.was.installed", "Wy\u015bwietl wyniki instalowania programu WebSphere Application Server"},        
        {"tab.title.ihs.installed", "Wy\u015bwietl wyniki instalowania programu IBM HTTP Server"},        
        {"tab.title.was.plugin.installed", "Wy\u015bwietl wyniki instalowania modu\u0142u dodatkowego programu WebSphere Application Server"},        
        {"tab.title.wasnd.installed", "Wy\u015bwietl wyniki instalowania programu WebSphere Application Server Deployment Manager"},        
        {"panel.display.defaults.instructions", "Dla instalacji zosta\u0142y zdefiniowane nast\u0119puj\u0105ce warto\u015bci."},
        {"panel.display.defaults.next.button.instructions", "Wybierz przycisk Dalej, aby zmieni\u0107 te warto\u015bci."},
        {"panel.display.defaults.next.button.instructions.2", "Wybierz przycisk Dalej, aby rozpocz\u0105\u0107 instalacj\u0119."},
        {"panel.display.defaults.install.button.instructions", "Wybierz przycisk Instaluj, aby rozpocz\u0105\u0107 instalacj\u0119."},
        {"panel.display.defaults.button.title", "Instaluj"},

        // Host names and port numbers 
        { "panel.host.info.description", "{0}: wpisz nazw\u0119 hosta i port." },
        { "panel.crawler.hostname", "Nazwa hosta przeszukiwacza" },
        { "panel.crawler.port", "Port serwera przeszukiwacza" },
        { "panel.controller.port", "Port serwera indeksowania" },
        { "panel.controller.hostname", "Nazwa hosta serwera indeksowania" },
        { "panel.singlenode.info.description", "Wpisz nazw\u0119 hosta i numer portu tego serwera." },
        { "panel.searchserver.port", "Port serwera wyszukiwania" },
        { "panel.searchserver.hostname", "Nazwa hosta serwera wyszukiwania" },

        { "generic.install.directory","Katalog instalacyjny" }, 
        
        // Host name and port number 
        { "panel.generic.hostname", "Nazwa hosta" },
        { "panel.generic.port", "Port" },
        { "panel.ccl.port", "Port komunikacyjny" },

        { "panel.http.server.port", "Port serwera HTTP" },
        { "panel.http.admin.port", "Port administrowania HTTP" },

        { "install.catalog.db", "Wpisywanie bazy danych do katalogu" },
        { "install.create.db", "Tworzenie bazy danych" },
        { "install.chown", "Modyfikacja praw w\u0142asno\u015bci pliku" },  
        { "install.encrypt", "Szyfrowanie informacji chronionych" },
        { "install.encrypt.success", "Szyfrowanie istotnych informacji zako\u0144czy\u0142o si\u0119 pomy\u015blnie" },
        { "install.encrypt.failure", "Szyfrowanie istotnych informacji nie powiod\u0142o si\u0119" },
        { "install.config.system", "Konfigurowanie systemu" },    
        { "install.config.addnode", "Wprowadzanie informacji o serwerze" },        
        { "install.config.addnode.controller", "Wprowadzanie informacji o serwerze dla serwera indeksowania" },
        { "install.config.addnode.crawler", "Wprowadzanie informacji o serwerze dla serwera przeszukiwacza" },
        { "install.config.addnode.ss1", "Wprowadzanie informacji o serwerze dla pierwszego serwera wyszukiwania" },
        { "install.config.addnode.ss2", "Wprowadzanie informacji o serwerze dla drugiego serwera wyszukiwania" },
        { "install.deploy.ear", "Wdra\u017canie pliku {0} serwera WebSphere Application Server" },
        
        // User name, password and confirm password 
        { "panel.userIdPw.description", "Wpisz informacje o u\u017cytkowniku pe\u0142ni\u0105cym funkcj\u0119 administratora " + 
                                        "wyszukiwania korporacyjnego, kt\u00f3rych chcesz u\u017cywa\u0107 " +
                                        "w programie WebSphere Information Integrator OmniFind " +  
                                        "Edition. W przypadku instalacji programu " + 
                                        "WebSphere Information Integrator OmniFind Edition na wielu serwerach " +
                                        "identyfikator i has\u0142o musz\u0105 by\u0107 takie same na wszystkich serwerach." },
        { "panel.userIdPw.userId", "Identyfikator u\u017cytkownika" },
        { "panel.userIdPw.password", "Has\u0142o" },
        { "panel.userIdPw.confirm","Potwierd\u017a has\u0142o" },
        
        { "panel.please.wait", "Poczekaj, a\u017c uruchomi si\u0119 program instalacyjny." },
        
        // Information for DB2 base table space 
        { "panel.db2UdbInfo.description", "Wpisz nazw\u0119 bazy danych, nazw\u0119 instancji i " +
                                        "\u015bcie\u017ck\u0119 obszaru tabel bazy danych DB2, w kt\u00f3rej " +
                                        "b\u0119d\u0105 zapisywane wyszukane dokumenty i inne dane przeszukiwacza." },

        { "panel.db2UdbInfo.dbname", "Nazwa bazy danych" },
        { "panel.db2UdbInfo.dbname.remote", "Nazwa bazy danych na serwerze przeszukiwacza" },
        { "panel.db2UdbInfo.db.local.alias", "Alias bazy danych na tym serwerze" },
        { "panel.db2UdbInfo.instance", "Nazwa instancji" },
        { "panel.db2UdbInfo.tableSpace", "\u015acie\u017cka obszaru tabel" },
        { "panel.db2UdbInfo.sysAdmGrpId","Identyfikator grupy administratora systemu DB2" },
        { "panel.db2UserIdPw.dasUserId","Identyfikator u\u017cytkownika serwera DAS" },
        { "panel.db2UserIdPw.instanceUserId","Identyfikator u\u017cytkownika instancji" },
        { "panel.db2UserIdPw.fencedUserId","Identyfikator u\u017cytkownika chronionego" },

        // DB2 client information 
        { "panel.db2ClientInfo.description", "Informacje wymagane do wpisania bazy danych do " +
                                            "katalogu na serwerze przeszukiwacza" },

        { "panel.db2ClientInfo.remotePort", "Port" },
        
        // Variable destination
        { "panel.destinations.description", "Wprowad\u017a pe\u0142n\u0105 \u015bcie\u017ck\u0119 dla ka\u017cdego katalogu programu WebSphere Information Integrator OmniFind Edition" },
        { "panel.destinations.esInstallDirectory", "Katalog instalacyjny" },
        { "panel.destinations.esConfigDirectory", "Katalog danych" },
        { "panel.destinations.details", "Katalog instalacyjny zawiera pliki systemowe, kt\u00f3re zwykle nie s\u0105 zmieniane.\nKatalog danych zawiera pliki, kt\u00f3re s\u0105 stale aktualizowane przez przeszukiwacze, programy indeksuj\u0105ce i wyszukuj\u0105ce." },

        { "file.too.large", "Plik {0} jest zbyt du\u017cy, aby go wy\u015bwietli\u0107. Przejrzyj ten plik, aby uzyska\u0107 dodatkowe informacje." },

        // Text for WAS VP 
        { "WAS.Directories.WAS","WebSphere Application Server zostanie zainstalowany w nast\u0119puj\u0105cym katalogu. Aby zainstalowa\u0107 serwer w innym katalogu, wprowad\u017a jego po\u0142o\u017cenie." }, 
        { "WAS.Directories.IHS","Podaj informacje dotycz\u0105ce serwera IBM HTTP Server." }, 
        { "WAS.Node.WAS6", "Wprowad\u017a nazw\u0119 w\u0119z\u0142a utworzonego przez modu\u0142 dodatkowy WebSphere dla tej instancji serwera WebSphere Application Server.  Je\u015bli program i modu\u0142 dodatkowy WebSphere zosta\u0142y zainstalowane z domy\u015blnymi ustawieniami, warto\u015bci w tym polu nie trzeba modyfikowa\u0107."}, 
        { "WAS.Node", "Wprowad\u017a nazw\u0119 w\u0119z\u0142a tej instancji serwera WebSphere Application Server. Nazwa w\u0119z\u0142a jest u\u017cywana podczas administrowania i musi by\u0107 unikalna w ramach grupy w\u0119z\u0142\u00f3w (kom\u00f3rki)." }, 
        { "WAS.Host", "Wprowad\u017a nazw\u0119 hosta dla tej instalacji serwera WebSphere Application Server. Podaj pe\u0142n\u0105 nazw\u0119 DNS, kr\u00f3tk\u0105 nazw\u0119 DNS lub adres IP tego komputera." }, 
        { "WAS.Node.Host", "Nazwa hosta lub adres IP" },
        { "WAS.Service.Title","Do uruchamiania sk\u0142adnik\u00f3w WebSphere Application Server mo\u017cna u\u017cy\u0107 programu Us\u0142ugi systemu Windows, kt\u00f3ry umo\u017cliwia uruchamianie i zatrzymywanie us\u0142ug. " }, 
        { "WAS.Service.Choice", "Uruchom WebSphere Application Server jako us\u0142ug\u0119" }, 
        { "WASND.Service.Choice", "Uruchom WebSphere Application Server Network Deployment jako us\u0142ug\u0119" }, 
        { "IHS.Service.Choice", "Uruchom IBM HTTP Server jako us\u0142ug\u0119" }, 
        { "WAS.Service.User", "Identyfikator u\u017cytkownika logowania systemu" }, 
        { "WAS.Service.Password", "Has\u0142o" },
        { "federate.node", "Stowarzyszanie w\u0119z\u0142a" },
        { "start.node", "Uruchamianie w\u0119z\u0142a" }, 
        
        // For required software
        { "read.license", "Uwa\u017cnie przeczytaj nast\u0119puj\u0105c\u0105 umow\u0119 licencyjn\u0105." },   
        { "required.software.title", "Wymagane oprogramowanie" },
        { "required.software.error", "B\u0142\u0105d - nie mo\u017cna teraz wy\u015bwietli\u0107 wymaganego oprogramowania. " +
                                        "Sprawd\u017a samodzielnie, czy w systemie s\u0105 zainstalowane odpowiednie wersje " +
                                        "wymaganego wst\u0119pnie oprogramowania."
        }, 
        { "acceptable.version.title", "Dopuszczalne wersje" },

        { "required.software.desc", "Program instalacyjny sprawdzi, " + 
                                    "czy na tym komputerze jest zainstalowane nast\u0119puj\u0105ce " +
                                    "oprogramowanie:" },
                                     
        { "required.software.results.desc", "Wyniki sprawdzania przez program instalacyjny wymaganego oprogramowania" },
        { "press.next.results", "Kliknij przycisk Dalej, aby zobaczy\u0107 wyniki." },

        { "scan.results.title", "Wyniki skanowania"},
        { "incompatible", "Niezgodna wersja"},
        { "installed", "Zainstalowano"},
        { "not.found","Nie znaleziono"},
        { "yes", "Tak" },
        { "no", "Nie" },
        { "scan.results.incompatible", "Je\u015bli jest zainstalowana niezgodna wersja wymaganego " +
                                        "produktu, nale\u017cy samodzielnie zainstalowa\u0107 odpowiedni\u0105 " +
                                        "wersj\u0119.  Kliknij przycisk Anuluj, aby zatrzyma\u0107 program instalacyjny " +
                                        "i zainstalowa\u0107 wymagane wst\u0119pnie produkty." },
        { "scan.results.compatible", "Dla produkt\u00f3w zgodnych z wymaganiami nie jest wymagane " + 
                                     "\u017cadne dzia\u0142anie. Kliknij przycisk Dalej, aby kontynuowa\u0107." },

        { "scan.results.not.found", "W systemie nie znaleziono co najmniej jednego wymaganego wst\u0119pnie " +
                                    "produktu. Program instalacyjny wy\u015bwietli pytanie " +
                                    "o po\u0142o\u017cenie tych produkt\u00f3w i zainstaluje je " +
                                    "w razie potrzeby." },
        
        {"info.center.option.title", "Opcja Centrum informacyjnego"},        
        {"info.center.option.desc", "Centrum informacyjne programu WebSphere Information Integrator " +
                "zawiera tematy dotycz\u0105ce produktu w formacie HTML i PDF. Dokumenty w formacie PDF i " +
                "dokumentacja Javadoc s\u0105 dostarczane automatycznie wraz z produktem. " +                 
                "Mo\u017cna tak\u017ce zainstalowa\u0107 Centrum informacyjne programu WebSphere Information Integrator, " + 
                "aby wy\u015bwietla\u0107 dokumentacj\u0119 w formacie HTML."},
        {"info.center.option.ibm.site.msg", "Je\u015bli Centrum informacyjne programu WebSphere Information Integrator " +
                "nie jest zainstalowane, produkt b\u0119dzie pr\u00f3bowa\u0142 " + 
                "uzyska\u0107 dost\u0119p do komunikat\u00f3w pomocy w serwisie www.ibm.com"},                
        
        // For messages in log file 
        { "generating.plugin", "Generowanie modu\u0142u dodatkowego" },
        { "IHS.start", "Uruchamianie serwera IBM HTTP Server" },
        { "IHS.stop", "Zatrzymywanie serwera IBM HTTP Server" },
        
        { "undeploy.ear", "Wycofywanie wdro\u017cenia {0} z serwera WebSphere Application Server" },
        { "stop.esadmin", "Zatrzymywanie programu WebSphere Information Integrator OmniFind Edition" },
        { "WAS.start", "Uruchamianie serwera WebSphere Application Server" },
        { "WAS.stop","Zatrzymywanie serwera WebSphere Application Server"},
        { "WASND.start","Uruchamianie programu WebSphere Application Server Deployment Manager"},
        { "WASND.stop","Zatrzymywanie programu WebSphere Application Server Deployment Manager"},
        
        { "WAS.Installing","Instalacja serwera WebSphere Application Server" },
        { "WAS.manual.uninstall","Serwer WebSphere Application Server m\u00f3g\u0142 nie zosta\u0107 " + 
                                 "w pe\u0142ni zdeinstalowany.  Konieczna mo\u017ce by\u0107 " + 
                                 "deinstalacja r\u0119czna." },
        { "WAS.Plugin.Installing","Instalacja modu\u0142u dodatkowego serwera WebSphere Application Server" },
        { "IHS.Installing","Instalacja serwera IBM HTTP Server" },
        { "IHS.Installing.Error","Instalacja serwera IBM HTTP Server nie powiod\u0142a si\u0119." },
        { "WASND.Installing","Instalowanie programu WebSphere Application Server Deployment Manager" },
        { "DB2.Installing","Instalowanie programu DB2 Universal Database" },
        { "DB2.client.Installing","Instalowanie klienta IBM DB2 Universal Database Run-Time Client" },
        { "WAS.Installing.Error","Instalacja serwera WebSphere Application Server nie powiod\u0142a si\u0119." },
        { "WASND.Installing.Error","Instalacja programu WebSphere Application Server Network Deployment nie powiod\u0142a si\u0119." },
        { "IC.Installing.Error","Instalacja Centrum informacyjnego programu WebSphere Information Integrator nie powiod\u0142a si\u0119." },
        { "IC.Installing","Instalowanie Centrum informacyjnego programu WebSphere Information Integrator" },
        { "IICE.Installing.Error","Instalacja konektor\u00f3w programu WebSphere Information Integrator Content Edition nie powiod\u0142a si\u0119." },
        { "IICE.Installing","Instalowanie programu WebSphere Information Integrator Content Edition" },
        // Text for installation of IC VP
        { "IC.skip.installation","Zainstaluj Centrum informacyjne programu WebSphere Information Integrator" },
        { "IC.skip.warning","Je\u015bli Centrum informacyjne programu WebSphere Information Integrator nie " + 
                                  "jest zainstalowane, program WebSphere Information " + 
                                  "Integrator OmniFind Edition b\u0119dzie pr\u00f3bowa\u0142 uzyska\u0107 dost\u0119p do pomocy elektronicznej " + 
                                  "w serwisie www.ibm.com" },
        { "Installed.Location","Wybierz katalog istniej\u0105cej instalacji lub wprowad\u017a " + 
                                  "nowy katalog, aby umo\u017cliwi\u0107 zainstalowanie produktu {0}." },
        
        // Installation Manager VP 
        { "WAS.Installed.Location","Katalog instalacyjny serwera WebSphere Application Server." },
        { "WAS.Plugin.name", "Modu\u0142y dodatkowe serwera WebSphere Application Server" },
        { "WAS.Plugin.Installed.Location","Katalog modu\u0142\u00f3w dodatkowych serwera WebSphere Application Server." },
        { "WASND.Installed.Location","Katalog programu WebSphere Deployment Manager Network Deployment." },
       
        // Text for WAS VP 
        { "WAS.Security","Zabezpieczenia serwera WebSphere Application Server s\u0105 w\u0142\u0105czone.  Wprowad\u017a nast\u0119puj\u0105ce informacje:" }, 
        { "WAS.Virtual.Host","Wirtualny host domy\u015blny_host serwera WebSphere Application Server nie jest zdefiniowany. " + 
                             "Program instalacyjny b\u0119dzie kontynuowa\u0142 dzia\u0142anie, ale nie skonfiguruje " + 
                             "hosta wirtualnego. Je\u015bli chcesz skonfigurowa\u0107 hosta wirtualnego, korzystaj\u0105c " + 
                             "z programu instalacyjnego, zako\u0144cz dzia\u0142anie tego programu, " + 
                             "skonfiguruj hosta wirtualnego z nazw\u0105 domy\u015blny_host " + 
                             "i ponownie uruchom program instalacyjny." }, 
        { "WAS.Select.title", "Program WebSphere Information Integrator OmniFind Edition " + 
                                "wymaga serwera WebSphere Application Server. Wybierz jedn\u0105 z nast\u0119puj\u0105cych opcji, aby kontynuowa\u0107." }, 
        { "WASND.Select.title", "Program WebSphere Information Integrator OmniFind Edition " + 
                                "wymaga programu WebSphere Deployment Manager. Wybierz jedn\u0105 z nast\u0119puj\u0105cych opcji, aby kontynuowa\u0107." }, 
        { "WAS.Select.use", "U\u017cyj istniej\u0105cej instalacji serwera WebSphere Application Server" },
        { "WASND.Select.use", "U\u017cyj istniej\u0105cej instalacji programu WebSphere Deployment Manager" },
        { "WAS.Select.install", "Zainstaluj serwer WebSphere Application Server" },
        { "WASND.Select.install", "Zainstaluj program WebSphere Deployment Manager" },
        { "existing.not.found","Nie znaleziono istniej\u0105cej instalacji programu {0}.  Podczas " + 
                               "tej instalacji zostanie zainstalowany program {1}" },
        { "Admin.Validate.title","Niepoprawny identyfikator u\u017cytkownika lub has\u0142o" },
        { "EJPI0003E","Niepoprawny identyfikator u\u017cytkownika lub niepoprawne has\u0142o." }, 
        { "os.mismatch.warning", "Sprawdzenie wymaga\u0144 wst\u0119pnych systemu operacyjnego nie powiod\u0142o si\u0119" },

        // Text for WAS VP 
        { "Log.Location","Patrz plik dziennika {0}" }, 

        { "VerifyWAS.desp.title","Sprawdzanie instalacji serwera WebSphere Application Server" }, 
        { "VerifyWAS.fail","Instalacja serwera WebSphere Application Server nie " + 
                           "zosta\u0142a pomy\u015blnie zako\u0144czona. Uruchom ponownie " + 
                           "program instalacyjny serwera WebSphere Application Server.  " + 
                           "Aby uzyska\u0107 dodatkowe informacje, patrz plik dziennika " + 
                           "{0}." }, 

        // Text for IC VP 
        { "VerifyIC.fail","Instalacja Centrum informacyjnego programu WebSphere Information Integrator " + 
                           "nie zosta\u0142a pomy\u015blnie zako\u0144czona. Uruchom ponownie program " + 
                           "instalacyjny Centrum informacyjnego programu WebSphere Information Integrator.  " +  
                           "Aby uzyska\u0107 dodatkowe informacje, patrz plik dziennika {0}." }, 
        
        // Text for DVD VP 
        { "Media.request","W\u0142\u00f3\u017c dysk o etykiecie {0} i wprowad\u017a jego po\u0142o\u017cenie." }, 
        { "Media.directory","Niepoprawne po\u0142o\u017cenie dysku." },
        { "Media.dir.invalid", "Niepoprawne po\u0142o\u017cenie dysku.  Wprowad\u017a ponownie po\u0142o\u017cenie dysku." },
        
        { "Final.title","Instalacja zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },                      

        // Text for summary VP 
        { "profileName","Nazwa profilu" },
        { "webSphereProfile","Profil serwera WebSphere Application Server" },
        { "wasProfileDir","Katalog profilu serwera WebSphere Application Server" },
        { "wasndProfileDir","Katalog profilu programu WebSphere Deployment Manager" },
        { "webServerName","Nazwa serwera WWW" },
        { "webServerNodeName","Nazwa w\u0119z\u0142a serwera WWW" },

        // FirstSteps VP 
        { "Final.launch","Uruchom aplikacj\u0119 Pierwsze kroki" }, 

        // Text for preview VP 
        { "Final.component.one","WebSphere Application Server, rozszerzenia i wymagane poprawki" },
        
        { "Preview.components", "Zostan\u0105 zainstalowane nast\u0119puj\u0105ce komponenty:" },
        { "HTTP.Type.IHS", "IBM HTTP Server" },            

        // Captions for location fields
        { "Caption.CE.Location", "Katalog instalacyjny programu WebSphere Information Integrator Content Edition" },
        { "Caption.IC.Location", "Katalog instalacyjny Centrum informacyjnego programu WebSphere Information Integrator." },
        { "Caption.WAS.Plugin.Location", "Katalog instalacyjny modu\u0142\u00f3w dodatkowych serwera WebSphere Application Server" },
        { "Caption.WAS.Location", "Katalog instalacyjny serwera WebSphere Application Server" },
        { "Caption.WASND.Location", "Katalog instalacyjny programu WebSphere Application Server Deployment Manager." },
        { "Caption.IHS.Location", "Katalog instalacyjny serwera IBM HTTP Server" },
        { "Caption.Node.Name", "Nazwa w\u0119z\u0142a" },
        { "Caption.WAS.Hostname", "Nazwa serwera WebSphere Application Server." },
        { "Caption.WAS6.Hostname", "Nazwa serwera WebSphere Application Server.  Nazwa serwera musi istnie\u0107 dla wprowadzonej nazwy w\u0119z\u0142a. Je\u015bli program i modu\u0142 dodatkowy WebSphere zosta\u0142y zainstalowane z domy\u015blnymi ustawieniami, warto\u015bci w tym polu nie trzeba modyfikowa\u0107." },
        { "Caption.WAS.Existing", "Istniej\u0105ce instancje serwera WebSphere Application Server" },
        { "Caption.WASND.Directory", "Katalog programu WebSphere Application Server Deployment Manager" },
        { "Caption.Media", "Po\u0142o\u017cenie dysku" },
        { "FirstSteps.Description", "Przy u\u017cyciu aplikacji Pierwsze kroki mo\u017cna wykona\u0107 podstawowe czynno\u015bci poinstalacyjne oraz przeprowadzi\u0107 weryfikacj\u0119 instalacji.  " },
        { "StartServer.title", "Uruchamianie serwera WebSphere Application Server" },
        { "StartServerNode.title", "Uruchamianie w\u0119z\u0142a serwera WebSphere Application Server" },
        { "StartServerNd.title", "Uruchamianie programu WebSphere Application Server Deployment Manager" },
        { "Simpletext.warning", "Ostrze\u017cenie" },
        { "Simpletext.Error", "B\u0142\u0105d" },
        { "kernel.env.not.set", "W niekt\u00f3rych przypadkach instalacja w systemie Red Hat Linux Advanced Server 3.0 korzystaj\u0105cym z wersji SMP ko\u0144czy si\u0119 niepowodzeniem.\nZaleca si\u0119 wybranie przycisku Anuluj, wykonanie komendy export LD_ASSUME_KERNEL=2.4.19 i ponowne uruchomienie tej instalacji." },
        { "Verify.exit.message", "Serwer WebSphere Application Server nie zosta\u0142 pomy\u015blnie zainstalowany. Aby uzyska\u0107 dodatkowe informacje, patrz plik dziennika {0}.  Program instalacyjny zako\u0144czy teraz dzia\u0142anie.  " },
        { "Verify.startserver", "Program instalacyjny nie m\u00f3g\u0142 uruchomi\u0107 serwera WebSphere Application Server. Uruchom WebSphere Application Server r\u0119cznie, aby kontynuowa\u0107. Je\u015bli zobaczysz ten komunikat ponownie, zako\u0144cz dzia\u0142anie programu instalacyjnego i pon\u00f3w instalacj\u0119." },
        { "Log.Location", "Logowanie do {0}" },
        { "Install.finish", "Instalacja zosta\u0142a zako\u0144czona.  Kliknij przycisk Zako\u0144cz, aby zako\u0144czy\u0107 instalacj\u0119." },
        { "Uninstall.finish", "Deinstalacja zosta\u0142a zako\u0144czona." },
        { "Uninstall.success", "Deinstalacja zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "warning.process.may.be.hung", "Program instalacyjny pr\u00f3buje {0} i trwa to ponad {1} minut.  O ile nie jest to spowodowane wolnym dzia\u0142aniem komputera, nale\u017cy anulowa\u0107 instalacj\u0119 i przejrze\u0107 dziennik {2}. " },
        { "Firewall.error", "Przed instalacj\u0105 nale\u017cy wy\u0142\u0105czy\u0107 wszystkie zapory firewall dzia\u0142aj\u0105ce na tym komputerze." },
        { "Uninstall.welcome", "<STRONG><FONT size=\"+1\">Witamy w {0}</FONT></STRONG> <p>Kreator deinstalacji usunie {1} z komputera.<br><br>Kliknij przycisk <b>Dalej</b>, aby kontynuowa\u0107." },
        { "Preview.panel", "WebSphere Application Server jest gotowy do instalacji." },

        // Migration results
        { "MigrateAppIdsConfigFile.0", "Migracja plik\u00f3w konfiguracyjnych administrowania zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "MigrateAppIdsConfigFile.1", "Migracja plik\u00f3w konfiguracyjnych administrowania nie zako\u0144czy\u0142a si\u0119 pomy\u015blnie. Dzia\u0142anie:\n\tInstalacja wieloserwerowa: Na serwerze kontrolera przenie\u015b r\u0119cznie plik appids.properties z katalogu $ES_NODE_ROOT/master_config/admin do katalogu $ES_NODE_ROOT/master_config.  Na serwerach wyszukiwania usu\u0144 plik appids.properties z katalogu $ES_NODE_ROOT/config/admin.\n\tInstalacja jednoserwerowa: Przenie\u015b r\u0119cznie plik appids.properties z katalogu $ES_NODE_ROOT/master_config/admin do katalogu $ES_NODE_ROOT/master_config.  Usu\u0144 te\u017c plik appids.properties z katalogu $ES_NODE_ROOT/config/admin." },
        { "MigrateNodesIniFile.0", "Migracja pliku nodes.ini zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "MigrateNodesIniFile.1", "Migracja pliku nodes.ini nie zako\u0144czy\u0142a si\u0119 pomy\u015blnie. Dzia\u0142anie:\n\tUpewnij si\u0119, \u017ce dla wszystkich w\u0119z\u0142\u00f3w wyszukiwania znajduj\u0105cych si\u0119 w pliku $ES_NODE_ROOT/master_config/nodes.ini podano poprawne warto\u015bci nast\u0119puj\u0105cych opcji: searchserverhost (warto\u015b\u0107 domy\u015blna jest taka sama, jak warto\u015b\u0107 opcji destination), searchserverport (warto\u015b\u0107 domy\u015blna to 80) oraz searchservertimeout (warto\u015b\u0107 domy\u015blna to 60)." },

        // License panel
        { "LICENSE_DESCRIPTION", "Witamy w oknie akceptacji licencji programu WebSphere Information Integrator OmniFind Edition" },
        { "LICENSE", "Licencja programu WebSphere Information Integrator OmniFind Edition:" },
        { "VALIDATION_TITLE", "Sprawdzanie poprawno\u015bci" },
        { "II_IC_FOUND_TITLE", "Znaleziono Centrum informacyjne programu WebSphere Information Integrator" },
        { "II_IC_PROPER_VERSION", "Znaleziono istniej\u0105c\u0105 wersj\u0119 Centrum informacyjnego programu WebSphere Information Integrator.\n\nKliknij przycisk Zast\u0105p, aby ponownie zainstalowa\u0107 Centrum informacyjne programu WebSphere Information Integrator.\nKliknij przycisk Zachowaj, aby u\u017cy\u0107 istniej\u0105cego Centrum informacyjnego programu WebSphere Information Integrator." },
        { "II_IC_BACK_LEVEL_VERSION", "Znaleziono wcze\u015bniejsz\u0105 wersj\u0119 Centrum informacyjnego programu WebSphere Information Integrator.\n\nKliknij przycisk Zast\u0105p, aby ponownie zainstalowa\u0107 Centrum informacyjne programu WebSphere Information Integrator.\nKliknij przycisk Zachowaj, aby u\u017cy\u0107 istniej\u0105cego Centrum informacyjnego programu WebSphere Information Integrator." },
        { "LANG_ENGLISH_INSTALL", "J\u0119zyk angielski jest zawsze instalowany." },
        { "LANG_ADDITIONAL", "Wybierz dodatkowe j\u0119zyki do zainstalowania:" },

        // DB2 installation
        { "SELECT_DB2INSTALLPATH", "Kreator instalacji zainstaluje program DB2 Universal Database Enterprise Server Edition w katalogu okre\u015blonym w poni\u017cszym polu." },
        { "SELECT_DB2INSTALLPATH_MSG_CONTINUE", "Wpisz \u015bcie\u017ck\u0119 do katalogu lub kliknij przycisk Przegl\u0105daj, aby wybra\u0107 katalog w systemie." },
        { "SELECT_DB2CLIENTINSTALLPATH", "Kreator instalacji zainstaluje program DB2 Universal Database Run-Time Client w katalogu okre\u015blonym w poni\u017cszym polu." },
        { "SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE", "Wpisz \u015bcie\u017ck\u0119 do katalogu lub kliknij przycisk Przegl\u0105daj, aby wybra\u0107 katalog w systemie." },
        { "ENTER_DAS_USERINFO", "Wprowad\u017a identyfikator u\u017cytkownika i has\u0142o, kt\u00f3re zostan\u0105 u\u017cyte przez program DB2 Universal Database Administration Server do zalogowania si\u0119 w systemie:" },
        { "USER_NAME", "Identyfikator u\u017cytkownika" },
        { "PASSWD", "Has\u0142o" },
        { "CONFIRM_PASSWD", "Potwierd\u017a has\u0142o" },
        { "USER_DB2SERVICES", "Takie same warto\u015bci identyfikatora u\u017cytkownika i has\u0142a zostan\u0105 wykorzystane dla pozosta\u0142ych us\u0142ug DB2." },
        { "CREATE_NEW_USER", "Utw\u00f3rz nowy identyfikator i has\u0142o" },
        { "USE_EXISTING_USER", "U\u017cyj istniej\u0105cego identyfikatora i has\u0142a" },
        { "DAS_NEW_USER_PROMPT", "Wpisz informacje o u\u017cytkowniku b\u0119d\u0105cym administratorem programu DB2." },
        { "GROUP_NAME", "Nazwa grupy" },
        { "HOME_DIRECTORY", "Katalog osobisty" },
        { "INSTANCE_INFO", "Instancja DB2 to \u015brodowisko umo\u017cliwiaj\u0105ce zapisywanie danych i uruchamianie aplikacji." },
        { "INSTANCE_USER_PROMPT", "Wybierz jedn\u0105 z nast\u0119puj\u0105cych opcji, aby okre\u015bli\u0107 wymagane informacje o u\u017cytkowniku dla instancji DB2:" },
        { "CREATE_INSTANCE", "Utw\u00f3rz instancj\u0119 DB2." },
        { "NOT_CREATE_INSTANCE", "Nie tw\u00f3rz instancji DB2." },
        { "INSTANCE_NEW_USER_PROMPT", "Wpisz informacje o u\u017cytkowniku dla instancji programu DB2." },
        { "INSTANCE_EXISTING_USER_PROMPT", "Okre\u015bl istniej\u0105cego u\u017cytkownika jako w\u0142a\u015bciciela instancji DB2." },
        { "FENCED_USER_INFO", "Funkcje zdefiniowane przez u\u017cytkownika chronionego i procedury sk\u0142adowane b\u0119d\u0105 uruchamiane dla tego u\u017cytkownika i grupy. Ze wzgl\u0119d\u00f3w bezpiecze\u0144stwa konto u\u017cytkownika chronionego powinno by\u0107 inne ni\u017c konto u\u017cywane przez w\u0142a\u015bciciela instancji." },
        { "FENCED_NEW_USER_PROMPT", "Wpisz informacje o u\u017cytkowniku chronionym programu DB2." },
        { "PASSWORD_NOT_VALID", "Wprowad\u017a poprawne has\u0142o." },
        { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Wyb\u00f3r lokalnej lub zdalnej bazy danych" },
        { "LOCAL_OR_REMOTE_DB_OPTION_DESC", "Przeszukane dane s\u0105 zapisywane w bazie danych DB2.  T\u0119 baz\u0119 danych mo\u017cna utworzy\u0107 lokalnie lub zdalnie (gdy program DB2 jest zainstalowany na innym komputerze). Wybierz jedn\u0105 z nast\u0119puj\u0105cych opcji po\u0142o\u017cenia bazy danych DB2:" },
        { "LOCAL_DB_OPTION", "Zapisuj dane w lokalnej bazie danych DB2 (zalecane)" },
        { "REMOTE_DB_OPTION", "Zapisuj dane w zdalnej bazie danych DB2" },
        { "REMOTE_DB_HOSTNAME", "Nazwa hosta zdalnej bazy danych" },
        { "REMOTE_DB_DESC", "Szczeg\u00f3\u0142owe informacje na ten temat zawiera Podr\u0119cznik instalowania wyszukiwania korporacyjnego (iiysi.pdf)." },
        { "DB2CLIENT_INSTALLED_MSG", "Na tym komputerze jest zainstalowany program DB2 Universal Database Run-Time Client. Zdalna baza danych zostanie wpisana do katalogu w celu przechowywania przeszukanych danych.  Szczeg\u00f3\u0142owe informacje na temat tworzenia bazy danych na komputerze zdalnym zawiera Podr\u0119cznik instalowania wyszukiwania korporacyjnego (iiysi.pdf)." },
        { "DB2CLIENT_INSTALLPATH_WIN_DESC", "\u015acie\u017cka instalacyjna klienta DB2 Universal Database Run-Time Client" },
        { "DB2_INSTALLPATH_WIN_DESC", "\u015acie\u017cka instalacyjna programu DB2 Universal Database" },
        { "DAS_USER_DESC", "U\u017cytkownik serwera DB2 Universal Database Administration Server" },
        { "DB2_CLIENT_NEW_USER_DESC", "Nowe konto u\u017cytkownika dla klienta IBM DB2 Universal Database Run-Time Client" },
        { "DAS_NEW_USER_DESC", "Nowe konto u\u017cytkownika dla serwera DB2 Universal Database Administration Server" },
        { "CREATING_INSTANCE_DESC", "Tworzenie instancji DB2" },
        { "INSTANCE_NEW_USER_DESC", "Nowe konto u\u017cytkownika dla w\u0142a\u015bciciela instancji DB2" },
        { "FENCED_NEW_USER_DESC", "Nowe konto u\u017cytkownika dla chronionego u\u017cytkownika DB2" },
        { "Create.populate.db.tab", "Wyniki tworzenia bazy danych" },
        { "was.ear.deployment.tab", "Wyniki programu WebSphere Application Server Deployment Manager" },
        { "FENCED_NEW_USER_DESC", "Nowe konto u\u017cytkownika dla chronionego u\u017cytkownika DB2" },
        { "DAS_OR_SQLLIB_EXIST", "Wybrany u\u017cytkownik ju\u017c ma katalog DAS lub SQLLIB w katalogu osobistym.  Ten u\u017cytkownik nie mo\u017ce by\u0107 zastosowany jako u\u017cytkownik DAS." },
        { "INSTANCE_SQLLIB_EXIST", "Wybrany u\u017cytkownik ju\u017c ma katalog SQLLIB w katalogu osobistym.  Ten u\u017cytkownik nie mo\u017ce by\u0107 w\u0142a\u015bcicielem instancji." },

        // Languages
        { "LANGUAGES_TITLE", "J\u0119zyki" },
        { "LANGUAGES_DESC", "Pomoc elektroniczna dotycz\u0105ca narz\u0119dzi graficznych, interfejsu u\u017cytkownika oraz komunikat\u00f3w programu jest instalowana osobno. Instalacja wielu wersji j\u0119zykowych wymaga wi\u0119cej miejsca na dysku." },
        { "CHINESE_SIMPLIFIED", "chi\u0144ski (uproszczony)" },
        { "CHINESE_TRADITIONAL", "chi\u0144ski (tradycyjny)" },
        { "CZECH", "czeski" },
        { "DANISH", "du\u0144ski" },
        { "ENGLISH", "angielski" },
        { "FINNISH", "fi\u0144ski" },
        { "FRENCH", "francuski (standardowy)" },
        { "GERMAN", "niemiecki" },
        { "ITALIAN", "w\u0142oski" },
        { "JAPANESE", "japo\u0144ski" },
        { "KOREAN", "korea\u0144ski" },
        { "NORWEGIAN", "norweski" },
        { "POLISH", "polski" },
        { "PORTUGUESE", "portugalski" },
        { "PORTUGUESE_BR", "portugalski (brazylijski)" },
        { "RUSSIAN", "rosyjski" },
        { "SPANISH", "hiszpa\u0144ski" },
        { "SWEDISH", "szwedzki" },
        { "TURKISH", "turecki" },
        { "BULGARIAN", "bu\u0142garski" },
        { "CROATIAN", "chorwacki" },
        { "HUNGARIAN", "w\u0119gierski" },
        { "DUTCH", "holenderski" },
        { "ROMANIAN", "rumu\u0144ski" },
        { "SLOVENIAN", "s\u0142owe\u0144ski" },
        { "SLOVAK", "s\u0142owacki" },
        { "ARABIC", "arabski" },
        { "HEBREW", "hebrajski" },

        { "omnifind.configuration.success", "Program WebSphere Information Integrator OmniFind Edition zosta\u0142 pomy\u015blnie skonfigurowany." },
        { "omnifind.configuration.failure", "Konfigurowanie programu WebSphere Information Integrator OmniFind Edition nie powiod\u0142o si\u0119." },
        { "PLATFORM_NOT_SUPPORTED", "Nieobs\u0142ugiwany system operacyjny" },
        { "PLATFORM_NOT_SUPPORTED_MSG", "Ten system operacyjny nie jest obs\u0142ugiwany. Lista obs\u0142ugiwanych system\u00f3w operacyjnych znajduje si\u0119 w dokumencie <i>Installation Requirements for WebSphere Information Integrator OmniFind Edition</i> (iiysr.html)." },
        { "ESIMAGE_INCORRECT", "Brak plik\u00f3w potrzebnych do instalacji" },
        { "ESIMAGE_INCORRECT_MSG", "U\u017cywane oprogramowanie WebSphere Information Integrator OmniFind Edition jest niekompletne.\nSkontaktuj si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM." },
        { "WASIMAGE_INCORRECT_MSG", "Przed kontynuacj\u0105 w\u0142\u00f3\u017c dysk instalacyjny serwera WebSphere Application Server." },
        { "CE_IMAGE_INCORRECT_MSG", "Przed kontynuacj\u0105 w\u0142\u00f3\u017c dysk instalacyjny programu WebSphere Information Integrator Content Edition." },
        { "INFOCENTER_IMAGE_INCORRECT_MSG", "Przed kontynuacj\u0105 w\u0142\u00f3\u017c dysk instalacyjny Centrum informacyjnego programu WebSphere Information Integrator." },
        { "DB2_INSTALL_IMAGE_INCORRECT_MSG", "Przed kontynuacj\u0105 w\u0142\u00f3\u017c dysk instalacyjny programu DB2 Universal Database Enterprise Server Edition." },
        { "DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG", "W\u0142\u00f3\u017c dysk instalacyjny programu IBM DB2 Universal Database Run-Time Client, aby kontynuowa\u0107." },
        { "TITLE_DEFAULT", "WebSphere Information Integrator OmniFind Edition" },
        { "POST_INSTALL_SUMMARY", "Podsumowanie instalacji programu WebSphere Information Integrator OmniFind Edition" },
        { "MIGRATION_WARNING", "Ostrze\u017cenie dotycz\u0105ce zmiany wydania:" },
        { "FAILURE", "Niepowodzenie" },
        { "ERROR_CODE", "Kod b\u0142\u0119du:" },
        { "reboot.machine", "W celu pomy\u015blnego zako\u0144czenia instalacji nale\u017cy zrestartowa\u0107 komputer." },
        { "reboot.now", "Restartuj teraz:" },
        { "MIGRATION_WARNING_MSG", "Komunikat ostrzegawczy dotycz\u0105cy rejestracji licencji" },
        { "INSTALL_STATUS", "Status instalacji:" },
        { "LR_FAILURE_MSG", "Zarejestruj program WebSphere Information Integrator OmniFind Edition samodzielnie." },
        { "SUGGESTED_ACTION", "Sugerowane dzia\u0142anie:" },
        { "POST_INSTALL_BUSY_MSG", "\u0141adowanie okna podsumowania." },
        { "SUCCESS", "Powodzenie" },
        { "DB2.FAILURE", "Przed skontaktowaniem si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM sprawd\u017a warto\u015b\u0107 ERROR CODE i plik dziennika." },
        { "DB2_FAILURE_MSG", "Kontaktuj\u0105c si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM, nale\u017cy by\u0107 przygotowa\u0107 do podania kodu b\u0142\u0119du i pliku dziennika: {0} znajduj\u0105cego si\u0119 w katalogu: {1}." },
        { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">{0} - Witamy</FONT></STRONG> <p>Kreator instalacji zainstaluje na tym komputerze program {1}, wersja 8.3.<br><br>Kliknij przycisk <b>Dalej</b>, aby kontynuowa\u0107." },
        { "PSP_BUSY_MSG", "\u0141adowanie okna wyboru produktu. Prosz\u0119 czeka\u0107." },
        { "SWAP_MEDIA_ERROR", "B\u0142\u0105d zmiany dysk\u00f3w" },
        { "SWAP_MEDIA_ERROR_MSG", "Instalacja nie zosta\u0142a zako\u0144czona. Podczas zmiany dysku CD wyst\u0105pi\u0142 b\u0142\u0105d sprawdzania poprawno\u015bci. Skontaktuj si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM." },
        { "SWAPES_ERROR_HEADER", "Przy zmianie dysku CD wyst\u0105pi\u0142 b\u0142\u0105d sprawdzania poprawno\u015bci.  Status instalacji jest wy\u015bwietlony poni\u017cej:" },
        { "SWAPES_ERROR_TAILER", "Kontaktuj\u0105c si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM, nale\u017cy by\u0107 przygotowa\u0107 do podania statusu instalacji i pliku dziennika: {0} znajduj\u0105cego si\u0119 w katalogu: {1}." },
        { "DB2_SUCCESS_MSG", "DB2 Universal Database Enterprise Server Edition: Powodzenie" },
        { "existing.installation.desc", "Znaleziono istniej\u0105c\u0105 instalacj\u0119." },
        { "existing.installation", "<br>Znaleziono istniej\u0105c\u0105 instalacj\u0119.<br>Bie\u017c\u0105cy katalog danych to {0}.<br>Bie\u017c\u0105cy katalog instalacji to {1}." },
        { "NO_DB2_V8_FOUND", "Nie znaleziono programu DB2 Universal Database, wersja 8.2." },
        { "NO_DB2_V8_FOUND_MSG", "W systemie nie znaleziono programu DB2 Universal Database, wersja 8.2. Program DB2 Universal Database zostanie zainstalowany wraz z programem IBM WebSphere Information Integrator. <br><br>Replikacja kolejkowa zostanie w\u0142\u0105czona po zarejestrowaniu klucza licencji programu IBM WebSphere Information Integrator. <br><br>Kliknij przycisk <b>Dalej</b>, aby wybra\u0107 dodatkowe komponenty do zainstalowania." },
        { "Portal.Validate.desp", "Sprawdzanie poprawno\u015bci has\u0142a i identyfikatora administratora." },
        { "SEE.OTHER.TABS", "Wybierz inne karty, aby zapozna\u0107 si\u0119 ze szczeg\u00f3\u0142ami." },
        { "BROWSE", "Przegl\u0105daj" },
        { "select.all", "Wybierz wszystko" },
        { "deselect.all", "Anuluj wyb\u00f3r wszystkich" },

        // WebSphere Application Server ports
        { "was.ports", "Warto\u015bci w poni\u017cszych polach definiuj\u0105 porty serwera WebSphere Application Server.  Aby unikn\u0105\u0107 konflikt\u00f3w port\u00f3w w czasie wykonywania, upewnij si\u0119, \u017ce warto\u015b\u0107 ka\u017cdego portu jest unikalna." },
        { "was.port.admin.console", "Port konsoli administracyjnej (domy\u015blnie {0}):" },
        { "was.port.admin.console.secure", "Bezpieczny port konsoli administracyjnej (domy\u015blnie {0}):" },
        { "was.port.http.transport", "Port transportu HTTP (domy\u015blnie {0}):" },
        { "was.port.https.transport", "Port transportu HTTPS (domy\u015blnie {0}):" },
        { "was.port.bootstrap", "Port programu startowego (domy\u015blnie {0}):" },
        { "was.port.soap", "Port konektora SOAP (domy\u015blnie {0}):" },
        { "was.port.sas.ssl", "Port SAS SSL ServerAuth (domy\u015blnie {0}):" },
        { "was.port.csiv2.serverauth", "Port nas\u0142uchiwania CSIV2 ServerAuth (domy\u015blnie {0}):" },
        { "was.port.csiv2.multiauth", "Port nas\u0142uchiwania CSIV2 MultiAuth (domy\u015blnie {0}):" },
        { "was.port.orb", "Port nas\u0142uchiwania brokera ORB (domy\u015blnie {0}):" },
        { "was.port.ha.mgr", "Port komunikacyjny mened\u017cera wysokiej dost\u0119pno\u015bci (domy\u015blnie {0}):" },
        { "was.port.si", "Port integracji us\u0142ug (domy\u015blnie {0}):" },
        { "was.port.si.secure", "Bezpieczny port integracji us\u0142ug (domy\u015blnie {0}):" },
        { "was.port.si.mq", "Port wsp\u00f3\u0142dzia\u0142ania integracji us\u0142ug MQ (domy\u015blnie {0}):" },
        { "was.port.si.mq.secure", "Bezpieczny port wsp\u00f3\u0142dzia\u0142ania integracji us\u0142ug MQ (domy\u015blnie {0}):" },

        { "SetupTypePanel.description", "Opcje instalacji" },
        { "DOMAIN", "Domena" },
        { "FIELD.VALIDATION.START", "Rozpocznij sprawdzanie poprawno\u015bci wpis\u00f3w w pliku odpowiedzi." },
        { "FIELD.VALIDATION.END", "Zako\u0144czono sprawdzanie poprawno\u015bci wpis\u00f3w w pliku odpowiedzi." },
        { "DOMAIN.invalid", "Wpisano niepoprawn\u0105 domen\u0119" },
        { "DISABLE.AUTORUN", "WA\u017bNE: Przed w\u0142o\u017ceniem dysku CD nale\u017cy wy\u0142\u0105czy\u0107 opcj\u0119 automatycznego uruchamiania. Aby wy\u0142\u0105czy\u0107 opcj\u0119 automatycznego uruchamiania dysk\u00f3w CD, przytrzymaj wci\u015bni\u0119ty klawisz SHIFT, kiedy system operacyjny dokonuje pocz\u0105tkowego odczytu nap\u0119du CD.  Je\u015bli pojawi si\u0119 starter instalacji produktu, zamknij go. Program instalacyjny programu WebSphere Information Integrator OmniFind Edition zainstaluje wst\u0119pnie wymagane produkty." },

        // Disk labels
        { "InfoCenter.disk", "Centrum informacyjne programu WebSphere Information Integrator" },
        { "CE.disk", "WebSphere Information Integrator Content Edition" },
        { "Db2.disk", "IBM DB2 Universal Database" },
        { "omnifind.disk", "WebSphere Information Integrator OmniFind Edition" },
        { "was.disk", "WebSphere Application Server" },
        { "Db2.client.disk", "IBM DB2 Universal Database Run-Time Client" },

        { "AIX.DB2.UNPACK", "Przed zainstalowaniem programu IBM DB2 Universal Database upewnij si\u0119, \u017ce obraz dysku CD programu DB2 Universal Database zosta\u0142 rozpakowany. Informacje na temat rozpakowywania dysku CD za pomoc\u0105 programu zcat znajduj\u0105 si\u0119 w Centrum informacyjnym programu WebSphere Information Integrator." },
        { "WASNDIMAGE_INCORRECT_MSG", "Przed kontynuacj\u0105 w\u0142\u00f3\u017c dysk instalacyjny programu\nWebSphere Application Server Network Deployment Manager." },
        { "AIX.PORT.CONFLICT", "Port 9090, kt\u00f3ry jest u\u017cywany przez konsol\u0119 administracyjn\u0105 serwera WebSphere Application Server, mo\u017ce by\u0107 ju\u017c u\u017cywany przez program WebSM systemu AIX wersja 5.1.  Wi\u0119cej informacji zawiera sekcja ''Avoiding port conflicts with WebSphere Application Server'' (Unikanie konflikt\u00f3w port\u00f3w z serwerem WebSphere Application Server) dokumentu ''IBM Tivoli License Manager: Planning, Installation, and Configuration'' (''IBM Tivoli License Manager: Planowanie, instalacja i konfiguracja'')." },
        { "fixpack.longname", "Pakiet poprawek {0} programu WebSphere Information Integrator OmniFind Edition" },
        { "migration", "Migracja" },

        // Uninstall
        { "remove.all.desc", "Domy\u015blnie program deinstalacyjny nie usuwa katalog\u00f3w, plik\u00f3w ani bazy danych, kt\u00f3re zawieraj\u0105 dane i informacje konfiguracyjne. Aby usun\u0105\u0107 wszystkie dane programu WebSphere Information Integrator OmniFind Edition i pliki konfiguracyjne systemu, wybierz opcj\u0119 Usu\u0144 wszystkie dane i pliki konfiguracyjne.\n\nUwaga: Zaznaczenie tego pola wyboru spowoduje usuni\u0119cie wszystkich danych systemowych." },
        { "remove.all.checkbox", "Usu\u0144 wszystkie dane i pliki konfiguracyjne" },

        { "ip.loopback.condition.desc", "Potencjalny warunek p\u0119tli zwrotnej adresu IP" },
        { "ip.loopback.condition", "W bie\u017c\u0105cym systemie istnieje mo\u017cliwo\u015b\u0107 wyst\u0105pienia warunku p\u0119tli zwrotnej adresu IP.<br><br>W pliku {0} znajduje si\u0119 wpis dla adresu 127.0.0.1 zawieraj\u0105cy nazw\u0119 hosta komputera.<br><br>Ta konfiguracja mo\u017ce by\u0107 przyczyn\u0105 b\u0142\u0119d\u00f3w w czasie przetwarzania systemowego." },
        { "validation.error.title", "B\u0142\u0105d sprawdzania poprawno\u015bci" },
        { "validation.error", "B\u0142\u0105d sprawdzania poprawno\u015bci: Nie mo\u017cna kontynuowa\u0107 instalacji." },
        { "No.8dot3.support", "Ten system nie obs\u0142uguje nazw plik\u00f3w systemu Windows w formacie 8.3.<br><br>Aby zapewni\u0107 powodzenie instalacji, nie nale\u017cy u\u017cywa\u0107 nazw \u015bcie\u017cek, kt\u00f3re zawieraj\u0105 spacje.<br><br>Procedura sprawdzania poprawno\u015bci wskazuje, \u017ce warto\u015b\u0107 rejestru systemu Windows <br>NtfsDisable8dot3NameCreation<br> pod kluczem rejestracyjnym <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> jest r\u00f3wna 1, co oznacza, \u017ce nazwy plik\u00f3w w formacie 8.3 nie s\u0105 obs\u0142ugiwane." },
        { "No.64bit.support", "Program WebSphere Information Integrator OmniFind Edition wykry\u0142, \u017ce na tym serwerze nie w\u0142\u0105czono wymaganej obs\u0142ugi \u015brodowiska aplikacji 64-bitowych.<br><br>W\u0142\u0105cz \u015brodowisko aplikacji 64-bitowych przed rozpocz\u0119ciem instalacji programu WebSphere Information Integrator OmniFind Edition." },

        // Validation of an existing installation
        { "install.validation.prev.entries.not.found", "Program instalacyjny nie m\u00f3g\u0142 znale\u017a\u0107 pliku {0}.\nNa udost\u0119pnionych ekranach wprowad\u017a informacje z wcze\u015bniejszej instalacji." },
        { "install.validation.bad.config.file", "Plik konfiguracyjny {0} jest niepoprawny.\nAby kontynuowa\u0107, wska\u017c poprawny katalog danych programu WebSphere Information Integrator OmniFind Edition lub wybierz now\u0105 instalacj\u0119." },
        { "install.validation.file.not.found", "Program instalacyjny nie m\u00f3g\u0142 znale\u017a\u0107 pliku {0}, kt\u00f3ry musi istnie\u0107 w poprawnej instalacji.\nAby kontynuowa\u0107, wska\u017c poprawny katalog danych programu WebSphere Information Integrator OmniFind Edition lub wybierz now\u0105 instalacj\u0119." },
        { "install.validation.install.root.not.found", "Program instalacyjny nie m\u00f3g\u0142 znale\u017a\u0107 katalogu instalacyjnego {0} wskazywanego przez plik konfiguracyjny {1}.\nAby kontynuowa\u0107, wska\u017c poprawny katalog danych programu WebSphere Information Integrator OmniFind Edition." },
        { "install.selection.of.not.found", "Nie wykryto programu WebSphere Information Integrator OmniFind Edition." },
        { "install.selection.of.found", "Znaleziono istniej\u0105c\u0105 wersj\u0119 programu WebSphere Information Integrator OmniFind Edition." },
        { "install.selection.new", "Zainstaluj now\u0105 wersj\u0119 programu WebSphere Information Integrator OmniFind Edition" },
        { "install.selection.existing", "Zaktualizuj istniej\u0105c\u0105 instalacj\u0119 programu WebSphere Information Integrator OmniFind Edition" },
        { "install.selection.existing.data.directory", "Wprowad\u017a katalog danych istniej\u0105cej instalacji." },
        { "reboot.desc", "Przed ponown\u0105 instalacj\u0105 programu WebSphere Information Integrator OmniFind Edition nale\u017cy ponownie uruchomi\u0107 komputer." },
        { "reboot.leave.cd", "Ta instalacja zostanie wznowiona po ponownym uruchomieniu serwera.  W przypadku instalacji z dysku CD, nie nale\u017cy go usuwa\u0107 do czasu ponownego uruchomienia serwera." },
        { "uncatalog.db", "Usuwanie aliasu bazy danych {0} z katalogu" },
        { "cmes.silent.only.desc", "Program instalacyjny usi\u0142owa\u0142 u\u017cy\u0107 trybu innego ni\u017c cichy." },
        { "cmes.silent.only", "Ta instalacja jest obs\u0142ugiwana tylko w trybie nienadzorowanym (plik odpowiedzi)." },
        { "start.esadmin", "Uruchamianie programu WebSphere Information Integrator OmniFind Edition" },
        { "stop.windows.service", "Sprawdzanie, czy us\u0142ugi systemu Windows zosta\u0142y zatrzymane." },
        { "services.uid.password.was.desc", "Wprowad\u017a identyfikator u\u017cytkownika i has\u0142o us\u0142ug WebSphere dzia\u0142aj\u0105cych w systemie Windows." },
        { "services.uid.password.wasnd.desc", "Wprowad\u017a identyfikator u\u017cytkownika i has\u0142o us\u0142ug programu WebSphere Deployment Manager dzia\u0142aj\u0105cych w systemie Windows." },

        // Migration of configuration data
        { "migrateMaxDocsForCollection.0", "Migracja plik\u00f3w powiadomie\u0144 wszystkich kolekcji zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "migrateMaxDocsForCollection.1", "Migracja plik\u00f3w powiadomie\u0144 wszystkich kolekcji nie zako\u0144czy\u0142a si\u0119 pomy\u015blnie. Sprawd\u017a w\u0142a\u015bciwo\u015bci powiadamiania wszystkich kolekcji za pomoc\u0105 konsoli administracyjnej." },
        { "MigrateDLPassword.successful", "Migracja has\u0142a programu nas\u0142uchiwania danych zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "MigrateDLPassword.MigrateError", "Podczas migracji has\u0142a programu nas\u0142uchiwania danych wyst\u0105pi\u0142 jeden lub kilka b\u0142\u0119d\u00f3w." },
        { "MigrateConfigurationFiles.successful", "Migracja wszystkich plik\u00f3w konfiguracyjnych zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "MigrateConfigurationFiles.MigrateError", "Podczas migracji plik\u00f3w konfiguracyjnych wyst\u0105pi\u0142 co najmniej jeden b\u0142\u0105d. Mo\u017cesz skontaktowa\u0107 si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM i przekaza\u0107 plik MigrateConfigurationFiles.txt, zawieraj\u0105cy szczeg\u00f3\u0142owe informacje na temat wygenerowanych b\u0142\u0119d\u00f3w." },
        { "MigrateHTMLMetaDataConfigFile.successful", "Migracja plik\u00f3w metatag.txt wszystkich kolekcji zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "MigrateESPassword.successful", "Migracja zaszyfrowanych hase\u0142 zako\u0144czy\u0142a si\u0119 pomy\u015blnie." },
        { "MigrateESPassword.MigrateError", "Podczas migracji zaszyfrowanych plik\u00f3w hase\u0142 wyst\u0105pi\u0142 co najmniej jeden b\u0142\u0105d. Skontaktuj si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM." },
        { "RepackageArchives.successful", "Ponowne pakowanie archiw\u00f3w Java z kopi\u0105 pliku es.cfg zako\u0144czy\u0142o si\u0119 pomy\u015blnie." },
        { "RepackageArchives.error", "Podczas ponownego pakowania archiw\u00f3w Java wyst\u0105pi\u0142 co najmniej jeden b\u0142\u0105d. Skontaktuj si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM w celu uzyskania pomocy w r\u0119cznym skopiowaniu pliku es.cfg do zainstalowanych instancji portletu wyszukuj\u0105cego i aplikacji wyszukuj\u0105cej. " },
        } ; 

    /**
     * ListResourceBundle calls this method while it loads its lookup table, which happens once, on
     * the first key request for this bundle instance. It then copies every row into its own map.
     * Editing the array after that point does not change what lookups return from that instance.
     */
    public Object[][] getContents()
    {
        // The same static array object is returned on every call, with no defensive copy, so all
        // bundle instances of this class read the same rows.
        return contents ;
    }
    
}
