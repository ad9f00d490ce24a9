package com.ibm.dltj.uima_annotator.lex_analysis.es;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.uima_annotator.lex_analysis.AnnotationsCreator;
import com.ibm.dltj.uima_annotator.lex_analysis.LanguageDictionaries;
import com.ibm.dltj.uima_annotator.lex_analysis.LexicalAnalyzerContext;
import com.ibm.dltj.uima_annotator.lex_analysis.ResultHandler;
import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;
import com.ibm.langware.annotator.Messages;

import java.lang.reflect.Method;
import java.text.CharacterIterator;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.util.Level;

/**
 * This class implements the handling of the result callbacks from the
 * lexical analyzer, adding query-processing behaviour (stopword, boost
 * term and synonym passes) and RBBI segmentation on top of ResultHandler.
 */
public class
ResultHandlerOF
    extends ResultHandler
{
    /** This is the class name, used for logging. */
    private static String CLASS_NAME = ResultHandlerOF.class.getName();

    //
    // Shadows for knowing which particular subclass is being used.
    //
    private final LexicalAnalyzerOFContext mContext;
    /**
     * The context, its configuration and result-spec managers, and the annotation creator must be
     * the OF subclasses, or the constructor casts throw ClassCastException.
     */
    private final ConfigurationMgrOF mConfigMgr;
    private final ResultSpecMgrOF mRsltSpecMgr;
    //
    // This is the AnnotationCreator, but has the specific subclass type for extended methods.
    protected final AnnotationsCreatorOF mAnnoCreator;

    //
    // Glosses found by the most recent lookup().
    //
    protected GlossCollection mGlossColl = new GlossCollection();

    /**
     * True only while doSegmentation4RBBI runs. Its own createUnknown calls see it set and go
     * straight to the superclass, so a segmented piece is never segmented again.
     */
    private boolean mInSegmentation4RBBI;

    public static String
    getCopyright()
    {
        return ("\n" +
                "\n" +
                "(C) Copyright Example Corp. 2003, 2009.\n" +
                "\n" +
                "");
    }
    //-------------------------------------------------------------
    /**
     * Only constructor.
     */
    public
    ResultHandlerOF (LexicalAnalyzerContext context,
                     AnnotationsCreator annoCreator,
                     CharacterIterator documentTextItr)
    {
        super(context, annoCreator, documentTextItr);

        //
        // Set up the local class shadows.
        mContext = (LexicalAnalyzerOFContext) context;
        // mContext must be assigned first, because both managers are read through it.
        mConfigMgr = (ConfigurationMgrOF) mContext.getConfigurationManager();
        mRsltSpecMgr = (ResultSpecMgrOF) mContext.getResultSpecManager();
        mAnnoCreator = (AnnotationsCreatorOF) annoCreator;
    }
    //-------------------------------------------------------------
    /**
     * This is called when vocabulary entries are found.
     * If in query+index lex analysis, need to check the type of tokens
     * currently being processed, and act accordingly.
     * If its not in query analysis, then call the superclass's version.
     */
    @Override
    public void
    createStd (int p,
               int begin,
               int end,
               GlossCollection gc)
    {
         // Check now to see if are in 2nd-level of decomposition;
         // if so, nothing needs to be done at this level.
         // NOTE:  the boolean value is set in addToFork().
        if (mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown &&
            mInSecondLevelOfDecomp)
        {
            return;
        }

        // Pass type 0 is handled like normal analysis. Any nonzero pass only adds annotations. A
        // nonzero pass other than 1, 2 or 3 matches no case and still returns without saving
        // anything.
        if (mConfigMgr.mQueryProcessingMode && mContext.mPassType != LexicalAnalyzerOFContext.PASSTYPE_DEFAULT)
        {
            switch (mContext.mPassType) {
                case LexicalAnalyzerOFContext.PASSTYPE_SYN:
                    //
                    // In query synonyms mode, record the synonym with this token.
                    mAnnoCreator.createNewSynonymAnnotation(begin, end, gc);
                    break;
                case LexicalAnalyzerOFContext.PASSTYPE_STOP:
                    //
                    // In stopwords mode, mark this token as a stopword.
                    mAnnoCreator.createNewStopwordAnnotation(begin, end);
                    break;
                case LexicalAnalyzerOFContext.PASSTYPE_BOOST:
                    //
                    // In boost words mode, set the boost value for this token.
                    for (Iterator<?> itr = gc.iterator(); itr.hasNext(); ) {
                        // Every gloss in a boost pass must be an IntegerGloss, or this cast
                        // throws. One boost annotation is made per gloss, so two glosses give two
                        // annotations on the same span.
                        IntegerGloss iG = (IntegerGloss) itr.next();
                        mAnnoCreator.createNewBoostTermAnnotation(begin, end, iG.weight);
                    }
                    break;
            }

            // In any of these cases, we do not do anything further (we do not need
            // to save the dict gloss in this instance).
            return;
        }

        super.createStd(p, begin, end, gc);
    }
    //-------------------------------------------------------------
    /**
     * This is called when unknown tokens are found.  For query processing,
     * these can be ignored.
     */
    @Override
    public void
    createUnknown (int p,
                   int begin,
                   int end,
                   int wclass)
    {
        // Auxiliary passes drop unknown tokens before any segmentation is tried.
        if (mConfigMgr.mQueryProcessingMode && mContext.mPassType != LexicalAnalyzerOFContext.PASSTYPE_DEFAULT)
        {
            return;
        }

        //
        // Do this now (instead of in doSegmentation4RBBI()) so that tokens
        // returned as is have correct word class.
        //
        if (mConfigMgr.mDoSegmentation4RBBI && !mInSegmentation4RBBI) {
            // Check now to see if are in 2nd-level of decomposition;
            // if so, nothing needs to be done at this level.
            // NOTE:  the boolean value is set in addToFork().
            if (mConfigMgr.mReturnOnlyFirstLevelOfCompoundBreakdown &&
                mInSecondLevelOfDecomp)
            {
                return;
            }
            // Returns false for word classes that have no delimiter set, and the token then goes
            // to the superclass unchanged.
            boolean segmented = doSegmentation4RBBI(begin, end, wclass);
            if (segmented) return;
        }

        super.createUnknown(p, begin, end, wclass);
    }
    //-------------------------------------------------------------
    /**
     * This is called during breakpointing.
     * In query+index usage, auxiliary passes create new annotations
     * regarding area of breakpoints, and no BreakpointAnnotations
     * should be created at this time.
     */
    @Override
    public void
    createBreakpoint (int p,
                      int pos,
                      int bType)
    {
        if (mConfigMgr.mQueryProcessingMode && mContext.mPassType != LexicalAnalyzerOFContext.PASSTYPE_DEFAULT) {
            return;
        }

        super.createBreakpoint(p, pos, bType);
    }
    //-------------------------------------------------------------
    /**
     * This is called during parsing, to process punctuation.
     * In query+index usage, auxiliary passes create new annotations
     * and no punctuation annotations should be created at this time.
     */
     @Override
     public void
     createPunctuation (int p,
                        int begin,
                        int end,
                        int flags)
     {
         if (mConfigMgr.mQueryProcessingMode && mContext.mPassType != LexicalAnalyzerOFContext.PASSTYPE_DEFAULT) {
             return;
         }

         super.createPunctuation(p, begin, end, flags);
     }
    //-------------------------------------------------------------
    /**
     * This is called to handle breakdown groups.
     * In query mode, the compound token and its query annotations are
     * created here, and the superclass handling is skipped by returning 0.
     */
    @Override
    public int
    startGroup (int begin,
                int end,
                int type)
    {
        // Unlike the other callbacks, this branch covers every pass in query mode, pass 0
        // included, so the superclass group handling never runs there.
        if (mConfigMgr.mQueryProcessingMode) {
            // Without a CompoundAnnotation request no compound token or query annotation is made,
            // but the group bits below are still set.
            if (mRsltSpecMgr.mIsCompoundAnnoReq) {
                // Record the compound token.
                mLastCompoundToken = addToken(begin, end, 0, TokenInfo.BasicType.COMPOUND);

                //
                // Write out some supporting kinds of annotations (boost, etc).
                createQueryAnnotations(begin, end);
            }

            //
            // Add the compound group bits.
            mAnnoCreator.startCompoundGroup(type);
            // Make sure this is reset for next group, in case the previous one
            // weren't completed.
            mFirstForkRBBI4CJ = -1;

            return 0;
        }

        return super.startGroup(begin, end, type);
    }
    //-------------------------------------------------------------
    /**
     * Flag that we have encountered a second level of decompostion.
     * Needed so that the query processing mode doesn't "visit" this level.
     */
    @Override
    public void
    addToFork ()
    {
        // The flag is set here and is not cleared in this class. While it and
        // mReturnOnlyFirstLevelOfCompoundBreakdown are both set, createStd and the segmentation
        // branch of createUnknown drop their tokens.
        if (mConfigMgr.mQueryProcessingMode) {
            mInSecondLevelOfDecomp = true;
        } else {
            super.addToFork();
        }
    }
    //-------------------------------------------------------------
    /**
     * In the auxiliary query passes only a log message is written;
     * otherwise the superclass handling is done.
     */
    @Override
    public void
    close ()
    {
        // Auxiliary passes skip the superclass close entirely.
        if (mConfigMgr.mQueryProcessingMode && mContext.mPassType != LexicalAnalyzerOFContext.PASSTYPE_DEFAULT)
        {
            mContext.logMsg(Level.FINEST, CLASS_NAME, "close",
                            Messages.getMessage("ResultHandler.Lexical_Analyzer_Callback_Close__FINEST"));
            return;
        }

        super.close();
    }
    //-------------------------------------------------------------
    //-------------------------------------------------------------
    //  Internal other methods.
    //-------------------------------------------------------------
    //-------------------------------------------------------------
    /**
     * Perform dictionary segmentation.  This segmentation looks for
     * single delimiter chars, as per rbbiType, and does immediate
     * dictionary lookup at each token, but does not (yet) look for
     * compounds across those chars.
     */
    private boolean
    doSegmentation4RBBI (int begin,
                         int end,
                         int rbbiType)
    {
        String delimiters;

        // Only word classes 100 to 106, 108 and 109 have a delimiter set. Class 107 and any other
        // class fall to default and are left to the caller.
        switch (rbbiType) {
            case 100:
                // The hyphen is a delimiter only when mBreakOnHyphens is set. The same holds for
                // classes 101, 102 and 104.
                delimiters =
                    (mConfigMgr.mBreakOnHyphens) ? "\"'&$*%@?:.-" : "\"'&$*%@?:.";
                // MISCELLANY
                delimiters +=
                  new String (Character.toChars(0x5f4)) + // HEBREW PUNCTUATION GERSHAYIM
                  new String (Character.toChars(0x2019)) + // RIGHT SINGLE QUOTATION MARK
                  new String (Character.toChars(0x0589)) + // ARMENIAN FULL STOP
                  new String (Character.toChars(0xff0e)) + // FULLWIDTH FULL STOP
                  new String (Character.toChars(0x30fb)) ; // KATAKANA MIDDLE DOT
                break;
            case 101:
                delimiters =
                    (mConfigMgr.mBreakOnHyphens) ? "\\.:/-" : "\\.:/";
                break;
            case 102:
                delimiters =
                    (mConfigMgr.mBreakOnHyphens) ? ".@-" : ".@";
                break;
            // Classes 103, 105, 106 and 108 include a plain space. A space splits pieces but is
            // not emitted as a token.
            case 103:
                delimiters = "-+/%^,.: " +
                  new String (Character.toChars(0x00ad)) +  // SOFT HYPHEN
                  new String (Character.toChars(0x2212)) ;  // MINUS SIGN
                break;
            case 104:
                delimiters =
                    (mConfigMgr.mBreakOnHyphens) ? ".:/-" : ".:/";
                break;
            case 105:
                delimiters = ".-/ " +
                  new String (Character.toChars(0xff0d)) +  // FULLWIDTH HYPHEN-MINUS
                  new String (Character.toChars(0xff0f)) +  // FULLWIDTH SOLIDUS
                  new String (Character.toChars(0x0027)) +  // APOSTROPHE
                  new String (Character.toChars(0x2019)) +  // RIGHT SINGLE QUOTATION MARK
                  new String (Character.toChars(0x02bc)) ;  // MODIFIER LETTER APOSTROPHE
                break;
            case 106:
                delimiters = ": " +
                  new String (Character.toChars(0xff1a)) ;  // FULLWIDTH COLON
                break;

            case 108:
                delimiters = "-+()/ " +
                  new String (Character.toChars(0x00ad)) +  // SOFT HYPHEN
                  new String (Character.toChars(0x2212)) ;  // MINUS SIGN
                break;
            case 109:
                delimiters = ".-" +
                 new String (Character.toChars(0x00AD)) +        // SOFT HYPHEN
                 new String (Character.toChars(0x2212)) +        // MINUS SIGN
                 new String (Character.toChars(0x0024)) +        // DOLLAR SIGN
                 new String (Character.toChars(0x00A2)) +        // CENT SIGN
                 new String (Character.toChars(0x00A3)) +        // POUND SIGN
                 new String (Character.toChars(0x20AC)) +        // EURO SIGN
                 new String (Character.toChars(0x00A5)) +        // YEN SIGN
                 new String (Character.toChars(0x00A4)) +        // CURRENCY SIGN
                 new String (Character.toChars(0xFDFC)) +        // RIAL SIGN
                 new String (Character.toChars(0xFE69)) +        // SMALL DOLLAR SIGN
                 new String (Character.toChars(0xFF04)) +        // FULLWIDTH DOLLAR SIGN
                 new String (Character.toChars(0xFFE0)) +        // FULLWIDTH CENT SIGN
                 new String (Character.toChars(0xFFE1)) +        // FULLWIDTH POUND SIGN
                 new String (Character.toChars(0xFFE5)) +        // FULLWIDTH YEN SIGN
                 new String (Character.toChars(0xFFE6)) +        // FULLWIDTH WON SIGN
                 new String (Character.toChars(0x20A0)) +        // EURO-CURRENCY SIGN
                 new String (Character.toChars(0x20A1)) +        // COLON SIGN
                 new String (Character.toChars(0x20A2)) +        // CRUZEIRO SIGN
                 new String (Character.toChars(0x20A3)) +        // FRENCH FRANC SIGN
                 new String (Character.toChars(0x20A4)) +        // LIRA SIGN
                 new String (Character.toChars(0x20A5)) +        // MILL SIGN
                 new String (Character.toChars(0x20A6)) +        // NAIRA SIGN
                 new String (Character.toChars(0x20A7)) +        // PESETA SIGN
                 new String (Character.toChars(0x20A8)) +        // RUPEE SIGN
                 new String (Character.toChars(0x20A9)) +        // WON SIGN
                 new String (Character.toChars(0x20AA)) +        // NEW SHEQEL SIGN
                 new String (Character.toChars(0x20AB)) +        // DONG SIGN
                 new String (Character.toChars(0x20AD)) +        // KIP SIGN
                 new String (Character.toChars(0x20AE)) +        // TUGRIK SIGN
                 new String (Character.toChars(0x20AF)) +        // DRACHMA SIGN
                 new String (Character.toChars(0x20B0)) +        // PFENNIG SIGN
                 new String (Character.toChars(0x20B1)) +        // PESO SIGN
                 new String (Character.toChars(0x20B2)) +        // GUARANI SIGN
                 new String (Character.toChars(0x20B3)) +        // AUSTRAL SIGN
                 new String (Character.toChars(0x20B4)) +        // HRYVNIA SIGN
                 new String (Character.toChars(0x20B5)) +        // CEDI SIGN
                 new String (Character.toChars(0x060B)) +        // AFGHANI SIGN
                 new String (Character.toChars(0x09F2)) +        // BENGALI RUPEE MARK
                 new String (Character.toChars(0x09F3)) +        // BENGALI RUPEE SIGN
                 new String (Character.toChars(0x0AF1)) +        // GUJARATI RUPEE SIGN
                 new String (Character.toChars(0x0BF9)) +        // TAMIL RUPEE SIGN
                 new String (Character.toChars(0x0E3F)) +        // THAI CURRENCY SYMBOL BAHT
                 new String (Character.toChars(0x17DB)) +        // KHMER CURRENCY SYMBOL RIEL
                 new String (Character.toChars(0x5143)) +        // CJK IDEOGRAPH-5143 (YUAN)
                 new String (Character.toChars(0x5186)) +        // CJK IDEOGRAPH-5186 (YEN)
                 new String (Character.toChars(0x92AD)) +        // CJK IDEOGRAPH-92AD (SEN)
                 new String (Character.toChars(0xC6D0)) ;        // HANGUL SYLLABLE WEON
                break;

            default:
                return false;  // No special processing needed for other cases
        }

        // Set before any callback below, so the nested createUnknown calls bypass segmentation and
        // cannot recurse into this method.
        mInSegmentation4RBBI = true;

        // Only pieces of classes 100, 101, 102 and 104 are checked against these lookup
        // dictionaries. Other classes emit their pieces as unknown without a lookup.
        Dictionary [] LexDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionaries.DICT_TYPE_LOOKUP);

        // Do the segmentation
        int itrPos = mDocumentTextItr.getIndex();

        // For the following, "start" and "position" already have begin in them.
        int position = begin;
        int start = begin;
        mDocumentTextItr.setIndex(position);  // keeps position and index together to be able to move, etc.
        // Example for class 102 with mBreakOnHyphens set, over "a.b-c": "a", ".", "b", "-" and "c"
        // are emitted in text order. The delimiters are one-char tokens of class 1, and the pieces
        // are looked up or get class 100.
        while (position < end) {
            // Each char is tested on its own, so every delimiter is exactly one char wide.
            if (delimiters.indexOf(mDocumentTextItr.current()) >= 0) {

                switch (rbbiType) {  // See allowable types
                    case 100:
                    case 101:
                    case 102:
                    case 104:
                        // Skips the empty piece between two adjacent delimiters, or before a
                        // leading one.
                        if (position != start) {
                            // Stops at the first matching dictionary. A piece inside the span that
                            // matches nothing gets class 100, never the incoming class.
                            lookup(LexDicts, start, position, false);
                            if (!mGlossColl.isEmpty()) {
                                createStd(0, start, position, mGlossColl);
                            } else {
                                createUnknown(0, start, position, 100);
                            }
                        }
                        break;
                    default:
                        if (position != start) {
                            createUnknown(0, start, position, 100);
                        }
                        break;
                }

                // Emit the delimiter itself as a token.
                    if (mDocumentTextItr.current() != ' ') {  // Don't create tokens for plain spaces.
                        // Delimiter tokens always get word class 1 and cover exactly one char.
                        createUnknown(0, position, position + 1, 1);
                    }
                    start = position + 1;

            }
            // Note: need to do this for all positions.
            mDocumentTextItr.setIndex(++position);
        }

        // For the following, "start" and "position" already have begin in them.
        switch (rbbiType) {  // See allowable types
            // Emits the piece after the last delimiter. Nothing is emitted when the span ends in a
            // delimiter, since position then equals start. Example: "abc" with class 101 has no
            // delimiter, so one token covers it, keeping class 101 if no dictionary matches.
            case 100:
            case 101:
            case 102:
            case 104:
                if (position != start) {
                    lookup(LexDicts, start, position, false);
                    if (!mGlossColl.isEmpty()) {
                        createStd(0, start, position, mGlossColl);
                    } else {
                        // Note: the start==begin check ensures that if this is the only token, the rbbiType passed in is used for the new token.
                        //
                        createUnknown(0, start, position, (start==begin ? rbbiType : 100));
                    }
                }
                break;
            default:
                if (position != start) {
                    // Note: the start==begin check ensures that if this is the only token, the rbbiType passed in is used for the new token.
                    createUnknown(0, start, position, (start==begin ? rbbiType : 100));
                }
                break;
        }

        // Puts the caller's iterator back at the index it had before the loop moved it.
        mDocumentTextItr.setIndex(itrPos);

        mInSegmentation4RBBI = false;

        // True even when no delimiter occurred, since the whole span was then emitted above. The
        // caller must not pass the token to the superclass as well.
        return true;
    }
    //-------------------------------------------------------------
    /**
     * This is a relatively generalized lookup through an array of
     * dictionaries.  If collectGlosses is True, collect all the ones that
     * successfully match, else stop at first one.
     *
     * mGlossColl is cleared here and holds the results afterwards.
     */
    private void
    lookup (Dictionary[] dicts,
            int begin,
            int end,
            boolean collectGlosses)
    {
        int itrIdx = mDocumentTextItr.getIndex();
        mDocumentTextItr.setIndex(begin);
        // The previous lookup's results are discarded here. Callers must use mGlossColl before the
        // next lookup, because createStd is handed this same collection.
        mGlossColl.clear();

        for (int idx = 0;  idx < dicts.length;  idx++) {
            try {
                // The dictionary reads end-begin chars from the iterator, which was set to begin
                // above.
                GlossCollection gc = dicts[idx].get(mDocumentTextItr, (end-begin));
                if (gc == null) {
                    continue;  // Not found.
                }
                // add the glosses to the collection.
                if (collectGlosses) {
                    mGlossColl.addAll(gc);
                } else {
                    // First match wins, and later dictionaries are not consulted.
                    mGlossColl.addAll(gc);
                    return;
                }
            } catch (DLTException ex) {
                // A failing dictionary is logged and skipped, and the remaining dictionaries are
                // still tried.
                mContext.logError(Level.WARNING,
                                  Messages.getFormattedMessage("AnnotationsCreatorOF.Error_looking_up_dicts_for_token__WARNING",
                                                               dicts[idx], mAnnoCreator.getTextSpan(begin, end)),
                                  ex);
            }
        }

        mDocumentTextItr.setIndex(itrIdx);
    }
    //-------------------------------------------------------------
    /**
     * Create the query+index annotations.
     */
    private void
    createQueryAnnotations (int begin,
                            int end)
    {
        Iterator<?> itr = null;

        // All three lookups below reuse mGlossColl, so each result is acted on before the next
        // lookup clears it.
        if (mRsltSpecMgr.mIsStopwordAnnoReq) {
            Dictionary [] stopDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_STW);
            lookup(stopDicts, begin, end, false);  // GlossColl is checked below and applied if appropriate.
            if (!mGlossColl.isEmpty()) {
                mAnnoCreator.createNewStopwordAnnotation(begin, end);
            }
        }

        if (mRsltSpecMgr.mIsBoostTermAnnoReq) {
            Dictionary [] boostDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_BOOST);
            lookup(boostDicts, begin, end, false);  // GlossColl is checked below and applied if appropriate.
            for (itr = mGlossColl.iterator();  itr.hasNext(); ) {
                Gloss boostG = (Gloss) itr.next();
                // The gloss class is matched by its name and its value is read by reflection, so
                // this file does not reference that class at compile time.
                if (boostG.getClass().getName().equals("com.ibm.dltj.gloss.user.BoostGloss")) {
                    try {
                        Method getter = boostG.getClass().getMethod("getBoostTerm_value");
                        Object result = getter.invoke(boostG);
                        // Only the first element of the returned list is used as the boost value.
                        List property = (List) result;
                        int boostVal = ((Integer) property.get(0)).intValue();
                        mAnnoCreator.createNewBoostTermAnnotation(begin, end, boostVal);
                    } catch (Exception ex) {
                        // Any failure, such as a missing getter, an empty list or a non-Integer
                        // element, is logged at FINEST. Only that gloss is skipped.
                        mContext.logError(Level.FINEST,
                                          Messages.getFormattedMessage("ResultHandlerOF.Error_Retrieve_X_for_Token__FINEST",
                                                                       Messages.getMessage("LanguageDictionariesOF.boost__CONFIG"),
                                                                       mAnnoCreator.getTextSpan(begin, end)),
                                          ex);
                    }
                }
            }
        }

        if (mRsltSpecMgr.mIsSynonymAnnoReq) {
            Dictionary [] synDicts = mContext.mLanguageDicts.getDictsOfType(LanguageDictionariesOF.DICT_TYPE_QSYN);
            // Synonyms are gathered from every matching dictionary, whereas stopword and boost
            // lookups stop at the first match.
            lookup(synDicts, begin, end, true);  // GlossColl is checked below and applied if appropriate.
            if (!mGlossColl.isEmpty()) {
                mAnnoCreator.createNewSynonymAnnotation(begin, end, mGlossColl);
            }
        }
    }
}
