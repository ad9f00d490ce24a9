/*
 * Supplies the Finnish text for message identifiers through the standard Java resource bundle
 * lookup. ResourceBundle.getBundle picks this class when the requested locale is Finnish, because
 * the class name ends in the _fi suffix that the lookup appends to a base name. The bundle's table
 * is built from the key/value pairs that getContents returns, which ListResourceBundle reads when
 * a value is first needed. Each value is a java.text.MessageFormat pattern whose numbered
 * placeholders are filled from the caller's argument array. A key absent here is looked up in the
 * parent bundle of the chain, and getString throws MissingResourceException if no bundle in the
 * chain has it.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates the bundle by reflection, so the class needs the public
 * no-argument constructor it now gets by default. Adding a constructor with parameters, without
 * also keeping a no-argument one, would stop the lookup from loading the Finnish text.
 */
public class FFQUserMsgs_fi extends ListResourceBundle {
	/**
	 * Returns the shared static array itself, so every call hands back the same rows.
	 * ListResourceBundle builds its lookup map from this array once per bundle instance, so a
	 * change made to the array after that first lookup is not seen through getString. Each row
	 * must hold a String key at index 0 and its value at index 1. A null key or a null value makes
	 * that build throw NullPointerException.
	 */
	public Object[][] getContents() { return contents ; };
	static final Object[][] contents = {
		{ "FFQE0001E" , "T\u00e4m\u00e4 on testisanoma - Merkkijono: {0} - Kokonaisluku: {1,number,0} - Muotoiltu kokonaisluku: {2,number} - Reaaliluku: {3,number,0.##########} - Muotoiltu reaaliluku: {4,number} - P\u00e4iv\u00e4m\u00e4\u00e4r\u00e4: {5,date} - Kellonaika: {6,time} - P\u00e4iv\u00e4m\u00e4\u00e4r\u00e4 ja kellonaika: {7,date} {7,time} - Binaariluku: {8}." },
		{ "FFQQ0100E" , "Haun palvelinsovelma ei voinut noutaa et\u00e4hajautustoimintojen luetteloa sovellukselle {0}.  Varmista, ett\u00e4 sovellus {0} on kelvollinen hakusovellus ja ett\u00e4 kokoelman p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4 on aloittanut hakuprosessit t\u00e4lle palvelimelle m\u00e4\u00e4ritetyille kokoelmille.  Poikkeukseen liittyv\u00e4 teksti: {1}" },
		{ "FFQQ0101E" , "Haun palvelinsovelma ei voinut noutaa hakukohteiden luetteloa sovellukselle {0}.  Varmista, ett\u00e4 sovellus {0} on kelvollinen hakusovellus ja ett\u00e4 kokoelman p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4 on aloittanut hakuprosessit t\u00e4lle palvelimelle m\u00e4\u00e4ritetyille kokoelmille.  Poikkeukseen liittyv\u00e4 teksti: {1}" },
		{ "FFQQ0102E" , "Haun palvelinsovelma ei voinut noutaa luokitusten luetteloa kokoelmalle {0} sovelluksen {1} avulla.  Varmista, ett\u00e4 sovelluksella {1} on kokoelman {0} k\u00e4ytt\u00f6oikeus ja ett\u00e4 kokoelman p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4 on luonut luokituksen kokoelmalle {0}.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0103E" , "Haun palvelinsovelma ei voinut noutaa et\u00e4hajautustoimintoa kokoelmalle {0} sovelluksen {1} avulla.  Varmista kokoelman p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4lt\u00e4, ett\u00e4 sovelluksella {1} on kokoelman {0} k\u00e4ytt\u00f6oikeus ja ett\u00e4 hakuprosessi on aloitettu kokoelmalle {0}.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0104E" , "Haun palvelinsovelma ei voinut noutaa hakukohdetta kokoelmalle {0} sovelluksen {1} avulla.  Varmista kokoelman p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4lt\u00e4, ett\u00e4 sovelluksella {1} on kokoelman {0} k\u00e4ytt\u00f6oikeus ja ett\u00e4 hakuprosessi on aloitettu kokoelmalle {0}.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0105E" , "Haun palvelinsovelma ei voinut noutaa luokkaa {0} luokitustunnuksesta {1} kokoelmaa {2} varten.  Varmista, ett\u00e4 luokitus {1} on kelvollinen luokitus kokoelmalle {2} ja ett\u00e4 luokka {0} on kelvollinen luokka luokitukselle {1}.  Poikkeukseen liittyv\u00e4 teksti: {3}" },
		{ "FFQQ0106E" , "Haun palvelinsovelma ei voinut noutaa luokitusselainta luokitustunnukselle {0} kokoelmaa {1} varten.  Varmista, ett\u00e4 luokitus {0} on kelvollinen luokitus kokoelmalle {1}.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0107E" , "Haun palvelinsovelma on havainnut virheen yritt\u00e4ess\u00e4\u00e4n saada oikeinkirjoitusvihjeit\u00e4 termille {0} kokoelmaa tai et\u00e4hajautustoimintoa {1} varten sovelluksen {2} avulla.  Poikkeukseen liittyv\u00e4 teksti: {3}" },
		{ "FFQQ0108E" , "Haun palvelinsovelma on havainnut virheen yritt\u00e4ess\u00e4\u00e4n saada oikeinkirjoitusvihjeit\u00e4 termille {0} kokoelmaa tai et\u00e4hajautustoimintoa {1} varten sovelluksen {2} avulla.  Poikkeukseen liittyv\u00e4 teksti: {3}" },
		{ "FFQQ0109E" , "Hakusovelluksella {1} tehty\u00e4 kokoelmaan {0} kohdistuvaa hakupyynt\u00f6\u00e4 ei voitu suorittaa loppuun." },
		{ "FFQQ0110E" , "Hakusovelluksella {1} tehty\u00e4 kokoelmaan {0} kohdistuvaa hakua ei voitu suorittaa loppuun poikkeuksen takia.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0111E" , "Hakusovelluksella {1} tehty\u00e4 kokoelmaan {0} kohdistuvaa laskupyynt\u00f6\u00e4 ei voitu suorittaa loppuun." },
		{ "FFQQ0112E" , "Hakusovelluksella {1} tehty\u00e4 kokoelmaan {0} kohdistuvaa laskupyynt\u00f6\u00e4 ei voitu suorittaa loppuun poikkeuksen takia.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0113E" , "Hakupyynn\u00f6n toteutus ei ole onnistunut, koska joko hajautustoiminto {0} tai hakusovellus {1} ei ole en\u00e4\u00e4 kelvollinen." },
		{ "FFQQ0114E" , "Hakusovelluksella {1} tehty\u00e4 hajautustoimintoon {0} kohdistuvaa hakua ei voitu suorittaa loppuun poikkeuksen takia.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0115E" , "Laskupyynn\u00f6n toteutus ei ole onnistunut, koska joko hajautustoiminto {0} tai hakusovellus {1} ei ole en\u00e4\u00e4 kelvollinen." },
		{ "FFQQ0116E" , "Hakusovelluksella {1} tehty\u00e4 hajautustoimintoon {0} kohdistuvaa laskupyynt\u00f6\u00e4 ei voitu suorittaa loppuun poikkeuksen takia.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0117E" , "Hakusovelluksella {1} tehty\u00e4 kokoelmaan {0} kohdistuvaa hakua ei voitu suorittaa loppuun tuntemattoman poikkeuksen takia.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0118E" , "Hakusovelluksella {1} tehty\u00e4 hajautustoimintoon {0} kohdistuvaa laskupyynt\u00f6\u00e4 ei voitu suorittaa loppuun tuntemattoman poikkeuksen takia.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0119E" , "Pyydetty\u00e4 asiakirjaa {1} ei ole l\u00f6ytynyt kokoelmasta {0}." },
		{ "FFQQ0120E" , "Pyydetty\u00e4 asiakirjaa {1} ei ole l\u00f6ytynyt kokoelmasta {0}. Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0121E" , "Haun palvelinsovelma on havainnut virheen noutaessaan pyydetty\u00e4 asiakirjaa {1} kokoelmasta {0}. Varmista kokoelman p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4lt\u00e4, ett\u00e4 hakuprosessi on aloitettu kokoelmalle {0}. Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0130E" , "Sovellusohjelmaliittym\u00e4n alustuksessa on ilmennyt virhe.  Joko portille m\u00e4\u00e4ritetty arvo tai aikakatkaisuominaisuuden arvo ei ole kelvollinen kokonaislukuarvo.  Poikkeukseen liittyv\u00e4 teksti: {0}" },
		{ "FFQQ0131E" , "Sovellusohjelmaliittym\u00e4n alustuksessa on ilmennyt odottamaton virhe.  Poikkeukseen liittyv\u00e4 teksti: {0}" },
		{ "FFQQ0132E" , "Haun palvelinsovelma p\u00e4\u00e4koneen {0} portissa {1,number,0} ei ole k\u00e4ytett\u00e4viss\u00e4 tai se on virheellinen. Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0133E" , "On ilmennyt virhe muodostettaessa yhteytt\u00e4 palvelinsovelmaan p\u00e4\u00e4koneen {0} portissa {1,number,0}. Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQQ0136E" , "On ilmennyt yhteysvirhe yritett\u00e4ess\u00e4 POST-sidontaa palvelinsovelmaan p\u00e4\u00e4koneen {0} portissa {1,number,0}.  HTTP-virhekoodi: {2}. HTTP-virhesanoma: {3}" },
		{ "FFQQ0138E" , "Haun palvelinsovelmassa on ilmennyt poikkeus ajettaessa menetelm\u00e4\u00e4 {0}.  Poikkeukseen liittyv\u00e4 teksti: {1}" },
		{ "FFQQ0139E" , "Hakupalvelimeen, jonka p\u00e4\u00e4kone on {0} ja portti {1,number,0}, kohdistetun pyynn\u00f6n k\u00e4sittely on p\u00e4\u00e4ttynyt aikakatkaisuun." },
		{ "FFQQ0140E" , "Hakupalvelin, jonka p\u00e4\u00e4kone on {0} ja portti {1,number,0}, ei ole pystynyt k\u00e4sittelem\u00e4\u00e4n pyynt\u00f6\u00e4, koska pyynn\u00f6n todennus on ep\u00e4onnistunut." },
		{ "FFQQ0141E" , "Hakupalvelin, jonka p\u00e4\u00e4kone on {0} ja portti {1,number,0}, ei ole pystynyt k\u00e4sittelem\u00e4\u00e4n pyynt\u00f6\u00e4, koska pyydetty\u00e4 resurssia ei ole l\u00f6ytynyt." },
		{ "FFQQ0142E" , "Hakupalvelin, jonka p\u00e4\u00e4kone on {0} ja portti {1,number,0}, ei ole pystynyt k\u00e4sittelem\u00e4\u00e4n pyynt\u00f6\u00e4, koska ESSearchServer-yritysresurssisovelluksen ajo ei ole alkanut virheitt\u00e4." },
		{ "FFQQ0143E" , "SSL-yhteyden muodostus hakupalvelimeen, jonka p\u00e4\u00e4kone on {0} ja portti {1,number,0}, on ep\u00e4onnistunut alustuksen yhteydess\u00e4.  Poikkeuksen teksti: {2}." },
		{ "FFQQ0144E" , "SSL-yhteyden muodostus hakupalvelimeen, jonka p\u00e4\u00e4kone on {0} ja portti {1,number,0}, on ep\u00e4onnistunut Trust Manager -alustuksen yhteydess\u00e4.  Poikkeuksen teksti: {2}." },
		{ "FFQQ0145E" , "Ominaisuus {0} on edellytyksen\u00e4 SSL-yhteyden muodostamiselle hakupalvelimeen." },
		{ "FFQQ0146W" , "Hakupalvelin on palauttanut tyhj\u00e4n vastauksen." },
		{ "FFQQ0147E" , "Hakupalvelin ei onnistunut poimimaan k\u00e4ytt\u00e4j\u00e4n {0} valtuustietoja.  Virhekoodi: {1,number,0}; SQLState: {2}; Sanoma: {3}" },
		{ "FFQQ0148E" , "Hakupalvelin ei onnistunut tallentamaan k\u00e4ytt\u00e4j\u00e4n {0} valtuustietoja.  Virhekoodi: {1,number,0}; SQLState: {2}; Sanoma: {3}" },
		{ "FFQR0110E" , "Muodostettaessa yhteytt\u00e4 Domino-palvelimeen {1} on k\u00e4ytetty virheellist\u00e4 k\u00e4ytt\u00e4j\u00e4nime\u00e4 {0} tai salasanaa.  Notes-virhekoodi: {2,number,0}.  Notes-virheeseen liittyv\u00e4 teksti: {3}" },
		{ "FFQR0111E" , "K\u00e4ytt\u00e4j\u00e4ll\u00e4 {0} ei ole Domino-palvelimen {1} k\u00e4ytt\u00f6oikeuksia.  Notes-virhekoodi: {2,number,0}.  Notes-virheeseen liittyv\u00e4 teksti: {3}" },
		{ "FFQR0112E" , "K\u00e4ytt\u00e4j\u00e4 {0} ei onnistunut avaamaan tietokantaa {1} Domino-palvelimessa {2}.  Joko k\u00e4ytt\u00e4j\u00e4ll\u00e4 ei ole tarvittavia k\u00e4ytt\u00f6oikeuksia tai tietokantaa ei voi t\u00e4ll\u00e4 hetkell\u00e4 avata.  Notes-virhekoodi: {3,number,0}.  Notes-virheeseen liittyv\u00e4 teksti: {4}" },
		{ "FFQR0113E" , "Domino-palvelin {0} ei ole k\u00e4ytett\u00e4viss\u00e4.  Notes-virhekoodi: {1,number,0}.  Notes-virheeseen liittyv\u00e4 teksti: {2}" },
		{ "FFQR0114E" , "Tietokantaa {0} ei l\u00f6ydy Domino-palvelimesta {1}.  Notes-virhekoodi: {2,number,0}.  Notes-virheeseen liittyv\u00e4 teksti: {3}" },
		{ "FFQR0115E" , "Asiakirjatunnus {0} ei sis\u00e4ll\u00e4 kelvollista Notes-UNID-tunnusta tietokannalle {1} Domino-palvelimessa {2}.  Notes-virhekoodi: {3,number,0}.  Notes-virheeseen liittyv\u00e4 teksti: {4}" },
		{ "FFQR0116E" , "Asiakirjatason suojauksen tarkistuksen yhteydess\u00e4 on ilmennyt odottamaton Notes-poikkeus.  Notes-virhekoodi: {0,number,0}.  Notes-virheeseen liittyv\u00e4 teksti: {1}" },
		{ "FFQR0117E" , "Asiakirjatason suojauksen tarkistuksen yhteydess\u00e4 on ilmennyt odottamaton poikkeus.  Poikkeukseen liittyv\u00e4 teksti: {0}" },
		{ "FFQR0119E" , "Parametrille {1} on m\u00e4\u00e4ritetty virheellinen arvo {0} menetelm\u00e4ss\u00e4 {2}." },
		{ "FFQR0120E" , "Parametrille {1} on m\u00e4\u00e4ritetty virheellinen arvo {0,number,0} menetelm\u00e4ss\u00e4 {2}." },
		{ "FFQR0121E" , "Kokoelman {1} menetelm\u00e4ss\u00e4 {0} on havaittu tuntematon poikkeus.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQR0122E" , "Kokoelman {0} hakuohjelma on t\u00e4ll\u00e4 hetkell\u00e4 varattu.  Tilakoodi: {1,number,0}." },
		{ "FFQR0123E" , "Kokoelman {0} hakuohjelma on pyynt\u00f6\u00e4 k\u00e4sitelless\u00e4\u00e4n havainnut tuntemattoman virheen.  Tilakoodi: {1,number,0}" },
		{ "FFQR0125E" , "Kokoelmaan {1} kohdistetussa pyynn\u00f6ss\u00e4 {0} on tapahtunut aikakatkaisu." },
		{ "FFQR0126E" , "Parametrille {1} on m\u00e4\u00e4ritetty virheellinen arvo {0} menetelm\u00e4ss\u00e4 {2}.  Poikkeukseen liittyv\u00e4 teksti: {3}" },
		{ "FFQR0127E" , "Hakutoiminto ei ole t\u00e4ll\u00e4 hetkell\u00e4 k\u00e4ytett\u00e4viss\u00e4.  Poikkeukseen liittyv\u00e4 teksti: {0}" },
		{ "FFQR0128E" , "Nykyisen XML-osan leikkauksella tai yhdistelm\u00e4ll\u00e4 ei voi olla m\u00e4\u00e4ritteit\u00e4." },
		{ "FFQR0129E" , "XML-osan m\u00e4\u00e4rite ei voi olla sana, lauseke, et\u00e4isyysrajoite eik\u00e4 arvoaluerajoite." },
		{ "FFQR0130E" , "Arvoaluerajoitteet eiv\u00e4t ole t\u00e4ll\u00e4 hetkell\u00e4 tuettuja XML-osien kyselyiss\u00e4." },
		{ "FFQR0131E" , "XML-osan kyselyn p\u00e4\u00e4termiss\u00e4 on oltava v\u00e4hint\u00e4\u00e4n yksi alitermi." },
		{ "FFQR0132E" , "Kyselyss\u00e4 on {0,number,0} kyselysanaketta, mik\u00e4 ylitt\u00e4\u00e4 sallitun enimm\u00e4ism\u00e4\u00e4r\u00e4n {1,number,0}." },
		{ "FFQR0133E" , "Kyselyss\u00e4 on {0,number,0} pyydetty\u00e4 palautuskentt\u00e4\u00e4, mik\u00e4 ylitt\u00e4\u00e4 sallitun enimm\u00e4ism\u00e4\u00e4r\u00e4n {1,number,0}." },
		{ "FFQR0134E" , "Pyydetty tulosalue {0,number,0} - {1,number,0} on suurempi kuin m\u00e4\u00e4ritetty lajitteluvarannon koko {2,number,0}." },
		{ "FFQR0136E" , "XPath-kyselyn j\u00e4sentimess\u00e4 menetelm\u00e4ss\u00e4 {0} on ilmennyt virhe: havaitun sanakkeen laji on {1}.  Odotettu sanakkeen laji on {2}." },
		{ "FFQR0137E" , "XPath-kyselyn j\u00e4sentimess\u00e4 menetelm\u00e4ss\u00e4 {0} on ilmennyt virhe.  XML-osan sis\u00e4ll\u00f6n on oltava sana tai lauseke." },
		{ "FFQR0138E" , "XPath-kyselyn j\u00e4sentimess\u00e4 menetelm\u00e4ss\u00e4 {0} on ilmennyt virhe.  Tunnisteen tai merkkijonoliteraalin lopussa on vastaanotettu virheellinen arvo." },
		{ "FFQR0139E" , "Menetelm\u00e4lle {0} annettujen kokoelmien ja kyselymerkkijonojen m\u00e4\u00e4r\u00e4n on oltava sama.  Annettujen kokoelmien m\u00e4\u00e4r\u00e4 on {1,number,0}.  Annettujen kyselymerkkijonojen m\u00e4\u00e4r\u00e4 on {2,number,0}." },
		{ "FFQR0140E" , "Hajautustoiminnossa on ilmennyt tuntematon poikkeus.  Poikkeukseen liittyv\u00e4 teksti: {0}" },
		{ "FFQR0141E" , "Hajautustoiminnolle on annettu virheellinen kokoelma {0} menetelm\u00e4ss\u00e4 {1}." },
		{ "FFQR0142E" , "Hajautustoiminnon menetelm\u00e4lle {0} annettujen kokoelmien m\u00e4\u00e4r\u00e4 on suurempi hajautustoiminnolle m\u00e4\u00e4ritettyjen kokoelmien nykyinen m\u00e4\u00e4r\u00e4.  Menetelm\u00e4lle {0} annettujen kokoelmien m\u00e4\u00e4r\u00e4 on {1,number,0}.  Hajautustoiminnolle m\u00e4\u00e4ritettyjen kokoelmien nykyinen m\u00e4\u00e4r\u00e4 on {2,number,0}." },
		{ "FFQR0143E" , "Kirjauduttaessa Windows-palvelimeen on k\u00e4ytetty virheellist\u00e4 k\u00e4ytt\u00e4j\u00e4nime\u00e4 {0} tai salasanaa.  Windows-virhesanoma: {1}." },
		{ "FFQR0144E" , "On ilmennyt virhe vaihdettaessa kontekstiksi sis\u00e4\u00e4nkirjautunut k\u00e4ytt\u00e4j\u00e4tunnus {0}.  Windows-virhesanoma: {1}." },
		{ "FFQR0145E" , "On ilmennyt virhe noudettaessa suojauskuvausta tiedoston nimelle {0}.  Windows-virhesanoma: {1}." },
		{ "FFQR0147E" , "WebSphere Information Integrator Content Edition -tietovarasto {0} ei ole k\u00e4ytett\u00e4viss\u00e4.  Virheen teksti: {1}" },
		{ "FFQR0149E" , "Asiakirjatason suojauksen tarkistuksen yhteydess\u00e4 on ilmennyt odottamaton poikkeus.  Poikkeukseen liittyv\u00e4 teksti: {0}" },
		{ "FFQR0150E" , "Hakupyynt\u00f6\u00f6n on m\u00e4\u00e4ritetty yksi tai useampi suojattu kokoelma, mutta k\u00e4ytt\u00e4j\u00e4n valtuustietoja ei ole annettu." },
		{ "FFQR0151E" , "Hajautustoiminto ei ole pystynyt tekem\u00e4\u00e4n hakupyynt\u00f6\u00e4 valmiiksi, koska kokoelma, jonka tunnus on {0}, ei ole en\u00e4\u00e4 aktiivinen." },
		{ "FFQR0152W" , "Hajautustoiminto on havainnut tuloksella virheellisen pistem\u00e4\u00e4r\u00e4n arvon tuloksia yhdist\u00e4ess\u00e4\u00e4n.  Toiminto ei ehk\u00e4 pysty lajittelemaan tulosjoukkoa oikein." },
		{ "FFQR0153E" , "Web service -hakupyynn\u00f6n k\u00e4sittely ei onnistunut, koska hakuprosessit eiv\u00e4t ole toiminnassa." },
		{ "FFQR0154E" , "Hakuohjelma ei pysty noutamaan kokoelman {0} s\u00e4il\u00f6\u00e4." },
		{ "FFQR0155E" , "On ilmennyt odottamaton poikkeus tarkistettaessa asiakirjatason suojausta Content Manager -palvelimesta {0}.  Virhetila: {1}.  Virhekoodi: {2,number,0}. Virheen tunnus: {3,number,0}.  Virheen teksti: {4}" },
		{ "FFQR0156E" , "Asiakirjatason suojausta ei ole voitu tarkistaa l\u00e4hteen lajille {0}, koska yhteyden muodostus keruutoimintopalvelimeen {1} ei ole onnistunut.  Poikkeukseen liittyv\u00e4 teksti: {2}" },
		{ "FFQR0157E" , "On ilmennyt odottamaton poikkeus kohdistettaessa hakupyynt\u00f6\u00e4 kokoelmaan {0}.  Virhekoodi: {1,number,0}; SQLState: {2}; Sanoma: {3}" },
		{ "FFQR0158E" , "On ilmennyt odottamaton poikkeus kohdistettaessa hakupyynt\u00f6\u00e4 kokoelmaan {0}.  Poikkeukseen liittyv\u00e4 teksti: {1}" },
		{ "FFQR0159E" , "On ilmennyt virhe k\u00e4sitelt\u00e4ess\u00e4 kokoelmaan {0} kohdistetun haun tuloksia.  Poikkeukseen liittyv\u00e4 teksti: {1}" },
		{ "FFQR0160E" , "On tapahtunut pyynn\u00f6n aikakatkaisu k\u00e4sitelt\u00e4ess\u00e4 kokoelmaan {0} kohdistetun haun tuloksia." },
		{ "FFQR0161E" , "Kokoelman {0} hakuohjelma on t\u00e4ll\u00e4 hetkell\u00e4 varattu. Aikaisempien kyselyjen arviointi on meneill\u00e4\u00e4n.  Tilakoodi: {1,number,0}." },
	  	

	  	};  
}
