package com.ibm.es.nuvo.spell.querylog;

import java.util.TreeSet;

	/**
	 * BoundedRecentWordSet keeps a bounded set of the most recent words in memory.
	 */
	
	public class BoundedRecentWordSet extends BoundedFrequentWordSet
	{
		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";

	/**
	 * BoundedRecentWordSet is different from BoundedFrequentWordSet ... using a date comparator vs a frequency 
	 * comparator. 
	 * 
	 * @param inputMaxNumberOfEntries value set a most number of entries in the set.
	 * @param mostRecentFirst
	 */
		public BoundedRecentWordSet(int inputMaxNumberOfEntries, boolean mostRecentFirst) 
		{
			if(inputMaxNumberOfEntries <= 0) {
				throw new IllegalArgumentException();
			}

			// The inherited no-argument constructor leaves both fields unset, so they are assigned
			// here.
			maxNumberOfEntries = inputMaxNumberOfEntries;
		
			// With mostRecentFirst true the order is oldest first, so add evicts the oldest word;
			// false reverses the order and evicts the newest.
			set = new TreeSet<DictionaryWord>(new DictionaryWordComparatorByDate(mostRecentFirst));
		}
	}
