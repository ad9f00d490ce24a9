/*
 * Runs the base-class email scan at indexing time and forwards every token it produces to the
 * indexing result handler. One wrapper instance is reused across calls and re-pointed at the
 * current handler before each scan.
 */
package com.ibm.es.nuvo.tokenizer.email;

import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

public class EmailAddressTokenizer extends
        AbstractEmailAddressTokenizer<IndexingResultHandler> implements
        IndexingTokenizer {

    private ResultHandlerWrapper wrapper;

    EmailAddressTokenizer() {
        wrapper = new ResultHandlerWrapper();
    }

    public void process(IndexingResultHandler resultHandler,
            TokenizerProcessInput input) throws TokenizerException {

        CharSequence text = input.getText();
        wrapper.setResultHandler(resultHandler);
        super.process(text, wrapper);
    }

    private static class ResultHandlerWrapper extends TokenHandler {
        private IndexingResultHandler resultHandler;

        void setResultHandler(IndexingResultHandler resultHandler) {
            this.resultHandler = resultHandler;
        }

        protected void addToken(TToken t, int startChar, int endChar,
                boolean normalizedWithChange) {
            // Unlike the runtime wrapper, this one filters nothing. The boolean flag is passed on
            // as 1 or 0, so the exact copies emitted for an address arrive marked 0.
            resultHandler.addToken(null, t, startChar, endChar,
                    (normalizedWithChange ? 1 : 0));
        }
    }
}
