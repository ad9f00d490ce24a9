/*
 * Wraps one JDBC Connection that DBConnectionManager creates under an id, and tells the manager
 * when that connection is closed. Close and transaction calls do nothing when the connection is
 * null or already closed. Before preparing SQL, getQuery replaces every "%s" with a fixed literal.
 * Any warning raised during preparation is only traced at FINE.
 */
package com.ibm.es.nuvo.crawler.web.db;

import com.ibm.es.nuvo.crawler.web.error.ArgCheck;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.logging.Level;

public class DBConnection {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + DBConnection.class.getName());

	private String id;
	private Connection connection;
	
	/**
	 * The connection is obtained at construction, so a failure in makeConnection surfaces from
	 * this constructor.
	 */
	DBConnection(String id) throws WCException {
		this.id = id;
		this.connection = DBConnectionManager.instance().makeConnection(id);
	}
	
	/**
	 * The manager is notified only when an open connection is actually closed; a second close does
	 * nothing.
	 */
	public void close() throws SQLException {
		if (this.connection != null && !this.isClosed()) {
			this.connection.close();
			DBConnectionManager.instance().closeConnection(this.id);
		}
	}
	
	public boolean isClosed() throws SQLException {
		return this.connection.isClosed();
	}
	
	public void commit() throws SQLException {
		if (this.connection != null && !this.isClosed())
			this.connection.commit();
	}
	
	public void rollback() throws SQLException {
		if (this.connection != null && !this.isClosed())
			this.connection.rollback();
	}
	
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		if (this.connection != null && !this.isClosed())
			this.connection.setAutoCommit(autoCommit);
	}
	
	Connection getConnection() {
		return this.connection;
	}
	
	public PreparedStatement prepareStatement(String query) throws WCException, SQLException {
		ArgCheck.notNull("sql", query);
		ArgCheck.notNull("connection", this.connection);
		
		query = getQuery(query);
		PreparedStatement preparedStatement = this.connection.prepareStatement(query);
		SQLWarning warning = preparedStatement.getWarnings();
		if (warning != null && tracer.isLoggable(Level.FINE)) {
			tracer.log(Level.FINE, "The SQL statement cannot be prepared. " +
				"An SQL statement is a command for the database where crawled documents are stored.", warning);
		}
		return preparedStatement;
	}
	
	/**
	 * Same as prepareStatement, but requests forward-only, updatable result sets so that rows can
	 * be changed through the ResultSet.
	 */
	public PreparedStatement prepareStatementForUpdate(String query) throws WCException, SQLException {
		ArgCheck.notNull("sql", query);
		ArgCheck.notNull("connection", this.connection);
		
		query = getQuery(query);
		PreparedStatement preparedStatement = this.connection.prepareStatement(query,
			ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
		SQLWarning warning = preparedStatement.getWarnings();
		if (warning != null && tracer.isLoggable(Level.FINE)) {
			tracer.log(Level.FINE, "The SQL statement cannot be prepared. " +
				"An SQL statement is a command for the database where crawled documents are stored.", warning);
		}
		return preparedStatement;
	}
	
	//fills in every %s placeholder of the query
	private String getQuery(String query) throws WCException {
		ArgCheck.notNull("sql", query);
		
		// replaceAll treats "%s" as a regex, which matches those two literal characters. For
		// example, "SELECT * FROM %s.urls" becomes "SELECT * FROM whitney.urls".
		query = query.replaceAll("%s", "whitney");
		
		if ( tracer.isLoggable(Level.FINEST) )
			tracer.finest(query);
		
		return query;
	}
	
	/**
	 * Plain statements bypass getQuery, so "%s" placeholders are not replaced in SQL run through
	 * them.
	 */
	public Statement createStatement() throws WCException, SQLException {
		ArgCheck.notNull("connection", this.connection);
		return this.connection.createStatement();
	}
}
