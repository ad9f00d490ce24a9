package com.ibm.es.nuvo.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/** 
 * Implementation of a growable, extensible list of int values.
 * Grows dynamically (default doubling of current size) up to 
 * given maximum, from a given initial size.
 * */
public class IntArraySequence {
	
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static final int DefaultInitialSize = 1024;
	/**
	 * On overflow, the change in storage size is computed as 
	 * (growFactor - 1) times the current total size.
	 */
	private static final int DefaultGrowFactor = 2;
	/**
	 * On overflow, the change in storage size is limited to this value at the mmost.
	 */
	private static final int DefaultGrowLimit = 1024*1024;

/** Configurable growth factor: on overflow, we compute the change in total size as
 *  (growFactor - 1) * the current total size, and add this much to the current capacity. */
	private int growFactor;
	private int growLimit;
	
    private int totalCount;
    private int totalSize;

    // Candidate for inlining; save method call overhead
    private int[] current;
    private int currentSize;
    private int currentCount;
    
    LinkedList<Segment> entries; 
	
	/** Use default size, doubling of storage capacity, and limit */
	public IntArraySequence() {
		// Values are kept in a list of separate segments that are never copied on growth.
		// totalSize is the sum of all segment capacities, and totalCount the number of values
		// added.
		init(DefaultInitialSize, DefaultGrowFactor, DefaultGrowLimit);
	}
    /** Use given initial size and given growth control parameters*/	
	public IntArraySequence(int initialSize, int growFactor, int growLimit) {
		init(initialSize, growFactor, growLimit);
	}
	public void add(int n_) {
		if (currentCount >= currentSize) 
			grow();
		current[currentCount++] = n_;
		totalCount++;
	}
	public int[] toArray() {
		// add() updates only currentCount, so the last segment's count is stale until committed.
		// Skipping the commit would drop the newest values.
		commitCurrent();
		int[] result = new int[totalCount];
		int offset = 0;
		for (Segment s: entries) {
			System.arraycopy(s.data, 0, result, offset, s.count);
			offset += s.count;
		}
		return result;
	}
	public IntIterator iterator() {
		commitCurrent();
		return new IntIterator(totalCount, entries);
	}
    private void init(int initialSize, int growFactor, int growLimit) {
    	this.growFactor = growFactor;
    	this.growLimit = growLimit;
    	entries = new LinkedList<Segment>();
    	totalCount = 0;
    	totalSize = 0;
        // A negative initialSize makes the array allocation throw NegativeArraySizeException.
        addSegment(initialSize == 0 ? 1 : initialSize);
	}
	private void addSegment(int size) {
		// The outgoing segment's count must be saved before current switches to the new array.
		commitCurrent();
		Segment s = new Segment(size);
		current = s.data;;
		currentSize = size;
		currentCount = 0;
		totalSize += currentSize;
		entries.add(s);
	}
	private void commitCurrent() {
		if (! entries.isEmpty()) {
			entries.getLast().count = currentCount;
		}
	}
	private void grow() {
	    // With the defaults, segments of 1024, 2048, 4096 and so on are added, each capped at
	    // growLimit; a growLimit of 0 or less means no cap. A non-positive product, from
	    // growFactor <= 1 or int overflow, falls back to one slot.
	    int increment = (growFactor - 1) * totalSize;
	    if ( increment <= 0) increment = 1; // always grow by at least one slot
	    if ( growLimit > 0 && increment > growLimit)
				increment = growLimit;
		addSegment(increment);
	}
	static class Segment {
		int count;
		int[] data;
		Segment(int size) {
			data = new int[size];
			count = 0;
		}
	}
	public static class IntIterator {
		int totalRemaining;
		int currentPos = 0, currentCount = 0;
		int[] current = null;
		Iterator<Segment> entries;
		
		public boolean hasNext() {
			return totalRemaining > 0;
		}
		public int next() {
			// Call only while hasNext() is true; past the end this indexes beyond the last
			// segment.
			if (currentPos >= currentCount) nextSegment();
			totalRemaining--;
			return current[currentPos++];
		}
		IntIterator(int total, List<Segment> entries) {
			this.entries = entries.iterator();
			totalRemaining = total;
			nextSegment();
		}
		void nextSegment() {
			if (entries.hasNext()) {
				Segment s = entries.next();
				current = s.data;
				currentPos = 0;
				currentCount = s.count;
			}
		}
	}
}
