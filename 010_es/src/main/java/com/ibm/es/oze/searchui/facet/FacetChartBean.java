/*
 * Read-only holder for one configured facet chart: the facet to show, its value cap, whether the
 * user may switch facets, the resolved title, and whether it starts open. FacetManager builds one
 * for each enabled facetChartsN entry.
 */
package com.ibm.es.oze.searchui.facet;

import java.io.Serializable;

public class FacetChartBean implements java.io.Serializable {
	private String facetName;
	private int maxSize;
	private boolean isDynamic;
	private String title;
	private boolean open;

	public FacetChartBean(String facetName, int maxSize, boolean isDynamic, String title, boolean open) {
		this.facetName = facetName;
		this.maxSize = maxSize;
		this.isDynamic = isDynamic;
		this.title = title;
		this.open = open;
	}
	public String getFacetName() { return facetName; }
	public int getMaxSize() { return maxSize; }
	public String getTitle() { return title; }
	public boolean getIsDynamic() { return isDynamic; }
	public boolean getOpen() { return open; }
}
