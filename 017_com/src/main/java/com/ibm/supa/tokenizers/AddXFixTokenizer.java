/*
 * Adds a configured prefix or suffix to each token whose type appears in a type-to-text map, and
 * passes other tokens through unchanged. The setSuffix flag chooses which end the text goes on.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.supa.common.SUPAUtils;

import java.util.List;
import java.util.Map;

public class AddXFixTokenizer extends ChainedDelegateTokenizer {
    private Map<TToken.Type, String> typeToXfixMap;
    private boolean suffix;

    /**
     * Each thread reuses its own builder, so concurrent calls do not share buffer contents.
     */
    private ThreadLocal<StringBuilder> builder = SUPAUtils.createThreadLocal(StringBuilder.class);

    public void setTypeToSuffixMap(Map<String, String> typeToSuffixMap) {
        // String keys are converted to token types by TTokenUtils; the same map serves for
        // prefixes when suffix is false.
        this.typeToXfixMap = TTokenUtils.loadTypeToObjectMap(typeToSuffixMap);
    }

    public void setSuffix(boolean suffix) {
        this.suffix = suffix;
    }

    @Override
    protected void tokenize(TokenizationParams params, TToken token, List<TToken> accumulator) {
        String xfix = typeToXfixMap.get(token.getType());
        if(xfix != null) {
            final StringBuilder sBuf = builder.get();
            if(suffix) {
                // For token "run" and text "_x", suffix mode produces "run_x" and prefix mode
                // "_xrun". The new token keeps the original type.
                sBuf.append(token).append(xfix);
            } else {
                sBuf.append(xfix).append(token);
            }
            accumulator.add(TToken.newToken(sBuf.toString(), token.getType()));
            // Emptying the builder is required, since the next call on this thread appends to the
            // same buffer.
            sBuf.delete(0, sBuf.length());
        } else {
            accumulator.add(token);
        }
    }
}
