package com.ibm.es.nuvo.search.query.tree;

/**
 * The tokens that the tokenizer made of one unquoted term (e.g. "e-mail" gives two): searched as a
 * phrase, though the user wrote no quotes.
 */
public class TokenizedAutoPhraseQueryNode extends TokenizedPhraseQueryNode {

	private static final long serialVersionUID = 1L;
}
