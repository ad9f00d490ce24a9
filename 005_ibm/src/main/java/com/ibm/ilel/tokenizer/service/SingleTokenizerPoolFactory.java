/*
 * Holds the settings for one tokenizer pool and builds SingleTokenizerPool instances from them.
 * The registry classes pass themselves in as both the tokenizer source and the per-collection
 * configuration mapper.
 */
package com.ibm.ilel.tokenizer.service;

class SingleTokenizerPoolFactory {

    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software "
            + "5724-V36 (c) Copyright Exemplar Software 2008, 2010 "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Exemplar Software.";

    private PoolableTokenizerFactory factory;
    private TokenizerConfigMapper mapper;
    private int maxPoolSize;
    private long maxWaitTime;
    private long shrink;

    /**
     * The constructor arguments are stored under different names: maxTotal becomes maxPoolSize,
     * maxWait becomes maxWaitTime and shrinkInterval becomes shrink.
     */
    public SingleTokenizerPoolFactory(PoolableTokenizerFactory factory, TokenizerConfigMapper mapper, int maxTotal,
            long maxWait, long shrinkInterval) {
        this.factory = factory;
        this.mapper = mapper;
        this.maxPoolSize = maxTotal;
        this.maxWaitTime = maxWait;
        this.shrink = shrinkInterval;
    }

    /**
     * Each call builds a new pool from the same stored settings.
     */
    public final SingleTokenizerPool createPool() {
        return new SingleTokenizerPool(factory, mapper, maxPoolSize, maxWaitTime, shrink);
    }
}
