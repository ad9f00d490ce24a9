package com.ibm.es.oze.search.query.parser.xpath;

import com.ibm.es.oze.search.query.parser.QueryParser;
import com.ibm.es.oze.search.query.parser.QueryParserConstants;

import java.util.Arrays;

/**
 * Parser of the discovery XPath query syntax: the SIAPI query syntax of {@link QueryParser} less the
 * tokens that {@link XPathQuerySyntaxParserConstants} does not have (views "IN", the linguistic
 * " =" and " ~" prefixes, "$similar::"); "scopes::" and "rulebased::" are taxonomy queries.
 */
public class XPathQuerySyntaxParser extends QueryParser {

	@Override
	protected boolean accepts(int kind) {
		return Arrays.asList(XPathQuerySyntaxParserConstants.tokenImage).contains(QueryParserConstants.tokenImage[kind]);
	}
}
