/*
 * Supplies Polish-language texts for the program's messages through Java's standard
 * resource-bundle lookup. Callers ask for a text by its message id, such as "FFQJ0105E".
 * ListResourceBundle calls getContents to get the key and text pairs, builds its lookup table from
 * them on first use, and answers every later lookup from that table. The class name ends in "_pl",
 * so ResourceBundle.getBundle picks this class when it resolves the same base name for a Polish
 * locale. The texts contain numbered placeholders such as {0} and {1} and doubled apostrophes such
 * as ''.''; these follow java.text.MessageFormat rules, so a formatter turns ''.'' into a single
 * quoted dot and fills each placeholder from the argument at that index.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 *	Polish message texts, keyed by message id.
 */
public class FFQUIMAMsgs_pl extends ListResourceBundle {
	/**
	* Return the contents of the resource bundle
	*/
	public Object[][] getContents() {
		// Hands back the shared static array itself, not a copy. ListResourceBundle reads it only
		// when it first loads its lookup table, so changes made to the array's rows after that
		// first lookup never reach later lookups. A null key or a null text in any row makes that
		// load fail with a NullPointerException.
		return contents;
	}
	
	static final Object[][] contents=
	{
// Begin message texts
		{ "FFQJ0003E",
			"Instalacja {0} nie powiod\u0142a si\u0119. Nie mo\u017Cna zainstalowa\u0107 g\u0142\u00F3wnego komponentu mechanizmu analizy."
		},
		{ "FFQJ0004E",
			"Instalacja nie powiod\u0142a si\u0119: nie mo\u017Cna znale\u017A\u0107 deskryptora instalacji mechanizmu analizy (pliku .pear)."
		},
		{ "FFQJ0006W",
			"Weryfikacja instalacji {0} nie powiod\u0142a si\u0119; przyczyna: {1}."
		},
		{ "FFQJ0007W",
			"Weryfikacja instalacji nie powiod\u0142a si\u0119."
		},
		{ "FFQJ0015E",
			"Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytu ustawie\u0144 pakietu mechanizmu analizy (pliku .pear)."
		},
		{ "FFQJ0016E",
			"Instalacja {0} nie powiod\u0142a si\u0119. Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania pliku deskryptora instalacyjnego komponentu."
		},
		{ "FFQJ0100E",
			"Biblioteka sterownika JDBC {0} nie istnieje lub jest niedost\u0119pna."
		},
		{ "FFQJ0101E",
			"Nie mo\u017Cna znale\u017A\u0107 klasy sterownika JDBC {0} w podanych bibliotekach sterownika JDBC."
		},
		{ "FFQJ0102E",
			"Nie mo\u017Cna utworzy\u0107 instancji klasy sterownika JDBC {0}."
		},
		{ "FFQJ0103E",
			"Katalog okre\u015Blony na potrzeby \u0142adowania plik\u00F3w {0} nie istnieje lub nie jest dost\u0119pny."
		},
		{ "FFQJ0104E",
			"Katalog macierzysty okre\u015Blony na potrzeby skryptu \u0142adowania {0} nie istnieje lub nie jest dost\u0119pny."
		},
		{ "FFQJ0105E",
			"Nie mo\u017Cna nawi\u0105za\u0107 po\u0142\u0105czenia z baz\u0105 danych. Sprawd\u017A adres URL po\u0142\u0105czenia, nazw\u0119 u\u017Cytkownika oraz has\u0142o."
		},
		{ "FFQJ0106E",
			"Nie mo\u017Cna znale\u017A\u0107 tabeli {0}."
		},
		{ "FFQJ0107E",
			"Nie mo\u017Cna znale\u017A\u0107 kolumny {0} w tabeli {1}."
		},
		{ "FFQJ0108E",
			"Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d podczas pr\u00F3by sprawdzenia poprawno\u015Bci pliku odwzorowania Cas2Jdbc. Wi\u0119cej informacji zawieraj\u0105 pliki dziennika."
		},
		{ "FFQJ0109E",
			"Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00F3by deszyfrowania pliku odwzorowania Cas2Jdbc."
		},
		{ "FFQJ1001E",
			"S\u0142ownik jest niepoprawny."
		},
		{ "FFQJ1002E",
			"Nie mo\u017Cna znale\u017A\u0107 tabeli {0}, do kt\u00F3rej odwo\u0142anie wyst\u0119puje w odwzorowaniu dla typu {1}."
		},
		{ "FFQJ1003E",
			"B\u0142\u0105d analizy. Opcja \"{0}\" ma niepoprawn\u0105 grup\u0119 zgodno\u015Bci opcji \"{1}\". W wyra\u017Ceniu regularnym dost\u0119pnych jest tylko {2} grup: {3}."
		},
		{ "FFQJ1004E",
			"B\u0142\u0105d analizy. Opcja \"{0}\" ma niepoprawn\u0105 grup\u0119 zgodno\u015Bci opcji \"{1}\"."
		},
		{ "FFQJ1005E",
			"B\u0142\u0105d analizy. Opcja \"{0}\" jest zako\u0144czona znakiem zmiany znaczenia."
		},
		{ "FFQJ1006E",
			"B\u0142\u0105d analizy. Opcja \"{0}\" jest zako\u0144czona znakiem kluczowym \"$\"."
		},
		{ "FFQJ1007E",
			"Typ {0} w deskryptorze {1} okre\u015Bla list\u0119 dozwolonych warto\u015Bci, ale nie jest podtypem uima.cas.String.  List\u0119 dozwolonych warto\u015Bci mo\u017Cna okre\u015Bli\u0107 tylko dla podtyp\u00F3w \u0142a\u0144cuchowych."
		},
		{ "FFQJ1008I",
			"Trwa przetwarzanie \u017C\u0105dania zatrzymania metody CPM. (Nazwa w\u0105tku: {0})"
		},
		{ "FFQJ1013E",
			"Podczas inicjowania typu JCas {0} nie mo\u017Cna uzyska\u0107 dost\u0119pu do pochodz\u0105cych z CAS informacji o typie."
		},
		{ "FFQJ1014E",
			"Nie mo\u017Cna uzyska\u0107 dost\u0119pu do warto\u015Bci opcji {0} w strukturze typu {1}, poniewa\u017C dla {1} nie zdefiniowano elementu {0}."
		},
		{ "FFQJ1015E",
			"Nie mo\u017Cna utworzy\u0107 struktury opcji typu {0}. Nie mo\u017Cna bezpo\u015Brednio tworzy\u0107 struktur tego typu."
		},
		{ "FFQJ1016E",
			"Nie mo\u017Cna zbudowa\u0107 kolejno\u015Bci sortowania typ\u00F3w, poniewa\u017C typ {0} jest nieznany."
		},
		{ "FFQJ1017E",
			"Nie mo\u017Cna uzyska\u0107 dost\u0119pu do struktury typu {0} jako do \u0142a\u0144cucha."
		},
		{ "FFQJ1018E",
			"Typ zakresu JCAS {2} dla opcji {1} typu {0} jest niezgodny z typem zakresu CAS {3} dla tej opcji."
		},
		{ "FFQJ1019E",
			"System typ\u00F3w nie zosta\u0142 zatwierdzony. Nie mo\u017Cna utworzy\u0107 indeksu podstawowego."
		},
		{ "FFQJ1020E",
			"Podczas inicjowania typu JCAS {0} przy u\u017Cyciu opcji {1} nie mo\u017Cna uzyska\u0107 dost\u0119pu do pochodz\u0105cych z CAS informacji o opcji."
		},
		{ "FFQJ1021E",
			"Nie mo\u017Cna uzyska\u0107 dost\u0119pu do warto\u015Bci opcji {0} jako do warto\u015Bci typu {1}, poniewa\u017C jest to {2}."
		},
		{ "FFQJ1022E",
			"Nie mo\u017Cna zainicjowa\u0107 elementu JCas.  Wyst\u0105pi\u0142y nast\u0119puj\u0105ce b\u0142\u0119dy: {0}"
		},
		{ "FFQJ1023E",
			"Typy s\u0105 dodawane przy u\u017Cyciu niew\u0142a\u015Bciwej kolejno\u015Bci sortowania. Dodanie {0} < {1} powoduje niesp\u00F3jno\u015B\u0107 w kolejno\u015Bci sortowania."
		},
		{ "FFQJ1085E",
			"Wymagana liczba parametr\u00F3w dla tego zasobu to {0}."
		},
		{ "FFQJ1086E",
			"W regu\u0142ach ograniczaj\u0105cych przep\u0142yw w deskryptorze {1} wyst\u0119puje nieznany identyfikator w\u0119z\u0142a {0}."
		},
		{ "FFQJ1087E",
			"Klasa {0} nie jest adnotatorem. Dost\u0119p do niej jest uzyskiwany w deskryptorze {1}."
		},
		{ "FFQJ1088E",
			"Us\u0142uga zwr\u00F3ci\u0142a nieoczekiwany typ warto\u015Bci.  Oczekiwano warto\u015Bci {0}, a odebrano warto\u015B\u0107 {1}.        "
		},
		{ "FFQJ1089E",
			"Niepoprawne wyra\u017Cenie filtru. Oczekiwane by\u0142o zako\u0144czenie wyra\u017Cenia, a znaleziono {0}."
		},
		{ "FFQJ1090E",
			"Wyst\u0105pi\u0142a pr\u00F3ba w\u0142\u0105czenia do dokumentu XML pliku zewn\u0119trznego {0}, kt\u00F3ry nie zosta\u0142 znaleziony."
		},
		{ "FFQJ1091E",
			"Typ {0}, do kt\u00F3rego odwo\u0142uje si\u0119 zapis w definicji indeksu {1} w deskryptorze {2} jest niezdefiniowany."
		},
		{ "FFQJ1092E",
			"Nie mo\u017Cna przet\u0142umaczy\u0107 deklaracji importu w deskryptorze {1}. W \u015Bcie\u017Cce klasy lub \u015Bcie\u017Cce do danych nie znaleziono pliku .xml o nazwie {0}. "
		},
		{ "FFQJ1093E",
			"Analizator sk\u0142adni XML zosta\u0142 skonfigurowany do tworzenia instancji klasy {0}, lecz nie mo\u017Cna utworzy\u0107 instancji tej klasy."
		},
		{ "FFQJ1094E",
			"W modelu Ecore wyst\u0105pi\u0142 nierozstrzygni\u0119ty serwer proxy {0}."
		},
		{ "FFQJ1095E",
			"Dla klasy adnotatora {0} wymagana jest opcja {1}, kt\u00F3rej nie mo\u017Cna znale\u017A\u0107 we wsp\u00F3lnej strukturze analizy (CAS)."
		},
		{ "FFQJ1096E",
			"Nie mo\u017Cna zmodyfikowa\u0107 atrybutu {0} klasy {1}."
		},
		{ "FFQJ1097E",
			"Nie mo\u017Cna znale\u017A\u0107 wymaganego atrybutu {0} w typie elementu {1}."
		},
		{ "FFQJ1098E",
			"Analizator sk\u0142adni XML napotka\u0142 nieznany typ elementu {0}."
		},
		{ "FFQJ1099E",
			"Element Sofa {0} w agregacie {1} w deskryptorze {2} nie jest odwzorowany na \u017Caden inny element sofa jakiegokolwiek komponentu w tym agregacie. "
		},
		{ "FFQJ1100E",
			"\u017B\u0105dano obiektu klasy {0}, lecz na wej\u015Bciu XML dost\u0119pny by\u0142 obiekt klasy {1}.  "
		},
		{ "FFQJ1101E",
			"\u017B\u0105dany zas\u00F3b jest obecnie niedost\u0119pny.  Spr\u00F3buj ponownie p\u00F3\u017Aniej."
		},
		{ "FFQJ1102E",
			"W fabryce zasob\u00F3w nie jest znana metoda tworzenia zasobu klasy {0} przy u\u017Cyciu specyfikatora zasobu podanego w deskryptorze {1}."
		},
		{ "FFQJ1103E",
			"Klasa adnotatora {0} jest zainicjowana przy u\u017Cyciu wsp\u00F3lnej struktury analizy (CAS), w kt\u00F3rej nie jest zaimplementowany wymagany interfejs {1}."
		},
		{ "FFQJ1104E",
			"Nazwa parametru konfiguracyjnego {0} w komponencie {1} w deskryptorze {2} wyst\u0119puje dwukrotnie.  "
		},
		{ "FFQJ1105E",
			"Warto\u015B\u0107 {0} jest niezgodna z typem danych atrybutu metadanych {1}."
		},
		{ "FFQJ1106E",
			"W sekwencji wykonawczej wyst\u0119puje specyfikacja wyniku, kt\u00F3ra zosta\u0142a odrzucona przez mechanizm analizy tekstu. "
		},
		{ "FFQJ1107E",
			"Wej\u015Bciowy element Sofa {0} w komponencie {1} w deskryptorze {3} nie jest elementem wej\u015Bciowym zawieraj\u0105cego agregatu {2} ani nie jest elementem wyj\u015Bciowym innego komponentu w tym samym agregacie."
		},
		{ "FFQJ1108E",
			"Tekst {0} nie jest poprawn\u0105 tre\u015Bci\u0105 elementu {1}."
		},
		{ "FFQJ1109E",
			"W danej kolekcji nie ma ju\u017C wi\u0119cej element\u00F3w."
		},
		{ "FFQJ1110E",
			"Nie zdefiniowano typu {0}, do kt\u00F3rego w deskryptorze {2} wyst\u0119puje odwo\u0142anie jako do typu nadrz\u0119dnego wzgl\u0119dem typu {1}."
		},
		{ "FFQJ1111E",
			"Deskryptor CollectionReader {1} okre\u015Bla klas\u0119 implementacji {0}, lecz ta klasa nie implementuje interfejsu programu CollectionReader. "
		},
		{ "FFQJ1112E",
			"Wyst\u0119puj\u0105cy w sekwencji wykonawczej identyfikator mechanizmu analizy {0} jest nieznany."
		},
		{ "FFQJ1113E",
			"Zas\u00F3b o nazwie {0} w deskryptorze {2} nie implementuje wymaganego interfejsu {1}."
		},
		{ "FFQJ1114E",
			"Adres URL {0} w deklaracji importu deskryptora {1} jest zniekszta\u0142cony."
		},
		{ "FFQJ1115E",
			"Protok\u00F3\u0142 {0} w deskryptorze {1} jest nieznany."
		},
		{ "FFQJ1116E",
			"Nie mo\u017Cna u\u017Cywa\u0107 wielu warto\u015Bci dla cechy {0} nieb\u0119d\u0105cej tablic\u0105 ani list\u0105."
		},
		{ "FFQJ1117E",
			"Nie mo\u017Cna utworzy\u0107 instancji klasy {0}, do kt\u00F3rej odwo\u0142uje si\u0119 deskryptor {1}."
		},
		{ "FFQJ1118E",
			"Wywo\u0142anie metody {0} musi wyst\u0119powa\u0107 przed wywo\u0142aniem metody {1}."
		},
		{ "FFQJ1119E",
			"W parametrze konfiguracyjnym {0} w deskryptorze {2} mechanizmu analizy typ\u00F3w podstawowych {1} zadeklarowano przes\u0142oni\u0119cie. Przes\u0142anianie parametr\u00F3w jest dozwolone tylko w przypadku mechanizm\u00F3w analizy agregat\u00F3w."
		},
		{ "FFQJ1120E",
			"W deskryptorach {1} i {2} zdefiniowane s\u0105 dwa r\u00F3\u017Cne indeksy struktur opcji CAS o nazwie {0}."
		},
		{ "FFQJ1121E",
			"Typ {0} w deskryptorze {1} przekracza zakres typu uima.cas.String i musi zosta\u0107 dla niego okre\u015Blona lista dozwolonych warto\u015Bci.          "
		},
		{ "FFQJ1122E",
			"Nieprawid\u0142owe przes\u0142oni\u0119cie parametru konfiguracyjnego {0} w parametrze {1} w deskryptorze {4} mechanizmu analizy {2}. Nie istnieje mechanizm analizy delegowania {3}."
		},
		{ "FFQJ1123E",
			"Nieprawid\u0142owe przes\u0142oni\u0119cie parametru konfiguracyjnego {0} w parametrze {1} w deskryptorze {6} mechanizmu analizy {2}. W mechanizmie analizy delegowania {3} nie ma deklaracji parametru {4} w grupie {5}."
		},
		{ "FFQJ1124E",
			"W elemencie Sofa {0} w komponencie {1} agregatu {2} w deskryptorze {5} wyst\u0119puj\u0105 niezgodne odwzorowania na elementy Sofa agregat\u00F3w {3} i {4}."
		},
		{ "FFQJ1125E",
			"Nie mo\u017Cna odczyta\u0107 adresu URL {0} w deklaracji importu w deskryptorze {1}. "
		},
		{ "FFQJ1126E",
			"Brak nazwy klasy adnotatora w deskryptorze {0}. Nazwa ta jest wymagana przez mechanizm analizy typ\u00F3w podstawowych. "
		},
		{ "FFQJ1127E",
			"Podklasa mechanizmu analizy {0} nie obs\u0142uguje wsp\u00F3lnej klasy analizy {1}."
		},
		{ "FFQJ1128E",
			"Sekwencja o zmienionym znaczeniu {0} w wyra\u017Ceniu filtru jest niepoprawna. "
		},
		{ "FFQJ1129E",
			"Niepoprawna sk\u0142adnia przes\u0142oni\u0119cia parametru konfiguracyjnego {0} w parametrze {1} w deskryptorze {3} mechanizmu analizy {2}. Wymagana forma sk\u0142adni przes\u0142oni\u0119cia to \"<kluczDelegata>/<nazwaParametru>\". "
		},
		{ "FFQJ1130E",
			"W komponencie {0} nie ma elementu Sofa {1}, do kt\u00F3rego odwo\u0142uje si\u0119 odwzorowanie Sofa dla elementu Sofa {2} agregatu {3} w deskryptorze {4}."
		},
		{ "FFQJ1131E",
			"W grupie {1} w komponencie {2} nie zadeklarowano parametru konfiguracyjnego o nazwie {0}."
		},
		{ "FFQJ1132E",
			"Nie przypisano \u017Cadnej warto\u015Bci do obowi\u0105zkowego parametru konfiguracyjnego {0} w grupie {1}."
		},
		{ "FFQJ1133E",
			"Wyra\u017Cenie filtru jest niepoprawne, poniewa\u017C \u0142a\u0144cuch {0} nie jest zako\u0144czony."
		},
		{ "FFQJ1134E",
			"Element {0} jest nieoczekiwany w tym kontek\u015Bcie."
		},
		{ "FFQJ1135E",
			"Niepoprawne wyra\u017Cenie filtru. Oczekiwana jest cyfra lub znak ''.'', lecz znaleziono element {0}."
		},
		{ "FFQJ1136E",
			"Nie ma zasobu spe\u0142niaj\u0105cego wymagan\u0105 zale\u017Cno\u015B\u0107 zasobu z kluczem {0} w deskryptorze {1}."
		},
		{ "FFQJ1137E",
			"Nale\u017Cy okre\u015Bli\u0107 jeden z nast\u0119puj\u0105cych parametr\u00F3w: {0}."
		},
		{ "FFQJ1138E",
			"Niepoprawne priorytety typ\u00F3w w deskryptorze {0}."
		},
		{ "FFQJ1139E",
			"W deskryptorze {1} w tym mechanizmie analizy nie zadeklarowano zasobu o nazwie {0}. "
		},
		{ "FFQJ1140E",
			"Brak ustawienia konfiguracyjnego dla parametru {0}."
		},
		{ "FFQJ1141E",
			"Mo\u017Cna okre\u015Bli\u0107 tylko jeden z nast\u0119puj\u0105cych parametr\u00F3w: {0}."
		},
		{ "FFQJ1142E",
			"Warto\u015B\u0107 {0} jest niepoprawna dla argumentu {1} metody {2}."
		},
		{ "FFQJ1144E",
			"Niepoprawna warto\u015B\u0107 dla parametru {0} w komponencie {1}. Katalog {2} nie istnieje."
		},
		{ "FFQJ1145E",
			"Nie mo\u017Cna utworzy\u0107 implementacji struktury UIMA (klasa {0})."
		},
		{ "FFQJ1146E",
			"Deskryptor CasConsumer {1} okre\u015Bla klas\u0119 implementacji {0}, lecz ta klasa nie implementuje interfejsu programu CasConsumer."
		},
		{ "FFQJ1147E",
			"Niekt\u00F3rych obiekt\u00F3w nie mo\u017Cna przekszta\u0142ci\u0107 do postaci szeregowej."
		},
		{ "FFQJ1148E",
			"W deskryptorze {2} dla mechanizmu analizy agregat\u00F3w {0} znajduje si\u0119 deklaracja modifiesCas == false, lecz w jego komponencie {1} wyst\u0119puje niesp\u00F3jna deklaracja modifiesCas == true. "
		},
		{ "FFQJ1149E",
			"Wyj\u015Bciowy element Sofa {0} w komponencie {1} w deskryptorze {3} nie jest odwzorowany na \u017Caden wyj\u015Bciowy element Sofa w zawieraj\u0105cym go agregacie {2}."
		},
		{ "FFQJ1150E",
			"Nie mo\u017Cna utworzy\u0107 sekwencji mechanizm\u00F3w analizy potrzebnych do spe\u0142nienia wymaga\u0144 dotycz\u0105cych \u017C\u0105danych wynik\u00F3w.                       "
		},
		{ "FFQJ1151E",
			"Nie mo\u017Cna uzyska\u0107 dost\u0119pu do danych zasob\u00F3w pod adresem {0}."
		},
		{ "FFQJ1152E",
			"To jest zas\u00F3b wsp\u00F3\u0142u\u017Cytkowany i nie mo\u017Cna ponownie go skonfigurowa\u0107."
		},
		{ "FFQJ1153E",
			"W klasie {0} nie jest obs\u0142ugiwana metoda {1}."
		},
		{ "FFQJ1154E",
			"Ten element ASB nie zosta\u0142 dostarczony z \u017Cadnym mechanizmem analizy, z kt\u00F3rym mo\u017Cna si\u0119 komunikowa\u0107."
		},
		{ "FFQJ1155E",
			"W deskryptorze {2} dla mechanizmu analizy agregat\u00F3w {0} znajduje si\u0119 deklaracja multipleDeploymentAllowed == true, lecz w jego komponencie {1} wyst\u0119puje niesp\u00F3jna deklaracja multipleDeploymentAllowed == false. "
		},
		{ "FFQJ1156E",
			"Metoda initialize(ResourceSpecifier) zwi\u0105zana z zasobem {0} zosta\u0142a wywo\u0142ana wi\u0119cej ni\u017C raz.  Zas\u00F3b mo\u017Ce zosta\u0107 zainicjowany tylko jeden raz."
		},
		{ "FFQJ1157E",
			"W przypadku zasobu {0} nie s\u0105 akceptowane parametry."
		},
		{ "FFQJ1158E",
			"Warto\u015B\u0107 {0} jest niepoprawna w przypadku parametru {1}."
		},
		{ "FFQJ1159E",
			"Niepoprawne wyra\u017Cenie filtru. Oczekiwana jest cyfra, lecz znaleziono element {0}."
		},
		{ "FFQJ1160E",
			"Brak nazwy klasy implementacji w deskryptorze {0}."
		},
		{ "FFQJ1161E",
			"Przetworzenie adnotatora nie powiod\u0142o si\u0119.    "
		},
		{ "FFQJ1162E",
			"Nie przypisano \u017Cadnej warto\u015Bci do obowi\u0105zkowego parametru konfiguracyjnego {0}."
		},
		{ "FFQJ1163E",
			"Opcja {0} jest zadeklarowana po raz drugi w deskryptorze {3} z niezgodnymi typami zakres\u00F3w {1} i {2}. "
		},
		{ "FFQJ1164E",
			"Nie mo\u017Cna utworzy\u0107 procesora wsp\u00F3lnej struktury analizy (CAS) o nazwie {0} w deskryptorze {2}. U\u017Cycie klasy {1} jest niedozwolone. Nale\u017Cy okre\u015Bli\u0107 mechanizm analizy lub program CasConsumer."
		},
		{ "FFQJ1165E",
			"Nie mo\u017Cna za\u0142adowa\u0107 pliku w\u0142a\u015Bciwo\u015Bci {0}."
		},
		{ "FFQJ1166E",
			"Dla zasobu {0} wymagane s\u0105 parametry. Jednak\u017Ce nie okre\u015Blono \u017Cadnego."
		},
		{ "FFQJ1167E",
			"Parametr konfiguracyjny {0} w komponencie {1} to element o wielu warto\u015Bciach i nale\u017Cy przypisa\u0107 do niego tablic\u0119 warto\u015Bci."
		},
		{ "FFQJ1168E",
			"Nie powiod\u0142o si\u0119 obliczanie sekwencji mechanizm\u00F3w analizy potrzebnych do spe\u0142nienia wymaga\u0144 dotycz\u0105cych \u017C\u0105danych wynik\u00F3w."
		},
		{ "FFQJ1169E",
			"Element {0} jest nieznany."
		},
		{ "FFQJ1170E",
			"Typ {0} na li\u015Bcie priorytet\u00F3w typ\u00F3w w deskryptorze {1} jest niezdefiniowany."
		},
		{ "FFQJ1171E",
			"Deskryptor mechanizmu analizy {0} jest niepoprawny. Nie mo\u017Cna jawnie ustawi\u0107 systemu typ\u00F3w dla mechanizmu analizy agregat\u00F3w. "
		},
		{ "FFQJ1172E",
			"Nie mo\u017Cna zainicjowa\u0107 klasy adnotatora {0}. Dost\u0119p do niej jest uzyskiwany w deskryptorze {1}."
		},
		{ "FFQJ1173E",
			"Niepoprawne wyra\u017Cenie filtru. Oczekiwany jest operator, lecz znaleziono element {0}. "
		},
		{ "FFQJ1174E",
			"Klasa adnotatora {0} nie implementuje interfejsu adnotatora, kt\u00F3ry jest obs\u0142ugiwany w implementacji mechanizmu analizy {1}. Dost\u0119p do tej klasy jest uzyskiwany w deskryptorze {2}."
		},
		{ "FFQJ1175E",
			"Klasa {0}, do kt\u00F3rej odwo\u0142uje si\u0119 deskryptor {1}, nie implementuje klasy com.ibm.uima.resource.SharedResourceObject."
		},
		{ "FFQJ1176E",
			"Nie mo\u017Cna zainicjowa\u0107 procesora wsp\u00F3lnej struktury analizy (CAS) o nazwie {0}.  "
		},
		{ "FFQJ1177E",
			"Element <xi:include> nie zosta\u0142 rozstrzygni\u0119ty.  Nale\u017Cy zauwa\u017Cy\u0107, \u017Ce w strukturze UIMA element <xi:include> jest nieaktualny. Element ten nie jest obs\u0142ugiwany w edytorze deskryptor\u00F3w komponent\u00F3w w strukturze UIMA. Nie jest on tak\u017Ce obs\u0142ugiwany, je\u015Bli u\u017Cywane jest \u015Brodowisko Java 1.5 i u\u017Cytkownik nie pobierze pliku xalan.jar (z serwisu apache.org) oraz nie uwzgl\u0119dni go w \u015Bcie\u017Cce klasy. Dodatkowe informacje mo\u017Cna znale\u017A\u0107 w pliku readme.html dotycz\u0105cym struktury UIMA."
		},
		{ "FFQJ1178E",
			"Ten komponent wymaga u\u017Cycia struktury opcji typu {0}, kt\u00F3ra jest niedost\u0119pna we wsp\u00F3lnej strukturze analizy."
		},
		{ "FFQJ1179E",
			"Sk\u0142adnia filtru {0} nie jest obs\u0142ugiwana w tej implementacji."
		},
		{ "FFQJ1180E",
			"CasInitializer wymaga danych wej\u015Bciowych klasy {0}, lecz odebrany zosta\u0142 obiekt klasy {1}."
		},
		{ "FFQJ1181E",
			"Adres URL {0} w deskryptorze {1} jest zniekszta\u0142cony."
		},
		{ "FFQJ1182E",
			"Nie mo\u017Cna znale\u017A\u0107 zasobu {0}."
		},
		{ "FFQJ1183E",
			"Dla klasy adnotatora {0} wymagany jest typ {1}, kt\u00F3rego nie mo\u017Cna znale\u017A\u0107 we wsp\u00F3lnej strukturze analizy (CAS)."
		},
		{ "FFQJ1184E",
			"Nie znaleziono zasob\u00F3w dla parametr\u00F3w {0}."
		},
		{ "FFQJ1185E",
			"Ten sekwenser analizy nie obs\u0142uguje regu\u0142 ograniczaj\u0105cych przep\u0142yw klasy {0}. Wymagana jest klasa {1} lub {2}.           "
		},
		{ "FFQJ1186E",
			"Nieprawid\u0142owe przes\u0142oni\u0119cie parametru konfiguracyjnego {0} w parametrze {1} w deskryptorze {5} mechanizmu analizy {2}. W mechanizmie analizy delegowania {3} nie ma deklaracji parametru {4}. "
		},
		{ "FFQJ1187E",
			"Deskryptor CasInitializer {1} okre\u015Bla klas\u0119 implementacji {0}, lecz ta klasa nie implementuje interfejsu programu CasInitializer."
		},
		{ "FFQJ1188E",
			"Typ {0} jest zadeklarowany po raz drugi w deskryptorze {3} z niezgodnymi nadtypami {1} i {2}."
		},
		{ "FFQJ1189E",
			"Nie mo\u017Cna znale\u017A\u0107 klasy {0}, do kt\u00F3rej odwo\u0142uje si\u0119 deskryptor {1}."
		},
		{ "FFQJ1190E",
			"Niepoprawne wyra\u017Cenie filtru. Nie mo\u017Cna uruchomi\u0107 opcji {0}."
		},
		{ "FFQJ1191E",
			"Niepoprawne wyra\u017Cenie filtru. Nie mo\u017Cna stosowa\u0107 operatora {0} wzgl\u0119dem \u0142a\u0144cuch\u00F3w."
		},
		{ "FFQJ1192E",
			"Nie mo\u017Cna zainicjowa\u0107 elementu {0} przy u\u017Cyciu deskryptora {1}."
		},
		{ "FFQJ1194E",
			"Typ {0} w deskryptorze {1} nie definiuje nadtypu."
		},
		{ "FFQJ1195E",
			"Plik deskryptora {0} jest niepoprawny."
		},
		{ "FFQJ1196E",
			"Ten mechanizm analizy obs\u0142uguje zbyt wiele symultanicznych \u017C\u0105da\u0144.  Nast\u0105pi\u0142o przekroczenie limitu czasu o warto\u015Bci {0} ms."
		},
		{ "FFQJ1197E",
			"W komponencie {1} nie zadeklarowano parametru konfiguracyjnego o nazwie {0}."
		},
		{ "FFQJ1198E",
			"Zas\u00F3b {0} w deskryptorze {3} nie mo\u017Ce za\u0142adowa\u0107 danych z klasy {1} do klasy {2}, poniewa\u017C klasa {1} nie jest zasobem danych. "
		},
		{ "FFQJ1199E",
			"Nie mo\u017Cna znale\u017A\u0107 klasy adnotatora {0}. Dost\u0119p do niej jest uzyskiwany w deskryptorze {1}."
		},
		{ "FFQJ1200E",
			"Niepoprawna deklaracja importu w deskryptorze {0}. W deklaracji importu musi wyst\u0119powa\u0107 atrybut \"name\" lub atrybut \"location\", ale nie mog\u0105 wyst\u0119powa\u0107 oba te atrybuty. "
		},
		{ "FFQJ1201E",
			"Typ {0}, do kt\u00F3rego odwo\u0142uje si\u0119 zapis w opcji {1} zadeklarowany dla typu {2} jest niezdefiniowany w deskryptorze {3}."
		},
		{ "FFQJ1202E",
			"Dane konfiguracyjne {0} dla parametru konfiguracyjnego {1} w zasobie s\u0105 niepoprawne."
		},
		{ "FFQJ1203E",
			"W komponencie {0} wyst\u0119puje niezgodno\u015B\u0107 typ\u00F3w parametr\u00F3w.  Warto\u015B\u0107 klasy {1} nie mo\u017Ce zosta\u0107 przypisana do parametru konfiguracyjnego {2} typu {3}."
		},
		{ "FFQJ1204E",
			"Nie mo\u017Cna utworzy\u0107 instancji klasy adnotatora {0}. Dost\u0119p do niej jest uzyskiwany w deskryptorze {1}. Sprawd\u017A, czy u\u017Cywana klasa adnotatora nie jest klas\u0105 abstrakcyjn\u0105 i czy jest dla niej zdefiniowany konstruktor bezargumentowy."
		},
		{ "FFQJ1205E",
			"System nie mo\u017Ce nawi\u0105za\u0107 komunikacji z innym mechanizmem analizy.           "
		},
		{ "FFQJ1206E",
			"W \u015Bcie\u017Cce klasy nie znaleziono modelu Ecore dla wbudowanych typ\u00F3w struktury UIMA (uima.ecore)."
		},
		{ "FFQJ1207E",
			"Niekt\u00F3rych obiekt\u00F3w nie mo\u017Cna przekszta\u0142ci\u0107 z postaci szeregowej."
		},
		{ "FFQJ1208E",
			"Opcja {0}, do kt\u00F3rej odwo\u0142uje si\u0119 element budowania {1}, jest nieznana."
		},
		{ "FFQJ1209E",
			"Niepoprawne wyra\u017Cenie filtru. Oczekiwany jest \u0142a\u0144cuch lub liczba, lecz znaleziono element {0}."
		},
		{ "FFQJ1210E",
			"Atrybuty w elemencie budowania {0} s\u0105 niepoprawne. Kombinacja [{1}] jest niedozwolona."
		},
		{ "FFQJ1211E",
			"Oczekiwany jest element typu {0}, lecz znaleziono element typu {1}. "
		},
		{ "FFQJ1212E",
			"Klucz komponentu {0}, do kt\u00F3rego odwo\u0142anie wyst\u0119puje w odwzorowaniu Sofa dla elementu Sofa {1} agregatu {2}, nie jest zdefiniowany w deskryptorze {3}."
		},
		{ "FFQJ1213E",
			"Wyst\u0105pi\u0142a pr\u00F3ba zarejestrowania klasy {0} w analizatorze sk\u0142adni XML. Ta klasa nie implementuje interfejsu XMLizable."
		},
		{ "FFQJ1214E",
			"Nie mo\u017Cna znale\u017A\u0107 opcji klucza {0} zadeklarowanej dla indeksu {1}. Odwo\u0142anie do tej opcji wyst\u0119puje w deskryptorze {2}."
		},
		{ "FFQJ1215E",
			"Oczekiwany jest element {0}, lecz znaleziono {1}."
		},
		{ "FFQJ1216E",
			"Program czytaj\u0105cy kolekcji {0} wymaga inicjatora CAS. Nie podano \u017Cadnego inicjatora."
		},
		{ "FFQJ1217E",
			"Nie mo\u017Cna znale\u017A\u0107 wymaganego typu elementu {0} w typie elementu {1}."
		},
		{ "FFQJ1223W",
			"Prawdopodobnie przes\u0142oni\u0119cie parametru konfiguracyjnego {0} w parametrze {1} mechanizmu analizy {2} jest niepoprawne. Zadeklarowano przes\u0142oni\u0119cie wymaganego parametru parametrem opcjonalnym."
		},
		{ "FFQJ1228W",
			"Nie mo\u017Cna znale\u017A\u0107 schematu specyfikatora zasobu. Nie mo\u017Cna sprawdzi\u0107 poprawno\u015Bci specyfikatora zasobu."
		},
		{ "FFQJ1229W",
			"W systemie wyst\u0105pi\u0142a pr\u00F3ba zwr\u00F3cenia wsp\u00F3lnej struktury analizy do puli, z kt\u00F3rej nie zosta\u0142a ona pobrana."
		},
		{ "FFQJ1232W",
			"W systemie wyst\u0105pi\u0142a pr\u00F3ba zwr\u00F3cenia struktury TCAS do puli, z kt\u00F3rej nie zosta\u0142a ona pobrana."
		},
		{ "FFQJ1235W",
			"Zas\u00F3b zewn\u0119trzny o nazwie {0} zosta\u0142 zadeklarowany wielokrotnie przy u\u017Cyciu r\u00F3\u017Cnych definicji. Zostanie u\u017Cyta definicja tego zasobu zapisana w komponencie {1}.  Definicja w komponencie {2} zostanie zignorowana."
		},
		{ "FFQJ1237W",
		   	"W mechanizmie analizy tekstu agregat\u00F3w \"{0}\" wyst\u0119puje deklaracja parametru {1}, lecz nie ma deklaracji \u017Cadnego przes\u0142oni\u0119cia. Taka metoda u\u017Cycia tego mechanizmu jest nieaktualna."
		},
		{ "FFQJ1238W",
			"W systemie wyst\u0105pi\u0142a pr\u00F3ba zwr\u00F3cenia struktury JCas do puli, z kt\u00F3rej nie zosta\u0142a ona pobrana."
		},
		{ "FFQJ1241W",
			"Uzyskano dost\u0119p do niezarz\u0105dzanego zasobu {0}. Ta opcja jest nieaktualna i jej obs\u0142uga mo\u017Ce zosta\u0107 usuni\u0119ta w kolejnych wersjach produktu."
		},
		{ "FFQJ1244W",
			"W systemie wyst\u0105pi\u0142a pr\u00F3ba zwr\u00F3cenia zasobu do puli, z kt\u00F3rej nie zosta\u0142 on pobrany."
		},
		{ "FFQJ1245E",
			"Nie mo\u017Cna pobra\u0107 nazwy b\u0142\u0119du {0}."
		},
		{ "FFQJ1246E",
			"Wychwycony zosta\u0142 nast\u0119puj\u0105cy wyj\u0105tek wewn\u0119trzny: {0} ({1})"
		},
		{ "FFQJ1247I",
			"Ostrze\u017Cenie: Nie mo\u017Cna znale\u017A\u0107 klasy okre\u015Blonej w pliku konfiguracyjnym struktury. (Nazwa klasy: {0})"
		},
		{ "FFQJ1249W",
			"Nie mo\u017Cna przeanalizowa\u0107 pliku konfiguracyjnego fabryki. Kod przyczyny: {0} "
		},
		{ "FFQJ1255E",
			"B\u0142\u0105d analizy. Dla elementu \"{0}\" musi by\u0107 okre\u015Blona warto\u015B\u0107 pocz\u0105tku grupy mniejsza lub r\u00F3wna warto\u015Bci ko\u0144ca grupy: {1} > {2}"
		},
		{ "FFQJ1257E",
			"B\u0142\u0105d analizy. Dla elementu \"{0}\" okre\u015Blono warto\u015B\u0107 grup zgodno\u015Bci wi\u0119ksz\u0105 ni\u017C liczba grup zgodno\u015Bci w wyra\u017Ceniu regularnym: {1}"
		},
		{ "FFQJ1260E",
			"Nie mo\u017Cna znale\u017A\u0107 \u015Bcie\u017Cki do pliku zestawu regu\u0142."
		},
		{ "FFQJ1262E",
			"B\u0142\u0105d analizy. Nie mo\u017Cna znale\u017A\u0107 identyfikatora adnotacji dla opcji \"{0}\": {1}"
		},
		{ "FFQJ1263E",
			"Nieznany typ instrukcji w pliku zestawu regu\u0142: {0}"
		},
		{ "FFQJ1267I",
			"Warto\u015B\u0107 NgramMode nie jest ustawiona dla j\u0119zyka {0}: U\u017Cyj warto\u015Bci domy\u015Blnej (ngramMode={1})"
		},
		{ "FFQJ1268I",
			"Warto\u015B\u0107 NgramCount nie jest ustawiona dla j\u0119zyka {0}: U\u017Cyj warto\u015Bci domy\u015Blnej (ngramCount={1})"
		},
		{ "FFQJ1272E",
			"Niezgodny typ opcji i liczba argument\u00F3w. Aby mo\u017Cna by\u0142o okre\u015Bli\u0107 wi\u0119cej ni\u017C jedn\u0105 warto\u015B\u0107 do konkatenacji, dana opcja musi by\u0107 typu tablicowego." 
		},
		{ "FFQJ1273W",
			"Nie mo\u017Cna znale\u017A\u0107 warto\u015Bci atrybutu dla opcji {0}. "
		},
		{ "FFQJ1274E",
			"Elementem g\u0142\u00F3wnym musi by\u0107 odwzorowanie XML {0}." 
		},
		{ "FFQJ1275E",
			"Nie mo\u017Cna przeanalizowa\u0107 dokumentu wej\u015Bciowego. B\u0142\u0105d: {0}" 
		},
		{ "FFQJ1276E",
			"Nie mo\u017Cna przeanalizowa\u0107 pliku konfiguracyjnego {0}. Komunikat we/wy: {1}" 
		},
		{ "FFQJ1277E",
			"Dla elementu warto\u015Bci podstawowej nie okre\u015Blono warto\u015Bci." 
		},
		{ "FFQJ1278E",
			"Nie mo\u017Cna przeanalizowa\u0107 pliku konfiguracyjnego {0}. B\u0142\u0105d: {1}" 
		},
		{ "FFQJ1279W",
			"Typ tablicy {0} nie jest zdefiniowany w systemie typ\u00F3w." 
		},
		{ "FFQJ1280W",
			"Typ {0} nie jest zdefiniowany w systemie typ\u00F3w." 
		},
		{ "FFQJ1282E",
			"Plik konfiguracyjny {0} nie istnieje." 
		},
		{ "FFQJ1283E",
			"Nie mo\u017Cna przeanalizowa\u0107 pliku konfiguracyjnego analizatora sk\u0142adni {0}." 
		},
		{ "FFQJ1284W",
			"Okre\u015Blony argument jest niezgodny z typem {0}." 
		},
		{ "FFQJ1285W",
			"Wyst\u0105pi\u0142 b\u0142\u0105d w pliku konfiguracyjnym lub w opisie systemu typ\u00F3w. W typie {1} nie ma opcji o nazwie {0}." 
		},
		{ "FFQJ1286E",
			"W przypadku elementu {0} dozwolone s\u0105 tylko warto\u015Bci field2 i field4." 
		},
		{ "FFQJ1287W",
			"Wyst\u0105pi\u0142 b\u0142\u0105d w pliku konfiguracyjnym lub w opisie systemu typ\u00F3w. Nie mo\u017Cna zrealizowa\u0107 odwzorowania elementu na typ lub na przypisanie cechy i warto\u015Bci, poniewa\u017C typ {0} nie jest zdefiniowany w systemie typ\u00F3w." 
		},
		{ "FFQJ1288E",
			"Nie mo\u017Cna przeanalizowa\u0107 pliku konfiguracyjnego {0}. Komunikat we/wy: {1}" 
		},
		{ "FFQJ1290W",
			"Z zagnie\u017Cd\u017Conym elementem {0} nie jest zwi\u0105zana \u017Cadna tre\u015B\u0107." 
		},
		{ "FFQJ1291W",
			"Dla tej opcji nie mo\u017Cna ustawi\u0107 warto\u015Bci {0}." 
		},
		{ "FFQJ1292E",
			"Z elementem field4 musz\u0105 by\u0107 zwi\u0105zane atrybuty attr i value." 
		},
		{ "FFQJ1293I",
			"Nie mo\u017Cna przeanalizowa\u0107 pliku konfiguracyjnego {0}, poniewa\u017C okre\u015Blone odwzorowanie p\u00F3l jest niepoprawne." 
		},
		{ "FFQJ1294E",
			"Nie mo\u017Cna odczyta\u0107 pliku konfiguracyjnego {0}." 
		},
		{ "FFQJ1295E",
			"Nie mo\u017Cna zainicjowa\u0107 analizatora sk\u0142adni XML. B\u0142\u0105d: {0}." 
		},
		{ "FFQJ1296E",
			"Wyst\u0105pi\u0142 b\u0142\u0105d w pliku konfiguracyjnym lub w opisie systemu typ\u00F3w. W typie {1} nie ma opcji o nazwie {0}." 
		},
		{ "FFQJ1297W",
			"Nie mo\u017Cna wykona\u0107 adnotacji dla danych, kt\u00F3re nie znajduj\u0105 si\u0119 w tre\u015Bci dokumentu CAS." 
		},
		{ "FFQJ1298E",
			"Konkatenowa\u0107 mo\u017Cna tylko \u0142a\u0144cuchy." 
		},
		{ "FFQJ1299E",
			"Wyst\u0105pi\u0142 b\u0142\u0105d w pliku konfiguracyjnym lub w opisie systemu typ\u00F3w. Nie mo\u017Cna zrealizowa\u0107 odwzorowania elementu na typ lub na przypisanie cechy i warto\u015Bci, poniewa\u017C typ {0} nie jest zdefiniowany w systemie typ\u00F3w." 
		},
		{ "FFQJ1300W",
			"Nie mo\u017Cna przeanalizowa\u0107 dokumentu." 
		},
		{ "FFQJ1301E",
			"Z elementem pola musi by\u0107 zwi\u0105zana nazwa i atrybut elementu {0}." 
		},
		{ "FFQJ1302E",
			"B\u0142\u0105d analizatora sk\u0142adni SAX: {0}" 
		},
		{ "FFQJ1303E",
			"B\u0142\u0105d krytyczny analizatora sk\u0142adni SAX: {0}" 
		},
		{ "FFQJ1305E",
			"Nast\u0105pi\u0142o przekroczenie limitu czasu przez analizatora sk\u0142adni. Proces analizy zosta\u0142 zatrzymany. Analizator sk\u0142adni XML bezskutecznie oczekiwa\u0142 na nast\u0119pn\u0105 porcj\u0119 wynik\u00F3w analizy. Analizator sk\u0142adni XML prawdopodobnie wykry\u0142 b\u0142\u0105d w przetwarzanym dokumencie." 
		},
		{ "FFQJ1306E",
			"Z elementem g\u0142\u00F3wnym musz\u0105 by\u0107 zwi\u0105zane dwa atrybuty {0}." 
		},
		{ "FFQJ1308I",
			"Nie okre\u015Blono \u017Cadnego pliku konfiguracyjnego." 
		},
		{ "FFQJ1311E",
			"Brak typ\u00F3w dla stylu odwzorowa\u0144 {0}." 
		},
		{ "FFQJ1312E",
			"Nast\u0105pi\u0142o przekroczenie limitu czasu przez analizatora sk\u0142adni. Proces analizy zosta\u0142 zatrzymany. Analizator sk\u0142adni XML bezskutecznie oczekiwa\u0142 na nast\u0119pn\u0105 porcj\u0119 wynik\u00F3w analizy. Analizator sk\u0142adni XML prawdopodobnie wykry\u0142 b\u0142\u0105d w przetwarzanym dokumencie." 
		},
		{ "FFQJ1313W",
			"Ostrze\u017Cenie analizatora sk\u0142adni SAX: {0}" 
		},
		{ "FFQJ1314E",
			"Dokument {0} nie zosta\u0142 zatwierdzony. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1315E",
			"Nie istnieje kolumna {0} w tabeli {1}, do kt\u00F3rej odwo\u0142anie wyst\u0119puje w odwzorowaniu dla typu {2}." 
		},
		{ "FFQJ1316E",
			"Nie mo\u017Cna zainicjowa\u0107 typu {0}. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1317E",
			"Wyst\u0105pi\u0142 b\u0142\u0105d podczas tworzenia przygotowanej instrukcji dla tabeli {0}." 
		},
		{ "FFQJ1318E",
			"Okre\u015Blony plik odwzorowa\u0144 jest niepoprawny. Nie mo\u017Cna zdeszyfrowa\u0107 ani przeanalizowa\u0107 tego pliku." 
		},
		{ "FFQJ1319I",
			"Po\u0142\u0105czenie z baz\u0105 danych zosta\u0142o pomy\u015Blnie zamkni\u0119te." 
		},
		{ "FFQJ1320E",
			"Nie mo\u017Cna utworzy\u0107 instancji sterownika JDBC {0}." 
		},
		{ "FFQJ1321E",
			"Procedura obs\u0142ugi porcji dokumentu nie zosta\u0142a zainicjowana. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1322E",
			"Nie mo\u017Cna odczyta\u0107 metadanych z kolumny bazy danych. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1323I",
			"Skrypt \u0142adowania zosta\u0142 zapisany w {0}." 
		},
		{ "FFQJ1324I",
			"Wielko\u015B\u0107 plik\u00F3w \u0142adowania jest ustawiona na warto\u015B\u0107 {0}." 
		},
		{ "FFQJ1325E",
			"Realizacja procedury czyszcz\u0105cej dla obiektu ResourceManager nie powiod\u0142a si\u0119." 
		},
		{ "FFQJ1326E",
			"Kolumna {0} w tabeli {1} zosta\u0142a u\u017Cyta wi\u0119cej ni\u017C raz." 
		},
		{ "FFQJ1327E",
			"Dokument {0} nie zosta\u0142 zatwierdzony w bazie danych. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1328I",
			"Dokument {0} zosta\u0142 pomini\u0119ty, poniewa\u017C zosta\u0142 on odfiltrowany przy u\u017Cyciu warunku pomini\u0119cia." 
		},
		{ "FFQJ1329E",
			"Nie mo\u017Cna nawi\u0105za\u0107 po\u0142\u0105czenia JDBC z adresem URL {0}." 
		},
		{ "FFQJ1330E",
			"Nie mo\u017Cna znale\u017A\u0107 klasy sterownika JDBC {0}." 
		},
		{ "FFQJ1331E",
			"Wyst\u0105pi\u0142 wyj\u0105tek podczas pr\u00F3by obs\u0142u\u017Cenia porcji dokumentu. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1332E",
			"Procedura obs\u0142ugi porcji dokumentu nie zosta\u0142a zainicjowana. Kod przyczyny: {0}" 
		},
		{ "FFQJ1333W",
			"Wyst\u0105pi\u0142 b\u0142\u0105d podczas wycofywania zmian w dokumencie {0}. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1334I",
			"Dokument {0} nie zosta\u0142 zapisany w plikach \u0142adowania." 
		},
		{ "FFQJ1335E",
			"U\u017Cyty w warunku filtrowania typ {0} wyst\u0119puje wi\u0119cej ni\u017C raz." 
		},
		{ "FFQJ1336E",
			"Nie mo\u017Cna wstawi\u0107 krotki. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1337E",
			"Nie mo\u017Cna zapisa\u0107 pliku skryptu \u0142adowania w {0}." 
		},
		{ "FFQJ1338I",
			"Znaleziono odwzorowanie dla typu {0}." 
		},
		{ "FFQJ1339E",
			"Parametr dla pliku odwzorowa\u0144 nie jest ustawiony poprawnie." 
		},
		{ "FFQJ1340I",
			"Plik odwzorowa\u0144 {0} zosta\u0142 pomy\u015Blnie przetworzony." 
		},
		{ "FFQJ1341E",
			"Nie mo\u017Cna przetworzy\u0107 wsp\u00F3lnej struktury analizy. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1342E",
			"Plik odwzorowa\u0144 {0} nie jest poprawnym plikiem lub nie mo\u017Cna uzyska\u0107 do niego dost\u0119pu." 
		},
		{ "FFQJ1343E",
			"System nie mo\u017Ce wykona\u0107 prze\u0142\u0105czenia na nast\u0119pny plik \u0142adowania." 
		},
		{ "FFQJ1344I",
			"Odwzorowanie dla typu {0} zosta\u0142o odziedziczone z typu {1}." 
		},
		{ "FFQJ1345E",
			"Nie mo\u017Cna przeanalizowa\u0107 identyfikatora dokumentu. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1346W",
			"Nie mo\u017Cna wykona\u0107 warto\u015Bciowania wyra\u017Cenia filtru. Szczeg\u00F3\u0142owe informacje mo\u017Cna znale\u017A\u0107 w opisie poprzedniego wyj\u0105tku." 
		},
		{ "FFQJ1347W",
			"Nie mo\u017Cna ustawi\u0107 poziomu odseparowania transakcji bazy danych na warto\u015B\u0107 \"odczyt niezatwierdzony\". Zostanie u\u017Cyty domy\u015Blny poziom odseparowania." 
		},
		{ "FFQJ1348W",
			"Istnieje wi\u0119cej ni\u017C jedna struktura opcji typu {0}. Do wykonania warto\u015Bciowania identyfikatora dokumentu zostanie u\u017Cyta pierwsza struktura." 
		},
		{ "FFQJ1349W",
			"System nie mo\u017Ce zapisa\u0107 danych w pliku kontrolera Oracle." 
		},
		{ "FFQJ1350I",
			"Dokument {0} nie zosta\u0142 zapisany w bazie danych." 
		},
		{ "FFQJ1351I",
			"Po\u0142\u0105czenie z baz\u0105 danych {0} zosta\u0142o nawi\u0105zane pomy\u015Blnie." 
		},
		{ "FFQJ1352E",
			"Nie mo\u017Cna zapisa\u0107 danych w pliku \u0142adowania {0}." 
		},
		{ "FFQJ1353E",
			"\u015Acie\u017Cka do opcji {0} dla typu {1} jest niepoprawna." 
		},
		{ "FFQJ1354E",
			"Nast\u0119pny wyj\u0105tek w \u015Bladzie SQL to:" 
		},
		{ "FFQJ1355E",
			"W pliku deskryptora konsumenta nie zdefiniowano pliku odwzorowa\u0144." 
		},
		{ "FFQJ1356E",
			"Nie mo\u017Cna przeanalizowa\u0107 pliku odwzorowa\u0144 {0}." 
		},
		{ "FFQJ1357I",
			"Nie znaleziono \u017Cadnego odwzorowania dla typu {0}." 
		},
		{ "FFQJ1358E",
			"Istniej\u0105 odwzorowania zdefiniowane dla nast\u0119puj\u0105cych typ\u00F3w: {0}, lecz nie mo\u017Cna znale\u017A\u0107 tych typ\u00F3w w systemie typ\u00F3w." 
		},
		{ "FFQJ1359E",
			"Wprowad\u017A dwuznakowy kod j\u0119zyka bez dodatkowych informacji o dialekcie, na przyk\u0142ad pl dla j\u0119zyka polskiego. Wprowadzony kod: {0}." 
		},
		{ "FFQJ1361W",
			"Nie znaleziono wpis\u00F3w w katalogu dla leksemu {0}. Przetwarzanie b\u0119dzie kontynuowane." 
		},
		{ "FFQJ1362W",
			"Z powodu wyst\u0105pienia b\u0142\u0119du nie znaleziono sugestii dotycz\u0105cych poprawek pisowni dla leksemu {0}. Przetwarzanie b\u0119dzie kontynuowane." 
		},
		{ "FFQJ1363W",
			"Nie mo\u017Cna znale\u017A\u0107 wariant\u00F3w opartych na regu\u0142ach dla leksemu {0}. Przetwarzanie b\u0119dzie kontynuowane." 
		},
		{ "FFQJ1365W",
			"Z powodu b\u0142\u0119du nie mo\u017Cna utworzy\u0107 synonimu o numerze {0} z {1} dla leksemu {2}. Przetwarzanie b\u0119dzie kontynuowane." 
		},
		{ "FFQJ1368E",
			"Nie mo\u017Cna otworzy\u0107 s\u0142ownika identyfikator\u00F3w j\u0119zyk\u00F3w. Nazwa pliku s\u0142ownika to " 
		},
		{ "FFQJ1369E",
			"Nie mo\u017Cna znale\u017A\u0107 s\u0142ownika identyfikator\u00F3w j\u0119zyk\u00F3w {0} w \u015Bcie\u017Cce do danych {1}." 
		},
		{ "FFQJ1371E",
			"Podczas przetwarzania w celu zidentyfikowania j\u0119zyka wyst\u0105pi\u0142 b\u0142\u0105d i przetwarzanie zosta\u0142o zatrzymane." 
		},
		{ "FFQJ1375W",
			"Z powodu b\u0142\u0119du nie mo\u017Cna znale\u017A\u0107 wariant\u00F3w dla leksemu {0}. Przetwarzanie b\u0119dzie kontynuowane." 
		},
		{ "FFQJ1376E",
			"W \u015Bcie\u017Cce do danych {2} nie zainstalowano wymaganych s\u0142ownik\u00F3w (na przyk\u0142ad {0}.dic) dla j\u0119zyka {1}. \u015Acie\u017Cka do danych nie zosta\u0142a poprawnie ustawiona lub nie zainstalowano \u017Cadnych s\u0142ownik\u00F3w dla danego j\u0119zyka." 
		},
		{ "FFQJ1377E",
			"Kod j\u0119zyka {0} jest niepoprawny lub nie ma zastosowania." 
		},
		{ "FFQJ1392E",
			"Adres struktury opcji {0} jest niepoprawny." 
		},
		{ "FFQJ1395W",
			"Z powodu b\u0142\u0119du nie mo\u017Cna pobra\u0107 synonim\u00F3w dla leksemu {0}. Przetwarzanie b\u0119dzie kontynuowane." 
		},
		{ "FFQJ1401W",
			"Z powodu b\u0142\u0119du nie mo\u017Cna pobra\u0107 synonimu o numerze {0} z {1} dla leksemu {2}. Przetwarzanie b\u0119dzie kontynuowane." 
		},
		{ "FFQJ1402E",
			"Podczas lingwistycznego przetwarzania dokumentu wyst\u0105pi\u0142 b\u0142\u0105d i przetwarzanie zosta\u0142o zatrzymane." 
		},
		{ "FFQJ1403E",
			"Podczas lingwistycznego przetwarzania dokumentu wyst\u0105pi\u0142 b\u0142\u0105d i nie mo\u017Cna zainicjowa\u0107 tego przetwarzania." 
		},
		{ "FFQJ1404E",
			"Kontener procesora CAS ma warto\u015B\u0107 NULL. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1406I",
			"Element CPM VNS odebra\u0142 \u017C\u0105danie zatrzymania. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1408W",
			"Niepoprawny deskryptor CPE. Sprawd\u017A list\u0119 brakuj\u0105cych procesor\u00F3w CAS. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1413W",
			"Niepoprawny deskryptor CPE. Sprawd\u017A brakuj\u0105cy element {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1414I",
			"Z kolejki port\u00F3w us\u0142ug zosta\u0142 pobrany nast\u0119pny port {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1417W",
			"Komponent {1} jest niezgodny. Oczekiwany jest element {2}, lecz uzyskany zosta\u0142 element {3}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1421W",
			"Nie mo\u017Cna utworzy\u0107 komponentu {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1432I",
			"Jednostka przetwarzaj\u0105ca CPM to {1}, a stan przetwarzania to {2}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1436W",
			"{1} to nie jest katalog.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1437E",
			"Nie mo\u017Cna uruchomi\u0107 funkcji CPM. (Nazwa w\u0105tku: {0}). Przyczyna: {1}" 
		},
		{ "FFQJ1438W",
			"Niepoprawny deskryptor CPE. Sprawd\u017A brakuj\u0105cy atrybut {2} w elemencie {3} konfiguracji procesora CAS {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1439E",
			"Nie zdefiniowano atrybutu ''action'' elementu <errorRateThreshold> w komponencie {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1440W",
			"Nie zdefiniowano celu dla punktu kontrolnego. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1443E",
			"Z us\u0142ugi zosta\u0142 zwr\u00F3cony nast\u0119puj\u0105cy b\u0142\u0105d: {1} (nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1454W",
			"Na li\u015Bcie procesor\u00F3w CAS, dla kt\u00F3rych zaplanowano restart, nie mo\u017Cna znale\u017A\u0107 instancji procesora CAS. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1462I",
			"W\u0105tek CPM VNS zosta\u0142 uruchomiony. (Nazwa w\u0105tku: {0}). Port VNS: {1} " 
		},
		{ "FFQJ1469E",
			"Procesor CAS {1} jest wy\u0142\u0105czony. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1474E",
			"Nie mo\u017Cna okre\u015Bli\u0107 trybu wdra\u017Cania procesora CAS [integrated|local|remote] w komponencie {1}. Sprawd\u017A warto\u015B\u0107 deskryptora CPE. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1475W",
			"Us\u0142uga nie zako\u0144czy\u0142a obs\u0142ugi wywo\u0142ania w okre\u015Blonym czasie. (Nazwa w\u0105tku: {0}). Host: {1}, port: {2}, warto\u015B\u0107 przekroczonego limitu czasu: {3} " 
		},
		{ "FFQJ1476I",
			"Stan w\u0105tku konsumenta CAS to {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1479W",
			"Niepoprawne odwo\u0142anie do komponentu {2} dla komponentu {1}.  (Nazwa w\u0105tku: {0})  " 
		},
		{ "FFQJ1484W",
			"Us\u0142uga {1} jest niezdefiniowana.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1487W",
			"System nie mo\u017Ce nawi\u0105za\u0107 po\u0142\u0105czenia z us\u0142ug\u0105 Vinci {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1488W",
			"Instancja CPM jest niepoprawna (NULL). (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1491W",
			"Trwa przetwarzanie asynchronicznego \u017C\u0105dania zatrzymania metody CPM. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1495E",
			"Deskryptor CPE dla procesora CAS {1} jest niepoprawny, poniewa\u017C nie mo\u017Cna znale\u017A\u0107 elementu {2}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1498W",
			"Niestandardowe implementacje opisu CPE s\u0105 niedozwolone. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1501I",
			"Nast\u0105pi\u0142o zatrzymanie CPE, poniewa\u017C procesor CAS {1} wygenerowa\u0142 zbyt wiele b\u0142\u0119d\u00F3w. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1505W",
			"Warto\u015B\u0107 parametru okre\u015Blaj\u0105cego maksymaln\u0105 liczb\u0119 restart\u00F3w (Max Restart Count) {2} przekracza dozwolone ograniczenie. (Nazwa w\u0105tku: {0}). Nazwa us\u0142ugi: {1}. " 
		},
		{ "FFQJ1508W",
			"Wyst\u0105pi\u0142 b\u0142\u0105d us\u0142ugi podczas przetwarzania dokumentu. (Nazwa w\u0105tku: {0}). Host us\u0142ugi: {1}, port us\u0142ugi: {2}" 
		},
		{ "FFQJ1510E",
			"W kontenerze {1} trwa przetwarzanie komunikatu o b\u0142\u0119dzie {3} wygenerowanego przez procesor CAS {2}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1516W",
			"Nie mo\u017Cna uzyska\u0107 poprawnego numeru portu w okre\u015Blonym czasie {1}.  (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1517E",
			"Procesor CAS jest wy\u0142\u0105czony, poniewa\u017C nast\u0105pi\u0142o przekroczenie skonfigurowanego progu b\u0142\u0119d\u00F3w {2}. (Nazwa w\u0105tku: {0}). Nazwa komponentu: {1} " 
		},
		{ "FFQJ1518W",
			"Trwa usuwanie struktury CAS z powodu ustawie\u0144 konfiguracyjnych dotycz\u0105cych obs\u0142ugi b\u0142\u0119d\u00F3w CPM. (Nazwa w\u0105tku: {0}). Nazwa kontenera: {1}, procesor CAS: {2}" 
		},
		{ "FFQJ1525W",
			"Nie mo\u017Cna zatrzyma\u0107 procesu o identyfikatorze PID {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1527E",
			"Podczas wykonywania jednow\u0105tkowej metody CPM zwr\u00F3cony zosta\u0142 nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {1} (nazwa w\u0105tku: {0}).  " 
		},
		{ "FFQJ1531W",
			"Niepoprawne odwo\u0142anie do obiektu {1}.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1536E",
			"Nie mo\u017Cna uzyska\u0107 portu dla us\u0142ugi VNS. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1537W",
			"Uzyskany port us\u0142ugi {1} jest niepoprawny. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1538W",
			"Pula procesora CAS jest pusta. (Nazwa w\u0105tku: {0}). \u0141\u0105czna wielko\u015B\u0107: {1}, wolne miejsce w puli: {2}" 
		},
		{ "FFQJ1540E",
			"Metoda isEndOfBatch() w kontenerze {1} zwr\u00F3ci\u0142a nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {2} (nazwa w\u0105tku: {0})." 
		},
		{ "FFQJ1545I",
			"Nast\u0105pi\u0142o zatrzymanie us\u0142ugi VNS. (Nazwa w\u0105tku: {0})  " 
		},
		{ "FFQJ1546I",
			"Aplikacja zatrzyma\u0142a metod\u0119 CPM. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1547E",
			"Wykonywanie metody CPM zostanie zako\u0144czone. Bie\u017C\u0105cy komponent to {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1557W",
			"Indeks jest niepoprawny, poniewa\u017C nast\u0105pi\u0142o w nim przekroczenie liczby dost\u0119pnych procesor\u00F3w CAS.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1558W",
			"System nie mo\u017Ce nawi\u0105za\u0107 po\u0142\u0105czenia z us\u0142ug\u0105 Vinci. (Nazwa w\u0105tku: {0}). Host: {1}, port: {2}. Sprawd\u017A warto\u015B\u0107 parametru DCONNECT_RETRY_COUNT. Podana liczba jest niepoprawna." 
		},
		{ "FFQJ1560W",
			"Niepoprawny deskryptor CPE. Sprawd\u017A brakuj\u0105cy element {2} w konfiguracji procesora CAS {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1562E",
			"Nie mo\u017Cna pobra\u0107 konfiguracji z kontenera procesora CAS. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1564E",
			"Nie mo\u017Cna zwolni\u0107 wsp\u00F3lnych struktur analizy w kontenerze {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1565E",
			"Niepoprawny specyfikator URI {3} w deskryptorze us\u0142ugi {2} procesora CAS {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1572E",
			"Program czytaj\u0105cy kolekcji CPM zwr\u00F3ci\u0142 nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {1} (nazwa w\u0105tku: {0})." 
		},
		{ "FFQJ1579E",
			"Okre\u015Blony artefakt jest pusty. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1580E",
			"System nie mo\u017Ce nawi\u0105za\u0107 po\u0142\u0105czenia z portem us\u0142ugi {1}. (Nazwa w\u0105tku: {0}). Host us\u0142ugi: {2}, nazwa procesora CAS: {3}" 
		},
		{ "FFQJ1582E",
			"Podczas dodawania elementu ko\u0144ca pliku do kolejki wyj\u015Bciowej zwr\u00F3cony zosta\u0142 nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {1} (nazwa w\u0105tku: {0})." 
		},
		{ "FFQJ1592W",
			"Niepoprawny deskryptor CPE. Niepoprawny typ wdro\u017Cenia dla procesora CAS {1}. Oczekiwane jest ustawienie [local|remote|integrated], lecz odebrana zosta\u0142a warto\u015B\u0107 {2}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1593W",
			"Nie mo\u017Cna uzyska\u0107 poprawnego portu us\u0142ugi.  (Nazwa w\u0105tku: {0})  " 
		},
		{ "FFQJ1595I",
			"Port us\u0142ugi {1} jest dost\u0119pny na ho\u015Bcie lokalnym. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1596W",
			"Us\u0142uga {1} odrzuci\u0142a niepoprawne \u017C\u0105danie. Kod przyczyny: {2} (nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1607E",
			"Us\u0142uga CPM zwr\u00F3ci\u0142a nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {1} (nazwa w\u0105tku: {0})." 
		},
		{ "FFQJ1612I",
			"Port us\u0142ugi nie jest jeszcze dost\u0119pny. Liczba pozosta\u0142ych pr\u00F3b uzyskania portu to {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1616I",
			"Nast\u0105pi\u0142o zatrzymanie potoku CPE, poniewa\u017C procesor CAS {1} wygenerowa\u0142 zbyt wiele b\u0142\u0119d\u00F3w. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1622E",
			"W fabryce CPE nie mo\u017Cna znale\u017A\u0107 konfiguracji procesora CAS. (Nazwa w\u0105tku: {0}). Klucz wyszukiwania: {1}" 
		},
		{ "FFQJ1628W",
			"Niepoprawny deskryptor CPE. Dla komponentu {1} wymagany jest parametr wdro\u017Cenia {2}.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1638E",
			"Konsument CAS zwr\u00F3ci\u0142 nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {1} (nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1642W",
			"System nie mo\u017Ce nawi\u0105za\u0107 po\u0142\u0105czenia z hostem us\u0142ugi {1} za po\u015Brednictwem portu us\u0142ugi {2}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1644I",
			"Niepoprawna warto\u015B\u0107 parametru DCONN_RETRY_COUNT. Sprawd\u017A wiersz komend. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1645I",
			"W\u0105tek punktu kontrolnego CPM zosta\u0142 zatrzymany. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1649I",
			"Trwa zatrzymywanie mechanizmu CPM. Element ko\u0144ca pliku jest dodawany do kolejki roboczej. (Nazwa w\u0105tku: {0}). Wymuszone zatrzymanie: {1}" 
		},
		{ "FFQJ1656W",
			"Nie mo\u017Cna znale\u017A\u0107 konfiguracji procesora CAS {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1659W",
			"Nie mo\u017Cna przekszta\u0142ci\u0107 struktury CAS. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1661W",
			"Niepoprawny deskryptor us\u0142ugi klienta. Sprawd\u017A brakuj\u0105c\u0105 definicj\u0119 elementu <protocol> w komponencie {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1665W",
			"Procesor CAS {1} jest skonfigurowany do zatrzymania metody CPM, gdy wyst\u0105pi zbyt wiele b\u0142\u0119d\u00F3w.  (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1670W",
			"Us\u0142uga {1} jest nieaktywna. (Nazwa w\u0105tku: {0}). Host us\u0142ugi: {2}, port us\u0142ugi: {3}." 
		},
		{ "FFQJ1674W",
			"Nie zosta\u0142o jeszcze nawi\u0105zane po\u0142\u0105czenie. Trwa pr\u00F3ba ponownego nawi\u0105zania po\u0142\u0105czenia. Najpierw nast\u0105pi przej\u015Bcie w stan u\u015Bpienia na czas 100 ms. (Nazwa w\u0105tku: {0}). Host us\u0142ugi: {1}, port us\u0142ugi: {2}" 
		},
		{ "FFQJ1681E",
			"Nie mo\u017Cna wdro\u017Cy\u0107 procesora CAS {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1685W",
			"Nie podano warto\u015Bci parametru VNS_HOST lub VNS_PORT. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1687W",
			"Procesor CAS {1} jest skonfigurowany do wy\u0142\u0105czenia si\u0119, gdy wyst\u0105pi zbyt wiele b\u0142\u0119d\u00F3w.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1694W",
			"Metoda CPM nie jest uruchomiona. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1695W",
			"Niepoprawny deskryptor CPE. Warto\u015B\u0107 ErrorRateThreshold (liczba b\u0142\u0119d\u00F3w) nie jest poprawnie zdefiniowana w deskryptorze CPE. (Nazwa w\u0105tku: {0}). Sprawd\u017A konfiguracj\u0119 procesora CAS {1}. W warto\u015Bci wsp\u00F3\u0142czynnika wyst\u0119puje znak, kt\u00F3ry nie jest cyfr\u0105. Ten wsp\u00F3\u0142czynnik powinien by\u0107 zdefiniowany jako [liczba b\u0142\u0119d\u00F3w]/[wielko\u015B\u0107 pr\u00F3bki], gdzie [liczba b\u0142\u0119d\u00F3w] < [wielko\u015B\u0107 pr\u00F3bki]." 
		},
		{ "FFQJ1697E",
			"Brak procesor\u00F3w CAS w puli procesor\u00F3w CAS. (Nazwa w\u0105tku: {0}). Host us\u0142ugi: {1}, port us\u0142ugi: {2}, liczba aktualnie dost\u0119pnych instancji procesor\u00F3w CAS w puli: {3}" 
		},
		{ "FFQJ1698E",
			"Nie mo\u017Cna uruchomi\u0107 us\u0142ugi VNS. (Nazwa w\u0105tku: {0}). Przyczyna b\u0142\u0119du: {1} " 
		},
		{ "FFQJ1700E",
			"Niepoprawny typ artefaktu. Nazwa klasy artefaktu to {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1701E",
			"Konfiguracja procesora CAS {1} nie jest poprawnie zdefiniowana w deskryptorze CPE. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1702W",
			"System nie mo\u017Ce nawi\u0105za\u0107 po\u0142\u0105czenia z us\u0142ug\u0105 Vinci. (Nazwa w\u0105tku: {0}). Host: {1}, port: {2}. " 
		},
		{ "FFQJ1703W",
			"Nie mo\u017Cna przetworzy\u0107 \u017C\u0105dania zatrzymania potoku przetwarzania. Bie\u017C\u0105cy kontener to {1}. (Nazwa w\u0105tku: {0}). Przyczyna: {2}" 
		},
		{ "FFQJ1704W",
			"Aplikacja zatrzyma\u0142a metod\u0119 CPM. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1705W",
			"Niepoprawny deskryptor CPE. Nie mo\u017Cna znale\u017A\u0107 konfiguracji procesora CAS. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1707I",
			"Procesor CAS {1} jest wy\u0142\u0105czony, poniewa\u017C nie dzia\u0142a okre\u015Blona us\u0142uga. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1714W",
			"Trwa pr\u00F3ba ponownego nawi\u0105zania po\u0142\u0105czenia z serwerem proxy us\u0142ugi {2} elementu {3}. (Nazwa w\u0105tku: {0}). Nazwa procesora CAS: {1}" 
		},
		{ "FFQJ1718W",
			"Nie mo\u017Cna utworzy\u0107 instancji komponentu {1}.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1725W",
			"Brak dost\u0119pnego serwera proxy. Przed wywo\u0142aniem metody process() nale\u017Cy utworzy\u0107 instancj\u0119 serwera proxy.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1726I",
			"Dzia\u0142anie CPM VNS zosta\u0142o rozpocz\u0119te na porcie {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1729W",
			"Niepoprawny deskryptor CPE. Sprawd\u017A typ {3} elementu ustawie\u0144 parametr\u00F3w konfiguracyjnych {2} komponentu {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1733W",
			"Nie mo\u017Cna zatrzyma\u0107 procesor\u00F3w CAS w kontenerze {1}. (Nazwa w\u0105tku: {0}). Przyczyna: {2}" 
		},
		{ "FFQJ1734I",
			"Nie dzia\u0142a us\u0142uga udost\u0119pniana na ho\u015Bcie {1} i porcie {2}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1745E",
			"Okre\u015Blony typ wdro\u017Cenia {2} dla procesora CAS {1} nie jest obs\u0142ugiwany. Nale\u017Cy zdefiniowa\u0107 tryb wdro\u017Cenia jako lokalny (local), zintegrowany (integrated) lub zdalny (remote). (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1749I",
			"W metodzie CPM zostanie wykonany test dost\u0119pno\u015Bci jej portu VNS {1}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1750E",
			"Nie mo\u017Cna uzyska\u0107 dost\u0119pu do puli proxy us\u0142ugi {1}. Warto\u015B\u0107 puli proxy us\u0142ugi to NULL. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1751W",
			"Procesor CAS {1} jest skonfigurowany do zatrzymania potoku, gdy wyst\u0105pi zbyt wiele b\u0142\u0119d\u00F3w.  (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1756E",
			"W grupie w\u0105tk\u00F3w CPM zosta\u0142 wychwycony nast\u0119puj\u0105cy nieobs\u0142u\u017Cony b\u0142\u0105d: {1} (nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1758E",
			"Wyst\u0105pi\u0142 b\u0142\u0105d podczas oczekiwania na procesor CAS {1}. (Nazwa w\u0105tku: {0}). Przyczyna: {2}" 
		},
		{ "FFQJ1762E",
			"Metoda aCasObjectList[casIndex] zwraca warto\u015B\u0107 NULL dla kontenera {1} w indeksie CAS {2}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1771I",
			"Stan w\u0105tku programu czytaj\u0105cego kolekcji to: {1} (nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1773W",
			"Niepoprawny deskryptor CPE. Niepoprawny \u0142a\u0144cuch dzia\u0142ania na warto\u015Bci w elemencie {2} procesora CAS {1}. Oczekiwane warto\u015Bci to [continue|terminate|disable], lecz uzyskana zosta\u0142a warto\u015B\u0107 {3}. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1775E",
			"Przekazane zosta\u0142o niepoprawne odwo\u0142anie CAS (CAS=NULL). (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1777W",
			"Okre\u015Blona us\u0142uga jest wy\u0142\u0105czona.  (Nazwa w\u0105tku: {0}). Punkt ko\u0144cowy us\u0142ugi: {1}" 
		},
		{ "FFQJ1783I",
			"Dzia\u0142anie CPM VNS zosta\u0142o zatrzymane. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1787E",
			"Podczas pobierania struktur CAS z kolejki roboczej przy wymuszonym zamykaniu systemu zwr\u00F3cony zosta\u0142 nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {1} (nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1791W",
			"Niepoprawny deskryptor CPE. U\u017Cycie zduplikowanych nazw komponent\u00F3w jest niedozwolone. Nazwa komponentu {1} musi by\u0107 unikalna. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1796W",
			"Nie mo\u017Cna utworzy\u0107 instancji klasy transportowej. Sprawd\u017A, czy w warto\u015Bciach <deploymentParameters> nie brakuje ustawie\u0144 konfiguracyjnych dotycz\u0105cych transportu i czy nie wyst\u0119puj\u0105 niepoprawne ustawienia konfiguracyjne. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1800E",
			"Nie mo\u017Cna pobra\u0107 nazwy procesora CAS. Nie mo\u017Cna uzyska\u0107 dost\u0119pu do metadanych. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1804W",
			"Wykonywana jest pr\u00F3ba zwr\u00F3cenia struktury CAS do puli, z kt\u00F3rej nie zosta\u0142a ona pobrana. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1806I",
			"Aplikacja us\u0142ugi zosta\u0142a zatrzymana. (Nazwa w\u0105tku: {0}). Host us\u0142ugi: {1}, port us\u0142ugi: {2}, komenda: {3}" 
		},
		{ "FFQJ1811E",
			"Warto\u015B\u0107 procesora CAS w kontenerze {1} to NULL. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1812W",
			"Nie okre\u015Blono deskryptora CPE. Nale\u017Cy okre\u015Bli\u0107 deskryptor CPE. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1819W",
			"Nie zdefiniowano strumienia deskryptora CPE. Okre\u015Bl strumie\u0144 deskryptora CPE. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1821E",
			"Metoda CPM zosta\u0142a zatrzymana, poniewa\u017C nast\u0105pi\u0142o przekroczenie skonfigurowanego progu b\u0142\u0119d\u00F3w {2}. (Nazwa w\u0105tku: {0}). Nazwa komponentu: {1} " 
		},
		{ "FFQJ1822E",
			"Nie mo\u017Cna pobra\u0107 nazwy procesora CAS, poniewa\u017C nie mo\u017Cna uzyska\u0107 dost\u0119pu do metadanych. (Nazwa w\u0105tku: {0})." 
		},
		{ "FFQJ1823E",
			"Metoda CPM znalaz\u0142a si\u0119 w nieoczekiwanym stanie. Warto\u015B\u0107 procesora CAS to NULL. Nazwa komponentu to {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1826I",
			"Us\u0142uga {1} nie dzia\u0142a. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1827I",
			"Procesor CAS {1} jest skonfigurowany do ignorowania b\u0142\u0119d\u00F3w. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1830E",
			"Kontener {1} zwr\u00F3ci\u0142 nast\u0119puj\u0105cy komunikat o b\u0142\u0119dzie: {2} (nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1833E",
			"Metoda CPM zosta\u0142a zatrzymana, poniewa\u017C bie\u017C\u0105cy procesor CAS wygenerowa\u0142 zbyt wiele b\u0142\u0119d\u00F3w. (Nazwa w\u0105tku: {0}). Nazwa komponentu: {1} " 
		},
		{ "FFQJ1834W",
			"Nieznana komenda VINCI. (Nazwa w\u0105tku: {0})  " 
		},
		{ "FFQJ1835W",
			"Nie zdefiniowano wielko\u015Bci kolejki.  Sprawd\u017A nazw\u0119 atrybutu procesor\u00F3w CAS {1} w deskryptorze CPE. (Nazwa w\u0105tku: {0}) \t" 
		},
		{ "FFQJ1840E",
			"Nie mo\u017Cna uzyska\u0107 serwer\u00F3w proxy procesora CAS dla komponentu {1}. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1849E",
			"Brak elementu {1} w elemencie {2} deskryptora dla tego procesora CAS. (Nazwa w\u0105tku: {0}) " 
		},
		{ "FFQJ1853E",
			"Nie zainicjowano parametru VNS_HOST lub VNS_PORT. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1860E",
			"Niepoprawny deskryptor CPM dla procesora CAS. Zdefiniuj nazw\u0119 dla tego procesora CAS. (Nazwa w\u0105tku: {0})" 
		},
		{ "FFQJ1865W",
			"Nie mo\u017Cna wymusi\u0107 zatrzymania metody CPM. Bie\u017C\u0105cy kontener to {1}. (Nazwa w\u0105tku: {0}). Przyczyna: {2}" 
		},
		{ "FFQJ1874E",
			"Nie mo\u017Cna aktywowa\u0107 wymaganych s\u0142ownik\u00F3w." 
		}
	};
	
}
