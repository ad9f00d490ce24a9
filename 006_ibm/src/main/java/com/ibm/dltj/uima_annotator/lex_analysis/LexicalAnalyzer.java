package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Session;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.LexicalParsingStream;
import com.ibm.dltj.uima_annotator.implBase.Analyzer_ImplBase;
import com.ibm.langware.annotator.jFrostAEProcessException;
import com.ibm.langware.annotator.jFrostResourceInitException;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;

/**
 * This is the class implementation of the FROST Analyzer for performing
 * lexical analysis on documents.  It handles the initialization of the analysis
 * resources compatible with the FROST API and hands the results over to be
 * converted to annotations.
 */
public class LexicalAnalyzer extends Analyzer_ImplBase {
  /**
   * Name passed as the source class to every log call in this class.
   */
  private static final String CLASS_NAME = LexicalAnalyzer.class.getName();

  private final LexicalAnalyzerContext mContext;
  private final ConfigurationMgr mConfigMgr;
  private final ResultSpecMgr mRsltSpecMgr;
  
  protected final AnnotationsCreator mAnnoCreator;
  private final ResultHandler mResHandler;
  
  /**
   * Kept between documents of the same language so openSession can reuse it, even after
   * processText has closed it. It is set to null only on a language change, which makes the next
   * openSession build a new Session.
   */
  protected Session mSession;
  
  /**
   * process returns before comparing when the document language is empty, so the first processed
   * document after construction or reset always counts as a language change.
   */
  protected String mLastUsedLang = "";

  /** This is a direct character iterator over a string which does not create a copy. */
  private final StringCharacterIterator mDocumentTextItr;
  
  public static String getCopyright() {
    return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
  }
  
  public LexicalAnalyzer(UimaContext context) throws ResourceInitializationException {
    super(context);
    mContext= (LexicalAnalyzerContext) getContext();
    mConfigMgr= (ConfigurationMgr) mContext.getConfigurationManager();
    mRsltSpecMgr= (ResultSpecMgr) mContext.getResultSpecManager();
    // The result handler keeps this same iterator instance, and process only calls setText on it.
    // Replacing the field with a new iterator would leave the handler reading stale text.
    mDocumentTextItr= new StringCharacterIterator("");
    mAnnoCreator= getNewAnnotationsCreatorInstance(mContext);
    mResHandler= createResultHandler(mContext, mAnnoCreator, mDocumentTextItr);
  }
  
  /**
   * Any failure while logging, setting up the gloss comparator or preloading is logged and
   * rethrown as a single resource init exception.
   */
  public void init() throws ResourceInitializationException {
    try {
      if (mContext.isTraceEnabled()) {
        mContext.logDataPath(mConfigMgr.getjFrostDataSpec(), mConfigMgr.mBreakIteratorSpec);
        mContext.logAvailableDicts();
      }

      mAnnoCreator.initGlossComparator(mConfigMgr.mGlossComparatorClassname);
      
      // preload language resources if needed
      if (mConfigMgr.mPreloadLanguageArray != null && mConfigMgr.mPreloadLanguageArray.length > 0) {
        mContext.logMsg(Level.CONFIG, CLASS_NAME, "init", "LexicalAnalyzer.Preloading_language_resources__CONFIG");
        mContext.preloadDictsForLanguages(mConfigMgr.mPreloadLanguageArray, mConfigMgr.mUseExplicitDicts);
      }
    } catch (Exception ex) {
      mContext.logErrorMsg(Level.SEVERE, CLASS_NAME, "init",
          "LexicalAnalyzer.Error_during_Frost_initialization__SEVERE", ex);
      throw new jFrostResourceInitException("com.ibm.langware.annotator.messages",
          "FROST_EXCEPTION_ENCOUNTERED__SEVERE", new Object[]{}, ex);
    }
  }
  
  @Override
  public void reset() throws ResourceInitializationException, ResourceConfigurationException {
    super.reset();
    // Clearing the last language makes the next document reload dictionaries, reread the result
    // spec and reapply language-specific configuration.
    mLastUsedLang= "";
  }
  
  /**
   * This method is called once after processing the last document.
   * Nothing is done here.
   */
  public void destroy() {
  }
  
  /**
   * Per-document flow: skip empty input, resolve the language, refresh per-language state, check
   * dictionaries, bind the CAS, analyze, then release CAS references.
   */
  public final void process(CAS aCas) throws AnalysisEngineProcessException {
    // Check if we have something to process. If the document text is missing or empty,
    // or the language is empty, we skip processing since we wouldn't be able to do our work anyway.
    String documentText= aCas.getDocumentText();
    String documentLang = aCas.getDocumentLanguage();
    if (documentText==null || documentText.length() == 0 || documentLang.length() == 0) {
      return;
    }
    
    // Set UIMA x-unspecified to Frost DEFAULT as requested in config param
    if (documentLang.equalsIgnoreCase("x-unspecified") && 
        (mConfigMgr.mDefaultLanguage!=null && mConfigMgr.mDefaultLanguage.length()!=0)) {
      documentLang = mConfigMgr.mDefaultLanguage;
      // Written back so later annotators see the substituted language rather than x-unspecified.
      aCas.setDocumentLanguage(documentLang);
      mContext.logMsg(Level.FINE, CLASS_NAME, "process", "LexicalAnalyzer.NoLanguage_UsingDefault__FINE", documentLang);
    }
    
    // check for language, and language specific result spec updates
    boolean isLanguageChange= documentLang.compareToIgnoreCase(mLastUsedLang)!=0;
    if (isLanguageChange) {
      // Must run first: the language name and type read below come from mLanguageDicts after it
      // has been reset. adjustConfiguration runs after readResultSpec so its Japanese
      // decomposition setting is not overwritten by the spec.
      resetForNewLanguage(documentLang);
    }
    if (isLanguageChange || mRsltSpecMgr.isResultSpecChanged()) {
      mRsltSpecMgr.readResultSpec(mContext.mLanguageDicts.getLanguageName(true));
      adjustConfiguration(mContext.mLanguageDicts.getLanguageType());
    }
    
    // Runs for every document, not only on a language change. It either throws or logs a warning
    // when no lookup dictionaries exist.
    checkDictsAvailability();
    // set the CAS being processed, after initializing needed objects
    mAnnoCreator.setCAS(aCas);
    
    // do the processing work
    mDocumentTextItr.setText(documentText);
    doProcessText(mDocumentTextItr);
    
    // remove references that we no longer need
    mAnnoCreator.resetMemberVars();
  }
  
  /**
   * Handles processing the text requested.  If tokens are not requested, the pretokenized
   * input of the document is processed here as well.
   * 
   * @param citr - character iterator over the document text to be analyzed
   * @throws AnalysisEngineProcessException
   */
  protected void doProcessText(final CharacterIterator citr)
      throws AnalysisEngineProcessException {
    // Without a token request, the document's existing token annotations are processed instead.
    // Analysis then continues only when sentences or paragraphs are still needed.
    if (!mRsltSpecMgr.mIsTokenReq) {
      processPretokenizedText(citr);
      // if no sentences/paragraphs are required there is no need to continue processing
      if (!mRsltSpecMgr.mIsParagraphReq && !mRsltSpecMgr.mIsSentenceReq) {
        // this will free references to prevent any possible memory leaks
        mAnnoCreator.dispose();
        return;
      }
    }
    
    // The finally block disposes the creator even when analysis throws, so both exits from this
    // method release its references.
    try {
      processText(citr, mResHandler);
    } finally {
      mAnnoCreator.dispose();
    }
  }
  
  /**
   * Performs eager type creation for the case where the input document already contains 
   * pre-separated text into token annotations.
   * 
   * @param citr - character iterator over the document text including token spans
   */
  protected void processPretokenizedText(CharacterIterator citr) {
    mAnnoCreator.processPretokenizedText(citr);
  }
    
  /**
   * Run FROST Analysis on document sent.
   *  
   * @param citr - CharacterIterator over text to be processed
   * @param resultHandler - receiver of the FROST analysis results
   * @throws AnalysisEngineProcessException
   */
  protected void processText(CharacterIterator citr, LexicalParsingStream resultHandler)
      throws AnalysisEngineProcessException {
    
    try {
      // Assigned before processing so the finally block closes this session. If openSession
      // throws, mSession keeps its previous value, which is null after a language change.
      mSession= openSession(mSession);
      
      // processing mode: 2 when multi-word units are required and their constituent tokens are not annotated, else 4
      if (mRsltSpecMgr.mIsMWURequired && !mConfigMgr.mAnnotateMWConstituentTokens) {
        mSession.processTextMW(citr, resultHandler, mConfigMgr.mMWBoundary.getSpanFlag(), 2);
      } else {
        mSession.processTextMW(citr, resultHandler, mConfigMgr.mMWBoundary.getSpanFlag(), 4);
      }
    } catch (DLTException ex) {
      throw new jFrostAEProcessException("com.ibm.langware.annotator.messages",
          "LANGWARE_EXCEPTION_ENCOUNTERED__SEVERE", new Object[0], ex);
    } finally {
      // The null check covers a failed first open after a language change.
      if (mSession != null) {
        mSession.close();
      }
    }
  }
  
  /**
   * Resets the appropriate variables to enable running FROST analysis on the provided documents language
   * 
   * @param documentLang - the language set for this document
   * @throws AnalysisEngineProcessException
   */
  private void resetForNewLanguage(String documentLang)
      throws AnalysisEngineProcessException {
    // Dropped so openSession creates a Session for the new language instead of reusing the old
    // one.
    mSession = null;
    mContext.mLanguageDicts.resetForLanguage(documentLang);
    mLastUsedLang = documentLang;
  }
  
  /**
   * Makes adjustments to the configuration, stored in the configuration manager instance,
   * according to the type of language being processed.
   * 
   * @param langType - type of language being processed
   */
  protected void adjustConfiguration(int langType) {
    // compound breakdown setting only applies to language type 0
    if (langType != LanguageDictionaries.LANG_TYPE_EU) {
      mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown = false;
    } else {
      mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown = mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown_ConfigVal;
    }
    
    // variant lookup and normalization settings only apply to language type 1 (Japanese)
    if (langType != LanguageDictionaries.LANG_TYPE_JA) {
      mConfigMgr.mDoLookupVariant = false;
      mConfigMgr.mDoRuleBasedNormalization4All = false;
      mConfigMgr.mDoRuleBasedNormalization4Katakana = false;
    } else {
      mConfigMgr.mDoLookupVariant = mConfigMgr.mDoLookupVariant_ConfigVal;
      mConfigMgr.mDoRuleBasedNormalization4All = mConfigMgr.mDoRuleBasedNormalization4All_ConfigVal;
      mConfigMgr.mDoRuleBasedNormalization4Katakana = mConfigMgr.mDoRuleBasedNormalization4Katakana_ConfigVal;
    }
    
    /*
     * for Japanese the decomposition request follows the configured value
     */
    if (langType == LanguageDictionaries.LANG_TYPE_JA) {
      mRsltSpecMgr.mIsDecompostionReq = mConfigMgr.mJaDecomposition;
    }
  }
  
  /**
   * This method checks whether Lookup dictionaries are available for the current language.
   * If none are found, an exception is raised, unless languages with no dictionaries
   * are to be processed, in which case a warning is logged.
   * 
   * @throws AnalysisEngineProcessException
   */
  private void checkDictsAvailability()
      throws AnalysisEngineProcessException {
    // check dictionaries availability
    if (mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_LOOKUP).length == 0) {
      if (!mConfigMgr.mProcessLanguagesWithNoDictionaries) {
        throw new jFrostAEProcessException("com.ibm.langware.annotator.messages", "NO_DICTS_AVAIL_FOR_LANG__SEVERE",
            new Object[] {
              mContext.mLanguageDicts.getLanguageName(true), 
              mContext.mLanguageDicts.getLanguageName(false), 
              mConfigMgr.getjFrostDataSpec()});
      } else {
        mContext.logMsg(Level.WARNING, CLASS_NAME,"resetForLanguage",
            "NO_DICTS_AVAIL_FOR_LANG__SEVERE",
            new Object[] {
              mContext.mLanguageDicts.getLanguageName(true), 
              mContext.mLanguageDicts.getLanguageName(false), 
              mConfigMgr.getjFrostDataSpec()});
      }
    }
  }
  
  /**
   * Open a Session with needed Dictionary Resources set to allow
   * for performing text processing.
   * 
   * @param session - session to reuse, or null to create a new one
   * @return a Session instance representing the current connection state to a valid dictionary set.
   * @throws AnalysisEngineProcessException
   */
  protected Session openSession(Session session) throws AnalysisEngineProcessException {
    try {
      if (session == null) {
        // A new Session is bound to the current language name; a reused one keeps the name it was
        // created with.
        session= new Session(mContext.mLanguageDicts.getLanguageName(true));
      }
      // The break iterator file is applied only when configured and non-empty; otherwise the
      // session keeps its own.
      if (mConfigMgr.mBreakIteratorSpec != null && mConfigMgr.mBreakIteratorSpec.length()!=0) {
        session.setBreakIteratorByFilename(mConfigMgr.mBreakIteratorSpec);
      }
      session.setDictionaries( 
          mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_LEXICAL),
          mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_OOV),
          mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_TCR),
          mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_MW));
      session.setCaseStrictMode(mConfigMgr.mUseStrictCaseMode);
      
      // open mode: 1 keeps only the first match, 0 keeps all
      session.open(
          (mConfigMgr.mUseFirstMatchPolicy ? 1 : 0),
          getDecompositionFlags(
              mRsltSpecMgr.mIsDecompostionReq,
              mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown, 
              mConfigMgr.mCrossDictionaryDecomposition, 
              mConfigMgr.mBOFAOnlyDecomposition, 
              mConfigMgr.mBreakOnHyphens),
              getSpecificOptions(
                  mConfigMgr.mJaDeepWordBreak,
                  mConfigMgr.mAggressiveSentenceBreaks)
      );
      return session;
    } catch (DLTException ex) {
      // Closes the session whether it was new or reused, so a failed open never leaves it open.
      if (session != null) {
        session.close();
      }
      throw new jFrostAEProcessException("com.ibm.langware.annotator.messages",
          "FROST_EXCEPTION_ENCOUNTERED__SEVERE", new Object[]{}, ex);
    }
  }
  
  /**
   * Sets the operating mode for decomposition in the Session object
   * 
   * @param isDecompReq - flag indicating whether to do decomposition
   * @param isDecompPolicyFirst - flag indicating to use the first decomposition
   * @param isCrossDictDecompose - flag indicating to use user/frost dictionaries
   * @param isBOFAOnlyDecompose - flag indicating to use only BOFA dictionaries
   * @param isDecompHyphenReq - flag indicating to decompose text on hyphens
   * @return int value representing the user desired state of decomposition
   */
  protected final int getDecompositionFlags(boolean isDecompReq,
                                            boolean isDecompPolicyFirst,
                                            boolean isCrossDictDecompose,
                                            boolean isBOFAOnlyDecompose,
                                            boolean isDecompHyphenReq) {
    // set default - currently no flags set
    int flags = 0;
    // Bits 8, 0x20 and 0x200 are set only together with bit 1. Bit 2 is independent of the
    // decomposition request.
    if (isDecompReq) {
      flags = flags | 1;
      if (isDecompPolicyFirst) {
        flags = flags | 8;
      }
      if (isCrossDictDecompose) {
        flags = flags | 0x20;
      }
      if (isBOFAOnlyDecompose) {
        flags = flags | 0x200;
      }
    }
    if (!isDecompHyphenReq) {
      flags = flags | 2;
    }
    
    return flags;
  }
  
  /**
   * Sets the operating mode for specific language options in the Session object
   * 
   * @param dwBreak - flag indicating to do Japanese deep word breaking
   * @param aggrSentenceBreak - flag indicating to do aggressive sentence breaking
   * @return int value representing the user desired specific options
   */
  protected final int getSpecificOptions(boolean dwBreak, boolean aggrSentenceBreak) {
    // Example: both options true gives 1 | 2 = 3; both false gives 0.
    int sOpt = 0;
    if (dwBreak) {
      sOpt |= 1;
    }
    if (aggrSentenceBreak) {
      sOpt |= 2;
    }
    return sOpt;
  }
  
  public Class<ResultHandler> getResultHandlerClass() {
    return ResultHandler.class;
  }
  
  /**
   * Creates a new instance of AnnotationsCreator. This method can be overridden
   * to handle new implementations of AnnotationsCreator while preserving the 
   * default creation method for the API.
   * 
   * @param ctx - a LexicalAnalyzerContext instance.
   * @return a new instance of AnnotationsCreator set to perform the required analysis work
   */
  protected AnnotationsCreator getNewAnnotationsCreatorInstance(LexicalAnalyzerContext ctx) {
    return new AnnotationsCreator(ctx);
  }
  
  /**
   * Creates a new instance of LexicalAnalyzerContext. This method can be overridden to handle
   * new implementations of LexicalAnalyzerContext, while preserving the default on for 
   * the API.
   * 
   * @param uimaContext - the UIMA context for this service
   * @return a new instance of AnalyzerContext
   */
  @Override
  protected AnalyzerContext getNewAnalyzerContextInstance(UimaContext uimaContext) throws ResourceInitializationException {
    return new LexicalAnalyzerContext(uimaContext);
  }
  
  /**
   * Create a new ResultHandler instance and set the context.  This method
   * can be extended to add additional plug-point functionality without requiring
   * the users replacement of the new ResultHandler instance under development.
   * 
   * @param context - LexicalAnalyzerContext instance
   * @param annoCreator - AnnotaionsCreator instance
   * @param documentTextItr - character iterator over document text
   * @return a new ResultHandler instance
   */
  protected ResultHandler createResultHandler(LexicalAnalyzerContext context, AnnotationsCreator annoCreator,
      CharacterIterator documentTextItr) {
    return new ResultHandler(context, annoCreator, documentTextItr);
  }
}
