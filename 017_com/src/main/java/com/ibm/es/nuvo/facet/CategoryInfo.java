package com.ibm.es.nuvo.facet;

/**
 * <code> CategoryInfo </code> represents Information for one category.
 * 
 */
public interface CategoryInfo {
	/**
	 * returns id of category
	 * 
	 * @return id of type <code> String </code> 
	 */
	public String getID();
	/**
	 * returns label of category
	 * 
	 * @return label of type <code> String </code> 
	 */
	public String getLabel();
}
