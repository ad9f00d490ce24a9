/*
 * Supplies Swedish text for the search system's user messages as a ListResourceBundle. Under the
 * ResourceBundle naming convention, the _sv suffix makes a lookup for the Swedish locale resolve
 * to this class. A single static table pairs each message key with a pattern, and
 * ListResourceBundle reads that table through getContents to answer lookups by key. The patterns
 * use java.text.MessageFormat syntax, where numbered placeholders are filled from an argument
 * array by index. A key missing here is searched for in the parent bundle, as in the standard
 * ResourceBundle fallback chain, so this class only has to hold the keys it translates.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * The class is public with an implicit public no-argument constructor, which
 * ResourceBundle.getBundle needs to create a class-based bundle by reflection. It keeps no
 * per-instance state, so every instance serves the same entries from the shared table below.
 */
public class FFQUserMsgs_sv extends ListResourceBundle{

	/**
	 * Returns the static table itself, not a copy, so every instance and every caller sees the
	 * same array. ListResourceBundle calls this when it first needs a key and builds its own
	 * lookup from each pair. The first element of each pair must be a String key and neither
	 * element may be null, otherwise that first load throws instead of serving messages.
	 */
	public Object[][] getContents(){
		// The static initializer has already filled the table by the time any instance exists, so
		// the lookup built on the first call always sees the complete set of entries.
		return contents;
	}
	
	/**
	 * Each row is a two-element pair of key and Swedish pattern. {n,number,0} prints an integer
	 * with no grouping, so port 8080 in FFQQ0132E appears as 8080, while the plain {n,number} in
	 * FFQE0001E would add the locale's grouping separator. {3,number,0.##########} keeps up to ten
	 * fraction digits. Placeholders bind by index, not position, so FFQQ0119E puts {1} before {0},
	 * and FFQE0001E reads {7} twice, once as a date and once as a time. No text contains an
	 * apostrophe, and one added later must be doubled because MessageFormat treats a single quote
	 * as the start of quoted literal text.
	 */
	static final Object[][] contents = {
		/*Test message*/
		  {"FFQE0001E", 
		  "Det här är ett testmeddelande - Sträng: {0} - Heltal: {1,number,0} - Formaterat heltal: {2,number} - Flyttal: {3,number,0.##########} - Formaterat flyttal: {4,number} - Datum: {5,date} - Tid: {6,time} - Datum/tid: {7,date} {7,time} - Binärt värde: {8}."},
		
		{"FFQQ0100E",
		 "Det gick inte att hämta en lista med fjärrkomponenter för förenade sökningar för tillämpningen {0}.  Kontrollera att {0} är en giltig söktillämpning och att samlingsadministratören har startat sökprocesserna för de samlingar som har tilldelats till den här servern.  Undantagstext: {1}"},
		{"FFQQ0101E",
		 "Det gick inte att hämta en lista med sökbara objekt tillämpningen {0}.  Kontrollera att {0} är en giltig söktillämpning och att samlingsadministratören har startat sökprocesserna för de samlingar som har tilldelats till den här servern.  Undantagstext: {1}"},
		{"FFQQ0102E",
		 "Det gick inte att hämta en lista med taxonomier för samlingen {0} med hjälp av tillämpningen {1}.  Kontrollera att tillämpningen {1} kan accessa samlingen {0} och att samlingsadministratören har skapat en taxonomi för samlingen {0}.  Undantagstext: {2}"},
		{"FFQQ0103E",
		 "Det gick inte att hämta en fjärrkomponent för förenade sökningar för samlingen {0} med hjälp av tillämpningen {1}.  Kontrollera att samlingsadministratören har autentiserat tillämpningen {1} för access till samlingen {0} och att sökprocessen har startats för samlingen {0}.  Undantagstext: {2}"},
		{"FFQQ0104E",
		 "Det gick inte att hämta ett sökbart objekt för samlingen {0} med hjälp av tillämpningen {1}.  Kontrollera att samlingsadministratören har autentiserat tillämpningen {1} för access till samlingen {0} och att sökprocessen har startats för samlingen {0}.  Undantagstext: {2}"},
		{"FFQQ0105E",
		 "Det gick inte att hämta kategorin {0} från taxonomi-IDt {1} för samlingen {2}.  Kontrollera att {1} är en giltig taxonomi för samlingen {2} och att kategorin {0} är giltig för taxonomin {1}.  Undantagstext: {3}"},
		{"FFQQ0106E",
		 "Det gick inte att hämta en taxonomibläddrare för taxonomi-IDt {0} för samlingen {1}.  Kontrollera att {0} är en giltig taxonomi för samlingen {1}.  Undantagstext: {2}"},
		{"FFQQ0107E",
		 "Det uppstod ett fel vid försök att hämta stavningskorrigeringar för termen {0} för samlingen eller komponenten {1} för förenade sökningar med hjälp av tillämpningen {2}.  Undantagstext: {3}"},
		{"FFQQ0108E",
		 "Det uppstod ett fel vid försök att hämta stavningskorrigeringar för termen {0} för samlingen eller komponenten {1} för förenade sökningar med hjälp av tillämpningen {2}.  Undantagstext: {3}"},
		{"FFQQ0109E",
		 "Sökningen kunde inte genomföras i samlingen  {0} med söktillämpningen {1}."},
		{"FFQQ0110E",
		 "Sökningen i samlingen {0} med söktillämpningen {1} kunde inte genomföras på grund av ett undantag.  Undantagstext: {2}"},
		{"FFQQ0111E",
		 "Räkningen kunde inte genomföras i samlingen {0} med söktillämpningen {1}."},
		{"FFQQ0112E",
		 "Räkningen kunde inte genomföras i samlingen {0} med söktillämpningen {1} på grund av ett undantag.  Undantagstext: {2}"},
		{"FFQQ0113E",
		 "Sökningen kunde inte genomföras därför att funktionen {0} eller söktillämpningen {1} inte längre är giltig."},
		{"FFQQ0114E",
		 "Sökbegäran till funktionen {0} med söktillämpningen {1} kunde inte genomföras på grund av ett undantag.  Undantagstext: {2}"},
		{"FFQQ0115E",
		 "Räkningsbegäran kunde inte genomföras på grund av att funktionen {0} eller söktillämpningen {1} inte längre är giltig."},
		{"FFQQ0116E",
		 "Räkningsbegäran till funktionen {0} med söktillämpningen {1} kunde inte genomföras på grund av ett okänt undantag.  Undantagstext: {2}"},
		{"FFQQ0117E",
		 "Sökningen i samlingen {0} med söktillämpningen {1} kunde inte genomföras på grund av ett okänt undantag.  Undantagstext: {2}"},
		{"FFQQ0118E",
		 "Sökbegäran till funktionen {0} med söktillämpningen {1} kunde inte genomföras på grund av ett okänt undantag.  Undantagstext: {2}"},
		{"FFQQ0119E",
		 "Det dokument som begärdes, {1}, hittades inte i samlingen {0}."},
		{"FFQQ0120E",
		 "Det dokument som begärdes, {1}, hittades inte i samlingen {0}. Undantagstext: {2}"},
		{"FFQQ0121E",
		 "Det inträffade ett fel vid hämtning av det begärda dokumentet {1} i samlingen {0}. Fråga samlingsadministratören om sökprocessen är startad för samlingen {0}. Undantagstext: {2}"},
		{"FFQQ0130E",
		 "Det uppstod ett fel när APIt skulle initieras.  Antingen så är inte värdet för porten eller tidsgränsen ett giltigt heltalsvärde.  Undantagstext: {0}"},
		{"FFQQ0131E",
		 "Det uppstod ett oväntat fel när APIt skulle initieras.  Undantagstext: {0}"},
		{"FFQQ0132E",
		 "Det sökservletprogram som körs på värden {0} på porten {1,number,0} är inte tillgängligt eller ogiltigt. Undantagstext: {2}"},
		{"FFQQ0133E",
		 "Det uppstod ett fel när en anslutning skulle upprättas till det servletprogram som körs på värden {0} på porten {1,number,0}. Undantagstext: {2}"},
		{"FFQQ0136E",
		 "Det uppstod ett kommunikationsfel vid försök att skicka en POST-åtgärd till det servletprogram som körs på värden {0} på port {1,number,0}.  HTTP-felkod: {2}. HTTP-felmeddelande: {3}"},
		{"FFQQ0138E",
		 "Det inträffade ett undantag i sökservletprogrammet när metoden {0} skulle utföras.  Undantagstext: {1}"},
		{"FFQQ0139E",
		 "En tidsgräns uppnåddes för begäran till sökserver på värden {0} och porten {1,number,0}."},
		{"FFQQ0140E",
		 "Sökservern på värden {0} och porten {1,number,0} kunde inte bearbeta begäran eftersom den inte godkändes vid autentiseringen."},
		{"FFQQ0141E",
		 "Sökservern på värden {0} och porten {1,number,0} kunde inte bearbeta begäran eftersom den begärda resursen inte hittades."},
		{"FFQQ0142E",
		 "Sökservern på värden {0} och porten {1,number,0} kunde inte bearbeta begäran eftersom det inte gick att starta ESSearchServer-tillämpningen."},
		{"FFQQ0143E",
		 "SSL-kommunikationen med sökservern på värden {0} och porten {1,number,0} misslyckades under initieringen.  Undantagstext {2}."},
		{"FFQQ0144E",
		 "SSL-kommunikationen med sökservern på värden {0} och porten {1,number,0} misslyckades under initieringen av betrodd hanterare.  Undantagstext {2}."},
		{"FFQQ0145E",
		 "Egenskapen {0} krävs för SSL-kommunikation med sökservern."},
		{"FFQQ0146W",
		 "Sökservern returnerade ett tomt svar."},
		{"FFQQ0147E",
		 "Sökservern kunde inte extrahera användarinformation för användaren {0}.  Felkod: {1,number,0}; SQLState: {2}; Meddelande: {3}"},
		{"FFQQ0148E",
		 "Sökservern misslyckades med lagringen av användarinformation för användaren {0}.  Felkod: {1,number,0}; SQLState: {2}; Meddelande: {3}"},
	
		{"FFQR0110E",
		 "Ett ogiltigt användarnamn, {0}, eller lösenord angavs för anslutning till Domino-servern {1}.  Notes-felkod: {2,number,0}.  Notes-felmeddelande: {3}"},
		{"FFQR0111E",
		 "Användaren {0} har inte behörighet att accessa Domino-servern {1}.  Notes-felkod: {2,number,0}.  Notes-felmeddelande: {3}"},
		{"FFQR0112E",
		 "Det gick inte att öppna databasen {1} på Domino-servern {2} för användaren {0}.  Antingen så har användaren inte accessbehörighet eller så kan databasen inte öppnas just nu.  Notes-felkod: {3,number,0}.  Notes-felmeddelande: {4}"},
		{"FFQR0113E",
		 "Det går inte att få åtkomst till Domino-servern {0}.  Notes-felkod: {1,number,0}.  Notes-felmeddelande: {2}"},
		{"FFQR0114E",
		 "Det gick inte att hitta databasen {0} på Domino-servern {1}.  Notes-felkod: {2,number,0}.  Notes-felmeddelande: {3}"},
		{"FFQR0115E",
		 "Dokument-IDt {0} innehåller inte något giltigt Notes-UID för databasen {1} på Domino-servern {2}.  Notes-felkod: {3,number,0}.  Notes-felmeddelande: {4}"},
		{"FFQR0116E",
		 "Det uppstod ett oväntat Notes-undantag när säkerhet på dokumentnivå skulle verifieras.  Notes-felkod: {0,number,0}.  Notes-felmeddelande: {1}"},
		{"FFQR0117E",
		 "Det uppstod ett oväntat undantag när säkerhet på dokumentnivå skulle verifieras.  Undantagstext: {0}"},

		{"FFQR0119E",
		 "Ett ogiltigt värde, {0}, har angetts för parametern {1} i metoden {2}."},
		{"FFQR0120E",
		 "Ett ogiltigt värde, {0,number,0}, har angetts för parametern {1} i metoden {2}."},
		{"FFQR0121E",
		 "Ett oväntat undantag påträffades i metoden {0} för samlingen {1}.  Undantagstext {2}"},
		{"FFQR0122E",
		 "Sökmotorn för samlingen {0} är upptagen just nu.  Statuskod: {1,number,0}."},
		{"FFQR0123E",
		 "Sökmotorn för samlingen {0} påträffade ett okänt fel under bearbetningen av begäran.  Statuskod: {1,number,0}"},
		{"FFQR0125E",
		 "Tidsgränsen uppnåddes för begäran {0} för samlingen {1}."},
		{"FFQR0126E",
		 "Ett ogiltigt värde, {0}, har angetts för parametern {1} i metoden {2}.  Undantagstext: {3}"},
		{"FFQR0127E",
		 "Sökmotorn är inte tillgänglig.  Undantagstext: {0}"},
		{"FFQR0128E",
		 "Det går inte att ange attribut för skärningen eller konkateneringen för det aktuella XML-fragmentet."},
		{"FFQR0129E",
		 "Attributet för XML-fragment får inte vara ett ord, en fras, en avståndsbegränsning eller en intervallbegränsning."},
		{"FFQR0130E",
		 "Det går inte att använda intervallbegränsningar för XML-fragmentfrågor."},
		{"FFQR0131E",
		 "Roten för XML-fragmentfrågor måste innehålla minst en underordnad term."},
		{"FFQR0132E",
		 "Frågan innehåller {0,number,0} frågeelement, vilket är större än det maximalt tillåtna antalet, {1,number,0}."},
		{"FFQR0133E",
		 "Frågan innehåller {0,number,0} begärde fält att returnera, vilket är större än det maximalt tillåtna antalet, {1,number,0}."},
		{"FFQR0134E",
		 "Det begärda resultatintervallet, {0,number,0} till {1,number,0}, är större än den angivna sorteringspoolstorleken, {2,number,0}."},

		{"FFQR0136E",
		 "Det inträffade ett fel i metoden {0} i XPath-frågetolken när ett element av typen {1} hittades.  Förväntad elementtyp: {2}."},
		{"FFQR0137E",
		 "Det inträffade ett fel i metoden {0} i XPath-frågetolken.  Innehållet i XML-fragment måste vara ett ord eller en frasa."},
		{"FFQR0138E",
		 "Det inträffade ett fel i metoden {0} i XPath-frågetolken.  Ett ogiltigt värde togs emot för slutet på ett märkord eller en sträng."},
		{"FFQR0139E",
		 "Antalet samlingar och frågesträngar som skickas till metoden {0} i den förenade funktionen måste vara lika.  Antal samlingar: {1,number,0}.  Antal frågesträngar: {2,number,0}."},
		{"FFQR0140E",
		 "Ett oväntat undantag upptäcktes i den förenade funktionen.  Undantagstext: {0}"},
		{"FFQR0141E",
		 "En ogiltig samling, {0}, skickades till den förenade funktionen i metoden {1}."},
		{"FFQR0142E",
		 "Antalet samlingar som skickades till metoden {0} i den förenade funktionen är större än det antal samlingar som har tilldelats till den förenade funktionen.  Antal samlingar som skickades till metoden {0}: {1,number,0}.  Antal samlingar som har tilldelats till den förenade funktionen: {2,number,0}."},

		{"FFQR0143E",
		 "Ett ogiltigt användarnamn ({0}) eller lösenord angavs vid inloggning till Windows-servern.  Windows-felmeddelande: {1}."},
		{"FFQR0144E",
		 "Det inträffade ett fel vid byte av sammanhang till det inloggade användarnamnet {0}.  Windows-felmeddelande: {1}."},
		{"FFQR0145E",
		 "Det inträffade ett fel vid hämtning av säkerhetsbeskrivningen för filnamnet {0}.  Windows-felmeddelande: {1}."},

		{"FFQR0147E",
		 "Det går inte att accessa WebSphere Information Integrator Content Edition-lagret {0}.  Feltext: {1}"},
		
		{"FFQR0149E",
		 "Det uppstod ett oväntat undantag när säkerhet på dokumentnivå skulle verifieras.  Undantagstext: {0}"},
		
		{"FFQR0150E",
		 "En eller flera säkra samlingar var angivna i sökbegäran men ingen användarinformation har angetts."},
		
		{"FFQR0151E",
		 "Sökfunktionen kunde inte slutföra sökbegäran eftersom samlingen med IDt {0} inte längre är aktiv."},
		 
		{"FFQR0152W",
		 "Ett ogiltigt rangordningsvärde påträffades under sammanställning av resultaten.  Därför har resultaten inte sorterats ordentligt."},
		 
		{"FFQR0153E",
		 "Begäran till webbsökningstjänsten kunde inte behandlas eftersom sökprocesserna inte är igång."},
		 
		 {"FFQR0154E",
		  "Sökmotorn kan inte hämta lagret för samlingen {0}."},
		  
		 {"FFQR0155E",
		 "Ett oväntat undantag inträffade när säkerhet på dokumentnivå skulle verifieras mot Content Manager-servern {0}.  Felstatus: {1}.  Felkod: {2,number,0}. Fel-ID: {3,number,0}.  Feltext: {4}"},
		 
		 {"FFQR0156E", 
		  "Säkerheten på dokumentnivå kunde inte verifieras för källtypen {0} eftersom en anslutning inte kunde upprättas till insamlingsagentservern {1}.  Undantagstext: {2}"},
		  
		 {"FFQR0157E", 
		  "Ett oväntat undantag inträffade kunder körningen a sökbegäran i samlingen {0}.  Felkod: {1,number,0}; SQLState: {2}; Meddelande: {3}"},
		  {"FFQR0158E", 
		  "Ett oväntat undantag inträffade kunder körningen a sökbegäran i samlingen {0}.  Undantagstext: {1}"},
		  {"FFQR0159E",
		  "Ett fel inträffade under bearbetningen av sökresultaten från samlingen {0}.  Undantagstext: {1}"},
		  {"FFQR0160E",
		  "Tidsgränsen uppnåddes för begäran under bearbetning av sökresultaten från samlingen {0}."},
		  {"FFQR0161E",
		  "Sökmotorn för samlingen {0} är upptagen just nu. Utvärdering av tidigare frågor pågår.  Statuskod: {1,number,0}."}
		  
		  
		  
	};
}
