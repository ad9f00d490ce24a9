package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.List;

/**
 * Takes a {@link TToken} as input, and returns a list of zero or more {@link TToken}s as output
 *
 */
public interface RuntimeDelegateTokenizer {

    public List<TToken> tokenize(TokenizationParams params, TToken token);
    
    /**
     * Composite implementations forward this call to every delegate they hold.
     */
    public void releaseResources();
    
}
