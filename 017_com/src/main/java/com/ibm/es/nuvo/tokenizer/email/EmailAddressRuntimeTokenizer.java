/*
 * Tokenizes runtime text that may hold email addresses by reusing the base-class scanning loop.
 * Text containing '*' or '?' is not scanned; it becomes one ORIGINAL token flagged HAS_WILDCARD
 * that spans the whole string. Other text goes through one reusable wrapper, which forwards only
 * tokens added with the normalized flag set. The wrapper drops DELIMITER-typed tokens unless the
 * text contains '@' or '/'.
 */
package com.ibm.es.nuvo.tokenizer.email;

import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

public class EmailAddressRuntimeTokenizer extends
        AbstractEmailAddressTokenizer<RuntimeResultHandler> implements
        RuntimeTokenizer {

    private ResultHandlerWrapper wrapper;

    EmailAddressRuntimeTokenizer() {
        wrapper = new ResultHandlerWrapper();
    }

    public void process(RuntimeResultHandler resultHandler,
            TokenizerProcessInput input) throws TokenizerException {
        String token = input.getText().toString();
        // For example, "jo*@x.com" yields a single wildcard token from 0 to 9, so the '@' and '.'
        // never split it.
        if (token.indexOf('*') >= 0 || token.indexOf('?') >= 0) {
            TToken tk = TToken.newToken(token, TToken.Type.ORIGINAL);
            tk.addProperty(TToken.Property.HAS_WILDCARD);
            resultHandler.addToken(tk, 0, token.length());
        } else {
            boolean hasAt = token.indexOf('@') >= 0 || token.indexOf('/') >= 0;
            // The '@' or '/' test covers the whole text, so either character anywhere keeps the
            // delimiter tokens for every part of the scan.
            wrapper.setResultHandler(resultHandler, hasAt);
            process(token, wrapper);
        }
    }

    private static class ResultHandlerWrapper extends TokenHandler {
        private RuntimeResultHandler resultHandler;
        private boolean hasAt;

        void setResultHandler(RuntimeResultHandler resultHandler, boolean hasAt) {
            this.resultHandler = resultHandler;
            this.hasAt = hasAt;
        }

        protected void addToken(TToken t, int startChar, int endChar, boolean normalizedWithChange) {
            if (normalizedWithChange) {
                if (hasAt || !t.getType().equals(TToken.Type.DELIMITER))
                    resultHandler.addToken(t, startChar, endChar);
            }
        }
    }
}
