/*
 * Builds and owns the aggregate indexing and runtime tokenizer pools from a factory configuration.
 * For each configured entry, the constructor loads a factory class by reflection and initializes
 * it. It then wraps the factory in one indexing registry and one runtime registry, whose pools are
 * added to the aggregates under the entry id. Entries whose factory cannot be loaded or
 * initialized are logged and skipped, so the pools can hold fewer entries than configured.
 * refreshCollection passes a collection name to every registry and both pools, and dispose
 * terminates the factories.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizerPool;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;
import com.ibm.es.nuvo.tokenizer.TokenizerConfig;
import com.ibm.es.nuvo.tokenizer.TokenizerConfigFactory;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Main entry point for index/retrieval tokenizer. The tokenizer factories are configured
 * through TokenizerManagerConfig; if that configuration cannot be loaded, its defaults are used.
 */
public class TokenizerManager {

	
    private static final String copyright = "Acme Confidential " + 
                 "OCO Source Materials " + 
                 "Program Number: 5724-V36 " + 
                 "(c) Copyright Acme Corp. 2006, 2008." + 
                 " All Rights Reserved." + 
                 "The source code for this program is not published or " + 
                 "otherwise divested of its trade secrets, " +
                 "irrespective of what has been deposited with the U.S. Copyright Office."; 
	
    private IndexingPool indexingPool;
    private RuntimePool runtimePool;
    /**
     * Holds every registry created, two for each factory that loaded, so refreshCollection can
     * reach each of them.
     */
    private List<TokenizerRegistry<?>> registries;
    /**
     * Contains only factories whose two pools were added; dispose terminates exactly these.
     */
    private List<TokenizerFactory> factories;

    private static class IndexingPool extends AggregateTokenizerPool<IndexingTokenizer> 
                                      implements IndexingTokenizerPool {
    }
	
    private static class RuntimePool extends AggregateTokenizerPool<RuntimeTokenizer> 
                                     implements RuntimeTokenizerPool {
    }
    
    private static class IndexingTokenizerRegistry extends TokenizerRegistry<IndexingTokenizer> {

    	private TokenizerFactory factory;

    	private int poolsize;
    	private int shrinkInterval;
    	
    	/**
    	 * The anonymous config factory asks the wrapped factory for indexing configs through
    	 * createConfig. The runtime registry below differs by calling createRuntimeConfig.
    	 */
    	IndexingTokenizerRegistry(final TokenizerFactory factory, int poolsize, int shrinkInterval)
    	throws TokenizerException {
    		super(new TokenizerConfigFactory () {
				public TokenizerConfig createConfig(String collectionId)
						throws TokenizerException {
                    return factory.createConfig(collectionId);
				}
    		});
    		this.factory = factory;
    		this.poolsize = poolsize;
    		this.shrinkInterval = shrinkInterval;	
    	}

    	@Override
		protected IndexingTokenizer newTokenizer() {
			return factory.createTokenizer();
		}
    	
    	/**
    	 * Passes this registry as both the pool factory and the mapper, with a wait time of 0 and
    	 * the stored size and shrink interval. Each call returns a new pool.
    	 */
    	DefaultTokenizerPool<IndexingTokenizer> createPool () {
    		DefaultTokenizerPoolFactory.Indexing factory = 
    			new DefaultTokenizerPoolFactory.Indexing(this, this, poolsize, 0, shrinkInterval);
    		return factory.createPool();
    	}
    }
	
    private static class RuntimeTokenizerRegistry extends TokenizerRegistry<RuntimeTokenizer> {

    	private TokenizerFactory factory;

    	private int poolsize;
    	private long shrinkInterval;
    	
    	RuntimeTokenizerRegistry(final TokenizerFactory factory, int poolsize, long shrinkInterval)
    	throws TokenizerException {
    		super(new TokenizerConfigFactory () {
				public TokenizerConfig createConfig(String collectionId)
						throws TokenizerException {
                    return factory.createRuntimeConfig(collectionId);
				}
    		});
    		this.factory = factory;
    		this.poolsize = poolsize;
    		this.shrinkInterval = shrinkInterval;	
    	}
        
    	@Override
		protected RuntimeTokenizer newTokenizer() {
			return factory.createRuntimeTokenizer();
		}
    	
    	DefaultTokenizerPool<RuntimeTokenizer> createPool () {
    		DefaultTokenizerPoolFactory.Runtime factory = 
    			new DefaultTokenizerPoolFactory.Runtime(this, this, poolsize, 0, shrinkInterval);
    		return factory.createPool();
    	}
    }

    public TokenizerManager() throws TokenizerException {
        this(GlobalConfiguration.getConfiguration().getNumberOfTokenizers());
    }

    /**
     * poolSize is passed to each factory's initialize and is also the size of every pool built.
     */
    public TokenizerManager(int poolSize) throws TokenizerException {
    	
    	
    	TokenizerManagerConfig config = new TokenizerManagerConfig();
    	try {
        	
    		// Only TokenizerConfigurationException is caught here. It is logged, and the defaults
    		// replace this config object instead of the error being thrown.
    		config.load();
        	
    	} catch (TokenizerConfigurationException e) {
    		config = TokenizerManagerConfig.getDefault();
    		Loggers.logger.log(e);
    	}
    	
    	indexingPool = new IndexingPool();
    	runtimePool = new RuntimePool();
        registries = new ArrayList<TokenizerRegistry<?>>();
        factories = new ArrayList<TokenizerFactory>();
        
        int cleanInterval = config.getCleanInterval();
        
        for (Map.Entry<String, TokenizerManagerConfig.FactoryConfig> entry: config.getFactoryConfigMap().entrySet()) {
        	
            String id = entry.getKey();
            TokenizerManagerConfig.FactoryConfig factoryConfig = entry.getValue(); 
            String factoryClass = factoryConfig.getFactoryClass();
        	
        	TokenizerFactory factory = null;

        	try {
        		
        		// Any Throwable is logged and the entry skipped, including a missing class, a
        		// failed constructor or a failed cast, so one bad factory does not stop the
        		// others.
        		factory = (TokenizerFactory) Class.forName(factoryClass).newInstance();
        		
        	} catch (Throwable e) {
        		Loggers.logger.log(new FactoryLoadException(factoryClass,e));
        		continue;
        	}
        	
        	try {
        		
        		// An initialization failure also skips the entry. The factory is then never added
        		// to factories, so dispose does not terminate it.
        		factory.initialize(poolSize, factoryConfig.getProperties() );
        	    
        	} catch (TokenizerException e) {
        		Loggers.logger.log(new FactoryInitializeException(factoryClass,e));
        		continue;
        	}
        	
        	// Registry constructors can throw TokenizerException, which is not caught here and
        	// aborts the whole constructor.
        	IndexingTokenizerRegistry indexingRegistry = 
        		new IndexingTokenizerRegistry(factory, poolSize, cleanInterval);
        	indexingPool.addPool(id, indexingRegistry.createPool());
        	registries.add(indexingRegistry);

        	RuntimeTokenizerRegistry runtimeRegistry = 
        		new RuntimeTokenizerRegistry(factory, poolSize, cleanInterval);
        	runtimePool.addPool(id, runtimeRegistry.createPool());
        	registries.add(runtimeRegistry);
        	
        	factories.add(factory);
        	
        }
        
        // Both pools get the same configured default name, set once after every entry has been
        // processed.
        indexingPool.setDefault(config.getDefaultTokenizerName());
        runtimePool.setDefault(config.getDefaultTokenizerName());

    } 

    /**
     * Factories are terminated in list order, and a failure from one does not stop the rest.
     * Calling this twice terminates each factory twice.
     */
    public void dispose() {
        if (factories != null) {
            for (TokenizerFactory factory: factories) {
                try {
                    factory.terminate();
                } catch (TokenizerException e) {
                    /* termination failures are ignored */
                }
            }
        }
    }

    public IndexingTokenizerPool getTokenizerPool() {
        return indexingPool;
    }
        
    public RuntimeTokenizerPool getRuntimeTokenizerPool() {
        return runtimePool;
    }

    /**
     * Every registry is refreshed first, both indexing and runtime, and then both aggregate pools
     * for the same collection name.
     */
    public void refreshCollection(String collectionName) {
    	for (TokenizerRegistry<?> registry: registries)
   		registry.refresh(collectionName);
        
        indexingPool.refreshCollection(collectionName);
        runtimePool.refreshCollection(collectionName);
    }
    
	/**
	 * Only logged, never thrown, when a configured factory class cannot be instantiated; its
	 * message carries the class name.
	 */
	private final static class FactoryLoadException extends ExtendedException {
		private static final long serialVersionUID = 551003134244122885L;

		public FactoryLoadException(String factoryClass, Throwable e) {
			super(new Message("P5006W.CANNOT_LOAD_TOKENIZER_FACTORY", factoryClass), e);
		}
	}
	
	/**
	 * Only logged, never thrown, when a loaded factory fails in initialize.
	 */
	private final static class FactoryInitializeException extends ExtendedException {
		private static final long serialVersionUID = 1481137548830211722L;

		public FactoryInitializeException(String factoryClass, Throwable e) {
			super(new Message("P5007W.CANNOT_INITIALIZE_TOKENIZER_FACTORY", factoryClass), e);
		}
	}
}
