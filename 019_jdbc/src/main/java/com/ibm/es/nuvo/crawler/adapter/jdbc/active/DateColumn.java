/*
 * Column holder that reads a java.sql.Date, exposes it as a Date or as its string form, and binds
 * it back with setDate.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DateColumn extends AbstractColumn {


	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
		
	private Date value;
	
	DateColumn(String name, int type) {
		super(name, type);	
	
	}
	
	public Date getDate() {
		return value;
	}
	
	/**
	 * This method and getHash dereference value, which is null after a SQL NULL read, so check
	 * wasNull before calling either one.
	 */
	public String getString() {
		return value.toString();
	}

	@Override
	public long getHash() {
		return value.hashCode();
	}

	protected void readColumn(ResultSet result, int i) throws SQLException {
		// getDate returns null for SQL NULL, and that null is stored as is.
		value = result. getDate(i);	
		wasNull= result.wasNull();
		
	}
	@Override
	protected void setParameter(PreparedStatement stmt, int index)throws SQLException {
		stmt.setDate(index,value );
	}
}
