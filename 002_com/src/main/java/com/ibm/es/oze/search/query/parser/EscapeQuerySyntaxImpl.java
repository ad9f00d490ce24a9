package com.ibm.es.oze.search.query.parser;

import java.util.Locale;

import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;
import org.apache.lucene.queryParser.core.util.UnescapedCharSequence;

/**
 * Escapes text so that {@link QueryParser} reads it back as the same term: a backslash before each
 * character that the syntax reserves (NORMAL), or before the quote and the backslash inside a
 * quoted phrase (STRING); the words AND, OR, NOT and IN are escaped as terms. The wildcards * and ?
 * are escaped only where the parsed text had them escaped.
 */
public class EscapeQuerySyntaxImpl implements EscapeQuerySyntax {

	private static final String RESERVED = "\\+-!():^[]\"{}~<>=@'/$# \t\r\n\u3000";

	private static final EscapeQuerySyntaxImpl INSTANCE = new EscapeQuerySyntaxImpl();

	public static EscapeQuerySyntax getEscapeSyntaxParser() {
		return INSTANCE;
	}

	public CharSequence escape(CharSequence text, Locale locale, Type type) {
		if (text == null || text.length() == 0) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length() + 4);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (type == Type.STRING ? (c == '"' || c == '\\') : RESERVED.indexOf(c) >= 0
					|| ((c == '*' || c == '?') && UnescapedCharSequence.wasEscaped(text, i))) {
				sb.append('\\');
			}
			sb.append(c);
		}
		if (type == Type.NORMAL) {
			String word = sb.toString();
			if (word.equals("AND") || word.equals("OR") || word.equals("NOT") || word.equals("IN")) {
				return "\\" + word;
			}
		}
		return sb;
	}
}
