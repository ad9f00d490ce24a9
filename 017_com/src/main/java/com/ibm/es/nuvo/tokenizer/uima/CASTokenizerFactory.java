package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.TimeoutSupportIndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerConfig;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerFactory;

import java.util.concurrent.TimeUnit;

/**
 * This class instantiates implementations for CAS-based 
 * Tokenizer components.
 * 
 */

public class CASTokenizerFactory extends TokenizerFactory {
    
    private static final String COPYRIGHT =
        "Examplesoft Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
    
    /**
     * Factory class for CASConfigurator for indexing AE
     */
    private CASTokenizerConfigFactory indexing = 
        new CASTokenizerConfigFactory("aggregate_indexing_default.xml", 
                    125000);
       
    /**
     * Factory class for CASConfigurator for query/runtime AE
     */
    private CASTokenizerConfigFactory runtime =
        new CASTokenizerConfigFactory("aggregate_runtime_default.xml", 2048);
    
    /** time-out for a document of PER_LENGTH size */
    private static final long TIMEOUT = 180; 
    /** unit for time-out */
    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;
    /** per-length size of documents for calculation of actual time-out */
    private static final int PER_LENGTH = 1024*1024;


    @Override
    public RuntimeTokenizer createRuntimeTokenizer() {
        return new CASRuntimeTokenizer();
    }

    @Override
    public IndexingTokenizer createTokenizer() {
        // Only indexing tokenizers get the time-out wrapper; the runtime tokenizer above is
        // returned unwrapped.
        return wrap(new CASTokenizer());
    }

    @Override
    public TokenizerConfig createConfig(String name) throws TokenizerException {
        // Indexing configs come from aggregate_indexing_default.xml; runtime configs use a
        // separate factory with aggregate_runtime_default.xml.
        return indexing.createConfig(name);
    }

    @Override
    public TokenizerConfig createRuntimeConfig(String name)
            throws TokenizerException {
        return runtime.createConfig(name);
    }
    
    /**
     * Wraps the tokenizer with time-out support.
     * 
     * @param tokenizer to be wrapped, must not be <code>null</code>
     * @return wrapped tokenizer
     */
    protected IndexingTokenizer wrap(IndexingTokenizer tokenizer) {
        // The limit is 180 seconds per PER_LENGTH (1,048,576) of document length, and the wrapper
        // scales it from there. The tokenizer must not be null.
        return new TimeoutSupportIndexingTokenizer(
                                tokenizer, TIMEOUT, TIMEOUT_UNIT, PER_LENGTH);
    }
}
