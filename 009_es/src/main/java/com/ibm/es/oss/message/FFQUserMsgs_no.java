/*
 * Supplies Norwegian text for the message keys of the FFQ search components as a Java resource
 * bundle. Each entry pairs a message ID with a MessageFormat pattern whose numbered placeholders
 * are filled in by the caller. ResourceBundle.getBundle loads this class for a Norwegian locale
 * because of its "_no" suffix, calls getContents once, and copies the pairs into a lookup table
 * that later getString or getObject calls read. Callers then format the pattern with their
 * arguments, so the placeholder numbers and types here must match the order and kinds of values
 * the caller passes.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Because this class extends ListResourceBundle, its only job is to hand back the key/value table.
 * Lookups, caching and fallback to parent bundles for keys not found here are done by the
 * inherited ResourceBundle code. A key missing from every bundle in the chain makes getString
 * throw MissingResourceException.
 */
public class FFQUserMsgs_no extends ListResourceBundle {

    static final Object[][] contents = {

    /*
    ** Common messages for ffq Messages
    */
    {"FFQE0001E", "Dette er en testmelding - Streng: {0} - Heltall: {1,number,0} - Formatert heltall: {2,number} - Fysisk: {3,number,0.##########} - Formatert fysisk: {4,number} - Dato: {5,date} - Klokkeslett: {6,time} - DateTime: {7,date} {7,time} - Binær: {8}."},

    /*
    ** Servlet messages
    */
    {"FFQQ0100E", "Søkeservletten kunne ikke hente en liste over Remote Federator-komponenter for applikasjonen {0}.  Kontroller at applikasjonen {0} er en gyldig søkeapplikasjon, og at samlingens administrator har startet søkeprosessene for samlingene som er tildelt denne tjeneren.  Unntakstekst: {1}"},
    {"FFQQ0101E", "Søkeservletten kunne ikke hente en liste over søkbare objekter for applikasjonen {0}.  Kontroller at applikasjonen {0} er en gyldig søkeapplikasjon, og at samlingens administrator har startet søkeprosessene for samlingene som er tildelt denne tjeneren.  Unntakstekst: {1}"},
    {"FFQQ0102E", "Søkeservletten kunne ikke hente en liste over taksonomier for samlingen {0} ved hjelp av applikasjonen {1}.  Kontroller at applikasjonen {1} har tilgang til samlingen {0}, og at samlingens administrator har opprettet en taksonomi for samlingen {0}.  Unntakstekst: {2}"},
    {"FFQQ0103E", "Søkeservletten kunne ikke hente en Remote Federator-komponent for samlingen {0} ved hjelp av applikasjonen {1}.  Be samlingens administrator om å kontrollere at applikasjonen {1} er autorisert for tilgang til samlingen {0}, og at søkeprosessen er startet for samlingen {0}.  Unntakstekst: {2}"},
    {"FFQQ0104E", "Søkeservletten kunne ikke hente et søkbart objekt for samlingen {0} ved hjelp av applikasjonen {1}.  Be samlingens administrator om å kontrollere at applikasjonen {1} er autorisert for tilgang til samlingen {0}, og at søkeprosessen er startet for samlingen {0}.  Unntakstekst: {2}"},
    {"FFQQ0105E", "Søkeservletten kunne ikke hente kategorien {0} i taksonomi-ID {1} for samlingen {2}.  Kontroller at taksonomien {1} er en gyldig taksonomi for samlingen {2}, og at kategorien {0} er gyldig for taksonomien {1}.  Unntakstekst: {3}"},
    {"FFQQ0106E", "Søkeservletten kunne ikke hente en taksonomileser for taksonomi-ID {0} for samlingen {1}.  Kontroller at taksonomien {0} er en gyldig taksonomi for samlingen {1}.  Unntakstekst: {2}"},
    {"FFQQ0107E", "Søkeservletten oppdaget en feil ved forsøk på å hente staverettelser for begrepet {0} for samling eller federator {1} ved hjelp av applikasjonen {2}.  Unntakstekst: {3}"},
    {"FFQQ0108E", "Søkeservletten oppdaget en feil ved forsøk på å hente staverettelser for begrepet {0} for samling eller federator {1} ved hjelp av applikasjonen {2}.  Unntakstekst: {3}"},
    {"FFQQ0109E", "Søkeforespørselen kunne ikke fullføres mot samlingen {0} ved hjelp av søkeapplikasjonen {1}."},
    {"FFQQ0110E", "Søkeforespørselen mot samlingen {0} ved hjelp av søkeapplikasjonen {1} kunne ikke fullføres på grunn av et unntak.  Unntakstekst: {2}"},
    {"FFQQ0111E", "Telleforespørselen kunne ikke fullføres mot samlingen {0} ved hjelp av søkeapplikasjonen {1}."},
    {"FFQQ0112E", "Telleforespørselen mot samlingen {0} ved hjelp av søkeapplikasjonen {1} kunne ikke fullføres på grunn av et unntak.  Unntakstekst: {2}"},
    {"FFQQ0113E", "Søkeforespørselen kunne ikke fullføres fordi federatoren {0} eller søkeapplikasjonen {1} ikke lenger er gyldig."},
    {"FFQQ0114E", "Søkeforespørselen mot federatoren {0} ved hjelp av søkeapplikasjonen {1} kunne ikke fullføres på grunn av et unntak.  Unntakstekst: {2}"},
    {"FFQQ0115E", "Telleforespørselen kunne ikke fullføres fordi federatoren {0} eller søkeapplikasjonen {1} ikke lenger er gyldig."},
    {"FFQQ0116E", "Telleforespørselen mot federatoren {0} ved hjelp av søkeapplikasjonen {1} kunne ikke fullføres på grunn av et ukjent unntak.  Unntakstekst: {2}"},
    {"FFQQ0117E", "Søkeforespørselen mot samlingen {0} ved hjelp av søkeapplikasjonen {1} kunne ikke fullføres på grunn av et ukjent unntak.  Unntakstekst: {2}"},
    {"FFQQ0118E", "Søkeforespørselen mot federatoren {0} ved hjelp av søkeapplikasjonen {1} kunne ikke fullføres på grunn av et ukjent unntak.  Unntakstekst: {2}"},
    {"FFQQ0119E", "Det forespurte dokumentet {1} ble ikke funnet i samlingen {0}."},
    {"FFQQ0120E", "Det forespurte dokumentet {1} ble ikke funnet i samlingen {0}. Unntakstekst: {2}"},
    {"FFQQ0121E", "Søkeservletten fant en feil ved henting av dokumentet {1} i samlingen {0}. Spør samlingens administrator om søkeprosessen er startet for samlingen {0}. Unntakstekst: {2}"},

    {"FFQQ0130E", "Det oppstod en feil ved klargjøring av APIen.  Verdien som ble oppgitt for porten eller tidsutkoblingsegenskapen var ikke en gyldig heltallsverdi.  Unntakstekst: {0}"},
    {"FFQQ0131E", "Det oppstod en uventet feil ved klargjøring av APIen.  Unntakstekst: {0}"},
    {"FFQQ0132E", "Søkeservletten på vert {0} og port {1,number,0} er enten ikke tilgjengelig eller ugyldig. Unntakstekst: {2}"},
    {"FFQQ0133E", "Det oppstod en feil under åpning av en tilkobling til servletten på vert {0} og port {1,number,0}. Unntakstekst: {2}"},
    {"FFQQ0136E", "Det oppstod en kommunikasjonsfeil ved forsøk på å bruke POST til servletten på vert {0} og port {1,number,0}.  HTTP-feilkode: {2}. HTTP-feilmelding: {3}"},
    {"FFQQ0138E", "Det oppstod et unntak i søkeservletten ved utføring av metode {0}.  Unntakstekst {1}"},
    {"FFQQ0139E", "Forespørselen til søketjeneren på verten {0} og port {1,number,0} er tidsavbrutt."},
    {"FFQQ0140E", "Søketjeneren på verten {0} og port {1,number,0} kunne ikke behandle forespørselen fordi forespørselen ikke kunne autentiseres."},
    {"FFQQ0141E", "Søketjeneren på verten {0} og port {1,number,0} kunne ikke behandle forespørselen fordi den forespurte ressursen ikke ble funnet."},
    {"FFQQ0142E", "Søketjeneren på verten {0} og port {1,number,0} kunne ikke behandle forespørselen fordi ESSearchServer Enterprise-applikasjonen ikke startet på riktig måte."},
    {"FFQQ0143E", "SSL-kommunikasjon (Secured Sockets Layer) med søketjeneren på verten {0} og port {1,number,0} mislyktes under klargjøring.  Unntakstekst {2}."},
    {"FFQQ0144E", "SSL-kommunikasjon (Secured Sockets Layer) med søketjeneren på verten {0} og port {1,number,0} mislyktes under klargjøring av Trust Manager.  Unntakstekst {2}."},
    {"FFQQ0145E", "Egenskapen {0} er nødvendig for SSL-kommunikasjon (Secured Sockets Layer) med søketjeneren."},
    {"FFQQ0146W", "Søketjeneren returnerte et tomt svar."},
    {"FFQQ0147E", "Søketjeneren kunne ikke trekke ut legitimasjonsinformasjon for bruker {0}.  Feilkode: {1,number,0}; SQLState: {2}; Melding: {3}"},
    {"FFQQ0148E", "Søketjeneren kunne ikke lagre legitimasjonsinformasjon for bruker {0}.  Feilkode: {1,number,0}; SQLState: {2}; Melding: {3}"},

    {"FFQR0110E", "Det ble oppgitt et ugyldig brukernavn {0} eller passord ved tilkobling til Domino-tjeneren {1}.  Notes-feilkode: {2,number,0}.  Notes-feiltekst: {3}"},
    {"FFQR0111E", "Brukeren {0} har ikke tilgang til Domino-tjeneren {1}.  Notes-feilkode: {2,number,0}.  Notes-feiltekst: {3}"},
    {"FFQR0112E", "Brukeren {0} kunne ikke åpne databasen {1} på Domino-tjeneren {2}.  Brukeren har ikke riktig tilgang, eller databasen kunne ikke åpnes nå.  Notes-feilkode: {3,number,0}.  Notes-feiltekst: {4}"},
    {"FFQR0113E", "Domino-tjeneren {0} er ikke tilgjengelig nå.  Notes-feilkode: {1,number,0}.  Notes-feiltekst: {2}"},
    {"FFQR0114E", "Databasen {0} ble ikke funnet på Domino-tjeneren {1}.  Notes-feilkode: {2,number,0}.  Notes-feiltekst: {3}"},
    {"FFQR0115E", "Dokument-IDen {0} inneholdt ikke en gyldig Notes universal-ID for databasen {1} på Domino-tjeneren {2}.  Notes-feilkode: {3,number,0}.  Notes-feiltekst: {4}"},
    {"FFQR0116E", "Det oppstod et uventet Notes-unntak under kontroll av sikkerhet på dokumentnivå.  Notes-feilkode: {0,number,0}.  Notes-feiltekst: {1}"},
    {"FFQR0117E", "Det oppstod et uventet unntak under kontroll av sikkerhet på dokumentnivå.  Unntakstekst: {0}"},
    {"FFQR0119E", "Det ble oppgitt en ulovlig verdi på {0} for parameteren {1} i metode {2}."},
    {"FFQR0120E", "Det ble oppgitt en ulovlig verdi på {0,number,0} for parameteren {1} i metode {2}."},
    {"FFQR0121E", "Det oppstod et ukjent unntak i metode {0} for samling {1}.  Unntakstekst {2}"},
    {"FFQR0122E", "Søkeprogrammet for samling {0} er opptatt.  Statuskode: {1,number,0}."},
    {"FFQR0123E", "Søkeprogrammet for samling {0} oppdaget en ukjent feil under behandling av forespørselen.  Statuskode: {1,number,0}"},
    {"FFQR0125E", "Tidsavbrudd for {0}-forespørselen for samling {1}."},
    {"FFQR0126E", "Det ble oppgitt en ulovlig verdi på {0} for parameteren {1} i metode {2}.  Unntakstekst: {3}"},
    {"FFQR0127E", "Søkeprogrammet er ikke tilgjengelig nå.  Unntakstekst: {0}"},
    {"FFQR0128E", "Skjæringspunktet eller sammenkoblingen for det gjeldende XML-fragmentet kan ikke ha attributter."},
    {"FFQR0129E", "Et attributt for et XML-fragment kan ikke være et ord, et uttrykk, avstandsbegrensning eller en områdebegrensning."},
    {"FFQR0130E", "Områdebegrensninger støttes ikke i denne utgaven for XML-fragmentspørringer."},
    {"FFQR0131E", "Roten til en XML-fragmentspørring må inneholde minst ett underordnet begrep."},
    {"FFQR0132E", "Spørringen inneholder {0,number,0} spørresymboler, noe som er mer enn det største tillatte antallet {1,number,0}."},
    {"FFQR0133E", "Spørringen inneholder {0,number,0} forespurte returfelt, noe som er mer enn det største tillatte antallet {1,number,0}."},
    {"FFQR0134E", "Det forespurte resultatområdet på {0,number,0} til og med {1,number,0} er større enn den oppgitte sorteringsområdestørrelsen på {2,number,0}."},
    {"FFQR0136E", "Det oppstod en feil i XPath-spørreanalysatoren i metode {0} da symboltypen {1} ble oppdaget.  Den forventede symboltypen er {2}."},
    {"FFQR0137E", "Det oppstod en feil i XPath-spørreanalysatoren i metode {0}.  Innholdet i et XML-fragment må være et ord eller et uttrykk."},
    {"FFQR0138E", "Det oppstod en feil i XPath-spørreanalysatoren i metode {0}.  Det ble mottatt en ugyldig verdi for slutten på en kode eller strengkonstant."},
    {"FFQR0139E",  "Antall samlinger og spørrestrenger som blir oppgitt for metoden {0} i federatoren må være likt.  Antall samlinger som er oppgitt, er {1,number,0}.  Antall spørrestrenger som er oppgitt, er {2,number,0}."},
    {"FFQR0140E",  "Det oppstod et ukjent unntak i federatoren.  Unntakstekst: {0}"},
    {"FFQR0141E",  "Det ble oppgitt en ugyldig samling {0} til federatoren i metode {1}."},
    {"FFQR0142E",  "Antall samlinger som er oppgitt for metoden {0} i federatoren, er større enn antall samlinger som for øyeblikket er tildelt til federatoren.  Antall samlinger som er oppgitt for metoden {0}, er {1,number,0}.  Antall samlinger som er tildelt til federatoren, er {2,number,0}."},
    {"FFQR0143E",  "Det ble oppgitt et ugyldig brukernavn {0} eller passord ved pålogging til Windows-tjeneren.  Windows-feilmelding: {1}."},
    {"FFQR0144E",  "Det oppstod en feil ved veksling av kontekst til det påloggede brukernavnet {0}.  Windows-feilmelding: {1}."},
    {"FFQR0145E",  "Det oppstod en feil ved henting av sikkerhetsbeskriveren for filnavnet {0}.  Windows-feilmelding: {1}."},
    {"FFQR0147E", "WebSphere Information Integrator Content Edition-datalageret {0} er ikke tilgjengelig nå.  Feiltekst: {1}"},
    {"FFQR0149E", "Det oppstod et uventet unntak under kontroll av sikkerhet på dokumentnivå.  Unntakstekst: {0}"},
    {"FFQR0150E", "Søkeforespørselen spesifiserte en eller flere sikre samlinger, men det var ikke oppgitt noen brukerlegitimasjon."},
    {"FFQR0151E", "Federatoren kunne ikke fullføre søkeforespørselen fordi samlingen med IDen {0} ikke er aktiv lenger."},
    {"FFQR0152W", "Federatoren oppdaget en ulovlig poengverdi for et resultat under samkjøring av resultater.  Som følge av dette er det ikke sikkert at resultatsettene blir sortert riktig."},
    {"FFQR0153E", "Web-tjenestens søkeforespørsel kunne ikke behandles fordi søkeprosessene ikke er i gang."},
    {"FFQR0154E", "Søkeprogrammet kunne ikke hente lageret for samlingen {0}."},
    {"FFQR0155E", "Det oppstod et uventet unntak under kontroll av sikkerhet på dokumentnivå mot Content Manager-tjeneren {0}.  Feilstatus: {1}.  Feilkode: {2,number,0}. Feil-id: {3,number,0}.  Feiltekst: {4}"},
    {"FFQR0156E", "Sikkerheten på dokumentnivå kunne ikke verifiseres for kildetype {0} fordi det ikke kunne opprettes en tilkobling til crawler-tjeneren {1}.  Unntakstekst: {2}"},
    {"FFQR0157E", "Det oppstod et unntak ved utføring av søkeforespørselen mot samling {0}.  Feilkode: {1,number,0}; SQLState: {2}; Melding: {3}"},
    {"FFQR0158E", "Det oppstod et unntak ved utføring av søkeforespørselen mot samling {0}.  Unntakstekst: {1}"},
    {"FFQR0159E", "Det oppstod en feil ved behandling av søkeresultatene fra samling {0}.  Unntakstekst {1}"},
    {"FFQR0160E", "Forespørselen ble tidsavbrutt ved behandling av søkeresultater fra samling {0}."},
    {"FFQR0161E", "Søkeprogrammet for samling {0} er opptatt. Evaluering pågår for tidligere spørringer.  Statuskode: {1,number,0}."},

};

    /**
     * ResourceBundle.getBundle creates the bundle through reflection, so this class needs a public
     * constructor that takes no arguments. The body is empty because all data lives in the static
     * table.
     */
    public FFQUserMsgs_no()
    {
    }

    /**
     * ListResourceBundle calls this method lazily on the first lookup and builds its internal map
     * from the result. Later calls to getString read that map rather than calling this method
     * again.
     */
    @Override
    public Object[][] getContents()
    {
        // The shared static array is returned directly, without a copy. Changes made to it after
        // the bundle has loaded do not reach the lookup table built from it, but a bundle instance
        // created later would see them.
        return contents;
    }
}
