/*
 * Holds the monitoring thresholds for one collection: three integer limits for crawled documents,
 * collection documents and runtime response, each with its own on/off alert flag. Values come in
 * through the six-argument constructor or the setters, are read back through the getters, and
 * toString renders all six values as a readable block.
 */
package com.ibm.es.control.monitor.server;

import com.ibm.es.control.common.Env;

/*******************************************************************************
 *
 * Threshold configuration for Collection
 *
 *******************************************************************************/

public class CollectionThresholdConfig {
	
	/**
	 * With the no-argument constructor these stay 0; no setter or constructor checks the range, so
	 * negative values are stored as given.
	 */
	private int 	crawledDocs = 0;
	private int 	collectionDocs = 0;
	private int 	runtimeResponse = 0;

	/**
	 * Flags default to false and are stored apart from the limits; nothing here links a flag to
	 * its limit.
	 */
	private boolean crawledDocsAlert = false;
	private boolean collectionDocsAlert = false;
	private boolean runtimeResponseAlert = false;
	
	public CollectionThresholdConfig() {
	}
	
	/**
	 * Arguments come as three limits, then three flags in the same order, so swapping two ints
	 * still compiles but stores them in the wrong fields.
	 */
	public CollectionThresholdConfig(int crawledDocs, int collectionDocs, int runtimeResponse, 
			boolean crawledDocsAlert, boolean collectionDocsAlert, boolean runtimeResponseAlert) {		
		this.crawledDocs = crawledDocs;
		this.collectionDocs = collectionDocs;
		this.runtimeResponse = runtimeResponse;
		this.crawledDocsAlert = crawledDocsAlert;
		this.collectionDocsAlert = collectionDocsAlert;
		this.runtimeResponseAlert = runtimeResponseAlert;
	}
	
	public void setCrawledDocs(int value) {
		this.crawledDocs = value;
	}
	
	public void setCollectionDocs(int value) {
		this.collectionDocs = value;
	}
	
	public void setRuntimeResponse(int value) {
		this.runtimeResponse = value;
	}
	
	public void setCrawledDocsAlert(boolean value) {
		this.crawledDocsAlert = value;
	}
	
	public void setCollectionDocsAlert(boolean value) {
		this.collectionDocsAlert = value;
	}
	
	public void setRuntimeResponseAlert(boolean value) {
		this.runtimeResponseAlert = value;
	}
	
	public int getCrawledDocs() {
		return this.crawledDocs;
	}
	
	public int getCollectionDocs() {
		return this.collectionDocs;
	}
	
	public int getRuntimeResponse() {
		return this.runtimeResponse;
	}
	
	public boolean getCrawledDocsAlert() {
		return this.crawledDocsAlert;
	}
	
	public boolean getCollectionDocsAlert() {
		return this.collectionDocsAlert;
	}
	
	public boolean getRuntimeResponseAlert() {
		return this.runtimeResponseAlert;
	}
	
	/**
	 * Prints a dashed rule, then six label-value lines, each ending with Env.line_separator; a
	 * crawledDocs of 500 gives "Crawled Docs:" padded to the column, then "500".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("-----------------------------------------------").append(Env.line_separator);
		sb.append("Crawled Docs:            ").append(this.crawledDocs).append(Env.line_separator);
		sb.append("Collection Docs:         ").append(this.collectionDocs).append(Env.line_separator);
		sb.append("Runtime Response:        ").append(this.runtimeResponse).append(Env.line_separator);
		sb.append("Crawler Docs Alert:      ").append(this.crawledDocsAlert).append(Env.line_separator);
		sb.append("Collection Docs Alert:   ").append(this.collectionDocsAlert).append(Env.line_separator);
		sb.append("Runtime Response Alert:  ").append(this.runtimeResponseAlert).append(Env.line_separator);
		return sb.toString();
	}
}
