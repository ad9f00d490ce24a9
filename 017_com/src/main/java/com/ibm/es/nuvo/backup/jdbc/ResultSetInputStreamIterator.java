package com.ibm.es.nuvo.backup.jdbc;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Linear-forward iterator to extract BLOBs as input streams.
 */
class ResultSetInputStreamIterator implements Iterator<InputStream> {
	/**
	 * The JDBC result set over which we iterate.
	 */
	private final ResultSet resultSet;

	/**
	 * The column index from which to extract the BLOB.
	 */
	private final int columnIndex;

	/**
	 * Are there further input streams already in the result set?
	 */
	private boolean hasMore;

	/**
	 * Is the next input stream required?
	 */
	private boolean nextNeeded;

	/**
	 * Provide the result set for BLOB input streams.
	 * 
	 * @param resultSet The JDBC result set from which the blob segments are to be extracted.
	 * @param columnIndex The column index of the input streams.
	 * @throws SQLException If the hasNext cannot be computed.
	 */
	public ResultSetInputStreamIterator(ResultSet resultSet, int columnIndex) throws SQLException {
		this.resultSet = resultSet;
		this.columnIndex = columnIndex;
		// The cursor moves to the first row at construction. An empty result set makes hasNext
		// false from the start.
		hasMore = this.resultSet.next();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#hasNext()
	 */
	public boolean hasNext() {
		/*
		 * Advance to the next input stream unless the underlying stream was not extracted. Two
		 * consecutive calls to {@link #hasNext()} are safe because the flag is cleared after
		 * advancing.
		 */
		if (nextNeeded) {
			// The row advances only after next() has handed out its stream, so that stream stays
			// readable until hasNext is called again. SQLException is wrapped because Iterator
			// methods cannot throw checked exceptions.
			try { hasMore = resultSet.next(); }
			catch (SQLException exc) {
				RuntimeException runtimeException = new RuntimeException("SQL exception");
				runtimeException.initCause(exc);
				throw runtimeException;
			}
			nextNeeded = false;
		}
		return hasMore;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#next()
	 */
	public InputStream next() {

		// next() does not advance the row itself. Calling it twice without hasNext returns a
		// stream for the same row.
		if (!hasMore) throw new NoSuchElementException();

		try {
			InputStream result = resultSet.getBinaryStream(columnIndex);
			nextNeeded = true;
			return result;
		}
		catch (SQLException exc) {
			RuntimeException runtimeException = new RuntimeException();
			runtimeException.initCause(exc);
			throw runtimeException;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
