package com.ibm.es.api.common;

import com.ibm.siapi.common.CategoryInfo;

/** A category (a facet or document label path) that the search application names by id and label. */
public class RemoteCategoryInfo implements CategoryInfo, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String label;
	private boolean children;

	public String getID() { return id; }
	public void setID(String id) { this.id = id; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public boolean hasChildren() { return children; }
	public void setHasChildren(boolean children) { this.children = children; }
}
