package com.ibm.es.nuvo.markup.util;

import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;

import org.apache.lucene.index.Payload;
import org.apache.lucene.index.TermPositions;

/**
 * The payload holds Vint8 values: tag serial number, token length, then an optional depth and an
 * optional descendant count.
 */
public class MarkupPayload {
	
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final int MP_NOT_VALID = -1;
	
	/** Empty constructor intended for init with loadFromTermPositions
	 */
	public MarkupPayload() {
	}

	/** 
	 * Initialize the members from the input payload
	 * @param payload
	 */
	public MarkupPayload(Payload payload) {
		payloadBytes = payload.toByteArray();
		load(payload.length());
	}

	/**
	 * Read and load payloads from the CURRENT position of the input TermPositions
	 * @param termPositions
	 * @throws IOException
	 */
	public void loadFromTermPositions(TermPositions termPositions) throws IOException {
		if (payloadBytes == null) {
			// The buffer is allocated once and reused, so a payload must fit in
			// MP_MAX_BYTES_NEEDED bytes.
			payloadBytes = new byte[MP_MAX_BYTES_NEEDED];
		}
		// Reads the payload of the current position, so it must be called after nextPosition().
		termPositions.getPayload(payloadBytes, 0);
		int payloadLength = termPositions.getPayloadLength();
		load(payloadLength);
	}
	
	/**
	 * Called by the Payload constructor or loadFromTermPositions to perform the load from the payloadBytes array
	 * @param payloadLength
	 */
	private void load(int payloadLength) {
		Vint8.Position pos = new Vint8.Position();
		tagSerialNumber = Vint8.decode(payloadBytes, pos);
		tokenLength = Vint8.decode(payloadBytes, pos);
		// depth and numDescendants are optional trailing fields. A missing depth gives
		// MP_NOT_VALID and a missing count gives 0, as with payloads from the two-argument
		// newPayload.
		if (payloadLength > pos.pos) {
			depth = Vint8.decode(payloadBytes, pos);
		} else {
			depth = MP_NOT_VALID;
		}
		if (payloadLength > pos.pos) {
			numDescendants = Vint8.decode(payloadBytes, pos);
		} else {
			numDescendants = 0;
		}
	}
	
	/** Static method to get a unique payload byte array
	 * @param tagSerialNumber
	 * @param tokenLength
	 * @return
	 */
	public static byte[] newPayload(int tagSerialNumber, int tokenLength) {

		byte []  payload = null;
		int bytesNeeded = Vint8.bytesNeeded(tagSerialNumber)+Vint8.bytesNeeded(tokenLength);
		payload = new byte[bytesNeeded];
		
		int start = Vint8.encode(tagSerialNumber, payload, 0);
		Vint8.encode(tokenLength, payload, start);
		
		return payload;
	}
	
	/** Static method to get a unique payload byte array
	 * @param tagSerialNumber
	 * @param tokenLength
	 * @param depth
	 * @param numDescendants
	 * @return
	 */
	public static byte[] newPayload(int tagSerialNumber, int tokenLength, int depth, int numDescendants) {
		
		int bytesNeeded = Vint8.bytesNeeded(tagSerialNumber)
				+ Vint8.bytesNeeded(tokenLength) + Vint8.bytesNeeded(depth);
		
		// A count of zero is not written, and load() reads its absence back as 0.
		if (numDescendants > 0) {
			bytesNeeded += Vint8.bytesNeeded(numDescendants);
		}
		
		byte[] payload = new byte[bytesNeeded];

		int start = Vint8.encode(tagSerialNumber, payload, 0);
		// encode returns the bytes written, so start accumulates the next offset.
		start += Vint8.encode(tokenLength, payload, start);
		start += Vint8.encode(depth, payload, start);
		if (numDescendants > 0) {
			Vint8.encode(numDescendants, payload, start);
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
	
	public int getTagDepth(){
		return depth;
	}
	
	private int tagSerialNumber;
	private int tokenLength;
	private int depth = MP_NOT_VALID;
	private int numDescendants;

	private byte[] payloadBytes;
	private static final int MP_MAX_BYTES_NEEDED = 20;
	
	


}
