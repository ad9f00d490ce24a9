package com.ibm.es.wc.db;

import com.ibm.es.wc.WebCrawlerException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 
 * @class DBConnection
 * 
 *        Reference to a database connection
 *        <p>
 *         
 */
public class DBConnection {

  public static final String s_addURLTableName = "ADDURLRDS";
  public static final String s_tmpURLTableName = "TMPADDURLRDS";

  public static final String s_archiveEntryTableName = "ARCHIVEDATA";

  private DBConfig           m_dbConfig;

  /**
   * @OC constructor
   */
  DBConnection(DBConfig config) {
    // Only stores the config; no connection is made until first use.
    m_dbConfig = config;
  }

  /**
   * 
   * @method toString
   * 
   *         Describes the configuration and, if connected, the connection state
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("DBConnection:");
    sb.append(" db:" + m_dbConfig.getDBName());
    sb.append(" sch:" + m_dbConfig.getSchemaName());
    sb.append(" user:" + m_dbConfig.getUserName());
    // The password itself is never printed.
    sb.append(" pw:" + (m_dbConfig.getPassword() == null ? "null" : "***"));
    // Reports the connection state without opening one.
    if (m_connection == null)
      sb.append(" (unconnected)");
    else {
      try {
        sb.append(" ac:" + m_connection.getAutoCommit());
        sb.append(" cat:" + m_connection.getCatalog());
        sb.append(" iso:" + m_connection.getTransactionIsolation());
        sb.append(" cls:" + m_connection.isClosed());
        sb.append(" ro:" + m_connection.isReadOnly());
      } catch (SQLException se) {
        sb.append(" Error: " + se.getMessage());
      }
    }
    return sb.toString();
  }

  /**
   * 
   * @method close
   * 
   *         closes this connection
   */
  public void close() throws InterruptedException, SQLException,
      WebCrawlerException {
    // close, commit and rollback all go through getConnection, so on an unconnected wrapper they
    // first open a connection.
    getConnection().close();
  }

  /**
   * 
   * @method commit
   * 
   *         commits the current transaction
   */
  public void commit() throws InterruptedException, SQLException,
      WebCrawlerException {
    getConnection().commit();
  }

  /**
   * 
   * @method rollback
   * 
   *         rolls back the current transaction
   */
  public void rollback() throws InterruptedException, SQLException,
      WebCrawlerException {
    getConnection().rollback();
  }

  /**
   * 
   * @method setAutoCommit
   * 
   *         sets auto-commit mode, only necessary for modifying connections
   */
  public void setAutoCommit(boolean yn) throws InterruptedException,
      SQLException, WebCrawlerException {
    // Before connecting, the mode is kept and applied when the connection is made. Afterwards it
    // goes straight to the live connection.
    if (m_connection == null)
      m_configuredAutoCommit = yn;
    else
      m_connection.setAutoCommit(yn);
  }

  private boolean    m_configuredAutoCommit = true;

  private Connection m_connection;

  /**
   * 
   * @method getConnection
   * 
   *         returns this wrapper's connection object
   */
  Connection getConnection() throws InterruptedException, SQLException,
      WebCrawlerException {
    // Connects once, then returns the same object for the wrapper's lifetime. close does not clear
    // it.
    if (m_connection == null)
      m_connection = DBConnectionManager.instance().makeConnection(m_dbConfig,
          m_configuredAutoCommit);
    return m_connection;
  }

  /**
   * 
   * @method getSchemaName
   * 
   *         returns this wrapper's db schema
   */
  String getSchemaName() {
    return m_dbConfig.getSchemaName();
  }
}
