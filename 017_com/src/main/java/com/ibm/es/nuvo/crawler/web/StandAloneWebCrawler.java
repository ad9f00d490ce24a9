/*
 * Runs the web crawler from a console. It parses the -c and -d options, loads the global config
 * and two crawl-space configs (col1, col2) from XML files in the config directory, and starts a
 * WebCrawler on its own thread. It then applies the global config, schedules a watcher that
 * reloads the logging config when its file changes, and reads commands from stdin. One shared
 * Properties object carries the chosen space config and metadata DB path into crawler calls, so
 * commands set those keys before calling. For start, drop and refresh, any space name other than
 * "col2" uses col1's settings.
 */
package com.ibm.es.nuvo.crawler.web;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.web.admin.WCMonitor;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.configuration.loader.WebCrawlSpaceConfigLoader;
import com.ibm.es.nuvo.crawler.web.configuration.loader.WebCrawlerConfigLoader;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.error.MissingArgumentException;
import com.ibm.es.nuvo.crawler.web.error.NotANumberException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPTrace;
import com.ibm.es.nuvo.crawler.web.util.XMLFormatHandler;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Properties;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.LogManager;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class StandAloneWebCrawler {


	private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Inc. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final String s_agentName = "Standalone"; //$NON-NLS-1$

	/**
	 * When true, commandLineOperation starts a crawl of col1 right after initializing its DB.
	 */
	private static final boolean START_COL1     = true;  // start crawl of col1 after initializing space config
	private static final boolean AUTO_STOP_START = false;

	/**
	 * Reused across all commands, so keys persist between them; for example the force flag set by
	 * one "s" command stays until the next "s".
	 */
	private Properties config = new Properties();

	static String s_configdir;
	static String s_datadir;

	private WebCrawler crawler;
	private Thread crawlerThread;
	private PublishableConfig col1;
	private PublishableConfig col2;
	private PublishableConfig global;


	/**
	 * Each option letter's index selects its slot in s_numeric and s_rv: 'c' is 0, 'd' is 1, 'L'
	 * is 2. None of them is numeric.
	 */
	private static final String   s_optLetters = "cdL";
	private static final boolean     s_numeric[] = {false, false, false};
	/**
	 * Static, so parsed values persist across calls to _processArgs.
	 */
	private static Object   s_rv[]      = {null,  null, null};


	public static void displayHelp() {
		StringBuilder help = new StringBuilder("\n Usage:\n");
		help.append("\tjava com.ibm.wc.adm.WCStandalone -c <config_dir> -d <data_dir>\n");
		help.append("\n");
		System.out.println(help.toString());
	}

	public static void commandHelp()
	{
		System.out.println("--------------------");
		System.out.println("startCrawl              : s  col [force]");
		System.out.println("stopCrawl               : t  col");
		System.out.println("configure               : i  col");
		System.out.println("stop                    : q");
		System.out.println("drop                    : d col");
		System.out.println("getCrawlerStatus        : r0");
		System.out.println("getCrawlSpaceStatus     : r1 col mask");
		System.out.println("getURIStatus            : r2 col URI");
		System.out.println("getHTTPTrace            : r3 col");
		System.out.println("getRefreshStatus        : r4 col");
		System.out.println("refreshCollection       : refresh col");
		System.out.println("takeSnapshot            : r5");
		System.out.println("clearHistory            : c col");
		System.out.println("help/menu               : h");
	}
	
	/**
	 * Initializes col1's DB, optionally starts its crawl, then loops over stdin lines until EOF, a
	 * thread interrupt or "q". One-word commands are checked first, then commands that take a
	 * space name.
	 */
	private void commandLineOperation()
	{              
		commandHelp();

		try
		{
			
			String db1 = s_datadir + "/col1";                     //$NON-NLS-1$ 
			config.put("crawler.configured.object", col1);
			config.setProperty("crawler.metadata.db.path", db1);
			crawler.initializeDB("col1", db1);

			if (START_COL1) {
				crawler.startCrawl("col1", "col1", config);
                System.out.println("Started");
			}

			BufferedReader stdin = new BufferedReader( new InputStreamReader( System.in ) );

			System.out.print("> ");  //$NON-NLS-1$

			String line;
				while (!Thread.interrupted() && (line = stdin.readLine()) != null)
				{
					line = line.trim();                // remove leading/lagging spaces
					// "s col2 force" splits into ["s", "col2", "force"].
					String[] p1 = line.split("[ \t]+"); // split at whitespaces
					try 
					{
						if((p1.length == 0))
						{

						}
						else if(p1[0].equalsIgnoreCase("q")) //terminates
						{
							// Shuts the crawler down before interrupting its thread, then leaves
							// the loop.
							crawler.shutdown();
							crawlerThread.interrupt();
							break;
						}
						else if (p1[0].equalsIgnoreCase("h")) //HELP
						{
							commandHelp();
						}
						else if(p1[0].equalsIgnoreCase("r0"))
							{
							StandAloneWebCrawler.dumpXML(crawler.getCrawlerStatus("/CrawlerStatus"));
							}
						else if(p1[0].equalsIgnoreCase("r5"))
						{
							System.out.println(crawler.takeSnapshot());
						}
						
						// Lines with fewer than two tokens skip the space commands; a one-word
						// command such as r0 also reaches this check.
						if (p1.length < 2)      // most commands require a Space
						{
						}
						else
						{
							String col = p1[1];

							if (p1[0].equalsIgnoreCase("s")) //START
							{
								// "col2" gets col2's config and <datadir>/col2. Any other name
								// gets col1's config and DB path but is still passed as the crawl
								// name.
								if ("col2".equals(p1[1]))
								{
									config.put("crawler.configured.object", col2);
									config.setProperty("crawler.metadata.db.path", s_datadir + "/col2"); //$NON-NLS-1$
								}
								else
								{
									config.put("crawler.configured.object", col1);
									config.setProperty("crawler.metadata.db.path", db1);
								}
								// Only an exact third token "force" requests a full recrawl;
								// otherwise the flag is reset to "false".
								if (p1.length > 2 && p1[2].equals("force")) config.setProperty("crawler.force.full.recrawl", "true");
								else config.setProperty("crawler.force.full.recrawl", "false");							
								crawler.startCrawl(p1[1], p1[1], config);

							}
							else if (p1[0].equalsIgnoreCase("t")) //STOP
							{
								crawler.stopCrawl(p1[1]);
							}
							else if (p1[0].equalsIgnoreCase("d")) //DROP
							{
								if ("col2".equals(p1[1])) config.setProperty("crawler.metadata.db.path", s_datadir + "/col2"); //$NON-NLS-1$
								else config.setProperty("crawler.metadata.db.path", db1);
								crawler.drop(p1[1], config);
							}
							else if (p1[0].equalsIgnoreCase("i")) //provide col1 or col2
							{
								// Reloads all three XML files first, so edits on disk are picked
								// up. A name other than col1 or col2 becomes null, which makes
								// applyConfig use the global config.
								configure();
								if ("col2".equals(p1[1]))
								{
									config.put("crawler.configured.object", col2);
									config.setProperty("crawler.metadata.db.path", s_datadir + "/col2"); //$NON-NLS-1$
								}

								else if ("col1".equals(p1[1]))
								{
									config.put("crawler.configured.object", col1);
									config.setProperty("crawler.metadata.db.path", db1);
								}

								else p1[1] = null;  // to get global configuration

								crawler.applyConfig(p1[1], config);
							}
							else if (p1[0].equalsIgnoreCase("r3")) // print HTTP trace
							{
								for (HTTPTrace trace : crawler.getHTTPTrace(p1[1]))
								{
									System.out.println(trace);
								}
								
							}
							else if (p1[0].equalsIgnoreCase("refresh"))
							{
								// Any name other than "col2" maps to col1. The cast requires the
								// loaded space config to be a CrawlSpaceConfig.
								CrawlSpaceConfig c = (CrawlSpaceConfig) ("col2".equals(p1[1]) ? col2 : col1);
								crawler.updatePublishedDocuments(c.getCollectionId(), c.getId());
							}
							else if (p1[0].equalsIgnoreCase("r4"))
							{
								CrawlSpaceConfig c = (CrawlSpaceConfig) ("col2".equals(p1[1]) ? col2 : col1);
								boolean isUpdated = crawler.isPublishedDocumentUpdated(c.getCollectionId(), c.getId());
								System.out.println(isUpdated ? "refreshed" : "Not yet refreshed"); 
							}
							
							else if (p1[0].equalsIgnoreCase("c")) //clear space history
							{
								crawler.clearSessionHistory(p1[1]);
							}

							// r1 and r2 run only when WCMonitor has an entry for the given space
							// name.
							if (WCMonitor.forName(col) != null)
							{
								if (p1[0].equalsIgnoreCase("r1")) //GET_CRAWLSPACE_STATUS
								{
									StandAloneWebCrawler.dumpXML(crawler.getCrawlSpaceStatus(p1[1], "/CrawlSpaceStatus", -1)); //show all mode //$NON-NLS-1$
								}
								if (p1[0].equalsIgnoreCase("r2")) //GET_URI_STATUS
								{
									String mask;
									// Defaults are mask "%" and mode 0; "r2 col1 abc% 2" uses mask
									// "abc%" and mode 2. A non-numeric mode throws and is printed
									// by the catch below.
									if (p1.length < 3) mask= "%";  // default mask
									else mask = p1[2];
									int mode = 0;   // default to show first
									if (p1.length > 3) mode = Integer.parseInt(p1[3]);  // use user provided mode
									System.out.println(crawler.getURLStatusReport(p1[1], mask, null, mode));

								}
							}
						}
					}

					catch (Throwable t)
					{
						t.printStackTrace();
					}
					finally
					{
						System.out.print("> ");
					}
				}
				
				
		}

		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	public static void reinit() throws Exception {
	}


	public static void main(String[] args) {
		new StandAloneWebCrawler().exec(args);
	}

	/**
	 * Order matters: configure must load the global config into the properties before
	 * applyConfig(null, ...) reads it. The crawler thread is started first, and the log-config
	 * watcher then runs after 1 second and every second after that. commandLineOperation blocks
	 * until the console loop ends. OutOfMemoryError is rethrown, while other exceptions are
	 * printed.
	 */
	private void exec(String...args) {
		try {
			Object rv[] = _processArgs(args);
			s_configdir = (String) rv[s_optLetters.indexOf('c')];
			s_datadir   = (String) rv[s_optLetters.indexOf('d')];
			System.out.println("config dir: " + s_configdir);
			System.out.println("data dir: " + s_datadir);
			this.configure();
			crawler = new WebCrawler();
			crawlerThread = new Thread(crawler);
			crawlerThread.start();		
			
			crawler.applyConfig(null, config);
			
			WebCrawler.schedule(new LoggerConfigUpdater(), 1000, 1000);

       		commandLineOperation();
			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		catch (OutOfMemoryError e) {
			throw e;
		}
		finally {
			System.out.println("The Standalone process terminated.");
		}
	}


	/**
	 * A missing XML file raises FileNotFoundException before the crawler is created or
	 * reconfigured. Only the global config goes into the properties here; the space configs are
	 * put in per command.
	 */
	private void configure() throws ExtendedException, FileNotFoundException
	{
		global = (PublishableConfig)WebCrawlerConfigLoader.instance().load(null, new FileInputStream(s_configdir+ "/webcrawler.xml")); //$NON-NLS-1$
		col1   = (PublishableConfig)WebCrawlSpaceConfigLoader.instance().load("col1",  new FileInputStream(s_configdir + "/col1.xml")); //$NON-NLS-1$ //$NON-NLS-2$
		col2   = (PublishableConfig)WebCrawlSpaceConfigLoader.instance().load("col2",  new FileInputStream(s_configdir + "/col2.xml")); //$NON-NLS-1$ //$NON-NLS-2$

		config.put("crawler.global.configured.object", global);
	}

	/**
	 * Reads "-x value" pairs, so "-c /cfg -d /data" fills slot 0 with "/cfg" and slot 1 with
	 * "/data". Malformed arguments are reported on stdout instead of rejected. A missing -c or -d
	 * throws MissingArgumentException.
	 */
	private static Object[]_processArgs(String...argv) throws WCException {
		int idx = 0;
		int spot;
		
		while (idx<argv.length) {
			String arg = argv[idx++];

			if (arg.charAt(0) != '-') {
				System.out.println("Invalid arg " + arg);
			}

			spot = s_optLetters.indexOf(arg.charAt(1));
			if (spot < 0) {
				System.out.println("Invalid arg " + arg);
			} 
			
			if (idx >= argv.length) {
				System.out.println("Invalid arg " + arg);
			} 
			
			try {
				if (s_numeric[spot]) {
					// Only reached for options flagged numeric; a value that is not a number
					// becomes NotANumberException.
					s_rv[spot] = new Integer(argv[idx++]);
				}
				else {
					s_rv[spot] = argv[idx++];
				}
			}
			catch (java.lang.NumberFormatException exc) {
				throw new NotANumberException(s_agentName, arg);  // not a number for number option
			}
		}
		if (s_rv[s_optLetters.indexOf('c')] == null) {
			throw new MissingArgumentException(s_agentName, "-c");
		}
		if (s_rv[s_optLetters.indexOf('d')] == null) {
			throw new MissingArgumentException(s_agentName, "-d");
		}
		
		return s_rv;
	}

	/**
	 * Parses the XML string with an XMLFormatHandler as the SAX handler, which does the
	 * formatting. Parse errors are printed, not thrown.
	 */
	public static void dumpXML(String xml) {
		XMLFormatHandler handler = new XMLFormatHandler();
		SAXParserFactory    spf = SAXParserFactory.newInstance();
		try {
			// do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			javax.xml.parsers.SAXParser p = spf.newSAXParser();
			p.parse( new InputSource(new StringReader(xml)), handler);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Timer task that polls the file named by java.util.logging.config.file and rereads
	 * LogManager's configuration when its modification time changes.
	 */
	private static class LoggerConfigUpdater extends TimerTask {
		
		private File logConfig;
		private long lastUpdate;
		
		public LoggerConfigUpdater() {
			String configPath = System.getProperty("java.util.logging.config.file"); // $NON-NLS-1$
			if (configPath != null) {
				logConfig = new File(configPath);
				// A missing or unreadable file leaves logConfig null, so the first run cancels the
				// task.
				if (!logConfig.exists() || !logConfig.canRead()) {
					logConfig = null;
				}
				else {
					lastUpdate = logConfig.lastModified();
				}
			}
		}
		
		public void run() {
			
			if (logConfig == null) {
				this.cancel();
				return;
			}
			
			// While FINEST tracing is on or the tracer has handlers, resetting lastUpdate to 0
			// makes every tick reload the file.
			if (Loggers.tracer.isLoggable(Level.FINEST) || (Loggers.tracer.getHandlers() != null && Loggers.tracer.getHandlers().length > 0)) {
				lastUpdate = 0;  // don't cache while tracing
			}
			long last = logConfig.lastModified();
			if (last != lastUpdate) {
				LogManager logManager = LogManager.getLogManager();
				try {
					FileInputStream in = new FileInputStream(logConfig);
					try {
						logManager.readConfiguration(in);
					} finally {
						in.close();
					}
					System.out.println("Loger was updated");
				} catch (IOException e) {
					e.printStackTrace();
					// After a read failure the task cancels itself, so later edits to the file are
					// not picked up.
					this.cancel();
				}
				// Recording the time just read makes the next tick skip the reload unless the file
				// changes again.
				lastUpdate = last;
			}
		}

	}
}
