/*
 * Recursive-descent parser on top of QueryLexer: the constructor gives the lexer its operator
 * strings and keywords, each paired with a token kind. parse hands the top rule to parseAll, and
 * the rules call one another from query down through disjQuery, conjQuery, modClause, clause and
 * primary to group and term, reading tokens with peek, peek2, take and expect. The field is passed
 * down as a parameter, so every term inside field:( ... ) gets it. URI values are read from the
 * raw query text by uriTerm rather than lexed, but only while no token has been read ahead. Syntax
 * errors come from error() as ParseExceptions listing the expected kinds.
 */
package com.ibm.es.oze.search.query.parser;

import com.ibm.es.oze.search.query.nodes.ConstraintQueryNode;
import com.ibm.es.oze.search.query.nodes.DefaultBooleanQueryNode;
import com.ibm.es.oze.search.query.nodes.FindSimilarQueryNode;
import com.ibm.es.oze.search.query.nodes.LinguisticFieldQueryNode;
import com.ibm.es.oze.search.query.nodes.OzeDocidQueryNode;
import com.ibm.es.oze.search.query.nodes.SameGroupAsQueryNode;
import com.ibm.es.oze.search.query.nodes.TaxonomyQueryNode;
import com.ibm.es.oze.search.query.nodes.ViewQueryNode;
import com.ibm.es.nuvo.search.query.tree.parser.QueryLexer;
import com.ibm.es.nuvo.search.query.tree.parser.Token;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.queryParser.core.QueryNodeException;
import org.apache.lucene.queryParser.core.QueryNodeParseException;
import org.apache.lucene.queryParser.core.nodes.AndQueryNode;
import org.apache.lucene.queryParser.core.nodes.AnyQueryNode;
import org.apache.lucene.queryParser.core.nodes.BooleanQueryNode;
import org.apache.lucene.queryParser.core.nodes.BoostQueryNode;
import org.apache.lucene.queryParser.core.nodes.FieldQueryNode;
import org.apache.lucene.queryParser.core.nodes.FuzzyQueryNode;
import org.apache.lucene.queryParser.core.nodes.GroupQueryNode;
import org.apache.lucene.queryParser.core.nodes.ModifierQueryNode;
import org.apache.lucene.queryParser.core.nodes.OpaqueQueryNode;
import org.apache.lucene.queryParser.core.nodes.OrQueryNode;
import org.apache.lucene.queryParser.core.nodes.ParametricQueryNode;
import org.apache.lucene.queryParser.core.nodes.ParametricQueryNode.CompareOperator;
import org.apache.lucene.queryParser.core.nodes.ParametricRangeQueryNode;
import org.apache.lucene.queryParser.core.nodes.PathQueryNode;
import org.apache.lucene.queryParser.core.nodes.ProximityQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;
import org.apache.lucene.queryParser.core.nodes.QuotedFieldQueryNode;
import org.apache.lucene.queryParser.core.parser.SyntaxParser;
import org.apache.lucene.queryParser.core.util.UnescapedCharSequence;
import org.apache.lucene.queryParser.standard.nodes.PrefixWildcardQueryNode;
import org.apache.lucene.queryParser.standard.nodes.WildcardQueryNode;

/**
 * Parser of the SIAPI query syntax into a query tree, the syntax that QueryParserUtil's
 * toSiapiQueryString writes:
 *
 * <pre>
 *   Query     ::= DisjQuery+ ( "IN" TERM )?                     (DefaultBooleanQueryNode, ViewQueryNode)
 *   DisjQuery ::= ConjQuery ( "OR" ConjQuery )*                 (OrQueryNode)
 *   ConjQuery ::= ModClause ( "AND" ModClause )*                (AndQueryNode)
 *   ModClause ::= ( "+" | "-" | "!" | "NOT" )? Clause           (ModifierQueryNode)
 *   Clause    ::= ( "=" )? ( "~" )? Primary ( "^" NUMBER )?     (LinguisticFieldQueryNode, BoostQueryNode)
 *   Primary   ::= Group
 *               | TERM ":" ( Group | Term )                     (a field)
 *               | TERM CompOp ( TERM | QUOTED )                 (ParametricQueryNode)
 *               | TERM "::" ( TERM | ( "/" QUOTED )+ )          (TaxonomyQueryNode: facet::/"a"/"b", scopes::id)
 *               | "#" TERM "::" CompOp TERM CompOp TERM         (ParametricRangeQueryNode)
 *               | "$" TERM "::" ( TERM | QUOTED )               (ConstraintQueryNode)
 *               | "$similar::" URI ( "~" NUMBER )?              (FindSimilarQueryNode)
 *               | "@" SCHEMA "::" SQUOTED                       (OpaqueQueryNode, e.g. @xpath::'/doc')
 *               | ( "/" QUOTED )+                               (PathQueryNode)
 *               | "docid:" ( TERM | QUOTED ) | "samegroupas:" URI | ( "url:" | "site:" | "link:" ) URL
 *               | Term
 *   Group     ::= "(" Query ")" ( "WITHIN" ( NUMBER | "SENTENCE" | "PARAGRAPH" ) "INORDER"? | "ANY" NUMBER )?
 *   Term      ::= QUOTED | TERM ( "~" NUMBER? )?                (FieldQueryNode, Wildcard/PrefixWildcardQueryNode,
 *                                                                FuzzyQueryNode, term~ : base form forced)
 *   CompOp    ::= "=" | "!=" | "<" | "<=" | ">" | ">="
 * </pre>
 *
 * A backslash escapes the next character (or gives one as backslash-u and 4 hex digits); terms keep
 * which characters were escaped. The token kinds are those of {@link QueryParserConstants}.
 */
public class QueryParser extends QueryLexer<ParseException> implements SyntaxParser, QueryParserConstants {

	/**
	 * Similarity for $similar:: when no ~NUMBER follows.
	 */
	private static final float DEFAULT_SIMILARITY = 0.5f;

	public QueryParser() {
		// Each string pairs with the kind at the same position in the next array, so the two
		// arrays must change together; AND and && both map to AND, and OR and || both map to OR.
		super(new String[] { "(", ")", "^", "~", "+", "-", "@", "$similar::", "$", "#", "/", "::", ":", "=", "!=", "!",
				"<=", "<", ">=", ">", "docid:", "url:", "site:", "link:", "samegroupas:" },
				new int[] { LPAREN, RPAREN, CARAT, TILDE, PLUS, MINUS, AT, FIND_SIMILAR, DOLLAR, NUMBER_SIGN, SLASH,
						DOUBLECOLON, COLON, EQ, NEQ, BANG, LE, LT, GE, GT, DOCID_PREFIX, URL_PREFIX, SITE_PREFIX,
						LINK_PREFIX, SAMEGROUPAS_PREFIX },
				new String[] { "AND", "&&", "OR", "||", "NOT", "IN", "WITHIN", "ANY", "INORDER", "SENTENCE", "PARAGRAPH" },
				new int[] { AND, AND, OR, OR, NOT, IN, WITHIN, ANY, INORDER, SENTENCE, PARAGRAPH }, TERM, NUMBER, QUOTED,
				SQUOTED, DOUBLECOLON);
	}

	/**
	 * Parses a query; terms without a field get the default field (null for none).
	 *
	 * @throws QueryNodeParseException (a ParseException) for a query that does not follow the syntax
	 */
	public QueryNode parse(CharSequence query, CharSequence defaultField) throws QueryNodeParseException {
		// The default field reaches every term that is parsed without a field of its own.
		return parseAll(query, () -> query(defaultField));
	}

	// ---------------------------------------------------------------- grammar

	private QueryNode query(CharSequence field) throws ParseException {
		// Passes -1 where disjQuery passes OR and conjQuery passes AND, so the disjunctions here
		// follow one another with no operator between them.
		QueryNode node = joined(() -> disjQuery(field), -1, DefaultBooleanQueryNode::new);
		// The view name must be a plain TERM; for example, "a b IN news" wraps the parsed a b in a
		// ViewQueryNode named news.
		if (peek().kind == IN && accepts(IN)) {
			take();
			node = new ViewQueryNode(node, expect(TERM).image);
		}
		return node;
	}

	private QueryNode disjQuery(CharSequence field) throws ParseException {
		return joined(() -> conjQuery(field), OR, OrQueryNode::new);
	}

	private QueryNode conjQuery(CharSequence field) throws ParseException {
		return joined(() -> modClause(field), AND, AndQueryNode::new);
	}

	private QueryNode modClause(CharSequence field) throws ParseException {
		// Only one modifier is read, so in "--a" the second minus reaches term() and is rejected
		// there.
		switch (peek().kind) {
		case PLUS:
			take();
			return new ModifierQueryNode(clause(field), ModifierQueryNode.Modifier.MOD_REQ);
		case MINUS:
		case BANG:
		case NOT:
			take();
			return new ModifierQueryNode(clause(field), ModifierQueryNode.Modifier.MOD_NOT);
		default:
			return clause(field);
		}
	}

	private QueryNode clause(CharSequence field) throws ParseException {
		// take() != null only consumes the token inside the condition. Both prefixes can appear
		// together, as =~, and each counts only where accepts allows it.
		boolean exact = peek().kind == EQ && accepts(WHITESPACE_EQ) && take() != null;
		boolean synonyms = peek().kind == TILDE && accepts(WHITESPACE_TILDE) && take() != null;
		QueryNode node = primary(field);
		// An existing LinguisticFieldQueryNode from term~ is kept so that its base-form setting
		// combines; for example, "=word~" becomes FORCE_EXACT_AND_BASE. A FieldQueryNode is
		// converted, and any other node kind is rejected.
		if (exact || synonyms) {
			LinguisticFieldQueryNode linguistic;
			if (node instanceof LinguisticFieldQueryNode) {
				linguistic = (LinguisticFieldQueryNode) node;
			} else if (node instanceof FieldQueryNode) {
				linguistic = new LinguisticFieldQueryNode((FieldQueryNode) node);
			} else {
				throw error(new int[][] { { TERM }, { QUOTED } });
			}
			boolean base = linguistic.getLinguisticType() == LinguisticFieldQueryNode.LinguisticType.FORCE_BASE;
			if (exact) {
				linguistic.setLinguisticType(base ? LinguisticFieldQueryNode.LinguisticType.FORCE_EXACT_AND_BASE
						: LinguisticFieldQueryNode.LinguisticType.FORCE_EXACT);
			}
			if (synonyms) {
				linguistic.setSynonymExpansionType(LinguisticFieldQueryNode.SynonymExpansionType.FORCE);
			}
			node = linguistic;
		}
		// The boost is taken from the next token whatever its kind; number() rejects one that is
		// not numeric.
		if (peek().kind == CARAT) {
			take();
			try {
				node = new BoostQueryNode(node, number(take()));
			} catch (QueryNodeException e) {
				throw new ParseException(e.getMessage());
			}
		}
		return node;
	}

	private QueryNode primary(CharSequence field) throws ParseException {
		Token t = peek();
		switch (t.kind) {
		case LPAREN:
			return group(field);
		// For @schema::'...', the quotes are stripped from the value and its escapes are resolved.
		case AT: {
			take();
			Token schema = expect(TERM);
			expect(DOUBLECOLON);
			Token value = expect(SQUOTED);
			return new OpaqueQueryNode(schema.image, unquote(value).toString());
		}
		// The two comparisons become the lower and upper nodes in the order written, without a
		// check of which operators they are; for example, "#price::>=10<20". The field is the
		// unescaped name.
		case NUMBER_SIGN: {
			take();
			Token name = expect(TERM);
			expect(DOUBLECOLON);
			CharSequence rangeField = unescape(name);
			ParametricQueryNode lower = parametric(rangeField, name, operator(take()));
			ParametricQueryNode upper = parametric(rangeField, name, operator(take()));
			return new ParametricRangeQueryNode(lower, upper);
		}
		// The URI ends at a blank, ')' or '~'; a following ~NUMBER replaces the default similarity
		// of 0.5.
		case FIND_SIMILAR: {
			take();
			Token uri = uriTerm();
			float similarity = DEFAULT_SIMILARITY;
			if (peek().kind == TILDE) {
				take();
				similarity = number(take());
			}
			return new FindSimilarQueryNode(unescape(uri), similarity);
		}
		case DOLLAR: {
			take();
			Token name = expect(TERM);
			expect(DOUBLECOLON);
			// adjacent() takes endColumn as the column of a token's last character, so beginColumn
			// - 1 and endColumn give a zero-based start and an exclusive end.
			Token value = peek().kind == QUOTED ? take() : expectTerm();
			return new ConstraintQueryNode(name.image, value.kind == QUOTED ? unquote(value) : unescape(value),
					value.beginColumn - 1, value.endColumn);
		}
		case DOCID_PREFIX: {
			take();
			// With no token read ahead, the raw text is only looked at past blanks to see whether
			// a quote follows; pos does not move, and uriTerm skips those blanks itself.
			int at = pos;
			while (token.next == null && at < query.length() && isSpace(query.charAt(at))) {
				at++;
			}
			boolean quoted = token.next == null ? at < query.length() && query.charAt(at) == '"' : peek().kind == QUOTED;
			Token value = quoted ? take() : uriTerm();
			return new OzeDocidQueryNode(value.kind == QUOTED ? unquote(value) : unescape(value), value.beginColumn - 1,
					value.endColumn);
		}
		case SAMEGROUPAS_PREFIX:
			take();
			return new SameGroupAsQueryNode(unescape(uriTerm()).toString());
		// The field name is the prefix without its colon, so "site:" gives site. The value is read
		// as a raw URI, so the ':' and '/' in it need no escaping.
		case URL_PREFIX:
		case SITE_PREFIX:
		case LINK_PREFIX: {
			take();
			Token value = uriTerm();
			return new FieldQueryNode(t.image.substring(0, t.image.length() - 1), unescape(value), value.beginColumn - 1,
					value.endColumn);
		}
		// Each step of the path must be a quoted string, one after each slash.
		case SLASH: {
			List<PathQueryNode.QueryText> elements = new ArrayList<PathQueryNode.QueryText>();
			while (peek().kind == SLASH) {
				take();
				Token value = expect(QUOTED);
				elements.add(new PathQueryNode.QueryText(unquote(value), value.beginColumn - 1, value.endColumn));
			}
			return new PathQueryNode(elements);
		}
		default:
			break;
		}
		// A name counts as a field only when ':', '::' or a comparison follows it with no blank;
		// otherwise the token falls through to term().
		if ((t.kind == TERM || t.kind == NUMBER) && adjacent(t, peek2())) {
			int next = peek2().kind;
			if (next == COLON) {
				Token name = take();
				take();
				// field:term applies the field to that one term; field:( ... ) passes it down to
				// every term inside.
				if (peek().kind != LPAREN) {
					return term(unescape(name));
				}
				// field:(( a b ) WITHIN 5) and field:(( a b ) ANY 2): the field's parentheses belong to the operator
				QueryNode group = group(unescape(name));
				QueryNode inner = group.getChildren().get(0);
				return inner instanceof ProximityQueryNode || inner instanceof AnyQueryNode ? inner : group;
			}
			// facet::id and facet::"id" give a single-value node, and facet::/"a"/"b" gives one
			// element per quoted step. The facet name keeps its raw image, escapes included.
			if (next == DOUBLECOLON) {
				Token name = take();
				take();
				if (peek().kind != SLASH) {
					Token id = peek().kind == QUOTED ? take() : expectTerm();
					return new TaxonomyQueryNode(name.image,
							(id.kind == QUOTED ? unquote(id) : unescape(id)).toString());
				}
				List<TaxonomyQueryNode.PathElement> elements = new ArrayList<TaxonomyQueryNode.PathElement>();
				while (peek().kind == SLASH) {
					take();
					Token value = expect(QUOTED);
					elements.add(new TaxonomyQueryNode.PathElement(unquote(value), value.beginColumn - 1, value.endColumn));
				}
				return new TaxonomyQueryNode(name.image, elements);
			}
			// This test and operator() both rely on the six comparison kinds lying between LT and
			// NEQ.
			if (next >= LT && next <= NEQ) {
				Token name = take();
				return parametric(unescape(name), name, operator(take()));
			}
		}
		return term(field);
	}

	private QueryNode group(CharSequence field) throws ParseException {
		expect(LPAREN);
		QueryNode inner = query(field);
		expect(RPAREN);
		// After WITHIN, the next token must be SENTENCE, PARAGRAPH or a number; distance stays -1
		// for the two unit kinds, and INORDER is optional.
		if (peek().kind == WITHIN) {
			take();
			Token range = take();
			ProximityQueryNode.Type type;
			int distance = -1;
			if (range.kind == PARAGRAPH) {
				type = ProximityQueryNode.Type.PARAGRAPH;
			} else if (range.kind == SENTENCE) {
				type = ProximityQueryNode.Type.SENTENCE;
			} else {
				type = ProximityQueryNode.Type.NUMBER;
				distance = (int) number(range);
			}
			boolean inOrder = peek().kind == INORDER && take() != null;
			return new ProximityQueryNode(clauses(inner), field, type, distance, inOrder);
		}
		if (peek().kind == ANY) {
			take();
			// The count is truncated to an int, so "(a b c) ANY 2.7" gives 2.
			return new AnyQueryNode(clauses(inner), field, (int) number(take()));
		}
		return new GroupQueryNode(inner);
	}

	/**
	 * The clauses are the children of a boolean node rather than the node itself; any other node
	 * becomes the only clause.
	 */
	private static List<QueryNode> clauses(QueryNode inner) {
		List<QueryNode> clauses = new ArrayList<QueryNode>();
		if (inner instanceof BooleanQueryNode) {
			clauses.addAll(inner.getChildren());
		} else {
			clauses.add(inner);
		}
		return clauses;
	}

	/**
	 * The node's span runs from the start of the field name to the end of the value, whether that
	 * value is quoted or a TERM or NUMBER.
	 */
	private ParametricQueryNode parametric(CharSequence field, Token name, CompareOperator operator) throws ParseException {
		Token value = peek().kind == QUOTED ? take() : expectTerm();
		return new ParametricQueryNode(field, operator, value.kind == QUOTED ? unquote(value) : unescape(value),
				name.beginColumn - 1, value.endColumn);
	}

	private QueryNode term(CharSequence field) throws ParseException {
		Token t = peek();
		if (t.kind == QUOTED) {
			take();
			return new QuotedFieldQueryNode(field, unquote(t), t.beginColumn - 1, t.endColumn);
		}
		if (t.kind != TERM && t.kind != NUMBER) {
			throw error(new int[][] { { TERM }, { QUOTED }, { LPAREN } });
		}
		take();
		UnescapedCharSequence text = unescape(t);
		int begin = t.beginColumn - 1;
		int end = t.endColumn;
		// A ~ counts here only when it touches the term. A number touching the ~ gives a fuzzy
		// query, so "word~0.8" has similarity 0.8, while "word~" alone forces the base form.
		if (peek().kind == TILDE && adjacent(t, peek())) {
			Token tilde = take();
			if (peek().kind == NUMBER && adjacent(tilde, peek())) {
				return new FuzzyQueryNode(field, text, number(take()), begin, end);
			}
			LinguisticFieldQueryNode linguistic = new LinguisticFieldQueryNode(field, text, begin, end);
			linguistic.setLinguisticType(LinguisticFieldQueryNode.LinguisticType.FORCE_BASE);
			return linguistic;
		}
		// Only unescaped * and ? are counted. Exactly one, a trailing *, with text before it gives
		// a prefix query such as "comp*"; "*", "c*m*" and "c?mp" each give a general wildcard
		// query.
		if (QueryParserUtil.containsWildCardsNonTokenized(text)) {
			int wildcards = 0;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				wildcards += (c == '*' || c == '?') && !text.wasEscaped(i) ? 1 : 0;
			}
			if (wildcards == 1 && text.length() > 1 && text.charAt(text.length() - 1) == '*') {
				return new PrefixWildcardQueryNode(field, text, begin, end);
			}
			return new WildcardQueryNode(field, text, begin, end);
		}
		return new FieldQueryNode(field, text, begin, end);
	}

	// ---------------------------------------------------------------- helpers

	protected boolean startsClause(int kind) {
		// Lists the first tokens that modClause, clause and primary accept; SQUOTED and COLON
		// cannot open a clause.
		return Arrays.asList(TERM, NUMBER, QUOTED, LPAREN, PLUS, MINUS, BANG, NOT, AT, DOLLAR, NUMBER_SIGN, EQ, TILDE, SLASH,
				FIND_SIMILAR, DOCID_PREFIX, URL_PREFIX, SITE_PREFIX, LINK_PREFIX, SAMEGROUPAS_PREFIX).contains(kind);
	}

	private static boolean adjacent(Token a, Token b) {
		// Tokens are adjacent only when no blank lies between them; for example, a ends at column
		// 4 and b begins at column 5.
		return b.beginColumn == a.endColumn + 1;
	}

	private CompareOperator operator(Token t) throws ParseException {
		if (t.kind < LT || t.kind > NEQ) {
			throw error(new int[][] { { EQ }, { NEQ }, { LT }, { LE }, { GT }, { GE } });
		}
		// Indexed by kind - LT, so this assumes the kinds LT, LE, GT, GE, EQ and NEQ follow one
		// another in this order; a GE token gives index 3.
		return new CompareOperator[] { CompareOperator.LT, CompareOperator.LE, CompareOperator.GT, CompareOperator.GE,
				CompareOperator.EQ, CompareOperator.NE }[t.kind - LT];
	}

	private float number(Token t) throws ParseException {
		try {
			return Float.parseFloat(t.image);
		} catch (NumberFormatException e) {
			// A JavaCC-style ParseException reports the token after its current one, so an empty
			// token whose next is t makes t the reported token.
			Token before = newToken(0, null);
			before.next = t;
			throw error(before, new int[][] { { NUMBER } });
		}
	}

	/** The text of a term with its escapes taken out, remembering which characters were escaped. */
	private UnescapedCharSequence unescape(Token t) throws ParseException {
		String s = t.image;
		char[] chars = new char[s.length()];
		boolean[] escaped = new boolean[s.length()];
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				c = s.charAt(++i);
				if (c == 'u' && i + 4 < s.length()) {
					try {
						c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
						i += 4;
					} catch (NumberFormatException e) {
						throw new ParseException("Invalid unicode escape in " + s);
					}
				}
				escaped[n] = true;
			}
			chars[n++] = c;
		}
		return new UnescapedCharSequence(chars, escaped, 0, n);
	}

	private UnescapedCharSequence unquote(Token t) throws ParseException {
		// Drops the first and last characters, the quotes, and unescapes the rest.
		return unescape(new Token(t.kind, t.image.substring(1, t.image.length() - 1)));
	}

	private Token expectTerm() throws ParseException {
		if (peek().kind != TERM && peek().kind != NUMBER) {
			throw error(new int[][] { { TERM }, { NUMBER } });
		}
		return take();
	}

	/** A URI or URL: everything up to the next blank (or the "~" of a similarity). */
	private Token uriTerm() throws ParseException {
		// The raw scan steps two characters past a backslash, so an escaped blank or ')' stays in
		// the URI. pos is capped because a trailing backslash can step past the end, and for
		// $similar:: the scan also stops at '~'.
		if (token.next == null) {
			int n = query.length();
			while (pos < n && isSpace(query.charAt(pos))) {
				pos++;
			}
			int begin = pos;
			while (pos < n && !isSpace(query.charAt(pos)) && !(token.kind == FIND_SIMILAR && query.charAt(pos) == '~')
					&& query.charAt(pos) != ')') {
				pos += query.charAt(pos) == '\\' ? 2 : 1;
			}
			pos = Math.min(pos, n);
			// An empty scan gives an EOF token, which the check below rejects as a missing URI.
			token.next = make(pos > begin ? URI_TERM : EOF, begin, pos);
		}
		// When a token was already read ahead, a lexed TERM or NUMBER is accepted as the URI
		// instead.
		if (peek().kind != URI_TERM && peek().kind != TERM && peek().kind != NUMBER) {
			throw error(new int[][] { { URI_TERM } });
		}
		return take();
	}

	protected ParseException error(Token current, int[][] expected) {
		// The cast holds for tokens made by newToken; tokenImage supplies the names of the
		// expected kinds in the message.
		return new ParseException((com.ibm.ilel.query.parser.discovery_syntax.Token) current, expected, tokenImage);
	}

	/** The tokens of the discovery syntax, which its parse exceptions carry. */
	protected Token newToken(int kind, String image) {
		// Builds tokens of the discovery-syntax type so that the cast in error() succeeds for
		// them.
		return new com.ibm.ilel.query.parser.discovery_syntax.Token(kind, image);
	}
}
