/*
 * Wraps a JDBC Connection as a PSConnection, passing commit, rollback and auto-commit calls
 * straight through, while close hands the connection back to ConnectionManager instead of closing
 * it.
 */
package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.ps.PSConnection;
import com.ibm.es.crawler.ps.connection.ConnectionManager;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A PSConnection implemented for the PSDB2 persistent store.
 */

public class PSDB2Connection implements PSConnection
{
   public PSDB2Connection(Connection jdbcConnection)
   {
      this.jdbcConnection = jdbcConnection;
   }

   public void close() throws SQLException
   {
      // return the connection to the pool.
      ConnectionManager.releaseConnection(jdbcConnection);
   }

   public void commit() throws SQLException
   {
      jdbcConnection.commit();
   }

   public boolean getAutoCommit() throws SQLException
   {
      return jdbcConnection.getAutoCommit();
   }

   public void rollback() throws SQLException
   {
      jdbcConnection.rollback();
   }

   public void setAutoCommit(boolean flag) throws SQLException
   {
      jdbcConnection.setAutoCommit(flag);
   }

   /**
    * Package-private, so only classes in this package can reach the wrapped JDBC connection
    * directly.
    */
   Connection unwrap()
   {
      return jdbcConnection;
   }

   private Connection jdbcConnection;   // The real JDBC Connection object

}
