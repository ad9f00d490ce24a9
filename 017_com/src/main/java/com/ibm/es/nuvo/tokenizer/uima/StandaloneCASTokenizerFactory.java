/*
 * Supplies CAS-based tokenizers and their configurations, with separate config factories for
 * indexing and runtime use. Each config factory is built once in the constructor from its own
 * aggregate descriptor and numeric argument. That factory is then shared by every createConfig or
 * createRuntimeConfig call, while the tokenizer methods return a new tokenizer on each call.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerConfig;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerFactory;

public class StandaloneCASTokenizerFactory extends TokenizerFactory {
	private static final String COPYRIGHT = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";
	
	private CASTokenizerConfigFactory indexing;
	private CASTokenizerConfigFactory runtime;

	public StandaloneCASTokenizerFactory() {
		indexing = new CASTokenizerConfigFactory("aggregate_indexing_standalone.xml", 125000);
		runtime = new CASTokenizerConfigFactory("aggregate_runtime_default.xml", 2048);
	}

	@Override
	public RuntimeTokenizer createRuntimeTokenizer() {
		return new CASRuntimeTokenizer();
	}

	@Override
	public IndexingTokenizer createTokenizer() {
		return new CASTokenizer();
	}

	@Override
	public TokenizerConfig createConfig(String text) throws TokenizerException {
		return indexing.createConfig(text);
	}

	@Override
	public TokenizerConfig createRuntimeConfig(String text) throws TokenizerException {
		return runtime.createConfig(text);
	}

}
