/*
 * Serializable counter of queries for the current day: the count is tied to the day of year on
 * which it was last reset, and incrementCount starts it over at one when it is called on a
 * different day.
 */
package com.ibm.es.nuvo.spell.querylog;

import java.io.Serializable;
import java.util.Calendar;

public class QueryCount implements Serializable {
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";
	private static final long serialVersionUID = 1L;

	private long queryCount = 0;
	private Calendar calendar = null;
	private int dayOfYear = 0;
	
	public QueryCount(){
		calendar = Calendar.getInstance();
		reset(0);
	}
	
	private void reset(long count){
		queryCount = count;
		dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
	}
	
	public long getCount(){
		return queryCount;
	}
	
	public void incrementCount(){
		calendar = Calendar.getInstance();
		// if not the current day, reset
		if(calendar.get(Calendar.DAY_OF_YEAR) == dayOfYear){
			queryCount++;
		}else{
			reset(1);
		}
	}
	
}
