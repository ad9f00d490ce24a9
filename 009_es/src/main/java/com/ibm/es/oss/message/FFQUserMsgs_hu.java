/*
 * Supplies Hungarian message templates keyed by message ID through the standard ResourceBundle
 * mechanism. When the requested locale is Hungarian, ResourceBundle.getBundle picks this class. On
 * the first lookup it calls getContents and copies the static key/value table into a map it keeps
 * from then on. Each value is a java.text.MessageFormat pattern whose numbered placeholders are
 * filled from the caller's argument array. A key not found here is looked for in the bundle's
 * parent chain, when getBundle set one, before a MissingResourceException is thrown.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written, since the superclass
 * implements handleGetObject and getKeys over the map it builds from the returned pairs. getBundle
 * finds this class by name, so the package and the _hu suffix must match the base name callers
 * pass. If either is changed, Hungarian lookups fall through to other candidate bundles instead of
 * reaching these patterns.
 */
public class FFQUserMsgs_hu extends ListResourceBundle
{
	/**
	 * ListResourceBundle reads each returned row as a {key, value} pair. The key must be a
	 * non-null String and the value non-null, or loading throws. If the same key appears in two
	 * rows, the later row replaces the earlier one in the map. The superclass loads the rows
	 * lazily on first use and keeps them, so later calls to this method are not needed for lookups
	 * to work.
	 */
	public Object[][] getContents()
	{
		// Returns the one static table itself, not a copy, so every instance of this bundle hands
		// out the same array. Edits made to that array after the superclass has built its map are
		// not seen by lookups, because lookups read the map, not the array.
		return contents;
	}

	/**
	 * Each row pairs a message ID with a pattern, and the number in braces selects the argument by
	 * index, not by position in the sentence. In FFQQ0105E the placeholders appear in the order
	 * {2}, {1}, {0}, and the caller still passes the arguments in index order. {1,number,0} prints
	 * an integer without grouping, so a port of 8080 prints as 8080. {2,number} uses Hungarian
	 * grouping, and {3,number,0.##########} keeps up to ten fraction digits, so 2.5 prints as 2,5.
	 * A non-numeric argument in a number placeholder makes format throw IllegalArgumentException.
	 * In MessageFormat a single quote begins quoted text, so any apostrophe added to a pattern
	 * must be doubled.
	 */
	static final Object[][] contents =
	{
		{"FFQE0001E", "Ez egy teszt\u00FCzenet - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}."},


		{"FFQQ0100E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem tudta lek\u00E9rni a t\u00E1voli egyes\u00EDt\u0151k list\u00E1j\u00E1t a(z) {0} alkalmaz\u00E1shoz.  Gy\u0151z\u0151dj\u00F6n meg r\u00F3la, hogy a(z) {0} alkalmaz\u00E1s \u00E9rv\u00E9nyes keres\u00E9si alkalmaz\u00E1s, \u00E9s hogy a gy\u0171jtem\u00E9ny adminisztr\u00E1tor elind\u00EDtotta a keres\u00E9si folyamatokat a kiszolg\u00E1l\u00F3hoz hozz\u00E1rendelt gy\u0171jtem\u00E9nyekhez.  A kiv\u00E9tel sz\u00F6vege: {1}"},

		{"FFQQ0101E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem tudta lek\u00E9rni a kereshet\u0151 objektumok list\u00E1j\u00E1t a(z) {0} alkalmaz\u00E1shoz.  Gy\u0151z\u0151dj\u00F6n meg r\u00F3la, hogy a(z) {0} alkalmaz\u00E1s \u00E9rv\u00E9nyes keres\u00E9si alkalmaz\u00E1s, \u00E9s hogy a gy\u0171jtem\u00E9ny adminisztr\u00E1tor elind\u00EDtotta a keres\u00E9si folyamatokat a kiszolg\u00E1l\u00F3hoz hozz\u00E1rendelt gy\u0171jtem\u00E9nyekhez.  A kiv\u00E9tel sz\u00F6vege: {1}"},


		{"FFQQ0102E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem tudta beolvasni a(z) {0} gy\u0171jtem\u00E9ny oszt\u00E1lyoz\u00E1slist\u00E1j\u00E1t a(z) {1} alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  Ellen\u0151rizze, hogy a(z) {1} alkalmaz\u00E1s hozz\u00E1f\u00E9r-e a(z) {0} gy\u0171jtem\u00E9nyhez, \u00E9s hogy a gy\u0171jtem\u00E9ny adminisztr\u00E1tora l\u00E9trehozott egy oszt\u00E1lyoz\u00E1st a(z) {0} gy\u0171jtem\u00E9nyhez.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0103E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem tudta beolvasni a(z) {0} gy\u0171jtem\u00E9ny t\u00E1voli egyes\u00EDt\u0151j\u00E9t a(z) {1} alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  K\u00E9rdezze meg a gy\u0171jtem\u00E9ny adminisztr\u00E1tor\u00E1t, hogy a(z) {1} alkalmaz\u00E1s jogosult-e a(z) {0} gy\u0171jtem\u00E9ny el\u00E9r\u00E9s\u00E9re, \u00E9s hogy elindult-e a keres\u00E9si folyamat a(z) {0} gy\u0171jtem\u00E9nyben.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0104E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem tudta beolvasni a(z) {0} gy\u0171jtem\u00E9ny egy kereshet\u0151 elem\u00E9t a(z) {1} alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  K\u00E9rdezze meg a gy\u0171jtem\u00E9ny adminisztr\u00E1tor\u00E1t, hogy a(z) {1} alkalmaz\u00E1s jogosult-e a(z) {0} gy\u0171jtem\u00E9ny el\u00E9r\u00E9s\u00E9re, \u00E9s hogy elindult-e a keres\u00E9si folyamat a(z) {0} gy\u0171jtem\u00E9nyben.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0105E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem tudta beolvasni a(z) {2} gy\u0171jtem\u00E9ny {1} oszt\u00E1lyoz\u00E1s azonos\u00EDt\u00F3j\u00E1ban l\u00E9v\u0151 {0} kateg\u00F3ri\u00E1t.  Ellen\u0151rizze, hogy a(z) {1} oszt\u00E1lyoz\u00E1s \u00E9rv\u00E9nyes-e a(z) {2} gy\u0171jtem\u00E9nyben, \u00E9s hogy a(z) {0} kateg\u00F3ria \u00E9rv\u00E9nyes-e a(z) {1} oszt\u00E1lyoz\u00E1shoz.  A kiv\u00E9tel sz\u00F6vege: {3}."},

		{"FFQQ0106E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem tudta beolvasni egy oszt\u00E1lyoz\u00E1s b\u00F6ng\u00E9sz\u0151t a(z) {1} gy\u0171jtem\u00E9ny {0} oszt\u00E1lyoz\u00E1s azonos\u00EDt\u00F3j\u00E1hoz.  Ellen\u0151rizze, hogy a(z) {0} oszt\u00E1lyoz\u00E1s \u00E9rv\u00E9nyes-e a(z) {1} gy\u0171jtem\u00E9nyben.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0107E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s hib\u00E1t \u00E9szlelt a(z) {0} kifejez\u00E9s helyes\u00EDr\u00E1si jav\u00EDt\u00E1sainak lek\u00E9r\u00E9sekor a(z) {1} gy\u0171jtem\u00E9nyhez vagy egyes\u00EDt\u0151h\u00F6z a(z) {2} alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {3}."},

		{"FFQQ0108E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s hib\u00E1t \u00E9szlelt a(z) {0} kifejez\u00E9s helyes\u00EDr\u00E1si jav\u00EDt\u00E1sainak lek\u00E9r\u00E9sekor a(z) {1} gy\u0171jtem\u00E9nyhez vagy egyes\u00EDt\u0151h\u00F6z a(z) {2} alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {3}."},

		{"FFQQ0109E", "A keres\u00E9si k\u00E9r\u00E9st nem siker\u00FClt v\u00E9grehajtani a(z) {0} gy\u0171jtem\u00E9nyen a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val."},

		{"FFQQ0110E", "A keres\u00E9si k\u00E9r\u00E9st egy kiv\u00E9tel miatt nem siker\u00FClt v\u00E9grehajtani a(z) {0} gy\u0171jtem\u00E9nyen a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0111E", "A sz\u00E1ml\u00E1l\u00E1si k\u00E9r\u00E9st nem siker\u00FClt v\u00E9grehajtani a(z) {0} gy\u0171jtem\u00E9nyen a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val."},

		{"FFQQ0112E", "A sz\u00E1ml\u00E1l\u00E1si k\u00E9r\u00E9st egy kiv\u00E9tel miatt nem siker\u00FClt v\u00E9grehajtani a(z) {0} gy\u0171jtem\u00E9nyen a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0113E", "A keres\u00E9si k\u00E9r\u00E9st nem siker\u00FClt v\u00E9grehajtani, mert a(z) {0} egyes\u00EDt\u0151 vagy a(z) {1} keres\u00E9si alkalmaz\u00E1s m\u00E1r nem \u00E9rv\u00E9nyes."},

		{"FFQQ0114E", "A keres\u00E9si k\u00E9r\u00E9st egy kiv\u00E9tel miatt nem siker\u00FClt v\u00E9grehajtani a(z) {0} egyes\u00EDt\u0151n a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0115E", "A sz\u00E1ml\u00E1l\u00E1si k\u00E9r\u00E9st nem siker\u00FClt v\u00E9grehajtani, mert a(z) {0} egyes\u00EDt\u0151 vagy a(z) {1} keres\u00E9si alkalmaz\u00E1s m\u00E1r nem \u00E9rv\u00E9nyes."},

		{"FFQQ0116E", "A sz\u00E1ml\u00E1l\u00E1si k\u00E9r\u00E9st egy ismeretlen kiv\u00E9tel miatt nem siker\u00FClt v\u00E9grehajtani a(z) {0} egyes\u00EDt\u0151n a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0117E", "A keres\u00E9si k\u00E9r\u00E9st egy ismeretlen kiv\u00E9tel miatt nem siker\u00FClt v\u00E9grehajtani a(z) {0} gy\u0171jtem\u00E9nyen a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0118E", "A keres\u00E9si k\u00E9r\u00E9st egy ismeretlen kiv\u00E9tel miatt nem siker\u00FClt v\u00E9grehajtani a(z) {0} egyes\u00EDt\u0151n a(z) {1} keres\u00E9si alkalmaz\u00E1s haszn\u00E1lat\u00E1val.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0119E", "A k\u00E9rt {1} dokumentum nem tal\u00E1lhat\u00F3 a(z) {0} gy\u0171jtem\u00E9nyben."},

		{"FFQQ0120E", "A k\u00E9rt {1} dokumentum nem tal\u00E1lhat\u00F3 a(z) {0} gy\u0171jtem\u00E9nyben. A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0121E", "A keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s hib\u00E1t \u00E9szlelt a k\u00E9rt {1} dokumentum lek\u00E9r\u00E9sekor a(z) {0} gy\u0171jtem\u00E9nyb\u0151l. K\u00E9rdezze meg a gy\u0171jtem\u00E9ny adminisztr\u00E1tor\u00E1t, hogy elindult-e a keres\u00E9si folyamat a(z) {0} gy\u0171jtem\u00E9nyben. A kiv\u00E9tel sz\u00F6vege: {2}"},



		{"FFQQ0130E", "Hiba t\u00F6rt\u00e9nt az API inicializ\u00E1l\u00E1sa k\u00F6zben.  A port vagy az id\u0151korl\u00E1t tulajdons\u00E1gban megadott \u00E9rt\u00E9k nem \u00E9rv\u00E9nyes eg\u00E9sz sz\u00E1m.  A kiv\u00E9tel sz\u00F6vege: {0}"},

		{"FFQQ0131E", "V\u00e1ratlan hiba t\u00f6rt\u00e9nt az API inicializ\u00e1l\u00e1sa k\u00f6zben.  A kiv\u00e9tel sz\u00f6vege: {0}"},

		{"FFQQ0132E", "A(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1s nem \u00E9rhet\u0151 el vagy \u00E9rv\u00E9nytelen. A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0133E", "Hiba t\u00F6rt\u00E9nt a kapcsolat megnyit\u00E1sa k\u00F6zben a(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u00E9si kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1shoz. A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQQ0136E", "Kommunik\u00E1ci\u00F3s hiba t\u00F6rt\u00E9nt POST k\u00E9r\u00E9s k\u00FCld\u00E9sekor a(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 kiszolg\u00E1l\u00F3 kisalkalmaz\u00E1snak.  HTTP hibak\u00F3d: {2}. HTTP hiba\u00FCzenet: {3}"},

		{"FFQQ0138E", "Kiv\u00E9tel t\u00f6rt\u00e9nt a keres\u00e9si kiszolg\u00e1l\u00f3 kisalkalmaz\u00e1sban a(z) {0} met\u00f3dus v\u00e9grehajt\u00e1sakor.  A kiv\u00E9tel sz\u00f6vege: {1}"},

		{"FFQQ0139E", "A(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u0151kiszolg\u00E1l\u00F3nak k\u00FCld\u00F6tt k\u00E9r\u00E9s t\u00FAll\u00E9pte az id\u0151korl\u00E1tot."},

		{"FFQQ0140E", "A(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u0151kiszolg\u00E1l\u00F3 nem tudta feldolgozni a k\u00E9r\u00E9st, mert a k\u00E9r\u00E9s hiteles\u00EDt\u00E9se meghi\u00FAsult."},

		{"FFQQ0141E", "A(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u0151kiszolg\u00E1l\u00F3 nem tudta feldolgozni a k\u00E9r\u00E9st, mert a k\u00E9rt er\u0151forr\u00E1s nem tal\u00E1lhat\u00F3."},

		{"FFQQ0142E", "A(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u0151kiszolg\u00E1l\u00F3 nem tudta feldolgozni a k\u00E9r\u00E9st, mert az ESSearchServer v\u00E1llalati alkalmaz\u00E1s nem indult el megfelel\u0151en."},

		{"FFQQ0143E", "A(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u0151kiszolg\u00E1l\u00F3val meghi\u00FAsult a V\u00E9dett socket r\u00E9teg (SSL) kommunik\u00E1ci\u00F3 az inicializ\u00E1l\u00E1s sor\u00E1n.  A kiv\u00E9tel sz\u00f6vege: {2}."},

		{"FFQQ0144E", "A(z) {0} hoszt {1,number,0} portj\u00E1n l\u00E9v\u0151 keres\u0151kiszolg\u00E1l\u00F3val meghi\u00FAsult a V\u00E9dett socket r\u00E9teg (SSL) kommunik\u00E1ci\u00F3 a megb\u00EDzhat\u00F3s\u00E1gkezel\u0151 inicializ\u00E1l\u00E1sa sor\u00E1n.  A kiv\u00E9tel sz\u00f6vege: {2}."},

		{"FFQQ0145E", "A(z) {0} tulajdons\u00E1g sz\u00FCks\u00E9ges a V\u00E9dett socket r\u00E9teg (SSL) kommunik\u00E1ci\u00F3hoz a keres\u0151kiszolg\u00E1l\u00F3val."},

		{"FFQQ0146W", "A keres\u0151kiszolg\u00E1l\u00F3 \u00FCres v\u00E1laszt adott vissza."},

		{"FFQQ0147E", "A keres\u0151kiszolg\u00E1l\u00F3 nem tudta kinyerni a(z) {0} felhaszn\u00E1l\u00F3 hiteles\u00EDt\u00E9si adatait.  Hibak\u00f3d: {1,number,0}; SQLState: {2}; \u00DCzenet: {3}"},

		{"FFQQ0148E", "A keres\u0151kiszolg\u00E1l\u00F3 nem tudta t\u00E1rolni a(z) {0} felhaszn\u00E1l\u00F3 hiteles\u00EDt\u00E9si adatait.  Hibak\u00f3d: {1,number,0}; SQLState: {2}; \u00DCzenet: {3}"},






		{"FFQR0110E", "\u00C9rv\u00E9nytelen felhaszn\u00E1l\u00F3nevet ({0}) vagy jelsz\u00F3t adott meg a(z) {1} Domino kiszolg\u00E1l\u00F3hoz csatlakoz\u00E1skor.  Notes hibak\u00F3d: {2,number,0}.  Notes hibasz\u00F6veg: {3}"},

		{"FFQR0111E", "A(z) {0} felhaszn\u00E1l\u00F3 nem jogosult a(z) {1} Domino kiszolg\u00E1l\u00F3 el\u00E9r\u00E9s\u00E9re.  Notes hibak\u00F3d: {2,number,0}.  Notes hibasz\u00F6veg: {3}"},

		{"FFQR0112E", "A(z) {0} felhaszn\u00E1l\u00F3 nem tudta megnyitni a(z) {1} adatb\u00E1zis a(z) {2} Domino kiszolg\u00E1l\u00F3n.  A felhaszn\u00E1l\u00F3 nem rendelkezik a megfelel\u0151 hozz\u00E1f\u00E9r\u00E9si jogosults\u00E1ggal, vagy az adatb\u00E1zis jelenleg nem nyithat\u00F3 meg.  Notes hibak\u00F3d: {3,number,0}.  Notes hibasz\u00F6veg: {4}"},

		{"FFQR0113E", "A(z) {0} Domino kiszolg\u00E1l\u00F3 jelenleg nem \u00E9rhet\u0151 el.  Notes hibak\u00F3d: {1,number,0}.  Notes hibasz\u00F6veg: {2}"},

		{"FFQR0114E", "A(z) {0} adatb\u00E1zis nem tal\u00E1lhat\u00F3 a(z) {1} Domino kiszolg\u00E1l\u00F3n.  Notes hibak\u00F3d: {2,number,0}.  Notes hibasz\u00F6veg: {3}"},

		{"FFQR0115E", "A(z) {0} dokumentumazonos\u00EDt\u00F3 nem tartalmazott \u00E9rv\u00E9nyes Notes univerz\u00E1lis azonos\u00EDt\u00F3t a(z) {2} Domino kiszolg\u00E1l\u00F3n l\u00E9v\u0151 {1} adatb\u00E1zishoz.  Notes hibak\u00F3d: {3,number,0}.  Notes hibasz\u00F6veg: {4}"},

		{"FFQR0116E", "V\u00E1ratlan Notes kiv\u00E9tel t\u00F6rt\u00E9nt a dokumentum szint\u0171 biztons\u00E1g ellen\u0151rz\u00E9se sor\u00E1n.  Notes hibak\u00F3d: {0,number,0}.  Notes hibasz\u00F6veg: {1}"},

		{"FFQR0117E", "V\u00E1ratlan kiv\u00E9tel t\u00F6rt\u00E9nt a dokumentum szint\u0171 biztons\u00E1g ellen\u0151rz\u00E9se sor\u00E1n.  A kiv\u00E9tel sz\u00F6vege: {0}"},


		{"FFQR0119E", "A(z) {2} met\u00F3dus {1} param\u00E9ter\u00E9ben a(z) {0} illeg\u00E1lis \u00E9rt\u00E9k lett megadva."},

		{"FFQR0120E", "A(z) {2} met\u00F3dus {1} param\u00E9ter\u00E9ben a(z) {0,number,0} illeg\u00E1lis \u00E9rt\u00E9k lett megadva."},

		{"FFQR0121E", "Ismeretlen kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {1} gy\u0171jtem\u00E9ny {0} met\u00F3dus\u00E1ban.  A kiv\u00E9tel sz\u00f6vege: {2}"},

		{"FFQR0122E", "A(z) {0} gy\u0171jtem\u00E9ny keres\u0151motorja jelenleg foglalt.  \u00C1llapotk\u00F3d: {1,number,0}."},

		{"FFQR0123E", "A(z) {0} gy\u0171jtem\u00E9ny keres\u0151motorja ismeretlen hib\u00E1ba \u00FCtk\u00F6z\u00F6tt a k\u00E9r\u00E9s feldolgoz\u00E1sa k\u00F6zben.  \u00C1llapotk\u00f3d: {1,number,0}"},

		{"FFQR0125E", "A(z) {1} gy\u0171jtem\u00E9ny {0} k\u00E9r\u00E9se t\u00FAll\u00E9pte az id\u0151korl\u00E1tot."},

		{"FFQR0126E", "A(z) {2} met\u00F3dus {1} param\u00E9ter\u00E9ben a(z) {0} illeg\u00E1lis \u00E9rt\u00E9k lett megadva.  A kiv\u00E9tel sz\u00F6vege: {3}."},

		{"FFQR0127E", "A keres\u0151motor jelenleg nem \u00E9rhet\u0151 el.  A kiv\u00E9tel sz\u00f6vege: {0}"},

		{"FFQR0128E", "A jelenlegi XML t\u00F6red\u00E9k metszete vagy \u00F6sszef\u0171z\u00E9se nem rendelkezhet attrib\u00FAtumokkal."},

		{"FFQR0129E", "Az XML t\u00F6red\u00E9k attrib\u00FAtuma nem lehet sz\u00F3, kifejez\u00E9s, t\u00E1vols\u00E1g megszor\u00EDt\u00E1s vagy tartom\u00E1ny megszor\u00EDt\u00E1s."},

		{"FFQR0130E", "A tartom\u00E1ny megszor\u00EDt\u00E1sok jelenleg nem t\u00E1mogatottak XML t\u00F6red\u00E9k lek\u00E9rdez\u00E9sekben."},

		{"FFQR0131E", "Az XML t\u00F6red\u00E9k lek\u00E9rdez\u00E9s gy\u00F6ker\u00E9nek legal\u00E1bb egy ut\u00F3d kifejez\u00E9st kell tartalmaznia."},

		{"FFQR0132E", "A lek\u00E9rdez\u00E9s {0,number,0} lek\u00E9rdez\u00E9si jelsort tartalmaz, de csak {1,number,0} a maxim\u00E1lisan megengedett."},

		{"FFQR0133E", "A lek\u00E9rdez\u00E9s {0,number,0} k\u00E9rt visszat\u00E9r\u00E9si mez\u0151t tartalmaz, de csak {1,number,0} a maxim\u00E1lisan megengedett."},

		{"FFQR0134E", "A k\u00E9rt {0,number,0} \u00E9s {1,number,0} k\u00F6z\u00F6tti eredm\u00E9nytartom\u00E1ny nagyobb, mint a rendez\u00E9si t\u00E1rol\u00F3 m\u00E9ret\u00E9nek be\u00E1ll\u00EDtott {2,number,0}."},

		{"FFQR0136E", "Hiba t\u00F6rt\u00E9nt az XPath lek\u00E9rdez\u00E9s\u00E9rtelmez\u0151 {0} met\u00F3dus\u00E1ban a(z) {1} jelsort\u00EDpusn\u00E1l.  A v\u00E1rt jelsort\u00EDpus: {2}."},

		{"FFQR0137E", "Hiba t\u00F6rt\u00E9nt az XPath lek\u00E9rdez\u00E9s\u00E9rtelmez\u0151 {0} met\u00F3dus\u00E1ban.  Az XML t\u00F6red\u00E9k tartalma csak sz\u00F3 vagy kifejez\u00E9s lehet."},

		{"FFQR0138E", "Hiba t\u00F6rt\u00E9nt az XPath lek\u00E9rdez\u00E9s\u00E9rtelmez\u0151 {0} met\u00F3dus\u00E1ban.  \u00C9rv\u00E9nytelen \u00E9rt\u00E9k szerepel egy c\u00EDmke vagy karaktersorozat liter\u00E1l v\u00E9g\u00E9n."},

		{"FFQR0139E", "Az egyes\u00EDt\u0151ben a(z) {0} met\u00F3dusnak megadott gy\u0171jtem\u00E9nyek \u00E9s lek\u00E9rdez\u00E9si karaktersorozatok sz\u00E1m\u00E1nak meg kell egyeznie.  A megadott gy\u0171jtem\u00E9nyek sz\u00E1ma: {1,number,0}.  A megadott lek\u00E9rdez\u00E9si karaktersorozatok sz\u00E1ma: {2,number,0}."},

		{"FFQR0140E", "Ismeretlen kiv\u00E9tel t\u00F6rt\u00E9nt az egyes\u00EDt\u0151ben.  A kiv\u00E9tel sz\u00f6vege: {0}"},

		{"FFQR0141E", "Az egyes\u00EDt\u0151nek az \u00E9rv\u00E9nytelen {0} gy\u0171jtem\u00E9ny lett megadva a(z) {1} met\u00F3dusban."},

		{"FFQR0142E", "Az egyes\u00EDt\u0151ben a(z) {0} met\u00F3dusban megadott gy\u0171jtem\u00E9nyek sz\u00E1ma nagyobb, mint az egyes\u00EDt\u0151h\u00F6z jelenleg hozz\u00E1rendelt gy\u0171jtem\u00E9nyek sz\u00E1ma.  A(z) {0} met\u00F3dusnak megadott gy\u0171jtem\u00E9nyek sz\u00E1ma: {1,number,0}.  Az egyes\u00EDt\u0151h\u00F6z jelenleg hozz\u00E1rendelt gy\u0171jtem\u00E9nyek sz\u00E1ma: {2,number,0}."},

		{"FFQR0143E", "\u00C9rv\u00E9nytelen felhaszn\u00E1l\u00F3nevet ({0}) vagy jelsz\u00F3t adott meg a Windows kiszolg\u00E1l\u00F3ra t\u00F6rt\u00E9n\u0151 bejelentkez\u00E9skor.  Windows hiba\u00FCzenet: {1}."},

		{"FFQR0144E", "Hiba t\u00F6rt\u00E9nt a k\u00F6rnyezet \u00E1tv\u00E1lt\u00E1sakor a bejelentkezett {0} felhaszn\u00E1l\u00F3n\u00E9vre.  Windows hiba\u00FCzenet: {1}."},

		{"FFQR0145E", "Hiba t\u00F6rt\u00E9nt a(z) {0} f\u00E1jl biztons\u00E1gi le\u00EDr\u00F3j\u00E1nak beolvas\u00E1sakor.  Windows hiba\u00FCzenet: {1}."},

		{"FFQR0147E", "A(z) {0} WebSphere Information Integrator Content Edition lerakat jelenleg nem \u00E9rhet\u0151 el.  A hiba sz\u00F6vege: {1}"},

		{"FFQR0149E", "V\u00E1ratlan kiv\u00E9tel t\u00F6rt\u00E9nt a dokumentum szint\u0171 biztons\u00E1g ellen\u0151rz\u00E9se sor\u00E1n.  A kiv\u00E9tel sz\u00f6vege: {0}"},

		{"FFQR0150E", "A keres\u00E9si k\u00E9r\u00E9s egy vagy t\u00F6bb v\u00E9dett gy\u0171jtem\u00E9nyt adott meg, de nincsenek megadva felhaszn\u00E1l\u00F3i hiteles\u00EDt\u00E9si adatok."},

		{"FFQR0151E", "Az egyes\u00EDt\u0151 nem tudta v\u00E9grehajtani a keres\u00E9si k\u00E9r\u00E9st, mert a(z) {0} azonos\u00EDt\u00F3j\u00FA gy\u0171jtem\u00E9ny m\u00E1r nem akt\u00EDv."},

		{"FFQR0152W", "Az egyes\u00EDt\u0151 \u00E9rv\u00E9nytelen pontsz\u00E1m \u00E9rt\u00E9ket tal\u00E1lt egy eredm\u00E9nyben az eredm\u00E9nyek \u00F6sszef\u00E9s\u00FCl\u00E9se sor\u00E1n.  Ez\u00E9rt lehet, hogy a tal\u00E1latok hib\u00E1san lesznek rendezve."},

		{"FFQR0153E", "A webszolg\u00E1ltat\u00E1s keres\u00E9si k\u00E9r\u00E9s\u00E9t nem lehetett feldolgozni, mert a keres\u00E9si folyamatok nem futnak."},

		{"FFQR0154E", "A keres\u0151motor nem tudja beolvasni a(z) {0} gy\u0171jtem\u00E9ny t\u00E1rol\u00F3j\u00E1t."},

		{"FFQR0155E", "V\u00E1ratlan kiv\u00E9tel t\u00F6rt\u00E9nt a dokumentum szint\u0171 biztons\u00E1g ellen\u0151rz\u00E9se sor\u00E1n a(z) {0} Content Manager kiszolg\u00E1l\u00F3n.  Hiba\u00E1llapot: {1}.  Hibak\u00f3d: {2,number,0}. Hibaazonos\u00EDt\u00F3: {3,number,0}.  A hiba sz\u00F6vege: {4}"},

		{"FFQR0156E", "A(z) {0} forr\u00E1st\u00EDpus dokumentum szint\u0171 biztons\u00E1ga nem ellen\u0151rizhet\u0151, mert nem siker\u00FClt kapcsolatot l\u00E9trehozni a(z) {1} bej\u00E1r\u00F3 kiszolg\u00E1l\u00F3val.  A kiv\u00E9tel sz\u00F6vege: {2}"},

		{"FFQR0157E", "V\u00E1ratlan kiv\u00E9tel t\u00F6rt\u00E9nt a keres\u00E9si k\u00E9r\u00E9s v\u00E9grehajt\u00E1sa sor\u00E1n a(z) {0} gy\u0171jtem\u00E9nyben.  Hibak\u00f3d: {1,number,0}; SQLState: {2}; \u00DCzenet: {3}"},

		{"FFQR0158E", "V\u00E1ratlan kiv\u00E9tel t\u00F6rt\u00E9nt a keres\u00E9si k\u00E9r\u00E9s v\u00E9grehajt\u00E1sa sor\u00E1n a(z) {0} gy\u0171jtem\u00E9nyben.  A kiv\u00E9tel sz\u00F6vege: {1}"},

		{"FFQR0159E", "Hiba t\u00F6rt\u00E9nt a(z) {0} gy\u0171jtem\u00E9nyb\u0151l sz\u00E1rmaz\u00F3 keres\u00E9si eredm\u00E9nyek feldolgoz\u00E1sa sor\u00E1n.  A kiv\u00E9tel sz\u00F6vege: {1}"},

		{"FFQR0160E", "A k\u00E9r\u00E9s t\u00FAll\u00E9pte az id\u0151korl\u00E1tot a(z) {0} gy\u0171jtem\u00E9nyb\u0151l sz\u00E1rmaz\u00F3 keres\u00E9si eredm\u00E9nyek feldolgoz\u00E1sa sor\u00E1n."},

		{"FFQR0161E", "A(z) {0} gy\u0171jtem\u00E9ny keres\u0151motorja jelenleg foglalt. A kor\u00E1bbi lek\u00E9rdez\u00E9sek ki\u00E9rt\u00E9kel\u00E9se folyamatban van.  \u00C1llapotk\u00f3d: {1,number,0}."},

	};
}
