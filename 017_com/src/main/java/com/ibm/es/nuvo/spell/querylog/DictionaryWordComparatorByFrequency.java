/*
 * Orders DictionaryWord objects by frequency, lowest first, so in BoundedFrequentWordSet the
 * TreeSet's first element is the one that a more frequent new word displaces.
 */
package com.ibm.es.nuvo.spell.querylog;

import java.io.Serializable;
import java.util.Comparator;

	/**
	 * Comparator for ordering dictionary words by relative frequency
	 *
	 */
	public class DictionaryWordComparatorByFrequency implements Comparator<DictionaryWord>, Serializable
	{
		private static final long serialVersionUID = 3193174740742446449L;
		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";

		/**
		 * A word with frequency 3 sorts before one with frequency 5. Equal frequencies compare the
		 * words in reverse, ignoring case, then the dates ascending, so only the same frequency,
		 * word and date give 0 and count as one set element.
		 */
		public int compare(DictionaryWord document, DictionaryWord anotherDocument)
		{
			int cmp = document.getFrequency() - anotherDocument.getFrequency();

			if(0 == cmp) {
				cmp = anotherDocument.getWord().compareToIgnoreCase(document.getWord());
			}

			// The same word at different dates is sorted ascending by date
			if(0 == cmp) {
				cmp = Long.compare(document.getDate(), anotherDocument.getDate());
			}
			return cmp;
		}
	}
