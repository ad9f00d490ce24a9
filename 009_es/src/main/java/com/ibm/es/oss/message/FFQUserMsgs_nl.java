/*
 * Supplies the Dutch texts for the search messages, keyed by message ID, as a `ListResourceBundle`
 * that `ResourceBundle.getBundle` chooses for a Dutch locale by the `_nl` suffix on the class
 * name. The `ResourceBundle` machinery calls `getContents` to read the static `contents` table
 * into its lookup. Callers then fetch a pattern by ID with `getString` and fill its numbered
 * placeholders through `java.text.MessageFormat`. Each ID keeps its meaning across language
 * bundles, so the same key and arguments produce a translated message of the same sense.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Translatable messages thrown from the OSS package.
 */
public class FFQUserMsgs_nl extends ListResourceBundle {

  /**
   * Returns the shared static table itself rather than a new array, so every call sees the same
   * rows. `ListResourceBundle` reads this table to build its key-to-value lookup, and serves
   * `getString` and `getObject` from that lookup. A key not found here is looked up in the parent
   * bundle if the `ResourceBundle` chain has one; otherwise `MissingResourceException` is thrown.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a message ID, as the key, with a `MessageFormat` pattern, as the value; an ID
   * may appear only once. The ID's last letter gives the severity, as E for an error or W for a
   * warning, and its prefix gives the group: FFQQ for servlet and connection messages, FFQR for
   * module messages. `{n}` inserts argument n as text, and `{n,number,0}` prints a whole number
   * with no grouping separator. For example, FFQQ0132E with arguments "host", 9080 and a text
   * yields port 9080 as "9080", whereas a plain `{n,number}` would show 12345 as "12.345" under
   * Dutch grouping. Argument order differs between rows, as in FFQQ0119E, where `{1}` names the
   * document and `{0}` the collection.
   */
  static final Object[][] contents = {
    {"FFQE0001E", "Dit is een testbericht - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}."},

    /**********************************************************************
     *                                                                    *
     * Servlet messages: FFQQnnnn (0100 - 0148)                           *
     *                                                                    *
     **********************************************************************/

    /* Translators, please do not translate variables {0}, {1} etc.       */

    {"FFQQ0100E", "Het is de zoekservlet niet gelukt om een lijst van niet-lokale federators voor het programma {0} op te halen.  Controleer of {0} een geldig zoekprogramma is en of de collectiebeheerder de zoekprocessen heeft gestart voor de collecties die aan deze server zijn toegewezen.  Uitzonderingstekst: {1}"},
    {"FFQQ0101E", "Het is de zoekservlet niet gelukt om een lijst van doorzoekbare objecten voor het programma {0} op te halen.  Controleer of {0} een geldig zoekprogramma is en of de collectiebeheerder de zoekprocessen heeft gestart voor de collecties die aan deze server zijn toegewezen.  Uitzonderingstekst: {1}"},
    {"FFQQ0102E", "Het is de zoekservlet niet gelukt om een lijst van taxonomieën op te halen voor de collectie {0} met behulp van het programma {1}.  Controleer of het programma {1} toegang heeft tot de collectie {0} en of de collectiebeheerder een taxonomie heeft gemaakt voor de collectie {0}.  Uitzonderingstekst: {2}"},
    {"FFQQ0103E", "Het is de zoekservlet niet gelukt om een niet-lokale federator op te halen voor de collectie {0} met behulp van het programma {1}.  Vraag aan de collectiebeheerder of het programma {1} wel toegangsmachtiging heeft voor de collectie {0} en of het zoekproces voor de collectie {0} wel is gestart.  Uitzonderingstekst: {2}"},
    {"FFQQ0104E", "Het is de zoekservlet niet gelukt om een doorzoekbaar item op te halen voor de collectie {0} met behulp van het programma {1}.  Vraag aan de collectiebeheerder of het programma {1} wel toegangsmachtiging heeft voor de collectie {0} en of het zoekproces voor de collectie {0} wel is gestart.  Uitzonderingstekst: {2}"},
    {"FFQQ0105E", "Het is de zoekservlet niet gelukt om categorie {0} op te halen in de taxonomie met ID {1} voor collectie {2}.  Controleer of {1} een geldige taxonomie is voor de collectie {2} en of de categorie {0} geldig is voor de taxonomie {1}.  Uitzonderingstekst: {3}"},
    {"FFQQ0106E", "Het is de zoekservlet niet gelukt om een een taxonomiebrowser op te halen voor taxonomie-ID {0} voor de collectie {1}.  Controleer of {0} een geldige taxonomie is voor de collectie {1}.  Uitzonderingstekst: {2}"},
    {"FFQQ0107E", "De zoekservlet is op een fout gestuit bij een poging spellingscorrecties op te halen voor de term {0} voor collectie of federator {1} met behulp van het programma {2}.  Uitzonderingstekst: {3}"},
    {"FFQQ0108E", "De zoekservlet is op een fout gestuit bij een poging spellingscorrecties op te halen voor de term {0} voor collectie of federator {1} met behulp van het programma {2}.  Uitzonderingstekst: {3}"},
    {"FFQQ0109E", "De zoekopdracht kan niet worden uitgevoerd op collectie {0} met het zoekprogramma {1}."},
    {"FFQQ0110E", "Ten gevolge van een uitzondering kan de zoekopdracht niet worden uitgevoerd op collectie {0} met het zoekprogramma {1}.  Uitzonderingstekst: {2}"},
    {"FFQQ0111E", "De tellingsopdracht kan niet worden uitgevoerd op collectie {0} met het zoekprogramma {1}."},
    {"FFQQ0112E", "Ten gevolge van een uitzondering kan de tellingsopdracht niet worden uitgevoerd op collectie {0} met het zoekprogramma {1}.  Uitzonderingstekst: {2}"},
    {"FFQQ0113E", "De zoekopdracht kan niet worden uitgevoerd omdat ofwel de federator {0}, ofwel het zoekprogramma {1} niet meer geldig is."},
    {"FFQQ0114E", "Ten gevolge van een uitzondering kan de zoekopdracht niet worden uitgevoerd op federator {0} met het zoekprogramma {1}.  Uitzonderingstekst: {2}"},
    {"FFQQ0115E", "De tellingsopdracht kan niet worden uitgevoerd omdat ofwel de federator {0}, ofwel het zoekprogramma {1} niet meer geldig is."},
    {"FFQQ0116E", "Ten gevolge van een uitzondering kan de tellingsopdracht niet worden uitgevoerd op federator {0} met het zoekprogramma {1}.  Uitzonderingstekst: {2}"},
    {"FFQQ0117E", "Ten gevolge van een onbekende uitzondering kan de zoekopdracht niet worden uitgevoerd op collectie {0} met het zoekprogramma {1}.  Uitzonderingstekst: {2}"},
    {"FFQQ0118E", "Ten gevolge van een uitzondering kan de zoekopdracht niet worden uitgevoerd op federator {0} met het zoekprogramma {1}.  Uitzonderingstekst: {2}"},
    {"FFQQ0119E", "Het gevraagde document {1} is niet aangetroffen in de collectie {0}."},
    {"FFQQ0120E", "Het gevraagde document {1} is niet aangetroffen in de collectie {0}. Uitzonderingstekst: {2}"},
    {"FFQQ0121E", "De zoekservlet is op een fout gestuit bij het ophalen van het gevraagde document {1} in de collectie {0}. Vraag aan de collectiebeheerder of het of het zoekproces wel is gestart voor de collectie {0}. Uitzonderingstekst: {2}"},
    {"FFQQ0130E", "Fout bij het initialiseren van de API.  De waarde die is opgegeven voor de eigenschap Poort of Timeout is geen geldig geheel getal.  Uitzonderingstekst: {0}"},
    {"FFQQ0131E", "Onvoorziene fout bij het initialiseren van de API.  Uitzonderingstekst: {0}"},
    {"FFQQ0132E", "De zoekservlet op host {0} en poort {1,number,0} is is niet beschikbaar of niet geldig. Uitzonderingstekst: {2}"},
    {"FFQQ0133E", "Fout bij het openen van een verbinding met de servlet op host {0} en poort {1,number,0}. Uitzonderingstekst: {2}"},
    {"FFQQ0136E", "Communicatiefout bij een POST-poging op de servlet op host {0} en poort {1,number,0}.  HTTP-foutcode: {2}. HTTP-foutbericht: {3}"},
    {"FFQQ0138E", "Er is een uitzondering in de zoekservlet opgetreden bij het uitvoeren van de methode {0}.  Uitzonderingstekst: {1}"},
    {"FFQQ0139E", "Timeout met de opdracht aan de zoekserver op host {0} en poort {1,number,0}."},
    {"FFQQ0140E", "Ze zoekserver op host {0} en poort {1,number,0} kan de opdracht niet verwerken want de verificatie van de legitimatiegegevens is mislukt."},
    {"FFQQ0141E", "Ze zoekserver op host {0} en poort {1,number,0} kan de opdracht niet verwerken want de gevraagde resource is niet gevonden."},
    {"FFQQ0142E", "Ze zoekserver op host {0} en poort {1,number,0} kan de opdracht niet verwerken want de bedrijfstoepassing ESSearchServer kon niet correct worden gestart."},
    {"FFQQ0143E", "SSL-communicatie met de zoekserver op host {0} en poort {1,number,0} is tijdens de initialisatie mislukt.  Uitzonderingstekst: {2}"},
    {"FFQQ0144E", "SSL-communicatie met de zoekserver op host {0} en poort {1,number,0} is mislukt tijdens de initialisatie van trust manager.  Uitzonderingstekst: {2}"},
    {"FFQQ0145E", "De eigenschap {0} is vereist voor SSL-communicatie met de zoekserver."},
    {"FFQQ0146W", "De zoekserver heeft een lege reactie teruggestuurd."},
    {"FFQQ0147E", "Het is de zoekserver niet gelukt de legitimatiegegevens voor gebruiker {0} te extraheren. Foutcode: {1,number,0}; SQLState: {2}; Bericht: {3}"},
    {"FFQQ0148E", "Het is de zoekserver niet gelukt de legitimatiegegevens voor gebruiker {0} op te slaan. Foutcode: {1,number,0}; SQLState: {2}; Bericht: {3}"},

    /**********************************************************************
     *                                                                    *
     * Module messages: FFQRnnnn (0110 - 0161)                            *
     *                                                                    *
     **********************************************************************/

    /* Translators, please do not translate variables {0}, {1} etc.       */

    // Domino pre-processing messages FFQR0110 - FFQR0117
    {"FFQR0110E", "Er is een ongeldige gebruikersnaam {0} of een ongeldig wachtwoord opgegeven bij het maken van verbinding met Domino-server {1}.  Foutcode van Notes: {2,number,0}.  Fouttekst van Notes: {3}"},
    {"FFQR0111E", "Gebruiker {0} heeft geen toegangsmachtiging voor de Domino-server {1}.  Foutcode van Notes: {2,number,0}.  Fouttekst van Notes: {3}"},
    {"FFQR0112E", "Gebruiker {0} heeft de database {1} op de Domino server {2} niet geopend.  Ofwel de gebruiker heeft niet de vereiste toegangsmachtiging, ofwel de database kan op dit moment niet worden geopend. Foutcode van Notes: {3,number,0}.  Fouttekst van Notes: {4}"},
    {"FFQR0113E", "De Domino-server {0} is momenteel niet toegankelijk.  Foutcode van Notes: {1,number,0}.  Fouttekst van Notes: {2}"},
    {"FFQR0114E", "De database {0} is niet gevonden op de Domino-server {1}.  Foutcode van Notes: {2,number,0}.  Fouttekst van Notes: {3}"},
    {"FFQR0115E", "Het document-ID {0} bevat geen geldig Notes universal ID voor de database {1} op de Domino-server {2}.  Foutcode van Notes: {3,number,0}.  Fouttekst van Notes: {4}"},
    {"FFQR0116E", "Er is een onvoorziene Notes-uitzondering opgetreden bij het controleren van de beveiliging op documentniveau.  Foutcode van Notes: {0,number,0}.  Fouttekst van Notes: {1}"},
    {"FFQR0117E", "Er is een onvoorziene uitzondering opgetreden bij het controleren van de beveiliging op documentniveau.  Uitzonderingstekst: {0}"},

    // Generic error messages FFQR0119 - FFQR0127
    {"FFQR0119E", "Er is een ongeldige waarde, {0}, opgegeven voor de parameter {1} in de methode {2}."},
    {"FFQR0120E", "Er is een ongeldige waarde, {0,number,0}, opgegeven voor de parameter {1} in de methode {2}."},
    {"FFQR0121E", "Er is een onbekende uitzondering opgetreden in de methode {0} voor de collectie {1}. Uitzonderingstekst: {2}"},
    {"FFQR0122E", "De zoekmachine voor de collectie {0} is momenteel bezet. Statuscode: {1,number,0}."},
    {"FFQR0123E", "De zoekmachine voor de collectie {0} is bij het verwerken van de opdracht op een onbekende fout gestuit. Statuscode: {1,number,0}."},
    {"FFQR0125E", "Timeout met de opdracht {0} voor de collectie {1}."},
    {"FFQR0126E", "Er is een ongeldige waarde, {0}, opgegeven voor de parameter {1} in de methode {2}.  Uitzonderingstekst: {3}"},
    {"FFQR0127E", "De zoekmachine is momenteel niet beschikbaar.  Uitzonderingstekst: {0}"},

    // XML fragment specific error messages FFQR0128 - FFQR0138
    {"FFQR0128E", "De intersectie of aaneenschakeling voor het huidige XML-fragment kan geen kenmerken (attributes) hebben."},
    {"FFQR0129E", "Een kenmerk (attribute) van een XML-fragment kan geen woord, woordcombinatie, afstandsvoorwaarde of bereikvoorwaarde zijn."},
    {"FFQR0130E", "Bereikvoorwaarden worden op dit moment niet ondersteund voor query's van XML-fragmenten."},
    {"FFQR0131E", "De root van een query van een XML-fragment moet minimaal één onderliggende term hebben."},
    {"FFQR0132E", "De query bevat {0,number,0} querytokens. Dit zijn er meer dan het toegestane maximum van {1,number,0}."},
    {"FFQR0133E", "De query bevat {0,number,0} queryretourvelden. Dit zijn er meer dan het toegestane maximum van {1,number,0}."},
    {"FFQR0134E", "De gevraagde reeks resultaten, van {0,number,0} t/m {1,number,0},is groter dan de opgegeven grootte voor de sorteerpool, {2,number,0}."},
    {"FFQR0136E", "Fout in de XPath-queryparser in methode {0} toen er een token van het type {1} werd ontdekt.  Het verwachte type token is {2}."},
    {"FFQR0137E", "Fout in de XPath-queryparser in methode {0}.  De content van een XML-fragment moet een woord of een woordcombinatie zijn."},
    {"FFQR0138E", "Fout in de XPath-queryparser in methode {0}.  Er is een ongeldige waarde ontvangen voor het eind van een tag- of reeksliteraal."},

    // Federator error messages FFQR0139 - FFQR0142
    {"FFQR0139E", "Het aantal collecties dat wordt aangeleverd aan de methode {0} in de federator, moet gelijk zijn aan het aantal zoekreeksen.  Het aangeleverde aantal collecties is {1,number,0}.  Het aangeleverde aantal zoekreeksen is {2,number,0}."},
    {"FFQR0140E", "Er is een onbekende uitzondering opgetreden in de federator.  Uitzonderingstekst: {0}"},
    {"FFQR0141E", "Er is een ongeldige collectie {0} aangeleverd aan de federator in methode {1}."},
    {"FFQR0142E", "Het aantal collecties dat is aangeleverd aan de methode {0} in de federator, is groter dan het aantal collecties dat momenteel aan de federator is toegewezen.  Het aangeleverde aantal collecties dat aan de methode {0} is aangeleverd bedraagt {1,number,0}.  Het aantal collecties dat momenteel aan de federator is toegewezen, bedraagt {2,number,0}."},

    // Windows/NT and Windows/2000 specific error messages FFQR0143 - FFQR0145
    {"FFQR0143E", "Er is een ongeldige gebruikersnaam {0} of een ongeldig wachtwoord aangeleverd bij het aanmelden bij de Windows-server.  Foutbericht van Windows: {1}."},
    {"FFQR0144E", "Er is een fout opgetreden bij het wisselen van context naar de aangemelde gebruikersnaam, {0}.  Foutbericht van Windows: {1}."},
    {"FFQR0145E", "Er is een fout opgetreden bij het ophalen van de beveiligingsdescriptor voor het bestand {0}.  Foutbericht van Windows: {1}."},

    // Content Edition specific error message FFQR0147
    {"FFQR0147E", "De repository {0} van WebSphere Information Integrator Content Edition is momenteel niet toegankelijk.  Fouttekst: {1}"},
    {"FFQR0149E", "Er is een onvoorziene uitzondering ontdekt bij het controleren van de beveiliging op documentniveau.  Uitzonderingstekst: {0}"},
    // Security-specific exceptions
    {"FFQR0150E", "In de zoekopdracht zijn een of meer beveiligde collecties opgegeven, maar er zijn geen legitimatiegegevens van de gebruiker aangeleverd."},
    {"FFQR0151E", "De federator kan de zoekopdracht niet voltooien omdat de collectie met het ID {0} niet meer actief is."},


    {"FFQR0152W", "Bij het samenvoegen van de resultaten heeft de federator een niet-toegestane waarde voor de score van een resultaat ontdekt.  Daardoor is het mogelijk dat de resultaten niet goed gesorteerd zijn."},
    {"FFQR0153E", "De zoekopdracht voor de webservice kan niet worden verwerkt, want de zoekprocessen zijn niet actief. "},
    {"FFQR0154E", "De zoekmachine kan het archief (store) voor de collectie {0} niet ophalen."},
    {"FFQR0155E", "Er is een onvoorziene uitzondering opgetreden bij het controleren van de beveiliging op documentniveau voor de Content Manager-server {0}. Foutstatus: {1}. Foutcode: {2,number,0}. Fout-ID: {3,number,0}. Fouttekst: {4}"},
    {"FFQR0156E", "Beveiliging op documentniveau kan niet worden gecontroleerd voor brontype {0}, want er kan geen verbinding worden gemaakt met de crawlerserver {1}. Uitzonderingstekst: {2}"},
    {"FFQR0157E", "Er is een onvoorziene uitzondering opgetreden bij het uitvoeren van een zoekopdracht op collectie {0}. Foutcode: {1,number,0}; SQLState: {2}; Bericht: {3}"},
    {"FFQR0158E", "Er is een onvoorziene uitzondering opgetreden bij het uitvoeren van een zoekopdracht op collectie {0}. Uitzonderingstekst: {1}"},
    {"FFQR0159E", "Fout bij het verwerken van de zoekresultaten van collectie {0}. Uitzonderingstekst: {1}"},
    {"FFQR0160E", "Timeout bij het verwerken van de zoekresultaten van collectie {0}. "},
    {"FFQR0161E", "De zoekmachine voor de collectie {0} is momenteel bezet. Er worden nog eerdere zoekopdrachten verwerkt. Statuscode: {1,number,0}."}
  };

}
