/*
 * Identifies the language of a CAS document's text with a language-ID session and writes the top
 * language to the document annotation's language feature. It can also store the ranked candidates
 * as a linked list of language/confidence pairs. init must run before process, because process
 * reads the type-system codes and configuration set there. process caches CAS handles in the
 * inherited fields, opens the session with one dictionary, calls detectLanguage, and then closes
 * the session.
 */
package com.ibm.uima.jFrostAnnotator;

import com.ibm.dltj.CapMatrix;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.LangIDSession;
import com.ibm.dltj.LanguageGuess;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Level;

import java.text.StringCharacterIterator;

/**
 * Language IDentifier
 */
public class LangIDAnalyzer extends ResultHandler
{
  /**
   * Canonical unknown-language code. detectLanguage returns it when there are no guesses, and
   * adjustLanguageNames maps the engine's unknown symbols to it.
   */
  private final static String UNSPECIFIED_LANGUAGE = "x-unspecified"; //$NON-NLS-1$
  /**
   * Supplied by the constructor and reused for every document: process opens it and closes it each
   * time.
   */
  private LangIDSession       mLIDSession          = null;

  static String getCopyright()
  {
	return "\n\n(C) Copyright Acme Widgets 2003, 2006.\n\n"; //$NON-NLS-1$
  }

  public LangIDAnalyzer(LangIDSession langIDSession)
  {
	mLIDSession = langIDSession;
  }

  /**
   * Stores the collaborators that process and detectLanguage read, so it has to be called before
   * the first document.
   */
  public void init(TypeSystemMgr tsMgr, Config config)
  {
	mTSMgr = tsMgr;
	mConfig = config;
  }

  public void process(CAS tcas) throws AnnotatorProcessException
  {
	// These handles are per-document state that detectLanguage reuses. mEmptyFsList is the
	// empty-list node that ends the candidate list.
	mCas = tcas;
	mLLCas = mCas.getLowLevelCAS();
	mLLIndexRep = mLLCas.ll_getIndexRepository();
	mEmptyFsList = mLLCas.ll_createFS(mTSMgr.mEFsListTypeCode);
	try
	{
	  CapMatrix.Entry langIDDict = mConfig.getLangIDDict();
	  // Without a dictionary the document fails before the session is opened.
	  if (null == langIDDict)
	  {
		throw new AnnotatorProcessException(
				"com.ibm.uima.jFrostAnnotator.messages", //$NON-NLS-1$
				"LanguageDictionaries.Finding_Frost_language_id_dictionaries__SEVERE", //$NON-NLS-1$
				new Object[] { mConfig.mLangIDDict, mConfig.mFrostDataSpec });
	  }
	  // The session is opened with exactly one dictionary, the activated language-ID entry.
	  Dictionary[] dictList = new Dictionary[1];
	  dictList[0] = langIDDict.activate();
	  mLIDSession.open(dictList);
	}
	catch (DLTException e)
	{
	  mConfig.mLogger.log(Level.SEVERE,
						  Messages
								  .getString("LANGWARE_LANGID_EXCEPTION_ENCOUNTERED__SEVERE"), e); //$NON-NLS-1$
	  throw new AnnotatorProcessException(
			  "com.ibm.uima.jFrostAnnotator.messages", //$NON-NLS-1$
			  "LANGWARE_LANGID_EXCEPTION_ENCOUNTERED__SEVERE", new Object[] {}, //$NON-NLS-1$
			  e);
	}

	try
	{
	  mDocumentTextString = mCas.getDocumentText();
	  String lang = detectLanguage(mDocumentTextString);
	  if (mConfig.mVerbose)
	  {
		mConfig.mLogger.log(Level.FINER,
							Messages
									.getString("LangIDAnalyzer.Setting_Language_To__FINER"), //$NON-NLS-1$
							lang);
		// Runs only in verbose mode and logs at most the first 80 characters of the text for
		// diagnosis.
		if (0 == lang.compareToIgnoreCase(UNSPECIFIED_LANGUAGE))
		{
		  mConfig.mLogger.log(Level.FINER,
							  Messages
									  .getString("LangIDAnalyzer.Unknown_Language_Encountered__FINER")); //$NON-NLS-1$
		  mConfig.mLogger
				  .log(
					   Level.FINER,
					   ("\n---------\n" //$NON-NLS-1$
							   + ((mDocumentTextString.length() > 80) ? mDocumentTextString
									   .substring(0, 80)
									   : mDocumentTextString) + "\n---------\n")); //$NON-NLS-1$
		}
	  }
	  // An empty document gets an empty string here, because that is what detectLanguage returns
	  // for it.
	  mCas.getDocumentAnnotation().setStringValue(mTSMgr.mLanguageFeat,
												  lang);
	}
	catch (Exception e)
	{
	  // This also catches the AnnotatorProcessException thrown by detectLanguage, logs it, and
	  // wraps it again in a new one.
	  mConfig.mLogger.log(Level.WARNING,
						  "Log Exception: " + e.getLocalizedMessage()); //$NON-NLS-1$
	  throw new AnnotatorProcessException(
			  "com.ibm.uima.jFrostAnnotator.messages", //$NON-NLS-1$
			  "LANGWARE_LANGID_EXCEPTION_ENCOUNTERED__SEVERE", //$NON-NLS-1$
			  new Object[] {}, e);
	}
	finally
	{
	  // Runs whether detection succeeded or failed, so the next document can open the session
	  // again.
	  mLIDSession.close();
	}
  }

  /**
   * Runs language identification on the document text and records the
   * ranked language candidates on the document annotation.
   * 
   * @param callingDocument
   *          the document text to examine
   * @return the top language, or UNSPECIFIED_LANGUAGE when there is no guess,
   *         or an empty string for an empty document
   * @throws AnnotatorProcessException
   */
  private String detectLanguage(String callingDocument)
		  throws AnnotatorProcessException
  {
	int numCharsToExamine = callingDocument.length();
	if (0 == numCharsToExamine)
	{
	  mConfig.mLogger.log(Level.FINER,
						  Messages
								  .getString("LangIDAnalyzer.Empty_Document_Encountered__FINER")); //$NON-NLS-1$
	  return ""; //$NON-NLS-1$
	}
	// A zero or negative maximum means the whole text is examined. For example, a maximum of 500
	// on a 2000-character text examines characters 0 to 499.
	if (mConfig.mMaxCharsToExamine > 0
			&& mConfig.mMaxCharsToExamine < numCharsToExamine)
	{
	  numCharsToExamine = mConfig.mMaxCharsToExamine;
	  if (mConfig.mVerbose)
	  {
		mConfig.mLogger.log(Level.FINER,
							Messages
									.getString("LangIDAnalyzer.Chars_To_Examine__FINER"), //$NON-NLS-1$
							new Integer(numCharsToExamine));
	  }
	}
	// The iterator spans indices 0 up to numCharsToExamine and starts at index 0.
	StringCharacterIterator inputChars = new StringCharacterIterator(
			callingDocument, 0, numCharsToExamine, 0);
	LanguageGuess[] guesses;
	try
	{
	  guesses = mLIDSession.identifyLanguage(inputChars);
	}
	catch (DLTException e)
	{
	  throw new AnnotatorProcessException(
			  "com.ibm.uima.jFrostAnnotator.messages", //$NON-NLS-1$
			  "LANGWARE_LANGID_EXCEPTION_ENCOUNTERED__SEVERE", new Object[] {}, e); //$NON-NLS-1$
	}

	// build the candidate list: the top guess first, then the remaining ones
	int langIDResultsFS = mLLCas.ll_getFSRef(mCas.getDocumentAnnotation());
	// The list is built only when there is at least one guess and the pair type code is nonzero.
	// Otherwise only the returned top language is recorded.
	if (guesses.length > 0 && 
		  mTSMgr.mLanguageConfidencePairTypeCode != 0)
	{
	  int currentFS = 0;
	  int tailFS = 0;

	  // First list node, hung on the candidates feature. tailFS always points to the last node
	  // appended so far.
	  tailFS = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
	  mLLCas.ll_setRefValue(langIDResultsFS,
							 mTSMgr.mLanguageCandidatesFeatureCode, tailFS);
	  currentFS = mLLCas
			  .ll_createFS(mTSMgr.mLanguageConfidencePairTypeCode);
	  mLLCas.ll_setStringValue(currentFS,
				mTSMgr.mLanguageConfidencePairLanguageFeatureCode,
				guesses[0].getLanguage());
	  mLLCas.ll_setFloatValue(currentFS,
				mTSMgr.mLanguageConfidencePairConfidenceFeatureCode,
				guesses[0].getConfidence());
	  mLLCas.ll_setRefValue(tailFS, mTSMgr.mHeadFeatCode, currentFS);
	 
	  // Example: with 5 guesses and a maximum of 3, limit is 3 and guesses 0 to 2 are stored. With
	  // a maximum of 0 or 7, all 5 are stored.
	  int limit;
	  // 0 means no limit, return all results
	  // otherwise limit it there
	  if (mConfig.mMaxNumTopLanguages <= 0
			  || mConfig.mMaxNumTopLanguages >= guesses.length)
	  {
		limit = guesses.length;
	  }
	  else
	  {
		limit = mConfig.mMaxNumTopLanguages;
	  }
	  // Starts at 1 because guess 0 already fills the head node. Each pass links a new node after
	  // the current tail and then advances the tail.
	  for (int i = 1; i < limit; i++)
	  {
		currentFS = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
		int subFS = mLLCas
				.ll_createFS(mTSMgr.mLanguageConfidencePairTypeCode);
		mLLCas.ll_setStringValue(subFS,
				mTSMgr.mLanguageConfidencePairLanguageFeatureCode,
				adjustLanguageNames(guesses[i].getLanguage()));
		mLLCas.ll_setFloatValue(subFS,
				mTSMgr.mLanguageConfidencePairConfidenceFeatureCode,
				guesses[i].getConfidence());
		mLLCas.ll_setRefValue(currentFS, mTSMgr.mHeadFeatCode, subFS);
		mLLCas.ll_setRefValue(tailFS, mTSMgr.mTailFeatCode, currentFS);
		tailFS = currentFS;
	  }
	  // Ends the list with the shared empty node. With a single guess the list holds only guess 0.
	  mLLCas.ll_setRefValue(tailFS, mTSMgr.mTailFeatCode, mEmptyFsList);
	}

	if (mConfig.mVerbose)
	{
	  for (int i=0; i < guesses.length; i++)
		 mConfig.mLogger.log(Level.FINER,guesses[i].getLanguage()
                + "(" + guesses[i].getConfidence() + ")," );
	}
	// Clears the session's identification state before process closes it.
	mLIDSession.reset();

	return ((0 < guesses.length) ? adjustLanguageNames(guesses[0]
			.getLanguage()) : UNSPECIFIED_LANGUAGE);
  }


  /**
   * The language analyzer can return several symbols that denote "we don't know what language this is!" Translate
   * those symbols to our own 'cannonical' symbol, UNSPECIFIED_LANGUAGE.
   * @param language
   *          The language symbol returned by a langid algorithm
   * @return UNSPECIFIED_LANGUAGE for the unknown-language symbols, otherwise the given symbol
   */
  private static String adjustLanguageNames(String language)
  {
	// All comparisons ignore case, so "x-ctl" maps to "x-unspecified", while a symbol such as "en"
	// is returned unchanged.
	if (0 == language.compareToIgnoreCase("STL")) //$NON-NLS-1$
	{
	  return UNSPECIFIED_LANGUAGE;
	}
	else if (0 == language.compareToIgnoreCase("x-STL")) //$NON-NLS-1$
	{
	  return UNSPECIFIED_LANGUAGE;
	}
	else if (0 == language.compareToIgnoreCase("CTL")) //$NON-NLS-1$
	{
	  return UNSPECIFIED_LANGUAGE;
	}
	else if (0 == language.compareToIgnoreCase("x-CTL")) //$NON-NLS-1$
	{
	  return UNSPECIFIED_LANGUAGE;
	}
	return language;
  }
}
