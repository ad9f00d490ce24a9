/*
 * Stops a running server from the command line, choosing between two stop paths. One path sends an
 * HTTP GET to the admin API. The other, taken when the release info flag UseCustomServer is true,
 * calls stop on an InyoSystem client, using an API password read from the config directory. main
 * first calls initialize to parse the arguments and load the global configuration, then
 * useCustomServer picks stopCustomServer or stopWhitney, and the chosen method's result becomes
 * the process exit code. Both stop paths fill in and share the instance fields: consoleMode
 * decides whether printMessage writes to stdout or drives the LauncherFrame progress window. After
 * sending the request, each path blocks on a lock of the config file's ".lock" file, which Startup
 * holds with tryLock while the server runs.
 */
package com.ibm.es.nuvo;

import com.ibm.es.nuvo.authentication.AuthenticationData;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.JettyConfiguration;
import com.ibm.es.nuvo.inyo.client.api.InyoSystem;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;
import com.ibm.es.nuvo.launcher.Launcher;
import com.ibm.es.nuvo.launcher.LauncherFrame;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.https.DisableSSLCertificateCheckUtil;

import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.OverlappingFileLockException;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class Shutdown {
	private static final String copyright="Example Corp Confidential "
 		+"OCO Source Materials "
 		+"Program Number: 5724-V36 "
 		+"(c) Copyright Example Corp. 2006, 2008. " 
 	        +"All Rights Reserved." 
 	        +"The source code for this program is not published or otherwise "
 		+"divested of its trade secrets, "
 		+"irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Exit codes returned by the stop methods and passed to System.exit by main; initialize uses
     * -1 for its own failures.
     */
    private static final int RETURN_CODE_SUCCESS = 0;
    private static final int RETURN_CODE_NOT_RUNNING = 0;
    private static final int RETURN_CODE_FAILURE = 1;
    /**
     * Appended to the stop request in stopWhitney only when a LauncherFrame was created; response
     * lines go through printMessage, which turns StatusNumSteps_ and Status_ lines into
     * progress-bar updates.
     */
    private static final String PARAM_SEND_PROGRESS = "sendprogress";

    /**
     * Becomes true from the -console argument, from a false ShowStartupUI release value, or from a
     * HeadlessException; when true, no frame is used and printMessage prints to stdout.
     */
    private boolean consoleMode = false;
    private LauncherFrame launcherFrame = null;
    private Launcher launcher = null;
    private GlobalConfiguration config;
    private String globalConfigPath = null;
    /**
     * Stays -1 until set by "-p port" or read from the configuration in a stop method.
     */
    private int port = -1;
    private Message productName;

    public static void main(String[] args) {
	Shutdown shutdown = new Shutdown();
	int initRetCode = 0;
	// initialize returns -1 for bad arguments or a configuration load failure, and
	// RETURN_CODE_SUCCESS otherwise.
	initRetCode = shutdown.initialize(args);

	// Check if there is a error from init, if yes then exit with the return code.
	if(initRetCode < 0) System.exit(initRetCode);

	try{
	    // The release info decides which kind of server to stop
	    if (shutdown.useCustomServer()) { 
		System.exit(shutdown.stopCustomServer(args));
	    } else {
		System.exit(shutdown.stopWhitney(args));
	    }
	}catch(ExtendedException ee){
	    // Only useCustomServer declares this exception; the message is printed and main ends
	    // without calling System.exit.
	    shutdown.printMessage(ee.getFormattedText(Locale.getDefault(),false));
	}
    }

    /**
     * Accepted forms are a single config path, "-p <port>", or "<config path> -console"; for
     * example {"cfg.xml", "-console"} sets globalConfigPath and consoleMode. A non-numeric port
     * makes parseInt throw NumberFormatException, which the try below does not catch.
     */
    private int initialize(String[] args) {
	if(args.length == 0) {
	    printUsage();
	    return -1;
	}

	if(args.length == 1 ) {
	    globalConfigPath = args[0];
	} else if( args.length == 2 && args[0].equals("-p")) {
	    port = Integer.parseInt(args[1]);
	} else if (args.length == 2 && args[1].equals("-console")) {
	    globalConfigPath = args[0];
	    consoleMode = true;
	}else {
	    printUsage();
	    return -1;
	}

	// Loading must happen here, because the stop methods call
	// GlobalConfiguration.getConfiguration() for the install and config paths before anything
	// else.
	try {
	    GlobalConfiguration.initialize(globalConfigPath);
	    return RETURN_CODE_SUCCESS;
	} catch (Exception ex) {
	    printMessage(formatStackTrace(ex));
	    return -1;
	}
    }

    private static void printUsage() {
	System.out.println("usage: Shutdown [global config]");
	System.out.println("                [-p port]");
	System.out.println("  Options : ");
	System.out.println("     [global config]    : Fully qualified path to config.xml file ");
	System.out.println("     [-p port]          : The port which Whitney is running on to shutdown.");
    }

	/**
	 * Sends GET <protocol>://<host>:<port><apiContext>/system?action=requestSystemStop, prints the
	 * response body, then blocks until the server's lock file can be locked. The defaults
	 * localhost, http and /api apply unless the config file provides the host, ports and context.
	 * For example, an admin HTTP port of 0 with an HTTPS port of 8443 yields https on port 8443.
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(
			value = { "REC", "RV" },
			justification = "We want to catch everything")
    private int stopWhitney(String args[]) {
	int retCode = RETURN_CODE_SUCCESS;
	String httpHost = "localhost";

	String apiContext = "/api";
	String httpParams = "/system?action=requestSystemStop";

	try {
	    // The launcher is created first so the frame can be attached to it and its log dumped on
	    // failure.
	    launcher = new Launcher(globalConfigPath);
	} catch (Exception e) {
	    return RETURN_CODE_FAILURE;
	}
	try {
	    // ReleaseInfo must be initialized before ProductName and ShowStartupUI are read below.
	    ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());
	} catch (ExtendedException e) {
	    return RETURN_CODE_FAILURE;
	}

	productName = new Message(ReleaseInfo.getReleaseInfo().getValue("System","ProductName"));
	try {
	    // If ShowStartupUI is false, console mode is forced; an ExtendedException while reading
	    // the value leaves the mode unchanged.
	    if (!ReleaseInfo.getReleaseInfo().getValueAsBoolean("System", "ShowStartupUI", true)) {
		consoleMode = true; 
	    }
	} catch (ExtendedException e) {
	}
	if (!consoleMode) {
	    try {
		// Without a display, this throws HeadlessException and the method falls back to console
		// output.
		launcherFrame = new LauncherFrame();
		launcher.setLauncherFrame(launcherFrame);
		httpParams += "&" + PARAM_SEND_PROGRESS + "=true";
	    } catch (HeadlessException e) {
		consoleMode = true;
	    }
	}

	String protocol = "http"; //default

	if (globalConfigPath != null) {
	    try {
		// First, we need to read the config.xml and get port
		GlobalConfiguration.initialize(globalConfigPath);
		config = GlobalConfiguration.getConfiguration();
		config.validate();
		JettyConfiguration jettyConfig = new JettyConfiguration(config);
		httpHost = jettyConfig.getHostName();
		port = jettyConfig.getAdminHttpPort();
		// A zero admin HTTP port makes the HTTPS admin port the target; if that is also zero, port
		// stays 0 and the protocol stays http.
		if ( 0 == port ) {
		    // try https
		    port = jettyConfig.getAdminHttpsPort();
		    if ( 0 != port ) {
			protocol = "https"; //use https.
			DisableSSLCertificateCheckUtil.disableChecks();
		    }
		}
		apiContext = jettyConfig.getApiContext();
	    } catch (Exception ex) {
		// Unable to open config.xml
		printMessage(formatStackTrace(ex));
		retCode = RETURN_CODE_FAILURE;
	    }
	}

	// After a configuration failure, no request is sent; any frame first receives the dumped log
	// and is then closed.
	if (retCode != RETURN_CODE_SUCCESS) {
	    if (launcherFrame != null) {
		// Something happened, report the error
		launcher.dumpLog();
		launcherFrame.dispose();
	    }
	    return retCode;
	}

	/*
	 * create file in configPath
	 */
	if (config != null) try {
	    String configPath = config.getConfigPath();

	    // A marker file is created in the config directory and removed when this JVM exits; an
	    // IOException while creating it is ignored.
	    File debugFile = new File(configPath, "shutdown.txt");
	    debugFile.createNewFile();
	    debugFile.deleteOnExit();
	} catch (IOException e) {
	    // simply proceed
	}

	HttpURLConnection urlc = null;
	BufferedReader reader = null;
	try {
	    new Message("G0088I.SHUTDOWN_REQUEST_SENDING", protocol + "://" + httpHost + ":" + port + apiContext + httpParams);
	    // connect() throws ConnectException when nothing listens at host:port, which the catch
	    // below reports as not running.
	    urlc = (HttpURLConnection) (new URL(protocol, httpHost, port, apiContext + httpParams)).openConnection();
	    urlc.setRequestMethod("GET");
	    urlc.connect();
	    
	    if (!consoleMode) {
		// Set image directory and setup UI
		launcherFrame.setImageDirectory(config.getResourcePath() + File.separator + "images");
		launcherFrame.initializeUI();
	    }

	    // Any status other than 200 sets failure, but the body is still read and printed below.
	    int returnCode = urlc.getResponseCode();
	    if (returnCode == HttpURLConnection.HTTP_OK) {
		// The status text is looked up by a key built from the code; for example, 200 gives
		// "A1500I.crawler.http.code.200".
		String retMsg = returnCode + "(" + new Message("A1500I.crawler.http.code." + returnCode).getFormattedText() + ")" ;
		Message msg = new Message("G0089I.SHUTDOWN_REQUEST_SENT_SUCCESSFUL", retMsg);
		printMessage( msg.getFormattedTextWithDisplayKey());
	    } else {
		retCode = RETURN_CODE_FAILURE;
	    }

	    // The body is read only when a content type is present, and each UTF-8 line is routed
	    // through printMessage.
	    if (null != urlc.getContentType()) {
		InputStream is = (InputStream) urlc.getContent();
		reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		String line = reader.readLine();
		while (line != null) {
		    printMessage(line);
		    line = reader.readLine();
		}
	    }
	    
	    /*
	     * Wait until the server releases its lock on the global config lock file
	     */
	    FileChannel shutdownChannel = null;
	    File globalConfigLock = new File(globalConfigPath + ".lock");
	    
	    // Opening the channel in "rw" mode creates the lock file if it is missing, and
	    // deleteOnExit removes it when this JVM ends.
	    shutdownChannel = new RandomAccessFile(globalConfigLock, "rw").getChannel();
	    globalConfigLock.deleteOnExit();
	    
	    // FileChannel.lock blocks until no other process holds the region, so execution continues
	    // only after the server has released the tryLock taken in Startup.
	    // OverlappingFileLockException arises only if this JVM already holds an overlapping lock,
	    // and it is ignored.
	    try { shutdownChannel.lock(); } // throws OverlappingFileLockException
	    catch (OverlappingFileLockException e) { }

	    Message msg = new Message("G0025I.SHUTDOWN_COMPLETE");
	    printMessage(msg.getFormattedTextWithDisplayKey() );
	    retCode = RETURN_CODE_SUCCESS;
	} catch (Exception e) {
	    // A ConnectException means nothing accepted the connection, so the server is reported as
	    // not running instead of failed. The frame is disposed here because this branch returns
	    // before the cleanup at the end.
	    if (e instanceof ConnectException) {
		Message msg = new Message("G0127E.SYSTEM_NOT_RUNNING", productName.getFormattedText());
		if (!consoleMode) {
		    launcherFrame.showInformational(msg.getFormattedTextWithDisplayKey());
		    launcherFrame.dispose();
		} else {
		    System.out.println(msg.getFormattedTextWithDisplayKey());
		}
		return RETURN_CODE_NOT_RUNNING;
	    }

	    // Any other exception, such as an IO error or a failure to open the lock file, is wrapped
	    // in a G0090E ExtendedException and reported as a failure.
	    Message msg = new Message("G0090E.SHUTDOWN_REQUEST_SENT_FAILED");
	    ExtendedException ee = new ExtendedException(msg, e);
	    printMessage(ee.getFormattedText(Locale.getDefault(),false));
	    retCode = RETURN_CODE_FAILURE;
	} finally {
	    if (reader != null) {
		try {
		    reader.close();
		} catch (Exception e1) {
		}
	    }
	}

	// On success, the frame shows the completion status for 5 seconds before closing.
	if (launcherFrame != null) {
	    if (retCode == RETURN_CODE_SUCCESS) {
		// The shutdown was successful, let the user know that everything is shutdown
		Message msg = new Message("G0126E.SHUTDOWN_COMPLETE");
		launcherFrame.setStatusLabel(msg.getFormattedText());
		try {Thread.sleep(5000);} catch (Exception e) {};
	    } 
	    launcherFrame.dispose();
	}
	return retCode;
    }

    /**
     * Uses the same setup, marker file and lock wait as stopWhitney, but stops the server through
     * InyoSystem.stop with the API password from getAuthToken instead of an HTTP GET. The host is
     * always localhost, the port comes from getCustomAdminPort, and protocol is used only in the
     * printed message.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(
	    value = { "RV" },
	    justification = "api will handle file not exist")
    private int stopCustomServer(String args[]) {
	int retCode = RETURN_CODE_SUCCESS;
	String httpHost = "localhost";

	String configPath = null;

	
	try {
	    launcher = new Launcher(globalConfigPath);
	} catch (Exception e) {
	    return RETURN_CODE_FAILURE;
	}
	try {
	    ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());
	} catch (ExtendedException e) {
	    return RETURN_CODE_FAILURE;
	}
	productName = new Message(ReleaseInfo.getReleaseInfo().getValue("System","ProductName"));
	
	try {
	    if (!ReleaseInfo.getReleaseInfo().getValueAsBoolean("System", "ShowStartupUI", true)) {
		consoleMode = true; 
	    }
	} catch (ExtendedException e) {
	}
	if (!consoleMode) {
	    try {
		launcherFrame = new LauncherFrame();
		launcher.setLauncherFrame(launcherFrame);
	    } catch (HeadlessException e) {
		consoleMode = true;
	    }
	}

	String protocol = "http"; //default

	if (globalConfigPath != null) {
	    try {
		// We need to read the config.xml and get port
		config = GlobalConfiguration.getConfiguration();
		config.validate();
		port = getCustomAdminPort();
	    } catch (Exception ex) {
		// Unable to open config.xml
		printMessage(formatStackTrace(ex));
		retCode = RETURN_CODE_FAILURE;
	    }
	}

	if (retCode != RETURN_CODE_SUCCESS) {
	    if (launcherFrame != null) {
		// Something happened, report the error
		launcher.dumpLog();
		launcherFrame.dispose();
	    }
	    return retCode;
	}
	
	// Here the UI is set up before the request is sent, whereas stopWhitney does it after
	// connecting.
	if (!consoleMode) {
	    // Set image directory and setup UI
	    launcherFrame.setImageDirectory(config.getResourcePath() + File.separator + "images");
	    launcherFrame.initializeUI();
	}
	
	/*
	 * create file in configPath
	 */
	try {
	    // configPath also feeds getAuthToken below, so it is assigned before the marker file is
	    // attempted.
	    configPath = config.getConfigPath();

	    File debugFile = new File(configPath, "shutdown.txt");
	    debugFile.createNewFile();
	    debugFile.deleteOnExit();
	} catch (IOException e) {
	    // simply proceed
	}
	
	int returnCode = HttpURLConnection.HTTP_OK;
	try {
	    printMessage(new Message("G0088I.SHUTDOWN_REQUEST_SENDING", protocol + "://" + httpHost + ":" + port).getFormattedTextWithDisplayKey());
	 
	    // get the auth token
	    String apiPassword = getAuthToken(configPath); 
	    
	    try {		
		(new InyoSystem(httpHost, port, apiPassword)).stop();
		returnCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
	    } catch (InyoException e) {
		// An InyoException from stop is reported as G0090E and returns failure immediately,
		// without waiting on the lock file.
		retCode = RETURN_CODE_FAILURE;
		Message msg = new Message("G0090E.SHUTDOWN_REQUEST_SENT_FAILED");
		printMessage(new ExtendedException(msg, e).getFormattedText(Locale.getDefault(),false));
		return retCode;
	    }
	    
	    if (returnCode != HttpURLConnection.HTTP_OK) {
		String retMsg = returnCode + "";
		Message msg = new Message("G0089I.SHUTDOWN_REQUEST_SENT_SUCCESSFUL", retMsg);
		printMessage( msg.getFormattedTextWithDisplayKey());
	    } else {
		retCode = RETURN_CODE_FAILURE;
	    }

	    
	    /*
	     * Wait until the server releases its lock on the global config lock file
	     */
	    FileChannel shutdownChannel = null;
	    File globalConfigLock = new File(globalConfigPath + ".lock");
	    
	    shutdownChannel = new RandomAccessFile(globalConfigLock, "rw").getChannel();
	    globalConfigLock.deleteOnExit();
	    
	    // This blocks, as in stopWhitney, until the server process releases its tryLock on the
	    // same file.
	    try { shutdownChannel.lock(); } // throws OverlappingFileLockException
	    catch (OverlappingFileLockException e) { }

	    Message msg = new Message("G0025I.SHUTDOWN_COMPLETE");
	    printMessage(msg.getFormattedTextWithDisplayKey() );
	    retCode = RETURN_CODE_SUCCESS;
	} catch (Exception e) {
	    // Failures from getAuthToken, from opening the lock file, or from the lock itself all end
	    // up here as a G0090E failure.
	    Message msg = new Message("G0090E.SHUTDOWN_REQUEST_SENT_FAILED");
	    ExtendedException ee = new ExtendedException(msg, e);
	    printMessage(ee.getFormattedText(Locale.getDefault(),false));
	    retCode = RETURN_CODE_FAILURE;
	} 

	if (launcherFrame != null) {
	    if (retCode == RETURN_CODE_SUCCESS) {
		// The shutdown was successful, let the user know that everything is shutdown
		Message msg = new Message("G0126E.SHUTDOWN_COMPLETE");
		launcherFrame.setStatusLabel(msg.getFormattedText());
		try {Thread.sleep(5000);} catch (Exception e) {};
	    }
	    launcherFrame.dispose();
	}
	return retCode;
    }
    
    /**
     * Reads only the admin HTTP port from a JettyConfiguration built on config. SAX, IO and
     * parser-configuration errors are each rethrown as an ExtendedException with D0054E and the
     * Jetty config file path.
     */
    private int getCustomAdminPort() throws ExtendedException {
        // path of the Jetty config file, used in error messages
        String jettyConfigFileStr = config.getJettyConfigFilePath();

	try {
	    return new JettyConfiguration(config).getAdminHttpPort();
	} catch (SAXException e) {
	    // Parsing problem with XML
	    throw new ExtendedException(new Message("D0054E.PARSING_FAILURE", jettyConfigFileStr), e);
	} catch (IOException e){
	    // Failed to read file
	    throw new ExtendedException(new Message("D0054E.PARSING_FAILURE", jettyConfigFileStr), e);
	} catch (ParserConfigurationException e) {
	    // SAX parser problem
	    throw new ExtendedException(new Message("D0054E.PARSING_FAILURE", jettyConfigFileStr), e);
	}
    }
	
    /**
     * Loads the default encryption key from key.txt in configPath, then reads authentication.xml
     * from the same directory and returns its API password. Any failure, such as a missing file,
     * is wrapped in an ExtendedException.
     */
    private String getAuthToken(String configPath) throws ExtendedException {
	try{
	    String authPath = configPath + File.separator + "authentication.xml";
	    String keyfilePath = configPath + File.separator + "key.txt";
	    Encryption.loadDefaultKey(keyfilePath);
	    AuthenticationData authData = new AuthenticationData();
	    InputStream in = new FileInputStream(new File(authPath));
	    authData.loadFrom(in);
	    return authData.getApiPassword();
	}catch(Exception t){
	    throw new ExtendedException(t);
	}
    }

    /**
     * Returns the System/UseCustomServer release value that main uses to pick the stop path. If
     * ReleaseInfo has not been set up yet, it is first initialized from the global configuration's
     * install and config paths.
     */
    private boolean useCustomServer() throws ExtendedException {
	@SuppressWarnings("unused") int httpPort = 0;
	ReleaseInfo relInfo = ReleaseInfo.getReleaseInfo();
	if (relInfo == null) {
	    // ReleaseInfo may not be initialized yet. Initialize it now.
	    ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());
	    relInfo = ReleaseInfo.getReleaseInfo();
	}
	return relInfo.getValueAsBoolean("System", "UseCustomServer", true);
    }
    
    /**
     * In console mode, every message is printed, even a null or blank one. Otherwise blank
     * messages are dropped and the trimmed text is routed: "StatusNumSteps_12" sets 12 total
     * steps, and "Status_5 done" sets progress to 5, with the number ending at the first space or
     * at the end. All other text goes to the launcher log with "<br/>" appended. IQQ-prefixed text
     * is also shown as the status label, and text containing IQQG0090E switches the error log to
     * shutdownErrors.html and dumps it. A non-numeric value after either prefix throws
     * NumberFormatException.
     */
    private void printMessage(String msg) {
	if (consoleMode) {
	    System.out.println(msg);
	} else {
	    if (msg == null || msg.trim().length() == 0) return;
	    msg = msg.trim();
	    if (msg.startsWith("StatusNumSteps_")) {
		launcherFrame.setTotalSteps(new Integer(msg.substring("StatusNumSteps_".length())));
	    } else if (msg.startsWith("Status_")) {
		int index = msg.indexOf(" ");
		if (index == -1) {
		    index = msg.length();
		}
		Integer progress = new Integer(msg.substring("Status_".length(), index));
		launcherFrame.setProgress(progress);
	    } else {
		launcher.logMessage(msg + "<br/>");
		if (msg.startsWith("IQQ")) {
		    // IQQ messages get displayed to the user
		    launcherFrame.setStatusLabel(msg);
		}
		if (msg.contains("IQQG0090E")) {
		    launcher.setErrorLog("shutdownErrors.html");
		    launcher.dumpLog();
		}
	    }
	}
    }
    
	/**
	 * Captures the printStackTrace output, including any causes, into a string that printMessage
	 * can route.
	 */
	private String formatStackTrace(Exception e) {
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
