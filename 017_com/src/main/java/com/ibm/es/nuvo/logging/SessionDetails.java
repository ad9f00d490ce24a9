/*
 * Holds one user action within a session as public mutable fields: its time, the action, the query
 * term and the top clicked title and result.
 */
package com.ibm.es.nuvo.logging;

/** 
  * This class for user defined data structure
  * which include session's query & Click actynivites 
  *
 */
public class SessionDetails {

    // Identification message.
    private static final String COPYRIGHT = 
        "Acme Confidential OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Acme Corp. 2006, 2008. "
        + "All Rights Reserved.The source code for this program is not "
        + "published or otherwise divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";


    public long datetime;
    public String userAction;
    public String queryTerm;   
    public String topClickedTitle; 
    public String topClickedResult; 

    /**
     * Leaves datetime at 0 and every string null.
     */
    public SessionDetails () {
	datetime=0;
        userAction = null;
    	queryTerm = null;
	topClickedTitle= null;
	topClickedResult = null;

    }
    /**
     * Stores the values as given; cTitle becomes topClickedTitle and cUrl becomes
     * topClickedResult.
     */
    public SessionDetails ( long dtTime, String actn, String qTerm,  
    String cTitle, String cUrl) {
	this.datetime=dtTime;
	this.userAction =actn;
	this.queryTerm  = qTerm;
	this.topClickedTitle= cTitle;
	this.topClickedResult = cUrl;
	
    }

}
