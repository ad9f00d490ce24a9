/*
 * Supplies Slovenian text for the FFQ message keys through the standard ResourceBundle lookup: the
 * class name adds the "sl" locale suffix to the base name FFQUserMsgs, so ResourceBundle.getBundle
 * picks it up for a Slovenian locale and falls back to less specific bundles for keys it lacks.
 * The static contents table is the only state. getContents hands that table to ListResourceBundle,
 * which reads it into its own key lookup the first time a key is requested. Callers then fetch a
 * pattern by key and fill its numbered placeholders, in the java.text.MessageFormat style, with
 * their arguments.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only member needed is getContents; key lookup, locale
 * fallback to parent bundles and key enumeration all come from the superclass. Each pattern's
 * placeholders must agree in number and order with the arguments its callers pass. For example,
 * FFQQ0105E takes the category in slot 0, the taxonomy id in slot 1, the collection in slot 2 and
 * the exception text in slot 3. Changing that order here without changing the callers would put
 * the values in the wrong places.
 */
public class FFQUserMsgs_sl extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this to build its lookup rather than on every getString, so edits
	 * to the table must be made in the source; they are not picked up by a bundle that is already
	 * loaded.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every call and every caller sees
		// the same rows.
		return contents;
	}

	static final Object[][] contents = new Object[][] {

			{"FFQE0001E", "This is a test message - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - " +
					"Real: {3,number,0.##########} - Formatted Real: {4,number} - " +
					"Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - " +
					"Binary: {8}." },

			{"FFQQ0100E", "Stre\u017eni\u0161ki program\u010dek za iskanje ni uspel pridobiti seznama oddaljenih zdru\u017eevalnikov za aplikacijo {0}.  " +
							"Preverite, ali je aplikacija {0} veljavna iskalna aplikacija in ali je skrbnik zbirke za\u010del iskalne procese " + 
							"za zbirke, ki so dodeljene njegovemu stre\u017eniku.  Besedilo izjemnega stanja: {1}" },

			{"FFQQ0101E", "Stre\u017eni\u0161ki program\u010dek za iskanje ni uspel pridobiti seznama iskalnih objektov za aplikacijo {0}.  " +
							"Preverite, ali je aplikacija {0} veljavna iskalna aplikacija in ali je skrbnik zbirke za\u010del iskalne procese " + 
							"za zbirke, ki so dodeljene njegovemu stre\u017eniku.  Besedilo izjemnega stanja: {1}" },

			{"FFQQ0102E", "Stre\u017eni\u0161ki program\u010dek za iskanje ni uspel pridobiti seznama taksonomij " +
							"za zbirko {0} s pomo\u010djo aplikacije {1}.  " +
							"Preverite, ali ima aplikacija {1} dostop do zbirke {0} in " +
							"ali je skrbnik zbirke izdelal taksonomijo za zbirko {0}.  " +
							"Besedilo izjemnega stanja: {2}" },

			{"FFQQ0103E", "Stre\u017eni\u0161ki program\u010dek za iskanje ni uspel pridobiti oddaljenega zdru\u017eevalnika {0} s pomo\u010djo aplikacije {1}.  " +
							"S pomo\u010djo skrbnika zbirke preverite, ali ima aplikacija {1} pooblastilo za dostop do zbirke {0} " + 
							"in ali je iskalni proces za zbirko {0} zagnan.  " +
							"Besedilo izjemnega stanja: {2}" },

			{"FFQQ0104E", "Stre\u017eni\u0161ki program\u010dek za iskanje ni uspel priklicati elementa, ki omogo\u010da iskanje, za zbirko {0} s pomo\u010djo aplikacije {1}.  " +
							"S pomo\u010djo skrbnika zbirke preverite, ali ima aplikacija {1} pooblastilo " +
							"za dostop do zbirke {0} in ali je iskalni proces " +
							"za zbirko {0} zagnan.  " +
							"Besedilo izjemnega stanja: {2}" },

			{"FFQQ0105E", "Stre\u017eni\u0161ki program\u010dek za iskanje ni uspel pridobiti kategorije {0} v id taksonomije {1} " +
							"za zbirko {2}.  " +
							"Preverite, ali je taksonomija {1} veljavna taksonomija za zbirko {2}" + 
							" in ali je kategorija {0} veljavna za taksonomijo {1}.  " +
							"Besedilo izjemnega stanja: {3}" },

			{"FFQQ0106E", "Stre\u017eni\u0161ki program\u010dek za iskanje ni uspel pridobiti taksonomskega brskalnika " +
							"za ID taksonomije {0} za zbirko {1}.  " +
							"Preverite, ali je taksonomija {0} veljavna taksonomija za zbirko {1}.  " +
							"Besedilo izjemnega stanja: {2}" },

			{"FFQQ0107E", "Stre\u017eni\u0161ki program\u010dek za iskanje je naletel na napako, medtem ko je posku\u0161al" + 
							" pridobiti popravke \u010drkovanja izraza {0} " + 
							"za zbirko ali zdru\u017eevalnik {1} s pomo\u010djo aplikacije {2}.  " +
							"Besedilo izjemnega stanja: {3}" },

			{"FFQQ0108E", "Stre\u017eni\u0161ki program\u010dek za iskanje je naletel na napako, medtem ko je posku\u0161al" +
							" pridobiti popravke \u010drkovanja izraza {0} " +
							"za zbirko ali zdru\u017eevalnik {1} s pomo\u010djo aplikacije {2}.  " +
							"Besedilo izjemnega stanja: {3}" },

			{"FFQQ0109E", "Zahteve za iskanje po zbirki {0} ni bilo mogo\u010de dokon\u010dati s pomo\u010djo iskalne aplikacije {1}." },

			{"FFQQ0110E", "Zahteve za iskanje po zbirki {0} s pomo\u010djo iskalne aplikacije {1} ni bilo mogo\u010de dokon\u010dati zaradi izjemnega stanja.  Besedilo izjemnega stanja: {2}" },

			{"FFQQ0111E", "Zahteve za \u0161tetje v zbirki {0} ni bilo mogo\u010de dokon\u010dati s pomo\u010djo iskalne aplikacije {1}." },

			{"FFQQ0112E", "Zahteve za \u0161tetje v zbirki {0} s pomo\u010djo iskalne aplikacije {1} ni bilo mogo\u010de dokon\u010dati zaradi izjemnega stanja.  Besedilo izjemnega stanja: {2}" },

			{"FFQQ0113E", "Zahteve za iskanje ni bilo mogo\u010de dokon\u010dati, ker ali zdru\u017eevalnik {0} ali iskalna aplikacija {1} ni ve\u010d veljavna." },

			{"FFQQ0114E", "Zahteve za iskanje v zdru\u017eevalniku {0} s pomo\u010djo iskalne aplikacije {1} ni bilo mogo\u010de dokon\u010dati zaradi izjemnega stanja.  Besedilo izjemnega stanja: {2}" },

			{"FFQQ0115E", "Zahteve za \u0161tetje ni bilo mogo\u010de dokon\u010dati, ker ali zdru\u017eevalnik {0} ali iskalna aplikacija {1} ni ve\u010d veljavna." },

			{"FFQQ0116E", "Zahteve za \u0161tetje v zdru\u017eevalniku {0} s pomo\u010djo iskalne aplikacije {1} ni bilo mogo\u010de dokon\u010dati zaradi neznanega izjemnega stanja.  Besedilo izjemnega stanja: {2}" },

			{"FFQQ0117E", "Zahteve za iskanje po zbirki {0} s pomo\u010djo iskalne aplikacije {1} ni bilo mogo\u010de dokon\u010dati zaradi neznanega izjemnega stanja.  Besedilo izjemnega stanja: {2}" },

			{"FFQQ0118E", "Zahteve za iskanje v zdru\u017eevalniku {0} s pomo\u010djo iskalne aplikacije {1} ni bilo mogo\u010de dokon\u010dati zaradi neznanega izjemnega stanja.  Besedilo izjemnega stanja: {2}" },

			{"FFQQ0119E", "Zahtevanega dokumenta {1} ni bilo mogo\u010de najti v zbirki {0}." },

			{"FFQQ0120E", "Zahtevanega dokumenta {1} ni bilo mogo\u010de najti v zbirki {0}. Besedilo izjemnega stanja: {2}" },

			{"FFQQ0121E", "Stre\u017eni\u0161ki program\u010dek za iskanje je med pridobivanjem zahtevanega dokumenta {1} v zbirki {0} naletel na te\u017eavo. S pomo\u010djo skrbnika zbirke preverite, ali je iskalni proces za zbirko {0} zagnan. Besedilo izjemnega stanja: {2}" },

			{"FFQQ0130E", "Pri\u0161lo je do napake pri inicializaciji API-ja.  Ali vrednost, podana za vrata, ali lastnost \u010dakalnega \u010dasa, ni veljavna celo\u0161tevilska vrednost.  Besedilo izjemnega stanja: {0}"},

			{"FFQQ0131E", "Pri\u0161lo je do nepri\u010dakovane napake pri inicializaciji API-ja.  Besedilo izjemnega stanja: {0}"},

			{"FFQQ0132E", "Ali stre\u017eni\u0161ki program\u010dek za iskanje na gostitelju {0} in na  vratih {1,number,0} ni na voljo ali pa ne deluje. Besedilo izjemnega stanja: {2}"},

			{"FFQQ0133E", "Med odpiranjem povezave s stre\u017eni\u0161kim program\u010dkom na gostitelju {0} in vratih {1,number,0} je pri\u0161lo do napake. Besedilo izjemnega stanja: {2}"},

			{"FFQQ0136E", "Med poskusom izvajanja POST-a za stre\u017eni\u0161ki program\u010dek na gostitelju {0} in vratih {1,number,0} je pri\u0161lo do napake pri komunikaciji.  Koda napake HTTP : {2}. Sporo\u010dilo o napaki HTTP: {3}"},

			{"FFQQ0138E", "Med izvajanjem metode {0} je v stre\u017eni\u0161kemu program\u010dku za iskanje pri\u0161lo do izjemnega stanja.  Besedilo izjemnega stanja {1}"},

			{"FFQQ0139E", "Zahteva za iskalni stre\u017enik na gostitelju {0} in vratih {1,number,0} se je iztekla."},

			{"FFQQ0140E", "Iskalni stre\u017enik na gostitelju {0} in vratih {1,number,0} ni uspel obdelati zahteve, ker overjanje zahteve ni bilo uspe\u0161no."},

			{"FFQQ0141E", "Iskalni stre\u017enik na gostitelju {0} in vratih {1,number,0} ni uspel obdelati zahteve, ker zahtevanega vira ni bilo mogo\u010de najti."},

			{"FFQQ0142E", "Iskalni stre\u017enik na gostitelju {0} in vratih {1,number,0} ni uspel obdelati zahteve, ker se aplikacija podjetja ESSearchServer ni pravilno zagnala."},

			{"FFQQ0143E", "Komunikacije med plastjo za\u0161\u010ditenih vti\u010dnic (Secured Sockets Layer - SSL) in iskalnim stre\u017enikom na gostitelju {0}"
				+ " in vratih {1,number,0} med inicializacijo niso uspele.  Besedilo izjemnega stanja {2}."},

			{"FFQQ0144E", "Komunikacije med plastjo za\u0161\u010ditenih vti\u010dnic (Secured Sockets Layer - SSL) in iskalnim stre\u017enikom na gostitelju {0}"
				+ " in vratih {1,number,0} med inicializacijo upravljalnika overjanja niso uspele.  Besedilo izjemnega stanja {2}."},

			{"FFQQ0145E", "Za komunikacije med SSL (Secure Socket Layer) in iskalnim stre\u017enikom je zahtevana lastnost {0}."},

			{"FFQQ0146W", "Iskalni stre\u017enik je vrnil prazen odgovor."},

			{"FFQQ0147E", "Iskalni stre\u017enik ni uspel izvle\u010di"
				+ " informacij o poverilnici za uporabnika {0}.  Koda napake: {1,number,0}; SQLState: {2};"
				+ " Sporo\u010dilo: {3}" },

			{"FFQQ0148E", "Iskalni stre\u017enik ni uspel shraniti informacij o poverilnici za uporabnika {0}.  Koda napake: {1,number,0};"
				+ " SQLState: {2}; Sporo\u010dilo: {3}" },

			{"FFQR0110E", "Med povezovanjem na stre\u017enik Domino {1} je bilo podano neveljavno uporabni\u0161ko ime {0} ali geslo.  "
				+ "Koda napake za Notes: {2,number,0}.  Besedilo o napaki za Notes: {3}" },

			{"FFQR0111E", "Uporabnik {0} nima dostopa do stre\u017enika Domino {1}.  Koda napake za Notes: {2,number,0}.  Besedilo o napaki za"
				+ " Notes: {3}" },

			{"FFQR0112E", "Uporabnik {0} ni uspel odpreti baze podatkov {1} na stre\u017eniku Domino {2}.  Ali uporabnik nima ustreznega"
				+ " pooblastila za dostop ali pa baze podatkov zdaj ni mogo\u010de odpreti.  Koda napake za Notes: {3,number,0}.  Besedilo o"
				+ " napaki za Notes: {4}" },

			{"FFQR0113E", "Stre\u017enik Domino {0} trenutno ni dostopen.  Koda napake za Notes: {1,number,0}.  Besedilo o napaki za Notes:"
				+ " {2}" },

			{"FFQR0114E", "Baze podatkov {0} ni bilo mogo\u010de najti na stre\u017eniku Domino {1}.  Koda napake za Notes: {2,number,0}.  Besedilo"
				+ " o napaki za Notes: {3}" },

			{"FFQR0115E", "ID dokumenta {0} ni vsebovala veljavnega univerzalnega ID-ja zaNotes za bazo podatkov {1} na stre\u017eniku Domino {2}.  Koda"
				+ " napake za Notes: {3,number,0}.  Besedilo o napaki za Notes: {4}" },

			{"FFQR0116E", "Med preverjanjem za\u0161\u010dite na ravni dokumenta je pri\u0161lo do nepri\u010dakovanega izjemnega stanja v programu Notes.  Koda"
				+ " napake za Notes: {0,number,0}.  Besedilo o napaki za Notes: {1}" },
			
			{"FFQR0117E", "Med preverjanjem za\u0161\u010dite na ravni dokumenta je pri\u0161lo do nepri\u010dakovanega izjemnega stanja.  Besedilo"
				+ " izjemnega stanja: {0}" },
			
			{"FFQR0119E", "Za parameter {1} in metodo {2} je bila podana neveljavna vrednost {0}." },
			
			{"FFQR0120E", "Za parameter {1} in metodo {2} je bila podana neveljavna vrednost {0,number,0}." },
			
			{"FFQR0121E", "V metodi {0} za zbirko {1} je bilo odkrito neznano izjemno stanje.  Besedilo izjemnega stanja {2}" },
			
			{"FFQR0122E", "Iskalnik za zbirko {0} je trenutno zaposlen.  Statusna koda: {1,number,0}." },
			
			{"FFQR0123E", "Iskalnik za zbirko {0} je med obdelovanjem zahteve naletel na neznano napako.  Statusna koda: {1,number,0}" },
			
			{"FFQR0125E", "Zahteva {0} za zbirko {1} se je iztekla." },
			
			{"FFQR0126E", "Za parameter {1} in metodo {2} je bila podana neveljavna vrednost {0}.  Besedilo izjemnega stanja: {3}" },
			
			{"FFQR0127E", "Iskalnik trenutno ni na voljo.  Besedilo izjemnega stanja: {0}" },
			
			{"FFQR0128E", "Presek in zdru\u017eevanje za trenutni fragment XML ne moreta imeti atributov." },
			
			{"FFQR0129E", "Atribut za fragment XML ne more biti beseda, besedna zveza, omejitev oddaljenosti ali obsega." },
			
			{"FFQR0130E", "Poizvedbe fragmentov XML trenutno ne podpirajo omejitve obsega." },
			
			{"FFQR0131E", "Koren poizvedbe fragmenta XML mora vsebovati vsaj en podrejen izraz." },
			
			{"FFQR0132E", "Poizvedba vsebuje {0,number,0} poizvedbenih \u017eetonov, kar je ve\u010d od dovoljenega maksimuma {1,number,0}." },
			
			{"FFQR0133E", "Poizvedba vsebuje {0,number,0} zahtevanih povratnih polj, kar je ve\u010d od dovoljenega maksimuma {1,number,0}." },
			
			{"FFQR0134E", "Zahtevani obseg rezultatov od {0,number,0} do {1,number,0} je ve\u010dji od podane velikosti razvrstitvenega podro\u010dja {2,number,0}." },
			
			{"FFQR0136E", "V raz\u010dlenjevalniku poizvedb XPath je v metodi {0} pri\u0161lo do napake, ko je ta naletel na \u017eeton tipa {1}.  "
				+ "Pri\u010dakovani tip \u017eetona je {2}." },
			
			{"FFQR0137E", "V raz\u010dlenjevalniku poizvedb XPath je v metodi {0} pri\u0161lo do napake.  Vsebina fragmenta XML mora biti beseda ali besedna zveza." },
			
			{"FFQR0138E", "V raz\u010dlenjevalniku poizvedb XPath je v metodi {0} pri\u0161lo do napake.  Za konec oznake ali niz v narekovajih je bila prejeta neveljavna vrednost." },
			
			{"FFQR0139E", "\u0160tevilo zbirk in nizov poizvedb, ki so ponujeni metodi {0} v zdru\u017eevalniku, mora biti enako.  "
				+ "\u0160tevilo ponujenih zbirk je {1,number,0}.  \u0160tevilo ponujenih nizov poizvedb je {2,number,0}." },
			
			{"FFQR0140E", "V zdru\u017eevalniku je pri\u0161lo do neznanega izjemnega stanja.  Besedilo izjemnega stanja: {0}" },
			
			{"FFQR0141E", "Zdru\u017eevalniku je bila v metodi {1} ponujena neveljavna zbirka {0}." },
			
			{"FFQR0142E", "\u0160tevilo zbirk, ponujenih metodi {0} v zdru\u017eevalniku, je ve\u010dje od \u0161tevila zbirk, ki so trenutno dodeljene zdru\u017eevalniku.  "
				+ "\u0160tevilo zbirk ponujenih metodi {0} je {1,number,0}.  \u0160tevilo zbirk, ki so trenutno dodeljene zdru\u017eevalniku, je {2,number,0}." },
			
			{"FFQR0143E", "Med vpisovanjem na stre\u017enik Windows je bilo podano neveljavno uporabni\u0161ko ime {0} ali geslo.  "
				+ "Sporo\u010dilo o napaki za Windows: {1}." },
			
			{"FFQR0144E", "Med preklapljanjem konteksta na prijavljeno uporabni\u0161ko ime {0} je pri\u0161lo do napake.  "
				+ "Sporo\u010dilo o napaki za Windows: {1}." },
			
			{"FFQR0145E", "Med pridobivanjem deskriptorja za\u0161\u010dite za ime datoteke {0} je pri\u0161lo do napake.  "
				+ "Sporo\u010dilo o napaki za Windows: {1}." },

			{"FFQR0147E", "Repozitorij WebSphere Information Integrator Content Edition {0} je trenutno nedostopen.  "
				+ "Besedilo napake: {1}" },

			{"FFQR0149E", "Med preverjanjem za\u0161\u010dite na ravni dokumenta je pri\u0161lo do nepri\u010dakovanega izjemnega stanja.  "
				+ "Besedilo izjemnega stanja: {0}" },

			{"FFQR0150E", "V iskalni zahtevi je bila podana ena ali ve\u010d za\u0161\u010ditenih zbirk, vendar ni bilo nobene uporabni\u0161ke poverilnice." },

			{"FFQR0151E", "Zdru\u017eevalnik ni uspel dokon\u010dati zahteve, ker zbirka z id-jem {0} ni ve\u010d aktivna." },
			
			{"FFQR0152W", "Zdru\u017eevalnik je naletel na neveljavno vrednost rezultata med zdru\u017eevanjem rezultatov.  "
				+ "Posledica tega je, da niz rezultatov morda ne bo pravilno razvr\u0161\u010den." },

			{"FFQR0153E", "Zahteva za iskanje spletnih storitev ni bila obdelana, ker se iskalni procesi ne izvajajo." },

			{"FFQR0154E", "Iskalnik ne more priklicati shrambe za zbirko {0}." },

			{"FFQR0155E", "Med preverjanjem za\u0161\u010dite na ravni dokumenta na stre\u017eniku Content Manager {0} je pri\u0161lo do nepri\u010dakovanega izjemnega stanja."
				+ "  Stanje napake: {1}.  Koda napake: {2,number,0}. Id napake: {3,number,0}.  Besedilo napake: {4}" },

			{"FFQR0156E", "Za\u0161\u010dite na ravni dokumenta za tip vira {0} ni bilo mogo\u010de preveriti, ker ni bilo mogo\u010de vzpostaviti povezave s stre\u017enikom pajka {1}.  "
				+ "Besedilo izjemnega stanja: {2}" },

			{"FFQR0157E", "Med izvajanjem zahteve za iskanje v zbirki {0} je pri\u0161lo do nepri\u010dakovanega izjemnega stanja.  Koda napake: {1,number,0}; SQLState: {2};"
				+ " Sporo\u010dilo: {3}" },

			{"FFQR0158E", "Med izvajanjem zahteve za iskanje v zbirki {0} je pri\u0161lo do nepri\u010dakovanega izjemnega stanja.  "
				+ "Besedilo izjemnega stanja: {1}" },

			{"FFQR0159E", "Med obdelavo rezultatov iskanja iz zbirke {0} je pri\u0161lo do napake.  "
				+ "Besedilo izjemnega stanja {1}" },

			{"FFQR0160E", "Med obdelavo rezultatov iskanja iz zbirke {0} se je zahteva iztekla." },

			{"FFQR0161E", "Iskalnik za zbirko {0} je trenutno zaposlen. Trenutno poteka vrednotenje prej\u0161njih poizvedb.  "
					+ "Statusna koda: {1,number,0}." }

	};

}
