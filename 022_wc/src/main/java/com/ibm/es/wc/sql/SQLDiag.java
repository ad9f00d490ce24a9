/*
 * Helpers for SQL errors. dump writes readable details of an exception chain into a buffer, and
 * isDupKey decides whether a failure was a duplicate unique key.
 */
package com.ibm.es.wc.sql;

import com.ibm.es.wc.db.DBConstants;
import com.ibm.es.wc.util.Strings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLDiag {
	
	/**
	 * For each exception it appends the message, error code, SQL state, cause, next exception and
	 * the stack trace text. It then recurses first into the next exception, then into the cause if
	 * that is a SQLException.
	 */
	public static void dump(SQLException sqle, StringBuffer sb) {
		if (sqle == null)
			return;
		Throwable cause = sqle.getCause();
		SQLException next = sqle.getNextException();
		sb.append("exc=" + sqle);
		sb.append(", errcode=" + sqle.getErrorCode());
		sb.append(", sqlstate=" + sqle.getSQLState());
		sb.append(", cause=" + cause);
		sb.append(", next=" + next + "\n");           // This will not be pretty
		PrintWriter pw = null;
		StringWriter sw = null;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			sqle.printStackTrace(pw);
		} catch (Exception e) {
			// Not expected to fail but at this point
			// we don't have any other good protection.
		} finally {
			// Hide exception and associated resources
			if (pw != null) {
				try {
					pw.close();
					pw = null;
				} catch (Exception e) {
					pw = null;
				}
			}
			if (sw != null) {
				try {
					sw.close();
				} catch (Exception e) {
					sw = null;
				}
			}

		}
		sb.append("stack=" + ((sw == null) ? "mull" : sw.toString()) + "\n");
		dump(next, sb);
		if (cause != null && cause instanceof SQLException) {
			dump((SQLException) cause, sb);
		}
	}
	
	public static boolean isRemovedKey(SQLException sqle) {
		return false;
	}
	
	/**
	 * The driver error code is checked first. If it does not match, the SQL state is tested,
	 * unless Strings.isWSN accepts it, in which case the answer is false.
	 */
	public static boolean isDupKey(SQLException sqle) {
		if (sqle == null) {
			return false;
		}
		if (sqle.getErrorCode() == DBConstants.S_SQLEC_DUPLICATE_UNIQUE_KEY) {
			return true;
		}
		else {
			String sqlstate = sqle.getSQLState();
			if (Strings.isWSN(sqlstate)) {
				return false;
			}
			Matcher m = s_23xxx.matcher(sqlstate);
			return m.find();
		}
	}
	
	/**
	 * find() succeeds when "23" followed by three digits appears with no other digits around it;
	 * for example, the state 23505 matches, while 42023 does not.
	 */
	private static Pattern s_23xxx = Pattern.compile("[\\s\\D]*23[0-9][0-9][0-9][\\s\\D]*");
}
