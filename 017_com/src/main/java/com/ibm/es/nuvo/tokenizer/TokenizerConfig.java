package com.ibm.es.nuvo.tokenizer;

import java.util.Iterator;

/**
 * The settings a tokenizer is configured with: named parameters. Tokenizer pools keep one pool
 * per configuration, so equal configurations must be equal objects.
 */
public interface TokenizerConfig {

	/** One named setting. */
	public interface Parameter {
		String getName();

		String getValue();
	}

	/** The parameters, as {@link Parameter} objects. */
	Iterator<? extends Parameter> parameters();
}
