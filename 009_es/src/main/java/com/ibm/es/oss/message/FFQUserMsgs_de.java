/*
 * Provides the German user-facing message texts as a java.util.ListResourceBundle, mapping message
 * keys such as "FFQQ0100E" or "FFQR0153E" to pattern strings. ResourceBundle lookup calls
 * getContents, which hands back the static contents table, and ListResourceBundle builds its
 * key-to-text map from those rows. Entries are grouped by the component they describe (search
 * application, servlet, RMI, query parser, federator, repository and others), and each text uses
 * java.text.MessageFormat placeholder syntax that callers fill with arguments by position.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * <p>This resource bundle is for messages displayed to the user in German
 * (de message locale).</p>
 */
public class FFQUserMsgs_de extends ListResourceBundle
{
    /**
     * Returns the contents of this <code>ResourceBundle</code>.
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself rather than a copy. ListResourceBundle reads
        // every row as a {String key, Object value} pair when it first loads the bundle, so every
        // row must keep exactly that shape, and a null key or value makes loading fail with a
        // NullPointerException.
        return contents;
    }

    static final Object[][] contents =
    {
    	// Test message covering the supported argument formats
    	{"FFQE0001E",
		 "Dies ist eine Testnachricht. - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}."},

    	// ESSearchApp entries
    	{"FFQQ0100E",
		 "Das Suchservlet konnte f\u00fcr Anwendung {0} keine Liste mit fernen F\u00f6deratoren abrufen. " +
		 "Pr\u00fcfen Sie, ob die Anwendung {0} eine g\u00fcltige Suchanwendung ist und ob der Administrator der Objektgruppe die Suchvorg\u00e4nge f\u00fcr die Objektgruppen gestartet hat, die diesem Server zugeordnet sind. " +
		 "Ausnahmebedingungstext: {1}"},
    	{"FFQQ0101E",
		 "Das Suchservlet konnte f\u00fcr Anwendung {0} keine Liste mit durchsuchbaren Objekten abrufen. " +
		 "Pr\u00fcfen Sie, ob die Anwendung {0} eine g\u00fcltige Suchanwendung ist und ob der Administrator der Objektgruppe die Suchvorg\u00e4nge f\u00fcr die Objektgruppen gestartet hat, die diesem Server zugeordnet sind. " +
		 "Ausnahmebedingungstext: {1}"},
    	{"FFQQ0102E",
		 "Das Suchservlet konnte mit Anwendung {1} keine Liste mit Taxonomien f\u00fcr Objektgruppe {0} abrufen. " +
		 "Vergewissern Sie sich, dass die Anwendung {1} Zugriff auf Objektgruppe {0} hat und dass der Objektgruppenadministrator eine Taxonomie f\u00fcr Objektgruppe {0} erstellt hat. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0103E",
		 "Das Suchservlet konnte mit Anwendung {1} keinen fernen F\u00f6derator f\u00fcr Objektgruppe {0} abrufen. " +
		 "Pr\u00fcfen Sie mit dem Objektgruppenadministrator, ob die Anwendung {1} berechtigt ist, auf die Objektgruppe {0} zuzugreifen, und ob der Suchprozess f\u00fcr Objektgruppe {0} gestartet wurde. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0104E",
		 "Das Suchservlet konnte mit Anwendung {1} kein durchsuchbares Objekt f\u00fcr Objektgruppe {0} abrufen. " +
		 "Pr\u00fcfen Sie mit dem Objektgruppenadministrator, ob die Anwendung {1} berechtigt ist, auf die Objektgruppe {0} zuzugreifen, und ob der Suchprozess f\u00fcr Objektgruppe {0} gestartet wurde. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0105E",
		 "Das Suchservlet konnte Kategorie {0} in Taxonomie-ID {1} f\u00fcr Objektgruppe {2} nicht abrufen. " +
		 "Vergewissern Sie sich, dass Taxonomie {1} eine g\u00fcltige Taxonomie f\u00fcr Objektgruppe {2} ist und dass Kategorie {0} f\u00fcr Taxonomie {1} g\u00fcltig ist. " +
		 "Ausnahmebedingungstext: {3}"},
    	{"FFQQ0106E",
		 "Das Suchservlet konnte keinen Taxonomiebrowser f\u00fcr Taxonomie-ID {0} f\u00fcr Objektgruppe {1} abrufen. " +
		 "Vergewissern Sie sich, dass Taxonomie {0} eine g\u00fcltige Taxonomie f\u00fcr Objektgruppe {1} ist. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0107E",
		 "Das Suchservlet hat beim Versuch, mithilfe von Anwendung {2} Rechtschreibkorrekturen f\u00fcr den Begriff {0} in Objektgruppe oder F\u00f6derator {1} abzurufen, einen Fehler festgestellt. " +
		 "Ausnahmebedingungstext: {3}"},
    	{"FFQQ0108E",
		 "Das Suchservlet hat beim Versuch, mithilfe von Anwendung {2} Rechtschreibkorrekturen f\u00fcr den Begriff {0} in Objektgruppe oder F\u00f6derator {1} abzurufen, einen Fehler festgestellt. " +
		 "Ausnahmebedingungstext: {3}"},
    	{"FFQQ0109E",
		 "Die Suchanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr die Objektgruppe {0} nicht abgeschlossen werden."},
    	{"FFQQ0110E",
		 "Die Suchanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr die Objektgruppe {0} aufgrund einer Ausnahmebedingung nicht abgeschlossen werden. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0111E",
		 "Die Z\u00e4hlanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr die Objektgruppe {0} nicht abgeschlossen werden."},
    	{"FFQQ0112E",
		 "Die Z\u00e4hlanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr die Objektgruppe {0} aufgrund einer Ausnahmebedingung nicht abgeschlossen werden. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0113E",
		 "Die Suchanforderung konnte nicht abgeschlossen werden, da F\u00f6derator {0} oder Suchanwendung {1} nicht mehr g\u00fcltig sind."},
    	{"FFQQ0114E",
		 "Die Suchanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr F\u00f6derator {0} aufgrund einer Ausnahmebedingung nicht abgeschlossen werden. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0115E",
		 "Die Z\u00e4hlanforderung konnte nicht abgeschlossen werden, da F\u00f6derator {0} oder Suchanwendung {1} nicht mehr g\u00fcltig sind."},
    	{"FFQQ0116E",
		 "Die Z\u00e4hlanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr F\u00f6derator {0} aufgrund einer unbekannten Ausnahmebedingung nicht abgeschlossen werden. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0117E",
		 "Die Suchanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr die Objektgruppe {0} aufgrund einer unbekannten Ausnahmebedingung nicht abgeschlossen werden. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0118E",
		 "Die Suchanforderung mithilfe der Suchanwendung {1} konnte f\u00fcr F\u00f6derator {0} aufgrund einer unbekannten Ausnahmebedingung nicht abgeschlossen werden. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0119E",
		 "Das angeforderte Dokument {1} wurde in Objektgruppe {0} nicht gefunden."},
    	{"FFQQ0120E",
		 "Das angeforderte Dokument {1} wurde in Objektgruppe {0} nicht gefunden. " +
		 "Ausnahmebedingungstext: {2}"},
    	{"FFQQ0121E",
		 "Das Suchservlet hat beim Abrufen des angeforderten Dokuments {1} aus der Objektgruppe {0} einen Fehler festgestellt. " +
		 "Pr\u00fcfen Sie mit dem Objektgruppenadministrator, ob der Suchprozess f\u00fcr Objektgruppe {0} gestartet wurde. " +
		 "Ausnahmebedingungstext: {2}"},
		 
    	// ESSearchServlet entries
		{"FFQQ0130E",
		 "Beim Initialisieren der Anwendungsprogrammierschnittstelle ist ein Fehler aufgetreten. " +
		 "Der f\u00fcr den Port oder das Zeitlimitmerkmal angegebene Wert ist kein g\u00fcltiger ganzzahliger Wert. " +
		 "Ausnahmebedingungstext: {0}"},
		{"FFQQ0131E",
		 "Beim Initialisieren der Anwendungsprogrammierschnittstelle ist ein unerwarteter Fehler aufgetreten. " +
		 "Ausnahmebedingungstext: {0}"},
		{"FFQQ0132E",
		 "Das Suchservlet auf Host {0} (Port {1,number,0}) ist nicht verf\u00fcgbar oder ung\u00fcltig. " +
		 "Ausnahmebedingungstext: {2}"},
		 {"FFQQ0133E",
		 "Beim \u00d6ffnen einer Verbindung zum Servlet auf Host {0} (Port {1,number,0}) ist ein Fehler aufgetreten. " +
		 "Ausnahmebedingungstext: {2}"},
		 {"FFQQ0136E",
		 "Bei der Informations\u00fcbergabe an das Servlet auf Host {0} (Port {1,number,0}) ist ein Kommunikationsfehler aufgetreten. " +
		 "HTTP-Fehlercode: {2}. " +
		 "HTTP-Fehlernachricht: {3}"},
		 {"FFQQ0138E",
		 "Bei der Ausf\u00fchrung der Methode {0} ist im Suchservlet eine Ausnahmebedingung aufgetreten. " +
		 "Ausnahmebedingungstext: {1}"},
		 {"FFQQ0139E",
		 "Das zul\u00e4ssige Zeitlimit f\u00fcr die Anforderung an den Suchserver auf Host {0} (Port {1,number,0}) wurde \u00fcberschritten."},
		 {"FFQQ0140E",
		 "Der Suchserver auf Host {0} (Port {1,number,0}) konnte die Anforderung nicht verarbeiten, weil die Authentifizierung der Anforderung fehlgeschlagen ist."},
		 {"FFQQ0141E",
		 "Der Suchserver auf Host {0} (Port {1,number,0}) konnte die Anforderung nicht verarbeiten, weil die angeforderte Ressource nicht gefunden wurde."},
		 {"FFQQ0142E",
		 "Der Suchserver auf Host {0} (Port {1,number,0}) konnte die Anforderung nicht verarbeiten, weil die Unternehmensanwendung ESSearchServer nicht korrekt gestartet wurde."},
		 {"FFQQ0143E",
		 "Die SSL-Kommunikation (Secured Sockets Layer) mit dem Suchserver auf Host {0} (Port {1,number,0}) ist w\u00e4hrend der Initialisierung fehlgeschlagen. " +
		 "Ausnahmebedingungstext: {2}"},
		{"FFQQ0144E",
		 "Die SSL-Kommunikation (Secured Sockets Layer) mit dem Suchserver auf Host {0} (Port {1,number,0}) ist w\u00e4hrend der Initialisierung des Trustmanagers fehlgeschlagen. " +
		 "Ausnahmebedingungstext: {2}"},
		 {"FFQQ0145E",
		 "Das Merkmal {0} ist f\u00fcr die SSL-Kommunikation (Secured Sockets Layer) mit dem Suchserver erforderlich."},
		 {"FFQQ0146W", "Der Suchserver gab eine leere Antwort zur\u00fcck."},
		{"FFQQ0147E",
		 "Der Suchserver konnte die Berechtigungsinformationen f\u00fcr Benutzer {0} nicht extrahieren. " +
    	 "Fehlercode: {1,number,0}; " +
		 "SQLState-Wert: {2}; " +
		 "Nachricht: {3}" },
		{"FFQQ0148E",
		 "Der Suchserver konnte die Berechtigungsinformationen f\u00fcr den Benutzer {0} nicht speichern. " +
    	 "Fehlercode: {1,number,0}; " +
		 "SQLState-Wert: {2}; " +
		 "Nachricht: {3}" },
		 
    	// ESSearchRMI entries
    	{"FFQR0110E",
		 "Beim Herstellen einer Verbindung zum Domino-Server {1} wurde ein ung\u00fcltiger Benutzername {0} oder ein ung\u00fcltiges Kennwort angegeben. " +
		 "Notes-Fehlercode: {2,number,0}. " +
		 "Notes-Fehlertext: {3}"},
		{"FFQR0111E",
		 "Benutzer {0} hat keine Zugriffsberechtigung f\u00fcr den Domino-Server {1}. " +
		 "Notes-Fehlercode: {2,number,0}. " +
		 "Notes-Fehlertext: {3}"},
		{"FFQR0112E",
		 "Benutzer {0} konnte Datenbank {1} auf dem Domino-Server {2} nicht \u00f6ffnen. " +
		 "Der Benutzer hat keinen Zugriff, oder die Datenbank kann zurzeit nicht ge\u00f6ffnet werden. " +
		 "Notes-Fehlercode: {3,number,0}. " +
		 "Notes-Fehlertext: {4}"},
		{"FFQR0113E",
		 "Auf den Domino-Server {0} kann zurzeit nicht zugegriffen werden. " +
		 "Notes-Fehlercode: {1,number,0}. " +
		 "Notes-Fehlertext: {2}"},
		{"FFQR0114E",
		 "Die Datenbank {0} wurde auf dem Domino-Server {1} nicht gefunden. " +
		 "Notes-Fehlercode: {2,number,0}. " +
		 "Notes-Fehlertext: {3}"},
		{"FFQR0115E",
		 "Die Dokument-ID {0} enthielt keine g\u00fcltige Notes-Universal-ID f\u00fcr Datenbank {1} auf dem Domino-Server {2}. " +
		 "Notes-Fehlercode: {3,number,0}. " +
		 "Notes-Fehlertext: {4}"},
		{"FFQR0116E",
		 "Beim Pr\u00fcfen der Sicherheit auf Dokumentebene ist eine unerwartete Notes-Ausnahmebedingung aufgetreten. " +
		 "Notes-Fehlercode: {0,number,0}. " +
		 "Notes-Fehlertext: {1}"},
		{"FFQR0117E",
		 "Beim Pr\u00fcfen der Sicherheit auf Dokumentebene ist eine unerwartete Ausnahmebedingung aufgetreten. " +
		 "Ausnahmebedingungstext: {0}"},
		{"FFQR0119E",
		 "F\u00fcr den Parameter {1} in der Methode {2} wurde der unzul\u00e4ssiger Wert {0} angegeben."},
		{"FFQR0120E",
		 "F\u00fcr den Parameter {1} in der Methode {2} wurde der unzul\u00e4ssige Wert {0,number,0} angegeben."},
		{"FFQR0121E",
		 "In der Methode {0} f\u00fcr Objektgruppe {1} wurde eine unbekannte Ausnahmebedingung festgestellt. " +
		 "Ausnahmebedingungstext: {2}"},
		{"FFQR0122E",
		 "Die Suchmaschine f\u00fcr Objektgruppe {0} ist zurzeit ausgelastet. " +
		 "Statuscode: {1,number,0}."},
		{"FFQR0123E",
		 "Die Suchmaschine f\u00fcr Objektgruppe {0} hat bei der Verarbeitung der Anforderung einen unbekannten Fehler festgestellt. " +
		 "Statuscode: {1,number,0}"},
		{"FFQR0125E",
		 "Das zul\u00e4ssige Zeitlimit f\u00fcr die Anforderung {0} f\u00fcr Objektgruppe {1} wurde \u00fcberschritten."},
		{"FFQR0126E",
		 "F\u00fcr den Parameter {1} in der Methode {2} wurde der unzul\u00e4ssiger Wert {0} angegeben. " +
		 "Ausnahmebedingungstext: {3}"},
		{"FFQR0127E",
		 "Die Suchmaschine ist zurzeit nicht verf\u00fcgbar. " +
		 "Ausnahmebedingungstext: {0}"},

		// Query parser (XPath) entries
		{"FFQR0128E", "Der Schnittpunkt bzw. die Verkettung f\u00fcr das aktuelle XML-Fragment darf keine Attribute haben."},
		{"FFQR0129E", "Das Attribut eines XML-Fragments darf kein Wort oder Ausdruck bzw. keine Abstandsvorgabe oder Bereichsvorgabe sein."},
		{"FFQR0130E", "Bereichsvorgaben f\u00fcr XML-Fragmentabfragen werden derzeit nicht unterst\u00fctzt."},
		{"FFQR0131E", "Das Stammelement einer XML-Fragmentabfrage muss mindestens einen untergeordneten Begriff enthalten."},
		{"FFQR0132E",
		 "Die Abfrage enth\u00e4lt {0,number,0} Abfragetoken und \u00fcberschreitet damit das zul\u00e4ssige Maximum von {1,number,0}."},
		{"FFQR0133E",
		 "Die Abfrage enth\u00e4lt {0,number,0} angeforderte R\u00fcckgabefelder und \u00fcberschreitet damit das zul\u00e4ssige Maximum von {1,number,0}."},
		{"FFQR0134E",
		 "Der angeforderte Ergebnisbereich von {0,number,0} bis {1,number,0} \u00fcberschreitet die angegebene Sortierpoolgr\u00f6\u00dfe von {2,number,0}."},
		 {"FFQR0136E",
		 "Im XPath-Abfrageparser trat in der Methode {0} ein Fehler auf, als der Tokentyp {1} festgestellt wurde. Der erwartete Tokentyp ist {2}."},
		 {"FFQR0137E",
		 "Im XPath-Abfrageparser in Methode {0} ist ein Fehler aufgetreten. Der Inhalt eines XML-Fragments muss ein Wort oder eine Wortfolge sein."},
		 {"FFQR0138E",
		 "Im XPath-Abfrageparser in Methode {0} ist ein Fehler aufgetreten. F\u00fcr das Ende eines Tags oder Zeichenfolgeliterals wurde ein ung\u00fcltiger Wert empfangen."},

		 // Federator entries
		{"FFQR0139E",
		 "Die Anzahl Objektgruppen und Abfragezeichenfolgen, die der Methode {0} im F\u00f6derator bereitgestellt werden, muss gleich sein. " +
		 "Die Anzahl bereitgestellter Objektgruppen ist {1,number,0}. " +
		 "Die Anzahl bereitgestellter Abfragezeichenfolgen ist {2,number,0}."},
		{"FFQR0140E",
		 "Im F\u00f6derator wurde eine unbekannte Ausnahmebedingung festgestellt. " +
		 "Ausnahmebedingungstext: {0}"},
		{"FFQR0141E",
		 "F\u00fcr den F\u00f6derator in der Methode {1} wurde die ung\u00fcltige Objektgruppe {0} bereitgestellt."},
		{"FFQR0142E",
		 "Die Anzahl Objektgruppen, die der Methode {0} im F\u00f6derator bereitgestellt werden, \u00fcbersteigt die Anzahl Objektgruppen, die dem F\u00f6derator derzeit zugeordnet sind. " +
		 "Die Anzahl Objektgruppen, die der Methode {0} bereitgestellt werden, ist {1,number,0}. "+
		 "Die Anzahl Objektgruppen, die dem F\u00f6derator derzeit zugeordnet sind, ist {2,number,0}."},

		 // Repository entries
		 {"FFQR0143E",
		 "Beim Anmelden am Windows-Server wurde ein ung\u00fcltiger Benutzername {0} oder ein ung\u00fcltiges Kennwort angegeben. " +
		 "Windows-Fehlernachricht: {1}."},
		 {"FFQR0144E",
		 "Bei der Umschaltung des Kontexts auf den angemeldeten Benutzernamen {0} ist ein Fehler aufgetreten. " +
		 "Windows-Fehlernachricht: {1}."},
		 {"FFQR0145E",
		 "Beim Abrufen des Sicherheitsdeskriptors f\u00fcr den Dateinamen {0} ist ein Fehler aufgetreten. " +
		 "Windows-Fehlernachricht: {1}."},

		 // Content Edition support entries
		 {"FFQR0147E",
		 "Auf das WebSphere Information Integrator Content Edition-Repository {0} kann zurzeit nicht zugegriffen werden. " +
		 "Fehlertext: {1}"},
		 {"FFQR0149E",
		 "Beim Pr\u00fcfen der Sicherheit auf Dokumentebene ist eine unerwartete Ausnahmebedingung aufgetreten. " +
		 "Ausnahmebedingungstext: {0}"},
		 {"FFQR0150E",
		 "Die Suchanforderung hat mindestens eine sichere Objektgruppe angefordert, aber es wurden keine Benutzerberechtigungen angegeben."},
		 {"FFQR0151E",
		 "Der F\u00f6derator konnte die Suchanforderung nicht beenden, weil die Objektgruppe mit der ID {0} nicht mehr aktiv ist."},
		 {"FFQR0152W",
		 "Der F\u00f6derator stellte beim Zusammenf\u00fchren von Ergebnissen eine unzul\u00e4ssige Bewertung f\u00fcr ein Ergebnis fest. " +
		 "Die Ergebnismenge ist daher m\u00f6glicherweise nicht richtig sortiert."},

		 // Web services support entries
		 {"FFQR0153E",
		 "Die Suchanforderung f\u00fcr Web-Services konnte nicht verarbeitet werden, weil die Suchprozesse nicht aktiv sind."},

		 // Additional entries
		 {"FFQR0154E",
		 "Die Suchmaschine kann den Speicher f\u00fcr Objektgruppe {0} nicht abrufen."},
		 {"FFQR0155E", // Specific to Content Manager.
		 "Beim Pr\u00fcfen der Sicherheit auf Dokumentebene f\u00fcr den Content Manager-Server {0} ist eine unerwartete Ausnahmebedingung aufgetreten. " +
		 "Fehlerstatus: {1}. " +
		 "Fehlercode: {2,number,0}. " +
		 "Fehler-ID: {3,number,0}. " +
		 "Fehlertext: {4}"},
		 {"FFQR0156E", // Generic message for unsupported Native Security types.
		 "Die Sicherheit auf Dokumentebene konnte f\u00fcr den Quellentyp {0} nicht gepr\u00fcft werden, da keine Verbindung zum Crawler-Server {1} hergestellt werden konnte. " +
		 "Ausnahmebedingungstext: {2}"},
		 {"FFQR0157E", // Generic message for SearchMgr exceptions.
      	 "Beim Ausf\u00fchren der Suchanforderung f\u00fcr Objektgruppe {0} ist eine unerwartete Ausnahmebedingung aufgetreten. " +
		 "Fehlercode: {1,number,0}; " +
		 "SQLState-Wert: {2}; " +
		 "Nachricht: {3}" },
		 {"FFQR0158E", // Generic message for unknown exceptions.
      	 "Beim Ausf\u00fchren der Suchanforderung f\u00fcr Objektgruppe {0} ist eine unerwartete Ausnahmebedingung aufgetreten. " +
		 "Ausnahmebedingungstext: {1}" },
		 {"FFQR0159E", // Generic message for unknown exception processing Search results.
      	 "Bei der Verarbeitung der Suchergebnisse von Objektgruppe {0} ist ein Fehler aufgetreten. " +
		 "Ausnahmebedingungstext: {1}" },
		 {"FFQR0160E", // Generic message for timed out Search results.
      	 "Bei der Verarbeitung der Suchergebnisse von Objektgruppe {0} hat die Anforderung das zul\u00e4ssige Zeitlimit \u00fcberschritten." },
    {"FFQR0161E",
     "Die Suchmaschine f\u00fcr Objektgruppe {0} ist zurzeit ausgelastet. " +
     "Die Auswertung vorangegangener Abfragen ist in Bearbeitung. " +
     "Statuscode: {1,number,0}."},

    };
}
