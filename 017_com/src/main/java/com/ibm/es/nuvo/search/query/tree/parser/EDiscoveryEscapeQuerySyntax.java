package com.ibm.es.nuvo.search.query.tree.parser;

import com.ibm.es.nuvo.search.query.tree.util.EscapeQuerySyntax;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Escapes text so that QueryParser reads it back as the same term: a backslash before each
 * character that the syntax reserves (NORMAL), or before the quote and the backslash inside a
 * quoted phrase (STRING); the words AND, OR, NOT, WITHIN, INORDER, && and || are escaped as terms.
 */
public class EDiscoveryEscapeQuerySyntax implements EscapeQuerySyntax {

	private final String reserved;

	private final List<String> words;

	public EDiscoveryEscapeQuerySyntax() {
		this("\\+-!():^[]\"{}~*?<>=@'/ \t\r\n\u3000", "AND", "OR", "NOT", "WITHIN", "INORDER", "&&", "||");
	}

	/** The escaping of a dialect of the syntax: the characters that it reserves and the words that are operators. */
	protected EDiscoveryEscapeQuerySyntax(String reserved, String... words) {
		this.reserved = reserved;
		this.words = Arrays.asList(words);
	}

	public CharSequence escape(CharSequence text, Locale locale, Type type) {
		return escape(text, type == Type.STRING);
	}

	protected CharSequence escape(CharSequence text, boolean phrase) {
		if (text == null || text.length() == 0) {
			return text;
		}
		StringBuilder sb = new StringBuilder(text.length() + 4);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (phrase ? (c == '"' || c == '\\') : reserved(text, i)) {
				sb.append('\\');
			}
			sb.append(c);
		}
		if (!phrase && words.contains(sb.toString())) {
			return "\\" + sb;
		}
		return sb;
	}

	/** Whether the character at i is escaped outside a phrase. */
	protected boolean reserved(CharSequence text, int i) {
		return reserved.indexOf(text.charAt(i)) >= 0;
	}
}
