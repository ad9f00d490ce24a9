/*
 * Serializable holder that carries one collection's document list together with the collection
 * configuration timestamp and a map of timestamps keyed by constructor. The set method fills all
 * four fields in one call, and each getter hands back the stored reference directly.
 */
package com.ibm.es.nuvo.documentqueue;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;

public class DocumentBatch implements Serializable {

	private static final long serialVersionUID = -3224494584947904135L;

    private static final String copyright = 
        "IBM Confidential OCO Source Materials 5724-R21 \u00C2\u00A9 Copyright IBM Corp. 2006, 2007." +
        "   All Rights Reserved. The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been deposited with the U.S. " +
        "Copyright Office.";

    
    private LinkedList list;
 	
 	private String collectionId;
 
 	private Date collectionConfigTimestamp;
 	
 	// timestamps keyed by constructor
 	private Hashtable<String, Date> constructorsTimestap;
 	
	
 	/**
 	 * Keeps the caller's list and map references, so later changes to them show through the
 	 * getters; before this is called every getter returns null.
 	 */
 	public void set(String collectionId, LinkedList list, Date collConfigTimestamp, Hashtable<String, Date> constructorsTimestap) {
 		this.collectionId  = collectionId;
 		this.list = list;
 		collectionConfigTimestamp = collConfigTimestamp;
 		this.constructorsTimestap = constructorsTimestap;
 	}
 	
	  	
	public LinkedList getList () {
		return list;
	}
	
	
	public String getCollectionId() {
		return collectionId;
	}
	
	public Date getCollectionConfigTimestamp() {
		return collectionConfigTimestamp;
	}
	
	public Hashtable<String, Date> getConstructorsTimestamp() {
		return constructorsTimestap;
	}
	
}
