package com.ibm.ilel.facet.index.attributes;

import com.ibm.ilel.facet.taxonomy.CategoryPath;

/**
 * A category to be indexed: its path and the properties that go with it.
 */
public interface CategoryAttribute {

	void setCategoryPath(CategoryPath categoryPath);

	CategoryPath getCategoryPath();

	/**
	 * Adds the property; if one of the same class is already there, the new one is merged into it.
	 */
	void addProperty(CategoryProperty property);

	/**
	 * The property of the given class, or null.
	 */
	CategoryProperty getProperty(Class<? extends CategoryProperty> propertyClass);

	/**
	 * Removes the category path and all properties.
	 */
	void clear();
}
