/*
 * Supplies the German message texts for the analysis, database-mapping and processing-pipeline
 * components, keyed by message ID, as a `java.util.ListResourceBundle`. By the standard
 * `ResourceBundle` naming rule, the `_de` suffix makes `ResourceBundle.getBundle` choose this
 * class for a German locale when asked for the `FFQUIMAMsgs` base name. Lookups reach the texts
 * only through `getContents`, which hands the bundle machinery the static table. Each text may
 * hold numbered placeholders such as `{0}` that callers fill in when they format the message.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * German message texts for the UIMA-based analysis components, keyed by
 * message ID.
 */
public class FFQUIMAMsgs_de extends ListResourceBundle
{

	/**
	 * see ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the single static `contents` array itself, not a copy, so every call and every
		// bundle instance sees the same rows. `ListResourceBundle` calls this when it first needs
		// a key and copies each row into its own lookup table, with index 0 as the key and index 1
		// as the value. After that, `getString("FFQJ1106E")` returns the pattern for that row
		// without calling this method again.
		return contents;
	}

	static final Object[][] contents =
	{
		/**
		* Problems encountered during analysis engine installation.
		*/

		// FFQJ0003E
		{
			"FFQJ0003E", "Die Installation von {0} ist fehlgeschlagen. Die Hauptkomponente der Analysesteuerkomponente konnte nicht installiert werden." },
		// FFQJ0004E
		{
			"FFQJ0004E", "Die Installation ist fehlgeschlagen: Der Installationsdeskriptor der Analysesteuerkomponente (PEAR-Datei) wurde nicht gefunden." },
		// FFQJ0006W
		{
			"FFQJ0006W", "Die Installationspr\u00fcfung von {0} ist aus folgendem Grund fehlgeschlagen: {1}." },
		// FFQJ0007W
		{
			"FFQJ0007W", "Die Installationspr\u00fcfung ist fehlgeschlagen." },
		// FFQJ0015E
		{
			"FFQJ0015E", "Beim Lesen der Einstellungen des Pakets der Analysesteuerkomponente (PEAR-Datei) ist ein Fehler aufgetreten." },
		// FFQJ0016E
		{
			"FFQJ0016E", "Die Installation von {0} ist fehlgeschlagen. Beim Speichern der Installationsdeskriptordatei der Komponente ist ein Fehler aufgetreten." },

		// FFQJ0100E: The JDBC driver library "{0}" was not found.
		{
			"FFQJ0100E", "Die JDBC-Treiberbibliothek \"{0}\" ist nicht vorhanden, bzw. es kann nicht auf sie zugegriffen werden." },

		// FFQJ0101E: The JDBC driver class "{0}" was not found in the supplied
		// JDBC driver libraries
		{
			"FFQJ0101E", "Die JDBC-Treiberklasse \"{0}\" konnte in den angegebenen JDBC-Treiberbibliotheken nicht gefunden werden." },

		// FFQJ0102E: The JDBC driver class "{0}" could not be instantiated
		{
			"FFQJ0102E", "Die JDBC-Treiberklasse \"{0}\" konnte nicht instanziiert werden." },

		// FFQJ0103E: The specified load file directory "{0}" was not found.
		{
			"FFQJ0103E", "Das f\u00fcr Ladedateien angegebene Verzeichnis \"{0}\" ist nicht vorhanden, bzw. es kann nicht darauf zugegriffen werden." },

		// FFQJ0104E: The specified parent load script directory "{0}" was not
		// found.
		{
			"FFQJ0104E", "Das f\u00fcr das Ladescript angegebene \u00fcbergeordnete Verzeichnis \"{0}\" ist nicht vorhanden, bzw. es kann nicht darauf zugegriffen werden." },

		// FFQJ0105E: Unable to establish a database connection. Verify the URL,
		// username and password used for the connection.
		{
			"FFQJ0105E", "Die Datenbankverbindung konnte nicht hergestellt werden. \u00dcberpr\u00fcfen Sie die URL-Adresse, den Benutzernamen und das Kennwort f\u00fcr die Verbindung." },

		// FFQJ0106E: Table "{0}" could not be found.
		{
			"FFQJ0106E", "Die Tabelle \"{0}\" konnte nicht gefunden werden." },

		// FFQJ0107E: Column "{0}" could not be found in table "{1}".
		{
			"FFQJ0107E", "Die Spalte \"{0}\" konnte in der Tabelle \"{1}\" nicht gefunden werden." },

		// FFQJ0108E
		{
			"FFQJ0108E", "Bei dem Versuch, die Zuordnungsdatei 'Cas2Jdbc' zu pr\u00fcfen, ist ein unerwarteter Fehler aufgetreten. Pr\u00fcfen Sie die Protokolldateien auf weitere Informationen." },

		// FFQJ0109E: An error occurred attempting to decrypt the Cas2Jdbc
		// mapping file.
		{
			"FFQJ0109E", "Bei dem Versuch, die Zuordnungsdatei 'Cas2Jdbc' zu entschl\u00fcsseln, ist ein Fehler aufgetreten." },
		// FFQJ1001E
		{
			"FFQJ1001E", "Das W\u00f6rterverzeichnis ist nicht g\u00fcltig." },
		// FFQJ1002E
		{
			"FFQJ1002E", "Tabelle {0}, auf die in der Zuordnung f\u00fcr Typ {1} verwiesen wird, wurde nicht gefunden." },
		// FFQJ1003E
		{
			"FFQJ1003E", "Parsing-Fehler. Komponente \"{0}\" weist eine ung\u00fcltige Komponenten\u00fcbereinstimmungsgruppe \"{1}\" auf. Es sind nur {2} Gruppen verf\u00fcgbar im regul\u00e4ren Ausdruck: {3}." },
		// FFQJ1004E
		{
			"FFQJ1004E", "Parsing-Fehler. Komponente \"{0}\" weist eine ung\u00fcltige Komponenten\u00fcbereinstimmungsgruppe \"{1}\" auf." },
		// FFQJ1005E
		{
			"FFQJ1005E", "Parsing-Fehler. Komponente \"{0}\" endet mit einem Escapezeichen." },
		// FFQJ1006E
		{
			"FFQJ1006E", "Parsing-Fehler. Komponente \"{0}\" endet mit dem Schl\u00fcsselzeichen \"$\"." },
		// FFQJ1007E
		{
			"FFQJ1007E", "Typ {0} in Deskriptor {1} gibt eine Liste zul\u00e4ssiger Werte an, ist aber kein Subtyp von uima.cas.String. Sie k\u00f6nnen nur eine Liste zul\u00e4ssiger Werte f\u00fcr Zeichenfolgensubtypen angeben." },
		// FFQJ1008I
		{
			"FFQJ1008I", "Die Anforderung, CPM zu stoppen, wird verarbeitet. (Threadname: {0})" },

		// FFQJ1013E
		{
			"FFQJ1013E", "W\u00e4hrend der Initialisierung des JCAS-Typs {0} kann nicht auf die Typinformationen aus der allgemeinen Analysestruktur zugegriffen werden." },

		// FFQJ1014E
		{
			"FFQJ1014E", "Auf den Wert der Komponente {0} aus der Struktur von Typ {1} kann nicht zugegriffen werden, weil {0} nicht f\u00fcr {1} definiert ist." },

		// FFQJ1015E
		{
			"FFQJ1015E", "Die Komponentenstruktur von Typ {0} konnte nicht erstellt werden. Strukturen dieses Typs k\u00f6nnen nicht direkt erstellt werden." },

		// FFQJ1016E
		{
			"FFQJ1016E", "Die Sortierreihenfolge f\u00fcr den Typ konnte nicht erstellt werden, weil Typ {0} unbekannt ist." },

		// FFQJ1017E
		{
			"FFQJ1017E", "Auf die Struktur von Typ {0} kann nicht als Zeichenfolge zugegriffen werden." },

		// FFQJ1018E
		{
			"FFQJ1018E", "Der JCAS-Bereichstyp {2} f\u00fcr die Komponente {1} von Typ {0} stimmt nicht mit dem Bereichstyp der allgemeinen Analysestruktur {3} f\u00fcr die Komponente \u00fcberein." },

		// FFQJ1019E
		{
			"FFQJ1019E", "Das Typsystem wurde nicht festgeschrieben. Der Basisindex konnte nicht erstellt werden." },
		// FFQJ1020E
		{
			"FFQJ1020E", "W\u00e4hrend der Initialisierung des JCAS-Typs {0} mit der Komponente {1} kann nicht auf die Komponenteninformationen aus der allgemeinen Analysestruktur zugegriffen werden." },
		// FFQJ1021E
		{
			"FFQJ1021E", "Auf den Wert der Komponente {0} kann nicht als Typ {1} zugegriffen werden, weil es sich um {2} handelt." },
		// FFQJ1022E
		{
			"FFQJ1022E", "JCAS kann nicht initialisiert werden. Die folgenden Fehler sind aufgetreten: {0}" },
		// FFQJ1023E
		{
			"FFQJ1023E", "Die Typen wurden in der falschen Sortierreihenfolge hinzugef\u00fcgt. Die Sortierreihenfolge wird inkonsistent, wenn {0} < {1} hinzugef\u00fcgt wird." },
		// FFQJ1085E
		{
			"FFQJ1085E", "F\u00fcr diese Ressource sind {0} Parameter erforderlich." },
		// FFQJ1086E
		{
			"FFQJ1086E", "Integrit\u00e4tsbedingungen f\u00fcr den Datenfluss enthalten eine unbekannte Knoten-ID {0} in Deskriptor {1}." },
		// FFQJ1087E
		{
			"FFQJ1087E", "Die Klasse {0} ist kein Annotator. In Deskriptor {1} wird darauf zugegriffen." },
		// FFQJ1088E
		{
			"FFQJ1088E", "Der Service hat einen unerwarteten Wertetyp zur\u00fcckgegeben. Der Wert {0} wurde erwartet, aber {1} wurde empfangen.        " },
		// FFQJ1089E
		{
			"FFQJ1089E", "Der Filterausdruck ist ung\u00fcltig. Das Ende des Ausdrucks wurde erwartet, aber {0} wurde gefunden." },
		// FFQJ1090E
		{
			"FFQJ1090E", "Das XML-Dokument hat versucht, die externe Datei {0} einzuschlie\u00dfen, die jedoch nicht gefunden wurde." },
		// FFQJ1091E
		{
			"FFQJ1091E", "Typ {0}, auf den die Definition von Index {1} in Deskriptor {2} verweist, ist nicht definiert." },
		// FFQJ1092E
		{
			"FFQJ1092E", "Eine Importdeklaration in Deskriptor {1} konnte nicht aufgel\u00f6st werden. Die XML-Datei {0} wurde nicht im Klassenpfad oder Datenpfad gefunden. " },
		// FFQJ1093E
		{
			"FFQJ1093E", "Der XML-Parser wurde zum Instanziieren von Klasse {0} konfiguriert, diese Klasse kann jedoch nicht instanziiert werden." },
		// FFQJ1094E
		{
			"FFQJ1094E", "Das Ecore-Modell enth\u00e4lt einen unaufgel\u00f6sten Proxy-Server {0}." },
		// FFQJ1095E
		{
			"FFQJ1095E", "F\u00fcr die Annotatorklasse {0} ist die Komponente {1} erforderlich, die jedoch nicht in der allgemeinen Analysestruktur gefunden wurde." },
		// FFQJ1096E
		{
			"FFQJ1096E", "Das Attribut {0} von Klasse {1} kann nicht modifiziert werden." },
		// FFQJ1097E
		{
			"FFQJ1097E", "Das erforderliche Attribut {0} wurde nicht innerhalb des Elementtyps {1} gefunden." },
		// FFQJ1098E
		{
			"FFQJ1098E", "Der XML-Parser hat einen unbekannten Elementtyp {0} festgestellt." },
		// FFQJ1099E
		{
			"FFQJ1099E", "Das Analyseobjekt {0} in Aggregat {1} in Deskriptor {2} ist keinem Analyseobjekt einer Komponente des betreffenden Aggregats zugeordnet. " },
		// FFQJ1100E
		{
			"FFQJ1100E", "Ein Objekt der Klasse {0} wurde angefordert, die XML-Eingabe enthielt jedoch ein Objekt der Klasse {1}. " },
		// FFQJ1101E
		{
			"FFQJ1101E", "Die angeforderte Ressource ist zurzeit nicht verf\u00fcgbar. Versuchen Sie es sp\u00e4ter erneut." },
		// FFQJ1102E
		{
			"FFQJ1102E", "Die Ressourcenfactory kann aus der gegebenen Ressourcenkennung in Deskriptor {1} keine Ressource der Klasse {0} erstellen." },
		// FFQJ1103E
		{
			"FFQJ1103E", "Die Annotatorklasse {0} wurde mit einer allgemeinen Analysestruktur initialisiert, in der die erforderliche Schnittstelle {1} nicht implementiert wurde." },
		// FFQJ1104E
		{
			"FFQJ1104E", "Der Name {0} des Konfigurationsparameters in Komponente {1} in Deskriptor {2} ist doppelt vorhanden. " },
		// FFQJ1105E
		{
			"FFQJ1105E", "Der Wert {0} stimmt nicht mit dem Datentyp des Metadatenattributs {1} \u00fcberein." },
		// FFQJ1106E
		{
			"FFQJ1106E", "Die Ausf\u00fchrungsfolge enth\u00e4lt eine Ergebnisspezifikation, die von der Textanalysesteuerkomponente zur\u00fcckgewiesen wurde. " },
		// FFQJ1107E
		{
			"FFQJ1107E", "Das Eingabeanalyseobjekt {0} in Komponente {1} in Deskriptor {3} ist keine Eingabe des \u00fcbergeordneten Aggregats {2} und auch keine Ausgabe einer anderen Komponente dieses Aggregats." },
		// FFQJ1108E
		{
			"FFQJ1108E", "Der Text {0} ist kein g\u00fcltiger Inhalt des Elements {1}." },
		// FFQJ1109E
		{
			"FFQJ1109E", "In der Objektgruppe befinden sich keine weiteren Elemente." },
		// FFQJ1110E
		{
			"FFQJ1110E", "Typ {0}, auf den als \u00fcbergeordneten Typ von Typ {1} in Deskriptor {2} verwiesen wird, ist nicht definiert." },
		// FFQJ1111E
		{
			"FFQJ1111E", "Der CollectionReader-Desktriptor {1} hat die Implementierungsklasse {0} angegeben. Diese Klasse implementiert jedoch nicht die CollectionReader-Schnittstelle. " },
		// FFQJ1112E
		{
			"FFQJ1112E", "Die Analysesteuerkomponenten-ID {0} in der Ausf\u00fchrungsfolge ist unbekannt." },
		// FFQJ1113E
		{
			"FFQJ1113E", "In der Ressource {0} in Deskriptor {2} ist die erforderliche Schnittstelle {1} nicht implementiert." },
		// FFQJ1114E
		{
			"FFQJ1114E", "Die URL {0} in einer wichtigen Deklaration von Deskriptor {1} ist fehlerhaft." },
		// FFQJ1115E
		{
			"FFQJ1115E", "Das Protokoll {0} in Deskriptor {1} ist unbekannt." },
		// FFQJ1116E
		{
			"FFQJ1116E", "Sie k\u00f6nnen nicht mehrere Werte f\u00fcr eine Komponente {0} angeben, die kein Bereich oder keine Liste ist." },
		// FFQJ1117E
		{
			"FFQJ1117E", "Die Klasse {0}, auf die in Deskriptor {1} verwiesen wird, kann nicht instanziiert werden." },
		// FFQJ1118E
		{
			"FFQJ1118E", "Methode {0} muss vor Methode {1} aufgerufen werden." },
		// FFQJ1119E
		{
			"FFQJ1119E", "Der Konfigurationsparameter {0} in Deskriptor {2} der Basisanalysesteuerkomponente {1} deklariert eine \u00dcberschreibung. Parameter\u00fcberschreibungen sind nur in Aggregatanalysesteuerkomponenten zul\u00e4ssig." },
		// FFQJ1120E
		{
			"FFQJ1120E", "In den Deskriptoren {1} und {2} sind zwei unterschiedliche Komponentenstrukturindizes f\u00fcr allgemeine Analysestrukturen mit dem Namen {0} definiert." },
		// FFQJ1121E
		{
			"FFQJ1121E", "Typ {0} in Deskriptor {1} erweitert den Typ ''uima.cas.String'' und muss eine Liste zul\u00e4ssiger Werte angeben.          " },
		// FFQJ1122E
		{
			"FFQJ1122E", "Die Konfigurationsparameter\u00fcberschreibung {0} in Parameter {1} in Deskriptor {4} der Analysesteuerkomponente {2} ist ung\u00fcltig. Die \u00fcbertragene Analysesteuerkomponente {3} ist nicht vorhanden." },
		// FFQJ1123E
		{
			"FFQJ1123E", "Die Konfigurationsparameter\u00fcberschreibung {0} in Parameter {1} in Deskriptor {6} der Analysesteuerkomponente {2} ist ung\u00fcltig. Die \u00fcbertragene Analysesteuerkomponente {3} deklariert Parameter {4} in Gruppe {5} nicht." },
		// FFQJ1124E
		{
			"FFQJ1124E", "Das Analyseobjekt {0} in Komponente {1} von Aggregat {2} in Deskriptor {5} enth\u00e4lt einen Zuordnungskonflikt bez\u00fcglich der Aggregatanalyseobjekte {3} und {4}." },
		// FFQJ1125E
		{
			"FFQJ1125E", "Die URL {0} in einer wichtigen Deklaration in Deskriptor {1} konnte nicht gelesen werden. " },
		// FFQJ1126E
		{
			"FFQJ1126E", "Der Name der Annotatorklasse in Deskriptor {0} fehlt. Er ist f\u00fcr eine Basisanalysesteuerkomponente erforderlich. " },
		// FFQJ1127E
		{
			"FFQJ1127E", "Die allgemeine Analyseklasse {1} wird nicht von der Unterklasse {0} der Analysesteuerkomponente unterst\u00fctzt." },
		// FFQJ1128E
		{
			"FFQJ1128E", "Die Escapezeichenfolge {0} im Filterausdruck ist ung\u00fcltig. " },
		// FFQJ1129E
		{
			"FFQJ1129E", "Die Syntax f\u00fcr die Konfigurationsparameter\u00fcberschreibung {0} in Parameter {1} in Deskriptor {3} der Analysesteuerkomponente {2} ist ung\u00fcltig. \u00dcberschreibungen m\u00fcssen das folgende Format aufweisen: \"<delegierungsschl\u00fcssel>/<parametername>\". " },
		// FFQJ1130E
		{
			"FFQJ1130E", "In Komponente {0} ist das Analyseobjekt {1} nicht enthalten, auf das die Analyseobjektzuordnung f\u00fcr das Analyseobjekt {2} von Aggregat {3} in Deskriptor {4} verweist." },
		// FFQJ1131E
		{
			"FFQJ1131E", "In Gruppe {1} in Komponente {2} ist kein Konfigurationsparameter {0} deklariert." },
		// FFQJ1132E
		{
			"FFQJ1132E", "Dem obligatorischen Konfigurationsparameter {0} in Gruppe {1} wurde kein Wert zugeordnet." },
		// FFQJ1133E
		{
			"FFQJ1133E", "Der Filterausdruck ist ung\u00fcltig, weil die Zeichenfolge {0} nicht beendet wurde." },
		// FFQJ1134E
		{
			"FFQJ1134E", "Das Element {0} wurde in diesem Kontext nicht erwartet." },
		// FFQJ1135E
		{
			"FFQJ1135E", "Der Filterausdruck ist ung\u00fcltig. Eine Ziffer oder ''.'' wurde erwartet, aber {0} wurde gefunden." },
		// FFQJ1136E
		{
			"FFQJ1136E", "Es ist keine Ressource vorhanden, die die erforderliche Ressourcenabh\u00e4ngigkeit mit Schl\u00fcssel {0} in Deskriptor {1} erf\u00fcllt." },
		// FFQJ1137E
		{
			"FFQJ1137E", "Einer der folgenden Parameter muss angegeben werden: {0}." },
		// FFQJ1138E
		{
			"FFQJ1138E", "Die Typpriorit\u00e4ten in Deskriptor {0} sind ung\u00fcltig." },
		// FFQJ1139E
		{
			"FFQJ1139E", "In Deskriptor {1} in dieser Analysesteuerkomponente wurde keine Ressource {0} deklariert. " },
		// FFQJ1140E
		{
			"FFQJ1140E", "Die Konfigurationseinstellung f\u00fcr den Parameter {0} fehlt." },
		// FFQJ1141E
		{
			"FFQJ1141E", "Es kann nur einer der folgenden Parameter angegeben werden: {0}." },
		// FFQJ1142E
		{
			"FFQJ1142E", "Der Wert {0} ist f\u00fcr das Argument {1} der Methode {2} nicht g\u00fcltig." },
		// FFQJ1144E
		{
			"FFQJ1144E", "Der Wert f\u00fcr den Parameter {0} in Komponente {1} ist nicht g\u00fcltig. Das Verzeichnis {2} ist nicht vorhanden." },
		// FFQJ1145E
		{
			"FFQJ1145E", "Die Implementierung des UIMA-Frameworks (Klasse {0}) konnte nicht erstellt werden." },
		// FFQJ1146E
		{
			"FFQJ1146E", "Der CasConsumer-Deskriptor {1} hat die Implementierungsklasse {0} angegeben. Diese Klasse implementiert jedoch nicht die CasConsumer-Schnittstelle." },
		// FFQJ1147E
		{
			"FFQJ1147E", "Einige Objekte k\u00f6nnen nicht serialisiert werden." },
		// FFQJ1148E
		{
			"FFQJ1148E", "Deskriptor {2} f\u00fcr die Aggregatanalysesteuerkomponente {0} deklariert modifiesCas == false, in seiner Komponente {1} wird jedoch modifiesCas == true deklariert. Das ist inkonsistent. " },
		// FFQJ1149E
		{
			"FFQJ1149E", "Das Ausgabeanalyseobjekt {0} in Komponente {1} in Deskriptor {3} ist keinem Ausgabeanalyseobjekt in seinem \u00fcbergeordneten Aggregat {2} zugeordnet." },
		// FFQJ1150E
		{
			"FFQJ1150E", "Es ist nicht m\u00f6glich, eine Folge von Analysesteuerkomponenten zu erstellen, die dem angeforderten Ergebnis entsprechen.                       " },
		// FFQJ1151E
		{
			"FFQJ1151E", "Auf die Ressourcendaten auf {0} kann nicht zugegriffen werden." },
		// FFQJ1152E
		{
			"FFQJ1152E", "Dies ist eine gemeinsam genutzte Ressource, die nicht neu konfiguriert werden kann." },
		// FFQJ1153E
		{
			"FFQJ1153E", "Methode {1} wird nicht von Klasse {0} unterst\u00fctzt." },
		// FFQJ1154E
		{
			"FFQJ1154E", "Diesem Broker f\u00fcr die Analysesequenz (Analysis Sequence Broker, ASB) wurde keine Analysesteuerkomponente bereitgestellt, mit der kommuniziert werden soll." },
		// FFQJ1155E
		{
			"FFQJ1155E", "Deskriptor {2} f\u00fcr die Aggregatanalysesteuerkomponente {0} deklariert multipleDeploymentAllowed == true, in seiner Komponente {1} wird jedoch multipleDeploymentAllowed == false deklariert. Das ist inkonsistent. " },
		// FFQJ1156E
		{
			"FFQJ1156E", "Die Methode initialize(ResourceSpecifier) f\u00fcr Ressource {0} wurde mehrmals aufgerufen. Eine Ressource kann nur einmal initialisiert werden." },
		// FFQJ1157E
		{
			"FFQJ1157E", "Die Ressource {0} akzeptiert keine Parameter." },
		// FFQJ1158E
		{
			"FFQJ1158E", "Der Wert {0} ist f\u00fcr den Parameter {1} nicht g\u00fcltig." },
		// FFQJ1159E
		{
			"FFQJ1159E", "Der Filterausdruck ist ung\u00fcltig. Eine Ziffer wurde erwartet, aber {0} wurde gefunden." },
		// FFQJ1160E
		{
			"FFQJ1160E", "In Deskriptor {0} fehlt der Name einer Implementierungsklasse." },
		// FFQJ1161E
		{
			"FFQJ1161E", "Die Annotatorverarbeitung war nicht erfolgreich. " },
		// FFQJ1162E
		{
			"FFQJ1162E", "Dem obligatorischen Konfigurationsparameter {0} wurde kein Wert zugeordnet." },
		// FFQJ1163E
		{
			"FFQJ1163E", "Die Komponente {0} wird in Deskriptor {3} zum zweiten Mal deklariert, wobei die inkompatiblen Bereichstypen {1} und {2} verwendet werden. " },
		// FFQJ1164E
		{
			"FFQJ1164E", "Der Prozessor {0} der allgemeinen Analysestruktur in Deskriptor {2} konnte nicht erstellt werden. Klasse {1} ist nicht zul\u00e4ssig. Sie m\u00fcssen eine Analysesteuerkomponente oder CasConsumer angeben." },
		// FFQJ1165E
		{
			"FFQJ1165E", "Die Merkmaldatei {0} konnte nicht geladen werden." },
		// FFQJ1166E
		{
			"FFQJ1166E", "F\u00fcr die Ressource {0} sind Parameter erforderlich. Es wurden jedoch keine angegeben." },
		// FFQJ1167E
		{
			"FFQJ1167E", "Der Konfigurationsparameter {0} in Komponente {1} besteht aus mehreren Werten. Deshalb muss ihm als Wert ein Array zugeordnet werden." },
		// FFQJ1168E
		{
			"FFQJ1168E", "Die Berechnung der Folge von Analysesteuerkomponenten, die dem angeforderten Ergebnis entsprechen, war nicht erfolgreich." },
		// FFQJ1169E
		{
			"FFQJ1169E", "Das Element {0} ist unbekannt." },
		// FFQJ1170E
		{
			"FFQJ1170E", "Typ {0} in der Liste der Typpriorit\u00e4ten in Deskriptor {1} ist nicht definiert." },
		// FFQJ1171E
		{
			"FFQJ1171E", "Deskriptor {0} der Analysesteuerkomponente ist ung\u00fcltig. F\u00fcr eine Aggregatanalysesteuerkomponente kann ein Typsystem nicht explizit festgelegt werden. " },
		// FFQJ1172E
		{
			"FFQJ1172E", "Die Annotatorklasse {0} konnte nicht initialisiert werden. In Deskriptor {1} wird darauf zugegriffen." },
		// FFQJ1173E
		{
			"FFQJ1173E", "Der Filterausdruck ist ung\u00fcltig. Ein Operator wurde erwartet, aber {0} wurde gefunden. " },
		// FFQJ1174E
		{
			"FFQJ1174E", "In Annotatorklasse {0} ist keine Annotatorschnittstelle implementiert, die von der Implementierung {1} der Analysesteuerkomponente unterst\u00fctzt wird. In Deskriptor {2} wird darauf zugegriffen." },
		// FFQJ1175E
		{
			"FFQJ1175E", "In Klasse {0}, auf die in Deskriptor {1} verwiesen wird, ist com.ibm.uima.resource.SharedResourceObject nicht implementiert." },
		// FFQJ1176E
		{
			"FFQJ1176E", "Der Prozessor {0} der allgemeinen Analysestruktur kann nicht initialisiert werden. " },
		// FFQJ1177E
		{
			"FFQJ1177E", "Ein Element <xi:include> wurde nicht aufgel\u00f6st. In UIMA ist <xi:include> veraltet. Es wird von Component Descriptor Editor in UIMA nicht unterst\u00fctzt und auch nicht, wenn Sie Java 1.5 verwenden, es sei denn, Sie besorgen sich separat 'xalan.jar' (von apache.org) und f\u00fcgen diese Datei in Ihren Klassenpfad ein. Weitere Informationen finden Sie in der Datei 'readme.html' von UIMA." },
		// FFQJ1178E
		{
			"FFQJ1178E", "F\u00fcr diese Komponente ist eine Featurestruktur des Typs {0} erforderlich, die in der allgemeinen Analysestruktur nicht vorhanden ist." },
		// FFQJ1179E
		{
			"FFQJ1179E", "Die Filtersyntax {0} wird von dieser Implementierung nicht unterst\u00fctzt." },
		// FFQJ1180E
		{
			"FFQJ1180E", "F\u00fcr CasInitializer ist die Eingabe von Klasse {0} erforderlich, es wurde jedoch ein Objekt der Klasse {1} empfangen." },
		// FFQJ1181E
		{
			"FFQJ1181E", "Die URL {0} in Deskriptor {1} ist fehlerhaft." },
		// FFQJ1182E
		{
			"FFQJ1182E", "Die Ressource {0} wurde nicht gefunden." },
		// FFQJ1183E
		{
			"FFQJ1183E", "F\u00fcr die Annotatorklasse {0} ist Typ {1} erforderlich, der jedoch nicht in der allgemeinen Analysestruktur gefunden wurde." },
		// FFQJ1184E
		{
			"FFQJ1184E", "F\u00fcr die Parameter {0} wurde keine Ressource gefunden." },
		// FFQJ1185E
		{
			"FFQJ1185E", "Dieser Analysesequencer unterst\u00fctzt keine Integrit\u00e4tsbedingungen f\u00fcr Datenfl\u00fcsse der Klasse {0}. Klasse {1} oder {2} ist erforderlich.           " },
		// FFQJ1186E
		{
			"FFQJ1186E", "Die Konfigurationsparameter\u00fcberschreibung {0} in Parameter {1} in Deskriptor {5} der Analysesteuerkomponente {2} ist ung\u00fcltig. Die \u00fcbertragene Analysesteuerkomponente {3} deklariert Parameter {4} nicht. " },
		// FFQJ1187E
		{
			"FFQJ1187E", "Ein CasInitializer-Deskriptor {1} hat die Implementierungsklasse {0} angegeben. Diese Klasse implementiert jedoch nicht die CasInitializer-Schnittstelle." },
		// FFQJ1188E
		{
			"FFQJ1188E", "Typ {0} wird in Deskriptor {3} zum zweiten Mal deklariert, wobei die inkompatiblen \u00fcbergeordneten Typen {1} und {2} verwendet werden." },
		// FFQJ1189E
		{
			"FFQJ1189E", "Die Klasse {0}, auf die in Deskriptor {1} verwiesen wird, wurde nicht gefunden." },
		// FFQJ1190E
		{
			"FFQJ1190E", "Der Filterausdruck ist ung\u00fcltig. Ein Komponentenname darf nicht mit {0} beginnen." },
		// FFQJ1191E
		{
			"FFQJ1191E", "Der Filterausdruck ist ung\u00fcltig. Der Operator {0} kann nicht auf Zeichenfolgen angewendet werden." },
		// FFQJ1192E
		{
			"FFQJ1192E", "{0} kann nicht von Deskriptor {1} initialisiert werden." },
		// FFQJ1194E
		{
			"FFQJ1194E", "Typ {0} in Deskriptor {1} definiert keinen \u00fcbergeordneten Typ." },
		// FFQJ1195E
		{
			"FFQJ1195E", "Die Deskriptordatei {0} ist ung\u00fcltig." },
		// FFQJ1196E
		{
			"FFQJ1196E", "Diese Analysesteuerkomponente verarbeitet zu viele Anforderungen gleichzeitig. Das Zeitlimitintervall von {0} Millisekunden ist abgelaufen." },
		// FFQJ1197E
		{
			"FFQJ1197E", "In Komponente {1} ist kein Konfigurationsparameter {0} deklariert." },
		// FFQJ1198E
		{
			"FFQJ1198E", "Die Ressource {0} in Deskriptor {3} kann keine Daten aus Klasse {1} in Klasse {2} laden, weil Klasse {1} keine Datenressource ist. " },
		// FFQJ1199E
		{
			"FFQJ1199E", "Die Annotatorklasse {0} wurde nicht gefunden. In Deskriptor {1} wird darauf zugegriffen." },
		// FFQJ1200E
		{
			"FFQJ1200E", "Eine Importdeklaration in Deskriptor {0} ist ung\u00fcltig. Importdeklarationen m\u00fcssen ein Attribut \"name\" oder \"location\" oder beides aufweisen. " },
		// FFQJ1201E
		{
			"FFQJ1201E", "Typ {0}, auf den in Komponente {1} verwiesen wird, die in Typ {2} deklariert ist, ist in Deskriptor {3} nicht definiert." },
		// FFQJ1202E
		{
			"FFQJ1202E", "Die Konfigurationsdaten {0} f\u00fcr Konfigurationsparameter {1} in der Ressource sind ung\u00fcltig." },
		// FFQJ1203E
		{
			"FFQJ1203E", "In Komponente {0} liegt eine Parametertypabweichung vor. Ein Wert der Klasse {1} kann dem Konfigurationsparameter {2} des Typs {3} nicht zugeordnet werden." },
		// FFQJ1204E
		{
			"FFQJ1204E", "Die Annotatorklasse {0} konnte nicht instanziiert werden. In Deskriptor {1} wird darauf zugegriffen. Stellen Sie sicher, dass Ihre Annotatorklasse nicht abstrakt ist und keinen Nullargumentkonstruktor enth\u00e4lt." },
		// FFQJ1205E
		{
			"FFQJ1205E", "Das System konnte nicht mit einer anderen Analysesteuerkomponente kommunizieren.           " },
		// FFQJ1206E
		{
			"FFQJ1206E", "Das Ecore-Modell f\u00fcr integrierte UIMA-Typen (uima.ecore) wurde im Klassenpfad nicht gefunden." },
		// FFQJ1207E
		{
			"FFQJ1207E", "Die Serialisierung einiger Objekte kann nicht aufgehoben werden." },
		// FFQJ1208E
		{
			"FFQJ1208E", "Die Komponente {0}, auf die in Erstellungselement {1} verwiesen wird, ist unbekannt." },
		// FFQJ1209E
		{
			"FFQJ1209E", "Der Filterausdruck ist ung\u00fcltig. Eine Zeichenfolge oder Zahl wurde erwartet, aber {0} wurde gefunden." },
		// FFQJ1210E
		{
			"FFQJ1210E", "Die Attribute in Erstellungselement {0} sind ung\u00fcltig. Die Kombination [{1}] ist nicht zul\u00e4ssig." },
		// FFQJ1211E
		{
			"FFQJ1211E", "Ein Element des Typs {0} wurde erwartet, aber ein Element des Typs {1} wurde gefunden. " },
		// FFQJ1212E
		{
			"FFQJ1212E", "Der Komponentenschl\u00fcssel {0}, auf den in der Analyseobjektzuordnung f\u00fcr das Analyseobjekt {1} von Aggregat {2} verwiesen wird, ist in Deskriptor {3} nicht definiert." },
		// FFQJ1213E
		{
			"FFQJ1213E", "Es wurde versucht, Klasse {0} mit dem XML-Parser zu registrieren. Diese Klasse implementiert jedoch keine XML-kompatible Schnittstelle." },
		// FFQJ1214E
		{
			"FFQJ1214E", "Die Schl\u00fcsselfunktion {0}, die f\u00fcr Index {1} deklariert ist, wurde nicht gefunden. In Deskriptor {2} wird darauf verwiesen." },
		// FFQJ1215E
		{
			"FFQJ1215E", "{0} wurde erwartet, aber {1} wurde gefunden." },
		// FFQJ1216E
		{
			"FFQJ1216E", "F\u00fcr das Eingabeprogramm f\u00fcr Objektgruppen {0} ist ein Initialisierungsoperator f\u00fcr allgemeine Analysestrukturen erforderlich. Es wird jedoch keiner bereitgestellt." },
		// FFQJ1217E
		{
			"FFQJ1217E", "Der erforderliche Elementtyp {0} wurde nicht innerhalb des Elementtyps {1} gefunden." },
		// FFQJ1223W
		{
			"FFQJ1223W", "Die Konfigurationsparameter\u00fcberschreibung {0} in Parameter {1} der Analysesteuerkomponente {2} ist m\u00f6glicherweise falsch. Zum \u00dcberschreiben eines erforderlichen Parameters ist ein optionaler Parameter deklariert." },
		// FFQJ1228W
		{
			"FFQJ1228W", "Das Schema der Ressourcenkennung wurde nicht gefunden. Die Ressourcenkennung konnte nicht gepr\u00fcft werden." },
		// FFQJ1229W
		{
			"FFQJ1229W", "Das System versuchte, einem Pool eine allgemeine Analysestruktur zur\u00fcckzugeben, aus dem diese nicht entnommen wurde." },
		// FFQJ1232W
		{
			"FFQJ1232W", "Das System versuchte, einem Pool eine f\u00fcr Text optimierte allgemeine Analysestruktur zur\u00fcckzugeben, aus dem diese nicht entnommen wurde." },
		// FFQJ1235W
		{
			"FFQJ1235W", "Die externe Ressource {0} wurde mehrmals mit verschiedenen Definitionen deklariert. Die Ressourcendefinition in Komponente {1} wird verwendet. Die Definition in Komponente {2} wird ignoriert." },
		// FFQJ1237W
		{
			"FFQJ1237W", "Die Aggregattextanalysesteuerkomponente \"{0}\" deklariert Parameter {1}, deklariert jedoch keine \u00dcberschreibungen. Diese Verwendung ist veraltet." },
		// FFQJ1238W
		{
			"FFQJ1238W", "Das System versuchte, einem Pool eine JCAS zur\u00fcckzugeben, aus dem diese nicht entnommen wurde." },
		// FFQJ1241W
		{
			"FFQJ1241W", "Auf die nicht verwaltete Ressource {0} wurde zugegriffen. Diese Komponente ist veraltet und wird in zuk\u00fcnftigen Versionen m\u00f6glicherweise nicht mehr unterst\u00fctzt." },
		// FFQJ1244W
		{
			"FFQJ1244W", "Das System versuchte, einem Pool eine Ressource zur\u00fcckzugeben, aus dem diese nicht entnommen wurde." },
		// FFQJ1245E
		{
			"FFQJ1245E", "Der Fehlername {0} konnte nicht abgerufen werden." },
		// FFQJ1246E
		{
			"FFQJ1246E", "Die folgende interne Ausnahmebedingung wurde abgefangen: {0} ({1})" },
		// FFQJ1247I
		{
			"FFQJ1247I", "Warnung: Die in der Framework-Konfigurationsdatei angegebene Klasse wurde nicht gefunden. (Klassenname: {0})" },
		// FFQJ1249W
		{
			"FFQJ1249W", "Die werkseitige Konfigurationsdatei kann nicht syntaktisch analysiert werden. Ursachencode: {0} " },
		// FFQJ1255E
		{
			"FFQJ1255E", "Parsing-Fehler. Der Anfangsgruppenwert von Element \"{0}\" muss kleiner oder gleich dem Endgruppenwert sein: {1} > {2}" },
		// FFQJ1257E
		{
			"FFQJ1257E", "Parsing-Fehler. Der \u00dcbereinstimmungsgruppenwert von Element \"{0}\" ist gr\u00f6\u00dfer als die Anzahl \u00dcbereinstimmungsgruppen im regul\u00e4ren Ausdruck: {1}" },
		// FFQJ1260E
		{
			"FFQJ1260E", "Der Dateipfad zum Regelsatz wurde nicht gefunden." },
		// FFQJ1262E
		{
			"FFQJ1262E", "Parsing-Fehler. F\u00fcr die Komponente \"{0}\" wurde keine Annotationskennung gefunden: {1}" },
		// FFQJ1263E
		{
			"FFQJ1263E", "Unbekannter Anweisungstyp in der Regelsatzdatei: {0}" },
		// FFQJ1267I
		{
			"FFQJ1267I", "Der N-Gram-Modus ist f\u00fcr die Sprache {0} nicht festgelegt: Standardeinstellung verwenden (ngramMode={1})" },
		// FFQJ1268I
		{
			"FFQJ1268I", "Der N-Gram-Z\u00e4hler ist f\u00fcr die Sprache {0} nicht festgelegt: Standardeinstellung verwenden (ngramCount={1})" },
		// FFQJ1272E
		{
			"FFQJ1272E", "Komponententyp und Anzahl Argumente stimmen nicht \u00fcberein. F\u00fcr die Komponente ist der Feldgruppentyp erforderlich, damit f\u00fcr die Verkettung mehrere Werte verf\u00fcgbar sind." },
		// FFQJ1273W
		{
			"FFQJ1273W", "F\u00fcr die Komponente {0} wurde kein Attributwert gefunden. " },
		// FFQJ1274E
		{
			"FFQJ1274E", "Das Stammelement muss die XML-Zuordnung {0} sein." },
		// FFQJ1275E
		{
			"FFQJ1275E", "Das Eingabedokument kann nicht syntaktisch analysiert werden. Fehler: {0}" },
		// FFQJ1276E
		{
			"FFQJ1276E", "Die Konfigurationsdatei {0} kann nicht syntaktisch analysiert werden. E/A-Nachricht: {1}" },
		// FFQJ1277E
		{
			"FFQJ1277E", "Das Basiswertelement weist keinen Wert auf." },
		// FFQJ1278E
		{
			"FFQJ1278E", "Die Konfigurationsdatei {0} kann nicht syntaktisch analysiert werden. Fehler:{1}" },
		// FFQJ1279W
		{
			"FFQJ1279W", "Der Feldgruppentyp {0} ist im Typsystem nicht definiert." },
		// FFQJ1280W
		{
			"FFQJ1280W", "Typ {0} ist im Typsystem nicht definiert." },
		// FFQJ1282E
		{
			"FFQJ1282E", "Die Konfigurationsdatei {0} ist nicht vorhanden." },
		// FFQJ1283E
		{
			"FFQJ1283E", "Die Parserkonfigurationsdatei {0} kann nicht syntaktisch analysiert werden." },
		// FFQJ1284W
		{
			"FFQJ1284W", "Das Argument passt nicht zu Typ {0}." },
		// FFQJ1285W
		{
			"FFQJ1285W", "In der Konfigurationsdatei oder in der Typsystembeschreibung ist ein Fehler vorhanden. Typ {1} hat keine Komponente mit dem Namen {0}." },
		// FFQJ1286E
		{
			"FFQJ1286E", "Nur \"field2\" und \"field4\" sind in {0} zul\u00e4ssig." },
		// FFQJ1287W
		{
			"FFQJ1287W", "In der Konfigurationsdatei oder in der Typsystembeschreibung ist ein Fehler vorhanden. Die Element-Typ-Zuordnung oder die Merkmal-Wert-Zuordnung kann nicht ausgef\u00fchrt werden, weil Typ {0} nicht im Typsystem definiert ist." },
		// FFQJ1288E
		{
			"FFQJ1288E", "Die Konfigurationsdatei {0} kann nicht syntaktisch analysiert werden. E/A-Nachricht: {1}" },
		// FFQJ1290W
		{
			"FFQJ1290W", "Das verschachtelte Element {0} enth\u00e4lt keinen Inhalt." },
		// FFQJ1291W
		{
			"FFQJ1291W", "Der Wert {0} darf f\u00fcr diese Komponente nicht festgelegt werden." },
		// FFQJ1292E
		{
			"FFQJ1292E", "Das Element \"field4\" muss die Attribute \"attr\" und \"value\" aufweisen." },
		// FFQJ1293I
		{
			"FFQJ1293I", "Die Konfigurationsdatei {0} kann nicht syntaktisch analysiert werden, weil die Feldzuordnung ung\u00fcltig ist." },
		// FFQJ1294E
		{
			"FFQJ1294E", "Die Konfigurationsdatei {0} kann nicht gelesen werden." },
		// FFQJ1295E
		{
			"FFQJ1295E", "Der XML-Parser konnte nicht initialisiert werden. Fehler: {0}." },
		// FFQJ1296E
		{
			"FFQJ1296E", "In der Konfigurationsdatei oder in der Typsystembeschreibung ist ein Fehler vorhanden. Typ {1} hat keine Komponente mit dem Namen {0}." },
		// FFQJ1297W
		{
			"FFQJ1297W", "Daten, die sich nicht innerhalb des Dokumenttextes der allgemeinen Analysestruktur befinden, k\u00f6nnen nicht mit Annotationen versehen werden." },
		// FFQJ1298E
		{
			"FFQJ1298E", "Nur Zeichenfolgen k\u00f6nnen verkettet werden." },
		// FFQJ1299E
		{
			"FFQJ1299E", "In der Konfigurationsdatei oder in der Typsystembeschreibung ist ein Fehler vorhanden. Die Element-Typ-Zuordnung oder die Merkmal-Wert-Zuordnung kann nicht ausgef\u00fchrt werden, weil Typ {0} nicht im Typsystem definiert ist." },
		// FFQJ1300W
		{
			"FFQJ1300W", "Das Dokument kann nicht syntaktisch analysiert werden. " },
		// FFQJ1301E
		{
			"FFQJ1301E", "Das Feldelement muss einen Namen und ein Elementattribut {0} aufweisen." },
		// FFQJ1302E
		{
			"FFQJ1302E",
			"SAX-Parser-Fehler: {0}" },
		// FFQJ1303E
		{
			"FFQJ1303E",
			"Schwer wiegender SAX-Parser-Fehler: {0}" },
		// FFQJ1305E
		{
			"FFQJ1305E",
			"Der Parser hat das zul\u00e4ssiges Zeitlimit \u00fcberschritten. Die Syntaxanalyse wird gestoppt. Der XML-Parser hat vergeblich auf den n\u00e4chsten Block mit Syntaxanalyseergebnissen gewartet. Der XML-Parser hat einen Fehler im verarbeiteten Dokument gefunden." },
		// FFQJ1306E
		{
			"FFQJ1306E", "Das Stammelement muss zwei Attribute {0} aufweisen." },
		// FFQJ1308I
		{
			"FFQJ1308I", "Es ist keine Konfigurationsdatei angegeben." },
		// FFQJ1311E
		{
			"FFQJ1311E", "Die Typen f\u00fcr die Zuordnungsdarstellung {0} fehlen." },
		// FFQJ1312E
		{
			"FFQJ1312E", "Der Parser hat das zul\u00e4ssiges Zeitlimit \u00fcberschritten. Die Syntaxanalyse wird gestoppt. Der XML-Parser hat vergeblich auf den n\u00e4chsten Block mit Syntaxanalyseergebnissen gewartet. Der XML-Parser hat einen Fehler im verarbeiteten Dokument gefunden." },
		// FFQJ1313W
		{
			"FFQJ1313W", "SAX-Parser-Warnung: {0}" },
		// FFQJ1314E
		{
			"FFQJ1314E",
			"Das Dokument {0} wurde nicht festgeschrieben. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1315E
		{
			"FFQJ1315E",
			"Die Spalte {0} in Tabelle {1}, auf die in der Zuordnung f\u00fcr Typ {2} verwiesen wird, ist nicht vorhanden." },
		// FFQJ1316E
		{
			"FFQJ1316E",
			"Typ {0} kann nicht initialisiert werden. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1317E
		{
			"FFQJ1317E",
			"Beim Erstellen der ausf\u00fchrbaren Anweisung f\u00fcr die Tabelle {0} ist ein Fehler aufgetreten." },
		// FFQJ1318E
		{
			"FFQJ1318E",
			"Die Zuordnungsdatei ist nicht g\u00fcltig. Die Datei kann nicht entschl\u00fcsselt oder syntaktisch analysiert werden." },
		// FFQJ1319I
		{
			"FFQJ1319I",
			"Die Datenbankverbindung wurde erfolgreich aufgehoben." },
		// FFQJ1320E
		{
			"FFQJ1320E",
			"Der JDBC-Treiber {0} kann nicht instanziiert werden." },
		// FFQJ1321E
		{
			"FFQJ1321E",
			"Der Handler f\u00fcr Dokumentbl\u00f6cke wurde nicht initialisiert. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1322E
		{
			"FFQJ1322E",
			"Die Metadaten der Datenbankspalte konnte nicht gelesen werden. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1323I
		{
			"FFQJ1323I",
			"Das Ladescript wurde in {0} geschrieben." },
		// FFQJ1324I
		{
			"FFQJ1324I",
			"Die Gr\u00f6\u00dfe der Ladedateien wird auf {0} gesetzt." },
		// FFQJ1325E
		{
			"FFQJ1325E",
			"Der Bereinigungsprozess f\u00fcr den Ressourcenmanager war nicht erfolgreich." },
		// FFQJ1326E
		{
			"FFQJ1326E",
			"Die Spalte {0} in Tabelle {1} wurde mehrmals verwendet." },
		// FFQJ1327E
		{
			"FFQJ1327E",
			"Das Dokument {0} wurde nicht in der Datenbank festgeschrieben. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1328I
		{
			"FFQJ1328I",
			"Das Dokument {0} wird \u00fcbersprungen, weil es von der Bedingung zum \u00dcberspringen ausgefiltert wurde." },
		// FFQJ1329E
		{
			"FFQJ1329E", "Die JDBC-Verbindung zu URL {0} konnte nicht hergestellt werden." },
		// FFQJ1330E
		{
			"FFQJ1330E", "Die JDBC-Treiberklasse {0} konnte nicht gefunden werden." },
		// FFQJ1331E
		{
			"FFQJ1331E", "Beim Versuch, die Dokumentbl\u00f6cke zu bearbeiten, ist eine Ausnahmebedingung aufgetreten. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1332E
		{
			"FFQJ1332E", "Der Handler f\u00fcr Dokumentbl\u00f6cke wurde nicht initialisiert. Ursachencode: {0}" },
		// FFQJ1333W
		{
			"FFQJ1333W", "Beim Ausf\u00fchren einer ROLLBACK-Operation f\u00fcr das Dokument {0} ist ein Fehler aufgetreten. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1334I
		{
			"FFQJ1334I", "Das Dokument {0} wurde nicht in den Ladedateien gespeichert." },
		// FFQJ1335E
		{
			"FFQJ1335E", "Typ {0}, der in den Filterbedingungen verwendet wird, kommt mehrmals vor." },
		// FFQJ1336E
		{
			"FFQJ1336E", "Ein Tupel konnte nicht eingef\u00fcgt werden. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1337E
		{
			"FFQJ1337E", "Das Ladescript konnte nicht in {0} geschrieben werden." },
		// FFQJ1338I
		{
			"FFQJ1338I", "Eine Zuordnung f\u00fcr Typ {0} wurde gefunden." },
		// FFQJ1339E
		{
			"FFQJ1339E", "Der Parameter f\u00fcr die Zuordnungsdatei ist nicht ordnungsgem\u00e4\u00df festgelegt." },
		// FFQJ1340I
		{
			"FFQJ1340I", "Die Zuordnungsdatei {0} wurde erfolgreich verarbeitet." },
		// FFQJ1341E
		{
			"FFQJ1341E", "Die allgemeine Analysestruktur kann nicht verarbeitet werden. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1342E
		{
			"FFQJ1342E", "Die Zuordnungsdatei {0} ist keine g\u00fcltige Datei, oder es konnte nicht auf sie zugegriffen werden." },
		// FFQJ1343E
		{
			"FFQJ1343E", "Das System kann nicht zur n\u00e4chsten Ladedatei wechseln." },
		// FFQJ1344I
		{
			"FFQJ1344I", "Die Zuordnung f\u00fcr Typ {0} wurde von Typ {1} \u00fcbernommen." },
		// FFQJ1345E
		{
			"FFQJ1345E", "Die Dokument-ID kann nicht syntaktisch analysiert werden. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1346W
		{
			"FFQJ1346W", "Ein Filterausdruck konnte nicht ausgewertet werden. Details finden Sie in der vorangegangenen Ausnahmebedingung." },
		// FFQJ1347W
		{
			"FFQJ1347W", "Die Isolationsstufe der Datenbanktransaktion konnte nicht auf \"Lesen ohne COMMIT\" gesetzt werden. Die Standardisolationsstufe wird verwendet." },
		// FFQJ1348W
		{
			"FFQJ1348W", "Es gibt mehrere Komponentenstrukturen des Typs {0}. Die erste wird zum Auswerten der Dokument-ID verwendet." },
		// FFQJ1349W
		{
			"FFQJ1349W", "Das System kann nicht in die Oracle Controller-Datei schreiben." },
		// FFQJ1350I
		{
			"FFQJ1350I", "Das Dokument {0} wurde nicht in der Datenbank gespeichert." },
		// FFQJ1351I
		{
			"FFQJ1351I", "Die Datenbankverbindung zu {0} wurde erfolgreich hergestellt." },
		// FFQJ1352E
		{
			"FFQJ1352E", "In die Ladedatei {0} kann nicht geschrieben werden." },
		// FFQJ1353E
		{
			"FFQJ1353E", "Der Komponentenpfad {0} f\u00fcr Typ {1} ist ung\u00fcltig." },
		// FFQJ1354E
		{
			"FFQJ1354E", "Die n\u00e4chste Ausnahmebedingung in SQL-Trace ist:" },
		// FFQJ1355E
		{
			"FFQJ1355E", "Die Zuordnungsdatei ist nicht in der Deskriptordatei des privaten Anwenders definiert." },
		// FFQJ1356E
		{
			"FFQJ1356E", "Die Zuordnungsdatei {0} kann nicht syntaktisch analysiert werden." },
		// FFQJ1357I
		{
			"FFQJ1357I", "Es wurde keine Zuordnung f\u00fcr Typ {0} gefunden." },
		// FFQJ1358E
		{
			"FFQJ1358E", "F\u00fcr die folgenden Typen {0} sind Zuordnungen definiert, die Typen k\u00f6nnen im Typsystem jedoch nicht gefunden werden." },
		// FFQJ1359E
		{
			"FFQJ1359E", "Geben Sie den zweistelligen Sprachencode ohne zus\u00e4tzliche Angaben zum Dialekt ein, z. B. ''en'' f\u00fcr Englisch. Sie haben {0} eingegeben." },
		// FFQJ1361W
		{
			"FFQJ1361W", "Im W\u00f6rterverzeichnis wurde kein Eintrag f\u00fcr den Token {0} gefunden. Die Verarbeitung wird fortgesetzt." },
		// FFQJ1362W
		{
			"FFQJ1362W", "F\u00fcr das Token {0} wurden aufgrund eines Fehlers keine Korrekturvorschl\u00e4ge f\u00fcr die Rechtschreibung gefunden. Die Verarbeitung wird fortgesetzt." },
		// FFQJ1363W
		{
			"FFQJ1363W", "F\u00fcr das Token {0} wurden keine regelbasierten Varianten gefunden. Die Verarbeitung wird fortgesetzt." },
		// FFQJ1365W
		{
			"FFQJ1365W", "Die Synonymanzahl {0} von {1} f\u00fcr das Token {2} kann aufgrund eines Fehlers nicht erstellt werden. Die Verarbeitung wird fortgesetzt." },
		// FFQJ1368E
		{
			"FFQJ1368E", "Das W\u00f6rterverzeichnis f\u00fcr die Sprachen-ID kann nicht ge\u00f6ffnet werden. Der Name der W\u00f6rterverzeichnisdatei ist " },
		// FFQJ1369E
		{
			"FFQJ1369E", "Das W\u00f6rterverzeichnis f\u00fcr die Spracherkennung {0} kann im Datenpfad {1} nicht gefunden werden." },
		// FFQJ1371E
		{
			"FFQJ1371E", "Bei der Spracherkennungsverarbeitung wurde ein Fehler gefunden. Sie ist nicht aktiv." },
		// FFQJ1375W
		{
			"FFQJ1375W", "F\u00fcr das Token {0} wurden aufgrund eines Fehlers keine Varianten gefunden. Die Verarbeitung wird fortgesetzt." },
		// FFQJ1376E
		{
			"FFQJ1376E", "Die erforderlichen W\u00f6rterverzeichnisse (z. B. {0}.dic) f\u00fcr die Sprache {1} sind im Datenpfad {2} nicht installiert. Ihr Datenpfad ist nicht ordnungsgem\u00e4\u00df definiert, oder f\u00fcr diese Sprache sind keine W\u00f6rterverzeichnisse installiert." },
		// FFQJ1377E
		{
			"FFQJ1377E", "Der Sprachencode {0} ist ung\u00fcltig oder nicht zutreffend." },
		// FFQJ1392E
		{
			"FFQJ1392E", "Die Komponentenstrukturadresse {0} ist ung\u00fcltig." },
		// FFQJ1395W
		{
			"FFQJ1395W", "Die Synonyme f\u00fcr das Token {0} k\u00f6nnen aufgrund eines Fehlers nicht abgerufen werden. Die Verarbeitung wird fortgesetzt." },
		// FFQJ1401W
		{
			"FFQJ1401W", "Die Synonymanzahl {0} von {1} f\u00fcr das Token {2} kann aufgrund eines Fehlers nicht abgerufen werden. Die Verarbeitung wird fortgesetzt." },
		// FFQJ1402E
		{
			"FFQJ1402E", "Bei der linguistischen Dokumentverarbeitung wurde ein Fehler gefunden. Sie ist nicht aktiv." },
		// FFQJ1403E
		{
			"FFQJ1403E", "Bei der linguistischen Dokumentverarbeitung wurde ein Fehler gefunden. Sie kann nicht initialisiert werden." },
		// FFQJ1404E
		{
			"FFQJ1404E", "Der Container des allgemeinen Analysestrukturprozessors ist nicht vorhanden. (Threadname: {0})" },
		// FFQJ1406I
		{
			"FFQJ1406I", "Das CPM-VNS hat eine Anforderung zum Stoppen empfangen. (Threadname: {0}) " },
		// FFQJ1408W
		{
			"FFQJ1408W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Pr\u00fcfen Sie, ob eine Liste mit allgemeinen Analysestrukturprozessoren fehlt. (Threadname: {0}) " },
		// FFQJ1413W
		{
			"FFQJ1413W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Suchen Sie nach dem fehlenden Element {1}. (Threadname: {0}) " },
		// FFQJ1414I
		{
			"FFQJ1414I", "Der n\u00e4chste Port {1} wurde aus der Warteschlange mit Service-Ports abgerufen. (Threadname: {0})" },
		// FFQJ1417W
		{
			"FFQJ1417W", "Die Komponente {1} ist inkompatibel. {2} wurde erwartet, aber {3} wurde empfangen. (Threadname: {0})" },
		// FFQJ1421W
		{
			"FFQJ1421W", "Die Komponente {1} kann nicht erstellt werden. (Threadname: {0})" },
		// FFQJ1432I
		{
			"FFQJ1432I", "Die CPM-Verarbeitungseinheit ist {1}, der Verarbeitungsstatus ist {2}. (Threadname: {0})" },
		// FFQJ1436W
		{
			"FFQJ1436W", "{1} ist kein Verzeichnis. (Threadname: {0}) " },
		// FFQJ1437E
		{
			"FFQJ1437E", "CPM kann nicht gestartet werden. (Threadname: {0}) Ursache: {1}" },
		// FFQJ1438W
		{
			"FFQJ1438W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Suchen Sie nach dem fehlenden Attribut {2} in Element {3} der Prozessorkonfiguration {1} der allgemeinen Analysestruktur. (Threadname: {0})" },
		// FFQJ1439E
		{
			"FFQJ1439E", "Das Attribut ''action'' des Elements <errorRateThreshold> in Komponente {1} ist nicht definiert. (Threadname: {0})" },
		// FFQJ1440W
		{
			"FFQJ1440W", "Das Ziel f\u00fcr den Pr\u00fcfpunkt ist nicht definiert. (Threadname: {0})" },
		// FFQJ1443E
		{
			"FFQJ1443E", "Der Service hat den folgenden Fehler zur\u00fcckgegeben: {1} (Threadname: {0})" },
		// FFQJ1454W
		{
			"FFQJ1454W", "Eine Prozessorinstanz der allgemeinen Analysestruktur kann in der Liste der f\u00fcr den Neustart terminierten allgemeinen Analysestrukturprozessoren nicht gefunden werden. (Threadname: {0})" },
		// FFQJ1462I
		{
			"FFQJ1462I", "Der CPM-VNS-Thread wurde gestartet. (Threadname: {0}) VNS-Port: {1} " },
		// FFQJ1469E
		{
			"FFQJ1469E", "Der Prozessor {1} der allgemeinen Analysestruktur ist inaktiviert. (Threadname: {0}) " },
		// FFQJ1474E
		{
			"FFQJ1474E", "Der Implementierungsmodus [integrated|local|remote] des Prozessors der allgemeinen Analysestruktur in Komponente {1} kann nicht ermittelt werden. \u00dcberpr\u00fcfen Sie den Deskriptor des Befehlsprofileditors. (Threadname: {0}) " },
		// FFQJ1475W
		{
			"FFQJ1475W", "Der Service hat einen Aufruf nicht innerhalb der angegebenen Zeit beendet. (Threadname: {0}) Host: {1}, Port: {2}, \u00dcberschrittener Zeitlimitwert: {3} " },
		// FFQJ1476I
		{
			"FFQJ1476I", "Der Threadstatus des privaten Anwenders der allgemeinen Analysestruktur ist {1}. (Threadname: {0}) " },
		// FFQJ1479W
		{
			"FFQJ1479W", "Der Komponentenverweis {2} f\u00fcr Komponente {1} ist ung\u00fcltig. (Threadname: {0})  " },
		// FFQJ1484W
		{
			"FFQJ1484W", "Der Service {1} ist nicht definiert. (Threadname: {0}) " },
		// FFQJ1487W
		{
			"FFQJ1487W", "Das System kann keine Verbindung zum Vinci-Service {1} herstellen. (Threadname: {0}) " },
		// FFQJ1488W
		{
			"FFQJ1488W", "Die CPM-Instanz ist nicht g\u00fcltig (NULL). (Threadname: {0})" },
		// FFQJ1491W
		{
			"FFQJ1491W", "Eine Anforderung einer asynchronen Operation, CPM zu stoppen, wird verarbeitet. (Threadname: {0})" },
		// FFQJ1495E
		{
			"FFQJ1495E", "Der Deskriptor des Befehlsprofileditors f\u00fcr den Prozessor der allgemeinen Analysestruktur {1} ist ung\u00fcltig, weil Element {2} nicht gefunden werden kann. (Threadname: {0})" },
		// FFQJ1498W
		{
			"FFQJ1498W", "Die benutzerdefinierten Implementierungen der Beschreibung des Befehlsprofileditors sind nicht zul\u00e4ssig. (Threadname: {0})" },
		// FFQJ1501I
		{
			"FFQJ1501I", "Der Befehlsprofileditor stoppte, weil der Prozessor {1} der allgemeinen Analysestruktur zu viele Fehler erzeugt hat. (Threadname: {0}) " },
		// FFQJ1505W
		{
			"FFQJ1505W", "Der maximale Wiederanlaufz\u00e4hlerwert {2} \u00fcberschreitet die zul\u00e4ssige Begrenzung. (Threadname: {0}) Servicename: {1} " },
		// FFQJ1508W
		{
			"FFQJ1508W", "Bei der Verarbeitung eines Dokuments ist ein Wartungsfehler aufgetreten. (Threadname: {0}) Service-Host: {1}, Service-Port: {2}" },
		// FFQJ1510E
		{
			"FFQJ1510E", "Der Container {1} verarbeitet die Fehlernachricht {3}, die vom Prozessor der allgemeinen Analysestruktur {2} generiert wurde. (Threadname: {0}) " },
		// FFQJ1516W
		{
			"FFQJ1516W", "Im angegebenen Zeitrahmen {1} kann kein g\u00fcltiger Port angefordert werden. (Threadname: {0})" },
		// FFQJ1517E
		{
			"FFQJ1517E", "Der Prozessor der allgemeinen Analysestruktur wurde inaktiviert, weil die konfigurierte Fehlerschwelle {2} \u00fcberschritten wurde. (Threadname: {0}) Komponentenname: {1} " },
		// FFQJ1518W
		{
			"FFQJ1518W", "Die allgemeine Analysestruktur wird aufgrund der CPM-Konfiguration zur Fehlerbehandlung freigegeben. (Threadname: {0}) Containername: {1}, Prozessor der allgemeinen Analysestruktur: {2}" },
		// FFQJ1525W
		{
			"FFQJ1525W", "Ein Prozess mit der Prozess-ID {1} kann nicht gestoppt werden. (Threadname: {0}) " },
		// FFQJ1527E
		{
			"FFQJ1527E", "Die folgende Fehlernachricht wurde zur\u00fcckgegeben, w\u00e4hrend CPM mit einem einzelnen Thread aktiv war: {1} (Threadname: {0})  " },
		// FFQJ1531W
		{
			"FFQJ1531W", "Der Objektverweis {1} ist ung\u00fcltig. (Threadname: {0}) " },
		// FFQJ1536E
		{
			"FFQJ1536E", "F\u00fcr den VNS-Service kann kein Port angefordert. (Threadname: {0})" },
		// FFQJ1537W
		{
			"FFQJ1537W", "Der angeforderte Service-Port {1} ist ung\u00fcltig. (Threadname: {0})" },
		// FFQJ1538W
		{
			"FFQJ1538W", "Der Prozessorpool der allgemeinen Analysestruktur ist leer. (Threadname: {0}) Gesamtgr\u00f6\u00dfe: {1}, Frei im Pool: {2}" },
		// FFQJ1540E
		{
			"FFQJ1540E", "Die Methode isEndOfBatch() in Container {1} hat die folgende Fehlernachricht zur\u00fcckgegeben: {2} (Threadname: {0})" },
		// FFQJ1545I
		{
			"FFQJ1545I", "Das VNS stoppte. (Threadname: {0})  " },
		// FFQJ1546I
		{
			"FFQJ1546I", "Die Anwendung hat CPM gestoppt. (Threadname: {0})" },
		// FFQJ1547E
		{
			"FFQJ1547E", "CPM wird beendet. Die aktuelle Komponente ist {1}. (Threadname: {0}) " },
		// FFQJ1557W
		{
			"FFQJ1557W", "Der Index ist ung\u00fcltig, weil er die Anzahl verf\u00fcgbarer Prozessoren der allgemeinen Analysestruktur \u00fcberschreitet. (Threadname: {0}) " },
		// FFQJ1558W
		{
			"FFQJ1558W", "Das System kann keine Verbindung zum Vinci-Service herstellen. (Threadname: {0}) Host: {1}, Port: {2}. \u00dcberpr\u00fcfen Sie den Wert von DCONNECT_RETRY_COUNT. Die angegebene Anzahl ist ung\u00fcltig." },
		// FFQJ1560W
		{
			"FFQJ1560W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Suchen Sie nach dem fehlenden Element {2} in der Konfiguration des Prozessors {1} der allgemeinen Analysestruktur. (Threadname: {0})" },
		// FFQJ1562E
		{
			"FFQJ1562E", "Die Konfiguration des Containers des Prozessors der allgemeinen Analysestruktur kann nicht abgerufen werden. (Threadname: {0})" },
		// FFQJ1564E
		{
			"FFQJ1564E", "Die allgemeine Analysestruktur in Container {1} kann nicht freigegeben werden. (Threadname: {0}) " },
		// FFQJ1565E
		{
			"FFQJ1565E", "Die URI-Kennung {3} in Servicedeskriptor {2} des Prozessors {1} der allgemeinen Analysestruktur ist ung\u00fcltig. (Threadname: {0})" },
		// FFQJ1572E
		{
			"FFQJ1572E", "Das Eingabeprogramm f\u00fcr die CPM-Objektgruppe hat die folgende Fehlernachricht zur\u00fcckgegeben: {1} (Threadname: {0})" },
		// FFQJ1579E
		{
			"FFQJ1579E", "Das Artefakt ist leer. (Threadname: {0})" },
		// FFQJ1580E
		{
			"FFQJ1580E", "Das System kann keine Verbindung zu Service-Port {1} herstellen. (Threadname: {0}) Service-Host: {2}, Name des Prozessors der allgemeinen Analysestruktur: {3}" },
		// FFQJ1582E
		{
			"FFQJ1582E", "Die folgende Fehlernachricht wurde zur\u00fcckgegeben, w\u00e4hrend das Dateiendetoken der Ausgabewarteschlange hinzugef\u00fcgt wurde: {1} (Threadname: {0})" },
		// FFQJ1592W
		{
			"FFQJ1592W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Der Implementierungstyp f\u00fcr den Prozessor {1} der allgemeinen Analysestruktur ist ung\u00fcltig. [local|remote|integrated] wurde erwartet, aber {2} wurde abgerufen. (Threadname: {0}) " },
		// FFQJ1593W
		{
			"FFQJ1593W", "Es konnte kein g\u00fcltiger Service-Port angefordert werden. (Threadname: {0})  " },
		// FFQJ1595I
		{
			"FFQJ1595I", "Service-Port {1} ist auf dem lokalen Host verf\u00fcgbar. (Threadname: {0}) " },
		// FFQJ1596W
		{
			"FFQJ1596W", "Der Service {1} hat eine ung\u00fcltige Anforderung zur\u00fcckgewiesen. Ursachencode: {2} (Threadname: {0}) " },
		// FFQJ1607E
		{
			"FFQJ1607E", "Der CPM-Service hat die folgende Fehlernachricht zur\u00fcckgegeben: {1} (Threadname: {0})" },
		// FFQJ1612I
		{
			"FFQJ1612I", "Der Service-Port ist noch nicht verf\u00fcgbar. Es sind noch {1} Wiederholungen m\u00f6glich, um den Port anzufordern. (Threadname: {0}) " },
		// FFQJ1616I
		{
			"FFQJ1616I", "Die Pipeline des Befehlsprofileditors stoppte, weil der Prozessor {1} der allgemeinen Analysestruktur zu viele Fehler erzeugt hat. (Threadname: {0}) " },
		// FFQJ1622E
		{
			"FFQJ1622E", "Die Konfiguration des Prozessors der allgemeinen Analysestruktur konnte nicht in der Befehlsprofileditorfactory gefunden werden. (Threadname: {0}) Suchschl\u00fcssel: {1}" },
		// FFQJ1628W
		{
			"FFQJ1628W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Ein Implementierungsparameter {2} ist f\u00fcr die Komponente {1} erforderlich. (Threadname: {0}) " },
		// FFQJ1638E
		{
			"FFQJ1638E", "Der private Anwender der allgemeinen Analysestruktur hat die folgende Fehlernachricht zur\u00fcckgegeben: {1} (Threadname: {0})" },
		// FFQJ1642W
		{
			"FFQJ1642W", "Das System kann \u00fcber den Service-Port {2} keine Verbindung zu Service-Host {1} herstellen. (Threadname: {0})" },
		// FFQJ1644I
		{
			"FFQJ1644I", "Der Wert von DCONN_RETRY_COUNT ist ung\u00fcltig. \u00dcberpr\u00fcfen Sie die Befehlszeile. (Threadname: {0}) " },
		// FFQJ1645I
		{
			"FFQJ1645I", "Der Thread f\u00fcr den CPM-Pr\u00fcfpunkt wurde gestoppt. (Threadname: {0})" },
		// FFQJ1649I
		{
			"FFQJ1649I", "Die CPM-Steuerkomponente wird gestoppt. Der Workerwarteschlange wird ein Dateiendetoken hinzugef\u00fcgt. (Threadname: {0}) Erzwungener Stopp: {1}" },
		// FFQJ1656W
		{
			"FFQJ1656W", "Die Prozessorkonfiguration der allgemeinen Analysestruktur f\u00fcr den Prozessor {1} der allgemeinen Analysestruktur kann nicht gefunden werden. (Threadname: {0}) " },
		// FFQJ1659W
		{
			"FFQJ1659W", "Die allgemeine Analysestruktur kann nicht konvertiert werden. (Threadname: {0}) " },
		// FFQJ1661W
		{
			"FFQJ1661W", "Der Client-Service-Deskriptor ist ung\u00fcltig. \u00dcberpr\u00fcfen Sie, ob in Komponente {1} eine Definition <protocol> fehlt. (Threadname: {0})" },
		// FFQJ1665W
		{
			"FFQJ1665W", "Der Prozessor {1} der allgemeinen Analysestruktur ist konfiguriert, CPM zu stoppen, wenn zu viele Fehler auftreten. (Threadname: {0})" },
		// FFQJ1670W
		{
			"FFQJ1670W", "Der Service {1} ist nicht aktiv. (Threadname: {0}) Service-Host: {2}, Service-Port: {3}." },
		// FFQJ1674W
		{
			"FFQJ1674W", "Es wurde noch keine Verbindung hergestellt. Es wird gerade versucht, eine Verbindung wiederherzustellen. Vorher 100 Millisekunden Ruhemodus. (Threadname: {0}) Service-Host: {1}, Service-Port: {2}" },
		// FFQJ1681E
		{
			"FFQJ1681E", "Der Prozessor {1} der allgemeinen Analysestruktur kann nicht implementiert werden. (Threadname: {0}) " },
		// FFQJ1685W
		{
			"FFQJ1685W", "VNS_HOST oder VNS_PORT wurden nicht bereitgestellt. (Threadname: {0})" },
		// FFQJ1687W
		{
			"FFQJ1687W", "Der Prozessor {1} der allgemeinen Analysestruktur ist so konfiguriert, dass er sich inaktiviert, wenn zu viele Fehler auftreten. (Threadname: {0}) " },
		// FFQJ1694W
		{
			"FFQJ1694W", "CPM ist nicht aktiv. (Threadname: {0})" },
		// FFQJ1695W
		{
			"FFQJ1695W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Die Fehlerz\u00e4hlung (ErrorRateThreshold) ist im Deskriptor des Befehlsprofileditors nicht ordnungsgem\u00e4\u00df definiert. (Threadname: {0}) \u00dcberpr\u00fcfen Sie die Konfiguration von Prozessor {1} der allgemeinen Analysestruktur. Der Faktor enth\u00e4lt ein anderes Zeichen als nur Ziffern. Definieren Sie ihn als [fehlerz\u00e4hlung]/[stichprobenumfang]. Dabei gilt Folgendes: [fehlerz\u00e4hlung] < [stichprobenumfang]." },
		// FFQJ1697E
		{
			"FFQJ1697E", "Es sind keine Prozessoren der allgemeinen Analysestruktur im Prozessorpool der allgemeinen Analysestruktur vorhanden. (Threadname: {0}) Service-Host: {1}, Service-Port: {2}, Zurzeit verf\u00fcgbare Prozessorinstanzen der allgemeinen Analysestruktur im Pool: {3}" },
		// FFQJ1698E
		{
			"FFQJ1698E", "Das VNS kann nicht starten. (Threadname: {0}) Fehlerursache: {1} " },
		// FFQJ1700E
		{
			"FFQJ1700E", "Der Artefakttyp ist ung\u00fcltig. Der Klassenname des Artefakts ist {1}. (Threadname: {0}) " },
		// FFQJ1701E
		{
			"FFQJ1701E", "Die Konfiguration von Prozessor {1} der allgemeinen Analysestruktur ist nicht ordnungsgem\u00e4\u00df im Deskriptor des Befehlsprofileditor definiert. (Threadname: {0}) " },
		// FFQJ1702W
		{
			"FFQJ1702W", "Das System kann keine Verbindung zum Vinci-Service herstellen. (Threadname: {0}) Host: {1}, Port: {2}. " },
		// FFQJ1703W
		{
			"FFQJ1703W", "Eine Anforderung, eine Pipeline w\u00e4hrend der Verarbeitung zu stoppen, kann nicht verarbeitet werden. Der aktuelle Container ist {1}. (Threadname: {0}) Ursache: {2}" },
		// FFQJ1704W
		{
			"FFQJ1704W", "Die Anwendung hat CPM gestoppt. (Threadname: {0})" },
		// FFQJ1705W
		{
			"FFQJ1705W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Die Konfiguration des Prozessors der allgemeinen Analysestruktur kann nicht gefunden werden. (Threadname: {0})" },
		// FFQJ1707I
		{
			"FFQJ1707I", "Der Prozessor {1} der allgemeinen Analysestruktur ist inaktiviert, weil der Service nicht aktiv ist. (Threadname: {0}) " },
		// FFQJ1714W
		{
			"FFQJ1714W", "Das Wiederherstellen der Verbindung zu Service-Proxy {2} von {3} wird versucht. (Threadname: {0}) Name des Prozessors der allgemeinen Analysestruktur: {1}" },
		// FFQJ1718W
		{
			"FFQJ1718W", "Die Komponente {1} kann nicht instanziiert werden. (Threadname: {0}) " },
		// FFQJ1725W
		{
			"FFQJ1725W", "Es ist kein Proxy verf\u00fcgbar. Instanziieren Sie einen Proxy, bevor Sie process() aufrufen. (Threadname: {0}) " },
		// FFQJ1726I
		{
			"FFQJ1726I", "Die CPM-VNS-Aktivit\u00e4t wurde auf Port {1} gestartet. (Threadname: {0})" },
		// FFQJ1729W
		{
			"FFQJ1729W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. \u00dcberpr\u00fcfen Sie den Typ {3} des Elements {2} der Konfigurationsparametereinstellung von Komponente {1}. (Threadname: {0}) " },
		// FFQJ1733W
		{
			"FFQJ1733W", "Die Prozessoren der allgemeinen Analysestruktur in Container {1} k\u00f6nnen nicht gestoppt werden. (Threadname: {0}) Ursache: {2}" },
		// FFQJ1734I
		{
			"FFQJ1734I", "Der auf {1} und Port {2} betriebene Service ist nicht aktiv. (Threadname: {0}) " },
		// FFQJ1745E
		{
			"FFQJ1745E", "Der Implementierungsmodus {2} f\u00fcr Prozessor {1} der allgemeinen Analysestruktur wird nicht unterst\u00fctzt. Definieren Sie den Implementierungsmodus als lokal, integriert oder fern. (Threadname: {0})" },
		// FFQJ1749I
		{
			"FFQJ1749I", "CPM testet gerade den VNS-Port {1} auf Verf\u00fcgbarkeit. (Threadname: {0}) " },
		// FFQJ1750E
		{
			"FFQJ1750E", "Auf den Service-Proxy-Pool f\u00fcr Service {1} kann nicht zugegriffen werden. Der Service-Proxy-Pool ist nicht vorhanden. (Threadname: {0})" },
		// FFQJ1751W
		{
			"FFQJ1751W", "Der Prozessor {1} der allgemeinen Analysestruktur ist so konfiguriert, dass er die Pipeline stoppt, wenn zu viele Fehler auftreten. (Threadname: {0}) " },
		// FFQJ1756E
		{
			"FFQJ1756E", "Die CPM-Threadgruppe hat den folgenden nicht behandelten Fehler abgefangen: {1} (Threadname: {0}) " },
		// FFQJ1758E
		{
			"FFQJ1758E", "Beim Warten auf den Prozessor {1} der allgemeinen Analysestruktur ist ein Fehler aufgetreten. (Threadname: {0}) Ursache: {2}" },
		// FFQJ1762E
		{
			"FFQJ1762E", "Die Methode aCasObjectList[casIndex] gibt f\u00fcr den Container {1} im Index {2} der allgemeinen Analysestruktur Null zur\u00fcck. (Threadname: {0})" },
		// FFQJ1771I
		{
			"FFQJ1771I", "Das Eingabeprogramm f\u00fcr die Objektgruppe hat den Threadstatus {1}. (Threadname: {0}) " },
		// FFQJ1773W
		{
			"FFQJ1773W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Der Wert der Aktionszeichenfolge in Element {2} des Prozessors {1} der allgemeinen Analysestruktur ist ung\u00fcltig. [continue|terminate|disable] wurde erwartet, aber {3} wurde empfangen. (Threadname: {0}) " },
		// FFQJ1775E
		{
			"FFQJ1775E", "Ein ung\u00fcltiger Verweis auf eine allgemeine Analysestruktur (CAS=NULL) wurde \u00fcbergeben. (Threadname: {0})" },
		// FFQJ1777W
		{
			"FFQJ1777W", "Der Service ist nicht verf\u00fcgbar. (Threadname: {0}) Serviceendpunkt: {1}" },
		// FFQJ1783I
		{
			"FFQJ1783I", "Die CPM-VNS-Aktivit\u00e4t stoppte. (Threadname: {0}) " },
		// FFQJ1787E
		{
			"FFQJ1787E", "Die folgende Fehlernachricht wurde zur\u00fcckgegeben, als beim Lesen allgemeiner Analysestrukturen aus der Warteschlange f\u00fcr die Vorgangsbearbeitung eine erzwungene Beendigung erfolgte: {1}. (Threadname: {0})" },
		// FFQJ1791W
		{
			"FFQJ1791W", "Der Deskriptor des Befehlsprofileditors ist ung\u00fcltig. Doppelte Namen f\u00fcr Komponenten sind nicht zul\u00e4ssig. Die Komponente {1} muss eindeutig sein. (Threadname: {0}) " },
		// FFQJ1796W
		{
			"FFQJ1796W", "Die Transportklasse kann nicht instanziiert werden. \u00dcberpr\u00fcfen Sie, ob in <deploymentParameters> eine Transportkonfiguration fehlt oder fehlerhaft ist. (Threadname: {0})" },
		// FFQJ1800E
		{
			"FFQJ1800E", "Der Name des Prozessors der allgemeinen Analysestruktur kann nicht abgerufen werden. Auf die Metadaten kann nicht zugegriffen werden. (Threadname: {0})" },
		// FFQJ1804W
		{
			"FFQJ1804W", "Das System versuchte, einem Pool eine allgemeine Analysestruktur zur\u00fcckzugeben, aus dem diese nicht entnommen wurde. (Threadname: {0})" },
		// FFQJ1806I
		{
			"FFQJ1806I", "Die Wartungsanwendung stoppte. (Threadname: {0}) Service-Host: {1}, Service-Port: {2}, Befehl: {3}" },
		// FFQJ1811E
		{
			"FFQJ1811E", "Der Prozessor der allgemeinen Analysestruktur in Container {1} ist nicht vorhanden. (Threadname: {0})" },
		// FFQJ1812W
		{
			"FFQJ1812W", "Der Deskriptor des Befehlsprofileditors wurde nicht bereitgestellt. Stellen Sie einen Deskriptor f\u00fcr den Befehlsprofileditor bereit. (Threadname: {0})" },
		// FFQJ1819W
		{
			"FFQJ1819W", "Der Datenstrom f\u00fcr den Deskriptor des Befehlsprofileditors ist nicht definiert. Stellen Sie einen Datenstrom f\u00fcr den Deskriptor des Befehlsprofileditors bereit. (Threadname: {0})" },
		// FFQJ1821E
		{
			"FFQJ1821E", "CPM stoppte, weil die konfigurierte Fehlerschwelle {2} \u00fcberschritten wurde. (Threadname: {0}) Komponentenname: {1} " },
		// FFQJ1822E
		{
			"FFQJ1822E", "Der Name des Prozessors der allgemeinen Analysestruktur kann nicht abgerufen werden, weil kein Zugriff auf die Metadaten m\u00f6glich ist. (Threadname: {0})." },
		// FFQJ1823E
		{
			"FFQJ1823E", "CPM befindet sich in einem unerwarteten Status. Der Prozessor der allgemeinen Analysestruktur ist nicht vorhanden. Der Komponentenname ist {1}. (Threadname: {0})" },
		// FFQJ1826I
		{
			"FFQJ1826I", "Der Service {1} ist nicht aktiv. (Threadname: {0}) " },
		// FFQJ1827I
		{
			"FFQJ1827I", "Der Prozessor {1} der allgemeinen Analysestruktur ist konfiguriert, Fehler zu ignorieren. (Threadname: {0})" },
		// FFQJ1830E
		{
			"FFQJ1830E", "Der Container {1} hat die folgende Fehlernachricht zur\u00fcckgegeben: {2}. (Threadname: {0}) " },
		// FFQJ1833E
		{
			"FFQJ1833E", "CPM wird gestoppt, weil der aktuelle Prozessor der allgemeinen Analysestruktur zu viele Fehler generiert. (Threadname: {0}) Komponentenname: {1} " },
		// FFQJ1834W
		{
			"FFQJ1834W", "Unbekannter VINCI-Befehl. (Threadname: {0})  " },
		// FFQJ1835W
		{
			"FFQJ1835W", "Die Warteschlangengr\u00f6\u00dfe ist nicht definiert. \u00dcberpr\u00fcfen Sie den Deskriptor des Befehlsprofileditors auf den Attributnamen {1} des Prozessors der allgemeinen Analysestruktur. (Threadname: {0}) \t" },
		// FFQJ1840E
		{
			"FFQJ1840E", "Die Proxy-Server des Prozessors der allgemeinen Analysestruktur f\u00fcr Komponente {1} k\u00f6nnen nicht angefordert werden. (Threadname: {0})" },
		// FFQJ1849E
		{
			"FFQJ1849E", "{1} in {2} des Deskriptors dieses Prozessors der allgemeinen Analysestruktur fehlt. (Threadname: {0}) " },
		// FFQJ1853E
		{
			"FFQJ1853E", "VNS_HOST oder VNS_PORT wurden nicht initialisiert. (Threadname: {0})" },
		// FFQJ1860E
		{
			"FFQJ1860E", "Der CPM-Deskriptor f\u00fcr den Prozessor der allgemeinen Analysestruktur ist ung\u00fcltig. Definieren Sie einen Namen f\u00fcr diesen Prozessor der allgemeinen Analysestruktur. (Threadname: {0})" },
		// FFQJ1865W
		{
			"FFQJ1865W", "Das Stoppen von CPM kann nicht erzwungen werden. Der aktuelle Container ist {1}. (Threadname: {0}) Ursache: {2}" },
		// FFQJ1874E
		{
			"FFQJ1874E", "Die erforderlichen W\u00f6rterverzeichnisse k\u00f6nnen nicht aktiviert werden." },

	};
}
