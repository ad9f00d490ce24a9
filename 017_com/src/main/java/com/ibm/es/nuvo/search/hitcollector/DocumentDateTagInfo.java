/*
 * Extends TagInfo with an integer document date, which the date-ordered factories and comparators
 * read to rank hits.
 */
package com.ibm.es.nuvo.search.hitcollector;

public class DocumentDateTagInfo extends TagInfo {
	private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
       "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
       "All Rights Reserved." + 
       "The source code for this program is not published or otherwise " +
       "divested of its trade secrets, irrespective of what has been " +
       "deposited with the U.S. Copyright Office."; 
	protected int docDate;

	public DocumentDateTagInfo(int doc, float score, int sequenceNumber, int docDate) {
		super(doc, score, sequenceNumber);
		this.docDate = docDate;		
	}
	/**
	 * Reuses the doc, score, sequence number, tags and update token of an existing TagInfo and
	 * adds the date.
	 */
	public DocumentDateTagInfo(TagInfo tagInfo, int docDate) {
		super(tagInfo);
		this.docDate = docDate;		
	}
	public int getDocDate() {
		return docDate;
	}
	public void setDocDate(int docDate) {
		this.docDate = docDate;
	}
	private static final long serialVersionUID = 1L;

}
