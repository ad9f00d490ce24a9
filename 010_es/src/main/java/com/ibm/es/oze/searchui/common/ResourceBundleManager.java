/*
 * Looks up localized messages, first in the application bundle and then in the analytics bundle,
 * caching each loaded bundle per locale in static maps. The argument form formats the found text
 * with MessageFormat after doubling single quotes.
 */
package com.ibm.es.oze.searchui.common;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleManager {
	/**
	 * Loaded bundles keyed by the requested locale; each map is created lazily on first use.
	 */
	private static HashMap<Locale, ResourceBundle> rbs;

	private static HashMap<Locale, ResourceBundle> analyticsRbs;

	private static String bundleName = "com.ibm.es.oze.searchui.resources.application";

	private static String analyticsBundleName = "com.ibm.es.oze.searchui.resources.analytics";

	/**
	 * ResourceBundle.getBundle throws MissingResourceException when no bundle exists, and
	 * getMessage catches it.
	 */
	public static ResourceBundle getResourceBundle(Locale locale) {
		if (rbs == null) {
			rbs = new HashMap<Locale, ResourceBundle>();
		}
		ResourceBundle rb = rbs.get(locale);
		if (rb == null) {
			rb = ResourceBundle.getBundle(bundleName, locale);
			rbs.put(locale, rb);
		}
		return rb;
	}

	public static ResourceBundle getAnalyticsResourceBundle(Locale locale) {
		if (analyticsRbs == null) {
			analyticsRbs = new HashMap<Locale, ResourceBundle>();
		}
		ResourceBundle rb = analyticsRbs.get(locale);
		if (rb == null) {
			rb = ResourceBundle.getBundle(analyticsBundleName, locale);
			analyticsRbs.put(locale, rb);
		}
		return rb;
	}

	/**
	 * Returns an empty string when the key is in neither bundle. An empty value in the application
	 * bundle also falls through to the analytics bundle.
	 */
	public static String getMessage(String key, Locale locale) {
		String msg = "";
		try {
			ResourceBundle rb = getResourceBundle(locale);
			if (rb != null)
				msg = rb.getString(key);
		} catch (MissingResourceException e) {
		}
		try {
			if (msg == null || msg.length() == 0) {
				ResourceBundle rb = getAnalyticsResourceBundle(locale);
				if (rb != null)
					msg = rb.getString(key);
			}
		} catch (MissingResourceException e) {
		}
		return msg;
	}

	/**
	 * With null or empty args, the raw text comes back unformatted, so its doubled quotes are
	 * never needed.
	 */
	public static String getMessage(String key, Locale locale, Object[] args) {
		String msg = getMessage(key, locale);
		if (msg != "") {
			if (args != null && args.length > 0)
				msg = MessageFormat.format(escapeSingleQuote(msg), args);
		}
		return msg;
	}

	/**
	 * MessageFormat treats a single quote as the start of quoted text. Doubling each one keeps
	 * apostrophes literal: "it's {0}" becomes "it''s {0}", which formats to "it's x".
	 */
	public static String escapeSingleQuote(String str) {
		StringBuffer strBuffer = new StringBuffer("");
		for (int i = 0; i < str.length(); i++) {
			char e = str.charAt(i);
			if (e == '\'') {
				strBuffer.append("''");
			} else {
				strBuffer.append(e);
			}
		}
		return strBuffer.toString();
	}
}
