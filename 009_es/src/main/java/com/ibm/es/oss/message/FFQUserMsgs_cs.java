/*
 * Supplies Czech text for user messages as pairs of a message key and a java.text.MessageFormat
 * pattern whose numbered placeholders are filled in when the message is formatted.
 * ResourceBundle.getBundle selects this class for a Czech locale by the _cs suffix on the base
 * name FFQUserMsgs. ListResourceBundle reads the pairs through getContents the first time a key is
 * needed. A caller fetches a pattern by key with getString and then formats it with its arguments.
 * Each key is a letter group, a four-digit number and a trailing E or W.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Key lookup comes entirely from the inherited ListResourceBundle methods, so this class only
 * supplies data. A key absent from this table raises MissingResourceException unless a parent
 * bundle in the lookup chain holds it. When editing, keep the key unchanged and translate only the
 * text, since callers find a message by its key alone.
 */
public class FFQUserMsgs_cs extends ListResourceBundle
{
   /**
    * Returns the shared static table rather than building a new one on each call.
    * ListResourceBundle calls this when it first needs a key and indexes the pairs, so every pair
    * must hold exactly two elements: a String key first and a non-null value second. A null key or
    * value makes that load fail with a NullPointerException.
    */
   public Object[][] getContents() { return contents; }
   /**
    * Placeholders follow MessageFormat rules. {n,number,0} prints an integer with no grouping, so
    * port 8080 in FFQQ0132E shows as 8080, while {n,number} applies the locale's grouping and
    * decimal symbols. {3,number,0.##########} keeps up to ten fraction digits, so 2.5 formatted
    * with a Czech locale becomes 2,5. An index may repeat or appear out of order, as in {7,date}
    * {7,time} or {1} before {0} in FFQQ0119E. If a caller passes no argument for an index, the
    * placeholder text such as {2} is printed as it stands. A literal apostrophe in new text must
    * be doubled, because a single one starts quoted text.
    */
   static final Object[][] contents = {

         { "FFQE0001E", "Testovací zpráva - Řetězec: {0} - Celé číslo: {1,number,0} - Formátované celé číslo: {2,number} - Reálné číslo: {3,number,0.##########} - Formátované reálné číslo: {4,number} - Datum: {5,date} - Čas: {6,time} - Datum/čas: {7,date} {7,time} - Binární: {8}." }

      ,  { "FFQQ0100E", "Servlet vyhledávání nemohl načíst seznam vzdálených federačních modulů pro aplikaci {0}. Ověřte, zda je aplikace {0} platnou vyhledávací aplikací a zda administrátor kolekce spustil procesy vyhledávání pro kolekci přiřazenou tomuto serveru. Text výjimky: {1}" }
      ,  { "FFQQ0101E", "Servlet vyhledávání nemohl načíst seznam prohledávatelných objektů pro aplikaci {0}. Ověřte, zda je aplikace {0} platnou vyhledávací aplikací a zda administrátor kolekce spustil procesy vyhledávání pro kolekci přiřazenou tomuto serveru. Text výjimky: {1}" }
      ,  { "FFQQ0102E", "Servlet vyhledávání nemohl načíst seznam taxonomií pro kolekci {0} pomocí aplikace {1}. Ověřte, zda má aplikace {1} přístup ke kolekci {0} a zda administrátor kolekce vytvořil taxonomii pro kolekci {0}. Text výjimky: {2}" }
      ,  { "FFQQ0103E", "Servlet vyhledávání nemohl načíst vzdálený federační modul pro kolekci {0} pomocí aplikace {1}. Spolu s administrátorem kolekce ověřte, zda je aplikace {1} oprávněna přistupovat ke kolekci {0} a zda je proces vyhledávání pro kolekci {0} zahájen. Text výjimky: {2}" }
      ,  { "FFQQ0104E", "Servlet vyhledávání nemohl načíst prohledávatelnou položku pro kolekci {0} pomocí aplikace {1}. Spolu s administrátorem kolekce ověřte, zda je aplikace {1} oprávněna přistupovat ke kolekci {0} a zda je proces vyhledávání pro kolekci {0} zahájen. Text výjimky: {2}" }
      ,  { "FFQQ0105E", "Servlet vyhledávání nemohl načíst kategorii {0} v taxonomii s ID {1} pro kolekci {2}. Ověřte, zda taxonomie {1} je platnou taxonomií pro kolekci {2} a zda kategorie {0} je platná pro taxonomii {1}. Text výjimky: {3}" }
      ,  { "FFQQ0106E", "Servlet vyhledávání nemohl načíst prohlížeč taxonomií pro ID taxonomie {0} pro kolekci {1}. Ověřte, zda taxonomie {0} je platnou taxonomií pro kolekci {1}. Text výjimky: {2}" }
      ,  { "FFQQ0107E", "Servlet vyhledávání obdržel chybu při pokusu o získání správného pravopisu termínu {0} pro kolekci nebo federační modul {1} pomocí aplikace {2}. Text výjimky: {3}" }
      ,  { "FFQQ0108E", "Servlet vyhledávání obdržel chybu při pokusu o získání správného pravopisu termínu {0} pro kolekci nebo federační modul {1} pomocí aplikace {2}. Text výjimky: {3}" }
      ,  { "FFQQ0109E", "Požadavek na vyhledávání pro kolekci {0} pomocí vyhledávací aplikace {1} nelze dokončit." }
      ,  { "FFQQ0110E", "Požadavek na vyhledávání pro kolekci {0} pomocí vyhledávací aplikace {1} nelze dokončit kvůli výjimce. Text výjimky: {2}" }
      ,  { "FFQQ0111E", "Požadavek na počet výsledků pro kolekci {0} pomocí vyhledávací aplikace {1} nelze dokončit." }
      ,  { "FFQQ0112E", "Požadavek na počet výsledků pro kolekci {0} pomocí vyhledávací aplikace {1} nelze dokončit kvůli výjimce. Text výjimky: {2}" }
      ,  { "FFQQ0113E", "Požadavek na vyhledávání nelze dokončit, protože buď federátor {0}, nebo vyhledávací aplikace {1} již nejsou platné." }
      ,  { "FFQQ0114E", "Požadavek na vyhledávání pro federátor {0} pomocí vyhledávací aplikace {1} nelze dokončit kvůli výjimce. Text výjimky: {2}" }
      ,  { "FFQQ0115E", "Požadavek na počet výsledků nelze dokončit, protože buď federátor {0}, nebo vyhledávací aplikace {1} již nejsou platné." }
      ,  { "FFQQ0116E", "Požadavek na počet výsledků pro federátor {0} pomocí vyhledávací aplikace {1} nelze dokončit kvůli neznámé výjimce. Text výjimky: {2}" }
      ,  { "FFQQ0117E", "Požadavek na vyhledávání pro kolekci {0} pomocí vyhledávací aplikace {1} nelze dokončit kvůli neznámé výjimce. Text výjimky: {2}" }
      ,  { "FFQQ0118E", "Požadavek na vyhledávání pro federátor {0} pomocí vyhledávací aplikace {1} nelze dokončit kvůli neznámé výjimce. Text výjimky: {2}" }
      ,  { "FFQQ0119E", "Požadovaný dokument {1} nebyl v kolekci {0} nalezen." }
      ,  { "FFQQ0120E", "Požadovaný dokument {1} nebyl v kolekci {0} nalezen. Text výjimky: {2}" }
      ,  { "FFQQ0121E", "Servlet vyhledávání obdržel chybu při načítání požadovaného dokumentu {1} z kolekce {0}. Ověřte u administrátora kolekce, zda je proces vyhledávání pro kolekci {0} zahájen. Text výjimky: {2}" }
      ,  { "FFQQ0130E", "Během inicializace rozhraní API došlo k chybě. Hodnota zadaná pro číslo portu nebo délku časového limitu není platné celé číslo. Text výjimky: {0}" }
      ,  { "FFQQ0131E", "Během inicializace rozhraní API došlo k neočekávané chybě. Text výjimky: {0}" }
      ,  { "FFQQ0132E", "Servlet vyhledávání na hostiteli {0} a portu {1,number,0} není dostupný nebo je neplatný. Text výjimky: {2}" }
      ,  { "FFQQ0133E", "Během otevírání připojení k servletu na hostiteli {0} a portu {1,number,0} došlo k chybě. Text výjimky: {2}" }
      ,  { "FFQQ0136E", "Během pokusu o operaci POST se servletem na hostiteli {0} a portu {1,number,0} došlo k chybě komunikace. Kód chyby HTTP: {2}. Chybová zpráva HTTP: {3}" }
      ,  { "FFQQ0138E", "Během provádění metody {0} došlo k výjimce v servletu vyhledávání. Text výjimky: {1}" }
      ,  { "FFQQ0139E", "Požadavku na vyhledávací server na hostiteli {0} a portu {1,number,0} vypršel časový limit." }
      ,  { "FFQQ0140E", "Vyhledávací server na hostiteli {0} a portu {1,number,0} nezpracoval požadavek, protože jeho ověření se nezdařilo." }
      ,  { "FFQQ0141E", "Vyhledávací server na hostiteli {0} a portu {1,number,0} nezpracoval požadavek, protože požadovaný prostředek nebyl nalezen." }
      ,  { "FFQQ0142E", "Vyhledávací server na hostiteli {0} a portu {1,number,0} nezpracoval požadavek, protože podniková aplikace ESSearchServer nebyla správně spuštěna." }
      ,  { "FFQQ0143E", "Komunikace pomocí protokolu SSL (Secured Sockets Layer) se serverem na hostiteli {0} a portu {1,number,0} selhala během inicializace. Text výjimky: {2}." }
      ,  { "FFQQ0144E", "Komunikace pomocí protokolu SSL (Secured Sockets Layer) se serverem na hostiteli {0} a portu {1,number,0} selhala během inicializace správce údajů důvěryhodnosti. Text výjimky: {2}." }
      ,  { "FFQQ0145E", "Vlastnost {0} je nezbytná pro komunikaci s vyhledávacím serverem pomocí protokolu SSL (Secured Sockets Layer)." }
      ,  { "FFQQ0146W", "Vyhledávací server vrátil prázdnou odpověď." }
      ,  { "FFQQ0147E", "Vyhledávacímu serveru se nepodařilo extrahovat informace o pověření pro uživatele {0}. Kód chyby: {1,number,0}; Stav SQL: {2}; Zpráva: {3}" }
      ,  { "FFQQ0148E", "Vyhledávacímu serveru se nepodařilo uložit informace o pověření pro uživatele {0}. Kód chyby: {1,number,0}; Stav SQL: {2}; Zpráva: {3}" }
      ,  { "FFQR0110E", "Během přihlašování k serveru Domino {1} bylo zadáno neplatné jméno uživatele {0} nebo heslo. Kód chyby aplikace Notes: {2,number,0}. Text chyby aplikace Notes: {3}" }
      ,  { "FFQR0111E", "Uživatel {0} nemá povolen přístup k serveru Domino {1}. Kód chyby aplikace Notes: {2,number,0}. Text chyby aplikace Notes: {3}" }
      ,  { "FFQR0112E", "Uživateli {0} se nepodařilo otevřít databázi {1} na serveru Domino {2}. Buď nemá uživatel příslušné oprávnění k přístupu, nebo databázi nelze nyní otevřít. Kód chyby aplikace Notes: {3,number,0}. Text chyby aplikace Notes: {4}" }
      ,  { "FFQR0113E", "Server Domino {0} je nyní nedostupný. Kód chyby aplikace Notes: {1,number,0}. Text chyby aplikace Notes: {2}" }
      ,  { "FFQR0114E", "Databáze {0} nebyla na serveru Domino {1} nalezena. Kód chyby aplikace Notes: {2,number,0}. Text chyby aplikace Notes: {3}" }
      ,  { "FFQR0115E", "ID dokumentu {0} neobsahuje platné univerzální ID aplikace Notes pro databázi {1} na serveru Domino {2}. Kód chyby aplikace Notes: {3,number,0}. Text chyby aplikace Notes: {4}" }
      ,  { "FFQR0116E", "Během ověřování zabezpečení na úrovni dokumentu došlo k neočekávané výjimce aplikace Notes. Kód chyby aplikace Notes: {0,number,0}. Text chyby aplikace Notes: {1}" }
      ,  { "FFQR0117E", "Během ověřování zabezpečení na úrovni dokumentu došlo k neočekávané výjimce. Text výjimky: {0}" }
      ,  { "FFQR0119E", "Parametru {1} v metodě {2} byla zadána neplatná hodnota {0}." }
      ,  { "FFQR0120E", "Parametru {1} v metodě {2} byla zadána neplatná hodnota {0,number,0}." }
      ,  { "FFQR0121E", "V metodě {0} pro kolekci {1} byla zjištěna neznámá výjimka. Text výjimky: {2}" }
      ,  { "FFQR0122E", "Vyhledávací stroj pro kolekci {0} je nyní zaneprázdněn. Stavový kód: {1,number,0}." }
      ,  { "FFQR0123E", "Ve vyhledávacím stroji pro kolekci {0} došlo během zpracování požadavku k neznámé chybě. Stavový kód: {1,number,0}" }
      ,  { "FFQR0125E", "Časový limit požadavku {0} pro kolekci {1} vypršel." }
      ,  { "FFQR0126E", "Parametru {1} v metodě {2} byla zadána neplatná hodnota {0}. Text výjimky: {3}" }
      ,  { "FFQR0127E", "Vyhledávací stroj je nyní nedostupný. Text výjimky: {0}" }
      ,  { "FFQR0128E", "Průnik nebo zřetězení pro aktuální fragment XML nemůže mít atributy." }
      ,  { "FFQR0129E", "Atribut fragmentu XML nemůže být slovo, fráze, omezení vzdálenosti nebo omezení rozsahu." }
      ,  { "FFQR0130E", "Omezení rozsahu nejsou nyní pro dotazy založené na fragmentech XML podporována." }
      ,  { "FFQR0131E", "Kořen dotazu založeného na fragmentech XML musí obsahovat alespoň jeden podřízený výraz." }
      ,  { "FFQR0132E", "Dotaz obsahuje {0,number,0} prvků dotazu, a překračuje tak limit maximálního povoleného počtu {1,number,0}." }
      ,  { "FFQR0133E", "Dotaz obsahuje {0,number,0} vyžádaných návratových polí, a překračuje tak limit maximálního povoleného počtu {1,number,0}." }
      ,  { "FFQR0134E", "Rozsah požadovaných výsledků od {0,number,0} do {1,number,0} je větší než zadaná velikost fondu řazení {2,number,0}." }
      ,  { "FFQR0136E", "Došlo k chybě v metodě {0} analyzátoru dotazů XPath, když byl zaznamenán typ prvku {1}. Očekávaný typ prvku je {2}." }
      ,  { "FFQR0137E", "Došlo k chybě v metodě {0} analyzátoru dotazů XPath. Obsah fragmentu XML musí být slovo nebo fráze." }
      ,  { "FFQR0138E", "Došlo k chybě v metodě {0} analyzátoru dotazů XPath. Byla přijata neplatná hodnota konce značky nebo řetězcového literálu." }
      ,  { "FFQR0139E", "Počet kolekcí a řetězců dotazu předaný metodě {0} federačního modulu musí být stejný. Předaný počet kolekcí je {1,number,0}. Předaný počet řetězců dotazu je {2,number,0}." }
      ,  { "FFQR0140E", "Ve federačním modulu byla zjištěna neznámá výjimka. Text výjimky: {0}" }
      ,  { "FFQR0141E", "V metodě {1} byla federačního modulu předána neplatná kolekce {0}." }
      ,  { "FFQR0142E", "Počet kolekcí předaný metodě {0} federačního modulu je větší než počet kolekcí aktuálně přiřazených federačnímu modulu. Počet kolekcí předaných metodě {0} je {1,number,0}. Počet kolekcí aktuálně přiřazených federačnímu modulu je {2,number,0}." }
      ,  { "FFQR0143E", "Během přihlašování k serveru Windows bylo zadáno neplatné jméno uživatele {0} nebo heslo. Chybová zpráva systému Windows: {1}." }
      ,  { "FFQR0144E", "Došlo k chybě při při přepínání kontextu na přihlášené jméno uživatele {0}. Chybová zpráva systému Windows: {1}." }
      ,  { "FFQR0145E", "Došlo k chybě při načítání deskriptoru zabezpečení pro název souboru {0}. Chybová zpráva systému Windows: {1}." }
      ,  { "FFQR0147E", "Úložiště WebSphere Information Integrator Content Edition {0} je nyní nedostupné. Text chyby: {1}" }
      ,  { "FFQR0149E", "Během ověřování zabezpečení na úrovni dokumentu došlo k neočekávané výjimce. Text výjimky: {0}" }
      ,  { "FFQR0150E", "V požadavku na vyhledávání je určena jedna nebo několik zabezpečených kolekcí, nebyly však zadány žádné údaje pověření uživatele." }
      ,  { "FFQR0151E", "Federátor nedokončil požadavek na vyhledávání, protože kolekce s ID {0} již není aktivní." }
      ,  { "FFQR0152W", "Federátor došel k neplatné hodnotě skóre výsledku při slučování výsledků. Následkem toho není možné výsledky správně seřadit." }
      ,  { "FFQR0153E", "Požadavek na vyhledání webové služby nebyl zpracován, protože nejsou spuštěny procesy vyhledávání." }
      ,  { "FFQR0154E", "Vyhledávacímu stroji se nepodařilo vyhledat úložiště pro kolekci {0}." }
      ,  { "FFQR0155E", "Během ověřování zabezpečení na úrovni dokumentu proti serveru Content Manager {0} došlo k neočekávané výjimce. Stav chyby: {1}. Kód chyby: {2,number,0}. ID chyby: {3,number,0}. Text chyby: {4}" }
      ,  { "FFQR0156E", "Ověření zabezpečení na úrovni dokumentu pro typ zdroje {0} se nezdařilo, protože nebylo možné navázat připojení k prolézacímu serveru {1}. Text výjimky: {2}" }
      ,  { "FFQR0157E", "Došlo k neočekávané výjimce při provádění požadavku na vyhledávání v kolekci {0}. Kód chyby: {1,number,0}; Stav SQL: {2}; Zpráva: {3}" }
      ,  { "FFQR0158E", "Došlo k neočekávané výjimce při provádění požadavku na vyhledávání v kolekci {0}. Text výjimky: {1}" }
      ,  { "FFQR0159E", "Došlo k chybě při zpracování výsledků vyhledávání z kolekce {0}. Text výjimky: {1}" }
      ,  { "FFQR0160E", "Při zpracování výsledků vyhledávání z kolekce {0} vypršel časový limit." }
      ,  { "FFQR0161E", "Vyhledávací stroj pro kolekci {0} je nyní zaneprázdněn. Probíhá vyhodnocení předchozích dotazů. Stavový kód: {1,number,0}." }

   };
}
