package com.ibm.es.nuvo.crawler.util.fenced.communication;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * This is body parameter
 *
 */
public final class BodyParameter {
	/**
	 * These are for the recording of the copyright for this program 
	 */
	private static final String	COPYRIGHT	= "Example Vendor Confidential "
											+ "OCO Source Materials "
											+ "Program Number: 5724-V36 "
											+ "(c) Copyright Example Vendor "
											+ "2006, 2008. "
											+ "All Rights Reserved."
											+ "The source code for this program is not "
											+ "published or otherwise divested of its trade secrets, "
											+ "irrespective of what has been deposited with the U.S. "
											+ "Copyright Office.";
	
	/** Key value */
	private String key;
	/** Value of this parameter */
	private String value;
	/** Key byte array */
	private byte[] keyBytes;
	/** Value byte array */
	private byte[] valBytes;
	/** This default byte encoding type */
	public static final String BYTE_ENCODE_UTF8 = "UTF-8";
	/**
	 * Constructor method.
	 * 
	 * @param k		Key value
	 * @param v		Value
	 * @param byteEncode		Byte encoding type
	 * @throws UnsupportedEncodingException 
	 */
	public BodyParameter(String k, String v, String byteEncode)
								throws UnsupportedEncodingException {
		// The key and value are stored before the key check, but a rejected key aborts
		// construction, so no instance keeps them.
		key = k;
		value = v;
		keyBytes = null;
		valBytes = null;		
		// Only the key must be non-empty. A null or empty value is accepted and later encoded as a
		// zero length with no bytes.
		if (key == null || key.length() == 0){
			throw new IllegalArgumentException("The key is null or empty.");
		}
		
		// Lengths below count bytes in this encoding, not characters. An unknown encoding name
		// throws UnsupportedEncodingException here.
		keyBytes = key.getBytes(byteEncode);
		if (value != null && value.length() > 0){
			valBytes = value.getBytes(byteEncode);
		}		
		return;		
	}
	/**
	 * This constructor uses the default byte encoding type.
	 * 
	 * @param k		Key value
	 * @param v		Value
	 * @throws UnsupportedEncodingException 
	 */
	public BodyParameter(String k, String v)
								throws UnsupportedEncodingException {
		this(k, v, BYTE_ENCODE_UTF8);					
	}
	/**
	 * Return the key length.
	 * @return count
	 */
	public int getKeyLength(){
		int keyLen = 0;
		if (keyBytes != null){
			keyLen = keyBytes.length;
		}
		return keyLen;
	}

	/**
	 * Return the value length.
	 * @return	count
	 */
	public int getValueLength(){
		int valLen = 0;
		if (valBytes != null){
			valLen = valBytes.length;
		}
		return valLen;
	}
	/**
	 * Return the length of this parameters.
	 * @return count
	 */
	public int getTotalLength(){
		int keyLen = getKeyLength();
		int valLen = getValueLength();
		
		// two int length prefixes plus the key and value bytes
		return 2*4
						+keyLen+valLen;				
	}
	/**
	 * Create the memory representation of this parameter.
	 *  
	 * @return	Byte array
	 */
	byte[]	createMemoryBlock(){
		
		// Layout is key length, key bytes, value length, value bytes. The array is sized exactly,
		// so the puts cannot overflow.
		byte[] bodyBytes = new byte[this.getTotalLength()];		
		
		ByteBuffer wrapper = ByteBuffer.wrap(bodyBytes);		
		// Little endian matches the message header and the reader of these blocks.
		wrapper.order(ByteOrder.LITTLE_ENDIAN);	
		
		wrapper.putInt(getKeyLength());
		wrapper.put(keyBytes);

		wrapper.putInt(getValueLength());
		// valBytes is null for an empty value, so the put must be skipped.
		if (this.getValueLength() != 0){
			wrapper.put(valBytes);	
		}	
		
		return bodyBytes;
	}
}
