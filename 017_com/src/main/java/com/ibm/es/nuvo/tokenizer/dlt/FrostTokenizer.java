/*
 * Sets up a DLTJ session and dictionary from properties, then tokenizes each input text with them.
 * configure must run before process, since it creates the session and dictionaries that process
 * uses. process wraps the text in a CharSequenceIterator and binds the shared
 * FieldAggregatorHandler to the text and result handler. It then lets the session send token
 * callbacks to that handler, which passes the tokens on to the ResultHandler.
 */
package com.ibm.es.nuvo.tokenizer.dlt;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Session;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.tokenizer.AbstractTokenizer;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

import java.util.Properties;

/**
 * Tokenizer based on DLTJ "Frost" tokenizer.
 */
public class FrostTokenizer extends AbstractTokenizer {

    private static final String copyright = "IBM Confidential OCO Source Materials 5724-R21 © Copyright IBM Corp.  2006, 2007."+
        "   All Rights Reserved. "+
        "The source code for this program is not published or "+
        "otherwise divested of its trade secrets, irrespective of what has been "+
        "deposited with the U.S. Copyright Office.";

    /**
     * Property for the Frost data directory.
     */
    public static final String PARAM_DATA = "whitney.tokenizer.frost.data";
    
    /**
     * Property for locale. 
     * The format is the same as Java Locale (<em>e.g.</em> {@code en_US}).
     * 
     */
    public static final String PARAM_LOCALE = "whitney.tokenizer.frost.locale";

    /**
     * Property for break iterator file.
     */
    public static final String PARAM_BREAKITERATOR = "whitney.tokenizer.frost.breakiterator";

    /**
     * Static, so shared by every FrostTokenizer; each configure call replaces it, and the data
     * directory of the latest call applies to all instances.
     */
    static CapMatrix capMatrix;

    private CapMatrix.Entry[] capMatrixEntries = null;
    private Dictionary[] dictionaries = null;

    private String locale;
    private String breakIteratorFile;
    private Session session;

    /**
     * One handler per tokenizer is reused for every document; startDocument rebinds it on each
     * process call, so a tokenizer should not process two texts at once.
     */
    private FieldAggregatorHandler handler;
    
    /**
     * Constructor. Initializes the handler, but nothing else. 
     */
    public FrostTokenizer() {
        handler = new FieldAggregatorHandler();
    }
    
    /**
     * Performs static initialization
     * @param frostData host data directory
     * @throws DLTException on error initializing CapMatrix
     */
    private static final void init(String frostData) throws DLTException {
        capMatrix = new CapMatrix(frostData);
    }
    
    /** 
     * {@inheritDoc}
     */
    public void configure(Properties params) throws TokenizerException {

        if (params==null) throw new NullPointerException();

        String frostData = params.getProperty(PARAM_DATA);
        locale = params.getProperty(PARAM_LOCALE);
        breakIteratorFile = params.getProperty(PARAM_BREAKITERATOR);

        // init cap matrix (static)
        try {

            // Runs on every configure call, not once per class, rebuilding the shared CapMatrix
            // each time.
            init(frostData);

            // per tokenizer
            session = new Session(locale);

            // get user's preferred break iterator 
            if (breakIteratorFile!=null) {
                session.setBreakIteratorByFilename(breakIteratorFile);
            }

            // The pattern is the locale followed by a wildcard, e.g. "en_US*"; if no locale
            // property is set, the concatenation yields "null*".
            capMatrixEntries = capMatrix.getAvailableEntries(locale+"*",new int[] { 15,-26,
                            -56 });

            // An empty match is raised as a DLTException so it is reported through the same
            // TokenizerException path as other setup failures.
            if (capMatrixEntries.length==0) {
                throw new DLTException("Dictionary for locale "+locale+" not found.");
            }

            // Only the first matching entry is activated, even when several match the locale
            // pattern.
            dictionaries = new Dictionary[1];
            dictionaries[0] = capMatrixEntries[0].activate();

        } catch (DLTException e) {
            Message msg = new Message("P5997E.CANNOT_CREATE_FROST_TOKENIZER");
            msg.addArgument(locale);
            throw new TokenizerException(msg,e);
        }

    }

    /** 
     * {@inheritDoc}
     */
    public void process(ResultHandler resultHandler, 
                        TokenizerProcessInput input) throws TokenizerException {
        CharSequence textToAnalyze = input.getText();
        // CharSequenceIterator reads the characters of textToAnalyze without copying them
        CharSequenceIterator iter;
        iter = new CharSequenceIterator(textToAnalyze);

        // Must precede processText: the handler cuts token text out of textToAnalyze by the begin
        // and end positions the session reports on iter.
        handler.startDocument(resultHandler,textToAnalyze,iter);

        try {

            // The session is opened per document and closed in finally, so a failure in
            // processText still closes it.
            session.open(dictionaries,0,1,0);
            try {

                session.processText(iter,handler);

            } finally {
                session.close();
            }

        } catch (DLTException e) {
            throw new TokenizerException(new Message("P5998E.CANNOT_PROCESS_TEXT_FROST"),e);
        }

    }

}
