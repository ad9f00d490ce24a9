package com.ibm.es.nuvo.facet;

/**
 * <code> Category </code> holds a category with its children and its path from the root.
 */
public class Category {
	
	/**
	 * The three arrays are kept as passed, not copied, so the getters hand out the caller's arrays
	 * and later changes to them show through.
	 */
	CategoryInfo info; 
	CategoryInfo[] children;
	CategoryInfo[] pathFromRoot; 
	
	public Category( CategoryInfo info, CategoryInfo[] children, CategoryInfo[] pathFromRoot)
	{
		this.info = info;
		this.children = children;
		this.pathFromRoot = pathFromRoot;
	}

	/**
	 * @return Returns the info.
	 */
	public CategoryInfo getInfo() {
		return info;
	}

	/**
	 * @return Returns the children.
	 */
	public CategoryInfo[] getChildren() {
		return children;
	}

	/**
	 * @return Returns the pathFromRoot.
	 */
	public CategoryInfo[] getPathFromRoot() {
		return pathFromRoot;
	}
}
