package com.ibm.es.nuvo.search;

import java.io.IOException;

/**
 * A set of document numbers, read through an iterator in increasing order.
 */
public abstract class DocIdSet {

	public abstract DocIdSetIterator iterator() throws IOException;
}
