/*
 * Caches tokenizer Properties per collection id and builds tokenizers configured with them.
 * Subclasses supply newTokenizer. Pools use the registry both as the config mapper and as the
 * factory that creates and destroys tokenizers.
 */
package com.ibm.ilel.tokenizer.service;

import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class TokenizerRegistry implements TokenizerConfigMapper, PoolableTokenizerFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software " +
            "5724-V36 (c) Copyright Exemplar Software 2008, 2010 " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Exemplar Software.";

    /**
     * Shared by every registry and cached when the config factory returns null, so that collection
     * is not requested again until it is refreshed.
     */
    private static final Properties emptyConfig = new Properties();
    
    private Map<String, Properties> configMap = new HashMap<String, Properties>();

    private TokenizerConfigFactory factory;

    public TokenizerRegistry(TokenizerConfigFactory factory) {
        this.factory = factory;
    }

    /**
     * Storing null rather than removing the key has the same effect, because getConfig treats null
     * as missing.
     */
    public synchronized void refresh(String id) {
        configMap.put(id, null);
    }
    
    protected abstract Tokenizer newTokenizer();

    @Override
    public synchronized Properties getConfig(String cid) throws TokenizerException {
        Properties config = configMap.get(cid);
        if (config == null) {
            config = factory.createConfig(cid);
            if (config == null) {
                config = emptyConfig;
            }
            configMap.put(cid, config);
        }
        return config;
    }

    @Override
    public Tokenizer create(Properties config) throws TokenizerException {
        Tokenizer tokenizer = newTokenizer();
        tokenizer.configure(config);
        return tokenizer;
    }

    @Override
    public void destroy(Tokenizer tokenizer) throws TokenizerException {
        if (!tokenizer.isClosed()) {
            tokenizer.close();
        }
    }
}
