/*
 * Holds one SQL TIME column value, read from the current row and bound back with setTime.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;

public class TimeColumn extends AbstractColumn {
	private Time 	value;
	
	TimeColumn( String columnName, int type ) {
		super( columnName, type );
	}

	@Override
	public Time getTime() {
		return value;
	}

	@Override
	public String getString() {
		// value is null after an SQL NULL read, so getString and getHash need a non-null value.
		return value.toString();
	}

	@Override
	public long getHash() {
		return value.hashCode();
	}

	@Override
	protected void readColumn( ResultSet result, int i ) throws SQLException {
		value = result.getTime( i );
		
		wasNull = result.wasNull();
	}

	@Override
	protected void setParameter( PreparedStatement stmt, int i )
			throws SQLException {
		stmt.setTime( i, value );
	}
}
