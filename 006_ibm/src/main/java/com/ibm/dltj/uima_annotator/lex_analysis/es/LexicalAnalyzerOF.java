/*
 * Extends the DLT-based lexical analyzer with a query processing mode that finds boost terms,
 * stopwords and query synonyms. When query mode is on, both the pre-tokenized path and the regular
 * path run three passes in a fixed order: boost, then stopword, then synonym. The mPassType
 * counter in the shared LexicalAnalyzerOFContext drives that order. Each pass fetches the
 * dictionaries of its type and either hands them to the annotations creator or loads them into a
 * DLT session opened through openSession. The constructor keeps the context and managers already
 * cast to their OF subclasses, and the factory methods at the end supply those subclasses.
 */
package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Session;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.LexicalParsingStream;
import com.ibm.dltj.uima_annotator.lex_analysis.AnnotationsCreator;
import com.ibm.dltj.uima_annotator.lex_analysis.LanguageDictionaries;
import com.ibm.dltj.uima_annotator.lex_analysis.LexicalAnalyzer;
import com.ibm.dltj.uima_annotator.lex_analysis.LexicalAnalyzerContext;
import com.ibm.langware.annotator.Messages;
import com.ibm.langware.annotator.jFrostAEProcessException;

import java.text.CharacterIterator;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;

/* ********************************************************************
 * LEXICAL ANALYZER
 * 
 * Description:	
 *	
 *  This lexical analyzer uses DLT and offers an additional
 *  query processing mode (synonyms, stopwords and boost terms).
 *
 * ******************************************************************** */
public class LexicalAnalyzerOF extends LexicalAnalyzer
{
    /**
     * Fully qualified class name, passed as the source class to the logMsg calls below.
     */
    private static final String CLASS_NAME = LexicalAnalyzerOF.class.getName();

    public static String getCopyright()
    {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }

    /**
     * Shared state for the query passes: its mPassType tells which pass is running, and its
     * mLanguageDicts supplies the dictionaries for each pass.
     */
    private final LexicalAnalyzerOFContext mContext;
    private final ConfigurationMgrOF mConfigMgr;
    private final ResultSpecMgrOF mRsltSpecMgr;

    /**
     * Hides the superclass field with the specific annotations creator type,
     * already cast for ease of use.
     */
    protected final AnnotationsCreatorOF mAnnoCreator;

    // member variables
    protected Session mQuerySession = null;
    /**
     * Locale used to build mQuerySession for languages not of LANG_TYPE_EU. Because it is static,
     * a change affects every instance, but only sessions created afterwards, since openSession
     * ignores the locale when it reuses an existing session.
     */
    protected static String mQuerySessionLocale = "eu"; // basque locale for the global query session (hard-coded)

    public LexicalAnalyzerOF(UimaContext context) throws ResourceInitializationException
    {
        // The superclass constructor runs first, so the context and managers exist before the
        // casts below. Each cast throws ClassCastException if the superclass holds an object of a
        // different type.
        super(context);
        // overridden methods should avoid using getContext() and instead use mContext,
        // which is the correct runtime type and already cast
        mContext = (LexicalAnalyzerOFContext) getContext();
        mConfigMgr = (ConfigurationMgrOF) mContext.getConfigurationManager();
        mRsltSpecMgr = (ResultSpecMgrOF) mContext.getResultSpecManager();
        // super.mAnnoCreator is named explicitly because the mAnnoCreator field of this class
        // hides it. The cast expects an AnnotationsCreatorOF, which is what
        // getNewAnnotationsCreatorInstance below returns.
        mAnnoCreator = (AnnotationsCreatorOF) super.mAnnoCreator;
    }

    protected void doProcessText(CharacterIterator citr) throws AnalysisEngineProcessException
    {
        super.doProcessText(citr);
    }

    /**
     * Processes a pre-tokenized document. In query processing mode the boost-term,
     * stopword and synonym dictionaries are applied first.
     *
     * @param citr The CharacterIterator
     */
    protected void processPretokenizedText(CharacterIterator citr)
    {
        // Query processing.
        if (mConfigMgr.mQueryProcessingMode)
        {
            // The passes count down from PASSTYPE_BOOST (3) to PASSTYPE_SYN (1). The loop body
            // runs for 3, 2 and 1 and exits when the counter reaches PASSTYPE_DEFAULT (0), so the
            // superclass call below sees the default pass type.
            mContext.mPassType = LexicalAnalyzerOFContext.PASSTYPE_BOOST;
            while (mContext.mPassType >= LexicalAnalyzerOFContext.PASSTYPE_SYN)
            {
                Dictionary dicts[] = null;
                switch (mContext.mPassType)
                {
                case LexicalAnalyzerOFContext.PASSTYPE_SYN:
                    // A pass does work only if the result specification requests that annotation
                    // type; otherwise it falls straight through to the decrement.
                    if (mRsltSpecMgr.mIsSynonymAnnoReq)
                    {
                        dicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_QSYN);
                        if ((dicts != null) && (dicts.length != 0))
                        {
                            // The current pass type goes along with the dictionaries, so the
                            // creator is told which of the three dictionary kinds it is applying.
                            mAnnoCreator.processPreTokenizedQuery(dicts, citr, mContext.mPassType);
                        }
                        else
                        {
                            // A missing or empty dictionary set is only logged at CONFIG level;
                            // this pass does nothing and the remaining passes still run.
                            mContext.logMsg(Level.CONFIG,
                                    CLASS_NAME,
                                    "processPretokenizedText",
                                    "LexicalAnalyzerOF." + //$NON-NLS-1$
                                            "No_QuerySynonum_dictionaries_found__CONFIG"); //$NON-NLS-1$
                        }
                    }
                    break;
                case LexicalAnalyzerOFContext.PASSTYPE_STOP:
                    if (mRsltSpecMgr.mIsStopwordAnnoReq)
                    {
                        dicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_STW);
                        if ((dicts != null) && (dicts.length != 0))
                        {
                            mAnnoCreator.processPreTokenizedQuery(dicts, citr, mContext.mPassType);
                        }
                        else
                        {
                            mContext.logMsg(Level.CONFIG,
                                            CLASS_NAME,
                                            "processPretokenizedText",
                                            "LexicalAnalyzerOF." +  //$NON-NLS-1$
                                            "No_Stopword_dictionaries_found__CONFIG");  //$NON-NLS-1$
                        }
                    }
                    break;
                case LexicalAnalyzerOFContext.PASSTYPE_BOOST:
                    if (mRsltSpecMgr.mIsBoostTermAnnoReq)
                    {
                        dicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_BOOST);
                        if ((dicts != null) && (dicts.length != 0))
                        {
                            mAnnoCreator.processPreTokenizedQuery(dicts, citr, mContext.mPassType);
                        }
                        else
                        {
                            mContext.logMsg(Level.CONFIG,
                                            CLASS_NAME,
                                            "processPretokenizedText",
                                            "LexicalAnalyzerOF." +  //$NON-NLS-1$
                                            "No_BoostTerm_dictionaries_found__CONFIG");  //$NON-NLS-1$
                        }
                    }
                    break;
                }
                // The decrement runs on every iteration, skipped passes included, so the loop
                // always ends after three iterations.
                mContext.mPassType--;
            }
        }
        // Regular pre-tokenized processing runs in every case; in query mode it runs after the
        // three query passes.
        super.processPretokenizedText(citr);
    }

    /* (non-Javadoc)
     * @see com.ibm.dltj.uima_annotator.lex_analysis.LexicalAnalyzer#processText(com.ibm.dltj.uima_annotator.LexicalParsingStream)
     *
     * Query handling: the stopwords, synonyms and boost terms are looked up,
     * boost terms also in the compound words.
     */
    protected void processText(CharacterIterator citr, LexicalParsingStream resultHandler) throws AnalysisEngineProcessException
    {
        // Unlike the pre-tokenized path, regular processing runs first and the query passes
        // follow. They run only when tokens are requested and query mode is on.
        super.processText(citr, resultHandler);
        // Process the query dicts when querying and Tokens should be returned.
        if (mRsltSpecMgr.mIsTokenReq && mConfigMgr.mQueryProcessingMode)
        {
            mContext.mPassType = LexicalAnalyzerOFContext.PASSTYPE_BOOST;
            while (mContext.mPassType >= LexicalAnalyzerOFContext.PASSTYPE_SYN)
            {
                Dictionary dicts[] = null;
                switch (mContext.mPassType)
                {
                case LexicalAnalyzerOFContext.PASSTYPE_SYN:
                    if (mRsltSpecMgr.mIsSynonymAnnoReq)
                    {
                        dicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_QSYN);
                        // An empty array is turned into null, so the single dicts != null check
                        // below decides whether this pass touches a session.
                        if ((dicts == null) || (dicts.length == 0))
                        {
                            mContext.logMsg(Level.CONFIG,
                                    CLASS_NAME,
                                    "processText",
                                    "LexicalAnalyzerOF." + //$NON-NLS-1$
                                            "No_QuerySynonum_dictionaries_found__CONFIG"); //$NON-NLS-1$
                            // nothing to process in this pass
                            dicts = null;
                        }
                    }
                    break;
                case LexicalAnalyzerOFContext.PASSTYPE_STOP:
                    if (mRsltSpecMgr.mIsStopwordAnnoReq)
                    {
                        dicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_STW);
                        if ((dicts == null) || (dicts.length == 0))
                        {
                            mContext.logMsg(Level.CONFIG,
                                            CLASS_NAME,
                                            "processText",
                                            "LexicalAnalyzerOF." +    //$NON-NLS-1$
                                            "No_Stopword_dictionaries_found__CONFIG");    //$NON-NLS-1$
                            dicts = null;
                        }
                    }
                    break;
                case LexicalAnalyzerOFContext.PASSTYPE_BOOST:
                    if (mRsltSpecMgr.mIsBoostTermAnnoReq)
                    {
                        dicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_BOOST);
                        if ((dicts != null) && (dicts.length != 0))
                        {
                            // Boost terms are also looked up inside compound words by the
                            // annotations creator. The session step below then processes the text
                            // again with the same dictionaries.
                            mAnnoCreator.processTokensInCompounds(dicts, citr, mContext.mPassType);
                        }
                        else
                        {
                            mContext.logMsg(Level.CONFIG,
                                            CLASS_NAME,
                                            "processText",
                                            "LexicalAnalyzerOF." +    //$NON-NLS-1$
                                            "No_BoostTerm_dictionaries_found__CONFIG");    //$NON-NLS-1$
                            dicts = null;
                        }
                    }
                    break;
                }
                // dicts is still null when the annotation type is not requested or no dictionaries
                // exist, so such passes skip all session work.
                if (dicts != null)
                {
                	
                    // Languages of LANG_TYPE_EU use the instance's regular session under their own
                    // language name; every other language uses mQuerySession built with
                    // mQuerySessionLocale. Both fields take the return value of openSession, which
                    // reuses an existing Session object and only reloads its dictionaries.
                    try
                    {
                    	// dictionaries are found, open sessions when necessary and process the query
                        if (mContext.mLanguageDicts.isLangOfType(LanguageDictionaries.LANG_TYPE_EU))
                        {
                            // open the regular session
                            mSession = openSession(mSession, mContext.mPassType,
                                    mContext.mLanguageDicts.getLanguageName(true));
                            mSession.processText(citr, resultHandler);
                        }
                        else
                        {
                            // use the global query session
                            mQuerySession = openSession(mQuerySession, mContext.mPassType, mQuerySessionLocale);
                            mQuerySession.processText(citr, resultHandler);
                        }
                        
                    }
                    catch (DLTException ex)
                    {
                        // A DLTException ends only the current pass. The pass type is mapped to a
                        // localized label for the warning, and the loop goes on to the next pass.
                        String tokenTypes = ""; //$NON-NLS-1$
                        switch (mContext.mPassType)
                        {
                        case LexicalAnalyzerOFContext.PASSTYPE_SYN:
                            tokenTypes = Messages.getMessage("LanguageDictionariesOF.querysyn__CONFIG"); //$NON-NLS-1$
                            break;
                        case LexicalAnalyzerOFContext.PASSTYPE_STOP:
                            tokenTypes = Messages.getMessage("LanguageDictionariesOF.stopword__CONFIG"); //$NON-NLS-1$
                            break;
                        case LexicalAnalyzerOFContext.PASSTYPE_BOOST:
                            tokenTypes = Messages.getMessage("LanguageDictionariesOF.boost__CONFIG"); //$NON-NLS-1$
                            break;
                        }
                        mContext.logError(Level.WARNING,
                             Messages.getFormattedMessage(
                                 "LexicalAnalyzerOF.Error_Retrieve_X_for_Query__WARNING", //$NON-NLS-1$
                                 tokenTypes),
                             ex);
                        
                    }
                    finally
                    {
                        //close at pass end or recover
                        if (mSession != null)
                        {
                            // Both sessions are closed after each pass but their references are
                            // kept. The next pass's openSession call therefore reuses the same
                            // objects and opens them again with the next dictionaries. This block
                            // also runs when openSession throws.
                            mSession.close();
                        }
                        if (mQuerySession != null)
                        {
                            mQuerySession.close();
                        }
                    }
                }
                // Moves to the next pass; after the synonym pass this leaves mPassType at
                // PASSTYPE_DEFAULT.
                mContext.mPassType--;
            }
        }
    }

    /**
     * After the superclass adjustment, resolves the effective compound settings from their
     * configured _ConfigVal values.
     */
    protected void adjustConfiguration(int langType)
    {
        super.adjustConfiguration(langType);
        
        // In query mode compound parts are created instead of a decomposition structure.
        if (mConfigMgr.mQueryProcessingMode && mConfigMgr.mCreateDecompStructure_ConfigVal)
        {
            mConfigMgr.mCreateDecompStructure = false;
            mConfigMgr.mCreateCompoundPartsInsteadOfToken = true;   
        }
        else
        {
            mConfigMgr.mCreateDecompStructure = mConfigMgr.mCreateDecompStructure_ConfigVal;
            mConfigMgr.mCreateCompoundPartsInsteadOfToken = mConfigMgr.mCreateCompoundPartsInsteadOfToken_ConfigVal;
        }
    }
    

    /**
     * Builds a new session for the locale only when none is given; otherwise it reuses the given
     * one. In both cases it sets the dictionaries for passType, applies case mode and calls open,
     * so callers must keep the returned session. A passType other than the three query passes sets
     * no dictionaries.
     */
    protected Session openSession(Session session, int passType, String locale) throws AnalysisEngineProcessException
    {
        try
        {
            if (session == null)
            {
                session = new Session(locale);

                // breakIterator
                if ((mConfigMgr.mBreakIteratorSpec != null) && (mConfigMgr.mBreakIteratorSpec.length() != 0))
                {
                    session.setBreakIteratorByFilename(mConfigMgr.mBreakIteratorSpec);
                }
            }

            // dictionaries
            switch (passType)
            {
            case LexicalAnalyzerOFContext.PASSTYPE_SYN:
                session.setDictionaries(mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_QSYN), 
                        null, null);
                break;
            case LexicalAnalyzerOFContext.PASSTYPE_STOP:
                session.setDictionaries(mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_STW),
                        null, null);
                break;
            case LexicalAnalyzerOFContext.PASSTYPE_BOOST:
                session.setDictionaries(mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_BOOST),
                        null, null);
                break;
            }

            // case sensitive matching
            session.setCaseStrictMode(mConfigMgr.mUseStrictCaseMode);

            // The first argument is 1 under the first-match policy and 0 otherwise. The other two
            // combine decomposition and language-specific options taken from the result
            // specification and the configuration.
            session.open(mConfigMgr.mUseFirstMatchPolicy ? 1 : 0,
                    getDecompositionFlags(mRsltSpecMgr.mIsDecompostionReq, 
                            mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown,
                            mConfigMgr.mCrossDictionaryDecomposition,
                            mConfigMgr.mBOFAOnlyDecomposition,
                            mConfigMgr.mBreakOnHyphens),
                    getSpecificOptions(mConfigMgr.mJaDeepWordBreak, 
                            mConfigMgr.mAggressiveSentenceBreaks));
            
            return session;
        }
        catch (com.ibm.dltj.DLTException e)
        {
            // DLT errors from creating, configuring or opening the session are rethrown wrapped,
            // with a severe message key and an empty argument list.
            throw new jFrostAEProcessException(
                "com.ibm.langware.annotator.messages", //$NON-NLS-1$
                "FROST_EXCEPTION_ENCOUNTERED__SEVERE", //$NON-NLS-1$
                new Object[0],
                e);
        }
    }

    /**
     * Names ResultHandlerOF as the handler class, matching the instances that createResultHandler
     * builds.
     */
    public Class getResultHandlerClass()
    {
        return ResultHandlerOF.class;
    }

    /**
     * Supplies the AnnotationsCreatorOF that the constructor's cast of super.mAnnoCreator expects.
     */
    protected AnnotationsCreatorOF getNewAnnotationsCreatorInstance(LexicalAnalyzerContext context)
    {
        return new AnnotationsCreatorOF(context);
    }

    protected ResultHandlerOF createResultHandler(LexicalAnalyzerContext context, AnnotationsCreator annoCreator,
            CharacterIterator documentTextItr)
    {
        return new ResultHandlerOF(context, annoCreator, documentTextItr);
    }

    /**
     * Supplies the LexicalAnalyzerOFContext that the query passes rely on for pass type and
     * dictionaries; the constructor's cast of getContext() expects this type.
     */
    protected AnalyzerContext getNewAnalyzerContextInstance(UimaContext uimaContext)
            throws ResourceInitializationException
    {
        return new LexicalAnalyzerOFContext(uimaContext);
    }

}
