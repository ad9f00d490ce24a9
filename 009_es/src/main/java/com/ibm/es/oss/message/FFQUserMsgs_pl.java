/*
 * Supplies the Polish texts of the product's error and warning messages as a ListResourceBundle,
 * so that a ResourceBundle lookup for the Polish language can resolve a message key such as
 * FFQQ0132E to a localized pattern. The texts are held in one static two-column array that
 * getContents hands back. ListResourceBundle reads that array when a key is first requested and
 * keeps the pairs in its own map. Each value is a pattern in java.text.MessageFormat syntax, so
 * the caller supplies arguments by position to fill the numbered placeholders.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * The _pl suffix follows the ResourceBundle naming rule, so getBundle selects this class when the
 * requested locale's language is Polish and the base name matches. A key not in this table is
 * looked up in the parent bundle chain that ResourceBundle sets up for that base name, if there is
 * one.
 */
public class FFQUserMsgs_pl extends ListResourceBundle {
	/**
	 * Returns the static array itself, not a copy, so every call hands out the same instance.
	 * ListResourceBundle walks it once to build its lookup map. Each first column must be a
	 * String, or loading fails with a ClassCastException. A null key or null value makes loading
	 * throw a NullPointerException. If a key were repeated, the later row would overwrite the
	 * earlier one in the map.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row holds a message key and then its pattern. A placeholder's index picks the argument,
	 * not its place in the sentence. For example, FFQQ0119E prints argument 1, the document,
	 * before argument 0, the collection, so a translation can reorder words without changing any
	 * call. {n,number,0} prints a whole number with no grouping or fraction, so port 9080 stays
	 * "9080". {n,number} applies the formatter's locale grouping and decimal separator. One index
	 * may appear twice, as {7,date} {7,time} does. A literal single quote would begin quoted text
	 * in MessageFormat, so it must be written as two quotes.
	 */
	static final Object[][] contents = {
			{ "FFQE0001E",
					"To jest wiadomość testowa - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}." },
			{ "FFQQ0100E",
					"Serwlet wyszukiwania nie mógł pobrać listy zdalnych programów scalających wyniki wyszukiwania dla aplikacji {0}.  Sprawdź, czy aplikacja {0} jest poprawną aplikacją wyszukującą i czy administrator kolekcji uruchomił procesy wyszukiwania dla wszystkich kolekcji przypisanych do tego serwera.  Tekst wyjątku: {1}" },
			{ "FFQQ0101E",
					"Serwlet wyszukiwania nie może pobrać listy obiektów dostępnych do wyszukiwania przy użyciu aplikacji {0}.  Sprawdź, czy aplikacja {0} jest poprawną aplikacją wyszukującą i czy administrator kolekcji uruchomił procesy wyszukiwania dla wszystkich kolekcji przypisanych do tego serwera.  Tekst wyjątku: {1}" },
			{ "FFQQ0102E",
					"Serwlet wyszukiwania nie mógł pobrać listy systematyk dla kolekcji {0}, korzystając z aplikacji {1}.  Sprawdź, czy aplikacja {1} ma dostęp do kolekcji {0} i czy administrator kolekcji utworzył systematykę dla kolekcji {0}.  Tekst wyjątku: {2}" },
			{
					"FFQQ0103E",
					"Serwlet wyszukiwania nie mógł pobrać zdalnego programu scalającego dla kolekcji {0}, korzystając z aplikacji {1}.  Sprawdź z administratorem kolekcji, czy aplikacja {1} ma prawo dostępu do kolekcji {0} i czy proces wyszukiwania został uruchomiony dla kolekcji {0}.  Tekst wyjątku: {2}" },
			{
					"FFQQ0104E",
					"Serwlet wyszukiwania nie mógł pobrać obiektu wyszukiwalnego dla kolekcji {0}, korzystając z aplikacji {1}.  Sprawdź z administratorem kolekcji, czy aplikacja {1} ma prawo dostępu do kolekcji {0} i czy proces wyszukiwania został uruchomiony dla kolekcji {0}.  Tekst wyjątku: {2}" },
			{ "FFQQ0105E",
					"Serwlet wyszukiwania nie mógł pobrać kategorii {0} w systematyce o identyfikatorze {1} dla kolekcji {2}.  Sprawdź, czy systematyka {1} jest poprawna dla kolekcji {2} i czy kategoria {0} jest poprawna w systematyce {1}.  Tekst wyjątku: {3}" },
			{ "FFQQ0106E",
					"Serwlet wyszukiwania nie mógł pobrać przeglądarki systematyki dla systematyki o identyfikatorze {0} w kolekcji {1}.  Sprawdź, czy systematyka {0} jest poprawna dla kolekcji {1}.  Tekst wyjątku: {2}" },
			{
					"FFQQ0107E",
					"Serwlet wyszukiwania napotkał błąd podczas próby uzyskania poprawek pisowni terminu {0} dla kolekcji lub programu scalającego {1}, korzystając z aplikacji {2}.  Tekst wyjątku: {3}" },
			{
					"FFQQ0108E",
					"Serwlet wyszukiwania napotkał błąd podczas próby uzyskania poprawek pisowni terminu {0} dla kolekcji lub programu scalającego {1}, korzystając z aplikacji {2}.  Tekst wyjątku: {3}" },
			{
					"FFQQ0109E",
					"Nie można zrealizować żądania wyszukiwania w odniesieniu do kolekcji {0} przy użyciu aplikacji wyszukującej {1}." },
			{
					"FFQQ0110E",
					"Nie można zrealizować żądania wyszukiwania w odniesieniu do kolekcji {0} przy użyciu aplikacji wyszukującej {1} z powodu wyjątku.  Tekst wyjątku: {2}" },
			{
					"FFQQ0111E",
					"Nie można zrealizować żądania zliczania w odniesieniu do kolekcji {0} przy użyciu aplikacji wyszukującej {1}." },
			{
					"FFQQ0112E",
					"Nie można zrealizować żądania zliczania w odniesieniu do kolekcji {0} przy użyciu aplikacji wyszukującej {1} z powodu wyjątku.  Tekst wyjątku: {2}" },
			{
					"FFQQ0113E",
					"Nie można zrealizować żądania wyszukiwania, ponieważ program stowarzyszający {0} albo aplikacja wyszukująca {1} nie są już poprawne." },
			{
					"FFQQ0114E",
					"Nie można zrealizować żądania wyszukiwania w odniesieniu do programu stowarzyszającego {0} przy użyciu aplikacji wyszukującej {1} z powodu wyjątku.  Tekst wyjątku: {2}" },
			{
					"FFQQ0115E",
					"Nie można zrealizować żądania zliczania, ponieważ program stowarzyszający {0} albo aplikacja wyszukująca {1} nie są już poprawne." },
			{
					"FFQQ0116E",
					"Nie można zrealizować żądania zliczania w odniesieniu do programu stowarzyszającego {0} przy użyciu aplikacji wyszukującej {1} z powodu nieznanego wyjątku.  Tekst wyjątku: {2}" },
			{
					"FFQQ0117E",
					"Nie można zrealizować żądania wyszukiwania w odniesieniu do kolekcji {0} przy użyciu aplikacji wyszukującej {1} z powodu nieznanego wyjątku.  Tekst wyjątku: {2}" },
			{
					"FFQQ0118E",
					"Nie można zrealizować żądania wyszukiwania w odniesieniu do programu stowarzyszającego {0} przy użyciu aplikacji wyszukującej {1} z powodu nieznanego wyjątku.  Tekst wyjątku: {2}" },
			{ "FFQQ0119E",
					"Nie znaleziono żądanego dokumentu {1} w kolekcji {0}." },
			{
					"FFQQ0120E",
					"Nie znaleziono żądanego dokumentu {1} w kolekcji {0}. Tekst wyjątku: {2}" },
			{
					"FFQQ0121E",
					"Serwlet wyszukiwania napotkał błąd podczas pobierania żądanego dokumentu {1} z kolekcji {0}. Sprawdź wraz z administratorem kolekcji, czy proces wyszukiwania został uruchomiony dla kolekcji {0}. Tekst wyjątku: {2}" },
			{
					"FFQQ0130E",
					"Wystąpił błąd podczas inicjowania interfejsu API.  Podana wartość portu lub wartość właściwości limitu czasu nie była poprawną liczbą całkowitą.  Tekst wyjątku: {0}" },
			{ "FFQQ0131E",
					"Wystąpił nieoczekiwany błąd podczas inicjowania interfejsu API.  Tekst wyjątku: {0}" },
			{ "FFQQ0132E",
					"Serwlet wyszukiwania na hoście {0}, nr portu: {1,number,0}, jest niedostępny lub niepoprawny. Tekst wyjątku: {2}" },
			{
					"FFQQ0133E",
					"Wystąpił błąd podczas otwierania połączenia z serwletem znajdującym się na hoście {0}, nr portu: {1,number,0}. Tekst wyjątku: {2}" },
			{
					"FFQQ0136E",
					"Wystąpił błąd komunikacyjny podczas próby wysłania komendy POST do serwletu znajdującego się na hoście {0}, nr portu: {1,number,0}.  Kod błędu HTTP: {2}. Komunikat o błędzie HTTP: {3}" },
			{
					"FFQQ0138E",
					"Podczas wykonywania metody {0} wystąpił wyjątek w serwlecie wyszukiwania.  Tekst wyjątku: {1}" },
			{ "FFQQ0139E",
					"Przekroczony został limit czasu dla żądania wysłanego do serwera wyszukiwania na hoście {0} i porcie {1,number,0}." },
			{
					"FFQQ0140E",
					"Serwer wyszukiwania na hoście {0} i porcie {1,number,0} nie może przetworzyć żądania, ponieważ żądanie nie zostało uwierzytelnione." },
			{
					"FFQQ0141E",
					"Serwer wyszukiwania na hoście {0} i porcie {1,number,0} nie może przetworzyć żądania, ponieważ nie można znaleźć żądanego zasobu." },
			{
					"FFQQ0142E",
					"Serwer wyszukiwania na hoście {0} i porcie {1,number,0} nie może przetworzyć żądania, ponieważ aplikacja korporacyjna ESSearchServer nie została poprawnie uruchomiona." },
			{
					"FFQQ0143E",
					"Komunikacja oparta na protokole SSL (Secured Sockets Layer) z serwerem wyszukiwania na hoście {0} i porcie {1,number,0} nie została zainicjowana.  Tekst wyjątku: {2}." },
			{
					"FFQQ0144E",
					"Komunikacja oparta na protokole SSL (Secured Sockets Layer) z serwerem wyszukiwania na hoście {0} i porcie {1,number,0} nie powiodła się podczas inicjowania menedżera zaufania.  Tekst wyjątku: {2}." },
			{
					"FFQQ0145E",
					"Właściwość {0} jest wymagana do komunikacji z serwerem wyszukiwania poprzez protokół SSL (Secured Sockets Layer)." },
			{ "FFQQ0146W", "Serwer wyszukiwania zwrócił odpowiedź pustą." },
			{
					"FFQQ0147E",
					"Serwer wyszukiwania nie mógł pobrać informacji uwierzytelniających dla użytkownika {0}.  Kod błędu: {1,number,0}; Stan SQL: {2}; Komunikat: {3}" },
			{
					"FFQQ0148E",
					"Serwer wyszukiwania nie mógł zapisać informacji uwierzytelniających dla użytkownika {0}.  Kod błędu: {1,number,0}; Stan SQL: {2}; Komunikat: {3}" },
			{
					"FFQR0110E",
					"Podczas nawiązywania połączenia z serwerem Domino {1} podano niepoprawną nazwę użytkownika {0} lub niepoprawne hasło.  Kod błędu Notes: {2,number,0}.  Tekst błędu Notes: {3}" },
			{ "FFQR0111E",
					"Użytkownik {0} nie ma zezwolenia na dostęp do serwera Domino {1}.  Kod błędu Notes: {2,number,0}.  Tekst błędu Notes: {3}" },
			{
					"FFQR0112E",
					"Użytkownik {0} nie mógł otworzyć bazy danych {1} na serwerze Domino {2}.  Użytkownik nie ma odpowiednich praw dostępu lub nie można w danej chwili otworzyć bazy danych.  Kod błędu Notes: {3,number,0}.  Tekst błędu Notes: {4}" },
			{
					"FFQR0113E",
					"Serwer Domino {0} jest obecnie niedostępny.  Kod błędu Notes: {1,number,0}.  Tekst błędu Notes: {2}" },
			{
					"FFQR0114E",
					"Na serwerze Domino {1} nie znaleziono bazy danych {0}.  Kod błędu Notes: {2,number,0}.  Tekst błędu Notes: {3}" },
			{
					"FFQR0115E",
					"Identyfikator dokumentu {0} nie zawierał poprawnego identyfikatora uniwersalnego Notes dla bazy danych {1} znajdującej się na serwerze Domino {2}.  Kod błędu Notes: {3,number,0}.  Tekst błędu Notes: {4}" },
			{
					"FFQR0116E",
					"Wystąpił nieoczekiwany wyjątek programu Notes podczas weryfikowania zabezpieczeń na poziomie dokumentu.  Kod błędu Notes: {0,number,0}.  Tekst błędu Notes: {1}" },
			{
					"FFQR0117E",
					"Wystąpił nieoczekiwany wyjątek podczas weryfikowania zabezpieczeń na poziomie dokumentu.  Tekst wyjątku: {0}" },
			{ "FFQR0119E",
					"Określono niedozwoloną wartość {0} parametru {1} w metodzie {2}." },
			{ "FFQR0120E",
					"Określono niedozwoloną wartość {0,number,0} parametru {1} w metodzie {2}." },
			{
					"FFQR0121E",
					"Napotkano nieznany wyjątek w metodzie {0} dla kolekcji {1}.  Tekst wyjątku: {2}" },
			{ "FFQR0122E",
					"Mechanizm wyszukiwania dla kolekcji {0} jest teraz zajęty.  Kod statusu: {1,number,0}." },
			{
					"FFQR0123E",
					"Mechanizm wyszukiwania dla kolekcji {0} napotkał na nieznany błąd podczas przetwarzania żądania.  Kod statusu: {1,number,0}" },
			{ "FFQR0125E", "Żądanie {0} dla kolekcji {1} przekroczyło limit czasu." },
			{
					"FFQR0126E",
					"Określono niedozwoloną wartość {0} parametru {1} w metodzie {2}.  Tekst wyjątku: {3}" },
			{ "FFQR0127E",
					"Mechanizm wyszukiwania jest obecnie niedostępny.  Tekst wyjątku: {0}" },
			{ "FFQR0128E",
					"Przecięcie ani konkatenacja bieżącego fragmentu XML nie może mieć atrybutów." },
			{ "FFQR0129E",
					"Atrybutem fragmentu XML nie może być słowo, fraza, ograniczenie odstępu ani ograniczenie zakresu." },
			{ "FFQR0130E",
					"Ograniczenia zakresów nie są obecnie obsługiwane w zapytaniach dotyczących fragmentów XML." },
			{ "FFQR0131E",
					"Element główny zapytania dotyczącego fragmentu XML musi zawierać przynajmniej jeden termin potomny." },
			{
					"FFQR0132E",
					"Liczba leksemów zapytania ({0,number,0}) przekracza maksymalną dozwoloną wartość równą {1,number,0}." },
			{
					"FFQR0133E",
					"Liczba żądanych zwracanych pól zapytania ({0,number,0}) przekracza maksymalną dozwoloną wartość równą {1,number,0}." },
			{
					"FFQR0134E",
					"Żądany zakres wyników (od {0,number,0} do {1,number,0}) jest większy niż określona wielkość puli sortowania równa {2,number,0}." },
			{
					"FFQR0136E",
					"Po napotkaniu leksemu typu {1} wystąpił błąd analizatora zapytań XPath w metodzie {0}.  Oczekiwanym typem leksemu jest {2}." },
			{
					"FFQR0137E",
					"Wystąpił błąd analizatora zapytań XPath w metodzie {0}.  Treść fragmentu XML musi być słowem lub frazą." },
			{
					"FFQR0138E",
					"Wystąpił błąd analizatora zapytań XPath w metodzie {0}.  Odebrano niepoprawną wartość końca znacznika lub literału łańcuchowego." },
			{
					"FFQR0139E",
					"Liczba kolekcji przekazanych metodzie {0} w programie scalającym musi być równa liczbie przekazanych łańcuchów zapytań.  Liczba przekazanych kolekcji jest równa {1,number,0}.  Liczba przekazanych łańcuchów zapytań jest równa {2,number,0}." },
			{ "FFQR0140E",
					"Napotkano nieznany wyjątek w programie scalającym.  Tekst wyjątku: {0}" },
			{
					"FFQR0141E",
					"Do programu stowarzyszającego przekazano w metodzie {1} niepoprawną kolekcję {0}." },
			{
					"FFQR0142E",
					"Liczba kolekcji przekazanych metodzie {0} w programie scalającym jest większa niż liczba kolekcji przypisanych obecnie do programu scalającego.  Liczba kolekcji przekazanych metodzie {0} jest równa {1,number,0}.  Liczba kolekcji przypisanych obecnie do programu scalającego jest równa {2,number,0}." },
			{
					"FFQR0143E",
					"Podczas logowania do serwera Windows podano niepoprawną nazwę użytkownika {0} lub hasło.  Komunikat o błędzie systemu Windows: {1}." },
			{ "FFQR0144E",
					"Wystąpił błąd podczas przełączania kontekstu do zalogowanego użytkownika o nazwie {0}.  Komunikat o błędzie systemu Windows: {1}." },
			{
					"FFQR0145E",
					"Wystąpił błąd podczas pobierania deskryptora zabezpieczeń dla nazwy pliku {0}.  Komunikat o błędzie systemu Windows: {1}." },
			{
					"FFQR0147E",
					"Repozytorium {0} produktu WebSphere Information Integrator Content Edition jest aktualnie niedostępne.  Tekst błędu: {1}" },
			{
					"FFQR0149E",
					"Podczas weryfikowania zabezpieczeń na poziomie dokumentu napotkano nieoczekiwany wyjątek.  Tekst wyjątku: {0}" },
			{
					"FFQR0150E",
					"Żądanie wyszukiwania określiło jedną lub więcej bezpiecznych kolekcji, ale nie zostały podane dane uwierzytelniające użytkownika." },
			{
					"FFQR0151E",
					"Program stowarzyszający nie może zrealizować żądania wyszukiwania, ponieważ kolekcja o identyfikatorze {0} nie jest już aktywna." },
			{
					"FFQR0152W",
					"Program stowarzyszający napotkał niedozwoloną wartość oceny dla jednego z wyników podczas scalania wyników.  W rezultacie zestaw wynikowy może nie zostać poprawnie posortowany." },
			{
					"FFQR0153E",
					"Żądanie wyszukiwania zgłoszone przez usługę WWW nie może zostać przetworzone, ponieważ procesy wyszukiwania nie są uruchomione." },
			{
					"FFQR0154E",
					"Mechanizm wyszukiwania nie może odtworzyć składnicy dla kolekcji {0}." },
			{
					"FFQR0155E",
					"Wystąpił nieoczekiwany wyjątek podczas weryfikowania zabezpieczeń na poziomie dokumentu dla serwera Content Manager {0}.  Stan błędu: {1}.  Kod błędu: {2,number,0}. Identyfikator błędu: {3,number,0}.  Tekst błędu: {4}" },
			{
					"FFQR0156E",
					"Dla typu źródła {0} nie można zweryfikować zabezpieczeń na poziomie dokumentu, ponieważ nie można nawiązać połączenia z serwerem przeszukiwacza {1}.  Tekst wyjątku: {2}" },
			{
					"FFQR0157E",
					"Wystąpił nieoczekiwany wyjątek podczas wykonywania żądania wyszukiwania dla kolekcji {0}.  Kod błędu: {1,number,0}; Stan SQL: {2}; Komunikat: {3}" },
			{
					"FFQR0158E",
					"Wystąpił nieoczekiwany wyjątek podczas wykonywania żądania wyszukiwania dla kolekcji {0}.  Tekst wyjątku: {1}" },
			{
					"FFQR0159E",
					"Wystąpił błąd podczas przetwarzania wyników wyszukiwania z kolekcji {0}.  Tekst wyjątku: {1}" },
			{
					"FFQR0160E",
					"Podczas przetwarzania wyników wyszukiwania z kolekcji {0} nastąpiło przekroczenie limitu czasu dla żądania." },
			{
					"FFQR0161E",
					"Mechanizm wyszukiwania dla kolekcji {0} jest teraz zajęty. Trwa wartościowanie wcześniejszych zapytań.  Kod statusu: {1,number,0}." } };
}
