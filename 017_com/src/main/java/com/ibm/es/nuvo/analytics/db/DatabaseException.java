package com.ibm.es.nuvo.analytics.db;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.sql.SQLException;

/**
 * Definition of a DatabaseException.
 * 
 */
public class DatabaseException extends ExtendedException {
	private static final String COPYRIGHT = "IBM Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Keep this value fixed so previously serialized instances still deserialize.
	 */
	private static final long serialVersionUID = 2453326753976622500L;

	/**
	 * Every wrapped error uses this one message key, with the error text as its argument.
	 */
	private static final String GENERIC_DB_ERROR_KEY = "G0178E.DATABASE_GENERIC_ERROR";

	/**
	 * Create an exception with the given message
	 * 
	 * @param msg
	 */
	public DatabaseException(final Message msg) {
		super(msg);
	}

	/**
	 * Create an exception with a given message and which wraps the given SQL exception
	 * 
	 * @param msg
	 * @param sqlEx
	 */
	public DatabaseException(final Message msg, final SQLException sqlEx) {
		super(msg);

		// The SQLException's getNextException list becomes a cause chain. Each link keeps the
		// original text and stack trace. For example, sqlEx -> A -> B yields this, then
		// cause(sqlEx), then cause(A), then cause(B).
		ExtendedException chainedException = new ExtendedException(new Message(
				DatabaseException.GENERIC_DB_ERROR_KEY, sqlEx.toString()));
		chainedException.setStackTrace(sqlEx.getStackTrace());
		// initCause throws IllegalStateException if a cause is already set, so this must stay the
		// only place the cause is set.
		initCause(chainedException);

		SQLException sqlExCur = sqlEx.getNextException();
		while (null != sqlExCur) {

			final ExtendedException ccEx = new ExtendedException(new Message(
					DatabaseException.GENERIC_DB_ERROR_KEY, sqlExCur.toString()));
			ccEx.setStackTrace(sqlExCur.getStackTrace());
			chainedException.initCause(ccEx);
			// The new link becomes the tail that the next exception attaches to.
			chainedException = ccEx;
			sqlExCur = sqlExCur.getNextException();
		}
	}

	/**
	 * Create an exception with the given message and which wraps the given exception
	 * 
	 * @param msg
	 * @param ex
	 */
	public DatabaseException(final Message msg, final Throwable ex) {
		super(msg, ex);
	}

	/**
	 * Create an exception with the given message
	 * 
	 * @param msg
	 */
	public DatabaseException(final String msg) {
		this(new Message(DatabaseException.GENERIC_DB_ERROR_KEY, msg));
	}

	/**
	 * Creates an exception which wraps the given exception
	 * 
	 * @param ex
	 */
	public DatabaseException(final Throwable ex) {
		// A null ex gives an empty message text. The null is still passed on as the cause.
		this((null == ex) ? "" : ex.toString(), ex);
	}

	/**
	 * Create an exception with the given message and which wraps the given exception
	 * 
	 * @param msg
	 * @param ex
	 */
	public DatabaseException(final String msg, final Throwable ex) {
		this(new Message(DatabaseException.GENERIC_DB_ERROR_KEY, msg), ex);
	}
}
