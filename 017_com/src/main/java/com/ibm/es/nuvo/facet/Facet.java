package com.ibm.es.nuvo.facet;

/**
 * <code> Facet </code> is a category with its count and relevance score.
 */
public interface Facet {


	public CategoryInfo getCategoryInfo();
	
	public CategoryInfo[] getPathFromQualifiedCategory();
	
	/**
	 * FacetImpl derives its percentage from this count on request.
	 */
	public int getCount();
	
	public double getRelevanceScore();
}
