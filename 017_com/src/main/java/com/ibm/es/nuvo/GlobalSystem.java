/*
 * Starts, runs and stops the search server process through one shared instance that owns the
 * document queue, indexer, task pool, tokenizers and loggers. initialize sets system properties,
 * configuration, logging, the encryption key, collections, the document queue (restored from
 * disk), the indexer and crawl services, then optionally the HTTP or custom listener.
 * startDocumentPipeline must follow it, because it uses the indexer and task pool created there;
 * it clears Lucene locks, restarts saved crawlers, runs a preload query and dispatches the
 * indexer. shutdown hands the teardown to a separate thread running shutdownImpl. That thread
 * stops crawlers, drains and saves the queue, stops indexers and closes logs while the caller
 * waits on shutdownWaitObject. When sendStatus is set, progress goes out as numbered "Status_"
 * lines.
 */
package com.ibm.es.nuvo;

import com.ibm.dltj.DLT;
import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.api.network.Node;
import com.ibm.es.nuvo.authentication.AuthenticationManager;
import com.ibm.es.nuvo.authentication.AuthenticationModule;
import com.ibm.es.nuvo.backup.BackupManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.CaseManagerImpl;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationLock;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.CrawlServiceFactory;
import com.ibm.es.nuvo.configuration.DocumentPipelineExtensionManager;
import com.ibm.es.nuvo.configuration.ExcludedTextsManager;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.LanguageConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.configuration.crawler.CrawlerStateSnapshot;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManagerFactory;
import com.ibm.es.nuvo.crawler.SavedDocumentOnDiskCrawler;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueue;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.eventmonitor.EventManager;
import com.ibm.es.nuvo.folder.FolderManagerImpl;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.KeystoreManager;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.DocumentIndexerListener;
import com.ibm.es.nuvo.indexer.DocumentIndexerListenerInterface;
import com.ibm.es.nuvo.indexer.IndexerMonitor;
import com.ibm.es.nuvo.indexer.IndexerMonitoringInterface;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.itlm.ItlmUtils;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.ThreadNameLoggerFilter;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.manager.ConsistencyManager;
import com.ibm.es.nuvo.manager.FileCrawlServiceImpl;
import com.ibm.es.nuvo.manager.IndexManager;
import com.ibm.es.nuvo.manager.IndexThrottler;
import com.ibm.es.nuvo.manager.IndexUpdateSearchableSynchronizer;
import com.ibm.supa.demo.linker.index.LinkerIndexer;
import com.ibm.es.nuvo.manager.RALCrawlServiceImpl;
import com.ibm.es.nuvo.manager.TagStructureManager;
import com.ibm.es.nuvo.network.NodeManagerImpl;
import com.ibm.es.nuvo.parser.transform.TransformationException;
import com.ibm.es.nuvo.parser.transform.TransformationService;
import com.ibm.es.nuvo.plugin.MetadataPluginClassLoader;
import com.ibm.es.nuvo.search.PreloadQueryUtil;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.spell.querylog.QueryLogDictionaryBuildTask;
import com.ibm.es.nuvo.spell.querylog.QueryLogListener;
import com.ibm.es.nuvo.spell.querylog.QueryRuntimeStatistics;
import com.ibm.es.nuvo.status.RemoteRequestStatistics;
import com.ibm.es.nuvo.tag.TagManagerImpl;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizerPool;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizerPool;
import com.ibm.es.nuvo.tokenizer.service.TokenizerManager;
import com.ibm.es.nuvo.util.BuildProperties;
import com.ibm.es.nuvo.util.Constants;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.FileDeleteTask;
import com.ibm.es.nuvo.util.FileFilter;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.WindowsRegistryValidationTask;
import com.ibm.es.nuvo.util.threadpool.TaskPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.DriverManager;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

/**
 * Singleton class that accesses various managers (Configuration, Logger).
 * Use initialize|shutdown methods for initializing and
 * shutting down the system
 *
 */
public class GlobalSystem {
	private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Printed once at the start of initialize so a watching process knows how many startup steps
	 * to expect; 21 matches the last step number, which is sent at the end of
	 * startDocumentPipeline, since initialize sends steps 1 to 17 and the pipeline sends 18 to 21
	 * (step 15 is skipped for the kiso release).
	 */
	protected static final String StatusNumStartupSteps = "StatusNumSteps_21";
	/**
	 * shutdownImpl appends its computed step total to this prefix, for example "StatusNumSteps_10"
	 * when there are three crawl services and a global crawler manager.
	 */
	protected static final String StatusNumShutdownSteps = "StatusNumSteps_";
	/**
	 * Each progress line is this prefix, the step number, a space and the platform line separator,
	 * for example "Status_5 " followed by the separator.
	 */
	private static final String StatusStep = "Status_";
	
	/**
	 * The drain loop polls every second, so with this interval the "waiting on document queue"
	 * message appears about once for every ten polls.
	 */
	private static final int DocQueueMessageIntervalInMillis = 10000;	// Wait 10 secs interval in between docQueue not finished messages
	   
    private static final String JAAS_CONFIG_FILE = "jaas.config";
    /**
     * A leftover lock file that initialize deletes from each collection's web crawler data
     * directory before any crawler is started.
     */
    private static final String DbLockFileName = "db.lck";
    /**
     * Marker file in the log directory; if it still exists at startup on Windows, the previous
     * shutdown did not finish, so it is deleted and a warning is logged.
     */
    private static final String ServicesShutdownFileName = "ServiceStopping.debug";
	/**
	 * Created lazily by getSingleInstance and reset to null by forgetSingleton and at the end of
	 * shutdownImpl, so the next call after a shutdown builds a fresh object.
	 */
	private static GlobalSystem singleInstance = null;
    
	private CollectionCrawlspaceConfigurationManager myCollectionCrawlspaceConfigurationManager = null;
	private ConfigurationManager myConfigurationManager = null;
	private QueryRuntimeStatistics queryRuntimeStatistics = null;
	private Properties buildProperties = null;
	private TaskPool taskPool = null;
	private TokenizerManager tokenizerManager = null;
	private DocumentQueueInterface documentQueue = null;
	private QueryLogDictionaryBuildTask queryLogDicBuildTask = null;
	private Thread queryLogDicBuilderThread = null;
	private RemoteRequestStatistics remoteRequestStatistics = null;
	private GlobalCrawlerManager globalCrawlerManager = null;
	private FileDeleteTask fileDeleteTask = null;
    private DocumentIndexer documentIndexer = null;
    private LinkerIndexer linkerIndexer = null;
    private IndexManager indexManager = null;
    private IndexerMonitor indexerMonitor = null;
    private EventManager userEventManager = null;

    /**
     * Counted up by DocumentIndexListener while shutdownImpl drains the queue, and reset to 0 just
     * before that wait starts.
     */
    private int finishedDocCount = 0;
    /**
     * Volatile so that threads calling isShutdownInProgress see the flag as soon as shutdown sets
     * it, without taking the object's lock.
     */
    private volatile boolean shutdownInProgress = false;
    /**
     * The thread that calls shutdown waits on this monitor; shutdownImpl notifies it either early
     * (returnBeforeJettyIsClosed) or in its finally block.
     */
    private Object shutdownWaitObject = new Object();
    
    /**
     * Set from line.separator at the start of initialize; sendStatusMsg, writeShutdownMsg and
     * getDocQueueContentsAsString all append it, so they need initialize to have run first.
     */
    private String lineEnd = null;
    private QueryLogListener queryLogListener;
    private IndexThrottler indexThrottler;
    
    /**
     * Filled once, on the first call to getAvailableCharsetsNames, and then returned unchanged.
     */
    private Vector<String> availableCharsetNames = null;
    /**
     * When false, startDocumentPipeline skips dispatchIndexer, so documents queue up but are not
     * indexed; it must be set before the pipeline starts to have effect.
     */
    private boolean allowIndexing = true;
	private MetadataPluginClassLoader metadataPluginClassLoader;
	private TimeZone serverTimeZone;
	
    /**
     * Set only by redirectConsoleToLog and closed near the end of shutdownImpl, after the final
     * console message has been written.
     */
    private PrintStream stdoutStream = null; 
    private PrintStream stderrStream = null;
    
    enum BranchType {
    	Web
    }
    
    /** Return the only instance of GlobalSystem singleton */
    static public GlobalSystem getSingleInstance () {
        if (singleInstance == null) {
            singleInstance = new GlobalSystem();
        }
        return singleInstance;
    }
    
    /**
     * Drops this instance and the per-manager singletons so that a later getSingleInstance and
     * initialize begin from new managers; it does not call shutdown, so running threads and open
     * files are left as they are.
     */
    public static void forgetSingleton() {
    	singleInstance = null;
    	TagManagerImpl.freeAllManagers();
    	NodeManagerImpl.freeNodeManager();
    	TagStructureManager.forgetSingleton();
    	SettingsConfigurationManager.forgetSingleton();
    	FileCrawlServiceImpl.freeAllManagers();
    	RALCrawlServiceImpl.freeAllManagers();
    	ConsistencyManager.getInstance().removeAllMgrs();
    	ExcludedTextsManager.forgetSingleton();
    }
    
    private GlobalSystem(){
    }
    
	/**
	 * Captures the JVM default zone on the first call and keeps it, so later changes to the
	 * default zone are not picked up.
	 */
	public TimeZone getServerTimeZone() {
		if (serverTimeZone == null) {
			serverTimeZone = TimeZone.getDefault();
		}
		return serverTimeZone;
	}
	
    /**
     * @return the singleton instance of the Configuration manager
     */
    public ConfigurationManager getConfigurationManager() {
        // Lazily created; initialize sets the field back to null, so the first call after a
        // re-initialization builds a new manager.
        if(myConfigurationManager == null)
            myConfigurationManager = new ConfigurationManager();
        return myConfigurationManager;
    }
    
    public CollectionCrawlspaceConfigurationManager getCollectionCrawlspaceConfigurationManager() {
    	if (myCollectionCrawlspaceConfigurationManager == null)
    		myCollectionCrawlspaceConfigurationManager = new CollectionCrawlspaceConfigurationManager();
    	return myCollectionCrawlspaceConfigurationManager;
    }
    
	/**
	 * @return the singleton instance of queryRuntimeStatistics
	 */
    public QueryRuntimeStatistics getQueryRuntimeStatistics() {
        if (queryRuntimeStatistics == null) {
            queryRuntimeStatistics = new QueryRuntimeStatistics();
        }
        return queryRuntimeStatistics;
    }
    
    /**
     * Synchronized so that two callers cannot both build the vector; the names are added in the
     * key order of the sorted map from Charset.availableCharsets.
     */
    public synchronized Vector<String> getAvailableCharsetsNames() {
    	if (availableCharsetNames == null) {
    		availableCharsetNames = new Vector<String>();
 
	    	SortedMap map = Charset.availableCharsets();
	    	availableCharsetNames.addAll(map.keySet());    		
    	}

    	return availableCharsetNames;
    }
    
	/**
	 * Returns the document indexing monitoring interface.
	 * @return
	 */
	public IndexerMonitor getIndexerMonitor() {
		// Null until initialize reaches step 14, and set back to null during shutdownImpl.
		return indexerMonitor;
	}

	 public IndexManager getIndexManager() {
		return indexManager;
	}
	 
    /** Component used for crawler processes to queue up documents for
     * index processing.
     * @return DocumentQueueInterface instance for crawler indexing
     */
    public DocumentQueueInterface getDocumentQueue () {
        return documentQueue;
    }
    
    public TaskPool getTaskPool() {
    	return taskPool;
    }
    
    public RemoteRequestStatistics getRemoteRequestStatistics() {
    	return remoteRequestStatistics;
    }
    
    /**
     * Casts whatever crawler the Web crawl service holds; returns null when no Web service is
     * registered.
     */
    public WebCrawler getWebCrawler(){
    	return (WebCrawler)getCrawlerFor(Constants.CrawlerType.Web);
    }
        
    public GlobalCrawlerManager getGlobalCrawlerManager(){
    	return globalCrawlerManager;
    }
    
    /**
	 * @param crawlerType
	 * @return the crawler of the crawl service for the type, or null
	 */
	private Object getCrawlerFor(Constants.CrawlerType crawlerType) {
		Object crawler = null;
		
		// A missing service for the type yields null rather than an exception.
		WhitneyCrawlService crawlService = CrawlServiceFactory.getInstance().getServiceFor(crawlerType);
    	if (crawlService != null) {
    		crawler = crawlService.getCrawler();
    	}
    	
		return crawler;
	}
    
    /** Return IndexingTokenizerPool instance
     * @return IndexingTokenizerPool instance or null
     */
    public IndexingTokenizerPool getTokenizerPool () {
        IndexingTokenizerPool pool = null;
        // Read into a local variable so the null check and the call use the same reference;
        // returns null before initialize has created the manager.
        TokenizerManager tokMgr = tokenizerManager;
        if (tokMgr != null) {
            pool = tokMgr.getTokenizerPool();
        }
        return pool;
    }
    
    /** Return RuntimeTokenizerPool instance
     * @return RuntimeTokenizerPool instance
     */
    public RuntimeTokenizerPool getRuntimeTokenizerPool () {
        // Requires initialize to have created tokenizerManager, since the field is dereferenced
        // without a check.
        return tokenizerManager.getRuntimeTokenizerPool();
    }
    
    /** Return TokenizerManager
     * @return TokenizerManager instance
     */
    public TokenizerManager getTokenizerManager () {
        return tokenizerManager;
    }
    
    /**
     * Must run after documentQueue is assigned, because the index manager is built around that
     * queue; the open-index limit, local indexer thread count and per-collection threading all
     * come from the global configuration.
     */
    private void createIndexer() {
    	int maxOpenIndexes = GlobalConfiguration.getConfiguration().getNumberOfOpenIndexes();
    	int numIndexerThreads = GlobalConfiguration.getConfiguration().getNumberOfLocalIndexerThreads();
        indexManager = new IndexManager(maxOpenIndexes, numIndexerThreads, documentQueue, 
        		GlobalConfiguration.getConfiguration().getMultipleThreadPerCollection());
        documentIndexer = indexManager.getDocumentIndexer();
    }
    
    /**
     * Does nothing when createIndexer has not run; otherwise starts the index manager through its
     * run method.
     */
    private void dispatchIndexer() {
    	if (null != indexManager) {
    		indexManager.run();
    	}
    }

    public DocumentIndexer getDocumentIndexer() {
        return this.documentIndexer;
    }

    public LinkerIndexer getLinkerIndexer() {
        return this.linkerIndexer;
    }
    
    public EventManager getUserEventManager() { return this.userEventManager; }
    
    /**
     * Gets a language configuration instance for the language for the specified locale.
     * 
     * @param locale
     * @return a language configuration instance
     */
    public LanguageConfiguration getLanguageConfiguration(Locale locale) {
    	// Builds a new configuration object on each call; nothing is cached.
    	return new LanguageConfiguration(locale);
    }

    public Properties getBuildProperties() {
        return this.buildProperties;
    }

    /**
     * Checks to see if the OS locale is CJK
     */
    public boolean isLocaleCJK() {
        // Compares only the language code of the JVM default locale with the Japanese, Korean and
        // Chinese codes, so any country or variant of those languages counts.
        String lang = Locale.getDefault().getLanguage();
        return (lang.equals(Locale.JAPANESE.getLanguage()) || lang.equals(Locale.KOREAN.getLanguage()) || lang
                .equals(Locale.CHINESE.getLanguage()));
    }

    
    /** Gets the file delete task
     */
    public FileDeleteTask getFileDeleteTask() {
        return this.fileDeleteTask;
    }

	public IndexThrottler getIndexThrottler() {
		return indexThrottler;
	}

	public boolean isShutdownInProgress() {
		return shutdownInProgress;
	}
	
	 @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Ok if file does not delete")
	public void initialize (String configFile, boolean traceEnabled, boolean startListener, boolean sendStatus) throws Exception {
	    	initialize(configFile, traceEnabled, startListener, sendStatus, false);
	    }
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Ok if file does not delete")
    public void initialize (String configFile, boolean traceEnabled, boolean startListener, boolean sendStatus, boolean cleanCollenctionDirectories)
        throws Exception{
    	// Cleared so that a system initialized again after a shutdown no longer reports a shutdown
    	// in progress.
    	shutdownInProgress = false;
    	
    	// Must come before the first sendStatusMsg, which appends lineEnd to every status line.
    	lineEnd = System.getProperty("line.separator");

    	// The step-count header and step 1 are written only when a status consumer is attached;
    	// sendStatusMsg ignores later steps otherwise.
    	if (sendStatus) {
    		System.out.println(StatusNumStartupSteps + " ");
    		sendStatusMsg(System.out, 1, sendStatus);
    		System.out.flush();
    	}

        //set properties from the GlobalConfiguration
        System.setProperty("org.mortbay.http.Version.paranoid","true"); //$NON-NLS-1$ //$NON-NLS-2$

        // Lucene's SingleInstanceLockFactory keeps index locks in memory within this JVM instead
        // of as lock files.
        System.setProperty("org.apache.lucene.store.FSDirectoryLockFactoryClass","org.apache.lucene.store.SingleInstanceLockFactory");
        GlobalConfiguration configuration = null;
        try{
        	// Any failure while loading or validating the configuration stops startup here,
        	// wrapped with the configuration file name; nothing else has been started yet.
        	GlobalConfiguration.initialize(configFile);
            configuration = GlobalConfiguration.getConfiguration();
        	configuration.validate();

        	// The JAAS login configuration is resolved as <config
        	// path>/authentication/jaas.config.
        	System.setProperty("whitney.home", configuration.getInstallPath());
        	System.setProperty("java.security.auth.login.config",
        			configuration.getConfigPath() + File.separator + "authentication" + File.separator + JAAS_CONFIG_FILE);
        } catch (Exception ex) {
        	// Configuration failed to start. Not doing anything more
            Message msg = new Message("G0026E.CONFIG_FILE_ERROR");
            msg.addArgument(configFile);
            ExtendedException ee = new ExtendedException(msg, ex);
            throw ee;
        }
        
        sendStatusMsg(System.out, 2, sendStatus);

        remoteRequestStatistics = new RemoteRequestStatistics(); 
        myConfigurationManager = null;

        try{
            // A missing build properties file is not fatal: the message is printed and dummy
            // properties are used so that later reads still work.
            buildProperties = BuildProperties.loadProperties();
        } catch(Exception ex) {
            Message msg = new Message("G0053E.SYSTEM_MISSING_FILE", configuration.getBuildPropertiesFileName());
            System.out.println(msg.getFormattedTextWithDisplayKey());
            buildProperties = BuildProperties.getDummyProperties(); //use the dummy to support other properties below;
        }

        // ReleaseInfo has to be initialized here because the release flags read later in this
        // method, and in useCustomServer, come from it.
        ReleaseInfo.initialize(configuration.getInstallPath(), configuration.getConfigPath()); 
 
       sendStatusMsg(System.out, 3, sendStatus);

       
       // The server temp directory is emptied at every start; java.io.tmpdir is then pointed at it
       // when it differs, and shutdownImpl removes the directory.
       String buwTmpDir = configuration.getTempDirectory();
       
        //clean the bw temp directory
	   FileUtils.cleanDirectory(new File(buwTmpDir));
        
       String systemTmp = System.getProperty("java.io.tmpdir");
       if (systemTmp != null && buwTmpDir != null && !systemTmp.equals(buwTmpDir)) {
    	   //Sett the temp dir for the VM to the BUW tmp so on clean shutdown it gets removed
    	   System.setProperty("java.io.tmpdir", buwTmpDir);
       }
       

        sendStatusMsg(System.out, 4, sendStatus);
        //set new property to config the java.util.logging log manager!
        System.setProperty("java.util.logging.config.file", "config/logging.properties");
        try{
        	Loggers.getWrappedLogger().initialize(10485760, 10);
        	Loggers.getWrappedTracer().initialize(20971520, 10);
        	Loggers.getWrappedQueryLogger().initialize(20971520, 10);
        	// Both objects are attached as handlers of the query logger, so every query log record
        	// also reaches the listener and the index throttler.
        	queryLogListener = new QueryLogListener();
        	Loggers.queryLogger.addHandler(queryLogListener);
        	indexThrottler = new IndexThrottler();
        	Loggers.queryLogger.addHandler(indexThrottler);
        	SettingsConfigurationManager configMgr = SettingsConfigurationManager.getConfigurationManager();
        	// Fetched for update because click-through tracking may be switched on and written
        	// back below.
        	SystemSettings systemSettings = (SystemSettings)configMgr.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.SystemSettings);
        	Loggers.getWrappedLogger().setProperties(systemSettings, Level.INFO);
        	Loggers.getWrappedQueryLogger().setProperties(systemSettings, Level.INFO);
        	Loggers.getWrappedTracer().setProperties(systemSettings, Level.OFF);
        	
        	// The trace flag overrides the configured tracer level: the logger and each of its
        	// handlers are set to FINEST.
        	if (traceEnabled) {
        		Loggers.tracer.setLevel(Level.FINEST);

        		for (Handler h : Loggers.tracer.getHandlers()) {
        			h.setLevel(Level.FINEST);
        		}
        	}

        	// With tracing on, the annotator logger's parent becomes the tracer so its records
        	// reach the trace handlers; otherwise it is silenced completely.
        	Logger annotatorLogger = Logger.getLogger("com.ibm.es.nuvo.tokenizer.annotators");
        	if (traceEnabled) {
        		annotatorLogger.setLevel(Level.FINEST);
        		annotatorLogger.setParent(Loggers.tracer); // set parent so log entries get written to trace file.
        	} else {
        		annotatorLogger.setLevel(Level.OFF);
        	}
        	
            // The trace-started notice is printed only when the tracer ends up at a level other
            // than OFF or INFO.
            if (Loggers.getWrappedTracer().getLevel() != Level.OFF && Loggers.getWrappedTracer().getLevel() != Level.INFO) {
	            Message msg = new Message("G0091I.TRACE_STARTED", configuration.getLogPath());
	            System.out.println(msg.getFormattedTextWithDisplayKey());
            }
            
            // Click-through tracking is switched on and saved only the first time, when it has
            // never been configured; an explicit setting is left alone.
            if (!systemSettings.isClickThroughTrackingConfigured()) {
            	systemSettings.setClickThroughTracking(true);
            	configMgr.updateStateObject(SettingsConfigurationManager.SettingsType.SystemSettings, systemSettings);
            }
        } catch(Exception ex){
            Message msg = new Message("G0027W.LOGGER_INIT_ERROR");
            msg.addArgument(configuration.getLogPath());
            ExtendedException ee = new ExtendedException(msg, ex);
            throw ee;
        }
        
        sendStatusMsg(System.out, 5, sendStatus);
        

	   ReleaseInfo rInfo = ReleaseInfo.getReleaseInfo();
	   // Sets the Derby error log, page cache and lock properties before any database work begins
	   // later in startup.
	   setDatabaseEnvironmtnes();
	    
       // A license is requested only when the release flag for it is true; shutdownImpl releases
       // it first thing.
       boolean useITLM = rInfo.getValueAsBoolean("System", "ITLMSupported", false);  //$NON-NLS-1$ //$NON-NLS-2$
       if (useITLM)
    	   ItlmUtils.requestLicense();
       

       // Load default encryption key
       String keyFilename = configuration.getKeyPath();
       try {
    	   // The default key must load before the listener starts, because keystore configuration
    	   // below is given the same key file; failure aborts startup.
    	   Encryption.loadDefaultKey(keyFilename);
       } catch (Exception ex) {
           Message msg = new Message("G0107E.ENCRYPTION_KEY_LOAD_FAILED", keyFilename);
           ExtendedException ee = new ExtendedException(msg, ex);
           throw ee;
       }

        sendStatusMsg(System.out, 6, sendStatus);
       
       // A failing event manager is not fatal: the error is printed and logged and startup
       // continues.
       try {
    	   this.userEventManager = new EventManager();
    	   userEventManager.initialize();
       } catch (Exception ex) {
    	   Message m = new Message("G0086E.ERROR_INITIALIZING_EVENT_MANAGER");
    	   ExtendedException ee = new ExtendedException(m, ex);
    	   System.out.println(ee.getFormattedText());
    	   if (Loggers.logger.isLoggable(Level.SEVERE)) {
    		   Loggers.logger.log(Level.SEVERE, ee); 
    	   }
        }
       
       sendStatusMsg(System.out, 7, sendStatus);
       
       //delete a leftover shutdown file if it is there
       String shutdownFileName = configuration.getShutdownFileName();
       // The shutdown file is removed so that a file left over from an earlier run is gone before
       // this one starts.
       File f = new File(shutdownFileName);
       if (f.exists())
            f.delete();
       
       // Started here and stopped in shutdownImpl, which also sets the field back to null.
       fileDeleteTask = new FileDeleteTask();
       fileDeleteTask.start();
       
       NodeManagerImpl.getInstance().initialize();


       sendStatusMsg(System.out, 8, sendStatus);
       ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
       
       // Passes the caller's cleanup flag on; the two-argument-less initialize overloads pass
       // false.
       cm.cleanCollectionDirectories(cleanCollenctionDirectories);
       
       sendStatusMsg(System.out, 9, sendStatus);
       // For every collection, the stale web crawler lock file and unused excluded-text
       // generations are deleted; file names that could not be removed are logged as one warning.
       Vector<String> collectionIdStrings = cm.getCollectionIds(null);
       for (int i = 0; i < collectionIdStrings.size(); i++) {
    	   String collectionId = collectionIdStrings.get(i);
    	   
           String path = cm.getCollection(collectionId, null).getCrawlerDataDirectory(Constants.CrawlerType.Web);
           FileUtils.deleteFile(path, DbLockFileName);
           
           List<String> unusedGens = ExcludedTextsManager.getInstance().deleteUnusedExcludeTextsGenerationsFor(collectionId);
           if (unusedGens.size() > 0 && Loggers.logger.isLoggable(Level.WARNING)) {
        	   String uncleanedFileNames = StringUtils.buildNameListString(unusedGens);
               Message msg = new Message("G0074E.FILES_NOT_DELETED", uncleanedFileNames);
               Loggers.logger.log(Level.WARNING, msg);
           }
       }

       
       sendStatusMsg(System.out, 10, sendStatus);
       
       //check if a password has been set on CS if not set it to admin.
       // doesPasswordExist() will check if it is set first
       AuthenticationModule authMod = AuthenticationManager.getInstance().getApiModule();
       // A password is generated only when none exists, so an existing password survives restarts.
       if (!authMod.doesPasswordExist()){
    	   authMod.generatePassword("admin", null);  //$NON-NLS-1$
       }
       
       sendStatusMsg(System.out, 11, sendStatus);

       String uimaDataPath = configuration.getUimaDataPath();
       // Passes a wildcard pattern for every *Lex.dic file in the UIMA data directory to DLT.init.
       String dltDictionaries = uimaDataPath + File.separator + "*Lex.dic";
       DLT.init(dltDictionaries );
        
       sendStatusMsg(System.out, 12, sendStatus);

       // Published as a system property so that code reading takmi.database.directory finds the
       // database under the UIMA data path.
       String takmiDbPath = uimaDataPath + File.separator + "takmi" + File.separator + "database";
       System.setProperty("takmi.database.directory", takmiDbPath);            
       
       // A release flag, true by default, is passed to the transformation service as the
       // "useStellent" property.
       boolean useStellent = rInfo.getValueAsBoolean("System", "StellentEnabled", true);  //$NON-NLS-1$ //$NON-NLS-2$
       Properties props = new Properties();
       props.setProperty("useStellent", Boolean.toString(useStellent));
        TransformationService.initialize(props);
        
       sendStatusMsg(System.out, 13, sendStatus);
       // The task pool has to exist before validateWindowsServicesValues and startDocumentPipeline
       // schedule work on it.
       taskPool = new TaskPool(7);
        String docQueueFileName = GlobalConfiguration.getConfiguration().getDocQueueFileName();
        // Restores documents saved by the previous shutdown; cleanDocQueueDirectory must follow
        // the assignment, because with no queue no file is treated as referenced and every
        // matching buffer file would be deleted.
        documentQueue = createDocQueueFromDisk(configuration.getDocumentQueueSize(), docQueueFileName);
        cleanDocQueueDirectory(); // cleanup old doc queue directory waiting for indexing unless still in the doc queue
        
        tokenizerManager = new TokenizerManager();

       sendStatusMsg(System.out, 14, sendStatus);
        // The monitor wraps the indexer just created, so it has to come after createIndexer.
        createIndexer();
        indexerMonitor = new IndexerMonitor(this.documentIndexer);

        boolean webCrawlerSupported = rInfo.getValueAsBoolean("System", "WebCrawlerSupported", false); //$NON-NLS-1$ //$NON-NLS-2$
        boolean crawl2 = rInfo.getValueAsBoolean("System", "FileCrawlerSupported", false); //$NON-NLS-1$ //$NON-NLS-2$
        boolean crawl3 = rInfo.getValueAsBoolean("System", "DatabaseCrawlerSupported", false); //$NON-NLS-1$ //$NON-NLS-2$
        boolean crawl4 = rInfo.getValueAsBoolean("System", "SharepointCrawlerSupported", false); //$NON-NLS-1$ //$NON-NLS-2$
        
        // A global crawler manager is created only if at least one of the file, database or
        // SharePoint flags is set; otherwise it stays null and shutdownImpl skips it.
        if(crawl2 || crawl3 || crawl4){
            globalCrawlerManager = GlobalCrawlerManagerFactory.newGlobalCrawlerManager();
            globalCrawlerManager.setMaxNumberOfThreads(configuration.getNumCrawlerThreads());
        }
        
        // Setup CrawlServices.
        if(webCrawlerSupported) {
            // Every registered crawl service is initialized only when the web crawler flag is set.
            WhitneyCrawlService[] crawlSvcs = CrawlServiceFactory.getInstance().getAllServices();
            for (int k = 0; k < crawlSvcs.length; k++) {
                crawlSvcs[k].initialize();
            }
        }

        // For any release other than kiso, a daemon thread builds the query log dictionary, so it
        // never keeps the JVM alive; shutdownImpl stops and interrupts it.
        if (!rInfo.getReleaseName().equals(ReleaseInfo.Release.kiso.toString())) {
			queryLogDicBuildTask = new QueryLogDictionaryBuildTask();
			queryLogDicBuilderThread = new Thread(queryLogDicBuildTask, "QueryLogDictionaryBuilder");
			queryLogDicBuilderThread.setDaemon(true);
			queryLogDicBuilderThread.start();
		   sendStatusMsg(System.out, 15, sendStatus);
		}
        
        // Uses the collection list read at step 9, before any default collection is created below.
        for (int i = 0; i < collectionIdStrings.size(); i++) {
            String collectionId = collectionIdStrings.get(i);

            CaseManagerImpl.getInstance().cleanupRALCaseAtStartup(collectionId);
        }
        
        // The ids are read again; a default collection and its default crawlspace are created only
        // when the release flag allows it and there is no collection at all.
        boolean createCollection = rInfo.getValueAsBoolean("System", "CreateDefaultCollection", true); //$NON-NLS-1$ //$NON-NLS-2$
        Vector<String> collectionIds = cm.getCollectionIds(null);

        if (createCollection && collectionIds.size() == 0) {
        	if (Loggers.tracer.isLoggable(Level.FINE)) {
        		Message mg = new Message("G0002I.TRACE_MESSAGE");
        		mg.addArgument("Creating default collection");
        		Loggers.tracer.log(Level.FINE, mg);
        	}
        	String defaultColl = ConfigurationManager.getDefaultCollectionName();
        	boolean hasCrawlerMetadata = rInfo.getValueAsBoolean("System", "InitialCollectionHasCrawlerMetadata", true); //$NON-NLS-1$ //$NON-NLS-2$
    		CollectionConfiguration newColl = CollectionConfiguration.createDefault();
    		newColl.setId(defaultColl);
    		ConfigurationManager.getConfigurationManager().createCollection(newColl, hasCrawlerMetadata);
    		
    		CollectionCrawlspaceConfigurationManager cscMgr = getCollectionCrawlspaceConfigurationManager();
    		cscMgr.createCrawlspace(cscMgr.createDefaultCrawlspaceConfig(), defaultColl);		
        	
        	if (Loggers.tracer.isLoggable(Level.FINE)) {
        		Message mg = new Message("G0002I.TRACE_MESSAGE");
        		mg.addArgument("Default collection created");
        		Loggers.tracer.log(Level.FINE, mg);
        	}
        }

       
       sendStatusMsg(System.out, 16, sendStatus);

       // start the listener
        if (startListener) {
        	// Look for CS configuration information
        	if (!useCustomServer()) {
	            // The keystore is configured from both Jetty configuration files and the key file
	            // loaded earlier before the HTTP listener starts; with the custom server flag the
	            // custom service is started instead.
	            String keystoreFileName = configuration.getKeystoreFile();
	            KeystoreManager.configureKeystoreIfNeeded(keystoreFileName, new String[] {
	                    configuration.getJettyConfigFilePath(),
	                    configuration.getJettySearchConfigFilePath()}, keyFilename);
	            HttpListenerManager.startupHttpListener();
        	} else {
        		CustomServiceManager.getInstance().startService();
        	} 
        }
		// On Windows, checks for the marker of an unfinished shutdown and schedules registry
		// validation on the task pool.
		if (OSUtils.isWindows()) {
			validateWindowsServicesValues();
		}
        sendStatusMsg(System.out, 17, sendStatus);
        //Added a listener that will synchronize the read and write seachables and indexer
        documentIndexer.addListener(new IndexUpdateSearchableSynchronizer());
        // Registered after the searchable synchronizer, so every indexer event reaches both
        // listeners, synchronizer first.
        linkerIndexer = new LinkerIndexer();
        documentIndexer.addListener(linkerIndexer);
     }

	/**
	 * Initializes ReleaseInfo itself when it is still null, so it can be called before initialize
	 * has done so; the flag defaults to false.
	 */
	private boolean useCustomServer() throws ExtendedException {
		boolean useCustomServer = false;
		
		ReleaseInfo rInfo = ReleaseInfo.getReleaseInfo();
		
		if (rInfo == null) {
			ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(),
					GlobalConfiguration.getConfiguration().getConfigPath());		
			rInfo = ReleaseInfo.getReleaseInfo();
		}
		useCustomServer =  rInfo.getValueAsBoolean("System", "UseCustomServer", false); //$NON-NLS-1$ //$NON-NLS-2$
		return useCustomServer;
	}
	 
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Ok if file does not delete")
	private void validateWindowsServicesValues() {
		// An existing marker file means the previous stop did not complete; it is deleted so this
		// run can create it again.
		File file = new File(GlobalConfiguration.getConfiguration().getLogPath(), ServicesShutdownFileName);
		if (file.exists()) {
			file.delete(); // When (if) we get here, file was left behind, delete it so that we can recreate it during this startup
			if (Loggers.logger.isLoggable(Level.WARNING)){
				Message msg = new Message("G0163W.WINDOWS_SHUTDOWN_DID_NOT_FINISH");
				Loggers.logger.log(Level.WARNING, msg);
			}
		}
		ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
		try {
			// Uses a 30000 default when the release file gives no value; the validation runs on
			// the task pool, which initialize has already created.
			int waitToKillServiceTimeout = releaseInfo.getValueAsInt("System", "MinWindowsServicesWaitToKillServiceTimeout", 30000); //$NON-NLS-1$ //$NON-NLS-2$
            getTaskPool().schedule(new WindowsRegistryValidationTask(waitToKillServiceTimeout));
		} catch (ExtendedException e) {
			if (Loggers.logger.isLoggable(Level.SEVERE)){
				Loggers.logger.log(Level.WARNING, e);
			}
		}
	}

    /**
     * Converts the step number to text, for example 7 becomes "7", and delegates.
     */
    private void sendStatusMsg(OutputStream pw, int step, boolean sendStatus) {
    	sendStatusMsg(pw, String.valueOf(step), sendStatus);
    }
    
    private void sendStatusMsg(OutputStream pw, String step, boolean sendStatus) {
    	// Writes nothing unless sendStatus is set and a stream is given; I/O failures are printed
    	// but never stop startup or shutdown.
    	if (sendStatus && pw != null) {
    		try {
    			pw.write(StatusStep.getBytes("UTF-8"));
    			pw.write(step.getBytes("UTF-8"));
    			pw.write(" ".getBytes("UTF-8"));
    			pw.write(lineEnd.getBytes("UTF-8"));
    			pw.flush();
    		} catch (UnsupportedEncodingException e) {
    		} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    }

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Ok if file does not delete")
	public void startDocumentPipeline(boolean skipCrawlerRestart, boolean sendStatus, boolean runPreloadQuery) throws Exception  {
        // Expects initialize to have completed, because it uses the task pool, the index manager
        // and the lineEnd it set up.
        ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
        
       sendStatusMsg(System.out, 18, sendStatus);
        // Remove stale Lucene locks on all collection indexes
		Vector<String> collections = cm.getCollectionIds(null);
		Vector<String> collectionIds = cm.getCollectionIds();
		for (int i = 0; i < collections.size(); i++) {
			String collectionId = collections.get(i);
			// Stale Lucene write locks from an unclean stop would block indexing, so they are
			// removed before the indexer is dispatched below.
			cleanupLuceneLocksOnCollection(ConfigurationManager.getConfigurationManager().getCollection(collectionId, null));
		}

        // Restart all crawlers with their specified crawler state
		if (!skipCrawlerRestart) {
			// The snapshot is the one saveCollectionCrawlingState stored at the last shutdown with
			// saveState set; a failed restart is printed and logged but does not stop the
			// pipeline.
			SystemSettings sysSettings = (SystemSettings)SettingsConfigurationManager.getConfigurationManager().getSettings(SettingsConfigurationManager.SettingsType.SystemSettings);
			CrawlerStateSnapshot crawlerStates = sysSettings.getCrawlersState();
			if (crawlerStates != null) {
				try {
					crawlerStates.restartCrawlers();
				} catch (ExtendedException ex) {
					ex.printStackTrace();
					if (Loggers.logger.isLoggable(Level.SEVERE)) {
						Loggers.logger.log(Level.SEVERE, ex); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
        
		sendStatusMsg(System.out, 19, sendStatus);
		// Skipped when there are no collections or the caller turns it off; the document count
		// check is scheduled on the same condition.
		if ((collectionIds.size() > 0) && runPreloadQuery) {
			ReleaseInfo rInfo = ReleaseInfo.getReleaseInfo();
			// The default is true, so if no specific value is set, we include searching against one collection
			boolean preLoadIndex = rInfo.getValueAsBoolean("System", "RunPreloadIndexQuery", true); //$NON-NLS-1$ //$NON-NLS-2$
			if (preLoadIndex) {
				String preLoadCollectionId = null;
				//Pick the first collection that is enabled for search
	        	for (int i = 0; i < collectionIds.size() && preLoadCollectionId == null; i++) {
		        	String collectionId = collectionIds.get(i);
		        	CollectionConfiguration collectionConfig = cm.getCollection(collectionId);
		        	if (collectionConfig.isEnabledForSearch()) {
		        	    preLoadCollectionId = collectionId;
		        	}
	        	}
				if (preLoadCollectionId != null) {
					PreloadQueryUtil.runPreloadQuery(preLoadCollectionId, true);
				}
			}
	        // The default limit is 500000; a value of 0 or less disables the background count.
	        int maxDocumentLimit = rInfo.getValueAsInt("System", "Max.Documents", 500000); //$NON-NLS-1$ //$NON-NLS-2$
	        if (maxDocumentLimit > 0) {
	            getTaskPool().schedule(new CountDocuments(maxDocumentLimit));
	        }
		}
        
		// The indexer starts only after locks are cleared and crawlers restarted, so restored
		// queue entries are indexed against unlocked indexes.
		if (allowIndexing) {
			dispatchIndexer();
		}

        // Load local filesystem directory if requested
		String saveDir = System.getProperty("LoadDocumentsFromDirectory"); //$NON-NLS-1$
		// Loading runs only when the directory property names an existing path; the target
		// collection falls back to the first collection id, and nothing is loaded when no
		// collection exists.
		if (saveDir != null && saveDir.length() > 0 && new File(saveDir).exists()) {
			String coll = System.getProperty("LoadDocumentsToCollection"); //$NON-NLS-1$
			if ((coll == null || coll.length() == 0) && collectionIds.size() > 0) {
				coll = collectionIds.get(0);
			}
			if (coll != null) {
				SavedDocumentOnDiskCrawler.startCrawl(coll, saveDir);
			}
		}
		
        // Delete docqueue file since used to restore content from previous run (will write again on shutdown)
        File f = new File (GlobalConfiguration.getConfiguration().getDocQueueFileName());
        // The file is written again only by writeDocQueueToDisk during shutdownImpl.
        if (f.exists()) {
        	f.delete();
        }
		sendStatusMsg(System.out, 20, sendStatus);
		// Remote nodes are checked and reactivated and the RAL statistics preload begins only
		// after the indexer is running.
		reactivateRemoteNodes();
		CaseManagerImpl.startPreloadRALStatsTask();
	    
    sendStatusMsg(System.out, 21, sendStatus);
	}

   @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = {"UW", "Wa"}, justification = "We notify the object in another method") //Waiting for Sync Obj so that we can notify main thread.
   public synchronized void shutdown(boolean exitJVM, boolean saveState, OutputStream pw, Locale locale, boolean returnBeforeJettyIsClosed, boolean sendStatus) throws InterruptedException {
	   if (shutdownInProgress) {
		   return;
	   }
	   shutdownInProgress = true;
       synchronized (shutdownWaitObject) {
    	   // The thread is started while this monitor is held, so shutdownImpl cannot notify
    	   // before the caller is waiting, because its notify needs the same monitor.
    	   ShutdownRunnable shutdownRunner = new ShutdownRunnable(exitJVM, saveState, pw, locale, returnBeforeJettyIsClosed, sendStatus);
    	   Thread st = new Thread(shutdownRunner, "Shutdown_Thread");
    	   st.start();
    	   shutdownWaitObject.wait(); //keep calling thread until AFTER shutdown, it should die here...
       }
   }
   
   @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "Dm", justification = "Shutdown can call system.exit()")
   private void shutdownImpl(boolean exitJVM, boolean saveState, OutputStream pw, Locale locale,boolean returnBeforeJettyIsClosed, boolean sendStatus) {
	   // The license is released before anything else so that it is returned even if a later step
	   // fails.
	   ItlmUtils.releaseLicense();
       boolean notified = false;
       try {
       boolean tracingEnabled = false;
       try {
	   	  // Extra shutdown trace messages are off unless the release flag is set; a failed read
	   	  // leaves them off.
	   	  tracingEnabled = ReleaseInfo.getReleaseInfo().getValueAsBoolean("System", "AddShutdownTraceMsgs", false); //$NON-NLS-1$ //$NON-NLS-2$
       } catch (ExtendedException e) {
       }
   
       GlobalConfiguration config = GlobalConfiguration.getConfiguration();
       int numSteps = 0;
	   CrawlServiceFactory csf = CrawlServiceFactory.getInstance();
       WhitneyCrawlService[] crawlsvcs = csf.getAllServices();
       int numCrawlerSteps = crawlsvcs.length;
       if (globalCrawlerManager != null) {
    	   numCrawlerSteps++;
       }
       
       // Six fixed steps plus one per crawl service and one for a global crawler manager; for
       // example, three services and a manager give 6 + 3 + 1 = 10.
       int totalSteps = 6 + numCrawlerSteps;
       
       if (sendStatus && pw != null) {
    	   String msg =  StatusNumShutdownSteps+totalSteps;
    	   try {
    		   pw.write(msg.getBytes("UTF-8"));
    		   pw.write(" ".getBytes("UTF-8"));
    		   pw.write(lineEnd.getBytes("UTF-8"));
    		   pw.flush();

    		   } catch (Exception e) {
    	   }
    	   sendStatusMsg(pw, ++numSteps, sendStatus);
       }

    	   Message m = new Message("G0023I.SHUTDOWN_REQUEST");
    	   writeShutdownMsg(m, pw, locale);
    	   if (Loggers.logger.isLoggable(Level.INFO)) {
    		   Loggers.logger.log(Level.INFO, m); 
    	   }
    	   
    	   // The whole teardown holds the configuration lock, so other code that synchronizes on
    	   // the same object waits until shutdown is done.
    	   synchronized (ConfigurationLock.getLockObj()) {
               BackupManager.shutDownBackupAndRestore(); 

               //stop this thread ASAP 
    		   if (null != this.queryLogDicBuildTask) {
    			   // The dictionary builder is stopped first and its thread interrupted and
    			   // forgotten.
    			   queryLogDicBuildTask.shutdownTask();
    			   if (this.queryLogDicBuilderThread != null) {
    				   this.queryLogDicBuilderThread.interrupt();
    				   this.queryLogDicBuilderThread = null;
    			   }
    		   }
    		   
			   // The crawler state is snapshotted before the crawlers are shut down below, so it
			   // records which crawlers were running.
			   if (saveState) {
			      	saveCollectionCrawlingState();
		   	   }
			   sendStatusMsg(pw, ++numSteps, sendStatus);
			   
    		   TagManagerImpl.shutdownAllMgrs();
    		   
    		   FolderManagerImpl.shutdownAllMgrs();
    		   
    		   // Shutdown all crawlers
    		   WhitneyCrawlService[] crawlServices = csf.getAllServices();
    		   // Each service is shut down on its own; a failure writes a warning and the loop
    		   // continues, and every service counts one status step.
    		   for (int i = 0; i < crawlServices.length; i++) {
    			   
    			   Constants.CrawlerType curCrawlerType = crawlServices[i].getType();
    			   if (tracingEnabled)
    				   tmpTrace("Shutting down crawler : "+curCrawlerType);
    			   try{
    				   crawlServices[i].shutdown(); 
    			   }catch(ExtendedException single){
    				   Message msg = new Message("G0092W.ERROR_SHUTTING_DOWN_CRAWLER");
    				   writeShutdownMsg(msg, pw, locale);
    				   if (Loggers.logger.isLoggable(Level.WARNING)) {
    					   ExtendedException ee = new ExtendedException(msg, single);
    					   Loggers.logger.log(Level.WARNING, ee); 
    				   }
    			   }
    			   if (tracingEnabled)
    				   tmpTrace("Crawler shutdown");
    			   sendStatusMsg(pw, ++numSteps, sendStatus);
    		   }
    		   
    		   // Terminated after the crawl services and then dropped; a failure is logged but
    		   // shutdown carries on.
    		   if (globalCrawlerManager != null) {
       			   try {
       				   globalCrawlerManager.terminate();
       			   } catch (ExtendedException e1) {
       				   if (Loggers.logger.isLoggable(Level.SEVERE)) {
       					   Loggers.logger.log(Level.SEVERE, e1); 
       				   }
       				   e1.printStackTrace();
       			   }
       			   
       			   globalCrawlerManager = null;
    			   sendStatusMsg(pw, ++numSteps, sendStatus);
       		   }
    		   
    		   // clean up data queues
    		   boolean drainQueue = false;
    		   // Starts at 5000 and is replaced by the release value, which defaults to -1; a
    		   // negative value waits until the queue is empty, 0 skips the wait, and a positive
    		   // value caps it in milliseconds; if the read throws, 5000 is kept.
    		   int waitDuration = 5000; 
    		   try {
    			   waitDuration = ReleaseInfo.getReleaseInfo().getValueAsInt("System", "DocQueueDrainTimeInMillis", -1); //$NON-NLS-1$ //$NON-NLS-2$
    		   } catch (ExtendedException e1) {
    			   // User won't be around to see the exception, so log message
    			   if (Loggers.logger.isLoggable(Level.SEVERE)) {
    				   Loggers.logger.log(Level.SEVERE, e1); 
    			   }
    		   }

    		   // The wait runs only when a queue exists, waiting is not disabled and the index
    		   // manager is running, since otherwise nothing would empty the queue.
    		   if (documentQueue != null && waitDuration != 0 && indexManager.isRunning()) {
    			   long lastMessage = 0;
    			   boolean useWait = true;
    			   int originalDocs = documentQueue.getCounter();
    			   finishedDocCount = 0;   // re-use existing variable
    			   // register listener for indexing the docs and wait until finished
    			   // a negative waitDuration means wait forever
    			   long waitStart = System.currentTimeMillis();
    			   // The listener counts each document indexed or failed, so the remaining count
    			   // is the start count minus those; for example 120 queued and 45 finished
    			   // reports 75.
    			   DocumentIndexListener listener = new DocumentIndexListener(); 
    			   documentIndexer.addListener(listener);
    			   
    			   long currentTime;
    			   while (useWait && documentQueue.getCounter() > 0) {
    				   int numDocsRemaining = originalDocs - finishedDocCount;
    				   currentTime = System.currentTimeMillis();
    				   if (currentTime > lastMessage + DocQueueMessageIntervalInMillis) {
    					   lastMessage = currentTime;
    					   Message msg = new Message("G0046I.SHUTDOWN_WAIT_ON_DOC_QUEUE", new Integer(numDocsRemaining));
    					   writeShutdownMsg(msg, pw, locale);
    					   if (Loggers.logger.isLoggable(Level.INFO)) {
    						   Loggers.logger.log(Level.INFO, msg); 
    					   }
    				   }

    				   // Wait 1 sec before checking the queue again
    				   try { Thread.sleep(1000); } catch (InterruptedException e) { }
    				   // With a positive duration the loop stops once the deadline passes, even if
    				   // documents remain; for example with 5000 it ends after about five
    				   // one-second polls.
    				   useWait = waitDuration > 0 ? System.currentTimeMillis() < waitStart + waitDuration : true;
    			   }

    			   // Indexing of docs complete (or stopped by user setting timer)
    			   documentIndexer.removeListener(listener);

    		   }
    		   sendStatusMsg(pw, ++numSteps, sendStatus);
    		   
    		   Message msg = new Message("G0051I.SHUTDOWN_STOPPING_INDEXERS");
			   writeShutdownMsg(msg, pw, locale);
			   if (Loggers.logger.isLoggable(Level.INFO)) {
				   Loggers.logger.log(Level.INFO, msg); 
			   }
			   
			   try {
				   if (documentQueue != null) {
					   // A queue that exists is always drained by the stop below, and records
					   // logged on the main logger are filtered by thread name from here on.
					   drainQueue = true; // if there is a document queue, drain it
					   ThreadNameLoggerFilter filter = new ThreadNameLoggerFilter("IndexerThread");
					   Loggers.logger.setFilter(filter);
				   }
				   
				   // The indexer is stopped and shut down only if the manager is still running.
				   if (indexManager.isRunning()) {
					   indexManager.stop(drainQueue);
					   documentIndexer.shutdown();
				   }
				   
				   msg = new Message("G0052I.SHUTDOWN_STOPPED_INDEXERS");
				   writeShutdownMsg(msg, pw, locale);
				   if (Loggers.logger.isLoggable(Level.INFO)) {
					   Loggers.logger.log(Level.INFO, msg); 
				   }
			   } catch (InterruptedException ee2) {
				   // Ignore since we will be going down anyways
			   }
			   sendStatusMsg(pw, ++numSteps, sendStatus);
    		   
    		   if (tracingEnabled)
    				tmpTrace("Writing doc queue with "+documentQueue.getCounter()+" docs in queue");
    		   String docQueueFileName = GlobalConfiguration.getConfiguration().getDocQueueFileName();
    		   // Documents still queued are saved here and read back by createDocQueueFromDisk at
    		   // the next initialize.
    		   writeDocQueueToDisk(documentQueue, docQueueFileName);
    		   if (tracingEnabled)
    				tmpTrace("Doc queue shutdown complete");
    		   
    		   TagStructureManager.getInstance().shutdown();
    		   if (taskPool != null) {
    			   // After this, getTaskPool returns null, so nothing can be scheduled during the
    			   // rest of shutdown.
    			   taskPool.shutdown();
    			   taskPool = null;
    		   }
			   sendStatusMsg(pw, ++numSteps, sendStatus);
    		   
    		   if (fileDeleteTask != null) {
    			   try {
    				   fileDeleteTask.stop();
    				   fileDeleteTask = null;
    			   } catch (InterruptedException ee2) {
    			   }
    		   }
			   
    		   // Node manager shutdown follows the stop of the file delete task.
    		   NodeManagerImpl.getInstance().shutdown();

    		   
    		   indexerMonitor = null;
    		   // The tokenizer manager is disposed and the transformation service terminated; a
    		   // termination failure is ignored so shutdown can go on.
    		   tokenizerManager.dispose();
			   try {
				   TransformationService.terminate();
			   } catch (TransformationException te) {
				   // Go ahead shutdown of server can't stop now. 
				   //TODO This needs to be reported on more.
			   }
			   sendStatusMsg(pw, ++numSteps, sendStatus);

   			   //Signal our listenting calling Thread that we are ready to die
			   if (returnBeforeJettyIsClosed) {
				   // With the early return, the caller waiting in shutdown is released before the
				   // HTTP listener is stopped; notified keeps the finally block from notifying
				   // twice.
				   synchronized (shutdownWaitObject) {
					   shutdownWaitObject.notify();
					   notified = true; // the finally must not notify again
				   }
				   // A half-second pause happens only when the output stream is something other
				   // than System.out.
				   if (pw != null && System.out != pw) {
					   try {
						   Thread.sleep(500);
					   } catch (Exception e) {
					   }
				   }
			   }

    		   // The HTTP listener is stopped only if one is running; stopping the custom service
    		   // is always attempted, and its failure is only logged.
    		   if (HttpListenerManager.getSingleInstanceListenerServer() != null) {
    			   msg = new Message("G0049I.HTTP_SERVER_STOPPING");
                   if (Loggers.logger.isLoggable(Level.INFO)) {
                       Loggers.logger.log(Level.INFO, msg); 
                   }
    			   HttpListenerManager.stopHttpListener();
    		   }

    		   //Need to stop Custom CS Service if Used.
    		   try{
    		   		CustomServiceManager.getInstance().stopService();
    		   } catch (ExtendedException ce) {
    			   if (Loggers.logger.isLoggable(Level.SEVERE)) {
    				   Loggers.logger.log(Level.WARNING, ce); 
    			   }
    			   // Can't write this exception to the user console since it has closed.
    		   }

    		   // Index files and searchables are closed only after the listeners have been stopped
    		   // above.
    		   TagStructureManager.getInstance().forceFilesClosed();
    		   SearchServiceImpl.getInstance().destroyAllSearchables();

    		   DocumentPipelineExtensionManager.getInstance().closeAllExtensions();
    		   
    		   if (null != userEventManager) {
    			   userEventManager.shutdown();
    			   userEventManager = null;
    		   }

    		   // Runs again after the queue was written to disk, deleting buffer files that no
    		   // queued document still refers to.
    		   cleanDocQueueDirectory();
    		   
    		   if (null != metadataPluginClassLoader) {
    			   metadataPluginClassLoader.clearMetadataPlugin();
    		   }
    		   SettingsConfigurationManager settingConfigMgr = SettingsConfigurationManager.getConfigurationManager();
    		   settingConfigMgr.shutdown();
    		   
    		   String buwTmpDir = config.getTempDirectory();
    		   // Removes the temp directory that initialize emptied and set as java.io.tmpdir.
    		   FileUtils.removeDirectory(new File(buwTmpDir));
    		   
	    	   // do last
	    	   msg = new Message("G0025I.SHUTDOWN_COMPLETE");
	    	   // Logging is closed last and any failure swallowed; the completion message then
	    	   // also goes to the console, since the log files are closed.
	    	   try {
	    		   if (Loggers.logger.isLoggable(Level.INFO)) {
	    			   Loggers.logger.log(Level.INFO, msg); 
	    		   }
	    		   // Flush log
	    		   Loggers.getWrappedLogger().flush(); 
	    		   Loggers.getWrappedLogger().close();
	    		   Loggers.getWrappedQueryLogger().flush(); 
	    		   Loggers.getWrappedQueryLogger().close();
	    		   Loggers.getWrappedTracer().flush(); 
	    		   Loggers.getWrappedTracer().close();
	    		   AuditLogManager.closeAllAuditLoggers();
	    		   AuditLogManager.closeAllMapWriters();
	    	   } catch (Throwable t) {
	    	   }
	    	   // And also write it to the console
	   		   System.out.println(msg.getFormattedTextWithDisplayKey());
	   		   if (stderrStream != null) {
	   			   stderrStream.close();
	   			   stderrStream = null;
	   		   }
	   		   if (stdoutStream != null) {
	   			   stdoutStream.close();
	   			   stdoutStream = null;
	   		   }
	   		   
	    	   // Only the static reference is cleared; the next getSingleInstance creates a new
	    	   // object that must be initialized again.
	    	   singleInstance = null;
	    	   

	    	   if (exitJVM) {
	   			   try{
	   			   // The Derby system shutdown URL always ends in an exception, even on success;
	   			   // System.exit then ends the JVM, so the finally block and its notify do not
	   			   // run.
	   			   DriverManager.getConnection("jdbc:derby:;shutdown=true");
	   			   } catch (Throwable t) {
	   				   // don't care for any exceptions since this method will always throw an exception
	   			   }
	   				   
	   			   System.exit(0);
	    	   }
    	   }
    	   
       } finally {
    	   // Releases the waiting caller even if an exception ended the teardown early, unless the
    	   // early notify already did so.
    	   if (!notified) {
    		   synchronized (shutdownWaitObject) {
    			   shutdownWaitObject.notify();
    		   }
    	   }
       }
   }
   /**
    * Logs at INFO on the main logger, so the extra trace messages appear whatever level the tracer
    * has.
    */
   private void tmpTrace(String msg) {
	   Message msgObj = new Message("G0002I.TRACE_MESSAGE", msg);
	   Loggers.logger.log(Level.INFO, msgObj); 
   }

	/**
	 * Stores a snapshot for all collection ids in the system settings, which startDocumentPipeline
	 * reads to restart crawlers; a failure is printed and logged, and shutdown continues.
	 */
	private void saveCollectionCrawlingState() {
	    try {
			SettingsConfigurationManager configMgr = SettingsConfigurationManager.getConfigurationManager();
			SystemSettings systemSettings = (SystemSettings)configMgr.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.SystemSettings);
			systemSettings.setCrawlersState(CrawlerStateSnapshot.getSnapshotFor(ConfigurationManager.getConfigurationManager().getCollectionIds()));
			configMgr.updateStateObject(SettingsConfigurationManager.SettingsType.SystemSettings, systemSettings);
		} catch (Exception e) {
			Message msg = new Message("G0071W.ERROR_SAVING_CRAWLER_STATE");
			System.out.println(msg.getFormattedTextWithDisplayKey());
			if (Loggers.logger.isLoggable(Level.WARNING)) {
				ExtendedException ex = new ExtendedException(msg, e);
				Loggers.logger.log(Level.WARNING, ex);
			}
		}
	}
    
    /**
     * Returns at once when the list is empty; otherwise all nodes are first marked inactive, so a
     * node whose activation fails stays inactive, and each failure is printed and logged while the
     * loop continues.
     */
    private void reactivateRemoteNodes() 
    throws ConfigurationManagerException, ShutdownInProgessException {
		NodeManagerImpl nodeMgr = NodeManagerImpl.getInstance();
		List<Node> remoteNodeList = nodeMgr.getNodeList(true);
		if (remoteNodeList.size() <= 0) {
			return;
		}
		// Mark all remote nodes as inactive since we will run a connectivity check against each
		nodeMgr.markAllNodesAsInactive();
		
		for (int i = 0; i < remoteNodeList.size(); i++) {
			Node remoteNode = remoteNodeList.get(i);
			try {
				nodeMgr.activateNode(remoteNode);
			} catch (Exception e) {
				Message msg = new Message("G0188W.REACTIVATE_NODE_FAILED", remoteNode.getName(), remoteNode.getPort());
				System.out.println(msg.getFormattedTextWithDisplayKey());
				if (Loggers.logger.isLoggable(Level.WARNING)) {
					ExtendedException ex = new ExtendedException(msg, e);
					Loggers.logger.log(Level.WARNING, ex);
				}
			}
		}

    }

	/**
	 * The text index is always checked; the crawl index only when the collection has a path for
	 * it.
	 */
	private static void cleanupLuceneLocksOnCollection(CollectionConfiguration collection) {

		// Make sure lock file is removed
		String indexPath = collection.getIndexPath(IndexDescriptor.IndexType.Text);
		cleanupLuceneLocksOnIndex(indexPath);
		indexPath = collection.getIndexPath(IndexDescriptor.IndexType.Crawl);
		if (indexPath != null) {
			cleanupLuceneLocksOnIndex(indexPath);
		}
	}
	
	/**
	 * Paths that do not exist are skipped, and I/O errors are ignored; IndexReader.unlock forcibly
	 * removes the Lucene write lock of the directory.
	 */
	private static void cleanupLuceneLocksOnIndex(String indexPath) {
		if (new File(indexPath).exists()) {
			@SuppressWarnings("deprecation")
			Directory dir;
			try {
				dir = FSDirectory.getDirectory(indexPath);
				IndexReader.unlock(dir);
			} catch (IOException e) {
			}
		}
	}

	
    /**
     * Messages are formatted for the requester's locale; encoding and write failures are ignored
     * so that a closed stream cannot stop shutdown.
     */
    private void writeShutdownMsg(Message msg, OutputStream pw, Locale locale) {
    	if (pw != null) {
	    	String msgText = msg.getFormattedTextWithDisplayKey(locale);
	    	try{
	    		pw.write(msgText.getBytes("UTF-8"));
	    		pw.write(lineEnd.getBytes("UTF-8"));
	    		pw.flush();
	    	} catch(UnsupportedEncodingException e) {
	    		//Ignore encoding failure on shutdown message
	    	} catch(IOException e) {
	    		// Ignore write or flush failures
	    	}
    	}
    }

	/**
	 * The Derby error log goes into the log directory, or into java.io.tmpdir when there is no
	 * configuration or log path; by this point initialize may already have pointed tmpdir at the
	 * server temp directory.
	 */
	private void setDatabaseEnvironmtnes() {
		GlobalConfiguration config = GlobalConfiguration.getConfiguration();
        String logPath = null;
        if (null != config) {
        	logPath = config.getLogPath();
        }
        if (null == logPath) {
        	logPath = System.getProperty("java.io.tmpdir");
        }
		  System.setProperty("derby.stream.error.file",logPath+File.separator+"derby.log");

		  System.setProperty("derby.storage.pageCacheSize","200");
		  System.setProperty("derby.database.forceDatabaseLock","true");
	}

	/**
	 * Reads the queue saved at the last shutdown; if the file is missing or loading throws, an
	 * empty queue of queueSize is returned, and problems with single entries collected in badFiles
	 * are logged as severe.
	 */
	private DocumentQueueInterface createDocQueueFromDisk(int queueSize, String docQueueFileName) {

		DocumentQueue docQueue = null;
		File docQueueFile = new File(docQueueFileName);
		
		if (docQueueFile.exists()) {
			FileInputStream fis = null;
			Vector<ExtendedException> badFiles = new Vector<ExtendedException>();  // of Exceptions
			try {
				fis = new FileInputStream(docQueueFile);
				docQueue = DocumentQueue.loadFrom(queueSize, badFiles, fis);
			} catch (Exception e) {
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
                    Message msg = new Message("G0155E.ERROR_READING_DOC_QUEUE", docQueueFileName);
                    ExtendedException ex = new ExtendedException(msg, e);
					Loggers.logger.log(Level.SEVERE, ex);
				}
			} finally {
				if (fis != null) {
					try { fis.close(); } catch (IOException e3) { }
				}
			}

			if (badFiles.size() > 0 && Loggers.logger.isLoggable(Level.SEVERE)) {
				for (int i = 0; i < badFiles.size(); i++) {
					Loggers.logger.log(Level.SEVERE, badFiles.get(i));
				}
			}
		}

		if (docQueue == null) {
			docQueue = new DocumentQueue(queueSize);
		}
		
		return docQueue;
	}
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Ok if file does not delete")
    private void writeDocQueueToDisk(DocumentQueueInterface dqInterface, String docQueueFileName) {
		// Nothing is written for a missing, empty or non-DocumentQueue queue; any old file is
		// deleted instead, so the next start begins with an empty queue.
		if (dqInterface == null || dqInterface.getCounter() <= 0 || !(dqInterface instanceof DocumentQueue)) {
			(new File(docQueueFileName)).delete(); // empty list, while not necessary, but can cleanup
			return;
		}
		
		DocumentQueue docQueue = (DocumentQueue)dqInterface;
		FileOutputStream fos = null;
		Exception error = null;
		try {
             fos = new FileOutputStream(docQueueFileName);
             docQueue.writeTo(fos);
		} catch (Exception e) {
		        error = e;
		} finally {
			if (fos != null) {
				try { fos.close(); } catch (IOException e) { }
			}
		}
		
		// On a write error the queued document locations are put in the log, and the partial file
		// is deleted so it will not be loaded at the next start.
		if (error != null) {
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
			    String docQueueContents = getDocQueueContentsAsString();
                Message msg = new Message("G0154E.ERROR_WRITING_DOC_QUEUE", docQueueFileName, docQueueContents);
                ExtendedException ex = new ExtendedException(msg, error);
                Loggers.logger.log(Level.SEVERE, ex);
			}
			(new File(docQueueFileName)).delete(); // log message above lists docs in case of need to recover manually
		}
	}
	/**
	 * Lists one document location per line, skipping null or empty ones; no proxies store list is
	 * requested, so null is passed as the fifth argument.
	 */
	protected String getDocQueueContentsAsString() {
        int intialLength = 1000;// Let's guess less than 1000 docs in the queue
        StringBuilder result = new StringBuilder(intialLength);
        Vector<String> enqueueTimes = new Vector<String>();
        Vector<Boolean> statusses = new Vector<Boolean>();
        Vector<String> masterCasIds =  new Vector<String>();
        Vector<String> docLocations = new Vector<String>();
        
        documentQueue.getStatus(enqueueTimes, statusses ,docLocations,masterCasIds,null);
        
        for (int i = 0; i < docLocations.size(); i++) {
            String docURI = docLocations.get(i);
            if (docURI != null && docURI.length() > 0) {
                result.append(docURI);
                result.append(lineEnd);
            }
        }
        return result.toString();
	}

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "Ok if file does not delete")
    private void cleanDocQueueDirectory() {
		File dir = new File(GlobalConfiguration.getConfiguration().getDocQueueDirectory());
        Vector<String> enqueueTimes = new Vector<String>();
        Vector<Boolean> statusses = new Vector<Boolean>();
        Vector<String> masterCasIds = new Vector<String>();
        Vector<String> docLocations = new Vector<String>();
        Vector<String> docProxiesStores = new Vector<String>();
        
        if (documentQueue != null) {
        	documentQueue.getStatus(enqueueTimes, statusses ,docLocations, masterCasIds, docProxiesStores);
        	// Drop empty entries from the DocProxiesStores
        	for (int i = docProxiesStores.size() - 1; i >= 0 ; i--) {
        		if (docProxiesStores.get(i) == null) {
        			// Removal runs from the end so that removing an entry does not shift the
        			// indexes still to be checked.
        			docProxiesStores.remove(i);
        		}
        	}
        }       
         
        File[] files = dir.listFiles(new FileFilter("IQQ", "DataBuffer"));

       	for (int i = 0; i < files.length; i++) {
       		if (!docProxiesStores.contains(files[i].getAbsolutePath())) {
        		files[i].delete();
        	}
		}
	}
   /**
    * Runs on the task pool at minimum priority and then restores the old priority; a collection
    * whose count throws counts as 0, and a total over the limit is logged, for example 300000 +
    * 250000 = 550000 > 500000.
    */
   class CountDocuments implements Runnable {
        private int maxDocuments = 0;
        public CountDocuments(int maxDocuments) {
            this.maxDocuments = maxDocuments;
        }
        public void run() {
            if (maxDocuments <= 0)
                return;
            
            int currentPrio = Thread.currentThread().getPriority(); 
            Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            
            IndexerMonitoringInterface indexerMonitor = GlobalSystem.this.getIndexerMonitor();
            long total = 0;
            Vector<String> ids = ConfigurationManager.getConfigurationManager().getCollectionIds();
            
            for (int i = 0; i < ids.size(); i++) {
                String collectionId = ids.get(i);
                long numDocs = 0;
                try{
                    numDocs = indexerMonitor.getNumberOfDocuments(collectionId);
                }catch(Throwable ex){
                    //ignore
                }
                total+=numDocs;
            }
            
            if (total > maxDocuments) {
                Message msg = new Message("G0116E.DOC_LIMIT_EXCEEDED", new Long(total), new Integer(maxDocuments));
                if (Loggers.logger.isLoggable(Level.SEVERE)) {
                    Loggers.logger.log(Level.SEVERE, msg);
                }
            }
            
            
            Thread.currentThread().setPriority(currentPrio);
        }
    }
	
	protected boolean isAllowIndexing() {
		return allowIndexing;
	}

	/**
	 * Has effect only if called before startDocumentPipeline, which is the one place that reads
	 * the flag.
	 */
	protected void setAllowIndexing(boolean allowIndexing) {
		this.allowIndexing = allowIndexing;
	}
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "DP", justification = "ok")
	public final MetadataPluginClassLoader getMetadataPluginClassLoader() {
		if (null == this.metadataPluginClassLoader) {
			this.metadataPluginClassLoader = new MetadataPluginClassLoader();
		}
		return metadataPluginClassLoader;
	}	

	/**
	 * Redirects standard output and standard error to files in the log directory.
	 */
	protected void redirectConsoleToLog() throws IOException {
		// Each call truncates stdout.txt and stderr.txt in the log directory; both streams
		// auto-flush UTF-8 text, and status lines written to System.out afterwards go to the file.
		String logPath = GlobalConfiguration.getConfiguration().getLogPath();
		String stdoutFileName = logPath + File.separator + "stdout.txt";
		String stderrFileName = logPath + File.separator + "stderr.txt";
		FileOutputStream stdoutFile = new FileOutputStream(stdoutFileName);
		stdoutStream = new PrintStream(stdoutFile, true, "UTF-8");
		System.setOut(stdoutStream);
		FileOutputStream stderrFile = new FileOutputStream(stderrFileName);
		stderrStream = new PrintStream(stderrFile, true, "UTF-8");
		System.setErr(stderrStream);
	}

    /**
     * Carries the shutdown arguments to the thread started by shutdown, whose run method calls
     * shutdownImpl with them.
     */
    class ShutdownRunnable implements Runnable {
    	
    	private boolean exitJVM = false;
    	private boolean saveState = false;
    	private OutputStream os = null;
    	private Locale osLocale = null;
    	private boolean returnBeforeJettyIsClosed = false;
    	private boolean sendStatus = false;

    	public ShutdownRunnable(boolean exitJVM, boolean saveState, OutputStream os, Locale osLocale, boolean returnBeforeJettyIsClosed, boolean sendStatus) {
    		this.exitJVM = exitJVM;
    		this.saveState = saveState;
    		this.os = os;
    		this.osLocale = osLocale;
    		this.returnBeforeJettyIsClosed = returnBeforeJettyIsClosed;
    		this.sendStatus = sendStatus;
    	}

    	public void run() {
    		shutdownImpl(exitJVM, saveState, os, osLocale, returnBeforeJettyIsClosed, sendStatus);
    	}
    }
    /**
     * Every finished document, whether it succeeded or failed, adds one to finishedDocCount
     * through the synchronized docFinished.
     */
    class DocumentIndexListener extends DocumentIndexerListener{

        @Override
        public void documentOperationSuccessful(String collectionId, BaseDocument baseDocument, DocumentIndexerListenerInterface.OperationType operation) {
            docFinished();
        }
        
        @Override
        public synchronized void documentOperationFailed(String collectionId, BaseDocument baseDocument, DocumentIndexerListenerInterface.OperationType operation, ExtendedException ee) {
            docFinished();
        }
        
        private synchronized void docFinished() {
            ++finishedDocCount;
        }
        
    }

}
