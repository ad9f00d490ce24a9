package com.ibm.es.nuvo.facet.taxi;

public interface CategoryInfoEntry {
	/**
	 * Every field holds this value when a record lies past the end of the file.
	 */
	public static final int EMPTY = -1;
	/**
	 * Return the father ordinal
	 */
	int getFatherOrdinal();
	/**
	 * Return the label location
	 */
	long getLabelLocation();
}
