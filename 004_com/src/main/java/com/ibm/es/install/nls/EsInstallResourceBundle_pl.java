/*
 * Supplies the Polish texts for an installer's labels, prompts, warnings and error messages as one
 * fixed table of key and text pairs. The table is built once in a static array, and getContents
 * hands that array to ListResourceBundle, which reads it into its own lookup map the first time
 * any key is requested. Callers never use this class directly. ResourceBundle.getBundle picks it
 * when the requested locale is Polish, because of the _pl suffix on the class name. A key missing
 * here is looked up in the parent bundle of the same base name. If no bundle in the chain has the
 * key, getString throws MissingResourceException.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle for Polish Translation
 * 
 * 
 */
public class EsInstallResourceBundle_pl extends ListResourceBundle {
	/**
	 * Holds a fixed notice as a compile-time constant. It is not one of the key and text pairs in
	 * contents, so no bundle lookup can return it. Because it is a static final String with a
	 * literal value, the compiler copies its value into any class that reads the field. Code that
	 * reads it therefore keeps the old text until that code is recompiled.
	 */
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * ListResourceBundle calls this method to get its table, and it does so once per bundle
	 * instance, on the first lookup. It then copies each pair into a map, and later lookups use
	 * only that map. Each inner array must hold exactly two elements: a String key first and its
	 * value second. A null key or a null value makes that first load throw NullPointerException.
	 */
	public Object[][] getContents() {
		// Returns the same static array on every call rather than building a new table. Because
		// the bundle reads the pairs only on the first lookup, a change made to the array after
		// that point is never seen through getString or getObject on an already-loaded bundle.
		return contents;
	}
	static final Object[][] contents = {
		// ----- Generic  -----
		{"BROWSE", "Pr&zegl\u0105daj"},

		// ----- Silent install error messages ----- 
		{"silent.install.error","FFQK0001E B\u0142\u0105d w pliku odpowiedzi. Warto\u015b\u0107 {0} jest ustawiona na {1}, a powinna by\u0107 ustawiona na {2}."}, 
		{"silent.install.error.field","FFQK0002E B\u0142\u0105d w pliku odpowiedzi. Warto\u015b\u0107 {0} zwr\u00f3ci\u0142a b\u0142\u0105d."}, 
		{"silent.install.error.true.false","FFQK0003E B\u0142\u0105d w pliku odpowiedzi. Warto\u015b\u0107 {0} jest ustawiona na {1}, a powinna by\u0107 ustawiona na {2} lub {3}."},
		
		// ----- Validation for port number -----
		{"PORT_ERROR", "FFQK0004E Wprowad\u017a numer nieu\u017cywanego portu z zakresu od {0} do 65535."},

		// ----- Validation for Host name -----
		{"HOSTNAME_EMPTY", "FFQK0005E Wprowad\u017a nazw\u0119 hosta."},
		{"IP.127.0.0.1", "FFQK0006E Wprowadzona nazwa hosta odpowiada adresowi IP hosta lokalnego: 127.0.0.1.\n\nWprowad\u017a nazw\u0119 hosta, kt\u00f3ra jest t\u0142umaczona na nielokalny adres IP hosta."},
		{"IP.127.0.0.1.SHORTNAME", "FFQK0007E Wprowadzona nazwa hosta ma nazw\u0119 kr\u00f3tk\u0105, kt\u00f3ra odpowiada adresowi IP hosta lokalnego: 127.0.0.1.\n\nZmie\u0144 konfiguracj\u0119 systemu, tak aby zar\u00f3wno d\u0142ugie, jak i kr\u00f3tkie nazwy hosta wskazywa\u0142y sieciowe adresy IP."},
		{"IP.ERROR", "FFQK0008E Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by sprawdzenia poprawno\u015bci adresu IP {0} powi\u0105zanego z nazw\u0105 hosta {1}."},

		// ----- Validation for User Name -----
		{"USERNAME_EMPTY", "FFQK0009E Wprowad\u017a poprawny identyfikator u\u017cytkownika."},
		{"USERNAME_TOO_LONG", "FFQK0010E Identyfikator u\u017cytkownika nie mo\u017ce mie\u0107 wi\u0119cej ni\u017c {0} znak\u00f3w."},
		{"USERNAME_INVALID_CHAR_UNIX", "FFQK0011E Identyfikator u\u017cytkownika musi si\u0119 rozpoczyna\u0107 liter\u0105."},
		{"USERNAME_INVALID_CHAR_WIN", "FFQK0012E Identyfikator u\u017cytkownika mo\u017ce zawiera\u0107 znaki alfanumeryczne i nast\u0119puj\u0105ce znaki specjalne: @, #, $ i _."},
		{"USERNAME_INVALID_CHAR", "FFQK0013E Identyfikator u\u017cytkownika mo\u017ce zawiera\u0107 znaki alfanumeryczne i nast\u0119puj\u0105ce znaki specjalne: @, #, $ i _."},
		{"USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E Identyfikator u\u017cytkownika nie mo\u017ce si\u0119 rozpoczyna\u0107 od znaku podkre\u015blenia (_)."},
		{"USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E Identyfikator u\u017cytkownika nie mo\u017ce si\u0119 ko\u0144czy\u0107 znakiem ($)."},	
		{"USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Nast\u0119puj\u0105ce s\u0142owa s\u0105 zastrze\u017cone: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Podaj inny identyfikator u\u017cytkownika."},
		{"USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E Identyfikator u\u017cytkownika nie mo\u017ce si\u0119 rozpoczyna\u0107 literami SQL, IBM lub SYS."},
		{"USERNAME_ETC_PASSWD_MISSING", "FFQK0018E Sprawdzenie poprawno\u015bci identyfikatora u\u017cytkownika nie by\u0142o mo\u017cliwe. Plik /etc/passwd nie istnieje."},
		{"USERNAME_DOES_NOT_EXIST", "FFQK0019E Podany identyfikator u\u017cytkownika nie istnieje w systemie. Podaj istniej\u0105cy identyfikator u\u017cytkownika lub zaznacz pole wyboru, aby identyfikator u\u017cytkownika zosta\u0142 utworzony przez program instalacyjny."},
		{"USERNAME_ALREADY_EXISTS", "FFQK0020E Podany identyfikator u\u017cytkownika istnieje ju\u017c w systemie. Usu\u0144 zaznaczenie opcji, aby utworzy\u0107 nowe konto u\u017cytkownika, lub podaj unikalny identyfikator u\u017cytkownika."},

		// ----- Validation for Password -----
		{"PASSWORD_INCORRECT", "FFQK0020E Niepoprawne has\u0142o lub identyfikator u\u017cytkownika."},
		{"PASSWORD_CONFIRM_EMPTY", "FFQK0022E Nale\u017cy wprowadzi\u0107 has\u0142o w polu Potwierd\u017a has\u0142o."},
		{"PASSWORD_NOT_MATCH", "FFQK0023E Has\u0142a nie s\u0105 zgodne."},	

		// ----- Validation for Install Location ----- 
		{"PATH_IS_SYMBOLIC_LINK", "FFQK0024E Wprowadzony katalog jest dowi\u0105zaniem symbolicznym. Program instalacyjny nie mo\u017ce poprawnie wykona\u0107 instalacji w symbolicznie dowi\u0105zanym katalogu. Wprowad\u017a inn\u0105 nazw\u0119 katalogu."},
		{"PATH_INVALID", "FFQK0025E Wprowad\u017a poprawny katalog."}, 

		// ----- Validation for Group Name -----
		{"GROUP_NAME_MISSING", "FFQK0026E Wprowad\u017a nazw\u0119 grupy."},
		{"GROUP_NAME_TOO_LONG","FFQK0027E Nazwa grupy nie mo\u017ce si\u0119 sk\u0142ada\u0107 z wi\u0119cej ni\u017c {0} znak\u00f3w."},

		// ----- Generic validation -----
		{"Input.error", "FFQK0028E Nale\u017cy okre\u015bli\u0107 warto\u015b\u0107."},

		// ----- User privilege validation -----
		{"USER_PRIVILEGE_INCORRECT","Brak dost\u0119pu"},
		{"USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Do instalacji programu IBM OmniFind Enterprise Edition wymagane s\u0105 uprawnienia administratora systemu.<br<br>Skontaktuj si\u0119 z administratorem systemu, aby uzyska\u0107 odpowiednie uprawnienia. Nast\u0119pnie ponownie uruchom kreatora instalacji."},

		// ----- WebSphere Application Server Version/Edition check -----
		{"INCOMPATIBLE_WAS_FOUND","Nieobs\u0142ugiwany produkt WebSphere Application Server"},
		{"INCOMPATIBLE_WAS_FOUND_MSG","FFQK0031W W systemie znaleziono nieobs\u0142ugiwane wydanie lub wersj\u0119 serwera WebSphere Application Server. Przed zainstalowaniem programu OmniFind Enterprise Edition zaleca si\u0119 zaktualizowanie lub przeprowadzenie migracji do obs\u0142ugiwanej wersji lub wydania programu WebSphere Application Server.<br><br>Lista obs\u0142ugiwanych wersji i wyda\u0144 produktu WebSphere Application Server znajduje si\u0119 w publikacji <i>Requirements for OmniFind Enterprise Edition</i>."},

		// ----- Multiple installations check -----
		{"INSTALL.ALREADY.RUNNING", "FFQK0032E W systemie dzia\u0142a ju\u017c bie\u017c\u0105ca instalacja programu OmniFind Enterprise Edition.<br>Przed rozpocz\u0119ciem nowej instalacji zako\u0144cz bie\u017c\u0105c\u0105 instalacj\u0119.<br>Je\u015bli poprzednia instalacja zako\u0144czy\u0142a si\u0119 niepoprawnie, usu\u0144 plik {0} i pon\u00f3w instalacj\u0119."},

		// ----- Port checking -----
		{"PORT.IN.USE","FFQK0033W Port {0} jest ju\u017c u\u017cywany. U\u017cycie tego samego portu przez kilka proces\u00f3w spowoduje problemy. Czy chcesz zmieni\u0107 numer portu?"},

		// ----- Feature Pack Server Messages ----- 
		{"fp.invalid.existing.installation.desc", "Nie mo\u017cna uzyska\u0107 informacji o poprzedniej instalacji"},
		{"fp.invalid.existing.installation", "FFQK0034I Program instalacyjny nie mo\u017ce znale\u017a\u0107 informacji o poprzedniej instalacji.<BR><BR>Podaj ponownie informacje o instalacji, takie same jak te, kt\u00f3re zosta\u0142y u\u017cyte podczas pocz\u0105tkowej instalacji."},
		{"fp.already.installed", "FFQK0035W Program instalacyjny wykry\u0142, \u017ce zastosowano ju\u017c dany pakiet poprawek lub poprawk\u0119 do instalacji w {0}."},
		{"fp.already.installed.desc", "Wykryto zainstalowany uprzednio pakiet poprawek lub poprawk\u0119."},
		{"version.already.installed.desc", "Wykryto wykonan\u0105 wcze\u015bniej instalacj\u0119."},

		{"popup.existing.db.title","Znaleziono istniej\u0105c\u0105 baz\u0119 danych."},
		{"popup.existing.db.prompt","FFQK0036E Baza danych o podanej nazwie ju\u017c istnieje.\n\nKliknij opcj\u0119 Zast\u0105p, aby usun\u0105\u0107 t\u0119 baz\u0119 danych i utworzy\u0107 j\u0105 ponownie.\nKliknij opcj\u0119 Zachowaj, aby u\u017cy\u0107 istniej\u0105cej bazy danych.\nKliknij opcj\u0119 Zmie\u0144, aby zmieni\u0107 nazw\u0119 bazy danych."},
		{"popup.db2.connection.error.title","Problem z nawi\u0105zaniem po\u0142\u0105czenia z programem DB2"},
		{"popup.db2.connection.error","FFQK0037E Wyst\u0105pi\u0142 b\u0142\u0105d podczas okre\u015blania, czy baza danych {0} ju\u017c istnieje."},	
		{"userIdPw.error","FFQK0038E Wyst\u0105pi\u0142 b\u0142\u0105d podczas tworzenia u\u017cytkownika. Je\u015bli konto ju\u017c istnieje, podaj inny identyfikator u\u017cytkownika. Upewnij si\u0119 tak\u017ce, \u017ce identyfikator u\u017cytkownika spe\u0142nia wymagania dotycz\u0105ce tworzenia kont narzucane przez system operacyjny (np. ograniczenie dotycz\u0105ce d\u0142ugo\u015bci identyfikatora, ograniczenia dotycz\u0105ce has\u0142a i tym podobne). Komunikat systemu operacyjnego: {0}"},
		{"userId.creation.error", "FFQK0039E Nie mo\u017cna utworzy\u0107 u\u017cytkownika o wprowadzonym identyfikatorze. Przed podj\u0119ciem dalszych czynno\u015bci instalacyjnych utw\u00f3rz identyfikator u\u017cytkownika r\u0119cznie."}, 

		{"EJPI0007E","FFQK0040W Bie\u017c\u0105cy system operacyjny {0} ma inny poziom ni\u017c wymagany wst\u0119pnie system operacyjny {1}.\nZaleca si\u0119, aby poziom systemu operacyjnego by\u0142 zgodny z wymaganiami wst\u0119pnymi."},
		{"DB_NAME_INVALID", "FFQK0040E Nazwa bazy danych nie mo\u017ce zawiera\u0107 znak\u00f3w: @, # ani $."},
		{"DB_NAME_TOO_LONG", "FFQK0041E Nazwa bazy danych musi zawiera\u0107 co najmniej 1 znak i nie wi\u0119cej ni\u017c 8 znak\u00f3w."},
		{"ES_SUMMARY_SUCCESS", "FFQK0042I Instalacja produktu IBM OmniFind Enterprise Edition zako\u0144czy\u0142a si\u0119 pomy\u015blnie. "},
		{"ES_SUMMARY_FAILURE", "FFQK0043E Instalacja jednego lub kilku komponent\u00f3w programu IBM OmniFind Enterprise Edition nie powiod\u0142a si\u0119. "},
		{"Input.error.by.field", "FFQK0044E Okre\u015bl warto\u015b\u0107 w polu {0}."},
		{"PATH_INVALID.by.field", "FFQK0045E Wprowad\u017a poprawny katalog dla {0}."},
		{"PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Istnieje ju\u017c plik lub katalog o nazwie {0}. Przed kontynuowaniem wprowad\u017a nazw\u0119 katalogu, kt\u00f3ry nie istnieje."},
		{"UMASK.PROBLEM", "FFQK0050E Atrybut umask na tym serwerze ma warto\u015b\u0107 {0}, co mo\u017ce by\u0107 przyczyn\u0105 niepowodzenia instalacji. Nale\u017cy anulowa\u0107 instalacj\u0119, nada\u0107 atrybutowi umask warto\u015b\u0107 {1}, a nast\u0119pnie ponownie uruchomi\u0107 instalacj\u0119."},
		{"version.already.installed", "FFQK0051W Program instalacyjny wykry\u0142, \u017ce program OmniFind Enterprise Edition jest zainstalowany w wersji {0}."}, 
		{"install.option.none.selected", "FFQK0052W Przed kontynuowaniem operacji nale\u017cy wybra\u0107 jedn\u0105 z dost\u0119pnych opcji."}, 
		{"version.not.supported.for.migration", "FFQK0053W Program instalacyjny wykry\u0142, \u017ce program OmniFind Enterprise Edition jest zainstalowany w wersji {0}. Migracja do produktu OmniFind Enterprise Edition w wersji {1} z wersji {2} nie jest obs\u0142ugiwana. Informacje o obs\u0142ugiwanych opcjach aktualizacji mo\u017cna znale\u017a\u0107 w dokumentacji."},
		{"no.need.to.install", "Nie ma potrzeby reinstalowania tego pakietu poprawek."},
		{"newer.version.already.installed", "FFQK0054W Program instalacyjny wykry\u0142, \u017ce produkt OmniFind Enterprise Edition jest aktualnie zainstalowany w wersji {0}, kt\u00f3ra jest nowsza od instalowanej teraz wersji."},
		{"userid.not.validated", "FFQK0055W Program instalacyjny nie mo\u017ce sprawdzi\u0107 poprawno\u015bci wprowadzonego identyfikatora u\u017cytkownika i has\u0142a. Zostanie przyj\u0119te za\u0142o\u017cenie, \u017ce okre\u015blony identyfikator u\u017cytkownika i has\u0142o s\u0105 poprawne."},
		{"plugin.not.found", "FFQK0056W Nie mo\u017cna znale\u017a\u0107 katalogu w\u0119z\u0142a wtyczki {0}. Sprawd\u017a, czy nazwa serwera jest poprawna i czy istniej\u0105ca instalacja wtyczki WebSphere Application Server jest poprawna."},
		{"libstd.not.found", "FFQK0057W W procesie instalacji nie mo\u017cna sprawdzi\u0107, czy na tym serwerze s\u0105 zainstalowane wymagane biblioteki libstdc++. Korzystaj\u0105c z dokumentacji, okre\u015bl wymagan\u0105 wersj\u0119 biblioteki i u\u017cyj komendy rpm -q, aby si\u0119 upewni\u0107, \u017ce s\u0105 zainstalowane odpowiednie biblioteki libstdc++."},
		{"infocenter.to.be.installed.prompt", "FFQK0058W Centrum informacyjne zosta\u0142o poprzednio zainstalowane w katalogu {0}.\nTen katalog ju\u017c nie istnieje. \n\nZainstalowana zostanie nowa wersja Centrum informacyjnego."},
		{"web.server.not.found", "FFQK0060W Serwer WWW {0} nie zosta\u0142 znaleziony w {1}. Zwykle przyczyn\u0105 tego b\u0142\u0119du jest to, \u017ce serwer WWW nie zosta\u0142 skonfigurowany. Wi\u0119cej informacji na ten temat zawiera podr\u0119cznik WebSphere Application Server Installation Roadmap for Web Server Plug-ins."},

		{"websphere.not.found", "FFQK0061E Proces instalacji zosta\u0142 zako\u0144czony, poniewa\u017c w systemie nie znaleziono programu WebSphere Application Server. Aby instalacja zako\u0144czy\u0142a si\u0119 pomy\u015blnie, musi istnie\u0107 plik {0}."},
		{"jvm.not.removed", "FFQK0062W \u015arodowisko JVM, z kt\u00f3rego korzysta program OmniFind Enterprise Edition, jest obecnie u\u017cywane i nie mo\u017ce zosta\u0107 zast\u0105pione now\u0105 wersj\u0105. Po zako\u0144czeniu instalacji usu\u0144 istniej\u0105cy katalog {0} i skopiuj katalog {1} do {2}."}, 

		// CMES RSP Generation Tool-related.
		{"RSP_LICENSE_DESC", "Licencja na program OmniFind Enterprise Edition jest dost\u0119pna w pakiecie instalacyjnym lub mo\u017cna j\u0105 uzyska\u0107, kontaktuj\u0105c si\u0119 z IBM. \nPOBIERANIE, INSTALOWANIE, KOPIOWANIE PROGRAMU ORAZ UZYSKIWANIE DO NIEGO DOST\u0118PU I U\u017bYWANIE GO OZNACZA ZAAKCEPTOWANIE WARUNK\u00d3W TEJ UMOWY. U\u017bYTKOWNIK, KT\u00d3RY AKCEPTUJE TE WARUNKI W IMIENIU INNEJ OSOBY, FIRMY LUB OSOBY PRAWNEJ, NINIEJSZYM O\u015aWIADCZA I GWARANTUJE, \u017bE MA PE\u0141NE UPRAWNIENIA DO ZWI\u0104ZANIA TEJ OSOBY, FIRMY LUB OSOBY PRAWNEJ TYMI WARUNKAMI. W RAZIE NIEZAAKCEPTOWANIA TYCH WARUNK\u00d3W NIE NALE\u017bY POBIERA\u0106, INSTALOWA\u0106, KOPIOWA\u0106 PROGRAMU, UZYSKIWA\u0106 DO NIEGO DOST\u0118PU ANI GO U\u017bYWA\u0106, TYLKO NIEZW\u0141OCZNIE ZWR\u00d3CI\u0106 PROGRAM WRAZ Z DOWODEM NABYCIA DO SPRZEDAWCY, ABY UZYSKA\u0106 ZWROT ZAP\u0141ACONEJ KWOTY. JE\u015aLI PROGRAM ZOSTA\u0141 POBRANY, NALE\u017bY SKONTAKTOWA\u0106 SI\u0118 Z ORGANIZACJ\u0104, OD KT\u00d3REJ GO UZYSKANO."},
		{"RSP_TWO_RADIO_OPTIONS", "Dwie opcje wymagaj\u0105 uzupe\u0142nienia. \nJedna musi mie\u0107 warto\u015b\u0107 {0}, a druga musi mie\u0107 warto\u015b\u0107 {1}."},
		{"RSP_REMOTE_DB_DESC", "Dane mog\u0105 by\u0107 przechowywane w lokalnej instalacji programu DB2 (zalecane) lub w zdalnej instalacji programu DB2."},
		{"RSP_CREATE_UID_OPTIONS", "Okre\u015bl, czy ma by\u0107 u\u017cywany istniej\u0105cy identyfikator u\u017cytkownika, czy podczas instalacji ma zosta\u0107 utworzony nowy identyfikator u\u017cytkownika na tym serwerze."},
		{"RSP_CURRENT_HOST_DESC", "Wpisz pe\u0142n\u0105 nazw\u0119 hosta dla tego serwera."},
		{"RSP_CURRENT_PORT_DESC", "Wpisz port, kt\u00f3ry b\u0119dzie u\u017cywany do cel\u00f3w komunikacji na tym serwerze. \nWarto\u015b\u0107 domy\u015blna to \"6002\""},
		{"product.longname","IBM OmniFind Enterprise Edition"},
		{"product.shortname","OmniFind Enterprise Edition"},
		{"verify.data.dir","Zweryfikuj katalog danych dla {0}."},

		// ---- Install options ----
		{"install.option.single.displayname", "Instalacja na jednym serwerze"},
		{"install.option.single.description", "W tej konfiguracji przeszukiwacz, indeks i komponenty wyszukiwania s\u0105 zainstalowane na jednym serwerze."},	
		{"install.option.2node.displayname", "Instalacja na dw\u00f3ch serwerach"},
		{"install.option.2node.full.displayname", "Instalacja na dw\u00f3ch serwerach - przeszukiwacz, indeks i serwer wyszukiwania"},
		{"install.option.2node.description", "W tej konfiguracji przeszukiwacz, indeks i komponenty wyszukiwania s\u0105 instalowane na jednym serwerze. Na drugim serwerze instalowany jest komponent wyszukiwania."},
		{"install.option.2node.ss.displayname", "Instalacja na dw\u00f3ch serwerach - serwer wyszukiwania"},
		{"install.option.4node.displayname", "Instalacja na czterech serwerach"},
		{"install.option.4node.controller.displayname", "Instalacja na czterech serwerach - serwer indeksowania"},
		{"install.option.4node.description", "W tej konfiguracji instalowane s\u0105 cztery serwery: serwer przeszukiwacza, serwer indeksowania i dwa serwery wyszukiwania."},	
		{"install.option.4node.crawler.displayname", "Instalacja na czterech serwerach - serwer przeszukiwacza"},
		{"install.option.4node.ss.displayname", "Instalacja na czterech serwerach - serwer wyszukiwania"},

		{"install.product.name.http","IBM HTTP Server, wersja {0}"},
		{"install.product.name.was","IBM WebSphere Application Server, wersja {0}"},
		{"install.product.name.db2","Instalacja produktu IBM DB2 Universal Database, wersja {0}"},
		{"install.product.name.db2.client","Instalacja produktu IBM DB2 Universal Database Run-time Client, wersja {0}"},
		{"install.product.name.ic","Centrum informacyjne programu OmniFind Enterprise Edition, wersja {0}"},
		{"product.exists","Znaleziono istniej\u0105c\u0105 instalacj\u0119 w katalogu {0}."},
		{"install.product.name.ce","Konektory produktu WebSphere Information Integrator Content Edition, wersja {0}"},
		{"optional.software.title","Oprogramowanie opcjonalne"}, 
		{"installation.size","Wielko\u015b\u0107 instalacji - {0} MB"}, 
		{"exec.permissions","Brak uprawnie\u0144 do wykonywania dla pliku {0}. Przed kontynuowaniem operacji nale\u017cy zmodyfikowa\u0107 uprawnienia."}, 
		{"true","Tak"},
		{"false","Nie"},
		{"partition.required","Instalacja wymaga {0} MB na partycji {1}"},
		{"partition.existing","Na partycji {0} jest {1} MB wolnego miejsca"},
		{"partition.space.required","Wymagania instalacji dotycz\u0105ce wolnego miejsca na partycjach"},
		{"popup.option.change","Zmie\u0144"},
		{"popup.option.keep","Zachowaj"},
		{"popup.option.replace","Zast\u0105p"},
		{"products.installed","Informacje o produkcie"}, 
		{"features.installed","Informacje o opcjach"}, 
		// feature names
		{"feature.crawler.name","Serwer przeszukiwacza"},
		{"feature.controllerIndexer.name","Serwer indeksowania"},
		{"feature.searchServer.name","Serwer wyszukiwania"},
		{"feature.cloudscape.derby","Instaluj baz\u0119 danych Derby"}, 
		{"searchServer.name", "Serwer wyszukiwania {0}"},

		// ---- Log Viewer tab titles ----
		{"tab.title.omnifind.install","Wy\u015bwietl wyniki instalowania programu OmniFind Enterprise Edition"},
		{"tab.title.deployment","Wy\u015bwietl wyniki wdra\u017cania plik\u00f3w EAR na serwerze WebSphere"},
		{"tab.title.db.created","Wy\u015bwietl wyniki tworzenia i wype\u0142niania bazy danych DB2"},
		{"tab.title.db.cataloged","Wy\u015bwietl wyniki wpisywania do katalogu zdalnej bazy danych DB2"},
		{"tab.title.db2.installed","Wy\u015bwietl wyniki instalowania programu DB2 UDB"},
		{"tab.title.db2.client.installed","Wy\u015bwietl wyniki instalowania programu DB2 Run-time Client"},
		{"tab.title.db2.ii.ic.installed","Wy\u015bwietl wyniki instalowania Centrum informacyjnego"},
		{"tab.title.ii.ce.installed","Wy\u015bwietl wyniki instalowania konektor\u00f3w WebSphere II Content Edition"},	
		{"tab.title.was.installed","Wy\u015bwietl wyniki instalowania programu WebSphere Application Server"},
		{"tab.title.ihs.installed","Wy\u015bwietl wyniki instalowania programu IBM HTTP Server"},	
		{"tab.title.was.plugin.installed","Wy\u015bwietl wyniki instalowania wtyczki produktu WebSphere Application Server"},
		{"libstd.found","Biblioteki libstdc++ zainstalowane na tym serwerze"}, 
		// CMES input panels

		// ---- single node panels ----
		{"panel.host.info.description","{0}: wpisz nazw\u0119 hosta i port."},	
		{"panel.crawler.hostname","Nazwa hosta przeszukiwacza"},    
		{"panel.crawler.port","Port serwera przeszukiwacza"}, 
		{"panel.controller.port","Port serwera indeksowania"},
		{"panel.cloudscape.start", "Uruchamianie serwera pami\u0119ci masowej"},
		{"panel.cloudscape.port", "Port pami\u0119ci masowej"},
		{"panel.cloudscape.crawler.port", "Port pami\u0119ci masowej na serwerze przeszukiwacza"},
		{"panel.controller.hostname","Nazwa hosta serwera indeksowania"},
		{"panel.singlenode.info.description", "Wpisz nazw\u0119 hosta i numer portu tego serwera."},  
		{"panel.searchserver.port","Port serwera wyszukiwania"},
		{"panel.searchserver.hostname","Nazwa hosta serwera wyszukiwania"}, 
		{"generic.install.directory","Katalog instalacyjny"},  
		{"panel.generic.hostname","Nazwa hosta"},
		{"panel.generic.port","Port"},
		{"panel.http.server.port","Port serwera HTTP"},
		{"panel.http.admin.port","Port administrowania HTTP"},

		// ---- configuration steps ----
		{"install.catalog.db", "Wpisywanie bazy danych do katalogu"}, 	
		{"install.create.db", "Tworzenie bazy danych"}, 
		{"install.chown", "Modyfikacja praw w\u0142asno\u015bci pliku"},
		{"install.encrypt", "Szyfrowanie informacji chronionych"}, 
		{"install.encrypt.success", "Szyfrowanie istotnych informacji zako\u0144czy\u0142o si\u0119 pomy\u015blnie"}, 
		{"install.encrypt.failure", "Szyfrowanie istotnych informacji nie powiod\u0142o si\u0119"},
		{"install.config.system", "Konfigurowanie systemu"},
		{"install.config.addnode", "Wprowadzanie informacji o serwerze"},
		{"install.config.addnode.controller", "Wprowadzanie informacji o serwerze dla serwera indeksowania"},
		{"install.config.addnode.crawler", "Wprowadzanie informacji o serwerze dla serwera przeszukiwacza"},
		{"install.config.addnode.ss1", "Wprowadzanie informacji o serwerze dla pierwszego serwera wyszukiwania"},
		{"install.config.addnode.ss2", "Wprowadzanie informacji o serwerze dla drugiego serwera wyszukiwania"},
		{"install.deploy.ear", "Wdra\u017canie produktu {0} na serwerze WebSphere Application Server."},

		// ---- Please wait ----
		{"please.wait", "Mo\u017ce to potrwa\u0107 kilka minut."},   

		// ---- userid panels ----
		{"panel.userIdPw.description","Wpisz informacje o u\u017cytkowniku pe\u0142ni\u0105cym funkcj\u0119 administratora wyszukiwania korporacyjnego. W przypadku instalacji programu OmniFind Enterprise Edition na wielu serwerach identyfikator i has\u0142o musz\u0105 by\u0107 takie same na wszystkich serwerach."},
		{"panel.userIdPw.userId","Identyfikator u\u017cytkownika"}, 
		{"panel.userIdPw.password","Has\u0142o"}, 
		{"panel.userIdPw.confirm","Potwierd\u017a has\u0142o"}, 

		// ----- Memory configuration panels -----
		{"panel.memory.config.title","Wybierz konfiguracj\u0119 wielko\u015bci pami\u0119ci dla tej instalacji produktu OmniFind Enterprise Edition. Konfiguracja pami\u0119ci zostanie ustawiona zgodnie z wybran\u0105 opcj\u0105. Dodatkowe informacje o opcjach konfiguracyjnych pami\u0119ci mo\u017cna znale\u017a\u0107 w dokumentacji dotycz\u0105cej instalacji."},
		{"panel.memory.config.small","Ma\u0142a"},
		{"panel.memory.config.medium","\u015arednia"},
		{"panel.memory.config.large","Du\u017ca"}, 

		{"memory.model","Model pami\u0119ci"},

		// ---- DB2 panels ----
		{"panel.db2UdbInfo.description", "Wpisz nazw\u0119 bazy danych, nazw\u0119 instancji i \u015bcie\u017ck\u0119 obszaru tabel bazy danych DB2, w kt\u00f3rej b\u0119d\u0105 zapisywane wyszukane dokumenty i inne dane przeszukiwacza."},    
		{"panel.db2UdbInfo.dbname", "Nazwa bazy danych"},
		{"panel.db2UdbInfo.dbname.remote", "Nazwa bazy danych na serwerze przeszukiwacza"},
		{"panel.db2UdbInfo.db.local.alias", "Alias bazy danych na tym serwerze"},  
		{"panel.db2UdbInfo.instance", "Nazwa instancji"}, 
		{"panel.db2UdbInfo.tableSpace", "\u015acie\u017cka obszaru tabel"},
		{"panel.db2UdbInfo.sysAdmGrpId", "Identyfikator grupy administratora systemu DB2"},
		{"panel.db2UserIdPw.dasUserId", "Identyfikator u\u017cytkownika serwera DAS"}, 
		{"panel.db2UserIdPw.instanceUserId", "Identyfikator u\u017cytkownika instancji"},
		{"panel.db2UserIdPw.fencedUserId", "Identyfikator u\u017cytkownika chronionego"},
		{"panel.db2ClientInfo.description","Informacje wymagane do wpisania bazy danych do katalogu na serwerze przeszukiwacza"},
		{"panel.db2ClientInfo.remotePort","Port"},

	 	// ---- esinstall panels ----
		{"panel.destinations.esInstallDirectory","Katalog instalacyjny"}, 
		{"panel.destinations.esConfigDirectory","Katalog danych"},   
		{"panel.destinations.details","Katalog instalacyjny zawiera pliki systemowe, kt\u00f3re zwykle nie s\u0105 zmieniane.\nKatalog danych zawiera pliki, kt\u00f3re s\u0105 stale aktualizowane przez przeszukiwacze, programy indeksuj\u0105ce i wyszukuj\u0105ce."},

		{"WAS.Directories.IHS","Podaj informacje dotycz\u0105ce serwera IBM HTTP Server."},
		{"WAS.Node.WAS6","Wprowad\u017a nazw\u0119 w\u0119z\u0142a serwera IBM HTTP utworzonego przez wtyczk\u0119 WebSphere. Je\u015bli wtyczka WebSphere zosta\u0142a zainstalowana z ustawieniami domy\u015blnymi, warto\u015bci w tym polu nie trzeba modyfikowa\u0107."},
		{"WAS.web.server.name","Nazwa serwera WWW"}, 
		{"WAS.Node","Wprowad\u017a nazw\u0119 w\u0119z\u0142a tej instancji serwera WebSphere Application Server. Nazwa w\u0119z\u0142a jest u\u017cywana podczas administrowania i musi by\u0107 unikalna w ramach grupy w\u0119z\u0142\u00f3w (kom\u00f3rki)."},
		{"WAS.Host","Wprowad\u017a nazw\u0119 hosta dla tej instalacji serwera WebSphere Application Server. U\u017cyj pe\u0142nej nazwy DNS, kr\u00f3tkiej nazwy DNS lub adresu IP tego serwera."},
		{"WAS.Node.Host","Nazwa hosta lub adres IP"},
		{"WAS.Service.Title", "Do uruchamiania opcji serwera WebSphere Application Server mo\u017cna u\u017cy\u0107 programu Us\u0142ugi systemu Windows, kt\u00f3ry umo\u017cliwia uruchamianie i zatrzymywanie us\u0142ug, a tak\u017ce konfigurowanie zada\u0144 uruchamiania i odtwarzania."},
		{"WAS.Service.Choice", "Uruchom WebSphere Application Server jako us\u0142ug\u0119"},
		{"IHS.Service.Choice", "Uruchom IBM HTTP Server jako us\u0142ug\u0119"},


	 	{"federate.node", "Stowarzyszanie w\u0119z\u0142a"}, 
		{"start.node", "Uruchamianie w\u0119z\u0142a"},

		{"read.license", "Uwa\u017cnie przeczytaj nast\u0119puj\u0105c\u0105 umow\u0119 licencyjn\u0105."},

		// ---- scan results panels ----
		{"required.software.title","Wymagane oprogramowanie"},
		{"required.software.error","B\u0142\u0105d: Program instalacyjny nie mo\u017ce sprawdzi\u0107 wymaganego oprogramowania. Sprawd\u017a r\u0119cznie, czy zainstalowana jest odpowiednia wersja wymaganego oprogramowania."},
		{"acceptable.version.title","Dozwolone wersje"}, 
		{"required.software.desc","Program instalacyjny sprawdzi, czy na u\u017cywanym serwerze jest zainstalowane nast\u0119puj\u0105ce oprogramowanie:"},
		{"required.software.results.desc","Wyniki sprawdzania przez program instalacyjny wymaganego oprogramowania"},
		{"press.next.results","Kliknij przycisk Dalej, aby zobaczy\u0107 wyniki."},
		{"scan.results.title","Wyniki skanowania"},
		{"incompatible","Niezgodna wersja"}, 
		{"installed","Zainstalowano"}, 
		{"not.found","Nie znaleziono"}, 
		{"wasnd.profile.dir","Katalog profilu"},
		{"yes","Tak"},
		{"no","Nie"},
		{"scan.results.incompatible","Je\u015bli jest zainstalowana niezgodna wersja wymaganego produktu, nale\u017cy samodzielnie zainstalowa\u0107 odpowiedni\u0105 wersj\u0119. Kliknij przycisk Anuluj, aby zatrzyma\u0107 program instalacyjny i usun\u0105\u0107 niezgodn\u0105 wersj\u0119 lub zainstalowa\u0107 wersj\u0119 zgodn\u0105."},
		{"scan.results.compatible","W przypadku zgodno\u015bci wszystkich produkt\u00f3w nie jest potrzebne wykonywanie \u017cadnych dzia\u0142a\u0144. Kliknij przycisk Dalej, aby kontynuowa\u0107."},
		{"scan.results.not.found","W systemie nie znaleziono co najmniej jednego wymaganego wst\u0119pnie produktu. Program instalacyjny wy\u015bwietli pytanie o po\u0142o\u017cenie tych produkt\u00f3w i zainstaluje je w razie potrzeby."},

		{"content.edition.option.title","Opcja Content Edition"}, 
		{"content.edition.option.desc","Zainstalowanie konektor\u00f3w WebSphere Information Integrator Content Edition zapewnia dost\u0119p do dodatkowych \u017ar\u00f3de\u0142 danych. Wybierz t\u0119 opcj\u0119, je\u015bli chcesz uzyskiwa\u0107 dost\u0119p do tych \u017ar\u00f3de\u0142 danych obecnie lub w przysz\u0142o\u015bci. Dodatkowe informacje o konektorach Content Edition mo\u017cna znale\u017a\u0107 w dokumentacji."},

		// ---- command descriptions ----
		{"generating.plugin","Generowanie wtyczki"}, 
		{"IHS.start", "Uruchamianie serwera IBM HTTP Server"}, 
		{"IHS.stop", "Zatrzymywanie serwera IBM HTTP Server"},
		{"undeploy.ear", "Wycofywanie wdro\u017cenia {0} z serwera WebSphere Application Server."},
		{"stop.esadmin", "Zatrzymywanie programu OmniFind Enterprise Edition"},
		{"IC.start","Uruchamianie Centrum informacyjnego"},
		{"CCL.start","Uruchamianie serwera wsp\u00f3lnej warstwy komunikacyjnej"},  
		{"WAS.start","Uruchamianie serwera WebSphere Application Server"},
		{"was.security.validation.wait","Sprawdzanie poprawno\u015bci zabezpiecze\u0144 WebSphere"},
		{"WAS.ESSearchServer.stop","Zatrzymywanie serwera ESSearchServer"}, 
		{"WAS.ESSearchServer.start", "Uruchamianie serwera ESSearchServer"},
		{"WASND.start","Uruchamianie programu WebSphere Application Server Deployment Manager"}, 
		{"WASND.stop","Zatrzymywanie programu WebSphere Application Server Deployment Manager"}, 

		{"WAS.Installing","Instalacja serwera WebSphere Application Server"}, 
		{"WAS.Plugin.Installing","Instalacja wtyczki serwera WebSphere Application Server"}, 
		{"IHS.Installing", "Instalacja serwera IBM HTTP Server"}, 
		{"IHS.Installing.Error", "Instalacja serwera IBM HTTP Server nie powiod\u0142a si\u0119."},
		{"IC.Installing.Error", "Zainstalowanie Centrum informacyjnego nie powiod\u0142o si\u0119."},
		{"IC.Installing", "Instalowanie Centrum informacyjnego"}, 
		{"IICE.Installing.Error","Instalacja konektor\u00f3w programu WebSphere Information Integrator Content Edition nie powiod\u0142a si\u0119."},
		{"IICE.Installing","Instalowanie konektor\u00f3w produktu WebSphere Information Integrator Content Edition"},  
		{"content.edition.skip.installation", "Zainstaluj konektory produktu WebSphere Information Integrator Content Edition."},
		{"Installed.Location", "Wybierz katalog istniej\u0105cej instalacji lub okre\u015bl, gdzie ma zosta\u0107 zainstalowany produkt {0}."},
		{"Installed.Location2", "Wybierz katalog istniej\u0105cej instalacji produktu {0}."},
		{"Installed.Location.option","Wybierz katalog istniej\u0105cej instalacji lub usu\u0144 zaznaczenie pola wyboru, aby wskaza\u0107, \u017ce produkt {0} nie jest zainstalowany."},
		{"WAS.Installed.Location","Katalog instalacyjny serwera WebSphere Application Server"}, 
		{"WAS.Plugin.name","Wtyczka serwera WebSphere Application Server"},
		{"WAS.Plugin.Installed.Location","Katalog wtyczki serwera WebSphere Application Server"}, 
		{"WASND.Installed.Location","Katalog programu WebSphere Deployment Manager Network Deployment"},
		{"WAS.Security","Zabezpieczenia serwera WebSphere Application Server s\u0105 w\u0142\u0105czone. Wprowad\u017a nast\u0119puj\u0105ce informacje:"},
		{"WAS.Security.enabled","Zabezpieczenia serwera WebSphere Application Server s\u0105 w\u0142\u0105czone"},
		{"WAS.Security.user.ID","ID u\u017cytkownika do konfigurowania zabezpiecze\u0144 programu WebSphere Application Server"},
		{"WAS.Select.title","Program OmniFind Enterprise Edition wymaga produktu WebSphere Application Server. Aby kontynuowa\u0107, wybierz jedn\u0105 z nast\u0119puj\u0105cych opcji:"},
		{"WAS.Select.use","U\u017cyj istniej\u0105cej instalacji serwera WebSphere Application Server"},
		{"WAS.Select.install","Zainstaluj serwer WebSphere Application Server"},
		{"Admin.Validate.title","Niepoprawny identyfikator u\u017cytkownika lub has\u0142o"},
		{"os.mismatch.warning","Sprawdzanie wymaga\u0144 wst\u0119pnych dotycz\u0105cych systemu operacyjnego zako\u0144czone niepowodzeniem."},
		{"Log.Location","Patrz plik dziennika {0}"}, 
		{"VerifyWAS.desp.title","Sprawdzanie instalacji serwera WebSphere Application Server"},
		{"Media.request","W\u0142\u00f3\u017c dysk o etykiecie {0} i wprowad\u017a jego po\u0142o\u017cenie."},
		{"Final.title","Instalacja zako\u0144czy\u0142a si\u0119 pomy\u015blnie."},
		{"Final.launch","Uruchom aplikacj\u0119 Pierwsze kroki"},
		{"start.menu.admin","Administrowanie"},
		{"start.menu.infocenter","Centrum informacyjne"},
		{"start.menu.search.console","Aplikacja wyszukuj\u0105ca"},
		{"start.menu.start","Uruchom wyszukiwanie korporacyjne"},
		{"start.menu.stop","Zatrzymaj wyszukiwanie korporacyjne"},
		{"start.menu.palette","Konfigurator aplikacji wyszukuj\u0105cej"},
		{"HTTP.Type.IHS", "IBM HTTP Server"},
		{"Caption.CE.Location", "Katalog instalacyjny programu WebSphere Information Integrator Content Edition"},
		{"Caption.IC.Location", "Katalog instalacyjny Centrum informacyjnego."},
		{"Caption.WAS.Plugin.Location", "Katalog instalacji wtyczki serwera WebSphere Application Server"}, 
		{"Caption.WAS.Location", "Katalog instalacyjny serwera WebSphere Application Server"}, 
		{"Caption.IHS.Location", "Katalog instalacyjny serwera IBM HTTP Server"},
		{"Caption.Node.Name", "Nazwa w\u0119z\u0142a"},
		{"Caption.WAS.Hostname","Nazwa serwera WebSphere Application Server"}, 
		{"Caption.WAS6.Hostname","Wprowad\u017a nazw\u0119 serwera IBM HTTP utworzonego przez wtyczk\u0119 WebSphere. Je\u015bli wtyczka WebSphere zosta\u0142a zainstalowana z ustawieniami domy\u015blnymi, warto\u015bci w tym polu nie trzeba modyfikowa\u0107."},

		{"Caption.WASND.Directory", "Katalog programu WebSphere Application Server Deployment Manager"},
		{"Caption.Media", "Po\u0142o\u017cenie dysku"},
		{"FirstSteps.Description", "Korzystaj\u0105c z narz\u0119dzia Pierwsze kroki, u\u017cytkownik mo\u017ce wykona\u0107 podstawowe czynno\u015bci poinstalacyjne, takie jak sprawdzenie instalacji i otwarcie konsoli administracyjnej.  "},
		{"StartServer.title", "Uruchamianie serwera WebSphere Application Server"},
		{"StartServerNode.title", "Uruchamianie w\u0119z\u0142a serwera WebSphere Application Server"},
		{"StartServerNd.title", "Uruchamianie programu WebSphere Application Server Deployment Manager"},
		{"Simpletext.warning", "Ostrze\u017cenie"},
		{"Simpletext.Error", "B\u0142\u0105d"},
		{"kernel.env.not.set", "W niekt\u00f3rych przypadkach instalacja w systemie Red Hat Linux Advanced Server 3.0 korzystaj\u0105cym z wersji SMP ko\u0144czy si\u0119 niepowodzeniem.\nZaleca si\u0119 wybranie przycisku Anuluj, wykonanie komendy export LD_ASSUME_KERNEL=2.4.19 i ponowne uruchomienie tej instalacji."},

		{"Verify.startserver", "Program instalacyjny nie m\u00f3g\u0142 uruchomi\u0107 serwera WebSphere Application Server. Uruchom WebSphere Application Server r\u0119cznie, aby kontynuowa\u0107. Je\u015bli zobaczysz ten komunikat ponownie, zako\u0144cz dzia\u0142anie programu instalacyjnego i pon\u00f3w instalacj\u0119."},
		{"Install.finish", "Instalacja zosta\u0142a zako\u0144czona. Kliknij przycisk Zako\u0144cz, aby zako\u0144czy\u0107 instalacj\u0119."},

		{"Uninstall.partial.or.all.title", "Wybierz jedn\u0105 z opcji deinstalacji."},
		{"Uninstall.partial", "Zdeinstaluj najnowsz\u0105 poprawk\u0119 lub pakiet poprawek: wersja {0}"},
	 	{"Uninstall.was61.no.redeploy", "Produkt WebSphere Application Server, wersja 6.1, nie jest obs\u0142ugiwany w produkcie OmniFind Enterprise Edition, wersja {1}. Program instalacyjny nie mo\u017ce ponownie wdro\u017cy\u0107 plik\u00f3w EAR. U\u017cyj skryptu {0}, aby r\u0119cznie ponownie wdro\u017cy\u0107 pliki EAR do produktu WebSphere Application Server, wersja 6.0.2."},
		{"Uninstall.fix.complete", "Zdeinstalowano najnowsz\u0105 poprawk\u0119 lub pakiet poprawek."},
		{"Uninstall.fix.error","Wyst\u0105pi\u0142 problem podczas deinstalowania poprawki lub pakietu poprawek."},
		{"Uninstall.was.error", "Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by ponownej instalacji aplikacji produktu WebSphere Application Server. Aplikacje mo\u017cna zdeinstalowa\u0107 i zainstalowa\u0107 ponownie r\u0119cznie, u\u017cywaj\u0105c skrypt\u00f3w was60_uninstall.{0} i was60_install.{1}."},
		{"Uninstall.all", "Zdeinstaluj program OmniFind Enterprise Edition"},
		{"Uninstall.all.complete", "Deinstalacja produktu OmniFind Enterprise Edition zosta\u0142a zako\u0144czona"},
		{"Uninstall.ic", "Zdeinstaluj Centrum informacyjne"},	
		{"warning.process.may.be.hung", "Program instalacyjny pr\u00f3buje {0} i trwa to ponad {1} minut. Je\u015bli nie jest to wynikiem wolnego dzia\u0142ania serwera, anuluj instalacj\u0119 i przejrzyj dziennik {2}. "},						

		{"Firewall.error", "Przed rozpocz\u0119ciem instalacji nale\u017cy wy\u0142\u0105czy\u0107 wszystkie dzia\u0142aj\u0105ce na danym serwerze produkty typu firewall."}, 

		// ---- Uninstaller ----
		{"Uninstall.welcome", "<STRONG><FONT size=\"+1\">Witamy w produkcie {0}</FONT></STRONG> <p>Kreator deinstalacji usunie produkt {1} z tego serwera.<br><br>Kliknij przycisk <b>Dalej</b>, aby kontynuowa\u0107."},


		{"MigrateAppIdsConfigFile.0","Migracja plik\u00f3w konfiguracyjnych administrowania zako\u0144czy\u0142a si\u0119 pomy\u015blnie."},
		{"MigrateAppIdsConfigFile.1","Migracja plik\u00f3w konfiguracyjnych administrowania nie zako\u0144czy\u0142a si\u0119 pomy\u015blnie. Dzia\u0142anie:\n\tW przypadku instalacji na wielu serwerach na serwerze indeksowania nale\u017cy r\u0119cznie przenie\u015b\u0107 plik appids.properties z katalogu G\u0141\u00d3WNY_W\u0118ZE\u0141_ES/master_config/admin do katalogu G\u0141\u00d3WNY_W\u0118ZE\u0141_ES/master_config. Na serwerach wyszukiwania nale\u017cy usun\u0105\u0107 plik appids.properties z katalogu G\u0141\u00d3WNY_W\u0118ZE\u0141_ES/config/admin.\n\tW przypadku instalacji na pojedynczym serwerze nale\u017cy r\u0119cznie przenie\u015b\u0107 plik appids.properties z katalogu G\u0141\u00d3WNY_W\u0118ZE\u0141_ES/master_config/admin do katalogu G\u0141\u00d3WNY_W\u0118ZE\u0141_ES/master_config. Usun\u0105\u0107 nale\u017cy r\u00f3wnie\u017c plik appids.properties z katalogu G\u0141\u00d3WNY_W\u0118ZE\u0141_ES/config/admin."},

		{"MigrateNodesIniFile.0","Migracja pliku nodes.ini zako\u0144czy\u0142a si\u0119 pomy\u015blnie."},
		{"MigrateNodesIniFile.1","Migracja pliku nodes.ini nie zako\u0144czy\u0142a si\u0119 pomy\u015blnie. Dzia\u0142anie:\n\tNale\u017cy si\u0119 upewni\u0107, \u017ce dla wszystkich serwer\u00f3w wyszukiwania okre\u015blonych w pliku G\u0141\u00d3WNY_W\u0118ZE\u0141_ES/master_config/nodes.ini podane s\u0105 poprawne warto\u015bci parametr\u00f3w searchserverhost (warto\u015b\u0107 domy\u015blna jest taka sama, jak warto\u015b\u0107 docelowa), searchserverport (warto\u015b\u0107 domy\u015blna to 80) i searchservertimeout (warto\u015b\u0107 domy\u015blna to 60)."},

		{"VALIDATION_TITLE", "Sprawdzanie poprawno\u015bci"},

		{"LANG_ENGLISH_INSTALL", "J\u0119zyk angielski jest zawsze instalowany."},
		{"LANG_ADDITIONAL", "Wybierz dodatkowe j\u0119zyki do zainstalowania:"},
		{"BUTTON.SELECT.ALL", "Wybierz wszystko"},
		{"BUTTON.DESELECT.ALL", "Wyczy\u015b\u0107 wszystko"},
		{"USER_NAME", "Identyfikator u\u017cytkownika"},
		{"PASSWD", "Has\u0142o"},
		{"CONFIRM_PASSWD","Potwierd\u017a has\u0142o"},
		{"CREATE_NEW_USER", "Utw\u00f3rz nowy identyfikator i has\u0142o"},
		{"USE_EXISTING_USER", "U\u017cyj istniej\u0105cego identyfikatora i has\u0142a"},
		{"GROUP_NAME", "Nazwa grupy"},
		{"HOME_DIRECTORY", "Katalog osobisty"},
		{"INSTANCE_EXISTING_USER_PROMPT", "Okre\u015bl istniej\u0105cego u\u017cytkownika jako w\u0142a\u015bciciela instancji DB2."},
		{"PASSWORD_NOT_VALID", "Wprowad\u017a poprawne has\u0142o."},


		{"LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Wyb\u00f3r lokalnej lub zdalnej bazy danych"},
		{"LOCAL_DB_OPTION", "Zapisuj dane w lokalnej bazie danych DB2 (zalecane)"},
		{"REMOTE_DB_OPTION", "Zapisuj dane w zdalnej bazie danych DB2"},
		{"REMOTE_DB_HOSTNAME", "Nazwa hosta zdalnej bazy danych"},
		{"REMOTE_DB_DESC", "Szczeg\u00f3\u0142owe informacje na ten temat zawiera Podr\u0119cznik instalowania wyszukiwania korporacyjnego (iiysi.pdf)."},

		{"LANGUAGES_DESC", "Pomoc elektroniczna dotycz\u0105ca narz\u0119dzi graficznych, interfejsu u\u017cytkownika oraz komunikat\u00f3w programu jest instalowana osobno. Instalacja wielu wersji j\u0119zykowych wymaga wi\u0119cej miejsca na dysku."},

		{"CHINESE_SIMPLIFIED", "chi\u0144ski (uproszczony)"},
		{"CHINESE_TRADITIONAL", "chi\u0144ski (tradycyjny)"},
		{"CZECH", "czeski"},
		{"DANISH", "du\u0144ski"},
		{"ENGLISH", "angielski"},
		{"FINNISH", "fi\u0144ski"},
		{"FRENCH", "francuski (standardowy)"},
		{"GERMAN", "niemiecki"},
		{"ITALIAN", "w\u0142oski"},
		{"JAPANESE", "japo\u0144ski"},
		{"KOREAN", "korea\u0144ski"},
		{"NORWEGIAN", "norweski"},
		{"POLISH", "polski"},
		{"PORTUGUESE", "portugalski"},
		{"PORTUGUESE_BR", "portugalski (brazylijski)"},
		{"RUSSIAN", "rosyjski"},
		{"SPANISH", "hiszpa\u0144ski"},
		{"SWEDISH", "szwedzki"},
		{"HUNGARIAN", "w\u0119gierski"},
		{"DUTCH", "holenderski"},
		{"GREEK", "grecki"}, 
		{"SLOVENIAN","s\u0142owe\u0144ski"},
		{"SLOVAK", "s\u0142owacki"},
		{"ARABIC", "arabski"},
		{"HEBREW", "hebrajski"},
		{"TURKISH", "turecki"},


		{"omnifind.configuration.success", "Program OmniFind Enterprise Edition zosta\u0142 pomy\u015blnie skonfigurowany."},
		{"omnifind.configuration.failure", "Konfigurowanie programu OmniFind Enterprise Edition nie powiod\u0142o si\u0119."},

		{"PLATFORM_NOT_SUPPORTED","Nieobs\u0142ugiwany system operacyjny"},
		{"PLATFORM_NOT_SUPPORTED_MSG", 
				"Ten system operacyjny nie jest obs\u0142ugiwany. Lista obs\u0142ugiwanych system\u00f3w operacyjnych znajduje si\u0119 w publikacji <i>Requirements for OmniFind Enterprise Edition</i>."},
		{"ESIMAGE_INCORRECT_MSG", 
				"U\u017cywane oprogramowanie OmniFind Enterprise Edition jest niekompletne.\nSkontaktuj si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM."},

		{"WAS_IMAGE_INCORRECT_MSG", "Aby kontynuowa\u0107, umie\u015b\u0107 w nap\u0119dzie dysk instalacyjny produktu WebSphere Application Server."},
		{"WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG","Aby kontynuowa\u0107, umie\u015b\u0107 w nap\u0119dzie dysk instalacyjny WebSphere Application Server Supplement."},
		{"CE_IMAGE_INCORRECT_MSG", "Aby kontynuowa\u0107, umie\u015b\u0107 w nap\u0119dzie dysk instalacyjny produktu WebSphere Information Integrator Content Edition."},
		{"INFOCENTER_IMAGE_INCORRECT_MSG", "Aby kontynuowa\u0107, umie\u015b\u0107 w nap\u0119dzie dysk instalacyjny Centrum informacyjnego."},
		{"POST_INSTALL_SUMMARY","Podsumowanie instalacji programu OmniFind Enterprise Edition"},
		{"FAILURE","Niepowodzenie"},
		{"reboot.machine", "Aby pomy\u015blnie zako\u0144czy\u0107 instalacj\u0119, nale\u017cy zrestartowa\u0107 ten serwer."},
		{"reboot.machine.uninstall", "Po zrestartowaniu serwera, program deinstalacyjny b\u0119dzie kontynuowa\u0142 dzia\u0142anie."},
		{"reboot.now", "Restartuj teraz:"},
		{"SUCCESS","Powodzenie"},
		{"WELCOME_MSG", "<STRONG><FONT size=\"+1\">Witamy w produkcie {0}</FONT></STRONG> <p>Kreator instalacji zainstaluje na serwerze produkt {1} w wersji {2}.<br><br>Kliknij przycisk <b>Dalej</b>, aby kontynuowa\u0107."},
		{"WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">Witamy w produkcie {0}</FONT></STRONG> <p>Kreator instalacji zainstaluje produkt {1} z poprawk\u0105 {2} na serwerze.<br><br>Kliknij przycisk <b>Dalej</b>, aby kontynuowa\u0107."},

		//WAS  ports
		{"was.ports", "Warto\u015bci w poni\u017cszych polach definiuj\u0105 porty serwera WebSphere Application Server. Aby unikn\u0105\u0107 konflikt\u00f3w port\u00f3w w czasie wykonywania, upewnij si\u0119, \u017ce warto\u015b\u0107 ka\u017cdego portu jest unikalna."},
		{"was.port.admin.console","Port konsoli administracyjnej (domy\u015blnie {0}):"},
		{"was.port.admin.console.secure","Bezpieczny port konsoli administracyjnej (domy\u015blnie {0}):"},
		{"was.port.http.transport", "Port transportu HTTP (domy\u015blnie {0}):"},
		{"was.port.https.transport", "Port transportu HTTPS (domy\u015blnie {0}):"},
		{"was.port.bootstrap", "Port programu startowego (domy\u015blnie {0}):"},
		{"was.port.soap", "Port konektora SOAP (domy\u015blnie {0}):"},
		{"was.port.sas.ssl", "Port SAS SSL ServerAuth (domy\u015blnie {0}):"},
		{"was.port.csiv2.serverauth", "Port nas\u0142uchiwania CSIV2 ServerAuth (domy\u015blnie {0}):"},
		{"was.port.csiv2.multiauth", "Port nas\u0142uchiwania CSIV2 MultiAuth (domy\u015blnie {0}):"},
		{"was.port.orb", "Port nas\u0142uchiwania brokera ORB (domy\u015blnie {0}):"},
		{"was.port.ha.mgr", "Port komunikacyjny mened\u017cera wysokiej dost\u0119pno\u015bci (domy\u015blnie {0}):"},
		{"was.port.si", "Port integracji us\u0142ug (domy\u015blnie {0}):"},
		{"was.port.si.secure", "Bezpieczny port integracji us\u0142ug (domy\u015blnie {0}):"},
		{"was.port.si.mq", "Port wsp\u00f3\u0142dzia\u0142ania integracji us\u0142ug MQ (domy\u015blnie {0}):"},
		{"was.port.si.mq.secure", "Bezpieczny port wsp\u00f3\u0142dzia\u0142ania integracji us\u0142ug MQ (domy\u015blnie {0}):"},
		{"SetupTypePanel.description", "Opcje instalacji"},
		{"Select option", "Wybierz jedn\u0105 z dost\u0119pnych opcji"},	
		{"DOMAIN","Domena"},
		{"WAS.SERVICE", "Aplikacja {0} WebSphere produktu IBM OmniFind Enterprise Edition"},
		{"FIELD.VALIDATION.START","Rozpocznij sprawdzanie poprawno\u015bci wpis\u00f3w w pliku odpowiedzi."},  
		{"FIELD.VALIDATION.END","Sprawdzanie poprawno\u015bci wpis\u00f3w w pliku odpowiedzi zosta\u0142o zako\u0144czone."},
		{"DOMAIN.invalid","Wprowadzono niepoprawn\u0105 nazw\u0119 domeny."},
		{"DISABLE.AUTORUN", "WA\u017bNE: Przed w\u0142o\u017ceniem dysku CD nale\u017cy wy\u0142\u0105czy\u0107 opcj\u0119 automatycznego uruchamiania. Aby wy\u0142\u0105czy\u0107 opcj\u0119 automatycznego uruchamiania, przytrzymaj naci\u015bni\u0119ty klawisz SHIFT w chwili, gdy system operacyjny wykonuje wst\u0119pny odczyt nap\u0119du CD. Je\u015bli zostanie wy\u015bwietlony starter instalacji produktu, zamknij go. Program instalacyjny produktu OmniFind Enterprise Edition zainstaluje wst\u0119pnie wymagane produkty."},

		{"InfoCenter.disk", "Dysk Centrum informacyjnego"},
		{"CE.disk", "Dysk WebSphere Information Integrator Content Edition"},
		{"omnifind.disk", "Dysk instalacyjny produktu OmniFind Enterprise Edition"},
		{"was.disk", "Dysk instalacyjny produktu WebSphere Application Server"},
		{"was.supplement.disk", "Dysk instalacyjny produktu WebSphere Application Server Supplement"},

		{"AIX.PORT.CONFLICT", "Mo\u017cliwe, \u017ce port 9090, kt\u00f3ry jest u\u017cywany przez konsol\u0119 administracyjn\u0105 serwera WebSphere Application Server, jest ju\u017c u\u017cywany przez mened\u017cera systemu AIX z interfejsem WWW w wersji 5.1. Wi\u0119cej informacji zawiera sekcja ''Avoiding port conflicts with WebSphere Application Server'' (Unikanie konflikt\u00f3w port\u00f3w z serwerem WebSphere Application Server) dokumentu ''IBM Tivoli License Manager: Planning, Installation, and Configuration'' (''IBM Tivoli License Manager: Planowanie, instalacja i konfiguracja'')."},

		{"fixpack.longname", "Pakiet poprawek {0} programu OmniFind Enterprise Edition"},
		{"remove.all.desc", "Domy\u015blnie program deinstalacyjny nie usuwa bazy danych, katalog\u00f3w i plik\u00f3w, kt\u00f3re zawieraj\u0105 dane i informacje konfiguracyjne. Aby usun\u0105\u0107 wszystkie dane programu OmniFind Enterprise Edition i pliki konfiguracyjne systemu, wybierz opcj\u0119 Usu\u0144 wszystkie dane i pliki konfiguracyjne.\n\nUwaga: Zaznaczenie tego pola wyboru spowoduje usuni\u0119cie wszystkich danych systemowych."},
		{"remove.all.checkbox", "Usu\u0144 wszystkie dane i pliki konfiguracyjne"},

		{"ip.loopback.condition", "W bie\u017c\u0105cym systemie istnieje mo\u017cliwo\u015b\u0107 wyst\u0105pienia warunku p\u0119tli zwrotnej adresu IP.<br><br>W pliku {0} znajduje si\u0119 wpis 127.0.0.1 z okre\u015blon\u0105 nazw\u0105 hosta serwera.<br><br>Ta konfiguracja mo\u017ce by\u0107 przyczyn\u0105 b\u0142\u0119d\u00f3w w czasie przetwarzania systemowego."},
		{"validation.error.title", "B\u0142\u0105d sprawdzania poprawno\u015bci"},

		{"No.8dot3.support", "Ten system nie obs\u0142uguje nazw plik\u00f3w systemu Windows w formacie 8.3.<br><br>Aby zapewni\u0107 powodzenie instalacji, nie nale\u017cy u\u017cywa\u0107 nazw \u015bcie\u017cek zawieraj\u0105cych spacje.<br><br>W procesie sprawdzania poprawno\u015bci okre\u015blono, \u017ce warto\u015b\u0107 <br>NtfsDisable8dot3NameCreation<br> w rejestrze systemu Windows zapisana pod kluczem rejestracyjnym <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> ma warto\u015b\u0107 1, kt\u00f3ra wskazuje, \u017ce nazwy plik\u00f3w wersji 8.3 nie s\u0105 obs\u0142ugiwane."},

		{"No.64bit.support", "Program OmniFind Enterprise Edition wykry\u0142, \u017ce na tym serwerze nie w\u0142\u0105czono wymaganej obs\u0142ugi \u015brodowiska aplikacji 64-bitowych.<br><br>W\u0142\u0105cz \u015brodowisko aplikacji 64-bitowych przed rozpocz\u0119ciem instalacji programu OmniFind Enterprise Edition."},

		{"install.validation.prev.entries.not.found", "Program instalacyjny nie m\u00f3g\u0142 znale\u017a\u0107 pliku {0}.\nNa udost\u0119pnionych ekranach wprowad\u017a informacje z wcze\u015bniejszej instalacji."},
		{"install.validation.bad.config.file", "Plik konfiguracyjny {0} jest niepoprawny.\nAby kontynuowa\u0107, wska\u017c poprawny katalog danych programu OmniFind Enterprise Edition lub wybierz now\u0105 instalacj\u0119."},
		{"install.validation.file.not.found", "Program instalacyjny nie m\u00f3g\u0142 znale\u017a\u0107 pliku {0}, kt\u00f3ry musi istnie\u0107 w poprawnej instalacji.\nAby kontynuowa\u0107, wska\u017c poprawny katalog danych programu OmniFind Enterprise Edition lub wybierz now\u0105 instalacj\u0119."},
		{"install.validation.install.root.not.found", "Program instalacyjny nie m\u00f3g\u0142 znale\u017a\u0107 katalogu instalacyjnego {0} wskazywanego przez plik konfiguracyjny {1}.\nAby kontynuowa\u0107, wska\u017c poprawny katalog danych programu OmniFind Enterprise Edition."},

		{"install.selection.of.not.found", "Nie wykryto programu OmniFind Enterprise Edition. Wybierz opcj\u0119 instalacji nowej wersji."},
		{"install.selection.of.found", "Znaleziono istniej\u0105c\u0105 wersj\u0119 programu OmniFind Enterprise Edition. Wybierz opcj\u0119 aktualizacji."},
		{"install.selection.new", "Zainstaluj now\u0105 wersj\u0119 programu OmniFind Enterprise Edition"},
		{"install.selection.existing", "Zaktualizuj do nowej wersji produktu OmniFind Enterprise Edition"},
		{"install.selection.existing.data.directory", "Wprowad\u017a katalog danych istniej\u0105cej instalacji."},

		{"reboot.desc", "Aby mo\u017cliwe by\u0142o wykonanie reinstalacji produktu OmniFind Enterprise Edition, nale\u017cy zrestartowa\u0107 serwer."},
		{"reboot.leave.cd", "Ten program instalacyjny zostanie zrestartowany po zrestartowaniu serwera. Je\u015bli instalacja jest wykonywana przy u\u017cyciu dysku CD, nie nale\u017cy wyjmowa\u0107 dysku CD z nap\u0119du, dop\u00f3ki serwer nie zostanie zrestartowany."},
		{"uncatalog.db", "Usuwanie aliasu bazy danych {0} z katalogu"},
		{"cmes.silent.only", "Ta instalacja jest obs\u0142ugiwana tylko w trybie nienadzorowanym (z zastosowaniem pliku odpowiedzi)."},
		{"start.esadmin", "Uruchamianie programu OmniFind Enterprise Edition"},
		{"stop.windows.service", "Sprawdzanie, czy us\u0142ugi systemu Windows s\u0105 zatrzymane."},
		{"services.uid.password.was.desc","Wprowad\u017a identyfikator u\u017cytkownika i has\u0142o us\u0142ug WebSphere dzia\u0142aj\u0105cych w systemie Windows."},
		{"migrateMaxDocsForCollection.0", "Migracja plik\u00f3w powiadomie\u0144 dla wszystkich kolekcji zako\u0144czy\u0142a si\u0119 pomy\u015blnie."},
		{"migrateMaxDocsForCollection.1", "Migracja plik\u00f3w powiadomie\u0144 dla wszystkich kolekcji nie zako\u0144czy\u0142a si\u0119 pomy\u015blnie. Sprawd\u017a w\u0142a\u015bciwo\u015bci powiadamiania wszystkich kolekcji za pomoc\u0105 konsoli administracyjnej."},
		{"MigrateDLPassword.successful", "Migracja has\u0142a modu\u0142u nas\u0142uchiwania danych zosta\u0142a wykonana pomy\u015blnie."},
		{"MigrateDLPassword.MigrateError", "Wyst\u0105pi\u0142 jeden lub wi\u0119cej b\u0142\u0119d\u00f3w podczas migrowania has\u0142a modu\u0142u nas\u0142uchiwania danych."},
		{"MigrateConfigurationFiles.successful","Wszystkie pliki konfiguracyjne zosta\u0142y pomy\u015blnie poddane migracji."},
		{"MigrateConfigurationFiles.MigrateError","Wyst\u0105pi\u0142 jeden lub wi\u0119cej b\u0142\u0119d\u00f3w podczas migrowania plik\u00f3w konfiguracyjnych. Mo\u017cesz skontaktowa\u0107 si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM i dostarczy\u0107 plik MigrateConfigurationFiles.txt, w kt\u00f3rym zapisane s\u0105 szczeg\u00f3\u0142owe informacje o b\u0142\u0119dach."},
		{"MigrateHTMLMetaDataConfigFile.successful","Wszystkie pliki metatag.txt kolekcji zosta\u0142y pomy\u015blnie poddane migracji."},
		{"RepackageArchives.successful", "Pliki archiw\u00f3w Java zosta\u0142y pomy\u015blnie umieszczone ponownie w pakietach z kopi\u0105 pliku es.cfg."},
		{"RepackageArchives.error", "Wyst\u0105pi\u0142 jeden lub wi\u0119cej b\u0142\u0119d\u00f3w podczas ponownego umieszczania w pakietach plik\u00f3w archiw\u00f3w Java. Skontaktuj si\u0119 z dzia\u0142em wsparcia dla oprogramowania IBM w celu uzyskania pomocy w r\u0119cznym skopiowaniu pliku es.cfg do zainstalowanych instancji portletu wyszukuj\u0105cego i aplikacji wyszukuj\u0105cej."},

		{"ce.warn.migrate", "Zainstalowany jest produkt IBM Websphere Information Integrator Content Edition, wersja {0}.<br><br>Mo\u017cna zaktualizowa\u0107 go r\u0119cznie do nowszej wersji."},
		{"prereq.install.success", "Wst\u0119pnie wymagane oprogramowanie \"{0}\" zosta\u0142o pomy\u015blnie zainstalowane."},
		{"prereq.install.failed", "Wst\u0119pnie wymagane oprogramowanie \"{0}\" nie zosta\u0142o pomy\u015blnie zainstalowane."},
		{"dirctory.shuold.be.empty", "Katalog powinien by\u0107 pusty przed uruchomieniem programu instalacyjnego."}
	};
}
