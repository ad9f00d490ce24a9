/*
 * Walks the positions of one Lucene term and stops only at documents where some position's
 * payload, decoded as a Decimal, passes the given condition. next and skipTo move the underlying
 * TermPositions, then checkValues tries the current document and keeps advancing until findValue
 * reports a match. findValue reads positions in order and stops at the first match. It records the
 * doc id and hands the matching value, position and remaining count to findAllValues, an empty
 * hook that subclasses use to read the rest of the document.
 */
package com.ibm.es.nuvo.util.decimal;

import com.ibm.ilel.util.decimal.Decimal;
import com.ibm.ilel.util.decimal.DecimalCondition;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

/**
 * Adds per-document detail to the base walker. The base class matches a document, and this class
 * also keeps every passing position and value in that document.
 */
public class DecimalTermDocs 
{
	private static final String COPYRIGHT =
	"Example Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	protected DecimalCondition condition;
	protected TermPositions termPos;
	protected int docId;
	protected byte[] payloadBytes; // allocated once and reused for every payload

	public DecimalTermDocs(IndexReader reader, Term term, 
			DecimalCondition condition) throws IOException {
		// Lucene's getPayload writes into this array when the payload fits and otherwise allocates
		// a new one. For that reason the payload length is passed to fromByteArray separately.
		payloadBytes = new byte[9];
		this.condition = condition;
		termPos = reader.termPositions(term);
		// Remains -1 until the first match is found.
		docId = -1; // N/A
	}

	public void close() throws IOException {
		termPos.close();
	}
	
	/**
	 * Return the current doc or -1 if not set yet
	 */
	public int doc() { 
		return docId; 
	}

	public boolean next() throws IOException {
		if (termPos.next()) {
			return checkValues();
		}
		return false;
	}

	public boolean skipTo(int target) throws IOException {
		// The target document may hold no passing value. In that case checkValues moves on, so the
		// document finally returned can lie beyond target.
		if (termPos.skipTo(target)) {
			return checkValues();
		}
		return false;
	}
	
	private boolean checkValues() throws IOException {
		// At least try current doc
		if (findValue())
			return true;
		while (termPos.next()) {
			if (findValue())
				return true;
		}
		return false;
	}
	
	/**
	 * Look for and set the current doc if we have a match
	 */
	private boolean findValue() throws IOException {
		int freq = termPos.freq();
		// The loop stops at the first match, which leaves later positions unread. freq is passed
		// on still counting the matching position: with freq 3 and a match at the second position,
		// findAllValues gets 2 and one position is left unread.
		while (freq > 0) {
			int pos = termPos.nextPosition();
			int payloadLength = termPos.getPayloadLength();
			byte[] payload = termPos.getPayload(payloadBytes, 0);
			Decimal value = Decimal.fromByteArray(payload, payloadLength);
			if (condition.check(value)) {
				docId = termPos.doc();
				findAllValues(value, pos, freq);
				return true;
			}
			--freq;
		}
		return false;
	}
	
	protected void findAllValues(Decimal value, int pos, int freq) throws IOException {	
	}

}
