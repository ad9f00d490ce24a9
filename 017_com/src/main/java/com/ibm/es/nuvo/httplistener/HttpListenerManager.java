/*
 * Starts and stops the program's single embedded HTTP listener, kept in one static field that all
 * callers share. startupHttpListener builds the server through HttpListenerFactory and starts it.
 * Any failure becomes an ExtendedException that is logged and rethrown, with a port-in-use message
 * when a BindException is found. stopHttpListener stops the server and clears the field, and only
 * logs its own failures. Neither method is synchronized, so concurrent start and stop calls are
 * not coordinated here.
 */
package com.ibm.es.nuvo.httplistener;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.httplistener.HttpListenerServer.PortType;
import com.ibm.es.nuvo.httplistener.HttpListenerServer.PortUse;
import com.ibm.es.nuvo.logging.Loggers;

import java.net.BindException;
import java.util.List;
import java.util.logging.Level;

import org.mortbay.util.MultiException;

public class HttpListenerManager {

	private static final String copyright = "IBM Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright IBM Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been deposited "
			+ "with the U.S. Copyright Office.";

	/**
	 * Null before the first successful construction and after a successful stop;
	 * getSingleInstanceListenerServer returns this same reference, so callers see null at those
	 * times.
	 */
	private static HttpListenerServer httpListenerServer = null;

	public static HttpListenerServer getSingleInstanceListenerServer() {
		return httpListenerServer;
	}

	public static void startupHttpListener() throws ExtendedException {
		try {
			if (Loggers.tracer.isLoggable(Level.FINE)) {
				Message message = new Message("G0002I.TRACE_MESSAGE");
				message.addArgument("Attempting to start HTTP server");
				Loggers.tracer.log(Level.FINE, message);
			}

			// The field is assigned before start() so the catch blocks can read configured ports
			// from it if start fails.
			httpListenerServer = HttpListenerFactory.createAndConfigureListenerServer();
			httpListenerServer.start();
			if (Loggers.tracer.isLoggable(Level.FINE)) {
				Message message = new Message("G0002I.TRACE_MESSAGE");
				message.addArgument("HTTP Server started on ports (admin http/s, search http/s): " +
						httpListenerServer.getPort(PortUse.AdminAPI, PortType.nonSSL) + " " +
						httpListenerServer.getPort(PortUse.AdminAPI, PortType.SSL) + " " +
						httpListenerServer.getPort(PortUse.SearchAPI, PortType.nonSSL) + " " +
						httpListenerServer.getPort(PortUse.SearchAPI, PortType.SSL));
				Loggers.tracer.log(Level.FINE, message);
			}
		} catch (MultiException e) {
			Message message = null;
			// Check for BindExceptions,
			// which usually indicates the port is already in use
			List exceptionList = e.getThrowables();
			BindException bindException = null;
			// The loop stops at the first BindException among the collected start failures; null
			// entries and other exception types are skipped.
			for (int i = 0; i < exceptionList.size() && bindException == null; i++) {
				Exception listException = (Exception) exceptionList.get(i);
				if (listException != null && listException instanceof BindException) {
					bindException = (BindException) listException;
				}
			}
			if (bindException != null) {
				String jettyConfigPath = GlobalConfiguration.getConfiguration().getJettyConfigFilePath();
				// Reports the admin preferred port (non-SSL if configured, else SSL) together with
				// the Jetty config path, so the message points at the file to edit.
				message = new Message("G0115E.JETTY_PORT_USED", 
						Integer.valueOf(httpListenerServer.getPort(PortUse.AdminGUI, PortType.preferred)),
						jettyConfigPath);
			} else {
				message = new Message("G0018E.HTTP_START_ERROR");				
			}
			ExtendedException ee = new ExtendedException(message, e);
			Loggers.logger.log(ee);
			throw ee;
		} catch (Exception e) {
			// Jetty 6 throws a single start failure itself, not inside a MultiException
			Message message = (e instanceof BindException && httpListenerServer != null)
					? new Message("G0115E.JETTY_PORT_USED",
							Integer.valueOf(httpListenerServer.getPort(PortUse.AdminGUI, PortType.preferred)),
							GlobalConfiguration.getConfiguration().getJettyConfigFilePath())
					: new Message("G0018E.HTTP_START_ERROR");
			// Handles failures not wrapped in a MultiException, including IOException from reading
			// the config files. This catch must come after the MultiException one, since Java
			// rejects a subclass catch placed after its superclass.
			ExtendedException ee = new ExtendedException(message, e);
			Loggers.logger.log(ee);
			throw ee;
		}
	}

	public static void stopHttpListener() {
		try {
			if (Loggers.tracer.isLoggable(Level.FINE)) {
				Message message = new Message("G0002I.TRACE_MESSAGE");
				message.addArgument("Attempting to stop HTTP listener");
				Loggers.tracer.log(Level.FINE, message);
			}

			if (httpListenerServer != null) {
				httpListenerServer.stop();
				// Cleared only after stop() returns; if stop throws, the reference stays set.
				httpListenerServer = null;
				Message message = new Message("G0021I.HTTP_SERVER_STOPPED");
				System.out.println(message.getFormattedTextWithDisplayKey());
				if (Loggers.logger.isLoggable(Level.INFO)) {
					Loggers.logger.log(Level.INFO, message);
				}
			}
		} catch (Exception e) {
			// Stop failures are never rethrown and are logged only when INFO is enabled, so
			// shutdown carries on.
			if (Loggers.logger.isLoggable(Level.INFO)) {
				Message message = new Message("G0022I.HTTP_STOP_ERROR");
				ExtendedException ee = new ExtendedException(message, e);
				Loggers.logger.log(Level.INFO, ee);
			}
		}
	}

}
