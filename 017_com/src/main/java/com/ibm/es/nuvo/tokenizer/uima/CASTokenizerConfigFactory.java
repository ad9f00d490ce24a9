/*
 * Builds the tokenizer configuration for one named collection: it looks up the collection's
 * settings and derives the UIMA data and descriptor paths from the global configuration and the
 * descriptor name given at construction. It then packs these, with the collection's n-gram, lemma
 * and process-trace switches, into a Properties object wrapped as TokenizerProperties.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.tokenizer.TokenizerConfig;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerFactory;

import java.io.File;
import java.util.Properties;

class CASTokenizerConfigFactory
{
	private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";
	
	private int initSize;
	private String desc;
	
	CASTokenizerConfigFactory(String descriptorOrDirectory, int initSize) {
		this.desc = descriptorOrDirectory;
		this.initSize = initSize;
	}
	
	public TokenizerConfig createConfig(String collectionName) throws TokenizerException
	{
		final CollectionConfiguration collection;
		try {
			// An unknown collection is rethrown as a TokenizerException that carries the
			// collection name.
			collection = ConfigurationManager.getConfigurationManager().getCollection(collectionName);
		} catch (ConfigurationManagerException e) {
			final Message message = new Message("P5001E.NO_COLLECTION_CONFIG");
			message.addArgument(collectionName);
			throw new TokenizerException(message, e);
		}
		
		// The descriptor is resolved relative to the UIMA data directory, and the data path is
		// stored with its trailing separator.
		final String dataPath = GlobalConfiguration.getConfiguration().getUimaDataPath() + File.separator;
		final String descriptorPath = dataPath + File.separator + this.desc;

		final Properties properties = new Properties();
		
		properties.setProperty("whitney.tokenizer.uima.descriptor", descriptorPath);
		properties.setProperty("whitney.tokenizer.uima.data", dataPath);
		// Properties holds only strings, so the size and the boolean switches below are stored as
		// text, e.g. true becomes "true".
		properties.setProperty("whitney.tokenizer.uima.cas.initsize", String.valueOf(this.initSize));

		// Set/override tokenizer properties based on collection attribute
		
		properties.setProperty("whitney.tokenizer.force_ngram", String.valueOf(collection.isForceNgramForCJK()));
		properties.setProperty("whitney.tokenizer.all_lemmas", String.valueOf(collection.isIndexAllLemmas()));

		// Process level tracing
		
		properties.setProperty("whitney.tokenizer.processtrace.enabled", String.valueOf(collection.isProcessTraceEnabled()));
		properties.setProperty("whitney.tokenizer.processtrace.dump", collection.getProcessTraceOutput());

		return new TokenizerFactory.TokenizerProperties(properties);
	}
}
