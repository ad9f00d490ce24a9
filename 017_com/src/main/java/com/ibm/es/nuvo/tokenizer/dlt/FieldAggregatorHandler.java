package com.ibm.es.nuvo.tokenizer.dlt;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.UniLexAnalyzer;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.parser.ParsingStream;
import com.ibm.dltj.parser.RBBICategory;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;

import java.text.CharacterIterator;

/**
 * ParsingStream implementation used by the Frost tokenizer.
 * When each token is identified by the Frost session, this class
 * causes the token to be appropriately tagged and passed to the
 * ResultHandler.
 */
public class FieldAggregatorHandler implements ParsingStream {

    private static final String copyright = "IBM Confidential OCO Source Materials 5724-R21 © Copyright IBM Corp.  2006, 2007."+
        "   All Rights Reserved. "+
        "The source code for this program is not published or "+
        "otherwise divested of its trade secrets, irrespective of what has been "+
        "deposited with the U.S. Copyright Office.";

    private RuntimeResultHandler aggregator;
    /**
     * Counts the tokens emitted for the current document. startDocument and reset set it back to
     * 0.
     */
    private int location;
    /**
     * The same buffer is passed to every getLemma call, and its contents are read back as the
     * LEMMA token text.
     */
    private StringBuffer lemma;
    private CharSequence text;
    /**
     * The begin/end offsets from the callbacks are used both with this iterator and to index text,
     * so the two must cover the same characters.
     */
    private CharacterIterator iter;
    
    /**
     * Constructor.
     */
    public FieldAggregatorHandler() {
        location = 0;
        lemma = new StringBuffer();
        text = null;
        iter = null;
    }

    /**
     * Sets up the tokenizer to process a new document.
     * @param handler         the ResultHandler for this document
     * @param textToAnalyze   the text being analyzed
     * @param charIter        a CharacterIterator positioned over text to be analyzed by this call 
     */
    void startDocument(ResultHandler handler, CharSequence textToAnalyze, CharacterIterator charIter) {
        // Must run before processing starts, because every token callback reads aggregator and
        // text.
        aggregator = (RuntimeResultHandler) handler;
        text = textToAnalyze;
        iter = charIter;
        location = 0;
    }

    /**
     * Ends the document. Nothing to do.
     */
    public void close() {
        // nothing to do
    }

    /**
     * Reset the handler to process a new document.
     * @param analyzer copy of the UniLexAnalyzer being used for this analysis
     */
    public void reset(UniLexAnalyzer analyzer) {
        location = 0;
    }

    /**
     * Create a std (word) token. 
     * @param index  byte index of the token (ignored) 
     * @param begin  CharacterIterator position of first char in token 
     * @param end    CharacterIterator position at (1 after) last char token
     * @param gc     gloss collection containing token info from dictionary
     */
    public void createStd(int index, int begin, int end, GlossCollection gc) {

        location += 1;

        boolean hasLemma = false;

        // A lemma exists only when a MidGloss with a lemma generator is present and getLemma does
        // not throw. Otherwise the token goes out as ORIGINAL only.
        Gloss g = null;
        for (Gloss each : gc) if (each instanceof MidGloss) { g = each; break; }
        if (g!=null) {
            LemmaGenerator lemmagen = ((MidGloss)g).getLemmaGloss();
            if (lemmagen!=null) {
                try {
                    lemma.setLength(0); // the StringBuffer overload appends
                    lemmagen.getLemma(iter,begin,end,lemma);
                    hasLemma = true;
                } catch (DLTException ignore) {
                    // do nothing
                }
            }
        }

        if (hasLemma) {
            // a lemma that differs from the original only in case yields a single token
            boolean lemmaEqualsOriginal = (lemma.length()==end-begin);
            if (lemmaEqualsOriginal) {
                for (int i=0; i<lemma.length(); i++) {
                    // per-character lower case comparison
                    if (Character.toLowerCase(lemma.charAt(i))!=Character.toLowerCase(text.charAt(begin+i))) {
                        lemmaEqualsOriginal = false;
                        break;
                    }
                }
            }
            if (lemmaEqualsOriginal) {
                aggregator.addToken(TToken.newToken(text,begin,end,TToken.Type.BOTH),begin,end);
            } else {
                aggregator.addToken(TToken.newToken(text,begin,end,TToken.Type.ORIGINAL),begin,end);
                // The lemma is reported with the original span begin..end, so it sits at the same
                // position as the surface form.
                aggregator.addToken(TToken.newToken(lemma,0,lemma.length(),TToken.Type.LEMMA),begin,end);
            }
        } else {
            aggregator.addToken(TToken.newToken(text,begin,end,TToken.Type.ORIGINAL),begin,end);
        }

    }
    
    /**
     * Create an unknown token.
     * @param index  byte index of the token (ignored) 
     * @param begin  CharacterIterator position of first char in token 
     * @param end    CharacterIterator position at (1 after) last char token
     * @param dictflag class of the unknown token
     */
    public void createUnknown(int index, int begin, int end, int dictflag) {

        // Flags in a word category are emitted as ORIGINAL text. Other flags go through the switch
        // below.
        if (RBBICategory.isWordLike(dictflag)) {
            location += 1;
            aggregator.addToken(TToken.newToken(text,begin,end,TToken.Type.ORIGINAL),begin,end);
        } else {
            switch (dictflag) {
            case 1:
            case 2:
            case 3:
            case 10:
                break;
            default:
                location += 1;
                aggregator.addToken(TToken.newToken(text,begin,end,TToken.Type.ORIGINAL),begin,end);
            }
        }
    }
    
    /**
     * Breakpoint callback; ignored.
     * @param index  byte index of the token (ignored) 
     * @param begin  CharacterIterator position of first char in token 
     * @param end    CharacterIterator position at (1 after) last char token
     */
    public void createBreakpoint(int index, int begin, int end) {
        // nothing
    }
    
    /**
     * Return punctuation token. 
     * @param index  byte index of the token (ignored) 
     * @param begin  CharacterIterator position of first char in token 
     * @param end    CharacterIterator position at (1 after) last char token
     * @param flags glue flags (ignored)
     */
    public void createPunctuation(int index, int begin, int end, int flags) {
        location += 1;
        // Punctuation is always its own PUNCTUATION token; the glue flags have no effect.
        aggregator.addToken(TToken.newToken(text,begin,end,TToken.Type.PUNCTUATION),begin,end);
    }
    
    /**
     * Not supported.
     * @param groupId group id (ignored)
     * @param begin group begin (ignored)
     * @param end group end (ignored)
     * @return always 0
     */
    public int startGroup(int groupId, int begin, int end) {
        // Every group gets id 0.
        return 0;
    }
    
    /**
     * Not supported.
     * @param end group end (ignored)
     */
    public void closeGroup(int end) {
        // nothing
    }
    
    /**
     * Not supported.
     */
    public void fork() {
        // nothing
    }
    /**
     * Not supported.
     */
    public void addToFork() {
        // nothing
    }
    /**
     * Not supported.
     * @param count route count (ignored)
     */
    public void mergeRoutes(int count) {
        // nothing
    }

}
