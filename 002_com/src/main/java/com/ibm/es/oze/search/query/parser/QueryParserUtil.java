package com.ibm.es.oze.search.query.parser;

import com.ibm.es.oze.api.search.SearchException;
import com.ibm.es.oze.message.Codes;
import com.ibm.es.oze.search.query.nodes.ConstraintQueryNode;
import com.ibm.es.oze.search.query.nodes.FindSimilarQueryNode;
import com.ibm.es.oze.search.query.nodes.LinguisticFieldQueryNode;
import com.ibm.es.oze.search.query.nodes.OzeDocidQueryNode;
import com.ibm.es.oze.search.query.nodes.SameGroupAsQueryNode;
import com.ibm.es.oze.search.query.nodes.SyntaxErrorQueryNode;
import com.ibm.es.oze.search.query.nodes.TaxonomyQueryNode;
import com.ibm.es.oze.search.query.nodes.ViewQueryNode;
import com.ibm.es.oze.search.query.parser.xpath.XPathQuerySyntaxParser;
import com.ibm.es.oze.security.usc.USCXMLHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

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
import org.apache.lucene.queryParser.core.nodes.ParametricRangeQueryNode;
import org.apache.lucene.queryParser.core.nodes.PathQueryNode;
import org.apache.lucene.queryParser.core.nodes.ProximityQueryNode;
import org.apache.lucene.queryParser.core.nodes.QueryNode;
import org.apache.lucene.queryParser.core.nodes.QuotedFieldQueryNode;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;
import org.apache.lucene.queryParser.core.util.UnescapedCharSequence;
import org.apache.lucene.search.Filter;
import org.xml.sax.SAXException;

/**
 * Query parser utility methods.
 */
public class QueryParserUtil {

    /**
     * Audit logger
     */
    private static final Logger audit = Logger.getLogger("audit."
        + QueryParserUtil.class.getName());

    /**
     * QueryParserUtil default constructor. As a utility class, there is no need to start any instance of it.
     */
    private QueryParserUtil() {
    }

    /**
     * Create a lucene Filter from a SIAPI security constraint.
     * 
     * @param siapiAclConstraint SIAPI syntax security constraint string.
     * @return the filter represented by this security constraint string.
     * @throws SearchException 
     */
    public static Filter parseSiapiAclConstraint(String siapiAclConstraint) throws SearchException {
        // This defaults to treating the constraint values as base64 encoded.
        return QueryParserUtil.parseSiapiAclConstraint(siapiAclConstraint, true);
    }
    
    /**
     * Create a Lucene Filter from a SIAPI security constraint. Defines if the the fields are base64 encoded or not.
     * 
     * @param siapiAclConstraint : SIAPI syntax security constraint string.
     * @param base64Encoded : a Boolean defining if the values are base64 encoded.
     * @return the filter represented by the configuration of these clauses.
     * @throws SearchException 
     */
    public static Filter parseSiapiAclConstraint(String siapiAclConstraint, boolean base64Encoded) throws SearchException {
        try {
            // The callbacks are created before the null check, so a null constraint skips parsing
            // and still returns whatever filter the unfed callbacks produce.
            final USCLuceneQueryCallbacks uscCallbacks = new USCLuceneQueryCallbacks();
            if (siapiAclConstraint != null) {
                // Surrounding whitespace is removed before the prefix and suffix checks, so padded
                // constraints are still accepted.
                siapiAclConstraint = siapiAclConstraint.trim();
                // The xml has to be surrounded by @SecurityContext::' xml... '
                if (siapiAclConstraint.startsWith(aclOpacPrefix) && siapiAclConstraint.endsWith(aclOpacSuffix)) {
                    // The prefix is cut from the front and one character from the end, so this
                    // assumes the suffix is exactly one character long. For example,
                    // "@SecurityContext::'<a/>'" leaves "<a/>" for the XML parser.
                    siapiAclConstraint = siapiAclConstraint.substring(aclOpacPrefix.length(), siapiAclConstraint.length() - 1);
                } else {
                    final SearchException e = new SearchException(String.valueOf(117440515));
                    // The trimmed but not yet unwrapped constraint is attached as the message
                    // argument.
                    e.setArgs(siapiAclConstraint);
                    throw e;
                }
                final SAXParserFactory factory = SAXParserFactory.newInstance();
                // External entities are not resolved in the security constraint
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                final SAXParser parser = factory.newSAXParser();
                // The constraint is fed to the parser as UTF-8 bytes. An encoding failure surfaces
                // as an IOException and is reported like a parse error.
                final ByteArrayInputStream in = new ByteArrayInputStream(siapiAclConstraint.getBytes("UTF-8"));
                parser.parse(in, new USCXMLHandler(uscCallbacks, base64Encoded));
            }
            return uscCallbacks.getAclConstraintFilter();
        } catch (SAXException e) {
            // SAX, parser configuration and I/O failures all map to the same security-constraint
            // parsing code, with the cause kept.
            throw new SearchException(Codes.ES_ERR_EC_SECURITY_CONSTRAINT_PARSING_ERROR, e);
        } catch (ParserConfigurationException e) {
            throw new SearchException(Codes.ES_ERR_EC_SECURITY_CONSTRAINT_PARSING_ERROR, e);
        } catch (IOException e) {
            throw new SearchException(Codes.ES_ERR_EC_SECURITY_CONSTRAINT_PARSING_ERROR, e);
        }
    }
    
    /** 
     * String that should prefix the ACL Constraint string.
     */
    private static String aclOpacPrefix = "@SecurityContext::'"; 

    /** 
     * String that should suffix the ACL Constraint string.
     */
    private static String aclOpacSuffix = "'"; 
    
    /**
     * Create a Lucene queryTree from the given discovery xpath syntax query. 
     * 
     * @param defaultField the default query field
     * @param query Query to transform.
     * @return QueryNode with operator precedence respected.
     * @throws QueryNodeParseException
     */
    @Deprecated
    public final static QueryNode toQueryTreeForXPath(final CharSequence defaultField, CharSequence query)
        throws QueryNodeParseException {
        final XPathQuerySyntaxParser parser = new XPathQuerySyntaxParser();
        // Append a space after a trailing double backslash.
        if (query != null && query.length() > 1 && query.charAt(query.length() - 1) == ('\\')
            && query.charAt(query.length() - 2) == ('\\')) {
            query += " ";
        }
        try {
            return parser.parse(query, defaultField);
        } catch (QueryNodeParseException e) {
            // Only discovery-syntax parse errors that carry expected token sequences are logged.
            // In every case the original exception is rethrown.
            if (e instanceof com.ibm.ilel.query.parser.discovery_syntax.ParseException) {
                final com.ibm.ilel.query.parser.discovery_syntax.ParseException pe = (com.ibm.ilel.query.parser.discovery_syntax.ParseException) e;
                if (pe.getExpectedTokenSequences() != null) {
                    QueryParserUtil.audit.log(Level.WARNING, "An query could not be parsed by the SIAPI syntax parser."
                        + " Token:" + pe.getCurrentToken() + " Token image:" + pe.getTokenImage());
                }
            }
            throw e;
        }
    }

    /**
     * Create a Lucene queryTree from the given discovery syntax query. 
     * 
     * @param defaultField the default query field 
     * @param query Query to transform.
     * @return QueryNode with operator precedence respected.
     * @throws QueryNodeParseException
     */
    public final static QueryNode toQueryTree(final CharSequence defaultField, CharSequence query)
        throws QueryNodeParseException {
        final QueryParser parser = new QueryParser();
        // Append a space after a trailing double backslash.
        if (query != null && query.length() > 1 && query.charAt(query.length() - 1) == ('\\')
            && query.charAt(query.length() - 2) == ('\\')) {
            query += " ";
        }
        try {
            return parser.parse(query, defaultField);
        } catch (QueryNodeParseException e) {
            // Failures are logged under the same conditions as the XPath variant, and the original
            // exception is always rethrown.
            if (e instanceof com.ibm.ilel.query.parser.discovery_syntax.ParseException) {
                final com.ibm.ilel.query.parser.discovery_syntax.ParseException pe = (com.ibm.ilel.query.parser.discovery_syntax.ParseException) e;
                if (pe.getExpectedTokenSequences() != null) {
                    QueryParserUtil.audit.log(Level.WARNING, "An query could not be parsed by the SIAPI syntax parser."
                        + " Token:" + pe.getCurrentToken() + " Token image:" + pe.getTokenImage());
                }
            }
            throw e;
        }
    }

    /**
     * Returns the string representation of the given query tree.<br />
     * 
     * @param queryTree Query tree to transform.
     * @return String representation of the query tree.
     */
    public final static String toQueryString(final QueryNode queryTree) {
        return QueryParserUtil.toQueryCharSequence(queryTree).toString();
    }

    /**
     * Returns the char sequence representation of the given query tree.<br />
     * 
     * @param queryTree Query tree to transform.
     * @return Char sequence representation of the query tree.
     */
    public final static CharSequence toQueryCharSequence(final QueryNode queryTree) {
        // This uses the node's own toQueryString, not the SIAPI rendering produced by
        // toSiapiQueryString.
        return queryTree.toQueryString(EscapeQuerySyntaxImpl.getEscapeSyntaxParser());
    }

    /**
     * Returns the string representation of the given query tree built with the siapi syntax.<br />
     * 
     * @param queryTree Query tree to transform.
     * @return String representation of the query tree.
     */
    public final static String toSiapiQueryString(final QueryNode queryTree) {
        return QueryParserUtil.toSiapiQueryCharSequence(queryTree).toString();
    }

    /**
     * Returns the char sequence representation of the given query tree built with the siapi syntax.<br />
     * 
     * @param queryTree Query tree to transform.
     * @return Char sequence representation of the query tree.
     */
    public final static CharSequence toSiapiQueryCharSequence(final QueryNode queryTree) {
        // The SIAPI rendering always uses the shared escape syntax from EscapeQuerySyntaxImpl.
        return QueryParserUtil.toSiapiQueryCharSequence(EscapeQuerySyntaxImpl.getEscapeSyntaxParser(), queryTree);
    }

    /**
     * Returns true if the CharSequence contains '*' or '?' characters not part of '\*' or '\?' sequences.
     * 
     * @param term search term.
     * @return true if the search term contains the wild cards.
     */
    public static boolean containsWildCards(final CharSequence term) {
        if (term == null) {
            return false;
        }
        for (int i = 0; i < term.length(); i++) {
            // Only the preceding character is checked, so "ab*" counts as a wildcard and "ab\*"
            // does not. The i < 1 test keeps index -1 from being read.
            if ((term.charAt(i) == '*' || term.charAt(i) == '?') && (i < 1 || term.charAt(i - 1) != '\\')) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if the CharSequence contains '*' or '?' characters not part of '\*' or '\?' sequences for non
     * tokenized fields' queries. For non tokenized fields, the escaped characters are marked in a specific way
     * 
     * @param term search term.
     * @return true if the search term contains the wild cards.
     */
    public static boolean containsWildCardsNonTokenized(final CharSequence term) {
        if (term == null) {
            return false;
        }
        for (int i = 0; i < term.length(); i++) {
            // This adds a third condition: positions that an UnescapedCharSequence marks as
            // escaped are skipped. For any other CharSequence the result matches
            // containsWildCards.
            if ((term.charAt(i) == '*' || term.charAt(i) == '?') && (i < 1 || term.charAt(i - 1) != '\\')
                && (!(term instanceof UnescapedCharSequence) || (!((UnescapedCharSequence) term).wasEscaped(i)))) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Escape that escapes elements for raw field.
     * 
     * @param parser escape query syntax parser.
     * @param term Term to scape.
     * @return escaped term.
     */
    public final static CharSequence escapeTerm(final EscapeQuerySyntax parser, final CharSequence term) {
        // The JVM default locale is passed to the escaper, so term escaping follows that setting.
        return parser.escape(term, Locale.getDefault(), EscapeQuerySyntax.Type.NORMAL);
    }
    
    /**
     * Escape that escapes elements for quoted strings.
     * @param parser escape query syntax parser.
     * @param quoted Term to scape.
     * @return escaped term.
     */
    public final static CharSequence escapeQuoted(final EscapeQuerySyntax parser, final CharSequence quoted) {
        // This uses the same default-locale rule as escapeTerm, but with string escaping for
        // quoted text.
        return parser.escape(quoted, Locale.getDefault(), EscapeQuerySyntax.Type.STRING);
    }

    /**
     * Escapes elements for single quoted strings.
     * 
     * @param squoted Term to scape.
     * @return escaped term.
     */
    private final static CharSequence escapeSingleQuoted(final CharSequence squoted) {
        // A null input is returned as null, not as an empty sequence.
        if (squoted == null) {
            return squoted;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < squoted.length(); i++) {
            final char c = squoted.charAt(i);
            // Each single quote becomes backslash plus quote, for example "it's" becomes "it\'s".
            // All other characters are copied unchanged.
            sb.append((c == '\'' ? "\\\'" : c));
        }
        return sb;
    }

    /**
     * Returns the char sequence representation of the given query tree built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Query tree to transform.
     * @return Char sequence representation of the query tree.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final QueryNode queryNode) {
        // The first matching instanceof branch wins, and each cast picks the typed overload at
        // compile time. A subtype tested after one of its supertypes would be rendered by the
        // supertype's overload.
        if (queryNode instanceof BooleanQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (BooleanQueryNode) queryNode);
        } else if (queryNode instanceof BoostQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (BoostQueryNode) queryNode);
        } else if (queryNode instanceof LinguisticFieldQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (LinguisticFieldQueryNode) queryNode);
        } else if (queryNode instanceof FieldQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (FieldQueryNode) queryNode);
        } else if (queryNode instanceof GroupQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (GroupQueryNode) queryNode);
        } else if (queryNode instanceof PathQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (PathQueryNode) queryNode);
        } else if (queryNode instanceof ModifierQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (ModifierQueryNode) queryNode);
        } else if (queryNode instanceof OpaqueQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (OpaqueQueryNode) queryNode);
        } else if (queryNode instanceof ParametricRangeQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (ParametricRangeQueryNode) queryNode);
        } else if (queryNode instanceof TaxonomyQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (TaxonomyQueryNode) queryNode);
        } else if (queryNode instanceof SameGroupAsQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (SameGroupAsQueryNode) queryNode);
        } else if (queryNode instanceof FindSimilarQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (FindSimilarQueryNode) queryNode);
        } else if (queryNode instanceof ViewQueryNode) {
            return QueryParserUtil.toSiapiQueryCharSequence(parser, (ViewQueryNode) queryNode);
        } else {
            // Node types outside this list are rejected, not rendered partially.
            throw new IllegalArgumentException("Specified node type is not supported :"
                + queryNode.getClass().getName());
        }
    }

    /**
     * Char sequence representation of the given BooleanQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Boolean query node to transform.
     * @return Char sequence representation of the siapi syntax for the BooleanQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final BooleanQueryNode queryNode) {
        final QueryNode parent = queryNode.getParent();

        final List<QueryNode> children = queryNode.getChildren();

        // A boolean node with no children renders as an empty string, whatever its kind.
        if (children == null || children.size() == 0) {
            return "";
        }
        
        if (queryNode instanceof AnyQueryNode) {
            final AnyQueryNode myNode = (AnyQueryNode) queryNode;
            final CharSequence myfield = QueryParserUtil.escapeTerm(parser, myNode.getField());
            final int myminimumMatchingElements = myNode.getMinimumMatchingElements();
            
            final StringBuilder anysb = new StringBuilder();
            // With a field, ANY renders as "title:(( a b ) ANY 2)". Without a field, it renders as
            // "( a b ) ANY 2".
            anysb.append(myfield != null ? myfield + ":(( " :  "( ");
     
            String myoperator = "";
            for (final QueryNode child : children) {
                // This clears the field on each FieldQueryNode child, which changes the caller's
                // tree. It is done so the field is written once, outside the parentheses, and not
                // again on every term.
                if (child instanceof FieldQueryNode) {
                    ((FieldQueryNode) child).setField(null);
                }
                anysb.append(myoperator).append(QueryParserUtil.toSiapiQueryCharSequence(parser, child));
                myoperator = " ";
            }
            anysb.append(" ) ANY ").append(myminimumMatchingElements);
            // If there is a field specified, it should be closed
            anysb.append((myfield != null ? ")" :  ""));
            return anysb;
            
        } else if (queryNode instanceof ProximityQueryNode) {
            final ProximityQueryNode proximityNode = (ProximityQueryNode) queryNode;
            final CharSequence field = QueryParserUtil.escapeTerm(parser, proximityNode.getField());
            final ProximityQueryNode.Type proximityType = proximityNode.getProximityType();
            final int distance = proximityNode.getDistance();
            final boolean inorder = proximityNode.isInOrder();
            
 
            final StringBuilder psb = new StringBuilder();
            // If there is a field specified, the entire expression should be surrounded by brackets
            psb.append(field != null ? field + ":(( " :  "( ");
            
            String operator = "";
            for (final QueryNode child : children) {
                // As with ANY, the children lose their field so it appears only once, in front of
                // the whole proximity expression. This also changes the caller's tree.
                if (child instanceof FieldQueryNode) {
                    ((FieldQueryNode) child).setField(null);
                }
                psb.append(operator).append(QueryParserUtil.toSiapiQueryCharSequence(parser, child));
                operator = " ";
            }
            psb.append(" ) ");
            if (proximityType == ProximityQueryNode.Type.PARAGRAPH) {
                psb.append("WITHIN PARAGRAPH");
            } else if (proximityType == ProximityQueryNode.Type.NUMBER) {
                psb.append("WITHIN");
            } else{
                // sentence
                psb.append("WITHIN SENTENCE");
            }
            // A distance of -1 means no distance is written. For example, "title:(( a b ) WITHIN 5
            // INORDER)" or "( a b ) WITHIN PARAGRAPH".
            psb.append((distance != -1 ? " " + distance : ""));
            psb.append((inorder ? " INORDER" : "" ));
             // If there is a field specified, it should be closed
            psb.append((field != null ? ")" :  ""));
            return psb;
        } else {
            // A boolean node that is neither AND nor OR joins its children with a single space.
            String boolOperator = " ";
            if (queryNode instanceof AndQueryNode) {
                boolOperator = " AND ";
            } else if (queryNode instanceof OrQueryNode) {
                boolOperator = " OR ";
            }

            final StringBuilder sb = new StringBuilder();
            // The parenthesis are necessary to make sure the sequence of boolean operations are not modified in case of
            // nested operations.  But the group already include parenthesis so we don't need to add then again
            sb.append(parent != null && !(parent instanceof GroupQueryNode) ? "( " : "");
            String operator = "";
            for (final QueryNode child : children) {
                sb.append(operator).append(QueryParserUtil.toSiapiQueryCharSequence(parser, child));
                operator = boolOperator;
            }
            sb.append(parent != null && !(parent instanceof GroupQueryNode) ? " )" : "");
            return sb;
        }
    }

    /**
     * Char sequence representation of the given BoostQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Boost query node to transform.
     * @return Char sequence representation of the siapi syntax for the BoostQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final BoostQueryNode queryNode) {

        final List<QueryNode> children = queryNode.getChildren();
        // A boost node with no children, or with a null child, renders as an empty string.
        if (children == null || children.size() == 0) {
            return "";
        }

        final QueryNode child = queryNode.getChild();
        final float value = queryNode.getValue();
        if (child != null) {
            final StringBuilder sb = new StringBuilder();
            // The boost is appended as a float, so a value of 2 renders as "foo^2.0".
            sb.append(QueryParserUtil.toSiapiQueryCharSequence(parser, child)).append("^").append(value);
            return sb;
        } else {
            return "";
        }
    }

    /**
     * Char sequence representation of the given LinguisticFieldQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Linguistic field query node to transform.
     * @return Char sequence representation of the siapi syntax for the LinguisticFieldQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final LinguisticFieldQueryNode queryNode) {

        final StringBuilder sb = new StringBuilder();
        final LinguisticFieldQueryNode linguisticFieldQueryNode = queryNode;

        // Exact forcing is a leading "=", forced synonym expansion is a leading "~", and base-form
        // forcing is a trailing "~". For example, FORCE_EXACT_AND_BASE with forced synonyms gives
        // "=~term~".
        if (linguisticFieldQueryNode.getLinguisticType() == LinguisticFieldQueryNode.LinguisticType.FORCE_EXACT
            || linguisticFieldQueryNode.getLinguisticType() == LinguisticFieldQueryNode.LinguisticType.FORCE_EXACT_AND_BASE) {
            sb.append("=");
        }

        if (linguisticFieldQueryNode.getSynonymExpantionType() == LinguisticFieldQueryNode.SynonymExpansionType.FORCE) {
            sb.append("~");
        }

        sb.append(QueryParserUtil.toSiapiQueryCharSequence(parser, linguisticFieldQueryNode.getChildFieldQueryNode()));

        if (linguisticFieldQueryNode.getLinguisticType() == LinguisticFieldQueryNode.LinguisticType.FORCE_BASE
            || linguisticFieldQueryNode.getLinguisticType() == LinguisticFieldQueryNode.LinguisticType.FORCE_EXACT_AND_BASE) {
            sb.append("~");
        }
        return sb;
    }

    /**
     * Char sequence representation of the given FieldQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Field query node to transform.
     * @return Char sequence representation of the siapi syntax for the FieldQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final FieldQueryNode queryNode) {
        final CharSequence field = QueryParserUtil.escapeTerm(parser, queryNode.getField());
        // Parametric, quoted and docid texts are escaped as quoted strings, other texts as terms.
        // if queryNode is a SyntaxErrorNode, it is assumed that the text contained in it is already
        // escaped properly
        CharSequence text = queryNode.getText();
        // Parametric, quoted and docid texts are escaped as quoted strings. Other texts are
        // escaped as terms, except syntax-error nodes, whose text is passed through as it stands.
        // A ConstraintQueryNode that is none of the quoted kinds gets term escaping.
        if (!(queryNode instanceof ParametricQueryNode) && !(queryNode instanceof QuotedFieldQueryNode) 
            && !(queryNode instanceof OzeDocidQueryNode)) {
            if (!(queryNode instanceof SyntaxErrorQueryNode)) {
                text = QueryParserUtil.escapeTerm(parser, text);
            }
        } else {
            text = QueryParserUtil.escapeQuoted(parser, text);
        }

        // Parametric
        if (queryNode instanceof ParametricQueryNode) {
            final ParametricQueryNode pNode = (ParametricQueryNode) queryNode;
            final ParametricQueryNode.CompareOperator cop = pNode.getOperator();

            final StringBuilder sb = new StringBuilder();
            // A single parametric constraint renders as field, operator, then the quoted value.
            sb.append(field).append(cop.toString()).append("\"").append(text).append("\"");
            return sb;
        }
        //Constraint fields
        else if (queryNode instanceof ConstraintQueryNode) {
            final StringBuilder sb = new StringBuilder();
            // Constraint fields render as "$field::text", with no quotes around the text.
            sb.append("$").append(field).append("::").append(text);
            return sb.toString();
        }
        // Any other field
        else {
            final StringBuilder sb = new StringBuilder();
            // Only quoted and docid nodes get double quotes, for example title:"big cat". A plain
            // term with no field is just the escaped text.
            sb.append(field != null ? field + ":" : "").append(
                (queryNode instanceof QuotedFieldQueryNode) || queryNode instanceof OzeDocidQueryNode ? "\"" : "").append(text).append(
                (queryNode instanceof QuotedFieldQueryNode) || queryNode instanceof OzeDocidQueryNode ? "\"" : "");
            if (queryNode instanceof FuzzyQueryNode) {
                final FuzzyQueryNode fNode = (FuzzyQueryNode) queryNode;
                final float sim = fNode.getSimilarity();
                // Fuzzy terms get the similarity appended as a float, for example "cat~0.5".
                sb.append("~").append(sim);
            }
            return sb;
        }
    }

    /**
     * Char sequence representation of the given GroupQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Group query node to transform.
     * @return Char sequence representation of the siapi syntax for the GroupQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final GroupQueryNode queryNode) {
        final List<QueryNode> children = queryNode.getChildren();
        // An empty group renders as an empty string, not as "(  )".
        if (children == null || children.size() == 0) {
            return "";
        }

        final QueryNode child = queryNode.getChild();

        final StringBuilder sb = new StringBuilder();
        // A group always adds its own parentheses. This is why boolean children of a group skip
        // theirs.
        sb.append("( ").append(QueryParserUtil.toSiapiQueryCharSequence(parser, child)).append(" )");
        return sb;
    }

    /**
     * Char sequence representation of the given ModifierQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Modifier query node to transform.
     * @return Char sequence representation of the siapi syntax for the ModifierQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final ModifierQueryNode queryNode) {
        final List<QueryNode> children = queryNode.getChildren();
        if (children == null || children.size() == 0) {
            return "";
        }

        final QueryNode child = queryNode.getChild();
        final ModifierQueryNode.Modifier modifier = queryNode.getModifier();
        final StringBuilder sb = new StringBuilder();
        sb.append(modifier.toDigitString());
        // A nested modifier is surrounded by parentheses
        sb.append((child instanceof ModifierQueryNode) ? "( " : "");
        sb.append(QueryParserUtil.toSiapiQueryCharSequence(parser, child));
        sb.append((child instanceof ModifierQueryNode) ? " )" : "");
        return sb.toString();
    }

    /**
     * Char sequence representation of the given PathQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Path query node to transform.
     * @return Char sequence representation of the siapi syntax for the PathQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final PathQueryNode queryNode) {
        final StringBuilder sb = new StringBuilder();
        for (final PathQueryNode.QueryText pathElement : queryNode.getPathElements()) {
            // Path elements are always quoted and escaped as quoted strings. An empty path renders
            // as an empty sequence.
            sb.append("/").append("\"").append(QueryParserUtil.escapeQuoted(parser, pathElement.getValue())).append("\"");
        }

        return sb;
    }

    /**
     * Char sequence representation of the given OpaqueQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Opaque query node to transform.
     * @return Char sequence representation of the siapi syntax for the OpaqueQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final OpaqueQueryNode queryNode) {
        final CharSequence schema = QueryParserUtil.escapeTerm(parser, queryNode.getSchema());
        // Opaque values use their own single-quote escaping instead of the parser's. This produces
        // the same "@schema::'value'" shape that parseSiapiAclConstraint unwraps.
        final CharSequence value = QueryParserUtil.escapeSingleQuoted(queryNode.getValue());

        final StringBuilder sb = new StringBuilder();
        sb.append("@").append(schema).append("::\'").append(value).append("\'");
        return sb;
    }

    /**
     * Char sequence representation of the given ParametricRangeQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Parametric range query node to transform.
     * @return Char sequence representation of the siapi syntax for the ParametricRangeQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final ParametricRangeQueryNode queryNode) {

        final CharSequence field = QueryParserUtil.escapeTerm(parser, queryNode.getField());

        final ParametricQueryNode lowerBound = queryNode.getLowerBound();
        // Both bounds are read unconditionally, so a range node must carry a lower and an upper
        // bound.
        final ParametricQueryNode.CompareOperator lowerOperator = lowerBound.getOperator();
        final CharSequence lowerText = QueryParserUtil.escapeTerm(parser, lowerBound.getText());

        final ParametricQueryNode upperBound = queryNode.getUpperBound();
        final ParametricQueryNode.CompareOperator upperOperator = upperBound.getOperator();
        final CharSequence upperText = QueryParserUtil.escapeTerm(parser, upperBound.getText());

        final StringBuilder sb = new StringBuilder();
        // Range bounds are escaped as terms and not quoted, unlike a single parametric value. Both
        // bounds must be non-null because their operators are read directly. The shape is
        // "#field::" + lower operator + lower text + upper operator + upper text.
        sb.append("#").append(field).append("::").append(lowerOperator.toString()).append(lowerText).append(
            upperOperator.toString()).append(upperText);
        return sb;
    }

    /**
     * Char sequence representation of the given TaxonomyQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Taxonomy query node to transform.
     * @return Char sequence representation of the siapi syntax for the TaxonomyQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final TaxonomyQueryNode queryNode) {

        final StringBuilder sb = new StringBuilder();
        sb.append(queryNode.getTypeName()).append(
            "::");
        // A taxonomy id takes precedence over the path elements; the path is used only when the id
        // is null. The type name is written without escaping.
        if (queryNode.getTaxonomyId() != null) {
            sb.append(QueryParserUtil.escapeTerm(parser, queryNode.getTaxonomyId()));
        }
        else {
            for (final TaxonomyQueryNode.PathElement pathElement : queryNode.getPathElements()) {
                // Each path element renders as /"value", for example /"a"/"b".
                sb.append("/").append("\"").append(QueryParserUtil.escapeQuoted(parser, pathElement.value)).append("\"");
            }
        }
        
        return sb;
    }

    /**
     * Char sequence representation of the given SameGroupAsQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Same group as query node to transform.
     * @return Char sequence representation of the siapi syntax for the SameGroupAsQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final SameGroupAsQueryNode queryNode) {

        
        final StringBuilder sb = new StringBuilder();
        // The URI is appended without escaping.
        sb.append("samegroupas:").append(queryNode.getUri());
        return sb;
    }

    /**
     * Char sequence representation of the given FindSimilarQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode Find similar query node to transform.
     * @return Char sequence representation of the siapi syntax for the FindSimilarQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final FindSimilarQueryNode queryNode) {
        
        final StringBuilder sb = new StringBuilder();
        // The URI is written as it stands, followed by "~" and the similarity, for example
        // "$similar::doc1~0.8".
        sb.append("$similar::").append(queryNode.getUri()).append("~").append(queryNode.getSimilarity());
        return sb;
    }
    

    /**
     * Char sequence representation of the given ViewQueryNode built with the siapi syntax.
     * 
     * @param parser the escape syntax to use for the query
     * @param queryNode View query node to transform.
     * @return Char sequence representation of the siapi syntax for the ViewQueryNode.
     */
    private final static CharSequence toSiapiQueryCharSequence(final EscapeQuerySyntax parser,
        final ViewQueryNode queryNode) {

        final List<QueryNode> children = queryNode.getChildren();
        if (children == null || children.size() == 0) {
            return "";
        }

        final QueryNode child = queryNode.getChild();
        
        final StringBuilder sb = new StringBuilder();
        sb.append(QueryParserUtil.toSiapiQueryCharSequence(parser, child));
        // A null or empty view leaves only the child's rendering. Otherwise " IN view" is
        // appended.
        if (queryNode.getView() != null && queryNode.getView().length() > 0) {
            sb.append(" IN ").append(queryNode.getView());
        }          
        return sb;
    }
}
