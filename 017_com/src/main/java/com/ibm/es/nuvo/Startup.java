package com.ibm.es.nuvo;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.HttpListenerServer;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;

@edu.umd.cs.findbugs.annotations.SuppressWarnings(
		value = { "MS" },
		justification = "Field changed in JUnit")
public class Startup {

	private static final String copyright = "Example Corp Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	private static FileChannel globalConfigChannel = null;
	public  static final String globalConfigFileLockExtension = ".lock";

	// this is only used by tests to set the GlobalSystem
	protected static GlobalSystem mockGlobalSystem = null;

	private static FileLock globalConfigFileLock = null;
	protected  static void freeConfigLock() {
		if (globalConfigFileLock != null) {
			try {
				globalConfigFileLock.release();
			} catch (IOException e) { // if something happens here, there
									  // is not much we can do, just stop process
			}
			globalConfigFileLock = null;
		}
		if (globalConfigChannel != null) {
			try {
				globalConfigChannel.close();
			} catch (IOException e) {
				// if something happens here, there
				// is not much we can do, just stop process
			}
			globalConfigChannel = null;
		}		
	}
	/**
	 * Returns the FileChannel used to make a lock of the global config file
	 * Protected for test purposes.
	 */
	protected static FileChannel getGlobalConfigChannel() {
		return globalConfigChannel;
	}
	
	/**
	 * Return the FileLock used to make a lock of the global config file
	 * Protected for test purposes.
	 */
	protected static FileLock getGlobalConfigFileLock() {
		return globalConfigFileLock;
	}
	

	/**
	 * The main of Buckeye. This will be the first java code to
	 * be run when the program is started up. It will initialize the
	 * global system and start the document pipeline.
	 */
	public static void main(String[] args) {
		String defaultGlobalConfigPath = "config/config.xml";
		String globalConfigPath = null;

		GlobalSystem globalSystem = null;
		ExtendedException exc = null;

		// Process Command Line Arguments

		if (args.length == 0) {
			globalConfigPath = defaultGlobalConfigPath;
		} else {
			globalConfigPath = args[0];
		}

		Vector<String> cmdArgs = new Vector<String>();
		for (int i=0;i<args.length;i++) {
			cmdArgs.add(args[i]);
		}

		boolean trace = doesArgExist("-trace", cmdArgs,true);
		boolean noCrawl = doesArgExist("-noCrawl", cmdArgs,true);
		boolean redirectConsoleToFile = doesArgExist("-redirectConsoleToFile", cmdArgs,true);
		boolean statusReporting = doesArgExist("-status", cmdArgs,true);
		boolean help = doesArgExist("-?", cmdArgs,true) || doesArgExist("?", cmdArgs,true); 

		if (help) {
			printUsage();
			return;
		}

		// Startup lock
		// Shutdown also locks this file to wait until the server has exited.
		try {

			File globalConfigFile = new File(globalConfigPath);

			if (!globalConfigFile.exists()) {
				Message errMsg = new Message("G0045E.GLOBAL_CONFIG_FILE_MISSING",
						globalConfigFile.getAbsolutePath());
				System.err.println(errMsg.getFormattedTextWithDisplayKey());
				printUsage();
				return;
			}

			globalConfigPath = globalConfigFile.getAbsolutePath();
			File globalConfigLock = new File(globalConfigPath + globalConfigFileLockExtension);

			globalConfigChannel = new RandomAccessFile(globalConfigLock, "rw").getChannel();

			try {

				globalConfigFileLock = globalConfigChannel.tryLock(); 
				
				if (globalConfigFileLock == null) {
					
					// tryLock returns null if another process holds the lock
					
					Message errMsg = new Message("G0120E.CONFIG_DIR_ALREADY_USED_BY_RUNNING_SERVER", globalConfigPath);
					System.err.println(errMsg.getFormattedTextWithDisplayKey());
					Message abortMessage = new Message("G0044E.WHITNEY_STARTUP_FAILED");
					System.err.println(abortMessage.getFormattedTextWithDisplayKey());
					return;
				}
				
				globalConfigLock.deleteOnExit();

			} catch (OverlappingFileLockException e) {
				// thrown when this JVM already holds a lock on the file
				Message errMsg = new Message("G0120E.CONFIG_DIR_ALREADY_USED_BY_RUNNING_SERVER", globalConfigPath);
				System.err.println(errMsg.getFormattedTextWithDisplayKey());
				Message abortMessage = new Message("G0044E.WHITNEY_STARTUP_FAILED");
				System.err.println(abortMessage.getFormattedTextWithDisplayKey());
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		globalSystem = mockGlobalSystem != null ? mockGlobalSystem : GlobalSystem.getSingleInstance();

		try {

			globalSystem.initialize(globalConfigPath,trace,true,statusReporting);
			globalSystem.startDocumentPipeline(noCrawl,statusReporting,true);

			String httpPortMessage = null;

			HttpListenerServer listenerServer = HttpListenerManager.getSingleInstanceListenerServer();
			if (listenerServer != null) {

				int httpAdminGUIPort = listenerServer.getPort(HttpListenerServer.PortUse.AdminGUI, 
						HttpListenerServer.PortType.nonSSL);
				int httpSearchGUIPort = listenerServer.getPort(HttpListenerServer.PortUse.SearchGUI, 
						HttpListenerServer.PortType.nonSSL);
				int httpsAdminGUIPort = listenerServer.getPort(HttpListenerServer.PortUse.AdminGUI, 
						HttpListenerServer.PortType.SSL);
				int httpsSearchGUIPort = listenerServer.getPort(HttpListenerServer.PortUse.SearchGUI, 
						HttpListenerServer.PortType.SSL);

				Message portMsg = null;
				
				if (httpAdminGUIPort == httpSearchGUIPort &&
						httpsAdminGUIPort == httpsSearchGUIPort) {

					// Admin and Search GUIs on same ports.
					// Print those that are running.

					if (0 == httpAdminGUIPort && httpsAdminGUIPort != 0) {
						portMsg = new Message("G0158I.ADMIN_SEARCH_COMBINED_STARTED_HTTPS",
								new Object[] { Integer.valueOf(httpsAdminGUIPort)});
					} else if (0 == httpsAdminGUIPort && httpAdminGUIPort != 0) {
						portMsg = new Message("G0159I.ADMIN_SEARCH_COMBINED_STARTED_HTTP",
								new Object[] { Integer.valueOf(httpAdminGUIPort)});
					} else {
						portMsg = new Message("G0157I.ADMIN_SEARCH_COMBINED_STARTED_BOTH",
								new Object[] { Integer.valueOf(httpAdminGUIPort), Integer.valueOf(httpsAdminGUIPort)});
					}

				} else {

					// Separate ports for Admin and Search GUIs

					if (0 == httpAdminGUIPort && 0 == httpSearchGUIPort) {
						portMsg = new Message("G0161I.ADMIN_SEARCH_DIVIDED_STARTED_HTTPS",
								new Object[] { Integer.valueOf(httpsAdminGUIPort), Integer.valueOf(httpsSearchGUIPort)});
					} else if (0 == httpsAdminGUIPort && 0 == httpsSearchGUIPort) {
						portMsg = new Message("G0162I.ADMIN_SEARCH_DIVIDED_STARTED_HTTP",
								new Object[] { Integer.valueOf(httpAdminGUIPort), Integer.valueOf(httpSearchGUIPort)});
					} else {
						portMsg = new Message("G0160I.ADMIN_SEARCH_DIVIDED_STARTED_BOTH",
								new Object[] { Integer.valueOf(httpAdminGUIPort), Integer.valueOf(httpsAdminGUIPort),
									Integer.valueOf(httpSearchGUIPort), Integer.valueOf(httpsSearchGUIPort)});
					}

				}
				// Add the port message to the log
				if (Loggers.logger.isLoggable(Level.INFO)) {
					Loggers.logger.log(Level.INFO, portMsg);
				}
				
				// Access getFormattedTextWithDisplayKey on portMsg once
				httpPortMessage = portMsg.getFormattedTextWithDisplayKey();
				System.out.println(httpPortMessage);

			}

			if (redirectConsoleToFile == true) {
				globalSystem.redirectConsoleToLog();
				if (httpPortMessage != null) {
					System.out.println(httpPortMessage);
				}
			}

		} catch (Throwable t) {
			Message abortMessage = new Message("G0044E.WHITNEY_STARTUP_FAILED");
			if (t instanceof ExtendedException) {
				exc = (ExtendedException)t;
			} else {
				exc = new ExtendedException(t);
			}

			System.out.println(exc.getFormattedText(Locale.getDefault(),true));
			System.out.println(abortMessage.getFormattedTextWithDisplayKey());

			if (Loggers.logger != null && 
					Loggers.logger.isLoggable(Level.SEVERE)) {
				Loggers.logger.log(Level.SEVERE, abortMessage.toString(), exc);  
			}

			if (Loggers.getWrappedLogger() != null) {
				Loggers.getWrappedLogger().flush();
				Loggers.getWrappedLogger().close();
			}

			if (Loggers.getWrappedQueryLogger() != null) {
				Loggers.getWrappedQueryLogger().flush();
				Loggers.getWrappedQueryLogger().close();
			}

			if (Loggers.getWrappedTracer() != null) {
				Loggers.getWrappedTracer().flush();
				Loggers.getWrappedTracer().close();
			}

			// if a test has set mockGlobalSystem, don't exit the JVM
			if (Startup.mockGlobalSystem == null ) {
				System.exit(4);
			}
		}
	}

	private static int getArgIndex(String search, Vector<String> argVector) {
		int argIndex = -1;
		for (int i=0;i<argVector.size() && argIndex < 0; i++) {
			String arg = argVector.get(i);
			if (search.equalsIgnoreCase(arg)) {
				argIndex = i;
			}
		}
		return argIndex;
	}

	private static boolean doesArgExist(String search, Vector<String> argVector, boolean removeArg) {

		int argIdx = getArgIndex(search,argVector);
		boolean ret = argIdx >= 0;
		if (removeArg && ret) {
			argVector.removeElementAt(argIdx);
		}
		return ret;
	}

	private static void printUsage() {
		String help = Message.getText("G0109I.CMDLINE_HELP", Locale.getDefault());
		System.out.println(help);
	}
}
