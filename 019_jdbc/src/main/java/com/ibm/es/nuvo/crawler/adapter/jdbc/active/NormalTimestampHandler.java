/*
 * Tracks row timestamps for incremental reads: readData records each row's modification time,
 * while getSQLRepresentaion and setParameter add and bind a "name > ?" filter only when a previous
 * last-modified value was given.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcColumn;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcTimestampHandler;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class NormalTimestampHandler implements JdbcTimestampHandler {
	private String	name;
	private Long	maxLastModified;
	
	private long 	lastModified;
	private Timestamp max;
	
	NormalTimestampHandler( String name, Long preLast ) {
		this.name = name;
		maxLastModified = preLast;
	}
	
	public Long getLastModified() {
		return lastModified;
	}

	/**
	 * Expects a TimestampColumn and throws ClassCastException for any other column type; a null
	 * timestamp falls back to the current clock time and returns false.
	 */
	public boolean readData( JdbcColumn current ) {
		Timestamp col = ((TimestampColumn) current).getTimestamp();
		
		if (col != null) {
			lastModified = col.getTime();
		
			if (max == null || col.compareTo(max) > 0)
				max = col;
		}
		else
			lastModified	= System.currentTimeMillis();
		
		return col != null;
	}

	public String getSQLRepresentaion() {
		String ret = null;
		
		if( maxLastModified != null )
			ret  = name + " > ? ";
		
		return ret;
	}

	/**
	 * Returns 1 or 0, matching whether getSQLRepresentaion emitted a placeholder, so the caller
	 * knows how far to advance the parameter index.
	 */
	public int setParameter( PreparedStatement stmt, int index )
			throws SQLException {
		int set = 0;
	
		if( maxLastModified != null ) {
			stmt.setTimestamp( index, new Timestamp( maxLastModified ) );
			
			set = 1;
		}
		
		return set;
	}

}
