package com.ibm.es.nuvo.util;

/**
 * The queue writes each element's current heap slot here, so the element can be updated or removed
 * without a search.
 */
public interface ObjectWithIndexInterface {

	// the heap position assigned within the priority queue
	public int getObjectIndex();
	public void setObjectIndex(int value);

}
