/*
 * Starts, stops and probes the information center on every "search" node. It follows the same
 * loop-probe-report pattern as the HTTP control, but checkInstance first reads the ES_CFG file
 * through the node's "utilities" session and takes the URL from its DB2ICDocs4ES property. A node
 * counts as up only if that URL's status line contains "200". When ignoreCheck is true (Windows
 * preferring IPv6), check returns true without probing, and start and stop issue their commands
 * without probing. start sets isStartCommand around its post-start probe so that checkInstance
 * retries with pauses.
 */
package com.ibm.es.control.util.component.impl;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.util.component.IComponent;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ICControlImpl extends BaseComponent implements IComponent {
	private static Logger logger = Logger.getLogger(ICControlImpl.class
			.getName());

	private String baseCommand = "";

	/**
	 * Set to true by start only between running the start command and its follow-up probe. It
	 * tells checkInstance to use the RETINT/SLEEPINT retry loop.
	 */
	private boolean isStartCommand = false;

	public ICControlImpl() {
		super.setValidNodes("search");
		// The Windows form runs the .bat scripts without a cmd /c prefix.
		if (System.getProperty("os.name").indexOf("Windows") == -1)
			baseCommand = "esclientexec.sh search invokeHTTPWASCommands.sh";
		else
			baseCommand = "esclientexec.bat search invokeHTTPWASCommands.bat";
	}

	/**
	 * @see com.ibm.es.control.util.component.IComponent#check()
	 */
	public boolean check() {
		final int functionID = 855640912;
		Message msg = null;
		boolean running = true;
		
		// Returns before the loop, so setStatus is not called in this case.
		if(ignoreCheck())
			return true;
			
		NodeConfig[] nConfig = Utilities.getNodeConfig("search");
		if (nConfig != null && nConfig.length > 0) {
			for (int i = 0; i < nConfig.length; i++) {
				try {
					boolean state = checkInstance(nConfig[i]);
					if (running)
						running = state;
					if (state) {
						msg = new Message(Message.LevelInformational, functionID, 50337036);
						msg.addArgument(nConfig[i].getDestination());
						CmdLine.println(msg);
					} else {
						msg = new Message(Message.LevelError, functionID, 50337035);
						msg.addArgument(nConfig[i].getDestination());
						CmdLine.println(msg);
					}
				} catch (BaseException e) {
					// Raised by checkInstance when the node's CCL is not running.
					running = false;
					CmdLine.println(e);
				} catch (Exception e) {
					// Other exceptions are only logged, not printed to the console.
					logger.info(e.getMessage());
					running = false;
				}
			}
		}
		super.setStatus(running);
		return running;
	}

	/**
	 * Checks whether the information center URL configured in ES_CFG
	 * answers with HTTP 200.
	 */
	public boolean checkInstance(NodeConfig instance) throws Exception {
		boolean running = false;
		final int functionID = 855640913;
		try {
			if (instance == null)
				return running;

			boolean ccl = Utilities.isCCLRunning(instance);
			if (!ccl) {
				BaseException be = new BaseException(functionID, 50337039);
				be.getErrorMessage().addArgument(instance.getDestination());
				throw be;
			}

			// Normally one attempt with no sleep. During start, the defaults of RETINT 10 and
			// SLEEPINT 1 give up to ten attempts, each preceded by a one-second sleep. A
			// non-numeric property makes parseInt throw NumberFormatException.
			int retInt = 1;
			int sleepInt = 0;
			if (isStartCommand) /* This mechanism applies only for Start command */
			{
				retInt = Integer.parseInt(System.getProperty("RETINT", "10")); // number of retries
				sleepInt = Integer.parseInt(System.getProperty("SLEEPINT", "1")); // seconds to sleep before each retry
			}

			// The session is looked up by "utilities." plus the node id, for example
			// "utilities.node1". If it is missing, the method logs and returns false.
			SystemConfig sysConfig = Utilities.getSystemConfig();
			SessionConfig utilSession = sysConfig.getSessionConfig("utilities."
					+ instance.getNodeId());

			if (utilSession != null) {
				CtrlUtility util = new CtrlUtility(utilSession);
				// The ES_CFG system property names the file, and the node's utility session
				// fetches its content.
				String fileName = System.getProperty("ES_CFG");
				String esCfgFileContent = util.getFile(fileName);
				// Null, empty or whitespace-only content is logged as a retrieval failure and
				// gives false.
				if (esCfgFileContent != null
						&& esCfgFileContent.trim().length() > 0) { // Retrieve
					// contents
					// of
					// file
					// succeeded.
					ExtendedProperties properties = new ExtendedProperties();
					try {
						properties.loadFromString(esCfgFileContent, false,
								false);

						String urlAddress = properties
								.getProperty("DB2ICDocs4ES");

						// Replaces the configured URL's host with its IP address before probing.
						String urlWithIPAddress = Utilities
								.getInfoCenterURLWithIPAddress(urlAddress);
						logger
								.info("ICControlImpl: checkInstance(): validating ["
										+ urlWithIPAddress + "]");
						URL url = new URL(urlWithIPAddress);
						URLConnection con = null;
						// Each attempt sleeps first when sleepInt is above zero, then reads the
						// status line. The first status line containing "200" returns true at
						// once. If every attempt fails, the loop ends with running still false.
						for (int i = 0; i < retInt; i++) {
							try {
								if (sleepInt > 0) {
									Thread.sleep(sleepInt * 1000);
								}
							} catch (InterruptedException e) {
								running = false;
								return running;
							}

							con = url.openConnection();
							String rc = con.getHeaderField(0);
							logger
									.info("ICControlImpl: checkInstance(): validating ["
											+ urlWithIPAddress
											+ "] rc=["
											+ rc + "]");
							// Matches "200" anywhere in the status line, such as "HTTP/1.1 200
							// OK". A null line, or one without "200", means another attempt.
							if (rc != null && rc.indexOf("200") != -1) {
								running = true;
								return running;
							}
						}
					} catch (PropertiesException e) {
						logger.log(Level.INFO, e.getMessage(), e);
						throw e;
					}
				} else {
					logger
							.info("ICControlImpl: Error: Could not retrieve contents for ["
									+ fileName + "]");
					return false;
				}
			} else {
				logger
						.info("ICControlImpl: Error: Could not instantiate utilSession for ["
								+ instance.getNodeId() + "]");
				return false;
			}

		} catch (MalformedURLException e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		} catch (IOException e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
		}
		return running;
	}

	/**
	 * @see com.ibm.es.control.util.component.IComponent#stop()
	 */
	public boolean stop() {
		final int functionID = 855640911;
		Message msg = null;
		String command = "";
		boolean running = true;
		NodeConfig[] nConfig = Utilities.getNodeConfig("search");
		if (nConfig != null && nConfig.length > 0) {
			for (int i = 0; i < nConfig.length; i++) {
				try {
					// When checks are ignored, the node is assumed to be up, so the stop command
					// is issued.
					boolean state = true;
					if(!ignoreCheck())
						state = checkInstance(nConfig[i]);
					// check if running first
					if (isStopable()) {
						if (state) {
							command = baseCommand + " stopIC";
							msg = new Message(
									Message.LevelInformational,
									functionID,
									50337037);
							msg.addArgument(nConfig[i].getDestination());
							msg.addArgument(command);
							CmdLine.println(msg);
							logger.info(msg.toString());
							Utilities.invokeCommand(command);

							// When checks are ignored, the stop is reported as successful without
							// probing.
							boolean invokeStatus = false;
							if(!ignoreCheck())
								invokeStatus = checkInstance(nConfig[i]);
							// check if running after stop
							if (!invokeStatus) {
								msg = new Message(
										Message.LevelInformational,
										functionID, 50337035);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
							} else {
								msg = new Message(Message.LevelError,
										functionID, 50337036);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
							}
						}
					}
					// When checks are ignored, running becomes false. Exceptions leave running at
					// its previous value.
					if(!ignoreCheck())
					   running = checkInstance(nConfig[i]);
					else
					   running = false;
					// check if stopped
				} catch (BaseException e) {
					CmdLine.println(e);
				} catch (Exception e) {
					logger.info(e.getMessage());
				}
			}
		}

		super.setStatus(running);
		return running;
	}

	/**
	 * @see com.ibm.es.control.util.component.IComponent#start()
	 */
	public boolean start() {
		final int functionID = 855640910;
		Message msg = null;
		String command = "";
		boolean running = true;
		NodeConfig[] nConfig = Utilities.getNodeConfig("search");
		if (nConfig != null && nConfig.length > 0) {
			for (int i = 0; i < nConfig.length; i++) {
				try {
					// When checks are ignored, the node is assumed to be down, so the start
					// command is always issued.
					boolean state = false;
					if(!ignoreCheck())
						state =  checkInstance(nConfig[i]);
					// check if stopped first
					if (isStartable()) {
						if (!state) {
							command = baseCommand + " startIC";
							msg = new Message(Message.LevelInformational,
									functionID, 50337038);
							msg.addArgument(nConfig[i].getDestination());
							msg.addArgument(command);
							CmdLine.println(msg);
							logger.info(msg.toString());
							Utilities.invokeCommand(command);
							// Set only after the command has run, so the earlier pre-start probe
							// made a single attempt. Only the follow-up probe retries.
							this.isStartCommand = true;

							// When checks are ignored, the start is reported as successful without
							// probing.
							boolean invokeStatus = true;
							if(!ignoreCheck())
								invokeStatus = checkInstance(nConfig[i]);
							// check if running after start
							if (invokeStatus) {
								msg = new Message(Message.LevelInformational,
										functionID, 50337036);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
							} else {
								msg = new Message(Message.LevelError,
										functionID, 50337035);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
								running = false;
							}
							// Cleared so that later check or stop probes go back to a single
							// attempt.
							this.isStartCommand = false;
						}
					}
				} catch (Exception e) {
					logger.info(e.getMessage());
					running = false;
				}
			}
		}

		// Runs check only to print each node's status. Its return value is not used, so running
		// keeps the value from the loop.
		if (command.length() == 0 && !ignoreCheck()) {
			check();// the above command was not run, so check status of
			// instance
		}
		super.setStatus(running);
		return running;
	}
	
	/*
	 * Checks if the platform is Windows and this Java process prefers IPv6
	 * addresses, in which case the instance check is skipped.
	 */
	public boolean ignoreCheck()
	{
		// True only when the lowercased os.name contains "windows" and
		// java.net.preferIPv6Addresses equals "true" in any case. It defaults to "false", so other
		// systems always get false.
		boolean check = false;
		
		String OS = System.getProperty("os.name");
		OS = OS.toLowerCase();
		if ( OS.indexOf("windows") != -1)
		{
			String preferIPV6 = System.getProperty("java.net.preferIPv6Addresses", "false");
			if(preferIPV6.equalsIgnoreCase("true"))
				check = true;
		}
			
		return check;
	}

}
