/*
 * Keeps one long column value read from a result row, binds it back into prepared statements, and
 * exposes it as a number, decimal text or hash.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LongColumn extends AbstractColumn {
	private long	value;
	
	LongColumn( String columnName, int type ) {
		super( columnName, type );
	}

	@Override
	public long getLong() {
		return value;
	}

	@Override
	public String getString() {
		return Long.toString( value );
	}

	@Override
	protected void readColumn( ResultSet result, int i ) throws SQLException {
		value = result.getLong( i );

		// getLong returns 0 for SQL NULL, so wasNull must be checked right after it to tell a
		// stored 0 from a missing value.
		wasNull = result.wasNull();
	}

	@Override
	protected void setParameter( PreparedStatement stmt, int i )
			throws SQLException {
		stmt.setLong( i, value );
	}

	@Override
	public long getHash() {
		return Long.valueOf( value ).hashCode();
	}
}
