/*
 * Holds the five settings for building a tokenizer pool and turns them into a pool on each
 * createPool call. The public createPool passes the stored factory, mapper, size, wait time and
 * shrink value to an abstract hook. The nested Runtime and Indexing subclasses implement that hook
 * by constructing a pool bound to runtime or indexing tokenizers. The settings are assigned only
 * in the constructor, so repeated calls build pools from the same values.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.PoolableTokenizerFactory;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerConfigMapper;

abstract class DefaultTokenizerPoolFactory<P extends DefaultTokenizerPool<T>, T extends Tokenizer<? extends ResultHandler>> {
	
    private static final String copyright = "Acme Confidential " +
            "OCO Source Materials " +
            "Program Number: 5724-V36 " +
            "(c) Copyright Acme Corp. 2006, 2008." +
            " All Rights Reserved." +
            "The source code for this program is not published or " +
            "otherwise divested of its trade secrets, " +
            "irrespective of what has been deposited with the U.S. Copyright Office.";

    private PoolableTokenizerFactory<T> factory;
	private TokenizerConfigMapper mapper;
	private int maxPoolSize;
	private long maxWaitTime;
	private long shrink;
	
	/**
	 * Stores the arguments as given with no checks, so a null factory or mapper is passed on to
	 * every pool built later.
	 */
	public DefaultTokenizerPoolFactory(PoolableTokenizerFactory<T> factory, TokenizerConfigMapper mapper,
			int maxPoolSize, long maxWaitTime, long shrink) {
		this.factory = factory;
		this.mapper = mapper;
		this.maxPoolSize = maxPoolSize;
		this.maxWaitTime = maxWaitTime;
		this.shrink = shrink;
	}

	/**
	 * Final, so subclasses cannot change which values reach the hook. Both subclasses below return
	 * a newly constructed pool on each call rather than a shared one.
	 */
	public final P createPool() {
		return createPool(factory, mapper, maxPoolSize, maxWaitTime, shrink);
	}

	protected abstract P createPool(PoolableTokenizerFactory<T> factory, TokenizerConfigMapper mapper, int maxPoolSize, long maxWaitTime, long shrink);
	
	/**
	 * Adds no behaviour: it fixes the tokenizer type to RuntimeTokenizer and forwards all five
	 * settings to the base pool constructor.
	 */
	private static class RuntimePool extends DefaultTokenizerPool<RuntimeTokenizer> {

		RuntimePool(PoolableTokenizerFactory<RuntimeTokenizer> factory,
				TokenizerConfigMapper mapper, int maxPoolSize, long maxWaitTime, long shrink) {
			super(factory, mapper, maxPoolSize, maxWaitTime, shrink);
		}
	}
	
	/**
	 * TokenizerManager's runtime registry uses this with itself as both factory and mapper and a
	 * wait time of 0.
	 */
	static class Runtime extends DefaultTokenizerPoolFactory<DefaultTokenizerPool<RuntimeTokenizer>, RuntimeTokenizer> {

		public Runtime(PoolableTokenizerFactory<RuntimeTokenizer> factory,
				TokenizerConfigMapper mapper, int maxPoolSize, long maxWaitTime, long shrink) {
			super(factory, mapper, maxPoolSize, maxWaitTime, shrink);
		}
		
		protected DefaultTokenizerPool<RuntimeTokenizer> createPool(PoolableTokenizerFactory<RuntimeTokenizer> factory,
				TokenizerConfigMapper mapper, int maxPoolSize, long maxWaitTime, long shrink) {
			return new RuntimePool(factory, mapper, maxPoolSize, maxWaitTime, shrink);
		}		
	}

	private static class IndexingPool extends DefaultTokenizerPool<IndexingTokenizer> {

		IndexingPool(PoolableTokenizerFactory<IndexingTokenizer> factory,
				TokenizerConfigMapper mapper, int maxPoolSize, long maxWaitTime, long shrink) {
			super(factory, mapper, maxPoolSize, maxWaitTime, shrink);
		}
	}
	
	/**
	 * Counterpart of Runtime whose pools hold IndexingTokenizer instances; it is used by the
	 * indexing registry in TokenizerManager.
	 */
	static class Indexing extends DefaultTokenizerPoolFactory<DefaultTokenizerPool<IndexingTokenizer>, IndexingTokenizer> {

		public Indexing(PoolableTokenizerFactory<IndexingTokenizer> factory,
				TokenizerConfigMapper mapper, int maxPoolSize, long maxWaitTime, long shrink) {
			super(factory, mapper, maxPoolSize, maxWaitTime, shrink);
		}

		protected DefaultTokenizerPool<IndexingTokenizer> createPool(PoolableTokenizerFactory<IndexingTokenizer> factory,
				TokenizerConfigMapper mapper, int maxPoolSize, long maxWaitTime, long shrink) {
			return new IndexingPool(factory, mapper, maxPoolSize, maxWaitTime, shrink);
		}		
	}	
}
