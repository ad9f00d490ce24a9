package com.ibm.ilel.facet.index.attributes;

/**
 * A property carried by a {@link CategoryAttribute} along with its category path, at most one
 * per property class.
 */
public interface CategoryProperty {

	/**
	 * Joins another property of the same class into this one, when the same category gets the
	 * property twice.
	 */
	void merge(CategoryProperty other);

	/**
	 * Returns the property to its unset state.
	 */
	void clear();
}
