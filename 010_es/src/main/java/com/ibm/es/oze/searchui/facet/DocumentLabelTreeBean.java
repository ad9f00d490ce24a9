/*
 * Serializable holder of the document label tree's default size, maximum size, title and open
 * flag, all set once in the constructor and only read afterwards.
 */
package com.ibm.es.oze.searchui.facet;

import java.io.Serializable;

/**
 * Provides the Document Label Tree properties
 */
public class DocumentLabelTreeBean implements Serializable {
	
	
	/**
	 * A fixed value keeps serialized instances readable across recompiles while the fields stay
	 * the same.
	 */
	private static final long serialVersionUID = -3761146452628665512L;
	
	private int defaultSize;
	private int maxSize;
	private String title;
	private boolean open;

	public DocumentLabelTreeBean(int defaultSize, int maxSize, String title, boolean open) {
		this.defaultSize = defaultSize;
		this.maxSize = maxSize;
		this.title = title;
		this.open = open;
	}
	
	public int getDefaultSize() {
		return defaultSize;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public String getTitle() {
		return title;
	}

	public boolean getOpen() {
		return open;
	}
}
