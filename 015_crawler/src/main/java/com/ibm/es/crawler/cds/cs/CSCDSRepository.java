/*
 * Keeps crawl-state records in one relational table through JDBC, keyed by a long hash, on one
 * pooled connection taken in open and handed back in close. open builds the table-specific SQL in
 * a CSCDSStatements object, which every query method reads, so open must run before any other data
 * call. Each operation prepares its statement, runs it while holding the connection's monitor,
 * commits, and closes its JDBC objects. On any SQLException it rolls back and releases the
 * connection through closeConnectionForce, logs, and throws CDSRepositoryException, so callers
 * must open again before further use.
 */
package com.ibm.es.crawler.cds.cs;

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
import com.ibm.es.oss.message.Codes;

/**
 * CDS repository stored in a database table.
 */
public class CSCDSRepository implements CDSRepository {

    /** Logger */
    private static Logger logger = LogManager.instance().getLogger(CSCDSRepository.class);

    /** Indicating the value is dummy */
    private static final long DUMMY_TID = -1;
    
    /** URI stored for records that have not been crawled yet */
    private static final String DUMMY_URI = "NOT_CRAWLED";

    /** Max recursive level of the hierarchy */
    private static final int MAX_RECURSIVE_LEVEL = 10;

    /**
     * Pool key passed to ConnectionManager.getConnection in open.
     */
    private final long connectionID; 
    
    private final String schemaName;
    
    private final String tableName;
    
    /**
     * Qualified table name, "schema.table" or just the table when no schema was given; every
     * generated SQL statement targets it.
     */
    private final String fullName;

    /**
     * Shared JDBC connection; null before open and after the counter drops to zero, which
     * ensureConnection rejects.
     */
    private Connection connection;

    /**
     * Count of opens not yet matched by a close or forced release; the connection field is cleared
     * only when it falls to zero or below.
     */
    private volatile long currentConnection;
    
    /**
     * SQL text for this table, created in open from fullName; null until the first successful
     * open.
     */
    private CSCDSStatements statements;

    /**
     * A null tableName falls back to "CDSR", so with schema "S" and no table the full name is
     * "S.CDSR", and with neither it is just "CDSR".
     */
    CSCDSRepository(final long connectionID, final String schemaName, final String tableName) {
        this.connectionID = connectionID;

        final StringBuffer buffer = new StringBuffer();
        if (schemaName != null) {
            this.schemaName = schemaName;
            buffer.append(this.schemaName);
            buffer.append('.');
        } else {
            this.schemaName = null;
        }

        if (tableName != null) {
            this.tableName = tableName;
        } else {
            this.tableName = "CDSR";
        }
        buffer.append(this.tableName);

        fullName = buffer.toString();

        currentConnection = 0;
    }

    /**
     * Does no setup of its own; only logs entry and exit under the same message id.
     */
    public void initialize() {
        logger.entry2(603986782);

        logger.exit2(603986782, 0);
    }
    
    /**
     * Takes a connection from the pool and counts it, then rebuilds the SQL statements. On failure
     * the connection is force-released before the error is logged and rethrown.
     */
    public synchronized void open() throws CDSRepositoryException {
        logger.entry2(603986783);

        try {
            connection = ConnectionManager.getConnection(connectionID);
            ++currentConnection;
            statements = new CSCDSStatements(fullName);
        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986783, Codes.ES_ERR_CRWL_CDS_DB2_OPEN_ERROR, e);
            logger.error(message);
            loggedAdditionalMessage(603986783, e, tableName);
            throw new CDSRepositoryException(message);
        }

        logger.exit2(603986783, 0);
    }

    public synchronized void close() throws CDSRepositoryException {
        close(false);
    }

    /**
     * Commits pending work and returns the connection to the pool, passing sessionError so the
     * pool can tell a failed session apart. A repository that is not open returns quietly.
     */
    public synchronized void close(final boolean sessionError) throws CDSRepositoryException {
        logger.entry2(603986784);

        if (connection == null) {
            logger.exit2(603986784, 1);
            return;
        }

        SQLException exception = null;
        if (connection != null) {
            try {
                // A failed commit is remembered but does not skip the release in the finally
                // block, so the pool always gets the connection back.
                connection.commit();
            } catch (final SQLException e) {
                exception = e;
            } finally {
                try {
                    ConnectionManager.releaseConnection(connection, sessionError);
                } catch (final SQLException e) {
                    loggedAdditionalMessage(603986784, e, tableName);
                    // When both commit and release fail, the commit error is the one reported.
                    if (exception == null) {
                        exception = e;
                    }
                }

                // Decrementing under this object's lock keeps the counter consistent with open,
                // which holds the same lock.
                synchronized (this) {
                    --currentConnection;
                    if (currentConnection <= 0) {
                        connection = null;
                    }
                }
            }
        }

        if (exception != null) {
            Message message = new Message(603986784, Codes.ES_ERR_CRWL_CDS_DB2_CLOSE_ERROR, exception);
            logger.error(message);
            loggedAdditionalMessage(603986784, exception, tableName);
            logger.exit2(603986784, -1);
            throw new CDSRepositoryException(message);
        } else {
            logger.exit2(603986784, 0);
        }
    }

    /**
     * Upserts a record: recordExist decides between updateRecord and insertRecord. The existence
     * check and the write each run as separate statements with their own commit. Any SQL failure
     * drops the connection.
     */
    public void update(final long hash, final long parentID, final String uri, final Long today, final Long target, final byte[] etag, final Long lastModified, final short flags) throws CDSRepositoryException {
        ensureConnection(603986786);

        try {
            if (recordExist(hash)) {
                updateRecord(hash, parentID, uri, today, target, etag, lastModified, flags);
            } else {
                insertRecord(hash, parentID, uri, today, target, etag, lastModified, flags);
            }
        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986786, Codes.ES_ERR_CRWL_CDS_DB2_WRITE_ERROR, new Long(hash), e);
            logger.error(message);
            loggedAdditionalMessage(603986786, e, tableName);
            throw new CDSRepositoryException(message);
        }
    }

    public CDSRecord select(final long hash, final long defaultParentID) throws CDSRepositoryException {
        return selectInternal(hash, defaultParentID, true);
    }

    /**
     * Reads one record by hash. When the row exists it also stamps the last access with the
     * current time and clears the target if the stored target ID equals DUMMY_TID. When the row is
     * missing and create is true, it inserts a placeholder row with DUMMY_URI and flag 1. The
     * returned record always carries defaultParentID, not the stored parent.
     */
    private CDSRecord selectInternal(final long hash, final long defaultParentID, final boolean create) throws CDSRepositoryException {
        ensureConnection(603986787);

        Long lastAccess = null;
        Long target = null;
        Long lastModified = null;
        byte[] etag = null;
        int flags = 0;

        PreparedStatement targetStmt = null;
        PreparedStatement stmt = null;
        ResultSet tid = null;
        ResultSet rs = null;
        short rflags;

        try {
            stmt = connection.prepareStatement(statements.selectAll, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, hash);

            // updateLastAccessed, called inside this block, locks the same connection again; Java
            // monitors are reentrant, so the same thread does not deadlock.
            synchronized (connection) {
                rs = stmt.executeQuery();

                if (rs.next()) {
                    final long la = rs.getLong(1);
                    // getLong returns 0 for SQL NULL, so wasNull is what separates a stored zero
                    // from a missing value; each nullable column is checked the same way.
                    if (!rs.wasNull()) {
                        lastAccess = new Long(la);
                    }

                    final long taga = rs.getLong(2);
                    if (!rs.wasNull()) {
                        target = new Long(taga);
                    }

                    byte[] b = rs.getBytes(3);
                    if (!rs.wasNull()) {
                        // The driver's byte array is copied so the record owns its own etag
                        // buffer.
                        etag = new byte[b.length];
                        System.arraycopy(b, 0, etag, 0, b.length);
                    }

                    final long lm = rs.getLong(4);
                    if (!rs.wasNull()) {
                        lastModified = new Long(lm);
                    }

                    rflags = rs.getShort(5);

                    // Commits on its own, so the last access stamp is stored even if the later
                    // target lookup fails.
                    updateLastAccessed(hash, System.currentTimeMillis());

                    targetStmt = connection.prepareStatement(statements.selectTargetID);
                    targetStmt.setLong(1, hash);

                    // a dummy target ID means there is no real target
                    tid = targetStmt.executeQuery();
                    if (tid.next() && tid.getLong(1) == DUMMY_TID) {
                        target = null;
                    }

                    connection.commit();

                    tid.close();
                    tid = null;

                    targetStmt.close();
                    targetStmt = null;
                } else {
                    if (create) {
                        insertRecord(hash, defaultParentID, DUMMY_URI, lastAccess, target, etag, lastModified, (short) (flags | 1));
                    }
                    // A missing row is reported with flag 0x10 set; flags is 0 here, so rflags is
                    // exactly 0x10. The placeholder insert above stores flag 1, which
                    // updateChildLastAccessed treats as not counted.
                    rflags = (short) (flags | 0x10);
                }
            }

            rs.close();
            rs = null;

            stmt.close();
            stmt = null;

        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986787, Codes.ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR, new Long(hash), e);
            logger.error(message);
            loggedAdditionalMessage(603986787, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(rs);
            closeWithIgnoringException(tid);
            closeWithIgnoringException(targetStmt);
            closeWithIgnoringException(stmt);
        }

        return new CDSRecord(hash, defaultParentID, lastAccess, target, etag, lastModified, rflags);
    }

    /**
     * Starts the child walk at depth 0 and returns how many descendants were counted.
     */
    public long updateChildLastAccessed(long hash, long newLastAccessed) throws CDSRepositoryException {
        return updateChildLastAccessed(hash, newLastAccessed, 0);
    }

    /**
     * Reads without creating a placeholder; DUMMY_TID only fills the parent of the returned
     * record. A missing row or a NULL last modified both give -1. An existing row still gets its
     * last access updated by selectInternal.
     */
    public long getLastModifiedDate(long hash) throws CDSRepositoryException {
        final Long lastModified = selectInternal(hash, DUMMY_TID, false).getLastModified();
        return (lastModified != null) ? lastModified.longValue() : -1;
    }

    /**
     * Returns the number of rows deleted, 0 when no row has this hash; the initial -1 is never
     * returned, because a failure throws instead.
     */
    public int delete(final long hash) throws CDSRepositoryException {
        ensureConnection(603986790);

        int rc = -1;
        PreparedStatement stmt = null;

        try {
            stmt = connection.prepareStatement(statements.delete);
            stmt.setLong(1, hash);

            synchronized (connection) {
                rc = stmt.executeUpdate();
                connection.commit();
            }

            stmt.close();
            stmt = null;

        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986790, Codes.ES_ERR_CRWL_CDS_DB2_DELETE_RECORD_ERROR, new Long(hash), e);
            logger.error(message);
            loggedAdditionalMessage(603986790, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(stmt);
        }

        return rc;
    }

    /**
     * Fetches up to max records that the selectObsolete query matches for the cutoff date and hash
     * lifetime. Returns null, not an empty set, when nothing matches.
     */
    public CDSObsoleteRecordSet getObsoleteRecordSet(final long cutoffDate, final long hashLifetime, final int max) throws CDSRepositoryException {
        ensureConnection(603986791);
        
        CSCDSObsoleteRecordSet ors = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = connection.prepareStatement(statements.selectObsolete, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            // The row cap keeps the loop from writing past the records array, which is sized to
            // max.
            stmt.setMaxRows(max);
            stmt.setLong(1, cutoffDate);
            stmt.setLong(2, hashLifetime);

            synchronized (connection) {
                rs = stmt.executeQuery();
    
                final CSCDSObsoleteRecordSet.CSCDSObsoleteRecord[] records = new CSCDSObsoleteRecordSet.CSCDSObsoleteRecord[max];
                int index = 0;
    
                while (rs.next()) {
                    records[index++] = new CSCDSObsoleteRecordSet.CSCDSObsoleteRecord(
                            rs.getLong(1), rs.getString(2), rs.getShort(3));
                }
    
                if (index > 0) {
                    // Only the first index slots are filled; the count tells the record set how
                    // many are valid.
                    ors = new CSCDSObsoleteRecordSet(records, index);
                }
    
                rs.close();
                rs = null;
    
                stmt.close();
                stmt = null;
    
                connection.commit();
            }
        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986791, Codes.ES_ERR_CRWL_CDS_DB2_GET_OBSOLETE_ERROR, new Object[] { new Long(cutoffDate), new Long(hashLifetime) }, e);
            logger.error(message);
            loggedAdditionalMessage(603986791, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(rs);
            closeWithIgnoringException(stmt);
        }

        return ors;
    }

    /**
     * Sets the last access time for one hash and commits. The result is 0 on success: rvalue is
     * never assigned, and the executeUpdate count is not used.
     */
    public int updateLastAccessed(final long hash, final long lastAccessed) throws CDSRepositoryException {
        ensureConnection(603986792);

        PreparedStatement stmt = null;
        int rvalue = 0;

        try {
            synchronized (connection) {
                stmt = connection.prepareStatement(statements.updateAccessed);
                stmt.setLong(1, lastAccessed);
                stmt.setLong(2, hash);

                stmt.executeUpdate();

                connection.commit();

                stmt.close();
                stmt = null;
            }
        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986792, Codes.ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR, new Long(hash), e);
            logger.error(message);
            loggedAdditionalMessage(603986792, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(stmt);
        }

        return rvalue;
    }

    /**
     * Commits whatever is pending. It skips ensureConnection, so it does nothing when no
     * connection is open; a failed commit still drops the connection.
     */
    public void forceCommit() throws CDSRepositoryException {
        if (connection != null) {
            try {
                connection.commit();
            } catch (final SQLException e) {
                closeConnectionForce();
                Message message = new Message(603986793, Codes.ES_ERR_CRWL_CDS_DB2_COMMIT_ERROR, e);
                logger.error(message);
                loggedAdditionalMessage(603986793, e, tableName);
                throw new CDSRepositoryException(message);
            }
        }
    }

    /**
     * Counts records for the given tid with the selectNumOfDocs query; 0 if the query returns no
     * row.
     */
    public long getNumberOfIndexedDocuemnts(final long tid) throws CDSRepositoryException {
        ensureConnection(603986794);

        long rvalue = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            synchronized (connection) {
                stmt = connection.prepareStatement(statements.selectNumOfDocs);
                stmt.clearParameters();
                stmt.setLong(1, tid);

                rs = stmt.executeQuery();

                if (rs.next()) {
                    rvalue = rs.getLong(1);
                }

                connection.commit();

                rs.close();
                rs = null;

                stmt.close();
                stmt = null;
            }
        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986794, Codes.ES_ERR_CRWL_CDS_DB2_GET_NUM_DOCUMENTS_ERROR, e);
            logger.error(message);
            loggedAdditionalMessage(603986794, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(rs);
            closeWithIgnoringException(stmt);
        }

        return rvalue;
    }

    /**
     * Returns true when at least one row has this hash. It does not call ensureConnection, so
     * callers must have opened the repository; update checks this first.
     */
    public boolean recordExist(final long hash) throws CDSRepositoryException {
        boolean exist = false;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = connection.prepareStatement(statements.selectHash, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, hash);

            synchronized(connection) {
                rs = stmt.executeQuery();
                exist = rs.next();
    
                connection.commit();
            }

            rs.close();
            rs = null;

            stmt.close();
            stmt = null;

        } catch (final SQLException e) {
            closeConnectionForce();
            // Errors here are logged under message id 0 with the document-count error code.
            Message message = new Message(0, Codes.ES_ERR_CRWL_CDS_DB2_GET_NUM_DOCUMENTS_ERROR, e);
            logger.error(message);
            loggedAdditionalMessage(0, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(rs);
            closeWithIgnoringException(stmt);
        }

        return exist;
    }
    
    /**
     * Binds the nine insert parameters in the order the insert SQL expects: hash, parent, URI,
     * etag, target, the current time, last modified, flags and today. Null Long values become SQL
     * BIGINT NULLs. The SQLException is rethrown for the public caller to handle, and the
     * statement is closed either way.
     */
    private void insertRecord(final long hash, final long parents, final String url, final Long today, final Long target, final byte[] etag, final Long lastModified, final short flags) throws SQLException {
        final long started = System.currentTimeMillis();

        PreparedStatement stmt = null;

        try {
            stmt = connection.prepareStatement(statements.insert);

            int n = 1;
            stmt.setLong(n++, hash);
            stmt.setLong(n++, parents);
            stmt.setString(n++, url);
            stmt.setBytes(n++, etag);

            if (target != null) {
                stmt.setLong(n++, target.longValue());
            } else {
                stmt.setNull(n++, java.sql.Types.BIGINT);
            }

            // This slot is filled with the clock time taken at method entry, not a caller value.
            stmt.setLong(n++, started);

            if (lastModified != null) {
                stmt.setLong(n++, lastModified.longValue());
            } else {
                stmt.setNull(n++, java.sql.Types.BIGINT);
            }

            stmt.setShort(n++, flags);

            if (today != null) {
                stmt.setLong(n++, today.longValue());
            } else {
                stmt.setNull(n++, java.sql.Types.BIGINT);
            }

            synchronized (connection) {
                stmt.executeUpdate();
                connection.commit();
            }
        } catch (final SQLException e) {
            throw e;
        } finally {
            closeWithIgnoringException(stmt);
        }
    }

    /**
     * Same parameter order as insertRecord minus the leading hash, which is bound last as the
     * WHERE key. Both statement strings must keep this order.
     */
    private void updateRecord(final long hash, final long parents, final String url, final Long today, final Long target, final byte[] etag, final Long lastModified, final short flags) throws SQLException {
        final long started = System.currentTimeMillis();

        PreparedStatement stmt = null;

        try {
            stmt = connection.prepareStatement(statements.updateAll);

            int n = 1;
            stmt.setLong(n++, parents);
            stmt.setString(n++, url);
            stmt.setBytes(n++, etag);

            if (target != null) {
                stmt.setLong(n++, target.longValue());
            } else {
                stmt.setNull(n++, java.sql.Types.BIGINT);
            }

            stmt.setLong(n++, started);

            if (lastModified != null) {
                stmt.setLong(n++, lastModified.longValue());
            } else {
                stmt.setNull(n++, java.sql.Types.BIGINT);
            }

            stmt.setShort(n++, flags);

            if (today != null) {
                stmt.setLong(n++, today.longValue());
            } else {
                stmt.setNull(n++, java.sql.Types.BIGINT);
            }

            stmt.setLong(n++, hash);

            synchronized (connection) {
                stmt.executeUpdate();
                connection.commit();
            }
        } catch (final SQLException e) {
            throw e;
        } finally {
            closeWithIgnoringException(stmt);
        }
    }

    /**
     * Walks the children of hash depth-first and stamps their last access time. Depths 0 to 9 run
     * queries; at depth 10 it returns 0 without touching the database. Each child without flag 1
     * counts once. For children with flags 0, 1 and 3, the result is 1 plus whatever the flag-3
     * child's own subtree returns. It does not call ensureConnection.
     */
    private long updateChildLastAccessed(final long hash, final long timestamp, final int recursived) throws CDSRepositoryException {

        long successes = 0;

        if (recursived < MAX_RECURSIVE_LEVEL) {
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try {
                stmt = connection.prepareStatement(statements.selectChildren, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setLong(1, hash);

                synchronized (connection) {
                    rs = stmt.executeQuery();

                    while (rs.next()) {
                        final long childhash = rs.getLong(1);
                        final short flags = rs.getShort(2);

                        // flag 2: the child has children of its own
                        if ((flags & 2) == 2) {
                            successes += updateChildLastAccessed(childhash, timestamp, recursived + 1);
                        }

                        // flag 1: placeholder record, not counted
                        successes += (flags & 1) == 1 ? 0 : 1;
                    }
                }

                rs.close();
                rs = null;

                stmt.close();
                stmt = null;

                // The children of hash are stamped with the clock time taken here; the timestamp
                // argument is only passed on to the deeper calls. The update runs after the result
                // set is closed, so every deeper level has already committed.
                stmt = connection.prepareStatement(statements.updateAccessedForChildren);
                stmt.setLong(1, System.currentTimeMillis());
                stmt.setLong(2, hash);
                stmt.executeUpdate();

                connection.commit();

                stmt.close();
                stmt = null;
            } catch (final SQLException e) {
                closeConnectionForce();
                Message message = new Message(603986788, Codes.ES_ERR_CRWL_CDS_DB2_WRITE_ERROR, new Long(hash), e);
                logger.error(message);
                loggedAdditionalMessage(603986788, e, tableName);
                throw new CDSRepositoryException(message);
            } finally {
                closeWithIgnoringException(rs);
                closeWithIgnoringException(stmt);
            }
        }

        return successes;
    }

    /**
     * Error path shared by every operation: rolls back, ignoring any rollback error, then releases
     * the connection and decrements the counter like close. If the release itself fails, the error
     * is swallowed and the counter and connection stay as they were.
     */
    private void closeConnectionForce() {
        if (connection != null) {
            synchronized (connection) {
                try {
                    connection.rollback();
                } catch (final Throwable e) {}
            }
            try {
                ConnectionManager.releaseConnection(connection);
                synchronized (this) {
                    --currentConnection;
                    if (currentConnection <= 0) {
                        connection = null;
                    }
                }
            } catch (final SQLException e) {}
        }
    }

    /**
     * Closes a ResultSet or a Statement, swallowing any Throwable, so finally blocks can pass null
     * or already-closed objects. Other object types are ignored.
     */
    private static void closeWithIgnoringException(final Object o) {
        if (o != null) {
            if (o instanceof ResultSet) {
                try {
                    ((ResultSet) o).close();
                } catch (Throwable e) {}
            } else if (o instanceof Statement) {
                try {
                    ((Statement) o).close();
                } catch (Throwable e) {}
            } else if (o instanceof PreparedStatement) {
                try {
                    ((PreparedStatement) o).close();
                } catch (Throwable e) {}
            }
        }
    }

    /**
     * Guard used by most public methods. A repository that was never opened, or whose last
     * connection was released, fails here with a logged connection-missing error.
     */
    private void ensureConnection(int msgID) throws CDSRepositoryException {
        if (connection == null) {
            Message message = new Message(msgID, Codes.ES_ERR_CRWL_CDS_DB2_CONNECTION_NOT_EXISTS);
            logger.error(message);
            throw new CDSRepositoryException(message);
        }
    }

    /**
     * Picks an extra warning message from the SQL error code; the stack trace and the warning are
     * logged only when a non-zero message id was chosen.
     */
    private void loggedAdditionalMessage(final int msgID, final SQLException sqle, final String tableName) {
        int additionalMessage = 0;
        switch (sqle.getErrorCode()) {
        default:
            break;
        }

        if (additionalMessage != 0) {
            logger.auditStackTrace(sqle);
            Message msg = new Message(msgID, additionalMessage, tableName);
            logger.warn(msg);
        }
    }

    /**
     * Reads the full row for a hash, including parent, URI and content length, and returns null
     * when no row exists. Unlike select, it neither updates the last access time nor inserts a
     * placeholder.
     */
    public CDSRecord loadRecord(final long hash) throws CDSRepositoryException {
        CDSRecord record = null;

        ensureConnection(603986787);

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = connection.prepareStatement(statements.selectAll2, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setLong(1, hash);

            synchronized (connection) {
                rs = stmt.executeQuery();

                if (rs.next()) {
                    final long la = rs.getLong(1);
                    final Long lastAccessed = (!rs.wasNull()) ? new Long(la) : null;

                    final long taga = rs.getLong(2);
                    final Long target = (!rs.wasNull()) ? new Long(taga) : null;

                    byte[] b = rs.getBytes(3);
                    final byte[] etag = (!rs.wasNull()) ? new byte[b.length] : null;
                    if (etag != null) {
                        System.arraycopy(b, 0, etag, 0, b.length);
                    }

                    final long lm = rs.getLong(4);
                    final Long lastModified = (!rs.wasNull()) ? new Long(lm) : null;

                    final short flags = rs.getShort(5);

                    final long parentID = rs.getLong(6);

                    final String uri = rs.getString(7);

                    final long cl = rs.getLong(8);
                    final Long contentLength = (!rs.wasNull()) ? new Long(cl) : null;

                    connection.commit();

                    record = new CDSRecord(hash, parentID, lastAccessed, target, etag, lastModified, flags, uri, contentLength);
                }
            }

            rs.close();
            rs = null;

            stmt.close();
            stmt = null;

        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986787, Codes.ES_ERR_CRWL_CDS_DB2_GET_MODIFIED_ERROR, new Long(hash), e);
            logger.error(message);
            loggedAdditionalMessage(603986787, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(rs);
            closeWithIgnoringException(stmt);
        }

        return record;
    }

    public void dumpRecords(Long[] identifeirs, String uri, CDSRecordHandler handler) throws CDSRepositoryException {
        ensureConnection(603986787);

        handler.start();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            if (uri != null && uri.length() > 0) {
                uri = uri.replace('*', '%');
                stmt = connection.prepareStatement(statements.selectDumpAllWithLike, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                stmt.setString(1, uri);
            } else {
                stmt = connection.prepareStatement(statements.selectDumpAll, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            }

            rs = stmt.executeQuery();
            while (rs.next()) {
                short flags;

                final long hash = rs.getLong(1);
                final long parentID = rs.getLong(2);
                final String url = rs.getString(3);

                final long la = rs.getLong(4);
                final Long lastAccessed = (!rs.wasNull()) ? new Long(la) : null;

                final long taga = rs.getLong(5);
                final Long target = (!rs.wasNull()) ? new Long(taga) : null;

                byte[] b = rs.getBytes(6);
                final byte[] etag = (!rs.wasNull()) ? new byte[b.length] : null;
                if (etag != null) {
                    System.arraycopy(b, 0, etag, 0, b.length);
                }

                final long lm = rs.getLong(7);
                final Long lastModified = (!rs.wasNull()) ? new Long(lm) : null;

                flags = rs.getShort(8);

                final long cl = rs.getLong(9);
                final Long contentLength = (!rs.wasNull()) ? new Long(cl) : null;

                // Commits after each row, before the handler sees it; this query does not lock the
                // connection.
                connection.commit();

                handler.record(new CDSRecord(hash, parentID, lastAccessed, target, etag, lastModified, flags, url, contentLength));
            }

            rs.close();
            rs = null;

            stmt.close();
            stmt = null;

            handler.end();

        } catch (final SQLException e) {
            closeConnectionForce();
            Message message = new Message(603986787, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, e);
            logger.error(message);
            loggedAdditionalMessage(603986787, e, tableName);
            throw new CDSRepositoryException(message);
        } finally {
            closeWithIgnoringException(rs);
            closeWithIgnoringException(stmt);
        }
    }
}
