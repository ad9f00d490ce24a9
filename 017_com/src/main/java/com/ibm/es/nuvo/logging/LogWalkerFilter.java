/*
 * Predicate a walker tests each record against, skipping rejected records.
 */
package com.ibm.es.nuvo.logging;

public interface LogWalkerFilter<T> {

	/**
	 * Returning false makes the filtering walker keep searching past this record.
	 */
	public boolean accept(T record);
}
