/*
 * Base for column holders that each keep one value read from the current result-set row.
 * Subclasses implement readColumn to load and store the value and set wasNull, setParameter to
 * bind the stored value back into a statement, and getHash. Each subclass overrides only the typed
 * getters that match what it stores; every other getter here throws UnsupportedOperationException.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import com.ibm.es.nuvo.crawler.adapter.jdbc.FetchColumnException;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcColumn;

import java.io.InputStream;
import java.io.Reader;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

public abstract class AbstractColumn implements JdbcColumn {

	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
	
	protected final String name;
	protected final int type;
	/**
	 * Each readColumn sets this from ResultSet.wasNull right after its read, so it describes only
	 * the last row read into this column.
	 */
	protected boolean wasNull;

	AbstractColumn(String name,int type ){
		this.name = name;
		this.type = type;		
	}
		
	public void open() {	
	}
	
	public String getName() {
		return name;
	}	
	
	public int getType() {
		return type;
	}
	
	public boolean wasNull() {	
		return wasNull;
	}
	
	public InputStream getBinaryStream() {
		throw new UnsupportedOperationException("Not implemented.");		
	}
	
	public boolean getBoolean() {
		throw new UnsupportedOperationException("Not implemented.");	
	}
	
	public Reader getCharacterStream() {
		throw new UnsupportedOperationException("Not implemented.");
	}
	
	public Date getDate() {
		throw new UnsupportedOperationException("Not implemented.");
	}
	
	public double getDouble() {
		throw new UnsupportedOperationException("Not implemented.");		
	}
	
	public long getLong() {
		throw new UnsupportedOperationException("Not implemented.");	
		
	}
	
	public String getString() {
		throw new UnsupportedOperationException("Not implemented.");
		
	}
	
	public Time getTime() {
		throw new UnsupportedOperationException("Not implemented.");
	}
	
	public Timestamp getTimestamp() {		
		throw new UnsupportedOperationException("Not implemented.");
	}
	
	public byte[] getBytes() {
		throw new UnsupportedOperationException("NOt implemented.");
	}
	
	public abstract long getHash();
	
	/**
	 * Receives the 1-based JDBC column index. It must call wasNull right after the typed getter,
	 * because ResultSet.wasNull reflects only the most recent get call.
	 */
	protected abstract void readColumn(ResultSet result,int index) throws SQLException,FetchColumnException;
	
	protected abstract void setParameter(PreparedStatement stmt,int index) throws SQLException;

	/**
	 * Does nothing by default; the subclasses that hold a stream or a reader override it to
	 * release that resource.
	 */
	public void close() {
	}
	
	public String toString(){
		return "Name:"+name+ " Type:"+type;		
	}
}
