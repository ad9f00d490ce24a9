/*
 * Supplies the Italian texts for an installer and uninstaller as a table of key/value pairs. The
 * texts cover input-validation errors, response-file comments, panel labels and instructions,
 * progress and summary messages, and language names. The table is the static two-column array
 * below, and getContents hands it to ListResourceBundle. On first lookup ListResourceBundle copies
 * the rows into its own map, and later getString or getObject calls read from that map. Many
 * values carry {n} placeholders and doubled apostrophes. Under java.text.MessageFormat these
 * become the n-th argument and a single apostrophe, so such values are meant to be formatted, not
 * shown raw.
 */
package com.ibm.es.install;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle can find this class when it is given the base name with the "_it"
 * suffix removed and an Italian locale. It builds the class through reflection, which needs a
 * public no-argument constructor; the implicit default constructor of this public class fills that
 * role. If a key is not in this table, lookup moves to the parent bundle in the locale chain. If
 * no bundle in the chain has the key, getString throws MissingResourceException. It does not
 * return null.
 */
public class EsInstallResourceBundle_it extends ListResourceBundle {
	/**
	 * A public static final String set from a literal, so it is a compile-time constant: other
	 * classes that read it get the text inlined when they are compiled. It sits outside contents,
	 * so no bundle lookup ever returns it and getKeys never lists it.
	 */
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-11$

	static final Object[][] contents = {

			// silent error messages
			{ "silent.install.error",
					"FFQK0001E Il file delle risposte presenta un errore. Il valore {0} \u00E8 impostato a {1} mentre dovrebbe essere impostato a {2}." },// $NON-NLS-0$
			{ "silent.install.error.field",
					"FFQK0002E Il file delle risposte presenta un errore. Il valore {0} ha restituito un errore." },// $NON-NLS-0$
			{
					"silent.install.error.true.false",
					"FFQK0003E Il file delle risposte presenta un errore. Il valore {0} \u00E8 impostato a {1} mentre dovrebbe essere impostato a {2} o {3}." },// $NON-NLS-0$

			// error messages
			{ "PORT_ERROR",
					"FFQK0004E Immettere un numero di porta non utilizzato compreso tra {0} e 65535." },
			{ "HOSTNAME_EMPTY", "FFQK0005E Immettere un nome host." },
			{
					"IP.127.0.0.1",
					"FFQK0006E Il nome host immesso fa riferimento all''indirizzo IP dell''host locale 127.0.0.1.\n\nImmettere un nome host che faccia riferimento ad un indirizzo IP di un host non locale." },
			{
					"IP.127.0.0.1.SHORTNAME",
					"FFQK0007E Il nome host immesso ha un nome breve che fa riferimento all''indirizzo IP dell''host locale 127.0.0.1.\n\nModificare la configurazione di sistema per assicurare che il nome host breve ed esteso facciano riferimento ad un indirizzo IP di rete." },
			{
					"IP.ERROR",
					"FFQK0008E Si \u00E8 verificato un errore nel tentativo di convalidare l''indirizzo IP associato a questo nome host.  L''indirizzo IP restituito \u00E8 {0}." },
			{ "USERNAME_EMPTY", "FFQK0009E Immettere un ID utente valido." },
			{ "USERNAME_TOO_LONG",
					"FFQK0010E La lunghezza massima di un ID utente \u00E8 di {0} caratteri." },
			{ "USERNAME_INVALID_CHAR_UNIX",
					"FFQK0011E Un ID utente deve iniziare con un carattere alfabetico." },
			{
					"USERNAME_INVALID_CHAR_WIN",
					"FFQK0012E Un ID utente pu\u00F2 contenere caratteri alfanumerici e i seguenti caratteri speciali: @, #, $ e _." },
			{
					"USERNAME_INVALID_CHAR",
					"FFQK0013E Un ID utente pu\u00F2 contenere caratteri alfanumerici e i seguenti caratteri speciali: @, #, $ e _." },
			{ "USERNAME_INVALID_START_CHAR_WIN",
					"FFQK0014E Un ID utente non pu\u00F2 iniziare con un carattere di sottolineatura (_)." },
			{ "USERNAME_INVALID_END_CHAR_WIN",
					"FFQK0015E Un ID utente non pu\u00F2 terminare con il carattere dollaro ($)." },
			{ "USERNAME_RESERVED_WORDS_WIN",
					"FFQK0016E Le seguenti parole sono riservate: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Specificare un ID utente diverso." }, // $NON-NLS-2$
			{ "USERNAME_START_RESERVED_WORDS_WIN",
					"FFQK0017E Un ID utente non pu\u00F2 iniziare con SQL, IBM o SYS." }, // $NON-NLS-1$
			{ "USERNAME_ETC_PASSWD_MISSING",
					"FFQK0018E L''ID utente non pu\u00F2 essere convalidato. Il file /etc/passwd non esiste." },
			{
					"USERNAME_DOES_NOT_EXIST",
					"FFQK0019E L''ID utente specificato non esiste sul sistema. Specificare un ID utente esistente oppure selezionare la casella per creare l''ID utente durante l''installazione." },
			{
					"USERNAME_ALREADY_EXISTS",
					"FFQK0020E L''ID utente specificato esiste gi\u00E0 sul sistema. Deselezionare la casella per la creazione di un nuovo utente oppure specificare un ID utente univoco." },
			{ "PASSWORD_INCORRECT",
					"FFQK0021E ID utente o password non corretti." },
			{
					"PASSWORD_CONFIRM_EMPTY",
					"FFQK0022E Immettere la password nel campo Conferma password." },
			{ "PASSWORD_NOT_MATCH",
					"FFQK0023E Le password non corrispondono." },
			{
					"PATH_IS_SYMBOLIC_LINK",
					"FFQK0024E La directory immessa \u00E8 un collegamento simbolico.  Il programma di installazione non pu\u00F2 installare correttamente in una directory con collegamento simbolico. Immettere nuovamente la directory." },
			{ "PATH_INVALID",
					"FFQK0025E Immettere una directory valida." },
			{ "GROUP_NAME_MISSING", "FFQK0026E Immettere un nome gruppo." },
			{ "GROUP_NAME_TOO_LONG",
					"FFQK0027E La lunghezza massima di un nome gruppo \u00E8 di {0} caratteri." },
			{ "Input.error", "FFQK0028E \u00C8 necessario specificare un valore." }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "USER_PRIVILEGE_INCORRECT",
					"Autorizzazione di accesso non sufficiente" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"USER_PRIVILEGE_INCORRECT_MSG",
					"FFQK0029E Per installare IBM WebSphere Information Integrator OmniFind Edition \u00E8 richiesta l''autorizzazione di responsabile o root per il sistema.<br<br>Contattare il responsabile del sistema per ricevere le autorizzazioni di accesso opportune. Quindi eseguire nuovamente il wizard di installazione." }, //$NON-NLS-1$
			{ "INCOMPATIBLE_DB2_FOUND",
					"Prodotto DB2 Universal Database non supportato" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"INCOMPATIBLE_DB2_FOUND_MSG",
					"FFQK0030W Sul sistema \u00E8 stata trovata una edizione o versione di DB2 Universal Database non supportata. \u00C8 necessario aggiornare o migrare ad un''edizione o versione supportata di DB2 Universal Database prima di installare WebSphere Information Integrator OmniFind Edition.<br><br>Per un elenco delle edizioni e versioni di DB2 Universal Database supportate, consultare <i>Requisiti di installazione per WebSphere Information Integrator OmniFind Edition</i>." }, //$NON-NLS-1$
			{ "INCOMPATIBLE_WAS_FOUND",
					"Prodotto WebSphere Application Server non supportato" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"INCOMPATIBLE_WAS_FOUND_MSG",
					"FFQK0031W Sul sistema \u00E8 stata trovata una edizione o versione di WebSphere Application Server non supportata. \u00C8 necessario aggiornare o migrare ad un''edizione o versione supportata di WebSphere Application Server prima di installare WebSphere Information Integrator OmniFind Edition.<br><br>Per un elenco delle edizioni e versioni di WebSphere Application Server supportate, consultare <i>Requisiti di installazione per WebSphere Information Integrator OmniFind Edition</i>." }, //$NON-NLS-1$
			{
					"INSTALL.ALREADY.RUNNING",
					"FFQK0032E Una installazione di WebSphere Information Integrator OmniFind Edition \u00E8 gi\u00E0 in esecuzione sul sistema.<br>Prima di avviare una nuova installazione, completare il processo esistente.<br>Se una installazione precedente \u00E8 terminata in maniera non corretta, eliminare il file {0} ed avviare di nuovo l''installazione." }, // $NON-NLS-1$
			{
					"PORT.IN.USE",
					"FFQK0033W La porta specificata {0} \u00E8 in uso.  Usare lo stesso numero di porta in processi multipli genera problemi.  Cambiare numero di porta?" }, // $NON-NLS-1$
			{
					"fp.invalid.existing.installation.desc",
					"Impossibile ricevere le informazioni sull''installazione precedente" }, // $NON-NLS-1$
			{
					"fp.invalid.existing.installation",
					"FFQK0034I L''installazione non ha trovato le informazioni sull''installazione precedente.<BR><BR>Specificare di nuovo le informazioni di installazione con gli stessi valori che erano stati utilizzati durante l''installazione iniziale." }, // $NON-NLS-1$

			{
					"fp.already.installed",
					"FFQK0035W Il programma di installazione ha rilevato che questo fix pack \u00E8 gi\u00E0 stato applicato all''installazione il {0}." },// $NON-NLS-1$
			{ "fp.already.installed.desc",
					"Rilevato un fix pack precedentemente installato" },// $NON-NLS-1$

			{ "version.already.installed.desc",
					"Rilevata installazione effettuata precedentemente " },// $NON-NLS-1$

			{ "popup.existing.db.title", "Trovato database esistente" }, // $NON-NLS-1$ //$NON-NLS-2$
			{
					"popup.existing.db.prompt",
					"FFQK0036E Esiste gi\u00E0 un database con il nome immesso.\n\nPremere il pulsante Sostituisci per cancellare questo database e ricrearlo.\nPremere il pulsante Mantieni per utilizzare il database esistente.\nPremere il pulsante Modifica per modificare il nome del database." },// $NON-NLS-1$
			{ "popup.db2.connection.error.title",
					"Problemi di connessione al DB2" },// $NON-NLS-1$
			{
					"popup.db2.connection.error",
					"FFQK0037E Si \u00E8 verificato un errore nella determinazione dell''esistenza del database {0}." },// $NON-NLS-1$

			{
					"userIdPw.error",
					"FFQK0038E Il seguente errore si \u00E8 verificato durante la creazione dell''utente: \n\n{0} \n\nEffettuare le correzioni necessarie per consentire la creazione di un utente oppure creare l''utente manualmente prima di continuare." }, // $
																																																												// NON-NLS-0$
			{
					"userId.creation.error",
					"FFQK0039E L''ID utente immesso non pu\u00F2 essere creato.\n\nCreare l''ID utente manualmente prima di continuare con l''installazione." }, // $NON-NLS-0$
			{
					"EJPI0007E",
					"FFQK0040W Il sistema operativo corrente {0} non \u00E8 allo stesso livello del sistema operativo prerequisito {1}.\nSi raccomanda che il sistema operativo sia al livello richiesto." }, // $NON-NLS-0$
			{
					"DB_NAME_INVALID",
					"FFQK0040E Il nome database non pu\u00F2 contenere i caratteri @, # o $." }, //$NON-NLS-1$
			{
					"DB_NAME_TOO_LONG",
					"FFQK0041E Il nome database deve contenere almeno 1 carattere e non pi\u00F9 di 8 caratteri." }, //$NON-NLS-1$

			{ "ES_SUMMARY_SUCCESS",
					"FFQK0042I Installazione di IBM WebSphere Information Integrator OmniFind Edition completata correttamente. " },// $NON-NLS-1$
			{
					"ES_SUMMARY_FAILURE",
					"FFQK0043E Uno o pi\u00F9 componenti di IBM WebSphere Information Integrator OmniFind Edition non sono stati installati. " },// $NON-NLS-1$

			{ "Input.error.by.field",
					"FFQK0044E \u00C8 necessario specificare un valore nel campo {0}." }, //$NON-NLS-1$ 
			{
					"PATH_INVALID.by.field",
					"FFQK0045E Immettere una directory valida per {0}." }, //$NON-NLS-1$ 
			{
					"PATH_INVALID.CAN.NOT.EXIST",
					"FFQK0047E Un file o directory con il nome {0} esiste gi\u00E0. Immetter un nome directory che non esiste prima di continuare." }, //$NON-NLS-1$ 

			{
					"UMASK.PROBLEM",
					"FFQK0050E La umask su questo computer \u00E8 impostata su {0}, il quale potrebbe causare l''esito negativo dell''installazione. E'' necessario annullare l''installazione e impostare la umask su {1} prima di avviare l''installazione." }, //$NON-NLS-0$


			{ "version.already.installed",
					"FFQK0051W Il programma di installazione ha rilevato che attualmente la versione di installazione di WebSphere Information Integrator OmniFind Edition \u00E8 {0}." },// $NON-NLS-1$,

			{ "no.need.to.install",
					"Non \u00E8 necessario installare di nuovo questo fix pack." }, // $NON-NLS-1$ 

			// The resources for the response file comments
			{ "RSP_LICENSE_DESC",
					"La licenza di WebSphere Information Integrator OmniFind Edition \u00E8 disponibile nel pacchetto di installazione oppure contattando IBM.  \nSCARICANDO, INSTALLANDO, COPIANDO, ACCEDENDO O UTILIZZANDO IL PROGRAMMA SI ACCETTANO LE DISPOSIZIONI DEL PRESENTE ACCORDO. SE SI ACCETTANO TALI DISPOSIZIONI PER CONTO DI UN''ALTRA SOCIET\u00C0 O PERSONA FISICA O GIURIDICA, SI DICHIARA E SI GARANTISCE DI AVERE PIENA AUTORIT\u00C0 DI VINCOLARE TALE SOCIET\u00C0 O PERSONA FISICA O GIURIDICA ALLE PRESENTI DISPOSIZIONI. SE NON SI ACCETTANO TALI DISPOSIZIONI NON SCARICARE, INSTALLARE, COPIARE, ACCEDERE O UTILIZZARE IL PROGRAMMA; E RESTITUIRE PRONTAMENTE IL PROGRAMMA E LA PROVA DI TITOLARIT\u00C0 ALLA PARTE DA CUI \u00C8 STATO ACQUISITO PER OTTENERE IL RIMBORSO DELLA SOMMA PAGATA. SE IL PROGRAMMA \u00C8 STATO SCARICATO, CONTATTARE LA PARTE DA CUI \u00C8 STATO ACQUISITO." }, // $NON-NLS-1$
			{ "RSP_TWO_RADIO_OPTIONS",
					"\u00C8 necessario completare due opzioni.  \nUna deve presentare il valore {0} e l''altra il valore {1}." }, // $NON-NLS-1$
			{ "RSP_VALID_VALUES",
					"I soli valori ammessi per questo campo sono: \n{0}" }, // $NON-NLS-1$
			{ "RSP_DO_NOT_MODIFY", "Non modificare tali valori." }, // $NON-NLS-1$
			{
					"RSP_NEW_INSTALL_ONLY",
					"Questo file delle risposte deve essere utilizzato solo per nuove installazioni.  \nFare riferimento ai file delle risposte specifici della migrazione per aggiornare un''installazione esistente." }, // $NON-NLS-1$ //$NON-NLS-2$
			{
					"RSP_EXISTING_INSTALL_ONLY",
					"Questo file delle risposte deve essere utilizzato solo per installazioni esistenti.  \nFare riferimento ai file delle risposte specifici delle nuove installazioni se il prodotto non \u00E8 gi\u00E0 installato su questa macchina." }, // $NON-NLS-1$
			{
					"RSP_REMOTE_DB_DESC",
					"I dati possono essere memorizzati in una installazione DB2 locale (consigliato) o in un''installazione DB2 remota." }, //$NON-NLS-1$
			{
					"RSP_CREATE_UID_OPTIONS",
					"Scegliere se utilizzare un ID utente esistente o creare un nuovo ID utente su questa macchina durante l''installazione." }, //$NON-NLS-1$
			{ "RSP_CURRENT_HOST_DESC",
					"Immettere il nome host completo per questa macchina." }, //$NON-NLS-1$
			{
					"RSP_CURRENT_PORT_DESC",
					"Immettere la porta che verr\u00E0 utilizzata per la comunicazione da questa macchina.  \nIl valore predefinito \u00E8 \"6002\"" }, // $NON-NLS-1$
			{
					"RSP_DB2_LOCATION_DESC",
					"Questo valore non \u00E8 richiesto quando l''installazione installa DB2 Universal Database." }, //$NON-NLS-0$
			{
					"RSP_DB2_RTCL_LOCATION_DESC",
					"Questo valore \u00E8 richiesto solo quando l''installazione installa DB2 Universal Database Run-time Client." }, //$NON-NLS-0$

			{ "PRODUCT_DISPLAY_NAME", "WebSphere Information Integrator OmniFind Edition" }, //$NON-NLS-1$ 
			{ "product.longname", "WebSphere Information Integrator OmniFind Edition" },//$NON-NLS-1$ 
			{ "product.shortname", "WebSphere II OmniFind Edition" }, //$NON-NLS-1$ 	
			{ "to.be.installed", "{0}: da installare" }, //$NON-NLS-1$ 
			{ "verify.data.dir", "Verificare la directory dei dati per {0}." }, //$NON-NLS-1$ 
			{ "installed", "{0}: installato" }, //$NON-NLS-1$ 
			{ "installing", "{0}: in installazione" }, //$NON-NLS-1$ 

			{ "install.option.single.displayname", "Server singolo" }, //$NON-NLS-1$ 
			{
					"install.option.single.description",
					"In questa configurazione, un server agisce come server crawler, server indice e server di ricerca. Selezionare questa opzione per installare il software per un server." }, //$NON-NLS-1$ 
			{ "install.option.multi.displayname", "Pi\u00F9 server" }, //$NON-NLS-1$ 
			{
					"install.option.multi.description",
					"In questa configurazione, viene installato un server crawler, un server indice e due server di ricerca. Selezionare questa opzione per installare il software per uno dei quattro server di questa configurazione." }, //$NON-NLS-1$ 

			{ "install.product.name.http", "IBM HTTP Server, Versione {0}" }, //$NON-NLS-1$ 
			{ "install.product.name.was",
					"IBM WebSphere Application Server, Versione {0}" }, // $NON-NLS-1$ 
			{ "install.product.name.wasnd",
					"IBM WebSphere Application Server Deployment Manager, Versione {0}" }, // $NON-NLS-1$ 
			{ "install.product.name.db2",
					"Installazione IBM DB2 Universal Database, Versione {0}" }, //$NON-NLS-1$ 
			{
					"install.product.name.db2.client",
					"Installazione IBM DB2 Universal Database Run-time Client, Versione {0}" }, //$NON-NLS-1$ 
			{ "install.product.name.ic",
					"Centro informazioni WebSphere Information Integrator, Versione {0}" }, //$NON-NLS-1$ 
			{
					"install.product.name.ce",
					"WebSphere Information Integrator Content Edition connettori, Versione {0}" }, //$NON-NLS-1$

			// installation summary text
			{ "installation.info", "Informazioni di installazione" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "installation.size", "Dimensione installazione {0} MB" }, //$NON-NLS-1$
			{ "true", "Vero" }, //$NON-NLS-1$
			{ "false", "Falso" }, //$NON-NLS-1$
			{ "installation.value", "Valore" }, //$NON-NLS-1$
			{ "partition.required", //$NON-NLS-1$
			"L''installazione richiede {0} MB nella partizione {1}" }, //$NON-NLS-1$
			{ "partition.existing", //$NON-NLS-1$
			"La partizione {0} dispone di {1} MB" }, //$NON-NLS-1$
			{ "partition.space.required", //$NON-NLS-1$
			"Requisiti di spazio di installazione per partizione" }, //$NON-NLS-1$
			{ "popup.option.change", "Modifica" }, //$NON-NLS-1$
			{ "popup.option.keep", "Mantieni" }, //$NON-NLS-1$
			{ "popup.option.replace", "Sostituisci" }, //$NON-NLS-1$

			{ "products.installed", "Informazioni sui prodotti" }, //$NON-NLS-1$ 

			{ "features.installed", "Informazioni sulle funzioni" }, //$NON-NLS-1$ 
			{ "feature.documentation.name", "Documentazione" }, //$NON-NLS-1$ 
			{ "feature.infocenter.name", "Centro informazioni" }, //$NON-NLS-1$
			{ "feature.crawler.name", "Server crawler" }, //$NON-NLS-1$ 
			{ "feature.controllerIndexer.name", "Server indice" }, //$NON-NLS-1$ 
			{ "feature.searchServer.name", "Server di ricerca" }, //$NON-NLS-1$

			{ "index.server.installed.last", //$NON-NLS-1$
			"Server indice (installato per ultimo)" }, //$NON-NLS-1$ 
			{ "searchServer.name", "Server di ricerca {0}" }, //$NON-NLS-1$

			{
					"summary.button.title",
					"I risultati possono essere visualizzati per le porzioni selezionate dell''installazione." }, //$NON-NLS-1$

			{
					"tab.title.omnifind.install", "Risultati visualizzati dell''installazione del WebSphere Information Integrator OmniFind Edition" }, //$NON-NLS-1$
			{
					"tab.title.deployment", "I Risultati rilevati della distribuzione dei file EAR a WebSphere" }, //$NON-NLS-1$
			{
					"tab.title.existing.db.used", "Verr\u00E0 utilizzato un database esistente." }, //$NON-NLS-1$
			{
					"tab.title.db.created", "Risultati visualizzati della creazione e caricamento del database DB2" }, //$NON-NLS-1$
			{
					"tab.title.db.cataloged", " Risultati visualizzati dalla catalogazione di un database DB2 remoto" }, //$NON-NLS-1$
			{
					"tab.title.db2.installed", "Risultati visualizzati dell''installazione di DB2 UDB" }, //$NON-NLS-1$
			{
					"tab.title.db2.client.installed", "Risultati visualizzati dell''installazione di DB2 Run-time Client" }, //$NON-NLS-1$
			{
					"tab.title.db2.ii.ic.installed", "Risultati visualizzati dell''installazione del WebSphere Information Integrator Information Center" }, //$NON-NLS-1$
			{
					"tab.title.ii.ce.installed", "Risultati visualizzati dai connettori dell''installazione del WebSphere Information Integrator Content Edition" }, //$NON-NLS-1$
			{
					"tab.title.was.installed", "Risultati visualizzati dell''installazione di WebSphere Application Server" }, //$NON-NLS-1$
			{
					"tab.title.ihs.installed", "Risultati visualizzati dell''installazione di IBM HTTP Server" }, //$NON-NLS-1$
			{
					"tab.title.was.plugin.installed", "Risultati visualizzati dell''installazione di WebSphere Application Server Plug-in" }, //$NON-NLS-1$
			{
					"tab.title.wasnd.installed", "Risultati visualizzati dell''installazione di WebSphere Application Server Deployment Manager" }, //$NON-NLS-1$

			{
					"panel.display.defaults.instructions", "I seguenti valori sono stati definiti per l''installazione." }, //$NON-NLS-1$
			{
					"panel.display.defaults.next.button.instructions", "Selezionare Avanti per modificare questi valori." }, //$NON-NLS-1$
			{
					"panel.display.defaults.next.button.instructions.2", "Selezionare Avanti per iniziare l''installazione." }, //$NON-NLS-1$
			{
					"panel.display.defaults.install.button.instructions", "Selezionare Installa per iniziare l''installazione." }, //$NON-NLS-1$
			{
					"panel.display.defaults.button.title", "Installa" }, //$NON-NLS-1$

			{ "panel.host.info.description",
					"Immettere il nome host e la porta per {0}." }, //$NON-NLS-1$ 
			{ "panel.crawler.hostname", "Nome host crawler" }, //$NON-NLS-1$ 
			{ "panel.crawler.port", "Porta server crawler" }, //$NON-NLS-1$
			{ "panel.controller.port", "Porta server indice" }, //$NON-NLS-1$ 
			{ "panel.controller.hostname", "Nome host server indice" }, //$NON-NLS-1$
			{
					"panel.singlenode.info.description",
					"Immettere il nome e la porta host per questo server." }, //$NON-NLS-1$ 
			{ "panel.searchserver.port", "Porta server di ricerca" }, //$NON-NLS-1$ 
			{ "panel.searchserver.hostname",
					"Nome host server di ricerca" }, // $NON-NLS-1$ 
			{ "generic.install.directory", "Directory di installazione" }, //$NON-NLS-1$ 
			{ "panel.generic.hostname", "Nome host" }, //$NON-NLS-1$ 
			{ "panel.generic.port", "Porta" }, //$NON-NLS-1$ 
			{ "panel.ccl.port", "Porta di comunicazione" }, //$NON-NLS-1$
			{ "panel.http.server.port", "Porta per HTTP Server" }, //$NON-NLS-1$ 
			{ "panel.http.admin.port", "Porta di gestione HTTP" }, //$NON-NLS-1$

			{ "install.catalog.db", "Database di catalogo" }, //$NON-NLS-1$ 
			{ "install.create.db", "Creazione database" }, //$NON-NLS-1$ 
			{ "install.chown", "Modifica della propriet\u00e0 del file" }, //$NON-NLS-1$ 
			{ "install.encrypt", "Crittografia informazioni sensibili" }, //$NON-NLS-1$ 
			{ "install.encrypt.success",
					"Crittografia delle informazioni sensibili riuscita" }, //$NON-NLS-1$ 
			{ "install.encrypt.failure",
					"Crittografia delle informazioni sensibili fallita" }, //$NON-NLS-1$ 
			{ "install.config.system", "Configurazione del sistema" }, //$NON-NLS-1$ 
			{ "install.config.addnode",
					"Applicazione delle informazioni server" }, //$NON-NLS-1$ 
			{ "install.config.addnode.controller",
					"Applicazione delle informazioni server per il server indice" }, // $NON-NLS-1$ 
			{ "install.config.addnode.crawler",
					"Applicazione delle informazioni server per il server crawler" }, // $NON-NLS-1$ 
			{ "install.config.addnode.ss1",
					"Applicazione delle informazioni server per il primo server di ricerca" }, // $NON-NLS-1$ 
			{ "install.config.addnode.ss2",
					"Applicazione delle informazioni server per il secondo server di ricerca" }, // $NON-NLS-1$ 
			{ "install.deploy.ear",
					"Distribuzione del file {0} a WebSphere Application Server" }, // $NON-NLS-1$

			{
					"panel.userIdPw.description",
					"Immettere l''ID utente e password del responsabile Enterprise Search da utilizzare per WebSphere Information Integrator OmniFind Edition. Se si sta installando WebSphere Information Integrator OmniFind Edition su pi\u00F9 server, questo ID utente e password deve essere lo stesso per tutti i server." }, // $NON-NLS-1$
			{ "panel.userIdPw.userId", "ID utente" },// $NON-NLS-1$ 
			{ "panel.userIdPw.password", "Password" },// $NON-NLS-1$ 
			{ "panel.userIdPw.confirm", "Conferma password" },// $NON-NLS-1$
			{
					"panel.please.wait",
					"Attendere l''avvio del programma di installazione." },// $NON-NLS-1$

			{
					"panel.db2UdbInfo.description",
					"Immettere il nome database, il nome istanza e il percorso tablespace per il database DB2 nel quale memorizzare i documenti sottoposti a ricerca per indicizzazione e gli altri dati del crawler." }, // $NON-NLS-1$
			{ "panel.db2UdbInfo.dbname", "Nome database" }, //$NON-NLS-1$ 
			{ "panel.db2UdbInfo.dbname.remote",
					"Nome database sul server crawler" }, //$NON-NLS-1$ 
			{ "panel.db2UdbInfo.db.local.alias",
					"Alias database su questo server" }, //$NON-NLS-1$ 
			{ "panel.db2UdbInfo.instance", "Nome istanza" }, //$NON-NLS-1$ 
			{ "panel.db2UdbInfo.tableSpace", "Percorso tablespace" }, //$NON-NLS-1$ 
			{ "panel.db2UdbInfo.sysAdmGrpId",
					"ID gruppo responsabili di sistema DB2" }, //$NON-NLS-1$
			{ "panel.db2UserIdPw.dasUserId", "ID utente DAS" }, //$NON-NLS-1$ 
			{ "panel.db2UserIdPw.instanceUserId", "ID utente istanza" }, //$NON-NLS-1$ 
			{ "panel.db2UserIdPw.fencedUserId", "ID utente protetto" }, //$NON-NLS-1$
			{
					"panel.db2ClientInfo.description",
					"Informazioni richieste per catalogare il database sul server crawler" }, //$NON-NLS-1$
			{ "panel.db2ClientInfo.remotePort", "Porta" }, //$NON-NLS-1$ 

			{
					"panel.destinations.description",
					"Immettere il percorso completo per ciascuna directory WebSphere Information Integrator OmniFind Edition" }, // $NON-NLS-1$
			{ "panel.destinations.esInstallDirectory",
					"Directory di installazione" }, // $NON-NLS-1$
			{ "panel.destinations.esConfigDirectory", "Directory dati" }, // $NON-NLS-1$
			{
					"panel.destinations.details",
					"La directory di installazione memorizza i file di sistema che abitualmente non sono modificati.\nLa directory dati memorizza i file che sono continuamente aggiornati dai crawler, dagli indici e dalle ricerche." }, // $NON-NLS-1$
			{
					"file.too.large",
					"Il file {0} \u00E8 troppo grande per essere visualizzato. Esaminare questo file per ulteriori informazioni." }, // $NON-NLS-0$

			{
					"WAS.Directories.WAS",
					"WebSphere Application Server sar\u00E0 installato nella directory seguente. Per installare in una directory diversa, immettere il percorso." },
			// $NON-NLS-0$
			{ "WAS.Directories.IHS",
					"Fornire informazioni per IBM HTTP Server." },
			// $NON-NLS-0$
			{
					"WAS.Node.WAS6",
					"Immettere un nome nodo da WebSphere Plug-in per questa istanza di WebSphere Application Server. Se WebSphere e WebSphere plug-in sono stati installati con settaggi predefiniti questo campo non necessita di essere modificato." },
			// $NON-NLS-0$
			{
					"WAS.Node",
					"Immettere un nome nodo per questa istanza di WebSphere Application Server. Il nome nodo viene utilizzato per la gestione e deve essere univoco all''interno del gruppo di nodi (cella)." },
			// $NON-NLS-0$
			{
					"WAS.Host",
					"Immettere il nome host per questa installazione di WebSphere Application Server. Utilizzare il nome completo DNS, il nome breve DNS o l''indirizzo IP del computer." },
			// $NON-NLS-0$
			{ "WAS.Node.Host", "Nome host o indirizzo IP" }, // $NON-NLS-0$
			{
					"WAS.Service.Title",
					"\u00C8 possibile utilizzare i servizi Windows per eseguire le seguenti funzioni di WebSphere Application Server. Utilizzando i servizi Windows, \u00E8 possibile avviare e arrestare i servizi e configurare le attivit\u00E0 di avvio e recupero." },
			// $NON-NLS-0$
			{ "WAS.Service.Choice",
					"Esegui WebSphere Application Server come servizio" },
			// $NON-NLS-0$
			{
					"WASND.Service.Choice",
					"Esegui WebSphere Application Server Network Deployment come servizio" },
			// $NON-NLS-0$
			{ "IHS.Service.Choice", "Esegui IBM HTTP Server come servizio" },
			// $NON-NLS-0$
			{ "WAS.Service.User", "ID utente di collegamento al sistema" },
			// $NON-NLS-0$
			{ "WAS.Service.Password", "Password" }, // $NON-NLS-0$

			{ "federate.node", "Nodo federato" }, // $NON-NLS-0$
			{ "start.node", "Nodo di avvio" }, // $NON-NLS-0$

			{ "read.license", "Leggere attentamente il seguente accordo di licenza." }, //$NON-NLS-1$//$NON-NLS-2$
			{ "required.software.title", "Software richiesto" }, //$NON-NLS-1$//$NON-NLS-2$    
			{
					"required.software.error",
					"Errore - impossibile visualizzare il software richiesto in questo momento. Verificare manualmente che sia installata la versione appropriata di tutti i software prerequisiti." }, //$NON-NLS-1$//$NON-NLS-2$
			{ "acceptable.version.title", "Versioni ammesse" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"required.software.desc",
					"Il programma di installazione verifica sul computer la presenza dei seguenti software:" }, //$NON-NLS-1$ 
			{
					"required.software.results.desc",
					"Risultati della verifica dei software prerequisiti eseguita dal programma di installazione" }, //$NON-NLS-1$ 
			{ "press.next.results", "Premere Avanti per visualizzare i risultati." }, // $NON-NLS-1$
																						// //$NON-NLS-2$ 
			{ "scan.results.title", "Risultati della scansione" },// $NON-NLS-1$
																	// //$NON-NLS-2$ 
			{ "incompatible", "Versione non compatibile" }, // $NON-NLS-1$
															// //$NON-NLS-2$ 
			{ "installed", "Installato" }, // $NON-NLS-1$ //$NON-NLS-2$
			{ "not.found", "Non trovato" }, // $NON-NLS-1$ //$NON-NLS-2$
			{ "yes", "S\u00EC" }, // $NON-NLS-1$ //$NON-NLS-2$
			{ "no", "No" }, // $NON-NLS-1$ //$NON-NLS-2$
			{
					"scan.results.incompatible",
					"Se \u00E8 presente una versione non compatibile dei prodotti prerequisiti, \u00E8 necessario installare tali prodotti indipendentemente.  Premere Annulla per arrestare il programma di installazione ed installare i prodotti prerequisiti." }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"scan.results.compatible",
					"Per tutti i prodotti compatibili, non \u00E8 richiesta alcuna azione.  Premere Avanti per continuare." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"scan.results.not.found",
					"Uno o pi\u00F9 prodotti prerequisiti non sono stati trovati sul sistema.  Il programma di installazione richieder\u00E0 di immettere il percorso di questi prodotti e li installer\u00E0, se necessario." }, //$NON-NLS-1$//$NON-NLS-2$
			{ "info.center.option.title", "Opzione Centro informazioni" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"info.center.option.desc",
					"Il Centro informazioni WebSphere Information Integrator fornisce le informazioni relative al prodotto in formato HTML e PDF. I documenti PDF e le informazioni Javadoc sono forniti automaticamente con il prodotto. \u00C8 anche possibile installare il Centro informazioni WebSphere Information Integrator per visualizzare la documentazione in HTML." }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"info.center.option.ibm.site.msg",
					"Se il Centro informazioni WebSphere Information Integrator non \u00E8 installato, il prodotto cercher\u00E0 di accedere alla guida da www.ibm.com" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "generating.plugin", "Plug-in di generazione " }, //$NON-NLS-1$//$NON-NLS-2$
			{ "IHS.start", "Avvio di IBM HTTP Server" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "IHS.stop", "Arresto di IBM HTTP Server" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"undeploy.ear",
					"Annullamento della distribuzione di {0} da WebSphere Application Server" }, //$NON-NLS-1$
			{ "stop.esadmin", "Arresto di WebSphere Information Integrator OmniFind Edition" }, //$NON-NLS-1$
			{ "WAS.start", "Avvio di WebSphere Application Server" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "WAS.stop", "Arresto di WebSphere Application Server" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "WASND.start",
					"Avvio di WebSphere Application Server Deployment Manager" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "WASND.stop",
					"Arresto di WebSphere Application Server Deployment Manager" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "WAS.Installing", "Installazione di WebSphere Application Server" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"WAS.manual.uninstall",
					"WebSphere Application Server potrebbe non essere stato disinstallato completamente.  Potrebbe essere necessaria la disinstallazione manuale." }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"WAS.Plugin.Installing",
					"Installazione del plug-in di WebSphere Application Server" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "IHS.Installing", "Installazione di IBM HTTP Server" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "IHS.Installing.Error",
					"Installazione di IBM HTTP Server non riuscita." }, //$NON-NLS-1$//$NON-NLS-2$
			{ "WASND.Installing",
					"Installazione di WebSphere Application Server Deployment Manager" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "DB2.Installing",
					"Installazione di DB2 Universal Database" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "DB2.client.Installing",
					"Installazione di IBM DB2 Universal Database Run-Time Client" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "WAS.Installing.Error",
					"Installazione di WebSphere Application Server non riuscita." }, // $NON-NLS-1$//$NON-NLS-2$
			{
					"WASND.Installing.Error",
					"Installazione di WebSphere Application Server Network Deployment non riuscita." }, //$NON-NLS-1$
			{
					"IC.Installing.Error",
					"Installazione del Centro informazioni WebSphere Information Integrator non riuscita." }, //$NON-NLS-1$
			{ "IC.Installing",
					"Installazione del Centro informazioni WebSphere Information Integrator" }, //$NON-NLS-1$
			{
					"IICE.Installing.Error",
					"Installazione dei connettori di WebSphere Information Integrator Content Edition non riuscita." }, //$NON-NLS-1$
			{ "IICE.Installing",
					"Installazione di WebSphere Information Integrator Content Edition" }, //$NON-NLS-1$
			{
					"IC.skip.installation",
					"Installazione del Centro informazioni WebSphere Information Integrator." }, //$NON-NLS-1$

			{
					"IC.skip.warning",
					"Se il Centro informazioni WebSphere Information Integrator non \u00E8 installato, WebSphere Information Integrator OmniFind Edition cercher\u00E0 di accedere alla guida in linea da www.ibm.com" }, //$NON-NLS-1$

			{
					"Installed.Location",
					"Selezionare la directory di una installazione esistente oppure immettere una nuova directory per consentire al programma di installazione di installare {0}." }, // $NON-NLS-1$ //$NON-NLS-2$
			{
					"WAS.Installed.Location",
					"Directory di installazione di WebSphere Application Server." }, //$NON-NLS-1$//$NON-NLS-2$
			{ "WAS.Plugin.name", "WebSphere Application Server Plug-in" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"WAS.Plugin.Installed.Location",
					"Directory del plug-in di WebSphere Application Server." }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"WASND.Installed.Location",
					"Directory di WebSphere Deployment Manager Network Deployment." }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"WAS.Security",
					"La sicurezza WebSphere Application Server \u00E8 abilitata.  Immettere le seguenti informazioni:" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"WAS.Virtual.Host",
					"Il valore predefinito dell''host virtuale di WebSphere Application Server non \u00E8 definito. Il programma di installazione continuer\u00E0, ma non configurer\u00E0 l''host virtuale. Per configurare l''host virtuale utilizzando il programma di installazione, uscire dal programma di installazione, configurare un host virtuale con il nome default_host e poi eseguire nuovamente il programma di installazione." }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"WAS.Select.title",
					"WebSphere Information Integrator OmniFind Edition richiede WebSphere Application Server. Selezionare una delle seguenti opzioni per continuare." }, //$NON-NLS-1$
			{
					"WASND.Select.title",
					"WebSphere Information Integrator OmniFind Edition richiede WebSphere Deployment Manager. Selezionare una delle seguenti opzioni per continuare." }, //$NON-NLS-1$
			{
					"WAS.Select.use",
					"Utilizza un''installazione esistente di WebSphere Application Server" }, //$NON-NLS-1$
			{
					"WASND.Select.use",
					"Utilizza un''installazione esistente di WebSphere Deployment Manager" }, //$NON-NLS-1$
			{ "WAS.Select.install",
					"Installa WebSphere Application Server" }, //$NON-NLS-1$
			{ "WASND.Select.install",
					"Installa WebSphere Deployment Manager" }, //$NON-NLS-1$
			{
					"existing.not.found",
					"Non \u00E8 stata trovata un''installazione esistente di {0}.  {1} verr\u00E0 installato durante questa installazione" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "Admin.Validate.title",
					"ID utente e password non validi" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "EJPI0003E", "ID utente o password non corretti." }, //$NON-NLS-1$
			{ "os.mismatch.warning",
					"Controllo dei prerequisiti del sistema operativo non riuscito" }, // $NON-NLS-1$ //$NON-NLS-2$
			{ "Log.Location",
					"Consultare il file di registrazione {0}" }, //$NON-NLS-1$
			{ "VerifyWAS.desp.title",
					"Verifica dell''installazione di WebSphere Application Server" }, //$NON-NLS-1$
			{
					"VerifyWAS.fail",
					"L''installazione di WebSphere Application Server non \u00E8 stata completata correttamente. Avviare di nuovo il programma di installazione di WebSphere Application Server.  Per ulteriori informazioni, consultare il file di registrazione {0}." }, //$NON-NLS-1$
			{
					"VerifyIC.fail",
					"L''installazione del Centro Informazioni WebSphere Information Integrator non \u00E8 stata completata correttamente. Avviare di nuovo il programma di installazione del Centro Informazioni WebSphere Information Integrator.  Per ulteriori informazioni, consultare il file di registrazione {0}." }, //$NON-NLS-1$
			{ "Media.request",
					"Inserire il disco con etichetta {0} e immettere il relativo percorso." }, //$NON-NLS-1$
			{ "Media.directory", "Percorso disco non valido." }, //$NON-NLS-1$
			{ "Media.dir.invalid",
					"Percorso disco non valido.  Immettere nuovamente il percorso disco." }, //$NON-NLS-1$
			{ "Final.title", "L''installazione \u00E8 stata completata." }, //$NON-NLS-1$
			{ "Final.launch", "Avvia Primi passi" }, //$NON-NLS-1$
			{ "profileName", "Nome profilo" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "webSphereProfile",
					"Profilo WebSphere Application Server" }, //$NON-NLS-1$
			{
					"wasProfileDir",
					"Directory del profilo di WebSphere Application Server" }, //$NON-NLS-1$
			{
					"wasndProfileDir",
					"Directory del profilo di WebSphere Deployment Manager" }, //$NON-NLS-1$
			{ "webServerName", "Nome server Web" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "webServerNodeName", "Nome nodo server Web" }, //$NON-NLS-1$
			{
					"Final.component.one",
					"WebSphere Application Server, estensioni e fix richiesti" }, //$NON-NLS-1$
			{
					"Preview.components",
					"Saranno installati i seguenti componenti:" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "HTTP.Type.IHS", "IBM HTTP Server" }, //$NON-NLS-1$
			{
					"Caption.CE.Location",
					"Directory di installazione di WebSphere Information Integrator Content Edition." }, //$NON-NLS-1$
			{
					"Caption.IC.Location",
					"Directory di installazione del Centro informazioni WebSphere Information Integrator." }, //$NON-NLS-1$
			{
					"Caption.WAS.Plugin.Location",
					"Directory di installazione del plug-in di WebSphere Application Server" }, //$NON-NLS-1$
			{
					"Caption.WAS.Location",
					"Directory di installazione di WebSphere Application Server" }, //$NON-NLS-1$
			{
					"Caption.WASND.Location",
					"Directory di installazione di WebSphere Application Server Deployment Manager." }, //$NON-NLS-1$
			{ "Caption.IHS.Location",
					"Directory di installazione di IBM HTTP Server" }, //$NON-NLS-1$
			{ "Caption.Node.Name", "Nome nodo" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"Caption.WAS.Hostname",
					"Nome server WebSphere Application Server" }, //$NON-NLS-1$
			{
					"Caption.WAS6.Hostname",
					"Nome server WebSphere Application Server.Questo nome del server deve esistere per il nodo nome inserito. Se WebSphere e WebSphere plug-in sono stati installati con settaggi predefiniti questo campo non necessita di essere modificato." }, //$NON-NLS-1$
			{
					"Caption.WAS.Existing",
					"Istanze WebSphere Application Server esistenti" }, //$NON-NLS-1$
			{
					"Caption.WASND.Directory",
					"Directory di WebSphere Application Server Deployment Manager" }, //$NON-NLS-1$
			{ "Caption.Media", "Percorso disco" }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"FirstSteps.Description",
					"Con Primi passi \u00E8 possibile eseguire le attivit\u00E0 comuni successive all''installazione e di verifica dell''installazione.  " }, //$NON-NLS-1$
			{
					"StartServer.title",
					"Avvio di WebSphere Application Server" }, //$NON-NLS-1$
			{
					"StartServerNode.title",
					"Avvio del nodo WebSphere Application Server" }, //$NON-NLS-1$
			{
					"StartServerNd.title",
					"Avvio di WebSphere Application Server Deployment Manager" }, //$NON-NLS-1$
			{ "Simpletext.warning", "Avvertenza" }, //$NON-NLS-1$//$NON-NLS-2$
			{ "Simpletext.Error", "Errore" }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"kernel.env.not.set",
					"In alcuni casi, l''installazione non termina correttamente su Red Hat Linux Advanced Server 3.0 che utilizza la versione SMP.\nSi consiglia di selezionare Annulla, eseguire l''esportazione di LD_ASSUME_KERNEL=2.4.19 e poi riavviare questa installazione." }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"Verify.exit.message",
					"WebSphere Application Server non \u00E8 stato installato correttamente. Per ulteriori informazioni, consultare il file di registrazione {0}.  Il programma di installazione termina adesso.  " }, //$NON-NLS-1$//$NON-NLS-2$
			{
					"Verify.startserver",
					"Il programma di installazione non \u00E8 riuscito ad avviare WebSphere Application Server. Avviare WebSphere Application Server manualmente prima di continuare. Se questo messaggio viene visualizzato nuovamente, uscire dal programma di installazione e installare di nuovo." }, //$NON-NLS-1$//$NON-NLS-2$
			{ "Log.Location", "Collegamento a {0}" }, //$NON-NLS-1$
			{
					"Install.finish",
					"L''installazione \u00E8 stata completata.  Premere il pulsante Fine per completare l''installazione." }, //$NON-NLS-1$
			{ "Uninstall.finish", "Disinstallazione terminata." }, //$NON-NLS-1$
			{ "Uninstall.success",
					"La disinstallazione \u00E8 stata completata correttamente." }, //$NON-NLS-1$
			{ "warning.process.may.be.hung",
					"Il tentativo di installazione di {0} ha richiesto pi\u00F9 di {1} minuti.  A meno che le prestazioni della macchina non siano rallentate, annullare l''installazione ed esaminare la registrazione {2}. " }, //$NON-NLS-1$
			{
					"Firewall.error",
					"\u00C8 necessario disabilitare tutti i prodotti firewall in esecuzione sul computer prima di installare." }, //$NON-NLS-1$
			{
					"Uninstall.welcome",
					"<STRONG><FONT size=\"+1\">Benvenuti in {0}</FONT></STRONG> <p>Il wizard di disinstallazione eliminer\u00E0 {1} dal computer.<br><br>Premere <b>Avanti</b> per continuare." }, //$NON-NLS-1$
			{
					"Preview.panel",
					"WebSphere Application Server \u00E8 pronto per l''installazione." }, //$NON-NLS-1$
			{
					"MigrateAppIdsConfigFile.0",
					"I file di configurazione di gestione sono stati migrati correttamente." }, //$NON-NLS-1$
			{
					"MigrateAppIdsConfigFile.1",
					"I file di configurazione di gestione non sono stati migrati correttamente. Azione:\n\tPer una installazione su pi\u00F9 server: sul server di controllo, spostare manualmente il file appids.properties dalla directory $ES_NODE_ROOT/master_config/admin alla directory $ES_NODE_ROOT/master_config.  Sui server di ricerca, eliminare il file appids.properties dalla directory $ES_NODE_ROOT/config/admin.\n\tPer una installazione su server singolo: spostare manualmente il file appids.properties dalla directory $ES_NODE_ROOT/master_config/admin alla directory $ES_NODE_ROOT/master_config.  Inoltre, eliminare il file appids.properties dalla directory $ES_NODE_ROOT/config/admin." }, //$NON-NLS-1$
			{ "MigrateNodesIniFile.0",
					"Il file di configurazione nodes.ini \u00E8 stato migrato correttamente." }, // $NON-NLS-1$
			{
					"MigrateNodesIniFile.1",
					"Il file di configurazione nodes.ini non \u00E8 stato migrato correttamente. Azione:\n\tAssicurarsi che tutti i nodi di ricerca presenti nel file $ES_NODE_ROOT/master_config/nodes.ini contengano i valori corretti per searchserverhost (il valore predefinito \u00E8 lo stesso della destinazione), searchserverport (il valore predefinito \u00E8 80) e searchservertimeout (il valore predefinito \u00E8 60)." }, // $NON-NLS-1$
			{
					"LICENSE_DESCRIPTION",
					"Benvenuti nella finestra di accettazione della licenza di WebSphere Information Integrator OmniFind Edition" }, //$NON-NLS-1$
			{ "LICENSE", "Licenza di WebSphere Information Integrator OmniFind Edition:" }, //$NON-NLS-1$
			{ "VALIDATION_TITLE", "Convalida" }, //$NON-NLS-1$
			{ "II_IC_FOUND_TITLE",
					"Trovato il Centro informazioni WebSphere Information Integrator" }, //$NON-NLS-1$
			{
					"II_IC_PROPER_VERSION",
					"\u00C8 stata trovata una versione esistente del Centro informazioni WebSphere Information Integrator.\n\nPremere Sostituisci per installare nuovamente il Centro informazioni WebSphere Information Integrator.\nPremere Mantieni per utilizzare il Centro informazioni WebSphere Information Integrator esistente." }, // $NON-NLS-0$
			{
					"II_IC_BACK_LEVEL_VERSION",
					"\u00C8 stata trovata una versione precedente del Centro informazioni WebSphere Information Integrator.\n\nPremere Sostituisci per installare nuovamente il Centro informazioni WebSphere Information Integrator.\nPremere Mantieni per utilizzare il Centro informazioni WebSphere Information Integrator esistente." }, // $NON-NLS-0$
			{ "LANG_ENGLISH_INSTALL",
					"La versione inglese viene sempre installata." }, //$NON-NLS-1$
			{ "LANG_ADDITIONAL",
					"Selezionare ulteriori lingue da installare:" }, //$NON-NLS-1$
			{
					"SELECT_DB2INSTALLPATH",
					"Il wizard di installazione installa DB2 Universal Database Enterprise Server Edition nella directory specificata nel campo seguente." },//$NON-NLS-1$
			{
					"SELECT_DB2INSTALLPATH_MSG_CONTINUE",
					"\u00C8 possibile immettere un percorso nel campo directory oppure premere il pulsante Sfoglia per selezionare una directory sul proprio sistema." },//$NON-NLS-1$
			{
					"SELECT_DB2CLIENTINSTALLPATH",
					"Il wizard di installazione installa DB2 Universal Database Run-Time Client Edition nella directory specificata nel campo seguente." },//$NON-NLS-1$
			{
					"SELECT_DB2CLIENTINSTALLPATH_MSG_CONTINUE",
					"\u00C8 possibile immettere un percorso nel campo directory oppure premere il pulsante Sfoglia per selezionare una directory sul proprio sistema." },//$NON-NLS-1$
			{
					"ENTER_DAS_USERINFO",
					"Immettere l''ID utente e la password utilizzate da DB2 Universal Database Administration Server per collegarsi al sistema:" },//$NON-NLS-1$
			{ "USER_NAME", "ID utente" }, { "PASSWD", "Password" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "CONFIRM_PASSWD", "Conferma password" },//$NON-NLS-1$
			{
					"USER_DB2SERVICES",
					"Lo stesso ID utente e password saranno utilizzati per i rimanenti servizi DB2." },//$NON-NLS-1$
			{ "CREATE_NEW_USER", "Creare un nuovo ID e password" },//$NON-NLS-1$
			{ "USE_EXISTING_USER", "Utilizzare un ID e password esistenti." },//$NON-NLS-1$
			{ "DAS_NEW_USER_PROMPT",
					"Immettere le informazioni utente per il responsabile DB2." },//$NON-NLS-1$
			{ "GROUP_NAME", "Nome gruppo" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "HOME_DIRECTORY", "Directory principale" },//$NON-NLS-1$
			{
					"INSTANCE_INFO",
					"Un''istanza DB2 \u00E8 un ambiente in cui si memorizzano i dati e si eseguono le applicazioni." },//$NON-NLS-1$
			{
					"INSTANCE_USER_PROMPT",
					"Selezionare una delle seguenti opzioni per specificare le informazioni utente richieste per l''istanza DB2:" },//$NON-NLS-1$
			{ "CREATE_INSTANCE", "Crea un''istanza DB2." },//$NON-NLS-1$
			{ "NOT_CREATE_INSTANCE", "Non creare un''istanza DB2." },// $NON-NLS-1$
			{ "INSTANCE_NEW_USER_PROMPT",
					"Immettere le informazioni utente per l''istanza DB2." },//$NON-NLS-1$
			{
					"INSTANCE_EXISTING_USER_PROMPT",
					"Specificare un utente esistente come proprietario dell''istanza DB2." },//$NON-NLS-1$
			{
					"FENCED_USER_INFO",
					"Le funzioni protette definite dall''utente e le procedure memorizzate verranno eseguite sotto questo utente e gruppo. Per motivi di sicurezza, non specificare lo stesso account utente per l''utente protetto e il proprietario dell''istanza." },//$NON-NLS-1$
			{ "FENCED_NEW_USER_PROMPT",
					"Immettere le informazioni per l''utente protetto DB2." },//$NON-NLS-1$
			{ "PASSWORD_NOT_VALID",
					"Immettere una password valida." },//$NON-NLS-1$
			{ "LOCAL_OR_REMOTE_DB_OPTION_TITLE",
					"Selezione database locale o remoto" },//$NON-NLS-1$
			{
					"LOCAL_OR_REMOTE_DB_OPTION_DESC",
					"I dati di ricerca per indicizzazione sono memorizzati in un database DB2.  Questo database pu\u00F2 essere creato in locale o in remoto (DB2 viene installato su un''altra macchina). Selezionare una delle seguenti opzioni per l''ubicazione del database DB2:" },//$NON-NLS-1$
			{
					"LOCAL_DB_OPTION",
					"Memorizza i dati in un database DB2 locale (consigliato)" },//$NON-NLS-1$
			{ "REMOTE_DB_OPTION",
					"Memorizza i dati in un database DB2 remoto" },//$NON-NLS-1$
			{ "REMOTE_DB_HOSTNAME",
					"Nome host database remoto" },//$NON-NLS-1$
			{
					"REMOTE_DB_DESC",
					"Per ulteriori dettagli, fare riferimento al manuale Installation Guide for Enterprise Search (iiysi.pdf)." },//$NON-NLS-1$
			{
					"DB2CLIENT_INSTALLED_MSG",
					"DB2 Universal Database Run-Time Client \u00E8 installato su questa macchina. Verr\u00E0 catalogato un database remoto per la memorizzazione dei dati di ricerca per indicizzazione.  Per informazioni sulla creazione del database in una macchina remota, fare riferimento al manuale Installation Guide for Enterprise Search (iiysi.pdf)." },//$NON-NLS-1$
			{
					"DB2CLIENT_INSTALLPATH_WIN_DESC",
					"Percorso di installazione IBM DB2 Universal Database Run-Time Client" },//$NON-NLS-1$
			{
					"DB2_INSTALLPATH_WIN_DESC",
					"Percorso di installazione DB2 Universal Database" },//$NON-NLS-1$
			{ "DAS_USER_DESC",
					"Utente DB2 Universal Database Administration Server" },//$NON-NLS-1$
			{
					"DB2_CLIENT_NEW_USER_DESC",
					"Nuovo utente per IBM DB2 Universal Database Run-Time Client" },//$NON-NLS-1$
			{
					"DAS_NEW_USER_DESC",
					"Nuovo utente per DB2 Universal Database Administration Server" },//$NON-NLS-1$
			{ "CREATING_INSTANCE_DESC",
					"Creazione dell''istanza DB2" },//$NON-NLS-1$
			{ "INSTANCE_NEW_USER_DESC",
					"Nuovo utente per il proprietario dell''istanza DB2" },//$NON-NLS-1$
			{ "FENCED_NEW_USER_DESC",
					"Nuovo utente per l''utente protetto DB2" },//$NON-NLS-1$
			{ "Create.populate.db.tab",
					"Risultati della creazione database" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "was.ear.deployment.tab",
					"Risultati di WebSphere Application Server Deployment Manager" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "FENCED_NEW_USER_DESC",
					"Nuovo utente per l''utente protetto DB2" },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"DAS_OR_SQLLIB_EXIST",
					"L''utente selezionato dispone gi\u00E0 di una directory DAS o SQLLIB nella directory principale.  Impossibile utilizzare questo utente come utente DAS." },//$NON-NLS-1$
			{
					"INSTANCE_SQLLIB_EXIST",
					"L''utente selezionato dispone gi\u00E0 di una directory SQLLIB nella directory principale.  Impossibile utilizzare questo utente come utente proprietario dell''istanza." },//$NON-NLS-1$
			{ "LANGUAGES_TITLE", "Lingue" },//$NON-NLS-1$
			{
					"LANGUAGES_DESC",
					"La guida in linea per gli strumenti grafici, l''interfaccia utente e i messaggi del prodotto vengono installati separatamente. L''installazione di pi\u00F9 lingue aumenter\u00E0 i requisiti di spazio su disco." },//$NON-NLS-1$
			{ "CHINESE_SIMPLIFIED", "Cinese (Semplificato)" },//$NON-NLS-1$
			{ "CHINESE_TRADITIONAL", "Cinese (Tradizionale)" },//$NON-NLS-1$
			{ "CZECH", "Ceco" },//$NON-NLS-1$
			{ "DANISH", "Danese" },//$NON-NLS-1$
			{ "ENGLISH", "Inglese" },//$NON-NLS-1$
			{ "FINNISH", "Finlandese" },//$NON-NLS-1$
			{ "FRENCH", "Francese (Standard)" },//$NON-NLS-1$
			{ "GERMAN", "Tedesco" },//$NON-NLS-1$
			{ "ITALIAN", "Italiano" },//$NON-NLS-1$
			{ "JAPANESE", "Giapponese" },//$NON-NLS-1$
			{ "KOREAN", "Coreano" },//$NON-NLS-1$
			{ "NORWEGIAN", "Norvegese" },//$NON-NLS-1$
			{ "POLISH", "Polacco" },//$NON-NLS-1$
			{ "PORTUGUESE", "Portoghese" },//$NON-NLS-1$
			{ "PORTUGUESE_BR", "Portoghese (Brasiliano)" },//$NON-NLS-1$
			{ "RUSSIAN", "Russo" },//$NON-NLS-1$
			{ "SPANISH", "Spagnolo" },//$NON-NLS-1$
			{ "SWEDISH", "Svedese" },//$NON-NLS-1$
			{ "TURKISH", "Turco" },//$NON-NLS-1$
			{ "BULGARIAN", "Bulgaro" },//$NON-NLS-1$
			{ "CROATIAN", "Croato" },//$NON-NLS-1$
			{ "HUNGARIAN", "Ungherese" },//$NON-NLS-1$
			{ "DUTCH", "Olandese" },//$NON-NLS-1$
			{ "ROMANIAN", "Romeno" },//$NON-NLS-1$
			{ "SLOVENIAN", "Sloveno" },//$NON-NLS-1$
			{ "SLOVAK", "Slovacco" },//$NON-NLS-1$
			{ "ARABIC", "Arabo" },//$NON-NLS-1$
			{ "HEBREW", "Ebraico" },//$NON-NLS-1$

			// messages for post processing after install
			{
					"omnifind.configuration.success",
					"WebSphere Information Integrator OmniFind Edition \u00E8 stato configurato con successo." },//$NON-NLS-1$
			{
					"omnifind.configuration.failure",
					"Installazione di WebSphere Information Integrator OmniFind Edition non riuscita." },//$NON-NLS-1$

			// messages for pre-processing before install
			{ "PLATFORM_NOT_SUPPORTED",
					"Sistema operativo non supportato" },//$NON-NLS-1$
			{
					"PLATFORM_NOT_SUPPORTED_MSG",
					"Questo sistema operativo non \u00E8 supportato. Fare riferimento a <i>Requisiti di installazione per WebSphere Information Integrator OmniFind Edition</i> (iiysr.html) per un elenco dei sistemi operativi supportati." },//$NON-NLS-1$
			{ "ESIMAGE_INCORRECT", "File di installazione mancanti" },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"ESIMAGE_INCORRECT_MSG",
					"Il software di installazione WebSphere Information Integrator OmniFind Edition utilizzato \u00E8 incompleto.\nContattare il supporto software IBM." },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"WASIMAGE_INCORRECT_MSG",
					"Inserire il disco di installazione di WebSphere Application Server prima di continuare." }, //$NON-NLS-1$
			{
					"CE_IMAGE_INCORRECT_MSG",
					"Inserire il disco di installazione di WebSphere Information Integrator Content Edition prima di continuare." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"INFOCENTER_IMAGE_INCORRECT_MSG",
					"Inserire il disco di installazione del Centro informazioni WebSphere Information Integrator prima di continuare." },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"DB2_INSTALL_IMAGE_INCORRECT_MSG",
					"Inserire il disco di installazione di DB2 Universal Database Enterprise Server Edition prima di continuare." },//$NON-NLS-1$//$NON-NLS-2$
			{
					"DB2_CLIENT_INSTALL_IMAGE_INCORRECT_MSG",
					"Inserire il disco di installazione IBM DB2 Universal Database Run-Time Client prima di continuare." },//$NON-NLS-1$//$NON-NLS-2$

			// panel titles
			{ "TITLE_DEFAULT",
					"WebSphere Information Integrator OmniFind Edition" },//$NON-NLS-1$
			{ "POST_INSTALL_SUMMARY",
					"Riepilogo dell''installazione di WebSphere Information Integrator OmniFind Edition" },//$NON-NLS-1$

			// panel fields
			{ "MIGRATION_WARNING", "Avvertenza di modifica edizione:" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "FAILURE", "Non riuscito" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "ERROR_CODE", "Codice di errore:" },//$NON-NLS-1$
			{
					"reboot.machine",
					"Per completare correttamente l''installazione, il computer deve essere riavviato." },//$NON-NLS-1$//$NON-NLS-2$
			{ "reboot.now", "Riavvia ora:" },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"MIGRATION_WARNING_MSG",
					"Messaggio di avvertenza registrazione licenza" },//$NON-NLS-1$ //$NON-NLS-2$

			{ "INSTALL_STATUS", "Stato installazione:" },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"LR_FAILURE_MSG",
					"Registrare WebSphere Information Integrator OmniFind Edition manualmente." },//$NON-NLS-1$//$NON-NLS-2$
			{ "SUGGESTED_ACTION", "Azione consigliata:" },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"POST_INSTALL_BUSY_MSG",
					"Caricamento della finestra di riepilogo." },//$NON-NLS-1$//$NON-NLS-2$
			{ "SUCCESS", "Riuscito" },//$NON-NLS-1$
			{
					"DB2.FAILURE",
					"Controllare il codice di errore e il file di registrazione prima di contattare il supporto software IBM." },//$NON-NLS-1$//$NON-NLS-2$
			{
					"DB2_FAILURE_MSG",
					"Quando si contatta il supporto software IBM, fornire il codice di errore e il file di registrazione: {0} nella directory: {1}." },//$NON-NLS-1$//$NON-NLS-2$
			{
					"WELCOME_MSG",
					"<STRONG><FONT size=\"+1\">Benvenuti in {0}</FONT></STRONG> <p>Il wizard di installazione installer\u00E0 {1}, Versione 8.3 sul computer.<br><br>Premere <b>Avanti</b> per continuare." },//$NON-NLS-1$
			{
					"PSP_BUSY_MSG",
					"Caricamento della finestra di selezione dei prodotti. Attendere." },//$NON-NLS-1$//$NON-NLS-2$
			{ "SWAP_MEDIA_ERROR", "Errore di cambio disco" },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"SWAP_MEDIA_ERROR_MSG",
					"L''installazione non \u00E8 stata completata. Si \u00E8 verificato un errore di convalida quando \u00E8 stato cambiato il CD. Contattare il supporto software IBM." },//$NON-NLS-1$//$NON-NLS-2$
			{
					"SWAPES_ERROR_HEADER",
					"Si \u00E8 verificato un errore di convalida quando \u00E8 stato cambiato il CD.  Lo stato dell''installazione \u00E8 riportato di seguito:" },//$NON-NLS-1$//$NON-NLS-2$
			{
					"SWAPES_ERROR_TAILER",
					"Quando si contatta il supporto software IBM, fornire lo stato dell''installazione e il file di registrazione: {0} nella directory {1}." },//$NON-NLS-1$//$NON-NLS-2$
			{
					"DB2_SUCCESS_MSG",
					"DB2 Universal Database Enterprise Server Edition:  riuscito" },//$NON-NLS-1$
			{ "existing.installation.desc",
					"\u00C8 stata rilevata una installazione esistente." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"existing.installation",
					"<br>\u00C8 stata rilevata una installazione esistente.<br>La directory dati corrente \u00E8 {0}.<br>La directory di installazione corrente \u00E8 {1}." },//$NON-NLS-1$//$NON-NLS-2$
			{ "NO_DB2_V8_FOUND",
					"DB2 Universal Database, Versione 8.2 non trovato." }, //$NON-NLS-1$ //$NON-NLS-2$
			{
					"NO_DB2_V8_FOUND_MSG",
					"Sul sistema non \u00E8 stato rilevato DB2 Universal Database, Versione 8.2, DB2 Universal Database sar\u00E0 installato con IBM WebSphere Information Integrator. <br><br>La replica Q verr\u00E0 abilitata dopo che la chiave di licenza IBM WebSphere Information Integrator \u00E8 stata registrata. <br><br>Premere <b>Avanti</b> per selezionare ulteriori componenti da installare." }, //$NON-NLS-1$
			{ "Portal.Validate.desp",
					"Convalida di ID e password di gestione." }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "SEE.OTHER.TABS",
					"Selezionare gli altri separatori per i dettagli." }, //$NON-NLS-1$ //$NON-NLS-2$

			{ "BROWSE", "Selezione" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "select.all", "Seleziona tutto" },//$NON-NLS-1$ //$NON-NLS-2$
			{ "deselect.all", "Deseleziona tutto" },//$NON-NLS-1$ //$NON-NLS-2$
			{
					"was.ports",//$NON-NLS-1$
					"I valori dei seguenti campi definiscono le porte per WebSphere Application Server.  Per evitare conflitti di porta al runtime, verificare che ciascun valore di porta sia univoco." },//$NON-NLS-1$
			{
					"was.port.admin.console",
					"Porta della console di gestione (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.admin.console.secure",
					"Porta sicura della console di gestione (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.http.transport",
					"Porta di trasporto HTTP (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.https.transport",
					"Porta di trasporto HTTPS (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.bootstrap",
					"Porta di bootstrap (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.soap",
					"Porta del connettore SOAP (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.sas.ssl",
					"Porta ServerAuth SSL SAS (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.csiv2.serverauth",
					"Porta listener ServerAuth CSIV2 (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.csiv2.multiauth",
					"Porta listener MultiAuth CSIV2 (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.orb",
					"Porta listener ORB (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.ha.mgr",
					"Porta di comunicazione gestore alta disponibilit\u00E0 (High-availability manager) (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.si",
					"Porta di integrazione servizio (Service Integration) (valore predefinito {0}):" },//$NON-NLS-1$ 
			{
					"was.port.si.secure",
					"Porta sicura di integrazione servizio (valore predefinito {0}):" },//$NON-NLS-1$
			{
					"was.port.si.mq",
					"Porta di interoperabilit\u00E0 MQ integrazione servizio (valore predefinito {0}):" },//$NON-NLS-1$
			{
					"was.port.si.mq.secure",
					"Porta sicura di interoperabilit\u00E0 MQ integrazione servizio (valore predefinito {0}):" },//$NON-NLS-1$

			{
					"SetupTypePanel.description",//$NON-NLS-1$
					"Opzioni di installazione" },//$NON-NLS-1$
			{
					"DOMAIN", "Dominio" },//$NON-NLS-1$
			{
					"FIELD.VALIDATION.START",//$NON-NLS-1$
					"Inizio della convalida delle voci del file delle risposte." },//$NON-NLS-1$
			{
					"FIELD.VALIDATION.END",//$NON-NLS-1$
					"Convalida delle voci del file delle risposte completata." },//$NON-NLS-1$
			{
					"DOMAIN.invalid",//$NON-NLS-1$
					"Il dominio immesso non \u00E8 valido" },//$NON-NLS-1$

			{
					"DISABLE.AUTORUN",//$NON-NLS-1$
					"IMPORTANTE: \u00E8 necessario disabilitare la funzione di avvio automatico prima di inserire un CD. Per disabilitare la funzione di avvio automatico del CD, tenere premuto il tasto SHIFT mentre il sistema operativo legge il dispositivo CD.  Se viene visualizzato il launchpad di installazione del prodotto, chiudere tale launchpad. Il programma di installazione di WebSphere Information Integrator OmniFind Edition installer\u00E0 automaticamente i prodotti prerequisiti." },//$NON-NLS-1$
			{
					"InfoCenter.disk",//$NON-NLS-1$
					"Disco del Centro informazioni WebSphere Information Integrator" },//$NON-NLS-1$
			{
					"CE.disk",//$NON-NLS-1$
					"Disco di WebSphere Information Integrator Content Edition" },//$NON-NLS-1$
			{
					"Db2.disk",//$NON-NLS-1$
					"Disco di installazione DB2" },//$NON-NLS-1$
			{
					"omnifind.disk",//$NON-NLS-1$
					"Disco di installazione WebSphere Information Integrator OmniFind Edition" },//$NON-NLS-1$
			{
					"was.disk",//$NON-NLS-1$
					"Disco di installazione WebSphere Application Server" },//$NON-NLS-1$
			{
					"Db2.client.disk",//$NON-NLS-1$
					"Disco di installazione IBM DB2 Universal Database Run-Time Client" },//$NON-NLS-1$
			{
					"AIX.DB2.UNPACK",//$NON-NLS-1$
					"Prima di installare IBM DB2 Universal Database, assicurarsi di avere estratto l''immagine CD di DB2 Universal Database. Per informazioni su come usare zcat per estrarre il CD, fare riferimento al Centro informazioni WebSphere Information Integrator," },//$NON-NLS-1$
			{
					"WASNDIMAGE_INCORRECT_MSG",
					"Inserire il disco di installazione di WebSphere Application Server Network Deployment Manager\n prima di continuare." }, //$NON-NLS-1$
			{ "AIX.PORT.CONFLICT",
					"La porta 9090, usata dalla console di gestione WebSphere Application Server, potrebbe essere gi\u00E0 utilizzata da System Manager su Web di AIX, Versione 5.1.  Per ulteriori informazioni, fare riferimento alla sezione ''Avoiding port conflicts with WebSphere Application Server'' nel manuale ''IBM Tivoli License Manager: Planning, Installation, and Configuration''." }, //$NON-NLS-1$
			{ "fixpack.longname",
					"WebSphere Information Integrator OmniFind Edition fix pack {0}" },//$NON-NLS-1$ 
			{ "migration", "Migrazione" },//$NON-NLS-1$
			{
					"remove.all.desc",//$NON-NLS-1$
					"Per impostazione predefinita, il programma di disinstallazione eliminer\u00E0 le directory, i file e il database che contiene i dati e le informazioni di configurazione. Per eliminare tutti i dati e i file di configurazione del sistema di WebSphere Information Integrator OmniFind Edition, selezionare Elimina tutti i dati e i file di configurazione.\n\nAttenzione: selezionando questa casella, verranno eliminati tutti i dati di sistema." }, //$NON-NLS-1$
			{
					"remove.all.checkbox", "Elimina tutti i dati e i file di configurazione" },//$NON-NLS-1$ 
			{
					"ip.loopback.condition.desc",//$NON-NLS-1$
					"Potenziale condizione di loopback indirizzo IP" },//$NON-NLS-1$
			{
					"ip.loopback.condition", //$NON-NLS-1$
					"Il sistema corrente presenta una condizione potenziale di loopback indirizzo IP.<br><br>Il file {0} contiene una voce 127.0.0.1 che contiene il nome host della macchina.<br><br>Questa impostazione potrebbe causare errori durante l''elaborazione del sistema." }, //$NON-NLS-1$
			{
					"validation.error.title",//$NON-NLS-1$
					"Errore di convalida" },//$NON-NLS-1$
			{
					"validation.error",//$NON-NLS-1$
					"Errore di convalida: l''installazione non pu\u00F2 continuare." },//$NON-NLS-1$
			{
					"No.8dot3.support",//$NON-NLS-1$
					"Questo sistema non supporta i nomi file Windows 8.3.<br><br>Per assicurarsi che l''installazione sia terminata correttamente, non utilizzare nomi percorso contenenti spazi.<br><br>La convalida indica che il valore di registro Windows <br>NtfsDisable8dot3NameCreation<br> sotto la chiave di registro <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem<br> presenta un valore 1, che indica che i nomi file 8.3 non sono supportati." },//$NON-NLS-1$
			{
					"No.64bit.support",//$NON-NLS-1$
					"WebSphere Information Integrator OmniFind Edition ha determinato che per questo server non \u00E8 abilitato l''ambiente di applicazione a 64 bit richiesto.<br><br>Abilitare l''ambiente di applicazione a 64 bit prima di installare WebSphere Information Integrator OmniFind Edition." },//$NON-NLS-1$
			{
					"install.validation.prev.entries.not.found",
					"L''installazione non \u00E8 riuscita a trovare il file {0}.\nImmettere le informazioni della precedente installazione nei pannelli forniti." },// $NON-NLS-0$
			{
					"install.validation.bad.config.file",//$NON-NLS-1$
					"Il file di configurazione {0} non \u00E8 valido.\nPer continuare, fornire una directory dati valida per WebSphere Information Integrator OmniFind Edition oppure selezionare una nuova installazione." },//$NON-NLS-1$
			{
					"install.validation.file.not.found",//$NON-NLS-1$
					"L''installazione non \u00E8 riuscita a trovare il file {0} che deve esistere in una installazione valida.\nPer continuare, fornire una directory dati valida per WebSphere Information Integrator OmniFind Edition oppure selezionare una nuova installazione." },//$NON-NLS-1$
			{
					"install.validation.install.root.not.found",//$NON-NLS-1$
					"L''installazione non \u00E8 riuscita a trovare la directory di installazione {0} come indicato dal file di configurazione {1}.\nPer continuare, fornire una directory dati valida per WebSphere Information Integrator OmniFind Edition." },//$NON-NLS-1$
			{
					"install.selection.of.not.found",//$NON-NLS-1$
					"Non \u00E8 stato rilevato WebSphere Information Integrator OmniFind Edition." },//$NON-NLS-1$
			{
					"install.selection.of.found",//$NON-NLS-1$
					"\u00C8 stata trovata una versione esistente di WebSphere Information Integrator OmniFind Edition." },//$NON-NLS-1$
			{
					"install.selection.new",//$NON-NLS-1$
					"Installa una nuova versione di WebSphere Information Integrator OmniFind Edition" },//$NON-NLS-1$
			{
					"install.selection.existing",//$NON-NLS-1$
					"Aggiorna un''installazione esistente di WebSphere Information Integrator OmniFind Edition" },//$NON-NLS-1$
			{
					"install.selection.existing.data.directory",//$NON-NLS-1$
					"Immettere la directory dati dell''installazione esistente." },//$NON-NLS-1$
			{
					"reboot.desc", //$NON-NLS-1$
					"\u00C8 necessario riavviare il computer prima di installare di nuovo WebSphere Information Integrator OmniFind Edition." },//$NON-NLS-1$
			{
					"reboot.leave.cd", //$NON-NLS-1$
					"Questa installazione verr\u00E0 avviata di nuovo dopo aver riavviato il server.  Se si sta effettuando l''installazione da CD, non rimuovere il CD fino a quando il server non \u00E8 stato riavviato." },//$NON-NLS-1$
			{
					"uncatalog.db", //$NON-NLS-1$
					"Eliminazione dell''alias del database {0} dal catalogo" }, //$NON-NLS-1$
			{
					"cmes.silent.only.desc", //$NON-NLS-1$
					"Tentativo di installazione in modalit\u00E0 presidiata." }, //$NON-NLS-1$
			{
					"cmes.silent.only", //$NON-NLS-1$
					"Questa installazione \u00E8 supportata solo in modalit\u00E0 non presidiata (file delle risposte)." }, //$NON-NLS-1$
			{ "start.esadmin",
					"Avvio di WebSphere Information Integrator OmniFind Edition" }, //$NON-NLS-1$
			{
					"stop.windows.service", //$NON-NLS-1$
					"Assicurarsi di aver arrestato i servizi Windows." }, //$NON-NLS-1$
			{
					"services.uid.password.was.desc", //$NON-NLS-1$
					"Immettere l''ID utente e password per i servizi Windows di WebSphere." }, //$NON-NLS-1$
			{
					"services.uid.password.wasnd.desc", //$NON-NLS-1$
					"Immettere l''ID utente e password per i servizi Windows di WebSphere Deployment Manager." }, //$NON-NLS-1$
			{
					"migrateMaxDocsForCollection.0", //$NON-NLS-1$
					"I file di notifica di tutte le raccolte sono stati migrati correttamente." }, //$NON-NLS-1$
			{
					"migrateMaxDocsForCollection.1", //$NON-NLS-1$
					"I file di notifica di tutte le raccolte non sono stati migrati correttamente. Utilizzare la console di gestione per verificare le propriet\u00E0 di notifica di tutte le raccolte." }, //$NON-NLS-1$
			{ "MigrateDLPassword.successful", //$NON-NLS-1$
					"Password del listener dati migrata correttamente." }, //$NON-NLS-1$
			{ "MigrateDLPassword.MigrateError", //$NON-NLS-1$
					"Si sono verificati uno o pi\u00F9 errori durante la migrazione della password del listener dati." }, //$NON-NLS-1$						
			{ "MigrateConfigurationFiles.successful", //$NON-NLS-1$
					"Tutti i file di configurazione sono stati migrati correttamente." }, //$NON-NLS-1$
			{
					"MigrateConfigurationFiles.MigrateError", //$NON-NLS-1$
					"Si sono verificati uno o pi\u00F9 errori durante la migrazione dei file di configurazione. \u00C8 possibile contattare il supporto software IBM e fornire il file MigrateConfigurationFiles.txt che contiene i dettagli sugli errori generati." }, //$NON-NLS-1$
			{ "MigrateHTMLMetaDataConfigFile.successful", //$NON-NLS-1$
					"Tutti i file metatag.txt delle raccolte migrati correttamente." }, //$NON-NLS-1$
			{ "MigrateESPassword.successful", //$NON-NLS-1$
					"Le passwords crittografate sono migrate con successo." }, //$NON-NLS-1$
			{
					"MigrateESPassword.MigrateError", //$NON-NLS-1$
					"Si sono verificati uno o pi\u00F9 errori durante la migrazione dei file password. Contattare il supporto software IBM." }, //$NON-NLS-1$
			{
					"RepackageArchives.successful", //$NON-NLS-1$
					"Gli archivi Java sono stati riorganizzati correttamente utilizzando una copia del file es.cfg." }, //$NON-NLS-1$
			{
					"RepackageArchives.error", //$NON-NLS-1$
					"Si sono verificati uno o pi\u00F9 errori durante la riorganizzazione degli archivi Java. Contattare il supporto software IBM per istruzioni su come copiare manualmente il file es.cfg nelle istanze distribuite del portlet e dell''applicazione di ricerca." }, //$NON-NLS-1$

	};

	/**
	 * Returns the table of key-value pair
	 * 
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every instance of this bundle
		// sees the same rows. ListResourceBundle calls this once per instance, on its first
		// lookup, and keeps its own map afterward, so editing the array after that has no effect
		// on that instance. For a value such as the one under "PORT_ERROR", a caller that formats
		// it with MessageFormat and the argument 1024 gets "FFQK0004E Immettere un numero di porta
		// non utilizzato compreso tra 1024 e 65535." If the value is instead shown without
		// formatting, the literal "{0}" and any doubled apostrophes appear in the text.
		return contents;
	}

}
