package com.ibm.supa.search.spans.extended;

import java.util.Collection;

import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.util.PriorityQueue;

/**
 * <p>Represents a priority queue of {@link Spans}s, ordered by
 *  document position.</p>
 */
public class SpansPriorityQueue extends PriorityQueue
{
	/**
	 * <p>Instantiates a new priority queue of {@link Spans}s 
	 *		of a default size, 16.</p>
	 */
	public SpansPriorityQueue()
	{
		// Lucene's PriorityQueue has no heap until initialize is called, and its heap cannot grow.
		initialize(16);
	}
	
	/**
	 * <p>Instantiates a new priority queue of finite size.</p>
	 * @param size The priority queue's fixed size.
	 */
	public SpansPriorityQueue(int size)
	{
		// Capacity is fixed here. Inserting beyond it is governed by Lucene's PriorityQueue.
		initialize(size);
	}
	
	/**
	 * Orders by document, then start, then end. Spans equal in all three are not less than each
	 * other.
	 */
	protected boolean lessThan(Object o1, Object o2) {
		Spans s1 = (Spans)o1;
		Spans s2 = (Spans)o2;
		if (s1.doc() != s2.doc())
			return s1.doc() < s2.doc();
		if (s1.start() != s2.start())
			return s1.start() < s2.start();
		return s1.end() < s2.end();
	}

	/**
	 * <p>Clears this priority queue and adds its contents into a given
	 *		collection.</p>
	 * @param collection The collection into which to dump the 
	 * 		priority queue's contents.
	 */ 	
	public void dumpTo(Collection collection) {
		// pop() returns the least element first, so the collection receives the spans in ascending
		// position order and the queue ends empty.
		while (size() > 0)
			collection.add(pop());
	}
}
