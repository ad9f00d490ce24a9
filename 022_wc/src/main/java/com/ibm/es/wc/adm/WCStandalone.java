/*
 * Runs the web crawler as a standalone console process. main reads paired command-line options and
 * needs -c and -d. It then sets up the common logger and HTTP tracer, registers an out-of-memory
 * listener and fills the session info from system properties. A separate AntThread configures,
 * initializes and runs the crawler singleton, while the main thread reads short commands from
 * standard input and passes them to the crawler or to the monitor. The static config and data
 * directories are written by main before startAnt, so AntThread can read them. The common logger
 * must exist before any method here that logs.
 */
package com.ibm.es.wc.adm;

import com.ibm.es.crawler.command.StandAloneMain;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

public class WCStandalone {
	
	// common logger definition
	private static LogManager		commonLoggerManager	= null;
	/**
	 * Assigned only by initializeCommonLogger; every logging helper in this class dereferences it,
	 * so it stays null until main has called that method.
	 */
	private static Logger			commonLogger		= null;
	private static final String	LOGGER_TYPE_OSS		= "OSS";
	private static final String	LOGGER_TYPE_SIMPLE	= "Simple";
	private static final String	LOG_TYPE_OSS		= "oss";
	private static final String	LOG_TYPE_FILE		= "file";

	// agent name
	public static final String		s_agentName			= "Standalone";

	// OOM listener
	private static OOM.OOMListener		s_oomListener = new WCStandaloneOOMListener();

	// Ant Thread
	private static AntThread 	s_antThread;

	// config and data directories given on the command line
	static String s_configdir;
	/**
	 * Package-private together with s_configdir; main sets both from -c and -d before startAnt,
	 * and AntThread.run passes them to the crawler's configure call.
	 */
	static String s_datadir;
	
	/**
	 * Maps the level name, ignoring case, to a numeric value: ERROR 1, WARN 2, INFO 4, DEBUG 8,
	 * TRACE 16, DETAIL 32, so "debug" gives 8. A null or unrecognized name falls back to 4, the
	 * same as INFO.
	 */
	public static void initializeCommonLogger(String logType, String level) {
		final int fid = 0;
		Integer logLevel = null;

		if ( level == null ) {
			logLevel = 4;
		} else if ( level.equalsIgnoreCase("ERROR") ) {
			logLevel = 1;
		} else if ( level.equalsIgnoreCase("WARN") ) {
			logLevel = 2;
		} else if ( level.equalsIgnoreCase("INFO") ) {
			logLevel = 4;
		} else if ( level.equalsIgnoreCase("DEBUG") ) {
			logLevel = 8;
		} else if ( level.equalsIgnoreCase("TRACE") ) {
			logLevel = 16;
		} else if ( level.equalsIgnoreCase("DETAIL") ) {
			logLevel = 32;
		} else {
			logLevel = 4;
		}
			
		// A null or unrecognized type gives the Simple logger with a null file name. "oss" passes
		// only the level. "file" passes a per-user file name, so user name u logs to
		// u_webcrawler.log.
		if ( logType == null ) {
			commonLoggerManager = LogManager.instance(
				LOGGER_TYPE_SIMPLE,
				new Object[]{
					null,
					logLevel});
		} else if ( logType.equalsIgnoreCase("oss") ) {
			commonLoggerManager = LogManager.instance(
				LOGGER_TYPE_OSS,
				new Object[]{
					logLevel});
		} else if ( logType.equalsIgnoreCase("file") ) {
			String logFlieName = System.getProperties().getProperty("user.name")+"_webcrawler.log";
			commonLoggerManager = LogManager.instance(
				LOGGER_TYPE_SIMPLE,
				new Object[]{
					logFlieName,
					logLevel});
		} else {
			commonLoggerManager = LogManager.instance(
				LOGGER_TYPE_SIMPLE,
				new Object[]{
					null,
					logLevel});
		}
	
		// initialize a common logger
		commonLogger = commonLoggerManager.getLogger(StandAloneMain.class);
	
		// initialize HTTPTracer for WebCrawler in its own log directory
		try {
			// The tracer writes into a "wcl" subdirectory of the product log directory. If mkdirs
			// fails, that is only printed to stderr and tracer init is still attempted.
			String logDir = ProductInfo.getLogDirectory()+File.separator+"wcl";
			File logDirFile = new File(logDir);
	        if (!logDirFile.exists()) {
	            boolean mkDir = logDirFile.mkdirs();
                if (!mkDir) {
                    System.err.println("Can't created log dir");
                }
	        }
			HTTPTracer tracer = HTTPTracer.instance();
			tracer.init(logDir);
		} catch (Throwable t) {
			// Any Throwable from tracer setup is audited and swallowed, so startup goes on without
			// tracing; this relies on commonLogger having been assigned just above.
			_auditlog("Failed to initialize the HTTPTracer", fid);
		}
	}
	
	
	/**
	 * Function to show the help of the command.
	 */
	public static void displayHelp() {
		StringBuilder buf = new StringBuilder("\n Usage:\n");
		buf.append("	java com.ibm.wc.adm.WCStandalone -c <config_dir> -d <data_dir> {-L <old_log_type>} {-logLevel <level>} {-logType <type>}\n").append(
		"	Options:\n").append(
		"		<old_log_type>: omni, oss, stdout\n").append(
		"		<type>: ERROR, WRAN, INFO, DEBUG, TRACE, DETAIL\n").append(
		"		<type>: OSS, FILE, STDOUT\n");
		System.out.println(buf.toString());
	}
	
	/**
	 * Prints the console menu; the loop also accepts k and r9 to r12, which are not listed here.
	 */
	public static void commandHelp() {
		System.out.println("--------------------");
		System.out.println(" s  - startCrawl");
		System.out.println(" t  - stopCrawl");
		System.out.println(" i  - reinit");
		System.out.println(" q  - stop");
		System.out.println(" p  - pause");
		System.out.println(" r  - resume");
		System.out.println(" r0 - getCrawlerStatus");
		System.out.println(" r1 - getCrawlStatus");
		System.out.println(" r2 - getSitesWithoutDNS");
		System.out.println(" r3 - getCrawlDetailsPerSite");
		System.out.println(" r4 - getNumURLsCrawledPerSite");
		System.out.println(" r5 - getURLStatus");
		System.out.println(" r6 - getCrawlStatusPerSite");
		System.out.println(" r7 - getHTTPStatusPerSite");
		System.out.println(" r8 - getCrawlSpaceStatusDetails");
		System.out.println(" err - test for logging");
		System.out.println(" h  - help/menu");
	}

	/**
	 * Reads one command per line until end of input or "q". Each line is trimmed and compared
	 * ignoring case, and unmatched lines do nothing. An exception from a single command is caught
	 * and printed, so a bad input never ends the loop, and the finally block always reprints the
	 * prompt.
	 */
	static void commandLineOperation() {
		commandHelp();
		BufferedReader fin = null;
		try {
			fin = new BufferedReader(new InputStreamReader(System.in));
			System.out.print("> ");
			String inputLine;
			// readLine returns null at end of input, which ends the loop without stopping the
			// crawler.
			while ((inputLine = fin.readLine()) != null) {
				inputLine= inputLine.trim();
				try {
					if (inputLine.equalsIgnoreCase("s")) {
						System.out.println("startCrawl... T.B.D.");
					} else if (inputLine.equalsIgnoreCase("t")) {
						System.out.println("stopCrawl... T.B.D.");
					} else if (inputLine.equalsIgnoreCase("i")) {
						reinit();
						System.out.println("reinit... T.B.D.");
					} else if (inputLine.equalsIgnoreCase("q")) {
						// stop() shuts down and releases the crawler before the break, which ends
						// this loop and lets main finish.
						stop();
						System.out.println("stop");
						break;
					} else if (inputLine.equalsIgnoreCase("p")) {
						pause();
					} else if (inputLine.equalsIgnoreCase("r")) {
						resume();
					} else if (inputLine.equalsIgnoreCase("r0")) {
						String output = s_wcMonitor.getCrawlerStatus(true);
						System.out.println(output);
					} else if (inputLine.equalsIgnoreCase("r1")) {
						System.out.print("  mask (max:1023): ");
						String command = fin.readLine();
						// A non-numeric mask throws NumberFormatException, which the per-command
						// catch below prints.
						int icmd = Integer.valueOf(command).intValue();
						String output = s_wcMonitor.getCrawlStatus(icmd);
						System.out.println(output);
					} else if (inputLine.equalsIgnoreCase("r2")) {
						System.out.print("  max result: ");
						String command = fin.readLine();
						int icmd = Integer.parseInt(command);
						String output = s_wcMonitor.getSitesWithoutDNS(icmd);
						System.out.println(output);
					} else if (inputLine.equalsIgnoreCase("r3")) {
						System.out.print("  url: ");
						String url = (fin.readLine());
						try {
							System.out.print("  selections: ");
							// NumberFormatException is caught here so that only this command is
							// abandoned; the prompt is still reprinted by the outer finally.
							int selections = Integer.parseInt(fin.readLine());
							System.out.print("  threshold: ");
							int threshold = Integer.parseInt(fin.readLine());
							String output = s_wcMonitor.getCrawlDetailsPerSite(url, selections, threshold);
							System.out.println(output);
						} catch (NumberFormatException nfe) {
							nfe.printStackTrace();
						}
					} else if (inputLine.equalsIgnoreCase("r4")) {
						System.out.print("  url: ");
						String url = (fin.readLine());
						try {
							System.out.print("  earliest: ");
							int earliest = Integer.parseInt(fin.readLine());
							System.out.print("  latest: ");
							int latest = Integer.parseInt(fin.readLine());
							String output = s_wcMonitor.getNumURLsCrawledPerSite(url, earliest, latest);
							System.out.println(output);
						} catch (NumberFormatException nfe) {
							nfe.printStackTrace();
						}
					} else if (inputLine.equalsIgnoreCase("r5")) {
						System.out.print("  url: ");
						String command = (fin.readLine());
						String output = s_wcMonitor.getURLStatus(command);
						System.out.println(output);
					} else if (inputLine.equalsIgnoreCase("r6")) {
						try {
							System.out.print("  maxResults: ");
							int maxResults = Integer.parseInt(fin.readLine());
							System.out.print("  selections: ");
							int selections = Integer.parseInt(fin.readLine());
							System.out.print("  sortBy: ");
							int sortBy = Integer.parseInt(fin.readLine());
							System.out.print("  pathName: ");
							String pathName = fin.readLine();
							System.out.print("  email: ");
							String email = fin.readLine();
							String output = s_wcMonitor.getCrawlStatusPerSite(maxResults, selections, sortBy, pathName, email);
							System.out.println(output);
						} catch (NumberFormatException nfe) {
							nfe.printStackTrace();
						}
					} else if (inputLine.equalsIgnoreCase("r7")) {
						try {
							System.out.print("  maxResults: ");
							int maxResults = Integer.parseInt(fin.readLine());
							System.out.print("  selections: ");
							int selections = Integer.parseInt(fin.readLine());
							// getHTTPStatusPerSite takes an array of selections, so the single
							// value read from the console is wrapped in a one-element array.
							int[] selList = new int[1];
							selList[0] = selections;
							System.out.print("  sortBy: ");
							int sortBy = Integer.parseInt(fin.readLine());
							System.out.print("  pathName: ");
							String pathName = fin.readLine();
							System.out.print("  email: ");
							String email = fin.readLine();
							System.out.print("  context: ");
							int context = Integer.parseInt(fin.readLine());
							String output = s_wcMonitor.getHTTPStatusPerSite(maxResults, selList, sortBy, pathName, email, context);
							System.out.println(output);
						} catch (NumberFormatException nfe) {
							nfe.printStackTrace();
						}
					} else if (inputLine.equalsIgnoreCase("k")) {
						// Logs two sample error messages and also adds each one, as a
						// WebCrawlerException, to the crawler's status messages.
						final int fid = 1073744248;
						// log two sample error messages and add them to the Ant status
						Object[] params = {"servername", "username"};
						Message msg = new Message(fid, Codes.ES_ERR_WC_BASIC_AUTH_FAILED, params);
						commonLogger.error(msg);
						WebCrawlerException wce = new WebCrawlerException(msg);
						Ant.instance().getAntStatus().addMessageStatus(wce);
						params = new Object[] {"user@mail.example",  "c:/path"};
						msg = new Message(fid, Codes.ES_ERR_WC_MAIL_ERROR, params);
						commonLogger.error(msg);
						wce = new WebCrawlerException(msg);
						Ant.instance().getAntStatus().addMessageStatus(wce);
					} else if (inputLine.equalsIgnoreCase("err")) {
						messageTest();
					} else if (inputLine.equalsIgnoreCase("h")) {
						commandHelp();
					} else if (inputLine.equalsIgnoreCase("r8")) {
						System.out.println("host url: ");
						// Empty input sends null to the monitor; otherwise host names are split on
						// '#', so "a.com#b.org" gives ["a.com", "b.org"]. A null line at end of
						// input throws when trimmed, and the per-command catch handles it.
						String s= fin.readLine().trim();
						String[] hostnames = null;
						if(!s.equals("")) {
							hostnames = s.split("#");
						}
						String output = s_wcMonitor.getCrawlSpaceStatusDetail(hostnames);
						System.out.println("--------------- Crawl Space Status Statistics ----------------\n");
						System.out.println(output);
					} else if (inputLine.equalsIgnoreCase("r9")) {
						System.out.println("-------------- Start Host-based schedule of following site-----------------");
						System.out.println("host url: ");
						// Unlike r8, empty input is not turned into null here: "".split("#")
						// yields a one-element array holding an empty string.
						String[] hostnames= fin.readLine().trim().split("#");
						Ant.instance().startSiteCrawl(hostnames);						
					} else if (inputLine.equalsIgnoreCase("r10")) {
						System.out.println("-------------- Stop Host-based schedule of following site-----------------");
						System.out.println("host url: ");
						String[] hostnames= fin.readLine().trim().split("#");
						Ant.instance().stopSiteCrawl(hostnames);
					} else if (inputLine.equalsIgnoreCase("r11")) {
						System.out.println("-------------- Enable Host-based schedule of following site-----------------");
						System.out.println("host url: ");
						String[] hostnames= fin.readLine().trim().split("#");
						Ant.instance().enableHostSchedule(hostnames);
					} else if (inputLine.equalsIgnoreCase("r12")) {
						System.out.println("-------------- Disable Host-based schedule of following site-----------------");
						System.out.println("host url: ");
						String[] hostnames= fin.readLine().trim().split("#");
						Ant.instance().disableHostSchedule(hostnames);
					} 						
				} catch (Exception t) {
					t.printStackTrace();
				} finally {
					System.out.print("> ");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//-------------------------------------------------
	// crawling control operations
	//-------------------------------------------------
	public static void stop() throws Exception {
		// stop must come before release; the audit line is written first so it is recorded before
		// shutdown begins.
		commonLogger.audit("Stopping the crawler");
		Ant.instance().stop();
		Ant.instance().release();
	}

	public static void resume() throws Exception {
		final int fid = 1073744250;
		// The info message is logged before the crawler call, so it still appears if resume
		// throws.
		commonLogger.info(new GenericException(fid, "Resuming crawler").getCrawlerMessage());
		Ant.instance().resume();
	}

	public static void pause() throws Exception {
		final int fid = 1073744251;
		commonLogger.info(new GenericException(fid, "Pausing crawler").getCrawlerMessage());		
		Ant.instance().pause();
	}

	
	//TODO Implement Reinit
	public static void reinit() throws Exception {
	}

	// - - - - - - - - - - - - - - - - - - - - - - 
	// WebCrawler monitoring 
	// - - - - - - - - - - - - - - - - - - - - - - 
	private static WCMonitor s_wcMonitor;
	
	/**
	 * Arguments are taken in key/value pairs. A trailing unpaired argument is ignored, and unknown
	 * keys are skipped along with their value, so "-c cfg -x y -d data" keeps only -c and -d. A
	 * repeated key keeps its last value.
	 */
	public static void main(String[] args) {
		final int fid = 1073744253;
		HashMap<String, String> options = new HashMap<String, String>();
		for (int i = 0; i < (args.length - 1); i+=2) {
			String key = args[i];
			String value = args[i + 1];
			if (key.equalsIgnoreCase("-c") || key.equalsIgnoreCase("-d")|| 
				key.equalsIgnoreCase("-L") || key.equalsIgnoreCase("-logType") || key.equalsIgnoreCase("-logLevel")) {
				options.put(key, value);
			}
		}
		// Exits with status -1 before any logger or crawler setup when -c or -d is missing.
		if (!validate(options)) {
			displayHelp();
			System.exit(-1);
		}
		try {
			WCStandalone.s_configdir = options.get("-c");
			WCStandalone.s_datadir = options.get("-d");
			String oldLoggerType = options.get("-L");			// Keep backward compatibility
			String newLoggerType = options.get("-logType");	// New option -logType <newLoggerType>
			String newLogLevel = options.get("-logLevel");	// New option -logLevel <newLogLevel>
			
			// Output settings for users
			System.out.println("config dir: " + s_configdir);
			System.out.println("data dir: " + s_datadir);
			System.out.println("old logger type: " + oldLoggerType);
			System.out.println("new logger type: " + newLoggerType);
			System.out.println("new log level: " + newLogLevel);
			
			// Initialize logger for Standalone
			initializeCommonLogger(newLoggerType, newLogLevel);
			commonLogger.audit("Logger is available now");
			
			// Other configuration
			OOM.registerOOMListener(s_oomListener);
			// Order: session properties, then the monitor singleton, then the crawler thread, and
			// last the console loop, which blocks this thread while the crawler runs on its own.
			buildCrawlerProperties();
			s_wcMonitor = WCMonitor.instance();
			startAnt();
			commandLineOperation();
			
		} catch (WebCrawlerException wce) {
			commonLogger.error(wce.getCrawlerMessage());
			return;
		} catch (Exception e) {
			Exception e1 = new WebCrawlerException(new Message(fid, Codes.ES_ERR_WC_JC_STARTUP, e));
			commonLogger.error(((WebCrawlerException)e1).getCrawlerMessage());
			return;
		} catch (OutOfMemoryError oome) {
			// no point of logging anything, so just trigger the OOM
			OOM.triggerOOM();
			return;
		} catch (Error err) {
			WebCrawlerException wce = new WebCrawlerException(new Message(fid, Codes.ES_ERR_WC_JC_STARTUP, err));
			commonLogger.error(wce.getCrawlerMessage());
			return;
		} finally {
			// Printed on every exit from the try, including the returns in the catch blocks, but
			// not after System.exit in the validation failure.
			System.out.println("The Standalone process terminated.");
		}
	}

	/**
	 * Function to verify that minimum parameters exist.
	 */
	private static boolean validate(HashMap<String,String> options) {
		// Only the presence of both keys is checked; their values are not validated.
		if (options.containsKey("-c") && options.containsKey("-d")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Runs the crawler life cycle in order: configure with the command-line directories, init,
	 * start, then start the client threads. Unless a stop is already pending or memory has run
	 * out, it blocks until the crawler reaches the RL_RELEASING state. Any failure marks the
	 * monitor's error status, so the console thread can see it.
	 */
	static class AntThread implements Runnable {
		public void run() {
			final int fid = 1073744256;			
			try {
				Ant.instance().configure(s_configdir,s_datadir);
				Ant.instance().init();
				Ant.instance().start();
				Ant.instance().startAllClientThreads();
				if(!Ant.instance().stopPending() && !OOM.isOOM()) {
					_auditlog("The AntThread is running", fid);
					Ant.instance()._waitForState(Ant.RL_RELEASING);
					_auditlog("The AntThread status at exit:" + WCThreadManager.instance().getStatus1(), fid);
				}
				else {
					_auditlog("The AntThread was stopped; exiting", fid);
				}
			}
			catch (OutOfMemoryError oome) {
				// Sets the monitor error status before triggering the OOM listeners.
				Ant.instance().setMonitorErrorStatus();
				// no point of logging anything, so just trigger the OOM
				OOM.triggerOOM();
			}
			catch (Throwable t) {
				t.printStackTrace();
				Ant.instance().setMonitorErrorStatus();
			}
		}
	}

	/**
	 * Starts a new named thread on each call and returns at once; s_antThread keeps the runnable,
	 * not the Thread.
	 */
	public static void startAnt() {
		s_antThread = new AntThread();
		Thread thread = new Thread(s_antThread);
		thread.setName("AntThread");
		thread.start();
	}

	/**
	 * Handles out-of-memory by notifying the URL sorter and then stopping the crawler. Each step
	 * has its own empty catch, so a failure in one does not skip the next. The completion notice
	 * is logged last.
	 */
	public static class WCStandaloneOOMListener implements OOM.OOMListener {
		public void triggerOOM() {
			final int fid = 1073744257;
			System.out.println("Out of memory");
			try {
				URLSorter.instance().triggerOOM();
			} catch (Throwable t) {}
			try {
				Ant.instance().stop();
			} catch (Throwable t) {}
			commonLogger.info(new OpCompletedNotice(fid, "out-of-memory shutdown").getCrawlerMessage());
		}
	}

	/**
	 * Each value is resolved in order: the ES_DERBY_* or ES_ADDURL_* system property, then the
	 * es.* property where there is one, then a literal default. For example, with es.cid=colA and
	 * no ES_DERBY_COLID the collection id is colA, and with neither it is col1.
	 */
	private static void buildCrawlerProperties() throws BaseException {
		Properties prop = System.getProperties();
		WCSessionInfo wcinfo = WCSessionInfo.instance();
		
		// Get the crawler id and collection id
		String cid = System.getProperty("es.cid", "col1");
		String sid = System.getProperty("es.sid", "crawlerId"); 
		wcinfo.setCrawlerID(prop.getProperty("ES_DERBY_CRAWLID", sid));
        wcinfo.setColID(prop.getProperty("ES_DERBY_COLID", cid));
         
		// Get the user credentials
		wcinfo.setDlID(ProductInfo.getUserName());
		// The stored password comes from ProductInfo and is decrypted before it is placed in the
		// session info.
		wcinfo.setDlPassword(Cryption.decrypt(ProductInfo.getUserPassword()));

		// Database settings may be passed on as java properties,
		// otherwise generic defaults are used
        String dbdir = System.getProperty("es.dbdir", "c:\\cs\\ldb");
        wcinfo.setDerbyDirName(prop.getProperty("ES_DERBY_DIRNAME", dbdir));
        // The default database URL is built from the directory just set, so setDerbyDirName must
        // come first; directory d gives "jdbc:derby:" + d + ";create=true;".
        wcinfo.setDatabaseName(prop.getProperty("ES_DERBY_DBURL", "jdbc:derby:"+wcinfo.getDerbyDirName()+";create=true;"));
		wcinfo.setAddURLDBName(prop.getProperty("ES_ADDURL_DBURL", "jdbc:derby://localhost:1527/datalistener"));
		wcinfo.setAddURLUserName(prop.getProperty("ES_ADDURL_USER", "esadmin"));
		wcinfo.setAddURLPassword(prop.getProperty("ES_ADDURL_PASSWORD", "PASSWORD_PLACEHOLDER"));
	}
	

    /**
     * Sends the same message through each log level. Info, debug, trace and detail are written
     * only when wouldLog allows them, and trace and detail go through the debug method. It ends
     * with an audit of a stack trace and an error carrying that exception as its cause.
     */
    private static void messageTest() {
    	int fid = 200;
		Message msg = new Message(fid, Codes.ES_WARN_WC_ROBOTSTXT_LARGE, "dummy URL");
		commonLogger.error(msg);
		commonLogger.warn(msg);
		if ( commonLogger.wouldLog(Logger.LOG_LEVEL_INFO) ) {
			commonLogger.info(msg);
		}
		if ( commonLogger.wouldLog(Logger.LOG_LEVEL_DEBUG) ) {
			commonLogger.debug(fid, "Debug message");
		}
		if ( commonLogger.wouldLog(Logger.LOG_LEVEL_TRACE) ) {
			commonLogger.debug(fid, "Trace message");
		}
		if ( commonLogger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL) ) {
			commonLogger.debug(fid, "Detail message");
		}
		commonLogger.audit(msg);
		commonLogger.audit("Auditmessage");
		RuntimeException re = new RuntimeException("Test");
		commonLogger.auditStackTrace(re);
		Message msg2 = new Message(fid, Codes.ES_WARN_WC_ROBOTSTXT_LARGE, "dummy URL", re);
		commonLogger.error(msg2);
    }

	/**
	 * Wraps free text in the general audit message code with the caller's fid; commonLogger must
	 * already be initialized.
	 */
	private static void _auditlog(String curLog, int fid) {
		Message msg = new Message(fid, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, curLog);
		commonLogger.audit(msg);
	}
}
