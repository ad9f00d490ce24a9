/*
 * Holds one SQL TIMESTAMP column value, read from the current row, bound back with setTimestamp,
 * and returned by getTimestamp, which NormalTimestampHandler reads.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TimestampColumn extends AbstractColumn {
	private Timestamp value;
	
	TimestampColumn( String columnName, int type ) {
		super( columnName, type );
	}

	@Override
	public Timestamp getTimestamp() {
		return value;
	}
	
	@Override
	public String getString() {
		// getTimestamp returns null after an SQL NULL read, but getString and getHash dereference
		// value, so they need a non-null value.
		return value.toString();
	}

	@Override
	protected void readColumn( ResultSet result, int i ) throws SQLException {
		value = result.getTimestamp( i );
		
		wasNull = result.wasNull();
	}

	@Override
	protected void setParameter( PreparedStatement stmt, int i )
			throws SQLException {
		stmt.setTimestamp( i, value );
	}

	@Override
	public long getHash() {
		return value.hashCode();
	}

}
