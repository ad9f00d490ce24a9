package com.ibm.es.nuvo.markup.util;

import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;

import org.apache.lucene.index.Payload;
import org.apache.lucene.index.TermPositions;

/**
 * Holds a tag payload: two required Vint8 values (serial number, token length), then optional
 * depth and descendant count.
 */
public class MarkupPayload {
	public final static int MP_NOT_VALID = -1;
	private int tagSerialNumber;  // Serial number of tag from beginning of doc.
	private int tokenLength;  // number of following tokens spanned by the tag
	private int depth = MP_NOT_VALID;  // Depth in document
	private int numDescendants;  // Number of descendants of the tag
	private byte[] payloadBytes; // Decodable into above fields. Optional.

	/**
	 * 5*4 = 20 bytes. The buffer is allocated once and reused by every loadFromTermPositions call.
	 */
	private static final int MP_MAX_BYTES_NEEDED = 5*4;  // buffer size for reading payloads from term positions

	private static final java.lang.String COPYRIGHT =
		"Exemplar Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36" +
		" (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";


	public MarkupPayload() {  // payloadBytes buffer to be allocated when used for getting data from term positions
		super();
	}

	public MarkupPayload(Payload payload) {
		this.payloadBytes = payload.toByteArray();
		load(payload.length());
	}

	public void loadFromTermPositions(TermPositions termPositions) throws IOException {
		if (payloadBytes == null) {
			payloadBytes = new byte[MP_MAX_BYTES_NEEDED];
		}
		// Bytes from an earlier, longer payload can remain in the reused buffer. load relies on
		// the payload length, not the buffer size, to know where data ends.
		termPositions.getPayload(payloadBytes, 0);
		load(termPositions.getPayloadLength());
	}

	private void load(int payloadLength) {
		Vint8.Position pos = new Vint8.Position();
		tagSerialNumber = Vint8.decode(payloadBytes, pos);
		tokenLength = Vint8.decode(payloadBytes, pos);
		// A missing depth reads as MP_NOT_VALID and a missing descendant count as 0.
		if ( payloadLength > pos.pos )   // optional fields follow only if bytes remain
			depth = Vint8.decode(payloadBytes, pos);
		else
			depth = MP_NOT_VALID;
		if ( payloadLength > pos.pos )
			numDescendants = Vint8.decode(payloadBytes, pos);
		else
			numDescendants = 0;  // No children
	}

	/**
	 * Two-field form; reading it back gives depth MP_NOT_VALID and 0 descendants.
	 */
	public static byte[] newPayload(int tagSerialNumber, int tokenLength) {
		byte[] payload = new byte[Vint8.bytesNeeded(tagSerialNumber) +
				Vint8.bytesNeeded(tokenLength)];
		int offset = Vint8.encode(tagSerialNumber, payload, 0);
		Vint8.encode(tokenLength, payload, offset);
		return payload;
	}

	/**
	 * Depth is always written, but a descendant count of zero is omitted. The reader returns 0
	 * when the bytes run out, so zero still reads back unchanged.
	 */
	public static byte[] newPayload(int tagSerialNumber, int tokenLength, int depth, int numDescendants) {
		int arraySize = Vint8.bytesNeeded(tagSerialNumber) +
				Vint8.bytesNeeded(tokenLength) +
				Vint8.bytesNeeded(depth);
		if (numDescendants>0) arraySize += Vint8.bytesNeeded(numDescendants);
		byte[] payload = new byte[arraySize];
		// Vint8.encode returns the number of bytes written
		int offset = Vint8.encode(tagSerialNumber, payload, 0);
		offset += Vint8.encode(tokenLength, payload, offset);
		offset += Vint8.encode(depth, payload, offset);
		if (numDescendants>0) {
			Vint8.encode(numDescendants, payload, offset);
		}
		return payload;
	}

	public int getTagSerialNumber() {
		return tagSerialNumber;
	}

	public int getNumberOfDescendants() {
		return numDescendants;
	}

	public int getNumberOfTokensSpanned() {
		return tokenLength;
	}

	public int getTagDepth() {
		return depth;
	}

}
