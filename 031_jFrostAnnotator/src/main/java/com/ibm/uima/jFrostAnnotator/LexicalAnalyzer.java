package com.ibm.uima.jFrostAnnotator;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Session;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Level;

import java.text.StringCharacterIterator;
import java.util.Comparator;

/**
 * This class determines the regions of
 * the CAS document which need to be annotated,
 * and processes them through a DLT Session object.
 * <p>
 * As a ResultHandler it also creates the actual
 * annotations from the results of the DLT processing.
 */
public class LexicalAnalyzer extends ResultHandler
{
	static String getCopyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n"; //$NON-NLS-1$
	}

	/** DLT Session object for general processing
	 * of CAS tokens. */
	private Session mSession = null;

	/** Secondary DLT Session object, used for the
	 * query label passes when the language type is not 0. */
	private Session mSecondarySession = null;

	/** Secondary session locale, fixed so that the
	 *	secondary session properties do not change. */
	private final String mSecondarySessionLocale = "eu";//$NON-NLS-1$

	/** True until process() has completed once. */
	private boolean mIsFirstCallToProcess = true;

	/** LexicalAnalyzer constructor
	 *
	 * @param inConfig
	 */
	LexicalAnalyzer(Config inConfig)
	{
		// mConfig must be set before initMemberVars(), which reads the gloss comparator class name
		// from it.
		this.mConfig = inConfig;
		initMemberVars();

		// Until init() calls readSpec(), every flag keeps its ResultSpec default: most are true,
		// and the MWU and query annotation flags are false.
		mSpec = new ResultSpec();
	}

	/** Initializes the object,
	 * based on the type system, configuration,
	 * and result specification objects.
	 *
	 * @param inTSMgr -- type system manager object
	 * @param inConfig -- config object
	 * @param inRsltSpec -- result specification
	 */
	void init(TypeSystemMgr inTSMgr, Config inConfig, ResultSpecification inRsltSpec)
	{
		this.mTSMgr = inTSMgr;
		this.mConfig = inConfig;
		mSpec.readSpec(inRsltSpec, inTSMgr, inConfig);
	}

	/** Initialize member variables. Called from the constructor. */
	private final void initMemberVars()
	{
		resetMemberVars();
		mTokProps = new TokenProperties();
		mMorphBitMaskArray = new long[64];
		mDocumentTextItr = new StringCharacterIterator(""); //$NON-NLS-1$

		// Although unlikely, if the comparator class
		// cannot be loaded/instantiated, then
		// log it.
		if (mConfig.mGlossComparatorClassname != null
			&& mConfig.mGlossComparatorClassname.length() != 0)
		{
			try
			{
				// Loading the comparator is optional. A failure is logged only at FINEST and not
				// rethrown, so construction still succeeds.
				mGlossComparator = (Comparator) (Class.forName(mConfig.mGlossComparatorClassname)).newInstance();
			}
			catch (Exception e)
			{
				mConfig.mLogger.logrb(Level.FINEST, this.getClass().getName(), "initMemberVars", //$NON-NLS-1$
									"com.ibm.uima.jFrostAnnotator.messages", "jFrostAnnotator.Cannot_Init_GC_Comparator__CONFIG", //$NON-NLS-1$ //$NON-NLS-2$
									mConfig.mGlossComparatorClassname);
			}
		}
	}

	/** Resets member variables to initial values
	 * necessary to begin processing a new CAS
	 * object. */
	private final void resetMemberVars()
	{
		// Called at the start of every process() call, so token, sentence and paragraph numbering
		// restarts at 1 for each CAS.
		mTokenNbr = 1;
		mSentenceNbr = 1;
		mParagraphNbr = 1;
		mSentenceBreakEncountered = false;
		mParagraphBreakEncountered = false;
		mBeginOfNextSentence = 0;
		mBeginOfNextParagraph = 0;
	}

	/** Main routine which processes a CAS object.
	 * This object is the handler for the
	 * DLT-generated annotation events.
	 *
	 * @param inCas CAS object to process
	 * @param inInitialize True if the language dependent settings
	 *        must be taken from the current configuration.
	 * @throws AnnotatorProcessException In case of an error.
	 */
	public void process(CAS inCas, boolean inInitialize) throws AnnotatorProcessException
	{
		mCas = inCas;
		/* Get current Low-Level CAS object: */
		mLLCas = mCas.getLowLevelCAS();
		mLLIndexRep = mLLCas.ll_getIndexRepository();
		// Created for each CAS, because a feature structure belongs to the CAS it was made in.
		mEmptyFsList = mLLCas.ll_createFS(mTSMgr.mEFsListTypeCode);
		resetMemberVars();

		mHasLemmaIndex = (mLLIndexRep.ll_getIndex("Lemma Index") != null); //$NON-NLS-1$

		if (inInitialize)
		{
			// Null active session, assure we
			// use properties from current document.
			mSession = null;
			mConfig.mLastLanguage = mConfig.mNormalizedISOLang;
			mLangType = determineLanguageType(mConfig.mISOLangNoTerritory);
			// Only language type 1 takes decomposition and normalization settings from the config.
			// For other types mIsDecompostionReq keeps the value readSpec() gave it.
			if (mLangType == LANG_TYPE_IS_JA)
			{
				mSpec.mIsDecompostionReq = mConfig.mJaDecomposition;
				mDoLookupVariant = mConfig.mDoLookupVariant;
				mDoRuleBasedNormalizer4All = mConfig.mDoRuleBasedNormalization4All;
				mDoRuleBasedNormalizer4Katakana = mConfig.mDoRuleBasedNormalization4Katakana;
			}
			else
			{
				mDoLookupVariant = false;
				mDoRuleBasedNormalizer4All = false;
				mDoRuleBasedNormalizer4Katakana = false;
			}
			if (mLangType == LANG_TYPE_IS_EU)
				mReturnOnlyFirstLevelOfCompoundBreakdown = mConfig.mReturnOnlyFirstLevelOfCompoundBreakdown;
			else
				mReturnOnlyFirstLevelOfCompoundBreakdown = false;
			// Runs after the flags above are set, using the MWU and OOV needs of this document.
			mConfig.loadFrostDictsIfNecessary(mSpec.mIsMWURequired, mConfig.mConfigRequiresOOV);
		}

		try
		{
			mDocumentTextString = mCas.getDocumentText();
			mDocumentTextCharArray = mDocumentTextString.toCharArray();
			mDocumentTextItr.setText(mDocumentTextString);
			// The clone has its own position, so secondary lookups do not move the main iterator.
			mSecondaryLookupItr = (StringCharacterIterator) mDocumentTextItr.clone();

			if (mSpec.mIsTokenReq == false)
			{
				if (mConfig.mQueryProcessingMode)
				{
					// If we need to do special metadata tagging
					// (as is used for query processing),
					// we must do the tagging first to create the
					// synonym/stopword/boostterm annotations.
					// Pass types: 3 = boost terms, 2 = stopwords, 1 = synonyms.
					mPassType = PASSTYPE_BOOST;
					while (mPassType >= PASSTYPE_SYN)
					{
						switch (mPassType)
						{
							case PASSTYPE_BOOST:
								if (mSpec.mIsBoostTermAnnoReq)
								{
									if (null != mConfig.mActiveDicts.boostDictObjectsArray && 0 != mConfig.mActiveDicts.boostDictObjectsArray.length)
									{
										processPreTokenizedText(mConfig.mActiveDicts.boostDictObjectsArray);
									}
									else
									{
										mConfig.mLogger.log(Level.CONFIG, Messages.getString("LexicalAnalyzer.No_BoostTerm_dictionaries_found__CONFIG")); //$NON-NLS-1$
									}
								}
								break;
							case PASSTYPE_STOP:
								if (mSpec.mIsStopwordAnnoReq)
								{
									if (null != mConfig.mActiveDicts.stopwordDictObjectsArray && 0 != mConfig.mActiveDicts.stopwordDictObjectsArray.length)
									{
										processPreTokenizedText(mConfig.mActiveDicts.stopwordDictObjectsArray);
									}
									else
									{
										mConfig.mLogger.log(Level.CONFIG, Messages.getString("LexicalAnalyzer.No_Stopword_dictionaries_found__CONFIG")); //$NON-NLS-1$
									}
								}
								break;
							case PASSTYPE_SYN:
								if (mSpec.mIsSynonymAnnoReq)
								{
									if (null != mConfig.mActiveDicts.querySynDictObjectsArray && 0 != mConfig.mActiveDicts.querySynDictObjectsArray.length)
									{
										processPreTokenizedText(mConfig.mActiveDicts.querySynDictObjectsArray);
									}
									else
									{
										mConfig.mLogger.log(Level.CONFIG, Messages.getString("LexicalAnalyzer.No_QuerySynonum_dictionaries_found__CONFIG")); //$NON-NLS-1$
									}
								}
								break;
						}
						// The loop ends with mPassType at 0, so the openSession() below selects
						// the lexical dictionaries.
						mPassType--;
					}
				} // end query processing metadata tagging

				createLemmasForTokens();

				// This return skips DLT processing, but the finally block still closes the
				// sessions and calls dispose(). mIsFirstCallToProcess is set here because the line
				// after the try block is not reached.
				if (!mSpec.mIsParagraphReq && !mSpec.mIsSentenceReq)
				{
					mIsFirstCallToProcess = false;
					return;
				}
			}

			/* Process the whole CAS document through DLT.  */

			mSession = openSession(mSession, mConfig.mActiveDicts, mConfig.mBreakIteratorSpec, mConfig.mNormalizedISOLang, mConfig.mQueryProcessingMode,
				mPassType, mConfig.mUseFirstMatchPolicy, mSpec.mIsDecompostionReq, mConfig.mBreakOnHyphens, mConfig.mJaDeepWordBreak);
			if (mSpec.mIsMWURequired)
			{
				// text needs to be provided as an Iterator for use with Session.processTextMW
				mSession.processTextMW(mDocumentTextItr, this);
			}
			else
			{
				// text needs to be provided as an Iterator for use with Session.processText
				mSession.processText(mDocumentTextItr, this);
			}
			int documentLength = mCas.getDocumentText().length();
			// If no break event arrived, one annotation covers the rest of the text. For example,
			// 40 characters with no sentence break give one sentence from 0 to 40.
			if (!mSentenceBreakEncountered && mSpec.mIsSentenceReq)
				createNewSentenceAnnotation(mBeginOfNextSentence, documentLength);
			if (!mParagraphBreakEncountered && mSpec.mIsParagraphReq)
				createNewParagraphAnnotation(mBeginOfNextParagraph, documentLength);

			// If we are doing query normalization processing,
			// handle that next.
			if (mSpec.mIsTokenReq && mConfig.mQueryProcessingMode)
			{
				// Here the passes run 1, 2, 3, the reverse of the pre-tokenized order. A continue
				// skips DLT processing for that pass. Only pass 3 also calls
				// processTokensInCompounds().
				for (mPassType = PASSTYPE_SYN; mPassType <= PASSTYPE_BOOST; mPassType++)
				{
					switch (mPassType)
					{
						case PASSTYPE_BOOST:
							if (mSpec.mIsBoostTermAnnoReq)
							{
								if (null != mConfig.mActiveDicts.boostDictObjectsArray && 0 != mConfig.mActiveDicts.boostDictObjectsArray.length)
								{
									processTokensInCompounds(mConfig.mActiveDicts.boostDictObjectsArray);
								}
								else
								{
									mConfig.mLogger.log(Level.CONFIG, Messages.getString("LexicalAnalyzer.No_BoostTerm_dictionaries_found__CONFIG")); //$NON-NLS-1$
									continue;
								}
							}
							else
								continue;
							break;
						case PASSTYPE_STOP:
							if (mSpec.mIsStopwordAnnoReq)
							{
								if (null == mConfig.mActiveDicts.stopwordDictObjectsArray || 0 == mConfig.mActiveDicts.stopwordDictObjectsArray.length)
								{
									mConfig.mLogger.log(Level.CONFIG, Messages.getString("LexicalAnalyzer.No_Stopword_dictionaries_found__CONFIG")); //$NON-NLS-1$
									continue;
								}
							}
							else
								continue;
							break;
						case PASSTYPE_SYN:
							if (mSpec.mIsSynonymAnnoReq)
							{
								if (null == mConfig.mActiveDicts.querySynDictObjectsArray || 0 == mConfig.mActiveDicts.querySynDictObjectsArray.length)
								{
									mConfig.mLogger.log(Level.CONFIG, Messages.getString("LexicalAnalyzer.No_QuerySynonum_dictionaries_found__CONFIG")); //$NON-NLS-1$
									continue;
								}
							}
							else
								continue;
							break;
					}
					// The previous processText() call consumed the iterator, so it is rewound
					// before each pass.
					mDocumentTextItr.setIndex(mDocumentTextItr.getBeginIndex());
					if (mLangType == LANG_TYPE_IS_EU)
					{
						/* Close previous session,
						 * reopen it for this
						 * label pass type. */
						mSession.close();
						// mSession is not null here, so openSession() reuses the same object. It
						// only swaps the dictionaries and reopens, and the session keeps its
						// original locale.
						mSession = openSession(mSession, mConfig.mActiveDicts, mConfig.mBreakIteratorSpec, mConfig.mNormalizedISOLang, mConfig.mQueryProcessingMode,
							mPassType, mConfig.mUseFirstMatchPolicy, mSpec.mIsDecompostionReq, mConfig.mBreakOnHyphens, mConfig.mJaDeepWordBreak);
						mSession.processText(mDocumentTextItr, this);
					}
					else
					{
						/* Use the secondary session with
						 * its fixed locale for this pass. */
						mSecondarySession = openSession(mSecondarySession, mConfig.mActiveDicts, mConfig.mBreakIteratorSpec, mSecondarySessionLocale, mConfig.mQueryProcessingMode,
							mPassType, mConfig.mUseFirstMatchPolicy, mSpec.mIsDecompostionReq, mConfig.mBreakOnHyphens, mConfig.mJaDeepWordBreak);
						mSecondarySession.processText(mDocumentTextItr, this);
						mSecondarySession.close();
					}
				}
				// Reset so that later openSession() calls default to the lexical dictionaries.
				mPassType = PASSTYPE_DEFAULT;
			}
		}
		catch (DLTException e)
		{
			// Rethrown as an annotator exception. The finally block still closes the sessions.
			throw new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages", "FROST_EXCEPTION_ENCOUNTERED__SEVERE", new Object[0], e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		finally
		{
			/* Close sessions */
			if (mSession != null)
				mSession.close();
			if ( mSecondarySession != null)
				mSecondarySession.close();
			/* Dispose of any intermediate objects */
			this.dispose();
		}
		mIsFirstCallToProcess = false;
	}

	/** Closes the indicated Session.
	 *
	 * @param inSession The session to close.
	 * @return Return null to caller, so they can simply code:
	 *         mySession = closeSession(mySession);
	 * @throws AnnotatorProcessException
	 */
	private static Session closeSession(Session inSession) throws AnnotatorProcessException
	{
		// Passing null is allowed. The result is null in both cases.
		if (inSession == null)
			return inSession;
		inSession.close();
		return null;
	}

	/** Opens a Session object for the indicated
	 * language.
	 *
	 * @param inSession Session to reuse; a new one is created if null.
	 * @param inDictSpec Dictionaries to include in processing
	 * @param inBreakIteratorSpec Break iterator to use -- may be null.
	 * @param inLang Session locale in ISO locale.
	 * @param inIsQueryProcessing True, if we are doing query
	 *          synonyms/stopwords/boost term processing.
	 * @param inPassType Selects the dictionaries: 1 = query synonyms,
	 *         2 = stopwords, 3 = boost terms, otherwise lexical dictionaries.
	 * @param inUseFirstMatchPolicy True if Session should use
	 *         firstMatch policy.
	 * @param inDecomposeCompounds True if decompounding is desired.
	 * @param inIsDecomposeCompoundsWithHyphen Selects the break mode
	 *         used when decompounding.
	 * @param inIsLex Third policy flag passed to Session.open.
	 * @throws AnnotatorProcessException
	 */
	private static Session openSession(Session inSession, LanguageDictionaries inDictSpec, String inBreakIteratorSpec, String inLang,
		boolean inIsQueryProcessing, int inPassType, boolean inUseFirstMatchPolicy, boolean inDecomposeCompounds, boolean inIsDecomposeCompoundsWithHyphen,
		boolean inIsLex)
	throws AnnotatorProcessException
	{
		try
		{
			Session outSession = inSession;

			// Locale and break iterator apply only when a new Session is built. A reused session
			// keeps the ones it was created with.
			if (outSession == null)
			{
				outSession = new Session(inLang);
				if (inBreakIteratorSpec != null)
					outSession.setBreakIteratorByFilename(inBreakIteratorSpec);
			}

			try
			{
				// Query passes 1 to 3 get a single dictionary set, with no OOV or MWU
				// dictionaries. Any other value, including 0, selects the lexical, OOV and MWU
				// sets.
				switch (inPassType)
				{
					case PASSTYPE_STOP:
						outSession.setDictionaries(inDictSpec.getStopwordDictArray(), null, null);
						break;
					case PASSTYPE_SYN:
						outSession.setDictionaries(inDictSpec.getQuerySynDictArray(), null, null);
						break;
					case PASSTYPE_BOOST:
						outSession.setDictionaries(inDictSpec.getBoostDictArray(), null, null);
						break;
					default:
						outSession.setDictionaries(inDictSpec.getLexDictArray(), inDictSpec.getOOVDictArray(), inDictSpec.getMWUDictArray());
						break;
				}
			}
			catch (DLTException e1)
			{
				// A failure to set dictionaries is only printed, and the session is still opened.
				e1.printStackTrace();
			}
			// Policy codes passed to Session.open
			int searchPolicy = (inUseFirstMatchPolicy ? 1 : 0);
			// Without decomposition the break policy is 0. With it, the policy is 1 when the
			// hyphen flag is set and 3 otherwise.
			int breakPolicy = (inDecomposeCompounds ? ((inIsDecomposeCompoundsWithHyphen) ? 1 : 3)
											  : 0);
			int lexPolicy = (inIsLex ? 1 : 0);
			outSession.open(searchPolicy, breakPolicy, lexPolicy);

			return outSession;
		}
		catch (DLTException e)
		{
			throw new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages", "FROST_EXCEPTION_ENCOUNTERED__SEVERE", new Object[0], e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

} /* end class LexicalAnalyzer */
