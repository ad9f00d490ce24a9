/*
 * Column holder that reads a boolean, exposes it as a boolean or as the text true or false, and
 * binds it back with setBoolean.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BooleanColumn extends AbstractColumn {

	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
	
	private boolean value;
	
	BooleanColumn(String name, int type) {
		super(name, type);		
	}
	
	public boolean getBoolean() {
		return value;
	}
	
	public String getString() {
		return Boolean.valueOf(value).toString();
	}
	
	protected void readColumn(ResultSet result, int i) throws SQLException {
		// ResultSet.getBoolean yields false for SQL NULL, so callers need wasNull to tell NULL
		// apart from false.
		value = result.getBoolean(i);
		wasNull= result.wasNull();
	}

	@Override
	protected void setParameter(PreparedStatement stmt, int index)throws SQLException {
		stmt.setBoolean(index, value);		
	}

	@Override
	public long getHash() {
		// Hash of the Boolean wrapper, which is one of only two fixed values.
		return Boolean.valueOf(value).hashCode();
	}	
	
}
