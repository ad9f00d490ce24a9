/*
 * Maps each java.sql.Types code to the column holder that reads that type, and builds a
 * DefaultCursor over the resulting columns, connection and config.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcColumn;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcCursor;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcCursorConfig;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcCursorFactory;

import java.sql.Connection;
import java.sql.Types;

public class CursorFactory extends JdbcCursorFactory {

	/**
	 * The copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";
		
	protected JdbcColumn getColumn(String name,int type) {
		switch (type) {		
		// All fractional and exact numeric types, including DECIMAL and NUMERIC, are read as
		// double.
		case Types.DECIMAL:
		case Types.NUMERIC:
		case Types.REAL:
		case Types.FLOAT:			
		case Types.DOUBLE:
			return new DoubleColumn(name,type);
		case Types.BIGINT:
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.TINYINT:
			return new LongColumn(name,type);
		// Large and variable binary types get a stream holder. Only fixed BINARY, further down, is
		// read into a byte array, which is the form BinaryTimestampHandler requires.
		case Types.BLOB:
		case Types.LONGVARBINARY:
		case Types.VARBINARY:
			return new BinaryStreamColumn(name,type);
		case Types.BOOLEAN:
			return new BooleanColumn(name,type);
		// BIT is read as text, not as a boolean.
		case Types.BIT:
			return new StringColumn(name,type);
		case Types.DATE:
			return new DateColumn(name,type);
		case Types.TIME:
			return new TimeColumn(name,type);
		case Types.TIMESTAMP:			
			return new TimestampColumn(name,type);
		case Types.BINARY:
			return new BinaryColumn(name,type);
		case Types.CHAR:
		case Types.VARCHAR:			
		case Types.LONGVARCHAR:
			return new StringColumn(name,type);		
		case Types.CLOB:
			return new CharacterStreamColumn(name,type);					
		// Any type not listed here, for example ARRAY or STRUCT, falls through to NullColumn.
		default:			
			return new NullColumn(name,type);
		}					
	}

	@Override
	protected JdbcCursor doCreateCursor(JdbcCursorConfig config,	Connection connection, JdbcColumn[] columns) {		
		return new DefaultCursor(config,connection,columns);
	}

	
}
