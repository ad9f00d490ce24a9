/*
 * Wraps a JDBC connection and keeps one counter of commit() calls that decides when the wrapped
 * connection really commits. commit, forceCommit and close are synchronized on the wrapper, so
 * threads sharing it work on one count. Every other method, lockTable included, is unsynchronized
 * and goes straight to the wrapped connection. close() flushes a nonzero count before it closes.
 */
package com.ibm.es.crawler.ps.connection;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The connection that ConnectionManager hands out: it passes every call to the JDBC connection,
 * except that commit() commits only every commitCount-th call (every call when the count is 1
 * or less), so that a connection shared by several writers commits in batches. forceCommit()
 * commits at once. close() commits what is pending and closes the connection.
 */
public class WrappedConnection implements Connection {

    /**
     * Every call without extra logic here passes straight to this connection.
     */
    private final Connection connection;
    /**
     * The threshold of commit() calls per real commit. The counter is at least 1 after its
     * increment, so a threshold of 0 or less is met on the first call.
     */
    private final int commitCount;
    /**
     * Counts commit() calls since the last real commit. forceCommit sets it back to 0, and close
     * reads it to decide whether to flush.
     */
    private int pendingCommits = 0;

    public WrappedConnection(Connection connection, int commitCount) {
        this.connection = connection;
        this.commitCount = commitCount;
    }

    /**
     * With commitCount 3, calls 1 and 2 only count, and call 3 reaches 3 and commits, setting the
     * counter back to 0. Work of the uncounted calls stays in the open transaction, so a
     * rollback() before the third call discards it too.
     */
    public synchronized void commit() throws SQLException {
        pendingCommits++;
        if (pendingCommits >= commitCount) {
            forceCommit();
        }
    }

    /**
     * Commits now, whatever the commit count.
     */
    public synchronized void forceCommit() throws SQLException {
        // The counter is cleared before the commit, so it stays 0 even when the commit throws.
        pendingCommits = 0;
        // In auto-commit mode each statement has already committed, and JDBC rejects commit() on
        // such a connection with an SQLException.
        if (!connection.getAutoCommit()) {
            connection.commit();
        }
    }

    /**
     * Locks the table exclusively until the end of the current transaction.
     */
    public void lockTable(String tableName) throws SQLException {
        // No statement is run and nothing tells the caller that the table was not locked.
        if (connection.getAutoCommit()) {
            // a lock would end with the statement
            return;
        }
        // The exclusive lock lasts until the next real commit or rollback. With commitCount above
        // 1, commit() calls below the threshold leave the table locked.
        Statement stmt = connection.createStatement();
        try {
            stmt.execute("LOCK TABLE " + tableName + " IN EXCLUSIVE MODE");
        }
        finally {
            // Closing in finally frees the statement even when LOCK TABLE fails.
            stmt.close();
        }
    }

    public synchronized void close() throws SQLException {
        // A second close() finds the connection closed and does nothing.
        if (!connection.isClosed()) {
            // If forceCommit throws here, connection.close() is not reached. Work done without any
            // commit() call leaves the counter at 0 and is not committed here.
            if (pendingCommits > 0) {
                forceCommit();
            }
            connection.close();
        }
    }

    /**
     * Statements are created by the wrapped connection, so a commit through their getConnection()
     * bypasses the count.
     */
    public java.sql.Statement createStatement() throws SQLException {
        return connection.createStatement();
    }

    public java.sql.PreparedStatement prepareStatement(String a0) throws SQLException {
        return connection.prepareStatement(a0);
    }

    public java.sql.CallableStatement prepareCall(String a0) throws SQLException {
        return connection.prepareCall(a0);
    }

    public String nativeSQL(String a0) throws SQLException {
        return connection.nativeSQL(a0);
    }

    /**
     * JDBC commits an open transaction when the mode changes, but pendingCommits is not reset by
     * that.
     */
    public void setAutoCommit(boolean a0) throws SQLException {
        connection.setAutoCommit(a0);
    }

    public boolean getAutoCommit() throws SQLException {
        return connection.getAutoCommit();
    }

    /**
     * pendingCommits is left as it is, so counting goes on from its old value.
     */
    public void rollback() throws SQLException {
        connection.rollback();
    }

    public boolean isClosed() throws SQLException {
        return connection.isClosed();
    }

    public java.sql.DatabaseMetaData getMetaData() throws SQLException {
        return connection.getMetaData();
    }

    public void setReadOnly(boolean a0) throws SQLException {
        connection.setReadOnly(a0);
    }

    public boolean isReadOnly() throws SQLException {
        return connection.isReadOnly();
    }

    public void setCatalog(String a0) throws SQLException {
        connection.setCatalog(a0);
    }

    public String getCatalog() throws SQLException {
        return connection.getCatalog();
    }

    public void setTransactionIsolation(int a0) throws SQLException {
        connection.setTransactionIsolation(a0);
    }

    public int getTransactionIsolation() throws SQLException {
        return connection.getTransactionIsolation();
    }

    public java.sql.SQLWarning getWarnings() throws SQLException {
        return connection.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        connection.clearWarnings();
    }

    public java.sql.Statement createStatement(int a0, int a1) throws SQLException {
        return connection.createStatement(a0, a1);
    }

    public java.sql.PreparedStatement prepareStatement(String a0, int a1, int a2) throws SQLException {
        return connection.prepareStatement(a0, a1, a2);
    }

    public java.sql.CallableStatement prepareCall(String a0, int a1, int a2) throws SQLException {
        return connection.prepareCall(a0, a1, a2);
    }

    public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
        return connection.getTypeMap();
    }

    public void setTypeMap(java.util.Map<String, Class<?>> a0) throws SQLException {
        connection.setTypeMap(a0);
    }

    public void setHoldability(int a0) throws SQLException {
        connection.setHoldability(a0);
    }

    public int getHoldability() throws SQLException {
        return connection.getHoldability();
    }

    public java.sql.Savepoint setSavepoint() throws SQLException {
        return connection.setSavepoint();
    }

    public java.sql.Savepoint setSavepoint(String a0) throws SQLException {
        return connection.setSavepoint(a0);
    }

    /**
     * A rollback to a savepoint also leaves pendingCommits unchanged.
     */
    public void rollback(java.sql.Savepoint a0) throws SQLException {
        connection.rollback(a0);
    }

    public void releaseSavepoint(java.sql.Savepoint a0) throws SQLException {
        connection.releaseSavepoint(a0);
    }

    public java.sql.Statement createStatement(int a0, int a1, int a2) throws SQLException {
        return connection.createStatement(a0, a1, a2);
    }

    public java.sql.PreparedStatement prepareStatement(String a0, int a1, int a2, int a3) throws SQLException {
        return connection.prepareStatement(a0, a1, a2, a3);
    }

    public java.sql.CallableStatement prepareCall(String a0, int a1, int a2, int a3) throws SQLException {
        return connection.prepareCall(a0, a1, a2, a3);
    }

    public java.sql.PreparedStatement prepareStatement(String a0, int a1) throws SQLException {
        return connection.prepareStatement(a0, a1);
    }

    public java.sql.PreparedStatement prepareStatement(String a0, int[] a1) throws SQLException {
        return connection.prepareStatement(a0, a1);
    }

    public java.sql.PreparedStatement prepareStatement(String a0, String[] a1) throws SQLException {
        return connection.prepareStatement(a0, a1);
    }

    public java.sql.Clob createClob() throws SQLException {
        return connection.createClob();
    }

    public java.sql.Blob createBlob() throws SQLException {
        return connection.createBlob();
    }

    public java.sql.NClob createNClob() throws SQLException {
        return connection.createNClob();
    }

    public java.sql.SQLXML createSQLXML() throws SQLException {
        return connection.createSQLXML();
    }

    public boolean isValid(int a0) throws SQLException {
        return connection.isValid(a0);
    }

    public void setClientInfo(String a0, String a1) throws SQLClientInfoException {
        connection.setClientInfo(a0, a1);
    }

    public void setClientInfo(java.util.Properties a0) throws SQLClientInfoException {
        connection.setClientInfo(a0);
    }

    public String getClientInfo(String a0) throws SQLException {
        return connection.getClientInfo(a0);
    }

    public java.util.Properties getClientInfo() throws SQLException {
        return connection.getClientInfo();
    }

    public java.sql.Array createArrayOf(String a0, Object[] a1) throws SQLException {
        return connection.createArrayOf(a0, a1);
    }

    public java.sql.Struct createStruct(String a0, Object[] a1) throws SQLException {
        return connection.createStruct(a0, a1);
    }

    public void setSchema(String a0) throws SQLException {
        connection.setSchema(a0);
    }

    public String getSchema() throws SQLException {
        return connection.getSchema();
    }

    /**
     * Aborting leaves pendingCommits as it is. A later close() then finds the connection closed
     * and skips the flush.
     */
    public void abort(java.util.concurrent.Executor a0) throws SQLException {
        connection.abort(a0);
    }

    public void setNetworkTimeout(java.util.concurrent.Executor a0, int a1) throws SQLException {
        connection.setNetworkTimeout(a0, a1);
    }

    public int getNetworkTimeout() throws SQLException {
        return connection.getNetworkTimeout();
    }

    /**
     * unwrap and isWrapperFor are answered by the wrapped connection, which does not know this
     * wrapper.
     */
    public <T> T unwrap(Class<T> a0) throws SQLException {
        return connection.unwrap(a0);
    }

    public boolean isWrapperFor(Class<?> a0) throws SQLException {
        return connection.isWrapperFor(a0);
    }
}
