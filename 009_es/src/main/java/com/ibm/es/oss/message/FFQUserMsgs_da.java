/*
 * Supplies the Danish text for a set of search-service messages as a java.util.ListResourceBundle,
 * keyed by message identifiers such as FFQQ0132E. ResourceBundle.getBundle finds this class by its
 * _da locale suffix and asks getContents for the key/value table once, then serves lookups from
 * its own map. Each value is a java.text.MessageFormat pattern, so callers must format it with the
 * argument array that the numbered placeholders expect. A key missing here falls back to the
 * parent bundle in the lookup chain, if there is one.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so every instance built by ResourceBundle
 * shares the same array. Keys must be Strings and values must be non-null, because
 * ListResourceBundle throws a NullPointerException on a null key or value when it loads the table.
 * If a key appears twice, the later row replaces the earlier one in the lookup map. Placeholders
 * follow MessageFormat rules, where a doubled apostrophe prints as one: "API''et" formats as
 * "API'et". That only holds when the text goes through MessageFormat, since a plain getString
 * returns both apostrophes.
 */
public class FFQUserMsgs_da extends ListResourceBundle {

    /**
     * ListResourceBundle calls this the first time a key is looked up and copies each row into a
     * HashMap, so later edits to the array do not reach a bundle that has already loaded. The
     * patterns mix format styles. For example, {1,number,0} prints port 8080 as "8080" with no
     * grouping. {2,number} uses the Danish locale's grouping and prints 8080 as "8.080".
     * {3,number,0.##########} keeps at most ten fraction digits.
     */
    public Object[][] getContents() {
        // Hands back the shared static array itself rather than a copy. This is enough because the
        // base class only reads it to build its lookup map.
        return contents;
    }

    // Message keys start with the "FFQ" prefix.

    static final Object[][] contents = new Object[][] {
        { "FFQE0001E", //$NON-NLS-1$

            "Dette er en testmeddelelse - Streng: {0} - Heltal: {1,number,0} - Formateret heltal: {2,number} - realtid: {3,number,0.##########} - Formateret realtid: {4,number} - Dato: {5,date} - Tid: {6,time} - DatoTid: {7,date} {7,time} - Bin\u00e6r: {8}."
        },

        {"FFQQ0100E", "S\u00f8geprogrammet kunne ikke hente en liste over eksterne f\u00f8deratorer til applikationen {0}. Kontroll\u00e9r, at applikationen {0} er en gyldig s\u00f8geapplikation, og at samlingsadministratoren har startet s\u00f8geprocesserne til de samlinger, der er knyttet til denne server. Tekst: {1}"}, //$NON-NLS-1$
        {"FFQQ0101E", "S\u00f8geprogrammet kunne ikke hente en liste over objekter, der kan s\u00f8ges i, til applikationen {0}. Kontroll\u00e9r, at applikationen {0} er en gyldig s\u00f8geapplikation, og at samlingsadministratoren har startet s\u00f8geprocesserne til de samlinger, der er knyttet til denne server. Tekst: {1}"}, //$NON-NLS-1$
        {"FFQQ0102E", "S\u00f8geprogrammet kunne ikke hente en liste over taksonomier til samlingen {0} ved hj\u00e6lp af applikationen {1}. Kontroll\u00e9r, at applikationen {1} har adgang til samlingen {0}, og at samlingsadministratoren har oprettet en taksonomi til samlingen {0}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0103E", "S\u00f8geprogrammet kunne ikke hente en ekstern f\u00f8derator til samlingen {0} ved hj\u00e6lp af applikationen {1}. Kontroll\u00e9r sammen med samlingsadministratoren, at applikationen {1} er autoriseret til at f\u00e5 adgang til samlingen {0}, og at s\u00f8geproceduren er startet for samlingen {0}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0104E", "S\u00f8geprogrammet kunne ikke hente en s\u00f8gemulighed til samlingen {0} ved hj\u00e6lp af applikationen {1}. Kontroll\u00e9r sammen med samlingsadministratoren, at applikationen {1} er autoriseret til at f\u00e5 adgang til samlingen {0}, og at s\u00f8geproceduren er startet for samlingen {0}. Tekst: {2}"}, //$NON-NLS-1$

        {"FFQQ0105E", "S\u00f8geprogrammet kunne ikke hente kategorien {0} i taksonomi-id {1} til samlingen {2}. Kontroll\u00e9r, at taksonomien {1} er en gyldig taksonomi til samlingen {2}, og at kategorien {0} er gyldig til taksonomien {1}. Tekst: {3}"}, //$NON-NLS-1$
        {"FFQQ0106E", "S\u00f8geprogrammet kunne ikke hente en taksonomibrowser til taksonomi-id {0} til samlingen {1}. Kontroll\u00e9r, at taksonomien {0} er en gyldig taksonomi til samlingen {1}. Tekst: {2}"}, //$NON-NLS-1$

        {"FFQQ0107E", "S\u00f8geprogrammet har registreret en fejl i forbindelse med retning af stavefejl for udtrykket {0} til samlingen eller f\u00f8deratoren {1} ved hj\u00e6lp af applikationen {2}. Tekst: {3}"}, //$NON-NLS-1$
        {"FFQQ0108E", "S\u00f8geprogrammet har registreret en fejl i forbindelse med retning af stavefejl for udtrykket {0} til samlingen eller f\u00f8deratoren {1} ved hj\u00e6lp af applikationen {2}. Tekst: {3}"}, //$NON-NLS-1$
        {"FFQQ0109E", "S\u00f8gekommandoen kunne ikke udf\u00f8res i forhold til samlingen {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}."}, //$NON-NLS-1$
        {"FFQQ0110E", "Pga. en fejl kunne s\u00f8gekommandoen ikke udf\u00f8res i forhold til samlingen {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0111E", "T\u00e6llekommandoen kunne ikke udf\u00f8res i forhold til samlingen {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}."}, //$NON-NLS-1$
        {"FFQQ0112E", "Pga. en fejl kunne t\u00e6llekommandoen ikke udf\u00f8res i forhold til samlingen {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0113E", "S\u00f8gekommandoen kunne ikke udf\u00f8res, fordi f\u00f8deratoren {0} eller s\u00f8geapplikationen {1} ikke l\u00e6ngere er gyldig."}, //$NON-NLS-1$
        {"FFQQ0114E", "Pga. en fejl kunne s\u00f8gekommandoen ikke udf\u00f8res i forhold til f\u00f8deratoren {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0115E", "T\u00e6llekommandoen kunne ikke udf\u00f8res, fordi f\u00f8deratoren {0} eller s\u00f8geapplikationen {1} ikke l\u00e6ngere er gyldig."}, //$NON-NLS-1$
        {"FFQQ0116E", "Pga. en ukendt fejl kunne t\u00e6llekommandoen ikke udf\u00f8res i forhold til f\u00f8deratoren {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0117E", "Pga. en ukendt fejl kunne s\u00f8gekommandoen ikke udf\u00f8res i forhold til samlingen {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0118E", "Pga. en ukendt fejl kunne s\u00f8gekommandoen ikke udf\u00f8res i forhold til f\u00f8deratoren {0} ved hj\u00e6lp af s\u00f8geapplikationen {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0119E", "Det \u00f8nskede dokument {1} er ikke fundet i samlingen {0}."}, //$NON-NLS-1$
        {"FFQQ0120E", "Det \u00f8nskede dokument {1} er ikke fundet i samlingen {0}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0121E", "S\u00f8geprogrammet har fundet en fejl i forbindelse med hentning af det \u00f8nskede dokument {1} i samlingen {0}. Kontroll\u00e9r sammen med samlingsadministratoren, at s\u00f8geproceduren er startet for samlingen {0}. Tekst: {2}"}, //$NON-NLS-1$

        {"FFQQ0130E", "Der er opst\u00e5et en fejl under initialisering af API''et. V\u00e6rdien, der er angivet til porten eller tidsfristegenskaben, er ikke en gyldig heltalsv\u00e6rdi. Tekst: {0}"}, //$NON-NLS-1$
        {"FFQQ0131E", "Der er opst\u00e5et en fejl under initialisering af API''et. Tekst: {0}"}, //$NON-NLS-1$
        {"FFQQ0132E", "S\u00f8geprogrammet p\u00e5 v\u00e6rten {0} og porten {1,number,0} er ikke tilg\u00e6ngeligt eller ugyldigt. Tekst: {2}"}, //$NON-NLS-1$

        {"FFQQ0133E", "Der er opst\u00e5et en fejl i forbindelse med \u00e5bning af en forbindelse til serverprogrammet p\u00e5 v\u00e6rten {0} og porten {1,number,0}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQQ0136E", "Der er opst\u00e5et en kommunikationsfejl i forbindelse med POST til serverprogrammet p\u00e5 v\u00e6rten {0} og porten {1,number,0}. HTTP-fejlkode: {2}. HTTP-fejlmeddelelse: {3} " }, //$NON-NLS-1$
        {"FFQQ0138E", "Der er opst\u00e5et en fejl i miniserverprogrammet til s\u00f8gning under udf\u00f8relse af metoden {0}. Tekst: {1}"}, //$NON-NLS-1$
        {"FFQQ0139E", "Tidsfristen for foresp\u00f8rgslen p\u00e5 s\u00f8geserveren p\u00e5 v\u00e6rt {0} og port {1,number,0} er udl\u00f8bet."}, //$NON-NLS-1$
        {"FFQQ0140E", "S\u00f8geserveren p\u00e5 v\u00e6rt {0} og port {1,number,0} kunne ikke behandle foresp\u00f8rgslen, fordi foresp\u00f8rgslen ikke kunne valideres. " }, //$NON-NLS-1$
        {"FFQQ0141E", "S\u00f8geserveren p\u00e5 v\u00e6rt {0} og port {1,number,0} kunne ikke behandle foresp\u00f8rgslen, fordi den kr\u00e6vede ressource ikke findes."}, //$NON-NLS-1$
        {"FFQQ0142E", "S\u00f8geserveren p\u00e5 v\u00e6rt {0} og port {1,number,0} kunne ikke behandle foresp\u00f8rgslen, fordi ESSearchServer-virksomhedsapplikationen ikke kunne startes."}, //$NON-NLS-1$
        {"FFQQ0143E", "SSL-kommunikation (Secured Sockets Layer) med s\u00f8geserveren p\u00e5 v\u00e6rt {0} og port {1,number,0} blev afbrudt under initialiseringen. Tekst: {2}."}, //$NON-NLS-1$
        {"FFQQ0144E", "SSL-kommunikation (Secured Sockets Layer) med s\u00f8geserveren p\u00e5 v\u00e6rt {0} og port {1,number,0} blev afbrudt under Trust Manager-initialiseringen. Tekst: {2}."}, //$NON-NLS-1$
        {"FFQQ0145E", "Egenskaben {0} er p\u00e5kr\u00e6vet til SSL-kommunikation (Secured Sockets Layer) med s\u00f8geserveren."}, //$NON-NLS-1$
        {"FFQQ0146W", "S\u00f8geserveren returnerede et tomt svar."}, //$NON-NLS-1$
        {"FFQQ0147E", "S\u00f8geserveren kan ikke udtr\u00e6kke legitimationsoplysninger for brugeren {0}. Fejlkode: {1,number,0}; SQLSTATE: {2}; Meddelelse: {3}"}, //$NON-NLS-1$
        {"FFQQ0148E", "S\u00f8geserveren kan ikke gemme legitimationsoplysninger for brugeren {0}. Fejlkode: {1,number,0}; SQLSTATE: {2}; Meddelelse: {3}"}, //$NON-NLS-1$

        {"FFQR0110E", "Der er angivet et ugyldigt brugernavn {0} eller kodeord, da der blev oprettet forbindelse til Domino-serveren {1}. Notes-fejlkode: {2,number,0}. Notes-fejltekst: {3}"}, //$NON-NLS-1$
        {"FFQR0111E", "Brugeren {0} har ikke adgang til Domino-serveren {1}. Notes-fejlkode: {2,number,0}. Notes-fejltekst: {3}"}, //$NON-NLS-1$
        {"FFQR0112E", "Brugeren {0} kunne ikke \u00e5bne databasen {1} p\u00e5 Domino-serveren {2}. Enten har brugeren ikke de n\u00f8dvendige adgangsrettigheder, eller ogs\u00e5 kan databasen ikke \u00e5bnes p\u00e5 dette tidspunkt. Notes-fejlkode: {3,number,0}. Notes-fejltekst: {4}"}, //$NON-NLS-1$
        {"FFQR0113E", "Der er ikke adgang til Domino-serveren {0} \u00f8jeblikket. Notes-fejlkode: {1,number,0}. Notes-fejltekst: {2}"}, //$NON-NLS-1$
        {"FFQR0114E", "Databasen {0} er ikke fundet p\u00e5 Domino-serveren {1}. Notes-fejlkode: {2,number,0}. Notes-fejltekst: {3}"}, //$NON-NLS-1$
        {"FFQR0115E", "Dokument-id''en {0} indeholdt ikke en gyldig universal Notes-id til databasen {1} p\u00e5 Domino-serveren {2}. Notes-fejlkode: {3,number,0}. Notes-fejltekst: {4}"}, //$NON-NLS-1$
        {"FFQR0116E", "Der er opst\u00e5et en uventet Notes-undtagelse under kontrol af sikkerhed p\u00e5 dokumentniveau.Notes-fejlkode: {0,number,0}. Notes-fejltekst: {1}"}, //$NON-NLS-1$
        {"FFQR0117E", "Der er opst\u00e5et en uventet undtagelse under kontrol af sikkerhed p\u00e5 dokumentniveau. Tekst: {0}"}, //$NON-NLS-1$
        {"FFQR0119E", "Der er angivet en ugyldig v\u00e6rdi p\u00e5 {0} for parameteren {1} i metoden {2}."}, //$NON-NLS-1$
        {"FFQR0120E", "Der er angivet en ugyldig v\u00e6rdi p\u00e5 {0,number,0} for parameteren {1} i metoden {2}."}, //$NON-NLS-1$
        {"FFQR0121E", "Der er fundet en ukendt fejl i metoden {0} til samlingen {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQR0122E", "S\u00f8gemaskinen til samlingen {0} er optaget i \u00f8jeblikket. Statuskode: {1,number,0}."}, //$NON-NLS-1$
        {"FFQR0123E", "S\u00f8gemaskinen til samlingen {0} har fundet en ukendt fejl under behandlingen af foresp\u00f8rgslen. Statuskode: {1,number,0}"}, //$NON-NLS-1$
        {"FFQR0125E", "Tidsfristen for foresp\u00f8rgslen {0} til samlingen {1} er udl\u00f8bet. " }, //$NON-NLS-1$
        {"FFQR0126E", "Der er angivet en ugyldig v\u00e6rdi p\u00e5 {0} for parameteren {1} i metoden {2}. Tekst: {3}"}, //$NON-NLS-1$
        {"FFQR0127E", "S\u00f8gemaskinen er ikke tilg\u00e6ngelig i \u00f8jeblikket. Tekst: {0}"}, //$NON-NLS-1$
        {"FFQR0128E", "Sk\u00e6ringspunktet eller sammens\u00e6tningen af det aktuelle XML-fragment kan ikke have attributter. " }, //$NON-NLS-1$
        {"FFQR0129E", "En attribut til et XML-fragment kan ikke v\u00e6re et ord, et udtryk, en afstandsbetingelse eller en intervalbetingelse. " }, //$NON-NLS-1$
        {"FFQR0130E", "Intervalbetingelser st\u00f8ttes ikke \u00f8jeblikket af XML-fragmentforesp\u00f8rgsler."}, //$NON-NLS-1$
        {"FFQR0131E", "Roden til en XML-fragmentforesp\u00f8rgsel skal indeholde mindst \u00e9t underordnet udtryk."}, //$NON-NLS-1$

        {"FFQR0132E", "Foresp\u00f8rgslen indeholder {0,number,0} foresp\u00f8rgselselementer, hvilket er mere end det maksimalt tilladte {1,number,0}."}, //$NON-NLS-1$
        {"FFQR0133E", "Foresp\u00f8rgslen indeholder {0,number,0} forespurgte returfelter, hvilket er mere end det maksimalt tilladte {1,number,0}."}, //$NON-NLS-1$
        { "FFQR0134E", "Det anmodede resultatinterval p\u00e5 {0,number,0} til {1,number,0} er st\u00f8rre end st\u00f8rrelsen p\u00e5 den angivne sorteringspulje p\u00e5 {2,number,0}."}, //$NON-NLS-1$
        {"FFQR0136E", "Der er opst\u00e5et en fejl i analyseprogrammet til XPath-foresp\u00f8rgsler i metoden {0}, da en elementtype p\u00e5 {1} blev registreret. Den forventede elementtype er {2}."}, //$NON-NLS-1$
        {"FFQR0137E", "Der er opst\u00e5et en fejl i analyseprogrammet til XPath-foresp\u00f8rgsler i metoden {0}. Indholdet af et XML-fragment skal v\u00e6re et ord eller et udtryk. " }, //$NON-NLS-1$
        {"FFQR0138E", "Der er opst\u00e5et en fejl i analyseprogrammet til XPath-foresp\u00f8rgsler i metoden {0}. En ugyldig v\u00e6rdi er modtaget i slutningen af en kode eller strengkonstant. "}, //$NON-NLS-1$
        {"FFQR0139E", "Antallet af samlinger og foresp\u00f8rgselsstrenge til metoden {0} i f\u00f8deratoren skal v\u00e6re ens. Antallet af samlinger er {1,number,0}. Antallet af foresp\u00f8rgselsstrenge er {2,number,0}. "}, //$NON-NLS-1$
        {"FFQR0140E", "Ukendt fejl i f\u00f8deratoren. Tekst: {0}"}, //$NON-NLS-1$
        {"FFQR0141E", "Der er angivet en ugyldig samling {0} til f\u00f8deratoren i metoden {1}."}, //$NON-NLS-1$
        {"FFQR0142E", "Antallet af samlinger til metoden {0} i f\u00f8deratoren er st\u00f8rre end antallet af samlinger, der i \u00f8jeblikket er tildelt f\u00f8deratoren. Antallet af samlinger til metoden {0} er {1,number,0}. Antallet af samlinger, der i \u00f8jeblikket er tildelt f\u00f8deratoren, er {2,number,0}."}, //$NON-NLS-1$
        {"FFQR0143E", "Der er angivet et ugyldigt brugernavn {0} eller kodeord, da der blev logget p\u00e5 Windows-serveren. Windows-fejlmeddelelse: {1}."}, //$NON-NLS-1$
        {"FFQR0144E", "Der opstod en fejl ved skift af indhold til brugernavnet {0}, der er logget p\u00e5. Windows-fejlmeddelelse: {1}."}, //$NON-NLS-1$
        {"FFQR0145E", "Der er opst\u00e5et en fejl under hentning af sikkerhedsdeskriptoren til filnavnet {0}. Windows-fejlmeddelelse: {1}."}, //$NON-NLS-1$
        {"FFQR0147E", "Der er ikke adgang til WebSphere Information Integrator Content Edition-opbevaringsstedet {0} i \u00f8jeblikket. Fejltekst: {1}"}, //$NON-NLS-1$
        {"FFQR0149E", "Der er fundet en uventet undtagelse under kontrol af sikkerhed p\u00e5 dokumentniveau. Tekst: {0}"}, //$NON-NLS-1$
        {"FFQR0150E", "S\u00f8gekommandoen angav en eller flere sikre samlinger, men der er ikke angivet nogen brugeroplysninger."}, //$NON-NLS-1$
        {"FFQR0151E", "F\u00f8deratoren kunne ikke udf\u00f8re s\u00f8gekommandoen, fordi samlingen med id''en {0} ikke l\u00e6ngere er aktiv."}, //$NON-NLS-1$
        {"FFQR0152W", "F\u00f8deratoren har fundet en ugyldig v\u00e6rdi for et resultat under sammenfletning af resultaterne. Resultaterne sorteres muligvis ikke korrekt."}, //$NON-NLS-1$
        {"FFQR0153E", "Webserviceprogrammets s\u00f8geforesp\u00f8rgsel kan ikke behandles, fordi s\u00f8gefunktionen ikke udf\u00f8res. " }, //$NON-NLS-1$
        {"FFQR0154E", "S\u00f8gefunktionen kan ikke hente lageret til samlingen {0}."}, //$NON-NLS-1$
        {"FFQR0155E", "Der er opst\u00e5et en uventet undtagelse under kontrol af sikkerhed p\u00e5 dokumentniveau i forhold til Content Manager-serveren {0}. Fejltilstand: {1}. Fejlkode: {2,number,0}. Fejl-id: {3,number,0}. Fejltekst: {4}"}, //$NON-NLS-1$
        {"FFQR0156E", "Sikkerhed p\u00e5 dokumentniveau kan ikke verificeres for kildetype {0}, fordi en forbindelse ikke kunne etableres til s\u00f8gefunktionsserveren {1}. Tekst: {2}"}, //$NON-NLS-1$
        {"FFQR0157E", "Der er opst\u00e5et en uventet undtagelse under udf\u00f8relse af s\u00f8geforesp\u00f8rgslen i forhold til samlingen {0}. Fejlkode: {1,number,0}; SQLSTATE: {2}; Meddelelse: {3}"}, //$NON-NLS-1$
        {"FFQR0158E", "Der er opst\u00e5et en uventet undtagelse under udf\u00f8relse af s\u00f8geforesp\u00f8rgslen i forhold til samlingen {0}. Tekst: {1}"}, //$NON-NLS-1$
        {"FFQR0159E", "Der er opst\u00e5et en fejl under behandling af s\u00f8geresultater fra samlingen {0}. Tekst: {1}"}, //$NON-NLS-1$
        {"FFQR0160E", "Tidsfristen for foresp\u00f8rgslen blev overskredet under behandling af s\u00f8geresultater fra samlingen {0}. " }, //$NON-NLS-1$
        {"FFQR0161E", "S\u00f8gemaskinen til samlingen {0} er optaget i \u00f8jeblikket. Evaluering af tidligere foresp\u00f8rgsler er i gang. Statuskode: {1,number,0}."}, //$NON-NLS-1$
    };
}
