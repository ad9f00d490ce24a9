package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.TCRGloss;
import com.ibm.dltj.uima_annotator.lex_analysis.AnnotationsCreator;
import com.ibm.dltj.uima_annotator.lex_analysis.LexicalAnalyzerContext;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;
import com.ibm.langware.annotator.Messages;

import java.text.CharacterIterator;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.impl.CASImpl;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.util.Level;

/**
 * This class encapsulates operations to create different type of annotations
 * in the document (CAS)
 * 
 * 
 */
public class AnnotationsCreatorOF extends AnnotationsCreator {

	private final LexicalAnalyzerOFContext mContext;

	private final ConfigurationMgrOF mConfigMgr;

	private final TypeSystemMgrOF mTSMgr;

	private CAS mCAS;

	public static String getCopyright(){
		return "\n\n(C) Copyright Example Software Ltd. 2003, 2009.\n\n";
	}
	
	public AnnotationsCreatorOF(LexicalAnalyzerContext context) {
		super(context);
		mContext = (LexicalAnalyzerOFContext) context;
		mConfigMgr = (ConfigurationMgrOF) mContext.getConfigurationManager();
		mTSMgr = (TypeSystemMgrOF) mContext.getTypeSystemManager();
	}

	@Override
	public void setCAS(CAS aCas) throws AnalysisEngineProcessException {
		// Kept for processTokensInCompounds, which uses the type system and the annotation index;
		// dispose clears it.
		mCAS = aCas;
		super.setCAS(aCas);
	}

	@Override
	public void dispose() {
		mCAS = null;
		super.dispose();
	}

	/**
	 * Creates the query annotation that belongs to the given pass:
	 * 1 = synonym, 2 = stopword, 3 = boost term (one per gloss).
	 * 
	 * @param begin
	 * @param end
	 * @param gc
	 * @param passType
	 */

	public void createNewQueryAnnotation(int begin, int end,
			GlossCollection gc, int passType	) {
		switch (passType) {
		// passType outside 1..3 creates nothing.
		case LexicalAnalyzerOFContext.PASSTYPE_SYN:
			createNewSynonymAnnotation(begin, end, gc);
			break;
		case LexicalAnalyzerOFContext.PASSTYPE_STOP:
			createNewStopwordAnnotation(begin, end);
			break;
		case LexicalAnalyzerOFContext.PASSTYPE_BOOST:
			Iterator itr = gc.iterator();
			while(itr.hasNext()){
				// Every gloss must be an IntegerGloss. Each gloss adds a separate boost annotation
				// carrying its own weight.
				IntegerGloss iG = (IntegerGloss)itr.next();
				createNewBoostTermAnnotation(begin, end, iG.weight);
			}
			break;
		default:
		}
	} 
	
	public void createNewBoostTermAnnotation(int begin, int end,
			int boostVal) {
		int addr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(mTSMgr.mBoostTypeCode);
	
		mLLCas.ll_setIntValue(addr, mTSMgr.mStartFeatCode, begin);
		mLLCas.ll_setIntValue(addr, mTSMgr.mEndFeatCode, end);
		mLLCas.ll_setIntValue(addr, mTSMgr.mBoostValueFeatCode, boostVal);
		mLLIndexRep.ll_addFS(addr);
	}
	
	public void createNewSynonymAnnotation(int begin, int end,
			GlossCollection gc) {
		int synonymAddr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(mTSMgr.mQuerySynTypeCode);
		
		mLLCas.ll_setIntValue(synonymAddr, mTSMgr.mStartFeatCode, begin);
		mLLCas.ll_setIntValue(synonymAddr, mTSMgr.mEndFeatCode, end);
		// Duplicate glosses collapse here, so the array holds only distinct values. Their order
		// follows the set, not the collection.
		HashSet hs = new HashSet();
		hs.addAll(gc);
		Iterator itr = hs.iterator();
		int arrayLength = hs.size();
		
		int arrayAddr = mLLCas.ll_createArray( mTSMgr.mStringArrayTypeCode, arrayLength);
		int i = 0;
		while(i<arrayLength){
			TCRGloss syn = (TCRGloss)itr.next();
			mLLCas.ll_setStringArrayValue(arrayAddr, i, syn.getValue() );
			i++;
		}
		mLLCas.ll_setRefValue(synonymAddr, mTSMgr.mQuerySynSynArrayFeatCode, arrayAddr);
		mLLIndexRep.ll_addFS(synonymAddr);	
		
	}

	public void createNewStopwordAnnotation(int begin, int end) {
		int addr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(mTSMgr.mStopwordTypeCode);

		mLLCas.ll_setIntValue(addr, mTSMgr.mStartFeatCode, begin);
		mLLCas.ll_setIntValue(addr, mTSMgr.mEndFeatCode, end);
		mLLIndexRep.ll_addFS(addr);
	}

	/**
	 * In query processing mode a compound annotation is always created for
	 * the token; an unmatched token is not decomposed further.
	 * 
	 * Otherwise the default handling applies.
	 */
	@Override
	public int createNewCompoundAnnotation(TokenInfo token,	boolean matched) throws AnalysisEngineProcessException {
		// In query mode a matched token gets this annotation and then still goes on to the default
		// handling.
		if (mConfigMgr.mQueryProcessingMode) {
			int addr = ((CASImpl) mLLCas).ll_createFSAnnotCheck(mTSMgr.mCompoundTypeCode);
			mLLCas.ll_setIntValue(addr, mTSMgr.mStartFeatCode, token.begin);
			mLLCas.ll_setIntValue(addr, mTSMgr.mEndFeatCode, token.end);
			mLLIndexRep.ll_addFS(addr);
			checkAndMarkNextBoundaryBegin(token.begin);
			// The token has no matches in the dictionary so it is not
			// falling further down.
			if (!matched)
				return addr;
		}
		return super.createNewCompoundAnnotation(token, matched);
	}

	/**
	 * Each dictionary makes its own pass over all tokens, so matches from different dictionaries
	 * may overlap. Within one pass, a token covered by an accepted match is never used as a start.
	 */
	public void processPreTokenizedQuery(Dictionary[] dicts,
			CharacterIterator docTextItr,
			int passType
			) {
		
		// Look for match
		MatchBuffer matches = new MatchBuffer();

		// Get a token iterator, a forward one and a reverse one.  In the case
		// there is match on a sequence of tokens, the forward iterator will
		// determine how far forward to advance, while the reverse iterator
		// will determine the subsequence of tokens length.
		LowLevelIterator ll_itr =
			mLLIndexRep.ll_getIndex(
				"AnnotationIndex",
				mTSMgr.mTokenTypeCode).ll_iterator();
		LowLevelIterator ll_itrRev =
			mLLIndexRep.ll_getIndex(
				"AnnotationIndex",
				mTSMgr.mTokenTypeCode).ll_iterator();
		
		for (int i = 0; i < dicts.length; ++i) {
			
			ll_itr.moveToFirst();
			while(ll_itr.isValid()) {
				int addr = ll_itr.ll_get();
				// Traversal starts at the token's start offset and may run on across the following
				// tokens.
				docTextItr.setIndex(mLLCas.ll_getIntValue(addr, mTSMgr.mStartFeatCode));
			
				// Traverse the dictionary
				matches.clear();
				dicts[i].traverse(docTextItr, matches);
				
				// Matches are tried from the last recorded one downward. The first one that ends
				// exactly on a token end is annotated, and the rest are dropped.
				int matchIndex=matches.mpos;

				// The reverse iterator restarts at the last token for every start token.
				ll_itrRev.moveToLast();
				while(matchIndex > 0) {
					
					// Grab the matching subsequence, working back to the beginning
					// character of the subsequence.
					int currMatchEnd = matches.index[--matchIndex];
					int currTokenAddr;
					int currTokenEnd;
					// Walk back until a token ends at or before the match end, or until the start
					// token is reached.
					do {
						currTokenAddr = ll_itrRev.ll_get();
						currTokenEnd =
							mLLCas.ll_getIntValue(
									currTokenAddr,
									mTSMgr.mEndFeatCode);
						// reached the token where the match starts
						if (currTokenAddr == addr)
							break;
	
						ll_itrRev.moveToPrevious();
					} while (ll_itrRev.isValid()
							&& currMatchEnd < currTokenEnd);
						
					// If the match does not end at a token end, we will
					// not consider this to be a match.
					if (currMatchEnd != currTokenEnd) {
						// The loop has already stepped past the token it examined. Step back onto
						// it so the next, shorter match resumes its search there. If the iterator
						// fell off either end, it is clamped to the last or first token.
						if (ll_itrRev.isValid()) {
							ll_itrRev.moveToNext();
							if (!ll_itrRev.isValid())
								ll_itrRev.moveToLast();
						} else
							ll_itrRev.moveToFirst();
						
						// continue searching for the subsequence
						continue;
					}
					
					int begin = mLLCas.ll_getIntValue(addr, mTSMgr.mStartFeatCode);
					// Here this equals currTokenEnd, so the annotation spans whole tokens.
					int end = matches.index[matchIndex];
					GlossCollection gc = matches.gloss[matchIndex];
					createNewQueryAnnotation(begin, end, gc, passType);
					
					
					// Advance the forward iterator to the last token of
					// the matched subsequence.
					while(addr != currTokenAddr) {
						if (!ll_itr.isValid())
							break;
						
						ll_itr.moveToNext();
						if (ll_itr.isValid())
							addr = ll_itr.ll_get();
					}
					
					break;
				}
				
				ll_itr.moveToNext();
			}
		}	
	}
			
	/**
	 * Tokens inside each compound are looked up whole in every dictionary. A token lying in two
	 * compounds is processed twice.
	 */
	public void processTokensInCompounds(Dictionary[] dicts,
			CharacterIterator docTextItr,
			int passType ) {

		// Get an iterator over all the compounds; we'll iterate over the tokens for each compound
		Type compoundAnnoType = mCAS.getTypeSystem().getType("uima.tt.CompoundAnnotation");
		Type tokenAnnoType    = mCAS.getTypeSystem().getType("uima.tt.TokenAnnotation");
		FSIterator compoundsItr = mCAS.getAnnotationIndex(compoundAnnoType).iterator();
		for (compoundsItr.moveToFirst(); compoundsItr.isValid(); compoundsItr.moveToNext()) {
			// Move to the current compound and get it's token subiterator
			AnnotationFS currentCompoundAnnotation = 
						(AnnotationFS)compoundsItr.get();
		
			AnnotationIndex tokenAnnotationSubIdx = 
				mCAS.getAnnotationIndex(tokenAnnoType);
		
			// Only the tokens within the current compound's span.
			FSIterator tokensSubItr = tokenAnnotationSubIdx.subiterator(currentCompoundAnnotation);
			for (tokensSubItr.moveToFirst(); tokensSubItr.isValid(); tokensSubItr.moveToNext()) {
				// Iterate over the tokens and lookup words in dictionaries
				AnnotationFS currentTokenAnnotation = (AnnotationFS)tokensSubItr.get();
				int begin = currentTokenAnnotation.getBegin();
				int end = currentTokenAnnotation.getEnd();
				
				for (int i = 0; i < dicts.length; ++i) {
					// Each lookup reads from the shared iterator, so its position is reset before
					// every dictionary.
					docTextItr.setIndex(begin);
					try {
						GlossCollection gc = dicts[i].lookupWord(docTextItr, end - begin);
	
						// A null result means no entry, and no annotation is created.
						if (gc != null) 
							createNewQueryAnnotation(begin, end, gc, passType);
					} catch (DLTException ex) {
						// log warning and continue.
						mContext.logError(Level.WARNING,
							Messages.getFormattedMessage("AnnotationsCreatorOF.Error_looking_up_dicts_for_token__WARNING", //$NON-NLS-1$
								dicts[i], getTextSpan(begin, end)), ex);
					}
				}

			}
		}

	}
}
