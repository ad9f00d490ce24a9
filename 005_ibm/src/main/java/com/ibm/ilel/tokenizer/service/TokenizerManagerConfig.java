/*
 * Describes the input for TokenizerManager: shared names and a clean interval, plus one
 * FactoryConfig per plug-in name.
 */
package com.ibm.ilel.tokenizer.service;

import java.util.Map;
import java.util.Properties;

public interface TokenizerManagerConfig {

    public String getDocumentProcessorName();
    public String getDefaultTokenizerName();
    public int getCleanInterval();

    Map<String, FactoryConfig> getFactoryConfigMap();

    public interface FactoryConfig {
        String getFactoryClass();
        Properties getProperties();
        int getPoolSize();
        /**
         * When zero, TokenizerManager uses getPoolSize instead.
         */
        int getRuntimePoolSize();
    }

}
