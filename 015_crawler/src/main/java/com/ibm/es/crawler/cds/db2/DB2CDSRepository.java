/*
 * Keeps per-document crawl state in a relational table keyed by a numeric hash, using one pooled
 * JDBC connection from ConnectionManager. open() must run first: it takes the connection, checks
 * the table metadata for a PRHASH column, and only then builds all SQL text, so the insert and
 * update shapes depend on that check. The lookup, write and delete methods then prepare a
 * statement per call, run it while holding the connection's monitor and commit at once. On any
 * SQLException, closeConnectionForce rolls back and releases the connection. close() commits and
 * releases it in the normal way.
 */
package com.ibm.es.crawler.cds.db2;

import com.ibm.es.crawler.cds.CDSObsoleteRecordSet;
import com.ibm.es.crawler.cds.CDSRecord;
import com.ibm.es.crawler.cds.CDSRepository;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import com.ibm.es.oss.message.Codes;

/**
 * Package-private CDSRepository backed by a table named from an optional schema and a table name.
 * The loadRecord and dumpRecords operations are refused with a RuntimeException.
 */
class DB2CDSRepository implements CDSRepository {

	/**
	 * classForName turns a ClassNotFoundException into NoClassDefFoundError, so the checked
	 * exception cannot escape this static initializer.
	 */
	private static Logger logger =
		LogManager.instance().getLogger(classForName("com.ibm.es.crawler.cds.db2.DB2CDSRepository"));

	/**
	 * Column names shared by every statement built in createSQLStatement. PRHASH is optional in
	 * the table, and open() detects whether it is there.
	 */
	private static final String HASH_COL_NAME      = "HASH";
	private static final String URI_COL_NAME       = "URI";
	private static final String TARGETID_COL_NAME   = "TARGETID";
	private static final String CHECKSUM_COL_NAME   = "CHECKSUM";
	private static final String MODIFIED_COL_NAME   = "LASTMODIFIED";
	private static final String ACCESSED_COL_NAME   = "LASTACCESSED";
	private static final String EXCLUDED_COL_NAME   = "EXCLUDED";
	private static final String ACLHASH_COL_NAME   = "ACLHASH";
	private static final String PARENTHASH_COL_NAME = "PRHASH";


	/**
	 * Values the eight-argument insertRecord writes to EXCLUDED. Other writers store a caller's
	 * flag there. Readers test bit 1 for exclusion and bit 2 for records that have children.
	 */
	private static final short NOT_EXCLUDED  = 0;
	private static final short EXCLUDED      = 1;

	/**
	 * getLastModifiedDate inserts rows with DUMMY_TID when a hash has no row. Both lookups treat a
	 * stored TARGETID equal to DUMMY_TID as "no modification date known".
	 */
	private static final long DUMMY_TID = -1L;
	private static final String DUMMY_URI = "NOT_CRAWLED";


	/**
	 * Set by open() and cleared only when currentConnection drops to zero or below. Methods that
	 * check it for null fail with CONNECTION_NOT_EXISTS until open() succeeds.
	 */
	private Connection connection;

	/**
	 * fullName is "SCHEMA.TABLE", or only the table name when no schema was given. The SQL strings
	 * below are built from it once per open().
	 */
	private String fullName;
	private String selectHash;
	private String selectAll;
	private String selectModified;
	private String selectObsolete;
	private String insert;
	private String updateAll;
	private String updateAccessed;
	private String delete;
	private String selectTargetID;
	private String selectNumOfDocs;
	private long connectionID;
	private String schemaName;
	private String tableName;

	/**
	 * True only when the table has a PRHASH column. It decides whether insert has 8 or 9
	 * placeholders, and whether HASH is parameter 8 or 9 in updateAll.
	 */
	private boolean storeChildParentRelationship;
	private String selectChilds;
	private String updateAccessedForChilds;

	/**
	 * Counts open() calls minus releases. The connection reference is dropped only when the count
	 * reaches zero. For example, two opens and one close leave the count at 1, and the connection
	 * stays usable.
	 */
	private volatile long currentConnection;

	private static final int DB2_SQL_DISK_FULL = -968;

	/**
	 * A null tableName falls back to "CDSR". A null schemaName leaves the name unqualified, so
	 * ("S1", null) gives "S1.CDSR" and (null, "T") gives "T". No database work happens until
	 * open().
	 */
	DB2CDSRepository(long connectionID, String schemaName, String tableName) {
		this.connectionID = connectionID;
		StringBuffer fullName = new StringBuffer();

		if (schemaName != null) {
			this.schemaName = schemaName;
			fullName.append(this.schemaName);
			fullName.append('.');
		}
		if (tableName != null) {
			this.tableName = tableName;
		} else {
			this.tableName = "CDSR";
		}
		fullName.append(this.tableName);
		this.fullName = fullName.toString();
		this.storeChildParentRelationship = false;
		this.currentConnection = 0;
	}

	/**
	 * Only traces entry and exit. All setup that needs the database is done by open().
	 */
	public void initialize() {
		logger.entry2(603980151);
		logger.exit2(603980151, 0);
	}

	/**
	 * Takes a connection, detects the optional PRHASH column, and builds the SQL text in that
	 * order. On failure the connection is force-released and the error is rethrown as
	 * CDSRepositoryException.
	 */
	public synchronized void open() throws CDSRepositoryException  {
		logger.entry2(603980152);

		try {
			connection = ConnectionManager.getConnection(connectionID);
			synchronized (this) {
				currentConnection ++;
			}
			// The names are upper-cased because DB2 stores unquoted identifiers in upper case in
			// its catalog. A null schema is passed as null, so the lookup is not narrowed by
			// schema. Any returned row means the column exists.
			ResultSet resultSet = connection.getMetaData().getColumns(
				connection.getCatalog(), schemaName != null ? schemaName.toUpperCase() : null, tableName.toUpperCase(),
				PARENTHASH_COL_NAME);
			storeChildParentRelationship = resultSet.next();
			resultSet.close();
			// This must follow the column check, because the insert and update text read
			// storeChildParentRelationship.
			createSQLStatement();
		} catch (SQLException e) {
			closeConnectionForce();
			Message message = new Message(603980152, Codes.ES_ERR_CRWL_CDS_DB2_OPEN_ERROR, e);
			logger.error(message);
			loggedAdditionDBMSMessage(603980152, e, tableName);
			throw new CDSRepositoryException(message);
		}

		logger.exit2(603980152, 0);
	}

	/**
	 * Commits pending work, then always releases the connection, passing connectionReusable
	 * through to ConnectionManager. If both steps fail, the commit error is the one reported, and
	 * the release error is logged only for its extra DBMS message.
	 */
	public synchronized void close(boolean connectionReusable) throws CDSRepositoryException {
		logger.entry2(603980153);

		// Closing without an open connection is a no-op, traced with exit code 1.
		if (connection == null) {
			logger.exit2(603980153, 1);
			return;
		} 

		SQLException firstException = null;

		if (connection != null) {
			try {
				connection.commit();
			} catch (SQLException e) {
				firstException = e;
			} finally {
				try {
					ConnectionManager.releaseConnection(connection, connectionReusable);
				} catch (SQLException e) {
					loggedAdditionDBMSMessage(603980153, e, tableName);
					if (firstException == null) {
						firstException = e;
					}
				}
				// The reference is kept while other open() calls on this instance have not yet
				// been matched by a release.
				synchronized (this) {
					currentConnection --;
					if (currentConnection <= 0) {
						connection = null;
					}
				}
			}
		}

		if (firstException != null) {
			Message message = new Message(603980153, Codes.ES_ERR_CRWL_CDS_DB2_CLOSE_ERROR, firstException);
			logger.error(message);
			loggedAdditionDBMSMessage(603980153, firstException, tableName);
			logger.exit2(603980153, -1);
			throw new CDSRepositoryException(message);
		}

		logger.exit2(603980153, 0);
	}

	/**
	 * Same as close(false), so the connection is released as not reusable.
	 */
	public synchronized void close() throws CDSRepositoryException {
		close(false);
	}

	/**
	 * Upserts one record with two separate committed steps: recordExist decides between
	 * updateRecord and insertRecord. Null Long arguments are stored as SQL NULL. flag goes into
	 * the EXCLUDED column, and parentHash is written only when the table has PRHASH.
	 */
	public void update(
			long hash,
			long targetID,
			String uri,
			Long parentHash,
			Long lastModifiedDate,
			byte[] checksum,
			Long aclHash,
			short flag) throws CDSRepositoryException {

		if (connection == null) {
			Message message = new Message(603980155, Codes.ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS);
			logger.error(message);
			throw new CDSRepositoryException(message);
		}

		try {
			if (recordExist(hash)) {
				updateRecord(hash, targetID, uri, parentHash, lastModifiedDate, checksum, aclHash, flag);
			} else {
				insertRecord(hash, targetID, uri, parentHash, lastModifiedDate, checksum, aclHash, flag);
			}
		} catch (SQLException e) {
			// The rollback and release leave connection null once no other open() holds it, so
			// later calls fail with CONNECTION_NOT_EXISTS.
			closeConnectionForce();
			Message message = new Message(603980155, Codes.ES_ERR_CRWL_CDS_DB2_WRITE_ERROR, new Long(hash), e);
			logger.error(message);
			loggedAdditionDBMSMessage(603980155, e, tableName);
			throw new CDSRepositoryException(message);
		}
	}

	/**
	 * Writes a new row whose LASTACCESSED is the current time. SQLExceptions pass up to update,
	 * which handles the rollback and logging.
	 */
	private void insertRecord(
			long hash,
			long targetID,
			String uri,
			Long parentHash,
			Long lastModified,
			byte[] updateCheckSum,
			Long aclHash,
			short flag) throws SQLException {

		long accessed = System.currentTimeMillis();
		PreparedStatement statement = null;

		try {
			// Parameter order must match the insert column list: HASH, TARGETID, URI, CHECKSUM,
			// LASTMODIFIED, LASTACCESSED, ACLHASH, EXCLUDED, then PRHASH when the table has it.
			// Null Long arguments are stored as SQL NULL.
			statement = connection.prepareStatement(insert);
			statement.setLong(1, hash);
			statement.setLong(2, targetID);
			statement.setString(3, uri);
			statement.setBytes(4, updateCheckSum);

			if (lastModified != null) {
				statement.setLong(5, lastModified.longValue());
			} else {
				statement.setNull(5, Types.BIGINT);
			}

			statement.setLong(6, accessed);

			if (aclHash != null) {
				statement.setLong(7, aclHash.longValue());
			} else {
				statement.setNull(7, Types.BIGINT);
			}

			statement.setShort(8, flag);

			if (storeChildParentRelationship) {
				if (parentHash != null) {
					statement.setLong(9, parentHash.longValue());
				} else {
					statement.setNull(9, Types.BIGINT);
				}
			}

			// Holding the connection's monitor keeps another thread's statement, commit or
			// rollback from interleaving between this write and its commit.
			synchronized (connection) {
				statement.executeUpdate();
				connection.commit();
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			if (statement != null) { statement.close(); }
		}
	}

	/**
	 * Overwrites every column of the row matching hash and stamps LASTACCESSED with the current
	 * time. The null handling for parentHash, lastModified and aclHash is the same as in
	 * insertRecord.
	 */
	private void updateRecord(
			long hash,
			long targetID,
			String uri,
			Long parentHash,
			Long lastModified,
			byte[] updateCheckSum,
			Long aclHash,
			short flag) throws SQLException {

		long accessed = System.currentTimeMillis();
		PreparedStatement statement = null;

		try {
			// Parameters 1 to 7, and 8 when the table has PRHASH, fill the set clause in updateAll
			// order; the last one is HASH in the where clause.
			statement = connection.prepareStatement(updateAll);
			statement.setLong(1, targetID);
			statement.setString(2, uri);
			statement.setBytes(3, updateCheckSum);
			if (lastModified != null) {
				statement.setLong(4, lastModified.longValue());
			} else {
				statement.setNull(4, Types.BIGINT);
			}
			statement.setLong(5, accessed);
			if (aclHash != null) {
				statement.setLong(6, aclHash.longValue());
			} else {
				statement.setNull(6, Types.BIGINT);
			}
			statement.setShort(7, flag);
			if (storeChildParentRelationship) {
				if (parentHash != null) {
					statement.setLong(8, parentHash.longValue());
				} else {
					statement.setNull(8, Types.BIGINT);
				}
			}
			statement.setLong(storeChildParentRelationship ? 9 : 8, hash);

			synchronized (connection) {
				statement.executeUpdate();
				connection.commit();
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			if (statement != null) { statement.close(); }
		}
	}
	
	/**
	 * Reads a record's parent hash, modification date, checksum, ACL hash and flag, then refreshes
	 * its LASTACCESSED. If the row's TARGETID is DUMMY_TID, lastModified comes back null. A hash
	 * with no row gets a new row, and the returned record carries nulls and the 0x10 flag.
	 */
	public CDSRecord select(long hash, long targetID) throws CDSRepositoryException {
		if (connection == null) {
			Message message = new Message(603985620, Codes.ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS);
			logger.error(message);
			throw new CDSRepositoryException(message);
		}

		Long parentHash = null;
		Long lastModified = null;
		Long aclHash = null;
		byte[] checksum = null;
		short flag = 0;

		PreparedStatement selectStatement = null;
		PreparedStatement updateStatement = null;
		PreparedStatement selectTID_Statement = null;
		ResultSet resultSet = null;

		try {

			selectStatement = connection.prepareStatement(selectAll, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			selectStatement.setLong(1, hash);
			synchronized (connection) {
				resultSet = selectStatement.executeQuery();

				if (resultSet.next()) {
					long longValue = resultSet.getLong(1);
					// getLong returns 0 for SQL NULL, so wasNull is what tells a NULL column apart
					// from a stored 0.
					if (!resultSet.wasNull()) { parentHash = new Long(longValue); }
					longValue = resultSet.getLong(2);
					if (!resultSet.wasNull()) { lastModified = new Long(longValue); }
					byte[] bytes = resultSet.getBytes(3);
					if (!resultSet.wasNull()) {
						// The checksum is copied into a new array, so the returned record does not
						// share the driver's buffer.
						checksum = new byte[bytes.length];
						System.arraycopy(bytes, 0, checksum, 0, bytes.length);
					}
					longValue = resultSet.getLong(4);
					if (!resultSet.wasNull()) { aclHash = new Long(longValue); }
					// getShort returns 0 for a NULL EXCLUDED column, so NULL reads as not excluded
					// and as having no children.
					flag = resultSet.getShort(5);

					// update accessed date
					updateStatement = connection.prepareStatement(updateAccessed);
					updateStatement.setLong(1, System.currentTimeMillis());
					updateStatement.setLong(2, hash);
					updateStatement.executeUpdate();
					connection.commit();
					updateStatement.close(); updateStatement = null;

					// A second query reads TARGETID to spot placeholder rows written by
					// getLastModifiedDate. Its modification date is then discarded, because the
					// stored 0 does not mean a real date.
					selectTID_Statement = connection.prepareStatement(selectTargetID);
					selectTID_Statement.setLong(1, hash);
					ResultSet selectTID_ResultSet = selectTID_Statement.executeQuery();
					if (selectTID_ResultSet.next()) {
						if (selectTID_ResultSet.getLong(1) == DUMMY_TID) {
							lastModified = null;
						}
					}
					connection.commit();
					selectTID_ResultSet.close();
					selectTID_Statement.close();
					selectTID_Statement = null;
				} else {
					// The new row carries the caller's targetID, DUMMY_URI, a null checksum,
					// LASTMODIFIED 0, ACLHASH 0 and EXCLUDED 0, and it has no parent.
					insertRecord(hash, targetID, DUMMY_URI, null, 0L, 0L);
					// record was not found before this call
					flag = (short) 0x10;
				}
			}
			// These explicit closes clear the variables, so the finally block only cleans up when
			// an exception cut this path short.
			resultSet.close();
			resultSet = null;
			selectStatement.close();
			selectStatement = null;
		} catch (SQLException e) {
			// Any failure, including one from the placeholder insert or the LASTACCESSED update,
			// rolls back and releases the connection.
			closeConnectionForce();
			Message message = new Message(603985620, Codes.ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR, new Long(hash), e);
			logger.error(message);
			loggedAdditionDBMSMessage(603985620, e, tableName);
			throw new CDSRepositoryException(message);
		} finally {
			closeWithIgnoringException(resultSet);
			closeWithIgnoringException(updateStatement);
			closeWithIgnoringException(selectStatement);
		}

		// Record fields stay null when their columns were NULL or when no row was found.
		return new CDSRecord(hash, targetID, parentHash, lastModified, checksum, aclHash, flag);
	}

	/**
	 * Starts the recursive walk at depth 0.
	 */
	public long updateChildLastAccessed(long parentHash, long accessed) throws CDSRepositoryException {
		return updateChildLastAccessed(parentHash, accessed, 0);
	}

	/**
	 * Counts the non-excluded descendants of parentHash, recursing only into children whose flag
	 * has bit 2 set, and stamps the direct children's LASTACCESSED with the current time. Example:
	 * P has children A (flag 2) and B (flag 1), and A has two children with flag 0. A's call
	 * returns 2, A adds 1 and B adds nothing, so the result is 3. It needs an open connection and
	 * a table with PRHASH.
	 */
	private long updateChildLastAccessed(long parentHash, long accessed, int depth) throws CDSRepositoryException {
		long directChildren = 0;
		// Calls at depth 10 or more return 0 without querying, so levels below the tenth are
		// neither counted nor updated.
		if (depth < 10) {
			PreparedStatement statement = null;
			ResultSet resultSet = null;
			try {
				statement = connection.prepareStatement(selectChilds, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
				statement.setLong(1, parentHash);
				synchronized (connection) {
					resultSet = statement.executeQuery();
					while (resultSet.next()) {
						long hash = resultSet.getLong(1);
						short flag = resultSet.getShort(2);

						// flag bit 2: record has children of its own
						if ((flag & 2) == 2) {
							// The recursive call runs while this level's result set is open and
							// its monitor is held. Java monitors are reentrant, so the nested lock
							// on the same connection does not block.
							directChildren += updateChildLastAccessed(hash, accessed, depth + 1);
						}
						// flag bit 1: record is excluded and not counted
						if ((flag & 1) != 1) {
							directChildren += 1;
						}
					}
				}
				resultSet.close();
				resultSet = null;
				statement.close();
				statement = null;

				// Runs only after the child query's result set is closed, and stamps only rows
				// whose PRHASH equals parentHash.
				statement = connection.prepareStatement(updateAccessedForChilds);
				statement.setLong(1, System.currentTimeMillis());
				statement.setLong(2, parentHash);
				statement.executeUpdate();
				connection.commit();
				statement.close(); statement = null;
			} catch (SQLException e) {
				closeConnectionForce();
				Message message = new Message(603985621, Codes.ES_ERR_CRWL_CDS_DB2_WRITE_ERROR, new Long(parentHash), e);
				logger.error(message);
				loggedAdditionDBMSMessage(603985621, e, tableName);
				throw new CDSRepositoryException(message);
			} finally {
				closeWithIgnoringException(resultSet);
				closeWithIgnoringException(statement);
			}
		}

		return directChildren;
	}

	/**
	 * Convenience insert for rows that are not excluded and have no parent.
	 */
	private void insertRecord(
			long hash,
			long targetID,
			String uri,
			byte[] updateCheckSum,
			long modified,
			long aclHash) throws SQLException {
		insertRecord(hash, targetID, uri, updateCheckSum, modified, aclHash, false, null);
	}

	/**
	 * modified and aclHash are primitives here, so this path never writes NULL to those columns.
	 * excluded is mapped to the EXCLUDED or NOT_EXCLUDED constants.
	 */
	private void insertRecord(
			long hash,
			long targetID,
			String uri,
			byte[] updateCheckSum,
			long modified,
			long aclHash,
			boolean excluded,
			Long parentHash) throws SQLException {

		long accessed = System.currentTimeMillis();
		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(insert);
			statement.setLong(1, hash);
			statement.setLong(2, targetID);
			statement.setString(3, uri);
			statement.setBytes(4, updateCheckSum);
			statement.setLong(5, modified);
			statement.setLong(6, accessed);
			statement.setLong(7, aclHash);
			statement.setShort(8, (excluded) ? EXCLUDED : NOT_EXCLUDED);

			if (storeChildParentRelationship) {
				if (parentHash != null) {
					statement.setLong(9, parentHash.longValue());
				} else {
					statement.setNull(9, Types.BIGINT);
				}
			}

			synchronized (connection) {
				statement.executeUpdate();
				connection.commit();
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			if (statement != null) { statement.close(); }
		}
	}


	/**
	 * Returns LASTMODIFIED for hash, or -1 when there is no row or the row is a placeholder.
	 * Example: the first call for an unknown hash inserts a row with TARGETID -1 and returns -1. A
	 * second call finds LASTMODIFIED 0, but the TARGETID check turns it back into -1. A NULL
	 * LASTMODIFIED reads as 0.
	 */
	public long getLastModifiedDate(long hash) throws CDSRepositoryException {
		if (connection == null) {
			Message message = new Message(603980170, Codes.ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS);
			logger.error(message);
			throw new CDSRepositoryException(message);
		}

		long modifiedDate = -1;
		PreparedStatement selectStatement = null;
		PreparedStatement updateStatement = null;
		PreparedStatement selectTID_Statement = null;
		ResultSet resultSet = null;

		try {
			selectStatement = connection.prepareStatement(selectModified, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			selectStatement.setLong(1, hash);
			synchronized (connection) {
				resultSet = selectStatement.executeQuery();

				if (resultSet.next()) {
					modifiedDate = resultSet.getLong(1);

					// update accessed date
					updateStatement = connection.prepareStatement(updateAccessed);
					updateStatement.setLong(1, System.currentTimeMillis());
					updateStatement.setLong(2, hash);
					updateStatement.executeUpdate();
					connection.commit();
					updateStatement.close(); updateStatement = null;

					selectTID_Statement = connection.prepareStatement(selectTargetID);
					selectTID_Statement.setLong(1, hash);
					ResultSet selectTID_ResultSet = selectTID_Statement.executeQuery();
					if (selectTID_ResultSet.next()) {
						if (selectTID_ResultSet.getLong(1) == DUMMY_TID) {
							modifiedDate = -1L;
						}
					}
					connection.commit();
					selectTID_ResultSet.close();
					selectTID_Statement.close();
					selectTID_Statement = null;

				} else {
					// The DUMMY_TID row records that this hash was asked for. Its LASTACCESSED is
					// also set, so getObsoleteRecordSet can later age it out like any other row.
					insertRecord(hash, DUMMY_TID, DUMMY_URI, null, 0, 0);
				}
			}
			resultSet.close();
			resultSet = null;
			selectStatement.close();
			selectStatement = null;
		} catch (SQLException e) {
			closeConnectionForce();
			Message message = new Message(603980170, Codes.ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR, new Long(hash), e);
			logger.error(message);
			loggedAdditionDBMSMessage(603980170, e, tableName);
			throw new CDSRepositoryException(message);
		} finally {
			closeWithIgnoringException(resultSet);
			closeWithIgnoringException(updateStatement);
			closeWithIgnoringException(selectStatement);
		}

		return modifiedDate;
	}

	/**
	 * Returns the executeUpdate row count, which is 0 when no row matched. The commit happens
	 * while the monitor is held, as in the writes.
	 */
	public int delete(long hash) throws CDSRepositoryException {
		int count = -1;
		if (connection == null) {
			Message message = new Message(603980171, Codes.ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS);
			logger.error(message);
			throw new CDSRepositoryException(message);
		}

		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(delete);
			statement.setLong(1, hash);
			synchronized (connection) {
				count = statement.executeUpdate();
				connection.commit();
			}
			statement.close();
			statement = null;
		} catch (SQLException e) {
			closeConnectionForce();
			Message message = new Message(603980171, Codes.ES_ERR_CRWL_CDS_DB2_DELETE_RECORD_ERROR, new Long(hash), e);
			logger.error(message);
			loggedAdditionDBMSMessage(603980171, e, tableName);
			throw new CDSRepositoryException(message);
		} finally {
			closeWithIgnoringException(statement);
		}
		return count;
	}


	/**
	 * Collects up to maxSize rows of targetID whose LASTACCESSED is earlier than obsoleteBefore,
	 * returning their hash, URI and whether bit 1 of EXCLUDED is set. It returns null instead of
	 * an empty set when no row matches.
	 */
	public CDSObsoleteRecordSet getObsoleteRecordSet(long targetID, long obsoleteBefore, int maxSize) throws CDSRepositoryException {
		CDSObsoleteRecordSet obsoleteRecordSet = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try {
			statement = connection.prepareStatement(selectObsolete, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			// setMaxRows keeps the driver from returning more rows than the maxSize-length arrays
			// below can hold.
			statement.setMaxRows(maxSize);
			statement.setLong(1, targetID);
			statement.setLong(2, obsoleteBefore);
			synchronized (connection) {
				resultSet = statement.executeQuery();

				long hashes[] = new long[maxSize];
				String uris[] = new String[maxSize];
				boolean excludes[] = new boolean[maxSize];
				int count = 0;

				while(resultSet.next()) {
					long hash = resultSet.getLong(1);
					hashes[count] = hash;

					String uri = resultSet.getString(2);
					uris[count] = uri;

					boolean exclude = ((resultSet.getShort(3) & 1) == 1);
					excludes[count] = exclude;

					count ++;
				}
				if (count > 0) {
					// The arrays keep their maxSize length, and only the first count entries are
					// filled. The count tells the record set how many are valid.
					obsoleteRecordSet = new DB2CDSObsoleteRecordSet(hashes, uris, excludes, count);
				}
				resultSet.close();
				resultSet = null;
				statement.close();
				statement = null;
				// Committing after a pure read ends the read transaction, so its locks are not
				// held until the next write.
				connection.commit();
			}
		} catch (SQLException e) {
			closeConnectionForce();
			Message message = new Message(603980172, Codes.ES_ERR_CRWL_CDS_DB2_GET_OBSOLETE_ERROR, e);
			logger.error(message);
			loggedAdditionDBMSMessage(603980172, e, tableName);
			throw new CDSRepositoryException(message);
		} finally {
			closeWithIgnoringException(resultSet);
			closeWithIgnoringException(statement);
		}
		return obsoleteRecordSet;
	}

	/**
	 * True when a row with this hash exists. The commit ends the read's transaction, as in the
	 * other lookups.
	 */
	public boolean recordExist(long hash) throws CDSRepositoryException {
		boolean exist = false;
		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try {
			statement = connection.prepareStatement(selectHash, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			statement.setLong(1, hash);
			synchronized (connection) {
				resultSet = statement.executeQuery();
				exist = resultSet.next();
				connection.commit();
			}
			resultSet.close();
			resultSet = null;
			statement.close();
			statement = null;
		} catch (SQLException e) {
			closeConnectionForce();
			Message message = new Message(0, Codes.ES_ERR_CRWL_CDS_DB2_GET_NUM_DOCUMENTS_ERROR, e);
			logger.error(message);
			throw new CDSRepositoryException(message);
		} finally {
			closeWithIgnoringException(resultSet);
			closeWithIgnoringException(statement);
		}

		return exist;
	}

	/**
	 * Rolls back and releases the connection after a failed operation, swallowing every error. If
	 * the release throws, the counter is not decremented and connection keeps its reference.
	 */
	private void closeConnectionForce() {
		if (connection != null) {
			synchronized (connection) {
				try {
					// The rollback runs while the connection's monitor is held, so it cannot
					// interleave with another thread's statement and commit.
					connection.rollback();
				} catch (Throwable t) {}
			}

			try {
				ConnectionManager.releaseConnection(connection);
				synchronized (this) {
					currentConnection --;
					if (currentConnection <= 0) {
						connection = null;
					}
				}
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Closes a ResultSet or Statement and swallows any Throwable, so cleanup in finally blocks
	 * never replaces the exception already being thrown. Other object types are ignored.
	 */
	private static void closeWithIgnoringException(Object closeObject) {
		if (closeObject == null) { return; }
		if (closeObject instanceof ResultSet) {
			ResultSet closeObject2 = (ResultSet)closeObject;
			try {
				closeObject2.close();
			} catch (Throwable t) {}
		} else if (closeObject instanceof Statement) {
			Statement closeObject2 = (Statement)closeObject;
			try {
				closeObject2.close();
			} catch (Throwable t) {}
		} else if (closeObject instanceof PreparedStatement) {
			PreparedStatement closeObject2 = (PreparedStatement)closeObject;
			try {
				closeObject2.close();
			} catch (Throwable t) {}
		}
	}

	/**
	 * Sets LASTACCESSED to the caller's timestamp instead of the current time. This is how other
	 * code keeps a record from looking obsolete to getObsoleteRecordSet.
	 */
	public int updateLastAccessed(long hash, long lastAccessed) throws CDSRepositoryException {
		if (connection == null) {
			Message message = new Message(603983978, Codes.ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS);
			logger.error(message);
			throw new CDSRepositoryException(message);
		}

		int result = 0;
		PreparedStatement statement = null;

		try {
			synchronized (connection) {
				// Preparing the statement while the monitor is held keeps the whole prepare,
				// execute and commit sequence from interleaving with other threads.
				statement = connection.prepareStatement(updateAccessed);
				statement.clearParameters();
				statement.setLong(1, lastAccessed);
				statement.setLong(2, hash);
				statement.executeUpdate();
				connection.commit();
				statement.close();
				statement = null;
			}
		} catch (SQLException e) {
			closeConnectionForce();
			Message message = new Message(603983978, Codes.ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR, new Long(hash), e);
			logger.error(message);
			loggedAdditionDBMSMessage(603983978, e, tableName);
			throw new CDSRepositoryException(message);
		} finally {
			closeWithIgnoringException(statement);
		}

		return result;
	}

	/**
	 * Commits whatever is pending, and does nothing when no connection is open. A failed commit
	 * releases the connection like the other operations.
	 */
	public void forceCommit() throws CDSRepositoryException {
		if (connection != null) {
			try {
				connection.commit();
			} catch (SQLException e) {
				closeConnectionForce();
				Message message = new Message(603985053, Codes.ES_ERR_CRWL_CDS_DB2_COMMIT_ERROR, e);
				logger.error(message);
				loggedAdditionDBMSMessage(603985053, e, tableName);
				throw new CDSRepositoryException(message);
			}
		}
	}


	/**
	 * Logs an extra warning, stamped with stampData, for SQL error codes that have a known cause.
	 * Only DB2_SQL_DISK_FULL is mapped, and other codes add nothing.
	 */
	private void loggedAdditionDBMSMessage(int mid, SQLException e, String stampData) {
		// additional messages are only given for DB2
		if (ConnectionManager.getUnderlyingDBMS() != 0) {
			return;
		}

		int cauesdByMid = 0;
		switch (e.getErrorCode()) {
			case DB2_SQL_DISK_FULL: { cauesdByMid = 67112418; break; }
		}

		if (cauesdByMid != 0) {
			logger.auditStackTrace(e);
			Message auxilaryMessage = new Message(mid, cauesdByMid, stampData);
			logger.warn(auxilaryMessage);
		}
	}

	/**
	 * Counts all rows with the given TARGETID, whatever their EXCLUDED flag. Placeholder rows from
	 * getLastModifiedDate carry DUMMY_TID, so they are counted only when targetID is -1.
	 */
	public long getNumberOfIndexedDocuemnts(long targetID) throws CDSRepositoryException {
		if (connection == null) {
			Message message = new Message(603985464, Codes.ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS);
			logger.error(message);
			throw new CDSRepositoryException(message);
		}

		long result = 0L;
		PreparedStatement statement = null;

		try {
			synchronized (connection) {
				statement = connection.prepareStatement(selectNumOfDocs);
				statement.clearParameters();
				statement.setLong(1, targetID);

				ResultSet resultSet = statement.executeQuery();
				// count(*) always yields one row, and result stays 0 only if the driver returns
				// none.
				if (resultSet.next()) {
					result = resultSet.getLong(1);
				}
				connection.commit();
				resultSet.close();
				statement.close();
				statement = null;
			}
		} catch (SQLException e) {
			closeConnectionForce();
			Message message = new Message(603985464, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
			logger.error(message);
			loggedAdditionDBMSMessage(603985464, e, tableName);
			throw new CDSRepositoryException(message);
		} finally {
			closeWithIgnoringException(statement);
		}

		return result;
	}

	/**
	 * Builds every SQL string once per open(). It reads storeChildParentRelationship, so it must
	 * run after the PRHASH check. selectAll, selectChilds and updateAccessedForChilds name PRHASH
	 * whatever the check found.
	 */
	private void createSQLStatement() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("select ");
		buffer.append(HASH_COL_NAME);
		buffer.append(" from ");
		buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(HASH_COL_NAME);
		buffer.append(" = ?");
		selectHash = buffer.toString();
		buffer.delete(0, buffer.length());

		buffer.append("select ");
		buffer.append(PARENTHASH_COL_NAME); buffer.append(',');
		buffer.append(MODIFIED_COL_NAME);   buffer.append(',');
		buffer.append(CHECKSUM_COL_NAME);   buffer.append(',');
		buffer.append(ACLHASH_COL_NAME);    buffer.append(',');
		buffer.append(EXCLUDED_COL_NAME);
		buffer.append(" from ");
		buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(HASH_COL_NAME);
		buffer.append(" = ?");
		selectAll = buffer.toString();
		buffer.delete(0, buffer.length());

		buffer.append("select ");
		buffer.append(MODIFIED_COL_NAME);
		buffer.append(" from ");
		buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(HASH_COL_NAME);
		buffer.append(" = ?");
		selectModified = buffer.toString();
		buffer.delete(0, buffer.length());

		buffer.append("select ");
		buffer.append(HASH_COL_NAME);     buffer.append(',');
		buffer.append(URI_COL_NAME);      buffer.append(',');
		buffer.append(EXCLUDED_COL_NAME);
		buffer.append(" from "); buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(TARGETID_COL_NAME);
		buffer.append(" = ? AND ");
		buffer.append(ACCESSED_COL_NAME);
		buffer.append(" < ?");
		selectObsolete = buffer.toString();
		buffer.delete(0, buffer.length());

		buffer.append("select ");
		buffer.append(HASH_COL_NAME);     buffer.append(',');
		buffer.append(EXCLUDED_COL_NAME);
		buffer.append(" from "); buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(PARENTHASH_COL_NAME);
		buffer.append(" = ?");

		selectChilds = buffer.toString();
		buffer.delete(0, buffer.length());

		buffer.append("insert into ");
		buffer.append(fullName);

		buffer.append(" (");
			buffer.append(HASH_COL_NAME);
			buffer.append(',');
			buffer.append(TARGETID_COL_NAME);
			buffer.append(',');
			buffer.append(URI_COL_NAME);
			buffer.append(',');
			buffer.append(CHECKSUM_COL_NAME);
			buffer.append(',');
			buffer.append(MODIFIED_COL_NAME);
			buffer.append(',');
			buffer.append(ACCESSED_COL_NAME);
			buffer.append(',');
			buffer.append(ACLHASH_COL_NAME);
			buffer.append(',');
			buffer.append(EXCLUDED_COL_NAME);
			// For example, with PRHASH present the text ends in "EXCLUDED,PRHASH)
			// values(?,?,?,?,?,?,?,?,?)", matching the 9 parameters that insertRecord binds.
			if (storeChildParentRelationship) {
				buffer.append(',');
				buffer.append(PARENTHASH_COL_NAME);
				buffer.append(") values(?,?,?,?,?,?,?,?,?)");
			} else {
				buffer.append(") values(?,?,?,?,?,?,?,?)");
			}
		insert = buffer.toString();
		buffer.delete(0, buffer.length());

		buffer.append("update ");
		buffer.append(fullName);
		buffer.append(" set ");
			buffer.append(TARGETID_COL_NAME);
			buffer.append(" = ?,");
			buffer.append(URI_COL_NAME);
			buffer.append(" = ?,");
			buffer.append(CHECKSUM_COL_NAME);
			buffer.append(" = ?,");
			buffer.append(MODIFIED_COL_NAME);
			buffer.append(" = ?,");
			buffer.append(ACCESSED_COL_NAME);
			buffer.append(" = ?,");
			buffer.append(ACLHASH_COL_NAME);
			buffer.append(" = ?,");
			buffer.append(EXCLUDED_COL_NAME);
			// Gives "... EXCLUDED = ?,PRHASH = ? where HASH = ?" when PRHASH is present, and "...
			// EXCLUDED = ? where HASH = ?" when it is not.
			if (storeChildParentRelationship) {
				buffer.append(" = ?,");
				buffer.append(PARENTHASH_COL_NAME);
			}
			buffer.append(" = ?");
		buffer.append(" where ");
		buffer.append(HASH_COL_NAME); buffer.append(" = ?");
		updateAll = buffer.toString();
		buffer.delete(0, buffer.length());

		// update last accessed date
		buffer.append("update ");
		buffer.append(fullName);
		buffer.append(" set ");
		buffer.append(ACCESSED_COL_NAME); buffer.append(" = ?");
		buffer.append(" where ");
		buffer.append(HASH_COL_NAME); buffer.append(" = ?");
		updateAccessed = buffer.toString();
		buffer.delete(0, buffer.length());

		// update accessed date of child records
		buffer.append("update ");
		buffer.append(fullName);
		buffer.append(" set ");
		buffer.append(ACCESSED_COL_NAME); buffer.append(" = ?");
		buffer.append(" where ");
		buffer.append(PARENTHASH_COL_NAME); buffer.append(" = ?");
		updateAccessedForChilds = buffer.toString();
		buffer.delete(0, buffer.length());

		// select target id
		buffer.append("select ");
		buffer.append(TARGETID_COL_NAME);
		buffer.append(" from ");
		buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(HASH_COL_NAME);
		buffer.append(" = ?");
		selectTargetID = buffer.toString();
		buffer.delete(0, buffer.length());

		// delete record
		buffer.append("delete from ");
		buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(HASH_COL_NAME);
		buffer.append(" = ?");
		delete = buffer.toString();
		buffer.delete(0, buffer.length());

		buffer.append("select count(*) from ");
		buffer.append(fullName);
		buffer.append(" where ");
		buffer.append(TARGETID_COL_NAME);
		buffer.append(" = ?");
		selectNumOfDocs = buffer.toString();

		// The check avoids building the concatenated trace strings when trace logging is off.
		if (logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
			logger.trace(603980178, "Select All => " + selectAll);
			logger.trace(603980178, "Select Hash => " + selectHash);
			logger.trace(603980178, "Select Modified Date => " + selectModified);
			logger.trace(603980178, "Select Child Records => " + selectChilds);
			logger.trace(603980178, "Insert => " + insert);
			logger.trace(603980178, "Update All => " + updateAll);
			logger.trace(603980178, "Update Accessed Date => " + updateAccessed);
			logger.trace(603980178, "Update Child's Accessed Date => " + updateAccessedForChilds);
			logger.trace(603980178, "Delete a Obsolete Records => " + delete);
			logger.trace(603980178, "Select Obsolete Records => " + selectObsolete);
			logger.trace(603980178, "Select numOfDocs Records => " + selectNumOfDocs);
		}
	}
	/**
	 * Both record-dump operations always throw, so callers of this repository must not depend on
	 * them.
	 */
	public CDSRecord loadRecord(long hash) {
		throw new RuntimeException("This loadRecords operation is not supported on DB2");
	}

	public void dumpRecords(Long[] hashList, String containerId, CDSRecordHandler handler) {
		throw new RuntimeException("This dumpRecords operation is not supported on DB2");
	}

	/**
	 * Wraps Class.forName so a missing class surfaces as NoClassDefFoundError, which a static
	 * field initializer may throw without being declared.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException classException) {
			throw new NoClassDefFoundError(classException.getMessage());
		}
	}
}
