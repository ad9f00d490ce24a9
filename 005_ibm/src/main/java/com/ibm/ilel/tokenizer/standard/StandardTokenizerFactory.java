/*
 * Plugs StandardTokenizer into the factory mechanism. Each call returns a new instance with its
 * own analyzer, so pooled tokenizers share no analyzer state.
 */
package com.ibm.ilel.tokenizer.standard;

import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerFactory;

public class StandardTokenizerFactory extends TokenizerFactory {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software " +
            "5724-V36 (c) Copyright Exemplar Software 2008, 2010 " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Exemplar Software.";

    @Override
    public Tokenizer createTokenizer() {
        return new StandardTokenizer();
    }
}
