package com.ibm.es.oze.search.query.parser;

import com.ibm.es.oze.search.query.nodes.ConstraintQueryNode;
import com.ibm.es.oze.search.query.nodes.DefaultBooleanQueryNode;
import com.ibm.es.oze.search.query.nodes.FindSimilarQueryNode;
import com.ibm.es.oze.search.query.nodes.LinguisticFieldQueryNode;
import com.ibm.es.oze.search.query.nodes.OzeDocidQueryNode;
import com.ibm.es.oze.search.query.nodes.SameGroupAsQueryNode;
import com.ibm.es.oze.search.query.nodes.TaxonomyQueryNode;
import com.ibm.es.oze.search.query.nodes.ViewQueryNode;
import com.ibm.ilel.query.parser.discovery_syntax.Token;

import java.util.ArrayList;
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
public class QueryParser implements SyntaxParser, QueryParserConstants {

	private static final float DEFAULT_SIMILARITY = 0.5f;

	private String query;

	private int pos;

	/** The last token taken; its next is the token being looked at. */
	private Token token;

	/**
	 * Parses a query; terms without a field get the default field (null for none).
	 *
	 * @throws QueryNodeParseException (a ParseException) for a query that does not follow the syntax
	 */
	public QueryNode parse(CharSequence query, CharSequence defaultField) throws QueryNodeParseException {
		this.query = query == null ? "" : query.toString();
		this.pos = 0;
		this.token = new Token();
		QueryNode result = query(defaultField);
		if (peek().kind != EOF) {
			throw error(new int[][] { { EOF } });
		}
		return result;
	}

	/** Whether the syntax has this kind of token (a dialect may leave some out). */
	protected boolean accepts(int kind) {
		return true;
	}

	// ---------------------------------------------------------------- grammar

	private QueryNode query(CharSequence field) throws ParseException {
		List<QueryNode> clauses = new ArrayList<QueryNode>();
		clauses.add(disjQuery(field));
		while (startsClause(peek().kind)) {
			clauses.add(disjQuery(field));
		}
		QueryNode node = clauses.size() == 1 ? clauses.get(0) : new DefaultBooleanQueryNode(clauses);
		if (peek().kind == IN && accepts(IN)) {
			take();
			node = new ViewQueryNode(node, expect(TERM).image);
		}
		return node;
	}

	private QueryNode disjQuery(CharSequence field) throws ParseException {
		List<QueryNode> clauses = new ArrayList<QueryNode>();
		clauses.add(conjQuery(field));
		while (peek().kind == OR) {
			take();
			clauses.add(conjQuery(field));
		}
		return clauses.size() == 1 ? clauses.get(0) : new OrQueryNode(clauses);
	}

	private QueryNode conjQuery(CharSequence field) throws ParseException {
		List<QueryNode> clauses = new ArrayList<QueryNode>();
		clauses.add(modClause(field));
		while (peek().kind == AND) {
			take();
			clauses.add(modClause(field));
		}
		return clauses.size() == 1 ? clauses.get(0) : new AndQueryNode(clauses);
	}

	private QueryNode modClause(CharSequence field) throws ParseException {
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
		boolean exact = peek().kind == EQ && accepts(WHITESPACE_EQ) && take() != null;
		boolean synonyms = peek().kind == TILDE && accepts(WHITESPACE_TILDE) && take() != null;
		QueryNode node = primary(field);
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
		case AT: {
			take();
			Token schema = expect(TERM);
			expect(DOUBLECOLON);
			Token value = expect(SQUOTED);
			return new OpaqueQueryNode(schema.image, unquote(value).toString());
		}
		case NUMBER_SIGN: {
			take();
			Token name = expect(TERM);
			expect(DOUBLECOLON);
			CharSequence rangeField = unescape(name);
			ParametricQueryNode lower = parametric(rangeField, name, operator(take()));
			ParametricQueryNode upper = parametric(rangeField, name, operator(take()));
			return new ParametricRangeQueryNode(lower, upper);
		}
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
			Token value = peek().kind == QUOTED ? take() : expectTerm();
			return new ConstraintQueryNode(name.image, value.kind == QUOTED ? unquote(value) : unescape(value),
					value.beginColumn - 1, value.endColumn);
		}
		case DOCID_PREFIX: {
			take();
			Token value = peek().kind == QUOTED ? take() : uriTerm();
			return new OzeDocidQueryNode(value.kind == QUOTED ? unquote(value) : unescape(value), value.beginColumn - 1,
					value.endColumn);
		}
		case SAMEGROUPAS_PREFIX:
			take();
			return new SameGroupAsQueryNode(unescape(uriTerm()).toString());
		case URL_PREFIX:
		case SITE_PREFIX:
		case LINK_PREFIX: {
			take();
			Token value = uriTerm();
			return new FieldQueryNode(t.image.substring(0, t.image.length() - 1), unescape(value), value.beginColumn - 1,
					value.endColumn);
		}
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
		if ((t.kind == TERM || t.kind == NUMBER) && adjacent(t, peek2())) {
			int next = peek2().kind;
			if (next == COLON) {
				Token name = take();
				take();
				if (peek().kind != LPAREN) {
					return term(unescape(name));
				}
				// field:(( a b ) WITHIN 5) and field:(( a b ) ANY 2): the field's parentheses belong to the operator
				QueryNode group = group(unescape(name));
				QueryNode inner = group.getChildren().get(0);
				return inner instanceof ProximityQueryNode || inner instanceof AnyQueryNode ? inner : group;
			}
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
			return new AnyQueryNode(clauses(inner), field, (int) number(take()));
		}
		return new GroupQueryNode(inner);
	}

	private static List<QueryNode> clauses(QueryNode inner) {
		List<QueryNode> clauses = new ArrayList<QueryNode>();
		if (inner instanceof BooleanQueryNode) {
			clauses.addAll(inner.getChildren());
		} else {
			clauses.add(inner);
		}
		return clauses;
	}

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
		if (peek().kind == TILDE && adjacent(t, peek())) {
			Token tilde = take();
			if (peek().kind == NUMBER && adjacent(tilde, peek())) {
				return new FuzzyQueryNode(field, text, number(take()), begin, end);
			}
			LinguisticFieldQueryNode linguistic = new LinguisticFieldQueryNode(field, text, begin, end);
			linguistic.setLinguisticType(LinguisticFieldQueryNode.LinguisticType.FORCE_BASE);
			return linguistic;
		}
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

	private static boolean startsClause(int kind) {
		switch (kind) {
		case TERM:
		case NUMBER:
		case QUOTED:
		case LPAREN:
		case PLUS:
		case MINUS:
		case BANG:
		case NOT:
		case AT:
		case DOLLAR:
		case NUMBER_SIGN:
		case EQ:
		case TILDE:
		case SLASH:
		case FIND_SIMILAR:
		case DOCID_PREFIX:
		case URL_PREFIX:
		case SITE_PREFIX:
		case LINK_PREFIX:
		case SAMEGROUPAS_PREFIX:
			return true;
		default:
			return false;
		}
	}

	private static boolean adjacent(Token a, Token b) {
		return b.beginColumn == a.endColumn + 1;
	}

	private CompareOperator operator(Token t) throws ParseException {
		switch (t.kind) {
		case EQ:
			return CompareOperator.EQ;
		case NEQ:
			return CompareOperator.NE;
		case LT:
			return CompareOperator.LT;
		case LE:
			return CompareOperator.LE;
		case GT:
			return CompareOperator.GT;
		case GE:
			return CompareOperator.GE;
		default:
			token = t;
			throw error(new int[][] { { EQ }, { NEQ }, { LT }, { LE }, { GT }, { GE } });
		}
	}

	private float number(Token t) throws ParseException {
		try {
			return Float.parseFloat(t.image);
		} catch (NumberFormatException e) {
			Token before = new Token();
			before.next = t;
			throw new ParseException(before, new int[][] { { NUMBER } }, tokenImage);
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
		return unescape(new Token(t.kind, t.image.substring(1, t.image.length() - 1)));
	}

	private Token peek() throws ParseException {
		if (token.next == null) {
			token.next = nextToken();
		}
		return token.next;
	}

	private Token peek2() throws ParseException {
		Token next = peek();
		if (next.kind == EOF) {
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

	private Token take() throws ParseException {
		token = peek();
		return token;
	}

	private Token expect(int kind) throws ParseException {
		if (peek().kind != kind) {
			throw error(new int[][] { { kind } });
		}
		return take();
	}

	private Token expectTerm() throws ParseException {
		if (peek().kind != TERM && peek().kind != NUMBER) {
			throw error(new int[][] { { TERM }, { NUMBER } });
		}
		return take();
	}

	/** A URI or URL: everything up to the next blank (or the "~" of a similarity). */
	private Token uriTerm() throws ParseException {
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
			token.next = make(pos > begin ? URI_TERM : EOF, begin, pos);
		}
		if (peek().kind != URI_TERM && peek().kind != TERM && peek().kind != NUMBER) {
			throw error(new int[][] { { URI_TERM } });
		}
		return take();
	}

	private ParseException error(int[][] expected) {
		return new ParseException(token, expected, tokenImage);
	}

	// ---------------------------------------------------------------- lexer

	private static boolean isSpace(char c) {
		return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '\u3000';
	}

	/** Characters that end a term (unless escaped). */
	private static boolean endsTerm(char c) {
		return isSpace(c) || "():^~\"<>=!".indexOf(c) >= 0;
	}

	private Token make(int kind, int begin, int end) {
		Token t = new Token(kind, query.substring(begin, end));
		t.beginLine = t.endLine = 1;
		t.beginColumn = begin + 1;
		t.endColumn = end;
		return t;
	}

	private Token nextToken() throws ParseException {
		int n = query.length();
		while (pos < n && isSpace(query.charAt(pos))) {
			pos++;
		}
		if (pos >= n) {
			return make(EOF, n, n);
		}
		int begin = pos;
		char c = query.charAt(pos);
		char c2 = pos + 1 < n ? query.charAt(pos + 1) : 0;
		int single = "()^~+-@$#/".indexOf(c);
		if (single >= 0 && !(c == '$' && query.startsWith("$similar::", pos) && accepts(FIND_SIMILAR))) {
			pos++;
			return make(new int[] { LPAREN, RPAREN, CARAT, TILDE, PLUS, MINUS, AT, DOLLAR, NUMBER_SIGN, SLASH }[single],
					begin, pos);
		}
		switch (c) {
		case ':':
			pos += c2 == ':' ? 2 : 1;
			return make(c2 == ':' ? DOUBLECOLON : COLON, begin, pos);
		case '=':
			pos++;
			return make(EQ, begin, pos);
		case '!':
			pos += c2 == '=' ? 2 : 1;
			return make(c2 == '=' ? NEQ : BANG, begin, pos);
		case '<':
			pos += c2 == '=' ? 2 : 1;
			return make(c2 == '=' ? LE : LT, begin, pos);
		case '>':
			pos += c2 == '=' ? 2 : 1;
			return make(c2 == '=' ? GE : GT, begin, pos);
		case '"':
			return quoted(c, QUOTED, begin);
		case '\'':
			// single quotes only open the value of an opaque query (after "::")
			if (token.kind == DOUBLECOLON || (token.next != null && token.next.kind == DOUBLECOLON)) {
				return quoted(c, SQUOTED, begin);
			}
			break;
		default:
			break;
		}
		for (String prefix : new String[] { "$similar::", "docid:", "url:", "site:", "link:", "samegroupas:" }) {
			if (query.startsWith(prefix, pos)) {
				pos += prefix.length();
				return make(prefix.equals("$similar::") ? FIND_SIMILAR : prefix.equals("docid:") ? DOCID_PREFIX
						: prefix.equals("url:") ? URL_PREFIX : prefix.equals("site:") ? SITE_PREFIX
								: prefix.equals("link:") ? LINK_PREFIX : SAMEGROUPAS_PREFIX, begin, pos);
			}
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
		String[] words = { "AND", "&&", "OR", "||", "NOT", "IN", "WITHIN", "ANY", "INORDER", "SENTENCE", "PARAGRAPH" };
		int[] kinds = { AND, AND, OR, OR, NOT, IN, WITHIN, ANY, INORDER, SENTENCE, PARAGRAPH };
		for (int i = 0; i < words.length; i++) {
			if (image.equals(words[i])) {
				return make(kinds[i], begin, pos);
			}
		}
		return make(image.matches("[0-9]+(\\.[0-9]+)?") ? NUMBER : TERM, begin, pos);
	}

	private Token quoted(char quote, int kind, int begin) throws ParseException {
		int n = query.length();
		pos++;
		while (pos < n && query.charAt(pos) != quote) {
			pos += query.charAt(pos) == '\\' ? 2 : 1;
		}
		if (pos >= n) {
			// an unterminated phrase: the end of the query where the closing quote belongs
			Token open = make(kind, begin, n);
			open.next = make(EOF, n, n);
			pos = n;
			throw new ParseException(open, new int[][] { { kind } }, tokenImage);
		}
		pos++;
		return make(kind, begin, pos);
	}
}
