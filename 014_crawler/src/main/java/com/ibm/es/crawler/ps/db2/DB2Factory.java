package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.ps.NormalizedDocumentTable;
import com.ibm.es.crawler.ps.PSConfig;
import com.ibm.es.crawler.ps.PSConnection;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.PSFactory;
import com.ibm.es.crawler.ps.PSFactoryConfig;
import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.ps.connection.ConnectionManagerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

/**
 * PSFactory implementation for DB2 persistent storage.
 */
public class DB2Factory extends PSFactory
{

  /**
   * psConfig is null until doInit has run, and the accessors below rely on doInit having created
   * it.
   */
  private PSDB2ConfigParams configParams;
  private PSConfig psConfig;

  public DB2Factory()
  {
    super("DB2Factory");
    logger.entry2(603979848);
    logger.exit2(603979848, 0);
  }

  /**
   * Initialize factory object.
   * Sets up the configuration parameters and the persistent storage configuration.
   */
  public void doInit() throws Exception
  {
    logger.entry2(603979849);

    // The definitions from psConfig are registered before configParams.init(), and psConfig is
    // configured before its own init(). Keep this order when adding steps.
    configParams = new PSDB2ConfigParams();
    psConfig = new DB2Config("PSConfig");
    configParams.addParamDefns(psConfig.getConfigParamDefns());
    configParams.init();
    psConfig.configure();
    psConfig.init();
    logger.exit2(603979849, 0);
  }

  /**
   * Accessor for PSConfig object (contains table info).
   * @return PSConfig persistent storage configuration class.
   */
  public PSConfig getPSConfig()
  {
    checkState("getPSConfig", 2);
    return psConfig;
  }

  /**
   * Create a persistent storage table for storing NormalizedDocument entries.
   * Falls back to the DB2 table if the DBMS specific class cannot be loaded.
   *
   * @param conn persistent storage connection.
   *
   * @param tableName name passed on to the table constructor.
   *
   * @return NormalizedDocumentTable persistent storage table writer class.
   */
  public NormalizedDocumentTable createNormalizedDocumentTable(PSConnection conn,
                                                               String tableName)
  {
    checkState("createNormalizedDocumentTable", 2);
    String className;
    // 2 identifies Oracle as the underlying DBMS
    if (ConnectionManager.getUnderlyingDBMS() == 2) {
      // The Oracle class is named as a string, so it is resolved only at run time. If it is
      // absent, this lands in the catch below instead of failing class loading.
      className = "com.ibm.es.crawler.ps.db2.OracleNormalizedDocumentTable";
    }
    else {
      className = "com.ibm.es.crawler.ps.db2.DB2NormalizedDocumentTable";
    }
    try {
      // Needs a public (PSConfig, Connection, String) constructor. The three Class objects are
      // looked up on first use and cached in the static fields.
      return (NormalizedDocumentTable)Class.forName(className)
        .getConstructor
          (new Class[]{
            psConfigClass == null ? (psConfigClass = DB2Factory.loadClass
              ("com.ibm.es.crawler.ps.PSConfig")) : psConfigClass, 
            connectionClass == null?(connectionClass = DB2Factory.loadClass
              ("java.sql.Connection")):connectionClass,
            stringClass == null?(stringClass = DB2Factory.loadClass
              ("java.lang.String")):stringClass})
          .newInstance(new Object[]{psConfig,
                                  ((PSDB2Connection)conn).unwrap(),
                                  tableName});
    }
    catch (Throwable e) {
      // Any Throwable is audited rather than thrown. That includes a missing class, a missing
      // constructor or an exception from the constructor. The method then falls through to the DB2
      // table.
      Message m = new Message(603979851, Codes.ES_INFO_GENERAL_AUDIT_INFO,
                                "Could not load " + className +
                                ". Use default table instead.", e);
      logger.audit(m);
    }
    // Reached only when the reflective path above threw.
    return new DB2NormalizedDocumentTable(psConfig,
                                          ((PSDB2Connection)conn).unwrap(),
                                          tableName);
  }
                                                        

  /**
   * Accessor for Persistent Storage connection.
   *
   * @return PSConnection persistent storage top level connection class.
   */
  public PSConnection createPSConnection() throws PSException
  {
    checkState("createPSConnection", 2);
    return psConfig.createPSConnection();
  }

  /**
   * Apply factory configuration.
   *
   * @param config configuration parameters.
   */
  public void applyConfig(PSFactoryConfig config) throws PSException
  {
    logger.entry2(603979857);
    // The cast holds because doInit always creates a DB2Config.
    DB2Config psConfig = (DB2Config)getPSConfig();
    // All four settings are copied before getDirectConnectionConfig is read for
    // ConnectionManager.initialize.
    psConfig.setDBName(config.getDBName());
    psConfig.setDBSchemaName(config.getDBSchemaName());
    psConfig.setDBUserName(config.getDBUserName());
    psConfig.setDBPassword(config.getDBPassword());
    try {
      ConnectionManager.initialize(psConfig.getDirectConnectionConfig());
    }
    catch (ConnectionManagerException cme) {
      // Rewrapped so callers only handle PSException. The crawler message and the original cause
      // are both kept.
      throw new PSException(cme.getCrawlerMessage(), cme.getCause());
    }
    logger.exit2(603979857, 0);
  }

  /**
   * Filled lazily by the conditional expressions that use them. A race between threads only
   * repeats the lookup.
   */
  static Class psConfigClass;
  static Class connectionClass;
  static Class stringClass;
  static Class db2FactoryClass;
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so this can
   * be called from static field initializers.
   */
  static Class loadClass(String className)
  {
    try {
      return (Class.forName(className));
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * db2FactoryClass is still null here, so the class is looked up once during static
   * initialization.
   */
  private static Logger logger = 
    LogManager.instance().getLogger((db2FactoryClass == null ? 
      (db2FactoryClass = DB2Factory.loadClass("com.ibm.es.crawler.ps.db2.DB2Factory")) : db2FactoryClass));
}
