/*
 * Creates email-address tokenizers, returning a new runtime or indexing instance on each call.
 * Instances never share the per-instance wrapper that each one reuses across its own process
 * calls.
 */
package com.ibm.es.nuvo.tokenizer.email;

import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerFactory;

public class EmailAddressTokenizerFactory extends TokenizerFactory {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.es.nuvo.tokenizer.TokenizerFactory#createRuntimeTokenizer()
     */
    @Override
    public RuntimeTokenizer createRuntimeTokenizer() {
        return new EmailAddressRuntimeTokenizer();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.es.nuvo.tokenizer.TokenizerFactory#createTokenizer()
     */
    @Override
    public IndexingTokenizer createTokenizer() {
        return new EmailAddressTokenizer();
    }

}
