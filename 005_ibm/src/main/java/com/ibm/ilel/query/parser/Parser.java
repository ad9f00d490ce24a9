package com.ibm.ilel.query.parser;

import org.apache.lucene.queryParser.core.nodes.QueryNode;

/**
 * Simple interface that provides a method to parse a text.
 */
public interface Parser {

	/**
	 * The method is named parser, and implementations must use that name.
	 */
	public QueryNode parser(String text, String field);

	
}
