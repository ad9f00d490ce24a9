package com.ibm.es.nuvo.logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.LogRecord;

/**
 * A log record walker that uses a LogRecordFilter to filter out log records
 */
public class FilterCompactLogRecordWalker extends CompactLogRecordWalker {

	private static final String	COPYRIGHT	= "Examplesoft Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 " + "(c) Copyright Examplesoft 2006, 2008. All "
														+ "Rights Reserved." + "The source code for this program is not published or "
														+ "otherwise divested of its trade secrets, irrespective "
														+ "of what has been deposited with the U.S. Copyright Office.";

	/**
	 * A null filter accepts every record.
	 */
	private LogRecordFilter filter = null;
	/**
	 * These look-ahead results are cached by hasPrevious()/hasNext(). previous() and next() always
	 * clear them and read again from the cursor.
	 */
	private LogRecord	previousRecord	= null;
	private LogRecord	nextRecord		= null;

	/**
	 * Create a filter compact log record walker for the specified file
	 * 
	 * @param file
	 *            The file containing the log records
	 * 
	 * @throws FileNotFoundException
	 *             If the file is not found
	 * @throws IOException
	 */
	public FilterCompactLogRecordWalker(File file) throws FileNotFoundException, IOException {

		this(file, StartPosition.StartAtBegining);
	} // End FilterCompactLogRecordWalker(File)

	/**
	 * Create a filter compact log record walker for the specified file
	 * 
	 * @param file
	 *            The file containing the log records
	 * @param startPos
	 *            The position from which to start the walking
	 * 
	 * @throws FileNotFoundException
	 *             If the file is not found
	 * @throws IOException
	 */
	public FilterCompactLogRecordWalker(File file, StartPosition startPos) throws FileNotFoundException, IOException {

		super(file, startPos);

	} // End FilterCompactLogRecordWalker(File, StartPosition)

	/**
	 * Set the filter to be used when walking throufh the log records
	 * 
	 * @param filter
	 *            The LogRecordFilter to be used to filter out records
	 */
	public void setFilter(LogRecordFilter filter) {

		this.filter = filter;
	} // End setFilter(LogRecordFilter)

	/**
	 * @return boolean <code>true</code> if there is at least one log records
	 *         from the current cursor position to the end of the file
	 */
	@Override
	public boolean hasNext() throws IOException {

		// A cached result is returned without reading. It stays valid until next() is called.
		if (null != nextRecord) {
			return true;
		}

		// The cursor is restored after the look-ahead, so hasNext() never moves the walker.
		super.mark(); // Save current position
		nextRecord = next();
		super.moveToLastMark();

		return (null != nextRecord);
	} // End hasNext()

	/**
	 * @return LogRecord The next log record in the log records stream
	 */
	@Override
	public LogRecord next() throws IOException {

		// Reset nextRecord cache variable
		nextRecord = null;

		// Rejected records are skipped. The method returns null when the end is reached without an
		// accepted record.
		while (super.hasNext()) {

			LogRecord record = super.next();

			if (null == filter) {
				return record;
			}

			if (filter.accept(record)) {
				return record;
			} 
		}
		return null;
	} // End next()

	/**
	 * @return boolean <code>true</code> if there is at least one log records
	 *         from the beginning of the file to the current cursor position
	 */
	@Override
	public boolean hasPrevious() throws IOException {

		if (null != previousRecord) {
			return true;
		}

		super.mark(); // Save current position
		previousRecord = previous();
		super.moveToLastMark();

		return (null != previousRecord);
	} // End hasPrevious()

	/**
	 * @return LogRecord The previous log record in the log records stream
	 */
	@Override
	public LogRecord previous() throws IOException {

		// Reset previousRecord cache variable
		previousRecord = null;

		// Rejected records are skipped while moving backward. The method returns null at the start
		// if no record is accepted.
		while (super.hasPrevious()) {

			LogRecord record = super.previous();

			if (null == filter) {
				return record;
			}

			if (filter.accept(record)) {
				return record;
			}
		}
		return null;
	} // End previous()

	/**
	 * Advances the cursor to point to the next log record position backward
	 * past the current log record
	 * 
	 * @return <code>true</code> on success, <code>false</code> on failure
	 *         (i.e. start of file reached)
	 */
	@Override
	public boolean moveBackwardPastPrevious() throws IOException {

		// The cursor moves past the previous accepted record, stepping over rejected ones.
		return (null != previous());
	} // End moveBackwardPastPrevious()

	/**
	 * Advances the cursor to point to the next log record position forward past
	 * the current log record
	 * 
	 * @return <code>true</code> on success, <code>false</code> on failure
	 *         (i.e. end of file reached)
	 */
	@Override
	public boolean moveForwardPastNext() throws IOException {

		return (null != next());
	} // End moveForwardPastNext()

	/**
	 * @see com.ibm.es.nuvo.logging.LogWalker#setFilter(com.ibm.es.nuvo.logging.LogWalkerFilter)
	 */
	@Override
	public void setFilter(LogWalkerFilter f) {
		// A filter that is not a LogRecordFilter is ignored, and the current filter stays in
		// place.
		if (f instanceof LogRecordFilter)
			setFilter((LogRecordFilter) f);
	}
}
