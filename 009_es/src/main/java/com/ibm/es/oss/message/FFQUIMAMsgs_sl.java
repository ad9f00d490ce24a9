/*
 * Supplies the Slovenian text for a fixed set of diagnostic, warning and status messages, keyed by
 * message identifiers such as "FFQJ1302E". Java's ResourceBundle lookup picks this class for a
 * Slovenian locale because of the "_sl" suffix on the class name. Keys not found here are looked
 * up in the parent bundle instead. Values are plain strings that use numbered placeholders such as
 * {0} and {1}, which callers fill in. The bundle keeps no state beyond one static array that
 * getContents hands to ListResourceBundle.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle turns the key/value pairs from getContents into its own lookup table, so this
 * subclass only has to supply the array. Each key must be unique: when the table is built, a later
 * pair with the same key replaces an earlier one. A null key or null value in any row causes a
 * NullPointerException when that table is built.
 */
public class FFQUIMAMsgs_sl extends ListResourceBundle {

  /**
   * Returns the same static array on every call, not a new one. ListResourceBundle calls this
   * once, on the first lookup, to fill its internal map, and then answers getString and getObject
   * from that map, so a message key costs one hash lookup rather than a scan of the array.
   */
  public Object[][] getContents() {
    // Although it is reached through "this", contents is a static field. Every instance of this
    // bundle therefore returns the one array shared by the class.
    return this.contents;
  }

  final static Object[][] contents = { {
      "FFQJ0003E",
      "Namestitev {0} ni uspela. Glavne komponente motorja za raz\u010dlenjevanje ni bilo mogo\u010de namestiti." },
      {
          "FFQJ0004E",
          "Namestitev ni uspela: Namestitvenega deskriptorja motorja za raz\u010dlenjevanje (datoteka PEAR) ni mogo\u010de najti." },
      { "FFQJ0006W", "Preverjanje namestitve {0} ni uspelo zaradi {1}." },
      { "FFQJ0007W", "Preverjanje namestitve ni uspelo." },
      { "FFQJ0015E", "Med branjem nastavitev paketa motorja za analizo (datoteka PEAR) je pri\u0161lo do napake." },
      { "FFQJ0016E",
          "Namestitev {0} ni uspela. Med shranjevanjem datoteke deskriptorja za namestitev komponente je pri\u0161lo do napake." },
      { "FFQJ0100E", "Knji\u017enica gonilnikov JDBC \"{0}\" ne obstaja ali ni dostopna." },
      { "FFQJ0101E", "Razreda gonilnika JDBC \"{0}\" ni mogo\u010de najti v podanih knji\u017enicah gonilnikov JDBC." },
      { "FFQJ0102E", "Razreda gonilnika JDBC \"{0}\" ni mogo\u010de pojasniti." },
      { "FFQJ0103E", "Imenik, podan za nalagalne datoteke \"{0}\", ne obstaja ali ni dostopen." },
      { "FFQJ0104E", "Nadrejeni imenik, podan za nalagalni skript \"{0}\", ne obstaja ali ni dostopen." },
      { "FFQJ0105E", "Povezave z bazo podatkov ni mogo\u010de vzpostaviti. Preverite URL povezave, uporabni\u0161ko ime in geslo." },
      { "FFQJ0106E", "Tabele \"{0}\" ni mogo\u010de najti." },
      { "FFQJ0107E", "Stolpca \"{0}\" ni mogo\u010de najti v tabeli \"{1}\"." },
      {
          "FFQJ0108E",
          "Med poskusom preverjanja preslikovalne datoteke Cas2Jdbc je pri\u0161lo do nepri\u010dakovane napake. Za dodatne informacije preglejte datoteke dnevnikov." },
      { "FFQJ0109E", "Med poskusom de\u0161ifriranja preslikovalne datoteke Cas2Jdbc je pri\u0161lo do napake." },
      { "FFQJ1001E", "Slovar ni veljaven." }, { "FFQJ1002E", "Tabele {0}, ki je navedena v preslikavi za tip {1}, ni bilo mogo\u010de najti." },
      { "FFQJ1003E",
          "Napaka pri raz\u010dlenjevanju. Komponenta \"{0}\" ima neveljavno skupino za primerjanje komponent \"{1}\". V obi\u010dajnem izrazu so na voljo samo {2} skupine: {3}." },
      { "FFQJ1004E", "Napaka pri raz\u010dlenjevanju. Komponenta \"{0}\" ima neveljavno skupino za primerjanje komponent \"{1}\"." },
      { "FFQJ1005E", "Napaka pri raz\u010dlenjevanju. Komponenta \"{0}\" se zaklju\u010di z ube\u017enim znakom." },
      { "FFQJ1006E", "Napaka pri raz\u010dlenjevanju. Komponenta \"{0}\" se zaklju\u010di s klju\u010dnim znakom \"$\"." },
      { "FFQJ1007E",
          "Tip {0} v deskriptorju {1} podaja seznam dovoljenih vrednosti, vendar ni podtip uima.cas.String.  Za nizovne podtipe lahko podate samo seznam dovoljenih vrednosti." },
      { "FFQJ1008I", "Obdelava zahteve za zaustavitev CPM. (Ime niti: {0})" },
      { "FFQJ1013E", "Dostop do informacij tipa iz CAS med inicializacjo tipa JCas {0} ni mogo\u010d." },
      { "FFQJ1014E",
          "Dostop do vrednosti komponente {0} strukture tipa {1} ni mogo\u010d, ker {0} ni definiran za {1}." },
      { "FFQJ1015E",
          "Strukture komponent tipa {0} ni mogo\u010de izdelati. Neposredna izdelava struktur tega tipa namre\u010d ni mogo\u010da." },
      { "FFQJ1016E", "Izgradnja zaporedja razvrstitve tipov ni mogo\u010da, ker je tip {0} neznan." },
      { "FFQJ1017E", "Dostop do strukture tipa {0} kot Niz ni mogo\u010d." },
      { "FFQJ1018E",
          "Tip obmo\u010dja JCAS {2} za komponento {1} tipa {0} se ne ujema s tipom obmo\u010dja CAS {3} komponente." },
      { "FFQJ1019E", "Sistem tipov ni potrjen. Izdelava osnovnega indeksa ni mogo\u010da." },
      {
          "FFQJ1020E",
          "Dostop do informacij o komponentah iz CAS med inicializacijo tipa JCAS {0} s komponento {1} ni mogo\u010d." },
      { "FFQJ1021E", "Dostop do vrednosti komponente {0} kot tip {1} ni mogo\u010d, ker gre za {2}." },
      { "FFQJ1022E", "Inicializacija JCas ni mogo\u010da.  Pri\u0161lo je do naslednjih napak: {0}" },
      { "FFQJ1023E", "Tipi so dodani v nepravilnem zaporedju. Dodajanje {0} < {1} povzro\u010di neskladje v zaporedju." },
      { "FFQJ1085E", "Ta vir zahteva {0} parametrov." },
      { "FFQJ1086E", "Omejitve toka vsebujejo neznani ID vozli\u0161\u010da {0} v deskriptorju {1}." },
      { "FFQJ1087E", "Razred {0} ni razlagalec. Dostop do njega poteka prek deskriptorja {1}." },
      {
          "FFQJ1088E",
          "Storitev je vrnila nepri\u010dakovan tip vrednosti. Pri\u010dakovana je vrednost {0}, sistem pa je prejel vrednost {1}.        " },
      {
          "FFQJ1089E",
          "Izraz filtra ni veljaven. Sistem je pri\u010dakoval konec izraza, na\u0161el pa je {0}." },
      { "FFQJ1090E", "Dokument XML je poskusil vklju\u010diti zunanjo datoteko {0}, ki pa je ni mogo\u010de najti." },
      { "FFQJ1091E",
          "Tip {0}, na katerega se sklicuje definicija indeksa {1} v deskriptorju {2}, ni definiran." },
      {
          "FFQJ1092E",
          "Uvozne izjave v deskriptorju {1} ni mogo\u010de razre\u0161iti. V razredni oz. podatkovni poti ni mogo\u010de najti datoteke .xml z imenom {0}. " },
      {
          "FFQJ1093E",
          "Raz\u010dlenjevalnik XML je bil konfiguriran za izdelavo primerka razreda {0}, vendar izdelava primerka razreda ni mogo\u010da." },
      { "FFQJ1094E", "Model Ecore je vseboval nerazre\u0161en proxy {0}." },
      { "FFQJ1095E",
          "Razred razlagalnika {0} zahteva komponento {1}, ki pa je ni mogo\u010de najti v strukturi splo\u0161ne analize (CAS)." },
      { "FFQJ1096E", "Atributa {0} razreda {1} ni mogo\u010de spremeniti." },
      { "FFQJ1097E", "Zahtevanega atributa {0} ni mogo\u010de najti v tipu elementa {1}." },
      { "FFQJ1098E", "Raz\u010dlenjevalnik XML je naletel na neznan tip elementa {0}." },
      {
          "FFQJ1099E",
          "Sofa {0} v zdru\u017eitvi {1} v deskriptorju {2} ni preslikan v drug sofa katerekoli komponente v zdru\u017eitvi. " },
      {
          "FFQJ1100E",
          "Zahtevan je objekt razreda {0}, vhodni podatki XML pa so vsebovali objekt razreda {1}.  " },
      { "FFQJ1101E", "Zahtevani vir trenutno ni na voljo. Poskusite pozneje." },
      { "FFQJ1102E",
          "Tovarna virov ne zna izdelati vira razreda {0} iz ozna\u010devalca vira, podanega v deskriptorju {1}." },
      {
          "FFQJ1103E",
          "Razred razlagalnika {0} je inicializiran s strukturo splo\u0161ne analize (CAS), ki ne vsebuje zahtevanega vmesnika {1}." },
      { "FFQJ1104E", "Ime konfiguracijskega parametra {0} se v komponenti {1} v deskriptorju {2} pojavi dvakrat.  " },
      { "FFQJ1105E", "Vrednost {0} se ne ujema s podatkovnim tipom atributa metapodatkov {1}." },
      { "FFQJ1106E",
          "Izvr\u0161ilno zaporedje vsebuje specifikacijo rezultatov, ki jo je motor za analizo besedila zavrnil. " },
      { "FFQJ1107E",
          "Vhodni Sofa {0} v komponenti {1} v deskriptorju {3} ni vhod zdru\u017eitve {2} niti izhod druge komponente v isti zdru\u017eitvi." },
      { "FFQJ1108E", "Besedilo {0} ni veljavna vsebina elementa {1}." },
      { "FFQJ1109E", "Zbirka ne vsebuje nobenega elementa ve\u010d." },
      { "FFQJ1110E", "Tip {0}, sklicevan kot nadtip tipa {1}, v deskriptorju {2}, ni definiran." },
      {
          "FFQJ1111E",
          "Deskriptor CollectionReader {1} je bil podan v izvedbenem razredu {0}, vendar ta razred ne izvaja vmesnika CollectionReader. " },
      { "FFQJ1112E", "Neznan ID motorja raz\u010dlembe {0} v izvr\u0161itvenem zaporedju." },
      { "FFQJ1113E", "Klicano sredstvo {0} v deskriptorju {2} ne vpeljuje zahtevanega vmesnika {1}." },
      { "FFQJ1114E", "URL {0} v uvozni izjavi deskriptorja {1} je zmali\u010den." },
      { "FFQJ1115E", "Protokol {0} v deskriptorju {1} ni znan." },
      { "FFQJ1116E", "Uporaba ve\u010d vrednosti za komponento ne-podro\u010dja ali seznama {0} ni dovoljena." },
      { "FFQJ1117E", "Primerka razreda {0} z referenco v deskriptorju {1} ni mogo\u010de izdelati." },
      { "FFQJ1118E", "Metodo {0} je treba klicati pred metodo {1}." },
      {
          "FFQJ1119E",
          "Konfiguracijski parameter {0} v deskriptorju {2} motorja za preprosto analizo {1} je navedel nadomestitev. Nadomestitve parametrov so dovoljene samo v motorjih za zdru\u017eevalno analizo." },
      {
          "FFQJ1120E",
          "Definirana sta dva razli\u010dna indeksa strukture komponente CAS z imenom {0} in deskriptorjema {1} in {2}." },
      {
          "FFQJ1121E",
          "Tip {0} v deskriptorju {1} raz\u0161iri tip uima.cas.String, zato mora podajati seznam dovoljenih vrednosti.          " },
      {
          "FFQJ1122E",
          "Nadomestitev konfiguracijskega parametra {0} v parametru {1} deskriptorja {4} motorja za analize {2} je neveljavna. Motor za pooblastitveno analizo {3} ne obstaja." },
      {
          "FFQJ1123E",
          "Nadomestitev konfiguracijskega parametra {0} v parametru {1} deskriptorja {6} motorja za analize {2} je neveljavna. Motor za pooblastiveno analizo {3} ne navaja parametra {4} v skupini {5}." },
      {
          "FFQJ1124E",
          "Sofa {0} v komponenti {1} zdru\u017eitve {2} v deskriptorju {5} vsebuje preslikave v sofa zdru\u017eitve {3} in {4}, ki povzro\u010dajo neskladje." },
      { "FFQJ1125E", "URL-ja {0} v uvozni izjavi deskriptorja {1} ni mogo\u010de prebrati. " },
      {
          "FFQJ1126E",
          "V deskriptorju {0} manjka ime razreda razlagalnika. Zahteva ga motor enostavne analize. " },
      { "FFQJ1127E", "Podrazred motorja za analizo {0} ne podpira skupnega razreda analize {1}." },
      { "FFQJ1128E", "Ube\u017eno zaporedje {0} v izrazu filtra ni veljavno. " },
      {
          "FFQJ1129E",
          "Nadomestitev skladnje nadomestitve konfiguracijskega parametra {0} v parametru {1} deskriptorja {3} motorja za analize {2} je neveljavna. Nadomestitve morajo biti zapisane v obliki \"<delegateKey>/<paramName>\". " },
      {
          "FFQJ1130E",
          "Komponenta {0} ne vsebuje elementa Sofa {1} z referenco v preslikavi Sofa za element Sofa {2} zdru\u017eitve {3} v deskriptorju {4}." },
      {
          "FFQJ1131E",
          "Ni konfiguracijskega parametra z imenom {0}, ki bi bil naveden v skupini {1} komponente {2}." },
      { "FFQJ1132E", "Obvezni konfiguracijski parameter {0} v skupini {1} nima dodeljene vrednosti." },
      { "FFQJ1133E", "Izraz filtra je neveljaven, ker niz {0} ni zaklju\u010den." }, { "FFQJ1134E", "Element {0} ni pri\u010dakovan v tem kontekstu." },
      { "FFQJ1135E",
          "Izraz filtra ni veljaven. Sistem pri\u010dakuje \u0161tevko ali ''.'' , prejel pa je {0}." },
      { "FFQJ1136E",
          "Ni vira, ki bi izpolnjeval zahtevano odvisnost vira s klju\u010dem {0} v deskriptorju {1}." },
      { "FFQJ1137E", "Podati je treba enega od naslednjih parametrov: {0}." },
      { "FFQJ1138E", "Prioritete tipov v deskriptorju {0} so neveljavne." },
      {
          "FFQJ1139E",
          "Ni vira z imenom {0}, ki bi bil naveden v deskriptorju {1} tega motorja za analizo. " },
      { "FFQJ1140E", "Manjka konfiguracijska nastavitev parametra {0}." },
      { "FFQJ1141E", "Podati je mogo\u010de samo enega od naslednjih parametrov: {0}." },
      { "FFQJ1142E", "Vrednost {0} ni veljavna za argument {1} metode {2}." },
      {
          "FFQJ1144E",
          "Vrednost parametra {0} v komponenti {1} ni veljavna. Imenik {2} ne obstaja." },
      { "FFQJ1145E", "Izvedbe sestava UIMA (razred {0}) ni mogo\u010de izdelati." },
      { "FFQJ1146E",
          "Deskriptor CasConsumer {1} podaja izvedbeni razred {0}, vendar ta razred ne izvaja vmesnika CasConsumer." },
      { "FFQJ1147E", "Nekaterih objektov ni mogo\u010de serializirati." },
      {
          "FFQJ1148E",
          "Deskriptor {2} motorja za zdru\u017eevalno analizo {0} navaja modifiesCas == false, njegova komponenta {1} pa navaja modifiesCas == true, zaradi \u010desar je pri\u0161lo do neskladja. " },
      {
          "FFQJ1149E",
          "Izhodni Sofa {0} v komponenti {1} v deskriptorju {3} ni preslikan v izhodni Sofa v njegovi vsebovani zdru\u017eitvi {2}." },
      {
          "FFQJ1150E",
          "Ni zaporedja motorjev za analizo, ki bi ga bilo mogo\u010de izdelali in izpolniti zahtevo.                       " },
      { "FFQJ1151E", "Dostop do podatkov vira na {0} ni mogo\u010d." },
      { "FFQJ1152E", "To je vir v skupni rabi, zato ga ni mogo\u010de znova konfigurirati." },
      { "FFQJ1153E", "Razred {0} ne podpira metode {1}." },
      { "FFQJ1154E", "Za ASB ni podanih motorjev za analizo, s katerimi bi bilo mogo\u010de komunicirati." },
      {
          "FFQJ1155E",
          "Deskriptor {2} motorja za zdru\u017eevalno analizo {0} navaja multipleDeploymentAllowed == true, njegova komponenta {1} pa navaja multipleDeploymentAllowed == false, zaradi \u010desar je pri\u0161lo do neskladja. " },
      {
          "FFQJ1156E",
          "Metoda inicializacije (ResourceSpecifier) v viru {0} je bila klicana ve\u010dkrat.  Vir je mogo\u010de inicializirati samo enkrat." },
      { "FFQJ1157E", "Vir {0} ne sprejema parametrov." },
      { "FFQJ1158E", "Vrednost {0} ni veljavna za parameter {1}." },
      { "FFQJ1159E", "Izraz filtra ni veljaven. Sistem je pri\u010dakoval \u0161tevko, prejel pa je {0}." },
      { "FFQJ1160E", "V deskriptorju {0} manjka ime izvedbenega razreda." },
      { "FFQJ1161E", "Obdelava razlagalnika ni uspela.    " },
      { "FFQJ1162E", "Obvezni konfiguracijski parameter {0} nima dodeljene vrednosti." },
      {
          "FFQJ1163E",
          "Komponenta {0} je dvakrat navedena v deskriptorju {3}, tipa obmo\u010dja {1} in {2} pa nista zdru\u017eljiva. " },
      {
          "FFQJ1164E",
          "Procesorja CAS z imenom {0} v deskriptorju {2} ni mogo\u010de izdelati. Razred {1} ni dovoljen; podati morate motor analize ali CasConsumer." },
      { "FFQJ1165E", "Datoteke lastnosti {0} ni bilo mogo\u010de nalo\u017eiti." },
      { "FFQJ1166E", "Vir {0} zahteva parametre, ki pa niso bili podani." },
      { "FFQJ1167E",
          "Konfiguracijski parameter {0} v komponenti {1} vsebuje ve\u010d vrednosti, zato je treba za njegovo vrednost dodeliti polje." },
      {
          "FFQJ1168E",
          "Ra\u010dunanje zaporedja motorjev za analizo, potrebno za izpolnitev zahtevanih rezultatov, ni uspelo." },
      { "FFQJ1169E", "Neznani element {0}." }, { "FFQJ1170E", "Tip {0} s seznama prioritet tipov v deskriptorju {1} ni definiran." },
      { "FFQJ1171E",
          "Deskriptor motorja za analize {0} ni veljaven. Za motor za zdru\u017eevalno analizo ni mogo\u010de eksplicitno nastaviti sistema tipov. " },
      {
          "FFQJ1172E",
          "Razreda razlagalnika {0} ni mogo\u010de inicializirati. Dostop do njega poteka prek deskriptorja {1}." },
      { "FFQJ1173E", "Izraz filtra ni veljaven. Sistem je pri\u010dakoval operator, na\u0161el pa je {0}. " },
      {
          "FFQJ1174E",
          "Razred razlagalnika {0} ne vsebuje vmesnika razlagalnika, ki ga podpira izvedba motorja za analizo {1}. Dostop do njega poteka prek deskriptorja {2}." },
      { "FFQJ1175E", "Razred {0} z referenco v deskriptorju {1} ne vpeljuje com.ibm.uima.resource.SharedResourceObject." },
      { "FFQJ1176E", "Procesorja CAS z imenom {0} ni mogo\u010de inicializirati.  " },
      {
          "FFQJ1177E",
          "Elementa <xi:include> ni mogo\u010de razre\u0161iti.  Ne pozabite, da je <xi:include> v  UIMA opu\u0161\u010den. Urejevalnik deskriptorjev komponent v UIMA ga ne podpira, prav tako pa ni podprt tudi, \u010de uporabljate Javo 1.5, razen \u010de priskrbite datoteko xalan.jar (z apache.org) in jo dodate v razredno pot. Podrobnej\u0161e informacije so na voljo v UIMA readme.html." },
      {
          "FFQJ1178E",
          "Ta komponenta zahteva strukturo komponent tipa {0}, ki v strukturi splo\u0161ne analize ni prisotna." },
      { "FFQJ1179E", "Ta izvedba ne podpira skladnje filtra {0}." },
      { "FFQJ1180E", "CasInitializer zahteva vnos razreda {0}, vendar je bil prejet objekt razreda {1}." },
      { "FFQJ1181E", "URL {0} v deskriptorju {1} je zmali\u010den." }, { "FFQJ1182E", "Sredstva {0} ni mogo\u010de najti." },
      {
          "FFQJ1183E",
          "Razred razlagalnika {0} zahteva tip {1}, ki pa ga ni mogo\u010de najti v strukturi splo\u0161ne analize (CAS)." },
      { "FFQJ1184E", "Vira za parametre {0} ni mogo\u010de najti." },
      {
          "FFQJ1185E",
          "Izdelovalnik zaporedja analize ne podpira omejitev toka razreda {0}. Zahtevan je razred {1} ali {2}.           " },
      {
          "FFQJ1186E",
          "Nadomestitev konfiguracijskega parametra {0} v parametru {1} deskriptorja {5} motorja za analize {2} je neveljavna. Motor za pooblastitveno analizo {3} ne navaja parametra {4}. " },
      {
          "FFQJ1187E",
          "Deskriptor CasInitializer {1} podaja izvedbeni razred {0}, vendar ta razred ne izvaja vmesnika CasInitializer." },
      { "FFQJ1188E",
          "Tip {0} je dvakrat naveden v deskriptorju {3}, nadtipa {1} in  {2} pa nista zdru\u017eljiva." },
      { "FFQJ1189E", "Razreda {0} z referenco v deskriptorju {1} ni mogo\u010de najti." },
      { "FFQJ1190E", "Izraz filtra ni veljaven. {0} ne more zagnati imena komponente." },
      { "FFQJ1191E", "Izraz filtra ni veljaven. Operatorja {0} ni mogo\u010de uveljaviti za nize." },
      { "FFQJ1192E", "{0} ni mogo\u010de inicializirati iz deskriptorja {1}." },
      { "FFQJ1194E", "Tip {0} v deskriptorju {1} ne definira nadtipa." },
      { "FFQJ1195E", "Datoteka deskriptorja {0} ni veljavna." },
      { "FFQJ1196E", "Motor za analize obdeluje preve\u010d hkratnih zahtev.  \u010cakalni \u010das {0}ms je pretekel." },
      { "FFQJ1197E", "Ni konfiguracijskega parametra z imenom {0}, ki bi bil naveden v komponenti {1}." },
      {
          "FFQJ1198E",
          "Vir {0} v deskriptorju {3} ne more nalo\u017eiti podatkov iz razreda {1} v razred {2}, ker razred {1} ni podatkovni vir. " },
      {
          "FFQJ1199E",
          "Razreda razlagalnika {0} ni mogo\u010de najti. Dostop do njega poteka prek deskriptorja {1}." },
      {
          "FFQJ1200E",
          "Uvozna izjava v deskriptorju {0} ni veljavna. Uvozne izjave morajo vsebovati atribut \"ime\" ali \"nahajali\u0161\u010de\", ne pa obeh. " },
      {
          "FFQJ1201E",
          "Tip {0} z referenco v komponenti {1}, naveden v tipu {2}, je nedefiniran v deskriptorju {3}." },
      { "FFQJ1202E", "Konfiguracijski podatki {0} konfiguracijskega parametra {1} v viru niso veljavni." },
      {
          "FFQJ1203E",
          "Pri\u0161lo je do neskladja med parametri v komponenti {0}.  Vrednosti razreda {1} ni mogo\u010de dodeliti konfiguracijskemu parametru {2}, ki je tipa {3}." },
      {
          "FFQJ1204E",
          "Izdelava primerka razreda razlagalnika {0} ni mogo\u010da. Dostop do njega poteka prek deskriptorja {1}. Prepri\u010dajte se, da razred razlagalnika ni abstrakten in da ne vsebuje graditelja z ni\u010delnim argumentom." },
      {
          "FFQJ1205E",
          "Sistem ni mogel vzpostaviti komunikacij z drugim motorjem za analize.           " },
      { "FFQJ1206E", "V razredni poti ni mogo\u010de najti modela Ecore za vdelane tipe UIMA (uima.ecore)." },
      { "FFQJ1207E", "Nekaterih objektov ni mogo\u010de deserializirati." },
      { "FFQJ1208E", "Komponenta {0} z referenco v postavki gradnje {1} ni znana." },
      { "FFQJ1209E", "Izraz filtra ni veljaven. Sistem je pri\u010dakoval niz ali \u0161tevilko, prejel pa je {0}." },
      {
          "FFQJ1210E",
          "Atributi v postavki gradnje {0} so neveljavni. Kombinacija [{1}] ni dovoljena." },
      { "FFQJ1211E",
          "Sistem je pri\u010dakoval element tipa {0}, na\u0161el pa je element tipa {1}. " },
      {
          "FFQJ1212E",
          "Klju\u010d komponente {0} z referenco v preslikavi Sofa za element Sofa {1} zdru\u017eitve {2} v deskriptorju {3} ni definiran." },
      { "FFQJ1213E",
          "Izveden je bil poizkus registracije razreda {0} z raz\u010dlenjevalnikom XML. Ta razred pa ne vsebuje vmesnika, omogo\u010denega za XML." },
      {
          "FFQJ1214E",
          "Klju\u010dne komponente {0}, navedene za indeks {1}, ni mogo\u010de najti. Referenco nanjo je mogo\u010de najti v deskriptorju {2}." },
      { "FFQJ1215E", "Sistem je pri\u010dakoval {0}, na\u0161el pa je {1}." },
      { "FFQJ1216E", "Bralnik zbirke {0} zahteva inicializator CAS, ki pa ni podan." },
      { "FFQJ1217E", "Zahtevanega elementa tipa {0} ni mogo\u010de najti v tipu elementa {1}." },
      {
          "FFQJ1223W",
          "Nadomestitev konfiguracijskega parametra {0} v parametru {1} motorja za analizo {2} je morda nepravilna. Naveden je neobvezen parameter, ki nadomesti obveznega." },
      { "FFQJ1228W",
          "Sheme ozna\u010devalca vira ni mogo\u010de najti. Zaradi tega ni mogo\u010de preveriti ozna\u010devalca vira." },
      { "FFQJ1229W", "Sistem je poskusil vrniti strukturo splo\u0161ne analize v podro\u010dje, iz katerega ni bila odjavljena." },
      { "FFQJ1232W", "Sistem je poskusil vrniti TCAS v podro\u010dje, iz katerega ni bila odjavljena." },
      { "FFQJ1235W",
          "Zunanji vir z imenom {0} je naveden ve\u010dkrat, vsaki\u010d z druga\u010dnimi definicijami. Sistem bo uporabil definicijo iz vira v komponenti {1}.  Definicijo v komponenti {2} pa bo prezrl." },
      {
          "FFQJ1237W",
          "Motor za zdru\u017eevalno analizo besedil \"{0}\" je navedel parameter {1}, ni pa navedel nadomestitev. Tovrstna uporaba je opu\u0161\u010dena." },
      { "FFQJ1238W", "Sistem je poskusil vrniti JCas v podro\u010dje, iz katerega ni bil odjavljen." },
      {
          "FFQJ1241W",
          "Poskusili ste dostopiti do neupravljanega vira {0}. Ta komponenta je opu\u0161\u010dena, podpora zanjo pa bo morda v prihajajo\u010dih razli\u010dicah umaknjena." },
      { "FFQJ1244W", "Sistem je poskusil vrniti vir v podro\u010dje, iz katerega ni bil odjavljen." },
      { "FFQJ1245E", "Imena napake {0} ni mogo\u010de priklicati." },
      { "FFQJ1246E", "Sistem je naletel na naslednje notranje izjemno stanje: {0} ({1})" },
      {
          "FFQJ1247I",
          "Opozorilo: Razreda, podanega v konfiguracijski datoteki sestava, ni mogo\u010de najti. (Ime razreda: {0})" },
      { "FFQJ1249W", "Konfiguracijske datoteke tovarne ni mogo\u010de raz\u010dleniti. Koda vzroka: {0} " },
      {
          "FFQJ1255E",
          "Napaka pri raz\u010dlenjevanju. Vrednost za\u010detne skupine za element \"{0}\" mora biti manj\u0161a ali enaka vrednosti kon\u010dne skupine: {1} > {2}" },
      {
          "FFQJ1257E",
          "Napaka pri raz\u010dlenjevanju. Vrednost primerjalne skupine elementa \"{0}\" je ve\u010dja od \u0161tevila primerjalnih skupin v obi\u010dajnem izrazu: {1}" },
      { "FFQJ1260E", "Poti do datoteke niza pravil ni mogo\u010de najti." },
      {
          "FFQJ1262E",
          "Napaka pri raz\u010dlenjevanju. Sistem ne najde identifikatorja opomb za komponento \"{0}\": {1}" },
      { "FFQJ1263E", "Neznani tip navodila v datoteki niza pravil: {0}" },
      { "FFQJ1267I",
          "NgramMode ni nastavljen za jezik {0}: Uporabite privzetek (ngramMode={1})" },
      { "FFQJ1268I",
          "NgramCount ni nastavljen za jezik {0}: Uporabite privzetek (ngramCount={1})" },
      { "FFQJ1272E",
          "Tip komponente se ne ujema s \u0161tevilkami argumentov. Komponenta mora biti tipa polje, tako da je za zdru\u017eitev na voljo ve\u010d vrednosti." },
      { "FFQJ1273W",
          "Ni mogo\u010de najti vrednosti atributa za komponento {0} . " },
      { "FFQJ1274E", "Korenski element mora biti preslikava XML {0}." },
      { "FFQJ1275E", "Vhodnega dokumenta ni mogo\u010de raz\u010dleniti. Napaka: {0}" },
      { "FFQJ1276E", "Konfiguracijske datoteke {0} ni mogo\u010de raz\u010dleniti. V/I sporo\u010dilo: {1}" },
      { "FFQJ1277E", "Osnovni element nima vrednosti." },
      { "FFQJ1278E", "Konfiguracijske datoteke {0} ni mogo\u010de raz\u010dleniti. Napaka:{1}" },
      { "FFQJ1279W", "Tip podro\u010dja {0} ni definiran v sistemu tipov." },
      { "FFQJ1280W", "Tip {0} ni definiran v sistemu tipov." },
      { "FFQJ1282E", "Konfiguracijska datoteka {0} ne obstaja." },
      { "FFQJ1283E", "Konfiguracijske datoteke raz\u010dlenjevalnika {0} ni mogo\u010de raz\u010dleniti." },
      { "FFQJ1284W", "Argument ne ustreza tipu {0}." },
      {
          "FFQJ1285W",
          "Pri\u0161lo je do napake v konfiguracijski datoteki ali v opisu sistema tipov. Tip {1} nima  komponente z imenom {0}." },
      { "FFQJ1286E", "V {0} sta dovoljeni samo polje2 in polje4." },
      {
          "FFQJ1287W",
          "Pri\u0161lo je do napake v konfiguracijski datoteki ali v opisu sistema tipov. Preslikave elementa v tip oz. preslikave dodelitve vrednosti komponente ni mogo\u010de izvesti, ker tip {0} v sistemu tipov ni definiran." },
      { "FFQJ1288E", "Konfiguracijske datoteke {0} ni mogo\u010de raz\u010dleniti. V/I sporo\u010dilo: {1}" },
      { "FFQJ1290W", "Ugnezdeni element {0} je brez vsebine." },
      { "FFQJ1291W", "Vrednosti {0} ni mogo\u010de nastaviti za to komponento." },
      {
          "FFQJ1292E",
          "Elemente polje4 mora imeti atribut in atribut vrednosti." },
      { "FFQJ1293I",
          "Konfiguracijske datoteke {0} ni mogo\u010de raz\u010dleniti, ker je preslikava polja neveljavna." },
      { "FFQJ1294E", "Konfiguracijske datoteke {0} ni mogo\u010de prebrati." },
      { "FFQJ1295E", "Raz\u010dlenjevalnika XML ni mogo\u010de inicializirati. Napaka: {0}." },
      {
          "FFQJ1296E",
          "Pri\u0161lo je do napake v konfiguracijski datoteki ali v opisu sistema tipov. Tip {1} nima  komponente z imenom {0}." },
      { "FFQJ1297W",
          "Podatkov, ki niso znotraj besedila dokumenta CAS, ni mogo\u010de razlo\u017eiti." },
      { "FFQJ1298E", "Zdru\u017eevati je mogo\u010de samo nize." },
      {
          "FFQJ1299E",
          "Pri\u0161lo je do napake v konfiguracijski datoteki ali v opisu sistema tipov. Preslikave elementa v tip oz. preslikave dodelitve vrednosti komponente ni mogo\u010de izvesti, ker tip {0} v sistemu tipov ni definiran." },
      { "FFQJ1300W", "Dokumenta ni mogo\u010de raz\u010dleniti. " },
      { "FFQJ1301E", "Element polja mora imeti ime in atribut elementa {0}." },
      { "FFQJ1302E", "Napaka v raz\u010dlenjevalniku SAX: {0}" },
      { "FFQJ1303E", "Usodna napaka v raz\u010dlenjevalniku SAX: {0}" },
      {
          "FFQJ1305E",
          "\u010cakalni \u010das raz\u010dlenjevalnika je potekel, raz\u010dlenjevanje je zaustavljeno. Raz\u010dlenjevalnik XML  je zaman \u010dakal na naslednji kos rezultatov raz\u010dlenjevanja. Raz\u010dlenjevalnik XML je moral odkriti napako v obdelanem dokumentu." },
      { "FFQJ1306E", "Korenski element mora imeti dva atributa {0}." },
      { "FFQJ1308I", "Konfiguracijska datoteka ni podana." },
      { "FFQJ1311E", "Manjkajo tipi za slog preslikave {0}." },
      {
          "FFQJ1312E",
          "\u010cakalni \u010das raz\u010dlenjevalnika je potekel, raz\u010dlenjevanje je zaustavljeno. Raz\u010dlenjevalnik XML  je zaman \u010dakal na naslednji kos rezultatov raz\u010dlenjevanja. Raz\u010dlenjevalnik XML je moral odkriti napako v obdelanem dokumentu." },
      { "FFQJ1313W", "Opozorilo raz\u010dlenjevalnika SAX: {0}" },
      { "FFQJ1314E", "Dokument {0} ni bil odobren. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1315E", "Stolpec {0} v tabeli {1} z referenco v preslikavi tipa {2} ne obstaja." },
      { "FFQJ1316E", "Tipa {0} ni mogo\u010de inicializirati. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1317E", "Med izdelavo pripravljenega stavka za tabelo {0} je pri\u0161lo do napake." },
      { "FFQJ1318E", "Datoteka preslikav ni veljavna. Datoteke ni mogo\u010de de\u0161ifrirati ali raz\u010dleniti." },
      { "FFQJ1319I", "Povezava z bazo podatkov se je uspe\u0161no zaprla." },
      { "FFQJ1320E", "Izdelava primerka gonilnika JDBC {0} ni mogo\u010da." },
      {
          "FFQJ1321E",
          "Nadzornika kosov dokumenta ni bilo mogo\u010de inicializirati. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1322E",
          "Metapodatkov iz stolpca baze podatkov ni mogo\u010de prebrati. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1323I", "Skript za nalaganje je zapisan v {0}." },
      { "FFQJ1324I", "Velikost datotek za nalaganje je nastavljena na {0}." },
      { "FFQJ1325E", "Proces \u010di\u0161\u010denja za ResourceManager ni uspel." },
      { "FFQJ1326E", "Stolpec {0} iz tabele {1} je uporabljen ve\u010d kot enkrat." },
      {
          "FFQJ1327E",
          "Dokument {0} ni odobren za bazo podatkov. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      {
          "FFQJ1328I",
          "Sistem je presko\u010dil dokument {0}, saj ga je iz poizvedbe odstranil pogoj preskoka." },
      { "FFQJ1329E", "Povezave JDBC z URL-jem {0} ni mogo\u010de vzpostaviti." },
      { "FFQJ1330E", "Razreda gonilnika JDBC {0} ni mogo\u010de najti." },
      { "FFQJ1331E",
          "Med poskusom obravnavanja kosov dokumenta je pri\u0161lo do izjemnega stanja. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1332E", "Nadzornika kosov dokumenta ni bilo mogo\u010de inicializirati. Koda vzroka: {0}" },
      { "FFQJ1333W",
          "Med izvajanjem povrnitve v za\u010detno stanje za dokument {0} je pri\u0161lo do napake. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1334I", "Dokument {0} ni bil shranjen v datoteke za nalaganje." },
      { "FFQJ1335E", "Tip {0}, uporabljen v pogoju filtra, se pojavi ve\u010dkrat." },
      { "FFQJ1336E",
          "Zapisa (tuple) ni bilo mogo\u010de vstaviti. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1337E", "Datoteke skripta za nalaganje ni mogo\u010de zapisati v {0}." },
      { "FFQJ1338I", "Sistem je na\u0161el preslikavo tipa {0}." },
      { "FFQJ1339E", "Parameter datoteke preslikav ni pravilno nastavljen." },
      { "FFQJ1340I", "Datoteka preslikav {0} je uspe\u0161no obdelana." },
      {
          "FFQJ1341E",
          "Strukture splo\u0161ne analize ni mogo\u010de obdelati. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      { "FFQJ1342E",
          "Datoteka preslikav {0} bodisi ni veljavna datoteka ali pa dostop do nje ni mogo\u010d." },
      { "FFQJ1343E", "Sistem ne more preklopiti na naslednjo datoteko za nalaganje." },
      { "FFQJ1344I", "Preslikava tipa {0} je podedovana od tipa {1}." },
      {
          "FFQJ1345E",
          "ID-ja dokumenta ni mogo\u010de raz\u010dleniti. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      {
          "FFQJ1346W",
          "Izraza filtra ni mogo\u010de oceniti. Podrobnosti poi\u0161\u010dite v prej\u0161njem izjemnem stanju." },
      {
          "FFQJ1347W",
          "Osamitvene ravni za transakcijo baze podatkov ni mogo\u010de nastaviti na \"preberi nepotrjene\". Sistem bo uporabil privzeto osamitveno raven." },
      { "FFQJ1348W",
          "Obstaja ve\u010d struktur za komponento tipa {0}. Sistem bo na podlagi prve ocenil ID dokumenta." },
      { "FFQJ1349W", "Sistem ne more zapisovati v datoteko krmilnika Oracle." },
      { "FFQJ1350I", "Dokumenta {0} ni mogo\u010de shraniti v bazo podatkov." },
      { "FFQJ1351I", "Povezava baze podatkov z {0} je uspe\u0161no vzpostavljena." },
      { "FFQJ1352E", "Zapisovanje v datoteko za nalaganje {0} ni mogo\u010de." },
      { "FFQJ1353E", "Pot komponente {0} za tip {1} ni veljavna." },
      { "FFQJ1354E", "Naslednje izjemno stanje v sledi SQL je:" },
      { "FFQJ1355E",
          "Datoteka preslikav ni definirana v datoteki deskriptorja porabnika." },
      { "FFQJ1356E", "Datoteke preslikav {0} ni mogo\u010de raz\u010dleniti." },
      { "FFQJ1357I", "Ni mogo\u010de najti preslikave tipa {0}." },
      {
          "FFQJ1358E",
          "Preslikave so definirane za naslednje tipe {0}, vendar teh tipov ni mogo\u010de najti v sistemu tipov." },
      {
          "FFQJ1359E",
          "Vnesite jezikovno kodo, sestavljeno iz dveh znakov, brez dodatnih informacij o nare\u010dju, na primer sl za sloven\u0161\u010dino. Vnesli ste: {0}." },
      {
          "FFQJ1361W",
          "Sistem v slovarju ni na\u0161el postavk za \u017eeton {0}. Obdelava se bo nadaljevala." },
      {
          "FFQJ1362W",
          "Zaradi napake ni mogo\u010de najti popravkov v \u010drkovanju za \u017eeton {0}. Obdelava se bo nadaljevala." },
      {
          "FFQJ1363W",
          "Sistem ni na\u0161el na pravilu temelje\u010dih variant za \u017eeton {0}. Obdelava se bo nadaljevala." },
      {
          "FFQJ1365W",
          "\u0160tevilke sopomenke {0} od {1} za \u017eeton {2} ni mogo\u010de izdelati zaradi napake. Obdelava se bo nadaljevala." },
      { "FFQJ1368E",
          "Slovarja ID-jev jezika ni mogo\u010de odpreti. Ime datoteke slovarja je " },
      { "FFQJ1369E",
          "Slovarja ID-jev jezika {0} ni mogo\u010de najti na podatkovni poti {1}." },
      { "FFQJ1371E",
          "Obdelava identifikacij jezika je naletela na napako in se ne izvaja." },
      { "FFQJ1375W", "Zaradi napake ni mogo\u010de najti variant za \u017eeton {0}. Obdelava se bo nadaljevala." },
      {
          "FFQJ1376E",
          "Zahtevani slovarji (na primer {0}.dic) za jezik {1} niso name\u0161\u010deni na podatkovni poti {2}. Ali podatkovna pot ni pravilno nastavljena ali pa za ta jezik ni name\u0161\u010denih slovarjev." },
      { "FFQJ1377E",
          "Jezikovna koda {0} bodisi ni veljavna ali pa ni uporabna." },
      { "FFQJ1392E", "Naslov strukture komponente {0} ni veljaven." },
      {
          "FFQJ1395W",
          "Sopomenk \u017eetona {0} ni mogo\u010de priklicati zaradi napake. Obdelava se bo nadaljevala." },
      { "FFQJ1401W",
          "Sopomenke \u0161tevilka {0} od {1} za \u017eeton {2} ni mogo\u010de priklicati zaradi napake. Obdelava se bo nadaljevala." },
      { "FFQJ1402E",
          "Jezikovna obdelava dokumentov je naletela na napako, zato se ne izvaja." },
      { "FFQJ1403E",
          "Jezikovna obdelava dokumentov je naletela na napako, zato je ni mogo\u010de inicializirati." },
      { "FFQJ1404E", "Vsebnik procesorja CAS je ni\u010deln (NULL). (Ime niti: {0})" },
      { "FFQJ1406I", "VNS CPM je prejel zahtevo za zaustavitev. (Ime niti: {0}) " },
      { "FFQJ1408W",
          "Deskriptor CPE ni veljaven. Preverite, ali manjka seznam procesorjev CAS. (Ime niti: {0}) " },
      { "FFQJ1413W",
          "Deskriptor CPE ni veljaven. Preverite, ali manjka element {1}. (Ime niti: {0}) " },
      { "FFQJ1414I",
          "Sistem je iz \u010dakalne vrste vrat storitve priklical naslednja vrata {1}. (Ime niti: {0})" },
      { "FFQJ1417W",
          "Komponenta {1} ni zdru\u017eljiva. Sistem pri\u010dakuje {2}, dobil pa je {3}. (Ime niti: {0})" },
      { "FFQJ1421W", "Komponente {1} ni mogo\u010de izdelati. (Ime niti: {0})" },
      { "FFQJ1432I", "Procesorska enota CPM je {1}, stanje pa {2}. (Ime niti: {0})" },
      { "FFQJ1436W", "{1} ni imenik.  (Ime niti: {0}) " },
      { "FFQJ1437E", "CPM ni mogo\u010de zagnati. (Ime niti: {0}) Vzrok: {1}" },
      {
          "FFQJ1438W",
          "Deskriptor CPE ni veljaven. Poi\u0161\u010dite manjkajo\u010de atribute {2} v elementu {3} konfiguracije procesorja CAS {1}. (Ime niti: {0})" },
      {
          "FFQJ1439E",
          "Atribut ''action'' elementa <errorRateThreshold> v komponenti {1} ni definiran. (Ime niti: {0})" },
      { "FFQJ1440W", "Cilj kontrolne to\u010dke ni definiran. (Ime niti: {0})" },
      { "FFQJ1443E", "Storitev je vrnila naslednjo napako: {1} (Ime niti: {0})" },
      { "FFQJ1454W",
          "Na seznamu procesorjev CAS, ki so predvideni za vnovi\u010dni zagon, ni mogo\u010de najti primerka procesorja CAS. (Ime niti: {0})" },
      { "FFQJ1462I", "Nit CPM VNS je zagnana. (Ime niti: {0}) Vrata VNS: {1} " },
      { "FFQJ1469E", "Procesor CAS {1} je onemogo\u010den. (Ime niti: {0}) " },
      {
          "FFQJ1474E",
          "Sistem ne more ugotoviti na\u010dina za razmestitev procesorja CAS [integrated|local|remote] v  komponenti {1}. Preverite deskriptor CPE. (Ime niti: {0}) " },
      {
          "FFQJ1475W",
          "Storitev ni opravila klica v podanem obdobju. (Ime niti: {0}) Gostitelj: {1} Vrata: {2} Prekora\u010den \u010dakalni \u010das: {3} " },
      { "FFQJ1476I", "Stanje niti porabnika CAS je {1}. (Ime niti: {0}) " },
      { "FFQJ1479W", "Referenca {2} na komponento {1} ni veljavna.  (Ime niti: {0})  " },
      { "FFQJ1484W", "Storitev {1} ni definirana.  (Ime niti: {0}) " },
      { "FFQJ1487W", "Sistem ne more vzpostaviti povezave s storitvijo Vinci Service {1}. (Ime niti: {0}) " },
      { "FFQJ1488W", "Primerek CPM ni veljaven (NULL). (Ime niti: {0})" },
      { "FFQJ1491W", "Obdelava asinhrone zahteve za zaustavitev CPM. (Ime niti: {0})" },
      {
          "FFQJ1495E",
          "Deskriptor CPE procesorja CAS {1} ni veljaven, ker ni mogo\u010de najti elementa {2}. (Ime niti: {0})" },
      { "FFQJ1498W", "Izvedbe opisa CPE po meri niso dovoljene. (Ime niti: {0})" },
      { "FFQJ1501I", "CPE se je zaustavil, ker je procesor CAS {1} naredil preve\u010d napak. (Ime niti: {0}) " },
      {
          "FFQJ1505W",
          "Vrednost za najve\u010dje \u0161tevilo vnovi\u010dnih zagonov {2} presega dovoljeno omejitev. (Ime niti: {0}) Ime storitve: {1} " },
      {
          "FFQJ1508W",
          "Med obdelavo dokumenta je pri\u0161lo do storitvene napake. (Ime niti: {0}) Gostitelj storitve: {1} Vrata storitve: {2}" },
      {
          "FFQJ1510E",
          "Vsebnik {1} obdeluje sporo\u010dilo o napaki {3}, ki ga je izdal procesor CAS {2}. (Ime niti: {0}) " },
      { "FFQJ1516W", "V danem \u010dasovnem okvirju {1} ni mogo\u010de pridobiti veljavnih vrat.  (Ime niti: {0})" },
      {
          "FFQJ1517E",
          "Procesor CAS je zaustavljen, ker je prese\u017een konfigurirani prag napak {2}. (Ime niti: {0}) Ime komponente: {1} " },
      {
          "FFQJ1518W",
          "V skladu s konfiguracijo za obravnavanje napak CPM bo CAS izbrisan. (Ime niti: {0}) Ime vsebnika: {1} Procesor CAS: {2}" },
      { "FFQJ1525W", "Procesa s PID {1} ni mogo\u010de zaustaviti. (Ime niti: {0}) " },
      {
          "FFQJ1527E",
          "Med izvajanjem enonitnega CPM je sistem vrnil naslednje sporo\u010dilo o napaki: {1} (Ime niti: {0})  " },
      { "FFQJ1531W", "Referenca na objekt {1} ni veljavna.  (Ime niti: {0}) " },
      { "FFQJ1536E", "Za storitev VNS ni mogo\u010de dobiti vrat. (Ime niti: {0})" },
      { "FFQJ1537W", "Pridobljena vrata storitve {1} niso veljavna. (Ime niti: {0})" },
      {
          "FFQJ1538W",
          "Procesorsko podro\u010dje CAL je prazno. (Ime niti: {0}) Skupna velikost: {1} Prostor v podro\u010dju: {2}" },
      {
          "FFQJ1540E",
          "Metoda isEndOfBatch() v vsebniku {1} je vrnila naslednje sporo\u010dilo o napaki: {2} (Ime niti: {0})" },
      { "FFQJ1545I", "VNS je zaustavljen. (Ime niti: {0})  " }, { "FFQJ1546I", "Aplikacija je zaustavila CPM. (Ime niti: {0})" },
      { "FFQJ1547E", "CPM se zaklju\u010duje. Trenutna komponenta je {1}. (Ime niti: {0}) " },
      {
          "FFQJ1557W",
          "Indeks ni veljaven, ker presega \u0161tevilo razpolo\u017eljivih procesorjev CAS.  (Ime niti: {0}) " },
      {
          "FFQJ1558W",
          "Sistem ne more vzpostaviti povezave s storitvijo Vinci Service. (Ime niti: {0}) Gostitelj: {1} Vrata: {2}. Preverite vrednost DCONNECT_RETRY_COUNT. Podano \u0161tevilo ni veljavno." },
      { "FFQJ1560W",
          "Deskriptor CPE ni veljaven. Poi\u0161\u010dite manjkajo\u010di element {2} v konfiguraciji procesorja CAS {1}. (Ime niti: {0})" },
      { "FFQJ1562E", "Priklic konfiguracije iz vsebnika procesorja CAS ni mogo\u010d. (Ime niti: {0})" },
      { "FFQJ1564E",
          "Sprostitev struktur splo\u0161ne analize v vsebniku {1} ni mogo\u010da. (Ime niti: {0}) " },
      {
          "FFQJ1565E",
          "Ozna\u010devalec URI {3} v deskriptorju storitve {2} procesorja CAS {1} ni veljaven. (Ime niti: {0})" },
      { "FFQJ1572E",
          "Bralnik zbirke CPM je vrnil naslednje sporo\u010dilo o napaki: {1} (Ime niti: {0})" },
      { "FFQJ1579E", "Artefakt je prazen. (Ime niti: {0})" },
      {
          "FFQJ1580E",
          "Sistem ne more vzpostaviti povezave s storitvenimi vrati {1}. (Ime niti: {0}) Gostitelj storitve: {2} Ime procesorja CAS: {3}" },
      {
          "FFQJ1582E",
          "Med dodajanjem \u017eetona za konec datoteke v izhodno \u010dakalno vrsto je sistem izdal naslednje sporo\u010dilo o napaki: {1} (Ime niti: {0})" },
      { "FFQJ1592W",
          "Deskriptor CPE ni veljaven. Tip razmestitve procesorja CAS {1} ni veljaven. Sistem pri\u010dakuje [lokalno|oddaljeno|integrirano], v uporabi pa je {2}. (Ime niti: {0}) " },
      { "FFQJ1593W", "Sistem ne more pridobiti veljavnih storitvenih vrat.  (Ime niti: {0})  " },
      { "FFQJ1595I", "Storitvena vrata {1} so na voljo na lokalnem gostitelju. (Ime niti: {0}) " },
      { "FFQJ1596W", "Storitev {1} je zavrnila neveljavno zahtevo. Koda vzroka: {2} (Ime niti: {0}) " },
      { "FFQJ1607E", "Storitev CPM je vrnila naslednje sporo\u010dilo o napaki: {1} (Ime niti: {0})" },
      {
          "FFQJ1612I",
          "Storitvena vrata \u0161e niso razpolo\u017eljiva. Na voljo je \u0161e {1} poskusov za pridobitev vrat. (Ime niti: {0}) " },
      {
          "FFQJ1616I",
          "Cevovod CPE se je zaustavil, ker je procesor CAS {1} naredil preve\u010d napak. (Ime niti: {0}) " },
      {
          "FFQJ1622E",
          "Konfiguracijo procesorja CAS je mogo\u010de najti v tovarni CPE. (Ime niti: {0}) Iskalni klju\u010d:{1}" },
      {
          "FFQJ1628W",
          "Deskriptor CPE ni veljaven. Potreben je razmestitveni parameter {2} za komponento {1}.  (Ime niti: {0}) " },
      { "FFQJ1638E", "Porabnik CAS je vrnil naslednje sporo\u010dilo o napaki: {1} (Ime niti: {0})" },
      {
          "FFQJ1642W",
          "Sistem ne more vzpostaviti povezave z gostiteljem storitve {1} prek storitvenih vrat {2}. (Ime niti: {0})" },
      {
          "FFQJ1644I",
          "Vrednost DCONN_RETRY_COUNT ni veljavna. Preglejte ukazno vrstico. (Ime niti: {0}) " },
      { "FFQJ1645I", "Nit kontrolne to\u010dke CPM je zaustavljena. (Ime niti: {0})" },
      {
          "FFQJ1649I",
          "Motor CPM se zaustavlja. V delavsko \u010dakalno vrsto je dodan \u017eeton za konec vrstice. (Ime niti: {0}) Vsiljena zaustavitev: {1}" },
      { "FFQJ1656W", "Konfiguracije procesorja CAS {1} ni mogo\u010de najti. (Ime niti: {0}) " },
      { "FFQJ1659W", "Pretvorba CAS ni mogo\u010da. (Ime niti: {0}) " },
      {
          "FFQJ1661W",
          "Deskriptor storitve odjemalca ni veljaven. Poi\u0161\u010dite morebitno manjkajo\u010do definicijo <protokola> v komponenti {1}. (Ime niti: {0})" },
      {
          "FFQJ1665W",
          "Procesor CAS {1} je konfiguriran tako, da v primeru prevelikega \u0161tevila napak zaustavi CPM.  (Ime niti: {0})" },
      { "FFQJ1670W",
          "Storitev {1} ni dejavna. (Ime niti: {0}) Gostitelj storitve: {2} Vrata storitve: {3}." },
      {
          "FFQJ1674W",
          "Povezava \u0161e ni vzpostavljena. Vnovi\u010dni poskus vzpostavitve povezave. Mirovanje prvih 100ms. (Ime niti: {0}) Gostitelj storitve: {1} Vrata storitve: {2}" },
      { "FFQJ1681E", "Procesorja CAS {1} ni mogo\u010de razmestiti. (Ime niti: {0}) " },
      { "FFQJ1685W", "VNS_HOST ali VNS_PORT ni podan. (Ime niti: {0})" },
      {
          "FFQJ1687W",
          "Procesor CAS {1} je konfiguriran tako, da se v primeru prevelikega \u0161tevila napak onemogo\u010di.  (Ime niti: {0}) " },
      { "FFQJ1694W", "CPM se ne izvaja. (Ime niti: {0})" }, {
          "FFQJ1695W",
          "Deskriptor CPE ni veljaven. Prag ErrorRateThreshold (\u0161tevilo napak) v deskriptorju CPE ni pravilno konfiguriran. (Ime niti: {0}) Preverite konfiguracijo procesorja CAS {1}. Razmerje vsebuje vnos, ki ni \u0161tevka. Definirajte ga kot [\u0161tevilo napak]/[velikost vzorca], pri \u010demer je [\u0161tevilo napak] < [velikost vzorca]." },
      {
          "FFQJ1697E",
          "V procesorskem podro\u010dju CAS ni procesorjev CAS. (Ime niti: {0}) Gostitelj storitve: {1} Vrata storitve: {2} Trenutno razpolo\u017eljivi primerki procesorja CAS v podro\u010dju: {3}" },
      { "FFQJ1698E", "Zagon VNS ni mogo\u010d. (Ime niti: {0}) Vzrok za napako: {1} " },
      { "FFQJ1700E", "Tip artefakta je neveljaven. Ime razreda artefakta je {1}. (Ime niti: {0}) " },
      {
          "FFQJ1701E",
          "Konfiguracija procesorja CAS {1} v deskriptorju CPE ni pravilno definirana. (Ime niti: {0}) " },
      { "FFQJ1702W",
          "Sistem ne more vzpostaviti povezave s storitvijo Vinci Service. (Ime niti: {0}) Gostitelj: {1} Vrata: {2}. " },
      {
          "FFQJ1703W",
          "Zahteve za zaustavitev obdelovalnega cevovoda ni mogo\u010de obdelati. Trenutni vsebnik je {1}. (Ime  niti: {0}) Vzrok: {2}" },
      { "FFQJ1704W", "Aplikacija je zaustavila CPM. (Ime niti: {0})" },
      {
          "FFQJ1705W",
          "Deskriptor CPE ni veljaven. Konfiguracije procesorja CAS ni mogo\u010de najti. (Ime niti: {0})" },
      { "FFQJ1707I", "Procesor CAS {1} je onemogo\u010den, ker se storitev ne izvaja. (Ime niti: {0}) " },
      {
          "FFQJ1714W",
          "Poskus vnovi\u010dne vzpostavitve povezave s proxyjem storitve {2} od {3}. (Ime niti: {0}) Ime procesorja CAS: {1}" },
      { "FFQJ1718W", "Izdelava primerka komponente {1} ni mogo\u010da.  (Ime niti: {0}) " },
      { "FFQJ1725W",
          "Proxy ni na voljo. Preden pokli\u010dete process(), izdelajte primerek proxyja.  (Ime niti: {0}) " },
      { "FFQJ1726I", "Dejavnost VNS CPM se je za\u010dela na vratih {1}. (Ime niti: {0})" },
      {
          "FFQJ1729W",
          "Deskriptor CPE ni veljaven. Preverite tip {3} elementa nastavitev konfiguracijskega parametra {2} komponente {1}. (Ime niti: {0}) " },
      { "FFQJ1733W", "Procesorjev CAS v vsebniku {1} ni mogo\u010de zaustaviti. (Ime  niti: {0}) Vzrok: {2}" },
      { "FFQJ1734I", "Storitev, ki jo gosti {1} in vrata {2}, se ne izvaja. (Ime niti: {0}) " },
      {
          "FFQJ1745E",
          "Na\u010din razmestitve {2} procesorja CAS {1} ni podprt. Definirajte na\u010din razmestitve kot lokalen, integriran ali oddaljen (Ime niti: {0})" },
      { "FFQJ1749I", "CPM bo pravkar preizkusil razpolo\u017eljivost vrat VNS {1}. (Ime niti: {0}) " },
      {
          "FFQJ1750E",
          "Dostop do podro\u010dja proxy storitve {1} ni mogo\u010d. Podro\u010dje proxy storitve je NULL (Ime niti: {0})" },
      {
          "FFQJ1751W",
          "Procesor CAS {1} je konfiguriran tako, da v primeru prevelikega \u0161tevila napak zaustavi cevovod.  (Ime niti: {0}) " },
      {
          "FFQJ1756E",
          "Skupina niti CPM je naletela na naslednjo neobravnavano napako: {1} (Ime niti: {0}) " },
      { "FFQJ1758E", "Med \u010dakanjem na procesor CAS {1} je pri\u0161lo do napake. (Ime  niti: {0}) Vzrok: {2}" },
      { "FFQJ1762E",
          "Metoda aCasObjectList[casIndex] za vsebnik {1} v indeksu CAS {2} vrne ni\u010delno vrednost. (Ime niti: {0})" },
      { "FFQJ1771I", "Stanje niti bralnika zbirke je: {1} (Ime niti: {0}) " },
      {
          "FFQJ1773W",
          "Deskriptor CPE ni veljaven. Niz dejanja za vrednost v elementu {2} procesorja CAS {1} je neveljaven. Sistem pri\u010dakuje [nadaljuj|kon\u010daj|onemogo\u010di], vendar je dobil {3}. (Ime niti: {0}) " },
      { "FFQJ1775E", "Posredovana je neveljavna referenca CAS (CAS=NULL). (Ime niti: {0})" }, {
          "FFQJ1777W",
          "Storitev ni dosegljiva.  (Ime niti: {0})  Kon\u010dna to\u010dka stre\u017enika: {1}" },
      { "FFQJ1783I", "Dejavnost VNS CPM je zaustavljena. (Ime niti: {0}) " },
      {
          "FFQJ1787E",
          "Sistem je med porabljanjem CAS-ov iz delovne \u010dakalne vrste v okviru vsiljene zaustavitve vrnil naslednje sporo\u010dilo o napaki: {1} (Ime niti: {0})" },
      {
          "FFQJ1791W",
          "Deskriptor CPE ni veljaven. Komponente ne dovoljujejo podvojenih imen. Komponenta {1} mora biti unikatna. (Ime niti: {0}) " },
      {
          "FFQJ1796W",
          "Izdelava primerka razreda transporta ni mogo\u010da. Prei\u0161\u010dite <deploymentParameters> za morebitno manjkajo\u010do ali nepravilno konfiguracijo transporta. (Ime niti: {0})" },
      { "FFQJ1800E",
          "Imena procesorja CAS ni mogo\u010de priklicati. Dostop do metapodatkov ni mogo\u010d. (Ime niti: {0})" },
      { "FFQJ1804W", "Izvaja se poizkus vrnitve CAS v podro\u010dje, iz katerega ni odjavljeno. (Ime niti: {0})" },
      {
          "FFQJ1806I",
          "Aplikacija storitve je zaustavljena. (Ime niti: {0}) Gostitelj storitve: {1} Vrata storitve: {2} CMD: {3}" },
      { "FFQJ1811E", "Procesor CAS v vsebniku {1} je NULL. (Ime niti: {0})" },
      { "FFQJ1812W", "Deskriptor CPE ni podan. Podajte deskriptor CPE. (Ime niti: {0})" },
      { "FFQJ1819W", "Tok deskriptorja CPE ni definiran. Podajte tok deskriptorja CPE. (Ime niti: {0})" },
      {
          "FFQJ1821E",
          "CPM je zaustavljen, ker je prese\u017een konfigurirani prag napak {2}. (Ime niti: {0}) Ime komponente: {1} " },
      {
          "FFQJ1822E",
          "Imena procesorja CAS ni mogo\u010de priklicati, ker dostop do metapodatkov ni mogo\u010d. (Ime niti: {0})." },
      { "FFQJ1823E", "CPM je v nepri\u010dakovanem stanju. Procesor CAS je NULL. Ime komponente je {1}. (Ime niti: {0})" },
      { "FFQJ1826I", "Storitev {1} se ne izvaja. (Ime niti: {0}) " },
      { "FFQJ1827I", "Procesor CAS {1} je konfiguriran tako, da prezre napake. (Ime niti: {0})" },
      { "FFQJ1830E", "Vsebnik {1} je vrnil naslednje sporo\u010dilo o napaki: {2} (Ime niti: {0}) " },
      {
          "FFQJ1833E",
          "CPM je zaustavljen, ker je trenutni procesor CAS izdelal preve\u010d napak. (Ime niti: {0}) Ime komponente: {1} " },
      { "FFQJ1834W", "Neznan ukaz VINCI. (Ime niti: {0})  " }, {
          "FFQJ1835W",
          "Velikost \u010dakalne vrste ni definirana.  Preglejte deskriptor CPE za imenom atributa procesorjev  CAS {1}. (Ime niti: {0}) \t" },
      { "FFQJ1840E", "Proxyjev procesorja CAS za komponento {1} ni mogo\u010de pridobiti. (Ime niti: {0})" },
      { "FFQJ1849E", "Manjka {1} od {2} deskriptorjev za ta procesor CAS. (Ime niti: {0}) " },
      { "FFQJ1853E", "VNS_HOST ali VNS_PORT ni inicializiran. (Ime niti: {0})" },
      {
          "FFQJ1860E",
          "Deskriptor CPM procesorja CAS ni veljaven. Dolo\u010dite ime za procesor CAS. (Ime niti: {0})" },
      {
          "FFQJ1865W",
          "CPM-ja ni mogo\u010de zaustaviti na silo. Trenutni vsebnik je {1}. (Ime  niti: {0}) Vzrok: {2}" },
      { "FFQJ1874E", "Zahtevanih slovarjev ni mogo\u010de aktivirati." } };
}
