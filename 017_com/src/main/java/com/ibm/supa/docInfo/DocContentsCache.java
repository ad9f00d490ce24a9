package com.ibm.supa.docInfo;

import com.ibm.es.nuvo.tokenizer.TokenizedDocument;

/*
 * A cache for DocContents objects.
 */
public interface DocContentsCache {
	/**
	 * Returns line-based contents for one field of the document.
	 */
	public DocContents lookup(TokenizedDocument tDoc, String field);
}
