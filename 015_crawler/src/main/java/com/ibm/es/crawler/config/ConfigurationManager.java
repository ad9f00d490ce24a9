package com.ibm.es.crawler.config;

import com.ibm.es.crawler.CrawlerManager;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.ProtocolFactory;
import com.ibm.es.crawler.config.addin.MetadataConfig;
import com.ibm.es.crawler.config.hash.ConfigHashCalculator;
import com.ibm.es.crawler.config.processor.DataSourceSpecificConfigProcessor;
import com.ibm.es.crawler.plugin.MetadataGenerator;
import com.ibm.es.crawler.ps.connection.ConnectionConfig;
import com.ibm.es.crawler.ps.connection.direct.DirectConnectionConfig;
import com.ibm.es.crawler.ps.connection.jndi.JNDIConnectionConfig;
import com.ibm.es.crawler.publish.MapperManager;
import com.ibm.es.crawler.security.SecurityTokensGenerator;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * The configuration manager reads configuration files
 * and initializes the crawler appropriately.
 */

public class ConfigurationManager {

    /**
     * Status codes for applying a configuration; this class itself never reads them.
     */
    public static long APPLIED = 0L;
    public static long NEED_RESTART = 1L;

    private static Logger logger = LogManager.instance().getLogger(
        ConfigurationManager.class);

    // default config format
    private static String DEFAULT_CONFIG_FORMAT = "XML";

    private Config config = null;
    private MetadataConfig metaConfig = null;

    // generator related fields
    private boolean metadataPluginEnabled;
    private boolean useOfPluginMetadataMap;
    private MetadataGenerator metadataGenerator;

    private CrawlerManager crawlerManager;
    private boolean fixed;

    private int fencedPluginPort;
    private boolean isGenericPluginMetadataUsed;
    private boolean isGenericPluginContentUsed;
    private boolean isGenericPluginSecurityUsed;

    private boolean isFencedGenericPlugin = true;

    private SecurityTokensGenerator securityTokensGenerator;
    private boolean isOldSecurityTokenUsed;

    // protocol factory
    private ProtocolFactory protocolFactory;

    private DataSourceSpecificConfigProcessor dsSpecificConfigProcessor;

    private ConfigHashCalculator hashCalculator;

    /**
     * Configuration constructor.
     * 
     */
    public ConfigurationManager(CrawlerManager manager)
            throws ConfigurationException {
        // The same id is passed to entry1 and exit1 so that the trace pair can be matched.
        logger.entry1(603981585);
        this.crawlerManager = manager; // remember own manager
        config = null;
        metadataGenerator = null;
        setMetadataPluginEnabled(false);
        setUseOfPluginMetadataMap(false);
        fixed = false;
        fencedPluginPort = 0;
        // This default matters: isCrawlerPluginEnabled ANDs with this flag, so the crawler plug-in
        // stays off only after an explicit setGenericPluginSecurityUsed(false).
        isGenericPluginSecurityUsed = true; // security plugin enabled by default
        isGenericPluginMetadataUsed = false;
        isGenericPluginContentUsed = false;
        this.securityTokensGenerator = null;
        isOldSecurityTokenUsed = false;
        dsSpecificConfigProcessor = null;
        this.hashCalculator = null;
        logger.exit1(603981585, 0);
    }

    /**
     * load the config files
     * 
     * @param metadataPluginConfig -
     * @param path -
     * @param configName -
     * @throws ConfigurationException -
     */
    public synchronized void loadConfigurationFiles(String metadataPluginConfig, String path, String configName)
            throws ConfigurationException {
        logger.entry1(603981587);
        logger.info(new Message(603981587, Codes.ES_INFO_CRWL_CFG_LOAD_FILES, new Object[]{path, configName}));
        
        // load metadata plugin config if given
        if(metadataPluginConfig != null) {
	        // A fresh MetadataConfig replaces any earlier one. When metadataPluginConfig is null,
	        // the previous metaConfig and both plug-in flags are kept as they were.
	        metaConfig = new MetadataConfig();
	        metaConfig.setConfigFile(metadataPluginConfig);
	        if(metaConfig.isAvailable()) {
	            metaConfig.loadConfig();
	            // The flags are only ever turned on here, never reset, so a later load with an
	            // unavailable file leaves an earlier true value in place.
	            setMetadataPluginEnabled(true);
	            if(metaConfig.isUseMap()) {
	            	setUseOfPluginMetadataMap(true);
	            }
	        }
        }

        // The config field is assigned only after the parser returns. If parsing throws, the
        // previous config and the objects built from it stay in use.
        config = ConfigFactory.newInstance(DEFAULT_CONFIG_FORMAT)
        .createParser().loadConfigFiles(path, configName);

        // This runs after the config is parsed, so a failed parse does not replace the protocol
        // factory, processor or hash calculator.
        initializesDataSourceSpecificObjects();

        logger.info(new Message(603981587, Codes.ES_INFO_CRWL_CFG_LOAD_SUCCESS));
        logger.exit1(603981587, 0);

    }

    /**
     * Loads config file from properties specified by caller.
     */
    public synchronized void loadConfigurationFiles(String metadataPluginConfig, Properties prop,
            String configName) throws ConfigurationException {
        logger.entry1(603981587);
        // Properties carry no file path, so an empty string fills the path slot of the log
        // message.
        logger.info(new Message(603981587, Codes.ES_INFO_CRWL_CFG_LOAD_FILES, new Object[]{"", configName}));
        
        // load metadata plugin config if given
        if(metadataPluginConfig != null) {
	        metaConfig = new MetadataConfig();
	        metaConfig.setConfigFile(metadataPluginConfig);
	        if(metaConfig.isAvailable()) {
	            metaConfig.loadConfig();
	            setMetadataPluginEnabled(true);
	            if(metaConfig.isUseMap()) {
	            	setUseOfPluginMetadataMap(true);
	            }
	        }
        }

        config = ConfigFactory.newInstance(DEFAULT_CONFIG_FORMAT)
        .createParser().loadConfigFiles(prop, configName);

        initializesDataSourceSpecificObjects();

        logger.info(new Message(603981587, Codes.ES_INFO_CRWL_CFG_LOAD_SUCCESS));
        logger.exit1(603981587, 0);
    }

    /**
     * Load configuration from config input stream.
     */
    public synchronized void loadConfiguration(InputStream in)
            throws ConfigurationException {
        logger.entry1(603981588);
        logger.info(new Message(603981588, Codes.ES_INFO_CRWL_CFG_LOAD_FILES, new Object[]{"", ""}));

        // generate config
        config = ConfigFactory.newInstance(DEFAULT_CONFIG_FORMAT)
        .createParser().loadConfigStream(in);

        initializesDataSourceSpecificObjects();

        logger.info(new Message(603981588, Codes.ES_INFO_CRWL_CFG_LOAD_SUCCESS));
        logger.exit1(603981588, 0);

    }

    /**
     * Initializes DataSouce specific objects.
     */
    private void initializesDataSourceSpecificObjects()
            throws ConfigurationException {
        // Initialize the protocol factory
        protocolFactory = ProtocolFactory.newInstance();
        // create the data source specific config processor
        dsSpecificConfigProcessor = protocolFactory
                .createDataSourceSpecificConfigProcessor();

        // The hash calculator is built from the protocol factory just created, and
        // fixConfiguration needs it. A reload therefore always pairs the new config with a new
        // calculator.
        hashCalculator = new ConfigHashCalculator(protocolFactory);
    }

    /**
     * Fixes the loaded config against the state repository. fixed is set only when this succeeds,
     * and later loads do not clear it.
     */
    public synchronized void fixConfiguration() throws ConfigurationException, StateRepositoryException {

        // Fails with a logged error if no configuration has been loaded yet.
        if(config == null) {
            Message msg = new Message(603981590, Codes.ES_ERR_CRWL_CFG_NO_CONFIG_LOADED);
            logger.error(msg);
            throw new ConfigurationException(msg);
        }
        
        try
        {
            config.fixConfig(crawlerManager.getStateManager(), hashCalculator);
        }
        catch(SectionFormatException sfe)
        {
            // The section error is rewrapped with its crawler message so that callers only handle
            // ConfigurationException and StateRepositoryException.
            throw new ConfigurationException(sfe.getCrawlerMessage());
        }
        setFixed(true);
    }

    /**
     * returns ServerInfo object specified by id
     */
    public DSServerInfo getServerInfo(long serverInfoId)
            throws ConfigurationException {
        // Each lookup uses its own message id, so the log shows which call ran before a load.
        if(config == null) {
            Message msg = new Message(603981591, Codes.ES_ERR_CRWL_CFG_NO_CONFIG_LOADED);
            logger.error(msg);
            throw new ConfigurationException(msg);
        }
        return this.config.getServerInfo(serverInfoId);
    }

    /**
     * returns DataInfo object specified by id
     */
    public DSDataInfo getDataInfo(long dataInfoId)
            throws ConfigurationException {
        if(config == null) {
            Message msg = new Message(603981592, Codes.ES_ERR_CRWL_CFG_NO_CONFIG_LOADED);
            logger.error(msg);
            throw new ConfigurationException(msg);
        }
        return this.config.getDataInfo(dataInfoId);
    }

    /**
     * returns the List of all DSServerInfo objects.
     */
    public List getServerInfoList() throws ConfigurationException {
        if(config == null) {
            Message msg = new Message(603981593, Codes.ES_ERR_CRWL_CFG_NO_CONFIG_LOADED);
            logger.error(msg);
            throw new ConfigurationException(msg);
        }
        return this.config.getServerInfoList();
    }

    /**
     * The method which pre-processes data source specific configuration.
     */
    public void preprocess() throws ConfigurationException {

        // calls the data source specific preprocessor
        if(this.dsSpecificConfigProcessor != null) {
            this.dsSpecificConfigProcessor.preprocess(this.getServerInfoList());
        }
    }

    /**
     * The method which post-processes data source specific configuration.
     */
    public void postprocess() throws ConfigurationException {

        // calls the data source specific postprocessor
        if(this.dsSpecificConfigProcessor != null) {
            this.dsSpecificConfigProcessor
                    .postprocess(this.getServerInfoList());
        }
    }

    /**
     * This getter and the plain delegates below dereference config without a null check, so call
     * them only after a successful load.
     */
    public boolean isAsyncBeanEnabled() {
        return config.isAsyncBeanEnabled();
    }

    public String getRepositoryDriver() {
        return config.getJDBCDriver();
    }

    public String getJNDIName() {
        return config.getJNDIName();
    }

    public String getDBMSName() {
        return config.getDBMSName();
    }

    public String getRepositoryURL() {
        return config.getDbURL();
    }

    public String getRepositoryDBName() {
        return this.config.getDatabaseName();
    }

    public String getRepositorySchema() {
        return this.config.getSchemaName();
    }

    public String getRepositoryUser() {
        return this.config.getUserName();
    }

    public String getRepositoryPassword() {
        return this.config.getPassword();
    }

    public String getRDSTableName() {
        return this.config.getRDSTableName();
    }

    public String getServerTableName() {
        return this.config.getServerTableName();
    }

    public String getTargetTableName() {
        return this.config.getTargetTableName();
    }

    public String getRecordTableName() {
        return this.config.getRecordTableName();
    }

    public int getMaxThreadNumber() {
        return this.config.getMaxThreads();
    }

    public int getMaxConnections() {
        return this.config.getMaxConnections();
    }

    public int getMaxDocuments() {
        return this.config.getMaxDocuments();
    }

    public int getMaxPageLength() {
        return this.config.getMaxPageLength();
    }

    public long getInterval() {
        return this.config.getInterval();
    }

    public int getBufferSize() {
        return this.config.getBufferSize();
    }

    public String getTempDirName() {
        return this.config.getTempDirName();
    }

    public List getSchedlueItemList() {
        return this.config.getScheduleItemList();
    }

    public String getProperty(String key) {
        return this.config.getProperty(key);
    }

    public Iterator keyIterator() {
        return this.config.keyIterator();
    }

    /**
     * Prints to standard output and stays silent when nothing is loaded.
     */
    public void printConfiguration() {
        if(this.config != null) {
            System.out.println(this.config);
        }
    }

    public String getDataSourceType() {
        return this.config.getDataSourceType();
    }

    public boolean isFixed() {
        return fixed;
    }

    private void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * indicate whether the compressed output file is available or not.
     */
    public boolean isCompressionEnabled() {
        boolean rc = false;

        if(config != null) {
            rc = config.isCompressionEnabled();
        }
        return rc;
    }

    /**
     * @return true if the security module is enabled for searchable doc.
     */
    public boolean isSecurityModuleEnabled() {
        boolean rc = false;

        if(config != null) {
            rc = config.isSecurityModuleEnabled();
        }
        // Non-short-circuit OR: this is true if the config enables security or if a generator was
        // injected through setSecurityTokenGenerator.
        return (rc | isOldSecurityTokenUsed);
    }

    /**
     * @return a security token generator which is composed of a token
     *         generator.
     */
    public SecurityTokensGenerator getSecurityTokenGenerator() {
        // The generator is cached lazily on first use. After that, a config reload does not
        // replace it, and a generator injected by the setter is never overwritten.
        if(securityTokensGenerator == null && config != null) {
            securityTokensGenerator = config.getSecurityTokenGenerator();
        }
        return securityTokensGenerator;
    }

    public boolean useMetadataForSecurityToken() {
        boolean rc = false;

        if(config != null) {
            rc = config.useMetadataForSecurityToken();
        }
        return rc;
    }

    /**
     * Return true if fenced plugin uses metadata
     */
    public boolean useMetadataForCrawlerPlugin() {
        return isGenericPluginMetadataUsed();
    }

    /**
     * Return true if fenced plugin uses content
     */
    public boolean useContentForCrawlerPlugin() {
        return isGenericPluginContentUsed();
    }

    /**
     * @return true if crawler generic plug-in is enabled or not.
     */
    public boolean isCrawlerPluginEnabled() {
        // Needs a loaded config. The plug-in counts as enabled only if the config enables it and
        // generic plug-in security use has not been switched off.
        return config.isCrawlerPluginEnabled() & isGenericPluginSecurityUsed;
    }

    /**
     * @return name of crawler generic plug-in class
     */
    public String getCrawlerPluginClassName() {
        return config.getCrawlerPluginClassName();
    }

    /**
     * @return time out value to invoke crawler generic plug-in.
     */
    public int getCrawlerPluginTimeout() {
        return config.getCrawlerPluginTimeout();
    }

    public int getCrawlerPluginPort() {
        return config.getCrawlerPluginPort();
    }

    /**
     * @return classpath to access crawler generic plug-in
     */
    public String getCrawlerPluginClassPath() {
        return config.getCrawlerPluginClassPath();
    }

    /**
     * @return true if plugin should be enabled for excluded contents.
     */
    public boolean isEnabledPluginForExcludedContents() {
        return config.isEnabledPluginForExcludedContents();
    }

    /**
     * @return the list of archive files
     */
    public List getArchiveFileList() {
        return config.getArchiveFileList();
    }

    /**
     * @return true if support nested archive
     */
    public boolean isNestedArchiveEnabled() {
        return config.isNestedArchiveEnabled();
    }

    /**
     * Build ConnectionConfig according to the DataSource and its connection
     * type.
     * 
     * @return ConnectionConfig
     */
    public ConnectionConfig getConnectionConfig() {
        // The returned object reads this manager's current config on each call, so after a reload
        // it reports the new values.
        ConnectionConfig connCfg = null;

        String connectionType = config.getConnectionType();
        // "jndi" is matched case-insensitively. A null or any other connection type falls back to
        // a direct JDBC connection.
        if (   connectionType != null
            && connectionType.equalsIgnoreCase("jndi") ) {
            connCfg = new JNDIConnectionConfig() {

                public JNDIConnectionConfig getMyself() {
                    return this;
                }

                public String getJNDIName() {
                    return config.getJNDIName();
                }

                public String getUnderlyingDBMSName() {
                    return config.getDBMSName();
                }

                public boolean isAutoCommit() {
                    return false;
                }

                public int getCommitCount() {
                    // Both connection kinds turn auto-commit off and commit every
                    // PORTAL_COMMIT_COUNT (1) rows when async beans are enabled, else every
                    // ES_COMMIT_COUNT (300) rows.
                    return isAsyncBeanEnabled() ? PORTAL_COMMIT_COUNT : ES_COMMIT_COUNT;
                }
            };
        } else { // DirectConnectionType
            connCfg = new DirectConnectionConfig() {

                public DirectConnectionConfig getMyself() {
                    return this;
                }

                public String getDBUserName() {
                    return config.getUserName();
                }

                public String getDBPassword() {
                    return config.getPassword();
                }

                public String getConnectionURL() {
                    return config.getDbURL();
                }

                public String getJDBCDriverName() {
                    return config.getJDBCDriver();
                }

                public String getUnderlyingDBMSName() {
                    return config.getDBMSName();
                }

                public boolean isAutoCommit() {
                    return false;
                }

                public int getCommitCount() {
                    return isAsyncBeanEnabled() ? PORTAL_COMMIT_COUNT : ES_COMMIT_COUNT;
                }
            };
        }

        return connCfg;
    }

    /**
     * Retrieves the ID of the loaded configuration.
     * 
     * @return the ID, or -1 if no configuration is loaded
     */
    public long getID() {
        // -1 marks the state before any load.
        return config != null ? config.getID() : -1;
    }

    /**
     * Generate a new unique ID
     * @return uniqueId the unique ID number
     */ 
    public long generateUniqueID() {
        return IDGenerator.getNextID();
    }

    /**
     * @return a MapperManager if exists, otherwise null.
     */
    public MapperManager getMapperManager() {
        return (config != null) ? config.getMapperManager() : null;
    }

    /**
     * @return true if metadata plugin is enabled or not
     */
    public boolean isMetadataPluginEnabled() {
    	// the data source type of the metadata config must match that of the crawler config
        if(metaConfig != null && metaConfig.getDsType().equalsIgnoreCase(this.getDataSourceType())) {
        	return metadataPluginEnabled;
        } else {
        	return false;
        }
    }

    /**
     * @param metadataPluginEnabled
     *            The metadataPluginEnabled to set.
     */
    public void setMetadataPluginEnabled(boolean metadataPluginEnabled) {
        this.metadataPluginEnabled = metadataPluginEnabled;
    }

    /**
     * @return true if Map for metadata plugin is used or not
     */
    public boolean isUseOfPluginMetadataMap() {
        return useOfPluginMetadataMap;
    }

    /**
     * @param val
     *            The useOfPluginMetadataMap to set.
     */
    public void setUseOfPluginMetadataMap(boolean val) {
        this.useOfPluginMetadataMap = val;
    }

    /**
     * @return generator plugin
     */
    public MetadataGenerator getMetadataGenerator() {
        // Returns null whenever the plug-in is not enabled for this data source, even if a
        // generator was set.
        if(this.isMetadataPluginEnabled()) {
            return metadataGenerator;
        }
        return null;
    }

    /**
     * @param generator
     *            to set
     */
    public void setMetadataGenerator(MetadataGenerator generator) {
        this.metadataGenerator = generator;
    }

    /**
     * @return classname of generator plugin
     */
    public String getMetaGeneratorClassname() {
        if(this.isMetadataPluginEnabled()) {
            return metaConfig.getClassname();
        }
        return null;
    }

    /**
     * @return classpath to access generator plugin
     */
    public String[] getMetaGeneratorClasspath() {
        if(this.isMetadataPluginEnabled()) {
            return metaConfig.getClasspathes();
        }
        return null;
    }

    /**
     * @return port number for fenced plugin
     */
    public int getFencedPluginPort() {
        return fencedPluginPort;
    }

    /**
     * @param port
     *            Number to set
     */
    public void setFencedPluginPort(int port) {
        this.fencedPluginPort = port;
    }

    public boolean isGenericPluginMetadataUsed() {
        return isGenericPluginMetadataUsed;
    }

    public boolean isGenericPluginContentUsed() {
        return isGenericPluginContentUsed;
    }

    public void setGenericPluginMetadataUsed(boolean isUsed) {
        this.isGenericPluginMetadataUsed = isUsed;
    }

    public void setGenericPluginContentUsed(boolean isUsed) {
        this.isGenericPluginContentUsed = isUsed;
    }

    /**
     * Returns the isGenericPluginSecurityUsed.
     * @return boolean
     */
    public boolean isGenericPluginSecurityUsed() {
        return isGenericPluginSecurityUsed;
    }

    /**
     * Sets the isGenericPluginSecurityUsed.
     * @param isGenericPluginSecurityUsed The isGenericPluginSecurityUsed to set
     */
    public void setGenericPluginSecurityUsed(boolean isGenericPluginSecurityUsed) {
        this.isGenericPluginSecurityUsed = isGenericPluginSecurityUsed;
    }

    /**
     * Return flag to indicate that generic plugins are run on the crawler
     * JVM (false) or not (true)
     * 
     * @return true : fenced plugins are used, false : local plugins are used
     */
    public boolean isFencedGenericPlugin() {
        // This reads the fenced setting from the loaded config each time, so it needs a loaded
        // config.
        return config.isFencedCrawlerPlugin();
    }

    /**
     * Injecting a generator also marks the old token path as used, which makes
     * isSecurityModuleEnabled return true from then on.
     */
    public synchronized void setSecurityTokenGenerator(
            SecurityTokensGenerator securityTokenGenerator) {
        this.securityTokensGenerator = securityTokenGenerator;
        isOldSecurityTokenUsed = true;
    }

	/**
	 * Rows per commit for ES connections, used when async beans are disabled.
	 */
	private final static int ES_COMMIT_COUNT = 300;
	/**
	 * Rows per commit when async beans are enabled: every row is committed at once.
	 */
	private final static int PORTAL_COMMIT_COUNT = 1;
}
