/*
 * Supplies Italian message texts for the search API, looked up through the standard ResourceBundle
 * mechanism by message key. ResourceBundle.getBundle selects this class for an Italian locale by
 * its "_it" suffix and calls getContents to fill its lookup table on first use. Callers get a
 * pattern string by key and pass it, with arguments, to java.text.MessageFormat, which replaces
 * each {n} placeholder with argument n. The texts cover search servlet and federator failures,
 * HTTP and SSL connection errors, Domino and Windows credential checks, and XPath query parsing.
 */
package com.ibm.es.oss.message;

import java.util.ListResourceBundle;

/*******************************************************************************
 * Implementations of messages that apply to the API.
 ******************************************************************************/

public class FFQUserMsgs_it extends ListResourceBundle {
    /**
     * Returns the static table directly, so every lookup sees the same key/value pairs.
     * ListResourceBundle reads this array when it builds its key map, so the keys must be unique
     * Strings and the values Strings for getString to work. A key missing from this table is
     * looked up in the bundle's parent chain, and getString throws MissingResourceException if no
     * bundle in the chain has it.
     */
    public Object [][] getContents() {
	    return contents;
    }
	
    /**
     * Each row is a key followed by its MessageFormat pattern; placeholder numbers refer to
     * argument positions, not text order, so FFQQ0119E takes the collection as argument 0 even
     * though {1} appears first. In these patterns two apostrophes in a row produce one literal
     * apostrophe. "{n,number,0}" prints an integer with no grouping separators: for FFQQ0132E,
     * port 8080 prints as "8080", while plain "{n,number}" would print "8.080" under Italian
     * grouping. The two-part FFQQ0121E text is joined with "+" at compile time into a single
     * constant.
     */
    static final Object [][] contents = {
	    { "FFQE0001E",
          "Questo è un messaggio di prova - String: {0} - Integer: {1,number,0} - Formatted Integer: {2,number} - Real: {3,number,0.##########} - Formatted Real: {4,number} - Date: {5,date} - Time: {6,time} - DateTime: {7,date} {7,time} - Binary: {8}." },

	    { "FFQQ0100E",    "Il servlet di ricerca non è riuscito a richiamare un elenco di federator per l''applicazione {0}.  Verificare che l''applicazione {0} sia un''applicazione di ricerca valida e che il responsabile della raccolta abbia avviato i processi di ricerca per le raccolte assegnate a questo server.  Testo eccezione: {1}" },
	    { "FFQQ0101E",    "Il servlet di ricerca non è riuscito a richiamare un elenco di oggetti su cui eseguire la ricerca per l''applicazione {0}.  Verificare che l''applicazione {0} sia un''applicazione di ricerca valida e che il responsabile della raccolta abbia avviato i processi di ricerca per le raccolte assegnate a questo server.  Testo eccezione: {1}" },
	    { "FFQQ0102E",    "Il servlet di ricerca non è riuscito a richiamare un elenco di tassonomie per la raccolta {0} utilizzando l''applicazione {1}.  Verificare che l''applicazione {1} abbia accesso alla raccolta {0} e che il responsabile della raccolta abbia creato una tassonomia per la raccolta {0}.  Testo eccezione: {2}" },
	    { "FFQQ0103E",    "Il servlet di ricerca non è riuscito a richiamare un federator remoto per la raccolta {0} utilizzando l''applicazione {1}.  Verificare con il responsabile della raccolta che l''applicazione {1} sia autorizzata ad accedere alla raccolta {0} e che il processo di ricerca per la raccolta {0} sia avviato.  Testo eccezione: {2}" },
	    { "FFQQ0104E",    "Il servlet di ricerca non è riuscito a richiamare un oggetto su cui effettuare la ricerca per la raccolta {0} utilizzando l''applicazione {1}.  Verificare con il responsabile della raccolta che l''applicazione {1} sia autorizzata ad accedere alla raccolta {0} e che il processo di ricerca per la raccolta {0} sia avviato.  Testo eccezione: {2}" },
	    { "FFQQ0105E",    "Il servlet di ricerca non è riuscito a richiamare la categoria {0} nella tassonomia con ID {1} per la raccolta {2}.  Verificare che la tassonomia {1} sia una tassonomia valida per la raccolta {2} e che la categoria {0} sia valida per la tassonomia {1}.  Testo eccezione: {3}" },
	    { "FFQQ0106E",    "Il servlet di ricerca non è riuscito a richiamare un browser tassonomia per la tassonomia con ID {0} per la raccolta {1}.  Verificare che la tassonomia {0} sia una tassonomia valida per la raccolta {1}.  Testo eccezione: {2}" },
	    { "FFQQ0107E",    "Il servlet di ricerca ha rilevato un errore nel tentativo di ottenere le correzioni ortografiche per il termine {0}, per la raccolta o il federator {1} mediante l''applicazione {2}.  Testo eccezione: {3}" },
	    { "FFQQ0108E",    "Il servlet di ricerca ha rilevato un errore nel tentativo di ottenere le correzioni ortografiche per il termine {0}, per la raccolta o il federator {1} mediante l''applicazione {2}.  Testo eccezione: {3}" },
	    { "FFQQ0109E",    "Impossibile completare la richiesta di ricerca della raccolta {0} mediante l''applicazione di ricerca {1}." },
	    { "FFQQ0110E",    "Impossibile completare la richiesta di ricerca della raccolta {0} mediante l''applicazione di ricerca {1} a causa di un''eccezione.  Testo eccezione: {2}" },
	    { "FFQQ0111E",    "Impossibile completare la richiesta di conteggio della raccolta {0} mediante l''applicazione di ricerca {1}." },
	    { "FFQQ0112E",    "Impossibile completare la richiesta di conteggio della raccolta {0} mediante l''applicazione di ricerca {1} a causa di un''eccezione.  Testo eccezione: {2}" },
	    { "FFQQ0113E",    "Impossibile completare la richiesta di ricerca poiché il federator {0} o l''applicazione di ricerca {1} non sono più validi." },
	    { "FFQQ0114E",    "Impossibile completare la richiesta di ricerca del federator {0} mediante l''applicazione di ricerca {1} a causa di un''eccezione.  Testo eccezione: {2}" },
	    { "FFQQ0115E",    "Impossibile completare la richiesta di conteggio poiché il federator {0} o l''applicazione di ricerca {1} non sono più validi." },
	    { "FFQQ0116E",    "Impossibile completare la richiesta di conteggio del federator {0} mediante l''applicazione di ricerca {1} a causa di un''eccezione sconosciuta.  Testo eccezione: {2}" },
	    { "FFQQ0117E",    "Impossibile completare la richiesta di ricerca della raccolta {0} mediante l''applicazione di ricerca {1} a causa di un''eccezione sconosciuta.  Testo eccezione: {2}" },
	    { "FFQQ0118E",    "Impossibile completare la richiesta di ricerca del federator {0} mediante l''applicazione di ricerca {1} a causa di un''eccezione sconosciuta.  Testo eccezione: {2}" },
	    { "FFQQ0119E",    "Il documento richiesto {1} non è stato trovato nella raccolta {0}." },
	    { "FFQQ0120E",    "Il documento richiesto {1} non è stato trovato nella raccolta {0}. Testo eccezione: {2}" },
	    { "FFQQ0121E",    "Il servlet di ricerca ha rilevato un errore nel richiamo del documento richiesto {1} nella raccolta {0}. Verificare "+
		"con il responsabile della raccolta che il processo di ricerca sia stato avviato per la raccolta {0}. Testo eccezione: {2}" },
	    { "FFQQ0130E",    "Si è verificato un errore durante l''inizializzazione dell''API.  Il valore specificato per la porta o la proprietà timeout non hanno un valore numerico valido.  Testo eccezione: {0}" },
	    { "FFQQ0131E",    "Si è verificato un errore imprevisto durante l''inizializzazione dell''API.  Testo eccezione: {0}" },
	    { "FFQQ0132E",    "Il servlet di ricerca sull''host {0} e porta {1,number,0} non è disponibile oppure non è valido. Testo eccezione: {2}" },
	    { "FFQQ0133E",    "Si è verificato un errore durante l''apertura della connessione al servlet sull''host {0} e porta {1,number,0}. Testo eccezione: {2}"},
	    { "FFQQ0136E",    "Si è verificato un errore di comunicazione durante il tentativo di eseguire POST al servlet sull''host {0} e porta {1,number,0}.  Codice di errore HTTP: {2}. Messaggio di errore HTTP: {3}" },
	    { "FFQQ0138E",    "Si è verificata un''eccezione nel servlet di ricerca durante l''esecuzione del metodo {0}.  Testo eccezione: {1}" },
	    { "FFQQ0139E",    "Timeout della richiesta al server di ricerca sull''host {0} e porta {1,number,0}." },
	    { "FFQQ0140E",    "Il server di ricerca all''host {0} e porta {1,number,0} non è stato in grado di elaborare la richiesta poiché l''autenticazione della richiesta non è riuscita." },
	    { "FFQQ0141E",    "Il server di ricerca all''host {0} e porta {1,number,0} non è riuscito ad elaborare la richiesta poiché non è stato possibile trovare la risorsa richiesta." },
	    { "FFQQ0142E",    "Il server di ricerca all''host {0} e porta {1,number,0} non è stato in grado di elaborare la richiesta poiché l''avvio dell''applicazione enterprise ES SearchServer non è riuscito correttamente." },
	    { "FFQQ0143E",    "La comunicazione SSL (Secured Sockets Layer) con il server di ricerca all''host {0} e porta {1,number,0} non è riuscita durante l''inizializzazione.  Testo eccezione {2}." },
	    { "FFQQ0144E",    "La comunicazione SSL (Secured Sockets Layer) con il server di ricerca all''host {0} e porta {1,number,0} non è riuscita durante l''inizializzazione del gestore di protezione.  Testo eccezione {2}." },
	    { "FFQQ0145E",    "La proprietà {0} è richiesta per la comunicazione SSL (Secured Sockets Layer) con il server di ricerca." },
	    { "FFQQ0146W",    "Il server di ricerca ha restituito una risposta vuota." },
	    { "FFQQ0147E",    "Il server di ricerca non è riuscito ad estrarre le informazioni sulle credenziali per l''utente {0}.  Codice di errore: {1,number,0}; SQLState: {2}; Messaggio: {3}" },
	    { "FFQQ0148E",    "Il server di ricerca non è riuscito a memorizzare le informazioni sulle credenziali per l''utente {0}.  Codice di errore: {1,number,0}; SQLState: {2}; Messaggio: {3}" },

	    { "FFQR0110E",    "Sono stati forniti un nome utente {0} o una password non validi durante la connessione al server Domino {1}.  Codice di errore Notes: {2,number,0}.  Testo errore Notes: {3}" },
	    { "FFQR0111E",    "All''utente {0} non è consentito l''accesso al server Domino {1}.  Codice di errore Notes: {2,number,0}.  Testo errore Notes: {3}" },
	    { "FFQR0112E",    "L''utente {0} non è riuscito ad aprire il database {1} sul server Domino {2}.  L''utente non dispone dell''accesso appropriato oppure non è possibile aprire il database in questo momento.  Codice di errore Notes: {3,number,0}.  Testo errore Notes: {4}" },
	    { "FFQR0113E",    "Il server Domino {0} attualmente non è accessibile.  Codice di errore Notes: {1,number,0}.  Testo errore Notes: {2}" },
	    { "FFQR0114E",    "Il database {0} non è stato trovato sul server Domino {1}.  Codice di errore Notes: {2,number,0}.  Testo errore Notes: {3}" },
	    { "FFQR0115E",    "L''ID documento {0} non contiene un UNID Notes valido per il database {1} sul server Domino {2}.  Codice di errore Notes: {3,number,0}.  Testo errore Notes: {4}" },
	    { "FFQR0116E",    "Si è verificata un''eccezione Notes non prevista durante la verifica di sicurezza a livello di documento.  Codice di errore Notes: {0,number,0}.  Testo errore Notes: {1}" },
	    { "FFQR0117E",    "Si è verificata un''eccezione non prevista durante la verifica di sicurezza a livello di documento.  Testo eccezione: {0}" },
	    { "FFQR0119E",    "È stato specificato un valore non ammesso {0} per il parametro {1} nel metodo {2}." },
	    { "FFQR0120E",    "È stato specificato un valore non ammesso {0,number,0} per il parametro {1} nel metodo {2}." },
	    { "FFQR0121E",    "È stata rilevata un''eccezione sconosciuta nel metodo {0} per la raccolta {1}.  Testo eccezione {2}" },
	    { "FFQR0122E",    "Il motore di ricerca per la raccolta {0} è attualmente occupato.  Codice di stato: {1,number,0}." },
	    { "FFQR0123E",    "Il motore di ricerca per la raccolta {0} ha rilevato un errore sconosciuto durante l''elaborazione della richiesta.  Codice di stato: {1,number,0}" },
            { "FFQR0125E",    "La richiesta {0} per la raccolta {1} è in timeout." },
	    { "FFQR0126E",    "È stato specificato un valore non ammesso {0} per il parametro {1} nel metodo {2}.  Testo eccezione: {3}" },
	    { "FFQR0127E",    "Il motore di ricerca non è attualmente disponibile.  Testo eccezione: {0}" },
        { "FFQR0128E",    "L'intersezione o la concatenazione del frammento XML corrente non può avere attributi." },
        { "FFQR0129E",    "Un attributo di un frammento XML non può essere una parola, una frase, una restrizione di distanza o una restrizione di intervallo." },
        { "FFQR0130E",    "Le restrizioni di intervallo non sono attualmente supportate per le interrogazioni di frammenti XML." },
        { "FFQR0131E",    "L'elemento principale dell'interrogazione del frammento XML deve contenere almeno un termine secondario." },
        { "FFQR0132E",    "Un''interrogazione contiene {0,number,0} token di interrogazione, superiori al massimo consentito di {1,number,0}." },
	    { "FFQR0133E",    "Un''interrogazione contiene {0,number,0} campi di ritorno richiesti, superiori al massimo consentito di {1,number,0}." },
	    { "FFQR0134E",    "L''intervallo di risultati richiesto, da {0,number,0} a {1,number,0}, è superiore alla dimensione del pool di ordinamento specificato, {2,number,0}." },
        { "FFQR0136E",    "Si è verificato un errore nel programma di analisi sintattica dell''interrogazione XPath nel metodo {0} quando è stato rilevato un tipo token {1}.  Il tipo token previsto è {2}." },
        { "FFQR0137E",    "Si è verificato un errore nel programma di analisi sintattica dell''interrogazione XPath nel metodo {0}.  Il contenuto di un frammento XML deve essere una parola o una frase." },
        { "FFQR0138E",    "Si è verificato un errore nel programma di analisi sintattica dell''interrogazione XPath nel metodo {0}.  È stato ricevuto un valore non valido alla fine di una tag o di un letterale stringa." },
	    { "FFQR0139E",    "Il numero di raccolte e di stringhe di interrogazione fornito al metodo {0} nel federator deve essere uguale.  Il numero di raccolte fornite è {1,number,0}.  Il numero di stringhe di interrogazione fornite è {2,number,0}." },
        { "FFQR0140E",    "È stata rilevata un''eccezione sconosciuta nel federator.  Testo eccezione: {0}" },
	    { "FFQR0141E",    "È stata fornita una raccolta non valida {0} al federator nel metodo {1}." },
	    { "FFQR0142E",    "Il numero di raccolte fornito al metodo {0} nel federator è maggiore del numero di raccolte attualmente assegnate al federator.  Il numero di raccolte fornito al metodo {0} è {1,number,0}.  Il numero di raccolte attualmente assegnate al federator è {2,number,0}." },

	    { "FFQR0143E",    "Sono stati forniti un nome utente {0} o una password non validi durante la connessione al server Windows.  Messaggio di errore Windows: {1}." },
        { "FFQR0144E",    "Si è verificato un errore nel passaggio di contesto per il nome utente collegato {0}.  Messaggio di errore Windows: {1}." },
        { "FFQR0145E",    "Si è verificato un errore nel richiamo del descrittore di sicurezza per il nome file {0}.  Messaggio di errore Windows: {1}." },
	    { "FFQR0147E",    "Il repository WebSphere Information Integrator Content Edition {0} è attualmente non accessibile.  Testo errore: {1}" },
	    { "FFQR0149E",    "Si è verificata un''eccezione non prevista durante la verifica di sicurezza a livello di documento.  Testo eccezione: {0}" },
	    { "FFQR0150E",    "La richiesta di ricerca ha specificato una o più raccolte ma non è stata fornita alcuna credenziale utente." },
	    { "FFQR0151E",    "Il federator non è riuscito a completare la richiesta di ricerca poiché la raccolta con ID {0} non è più attiva." },
	    { "FFQR0152W",    "Il federator ha rilevato un valore di punteggio illegale per un risultato durante l'unione dei risultati.  Di conseguenza, l'insieme dei risultati potrebbe non essere ordinato correttamente." },
	    { "FFQR0153E",    "Impossibile elaborare la richiesta di ricerca del servizio Web in quanto i processi di ricerca non sono in esecuzione." },
        { "FFQR0154E",    "Il motore di ricerca non può richiamare l''archivio per la raccolta {0}." },
        { "FFQR0155E",    "Si è verificata un''eccezione non prevista durante la verifica di sicurezza a livello di documento rispetto al server Content Manager {0}.  Stato errore: {1}.  Codice errore: {2,number,0}. ID errore: {3,number,0}.  Testo errore: {4}" },
        { "FFQR0156E",    "Non è stato possibile verificare la sicurezza a livello di documento per il tipo di origine {0} perchè non è stato possibile stabilire una connessione con il server crawler {1}.  Testo eccezione: {2}" },
        { "FFQR0157E",    "Si è verificata un''eccezione imprevista durante l''esecuzione della richiesta di ricerca rispetto alla raccolta {0}.  Codice di errore: {1,number,0}; SQLState: {2}; Messaggio: {3}" },

        { "FFQR0158E",    "Si è verificata un''eccezione imprevista durante l''esecuzione della richiesta di ricerca rispetto alla raccolta {0}.  Testo eccezione: {1}" },
        { "FFQR0159E",    "Si è verificato un errore durante l''elaborazione dei risultati di ricerca dalla raccolta {0}.  Testo eccezione: {1}" },

	    { "FFQR0160E",    "Timeout richiesta durante l''elaborazione dei risultati di ricerca dalla raccolta {0}." },
	    { "FFQR0161E",    "Il motore di ricerca per la raccolta {0} è attualmente occupato. Valutazione delle interrogazioni precedenti già in corso.  Codice di stato: {1,number,0}." },

    };
}
