/*
 * Supplies the Norwegian-language text shown by an installer and uninstaller, as key and value
 * pairs served through the standard Java ListResourceBundle mechanism. ResourceBundle.getBundle
 * selects this class by its _no suffix when the requested locale's language is Norwegian. It then
 * calls getContents and builds its own lookup map from the rows of the contents table, and
 * getString or getObject answer from that map. Many values contain numbered placeholders such as
 * {0} and {1} that a caller fills in, for example with MessageFormat, before display. Some values
 * hold HTML tags and others hold newline characters, so how they look depends on the component
 * that renders them.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * This class is a resource bundle containing NLS sensitive
 * constants used by the installer.
 */
public class EsInstallResourceBundle_no extends ListResourceBundle {
	/**
	 * A public constant kept outside the contents table, so no bundle lookup by key ever returns
	 * it; code can reach it only as a static field of this class.
	 */
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * Each row is a pair whose first element is the lookup key and whose second is the localized
	 * text; keys are case-sensitive, so "true" and "TRUE" would be different entries. When
	 * ListResourceBundle builds its map from these rows, a key that is not a String causes a
	 * ClassCastException and a null key or value causes a NullPointerException. If the same key
	 * appeared twice, the later row would replace the earlier one in that map. Placeholders are
	 * filled by index, so with MessageFormat, PORT_ERROR given 1024 reads "Oppgi et ubrukt
	 * portnummer mellom 1024 og 65535." after its message code.
	 */
	static final Object[][] contents = {
	/* L10N START */
	{ "BROWSE", "B&la gjennom" },
	/* L10N END */
	{
			"silent.install.error",
			"FFQK0001E Det er en feil i responsfilen. Verdien {0} er satt til "
					+ "{1} og skulle ha v\u00e6rt satt til {2}." },
	{
			"silent.install.error.field",
			"FFQK0002E Det er en feil i responsfilen. Verdien {0} returnerte "
					+ "en feil." },
	{
			"silent.install.error.true.false",
			"FFQK0003E Det er en feil i responsfilen. Verdien {0} er satt til "
					+ "{1} og skulle ha v\u00e6rt satt til enten {2} eller {3}." },
	/* L10N START */
	{ "PORT_ERROR",
			"FFQK0004E Oppgi et ubrukt portnummer mellom {0} og 65535." },
	{ "HOSTNAME_EMPTY", "FFQK0005E Oppgi et vertsnavn." },
	{
			"IP.127.0.0.1",
			"FFQK0006E Vertsnavnet som ble oppgitt peker til den lokale "
					+ "verts-IP-adressen 127.0.0.1.\n\n"
					+ "Oppgi et vertsnavn som peker til en verts-IP-adresse som ikke er lokal." },
	{
			"IP.127.0.0.1.SHORTNAME",
			"FFQK0007E Vertsnavnet som ble oppgitt har et kortnavn som peker "
					+ "til den lokale verts-IP-adressen 127.0.0.1.\n\n"
					+ "Endre systemkonfigurasjonen slik at b\u00e5de det lange og det korte vertsnavnet "
					+ "peker til en nettverks-IP-adresse." },
	{
			"IP.ERROR",
			"FFQK0008E Det oppstod en feil ved fors\u00f8k p\u00e5 validere IP-adressen {0} "
					+ "som er knyttet til vertsnavnet {1}." },
	{ "USERNAME_EMPTY", "FFQK0009E Oppgi en gyldig bruker-ID." },
	{ "USERNAME_TOO_LONG",
			"FFQK0010E En bruker-ID kan ikke ha mer enn {0} tegn." },
	{ "USERNAME_INVALID_CHAR_UNIX",
			"FFQK0011E En bruker-ID m\u00e5 begynne med en bokstav." },
	{
			"USERNAME_INVALID_CHAR_WIN",
			"FFQK0012E En bruker-ID m\u00e5 inneholde alfanumeriske tegn og disse "
					+ "spesialtegnene: @, #, $ og _." },
	{
			"USERNAME_INVALID_CHAR",
			"FFQK0013E En bruker-ID m\u00e5 inneholde alfanumeriske tegn og disse "
					+ "spesialtegnene: @, #, $ og _." },
	{ "USERNAME_INVALID_START_CHAR_WIN",
			"FFQK0014E En bruker-ID kan ikke begynne med et understrekingstegn (_)." },
	{ "USERNAME_INVALID_END_CHAR_WIN",
			"FFQK0015E En bruker-ID kan ikke slutte p\u00e5 et dollartegn ($)." },
	{
			"USERNAME_RESERVED_WORDS_WIN",
			"FFQK0016E Disse ordene er reservert: ADMINS, GUESTS, LOCAL, PUBLIC, "
					+ "USERS. Oppgi en annen bruker-ID." },
	{ "USERNAME_START_RESERVED_WORDS_WIN",
			"FFQK0017E En bruker-ID kan ikke begynne med bokstavene SQL, IBM eller SYS." },
	{
			"USERNAME_ETC_PASSWD_MISSING",
			"FFQK0018E Bruker-IDen kunne ikke valideres. Filen /etc/passwd finnes ikke." },
	{
			"USERNAME_DOES_NOT_EXIST",
			"FFQK0019E Bruker-IDen du oppgav, finnes ikke p\u00e5 systemet. Oppgi "
					+ "en eksisterende bruker-ID eller merk av i valgruten hvis du vil at "
					+ "installeringsprogrammet skal opprette bruker-IDen." },
	{ "USERNAME_ALREADY_EXISTS",
			"FFQK0020E Bruker-IDen du oppgav, finnes allerede p\u00e5 systemet. Fjern "
					+ "merket fra valgruten for \u00e5 opprette en ny bruker, eller oppgi en entydig bruker-ID." },
	{ "PASSWORD_INCORRECT",
			"FFQK0021E Feil bruker-ID eller passord." },
	{ "PASSWORD_CONFIRM_EMPTY",
			"FFQK0022E Du m\u00e5 oppgi passordet i feltet Bekreft passord." },
	{ "PASSWORD_NOT_MATCH",
			"FFQK0023E Passordene stemmer ikke overens." },
	{
			"PATH_IS_SYMBOLIC_LINK",
			"FFQK0024E Katalogen som ble oppgitt, er en symbolsk lenke. Installeringsprogrammet kan ikke "
					+ "installere i en katalog som er symbolsk tilkoblet. Oppgi en annen katalog." },
	{
			"PATH_INVALID",
			"FFQK0025E Oppgi en gyldig katalog." },
	{ "GROUP_NAME_MISSING",
			"FFQK0026E Oppgi et gruppenavn." },
	{ "GROUP_NAME_TOO_LONG",
			"FFQK0027E Et gruppenavn kan ikke ha mer enn {0} tegn." },
	{ "Input.error",
			"FFQK0028E Du m\u00e5 oppgi en verdi." },
	{ "USER_PRIVILEGE_INCORRECT", "Tilgang mangler" },
	{
			"USER_PRIVILEGE_INCORRECT_MSG",
			"FFQK0029E Det kreves administrator- eller rottilgang til systemet for \u00e5 installere IBM OmniFind Enterprise Edition."
					+ "<br<br>"
					+ "Kontakt systemansvarlig for \u00e5 f\u00e5 riktig tilgang. Kj\u00f8r deretter installeringsveiviseren p\u00e5 nytt." },
	{ "INCOMPATIBLE_WAS_FOUND", "Ikke st\u00f8ttet WebSphere Application Server-produkt" },
	{ "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W "
			+ "Det ble funnet en utgave eller versjon av WebSphere Application Server"
			+ " p\u00e5 systemet som ikke st\u00f8ttes. Vi anbefaler at du oppgraderer eller migrerer"
			+ " til en utgave eller versjon som st\u00f8ttes av WebSphere Application Server "
			+ "f\u00f8r du installerer OmniFind Enterprise Edition.<br><br>"
			+ "Se i <i>Requirements for OmniFind Enterprise Edition</i> "
			+ "for en liste over st\u00f8ttede utgaver og versjoner av WebSphere Application Server." },
	{
			"INSTALL.ALREADY.RUNNING",
			"FFQK0032E Det kj\u00f8res allerede en OmniFind Enterprise Edition-installasjon p\u00e5 systemet."
					+ "<br>Fullf\u00f8r den eksisterende installeringen f\u00f8r du starter en ny installering."
					+ "<br>Hvis den forrige installeringen ble avsluttet p\u00e5 feil m\u00e5te, "
					+ "sletter du filen {0} og starter installeringen p\u00e5 nytt." },
	{
			"PORT.IN.USE",
			"FFQK0033W Den oppgitte porten {0} er i bruk. Det vil oppst\u00e5 problemer "
					+ "hvis du bruker samme portnummer for flere prosesser. Vil du endre portnummeret?" },
	{ "fp.invalid.existing.installation.desc",
			"Ikke mulig \u00e5 hente informasjon om tidligere installasjon" },
	{
			"fp.invalid.existing.installation",
			"FFQK0034I Installeringsprogrammet finner ikke "
					+ "informasjon fra den forrige installasjonen."
					+ "<BR><BR>"
					+ "Oppgi installeringsinformasjonen igjen med "
					+ "de samme verdiene som ble brukt under den f\u00f8rste installeringen." },
	{
			"fp.already.installed",
			"FFQK0035W Installeringsprogrammet oppdaget at denne opprettingspakken eller oppdateringspakken "
					+ "allerede er lagt inn i installasjonen i {0}." },
	{ "fp.already.installed.desc",
			"En tidligere installert opprettingspakke eller oppdateringspakke ble oppdaget" },
	{ "version.already.installed.desc",
			"En tidligere installering ble oppdaget" },
	{ "popup.existing.db.title",
			"En eksisterende database ble funnet" },
	{
			"popup.existing.db.prompt",
			"FFQK0036E Det finnes en database med samme navnet som du oppgav.\n\n"
					+ "Klikk p\u00e5 Erstatt for \u00e5 slette denne databasen og gjenopprette den.\n"
					+ "Klikk p\u00e5 Behold for \u00e5 bruke den eksisterende databasen.\n"
					+ "Klikk p\u00e5 Endre for \u00e5 endre databasenavnet." },
	{ "popup.db2.connection.error.title",
			"DB2-tilkoblingsproblem" },
	{
			"popup.db2.connection.error",
			"FFQK0037E Det oppstod en feil under fors\u00f8k p\u00e5 \u00e5 avgj\u00f8re om databasen {0} finnes fra f\u00f8r." },
	{
			"userIdPw.error",
			"FFQK0038E Det oppstod en feil ved opprettelse av brukeren. Hvis Kontoen "
					+ "finnes allerede, m\u00e5 du oppgi en annen bruker-ID. F\u00f8r du fortsetter m\u00e5 du ogs\u00e5 kontrollere at "
					+ "bruker-IDen f\u00f8lger reglene for opprettelse av kontoer i operativsystemet du bruker "
					+ "(lengdebegrensninger for bruker-IDer, passordbegrensninger og s\u00e5 videre). - "
					+ "Operativsystemmelding: {0}" },
	{
			"userId.creation.error",
			"FFQK0039E Bruker-IDen som ble oppgitt kunne ikke opprettes. Opprett bruker-IDen manuelt f\u00f8r "
					+ "du fortsetter installeringen." },
	{
			"EJPI0007E",
			"FFQK0040W Det gjeldende operativsystemet {0} har ikke samme utgaveniv\u00e5 "
					+ "som operativsystemet som kreves for rettelsen, {1}.\n"
					+ "Vi anbefaler at operativsystemet har samme utvidelsesniv\u00e5et." },
	{ "DB_NAME_INVALID",
			"FFQK0040E Databasenavnet kan ikke inneholde tegnene @, # eller $." },
	{
			"DB_NAME_TOO_LONG",
			"FFQK0041E Databasenavnet m\u00e5 inneholde minst 1 tegn og ikke mer enn 8 tegn." },
			{ "ES_SUMMARY_SUCCESS",
			"FFQK0042I Installeringen av IBM OmniFind Enterprise Edition er fullf\u00f8rt. "
			},
						{ "ES_SUMMARY_FAILURE",
			"FFQK0043E En eller flere IBM OmniFind Enterprise Edition-komponenter ble ikke installert. "
			},
			/* L10N END */

			/* L10N START */

			{ "Input.error.by.field",
					"FFQK0044E Du m\u00e5 oppgi en verdi i feltet {0}." },
			{ "PATH_INVALID.by.field",
					"FFQK0045E Oppgi en gyldig katalog for {0}." },
			{
					"PATH_INVALID.CAN.NOT.EXIST",
					"FFQK0047E "
							+ "Det finnes allerede en fil eller katalog med navnet {0}. "
							+ "Oppgi et katalognavn som ikke finnes, f\u00f8r du fortsetter." },
			{
					"UMASK.PROBLEM",
					"FFQK0050E umask p\u00e5 denne tjeneren er satt til {0}, noe som kan f\u00f8re til at installeringen "
							+ "mislykkes. Du m\u00e5 avbryte installeringen og sette umask til {1} "
							+ "f\u00f8r du starter installeringen." },
			{
					"version.already.installed",
					"FFQK0051W Installeringsprogrammet oppdaget at OmniFind Enterprise Edition-installasjonen er versjon {0}." },
			{ "install.option.none.selected",
					"FFQK0052W Velg ett av disse alternativene f\u00f8r du fortsetter." },
			{ "version.not.supported.for.migration",
					"FFQK0053W Installeringsprogrammet oppdaget at OmniFind Enterprise "
							+ "Edition-installasjonen er versjon {0}. Migrering til OmniFind Enterprise "
							+ "Edition versjon {1} fra versjon {2} st\u00f8ttes ikke. Se "
							+ "dokumentasjonen for \u00e5 f\u00e5 vite mer om oppgraderingsalternativer som st\u00f8ttes." },
			{ "no.need.to.install",
					"Det er ikke n\u00f8dvendig \u00e5 installere denne oppdateringspakken p\u00e5 nytt." },
			{ "newer.version.already.installed",
					"FFQK0054W Installeringsprogrammet oppdaget at OmniFind Enterprise Edition-"
							+ "installasjonen er versjon {0}. "
							+ "Det er nyere enn versjonen i denne installasjonen." },
			{ "userid.not.validated",
					"FFQK0055W Installeringsprogrammet kunne ikke validere bruker-IDen og passordet "
							+ "som ble oppgitt. Det blir antatt at bruker-IDen og passordet er gyldig." },
			{ "plugin.not.found",
					"FFQK0056W Katalogen {0} for tilleggsnode ble ikke funnet. Kontroller at tjenernavnet er riktig, og at den eksisterende installasjonen av "
							+ "WebSphere Application Server-tilleggsmodulen er gyldig." },
			{ "libstd.not.found",
					"FFQK0057W Installasjonen kunne ikke verifisere at de n\u00f8dvendige libstdc++-bibliotekene er installert p\u00e5 denne tjeneren. "
							+ "Se etter n\u00f8dvendig bibliotekversjon i dokumentasjonen og bruk rpm -q til \u00e5 kontrollere at de riktige libstdc++-bibliotekene er installert." },
			{ "infocenter.to.be.installed.prompt",
					"FFQK0058W Informasjonssenteret var tidligere installert i {0}.\n"
							+ "Denne katalogen finnes ikke lenger.\n\n"
							+ "Det vil bli installert en ny versjon av informasjonssenteret." },
			{ "web.server.not.found",
					"FFQK0060W Web-tjeneren {0} ble ikke funnet i {1}. Dette skyldes vanligvis at trinnet for "
					+ "\u00e5 konfigurere web-tjeneren ikke var utf\u00f8rt. Sl\u00e5 opp i WebSphere Application Servers installeringsveiledning for webtjener-tilleggsmoduler for \u00e5 f\u00e5 mer informasjon." },
			{ "websphere.not.found",
					"FFQK0061E Installeringsprosessen ble avsluttet fordi WebSphere "
					+ "Application Server ikke ble funnet p\u00e5 systemet. Filen {0} m\u00e5 "
					+ "finnes for at installeringen skal kunne utf\u00f8res." },
			{ "jvm.not.removed",
					"FFQK0062W JVMen som brukes av OmniFind Enterprise Edition, er i bruk og kan ikke erstattes med den "
					+ "nye versjonen. Etter at installeringen er fullf\u00f8rt, m\u00e5 du fjerne den eksisterende "
					+ "katalogen {0} og kopiere katalogen {1} til {2}." },
			{
					"RSP_LICENSE_DESC",
					"OmniFind Enterprise Edition-lisensen er tilgjengelig i installeringspakken eller hos IBM. \nHVIS DU LASTER NED, INSTALLERER, KOPIERER, F\u00c5R TILGANG TIL ELLER BRUKER PROGRAMMET, AKSEPTERER DU BETINGELSENE I DENNE AVTALEN. HVIS DU AKSEPTERER DISSE BETINGELSENE P\u00c5 VEGNE AV EN ANNEN PERSON ELLER EN BEDRIFT ELLER EN ANNEN JURIDISK ENHET, GARANTERER DU AT DU HAR FULL AUTORISASJON TIL \u00c5 BINDE DEN PERSONEN, BEDRIFTEN ELLER JURIDISKE ENHETEN TIL DISSE BETINGELSENE. HVIS DU IKKE AKSEPTERER DISSE BETINGELSENE, M\u00c5 DU IKKE LASTE NED, INSTALLERE, KOPIERE, F\u00c5 TILGANG TIL ELLER BRUKE PROGRAMMET, OG DU M\u00c5 UMIDDELBART RETURNERE PROGRAMMET OG KJ\u00d8PSBEVISET TIL DEN DU ANSKAFFET DET FRA FOR \u00c5 F\u00c5 REFUNDERT DET BETALTE BEL\u00d8PET. HVIS DU LASTET NED PROGRAMMET, M\u00c5 DU KONTAKTE PARTEN DU ANSKAFFET DET FRA." },
			{ "RSP_TWO_RADIO_OPTIONS",
					"To alternativer m\u00e5 fullf\u00f8res. \nDen ene m\u00e5 ha verdien {0}, og den andre m\u00e5 ha verdien {1}." },
			{ "RSP_REMOTE_DB_DESC",
					"Data kan lagres p\u00e5 en lokal DB2-installasjon (anbefales) eller p\u00e5 en fjerntliggende DB2-installasjon." },
			{ "RSP_CREATE_UID_OPTIONS",
					"Velg om du vil bruke en eksisterende bruker-ID eller f\u00e5 installeringsprogrammet til \u00e5 opprette en ny bruker-ID p\u00e5 denne tjeneren." },
			{ "RSP_CURRENT_HOST_DESC",
					"Oppgi det fullstendige vertsnavnet for denne tjeneren." },
			{ "RSP_CURRENT_PORT_DESC",
					"Oppgi porten som skal brukes for kommunikasjon for denne tjeneren. \nStandardverdien er \"6002\"" },
			{ "product.longname",
					"IBM OmniFind Enterprise Edition" },
			{ "product.shortname", "OmniFind Enterprise Edition" },
			{ "verify.data.dir", "Kontroller datakatalogen for {0}." },
			{ "install.option.single.displayname",
					"Installering p\u00e5 en enkelt tjener" },
			{
					"install.option.single.description",
					"I denne konfigurasjonen blir crawleren, indeksen og s\u00f8kekomponentene installert p\u00e5 en tjener." },
			{ "install.option.2node.displayname",
					"Installering p\u00e5 to tjenere" },
			{ "install.option.2node.full.displayname",
					"Installering p\u00e5 to tjenere - crawler-, indeks- og s\u00f8ketjener" },
			{
					"install.option.2node.description",
					"I denne konfigurasjonen installerer du crawleren, indeksen og s\u00f8kekomponentene p\u00e5 en tjener. Deretter installerer du s\u00f8kekomponentene p\u00e5 en annen tjener." },
			{ "install.option.2node.ss.displayname",
					"Installering p\u00e5 to tjenere - s\u00f8ketjener" },
			{ "install.option.4node.displayname",
					"Installering p\u00e5 fire tjenere" },
			{ "install.option.4node.controller.displayname",
					"Installering p\u00e5 fire tjenere - indekstjener" },
			{ "install.option.4node.description",
					"I denne konfigurasjonen installerer du fire tjenere: en crawler-tjener, en indekstjener og to s\u00f8ketjenere." },
			{
					"install.option.4node.crawler.displayname",
					"Installering p\u00e5 fire tjenere - crawler-tjener" },
			{ "install.option.4node.ss.displayname",
					"Installering p\u00e5 fire tjenere - s\u00f8ketjener" },
			{ "install.product.name.http",
					"IBM HTTP Server, versjon {0}" },
			{ "install.product.name.was",
					"IBM WebSphere Application Server, versjon {0}" },
			{ "install.product.name.db2",
					"IBM DB2 Universal Database, versjon {0}-installasjon" },
			{ "install.product.name.db2.client",
					"IBM DB2 Universal Database Runtime-klient, versjon {0}-installasjon" },
			{ "install.product.name.ic",
					"OmniFind Enterprise Edition Information Center, versjon {0}" },
			/* L10N START */
			{ "product.exists",
					"Det ble funnet en eksisterende installasjon i {0}." },
			/* L10N END */
			{ "install.product.name.ce",
					"WebSphere Information Integrator Content Edition Connectors, versjon {0}" },
			{ "optional.software.title", "Valgfri programvare" },
			/* L10N START */
			{ "installation.size", "Installeringsst\u00f8rrelse {0} MB" },
			{
					"exec.permissions",
					"Filen {0} har ikke utf\u00f8ringstillatelser. Endre tillatelsene f\u00f8r du fortsetter." },
			/* L10N END */
			/* L10N START */
			{ "true", "Sant" },
			/* L10N END */
			/* L10N START */
			{ "false", "Usant" },
			/* L10N END */
			/* L10N START */
			{ "partition.required",
					"Installeringen krever {0} MB p\u00e5 partisjon {1}" },
			/* L10N END */
			/* L10N START */
			{ "partition.existing",
					"Partisjon {0} har {1} MB tilgjengelig" },
			/* L10N END */
			{ "partition.space.required",
					"Krav til installasjonsplass per partisjon" },
			// Popup / prompts start
			{ "popup.option.change",
					"Endre" },
			{ "popup.option.keep",
					"Behold" },
			{ "popup.option.replace",
					"Erstatt" },
			// Popup / prompts end
			{ "products.installed",
					"Produktinformasjon" },
			{ "features.installed",
					"Funksjonsinformasjon" },
			{ "feature.crawler.name",
					"Crawler-tjener" },
			{ "feature.controllerIndexer.name",
					"Indekstjener" },
			{ "feature.searchServer.name",
					"S\u00f8ketjener" },
			{ "feature.cloudscape.derby",
					"Installer Derby" },
			/* L10N START */
			{ "searchServer.name", "S\u00f8ketjener {0}" },
			/* L10N END */

			// dlg text

			{ "tab.title.omnifind.install",
					"Vis resultatene fra installeringen av OmniFind Enterprise Edition" },
			{ "tab.title.deployment",
					"Vis resultatene fra distribusjonen av EAR-filene til WebSphere" },
			{ "tab.title.db.created",
					"Vis resultatene fra opprettelse og registrering av data i DB2-databasen" },
			{ "tab.title.db.cataloged",
					"Vis resultatene fra katalogisering av fjerntliggende DB2-database" },
			{ "tab.title.db2.installed",
					"Vis resultatene fra installeringen av DB2 UDB" },
			{ "tab.title.db2.client.installed",
					"Vis resultatene fra installeringen av DB2 RunTime-klient" },
			{ "tab.title.db2.ii.ic.installed",
					"Vis resultatene fra installeringen av informasjonssenteret" },
			{ "tab.title.ii.ce.installed",
					"Vis resultatene fra installeringen av WebSphere II Content Edition Connectors" },
			{ "tab.title.was.installed",
					"Vis resultatene fra installeringen av WebSphere Application Server" },
			{ "tab.title.ihs.installed",
					"Vis resultatene fra installeringen av IBM HTTP Server" },
			{ "tab.title.was.plugin.installed",
					"Vis resultatene fra installeringen av WebSphere Application Server-tilleggsmodul" },
			{ "libstd.found",
					"libstdc++ -bibliotekene er installert p\u00e5 denne tjeneren" },

			// Panel Additional Location Data
			{ "panel.host.info.description",
					"Oppgi vertsnavnet og porten for {0}." },
			{ "panel.crawler.hostname",
					"Crawler-vertsnavn" },
			{ "panel.crawler.port",
					"Crawler-tjenerport" },
			{ "panel.controller.port",
					"Indekstjenerport" },
			{ "panel.cloudscape.start",
					"Starte datalagertjener" },
			{ "panel.cloudscape.port",
					"Datalagerport" },
			{ "panel.cloudscape.crawler.port",
					"Datalagerport p\u00e5 crawler-tjeneren" },
			{ "panel.controller.hostname",
					"Vertsnavn p\u00e5 indekstjener" },
			{ "panel.singlenode.info.description",
					"Oppgi vertsnavnet og porten for denne tjeneren." },
			{ "panel.searchserver.port",
					"S\u00f8ketjenerport" },
			{ "panel.searchserver.hostname",
					"Vertsnavn p\u00e5 s\u00f8ketjener" },
			{ "generic.install.directory",
					"Installeringskatalog" },
			{ "panel.generic.hostname",
					"Vertsnavn" },
			{ "panel.generic.port",
					"Port" },
			{ "panel.http.server.port",
					"Port for HTTP Server" },
			{ "panel.http.admin.port",
					"Port for HTTP Administration" },
			{ "install.catalog.db",
					"Katalogisere database" },
			{ "install.create.db",
					"Oppretter database" },
			{ "install.chown",
					"Endrer eierskap for fil" },
			{ "install.encrypt",
					"Krypterer sensitiv informasjon" },
			{ "install.encrypt.success",
					"Kryptering av f\u00f8lsom informasjon var vellykket" },
			{ "install.encrypt.failure",
					"Kryptering av f\u00f8lsom informasjon mislyktes" },
			{ "install.config.system",
					"Konfigurerer systemet" },
			{ "install.config.addnode",
					"Tar i bruk tjenerinformasjon" },
			{ "install.config.addnode.controller",
					"Tar i bruk tjenerinformasjon for indekstjeneren" },
			{ "install.config.addnode.crawler",
					"Tar i bruk tjenerinformasjon for Crawler-tjeneren" },
			{ "install.config.addnode.ss1",
					"Tar i bruk tjenerinformasjon for den f\u00f8rste s\u00f8ketjeneren" },
			{ "install.config.addnode.ss2",
					"Tar i bruk tjenerinformasjon for den andre s\u00f8ketjeneren" },
			{ "install.deploy.ear",
					"Distribuerer {0} til WebSphere Application Server." },
			{ "please.wait",
					"Dette kan ta flere minutter." },

			// Panel Admin information
			{
					"panel.userIdPw.description",
					"Oppgi brukerinformasjonen for Enterprise Search-administratoren. "
							+ "Hvis du installerer OmniFind Enterprise Edition p\u00e5 flere tjenere, m\u00e5 denne bruker-IDen og passordet v\u00e6re det samme p\u00e5 alle tjenerne." },
			{ "panel.userIdPw.userId", "Bruker-ID" },
			{ "panel.userIdPw.password", "Passord" },
			{ "panel.userIdPw.confirm", "Bekreft passord" },

			{
					"panel.memory.config.title",
					"Velg minnekonfigurasjonsst\u00f8rrelsen for denne installeringen av OmniFind Enterprise Edition. "
							+ "Minnekonfigurasjonen vil bli definert i henhold til alternativet du velger. "
							+ "Se installeringsdokumentasjonen for \u00e5 f\u00e5 vite mer om alternativer for minnekonfigurering." },
			{ "panel.memory.config.small",
					"Liten" },
			{ "panel.memory.config.medium",
					"Middels" },
			{ "panel.memory.config.large",
					"Stor" },
			{ "memory.model",
					"Minnemodell" },
			// DB2 Database information
			{
					"panel.db2UdbInfo.description",
					"Oppgi databasenavn, forekomstnavn og tabellplassbane for DB2-databasen der gjennoms\u00f8kte data og andre crawler-data skal lagres." },
			{ "panel.db2UdbInfo.dbname", "Databasenavn" },
			{ "panel.db2UdbInfo.dbname.remote",
					"Databasenavn p\u00e5 crawler-tjeneren" },
			{ "panel.db2UdbInfo.db.local.alias",
					"Databasekallenavn p\u00e5 denne tjeneren" },
			{ "panel.db2UdbInfo.instance", "Forekomstnavn" },
			{ "panel.db2UdbInfo.tableSpace", "Tabellplassbane" },
			{ "panel.db2UdbInfo.sysAdmGrpId", "Gruppe-ID for DB2-systemansvarlig" },
			{ "panel.db2UserIdPw.dasUserId", "DAS-bruker-ID" },
			{ "panel.db2UserIdPw.instanceUserId", "Forekomst bruker-ID" },
			{ "panel.db2UserIdPw.fencedUserId", "Beskyttet bruker-ID" },

			/* L10N START */
			{
					"panel.db2ClientInfo.description",
					"Informasjon n\u00f8dvendig for \u00e5 katalogisere databasen p\u00e5 crawler-tjeneren" },
			/* L10N END */
			{ "panel.db2ClientInfo.remotePort", "Port" },
			// Destination directories
			{ "panel.destinations.esInstallDirectory",
					"Installeringskatalog" },
			{ "panel.destinations.esConfigDirectory", "Datakatalog" },
			{ "panel.destinations.details",
					"Installeringskatalogen lagrer systemfiler som vanligvis ikke blir endret.\n"
							+ "Datakatalogen lagrer filer som hele tiden blir oppdatert av crawlere, indekser og s\u00f8k." },
			/* L10N START */
			{ "WAS.Directories.IHS",
					"Oppgi informasjon for IBM HTTP Server." },
			{
					"WAS.Node.WAS6",
					"Oppgi nodenavnet for IBM HTTP-tjeneren som blir opprettet av WebSphere-tilleggsmodulen. "
							+ "Hvis WebSphere-tilleggsmodulen blir installert med standardinnstillingene, er det ikke n\u00f8dvendig \u00e5 endre dette feltet." },
			/* L10N END */
			{ "WAS.web.server.name", "Navn p\u00e5 webtjener" },
			/* L10N START */
			{
					"WAS.Node",
					"Oppgi en node for denne forekomsten av WebSphere Application Server. Nodenavnet blir "
							+ "brukt til administrasjon "
							+ "og m\u00e5 v\u00e6re entydig i den nodegruppen den tilh\u00f8rer (cellen)." },
			/* L10N END */
			{
					"WAS.Host",
					"Oppgi vertsnavnet for denne installering av WebSphere Application Server. Bruk det fullstendige DNS-navnet, DNS-kallenavnet eller IP-adressen for denne tjeneren." },
			{ "WAS.Node.Host", "Vertsnavn eller IP-adresse" },
			{
					"WAS.Service.Title",
					"Du kan bruke Tjenester i Windows for \u00e5 kj\u00f8re disse WebSphere Application Server-funksjonene. Ved \u00e5 "
							+ "bruke Tjenester i Windows kan du starte og stoppe tjenester og konfigurere oppstart- og gjenopprettingstjenester." },
			{ "WAS.Service.Choice",
					"Kj\u00f8r WebSphere Application Server som en tjeneste" },
			{ "IHS.Service.Choice",
					"Kj\u00f8r IBM HTTP Server som en tjeneste" },
			{ "federate.node", "Forener node" },
			{ "start.node", "Starter node" },
			{
					"read.license",
					"Les n\u00f8ye gjennom lisensavtalen nedenfor." },

			// Verify Prerequisites
			{ "required.software.title", "N\u00f8dvendig programvare" },
			{ "required.software.error",
					"Feil: Installeringsprogrammet kan ikke kontrollere den n\u00f8dvendige programvaren. "
							+ "Kontroller manuelt at den riktig versjonen av den n\u00f8dvendige programvaren er installert." },
			{ "acceptable.version.title", "Godkjente versjoner" },
			{
					"required.software.desc",
					"Installeringsprogrammet ser etter f\u00f8lgende programvare p\u00e5 tjeneren:" },
			{ "required.software.results.desc",
					"Resultater av installeringsprogrammets kontroll av n\u00f8dvendig programvare" },
			{ "press.next.results",
					"Klikk p\u00e5 Neste for \u00e5 f\u00e5 se resultatene." },
			{ "scan.results.title", "S\u00f8keresultater" },
			{ "incompatible", "Ikke-kompatibel versjon" },
			{ "installed", "Installert" },
			{ "not.found", "Ikke funnet" },
			{ "wasnd.profile.dir", "Profilkatalog" },
			{ "yes", "Ja" },
			{ "no", "Nei" },
			{
					"scan.results.incompatible",
					"Hvis du har en ikke-kompatibel versjon av de n\u00f8dvendige produktene, m\u00e5 du installere disse produktene selv. Klikk p\u00e5 Avbryt for \u00e5 stoppe installeringsprogrammet og fjerne den ikke-kompatible versjonen eller installere en kompatibel versjon." },
			{
					"scan.results.compatible",
					"For alle kompatible produkter trenger du ikke \u00e5 gj\u00f8re noe. Klikk p\u00e5 Neste for \u00e5 fortsette." },
			{
					"scan.results.not.found",
					"Ett eller flere n\u00f8dvendige produkter ble ikke funnet p\u00e5 systemet. "
							+ "Installeringsprogrammet vil be deg om \u00e5 oppgi plasseringen av disse "
							+ "produktene og installere dem om n\u00f8dvendig." },

			// Content Edition Option
			{ "content.edition.option.title",
					"Content Edition-alternativ" },
			/* L10N START */
			{
					"content.edition.option.desc",
					"Installering av WebSphere Information Integrator Content Edition Connectors "
							+ "gir tilgang til flere datakilder. Velg dette "
							+ "alternativet hvis du vil ha tilgang til disse datakildene n\u00e5 eller "
							+ "p\u00e5 et senere tidspunkt. Se dokumentasjonen for \u00e5 f\u00e5 vite mer om "
							+ "Content Edition-tilkoblinger" },
			/* L10N END */

			// Displaynames for install tasks
			{ "generating.plugin", "Genererer tilleggsmodul" },
			{ "IHS.start", "Starter IBM HTTP Server" },
			{ "IHS.stop", "Stopper IBM HTTP Server" },
			/* L10N START */
			{ "undeploy.ear",
					"Fjerner {0} fra WebSphere Application Server." },
			/* L10N END */
			{ "stop.esadmin", "Stopper OmniFind Enterprise Edition" },
			{ "IC.start", "Starter informasjonssenteret" },
			/* L10N START */
			{ "CCL.start",
					"Starter CCL-tjener (Common Communications Layer)" },
			/* L10N END */
			{ "WAS.start", "Starter WebSphere Application Server" },
			{ "was.security.validation.wait", "Validerer WebSphere-sikkerhet" },
			{ "WAS.ESSearchServer.stop", "Stopper ESSearchServer" },
			{ "WAS.ESSearchServer.start", "Starter ESSearchServer" },
			{ "WASND.start", "Starter WebSphere Application Server Deployment Manager" },
			{ "WASND.stop", "Stopper WebSphere Application Server Deployment Manager" },
			{ "WAS.Installing", "Installering av WebSphere Application Server" },
			{ "WAS.Plugin.Installing", "Installering av tilleggsmodul for WebSphere Application "
					+ "Server" },
			{ "IHS.Installing", "Installering av IBM HTTP Server" },
			{ "IHS.Installing.Error", "Installering av IBM HTTP Server mislyktes" },
			{ "IC.Installing.Error", "Installeringen av Informasjonssenter mislyktes." },
			{ "IC.Installing", "Installerer Informasjonssenter" },
			{ "IICE.Installing.Error", "Installeringen av WebSphere "
					+ "Information Integrator Content Edition Connectors mislyktes." },
			{ "IICE.Installing", "Installerer WebSphere Information Integrator Content "
					+ "Edition Connectors" },
			{ "content.edition.skip.installation", "Installer WebSphere "
					+ "Information Integrator Content Edition Connectors." },
			{ "Installed.Location",
					"Velg katalogen for en eksisterende installasjon eller oppgi hvor "
							+ "{0} skal installeres." },
			{ "Installed.Location2",
					"Velg katalogen for en eksisterende installasjon av {0}." },
			{ "Installed.Location.option",
					"Velg katalogen for en eksisterende installasjon eller opphev "
							+ "merkingen av valgruten for \u00e5 angi at {0} ikke er installert." },

			{ "WAS.Installed.Location",
					"Installeringskatalog for WebSphere Application Server" },
			{ "WAS.Plugin.name", "WebSphere Application Server Plug-in" },
			{ "WAS.Plugin.Installed.Location",
					"Katalog for WebSphere Application Server Plug-in" },
			{ "WASND.Installed.Location",
					"Katalog for WebSphere Deployment Manager Network Deployment" },
			{ "WAS.Security",
					"WebSphere Application Server-sikkerhet er aktivert. "
							+ "Oppgi disse opplysningene:" },
			{ "WAS.Security.enabled",
					"WebSphere Application Server-sikkerhet er aktivert" },
			{ "WAS.Security.user.ID",
					"Bruker-ID for WebSphere Application Server-sikkerhet" },
			{ "WAS.Select.title",
					"OmniFind Enterprise Edition krever WebSphere Application Server. "
							+ "Velg ett av disse alternativene for \u00e5 fortsette:" },
			{ "WAS.Select.use",
					"Bruk en eksisterende WebSphere Application Server-installasjon" },
			{ "WAS.Select.install", "Installer WebSphere Application Server" },
			{ "Admin.Validate.title", "Ugyldig bruker-ID eller passord" },
			{ "os.mismatch.warning", "Kontroll av operativsystemrettelser mislyktes" },
			{ "Log.Location", "Se i loggfilen {0}" },
			// Verify WebSphere Service level
			{ "VerifyWAS.desp.title",
					"Kontrollerer WebSphere Application Server-installeringen" },
			{ "Media.request",
					"Sett inn CDen merket {0} og oppgi plasseringen under." },

			// Final panel for IES install
			{ "Final.title", "Installeringen var vellykket." },
			{ "Final.launch", "Start F\u00f8rste trinn" },
			{ "start.menu.admin", "Administrasjon" },
			{ "start.menu.infocenter", "Informasjonssenter" },
			{ "start.menu.search.console", "S\u00f8keapplikasjon" },
			{ "start.menu.start", "Start Enterprise Search" },
			{ "start.menu.stop", "Stopp Enterprise Search" },
			{ "start.menu.palette", "Tilpasser for s\u00f8keapplikasjon" },
			{ "HTTP.Type.IHS", "IBM HTTP Server" },

			/* L10N START */
			{
					"Caption.CE.Location",
					"Installeringskatalog for WebSphere Information Integrator Content Edition." },
			{ "Caption.IC.Location",
					"Installeringskatalog for Informasjonssenter" },
			{ "Caption.WAS.Plugin.Location",
					"Installeringskatalog for tilleggsmodul for WebSphere Application Server" },
			{ "Caption.WAS.Location",
					"Installeringskatalog for WebSphere Application Server" },
			{ "Caption.IHS.Location", "Installeringskatalog for IBM HTTP Server" },
			{ "Caption.Node.Name", "Node" },
			{ "Caption.WAS.Hostname", "WebSphere Application Server-tjenernavn" },
			{ "Caption.WAS6.Hostname",
					"Oppgi tjenernavnet for IBM HTTP-tjeneren som blir opprettet "
							+ "av WebSphere-tilleggsmodulen. Hvis WebSphere-tilleggsmodulen blir installert med standardinnstillingene, er det ikke n\u00f8dvendig \u00e5 endre dette feltet." },
			{ "Caption.WASND.Directory",
					"WebSphere Application Server Deployment Manager-katalog" },
			/* L10N END */

			{ "Caption.Media", "Lagerplassering" },
			{ "FirstSteps.Description",
					"Med F\u00f8rste trinn kan du utf\u00f8re felles "
							+ "post-installeringsaktiviteter, for eksempel verifisering av installeringen og \u00e5pning av administrasjonskonsollen.  " },
			{ "StartServer.title", "Starter WebSphere Application Server" },
			{ "StartServerNode.title", "Starter WebSphere Application Server-node" },
			{ "StartServerNd.title", "Starter WebSphere Application Server Deployment Manager" },
			// General messages
			{ "Simpletext.warning", "Advarsel" },
			{ "Simpletext.Error", "Feil" },

			{ "kernel.env.not.set",
					"I noen tilfeller mislykkes installeringen p\u00e5 Red Hat Linux Advanced Server 3.0 som bruker SMP\u001f"
							+ "versjonen\n"
							+ "Vi anbefaler deg da \u00e5 avbryte, eksportere LD_ASSUME_KERNEL=2.4.19 og starte installeringen p\u00e5 nytt." },
			{ "Verify.startserver",
					"Installeringsprogrammet kunne ikke starte WebSphere Application "
							+ "Server. Start WebSphere Application Server manuelt f\u00f8r du "
							+ "fortsetter. Hvis du f\u00e5r denne meldingen igjen, avslutter du "
							+ "installeringsprogrammet og begynner p\u00e5 nytt." },
			{ "Install.finish",
					"Installeringen er fullf\u00f8rt. Klikk p\u00e5 Fullf\u00f8r for \u00e5 fullf\u00f8re installeringen." },
			{ "Uninstall.partial.or.all.title",
					"Velg ett av deinstalleringsalternativene." },
			{ "Uninstall.partial",
					"Deinstaller den nyeste hurtigrettelsen eller oppdateringspakken: versjon {0}" },

			{ "Uninstall.was61.no.redeploy",
					"WebSphere Application Server versjon 6.1 st\u00f8ttes ikke i OmniFind Enterprise"
							+ " Edition versjon {1}. Installeringsprogrammet kan ikke distribuere EAR-"
							+ "filene p\u00e5 nytt. Du m\u00e5 bruke skriptet {0} til \u00e5 distribuere EAR-filene "
							+ "p\u00e5 nytt manuelt til WebSphere Application Server versjon 6.0.2." },
			{ "Uninstall.fix.complete",
					"Den nyeste hurtigrettelsen eller oppdateringspakken ble deinstallert." },
			{ "Uninstall.fix.error",
					"Det oppstod et problem under deinstallering av hurtigrettelsen eller oppdateringspakken." },
			{ "Uninstall.was.error",
					"Det oppstod en feil ved fors\u00f8k p\u00e5 \u00e5 distribuere WebSphere "
							+ "Application Server-applikasjonene p\u00e5 nytt. Du kan fjerne og distribuere "
							+ "applikasjonene p\u00e5 nytt manuelt ved \u00e5 bruke skriptene was60_uninstall.{0} og was60_install.{1}." },
			{ "Uninstall.all", "Deinstaller OmniFind Enterprise Edition" },
			{ "Uninstall.all.complete",
					"Deinstalleringen av OmniFind Enterprise Edition er fullf\u00f8rt" },
			{ "Uninstall.ic", "Deinstaller informasjonssenteret" },
			{
					"warning.process.may.be.hung",
					"Installeringsprogrammet fors\u00f8ker {0} og det har tatt mer enn {1} "
							+ "minutter. Med mindre tjeneren er treg, b\u00f8r du avbryte installeringen "
							+ "og se i loggen {2}. " },
			{
					"Firewall.error",
					"Du m\u00e5 deaktivere alle brannmurprodukter som kj\u00f8res p\u00e5 denne "
							+ "tjeneren, f\u00f8r du installerer." },
			{
					"Uninstall.welcome",
					"<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> "
							+ "<p>Deinstalleringsveiviseren fjerner {1} fra "
							+ "tjeneren.<br><br>Klikk p\u00e5 <b>Neste</b> for \u00e5 fortsette." },
			{ "MigrateAppIdsConfigFile.0",
					"Administrasjonskonfigurasjonsfilene ble migrert." },
			{ "MigrateAppIdsConfigFile.1",
					"Administrasjonskonfigurasjonsfilene ble ikke migrert. Gj\u00f8r slik:\n"
							+ "	For installering p\u00e5 flere tjenere m\u00e5 du manuelt flytte filen appids.properties"
							+ " fra katalogen ES_NODE_ROOT/master_config/admin til katalogen ES_NODE_ROOT/master_config p\u00e5 indekstjeneren. "
							+ "P\u00e5 s\u00f8ketjenerne fjerner du filen appids.properties fra katalogen ES_NODE_ROOT/config/admin.\n"
							+ "	For installering p\u00e5 en enkelt tjener m\u00e5 du manuelt flytte filen appids.properties "
							+ "fra katalogen ES_NODE_ROOT/master_config/admin til katalogen ES_NODE_ROOT/master_config. "
							+ "Du m\u00e5 ogs\u00e5 fjerne filen appids.properties fra katalogen ES_NODE_ROOT/config/admin."
					},
			{ "MigrateNodesIniFile.0",
					"Konfigurasjonsfilen Nodes.ini ble migrert." },
			{ "MigrateNodesIniFile.1",
					"Konfigurasjonsfilen Nodes.ini ble ikke migrert. Gj\u00f8r slik:\n"
					+ "	Kontroller at alle s\u00f8ketjenerne i filen ES_NODE_ROOT/master_config/nodes.ini "
					+ "inneholder riktige verdier for searchserverhost (standardverdien er det samme "
					+ "som m\u00e5let), searchserverport (standardverdien er 80) og searchservertimeout "
					+ "(standardverdien er 60)." },
			{ "VALIDATION_TITLE", "Validering" },
			// Language panel

			{ "LANG_ENGLISH_INSTALL", "Engelsk installeres alltid." },
			{
					"LANG_ADDITIONAL",
					"Velg andre spr\u00e5k du vil installere:" },
			{ "BUTTON.SELECT.ALL", "Velg alle" },
			{ "BUTTON.DESELECT.ALL", "Fjern alle" },

			// GROUP / USER PANEL
			{ "USER_NAME", "Bruker-ID" },
			{ "PASSWD", "Passord" },
			{ "CONFIRM_PASSWD", "Bekreft passord" },
			{ "CREATE_NEW_USER", "Opprett en ny ID og passord" },
			{ "USE_EXISTING_USER", "Bruk en eksisterende ID og passord" },
			{ "GROUP_NAME", "Gruppenavn" },
			{ "HOME_DIRECTORY", "Privatkatalog" },
			{
					"INSTANCE_EXISTING_USER_PROMPT",
					"Oppgi en eksisterende bruker som eier av DB2-forekomsten.",
			},
			{ "PASSWORD_NOT_VALID", "Oppgi et gyldig passord." },

			// Local or Remote DB Panel
			{ "LOCAL_OR_REMOTE_DB_OPTION_TITLE",
					"Valg av lokal eller fjerntliggende database" },
			{
					"LOCAL_DB_OPTION",
					"Lagre data i en lokal DB2-database (anbefales)" },
			{ "REMOTE_DB_OPTION",
					"Lagre data i en fjerntliggende DB2-database" },
			{ "REMOTE_DB_HOSTNAME",
					"Vertsnavn p\u00e5 fjerndatabase" },
			{ "REMOTE_DB_DESC",
					"Du finner mer informasjon i boken Installation Guide for Enterprise Search (iiysi.pdf)." },
			/* L10N END */

			/* L10N START */
			{
					"LANGUAGES_DESC",
					"Hjelp til de grafiske verkt\u00f8yene, brukergrensesnittet og produktmeldingene "
							+ "blir installert separat. Hvis du installerer flere spr\u00e5k, kreves det mer lagerplass." },
			/* L10N END */

			{ "CHINESE_SIMPLIFIED",
					"Kinesisk (forenklet)" },
			{ "CHINESE_TRADITIONAL",
					"Kinesisk (tradisjonell)" },
			{ "CZECH", "Tsjekkisk" },
			{ "DANISH", "Dansk" },
			{ "ENGLISH", "Engelsk" },
			{ "FINNISH", "Finsk" },
			{ "FRENCH", "Fransk (standard)" },
			{ "GERMAN", "Tysk" },
			{ "ITALIAN", "Italiensk" },
			{ "JAPANESE", "Japansk" },
			{ "KOREAN", "Koreansk" },
			{ "NORWEGIAN", "Norsk" },
			{ "POLISH", "Polsk" },
			{ "PORTUGUESE", "Portugisisk" },
			{ "PORTUGUESE_BR",
					"Portugisisk (Brasil)" },
			{ "RUSSIAN", "Russisk" },
			{ "SPANISH", "Spansk" },
			{ "SWEDISH", "Svensk" },
			{ "HUNGARIAN", "Ungarsk" },
			{ "DUTCH", "Nederlandsk" },
			{ "GREEK", "Gresk" },
			{ "SLOVENIAN", "Slovensk" },
			{ "SLOVAK", "Slovakisk" },
			{ "ARABIC", "Arabisk" },
			{ "HEBREW", "Hebraisk" },
			{ "TURKISH", "Tyrkisk" },

			{
					"omnifind.configuration.success",
					"Konfigureringen av OmniFind Enterprise Edition var vellykket." },
			{
					"omnifind.configuration.failure",
					"Konfigureringen av OmniFind Enterprise Edition mislyktes." },

			/* L10N START */
			{ "PLATFORM_NOT_SUPPORTED", "Ust\u00f8ttet operativsystem" },
			{ "PLATFORM_NOT_SUPPORTED_MSG",
					"Dette operativsystemet st\u00f8ttes ikke. Se i <i>Requirements "
							+ "for OmniFind Enterprise Edition</i> for en liste over st\u00f8ttede "
							+ "operativsystemer." },
			{ "ESIMAGE_INCORRECT_MSG", "OmniFind Enterprise Edition-programvaren som du "
					+ "bruker er ufullstendig.\n"
					+ "Ta kontakt med IBM Kundeservice." },

			{ "WAS_IMAGE_INCORRECT_MSG", "Sett inn installerings-CDen med "
					+ "WebSphere Application Server f\u00f8r du fortsetter." },
			{ "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG",
					"Sett inn installerings-CDen med WebSphere Application Server Supplement f\u00f8r du fortsetter." },
			{ "CE_IMAGE_INCORRECT_MSG", "Sett inn installerings-CDen "
					+ "med WebSphere Information Integrator Content Edition f\u00f8r du fortsetter." },
			{ "INFOCENTER_IMAGE_INCORRECT_MSG", "Sett inn installerings-CDen "
					+ "med Informasjonssenter f\u00f8r du fortsetter." },
			/* L10N END */

			{ "POST_INSTALL_SUMMARY",
					"Installeringssammendrag for OmniFind Enterprise Edition" },
			{ "FAILURE", "Mislykket" },
			{ "reboot.machine",
					"For \u00e5 fullf\u00f8re installeringen m\u00e5 du starte tjeneren p\u00e5 nytt." },
			{ "reboot.machine.uninstall",
					"Etter at tjeneren har startet p\u00e5 nytt, fortsetter deinstalleringsprogrammet." },
			{ "reboot.now", "Start p\u00e5 nytt n\u00e5:" },
			{ "SUCCESS", "Vellykket" },
			{
					"WELCOME_MSG",
					"<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> "
							+ "<p>Installeringsveiviseren vil installere {1}, versjon "
							+ "{2} p\u00e5 tjeneren.<br><br>Klikk p\u00e5 <b>Neste</b> for \u00e5 fortsette." },
			{
					"WELCOME_MSG_HOTFIX",
					"<STRONG><FONT size=\"+1\">Velkommen til {0}</FONT></STRONG> "
							+ "<p>Installeringsveiviseren vil installere {1}, hurtigrettelse "
							+ "{2} p\u00e5 tjeneren.<br><br>Klikk p\u00e5 <b>Neste</b> for \u00e5 fortsette." },
			{
					"was.ports",
					"Verdiene i de f\u00f8lgende feltene definerer portene for WebSphere Application "
							+ "Server. For \u00e5 unng\u00e5 portkonflikter under kj\u00f8ring b\u00f8r du kontrollere at hver enkelt portverdi er unik." },
			{ "was.port.admin.console",
					"Port for administrativ konsoll (Standard {0}):" },
			{ "was.port.admin.console.secure",
					"Sikker port for administrativ konsoll (Standard {0}):" },
			{ "was.port.http.transport",
					"Port for HTTP-transport (Standard {0}):" },
			{ "was.port.https.transport",
					"Port for HTTPS-transport (Standard {0}):" },
			{ "was.port.bootstrap", "Bootstrap-port (Standard {0}):" },
			{ "was.port.soap", "Port for SOAP-kontakt (Standard {0}):" },
			{ "was.port.sas.ssl",
					"SAS SSL ServerAuth-port (Standard {0}):" },
			{ "was.port.csiv2.serverauth",
					"CSIV2 ServerAuth-lytteport (Standard {0}):" },
			{ "was.port.csiv2.multiauth",
					"CSIV2 MultiAuth-lytteport (Standard {0}):" },
			{ "was.port.orb", "ORB-lytteport (Standard {0}):" },
			{ "was.port.ha.mgr",
					"High Availability Manager-kommunikasjonsport (Standard {0}):" },
			{ "was.port.si",
					"Service Integration-port (Standard {0}):" },
			{ "was.port.si.secure",
					"Sikker Service Integration-port (Standard {0}):" },
			{ "was.port.si.mq",
					"Service Integration MQ Interoperability-port (Standard {0}):" },
			{ "was.port.si.mq.secure",
					"Sikker Service Integration MQ Interoperability-port (Standard {0}):" },

			{ "SetupTypePanel.description", "Installeringsalternativer" },
			{ "Select option", "Velg ett av alternativene" },
			{ "DOMAIN", "Domene" },
			{ "WAS.SERVICE",
					"IBM OmniFind Enterprise Edition {0} WebSphere application" },
			/* L10N START */
			{ "FIELD.VALIDATION.START",
					"Start valideringen av postene i responsfilen." },
			{ "FIELD.VALIDATION.END",
					"Valideringen av postene i responsfilen er fullf\u00f8rt." },
			{ "DOMAIN.invalid", "Det oppgitte domenet er ugyldig" },
			{
					"DISABLE.AUTORUN",
					"VIKTIG: Du m\u00e5 deaktivere autokj\u00f8ringsfunksjonen f\u00f8r du setter inn en CD. "
							+ "Hvis du vil deaktivere autokj\u00f8ringsfunksjonen, holder du nede skifttasten n\u00e5r operativsystemet "
							+ "begynner \u00e5 lese CDen. Hvis startpanelet for installering av produktet blir vist, lukker du det. "
							+ "Installeringsprogrammet for OmniFind Enterprise Edition vil installere de n\u00f8dvendige "
							+ "produktene for deg." },
			{ "InfoCenter.disk", "CD med Informasjonssenter" },
			{ "CE.disk",
					"CD med WebSphere Information Integrator Content Edition" },
			{ "omnifind.disk", "Installerings-CD med OmniFind Enterprise Edition" },
			{ "was.disk", "Installerings-CD med WebSphere Application Server" },
			{ "was.supplement.disk",
					"Installerings-CD med WebSphere Application Server Supplement" },
			{
					"AIX.PORT.CONFLICT",
					"Port 9090, som brukes av WebSphere Application Server Administrative Console, brukes kanskje allerede "
							+ "av den web-baserte System Manager i AIX, versjon 5.1. Les avsnittet ''Avoiding port conflicts with "
							+ "WebSphere Application Server'' i dokumentet ''IBM Tivoli License Manager: Planning, Installation, and "
							+ "Configuration'' hvis du vil vite mer om dette." },
			{ "fixpack.longname",
					"OmniFind Enterprise Edition opprettingspakke {0}" },
			{
					"remove.all.desc",
					"Som standard fjerner ikke deinstalleringsprogrammet katalogene, filene og databasen som inneholder data "
							+ "og konfigurasjonsinformasjon. Hvis du vil fjerne alle data og systemkonfigurasjonsfiler for OmniFind "
							+ "Enterprise Edition, velger du Fjern alle data og konfigurasjonsfiler.\n\n"
							+ "NB: Hvis du merker av i denne valgruten, fjerner du alle systemdata." },
			{ "remove.all.checkbox",
					"Fjern alle data og konfigurasjonsfiler" },
			{
					"ip.loopback.condition",
					"Det kan oppst\u00e5 en loopback-situasjon for en IP-adresse i det gjeldende systemet.<br><br>"
							+ "Filen {0} inneholder en post for 127.0.0.1 som inneholder tjenerens vertsnavn.<br><br>"
							+ "Dette kan for\u00e5rsake feil n\u00e5r systemet brukes." },
			{ "validation.error.title", "Valideringsfeil" },
			{
					"No.8dot3.support",
					"Dette systemet st\u00f8tter ikke Windows 8.3-filnavn.<br><br>"
							+ "For \u00e5 f\u00e5 en vellykket installering m\u00e5 du ikke bruke baner som inneholder blanktegn.<br><br>"
							+ "Valideringen viser at Windows-registerverdien <br>NtfsDisable8dot3NameCreation<br> "
							+ "under registern\u00f8kkelen <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> "
							+ "har verdien 1, noe som betyr at 8.3-filnavn ikke st\u00f8ttes." },
			{
					"No.64bit.support",
					"OmniFind Enterprise Edition har fastsl\u00e5tt at denne tjeneren ikke har det n\u00f8dvendige "
							+ "64-bits applikasjonsmilj\u00f8et aktivert.<br><br>Aktiver det 64-bits applikasjonsmilj\u00f8et "
							+ "f\u00f8r du installerer OmniFind Enterprise Edition."},
			{
					"install.validation.prev.entries.not.found",
					"Installeringsprogrammet fant ikke filen {0}.\nOppgi informasjonen fra den tidligere "
							+ "installasjonen p\u00e5 skjermbildene som blir vist." },
			{
					"install.validation.bad.config.file",
					"Konfigurasjonsfilen {0} er ugyldig.\nFor \u00e5 fortsette m\u00e5 du oppgi en gyldig datakatalog for OmniFind Enterprise Edition eller velge ny installasjon." },
			{
					"install.validation.file.not.found",
					"Installeringsprogrammet fant ikke filen {0} som m\u00e5 finnes i en gyldig installasjon.\n"
							+ "For \u00e5 fortsette m\u00e5 du oppgi en gyldig datakatalog for OmniFind Enterprise Edition eller velge ny installasjon." },
			{
					"install.validation.install.root.not.found",
					"Installeringsprogrammet fant ikke installeringskatalogen {0} slik den var definert i konfigurasjonsfilen {1}.\n"
							+ "For \u00e5 fortsette m\u00e5 du oppgi en gyldig datakatalog for OmniFind Enterprise Edition." },
			{
					"install.selection.of.not.found",
					"OmniFind Enterprise Edition ble ikke funnet. "
							+ "Velg alternativet for \u00e5 installere en ny versjon." },
			{
					"install.selection.of.found",
					"Det ble funnet en eksisterende versjon av OmniFind Enterprise Edition. "
							+ "Velg alternativet for \u00e5 oppgradere." },
			{ "install.selection.new",
					"Installer en ny versjon av OmniFind Enterprise Edition" },
			{ "install.selection.existing",
					"Oppgrader til en ny versjon av OmniFind Enterprise Edition" },
			{ "install.selection.existing.data.directory",
					"Oppgi datakatalogen for den eksisterende installasjonen." },
			{
					"reboot.desc",
					"Du m\u00e5 starte tjeneren p\u00e5 nytt f\u00f8r du kan installere OmniFind Enterprise "
							+ "Edition p\u00e5 nytt." },
			{
					"reboot.leave.cd",
					"Installeringsprogrammet starter p\u00e5 nytt etter at du har startet tjeneren p\u00e5 nytt. Hvis du installerer "
							+ "fra en CD, m\u00e5 du ikke ta ut CDen f\u00f8r tjeneren er startet p\u00e5 nytt." },
			{ "uncatalog.db",
					"Avkatalogiserer databasealias {0}" },
			{ "cmes.silent.only", "Denne installeringen st\u00f8ttes bare i uoverv\u00e5ket modus (responsfil)." },
			{ "start.esadmin",
					"Starter OmniFind Enterprise Edition" },
			{ "stop.windows.service",
					"Kontrollere at Windows-tjenestene er stoppet." },
			{ "services.uid.password.was.desc",
					"Oppgi bruker-IDen og passordet for WebSphere Windows-tjenestene." },
			{ "migrateMaxDocsForCollection.0",
					"Varselfiler for alle samlinger ble migrert." },
			{ "migrateMaxDocsForCollection.1",
					"Varselfiler for alle samlinger ble ikke migrert. Bruk administrasjonskonsollen "
							+ "til \u00e5 kontrollere varselegenskapene for alle samlinger." },
			{ "MigrateDLPassword.successful", "Migreringen av passordet for datalytteren var vellykket." },
			{ "MigrateDLPassword.MigrateError", "En eller flere feil oppstod ved migrering av passordet for datalytteren." },
			{ "MigrateConfigurationFiles.successful", "Alle konfigurasjonsfilene ble migrert." },
			{ "MigrateConfigurationFiles.MigrateError", "Det oppstod en eller flere feil ved migrering av konfigurasjonsfilene. "
																	+ "Du kan kontakte IBM Kundeservice og gi dem filen MigrateConfigurationFiles.txt "
																	+ "som inneholder opplysninger om feilene." },
			{ "MigrateHTMLMetaDataConfigFile.successful", "Alle metatag.txt-filene for samlinger ble migrert." },

			{ "RepackageArchives.successful", "Java-arkivfilene ble pakket p\u00e5 nytt med en kopi av filen es.cfg." },
			{ "RepackageArchives.error", "Det oppstod en eller flere feil ved ompakking av Java-arkivfilene. "
																	+ "Kontakt IBM Kundeservice for \u00e5 f\u00e5 hjelp til \u00e5 kopiere filen "
																	+ "es.cfg manuelt til dine distribuerte forekomster av s\u00f8keportletten og "
																	+ "s\u00f8keapplikasjonen." },
			{ "ce.warn.migrate",
					"IBM Websphere Information Integrator Content Edition versjon {0} er installert. "
							+ "<br><br>Du kan oppgradere manuelt til en nyere versjon." },
      {"prereq.install.success", "N\u00f8dvendig programvare \"{0}\" ble installert."},
      {"prereq.install.failed", "N\u00f8dvendig programvare \"{0}\" ble ikke installert."},
      {"dirctory.shuold.be.empty", "Katalogen m\u00e5 v\u00e6re tom f\u00f8r du starter installeringsprogrammet."}
	};

	/**
	 * Returns the contents of this resource bundle.
	 * 
	 * @return An object array containing this <code>ResourceBundle</code>'s
	 *         contents.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than a copy, so every instance of this
		// class hands out the same rows. ListResourceBundle calls this method lazily on the first
		// lookup and keeps its own map from then on, so later changes to the array do not reach a
		// bundle that has already loaded. A key missing from these rows is looked up in the parent
		// bundle chain, and if no bundle in the chain has it, getString throws
		// MissingResourceException.
		return contents;
	}
}
