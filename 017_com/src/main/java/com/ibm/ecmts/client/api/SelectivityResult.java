package com.ibm.ecmts.client.api;

import com.ibm.es.nuvo.inyo.util.InyoTracer;

/**
 * Holds a query's estimated hit count, the total document count and an indicative cost.
 */
public class SelectivityResult {
    private final static String copyright = "Example Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Example Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private final static String sourceClass = SelectivityResult.class.getName();
   	private long estimate;
	private long totalDocs;
	private long cost;

    /**
     * Values are stored as passed. No range or ordering between est and total is checked here.
     */
    public SelectivityResult(long est, long total, long cost){
		InyoTracer.entering(sourceClass,"SearchResult");
    	this.estimate = est;
		this.totalDocs = total;
		this.cost = cost;
		InyoTracer.exiting(sourceClass,"SearchResult");
    }

    /**
     * The estimated hits returned by the query
     * @return number of estimated hits
     */
	public long getEstimate() {
		return estimate;
	}
    /**
     * The total number of documents
     * @return number of total documents
     */
	public long getTotalDocs() {
		return totalDocs;
	}

    /**
     * The indicative cost of the query execution
     * @return the execution cost
     */
	public long getCost() {
		return cost;
	}
}
