/*
 * Holds a collection id, an originator and a search query as public mutable fields, all filled by
 * the single constructor.
 */
package com.ibm.es.nuvo.common;

public final class ActionContext
{
 
	private static final String COPYRIGHT =
	      "IBM Confidential " +
	      "OCO Source Materials " +
	      "Program Number: 5724-V36 " +
	      "(c) Copyright IBM Corp. 2006, 2008. " +
	      "All Rights Reserved." +
	      "The source code for this program is not published or " +
	      "otherwise divested of its trade secrets, irrespective of " +
	      "what has been deposited with the U.S. Copyright Office.";
	
	public String mCollectionId = null;
	public String mOriginator = null;
	public String mSearchQuery = null;
	
	/**
	 * Arguments are stored as given with no checks, so a null argument leaves its field null.
	 */
	public ActionContext(String collectionId, String originator, String searchQuery)
	{
		mCollectionId = collectionId;
		mOriginator = originator;
		mSearchQuery = searchQuery;
	}
}
