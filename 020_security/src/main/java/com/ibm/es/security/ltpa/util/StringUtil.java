package com.ibm.es.security.ltpa.util;

import java.nio.charset.StandardCharsets;

/**
 * Byte arrays carried in strings: one char per byte (ISO-8859-1), so that any bytes survive the
 * round trip.
 */
public class StringUtil
{
	public static String toString(byte[] bytes)
	{
		return new String(bytes, StandardCharsets.ISO_8859_1);
	}

	public static byte[] getBytes(String str)
	{
		return str.getBytes(StandardCharsets.ISO_8859_1);
	}
}
