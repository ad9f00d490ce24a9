/*
 * Produces lemma tokens by running each token through a pooled indexing tokenizer once per
 * candidate language and collecting what it reports back. preChain acquires a pooled tokenizer for
 * the collection and stores the accumulator; the pooled tokenizer calls back into addToken, which
 * appends to that stored accumulator; postChain and releaseResources return the tokenizer to the
 * pool. Per-run state lives in plain fields, so one instance serves one chain run at a time, and
 * preChain must run before tokenize.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.tokenizer.XMLToken;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LemmatizationTokenizer extends ChainedDelegateTokenizer 
    implements IndexingResultHandler {

    /**
     * Held from preChain until postChain or releaseResources; null outside a run.
     */
    private IndexingTokenizer tokenizer;
    /**
     * Target of the addToken callbacks; set in preChain and cleared in postChain.
     */
    private List<TToken> accumulator;
    /**
     * Languages already processed for the current token; null is recorded too, so the pass with no
     * language runs only once.
     */
    private Set<String> testedLanguages;
    private Set<String> additionalLanguages;
    
    public LemmatizationTokenizer() {
        testedLanguages = new HashSet<String>();
    }
    
    public void setAdditionalLanguages(Set<String> additionalLanguages) {
        this.additionalLanguages = additionalLanguages;
    }
    
    @Override
    protected void preChain(TokenizationParams params, List<TToken> accumulator) {
        super.preChain(params, accumulator);
        this.accumulator = accumulator;
        try {
            // Returns any tokenizer still held from an earlier run that never reached postChain
            // before acquiring a new one, so the pool does not lose it.
            releaseTokenizer();
            this.tokenizer = GlobalSystem.getSingleInstance().getTokenizerPool().aquire(params.collectionId);
        } catch (TokenizerException e) {
            throw new RuntimeException(e);
        }
    }
    
    @Override
    protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
        try {
            // One input reused for every pass; only its known language changes between passes.
            TokenizerProcessInput tpi = new TokenizerProcessInput(token, null, null);
            testedLanguages.clear();
            // First pass with no language; then known, default, detected and the additional
            // languages, each skipped if already tried.
            tokenize(token, tpi, null);
            tokenize(token, tpi, params.knownLanguage);
            tokenize(token, tpi, params.defaultLanguage);
            tokenize(token, tpi, params.detectedLanguage);
            if (additionalLanguages != null) {
                for (String lang : additionalLanguages) {
                    tokenize(token, tpi, lang);
                }
            }
            testedLanguages.clear();
        } catch (TokenizerException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    protected void tokenize(TToken token, TokenizerProcessInput tpi, String language) throws TokenizerException {
        // Example: if the known and default languages are both "de", the second pass is skipped
        // and no duplicate lemma tokens are produced.
        if (! testedLanguages.add(language)) {
            return;
        }
        tpi.setKnownLanguage(language);
        // The pooled tokenizer reports its output through this object's addToken methods, which
        // append to the stored accumulator.
        tokenizer.process(this, tpi);
    }
    
    @Override
    protected void postChain(TokenizationParams params, List<TToken> accumulator) {
        this.accumulator = null;
        // Pooled tokenizer is returned after each run rather than kept between tokens of later
        // runs.
        releaseTokenizer();
        super.postChain(params, accumulator);
    }
    
    @Override
    public void releaseResources() {
        releaseTokenizer();
        super.releaseResources();
    }

    private void releaseTokenizer() {
        if (this.tokenizer != null) {
            GlobalSystem.getSingleInstance().getTokenizerPool().release(tokenizer);
            this.tokenizer = null;
        }
    }
    
    //for result handler
    
    public void addField(String name, String value) {
        //ignore
    }

    /**
     * The begin and end offsets are not used; the token is appended unchanged.
     */
    public void addToken(TToken token, int begin, int end) {
        accumulator.add(token);
    }

    public void addXMLToken(XMLToken xmlToken) {
        //ignore
    }

    /**
     * The pooled tokenizer reports each token of a field here; it is added as it is.
     */
    public void addToken(String fieldId, TToken token, int begin, int end, int position) {
        addToken(token, begin, end);
    }

    public void setLanguage(String isoCode) {
        //ignore
    }

    public void startElement(String name, Attributes atts) {
        //ignore
    }

    public void endElement(String name) {
        //ignore
    }

    public void addFacet(CharSequence[] components, int offset, int docOffset) {
        //ignore
    }

    public void close() {
        //intentionally empty
    }

    public void reset() {
        //intentionally empty
    }

}
