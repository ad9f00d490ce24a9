package com.ibm.ilel.query.parser.discovery_syntax;

/** A token of the discovery query syntax: the query tree parser's token (kind, image, place in the query, next). */
public class Token extends com.ibm.es.nuvo.search.query.tree.parser.Token {

	public Token() {
	}

	public Token(int kind, String image) {
		super(kind, image);
	}
}
