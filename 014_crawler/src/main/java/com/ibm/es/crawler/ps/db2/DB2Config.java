/*
 * Holds the DB2 settings for a persistent store: database, schema, user, password and the
 * ConnectionManager id to use. Values reach it either through parameter definitions, where
 * getConfigParamDefns builds the list and doConfigure reads it back by position, or through the
 * setters. createPSConnection wraps the ConnectionManager connection for connectionId in a
 * PSDB2Connection. getDirectConnectionConfig exposes the same settings as a
 * DirectConnectionConfig, with the DB2 JDBC driver, a URL built from the database name, autocommit
 * on and a commit count of 300.
 */
package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.ps.PSConfig;
import com.ibm.es.crawler.ps.PSConnection;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.ps.connection.direct.DirectConnectionConfig;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.param.ParamDefn;
import com.ibm.es.crawler.utilities.param.ParamDefnImpl;
import com.ibm.es.crawler.utilities.ui.ArgCheck;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class implements a DB2-based persistent store. It is nothing more than a
 * configuration element; connections are acquired through the
 * ConnectionManager.
 *  
 */
public class DB2Config extends PSConfig {

  private static final String DB2_APP_DRIVER_NAME = "com.ibm.db2.jcc.DB2Driver";

  public static final String DBNAME_NAME = "dbName";

  private String dbName;

  public static final String DBSCHEMANAME_NAME = "dbSchemaName";

  private String dbSchemaName;

  public static final String DBUSERNAME_NAME = "dbUserName";

  private String dbUserName;

  public static final String DBPASSWORDNAME_NAME = "dbPassword";

  private String dbPassword;

  public static final String DBAPPDRIVERNAME_NAME = "dbAppDriverName";

  public static final String DBNETDRIVERNAME_NAME = "dbNetDriverName";

  /**
   * Passed to ConnectionManager.getConnection. It stays 0 unless setDBConnectionId is called.
   */
  private long connectionId = 0;

  /**
   * Creates a configuration element to ultimately lead to the creation of a DB2
   * persistent store.
   * 
   * @param system
   *          the name to use to describe this persistent store -- used in
   *          diagnostic messages.
   */
  public DB2Config(String system) {
    super(system);
  }

  /**
   * Creates a persistent store connection from this configuration object.
   * 
   * @return the newly-configured persistent store connection
   * @exception com.ibm.es.crawler.ps.PSException
   *              if a persistent store connection could not be created
   */
  public PSConnection createPSConnection() throws PSException {
    try {
      // A SQLException from the manager is logged and rethrown as a PSException that names the
      // database. dbName() is checked by ArgCheck, so a null name is reported there.
      return new PSDB2Connection(ConnectionManager.getConnection(connectionId));
    } catch (SQLException se) {
      Message msg = (new Message(603979925,
          67112417,
          dbName(),
          se));
      logger.error(msg);
      throw new PSException(msg, se);
    }
  }

  public DirectConnectionConfig getDirectConnectionConfig() {
    // Each getter calls back into this object when invoked. Later setter calls therefore show up
    // in user name and password, while the URL is cached after its first use.
    return new DirectConnectionConfig() {
      public String getDBUserName() {
        return dbUserName();
      }

      public String getDBPassword() {
        return dbPassword();
      }

      public String getConnectionURL() {
        return getDB2ConnectionURL();
      }

      public String getJDBCDriverName() {
        return DB2_APP_DRIVER_NAME;
      }

      public DirectConnectionConfig getMyself() {
        return this;
      }

      public String getUnderlyingDBMSName() {
        return "db2";
      }

      public boolean isAutoCommit() {
        return true;
      }

      public int getCommitCount() {
        return 300;
      }
    };
  }

  private String db2URL = null;

  /*
   * DB2 connection URL built lazily from the database name.
   */
  protected String getDB2ConnectionURL() {
    // The URL is built once and then reused, so a setDBName call after the first use does not
    // change it. For example, the default name "fountain" gives "jdbc:db2:fountain".
    if (this.db2URL == null) {
      this.db2URL = "jdbc:db2:" + dbName();
    }
    return this.db2URL;
  }

  protected String dbName() {
    ArgCheck.checkNonnull(DBNAME_NAME, this.dbName);
    return this.dbName;
  }

  protected String dbUserName() {
    return this.dbUserName;
  }

  protected String dbPassword() {
    return this.dbPassword;
  }

  /**
   * The schema name is checked by ArgCheck against null, while user name and password are returned
   * as they are.
   */
  protected String schemaName() {
    ArgCheck.checkNonnull(DBSCHEMANAME_NAME, this.dbSchemaName);
    return this.dbSchemaName;
  }

  public ParamDefn[] getConfigParamDefns() {
    // The list is built once, and the order of the entries matters. doConfigure reads positions 0
    // to 3 as name, schema, user and password. The driver entry at position 4 is not read back.
    // Defaults are "fountain" for the database and "trevi" for the schema.
    if (this.params == null) {
      this.params = new ArrayList(8);
      this.params.add(new ParamDefnImpl(DBNAME_NAME,
          "java.lang.String", // type
          null, // doc
          null, // constraint
          "fountain"));
      this.params.add(new ParamDefnImpl(DBSCHEMANAME_NAME, "java.lang.String", // type
          null, // doc
          null, // constraint
          "trevi"));
      this.params.add(new ParamDefnImpl(DBUSERNAME_NAME, "java.lang.String", // type
          null, // doc
          null, // constraint
          null));

      this.params.add(new ParamDefnImpl(DBPASSWORDNAME_NAME, "java.lang.String", // type
          null, // doc
          null, // constraint
          null));

      this.params.add(new ParamDefnImpl(DBAPPDRIVERNAME_NAME, "java.lang.String", // type
          null, // doc
          null, // constraint
          DB2_APP_DRIVER_NAME));

    }
    return (ParamDefn[]) this.params.toArray(new ParamDefn[this.params.size()]);
  }

  /**
   * Requires getConfigParamDefns to have run first, because it reads the list by position. Values
   * set earlier through the setters are overwritten, including with null where a parameter has no
   * value and no default.
   */
  public void doConfigure() throws Exception {
    this.dbName = (String) ((ParamDefn) this.params.get(0)).getValueWithDefault();
    this.dbSchemaName = (String) ((ParamDefn) this.params.get(1)).getValueWithDefault();
    this.dbUserName = (String) ((ParamDefn) this.params.get(2))
        .getValueWithDefault();
    this.dbPassword = (String) ((ParamDefn) this.params.get(3))
        .getValueWithDefault();
  }

  public void setDBSchemaName(String schema) {
    this.dbSchemaName = schema;
  }

  public void setDBName(String name) {
    this.dbName = name;
  }

  /**
   * A null user is ignored and the current value kept. setDBName and setDBSchemaName, by contrast,
   * accept null.
   */
  public void setDBUserName(String user) {
    if (user != null) {
      this.dbUserName = user;
    }
  }

  /**
   * A null password is likewise ignored.
   */
  public void setDBPassword(String password) {
    if (password != null) {
      this.dbPassword = password;
    }
  }

  public void setDBConnectionId(long connectionId) {
    this.connectionId = connectionId;
  }

  private ArrayList params = null;

  /* statics */
  private static Logger logger = LogManager.instance().getLogger(
      DB2Config.db2ConfigClass == null ? (DB2Config.db2ConfigClass = classForName("com.ibm.es.crawler.ps.db2.DB2Config"))
          : DB2Config.db2ConfigClass);

  static Class db2ConfigClass;

  static Class classForName(String clzz) {
    try {
      return Class.forName(clzz);
    } catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }

}
