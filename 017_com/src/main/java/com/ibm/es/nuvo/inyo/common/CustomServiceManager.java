/*
 * Holds one lazily created manager for the admin HTTP server, whose constructor reads jetty.xml
 * from the configuration path into its fields. These fields are the port, acceptor thread count,
 * idle timeout, backlog and per-kind task limits. startService builds and starts an InyoServer
 * from those values and logs the outcome, and stopService shuts it down and drops the reference.
 * Configuration is read once per instance, so the getters return the values loaded at creation.
 */
package com.ibm.es.nuvo.inyo.common;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.JettyConfiguration;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class CustomServiceManager {

private static final String sourceClass = CustomServiceManager.class.getName();

private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

private static CustomServiceManager instance;

/**
 * This is null until startService runs, and it is reset to null by stopService. A new server
 * object is created on every start.
 */
private InyoServer server;

/**
 * This is the admin HTTP port from jetty.xml. A value of -1 is rejected during configuration.
 */
private int port;

private int threads;

private int timeout;

/**
 * The search, ingest and admin task limits are only stored and returned by getters. They are not
 * passed to InyoServer here.
 */
private int searchThreads;

private int ingestThreads;

private int adminThreads;

private int backlog;

private CustomServiceManager() throws ExtendedException {

    InyoTracer.entering(sourceClass, "CustomServiceManager"); //$NON-NLS-1$
    server = null;
    // Configuration runs inside the constructor, so a bad or missing jetty.xml throws before the
    // instance exists. getInstance then keeps instance null and tries again on its next call.
    configureServer();

}

/**
     * Factory method for getting the singleton service manager instance
     * @return singleton instance of service manager
     * @throws ExtendedException if configuation fails
     */
public static CustomServiceManager getInstance() throws ExtendedException {
    InyoTracer.entering(sourceClass, "CustomServiceManager"); //$NON-NLS-1$
    // The instance is created on the first call, and later calls return the same object without
    // re-reading jetty.xml.
    if (instance == null) {
        instance = new CustomServiceManager();
    }
    InyoTracer.exiting(sourceClass, "CustomServiceManager"); //$NON-NLS-1$
    return instance;
}

/**
     * Checks if Custom Jetty implementaion should be used.
     * @throws InyoException
     * @return <code>true</code> if Custom Jetty implementaion should be used.
     */
private boolean useCustomServer() throws InyoException {
    InyoTracer.entering(sourceClass, "useCustomServer"); //$NON-NLS-1$
    int result = 0;
    try {
        ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
        // If release information has not been loaded yet, it is initialised from the install and
        // config paths before the flag is read.
        if (releaseInfo == null) {
            ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration
                    .getConfiguration().getConfigPath());
            releaseInfo = ReleaseInfo.getReleaseInfo();
        }
        // The flag defaults to true when absent. It maps true to 0 and false to -1, and the method
        // returns result == 0, so the flag's value comes back unchanged.
        result = releaseInfo.getValueAsBoolean("System", //$NON-NLS-1$
                "UseCustomServer", true) //$NON-NLS-1$
                ? 0
                : -1;
    } catch (ExtendedException x) {
        x.printStackTrace();
        throw new InyoException(x);
    }
    InyoTracer.exiting(sourceClass, "useCustomServer"); //$NON-NLS-1$
    return result == 0;
}

public void startService() throws ExtendedException {
    InyoTracer.entering(sourceClass, "startService"); //$NON-NLS-1$

    if (Loggers.tracer.isLoggable(Level.FINE)) {
        Message message = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
        message.addArgument("D0063I.STARTING_SERVER"); //$NON-NLS-1$
        Loggers.tracer.log(Level.FINE, message);
    }

    Message message = null;
    // The port, acceptor thread count and idle timeout go to the constructor. The backlog is
    // applied before start() so that it takes effect when the server opens its socket.
    server = new InyoServer(port, threads, timeout);
    server.setBackLogSize(backlog);

    server.start();
    boolean portUsed = server.getStatus();

    // When getStatus reports true, a started message carrying the port is logged. Otherwise an
    // empty Message is logged and printed.
    if (portUsed) {
        message = new Message("G0159I.ADMIN_SEARCH_COMBINED_STARTED_HTTP", Integer.valueOf(port)); //$NON-NLS-1$
    } else {
        message = new Message();
    }
    Loggers.logger.log(Level.INFO, message);
    if (Loggers.tracer.isLoggable(Level.FINE)) {
        Loggers.tracer.log(Level.FINE, message);
    }

    // The same message goes to the info log, to the trace at FINE level, and to standard output,
    // which is flushed right away.
    String outStr = message.getFormattedTextWithDisplayKey();
    System.out.println(outStr);
    System.out.flush();

    InyoTracer.exiting(sourceClass, "startService"); //$NON-NLS-1$
}

public void stopService() throws ExtendedException {
    InyoTracer.entering(sourceClass, "stopService"); //$NON-NLS-1$
    if (server != null) {
        server.shutdown();
    }
    server = null;
    InyoTracer.exiting(sourceClass, "stopService"); //$NON-NLS-1$
}

private void configureServer() throws InyoException {
    InyoTracer.entering(sourceClass, "configureServer"); //$NON-NLS-1$

    String configPath = GlobalConfiguration.getConfiguration().getConfigPath();
    String fileName = "jetty.xml"; //$NON-NLS-1$
    // jetty.xml is resolved relative to the configured config path.
    File configFile = new File(configPath, fileName);

    try {
        JettyConfiguration jettyConfig = new JettyConfiguration(configFile);
        port = jettyConfig.getAdminHttpPort();
        if (port == -1) {
            Message message = new Message("D0077E.WRONG_PORT", Integer.valueOf(port)); //$NON-NLS-1$
            throw new InyoException(message);
        }
        threads = jettyConfig.getAdminHttpAcceptorThreads();

        timeout = jettyConfig.getAdminHttpMaxIdleTimeMs();

        backlog = jettyConfig.getBacklog();

        searchThreads = jettyConfig.getSearchThreads();
        adminThreads = jettyConfig.getAdminThreads();
        ingestThreads = jettyConfig.getIngestThreads();

    } catch (SAXException e) {
        // All three parse failures, whether SAX, I/O or parser setup, are wrapped in the same
        // parsing-failure message naming jetty.xml, with the cause kept.
        throw new InyoException(new Message("D0054E.PARSING_FAILURE", fileName), e); //$NON-NLS-1$
    } catch (IOException e) {
        throw new InyoException(new Message("D0054E.PARSING_FAILURE", fileName), e); //$NON-NLS-1$
    } catch (ParserConfigurationException e) {
        throw new InyoException(new Message("D0054E.PARSING_FAILURE", fileName), e); //$NON-NLS-1$
    }

    InyoTracer.exiting(sourceClass, "configureServer"); //$NON-NLS-1$
}

/**
  * Get configured port
  * @return port
  */
public int getPort() {
    InyoTracer.entering(sourceClass, ""); //$NON-NLS-1$
    return port;
}

/**
 * Returns maximum number of search tasks configured in jetty.xml
 * @return number of search threads
 */
public int getMaxSearchTasks() {
    return searchThreads;
}

/**
 * Returns maximum number of ingest tasks configured in jetty.xml
 * @return number of ingest threads
 */
public int getMaxIngestTasks() {
    return ingestThreads;
}

/**
 * Returns maximum number of admin tasks configured in jetty.xml
 * @return number of admin threads
 */
public int getMaxAdminTasks() {
    return adminThreads;
}

/**
 * Returns the configured maximum idle time in milliseconds
 * @return timeout
 */
public int getTimeout() {
    return timeout;
}

}
