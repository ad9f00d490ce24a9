/*
 * Orders DictionaryWord objects by their word alone, ignoring case, for places that need a
 * comparator object.
 */
package com.ibm.es.nuvo.spell.querylog;

import java.io.Serializable;
import java.util.Comparator;

	/**
	 * Comparator for ordering dictionary words by word
	 *
	 */
	public class DictionaryWordComparatorByWord implements Comparator<DictionaryWord>, Serializable
	{
		private static final long serialVersionUID = 2150847267917127015L;

		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";

		/**
		 * Locale is not compared, so "Color" in en_US and "color" in fr_FR return 0 and would
		 * collapse to one entry in a sorted set.
		 */
		public int compare(DictionaryWord dw1, DictionaryWord dw2)
		{
			return dw1.getWord().compareToIgnoreCase(dw2.getWord());
		}
	}
