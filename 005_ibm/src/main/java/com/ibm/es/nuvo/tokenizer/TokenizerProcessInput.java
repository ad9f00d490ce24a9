/*
 * Serves as the tokenizer's input type, taking on the constructors of its CAS-based parent and
 * adding no state of its own.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.tokenizer.uima.CASTokenizerProcessInput;

/**
 * This class is a basic input parameter for tokenization.
 */
public class TokenizerProcessInput  extends CASTokenizerProcessInput {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Default constructor
	 */
	public TokenizerProcessInput()
	{
		super();
	}
	
	/**
	 * Constructor with members
	 */
	public TokenizerProcessInput(CharSequence textToBeTokenized, String knownLanguage, String defaultLanguage)
	{
		// The text, known language and default language reach the parent as given, and nothing is
		// checked or changed here.
		super(textToBeTokenized, knownLanguage, defaultLanguage);
	}

}
