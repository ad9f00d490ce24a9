package com.ibm.es.crawler.config;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

/**
 * This class is used to instantiate a factory for a specific LDS crawler.
 * Upon setup of a LDS, this class must be extended and implemented
 * to allow this LDS crawler to have the ability to load its own configuration
 * file.
 * 
 * @see AbstractConfigFileParser
 */
public abstract class ConfigFactory
{
  //====================================
  // Constants
  //====================================
  public static final String CNF_PKGNAME = "com.ibm.es.crawler.config.";
  /**
   * This suffix follows the upper-cased crawler type to form the class name.
   */
  public static final String CNF_CLSNAME = "ConfigFactory";

  //====================================
  // Housekeeping
  //====================================

  // The logger for the config package
  private static Logger logger = LogManager.instance().getLogger(ConfigFactory.cachedClass == null ? (ConfigFactory.cachedClass = loadClass("com.ibm.es.crawler.config.ConfigFactory")) : ConfigFactory.cachedClass);

  //====================================
  // Constructors
  //====================================

  /**
   * Creates a new instance of ConfigFactory
   */
  protected ConfigFactory()
  {
  }

  //====================================
  // Static methods
  //====================================

  /**
   * Creates a specific new instance of the concrete <CODE>ConfigFactory</CODE>
   * for this LDS crawler.
   *
   * @param crawlerType the type of the LDS crawler to create a
   *                    <CODE>ConfigFactory</CODE> for
   *
   * @return a reference to the newly created factory
   *
   * @throws ConfigurationException if the factory cannot be created for the
   *         LDS
   */
  public static ConfigFactory newInstance(String crawlerType) throws ConfigurationException
  {
    // This entry log is matched by exit1 only on success; on failure the error is logged instead.
    logger.entry1(603981627);

    // LDS class object
    Class ldsInstanceClass;

    // Builds "<package><type lower case>.<TYPE upper case>ConfigFactory"
    StringBuffer sb = new StringBuffer(CNF_PKGNAME);

    // For example, "db2" gives "com.ibm.es.crawler.config.db2.DB2ConfigFactory". The case is
    // changed with the default locale. A null crawlerType throws NullPointerException here,
    // outside the try, so it is not wrapped.
    sb.append(crawlerType.toLowerCase());
    sb.append(".");
    sb.append(crawlerType.toUpperCase());
    sb.append(CNF_CLSNAME);

    ConfigFactory confFact = null;

    try
    {
      ldsInstanceClass = Class.forName(sb.toString());
      // The class needs an accessible no-argument constructor. Because the cast is inside the try,
      // a class that does not extend ConfigFactory is also reported as a ConfigurationException.
      confFact = (ConfigFactory)ldsInstanceClass.newInstance();
    } catch (Throwable t) {
      Message msg = new Message(603981627, Codes.ES_ERR_CRWL_CFG_FACTORY_ERROR, t);
      logger.error(msg);
      throw new ConfigurationException(msg);
    }

    logger.exit1(603981627, 0);

    return confFact;
  }

  //====================================
  // Factory Method
  //====================================

  /**
   * Creates a new parser instance for the specific LDS crawler.
   * @return a reference to the newly created parser
   */
  public abstract ConfigFileParser createParser();

  /**
   * Loads the class defined for the given name.
   *
   * @param className the name of the class
   *        to be loaded
   *
   * @return the class indicated by className
   *
   * @exception NoClassDefFoundError if the
   *            specified class cannot be found
   *
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      // The checked exception is turned into an Error so that the static logger initializer can
      // call this.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static Class cachedClass;
}
