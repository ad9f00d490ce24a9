package com.ibm.es.nuvo.launcher;

import com.ibm.es.nuvo.StartupArgument;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.JettyConfiguration;
import com.ibm.es.nuvo.configuration.RALConfiguration;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class handles starting up the e-discovery product
 */
public class Launcher {
	private static final String copyright = "Example Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, irrespective of "
			+ "what has been deposited with the U.S. Copyright Office.";
	private static final String STARTUP_CLASS = "com.ibm.es.nuvo.Startup";
	private static final String APP_CONTEXT = "/ediscovery";
	
	public static final int RETURN_CODE_SUCCESS = 0;
	/**
	 * This equals RETURN_CODE_SUCCESS, so callers cannot tell "started now" from "already
	 * running". main launches the admin console in both cases.
	 */
	public static final int RETURN_CODE_RUNNING = 0;
	public static final int RETURN_CODE_FAILURE = 1;
	
	private LauncherFrame launcherFrame;
	private List<String> messages;
	private GlobalConfiguration config;
	private Writer stackTrace;
	private PrintWriter printWriter;

	private String os;
	private boolean consoleMode = false;

	protected ArrayList<String> javaArgs = new ArrayList<String>();
	protected ArrayList<String> whitneyArgs = new ArrayList<String>();
	
	private ArrayList<String> command = new ArrayList<String>();
	private Message productName;
	
	private String libJars = "";
	private String errorLog = "startupErrors.html";

	Runtime runtime = null;

	/**
	 * Returns the name of the log file that is displayed in the web browser.
	 * 
	 * @return the name of the error log
	 */
    public String getErrorLog() {
        return errorLog;
    }

    /**
     * Set the name of the log file that is displayed in the web browser.
     * 
     * @param errorLog the name of the error log
     */
    public void setErrorLog(String errorLog) {
        this.errorLog = errorLog;
    }

	/**
	 * The main method. This simply creates a new Launcher and starts it up.
	 * 
	 * @param args command line arguments
	 */
	public static void main( String[] args )
	{
		int exitCode = RETURN_CODE_FAILURE;
		
		if( args.length == 0 )
		{
			printUsage();
			System.exit(exitCode);
		}
		
		Launcher launcher = null;
		try
		{
			// Any failure to load the configuration ends with usage and exit code 1.
			launcher = new Launcher( args[0] );
		}
		catch( Exception e )
		{
			printUsage();
			System.exit(exitCode);
		}
		
		if( !launcher.parseArguments(args) )
		{
			printUsage();
			System.exit(exitCode);
		}
		
		try
		{
			exitCode = launcher.launchStartup();

			if (exitCode != RETURN_CODE_FAILURE)
			{
				// Don't launch the admin console if console mode is on.
				if (!launcher.isConsoleMode())
				{
					launcher.launchAdmin();
				}
			}
			else
			{
				launcher.dumpLog();
			}
				
		}
		catch( RuntimeException e )
		{
			try
			{
				launcher.logMessage( e.getMessage() );
				launcher.dumpLog();
			}
			catch( RuntimeException ex )
			{
				ex.printStackTrace();
			}
		}
		finally
		{
			// The frame is disposed on every path, so System.exit below never leaves a window
			// open.
			launcher.killGUI();
		}
		System.exit(exitCode);
	}
	
	/**
	 * Creates a Launcher.
	 */
	public Launcher(){
		os = System.getProperty("os.name").toUpperCase();
	}
	
	/**
	 * Creates a Launcher using a path to the config.xml file.
	 * @param configPath path to the config.xml file
	 * @throws FileNotFoundException if the config.xml file is not found
	 * @throws ExtendedException
	 */
	public Launcher( String configPath ) throws FileNotFoundException, ExtendedException
	{
		os = System.getProperty("os.name").toUpperCase();
		
		// The order is required. The configuration must be initialized before it is read,
		// ReleaseInfo needs its install and config paths, and productName needs ReleaseInfo.
		GlobalConfiguration.initialize( configPath );
		config = GlobalConfiguration.getConfiguration();		
		ReleaseInfo.initialize( GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath() );
		productName = new Message( ReleaseInfo.getReleaseInfo().getValue( "System", "ProductName" ) );
		runtime = Runtime.getRuntime();
	}

	/**
	 * Parses command line arguments.
	 * 
	 * @param args a set of command line arguments
	 * @return true if the arguments are valid and false otherwise
	 */
	public boolean parseArguments( String[] args )
	{

		int firstArg = 1;
		int argOffset = 0;
		
		if( args.length == 0 )
		{
			return false;
		}
		
		StartupArgument[] arguments = StartupArgument.getArguments();

		//args[0] = config.xml path
		for( int argIndex =firstArg; argIndex<args.length; argIndex++ )
		{
			boolean foundMatch = false;
			for( int i=argOffset; i<arguments.length; i++ )
			{
				if( arguments[i].getName().toLowerCase().equals(args[argIndex].toLowerCase()) )
				{
					whitneyArgs.add(args[argIndex]);
					foundMatch = true;
					break;
				}
			}
			
			if( foundMatch == false )
			{
				// "-console" is consumed here and never forwarded. Other dash options go to the
				// JVM, and bare words go to the product.
				if (args[argIndex].toLowerCase().equals("-console")) {
					setConsoleMode(true);
				}
				else if( args[argIndex].startsWith("-") )
				{
					javaArgs.add(args[argIndex]);
				}
				else
				{
					whitneyArgs.add(args[argIndex]);
				}
			}
		}
		
		// Any non-empty argument list is accepted.
		return true;
	}
	
	/**
	 * Prints the usage if the proper arguments are not provided.
	 */
	public static void printUsage() 
	{
		System.out.println("usage: Launcher [global config]");
		System.out.println("                [-console]"); 
		System.out.println("                [jvm args]"); 
		System.out.println("  Options : " );
		System.out.println("     [global config]    : Fully qualified path to config.xml file ");
		System.out.println("     [-console]         : Disable startup UI (Optional)");
		System.out.println("     [jvm args]         : Any additional parameters to pass to the JVM. (Optional)");
	}

	/**
	 * Starts up the system, reads its output, and fills the progress bar.
	 *
	 * @return RETURN_CODE_SUCCESS or RETURN_CODE_RUNNING on success, RETURN_CODE_FAILURE otherwise
	 */
	public int launchStartup()
	{
		int exitCode = RETURN_CODE_FAILURE;
		Process process = null;
		BufferedReader globalOutReader = null;
		BufferedReader stdErrReader = null;

		if( isRunning() )
		{
			exitCode = RETURN_CODE_RUNNING;
		}
		
		try{
	 		// A ShowStartupUI value of false in the release info forces console mode. If reading
	 		// it fails, the default of true keeps the GUI.
	 		if( !ReleaseInfo.getReleaseInfo().getValueAsBoolean( "System", "ShowStartupUI", true ) )
			{
				setConsoleMode(true);
			}
		}catch( ExtendedException e ){
		}
		
		if (!isConsoleMode()){
			try{
				launcherFrame = new LauncherFrame();
			}
			catch( Exception e )
			{
				setConsoleMode(true);
			}
		}
			
		// RETURN_CODE_RUNNING and RETURN_CODE_SUCCESS are both 0, so an instance that is already
		// running only skips the startup process in GUI mode. In console mode the child is
		// launched anyway.
		if( (exitCode != RETURN_CODE_RUNNING) || isConsoleMode() )
		{
			// Start system
			if( !isConsoleMode() )
			{
				launcherFrame.setImageDirectory( config.getResourcePath() + File.separator + "images" );
				launcherFrame.initializeUI(); 
				Message message = new Message("G0121E.SYSTEM_STARTING", productName.getFormattedText());
				launcherFrame.setStatusLabel( message.getFormattedText() );
			}
			
			try
			{
				command = buildCommandString();

				Integer numSteps = null;
				
				String line = null; 
				
				String[] commandArray = new String[command.size()];
				
				// Kick off startup process
				process = runtime.exec( command.toArray( commandArray ) );

				if (process == null) {
					logMessage(
							new Message("G0122E.SYSTEM_START_FAILED_COMMAND", command)
							.getFormattedTextWithDisplayKey());
					return RETURN_CODE_FAILURE;
				}
				
				globalOutReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
	
				stdErrReader = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
	
				boolean foundStdOut = false;
							
				while (true) 
				{
					// Wait for output from globalOutReader or stdErrReader, timeout after 30 seconds if no output
					int counter = 0;
					line = null;
	
					// The wait polls once per second, up to 30 times, for about 30 seconds in all.
					// It is skipped once foundStdOut is set, because the next pass then forces
					// line to null and ends the loop.
					if (!foundStdOut)
					{
						while (!stdErrReader.ready() && !globalOutReader.ready() && counter < 30)
						{
							Thread.sleep(1000);
							counter++;
						}
					}
	
					// Stop reading once an error has been found
					if (foundStdOut)
					{
						line = null;
					} 
					// Read from stdErrReader; anything not coming from Stellent is treated as an error
					else if (stdErrReader.ready()) 
					{
						line = stdErrReader.readLine();
						// Stderr lines that do not contain this marker substring are treated as
						// the error that ends reading.
						if (line.indexOf("Stellent") == -1) {
							foundStdOut = true;
						}
					} 
					// Read from globalOutReader; IQQG0044E marks an error
					else if (globalOutReader.ready())
					{
						line = globalOutReader.readLine();
						
						if (line.indexOf("IQQG0044E") != -1)
						{
							foundStdOut = true;
						}
					} 
	
					if ( consoleMode && line != null )
					{
						if( line.startsWith("StatusNumSteps_") )
						{
							// Get the number of steps in this run
							numSteps = new Integer( line.substring(15).trim() );
						}
						else if( line.startsWith("Status_") )
						{
							int charIndex = line.indexOf(" ");
							if( charIndex == -1 )
							{
								charIndex = line.length();
							}
							// Get the current step that is completing
							Integer step = new Integer( line.substring(7, charIndex).trim() );
							// A StatusNumSteps_ line must arrive before any Status_ line.
							// Otherwise numSteps is null and compareTo throws, and the catch below
							// logs it with exitCode still at failure.
							if( step.compareTo(numSteps) == 0 )
							{
								// Startup has completed
								exitCode = RETURN_CODE_SUCCESS;
								// Preload an extra line before we exit the console
								if( !globalOutReader.ready() )
								{
									Thread.sleep(1000);
								}
								if( globalOutReader.ready() )
								{
									String finalLine = globalOutReader.readLine();
									logMessage(finalLine);
								}
							}
						}
						else
						{
							logMessage(line);
						}
	
					} 
					else if (line != null && line.trim().length() != 0)
					{
						line = line.trim();
	
						if (line.startsWith("StatusNumSteps_")) {
							// Get the number of steps in this run
							numSteps = new Integer(line.substring(15).trim());
							launcherFrame.setTotalSteps(numSteps);
	
						} else if (line.startsWith("Status_")) {
							int charIndex = line.indexOf(" ");
	
							if (charIndex == -1) {
								charIndex = line.length();
							}
	
							// Get the current step that is completing
							Integer statusNum = new Integer(line.substring(7,
									charIndex).trim());
							
							launcherFrame.setProgress(statusNum);
							
							// If complete, break out of loop.
							if (statusNum.compareTo(numSteps) == 0) {
								exitCode = RETURN_CODE_SUCCESS;
							}
						} else {
							logMessage(line);
						}
					}
	
					// If there is no more output or startup has succeeded,
					// then break out of loop.
					if ((line == null || exitCode == RETURN_CODE_SUCCESS)) {
						// set to 100% and max steps
						if (!consoleMode && exitCode == 0) {
							launcherFrame.setComplete();
						}
						break;
					}
				}
			} catch (Exception e) {
				stackTrace = new StringWriter();
				printWriter = new PrintWriter(stackTrace);
				e.printStackTrace(printWriter);
				logMessage(stackTrace.toString());
			} finally {
				try {
					if (globalOutReader != null) {
						globalOutReader.close();
					}
					if( stdErrReader != null )
					{
						stdErrReader.close();
					}
				} catch (Exception e) {
					stackTrace = new StringWriter();
					printWriter = new PrintWriter(stackTrace);
					e.printStackTrace(printWriter);
					logMessage(stackTrace.toString());
				}
			}
		}
		else
		{
			launcherFrame = null;
		}

		return exitCode;
	}

	/**
	 * Builds the command-line string needed to start up WHITNEY.
	 * 
	 * @return the command string as an ArrayList to be passed to Process
	 */
	protected ArrayList<String> buildCommandString() throws ExtendedException {
		ArrayList<String> commandList = null;
		String configFile = null;
		String javaExe = null;

		commandList = new ArrayList<String>();

		configFile = config.getConfigPath() + File.separator + "config.xml";

		// findJarFiles appends to the libJars field, so it is reset first. Every entry ends with
		// File.pathSeparator, which leaves a trailing separator on the classpath.
		libJars = "";
		findJarFiles(new File(config.getInstallPath() + File.separator + "lib"));
		libJars += config.getResourcePath() + File.separator + "bundles" + File.pathSeparator;

		if (RALConfiguration.getConfiguration().isAvailable()) 
		{
			libJars += RALConfiguration.getConfiguration().getClasspathPaths() + File.pathSeparator;
		}
		
		String libPath = libJars;

		if (os.contains("WINDOW")) {
			javaExe = System.getProperty("java.home") + "/bin/java.exe";
		} else {

			// UNIX-specific LD_ASSUME_KERNEL check.
			// Check if the user set LD_ASSUME_KERNEL
			if (System.getenv("LD_ASSUME_KERNEL") != null && !"".equals(System.getenv("LD_ASSUME_KERNEL"))) {
				// A non-empty LD_ASSUME_KERNEL only triggers a notice; the launch still continues.
				// In GUI mode launcherFrame is already set here by launchStartup.
				Message message = new Message("G0128E.LD_ASSUME_KERNEL", productName.getFormattedText());

				if (consoleMode) {
					System.out.println(message.getFormattedText());
				} else {
					launcherFrame.showInformational(message.getFormattedText());
				}

			}
			javaExe = System.getProperty("java.home") + "/bin/java";
		}

		// These are appended to the javaArgs and whitneyArgs fields, so every call adds another
		// copy. The command is meant to be built once per Launcher.
		javaArgs.add("-Dfile.encoding=UTF-8");
		
		javaArgs.add("-Dconsole.encoding=UTF-8");
		
		// always enable status reporting using stdout
		whitneyArgs.add("-status");
		whitneyArgs.add("-redirectConsoleToFile");

		// The order matters. JVM options must come before STARTUP_CLASS or the JVM would pass them
		// to the program, and the config file must be the first program argument.
		commandList.add(javaExe);
		commandList.add("-cp");
		commandList.add(libPath);		
		commandList.addAll(javaArgs);
		commandList.add(STARTUP_CLASS);
		commandList.add(configFile);
		commandList.addAll(whitneyArgs);
		
		return commandList;
	}
	
	/**
	 * Helper method used to search for jar files in the project directories
	 * and construct the classpath.
	 * 
	 * @param file a root file object
	 */
	protected void findJarFiles( File file ){
		String[] files = null;
		
		if( file.isDirectory() ){
			
			files = file.list();
			
			for(int i=0; i<files.length; i++ ){
				findJarFiles( new File( file, files[i]));
			}
			
		} else {
			
			try{
				String path = file.getCanonicalPath();
				if( path.endsWith(".jar")){
					libJars += path + File.pathSeparator;
				}
			} catch (Exception e){
				// do nothing
			}
		}
	}
	
	/**
	 * Opens the admin console in the default web browser for the user. If
	 * it can't be done, then it shows a dialog box with the URL.
	 */
	protected void launchAdmin()
	{		
		String hostname = "http://localhost";
		String appContext = APP_CONTEXT;
		int port = 0;
		
		if( launcherFrame != null )
		{
			Message message = new Message("G0123E.LAUNCHING_ADMIN");
			launcherFrame.setStatusLabel( message.getFormattedText() );
		}
		String appURL = null;
				
		try
		{
			JettyConfiguration jConfig = new JettyConfiguration( config );
			hostname = jConfig.getAdminAppURL();
			port = jConfig.getAdminHttpPort();
			// An HTTP port of 0 falls back to the HTTPS port. The port only feeds the message
			// shown when no browser opens.
			if( port == 0 )
			{
				port = jConfig.getAdminHttpsPort();
			}
			appContext = jConfig.getEdiscoveryContext();
			appURL = hostname + appContext;
		} 
		catch ( Exception e )
		{
			stackTrace = new StringWriter();
			printWriter = new PrintWriter(stackTrace);
			e.printStackTrace(printWriter);
			logMessage(stackTrace.toString());
			// If the admin URL cannot be built, the failure is written to the error page and no
			// browser is opened.
			dumpLog();
			return;
		}

		// Launch admin console
		if( !launchWebBrowser( appURL ) )
		{	
			if ( launcherFrame == null )
			{
				launcherFrame = new LauncherFrame();
			}
			Message message = new Message("G0124E.SYSTEM_RUNNING",new Integer( port ) );
			launcherFrame.showInformational( message.getFormattedTextWithDisplayKey() );
		}
		else
		{
			try
			{
				// This pauses 3 seconds after handing the URL to the browser, before main disposes
				// the frame and exits.
				Thread.sleep(3000);
			}
			catch( Exception e )
			{	
			}
		}
	}

	/**
	 * Logs a message.
	 * 
	 * @param msg the message to log
	 */
	public void logMessage( String msg )
	{
		if (!isConsoleMode())
		{
			// GUI mode buffers lines with "<br/>" for the HTML error page, while console mode
			// prints them at once.
			if( messages == null ){ messages = new ArrayList<String>(); }
			messages.add( msg + "<br/>" );
		}
		else
		{
			System.out.println(msg);
		}
	}
	
	/**
	 * Checks if the system is running.
	 * 
	 * @return true if the system is running
	 */
	public boolean isRunning(){
		FileChannel fileChannel = null;
		RandomAccessFile randomAccessFile = null;
		boolean isRunning = true;
		String fileName = config.getConfigPath() + File.separator + "config.xml" + ".lock";
		FileLock fileLock = null;
		File lockFile = new File( fileName );

		// With no lock file next to config.xml, the system is taken as not running.
		if( !lockFile.exists() ){
			return false;
		}

		try{
			
			randomAccessFile = new RandomAccessFile( lockFile, "rw" );
			fileChannel = randomAccessFile.getChannel();
			// tryLock returns null when another process holds the lock, which means the system is
			// running. The lock is released at once so that this check never blocks a real
			// startup.
			fileLock = fileChannel.tryLock();
			if( fileLock != null ){
				// We got the lock, so no one is starting up
				isRunning = false;
				fileLock.release();
			}
		} catch( FileNotFoundException e  ){
			isRunning = false;
		} catch( Exception e ){
			isRunning = true;
		} finally{
			try{
				if( fileChannel != null ){
					fileChannel.close();
				}
				if( randomAccessFile != null ){
					randomAccessFile.close();
				}
			} catch( Exception e ){
				// no resolution
			}
		}
		return isRunning;		
	}
	
	/**
	 * Disposes of the LauncherFrame.
	 */
	public void killGUI() {
		if (launcherFrame != null)
		{
			launcherFrame.dispose();
		}
	}
	
	/**
	 * Dumps the log to a web browser.
	 */
	public void dumpLog()
	{
		File errorLogFile = null;
		PrintWriter writer = null;
		
		if( consoleMode )
		{
			return;
		}

		// An empty log still produces a page with the generic failure and the command. This call
		// also guarantees that messages is non-null below, since console mode has already
		// returned.
		if( (messages == null) || messages.isEmpty() )
		{
			logMessage(new Message("G0122E.SYSTEM_START_FAILED_COMMAND", command).getFormattedTextWithDisplayKey());
		}
		
		String fileName;
		try{
			File dirFile = new File( config.getLogPath() );
			if( !dirFile.exists() )
			{
				// mkdir creates only the last directory level.
				dirFile.mkdir();
			}
			fileName = config.getLogPath() + File.separator + errorLog;
			errorLogFile = new File( fileName );
			// FileOutputStream truncates the file below, so an earlier log is overwritten and not
			// appended to.
			errorLogFile.createNewFile();
			
			
			writer = new PrintWriter(new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(errorLogFile)), "UTF-8"));
		} catch( IOException e ){
			e.printStackTrace();
			return;
		}
	
		buildPageHeader(writer);

		Iterator<String> iter = messages.iterator();

		try{
			while( iter.hasNext() )
			{
				String currentLine = iter.next();
				// Lines without "IQQ" or "Cause" are indented with five non-breaking spaces, so
				// they appear nested under the message lines.
				if (!currentLine.contains("IQQ") &&
						!currentLine.contains("Cause") )
				{
					currentLine = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + currentLine;
				}
				writer.println(currentLine);
			}
		}catch( Exception e ){
			e.printStackTrace();
			return;
		}
		buildPageTrailer(writer);

		writer.close();
		
		// Dump error log to web browser
		if( !launchWebBrowser( "file://" + fileName ) )
		{
			if( launcherFrame !=  null )
			{
				try{
					Message message = new Message("G0125E.SYSTEM_START_FAILED_LOG", fileName);
					launcherFrame.showError( message.getFormattedTextWithDisplayKey() );
				} catch (Exception e ) {}
			}
		}
	}

	/**
	 * Attempts to open the default web browser.
	 * 
	 * @param url the url to open in the web browser
	 * @return true if the web browser has been opened and false otherwise
	 */
	private boolean launchWebBrowser( String url )
	{
		String browser = null;
		int exitCode = 0;
			
		String[] browsers = {"firefox", "konqueror", "epiphany", "mozilla", "netscape", "opera"};

		if( !os.contains("WINDOW") )
		{
			try
			{
				// First, try to figure out which browser is installed, searching by the browser list.
				for( int i=0; i<browsers.length && browser == null; i++ )
				{
					Process process = Runtime.getRuntime().exec( new String[] { "which", browsers[i] } );
					exitCode = process.waitFor();
					if( exitCode == 0 )
					{
						browser = browsers[i];
					}
				}
							
				if( browser != null )
				{
					Runtime.getRuntime().exec( new String[] { browser, url } );
				}
				else
				{
					return false;
				}
			}
			catch( Exception e )
			{
				return false;
			}
		}
		else
		{
			try
			{
				// The single-string exec splits on whitespace, so a URL containing spaces would
				// reach the handler as several arguments.
				Runtime.getRuntime().exec( "rundll32 url.dll,FileProtocolHandler " + url );
			}
			catch( Exception e )
			{
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Builds the header for the error log.
	 * 
	 * @param writer the writer used to construct the page
	 */
	private void buildPageHeader( PrintWriter writer )
	{
		File file = new File( config.getResourcePath() + File.separator + "images" + File.separator + "template_header.html" );
		BufferedReader reader = null;
		
		try 
		{
			String line = "";
			// Template lines are copied verbatim. If the template is missing, the trace is printed
			// and the page has no header.
			reader = new BufferedReader( new FileReader( file ) );
			
			while( ( line = reader.readLine() ) != null )
			{
				writer.println(line);
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if( reader != null )
			{
				try
				{
					reader.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Builds the trailer for the error log.
	 * 
	 * @param writer the writer used to construct the page
	 */
	private void buildPageTrailer( PrintWriter writer )
	{
		File file = new File( config.getResourcePath() + File.separator + "images" + File.separator + "template_trailer.html" );
		BufferedReader reader = null;
		
		try 
		{
			String line = "";
			
			reader = new BufferedReader( new FileReader( file ) );
			
			while( ( line = reader.readLine() ) != null )
			{
				writer.println(line);
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if( reader != null )
			{
				try
				{
					reader.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the LauncherFrame that is used (if present).
	 * 
	 * @return the LauncherFrame
	 */
	public LauncherFrame getLauncherFrame() {
		return launcherFrame;
	}

	/**
	 * Sets the LauncherFrame.
	 * 
	 * @param launcherFrame the LauncherFrame 
	 */
	public void setLauncherFrame(LauncherFrame launcherFrame) {
		this.launcherFrame = launcherFrame;
	}

	/**
	 * Returns true if the startup is running without a GUI.
	 * 
	 * @return true if the startup is running without a GUI
	 */
	public boolean isConsoleMode() {
		return consoleMode;
	}

	/**
	 * Sets the console mode. If set to true, no GUI will be used.
	 * 
	 * @param consoleMode true if the startup is running without a GUI
	 */
	public void setConsoleMode(boolean consoleMode) {
		this.consoleMode = consoleMode;
	}

	/**
	 * Returns the global config.
	 * 
	 * @return the global config
	 */
	public GlobalConfiguration getConfig() {
		return config;
	}

	/**
	 * Sets the global config.
	 * 
	 * @param config the global config
	 */
	public void setConfig(GlobalConfiguration config) {
		this.config = config;
	}

	/**
	 * Returns the name of the operating system.
	 * 
	 * @return the name of the operating system
	 */
	public String getOs() {
		return os;
	}

	/**
	 * Sets the name of the operating system.
	 * 
	 * @param os the name of the operating system
	 */
	public void setOs(String os) {
		this.os = os;
	}

	/**
	 * Returns the runtime used to start the product.
	 * 
	 * @return the runtime used to start the product
	 */
	public Runtime getRuntime() {
		return runtime;
	}

	/**
	 * Sets the runtime used to start the product.
	 * 
	 * @param runtime the runtime used to start the product
	 */
	public void setRuntime(Runtime runtime) {
		this.runtime = runtime;
	}
}
