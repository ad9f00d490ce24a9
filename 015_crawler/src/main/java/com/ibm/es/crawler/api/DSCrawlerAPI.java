package com.ibm.es.crawler.api;

import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SessionConfigReadLock;
import com.ibm.es.control.crawler.server.CrawlerUtility;
import com.ibm.es.control.crawler.server.IComponentCrawler;
import com.ibm.es.crawler.CrawlerManager;
import com.ibm.es.crawler.DSSessionInfo;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.state.URIRecord;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * Component that exposes the crawler lifecycle to the session server. Every public method is
 * synchronized on the instance, so lifecycle calls never interleave. Most operations first call
 * isAvaiable and fail until start() has completed.
 */
public class DSCrawlerAPI extends ComponentBase implements IComponentCrawler {
    /**
     * Static, so the log manager and logger are shared by every instance in the JVM. Only the
     * first initCrawlerLogger call creates them.
     */
    static LogManager newLogManager = null;
    static Logger newLogger = null;
    static final String CRWPRP = "crawler.properties";
    static final String  CNFFILE= "crawler.xml";
    static final String BOOTSTRAP = "bootstrap.properties";
    
    // start options
    static final int kStartOption_Normal = 0;
    /**
     * External start options received by startCrawl. Any value other than 1, 2 or 3, including 0,
     * runs a normal crawl.
     */
    static final int kStartOption_FromScratch = 1;
    static final int kStartOption_ForceRecrawl = 2;
    static final int kStartOption_Quick = 3;
    
    //agent engine crawl mode
    public static final int INTERNAL_CRAWL_MODE_NORMAL = 0;
    /**
     * Internal modes handed to CrawlerManager. startCrawl translates the external options into
     * these.
     */
    public static final int INTERNAL_CRAWL_MODE_FORCE = 1;
    public static final int INTERNAL_CRAWL_MODE_QUICK = 2;
    
    /**
     * reinit returns these codes, and the log exit records carry them.
     */
    static final int SUCCESS = 0;
    static final int SUCCESS_INFO = 1;
    static final int ERROR = -1;      
    private CrawlerManager crawlerManager;
    private String configDirPath = null;
    private Properties crawlerProps = null;  //crawler properties
    private String crawlerFilename = null;
    /**
     * Set only in init, from the prefix of the matching CrawlerType. If the subtype matches no
     * type, this stays null, and start() then ends in a CrawlerException when it lowercases it.
     */
    protected String crawlerType = null; //CM,DB2,NNTP
    /**
     * True only after CrawlerManager.initialize and start have both returned. It gates every use
     * of crawlerManager.
     */
    private boolean isStarted = false;
    private DSSessionInfo dsSessionInfo = null;
      
       
    /**
     * The init() method initializes an instance of this class. This method is
     * used to initialize a crawler instance before it can handle requests.
     *
     */
    public synchronized void init(){               
        //reset status
        setStarted(false);
        //初始化日志相关
        initCrawlerLogger();
        newLogger.audit("DSCrawlerAPI.init() was called.");
        
        //get config dir path
        configDirPath = getSessionConfigDir();
        
        //get crawler type
        CrawlerType crawlerTypeObj = CrawlerType.toType(getSessionConfig().getSubtype());
        // toType returns null for a null or unregistered subtype. crawlerType then keeps its
        // previous value.
        if(crawlerTypeObj != null) {
            crawlerType = crawlerTypeObj.getPrefix();
        }
        
        
        //get controller node hostname from session config
        NodeConfig[] controllers = getSystemConfig().getNodesWithRole("controller");
        // When the array is null or its first entry is null, es_server_hostname is not set. Only
        // the null-array case is audited.
        if(controllers == null || controllers[0] == null ){
            if(controllers==null){
                newLogger.audit("DSCrawlerAPI.init(): no node information.");
            }
        }
        else{
            String hostname = controllers[0].getDestination();
            // This is a JVM-wide system property, so every component in the process sees it.
            System.setProperty("es_server_hostname", hostname);
            newLogger.audit("DSCrawlerAPI.init(): the destination of the controller node = " + hostname);
        }
        
        //set environment variables
        FileInputStream is = null;
        // The product-level bootstrap file comes first. With session type T and subtype WIN, the
        // path ends in T.WIN/bootstrap.properties. A missing file is skipped, and read errors are
        // ignored.
        try{
            //use product level config property
            String filepath = ProductInfo.getConfigurationsDirectory()
            +File.separator
            +getSessionConfig().getType()
            +'.'
            +getSessionConfig().getSubtype()
            +File.separator
            +BOOTSTRAP;
            File f = new File(filepath);
            if(f.exists() && f.isFile()){
                Properties prop = new Properties();
                is = new FileInputStream(f);
                prop.load(is);
                // putAll overwrites any existing system property with the same key. Entries stay
                // in the JVM after a later init.
                System.getProperties().putAll(prop);
            }
        }catch(BaseException e){
            //ignore if the configurations directory cannot be determined
        }catch(IOException e){
            //ignore exception if bootstrap.properties cannot be read
        }finally{
            try{
                if(is != null) is.close();
            }catch(IOException e){

            }
        }   
        
        // The session-level bootstrap file is loaded after the product-level one, so its keys win
        // when both define the same name.
        try{
            //use session level config property
            String filepath = configDirPath
            +File.separator
            +BOOTSTRAP;
            File f = new File(filepath);
            if(f.exists() && f.isFile()){
                Properties prop = new Properties();
                is = new FileInputStream(f);
                prop.load(is);
                System.getProperties().putAll(prop);
            }
        }catch(IOException e){
            //ignore exception if bootstrap.properties cannot be read
        }finally{
            try{
                if(is != null) is.close();
            }catch(IOException e){

            }
        }   
        newLogger.audit("DSCrawlerAPI.init() exited.");        
    }
    
    /**
     * The start() method starts this instance of the crawler.
     *
     * @throws BaseException
     *             for any errors that occur
     */
    public synchronized void start() throws BaseException {
        newLogger.audit("DSCrawlerAPI.start() was called.");
        
        // This ID tags every log record and the exception raised in start().
        int messageID = 603980111;             
        
        //if the crawler has already been started, throw crawler exception
        checkReadyStatus(messageID);
        
        SessionConfigReadLock configLock = null;
        try {
            //load crawler.properties file
            String propsPath = configDirPath + File.separator + CRWPRP;                
            File cfile = new File(propsPath);
            // A crawler.properties file in the session config dir takes precedence. Without it,
            // properties are built from session and product settings.
            if (cfile.exists()) {
                crawlerProps = loadCrawlerProperties(propsPath);
            }
            else {
                crawlerProps = buildCrawlerProperties();
            }
            //set crawler.xml configuration path         
            crawlerFilename = configDirPath + File.separator + crawlerType.toLowerCase() + CNFFILE;        
            
            // The session config read lock is held while CrawlerManager is built and started. The
            // finally block frees it on both success and failure.
            configLock = new SessionConfigReadLock(this.getSessionId(), this.getSessionPid(), this.getSessionId());
            
            dsSessionInfo = new DSSessionInfo();
            dsSessionInfo.setConfigPath(configDirPath);
            dsSessionInfo.setSessionId(getSessionId());
            
            //create crawlerManager instance and start
            crawlerManager = new CrawlerManager(crawlerProps, crawlerFilename, dsSessionInfo);            
            // initialize must run before start on the new manager. Any failure here propagates to
            // the catch below.
            crawlerManager.initialize();
            crawlerManager.start();
            newLogger.info(new Message(messageID, Codes.ES_INFO_CRWL_GEN_START, crawlerType));
            // The started flag is set only after the manager has started, so a failed start()
            // leaves the instance not started and start() can be called again.
            setStarted(true);
        } catch (Throwable t) {
            setStarted(false);
            Message msgObj = new Message(messageID, Codes.ES_ERR_CRWL_GEN_START_EXCEPTION, crawlerType, t);
            newLogger.error(msgObj);
            // A BaseException is rethrown unchanged. Any other Throwable, including runtime
            // errors, is wrapped in a CrawlerException that carries the logged message.
            if (t instanceof BaseException) {
                throw (BaseException) t;
            }
            else {
                throw new CrawlerException(msgObj, t);
            }
        } finally {
            if(configLock != null) {
                configLock.freeLock();
                configLock = null;
            }
            // This exit record logs SUCCESS whether or not an exception is propagating.
            newLogger.exit1(messageID, SUCCESS);
            newLogger.audit("DSCrawlerAPI.start() exited.");
        }
    }
    
    /**
     * The stop() method stops accepting requests and terminates the operation of this
     * instance of the crawler.
     *
     * @throws BaseException
     */
    public synchronized void stop() throws BaseException {
        isAvaiable(603980112);        
        newLogger.audit("DSCrawlerAPI.stop() was called.");
        newLogger.entry1(603980112);
        try {
            newLogger.debug(603980112, "i_stop");
            crawlerManager.stop();            
            newLogger.debug(603980112, "o_stop");
            // This runs only if crawlerManager.stop() returns normally. If it throws, the instance
            // stays started and stop() can be retried.
            setStarted(false);
            newLogger.info(new Message(603980112,
                    Codes.ES_INFO_CRWL_GEN_STOP, crawlerType));
        } finally {
            newLogger.exit1(603980112, SUCCESS);
            newLogger.audit("DSCrawlerAPI.stop() exited.");
        }
    }
    
    /**
     * The startCrawl() method starts crawling for all servers with no parameter.
     *
     * @param option
     *            start option
     * @param servers
     *            serverHostName(DominoServer)
     * @param serverOptions
     *            If the configuration of options for multiple servers is
     *            granted, this parameter is used.
     * @throws BaseException
     */
    public synchronized void startCrawl(int option, String[] servers, String[] serverOptions) throws BaseException {
        isAvaiable(603980113);        
        newLogger.audit("DSCrawlerAPI.startCrawl() was called. (opt:" + option + ")");
        newLogger.entry1(603980113, new Integer(option));
        
        //map start option to internal crawl mode
        int internalStartOption = INTERNAL_CRAWL_MODE_NORMAL;
        // Mapping: option 1 or 2 gives FORCE (1), option 3 gives QUICK (2), and anything else
        // gives NORMAL (0).
        if(option == kStartOption_FromScratch || option == kStartOption_ForceRecrawl) {
            //FROM_SCRATCH or FORCE_RECRAWL is crawled in FORCE mode
            internalStartOption = INTERNAL_CRAWL_MODE_FORCE;
        } else if (option == kStartOption_Quick) {
            //QUICK is crawled in QUICK mode
            internalStartOption = INTERNAL_CRAWL_MODE_QUICK;
        }
        newLogger.trace(603980113, "internal option:" + internalStartOption);
        
        try {
            // An empty array means all servers. A null array fails here and reaches the caller as
            // a CrawlerException through the catch below.
            if (servers.length == 0)// "start All server"
            {
                newLogger.trace(603980113, "i_startAllServer");
                crawlerManager.startWithAllServer(internalStartOption);
                newLogger.trace(603980113, "o_startAllServer");
            } else// "start assignedServer"
            {
                crawlerManager.startWithServer(servers, internalStartOption);               
            }                
        } catch (Throwable t) {
            Message msgObj = new Message(603980113, 
                    Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, t);
            newLogger.error(msgObj);
            if (t instanceof BaseException) {
                throw (BaseException) t;
            }
            else {
                throw new CrawlerException(msgObj, t);
            }
        } finally {        
            newLogger.exit1(603980113, SUCCESS);
            newLogger.audit("DSCrawlerAPI.startCrawl() exited.");
        }
    }
    
    /**
     * The stopCrawl() method stops crawling for all servers with no
     * parameter.
     *
     * @throws BaseException
     */
    public synchronized void stopCrawl() throws BaseException {
        isAvaiable(603980114);        
        newLogger.audit("DSCrawlerAPI.stopCrawl() was called.");
        newLogger.entry1(603980114);
        
        // There is no catch here, so exceptions from the manager propagate unwrapped.
        try {
            
                //"stopCrawl for All servers"
                crawlerManager.stopCrawl();
                           
        } finally {
            newLogger.exit1(603980114, SUCCESS);
            newLogger.audit("DSCrawlerAPI.stopCrawl() exited.");
        }
    }
    
    /**
     * The stopCrawl() method stops crawling for multiple servers.
     *
     * @param servers
     *            server name array
     * @param serverOptions
     *            - Server options as a list of values, which means name/value,
     *            name/value, and so on.
     * @throws BaseException
     */
    public synchronized void stopCrawl(String[] servers, String[] serverOptions) throws BaseException {
        isAvaiable(603980115);
        newLogger.audit("DSCrawlerAPI.stopCrawl_args()");
        newLogger.entry1(603980115);
        
        try {
            
                // An empty array stops crawling on all servers. Otherwise only the named servers
                // are stopped.
                if (servers.length == 0) {
                    //stop all servers
                    crawlerManager.stopCrawlAllServers();
                }
                else {
                    //server array is passed
                    crawlerManager.stopCrawlServer(servers);    
                }                
        
        } finally {
            newLogger.exit1(603980115, SUCCESS);
            newLogger.audit("DSCrawlerAPI.stopCrawl_args() exited.");            
        }
    }
    
    /**
     * The pause() method pauses the crawler. Processing of the URIs that are currently being
     * crawled are not terminated.
     * However, new URIs are not retrieved from the crawlspace so no new crawling operations are started.
     *
     * @throws BaseException
     *             for any error that occurs
     *
     */
    public synchronized void pause() throws BaseException {
        isAvaiable(603980116);        
        newLogger.audit("DSCrawlerAPI.pause() was called.");
        newLogger.entry1(603980116);
        crawlerManager.pause();
        newLogger.info(new Message(
                603980116, Codes.ES_INFO_CRWL_GEN_PAUSE
                , crawlerType));
        newLogger.exit1(603980116, SUCCESS);
        newLogger.audit("DSCrawlerAPI.pause() exited.");
    }
    
    /**
     * The resume() method resumes the processing of the crawler so that it can perform further crawling operations.
     *
     * @throws BaseException
     *             for any error that occurs
     *
     */
    public synchronized void resume() throws BaseException {
        isAvaiable(603980117);        
        newLogger.audit("DSCrawlerAPI.resume() was called.");        
        newLogger.entry1(603980117);
        crawlerManager.resume();
        newLogger.info(new Message(
                603980117,  Codes.ES_INFO_CRWL_GEN_RESUME,
                crawlerType));
        newLogger.exit1(603980117, SUCCESS);
        newLogger.audit("DSCrawlerAPI.resume() exited.");
    }
    
    /**
     * The startScheduler() method starts the scheduler for the crawler.
     *
     * @throws BaseException
     *
     */
    public synchronized void startScheduler() throws BaseException {
        isAvaiable(603980118);
        newLogger.audit("DSCrawlerAPI.startScheduler() was called.");        
        newLogger.entry1(603980118);        
        crawlerManager.startScheduler();
        newLogger.exit1(603980118, SUCCESS);
        newLogger.audit("DSCrawlerAPI.startScheduler() exited.");
    }
    
    /**
     * The stopScheduler() method stops the scheduler for the crawler.
     *
     * @throws BaseException
     *
     */
    public synchronized void stopScheduler() throws BaseException {
        isAvaiable(603980119);
        newLogger.audit("DSCrawlerAPI.stopScheduler() was called.");        
        newLogger.entry1(603980119);        
        crawlerManager.stopScheduler();
        newLogger.exit1(603980119, SUCCESS);
        newLogger.audit("DSCrawlerAPI.stopScheduler() exited.");
    }
    
    /**
     * The reinit() methods reinitializes the crawler properties but
     * does not affect the property of the currently running crawler
     * session.
     * If modified properties are to take effect, the completion of
     * processing in the current crawler session and a subsequent reinit()
     * call must be followed by a crawler restart.
     *
     * @return SUCCESS if the configuration was applied, otherwise SUCCESS_INFO
     * @throws BaseException
     *
     */
    public synchronized long reinit() throws BaseException {
        isAvaiable(603980120);        
        newLogger.entry1(603980120);
        int response = SUCCESS_INFO;
        try {
            // The properties and crawler.xml path captured in start() are passed again;
            // crawler.properties is not reread here. Only APPLIED yields SUCCESS, and any other
            // result leaves SUCCESS_INFO.
            if( crawlerManager.reinit(crawlerProps, crawlerFilename) == ConfigurationManager.APPLIED ) {
                response = SUCCESS;
            }
            else if( response == ConfigurationManager.NEED_RESTART ) {
                response = SUCCESS_INFO;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            response = SUCCESS_INFO;
            Message msgObj = new Message(
                    603980120,
                    Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION,
                    t);
            if (t instanceof BaseException) {
                throw (BaseException) t;
            }
            else {
                throw new CrawlerException(msgObj, t);
            }
        } finally {
            // The exit record carries the response, which is SUCCESS_INFO when an exception is
            // thrown.
            newLogger.exit1(603980120, response);
        }
        return response;
    }
    
    
    /**
     * The getCrawlerStatus() method gets the status of the crawler.
     * The status includes:
     * STOPPED(crawler instance has not started yet)
     * PAUSED(crawler instance has been paused)
     * STOPPING(crawler instance is in the process of stopping)
     * STARTING(crawler instance is in the process of starting)
     * RUNNING(crawler instance is running)
     * SCHEDULER_STOPPED(the scheduler is stopped)
     * SHUTDOWNREQUEST(crawler instance is requesting to shutdown)
     *
     * @return crawler status text
     */
    public synchronized String getCrawlerStatus() {
        String status = "";
        // Unlike the isAvaiable-guarded methods, this does not throw before start(). It returns
        // the localized "start not called" text instead.
        if(isStarted()){
            //re-initialize logger
            LogManager.instance().reinit();
            status = crawlerManager.getCrawlerStatus();
        }
        else { //crawlermanager has not been created yet
            //call initCrawlerLogger() since newLogger may not have been initialized yet
            initCrawlerLogger();
            newLogger.audit("DSCrawlerAPI.start() method was not called");
            Message msg = new Message(603980121, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED );                          
            status = newLogger.getDescription(msg);
        }        
        return status;
    }    
    
    
    /**
     * The getCrawlSpaceStatus() methods gets the status of the crawler.
     * The status includes:
     * waitng number
     * recrawling number
     * crawled number
     * error number
     * skipped number
     * out of scope number
     * duplicate number
     *
     * @return the status of the crawler
     */
    public synchronized String getCrawlSpaceStatus() {
        String status;
        
        if(isStarted()){
            status = crawlerManager.getCrawlSpaceStatus();
        }
        else { //crawlermanager has not been created yet
            //call initCrawlerLogger() since newLogger may not have been initialized yet
            initCrawlerLogger();
            Message msg = new Message(603980122
            		, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED );                           
            status = newLogger.getDescription(msg);          
        }        
        return status;        
    }
    
    /**
     * The getCrawlSpaceStatusDetail() methods gets the status of the crawler
     * for the given scope, or for all scopes if none is given.
     * The status includes:
     * waitng number
     * recrawling number
     * crawled number
     * error number
     * skipped number
     * out of scope number
     * duplicate number
     *
     * @return the status of the crawler
     */
    public synchronized String getCrawlSpaceStatusDetail(String scopeName) {
        String status;
        if(isStarted()){
            newLogger.entry1(603980122);           
            // A null or empty scope reports all scopes. The exit code logged before the query is 1
            // for all scopes and 0 for a single scope.
            if(scopeName==null || scopeName.compareTo("") == 0 ){
                newLogger.exit1(603980122, 1);
                status = crawlerManager.getCrawlSpaceStatusDetailAll();
            }
            else{
                newLogger.exit1(603980122, 0);
                status = crawlerManager.getCrawlSpaceStatusDetail(scopeName);
            }
        }
        else { //crawlermanager has not been created yet
            //call initCrawlerLogger() since newLogger may not have been initialized yet
            initCrawlerLogger();
            newLogger.audit("DSCrawlerAPI.start() method was not called");
            Message msg = new Message(603980122
            		, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED );                          
            status = newLogger.getDescription(msg);          
        }             
        return status;        
    }

    /**
     * The enableCrawlSchedule(String[], String[]) method enables the specifed crawl schedule.
     *
     * @param servers
     *            server names
     * @param values
     *            schedule values
     * @throws BaseException
     */
    public synchronized void enableCrawlSchedule(String[] servers, String[] values) throws BaseException {
        isAvaiable(603980124);        
        newLogger.audit("DSCrawlerAPI.enableCrawlSchedule() was called.");        
        newLogger.entry1(603980124);        
        
        crawlerManager.enableCrawlSchedule(servers, values);
        
        newLogger.exit1(603980124, SUCCESS);
        newLogger.audit("DSCrawlerAPI.enableCrawlSchedule() exited.");
    }

    
    /**
     * The disableCrawlSchedule(String[], String[]) method disables the specifed crawl schedule.
     *
     * @throws BaseException
     */
    public synchronized void disableCrawlSchedule(String[] servers, String[] values) throws BaseException {
        isAvaiable(603980125);        
        newLogger.audit("DSCrawlerAPI.disableCrawlSchedule() was called.");        
        newLogger.entry1(603980125);        
        
        crawlerManager.disableCrawlSchedule(servers, values);
        
        newLogger.exit1(603980125, SUCCESS);
        newLogger.audit("DSCrawlerAPI.disableCrawlSchedule() exited.");
    }
    
    public synchronized String debugStatus(){
    	// Returns an empty string rather than failing when the crawler has not started.
    	if (isStarted()) {
    		return crawlerManager.getCrawlSpaceStatusDebug();
    	} else {
    		return "" ;
    	}
    }
    
    
    /**
     * check whether start() method is called or not
     * 
     * @return true if start() method has already been called,
     * otherwise false
     */
    private synchronized boolean isStarted() {
        return isStarted;
    }
    
    /**
     * set whether start() method is called or not
     * 
     * @param started boolean which represents the status
     */
    private synchronized void setStarted(boolean started) {
        isStarted = started;
    }
    
    /**
     * check whether start method is called or not
     * and the status is ready or not
     * otherwise, throws crawler exception with associated
     * message
     * @param messageID method message id tp
     */
    private synchronized void isAvaiable(int messageID) throws BaseException {
    	// Throws CrawlerException with message 67112000 whenever start() has not completed. If
    	// init never ran, newLogger is still null, so the audit entry goes straight to AuditLogger
    	// instead.
    	if (! isStarted) {
    		if (newLogger != null) {
    			newLogger.audit("DSCrawlerAPI.start() method was not called.");     
    		} else {
    	    	com.ibm.es.oss.Message aMsg = new com.ibm.es.oss.Message( com.ibm.es.oss.Message.LevelInformational,
    	                messageID, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
    	                DSCrawlerAPI.class.getName()+".java", 0);					
    	            aMsg.addArgument("DSCrawlerAPI.start() method was not called.");					
    	            AuditLogger.log(aMsg);
    		}
    		Message msg = new Message(messageID, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED );        
    		
    		throw new CrawlerException(msg);
    	}
    }
    
    /**
     * check whether the crawler has already been started,
     * and if so, throws crawler exception with associated
     * message
     * @param messageID method message id tp
     */
    private synchronized void checkReadyStatus(int messageID) throws BaseException {
        
        // A second start() is refused, so an existing CrawlerManager is never replaced while
        // started.
        if(isStarted){ //instance has been started, throws crawler exception
            
            Message msg = new Message(messageID, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STARTED );        
            throw new CrawlerException(msg);
        }                  
    }
        
    /**
     * Utility method for a debug
     */
    public long getJavaCore(){
        long rval = 0;
        try{
            // The dump class is looked up reflectively, so this class still loads on JVMs without
            // it. On those JVMs the lookup fails, is logged, and -1 is returned; success returns
            // 0.
            Class dumpClass = Class.forName("com.ibm.jvm.Dump");
            Method mthArrays =  dumpClass.getMethod("JavaDump",new Class[0]);
            // JavaDump is invoked as a static method, so the class object passed as the target is
            // ignored.
            mthArrays.invoke(dumpClass,new Object[0]);            
        }catch(Throwable e){
            newLogger.audit(e.toString());
            newLogger.auditStackTrace(e);
            rval = -1;
        }
        return rval;
    }
    /**
     * Cache for the resolved DSCrawlerAPI class, filled on first use in initCrawlerLogger.
     */
    static Class dsCrawlerAPIClass;
    
    public synchronized void resetStatistics(String crawlerName, String scopeName) throws BaseException {
        isAvaiable(603984615);
        newLogger.audit("DSCrawlerAPI.resetStatistics() was called.");        
        newLogger.entry1(603984615);        
        
        // Every error, including BaseException, is wrapped in a new CrawlerException after
        // logging.
        try{
            crawlerManager.resetStatistics(crawlerName, scopeName);
        }catch(Throwable e){
            Message msgObj = new Message(603984615, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION,e);
            newLogger.error(msgObj);
            throw new CrawlerException(msgObj);
        }
        
        newLogger.exit1(603984615, SUCCESS);
        newLogger.audit("DSCrawlerAPI.resetStatistics() exited.");
    }
    /**
     * initialize logger for Crawler
     * newLogger will be non-null value
     * if subsequent call has been called, this method does nothing
     * in newLogger is non-null value
     *
     */
    private synchronized void initCrawlerLogger() {
        
        // Because newLogger is static, only the first call in the JVM does any work. Later calls
        // return at once.
        if(newLogger == null) {
            // The system properties are set before LogManager.instance is first called, so they
            // already exist when the manager is created.
            String configDir = getSessionConfigDir();
            if(configDir != null){                
                System.setProperty("es.crw.logger.cfgdir", configDir);
            }
            
            String logDir = getLogDir();
            if(logDir != null) {
                // Logs go to a dcl subfolder. For example, log dir L gives L/dcl.
                System.setProperty("es.crw.logger.dir", logDir+File.separator+"dcl");
            }        
            
            newLogManager = LogManager.instance("OSS");
            // The class is resolved once and then reused from dsCrawlerAPIClass.
            newLogger = LogManager.instance().getLogger((dsCrawlerAPIClass == null ? (dsCrawlerAPIClass = classForName("com.ibm.es.crawler.api.DSCrawlerAPI")) : dsCrawlerAPIClass));
        }
    }
    
    /**
     * build Crawler configuration
     * @return Crawler configuration properties
     */
    private Properties buildCrawlerProperties() throws BaseException {
        
        // Used only when crawler.properties is absent from the session config dir.
        String sessionId = getSessionId();
        SessionConfig config = getSessionConfig();
        
        Properties props = new Properties();
        props.setProperty("CrawlerId", sessionId); //for crawler identification
        
        // Embedded Derby database in the session's crawler data dir. create=true creates it on
        // first connection.
        props.setProperty("DBURL", "jdbc:derby:"+CrawlerUtility.getCrawlerDataDir(sessionId)+";create=true");
        props.setProperty("JDBCDriverName", "org.apache.derby.jdbc.EmbeddedDriver");
        props.setProperty("DBSchema", "ESADMIN");
        
        props.setProperty("Formatter", "SIAPI");        
        props.setProperty("Writer", "SIAPI");        
        props.setProperty("Writer.DLID", ProductInfo.getUserName());
        // The product password is decrypted here, so the returned properties carry it in clear
        // form.
        props.setProperty("Writer.DLPassword", Cryption.decrypt(ProductInfo.getUserPassword()));
        props.setProperty("Writer.DLColName", config.getCollectionId());        
        return props;
    }
    
    /**
     * load crawler.properties
     * @param path String of full path to crawler.properties
     * @return loaded properties object
     * @throws IOException
     */
    private static Properties loadCrawlerProperties(String path) throws IOException {
        
        Properties crawlerProperties = new Properties();
        // A null path, a missing file or a directory gives empty Properties. A read failure
        // propagates as IOException after the stream is closed.
        if (path != null) {
            File cfile = new File(path);
            if (cfile.exists() && cfile.isFile()) {
                FileInputStream is = new FileInputStream(cfile);
                try {
                    crawlerProperties.load(is);
                } finally {
                    is.close();
                }
            }
        }
        
        return crawlerProperties;
    }
    
    /**
     * get URI status
     * @param uri, unique ID
     * @return String of URI status
     */
    public String getURIStatus(String uri) throws BaseException {
        String ret = "";
        // Not guarded by isAvaiable. Before start(), it returns the "not called" message text
        // instead of throwing.
        if(isStarted()){            
            ret = crawlerManager.getURIStatus(uri);
        }
        else { //crawlermanager has not been created yet            
            newLogger.audit("DSCrawlerAPI.getURIStatus() method was not called");
            Message msg = new Message(603987902
            		, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED );                          
            ret = newLogger.getDescription(msg);          
        }
        return ret;
    }
        
    /**
     * get URI status for C2C utility
     * @param file input CSV/XML/CBR file
     * @param ts target server host name
     * @param td target dir/VSID
     * @param fmt output format
     * @return String of URI status
     */
    public String getURIStatus(final String file, final String ts, final String td, final String fmt) throws BaseException {
        String ret = "";
        if(isStarted()){
            // uri is passed as null, so the input file alone drives the lookup.
            ret = crawlerManager.getURIStatus(file, ts, td, null, fmt);
        }
        else { //crawlermanager has not been created yet            
            newLogger.audit("DSCrawlerAPI.getURIStatus() method was not called");
            Message msg = new Message(603987903
            		, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED );                          
            ret = newLogger.getDescription(msg);          
        }
        return ret;
    }
    
    /**
     * get URI status
     * @param uri, unique ID
     * @param file input CSV/XML/CBR file
     * @param ts target server host name
     * @param td target dir/VSID
     * @param fmt output format
     * @return String of URI status
     */
    public String getURIStatus(final String uri, final String file, final String ts, final String td, final String fmt) throws BaseException {
        isAvaiable(603987937);        
        newLogger.audit("DSCrawlerAPI.getURIStatus() was called.");        
        newLogger.entry1(603987937);
        newLogger.audit("uri="+uri+" : file="+file+" : ts="+ts+" : td="+td+" : format="+fmt);
        
        try{
            String ret = null;
            // A non-empty file takes precedence over uri. If neither is given, the URIRecord help
            // text is returned.
            if(file != null && file.length() != 0) {
                ret = crawlerManager.getURIStatus(file, ts, td, uri, fmt);
            }
            else if(uri != null && uri.length() != 0) {
                ret = crawlerManager.getURIStatus(uri);
            }
            else {
                ret = URIRecord.generateHelpMessage();
            }
            return ret;
        }catch(Throwable e){
            Message msgObj = new Message(603987937, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION,e);
            newLogger.error(msgObj);
            // Every error is wrapped in a new CrawlerException after logging.
            throw new CrawlerException(msgObj);
        } finally {
            newLogger.audit("DSCrawlerAPI.getURIStatus() exited.");        
            newLogger.exit1(603987937, SUCCESS);
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the call can sit
     * inside an expression without a try block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }    
    
    /**
     * Crawler type
     */
    public static class CrawlerType {
        /**
         * typeName is matched exactly against the session subtype. configPrefix is lowercased in
         * start() to form the config file name, for example DominoDoc gives dominodoccrawler.xml.
         */
        private final String typeName;
        private final String configPrefix;
        
        private CrawlerType(String typeName, String prefix) {
            this.typeName = typeName;
            this.configPrefix = prefix;
        }
        
        public String getType() {
            return typeName;
        }
        
        public String getPrefix() {
            return configPrefix;
        }
        
        // typeName variable is used to know the HT crawler type name.
        // configPrefix vriable is used for the file name of crawler
        //   config file configPrefix+'crawler.xml'.
        public static final CrawlerType CM = new CrawlerType("CM","CM");
        public static final CrawlerType DB2 = new CrawlerType("DB2","DB2");
        public static final CrawlerType DOMDOC =  new CrawlerType("DOMDOC","DominoDoc");
        public static final CrawlerType EXCH = new CrawlerType("EXCH","Exchange");
        public static final CrawlerType NNTP = new CrawlerType("NNTP","NNTP");
        public static final CrawlerType NOTES = new CrawlerType("NOTES","Notes");
        public static final CrawlerType QUICKPLACE = new CrawlerType("QUICKPLACE","QuickPlace");
        public static final CrawlerType UNIX = new CrawlerType("UNIX","UnixFS");
        public static final CrawlerType VBR = new CrawlerType("VBR","VBR");
        public static final CrawlerType WIN = new CrawlerType("WIN","WinFS");
        public static final CrawlerType WP = new CrawlerType("WP","WP");
        public static final CrawlerType WCM = new CrawlerType("WCM","WCM");
        public static final CrawlerType JDBC = new CrawlerType("JDBC","JDBC");
        public static final CrawlerType SEEDLIST = new CrawlerType("SEEDLIST", "Seedlist");
        /**
         * Keyed by typeName. A constant missing from the static block below can never be returned
         * by toType.
         */
        private static final Map TYPES;
        static {
            // All constants are declared above this block, so they are already non-null when the
            // array is built.
            final CrawlerType[] types = new CrawlerType[] {
                    CM, DB2, DOMDOC, EXCH, NNTP, NOTES, 
                    QUICKPLACE, UNIX, VBR, WIN, WP, WCM, JDBC, SEEDLIST };
            TYPES = new HashMap(types.length);
            for(int i = 0; i < types.length; i++) {
                TYPES.put(types[i].getType(), types[i]);
            }
        }
        
        /**
         * The lookup is exact and case-sensitive. A null or unknown name returns null.
         */
        public static CrawlerType toType(String typeName) {
            if(typeName == null) {
                return null;
            } else {
                return (CrawlerType)TYPES.get(typeName);
            }
        }
    }
}
