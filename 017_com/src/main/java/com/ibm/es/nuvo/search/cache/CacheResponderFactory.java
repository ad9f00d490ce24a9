/*
 * Chooses how a cached document is rendered. The style "html" (exact, case-sensitive) yields an
 * HtmlCacheResponder, and any other value, including null, yields a BinaryCacheResponder; each
 * call creates a new responder.
 */
package com.ibm.es.nuvo.search.cache;

public class CacheResponderFactory {

	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	
	public static CacheResponder getInstance(String style) {
		CacheResponder retval = null;
		if (style != null && style.equals("html"))
			retval = new HtmlCacheResponder();
		else
			retval = new BinaryCacheResponder();
		return retval;
	}
}
