/*
 * Removes repeated values from an ascending int array.
 */
package com.ibm.es.nuvo.markup.util;

public class IntArrayUtils {
	private static final java.lang.String COPYRIGHT =
		"Exemplar Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36" +
		" (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";	
	
	/**
	 * Duplicates are found only when adjacent, so input must be sorted. An empty or already unique
	 * input is returned as is; otherwise a new array is returned, e.g. {2,4,4,9} counts 3 unique
	 * values and yields {2,4,9}.
	 */
	public static final int[] removeDuplicates(int[] sortedInts) {
		if (sortedInts.length == 0)
			return sortedInts;
		int uniqueCount = 1;
		for (int i = 1; i < sortedInts.length; i++) {
			if (sortedInts[i] != sortedInts[i - 1])
				uniqueCount++;
		}
		if (uniqueCount == sortedInts.length)
			return sortedInts;
		// Rebuild array
		int[] newInts = new int[uniqueCount];
		int i = 0;
		newInts[i] = sortedInts[0];
		for (int j = 1; j < sortedInts.length; j++) {
			// Comparing with the last kept value skips each whole run of repeats.
			if (sortedInts[j] != newInts[i]) {
				i++;
				newInts[i] = sortedInts[j];
			}
		}
		return newInts;

	}
}
