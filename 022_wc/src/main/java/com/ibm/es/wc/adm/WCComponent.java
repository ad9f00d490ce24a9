/*
 * Adapts the web crawler to the controller's component lifecycle. init works out the session's
 * config and data directories, sets up the crawler logger and the HTTP tracer, and publishes the
 * controller host. start fills the shared session info with database settings and sets the started
 * flag. startCrawl runs a daemon AntThread that drives the Ant singleton, and waits for it to
 * reach the running level. Two flags gate the other calls: isAvaiable rejects calls until start
 * has run, and isStartCrawled decides whether queries and site operations are forwarded or
 * answered with an "already stopped" message. Calls are expected in the order init, start,
 * startCrawl, then queries, then stopCrawl or stop.
 */
package com.ibm.es.wc.adm;

import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.communication.server.annotation.NameValuePairAPI;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.WCSessionInfo;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.log.HTTPTracer;
import com.ibm.es.wc.scan.URLSorter;
import com.ibm.es.wc.th.WCThreadManager;

import java.io.File;
import com.ibm.es.oss.message.Codes;

/**
 * The WCComponent extends the ComponentBase to fulfil the crawler environment.
 */
public class WCComponent extends ComponentBase {

    /** The crawler specific LogManager */
    static LogManager newLogManager = null;
    
    /** The crawler specific logger */
    static Logger newLogger = null;    
    
    /** A short name of a subjected crawler for logging */
    private static final String WEB = "Web";
    
    // The agent name
    public static final String s_agentName = "Standalone";

    /** The OOM listener to trap OOM trigger */
    private static OOM.OOMListener s_oomListener = new WCComponentOOMListener();
    
    /** A single thread named AntThread */
    private static AntThread s_antThread;
    
    // variables for the AntThread
    private String s_configdir;
    /**
     * Built by init as the product data directory plus the session id, and handed with s_configdir
     * to each new AntThread.
     */
    private String s_datadir;
    
    /**
     * Assigned only in startCrawl, before isStartCrawled is set, so the query methods read it only
     * after it has been assigned.
     */
    private WCMonitor s_wcMonitor;
    
    /**
     * Set true by start, and cleared by init and stop; isAvaiable throws while it is false.
     */
    private boolean isStarted = false;
    /**
     * Set by startCrawl, and cleared by start, stop and stopCrawl; while false, queries return an
     * error text and site operations do nothing.
     */
    private boolean isStartCrawled = false;
    
    /**
     * The init() method of the crawler
     * 
     * @throws # any unexpected error occurs
     */
    @Override
	public synchronized void init() throws BaseException {
    	int fid = 1073744181;
    	// Clearing the flag first means that after a re-init every guarded call fails until start
    	// runs again.
    	setStarted(false);
        try {
            // configuration files are in the session config directory
            s_configdir = getSessionConfigDir();
            
            // data files are in the session data directory
            StringBuffer sb = new StringBuffer();
            // For example, a data directory "/data" and session id "s1" give "/data/s1" on a
            // system whose separator is "/".
            sb.append(ProductInfo.getDataDirectory());
            sb.append(File.separator);
            sb.append(getSessionId());
            this.s_datadir = new String(sb);
            
            // initialize the crawler specific logger
            initCrawlerLogger();
            
            // provide the controller destination to our thread
            NodeConfig[] nodes = getSystemConfig().getNodesWithRole("controller");
            // Only the first controller node is used; when the array is non-null but its first
            // element is null, nothing is logged.
            if ( nodes != null && nodes[0] != null ) {
                String destination = nodes[0].getDestination();
                // Publishing the destination as a JVM system property makes it readable by any
                // code in the process without a reference to this component.
                System.setProperty("es_server_hostname", destination);
                _auditlog("WCComponent.init(): the destination of the controller node = " + destination, fid);
            } else if ( nodes == null ) {
                _auditlog("WCComponent.init(): no node information.", fid);
            }
        } finally {
        // The exit audit is in finally, so it is attempted even when an earlier step throws.
        _auditlog("WCComponent.init() exited.", fid);
        }
    }

    /**
     * The start() method of the crawler
     * 
     * @throws # any unexpected error occurs
     */
    @Override
	public synchronized void start() throws BaseException {
    	int fid = 1073744182;
    	_auditlog("WCComponent.start() was called.", fid);
    	// The properties are built before the started flag is set, so if building throws, the
    	// component stays unstarted and later guarded calls are rejected.
    	buildCrawlerProperties();
        _auditlog("WCComponent.start() exited.", fid);
        setStarted(true);
        // Resetting the crawl flag means a restarted component needs a new startCrawl before
        // queries or site operations take effect.
        setStartCrawled(false);
    }

    /**
     * The stop() method of the crawler
     * 
     * @throws # any unexpected error occurs
     */
    @Override
	public synchronized void stop() throws BaseException {
    	int fid = 1073744183;
    	isAvaiable(fid);
    	_auditlog("WCComponent.stop() was called.", fid);
        try {
        	// Ant is stopped and released only if a crawl was started; the stop message and the
        	// clearing of the started flag happen in either case.
        	if (isStartCrawled()) {
	            Ant.instance().stop();
	            Ant.instance().release();
	            setStartCrawled(false);
        	}
        	Message msg = new Message(fid, Codes.ES_INFO_CRWL_GEN_STOP, WEB);
       		newLogger.audit(msg);
        	setStarted(false);
        } catch (WebCrawlerException e) {
            throw e;
        }
        _auditlog("WCComponent.stop() exited.", fid);
    }

    /**
     * The pause() method of the crawler pause the crawler and if there are
     * software modules required to be paused upon this event, call them here.
     * 
     * @throws # any unexpected error occurs
     */
	public synchronized void pause() throws BaseException {
    	int fid = 1073744184;
    	_auditlog("WCComponent.pause() was called.", fid);
        try {
            // Forwards to the Ant singleton without calling isAvaiable or checking the crawl flag.
            Ant.instance().pause();
            Message msg = new Message(fid, Codes.ES_INFO_CRWL_GEN_PAUSE, WEB);
       		newLogger.audit(msg);
        } catch (WebCrawlerException e) {
            throw e;
        }
        _auditlog("WCComponent.pause() exited.", fid);
    }

    /**
     * The resume() method of the crawler
     * 
     * @throws # any unexpected error occurs
     */
	public synchronized void resume() throws BaseException {
    	int fid = 1073744185;
    	isAvaiable(fid);
    	_auditlog("WCComponent.resume() was called.", fid);
        try {
            Ant.instance().resume();
            // logged as info rather than audit
            Message msg = new Message(fid, Codes.ES_INFO_CRWL_GEN_RESUME, WEB);
       		// Resume is logged at info level, while stop and pause are logged as audit messages.
       		newLogger.info(msg);
        } catch (WebCrawlerException e) {
            throw e;
        }
        _auditlog("WCComponent.resume() exited.", fid);
    }
/**
 * The reinit() method of the crawler
 * (Does nothing but return 1)
 * 
 * @return always 1
 */
    @Override
	public synchronized long reinit() {
    	int fid = 1073744186;
    	_auditlog("WCComponent.reinit() was called.", fid);
        // The result is fixed, and no state is touched.
        int rc = 1;
        _auditlog("WCComponent.reinit() exited.", fid);
        return rc;
    }

    /**
     * The startCrawl() method of the crawler to start crawling
     * 
     * @throws #
     *             any unexpected error occurs
     */
    public synchronized void startCrawl() throws BaseException {
    	int fid = 1073744187;
    	isAvaiable(fid);
    	_auditlog("WCComponent.startCrawl() was called.", fid);
        // register out of memory listener
        OOM.registerOOMListener(s_oomListener);
        s_wcMonitor = WCMonitor.instance();
        startAnt();
        // The flag is set before the wait, so stop or stopCrawl will stop and release Ant even if
        // startup has not yet reached the running level.
        setStartCrawled(true);
        // wait until the Ant reaches run level 4 or the thread dies
        for ( int i = 0; i < 75; i++ ) {
            // A dead thread is checked before each wait: the exception recorded by AntThread.run
            // is rethrown, or a generic one is thrown if none was recorded.
            if ( !s_antThread.isAlive() ) {
                WebCrawlerException exception = s_antThread.getException();
                if ( exception != null ) {
                    throw exception;
                } else {
                    throw new GenericException(fid, "Ant thread terminated by unknown cause");
                }
            }
            try {
                // wait releases this object's lock for up to two seconds, so other synchronized
                // calls on the component can run while the crawler starts.
                wait(2000);
                if ( Ant.instance().getRunLevel() >= Ant.RL_RUNNING) {
                        break;
                    }
            } catch (InterruptedException e) {
            	// An interrupt during the wait ends startCrawl with a WebCrawlerException instead
            	// of continuing to poll.
            	Message msg = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, "An unexpected exception happened while calling startCrawl.");
                throw new WebCrawlerException(msg);
            }
        }
        Message msg = new Message(fid, Codes.ES_INFO_CRWL_GEN_START, WEB);
   		newLogger.info(msg);
        _auditlog("WCComponent.startCrawl() exited.", fid);
    }

    /**
     * The stopCrawl() method of the crawler to stop crawling
     * 
     * @throws #
     *             any unexpected error occurs
     */
    public synchronized void stopCrawl() throws BaseException {
    	int fid = 1073744188;
    	isAvaiable(fid);
    	_auditlog("WCComponent.stopCrawl() was called.", fid);
    	// Does nothing when no crawl is running; unlike stop, it never changes the started flag.
    	if (isStartCrawled()) {
	        try {
	            Ant.instance().stop();
	            Ant.instance().release();
	            setStartCrawled(false);
	        } catch (WebCrawlerException e) {
	            throw e;
	        }
    	}
        _auditlog("WCComponent.stopCrawl() exited.", fid);
    }

    /**
     * The getCrawlerStatus() method of the crawler
     * 
     * @return return the crawl status in one line format or a human-readable
     *         format depending on the 'brief' parameter
     * @throws # any unexpected error occurs
     */
    @NameValuePairAPI(keys = {"brief"})
    public String getCrawlerStatus ( boolean brief ) throws BaseException {
    	int fid = 1073744189;
    	isAvaiable(fid);
        String result = null;
        // When no crawl is running, the error is logged and its localized text is returned as the
        // result rather than thrown, so callers always get a string back.
        if (isStartCrawled()) {
        	result = s_wcMonitor.getCrawlerStatus(brief);
        } else {
        	Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
       		newLogger.error(msg);
       		result = new WebCrawlerException(msg).getLocalizedMessage();
        }
       	return result;
   }

    /**
     * String The getCrawlStatus() method of the crawler
     * 
     * @return return the crawl status.
     * @throws #
     *             any unexpected error occurs
     */
    public String getCrawlStatus(int selections) throws BaseException {
    	int fid = 1073744189;
    	isAvaiable(fid);
        String rc = null;
    	// The same stopped-crawl fallback as getCrawlerStatus: an error is logged and the message
    	// text is returned in place of the monitor's answer.
    	if (isStartCrawled()) {
    		_auditlog("WCComponent.getCrawlStatus() was called. selections=" + selections, fid);
    		rc = s_wcMonitor.getCrawlStatus(selections);
    		_auditlog("WCComponent.getCrawlStatus() exited.", fid);
    	} else {
    		Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
    		newLogger.error(msg);
    		rc = new WebCrawlerException(msg).getLocalizedMessage();
    	}
        return rc;
    }
    /**
     * Return the site list which has failed to resolve DNS addresses.
     * @param maxResults
     * @return the site list
     * @throws WebCrawlerException
     */
    public String getSitesWithoutDNS (int maxResults) throws WebCrawlerException {
    	int fid = 1073744191;
    	isAvaiable(fid);
        String rc = null;
    	if (isStartCrawled()) {
    		// maxResults is passed to the monitor unchanged.
    		rc = s_wcMonitor.getSitesWithoutDNS(maxResults);
    	} else {
    		Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
    		newLogger.error(msg);
    		rc = new WebCrawlerException(msg).getLocalizedMessage();
    	}
        return rc;
    }

    /**
     * get the recently crawled log per site according to site URL
     * @param siteURL
     * @param selections
     * @param threshold
     * @return the limited recently crawled log
     * @throws WebCrawlerException
     */
    public String getCrawlDetailsPerSite ( String siteURL, int selections, int threshold) throws WebCrawlerException {
    	int fid = 1073744192;
    	isAvaiable(fid);
    	String rc = null;
    	if (isStartCrawled()) {
    		StringBuffer sb = new StringBuffer(256);
    		sb.append("WCComponent.getCrawlDetailsPerSite() was called.").append(" SiteURL:").append(siteURL).append(" Selections:").append(selections).append(" Threshold:").append(threshold);
    		_auditlog(sb.toString(), fid);
    		rc = s_wcMonitor.getCrawlDetailsPerSite(siteURL, selections, threshold);
    		// The monitor's full result is audit-logged as well as returned.
    		_auditlog(rc, fid);
    	} else {
    		Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
    		newLogger.error(msg);
    		rc = new WebCrawlerException(msg).getLocalizedMessage();
    	}
    	return rc;
    }

    /**
     * get the number of URLs of a site crawled between two dates according to site URL
     * @param siteURL
     * @param earlist
     * @param latest
     * @return the number of URLs crawled
     * @throws WebCrawlerException
     */
    public String getNumURLsCrawledPerSite ( String siteURL, int earlist, int latest) throws WebCrawlerException {
    	int fid = 1073744193;
    	isAvaiable(fid);
    	String rc = null;
    	if (isStartCrawled()) {
    		StringBuffer sb = new StringBuffer(256);
    		sb.append("WCComponent.getNumURLsCrawledPerSite() was called.").append(" SiteURL:").append(siteURL).append(" Earlist:").append(earlist).append(" Latest:").append(latest);
    		_auditlog(sb.toString(), fid);
    		// The earliest and latest bounds are passed to the monitor exactly as received; no
    		// ordering between them is checked here.
    		rc = s_wcMonitor.getNumURLsCrawledPerSite(siteURL, earlist, latest);
    	} else {
    		Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
    		newLogger.error(msg);
    		rc = new WebCrawlerException(msg).getLocalizedMessage();
    	}
    	return rc;
    }
    
    /**
     * get the status of URL. whether it is in queue and not processed.
     * @param urlString
     * @return the status of URL
     */
    public String getURLStatus (String urlString) throws WebCrawlerException {
    	int fid = 1073744194;
    	isAvaiable(fid);
    	String rc = null;
    	if (isStartCrawled()) {
    		rc =  s_wcMonitor.getURLStatus(urlString);
    	} else {
    		Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
        	newLogger.error(msg);
        	rc = new WebCrawlerException(msg).getLocalizedMessage();
    	}
    	return rc;
    	
    }

    /**
     * Audit-logs every argument, including the path name and e-mail address, then delegates to the
     * monitor; with no crawl running it returns the stopped-crawl error text.
     */
    public String getCrawlStatusPerSite(int maxResult, int selections, int sortBy, String pathName, String emailAddress) throws WebCrawlerException {
    	int fid = 1073744195;
    	isAvaiable(fid);
    	String rc = null;
    	if (isStartCrawled()) {
    		StringBuffer sb = new StringBuffer(256);
    		sb.append("WCComponent.getCrawlStatusPerSite() was called.").append(" MaxResult:").append(maxResult).append(" selections:").append(selections).append(" SortBy:").append(sortBy).append(" PathName:").append(pathName).append(" E-mail:").append(emailAddress);
    		_auditlog(sb.toString(), fid);
    		rc = s_wcMonitor.getCrawlStatusPerSite(maxResult, selections, sortBy, pathName, emailAddress);
    } else {
    	Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
    	newLogger.error(msg);
    	rc = new WebCrawlerException(msg).getLocalizedMessage();
    }
        return rc;    	
    }

    public String getHTTPStatusPerSite(int maxResult, int[] selections, int sortBy, String pathName, String emailAddress, int context ) throws WebCrawlerException {
    	int fid = 1073744195;
    	isAvaiable(fid);
    	
    	// Here the audit line is written before the crawl-state check, so calls made while no
    	// crawl runs are still recorded; for example, selections {200, 404} are logged as
    	// "Selections lenght:2,200,404".
    	StringBuffer sb = new StringBuffer(256);
		sb.append("WCComponent.getHTTPStatusPerSite() was called.").append(" MaxResult:").append(maxResult);
		if (selections == null) {
			sb.append("Selections:null");
		} else {
			sb.append("Selections lenght:").append(selections.length);
			for (int i=0;i<selections.length;i++){
				sb.append(",").append(selections[i]);
			}
		}
		sb.append(" SortBy:").append(sortBy).append(" PathName:").append(pathName).append(" E-mail:").append(emailAddress).append(" Context:").append(context);
		_auditlog(sb.toString(), fid);
		
		String rc = null;
    	if (isStartCrawled()) {
    		rc = s_wcMonitor.getHTTPStatusPerSite(maxResult, selections, sortBy, pathName, emailAddress, context);
    } else {
    	Message msg = new Message(fid, Codes.ES_ERR_CRWL_GEN_CRAWLER_ALREADY_STOPPED);
    	newLogger.error(msg);
    	rc = new WebCrawlerException(msg).getLocalizedMessage();
    }
        return rc;    	
    }

   private synchronized void initCrawlerLogger () throws BaseException {
        int fid = 1073744197;
        // The logger fields are static, so the logger is created once per JVM and later inits
        // reuse it.
        if (newLogger == null) { 
        	String configDir = getSessionConfigDir();
        	if (configDir != null) {
        		// The config and log directory properties are set before the LogManager is
        		// obtained; a log directory "/logs" yields "/logs/dcl".
        		System.setProperty("es.crw.logger.cfgdir", configDir);
        	}
            String logDir = getLogDir();
            if(logDir != null) {
            	System.setProperty("es.crw.logger.dir", logDir + File.separator + "dcl");
            }        	
            newLogManager = LogManager.instance("OSS");	        
        	newLogger = LogManager.instance().getLogger(WCComponent.class);
        }

    	// initialize the HTTP Tracer file under the webcrawler logs
    	boolean mkDir = false;
    	// The HTTP tracer is set up on every call, even when the logger already exists, in a "wcl"
    	// directory under the product log directory, which is created if it is missing.
    	String logDir = null;
        try {
            logDir = ProductInfo.getLogDirectory() + File.separator + "wcl";
            File logDirFile = new File(logDir);
            if (!logDirFile.exists()) {
                mkDir = logDirFile.mkdirs();
            }
            HTTPTracer tracer = HTTPTracer.instance();
            tracer.init(logDir);
        } catch (Throwable t) {
            _auditlog("Failed to initialize the HTTPTracer", fid);
            // mkDir is true only when mkdirs created the directory in this call; the debug line is
            // written whenever it is false.
            if (!mkDir) {
                newLogger.debug(fid, "Failed to make dir " + logDir);
            }
        }
   }
 
   /**
    * Needs newLogger to have been set by initCrawlerLogger; AntThread also calls it, because it is
    * static.
    */
   private static void _auditlog (String text, int fid) {
	   Message msg = new Message(fid, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, text);
	   newLogger.audit(msg);
   }
 
    /***********************************************************************
     * This starts the daemon AntThread that drives the crawl.
     *  
     **********************************************************************/
    private void startAnt () {
        // Each startCrawl creates a new thread and replaces the previous reference, which is the
        // one startCrawl then polls.
        s_antThread = new AntThread(s_configdir, s_datadir);
        s_antThread.setName("AntThread"); //$NON-NLS-1$
        // As a daemon thread, it does not keep the JVM alive on its own.
        s_antThread.setDaemon(true);
        s_antThread.start();
    }

    /***********************************************************************
     * This class builds up the single, overall Ant class that handles the
     * overall crawl.
     * 
     *  
     **********************************************************************/
    static class AntThread extends Thread {
        /**
         * These fields are static, so each constructor call overwrites them, and run reads the
         * values from the most recently built thread.
         */
        private static String s_configdir;

        private static String s_datadir;

        /**
         * Written by run when startup fails, and read by startCrawl once it finds the thread no
         * longer alive.
         */
        private WebCrawlerException exception;
        
        public WebCrawlerException getException ( ) {
            return exception;
        }

        public AntThread ( String configdir, String datadir ) {
            s_configdir = configdir;
            s_datadir = datadir;
        }
 
        @Override
		public void run () {
            int fid = 1073744200;
            try {
                // The Ant singleton is configured, initialized, started and given its client
                // threads in this order, each step on the same instance.
                Ant.instance().configure(s_configdir, s_datadir);
                
                Ant.instance().init();
                
                Ant.instance().start();

                Ant.instance().startAllClientThreads();

                // If a stop was already requested or an out-of-memory condition was flagged, the
                // thread exits at once instead of blocking.
                if (Ant.instance().stopPending() || OOM.isOOM()) {
                    _auditlog("The AntThread was stopped; exiting" , fid);
                } else {

                    _auditlog("The AntThread is running" , fid);

                    // block until the crawler reaches RL_RELEASING
                    Ant.instance()._waitForState ( Ant.RL_RELEASING );
                    _auditlog("The AntThread status at exit:"
                            + WCThreadManager.instance().getStatus1(), fid);
                }            
            } catch (WebCrawlerException wce) {
                // The failure is recorded for startCrawl, logged, added to Ant's status, and a
                // stop is requested so the crawler winds down.
                exception = wce;
                newLogger.error(wce.getCrawlerMessage());
                
                Ant.instance().getAntStatus().addMessageStatus(wce);
                Ant.instance().requestStop();
                
            } catch (OutOfMemoryError oome) {
                // Internal monitoring error status in Ant
                Ant.instance().setMonitorErrorStatus();
                GenericException ge = new GenericException(fid,
                        "Out of Memory Error", oome);
                exception = ge;
                newLogger.error(ge.getCrawlerMessage());
                // send an out of memory event to the listeners
                OOM.triggerOOM();
            } catch (Throwable t) {
                // Any other Throwable is wrapped in a GenericException and handled like a
                // WebCrawlerException.
                GenericException ge = new GenericException(fid, "Unknown Exception", t);
                exception = ge;
                newLogger.error(ge.getCrawlerMessage());
                
                Ant.instance().getAntStatus().addMessageStatus(ge);
                Ant.instance().requestStop();
            }
        }
    }

    // This class will listen to OOM triggers and do the minimum
    // cleanup we can muster in this context.
    public static class WCComponentOOMListener implements OOM.OOMListener {

        @Override
		public void triggerOOM () {
        	int fid = 1073744201;
            // Written to standard error before the cleanup steps, which do not use the logger.
            System.err.println("Out of memory");
            // Each cleanup step has its own catch, so a failure in one does not skip the steps
            // after it.
            try {
                Ant.instance().setMonitorErrorStatus();
            } catch (Throwable t) { }
            try {
                URLSorter.instance().triggerOOM();
            } catch (Throwable t) { }
            try {
                Ant.instance().stop();
            } catch (Throwable t) { }
            newLogger.info(new OpCompletedNotice(fid,"out-of-memory shutdown").getCrawlerMessage());
            return;
        }
    }
    
    private void buildCrawlerProperties () throws BaseException {
        String sessionId = getSessionId();
        SessionConfig session = getSessionConfig();
        // create crawler properties
        WCSessionInfo wcinfo = WCSessionInfo.instance();
        wcinfo.setCrawlerID(sessionId);
        wcinfo.setColID(session.getCollectionId());
        
        // derby directory for this crawler session
        String derbyDataDir = ProductInfo.getDerbyDataDirectory();
        StringBuffer buf = new StringBuffer(64);
        buf.append(derbyDataDir).append(File.separator).append("crawlers").append(File.separator).append(sessionId);
        wcinfo.setDerbyDirName(buf.toString());
        
        buf = new StringBuffer(128);
        buf.append("jdbc:derby:").append(wcinfo.getDerbyDirName()).append(";create=true");
        wcinfo.setDatabaseName(buf.toString());
        
        wcinfo.setDlID(ProductInfo.getUserName());
        // The stored product password is passed through Cryption.decrypt before it is put into the
        // session info.
        wcinfo.setDlPassword(Cryption.decrypt(ProductInfo.getUserPassword()));
       
        String hostName = ProductInfo.getDerbyServerHostName();
        int port = ProductInfo.getDerbyServerPort();
        
        buf = new StringBuffer(128);
        buf.append("jdbc:derby://").append(hostName).append(":").append(port).append("/datalistener");
        wcinfo.setAddURLDBName(buf.toString());
        // current implementation does not require username and password
        wcinfo.setAddURLUserName(null);
        wcinfo.setAddURLPassword(null);
    }

    private synchronized boolean isStarted () {
        return isStarted;
    }
    private synchronized void setStarted ( boolean b ) {
        isStarted = b;
    }

    private boolean isStartCrawled () {
        return isStartCrawled;
    }
    private void setStartCrawled ( boolean b ) {
        isStartCrawled = b;
    }
    
    /**
     * Guards every operation except start, init, reinit and pause: it audits and throws a
     * WebCrawlerException if start has not run since the last init or stop.
     */
    private synchronized void isAvaiable (int fid) throws WebCrawlerException {
    	String txtmsg = "WCComponent.start() method was not called.";
    	if (!isStarted()) {
            Message msg = new Message(fid, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, txtmsg);
        	newLogger.audit(msg);
            throw new WebCrawlerException(msg);
    	}
    }    
    
    // SiteSpace SiteSpace SiteSpace SiteSpace SiteSpace SiteSpace SiteSpace
    public synchronized void startSingleSiteCrawl (String hostname, boolean urlBasedSchedule) throws BaseException {
    	int fid = 855639276;
    	isAvaiable(fid);
    	// Does nothing when no crawl is running, so the call returns without error and without
    	// effect.
    	if (isStartCrawled()) {
    		try {
    			StringBuffer sb = new StringBuffer(256);
    			sb.append("WCComponent.startSingleSiteCrawl(String hostname, boolean urlBasedSchedule) was called.\n");
    			sb.append("Host:\n");
    			sb.append(hostname).append("\n");
    			_auditlog(sb.toString(), fid);
    			Ant.instance().startSiteCrawl(hostname, urlBasedSchedule);
    		} catch (WebCrawlerException e) {
    			throw e;
    		}
    	}
    }
    public synchronized void startSiteCrawl (String[] hostnames) throws BaseException {
    	int fid = 855639277;
    	isAvaiable(fid);
    	if (isStartCrawled()) {
    		try {
    			StringBuffer sb = new StringBuffer(256);
    			sb.append("WCComponent.startSiteCrawl(String[] hostnames) was called.\n");
    			sb.append("Host:\n");
    			// Each host name is logged on its own line under a "Host:" header before the list
    			// goes to Ant.
    			for (int i=0;i<hostnames.length;i++) {
    				sb.append(hostnames[i]).append("\n");
    			}
    			_auditlog(sb.toString(), fid);
    			Ant.instance().startSiteCrawl(hostnames);
    		} catch (WebCrawlerException e) {
    			throw e;
    		}
    	}
    }

    public synchronized void stopSiteCrawl (String[] hostnames) throws BaseException {
    	int fid = 855639278;
    	isAvaiable(fid);
    	// Does nothing unless a crawl is running; otherwise it logs the host list and has Ant stop
    	// crawling those sites.
    	if (isStartCrawled()) {
    		try {
    			StringBuffer sb = new StringBuffer(256);
    			sb.append("WCComponent.stopSiteCrawl(String[] hostnames) was called.\n");
    			sb.append("Host:\n");
    			for (int i=0;i<hostnames.length;i++) {
    				sb.append(hostnames[i]).append("\n");
    			}
    			_auditlog(sb.toString(), fid);
    			Ant.instance().stopSiteCrawl(hostnames);
    		} catch (WebCrawlerException e) {
    			throw e;
    		}
    	}
    }
    
    /**
     * Unlike the other queries, it returns null rather than an error text when no crawl is
     * running.
     */
    public synchronized String getCrawlSpaceStatusDetail (String[] hostnames) throws BaseException {
    	int fid = 855639279;
    	isAvaiable(fid);
    	String rc = null;
    	if (isStartCrawled()) {
    		try {
    			StringBuffer sb = new StringBuffer(256);
    			sb.append("WCComponent.getCrawlSpaceStatusDetail(String[] hostnames) was called.\n");
    			sb.append("Host:\n");
    			for (int i=0;i<hostnames.length;i++) {
    				sb.append(hostnames[i]).append("\n");
    			}
    			_auditlog(sb.toString(), fid);
    			rc = s_wcMonitor.getCrawlSpaceStatusDetail(hostnames);
    		} catch (WebCrawlerException e) {
    			throw e;
    		}
    	}
    	
        return rc;
    }

    public synchronized void setUrlBasedSchedule(String hostname, boolean urlBasedSchedule) throws BaseException {
    	int fid = 855639280;
    	isAvaiable(fid);
    	
    	// With no crawl running, the schedule change is dropped without error.
    	if (isStartCrawled()) {
    		try {
    			StringBuffer sb = new StringBuffer(256);
    			sb.append("WCComponent.setUrlBasedSchedule(String hostname, boolean urlBasedSchedule) was called.\n");
    			sb.append("Host:\n");
    			sb.append(hostname).append("\n");
    			_auditlog(sb.toString(), fid);
    			Ant.instance().setUrlBasedSchedule(hostname, urlBasedSchedule);
    		} catch (WebCrawlerException e) {
    			throw e;
    		}
    	}
    }
    
    public synchronized void enableHostSchedule (String[] hostnames) throws BaseException {
        int fid = 855639281;
    	isAvaiable(fid);
    	// Logs the host list and has Ant enable scheduling for those hosts; does nothing when no
    	// crawl is running.
    	if (isStartCrawled()) {
            try {
            	StringBuffer sb = new StringBuffer(256);
    			sb.append("WCComponent.enableHostSchedule(String[] hostnames) was called.\n");
    			sb.append("Host:\n");
    			for (int i=0;i<hostnames.length;i++) {
    				sb.append(hostnames[i]).append("\n");
    			}
    			_auditlog(sb.toString(), fid);
            	Ant.instance().enableHostSchedule(hostnames);
            } catch (WebCrawlerException ex) {
                throw ex;
            }
        }
    }
    
    public synchronized void disableHostSchedule (String[] hostnames) throws BaseException {
        int fid = 855639282;
        isAvaiable(fid);
    	// The mirror of enableHostSchedule: it logs the hosts, then has Ant disable their
    	// scheduling only while a crawl is running.
    	if (isStartCrawled()) {
            try {
    			StringBuffer sb = new StringBuffer(256);
    			sb.append("WCComponent.disableHostSchedule(String[] hostnames) was called.\n");
    			sb.append("Host:\n");
    			for (int i=0;i<hostnames.length;i++) {
    				sb.append(hostnames[i]).append("\n");
    			}
    			_auditlog(sb.toString(), fid);
    			Ant.instance().disableHostSchedule(hostnames);
            } catch (WebCrawlerException ex) {
                throw ex;
            }
        }
    }
}
