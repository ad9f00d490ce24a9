/*
 * Supplies Slovak-language text for message identifiers, so that a ResourceBundle lookup for a
 * locale whose language is sk resolves each identifier to a localized message pattern. One static
 * table of key/pattern pairs is handed to ListResourceBundle through getContents. The base class
 * reads that table when it first needs an entry and turns it into its own key map. Callers read
 * the bundle only through methods such as getString or getObject. When the bundle is loaded
 * through ResourceBundle.getBundle, a key absent here is looked up in the parent bundle chosen by
 * the standard fallback rules, and MissingResourceException is thrown if no bundle in the chain
 * has it.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by reflection, using the base name plus the _sk
 * suffix, and creates it through a public no-argument constructor, here the implicit one. Renaming
 * the class, making it non-public or giving it only constructors with parameters would stop the sk
 * candidate from being found. Lookups would then fall back to another bundle in the chain without
 * any error.
 */
public class FFQUserMsgs_sk extends ListResourceBundle {
    /**
     * Returns the static table itself, not a copy, so ListResourceBundle reads the same array that
     * the field holds when it builds its map. Each row must be a two-element array: a String key,
     * then a non-null value. A null key or value makes that loading throw NullPointerException.
     */
    public Object[][] getContents() {
         // The base class keeps its map after the first lookup, so changing elements of this array
         // after that point does not change what an already loaded bundle instance returns. If the
         // same key appeared in two rows, the later row would replace the earlier one in the map.
         // Every key in the table is currently distinct, although FFQQ0107E and FFQQ0108E carry
         // identical text under their two keys.
         return contents; 
    }
    /**
     * The values use java.text.MessageFormat placeholder syntax. {n} takes argument n by its
     * index, not by where it appears, so FFQQ0119E prints argument 1 (the document) before
     * argument 0 (the collection). FFQE0001E uses {7} twice to show one value as both a date and a
     * time. {n,number,0} prints an integer without grouping or decimals, so a port of 9080 shows
     * as 9080, whereas {n,number} would group digits by locale. {3,number,0.##########} keeps up
     * to ten fraction digits, so 2.5 prints as 2.5. A literal single quote in a value would open a
     * quoted section and must be written as two quotes; none of the current texts contain one. If
     * a caller passes fewer arguments than a pattern names, MessageFormat prints the missing
     * placeholder, such as {2}, literally. Host, port and exception text usually take the low
     * indexes, and the number and order of arguments must match what the formatting code passes
     * for that key.
     */
    static final Object[][] contents=
    {
        { "FFQE0001E", "Toto je testovacia správa - Reťazec: {0} - Celé číslo: {1,number,0} - Formátované celé číslo: {2,number} - Reálne číslo: {3,number,0.##########} - Formátované reálne číslo: {4,number} - Dátum: {5,date} - Čas: {6,time} - DátumČas: {7,date} {7,time} - Binárne číslo: {8}." },
        { "FFQQ0100E", "Vyhľadávací servlet nemohol opakovane získať zoznam vzdialených federátorov pre aplikáciu {0}.  Skontrolujte, či je aplikácia {0} platnou vyhľadávacou aplikáciou a či administrátor kolekcie spustil proces vyhľadávania pre kolekcie priradené tomuto serveru.  Text výnimky: {1}" },
        { "FFQQ0101E", "Vyhľadávací servlet nemohol opakovane získať zoznam objektov na prehľadávanie pre aplikáciu {0}.  Skontrolujte, či je aplikácia {0} platnou vyhľadávacou aplikáciou a či administrátor kolekcie spustil proces vyhľadávania pre kolekcie priradené tomuto serveru.  Text výnimky: {1}" },
        { "FFQQ0102E", "Vyhľadávací servlet nemohol opakovane získať zoznam taxonómií pre kolekciu {0} pomocou aplikácie {1}.  Skontrolujte, či má aplikácia {1} prístup ku kolekcii {0} a či administrátor kolekcie vytvoril taxonómiu pre kolekciu {0}.  Text výnimky: {2}" },
        { "FFQQ0103E", "Vyhľadávací servlet nemohol opakovane získať vzdialeného federátora pre kolekciu {0} pomocou aplikácie {1}.  Spolu s administrátorom aplikácie skontrolujte, či je aplikácia {1} autorizovaná na prístup ku kolekcii {0} a či sa spustil proces vyhľadávania pre kolekciu {0}.  Text výnimky: {2}" },
        { "FFQQ0104E", "Vyhľadávací servlet nemohol opakovane získať prehľadávateľný objekt pre kolekciu {0} pomocou aplikácie {1}.  Spolu s administrátorom aplikácie skontrolujte, či je aplikácia {1} autorizovaná na prístup ku kolekcii {0} a či sa spustil proces vyhľadávania pre kolekciu {0}.  Text výnimky: {2}" },
        { "FFQQ0105E", "Vyhľadávací servlet nemohol opakovane získať kategóriu {0} v ID taxonómie {1} pre kolekciu {2}.  Skontrolujte, či je taxonómia {1} platnou taxonómiou pre kolekciu {2} a či je kategória {0} platná pre taxonómiu {1}.  Text výnimky: {3}" },
        { "FFQQ0106E", "Vyhľadávací servlet nemohol opakovane získať prehliadač taxonómie pre ID taxonómie {0} pre kolekciu {1}.  Skontrolujte, či je taxonómia {0} platnou taxonómiou pre kolekciu {1}.  Text výnimky: {2}" },
        { "FFQQ0107E", "Vyhľadávací servlet zaznamenal chybu pri pokuse o získanie opráv pravopisu pre pojem {0} pre kolekciu alebo federátor {1} pomocou aplikácie {2}.  Text výnimky: {3}" },
        { "FFQQ0108E", "Vyhľadávací servlet zaznamenal chybu pri pokuse o získanie opráv pravopisu pre pojem {0} pre kolekciu alebo federátor {1} pomocou aplikácie {2}.  Text výnimky: {3}" },
        { "FFQQ0109E", "Požiadavka na vyhľadávanie nemohla byť dokončená voči kolekcii {0} pomocou vyhľadávacej aplikácie {1}." },
        { "FFQQ0110E", "Požiadavka na vyhľadávanie v kolekcii {0} pomocou vyhľadávacej aplikácie {1} sa nemohla dokončiť.  Text výnimky: {2}" },
        { "FFQQ0111E", "Požiadavka počtu nemohla byť dokončená v kolekcii {0} pomocou vyhľadávacej aplikácie {1}." },
        { "FFQQ0112E", "Požiadavka počtu v kolekcii {0} pomocou vyhľadávacej aplikácie {1} sa nemohla dokončiť z dôvodu výnimku.  Text výnimky: {2}" },
        { "FFQQ0113E", "Požiadavka na vyhľadávanie sa nemohla dokončiť, pretože federátor {0} alebo vyhľadávacia aplikácia {1} už nie je platná." },
        { "FFQQ0114E", "Požiadavka na vyhľadávanie vo federátore {0} pomocou vyhľadávacej aplikácie {1} sa nemohla dokončiť z dôvodu výnimky.  Text výnimky: {2}" },
        { "FFQQ0115E", "Požiadavka počtu sa nemohla dokončiť, pretože federátor {0} alebo vyhľadávacia aplikácia {1} už nie je platná." },
        { "FFQQ0116E", "Požiadavka počtu vo federátore {0} pomocou vyhľadávacej aplikácie {1} sa nemohla dokončiť z dôvodu neznámej výnimky.  Text výnimky: {2}" },
        { "FFQQ0117E", "Požiadavka na vyhľadávanie v kolekcii {0} pomocou vyhľadávacej aplikácie {1} sa nemohla dokončiť z dôvodu neznámej výnimky.  Text výnimky: {2}" },
        { "FFQQ0118E", "Požiadavka na vyhľadávanie vo federátore {0} pomocou vyhľadávacej aplikácie {1} sa nemohla dokončiť z dôvodu neznámej výnimky.  Text výnimky: {2}" },
        { "FFQQ0119E", "Požadovaný dokument {1} sa nenašiel v kolekcii {0}." },
        { "FFQQ0120E", "Požadovaný dokument {1} sa nenašiel v kolekcii {0}. Text výnimky: {2}" },
        { "FFQQ0121E", "Vyhľadávací servlet zaznamenal chybu pri získavaní požadovaného dokumentu {1} v kolekcii {0}. Spolu s administrátorom kolekcie skontrolujte, či je proces vyhľadávania spustený pre kolekciu {0}. Text výnimky: {2}" },
        { "FFQQ0130E", "Pri inicializácii rozhrania API sa vyskytla chyba.  Hodnota zadaná pre port alebo vlastnosť uplynutia času nemala platnú hodnotu celého čísla.  Text výnimky: {0}" },
        { "FFQQ0131E", "Pri inicializácii rozhrania API sa vyskytla neočakávaná chyba.  Text výnimky: {0}" },
        { "FFQQ0132E", "Vyhľadávací servlet na hostiteľovi {0} a porte {1,number,0} je nedostupný alebo neplatný. Text výnimky: {2}" },
        { "FFQQ0133E", "Pri otváraní pripojenia k servletu na hostiteľovi {0} a porte {1,number,0} sa vyskytla chyba. Text výnimky: {2}" },
        { "FFQQ0136E", "Pri pokuse o vykonanie operácie POST na servlet na hostiteľovi {0} a porte {1,number,0} sa vyskytla chyba komunikácie.  Kód chyby HTTP: {2}. Chybové hlásenie HTTP: {3}" },
        { "FFQQ0138E", "Pri vykonávaní metódy {0} sa vo vyhľadávacom servlete vyskytla chyba.  Text výnimky {1}" },
        { "FFQQ0139E", "Časový limit požiadavky na vyhľadávací server na hostiteľovi {0} a porte {1,number,0} uplynul." },
        { "FFQQ0140E", "Vyhľadávací server na hostiteľovi {0} a porte {1,number,0} nemohol spracovať požiadavku, pretože zlyhala autentifikácia požiadavky." },
        { "FFQQ0141E", "Vyhľadávací server na hostiteľovi {0} a porte {1,number,0} nemohol spracovať požiadavku, pretože požadovaný zdroj sa nenašiel." },
        { "FFQQ0142E", "Vyhľadávací server na hostiteľovi {0} a porte {1,number,0} nemohol spracovať požiadavku, pretože podniková aplikácia ESSearchServer sa správne nespustila." },
        { "FFQQ0143E", "Komunikácia SSL (Secured Sockets Layer) s vyhľadávacím serverom na hostiteľovi {0} a porte {1,number,0} počas inicializácie zlyhala.  Text výnimky {2}." },
        { "FFQQ0144E", "Komunikácia SSL (Secured Sockets Layer) s vyhľadávacím serverom na hostiteľovi {0} a porte {1,number,0} počas inicializácie manažéra dôveryhodnosti zlyhala.  Text výnimky {2}." },
        { "FFQQ0145E", "Vlastnosť {0} sa vyžaduje pre komunikáciu SSL s vyhľadávacím serverom." },
        { "FFQQ0146W", "Vyhľadávací server vrátil prázdnu odozvu." },
        { "FFQQ0147E", "Vyhľadávací server zlyhal pri extrakcii informácie o splnomocnení pre užívateľa {0}.  Kód chyby: {1,number,0}; SQLStav: {2}; Správa: {3}" },
        { "FFQQ0148E", "Vyhľadávací server zlyhal pri ukladaní informácie o splnomocnení pre užívateľa {0}.  Kód chyby: {1,number,0}; SQLStav: {2}; Správa: {3}" },
        { "FFQR0110E", "Pri pripájaní sa k Domino serveru {1} bolo zadané neplatné meno alebo heslo užívateľa {0}.  Kód chyby Notes: {2,number,0}.  Text chyby Notes: {3}" },
        { "FFQR0111E", "Užívateľ {0} nemá prístup k Domino serveru {1}.  Kód chyby Notes: {2,number,0}.  Text chyby Notes: {3}" },
        { "FFQR0112E", "Užívateľovi {0} sa nepodarilo otvoriť databázu {1} na Domino serveri {2}.  Užívateľ nemá príslušné oprávnenie na prístup alebo databázu nemožno teraz otvoriť.  Kód chyby Notes: {3,number,0}.  Text chyby Notes: {4}" },
        { "FFQR0113E", "Domino server {0} je momentálne nedostupný.  Kód chyby Notes: {1,number,0}.  Text chyby Notes: {2}" },
        { "FFQR0114E", "Databáza {0} na Domino serveri {1} sa nenašla.  Kód chyby Notes: {2,number,0}.  Text chyby Notes: {3}" },
        { "FFQR0115E", "ID dokumentu {0} neobsahuje platné univerzálne ID Notes pre databázu {1} na Domino serveri {2}.  Kód chyby Notes: {3,number,0}.  Text chyby Notes: {4}" },
        { "FFQR0116E", "Nastala neočakávaná výnimka Notes pri overovaní bezpečnosti na úrovni dokumentu.  Kód chyby Notes: {0,number,0}.  Text chyby Notes: {1}" },
        { "FFQR0117E", "Nastala neočakávaná výnimka pri overovaní bezpečnosti na úrovni dokumentu.  Text výnimky: {0}" },
        { "FFQR0119E", "Pre parameter {1} v metóde {2} bola zadaná neplatná hodnota {0}." },
        { "FFQR0120E", "Pre parameter {1} v metóde {2} bola zadaná neplatná hodnota {0,number,0}." },
        { "FFQR0121E", "V metóde {0} pre kolekciu {1} sa zistila neznáma výnimka.  Text výnimky {2}" },
        { "FFQR0122E", "Vyhľadávací mechanizmus pre kolekciu {0} je momentálne zaneprázdnený.  Kód stavu: {1,number,0}." },
        { "FFQR0123E", "Vyhľadávací mechanizmus pre kolekciu {0} zistil neznámu chybu pri spracovaní požiadavky.  Kód stavu: {1,number,0}" },
        { "FFQR0125E", "Časový limit požiadavky {0} pre kolekciu {1} uplynul." },
        { "FFQR0126E", "Pre parameter {1} v metóde {2} sa zadala neplatná hodnota {0}.  Text výnimky: {3}" },
        { "FFQR0127E", "Vyhľadávací mechanizmus je momentálne nedostupný.  Text výnimky: {0}" },
        { "FFQR0128E", "Prienik alebo spojenie pre aktuálny fragment XML nemôže obsahovať atribúty." },
        { "FFQR0129E", "Atribút fragmentu XML nemôže byť slovo, fráza, obmedzenie vzdialenosti alebo obmedzenie rozsahu." },
        { "FFQR0130E", "Obmedzenia rozsahu nie sú podporované pre dotazy fragmentu XML." },
        { "FFQR0131E", "Koreň dotazu fragmentu XML musí obsahovať najmenej jeden pojem potomka." },
        { "FFQR0132E", "Dotaz obsahuje {0,number,0} tokenov dotazov, čo je viac ako maximálne povolený počet {1,number,0}." },
        { "FFQR0133E", "Dotaz obsahuje {0,number,0} požadovaných polí návratu, čo je viac ako maximálne povolený počet {1,number,0}." },
        { "FFQR0134E", "Požadovaný rozsah výsledkov {0,number,0} až {1,number,0} je väčší ako zadaná oblasť triedenia {2,number,0}." },
        { "FFQR0136E", "V syntaktickom analyzátore dotazu XPath v metóde {0} nastala chyba pri zaznamenaní tokenu typu {1}.  Očakávaný typ tokenu je {2}." },
        { "FFQR0137E", "V syntaktickom analyzátore dotazu XPath v metóde {0} nastala chyba.  Obsah fragmentu XML musí byť slovo alebo fráza." },
        { "FFQR0138E", "V syntaktickom analyzátore dotazu XPath v metóde {0} nastala chyba.  Pre koniec značky alebo reťazového literála bola prijatá neplatná hodnota." },
        { "FFQR0139E", "Počet kolekcií a počet dotazových reťazcov zadaný pre metódu {0} vo federátore musia byť zhodné.  Počet poskytnutých kolekcií je {1,number,0}.  Počet zadaných dotazových reťazcov je {2,number,0}." },
        { "FFQR0140E", "Vo federátore bola zaznamenaná neznáma výnimka.  Text výnimky: {0}" },
        { "FFQR0141E", "Pre federátor v metóde {1} bola zadaná neplatná kolekcia {0}." },
        { "FFQR0142E", "Počet kolekcií zadaný pre metódu {0} vo federátore je vyšší ako počet kolekcií aktuálne priradených federátoru.  Počet kolekcií metódy {0} je {1,number,0}.  Počet kolekcií aktuálne priradených federátoru je {2,number,0}." },
        { "FFQR0143E", "Pri prihlasovaní na server Windows bolo zadané neplatné meno alebo heslo užívateľa {0}.  Chybové hlásenie systému Windows: {1}." },
        { "FFQR0144E", "Pri prepínaní kontextu na prihlásené meno užívateľa sa vyskytla chyba {0}.  Chybové hlásenie systému Windows: {1}." },
        { "FFQR0145E", "Pri získavaní bezpečnostného deskriptora pre názov súboru {0} sa vyskytla chyba.  Chybové hlásenie systému Windows: {1}." },
        { "FFQR0147E", "Archív WebSphere Information Integrator Content Edition {0} je momentálne nedostupný.  Text chyby: {1}" },
        { "FFQR0149E", "Pri overovaní bezpečnosti na úrovni dokumentu sa zaznamenala neočakávaná výnimka.  Text výnimky: {0}" },
        { "FFQR0150E", "Požiadavka na vyhľadávanie obsahovala jednu alebo viacero kolekcií zdrojov, neboli však poskytnuté splnomocnenia užívateľa." },
        { "FFQR0151E", "Federátor nemohol ukončiť požiadavku vyhľadávania, pretože kolekcia s ID {0} už nie je aktívna." },
        { "FFQR0152W", "Pri zlučovaní výsledkov federátor zaznamenal neplatnú hodnotu skóre pre výsledok.  V dôsledku toho nemusí byť skupina výsledkov správne roztriedená." },
        { "FFQR0153E", "Požiadavku vyhľadávania webovej služby nebolo možné spracovať, pretože procesy vyhľadávania nie sú spustené." },
        { "FFQR0154E", "Vyhľadávací mechanizmus nemôže opakovane získať ukladací priestor pre kolekciu {0}." },
        { "FFQR0155E", "Pri overovaní bezpečnosti na úrovni dokumentov na serveri Content Manager {0} nastala neočakávaná výnimka.  Stav chyby: {1}.  Kód chyby: {2,number,0}. ID chyby: {3,number,0}.  Text chyby: {4}" },
        { "FFQR0156E", "Bezpečnosť na úrovni dokumentu nemohla by overená pre typ zdroja {0}, pretože sa nepodarilo vytvoriť pripojenie pre server prehľadávača {1}.  Text výnimky: {2}" },
        { "FFQR0157E", "Nastala neočakávaná výnimka pri vykonávaní požiadavky vyhľadávania v kolekcii {0}.  Kód chyby: {1,number,0}; SQLStav: {2}; Správa: {3}" },
        { "FFQR0158E", "Nastala neočakávaná výnimka pri vykonávaní požiadavky vyhľadávania v kolekcii {0}.  Text výnimky: {1}" },
        { "FFQR0159E", "Nastala chyba pri spracovaní výsledkov vyhľadávania pre kolekciu {0}.  Text výnimky {1}" },
        { "FFQR0160E", "Pri spracovaní výsledkov vyhľadávania pre kolekciu {0} uplynul časový limit požiadavky." },
        { "FFQR0161E", "Vyhľadávací mechanizmus pre kolekciu {0} je momentálne zaneprázdnený. Prebieha hodnotenie predchádzajúcich dotazov.  Kód stavu: {1,number,0}." }
    };
}
