/*
 * Supplies the Hungarian text for an installer's labels, prompts, warnings and errors as a table
 * of key and value pairs. The ResourceBundle machinery picks this class for Hungarian locales by
 * its "_hu" suffix. ListResourceBundle calls getContents to get the table and turns it into a
 * lookup map on first use. A key not found here is looked up in the bundle's parent chain. Many
 * values hold numbered placeholders such as {0} and {1} for the caller to fill, and some mix HTML
 * tags or \n line breaks into the text.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

public class EsInstallResourceBundle_hu extends ListResourceBundle {
  /** Copyright message.
   */
  public static final String COPYRIGHT =
    "IBM ConfidentialOCO Source Materials " +
    "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
    "(c ) Copyright IBM Corp. 2003, 2004, 2005. " +
    " The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  /** Resource bundle string array containing the names of various text fields.
   */
  static final Object contents[][] =
    {
     {"BROWSE", "&Tallózás" },
     {"silent.install.error", "FFQK0001E A válaszfájl hibás. A(z) {0} érték {1}, de a következőnek kellene lennie: {2}." },
     {"silent.install.error.field", "FFQK0002E A válaszfájl hibás. A(z) {0} érték hibát adott vissza." },
     {"silent.install.error.true.false", "FFQK0003E A válaszfájl hibás. A(z) {0} érték {1}, de a következőnek kellene lennie: {2} vagy {3}." },
     {"PORT_ERROR", "FFQK0004E Írjon be egy használaton kívüli portszámot {0} és 65535 között." },
     {"HOSTNAME_EMPTY", "FFQK0005E Írjon be egy hosztnevet." },
     {"IP.127.0.0.1", "FFQK0006E A beírt hosztnév a 127.0.0.1 helyi IP címre oldható fel. \n\n" +
      "Írjon be olyan hosztnevet, ami nem helyi IP címre oldható fel." },
     {"IP.127.0.0.1.SHORTNAME", "FFQK0007E A beírt hosztnévhez egy rövid név tartozik, amely a 127.0.0.1 " +
      "helyi IP címre oldható fel. \n\nMódosítsa a rendszerkonfigurációt, hogy a rövid és a hosszú " +
      "hosztnév is egy hálózati IP címre legyen feloldható." },
     {"IP.ERROR", "FFQK0008E Hiba történt a(z) {1} hosztnévhez társított {0} IP " +
      "cím érvényesítésére tett kísérlet során." },
     {"USERNAME_EMPTY", "FFQK0009E Írjon be egy érvényes felhasználói azonosítót." },
     {"USERNAME_TOO_LONG", "FFQK0010E A felhasználói azonosító nem lehet {0} karakternél hosszabb." },
     {"USERNAME_INVALID_CHAR_UNIX", "FFQK0011E A felhasználói azonosítónak betűvel kell kezdődnie." },
     {"USERNAME_INVALID_CHAR_WIN", "FFQK0012E A felhasználói azonosító alfanumerikus karaktereket és a következő speciális karaktereket tartalmazhatja: @, #, $ és _." },
     {"USERNAME_INVALID_CHAR", "FFQK0013E A felhasználói azonosító alfanumerikus karaktereket és a következő speciális karaktereket tartalmazhatja: @, #, $ és _." },
     {"USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E A felhasználói azonosító nem kezdődhet aláhúzással (_)." },
     {"USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E A felhasználói azonosító nem végződhet dollárjelre ($)." },
     {"USERNAME_RESERVED_WORDS_WIN", "FFQK0016E A következő szavak fenntartott kulcsszavak: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Adjon meg egy másik felhasználói azonosítót." },
     {"USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E A felhasználói azonosító nem kezdődhet SQL, IBM vagy SYS karakterekkel." },
     {"USERNAME_ETC_PASSWD_MISSING", "FFQK0018E A felhasználói azonosítót nem lehet érvényesíteni. Az /etc/passwd fájl nem létezik." },
     {"USERNAME_DOES_NOT_EXIST", "FFQK0019E A megadott felhasználói azonosító nem létezik a rendszeren. " +
      "Adjon meg egy létező felhasználói azonosítót, vagy jelölje be a " +
      "jelölőnégyzetet, hogy a telepítőprogram létrehozza a felhasználói azonosítót." },
     {"USERNAME_ALREADY_EXISTS", "FFQK0020E A megadott felhasználói azonosító már létezik a rendszeren. " +
      "Törölje az új felhasználó létrehozására vonatkozó beállítást, vagy adjon meg egy egyedi felhasználói azonosítót." },
     {"PASSWORD_INCORRECT", "FFQK0021E Helytelen felhasználói azonosító vagy jelszó." },
     {"PASSWORD_CONFIRM_EMPTY", "FFQK0022E Írjon be egy jelszót a Jelszó megerősítése mezőbe." },
     {"PASSWORD_NOT_MATCH", "FFQK0023E A jelszavak nem egyeznek. " },
     {"PATH_IS_SYMBOLIC_LINK", "FFQK0024E A megadott könyvtár egy szimbolikus hivatkozás.  " +
      "A telepítőprogram nem tudja megfelelően elvégezni a telepítést szimbolikus hivatkozásként megadott könyvtárba. Adjon meg egy másik könyvtárat." },
     {"PATH_INVALID", "FFQK0025E Írjon be egy érvényes könyvtárat." },
     {"GROUP_NAME_MISSING", "FFQK0026E Írjon be egy csoportnevet." },
     {"GROUP_NAME_TOO_LONG", "FFQK0027E A csoportnév nem lehet {0} karakternél hosszabb." },
     {"Input.error", "FFQK0028E Meg kell adni egy értéket." },
     {"USER_PRIVILEGE_INCORRECT", "Nem elegendő hozzáférés"},
     {"USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Adminisztrátori vagy root hozzáférés szükséges a rendszerhez az IBM OmniFind " +
                                      "Enterprise Edition telepítéséhez.<br<br>Kérjen megfelelő hozzáférést a rendszeradminisztrátortól. " +
                                      "Azután futtassa újra a telepítővarázslót." },
     {"INCOMPATIBLE_WAS_FOUND", "Nem támogatott WebSphere Application Server termék"},
     {"INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W A rendszeren nem támogatott WebSphere Application Server kiadás vagy változat található. " +
      "Javasoljuk, hogy az OmniFind Enterprise Edition telepítése előtt frissítsen vagy térjen át a WebSphere Application Server egyik " +
      "támogatott kiadására vagy változatára.<br><br>Az <i>OmniFind Enterprise Edition követelményei</i> tartalmazza a WebSphere " +
      "Application Server támogatott kiadásainak és változatainak listáját. " },
     {"INSTALL.ALREADY.RUNNING", "FFQK0032E A rendszeren már fut egy OmniFind Enterprise Edition telepítés.<br>" +
                                 "Az új telepítés megkezdése előtt fejezze be a jelenlegi telepítést.<br>" +
                                 "Ha egy korábbi telepítés nem megfelelően ért véget, akkor törölje a(z) {0} fájlt, " +
                                 "majd indítsa újra a telepítést."},
     {"PORT.IN.USE", "FFQK0033W A megadott port ({0}) már használatban van.  Ha több folyamathoz ugyanazt a portszámot " +
                     "használja, az problémákhoz vezethet.  Meg kívánja változtatni a portszámot?"},
     {"fp.invalid.existing.installation.desc", "Nem lehet beolvasni a korábbi telepítésre vonatkozó információkat."},
     {"fp.invalid.existing.installation", "FFQK0034I A telepítő nem talált információkat a korábbi telepítésről.<BR><BR>" +
                                          "Adja meg ugyanazokat a telepítési információkat, mint az eredeti telepítés során."},
     {"fp.already.installed", "FFQK0035W A telepítőprogram észlelte, hogy ez a javítócsomag vagy gyorsjavítás " +
                              "már alkalmazva lett a telepítésre a következő helyen: {0}."},
      {"fp.already.installed.desc", "A rendszer korábban telepített javítócsomagot vagy gyorsjavítást észlelt" },
      {"version.already.installed.desc", "A rendszer korábbi telepítést észlelt"},
      {"popup.existing.db.title", "A program egy meglévő adatbázist talált"},
      {"popup.existing.db.prompt", "FFQK0036E A megadott néven már létezik egy adatbázis. \n\n" +
         "Az adatbázis eldobásához és újbóli létrehozásához kattintson a Csere gombra. \n" +
         "A meglévő adatbázis használatához kattintson a Megtartás gombra. \n" +
         "Az adatbázisnév megváltoztatásához kattintson a Módosítás gombra."},
      {"popup.db2.connection.error.title", "DB2 csatlakozási probléma"},
      {"popup.db2.connection.error", "FFQK0037E Hiba történt annak meghatározásakor, hogy létezik-e már a(z) {0} adatbázis."},
      {"userIdPw.error", "FFQK0038E Hiba történt a felhasználó létrehozásakor. Ha a felhasználó már létezik, akkor adjon meg egy különböző felhasználói azonosítót. A folytatás előtt győződjön meg róla, hogy a felhasználói azonosító követi az operációs rendszerben fiókok létrehozásának szabályait (felhasználói azonosító hossz korlátozások, jelszó korlátozások, stb.) - Operációs rendszer üzenet: {0}"},
      {"userId.creation.error", "FFQK0039E A megadott felhasználói azonosítót nem sikerült létrehozni.  " +
       "A telepítés folytatása előtt hozza létre saját kezűleg a felhasználói azonosítót."},
     {"EJPI0007E", "FFQK0040W A jelenlegi operációs rendszer ({0}) szintje nem egyezik meg az előfeltételként megkövetelt operációs rendszerével ({1}).\n" +
                   "Javasoljuk, hogy az operációs rendszer az előfeltétel szintjén legyen."},
     {"DB_NAME_INVALID", "FFQK0040E Az adatbázisnév nem tartalmazhatja a következő karaktereket: @, #, $."},
     {"DB_NAME_TOO_LONG", "FFQK0041E Az adatbázisnévnek legalább 1 karaktert kell tartalmaznia, és legfeljebb 8 karakterből állhat."},
     {"ES_SUMMARY_SUCCESS", "FFQK0042I Az IBM OmniFind Enterprise Edition telepítése sikeresen befejeződött. "},
     {"ES_SUMMARY_FAILURE", "FFQK0043E Néhány IBM OmniFind Enterprise Edition összetevő telepítése nem sikerült. "},
     {"Input.error.by.field", "FFQK0044E Adjon meg egy értéket a(z) {0} mezőben."},
     {"PATH_INVALID.by.field", "FFQK0045E Adjon meg egy érvényes könyvtárat a következőnek: {0}."},
     {"PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E A(z) {0} nevű fájl vagy könyvtár már létezik. A folytatás előtt adjon meg egy olyan könyvtárnevet, ami még nem létezik."},
     {"UMASK.PROBLEM", "FFQK0050E Az umask beállítás ezen a kiszolgálón {0}, ami a telepítés " +
                       "sikertelenségét okozhatja. Szakítsa meg a telepítést, és állítsa be a(z) " +
                       "{1} umask értéket a telepítés újraindítása előtt."},
     {"version.already.installed", "FFQK0051W A telepítőprogram azt észlelte, hogy az OmniFind Enterprise Edition " +
                                   "telepítés jelenlegi változata {0}."},
     {"install.option.none.selected", "FFQK0052W A folytatás előtt válasszon a következő lehetőségek közül."},
     {"version.not.supported.for.migration", "FFQK0053W A telepítőprogram azt észlelte, hogy az OmniFind Enterprise Edition " +
                                             "telepítés jelenlegi változata {0}. Az OmniFind Enterprise Edition {2} változatának " +
                                             "{1} változatra átvétele nem támogatott. A támogatott frissítési lehetőségeket a dokumentáció " +
                                             "tartalmazza."},

     {"no.need.to.install", "Nem kell újratelepíteni ezt a javítócsomagot."},
     {"newer.version.already.installed", "FFQK0054W A telepítőprogram azt észlelte, hogy az OmniFind Enterprise Edition " +
                                         "telepítés jelenlegi változata {0}, ami újabb ennek a telepítésnek a változatánál."},
     {"userid.not.validated", "FFQK0055W A telepítőprogram nem tudta érvényesíteni a megadott felhasználói azonosítót és jelszót. " +
                              "A felhasználói azonosítót és jelszót érvényesnek tételezi fel."},
     {"plugin.not.found", "FFQK0056W A(z) {0} bedolgozó csomópont könyvtár nem található.  Győződjön meg róla, hogy a kiszolgálónév " +
                          "helyes, és hogy a WebSphere Application Server bedolgozó meglévő telepítése érvényes."},
     {"libstd.not.found", "FFQK0057W A telepítő nem tudta meghatározni, hogy a szükséges libstdc++ könyvtárak telepítve vannak-e " +
                          "ezen a kiszolgálón.  Ellenőrizze a dokumentációban a szükséges könyvtárváltozatot, majd az rpm -q " +
                          "paranccsal győződjön meg róla, hogy a megfelelő libstdc++ könyvtárak telepítve vannak."},
     {"infocenter.to.be.installed.prompt","FFQK0058W Az információs központ korábban a következő könyvtárban volt telepítve: {0}.\n" +
                                           "A könyvtár már nem létezik.\n\n" +
				           "Az információs központ új változata telepítésre kerül."},
      {"web.server.not.found", "FFQK0060W A(z) {0} webkiszolgáló nem található a következő helyen: {1}. Ez jellemzően azért fordul elő, mert " +
                               "a webkiszolgáló beállításának lépése nem került elvégzésre.  További információkért nézze meg a webkiszolgáló bedolgozók " +
                               "WebSphere Application Server telepítési ütemtervét."},
      {"websphere.not.found", "FFQK0061E A telepítési folyamat leállt, mert nem található WebSphere Application Server a rendszeren. " +
                              "A(z) {0} fájlnak jelen kell lennie a telepítés sikeréhez."},
      {"jvm.not.removed", "FFQK0062W Az OmniFind Enterprise Edition által használt Java virtuális gép használatban van, és nem cserélhető " +
                          "az új változatra.  A telepítés befejeztével távolítsa el a meglévő {0} könyvtárat, és másolja át a(z) {1} " +
                          "könyvtárat ide: {2}."},
      {"RSP_LICENSE_DESC", "Az OmniFind Enterprise Edition licence megtalálható a telepítőcsomagban, vagy beszerezhető az IBM-től. \n" +
"A PROGRAM LETÖLTÉSÉVEL, TELEPÍTÉSÉVEL, MÁSOLÁSÁVAL, ELÉRÉSÉVEL VAGY HASZNÁLATÁVAL ELFOGADJA " +
"A SZERZŐDÉS FELTÉTELEIT. HA MÁSIK SZEMÉLY, CÉG VAGY JOGI SZEMÉLY NEVÉBEN FOGADJA EL EZEKET A " +
"FELTÉTELEKET, AKKOR KIJELENTI ÉS GARANTÁLJA, HOGY JOGOSULT ANNAK A SZEMÉLYNEK, CÉGNEK VAGY " +
"JOGI SZEMÉLYNEK A NEVÉBEN ELFOGADNI AZOKAT. HA NEM FOGADJA EL A FELTÉTELEKET, AKKOR NE TÖLTSE " +
"LE, TELEPÍTSE, MÁSOLJA, ÉRJE EL VAGY HASZNÁLJA A PROGRAMOT, ÉS AZONNAL JUTTASSA VISSZA AZT ÉS " +
"A VÁSÁRLÁST IGAZOLÓ BIZONYLATOT A PROGRAMOT BIZTOSÍTÓ FÉLNEK A KIFIZETETT ÖSSZEG VISSZATÉRÍTÉSE " +
"ÉRDEKÉBEN. HA A PROGRAMOT LETÖLTÖTTE, AKKOR LÉPJEN KAPCSOLATBA AZ AZT BIZTOSÍTÓ FÉLLEL." },
      {"RSP_TWO_RADIO_OPTIONS", "Két paraméter hiányos. \nAz egyik értéke csak {0} lehet, a másiké pedig csak {1}."},
      {"RSP_REMOTE_DB_DESC", "Az adatok tárolhatók helyi DB2 telepítésen (ajánlott) vagy távoli DB2 telepítésen."},
      {"RSP_CREATE_UID_OPTIONS", "Válassza ki, hogy egy meglévő felhasználói azonosítót kíván használni, vagy a telepítő " +
       "létrehozzon egy új felhasználói azonosítót a kiszolgálón."},
      {"RSP_CURRENT_HOST_DESC", "Írja be a kiszolgáló teljes képzésű hosztnevét."},
      {"RSP_CURRENT_PORT_DESC", "Adja meg a kiszolgálón a kommunikációhoz használni kívánt portot. \nAz alapértelmezett érték a \"6002\""},
      {"product.longname", "IBM OmniFind Enterprise Edition"},
      {"product.shortname", "OmniFind Enterprise Edition"},
      {"verify.data.dir", "Ellenőrizze a(z) {0} adatkönyvtárát."},
      {"install.option.single.displayname", "Egyedülálló kiszolgáló telepítés"},
      {"install.option.single.description", "Ebben a konfigurációban a bejáró, az indexelési és a keresési összetevők egyetlen kiszolgálóra lesznek telepítve."},
      {"install.option.2node.displayname", "Kétkiszolgálós telepítés"},
      {"install.option.2node.full.displayname", "Kétkiszolgálós telepítés - bejáró, indexelő és keresési kiszolgáló"},
      {"install.option.2node.description", "Ebben a konfigurációban a bejáró, az indexelő és a keresési összetevőket az egyik " +
                                               "kiszolgálóra telepíti. Azután a keresési összetevőt egy második kiszolgálóra telepíti."},
      {"install.option.2node.ss.displayname", "Kétkiszolgálós telepítés - keresési kiszolgáló"},
      {"install.option.4node.displayname", "Négykiszolgálós telepítés"},
      {"install.option.4node.controller.displayname", "Négykiszolgálós telepítés - indexelő kiszolgáló"},
      {"install.option.4node.description", "Ebben a konfigurációban négy kiszolgálót telepít: egy bejáró kiszolgálót, egy " +
                                               "indexelő kiszolgálót és két keresési kiszolgálót."},
      {"install.option.4node.crawler.displayname", "Négykiszolgálós telepítés - bejáró kiszolgáló"},
      {"install.option.4node.ss.displayname", "Négykiszolgálós telepítés - keresési kiszolgáló"},

      { "install.product.name.http", "IBM HTTP Server {0} változat" },
      { "install.product.name.was", "IBM WebSphere Application Server {0} változat" },
      { "install.product.name.db2", "IBM DB2 Universal Database {0} változat telepítése" },
      { "install.product.name.db2.client", "IBM DB2 Universal Database Run-time Client {0} változat telepítés" },
      { "install.product.name.ic", "OmniFind Enterprise Edition információs központ, {0} változat" },
      { "product.exists", "Meglévő telepítés található a következő helyen: {0}." },
      { "install.product.name.ce", "WebSphere Information Integrator Content Edition illesztők, {0} változat" },
      { "optional.software.title", "Választható szoftver" },
      { "installation.size", "Telepítés mérete: {0} MB" },
      { "exec.permissions", "A(z) {0} fájlhoz nincs végrehajtási jogosultság. A folytatás előtt módosítsa a jogosultságokat." },
      { "true", "Igaz" },
      { "false", "Hamis" },
      { "partition.required", "A telepítés {0} MB helyet igényel a(z) {1} partíción" },
      { "partition.existing", "A(z) {0} partíción {1} MB szabad hely van" },
      { "partition.space.required", "A telepítés helyigénye partíciónként" },
      { "popup.option.change", "Módosítás" },
      { "popup.option.keep", "Megtartás" },
      { "popup.option.replace", "Csere" },
      { "products.installed", "Termékinformációk" },
      { "features.installed", "Összetevő-információk" },
      { "feature.crawler.name", "Bejáró kiszolgáló" },
      { "feature.controllerIndexer.name", "Index kiszolgáló" },
      { "feature.searchServer.name", "Keresési kiszolgáló" },
      { "feature.cloudscape.derby", "Derby telepítése" },
      { "searchServer.name", "{0}. keresési kiszolgáló" },
      { "tab.title.omnifind.install", "Eredmények megjelenítése az OmniFind Enterprise Edition telepítéséről" },
      { "tab.title.deployment", "Eredmények megjelenítése az EAR fájlok WebSphere alatti telepítéséről" },
      { "tab.title.db.created", "Eredmények megjelenítése a DB2 adatbázis létrehozásáról és feltöltéséről" },
      { "tab.title.db.cataloged","Eredmények megjelenítése a távoli DB2 adatbázis katalógusba vételéről" },
      { "tab.title.db2.installed", "Eredmények megjelenítése a DB2 UDB telepítéséről" },
      { "tab.title.db2.client.installed", "Eredmények megjelenítése a DB2 Run-time Client telepítéséről" },
      { "tab.title.db2.ii.ic.installed", "Eredmények megjelenítése az információs központ telepítéséről" },
      { "tab.title.ii.ce.installed", "Eredmények megjelenítése a WebSphere II Content Edition illesztők telepítéséről" },
      { "tab.title.was.installed", "Eredmények megjelenítése a WebSphere Application Server telepítéséről" },
      { "tab.title.ihs.installed", "Eredmények megjelenítése az IBM HTTP Server telepítéséről" },
      { "tab.title.was.plugin.installed", "Eredmények megjelenítése a WebSphere Application Server bedolgozó telepítéséről" },
      { "libstd.found", "A kiszolgálón telepített libstdc++ könyvtárak" },
      { "panel.host.info.description", "Írja be a(z) {0} hosztnevét és portját." },
      { "panel.crawler.hostname", "Bejáró hosztneve" },
      { "panel.crawler.port", "Bejáró kiszolgáló portja" },
      { "panel.controller.port", "Index kiszolgáló portja" },
      { "panel.cloudscape.start", "Adattároló kiszolgáló indítása" },
      { "panel.cloudscape.port", "Adattárolási port" },
      { "panel.cloudscape.crawler.port", "Adattárolási port a bejáró kiszolgálón" },
      { "panel.controller.hostname", "Index kiszolgáló hosztneve" },
      { "panel.singlenode.info.description", "Írja be a kiszolgáló hosztnevét és portját." },
      { "panel.searchserver.port", "Keresési kiszolgáló portja" },
      { "panel.searchserver.hostname", "Keresési kiszolgáló hosztneve" },
      { "generic.install.directory", "Telepítési könyvtár" },
      { "panel.generic.hostname", "Hosztnév" },
      { "panel.generic.port", "Port" },
      { "panel.http.server.port", "HTTP kiszolgáló portja" },
      { "panel.http.admin.port", "HTTP adminisztráció portja" },
      { "install.catalog.db", "Adatbázis katalógusba vétele" },
      { "install.create.db", "Adatbázis létrehozása" },
      { "install.chown", "Fájl tulajdonjogának módosítása" },
      { "install.encrypt", "Érzékeny információk titkosítása" },
      { "install.encrypt.success", "Az érzékeny információk titkosítása sikerült" },
      { "install.encrypt.failure", "Az érzékeny információk titkosítása nem sikerült" },
      { "install.config.system", "A rendszer konfigurálása" },
      { "install.config.addnode", "Kiszolgáló információinak alkalmazása" },
      { "install.config.addnode.controller", "Az index kiszolgáló információinak alkalmazása" },
      { "install.config.addnode.crawler", "A bejáró kiszolgáló információinak alkalmazása" },
      { "install.config.addnode.ss1", "Az első keresési kiszolgáló információinak alkalmazása" },
      { "install.config.addnode.ss2", "A második keresési kiszolgáló információinak alkalmazása" },
      { "install.deploy.ear", "{0} telepítése a WebSphere alkalmazáskiszolgálóra." },
      { "please.wait", "Ez több percig is tarthat." },
      { "panel.userIdPw.description", "Írja be a vállalati keresési adminisztrátor felhasználói információit. Ha az OmniFind Enterprise Edition terméket több kiszolgálóra telepíti, akkor ennek a felhasználói azonosítónak és jelszónak azonosnak kell lennie az összes kiszolgálón." },
      { "panel.userIdPw.userId", "Felhasználói azonosító" },
      { "panel.userIdPw.password", "Jelszó" },
      { "panel.userIdPw.confirm", "Jelszó megerősítése" },
      { "panel.memory.config.title", "Válassza ki a memóriakonfiguráció méretét az OmniFind Enterprise Edition ezen " +
                                     "telepítéséhez. A memóriakonfiguráció a kiválasztott lehetőség szerint kerül beállításra.  " +
                                     "A memóriakonfiguráció beállításairól a telepítési dokumentációban talál további információkat." },
      { "panel.memory.config.small", "Kicsi" },
      { "panel.memory.config.medium", "Közepes" },
      { "panel.memory.config.large", "Nagy" },
      { "memory.model", "Memóriamodell" },
      { "panel.db2UdbInfo.description", "Írja be a DB2 adatbázis nevét, példánynevét és táblaterület útvonalát, amelyik tárolni fogja a bejárt dokumentumokat és a bejáró egyéb adatait." },
      { "panel.db2UdbInfo.dbname", "Adatbázis neve" },
      { "panel.db2UdbInfo.dbname.remote", "Adatbázis neve a bejáró kiszolgálón" },
      { "panel.db2UdbInfo.db.local.alias", "Adatbázis álneve ezen a kiszolgálón" },
      { "panel.db2UdbInfo.instance", "Példánynév" },
      { "panel.db2UdbInfo.tableSpace", "Táblaterület útvonala" },
      { "panel.db2UdbInfo.sysAdmGrpId", "DB2 rendszeradminisztrátor csoportazonosítója" },
      { "panel.db2UserIdPw.dasUserId", "DAS felhasználói azonosítója" },
      { "panel.db2UserIdPw.instanceUserId", "Példány felhasználói azonosítója" },
      { "panel.db2UserIdPw.fencedUserId", "Korlátozott felhasználói azonosító" },
      { "panel.db2ClientInfo.description", "A bejáró kiszolgálón lévő adatbázis katalógusba vételéhez szükséges információk" },
      { "panel.db2ClientInfo.remotePort", "Port" },
      {"panel.destinations.esInstallDirectory", "Telepítési könyvtár"},
      {"panel.destinations.esConfigDirectory", "Adatkönyvtár"},
      {"panel.destinations.details", "A telepítési könyvtár a rendszerfájlokat tartalmazza, amelyeket általában nem kell módosítani. \n" +
       "Az adatkönyvtárban tárolt fájlokat a bejárók, indexek és keresések folyamatosan frissítik."},
      {"WAS.Directories.IHS", "Adja meg az IBM HTTP Server információit."},
      {"WAS.Node.WAS6", "Írja be az IBM HTTP kiszolgáló csomópontnevét, amelyet a WebSphere bedolgozó hozott " +
       "létre. Ha a WebSphere bedolgozó telepítésekor az alapértelmezett beállításokat használta, akkor ezt a " +
       "mezőt nem szükséges módosítani."},
      {"WAS.web.server.name", "Webkiszolgáló neve"},
      {"WAS.Node", "Írja be a WebSphere Application Server példány csomópontnevét. " +
       "A csomópontnév adminisztrációs célokat szolgál, és egyedinek kell lennie a csomópontcsoportban (cellában)."},
      {"WAS.Host", "Írja be a WebSphere Application Server telepítés hosztnevét. Használja a kiszolgáló " +
       "teljes képzésű DNS nevét, rövid DNS nevét vagy IP címét."},
      {"WAS.Node.Host", "Hosztnév vagy IP cím"},
      {"WAS.Service.Title", "A WebSphere Application Server köv" +
       "etkező összetevőit futtathatja Windows szolgáltatásként. " +
       "A Windows szolgáltatások segítségével elindíthatja és leállíthatja a szolgáltatásokat, " +
       "valamint beállíthatja az indulási és a helyreállítási feladatokat."},
      {"WAS.Service.Choice", "WebSphere Application Server futtatása szolgáltatásként"},
      {"IHS.Service.Choice", "IBM HTTP Server futtatása szolgáltatásként"},
      {"federate.node", "Csomópont egyesítése"},
      {"start.node", "Csomópont indítása"},
      {"read.license", "Olvassa el figyelmesen az alábbi licencszerződést."},
      {"required.software.title", "Szükséges szoftver"},
      {"required.software.error", "Hiba: A telepítőprogram nem tudja ellenőrizni a szükséges szoftvereket. Ellenőrizze kézzel, hogy a telepítve vannak-e a szükséges szoftverek helyes változatai."},
      {"acceptable.version.title", "Elfogadható változatok"},
      {"required.software.desc", "A telepítőprogram a következő szoftvereket fogja ellenőrizni a kiszolgálón:"},
      {"required.software.results.desc", "A szükséges szoftverek ellenőrzésének eredménye"},
      {"press.next.results", "Az eredmények megjelenítéséhez kattintson a Tovább gombra."},
      {"scan.results.title", "Keresés eredménye"},
      {"incompatible", "Inkompatibilis változat"},
      {"installed", "Telepítve"},
      {"not.found", "Nem található"},
      {"wasnd.profile.dir", "Profilkönyvtár"},
      {"yes", "Igen"},
      {"no", "Nem"},
      {"scan.results.incompatible", "Ha a megkövetelt termékek inkompatibilis változatával rendelkezik, akkor azokat a termékeket saját magának kell telepítenie.  Kattintson a Mégse gombra a telepítőprogram leállításához, és távolítsa el az inkompatibilis változatot, vagy telepítsen egy kompatibilis változatot. "},
      {"scan.results.compatible", "Ha az összes termék kompatibilis, akkor semmit sem kell tennie. A folytatáshoz kattintson a Tovább gombra."},
      {"scan.results.not.found", "Legalább egy megkövetelt termék nem található meg a rendszeren. A telepítőprogram kérni fogja ezeknek a termékeknek a helyét, és szükség esetén telepíteni fogja őket."},
      {"content.edition.option.title", "Content Edition"},
      {"content.edition.option.desc", "A WebSphere Information Integrator Content Edition kapcsolat telepítésével további adatforrásokat érhet el.  Jelölje be azt a lehetőséget, ha most vagy a jövőben el szeretné érni ezeket az erőforrásokat. A Content Edition kapcsolatokról a dokumentációban talál további információkat."},
      { "generating.plugin", "Bedolgozó létrehozása" },
      { "IHS.start", "IBM HTTP Server indítása" },
      { "IHS.stop", "IBM HTTP Server leállítása" },
      { "undeploy.ear", "{0} eltávolítása a WebSphere alkalmazáskiszolgálóról." },
      { "stop.esadmin", "OmniFind Enterprise Edition leállítása" },
      { "IC.start", "Információs központ indítása" },
      { "CCL.start", "Általános kommunikációs réteg (CCL) kiszolgáló indítása" },
      { "WAS.start", "WebSphere Application Server indítása" },
      { "was.security.validation.wait", "WebSphere biztonság érvényesítése" },
      { "WAS.ESSearchServer.stop", "ESSearchServer leállítása" },
      { "WAS.ESSearchServer.start", "ESSearchServer indítása" },
      { "WASND.start", "WebSphere Application Server Deployment Manager indítása" },
      { "WASND.stop", "WebSphere Application Server Deployment Manager leállítása" },
      { "WAS.Installing", "WebSphere Application Server telepítés" },
      { "WAS.Plugin.Installing", "WebSphere Application Server bedolgozó telepítése" },
      { "IHS.Installing", "IBM HTTP Server telepítése" },
      { "IHS.Installing.Error", "Az IBM HTTP Server telepítése nem sikerült." },
      { "IC.Installing.Error", "Az információs központ telepítése nem sikerült." },
      { "IC.Installing", "Információs központ telepítése" },
      { "IICE.Installing.Error", "A WebSphere Information Integrator Content Edition illesztők telepítése nem sikerült." },
      { "IICE.Installing", "WebSphere Information Integrator Content Edition kapcsolatok telepítése" },
      { "content.edition.skip.installation", "A WebSphere Information Integrator Content Edition kapcsolatok telepítése." },
      { "Installed.Location", "Válassza ki egy meglévő telepítés könyvtárát, vagy adja meg, hogy a(z) {0} hova legyen telepítve. " },
      { "Installed.Location2", "Válassza ki egy meglévő {0} telepítés könyvtárát." },
      { "Installed.Location.option", "Válassza ki egy meglévő telepítés könyvtárát, vagy törölje a jelölőnégyzetet, ha a(z) {0} nincs telepítve." },
      { "WAS.Installed.Location", "WebSphere Application Server telepítési könyvtár" },
      { "WAS.Plugin.name", "WebSphere Application Server bedolgozó" },
      { "WAS.Plugin.Installed.Location", "WebSphere Application Server bedolgozó könyvtára" },
      { "WASND.Installed.Location", "WebSphere Deployment Manager Network Deployment könyvtára" },
      { "WAS.Security", "A WebSphere Application Server biztonság engedélyezve van.  Adja meg a következő információkat." },
      { "WAS.Security.enabled", "A WebSphere Application Server biztonság engedélyezve van" },
      { "WAS.Security.user.ID", "WebSphere Application Server biztonsági felhasználói azonosító" },
      { "WAS.Select.title", "Az OmniFind Enterprise Edition megköveteli a WebSphere Application Server terméket. A folytatáshoz válasszon a következő lehetőségek közül:" },
      { "WAS.Select.use", "Meglévő WebSphere Application Server telepítés használata" },
      { "WAS.Select.install", "WebSphere Application Server telepítése" },
      { "Admin.Validate.title", "Érvénytelen felhasználói azonosító vagy jelszó" },
      { "os.mismatch.warning", "Az operációs rendszer előfeltétel ellenőrzése meghiúsult." },
      { "Log.Location", "Lásd a(z) {0} naplófájlt." },
      { "VerifyWAS.desp.title", "WebSphere Application Server telepítés ellenőrzése" },
      { "Media.request", "Helyezze be a(z) {0} feliratú lemezt, és írja be a helyét." },
      { "Final.title", "A telepítés sikerült." },
      { "Final.launch", "Kezdeti lépések indítása" },
      { "start.menu.admin", "Adminisztráció" },
      { "start.menu.infocenter", "Információs központ" },
      { "start.menu.search.console", "Keresőalkalmazás" },
      { "start.menu.start", "Vállalati keresés indítása" },
      { "start.menu.stop", "Vállalati keresés leállítása" },
      { "start.menu.palette", "Keresőalkalmazás testreszabása" },
      { "HTTP.Type.IHS", "IBM HTTP Server" },
      { "Caption.CE.Location", "WebSphere Information Integrator Content Edition telepítési könyvtára." },
      { "Caption.IC.Location", "Információs központ telepítési könyvtára." },
      { "Caption.WAS.Plugin.Location", "WebSphere Application Server bedolgozó telepítési könyvtára " },
      { "Caption.WAS.Location", "WebSphere Application Server telepítési könyvtár" },
      { "Caption.IHS.Location", "IBM HTTP Server telepítési könyvtár" },
      { "Caption.Node.Name", "Csomópontnév" },
      { "Caption.WAS.Hostname", "WebSphere Application Server kiszolgálóneve" },
      { "Caption.WAS6.Hostname", "Írja be az IBM HTTP kiszolgáló kiszolgálónevét, amelyet a WebSphere bedolgozó " +
       "hozott létre. Ha a WebSphere bedolgozó telepítésekor az alapértelmezett beállításokat használta, akkor ezt " +
       "a mezőt nem szükséges módosítani." },
      { "Caption.WASND.Directory", "WebSphere Application Server Deployment Manager könyvtár" },
      { "Caption.Media", "Lemezhely" },
      { "FirstSteps.Description", "A Kezdeti lépések segítségével elvégezheti az általános telepítés utáni feladatokat, például a telepítés ellenőrzését és az adminisztrációs konzol megnyitását.  " },
      { "StartServer.title", "WebSphere Application Server indítása" },
      { "StartServerNode.title", "WebSphere Application Server csomópont indítása" },
      { "StartServerNd.title", "WebSphere Application Server Deployment Manager indítása" },
      { "Simpletext.warning", "Figyelmeztetés" },
      { "Simpletext.Error", "Hiba" },
      { "kernel.env.not.set", "Előfordulhat, hogy a telepítés meghiúsul SMP változatot használó Red Hat Linux Advanced Server 3.0 rendszeren. \n" +
                          "Javasoljuk, hogy kattintson a Mégse gombra, futtassa az export LD_ASSUME_KERNEL=2.4.19 parancsot, majd " +
                          "indítsa újra a telepítést."},
      { "Verify.startserver", "A telepítőprogram nem tudta elindítani a WebSphere alkalmazáskiszolgálót. A folytatás előtt indítsa el saját kezűleg a WebSphere alkalmazáskiszolgálót. Ha újra megjelenik ez az üzenet, akkor lépjen ki a telepítőprogramból és telepítse újra."},
      { "Install.finish", "A telepítés elkészült.  A telepítés befejezéséhez kattintson a Befejezés gombra." },
      { "Uninstall.partial.or.all.title", "Válasszon az eltávolítási lehetőségek közül." },
      { "Uninstall.partial", "A legutóbbi gyorsjavítás vagy javítócsomag eltávolítása: {0} változat" },
      { "Uninstall.was61.no.redeploy", "A WebSphere Application Server 6.1 nem támogatott az OmniFind Enterprise Edition {1} változatban. A telepítőprogram nem tudja újratelepíteni az EAR fájlokat. A(z) {0} parancsfájl segítségével saját kezűleg kell újratelepítenie az EAR fájlokat a WebSphere Application Server 6.0.2 változatába." },
      { "Uninstall.fix.complete", "A legutóbbi gyorsjavítás vagy javítócsomag eltávolításra került." },
      { "Uninstall.fix.error", "Probléma merült fel a gyorsjavítás vagy javítócsomag eltávolítása során." },
      { "Uninstall.was.error", "Hiba történt a WebSphere Application Server alkalmazások újratelepítésére tett kísérlet során.  Az alkalmazások telepítésének kézi megszüntetéséhez majd újratelepítéséhez használja a was60_uninstall.{0} és a was60_install.{1} parancsfájlt." },
      { "Uninstall.all", "OmniFind Enterprise Edition eltávolítása" },
      { "Uninstall.all.complete", "Az OmniFind Enterprise Edition eltávolítása befejeződött" },
      { "Uninstall.ic", "Információs központ eltávolítása" },
      { "warning.process.may.be.hung", "A telepítés a(z) {0} művelettel próbálkozik, ami már {1} percbe telt.  Hacsak a kiszolgáló nem lassú, szakítsa meg a telepítést, és tanulmányozza a(z) {2} naplót. "},
      { "Firewall.error", "A telepítés előtt tiltsa le a kiszolgálón futó összes tűzfal terméket." },
      { "Uninstall.welcome", "<STRONG><FONT size=\"+1\">Üdvözli a(z) {0}</FONT></STRONG> <p>Az eltávolító varázsló el fogja távolítani a(z) {1} terméket a kiszolgálóról.<br><br>A folytatáshoz kattintson a <b>Tovább</b> gombra." },
      { "MigrateAppIdsConfigFile.0", "Az adminisztrációs konfigurációs fájlok átvétele sikerült."},
      { "MigrateAppIdsConfigFile.1", "Az adminisztrációs konfigurációs fájlok átvétele nem sikerült. Művelet:\n" +
                                     "\tTöbbkiszolgálós telepítés esetén: Az indexkiszolgálón helyezze át " +
                                     "saját kezűleg az appids.properties fájlt az ES_NODE_ROOT/master_config/admin könyvtárból az " +
                                     "ES_NODE_ROOT/master_config könyvtárba.  A keresési kiszolgálókon távolítsa el az appids.properties " +
                                     "fájlt az ES_NODE_ROOT/config/admin könyvtárból. \n\tEgykiszolgálós telepítés esetén: Helyezze át " +
                                     "saját kezűleg az appids.properties fájlt az ES_NODE_ROOT/master_config/admin könyvtárból az " +
                                     "ES_NODE_ROOT/master_config könyvtárba.  Ezenkívül távolítsa el az appids.properties fájlt az " +
                                     "ES_NODE_ROOT/config/admin könyvtárból."},
      { "MigrateNodesIniFile.0", "A nodes.ini konfigurációs fájl átvétele sikerült." },
      { "MigrateNodesIniFile.1", "A nodes.ini konfigurációs fájl átvétele nem sikerült. Művelet: \n" +
                                 "\tGyőződjön meg róla, hogy az ES_NODE_ROOT/master_config/nodes.ini fájlban felsorolt összes keresési " +
                                 "kiszolgáló a helyes searchserverhost (alapértelmezésben azonos a céllal), searchserverport " +
                                 "(alapértelmezett érték: 80), és searchservertimeout (alapértelmezett érték: 60) értékeket tartalmazza."},
      { "VALIDATION_TITLE", "Érvényesítés" },
      { "LANG_ENGLISH_INSTALL", "Az angol nyelv mindenképpen telepítésre kerül." },
      { "LANG_ADDITIONAL", "Válassza ki a további telepítendő nyelveket:" },
      { "BUTTON.SELECT.ALL", "Összes kiválasztása" },
      { "BUTTON.DESELECT.ALL", "Összes törlése" },
      { "USER_NAME", "Felhasználói azonosító" },
      { "PASSWD", "Jelszó" },
      { "CONFIRM_PASSWD", "Jelszó megerősítése" },
      { "CREATE_NEW_USER", "Új azonosító és jelszó létrehozása" },
      { "USE_EXISTING_USER", "Meglévő azonosító és jelszó használata" },
      { "GROUP_NAME", "Csoportnév" },
      { "HOME_DIRECTORY", "Saját könyvtár" },
      { "INSTANCE_EXISTING_USER_PROMPT", "Adjon meg egy létező felhasználót a DB2 példány tulajdonosaként." },
      { "PASSWORD_NOT_VALID", "Írjon be egy érvényes jelszót." },
      { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Helyi vagy távoli adatbázis kiválasztása" },
      { "LOCAL_DB_OPTION", "Adatok tárolása helyi DB2 adatbázisban (ajánlott)" },
      { "REMOTE_DB_OPTION", "Adatok tárolása távoli DB2 adatbázisban" },
      { "REMOTE_DB_HOSTNAME", "Távoli adatbázis hosztneve" },
      { "REMOTE_DB_DESC", "További részleteket a Vállalati keresés telepítési útmutatójában (iiysi.pdf) talál." },
      { "LANGUAGES_DESC", "A grafikus eszközök, a felhasználói felület és terméküzenetek online súgója külön kerül telepítésre. Több nyelv telepítéséhez nagyobb lemezterület szükséges." },
      { "CHINESE_SIMPLIFIED", "Kínai (egyszerűsített)" },
      { "CHINESE_TRADITIONAL", "Kínai (hagyományos)" },
      { "CZECH", "Cseh" },
      { "DANISH", "Dán" },
      { "ENGLISH", "Angol" },
      { "FINNISH", "Finn" },
      { "FRENCH", "Francia (általános)" },
      { "GERMAN", "Német" },
      { "ITALIAN", "Olasz" },
      { "JAPANESE", "Japán" },
      { "KOREAN", "Koreai" },
      { "NORWEGIAN", "Norvég" },
      { "POLISH", "Lengyel" },
      { "PORTUGUESE", "Portugál" },
      { "PORTUGUESE_BR", "Portugál (brazil)" },
      { "RUSSIAN", "Orosz" },
      { "SPANISH", "Spanyol" },
      { "SWEDISH", "Svéd" },
      { "HUNGARIAN", "Magyar" },
      { "DUTCH", "Holland" },
      { "GREEK", "Görög" },
      { "SLOVENIAN", "Szlovén" },
      { "SLOVAK", "Szlovák" },
      { "ARABIC", "Arab" },
      { "HEBREW", "Héber" },
      { "TURKISH", "Török" },
      { "omnifind.configuration.success", "Az OmniFind Enterprise Edition beállítása sikerült." },
      { "omnifind.configuration.failure", "Az OmniFind Enterprise Edition beállítása nem sikerült." },
      { "PLATFORM_NOT_SUPPORTED", "Nem támogatott operációs rendszer" },
      { "PLATFORM_NOT_SUPPORTED_MSG", "Ez az operációs rendszer nem támogatott. A támogatott operációs rendszerek " +
                                      "listáját megtalálja az <i>OmniFind Enterprise Edition követelményei</i> című részben. " },
      { "ESIMAGE_INCORRECT_MSG", "A használt OmniFind Enterprise Edition szoftver nem teljes. \n" +
                                 "Lépjen kapcsolatba az IBM szoftvertámogatással." },
      { "WAS_IMAGE_INCORRECT_MSG", "A folytatás előtt helyezze be a WebSphere Application Server telepítőlemezét." },
      { "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "A folytatás előtt helyezze be a WebSphere Application Server Supplement telepítőlemezét." },
      { "CE_IMAGE_INCORRECT_MSG", "A folytatás előtt helyezze be a WebSphere Information Integrator Content Edition telepítőlemezét." },
      { "INFOCENTER_IMAGE_INCORRECT_MSG", "A folytatás előtt helyezze be az információs központ telepítőlemezét." },
      { "POST_INSTALL_SUMMARY", "OmniFind Enterprise Edition telepítés összegzése" },
      { "FAILURE", "Sikertelen" },
      { "reboot.machine", "A telepítés befejezéséhez a kiszolgálót újra kell indítani." },
      { "reboot.machine.uninstall", "A kiszolgáló újraindulása után az eltávolítási program folytatódik." },
      { "reboot.now", "Újraindítás most:" },
      { "SUCCESS", "Sikeres" },
      {"WELCOME_MSG","<STRONG><FONT size=\"+1\">Üdvözli a(z) {0}</FONT></STRONG> <p>A telepítővarázsló telepíteni fogja a(z) {1} {2} változatát a kiszolgálóra.<br><br>A folytatáshoz kattintson a <b>Tovább</b> gombra." },
      {"WELCOME_MSG_HOTFIX","<STRONG><FONT size=\"+1\">Üdvözli a(z) {0}</FONT></STRONG> <p>A telepítővarázsló telepíteni fogja a(z) {1} {2} gyorsjavítását a kiszolgálóra.<br><br>A folytatáshoz kattintson a <b>Tovább</b> gombra." },

      {"was.ports", "A következő mezőkben szereplő értékek határozzák meg a WebSphere Application Server portjait.  A futás közbeni portütközések elkerülése érdekében ellenőrizze, hogy a port értékek egyediek-e."},
      {"was.port.admin.console", "Adminisztrációs konzol portja (alapértelmezés: {0}):"},
      {"was.port.admin.console.secure", "Adminisztrációs konzol biztonságos portja (alapértelmezés: {0}):"},
      {"was.port.http.transport", "HTTP szállítási port (alapértelmezés: {0}):"},
      {"was.port.https.transport", "HTTPS szállítási port (alapértelmezés: {0}):"},
      {"was.port.bootstrap", "BOOTP port (alapértelmezés: {0}):"},
      {"was.port.soap", "SOAP kapcsolat port (alapértelmezés: {0}):"},
      {"was.port.sas.ssl", "SAS SSL ServerAuth port (alapértelmezés: {0}):"},
      {"was.port.csiv2.serverauth", "CSIV2 ServerAuth figyelő port (alapértelmezés: {0}):"},
      {"was.port.csiv2.multiauth", "CSIV2 MultiAuth figyelő port (alapértelmezés: {0}):"},
      {"was.port.orb", "ORB figyelő port (alapértelmezés: {0}):"},
      {"was.port.ha.mgr", "Magas szintű rendelkezésre állás kezelő kommunikációs portja (alapértelmezés: {0}):"},
      {"was.port.si", "Szolgáltatásintegráció portja (alapértelmezés: {0}):"},
      {"was.port.si.secure", "Szolgáltatásintegráció biztonságos portja (alapértelmezés: {0}):"},
      {"was.port.si.mq", "Szervizintegráció MQ együttműködés portja (alapértelmezés: {0}):"},
      {"was.port.si.mq.secure", "Szervizintegráció MQ együttműködés biztonságos portja (alapértelmezés: {0}):"},
      {"SetupTypePanel.description", "Telepítési beállítások"},
      {"Select option", "Válasszon a következő lehetőségek közül"},
      {"DOMAIN", "Tartomány"},
      {"WAS.SERVICE", "IBM OmniFind Enterprise Edition {0} WebSphere alkalmazás"},
      {"FIELD.VALIDATION.START", "Válaszfájl bejegyzések érvényesítésének megkezdése."},
      {"FIELD.VALIDATION.END", "A válaszfájl bejegyzéseinek érvényesítése elkészült."},
      {"DOMAIN.invalid", "A megadott tartomány érvénytelen."},
      {"DISABLE.AUTORUN", "FONTOS: A CD befejezése előtt kapcsolja ki az automatikus indítást. Az automatikus indítás letiltásához tartsa nyomja a SHIFT billentyűt a CD meghajtó kezdeti olvasása közben.  Ha megjelenik a termék telepítésindító képernyője, akkor zárja be. Az OmniFind Enterprise Edition telepítőprogramja telepíteni fogja az előfeltétel termékeket."},
      {"InfoCenter.disk", "Információs központ lemez"},
      {"CE.disk", "WebSphere Information Integrator Content Edition lemez"},
      {"omnifind.disk", "OmniFind Enterprise Edition telepítőlemez"},
      {"was.disk", "WebSphere Application Server telepítőlemez"},
      {"was.supplement.disk", "WebSphere Application Server Supplement telepítőlemez"},
      {"AIX.PORT.CONFLICT", "Lehet, hogy a WebSphere Application Server adminisztrációs konzolja által használt 9090-es portot már az AIX 5.1 változatának web alapú rendszerkezelője használja.  További információkat az ''IBM Tivoli License Manager: Tervezés, telepítés és konfigurálás'' című dokumentáció ''Port ütközések elkerülése a WebSphere alkalmazáskiszolgálóval'' részében talál."},
      {"fixpack.longname", "OmniFind Enterprise Edition {0} javítócsomag"},
      {"remove.all.desc", "Alapértelmezésben az eltávolító program nem távolítja el az adatokat és konfigurációs információkat tartalmazó könyvtárakat, fájlokat és adatbázist. Az OmniFind Enterprise Edition összes adatfájljának és rendszerkonfigurációs fájljának az eltávolításához válassza az Összes adat- és konfigurációs fájl eltávolítása lehetőséget. \n\nFigyelem: A jelölőnégyzet kiválasztásával az összes rendszeradat eltávolításra kerül."},
      {"remove.all.checkbox", "Összes adat- és konfigurációs fájl eltávolítása"},
      {"ip.loopback.condition", "A jelenlegi rendszeren IP cím loopback lehetséges.<br><br>A(z) {0} fájl tartalmazza " +
                          "a 127.0.0.1 bejegyzése, ami a kiszolgáló hosztnevét tartalmazza.<br><br>Ez a beállítás " +
                          "hibákhoz vezethet a rendszer működése során."},
      {"validation.error.title", "Érvényesítési hiba"},
      {"No.8dot3.support", "A rendszer nem támogatja a Windows 8.3 formátumú fájlneveket.<br><br>A telepítés sikere érdekében " +
                           "ne használjon szóközt tartalmazó útvonalneveket.<br><br>Az ellenőrzés azt jelezte, hogy a Windows " +
                           "rendszerleíró adatbázisban a <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> " +
                           "kulcs alatti <br>NtfsDisable8dot3NameCreation<br> érték 1, ami azt jelenti, hogy a 8.3 formátumú " +
                           "fájlnevek nem támogatottak."},
      {"No.64bit.support", "Az OmniFind Enterprise Edition azt észlelte, hogy a kiszolgálón nincs engedélyezve " +
                           "a kívánt 64 bites alkalmazáskörnyezet.<br><br>Az OmniFind Enterprise Edition telepítése előtt " +
                           "engedélyezze a 64 bites alkalmazáskörnyezetet."},
      {"install.validation.prev.entries.not.found", "A telepítő nem találja a(z) {0} fájlt. \n" +
                           "Adja meg a megfelelő paneleken a korábbi telepítésre vonatkozó információkat."},
      {"install.validation.bad.config.file", "A(z) {0} konfigurációs fájl érvénytelen. \n" +
                           "A folytatáshoz adjon meg egy érvényes OmniFind Enterprise Edition adatkönyvtárat, vagy válasszon ki egy másik telepítést."},
      {"install.validation.file.not.found", "A telepítő nem találja a(z) {0} fájlt, amelynek léteznie kell egy érvényes telepítésben. \n" +
                           "A folytatáshoz adjon meg egy érvényes OmniFind Enterprise Edition adatkönyvtárat, vagy válasszon ki egy másik telepítést."},
      {"install.validation.install.root.not.found", "A telepítő nem találja a(z) {0} telepítési könyvtárat, ami a(z) {1} konfigurációs fájlban van megadva. \n" +
                           "A folytatáshoz adjon meg egy érvényes OmniFind Enterprise Edition adatkönyvtárat."},
      {"install.selection.of.not.found", "Az OmniFind Enterprise Edition nem található. Válassza ki a beállítást az új változat telepítéséhez. "},
      {"install.selection.of.found", "Az OmniFind Enterprise Edition meglévő változata található. Válassza ki a beállítást a frissítéshez. "},
      {"install.selection.new", "Új OmniFind Enterprise Edition változat telepítése"},
      {"install.selection.existing", "Frissítés az OmniFind Enterprise Edition új változatára"},
      {"install.selection.existing.data.directory", "Írja be a meglévő telepítés adatkönyvtárát."},
      {"reboot.desc", "Az OmniFind Enterprise Edition újratelepítése előtt újra kell indítani a kiszolgálót."},
      {"reboot.leave.cd", "A telepítőprogram újra fog indulni a kiszolgáló újraindítása után.  Ha a telepítést CD-ről végzi, akkor ne vegye ki a CD-t, amíg a kiszolgáló újra nem indult."},
      {"uncatalog.db", "A(z) {0} adatbázis álnév eltávolítása a katalógusból"},
      {"cmes.silent.only", "Ez a telepítés csak felügyelet nélküli (válaszfájl) módban támogatott."},
      {"start.esadmin", "OmniFind Enterprise Edition indítása"},
      {"stop.windows.service", "Windows szolgáltatások leállításának ellenőrzése."},
      {"services.uid.password.was.desc", "Írja be a felhasználói azonosítót és jelszót a WebSphere Windows szolgáltatásaihoz."},
      {"migrateMaxDocsForCollection.0", "Az összes gyűjtemény értesítési fájljának az átvétele sikerült. " },
      {"migrateMaxDocsForCollection.1", "Az összes gyűjtemény értesítési fájljának az átvétele nem sikerült. Az adminisztrációs konzollal ellenőrizheti az összes gyűjtemény értesítési tulajdonságát."},
      {"MigrateDLPassword.successful", "Az adatfigyelő jelszavának átvétele sikerült."},
      {"MigrateDLPassword.MigrateError", "Legalább egy hiba történt az adatfigyelő jelszavának átvételekor."},
      {"MigrateConfigurationFiles.successful", "Az összes konfigurációs fájl átvétele sikerült."},
      {"MigrateConfigurationFiles.MigrateError", "Legalább egy hiba történt a konfigurációs fájlok átvételekor. Lépjen kapcsolatba az IBM szoftvertámogatással és küldje el a MigrateConfigurationFiles.txt fájlt, amely tartalmazza a hibák részleteit."},
      {"MigrateHTMLMetaDataConfigFile.successful", "Az összes gyűjtemény metatag.txt fájljának átvétele sikerült."},
      {"RepackageArchives.successful", "A Java archívumfájlok újra lettek csomagolva az es.cfg fájl másolatával."},
      {"RepackageArchives.error", "Legalább egy hiba történt a Java archívumfájlok újracsomagolásakor. Kérjen segítséget az IBM szoftvertámogatástól azzal kapcsolatban, hogyan másolhatja át saját kezűleg az es.cfg fájlt a keresési portál kisalkalmazás és a keresési alkalmazás telepített példányaiba."},
      { "ce.warn.migrate", "Az IBM Websphere Information Integrator Content Edition {0} változata van telepítve. <br><br>Saját kezűleg frissíthet egy újabb változatra."},

      {"prereq.install.success", "A(z) \"{0}\" előfeltételi szoftver sikeresen telepítésre került. "},
      {"prereq.install.failed", "A(z) \"{0}\" előfeltételi szoftver telepítése nem sikerült. "},
      {"dirctory.shuold.be.empty", "A könyvtárnak üresnek kell lennie a telepítőprogram elindítása előtt. "}
     };

  /** Routine to get the contents.
   */
  @Override
  public Object[][] getContents ()
  {
    // Returns the static array itself, so every instance shares one table. ListResourceBundle
    // reads it once, on the first lookup, and copies each pair into its own map. An edit to the
    // array after that first lookup would therefore not show up through getString or getObject on
    // that same bundle.
    return contents;
  }
}
