package com.ibm.es.nuvo.crawler.adapter;

/**
 * Finds which of the items given to it an adapter can reach (with the credentials it was made
 * for): the URIs are added, then execute() gives the set of those found.
 */
public abstract class ItemFinder {

	/**
	 * Adds the URI of an item to look for; subclasses keep the URIs they are given.
	 */
	public void addItem(String uri) {
	}

	/** @return the items found among those added */
	public abstract ItemSet execute() throws AdapterException;
}
