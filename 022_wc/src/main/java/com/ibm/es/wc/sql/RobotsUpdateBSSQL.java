/*
 * Writes a host's robots timestamp and failure count back to the bucket table, keyed by host hash,
 * from a BucketRobotsData.
 */
package com.ibm.es.wc.sql;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBStatement;

import java.sql.SQLException;

public class RobotsUpdateBSSQL extends AbstractSQL {
	
	public RobotsUpdateBSSQL(DBConnection dbConnection) {
		m_dbConnection = dbConnection;
	}

	@Override
	public DBConnection getConnection() {
		return m_dbConnection;
	}

	@Override
	public String getSQLString() {
		return "UPDATE %s.bucket"
		+ " SET"
		+ " robots_timestamp=?, robotsfailcount=?"
		+ " WHERE hosthash = ?";
	}
	
	/**
	 * The parameter type differs from the base otr, so this overloads that method rather than
	 * overriding it. It binds parameters 1 to 3 in the order of the placeholders.
	 */
	public boolean otr(RobotsScanSQL.BucketRobotsData brd, DBStatement dbs) throws SQLException, InterruptedException,
			WebCrawlerException {
		// Without robots content nothing is bound, and false tells the caller there is no update
		// to run.
		if (brd.getRobotsContent() == null) {
			return false;
		}
		int parm = 1;
		dbs.setInt(parm++, brd.getRobotsTimestamp());
		dbs.setShort(parm++, brd.getRobotsFailCount());
		dbs.setLong(parm++, brd.getHostHash().longValue());
		return true;
	}

	private DBConnection m_dbConnection;
}
