package com.ibm.es.oss.message;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Maps a message code of {@link Codes} to its {@link MessageEntry}: the constant's name, the
 * message id (FFQ, the component letter, the four-digit number in the code's low 24 bits, and
 * E, W or I for ERR, WARN or INFO) and the bundle that holds the text. The table is built once
 * from the constants of Codes.
 */
class Lookup
{
	private static final String ADM_BUNDLE = "com.ibm.es.oss.message.FFQAdmMsgs";

	private static final Map<Integer, MessageEntry> byCode = new HashMap<Integer, MessageEntry>();
	private static final Map<String, MessageEntry> byId = new HashMap<String, MessageEntry>();

	static
	{
		for (Field f : Codes.class.getFields())
		{
			if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers()))
				continue;
			int code;
			try
			{
				code = f.getInt(null);
			}
			catch (IllegalAccessException e)
			{
				continue;
			}
			String name = f.getName();
			String bundle = bundleOf(code);
			String id = "FFQ" + letterOf(code) + fourDigits(code & 0xFFFFFF) + severityOf(name);
			MessageEntry entry = new MessageEntry(code, bundle, id, name, hasText(bundle, id));
			if (!byCode.containsKey(code))
				byCode.put(code, entry);
			if (!byId.containsKey(id))
				byId.put(id, entry);
		}
	}

	static MessageEntry getMessageEntry(int messageCode)
	{
		return byCode.get(messageCode);
	}

	static MessageEntry getMessageEntry(String messageId)
	{
		return byId.get(messageId);
	}

	// the component byte of the code picks the bundle; the others are in FFQAdmMsgs
	private static String bundleOf(int code)
	{
		switch (code >>> 24)
		{
			case 0x0A: return "com.ibm.es.oss.message.FFQUIMAMsgs";
			case 0x11:
			case 0x12: return "com.ibm.es.oss.message.FFQUserMsgs";
			case 0x18: return "com.ibm.es.oss.message.FFQAuditMsgs";
			default:   return ADM_BUNDLE;
		}
	}

	private static char letterOf(int code)
	{
		switch (code >>> 24)
		{
			case 0x0A: return 'J';
			case 0x11: return 'Q';
			case 0x12: return 'R';
			case 0x18: return 'X';
			default:   return (char) ('A' + ((code >>> 24) % 26));
		}
	}

	private static String fourDigits(int n)
	{
		String s = Integer.toString(n);
		while (s.length() < 4)
			s = "0" + s;
		return s;
	}

	private static char severityOf(String name)
	{
		if (name.startsWith("ES_WARN"))
			return 'W';
		if (name.startsWith("ES_INFO"))
			return 'I';
		return 'E';
	}

	private static boolean hasText(String bundle, String id)
	{
		try
		{
			ResourceBundle.getBundle(bundle).getString(id);
			return true;
		}
		catch (MissingResourceException e)
		{
			return false;
		}
	}
}
