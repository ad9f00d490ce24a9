/*
 * Transaction control for a store connection: switch auto-commit, commit, roll back and close,
 * each reporting failure as SQLException.
 */
package com.ibm.es.crawler.ps;

import java.sql.SQLException;

/**
 * Handle for a connection to a permanent-store.
 */
public interface PSConnection {

    public void setAutoCommit(boolean newValue) throws SQLException;
    public boolean getAutoCommit() throws SQLException;
    public void commit() throws SQLException;
    public void rollback() throws SQLException;
    
    public void close() throws SQLException;

}
