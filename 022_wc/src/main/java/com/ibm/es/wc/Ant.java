package com.ibm.es.wc;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.adm.CrawlStatusPerSiteHandler;
import com.ibm.es.wc.adm.HTTPStatusPerSiteHandler;
import com.ibm.es.wc.adm.ThreadTerminateListener;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.db.DBConfig;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBTableOperator;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.http.commons.HttpClientWrapper;
import com.ibm.es.wc.mdm.CCC;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.net.WCSSLSocketFactory;
import com.ibm.es.wc.pi.PluginManager;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.scan.URLInserter;
import com.ibm.es.wc.scan.URLRemover;
import com.ibm.es.wc.scan.URLScanner;
import com.ibm.es.wc.scan.URLSorter;
import com.ibm.es.wc.scan.URLUpdater;
import com.ibm.es.wc.scan.UserAgentMonitor;
import com.ibm.es.wc.schedule.HostScheduleItem;
import com.ibm.es.wc.schedule.ScheduleManager;
import com.ibm.es.wc.smtp.WCMailer;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.sync.BoundedPQ;
import com.ibm.es.wc.th.WCQRunnableImpl;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.uf.RevisitURLsScanner;
import com.ibm.es.wc.uf.SoftErrorHandler;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.JSSESelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.ibm.es.oss.message.Codes;

/**
 * This is the top level object running the WebCrawler.
 */
public class Ant extends WCQRunnableImpl {

    private static Logger logger = LogManager.instance().getLogger(Ant.class);

	/**
	 * Glob key for the maximum number of milliseconds that the 
	 * Ant threads may block. Values in the Glob for this entry are in [ms].
	 */
	public static final String S_MAX_BLOCK_MS = "MaxBlockMS";
	/**
	 * The Glob key for the input queue of the Download thread.
	 */
	public static final String S_DOWNLOAD_INPUT_QUEUE = "AntDownloadInputQueue";
	/**
	 * The Glob key for the output queue of the Download thread.
	 */
	public static final String S_DOWNLOAD_OUTPUT_QUEUE = "AntDownloadOutputQueue";

	//----- Start monitor status management -----//
	public static final int MON_STATUS_OTHER   = 0;
	public static final int MON_STATUS_STARTED = 1;
	public static final int MON_STATUS_RUNNING = 2;
	public static final int MON_STATUS_PAUSED  = 3;
	public static final int MON_STATUS_ERROR   = 4;
	public int monitorStatus;

	/**
	 * This is the actual Ant singleton instance.
	 */
	private static Ant s_instance = null;

	/**
	 * Object to lock on for protecting access to the singleton.
	 */
	private static Object s_instanceLock = new Object();

	/**
	 * Returns the Ant singleton instance.
	 */
	public static Ant instance() {
		// The lock makes sure only one Ant is ever built. If the constructor fails, s_instance
		// stays null, so the next call tries to build it again. The checked exception is wrapped
		// because instance() declares none.
		synchronized (s_instanceLock) {
			try {
				if (s_instance == null)
					s_instance = new Ant();
			} catch (WebCrawlerException we) {
				throw new RuntimeException(
					"Failed to instanticate Ant object",
					we);
			} // catch
		}
		return s_instance;
	} // instance()

	/**
	 * Schedules the host crawls.
	 */
	ScheduleManager shmanager = null;

	private String m_configDir;
	private String m_dataDir;
    
    /**
	 * Constructor for Ant.
     * @throws WebCrawlerException
	 */
	protected Ant() throws WebCrawlerException {
		super("Ant");
		_setQueueSizes(new int[] { 100, 10 });
		_setQueueTimeoutSec(5); // 5 sec
		// A new Ant starts in MON_STATUS_OTHER and is only reported as "Error" after one of the
		// error setters runs.
		setMonitorStatus(MON_STATUS_OTHER);
	}

	/**
	 * Requests that the crawl be stopped.
	 */
	public void requestStop() {
		int fid = 603989941;

		//Set the status
		setMonitorErrorStatus();
		// The error status is set before the request is queued, so getAntRunLevelName reports
		// "Error" at once. It stays that way because setMonitorRunningStatus will not overwrite
		// it.
		enqueueRequest(new AntRequest(AntRequest.STOP), 1);
		logger.info(new GenericException(603989941, "Stop requested")
				.getCrawlerMessage());
	}

	/**
	 * Requests that the crawling only be stopped.
	 * This request is called from other threads.
	 */
	public void requestStopCrawling() {
		int fid = 603989942;

		//Set the status
		setMonitorErrorStatus();		
		// _processRequest handles STOP_EXCEPT_MONITOR with pause(), not stop().
		enqueueRequest(new AntRequest(AntRequest.STOP_EXCEPT_MONITOR), 1);
		logger.info(new GenericException(603989942, 
		         " : The stop request was called internally.")
				.getCrawlerMessage());
	} // requestStopCrawling

	/**
	 * Configures Ant with its configuration and data directories.
	 * @throws WebCrawlerException when either directory is null.
	 */
	public void configure(String configDir, String dataDir) throws WebCrawlerException {
		int fid = 603989943;
		
		// configDir is assigned before dataDir is checked. A null dataDir therefore throws after
		// m_configDir has already been replaced.
		m_configDir =
			(String) ArgCheck.nonnullArg(fid, "Ant config dir", configDir);
		m_dataDir = (String) ArgCheck.nonnullArg(fid, "Ant data dir", dataDir);

		logger.info(new Message(fid, Codes.ES_INFO_GENERAL_AUDIT_INFO,
		        "Ant config(" + configDir + "," + dataDir));

		_setConfigured(true);
	} // configure(String)

	/**
	 * Initialises the configuration, the web spaces and the client components.
	 */
	@Override
	public void _clientInit() throws Exception {
		// Config must be configured and initialised first, because every later step reads its
		// settings.
		Config.instance().configure(m_configDir, m_dataDir);
		Config.instance().init();
		String jsseLib = Config.instance().getJSSELibrary();
		// The JSSE implementation is switched before WCSSLSocketFactory.s_init(), so the socket
		// factory is built on the selected library.
		if (jsseLib != null) {
		    JSSESelector.switchImpl(jsseLib);
		}

		// Before setup, make sure all global variables by Glob are set.
		Glob.put(S_MAX_BLOCK_MS, 1000L);
		// The queues go into the Glob before any component is initialised, so components can look
		// them up during their own init.
		Glob.put(S_DOWNLOAD_INPUT_QUEUE, m_downloadInputQueue);
		Glob.put(S_DOWNLOAD_OUTPUT_QUEUE, m_downloadOutputQueue);
		Glob.put(S_DOWNLOAD_OUTPUT_QUEUE, m_downloadOutputQueue);

		// Each early return skips every later step. Later fields such as shmanager and
		// agentMonitor then stay null, and the start, pause and stop lists stay empty.
		if (_stopRequested()) {
			return;
		}

		// Initialise the SSL socket factory before the HttpClient wrapper.
		WCSSLSocketFactory.s_init();
		HttpClientWrapper.s_init(m_configDir, m_dataDir);

		DBConnectionManager.instance().addDBConfig("AntDefault",
				new DBConfig(Config.instance().getDatabaseName(),
					Config.instance().getDatabaseSchema(),
					Config.instance().getDatabaseUserName(),
					Config.instance().getDatabasePassword()), true);

		DBConnectionManager.instance().init();

		// Create local crawl space web space.
		m_localWS = new WebSpace("WSLocal", 1, 2);
		m_localWS.configure(m_configDir, "crawl.rules");
		m_localWS.init();
		// Make local web space globally available.
		Glob.put(m_localWS.getName(), m_localWS);

		File globalRules =
			new File(m_configDir, "global.rules");
		// When global.rules is missing or unreadable, m_globalWS stays null and null is stored
		// under "WSGlobal".
		if (globalRules.canRead()) {
			m_globalWS =
				new WebSpace("WSGlobal", -1, 2);
			m_globalWS.configure(m_configDir, "global.rules");
			m_globalWS.init();
		} // if
		// The global web space entry is set even when none is configured.
		Glob.put("WSGlobal", m_globalWS);

		// Follow/index support is not always present.
		File followIndexRules =
			new File(m_configDir, "followindex.rules");
		// The follow and index web spaces both read followindex.rules and are created only
		// together, so both are set or both are null.
		if (followIndexRules.canRead()) {
			// Create the follow web space
			m_followWS =
				new WebSpace("WSFollow", 1, 3);
			m_followWS.configure(m_configDir, "followindex.rules");
			m_followWS.init();
			// Create the index web space
			m_indexWS =
				new WebSpace("WSIndex", 1, 4);
			m_indexWS.configure(m_configDir, "followindex.rules");
			m_indexWS.init();
		} // if
		// The follow/index web space entries are set even when none are configured.
		Glob.put("WSFollow", m_followWS);
		Glob.put("WSIndex", m_indexWS);

		if (_stopRequested()) {
			return;
		}

		// Bucket and CrawlRec static setup runs before the URL singletons below are initialised.
		Bucket.s_init();
		
		CrawlRec.s_init();

		// Init singletons
		URLSorter.instance().init();
		if (_stopRequested()) {
			return;
		}
		
		URLUpdater.instance().init();
		URLInserter.instance().init();
		URLRemover.instance().init();

		m_mailHandler = new WCMailer();
		m_mailHandler.init();

		if (_stopRequested()) {
			return;
		}

		if (_stopRequested()) {
			return;
		}
		
		PluginManager.instance().init();

		SoftErrorHandler.instance().configure(m_configDir);
		SoftErrorHandler.instance().init();

		RevisitURLsScanner.instance().init();

		CCC.instance().configure(m_configDir);
		CCC.instance().init();

		// Create handlers registered with Ant.
		m_httpStatusPerSiteHandler = new HTTPStatusPerSiteHandler();
		m_httpStatusPerSiteHandler.init();
		
		m_crawlStatusPerSiteHandler = new CrawlStatusPerSiteHandler();
		m_crawlStatusPerSiteHandler.init();

		// Arrange that URL Scanner places URLs for download in client's output queue.
		m_urlScanner = new URLScanner();		
		// The scanner writes into m_urlScannerOutputQueue, which is a separate queue from the
		// download input and output queues.
		m_urlScanner.configure(m_urlScannerOutputQueue);
		m_urlScanner.init();
	    m_urlScanner.addListener(ThreadTerminateListener.s_getThreadTerminationListener());

		if (_stopRequested()) {
			return;
		}

		// Create monitor client 
		agentMonitor = new UserAgentMonitor();
		// The crawl rate is applied before init. otfReconfig reapplies it later from Config.
		agentMonitor.setWorker(Config.instance().getCrawlRate());
		agentMonitor.init();
				// init shmanager
		shmanager = new ScheduleManager(this,Config.instance());
		List<HostScheduleItem> slist = Config.instance().getSheduleList();
		// The schedule manager gets its initial list here, but its timer is only started in
		// _clientStart.
		shmanager.setInitialScheduleList(slist);

		// Assign the Ant thread.
		_assignThread("Ant", "Ant");

		// Components that are started, paused/resumed and stopped together with Ant.
		m_startList.add(m_mailHandler);
		m_startList.add(m_httpStatusPerSiteHandler);
		m_startList.add(m_crawlStatusPerSiteHandler);
		m_startList.add(URLUpdater.instance());
		m_startList.add(URLInserter.instance());
		m_startList.add(URLRemover.instance());
		m_startList.add(URLSorter.instance());
		m_startList.add(RevisitURLsScanner.instance());
		m_startList.add(m_urlScanner);
		m_startList.add(agentMonitor);

		// Pause runs in this order and resume runs in reverse, so the last component paused is the
		// first resumed.
		m_pauseResumeList.add(agentMonitor);
		m_pauseResumeList.add(RevisitURLsScanner.instance());
		m_pauseResumeList.add(m_crawlStatusPerSiteHandler);
		m_pauseResumeList.add(m_httpStatusPerSiteHandler);
		m_pauseResumeList.add(m_mailHandler);
		m_pauseResumeList.add(m_urlScanner);
		m_pauseResumeList.add(URLUpdater.instance());
		m_pauseResumeList.add(URLInserter.instance());
		m_pauseResumeList.add(URLRemover.instance());

		m_stopList.add(agentMonitor);
		m_stopList.add(RevisitURLsScanner.instance());
		m_stopList.add(m_crawlStatusPerSiteHandler);
		m_stopList.add(m_httpStatusPerSiteHandler);
		m_stopList.add(m_mailHandler);
		m_stopList.add(m_urlScanner);
		m_stopList.add(URLUpdater.instance());
		m_stopList.add(URLInserter.instance());
		m_stopList.add(URLRemover.instance());
		// DBConnectionManager is stopped last, after every component that may still use the
		// database.
		m_stopList.add(DBConnectionManager.instance());
	}

	//----- Ant component handlers -----//

	// Queues for the URL scanner output and the download input and output.
	private BoundedPQ m_urlScannerOutputQueue = new BoundedPQ(new int[] {10, 10});
	private BoundedPQ m_downloadInputQueue = new BoundedPQ(new int[] {200, 100});
	private BoundedPQ m_downloadOutputQueue = new BoundedPQ(new int[] {200, 100});

	/**
	 * <code>RunnableItem</code>s in this list require starting separately.
	 */
	private ArrayList<WCRunnableImpl> m_startList = new ArrayList<WCRunnableImpl>(10);

	/**
	 * <code>RunnableItem</code>s in this list require stopping separately.
	 */
	private ArrayList<WCRunnableImpl> m_stopList = new ArrayList<WCRunnableImpl>(10);

	/**
	 * <code>RunnableItem</code>s in this list can be
	 * paused and resumed separately.
	 */
	private ArrayList<WCRunnableImpl> m_pauseResumeList = new ArrayList<WCRunnableImpl>(10);

	private HTTPStatusPerSiteHandler m_httpStatusPerSiteHandler;
	private CrawlStatusPerSiteHandler m_crawlStatusPerSiteHandler;

	private WebSpace m_localWS;
	private WebSpace m_globalWS;
	private WebSpace m_followWS;
	private WebSpace m_indexWS;

	private URLScanner m_urlScanner;

    // Mailer SubSystem
    private WCMailer m_mailHandler;

    //----- Ant methods from WCRunnableImpl -----//

	/**
	 * Starts all of the clients executing.
	 * @throws Exception when any sub-client or the DBCM can't be started.
	 */
	@Override
	public void _clientStart() throws Exception {

		if (_stopRequested()) {
			return;
		}

		_setSubRunLevel("Starting DBCM");
		// The database manager must be running before the table check and BucketManager init
		// below.
		DBConnectionManager.instance().start();

		// Check the database tables when SIAPI is used.
	    boolean isSIAPIUsed = (Boolean) Glob.get("SIAPI_USED");
		if (isSIAPIUsed) {
            DBTableOperator.instance().checkTables();
	    }

	    BucketManager.instance().init();

		super._clientStart();
		// The schedule timer starts only after the base start has completed.
		shmanager.startTimer();
		_setSubRunLevel("Started");
	}

	/**
	 * Starts every component in the start list.
	 */
	public void startAllClientThreads() throws WebCrawlerException {
		int fid = 603989946;

		int j;
		// Components start in list order, and a stop request ends the loop early. The first
		// failure is wrapped in WebCrawlerException and aborts the rest, leaving components
		// already started still running.
		for (j = 0; j < m_startList.size(); j++) {
			WCRunnableImpl r = m_startList.get(j);
			if (r != null) {
				if (_stopRequested()) {
					return;
				}

				try {
					_setSubRunLevel("Starting " + r.getName());
					r.start();
				} catch (Exception e) {
					Message msg = new Message(fid, Codes.ES_ERR_WC_STARTUP_ERROR, e);
					throw new WebCrawlerException(msg);
				} // catch
			} // if
		} // for
	}

	/**
	 * Processes a forwarded request.
	 */
	@Override
	public void _processRequest(WCRequest request) throws java.lang.Exception {
		int fid = 603989947;

		// if the request is intended for a different handler, pass it on
		if (request.getHandlerClass() == HTTPStatusPerSiteHandler.class) {
			_setSubRunLevel("Requesting report");
			m_httpStatusPerSiteHandler.enqueueRequest(request);
			
		}
		else if (request.getHandlerClass() == CrawlStatusPerSiteHandler.class) {
			_setSubRunLevel("Requesting report");
			m_crawlStatusPerSiteHandler.enqueueRequest(request);
			
		}
		else if (request.getHandlerClass() == WCMailer.class) {
			_setSubRunLevel("Requesting email");
			m_mailHandler.enqueueRequest(request);

		} else if (request.getHandlerClass() == Ant.class) {

			_setSubRunLevel("Processing request");
			int op = ((AntRequest) request).getOperation();

			switch (op) {
				case AntRequest.STOP :
					// send stop to all client threads
					stop();
					break;
				case AntRequest.STOP_EXCEPT_MONITOR :
					// pause instead of stopping
					pause();
					break;
				// RDS_SUSPEND is never accepted. It throws RuntimeException out of request
				// processing.
				case AntRequest.RDS_SUSPEND :
                    System.out.println("----------- RDS_SUSPEND is not supported. --------------");
				   throw new RuntimeException("RDS_SUSPEND is not supported.");

				case AntRequest.NOOP :
					// do nothing
					break;

				// Unknown Ant operations are ignored without logging.
				default :
			}

		} else {
			// Requests for any other handler class are only logged as a warning and then dropped.
			Object[] params = { "Ant", request.toString()};
			Message msg = new Message(fid, Codes.ES_WARN_WC_UNR_REQUEST, params);
			logger.warn(msg);
		}
	}

	/**
	 * Nothing is done on a queue timeout.
	 */
	@Override
	public void _processTimeout() throws Exception {
	} // _processTimeout()
	

	private UserAgentMonitor agentMonitor;

	/**
	 * Stops all clients which can be stopped separately.
	 */
	@Override
	public void _clientStop() throws Exception {

		int j;
		// Stops run in list order. A WebCrawlerException is logged and the loop continues, but any
		// other exception ends the loop and skips the schedule timer stop and super._clientStop().
		for (j = 0; j < m_stopList.size(); j++) {
			WCRunnableImpl r = m_stopList.get(j);
			if (r != null) {
				try {
					_setSubRunLevel("Stopping " + r.getName());
					r.stop();
					
				} catch (WebCrawlerException be) {
					// log this, but try to shutdown the others!
					logger.info(be.getCrawlerMessage());
				} // catch
			} // if
		} // for

		// After this, shmanager is null. The schedule methods below rely on it, so they need a
		// running Ant.
		shmanager.stopTimer();
		shmanager = null;		
		
		super._clientStop();

		_setSubRunLevel("Stopped");
	} // _clientStop()

	/**
	 * This method is an override of _clientPause() defined on the impl.
	 */
	@Override
	public void _clientPause() throws Exception {
		int j;
		// The first WebCrawlerException is rethrown, and the components paused before it stay
		// paused.
		for (j = 0; j < m_pauseResumeList.size(); j++) {
			WCRunnableImpl r = m_pauseResumeList.get(j);
			if (r != null) {
				try {
					_setSubRunLevel("Pausing " + r.getName());
					r.pause();
				} catch (WebCrawlerException be) {
					logger.info(be.getCrawlerMessage());
					throw be;
				} // catch
			} // if
		} // for
		_setSubRunLevel("Paused");
	} // _clientPause()

	/**
	 * This method is an override of _clientResume() defined on the 
	 * parent implementation class.
	 */
	@Override
	public void _clientResume() throws Exception {
		int j;
		// Resume walks the pause list backwards. A WebCrawlerException is only logged, so the
		// remaining components are still resumed.
		for (j = (m_pauseResumeList.size() - 1); j >= 0; j--) {
			WCRunnableImpl r = m_pauseResumeList.get(j);
			if (r != null) {
				try {
					_setSubRunLevel("Resuming " + r.getName());
					r.resume();
				} catch (WebCrawlerException be) {
					logger.info(be.getCrawlerMessage());
				} // catch
			} // if
		} // for
		_setSubRunLevel("Resumed");
	} // _clientResume(

	/**
	 * Releases the HttpClient, the user agent monitor and the plugin manager.
	 */
	@Override
	public void _clientRelease() throws Exception {

		_setSubRunLevel("Releasing HttpClient");
		// The HttpClient is released before the agent monitor and the plugin manager.
		HttpClientWrapper.s_release();

		PluginManager pluginManager = PluginManager.instance();
		if( pluginManager.isAvailable() ) {
			// Polls once per second up to 150 times, which is roughly 150 s at most. It stops
			// as soon as isAgentExit() reports that no user agent is still in a download.
			int waitSec = 150;
			for (int i=0; i< waitSec; i++) {
				if ( agentMonitor.isAgentExit() ) {
					System.out.println("all threads finished.");
					break;
				}
				// 1[sec] sleep
				Thread.sleep(1000); 
				System.out.println("wait:" + i + " sec");
			}
			// The agent monitor is released before the plugin manager in this branch, and released
			// alone when the plugin manager is unavailable.
			agentMonitor.release();

			pluginManager.release();
		} // if
		else {
			agentMonitor.release();
		}

		_setSubRunLevel("Releasing list");		
	
		_setSubRunLevel("Released");
	} 

	/**
	 * Applies the configured crawl rate to the user agent monitor.
	 */
	public void otfReconfig() throws Exception{
		// Requires _clientInit to have created agentMonitor. The crawl rate is read fresh from
		// Config on every call.
		agentMonitor.setWorker(Config.instance().getCrawlRate());
	}

	//----- Useful public methods -----//

	/**
	 * Used to report on the status of Ant to UI's etc...
	 */
	public AntStatus getAntStatus() {
		return m_antStatus;
	}

	private AntStatus m_antStatus = new AntStatus();

	/**
	 * Fills <code>results</code> with the User-Agent states: position 0 
	 * gets an array of the User-Agent names, and position 1 an int array 
	 * with the state of each User-Agent. On error, both positions get a 
	 * one-element String array describing the error.
	 */
	public void getUserAgentStates(Object[] results) {
		try {
			// results must have at least two slots. When the map is empty, both slots are left
			// unchanged.
			HashMap<String, Integer> agentStates = agentMonitor.getUserAgentStates();
			String[] names;
			int[] counts;
			
			if (agentStates.size() > 0) {
				names = new String[ agentStates.size() ];
				counts = new int[ agentStates.size() ];
				
				int index = 0;
				Iterator<Map.Entry<String, Integer>> iterator = agentStates.entrySet().iterator();
				while(iterator.hasNext()) {
					Map.Entry<String, Integer> entry = iterator.next();
					names[index] = entry.getKey();
					counts[index] = entry.getValue().intValue();
					index++;
				}
				// names[i] and counts[i] describe the same User-Agent, in the map's iteration
				// order.
				results[0] = names;
				results[1] = counts;
			}
		} catch (Exception e) {
			results[0] = new String[1];
			((String[])results[0])[0] = "Error";
			// In the error case results[1] is a String[] rather than an int[], so callers must
			// check the type before casting.
			results[1] = new String[1];
			((String[])results[1])[0] = e.toString();		
		}

		return;
	}

	/**
	 * Returns a display name for the current run level.
	 */
	public String getAntRunLevelName() {
		String retLevel;
		// Error status takes priority over the run level, whatever the current run level is.
		if (isErrorStatus()) {
			retLevel = "Error";
		} else {
			// Several run levels share one label. Any value not listed here also maps to "Error".
			switch (getRunLevel()) {
				case RL_BLANK :
				case RL_INIT :
				case RL_READY :
				case RL_STOPPED :
				case RL_RELEASING :
					retLevel = "Not started";
					break;
				case RL_STARTING :
					retLevel = "Started";
					break;
				case RL_RUNNING :
				case RL_PAUSING :
					retLevel = "Running";
					break;
				case RL_STOPPING :
					retLevel = "Stopping";
					break;
				case RL_PAUSED :
				case RL_RESUMING :
					retLevel = "Paused";
					break;
				default :
					retLevel = "Error";
			} // switch
		} // if
		return retLevel;
	} // getAntRunLevelName()

	/**
	 * The request class sent to the Ant to control the crawl.
	 */
	public static class AntRequest extends WCRequest {

		public static final int NOOP = 0;
		/**
		 * Stops the crawl.
		 */
		public static final int STOP = 1;
		/**
		 * Suspend request; not supported by the Ant.
		 */
		public static final int RDS_SUSPEND = 2;
		public static final int STOP_EXCEPT_MONITOR = 3;

		public AntRequest(int operation) {
			m_operation = operation;
		}

		/**
		 * Returns the requested operation.
		 */
		public int getOperation() {
			return m_operation;
		}

		private int m_operation;

		/**
		 * The handler for this request is the Ant.
		 */
		@Override
		public Class<?> getHandlerClass() {
			return Ant.class;
		}

	}

	private synchronized void setMonitorStatus(int mstatus){
		this.monitorStatus = mstatus;
	}

	public synchronized void setErrorStatus(){
		setMonitorErrorStatus();
	}
	public synchronized void setMonitorErrorStatus(){
		this.monitorStatus =  MON_STATUS_ERROR;
	}	
	public synchronized void setMonitorRunningStatus(){
			// Running never replaces an error status, but setMonitorPausedStatus does.
			if ( this.monitorStatus != MON_STATUS_ERROR ) {
				this.monitorStatus = MON_STATUS_RUNNING;
			}
	}
	public synchronized void setMonitorPausedStatus(){
			this.monitorStatus = MON_STATUS_PAUSED;

	}

	private synchronized boolean isErrorStatus(){
		synchronized(this){
			if ( monitorStatus == MON_STATUS_ERROR ) {
				return true;
			}
			else {
				return false;
			}
		}
	}

	public synchronized void startSiteCrawl(String hostname, boolean urlBasedSchedule) throws WebCrawlerException {

		// A null or blank hostname is ignored. urlBasedSchedule is not used by this method.
		if ( hostname == null || "".equals(hostname.trim()) ) {
			return;
		}

		BucketManager.instance().startSiteCrawl(hostname);
		return;
	}

	public synchronized void startSiteCrawl(String[] hostnames) throws WebCrawlerException {

		if ( hostnames == null || hostnames.length == 0 ) {
			return;
		}

		// Elements are passed on without the null or blank check that the single-host form
		// applies.
		for(int i=0; i<hostnames.length; i++) {
			BucketManager.instance().startSiteCrawl(hostnames[i]);
		}

		return;
	}

	public synchronized void stopSiteCrawl(String[] hostnames) throws WebCrawlerException {

		if ( hostnames == null || hostnames.length == 0 ) {
			return;
		}

		for ( int i=0; i<hostnames .length; i ++ ) {
			BucketManager.instance().stopSiteCrawl(hostnames[i]);
		}

		return;
	}

	public synchronized void stopSiteCrawl(String hostname) throws WebCrawlerException {

		if ( hostname == null || "".equals(hostname.trim()) ) {
			return;
		}

		BucketManager.instance().stopSiteCrawl(hostname);
		return;
	}


	public synchronized void setUrlBasedSchedule(String hostname, boolean urlBasedSchedule) throws WebCrawlerException {
		if ( hostname == null || "".equals(hostname.trim()) ) {
			return;
		}

		BucketManager.instance().setUrlBasedSchedule(hostname, urlBasedSchedule);
		return;
	}

	public synchronized void enableHostSchedule(String[] hostnames) throws WebCrawlerException {
		shmanager.enableSchedule(hostnames);
	}

	public synchronized void disableHostSchedule(String[] hostnames) throws WebCrawlerException {
		shmanager.disableSchedule(hostnames);
	}

	public synchronized long getNextSchedule(String hostname) {
		// The hostname is reduced to CURL's host hash, which the schedule manager uses as its key.
		// This requires a hostname for which getHostHash() is non-null.
		CURL curl = new CURL(hostname);
		return shmanager.getNextStartTime((curl.getHostHash()).longValue());
	}

	public synchronized void setCrawledRec(String hostname , int count) {
		CURL curl = new CURL(hostname);
		Hash64 hostHash  = curl.getHostHash();
		// When no host hash can be derived, the count is dropped without any error.
		if ( hostHash == null ) {
			return;
		} 
		shmanager.setCrawledRec(hostHash.longValue(),count);

	}

	public synchronized int getCrawledRec(String hostname) {
		CURL curl = new CURL(hostname);
		return shmanager.getCrawledRec((curl.getHostHash()).longValue());
	}		
	
	
}
