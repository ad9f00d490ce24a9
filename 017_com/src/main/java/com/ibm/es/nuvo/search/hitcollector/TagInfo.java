/*
 * A ScoreDoc that also carries a sequence number, a long tags value and an update token; the last
 * two stay zero until setTags is called.
 */
package com.ibm.es.nuvo.search.hitcollector;

import org.apache.lucene.search.ScoreDoc;

public class TagInfo extends ScoreDoc {
	private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
       "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
       "All Rights Reserved." + 
       "The source code for this program is not published or otherwise " +
       "divested of its trade secrets, irrespective of what has been " +
       "deposited with the U.S. Copyright Office."; 
	private static final long serialVersionUID = 1L;
	protected int sequenceNumber;
	protected long tags;
	protected long updateToken;
	/** Constructs a TagInfo. */
	  public TagInfo(int doc, float score, int sequenceNumber) {
	    super(doc, score);
	    this.sequenceNumber = sequenceNumber;
	  }
 
	/**
	 * Copy constructor that takes every field, including tags and update token, from another
	 * TagInfo.
	 */
	public TagInfo(TagInfo tagInfo) {
		super(tagInfo.doc, tagInfo.score);
		this.sequenceNumber = tagInfo.sequenceNumber;
		this.tags = tagInfo.tags;
		this.updateToken = tagInfo.updateToken;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	/**
	 * Sets both values in one call; there is no setter for either one alone.
	 */
	public void setTags(long tags, long updateToken) {
		this.tags = tags;
		this.updateToken = updateToken;
	}

	public long getUpdateToken() {
		return updateToken;
	}
	public long getTags() {
		return tags;
	}

}
