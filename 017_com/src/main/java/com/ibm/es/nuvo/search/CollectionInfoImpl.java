package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.CollectionInfo;

/**
 * The id and label of the collection that a searchable searches.
 */
public class CollectionInfoImpl implements CollectionInfo {

	private String id;
	private String label;

	public CollectionInfoImpl(String id, String label) {
		this.id = id;
		this.label = label;
	}

	public String getID() {
		return id;
	}

	public String getLabel() {
		return label;
	}
}
