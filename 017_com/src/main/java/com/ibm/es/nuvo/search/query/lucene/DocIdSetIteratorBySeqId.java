package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.analytics.db.DatabaseException;
import com.ibm.es.nuvo.analytics.db.SeqIdIterator;
import com.ibm.es.nuvo.search.DocIdSetIterator;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;

/**
 * Implements a DocIdSetIterator that takes an input set of sequence numbers,
 * and converts them into the corresponding Lucene document Id numbers.
 */
public class DocIdSetIteratorBySeqId extends
        DocIdSetIterator {
	private static final String COPYRIGHT = "Acme Confidential OCO " //$NON-NLS-1$
			+ "Source Materials Program Number: " //$NON-NLS-1$
			+ "5724-V36 (c) Copyright Acme Ltd. " //$NON-NLS-1$
			+ "2006, 2008. All Rights Reserved." //$NON-NLS-1$
			+ "The source code for this program is " //$NON-NLS-1$
			+ "not published or otherwise divested of " //$NON-NLS-1$
			+ "its trade secrets, irrespective of what " //$NON-NLS-1$
			+ "has been deposited with the U.S. " //$NON-NLS-1$
			+ "Copyright Office."; //$NON-NLS-1$
	
	/**
	 * seqMap is indexed by Lucene doc id and holds that document's sequence id. The forward-only
	 * scan needs these values in ascending doc-id order.
	 */
	private IndexReader reader;
	private SeqIdIterator seqNumbers;
	private int[] seqMap;
	private int currentDoc = 0;
	
	public DocIdSetIteratorBySeqId(IndexReader reader, SeqIdIterator seqNumbers,
	        int[] seqMap) {
		super();
		this.reader = reader;
		this.seqNumbers = seqNumbers;
		this.seqMap = seqMap;
	}
	
	/**
	 * @see com.ibm.es.nuvo.search.DocIdSetIterator#doc()
	 */
	@Override
    public int doc() {
		return this.currentDoc;
	}
	
	/**
	 * Find document id for a sequence number
	 */
	boolean findDocIdForSeqId(int seq) {
		while (this.currentDoc < this.seqMap.length) {
			int docSeq = this.seqMap[this.currentDoc];
			if (docSeq < seq) {
				this.currentDoc++;
			}
			else if (docSeq == seq) {
				// Only the first doc with an equal seq is tried. If it is deleted, the method
				// returns false and the caller moves on to the next seq id.
				if (!this.reader.isDeleted(this.currentDoc)) {
					return true;
				}
				// Matching document is deleted, step past it
				this.currentDoc++;
				break;
			}
			else {
				break;
			}
		}
		return false;
	}
	
	/**
	 * @see com.ibm.es.nuvo.search.DocIdSetIterator#next()
	 */
	@Override
    public boolean next() throws IOException {
		try {
			while (this.seqNumbers.next()) {
				if (findDocIdForSeqId(this.seqNumbers.getSeqId())) {
					return true;
				}
				else if (this.currentDoc >= this.seqMap.length) {
					break;
				}
			}
		} catch (DatabaseException de) {
			// Treated as the end of the iteration
		}
		
		// No more!
		return false;
	}
	
	/**
	 * @see com.ibm.es.nuvo.search.DocIdSetIterator#skipTo(int)
	 */
	@Override
    public boolean skipTo(int target) throws IOException {
		/*
		 * Try to find a document that matches the target. 
		 */
		try {
			// target is a doc id and must be below seqMap.length. It is mapped to its seq id so
			// the seq iterator can skip ahead.
			int seq = this.seqMap[target];
			if (this.seqNumbers.skipTo(seq)) {
				if (findDocIdForSeqId(this.seqNumbers.getSeqId())) {
					return true;
				}
				else if (this.currentDoc < this.seqMap.length) {
					// The seq id exists but has no live doc at or after currentDoc, so the search
					// goes on with the following seq ids.
					return next();
				}
			}
		} catch (DatabaseException de) {
			// Treated as not found
		}
		
		// Not found. 
		return false;
	}
}
