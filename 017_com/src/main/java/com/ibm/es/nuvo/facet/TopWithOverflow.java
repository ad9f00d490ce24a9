package com.ibm.es.nuvo.facet;

import org.apache.lucene.util.PriorityQueue;

/**
 * A bounded priority queue of the best elements: subclasses order them with lessThan, and
 * insertWithOverflow hands back the element that a full queue pushes out.
 */
public abstract class TopWithOverflow extends PriorityQueue {
}
