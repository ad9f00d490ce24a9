/*
 * Abstract base that holds the category path each facet annotation carries, with a plain getter
 * and setter.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.ilel.facet.taxonomy.CategoryPath;

public abstract class FacetAnnotation {

	protected CategoryPath categoryPath;

	public CategoryPath getCategoryPath() {
		return categoryPath;
	}

	public void setCategoryPath(CategoryPath cp) {
		this.categoryPath = cp;
	}
}
