package com.ibm.ilel.query.parser;

import java.util.Locale;

/**
 * Interface that exposes the escape methods
 * to be used in the target QueryParser syntax.
 */
public interface EscapeQuerySyntax {
	
	/**
	 * The type picks which set of characters escape() treats as special.
	 */
	public enum Type {STRING, NORMAL};
	
	/**
	 * Returns a String where the escape chars
	 * have been escaped, the escape chars depend
	 * on the type.
	 *  
	 * @param text the string where the escape chars
	 * 				will be escaped.
	 * @param locale the locale to be used when the
	 * 				escape depends on locale.
	 * @param type the type of the escape operation.
	 *  
	 * @return the text where the escape operation was performed.
	 */
	public CharSequence escape(CharSequence text, Locale locale, Type type);
	
}
