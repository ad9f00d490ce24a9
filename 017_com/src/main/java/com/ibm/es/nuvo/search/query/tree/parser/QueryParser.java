/*
 * Parses a query string into a query tree by recursive descent, one private method per grammar
 * rule above. parse hands the top rule to parseAll, which resets the lexer and then requires the
 * end token after the tree, and each rule reads tokens through the shared cursor (peek, peek2,
 * take, expect) of QueryLexer. query, disjQuery and conjQuery each build one level through joined,
 * so side-by-side clauses bind loosest, then OR, then AND. Every token is made from the symbol and
 * word tables that the constructor passes to the lexer, and every syntax error goes through error
 * with tokenImage.
 */
package com.ibm.es.nuvo.search.query.tree.parser;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.tree.AndQueryNode;
import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.BoostQueryNode;
import com.ibm.es.nuvo.search.query.tree.FacetRefineQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.FuzzyQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode.Modifier;
import com.ibm.es.nuvo.search.query.tree.OpaqueQueryNode;
import com.ibm.es.nuvo.search.query.tree.OrQueryNode;
import com.ibm.es.nuvo.search.query.tree.ParametricQueryNode;
import com.ibm.es.nuvo.search.query.tree.ParametricQueryNode.CompareOperator;
import com.ibm.es.nuvo.search.query.tree.PrefixWildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.QuotedFieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.WildcardQueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.query.tree.util.UnescapedCharSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parser of the query syntax into a query tree:
 *
 * <pre>
 *   Query     ::= DisjQuery+                           (clauses side by side: BooleanQueryNode)
 *   DisjQuery ::= ConjQuery ( "OR" ConjQuery )*        (OrQueryNode)
 *   ConjQuery ::= ModClause ( "AND" ModClause )*       (AndQueryNode)
 *   ModClause ::= ( "+" | "-" | "!" | "NOT" )* Clause  (ModifierQueryNode)
 *   Clause    ::= ( TERM ":" )? ( Term | Group ) ( "^" NUMBER )?
 *               | TERM CompOp ( TERM | QUOTED )        (ParametricQueryNode)
 *               | "@" TERM "::" QUOTED                 (OpaqueQueryNode: a query in another syntax, e.g. @xpath::'/doc')
 *               | ( "/" QUOTED )+                      (FacetRefineQueryNode: the category /"facet"/"value"/...)
 *   Group     ::= "(" Query ")" ( "WITHIN" ( NUMBER | "PARAGRAPH" | "SENTENCE" ) "INORDER"? )?
 *   Term      ::= TERM ( "~" NUMBER? )? | QUOTED      (FieldQueryNode, Wildcard/PrefixWildcardQueryNode,
 *                                                      FuzzyQueryNode, QuotedFieldQueryNode)
 *   CompOp    ::= "=" | "!=" | "<" | "<=" | ">" | ">="
 * </pre>
 *
 * A backslash escapes the next character (or gives one as backslash-u and 4 hex digits); terms keep
 * which characters were escaped. QUOTED is "..." (or '...' after "::").
 */
public class QueryParser extends QueryLexer<ParseException> {

	/**
	 * Kind 0 is the lexer's end of query; EQ to GE must stay consecutive and in this order,
	 * because isFieldOperator tests that range and operator indexes the enum by kind - EQ.
	 */
	public static final int EOF = 0, AND = 1, OR = 2, NOT = 3, PLUS = 4, MINUS = 5, BANG = 6, LPAREN = 7,
			RPAREN = 8, COLON = 9, DCOLON = 10, AT = 11, CARAT = 12, TILDE = 13, EQ = 14, NE = 15, LT = 16, LE = 17,
			GT = 18, GE = 19, WITHIN = 20, INORDER = 21, QUOTED = 22, TERM = 23;

	/** How each token kind is shown in a syntax error. */
	public static final String[] tokenImage = { "<EOF>", "<AND>", "<OR>", "\"NOT\"", "\"+\"", "\"-\"", "\"!\"",
			"\"(\"", "\")\"", "\":\"", "\"::\"", "\"@\"", "\"^\"", "\"~\"", "\"=\"", "\"!=\"", "\"<\"", "\"<=\"",
			"\">\"", "\">=\"", "\"WITHIN\"", "\"INORDER\"", "<QUOTED>", "<TERM>" };

	/**
	 * Used when "~" has no number after it, so "roam~" gets 0.5.
	 */
	private static final float DEFAULT_SIMILARITY = 0.5f;

	public QueryParser() {
		// The lexer takes the first symbol that matches, so "::", "!=", "<=" and ">=" stand before
		// ":", "!", "<" and ">"; "a<=b" thus lexes as LE, not LT then "=". TERM is also passed as
		// the number kind, so numbers come as TERM tokens and number() parses them.
		super(new String[] { "(", ")", "^", "~", "+", "-", "@", "::", ":", "=", "!=", "!", "<=", "<", ">=", ">" },
				new int[] { LPAREN, RPAREN, CARAT, TILDE, PLUS, MINUS, AT, DCOLON, COLON, EQ, NE, BANG, LE, LT, GE, GT },
				new String[] { "AND", "&&", "OR", "||", "NOT", "WITHIN", "INORDER" },
				new int[] { AND, AND, OR, OR, NOT, WITHIN, INORDER }, TERM, TERM, QUOTED, QUOTED, DCOLON);
	}

	/**
	 * Parses a query; terms without a field get the default field (null for none).
	 *
	 * @throws QueryNodeParseException (a ParseException) for a query that does not follow the syntax
	 */
	public QueryNode parse(CharSequence query, CharSequence defaultField) throws QueryNodeParseException {
		// Because parseAll expects the end token after the rule, a stray ")" left over raises a
		// syntax error.
		return parseAll(query, () -> query(defaultField));
	}

	// ---------------------------------------------------------------- grammar

	private QueryNode query(CharSequence field) throws ParseException {
		// A separator below 0 makes joined keep parsing clauses while the next token can start
		// one; one clause comes back bare, not wrapped in a BooleanQueryNode.
		return joined(() -> disjQuery(field), -1, BooleanQueryNode::new);
	}

	private QueryNode disjQuery(CharSequence field) throws ParseException {
		// OR binds looser than AND, so "a b OR c AND d" gives Boolean(a, Or(b, And(c, d))).
		return joined(() -> conjQuery(field), OR, OrQueryNode::new);
	}

	private QueryNode conjQuery(CharSequence field) throws ParseException {
		return joined(() -> modClause(field), AND, AndQueryNode::new);
	}

	/**
	 * One modifier token is taken here, and the recursion wraps the next modifier, so "NOT -a"
	 * nests two ModifierQueryNodes.
	 */
	private QueryNode modClause(CharSequence field) throws ParseException {
		Modifier modifier = null;
		switch (peek().kind) {
		case PLUS:
			take();
			modifier = Modifier.MOD_REQ;
			break;
		case MINUS:
		case BANG:
		case NOT:
			take();
			modifier = Modifier.MOD_NOT;
			break;
		default:
			break;
		}
		if (modifier == null) {
			return clause(field);
		}
		// modifiers may stack (NOT -a); ModifierQueryNodeProcessor folds them
		return new ModifierQueryNode(modClause(field), modifier);
	}

	private QueryNode clause(CharSequence field) throws ParseException {
		QueryNode node;
		// Clauses are told apart by lookahead: peek2 is needed because a TERM is a field name only
		// when ":" or a comparison follows it.
		Token t = peek();
		if (t.kind == AT) {
			take();
			Token schema = expect(TERM);
			expect(DCOLON);
			Token value = expect(QUOTED);
			// Only the surrounding quotes are cut off; backslashes inside the value are kept as
			// written, unlike unquote.
			node = new OpaqueQueryNode(schema.image, value.image.substring(1, value.image.length() - 1));
		} else if (t.kind == TERM && isFieldOperator(peek2().kind)) {
			Token name = take();
			CharSequence fieldName = unescape(name);
			Token op = take();
			if (op.kind == COLON) {
				// After "title:" a group passes the field down to every term inside it, as in
				// "title:(a b)".
				node = peek().kind == LPAREN ? group(fieldName) : term(fieldName);
			} else {
				// A comparison value is a quoted phrase or a term; anything else throws, expecting
				// TERM.
				Token value = peek().kind == QUOTED ? take() : expect(TERM);
				CharSequence text = value.kind == QUOTED ? unquote(value) : unescape(value);
				// The lexer's columns are 1-based with endColumn on the last character, so
				// beginColumn - 1 and endColumn are a 0-based start and an exclusive end: "c" in
				// "a:b c" gives 4 and 5.
				node = new ParametricQueryNode(fieldName, operator(op.kind), text, name.beginColumn - 1,
						value.endColumn);
			}
		} else if (t.kind == TERM && t.image.equals("/") && peek2().kind == QUOTED) {
			node = facetPath();
		} else if (t.kind == LPAREN) {
			node = group(field);
		} else {
			node = term(field);
		}
		if (peek().kind == CARAT) {
			take();
			// The boost wraps whatever the clause built; a value that Float.parseFloat rejects
			// throws the Q0012E error.
			node = new BoostQueryNode(node, number(expect(TERM)));
		}
		return node;
	}

	/** The search API's facet path /"facet"/"value"/...: the refinement by that category of the facet. */
	private QueryNode facetPath() throws ParseException {
		List<CharSequence> path = new ArrayList<CharSequence>();
		while (peek().kind == TERM && peek().image.equals("/") && peek2().kind == QUOTED) {
			take();
			path.add(unquote(take()));
		}
		// A facet needs at least one value, so a lone /"facet" throws, expecting TERM.
		if (path.size() < 2) {
			throw error(new int[][] { { TERM } });
		}
		// Elements from the second onward are joined by one fixed separator character:
		// /"f"/"a"/"b" gives facet f and value a, separator, b.
		StringBuilder value = new StringBuilder(path.get(1));
		for (CharSequence element : path.subList(2, path.size())) {
			value.append('\uf749').append(element);
		}
		return new FacetRefineQueryNode(path.get(0), value);
	}

	private QueryNode group(CharSequence field) throws ParseException {
		expect(LPAREN);
		QueryNode inner = query(field);
		expect(RPAREN);
		// Without WITHIN, the parentheses add no node of their own.
		if (peek().kind != WITHIN) {
			return inner;
		}
		take();
		Token range = expect(TERM);
		ProximityQueryNode.Type type;
		int distance = -1;
		if ("PARAGRAPH".equals(range.image)) {
			type = ProximityQueryNode.Type.PARAGRAPH;
		} else if ("SENTENCE".equals(range.image)) {
			type = ProximityQueryNode.Type.SENTENCE;
		} else {
			type = ProximityQueryNode.Type.NUMBER;
			// Any word other than PARAGRAPH or SENTENCE must be a number, which the cast
			// truncates: "WITHIN 3.7" gives distance 3, while paragraph and sentence ranges keep
			// -1.
			distance = (int) number(range);
		}
		boolean inOrder = false;
		if (peek().kind == INORDER) {
			take();
			inOrder = true;
		}
		List<QueryNode> clauses = new ArrayList<QueryNode>();
		// Only side-by-side clauses are split into separate proximity clauses; an OR or AND group
		// stays a single clause.
		if (inner instanceof BooleanQueryNode) {
			clauses.addAll(inner.getChildren());
		} else {
			clauses.add(inner);
		}
		return new ProximityQueryNode(clauses, field, type, distance, inOrder);
	}

	private QueryNode term(CharSequence field) throws ParseException {
		Token t = peek();
		if (t.kind == QUOTED) {
			take();
			return new QuotedFieldQueryNode(field, unquote(t), t.beginColumn - 1, t.endColumn);
		}
		if (t.kind != TERM) {
			throw error(new int[][] { { TERM }, { QUOTED }, { LPAREN } });
		}
		take();
		UnescapedCharSequence text = unescape(t);
		int begin = t.beginColumn - 1;
		int end = t.endColumn;
		// A fuzzy term skips the wildcard check. The similarity is taken only from a TERM that
		// parses as a float, so "roam~0.8" gives 0.8, and in "roam~ x" the x becomes the next
		// clause.
		if (peek().kind == TILDE) {
			take();
			float similarity = DEFAULT_SIMILARITY;
			if (peek().kind == TERM && isNumber(peek().image)) {
				similarity = number(take());
			}
			return new FuzzyQueryNode(field, text, similarity, begin, end);
		}
		if (QueryNodeUtil.containsWildCardsNonTokenized(text)) {
			int firstWildcard = -1;
			int wildcards = 0;
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				// Only unescaped * and ? count, so "a\*" has no wildcard here.
				if ((c == '*' || c == '?') && !text.wasEscaped(i)) {
					wildcards++;
					if (firstWildcard < 0) {
						firstWildcard = i;
					}
				}
			}
			// "foo*" is a prefix search; "*", "f*o*" and "fo?" become plain WildcardQueryNodes.
			if (wildcards == 1 && firstWildcard == text.length() - 1 && firstWildcard > 0
					&& text.charAt(firstWildcard) == '*') {
				return new PrefixWildcardQueryNode(field, text, begin, end);
			}
			return new WildcardQueryNode(field, text, begin, end);
		}
		return new FieldQueryNode(field, text, begin, end);
	}

	// ---------------------------------------------------------------- helpers

	protected boolean startsClause(int kind) {
		// joined calls this for side-by-side clauses, so AND, OR, ")" and the end of query stop
		// the run.
		return Arrays.asList(TERM, QUOTED, LPAREN, PLUS, MINUS, BANG, NOT, AT).contains(kind);
	}

	private static boolean isFieldOperator(int kind) {
		return kind == COLON || (kind >= EQ && kind <= GE);
	}

	/** The operator of a kind from EQ to GE, which stand in the order of the operators. */
	private static CompareOperator operator(int kind) {
		return CompareOperator.values()[kind - EQ];
	}

	private static boolean isNumber(String s) {
		try {
			// Float.parseFloat also accepts forms such as "1e3", "2f" and "NaN", so these count as
			// numbers too.
			Float.parseFloat(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private float number(Token t) throws ParseException {
		try {
			return Float.parseFloat(t.image);
		} catch (NumberFormatException e) {
			// The message carries the whole query, the bad token and its line and column.
			throw new ParseException(new Message("Q0012E.INVALID_SYNTAX_DETAILED", query, t.image, t.beginLine,
					t.beginColumn), e);
		}
	}

	private UnescapedCharSequence unescape(Token t) throws ParseException {
		return QueryNodeUtil.discardEscapeChar(t.image);
	}

	private UnescapedCharSequence unquote(Token t) throws ParseException {
		// The first and last characters, the quotes, are dropped before the backslashes are
		// removed.
		return QueryNodeUtil.discardEscapeChar(t.image.substring(1, t.image.length() - 1));
	}

	protected ParseException error(Token current, int[][] expected) {
		return new ParseException(current, expected, tokenImage);
	}
}
