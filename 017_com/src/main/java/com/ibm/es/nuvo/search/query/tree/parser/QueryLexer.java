package com.ibm.es.nuvo.search.query.tree.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The lexer and token cursor of the query syntax, shared by its parsers (this package's QueryParser and
 * the SIAPI syntax parser of the search API): a backslash escapes the next character of a term, "..." is a
 * phrase and '...' a value after "::". Each parser names its token kinds; kind 0 is the end of the query.
 *
 * @param <E> the exception that the parser throws for a query that does not follow the syntax
 */
public abstract class QueryLexer<E extends Exception> {

	protected String query;

	protected int pos;

	/** The last token taken; its next is the token being looked at. */
	protected Token token;

	private final String[] symbols;

	private final int[] symbolKinds;

	private final String[] words;

	private final int[] wordKinds;

	private final int term, number, quoted, squoted, doubleColon;

	/**
	 * The last five are the kinds of a term, a number, a "..." phrase, a '...' value and "::".
	 *
	 * @param symbols the operators and prefixes (each before a shorter one that it starts with), and their kinds
	 * @param words the words that are operators, and their kinds
	 */
	protected QueryLexer(String[] symbols, int[] symbolKinds, String[] words, int[] wordKinds, int term, int number,
			int quoted, int squoted, int doubleColon) {
		this.symbols = symbols;
		this.symbolKinds = symbolKinds;
		this.words = words;
		this.wordKinds = wordKinds;
		this.term = term;
		this.number = number;
		this.quoted = quoted;
		this.squoted = squoted;
		this.doubleColon = doubleColon;
	}

	/** The parser's error: the token after current is none that could start the expected token sequences. */
	protected abstract E error(Token current, int[][] expected);

	/** Whether a token of this kind starts a clause. */
	protected abstract boolean startsClause(int kind);

	/** A rule of the grammar: parses what follows. */
	protected interface Rule<N, E extends Exception> {
		N parse() throws E;
	}

	/**
	 * Clauses parted by the separator kind (side by side for a separator below 0): the one clause, or
	 * the node that join makes of them.
	 */
	protected <N> N joined(Rule<N, E> clause, int separator, Function<List<N>, N> join) throws E {
		List<N> clauses = new ArrayList<N>();
		clauses.add(clause.parse());
		while (separator < 0 ? startsClause(peek().kind) : peek().kind == separator) {
			if (separator >= 0) {
				take();
			}
			clauses.add(clause.parse());
		}
		return clauses.size() == 1 ? clauses.get(0) : join.apply(clauses);
	}

	/** A new token (a parser may hand on its own kind of token). */
	protected Token newToken(int kind, String image) {
		return new Token(kind, image);
	}

	/** Whether the syntax has this kind of token (a dialect may leave some out). */
	protected boolean accepts(int kind) {
		return true;
	}

	/** Parses the whole query (null for none) by the rule. */
	protected <N> N parseAll(CharSequence query, Rule<N, E> rule) throws E {
		this.query = query == null ? "" : query.toString();
		this.pos = 0;
		this.token = newToken(0, null);
		N result = rule.parse();
		expect(0);
		return result;
	}

	protected Token peek() throws E {
		if (token.next == null) {
			token.next = nextToken();
		}
		return token.next;
	}

	protected Token peek2() throws E {
		Token next = peek();
		if (next.kind == 0) {
			return next;
		}
		if (next.next == null) {
			Token current = token;
			token = next;
			next.next = nextToken();
			token = current;
		}
		return next.next;
	}

	protected Token take() throws E {
		token = peek();
		return token;
	}

	protected Token expect(int kind) throws E {
		if (peek().kind != kind) {
			throw error(new int[][] { { kind } });
		}
		return take();
	}

	protected E error(int[][] expected) {
		return error(token, expected);
	}

	protected static boolean isSpace(char c) {
		return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\u3000';
	}

	/** Characters that end a term (unless escaped). */
	private static boolean endsTerm(char c) {
		return isSpace(c) || "():^~\"<>=!".indexOf(c) >= 0;
	}

	protected Token make(int kind, int begin, int end) {
		Token t = newToken(kind, query.substring(begin, end));
		t.beginLine = t.endLine = 1;
		t.beginColumn = begin + 1;
		t.endColumn = end;
		return t;
	}

	private Token nextToken() throws E {
		int n = query.length();
		while (pos < n && isSpace(query.charAt(pos))) {
			pos++;
		}
		if (pos >= n) {
			return make(0, n, n);
		}
		int begin = pos;
		for (int i = 0; i < symbols.length; i++) {
			if (query.startsWith(symbols[i], pos) && accepts(symbolKinds[i])) {
				pos += symbols[i].length();
				return make(symbolKinds[i], begin, pos);
			}
		}
		char c = query.charAt(pos);
		// single quotes only open the value of an opaque query (after "::")
		if (c == '"' || (c == '\'' && token.kind == doubleColon)) {
			return quoted(c, c == '"' ? quoted : squoted, begin);
		}
		while (pos < n) {
			char t = query.charAt(pos);
			if (t == '\\') {
				pos = Math.min(pos + 2, n);
				continue;
			}
			if (endsTerm(t) && pos > begin) {
				break;
			}
			pos++;
		}
		String image = query.substring(begin, pos);
		for (int i = 0; i < words.length; i++) {
			if (image.equals(words[i])) {
				return make(wordKinds[i], begin, pos);
			}
		}
		return make(number != term && image.matches("[0-9]+(\\.[0-9]+)?") ? number : term, begin, pos);
	}

	private Token quoted(char quote, int kind, int begin) throws E {
		int n = query.length();
		pos++;
		while (pos < n && query.charAt(pos) != quote) {
			pos += query.charAt(pos) == '\\' ? 2 : 1;
		}
		if (pos >= n) {
			// an unterminated phrase: the end of the query where the closing quote belongs
			Token open = make(kind, begin, n);
			open.next = make(0, n, n);
			pos = n;
			throw error(open, new int[][] { { kind } });
		}
		pos++;
		return make(kind, begin, pos);
	}
}
