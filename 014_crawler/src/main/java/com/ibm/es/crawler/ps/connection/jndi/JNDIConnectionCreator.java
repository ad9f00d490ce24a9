package com.ibm.es.crawler.ps.connection.jndi;

import com.ibm.es.crawler.ps.connection.ConnectionConfig;
import com.ibm.es.crawler.ps.connection.ConnectionCreator;
import com.ibm.es.crawler.ps.connection.ConnectionManagerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import com.ibm.es.oss.message.Codes;

/**
 * Acquires connections from a JNDI entry of a data source.
 *  
 */
public class JNDIConnectionCreator implements ConnectionCreator {

  /**
   * Initializes the creator, acquiring a data source from the JNDI registry.
   * 
   * @throws ConnectionManagerException
   *           if the JNDI name could not be found in the registry.
   */
  public void initialize(ConnectionConfig config)
      throws ConnectionManagerException {
    final int methodID = 603980032;

    logger.entry2(methodID);
    try {
      // A config of any other type fails here with ClassCastException, which is not wrapped in
      // ConnectionManagerException; the finally block still logs the exit.
      JNDIConnectionConfig jndiConfig = (JNDIConnectionConfig) config;

      try {
        jndiName = jndiConfig.getJNDIName();

        if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
          logger.debug(methodID, "jndiName : " + jndiName);
        }

        // A fresh InitialContext is used on each call. An entry bound to something other than a
        // DataSource also surfaces as ClassCastException rather than ConnectionManagerException.
        dataSource = (javax.sql.DataSource) new InitialContext()
            .lookup(jndiName);
      } catch (NamingException ne) {
        Message msg = new Message(methodID,
            Codes.ES_ERR_CRWL_PS_CON_JNDI_LOOKUP_FAILED,
            jndiName,
            ne);

        logger.error(msg);
        throw new ConnectionManagerException(msg, ne);
      }
    } finally {
      logger.exit2(methodID, 0);
    }
  }

  /**
   * Gets a connection from the data source.
   */
  public Connection getConnection() throws SQLException {
    final int methodID = 603980033;

    logger.entry2(methodID);
    try {
      // Throws NullPointerException before initialize has succeeded or after terminate.
      return dataSource.getConnection();
    } finally {
      logger.exit2(methodID, 0);
    }
  }

  /**
   * Releases the data source.
   */
  public void terminate() {
    final int methodID = 603980034;

    logger.entry2(methodID);

    // jndiName is kept, so getTypeDescription still names the entry after termination.
    dataSource = null;

    logger.exit2(methodID, 0);
  }

  /**
   * Gets a description of this creator (used in diagnostic messages). It
   * includes the JNDI name for which this creator is acquiring connections.
   */
  public String getTypeDescription() {
    // Reads "JNDI (null)" before initialize.
    return "JNDI (" + jndiName + ")";
  }

  /* locals */
  private String jndiName;

  private DataSource dataSource;

  /* statics */
  private static Logger logger = LogManager.instance().getLogger(
      JNDIConnectionCreator.jndiConnectionCreatorClass == null ? (JNDIConnectionCreator.jndiConnectionCreatorClass = classForName("com.ibm.es.crawler.ps.connection.jndi.JNDIConnectionCreator"))
          : JNDIConnectionCreator.jndiConnectionCreatorClass);

  static Class jndiConnectionCreatorClass;

  /**
   * A static initializer cannot throw a checked exception, so a missing class is rethrown as
   * NoClassDefFoundError.
   */
  static Class classForName(String clzz) {
    try {
      return Class.forName(clzz);
    } catch (ClassNotFoundException cnf) {
      throw new NoClassDefFoundError(cnf.getMessage());
    }
  }

}
