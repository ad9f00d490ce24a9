/*
 * Holds three query estimates, namely the expected results, the total documents and the cost. They
 * are fixed in the constructor and only read afterwards, and the constructor and each getter log
 * trace entry.
 */
package com.ibm.es.nuvo.inyo.util;

public class SelectivityInfo {

	private final static String copyright =  
			"Example Corp Confidential " +
	        "OCO Source Materials " +
	        "Program Number: 5724-V36 " +
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise " + 
	        "divested of its trade secrets, " +
	        "irrespective of what has been deposited with the U.S. Copyright " +
	        "Office."; 

	private static final String sourceClass = SelectivityInfo.class.getName();	

	private int estdResults;
	private int totalDocs;
	private int estdCost;
	
	/**
	 * Arguments come in the order results, docs, cost, so callers must not swap the two counts, as
	 * each is a plain int.
	 */
	public SelectivityInfo (int results, int docs, int cost) {
		InyoTracer.entering(sourceClass, "SelectivityInfo");
		estdResults = results;
		estdCost = cost;
		totalDocs = docs;
		InyoTracer.exiting(sourceClass, "SelectivityInfo");
	}
	
	public int getEstimatedResults () {
		InyoTracer.entering(sourceClass, "getEstimatedResults");
		return estdResults;
	}
	
	public int getTotalDocs () {
		InyoTracer.entering(sourceClass, "getTotalDocs");
		return totalDocs;
	}
	
	public int getEstimatedCost () {
		InyoTracer.entering(sourceClass, "getEstimatedCost");
		return estdCost;
	}
}
