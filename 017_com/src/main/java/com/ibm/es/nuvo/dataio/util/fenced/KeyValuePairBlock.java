package com.ibm.es.nuvo.dataio.util.fenced;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * The byte layout is
 * </br>
 * 1. 4 bytes for key length
 * </br>
 * 2. byte stream for string key
 * </br>
 * 3. 4 bytes for Value length
 * </br>
 * 4. byte stream for string value
 *
 */
public final class KeyValuePairBlock implements ProcessConstants {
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
	 * Encodes the key and value with the given encoding.
	 * The key must not be null or empty.
	 */
	public KeyValuePairBlock(String key, String value, String encoding) throws UnsupportedEncodingException {
		this.key = key;
		this.value = value;
		keyBytes = null;
		valBytes = null;	
		
		// A null or empty key throws IllegalArgumentException, so no block is built for it.
		if ((this.key == null) || (this.key.length() == 0))
			throw new IllegalArgumentException("The key is null or empty.");
					
		keyBytes = this.key.getBytes(encoding);
		
		// A null or empty value is stored as no bytes; its length prefix is then 0.
		if ((this.value != null) && (this.value.length() > 0)) {
			valBytes = this.value.getBytes(encoding);
		}
	}
	
	public KeyValuePairBlock(String key, String value) throws UnsupportedEncodingException {
		this(key, value, "UTF-8");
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
	 * Counts encoded bytes: key "é" with no value in UTF-8 gives 4 + 2 + 4 + 0 = 10.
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
		// Length prefixes use BYTE_ORDER, the same order MessageBlock uses for its header and pair
		// count.
		ByteBuffer buf = ByteBuffer.wrap(ret).order(BYTE_ORDER).putInt(this.getKeyLength()).put(keyBytes).putInt(this.getValueLength());
		// Skipped for an empty value because valBytes is null then.
		if (this.getValueLength() != 0)
			buf.put(valBytes);
		return ret;
	}
}
