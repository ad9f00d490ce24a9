/*
 * Serializable holder of a facet tree panel's settings (default and maximum item counts, a title,
 * and whether it starts open), set once in the constructor with no setters.
 */
package com.ibm.es.oze.searchui.facet;

import java.io.Serializable;

public class FacetTreeBean implements Serializable {
	private int defaultSize;
	private int maxSize;
	private String title;
	private boolean open;
	
	public FacetTreeBean(int defaultSize, int maxSize, String title, boolean open){
		this.defaultSize = defaultSize;
		this.maxSize = maxSize;
		this.title = title;
		this.open = open;
	}
	
	public int getDefaultSize(){
		return defaultSize;
	}
	public int getMaxSize(){
		return maxSize;
	}
	public String getTitle(){
		return title;
	}

	public boolean getOpen() {
		return open;
	}
}
