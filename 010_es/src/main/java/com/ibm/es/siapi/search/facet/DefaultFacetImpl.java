package com.ibm.es.siapi.search.facet;

import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Facet;

/**
 * A facet that the search application builds itself (the type-ahead rows of FacetTypeAhead): a category
 * and its path, with no count and no expression values of a search result behind it.
 */
public class DefaultFacetImpl implements Facet {
	private CategoryInfo categoryInfo;
	private CategoryInfo[] path;

	public CategoryInfo getCategoryInfo() {
		return categoryInfo;
	}

	public void setCategoryInfo(CategoryInfo categoryInfo) {
		this.categoryInfo = categoryInfo;
	}

	public CategoryInfo[] getPathFromQualifiedCategory() {
		return path;
	}

	public void setPathFromQualifiedCategory(CategoryInfo[] path) {
		this.path = path;
	}

	/** No search counted this facet: 0. */
	public int getCount() {
		return 0;
	}

	/** No expression was evaluated for this facet: 0. */
	public double getExpressionValue(String expressionID) {
		return 0;
	}
}
