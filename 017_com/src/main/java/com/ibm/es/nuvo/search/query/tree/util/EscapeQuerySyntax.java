package com.ibm.es.nuvo.search.query.tree.util;

import java.util.Locale;

/**
 * Interface for escaping strings
 */
public interface EscapeQuerySyntax {

	/**
	 * Escapes a query text
	 * 
	 * @param text to escape
	 * @param locale to be used when converting to lowercase
	 * @param type of the text to escape
	 * @return an escaped text
	 */
	CharSequence escape(CharSequence text, Locale locale, Type type);

	/**
	 * Type for the text to escape
	 */
	enum Type {
		/**
		 * Tells escape which kind of text it receives, so one implementation can treat each
		 * differently.
		 */
		STRING, NORMAL
	};

}
