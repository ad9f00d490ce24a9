package com.ibm.es.crawler.config;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.Cryption;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * This class will be extended by config class implementations specific
 * to each LDS, and used when loading contents of a LDS config file.
 * 
 * @see ConfigFactory
 */
public abstract class AbstractConfigFileParser implements ConfigFileParser
{
   /**
    * Subclasses build the concrete config around the given id. Every load method asks IDGenerator
    * for the next id, so each returned Config gets its own id value.
    */
   protected abstract AbstractConfig createNewConfig(long id);

   public Config loadConfigFiles(String rdsFile, String crawlerFile) throws ConfigurationException
   {
      // This is an instance field, not a parameter. The value set here holds for this load and for
      // the subclass loader until the next load call on this parser.
      encryptionEnabled = true;

      AbstractConfig config = createNewConfig(IDGenerator.getNextID());

      // load the RDS config properties file
      loadRDSConfig(rdsFile, config);

      // load the crawler config file specific to this LDS and update the config object
      loadCrawlerConfig(crawlerFile, config);

      return config;
   }

   /**
    * Same steps as the file variant, but the RDS settings come from rdsProp. Recognised keys are
    * removed from rdsProp, so the caller's object loses them.
    */
   public Config loadConfigFiles(Properties rdsProp, String crawlerFile) throws ConfigurationException
   {
      encryptionEnabled = true;

      AbstractConfig config = createNewConfig(IDGenerator.getNextID());

      // load the RDS settings
      loadRDSConfig(rdsProp, config);

      // load the crawler config file specific to this LDS and update the config object
      loadCrawlerConfig(crawlerFile, config);

      return config;
   }

   public Config loadConfigStream(InputStream crawlerStream) throws ConfigurationException
   {
      // This is a stream-only load with no RDS settings. Passwords are not decrypted, and the
      // crawl is treated as initial and not delta.
      encryptionEnabled = false;

      AbstractConfig config = createNewConfig(IDGenerator.getNextID());

      // This is set before parsing, so the subclass loader already sees async beans enabled.
      config.setUseAsyncBean(true);
      loadCrawlerConfig(crawlerStream, config, true, false);

      return config;
   }

   public Config loadConfigStream(InputStream crawlerStream, boolean initialCrawl, boolean deltaCrawl) throws ConfigurationException
   {
      // Unlike the one-argument stream load, this keeps decryption on and leaves the async bean
      // setting untouched.
      encryptionEnabled = true;

      AbstractConfig config = createNewConfig(IDGenerator.getNextID());

      loadCrawlerConfig(crawlerStream, config, initialCrawl, deltaCrawl);

      return config;
   }

   ////////////////////////
   // Private housekeeping methods
   ////////////////////////

   /**
    * Loads configuration of RDS based on setting passed as a Properties object.
    */
   private void loadRDSConfig(Properties prop, AbstractConfig config) throws ConfigurationException
   {
      // Each known key is removed from prop so that the final loop copies only the unrecognised
      // entries as extra properties. A non-String value under a known key throws
      // ClassCastException.
      String name = (String) prop.remove(DBINST_KEY);
      config.setInstanceName(name);

      String dbName = (String) prop.remove(DBNAME_KEY);

      //DBによらずコンフィグを作成
      if (dbName != null && dbName.length() > 0)
      {
         config.setDatabaseName(dbName);
         // DBName alone yields a DB2 URL; for example, "SAMPLE" gives "jdbc:db2:SAMPLE". A
         // non-empty DBURL read next replaces it.
         String url = "jdbc:db2:" + dbName;
         config.setDbURL(url);
      }

      //URL
      String url = (String) prop.remove(DBURL_KEY);
      if (url != null && url.length() > 0)
      {
         config.setDbURL(url);
      }
      //JDBCDriver
      String jdbcDriver = (String) prop.remove(JDBCDRIVER_KEY);
      if (jdbcDriver != null && jdbcDriver.length() > 0)
      {
         config.setJDBCDriver(jdbcDriver);
      }

      String dbUserName = (String) prop.remove(DBUSER_KEY);
      // The username, schema, table, crawler id and version are set even when their keys are
      // missing, so the config receives null for them.
      config.setUserName(dbUserName);

      // Decode the encoded password
      String pDBPass = (String) prop.remove(DBPASS_KEY);
      // A missing or empty password is stored as is. With encryption disabled, the stored value is
      // the string exactly as read.
      if (encryptionEnabled && (pDBPass != null && pDBPass.length() > 0))
      {
         try
         {
            pDBPass = Cryption.decrypt(pDBPass);
         }
         catch (Throwable t)
         {
            // Any Throwable from decryption, errors included, becomes a ConfigurationException,
            // and no password is stored.
            Message msg = new Message(603981582, Codes.ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED);
            logger.auditStackTrace(t);
            logger.audit(msg);
            throw new ConfigurationException(msg);
         }
      }
      config.setPassword(pDBPass);

      String schemaOrHost = (String) prop.remove(RDSSCHM_KEY);
      config.setSchemaName(schemaOrHost);

      String rdsTable = (String) prop.remove(RDSTBL_KEY);
      config.setRDSTableName(rdsTable);

      String crawlerId = (String) prop.remove(CRWLID_KEY);
      config.setCrawlerID(crawlerId);

      String version = (String) prop.remove(VERSION_KEY);
      config.setVersion(version);

      // In order to support null value (no occurrence of the key in the configuration),  
      // check the existence of the key first (at this point, use String object as the value.) 
      String compressionEnabled = (String) prop.remove(COMPRESSION_KEY);
      // A missing key keeps the config's existing setting. Any present value other than "true" in
      // any case, for example "yes", sets compression off.
      if (compressionEnabled != null)
      {
         config.setCompressionEnabled(compressionEnabled.equalsIgnoreCase("true"));
      }

      // Add extra properties into the map which are not found above
      for (Iterator it = prop.keySet().iterator(); it.hasNext();)
      {
         String key = (String) it.next();
         config.addProperty(key, prop.getProperty(key));
      }
   }

   /**
    * Loads configuration of RDS.
    */
   private void loadRDSConfig(String fileName, AbstractConfig config) throws ConfigurationException
   {
      InputStream input = null;
      try
      {
         // Properties.load reads the stream as ISO-8859-1. An IOException from opening or reading
         // the file is reported as a ConfigurationException.
         input = new FileInputStream(fileName);

         Properties prop = new Properties();
         prop.load(input);

         loadRDSConfig(prop, config);

         input.close();
         input = null;
      }
      catch (IOException e)
      {
         if (input != null)
            try
            {
               input.close();
            }
            catch (IOException e2)
            {
            }
            Message msg = new Message(603981582,
                  Codes.ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR,
                  e.getMessage(),e);
            logger.error(msg);
            throw new ConfigurationException(msg);
      }
   }

   /**
    * Loads configuration of the crawler specific to this LDS.
    */
   protected abstract void loadCrawlerConfig(String fileName, AbstractConfig config) throws ConfigurationException;

   /**
    * initialCrawl and deltaCrawl are passed through to the subclass unchanged.
    */
   protected abstract void loadCrawlerConfig(InputStream crawlerStream, AbstractConfig config, boolean initialCrawl, boolean deltaCrawl) throws ConfigurationException;

   ////////////////////////
   // Housekeeping
   ////////////////////////

   /** The common logger for all LDS */
   private static Logger logger = LogManager.instance().getLogger(AbstractConfigFileParser.cachedClass == null ? (AbstractConfigFileParser.cachedClass = loadClass("com.ibm.es.crawler.config.AbstractConfigFileParser")) : AbstractConfigFileParser.cachedClass);

   protected static final String CRWLID_KEY = "CrawlerId";
   protected static final String DBINST_KEY = "DBInstance";
   protected static final String DBNAME_KEY = "DBName";
   protected static final String DBUSER_KEY = "DBUsername";
   protected static final String DBPASS_KEY = "DBPassword";
   protected static final String RDSSCHM_KEY = "DBSchema";
   protected static final String RDSTBL_KEY = "RDSTableName";
   protected static final String SSTBL_KEY = "SSTableName";
   protected static final String TSTBL_KEY = "TSTableName";
   protected static final String CDSTBL_KEY = "CDSRTableName";
   protected static final String VERSION_KEY = "Version";
   protected static final String COMPRESSION_KEY = "CompressData";
   protected static final String DBURL_KEY = "DBURL";
   protected static final String JNDINAME_KEY = "JNDIName";
   protected static final String JDBCDRIVER_KEY = "JDBCDriverName";

   /**
    * This is false only for the one-argument loadConfigStream; the other three load methods set it
    * true. It decides whether DBPassword is decrypted.
    */
   protected boolean encryptionEnabled;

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
   /**
    * This is null until the logger initializer first stores the loaded class.
    */
   static Class cachedClass;
}
