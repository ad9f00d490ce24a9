/*
 * Routes each token to one of two delegates according to whether params.indexing is set, and
 * releases both on releaseResources. Both delegates must be set before use, since release calls
 * each one.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.List;

public class ModeDrivenTokenizer implements DelegateTokenizer {

    private DelegateTokenizer indexingTokenizer;
    private DelegateTokenizer nonIndexingTokenizer;
    
    public void setIndexingTokenizer(DelegateTokenizer indexingTokenizer) {
        this.indexingTokenizer = indexingTokenizer;
    }
    
    public void setNonIndexingTokenizer(DelegateTokenizer nonIndexingTokenizer) {
        this.nonIndexingTokenizer = nonIndexingTokenizer;
    }
    
    public List<TToken> tokenize(TokenizationParams params, TToken token) {
        DelegateTokenizer tokenizer = params.indexing ? indexingTokenizer : nonIndexingTokenizer;
        return tokenizer.tokenize(params, token);
    }

    public void releaseResources() {
        indexingTokenizer.releaseResources();
        nonIndexingTokenizer.releaseResources();
    }

}
