package com.ibm.es.nuvo.search.query.tree.parser;

/** A token of the query syntax, with its place in the query (line and column from 1). */
public class Token {

	/** The kind of the token: one of the QueryParser token kinds. */
	public int kind;

	public String image;

	public int beginLine;

	public int beginColumn;

	public int endLine;

	public int endColumn;

	/** The token after this one, once it has been read. */
	public Token next;

	public Token() {
	}

	public Token(int kind, String image) {
		this.kind = kind;
		this.image = image;
	}

	public String toString() {
		return image;
	}
}
