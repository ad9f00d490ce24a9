package com.ibm.dltj.uima_annotator.langid;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.LangIDSession;
import com.ibm.dltj.LanguageGuess;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.implBase.Analyzer_ImplBase;
import com.ibm.langware.annotator.Messages;
import com.ibm.langware.annotator.jFrostAEProcessException;
import com.ibm.langware.annotator.jFrostResourceConfigException;
import com.ibm.langware.annotator.jFrostResourceInitException;

import java.text.StringCharacterIterator;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;

/**
 * This is the LangID class that does the actual work. All other classes
 * in this package only support identifying the language.
 */
public final class LangIDAnalyzer extends Analyzer_ImplBase {
    /* LITERALS */
    private static final String CLASS_NAME = LangIDAnalyzer.class.getName();
    /* DATA MEMBERS */
    private ConfigurationMgr mConfigMgr;
    private TypeSystemMgr mTSMgr;
    private ResultSpecMgr mRsltSpecMgr;

    private LangIDSession mLangIdSession;

    /**
     * Used when LangID returns no guess, or when the best guess is one of the codes
     * adjustLanguageNames maps away.
     */
    private static final String UNSPECIFIED_LANGUAGE = "x-unspecified";

    /* EXTERNAL METHODS */
    public static String getCopyright() {
        return "\n\n" + "(C) Copyright Sample Corp. 2003, 2009.\n\n";
    }

    public LangIDAnalyzer(UimaContext aUimaContext) throws ResourceInitializationException {
        super(aUimaContext);
        // These casts hold because getNewAnalyzerContextInstance returns a LangIDAnalyzerContext,
        // whose factories build the LangID manager subclasses.
        mConfigMgr = (ConfigurationMgr) mContext.getConfigurationManager();
        mTSMgr = (TypeSystemMgr) mContext.getTypeSystemManager();
        mRsltSpecMgr = (ResultSpecMgr) mContext.getResultSpecManager();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.dltj.uima_annotator.implBase.Analyzer_ImplBase#init()
     */
    public void init() throws ResourceInitializationException {
        try {
            // One session is created here and reused for every document; the dictionary is opened
            // here only to fail early, and process opens it again for each document.
            mLangIdSession = new LangIDSession();
            mLangIdSession.unknownProcessing(mConfigMgr.mUnknownProcessing);
            mLangIdSession.setTieDelta(mConfigMgr.mTieDelta);
            /*
             * Open the Langware LangID dictionary.
             */
            CapMatrix.Entry landIdDictEntry = ((LangIDAnalyzerContext)mContext)
                    .getLangIDDictEntry(mConfigMgr.mLangIDDict);
            // A missing entry is a configuration error, and the message carries the dictionary
            // name and the data spec.
            if (landIdDictEntry == null) {
                throw new jFrostResourceConfigException("com.ibm.langware.annotator.messages",
                    "LangIDAnalyzer.Error_Finding_Frost_LangID_dicts__SEVERE",
                    new Object[] { mConfigMgr.mLangIDDict, mConfigMgr.getjFrostDataSpec() });
            }
            try {
                landIdDictEntry.activate();
            } catch (DLTException ex) {
                // The replacement message names the dictionary; the original DLTException is not
                // attached to it.
                throw new DLTException(Messages.getFormattedMessage(
                    "LangIDAnalyzer.Cannot_Open_LangID_dict__SEVERE",
                    mConfigMgr.mLangIDDict));
            }
        } catch (Exception ex) {
            // Every failure above, including the configuration error, reaches the caller as this
            // one init exception with the cause attached.
            throw new jFrostResourceInitException(
                    "com.ibm.langware.annotator.messages",
                    "LANGWARE_LANGID_EXCEPTION_ENCOUNTERED__SEVERE", new Object[] {},
                    ex);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.dltj.uima_annotator.implBase.Analyzer_ImplBase#destroy()
     */
    public void destroy() {
        // Requires init to have created the session.
        mLangIdSession.dispose();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.dltj.uima_annotator.implBase.Analyzer_ImplBase#process(org.apache.uima.cas.CAS)
     */
    public void process(CAS aCas) throws AnalysisEngineProcessException {
        String documentTextString = aCas.getDocumentText();
        /*
         * Nothing to identify in an empty document.
         */
        if (documentTextString == null || documentTextString.length() == 0) {
            // Null or empty text leaves the document language unset and adds no candidate list.
            mContext.logMsg(Level.FINER, CLASS_NAME, "process",
                "LangIDAnalyzer.Empty_Document_Encountered__FINER");
            return;
        }
        /*
         * Make sure the result specification has not changed.
         */
        if (mRsltSpecMgr.isResultSpecChanged()) {
            // The result spec is reread before the request flags below are tested, so they match
            // the current spec.
            mRsltSpecMgr.readResultSpec();
        }
        /* 
         * If the document language is not requested then bypass processing.
         */
        if (false == mRsltSpecMgr.mIsDocumentLangFeatReq) {
            // When the language is not requested, the candidate list is skipped as well, even if
            // it was requested.
            return;
        }
        /*
         * Process document since the language information is needed.
         */
        try {
            /*
             * Open the Langware LangID dictionary and hand it to the session.
             */
            CapMatrix.Entry landIdDictEntry = ((LangIDAnalyzerContext)mContext)
                    .getLangIDDictEntry(mConfigMgr.mLangIDDict);
            if (landIdDictEntry == null) {
                throw new jFrostAEProcessException("com.ibm.langware.annotator.messages",
                    "LangIDAnalyzer.Error_Finding_Frost_LangID_dicts__SEVERE",
                    new Object[] { mConfigMgr.mLangIDDict, mConfigMgr.getjFrostDataSpec() });
            }
            // The session is opened with the single LangID dictionary for each document; the
            // finally block closes it on every path.
            Dictionary[] dicts = new Dictionary[1];
            dicts[0] = landIdDictEntry.activate();
            mLangIdSession.open(dicts);
            /* 
             * Get a list of languages from LangID.
             */
            LanguageGuess[] languages = detectLanguages(documentTextString);
            /*
             * Change language name from Frost code to the industry standard
             * code.
             */
            String newLang = (languages.length == 0) ? UNSPECIFIED_LANGUAGE
                    : adjustLanguageNames(languages[0].getLanguage());
            // The trace lists every guess in the order returned, but newLang comes only from the
            // first one.
            if (mContext.isTraceEnabled()) {
                for (int i = 0; i < languages.length; i++) {
                    mContext.log(Level.FINER, languages[i].getLanguage() + "(" + languages[i].getConfidence()
                            + "),");
                }
                mContext.logMsg(Level.FINER, CLASS_NAME, "process",
                    "LangIDAnalyzer.Setting_Language_To__FINER", newLang);
                // At most the first 80 characters of the text go to the trace.
                if (newLang.compareToIgnoreCase(UNSPECIFIED_LANGUAGE) == 0) {
                    mContext.logMsg(Level.FINER, CLASS_NAME, "process",
                        "LangIDAnalyzer.Unknown_Language_Encountered__FINER",
                        (documentTextString.length() > 80)
                                ? documentTextString.substring(0, 80)
                                : documentTextString);
                }
            }
            // Always set once processing gets this far; x-unspecified stands for no usable guess.
            aCas.setDocumentLanguage(newLang);
            /*
             * Create the language candidate list if it is requested.
             */
            if (mRsltSpecMgr.mIsLanguageCandidatesFeatReq) {
                createLanguageConfidenceList(aCas, languages);
            }
        } catch (DLTException ex) {
            // Logged at WARNING here, then rethrown; the session is still closed in finally.
            mContext.logErrorMsg(Level.WARNING, CLASS_NAME, "process",
                "LANGWARE_LANGID_EXCEPTION_ENCOUNTERED", ex);
            throw new jFrostAEProcessException("com.ibm.langware.annotator.messages",
                "LANGWARE_LANGID_EXCEPTION_ENCOUNTERED", new Object[] {}, ex);
        } finally {
            mLangIdSession.close();
        }

    }

    /* INTERNAL METHODS */
    private LanguageGuess[] detectLanguages(String documentText)
            throws AnalysisEngineProcessException {
        /*
         * Check to see if there is a limit on the number of characters
         * to examine. If there is a value and the string is longer than
         * the limit then shrink the input string. 
         */
        int charsToExamine = documentText.length();
        // Example: with a limit of 500 and 2000 characters, only the first 500 are examined; with
        // a limit of 0, or a text of 300 characters, the whole text is used.
        if (mConfigMgr.mMaxCharsToExamine > 0
                && mConfigMgr.mMaxCharsToExamine < charsToExamine) {
            charsToExamine = mConfigMgr.mMaxCharsToExamine;
            if (mContext.isTraceEnabled()) {
                mContext.logMsg(Level.FINER, CLASS_NAME, "detectLanguages",
                    "LangIDAnalyzer.Chars_To_Examine__FINER",
                    (Integer) charsToExamine);
            }
        }
        // The iterator covers indices 0 to charsToExamine without copying the text into a
        // substring.
        StringCharacterIterator charIter = new StringCharacterIterator(documentText,
                0, charsToExamine, 0);
        /*
         * Get a list of languages from the LangID.
         */
        try {
            // A DLTException thrown here leaves as a process exception, so the DLTException
            // handler in process does not log it.
            return mLangIdSession.identifyLanguage(charIter);
        } catch (DLTException ex) {
            throw new jFrostAEProcessException("com.ibm.langware.annotator.messages",
                "LANGWARE_LANGID_EXCEPTION_ENCOUNTERED__SEVERE", new Object[] {}, ex);
        } finally {
            /* 
             * Reset the session for the next request whether or not the
             * attempt succeeded.
             */
            mLangIdSession.reset();
        }
    }

    /**
     * This method will use the FS value set mechanisms to create the language
     * candidate list for one particular document.
     */
    private void createLanguageConfidenceList(CAS aCas, LanguageGuess[] langGuessArray) {
        int langConfPairAddr = 0;

        LowLevelCAS ll_cas = aCas.getLowLevelCAS();
        int documentAnnoFSAddr = ll_cas.ll_getFSRef(aCas.getDocumentAnnotation());
        // The list is built from its tail, so it starts as an empty list cell.
        int langConfListAddr = ll_cas.ll_createFS(mTSMgr.mEFsListTypeCode);
        /* 
         * Limit the number of candidates to the configured maximum, if any.
         */
        int numReturnedLanguages = langGuessArray.length;
        // Same cap rule as the character limit; for example, 5 guesses with a maximum of 3 keep
        // guesses 0 to 2.
        if (mConfigMgr.mMaxNumTopLanguages > 0
                && mConfigMgr.mMaxNumTopLanguages < numReturnedLanguages) {
            numReturnedLanguages = mConfigMgr.mMaxNumTopLanguages;
        }
        /*
         * Now create the LanguageConfidencePairs list. Do this such that the
         * order of languages is from 0 --> (m - 1) by starting at the end of
         * the list and working backwards.
         */
        numReturnedLanguages--;
        int langConfListCurrentAddr = 0;
        // Walks from the last kept index down to 0, putting each new cell in front, so the
        // finished list begins with guess 0. For 3 guesses the cells are built for 2, then 1, then
        // 0. With no guesses the loop does not run and the empty list is attached.
        for (int i = numReturnedLanguages; i >= 0; i--) {
            /*
             * Create the language confidence pair.
             */
            langConfPairAddr = ll_cas.ll_createFS(mTSMgr.mLanguageConfidencePairTypeCode);
            ll_cas.ll_setStringValue(langConfPairAddr,
                mTSMgr.mLanguageConfidencePairLanguageFeatCode,
                adjustLanguageNames(langGuessArray[i].getLanguage()));
            ll_cas.ll_setFloatValue(langConfPairAddr,
                mTSMgr.mLanguageConfidencePairConfidenceFeatCode,
                langGuessArray[i].getConfidence());
            /*
             * Create a list cell to house the newly created language confidence
             * pair. 
             */
            langConfListCurrentAddr = ll_cas.ll_createFS(mTSMgr.mNeFsListTypeCode);
            ll_cas.ll_setRefValue(langConfListCurrentAddr, mTSMgr.mHeadFeatCode,
                langConfPairAddr);
            ll_cas.ll_setRefValue(langConfListCurrentAddr, mTSMgr.mTailFeatCode,
                langConfListAddr);
            // The newest cell becomes the head of the list for the next step.
            langConfListAddr = langConfListCurrentAddr;
        }
        /*
         * The resulting addr is the pointer to the list structure so add it to
         * the document annotation in the CAS.
         */
        ll_cas.ll_setRefValue(documentAnnoFSAddr,
            mTSMgr.mDocLanguageCandidatesFeatCode, langConfListAddr);
    }

    /**
     * Change language name from Frost code to the industry standard
     * code.
     */
    private static String adjustLanguageNames(String frostLanguageName) {
        // The comparisons ignore case, and any name not listed here is returned unchanged.
        if (frostLanguageName.compareToIgnoreCase("STL") == 0) {
            return UNSPECIFIED_LANGUAGE;
        }
        if (frostLanguageName.compareToIgnoreCase("x-STL") == 0) {
            return UNSPECIFIED_LANGUAGE;
        }
        if (frostLanguageName.compareToIgnoreCase("CTL") == 0) {
            return UNSPECIFIED_LANGUAGE;
        }
        if (frostLanguageName.compareToIgnoreCase("x-CTL") == 0) {
            return UNSPECIFIED_LANGUAGE;
        }
        return frostLanguageName;
    }

    @Override
    protected AnalyzerContext getNewAnalyzerContextInstance(UimaContext aUimaContext)
            throws ResourceInitializationException {
        // The base class calls this factory, and the casts in the constructor depend on it.
        return new LangIDAnalyzerContext(aUimaContext);
    }
}
