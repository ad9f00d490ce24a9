/*
 * Supplies the Swedish-language text for an installer's dialogs, prompts, progress labels,
 * validation errors and summaries, all as key-to-text pairs. The class extends ListResourceBundle,
 * so it needs only to hand over its pair table through getContents. Callers then reach it through
 * ResourceBundle.getBundle with the base name and a Swedish locale, and look values up by key.
 * Many values carry numbered placeholders such as {0} that a caller fills in after the lookup.
 * Some values use HTML tags for layout while others use newline characters, so each value must
 * suit the widget that shows it.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * The "_sv" suffix on the base name is what lets ResourceBundle.getBundle choose this class for a
 * locale whose language is Swedish. If a bundle exists for a more general locale or for the bare
 * base name, it becomes this bundle's parent. A key missing from this table is then looked up in
 * that parent chain. If the key is found nowhere, getString throws MissingResourceException, so a
 * key added to another language's table must also be added here or to a parent.
 */
public class EsInstallResourceBundle_sv extends ListResourceBundle
{
	/**
	 * This is a compile-time constant, so any class that refers to it gets the text copied in at
	 * compile time. It is not one of the bundle's keys, so no getString or getObject call on this
	 * bundle ever returns it.
	 */
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 " +
			"(Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this " +
			"program is not published or otherwise divested of its trade secrets, irrespective " +
			"of what has been deposited with the U.S. Copyright Office.";

	static final Object[][] contents =
	{

		{ "BROWSE", "B&l\u00e4ddra" },
		{
				"silent.install.error",
				"FFQK0001E Det finns ett fel i svarsfilen. V\u00e4rdet {0} \u00e4r angett till {1} men b\u00f6r vara angett till {2}." },
		{
				"silent.install.error.field",
				"FFQK0002E Det finns ett fel i svarsfilen. Ett fel returnerades f\u00f6r v\u00e4rdet {0}." },
		{
				"silent.install.error.true.false",
				"FFQK0003E Det finns ett fel i svarsfilen. V\u00e4rdet {0} \u00e4r angett till {1} men b\u00f6r vara angett till {2} eller {3}." },
		{
				"PORT_ERROR",
				"FFQK0004E Ange ett portnummer mellan {0} och 65 535 som inte anv\u00e4nds." },
		{ "HOSTNAME_EMPTY", "FFQK0005E Ange ett v\u00e4rdnamn." },
		{
				"IP.127.0.0.1",
				"FFQK0006E Det v\u00e4rdnamn du har angett motsvarar IP-adressen 127.0.0.1 f\u00f6r den lokala v\u00e4rden.\n\nAnge ett v\u00e4rdnamn som inte motsvarar IP-adressen f\u00f6r den lokala v\u00e4rden." },
		{
				"IP.127.0.0.1.SHORTNAME",
				"FFQK0007E Det v\u00e4rdnamn du har angett har ett kort namn som motsvarar IP-adressen 127.0.0.1 f\u00f6r den lokala v\u00e4rden.\n\n\u00c4ndra systemkonfigurationen s\u00e5 att b\u00e5de det l\u00e5nga och korta v\u00e4rdnamnet motsvarar en IP-adress p\u00e5 n\u00e4tverket." },
		{
				"IP.ERROR",
				"FFQK0008E Ett fel intr\u00e4ffade under f\u00f6rs\u00f6k att validera IP-adressen {0} f\u00f6r v\u00e4rdnamnet {1}." },
		{ "USERNAME_EMPTY", "FFQK0009E Ange ett giltigt anv\u00e4ndarnamn." },
		{
				"USERNAME_TOO_LONG",
				"FFQK0010E Anv\u00e4ndarnamn f\u00e5r inte best\u00e5 av mer \u00e4n {0} tecken." },
		{
				"USERNAME_INVALID_CHAR_UNIX",
				"FFQK0011E Anv\u00e4ndarnamn m\u00e5ste b\u00f6rja med en bokstav." },
		{
				"USERNAME_INVALID_CHAR_WIN",
				"FFQK0012E Anv\u00e4ndarnamn f\u00e5r inneh\u00e5lla alfanumeriska tecken samt f\u00f6ljande specialtecken: @, #, $ och _." },
		{
				"USERNAME_INVALID_CHAR",
				"FFQK0013E Anv\u00e4ndarnamn f\u00e5r inneh\u00e5lla alfanumeriska tecken samt f\u00f6ljande specialtecken: @, #, $ och _." },
		{
				"USERNAME_INVALID_START_CHAR_WIN",
				"FFQK0014E Anv\u00e4ndarnamn f\u00e5r inte b\u00f6rja med understreck (_)." },
		{
				"USERNAME_INVALID_END_CHAR_WIN",
				"FFQK0015E Anv\u00e4ndarnamn f\u00e5r inte sluta med tecknet $." },
		{
				"USERNAME_RESERVED_WORDS_WIN",
				"FFQK0016E F\u00f6ljande ord \u00e4r reserverade: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Ange ett annat anv\u00e4ndarnamn." },
		{
				"USERNAME_START_RESERVED_WORDS_WIN",
				"FFQK0017E Anv\u00e4ndarnamn f\u00e5r inte b\u00f6rja med bokstavskombinationerna SQL, IBM eller SYS." },
		{
				"USERNAME_ETC_PASSWD_MISSING",
				"FFQK0018E Det gick inte att validera anv\u00e4ndarnamnet. Filen /etc/passwd finns inte." },
		{
				"USERNAME_DOES_NOT_EXIST",
				"FFQK0019E Det anv\u00e4ndarnamn du angav finns inte i systemet. Ange ett befintligt "
						+"anv\u00e4ndarnamn eller markera kryssrutan s\u00e5 skapar installationsprogrammet anv\u00e4ndarnamnet. "},
		{
				"USERNAME_ALREADY_EXISTS",
				"FFQK0020E Det anv\u00e4ndarnamn du angav finns redan i systemet. "
						+"Avmarkera alternativet om du vill skapa en ny anv\u00e4ndare eller ange ett unikt anv\u00e4ndarnamn. "},
		{ "PASSWORD_INCORRECT", "FFQK0021E Fel anv\u00e4ndarnamn eller l\u00f6senord." },
		{
				"PASSWORD_CONFIRM_EMPTY",
				"FFQK0022E Du m\u00e5ste ange l\u00f6senordet i f\u00e4ltet Bekr\u00e4fta l\u00f6senord." },
		{ "PASSWORD_NOT_MATCH", "FFQK0023E L\u00f6senorden \u00f6verensst\u00e4mmer inte." },
		{
				"PATH_IS_SYMBOLIC_LINK",
				"FFQK0024E Den katalog du har angett \u00e4r en symbolisk l\u00e4nk.  "
						+"Det g\u00e5r inte att installera i symboliskt l\u00e4nkade kataloger. Ange en annan katalog." },
		{ "PATH_INVALID", "FFQK0025E Ange en giltig katalog." },
		{ "GROUP_NAME_MISSING", "FFQK0026E Ange ett gruppnamn." },
		{
				"GROUP_NAME_TOO_LONG",
				"FFQK0027E Gruppnamn f\u00e5r inte best\u00e5 av mer \u00e4n {0} tecken." },
		{ "Input.error", "FFQK0028E Du m\u00e5ste ange ett v\u00e4rde." },
		{
				"USER_PRIVILEGE_INCORRECT",
				"Otillr\u00e4ckliga \u00e5tkomstbeh\u00f6righeter" },
		{
				"USER_PRIVILEGE_INCORRECT_MSG",
				"FFQK0029E Det kr\u00e4vs administrat\u00f6rs- eller rotbeh\u00f6righet till systemet "
						+"f\u00f6r att installera IBM OmniFind Enterprise Edition.<br" +
						"<br>Kontakta systemadministrat\u00f6ren och be om \u00e5tkomst. K\u00f6r sedan "
						+"installationsguiden p\u00e5 nytt." },
		{
				"INCOMPATIBLE_WAS_FOUND",
				"WebSphere Application Server-produkt som inte kan anv\u00e4ndas" },
		{
				"INCOMPATIBLE_WAS_FOUND_MSG",
				"FFQK0031W En utg\u00e5va eller version av WebSphere Application Server som inte kan anv\u00e4ndas "
						+"hittades i systemet. Du b\u00f6r uppgradera eller migrera till en kompatibel utg\u00e5va eller version av "
						+"WebSphere Application Server innan du installerar OmniFind Enterprise Edition.<br>"
						+"<br>I  <i>Requirements for OmniFind Enterprise Edition</i> finns en lista "
						+"\u00f6ver de utg\u00e5vor och versioner av WebSphere Application Server som kan anv\u00e4ndas." },
		{
				"INSTALL.ALREADY.RUNNING",
				"FFQK0032E En aktuell OmniFind Enterprise Edition-installation k\u00f6rs redan  i systemet."
						+"<br>Slutf\u00f6r den installationen innan du p\u00e5b\u00f6rjar en ny installation."
						+"<br>Om en tidigare installation har slutf\u00f6rts p\u00e5 fel s\u00e4tt tar du bort filen {0} och utf\u00f6r sedan installationen igen." },
		{
				"PORT.IN.USE",
				"FFQK0033W Den angivna porten, {0}, anv\u00e4nds redan."
						+"  Det kan uppst\u00e5 problem om du f\u00f6rs\u00f6ker anv\u00e4nda samma portnummer f\u00f6r flera processer."
						+"  Vill du \u00e4ndra portnumret?" },
		{
				"fp.invalid.existing.installation.desc",
				"Det gick inte att h\u00e4mta information om den tidigare installationen." },
		{
				"fp.invalid.existing.installation",
				"FFQK0034I Det gick inte att hitta information om den tidigare installationen."
						+"<BR><BR>Ange installationsinformation igen med samma v\u00e4rden som du anv\u00e4nde f\u00f6r den ursprungliga installationen." },
		{
				"fp.already.installed",
				"FFQK0035W Det h\u00e4r fixpaketet eller snabbkorrigeringen har redan till\u00e4mpats p\u00e5 installationen p\u00e5 {0}." },
		{
				"fp.already.installed.desc",
				"Ett tidigare installerat fixpaket eller snabbkorrigering uppt\u00e4cktes." },
		{
				"version.already.installed.desc",
				"En tidigare installation uppt\u00e4cktes" },
		{
				"popup.existing.db.title",
				"Hittade en befintlig databas" },
		{
				"popup.existing.db.prompt",
				"FFQK0036E Det finns redan en databas med det angivna databasnamnet.\n\n"
						+"Klicka p\u00e5 Ers\u00e4tt om du vill ta bort databasen och skapa den p\u00e5 nytt. \n"
						+"Klicka p\u00e5 Beh\u00e5ll om du vill anv\u00e4nda den befintliga databasen. \n"
						+"Klicka p\u00e5 \u00c4ndra om du vill \u00e4ndra databasens namn." },
		{
				"popup.db2.connection.error.title",
				"DB2-anslutningsproblem" },
		{
				"popup.db2.connection.error",
				"FFQK0037E Det intr\u00e4ffade ett fel vid f\u00f6rs\u00f6k att kontrollera om databasen {0} redan finns." },
		{
				"userIdPw.error",
				"FFQK0038E Ett fel intr\u00e4ffade n\u00e4r anv\u00e4ndaren skulle skapas. Om kontot redan finns anger du ett annat "
						+"anv\u00e4ndarnamn. Innan du forts\u00e4tter se ocks\u00e5 till att anv\u00e4ndarnamnet st\u00e4mmer med reglerna f\u00f6r att "
						+"skapa konton i din operativsystemmilj\u00f6 (till\u00e5ten l\u00e4ngd p\u00e5 anv\u00e4ndarnamn, begr\u00e4nsningar "
						+"f\u00f6r l\u00f6senord osv.). - Operativsystemmeddelande: {0}" },
		{
				"userId.creation.error",
				"FFQK0039E Du angav ett anv\u00e4ndarnamn som inte kunde skapas. "
						+" Du m\u00e5ste skapa  anv\u00e4ndarnamnet manuellt innan du forts\u00e4tter med installationen." },
		{
				"EJPI0007E",
				"FFQK0040W Det aktuella operativsystemet, {0}, \u00e4r inte p\u00e5 samma niv\u00e5 som det operativsystem som kr\u00e4vs, {1}.\n"
						+"Du rekommenderas att anv\u00e4nda ett operativsystem som \u00e4r p\u00e5 den niv\u00e5 som kr\u00e4vs." },
		{
				"DB_NAME_INVALID",
				"FFQK0040E Databasnamn f\u00e5r inte inneh\u00e5lla tecknen @, # eller $." },
		{
				"DB_NAME_TOO_LONG",
				"FFQK0041E Databasnamn m\u00e5ste best\u00e5 av 1-8 tecken." },
		{
				"ES_SUMMARY_SUCCESS",
				"FFQK0042I Installationen av IBM OmniFind Enterprise Edition slutf\u00f6rdes. " },
		{
				"ES_SUMMARY_FAILURE",
				"FFQK0043E Det gick inte att installera en eller flera komponenter f\u00f6r "
						+"IBM OmniFind Enterprise Edition. " },
		{
				"Input.error.by.field",
				"FFQK0044E Du m\u00e5ste ange ett v\u00e4rde i f\u00e4ltet {0}." },
		{
				"PATH_INVALID.by.field",
				"FFQK0045E Ange en giltig katalog f\u00f6r {0}." },
		{
				"PATH_INVALID.CAN.NOT.EXIST",
				"FFQK0047E Det finns redan en fil eller katalog med namnet {0}. "
						+"Du m\u00e5ste ange ett katalognamn som inte finns innan du f\u00f6rs\u00f6ker forts\u00e4tta." },
		{
				"UMASK.PROBLEM",
				"FFQK0050E Umask p\u00e5 den h\u00e4r servern \u00e4r angett till {0}, vilket kan medf\u00f6ra att installationen misslyckas."
						+" Du b\u00f6r avbryta installation, ange umask till {1} och sedan starta installationen igen." },
		{
				"version.already.installed",
				"FFQK0051W Den installerade versionen av OmniFind Enterprise Edition \u00e4r {0}." },
		{
				"install.option.none.selected",
				"FFQK0052W V\u00e4lj ett av alternativen." },
		{
				"version.not.supported.for.migration",
				"FFQK0053W Den installerade versionen av OmniFind Enterprise Edition \u00e4r {0}."
						+" Det \u00e4r inte m\u00f6jligt att migrera till OmniFind Enterprise Edition version {1} fr\u00e5n version {2}."
						+" Information om uppgraderingsalternativ finns i dokumentationen." },
		{
				"no.need.to.install",
				"Du beh\u00f6ver inte installera om det h\u00e4r fixpaketet." },
		{
				"newer.version.already.installed",
				"FFQK0054W Den installerade versionen av OmniFind Enterprise Edition \u00e4r {0}, "
						+"vilket \u00e4r nyare \u00e4n den version som installeras av det h\u00e4r installationsprogrammet." },
		{
				"userid.not.validated",
				"FFQK0055W Installationsprogrammet kunde inte verifiera det anv\u00e4ndarnamn och l\u00f6senord du angav."
						+" Anv\u00e4ndarnamnet och l\u00f6senordet antas vara giltiga." },
		{
				"plugin.not.found",
				"FFQK0056W Insticksnodskatalogen {0} hittades inte."
						+"  Kontrollera att servernamnet \u00e4r korrekt och att insticksfilen f\u00f6r WebSphere Application Server \u00e4r korrekt installerad." },
		{
				"libstd.not.found",
				"FFQK0057W Det gick inte att verifiera att biblioteken  libstdc++ \u00e4r installerade p\u00e5 den h\u00e4r servern. "
						+" Se efter i dokumentationen vilken biblioteksversion som kr\u00e4vs och kontrollera med rpm -q att korrekt version av biblioteken libstdc++ \u00e4r installerade." },
		{
				"infocenter.to.be.installed.prompt",
				"FFQK0058W Informationcentret \u00e4r tidigare installerat i {0}.\nDen katalogen finns inte l\u00e4ngre.\n\n"
						+ "En ny version av informationscentret kommer att installeras." },
		{
				"web.server.not.found",
				"FFQK0060W Webbservern {0} hittades inte i {1}."
						+" Det beror oftast p\u00e5 att webbservern inte har konfigurerats. "
						+" Mer information finns i WebSphere Application-serverns installationsanvisningar f\u00f6r insticksprogram." },
		{
				"websphere.not.found",
				"FFQK0061E Installationen avbr\u00f6ts eftersom  WebSphere Application Server inte hittades i systemet. "
						+"Filen {0} m\u00e5ste finnas p\u00e5 plats f\u00f6r att installationen ska kunna genomf\u00f6ras." },
		{
				"jvm.not.removed",
				"FFQK0062W JVM som anv\u00e4nds av OmniFind Enterprise Edition anv\u00e4nds och kan inte ers\u00e4ttas av den "
						+"nya versionen.  Ta bort den befintliga {0}-katalogen och kopiera {1}-katalogen till {2} n\u00e4r installationen slutf\u00f6rts." },
		{
				"RSP_LICENSE_DESC",
				"Licensen f\u00f6r OmniFind Enterprise Edition finns tillg\u00e4nglig i installationspaketet. "
						+ "Du kan ocks\u00e5 f\u00e5 den genom att kontakta IBM.  \n"
						+"GENOM ATT H\u00c4MTA, INSTALLERA, KOPIERA, ACCESSA ELLER ANV\u00c4NDA PROGRAMMET GODK\u00c4NNER DU "
						+"VILLKOREN I DET H\u00c4R AVTALET. OM DU GODK\u00c4NNER VILLKOREN SOM REPRESENTANT F\u00d6R "
						+"N\u00c5GON ANNAN, ETT F\u00d6RETAG ELLER N\u00c5GON ANNAN JURIDISK PERSON, "
						+"INTYGAR DU ATT DU HAR BEH\u00d6RIGHET ATT ING\u00c5 AVTAL F\u00d6R PERSONEN, F\u00d6RETAGET ELLER DEN JURIDISKA "
						+"PERSONEN. OM DU INTE GODK\u00c4NNER VILLKOREN F\u00c5R DU INTE H\u00c4MTA, INSTALLERA, KOPIERA, ACCESSA ELLER ANV\u00c4NDA "
						+"PROGRAMMET. RETURNERA OMEDELBART PROGRAMMET OCH LICENSBEVISET TILL "
						+"INK\u00d6PSST\u00c4LLET S\u00c5 ATT DU KAN F\u00c5 TILLBAKA DET ERLAGDA BELOPPET. OM DU HAR L\u00c4ST NED "
						+"PROGRAMMET KONTAKTAR DU DEN PART SOM DU H\u00c4MTAT PROGRAMMET FR\u00c5N." },
		{
				"RSP_TWO_RADIO_OPTIONS",
				"Tv\u00e5 alternativ beh\u00f6ver kompletteras. \n"
						+ "Det ena m\u00e5ste ha v\u00e4rdet {0} och det andra m\u00e5ste ha v\u00e4rdet {1}." },
		{
				"RSP_REMOTE_DB_DESC",
				"Data kan antingen lagras i en lokal DB2-installation (rekommenderas), eller i en fj\u00e4rransluten DB2-installation." },
		{
				"RSP_CREATE_UID_OPTIONS",
				"V\u00e4lj om du vill anv\u00e4nda ett befintligt anv\u00e4ndarnamn eller att ett nytt anv\u00e4ndarnamn ska skapas p\u00e5 servern under installationen." },
		{
				"RSP_CURRENT_HOST_DESC",
				"Ange det fullst\u00e4ndiga v\u00e4rdnamnet f\u00f6r servern." },
		{
				"RSP_CURRENT_PORT_DESC",
				"Ange vilken port som ska anv\u00e4ndas f\u00f6r kommunikation med den h\u00e4r servern. \n"
						+ "Standardv\u00e4rdet f\u00f6r det h\u00e4r alternativet \u00e4r \"6002\"" },
		{
				"product.longname",
				"IBM OmniFind Enterprise Edition" },
		{
				"product.shortname",
				"OmniFind Enterprise Edition" },
		{
				"verify.data.dir",
				"Kontrollera datakatalogen f\u00f6r {0}." },
		{
				"install.option.single.displayname",
				"En serverinstallation" },
		{
				"install.option.single.description",
				"Med den h\u00e4r konfigurationen installeras komponenterna f\u00f6r insamlingsagent, indexering och s\u00f6kning p\u00e5 servern." },
		{
				"install.option.2node.displayname",
				"Tv\u00e5 serverinstallationer" },
		{
				"install.option.2node.full.displayname",
				"Tv\u00e5 serverinstallationer - insamlingsagent, indexering och s\u00f6kserver" },
		{
				"install.option.2node.description",
				"Med den h\u00e4r konfigurationen kan du installera komponenterna f\u00f6r insamlingsagent, indexering och s\u00f6kning p\u00e5 en server. "
						+ "D\u00e4refter installerar du s\u00f6kkomponenten p\u00e5 en andra server." },
		{
				"install.option.2node.ss.displayname",
				"Tv\u00e5 serverinstallationer - s\u00f6kserver" },
		{
				"install.option.4node.displayname",
				"Fyra serverinstallationer" },
		{
				"install.option.4node.controller.displayname",
				"Fyra serverinstallationer - indexserver" },
		{
				"install.option.4node.description",
				"I den h\u00e4r konfigurationen installerar du fyra servrar: en insamlingsserver, en indexserver och tv\u00e5 s\u00f6kservrar." },
		{
				"install.option.4node.crawler.displayname",
				"Fyra serverinstallationer - insamlingsserver" },
		{
				"install.option.4node.ss.displayname",
				"Fyra serverinstallationer - s\u00f6kserver" },
		{
				"install.product.name.http",
				"IBM HTTP Server version {0}" },
		{
				"install.product.name.was",
				"IBM WebSphere Application Server version {0}" },
		{
				"install.product.name.db2",
				"Installation av IBM DB2 Universal Database version {0}" },
		{
				"install.product.name.db2.client",
				"Installation av IBM DB2 Universal Database Run-time Client version {0}" },
		{
				"install.product.name.ic",
				"OmniFind Enterprise Edition Information Center, version {0}" },
		{
				"product.exists",
				"En befintlig installation hittades i {0}." },
		{
				"install.product.name.ce",
				"WebSphere Information Integrator Content Edition Connectors version {0}" },
		{
				"optional.software.title",
				"Valfri programvara" },
		{
				"installation.size",
				"Installationsstorlek: {0} MB" },
		{
				"exec.permissions",
				"Filen {0} har inte k\u00f6rbeh\u00f6righeter. \u00c4ndra beh\u00f6righeterna innan du forts\u00e4tter." },
		{
				"true",
				"Sant" },
		{
				"false",
				"Falskt" },
		{
				"partition.required",
				"{0} MB ledigt utrymme p\u00e5 partitionen {1} kr\u00e4vs f\u00f6r installationen" },
		{
				"partition.existing",
				"Det finns {1} MB ledigt utrymme p\u00e5 partitionen {0}" },
		{
				"partition.space.required",
				"Installationsutrymmeskrav per partition" },
		{
				"popup.option.change",
				"\u00c4ndra" },
		{
				"popup.option.keep",
				"Beh\u00e5ll" },
		{
				"popup.option.replace",
				"Ers\u00e4tt" },
		{
				"products.installed",
				"Produktinformation" },
		{
				"features.installed",
				"Funktionsinformation" },
		{
				"feature.crawler.name",
				"Insamlingsserver" },
		{
				"feature.controllerIndexer.name",
				"Indexserver" },
		{
				"feature.searchServer.name",
				"S\u00f6kserver" },
		{
				"feature.cloudscape.derby",
				"Installera Derby" },
		{
				"searchServer.name",
				"S\u00f6kserver {0}" },
		{
				"tab.title.omnifind.install",
				"Visa resultatet fr\u00e5n installationen av OmniFind Enterprise Edition" },
		{
				"tab.title.deployment",
				"Visa resultat f\u00f6r distributionen av EAR-filerna till WebSphere" },
		{
				"tab.title.db.created",
				"Visa resultat f\u00f6r \u00e5tg\u00e4rden att skapa och fylla i DB2-databasen" },
		{
				"tab.title.db.cataloged",
				"Visa resultat f\u00f6r katalogiseringen av den fj\u00e4rranslutna DB2-databasen" },
		{
				"tab.title.db2.installed",
				"Visa resultaten f\u00f6r installationen av DB2 UDB" },
		{
				"tab.title.db2.client.installed",
				"Visa resultaten f\u00f6r installationen av DB2 Run-time Client" },
		{
				"tab.title.db2.ii.ic.installed",
				"Visa resultaten f\u00f6r installationen av informationscenter" },
		{
				"tab.title.ii.ce.installed",
				"Visa resultaten fr\u00e5n installationen av WebSphere II Content Edition-anslutningar" },
		{
				"tab.title.was.installed",
				"Visa resultat f\u00f6r installationen av  WebSphere Application Server" },
		{
				"tab.title.ihs.installed",
				"Visa resultat f\u00f6r installationen av IBM HTTP Server" },
		{
				"tab.title.was.plugin.installed",
				"Visa resultat f\u00f6r installationen av WebSphere Application Server-insticksfilen" },
		{
				"libstd.found",
				"Biblioteken libstdc++ \u00e4r installerade p\u00e5 servern" },
		{
				"panel.host.info.description",
				"Ange v\u00e4rdnamn och portnummer f\u00f6r {0}." },
		{
				"panel.crawler.hostname",
				"V\u00e4rdnamn f\u00f6r insamlingsserver" },
		{
				"panel.crawler.port",
				"Portnummer f\u00f6r insamlingsserver" },
		{
				"panel.controller.port",
				"Portnummer f\u00f6r indexserver" },
		{
				"panel.cloudscape.start",
				"Startar datalagringsserver" },
		{
				"panel.cloudscape.port",
				"Datalagringsport" },
		{
				"panel.cloudscape.crawler.port",
				"Datalagringsport p\u00e5 insamlingsserver" },
		{
				"panel.controller.hostname",
				"V\u00e4rdnamn f\u00f6r indexserver" },
		{
				"panel.singlenode.info.description",
				"Ange v\u00e4rdnamn och portnummer f\u00f6r den h\u00e4r servern." },
		{
				"panel.searchserver.port",
				"Portnummer f\u00f6r s\u00f6kserver" },
		{
				"panel.searchserver.hostname",
				"V\u00e4rdnamn f\u00f6r s\u00f6kserver" },
		{
				"generic.install.directory",
				"Installationskatalog" },
		{
				"panel.generic.hostname",
				"V\u00e4rdnamn" },
		{
				"panel.generic.port",
				"Port" },
		{
				"panel.http.server.port",
				"Port f\u00f6r HTTP-server" },
		{
				"panel.http.admin.port",
				"Port f\u00f6r HTTP-administration" },
		{
				"install.catalog.db",
				"Katalogiserar databas" },
		{
				"install.create.db",
				"Skapar databas" },
		{
				"install.chown",
				"\u00c4ndrar fil\u00e4gande" },
		{
				"install.encrypt",
				"Krypterar k\u00e4nslig information" },
		{
				"install.encrypt.success",
				"Krypteringen av k\u00e4nslig information slutf\u00f6rdes" },
		{
				"install.encrypt.failure",
				"Krypteringen av k\u00e4nslig information misslyckades" },
		{
				"install.config.system",
				"Konfigurerar systemet" },
		{
				"install.config.addnode",
				"Till\u00e4mpar serverinformation" },
		{
				"install.config.addnode.controller",
				"Till\u00e4mpar serverinformation f\u00f6r indexservern" },
		{
				"install.config.addnode.crawler",
				"Till\u00e4mpar serverinformation f\u00f6r insamlingsservern" },
		{
				"install.config.addnode.ss1",
				"Till\u00e4mpar serverinformation f\u00f6r den f\u00f6rsta s\u00f6kservern" },
		{
				"install.config.addnode.ss2",
				"Till\u00e4mpar serverinformation f\u00f6r den andra s\u00f6kservern" },
		{
				"install.deploy.ear",
				"Drifts\u00e4tter {0} p\u00e5 WebSphere Application Server." },
		{
				"please.wait",
				"Det kan ta flera minuter." },
		{
				"panel.userIdPw.description",
				"Ange anv\u00e4ndarinformation f\u00f6r organisationss\u00f6kadministrat\u00f6ren. Om du installerar OmniFind Enterprise Edition p\u00e5 flera servrar m\u00e5ste "
						+ "anv\u00e4ndarnamnet och l\u00f6senordet vara samma p\u00e5 alla servrarna." },
		{
				"panel.userIdPw.userId",
				"Anv\u00e4ndarnamn" },
		{
				"panel.userIdPw.password",
				"L\u00f6senord" },
		{
				"panel.userIdPw.confirm",
				"Bekr\u00e4fta l\u00f6senord" },
		{
				"panel.memory.config.title",
				"V\u00e4lj storlek p\u00e5 minneskonfigurationen f\u00f6r installationen av OmniFind Enterprise Edition. "
						+ "Minneskonfigurationen kommer att st\u00e4llas in enligt det alternativ du v\u00e4ljer. "
						+ " Mer information om alternativen f\u00f6r minneskonfigurationen finns i dokumentationen." },
		{
				"panel.memory.config.small",
				"Liten" },
		{
				"panel.memory.config.medium",
				"Medelstor" },
		{
				"panel.memory.config.large",
				"Stor" },
		{
				"memory.model",
				"Minnesmodell" },
		{
				"panel.db2UdbInfo.description",
				"Ange databasnamn, f\u00f6rekomstnamn och s\u00f6kv\u00e4gen till tabellutrymmet f\u00f6r den DB2-databas "
						+ "d\u00e4r insamlade dokument och andra insamlingsdata ska lagras." },
		{
				"panel.db2UdbInfo.dbname",
				"Databasnamn" },
		{
				"panel.db2UdbInfo.dbname.remote",
				"Databasnamn p\u00e5 insamlingsservern" },
		{
				"panel.db2UdbInfo.db.local.alias",
				"Databasalias p\u00e5 den h\u00e4r servern" },
		{
				"panel.db2UdbInfo.instance",
				"F\u00f6rekomstnamn" },
		{
				"panel.db2UdbInfo.tableSpace",
				"S\u00f6kv\u00e4g till tabellutrymme" },
		{
				"panel.db2UdbInfo.sysAdmGrpId",
				"Gruppnamn f\u00f6r DB2-systemadministration" },
		{
				"panel.db2UserIdPw.dasUserId",
				"Anv\u00e4ndarnamn f\u00f6r DB2-administrationsservern" },
		{
				"panel.db2UserIdPw.instanceUserId",
				"Anv\u00e4ndarnamn f\u00f6r f\u00f6rekomst" },
		{
				"panel.db2UserIdPw.fencedUserId",
				"Avsk\u00e4rmat anv\u00e4ndarnamn" },
		{
				"panel.db2ClientInfo.description",
				"Det h\u00e4r \u00e4r den information som kr\u00e4vs f\u00f6r katalogisering av databasen p\u00e5 insamlingsservern." },
		{
				"panel.db2ClientInfo.remotePort",
				"Port" },
		{
				"panel.destinations.esInstallDirectory",
				"Installationskatalog" },
		{
				"panel.destinations.esConfigDirectory",
				"Datakatalog" },
		{
				"panel.destinations.details",
				"I installationskatalogen lagras filer som normalt inte \u00e4ndras.\n"
						+ "I datakatalogen lagras filer som kontinuerligt uppdateras av insamlingsagenter, indexeringar och s\u00f6kningar." },
		{
				"WAS.Directories.IHS",
				"Ange information f\u00f6r IBM HTTP Server." },
		{
				"WAS.Node.WAS6",
				"Ange nodnamnet f\u00f6r IBM HTTP-servern som skapas av WebSphere-insticksprogrammet. Om WebSphere-insticksprogrammet installerades med standardinst\u00e4llningarna beh\u00f6ver inte det h\u00e4r f\u00e4ltet \u00e4ndras. " },
		{
				"WAS.web.server.name",
				"Webbserverns namn" },
		{
				"WAS.Node",
				"Ange ett nodnamn f\u00f6r den h\u00e4r f\u00f6rekomsten av WebSphere Application Server. Nodnamnet "
						+ "anv\u00e4nds f\u00f6r administration och m\u00e5ste vara unikt inom den nodgrupp (cell) den tillh\u00f6r." },
		{
				"WAS.Host",
				"Ange v\u00e4rdnamnet f\u00f6r den h\u00e4r installationen av WebSphere Application Server. "
						+ "Anv\u00e4nd det fullst\u00e4ndiga eller korta DNS-namnet alternativt IP-adressen f\u00f6r den h\u00e4r servern." },
		{
				"WAS.Node.Host",
				"V\u00e4rdnamn eller IP-adress" },
		{
				"WAS.Service.Title",
				"Du kan anv\u00e4nda Windows-tj\u00e4nster till att k\u00f6ra f\u00f6ljande WebSphere Application Server-funktioner. "
						+ "P\u00e5 s\u00e5 s\u00e4tt kan du starta och stoppa tj\u00e4nster samt konfigurera startalternativ och \u00e5terst\u00e4llnings\u00e5tg\u00e4rder." },
		{
				"WAS.Service.Choice",
				"K\u00f6r WebSphere Application Server som en tj\u00e4nst" },
		{
				"IHS.Service.Choice",
				"K\u00f6r IBM HTTP Server som en tj\u00e4nst" },
		{
				"federate.node",
				"L\u00e4gger till nod i f\u00f6renat system" },
		{
				"start.node",
				"Startar nod" },
		{
				"read.license",
				"L\u00e4s igenom f\u00f6ljande licensavtal noggrant." },
		{
				"required.software.title",
				"N\u00f6dv\u00e4ndig programvara" },
		{
				"required.software.error",
				"Fel: Installationsprogrammen kan inte verifiera den n\u00f6dv\u00e4ndiga programvaran. Verifiera manuellt att r\u00e4tt version av den programvara som beh\u00f6vs \u00e4r installerad." },
		{
				"acceptable.version.title",
				"Till\u00e5tna versioner" },
		{
				"required.software.desc",
				"Installationsprogrammet kontrollerar att f\u00f6ljande programvara \u00e4r installerad p\u00e5 servern:" },
		{
				"required.software.results.desc",
				"Resultat fr\u00e5n kontrollen av n\u00f6dv\u00e4ndig programvara i installationsprogrammet" },
		{
				"press.next.results",
				"Klicka p\u00e5 N\u00e4sta s\u00e5 f\u00e5r du se resultaten." },
		{
				"scan.results.title",
				"S\u00f6kresultat" },
		{
				"incompatible",
				"Inkompatibel version" },
		{
				"installed",
				"Installerad" },
		{
				"not.found",
				"Hittades inte" },
		{
				"wasnd.profile.dir",
				"Profilkatalog" },
		{
				"yes",
				"Ja" },
		{
				"no",
				"Nej" },
		{
				"scan.results.incompatible",
				"Om du har en inkompatibel version av de produkter som kr\u00e4vs m\u00e5ste du sj\u00e4lv installera dem.  "
						+ "Klicka p\u00e5 Avbryt om du vill stoppa installationsprogrammet och ta bort den inkompatibla versionen eller installera en kompatibel version." },
		{
				"scan.results.compatible",
				"Om alla produkter \u00e4r kompatibla kr\u00e4vs ingen \u00e5tg\u00e4rd. Forts\u00e4tt genom att klicka p\u00e5 N\u00e4sta." },
		{
				"scan.results.not.found",
				"En eller fler av de produkter som kr\u00e4vs hittades inte i systemet. "
						+ "Du kommer att bli tillfr\u00e5gad om var produkterna finns. Om det beh\u00f6vs f\u00e5r du m\u00f6jlighet att installera dem." },
		{
				"content.edition.option.title",
				"Alternativet Content Edition" },
		{
				"content.edition.option.desc",
				"Genom att installera anslutningar f\u00f6r "
						+ "WebSphere Information Integrator Content Edition f\u00e5r du tillg\u00e5ng till fler datak\u00e4llor. "
						+ " V\u00e4lj det h\u00e4r alternativet om du vill accessa dessa datak\u00e4llor nu eller i framtiden. I dokumentation finns mer information om "
						+ "Content Edition-anslutningar." },
		{
				"generating.plugin",
				"Genererar insticksprogram" },
		{
				"IHS.start",
				"Startar IBM HTTP Server" },
		{
				"IHS.stop",
				"Stoppar IBM HTTP Server" },
		{
				"undeploy.ear",
				"Ta bort installationen av {0} fr\u00e5n WebSphere Application Server." },
		{
				"stop.esadmin",
				"Stoppa OmniFind Enterprise Edition" },
		{
				"IC.start",
				"Startar informationscenter" },
		{
				"CCL.start",
				"Startar CCL-server" },
		{
				"WAS.start",
				"Startar WebSphere Application Server" },
		{
				"was.security.validation.wait",
				"Verifierar WebSphere Security" },
		{
				"WAS.ESSearchServer.stop",
				"Stoppar ESSearchServer" },
		{
				"WAS.ESSearchServer.start",
				"Startar ESSearchServer" },
		{
				"WASND.start",
				"Startar WebSphere Application Server Deployment Manager" },
		{
				"WASND.stop",
				"Stoppar WebSphere Application Server Deployment Manager" },
		{
				"WAS.Installing",
				"Installation av WebSphere Application Server" },
		{
				"WAS.Plugin.Installing",
				"Installation av insticksprogram till WebSphere Application Server" },
		{
				"IHS.Installing",
				"Installation av IBM HTTP Server" },
		{
				"IHS.Installing.Error",
				"Installationen av IBM HTTP Server misslyckades." },
		{
				"IC.Installing.Error",
				"Installationen av Informationscenter misslyckades." },
		{
				"IC.Installing",
				"Installerar Informationscenter" },
		{
				"IICE.Installing.Error",
				"Installationen av anslutningar f\u00f6r WebSphere Information Integrator Content Edition misslyckades." },
		{
				"IICE.Installing",
				"Installerar anslutningar f\u00f6r WebSphere Information Integrator Content Edition" },
		{
				"content.edition.skip.installation",
				"Installera anslutningar f\u00f6r WebSphere Information Integrator Content Edition." },
		{
				"Installed.Location",
				"V\u00e4lj katalogen f\u00f6r en befintlig installation eller ange var {0} ska installeras. " },
		{
				"Installed.Location2",
				"V\u00e4lj katalogen f\u00f6r en befintlig installation av {0}." },
		{
				"Installed.Location.option",
				"V\u00e4lj katalogen f\u00f6r en befintlig installation eller avmarkera kryssrutan om {0} inte \u00e4r installerat." },
		{
				"WAS.Installed.Location",
				"Installationskatalog f\u00f6r WebSphere Application Server" },
		{
				"WAS.Plugin.name",
				"Insticksprogram f\u00f6r WebSphere Application Server" },
		{
				"WAS.Plugin.Installed.Location",
				"Katalog f\u00f6r insticksfiler till WebSphere Application Server" },
		{
				"WASND.Installed.Location",
				"Distributionskatalog f\u00f6r WebSphere Deployment Manager Network" },
		{
				"WAS.Security",
				"WebSphere Application Server-s\u00e4kerhet har aktiverats.  Ange f\u00f6ljande information:" },
		{
				"WAS.Security.enabled",
				"WebSphere Application Server-s\u00e4kerhet har aktiverats." },
		{
				"WAS.Security.user.ID",
				"Anv\u00e4ndarnamn f\u00f6r WebSphere Application Server-s\u00e4kerhet" },
		{
				"WAS.Select.title",
				"OmniFind Enterprise Edition kr\u00e4ver WebSphere Application Server. V\u00e4lj ett av f\u00f6ljande alternativ:" },
		{
				"WAS.Select.use",
				"Anv\u00e4nd en befintlig WebSphere Application Server-installation" },
		{
				"WAS.Select.install",
				"Installera WebSphere Application Server" },
		{
				"Admin.Validate.title",
				"Ogiltigt anv\u00e4ndarnamn eller l\u00f6senord" },
		{
				"os.mismatch.warning",
				"Operativsystemkraven \u00e4r inte uppfyllda" },
		{
				"Log.Location",
				"Mer information finns i loggfilen {0}" },
		{
				"VerifyWAS.desp.title",
				"Verifierar WebSphere Application Server-installationen" },
		{
				"Media.request",
				"S\u00e4tt in {0} och ange s\u00f6kv\u00e4gen till den." },
		{
				"Final.title",
				"Installationen har slutf\u00f6rts." },
		{
				"Final.launch",
				"Starta F\u00f6rsta g\u00e5ngen" },
		{
				"start.menu.admin",
				"Administration" },
		{
				"start.menu.infocenter",
				"Informationscenter" },
		{
				"start.menu.search.console",
				"S\u00f6kprogram" },
		{
				"start.menu.start",
				"Starta organisationss\u00f6kning" },
		{
				"start.menu.stop",
				"Stoppa organisationss\u00f6kning" },
		{
				"start.menu.palette",
				"Anpassa s\u00f6ktill\u00e4mpningar" },
		{
				"HTTP.Type.IHS",
				"IBM HTTP Server" },
		{
				"Caption.CE.Location",
				"Installationskatalog f\u00f6r WebSphere Information Integrator Content Edition." },
		{
				"Caption.IC.Location",
				"Installationskatalog f\u00f6r Informationscenter." },
		{
				"Caption.WAS.Plugin.Location",
				"Installationskatalog f\u00f6r insticksprogram till WebSphere Application Server" },
		{
				"Caption.WAS.Location",
				"Installationskatalog f\u00f6r WebSphere Application Server" },
		{
				"Caption.IHS.Location",
				"Installationskatalog f\u00f6r IBM HTTP Server" },
		{
				"Caption.Node.Name",
				"Nodnamn" },
		{
				"Caption.WAS.Hostname",
				"Servernamn f\u00f6r WebSphere Application Server" },
		{
				"Caption.WAS6.Hostname",
				"Ange servernamnet f\u00f6r IBM HTTP-servern som skapades av WebSphere-insticksprogrammet. Om WebSphere-insticksprogrammet installeras med standardinst\u00e4llningar  beh\u00f6ver det h\u00e4r f\u00e4ltet inte \u00e4ndras." },
		{
				"Caption.WASND.Directory",
				"WebSphere Application Server Deployment Manager-katalog" },
		{
				"Caption.Media",
				"S\u00f6kv\u00e4g till skivan" },
		{
				"FirstSteps.Description",
				"Med F\u00f6rsta g\u00e5ngen kan du utf\u00f6ra olika \u00e5tg\u00e4rder efter installationen, "
						+ "t.ex. verifiera installationen och \u00f6ppna administrationskonsolen.  " },
		{
				"StartServer.title",
				"Startar WebSphere Application Server" },
		{
				"StartServerNode.title",
				"Startar WebSphere Application Server-nod" },
		{
				"StartServerNd.title",
				"Startar WebSphere Application Server Deployment Manager" },
		{
				"Simpletext.warning",
				"Varning" },
		{
				"Simpletext.Error",
				"Fel" },
		{
				"kernel.env.not.set",
				"I vissa fall kan installationen misslyckas i Red Hat Linux Advanced Server 3.0 med SMP-versionen.\n"
						+ "Vi rekommenderar att du v\u00e4ljer Avbryt, k\u00f6r export LD_ASSUME_KERNEL=2.4.19 och sedan startar om installationen igen." },
		{
				"Verify.startserver",
				"Det gick inte att starta WebSphere Application Server. Starta WebSphere Application Server manuellt "
						+ "innan du forts\u00e4tter. Om det h\u00e4r meddelandet visas igen avslutar du installationsprogrammet och f\u00f6rs\u00f6ker sedan installera igen." },
		{
				"Install.finish",
				"Installationen har slutf\u00f6rts.  Klicka p\u00e5 Slutf\u00f6r s\u00e5 avslutas installationen." },
		{
				"Uninstall.partial.or.all.title",
				"V\u00e4lj n\u00e5got av installationsalternativen." },
		{
				"Uninstall.partial",
				"Avinstallera senaste snabbkorrigeringen eller fixpaketet: version {0}" },
		{
				"Uninstall.was61.no.redeploy",
				"WebSphere Application Server version 6.1 kan inte anv\u00e4ndas med OmniFind Enterprise Edition version {1}.  "
						+ "Installationsprogrammet kan inte distribuera EAR-filerna p\u00e5 nytt.  Du m\u00e5ste anv\u00e4nda {0}-skriptet "
						+ "och distribuera  EAR-filerna manuellt till WebSphere Application Server version 6.0.2." },
		{
				"Uninstall.fix.complete",
				"Senaste snabbkorrigeringen eller fixpaketet avinstallerades." },
		{
				"Uninstall.fix.error",
				"Det gick inte att avinstallera snabbkorrigeringen eller fixpaketet." },
		{
				"Uninstall.was.error",
				"Ett fel intr\u00e4ffade under f\u00f6rs\u00f6k att distribuera "
						+ "WebSphere Application Server-till\u00e4mpningar p\u00e5 nytt.  Du kan ta bort och l\u00e4gga till till\u00e4mpningar manuellt "
						+ "genom att anv\u00e4nda skripten was60_uninstall.{0} och was60_install.{1}." },
		{
				"Uninstall.all",
				"Avinstallera OmniFind Enterprise Edition" },
		{
				"Uninstall.all.complete",
				"Avinstallationen av OmniFind Enterprise Edition \u00e4r klar" },
		{
				"Uninstall.ic",
				"Avinstallera Informationscenter" },
		{
				"warning.process.may.be.hung",
				"Installationsprogrammet f\u00f6rs\u00f6ker att utf\u00f6ra {0}, och det har tagit l\u00e4ngre \u00e4n "
						+ "{1} minuter.  Om du inte har en server som arbetar l\u00e5ngsamt b\u00f6r du avbryta installationen och "
						+ "l\u00e4sa i loggen {2}. " },
		{
				"Firewall.error",
				"Du m\u00e5ste avaktivera alla brandv\u00e4ggsprodukter som k\u00f6rs p\u00e5 servern innan du installerar." },
		{
				"Uninstall.welcome",
				"<STRONG><FONT size=\"+1\">V\u00e4lkommen till {0}</FONT></STRONG> <p>{1} kommer att avinstalleras fr\u00e5n "
						+ "servern.<br><br>Klicka p\u00e5 <b>N\u00e4sta</b> om du vill forts\u00e4tta." },
		{
				"MigrateAppIdsConfigFile.0",
				"Administrationskonfigurationsfilerna migrerades." },
		{
				"MigrateAppIdsConfigFile.1",
				"Administrationskonfigurationsfilerna migrerades inte p\u00e5 r\u00e4tt s\u00e4tt. \u00c5tg\u00e4rd:\n"
						+ "\tOm du har en installation med flera servrar utf\u00f6r du f\u00f6ljande p\u00e5 indexservern: "
						+ "Flyta filen appids.properties fr\u00e5n katalogen ES_NODE_ROOT/master_config/admin till katalogen "
						+ "ES_NODE_ROOT/master_config. Utf\u00f6r f\u00f6ljande p\u00e5 s\u00f6kservrarna: Ta bort filen  "
						+ "appids.properties fr\u00e5n katalogen ES_NODE_ROOT/config/admin.\n"
						+ "\tOm du har en installation med en server: Flytta filen appids.properties fr\u00e5n katalogen "
						+ "ES_NODE_ROOT/master_config/admin till katalogen ES_NODE_ROOT/master_config. "
						+ "Ta ocks\u00e5 bort filen appids.properties fr\u00e5n katalogen ES_NODE_ROOT/config/admin." },
		{
				"MigrateNodesIniFile.0",
				"Nodes.ini-konfigurationsfilen migrerades." },
		{
				"MigrateNodesIniFile.1",
				"Det gick inte att migrera Nodes.ini-konfigurationsfilen. \u00c5tg\u00e4rd:\n"
						+ "\tSe till att alla s\u00f6kservrar i filen ES_NODE_ROOT/master_config/nodes.ini har r\u00e4tt v\u00e4rden f\u00f6r searchserverhost "
						+ "(standardv\u00e4rdet \u00e4r detsamma som m\u00e5let), searchserverport (standard \u00e4r 80) "
						+ "och searchservertimeout (standard \u00e4r 60)." },
		{
				"VALIDATION_TITLE",
				"Validering" },
		{
				"LANG_ENGLISH_INSTALL",
				"Engelska installeras alltid." },
		{
				"LANG_ADDITIONAL",
				"V\u00e4lj ytterligare spr\u00e5k att installera:" },
		{
				"BUTTON.SELECT.ALL",
				"Markera alla" },
		{
				"BUTTON.DESELECT.ALL",
				"Avmarkera alla" },
		{
				"USER_NAME",
				"Anv\u00e4ndarnamn" },
		{
				"PASSWD",
				"L\u00f6senord" },
		{
				"CONFIRM_PASSWD",
				"Bekr\u00e4fta l\u00f6senord" },
		{
				"CREATE_NEW_USER",
				"Skapa nytt ID och l\u00f6senord" },
		{
				"USE_EXISTING_USER",
				"Anv\u00e4nd ett befintligt ID och l\u00f6senord" },
		{
				"GROUP_NAME",
				"Gruppnamn" },
		{
				"HOME_DIRECTORY",
				"Hemkatalog" },
		{
				"INSTANCE_EXISTING_USER_PROMPT",
				"Ange en befintlig anv\u00e4ndare som \u00e4gare till DB2-f\u00f6rekomsten." },
		{
				"PASSWORD_NOT_VALID",
				"Ange ett giltigt l\u00f6senord." },
		{
				"LOCAL_OR_REMOTE_DB_OPTION_TITLE",
				"V\u00e4lj lokal eller fj\u00e4rransluten databas" },
		{
				"LOCAL_DB_OPTION",
				"Lagra data i en lokal DB2-databas (rekommenderas)" },
		{
				"REMOTE_DB_OPTION",
				"Lagra data i en fj\u00e4rransluten DB2-databas" },
		{
				"REMOTE_DB_HOSTNAME",
				"V\u00e4rdnamn f\u00f6r fj\u00e4rrdatabas" },
		{
				"REMOTE_DB_DESC",
				"Mer information finns i handboken Installation Guide for Enterprise Search (iiysi.pdf)." },
		{
				"LANGUAGES_DESC",
				"Direkthj\u00e4lpen f\u00f6r de grafiska verktygen, anv\u00e4ndargr\u00e4nssnittet och produktmeddelandena "
						+ "installeras separat. Ju fler spr\u00e5k du installerar desto h\u00f6gre blir kraven p\u00e5 diskutrymme." },
		{ "CHINESE_SIMPLIFIED", "Kinesiska (f\u00f6renklad)" },
		{ "CHINESE_TRADITIONAL", "Kinesiska (traditionell)" },
		{ "CZECH", "Tjeckiska" }, { "DANISH", "Danska" },
		{ "ENGLISH", "Engelska" }, { "FINNISH", "Finska" },
		{ "FRENCH", "Franska (standard)" }, { "GERMAN", "Tyska" },
		{ "ITALIAN", "Italienska" }, { "JAPANESE", "Japanska" },
		{ "KOREAN", "Koreanska" }, { "NORWEGIAN", "Norska" },
		{ "POLISH", "Polska" }, { "PORTUGUESE", "Portugisiska" },
		{ "PORTUGUESE_BR", "Portugisiska (Brasilien)" },
		{ "RUSSIAN", "Ryska" }, { "SPANISH", "Spanska" },
		{ "SWEDISH", "Svenska" }, { "HUNGARIAN", "Ungerska" },
		{ "DUTCH", "Nederl\u00e4ndska" }, { "GREEK", "Grekiska" },
		{ "SLOVENIAN", "Slovenska" }, { "SLOVAK", "Slovakiska" },
		{ "ARABIC", "Arabiska" }, { "HEBREW", "Hebreiska" },
		{ "TURKISH", "Turkiska" },
		{ "omnifind.configuration.success",
				"Konfigureringen av OmniFind Enterprise Edition \u00e4r klar." },
		{ "omnifind.configuration.failure",
				"Konfigureringen av OmniFind Enterprise Edition misslyckades." },
		{
				"PLATFORM_NOT_SUPPORTED",
				"Operativsystemet kan inte anv\u00e4ndas" },
		{
				"PLATFORM_NOT_SUPPORTED_MSG",
				"Operativsystemet kan inte anv\u00e4ndas. I <i>Requirements for OmniFind "
						+ "Enterprise Edition</i> finns en lista \u00f6ver operativsystem som kan anv\u00e4ndas." },
		{
				"ESIMAGE_INCORRECT_MSG",
				"Du anv\u00e4nder en ofullst\u00e4ndig OmniFind Enterprise Edition.\n"
						+ "Kontakta IBMs programsupport." },
		{
				"WAS_IMAGE_INCORRECT_MSG",
				"S\u00e4tt in installationsskivan f\u00f6r WebSphere Application Server "
						+ "innan du forts\u00e4tter." },
		{
				"WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG",
				"S\u00e4tt in installationsskivan f\u00f6r WebSphere Application Server "
						+ "Supplement innan du forts\u00e4tter." },
		{
				"CE_IMAGE_INCORRECT_MSG",
				"S\u00e4tt in installationsskivan f\u00f6r WebSphere Information Integrator Content Edition "
						+ "innan du forts\u00e4tter." },
		{
				"INFOCENTER_IMAGE_INCORRECT_MSG",
				"S\u00e4tt in installationsskivan innan du forts\u00e4tter." },
		{
				"POST_INSTALL_SUMMARY",
				"Installationssammanfattning f\u00f6r OmniFind Enterprise Edition" },
		{
				"FAILURE",
				"Misslyckades" },
		{
				"reboot.machine",
				"Du m\u00e5ste starta om servern innan installationen kan slutf\u00f6ras." },
		{
				"reboot.machine.uninstall",
				"N\u00e4r servern startat om forts\u00e4tter avinstallationsprogrammet." },
		{
				"reboot.now",
				"Starta om nu" },
		{
				"SUCCESS",
				"Lyckades" },
		{
				"WELCOME_MSG",
				"<STRONG><FONT size=\"+1\">V\u00e4lkommen till {0}</FONT></STRONG> "
						+ "<p>Installationsguiden kommer att installera {1}, version {2} p\u00e5 servern.<br>"
						+ "<br>Klicka p\u00e5 <b>N\u00e4sta</b> om du vill forts\u00e4tta." },
		{
				"WELCOME_MSG_HOTFIX",
				"<STRONG><FONT size=\"+1\">V\u00e4lkommen till {0}</FONT></STRONG> "
						+ "<p>{1}, Hot fix {2} kommer att installeras p\u00e5 servern.<br>"
						+ "<br>Klicka p\u00e5 <b>N\u00e4sta</b> om du vill forts\u00e4tta." },
		{
				"was.ports",
				"V\u00e4rdena i f\u00f6ljande f\u00e4lt anger portarna f\u00f6r WebSphere Application Server-servern. "
						+ " Du kan undvika att det uppst\u00e5r portkonflikter genom att kontrollera att alla portv\u00e4rden \u00e4r unika." },
		{
				"was.port.admin.console",
				"Administrationskonsolport (standard \u00e4r {0}):" },
		{
				"was.port.admin.console.secure",
				"S\u00e4ker administrationskonsolport (standard \u00e4r {0}):" },
		{
				"was.port.http.transport",
				"HTTP-transportport (standard \u00e4r {0}):" },
		{
				"was.port.https.transport",
				"HTTPS-transportport (standard \u00e4r {0}):" },
		{
				"was.port.bootstrap",
				"Startport (standard \u00e4r {0}):" },
		{
				"was.port.soap",
				"SOAP-anslutningsport (standard \u00e4r {0}):" },
		{
				"was.port.sas.ssl",
				"SAS SSL ServerAuth-port (standard \u00e4r {0}):" },
		{
				"was.port.csiv2.serverauth",
				"CSIV2 ServerAuth-lyssnarport (standard \u00e4r {0}):" },
		{
				"was.port.csiv2.multiauth",
				"CSIV2 MultiAuth-lyssnarport (standard \u00e4r {0}):" },
		{
				"was.port.orb",
				"ORB-lyssnarport (standard \u00e4r {0}):" },
		{
				"was.port.ha.mgr",
				"Hanterarkommunikationsport f\u00f6r h\u00f6g tillg\u00e4nglighet (standard \u00e4r {0}):" },
		{
				"was.port.si",
				"Tj\u00e4nsteintegreringsport (standard \u00e4r {0}):" },
		{
				"was.port.si.secure",
				"S\u00e4ker tj\u00e4nsteintegreringsport (standard \u00e4r {0}):" },
		{
				"was.port.si.mq",
				"MQ-port f\u00f6r tj\u00e4nsteintegrering (standard \u00e4r {0}):" },
		{
				"was.port.si.mq.secure",
				"S\u00e4ker MQ-port f\u00f6r tj\u00e4nsteintegrering (standard \u00e4r {0}):" },
		{
				"SetupTypePanel.description",
				"Installationsalternativ" },
		{
				"Select option",
				"V\u00e4lj n\u00e5got av alternativen" },
		{
				"DOMAIN",
				"Dom\u00e4n" },
		{
				"WAS.SERVICE",
				"IBM OmniFind Enterprise Edition {0} WebSphere-till\u00e4mpning" },
		{
				"FIELD.VALIDATION.START",
				"Starta valideringen av svarsfilsposterna." },
		{
				"FIELD.VALIDATION.END",
				"Valideringen av svarsfilsposterna slutf\u00f6rdes." },
		{
				"DOMAIN.invalid",
				"Den angivna dom\u00e4nen \u00e4r ogiltig" },
		{
				"DISABLE.AUTORUN",
				"VIKTIGT: Innan du s\u00e4tter in en cd-skiva m\u00e5ste du avaktivera funktionen f\u00f6r automatisk uppspelning av cd-skivor. "
						+ "Om du vill avaktivera funktionen f\u00f6r automatisk uppspelning av cd-skivan h\u00e5ller du skifttangenten "
						+ "nedtryckt medan cd-enheten l\u00e4ses av.  Om installationsguiden f\u00f6r produkten visas st\u00e4nger du den. "
						+ "De produkter som kr\u00e4vs kommer att installeras." },
		{
				"InfoCenter.disk",
				"Informationscenterskiva" },
		{
				"CE.disk",
				"WebSphere Information Integrator Content Edition-skiva" },
		{
				"omnifind.disk",
				"Installationsskiva f\u00f6r OmniFind Enterprise Edition" },
		{
				"was.disk",
				"Installationsskiva f\u00f6r WebSphere Application Server" },
		{
				"was.supplement.disk",
				"Installationsskiva f\u00f6r WebSphere Application Server Supplement" },
		{
				"AIX.PORT.CONFLICT",
				"Port 9090, som anv\u00e4nds f\u00f6r WebSphere Application Server Administrative Console, kanske redan anv\u00e4nds av den webbaserade systemhanteraren i AIX, version 5.1.  Mer information "
						+ "finns i avsnittet Avoiding port conflicts with WebSphere Application Server i dokumentet IBM Tivoli License Manager: "
						+ "Planning, Installation, and Configuration." },
		{
				"fixpack.longname",
				"Fixpaket {0} f\u00f6r OmniFind Enterprise Edition" },
		{
				"remove.all.desc",
				"Som standard kommer inte kataloger, filer och databasen som inneh\u00e5ller data och konfigurationsinformation att tas bort. Om du vill ta bort alla data och alla systemkonfigurationsfiler "
						+ "f\u00f6r OmniFind Enterprise Edition markerar du Ta bort alla data och konfigurationsfiler.\n\n"
						+ "Obs! Om du markerar den h\u00e4r kryssrutan kommer alla systemdata att tas bort." },
		{
				"remove.all.checkbox",
				"Ta bort alla data och konfigurationsfiler" },
		{
				"ip.loopback.condition",
				"Det finns eventuellt slingf\u00f6rh\u00e5llanden f\u00f6r IP-adresser i systemet."
						+ "<br><br>Filen {0} inneh\u00e5ller en post f\u00f6r 127.0.0.1 som inneh\u00e5ller "
						+ "serverns v\u00e4rdnamn.<br><br>Det h\u00e4r kan leda till fel vid bearbetning i systemet." },
		{
				"validation.error.title",
				"Valideringsfel" },
		{
				"No.8dot3.support",
				"Det finns inga funktioner f\u00f6r 8.3-filnamn f\u00f6r Windows i systemet.<br>"
						+ "<br>F\u00f6r att vara s\u00e4ker p\u00e5 att det inte uppst\u00e5r fel under installationen "
						+ "b\u00f6r du inte anv\u00e4nda s\u00f6kv\u00e4gar som inneh\u00e5ller blanktecken.<br><br>Under valideringen uppt\u00e4cktes att Windows-registerposten <br>NtfsDisable8dot3NameCreation<br> "
						+ "under registernyckeln <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> "
						+ "har v\u00e4rdet 1, vilket anger att 8.3-filnamn inte hanteras." },
		{
				"No.64bit.support",
				"Den milj\u00f6 f\u00f6r 64-bitarstill\u00e4mpningar som kr\u00e4vs \u00e4r inte aktiverad.<br><br>Du m\u00e5ste aktivera den milj\u00f6n innan du installerar OmniFind Enterprise Edition." },
		{
				"install.validation.prev.entries.not.found",
				"Filen {0} hittades inte.\n" + "Ange information om den "
						+ "tidigare p\u00e5 de sk\u00e4rmar som visas." },
		{
				"install.validation.bad.config.file",
				"Konfigurationsfilen {0} \u00e4r ogiltig.\n"
						+ "F\u00f6r att forts\u00e4tta m\u00e5ste du ange en giltig datakatalog f\u00f6r "
						+ "OmniFind Enterprise Edition eller v\u00e4lja att g\u00f6ra en ny installation." },
		{
				"install.validation.file.not.found",
				"Det gick inte att hitta filen {0} som kr\u00e4vs f\u00f6r giltiga installationer.\n"
						+ "F\u00f6r att forts\u00e4tta m\u00e5ste du ange en giltig datakatalog f\u00f6r OmniFind Enterprise Edition eller v\u00e4lja att g\u00f6ra en ny installation." },
		{
				"install.validation.install.root.not.found",
				"Installationskatalogen {0} som har angetts i konfigurationsfilen "
						+ "{1} finns inte.\n"
						+ "F\u00f6r att forts\u00e4tta m\u00e5ste du ange en giltig datakatalog f\u00f6r OmniFind Enterprise Edition." },
		{
				"install.selection.of.not.found",
				"OmniFind Enterprise Edition hittades inte. V\u00e4lj alternativet "
						+ "att installera en ny version." },
		{
				"install.selection.of.found",
				"En befintlig version av OmniFind Enterprise Edition hittades. V\u00e4lj alternativet "
						+ "att uppgradera." },
		{
				"install.selection.new",
				"Installera en ny version av OmniFind Enterprise Edition" },
		{
				"install.selection.existing",
				"Uppgradera till en ny version av  OmniFind Enterprise Edition" },
		{
				"install.selection.existing.data.directory",
				"Ange datakatalogen f\u00f6r den befintliga installationen." },
		{
				"reboot.desc",
				"Du m\u00e5ste starta om servern innan du kan installera om OmniFind Enterprise Edition." },
		{
				"reboot.leave.cd",
				"Installationsprogrammet starts p\u00e5 nytt efter att du startat om servern.  "
						+ "Om du installerar fr\u00e5n en cd-skiva f\u00e5r du inte ta ut skivan f\u00f6rr\u00e4n servern har startats om." },
		{
				"uncatalog.db",
				"Tar bort databasaliaset {0} fr\u00e5n katalogen" },
		{
				"cmes.silent.only",
				"Den h\u00e4r installationen kan endast utf\u00f6ras i o\u00f6vervakad l\u00e4ge (med svarsfil)." },
		{
				"start.esadmin",
				"Starta OmniFind Enterprise Edition" },
		{
				"stop.windows.service",
				"Kontrollera att Windows-tj\u00e4nsterna har stoppats." },
		{
				"services.uid.password.was.desc",
				"Ange anv\u00e4ndarnamn och l\u00f6senord f\u00f6r Windows-tj\u00e4nsterna f\u00f6r WebSphere." },
		{
				"migrateMaxDocsForCollection.0",
				"Aviseringsfiler f\u00f6r alla samlingar migrerades. " },
		{
				"migrateMaxDocsForCollection.1",
				"Aviseringsfiler f\u00f6r alla samlingar migrerades inte p\u00e5 r\u00e4tt s\u00e4tt. "
						+ "Anv\u00e4nd administrationskonsolen till att kontrollera aviseringsegenskaperna f\u00f6r alla samlingar." },
		{
				"MigrateDLPassword.successful",
				"L\u00f6senordet f\u00f6r datalyssnaren migrerades." },
		{
				"MigrateDLPassword.MigrateError",
				"Ett eller flera fel intr\u00e4ffade under migreringen av datalyssnaren." },
		{
				"MigrateConfigurationFiles.successful",
				"Alla konfigurationsfiler migrerades." },
		{
				"MigrateConfigurationFiles.MigrateError",
				"Ett eller flera fel intr\u00e4ffade under migreringen av "
						+ "konfigurationsfiler. Du kan kontakta IBM Software Support och skicka filen MigrateConfigurationFiles.txt med information om felen." },
		{
				"MigrateHTMLMetaDataConfigFile.successful",
				"Alla filer av typen metatag.txt i samlingen migrerades." },
		{
				"RepackageArchives.successful",
				"Java-arkivfilerna packades om med en kopia av filen es.cfg." },
		{
				"RepackageArchives.error",
				"Ett eller flera fel intr\u00e4ffade n\u00e4r Java-arkivfilerna packades om. "
						+ "Om du vill ha hj\u00e4lp med att manuellt kopiera filen es.cfg till dina utplacerade "
						+ "f\u00f6rekomster av s\u00f6kportletprogrammet och s\u00f6ktill\u00e4mpningen "
						+ "kontaktar du IBMs programvarusupport." },
		{
				"ce.warn.migrate",
				"IBM Websphere Information Integrator Content Edition version {0} "
						+ "\u00e4r installerad.<br><br>Du kan uppgradera till en nyare version manuellt." },
		{
				"prereq.install.success",
				"Den n\u00f6dv\u00e4ndiga programvaran \"{0}\" installerades." },
		{
				"prereq.install.failed",
				"Den n\u00f6dv\u00e4ndiga programvaran \"{0}\" gick inte att installera." },
		{
				"dirctory.shuold.be.empty",
				"Katalogen m\u00e5ste vara tom innan du startar installationsprogrammet." }

	};

	/**
	 * ListResourceBundle calls this method the first time a lookup runs, and copies every pair
	 * into its own lookup map. Later lookups use that map without calling this method again. A
	 * caller that formats a value, for example with java.text.MessageFormat, picks the argument by
	 * the number inside the braces, not by where the braces sit in the text. "partition.required"
	 * puts {0} before the MB unit and {1} after the partition word. "partition.existing" reverses
	 * them: arguments ("/opt", "500") give "Det finns 500 MB ledigt utrymme på partitionen /opt".
	 */
	public Object[][] getContents()
	{
		// The same static array is returned on every call. Passing a Number to MessageFormat
		// applies locale-specific digit grouping, while passing a String keeps it as written. So
		// "PORT_ERROR" formatted with the String "1024" reads "mellan 1024 och 65 535", with no
		// separator added to 1024. If a value is formatted this way, a literal apostrophe in it
		// must be written twice, because MessageFormat treats a single quote as the start of
		// quoted text.
		return contents;
	}
}
