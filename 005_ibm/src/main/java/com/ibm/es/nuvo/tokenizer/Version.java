package com.ibm.es.nuvo.tokenizer;

/**
 * Holds the copyright text that the tokenizer classes (TokenizerManager, TokenizerManagerConfigReader,
 * AbstractCASIterator) take as their COPYRIGHT constant.
 */
public final class Version {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010";

	private Version() {
	}
}
