package com.ibm.uima.jFrostAnnotator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Class that provides a simple interface to a
 * messages.properties/messages_<lang>.properties bundle,
 * used to provide single point maintenance of language-specific
 * text strings.
 */
public class Messages
{
	static String getCopyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n"; //$NON-NLS-1$
	}

	private static final String BUNDLE_NAME = "com.ibm.uima.jFrostAnnotator.messages";//$NON-NLS-1$

	/**
	 * Loaded once at class initialization. A missing bundle makes that initialization fail.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			// A missing key returns the key between exclamation marks, e.g. "!Foo!", instead of
			// throwing.
			return '!' + key + '!';
		}
	}
}
