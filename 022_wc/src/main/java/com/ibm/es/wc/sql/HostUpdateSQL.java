/*
 * Supplies UPDATE text that sets a host's four last-activation columns in the bucket table;
 * callers bind five parameters, in column order, then the host hash.
 */
package com.ibm.es.wc.sql;

import com.ibm.es.wc.db.DBConnection;

public class HostUpdateSQL extends AbstractSQL {

	public HostUpdateSQL(DBConnection dbConnection) {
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
				+ " last_activation_time=?, last_activation_duration=?,"
				+ "last_activation_count=?, last_activation_rem=?"
				+ " WHERE hosthash = ?";
	}

	private DBConnection m_dbConnection;
}
