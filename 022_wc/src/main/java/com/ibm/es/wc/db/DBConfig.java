package com.ibm.es.wc.db;

/**
 *
 * @class   DBConfig
 *
 *      Reference to a database and schema
 *      <p>
 *
 */
public class DBConfig {

  // <attributes> 

  String  m_dbName;
  String  m_schemaName;
  String  m_userName;
  String  m_password;

  // </attributes> 

  /**
   *
   * @constructor constructor
   *
   */
  public DBConfig(String dbName, String schemaName, String userName, String password) {
    // Values are kept as given.
    m_dbName     = dbName;
    m_schemaName = schemaName;
    m_userName = userName;
    m_password = password;
  }
  /**
   * Leaves user and password null. The getters then return empty strings.
   */
  public DBConfig(String dbName, String schemaName) {
    m_dbName     = dbName;
    m_schemaName = schemaName;
  }

  /**
   *
   * @method getDBName
   *
   *         returns the name of the database.
   */
  public String getDBName() {
    return m_dbName;
  }

  /**
   *
   * @method getSchemaName
   *
   *         returns the name of the database schema.
   */
  public String getSchemaName() {
    return m_schemaName;
  }


  /**
   *
   * @method getUserName
   *
   *         returns the name of the database user.
   */
  public String getUserName() {
    // Null becomes an empty string so the value can go into java.util.Properties, which rejects
    // null.
    if ( m_userName == null )
      return "";
    return m_userName;
  }


  /**
   *
   * @method getPassword
   *
   *         returns the user password.
   */
  public String getPassword() {
    if ( m_password == null )
      return "";
    return m_password;
  }
}
