package com.ibm.ilel.facet.taxonomy;

import java.io.IOException;

/**
 * Reads a taxonomy written by a {@link TaxonomyWriter}: ordinals run from 0 (the root) to
 * getSize()-1.
 */
public interface TaxonomyReader {

	/**
	 * The parent ordinal of every ordinal, indexed by ordinal; the root's parent is negative.
	 */
	int[] getParentArray() throws IOException;

	int getSize();

	/**
	 * The ordinal of the category with this full label, or a negative value if there is none.
	 */
	int getOrdinal(String label) throws IOException;

	/**
	 * The full label of the category with this ordinal.
	 */
	String getLabel(int ordinal) throws IOException;

	void close() throws IOException;
}
