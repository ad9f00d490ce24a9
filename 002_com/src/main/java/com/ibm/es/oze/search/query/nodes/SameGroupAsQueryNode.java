/*
 * Leaf node holding only a document URI; it prints as an XML-like element but gives null from
 * toQueryString, so it has no query-string form.
 */
package com.ibm.es.oze.search.query.nodes;

import org.apache.lucene.queryParser.core.nodes.QueryNodeImpl;
import org.apache.lucene.queryParser.core.parser.EscapeQuerySyntax;

public class SameGroupAsQueryNode extends QueryNodeImpl {

	private static final long serialVersionUID = 1L;

	private String uri;

	public SameGroupAsQueryNode(String uri) {
		this.uri = uri;
		setLeaf(true);
	}

	public String getUri() {
		return uri;
	}
	
	@Override
	public CharSequence toQueryString(EscapeQuerySyntax escapeSyntaxParser) {
		return null;
	}

	@Override
	public String toString() {
		return "<samegroupas uri='"+ uri +"' />";
	}
	
	

}
