/*
 * Builds an int array indexed by document number from the payloads stored on the "_seqno" term, so
 * each document's sequence number is a single array read. Slots for deleted documents, documents
 * without the term and positions without a payload hold -1.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

public class SequenceNumberMap {

	private static final String COPYRIGHT =
			"IBM Confidential OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise " +
			"divested of its trade secrets, irrespective of what has " +
			"been deposited with the U.S. Copyright Office.";

	private static final Term seqnoTerm = new Term("_seqno", "_seqno");
	private int[] sequenceNumbers;

	public SequenceNumberMap(IndexReader indexReader) throws IOException
	{
		// Reused payload buffer: Lucene's getPayload writes into it when it is large enough and
		// otherwise returns a new array.
		final byte[] internalPayloadData = new byte[32];

		int maxDoc = indexReader.maxDoc();
		int docId;
		TermPositions tPos = indexReader.termPositions(seqnoTerm);
		sequenceNumbers = new int[maxDoc];

		int nextDoc = 0;
		while ( tPos.next() ) {
			docId = tPos.doc();
			if ( !indexReader.isDeleted(docId) && tPos.freq() > 0) {
				// consume the first position (make sure to call nextPosition before getPayload)
				tPos.nextPosition();
				if ( tPos.isPayloadAvailable() ) {
					int nPayloadDataLength = tPos.getPayloadLength();
					byte[] bPayloadData = tPos.getPayload(internalPayloadData, 0);
					// The payload bytes are decoded as a Decimal and narrowed to int.
					int sequenceNumber = (int)Decimal.fromByteArray(bPayloadData, nPayloadDataLength).longValue();
					// Postings arrive in ascending document order, so skipped documents are filled
					// with -1. For example, maxDoc 5 with payload 7 on doc 1 and payload 9 on doc
					// 3 gives [-1, 7, -1, 9, -1].
					while (nextDoc < docId) {
						sequenceNumbers[nextDoc++] = -1;
					}
					sequenceNumbers[nextDoc++] = sequenceNumber;
				}
			}
		}
		while (nextDoc < maxDoc) {
			sequenceNumbers[nextDoc++] = -1;
		}

	}

	public int getSequenceNumber(int docId) {
		// A docId outside 0 to maxDoc-1 throws ArrayIndexOutOfBoundsException.
		return sequenceNumbers[docId];
	}

	/**
	 * Returns the internal array itself, so changes made by a caller are seen by
	 * getSequenceNumber.
	 */
	public int[] getSequenceNumbers() {
		return sequenceNumbers;
	}
}
