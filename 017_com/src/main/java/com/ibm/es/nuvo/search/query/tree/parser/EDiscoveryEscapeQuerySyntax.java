package com.ibm.es.nuvo.search.query.tree.parser;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.Locale;

/**
 * Escapes text so that QueryParser reads it back as the same term: a backslash before each
 * character that the syntax reserves (NORMAL), or before the quote and the backslash inside a
 * quoted phrase (STRING); the words AND, OR and NOT are escaped as terms.
 */
public class EDiscoveryEscapeQuerySyntax implements EscapeQuerySyntax {

	private static final String RESERVED = "\\+-!():^[]\"{}~*?<>=@'/ \t\r\n";

	public CharSequence escape(CharSequence text, Locale locale, Type type) {
		if (text == null || text.length() == 0) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length() + 4);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			boolean reserved = type == Type.STRING ? (c == '"' || c == '\\') : RESERVED.indexOf(c) >= 0;
			if (reserved) {
				sb.append('\\');
			}
			sb.append(c);
		}
		if (type == Type.NORMAL) {
			String word = sb.toString();
			if (word.equals("AND") || word.equals("OR") || word.equals("NOT")) {
				return "\\" + word;
			}
		}
		return sb;
	}
}
