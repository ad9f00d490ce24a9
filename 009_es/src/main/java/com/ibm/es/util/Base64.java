package com.ibm.es.util;

/**
 * Base64 encoding (RFC 2045 alphabet, with padding) of a byte array.
 */
public class Base64
{
	/** Returns the base64 text of data. */
	public static StringBuffer encode(byte[] data)
	{
		return new StringBuffer(java.util.Base64.getEncoder().encodeToString(data));
	}
}
