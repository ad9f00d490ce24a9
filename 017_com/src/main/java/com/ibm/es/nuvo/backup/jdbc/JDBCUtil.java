package com.ibm.es.nuvo.backup.jdbc;

import com.ibm.es.nuvo.backup.BackupConfiguration;
import com.ibm.es.nuvo.backup.BackupUtil;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Centralizes JDBC behavior for backup store implementations.
 */
public class JDBCUtil {
	
	/** The size in bytes for a blob segment. */
	private long configuredSegmentBytes = BLOB_BYTES;

	/** The host on which the database resides. */
	private String hostName;

	/** The port on which the database is listening. */
	private String port;

	/** The name of the database. */
	private String databaseName;

	/** The name of the table that is to contain the backup information. */
	private String tableName;

	/** The user identity used for database authorization. */
	private String userName;

	/** The user password authenticator. */
	private String password;

	/** True if we are testing: use an embedded Derby database. */
	private boolean testing;

	/** Name of the system property used to customize JDBC. */
	private static String jdbcCustomizationPropertyName = "BRJDBCDS";
	
	/** Optional non-<code>IBM DB2</code> JDBC driver name. */
	private String externalJDBCDriverName;
	
	/** Optional non-<code>IBM DB2</code> JDBC driver scheme. */
	private String externalJDBCScheme;	

	/**
	 * Lock to be held when interacting with {@link #databaseConnection}.
	 * <p>
	 * Ensures that the connection doesn't go away when another thread is using it.
	 * </p>
	 */
	private Object connectionLock = new Object();
	
	/** Connection to the database. */
	private Connection databaseConnection;

	/** The IBM DB2 driver class. */
	private static final String db2DriverName = "com.ibm.db2.jcc.DB2Driver";

	/** The IBM DB2 JDBC standard prefix. */
	private static final String db2Scheme = "jdbc:db2:";

	/** The embedded Derby driver class. */
	private static final String derbyDriverName = "org.apache.derby.jdbc.EmbeddedDriver";

	/** The embedded Derby JDBC standard prefix. */
	private static final String derbyScheme = "jdbc:derby:";

	/** Create the Derby database if not already present. */
	private static final String derbyCreateFlag = ";create=true";

	/** Directory in which an embedded Derby database is created for testing. */
	public static final String derbyDirectory = "../BackupTestDB";

	/** Size in bytes of a BLOB segment. */
	private static final long BLOB_BYTES = (2L << 30) - 1;

	/** DDL statements necessary to prepare a Derby database for backups. */
	private static final String[] derbyCreateDDL = {

		/* DDL for table in which the backup images go. */
		"CREATE TABLE backuptable(mtime BIGINT, blobid INTEGER, segid VARCHAR(512), checksum BIGINT, content BLOB(2G))",

		/* Indexes to make the runtime work. */
		"CREATE INDEX segididx ON backuptable (segid)",
	};
	
	/**
	 * Creates a util for the given configuration.
	 * 
	 * <p>Uses the configuration property definitions to decide how to behave.</p>
	 * 
	 * @param configuration Configuration parameters into the object store.
	 * @throws ExtendedException If a property is not present or there is a failure obtaining the
	 *                           encryption service.
	 */
	public JDBCUtil(BackupConfiguration configuration) throws ExtendedException {

		// Any value for "testing", even an empty one, selects the embedded Derby database and
		// skips every production property below.
		testing = configuration.getProperty("testing") != null;
		
		// The driver name and scheme read here are used only by openJDBCConnection. The embedded
		// Derby path ignores them.
		checkForJDBCCustomization();

		/* Always need a table name. */
		tableName = BackupUtil.checkNonempty(configuration, "tabName");

		/* Production requires additional information. Unit test uses embedded Derby. */
		if (!testing) {
			// These properties are required only outside testing. The constructor documentation
			// says a missing one ends construction with an ExtendedException.
			hostName = BackupUtil.checkNonempty(configuration, "dbHost");
			port = BackupUtil.checkNonempty(configuration, "dbPort");
			databaseName = BackupUtil.checkNonempty(configuration, "dbName");
			userName = BackupUtil.checkNonempty(configuration, "tabUID");
			// checkNonempty sits inside the try, so a missing tabPassword and a failed decryption
			// both surface as X0049E.BNR, with the first failure as the cause.
			try { password = Encryption.decrypt(BackupUtil.checkNonempty(configuration,
					"tabPassword")); }
			catch (ExtendedException exc) {
				throw new ExtendedException(new Message("X0049E.BNR"), exc);
			}
		} 

		/* Override the segment size if specified. */
		String[] nextToken = new String[1];
		// When data is present, noData leaves the token in nextToken[0]. A missing segBytes keeps
		// the BLOB_BYTES default.
		if (!StringUtils.noData(configuration.getProperty("segBytes"), nextToken)) try {
			configuredSegmentBytes = Long.parseLong(nextToken[0]);
		}
		catch (NumberFormatException nfe) {
			// Only a value that does not parse as a long falls back. BLOB_BYTES is (2L << 30) - 1 =
			// 2,147,483,647 bytes, the maximum of the BLOB(2G) column. Any parsed number, including
			// zero or a negative one, is kept as is.
			configuredSegmentBytes = BLOB_BYTES;
		}
	}
	
	/**
	 * Identifies whether the runtime has been customized for JDBC.
	 * 
	 * <p>A JDBC customization specifies either a driver name alone or a driver name and scheme
	 * pair separated by a <code>;</code>.</p> 
	 */
	private void checkForJDBCCustomization() {
		
		// This is a JVM-wide system property, read once per instance at construction.
		String customization = System.getProperty(jdbcCustomizationPropertyName);
		String[] nextToken = new String[1];
		if (StringUtils.noData(customization, nextToken)) return;

		// The value is split at the first ';'. For example, "d.Driver;jdbc:x:" gives the driver
		// "d.Driver" and the scheme "jdbc:x:". A trailing ';' gives an empty, non-null scheme, and
		// that empty scheme is then used in place of db2Scheme.
		int splitAt = nextToken[0].indexOf(';');
		if (splitAt >= 0) {
			externalJDBCDriverName = nextToken[0].substring(0, splitAt);
			externalJDBCScheme = nextToken[0].substring(splitAt + 1);
		}
		else externalJDBCDriverName = nextToken[0];
	}

	/**
	 * Accessor for the configured blob segment size.
	 * 
	 * @return The size to use for blob segments.
	 */
	public long getConfiguredSegmentBytes() { return configuredSegmentBytes; }

	/**
	 * Accessor for the database table name.
	 * 
	 * @return The name of the database table.
	 */
	public String getTableName() { 
		return tableName; 
	}

	/**
	 * Accessor for the user id for database access.
	 * 
	 * @return User id.
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Makes sure the connection to the database is ready.
	 * 
	 * @throws ClassNotFoundException If no driver is present for the database connection.
	 * @throws IOException If unable to create the embedded Derby database.
	 * @throws SQLException If unable to open the database connection
	 */
	public final void ensureConnection() throws ClassNotFoundException, IOException, SQLException {
		
		// The null check and the open both run under the lock, so concurrent callers never open
		// two connections.
		synchronized (connectionLock) {
			if (databaseConnection == null) {
				Connection newConnection = null;
				boolean success = false;
				// The field is assigned only after the open returns. If the open throws, the field
				// stays null and a later call retries.
				try {
					newConnection = testing ? openEmbeddedDerbyConnection() : openJDBCConnection();
					success = true;
				}
				finally { if (!success) BackupUtil.assuredClose(newConnection); else databaseConnection = newConnection; }
			}
		}
	}

	/**
	 * Opens the necessary connection to the database.
	 * 
	 * @return A valid JDBC connection.
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 */
	private Connection openJDBCConnection() throws ClassNotFoundException, SQLException {
		
		// Loading the class makes the driver available to DriverManager before the URL is
		// resolved.
		if (externalJDBCDriverName == null) Class.forName(db2DriverName);
		else Class.forName(externalJDBCDriverName);
		
		StringBuilder url = new StringBuilder();
		String scheme = externalJDBCScheme != null ? externalJDBCScheme : db2Scheme;
		url.append(scheme).append("//").append(hostName).append(":")
		        .append(port).append("/").append(databaseName);
		return DriverManager.getConnection(url.toString(), userName, password);
	}

	/**
	 * Makes sure there is a connection to the embedded Derby test database.
	 * 
	 * @return A connection to reuse.
	 * @throws ClassNotFoundException If no JDBC driver is found.
	 * @throws IOException If the embedded Derby database cannot be created.
	 * @throws SQLException If the database cannot be accessed as desired.
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "ODR", justification = "test only")
	private Connection openEmbeddedDerbyConnection() throws ClassNotFoundException,
	        IOException, SQLException {

		try {
			Class.forName(derbyDriverName);
			// The ".." in derbyDirectory puts the database beside tmpdir. getCanonicalPath
			// resolves it, so a tmpdir of /tmp/x gives /tmp/BackupTestDB.
			File tmpDir = new File(System.getProperty("java.io.tmpdir"));
			File derbyDir = new File(tmpDir, derbyDirectory);
			boolean originallyPresent = derbyDir.exists();
			StringBuilder urlBuilder = new StringBuilder(128);
			urlBuilder.append(derbyScheme).append(derbyDir.getCanonicalPath());
			// The create flag and the DDL apply only when the directory is absent. An existing
			// directory is assumed to already hold backuptable and its index.
			if (!originallyPresent) urlBuilder.append(derbyCreateFlag);

			Connection newConnection = DriverManager.getConnection(urlBuilder.toString());
			if (!originallyPresent) {
				Statement stmt = newConnection.createStatement();
				for (int i = 0; i < derbyCreateDDL.length; i++)
					stmt.execute(derbyCreateDDL[i]);

				// This commits the DDL before the connection is handed back to ensureConnection.
				newConnection.commit();
			}
			return newConnection;
		}
		catch (ClassNotFoundException exc) {
			// Each failure is printed and then rethrown unchanged, so callers still see the
			// original type.
			exc.printStackTrace();
			throw exc;
		}
		catch (IOException exc) {
			exc.printStackTrace();
			throw exc;
		}
		catch (SQLException exc) {
			exc.printStackTrace();
			throw exc;
		}
	}

	/**
	 * Closes any open database connection.
	 * 
	 * @throws SQLException If an error occurs closing the connection.
	 */
	public void closeConnection() throws SQLException {

		synchronized (connectionLock) {
			// The null check lets close be called repeatedly, or after rollbackAndClose.
			if (databaseConnection != null)
				closeConnectionPrivate();
		}
	}

	/**
	 * Commits the transaction unless "auto-commit" is on.
	 * 
	 * @throws SQLException if the commit fails.
	 */
	public void commit() throws SQLException {

		synchronized (connectionLock) {
			// This method and the other public helpers require ensureConnection to have succeeded
			// first. They dereference the field without a null check.
			if (!databaseConnection.getAutoCommit()) {
				databaseConnection.commit();
			}
		}
	}

	/**
	 * Helper for requesting a statement.
	 * 
	 * @return Statement for running SQL.
	 * @throws SQLException If cannot obtain a statement.
	 */
	public Statement createStatement() throws SQLException {

		synchronized (connectionLock) {
			return databaseConnection.createStatement();
		}
	}

	/**
	 * Helper for requesting a prepared statement.
	 * 
	 * @param sqlText The SQL statement used to drive the prepared statement.
	 * @return PreparedStatement for running SQL.
	 * @throws SQLException If cannot obtain the statement.
	 */
	public PreparedStatement prepareStatement(String sqlText) throws SQLException {

		synchronized (connectionLock) {
			return databaseConnection.prepareStatement(sqlText);
		}
	}

	/**
	 * Rolls back the current transaction unless "auto-commit" is on.
	 * 
	 * @throws SQLException if the rollback fails.
	 */
	public void rollback() throws SQLException {

		synchronized (connectionLock) {
			rollbackPrivate();
		}
	}

	/**
	 * Rolls back the transaction (unless "auto-commit" is on) and closes the connection.
	 * 
	 * <p>After calling this method, the database connection should be considered irredeemably
	 * dead.</p>
	 * 
	 * @throws SQLException If the database connection cannot be closed.
	 */
	public void rollbackAndClose() throws SQLException {

		synchronized (connectionLock) {
			if (databaseConnection != null) {
				// A rollback failure is dropped so that the close below always runs.
				try {
					rollbackPrivate();
				}
				catch (SQLException exc) {
					/* Nothing to be done. */
				}
				closeConnectionPrivate();
			}
		}
	}

	/**
	 * Forces a particular "auto-commit" state.
	 * 
	 * @param desiredAutoCommit If the connection is to be set to auto-commit or explicit commit.
	 * @throws SQLException If cannot change the auto-commit state.
	 */
	public void setAutoCommit(boolean desiredAutoCommit) throws SQLException {

		synchronized (connectionLock) {
			if (databaseConnection.getAutoCommit() != desiredAutoCommit) {
				databaseConnection.setAutoCommit(desiredAutoCommit);
			}
		}
	}

	/**
	 * Closes the database connection.
	 * 
	 * <p>After executing this method, the connection should be seen as unusable:
	 * {@link #databaseConnection} will be <code>null</code>.</p>
	 * 
	 * @throws SQLException If an exception occurs when closing the connection.
	 */
	private void closeConnectionPrivate() throws SQLException {

		try {
			// The field is cleared even if close throws, so the next ensureConnection opens a
			// fresh connection.
			databaseConnection.close();
		}
		finally {
			databaseConnection = null;
		}
	}

	/**
	 * Provides DDL to create a backup image table for DB2 V9.
	 * 
	 * @param connection
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SQL", justification = "test only")
	private void createDB2V9BackupTable(Connection connection) throws SQLException {

		/* Work with the canonical reference to the catalog. */
		String canonicalTableName = tableName.toUpperCase();

		/*
		 * Check to see if the table exists.
		 */
		ResultSet sysCatRS = null;
		// The catalog is queried with the upper-cased name because DB2 stores unquoted identifiers
		// in upper case. The match is on NAME only, in any schema.
		Statement checkStatement = null;
		try {
			checkStatement = connection.createStatement();
			StringBuilder checkStringBuilder = new StringBuilder();
			checkStringBuilder.append("SELECT NAME FROM SYSIBM.SYSTABLES WHERE NAME = '").append(
					canonicalTableName).append("'");
			sysCatRS = checkStatement.executeQuery(checkStringBuilder.toString());

			/* Create the table if none is found. */
			if (!(sysCatRS.next())) {

				// One builder is reused for every statement, so it is emptied before each new
				// statement.
				checkStringBuilder.delete(0, checkStringBuilder.length());
				checkStringBuilder.append("CREATE TABLE ").append(tableName).append(
						"(mtime BIGINT, blobid INTEGER, segid VARCHAR(512),").append(
						" checksum BIGINT, content BLOB(2G))");
				checkStatement.execute(checkStringBuilder.toString());

				/* Add an index on segid after column creation. */
				checkStringBuilder.delete(0, checkStringBuilder.length());
				checkStringBuilder.append("CREATE INDEX segididx ON ").append(tableName).append(
						"(segid)");
				checkStatement.execute(checkStringBuilder.toString());
			}

			/* Make the creation permanent. */
			if (!connection.getAutoCommit()) connection.commit();
		}
		catch (SQLException exc) {

			// Rollback applies only to explicit-commit connections. A rollback failure is
			// discarded so that the original SQLException propagates.
			if (!connection.getAutoCommit()) {
				try {
					connection.rollback();
				}
				catch (SQLException exc2) {
					/* Ignore a rollback failure and go with the original problem. */
				}
			}

			throw exc;
		}
		finally {

			/* Clean up. */
			BackupUtil.assuredClose(sysCatRS);
			BackupUtil.assuredClose(checkStatement);
		}
	}

	/**
	 * Rolls back the transaction unless "auto-commit" is on. Callers hold the connection lock.
	 * 
	 * @throws SQLException If the rollback fails.
	 */
	private void rollbackPrivate() throws SQLException {
		// Precondition: the caller holds connectionLock and the connection is non-null.
		if (!databaseConnection.getAutoCommit()) databaseConnection.rollback();
	}
}
