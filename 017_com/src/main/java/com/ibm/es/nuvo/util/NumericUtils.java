package com.ibm.es.nuvo.util;

/**
 * A class with utility methods for dealing with numeric types.
 *
 */
public class NumericUtils {
	
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials "
	        + "Program Number: 5724-V36 "
	        + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
	        + "The source code for this program is not published or otherwise divested of its trade secrets, "
	        + "irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Convert a byte array into a 64 bit long value.
	 * @param value a byte array
	 * @return 64 bit long value created from a byte array
	 */
	public static long convertByteArrayToLong(byte[] value)
	{
		long returnVal = 0;
		
		// Reads value[0..7] big-endian, so value[0] becomes the most significant byte. Arrays
		// shorter than 8 throw ArrayIndexOutOfBoundsException, and bytes after index 7 are
		// ignored. For example, {0,0,0,0,0,0,1,2} gives 258.
		for (int i = 0; i <= 7; i++) {
		    // In Java byte is signed and when converted to a long it is
		    // sign-extended. Apply a mask to account for
		    // this problem.
		    long s64 = ((long)value[i] & 0xFF);
		    // shift left (7-i)*8 bits for each byte
		    returnVal |= (s64 << (7-i)*8);
		} 
		
		return returnVal;

	}

	/**
	 * Convert a 64 bit long value into a byte array.
	 * @param value a long value to be converted
	 * @return byte[8] that contains a long value
	 */
	public static byte[] convertLongToByteArray(long value)
	{
		byte[] returnVal = new byte[8];

		// This is the inverse of convertByteArrayToLong: 258 gives {0,0,0,0,0,0,1,2}. The byte
		// cast keeps only the low 8 bits, so sign bits from the arithmetic shift are dropped.
		for (int i = 0; i <= 7; i++) 
		{
		    // shift right (7-i)*8 bits for each byte (64bits / 8bits/byte = 8bytes)
			returnVal[i] = (byte)(value >> (7-i)*8);
		}

		return returnVal;

	}
}
