package com.ibm.es.oze.search.query.parser;

import com.ibm.es.nuvo.search.query.tree.parser.EDiscoveryEscapeQuerySyntax;

import java.util.Locale;

import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;
import org.apache.lucene.queryParser.core.util.UnescapedCharSequence;

/**
 * Escapes text so that {@link QueryParser} reads it back as the same term, as the query tree parser's
 * escaping does, with the characters and words of the SIAPI syntax: the words AND, OR, NOT, IN, WITHIN,
 * ANY, INORDER, SENTENCE, PARAGRAPH, && and || are escaped as terms. The wildcards * and ? are escaped
 * only where the parsed text had them escaped.
 */
public class EscapeQuerySyntaxImpl extends EDiscoveryEscapeQuerySyntax implements EscapeQuerySyntax {

	private static final EscapeQuerySyntaxImpl INSTANCE = new EscapeQuerySyntaxImpl();

	public EscapeQuerySyntaxImpl() {
		super("\\+-!():^[]\"{}~<>=@'/$# \t\r\n\u3000", "AND", "OR", "NOT", "IN", "WITHIN", "ANY", "INORDER", "SENTENCE", "PARAGRAPH", "&&", "||");
	}

	public static EscapeQuerySyntax getEscapeSyntaxParser() {
		return INSTANCE;
	}

	public CharSequence escape(CharSequence text, Locale locale, EscapeQuerySyntax.Type type) {
		return escape(text, type == EscapeQuerySyntax.Type.STRING);
	}

	@Override
	protected boolean reserved(CharSequence text, int i) {
		char c = text.charAt(i);
		return super.reserved(text, i) || ((c == '*' || c == '?') && UnescapedCharSequence.wasEscaped(text, i));
	}
}
