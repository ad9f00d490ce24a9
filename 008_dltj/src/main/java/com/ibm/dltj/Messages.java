package com.ibm.dltj;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message texts of the library, read from the bundle com.ibm.dltj.messages.
 */
public final class Messages {

	private static final String BUNDLE_NAME = "com.ibm.dltj.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/** Returns the text of key, or !key! when the bundle has no such key. */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/** Returns the text of key with its {n} placeholders filled from args. */
	public static String getString(String key, Object... args) {
		return MessageFormat.format(getString(key), args);
	}

	public static String format(String key, Object... args) {
		return getString(key, args);
	}

	public static String getFormattedMessage(String key, Object... args) {
		return getString(key, args);
	}
}
