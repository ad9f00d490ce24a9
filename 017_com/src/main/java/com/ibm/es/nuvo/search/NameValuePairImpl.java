package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.NameValuePair;

/**
 * One stored field of a result document, as ResultImpl.getFields lists them.
 */
public class NameValuePairImpl implements NameValuePair {

	private String name;
	private String value;

	public NameValuePairImpl(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
