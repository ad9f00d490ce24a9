/*
 * Starts, stops and probes the HTTP server on every node that Utilities.getNodeConfig("search")
 * returns. Each of check, start and stop loops over those nodes, probes each one with
 * checkInstance, prints a message per node through CmdLine, and stores the overall result with
 * setStatus. checkInstance first requires the CCL to be running, then opens an HTTP connection to
 * the node's search server address and port. start and stop run the platform-specific script built
 * in the constructor, then probe again to report the outcome.
 */
package com.ibm.es.control.util.component.impl;

import com.ibm.es.control.cmdline.CmdLine;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.util.component.IComponent;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HTTPControlImpl extends BaseComponent implements IComponent {
	private static Logger logger = Logger.getLogger(HTTPControlImpl.class
			.getName());

	private String baseCommand = "";

	public HTTPControlImpl() {
		super.setValidNodes("search");
		// Any os.name without "Windows" gets the .sh script form. Windows runs the .bat form
		// through cmd /c call.
		if (System.getProperty("os.name").indexOf("Windows") == -1)
			baseCommand = "esclientexec.sh search invokeHTTPWASCommands.sh";
		else
			baseCommand = "cmd /c call esclientexec.bat search invokeHTTPWASCommands.bat";
	}

	/**
	 * @see com.ibm.es.control.util.component.IComponent#check()
	 */
	public boolean check() {
		final int functionID = 855640897;
		Message msg = null;
		// Starts true and turns false only when a node is down or its probe throws, so a null or
		// empty node list makes check return true.
		boolean running = true;
		NodeConfig[] nConfig = Utilities.getNodeConfig("search");
		if (nConfig != null && nConfig.length > 0) {
			for (int i = 0; i < nConfig.length; i++) {
				try {
					boolean state = checkInstance(nConfig[i]);
					// Keeps the first false result, so node states true, false, true give false
					// overall.
					if (running)
						running = state;
					if (state) {
						msg = new Message(Message.LevelInformational, functionID, 50337019);
						msg.addArgument(nConfig[i].getDestination());
						CmdLine.println(msg);
					} else {
						msg = new Message(Message.LevelError, functionID, 50337018);
						msg.addArgument(nConfig[i].getDestination());
						CmdLine.println(msg);
					}
				} catch (BaseException e) {
					CmdLine.println(e);
					running = false;
				} catch (Exception e) {
					System.out.println(e.getMessage());
					running = false;
				}
			}
		}

		super.setStatus(running);
		return running;
	}

	/**
	 * Checks whether the HTTP server of the given node answers on its
	 * search server host and port.
	 */
	public boolean checkInstance(NodeConfig instance) throws Exception {
		// Stays false for a null instance, and whenever the connection cannot be made.
		boolean running = false;
		final int functionID = 855640898;
		try {
			if (instance != null) {
				boolean ccl = Utilities.isCCLRunning(instance);
				if (!ccl) {
					// When the CCL is not running, a BaseException that carries the node
					// destination is raised and no HTTP request is sent.
					BaseException be = new BaseException(functionID, 50337030);
					be.getErrorMessage().addArgument(instance.getDestination());
					throw be;
				}
				String hostname = instance.getSearchServerHost();

				// Resolves the host name first, so the probe URL uses the IP address.
				String ip = Utilities.getIPAddress(hostname);

				long portNumber = instance.getSearchServerPort();
				String urlAddress = "http://" + ip + ":" + portNumber;
				logger.info("validaton HTTP URL [" + urlAddress + "]");

				URL url = new URL(urlAddress);
				URLConnection con = url.openConnection();
				// Header field 0 is the status line, such as "HTTP/1.1 200 OK". Any non-null value
				// counts as running, even an error status.
				String rc = con.getHeaderField(0);
				logger.info("Return code from validating HTTP URL [" + urlAddress + "] is rc=[" + rc + "]");
				if (rc != null) {
					running = true;
				}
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
		final int functionID = 855640896;
		Message msg = null;
		String command = "";
		// Assigned again for each node after the stop attempt, so the returned value reflects the
		// last node that did not throw. With no nodes it stays true.
		boolean running = true;
		NodeConfig[] nConfig = Utilities.getNodeConfig("search");
		if (nConfig != null && nConfig.length > 0) {
			for (int i = 0; i < nConfig.length; i++) {
				try {
					// Probes first so that nodes that are already down are skipped.
					boolean state = checkInstance(nConfig[i]); // check if running first
					if (isStopable()) {
						if(state)
						{	
							command = baseCommand + " stopHTTP";
							msg = new Message(Message.LevelInformational, functionID,50337020);
							msg.addArgument(nConfig[i].getDestination());
							msg.addArgument(command);
							CmdLine.println(msg);
							logger.info(msg.toString());
							// The command has no node argument, so each node that needs stopping
							// runs the same command.
							Utilities.invokeCommand(command);
							// check if running after stop
							boolean invokeStatus = checkInstance(nConfig[i]);
							// After a stop, a node that is down is reported as informational and
							// one still answering as an error.
							if (!invokeStatus) {
								msg = new Message(Message.LevelInformational,functionID, 50337018);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
							} else { 
								msg = new Message(Message.LevelError, functionID, 50337019);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
							}
						}
					}
					// Exceptions skip this assignment and leave running at its previous value.
					running = checkInstance(nConfig[i]);// check if stopped
				} catch (BaseException e) {
					CmdLine.println(e);
				} catch (Exception e) {
					System.out.println(e.getMessage());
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
		final int functionID = 855640895;
		Message msg = null;
		String command = "";
		boolean running = true;
		NodeConfig[] nConfig = Utilities.getNodeConfig("search");
		if (nConfig != null && nConfig.length > 0) {
			for (int i = 0; i < nConfig.length; i++) {
				try {
					// Only a node whose probe returns false is started.
					boolean state = checkInstance(nConfig[i]);// check if stopped first
					if (isStartable()) {
						if (!state)
						{
							command = baseCommand + " startHTTP";
							msg = new Message(Message.LevelInformational, functionID, 50337021);
							msg.addArgument(nConfig[i].getDestination());
							msg.addArgument(command);
							CmdLine.println(msg);
							logger.info(msg.toString());
							Utilities.invokeCommand(command);
							boolean invokeStatus = checkInstance(nConfig[i]);// check if running after start
							if (invokeStatus) {
								msg = new Message(Message.LevelInformational, functionID, 50337019);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
							} else {
								msg = new Message(Message.LevelError, functionID, 50337018);
								msg.addArgument(nConfig[i].getDestination());
								CmdLine.println(msg);
								// A single node that fails to come up makes the whole start return
								// false.
								running = false;
							}
						}
					}
				} catch (BaseException e) {
					CmdLine.println(e);
					running = false;
				} catch (Exception e) {
					System.out.println(e.getMessage());
					running = false;
				}
			}
		}
		// command stays empty when no node was started (all were up, the component is not
		// startable, or there are no nodes). check() then decides the result and prints each
		// node's status.
		if (command.length() == 0)
			running = check();// the above command was not run, so check status
								// of instance
		super.setStatus(running);
		return running;
	}

	/**
	 * utility method for Application Status
	 */
	public static void main(String[] args) {
		// HTTP server lifecycle control impl
		HTTPControlImpl c = new HTTPControlImpl();

		// check HTTP server running
		c.check();

		// Exercises the full lifecycle in order, with a check before and after each change.
		c.start(); // start HTTP server

		c.check(); // check HTTP server running

		c.stop(); // stop HTTP server

		c.check(); // check HTTP server running
	}

}
