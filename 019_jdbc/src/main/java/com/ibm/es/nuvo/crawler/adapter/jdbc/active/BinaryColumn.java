/*
 * Column holder that reads a whole binary value into memory as a byte array, hashes it by content
 * and can bind it back as a statement parameter.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

public class BinaryColumn extends AbstractColumn {


	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
		
	private byte[] value;
	BinaryColumn(String name, int type) {
		super(name, type);
	}

	@Override
	public long getHash() {
		// Hashes by content; a SQL NULL leaves value null, which Arrays.hashCode maps to 0.
		return Arrays.hashCode(value);
	}

	protected void readColumn(ResultSet result, int i) throws SQLException  {
		value = result.getBytes(i);
		wasNull= result.wasNull();
	}

	@Override
	protected void setParameter(PreparedStatement stmt, int index) throws SQLException {
		stmt.setBytes(index, value);
	}

	/**
	 * Returns the stored array itself rather than a copy, and BinaryTimestampHandler keeps that
	 * reference.
	 */
	@Override
	public byte[] getBytes() {
		return value;
	}
	
}
