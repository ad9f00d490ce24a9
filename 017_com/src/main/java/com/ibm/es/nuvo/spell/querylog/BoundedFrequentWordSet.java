package com.ibm.es.nuvo.spell.querylog;

import java.util.TreeSet;

	/**
	 * BoundedFrequentWordSet keeps a bounded set of the most frequent words in memory.
	 */
	
	public class BoundedFrequentWordSet
	{
		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";
	
	
	    /**
		 * this class is intended to keep a set of the most frequent words in memory (such as a
		 * set to augment a model)
		 */

	//	storage
		protected int maxNumberOfEntries = 0;
		protected TreeSet<DictionaryWord> set= null;
		
		/**
		 * Leaves set null and maxNumberOfEntries zero; a subclass constructor must assign both
		 * before clear, add or getWords is called.
		 */
		public BoundedFrequentWordSet()
		{
		}
		
		/**
		 * this constructor creates a BoundedFrequentWordSet with the maximum number of words to keep in
		 * the set determined by the maxNumberOfEntries
		 * 
		 * @param maxNumberOfEntries sets the maximum number of entries in the set
		 */
		
		public BoundedFrequentWordSet(int maxNumberOfEntries) {
			
			if(maxNumberOfEntries <= 0)
				throw new IllegalArgumentException();
			
			this.maxNumberOfEntries = maxNumberOfEntries;
			
			set = new TreeSet<DictionaryWord>(new DictionaryWordComparatorByFrequency());
		}

		public void clear() {
			set.clear();
		}
		
		public boolean add(DictionaryWord word)
		{
			if(set.size() < maxNumberOfEntries)
			{
				// Under capacity every word is taken, unless the comparator finds an equal entry:
				// same frequency, same word ignoring case and same date.
				return set.add(word);
			}
			
			// The set is full here; first() is the smallest entry under the comparator, which is
			// the least frequent word for the frequency comparator.
			DictionaryWord lowest = set.first();
			
			// check to see if the new entry will "knock out" the lowest in the set... 
			if (set.comparator().compare(word, lowest) <= 0) {
				// A word that ranks equal to or below the lowest entry is rejected, so a full set
				// never changes on a tie.
				return false;
			}
			
			// "knock out" the lowest of the set
			set.remove(lowest);
			
			return set.add(word);
		}
		/**
		 * this method returns a DictionaryWord array of the (sub-)set of words. the (sub-)set is
		 * the set of the most frequent words
		 * 
		 * @return Array of DictionaryWord
		 */
		public DictionaryWord[] getWords()
		{
			DictionaryWord[] words = new DictionaryWord[set.size()];

			// The array has exactly set.size() slots, so toArray fills it in comparator order with
			// the lowest entry first.
			return set.toArray(words);
		}		
	}
