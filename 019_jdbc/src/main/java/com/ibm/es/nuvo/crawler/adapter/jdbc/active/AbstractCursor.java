/*
 * Shared base for table cursors. It keeps the cursor config, the JDBC connection and the column
 * holders that a concrete cursor fills row by row. The column count comes straight from the
 * columns array. commit lets a subclass commit the connection in the middle of a scan, turning any
 * SQLException into an AdapterException that carries the database error code and SQL state.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.jdbc.FetchColumnException;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcColumn;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcCursor;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcCursorConfig;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcUtils;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class AbstractCursor implements JdbcCursor {
	
     	/**
	     * the copyright message
	     */
	     private static final String COPYRIGHT =
    		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";	
	
	/**
	 * DefaultCursor selects the columns in this order, so position i matches JDBC index i+1.
	 */
	JdbcColumn[] columns;
	Connection connection;
	JdbcCursorConfig config;
	
	public AbstractCursor(JdbcCursorConfig config,Connection connection,JdbcColumn[] columns) {
		this.config = config;
		this.columns = columns;
		this.connection = connection;
	}
	
	public abstract void open() throws AdapterException;

	public abstract boolean next() throws AdapterException;
	
	public abstract JdbcColumn getColumn(int index) throws AdapterException, FetchColumnException;

	public int getColumnCount(){
		return columns.length;
	}
	
	public abstract void close() throws AdapterException;
	
	protected void commit() throws AdapterException{
		try{
			connection.commit();
		} catch (SQLException e) {
			int errCode = e.getErrorCode();
			String sqlState = e.getSQLState();
			// No URL or SQL text is available here, so those arguments are null and the first
			// message argument is an empty string.
			Message msg =
				JdbcUtils.getMessage(
						e,
						null,null,null,
					"C4209E.JDBC_DATABASE_ERROR",
					new Object[] { "", errCode, sqlState });
			throw new AdapterException(msg, e);	
		}
	}

	
}
