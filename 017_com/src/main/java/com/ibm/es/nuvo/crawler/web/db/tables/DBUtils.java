/*
 * Static JDBC cleanup helpers shared by the table classes. Each close and clear variant accepts
 * null and absorbs SQLExceptions, logging some at FINE, so they can run in finally blocks without
 * hiding the exception that got there. Two predicates test an SQLException's vendor error code,
 * and isClosed reports a connection's state without throwing.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

public abstract class DBUtils {

	private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective " +
        "of what has been deposited with the U.S. Copyright Office.";

	private static final ExtendedLogger tracer = ExtendedLogger.getLogger(
			"NuvoTracer." + DBUtils.class.getName());
	
	/**
	 * Returns false for null; both predicates compare against the same error code.
	 */
	static boolean isCausedByUniqueConstraint(SQLException e) {
		return (null != e && 30000 == e.getErrorCode());
	}

	/**
	 * Checks whether the SQL exception indicates that the column size
	 * is not big enough
	 * @param ex SQL exception
	 * @return boolean indicating whether the DB2 error code indicates that 
	 * the column size is not big enough
	 */
	protected static boolean isTruncated(SQLException ex) {
		return (null != ex && 30000 == ex.getErrorCode());
	}
	protected static void close(ResultSet rs) {
		if (rs == null) {
			return;
		}
		try {
			rs.close();
		} catch (SQLException ignore) {
			//ignore
		}
	}
	protected static void close(Statement stmt) {
		if (stmt == null) {
			return;
		}
		// Clearing first drops bound parameters and any pending batch before the statement is
		// closed.
		clear(stmt);
		try {
			stmt.close();
		} catch (SQLException e) {
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, "close", e);
		}
	}
	protected static void clear(Statement stmt) {
		if (stmt == null) {
			return;
		}
		// Each clearing step has its own try, so one failing does not stop the others; the
		// statement stays open and reusable.
		if (stmt instanceof PreparedStatement) {
			try {
				((PreparedStatement) stmt).clearParameters();
			} catch (SQLException e) {
				// ignore
			}
		}
		try {
			stmt.clearWarnings();
		} catch (SQLException e) {
			// ignore
		}
		try {
			stmt.clearBatch();
		} catch (SQLException e) {
			// ignore
		}

	}

	protected static void close(DBConnection connection) {
		try {
			// Up to five attempts, ending early once the connection is null or already closed; the
			// first failure triggers a rollback with auto-commit on, then a retry, e.g. fail, roll
			// back, succeed, then the next pass sees it closed and breaks.
			for (int i = 0, retry = 5, rollbackTry = 0; (i < retry) && (connection != null); i++) {
				try {
					if ((connection != null) && (!connection.isClosed())) {
						connection.close();
					} else {
						break;
					}
				} catch (SQLException e) {
					if (rollbackTry++ == 0) {
						if (connection != null) {
							try {
								if (tracer.isLoggable(Level.FINE))
									tracer.log(Level.FINE, "rollback");
								connection.setAutoCommit(true);
								connection.rollback();
							} catch (SQLException rollbackEx) {
								if (tracer.isLoggable(Level.FINE))
									tracer.log(Level.FINE, "rollback", rollbackEx);
							}
						}
					} else {
						// A second failure leaves the loop; the outer handler rolls back once more
						// and logs instead of rethrowing.
						throw e;
					}
				}
			}
		} catch (SQLException e) {
			try {
				// Remove potential locks
				connection.rollback();
			} catch (SQLException e1) {
			}
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, "close", e);
		}
	}
	protected static void close(Connection connection) {
		try {
			if ((connection != null) && (!connection.isClosed())) {
				connection.close();
			}
		} catch (SQLException e) {
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, "close", e);
		}
	}
	protected static boolean isClosed(DBConnection connection) {
		boolean closed = true;
		try {
			// An error while checking is treated as closed.
			closed = ((null == connection) || (connection.isClosed()));
		} catch (SQLException e) {
		}
		return closed;
	}
}
