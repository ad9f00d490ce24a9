package com.ibm.es.nuvo.facet;

import java.io.IOException;

/**
 * Represents a single TAKMI counter, holding its facet node,
 *  full path and category name.
 * 
 */
public class TakmiCounter 
{
	private FacetNode facetNode;
	
	String fullPath;
	String category;
	
	int numDocsContainingFacet;
	int count;
	double correlation;
	
	private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
        "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved."+
        "The source code for this program is not published or otherwise "+
        "divested of its trade secrets, irrespective of what has "+
        "been deposited with the U.S. Copyright Office.";
	
	/**
	 * Requires a parent. category is fullPath with the parent's path and one separator character
	 * removed; e.g. parent path "Color" gives "Red" from "Color" + separator + "Red".
	 */
	public TakmiCounter(FacetNode facetNode) throws IOException {
		this.fullPath = facetNode.getFullPath();
		// category is the full path without the parent path and separator
		category = fullPath.substring(facetNode.getParent().getFullPath().length() + 1);
		this.facetNode = facetNode;
	}
	
	/**
	 * Creates a counter without a facet node
	 * 
	 * @param fullPath
	 * @param category
	 * @param numDocsContainingFacet
	 */
	public TakmiCounter (String fullPath, String category, int numDocsContainingFacet) {
		// Counters made here have no facet node, so getFacetNode returns null.
		this.fullPath = fullPath;
		this.category = category;
		this.numDocsContainingFacet = numDocsContainingFacet;
	}
	
	public void setNumDocsContainingFacet(int dfreq) {
		this.numDocsContainingFacet = dfreq;
	}
	
	/**
	 * @return the short CID for the facet node associated with this facet counter
	 */
	public int getCategoryID() {
		return facetNode.getCID();
	}
	
	/**
	 * Set the count and compute the correlation
	 */
	public void setCount (int count, int size, int corpusSize) 
	{
		this.count = count;
		
		// This is the facet's share of the result set over its share of the corpus. A count of 20
		// in 100 results, with 50 of 1000 documents, gives 20*1000/(50*100) = 4.0. It is computed
		// in double, so a zero divisor yields Infinity or NaN rather than an exception.
		correlation = ((double) this.count * corpusSize)/( ((double) this.numDocsContainingFacet) * size);
	}
	
	public double getCorrelation() {
		return this.correlation;
	}
	
	public FacetNode getFacetNode() {
		return facetNode;
	}
}
