package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Entry;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.GlossListElement;
import com.ibm.dltj.annotate.Annotate;
import com.ibm.dltj.annotate.AnnotateException;
import com.ibm.dltj.annotate.Validate;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.GrammarGloss;
import com.ibm.dltj.gloss.JaMorphGloss;
import com.ibm.dltj.gloss.JkomCollectionGloss;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MWGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.PhoneticSpellingGloss;
import com.ibm.dltj.gloss.ZhCposGloss;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;
import com.ibm.dltj.uima_annotator.lex_analysis.generic.AnnotateContextImpl;
import com.ibm.dltj.uima_annotator.lex_analysis.generic.AnnotateExContext;
import com.ibm.dltj.uima_annotator.pos_analysis.PartOfSpeechAnalyzer;
import com.ibm.dltj.uima_annotator.pos_analysis.PartOfSpeechAnnotaionCreator;
import com.ibm.dltj.util.PooledItemAllocator;
import com.ibm.langware.annotator.Messages;
import com.ibm.langware.annotator.TokenProperties;
import com.ibm.langware.annotator.jFrostAEProcessException;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIndexRepository;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.util.Level;

/**
 * Class AnnotationsCreator.
 * <p>
 * Creates UIMA Annotation Indexed Feature Structures for <code>TokenAnnotation</code>
 * instances with associated <code>LemmaAnnotation</code> instances or document text 
 * segments in general associated with <code>comForIbm_dltj_GenericAnnotation</code>
 * instances predefined in the module's type system descriptor file or a custom 
 * extension type system descriptor. The results depend on the settings parameters
 * set in the analysis engine's deployment file. The code accounts for different 
 * generic annotation types' properties and the instances' relationships. 
 * The class provides maintenance methods to support the annotator's processing that
 * do not provide access to the underlying structures because of encapsulation tenets.
 */
public class AnnotationsCreator implements PartOfSpeechAnnotaionCreator
{

    private static String CLASS_NAME = AnnotationsCreator.class.getName();
    protected static final int MAX_LEMMASTRING = 256; /* Maximum length for a lemma string */
    protected static final int MAX_MORPH_BITMAKS = 64; /* Maximum number of morphology bitmasks for a lemma */

    private final LexicalAnalyzerContext mContext;
    private final ConfigurationMgr mConfigMgr;
    private final TypeSystemMgr      mTSMgr;
    private final ResultSpecMgr      mRSpecMgr;
    protected LowLevelCAS mLLCas;
    protected LowLevelIndexRepository mLLIndexRep;
    protected boolean mHasLemmaIndex = false;

    /* Temporary string builder for the lemma */
    protected StringBuilder lemma = new StringBuilder(MAX_LEMMASTRING);

    /* The source document's character content */
    protected char[] mDocumentTextCharArray;

    /* The string character iterator mapping CAS's document text */
    protected StringCharacterIterator mDocumentCharIterator;

    /* Help annotator with normalization */
    private AdvancedLookupDriver mRuleBasedNormalizer;

    /* Temporary TokenProperties instance */
    protected TokenProperties mTokenProps;

    /* A small MWU buffer for the Generic Annotate Module - optimization local instance */
    protected MWGloss mw_gloss = null; /* comIbmLsAnnotate objects */

    /* Begin counters with 1 */
    protected static final int mCOUNTER_START = 1;
    protected int mTokenNbr;
    protected int mSentenceNbr;
    protected int mParagraphNbr;
    protected boolean mSentenceBreakEncountered;
    protected int mBeginOfNextSentence;
    protected int mEndOfLastSentence;
    protected boolean mParagraphBreakEncountered;
    protected int mBeginOfNextParagraph;
    protected int mEmptyFsListAddr = 0;
    protected int mCompoundType = 0;
    private int mDecompListAddr = 0;
    private int mLastDecompListItemAddr = 0;
    private int mDecompAnRouteAddr = 0;
    private int mDecompAnRouteListAppendAddr = 0;
    private int  mLastCompoundAddr;  
    boolean mCreateDecompStructure;
    protected AnnotateExContext mAnnotateContext;
    private Comparator mGlossComparator;
    private Comparator mActualComparator;
    private boolean enableLemmaPooling = true;

    /*  if enabled, a Hash Map will be used to retrieve existing Lemma Entries, thus avoiding to 
     *  obtain multiple FSs for lemma attributes that only differ in position related information, 
     *  e.g., 'Antragsteller'. If disabled, each annotated lemma will result in a dedicated Lemma-FS  
     */  
    private final HashMap<TokenInfo.LemmaEntry, TokenInfo.LemmaEntry> mLemmasMap = new HashMap<TokenInfo.LemmaEntry, TokenInfo.LemmaEntry>();
    private final HashMap<String, Integer> mStringsMap = new HashMap<String, Integer>();
    private PartOfSpeechAnalyzer<?> mPartOfSpeechAnalyzer;

    PooledItemAllocator<TokenInfo> mTokenAllocator;

  
    /**
     * @return the copyright
     */
    public static String getCopyright()
    {
        return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
    }


    /**
     * C'tor
     *
     * @param context LexicalAnalyzerContext
     */
    public AnnotationsCreator(LexicalAnalyzerContext context)
    {
        this.mContext = context;
        this.mConfigMgr = (ConfigurationMgr)mContext.getConfigurationManager();
        this.mTSMgr = (TypeSystemMgr)mContext.getTypeSystemManager();
        this.mRSpecMgr = (ResultSpecMgr)mContext.getResultSpecManager();
        this.mTokenProps = new TokenProperties();
        initMemberVars();
    }

    private void initMemberVars()
    {
        this.mTokenNbr = mCOUNTER_START;
        this.mSentenceNbr = mCOUNTER_START;
        this.mParagraphNbr = mCOUNTER_START;
        this.mSentenceBreakEncountered = false;
        this.mParagraphBreakEncountered = false;
        this.mBeginOfNextSentence = 0;
        this.mEndOfLastSentence = 0;
        this.mBeginOfNextParagraph = 0;
        this.mCompoundType = 0;
        mLemmasMap.clear();
        mStringsMap.clear();
    }

    public void resetMemberVars() throws AnalysisEngineProcessException
    {
    	// Pending tokens are flushed before the counters and maps are cleared, so they are still
    	// annotated with this document's numbering and pooled lemmas.
    	processPartOfSpeech(); //flush remaining tokens from pos for initializing.
    	initMemberVars();
    }






    /**
     * Runs the part of speech analysis on the collected tokens and clears them.
     */
    private void processPartOfSpeech() throws AnalysisEngineProcessException
    {
        if ( mPartOfSpeechAnalyzer == null || mPartOfSpeechAnalyzer.isEmpty())
            return;
        try
        {
            mPartOfSpeechAnalyzer.process(this);
            mTokenAllocator.getCurItem().reset(0,0,0,TokenInfo.BasicType.UNKNOWN);         
        }
        finally
        {
            // The analyzer is cleared even when processing throws, so failed tokens are not
            // processed again on the next flush.
            mPartOfSpeechAnalyzer.clear();
        }
    }

    /**
     * Configure A. C.
     * @param aCas the CAS to annotate
     */
    public void setCAS(CAS aCas) throws AnalysisEngineProcessException
    {
        mLLCas = aCas.getLowLevelCAS();
        mLLIndexRep = mLLCas.ll_getIndexRepository();
        mHasLemmaIndex = mLLIndexRep.ll_getIndex("Lemma Index") != null;
        mDocumentTextCharArray = aCas.getDocumentText().toCharArray();
        mDocumentCharIterator = new StringCharacterIterator(aCas.getDocumentText());
        // Pooling is off for a negative threshold and otherwise on only for documents longer than
        // the threshold. With a threshold of 1000, an 800-character document gets a dedicated FS
        // per lemma and a 5000-character document pools them.
        enableLemmaPooling = (mConfigMgr.mLemmaPoolingThreshold < 0) ? false : mConfigMgr.mLemmaPoolingThreshold < mDocumentTextCharArray.length;
        // A single empty-list FS per CAS terminates the synonym, compound-part and decomposition
        // lists.
        mEmptyFsListAddr = mLLCas.ll_createFS(mTSMgr.mEFsListTypeCode);
        if (mConfigMgr.mCreateGenericAnnotations)
            mAnnotateContext = new AnnotateContextImpl(aCas, mContext, this); 
        if (mRSpecMgr.mIsPosTagReq)
        {
            if (mPartOfSpeechAnalyzer == null)
                mPartOfSpeechAnalyzer = new PartOfSpeechAnalyzer(); //allocate on demand.
            mPartOfSpeechAnalyzer.open(aCas, mContext.getUimaContext());
          mTokenAllocator = mPartOfSpeechAnalyzer.getTokenAllocator();
        }
        else
        {
            // The analyzer is closed but kept for reuse, and a single-item allocator replaces its
            // token pool.
            if (mPartOfSpeechAnalyzer != null)
                mPartOfSpeechAnalyzer.close();
            //dispose POS
            if ( !(mTokenAllocator instanceof PooledItemAllocator.Singleton) )
              mTokenAllocator = new PooledItemAllocator.Singleton<TokenInfo>(new TokenInfo());
        }
        mTokenAllocator.getCurItem().reset();

        /* Init rule based normalizer with all the lexical dictionaries */
        if (mConfigMgr.mDoRuleBasedNormalization4All|| mConfigMgr.mDoRuleBasedNormalization4Katakana)
        {
            Dictionary[] lexicalDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_LOOKUP);
            // Without lookup dictionaries there is no normalizer, so lookupRuleBasedVariant
            // returns null.
            if (lexicalDicts == null || lexicalDicts.length == 0)
                mRuleBasedNormalizer = null;
            else{
                mRuleBasedNormalizer =  new AdvancedLookupDriver(lexicalDicts);
                mRuleBasedNormalizer.whiteSpaceTokenization=false;
                mRuleBasedNormalizer.doKatakanaMiddleDot=false;
                mRuleBasedNormalizer.doWhiteSpaces=false;
                mRuleBasedNormalizer.extraRanking=true;              
            }
        }
        else
            mRuleBasedNormalizer = null;

        // A decomposition structure needs both the configuration flag and the result-spec feature.
        mCreateDecompStructure =  mConfigMgr.mCreateDecompStructure && mRSpecMgr.mIsDecompositionFeatReq;
        // Gloss sorting applies only to language type 0. Other types get no comparator.
        mActualComparator = mContext.mLanguageDicts.isLangOfType(LanguageDictionaries.LANG_TYPE_EU) ? mGlossComparator : null;
    }


    /**
     * Cleanup CAS references for subsequent processing
     */
    public void dispose()
    {
        // Drops CAS-derived references. The maps, counters and token allocator are left as they
        // are.
        mLLCas = null;
        mLLIndexRep = null;
        mDocumentTextCharArray = null;
        mDocumentCharIterator = null;
        mRuleBasedNormalizer = null;
        mAnnotateContext = null;
    }

    /**
     * Creates a <code>ParagraphAnnotation</code> annotation
     *
     * @param start int
     * @param end int
     */
    public void createNewParagraphAnnotation(int start, int end) throws AnalysisEngineProcessException
    {
    	// Queued tokens are flushed first so part-of-speech analysis never spans a paragraph
    	// boundary. The break flag is set even when no FS is made.
    	processPartOfSpeech(); //flush tokens
        mParagraphBreakEncountered = true;
        // An empty span creates no FS and does not advance the paragraph number.
        if (mRSpecMgr.mIsParagraphReq && start != end)
        {
            int addr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(mTSMgr.mParagraphTypeCode);
            mLLCas.ll_setIntValue(addr, mTSMgr.mStartFeatCode, start);
            mLLCas.ll_setIntValue(addr, mTSMgr.mEndFeatCode, end);
            if (mRSpecMgr.mIsParagraphNbrReq)
                mLLCas.ll_setIntValue(addr, mTSMgr.mParagraphNumFeatCode, mParagraphNbr);
            mLLIndexRep.ll_addFS(addr);
            mParagraphNbr++;
            if (mConfigMgr.mUseRelativeTokenAndSentenceNumbers)
                mSentenceNbr = mCOUNTER_START;
        }
    }


    /**
     * Creates a <code>SentenceAnnotation</code> annotation
     *
     * @param start int
     * @param end int
     */
    public void createNewSentenceAnnotation(int start, int end) throws AnalysisEngineProcessException
    {
    	// Queued tokens are flushed first so part-of-speech analysis never spans a sentence
    	// boundary.
    	processPartOfSpeech(); //flush tokens
        mSentenceBreakEncountered = true;
        // This is recorded even for an empty span, because checkAndMarkNextBoundaryBegin compares
        // later begins against it.
        mEndOfLastSentence = end;
        if (mRSpecMgr.mIsSentenceReq && start != end)
        {
            int addr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(mTSMgr.mSentenceTypeCode);
            mLLCas.ll_setIntValue(addr, mTSMgr.mStartFeatCode, start);
            mLLCas.ll_setIntValue(addr, mTSMgr.mEndFeatCode, end);
            if (mRSpecMgr.mIsSentenceNbrReq)
                mLLCas.ll_setIntValue(addr, mTSMgr.mSentenceNumFeatCode, mSentenceNbr);
            mLLIndexRep.ll_addFS(addr);
            mSentenceNbr++;

            if (mConfigMgr.mUseRelativeTokenAndSentenceNumbers)
                mTokenNbr = mCOUNTER_START;
        }
    }

    /**
     * Creates or updates a token annotation; a token that already has an FS address is recycled.
     * @param token
     * @param inCompound
     * @return
     * @throws AnalysisEngineProcessException
     */
	public int createNewTokenAnnotation(TokenInfo token, boolean inCompound) throws AnalysisEngineProcessException
	{
	    int addr = token.addr;
		// Address 0 means the token has no FS yet. A non-zero address, as set for pre-tokenized
		// input, reuses the existing FS and never adds it to the index again. A new FS gets the
		// compound-part type only when parts are requested, not configured to replace the token,
		// and inCompound is true.
		if (addr == 0)
		{
		    /* Retrieve token type code from token type descriptor FS */
	        int code = mRSpecMgr.mIsCompPartReq && !mConfigMgr.mCreateCompoundPartsInsteadOfToken && inCompound ?
	                mTSMgr.mCompoundPartTypeCode :
	                    mTSMgr.getTokenSubtype(mDocumentTextCharArray, token.begin, token.end);
	        addr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(code);
	        token.addr = addr;
	        mLLCas.ll_setIntValue(addr, mTSMgr.mStartFeatCode, token.begin);
	        mLLCas.ll_setIntValue(addr, mTSMgr.mEndFeatCode, token.end);
            setTokenAnnotationFeatures(addr, token.begin, token.end, token.wclass, token.type.isDictMatch, mTokenNbr);
            // When a decomposition structure is built, compound parts are not indexed and are
            // reachable only through the decomposition route.
            if (mCreateDecompStructure && inCompound)
                linkCompoundPart(addr);
            else
                mLLIndexRep.ll_addFS(addr);
	    }
	    else 
	    {
	          setTokenAnnotationFeatures(addr, token.begin, token.end, token.wclass, token.type.isDictMatch, mTokenNbr);
	          if (mCreateDecompStructure && inCompound)
	                    linkCompoundPart(addr);
	    }                  
	      
	    // The token number advances for both new and reused FSs.
	    mTokenNbr++;
        checkAndMarkNextBoundaryBegin(token.begin);
        mTokenProps.reset();
		// If the part-of-speech analyzer accepts the token, lemma annotation waits until the next
		// flush. Otherwise it happens now with a null POS tag. addToken is only called when POS
		// tags are requested and an analyzer exists.
		if (!mRSpecMgr.mIsPosTagReq || mPartOfSpeechAnalyzer == null || !mPartOfSpeechAnalyzer.addToken(token))
			annotateLemmaEntriesAndPOSTag(addr, token, null);
		return addr;
	}

    /**
     * The first part of a route creates the DecompAnalysis FS pointing at the list head. Later
     * parts are appended through the remembered last node, so appending costs the same at any list
     * length.
     */
    private void linkCompoundPart(int addr) {
        /* add each new compound part to the current compound's linked chain of decomposed parts */
        int listAddr = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
        // Every new node ends in the shared empty list, so the chain is terminated after each
        // append.
        mLLCas.ll_setRefValue(listAddr, mTSMgr.mHeadFeatCode, addr);
        mLLCas.ll_setRefValue(listAddr, mTSMgr.mTailFeatCode, mEmptyFsListAddr);
        if (mDecompAnRouteListAppendAddr == 0) 
        {
            mDecompAnRouteAddr = mLLCas.ll_createFS(mTSMgr.mDecompAnalysisTypeCode);
            mLLCas.ll_setRefValue(mDecompAnRouteAddr, mTSMgr.mDecompAnRouteFeatCode, listAddr);
        }
        else
            /* append to the last compound part */
            mLLCas.ll_setRefValue(mDecompAnRouteListAppendAddr, mTSMgr.mTailFeatCode, listAddr);
        /* Store avoidance of long chain traversals */
        mDecompAnRouteListAppendAddr = listAddr;
    }

    /**
     * Creates a <code>TokenAnnotation</code> annotation for a compound.
     *
     * @param token TokenInfo
     * @param matched boolean
     * @return int
     * @throws AnalysisEngineProcessException
     */
    public int createNewCompoundAnnotation(TokenInfo token, boolean matched) throws AnalysisEngineProcessException
    {
    	// The compound itself is created with inCompound false, so it is always indexed and never
    	// linked as a part.
    	int addr = createNewTokenAnnotation(token,  false);
        /* Store current compound base FS to maintain linkage with Decomp FS - and pot. set it at closeCompoundGroup() */
        mLastCompoundAddr = addr;
    	return addr;
    }

    /**
     * Creates a <code>MWUAnnotation</code> annotation structure.
     *
     * @param token TokenInfo
     * @return int
     */
    public int createNewMWUAnnotation(TokenInfo token)
    {
      int addr = token.addr;
      assert(addr == 0);
      int begin = token.begin;
      int end = token.end;  
      addr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(mTSMgr.mMWUTypeCode);
      mLLCas.ll_setIntValue(addr, mTSMgr.mStartFeatCode, begin);
      mLLCas.ll_setIntValue(addr, mTSMgr.mEndFeatCode, end);
      
      if (mRSpecMgr.mIsTokenPropsReq) 
      {
    	  mTokenProps.initFromCharArray(mDocumentTextCharArray, begin, end-begin);
    	  int tokProp = mTokenProps.getInt();
    	  mLLCas.ll_setIntValue(addr, mTSMgr.mTokenPropsFeatCode, tokProp);
    	  mTokenProps.reset();
      }
      if (mRSpecMgr.mIsFrostTokentypeReq)
    	  mLLCas.ll_setIntValue(addr, mTSMgr.mFrostTokenTypeFeatCode, 99); /* indicates MWU */
      if (mRSpecMgr.mIsLemmaAtTokenReq|| mRSpecMgr.mIsLemmaEntriesAtTokenReq)
      {
           if (mRSpecMgr.mIsLemmaEntriesAtTokenReq)
                mLLCas.ll_setRefValue(addr, mTSMgr.mLemmaEntriesListFeatCode, 0);
           annotateLemmaEntriesAndPOSTag(addr, token, null); /* declares POS tag as implied */
      }
      mLLIndexRep.ll_addFS(addr);
      // An MWU also consumes a pending sentence or paragraph break.
      checkAndMarkNextBoundaryBegin(begin);
      return addr;
    }
	/**
	 * The routine sets the token's features according to the content description
	 * settings in the annotator's descriptor file.
	 * 
	 * @param tokenAddr
	 *            int
	 * @param begin
	 *            int
	 * @param end
	 *            int
	 * @param tokenType
	 *            int
     * @param isDictMatch
     *            boolean
	 * @param tokenNbr
	 *            int
	 */
    public void setTokenAnnotationFeatures(int tokenAddr, int begin, int end, int tokenType, 
            boolean isDictMatch, int tokenNbr) throws AnalysisEngineProcessException
    {
        // Address 0 means no FS exists, so this throws instead of writing features.
        if (tokenAddr == 0)         
            throw new jFrostAEProcessException("com.ibm.langware.annotator.messages", "INVALID_FS_ADRESS__SEVERE", new Object[]{Integer.valueOf(tokenAddr)});
        if (mRSpecMgr.mIsTokenPropsReq)
        {
            mTokenProps.initFromCharArray(mDocumentTextCharArray, begin, end - begin);
            int tokProp = mTokenProps.getInt();
            mLLCas.ll_setIntValue(tokenAddr, mTSMgr.mTokenPropsFeatCode, tokProp);
            mTokenProps.reset();
        }
        if (mRSpecMgr.mIsFrostTokentypeReq)
            mLLCas.ll_setIntValue(tokenAddr, mTSMgr.mFrostTokenTypeFeatCode, tokenType);
        if (mRSpecMgr.mIsDictionaryMatchReq)
            mLLCas.ll_setBooleanValue(tokenAddr, mTSMgr.mDictionaryMatch, isDictMatch);
        if (mRSpecMgr.mIsTokenNbrReq)
            mLLCas.ll_setIntValue(tokenAddr, mTSMgr.mTokenNumFeatCode, tokenNbr);
        if (mRSpecMgr.mIsLemmaEntriesAtTokenReq)
            mLLCas.ll_setRefValue(tokenAddr, mTSMgr.mLemmaEntriesListFeatCode, 0);
        if (mRSpecMgr.mIsSynonymsReq)
        {
            // The synonym list starts as the empty list. createNewSynonymFS prepends, so synonyms
            // A, B, C found in that order end up listed as C, B, A.
            mLLCas.ll_setRefValue(tokenAddr, mTSMgr.mSynonymEntriesListFeatCode, mEmptyFsListAddr);
            String tokenString = getTextSpan(begin, end);
            extractSynonymsForToken(tokenAddr, tokenString);
        }
    }

    /**
     * Creates a <code>SynonymAnnotation</code> structure with the string value for the
     * synonym and links it to a <code>TokenAnnotation</code>'s <code>synonyms</code> list.
     *
     * @param tokenAddr int - the <code>TokenAnnotation</code> address
     * @param synString String
     * @throws AnalysisEngineProcessException
     */
    public void createNewSynonymFS(int tokenAddr, String synString) throws AnalysisEngineProcessException
    {
    	if(!mRSpecMgr.mIsSynonymsReq) 
    		return;
        if (tokenAddr == 0)          
           throw new jFrostAEProcessException("com.ibm.langware.annotator.messages", "INVALID_FS_ADRESS__SEVERE", new Object[]{Integer.valueOf(tokenAddr)});
        int synonymAddr = mLLCas.ll_createFS(mTSMgr.mSynonymTypeCode);
        mLLCas.ll_setStringValue(synonymAddr, mTSMgr.mKeyFeatCode, synString, false);
        int listAddr = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
        mLLCas.ll_setRefValue(listAddr, mTSMgr.mHeadFeatCode, synonymAddr);
        // Prepends the new synonym node to the token's current list.
        int oldListAddr = mLLCas.ll_getRefValue(tokenAddr, mTSMgr.mSynonymEntriesListFeatCode);
        mLLCas.ll_setRefValue(listAddr, mTSMgr.mTailFeatCode, oldListAddr);
        mLLCas.ll_setRefValue(tokenAddr, mTSMgr.mSynonymEntriesListFeatCode, listAddr);
    }
  
	/**
	 * Creates a lemma FS for the given lemma entry.
	 * <p/>
	 * <b>Note:</b> If lemma pooling is enabled, the lemma string is stored only once
	 * in the CAS and later lemma FSs with the same string reuse its string reference.
	 * 
	 * @param lemmaEntry
	 *            TokenInfo.LemmaEntry
	 * @return int
	 */
    public int createNewLemmaFS(TokenInfo.LemmaEntry lemmaEntry)
    {
        int lemmaAddr = mLLCas.ll_createFS(mTSMgr.mLemmaTypeCode);
        if (enableLemmaPooling)
        {
            // With pooling on, the first lemma FS that carries a given string stores it normally
            // and records the raw int slot of its key feature, which holds the CAS string
            // reference. Later lemma FSs with the same string set that int directly, so every such
            // lemma shares one stored string.
            if (mStringsMap.containsKey(lemmaEntry.lemmaString))
                mLLCas.ll_setIntValue(lemmaAddr, mTSMgr.mKeyFeatCode, mStringsMap.get(lemmaEntry.lemmaString));
            else
            {
                mLLCas.ll_setStringValue(lemmaAddr, mTSMgr.mKeyFeatCode, lemmaEntry.lemmaString);
                mStringsMap.put(lemmaEntry.lemmaString, mLLCas.ll_getIntValue(lemmaAddr, mTSMgr.mKeyFeatCode) );
            }
        }
        else
            mLLCas.ll_setStringValue(lemmaAddr, mTSMgr.mKeyFeatCode, lemmaEntry.lemmaString);
        if (mRSpecMgr.mIsPosAtLemmaReq)
            mLLCas.ll_setIntValue(lemmaAddr, mTSMgr.mPosFeatCode, lemmaEntry.pos);
        if (mRSpecMgr.mIsLemmaStopwordReq)
            mLLCas.ll_setIntValue(lemmaAddr, mTSMgr.mIsLemmaStopwordFeatCode, lemmaEntry.stop);
        if (mRSpecMgr.mIsFrostConstraintsReq)
            mLLCas.ll_setIntValue(lemmaAddr, mTSMgr.mFrostConstraintsFeatCode, lemmaEntry.constraints);
        // The int array is sized to exactly numMorphBitMasks. With zero masks no array is made and
        // the feature stays unset.
        if (mRSpecMgr.mIsFrostMorphbitmaksReq && lemmaEntry.numMorphBitMasks > 0)
        {
            int morphArrayAddr = mLLCas.ll_createArray(mTSMgr.mIntArrayTypeCode, lemmaEntry.numMorphBitMasks);
            for (int i = 0; i < lemmaEntry.numMorphBitMasks; i++)
                mLLCas.ll_setIntArrayValue(morphArrayAddr, i, lemmaEntry.morphBitMaskArray[i]);
            mLLCas.ll_setRefValue(lemmaAddr, mTSMgr.mFrostMorphBitMasksFeatCode, morphArrayAddr);
        }
        if (mRSpecMgr.mIsFrostExtendedPosReq)
            mLLCas.ll_setIntValue(lemmaAddr, mTSMgr.mFrostExtPosFeatCode, lemmaEntry.extPos);
        if (mRSpecMgr.mIsFrostJPStartReq)
            mLLCas.ll_setIntValue(lemmaAddr, mTSMgr.mFrostJPStartFeatCode, lemmaEntry.jpStart);
        if (mRSpecMgr.mIsFrostJKomReq)
            mLLCas.ll_setIntValue(lemmaAddr, mTSMgr.mFrostJKomFeatCode, lemmaEntry.jkom);
        // Lemmas are indexed only when the type system defines the "Lemma Index" and no compound
        // group is open.
        if (mHasLemmaIndex && !isInCompound())
            mLLIndexRep.ll_addFS(lemmaAddr);
        return lemmaAddr;
    }

    /**
	* Annotate lemma entries and POS tag from token info. The POS tag may be null.
	 * @param tokenInfo
	 * @param posTag
	 */
	public void annotateLemmaEntriesAndPOSTag(int tokenAddr, TokenInfo tokenInfo, String posTag)
	{
	  	// Non-positive addresses are ignored silently.
	  	if (tokenAddr <= 0 )  
	    		return;
	  	if (!tokenInfo.isEmpty())
	  	{
		    if (mRSpecMgr.mIsLemmaAtTokenReq)
		    {
		        // The token-level lemma is the first entry, which is the top entry after gloss
		        // sorting.
		        int lemmaAddr = getLemmaFS(tokenInfo.getFirst());
		        mLLCas.ll_setRefValue(tokenAddr, mTSMgr.mLemmaAtTokenFeatCode, lemmaAddr);
		    }
	        /* make a FSArray for all the interpretations*/
		    if (mRSpecMgr.mIsLemmaEntriesAtTokenReq)
		    {
		    	int listAddr = mLLCas.ll_createArray(mTSMgr.mFsArrayTypeCode, tokenInfo.size());
	        	int index = 0;
		    	for (TokenInfo.LemmaEntry lemmaEntry : tokenInfo)
		        {
		            int lemmaAddr = getLemmaFS(lemmaEntry);
		    	    mLLCas.ll_setRefArrayValue(listAddr, index++, lemmaAddr);
		    	}
		        mLLCas.ll_setRefValue(tokenAddr, mTSMgr.mLemmaEntriesListFeatCode, listAddr);
		    }
	  	}
	    // The tag is written even when null, which is what every caller other than the POS flush
	    // passes.
	    if (mRSpecMgr.mIsPosTagReq)
	        mLLCas.ll_setStringValue(tokenAddr, mTSMgr.mPosTagFeatCode, posTag);
	}
	
	/**
	 * fsReference 0 means no FS yet. Once set, the FS is reused for this entry on every later
	 * call.
	 */
	private int getLemmaFS(TokenInfo.LemmaEntry obj)
	{
        if (obj.fsReference == 0)
        {
            if (enableLemmaPooling)
            {
                // With pooling on, entries that compare equal as map keys share one lemma FS.
                TokenInfo.LemmaEntry exLemma = mLemmasMap.get(obj);
                if (exLemma == null)
                {
                    int exLemmaRef = createNewLemmaFS(obj);
                    obj.fsReference = exLemmaRef;
                    // obj comes from a token's reusable item pool, so the map holds its own
                    // LemmaEntry built from obj as both key and value.
                    exLemma = new TokenInfo.LemmaEntry(obj);
                    mLemmasMap.put(exLemma, exLemma); //instead of allocated obj this has the top lemma props
                }
                else
                    obj.fsReference = exLemma.fsReference;
            }
            else 
                obj.fsReference = createNewLemmaFS(obj);
        }
		return obj.fsReference;
	}
  
	/**
	 * Finalizes the current decomposition analysis route and adds it to the
	 * decomposition list of analyzed compounds.
	 */
	public void finalizeDecompositionAnalysisFS()
	{
	    // Does nothing unless a part has been linked since the last finalize.
	    if (mDecompAnRouteAddr == 0)
	        return;
	    
	    /* now create traversal for to build new decomposition analysis result FS*/
	    int listAddr = mLLCas.ll_createFS(mTSMgr.mNeFsListTypeCode);
	    mLLCas.ll_setRefValue(listAddr, mTSMgr.mHeadFeatCode, mDecompAnRouteAddr);
	    mLLCas.ll_setRefValue(listAddr, mTSMgr.mTailFeatCode, mEmptyFsListAddr);
	
	    /* If this is the first listing it starts the list, else attach to previous item */
	    if (mLastDecompListItemAddr == 0)
	    {
	        // The first route's tail takes the list start set by startCompoundGroup, normally the
	        // empty list, and the new node becomes the head.
	        mLLCas.ll_setRefValue(listAddr, mTSMgr.mTailFeatCode, mDecompListAddr);
	        mDecompListAddr = listAddr;
	    }
	    else 
	        mLLCas.ll_setRefValue(mLastDecompListItemAddr, mTSMgr.mTailFeatCode, listAddr);
	    /* Store avoidance of long chain traversals */
	    mLastDecompListItemAddr = listAddr;
	    /* make sure we do not have parts referenced twice  */
	    mDecompAnRouteListAppendAddr = 0;
	    // Clearing both route pointers makes the next linked part open a new DecompAnalysis FS
	    // instead of extending the finished route.
	    mDecompAnRouteAddr = 0;
	}
	



  /**
   * Invoke Lemmatizer in Module Lexical Analyzer.
 * @param lemmaEntry a lemmaEnty to store the results.
 * @param docTextItr a document's CharacterIterator. Important: When entering the method the iterator must point
 *        to the first character in the document's text.
 * @param begin int - the token's begin index
 * @param end int - the token's end index
 * @param gloss
 *            Gloss
 * @param isFirstLemma
 *            boolean
 * @return the filled lemma entry, or null if no lemma was found
 * @todo Address token type appropriate lemmatization
 */
  public TokenInfo.LemmaEntry extractLemmaForToken(TokenInfo.LemmaEntry lemmaEntry, CharacterIterator docTextItr,
      int begin, int end, Gloss gloss, boolean isFirstLemma)
      throws DLTException, AnalysisEngineProcessException
  {
    // Only MidGloss and MWGloss yield lemmas, and any other gloss returns null. For an MWGloss the
    // gloss itself is the lemma generator and needs a MidGloss user gloss.
    MidGloss mid = null;
    /* comIbmDltjGloss_midLvl.LemmaGenerator */
    Object o = null;
    if (gloss instanceof MidGloss)
    {
      mid = (MidGloss) gloss;
      o = mid.getLemmaGloss();
    }
    else if (gloss instanceof MWGloss)
    {
      MWGloss mwg = (MWGloss) gloss;
      o = mwg;
      if (mwg.getUserGloss() instanceof MidGloss)
        mid = (MidGloss) mwg.getUserGloss();
    }

    if (mid == null)
      return null;
    
    // Clearing the references makes getLemmaFS treat a recycled entry as new.
    lemmaEntry.annoReference = 0; // reset
    lemmaEntry.fsReference = 0; // to mark not initialized
    
    /* Initialize Lemma Constraints related gloss attributes*/    
    boolean found = false;
    FeatureSetGloss fs= mid.getFeatureGloss();
    if (fs != null)
    {
      lemmaEntry.pos = fs.getPOS();
      // A positive det value forces pos to 10 unless pos is already 9 or 10. For example, pos 3
      // with det 1 becomes 10, and pos 9 stays 9.
      if (fs.getDet() > 0 && (lemmaEntry.pos < 9 || lemmaEntry.pos > 10))
          /* Backward-compatible: handle only as a simple Article (o.k. for de) 
           * but will not cover prono/dets properly.
           */
          lemmaEntry.pos = 10; 
      if (mRSpecMgr.mIsLemmaStopwordReq)
          lemmaEntry.stop = fs.getStop();
      if (mRSpecMgr.mIsFrostConstraintsReq)
          lemmaEntry.constraints = fs.getBOFA();
      found = true;
    }
    else /* initialize default values */
    {
      lemmaEntry.pos = 0;
      lemmaEntry.stop = 0;
      lemmaEntry.constraints = 0;
    }
    // Only language types 0, 1 and 2 are handled. Any other type throws, even when a lemma was
    // already found.
    switch (mContext.mLanguageDicts.getLanguageType())
    {
    case LanguageDictionaries.LANG_TYPE_EU:
      /* Morph Bitmasks only valid for Western Languages */
      if(mRSpecMgr.mIsFrostMorphbitmaksReq || mRSpecMgr. mIsPosTagReq )
      {
        GrammarGloss gramm = mid.getGrammarGloss();
        if (gramm != null)
        {
          lemmaEntry.numMorphBitMasks = gramm.getMaskN();
          int k = 0;
          for (; k < lemmaEntry.numMorphBitMasks; k++)
            lemmaEntry.morphBitMaskArray[k] = gramm.getMask(k);
          found = true;
        }
        else
        {
          mContext.logMsg(Level.FINEST, CLASS_NAME,
              "extractLemmaForToken", "ResultHandler.MorphBitMasks_not_In_Dictionary__FINEST");
          lemmaEntry.numMorphBitMasks = 0;
        }
      }
      break;
    case LanguageDictionaries.LANG_TYPE_JA:
      /* Japanese specific morphology */
      JaMorphGloss jm = (JaMorphGloss) mid.getGloss(JaMorphGloss.class);
      if (jm != null)
      {
        if (mRSpecMgr.mIsFrostExtendedPosReq)
          lemmaEntry.extPos = jm.getJPOS();
        if (mRSpecMgr.mIsFrostJPStartReq)
          lemmaEntry.jpStart = jm.getPhraseStart();
        if (mRSpecMgr.mIsFrostJKomReq)
          lemmaEntry.jkom = jm.getJKOM();
        found = true;
      }
      else
      {
        mContext.logMsg(Level.FINEST, CLASS_NAME,
            "extractLemmaForToken", "ResultHandler.JaMorph_not_In_Dictionary__FINEST");
        lemmaEntry.extPos = 0;
        lemmaEntry.jpStart = 0;
        lemmaEntry.jkom = 0;
      }
      break;
    case LanguageDictionaries.LANG_TYPE_ZH:
      /* Chinese specific morphology */
      ZhCposGloss zcp = (ZhCposGloss) mid.getGloss(ZhCposGloss.class);
      if (zcp != null)
      {
        lemmaEntry.extPos = zcp.value[0];
        lemmaEntry.pos = ZhCposGloss.getPOSbyCPOS(lemmaEntry.extPos);
        found = true;
      }
      else
      {
        mContext.logMsg(Level.FINEST, CLASS_NAME,
            "extractLemmaForToken", "ResultHandler.CPos_not_In_Dictionary__FINEST");
        lemmaEntry.extPos = 0;
        lemmaEntry.pos = 0;
      }
      break;
    default:
      throw new jFrostAEProcessException("com.ibm.langware.annotator.messages", "ResultHandler.Unknown_Language_Type__SEVERE", 
          new Object[]{Integer.valueOf(mContext.mLanguageDicts.getLanguageType())});
    }

    /* Set up some defaults */
    lemma.setLength(0);
    // The shared lemma buffer is emptied first because the generator appends to it.
    if (o != null)
    {
      ((LemmaGenerator) o).getLemma(docTextItr, begin, end, lemma);
      found = true;
    }
    // An entry counts as found if a feature gloss, a morphology gloss or a lemma generator was
    // present. Otherwise null is returned and the caller does not commit the entry.
    if (!found)
    	return null;
 //XXX:   " mConfigMgr.mUseFirstMatchPolicy  - use first result only - not sure how this plays for multiple tags."
    // We do the variant lookup here
    if (mConfigMgr.mDoLookupVariant)
    {
        // A variant from the variant dictionaries replaces the generated lemma.
        String variantString = lookupVariantInVariantDict(begin, end);
        if (variantString != null)
        {
            lemmaEntry.lemmaString= variantString;
            return lemmaEntry;
        }
    }
    // An empty generated lemma falls back to the token's own text.
    if (lemma.length() > 0)
        lemmaEntry.lemmaString =  lemma.toString();
    else
        lemmaEntry.lemmaString = getTextSpan(begin, end);
    return lemmaEntry;
  }

    /**
     * One important difference between the thesaurus/synonym and the lexical dictionary is that
     * a thesaurus/synonym needs a << char *form >> argument, while the lexical dictionary is used
     * with a << char *text, int pos, int len >> argument.  Despite this difference we can use a 
     * common set of data structures as both the text and form are stored in front of either a 
     * collection or single word gloss instance.  This means casting to a Gloss type is possible. 
     * 
     * However, to avoid confusion, it is necessary to use the terrm-reference to a thesaurus 
     * lookup as synomym dictionary lookup.   
     * 
     * @param tokenAddr int
     * @param tokenString String
     */
    private void extractSynonymsForToken(int tokenAddr, String tokenString)
    {
        /* Synonym lookup */
        Dictionary[] synonymDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_SYNONYM);
        // Lookup and retrieval errors are logged per dictionary and per synonym and skipped, so
        // one failure does not stop the others.
        for (int i = 0; i < synonymDicts.length; i++)
        {
            try
            {
                Entry mEntry = synonymDicts[i].lookupWord(tokenString);
                int synCount = 0;
                if (mEntry != null && mEntry.valid())
                {
                    // A form absent from the dictionary still yields one synonym.
                    if (mEntry.getType() == 22 || mEntry.getType() == 2)
                        synCount = mEntry.getSynCount();
                    else /* if the form was not in the dictionary: simply add the form as only synonym... */
                        synCount = 1;
                }
                for (int syn = 0; syn < synCount; syn++)
                {
                	try  
                	{
                        String synString = mEntry.getSynonym(syn);
                    	if (mContext.isTraceEnabled())
                    			mContext.logMsg(Level.FINEST, CLASS_NAME, "setTokenAnnotationFeatures", 
                                "AnnotationsCreator.Creating_synonym_for_token__FINEST", synString, tokenString);
                        createNewSynonymFS(tokenAddr, synString);
                    }
                    catch (DLTException ex)
                    {
                        mContext.logError(Level.FINEST, Messages.getFormattedMessage("AnnotationsCreator.Error_retrieving_synonym_x_of_y_for_token_ignoring_error__FINEST", 
                        		new Object[]{syn+1, synCount, tokenString}), ex);
                    }
                    catch (AnalysisEngineProcessException ex)
                    {                 
                    	mContext.logError(Level.FINEST, Messages.getFormattedMessage("AnnotationsCreator.Error_creating_synonym_x_of_y_for_token_ignoring_error__FINEST", 
                    			new Object[]{syn+1, synCount, tokenString}), ex);
                    }
                }
            }
            catch (DLTException ex)
            {
                mContext.logError(Level.FINEST, Messages.getFormattedMessage("AnnotationsCreator.Error_looking_up_synonyms_for_token_ignoring_error__FINEST", 
                		tokenString, synonymDicts[i]), ex);
            }
        }
    }

    /**
     * Do Rule-based normalization of a token's text for being matched against the
     * document's lexical aware tokens - or use all lemmas from a list. It is possible
     * to fire more then one rule processor. For instance this may be captilization rules
     * plus some substitutions and conversion rules.   
     * 
     * Note: The string we work on needs a RBR rule processor configured, otherwise null will 
     * be returned.
     * 
     * @param  string - the normalized string used for matching.
     * @return result - a normalized string
     */
    public String lookupRuleBasedVariant(String string)
    {
        // prepare to lookup the rule based normalized variants in all lexical dicts
        int matchMode = 4;
          
        Dictionary[] ruleDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_TCR);
        // Returns null for null or empty input, or when setCAS configured no normalizer or no TCR
        // dictionary exists.
        if (string == null || string.length() == 0 || mRuleBasedNormalizer == null || ruleDicts == null|| ruleDicts.length == 0)
            return null;    
        for (int d = 0; d < ruleDicts.length; d++)
        {
            try
            {   // we only allow one string result for now
                // Dictionaries are tried in order, and each call replaces the normalizer's rules.
                // The first dictionary giving a non-empty result wins.
                mRuleBasedNormalizer.setRules(ruleDicts[d]);
                String[] res = mRuleBasedNormalizer.match(string, matchMode, 1);
                if (res != null)
                {
                    for (int i = 0; i < res.length; i++)
                    {   // RBR lookup does not return collection so allow for something to find ... = first
                         // Empty results are skipped instead of being returned as a match.
                         if (res[i].length() == 0)  // skip empty results
                             continue;
                         return res[i];          
                    }
                }
            }
            catch (DLTException ex)
            {
                mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Error_look_up_rulebasedVariants_for_token_ignoring_error__FINEST", 
                        string), ex);  
            }
        }
        return null;
    }

    boolean isTokenAnno(int fsRef)
    {
        if (fsRef == 0)
            return false;
        return mTSMgr.isSubtype(mTSMgr.mTokenTypeCode, mLLCas.ll_getFSRefType(fsRef));
    }

    /**
     * Runs the UIMA Annotate gloss or its optimized sub-class.
     *
     * @param begin
     *            int - the lemma's begin index
     * @param end
     *            int - the lemma's end index
     * @param gloss
     *            Annotate
     * @param lemma
     *            TokenInfo.LemmaEntry
     */
    public int runGlossAnnotate(int begin, int end, Annotate gloss,  TokenInfo.LemmaEntry lemma)
    {
        // Returns 0 when generic annotations are disabled or validation rejects the gloss.
        if (!mConfigMgr.mCreateGenericAnnotations)
            return 0;
        int addr = 0;
        try
        {
        	if (mContext.isTraceEnabled())
        		mContext.logMsg(Level.FINEST, CLASS_NAME, "runGlossAnnotate", "trace.annotate", gloss);
            // Boundaries and lemma string must be set before validate, since both validate and
            // annotate read the context.
            mAnnotateContext.setTokenBoundaries(begin, end, lemma != null ? lemma.lemmaString : null);
            if (!(gloss instanceof Validate) || ((Validate) gloss).validate(mAnnotateContext))
            {
                gloss.annotate(mAnnotateContext);
                addr = mAnnotateContext.getTopFSAddr();
                if (lemma != null)
                    mAnnotateContext.addLemmaFS(addr, getLemmaFS(lemma));
                // A boundary begin is marked only when an annotation was created.
                checkAndMarkNextBoundaryBegin(begin);
            }
            mAnnotateContext.resetTokenBoundaries();
        }
        catch (AnnotateException ex)
        {
            mContext.logErrorMsg(Level.FINEST, CLASS_NAME, "runGlossAnnotate", "error.annex", ex);
        }
        return addr;
    }

    /**
     * Set flag indicating consecutive compound processing and initialize structure
     * pointer
     *
     * @param compundTypeCode int
     */
    public void startCompoundGroup(int compundTypeCode)
    {
        // Opening a group makes isInCompound() true and discards any decomposition state from a
        // previous group.
        mCompoundType = compundTypeCode;
        /* Start decomposition FS in next link */
        mDecompListAddr = mEmptyFsListAddr;
        /* Start fresh chain */
        mLastDecompListItemAddr = 0;
        mDecompAnRouteAddr = 0;
        mDecompAnRouteListAppendAddr = 0;
        mLastCompoundAddr = 0;
    }

    /**
     * Resets flag after successful processing of consecutive compounds
     */
    public void closeCompoundGroup() throws AnalysisEngineProcessException
    {
        mCompoundType = 0;
        // The list is attached only when the group created a compound FS, and only to the last
        // compound created.
        if (mCreateDecompStructure && mLastCompoundAddr > 0)
        {
            /*  finalize decomposition analysis elements at group finish */
            finalizeDecompositionAnalysisFS();
            mLLCas.ll_setRefValue(mLastCompoundAddr, mTSMgr.mDecompFeatCode, mDecompListAddr);
            /* Push reference to accumulated decomposition analysis list to latest compound */           
        }
        mLastCompoundAddr = 0;
    }

    /**
     * Reports whether processing compound or not
     *
     * @param compundTypeCode int
     * 
     *   Watch out: isInCompound (startCompunds == endCompound's) will not be detected
     *   and is different from isInCompound()  
     * 
     * @return boolean
     */
    public boolean isInCompound(int compundTypeCode)
    {
        // True for a closed group when called with 0, because 0 is the closed state.
        return compundTypeCode == mCompoundType;
    }

    /**
     * Reports whether processing compound or not
     *  * 
     * @return boolean
     */
    public boolean isInCompound()
    {
        return mCompoundType != 0;
    }

    /**
     * Utility method to check if we're in a compound creating structure
     * 
     * @return boolean
     */
    public boolean isToCompoundStructure()
    {
        return mCreateDecompStructure && isInCompound();
    }

    /**
     * The paragraph annotation's end index will set the paragraph break flag
     *
     * @return
     */
    public boolean isParagraphBreakEncountered()
    {
        return mParagraphBreakEncountered;
    }

    /**
     * The next token's begin index marks the end of the paragraph and the starting point for
     * the next paragraph. If encountered reset break flag.
     *
     * @return
     */
    public int getBeginOfNextParagraph()
    {
        /*
         * The flag is reset in checkAndMarkNextBoundaryBegin().
         */
        return mBeginOfNextParagraph;
    }

    /**
     * The sentence set the sentence break flag
     *
     * @return
     */
    public boolean isSentenceBreakEncountered()
    {
        return mSentenceBreakEncountered;
    }

    /**
     * The next token's begin index marks the end of the sentence and the starting point
     * for the next sentence. If encountered reset break flag.
     *
     * @return
     */
    public int getBeginOfNextSentence()
    {
        /*
         * The flag is reset in checkAndMarkNextBoundaryBegin().
         */
        return mBeginOfNextSentence;
    }

    /**
     * Retrieves the indicated span of the document's text as a Java String object. 
     * 
     * @param begin int
     * @param end int
     * @return
     */
    public String getTextSpan(int begin, int end)
    {
        // Both indices count from the document start and end is exclusive. Begin 4 and end 9 give
        // 5 characters, and an out-of-range span throws.
        return new String(mDocumentTextCharArray, begin, end - begin);
    }


    /**
     * Completes the token level annotations already present in the CAS.
     * Method is used for processing support of pre-tokenized input.
     *
     * @param docTextItr a document's CharacterIterator - necessary to do startsWitht() matching
     */
    public final void processPretokenizedText(CharacterIterator docTextItr)
    {
        // Only existing token FSs are visited. The reuse path in createNewTokenAnnotation never
        // adds FSs to the index, so iteration is not disturbed.
        LowLevelIterator ll_itr = mLLIndexRep.ll_getIndex("AnnotationIndex", mTSMgr.mTokenTypeCode).ll_iterator();
        ll_itr.moveToFirst();
        while (ll_itr.isValid())
        {
          TokenInfo token= mTokenAllocator.getCurItem();
          //important for Lemma stuff to be correctly set.
          int addr = ll_itr.ll_get();
          int begin = mLLCas.ll_getIntValue(addr, mTSMgr.mStartFeatCode);
          int end = mLLCas.ll_getIntValue(addr, mTSMgr.mEndFeatCode);
          token.reset(begin, end, -1,TokenInfo.BasicType.UNKNOWN); //clear previous data
          // Setting the address makes createNewTokenAnnotation update this FS instead of creating
          // a new one.
          token.addr = addr;
          boolean matchFound = false;
          // Lemmas are looked up only when requested. Otherwise the token gets features only.
          if (mRSpecMgr.mIsLemmaReq)
          {
              if (mRSpecMgr.mIsLemmaEntriesAtTokenReq)
                  mLLCas.ll_setRefValue(addr, mTSMgr.mLemmaEntriesListFeatCode, 0);
              // The lemma list is cleared before lookup so a failed lookup leaves no stale
              // entries.
              matchFound = createLemmasForToken(token, addr, begin, end,  docTextItr);
              /* Check for variants */
              if (!matchFound)
              {
                  token.accommodate(6,TokenInfo.BasicType.UNKNOWN);

                  if (mConfigMgr.mDoLookupVariant)
                  {
                      String variantString = lookupVariantInVariantDict(begin, end);
                      TokenInfo.LemmaEntry tempLemmaEntry = token.getCurItem();
                      if (variantString != null)
                      {
                          tempLemmaEntry.reset();
                          tempLemmaEntry.lemmaString = variantString;
                          tempLemmaEntry.pos = 0;
                          // A variant lemma is committed only when one was found.
                          token.commitItem();
                      }
                  }
                  else
                      token.accommodate(0, TokenInfo.BasicType.STD);
              }
          }
          try
          {
              // A failure on one token is logged and the loop moves on to the next token.
              createNewTokenAnnotation(token, false);
          }
          catch (AnalysisEngineProcessException ex)
          {
              mContext.logError(Level.FINEST, Messages.getFormattedMessage("AnnotationsCreator.Cannot_Set_Features_For_Token__FINEST", 
            		  getTextSpan(begin, end)), ex);
          }
          ll_itr.moveToNext();
      }
    }

    /**
     * Lemma lookup. Return whether we found some lemmas or not.
     *
     * @param token TokenInfo
     * @param addr int
     * @param begin int
     * @param end int
     * @param docTextItr a document's CharacterIterator - necessary to do startWith() matching
     * @return boolean
     */
    private boolean createLemmasForToken(TokenInfo token, int addr, int begin, int end, 
            CharacterIterator docTextItr)
    {
        boolean matchFound = false;
        Dictionary[]  lexicalDicts= mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_LOOKUP);
        // Each dictionary lookup starts from the token's begin and covers end minus begin
        // characters.
        docTextItr.setIndex(begin);
        for (int i = 0; i < lexicalDicts.length; i++)
        {
            try
            {
                GlossCollection gc = lexicalDicts[i].lookupWord(docTextItr, end - begin);
                if (gc != null)
                {
                    sortGlossCollection(gc);
                    // A returned collection counts as a match even if no lemma is extracted from
                    // it.
                    matchFound = true;
                    boolean isFirstLemma = true;
                    for (GlossListElement element = gc.getFirst();element != null; element = element.next)
                    {
                        try
                       {
                            if (extractLemmaForToken(token.getCurItem(), 
                                docTextItr, begin, end, element.gloss, isFirstLemma) != null)
                            {
                                token.commitItem();
                                isFirstLemma = false;    
                                // Without per-token lemma entries only the first committed lemma
                                // is needed.
                                if (!mRSpecMgr.mIsLemmaEntriesAtTokenReq) /*annotate only the top lemma anyway */ 
                                	break; 
                            }
                        }
                        catch (DLTException ex)
                        {
                            mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Exception_Retrieving_Lemma__FINEST", 
                                    getTextSpan(begin, end)), ex);
                        }
                        catch (AnalysisEngineProcessException ex)
                        {
                            mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Exception_Retrieving_Lemma__FINEST", 
                                    getTextSpan(begin, end)), ex);
                        }
                    }
                    // Under the first-match policy, later dictionaries are skipped after the first
                    // one that returns a collection.
                    if (mConfigMgr.mUseFirstMatchPolicy)
                        return matchFound; /* first match policy return here */
                }
            }
            catch (DLTException ex)
            {
                mContext.logError(Level.FINEST, Messages.getFormattedMessage("AnnotationsCreator.Error_looking_up_lemmas_for_token_ignoring_error__FINEST", 
                		getTextSpan(begin, end), lexicalDicts[i]), ex);
            }
        }
        return matchFound;
    }

     /**
     * Looks up the indicated span of the document's text in the variant dictionaries and
     * returns the first phonetic spelling found.
     * 
     * @param begin
     *            int
     * @param end
     *            int
     * @return String
     */
    public String lookupVariantInVariantDict(int begin, int end)
    {
        // An empty span has no variant.
        if (begin == end)
            return null;
        JkomCollectionGloss jcg;
        // Repositions the shared document iterator, so callers cannot rely on its index
        // afterwards.
        CharacterIterator charItr = mDocumentCharIterator;
        charItr.setIndex(begin);
        Dictionary[] variantDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_VARIANT);
        for (int d = 0; d < variantDicts.length; d++)
        {
            try
            {
                GlossCollection gc = variantDicts[d].get(charItr, end - begin);
                for (GlossListElement element = gc != null ? gc.getFirst() : null;
                        element != null; element = element.next)
                {
                    // Returns the first phonetic spelling of the first matching dictionary. Other
                    // gloss types are skipped.
                    if (element.gloss instanceof JkomCollectionGloss)
                    {
                        jcg = (JkomCollectionGloss) element.gloss;
                        for (int i = 0; i < jcg.element.length; i++)
                        {
                            if (jcg.element[i] instanceof PhoneticSpellingGloss)
                                return((PhoneticSpellingGloss) jcg.element[i]).value;
                        }
                    }
                }
            }
            catch (DLTException ex)
            {
                mContext.logError(Level.FINEST, Messages.getFormattedMessage("AnnotationsCreator.Error_looking_up_variants_for_token_ignoring_error__FINEST", 
                        getTextSpan(begin, end)), ex);
            }
       }
        return null;
    }
    /**
     * Must run before setCAS, which copies the comparator into mActualComparator. A null or empty
     * name, or any load failure, leaves no comparator.
     */
    public void initGlossComparator(String glossCompClassname)
    {
        mGlossComparator = null;
        if (glossCompClassname == null || glossCompClassname.length() == 0)
            return;
        try
        {
            // The class needs a public no-argument constructor and must implement Comparator.
            Class compClass = Class.forName(glossCompClassname);
            mGlossComparator = (Comparator) compClass.newInstance();
        }
        catch (ClassNotFoundException ex)
        {
            mContext.logMsg(Level.CONFIG, CLASS_NAME, "initGlossComparator", 
                    "ResultHandler.Cannot_Init_GC_Comparator__CONFIG", 
                    glossCompClassname, "Comparator Class Not Found");
        }
        catch (Exception ex)
        {
            mContext.logMsg(Level.CONFIG, CLASS_NAME, "initGlossComparator", 
                    "ResultHandler.Cannot_Init_GC_Comparator__CONFIG", 
                    glossCompClassname, ex.getLocalizedMessage());
        }
    }

    public void sortGlossCollection(GlossCollection gc)
    {
        // No sorting happens unless the language type is 0 and a comparator loaded. A failed sort
        // is logged and the collection keeps its current order.
        if (mActualComparator != null)
            try
            {
                gc.sort(mActualComparator);
            }
            catch (Exception ex)
            {
                mContext.logErrorMsg(Level.FINEST, CLASS_NAME, "sortGlossCollection", "ResultHandler.GC_Sorting_Failed__FINEST", ex);
            }
    }
    
    /**
     * Records the begin of the first token or annotation after a sentence or paragraph break as
     * the start of the next one, and clears the break flag so only that first begin is taken.
     */
    public void checkAndMarkNextBoundaryBegin(int begin)
    {
        // With no pending sentence break, a begin that comes before the recorded start but after
        // the last sentence end moves the start back. With start 50 and last end 30, begin 40
        // becomes the start and begin 20 is ignored.
        if (mSentenceBreakEncountered)
        {
            mBeginOfNextSentence = begin;
            mSentenceBreakEncountered = false;
        }
        /* Dummy sentence break needs to be overruled only if new begin precedes current start index */
        else if (begin < mBeginOfNextSentence && mEndOfLastSentence < begin)
            mBeginOfNextSentence = begin;

        if (mParagraphBreakEncountered)
        {
            mBeginOfNextParagraph = begin;
            mParagraphBreakEncountered = false;
        }

    }
}
