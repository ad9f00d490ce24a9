package com.ibm.es.nuvo.crawler.security.model;

import java.util.Iterator;

/**
 * The documents of a search result that a user may see, collected in blocks.
 */
public interface DocumentResultSet {

	Iterator<DocumentResult> iterator();

	int getBlockSize();

	void setBlockSize(int size);
}
