/*
 * Column holder that reads a numeric value as a double, exposes it as a double or as its string
 * form, and binds it back with setDouble.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DoubleColumn extends AbstractColumn {


	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
		
	private double value;
	
	DoubleColumn(String name, int type) {
		super(name, type);	
	}

	public double getDouble() {
		return value;
	}
	
	public String getString() {
		return Double.valueOf(value).toString();
	}
		
	protected void readColumn(ResultSet result, int i) throws SQLException {
		// SQL NULL reads as 0.0, so only wasNull tells NULL apart from zero.
		value = result.getDouble(i);	
		wasNull=result.wasNull();
		
	}

	@Override
	protected void setParameter(PreparedStatement stmt, int index)throws SQLException {
		stmt.setDouble(index, value);		
	}

	@Override
	public long getHash() {
		// Hash of the Double wrapper, based on its bits, so 0.0 and -0.0 hash differently.
		return Double.valueOf(value).hashCode();
	}	

}
