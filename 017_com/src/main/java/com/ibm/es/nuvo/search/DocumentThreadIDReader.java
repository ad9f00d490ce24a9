/*
 * Looks up a per-document thread id held as the payload of one index term and decodes it with
 * Decimal into a long, following the same forward-only cursor pattern as DocumentDateReader. Doc
 * ids must come in ascending order until resetReaderState reopens the cursor. Unlike the date
 * reader, it prints a message to standard error when the doc is missing, has no positions or
 * cannot be reached.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ConstantsLucene;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

public class DocumentThreadIDReader {
	private static final String COPYRIGHT = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private static final int BUFFER_LENGTH=32;
	private static Term threadTerm=ConstantsLucene.THREADID_KEY_TERM;

	TermPositions termPos=null;
	/**
	 * -1 means no lookahead; otherwise it holds the doc the cursor stopped on beyond the last
	 * request, so skipTo, which would move past it, is not called.
	 */
	private int pendingDoc=-1;
	IndexReader indexReader;
	byte[] bytes;

	public DocumentThreadIDReader(IndexReader indexReader) throws IOException {
		this.indexReader=indexReader;
		termPos = this.indexReader.termPositions(threadTerm);

		bytes=new byte[BUFFER_LENGTH];
	}

	public long getThreadID(int docId)  {
		long threadId=0;

		try {
			// Example: asking for 5 lands on 9, so pendingDoc becomes 9; asking for 7 then skips
			// nothing, finds 9 != 7, prints a message and returns 0 with pendingDoc still 9.
			if (pendingDoc >= docId || termPos.skipTo(docId)) {
				pendingDoc = termPos.doc() == docId ? -1 : termPos.doc();
				if (termPos.doc() == docId && termPos.freq()>0) {
					termPos.nextPosition();
					if (termPos.isPayloadAvailable()) {
						int length=termPos.getPayloadLength();
						// The full long is kept here.
						threadId = Decimal.fromByteArray(termPos.getPayload(bytes,0),length).longValue();
					}
				} else {
					if (termPos.doc() != docId) {
						System.err.println(getClass() + " Post SKIPTO: " + 
								"Unable to skip to the docid- " + docId);
					} 
					if (termPos.freq()<=0) {
						System.err.println(getClass() + " Invalid term freq " +
								"value - " + termPos.freq());
					} 
				} 
			} else {
				// Reached when skipTo finds no doc at or after docId.
				System.err.println(getClass() + " Unable to skip to the " +
						"docid- " + docId);
			} 
		} catch (IOException e) {
			// an unreadable thread id is reported as 0
		}

		return threadId;
	}
	
	/**
	 * Must be called before asking for a doc id lower than one already passed, since the cursor
	 * cannot move backwards.
	 */
	public void resetReaderState() {
		termPos = null;
		pendingDoc = -1;
		try {
			termPos = indexReader.termPositions(threadTerm);
			if (termPos != null) {
				termPos.seek(threadTerm);
			}
		} catch (IOException e) {    
			e.printStackTrace();
		}
		
	}
}
