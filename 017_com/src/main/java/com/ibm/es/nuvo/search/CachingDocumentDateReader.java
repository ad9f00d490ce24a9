package com.ibm.es.nuvo.search;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;

/** 
 * CachingDocumentDateReader extends DocumentDateReader, but caches all 
 * date values during construction. Deleted documents are skipped and
 * keep the value 0.
 */
public class CachingDocumentDateReader extends DocumentDateReader {
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private int[] cachedDates;

	public CachingDocumentDateReader(IndexReader indexReader) throws IOException {
		super(indexReader);
		// read all values from index and store it in array
		cachedDates = new int[indexReader.maxDoc()];
		fillCache();
	}

	private void fillCache() throws IOException {	
		// Deleted documents are skipped before reading, so their slots keep the default 0.
		for (int i = 0; i < cachedDates.length; i++)
			if (!indexReader.isDeleted(i))
				cachedDates[i] = super.getDocDate(i);
	}

	/**
	 * Reads date value from array. Returns 0 for deleted documents.
	 * 
	 * @return cached date of the document
	 */
	@Override
	public int getDocDate(int doc) { 
		// An id outside 0 to maxDoc-1 throws ArrayIndexOutOfBoundsException.
		return cachedDates[doc]; 
	}

	/**
	 * Overridden with an empty method, since all dates are already cached.
	 */
	@Override
	public void resetReaderState() {}
}
