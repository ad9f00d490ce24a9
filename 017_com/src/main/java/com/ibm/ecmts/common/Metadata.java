package com.ibm.ecmts.common;

import java.io.Serializable;

/**
 * One metadata field of a document sent to be indexed: a name, a value, and whether the field
 * is sortable.
 */
public class Metadata implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String key;
	private String value;
	private boolean sortable;

	public Metadata(String key, String value) {
		this(key, value, false);
	}

	public Metadata(String key, String value, boolean sortable) {
		this.key = key;
		this.value = value;
		this.sortable = sortable;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}
}
