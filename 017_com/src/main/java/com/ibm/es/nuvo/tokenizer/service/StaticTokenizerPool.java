/*
 * Provides a fixed-configuration tokenizer pool that ignores the collection it is asked for. The
 * private constructor picks a UIMA descriptor and an initial CAS size by mode and builds a
 * Properties set. It wraps that set in a ConfigFactory that returns the same config for every
 * collection, then installs a subclass-made registry as the pool's factory and mapper. Runtime
 * builds query-mode pools of CASRuntimeTokenizer, and Indexing builds index-mode pools of
 * CASTokenizer or FencedTokenizer. Both acquire methods shown redirect to one fixed collection id,
 * so all callers share one configuration.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizerPool;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerConfig;
import com.ibm.es.nuvo.tokenizer.TokenizerConfigFactory;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerFactory;
import com.ibm.es.nuvo.tokenizer.fenced.FencedTokenizer;
import com.ibm.es.nuvo.tokenizer.uima.CASRuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.uima.CASTokenizer;

import java.io.File;
import java.util.EnumSet;
import java.util.Properties;

public abstract class StaticTokenizerPool <T extends Tokenizer<? extends ResultHandler>> extends DefaultTokenizerPool <T> {
	
    private static final String copyright = "Acme Confidential " +
            "OCO Source Materials " +
            "Program Number: 5724-V36 " +
            "(c) Copyright Acme Corp. 2006, 2008." +
            " All Rights Reserved." +
            "The source code for this program is not published or " +
            "otherwise divested of its trade secrets, " +
            "irrespective of what has been deposited with the U.S. Copyright Office.";

    public enum Mode {
    	MODE_INDEX,
    	MODE_QUERY
    }
    
    public enum Option {
    	FORCE_NGRAM,
    	INDEX_ALL_LEMMAS,
    	FENCED
    }
	
	private static final String TEST_COL_ID = "test_col";
	
	/**
	 * Mode decides the descriptor file and the initial CAS size: index mode uses 125000 and query
	 * mode 2048. A null mode fails at the switch with a NullPointerException, not with the
	 * IllegalArgumentException.
	 */
	private StaticTokenizerPool(Mode mode, EnumSet<Option> options) {
		super(null, null, 1, 0L);
	
		String base = GlobalConfiguration.getConfiguration().getUimaDataPath() + File.separator;
		String descriptor = null;
		String cas_size = null;
		
		ConfigFactory factory = new ConfigFactory();		
		switch (mode) {
		case MODE_INDEX:
			descriptor = base + File.separator + "aggregate_indexing_default.xml";
			cas_size = "125000";
			break;
		case MODE_QUERY:
			descriptor = base + File.separator + "aggregate_runtime_default.xml";
			cas_size = "2048";
			break;
		default:
				throw new IllegalArgumentException();
		}
		
		// Called from this constructor before a subclass constructor body runs, so Indexing.fenced
		// is still false at this point. The registry reads that field later, inside newTokenizer.
		TokenizerRegistry<T> registry = createRegistry(factory);
		
		Properties properties = new Properties();
		properties.setProperty("whitney.tokenizer.uima.descriptor", descriptor);
		properties.setProperty("whitney.tokenizer.uima.data", base);
		properties.setProperty("whitney.tokenizer.uima.cas.initsize", cas_size);
		// A null options set is accepted and adds no extra properties.
		if (options != null && options.contains(Option.FORCE_NGRAM))
			properties.setProperty("whitney.tokenizer.force_ngram", "true");
		if (options != null && options.contains(Option.INDEX_ALL_LEMMAS))
			properties.setProperty("whitney.tokenizer.all_lemmas", "true");
		factory.setProperties(new TokenizerFactory.TokenizerProperties(properties));
		
		// The registry serves as both the pool's tokenizer factory and its config mapper.
		super.setFactory(registry);
		super.setMapper(registry);
	}
	
	/* every collection shares the single static configuration */
	public T aquire(String collectionId) throws TokenizerException {
		return super.aquire(TEST_COL_ID);
	}
	
	/**
	 * configId is not consulted: the call goes through aquire and ends at the same fixed id.
	 */
	public T acquire(String collectionId, String configId) throws TokenizerException {
		return aquire(collectionId);
	}
	
	/**
	 * Empty override, so calls to shrink leave this pool unchanged.
	 */
	public void shrink() {
	}
	
	protected abstract TokenizerRegistry<T> createRegistry(TokenizerConfigFactory factory);

	/**
	 * Holds one TokenizerProperties object and returns it from createConfig for any collection id.
	 * Until setProperties runs, createConfig returns null.
	 */
	private static class ConfigFactory implements TokenizerConfigFactory {
		
		private TokenizerFactory.TokenizerProperties props;
		
		void setProperties(TokenizerFactory.TokenizerProperties props) {
			this.props = props;
		}

		public TokenizerConfig createConfig(String collectionId)
				throws TokenizerException {
			return props;
		}
	}
	
	public static class Runtime extends StaticTokenizerPool<RuntimeTokenizer> implements RuntimeTokenizerPool {

		public Runtime() {
			this(null);
		}
		
		public Runtime(EnumSet<Option> options) {
			super(Mode.MODE_QUERY, options);
		}
		
		@Override
		protected TokenizerRegistry<RuntimeTokenizer> createRegistry(
				TokenizerConfigFactory factory) {

			return new TokenizerRegistry<RuntimeTokenizer>(factory) {
				protected RuntimeTokenizer newTokenizer() {
					return new CASRuntimeTokenizer();
				}
			};

		}
	}
	
	public static class Indexing extends StaticTokenizerPool<IndexingTokenizer> implements IndexingTokenizerPool {

		/**
		 * Set after the superclass constructor returns. The registry's newTokenizer reads it to
		 * choose FencedTokenizer over CASTokenizer.
		 */
		boolean fenced;
		
		public Indexing() {
			this(null);
		}
		
		public Indexing(EnumSet<Option> options) {
			super(Mode.MODE_INDEX, options);			
			this.fenced = options != null ? options.contains(Option.FENCED) : false;
		}

		@Override
		protected TokenizerRegistry<IndexingTokenizer> createRegistry(
				TokenizerConfigFactory factory) {
			return new TokenizerRegistry<IndexingTokenizer>(factory) {
				protected IndexingTokenizer newTokenizer() {
					return Indexing.this.fenced ? new FencedTokenizer() : new CASTokenizer();
				}
			};
		}
	}
}
