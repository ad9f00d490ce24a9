/*
 * Reads a per-document date stored as the payload of the first position of one index term, decodes
 * it with Decimal and returns it as an int. The constructor opens a TermPositions cursor on that
 * term, and getDocDate moves it forward with skipTo for doc ids requested in ascending order.
 * stoppedAhead records when the cursor already sits past the requested doc. resetReaderState
 * reopens the cursor so lookups can start again from a lower doc id.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

public class DocumentDateReader {
	private static final String COPYRIGHT = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	
	private static final Term dateTerm = new Term("docdate","");    
	private static final int BUFFER_LENGTH=32;

	TermPositions termPos;
	/**
	 * True when the last skip landed beyond the requested doc; skipTo would then step past the
	 * current doc and lose it, so the next call first checks the cursor where it stands.
	 */
	private boolean stoppedAhead;
	IndexReader indexReader;
	byte[] bytes;

	public DocumentDateReader(IndexReader indexReader) throws IOException {
		this.indexReader = indexReader;
		termPos = this.indexReader.termPositions(dateTerm);
		bytes= new byte[BUFFER_LENGTH];
	}

	public int getDocDate(int docId)  {
		int dDate=0;

		try {
			boolean ahead = stoppedAhead;
			stoppedAhead = false;
			// Example: asking for 10 lands on 12, so stoppedAhead is true; asking for 11 then
			// returns 0 without moving, and asking for 12 reads its payload.
			if ((ahead && termPos.doc() >= docId) || termPos.skipTo(docId)) {
				stoppedAhead = termPos.doc() != docId;
				// A freq above 0 ensures a position exists before nextPosition is called.
				if (termPos.doc() == docId && termPos.freq()>0) {
					termPos.nextPosition();
					if(termPos.isPayloadAvailable()){
						int length=termPos.getPayloadLength();
						// The (int) cast keeps only the low 32 bits of the decoded long.
						dDate = (int)Decimal.fromByteArray(termPos.getPayload(bytes,0),length).longValue();
					}
				} else {
					if (termPos.doc() != docId) {
					} 
					if (termPos.freq()<=0) {
					} 
				} 
			}
		} catch (IOException e) {
			// an unreadable date is reported as 0
		}

		// 0 is returned when the doc has no such term, no payload, the skip fails or an
		// IOException occurs.
		return dDate;
	}

	public void resetReaderState() {
		termPos = null;
		stoppedAhead = false;
		try {
			termPos = indexReader.termPositions(dateTerm);
			if (termPos != null) {
				termPos.seek(dateTerm);
			}
		} catch (IOException e) {    
			e.printStackTrace();
		}
	}
}
