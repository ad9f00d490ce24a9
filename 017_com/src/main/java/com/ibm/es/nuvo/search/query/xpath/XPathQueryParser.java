package com.ibm.es.nuvo.search.query.xpath;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.markup.query.MarkupBooleanQuery;
import com.ibm.es.nuvo.search.query.QueryProperties;
import com.ibm.es.nuvo.search.query.lucene.LinguisticQueryParser;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.search.Query;

/** A parser for (restricted) XPath expressions which accepts the following
 *  grammar:
 *  
 *   PathExpr     ::= RelativePathExpr | PathSep RelativePathExpr
 *   PathSep      ::= "/" | "//"
 *   RelativePathExpr
 *                ::= StepExpr (PathSep StepExpr)*
 *   StepExpr     ::= (Attribute? (QName | Wildcard) PredicateList) | "."
 *   PredicatedStep
 *                ::= Step PredicateList
 *   PredicateList
 *                ::= ("[" PredicateExpr "]")*
 *   PredicateExpr
 *                ::= Expr | PredicateExpr ("and" | "or") PredicateExpr
 *   Expr         ::= RelativePathExpr CompOp Literal |
 *                    RelativePathExpr "contains" String |
 *                    RelativePathExpr "excludes" String
 *   CompOp       ::= "=" | "!=" | "<" | "<=" | ">" | ">="
 *   
 *  This grammar is parsed using a single-expression-lookahead LL(1) LL parser.
 *
 */
public class XPathQueryParser
{
	// the query string being parsed
	private String queryString;
	
	// the root of the parse tree
	private XPathQuery root;
	
	// the target node of the path
	private XPathQuery target;

	// the tail of the path
	private Stack<XPathQuery> tailStack;
	
	// the depth of the next path component (1 for "/", -1 for "//").
	// 0 means no separator has been seen yet (e.g. at the start of a predicate)
	private int depth;
	
	// the compare operator, for an Expr
	private XPathComparison.Op compOp;
	
	// lexical state
	private static final Pattern[] numberPatterns =
		{
			Pattern.compile("([+-]?)(\\d+)?(\\.\\d+)?([Ee][+-]?(\\d+))?"),
		};

	/**
	 * Index of the character after currentChar. more(0) reads charAt(pos) and then advances, so
	 * the token being lexed starts at pos - 1; tryNumberPattern, the keyword match and
	 * consumeQName all begin there.
	 */
	private int pos;
	// these fields contain information about the current character (or characters)
	// of the query string -- this is essentially a "cache" to avoid lots of parameter 
	// threading throughout the code
	private char currentChar;
	private char nextChar;
	private String nextString;
	private boolean endOfInput;

	/**
	 * Slot 1 holds the previous token, slot 2 the current one and slot 3 a pushed-back one.
	 * acceptToken shifts left and clears slot 3; pushBackToken shifts right and allows only one
	 * pending token.
	 */
	private Token[] lexerTokenQueue = new Token[4];
	private QueryProperties.Options queryParserOptions;

	private static XPathQueryParserPool pool = new XPathQueryParserPool(5);

	/**
	 * Each instance keeps per-parse state in fields, so one instance should serve one parse at a
	 * time and be handed back through releaseParser.
	 */
	public static XPathQueryParser requestParser() {
		return pool.requestItem();
	}
	
	public static void releaseParser(XPathQueryParser parser) {
		pool.releaseItem(parser);
	}
	
	
	public Query parse(String s) throws QueryNodeException{
		return parse(s, null);
	}
	
	/**
	 * Sets staticScoring to false on the caller's query properties, a change that outlives this
	 * call. Any failure, including runtime errors from number parsing, is rethrown as X0074E with
	 * the query text and the original cause.
	 */
	public Query parse(String s, QueryProperties.Options queryParserOptions) throws QueryNodeException{
		this.queryParserOptions = queryParserOptions;
		if(this.queryParserOptions != null) {
			Properties props = this.queryParserOptions.getQueryProperties();
			if(props!=null)
				props.setProperty("staticScoring", "false");
		}
		try {
			return XPathToMarkup.convertToMarkup(this.parseToXPathQuery(s));
		} catch (Exception e) {
			QueryNodeException exp = new QueryNodeException(new Message("X0074E.XML", s));
			exp.initCause(e);
			throw exp;
		}
	}
	
	/**
	 * Parse a query string to a parse tree.
	 * @param s the query string
	 * @return the parse tree
	 * @throws ExtendedException if parse errors occur
	 */
	private XPathQuery parseToXPathQuery(String s) throws ExtendedException
	{
		reset(cleanUpQueryString(s));
		// Reads the first token so that currentToken() is valid before parsing starts.
		getNextToken();
		pathExpr();
		// Rejects trailing input, such as "/a )".
		expect(Token.TokenType.End);
		if (target != null)
			target.setTargetNode(true);
		return root;
	}
	
	/**
	 * Prior to parsing, clean up the query string;
	 * If the query is of the form /,//,/@,//@, append a '*' to make it valid
	 * @param query
	 */
	private String cleanUpQueryString(String query){
		// Only exact matches are rewritten; "/ " with a trailing space passes through unchanged.
		String newQuery = queryCleanupTable.get(query);
		if(newQuery == null)
			return query;
		return newQuery;
	}
	
	/** ( "/" | "//" )? RelativePathExpr
	 */
	private void pathExpr() throws ExtendedException
	{
		// A path with no leading separator matches at any depth, so "a/b" parses like "//a/b".
		if (!pathSep())
			depth = -1;
		relativePathExpr();
	}
	/** ( "/" | "//" )
	 */
	private boolean pathSep() throws ExtendedException
	{
		if (accept(Token.TokenType.Child))
		{
			depth = 1;
			return true;
		}
		if (accept(Token.TokenType.Descendant))
		{
			depth = -1;
			return true;
		}
		return false;
	}
	/** StepExpr PredicateList ( "/" | "//" ) RelativePathExpr?
	 */
	private void relativePathExpr() throws ExtendedException
	{
		if (depth == 0)
		{
			// no separator seen yet
			if (pathSep())
			{
				// only "//" may start a relative path
				if (depth != -1)
					error();
			}
		}
		// A step is required after "//"; when none is found while depth is -1, the parse fails.
		if (stepExpr())
		{
			if (pathSep())
				relativePathExpr();
		}
		else if (depth == -1)
			error();
	}
	/** StepExpr ::= Attribute? ( QName | Wildcard ) PredicateList
	 */
	private boolean stepExpr() throws ExtendedException
	{
		String name = null;
		// "." adds no node, so predicates after it attach to the current tail.
		if (accept(Token.TokenType.Self))
			name = ".";
		else
		{
			boolean attrib = accept(Token.TokenType.Attribute);
			if (accept(Token.TokenType.Wildcard))
				name = "*";
			else if ((name = qName()) == null)
				return false;
			// depth 0 means no separator has been read, as at the start of a predicate. Such a
			// step is treated as a child step.
			int d = (depth == 0)? 1: depth;
			addToPath(new XPathQuery(name, d, attrib));
		}
		predicateList();
		return true;
	}
	/** predicateList ::= ( "[" predicateExpr "]" )*
	 */
	private void predicateList() throws ExtendedException
	{
		while (accept(Token.TokenType.OpenBracket))
		{
			XPathQuery tmp = this.getTail();
			checkNonWildcard(tmp);
			// The tail here is the step the predicate belongs to. popTail below restores it once
			// the brackets close.
			pushTail();
			predicateExpr();
			expect(Token.TokenType.CloseBracket);
			popTail();
		}
	}
	/** predicateExpr ::= ( "(" predicateExpr ")" ) | ( expr )
	 * 	                      ( ( "and" | "or" ) ( predicateExpr | ( "(" predicateExpr ")" ) ) )?
	 */
	private void predicateExpr() throws ExtendedException
	{
		pushTail();
		if (accept(Token.TokenType.OpenParen))
		{
			predicateExpr();
			expect(Token.TokenType.CloseParen);
		}
		else
			expr();
		// The right operand is parsed by a recursive call after the operator, so operators group
		// to the right with no precedence: "a=1 and b=2 or c=3" groups as a=1 and (b=2 or c=3).
		XPathLogicalOp lop = null;
		if (accept(Token.TokenType.Or))
			lop = new XPathLogicalOp(XPathLogicalOp.Op.Or);
		else if (accept(Token.TokenType.And))
			lop = new XPathLogicalOp(XPathLogicalOp.Op.And);
		if (lop != null)
		{
			// The last child of the tail is the left operand just parsed. With the operator as the
			// tail, the right operand is added beneath it.
			lop.wrap(getTail().getLastChild());
			setTail(lop);
			predicateExpr();
		}
		popTail();
	}
	/** Expr ::= RelativePathExpr "=" Literal | RelativePathExpr "<" Literal | ...
	 *       |   RelativePathExpr "contains" "(" String ")" |
	 *       |   RelativePathExpr "excludes" "(" String ")"
	 */
	private void expr() throws ExtendedException
	{
		// The path inside a predicate is built under a copy of the predicated step. popTail at the
		// end drops that copy, so the next operand starts again from the same step.
		pushTail();
		relativePathExpr();
		// True when the path just parsed ends on an attribute; comparisons are allowed only there.
		// With no operator, only the path is added and no comparison node.
		boolean attrib = getTail().getPathContext().isAttribute();
		if (accept(Token.TokenType.Contains))
			containsExcludesHelper(Token.TokenType.Contains, attrib);
		else if (accept(Token.TokenType.Excludes))
			containsExcludesHelper(Token.TokenType.Excludes, attrib);
		else if (eqCompOp())
		{
			// "=" and "!=" need an attribute on the left. With options, a string literal becomes a
			// free-text query; otherwise, and for numbers, the literal is kept.
			if (!attrib)
				throw new ExtendedException(new Message("X0033E.XML"));
			XPathLiteral lit = literal();
			if (lit.stringLiteral!=null && queryParserOptions!=null) {
				Query query = this.processFreeText(lit.stringLiteral, true);
				addToPath(new XPathComparison(this.compOp, query));
			}
			else
				addToPath(new XPathComparison(compOp, lit));
		}
		else if (lgCompOp())
		{
			XPathLiteral lit = literal();
			// Ordering operators need an attribute and a numeric literal. A string literal is
			// rejected with the same message.
			if (!attrib || lit.stringLiteral!=null)
				throw new ExtendedException(new Message("X0033E.XML"));
			addToPath(new XPathComparison(compOp, lit));
		}
		popTail();
	}
	/** predicates may not be applied to a wildcard step
	 */
	private void checkNonWildcard(XPathQuery query) throws ExtendedException{
		// Steps without a name pass. Only "*" is rejected, so "*[@a=1]" fails with X0052E.
		if(query==null || query.getName()==null)
			return;
		if(query.getName().equals("*"))
			throw new ExtendedException(new Message("X0052E.XML"));
	}

	/** string must be defined to the left of the 'contains' or 'excludes'
	 *  build the correct query based on whether it is a contains or an 'excludes',
	 *  negating the contains query generated if it is 'excludes'.
	 */
	private void containsExcludesHelper(Token.TokenType tokenType, boolean attrib) throws ExtendedException {
		expect(Token.TokenType.OpenParen);
		expect(Token.TokenType.StringLiteral);
		String string = previousToken().stringValue;
		expect(Token.TokenType.CloseParen);
		// Without options the raw string is stored. With options it is analysed in the "_xmlvals"
		// field for attributes and in "_plain" otherwise.
		if(queryParserOptions!=null)
			addToPath(new XPathContains(processFreeText(string, attrib)));
		else
			addToPath(new XPathContains(string));
		if (tokenType==Token.TokenType.Excludes)
			// add a not op, if the predicate was "excludes" rather than
			// "contains"
			new XPathLogicalOp(XPathLogicalOp.Op.Not).wrap(getTail());
	}
	/** @place "=" or "!=" in the CompOp field, else return false
	 */
	private boolean eqCompOp() throws ExtendedException
	{
		if (accept(Token.TokenType.Equal))
		{
			compOp = XPathComparison.Op.Equal;
			return true;
		}
		if (accept(Token.TokenType.NotEqual))
		{
			compOp = XPathComparison.Op.NotEqual;
			return true;
		}
		return false;
	}
	/** @place "<" | "<=" | ">" | ">=" in the CompOp field, else return false
	 */
	private boolean lgCompOp() throws ExtendedException
	{
		if (accept(Token.TokenType.Less))
		{
			compOp = XPathComparison.Op.LessThan;
			return true;
		}
		if (accept(Token.TokenType.LessEqual))
		{
			compOp = XPathComparison.Op.LessThanOrEqual;
			return true;
		}
		if (accept(Token.TokenType.Greater))
		{
			compOp = XPathComparison.Op.GreaterThan;
			return true;
		}
		if (accept(Token.TokenType.GreaterEqual))
		{
			compOp = XPathComparison.Op.GreaterThanOrEqual;
			return true;
		}
		return false;
	}
	/** Literal ::= String, Integer, or Real
	 */
	private XPathLiteral literal() throws ExtendedException
	{
		if (accept(Token.TokenType.StringLiteral))
			return new XPathLiteral(previousToken().stringValue);
		else if (accept(Token.TokenType.IntegerLiteral))
			return new XPathLiteral(previousToken().longValue);
		else if (accept(Token.TokenType.RealLiteral))
			return new XPathLiteral(previousToken().doubleValue);
		else
			error();
		return null;
	}
	/** qName ::= NCName ( ":" NCName )
	 */
	private String qName() throws ExtendedException
	{
		return (accept(Token.TokenType.QName))? previousToken().stringValue: null;
	}
	
	/** Revert the parser to its initial state.
	 * @param queryString the query string to be parsed
	 */
	private void reset(String queryString)
	{
		this.queryString = queryString;
		tailStack = new Stack<XPathQuery>();
		root = target = null;
		depth = 0;
		compOp = null;
		// lexical state
		pos = 0;
		nextString = null;
		// Clears any pushed-back token left over from a previous parse on this instance.
		lexerTokenQueue[0] = lexerTokenQueue[1] = lexerTokenQueue[2] = lexerTokenQueue[3] = null;
	}
	
	/** Add a step to the parse tree.
	 * @param pq the step to add 
	 * @return the new tail of the path
	 * @throws ExtendedException 
	 */
	private XPathQuery addToPath(XPathQuery pq) throws ExtendedException
	{
		// The first node added becomes the root. A root reached by "/" (depth 1) is stored with
		// depth 0.
		if (getTail() == null)
		{
			setTail(pq);
			
			if (root == null)
			{
				root = getTail();
				if (root.getDepth() == 1)
					root.setDepth(0);
			}
		}
		else
		{
			// A node that defines a path context may not follow an attribute, so "/a/@b/c" fails
			// with X0053E.
			if (pq.definesPathContext())
			{
				XPathQuery prevPathContext = getTail().getPathContext();
				if (prevPathContext != null)
				{
					// Attributes can't have children!
					if (prevPathContext.isAttribute())
						throw new ExtendedException(new Message("X0053E.XML"));
				}
			}
			getTail().addChild(pq);
			setTail(pq);
		}
		// Only steps on the main path move the target, because a stack size of 1 means outside any
		// predicate. The last such step becomes the target node.
		if (tailStack.size() == 1)
			target = getTail();
		return getTail();
	}
	
	private XPathQuery getTail()
	{
		return (tailStack.isEmpty())? null: tailStack.peek();
	}
	
	private void setTail(XPathQuery tail)
	{
		if (!tailStack.isEmpty())
			tailStack.pop();
		tailStack.push(tail);
	}
	
	private XPathQuery popTail()
	{
		return tailStack.pop();
	}
	
	/**
	 * Pushing a copy lets setTail inside a predicate change only the copy. depth 0 marks that no
	 * separator has been read in the new context. An empty stack here means there is nothing for
	 * the predicate to apply to.
	 */
	private void pushTail() throws ExtendedException
	{
		XPathQuery tail = getTail();
		if (tail == null)
			error();
		tailStack.push(tail);
		depth = 0;
	}
	/** check whether the type of the current token matches a test,
	 * advancing to the next token if it does
	 * @return true if the current token matches the test
	 * @throws ExtendedException 
	 */
	private boolean accept(Token.TokenType testToken) throws ExtendedException {
		if (currentToken().type == testToken) {
			getNextToken();
			return true;
		}
		return false;
	}
	/** ensure that the type of the current token matches a test
	 * @return true if the current token matches the test
	 * @throws ExtendedException 
	 * @see accept()
	 * @see error()
	 */
	private boolean expect(Token.TokenType expToken) throws ExtendedException {
		if (accept(expToken))
			return true;
		error(expToken);
		return false;
	}

	/** throw an ExtendedException; never returns normally
	 */
	private void error() throws ExtendedException
	{
		error(Token.TokenType.Null);
	}
	/** throw an ExtendedException for an unexpected token; never returns normally
	 */
	private void error(Token.TokenType expToken) throws ExtendedException{
		// X0034E carries only the position. X0035E also carries the expected and actual token
		// types. pos is one past the offending character.
		Message message = new Message((expToken == Token.TokenType.Null)? 
				"X0034E.XML":
				"X0035E.XML");
		message.addArgument(pos);
		if (expToken != Token.TokenType.Null)
		{
			message.addArgument(expToken);
			message.addArgument(currentToken().type);
		}
		throw new ExtendedException(message);
	}
	
	/** ---- Lexan methods --------------------------------------------------------
	 *	getNextToken
	 *
	 */
	private void getNextToken() throws ExtendedException {
		// holder for current char
		Token currentToken;
		Token.TokenType currentType;

		// see if we need to return the pushed back token
		if (pushedBackToken() != null) {
			acceptPushedBackToken();
			return;
		}
		
		// strip out any leading white space
		skipWhitespace();

		if (endOfInput) {
			acceptToken(Token.endToken);
			return;
		}
		
		currentToken = lexerToken(currentChar);
		
		currentType = (currentToken == null) ?
					  Token.TokenType.Null :
					  currentToken.type;
						
		// "." alone is the self step, while ".5" is a real literal.
		if (currentType == Token.TokenType.Self){ //special case ("." and ".5" are valid tokens)
			Token numToken = tryNumberPattern();
			if (numToken!=null)
				acceptToken(numToken);
			else
				acceptToken(currentToken);
			return;
		}
		// A sign that does not start a number begins a name. Minus and plus do not end a QName, so
		// "-x" lexes as the QName "-x".
		if (currentType == Token.TokenType.Minus){
			Token numToken = tryNumberPattern();
			if (numToken!=null)
				acceptToken(numToken);
			else {
				consumeQName(); //this will give us a qname
			}
			return;			
		}
		if (currentType == Token.TokenType.Plus){
			Token numToken = tryNumberPattern();
			if (numToken!=null)
				acceptToken(numToken);
			else{
				consumeQName();
			}
			return;			
		}
		if (currentType == Token.TokenType.Digit){
			Token numToken = tryNumberPattern();
			if (numToken!=null)
				acceptToken(numToken);
			else
				throw new ExtendedException(new Message("X0036E.XML"));
			return;			
		}
		/* If we see a less or greater token, we need to check the next char to see if it is
		 * an '=' (i.e., for >=, <=, or !=), and so we consume the next char, if it is 
		 * an '='
		 */
		if (currentType == Token.TokenType.Child){
			// nextChar peeks at pos without consuming it; pos++ consumes the second slash.
			if (more(1) && nextChar == '/') { // got '//'  
				acceptToken(Token.descendantToken);
				pos++;
			} else { // got '/'
				acceptToken(currentToken);
			}
			return;
		} else if ((currentType == Token.TokenType.Less) || (currentType == Token.TokenType.Greater)) {
			if (more(1) && nextChar == '=') { // got '<=' or '>='
				acceptToken(currentType == Token.TokenType.Less ? Token.lessEqualToken : Token.greaterEqualToken);
				pos++;
			} else {
				acceptToken(currentToken);
			}
			return;
		}
		// A lone "!" is an error; only "!=" forms a token.
		if (currentType == Token.TokenType.NotEqual)
		{
			if (more(1) && nextChar == '=') { // got '!='
				acceptToken(Token.notEqualToken);
				pos++;
				return;
			} else {
				error();
			}
		}
        /* If we see a single or double quote character, we'll assume it marks the
         * beginning of a text literal
         */
        if ((currentType == Token.TokenType.DoubleQuote) || (currentType == Token.TokenType.SingleQuote)) {
            // Example: 'it''s' yields it's.
            StringBuffer stringBuffer = new StringBuffer();
            int quoteChar = (currentType == Token.TokenType.DoubleQuote) ? '"' : '\'';

            // loop through while characters are still available
            while (more(0)) {
                if (currentChar == (char)quoteChar) {
                    // a doubled quote character is an escaped quote
                    if (more(1) && nextChar == (char)quoteChar) {
                        stringBuffer.append((char)quoteChar);
                        pos++;
                    } else {
                        acceptToken(new Token(stringBuffer));
                        return;
                    }
                } else {
                    stringBuffer.append(currentChar);
                }
            }
            
            // The input ended before the closing quote.
            error();
        }

        if (currentToken != null) {
            // if we got this far, and the current token is not blank, we assume we have one
            acceptToken(currentToken);
            return;
        }
                
        /* If we got this far without returning, try and match as many characters as
            * possible against the tokens in the multi-char token list
            */
		int i, epos;
		char[] mct;
		// "and","or","contains","excludes"
		for (i = 0; i < lexerMC.length; i++) {
			mct = lexerMC[i];
			int j = 0;
			epos = pos - 1;
			int end = epos + mct.length;
			if (end <= queryString.length()) {
				    while (epos < end && queryString.charAt(epos) == mct[j]) {
				    	epos++;
				    	j++;
				    }
					if ((epos == end) && endsQName(epos) ) {
						pos = epos;
						acceptToken(lexerMCTokens[i]);
						return;
					}	
			}
		}
		
		/* If we are still here then get the name token */
		consumeQName();
		return;
	}

	private void consumeQName() {
		// The name runs from pos - 1 up to the first character that ends a QName, or to the end of
		// input. Letters, digits, "-" and "+" do not end one, so "a-1" is a single name.
		for (int epos = pos; epos<=queryString.length(); epos++) {
			if(epos == queryString.length() || endsQName(epos)) {
				acceptToken(new Token(queryString.substring(pos-1, epos)));
				pos = epos;
				return;
			}
		}

	}

	/** @place whether the character at epos ends a QName 
	 */
	private boolean endsQName(int epos) {
		Token token = lexerToken(queryString.charAt(epos));
		return (token == null)?
			   false :
			   token.endsQName;
	}

	/**
	 * Returns an integer token when there is neither a fraction nor an exponent; "1e3" is the real
	 * 1000.0. For "-1.5e2", "1" plus ".5" gives 1.5, negated to -1.5, times 10^2 is -150.0. "2e-3"
	 * divides instead, giving 0.002. Group 1 always takes part, possibly empty, so the sign is
	 * tested with indexOf. Integers beyond the long range make Long.parseLong throw
	 * NumberFormatException.
	 */
	private Token tryNumberPattern() {
		Matcher m = XPathQueryParser.numberPatterns[0].matcher(queryString);
		m.region(pos-1, queryString.length());
		if (!m.lookingAt())
			return null;
		// A lone sign or "." has neither integer nor fraction digits and is not a number.
		if (m.group(2)==null && m.group(3)==null)
			return null;
		Token result;
		if (m.group(3)==null && m.group(4)==null && m.group(5)==null) {
			long val = Long.parseLong(m.group(2));
			if (m.group(1)!=null && m.group(1).indexOf('-')>=0)
				val = 0L - val;
			result = new Token(val);
		}
		else {
			double val = 0.0;
			if (m.group(2)!=null)
				val += Double.parseDouble(m.group(2));
			if (m.group(3)!=null)
				val += Double.parseDouble(m.group(3));
			if (m.group(1)!=null && m.group(1).indexOf('-')>=0)
				val *= -1;
			if (m.group(5)!=null) {
				double expVal = 1.0;
				int exp = Integer.parseInt(m.group(5));
				for (int i = 0; i < exp; ++i)
					expVal *= 10.0;
				if (m.group(4)!=null && m.group(4).indexOf('-')>=0)
					expVal = 1.0 / expVal;
				val *= expVal;
			}
			result = new Token(val);
		}
		// pos moves past the whole number; currentChar is left as it was.
		pos = m.end();
		return result;
	}
	
	/** make sure there are at least 'len' chars left to be parsed
	 */
	private boolean more( final int len) {
		int effectiveLen;
		if (len<0)
			throw new IllegalArgumentException("Number of chars requested is "+len);
		if (len==0) {
			effectiveLen = 1;
			endOfInput = false; // need to reset this for current char
		}
		else
			effectiveLen=len;
		
		boolean moreCharacters = ((pos + effectiveLen) <= queryString.length());
		if (moreCharacters) {
			if (len==0) {
				currentChar = queryString.charAt(pos);
				++pos;
			}
			else if (len==1)
				nextChar = queryString.charAt(pos);
			else // len >= 2
				nextString = queryString.substring(pos, pos + effectiveLen);
		}
		else if (len==0)
			endOfInput = true;
		
		return moreCharacters;
	}
	
	/** place first non-whitespace char in currentChar
	 */
	private void skipWhitespace() {
		// Afterwards currentChar is the first non-whitespace character and pos is just past it,
		// unless endOfInput is set.
		while (more(0) && Character.isWhitespace(currentChar))
			;
	}
	
	private Token lexerToken(char ch) {
		
		// quick check for whitespace
		if (Character.isWhitespace(ch))
			return Token.whiteToken;

		// quick check for digit
		if (Character.isDigit(ch))
			return Token.digitToken;

		int i = lexerChars.indexOf(ch);
		return (i < 0)? null: lexerTokens[i];
	}
			
	/** accept the current token
	 */
	private void acceptToken(Token token) {
		lexerTokenQueue[0] = lexerTokenQueue[1];
		lexerTokenQueue[1] = lexerTokenQueue[2];
		lexerTokenQueue[2] = token;
		lexerTokenQueue[3] = null;
	}
	
	/** push back a token
	 *  @throws ExtendedException if calling this method twice in a row
	 */
	private void pushBackToken() throws ExtendedException {
		// Only one token can be pushed back; a second push before it is consumed fails.
		if (lexerTokenQueue[3] != null)
			error();
		
		lexerTokenQueue[3] = lexerTokenQueue[2];
		lexerTokenQueue[2] = lexerTokenQueue[1];
		lexerTokenQueue[1] = lexerTokenQueue[0];
		lexerTokenQueue[0] = null;
	}
	
	/** accept a pushed-back token
	 */
	private void acceptPushedBackToken() {
		lexerTokenQueue[0] = lexerTokenQueue[1];
		lexerTokenQueue[1] = lexerTokenQueue[2];
		lexerTokenQueue[2] = lexerTokenQueue[3];
		lexerTokenQueue[3] = null;
	}
	
	private Token currentToken() {
		return lexerTokenQueue[2];
	}

	private Token previousToken() {
		return lexerTokenQueue[1];
	}

	private Token pushedBackToken() {
		return lexerTokenQueue[3];
	}

	//---------------- Token class ---------------------------------------------------
	private static class Token {

		public TokenType type;
		public String stringValue; public long longValue; public double doubleValue;
		// true IFF a name token cannot begin after this token
		public boolean endsQName = true;
		
		@Override
		public String toString()
		{
			return "Token(" + type + ")";
		}
		
		/**
		 * Tokens end a QName by default. The minus, plus and digit tokens pass false so they can
		 * continue a name.
		 */
		private Token(TokenType type) {
			this(type, true);
		}
		private Token(TokenType type, boolean endsQName) {
			this.type = type;
			this.endsQName = endsQName;
		}

		public static Token attributeToken  = new Token(TokenType.Attribute);
		public static Token childToken      = new Token(TokenType.Child);
		public static Token descendantToken = new Token(TokenType.Descendant);
		
		public static Token openParenToken  = new Token(TokenType.OpenParen);
		public static Token closeParenToken = new Token(TokenType.CloseParen);
		public static Token openBracketToken  = new Token(TokenType.OpenBracket);
		public static Token closeBracketToken = new Token(TokenType.CloseBracket);
		public static Token equalToken         = new Token(TokenType.Equal);
		public static Token notEqualToken      = new Token(TokenType.NotEqual);
		public static Token lessToken      = new Token(TokenType.Less);
		public static Token lessEqualToken = new Token(TokenType.LessEqual);
		public static Token greaterToken      = new Token(TokenType.Greater);
		public static Token greaterEqualToken = new Token(TokenType.GreaterEqual);
		public static Token minusToken      = new Token(TokenType.Minus, false);
		public static Token plusToken = new Token(TokenType.Plus, false);
		public static Token singleQuoteToken     = new Token(TokenType.SingleQuote);
		public static Token doubleQuoteToken     = new Token(TokenType.DoubleQuote);
		public static Token wildcardToken = new Token(TokenType.Wildcard);
		public static Token selfToken     = new Token(TokenType.Self);
		
		public static Token andToken = new Token(TokenType.And);
		public static Token orToken = new Token(TokenType.Or);
		public static Token containsToken = new Token(TokenType.Contains);
		public static Token excludesToken = new Token(TokenType.Excludes);
		
		public static Token whiteToken    = new Token(TokenType.White);
		public static Token digitToken    = new Token(TokenType.Digit, false);
		
		public static Token integerToken  = new Token(TokenType.IntegerLiteral);
		public static Token realToken     = new Token(TokenType.RealLiteral);

		public static Token endToken      = new Token(TokenType.End);
		public static Token errorToken    = new Token(TokenType.Error); 
		
		public Token(StringBuffer stringValue) {
			this.type = TokenType.StringLiteral;
			this.stringValue = (stringValue == null) ? null : stringValue.toString();
		}	
		public Token(String stringValue) {
			this.type = TokenType.QName;
			this.stringValue = stringValue;
		}	
		public Token(long longValue) {
			this.type = TokenType.IntegerLiteral;
			this.longValue = longValue;
		}
		public Token(double doubleValue) {
			this.type = TokenType.RealLiteral;
			this.doubleValue = doubleValue;
		}
		
		 public enum TokenType { 
			 Attribute, Child, Descendant, OpenParen, CloseParen, OpenBracket, 
			 CloseBracket, Equal, NotEqual, Less, LessEqual, Greater, GreaterEqual,
			 Minus, Plus,
			 SingleQuote, DoubleQuote,
			 Self, Wildcard, QName, StringLiteral, 
			 And, Or, Contains, Excludes, 
			 White, Digit, IntegerLiteral, RealLiteral, Null, End, Error
		 };
	}

	/**
	 * Test driver. It parses each line of the file named in args[0], skipping blank lines and
	 * lines starting with "#", and prints the tree, the markup conversion or the error with its
	 * stack trace.
	 */
	public static void main(String args[])
	{
		 try {
			 XPathQueryParser xqp = new XPathQueryParser();
			 FileReader file = new FileReader(args[0]);
			 BufferedReader bufReader = new BufferedReader(file);
			 String line = bufReader.readLine();
			 while (line != null) {
				 line = line.trim();
				 if ((line.length() == 0) || (line.startsWith("#"))) {
					 line = bufReader.readLine();
					 continue;
				 }
				 StringBuffer msg = new StringBuffer();
				 msg.append("For input string:\n").append(line).append("\nParser returns:\n");
				 try {
					 XPathQuery query = xqp.parseToXPathQuery(line);
					 if (query != null)
						query.toPrettyString(msg, 1);
					 else
						 msg.append("NULL!\n");
					 MarkupBooleanQuery markupQuery = XPathToMarkup.convertToMarkup(query);
					 msg.append(" and conversion to markup yields:\n").append(markupQuery.toString()).append("\n\n\n\n\n");
				 } catch (NullPointerException npe) {
					 msg.append("  NPE:\n");
					 ByteArrayOutputStream byteStrm = new ByteArrayOutputStream();
					 PrintStream stackDump = new PrintStream(byteStrm);
					 npe.printStackTrace(stackDump);
					 stackDump.flush(); stackDump.close();
					 msg.append(byteStrm.toString()).append("\n");
				 } catch (RuntimeException re) {
					 msg.append("  RE:\n");
					 ByteArrayOutputStream byteStrm = new ByteArrayOutputStream();
					 PrintStream stackDump = new PrintStream(byteStrm);
					 re.printStackTrace(stackDump);
					 stackDump.flush(); stackDump.close();
					 msg.append(byteStrm.toString()).append("\n");
				 } catch (ExtendedException pe) {
					 msg.append("  Parse Exception:\n");
					 msg.append(pe.getFormattedText()).append("\n");
					 ByteArrayOutputStream byteStrm = new ByteArrayOutputStream();
					 PrintStream stackDump = new PrintStream(byteStrm);
					 pe.printStackTrace(stackDump);
					 stackDump.flush(); stackDump.close();
					 msg.append(byteStrm.toString()).append("\n");
				 }
				 System.out.println(msg.toString());
				 line = bufReader.readLine();
			 }
		 } catch (Exception e) {e.printStackTrace();}
	}

	/**
	 * lexerTokens must stay index-aligned with lexerChars. "!" maps to NotEqual and is completed
	 * by "=" in getNextToken.
	 */
	private static String lexerChars =           "/@.()[]<>=!-+'\"*";
	private static Token[] lexerTokens = {Token.childToken, Token.attributeToken,
		Token.selfToken, Token.openParenToken, Token.closeParenToken, 
		Token.openBracketToken, Token.closeBracketToken, Token.lessToken,  
		Token.greaterToken, Token.equalToken, Token.notEqualToken,
		Token.minusToken,  Token.plusToken,
		Token.singleQuoteToken, Token.doubleQuoteToken, Token.wildcardToken, 
		};
	/**
	 * lexerMCTokens must stay index-aligned with lexerMC.
	 */
	private static char lexerMC[][] = { {'a','n','d'}, {'o','r'}, 
		{'c','o','n','t','a','i','n','s'}, {'e','x','c','l','u','d','e','s'}};
	private static Token lexerMCTokens[] = { Token.andToken, Token.orToken,
		Token.containsToken, Token.excludesToken};
	
	private static HashMap<String, String> queryCleanupTable = new HashMap<String, String>(); 
	static {
		queryCleanupTable.put("/", "/*");
		queryCleanupTable.put("//", "//*");
		queryCleanupTable.put("/@", "/@*");
		queryCleanupTable.put("//@", "//@*");
	}
	
	/**
	 * Expects queryParserOptions to be set, and builds a new LinguisticQueryParser on each call.
	 * Query-tree errors become X0037E.
	 */
	private Query processFreeText(String string, boolean inAttribute) throws ExtendedException{
		try {
			LinguisticQueryParser lqp = 
				new LinguisticQueryParser(queryParserOptions.getTokenizerPool(), 
										  queryParserOptions.getSynonymIndexSearcher(), 
										  queryParserOptions.getCollectionConfig(), 
										  null, 
										  inAttribute ? "_xmlvals" : "_plain");
			return lqp.parseAndExtract(QueryNodeUtil.toQueryTree(lqp.getField(), string),
					queryParserOptions.getQueryLanguage(), queryParserOptions.getQueryProperties()).getQuery();
		} catch (QueryNodeException e) {
			throw new ExtendedException(new Message("X0037E.XML"), e);
		}
	}

}
