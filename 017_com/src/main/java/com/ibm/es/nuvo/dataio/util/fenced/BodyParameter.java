package com.ibm.es.nuvo.dataio.util.fenced;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * A key and value pair encoded as bytes for the fenced-process protocol.
 */
public final class BodyParameter implements ProcessConstants {
	private static final String COPYRIGHT = "Examplesoft Confidential " +   
	 "OCO Source Materials " +
	 "Program Number: 5724-V36 " +
	 "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
	 "The source code for this program is not published or otherwise divested " +
	 "of its trade secrets, irrespective of what has been deposited with the " +
	 "U.S. Copyright Office.";
	
	private String key;
	private String value;
	private byte[] keyBytes;
	private byte[] valBytes;
	/**
	 * Encoding name passed to String.getBytes by the two-argument constructor.
	 */
	public static final String BYTE_ENCODE_UTF8 = "UTF-8";


	/**
	 * Encodes the key and value with the given encoding.
	 * The key must not be null or empty.
	 */
	public BodyParameter(String key, String value, String encoding) throws UnsupportedEncodingException {
		this.key = key;
		this.value = value;
		keyBytes = null;
		valBytes = null;	
		
		// Rejected before any encoding, so an empty or null key never reaches the byte block.
		if ((this.key == null) || (this.key.length() == 0))
			throw new IllegalArgumentException("The key is null or empty.");
					
		keyBytes = this.key.getBytes(encoding);
		
		// A null or empty value leaves valBytes null, so its length reads 0 and no value bytes are
		// written.
		if ((this.value != null) && (this.value.length() > 0)) {
			valBytes = this.value.getBytes(encoding);
		}
	}
	
	public BodyParameter(String key, String value) throws UnsupportedEncodingException {
		this(key, value, BYTE_ENCODE_UTF8);
	}
	
	public int getKeyLength() {
		if (keyBytes != null)
			return keyBytes.length;
		else
			return 0;
	}
	public int getValueLength() {
		if (valBytes != null) {
			return valBytes.length;
		}
		else {
			return 0;
		}
	}
	/**
	 * Lengths are encoded byte counts, not characters. Key "ab", value "xyz" in UTF-8 gives 4 + 2
	 * + 4 + 3 = 13.
	 */
	public int getTotalLength() {
		/*
		 *  1. 4 bytes for key length
		 *  2. byte stream for string key
		 *  3. 4 bytes for Value length
		 *  4. byte stream for string value
		 */
		return 4 + getKeyLength() + 4 + getValueLength();
	}
	
	byte[] createMemoryBlock() {
		/*
		 *  1. 4 bytes for key length
		 *  2. byte stream for string key
		 *  3. 4 bytes for Value length
		 *  4. byte stream for string value
		 */
		byte[] ret = new byte[this.getTotalLength()];
		// Each length prefix is written in BYTE_ORDER and the writes fill the array exactly.
		ByteBuffer buf = ByteBuffer.wrap(ret).order(BYTE_ORDER).putInt(this.getKeyLength()).put(keyBytes).putInt(this.getValueLength());
		if (this.getValueLength() != 0)
			buf.put(valBytes);
		return ret;
	}	
}
