/*
 * Base for SQL helpers. Subclasses supply the SQL text and connection, and getStatement builds one
 * DBStatement from them on first use. _rto maps rows to a QueryResult and otr binds update
 * parameters; both throw UnsupportedOperationException unless overridden.
 */
package com.ibm.es.wc.sql;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBStatement;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class AbstractSQL {

	protected abstract String getSQLString();

	protected abstract DBConnection getConnection();

	protected abstract static interface QueryResult { }

	protected QueryResult _rto(ResultSet rs) throws SQLException {
		throw new UnsupportedOperationException("abstract rto");
	}

	protected interface IUData { }

	public boolean otr(IUData iuData, DBStatement dbs) throws SQLException, InterruptedException, WebCrawlerException {
		throw new UnsupportedOperationException("abstract otr");
	}

	/**
	 * getSQLString is read only on the first call, so text that would differ on later calls is
	 * never seen.
	 */
	public final DBStatement getStatement() throws WebCrawlerException {
		if (m_statement == null) {
			m_statement = new DBStatement(getSQLString(), getConnection());
		}
		return m_statement;
	}

	protected DBStatement m_statement;
}
