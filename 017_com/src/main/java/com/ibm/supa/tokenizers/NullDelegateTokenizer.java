/*
 * Discards every token: tokenize always returns an empty immutable list, so any branch routed here
 * contributes nothing.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.Collections;
import java.util.List;

public class NullDelegateTokenizer implements DelegateTokenizer {

    public NullDelegateTokenizer() {
    }
    
    public List<TToken> tokenize(TokenizationParams params, TToken token) {
        return Collections.emptyList();
    }

    public void releaseResources() {
        //intentionally empty        
    }

    
}
