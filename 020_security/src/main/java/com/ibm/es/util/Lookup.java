package com.ibm.es.util;

import com.ibm.es.oss.message.Codes;
import com.ibm.es.oss.message.MessageEntry;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Public access to the message catalogue of com.ibm.es.oss.message (the codes of
 * {@link Codes}): an entry by numeric code, or by message id, message name or the code in
 * decimal. Null when the catalogue has no such message.
 */
public class Lookup
{
	public static MessageEntry getMessageEntry(int messageCode)
	{
		String id = Codes.getMessageId(messageCode);
		if (id == null)
			return null;
		String bundle = Codes.getBundleId(messageCode);
		return new MessageEntry(messageCode, bundle, id, Codes.getMessageName(messageCode), hasText(bundle, id));
	}

	public static MessageEntry getMessageEntry(String message)
	{
		if (message == null)
			return null;
		int code = Codes.getMessageCode(message);
		if (code != -1)
			return getMessageEntry(code);
		try
		{
			return getMessageEntry(Codes.class.getField(message).getInt(null));
		}
		catch (Exception notAName)
		{
			return null;
		}
	}

	private static boolean hasText(String bundle, String id)
	{
		try
		{
			return ResourceBundle.getBundle(bundle).containsKey(id);
		}
		catch (MissingResourceException e)
		{
			return false;
		}
	}
}
