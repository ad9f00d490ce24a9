/*
 * Builds, from a TokenizerManagerConfig, two aggregate pools that can select by name among
 * tokenizer plug-ins: one for indexing and one for runtime use. For each configured plug-in the
 * constructor loads its factory class by reflection and initializes it. It then wraps the factory
 * in an indexing registry and a runtime registry, and registers one pool from each under the
 * plug-in's name. The registries are kept so that refreshCollection can drop cached per-collection
 * configuration. The factories are kept so that dispose can terminate them.
 */
package com.ibm.ilel.tokenizer.service;

import com.ibm.ilel.parser.messages.Message;
import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;
import com.ibm.ilel.tokenizer.TokenizerFactory;
import com.ibm.ilel.tokenizer.TokenizerPool;
import com.ibm.ilel.tokenizer.TokenizerSelecter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class TokenizerManager {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software " +
            "5724-V36 (c) Copyright Exemplar Software 2008, 2010 " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Exemplar Software.";

    /**
     * Wraps any failure to instantiate or cast a configured factory class, and carries the class
     * name into the message.
     */
    private static final class FactoryLoadException extends TokenizerException {

        private static final long serialVersionUID = 551003134244122885L;

        public FactoryLoadException(String clazz, Throwable cause) {
            super(new Message("P5006W.CANNOT_LOAD_TOKENIZER_FACTORY", clazz), cause);
        }
    }

    /**
     * Wraps a TokenizerException thrown by a factory's initialize call, and adds the class name.
     */
    private static final class FactoryInitializeException extends TokenizerException {

        private static final long serialVersionUID = 1481137548830211722L;

        public FactoryInitializeException(String clazz, Throwable cause) {
            super(new Message("P5007W.CANNOT_INITIALIZE_TOKENIZER_FACTORY", clazz), cause);
        }
    }

    /**
     * Pool whose tokenizers come from createTokenizer and createConfig, keyed by plug-in name.
     */
    private AggregateTokenizerPool indexingPool;
    /**
     * Pool whose tokenizers come from createRuntimeTokenizer and createRuntimeConfig, under the
     * same names as the indexing pool.
     */
    private AggregateTokenizerPool runtimePool;
    /**
     * Holds two registries per plug-in, indexing then runtime, so that refreshCollection reaches
     * both.
     */
    private List<TokenizerRegistry> registries;
    private List<TokenizerFactory> factories;

    public TokenizerManager(TokenizerManagerConfig config) throws TokenizerException {
        // Both aggregate pools receive the same selector instance.
        TokenizerSelecter selecter = createSelecter();
        indexingPool = new AggregateTokenizerPool(selecter);
        runtimePool = new AggregateTokenizerPool(selecter);
        registries = new ArrayList<TokenizerRegistry>();
        factories = new ArrayList<TokenizerFactory>();

        // initialize all the plug-ins
        int clean = config.getCleanInterval();
        // A failure on any entry throws at once, which aborts the constructor.
        for (Map.Entry<String, TokenizerManagerConfig.FactoryConfig> entry : config.getFactoryConfigMap().entrySet()) {
            String name = entry.getKey();
            TokenizerManagerConfig.FactoryConfig fc = entry.getValue();

            String clazz = fc.getFactoryClass();
            int tokenizerPoolSize = fc.getPoolSize();

            TokenizerFactory factory;
            try {
                // The cast sits inside the try, so a class that is not a TokenizerFactory is
                // reported as a load failure too.
                factory = (TokenizerFactory) Class.forName(clazz).newInstance();
            } catch (Throwable e) {
                throw new FactoryLoadException(clazz, e);
            }

            try {
                factory.initialize(tokenizerPoolSize, fc.getProperties());
            } catch (TokenizerException e) {
                throw new FactoryInitializeException(clazz, e);
            }

            // The indexing pool size and the clean interval are passed on as the pool's maximum
            // size and shrink interval.
            IndexingTokenizerRegistry indexing = new IndexingTokenizerRegistry(factory, tokenizerPoolSize, clean);
            indexingPool.addPool(name, indexing.createPool());
            registries.add(indexing);

            // A runtime size of zero falls back to the indexing size; for example, poolSize 4 with
            // runtimePoolSize 0 gives both pools 4.
            int runtimeTokenizerPoolSize = fc.getRuntimePoolSize();
            if (runtimeTokenizerPoolSize == 0)
                runtimeTokenizerPoolSize = tokenizerPoolSize;
            RuntimeTokenizerRegistry runtime = new RuntimeTokenizerRegistry(factory, runtimeTokenizerPoolSize, clean);
            runtimePool.addPool(name, runtime.createPool());
            registries.add(runtime);

            factories.add(factory);
        }

        // These run only after every plug-in is registered, so the default tokenizer name can
        // refer to any of them.
        indexingPool.setDocumentProcessor(config.getDocumentProcessorName());
        runtimePool.setDocumentProcessor(config.getDocumentProcessorName());
        indexingPool.setDefault(config.getDefaultTokenizerName());
        runtimePool.setDefault(config.getDefaultTokenizerName());
    }

    /**
     * Swallowing each TokenizerException lets one failing factory leave the rest still terminated.
     */
    public void dispose() {
        if (factories != null) {
            for (TokenizerFactory factory : factories) {
                try {
                    factory.terminate();
                } catch (TokenizerException e) {
                }
            }
        }
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers have executed.
     */
    protected TokenizerSelecter createSelecter() {
        return null;
    }

    public TokenizerPool getTokenizerPool() {
        return indexingPool;
    }

    public TokenizerPool getRuntimeTokenizerPool() {
        return runtimePool;
    }

    /**
     * Marks the collection stale in both the indexing and runtime registry of every plug-in, so
     * the next getConfig rebuilds its Properties.
     */
    public void refreshCollection(String cid) {
        for (TokenizerRegistry registry : registries) {
            registry.refresh(cid);
        }
    }

    /**
     * Applies one size to both aggregate pools.
     */
    public void setPoolSize(int poolSize) {
        indexingPool.setSize(poolSize);
        runtimePool.setSize(poolSize);
    }

    /**
     * Registry that builds indexing tokenizers and configuration through the shared plug-in
     * factory.
     */
    private static class IndexingTokenizerRegistry extends TokenizerRegistry {

        private TokenizerFactory factory;
        private int poolsize;
        private int shrinkInterval;

        IndexingTokenizerRegistry(TokenizerFactory factory, int poolsize, int shrinkInterval) {
            super(new TokenizerConfigFactory() {
                @Override
                public Properties createConfig(String cid) throws TokenizerException {
                    return factory.createConfig(cid);
                }
            });
            this.factory = factory;
            this.poolsize = poolsize;
            this.shrinkInterval = shrinkInterval;
        }

        @Override
        protected Tokenizer newTokenizer() {
            return factory.createTokenizer();
        }

        SingleTokenizerPool createPool() {
            // The registry is passed as both the tokenizer source and the config mapper, with a
            // wait time of zero.
            return new SingleTokenizerPoolFactory(this, this, poolsize, 0, shrinkInterval).createPool();
        }
    }

    /**
     * Same as the indexing registry, but it calls the factory's runtime variants.
     */
    private static class RuntimeTokenizerRegistry extends TokenizerRegistry {

        private TokenizerFactory factory;
        private int poolsize;
        private long shrinkInterval;

        RuntimeTokenizerRegistry(TokenizerFactory factory, int poolsize, long shrinkInterval) {
            super(new TokenizerConfigFactory() {
                @Override
                public Properties createConfig(String cid) throws TokenizerException {
                    return factory.createRuntimeConfig(cid);
                }
            });
            this.factory = factory;
            this.poolsize = poolsize;
            this.shrinkInterval = shrinkInterval;
        }

        @Override
        protected Tokenizer newTokenizer() {
            return factory.createRuntimeTokenizer();
        }

        SingleTokenizerPool createPool() {
            return new SingleTokenizerPoolFactory(this, this, poolsize, 0, shrinkInterval).createPool();
        }
    }
}
