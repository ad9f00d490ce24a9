/*
 * Base for result filters: subclasses judge each result in accept. disableFilter lets callers skip
 * filtering once a result count exceeds the configured maximum.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;

public abstract class ResultFilter {
	
	private int maxResultsToFilter;
		
	private final static String copyright =
		"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public ResultFilter(){
		// With Integer.MAX_VALUE, disableFilter never returns true, since no int exceeds it.
		this(Integer.MAX_VALUE);
	}
	  
	public ResultFilter(int maxResultsToFilter){
		this.maxResultsToFilter = maxResultsToFilter;
	}
	  
	public boolean disableFilter(int resultCount){
		// The comparison is strictly greater: with a maximum of 100, 100 results are still
		// filtered and 101 disables filtering.
		return resultCount > maxResultsToFilter;
	}
	
	public abstract boolean accept( ResultImpl result) throws ExtendedException;
	  
}
