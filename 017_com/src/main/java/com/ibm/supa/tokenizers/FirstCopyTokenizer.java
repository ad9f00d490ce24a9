/*
 * Drops repeated tokens within one chain run, keeping only the first token for each text key. The
 * key comes from a LowerCaseWrapper view of the token unless caseSensitive is set. The per-thread
 * seen set is cleared in both preChain and postChain, so keys never carry over between runs.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.common.SUPAUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirstCopyTokenizer extends ChainedDelegateTokenizer {

    private boolean caseSensitive = false;
    private ThreadLocal<Set<String>> words = SUPAUtils.createThreadLocal(HashSet.class);
    
    public void setCaseSensitive(boolean caseSensitive) {
        this.caseSensitive = caseSensitive;
    }
    
    @Override
    protected void preChain(TokenizationParams params,
            List<TToken> accumulator) {
        super.preChain(params, accumulator);
        words.get().clear();
    }
    
    @Override
    protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
        // The text is copied to a String so the set compares values, not wrapper objects.
        String text = TTokenUtils.getText(token, caseSensitive).toString();
        Set<String> wordsSeen = words.get();
        // add is false for a key already seen, so a later duplicate is simply not passed on.
        if (wordsSeen.add(text)) {
            accumulator.add(token);
        }
    }
    
    @Override
    protected void postChain(TokenizationParams params, List<TToken> accumulator) {
        words.get().clear();
        super.postChain(params, accumulator);
    }
    
}
