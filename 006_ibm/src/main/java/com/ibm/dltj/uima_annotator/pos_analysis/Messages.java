/*
 * Formats a message for the part-of-speech analysis from a resource bundle, filling its
 * placeholders with args through MessageFormat.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Message texts of the part-of-speech analysis, from the bundle
 * com.ibm.dltj.uima_annotator.pos_analysis.messages.
 */
final class Messages {

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle("com.ibm.dltj.uima_annotator.pos_analysis.messages");

	private Messages() {
	}

	static String getString(String key, Object... args) {
		try {
			return MessageFormat.format(RESOURCE_BUNDLE.getString(key), args);
		} catch (MissingResourceException e) {
			// A missing key gives the key between exclamation marks, e.g. "!foo!", instead of
			// propagating the exception.
			return '!' + key + '!';
		}
	}
}
