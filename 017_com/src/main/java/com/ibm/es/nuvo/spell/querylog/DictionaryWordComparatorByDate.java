/*
 * Orders DictionaryWord objects by their date stamp and breaks ties on the word. A TreeSet built
 * with it, such as the one in BoundedRecentWordSet, therefore keeps at most one entry per date and
 * case-insensitive word.
 */
package com.ibm.es.nuvo.spell.querylog;

import java.io.Serializable;
import java.util.Comparator;

	/**
	 * Comparator for ordering dictionary words by date stamp ascending or descending
	 *
	 */
	public class DictionaryWordComparatorByDate implements Comparator<DictionaryWord>, Serializable
	{
		private static final long serialVersionUID = 7260486019478819098L;
		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";

		private boolean mostRecentFirst = true;

		public DictionaryWordComparatorByDate(boolean mostRecentFirst)
		{
			this.mostRecentFirst = mostRecentFirst;
		}

		/**
		 * With mostRecentFirst true, Long.compare gives ascending dates, so date 100 sorts before
		 * 200; false negates the result and puts 200 first. Equal dates fall back to the words
		 * compared in reverse, ignoring case, so "b" sorts before "a" and "A" equals "a".
		 */
		public int compare(DictionaryWord document, DictionaryWord anotherDocument)
		{
			int cmp = Long.compare(document.getDate(), anotherDocument.getDate());

			if(! mostRecentFirst) {
				cmp = -cmp;
			}

			if(0 == cmp) {
				cmp = anotherDocument.getWord().compareToIgnoreCase(document.getWord());
			}

			return cmp;
		}
	}
