/*
 * A ScoreDoc that also carries a group's result: the number of documents counted, the group's
 * date, its thread id and the hit object that represents it. TwoPassGroupTopDocHitCollector builds
 * one for each returned group, taking doc and score from the mapped hit object.
 */
package com.ibm.es.nuvo.search.hitcollector;

import org.apache.lucene.search.ScoreDoc;

public class ThreadGroupInfo<T> extends ScoreDoc {
	
	private static final String COPYRIGHT = "Sample Vendor Confidential OCO " +
			"Source Materials Program Number: 5724-V36 (c) Copyright " +
			"Sample Vendor 2006, 2008. " +
			"All Rights Reserved." +
			"The source code for this program is not published "+
			"or otherwise divested of its trade secrets, irrespective " +
			"of what has been deposited with the U.S. Copyright Office.";
	
	private static final long serialVersionUID = 8584557089535096088L;
	int count;
	long docdate;
	long threadid;
	T obj;

	/**
	 * Leaves count, docdate and threadid at 0 and obj null.
	 */
	public ThreadGroupInfo(int doc, float score) {
	  super(doc, score);
	}
	
	public ThreadGroupInfo(int doc, float score, int count, long docdate, long threadid, T obj) {
	  super(doc, score);
	  this.count = count;
	  this.docdate = docdate;
	  this.threadid = threadid;
	  this.obj = obj;
	}
	
	public int getCount() {
		return count;
	}
	
	public long getDocdate() {
		return docdate;
	}
	
	public long getThreadid() {
		return threadid;
	}
	
	public T getObj() {
		return obj;
	}
	/**
	 * Getters for ScoreDoc's public doc and score fields.
	 */
	public int getDocId() {
		return this.doc;
	}
	
	public float getScore() {
		return this.score;
	}
	
}
