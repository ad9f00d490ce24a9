/*
 * Turns the lexical analyzer's parse callbacks into UIMA annotations written through the low-level
 * CAS API: tokens, sentences, paragraphs, lemmas, synonyms, compounds, multi-word units and typed
 * special tokens, plus stopword, boost, synonym and spelling-correction annotations in query
 * processing mode. The analyzer calls reset and then the create, group and fork callbacks. Token
 * creation advances shared counters and records sentence and paragraph start offsets that later
 * break callbacks consume. Compound decomposition builds linked FS lists across startGroup, fork,
 * createStd and addToFork through shared list addresses. Follow-up passes walk annotations already
 * in the index and feed dictionary results back through the same callbacks.
 */
package com.ibm.uima.jFrostAnnotator;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Entry;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossListElement;
import com.ibm.dltj.Session;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GrammarGloss;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.JaMorphGloss;
import com.ibm.dltj.gloss.JkomCollectionGloss;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.PhoneticSpellingGloss;
import com.ibm.dltj.gloss.TCRGloss;
import com.ibm.dltj.gloss.ZhCposGloss;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;
import com.ibm.dltj.nondeterm.RuleBasedNormalizer;
import com.ibm.dltj.parser.MWUParsingStream;
import com.ibm.icu.text.Normalizer;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.cas.CAS;
import org.apache.uima.util.Level;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Analyzer callback plus other domain specific code for TT result handling.
 */

abstract class ResultHandler implements MWUParsingStream {

    //this class is subclassed for language specific features (lemmas ...)

    ResultSpec mSpec = null;
    /**
     * Read throughout for run-wide switches: query processing mode, decomposition structure,
     * punctuation skipping, relative numbering, first-match policy, the active dictionary arrays
     * and the logger.
     */
    protected Config mConfig = null; //config criteria for token annotation generation

    /**
     * Supplies the type and feature codes for every ll_ call, and also holds mDecompAnRouteAddr,
     * the decomposition analysis that fork and addToFork create and that createStd fills with
     * components.
     */
    protected TypeSystemMgr mTSMgr = null;

    //--- references to required resources  ----------

    protected CAS mCas = null;
    /**
     * All structures are addressed by int through this handle; an address of 0 means "no
     * structure", which createNewTokenAnnotation returns when it creates or reuses nothing.
     */
    protected LowLevelCAS mLLCas = null; //used for CAS update calls

    protected LowLevelTypeSystem mLLTypeSystem = null;
    /**
     * A structure becomes visible to index iterators only after ll_addFS on this repository;
     * createUnknown also uses it to remove a reused token annotation that a typed annotation
     * replaces.
     */
    protected LowLevelIndexRepository mLLIndexRep = null;

    //--- references to generated UIMA FS instances ------

    protected int tokenAddr = 0;

    //--- language, part-of-speech independent state variables --------
    protected boolean mIsCompoundPart = false;
    protected boolean mIsGroupToken = false; //in case already started compound
    /**
     * When true, lemma structures of tokens outside compounds are added to the index; otherwise
     * they are reachable only through the token's lemma features.
     */
    protected boolean mHasLemmaIndex = false;

    //paragraphs and sentences 
    //The boolean mSentenceBreakEncountered is set to true when createBreakpoint()
    //is called. The boolean then is reset when processing the next token.
    protected boolean mSentenceBreakEncountered;
    /**
     * Start offset for the next sentence annotation, set by the first token or typed annotation
     * after a break and consumed by createBreakpoint. Example: a break ends a sentence at 20, the
     * next token starts at 22, so this becomes 22 and the next break at 40 yields a sentence
     * spanning 22 to 40.
     */
    protected int mBeginOfNextSentence;
    /**
     * Set by createBreakpoint only for a breakpoint of type 1 and cleared by the next token, so a
     * second paragraph break before any token adds no paragraph.
     */
    protected boolean mParagraphBreakEncountered;
    /**
     * Paragraph counterpart of mBeginOfNextSentence, consumed by createNewParagraphAnnotation
     * through createBreakpoint.
     */
    protected int mBeginOfNextParagraph;
    /**
     * Written into each token when token numbers are requested; with relative numbering each new
     * sentence sets it back to mCOUNTER_START, so numbering restarts per sentence.
     */
    protected int mTokenNbr;
    /**
     * With relative numbering each new paragraph sets it back to mCOUNTER_START, so sentences are
     * numbered within their paragraph.
     */
    protected int mSentenceNbr;
    /**
     * Incremented after each paragraph annotation and not reset in this class, so paragraph
     * numbers run through the whole document.
     */
    protected int mParagraphNbr;
    /**
     * Base value the relative token and sentence counters return to.
     */
    protected final int mCOUNTER_START = 1;

    // decomposition 
    protected int mListAppendAddr;
    /**
     * List cell holding the decomposition analysis most recently created by fork; addToFork links
     * its new analysis behind this cell.
     */
    protected int mLastDecompAnal;
    /**
     * Set by fork; the first component callback afterwards either starts the route list
     * (decomposition structure) or, for non-European languages, is skipped.
     */
    protected boolean mFirstComponent;

    /**
     * True between addToFork and mergeRoutes; while mReturnOnlyFirstLevelOfCompoundBreakdown
     * holds, createStd and createUnknown ignore callbacks in this state.
     */
    protected boolean mInSecondLevelOfDecomp = false;

    /**
     * Filled from the token's text span just before a token or multi-word unit is created, then
     * reset once its value has been written.
     */
    protected TokenProperties mTokProps;

    //--- note on lemmas
    // Lemma strings are required as the key value for the lemma 
    // annotations created for a token.
    final int MAX_LEMMASTRING = 256;

    //--- note on morphological bit mask
    // The morphological bit mask is an array of long values which 
    // have to be set in one call. At most MAX_MORPH_BITMAKS masks are accepted.
    final int MAX_MORPH_BITMAKS = 64;
    /**
     * Scratch buffer the grammar masks are copied into before createNewLemmaFS; it is reused
     * across calls, so only the first mask_n entries belong to the current analysis.
     */
    protected long[] mMorphBitMaskArray;

    //the initial empty fs list, needed in createNewLemmaFS() & createNewSynonymFS()
    int mEmptyFsList;

    /**
     * Positioned over the document text before dictionary lookups, traversals and lemma
     * generation.
     */
    protected StringCharacterIterator mDocumentTextItr;
    protected String mDocumentTextString;
    /**
     * Separate iterator for the secondary (query and segmentation) lookups, so those lookups do
     * not move mDocumentTextItr.
     */
    protected StringCharacterIterator mSecondaryLookupItr;

    /** @see #determineLanguageType(String) */
    protected static final int LANG_TYPE_IS_EU = 0;
    /** @see #determineLanguageType(String) */
    protected static final int LANG_TYPE_IS_JA = 1;
    /** @see #determineLanguageType(String) */
    protected static final int LANG_TYPE_IS_ZH = 2;
    /** @see #determineLanguageType(String) */
    protected int mLangType;
    /**
     * Character copy of the document; every begin and end offset passed to the callbacks indexes
     * into this array when token strings are built.
     */
    protected char[] mDocumentTextCharArray = null;

    /**
     * Reused lemma output buffer; createStd empties it before each analysis so lemmas of earlier
     * analyses do not accumulate.
     */
    StringBuffer lemma = new StringBuffer();

    /** @see #createStd(int, int, int, GlossCollection) */
    static final int PASSTYPE_DEFAULT = 0;
    /** @see #createStd(int, int, int, GlossCollection) */
    static final int PASSTYPE_SYN = 1;
    /** @see #createStd(int, int, int, GlossCollection) */
    static final int PASSTYPE_STOP = 2;

    /** @see #createStd(int, int, int, GlossCollection) */
    static final int PASSTYPE_BOOST = 3;

    /**
     * Selects which query annotation createStd produces; any value other than PASSTYPE_DEFAULT in
     * query processing mode suppresses tokens, lemmas and breakpoints.
     */
    protected int mPassType = PASSTYPE_DEFAULT;

    // glosses collected by the secondary dictionary lookups
    protected GlossCollection mGlossCollection = new GlossCollection();
    // existing token annotation to be reused instead of creating a new one
    private int mTokenAnnotationAddress = 0;

    /** For spelling suggestions. */
    private AdvancedLookupDriver mAdvancedLookupDriver;
    /** For looking up rule based variants. */
    private RuleBasedNormalizer mRuleBasedNormalizer;

    /** Whether variants are looked up for unknown tokens. */
    protected boolean mDoLookupVariant = false;
    /** Whether the rule based normalizer is used for all unknown tokens. */
    protected boolean mDoRuleBasedNormalizer4All = false;
    /** Whether the rule based normalizer is used for unknown katakana tokens. */
    protected boolean mDoRuleBasedNormalizer4Katakana = false;
    /** For Japanese only. */
    protected boolean mReturnOnlyFirstLevelOfCompoundBreakdown = true;

    /**
     * Also keeps createUnknown from creating typed annotations for the pieces that
     * doURISegmentation feeds back into it.
     */
    private boolean mInURISegmentation; //to prevent another segmentation into segments

    /**
     * When set, createStd sorts each gloss collection with it before lemma creation, which decides
     * which analysis counts as first.
     */
    protected Comparator mGlossComparator;

    // ------------- Methods -------------------------------------------------

    /*
     * Get version/copyright information.
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2006.\n\n";
    }

    /**
     * Releases per-document text and the normalizer; both iterators are reset without a null
     * check, so they must already exist when this is called.
     */
    protected void dispose() {
        mDocumentTextString = null;
        mDocumentTextItr.setText("");
        mSecondaryLookupItr.setText("");
        mRuleBasedNormalizer = null;

        if (mAdvancedLookupDriver != null) {
            mAdvancedLookupDriver.dispose();
        }
    }

    /**
     * create a new UIMA Paragraph Annotation
     * 
     * 
     * @param begin --
     *            The starting position of the annotation.
     * @param end --
     *            The ending position of the annotation.
     */
    protected void createNewParagraphAnnotation(int begin, int end) {

        //if NO paragraphs wanted return
        if (!mSpec.mIsParagraphReq)
            return;

        // An empty span creates nothing and, because of the early return, neither advances the
        // paragraph number nor resets sentence numbering.
        if (begin == end)
            return;

        // The structure is created unindexed, and its offsets and optional number are filled
        // before ll_addFS so the index sees a complete annotation.
        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mParaTypeCode);

        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        // The number written is the value before the increment below.
        if (mSpec.mIsParagraphNbrReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mParaNumFeatCode, mParagraphNbr);

        mLLIndexRep.ll_addFS(instanceAddr);

        // With relative numbering, the first sentence of the following paragraph is numbered
        // mCOUNTER_START again, for example 1, 2, 3 then 1, 2.
        mParagraphNbr++;
        if (mConfig.mUseRelativeTokenAndSentenceNumbers)
            mSentenceNbr = mCOUNTER_START;

        return;
    }

    /**
     * create a new UIMA Sentence Annotation
     * 
     * 
     * @param begin --
     *            The starting position of the annotation.
     * @param end --
     *            The ending position of the annotation.
     */
    protected void createNewSentenceAnnotation(int begin, int end) {
        if (!mSpec.mIsSentenceReq)
            return;

        // An empty span creates no sentence and leaves the sentence and token counters untouched.
        if (begin == end)
            return;

        //create FS of sentence type
        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mSentenceTypeCode);

        // The sentence covers from the recorded start of the next sentence to the break offset
        // given by createBreakpoint.
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        if (mSpec.mIsSentenceNbrReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mSentenceNumFeatCode, mSentenceNbr);

        //insert into sentence index
        mLLIndexRep.ll_addFS(instanceAddr);

        // With relative numbering, resetting the token counter makes the first token after this
        // break carry mCOUNTER_START.
        mSentenceNbr++;
        if (mConfig.mUseRelativeTokenAndSentenceNumbers)
            mTokenNbr = mCOUNTER_START;

        return;
    }

    /**    
     * Create a new token annotation
     * 
     * 
     * @param begin
     *            offset value of begin of token
     * @param end
     *            offset value of end of token
     * @param aTokenProps
     *            Properties of this token.
     * @param aTokenType
     *            the token type
     * @return value of FS address, 0 if unsuccessful
     */
    private int createNewTokenAnnotation(int begin, int end, TokenProperties aTokenProps, int aTokenType) {

        // When token output is off, a token annotation is produced only by reusing the address
        // that createLemmasForTokens stored; otherwise the method returns 0 and creates nothing.
        int instanceAddr = 0; //is 0 iff unsuccessful

        if (!mSpec.mIsTokenReq) {
            if (mTokenAnnotationAddress == 0) { //no token annotation to reuse
                return 0;
            } else {
                instanceAddr = mTokenAnnotationAddress;
                // Clearing the address ensures a reused annotation is updated only once, even if
                // later callbacks cover the same span.
                mTokenAnnotationAddress = 0; //reuse the token annotation only once
            }
        }
        //don't store tokens representing single punctuation marks if configured so
        if (mConfig.mIgnorePunctuationTokens && (end - begin) == 1 && aTokenProps.hasSpecial()) {
            // Returns the reused address, or 0 if none, without writing offsets.
            return instanceAddr;
        }

        String tokenString = null;

        // A new structure is created only when no reused one is present; compound parts get the
        // compound-part type unless compound parts replace the token or the decomposition
        // structure is built.
        if (instanceAddr == 0) {
            int tokenType = mTSMgr.mTokenTypeCode;

            if (mIsCompoundPart && !mConfig.mCreateCompoundPartsInsteadOfToken && !mConfig.mCreateDecompStructure) {
                tokenType = mTSMgr.mCompoundPartTypeCode;
            }
            instanceAddr = mLLCas.ll_createFS(tokenType);
        }

        // Offsets are overwritten on reused annotations too, with the same span as given by the
        // caller.
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        //optional
        if (mSpec.mIsTokenNbrReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mTokenNumFeatCode, mTokenNbr);
        if (mSpec.mIsTokenPropsReq) {
            int tp = aTokenProps.getInt();
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mTokenPropsFeatCode, tp);
        }
        if (mSpec.mIsFrostTokentypeReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mFrostTokenTypeFeatCode, aTokenType);

        // The lemma list starts as the shared empty list; createNewLemmaFS prepends entries to it.
        if (mSpec.mIsLemmaEntriesAtTokenReq)
            mLLCas.ll_setRefValue(instanceAddr, mTSMgr.mLemmaListFeatCode, mEmptyFsList);
        if (mSpec.mIsSynonymsReq) {

            if (null == tokenString)
                tokenString = new String(mDocumentTextCharArray, begin, (end - begin));

            // The synonym list starts empty, and every synonym found in any synonym dictionary is
            // prepended, so dictionaries later in the array end up at the front of the list.
            mLLCas.ll_setRefValue(instanceAddr, mTSMgr.mSynonymListFeatCode, mEmptyFsList);

            // A lookup failure in one dictionary is logged and the loop goes on to the next
            // dictionary.
            for (int i = 0; i < mConfig.mActiveDicts.synonymDictObjectsArray.length; i++) {

                try {
                    int synonymCount = 0;
                    Entry entry = mConfig.mActiveDicts.synonymDictObjectsArray[i].lookupWord(tokenString);

                    // synonymCount stays 0 for a missing or invalid entry, so the inner loop then
                    // runs no iterations and entry is not dereferenced.
                    if (null != entry && entry.valid()) {
                        if (entry.getType() == 22
                            || entry.getType() == 2) {
                            synonymCount = entry.getSynCount();
                        } else {
                            //other entry types deliver a single synonym
                            synonymCount = 1;
                        }

                    }

                    // Failures for a single synonym are logged with its one-based position, for
                    // example "2 of 3", and the remaining synonyms are still processed.
                    for (int j = 0; j < synonymCount; j++) {
                        try {
                            String sSyn = entry.getSynonym(j);
                            if (mConfig.mVerbose) {
                                mConfig.mLogger.logrb(Level.FINEST, this.getClass().getName(), "createNewTokenAnnotation",
                                        "com.ibm.uima.jFrostAnnotator.messages",
                                        "jFrostAnnotator.Creating_synonym_for_token__FINEST",
                                        new Object[] { sSyn, tokenString });
                            }
                            createNewSynonymFS(instanceAddr, sSyn);
                        }
                        catch (DLTException e) {
                            mConfig.mLogger.logrb(
                                    Level.WARNING,
                                    this.getClass().getName(),
                                    "createNewTokenAnnotation",
                                    "com.ibm.uima.jFrostAnnotator.messages",
                                    "jFrostAnnotator.Error_retrieving_synonym_x_of_y_for_token_ignoring_error__WARNING",
                                    new Object[] { new Integer(j + 1), new Integer(synonymCount), tokenString });
                        }
                        catch (AnnotatorProcessException e) {
                            mConfig.mLogger.logrb(Level.WARNING, this.getClass().getName(),
                                    "createNewTokenAnnotation", "com.ibm.uima.jFrostAnnotator.messages",
                                    "jFrostAnnotator.Error_creating_synonym_x_of_y_for_token_ignoring_error__WARNING",
                                    new Object[] { new Integer(j + 1), new Integer(synonymCount),
                                        tokenString });
                        }

                    }
                }
                catch (DLTException e1) {
                    mConfig.mLogger.logrb(Level.WARNING, this.getClass().getName(),
                            "createNewTokenAnnotation", "com.ibm.uima.jFrostAnnotator.messages",
                            "jFrostAnnotator.Error_looking_up_synonyms_for_token_ignoring_error__WARNING",
                            new Object[] { tokenString });
                }
            }
        }

        // Compound parts inside a decomposition structure stay unindexed and are reachable only
        // through the decomposition lists; with token output off, nothing is added, so a reused
        // annotation is not inserted a second time.
        if (!mIsCompoundPart || !mConfig.mCreateDecompStructure)
            if (mSpec.mIsTokenReq)
                mLLIndexRep.ll_addFS(instanceAddr);

        // The counter advances for reused annotations as well.
        mTokenNbr++;
        // The first token after a break fixes the start of the next sentence and paragraph;
        // clearing the flags lets the next breakpoint create annotations again.
        if (mSentenceBreakEncountered) {
            mBeginOfNextSentence = begin;
            mSentenceBreakEncountered = false;
        }
        if (mParagraphBreakEncountered) {
            mBeginOfNextParagraph = begin;
            mParagraphBreakEncountered = false;
        }

        // Resetting here means every caller must refill the properties before the next token.
        aTokenProps.reset();

        return instanceAddr;
    }

    /**
     * Create a new compound annotation
     * 
     * @param begin - The starting position of the annotation.
     * @param end - The ending position of the annotation.
     */
    private void createNewCompoundAnnotationFS(int begin, int end) throws AnnotatorProcessException {
        // Compound annotations carry only their span; startGroup calls this in query processing
        // mode.
        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mCompoundTypeCode);

        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        mLLIndexRep.ll_addFS(instanceAddr);

        return;
    }

    /**
     * Create a new stopword annotation
     * 
     * @param begin - The starting position of the annotation.
     * @param end - The ending position of the annotation.
     * @throws AnnotatorProcessException
     *             Some exceptional behavior occurred.
     */
    private void createNewStopwordAnnotationFS(int begin, int end) throws AnnotatorProcessException {
        // One stopword annotation is created per call, so callers that call it once per matching
        // dictionary can produce duplicates over the same span.
        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mStopwordTypeCode);

        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        mLLIndexRep.ll_addFS(instanceAddr);

        return;
    }

    /**
     * Create a boost annotation.
     * 
     * @param begin
     * @param end
     * @param boostValue
     * @throws AnnotatorProcessException
     *             Some exceptional behavior occurred.
     */
    private void createNewBoostAnnotationFS(int begin, int end, int boostValue)
            throws AnnotatorProcessException {
        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mBoostTypeCode);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);
        // The trailing false skips the low-level type check for this feature write.
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mBoostValueFeatCode, boostValue, false);
        mLLIndexRep.ll_addFS(instanceAddr);
    }

    /** Create an QuerySynAnnotation annotation with the list of synonyms. */
    private void createNewSynonymAnnotationFS(int begin, int end, GlossCollection glossCollection)
            throws AnnotatorProcessException {
        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mQuerySynTypeCode);

        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        // Copying into a HashSet drops glosses that compare equal, so the string array has one
        // entry per distinct gloss, in the set's iteration order rather than the collection's
        // order.
        HashSet set = new HashSet();
        set.addAll(glossCollection);

        Iterator it = set.iterator();

        int n = set.size();
        // The array is sized to the deduplicated count before it is filled, and every element is
        // expected to be a TCRGloss, since the cast is unchecked.
        int instanceAddrArray = mLLCas.ll_createArray(mTSMgr.mStringArrayTypeCode, n, true);
        for (int i = 0; i < n; i++) {
            TCRGloss value = (TCRGloss) it.next();
            mLLCas.ll_setStringArrayValue(instanceAddrArray, i, value.value, true);
        }
        mLLCas.ll_setRefValue(instanceAddr, 
            mTSMgr.mQuerySynSynArrayFeatCode, instanceAddrArray);

        mLLIndexRep.ll_addFS(instanceAddr);

        return;
    }

    /**
     * Create a new spelling correction 
     * annotation into the mCas.
     * 
     * @param begin
     * @param end
     * @param suggestions
     */
    private void createNewSpellingCorrectionAnnotationFS(int begin, int end, String[] suggestions) {
        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mSpellCorrectionTypeCode);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        int n = suggestions.length;
        // One array slot per suggestion, kept in the order getSuggestionsForString returned them.
        int instanceAddrArray = mLLCas.ll_createArray(mTSMgr.mStringArrayTypeCode, n, true);
        for (int i = 0; i < n; i++) {
            mLLCas.ll_setStringArrayValue(instanceAddrArray, i, suggestions[i], true);
        }

        mLLCas.ll_setRefValue(instanceAddr, mTSMgr.mSpellSuggestionsFeatCode, instanceAddrArray);

        mLLIndexRep.ll_addFS(instanceAddr);
    }

    /**
     * Create a new synonym feature structure and prepend it to the 
     * synonym list of the incoming token instance
     * 
     * 
     * @param keyFeatureStructure -
     *            The destination feature structure (should be an instance
     *            of TokenAnnotation)
     * @param synonymString -
     *            The string of the synonym.
     * @throws AnnotatorProcessException
     *             Some exceptional behavior occurred.
     */

    private void createNewSynonymFS(int keyFeatureStructure, String synonymString)
            throws AnnotatorProcessException {

        // Returning here keeps synonym structures from being created when synonyms are not part of
        // the result specification.
        if (!mSpec.mIsSynonymsReq)
            return;

        // 0 is the "no token" address from createNewTokenAnnotation, so there is no list to attach
        // to.
        if (keyFeatureStructure == 0) {
            throw new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages",
                    "INVALID_FS_ADRESS__SEVERE", new Object[] { new Integer(keyFeatureStructure) });
        }

        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mSynonymTypeCode);

        mLLCas.ll_setStringValue(instanceAddr, mTSMgr.mKeyFeatCode, synonymString, false);

        // Prepending builds the list in reverse order of the calls: synonyms added as A then B
        // give the list B, A.
        int fsListHead = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
        mLLCas.ll_setRefValue(fsListHead, mTSMgr.mHeadFeatCode, instanceAddr);
        //prepend
        int fsListTail = mLLCas.ll_getRefValue(keyFeatureStructure, 
            mTSMgr.mSynonymListFeatCode);
        mLLCas.ll_setRefValue(fsListHead, mTSMgr.mTailFeatCode, fsListTail);

        //set list of entries for this key
        mLLCas.ll_setRefValue(keyFeatureStructure, mTSMgr.mSynonymListFeatCode, fsListHead);
    }

    /**
     *  Create a new lemma for the given token.
     * @param aLemmastring the lemma string; if empty, the covered document text is used 
     *                    unless a variant is found
     */
    private void createNewLemmaFS(int aKeyFS, int aBeginPos, int aEndPos, String aLemmastring, int Pos,
            int aIsStopword, int aIsDeterminer, int aFrostConstraints, int aMac, long[] aMbms, int FrostExtPos,
            int aJp, int aKom, boolean attach) throws AnnotatorProcessException {

        // With lemmas off, nothing is created, and a key structure address of 0 is not checked.
        if (!mSpec.mIsLemmaReq)
            return;

        if (aKeyFS == 0) {
            throw new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages",
                    "INVALID_FS_ADRESS__SEVERE", new Object[] { new Integer(aKeyFS) });
        }

        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mLemmaTypeCode);

        //key is either variant of what found in the index
        String variant = null;
        // A variant from the variant dictionaries takes precedence over the lemma string passed
        // in; the analyzer's lemma is used only when no variant is found.
        if (mConfig.mActiveDicts.variantDictObjectsArray.length > 0) {
            String tokenString = new String(mDocumentTextCharArray, aBeginPos, (aEndPos - aBeginPos));
            variant = lookupVariantInVariantDict(tokenString);
            if (null != variant){
                if (mConfig.mVerbose) {
                    mConfig.mLogger.logrb(Level.FINEST, this.getClass().getName(), "createNewLemmaFS",
                            "com.ibm.uima.jFrostAnnotator.messages",
                            "jFrostAnnotator.Using_variant_as_lemma_string_for_token__FINEST",
                            new Object[] { variant, tokenString });
                }
                                
                mLLCas.ll_setStringValue(instanceAddr, mTSMgr.mKeyFeatCode, variant);
            }  
        }
        
        //or what found in the token
        if (null == variant) {
            // No lemma string means the covered text itself becomes the key, for example text
            // positions 10 to 15 for a token spanning 10 to 15; the log entry flags this only for
            // non-Japanese languages, where a lemma is expected.
            if (null == aLemmastring || 0 == aLemmastring.length()) {
                if (mConfig.mVerbose && mLangType != LANG_TYPE_IS_JA) {
                    mConfig.mLogger.logrb(Level.FINEST, this.getClass().getName(), "createNewLemmaFS",
                            "com.ibm.uima.jFrostAnnotator.messages",
                            "jFrostAnnotator.Missing_lemma_string_but_language_is_not_Japanese__FINEST");
                }
                mLLCas.ll_setCharBufferValue(instanceAddr, mTSMgr.mKeyFeatCode, mDocumentTextCharArray,
                    aBeginPos, aEndPos - aBeginPos, false);
            }
            else {
                if (mConfig.mVerbose && mLangType == LANG_TYPE_IS_JA) {
                    mConfig.mLogger.logrb(Level.FINEST, this.getClass().getName(), "createNewLemmaFS",
                            "com.ibm.uima.jFrostAnnotator.messages",
                            "jFrostAnnotator.Found_a_lemma_string_but_language_is_Japanese__FINEST");
                }

                mLLCas.ll_setStringValue(instanceAddr, mTSMgr.mKeyFeatCode, aLemmastring);
            }            
        }      

        if (mSpec.mIsPosAtLemmaReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mPosFeatCode, Pos);
        if (mSpec.mIsDeterminerReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mIsDeterminerCode, aIsDeterminer);
        if (mSpec.mIsLemmaStopwordReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mIsLemmaStopwordCode, aIsStopword);
        if (mSpec.mIsFrostConstraintsReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mFrostConstraintsCode, aFrostConstraints);
        if (mSpec.mIsFrostMorphbitmaksReq) {
            // The array is created only for a positive mask count; createUnknown passes 0 with a
            // null mask array, so that array is never read.
            if (0 < aMac) {
                int instanceAddrIntArray = mLLCas.ll_createArray(mTSMgr.mIntArrayTypeCode, aMac);
                for (int i = 0; i < aMac; ++i) {
                    // Each long mask is narrowed to int because the stored feature is an int
                    // array.
                    mLLCas.ll_setIntArrayValue(instanceAddrIntArray, i, (int) aMbms[i]);
                }

                mLLCas.ll_setRefValue(instanceAddr, mTSMgr.mFrostMorphBitMasksCode,
                    instanceAddrIntArray);
            }
        }
        if (mSpec.mIsFrostExtendedPosReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mFrostExtPosCode, FrostExtPos);
        if (mSpec.mIsFrostJPStartReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mFrostJPStartCode, aJp);
        if (mSpec.mIsFrostJKomReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mFrostJKomCode, aKom);

        // Lemmas of compound parts are never indexed, even with a lemma index.
        if (mHasLemmaIndex && !mIsCompoundPart)
            mLLIndexRep.ll_addFS(instanceAddr);
        // createStd passes attach as true only for its first analysis, so the single lemma
        // reference on the token points to the first analysis after sorting.
        if (attach && mSpec.mIsLemmaAtTokenReq) {
            mLLCas.ll_setRefValue(aKeyFS, mTSMgr.mLemmaAtTokenFeatCode, instanceAddr);
        }

        // Prepending reverses the analysis order: analyses A then B give the lemma list B, A.
        if (mSpec.mIsLemmaEntriesAtTokenReq) {
            int fsListHead = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
            mLLCas.ll_setRefValue(fsListHead, mTSMgr.mHeadFeatCode, instanceAddr);
            //prepend
            int fsListTail = mLLCas.ll_getRefValue(aKeyFS, mTSMgr.mLemmaListFeatCode);
            mLLCas.ll_setRefValue(fsListHead, mTSMgr.mTailFeatCode, fsListTail);

            //set list of entries for this key
            mLLCas.ll_setRefValue(aKeyFS, mTSMgr.mLemmaListFeatCode, fsListHead);
        }
    }

    /** Determine variant for the token string, if any */
    private String lookupVariantInVariantDict(String tokenString) {

        // Null or empty input returns null before any dictionary is consulted.
        if (null == tokenString || tokenString.equals(""))
            return null;

        // The single iterator is created over the token string itself, so lookups see only the
        // token, not the surrounding document.
        StringCharacterIterator iterator = new StringCharacterIterator(tokenString);
        for (int i = 0; i < mConfig.mActiveDicts.variantDictObjectsArray.length; i++) {

            try {
                GlossCollection gc = mConfig.mActiveDicts.variantDictObjectsArray[i].get(iterator, tokenString
                        .length());

                GlossListElement e = (gc != null) ? gc.getFirst() : null;

                // Only phonetic spellings nested in collection glosses count; the first one found
                // across dictionaries in array order ends the search.
                for (; e != null; e = e.next) {
                    if (e.gloss instanceof JkomCollectionGloss) {

                        //the first phonetic spelling found is returned
                        for (int n = 0; n < ((JkomCollectionGloss) e.gloss).element.length; n++) {
                            if (((JkomCollectionGloss) e.gloss).element[n] instanceof PhoneticSpellingGloss) {
                                return ((PhoneticSpellingGloss) (((JkomCollectionGloss) e.gloss).element[n])).value;
                            }
                        }
                    }
                }
            }
            catch (DLTException e) {
                // A lookup failure is logged and the search goes on with the next dictionary.
                mConfig.mLogger.logrb(
                        Level.WARNING,
                        this.getClass().getName(),
                        "findVariantForLemmaString",
                        "com.ibm.uima.jFrostAnnotator.messages",
                        "jFrostAnnotator.Error_looking_up_variants_for_token_ignoring_error__WARNING", new Object[] { tokenString });

            }
        }

        return null;
    }

    /** Determine a rule based variant for the token string, if any */
    private String lookupRuleBasedVariant(String tokenString) {
        if (null == tokenString || tokenString.equals(""))
            return null;

        // Without a normalizer built by reset, or without lexical or rule dictionaries, no
        // rule-based variant can be gathered, so null is returned.
        if (null == mRuleBasedNormalizer)
            return null;

        if (null == mConfig.mActiveDicts.lexDictObjectsArray
            || mConfig.mActiveDicts.lexDictObjectsArray.length == 0)
            return null;

        if (null == mConfig.mActiveDicts.ruleDictObjectsArray
            || mConfig.mActiveDicts.ruleDictObjectsArray.length == 0)
            return null;

        // Rule dictionaries are tried in order; the first one that yields a non-empty variant
        // decides the result.
        for (int i = 0; i < mConfig.mActiveDicts.ruleDictObjectsArray.length; i++) {

            try {

                String[] variants = mRuleBasedNormalizer.gather(tokenString,
                    mConfig.mActiveDicts.lexDictObjectsArray, 
                    mConfig.mActiveDicts.ruleDictObjectsArray[i], 2, true);

                if (null != variants)
                    for (int j = 0; j < variants.length; j++) {
                        if (0 != variants[j].length())
                            return variants[j]; //the first non-empty variant is used
                    }
            }
            catch (DLTException e) {
                mConfig.mLogger.logrb(Level.WARNING, this.getClass().getName(),
                        "findRuleBasedVariant", "com.ibm.uima.jFrostAnnotator.messages",
                        "jFrostAnnotator.Error_look_up_rulebasedVariants_for_token_ignoring_error__WARNING",
                        new Object[] { tokenString });

            }
        }

        return null;
    }

    /**
     * @param aLangId
     *            The language name without territory (at most three characters).
     * @return One of {@link #LANG_TYPE_IS_EU}, {@link #LANG_TYPE_IS_JA}. {@link #LANG_TYPE_IS_ZH}
     * @throws AnnotatorProcessException if the language name is longer than three characters
     */
    protected static int determineLanguageType(String aLangId) throws AnnotatorProcessException {

        // Rejects identifiers with a territory part, for example a five-character
        // language-territory form, before classifying.
        if (aLangId.length() > 3) {
            throw new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages",
                    "LANGUAGE_NAME_WITHTOUT_TERRITORY_EXPECTED__SEVERE", new Object[] { aLangId });
        }

        if (0 == aLangId.compareToIgnoreCase(""))
            return LANG_TYPE_IS_JA;
        if (0 == aLangId.compareToIgnoreCase("")) {
            return LANG_TYPE_IS_ZH;
        }
        return LANG_TYPE_IS_EU;
    }

    public void close() {
        // Called at the end of a parse; only logs.
        mConfig.mLogger.log(Level.FINEST, Messages
                .getString("ResultHandler.Lexical_Analyzer_Callback_Close__FINEST"));
    }

    /**
     * Called whenever a gloss is produced to indicate to the calling program
     * that it should take some action based on the lemma strings found in the
     * GlossCollection, i.e. add annotations of the appropriate types at the
     * correct position into the CAS.
     * 
     * @param aPassType
     *            not used
     */
    public void createStd(int aPassType, int begin, int end, GlossCollection aGC) {

        // While the second decomposition level is being reported and only the first level is
        // wanted, the whole callback is ignored.
        if (mReturnOnlyFirstLevelOfCompoundBreakdown && mInSecondLevelOfDecomp)
            return;

        // For non-European languages the first component reported after fork is consumed here
        // without output; the flag is cleared so later components are processed.
        if (mLangType != LANG_TYPE_IS_EU && mIsCompoundPart) {
            if (mFirstComponent) {
                mFirstComponent = false;
                return;
            }
        }
        //in query processing only the query related annotations are created
        if (mConfig.mQueryProcessingMode && mPassType != PASSTYPE_DEFAULT) {
            try {
                switch (mPassType) {
                    case (PASSTYPE_SYN):
                        createNewSynonymAnnotationFS(begin, end, aGC);
                        break;
                    case (PASSTYPE_STOP):
                        createNewStopwordAnnotationFS(begin, end);
                        break;
                    case (PASSTYPE_BOOST):
                        // Every gloss in a boost pass is cast to IntegerGloss, and each one yields
                        // its own boost annotation with its weight.
                        for (Iterator i = aGC.iterator(); i.hasNext();) {
                            IntegerGloss ig = (IntegerGloss) i.next();
                            createNewBoostAnnotationFS(begin, end, ig.weight);
                        }
                        break;
                }
            }
            catch (AnnotatorProcessException e) {
                e.printStackTrace();
            }
            return;
        }

        // In query processing mode, spelling suggestions are also offered for words the dictionary
        // knows.
        if (mConfig.mQueryProcessingMode && mSpec.mIsSpellCorrectAnnoReq) {
            String s = new String(mDocumentTextCharArray, begin, end-begin);
            String[] suggestions = getSuggestionsForString(s,true);
            if (null != suggestions && suggestions.length > 0) {
                createNewSpellingCorrectionAnnotationFS(begin, end, suggestions);
            }
        }

        try {
            if (begin != end) {

                if (mSpec.mIsTokenPropsReq)
                    mTokProps.initFromCharArray(mDocumentTextCharArray, begin, (end - begin));

                // Known dictionary words get token type 0; createPunctuation uses 1 and
                // createUnknown passes the analyzer's type.
                tokenAddr = createNewTokenAnnotation(begin, end, mTokProps, 0);
            }

            if (mSpec.mIsLemmaReq) {

                // A failed sort is logged and the collection is used in its current order.
                if (null != mGlossComparator) {
                    try {
                        aGC.sort(mGlossComparator);
                    }
                    catch (Exception ex) {
                        mConfig.mLogger.log(Level.FINEST, Messages
                                .getString("ResultHandler.GC_Sorting_Failed__FINEST"), ex);
                    }
                }

                boolean first = true;
                // Only MidGloss entries produce lemmas; other gloss kinds are skipped without
                // ending the loop.
                for (GlossListElement e = aGC.getFirst(); e != null; e = e.next) {

                    if (e.gloss instanceof MidGloss) {

                        FeatureSetGloss featureGloss;
                        GrammarGloss grammarGloss;

                        int mask_n = 0;
                        int Pos = 0;
                        int FrostExtPos = 0;
                        int Jp = 0;
                        int Kom = 0;
                        int isStopword = 0;
                        int isDeterminer = 0;
                        int Bofa = 0;

                        MidGloss midGloss = (MidGloss) e.gloss;

                        // Features come from the feature gloss when present; without one, only
                        // Chinese glosses are inspected, through their ZhCposGloss.
                        featureGloss = midGloss.getFeatureGloss();
                        if (null != featureGloss) {
                            Pos = featureGloss.getPOS();
                            if (mSpec.mIsLemmaStopwordReq)
                                isStopword = featureGloss.getStop();
                            if (mSpec.mIsDeterminerReq)
                                isDeterminer = featureGloss.getDet();
                            if (mSpec.mIsFrostConstraintsReq)
                                Bofa = featureGloss.getBOFA();

                            if (mLangType == LANG_TYPE_IS_EU) {

                                if (mSpec.mIsFrostMorphbitmaksReq) {
                                    grammarGloss = midGloss.getGrammarGloss();
                                    if (null != grammarGloss) {
                                        mask_n = grammarGloss.getMaskN();
                                        // Rejects more masks than MAX_MORPH_BITMAKS before copying
                                        // into mMorphBitMaskArray.
                                        if (mask_n > MAX_MORPH_BITMAKS)
                                            //it should not be possible to have more than MAX_MORPH_BITMAKS morph bit masks
                                            throw (new ArrayIndexOutOfBoundsException());
                                        for (int k = 0; k < mask_n; k++) {
                                            mMorphBitMaskArray[k] = grammarGloss.getMask(k);
                                        }
                                    }
                                }

                            }
                            else {
                                // Any language with a feature gloss that is neither European nor
                                // Japanese raises an exception; the catch below logs it, and the
                                // rest of this callback, including decomposition linking, is
                                // skipped.
                                if (mLangType != LANG_TYPE_IS_JA)
                                    throw new AnnotatorProcessException("com.ibm.uima.jFrostAnnotator.messages",
                                            "UNKNOWN_LANGUAGE_TYPE__SEVERE", new Object[] { new Integer(mLangType) });

                                JaMorphGloss jaMorphGloss;

                                jaMorphGloss = (JaMorphGloss) midGloss.getGloss(JaMorphGloss.class);
                                if (null != jaMorphGloss) {
                                    if (mSpec.mIsFrostExtendedPosReq) {
                                        FrostExtPos = jaMorphGloss.getJPOS();
                                    }
                                    if (mSpec.mIsFrostJPStartReq) {
                                        Jp = jaMorphGloss.getPhraseStart();
                                    }
                                    if (mSpec.mIsFrostJKomReq) {
                                        Kom = jaMorphGloss.getJKOM();
                                    }
                                }
                            }

                        }
                        else if (mLangType == LANG_TYPE_IS_ZH) {

                            ZhCposGloss zhCposGloss;
                            zhCposGloss = (ZhCposGloss) midGloss.getGloss(ZhCposGloss.class);
                            if (null != zhCposGloss) {
                                // The first Chinese category value becomes the extended part of
                                // speech, and the general part of speech is derived from it.
                                FrostExtPos = zhCposGloss.value[0];
                                Pos = ZhCposGloss.getPOSbyCPOS(FrostExtPos);
                            }

                        }

                        lemma.delete(0, lemma.length());
                        // Without a lemma generator the buffer stays empty, so createNewLemmaFS
                        // falls back to the covered document text.
                        LemmaGenerator lemmaGenerator = midGloss.getLemmaGloss();
                        if (null != lemmaGenerator)
                            lemmaGenerator.getLemma(mDocumentTextItr, begin, end, lemma);

                        //one lemma fs per analysis of token
                        createNewLemmaFS(tokenAddr, begin, end, lemma.toString(), Pos, isStopword,
                        isDeterminer, Bofa, mask_n, mMorphBitMaskArray, FrostExtPos, Jp, Kom, first);
                        first = false;

                        //only the first analysis unless all lemma entries are wanted at the token
                        if (!mSpec.mIsLemmaEntriesAtTokenReq)
                            break;
                    }
                }
            }

            // Appends this component's token to the current decomposition route. Example with
            // components X then Y: X's list cell becomes the route's first cell and
            // mListAppendAddr; Y's cell is then linked as X's tail, giving the route X, Y.
            if (mIsCompoundPart && mConfig.mCreateDecompStructure) {
                if (mSpec.mIsDecompositionFeatReq) {
                    //create list item
                    int fsListHead = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
                    // Each new cell ends with the shared empty list, so the route is always
                    // properly terminated even if no further component follows.
                    mLLCas.ll_setRefValue(fsListHead, mTSMgr.mHeadFeatCode, tokenAddr);
                    //append as last item
                    mLLCas.ll_setRefValue(fsListHead, mTSMgr.mTailFeatCode, mEmptyFsList);

                    if (mFirstComponent) { //first component of the analysis
                        mLLCas.ll_setRefValue(mTSMgr.mDecompAnRouteAddr, 
                            mTSMgr.mDecompAnRouteFeatCode, fsListHead);
                        mListAppendAddr = fsListHead;
                        mFirstComponent = false;
                    }
                    else { //any other component
                        mLLCas.ll_setRefValue(mListAppendAddr, mTSMgr.mTailFeatCode, fsListHead);
                        mListAppendAddr = fsListHead;
                    }

                }
            }
        }
        catch (DLTException e) {
            // Failures are logged at FINEST only and end processing of this callback without being
            // passed on to the analyzer.
            mConfig.mLogger.log(Level.FINEST, Messages
                    .getString("ResultHandler.DLTException_In_CreateStd__FINEST"), e);
        }
        catch (AnnotatorProcessException e) {
            mConfig.mLogger.log(Level.FINEST, Messages
                    .getString("ResultHandler.AnnoProcessException_In_CreateStd__FINEST"), e);
        }

    }

    /**
     * Create query processing related annotations.
     * 
     * @param begin
     *            begin char position of the token.
     * @param end
     *            end char position of the token.
     */
    private void createQueryAnnotations(int begin, int end) {

        // Runs over a whole compound span from startGroup in query processing mode, before the
        // compound's parts are reported.
        GlossCollection glossCollection = null;

        if (mSpec.mIsStopwordAnnoReq) {
            // Each stopword dictionary that has an entry for the span adds a stopword annotation,
            // so two matching dictionaries give two annotations over the same span.
            Dictionary[] dictArray = mConfig.mActiveDicts.getStopwordDictArray();
            glossCollection = mGlossCollection;
            glossCollection.iterator();

            // The secondary iterator is placed at the span start so each dictionary reads exactly
            // end minus begin characters from there.
            mSecondaryLookupItr.setIndex(begin);

            for (int i = 0; i < dictArray.length; i++) {
                try {
                    GlossCollection gc = dictArray[i].get(mSecondaryLookupItr, end - begin);
                    if (gc != null) {
                        try {
                            createNewStopwordAnnotationFS(begin, end);
                        }
                        catch (AnnotatorProcessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                catch (DLTException e) {
                    mConfig.mLogger.logrb(Level.WARNING, this.getClass().getName(), "lookup",
                            "com.ibm.uima.jFrostAnnotator.messages",
                            "jFrostAnnotator.Error_looking_up_dictionaries_for_token_ignoring_error__WARNING",
                            new Object[] { new String(mDocumentTextCharArray, begin, (end - begin)) });
                }
            }

        }

        if (mSpec.mIsBoostTermAnnoReq) {
            // The boost collection is refilled from the first matching dictionary only, replacing
            // whatever mGlossCollection held.
            lookup(mConfig.mActiveDicts.getBoostDictArray(), begin, end, false); //first match only
            glossCollection = mGlossCollection;

            //the boost gloss class is only accessible by reflection
            String ClassName = "com.ibm.dltj.gloss.user.BoostGloss";                    
                // The boost gloss is recognised by its class name and read by reflection; glosses
                // of other classes are ignored.
                for (Iterator i = glossCollection.iterator(); i.hasNext();) {
                    Gloss gloss = (Gloss) i.next();
                    if (gloss.getClass().getName().equals(ClassName)) {
                        int weight = 0;
                        try {
                            // The weight is the first element of the list returned by
                            // getBoostTerm_value; any reflection failure is printed and no boost
                            // annotation is created for that gloss.
                            Method method = gloss.getClass().getMethod("getBoostTerm_value",null);
                            List wilist = (List)method.invoke(gloss, null);
                            weight = (Integer) wilist.get(0);

                            try {
                                createNewBoostAnnotationFS(begin, end, weight);
                            }
                            catch (AnnotatorProcessException e) {
                                e.printStackTrace();
                            }
                        }
                        catch(SecurityException se){
                            se.printStackTrace();
                        }
                        catch(NoSuchMethodException nme){
                            nme.printStackTrace();
                        }
                        catch(IllegalArgumentException ie){
                            ie.printStackTrace();
                        }
                        catch(IllegalAccessException ie){
                            ie.printStackTrace();
                        }
                        catch(InvocationTargetException ive){
                            ive.printStackTrace();
                        }
                    }
                }           
        }

        if (mSpec.mIsSynonymAnnoReq) {
            // Synonym glosses are merged from all query synonym dictionaries, and one annotation
            // is created only when at least one was found.
            lookup(mConfig.mActiveDicts.getQuerySynDictArray(), begin, end, true);

            if (!mGlossCollection.isEmpty()) {
                try {
                    createNewSynonymAnnotationFS(begin, end, mGlossCollection);
                }
                catch (AnnotatorProcessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Leaves the result in the shared mGlossCollection, clearing it first, so callers must use the
     * result before the next lookup; a span matching no dictionary leaves it empty.
     */
    private void lookup(Dictionary[] aDictArray, int begin, int end, boolean all) {

        mSecondaryLookupItr.setIndex(begin);
        mGlossCollection.clear();
        for (int i = 0; i < aDictArray.length; i++) {
            try {
                GlossCollection gc = aDictArray[i].get(mSecondaryLookupItr, end - begin);
                // A null result means no entry in this dictionary; the next one is tried.
                if (null == gc)
                    continue;

                //collect glosses of all dictionaries or of the first match only
                if (all) {
                    // In both branches the glosses are added; the difference is that the
                    // first-match branch stops after the first dictionary that returns glosses.
                    mGlossCollection.addAll(gc);
                }
                else { //first match
                    mGlossCollection.addAll(gc);
                    break;
                }
            }
            catch (DLTException e) {
                // A failing dictionary is logged with the token text and skipped.
                mConfig.mLogger.logrb(
                        Level.WARNING,
                        this.getClass().getName(),
                        "lookup",
                        "com.ibm.uima.jFrostAnnotator.messages",
                        "jFrostAnnotator.Error_looking_up_dictionaries_for_token_ignoring_error__WARNING",
                        new Object[] {new String(mDocumentTextCharArray, begin, (end - begin)) });
            }
        }
    }

    /**
     * The repository calls this to notify the calling program that a token was
     * encountered that was unknown to the dictionary.
     */
    public void createUnknown(int aPassType, int begin, int end, int aType) {

        if (mReturnOnlyFirstLevelOfCompoundBreakdown && mInSecondLevelOfDecomp)
            return;

        //look out for first members
        if (mLangType != LANG_TYPE_IS_EU && mIsCompoundPart) {
            if (mFirstComponent) {
                mFirstComponent = false;
                return;
            }
        }

        // Without token output and without an annotation to reuse, the callback ends before typed
        // annotations are considered.
        if (!mSpec.mIsTokenReq && mTokenAnnotationAddress == 0) //no token annotation wanted or to be reused
            return;

        // Unknown words produce nothing in query passes other than the default one.
        if (mConfig.mQueryProcessingMode && mPassType != PASSTYPE_DEFAULT) {
            return;
        }

        int fsAddr = 0;

        // Typed annotations are created unless URI segmentation is on and this callback comes from
        // a segment inside doURISegmentation.
        if (mConfig.mDoTypes4Regex && (!mConfig.mDoURISegmentation || !mInURISegmentation)) {
            // Analyzer type codes select the typed annotation; unmapped codes or types not
            // requested leave fsAddr at 0 and fall through to plain token handling.
            switch (aType) {
                case 101:
                    if (mSpec.mIsFilePathTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mFilePathTypeCode);
                    break;
                case 102:
                    if (mSpec.mIsEmailTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mEmailTypeCode);
                    break;
                case 103:
                    if (mSpec.mIsNumberTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mNumberTypeCode);
                    break;
                case 104:
                    if (mSpec.mIsURLTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mURLTypeCode);
                    break;
                case 105:
                    if (mSpec.mIsDateTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mDateTypeCode);
                    break;
                case 106:
                    if (mSpec.mIsTimeTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mTimeTypeCode);
                    break;
                case 108:
                    if (mSpec.mIsTelTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mTelTypeCode);
                    break;
                case 109:
                    if (mSpec.mIsCurrencyTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mCurrencyTypeCode);
                    break;
                case 205:
                    if (mSpec.mIsAcronymTypeReq)
                        fsAddr = mLLCas.ll_createFS(mTSMgr.mAcronymTypeCode);
                    break;
            }

            // A typed annotation takes the place of a token annotation: no token is created, no
            // token number advances and the token properties are left as they are.
            if (0 != fsAddr) {

                mLLCas.ll_setIntValue(fsAddr, mTSMgr.mStartFeatCode, begin);
                mLLCas.ll_setIntValue(fsAddr, mTSMgr.mEndFeatCode, end);
                mLLIndexRep.ll_addFS(fsAddr);

                //the reused token annotation is replaced by the typed annotation
                if (!mSpec.mIsTokenReq) {
                    // With token output off, the reused token annotation is taken out of the
                    // index, so only the typed annotation covers the span.
                    mLLIndexRep.ll_removeFS(mTokenAnnotationAddress);
                    mTokenAnnotationAddress = 0;
                }
                // Segmentation can add token annotations for the pieces of the typed span; when it
                // handles the type, the sentence and paragraph starts were already set by those
                // piece tokens.
                if (mConfig.mDoURISegmentation && doURISegmentation(begin, end, aType))
                    return;

                // Since no token was created, the typed annotation's start becomes the start of
                // the next sentence or paragraph after a break.
                if (mSentenceBreakEncountered) {
                    mBeginOfNextSentence = begin;
                    mSentenceBreakEncountered = false;
                }
                if (mParagraphBreakEncountered) {
                    mBeginOfNextParagraph = begin;
                    mParagraphBreakEncountered = false;
                }
                return;
            }
        }

        //see if we deal with uri's and/or possibly strings we would like to have broken on hyphens
        if (mConfig.mDoURISegmentation && !mInURISegmentation)
            if (doURISegmentation(begin, end, aType))
                return;

        if (begin != end) {

            if (mSpec.mIsTokenPropsReq)
                mTokProps.initFromCharArray(mDocumentTextCharArray, begin, (end - begin));

            // The analyzer's type code is stored as the token type.
            tokenAddr = createNewTokenAnnotation(begin, end, mTokProps, aType);

            String tokenString = new String(mDocumentTextCharArray, begin, end - begin);

            String lemma = null;

            // A variant from the variant dictionaries is used as the lemma of the unknown word.
            if (mDoLookupVariant) {
                lemma = lookupVariantInVariantDict(tokenString);
            }

            //rule based variant (NFKC normalized) for Japanese
            if ((mDoRuleBasedNormalizer4All || (mDoRuleBasedNormalizer4Katakana && 
                    (aType == 304))) && null == lemma && mLangType == LANG_TYPE_IS_JA) {
                if (null != tokenString) {
                    tokenString = Normalizer.normalize(tokenString, Normalizer.NFKD);
                    lemma = lookupRuleBasedVariant(tokenString);
                    if (null != lemma)
                        lemma = Normalizer.normalize(lemma, Normalizer.NFKC);                    
                }
            }

            // Only one lemma is created, attached to the token; a zero mask count means the null
            // mask array is never read.
            if (null != lemma) {
                try {
                    //only one lemma fs is created, the remaining arguments are dummies
                    createNewLemmaFS(tokenAddr, begin, end, lemma, 0, 0, 0, 0, 0, null, 0, 0, 0, true);
                }
                catch (AnnotatorProcessException e) {
                    mConfig.mLogger.log(Level.FINEST, Messages
                            .getString("ResultHandler.AnnoProcessException_In_CreateUnknown__FINEST"), e);
                }

            }
            
            // In query processing mode unknown words also receive spelling suggestions when some
            // are found.
            if (mSpec.mIsSpellCorrectAnnoReq && mConfig.mQueryProcessingMode) {
                String s = new String(mDocumentTextCharArray, begin, end-begin);
                String[] suggestions = getSuggestionsForString(s,true);
                if (null != suggestions && suggestions.length > 0) {
                    createNewSpellingCorrectionAnnotationFS(begin, end, suggestions);
                }
            }

        }

    }

    /**
     * called by parse method to transfer the boundary information relevant for
     * sentences and paragraphs
     */
    public void createBreakpoint(int dummy, int end, int breakPointType) {

        // Breakpoints in query passes other than the default one do not create sentences or
        // paragraphs.
        if (mConfig.mQueryProcessingMode && mPassType != PASSTYPE_DEFAULT)
            return;

        // Type 1 closes both the current sentence and the current paragraph at end; the flags make
        // a repeated breakpoint before the next token a no-op. Example: breaks of type 1 at 50 and
        // again at 52 with no token between create one sentence and one paragraph ending at 50.
        if (breakPointType == 1) {
            //only create the sentence if not already seen a break point
            if (!mSentenceBreakEncountered) {
                mSentenceBreakEncountered = true;
                if (mConfig.mVerbose) {
                    mConfig.mLogger.log(Level.FINEST, Messages
                            .getString("ResultHandler.Focre_Sentence_Break__FINEST"));
                }
                createNewSentenceAnnotation(mBeginOfNextSentence, end);
            }

            if (!mParagraphBreakEncountered) {
                mParagraphBreakEncountered = true;
                createNewParagraphAnnotation(mBeginOfNextParagraph, end);
            }
        }
        // Type 2 closes only the sentence; the paragraph continues.
        if (breakPointType == 2) {
            if (!mSentenceBreakEncountered) {
                mSentenceBreakEncountered = true;
                createNewSentenceAnnotation(mBeginOfNextSentence, end);
            }
        }

    }

    /**
     * Punctuation, not considered in query processing passes other than the default one
     */
    public void createPunctuation(int aType, int begin, int end, int dummy) {

        if (mConfig.mQueryProcessingMode && mPassType != PASSTYPE_DEFAULT)
            return;

        if (begin != end) {

            // Punctuation of lower priority than Session.PRIORITY is dropped; the rest becomes a
            // token of type 1.
            if (aType >= Session.PRIORITY) {
                if (mSpec.mIsTokenPropsReq)
                    mTokProps.initFromCharArray(mDocumentTextCharArray, begin, (end - begin));

                createNewTokenAnnotation(begin, end, mTokProps, 1);
            }
        }
    }

    /**
     * A callback from the repository that happens at the beginning of a parse.
     */
    public void reset(UniLexAnalyzer aDict) {

        mConfig.mLogger.log(Level.FINEST, Messages
                .getString("ResultHandler.Lexical_Analyzer_Callback_Reset__FINEST"));

        // Spelling support: in query processing mode the driver works on the spell-match
        // dictionaries with extra ranking and without whitespace tokenization; otherwise it works
        // on the lexical dictionaries.
        if (mSpec.mIsSpellCorrectAnnoReq) {
            if (mConfig.mQueryProcessingMode) {
                mAdvancedLookupDriver = new AdvancedLookupDriver(mConfig.mActiveDicts.spellMatchDictObjectArray);
                mAdvancedLookupDriver.extraRanking = true;
                mAdvancedLookupDriver.whiteSpaceTokenization = false;
            }
            else {
                mAdvancedLookupDriver = new AdvancedLookupDriver(mConfig.mActiveDicts.lexDictObjectsArray);
            }
        }

        // The rule-based normalizer is built only when one of the normalizer options is on;
        // lookupRuleBasedVariant returns null while it is absent.
        if (mDoRuleBasedNormalizer4All || mDoRuleBasedNormalizer4Katakana) {
            CharacterBufferPool pool = new CharacterBufferPool();
            pool.init(CharacterBuffer.class, 256);
            mRuleBasedNormalizer = new RuleBasedNormalizer(pool);

            mRuleBasedNormalizer.extraRanking = true;
            mRuleBasedNormalizer.doExtraSuffix = false;
            mRuleBasedNormalizer.doWhiteSpaces = false;
        }
    }// reset

    public int startGroup(int start, int end, int refWeight) {

        // In query processing mode no group token is created: the whole compound gets a compound
        // annotation plus query annotations, and the following parts are treated as compound
        // parts.
        if (mConfig.mQueryProcessingMode) {

            if (mSpec.mIsCompoundAnnoReq) {
                try {
                    createNewCompoundAnnotationFS(start, end);
                }
                catch (AnnotatorProcessException e) {
                    e.printStackTrace();
                }

                createQueryAnnotations(start, end);
            }

            mIsCompoundPart = true;
            return 0;
        }

        mIsGroupToken = true;
        if (start != end) {

            if (mSpec.mIsTokenPropsReq)
                mTokProps.initFromCharArray(mDocumentTextCharArray, start, (end - start));

            // When compound parts replace the token, no group token is created and tokenAddr keeps
            // its previous value.
            if (!mConfig.mCreateCompoundPartsInsteadOfToken)
                tokenAddr = createNewTokenAnnotation(start, end, mTokProps, 0);
        }

        //start with an empty list of decomposition analyses
        if (mConfig.mCreateDecompStructure && mSpec.mIsDecompositionFeatReq)
            mLLCas.ll_setRefValue(tokenAddr, mTSMgr.mDecompFeatCode, mEmptyFsList);

        // Stays set until closeGroup, so every callback in between treats its span as a compound
        // part.
        mIsCompoundPart = true;
        return 0;
    }

    public void closeGroup(int dummy) {
        // Ends compound-part handling for later tokens; decomposition addresses are left as they
        // are.
        mIsCompoundPart = false;
    }

    public void fork() {

        // Each fork prepends a new decomposition analysis to the group token, so analyses appear
        // in reverse order: forks for A then B give the list B, A.
        if (mConfig.mCreateDecompStructure && mSpec.mIsDecompositionFeatReq) {

            //create decomposition analysis with a preliminary empty route
            mTSMgr.mDecompAnRouteAddr = mLLCas.ll_createFS(mTSMgr.mDecompAnalTypeCode);
            //create necessary list items and link
            int fsListHead = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
            mLLCas.ll_setRefValue(fsListHead, mTSMgr.mHeadFeatCode, mTSMgr.mDecompAnRouteAddr);
            //prepend it
            int fsListTail = mLLCas.ll_getRefValue(tokenAddr, mTSMgr.mDecompFeatCode);
            mLLCas.ll_setRefValue(fsListHead, mTSMgr.mTailFeatCode, fsListTail);

            //now set the new head
            mLLCas.ll_setRefValue(tokenAddr, mTSMgr.mDecompFeatCode, fsListHead);

            mLastDecompAnal = fsListHead;
            // The route starts empty; the next component callback replaces it because
            // mFirstComponent is set below.
            mLLCas.ll_setRefValue(mTSMgr.mDecompAnRouteAddr, mTSMgr.mDecompAnRouteFeatCode, mEmptyFsList);
        }

        mFirstComponent = true;
    }

    public void addToFork() {
        // Marks the second level of breakdown; until mergeRoutes, callbacks are dropped when only
        // the first level is wanted.
        mInSecondLevelOfDecomp = true;

        if (mConfig.mCreateDecompStructure && mSpec.mIsDecompositionFeatReq) {

            // Only when deeper levels are kept is a new analysis created and linked directly
            // behind the cell recorded by fork.
            if (!mReturnOnlyFirstLevelOfCompoundBreakdown) {

                mTSMgr.mDecompAnRouteAddr = mLLCas.ll_createFS(mTSMgr.mDecompAnalTypeCode);

                //create necessary list items and link
                int fsListHead = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
                mLLCas.ll_setRefValue(fsListHead, mTSMgr.mHeadFeatCode, mTSMgr.mDecompAnRouteAddr);
                mLLCas.ll_setRefValue(fsListHead, mTSMgr.mTailFeatCode, mEmptyFsList); //append as last item

                // Links behind mLastDecompAnal without updating it, so each addToFork after one
                // fork replaces the previous link from that cell.
                mLLCas.ll_setRefValue(mLastDecompAnal, mTSMgr.mTailFeatCode, fsListHead); //append
            }
        }

    }

    public void mergeRoutes(int dummy) {
        // Ends the second-level state, so later components are processed again.
        mInSecondLevelOfDecomp = false;
    }

    /**
     * Called by a parser for an identified multi word unit
     */
    public void createMWU(int dummy, int begin, int end, Gloss aGloss) {

        // Multi-word units are created only when requested; no token annotation or counter is
        // involved.
        if (!mSpec.mIsMWURequired)
            return;

        if (begin != end) {

            if (mSpec.mIsTokenPropsReq)
                mTokProps.initFromCharArray(mDocumentTextCharArray, begin, (end - begin));
        }

        int instanceAddr = mLLCas.ll_createFS(mTSMgr.mMWUTypeCode);

        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mStartFeatCode, begin);
        mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mEndFeatCode, end);

        //optional
        if (mSpec.mIsTokenPropsReq) {
            int tp = mTokProps.getInt();
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mTokenPropsFeatCode, tp);
        }

        // Multi-word units get the fixed token type 99 rather than an analyzer type.
        if (mSpec.mIsFrostTokentypeReq)
            mLLCas.ll_setIntValue(instanceAddr, mTSMgr.mFrostTokenTypeFeatCode, 99);

        // The lemma list starts empty so that createNewLemmaFS can prepend to it.
        if (mSpec.mIsLemmaEntriesAtTokenReq)
            mLLCas.ll_setRefValue(instanceAddr, mTSMgr.mLemmaListFeatCode, mEmptyFsList);

        mLLIndexRep.ll_addFS(instanceAddr);

        // Reset here because createNewTokenAnnotation is not called for multi-word units.
        mTokProps.reset();

        if (aGloss == null || mSpec.mIsLemmaReq == false)
            return;

        FeatureSetGloss featureSetGloss;
        GrammarGloss grammarGloss;

        int mask_n = 0;
        int Pos = 0;
        int isStopword = 0;
        int isDeterminer = 0;
        int Bofa = 0;

        //Extended      
        int cat = 0;
        int Jp = 0;
        int Kom = 0;

        LemmaGenerator lemmaGenerator = null;
        // A LemmaGloss is itself the generator; a MidGloss also supplies features and, for
        // European languages, grammar masks.
        if (aGloss instanceof LemmaGloss) {
            lemmaGenerator = (LemmaGenerator) aGloss;
        }
        else if (aGloss instanceof MidGloss) {
            lemmaGenerator = ((MidGloss) aGloss).getLemmaGloss();

            featureSetGloss = ((MidGloss) aGloss).getFeatureGloss();
            if (null != featureSetGloss) {
                Pos = featureSetGloss.getPOS();
                if (mSpec.mIsLemmaStopwordReq)
                    isStopword = featureSetGloss.is(200) ? 1 : 0;
                if (mSpec.mIsDeterminerReq)
                    isDeterminer = featureSetGloss.is(201) ? 1 : 0;
                if (mSpec.mIsFrostConstraintsReq)
                    Bofa = featureSetGloss.getBOFA();
            }

            if (mLangType == LANG_TYPE_IS_EU) {

                if (mSpec.mIsFrostMorphbitmaksReq) {

                    grammarGloss = ((MidGloss) aGloss).getGrammarGloss();
                    if (null != grammarGloss) {
                        // The mask count is the mask array length, checked against
                        // MAX_MORPH_BITMAKS before copying.
                        mask_n = grammarGloss.mask.length;
                        if (mask_n > MAX_MORPH_BITMAKS)
                            //it should not be possible to have more than MAX_MORPH_BITMAKS morph bit masks
                            throw (new ArrayIndexOutOfBoundsException());
                        for (int i = 0; i < mask_n; i++) {
                            mMorphBitMaskArray[i] = grammarGloss.mask[i];
                        }
                    }
                }
            }
            else if (mLangType == LANG_TYPE_IS_JA) {
            }
        }

        if (null != lemmaGenerator)
            try {
                // One lemma is attached to the multi-word unit annotation; failures are printed
                // and the multi-word unit annotation stays in the index.
                createNewLemmaFS(instanceAddr, begin, end, lemmaGenerator.getLemma(mDocumentTextItr, begin, end),
                    Pos, isStopword, isDeterminer, Bofa, mask_n, mMorphBitMaskArray, cat, Jp, Kom, true);

            }
            catch (AnnotatorProcessException e) {
                e.printStackTrace();
            }
            catch (DLTException e) {
                e.printStackTrace();
            }
    }

    protected final void createLemmasForTokens() throws AnnotatorProcessException {

        // reset(null) builds the spelling driver and normalizer as a parse start would, because
        // this pass runs outside the analyzer.
        reset(null);

        // Walks the token annotations already in the index, in index order, and feeds each span
        // back through createStd or createUnknown.
        LowLevelIterator itr2 = mLLIndexRep.ll_getIndex("AnnotationIndex", mTSMgr.mTokenTypeCode)
                .ll_iterator();

        itr2.moveToFirst();
        while (itr2.isValid()) {

            int iFSaddress = itr2.ll_get();
            int begin = mLLCas.ll_getIntValue(iFSaddress, mTSMgr.mStartFeatCode);
            int end = mLLCas.ll_getIntValue(iFSaddress, mTSMgr.mEndFeatCode);

            if (mSpec.mIsLemmaReq) {
                // The document iterator is placed at the token start so the lookup reads exactly
                // the token's characters.
                mDocumentTextItr.setIndex(begin);
                boolean bMatchFound = false;

                for (int i = 0; i < mConfig.mActiveDicts.lexDictObjectsArray.length; i++) {

                    try {
                        GlossCollection gc = mConfig.mActiveDicts.lexDictObjectsArray[i].lookupWord(
                            mDocumentTextItr, (end - begin));

                        if (gc != null) {
                            bMatchFound = true;
                            //the existing token annotation is reused
                            mTokenAnnotationAddress = iFSaddress;
                            createStd(0, begin, end, gc);
                            // With the first-match policy only the first matching dictionary
                            // contributes; otherwise each matching dictionary calls createStd
                            // again.
                            if (mConfig.mUseFirstMatchPolicy)
                                break;
                        }
                    }
                    catch (DLTException e) {
                        e.printStackTrace();
                    }
                }
                // A token no lexical dictionary knows goes through createUnknown with type 0,
                // again reusing the existing annotation.
                if (!bMatchFound) {
                    mTokenAnnotationAddress = iFSaddress;
                    createUnknown(0, begin, end, 0);
                }
            }
            else if (mConfig.mQueryProcessingMode && mSpec.mIsSpellCorrectAnnoReq) {
                // Without lemmas, tokens in query processing mode still receive spelling
                // suggestions.
                String s = new String(mDocumentTextCharArray, begin, end-begin);
                String[] suggestions = getSuggestionsForString(s,true);
                if (null != suggestions && suggestions.length > 0) {
                    createNewSpellingCorrectionAnnotationFS(begin, end, suggestions);
                }
            }                    
            itr2.moveToNext();
        } // while
    }

    protected void processPreTokenizedText(Dictionary[] dictArray) throws AnnotatorProcessException {

        // The match buffer collects every dictionary match starting at a token: mpos is the count,
        // index holds the end offsets and gloss the matching gloss collections.
        MatchBuffer fsMatcher = new MatchBuffer();

        // itr1 walks match start tokens; itr2 searches backward for a token whose end equals a
        // match end, so matches are accepted only on token boundaries.
        LowLevelIterator itr1 = mLLIndexRep.ll_getIndex("AnnotationIndex",  mTSMgr.mTokenTypeCode)
        .ll_iterator();

        //second iterator to find the token ending at a match
        LowLevelIterator itr2 = mLLIndexRep.ll_getIndex("AnnotationIndex",  mTSMgr.mTokenTypeCode)
        .ll_iterator();

        // Each dictionary gets a full pass over all tokens, so matches from several dictionaries
        // can overlap.
        for (int i = 0; i < dictArray.length; i++) {

            itr1.moveToFirst();
            while (itr1.isValid()) {

                int iFSaddress = itr1.ll_get();
                mDocumentTextItr.setIndex(mLLCas.ll_getIntValue(iFSaddress, mTSMgr.mStartFeatCode));

                fsMatcher.clear();
                dictArray[i].traverse(mDocumentTextItr, fsMatcher);

                // Matches are tried from the last buffer entry down, stopping at the first that
                // ends exactly on a token end.
                int cnt = fsMatcher.mpos;
                itr2.moveToLast();
                while (cnt > 0) { //longest match first

                    --cnt;

                    int end = 0;
                    int iFSaddressSec = 0;
                    // Steps itr2 backward until it passes a token ending at or before the match
                    // end. Example: tokens 0-3, 4-7, 8-12 and match ends 3, 7, 10. For 10, itr2
                    // reads 8-12, then 4-7 (end 7), stopping on 0-3; 7 is not 10, so itr2 moves
                    // forward to 4-7. For 7, itr2 reads 4-7, which matches, so createStd covers 0
                    // to 7.
                    do {
                        iFSaddressSec = itr2.ll_get();
                        end = mLLCas.ll_getIntValue(iFSaddressSec, mTSMgr.mEndFeatCode);
                        itr2.moveToPrevious();
                    } while (itr2.isValid() && fsMatcher.index[cnt] < end);

                    if (fsMatcher.index[cnt] == end) {
                        int begin = mLLCas.ll_getIntValue(iFSaddress, mTSMgr.mStartFeatCode);
                        createStd(0, begin, fsMatcher.index[cnt], (GlossCollection) fsMatcher.gloss[cnt]);
                        //skip the tokens covered by the match
                        for (; (iFSaddress != iFSaddressSec) && itr1.isValid(); iFSaddress = itr1.ll_get()) {
                            itr1.moveToNext();
                        }
                        break;
                    }
                    //when not found, reposition itr2
                    if (itr2.isValid())
                        itr2.moveToNext();
                    else
                        itr2.moveToFirst();

                } // while

                itr1.moveToNext();
            } // itr

        }
    }
    
    /** @return null when this is not a European language or no lookup can be done, the (possibly empty) array of suggestions otherwise */
    private String[] getSuggestionsForString(String input, boolean removeOriginal) {
        String[] ret = null;
        // Only European languages get suggestions; null signals that no lookup was done, while an
        // empty array means a lookup found nothing.
        if (mLangType != LANG_TYPE_IS_EU)
            return ret;
        
        if (null == input || input.equals(""))
            return ret;
        
        // The driver exists only after reset with spelling correction requested.
        if (null == mAdvancedLookupDriver)
            return ret;

        //in query processing mode the spell match dictionaries are required
        if (mConfig.mQueryProcessingMode
                && (null == mConfig.mActiveDicts.spellMatchDictObjectArray
                    || 0 == mConfig.mActiveDicts.spellMatchDictObjectArray.length))
            return ret;

        List list = new ArrayList();           
                
        // Without rule dictionaries the driver runs pure fuzzy matching with rules switched off,
        // and duplicates are not filtered.
        if (0 == mConfig.mActiveDicts.ruleDictObjectsArray.length) { //fuzzy match only, no rule based data
            try {
                mAdvancedLookupDriver.obeyRules = false;

                String[] d = mAdvancedLookupDriver.match(input, 3, mConfig.mSpellSuggestionsMaxCount);

                if (null != d)
                    for (int j = 0; j < d.length; j++) {
                        if (mLangType == LANG_TYPE_IS_JA) {
                            list.add(Normalizer.normalize(d[j], Normalizer.NFKC));
                        }
                        else {
                            list.add(d[j]);
                        }
                    }
            }
            catch (DLTException e1) {
                mConfig.mLogger.logrb(Level.WARNING, this.getClass().getName(), "findRuleBasedVariant",
                        "com.ibm.uima.jFrostAnnotator.messages",
                        "jFrostAnnotator.Error_look_up_suggestions_ignoring_error__WARNING",
                        new Object[] { input });
            }
        }
        else {
            // With rule dictionaries, each one drives a separate match; results of the first are
            // taken as they are, later ones add only strings not yet in the list.
            for (int i = 0; i < mConfig.mActiveDicts.ruleDictObjectsArray.length; i++) {
                try {
                    mAdvancedLookupDriver.setRules( mConfig.mActiveDicts.ruleDictObjectsArray[i]);
                    String[] d = mAdvancedLookupDriver.match(input, 3, mConfig.mSpellSuggestionsMaxCount);

                    if (null != d)
                        for (int j = 0; j < d.length; j++) {
                            if (mLangType == LANG_TYPE_IS_JA) { 
                                String glossvalue_terminator = Normalizer.normalize(d[j], Normalizer.NFKC);                                
                                if (i == 0 || -1 == list.indexOf(glossvalue_terminator))
                                    list.add(glossvalue_terminator);
                            }
                            else
                                if (i == 0 || -1 == list.indexOf(d[j])) {
                                    list.add(d[j]);
                                }
                        }
                }
                catch (DLTException e1) {
                    mConfig.mLogger.logrb(Level.WARNING, this.getClass().getName(), "findRuleBasedVariant",
                            "com.ibm.uima.jFrostAnnotator.messages",
                            "jFrostAnnotator.Error_look_up_suggestions_ignoring_error__WARNING",
                            new Object[] { input });
                }
            } // all rule driven suggestions
        }

        // Removes only the first occurrence equal to the input. Example: input teh with results
        // the, teh, ten gives the, ten.
        if (removeOriginal)
            list.remove(input); //the input itself is not offered as a suggestion

        ret = (String[]) list.toArray(new String[list.size()]);
        
        return ret;
    }

    protected void processTokensInCompounds(Dictionary[] dictArray) {

        // Tokens inside existing compound annotations are looked up again one by one, so compound
        // parts receive their own lemmas.
        Type T12 = mCas.getTypeSystem().getType("uima.tt.CompoundAnnotation");
        Type T15  = mCas.getTypeSystem().getType("uima.tt.TokenAnnotation");

        FSIterator iA = mCas.getAnnotationIndex(T12).iterator();

        iA.moveToFirst();
        while (iA.isValid()) {

            AnnotationFS T12fs = (AnnotationFS) iA.get();
            // The subiterator limits the token walk to tokens within the current compound's
            // bounds.
            FSIterator subidx = ((AnnotationIndex) mCas.getAnnotationIndex(T15)).subiterator(T12fs);
            subidx.moveToFirst();
            while (subidx.isValid()) {
                AnnotationFS T15fs = (AnnotationFS) subidx.get();

                int begin = T15fs.getBegin();
                int end = T15fs.getEnd();

                GlossCollection gc = null;

                // Every dictionary is consulted and each match calls createStd, so several
                // dictionaries can add several sets of lemmas to the same token.
                for (int i = 0; i < dictArray.length; i++) {
                    mDocumentTextItr.setIndex(begin);
                    try {
                        gc = dictArray[i].lookupWord(mDocumentTextItr, end - begin);
                        if (null != gc) {
                            createStd(PASSTYPE_DEFAULT, begin, end, gc);
                        }
                    }
                    catch (DLTException e) {
                        e.printStackTrace();
                    }

                }
                subidx.moveToNext();
            }
            iA.moveToNext();
        }
    }

    /**
     * Splits a token of a special type at its special characters.
     * 
     * @return true if the token type is segmented here, false otherwise
     */
    private boolean doURISegmentation(int begin, int end, int type) {

        String specialChars;

        //characters at which the token is split, depending on its type
        switch (type) {
            case 104: //URL
                specialChars = mConfig.mBreakOnHyphens ? ".:/-"
                        : ".:/";
                break;
            case 102: //e-mail
                specialChars = mConfig.mBreakOnHyphens ? ".@-" : ".@";
                break;
            case 101: //file path
                specialChars = (mConfig.mBreakOnHyphens ? ""
                        : "");
                break;
            case 100:
                specialChars = (mConfig.mBreakOnHyphens ? ""
                        : "");
                specialChars += "";
                break;
            case 105:
                specialChars = "";
                break;
            case 106:
                specialChars = "";
                break;
            case 103:
                specialChars = "";
                break;
            case 109:
                specialChars = "";
                break;
            case 108:
                specialChars = "";
                break;
            default:
                return false;
        }

        int sStart = begin;
        // Set for the whole scan so createUnknown neither creates typed annotations for pieces nor
        // segments them again.
        mInURISegmentation = true;
        int i = begin;
        // Scans the span, cutting at each split character. Example: a URL of type 104 covering a.b
        // with split characters .:/ gives piece 0-1, a punctuation token for the dot at 1-2, then
        // the tail 2-3 handled after the loop.
        for (; i < end; i++) {
            if (specialChars.indexOf(mDocumentTextCharArray[i]) >= 0) {

                switch (type) {
                    case 104:
                    case 102:
                    case 101:
                    case 100:
                        // For these types each non-empty piece is looked up in the lexical
                        // dictionaries, first match only; known pieces go through createStd,
                        // unknown ones through createUnknown with type 100.
                        if (i != sStart) {
                            lookup(mConfig.mActiveDicts.lexDictObjectsArray, sStart, i, false);
                            if (!mGlossCollection.isEmpty()) {
                                createStd(0, sStart, i, mGlossCollection);
                            }
                            else {
                                createUnknown(0, sStart, i, 100);
                            }
                        }
                        break;

                    default:
                        //for other special types: only tokens
                        if (i != sStart) {
                            if (mSpec.mIsTokenPropsReq)
                                mTokProps.initFromCharArray(mDocumentTextCharArray, sStart, (i - sStart));
                            createNewTokenAnnotation(sStart, i, mTokProps, 100);
                        }
                        break;
                }

                //the special character itself becomes a punctuation token
                if (mDocumentTextCharArray[i] != ' ') {
                    if (mSpec.mIsTokenPropsReq)
                        mTokProps.initFromCharArray(mDocumentTextCharArray, i, 1);
                    createNewTokenAnnotation(i, i + 1, mTokProps, 1);
                }
                // The next piece starts after the split character; adjacent split characters give
                // empty pieces, which the i != sStart checks skip.
                sStart = i + 1;
            }
        }

        // The text after the last split character is handled as in the loop; when nothing was
        // split, the whole span keeps its original type.
        switch (type) {
            case 104:
            case 102:
            case 101:
            case 100:
                if (i != sStart) {
                    lookup(mConfig.mActiveDicts.lexDictObjectsArray, sStart, i, false);
                    if (!mGlossCollection.isEmpty()) {
                        createStd(0, sStart, i, mGlossCollection);
                    }
                    else {
                        //keep the special type if the text was not split at all
                        createUnknown(0, sStart, i, (sStart == begin ? type : 100));
                    }
                }
                break;

            default:
                //for other special types: only tokens
                if (i != sStart) {
                    if (mSpec.mIsTokenPropsReq)
                        mTokProps.initFromCharArray(mDocumentTextCharArray, sStart, (i - sStart));
                    //keep the special type if the text was not split at all
                    createNewTokenAnnotation(sStart, i, mTokProps, (sStart == begin ? type : 100));
                }
                break;
        }

        // Returns true for every listed type, even when no split character occurred, so the caller
        // skips its own token creation.
        mInURISegmentation = false;
        return true;
    }

}
