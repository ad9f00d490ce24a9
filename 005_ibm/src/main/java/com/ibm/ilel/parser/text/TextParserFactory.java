/*
 * Only passes the fully qualified text parser class name to DefaultParserFactory and adds no
 * behaviour of its own.
 */
package com.ibm.ilel.parser.text;

import com.ibm.ilel.parser.DefaultParserFactory;

/**
 * ParserFactory for TextParser.
 */
public class TextParserFactory extends DefaultParserFactory {
	private static final String COPYRIGHT = "Copyright Example Corp.";
	
	private static final String CLASS_NAME = "com.ibm.ilel.parser.text.TextParser";
	
	public TextParserFactory() {
		super(CLASS_NAME);
	}
}
