/*
 * Runs one token through every tokenizer in a configured set and joins their outputs into one
 * list, so a single token can yield several parallel variants; releasing resources is passed on to
 * every member in the same way.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FanoutTokenizer implements DelegateTokenizer {
    private Set<DelegateTokenizer> tokenizers;
    
    public void setTokenizers(Set<DelegateTokenizer> tokenizers) {
        this.tokenizers = tokenizers;
    }

    public List<TToken> tokenize(TokenizationParams params, TToken token) {
        List<TToken> result = new LinkedList<TToken>();
        // Output order follows the set's iteration order, and each delegate's whole list is
        // appended before the next delegate runs.
        for (DelegateTokenizer tokenizer : tokenizers) {
            result.addAll(tokenizer.tokenize(params, token));
        }
        return result;
    }

    public void releaseResources() {
        for (DelegateTokenizer tokenizer : tokenizers) {
            tokenizer.releaseResources();
        }
    }

}
