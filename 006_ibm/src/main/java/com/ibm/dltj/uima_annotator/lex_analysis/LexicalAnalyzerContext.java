package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.uima_annotator.AnalyzerContext;
import com.ibm.dltj.uima_annotator.ConfigurationManager;
import com.ibm.dltj.uima_annotator.ResultSpecManager;
import com.ibm.dltj.uima_annotator.TypeSystemManager;
import com.ibm.dltj.uima_annotator.implBase.AnalyzerContext_ImplBase;
import com.ibm.langware.annotator.jFrostResourceInitException;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;

/**
 * This implementation layer of the UIMAAnalysisContext is responsible for performing service specific
 * initialization of resources. This context is intended to handle language specific resources used
 * by the LexicalAnalyzer Services implementing UIMA annotator services.
 */
public class LexicalAnalyzerContext
  extends
    AnalyzerContext_ImplBase {
  private static final String CLASS_NAME = LexicalAnalyzerContext.class.getName();

  
  /** LanguageDictionaries acts as the Frost language dictionary provider */
  public final LanguageDictionaries mLanguageDicts;
  
  public static String getCopyright() {
    return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n";
  }
  
  /**
   * Does the required initialization of the Context object used by the
   * LexicalAnalyzer services.
   * 
   * @param context - the UIMA context
   * @throws ResourceInitializationException
   */
  public LexicalAnalyzerContext(UimaContext context) throws ResourceInitializationException {
    // A DLTException from building the dictionary provider is wrapped so construction fails with a
    // resource init exception.
    super(context);
    try {
      mLanguageDicts= getNewLanguageDictionariesInstance(this);
    } catch (DLTException ex) {
      throw new jFrostResourceInitException(ex);
    }
  }
  
  /**
   * Preload language resources based on the value of the desired languages provided.
   * 
   * @param preloadLanguageArray languages to load
   * @param useExplicitDicts not used by this implementation
   * @throws AnalysisEngineProcessException
   */
  public void preloadDictsForLanguages(String[] preloadLanguageArray, boolean useExplicitDicts)
      throws AnalysisEngineProcessException {
    // Each language is loaded through resetForLanguage, so after the loop the last language in the
    // array is the current one. An empty array does nothing.
    for (int i=0 ; i < preloadLanguageArray.length ; i++) {
      mLanguageDicts.resetForLanguage(preloadLanguageArray[i]);
    }
  }
  
  /**
   * Logs the data path used; called for trace logging in the
   * LexicalAnalyzer init() method.
   * 
   * @param frostDataSpec - the Frost data path used
   * @param breakItrFilePath - break iterator file if provided
   */
  public void logDataPath(String frostDataSpec, String breakItrFilePath) {
    logMsg(Level.CONFIG, CLASS_NAME, "logDataPath", "LexicalAnalyzer.Using_frost_data_path__CONFIG", frostDataSpec);
    // The break iterator file is logged only when one is configured.
    if (breakItrFilePath!=null && breakItrFilePath.length()>0) {
      logMsg(Level.CONFIG, CLASS_NAME, "logDataPath", "LexicalAnalyzer.Using_frost_break_iterator_file__CONFIG",
          breakItrFilePath);
    }
  }
  
  /**
   * Logs the capability matrix entries for each listed gloss type. This runs only when trace is
   * enabled in LexicalAnalyzer.init.
   */
  public void logAvailableDicts() throws ResourceInitializationException {
    final CapMatrix cm= getConfigurationManager().getjFrostCapabilityMatrix();
    // A missing capability matrix is not an error; availability logging is simply skipped.
    if (cm == null) {
      // if null then there was no Frost capability matrix found at the frost datapath location
      // we will not be able to check the capability matrix for resources
      logMsg(Level.CONFIG, CLASS_NAME, "logAvailableDicts", "LexicalAnalyzer.No_CapMatrix__CONFIG");
      return;
    }
    
    // Each number is the gloss type paired with the name used in the log messages.
    logAvailableDicts(cm, 22, "Synonym");
    logAvailableDicts(cm, 15, "Featureset");
    logAvailableDicts(cm, 13, "Grammar");
    logAvailableDicts(cm, 32, "JA-Morph");
    logAvailableDicts(cm, 4, "JKomCol");
    logAvailableDicts(cm, 23, "Phonetic Spelling");
  }
  
  private void logAvailableDicts(final CapMatrix cm, final int glossType,
                                 final String glossTypeName) throws ResourceInitializationException {
    try {
      logMsg(Level.CONFIG, CLASS_NAME, "logAvailableDicts",
          "LexicalAnalyzer.Looking_for_Frost_dictionaries_of_type_X__CONFIG", glossTypeName,
          Integer.valueOf(glossType));
      final CapMatrix.Entry[] entries= cm.getAvailableEntries("*", glossType);
      if (entries.length==0) {
        logMsg(Level.CONFIG, CLASS_NAME, "logAvailableDicts",
            "LexicalAnalyzer.No_Frost_dictionaries_of_type_X_found__CONFIG", glossTypeName);
        return;
      }
      for (int i=0; i<entries.length; i++) {
        log(Level.CONFIG, entries[i].getDescription());
      }
    } catch (Exception ex) {
      throw new jFrostResourceInitException("com.ibm.langware.annotator.messages",
          "LANGWARE_EXCEPTION_ENCOUNTERED__SEVERE", new Object[]{}, ex);
    }
  }
  
  /**
   *
   * @param ctx
   * @return an instance of LanguageDictionaries
   */
  protected LanguageDictionaries getNewLanguageDictionariesInstance(AnalyzerContext ctx)
      throws DLTException {
     return new LanguageDictionaries(ctx);
  }
  
  /**
   * Returns a new instance of the implementation of ConfigurationMgr to use.
   * 
   * @param uimaContext
   * @return instance of ConfigurationMgr
   */
  @Override
  protected ConfigurationManager getNewConfigMgrInstance(UimaContext uimaContext) {
    return new ConfigurationMgr(uimaContext);
  }
  
  /**
   * Returns a new instance of the implementation of TypeSystemMgr to use.
   * 
   * @return instance of TypeSystemManager
   */
  @Override
  protected TypeSystemManager getNewTypeSystemMgrInstance() {
    return new TypeSystemMgr();
  }
  
  /**
   * Returns a new instance of the implementation of ResultSpecMgr to use.
   * 
   * @return instance of ResultSpecManager
   */
  @Override
  protected ResultSpecManager getNewResultSpecMgrInstance() {
    return new ResultSpecMgr();
  }
}
