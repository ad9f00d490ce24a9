/*
 * Holds one page of search results with the query, collection, page number, offsets, total hit
 * count and quick links. Values are fixed at construction and only read afterwards. The
 * constructor is package-private, so only classes in this package build it, and the arrays are
 * returned as stored.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.quicklinks.factory.IQuickLink;

public class QueryResultSet {


	private final static String copyright =
		"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private int totalHits;
	private String query;
	private int pageNum;
	private int start;
	private int endOffset;
	private String collectionId;
	private QueryResult[] results;
	private IQuickLink[] quicklinks;

	/**
	 * Parameter order differs from field order, and four ints sit side by side. A caller that
	 * swaps pageNum, start, endOffset or totalHits would still compile.
	 */
	QueryResultSet(String query, String collectionId,
				   int pageNum, int start, int endOffset,
				   int totalHits, QueryResult[] results,
				   IQuickLink[] quicklinks){

		this.results = results;
		this.quicklinks = quicklinks;
		this.query = query;
		this.pageNum = pageNum;
		this.totalHits = totalHits;
		this.collectionId = collectionId;
		this.start = start;
		this.endOffset = endOffset;
	}

	public QueryResult[] getResults() {
		return results;
	}

	public IQuickLink[] getQuicklinks() {
		return quicklinks;
	}

	public String getQuery() {
		return query;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getTotalHits() {
		return totalHits;
	}

	public String getCollectionId() {
		return collectionId;
	}

	public int getStart() {
		return start;
	}

	public int getEndOffset() {
		return endOffset;
	}

}
