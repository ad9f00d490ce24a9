/*
 * Builds and runs a SELECT over the configured schema and table, then walks its rows, filling the
 * shared column holders on request. open picks a timestamp handler for the update-detection column
 * and assembles the column list, the optional condition and the optional last-modified filter. It
 * then binds their parameters in the same order and executes the query. Calls must follow the
 * order open, next, getColumn, close. When any column is a BLOB or CLOB, next commits before each
 * row after the first.
 */
package com.ibm.es.nuvo.crawler.adapter.jdbc.active;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.jdbc.FetchColumnException;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcColumn;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcCondition;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcCursorConfig;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcTimestampHandler;
import com.ibm.es.nuvo.crawler.adapter.jdbc.JdbcUtils;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Level;

public class DefaultCursor extends AbstractCursor {
	
	/**
	 * the copyright message
	 */
	private final static String COPYRIGHT =
		"Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.   "+
		"All Rights Reserved. The source code for this program is not published or otherwise divested "+
		"of its trade secrets, irrespective of what has been deposited with "+
		"the U.S. Copyright Office.";

	private PreparedStatement pstmt;	
	private ResultSet result;	
	/**
	 * Rows allowed between commits: 1 when a BLOB or CLOB column is present, otherwise 0, which
	 * turns commits off.
	 */
	private int commitCount;
	private int count;
	private JdbcTimestampHandler timestampHandler;

	/**
	 * Copied from the config; a nonzero value turns on quick mode, which adds the incremental
	 * timestamp filter.
	 */
	private long maxLastModified;
	
	/**
	 * Logger
	 */
	private static final ExtendedLogger logger = 
		ExtendedLogger.getLogger("com.ibm.es.nuvo."+DefaultCursor.class.getName());
	
	public DefaultCursor(JdbcCursorConfig config, Connection connection, JdbcColumn[] columns) {
		super(config, connection, columns);
		this.maxLastModified = config.getMaxLastModified();
	}
	
	public void open() throws AdapterException{
		boolean quickmode = this.maxLastModified != 0;		
		StringBuilder sql = new StringBuilder(100);		
		try {			
			boolean isCaseSensitive = JdbcUtils.isColumnNameCaseSensitive(connection);							
			
			String detectUpdateColumnName = config.getDetectUpdateColumnName();	
			//To find out the timestamp handler(normal or binary)
			if(detectUpdateColumnName != null){
				// Only a TIMESTAMP or BINARY column can be the update column; any other type ends
				// open with an AdapterException naming the URL, table, column and type. If no
				// column matches the name, no handler is set.
				for(JdbcColumn column : columns){
					if(column.getName().equals(detectUpdateColumnName)){
						if(column.getType()==Types.TIMESTAMP){
							timestampHandler = new NormalTimestampHandler(column.getName(),maxLastModified);
						}else if(column.getType()==Types.BINARY){
							timestampHandler = new BinaryTimestampHandler(column.getName(),maxLastModified);
						}else{		
							Message msg = new Message("C4207E.JDBC_INVALID_TIMESTAMP_FIELD");		
							String dburl = connection.getMetaData().getURL();		
							String table = config.getSchemaName() + "." + config.getTableName();
							msg.addArgument(dburl);
							msg.addArgument(table);
							msg.addArgument(column.getName());
							msg.addArgument(column.getType());		
							throw new AdapterException(msg);
						}
					}
				}
			}			
			
			sql.append("SELECT ");
			for(JdbcColumn column: columns){
				// On case-sensitive databases every name is double-quoted, e.g. columns ID and
				// NAME on schema S, table T give SELECT "ID","NAME" FROM "S"."T".
				if(isCaseSensitive){					
					sql.append("\"").append(column.getName()).append("\"");
				}else{				
					sql.append(column.getName());
				}				
				sql.append(",");							
			}
			sql.delete(sql.length()-1, sql.length());			
			
			sql.append(" FROM ")
				.append(isCaseSensitive?"\"":"")					
				.append(config.getSchemaName())
				.append(isCaseSensitive?"\".\"":".")					
				.append(config.getTableName())
				.append(isCaseSensitive?"\"":"");		
			
			//Where
			JdbcCondition condition = config.getCondition();
			if(condition!=null && condition.getSQLRepresentaion()!=null && !condition.getSQLRepresentaion().isEmpty()){				
				sql.append(" WHERE ").append(condition.getSQLRepresentaion());									
			}		
			
			// The timestamp filter is joined with AND when a condition was written; otherwise it
			// opens the WHERE clause itself.
			if(quickmode && timestampHandler!=null && timestampHandler.getSQLRepresentaion()!=null){				
				if(condition!=null && condition.getSQLRepresentaion()!=null && !condition.getSQLRepresentaion().isEmpty()){
					sql.append(" AND ");
				}else{
					sql.append(" WHERE ");
				}			
				sql.append(timestampHandler.getSQLRepresentaion());
			}
			
			pstmt = connection.prepareStatement(sql.toString());
			if(logger.isLoggable(Level.FINE)){
				logger.log(Level.FINE, "Crawling Sql:"+sql);
			}
			// Parameters bind in the order they appear in the SQL, condition first and timestamp
			// last. For example, a condition that binds 2 values returns 2, so the timestamp goes
			// to index 3.
			int paramIndex= 1;
			if(condition!=null ){ 
				paramIndex +=condition.setParameter(pstmt,paramIndex);			
			}
			if(quickmode && timestampHandler!=null){
				timestampHandler.setParameter(pstmt, paramIndex);
			}
			
			result = pstmt.executeQuery();		
			
			boolean stream = false;
			for(JdbcColumn column : columns){			
				if(column.getType() ==  Types.BLOB ||
					column.getType()==Types.CLOB){
					stream = true;
					break;				
				}
			}
			
			commitCount = stream?1:0;
			if(logger.isLoggable(Level.FINE)){
				logger.log(Level.FINE, "Commit?:"+commitCount);
			}		
			
		}catch(SQLException e){			
			
			// The URL lookup is best effort. If metadata also fails, the message carries a null
			// URL along with the SQL text built so far.
			String dbUrl = null;
			int errCode = e.getErrorCode();
			String sqlState = e.getSQLState();	
			
			if (connection != null) {
				try {
					DatabaseMetaData mData = 
						connection.getMetaData();
					dbUrl = mData.getURL();
				} catch (SQLException e1) {
				}
			}
			Message msg =
				JdbcUtils.getMessage(
						e,
						dbUrl,null,sql.toString(),
					"C4209E.JDBC_DATABASE_ERROR",
					new Object[] { dbUrl, errCode, sqlState });
			throw new AdapterException(msg, e);	
		}		
	}

	public boolean next() throws AdapterException {
		try {
			// Trace with commitCount 1: the first call only sets count to 1. Every later call
			// finds count at 1, commits, resets count and increments it again, so a commit
			// precedes every row after the first.
			if(commitCount>0 && count>=commitCount){
				commit();
				count = 0;
			}
			count++;
			return result.next();
		} catch (SQLException e) {
			Message msg = JdbcUtils.getDefaultMessage(e, connection,null);
			throw new AdapterException(msg, e);	
		}		
	}
	
	/**
	 * index is 1-based, as in JDBC. The holder at index-1 is refilled from the current row and
	 * returned, so the next read overwrites the same object. The cast requires holders derived
	 * from AbstractColumn, as CursorFactory builds them.
	 */
	public JdbcColumn getColumn(int index) throws AdapterException,FetchColumnException  {
		try {
			((AbstractColumn)(columns[index-1])).readColumn(result,index);	
		}catch(SQLException e){
			if(logger.isLoggable(Level.FINE)){
				logger.log(Level.FINE, "Fail to read a column. "+columns[index-1]);
			}		
			Message msg = JdbcUtils.getDefaultMessage(e, connection,null);
			throw new AdapterException(msg, e);
		}		
		return columns[index - 1];		
	}
	

	/**
	 * Close failures are ignored, so both the statement and the result set get their close
	 * attempt.
	 */
	public void close() throws AdapterException {
		try {
			if (pstmt != null) {
				pstmt.close();
			}
		} catch (SQLException e) {
		}

		try {
			if (result != null) {				
					result.close();
			}
		} catch (SQLException e) {
		}		
	}

	public JdbcTimestampHandler getTimestampHandler() {
		return timestampHandler;
	}	 
}
