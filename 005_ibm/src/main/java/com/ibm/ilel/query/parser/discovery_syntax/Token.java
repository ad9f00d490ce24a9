package com.ibm.ilel.query.parser.discovery_syntax;

/** A token of the discovery query syntax, with its place in the query (line and column from 1). */
public class Token {

	/** The kind of the token: an index into the parser's token images. */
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
