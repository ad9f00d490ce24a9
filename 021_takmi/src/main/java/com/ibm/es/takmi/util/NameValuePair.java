/*
 * Holds a pair of non-null strings fixed at construction, which compare, hash and sort by both
 * fields, name first and then value.
 */
package com.ibm.es.takmi.util;

import java.io.Serializable;

public final class NameValuePair implements Comparable, Serializable {
	private String name;

	private String value;
	
	/**
	 * Rejecting nulls here lets equals, hashCode and compareTo use both fields without checks.
	 */
	public NameValuePair(String name, String value) {
		if (name == null || value == null) {
			throw new NullPointerException(
					"Both name and value must be non-null.");
		}
		this.name = name;
		this.value = value;
	}

	/**
	 * Returns the name.
	 * 
	 * @return String name The name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Returns the value.
	 * 
	 * @return String value The current value.
	 */
	public String getValue() {
		return this.value;
	}

	public String toString() {
		return name + "\t" + value;
	}
	
	public boolean equals(Object obj) {
		if (!(obj instanceof NameValuePair)) return false;
		NameValuePair nvp = (NameValuePair)obj;
		return name.equals(nvp.name) && value.equals(nvp.value);
	}
	
	public int hashCode() {
		return name.hashCode() + value.hashCode();
	}

	/**
	 * Any argument that is not a NameValuePair throws ClassCastException.
	 */
	public int compareTo(Object obj) {
		NameValuePair nvp = (NameValuePair)obj;
		int nameResult = name.compareTo(nvp.name);
		if (nameResult != 0) return nameResult;
		return value.compareTo(nvp.value);
	}
}
