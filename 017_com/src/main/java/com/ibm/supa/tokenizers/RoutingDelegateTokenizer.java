/*
 * Chooses the next tokenizer for each token by its type, falling back to the base class's choice
 * when no mapping exists for that type.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TToken.Type;

import java.util.Map;

public class RoutingDelegateTokenizer extends ChainedDelegateTokenizer {

    private Map<Type, DelegateTokenizer> mappings;
    
    public void setMappings(Map<String, DelegateTokenizer> mappings) {
        // Keys are resolved through TTokenUtils, so an unknown type name throws here.
        this.mappings = TTokenUtils.loadTypeToObjectMap(mappings);
    }
    
    @Override
    protected DelegateTokenizer getNext(TokenizationParams params, TToken token) {
        if (mappings != null) {
            DelegateTokenizer target = mappings.get(token.getType());
            if (target != null) {
                return target;
            }
        }
        return super.getNext(params, token);
    }

    @Override
    public void releaseResources() {
        // Iterates mappings directly, so setMappings must have been called; a tokenizer mapped
        // under several types is released once per mapping.
        for (DelegateTokenizer tokenizer : mappings.values()) {
            tokenizer.releaseResources();
        }
        super.releaseResources();
    }
    
}
