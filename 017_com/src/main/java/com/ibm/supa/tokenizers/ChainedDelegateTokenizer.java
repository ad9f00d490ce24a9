/*
 * Base for tokenizers linked in a chain: the next tokenizer runs first, and this one then
 * processes each token it returns into a fresh list. Subclasses override hooks for choosing the
 * next tokenizer, setup and cleanup around each call, and the per-token step. By default the
 * per-token step copies tokens unchanged. releaseResources passes down the chain.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ChainedDelegateTokenizer implements DelegateTokenizer{
    private DelegateTokenizer next;
    /**
     * Number of leading tokens from the next tokenizer that are copied unchanged; defaults to 0.
     */
    private int passThrough;

    public ChainedDelegateTokenizer() {}

    public ChainedDelegateTokenizer(DelegateTokenizer next) {
        this.next = next;
    }

    public void setNext(DelegateTokenizer next) {
        this.next = next;
    }

    public void setPassThrough(int passThrough) {
        this.passThrough = passThrough;
    }

    @Override
    public List<TToken> tokenize(TokenizationParams params, TToken token) {
        return tokenize(getNext(params, token), params, token);
    }

    /**
     * Hook that lets a subclass choose the next tokenizer per call.
     */
    protected DelegateTokenizer getNext(TokenizationParams params, TToken token) {
        return this.next;
    }

    /**
     * postChain runs in finally, so cleanup happens even when a tokenizer throws.
     */
    protected List<TToken> tokenize(DelegateTokenizer tokenizer, TokenizationParams params, TToken token) {
        final List<TToken> result = new LinkedList<TToken>();
        try {
            preChain(params, result);
            if(tokenizer != null) {
                final List<TToken> chainedResult = tokenizer.tokenize(params, token);
                final Iterator<TToken> it = chainedResult.iterator();
                int tokenNumber = 0;
                if(passThroughEnabled(params)) {
                    // With passThrough 1 and chained output [a, b, c], a is copied as-is, and b
                    // and c are processed as tokens 1 and 2. The skipped tokens still count in the
                    // numbering.
                    for(; tokenNumber < passThrough && it.hasNext(); tokenNumber++) {
                        result.add(it.next());
                    }
                }
                while(it.hasNext()) {
                    tokenize(params, it.next(), tokenNumber, result);
                    tokenNumber++;
                }
            } else {
                // Without a next tokenizer, only the three-argument form runs on the input token,
                // so a subclass that overrides just the four-argument form is bypassed here.
                tokenize(params, token, result);
            }
        } finally {
            postChain(params, result);
        }
        return result;
    }

    /**
     * Hook that lets subclasses turn pass-through off per call.
     */
    protected boolean passThroughEnabled(TokenizationParams params) {
        return true;
    }

    protected void preChain(TokenizationParams params, List<TToken> accumulator) {}
    protected void postChain(TokenizationParams params, List<TToken> accumulator) {}

    protected void tokenize(TokenizationParams params, TToken token,
            int tokenNumber, List<TToken> accumulator) {
        // By default the token index is ignored.
        tokenize(params, token, accumulator);
    }

    protected void tokenize(TokenizationParams params, TToken token,
            List<TToken> accumulator) {
        accumulator.add(token);
    }

    @Override
    public void releaseResources() {
        if(next != null) {
            next.releaseResources();
        }
    }
}
