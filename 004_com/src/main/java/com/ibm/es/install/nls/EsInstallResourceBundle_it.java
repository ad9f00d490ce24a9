/*
 * Supplies the Italian text for an installer's user interface as a table of key/value string
 * pairs: dialog and panel labels, validation and error messages, progress steps, result tab
 * titles, language names and response-file descriptions. The only lookup path is the inherited
 * ListResourceBundle machinery, which calls getContents and resolves keys against the returned
 * array. Many values are message patterns with numbered placeholders such as {0} and {1}, to be
 * filled in by the caller. The apostrophes in them are doubled, as MessageFormat requires for a
 * literal apostrophe. Some values carry HTML tags such as <br> and <i>, and others use \n line
 * breaks.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * Italian locale variant found by ResourceBundle.getBundle through the _it suffix on the class
 * name, for example when the default locale is it_IT. Lookups for keys absent from this table fall
 * through to the parent bundle chain; if no bundle has the key, getString throws
 * MissingResourceException. The class adds no lookup logic of its own: handleGetObject and getKeys
 * come from ListResourceBundle, which builds its map from getContents on the first lookup. Every
 * key in the table is a String and every value is a String. The "true"/"false" row holds two pairs
 * on one source line but is still two separate entries.
 */
public class EsInstallResourceBundle_it extends ListResourceBundle
{
	/**
	 * Compile-time constant built only from string literals, so the compiler folds the pieces into
	 * one string and copies it into any class that reads the field. The text is not part of the
	 * contents table. It therefore cannot be retrieved through getString or getObject, and it does
	 * not appear among the bundle's keys.
	 */
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
			+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
			+ "(Program Number:  5724-C74)"
			+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this "
			+ "program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	// @formatter:off
       static final Object[][] contents = {
        //GUI specific

        { "BROWSE", "Sfo&glia" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "silent.install.error", "FFQK0001E Il file delle risposte presenta un errore. Il valore {0} è impostato a {1} mentre dovrebbe essere impostato a {2}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "silent.install.error.field", "FFQK0002E Il file delle risposte presenta un errore. Il valore {0} ha restituito un errore." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "silent.install.error.true.false", "FFQK0003E Il file delle risposte presenta un errore. Il valore {0} è impostato a {1} mentre dovrebbe essere impostato a {2} o {3}." }, //$NON-NLS-1$, //$NON-NLS-2$


        { "PORT_ERROR", "FFQK0004E Immettere un numero di porta non utilizzato compreso tra {0} e 65535." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "HOSTNAME_EMPTY", "FFQK0005E Immettere un nome host." }, //$NON-NLS-1$, //$NON-NLS-2$
      	{ "IP.127.0.0.1", "FFQK0006E Il nome host immesso fa riferimento all''indirizzo IP dell''host locale 127.0.0.1.\n\nImmettere un nome host che faccia riferimento ad un indirizzo IP di un host non locale." }, //$NON-NLS-1$, //$NON-NLS-2$
    		{ "IP.127.0.0.1.SHORTNAME", "FFQK0007E Il nome host immesso ha un nome breve che fa riferimento all''indirizzo IP dell''host locale 127.0.0.1.\n\nModificare la configurazione di sistema per assicurare che i nomi host breve ed esteso facciano riferimento ad un indirizzo IP di rete." }, //$NON-NLS-1$, //$NON-NLS-2$
    		{ "IP.ERROR", "FFQK0008E Si è verificato un errore durante il tentativo di convalidare l''indirizzo IP {0} associato al nome host {1}." }, //$NON-NLS-1$, //$NON-NLS-2$
    		{ "USERNAME_EMPTY", "FFQK0009E Immettere un ID utente valido." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_TOO_LONG", "FFQK0010E La lunghezza massima di un ID utente è di {0} caratteri." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_INVALID_CHAR_UNIX",  "FFQK0011E Un ID utente deve iniziare con un carattere alfabetico." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_INVALID_CHAR_WIN", "FFQK0012E Un ID utente può contenere caratteri alfanumerici e i seguenti caratteri speciali: @, #, $ e _." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_INVALID_CHAR", "FFQK0013E Un ID utente può contenere caratteri alfanumerici e i seguenti caratteri speciali: @, #, $ e _." },  //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_INVALID_START_CHAR_WIN", "FFQK0014E Un ID utente non può iniziare con un carattere di sottolineatura (_)." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_INVALID_END_CHAR_WIN", "FFQK0015E Un ID utente non può terminare con il carattere dollaro ($)." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_RESERVED_WORDS_WIN", "FFQK0016E Le seguenti parole sono riservate: ADMINS, GUESTS, LOCAL, PUBLIC, USERS. Specificare un ID utente diverso." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_START_RESERVED_WORDS_WIN", "FFQK0017E Un ID utente non può iniziare con SQL, IBM o SYS." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E L''ID utente non può essere convalidato. Il file /etc/passwd non esiste." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_DOES_NOT_EXIST", "FFQK0019E L''ID utente specificato non esiste sul sistema. Specificare un ID utente esistente oppure selezionare la casella di controllo per creare l''ID utente durante l''installazione." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USERNAME_ALREADY_EXISTS", "FFQK0020E L''ID utente specificato esiste già sul sistema. Deselezionare l''opzione per la creazione di un nuovo utente oppure specificare un ID utente univoco." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PASSWORD_INCORRECT", "FFQK0021E ID utente o password non corretti." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PASSWORD_CONFIRM_EMPTY", "FFQK0022E Immettere la password nel campo Conferma password." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PASSWORD_NOT_MATCH", "FFQK0023E Le password non corrispondono." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PATH_IS_SYMBOLIC_LINK", "FFQK0024E La directory immessa è un collegamento simbolico.  Il programma di installazione non può installare correttamente in una directory con collegamento simbolico. Immettere una directory diversa." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PATH_INVALID", "FFQK0025E Immettere una directory valida." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "GROUP_NAME_MISSING", "FFQK0026E Immettere un nome gruppo." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "GROUP_NAME_TOO_LONG", "FFQK0027E La lunghezza massima di un nome gruppo è di {0} caratteri." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "Input.error", "FFQK0028E È necessario specificare un valore." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USER_PRIVILEGE_INCORRECT", "Autorizzazione di accesso non sufficiente" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "USER_PRIVILEGE_INCORRECT_MSG", "FFQK0029E Per installare IBM OmniFind Enterprise Edition è richiesta l''autorizzazione di responsabile o root per il sistema.<br<br>Contattare il responsabile del sistema per ricevere le autorizzazioni di accesso opportune. Quindi eseguire nuovamente il wizard di installazione." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "INCOMPATIBLE_WAS_FOUND", "Prodotto WebSphere Application Server non supportato" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "INCOMPATIBLE_WAS_FOUND_MSG", "FFQK0031W Sul sistema è stata trovata una edizione o versione di WebSphere Application Server non supportata. È necessario aggiornare o migrare ad un''edizione o versione supportata di WebSphere Application Server prima di installare OmniFind Enterprise Edition.<br><br>Per un elenco delle edizioni e versioni di WebSphere Application Server supportate, consultare <i>Requisiti per OmniFind Enterprise Edition</i>." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "INSTALL.ALREADY.RUNNING", "FFQK0032E Una installazione di  OmniFind Enterprise Edition è già in esecuzione sul sistema.<br>Completare l''installazione esistente prima di iniziare una nuova installazione.<br>Se una installazione precedente è terminata in maniera non corretta, eliminare il file {0} ed avviare di nuovo l''installazione." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PORT.IN.USE", "FFQK0033W La porta specificata {0} è in uso.  Usare lo stesso numero di porta in processi multipli genera problemi.  Cambiare numero di porta?" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "fp.invalid.existing.installation.desc", "Impossibile ricevere le informazioni sull''installazione precedente" },
        { "fp.invalid.existing.installation", "FFQK0034I L''installazione non ha trovato le informazioni sull''installazione precedente.<BR><BR>Specificare di nuovo le informazioni di installazione con gli stessi valori che erano stati utilizzati durante l''installazione iniziale." },
        { "fp.already.installed", "FFQK0035W Il programma di installazione ha rilevato che questo fix pack oppure una correzione rapida sono stati già applicati  all''installazione il {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "fp.already.installed.desc", "Sono stati rilevati un fix pack oppure una correzione rapida precedentemente installati" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "version.already.installed.desc", "È stata rilevata un''installazione precedente" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "popup.existing.db.title", "È stato trovato un database esistente" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "popup.existing.db.prompt", "FFQK0036E Esiste già un database con il nome immesso.\n\nFare clic su Sostituisci per cancellare questo database e ricrearlo.\nFare clic su Mantieni per utilizzare il database esistente.\nFare clic su Modifica per modificare il nome del database." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "popup.db2.connection.error.title", "Problemi di connessione al DB2" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "popup.db2.connection.error", "FFQK0037E Si è verificato un errore nella determinazione dell''esistenza del database {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "userIdPw.error", "FFQK0038E Si è verificato un errore durante la creazione dell''utente. Se l''account esiste già, specificare un ID utente diverso. Prima di continuare, assicurarsi anche che l''ID utente rispetti le regole relative alla creazione degli account previste dal proprio sistema operativo (limitazioni sulla lunghezza dell''ID utente, limitazioni sulla password e così via). - Messaggio sistema operativo: {0}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "userId.creation.error", "FFQK0039E L''ID utente immesso non può essere creato.  Creare l''ID utente manualmente prima di continuare con l''installazione." },
        { "EJPI0007E", "FFQK0040W Il sistema operativo corrente {0} non è allo stesso livello del sistema operativo prerequisito {1}.\nSi raccomanda che il sistema operativo sia al livello richiesto." },

        { "DB_NAME_INVALID", "FFQK0040E Il nome database non può contenere i caratteri @, # o $." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "DB_NAME_TOO_LONG", "FFQK0041E Il nome database deve contenere almeno 1 carattere e non più di 8 caratteri." }, //$NON-NLS-1$, //$NON-NLS-2$
      	{ "ES_SUMMARY_SUCCESS", "FFQK0042I Installazione di IBM OmniFind Enterprise Edition completata correttamente. " }, //$NON-NLS-1$, //$NON-NLS-2$
      	{ "ES_SUMMARY_FAILURE", "FFQK0043E Uno o più componenti di IBM OmniFind Enterprise Edition non sono stati installati. " }, //$NON-NLS-1$, //$NON-NLS-2$
        { "Input.error.by.field", "FFQK0044E È necessario specificare un valore nel campo {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PATH_INVALID.by.field", "FFQK0045E Immettere una directory valida per {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
	{ "PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E Un file o directory con il nome {0} esiste già. Immettere un nome directory che non esiste prima di continuare." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "UMASK.PROBLEM", "FFQK0050E La umask su questo server è impostata su {0}, il che potrebbe causare l''esito negativo dell''installazione. È necessario annullare l''installazione e impostare la umask su {1} prima di avviare l''installazione." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "version.already.installed", "FFQK0051W Il programma di installazione ha rilevato che attualmente la versione di installazione di OmniFind Enterprise Edition è {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.none.selected", "FFQK0052W Selezionare una delle opzioni prima di continuare." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "version.not.supported.for.migration", "FFQK0053W Il programma di installazione ha rilevato che attualmente la versione di installazione di OmniFind Enterprise Edition è {0}. La migrazione nella versione di OmniFind Enterprise Edition {1} dalla versione {2} non è supportata. Consultare la documentazione per le opzioni di aggiornamento supportate." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "no.need.to.install", "Non è necessario installare di nuovo questo fix pack." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "newer.version.already.installed", "FFQK0054W Il programma di installazione ha rilevato che attualmente la versione di installazione di OmniFind Enterprise Edition è {0}, che è più recente della versione presente in questa installazione." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "userid.not.validated", "FFQK0055W Il programma di installazione non è stato in grado di convalidare l''ID utente e la password inseriti. L''ID utente e la password verranno considerati validi." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "plugin.not.found", "FFQK0056W La directory del nodo di plug-in  {0} non è stata trovata.  Accertarsi che il nome del server sia corretto e che l''installazione esistente del plug-in di WebSphere Application Server sia valida." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "libstd.not.found", "FFQK0057W L''installazione non è stata in grado di verificare che le librerie libstdc++ richieste sono installata su questo server.  Controllare la documentazione per la versione di libreria richiesta ed utilizzare rpm -q per accertarsi che siano installate le librerie libstdc++ appropriate." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "infocenter.to.be.installed.prompt", "FFQK0058W Il Centro informazioni è stato precedentemente installato in {0}.\nQuesta directory non esiste più.\n\nVerrà installata una nuova versione del Centro informazioni." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "web.server.not.found", "FFQK0060W Il server Web {0} non è stato trovato in {1}. In genere ciò si verifica perché la fase di configurazione del server Web non è stata eseguita.  Per ulteriori informazioni, fare riferimento al roadmap di installazione di WebSphere Application Server per i plug-in del server Web." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "websphere.not.found", "FFQK0061E Il processo di installazione è terminato perché WebSphere Application Server non è stato trovato sul sistema. Per la corretta installazione, il file {0} deve essere presente." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "jvm.not.removed", "FFQK0062W La JVM utilizzata da OmniFind Enterprise Edition è in uso e non può essere sostituita con la nuova versione.  Una volta completata l''installazione, rimuovere la directory {0} esistente e copiare la directory {1} in {2}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "RSP_LICENSE_DESC", "La licenza di OmniFind Enterprise Edition è disponibile nel pacchetto di installazione oppure contattando IBM.  \nSCARICANDO, INSTALLANDO, COPIANDO, ACCEDENDO O UTILIZZANDO IL PROGRAMMA SI ACCETTANO LE DISPOSIZIONI DEL PRESENTE ACCORDO. SE SI ACCETTANO TALI DISPOSIZIONI PER CONTO DI UN''ALTRA SOCIETÀ O PERSONA FISICA O GIURIDICA, SI DICHIARA E SI GARANTISCE DI AVERE PIENA AUTORITÀ DI VINCOLARE TALE SOCIETÀ O PERSONA FISICA O GIURIDICA ALLE PRESENTI DISPOSIZIONI. SE NON SI ACCETTANO TALI DISPOSIZIONI NON SCARICARE, INSTALLARE, COPIARE, ACCEDERE O UTILIZZARE IL PROGRAMMA; E RESTITUIRE PRONTAMENTE IL PROGRAMMA E LA PROVA DI TITOLARITÀ ALLA PARTE DA CUI È STATO ACQUISITO PER OTTENERE IL RIMBORSO DELLA SOMMA PAGATA. SE IL PROGRAMMA È STATO SCARICATO, CONTATTARE LA PARTE DA CUI È STATO ACQUISITO." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "RSP_TWO_RADIO_OPTIONS", "È necessario completare due opzioni.  \nUna deve presentare il valore {0} e l''altra il valore {1}." }, //$NON-NLS-1$, //$NON-NLS-2$

        { "RSP_REMOTE_DB_DESC", "I dati possono essere memorizzati in una installazione DB2 locale (consigliato) o in un''installazione DB2 remota." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "RSP_CREATE_UID_OPTIONS", "Scegliere se utilizzare un ID utente esistente o creare un nuovo ID utente su questo server durante l''installazione." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "RSP_CURRENT_HOST_DESC", "Immettere il nome host completo per questo server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "RSP_CURRENT_PORT_DESC", "Immettere la porta che verrà utilizzata per la comunicazione per questo server.  \nIl valore predefinito è \"6002\"" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "product.longname", "IBM OmniFind Enterprise Edition" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "product.shortname", "OmniFind Enterprise Edition" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "verify.data.dir", "Verificare la directory dei dati per {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
        
        { "install.option.single.displayname", "Installazione server singolo" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.single.description", "In questa configurazione, il crawler, l''indice ed i componenti della ricerca vengono installati su un solo server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.2node.displayname", "Due installazioni server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.2node.full.displayname", "Due installazioni server - crawler, indice e server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.2node.description", "In questa configurazione, installare il crawler, l''indice ed i componenti della ricerca su un solo server. Installare poi, il componente della ricerca su un secondo server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.2node.ss.displayname", "Due installazioni server -  server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.4node.displayname", "Quattro installazioni server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.4node.controller.displayname", "Quattro installazioni server - server indice" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.4node.description", "In questa configurazione, installare quattro server: un server crawler, un server indice e due server di ricerca." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.4node.crawler.displayname", "Quattro installazioni server - server crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.option.4node.ss.displayname", "Quattro installazioni server - server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "install.product.name.http", "IBM HTTP Server, Versione {0}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.product.name.was", "IBM WebSphere Application Server, Versione {0}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.product.name.db2", "Installazione IBM DB2 Universal Database, Versione {0}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.product.name.db2.client", "Installazione IBM DB2 Universal Database Run-time Client, Versione {0}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.product.name.ic", "Centro informazioni di OmniFind Enterprise Edition Versione {0}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "product.exists", "È stata rilevata una installazione esistente in {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.product.name.ce", "WebSphere Information Integrator Content Edition connettori, Versione {0}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "optional.software.title", "Software facoltativo" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "installation.size", "Dimensione installazione {0} MB" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "exec.permissions", "Il file {0} non dispone delle autorizzazioni per l''esecuzione. Modificare le autorizzazioni prima di continuare." }, //$NON-NLS-1$, //$NON-NLS-2$

        { "true", "Vero" }, { "false", "Falso" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "partition.required", "L''installazione richiede {0} MB nella partizione {1}" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "partition.existing", "La partizione {0} dispone di {1} MB" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "partition.space.required", "Requisiti di spazio di installazione per partizione" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "popup.option.change", "Modifica" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "popup.option.keep", "Mantieni" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "popup.option.replace", "Sostituisci" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "products.installed", "Informazioni sul prodotto" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "features.installed", "Informazioni sulle funzioni" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "feature.crawler.name", "Server crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "feature.controllerIndexer.name", "Server indice" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "feature.searchServer.name", "Server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "feature.cloudscape.derby", "Installa Derby" }, //$NON-NLS-1$, //$NON-NLS-2$

	{ "searchServer.name", "Server di ricerca {0}" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "tab.title.omnifind.install", "Visualizzare i risultati dell''installazione di OmniFind Enterprise Edition" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.deployment", "Visualizzare i risultati della distribuzione dei file EAR a WebSphere" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.db.created", "Visualizzare i risultati della creazione e del popolamento del database DB2" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.db.cataloged", "Visualizzare i risultati della catalogazione del database DB2 remoto" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.db2.installed", "Visualizzare i risultati dell''installazione di DB2 UDB" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.db2.client.installed", "Visualizzare i risultati dell''installazione di DB2 Run-time Client" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.db2.ii.ic.installed", "Visualizzare i risultati dell''installazione del centro informazioni" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.ii.ce.installed", "Visualizzare i risultati dell''installazione dei connettori di WebSphere II Content Edition" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.was.installed", "Visualizzare i risultati dell''installazione di WebSphere Application Server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.ihs.installed", "Visualizzare i risultati dell''installazione di IBM HTTP Server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "tab.title.was.plugin.installed", "Visualizzare i risultati dell''installazione del plug-in di WebSphere Application Server" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "libstd.found", "librerie libstdc++ installate su questo server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.host.info.description", "Immettere il nome host e la porta per {0}." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.crawler.hostname", "Nome host crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.crawler.port", "Porta server crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.controller.port", "Porta server indice" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.cloudscape.start", "Avvio server archivio dati" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.cloudscape.port", "Porta archivio dati" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.cloudscape.crawler.port", "Porta archivio dati sul server crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.controller.hostname", "Nome host server indice" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.singlenode.info.description", "Immettere il nome e la porta host per questo server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.searchserver.port", "Porta server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.searchserver.hostname", "Nome host server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "generic.install.directory", "Directory di installazione" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "panel.generic.hostname", "Nome host" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.generic.port", "Porta" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.http.server.port", "Porta per HTTP Server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.http.admin.port", "Porta di gestione HTTP" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "install.catalog.db", "Database di catalogo" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.create.db", "Creazione database" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.chown", "Modifica della proprietà del file" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.encrypt", "Crittografia informazioni sensibili" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.encrypt.success", "Crittografia delle informazioni sensibili riuscita" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.encrypt.failure", "Crittografia delle informazioni sensibili fallita" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.config.system", "Configurazione del sistema" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.config.addnode", "Applicazione delle informazioni server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.config.addnode.controller", "Applicazione delle informazioni server per il server indice" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.config.addnode.crawler", "Applicazione delle informazioni server per il server crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.config.addnode.ss1", "Applicazione delle informazioni server per il primo server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.config.addnode.ss2", "Applicazione delle informazioni server per il secondo server di ricerca" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "install.deploy.ear", "Distribuzione {0} a WebSphere Application Server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "please.wait", "Questa operazione potrebbe richiedere alcuni minuti." }, //$NON-NLS-1$, //$NON-NLS-2$

	{ "panel.userIdPw.description", "Immettere le informazioni sull''utente responsabile di enterprise search. Se si sta installando OmniFind Enterprise Edition su più server, questo ID utente e la password devono essere gli stessi per tutti i server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.userIdPw.userId", "ID utente" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.userIdPw.password", "Password" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.userIdPw.confirm", "Conferma password" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "panel.memory.config.title", "Selezionare la dimensione di configurazione memoria per questa installazione di OmniFind Enterprise Edition. La configurazione della memoria verrà impostata in base all''opzione selezionata.  Consultare la documentazione relativa all''installazione per ulteriori informazioni sulle opzioni di configurazione della memoria." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.memory.config.small", "Piccolo" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.memory.config.medium", "Medio" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.memory.config.large", "Grande" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "memory.model", "Modello memoria" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "panel.db2UdbInfo.description", "Immettere il nome database, il nome istanza e il percorso tablespace per il database DB2 nel quale memorizzare i documenti sottoposti a ricerca per indicizzazione e gli altri dati del crawler." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UdbInfo.dbname", "Nome database" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UdbInfo.dbname.remote", "Nome database sul server crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UdbInfo.db.local.alias", "Alias database su questo server" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UdbInfo.instance", "Nome istanza" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UdbInfo.tableSpace", "Percorso tablespace" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UdbInfo.sysAdmGrpId", "ID gruppo responsabili di sistema DB2" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "panel.db2UserIdPw.dasUserId", "ID utente DAS" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UserIdPw.instanceUserId", "ID utente istanza" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2UserIdPw.fencedUserId", "ID utente protetto" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "panel.db2ClientInfo.description", "Informazioni richieste per catalogare il database sul server crawler" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.db2ClientInfo.remotePort", "Porta" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "panel.destinations.esInstallDirectory", "Directory di installazione" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.destinations.esConfigDirectory", "Directory dati" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "panel.destinations.details", "La directory di installazione memorizza i file di sistema che abitualmente non sono modificati.\nLa directory dati memorizza i file che sono continuamente aggiornati dai crawler, dagli indici e dalle ricerche." }, //$NON-NLS-1$, //$NON-NLS-2$

        { "WAS.Directories.IHS", "Fornire informazioni per IBM HTTP Server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "WAS.Node.WAS6", "Immettere il nome nodo per il server IBM HTTP creato dal plug-in WebSphere. Se il plug-in WebSphere è stato installato con le impostazioni predefinite, non è necessario modificare questo campo." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "WAS.web.server.name", "Nome server Web" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "WAS.Node", "Immettere un nome nodo per questa istanza di WebSphere Application Server. Il nome nodo viene utilizzato per la gestione e deve essere univoco all''interno del gruppo di nodi (cella)." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "WAS.Host", "Immettere il nome host per questa installazione di WebSphere Application Server. Utilizzare il nome completo DNS, il nome breve DNS oppure l''indirizzo IP per questo server." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "WAS.Node.Host", "Nome host o indirizzo IP" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "WAS.Service.Title", "È possibile utilizzare i servizi Windows per eseguire le seguenti funzioni di WebSphere Application Server. Utilizzando i servizi Windows, è possibile avviare e arrestare i servizi e configurare le attività di avvio e recupero." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "WAS.Service.Choice", "Esegui WebSphere Application Server come servizio" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "IHS.Service.Choice", "Esegui IBM HTTP Server come servizio" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "federate.node", "Nodo federato" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "start.node", "Nodo di avvio" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "read.license", "Leggere attentamente il seguente accordo di licenza." }, //$NON-NLS-1$, //$NON-NLS-2$

        { "required.software.title", "Software richiesto" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "required.software.error", "Errore: Il programma di installazione non è in grado di verificare il software richiesto. Verificare manualmente che sia installata la versione corretta del software richiesto." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "acceptable.version.title", "Versioni accettabili" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "required.software.desc", "Il programma di installazione verificherà sul server la presenza del software seguente:" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "required.software.results.desc", "Risultati della verifica dei software prerequisiti eseguita dal programma di installazione" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "press.next.results", "Fare clic su Avanti per visualizzare i risultati." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "scan.results.title", "Risultati della scansione" }, //$NON-NLS-1$, //$NON-NLS-2$

        { "incompatible", "Versione non compatibile" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "installed", "Installato" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "not.found", "Non trovato" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "wasnd.profile.dir", "Directory profilo" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "yes", "Sì" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "no", "No" }, //$NON-NLS-1$, //$NON-NLS-2$
        
        { "scan.results.incompatible", "Se è presente una versione non compatibile dei prodotti prerequisiti, è necessario installare tali prodotti indipendentemente.  Fare clic su Annulla per arrestare il programma di installazione e rimuovere la versione non compatibile oppure per installare una versione compatibile." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "scan.results.compatible", "Per tutti i prodotti compatibili, non è richiesta alcuna azione. Fare clic su Avanti  per continuare." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "scan.results.not.found", "Uno o più prodotti prerequisiti non sono stati trovati sul sistema.  Il programma di installazione richiederà di immettere il percorso di questi prodotti e li installerà, se necessario." }, //$NON-NLS-1$, //$NON-NLS-2$

        { "content.edition.option.title", "Opzione Content Edition" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "content.edition.option.desc", "L''installazione dei connettori di WebSphere Information Integrator Content Edition fornisce l''accesso ad origini dati supplementari.  Selezionare questa opzione se si desidera accedere a queste origini dati adesso oppure in futuro. Consultare la documentazione per ulteriori informazioni relative ai connettori di Content Edition." }, //$NON-NLS-1$, //$NON-NLS-2$

        { "generating.plugin", "Plug-in di generazione" }, //$ NON-NLS-1$
        { "IHS.start", "Avvio di IBM HTTP Server" }, //$ NON-NLS-1$
        { "IHS.stop", "Arresto di IBM HTTP Server" }, //$ NON-NLS-1$
        { "undeploy.ear", "Annullamento della distribuzione di {0} da WebSphere Application Server." }, //$ NON-NLS-1$
        { "stop.esadmin", "Arresto di OmniFind Enterprise Edition" }, //$ NON-NLS-1$
        { "IC.start", "Avvio del centro informazioni" }, //$ NON-NLS-1$
        { "CCL.start", "Avvio del server CCL (Common Communications Layer)" }, //$ NON-NLS-1$
        { "WAS.start", "Avvio di WebSphere Application Server" }, //$ NON-NLS-1$
        { "was.security.validation.wait", "Convalida della sicurezza WebSphere" }, //$ NON-NLS-1$
        { "WAS.ESSearchServer.stop", "Arresto ESSearchServer" }, //$ NON-NLS-1$
        { "WAS.ESSearchServer.start", "Avvio ESSearchServer" }, //$ NON-NLS-1$
        { "WASND.start", "Avvio di WebSphere Application Server Deployment Manager" }, //$ NON-NLS-1$
        { "WASND.stop", "Arresto di WebSphere Application Server Deployment Manager" }, //$ NON-NLS-1$
        { "WAS.Installing", "Installazione di WebSphere Application Server" }, //$ NON-NLS-1$
        { "WAS.Plugin.Installing", "Installazione plug-in di WebSphere Application Server" }, //$ NON-NLS-1$
        { "IHS.Installing", "Installazione di IBM HTTP Server" }, //$ NON-NLS-1$
        { "IHS.Installing.Error", "Installazione di IBM HTTP Server non riuscita." }, //$ NON-NLS-1$
        { "IC.Installing.Error", "L''installazione del centro informazioni non è riuscita." }, //$ NON-NLS-1$
        { "IC.Installing", "Installazione del centro informazioni" }, //$ NON-NLS-1$
        { "IICE.Installing.Error", "Installazione dei connettori di WebSphere Information Integrator Content Edition non riuscita." }, //$ NON-NLS-1$  ///$NON-NLS-1$
        { "IICE.Installing", "Installazione dei connettori di WebSphere Information Integrator Content Edition" }, //$ NON-NLS-1$
        { "content.edition.skip.installation", "Installare i connettori di WebSphere Information Integrator Content Edition." }, //$ NON-NLS-1$
        { "Installed.Location", "Selezionare la directory di un''installazione esistente oppure specificare dove installare {0}." }, //$ NON-NLS-1$
        { "Installed.Location2", "Selezionare la directory di un''installazione esistente di {0}." }, //$ NON-NLS-1$
        { "Installed.Location.option", "Selezionare la directory di una installazione esistente oppure selezionare la casella per indicare che {0} non è installato." }, //$ NON-NLS-1$
        { "WAS.Installed.Location", "Directory di installazione di WebSphere Application Server" }, //$ NON-NLS-1$
        { "WAS.Plugin.name", "Plug-in di WebSphere Application Server" }, //$NON-NLS-1$
        { "WAS.Plugin.Installed.Location", "Directory plug-in di WebSphere Application Server" }, //$ NON-NLS-1$
        { "WASND.Installed.Location", "Directory di WebSphere Deployment Manager Network Deployment" }, //$ NON-NLS-1$
        { "WAS.Security", "La sicurezza WebSphere Application Server è abilitata.  Immettere le seguenti informazioni:" }, //$ NON-NLS-1$
        { "WAS.Security.enabled", "La sicurezza WebSphere Application Server è abilitata" }, //$ NON-NLS-1$
        { "WAS.Security.user.ID", "ID utente sicurezza di WebSphere Application Server" }, //$ NON-NLS-1$
        { "WAS.Select.title", "OmniFind Enterprise Edition richiede WebSphere Application Server. Selezionare una delle opzioni seguenti per continuare:" }, //$ NON-NLS-1$
        { "WAS.Select.use", "Utilizza un''installazione esistente di WebSphere Application Server" }, //$ NON-NLS-1$
        { "WAS.Select.install", "Installa WebSphere Application Server" }, //$ NON-NLS-1$
        { "Admin.Validate.title", "ID utente o password non validi" }, //$ NON-NLS-1$
        { "os.mismatch.warning", "Controllo dei prerequisiti del sistema operativo non riuscito" }, //$ NON-NLS-1$
        { "Log.Location", "Consultare il file di registrazione {0}" }, //$ NON-NLS-1$       
        { "VerifyWAS.desp.title", "Verifica dell''installazione di WebSphere Application Server" }, //$ NON-NLS-1$      
        { "Media.request", "Inserire il disco con etichetta {0} e immettere il relativo percorso." }, //$ NON-NLS-1$        
        { "Final.title", "L''installazione è stata completata." }, //$ NON-NLS-1$
        { "Final.launch", "Avvia Primi passi" }, //$ NON-NLS-1$
        { "start.menu.admin", "Amministrazione" }, //$ NON-NLS-1$
        { "start.menu.infocenter", "Centro informazioni" }, //$ NON-NLS-1$
        { "start.menu.search.console", "Applicazione di ricerca" }, //$ NON-NLS-1$
        { "start.menu.start", "Avvio Enterprise Search" }, //$ NON-NLS-1$
        { "start.menu.stop", "Arresto Enterprise Search" }, //$NON-NLS-1$
        { "start.menu.palette", "Programma di personalizzazione dell''applicazione di ricerca" }, //$NON-NLS-1$

        // Server identification
        { "HTTP.Type.IHS", "IBM HTTP Server" }, //$ NON-NLS-1$

        // Caption names
        { "Caption.CE.Location", "Directory di installazione di WebSphere Information Integrator Content Edition." }, //$ NON-NLS-1$
        { "Caption.IC.Location", "Directory di installazione del centro informazioni." }, //$ NON-NLS-1$
        { "Caption.WAS.Plugin.Location", "Directory di installazione plug-in di WebSphere Application Server" }, //$ NON-NLS-1$
        { "Caption.WAS.Location", "Directory di installazione di WebSphere Application Server" }, //$ NON-NLS-1$
        { "Caption.IHS.Location", "Directory di installazione di IBM HTTP Server" }, //$ NON-NLS-1$
        { "Caption.Node.Name", "Nome nodo" }, //$ NON-NLS-1$
        { "Caption.WAS.Hostname", "Nome server WebSphere Application Server" }, //$ NON-NLS-1$
        { "Caption.WAS6.Hostname", "Immettere il nome server per il server IBM HTTP creato dal plug-in WebSphere. Se il plug-in WebSphere è stato installato con le impostazioni predefinite, non è necessario modificare questo campo." }, //$ NON-NLS-1$
        { "Caption.WASND.Directory", "Directory di WebSphere Application Server Deployment Manager" }, //$ NON-NLS-1$
        { "Caption.Media", "Percorso disco" }, //$ NON-NLS-1$

        { "FirstSteps.Description", "Con Primi passi, è possibile eseguire le attività comuni successive all''installazione, come la verifica dell''installazione e l''apertura della console di gestione.  " }, //$ NON-NLS-1$

        { "StartServer.title", "Avvio di WebSphere Application Server" }, //$ NON-NLS-1$
        { "StartServerNode.title", "Avvio del nodo WebSphere Application Server" }, //$ NON-NLS-1$
        { "StartServerNd.title", "Avvio di WebSphere Application Server Deployment Manager" }, //$ NON-NLS-1$
        { "Simpletext.warning", "Avvertenza" }, //$ NON-NLS-1$
        { "Simpletext.Error", "Errore" }, //$ NON-NLS-1$
        { "kernel.env.not.set", "In alcuni casi, l''installazione non termina correttamente su Red Hat Linux Advanced Server 3.0 che utilizza la versione SMP.\nSi consiglia di selezionare Annulla, eseguire l''esportazione di LD_ASSUME_KERNEL=2.4.19 e poi riavviare questa installazione." },
        { "Verify.startserver", "Il programma di installazione non è riuscito ad avviare WebSphere Application Server. Avviare WebSphere Application Server manualmente prima di continuare. Se questo messaggio viene visualizzato nuovamente, uscire dal programma di installazione e installare di nuovo." },
        { "Install.finish", "L''installazione è stata completata.  Fare clic su Fine per completare l''installazione." },      

        { "Uninstall.partial.or.all.title", "Selezionare una delle opzioni di disinstallazione." },
        { "Uninstall.partial", "Disinstallare la correzione rapida o il fix pack più recenti: versione {0}" },
        { "Uninstall.was61.no.redeploy",
          "WebSphere Application Server Versione 6.1 non è supportato in OmniFind Enterprise Edition Versione {1}.  Durante l''installazione non possono essere ridistribuiti i file EAR. Per ridistribuire i file EAR manualmente su WebSphere Application Server Versione 6.0.2, è necessario utilizzare lo script {0}." },
        { "Uninstall.fix.complete", "La correzione rapida oppure il fix pack più recenti sono stati disinstallati." },
        { "Uninstall.fix.error", "Si è verificato un problema durante la disinstallazione della correzione rapida o del fix pack." },
        { "Uninstall.was.error", "Si è verificato un errore durante il tentativo di ridistribuire le applicazioni WebSphere Application Server.  È possibile annullare la distribuzione e ridistribuire le applicazioni manualmente utilizzando gli script was60_uninstall.{0} e was60_install.{1}." },
        { "Uninstall.all", "Disinstallare OmniFind Enterprise Edition" },
        { "Uninstall.all.complete", "La disinstallazione di OmniFind Enterprise Edition è completa" },
        { "Uninstall.ic", "Disinstallare il centro informazioni" },           
        { "warning.process.may.be.hung",
           "Il tentativo di installazione di {0} ha richiesto più di {1} minuti.  A meno che le prestazioni del server non siano rallentate, annullare l''installazione ed esaminare la registrazione {2}. " },       
           { "Firewall.error", "È necessario disabilitare tutti i prodotti firewall in esecuzione su questo server prima dell''installazione." },  
        { "Uninstall.welcome", "<STRONG><FONT size=\"+1\">Benvenuti in {0}</FONT></STRONG> <p>Il wizard di disinstallazione rimuoverà {1} dal server.<br><br>Fare clic su <b>Avanti</b> per continuare." }, ///$NON-NLS-1
        { "MigrateAppIdsConfigFile.0", "I file di configurazione di gestione sono stati migrati correttamente." }, ///$NON-NLS-1
        { "MigrateAppIdsConfigFile.1", "I file di configurazione di gestione non sono stati migrati correttamente. Azione:\n"
           + "\tPer un''installazione su più server, sul server indice, spostare manualmente il file appids.properties dalla directory ES_NODE_ROOT/master_config/admin alla directory ES_NODE_ROOT/master_config.  Sui server di ricerca, eliminare il file appids.properties dalla directory ES_NODE_ROOT/config/admin.\n"
           + "\tPer una installazione su server singolo, spostare manualmente il file appids.properties dalla directory ES_NODE_ROOT/master_config/admin alla directory ES_NODE_ROOT/master_config.  Inoltre, eliminare il file appids.properties dalla directory ES_NODE_ROOT/config/admin." }, ///$NON-NLS-1
        { "MigrateNodesIniFile.0", "Il file di configurazione nodes.ini è stato migrato correttamente." }, ///$NON-NLS-1
        { "MigrateNodesIniFile.1", "Il file di configurazione nodes.ini non è stato migrato correttamente. Azione:\n\tAssicurarsi che tutti i server di ricerca presenti nel file ES_NODE_ROOT/master_config/nodes.ini contengano i valori corretti per searchserverhost (il valore predefinito è lo stesso della destinazione), searchserverport (il valore predefinito è 80) e searchservertimeout (il valore predefinito è 60)." }, ///$NON-NLS-1
        { "VALIDATION_TITLE", "Convalida" }, ////$NON-NLS-1
	{ "LANG_ENGLISH_INSTALL", "La versione inglese viene sempre installata." }, //$NON-NLS-1$
        { "LANG_ADDITIONAL", "Selezionare ulteriori lingue da installare:" }, //$NON-NLS-1$
	{ "BUTTON.SELECT.ALL", "Seleziona tutto" }, //$NON-NLS-1$
	{ "BUTTON.DESELECT.ALL", "Cancella tutto" }, //$NON-NLS-1$
        { "USER_NAME", "ID utente" }, //$NON-NLS-1$
        { "PASSWD", "Password" }, //$NON-NLS-1$
        { "CONFIRM_PASSWD", "Conferma password" }, //$NON-NLS-1$
        { "CREATE_NEW_USER", "Creare un nuovo ID ed una nuova password" }, //$NON-NLS-1$
        { "USE_EXISTING_USER", "Utilizzare un ID ed una password esistenti." }, //$NON-NLS-1$
	{ "GROUP_NAME", "Nome gruppo" }, //$NON-NLS-1$         
	{ "HOME_DIRECTORY", "Directory principale" }, //$NON-NLS-1$         
	{ "INSTANCE_EXISTING_USER_PROMPT", "Specificare un utente esistente come proprietario dell''istanza DB2." }, //$NON-NLS-1$         
	{ "PASSWORD_NOT_VALID", "Immettere una password valida." }, //$NON-NLS-1$         
	{ "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "Selezione database locale o remoto" }, //$NON-NLS-1$
	{ "LOCAL_DB_OPTION", "Memorizza i dati in un database DB2 locale (consigliato)" }, //$NON-NLS-1$
	{ "REMOTE_DB_OPTION", "Memorizza i dati in un database DB2 remoto" }, //$NON-NLS-1$
        { "REMOTE_DB_HOSTNAME", "Nome host database remoto" }, //$NON-NLS-1$
	{ "REMOTE_DB_DESC", "Per ulteriori dettagli, fare riferimento al manuale Installation Guide for Enterprise Search (iiysi.pdf)." }, //$NON-NLS-1$
	{ "LANGUAGES_DESC", "La guida in linea per gli strumenti grafici, l''interfaccia utente e i messaggi del prodotto vengono installati separatamente. L''installazione di più lingue aumenterà i requisiti di spazio su disco." }, //$NON-NLS-1$

        { "CHINESE_SIMPLIFIED", "Cinese (Semplificato)" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "CHINESE_TRADITIONAL", "Cinese (Tradizionale)" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "CZECH", "Ceco" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "DANISH", "Danese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "ENGLISH", "Inglese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "FINNISH", "Finlandese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "FRENCH", "Francese (Standard)" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "GERMAN", "Tedesco" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "ITALIAN", "Italiano" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "JAPANESE", "Giapponese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "KOREAN", "Coreano" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "NORWEGIAN", "Norvegese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "POLISH", "Polacco" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "PORTUGUESE", "Portoghese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "PORTUGUESE_BR", "Portoghese (Brasiliano)" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "RUSSIAN", "Russo" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "SPANISH", "Spagnolo" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "SWEDISH", "Svedese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "HUNGARIAN", "Ungherese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "DUTCH", "Olandese" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "GREEK", "Greco" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "SLOVENIAN", "Sloveno" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "SLOVAK", "Slovacco" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "ARABIC", "Arabo" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "HEBREW", "Ebraico" }, //$NON-NLS-2$, //$NON-NLS-1$
        { "TURKISH", "Turco" }, //$NON-NLS-2$, //$NON-NLS-1$

	{ "omnifind.configuration.success", "OmniFind Enterprise Edition è stato configurato correttamente." }, //$NON-NLS-1$

        { "omnifind.configuration.failure", "Configurazione di OmniFind Enterprise Edition non riuscita." }, //$NON-NLS-1$

        { "PLATFORM_NOT_SUPPORTED", "Sistema operativo non supportato" }, //$NON-NLS-1$, //$NON-NLS-2$
        { "PLATFORM_NOT_SUPPORTED_MSG", "Questo sistema operativo non è supportato. Per un elenco dei sistemi operativi supportati, consultare <i>Requisiti per OmniFind Enterprise Edition</i>." }, //$NON-NLS-1$, //$NON-NLS-2$
        { "ESIMAGE_INCORRECT_MSG", "Il software OmniFind Enterprise Edition utilizzato è incompleto.\nContattare il supporto software IBM." }, ///$NON-NLS-2$
        { "WAS_IMAGE_INCORRECT_MSG", "Inserire il disco di installazione di WebSphere Application Server prima di continuare." }, ///$NON-NLS-2$
        { "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "Inserire il disco di installazione di WebSphere Application Server Supplement prima di continuare." }, ///$NON-NLS-2$
        { "CE_IMAGE_INCORRECT_MSG", "Inserire il disco di installazione di WebSphere Information Integrator Content Edition prima di continuare." }, ///$NON-NLS-2$
        { "INFOCENTER_IMAGE_INCORRECT_MSG", "Inserire il disco di installazione del centro informazioni prima di continuare." }, ///$NON-NLS-2$
        { "POST_INSTALL_SUMMARY", "Riepilogo installazione di OmniFind Enterprise Edition" }, ///$NON-NLS-1
        { "FAILURE", "Non riuscito" }, ///$NON-NLS-1
        { "reboot.machine", "Per completare correttamente questa installazione, è necessario ravviare il server." }, ///$NON-NLS-2$
        { "reboot.machine.uninstall", "Una volta riavviato il server, il programma di disinstallazione continua." }, ///$NON-NLS-2$
        { "reboot.now", "Riavvia ora:" }, ///$NON-NLS-2$
        { "SUCCESS", "Riuscito" }, ///$NON-NLS-1
        { "WELCOME_MSG", "<STRONG><FONT size=\"+1\">Benvenuti in {0}</FONT></STRONG> <p>Il wizard di installazione installerà {1}, Versione {2} sul server.<br><br>Fare clic su <b>Avanti</b> per continuare." }, ///$NON-NLS-1
        { "WELCOME_MSG_HOTFIX", "<STRONG><FONT size=\"+1\">Benvenuti in {0}</FONT></STRONG> <p>Il wizard di installazione installerà {1}, Hot fix {2} sul server.<br><br>Fare clic su <b>Avanti</b> per continuare." }, ///$NON-NLS-1

        { "was.ports", "I valori dei seguenti campi definiscono le porte per WebSphere Application Server.  Per evitare conflitti di porta al runtime, verificare che ciascun valore di porta sia univoco." }, //$NON-NLS-1$
        { "was.port.admin.console", "Porta della console di gestione (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.admin.console.secure", "Porta sicura della console di gestione (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.http.transport", "Porta di trasporto HTTP (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.https.transport", "Porta di trasporto HTTPS (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.bootstrap", "Porta di bootstrap (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.soap", "Porta del connettore SOAP (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.sas.ssl", "Porta ServerAuth SSL SAS (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.csiv2.serverauth", "Porta listener ServerAuth CSIV2 (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.csiv2.multiauth", "Porta listener MultiAuth CSIV2 (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.orb", "Porta listener ORB (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.ha.mgr", "Porta di comunicazione gestore alta disponibilità (High-availability manager) (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.si", "Porta di integrazione servizio (Service Integration) (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.si.secure", "Porta sicura di integrazione servizio (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.si.mq", "Porta di interoperabilità MQ integrazione servizio (valore predefinito {0}):" }, //$NON-NLS-1$
        { "was.port.si.mq.secure", "Porta sicura di interoperabilità MQ integrazione servizio (valore predefinito {0}):" }, //$NON-NLS-1$

        { "SetupTypePanel.description", "Opzioni di installazione" }, //$NON-NLS-1$
        { "Select option", "Selezionare una delle opzioni" }, //$NON-NLS-1$
        { "DOMAIN", "Dominio" }, //$NON-NLS-1$
	{ "WAS.SERVICE", "Applicazione IBM OmniFind Enterprise Edition {0} WebSphere" }, //$NON-NLS-1$
	{ "FIELD.VALIDATION.START", "Inizio della convalida delle voci del file delle risposte." }, //$NON-NLS-1$
	{ "FIELD.VALIDATION.END", "La convalida delle voci del file delle risposte è completa." }, //$NON-NLS-1$
	
        { "DOMAIN.invalid", "Il dominio immesso non è valido" }, //$NON-NLS-1$
	{ "DISABLE.AUTORUN", "IMPORTANTE: è necessario disabilitare la funzione di avvio automatico prima di inserire un CD. Per disabilitare la funzione di avvio automatico, tenere premuto il tasto SHIFT mentre il sistema operativo legge inizialmente l''unità CD.  Se viene visualizzato il launchpad d''installazione del prodotto, chiudere la finestra. Il programma di installazione di OmniFind Enterprise Edition installerà i prodotti prerequisiti." }, ///$NON-NLS-1
	{ "InfoCenter.disk", "Disco del centro informazioni" }, //$NON-NLS-1$
	{ "CE.disk", "Disco di WebSphere Information Integrator Content Edition" }, //$NON-NLS-1$
	{ "omnifind.disk", "Disco di installazione di OmniFind Enterprise Edition" }, //$NON-NLS-1$
	{ "was.disk", "Disco di installazione WebSphere Application Server" }, //$NON-NLS-1$
	{ "was.supplement.disk", "Disco di installazione di WebSphere Application Server Supplement" }, //$NON-NLS-1$
	{ "AIX.PORT.CONFLICT", "La porta 9090, utilizzata dalla console di gestione di WebSphere Application Server, potrebbe essere già utilizzata da System Manager su Web di AIX, Versione 5.1.  Per ulteriori informazioni, fare riferimento alla sezione ''Avoiding port conflicts with WebSphere Application Server'' nel manuale ''IBM Tivoli License Manager: Planning, Installation, and Configuration''." }, //$NON-NLS-1$
	{ "fixpack.longname", "OmniFind Enterprise Edition, fix pack {0}" }, //$NON-NLS-1$
      { "remove.all.desc", "Per impostazione predefinita, il programma di disinstallazione eliminerà le directory, i file e il database che contengono dati e informazioni di configurazione. Per eliminare tutti i dati e i file di configurazione del sistema di OmniFind Enterprise Edition, selezionare Elimina tutti i dati e i file di configurazione.\n\nAttenzione: selezionando questa casella, verranno eliminati tutti i dati di sistema." }, //$NON-NLS-1$
      { "remove.all.checkbox", "Elimina tutti i dati e i file di configurazione" }, //$NON-NLS-1$
      { "ip.loopback.condition", "Il sistema corrente presenta una condizione potenziale di loopback indirizzo IP.<br><br>Il file {0} contiene una voce 127.0.0.1 che contiene il nome host del server.<br><br>Questa impostazione potrebbe causare errori durante l''elaborazione del sistema." }, ///$NON-NLS-2$
      { "validation.error.title", "Errore di convalida" }, ///$NON-NLS-1
      { "No.8dot3.support", "Questo sistema non supporta i nomi file Windows 8.3.<br><br>Per assicurarsi che l''installazione termini con successo, non utilizzare nomi percorso che contengano spazi.<br><br>La convalida indica che i valori di registro Windows <br>NtfsDisable8dot3NameCreation<br> sotto la chiave di registro <br>HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Control\\FileSystem <br> presentano un valore 1 che indica che i nomi file 8.3 non sono supportati." }, ///$NON-NLS-2$
      { "No.64bit.support", "OmniFind Enterprise Edition ha determinato che per questo server non è abilitato l''ambiente di applicazione a 64 bit richiesto.<br><br>Abilitare l''ambiente di applicazione a 64 bit prima di installare OmniFind Enterprise Edition." }, ///$NON-NLS-2$
      { "install.validation.prev.entries.not.found", "L''installazione non è riuscita a trovare il file {0}.\nImmettere le informazioni della precedente installazione nei pannelli forniti." }, //$NON-NLS-1$
      { "install.validation.bad.config.file", "Il file di configurazione {0} non è valido.\nPer continuare, fornire una directory dati valida per OmniFind Enterprise Edition oppure selezionare una nuova installazione." }, //$NON-NLS-1$
      { "install.validation.file.not.found", "L''installazione non è riuscita a trovare il file {0} che deve esistere in una installazione valida.\nPer continuare, fornire una directory dati valida per OmniFind Enterprise Edition oppure selezionare una nuova installazione." }, //$NON-NLS-1$
      { "install.validation.install.root.not.found", "L''installazione non è riuscita a trovare la directory di installazione {0} come indicato dal file di configurazione {1}.\nPer continuare, fornire una directory dati valida per OmniFind Enterprise Edition." }, //$NON-NLS-1$
      { "install.selection.of.not.found", "OmniFind Enterprise Edition non è stato rilevato. Selezionare l''opzione per installare una nuova versione." }, //$NON-NLS-1$
      { "install.selection.of.found", "È stata trovata una versione esistente di OmniFind Enterprise Edition. Selezionare l''opzione per l''aggiornamento." }, //$NON-NLS-1$
      { "install.selection.new", "Installare una nuova versione di OmniFind Enterprise Edition" }, //$NON-NLS-1$
      { "install.selection.existing", "Eseguire l''aggiornamento ad una nuova versione di OmniFind Enterprise Edition" }, //$NON-NLS-1$
      { "install.selection.existing.data.directory", "Immettere la directory dati dell''installazione esistente." }, //$NON-NLS-1$
      { "reboot.desc", "È necessario riavviare il server prima di installare di nuovo OmniFind Enterprise Edition." }, //$NON-NLS-1$
      { "reboot.leave.cd", "Questo programma di installazione verrà riavviato dopo aver riavviato il server.  Se si sta effettuando l''installazione da CD, non rimuovere il CD fino a quando il server non sia stato riavviato." }, //$NON-NLS-1$
      { "uncatalog.db", "Eliminazione dell''alias del database {0} dal catalogo" }, ///$NON-NLS-1$
      { "cmes.silent.only", "Questa installazione è supportata solo in modalità non presidiata (file delle risposte)." }, ///$NON-NLS-1$
      { "start.esadmin", "Avvio di OmniFind Enterprise Edition" }, //$NON-NLS-1$
      { "stop.windows.service", "Assicurarsi di aver arrestato i servizi Windows." }, 
      { "services.uid.password.was.desc", "Immettere l''ID utente e la password per i servizi Windows di WebSphere." }, //$NON-NLS-1$
      { "migrateMaxDocsForCollection.0", "I file di notifica di tutte le raccolte sono stati migrati correttamente. " }, ///$NON-NLS-1
      { "migrateMaxDocsForCollection.1", "I file di notifica di tutte le raccolte non sono stati migrati correttamente. Utilizzare la console di gestione per verificare le proprietà di notifica di tutte le raccolte." }, ///$NON-NLS-1
      { "MigrateDLPassword.successful", "La password del listener dati è stata migrata con successo." },
      { "MigrateDLPassword.MigrateError", "Si sono  verificati uno o più errori durante la migrazione della password del listener dati." },
      { "MigrateConfigurationFiles.successful", "Tutti i file di configurazione sono stati migrati con successo." },
      { "MigrateConfigurationFiles.MigrateError", "Si sono verificati uno o più errori durante la migrazione dei file di configurazione. È possibile contattare il supporto software IBM  e fornire il file MigrateConfigurationFiles.txt che contiene i dettagli sugli errori." },
      { "MigrateHTMLMetaDataConfigFile.successful", "Tutti i file metatag.txt di insieme sono stati migrati con successo." },
      { "RepackageArchives.successful", "I file di archivio Java sono stati riorganizzati con successo con una copia del file es.cfg." },      
      { "RepackageArchives.error", "Si sono verificati uno o più errori durante la riorganizzazione dei file di archivio Java. Contattare il supporto software IBM per istruzioni su come copiare manualmente il file es.cfg nelle istanze distribuite del portlet e dell''applicazione di ricerca." },      
      { "ce.warn.migrate", "IBM Websphere Information Integrator Content Edition Versione {0} è installato.<br><br>Si può eseguire manualmente l''aggiornamento ad una versione più recente." }, ///$NON-NLS-3$
      { "prereq.install.success", "Il software prerequisito \"{0}\" è stato installato correttamente." }, ///$NON-NLS-3$
      { "prereq.install.failed", "Il software prerequisito \"{0}\" non è stato installato correttamente." }, ///$NON-NLS-4$
      { "dirctory.shuold.be.empty", "La directory deve essere vuota prima di avviare il programma di installazione." }, ///$NON-NLS-4$
    };
       // @formatter:on

	public Object[][] getContents()
	{
		// Hands ListResourceBundle the same static array on every call, with no per-call
		// construction. Each row is read as key at index 0 and value at index 1. For example,
		// getString("yes") yields "Sì". getString("installation.size") yields the pattern
		// "Dimensione installazione {0} MB", which MessageFormat.format with 512 turns into
		// "Dimensione installazione 512 MB". A doubled apostrophe such as "all''indirizzo" comes
		// out of MessageFormat as a single apostrophe. If a single apostrophe were used instead,
		// MessageFormat would start quoting at that point, and any placeholder after it would
		// print as literal braces.
		return contents;
	}

}
