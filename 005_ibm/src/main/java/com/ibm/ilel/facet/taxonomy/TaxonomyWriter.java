package com.ibm.ilel.facet.taxonomy;

import java.io.IOException;

/**
 * Adds categories to a taxonomy. A category is given as its full label, the path components
 * joined by the taxonomy's delimiter; its missing ancestors are added with it. Each category
 * gets an ordinal that never changes; the root has ordinal 0.
 */
public interface TaxonomyWriter {

	/**
	 * Adds the category (and any missing ancestor) and returns its ordinal; an existing
	 * category keeps its ordinal.
	 */
	int addCategory(String label) throws IOException;

	/**
	 * Adds each of the categories, returning their ordinals in the same order.
	 */
	int[] addCategory(String... labels) throws IOException;

	/**
	 * Makes everything added so far durable and visible to readers opened afterwards.
	 */
	void commit() throws IOException;

	String getName();

	/**
	 * Commits and releases the taxonomy.
	 */
	void close() throws IOException;
}
