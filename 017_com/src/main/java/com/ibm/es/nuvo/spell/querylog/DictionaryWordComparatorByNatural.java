/*
 * Adapts DictionaryWord's own compareTo to the Comparator interface, for APIs such as TreeSet
 * constructors that take a comparator object.
 */
package com.ibm.es.nuvo.spell.querylog;

import java.io.Serializable;
import java.util.Comparator;

	/**
	 * Comparator for ordering dictionary words by their natural ordering
	 *
	 */
	public class DictionaryWordComparatorByNatural implements Comparator<DictionaryWord>, Serializable
	{
		private static final long serialVersionUID = 6147444679171312858L;

		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";

		/**
		 * Orders first by the locale string, then by the word ignoring case, so all "en_US"
		 * entries precede all "fr_FR" entries.
		 */
		public int compare(DictionaryWord document, DictionaryWord anotherDocument)
		{
			return document.compareTo(anotherDocument);
		}
	}
