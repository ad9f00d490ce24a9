/*
 * Builds, starts and shuts down one crawler instance: it loads configuration, then creates and
 * wires the state, repository, schedule, optimization and thread components, a database connection
 * thread, a cleanup thread and optional crawler and metadata plugins. The constructors only store
 * the properties, rule directory and session, and set the stop time budget. initialize() must
 * finish before start(), which starts the thread manager and the schedule timer. stop() tears the
 * parts down in roughly reverse order, checking the elapsed time after each stage, and clears the
 * component fields only if every stage completes. Most public control and status methods hand off
 * to threadManager, scheduleManager or stateManager, so they rely on fields set in initialize();
 * they are synchronized on the instance and so run one at a time with initialize and stop.
 */
package com.ibm.es.crawler;

import com.ibm.es.crawler.archive.ArchiveFileConfig;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigurationException;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.loader.DSClassLoadException;
import com.ibm.es.crawler.loader.DSClassLoaderManager;
import com.ibm.es.crawler.optimize.OptimizationManager;
import com.ibm.es.crawler.plugin.CrawlerPluginManager;
import com.ibm.es.crawler.plugin.CrawlerPluginServerException;
import com.ibm.es.crawler.plugin.MetadataGenerator;
import com.ibm.es.crawler.plugin.cclwrapper.FencedClient;
import com.ibm.es.crawler.plugin.cclwrapper.FencedException;
import com.ibm.es.crawler.plugin.unfenced.UnfencedCrawlerPluginServer;
import com.ibm.es.crawler.ps.connection.ConnectionManager;
import com.ibm.es.crawler.ps.connection.ConnectionManagerException;
import com.ibm.es.crawler.schedule.ScheduleManager;
import com.ibm.es.crawler.state.StateManager;
import com.ibm.es.crawler.state.StateRepositoryException;
import com.ibm.es.crawler.state.StateTableOperation;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.loader.ExtClassLoader;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;
import com.ibm.es.crawler.utilities.thread.DSThreadFactory;
import com.ibm.es.crawler.utilities.thread.DSThreadFactoryException;
import com.ibm.es.oss.BaseException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

public class CrawlerManager {

    /**
     * One logger shared by every instance; the long numbers passed to it identify the calling
     * method in entry, exit and error records.
     */
    static Logger logger = LogManager.instance().getLogger(CrawlerManager.class);

    /**
     * Return codes; SUCCESS is the value logged at each normal method exit.
     */
    public static final int SUCCESS = 0;

    public static final int ERROR = 1;

    public static final int RC_TIMEOUT = 2;

    /**
     * Private status values held in internalStatus and exposed through getInternalStatus.
     */
    private static final int STATUS_NOERROR = 0;

    private static final int STATUS_ERROR = -1;

    /**
     * Set to STATUS_ERROR by any failure in initialize or by receiveErrorReport; set back to
     * STATUS_NOERROR only near the end of a successful initialize.
     */
    private int internalStatus = STATUS_NOERROR;

    /**
     * Join limit in milliseconds used in stop() for the cleanup thread and the database connection
     * thread.
     */
    static final long DEFAULT_WAITTIME = 30000;

    static final long INITIAL_WAITTIME = 1000;

    private ConfigurationManager configManager = null;

    private StateManager stateManager = null;

    private DSThreadManager threadManager = null;

    /**
     * Created in initialize but started only by start(), so the thread manager does not run until
     * the caller asks.
     */
    private DSThreadAdapter threadManagerAdapter = null;

    private ProtocolFactory factory = null;

    private ScheduleManager scheduleManager = null;

    private CDSRepositoryManager cdsrManager = null;

    private OptimizationManager optManager = null;

    /**
     * Started early in initialize and registered as the external connection creator, because later
     * setup steps touch the repository tables.
     */
    private DBConnectionThread dbConnThread = null;

    private DSThreadAdapter dbConnThreadAdapter = null;

    /**
     * Started as a daemon during initialize and stopped first in stop().
     */
    private DSCleanupThread cleanupThread = null;

    private DSThreadAdapter cleanupThreadAdapter = null;

    /**
     * Chosen by threadType and threadSubType; it creates all three thread adapters.
     */
    private DSThreadFactory threadFactory = null;

    private Properties crawlerProperties = null;

    /**
     * Holds the rule directory path that is handed to loadConfigurationFiles.
     */
    private String ruleFile = null;

    /**
     * Comes from the session's config path or from the four-argument string constructor; null when
     * neither supplies it.
     */
    private String additionalConfigDir = null;

    /**
     * Set only in initialize, so getDataSourceType and the counting-thread check need initialize
     * to have run.
     */
    private String dataSourceType;

    /********* Security Plugin ******************************************************/
    private DSSessionInfo sessionInfo;

    /**
     * Created only for a fenced plugin in CCL mode; stop() checks it for null before stopping it.
     */
    private FencedClient fencedClient;

    /**
     * Time budget in milliseconds for the whole of stop(), set by setCCLTimeout.
     */
    private long cclWaitTime;

    /**
     * True only for the UnixFS and WinFS data source types; computed once in initialize.
     */
    private boolean isSupportedCountingThread;

    /**
     * initialize forces this to "es" when reading configuration from files; with an input stream
     * it keeps a value set earlier through setThreadType, or else uses "wps".
     */
    private String threadType = null;

    private String threadSubType = null;

    public CrawlerManager(String crawlerPropertiesPath, String ruleDirPath) {
        // Resolves to the three-string constructor with a null additional config directory.
        this(null, crawlerPropertiesPath, ruleDirPath);
    }

    public CrawlerManager(String crawlerPropertiesPath, String ruleDirPath, DSSessionInfo sessionInfo) {
        // Loads the properties file first, then continues with the Properties-based constructor.
        this(loadCrawlerProperties(crawlerPropertiesPath), ruleDirPath, sessionInfo);
    }

    public CrawlerManager(Properties crawlerProperties, String ruleDirPath, DSSessionInfo sessionInfo) {
        this.crawlerProperties = crawlerProperties;
        this.ruleFile = ruleDirPath;

        // A null session leaves both additionalConfigDir and sessionInfo null, which later keeps
        // initialize and stop off the CCL plugin paths.
        if (sessionInfo != null) {
            additionalConfigDir = sessionInfo.getConfigPath();
            this.sessionInfo = sessionInfo;
        } else {
            additionalConfigDir = null;
            this.sessionInfo = null;
        }
        setCCLTimeout();
    }

    public CrawlerManager(String additionalConfigDir, String crawlerPropertiesPath, String ruleDirPath) {
        this.additionalConfigDir = additionalConfigDir;
        this.crawlerProperties = loadCrawlerProperties(crawlerPropertiesPath);
        this.ruleFile = ruleDirPath;
        sessionInfo = null;
        setCCLTimeout();
    }

    /**
     * The argument is the path of a properties file. A null path returns an empty Properties
     * object. On an IOException the error is logged and the entries read so far are returned, so
     * the caller never sees the failure.
     */
    private static Properties loadCrawlerProperties(String additionalConfigDir) {
        Properties crawlerProperties = new Properties();

        if (additionalConfigDir != null) {
            FileInputStream fsInput = null;
            try {
                fsInput = new FileInputStream(additionalConfigDir);
                crawlerProperties.load(fsInput);
                fsInput.close();
                fsInput = null;
            } catch (IOException e) {
                // Closes the stream if it is still open after a failure; an error from this close
                // is ignored so that the original error is the one logged.
                if (fsInput != null) {
                    try {
                        fsInput.close();
                    } catch (IOException e1) {
                    }
                }
                Message message = new Message(603986721, Codes.ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR, e.getMessage(), e);
                logger.error(message);
            }
        }

        return crawlerProperties;
    }

    /**
     * start internal thread
     * 
     * @throws CrawlerException
     */
    public synchronized void initialize() throws CrawlerException {
        initialize(null);
    }

    /**
     * Every object is built in a fixed order because later steps read what earlier ones produce. A
     * null stream means configuration comes from files. Any failure sets STATUS_ERROR before the
     * exception leaves.
     */
    public synchronized void initialize(InputStream configInputStream) throws CrawlerException {
        logger.entry1(603981968);
        // The loader built from the es.ext.dirs system property becomes the thread's context class
        // loader, and the same loader is extended below with the JDBC driver and archive class
        // paths.
        ExtClassLoader threadLoader = new ExtClassLoader(System.getProperty("es.ext.dirs"));
        Thread.currentThread().setContextClassLoader(threadLoader);
        logger.debug(603981968, "Set crawler class loader : " + Thread.currentThread().getContextClassLoader().toString());

        // dump system properties to trace log
        if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
            // get system property
            Properties sysProp = System.getProperties();
            if (sysProp != null) {
                logger.traceDetail(603981968, "Using the following system properties");
                for (Iterator it = sysProp.keySet().iterator(); it.hasNext();) {
                    String key = (String) it.next();
                    String value = System.getProperty(key);
                    StringBuffer buff = new StringBuffer().append(key).append('=').append(value);
                    logger.traceDetail(603981968, buff.toString());
                }
            }
        }

        try {
            // create configurationmanager
            configManager = new ConfigurationManager(this);

            // Without a stream, configuration is read from the additional config directory, the
            // crawler properties and the rule directory; with a stream, only the stream is read.
            if (configInputStream == null) {
                threadType = "es";
                configManager.loadConfigurationFiles(additionalConfigDir, crawlerProperties, ruleFile);
            } else {
                if (threadType == null) {
                    threadType = "wps";
                }
                configManager.loadConfiguration(configInputStream);
            }

            dataSourceType = configManager.getDataSourceType();

            // create factory and its adapters
            factory = ProtocolFactory.newInstance();

            // do preprocess task
            configManager.preprocess();

            // initialize for connection manager
            ConnectionManager.initialize(configManager.getConnectionConfig());

            // constructing db connection thread
            // start db connection thread
            dbConnThread = new DBConnectionThread();
            // The factory is created after threadType is fixed above, so every adapter below uses
            // the same thread kind.
            threadFactory = DSThreadFactory.newInstance(threadType, threadSubType);
            dbConnThreadAdapter = threadFactory.createThreadAdapter(dbConnThread);
            dbConnThreadAdapter.setDaemon(true);
            dbConnThreadAdapter.start();
            // Blocks until the database thread reports ready, before it is registered as the
            // connection creator and before the state tables are used.
            dbConnThread.waitReady();
            // set the external connection creator
            if (!configManager.isAsyncBeanEnabled() ) {
                ConnectionManager.setExternalConnectionCreator(dbConnThread);
            }
            
            
            // get table names from configuration
            String repositorySchema = configManager.getRepositorySchema();
            String serverTableName = configManager.getServerTableName();
            String targetTableName = configManager.getTargetTableName();
            String recordTableName = configManager.getRecordTableName();
            long cid = configManager.getID();

            // setup crawler class loader for database
            // crawler class loader should be added this configuration
            // to load related class about driver
            if (dataSourceType.equalsIgnoreCase("Database")) {
                threadLoader.addClasspath(configManager.getProperty("JDBCDriver@Classpath"));
                Thread.currentThread().setContextClassLoader(threadLoader);
            }

            // update repository schema (tablename)
            if (!configManager.isAsyncBeanEnabled() ) {
                StateTableOperation.updateInternalTableDefinition(repositorySchema, serverTableName, targetTableName, recordTableName, cid);
            }

            /* check to use countingthread */
            isSupportedCountingThread = isCountingThreadUsedInDataSource();

            // create statemanager
            stateManager = new StateManager(this, repositorySchema, serverTableName, targetTableName, cid);
            // Pooled connections stay on for the setup steps that follow and are turned off at the
            // end of setup.
            stateManager.enablePooledConnection();

            // create cdsrmanager
            cdsrManager = new CDSRepositoryManager(configManager);
            // The repository manager must be attached to the state manager before initializeStatus
            // runs.
            stateManager.setCdsrManager(cdsrManager);

            // initialize status / table
            stateManager.initializeStatus();

            // fix synchronization between rule file and repository table
            configManager.fixConfiguration();
            configManager.postprocess();

            // prepare cleanup thread for final process and exception handling
            cleanupThread = new DSCleanupThread(this);
            cleanupThreadAdapter = threadFactory.createThreadAdapter(cleanupThread);
            cleanupThreadAdapter.setDaemon(true);
            cleanupThreadAdapter.start();

            // set max documents
            int maxDocuments = configManager.getMaxDocuments();
            // The configured maximum document count becomes the state manager's record limit.
            stateManager.setMaxNumberOfRecords(maxDocuments);

            // create target queue
            int maxThreadNumber = configManager.getMaxThreadNumber();
            int maxConnections = configManager.getMaxConnections();
            // The target queue is sized from both the maximum thread count and the maximum number
            // of connections.
            stateManager.createTargetQueue(maxThreadNumber, maxConnections);

            stateManager.updateNumberOfTotalRecords();

            // create schedulemanager
            scheduleManager = new ScheduleManager(this, stateManager);

            // set schedule item list
            List schedulelist = configManager.getSchedlueItemList();
            scheduleManager.setInitialScheduleList(schedulelist);

            // use optimize crawl or not
            optManager = new OptimizationManager(configManager);
            // An optimized crawl needs the TOPTDATA table under the repository schema for this
            // crawler id.
            if (optManager.isUsedOptimizedCrawl()) {
                StateTableOperation.createOptimizeDataTable(repositorySchema, "TOPTDATA", cid);
            }

            // create thread manager
            threadManager = new DSThreadManager(this, maxThreadNumber);
            threadManagerAdapter = threadFactory.createThreadAdapter(threadManager);

            // set normal status and disable pooledconnection
            setInternalStatus(STATUS_NOERROR);
            stateManager.disablePooledConnection();

            // add archive path
            for (Iterator it = configManager.getArchiveFileList().iterator(); it.hasNext();) {
                ArchiveFileConfig af = (ArchiveFileConfig) it.next();
                threadLoader.addClasspath(af.getClassPath());
                threadLoader.addClasspath(af.getPath());
            }

            // setup crawler plugin
            if (configManager.isCrawlerPluginEnabled()) {
                String crawlerClassname = configManager.getCrawlerPluginClassName();
                String crawlerClasspath = configManager.getCrawlerPluginClassPath();

                CrawlerPluginManager crawlerPluginMgr = new CrawlerPluginManager(crawlerClassname, crawlerClasspath);
                boolean isOldSecuirtyClass = crawlerPluginMgr.checkClassForOldSecurityPlugin(false);
                if (isOldSecuirtyClass) {
                    configManager.setSecurityTokenGenerator(crawlerPluginMgr.getSecuirtyPluginObject());
                    configManager.setGenericPluginSecurityUsed(false);
                } else {
                    // do preprocess checking
                    if (configManager.isFencedGenericPlugin()) {
                        crawlerPluginMgr.checkClassForCrawlerPlugin();
                        configManager.setGenericPluginSecurityUsed(true);

                        // The fenced client is started only in CCL mode with a session. Without
                        // one, the metadata, content and port values stay unset here;
                        // updateSessionInfo can set the same three values later.
                        if (sessionInfo != null && sessionInfo.getMode() == DSSessionInfo.MODE_CCL) {
                            int crawlerPluginPort = configManager.getCrawlerPluginPort();
                            fencedClient = new FencedClient(sessionInfo);
                            fencedClient.start();
                            fencedClient.setClassInformation(crawlerClassname, crawlerClasspath);
                            fencedClient.loadCrawlerPluginInfo();
                            boolean isMetadataUsed = fencedClient.isMetadataUsed();
                            configManager.setGenericPluginMetadataUsed(isMetadataUsed);

                            boolean isContentUsed = fencedClient.isContentUsed();
                            configManager.setGenericPluginContentUsed(isContentUsed);

                            // The port reported by the fenced client, given the configured plugin
                            // port, is stored as the fenced plugin port.
                            int fencedPort = fencedClient.getPort(crawlerPluginPort);
                            configManager.setFencedPluginPort(fencedPort);
                        }
                    } else {
                        crawlerPluginMgr.checkClassForCrawlerPlugin();
                        configManager.setGenericPluginSecurityUsed(true);

                        // The unfenced server is started in-process, and its metadata and content
                        // flags are copied into the configuration.
                        UnfencedCrawlerPluginServer.startServer(crawlerClassname, crawlerClasspath);
                        boolean isUsedMetadata = UnfencedCrawlerPluginServer.isMetadataUsed();
                        configManager.setGenericPluginMetadataUsed(isUsedMetadata);

                        boolean isUsedContent = UnfencedCrawlerPluginServer.isContentUsed();
                        configManager.setGenericPluginContentUsed(isUsedContent);
                    }
                }
            }

            // The metadata generator is loaded through its own class loader manager and handed to
            // the configuration manager.
            if (configManager.isMetadataPluginEnabled()) {
                DSClassLoaderManager classLoaderMgr = new DSClassLoaderManager();
                classLoaderMgr.setMetaPlugin(configManager.getMetaGeneratorClassname(), configManager.getMetaGeneratorClasspath());
                MetadataGenerator metaGen = classLoaderMgr.getMetadataGenerator();
                configManager.setMetadataGenerator(metaGen);
            }

            // The database thread receives the fully prepared configuration only at the end, and
            // postInit runs after that.
            dbConnThread.setConfigurationManager(configManager);
            dbConnThread.postInit();
        } catch (ConnectionManagerException e) {
            setInternalStatus(STATUS_ERROR);
            logger.error(new Message(603981968, Codes.ES_ERR_CRWL_GEN_CONNMGR_INIT_ERROR, e));
            throw e;
        } catch (ClassNotFoundException e) {
            setInternalStatus(STATUS_ERROR);
            Message message = new Message(603981968, Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, e);
            logger.error(message);
            throw new CrawlerException(message, e);
        } catch (InstantiationException e) {
            setInternalStatus(STATUS_ERROR);
            Message message = new Message(603981968, Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, e);
            logger.error(message);
            throw new CrawlerException(message, e);
        } catch (IllegalAccessException e) {
            setInternalStatus(STATUS_ERROR);
            Message message = new Message(603981968, Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, e);
            logger.error(message);
            throw new CrawlerException(message, e);
        } catch (ConfigurationException e) {
            setInternalStatus(STATUS_ERROR);
            logger.error(new Message(603981968, Codes.ES_ERR_CRWL_GEN_CONFIG_EXCEPTION, e));
            throw e;
        } catch (StateRepositoryException e) {
            setInternalStatus(STATUS_ERROR);
            logger.error(new Message(603981968, Codes.ES_ERR_CRWL_GEN_STATEMGR_INIT_ERROR, e));
            throw e;
        } catch (DSThreadFactoryException e) {
            setInternalStatus(STATUS_ERROR);
            logger.error(new Message(603981968, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e));
            throw e;
        } catch (CDSRepositoryException e) {
            setInternalStatus(STATUS_ERROR);
            logger.error(new Message(603981968, Codes.ES_ERR_CRWL_GEN_CDSR_EXCEPTION, e));
            throw e;
        } catch (DSClassLoadException e) {
            setInternalStatus(STATUS_ERROR);
            logger.error(new Message(603981968, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL, e));
            throw e;
        } catch( CrawlerPluginServerException e) {
            setInternalStatus(STATUS_ERROR);
            logger.error(new Message(603981968, Codes.ES_ERR_CRWL_PLUGIN_FAILED_START, e));
            throw e;
        } catch (Throwable e) {
            setInternalStatus(STATUS_ERROR);
            Message message = new Message(603981968, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
            logger.error(message);
            throw new CrawlerException(message, e);
        }

        logger.exit1(603981968, SUCCESS);
    }

    public synchronized long reinit(Properties crawlerProp, String additionalConfigFile) {
        logger.entry1(603981970, additionalConfigFile);

        // reinit is not supported this version

        logger.exit1(603981970, ERROR);
        return ERROR;
    }

    public ConfigurationManager getConfigManager() {
        return configManager;
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    public ProtocolFactory getProtocolFactory() {
        return factory;
    }

    /**
     * start internal thread
     */
    public synchronized void start() {
        logger.entry1(603981976);

        threadManagerAdapter.start();
        threadManager.waitReady();
        scheduleManager.startTimer();

        logger.exit1(603981976, SUCCESS);
    }

    /**
     * stop internal thread
     * 
     * @throws CrawlerException
     */
    public synchronized void stop() throws CrawlerException {
        logger.entry1(603981977);
        long ccl_startTime = System.currentTimeMillis();

        try {

            // A FencedException is only logged here, so a plugin that fails to stop does not block
            // the rest of the shutdown.
            if (configManager.isCrawlerPluginEnabled() && sessionInfo != null && sessionInfo.getMode() == DSSessionInfo.MODE_CCL) {
                try {
                    if (configManager.isFencedGenericPlugin()) {
                        if (fencedClient != null)
                            fencedClient.stop();
                    }
                } catch (FencedException e) {
                    Message message = new Message(603981977, Codes.ES_ERR_CRWL_PLUGIN_FAILED_STOP, e);
                    logger.error(message);
                }
            }

            if (isCCLTimeout(ccl_startTime, 10)) {
                throw new CrawlerException(new Message(603981977, Codes.ES_ERR_CRWL_STOPERROR_TIMEOUT));
            }

            // stop cleanuphread
            cleanupThread.stopThread();
            // wait for stop
            cleanupThreadAdapter.join(DEFAULT_WAITTIME);
            // stop schedulemanager
            if (isCCLTimeout(ccl_startTime, 20)) {
                throw new CrawlerException(new Message(603981977, Codes.ES_ERR_CRWL_STOPERROR_TIMEOUT));
            }
            scheduleManager.stopTimer();

            // stop threadmanager
            if (isCCLTimeout(ccl_startTime, 30)) {
                throw new CrawlerException(new Message(603981977, Codes.ES_ERR_CRWL_STOPERROR_TIMEOUT));
            }
            threadManager.stop();
            // remain time
            long rem_time = System.currentTimeMillis() - ccl_startTime;
            rem_time = this.cclWaitTime - rem_time;
            // wait for stop
            threadManagerAdapter.join(rem_time);

            // stop statemanager
            if (isCCLTimeout(ccl_startTime, 40)) {
                throw new CrawlerException(new Message(603981977, Codes.ES_ERR_CRWL_STOPERROR_TIMEOUT));
            }
            // The state manager is terminated before the repository manager that was attached to
            // it during initialize.
            stateManager.terminate();
            // stop cdsrmanager
            cdsrManager.terminate();

            // unsetExternalConnectionCreator
            if (isCCLTimeout(ccl_startTime, 50)) {
                throw new CrawlerException(new Message(603981977, Codes.ES_ERR_CRWL_STOPERROR_TIMEOUT));
            }
            // Matches initialize: the creator was registered only when async beans are disabled.
            if (!configManager.isAsyncBeanEnabled() ) {
                ConnectionManager.unsetExternalConnectionCreator();
            } 

            // stop DBConnectionThread
            // stop connection in DBConnectionThread
            if (isCCLTimeout(ccl_startTime, 60)) {
                throw new CrawlerException(new Message(603981977, Codes.ES_ERR_CRWL_STOPERROR_TIMEOUT));
            }

            // preTerm runs before stopThread, and this thread stops last because earlier stages
            // may still need database connections.
            dbConnThread.preTerm();
            dbConnThread.stopThread();

            // wait for stop
            dbConnThreadAdapter.join(DEFAULT_WAITTIME);
            if (isCCLTimeout(ccl_startTime, 70)) {
                throw new CrawlerException(new Message(603981977, Codes.ES_ERR_CRWL_STOPERROR_TIMEOUT));
            }

            // null for garbage collection
            configManager = null;
            cdsrManager = null;
            threadManager = null;
            scheduleManager = null;
            stateManager = null;
            threadFactory = null;

        } catch (CrawlerException e) {
            logger.error(e.getCrawlerMessage());
            throw e;
        } catch (InterruptedException e) {
            Message message = new Message(603981977, Codes.ES_ERR_CRWL_GEN_STOP_EXCEPTION, e);
            logger.error(message);
            throw new CrawlerException(message, e);
        } catch (Throwable e) {
            Message message = new Message(603981977, Codes.ES_ERR_CRWL_GEN_STOP_EXCEPTION, e);
            logger.error(message);
            throw new CrawlerException(message, e);
        }

        logger.exit1(603981977, SUCCESS);
    }

    /**
     * stop crawl at once
     */
    public synchronized void stopCrawl() {
        threadManager.stopCrawl();
    }

    /**
     * stop crawl and wait for finish all crawl target
     * 
     * @throws CrawlerException
     */
    public synchronized void stopCrawlAllServers() throws CrawlerException {
        logger.entry1(603981979);

        try {
            threadManager.stopCrawlAllServers();
        } catch (ConfigurationException e) {
            throw e;
        }
        logger.exit1(603981979, SUCCESS);
    }

    /**
     * stop target server with name
     * 
     * @param servers
     * @throws CrawlerException
     */
    public synchronized void stopCrawlServer(String[] servers) throws CrawlerException {
        logger.entry1(603981980);

        try {
            threadManager.stopCrawlServer(servers);
        } catch (ConfigurationException e) {
            throw e;
        }
        logger.exit1(603981980, SUCCESS);
    }

    public synchronized void resume() throws CrawlerException {
        threadManager.resume();
    }

    public synchronized void pause() throws CrawlerException {
        threadManager.pause();
    }

    /**
     * Keeps a reference to the state manager because a successful stop() sets the field to null;
     * the pending status is then changed on that saved manager after shutdown. Because the monitor
     * is reentrant, the nested call to stop() does not block.
     */
    public synchronized void forceStop() throws CrawlerException {
        logger.entry1(603981983);

        try {
            StateManager pendingStateManager = stateManager;
            stop();
            pendingStateManager.changePendingStatus();
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
            throw e;
        }

        logger.exit1(603981983, SUCCESS);
    }

    /**
     * Each status getter logs a StateRepositoryException and returns null instead of throwing, so
     * callers must handle a null result.
     */
    public synchronized String getCrawlSpaceStatusDebug() {
        logger.entry1(603981984);
        String retStr = null;
        try {
            retStr = stateManager.getCrawlSpaceStatusDebug();
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
        }
        logger.exit1(603981984, SUCCESS);
        return retStr;
    }

    public synchronized String getCrawlerStatus() {
        logger.entry1(603981985);
        String retStr = null;
        try {
            retStr = stateManager.getCrawlerStatus();
        } catch (StateRepositoryException e) {
            logger.error(new Message(603981985, Codes.ES_ERR_CRWL_GEN_GETCRAWLERSTATUS, e));
        }
        logger.exit1(603981985, SUCCESS);
        return retStr;
    }

    public synchronized String getCrawlSpaceStatus() {
        logger.entry1(603981986);
        String retStr = null;
        try {
            retStr = stateManager.getCrawlSpaceStatus();
        } catch (StateRepositoryException e) {
            logger.error(new Message(603981986, Codes.ES_ERR_CRWL_GEN_GETCRAWLSPACESTATUS, e));
        }
        logger.exit1(603981986, SUCCESS);
        return retStr;
    }

    public synchronized String getCrawlSpaceStatusDetail(String machName) {
        logger.entry1(603981987);
        String retStr = null;
        try {
            retStr = stateManager.getCrawlSpaceStatusDetail(machName);
        } catch (StateRepositoryException e) {
            logger.error(new Message(603981987, Codes.ES_ERR_CRWL_GEN_GETCRAWLSPACESTATUSDETAIL, e));
        }
        logger.exit1(603981987, SUCCESS);
        return retStr;
    }

    public synchronized String getCrawlSpaceStatusDetailAll() {
        logger.entry1(603981988);
        String retStr = null;
        try {
            // A null machine name asks the state manager for the detail of all machines.
            retStr = stateManager.getCrawlSpaceStatusDetail(null);
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
        }
        logger.exit1(603981988, SUCCESS);
        return retStr;
    }

    /**
     * Unlike the name-based overload, this one writes no entry or exit trace.
     */
    public synchronized void startWithServer(long serverID, int seedOnly) throws CrawlerException {
        threadManager.startWithServer(serverID, seedOnly);
    }

    public synchronized void startWithServer(String serverName[], int seedOnly) throws CrawlerException {
        logger.entry1(603981989);
        threadManager.startWithServer(serverName, seedOnly);
        logger.exit1(603981989, SUCCESS);
    }

    public synchronized void startWithAllServer(int seedOnly) throws CrawlerException {
        logger.entry1(603981991);

        try {
            // A StateRepositoryException is logged and rethrown; other CrawlerExceptions pass
            // through without logging.
            threadManager.startWithAllServer(seedOnly);
        } catch (StateRepositoryException e) {
            logger.error(e.getCrawlerMessage());
            throw e;
        }
        logger.exit1(603981991, SUCCESS);
    }

    public synchronized void startScheduler() throws CrawlerException {
        scheduleManager.startScheduler();
    }

    public synchronized void stopScheduler() throws CrawlerException {
        scheduleManager.stopScheduler();
    }

    public synchronized boolean isScheduled() {
        return scheduleManager.isScheduled();
    }

    public synchronized void pauseScheduler() throws CrawlerException {
        scheduleManager.pauseScheduler();
    }

    public synchronized void resumeScheduler() throws CrawlerException {
        scheduleManager.resumeScheduler();
    }

    /**
     * Only the server names reach the schedule manager.
     */
    public synchronized void enableCrawlSchedule(String[] serverNames, String[] ruleFiles) throws CrawlerException {
        logger.entry1(603981999);

        scheduleManager.enableSchedule(serverNames);

        logger.exit1(603981999, SUCCESS);
    }

    public synchronized void disableCrawlSchedule(String[] serverNames, String[] ruleFiles) throws CrawlerException {
        logger.entry1(603982000);

        scheduleManager.disableSchedule(serverNames);

        logger.exit1(603982000, SUCCESS);
    }

    CDSRepositoryManager getCdsrManager() {
        return cdsrManager;
    }

    /**
     * Lets other components in this package mark the crawler as failed; the status stays ERROR
     * until a later initialize completes.
     */
    synchronized void receiveErrorReport() {
        setInternalStatus(STATUS_ERROR);
    }

    public synchronized int getInternalStatus() {
        return this.internalStatus;
    }

    private synchronized void setInternalStatus(int status) {
        this.internalStatus = status;
    }

    /**
     * Has an effect only when called before initialize, and only on the input stream path, because
     * the file path overwrites the value with "es".
     */
    public void setThreadType(String ttype) {
        logger.entry2(603982005, ttype);

        this.threadType = ttype;

        logger.exit2(603982005, SUCCESS);
    }

    public String getThreadType() {
        return this.threadType;
    }

    /**
     * Read once, when initialize creates the thread factory.
     */
    public void setThreadSubType(String subType) {
        logger.entry2(603982007, subType);

        this.threadSubType = subType;

        logger.exit2(603982007, SUCCESS);
    }

    public String getThreadSubType() {
        return this.threadSubType;
    }

    public DSThreadFactory getThreadFactory() {
        return this.threadFactory;
    }

    /**
     * Reports the UnixFS and WinFS types, matched case-sensitively, as "File System" and passes
     * every other type through unchanged.
     */
    public String getDataSourceType() {
        if (dataSourceType.equals("UnixFS") || dataSourceType.equals("WinFS")) {
            return "File System";
        } else {
            return dataSourceType;
        }
    }

    /**
     * Copies the metadata flag, the content flag and the port from the given session into the
     * configuration; the sessionInfo field itself is not replaced. It needs initialize to have set
     * configManager.
     */
    public void updateSessionInfo(DSSessionInfo sessionInfo) {
        this.configManager.setGenericPluginMetadataUsed(sessionInfo.isMetadataUsed());

        this.configManager.setGenericPluginContentUsed(sessionInfo.isContentUsed());

        this.configManager.setFencedPluginPort(sessionInfo.getPortNumber());
    }

    private void setCCLTimeout() {
        // 175 seconds, expressed in milliseconds.
        cclWaitTime = 175 * 1000;
    }

    /**
     * Returns true only when the elapsed time is strictly greater than the budget, so exactly
     * 175000 ms still counts as in time. For example, a start 176000 ms ago at checkpoint 30
     * writes the audit line "CCLTimeout:30:176000" and returns true.
     */
    private boolean isCCLTimeout(final long ccl_startTime, int cp) {
        long ccl_stopTime = System.currentTimeMillis();
        long difftime = ccl_stopTime - ccl_startTime;
        logger.trace(603981977, "stop elapsed time:" + cp + ":" + difftime);

        if (difftime > cclWaitTime) {
            logger.audit("CCLTimeout:" + cp + ":" + difftime);
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Passes the type and mold strings straight to the state manager.
     */
    public void resetStatistics(String type, String mold ) throws CrawlerException  {
        stateManager.resetStatistics(type, mold);
    }

    OptimizationManager getOptManager() {
        return optManager;
    }

    boolean isCoutntingThreadUsed() {
        return isSupportedCountingThread;
    }

    /**
     * Uses the same two type names that getDataSourceType reports as a file system.
     */
    private boolean isCountingThreadUsedInDataSource() {
        if (dataSourceType.equals("UnixFS") || dataSourceType.equals("WinFS")) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the state manager's status text for a single URI; exceptions pass through unlogged.
     */
    public String getURIStatus(String uri) throws BaseException{
        
        logger.entry1(603987687);
        String retMsg=stateManager.getURIStatus(uri);
        logger.exit1(603987687, SUCCESS);
        
        return retMsg;
    }
    
    /**
     * This overload returns the state manager's URI dump, filtered and sorted by the given
     * strings, which are passed through unparsed.
     */
    public String getURIStatus(String uriPattern, String statuses, String sortby, String order, String limit ) throws BaseException{
        
        logger.entry1(603987688);
        String retMsg=stateManager.getURIDump(uriPattern, statuses, sortby, order, limit);
        logger.exit1(603987688, SUCCESS);
        
        return retMsg;
    }

}
