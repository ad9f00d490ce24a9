/*
 * Holds a session's start and end times and its initial query as public mutable fields.
 */
package com.ibm.es.nuvo.logging;

/** This class for user defined data structure
  * which include session's initital query starttime
  * endtime
  *
 */
public class SessionList {

    // Identification message.
    private static final String COPYRIGHT = 
        "Acme Confidential OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Acme Corp. 2006, 2008. "
        + "All Rights Reserved.The source code for this program is not "
        + "published or otherwise divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";
    public long starttime;  
    public long endtime; 
    public String initialQuery;  
    
   
    /**
     * Every value starts at 0 or null.
     */
    public SessionList () {
        starttime=0;
	endtime =0;
	initialQuery = null;
    }
    /**
     * Stores sTime, eTime and iQuery as given, without checking that start precedes end.
     */
    public SessionList (long sTime, long eTime, String iQuery) {
	this.starttime=sTime;
	this.endtime =eTime;
	this.initialQuery  = iQuery;
    }

}
