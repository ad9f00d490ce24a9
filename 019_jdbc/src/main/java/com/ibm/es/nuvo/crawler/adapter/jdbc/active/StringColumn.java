/*
 * Holds one string column value: it is read with driver errors wrapped as FetchColumnException
 * naming the column, trimmed of trailing NUL characters, and bound back with setString.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import com.ibm.es.nuvo.crawler.adapter.jdbc.FetchColumnException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StringColumn extends AbstractColumn {
	private String	value;

	StringColumn( String columnName, int type ) {
		super( columnName, type );
	}

	@Override
	public String getString() {
		return value;
	}

	@Override
	protected void readColumn( ResultSet result, int i )
			throws SQLException, FetchColumnException {
		value = tryRead( result, i );

		// strip trailing NUL characters
		if (value != null && value.length() > 0 &&
		    value.charAt(value.length()-1) == 0) {
			int loc = value.length();
			
			// Walks back over every trailing NUL: "ab" followed by two NULs stops at loc 2 and
			// gives "ab", and an all-NUL string becomes empty.
			while (loc > 0 && value.charAt(loc - 1) == 0)
				loc--;
			
			value = value.substring(0, loc );
		}
		
		// The trim makes no JDBC call, so wasNull still reports on getString; a SQLException
		// thrown here is not wrapped.
		wasNull = result.wasNull();
	}

	@Override
	protected void setParameter( PreparedStatement stmt, int i )
			throws SQLException {
		stmt.setString( i, value );
	}

	@Override
	public long getHash() {
		return value != null ? value.hashCode() : 0;
	}

	private String tryRead( ResultSet result, int i ) throws FetchColumnException {
		String v = null;

		try {
			v = result.getString( i );
		} catch (SQLException sqle) {
			throw new FetchColumnException(name, sqle);
		}

		return v;
	}
}
