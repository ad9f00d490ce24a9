package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.LinkedList;
import java.util.List;

/**
 * This class connects a series of tokenizers into a chain, but
 * is itself a DelegateTokenizer so that it can be used wherever one is expected.
 *
 */
public class PreChainedTokenizer implements DelegateTokenizer {
    private List<DelegateTokenizer> tokenizerChain;
    
    public void setTokenizerChain(List<DelegateTokenizer> tokenizerChain) {
        this.tokenizerChain = tokenizerChain;
    }

    /**
     * Each stage runs on every token the previous stage produced, and the two lists are swapped
     * and reused. An empty chain returns the input token alone; a stage that returns nothing
     * leaves later stages with no input.
     */
    public List<TToken> tokenize(TokenizationParams params, TToken token) {
        List<TToken> prev = new LinkedList<TToken>();
        List<TToken> result = new LinkedList<TToken>();
        result.add(token);
        for (DelegateTokenizer tokenizer : tokenizerChain) {
            //flip the buffers
            List<TToken> temp = prev;
            prev = result;
            result = temp;
            //process
            result.clear();
            for (TToken tok : prev) {
                result.addAll(tokenizer.tokenize(params, tok));
            }
        }
        return result;
    }

    public void releaseResources() {
        for (DelegateTokenizer tokenizer : tokenizerChain) {
            tokenizer.releaseResources();
        }
    }

}
