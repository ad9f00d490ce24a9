package com.ibm.es.nuvo.search.query.tree;

import com.ibm.es.nuvo.search.query.tree.parser.QueryParserBasics;

/** A restriction to the documents that carry a flag: flags:name. */
public class FlagRefineQueryNode extends FacetRefineQueryNode {

	private static final long serialVersionUID = 1L;

	public FlagRefineQueryNode(CharSequence flag) {
		super("flags", flag);
	}

	public String toString() {
		return "<flagrefine refineby='" + toQueryString(QueryParserBasics.getEscapeSyntaxParser()) + "'/>";
	}
}
