/*
 * Checks a crawl space's database table by table through JDBC metadata, runs the DDL of each
 * missing table, and when URL or ARCHIVEDATA is newly created also runs its indexes, all in one
 * transaction. checkTables is synchronized on the single shared instance, so concurrent checks run
 * one at a time.
 */
package com.ibm.es.nuvo.crawler.web.db;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.ibm.es.nuvo.crawler.web.error.GenericException;
import com.ibm.es.nuvo.crawler.web.error.WCException;

/**
 * Makes sure the tables of a crawl space's database exist, creating the missing ones. The columns
 * are those that the table classes (web.db.tables) read and write; "%s" is the schema that
 * DBConnection fills in. Derby stands in for the relational database.
 */
public class DBTableOperator {

	private static final DBTableOperator s_instance = new DBTableOperator();

	/** Table name and its DDL. */
	private static final String[][] TABLES = {
		{ "URL", "CREATE TABLE %s.URL (httpcode SMALLINT, httpcodecount SMALLINT DEFAULT 0,"
			+ " hosthash BIGINT NOT NULL, urlhash BIGINT NOT NULL PRIMARY KEY, discoverer BIGINT,"
			+ " creationdate INTEGER, crawldate INTEGER, recrawldate INTEGER, serverdate INTEGER,"
			+ " expiredate INTEGER, modifieddate INTEGER, fingerprint INTEGER, flags1 INTEGER,"
			+ " urlstr VARCHAR(4096) NOT NULL)" },
		{ "BUCKET", "CREATE TABLE %s.BUCKET (hosthash BIGINT NOT NULL PRIMARY KEY, protonum SMALLINT NOT NULL,"
			+ " hostname VARCHAR(255) NOT NULL, port INTEGER NOT NULL, dnsdate INTEGER, dnsfailcount SMALLINT,"
			+ " robotsdate INTEGER, robotsfailcount SMALLINT, servertype VARCHAR(255), volatile INTEGER,"
			+ " activatedate INTEGER, scandate INTEGER, scancount INTEGER, crawldate INTEGER,"
			+ " uncrawledcount INTEGER, deactivatedate INTEGER)" },
		{ "IP", "CREATE TABLE %s.IP (hosthash BIGINT NOT NULL, address VARCHAR(16) FOR BIT DATA NOT NULL)" },
		{ "ROBOTS", "CREATE TABLE %s.ROBOTS (hosthash BIGINT NOT NULL PRIMARY KEY, robotstxt CLOB)" },
		// CookieTable writes 0 into the first two columns
		{ "COOKIE", "CREATE TABLE %s.COOKIE (hosthash BIGINT, namehash BIGINT, expires INTEGER, secure CHAR(1),"
			+ " version SMALLINT, name VARCHAR(4096), value VARCHAR(4096), path VARCHAR(4096), domain VARCHAR(255))" },
		{ "ARCHIVEDATA", "CREATE TABLE %s.ARCHIVEDATA (urihash BIGINT NOT NULL PRIMARY KEY, parenturihash BIGINT NOT NULL,"
			+ " fingerprint BIGINT, uristring VARCHAR(4096) NOT NULL)" },
		{ "CONFIG", "CREATE TABLE %s.CONFIG (name INTEGER NOT NULL PRIMARY KEY, value BLOB)" },
	};

	/**
	 * Each index is matched to its table by the text "%s.<table>(", so a new index must name its
	 * table in that form to be created.
	 */
	private static final String[] INDEXES = {
		"CREATE INDEX %s.URLHOSTIDX ON %s.URL(hosthash, crawldate, recrawldate)",
		"CREATE INDEX %s.ARCHIVEPARENTIDX ON %s.ARCHIVEDATA(parenturihash)",
	};

	public static DBTableOperator instance() {
		return s_instance;
	}

	/**
	 * Creates the tables of the crawl space's database that do not exist yet (with the URL table,
	 * its indexes).
	 */
	public synchronized void checkTables(String spaceId) throws WCException {
		// If createConnection throws, connection stays null, so the rollback and close below skip
		// it and the WCException passes out unchanged.
		DBConnection connection = null;
		try {
			connection = DBConnectionManager.instance().createConnection(spaceId);
			// With auto-commit off, the tables created in one call are committed together at the
			// end or rolled back together on an SQLException.
			connection.setAutoCommit(false);
			DatabaseMetaData meta = connection.getConnection().getMetaData();
			for (String[] table : TABLES) {
				// Existence is looked up in schema WHITNEY by exact table name, and any row in the
				// result counts as the table being there.
				ResultSet rs = meta.getTables(null, "WHITNEY", table[0], new String[] { "TABLE" });
				boolean exists;
				try {
					exists = rs.next();
				} finally {
					rs.close();
				}
				// An existing table is left as it is, even if its columns differ from the DDL, and
				// its indexes are not created here.
				if (exists) continue;
				execute(connection, table[1]);
				if ("URL".equals(table[0]) || "ARCHIVEDATA".equals(table[0])) {
					for (String index : INDEXES) {
						// Example: for table URL the pattern is "%s.URL(", which URLHOSTIDX
						// contains and ARCHIVEPARENTIDX does not, so only URLHOSTIDX runs.
						if (index.contains("%s." + table[0] + "(")) execute(connection, index);
					}
				}
			}
			connection.commit();
		} catch (SQLException e) {
			try {
				if (connection != null) connection.rollback();
			} catch (SQLException ignored) {
			}
			// A failed rollback is ignored, so the original SQLException is the one reported as
			// the cause.
			throw new GenericException("Cannot create the tables of crawl space " + spaceId, e);
		} finally {
			if (connection != null) {
				try {
					// Closing in finally releases the connection whether the check succeeded or
					// failed, and a close error is ignored.
					connection.close();
				} catch (SQLException ignored) {
				}
			}
		}
	}

	/**
	 * The statement is closed even when execute throws, and the SQLException goes up to
	 * checkTables, which rolls back.
	 */
	private static void execute(DBConnection connection, String sql) throws WCException, SQLException {
		PreparedStatement stmt = connection.prepareStatement(sql);
		try {
			stmt.execute();
		} finally {
			stmt.close();
		}
	}
}
