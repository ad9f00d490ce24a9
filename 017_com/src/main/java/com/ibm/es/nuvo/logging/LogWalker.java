package com.ibm.es.nuvo.logging;

import java.io.IOException;

/**
 * An interface that is used to walk through a set of log records whose type is
 * defined by the type parameter. Log records can forward or backward
 * 
 * @param <T>
 *            the matching record type for this LogRecordWalker
 */
public interface LogWalker<T> {

	/**
	 * @return <code>true</code> if there is at least one record from the
	 *         current cursor position to the end
	 */
	public boolean hasNext() throws IOException;

	/**
	 * @return The next record in the record stream forward
	 */
	public T next() throws IOException;

	/**
	 * Skip to end of walker
	 */
	public void skipToEnd() throws IOException;

	/**
	 * Advances the cursor to point to the next record position forward past the
	 * current record
	 * 
	 * @return <code>true</code> on success, <code>false</code> on failure
	 *         (i.e. end of records reached)
	 */
	public boolean moveForwardPastNext() throws IOException;

	/**
	 * @return <code>true</code> if there is at least one record from current
	 *         cursor positoon to the beginning
	 */
	public boolean hasPrevious() throws IOException;

	/**
	 * @return The previous record in the record stream backward
	 */
	public T previous() throws IOException;

	/**
	 * Advances the cursor to point to the next record position backward past
	 * the current record
	 * 
	 * @return <code>true</code> on success, <code>false</code> on failure
	 *         (i.e. start of records reached)
	 */
	public boolean moveBackwardPastPrevious() throws IOException;

	/**
	 * Skip to the beginning of walker
	 */
	public void skipToStart() throws IOException;

	/**
	 * Set the filter to be used when walking through the log records
	 * 
	 * @param filter
	 *            The class to be used to filter out records
	 */
	public void setFilter(LogWalkerFilter<T> filter);
}
