package com.ibm.es.nuvo.crawler.adapter;

/**
 * A cursor over the URIs of the items an adapter finds: next() moves to the next item, getURI()
 * gives the current one; close() releases what the set holds.
 */
public abstract class ItemSet {

	/**
	 * Moves to the next item.
	 *
	 * @return false when there are no more items
	 */
	public abstract boolean next() throws AdapterException;

	/** @return the URI of the current item */
	public abstract String getURI();

	/** releases the resources of the set; a set holds none of its own */
	public void close() throws AdapterException {
	}
}
