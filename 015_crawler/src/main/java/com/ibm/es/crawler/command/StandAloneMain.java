/*
 * Runs the crawler from a terminal. main checks the arguments, prepares product info and builds
 * the logger. It then creates a CrawlerManager from the ini and XML paths, initializes and starts
 * it, and hands control to an interactive loop that reads one command per line from standard
 * input. Each command maps to a CrawlerManager call or a diagnostic and prints its result. All
 * state lives in static fields: initLogger must run before mainLogger is used, and crawlerManager
 * must be set before the loop starts. A MonitorThread started by a command is stopped when the
 * loop ends normally.
 */
package com.ibm.es.crawler.command;

import com.ibm.es.crawler.CrawlerManager;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.DSSessionInfo;
import com.ibm.es.crawler.config.hash.ConfigHashCalculator;
import com.ibm.es.crawler.state.StateTableOperation;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.win32.WinJNIUtil;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;
import com.ibm.es.oss.message.Codes;

/**
 * Provide communication interface with physical system through
 * terminal I/F. Start up the system by java command.
 *
 */
public class StandAloneMain {
	/**
	 * Logging state filled in by initLogger; mainLogger has no value before that call.
	 */
	private static LogManager		newLoggerManager 	= null;
	private static Logger			mainLogger = null;
	/**
	 * Per-user file name from setLogFileVariable. It is handed to the logger only when the type is
	 * neither oss nor stdout.
	 */
	private static String			logFile = null;
	private static CrawlerManager	crawlerManager = null;
	/**
	 * Only this initializer assigns the flag, so main always enters the command loop after
	 * starting the manager.
	 */
	private static String			daemonFlag = "false";
	/**
	 * At most one monitor per process: mont creates it once, and the end of the command loop stops
	 * it.
	 */
	private static MonitorThread	monitorThread = null;
	
	/**
	 * Status elements that printFormatDate converts to readable dates. The trailing spaces pad
	 * each label to the same width for printing and are trimmed when the tags are built.
	 */
	static String[]	dateElement = {
		"StartTime      ",
		"EndTime        ",
		"ScheduleTime   ",
		"TotalTime      ",
		"LastResetTime  ",
		"LastUpdatedTime"	
	};
	
	/**
	 * Filled on first use by initLogger so the lookup by name runs only once.
	 */
	static Class standAloneMainClass;

	/**
	 * set logFile variable.
	 * format is the "<user name>_dscrawler.log"
	 *
	 */
	private static void setLogFileVariable() {
		// The name comes from the user.name system property, so a user named crawl gets
		// crawl_dscrawler.log in the working directory.
		Properties prop = System.getProperties();
		String userName = prop.getProperty("user.name");

		String fileName = userName + "_dscrawler.log";
		logFile = fileName;
	}

	/**
	 * display usage help to the user
	 *
	 */
	public static void displayHelp() {
		StringBuffer buf = new StringBuffer("\n Usage:\n");
		buf.append("\tjava com.ibm.es.crawler.command.StandAloneMain "
						+ "<prds.ini file> <crawler_xml file>\n");
		buf.append("\t          <logger_type> <debug_level> <addin properites path>\n");
		buf.append("\n");
		buf.append("\t\t<prds.ini file>: prds.ini file\n");
		buf.append("\t\t<crawler_xml file>: configuration file for target datasources\n");
		buf.append("\t\t<logger_type>: oss, stdout, simple\n");
		buf.append("\t\t               option, if oss is specified, utilize the oss logger\n");
		buf.append("\t\t                       if stdout is specified, output logs by simple loggger\n");
		buf.append("\t\t<debug_level>: option, ERROR, WARN, INFO, DEBUG, TRACE, DETAIL\n");
		buf.append("\t\t<addin properies path>: the directory where additional property files are.\n");
		
		buf.append("\n");

		System.out.println(buf.toString());
	}

	/**
	 * initialize the Logger
	 *
	 * @param logType 		Specified logType.
	 * @param logLevelStr 	Specified logLevel, must be string.
	 */
	public static void initLogger(String logType, String logLevelStr) {
		// The levels are distinct powers of two, ERROR 1 through DETAIL 32, matched without regard
		// to case. Any other string, such as a misspelling, falls back to INFO 4.
		Integer logLevel = null;
		// prepare logLevel (Integer)
		if (logLevelStr.equalsIgnoreCase("ERROR")) {
			logLevel = new Integer(1);
		} else if (logLevelStr.equalsIgnoreCase("WARN")) {
			logLevel = new Integer(2);
		} else if (logLevelStr.equalsIgnoreCase("INFO")) {
			logLevel = new Integer(4);
		} else if (logLevelStr.equalsIgnoreCase("DEBUG")) {
			logLevel = new Integer(8);
		} else if (logLevelStr.equalsIgnoreCase("TRACE")) {
			logLevel = new Integer(16);
		} else if (logLevelStr.equalsIgnoreCase("DETAIL")) {
			logLevel = new Integer(32);
		} else {
			// default is INFO
			logLevel = new Integer(4);
		}

		// set log file name
		setLogFileVariable();
		
		// initialize LoggerManager
		if (logType.equalsIgnoreCase("oss")) {
			// oss passes only the level. The Simple logger takes a file name and then a level:
			// stdout passes null for the name, and any other type passes the per-user log file.
			newLoggerManager = LogManager.instance("OSS", new Object[] {logLevel});
		} else if (logType.equalsIgnoreCase("stdout")) {
			newLoggerManager = LogManager.instance("Simple", new Object[] {null, logLevel});
		} else {
			newLoggerManager = LogManager.instance("Simple", new Object[] {logFile, logLevel});
		} 

		// setup logger instance. 
		Class clazz = (standAloneMainClass != null)? 
							standAloneMainClass :
							(standAloneMainClass = 
								loadClass("com.ibm.es.crawler.command.StandAloneMain"));
		// The class is resolved once by its full name and cached for later calls.
		mainLogger = newLoggerManager.getLogger(clazz);
	}

	/**
	 * print a Formatted Date String
	 *
	 * @param xmlString
	 */
	public static void printFormatDate(String xmlString) {
		// For each element, finds the first opening tag, takes the text up to the closing tag, and
		// reads it as milliseconds since the epoch. It prints that value in the default locale and
		// time zone; for example <StartTime>0</StartTime> prints the epoch start in local time. An
		// empty value returns at once, so later elements are skipped. A non-numeric value throws
		// NumberFormatException.
		for (int i=0; i<dateElement.length; i++) {
			String startTag = "<" + dateElement[i].trim() + ">";
			String endTag = "</" + dateElement[i].trim() + ">";
			int startIndex = xmlString.indexOf(startTag);
			if (startIndex != -1) {
				int endIndex = xmlString.indexOf(endTag);
				String timeStr = xmlString.substring(
									startIndex + startTag.length(), endIndex);
				if (timeStr.length()==0) {
					return;
				}
				Date current = new Date(Long.parseLong( timeStr ));
				DateFormat format = DateFormat.getDateTimeInstance();
				TimeZone timeZone = TimeZone.getDefault();
				format.setTimeZone(timeZone);
				String formatedTimestamp = format.format(current);
				System.out.println(dateElement[i] + ":" + formatedTimestamp);
			}
		}
	}

	/**
	 * Initialize ProductInfo class.
	 */
	public static void initProductInfo() throws IOException, BaseException {
		// Runs only when the ES_CFG system property is unset. It writes a temporary file with
		// fixed CK and OK entries and empty User and Password entries, then hands its absolute
		// path to ProductInfo.init. The outer finally deletes the file whether init succeeded or
		// threw.
		if(System.getProperty("ES_CFG") == null) {
			File f = File.createTempFile("escfg",".tmp");	
			try {
				FileWriter fw = new FileWriter(f);
				try {
					PrintWriter pw = new PrintWriter(fw);
					try {
						// write temporary info.
						pw.println("CK=e*N*t*E*r*P*r*I*s*E s*E*a*R*c*H");
						pw.println("OK=e*N*t*E*r*P*r*I*s*E s*E*a*R*c*H");
						pw.println("User=");
						pw.println("Password=");

					} finally {
						pw.close();
					}
				} finally {
					fw.close();
				}
				// Init runs after both inner finally blocks, so the file is fully written and
				// closed before it is read.
				ProductInfo.init(f.getAbsolutePath());

			} finally {
				// delete temporary file
				f.delete();
			}
		}
	}

	/**
	 * Main method.
	 * parameters are need and it is following:
	 * 1st parameter is OSS_PRDS.ini file used by OSS Utility classes.
	 * ex).
	 * 	[Default]<br>
	 *       SampleDir=d:\work\SuiteData\com.ibm.es.suite<br>
	 *       CK=e*N*t*E*r*P*r*I*s*E s*E*a*R*c*H<br>
	 *       OK=e*N*t*E*r*P*r*I*s*E s*E*a*R*c*H<br>
	 *       User=<br>
	 *       Password=<br>
	 *	
	 * 2nd parameter is configuration xml file for DataSource crawler.
	 *     ex. config.xml
	 *
	 * 3rd parameter is log type, 
	 *     if the value is "oss" , use the OSS Logger.
	 *     if the value is "stdout", use the System.out.
	 * 
	 * 4rd parameter is log level string (default is "INFO").
	 *
	 * 5th parameter is the directory where additional property files are.
	 */
	public static void main(String[] arg) throws Exception {
		// Only the ini and XML paths are required. With fewer than two arguments, the help is
		// printed and the JVM exits with status -1.
		if (arg.length < 2) {
			// when fewer than 2 arguments are specified.
			displayHelp();
			System.exit(-1);
		}
		
		// This runs before the logger exists, so its IOException or BaseException leaves main
		// uncaught.
		initProductInfo();

		// prepare logType and logLevel
		String logType = "stdout";
		// Defaults when the optional arguments are absent: log to stdout at INFO.
		String logLevel = "INFO";

		// if 3rd argument is specified, it selects the logType
		if (arg.length >= 3) {
			// An unrecognized third argument leaves logType at stdout.
			if (arg[2].equalsIgnoreCase("oss")) {
				logType = "oss";
			} else if (arg[2].equalsIgnoreCase("stdout")) {
				logType = "stdout";
			} else if (arg[2].equalsIgnoreCase("simple")) {
				logType = "simple";
			}
		}
		// if 4th argument is specified, logLevel is changed, 
		//this should be string.
		if (arg.length >= 4) {
			// Passed on unchecked; initLogger maps any unknown string to INFO.
			logLevel = arg[3];
		}

		// initialize LoggerManager
		initLogger(logType, logLevel);

		// check addinsLogPath
		String addinsLogPath = null;
		// Only exactly five arguments supply the add-in path; with six or more it stays null.
		if (arg.length == 5) {
			addinsLogPath = arg[4];
		}

		// Per the usage text, arg[0] is the ini file and arg[1] the crawler XML file.
		crawlerManager = new CrawlerManager(addinsLogPath, arg[0], arg[1]);
		try {
			// Initialize comes before start. A CrawlerException from either skips the command
			// loop, and main still prints terminated.
			crawlerManager.initialize();
			crawlerManager.start();

			// Blocks until the user quits or standard input ends.
			if (!daemonFlag.equals("true")) {
				commandLineOperation();
			}
		} catch (CrawlerException e) {
			System.err.println("Failed to initialize CrawlerManger");
			e.printStackTrace();
		} 

		System.out.println("terminated.");
	}

	/**
	 * read command from command line
	 *
	 */
	static void commandLineOperation() {
		// Set only by q or quit, so the final message appears for an explicit quit and not for end
		// of input or an I/O error.
		boolean isStop = false;

		commandHelp();

		String cmdStr = null;
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			System.out.print("> ");
			// Loops until end of input. Commands are compared without regard to case and
			// untrimmed, so surrounding spaces make a command unknown. An unknown command just
			// prints a new prompt.
			while ((cmdStr = br.readLine()) != null) {
				if (cmdStr.equalsIgnoreCase("s")) {
					// 0: normal, 1: force, 2: quick
					int crawlMode = 0;
					// Only the exact strings 1 and 2 select force or quick. Anything else,
					// including 0 or a blank line, means normal (0).
					System.out.print("\tcrawl mode? (normal:0,force:1,quick:2,normal:others) ");
					String runMode = br.readLine();
					if (runMode.equalsIgnoreCase("1")) {
						crawlMode = 1;
						System.out.println("Crawl Mode: Force");
					} else if (runMode.equalsIgnoreCase("2")) {
						crawlMode = 2;
						System.out.println("Crawl Mode: Quick");
					} else {
						System.out.println("Crawl Mode: Normal");
					}
					// call startWithAllServers API.
					try {
						// A start failure is printed and the loop carries on.
						crawlerManager.startWithAllServer(crawlMode);
						System.out.println("Main: The crawler thread has started.");
					} catch (CrawlerException e) {
						System.out.println("Main: Failed to start Crawler");
						e.printStackTrace();
					}
					System.out.println("(Check the status or the log file.)");
				} else if (cmdStr.equalsIgnoreCase("ss")) {
					// specified server name
					System.out.println("Input Target Server/Data Name");
					System.out.print("\tTarget Server name: ");
					String serverName = br.readLine();
					System.out.println("Target Server Name: " + serverName);
					// The manager takes an array of names, so the single name is wrapped in a
					// one-element array.
					String[] serverNames = new String[1];
					serverNames[0] = serverName;
					
					// crawl mode setting 
					int crawlMode = 0;
					System.out.print("\tcrawl mode? (normal:0,force:1,quick:2,normal:others) ");
					String runMode = br.readLine();
					if (runMode.equalsIgnoreCase("1")) {
						crawlMode = 1;
						System.out.println("Crawl Mode: Force");
					} else if (runMode.equalsIgnoreCase("2")) {
						crawlMode = 2;
						System.out.println("Crawl Mode: Quick");
					} else {
						System.out.println("Crawl Mode: Normal");
					}
					// call startWithServer API.
					crawlerManager.startWithServer(serverNames, crawlMode);
				} else if (cmdStr.equalsIgnoreCase("t")) {
					try {
						// A stop failure is printed and the loop carries on.
						crawlerManager.stopCrawlAllServers();
						System.out.println("Main: The crawler thread has stopped.");
					} catch (CrawlerException e) {
						System.out.println("Main: Failed to stop crawling");
						e.printStackTrace();
					}
					System.out.println("(Check the status or the log file.)");
				} else if (cmdStr.equalsIgnoreCase("tt")) {
					// specified server name stop
					System.out.println("Input Target Server Name");
					System.out.print("\tTarget Server name: ");
					String serverName = br.readLine();
					System.out.println("Target Server Name: " + serverName);
					String[] serverNames = new String[1];
					serverNames[0] = serverName;
					crawlerManager.stopCrawlServer(serverNames);
				} else if (cmdStr.equalsIgnoreCase("q") || cmdStr.equalsIgnoreCase("quit")) {
					// q or quit stops the manager and leaves by break, which skips the prompt. The
					// monitor is stopped after the loop.
					crawlerManager.stop();
					System.out.println("Main: stop() API was called successfully.");
					isStop = true;
					break;
				} else if (cmdStr.equalsIgnoreCase("p")) {
					try {
						crawlerManager.pause();
						System.out.println("Crawler has been paused.");
					} catch (CrawlerException e) {
						System.out.println("Pause operation failed.");
						e.printStackTrace();
					}
				} else if (cmdStr.equalsIgnoreCase("r")) {
					try {
						crawlerManager.resume();
						System.out.println("Crawler has been resumed.");
					} catch (CrawlerException e) {
						System.out.println("Resume operation failed.");
						e.printStackTrace();
					}
				} else if (cmdStr.equalsIgnoreCase("m")) {
					LogManager.instance().reinit();
					// Each status command prints the raw status string, then printFormatDate
					// prints its date elements as local timestamps.
					String statusStr = crawlerManager.getCrawlerStatus();
					System.out.println(statusStr);
					printFormatDate(statusStr);
				} else if (cmdStr.equalsIgnoreCase("ms")) {
					String statusStr = crawlerManager.getCrawlSpaceStatus();
					System.out.println(statusStr);
					printFormatDate(statusStr);
				} else if (cmdStr.equalsIgnoreCase("md")) {
					String statusStr = crawlerManager.getCrawlSpaceStatusDetailAll();
					System.out.println(statusStr);
					printFormatDate(statusStr);
				} else if (cmdStr.equalsIgnoreCase("dd")) {
					System.out.println("Input Target Server Name");
					System.out.print("Target Server Name: ");
					String serverName = br.readLine();
					// The name is passed as read, without trimming.
					String statusStr = crawlerManager.getCrawlSpaceStatusDetail(serverName);
					System.out.println(statusStr);
					printFormatDate(statusStr);
				} else if (cmdStr.equalsIgnoreCase("es")) {
					System.out.println("Input Target Server Name");
					System.out.print("Target Server Name: ");
					String[] serverName = new String[1];
					serverName[0] = br.readLine();
					// At end of input readLine returns null, which is reported instead of passed
					// on. A name that is blank after trimming is rejected.
					if (serverName[0]!=null) {
						serverName[0] = serverName[0].trim();
						if (serverName[0].equals("")) {
							System.out.println("server name is empty.");
						} else {
							crawlerManager.enableCrawlSchedule(serverName, null);
						}
					} else {
						System.err.println("Server name is null.");
					}
				} else if (cmdStr.equalsIgnoreCase("ds")) {
					System.out.println("Input Target Server Name");
					System.out.print("Target Server Name: ");
					String[] serverName = new String[1];
					serverName[0] = br.readLine();
					// The same checks as es, ahead of disabling the schedule.
					if (serverName[0]!=null) {
						serverName[0] = serverName[0].trim();
						if (serverName[0].equals("")) {
							System.out.println("server name is empty.");
						} else {
							crawlerManager.disableCrawlSchedule(serverName, null);
						}
					} else {
						System.err.println("Target Data name is null.");
					}
				} else if (cmdStr.equalsIgnoreCase("rs")) {
					try {
						System.out.println("Input Target Server Name");
						System.out.print("Target Server Name: ");
						String serverName = br.readLine();	
						// A null data name covers every data entry of the server, per the menu
						// text; rd passes one entry's name. Any Throwable is printed so a failure
						// does not end the loop.
						crawlerManager.resetStatistics(serverName, null);
						System.out.println("reset count");			
					} catch(Throwable e) {
						e.printStackTrace();
					}
				} else if (cmdStr.equalsIgnoreCase("rd")) {
					try {
						System.out.println("Input Target Server Name");
						System.out.print("Target Server Name: ");
						String serverName = br.readLine();					
											
						System.out.println("Input Target Data Name");
						System.out.print("Target Data Name: ");
						String dataName	= br.readLine();									

						crawlerManager.resetStatistics(serverName, dataName);
						System.out.println("reset count");			
					} catch(Throwable e) {
						e.printStackTrace();
					}
				} else if ( cmdStr.equalsIgnoreCase( "u" ) ) {
					// Update TDATAREC table
					try {
						System.out.println("Input schema name to update TDATAREC table");
						System.out.print("\tSchema name: ");
						String str = br.readLine();
						// The schema name goes to StateTableOperation.unitTest untrimmed; any
						// error is printed and the loop carries on.
						StateTableOperation.unitTest( str );
					} catch( Throwable th ) {
						th.printStackTrace();
					}
				} else if ( cmdStr.equalsIgnoreCase( "f" ) ) {
					// input the port number for the fenced process to debug
					try {
						System.out.println("Input the port nubmer for the fenced server");
						System.out.print("\tport: ");
						// A non-numeric port throws NumberFormatException, which the catch below
						// handles, so updateSessionInfo is not called.
						int portNo = Integer.parseInt( br.readLine() );
						DSSessionInfo sessionInfo = new DSSessionInfo( );
						sessionInfo.setMode(DSSessionInfo.MODE_NOFORK);
						sessionInfo.setPortNumber(portNo);

						boolean metadataUsed = false;
						System.out.print("\tIs the metadata used? (y) ");
						String str = br.readLine();
						// Only y, in any case, turns the option on; any other answer turns it off.
						if ( str.equalsIgnoreCase("y") ) {
							metadataUsed = true;
							System.out.println("set metadata on");
						} else {
							System.out.println("set metadata off");
						}
						sessionInfo.setMetadataUsed( metadataUsed );

						boolean contentUsed = false;
						System.out.print("\tIs the content used? (y) ");
						str = br.readLine();
						if ( str.equalsIgnoreCase("y") ) {
							contentUsed = true;
							System.out.println("set content on");
						} else {
							contentUsed = false;
							System.out.println("set content off");
						}
						sessionInfo.setContentUsed( contentUsed );

						crawlerManager.updateSessionInfo( sessionInfo );
					} catch( Throwable th ) {
						th.printStackTrace();
					}
				} else if ( cmdStr.equalsIgnoreCase( "c" ) ) {
					// TODO T.B.D.
					Message msg = new Message( 100, Codes.ES_ERR_CRWL_DISC_UNIXFS_TIMEOUT );
					// Logs two fixed messages at error level through mainLogger.
					mainLogger.error( msg );

					Message msg2 = new Message( 101, Codes.ES_ERR_CRWL_DISC_WINFS_CREDENTIAL_CONFLICT );
					mainLogger.error( msg2 );
				} else if ( cmdStr.equalsIgnoreCase( "j" ) ) {
					WinJNIUtil ju = new WinJNIUtil( );
					// The names are read only when this returns true; the result is printed either
					// way.
					boolean brc = ju.getComputerNameEx();
					if ( brc ) {
						String pcName = ju.getCumputerNameString();
						String domainName = ju.getDomainNameString();
						System.out.println("pcName:" + pcName + " domainName:" + domainName);
					}
					System.out.println( "validate brc=" + brc );
				} else if ( cmdStr.equalsIgnoreCase( "mont" ) ) {
					// monitor start
					if ( monitorThread != null ) {
						System.out.println("Monitor Thread has already been created.");
					} else {
						System.out.println("Input Target Server Name");
						System.out.print("Target Server Name: ");
						String serverName = br.readLine();
						// An empty name is rejected before any thread exists, so a later mont can
						// still create one.
						if (serverName.equals("")) {
							System.out.println("server name is empty.");
						} else {
							// The interval is 10*60*1000 = 600000 ms, so a status entry is
							// appended every ten minutes to monitoroutput.txt in the working
							// directory.
							monitorThread = new MonitorThread(
												crawlerManager,
												serverName,
												"monitoroutput.txt",
												10*60*1000);
							monitorThread.start();
						}
					}
				} else if ( cmdStr.equalsIgnoreCase( "th" ) ) {
					// test the hash code function
					char[] hexDigits = {
						'0', '1', '2', '3', '4',
						'5', '6', '7', '8', '9',
						'a', 'b', 'c', 'd', 'e', 'f'};

					try {
						// For each configured server, and each target under it, computes a
						// checksum of the target together with its field-map settings. The
						// checksum is printed as lowercase hex.
						ConfigHashCalculator chc = new ConfigHashCalculator( crawlerManager.getProtocolFactory( ) );
						List serverInfoList = crawlerManager.getConfigManager( ).getServerInfoList( );
						for ( Iterator si = serverInfoList.iterator( ); si.hasNext( ); ) {
							DSServerInfo serverInfo = (DSServerInfo) si.next( );
							System.out.println( "Server : " + serverInfo.getServerName( ) + " (ID : " + serverInfo.getServerID( ) + ")" );
							for ( Iterator di = serverInfo.dataInfoIterator( ); di.hasNext( ); ) {
								DSDataInfo dataInfo = (DSDataInfo) di.next( );
								byte[] hashCodeByteArray = chc.getCheckSum( dataInfo,
									crawlerManager.getConfigManager( ).getMapperManager( ).getFieldMap( dataInfo.getTargetID( ) ).getFieldMapInfo( ) );

								StringBuffer sb = new StringBuffer( );
								// convert to hex representation.
								for ( int i = 0; i < hashCodeByteArray.length; i++ ) {
									// The unsigned shift and the mask keep each nibble in 0..15
									// even for negative bytes. For example, byte 0xA7 (-89) gives
									// high 10 and low 7, printed as a7.
									int high = ( hashCodeByteArray[i] >>> 4 ) & 0xf;
									int low = hashCodeByteArray[i] & 0xf;
									sb.append( hexDigits[high] );
									sb.append( hexDigits[low] );
								}
								System.out.println(
									"Hashcode for the target " +
									dataInfo.getTargetName( ) +
									"(ID : " + dataInfo.getTargetID( ) + ") : " + sb.toString( ) );
							}
						}
					} catch ( Throwable th ) {
						th.printStackTrace( );
					}
				} else if ( cmdStr.equalsIgnoreCase( "uri" ) ) {
					try {
						System.out.println("Input a url-encoded URI");
						System.out.print("URI:");
						String str = br.readLine();
						// At end of input readLine returns null, which is reported instead of
						// queried. Otherwise the URI is trimmed first.
						if (str==null) {
							System.err.println("The specified URI is null.");
						} else {
							str = str.trim();
							String statusStr = crawlerManager.getURIStatus(str);
							System.out.println(statusStr);
						}
					} catch( Throwable th ) {
						th.printStackTrace();
					}
				} else if (cmdStr.equalsIgnoreCase("uridump")) {
					// dump contents of URI spaces
					try {
						System.out.println("OutPut Filename");
						System.out.print("File name:");
						String fileName = br.readLine();

						System.out.println("Input Server Name");
						System.out.print("Server Name (default all):");
						String targetServer = br.readLine();

						System.out.println("Input Target Name");
						System.out.print("Target Name (default all):");
						String targetData = br.readLine();

						System.out.println("Input URI pattern");
						System.out.print("URI Pattern (default none):");
						String uriPattern = br.readLine();

						System.out.println("Input Format");
						System.out.print("Format Name (csv or xml):");
						String targetRequest = br.readLine();

						// All five answers are passed as entered, empty lines included. Any
						// Throwable is printed and the loop continues.
						String statusStr = crawlerManager.getURIStatus(
													fileName,
													targetServer,
													targetData,
													uriPattern,
													targetRequest);

						System.out.println(statusStr);

					} catch( Throwable th ) {
						th.printStackTrace();
					}
				} else if (cmdStr.equalsIgnoreCase("h")) {
					commandHelp();
				}
				System.out.print("> ");
			}
			
			// monitor
			if ( monitorThread != null ) {
				// Reached after quit or end of input. notifyAll wakes the monitor at once, so it
				// leaves its loop and closes its file.
				monitorThread.stopMonitor();
			}

		} catch (CrawlerException e) {
			// A CrawlerException or IOException thrown outside a command's own try block ends the
			// whole loop and skips the monitor stop above.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Printed only after an explicit quit.
			if (isStop) {
				System.out.println("The StandAloneMain process terminated.");
			}
		}
	}

	/**
	 * display command help for terminal operation
	 *
	 */
	public static void commandHelp() {
		// Printed at startup and by h. The letters listed here must match the branches in
		// commandLineOperation.
		System.out.println("--------------------");
		System.out.println(" s  - start server manually (start automatically if a target are scheduled)");
		System.out.println(" ss - start server with name manually");
		System.out.println(" t  - stop manually");
		System.out.println(" tt - stop server with name manually");
		System.out.println(" q  - stop");
		System.out.println(" p  - pause");
		System.out.println(" r  - resume");
		System.out.println(" m  - monitor (getCrawlerStatus)");
		System.out.println(" ms - monitor (getCrawlSpace)");
		System.out.println(" md - monitor (getCrawlSpaceDetailms)");
		System.out.println(" dd - monitor (getCrawlSpaceDetailms)");
		System.out.println(" es - enable Schedule");
		System.out.println(" ds - disable Schedule");
		System.out.println(" rs - reset count for Q-Rep (reset all data)");
		System.out.println(" rd - reset count for Q-Rep");
		System.out.println(" u  - update TDATAREC table");
		System.out.println(" f  - input port number for plug-in debug");
		System.out.println(" c  - T.B.D. ccl test mode");
		System.out.println(" j  - JNI Test");
		System.out.println(" mont - start a thread to record monitor logs periodically");
		System.out.println(" th- test hashcode for each target. ");
		System.out.println(" uri - getURIStatus -uri option.");
		System.out.println(" uridump - getURIStatus -dump option.");
		System.out.println(" h  - help/menu");
	}

	/**
	 * Get the class object of the specified class name.
	 */
	static Class loadClass(String className) {
        try {
        	// A missing class becomes an unchecked NoClassDefFoundError carrying the original
        	// message, so callers such as initLogger declare no checked exception.
        	return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
