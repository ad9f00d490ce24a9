/*
 * Holds one category path and at most one property per exact runtime class; adding a second
 * property of the same class merges it into the stored one instead of replacing it.
 */
package com.ibm.ilel.facet.index.attributes;

import com.ibm.ilel.facet.taxonomy.CategoryPath;

import java.util.HashMap;

/**
 * The plain {@link CategoryAttribute}: a path and a map of properties by class.
 */
public class CategoryAttributeImpl implements CategoryAttribute {

	private CategoryPath categoryPath;
	private final HashMap<Class<? extends CategoryProperty>, CategoryProperty> properties =
		new HashMap<Class<? extends CategoryProperty>, CategoryProperty>();

	public CategoryAttributeImpl() {
	}

	public void setCategoryPath(CategoryPath categoryPath) {
		this.categoryPath = categoryPath;
	}

	public CategoryPath getCategoryPath() {
		return categoryPath;
	}

	public void addProperty(CategoryProperty property) {
		// The key is the property's runtime class, so getProperty must be given that exact class,
		// not a supertype.
		CategoryProperty existing = properties.get(property.getClass());
		if (existing == null) {
			properties.put(property.getClass(), property);
		} else if (existing != property) {
			existing.merge(property);
		}
	}

	public CategoryProperty getProperty(Class<? extends CategoryProperty> propertyClass) {
		return properties.get(propertyClass);
	}

	public void clear() {
		categoryPath = null;
		properties.clear();
	}
}
