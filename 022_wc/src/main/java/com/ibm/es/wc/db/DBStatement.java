package com.ibm.es.wc.db;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 *
 * @class DBStatement
 *
 *        Thin wrapper around a database statement.
 *        <p>
 *        Defers preparation of the statement until it is first used,
 *        and prepares it again when the underlying connection changes.
 *        <p>
 *
 */
public class DBStatement {

    // class interface

    public static final int S_UPDATABLE = 0x01;


  /**
   * Holds %s wherever the schema name belongs. m_sqlString holds the expanded text, and null means
   * it is not yet built.
   */
  String              m_macroSQLString;

  String              m_sqlString;

  PreparedStatement   m_preparedStatement;

  boolean             m_updatable;

  DBConnection        m_dbConnection;

  /**
   * The connection m_preparedStatement was prepared on.
   */
  Connection          m_connection;

  /**
   *
   * @constructor
   *
   */
  public DBStatement(String macroSQLString, DBConnection dbConnection) throws WebCrawlerException {
	  
	  // <arginfo> fid="1073742289" args="sql,dbc" type="nonnull"
	  // </arginfo>  
	  final int fid = 1073742289; 
	  // No connection is opened and nothing is prepared at construction.
	  ArgCheck.nonnullArg(fid, "SQL string",         macroSQLString);
	  ArgCheck.nonnullArg(fid, "database connection", dbConnection);
	  m_macroSQLString = macroSQLString;
	  m_dbConnection = dbConnection;
  }


  /**
   * This constructor always makes the statement updatable, whatever flags holds.
   */
  public  DBStatement(String macroSQLString, DBConnection dbConnection, int flags)   throws WebCrawlerException {
		  
	  // <arginfo> fid="1073742289" args="sql,dbc" type="nonnull"
	  // </arginfo>  
	  final int fid = 1073742289; 
	  ArgCheck.nonnullArg(fid, "SQL string",         macroSQLString);
	  ArgCheck.nonnullArg(fid, "database connection", dbConnection);
	  
	  m_macroSQLString = macroSQLString;
	  m_dbConnection = dbConnection;
	  m_updatable    = true;
  }

  /**
   *
   * @method addBatch
   *
   *         Add the current parameters to the current batch.
   */
  public void addBatch()
    throws InterruptedException, SQLException, WebCrawlerException {

      // Every operation goes through _getPreparedStatement, so the first call of any kind opens
      // the connection and prepares the statement.
      _getPreparedStatement().addBatch();

  }

  /**
   *
   * @method clearBatch
   *
   *         Resets the current batch.
   */
  public void clearBatch()
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().clearBatch();

  }

  /**
   *
   * @method clearCache
   *
   *         Clears this wrapper's preparation cache; used in case of
   *         reconnecting during     an interval in which a cached
   *         SQL string may cause errors
   */
  public void clearCache()   {
      // The next use expands and prepares again. The dropped statement is not closed here.
      m_sqlString                = null;
      m_preparedStatement        = null  ;
  }

  /**
   *
   * @method close (
   *
   *         Closes this statement.
   */
  public void close()
    throws InterruptedException, SQLException, WebCrawlerException {

      // The closed statement stays cached until clearCache is called or the connection changes.
      _getPreparedStatement().close();

  }

  /**
   *
   * @method executeBatch
   *
   *         Execute the current statement batch on the database
   *         completely.
   *
   *         @returns the array of update counts
   */
  public int[] executeBatch()
    throws InterruptedException, SQLException, WebCrawlerException {

      return _getPreparedStatement().executeBatch();

  }

  /**
   *
   * @method executeQuery
   *
   *         Execute the current statement as a query, returning a ResultSet.
   */
  public ResultSet executeQuery()
    throws InterruptedException, SQLException, WebCrawlerException {

      return _getPreparedStatement().executeQuery();

  }

  /**
   *
   * @method executeUpdate
   *
   *         Execute the current statement completely.  Use only if
   *         you know what you're doing.
   */
  public int executeUpdate()
    throws InterruptedException, SQLException, WebCrawlerException {

      return _getPreparedStatement().executeUpdate();

  }

  /**
   * set blob type
   * 
   * @throws WebCrawlerException 
   */
  public void setBlob(int index, Blob arg)
    throws InterruptedException, SQLException, WebCrawlerException {

	  _getPreparedStatement().setBlob(index,arg);

  }
  
  public void setBlobNull(int index)
    throws InterruptedException, SQLException, WebCrawlerException {

      // Each *Null setter passes the java.sql.Types code matching its value type.
      _getPreparedStatement().setNull(index ,Types.BLOB);

  }

  /**
   * set bytes type
   * 
   * @throws WebCrawlerException 
   */
  public void setBytes(int index, byte[] arg)
    throws InterruptedException, SQLException, WebCrawlerException {
      _getPreparedStatement().setBytes(index,arg);

  }

  /**
   *
   * @method setDouble
   *
   *         sets parameter number n to double value arg
   */
  public void setDouble(int index, double arg)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setDouble(index,arg);

  }

  public void setDoubleNull(int index)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setNull(index ,Types.DOUBLE);

  }

  public void setBytesNull(int index)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setNull(index ,Types.VARBINARY);

  }  
  /**
   *
   * @method setInt
   *
   *         sets parameter number n to integer value arg
   */
  public void setInt(int index, int arg)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setInt(index,arg);

  }

  public void setIntNull(int index)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setNull(index ,Types.INTEGER);

  }

  /**
   *
   * @method setLong
   *
   *         sets parameter number n to long value arg
   */
  public void setLong(int index, long arg)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setLong(index,arg);

  }

  public void setLongNull(int index)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setNull(index,Types.BIGINT);

  }

  /**
   *
   * @method setShort
   *
   *         sets parameter number n to short value arg
   */
  public void setShort(int index, short arg)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setShort(index,arg);

  }

  public void setShortNull(int index)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setNull(index,Types.SMALLINT);

  }

  /**
   *
   * @method setString
   *
   *         sets parameter number n to string value arg
   */
  public void setString(int index, String arg)
    throws InterruptedException, SQLException, WebCrawlerException {

      _getPreparedStatement().setString(index,arg);

  }

  public void setMaxRows(int rows)
    throws SQLException, InterruptedException, WebCrawlerException {

      _getPreparedStatement().setMaxRows(rows);

  }

  
  /**
   *
   * @method toString
   *
   *         Displays this statement textually.
   */
  public String toString () {
      // Shows the cached state only. It never prepares or connects.
      return
        "[" + m_macroSQLString + "]" +
        "[" + m_sqlString      + "]" +
        "[" + m_preparedStatement + "]";
  }


  /**
   *
   * @method _getPreparedStatement
   *
   *         Answer this wrapper's statement, preparing it for the
   *         current connection if necessary.
   */
  public PreparedStatement _getPreparedStatement ()
      throws InterruptedException, SQLException, WebCrawlerException {
	  
    // <arginfo> fid="1073742310" args="connection" type="nonnull"
    // </arginfo>  
    final int fid = 1073742310; 

    // Opens the wrapper's connection on first use, through the manager's thread.
    Connection connection = m_dbConnection.getConnection();
    ArgCheck.nonnullState(fid, "database connection", connection);

    // This local shadows the field. The value returned is the one captured under the lock, so a
    // rebuild by another thread after the lock is released does not change what this caller gets.
    PreparedStatement m_preparedStatement;
    synchronized (m_lock) {
      // Compared by identity: a different Connection object from the wrapper means the cached
      // statement belongs to another connection, so the SQL is expanded and prepared again.
      if ( connection != m_connection ) {
        this.m_preparedStatement = null;
        m_sqlString          = null;

        m_connection         = connection;
      }

      // rebuild the SQL batch, if necessary

      if ( m_sqlString == null)
        m_sqlString = m_macroSQLString
          .replaceAll("%s", m_dbConnection.getSchemaName().toUpperCase());

      if ( this.m_preparedStatement == null) {
        // Updatable statements get forward-only, CONCUR_UPDATABLE result sets. Others use the
        // driver defaults.
        if ( m_updatable )
           this.m_preparedStatement
            = m_connection.prepareStatement(m_sqlString, ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_UPDATABLE);
        else
           this.m_preparedStatement
            = m_connection.prepareStatement(m_sqlString);
      }

      m_preparedStatement = this.m_preparedStatement;
    }
    return m_preparedStatement;
  }

  /**
   * Guards m_connection, m_sqlString and m_preparedStatement in _getPreparedStatement.
   */
  Object m_lock = new Object();
}
