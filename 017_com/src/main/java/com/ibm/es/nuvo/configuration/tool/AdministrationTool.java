/*
 * Command-line administration client for a search server, driven by processRequest with the
 * command word first and named options after it. The steps run in a fixed order. init loads
 * config.xml and the release information from the -configPath directory and sets up logging.
 * checkMode then rejects unknown commands, and isServerUp requires a running server for everything
 * except version. Last, one handler runs. Handlers reach the server's admin HTTP port through
 * Collection or InyoSystem clients, authenticated with the API password that getToken reads from
 * the authentication file. When the release setting turns the custom server off, status reads
 * local index directories instead. Failures print localized messages to stderr and usually end the
 * process with a distinct System.exit code.
 */
package com.ibm.es.nuvo.configuration.tool;

import com.ibm.es.nuvo.authentication.AuthenticationData;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.JettyConfiguration;
import com.ibm.es.nuvo.inyo.client.api.Collection;
import com.ibm.es.nuvo.inyo.client.api.CollectionNotFoundException;
import com.ibm.es.nuvo.inyo.client.api.InyoSystem;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;
import com.ibm.es.nuvo.logging.DynamicFileHandlerException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.LoggerWrapper;
import com.ibm.es.nuvo.util.CommandLineArguments;
import com.ibm.es.nuvo.util.Encryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;

public class AdministrationTool {
	private final static String copyright = "IBM Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright IBM Corp. "
			+ "2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";
	/**
	 * Resolved inside the -configPath directory, so /opt/ibm/search/config gives
	 * /opt/ibm/search/config/config.xml.
	 */
	private static final String ConfigFileName = "config.xml";
	private static final String CollectionStatusCmd = "status";
	private static final String DeleteCmd = "delete";
	private final static String VersionArg = "version";
	private final static String HelpCmd = "help";
	private final static String ConfigureTraceCmd = "configureTrace";
	private final static String PrintTraceCmd = "printTrace";
	private final static String CollectionName = "collectionName";
	private final static String GetStackTraceCmd = "getStackTrace";
	private final static String GetJVMTraceCmd = "getJvmTrace";
	private final static String GetHeapDump = "getHeapDump";
	private final static String ConfigPath = "configPath";
	/**
	 * Argument name for the locale used to display messages
	 */
	private final static String LocaleArg = "locale";
	private final static String TraceArg = "trace";

	/**
	 * Parses only the tokens after the command word, because args[0] is kept separately in mode.
	 */
	private CommandLineArguments cmdArgs = null;
	private File configFile;
	/**
	 * The command word, args[0], matched case-insensitively against the command constants by
	 * checkMode and the dispatch in processRequest.
	 */
	private String mode;
	private String configPath;
	/**
	 * Set in init and used only by the local status path, when useInyoServer is false.
	 */
	private ConfigurationManager cfgMgr;
	/**
	 * Stays null until init succeeds; getHostName and getAdminHTTPPort dereference it, so no
	 * server call may run before init.
	 */
	private JettyConfiguration jettyConfig = null;
	private static final String ADMIN_TOOL_LOGGER = "AdminToolLogger";
	private static final String AdminLoggerPrefix = "AdminTool";
	private static final String AuthenticationFileName = "authentication.xml";
	private static final String KeyFileName = "key.txt";
	private static final String USAGE =
		" Usage: \n adminTool admin_command -configPath value [-locale value] [-collectionName value] [-trace value]\n\n" +
		" Where:\n admin_command:\n" +
		"     " + AdministrationTool.DeleteCmd + ":         Delete the specified collection\n" +
		"     " + AdministrationTool.CollectionStatusCmd + ":         Print status of all collections\n" +
		"     " + AdministrationTool.VersionArg + ":        Print the version number of the search server\n" +
		"     " + AdministrationTool.ConfigureTraceCmd + ": Turns on or off the search server trace\n" +
		"     " + AdministrationTool.PrintTraceCmd + ":     Print the current search server trace setting\n" +
		"     " + AdministrationTool.HelpCmd + ":           Print this help message\n\n" +
		" -" + AdministrationTool.ConfigPath + " value\n" +
		"     The fully qualified path to the configuration directory such as /opt/ibm/search/config\n" +
		" -" + AdministrationTool.LocaleArg + " value\n" +
		"     The 5-character locale code, such as en_US, de_DE, or zh_TW. If omitted, the server locale is used (optional).\n" +
		" -" + AdministrationTool.CollectionName + " value\n" +
		"     The name of collection that you want to delete or obtain status information about.\n" +
		" -" + AdministrationTool.TraceArg + " value\n" +
		"     The supported trace value is either on or off\n\n" +
		" Example to delete the Default collection:\n" +
		" adminTool " + AdministrationTool.DeleteCmd + " -" + AdministrationTool.ConfigPath +
		" /opt/ibm/search/config -" + AdministrationTool.CollectionName + " Default\n\n" +
		" Example to print the status of all collections:\n" +
		" adminTool " + AdministrationTool.CollectionStatusCmd + " -" + AdministrationTool.ConfigPath + " /opt/ibm/search/config\n\n" +
		" Example to turn on the trace for the search server:\n" +
		" adminTool " + AdministrationTool.ConfigureTraceCmd + " -" + AdministrationTool.ConfigPath +
		" /opt/ibm/search/config -" + AdministrationTool.TraceArg + " on";
	/**
	 * Logger for the administration tool.
	 */
	public static final ExtendedLogger adminLogger =
		ExtendedLogger.getLogger(ADMIN_TOOL_LOGGER);
	private LoggerWrapper wrappedAdminLogger;
	/**
	 * Replaced in init by the release setting System/UseCustomServer, which defaults to true. When
	 * true, handlers talk to the server over HTTP; when false, most of them refuse or fall back to
	 * local files.
	 */
	private boolean useInyoServer = true;
	/**
	 * Collection root taken from the global configuration in init; collection directories are
	 * collectionPath/<collectionId>.
	 */
	private String collectionPath = null;
	/**
	 * Used to format every message; a -locale option overrides it before any message that depends
	 * on the configuration is printed.
	 */
	private Locale locale = Locale.getDefault();
	/**
	 * Runs the whole request inside construction and discards its boolean result, so failure here
	 * is seen only through System.exit codes.
	 */
	public AdministrationTool(String[] args) {
		processRequest(args);

	}

	/**
	 * Leaves every field at its default; processRequest must be called before any other method.
	 */
	public AdministrationTool() {
	}

	/*
	 * Retrieves the command line arguments and processes them. @return true if
	 * the request is performed succesfully
	 */
	public boolean processRequest(String[] args) {
		// With no arguments at all, the usage text is printed and the process exits with status 0.
		if (args.length == 0) {
			printUsage();
			System.exit(0);
		}
		mode = args[0];
		// Help is recognised before -configPath is required, so it works without a configuration
		// directory.
		if (mode.equalsIgnoreCase(HelpCmd) || mode.equalsIgnoreCase("-help") ||
			mode.equalsIgnoreCase("--help") || mode.equals("-h") || mode
			.equals("?")) {
			// At least three tokens are needed for an option with its value after the command, for
			// example help -locale de_DE, which is the only option used here.
			if (args.length >= 3) { // if there are args other than the cmd
				String[] seriesOfArgs = new String[args.length - 1];
				System.arraycopy(args, 1, seriesOfArgs, 0, args.length - 1);
				cmdArgs = new CommandLineArguments(seriesOfArgs);
				if (cmdArgs.doesParamExist(LocaleArg))
					locale =
							ConfigurationTool.getLocale(cmdArgs
							.getParam(LocaleArg));
			}
			printUsage();
			System.exit(0);
		}

		// Drops the command word: status -configPath /x becomes the two tokens -configPath and /x.
		String[] retrievedArgs = new String[args.length - 1];
		System.arraycopy(args, 1, retrievedArgs, 0, args.length - 1);
		cmdArgs = new CommandLineArguments(retrievedArgs);
		// Parsed before the -configPath check so that the missing-argument message below is
		// already in the requested language.
		if (cmdArgs.doesParamExist(LocaleArg))
			locale = getLocale(cmdArgs.getParam(LocaleArg));
		// Without -configPath nothing can be loaded, so the process exits with status 9.
		if (cmdArgs.doesParamExist(ConfigPath)) {
			configPath = cmdArgs.getParam(ConfigPath);
			configFile =
					new File(configPath + File.separator + ConfigFileName);
		} else {
			Message message =
				new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
			message.addArgument(ConfigPath);
			System.err.println(message.getFormattedTextWithDisplayKey(locale));
			System.exit(9);
		}
		// Must come before checkMode and isServerUp, because those and every handler need
		// jettyConfig, useInyoServer and collectionPath, which only init fills in.
		init();
		if (!checkMode()) {
			// the mode is not one of the known commands, report and exit
			Message message = new Message("D0029E.COMMAND_ARG_MISSING");
			adminLogger.warning(message.getFormattedTextWithDisplayKey(locale));
			System.err.println(message.getFormattedTextWithDisplayKey(locale));
			System.exit(3);
		}
		// version is the only command exempt from the running-server check; any other command
		// against a stopped server exits with status 11.
		if (!mode.equalsIgnoreCase(VersionArg) && !isServerUp()) {
			Message message =
				new Message("D0055E.SERVER_SHUTDOWN_REQUIRE_RUNNING");
			adminLogger.warning(message.getFormattedTextWithDisplayKey(locale));
			System.err.println(message.getFormattedTextWithDisplayKey(locale));
			System.exit(11);
		}

		// Each branch checks its own required option before calling the handler, and a missing
		// option exits with status 3.
		if (mode.equalsIgnoreCase(DeleteCmd)) {
			if (!cmdArgs.doesParamExist(CollectionName)) {
				Message message =
						new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
				message.addArgument(CollectionName);
				adminLogger.severe(message
						.getFormattedTextWithDisplayKey(locale));
				System.err.println(message
						.getFormattedTextWithDisplayKey(locale));
				System.exit(3);
			}
			// The token is read here, after the argument checks, so a missing -collectionName is
			// reported before the key files are touched.
			return deleteCollection(getToken());

		} else if (mode.equalsIgnoreCase(VersionArg)) {
			return reportVersion();
		} else if (mode.equalsIgnoreCase(CollectionStatusCmd)) {
			return collectionStatus(getToken());
		} else if (mode.equalsIgnoreCase(ConfigureTraceCmd)) {
			if (!cmdArgs.doesParamExist(TraceArg)) {
				Message message =
					new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
				message.addArgument(TraceArg);
				adminLogger.severe(message
						.getFormattedTextWithDisplayKey(locale));
				System.err.println(message
						.getFormattedTextWithDisplayKey(locale));
				System.exit(3);
			}
			return configureTrace();
		} else if (mode.equalsIgnoreCase(PrintTraceCmd)) {
			return printTrace();
		} else if (mode.equalsIgnoreCase(GetStackTraceCmd)) {
			return handleStackTraceRequest(false);
		}else if(mode.equalsIgnoreCase(GetHeapDump)){
			return handleGetHeapDump();
		} else if (mode.equalsIgnoreCase(GetJVMTraceCmd)) {
			return handleStackTraceRequest(true);
		} else {
			// if we get here then the 'mode' argument is messed up.
			Message message = new Message("D0029E.COMMAND_ARG_MISSING");
			adminLogger.severe(message.getFormattedTextWithDisplayKey(locale));
			System.err.println(message.getFormattedTextWithDisplayKey(locale));
			System.exit(3);
		}
		// Reached only when System.exit in the final branch does not end the process.
		return false;
	}

	/**
	 * Lists every command that processRequest dispatches, plus help, which was handled earlier.
	 */
	private boolean checkMode() {
		return (mode.equalsIgnoreCase(CollectionStatusCmd) ||
			mode.equalsIgnoreCase(DeleteCmd) ||
			mode.equalsIgnoreCase(HelpCmd) ||
			mode.equalsIgnoreCase(ConfigureTraceCmd) ||
			mode.equalsIgnoreCase(PrintTraceCmd) ||
			mode.equalsIgnoreCase(GetStackTraceCmd) ||
			mode.equalsIgnoreCase(GetHeapDump) ||
			mode.equalsIgnoreCase(VersionArg) ||
			mode.equalsIgnoreCase(GetJVMTraceCmd));
	}

	/**
	 * Returns the API password from authentication.xml after loading the default key from key.txt,
	 * both in configPath. A missing file exits with status 4, and any other exception exits with
	 * status 14.
	 */
	private String getToken(){
		//getting token
		try{
			String keyFileName = configPath+File.separator+KeyFileName;
			String authenticationFile = configPath+File.separator+AuthenticationFileName;
			File f = new File(keyFileName);
			// Both files must exist; either one missing is reported as no token found.
			if(!(new File(authenticationFile).exists() && f.exists())){
				Message message = new Message("D0062E.NO_TOKEN_FOUND");
				adminLogger.severe(message.getFormattedTextWithDisplayKey(locale));
				System.err.println(message.getFormattedTextWithDisplayKey(locale));
				System.exit(4);
			}

			// Loaded before the authentication data is read, since AuthenticationData comes from
			// the same directory and is read only after the key is in place.
			Encryption.loadDefaultKey(keyFileName);
			AuthenticationData authData = new AuthenticationData();
			authData.loadFrom(new FileInputStream(new File(authenticationFile)));
			return authData.getApiPassword();
		}catch(Exception e){
			Message message =
				new Message("D0047E.RUNTIME_EXCEPTION");
			message.addArgument(e.getLocalizedMessage());
			adminLogger.severe(message.getFormattedTextWithDisplayKey(locale));
			System.err.println(message
					.getFormattedTextWithDisplayKey(locale));
			System.exit(14);
			// Only satisfies the compiler, because System.exit does not return normally.
			return null;
		}

	}
	/**
	 * Converts a 5-character locale string into a Locale object. The 5
	 * character string should be in the form "ll_CC", where "ll"
	 * corresponds to the language code and "CC" corresponds to the country
	 * code.
	 *
	 * @param localeString
	 *                A five character String in the form "ll_CC".
	 * @return Locale
	 *                A Locale object reflecting the String.
	 */
	public static Locale getLocale(String localeString) {
		// Any length other than five, such as en or en_US_X, exits with status 15 instead of
		// returning.
		if (localeString.length() != 5) {
			Message message =
					new Message("G0177E.INVALID_LOCALE_STRING");
			message.addArgument(localeString);
			System.err.println(message.getFormattedTextWithDisplayKey());
			System.exit(15);
		}
		// The character at index 2 is skipped as the separator, so en_US gives language en and
		// country US; en-US would parse the same way.
		String language = localeString.substring(0, 2);
		String country = localeString.substring(3, 5);
		return new Locale(language, country);
	}

	/**
	 * Asks ServerStatus whether the server answers on the configured host and admin port, passing
	 * the token and the server mode. Any exception is reported and exits with status 5.
	 */
	private boolean isServerUp() {

		String hostname = getHostName();
		int port = getAdminHTTPPort();
		try {
			return ServerStatus.isServerRunning(
					getToken(), hostname, port,useInyoServer);
		} catch (Exception e) {
			Message message =
				new Message("D0047E.RUNTIME_EXCEPTION");
			message.addArgument(e.getLocalizedMessage());
			adminLogger.warning(message.getFormattedTextWithDisplayKey(locale));
			System.err.println(message
					.getFormattedTextWithDisplayKey(locale));

			System.exit(5);
		}

		return false;
	}

	private int getAdminHTTPPort() {
		return jettyConfig.getAdminHttpPort();
	}

	private String getHostName() {
		return jettyConfig.getHostName();
	}

	/**
	 * Queries the server's current trace state and prints on or off. Returns true even when the
	 * call failed, and false only when the custom server is disabled, which makes main exit with
	 * status 1.
	 */
	private boolean printTrace() {
		if (useInyoServer) {
			Collection c =
				new Collection(getHostName(), getAdminHTTPPort(), getToken());
			try {
				if (c.printTrace())
					System.out.println(new Message("R0038I.TRACE_ON")
							.getFormattedTextWithDisplayKey(locale));
				else
					System.out.println(new Message("R0039I.TRACE_OFF")
							.getFormattedTextWithDisplayKey(locale));
			} catch (InyoException e) {
				// A failure whose cause is an IOException is reported as a connection problem with
				// the host and port; other failures also print and log the chained server
				// messages.
				if (e.getCause() instanceof IOException) {
					Message message =
							new Message("D0072E.ERROR_COMMUNICATING_SERVER");
					message.addArgument(getHostName());
					message.addArgument(getAdminHTTPPort());
					System.err.println(message
							.getFormattedTextWithDisplayKey(locale));
				} else {
					Message msg = new Message("R0042E.OBTAIN_SYSTEM_TRACE_FAILED");
					adminLogger.warning(msg.getFormattedTextWithDisplayKey(locale));
					System.err.println(msg.getFormattedTextWithDisplayKey(locale));
					printErrorMessages(e, true);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Turns server tracing on or off from the -trace value, which must be on or off in any letter
	 * case. Any other value exits with status 9.
	 */
	private boolean configureTrace() {
		if (useInyoServer) {
			String flag;
			boolean configure = false;
			// Repeats the check that processRequest already made, so this method also works when
			// called on its own.
			if (cmdArgs.doesParamExist(TraceArg)) {
				if (cmdArgs.getParam(TraceArg).equalsIgnoreCase("on") ||
					cmdArgs.getParam(TraceArg).equalsIgnoreCase("off")) {
					flag = cmdArgs.getParam(TraceArg);
					configure = flag.equalsIgnoreCase("on");
				} else {
					Message message = new Message("G0007E.INVALID_ARGUMENT");
					message.addArgument(cmdArgs.getParam(TraceArg));
					adminLogger.warning(message
							.getFormattedTextWithDisplayKey(locale));
					System.err.println(message
							.getFormattedTextWithDisplayKey(locale));
					System.exit(9);
				}
			} else {
				Message message =
						new Message("D0030E.COMMAND_SPECIFIC_ARG_MISSING");
				message.addArgument(TraceArg);
				adminLogger.severe(message
						.getFormattedTextWithDisplayKey(locale));
				System.err
						.println(message.getFormattedTextWithDisplayKey(locale));
				System.exit(9);
			}

			Collection c =
				new Collection(getHostName(), getAdminHTTPPort(), getToken());
			try {
				c.configureTrace(configure);
				// When tracing is turned on, the message includes the log path from the global
				// configuration, where the trace output can be found.
				if (configure) {
					Message message = new Message("R0036I.TRACE_TURNED_ON");
					message.addArgument(GlobalConfiguration
							.getConfiguration().getLogPath());
					System.out
							.println(message.getFormattedTextWithDisplayKey(locale));
				} else {
					System.out.println(new Message("R0037I.TRACE_TURNED_OFF")
							.getFormattedTextWithDisplayKey(locale));
				}

			} catch (InyoException e) {
				if (e.getCause() instanceof IOException) {
					Message message =
							new Message("D0072E.ERROR_COMMUNICATING_SERVER");
					message.addArgument(getHostName());
					message.addArgument(getAdminHTTPPort());
					System.err.println(message
							.getFormattedTextWithDisplayKey(locale));
				} else {
					Message msg = new Message("R0041E.CONFIGURE_SYSTEM_TRACE_FAILED");
					adminLogger.warning(msg.getFormattedTextWithDisplayKey(locale));
					System.err.println(msg.getFormattedTextWithDisplayKey(locale));
					printErrorMessages(e, true);
				}
			}
			// Returns true after both success and server errors; only a disabled custom server
			// returns false.
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Serves both getStackTrace (isJVM false) and getJvmTrace (isJVM true) through one server
	 * call. A server failure prints a short notice and returns false, which makes main exit with
	 * status 1.
	 */
	private boolean handleStackTraceRequest(boolean isJVM) {
		if (useInyoServer) {

			InyoSystem c =
				new InyoSystem(getHostName(), getAdminHTTPPort(), getToken());
			try {
				c.getServerStack(isJVM);
				System.out
						.println("StackTrace generated succesfully, pls check server log directory for the trace file.");
				return true;
			} catch (InyoException e) {
					// Unlike the other handlers, the exception's details are neither printed nor
					// logged here.
					System.out.println("StackTrace generation failed.");
					return false;
			}
		} else {
			Message msg =
					new Message("D0065E.COMMAND_SUPPORTED_BY_CUSTOM_SERVER");
			adminLogger.warning(msg.getFormattedTextWithDisplayKey(locale));
			System.err.println(msg
					.getFormattedTextWithDisplayKey(locale));
			return false;

		}
	}

	/**
	 * Asks the server to write a heap dump. The result is reported only as success or failure on
	 * stdout, and failure returns false.
	 */
	private boolean handleGetHeapDump() {
		if (useInyoServer) {

			InyoSystem c =
				new InyoSystem(getHostName(), getAdminHTTPPort(), getToken());
			try {
				c.getHeapDump();
				System.out
						.println("HeapDump generated succesfully, pls check server stderr for exact path to dump file.");
				return true;
			} catch (InyoException e) {
					System.out.println("HeapDump generation failed...please check if you are using IBM JVM.");
					return false;
			}
		} else {
			Message msg =
					new Message("D0065E.COMMAND_SUPPORTED_BY_CUSTOM_SERVER");
			adminLogger.warning(msg.getFormattedTextWithDisplayKey(locale));
			System.err.println(msg
					.getFormattedTextWithDisplayKey(locale));
			return false;

		}
	}

	/**
	 * Prints collection status either from the server, or, with the custom server off, by opening
	 * each configured collection's index locally. Any other setup exits with status 2.
	 */
	private boolean collectionStatus(String token) {
		if (useInyoServer) {
			Collection c =
				new Collection(getHostName(), getAdminHTTPPort(), token);
			try {
				System.out.println(c.status());
			} catch (InyoException e) {
				if (e.getCause() instanceof IOException) {
					Message message =
							new Message("D0072E.ERROR_COMMUNICATING_SERVER");
					message.addArgument(getHostName());
					message.addArgument(getAdminHTTPPort());
					System.err.println(message
							.getFormattedTextWithDisplayKey(locale));
				} else {
					Message msg = new Message("D0070E.OBTAIN_COLLECTION_STATUS_FAILED");
					msg.addArgument(getHostName());
					msg.addArgument(getAdminHTTPPort());
					adminLogger.warning(msg.getFormattedTextWithDisplayKey(locale));
					System.err.println(msg.getFormattedTextWithDisplayKey(locale));
					printErrorMessages(e, true);
				}
			}
			return true;
		} else if (cfgMgr != null) {
			// Lists the collection ids from the configuration manager; the header is printed only
			// when at least one id exists.
			Vector collectionIds = cfgMgr.getCollectionIds();
			Iterator iter = collectionIds.iterator();
			String collectionId = null;
			File collectionDirectory = null;
			// loop through all collectionIds
			if(collectionIds.size()>0){
				System.out.println("CollectionId\tNumDocs\t\tIndexState");
			}
			while (iter.hasNext()) {
				collectionId = (String) iter.next();
				// Index location per collection is collectionPath/<id>/data/text; for id Default
				// that is collectionPath/Default/data/text.
				collectionDirectory = new File(collectionPath+File.separator+collectionId+File.separator+"data"+File
						.separator+"text");
				try {
					// Prints the document count and whether an index exists at that directory; a
					// row is printed for every id even when opening fails.
					IndexReader reader = IndexReader.open(collectionDirectory);
					System.out.println(collectionId+"\t\t"+reader.numDocs()+"\t\t"+IndexReader.indexExists(collectionDirectory));
				} catch (CorruptIndexException cie) {
					// Lucene's CorruptIndexException is a subclass of IOException, so this catch
					// must stay first to report CorruptedIndex instead of a plain false.
					System.out.println(collectionId+"\t\t"+0+"\t\t"+"CorruptedIndex");
				} catch (IOException e) {
					System.out.println(collectionId+"\t\t"+0+"\t\t"+"false");
				}
			}
			return true;
		} else {
			Message msg = new Message("D0027E.UNSUPORTED_ACTION");
			System.err.println(msg.getFormattedTextWithDisplayKey(locale));
			System.exit(2);
			return false; // should never get here.
		}

	}

	/**
	 * Prints the server's version string. Exceptions are reported and logged but still return
	 * true. With the custom server off it prints an unsupported-command message and also returns
	 * true.
	 */
	private boolean reportVersion() {
		if (useInyoServer) {
			InyoSystem c =
					new InyoSystem(getHostName(), getAdminHTTPPort(), getToken());
			try {
				System.out.println(c.getServerVersion());
			} catch (InyoException e) {
				if (e.getCause() instanceof IOException) {
					Message message = new Message("D0072E.ERROR_COMMUNICATING_SERVER");
					message.addArgument(getHostName());
					message.addArgument(getAdminHTTPPort());
					System.err.println(message.getFormattedTextWithDisplayKey(locale));
				} else {
					Message msg = new Message("D0071E.OBTAIN_SERVER_VERSION_FAILED");
					msg.addArgument(getHostName());
					msg.addArgument(getAdminHTTPPort());
					adminLogger.warning(msg.getFormattedTextWithDisplayKey(locale));
					// Only this handler logs the full exception and prints its formatted text
					// directly instead of going through printErrorMessages.
					adminLogger.log(e);
					System.err.println(msg.getFormattedTextWithDisplayKey(locale));
					System.err.println(e.getFormattedText(locale));
				}
			}
			return true;
		} else {
			Message msg = new Message("D0065E.COMMAND_SUPPORTED_BY_CUSTOM_SERVER");
			adminLogger.warning(msg.getFormattedTextWithDisplayKey(locale));
			System.err.println(msg.getFormattedTextWithDisplayKey(locale));
			return true;
		}
	}

	/**
	 * First checks that collectionPath/<collectionId> exists as a local directory, so a name that
	 * is not present on disk fails without contacting the server. Then it asks the server to
	 * delete the collection.
	 */
	private boolean deleteCollection(String token) {
		String collectionId = cmdArgs.getParam(CollectionName);
		File directory = new File(collectionPath+File.separator+collectionId);
		if (!directory.isDirectory()) {
			Message message = new Message("D0006E.NONEXISTANT_COLLECTION");
			message.addArgument(collectionId);
			System.err.println(message.getFormattedTextWithDisplayKey(locale));
			return false;
		}
		// Local deletion is not supported; with the custom server off the process exits with
		// status 2.
		if (useInyoServer) {
			Collection c =
				new Collection(getHostName(), getAdminHTTPPort(), token);
			try {
				c.delete(collectionId);
				Message message = new Message("R0036E.DELETE_COLLECTION_SUCCESS");
				message.addArgument(collectionId);
				adminLogger.info(message.getFormattedTextWithDisplayKey(locale));
				System.err.println(message.getFormattedTextWithDisplayKey(locale));
			} catch (CollectionNotFoundException e) {
				// Handled separately so that a collection the server does not know gets the same
				// nonexistent-collection message as the local directory check.
				Message message = new Message("D0006E.NONEXISTANT_COLLECTION");
				message.addArgument(collectionId);
				adminLogger.warning(message.getFormattedTextWithDisplayKey(locale));
				System.err.println(message.getFormattedTextWithDisplayKey(locale));
				return false;
			} catch (InyoException e) {
				Message message = new Message("R0008E.DELETE_COLLECTION_ERROR");
				adminLogger.warning(message.getFormattedTextWithDisplayKey(locale));
				System.err.println(message.getFormattedTextWithDisplayKey(locale));
				return false;
			}
			return true;
		} else {
			Message msg = new Message("D0027E.UNSUPORTED_ACTION");
			System.err.println(msg.getFormattedTextWithDisplayKey(locale));
			System.exit(2);
			return false;
		}
	}

	// load up the configuration information from the config.xml file
	private void init() {
		//load config.xml
		try {
			// GlobalConfiguration must be initialized first, because the collection path, the
			// configuration manager and the Jetty settings are all read from it. Any failure here
			// exits with status 6.
			GlobalConfiguration.initialize(configFile.getAbsolutePath());
			GlobalConfiguration.getConfiguration().setConfigPath(configPath);
			collectionPath = GlobalConfiguration.getConfiguration().getCollectionPath();
			cfgMgr = ConfigurationManager.getConfigurationManager();
			jettyConfig =
				new JettyConfiguration(GlobalConfiguration.getConfiguration());
		} catch (Exception e) {
			Message message = new Message("G0026E.CONFIG_FILE_ERROR");
			message.addArgument(configFile.getAbsolutePath());
			adminLogger.severe(message.getFormattedTextWithDisplayKey(locale));
			System.err.println(message.getFormattedText(locale));
			System.exit(6);
		}
		try{
			ReleaseInfo.initialize(GlobalConfiguration
					.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());
			// A missing UseCustomServer value counts as true; failing to read the release
			// information exits with status 7. The message names release.properties under
			// configPath/releaseinfo.
			useInyoServer = ReleaseInfo.
			getReleaseInfo().getValueAsBoolean("System", "UseCustomServer", true);
		}catch(ExtendedException e){
			File rFile = new File(configPath+File.separator+"releaseinfo","release.properties");
			Message message = new Message("G0042E.CONFIG_DIRECTORY_MISSING_FILES");
			message.addArgument(rFile.getAbsolutePath());
			message.addArgument(rFile.getName());
			System.err.println(message.getFormattedTextWithDisplayKey(locale));
			System.exit(7);
		}
		try {
			// The log path is taken only when a global configuration exists; a logger setup
			// failure exits with status 8.
			wrappedAdminLogger =
					new LoggerWrapper(adminLogger,
						GlobalConfiguration.getConfiguration() == null ? null
							: GlobalConfiguration.getConfiguration()
							.getLogPath(), AdminLoggerPrefix);
			wrappedAdminLogger.initialize(8388608, 1);
		} catch (DynamicFileHandlerException e) {
			Message message = new Message("G0027W.LOGGER_INIT_ERROR");

			System.err.println(message.getFormattedTextWithDisplayKey(locale));
			System.exit(8); // another init error
		}
	}

	/*
	 * Prints out the usage message. Falls back to the built-in usage text if
	 * no localized text is available.
	 */
	private void printUsage() {
		Message message = new Message("D0058I.ADMIN_TOOL_USAGE");
		System.out.println();
		// Falls back to the built-in USAGE text when no localized usage text exists for the chosen
		// locale.
		if (null == message.getText(locale))
			System.out.println(USAGE);
		else
			System.out.println(message.getFormattedText(locale));
		System.out.println(); // Prints empty line
	}

	/**
	 * Method used by all tools modes to print error messages that may contain more
	 * than one successive error. If the throwable is an ExtendedException, each of
	 * its chained messages is printed to stderr; otherwise its message is printed.
	 *
	 * @param e
	 *            The exception object that needs to be print out to stderr
	 * @param logException
	 *            Pass in "true" if you want the exception logged, "false"
	 *            if you do not want the exception logged.
	 */

	private void printErrorMessages(Throwable e, boolean logException) {
		// A null throwable prints and logs nothing.
		if (null == e)
			return;
		String line = null;
		ExtendedException e1;
		if (e instanceof ExtendedException) {
			e1 = (ExtendedException) e;
			ArrayList msgList = e1.getChainedMessages();
			for (int i = 0; i < msgList.size(); i++) {
				Message msg = ((Message) msgList.get(i));
				line = msg.getFormattedTextWithDisplayKey(locale);
				System.err.println(line);
			}
		} else {
			// A throwable that is not an ExtendedException prints only its message and is wrapped
			// so that it can be logged the same way.
			System.err.println(e.getMessage());
			e1 = new ExtendedException(e);
		}
		if (logException) adminLogger.log(e1);
	}

	/**
	 * Exits with status 1 whenever processRequest returns false; the error paths inside it already
	 * exit with their own codes.
	 */
	public static void main(String[] args) {
		AdministrationTool tool = new AdministrationTool();
		// A first argument of test replaces the real arguments with a fixed delete request on the
		// Default collection, split on whitespace into at most five tokens.
		if(args.length>0 && args[0].equals("test")){
			String arg = "delete -collectionName Default -configPath  C:\\Projects\\whitneyr3\\package\\config\\";
			String[] params = arg.split("\\s+",5);
			if (!tool.processRequest(params))
				System.exit(1);
		}else{
			if (!tool.processRequest(args))
				System.exit(1);
		}
		
	}
}
