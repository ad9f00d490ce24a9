/*
 * Loads the message bundle once when the class initializes and looks up texts by key, optionally
 * filling in MessageFormat placeholders.
 */
package com.ibm.dltj.tagger.impl;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message texts of the tagger, from the bundle com.ibm.dltj.tagger.impl.messages.
 */
final class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("com.ibm.dltj.tagger.impl.messages");

	private Messages() {
	}

	static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields the key between exclamation marks instead of an exception, e.g.
			// "!error.x!".
			return '!' + key + '!';
		}
	}

	static String getString(String key, Object... args) {
		return MessageFormat.format(getString(key), args);
	}
}
