package com.ibm.es.security.ltpa.util;

/**
 * Byte array helpers of the LTPA classes.
 */
public class ByteArray
{
	/**
	 * Copies length bytes of src from srcPos into dest at destPos.
	 */
	public static void copy(byte[] src, int srcPos, int length, byte[] dest, int destPos)
	{
		System.arraycopy(src, srcPos, dest, destPos, length);
	}
}
