package com.ibm.es.security.ltpa.util;

import java.util.Base64;

/**
 * Base64 of byte arrays, and of strings that carry bytes one char each ({@link StringUtil}).
 */
public class Base64Coder
{
	public static byte[] base64Encode(byte[] data)
	{
		return Base64.getEncoder().encode(data);
	}

	public static byte[] base64Decode(byte[] data)
	{
		return Base64.getMimeDecoder().decode(data);
	}

	public static String base64Encode(String data)
	{
		return StringUtil.toString(base64Encode(StringUtil.getBytes(data)));
	}

	public static String base64Decode(String data)
	{
		return StringUtil.toString(base64Decode(StringUtil.getBytes(data)));
	}
}
