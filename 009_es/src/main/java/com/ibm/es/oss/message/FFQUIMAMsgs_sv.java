/*
 * Supplies Swedish texts for the FFQ message catalog as a ListResourceBundle, mapping each message
 * key to a display pattern. ResourceBundle.getBundle selects this class when the requested locale
 * resolves to Swedish, because of the _sv suffix on the base name. The key and value pairs live in
 * one static table, and getContents hands that table to the ListResourceBundle machinery, which
 * reads it when the bundle is first used. Many patterns hold numbered placeholders such as {0} and
 * {1}, which the caller fills with arguments when it formats the text.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle reads this bundle's entries through getContents and serves lookups with
 * getObject or getString. A key missing from the table goes to any parent bundle in the locale
 * chain. If no bundle in that chain holds the key, a MissingResourceException follows. Each row of
 * the table must be a two-element pair, with a String key first and its Swedish text second. A new
 * message needs a row here with the same key as in the other locale bundles of this family, or its
 * lookups fall through to the parent.
 */
public class FFQUIMAMsgs_sv extends ListResourceBundle
{

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Returns the static table itself rather than a copy, so every call yields the same array.
    // ListResourceBundle calls this method and builds its lookup map from the rows. Only that
    // first build depends on the rows, so the array has to be fully filled before the bundle is
    // used. The table's placeholder indexes must match the arguments the caller supplies. For
    // example, FFQJ1123E refers to {0} through {6} and so needs seven arguments, while FFQJ1007E
    // fills {0} and {1}. In this table, doubled apostrophes such as in ''action'' are the escape
    // for a single apostrophe when the text is formatted by java.text.MessageFormat.
    return contents;
  }

  /*@formatter:off*/
  final static Object contents[][] = {
	// CDE Messages
    {"FFQJ0003E",
        "Installationen av {0} misslyckades. Analysmotorns huvudkomponent kunde inte installeras."},
    {
        "FFQJ0004E",
        "Installationen avbröts: Det gick inte att hitta installationsbeskrivningen för analysmotorn (PEAR-fil)."},
    {"FFQJ0006W",
        "Installationsverifieringen av {0} misslyckades på grund av {1}."},
    {"FFQJ0007W", "Installationsverifieringen misslyckades."},
    {
        "FFQJ0015E",
        "Det uppstod ett fel vid läsning av paketinställningarna för analysmotorn (PEAR-fil)."},
    {
        "FFQJ0016E",
        "Installationen av {0} misslyckades. Det uppstod ett fel när installationsbeskrivningsfilen för komponenten skulle sparas."},

    // JdbcResourceDeployer Messages
    {"FFQJ0100E",
        "JDBC-drivrutinsbiblioteket \"{0}\" finns inte eller så gick det inte att accessa det."},
    {"FFQJ0101E",
        "Det gick inte att hitta JDBC-drivrutinsklassen \"{0}\" i de angivna JDBC-drivrutinsbiblioteken."},
    {"FFQJ0102E",
        "Det gick inte att skapa en förekomst av JDBC-drivrutinsklassen \"{0}\"."},
    {"FFQJ0103E",
        "Katalogen \"{0}\" som har angetts för inläsning av filer finns inte eller så gick det inte att accessa den."},
    {"FFQJ0104E",
        "Den överordnade katalogen som har angetts för inläsning av skriptet \"{0}\" finns inte eller så gick det inte att accessa den."},
    {
        "FFQJ0105E",
        "Det gick inte att upprätta en anslutning till databasen. Kontrollera URL-adressen, användarnamnet och lösenordet för anslutningen."},
    {"FFQJ0106E", "Det gick inte att hitta tabellen \"{0}\"."},
    {"FFQJ0107E",
        "Det gick inte att hitta kolumnen \"{0}\" i tabellen \"{1}\"."},
    {
        "FFQJ0108E",
        "Det uppstod ett oväntat fel vid försök att validera Cas2Jdbc-avbildningsfilen. Om du vill ha mer information läser du i loggen."},
    {"FFQJ0109E",
        "Det uppstod ett fel vid försök att kryptera Cas2Jdbc-avbildningsfilen."},

    // Annotator Adapter Messages
    {"FFQJ1001E", "Ordlistan är inte giltig."},
    {"FFQJ1002E",
        "Tabellen {0} som refereras till i avbildningen för typen {1} hittades inte."},
    {
        "FFQJ1003E",
        "Tolkningsfel. Funktionen \"{0}\" har en ogiltig funktionsmatchningsgrupp \"{1}\". Det finns endast {2} grupper tillgängliga i det reguljära uttrycket: {3}."},
    {
        "FFQJ1004E",
        "Tolkningsfel. Funktionen \"{0}\" har en ogiltig funktionsmatchningsgrupp \"{1}\"."},
    {"FFQJ1005E",
        "Tolkningsfel. Funktionen \"{0}\" slutar med ett escape-tecken."},
    {"FFQJ1006E",
        "Tolkningsfel. Funktionen \"{0}\" slutar med tecknet \"$\"."},
    {
        "FFQJ1007E",
        "Typen {0} i beskrivningen {1} anger en lista över tillåtna värden men är inte en undertyp av  uima.cas.String.  Du kan ange endast en lista med tillåtna värden för strängundertyper."},
    {"FFQJ1008I", "Bearbetar en förfrågan om att stoppa CPM. (Trådnamn: {0})"},
    {
        "FFQJ1013E",
        "Typinformation från CAS kan inte accessas när JCas-typen {0} initieras."},
    {
        "FFQJ1014E",
        "Värdet på funktionen {0} i strukturen av typen {1} kan inte accessas eftersom {0} inte har definierats för {1}."},
    {
        "FFQJ1015E",
        "Funktionsstrukturen av typen {0} kan inte skapas. Strukturer av den här typen kan inte skapas direkt."},
    {
        "FFQJ1016E",
        "Typsorteringsordningen kan inte byggas eftersom typen {0} är okänd."},
    {
        "FFQJ1017E",
        "Strukturen av typen {0} kan inte accessas som en sträng."},
    {
        "FFQJ1018E",
        "JCAS-intervalltypen {2} för funktionen {1} av typen {0} matchar inte CAS-intervalltypen {3} för funktionen."},
    {"FFQJ1019E",
        "Systemet har inte bekräftats (COMMIT). Det gick inte att skapa basindexet."},
    {
        "FFQJ1020E",
        "Funktionsinformation från CAS kan inte accessas när JCas-typen {0} initieras med funktionen {1}."},
    {
        "FFQJ1021E",
        "Värdet på funktionen {0} kan inte accessas som typen {1} eftersom det är {2}."},
    {"FFQJ1022E",
        "Det gick inte att initiera JCas.  Följande fel uppstod: {0}"},
    {
        "FFQJ1023E",
        "Typerna läggs till i fel sorteringsordning. Om du lägger till {0} < {1} blir sorteringsordningen inkonsekvent."},

    // Component Factory Messages
    {"FFQJ1085E", "Resursen kräver {0} parametrar."},
    {
        "FFQJ1086E",
        "Flödesbegränsningarna innehåller det okända nod-IDt {0} i beskrivningen {1}."},
    {
        "FFQJ1087E",
        "Klassen {0} är inte någon kommentarfunktion. Den accessas i beskrivningen {1}."},
    {
        "FFQJ1088E",
        "Tjänsten returnerade en oväntad värdetyp.  Värdet {0} förväntades, men {1} togs emot.        "},
    {
        "FFQJ1089E",
        "Filteruttrycket är ogiltigt. Slutet av uttrycket förväntades, men {0} påträffades."},
    {
        "FFQJ1090E",
        "XML-dokumentet försökte inkludera den externa filen {0}, som inte hittades."},
    {
        "FFQJ1091E",
        "Typen {0} som det hänvisas till i definitionen av indexet {1} i beskrivningen {2} är odefinierad."},
    {
        "FFQJ1092E",
        "En importdeklaration i beskrivningen {1} kunde inte hämtas. Det gick inte att hitta någon .xml-fil med namnet {0} i klassökvägen eller datasökvägen. "},
    {
        "FFQJ1093E",
        "XML-tolken konfigurerades för att skapa klassen {0}, men den kan inte skapas."},
    {"FFQJ1094E", "Ecore-modellen innehöll den olösta proxyn {0}."},
    {
        "FFQJ1095E",
        "Kommentarklassen {0} kräver funktionen {1}, som inte hittades i CAS (Common Analysis Structure)."},
    {"FFQJ1096E", "Attributet {0} för klassen {1} kan inte ändras."},
    {
        "FFQJ1097E",
        "Hittade inte det nödvändiga attributet {0} inom elementtypen {1}."},
    {"FFQJ1098E",
        "XML-tolken påträffade den okända elementtypen {0}."},
    {
        "FFQJ1099E",
        "Sofa-funktionen {0} i aggregatet {1} i beskrivningen {2} är inte avbildad till någon komponent i det aggregatet. "},
    {
        "FFQJ1100E",
        "Ett objekt av klassen {0} begärdes, men XML-indata innehöll ett objekt av klassen {1}.  "},
    {
        "FFQJ1101E",
        "Den begärda resursen är inte tillgänglig för närvarande.  Försök igen senare."},
    {
        "FFQJ1102E",
        "Resursfabriken vet inte hur en resurs av klassen {0} ska skapas utifrån en given resursspecifikation i beskrivningen {1}."},
    {
        "FFQJ1103E",
        "Kommentarklassen {0} initieras med en CAS (Common Analysis Structure) som inte implementerar det nödvändiga gränssnittet {1}."},
    {
        "FFQJ1104E",
        "Namnet på konfigurationsparametern {0} i komponenten {1} i beskrivningen {2} förekommer två gånger.  "},
    {"FFQJ1105E",
        "Värdet {0} matchar inte datatypen för metadataattributet {1}."},
    {
        "FFQJ1106E",
        "Körningssekvensen innehåller en resultatspecifikation som avvisades av nästa analysmotor. "},
    {
        "FFQJ1107E",
        "Sofa-funktionen {0} för indata i komponenten {1} i beskrivningen {3} är inte någon inmatning till aggregatet {2}; det är inte heller någon utmatning från någon annan komponent i samma aggregat."},
    {"FFQJ1108E", "Texten {0} är inte något giltigt innehåll för elementet {1}."},
    {"FFQJ1109E", "Det finns inga fler element i samlingen."},
    {
        "FFQJ1110E",
        "Typen {0} som refereras som överordnad typ för typen {1} i beskrivningen {2} är odefinierad."},
    {
        "FFQJ1111E",
        "CollectionReader-beskrivningen {1} angav implementeringsklassen {0}, men klassen implementerar inte CollectionReader-gränssnittet. "},
    {"FFQJ1112E", "Analysmotor-IDt {0} i körningssekvensen är okänt."},
    {
        "FFQJ1113E",
        "Resursen {0} i beskrivningen {2} implementerar inte det nödvändiga gränssnittet {1}."},
    {"FFQJ1114E",
        "URL-adressen {0} i en importdeklaration för beskrivningen {1} är ogiltig."},
    {"FFQJ1115E", "Protokollet {0} i beskrivningen {1} är okänd."},
    {
        "FFQJ1116E",
        "Du kan inte ha flera värden för icke-vektor- eller listfunktionen {0}."},
    {"FFQJ1117E",
        "Klassen {0} som refereras i beskrivningen {1} kan inte skapas."},
    {"FFQJ1118E", "Metoden {0} måste anropas före metoden {1}."},
    {
        "FFQJ1119E",
        "Konfigurationsparametern {0} i beskrivningen {2} för den primitiva analysmotorn {1} anger ett åsidosättande. Åsidosättande av parametrar tillåts endast i aggregatanalysmotorer."},
    {
        "FFQJ1120E",
        "Två olika CAS-strukturindex (Common Analysis Structure) med namnet {0} finns definierade i beskrivningarna {1} och {2}."},
    {
        "FFQJ1121E",
        "Typen {0} i beskrivningen {1} utökar typen uima.cas.String och måste ange en lista över tillåtna värden.          "},
    {
        "FFQJ1122E",
        "Åsidosättandet av konfigurationsparametern {0} i parametern {1} i beskrivningen {4} för analysmotorn {2} är ogiltigt. Delegeringsanalysmotorn {3} finns inte."},
    {
        "FFQJ1123E",
        "Åsidosättandet av konfigurationsparametern {0} i parametern {1} i beskrivningen {6} för analysmotorn {2} är ogiltigt. Delegeringsanalysmotorn {3} deklarerar inte parametern {4} i gruppen {5}."},
    {
        "FFQJ1124E",
        "Sofa-funktionen {0} i komponenten {1} för aggregatet {2} i beskrivningen {5} innehåller avbildningar som står i konflikt med Sofa-funktionerna {3} och {4}."},
    {
        "FFQJ1125E",
        "URL-adressen {0} i en importdeklaration i beskrivningen {1} kunde inte läsas. "},
    {
        "FFQJ1126E",
        "Namnet på kommentarklassen i beskrivningen {0} saknas. Det krävs för en primitiv analysmotor. "},
    {"FFQJ1127E",
        "Analysmotorns underklass {0} hanterar inte den allmänna analysklassen {1}."},
    {"FFQJ1128E",
        "Escape-sekvensen {0} i filteruttrycket är ogiltig. "},
    {
        "FFQJ1129E",
        "Syntaxen för åsidosättandet {0} av konfigurationsparametern i parametern {1} i beskrivningen {3} för analysmotorn {2} är ogiltig. Åsidosättanden måste ha formatet \"<delegateKey>/<paramName>\". "},
    {
        "FFQJ1130E",
        "Komponenten {0} innehåller inte Sofa-funktionen {1}, som refereras i avbildningen av Sofa-funktionen {2} för aggregatet {3} i beskrivningen {4}."},
    {
        "FFQJ1131E",
        "Ingen konfigurationparameter med namnet {0} finns deklarerad i gruppen {1} i komponenten {2}."},
    {
        "FFQJ1132E",
        "Inget värde har allokerats till den obligatoriska konfigurationsparametern {0} i gruppen {1}."},
    {"FFQJ1133E",
        "Filteruttrycket är ogiltigt eftersom strängen {0} inte avslutats."},
    {"FFQJ1134E", "Elementet {0} förväntades inte i kontexten."},
    {"FFQJ1135E",
        "Filteruttrycket är ogiltigt. En siffra eller ''.'' förväntades, men {0} påträffades."},
    {
        "FFQJ1136E",
        "Det finns ingen resurs som motsvarar det nödvändiga resursinnehavet med nyckeln {0} i beskrivningen {1}."},
    {"FFQJ1137E", "En av följande parametrar måste anges: {0}."},
    {"FFQJ1138E", "Typprioriteterna i beskrivningen {0} är ogiltiga."},
    {
        "FFQJ1139E",
        "Ingen resurs med namnet {0} har anropats i beskrivningen {1} i den här analysmotorn. "},
    {"FFQJ1140E", "Konfigurationen av parametern {0} saknas."},
    {"FFQJ1141E", "Endast en av följande parametrar kan anges: {0}."},
    {"FFQJ1142E",
        "Värdet {0} är ogiltigt för argumentet {1} i metoden {2}."},
    {"FFQJ1144E",
        "Värdet på parametern {0} i komponenten {1} är ogiltigt. Katalogen {2} finns inte."},
    {"FFQJ1145E",
        "UIMA-ramverksimplementationen (klassen {0}) kunde inte skapas."},
    {
        "FFQJ1146E",
        "CasConsumer-beskrivningen {1} angav implementeringsklassen {0}, men klassen implementerar inte CasConsumer-gränssnittet."},
    {"FFQJ1147E", "Vissa objekt kan inte serialiseras."},
    {
        "FFQJ1148E",
        "Beskrivningen {2} av aggregatanalysmotorn {0} angav modifiesCas == false, men dess komponent {1} angav modifiesCas == true, vilket är inkonsekvent. "},
    {
        "FFQJ1149E",
        "Sofa-funktionen {0} för utmatning i komponenten {1} i beskrivningen {3} är inte avbildad till någon utmatnings-Sofa i aggregatet {2}."},
    {
        "FFQJ1150E",
        "Ingen sekvens av analysmotorer kan konstrueras för att det begärda resultatet ska uppnås.                       "},
    {"FFQJ1151E", "Resursdata på {0} kan inte accessas."},
    {"FFQJ1152E",
        "Detta är en delad resurs och den inte kan konfigureras om."},
    {"FFQJ1153E", "Klassen {0} hanterar inte metoden {1}."},
    {"FFQJ1154E", "Denna ASB saknar analysmotorer att kommunicera med."},
    {
        "FFQJ1155E",
        "Beskrivningen {2} av aggregatanalysmotorn {0} angav multipleDeploymentAllowed == true, men dess komponent {1} angav multipleDeploymentAllowed == false, vilket är inkonsekvent. "},
    {
        "FFQJ1156E",
        "Metoden initialize(ResourceSpecifier) i resursen {0} anropades flera gånger.  En resurs kan bara initieras en gång."},
    {"FFQJ1157E", "Resursen {0} godkänner inga parametrar."},
    {"FFQJ1158E", "Värdet {0} är ogiltigt för parametern {1}."},
    {"FFQJ1159E",
        "Filteruttrycket är ogiltigt. En siffra förväntades, men {0} påträffades."},
    {"FFQJ1160E",
        "Ett namn på en implementeringsklass saknas i beskrivningen {0}."},
    {"FFQJ1161E", "Kommentarsbearbetningen misslyckades.    "},
    {
        "FFQJ1162E",
        "Inget värde har allokerats till den obligatoriska konfigurationsparametern {0}."},
    {
        "FFQJ1163E",
        "Funktionen {0} har angetts en andra gång i beskrivningen {3}, med de inkompatibla intervalltyperna {1} och {2}. "},
    {
        "FFQJ1164E",
        "CAS-processorn (Common Analysis Structure) {0} i beskrivningen {2} kan inte skapas. Klassen {1} är inte tillåten. Ange en analysmotor eller CasConsumer."},
    {"FFQJ1165E", "Det gick inte att läsa in egenskapsfilen {0}."},
    {"FFQJ1166E",
        "Resursen {0} kräver parametrar. Inga har emellertid angetts."},
    {
        "FFQJ1167E",
        "Konfigurationsparametern {0} i komponenten {1} har flera värden och måste kopplas till en vektor för värdet."},
    {
        "FFQJ1168E",
        "Beräkningen av sekvensen av analysmotorer som krävdes för att uppnå det begärda resultatet misslyckades."},
    {"FFQJ1169E", "Elementet {0} är okänt."},
    {
        "FFQJ1170E",
        "Typen {0} typprioritetslistan i beskrivningen {1} har inte definierats."},
    {
        "FFQJ1171E",
        "Analysmotorns beskrivning {0} är ogiltig. Ett typsystem kan inte uttryckligen anges för en aggregatanalysmotor. "},
    {"FFQJ1172E",
        "Det gick inte att initiera kommentarklassen {0}. Den accessas i beskrivningen {1}."},
    {
        "FFQJ1173E",
        "Filteruttrycket är ogiltigt. En operator förväntades, men {0} påträffades. "},
    {
        "FFQJ1174E",
        "Kommentarklassen {0} implementerar inte något kommentargränssnitt som hanteras av analysmotorns implementering {1}. Den accessas i beskrivningen {2}."},
    {
        "FFQJ1175E",
        "Klassen {0} som refereras i beskrivningen {1} implementerar inte com.ibm.uima.resource.SharedResourceObject."},
    {"FFQJ1176E",
        "CAS-processorn (Common Analysis Structure) {0} kan inte initieras.  "},
    {
        "FFQJ1177E",
        "Ett <xi:include>-element analyserades inte.  Observera att problem uppstår med <xi:include> i UIMA. Det hanteras inte av Component Descriptor Editor i UIMA, eller om du använder Java 1.5, såvida du inte skaffar xalan.jar separat (från apache.org) och inkluderar filen i klassökvägen. Läs vidare i UIMAs readme.html."},
    {
        "FFQJ1178E",
        "Komponenten kräver en funktionsstruktur av typen {0}, som inte finns i CAS (Common Analysis Structure)."},
    {"FFQJ1179E",
        "Den här implementationen hanterar inte filtersyntaxen {0}."},
    {
        "FFQJ1180E",
        "CasInitializer kräver indata av klassen {0}, men tog emot ett objekt av klassen {1}."},
    {"FFQJ1181E", "URL-adressen {0} i beskrivningen {1} är ogiltig."},
    {"FFQJ1182E", "Hittade inte resursen {0}."},
    {
        "FFQJ1183E",
        "Kommentarklassen {0} kräver funktionen {1}, som inte hittades i CAS (Common Analysis Structure)."},
    {"FFQJ1184E", "Det gick inte att hitta någon resurs för parametrarna {0}."},
    {
        "FFQJ1185E",
        "Den här analyssekvensfunktionen hanterar inte flödesbegränsningar av klassen {0}. Klassen {1} eller {2} är obligatorisk.           "},
    {
        "FFQJ1186E",
        "Åsidosättandet av konfigurationsparametern {0} i parametern {1} i beskrivningen {5} för analysmotorn {2} är ogiltigt. Delegeringsanalysmotorn {3} deklarerar inte parametern {4}. "},
    {
        "FFQJ1187E",
        "CasInitializer-beskrivningen {1} angav implementeringsklassen {0}, men klassen implementerar inte CasInitializer-gränssnittet."},
    {
        "FFQJ1188E",
        "Typen {0} har deklarerats en andra gång i beskrivningen {3}, med de inkompatibla överordnade typerna {1} och {2}."},
    {"FFQJ1189E",
        "Det gick inte att hitta klassen {0} som refereras i beskrivningen {1}."},
    {"FFQJ1190E",
        "Filteruttrycket är ogiltigt. {0} kan inte starta ett funktionsnamn."},
    {"FFQJ1191E",
        "Filteruttrycket är ogiltigt. Operatorn {0} kan inte tillämpas på strängar."},
    {"FFQJ1192E", "{0} kan inte initieras från beskrivningen {1}."},
    {"FFQJ1194E",
        "Typen {0} i beskrivningen {1} anger ingen överordnad typ."},
    {"FFQJ1195E", "Beskrivningsfilen {0} är ogiltig."},
    {
        "FFQJ1196E",
        "Analysmotorn servar för många samtidiga order.  Tidsgränsen {0} millisekunder har uppnåtts."},
    {
        "FFQJ1197E",
        "Ingen konfigurationparameter med namnet {0} finns deklarerad i komponenten {1}."},
    {
        "FFQJ1198E",
        "Resursen {0} i beskrivningen {3} kan inte ladda data från klassen {1} till klassen {2} eftersom {1} inte är någon dataresurs. "},
    {"FFQJ1199E",
        "Det gick inte att hitta kommentarklassen {0}. Den accessas i beskrivningen {1}."},
    {
        "FFQJ1200E",
        "En importdeklaration i beskrivningen {0} är ogiltig. Importdeklarationer måste ha ett namn- eller ett placeringsattribut, men inte bådadera. "},
    {
        "FFQJ1201E",
        "Typen {0} som det hänvisas till i funktionen {1}, deklarerad som typen {2} är odefinierad i beskrivningen {3}."},
    {"FFQJ1202E",
        "Konfigurationsdata {0} för konfigurationsparametern {1} i resursen är ogiltig."},
    {
        "FFQJ1203E",
        "Parametertyperna stämmer inte överens i komponenten {0}.  Ett värde av klassen {1} kan inte allokeras till konfigurationsparametern {2}, som är av typen {3}."},
    {
        "FFQJ1204E",
        "Det gick inte att skapa kommentarklassen {0}. Den accessas i beskrivningen {1}. Kontrollera att kommentarklassen inte är abstrakt och att den har en konstruktor med noll argument."},
    {"FFQJ1205E",
        "Systemet kunde inte kommunicera med en annan analysmotor.           "},
    {
        "FFQJ1206E",
        "Det gick inte att hitta Ecore-modellen för inbyggda UIMA-typer (uima.ecore) i klassökvägen."},
    {"FFQJ1207E", "Vissa objekt kan inte avserialiseras."},
    {"FFQJ1208E",
        "Funktionen {0} som refereras i byggposten {1} är okänd."},
    {
        "FFQJ1209E",
        "Filteruttrycket är ogiltigt. En sträng eller siffra förväntades, men {0} påträffades."},
    {"FFQJ1210E",
        "Attributen i byggposten {0} är ogiltiga. Kombinationen [{1}] tillåts ej."},
    {
        "FFQJ1211E",
        "Ett element av typen {0} förväntades, men ett element av typen {1} påträffades. "},
    {
        "FFQJ1212E",
        "Komponentnyckeln {0}, som det hänvisas till i avbildningen av Sofa-funktionen {1} för aggregatet {2}, är odefinierad i beskrivningen {3}."},
    {
        "FFQJ1213E",
        "Du försökte registrera klassen {0} med XML-tolken. Klassen implementerar inte gränssnittet XMLizable."},
    {
        "FFQJ1214E",
        "Det gick inte att hitta nyckelfunktionen {0} som deklarerats för indexet {1}. Den refereras i beskrivningen {2}."},
    {"FFQJ1215E", "{0} förväntades men {1} hittades."},
    {"FFQJ1216E",
        "Samlingsläsaren {0} kräver en CAS-initierare. Ingen sådan tillhandahålls."},
    {"FFQJ1217E",
        "Hittade inte den nödvändiga elementtypen {0} inom elementtypen {1}."},
    {
        "FFQJ1223W",
        "Åsidosättandet av konfigurationsparametern {0} i parametern {1} för analysmotorn {2} kan vara ogiltigt. En frivillig parameter har deklarerats för att åsidosätta en obligatorisk parameter."},
    {
        "FFQJ1228W",
        "Det gick inte att hitta schemat för resursspecifierare. Resursspecifieraren kan inte valideras."},
    {
        "FFQJ1229W",
        "Systemet försökte returnera en CAS (Common Analysis Structure) till poolen från vilken den inte checkats ut."},
    {
        "FFQJ1232W",
        "Systemet försökte returnera en TCAS till poolen från vilken den inte checkats ut."},
    {
        "FFQJ1235W",
        "Den externa resursen {0} har deklarerats flera gånger med olika definitioner. Definitionen av resursen i komponenten {1} används.  Definitionen i komponenten {2} ignoreras."},
    {
        "FFQJ1237W",
        "Analysmotorn \"{0}\" för aggregattext har deklarerat parametern {1}, men inget åsidosättande har deklarerats, vilket kan orsaka problem."},
    {
        "FFQJ1238W",
        "Systemet försökte returnera en JCas till poolen från vilken den inte checkats ut."},
    { "FFQJ1241W",
        "Resursen {0} accessades. Det är en förlegad funktion och supporten för den kan komma att tas bort i framtida versioner."},
    {
        "FFQJ1244W",
        "Systemet försökte returnera en resurs till poolen från vilken den inte checkats ut."},
    // MessageCatalog Messages
    {"FFQJ1245E", "Det gick inte att hämta felkoden {0}."},
    {"FFQJ1246E", "Följande interna undantag uppstod: {0} ({1})"},
    {"FFQJ1247I",
        "Varning: Det gick inte att hitta klassen som anges i ramverkets konfigurationsfil. (Klassnamn: {0})"},
    {"FFQJ1249W", "Det gick inte att tolka fabrikens konfigurationsfil. Felkod: {0}. "},
   // RegularExpressionTypeHierarchyAnnotator Messages
    {"FFQJ1255E", "Tolkningsfel. Elementet \"{0}\" måste ha ett startgruppsvärde som är mindre än eller lika med slutgruppsvärdet: {1} > {2}"},
    {"FFQJ1257E", "Tolkningsfel. Elementet \"{0}\" har ett matchningsgruppvärde som är större än antalet matchningsgrupper i det reguljära uttrycket: {1}"},
   //  SimpleFilteredTypeSystem
    {"FFQJ1260E", "Filsökvägen till regeluppsättningen hittades inte."},
   // DictionaryEntityAnnotator
    {"FFQJ1262E", "Tolkningsfel. Hittade inget kommentars-ID för funktionen \"{0}\": {1}"},
    {"FFQJ1263E", "Okänd instruktionstyp filen med regeluppsättningen: {0}" },
   // NGramAnnotatorContext
    {"FFQJ1267I", "NgramMode har inte angetts för språket {0}: Använd standardvärdet (ngramMode={1})"},
    {"FFQJ1268I", "NgramCount har inte angetts för språket {0}: Använd standardvärdet (ngramCount={1})"},
   // AbstractBuildConfiguration
    {"FFQJ1272E", "Funktionstypen och antalet argument stämmer inte överens. Funktionen måste vara av typen vektor för att kunna ha flera värden för konkatenering."},
    {"FFQJ1273W", "Det gick inte att hitta något attributvärde för funktionen {0}. "},
   // XmlDocumentAnnotatorContext
     {"FFQJ1274E", "Rotelementet måste vara XML-avbildningen {0}."},
     {"FFQJ1275E", "Indatadokumentet kan inte tolkas. Fel: {0}"},
     {"FFQJ1276E", "Det gick inte att tolka konfigurationsfilen {0}. I/O-meddelande: {1}"},
     {"FFQJ1277E", "Värdet för baselement saknar värde."},
     {"FFQJ1278E", "Det gick inte att tolka konfigurationsfilen {0}. Fel: {1}."},
     {"FFQJ1279W", "Vektortypen {0} har inte definierats i typsystemet."},
     {"FFQJ1280W", "Typen {0} har inte definierats i typsystemet."},
     {"FFQJ1282E", "Konfigurationsfilen {0} finns inte."},
     {"FFQJ1283E", "Det gick inte att tolka konfigurationsfilen {0} för tolkning."},
     {"FFQJ1284W", "Argumentet passar inte typen {0}."},
     {"FFQJ1285W", "Fel i konfigurationsfilen eller i typsystemsbeskrivningen. Typen {1} har ingen funktion med namnet {0}."},
     {"FFQJ1286E", "Endast field2 och field4 tillåts i {0}."},
     {"FFQJ1287W", "Fel i konfigurationsfilen eller i typsystemsbeskrivningen. Typbestämningen av elementet eller avbildningen av funktionsvärdestilldelning kan inte utföras eftersom typen {0} inte har definierats i typsystemet."},
     {"FFQJ1288E", "Det gick inte att tolka konfigurationsfilen {0}. IO-meddelande: {1}"},
     {"FFQJ1290W", "Det finns inget innehåll i det kapslade elementet {0}."},
     {"FFQJ1291W", "Värdet {0} kan inte anges för funktionen."},
     {"FFQJ1292E", "Elementet field4 måste ha ett attribut och ett värdeattribut."},
     {"FFQJ1293I", "Det gick inte att tolka konfigurationsfilen {0} eftersom fältavbildningen är ogiltig."},
     {"FFQJ1294E", "Det gick inte att läsa konfigurationsfilen {0}."},
     {"FFQJ1295E", "Det gick inte att initiera XML-tolken. Fel: {0}."},
     {"FFQJ1296E", "Fel i konfigurationsfilen eller i typsystemsbeskrivningen. Typen {1} har ingen funktion med namnet {0}."},
     {"FFQJ1297W", "Data som inte finns i CAS-dokumenttexten kan inte kommenteras."},
     {"FFQJ1298E", "Endast strängar kan konkateneras."},
     {"FFQJ1299E", "Fel i konfigurationsfilen eller i typsystemsbeskrivningen. Typbestämningen av elementet eller avbildningen av funktionsvärdestilldelning kan inte utföras eftersom typen {0} inte har definierats i typsystemet."},
     {"FFQJ1300W", "Dokumentet kan inte tolkas."},
     {"FFQJ1301E", "Fältelementet måste ha ett namn och ett elementattribut {0}."},
     {"FFQJ1302E", "SAX-tolkningsfel: {0}"},
     {"FFQJ1303E", "Allvarligt SAX-tolkningsfel: {0}"},
     {"FFQJ1305E", "Tolkningen har nått tidsgränsen och stoppas. XML-tolken väntade på nästa  tolkningsresultatdel förgäves. XML-tolken måste ha upptäckt ett fel i det bearbetade dokumentet."},
     {"FFQJ1306E", "Rotelementet måste ha två attribut {0}."},
     {"FFQJ1308I", "Ingen konfigurationsfil har angetts."},
     {"FFQJ1311E", "Typerna för avbildningsstilen {0} saknas."},
     {"FFQJ1312E", "Tolkningen har nått tidsgränsen och stoppas. XML-tolken väntade på nästa  tolkningsresultatdel förgäves. XML-tolken måste ha upptäckt ett fel i det bearbetade dokumentet."},
     {"FFQJ1313W", "SAX-tolkningsvarning: {0}"},
     {"FFQJ1314E", "Dokumentet {0} har inte bekräftats (COMMIT). Se även tidigare undantag."},
     {"FFQJ1315E", "Kolumnen {0} i tabellen {1} som refereras i avbildningen av typen {2} finns inte."},
     {"FFQJ1316E", "Det gick inte att initiera typen {0}. Se även tidigare undantag."},
     {"FFQJ1317E", "Det uppstod ett fel när den förberedda satsen för tabellen {0} skulle skapas."},
     {"FFQJ1318E", "Avbildningsfilen är ogiltig. Filen kan inte avkrypteras eller tolkas."},
     {"FFQJ1319I", "Databasanslutningen stängdes."},
     {"FFQJ1320E", "Det gick inte att skapa JDBC-drivrutinen {0}."},
     {"FFQJ1321E", "Hanteraren av dokumentdelar initierades inte. Se även tidigare undantag."},
     {"FFQJ1322E", "Det gick inte att läsa databaskolumnens metadata. Se även tidigare undantag."},
     {"FFQJ1323I", "Inläsningsskriptet skrevs till {0}."},
     {"FFQJ1324I", "Storleken på inläsningsfilen anges som {0}."},
     {"FFQJ1325E", "Det gick inte att rensa ResourceManager."},
     {"FFQJ1326E", "Kolumnen {0} i tabellen {1} användes flera gånger."},
     {"FFQJ1327E", "Dokumentet {0} har inte bekräftats (COMMIT) för databasen. Se även tidigare undantag."},
     {"FFQJ1328I", "Dokumentet {0} hoppas över eftersom det sorterades bort av villkoret för att hoppa över."},
     {"FFQJ1329E", "JDBC-anslutningen till URL-adressen {0} kunde inte göras."},
     {"FFQJ1330E", "JDBC-drivrutinsklassen {0} hittades inte inte."},
     {"FFQJ1331E", "Det uppstod ett undantag vid hantering av dokumentets delar. Se även tidigare undantag."},
     {"FFQJ1332E", "Hanteraren av dokumentdelar initierades inte. Felkod: {0}."},
     {"FFQJ1333W", "Det uppstod ett fel när en ROLLBACK gjordes för dokumentet {0}. Se även tidigare undantag."},
     {"FFQJ1334I", "Dokumentet {0} har inte lagrats i inläsningsfilerna."},
     {"FFQJ1335E", "Typen {0} som används i filtervillkoret förekommer flera gånger."},
     {"FFQJ1336E", "Det gick inte att initiera en tabellradsuppsättning. Se även tidigare undantag."},
     {"FFQJ1337E", "Det gick inte att skriva inläsningsskriptfilen till {0}."},
     {"FFQJ1338I", "En avbildning av typen {0} hittades."},
     {"FFQJ1339E", "Parametern för avbildningsfilen är ogiltig."},
     {"FFQJ1340I", "Avbildningsfilen {0} bearbetades."},
     {"FFQJ1341E", "Den allmänna analysstrukturen kan inte bearbetas. Se även tidigare undantag."},
     {"FFQJ1342E", "Avbildningsfilen {0} är ingen giltig fil eller också kan den inte accessas."},
     {"FFQJ1343E", "Systemet kan inte byta till nästa inläsningsfil."},
     {"FFQJ1344I", "Avbildningen av typen {0} ärvdes från typen {1}."},
     {"FFQJ1345E", "Dokument-IDt kan inte tolkas. Se även tidigare undantag."},
     {"FFQJ1346W", "Det gick inte att utvärdera ett filteruttryck. Se även tidigare undantag."},
     {"FFQJ1347W", "Databastransaktionens isoleringsnivå kunde inte anges som \"read uncommitted\". Den förvalda isoleringsnivån används."},
     {"FFQJ1348W", "Det finns flera funktionsstrukturer av typen {0}. Den första används för att utvärdera dokument-IDt."},
     {"FFQJ1349W", "Systemet kan inte skriva i Oracles kontrollantfil."},
     {"FFQJ1350I", "Dokumentet {0} har inte lagrats i databasen."},
     {"FFQJ1351I", "Databasanslutningen gjordes till {0}."},
     {"FFQJ1352E", "Det gick inte att skriva i inläsningsfilen {0}."},
     {"FFQJ1353E", "Funktionssökvägen {0} för typen {1} är inte giltig."},
     {"FFQJ1354E", "Nästa undantag i SQL-spårningen:"},
     {"FFQJ1355E", "Avbildningsfilen har inte definierats i konsumentens beskrivningsfil."},
     {"FFQJ1356E", "Det gick inte att tolka avbildningsfilen {0}."},
     {"FFQJ1357I", "Det gick inte att hitta någon avbildning av typen {0}."},
     {"FFQJ1358E", "Avbildningar har definierats för följande typer {0}, men det går inte att hitta typerna i typsystemet."},
     {"FFQJ1359E", "Ange en språkkod på två tecken utan tillägg av dialektinformation. Exempel: en för engelska. Du angav: {0}."},
     {"FFQJ1361W", "Inga poster hittades i ordlistan för elementet {0}. Bearbetningen fortsätter."},
     {"FFQJ1362W", "På grund av ett fel hittades inga stavningsförslag för elementet {0}. Bearbetningen fortsätter."},
     {"FFQJ1363W", "Inga regelbaserade varianter för elementet {0} hittades. Bearbetningen fortsätter."},
     {"FFQJ1365W", "På grund av ett fel går det inte att skapa synonym nummer {0} av {1} för elementet {2}. Bearbetningen fortsätter."},
     {"FFQJ1368E", "Språkidentifieringsordlistan kan inte öppnas. Filnamnet är "},
     {"FFQJ1369E", "Språkidentifieringsordlistan {0} hittades inte i sökvägen {1}."},
     {"FFQJ1371E", "Ett fel uppstod under språkidentifieringen. Funktionen är inte igång."},
     {"FFQJ1375W", "På grund av ett fel hittades inga varianter för elementet {0}. Bearbetningen fortsätter."},
     {"FFQJ1376E", "De nödvändiga ordlistorna (t.ex. {0}.dic) för språket {1} är inte installerade i sökvägen {2}. Antingen är datasökvägen ogiltig eller också har inga ordlistor installerats för språket."},
     {"FFQJ1377E", "Språkkoden {0} är ogiltig eller inte tillämplig."},
     {"FFQJ1392E", "Funktionens strukturadress, {0}, är inte giltig."},
     {"FFQJ1395W", "På grund av ett fel kan synonymerna för elementet {0} inte hämtas fram. Bearbetningen fortsätter."},
     {"FFQJ1401W", "På grund av ett fel går det inte att hämta synonym nummer {0} av {1} för elementet {2}. Bearbetningen fortsätter."},
     {"FFQJ1402E", "Ett fel inträffade under den lingvistiska dokumentbearbetningen. Funktionen är inte igång."},
     {"FFQJ1403E", "Ett fel inträffade under den lingvistiska dokumentbearbetningen. Funktionen kan inte initieras."},
     // CPMMessages
     {"FFQJ1404E", "CAS-processorns behållare är NULL. (Trådnamn: {0})"},
     {"FFQJ1406I", "CPM VNS tog emot en stopporder. (Trådnamn: {0}) "},
     {"FFQJ1408W", "CPE-beskrivningen är ogiltig. Letar efter en saknad CAS-processorlista. (Trådnamn: {0}) "},
     {"FFQJ1413W", "CPE-beskrivningen är ogiltig. Letar efter det saknade element {1}. (Trådnamn: {0}) "},
     {"FFQJ1414I", "Nästa port, {1}, hämtades från serviceportkön. (Trådnamn: {0})"},
     {"FFQJ1417W", "Komponenten {1} är inkompatibel. {2} förväntades, men {3} hämtades. (Trådnamn: {0})"},
     {"FFQJ1421W", "Det gick inte att skapa komponenten {1}. (Trådnamn: {0})"},
     {"FFQJ1432I", "CPM-bearbetningsenheten är {1} och bearbetningsläget {2}. (Trådnamn: {0})"},
     {"FFQJ1436W", "{1} är inte en katalog.  (Trådnamn: {0}) "},
     {"FFQJ1437E", "Det gick inte att starta CPM. (Trådnamn: {0}) Orsak: {1}"},
     {"FFQJ1438W", "CPE-beskrivningen är ogiltig. Leta efter det saknade attributet {2} i elementet {3} i CAS-processorns konfiguration {1}. (Trådnamn: {0})"},
     {"FFQJ1439E", "Attributet ''action'' för elementet <errorRateThreshold> i komponenten {1} har inte definierats. (Trådnamn: {0})"},
     {"FFQJ1440W", "Målet för kontrollpunkt har inte definierats. (Trådnamn: {0})"},
     {"FFQJ1443E", "Tjänsten returnerade följande fel: {1} (Trådnamn: {0})"},
     {"FFQJ1454W", "Hittade inte en CAS-processor i listan över CAS-processorer som schemalagts för omstart. (Trådnamn: {0})"},
     {"FFQJ1462I", "CPM VNS-tråden startades. (Trådnamn: {0}) VNS-port: {1} "},
     {"FFQJ1469E", "CAS-processorn {1} är avaktiverad. (Trådnamn: {0}) "},
     {"FFQJ1474E", "CAS-processorns användningsläge [integrated|local|remote] i komponenten {1} kan inte fastställas. Kontrollera CPE-beskrivningen. (Trådnamn: {0}) "},
     {"FFQJ1475W", "Tjänsten slutförde inte ett anrop inom angiven tid. (Trådnamn: {0}) Värd: {1} Port: {2} Överskriden tidsgräns: {3} "},
     {"FFQJ1476I", "CAS-konsumentens trådläge är {1}. (Trådnamn: {0}) "},
     {"FFQJ1479W", "Referensen {2} för komponenten {1} är ogiltig.  (Trådnamn: {0})  "},
     {"FFQJ1484W", "Tjänsten {1} har inte definierats.  (Trådnamn: {0}) "},
     {"FFQJ1487W", "Systemet kan inte ansluta till Vinci-tjänsten {1}. (Trådnamn: {0}) "},
     {"FFQJ1488W", "CPM-förekomsten är ogiltig (NULL). (Trådnamn: {0})"},
     {"FFQJ1491W", "Bearbetar en asynkron förfrågan om att stoppa CPM. (Trådnamn: {0})"},
     {"FFQJ1495E", "CPE-beskrivningen för CAS-processorn {1} är ogiltig eftersom elementet {2} inte hittades. (Trådnamn: {0})"},
     {"FFQJ1498W", "De anpassade implementeringarna av CPE-beskrivningen är inte tillåtna. (Trådnamn: {0})"},
     {"FFQJ1501I", "CPE stoppades eftersom CAS-processorn {1} har genererat för många fel. (Trådnamn: {0}) "},
     {"FFQJ1505W", "Max Restart Count-värdet {2} överskrider gränsvärdet. (Trådnamn: {0}) Servicenamn: {1} "},
     {"FFQJ1508W", "Ett servicefel uppstod när ett dokument skulle bearbetas. (Trådnamn: {0}) Servicevärd: {1} Serviceport: {2}"},
     {"FFQJ1510E", "Behållaren {1} bearbetar felmeddelandet {3} som genererats av CAS-processorn {2}. (Trådnamn: {0}) "},
     {"FFQJ1516W", "Det gick inte att hämta en giltig port inom angiven tidsram, {1}.  (Trådnamn: {0})"},
     {"FFQJ1517E", "CAS-processorn avaktiverades eftersom den konfigurerade feltröskeln {2} överskreds. (Trådnamn: {0}) Komponentnamn: {1} "},
     {"FFQJ1518W", "CAS avaktiveras på grund av konfigurationen av CPM-felhanteringen. (Trådnamn: {0}) Behållarnamn: {1} CAS-processor: {2}"},
     {"FFQJ1525W", "En process med PID {1} kan inte stoppas. (Trådnamn: {0}) "},
     {"FFQJ1527E", "Följande felmeddelande returnerades när entråds-CPMen kördes: {1} (Trådnamn: {0})  "},
     {"FFQJ1531W", "Objektreferensen {1} är ogiltig.  (Trådnamn: {0}) "},
     {"FFQJ1536E", "Ingen port kan användas för VNS-tjänsten. (Trådnamn: {0})"},
     {"FFQJ1537W", "Serviceporten {1} är ogiltig. (Trådnamn: {0})"},
     {"FFQJ1538W", "CAS-processorns pool är tom. (Trådnamn: {0}) Totalstorlek: {1} Ledigt i poolen: {2}"},
     {"FFQJ1540E", "Metoden isEndOfBatch() i behållaren {1} returnerade följande felmeddelande: {2} (Trådnamn: {0})"},
     {"FFQJ1545I", "VNS stoppades. (Trådnamn: {0})  "},
     {"FFQJ1546I", "Tillämpningen stoppade CPMen. (Trådnamn: {0})"},
     {"FFQJ1547E", "CPMen avslutas. Aktuell komponent: {1}. (Trådnamn: {0}) "},
     {"FFQJ1557W", "Indexet är ogiltigt eftersom det överskrider antalet tillgängliga CAS-processorer.  (Trådnamn: {0}) "},
     {"FFQJ1558W", "Systemet kan inte ansluta till Vinci-tjänsten. (Trådnamn: {0}) Värd: {1} Port: {2} Kontrollera värdet för DCONNECT_RETRY_COUNT. Det angivna antalet är ogiltigt."},
     {"FFQJ1560W", "CPE-beskrivningen är ogiltig. Leta efter det saknade elementet {2} i CAS-processorns konfiguration {1}. (Trådnamn: {0})"},
     {"FFQJ1562E", "Det gick inte att hämta konfigurationen från CAS-processorns behållare. (Trådnamn: {0})"},
     {"FFQJ1564E", "Det gick inte att frigöra den gemensamma anslysstrukturen i behållaren {1}. (Trådnamn: {0}) "},
     {"FFQJ1565E", "URI-specificeraren {3} i servicebeskrivningen {2} för CAS-processorn {1} är ogiltig. (Trådnamn: {0})"},
     {"FFQJ1572E", "CPM-samlingsläsaren returnerade följande felmeddelande: {1} (Trådnamn: {0})"},
     {"FFQJ1579E", "Testobjektet är tomt. (Trådnamn: {0})"},
     {"FFQJ1580E", "Systemet kan inte ansluta till serviceporten {1}. (Trådnamn: {0}) Servicevärd: {2} CAS-processornamn: {3}"},
     {"FFQJ1582E", "Följande felmeddelande returnerades när filslutselementet lades till i utkön: {1} (Trådnamn: {0})"},
     {"FFQJ1592W", "CPE-beskrivningen är ogiltig. Användningstypen för CAS-processorn {1} är ogiltig. [local|remote|integrated] förväntades men {2} hämtades. (Trådnamn: {0}) "},
     {"FFQJ1593W", "Det gick inte att använda någon giltig serviceport.  (Trådnamn: {0})  "},
     {"FFQJ1595I", "Serviceporten {1} är tillgänglig på den lokala värden. (Trådnamn: {0}) "},
     {"FFQJ1596W", "Tjänsten {1} avvisade en ogiltig order. Orsakskod: {2} (Trådnamn: {0}) "},
     {"FFQJ1607E", "CPM-tjänsten returnerade följande felmeddelande: {1} (Trådnamn: {0})"},
     {"FFQJ1612I", "Serviceporten är inte tillgänglig än. {1} försök att använda porten återstår. (Trådnamn: {0}) "},
     {"FFQJ1616I", "CPE-röret stoppades eftersom CAS-processorn {1} har genererat för många fel. (Trådnamn: {0}) "},
     {"FFQJ1622E", "Det gick inte att hitta CAS-processorns konfiguration i CPE-fabriken. (Trådnamn: {0}) Söknyckel: {1}"},
     {"FFQJ1628W", "CPE-beskrivningen är ogiltig. Användningsparametern {2} krävs för komponenten {1}.  (Trådnamn: {0}) "},
     {"FFQJ1638E", "CAS-konsumenten returnerade följande felmeddelande: {1} (Trådnamn: {0})"},
     {"FFQJ1642W", "Systemet kan inte ansluta till servicevärden {1} via serviceporten {2}. (Trådnamn: {0})"},
     {"FFQJ1644I", "Värdet på DCONN_RETRY_COUNT är ogiltigt. Kontrollera kommandoraden. (Trådnamn: {0}) "},
     {"FFQJ1645I", "CPM-kontrollpunktstråden stoppades. (Trådnamn: {0})"},
     {"FFQJ1649I", "CPM-motorn stoppas. Ett filslutselement läggs till i arbetstjänstens kö. (Trådnamn: {0}) Framtvingat stopp: {1}"},
     {"FFQJ1656W", "Hittade inte konfigurationen för CAS-processorn {1}. (Trådnamn: {0}) "},
     {"FFQJ1659W", "Det gick inte att konvertera den allmänna analysstrukturen. (Trådnamn: {0}) "},
     {"FFQJ1661W", "Klienttjänstens beskrivning är ogiltig. Leta efter en saknad <protokoll>-definition i komponenten {1}. (Trådnamn: {0})"},
     {"FFQJ1665W", "CAS-processorn {1} har konfigurerats för att stoppa CPMen när alltför många fel påträffas.  (Trådnamn: {0})"},
     {"FFQJ1670W", "Tjänsten {1} är inte aktiv. (Trådnamn: {0}) Servicevärd: {2} Serviceport: {3}"},
     {"FFQJ1674W", "Ingen anslutning har upprättats än. Försöker ansluta igen. Väntar först 100 millisekunder. (Trådnamn: {0}) Servicevärd: {1} Serviceport: {2}"},
     {"FFQJ1681E",
         "Det gick inte att använda CAS-processorn {1}. (Trådnamn: {0}) "},
     {"FFQJ1685W",
         "VNS_HOST eller VNS_PORT tillhandahålls inte. (Trådnamn: {0})"},
     {
         "FFQJ1687W",
         "CAS-processorn {1} har konfigurerats för att avaktivera sig själv när alltför många fel påträffas.  (Trådnamn: {0}) "},
     {"FFQJ1694W", "CPMen körs inte. (Trådnamn: {0})"},
     {
         "FFQJ1695W",
         "CPE-beskrivningen är ogiltig. ErrorRateThreshold (felantal) har inte definierats rätt i CPE-beskrivningen. (Trådnamn: {0}) kontrollera konfigurationen för CAS-processorn {1}. Proportionsvärdet innehåller ett icke-numeriskt tecken. Ange det som [felantal]/[urvalsstorlek], där [felantal] < [urvalsstorlek]."},
     {"FFQJ1697E",
         "Det finns inga CAS-processorer i CAS-processorpoolen. (Trådnamn: {0}) Servicevärd: {1} Serviceport: {2} Tillgängliga CAS-processorer i poolen: {3}"},
     {"FFQJ1698E",
         "VNS kan inte starta. (Trådnamn: {0}) Felorsak: {1} "},
     {"FFQJ1700E",
         "Typen av testobjekt är ogiltigt. Testobjektklassnamn: {1}. (Trådnamn: {0}) "},
     {"FFQJ1701E",
         "Konfigurationen av CAS-processorn {1} har inte definierats rätt i CPE-beskrivningen. (Trådnamn: {0}) "},
     {"FFQJ1702W",
         "Systemet kan inte ansluta till Vinci-tjänsten. (Trådnamn: {0}) Värd: {1} Port: {2} "},
     {
         "FFQJ1703W",
         "En begäran att stoppa bearbetningen av ett rör kan inte utföras. Aktuell behållare: {1}. (Trådnamn: {0}) Orsak: {2}"},
     {"FFQJ1704W",
         "Tillämpningen stoppade CPMen. (Trådnamn: {0})"},
     {
         "FFQJ1705W",
         "CPE-beskrivningen är ogiltig. Hittade inte CAS-processorns konfiguration. (Trådnamn: {0})"},
     {
         "FFQJ1707I",
         "CAS-processorn {1} är avaktiverad eftersom tjänsten inte är igång. (Trådnamn: {0}) "},
     {"FFQJ1714W",
         "Försöker att återansluta till serviceproxy {2} av {3}. (Trådnamn: {0}) CAS-processornamn: {1}"},
     {"FFQJ1718W",
         "Det gick inte att skapa komponenten {1}.  (Trådnamn: {0}) "},
     {"FFQJ1725W",
         "Ingen proxy tillgänglig. Skapa en proxy innan du anropar process().  (Trådnamn: {0}) "},
     {"FFQJ1726I",
         "CPM VNS-aktiviteten startade på port {1}. (Trådnamn: {0})"},
     {"FFQJ1729W",
         "CPE-beskrivningen är ogiltig. Kontrollera typen {3} i konfigurationsparameterelementet {2} för komponenten {1}. (Trådnamn: {0}) "},
     {
         "FFQJ1733W",
         "CAS-processorer i behållaren {1} kan inte stoppas. (Trådnamn: {0}) Orsak: {2}"},
     {"FFQJ1734I",
         "Tjänsten på värden {1} och porten {2} körs inte. (Trådnamn: {0}) "},
     {
         "FFQJ1745E",
         "Användningsläget {2} för CAS-processorn {1} hanteras inte. Ange användningsläget som lokalt, integrerat eller fjärrbaserat (Trådnamn: {0})"},
     {"FFQJ1749I",
         "CPM ska testa om VNS-porten {1} är tillgänglig. (Trådnamn: {0}) "},
     {
         "FFQJ1750E",
         "Serviceproxypoolen för servicen {1} kan inte accessas. Serviceproxypoolen är NULL (Trådnamn: {0})"},
     {
         "FFQJ1751W",
         "CAS-processorn {1} har konfigurerats för att stoppa röret när alltför många fel påträffas.  (Trådnamn: {0}) "},
     {"FFQJ1756E",
         "CPM-trådgruppen påträffade följande ohanterade fel: {1} (Trådnamn: {0}) "},
     {
         "FFQJ1758E",
         "Det uppstod ett fel när programmet väntade på CAS-processorn {1}. (Trådnamn: {0}) Orsak: {2}"},
     {
         "FFQJ1762E",
         "Metoden aCasObjectList[casIndex] returnerar NULL för behållaren {1} i CAS-indexet {2}. (Trådnamn: {0})"},
     {"FFQJ1771I", "Samlingsläsarens trådläge: {1} (Trådnamn: {0}) "},
     {
         "FFQJ1773W",
         "CPE-beskrivningen är ogiltig. Värdeåtgärdssträngen i elementet {2} för CAS-processorn {1} är ogiltig. [continue|terminate|disable] förväntades, men {3} hämtades. (Trådnamn: {0}) "},
     {"FFQJ1775E", "En ogiltig CAS-referens (CAS=NULL) skickades. (Trådnamn: {0})"},
     {"FFQJ1777W", "Tjänsten är nere.  (Trådnamn: {0})  Serviceslutpunkt: {1}"},
     {"FFQJ1783I", "CPM VNS-aktiviteten stoppades. (Trådnamn: {0}) "},
     {"FFQJ1787E", "Följande felmeddelande returnerades när CASer konsumerades från arbetskön vid ett framtvingat driftstopp: {1} (Trådnamn: {0})"},
     {"FFQJ1791W", "CPE-beskrivningen är ogiltig. Namndubbletter är inte tillåtna för komponenter. Komponenten {1} måste vara unik. (Trådnamn: {0}) "},
     {"FFQJ1796W", "Det gick inte att skapa transportklassen. Kontrollera om <deploymentParameters> saknar en transportkonfiguration eller om denna är ogiltig. (Trådnamn: {0})"},
     {"FFQJ1800E", "Det gick inte att hämta namnet på CAS-processorn. Det går inte att accessa metadata. (Trådnamn: {0})"},
     {"FFQJ1804W", "Systemet försökte returnera en CAS till poolen från vilken den inte checkats ut. (Trådnamn: {0})"},
     {"FFQJ1806I", "Servicetillämpningen stoppades. (Trådnamn: {0}) Servicevärd: {1} Serviceport: {2} CMD: {3}"},
     {"FFQJ1811E", "CAS-processorn i behållaren {1} är NULL. (Trådnamn: {0})"},
     {"FFQJ1812W", "CPE-beskrivningen saknas. Ange en CPE-beskrivning. (Trådnamn: {0})"},
     {"FFQJ1819W", "CPE-beskrivningsströmmen har inte angetts. Ange en CPE-beskrivningsström. (Trådnamn: {0})"},
     {
         "FFQJ1821E",
         "CPM stoppades eftersom den konfigurerade feltröskeln {2} överskreds. (Trådnamn: {0}) Komponentnamn: {1} "},
     {
         "FFQJ1822E",
         "Det gick inte att hämta namnet på CAS-processorn eftersom metadata inte kunde accessas. (Trådnamn: {0})"},
     {
         "FFQJ1823E",
         "CPM är i ett oväntat läge. CAS-processorn är NULL. Komponentnamn: {1}. (Trådnamn: {0})"},
     {
         "FFQJ1826I",
         "Tjänsten {1} körs inte. (Trådnamn: {0}) "},
     {
         "FFQJ1827I",
         "CAS-processorn {1} har konfigurerats för att ignorera fel. (Trådnamn: {0})"},
     {
         "FFQJ1830E",
         "Behållaren {1} returnerade följande felmeddelande: {2} (Trådnamn: {0}) "},
     {
         "FFQJ1833E",
         "CPM stoppades eftersom den aktuella CAS-processorn genererade för många fel. (Trådnamn: {0}) Komponentnamn: {1} "},
     {"FFQJ1834W",
         "Okänt VINCI-kommando. (Trådnamn: {0})  "},
     {
         "FFQJ1835W",
         "En köstorlek har inte definierats.  Kontrollera CPE-beskrivningen för CAS-processorns attributnamn {1}. (Trådnamn: {0}) \t"},
     {"FFQJ1840E",
         "Det gick inte att hämta CAS-processorns proxyenheter för komponenten {1}. (Trådnamn: {0})"},
     {"FFQJ1849E",
         "{1} i {2} för den här CAS-processorns beskrivning saknas. (Trådnamn: {0}) "},
     {
         "FFQJ1853E",
         "VNS_HOST eller VNS_PORT skapades inte. (Trådnamn: {0})"},
     {"FFQJ1860E",
         "CPM-beskrivningen för CAS-processorn är ogiltig. Ange ett namn för den här CAS-processorn. (Trådnamn: {0})"},
     {"FFQJ1865W",
         "Det går inte att stoppa CPM. Aktuell behållare: {1}. (Trådnamn: {0}) Orsak: {2}"},
     {"FFQJ1874E", "De nödvändiga ordlistorna kan inte aktiveras."},
  };
  /*@formatter:on*/

}
