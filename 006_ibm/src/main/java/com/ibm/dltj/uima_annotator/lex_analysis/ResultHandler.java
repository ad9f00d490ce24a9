package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.Session;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.annotate.Annotate;
import com.ibm.dltj.uima_annotator.LexicalParsingStream;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo.BasicType;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo.LemmaEntry;
import com.ibm.icu.text.Normalizer;
import com.ibm.langware.annotator.Messages;

import java.text.CharacterIterator;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.util.Level;

/**
 * Output results from the lexical analyzer, passed as arguments to callbacks.
 * 
 * Results reported via the callback are converted to UIMA structures.
 * The current token is cached so that later callbacks for the same span
 * (lemmas, further glosses) can be merged into it before it is annotated.
 * 
 * The close() callback finalizes the last token and creates any missing
 * Sentence or Paragraph annotations.
 */
public class ResultHandler implements LexicalParsingStream {

	private static String CLASS_NAME = ResultHandler.class.getName(); 
	
	/** 
	 * The following class-scoped variables are final,
	 * therefore initialized once on construction
	 */
	
	private final LexicalAnalyzerContext mContext;
	
	private final ConfigurationMgr mConfigMgr;
	// 	config manager starts as a ConfigurationManagerImplBase (ImplBase), is a ConfigurationMgr,
	//  thence we may access the many properties used by the various Resultdisposition types
	
	private final ResultSpecMgr mRsltSpecMgr;
	// Result specification manager starts as a ResultSpecificationManagerImplBase (ImplBase), is a ResultSpecMgr,
	//  thence we may access the many properties used by the various Resultdisposition types
	
	protected final AnnotationsCreator mAnnoCreator;

	protected final CharacterIterator mDocumentTextItr;  // current Document text
	
	protected boolean mFirstComponent; // TRUE handling first component of compound.
	
	protected boolean mInSecondLevelOfDecomp = false; 
	
	protected int mFirstForkRBBI4CJ; /* Compound Byte_type of 1st constituent in compound,
	      used to detect if compound constituents were all one type;
	      -1 means not been set yet; any other non-zero value means all were 
	      that byte_type; 0 means > 1 byte_type constituents
	      This value is reset with each new instance of a composite. */ 

	/** Cached TokenInfo object for last composite token reported.
	 * It is reused for the first component of a compound instead of
	 * adding a separate token for it.
	 */
	protected TokenInfo mLastCompoundToken = null;
	
  private int mLastGenericMWUBegin;
  private int mLastGenericMWUEnd;
	
	public static String getCopyright() {
		return "\n\n"
			+ "(C) Copyright IBM Corp. 2003, 2009.\n"
			+"\n"
;
	}
	
	/** Constructor.
	 * @param context Overall context for analysis
	 * @param annoCreator creator of the UIMA annotations
	 * @param documentTextItr iterator over the document text
	 */
	public ResultHandler(LexicalAnalyzerContext context,
			AnnotationsCreator annoCreator,
      CharacterIterator documentTextItr) {
		this.mContext = context;
		mConfigMgr = (ConfigurationMgr) mContext.getConfigurationManager();
		mRsltSpecMgr = (ResultSpecMgr) mContext.getResultSpecManager();
		this.mAnnoCreator = annoCreator;
		this.mDocumentTextItr = documentTextItr;
	}
	
	/// analyzer callbacks, per LexicalParsingStream

	public void createStd(int priority,	int begin, int end, GlossCollection gc) {
		// Zero-length spans are dropped before any compound state changes, so mFirstComponent
		// stays set for the next real component.
		if(begin == end) {
			return;
		}
		
		TokenInfo token;
		BasicType tokenType = gc.isGeneric() ? BasicType.STD_GENERIC : BasicType.STD;
		if(mAnnoCreator.isInCompound()) { // handling compound components
      
		  // When only the first level of breakdown is wanted, components reported between
		  // addToFork and mergeRoutes (the second level) are discarded.
		  if (mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown && mInSecondLevelOfDecomp) {
				// Ignore.
				return;

		  }
			// Inside a compound a component matters only for Token annotations or for the
			// decomposition structure. Otherwise nothing here is needed.
			if (!mRsltSpecMgr.mIsTokenReq && !mAnnoCreator.mCreateDecompStructure) {
			  // return immediately if we don't have to add any annotation.
			  return;
			}
			
			// The first component of each fork reuses the composite token cached by startGroup, so
			// its glosses merge into the composite token. Clearing mFirstComponent gives later
			// components their own tokens.
			if(!mContext.mLanguageDicts.isLangOfType(LanguageDictionaries.LANG_TYPE_EU) &&
					mAnnoCreator.isInCompound(1) && mFirstComponent) {
				// here, this call relates to first compound component
				mFirstComponent = false;
				// Zero sends later components of this group to the default branch of the switch
				// below, so they are added as plain tokens.
				mFirstForkRBBI4CJ = 0;
        // Without a decomposition structure no component token is built, but the gloss annotates
        // still run on the span.
        if (!mAnnoCreator.mCreateDecompStructure) {
          for (Object item : gc) {
              processAnnotateOnly(begin, end, (Gloss) item);
          }
          return;
        }
				token = mLastCompoundToken;
			} else {
				// Holds the class recorded from the first unknown component. The listed values add
				// a generic token carrying that value as its class. Any other value, including 0
				// and -1, adds a plain token.
				switch(mFirstForkRBBI4CJ) {
				// Byte_type values for which the token is added as a generic one
				case 105: case 106: case 109: case 420:
				case 421: case 425: case 426:
				case 427:
					token = addToken(begin, end, mFirstForkRBBI4CJ, BasicType.STD_GENERIC);					
					break;
				default:
					token = addToken(begin, end, 0, tokenType);
				}
			}
		} else { // handling "full" tokens
			// Outside a compound a token is built only when Token annotations are requested.
			if (!mRsltSpecMgr.mIsTokenReq) {
				return;
			}
			token = addToken(begin, end, 0, tokenType);
		}
		
		// run through the glossaries provided
    mAnnoCreator.sortGlossCollection(gc);
    for (Object item : gc) {
      processGloss(token, (Gloss) item);
    }
	}

	/// unmatched text tokens of indeterminate word-class; ignored if tokens not requested
	public void createUnknown(int priority, int begin, int end,	int wclass) {
		if (mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown && mInSecondLevelOfDecomp) {
		  return;
		}
		if (!mRsltSpecMgr.mIsTokenReq && !mAnnoCreator.isToCompoundStructure()) {
		  // return immediately if we don't have to add any annotation.
		  return;
		}
    
		if(begin==end) return;
		
    TokenInfo token;
    if(!mContext.mLanguageDicts.isLangOfType(LanguageDictionaries.LANG_TYPE_EU) &&
        mAnnoCreator.isInCompound(1) && mFirstComponent) {
      // here, this call relates to first compound component, and we need to
      // know if all component forks are the same word_class/Byte_type
      mFirstComponent = false;
      // A value of -1 (unset) takes this word class, and any earlier value becomes 0, meaning
      // mixed types. E.g. -1 with wclass 7 gives 7; a second fork's first component then finds 7
      // and sets 0.
      mFirstForkRBBI4CJ = (mFirstForkRBBI4CJ == -1) ? wclass : 0;
      // Without a decomposition structure the first component needs neither a token nor a lemma.
      if (!mConfigMgr.mCreateDecompStructure) {
        return;
      }
      token = mLastCompoundToken;
    } else {
      token = addToken(begin, end, wclass, BasicType.UNKNOWN);
    }

    // The variant dictionary is tried first. The rule-based lookup runs only when that misses.
    if ( mRsltSpecMgr.mIsLemmaReq ) { 
      // Now check for lookups in variant Dict, either against direct token string
      String variantString = null;
      if (mConfigMgr.mDoLookupVariant) {
        variantString = mAnnoCreator.lookupVariantInVariantDict(begin, end);
      }
      
      // or, rule-based collation key
      if (variantString == null
          && ( mConfigMgr.mDoRuleBasedNormalization4All 
               || (mConfigMgr.mDoRuleBasedNormalization4Katakana && wclass == 304) 
             ) 
          && mContext.mLanguageDicts.isLangOfType(LanguageDictionaries.LANG_TYPE_JA)
         ) {
        String tokenString = mAnnoCreator.getTextSpan(begin, end);
        // Normalize the tokenString, using Normalizer.NFKD, then lookup that.
        String normalizedTokenString = Normalizer.normalize(tokenString, Normalizer.NFKD);

        variantString = mAnnoCreator.lookupRuleBasedVariant(normalizedTokenString);
        // a found variant is returned in NFKC form
        if (variantString != null) {
          variantString = Normalizer.normalize(variantString, Normalizer.NFKC);
        }
      }

      if (variantString != null) {
        // create a Lemma here!
        LemmaEntry tempLemmaEntry = token.getCurItem();
        tempLemmaEntry.reset();
        tempLemmaEntry.lemmaString = variantString; 
        tempLemmaEntry.pos = 0;
        token.commitItem();
      } // end if variant hit
    } // endif doing lemmas 
  } // end createUnknown
	
	public void createBreakpoint(int priority, int pos, int bType) {
		// The pending token is annotated before any sentence or paragraph ending at pos is
		// created.
		finalizeToken();
		try {
			// Type 1 closes both a sentence and a paragraph, and type 2 closes only a sentence.
			// Each is created only when no explicit break was already seen, which avoids a
			// duplicate annotation.
			if (bType == 1) {
				if(!mAnnoCreator.isSentenceBreakEncountered()) {
					if(mContext.isTraceEnabled()) {
						mContext.logMsg(Level.FINEST, CLASS_NAME, "createBreakpoint",
								Messages.getMessage("ResultHandler.Focre_Sentence_Break__FINEST"));
					}
					mAnnoCreator.createNewSentenceAnnotation(mAnnoCreator.getBeginOfNextSentence(), pos);
				}
				if(!mAnnoCreator.isParagraphBreakEncountered()) {
					mAnnoCreator.createNewParagraphAnnotation(mAnnoCreator.getBeginOfNextParagraph(), pos);
				}
			}
			if(bType == 2 && !mAnnoCreator.isSentenceBreakEncountered()) {
	      mAnnoCreator.createNewSentenceAnnotation(mAnnoCreator.getBeginOfNextSentence(), pos);
	    }
		} catch (AnalysisEngineProcessException e) {
			// A failure is logged and analysis goes on with the next callback.
			mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Exception_In_CreateBreakpoint__FINEST", pos), e);
		}
	}
	
	public void createPunctuation(int priority, int begin, int end,	int flags) {
	  if (!mRsltSpecMgr.mIsTokenReq && !mAnnoCreator.isToCompoundStructure()) {
      // return immediately if we don't have to add any annotation.
      return;
    }
		// Ignore 0-length tokens
		if(!mConfigMgr.mIgnorePunctuationTokens && begin!=end && priority>=Session.PRIORITY) {
			addToken(begin, end, flags, BasicType.PUNCTUATION);
		}
	}
	
	public int startGroup(int begin, int end,	int type) {
		// Ignore 0-length tokens
		if(begin!=end && !mConfigMgr.mCreateCompoundPartsInsteadOfToken) {
			// don't create a token for compounds when requesting components!
		    mLastCompoundToken = addToken(begin, end, 0, BasicType.COMPOUND);
		}
		// The composite token is added before the group opens.
		mAnnoCreator.startCompoundGroup(type);
		// Reset to -1 so that the first component of this group records its word class.
		mFirstForkRBBI4CJ = -1; 
		return 0;
	}
	
	public void closeGroup(int decompGroupN) {
		// The pending component token is annotated before the group closes, so it falls inside
		// that group.
		finalizeToken();
		// NB: this creates compound structure only
		try {
			mAnnoCreator.closeCompoundGroup();
		} catch (AnalysisEngineProcessException ex) {
			mContext.logErrorMsg(Level.FINEST,
            CLASS_NAME,
            "closeGroup",
            "ResultHandler.Error_create_decomp_analysis_route_for_compound_ignoring_error__FINEST",
            ex);
		}

    // reset the cached composite token and compound state
    mLastCompoundToken = null;
    // Clears the compound state so the next group starts fresh, with its first component reusing
    // its own composite token.
    mFirstForkRBBI4CJ = -1;
    mFirstComponent = true;    
	}
	
	public void fork() {
		// Each fork is an alternative breakdown, and its first component again reuses the
		// composite token.
		mFirstComponent = true;
	}
	
	public void addToFork() {
		// Marks second-level decomposition until mergeRoutes clears it. While set, createStd and
		// createUnknown drop components if only the first level is requested.
		mInSecondLevelOfDecomp = true;
		// NB: this creates decomposition structure only
		if (mAnnoCreator.mCreateDecompStructure) {
			if (!mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown) {
				mAnnoCreator.finalizeDecompositionAnalysisFS();
			}
		}
	}
	
	public void mergeRoutes(int num_routes) {
		mInSecondLevelOfDecomp = false;
	}

	/// analyzer callback for MWU
	public void createMWU(int priority, int begin, int end, Gloss gloss) {
		if(begin != end) {
			// When MWU annotations are not requested no token is built, but the gloss annotate
			// still runs on the span.
			if (mRsltSpecMgr.mIsMWURequired) {
				TokenInfo token = addToken(begin, end, 0,
						BasicType.MWU);
				processGloss(token, gloss);
			} else { 
			  // MWU's not reported in target spec, so here handle with any 
			  // lower level runAnnotates which might be defined.
			  processAnnotateOnly(begin, end, gloss);
			}
		}
	}
	
	//
	// Life-cycle methods:
	
	/**
	 * Resets the state before the analyzer processes a document
	 */
	public void reset(UniLexAnalyzer analyzer) {
		mContext.logMsg(Level.FINEST, CLASS_NAME, "reset",
				Messages.getMessage("ResultHandler.Lexical_Analyzer_Callback_Reset__FINEST"));

		// The annotate high-water mark is cleared per document. Offsets left from the previous
		// document would otherwise suppress annotates on spans here.
		mLastGenericMWUEnd = 0;
		mLastGenericMWUBegin = 0;
		
		// reset state
		mLastCompoundToken = null;
		// The current token is emptied (end 0), so the first finalizeToken of the document
		// annotates nothing.
		TokenInfo token = mAnnoCreator.mTokenAllocator.getCurItem();
		token.reset(0, 0, 0, BasicType.UNKNOWN);
	}
	
	/** 
	 * analyzer pings callback to close out processing
	 */
	public void close() {
	    // The last token is still pending until finalized.
	    finalizeToken();  // make sure we get the last annotation

		mContext.logMsg(Level.FINEST, CLASS_NAME, "close",
				Messages.getMessage("ResultHandler.Lexical_Analyzer_Callback_Close__FINEST"));
		
		try {
			// Text after the last explicit break is closed by a paragraph and a sentence that run
			// to the document end.
			if(!mAnnoCreator.isParagraphBreakEncountered()) {
				mAnnoCreator.createNewParagraphAnnotation(mAnnoCreator.getBeginOfNextParagraph(),
						mDocumentTextItr.getEndIndex());
			}
			if(!mAnnoCreator.isSentenceBreakEncountered()) {
				mAnnoCreator.createNewSentenceAnnotation(mAnnoCreator.getBeginOfNextSentence(),
						mDocumentTextItr.getEndIndex());
			}
		} catch (AnalysisEngineProcessException e) {
			mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Exception_In_CreateBreakpoint__FINEST", mDocumentTextItr.getEndIndex()), e);
		}

	}
	
	// analyzer receiver helpers:
	
	/**
	 * Add new token (or merge with existing) and return it
	 * 
	 * @param begin
	 * @param end
	 * @param wclass
	 * @param type
	 * @return token with all necessary info
	 */
	protected TokenInfo addToken(int begin, int end, int wclass, BasicType type) {
		TokenInfo token = mAnnoCreator.mTokenAllocator.getCurItem();
		// A repeated span (several glosses or callbacks for one word) merges into one token.
		// Otherwise the pending token is annotated and its slot is reused.
		if(token.begin == begin && token.end == end) {
			token.accommodate(wclass, type);
		} else {
			token = finalizeToken();
			token.reset(begin, end, wclass, type);
		}
		return token;
	}

	// create annotation for current token (encoded in the same object)
	// 
	// the method accomplishes this results by delegating call to 
	//   Token.type, which is a BasicType, that is able to call back 
	// to mAnnoCreator for the annotations.
	//  
	private TokenInfo finalizeToken() {
		TokenInfo token = mAnnoCreator.mTokenAllocator.getCurItem();
		// An end of 0 marks the empty slot left by reset, so that slot is never annotated.
		if(token.end > 0) {
			try {
				token.type.performAnnotation(mAnnoCreator, token);
				// The current item is fetched again, so the reset below applies to whichever item
				// is current after annotation.
				token = mAnnoCreator.mTokenAllocator.getCurItem();
			} catch (AnalysisEngineProcessException e) {
				mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Exception_In_CreateStd__FINEST", 
                mAnnoCreator.getTextSpan(token.begin, token.end)), e);
			}
		}
		// The returned token is always empty, and addToken sets its span afterwards.
		token.reset(0,0,0, BasicType.UNKNOWN);
		return token;
	}

	// processGloss
	// Extracts the lemma of the gloss for the token and runs the gloss annotate, if any.
	private void processGloss(TokenInfo token, Gloss g) {
		int begin = token.begin; int end = token.end;
		LemmaEntry lemma = token.getCurItem();
		
		try {
			// If extraction fails, the annotate still runs with a null lemma and no lemma is
			// committed.
			lemma = mAnnoCreator.extractLemmaForToken(lemma, mDocumentTextItr, begin, end, g, token.isEmpty());
		} catch (Exception ex) {
			lemma = null;
			mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Exception_Retrieving_Lemma__FINEST", 
          mAnnoCreator.getTextSpan(begin, end)), ex);
		}
		
		if (g instanceof Annotate) {
		    /* runAnnotates on Gloss entries which had "annotate" feature items inside will be handled here:
		     but call only if the span is not a sub-SPAN of the span on which a runAnnotate
		     was last executed (an identical span is allowed).
		    */      

			if ((end > mLastGenericMWUEnd) || (begin < mLastGenericMWUBegin)
					|| (begin == mLastGenericMWUBegin && end == mLastGenericMWUEnd)) {
				// run the annotator, checking if we have any token annos returned from the runAnnotate!
				int addr = mAnnoCreator.runGlossAnnotate(begin, end, (Annotate) g, lemma);

				// Zero means no annotation was made, so the high-water mark stays unchanged.
				if (addr != 0) {
					// ok, it was an annotation here
					if (lemma != null) {
						lemma.annoReference = addr;
						token.commitItem();
					}

					// a token annotation promotes the token type; only the first one is kept
					if (mAnnoCreator.isTokenAnno(addr)) {
						token.type = token.type.promote(BasicType.STD);
						// Only the first token annotation is kept in token.addr. Later ones are
						// only logged, and only when tracing.
						if (token.addr != 0) {
							if (mContext.isTraceEnabled()) {
								mContext.logMsg(Level.WARNING, CLASS_NAME, "runAnnotates", "multiple_token_annos",
								    g);
							}
						} else {
							token.addr = addr;
						}
					}
					
					else {  // this is decorating an MWU token
						if (token.type == BasicType.MWU) {
							token.type = BasicType.MWU_ANNOTATED;
						}

					}
					
          // increase the "high water mark" w/respect to
          // generic annotate's/MWU's we've done, to compare
          // to prevent any runAnnotates on
          // overlapping spans
          mLastGenericMWUBegin = begin;
          mLastGenericMWUEnd = end;
				}
                		
	  		// Once an annotate has run, the lemma is committed only if the annotate produced an
	  		// annotation. Skipped spans fall through and still commit it.
	  		return; 
			}
		} // end of g instanceof Annotate if...

	  // save the lemma found, even though no annotates were processed
		if (lemma != null) {
			token.commitItem();
		}
	} // end of processGloss
	
  // processAnnotateOnly for case that no token is created for the span, but
  // the runAnnotate still must be performed
  private void processAnnotateOnly(int begin, int end, Gloss g) {
                        
    if (g instanceof Annotate) {
      // skip spans inside the span of the last runAnnotate (an identical span is allowed)
      if ((end > mLastGenericMWUEnd) || (begin < mLastGenericMWUBegin)
          || (begin == mLastGenericMWUBegin && end == mLastGenericMWUEnd)) {
        
        // The current token's lemma slot serves as scratch space here and is never committed.
        LemmaEntry lemma = mAnnoCreator.mTokenAllocator.getCurItem().getCurItem();
        
        // fetch lemma entry for this span
        try {
          lemma = mAnnoCreator.extractLemmaForToken(lemma, mDocumentTextItr, begin, end, g, true);
        } catch (Exception ex) {
          lemma = null;
          mContext.logError(Level.FINEST, Messages.getFormattedMessage("ResultHandler.Exception_Retrieving_Lemma__FINEST",
                  mAnnoCreator.getTextSpan(begin, end)), ex);
        }
        // run the annotator, don't check return value
        mAnnoCreator.runGlossAnnotate(begin, end, (Annotate) g, lemma);

        // increase the  "high water mark" w/respect to
        // generic annotate's/MWU's we've done, to compare
        // to prevent any runAnnotates on
        // overlapping spans
        mLastGenericMWUBegin = begin;
        mLastGenericMWUEnd = end;
      }
        
      return;
    } // end of g instanceof Annotate if...
    return;
  } // end of processAnnotateOnly
  
} // end of ResultHandler class
