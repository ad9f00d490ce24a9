/*
 * Stores a host's fetched robots bytes in the robots table, keyed by host hash, taking the values
 * from a BucketRobotsData.
 */
package com.ibm.es.wc.sql;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBStatement;

import java.sql.SQLException;

public class RobotsUpdateRobotsSQL extends AbstractSQL {
	public RobotsUpdateRobotsSQL(DBConnection dbConnection) {
		m_dbConnection = dbConnection;
	}

	@Override
	public DBConnection getConnection() {
		return m_dbConnection;
	}

	@Override
	public String getSQLString() {
		return "UPDATE %s.robots"
		+ " SET"
		+ " robotstxt = ?"
		+ " WHERE hosthash = ?";
	}
	
	/**
	 * It binds the content, then the hash, as parameters 1 and 2. When there is no content, it
	 * binds nothing and returns false.
	 */
	public boolean otr(RobotsScanSQL.BucketRobotsData brd, DBStatement dbs) throws SQLException, InterruptedException,
			WebCrawlerException {
		if (brd.getRobotsContent() == null) {
			return false;
		}
		int parm = 1;
		dbs.setBytes(parm++, brd.getRobotsContent());
		dbs.setLong(parm++, brd.getHostHash().longValue());
		return true;
	}

	private DBConnection m_dbConnection;
}
