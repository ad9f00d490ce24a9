/*
 * Single entry point that authenticates each request's parameter table and hands it to one of four
 * handler factories, chosen by the actionType value. The constructor captures the ingest, search,
 * admin and monitor factory singletons and the authentication settings once. getHandler then
 * checks the Authorization token, routes the request, and marks when a shutdown action has been
 * requested. removeHandler routes the same table back to the matching factory. Handler lookup and
 * removal are synchronized on the wrapper, and the shutdown flag is also guarded by its own lock
 * object.
 */
package com.ibm.es.nuvo.inyo.common;

import com.ibm.es.nuvo.authentication.AuthenticationData;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.inyo.admin.InyoAdminFactory;
import com.ibm.es.nuvo.inyo.ingest.InyoDocIngestFactory;
import com.ibm.es.nuvo.inyo.monitor.InyoMonitorFactory;
import com.ibm.es.nuvo.inyo.search.InyoSearchFactory;
import com.ibm.es.nuvo.inyo.util.InyoConstants;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.Hashtable;
import java.util.logging.Level;

/**
 * Dispatches creation of action handlers to the factory matching the request's action type.
 * Only supports single instance
 * The way to ensure it is to use the getInstance() method rather than the constructor
 * 
 */
public class InyoFactoryWrapper implements InyoConstants {
private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

private final static String sourceClass = InyoFactoryWrapper.class.getName();

private InyoFactory ingestFactory;

private InyoFactory searchFactory;

private InyoFactory adminFactory;

private InyoFactory monitorFactory;

/**
 * The settings object is fetched once at construction. Each request then reads the API password
 * from it when authenticating.
 */
private AuthenticationData authData;

private static InyoFactoryWrapper myInstance;

/**
 * This is set to true by the first shutdown request, and nothing in this class sets it back to
 * false.
 */
private boolean shutdownOn;

private Object lockObj;

/**
 * @throws ExtendedException
 */
private InyoFactoryWrapper() throws ExtendedException {
	InyoTracer.entering(sourceClass, "InyoFactoryWrapper"); //$NON-NLS-1$	
	ingestFactory = InyoDocIngestFactory.getInstance();
    searchFactory = InyoSearchFactory.getInstance();
    adminFactory = InyoAdminFactory.getInstance();
    monitorFactory = InyoMonitorFactory.getInstance();
    
    // The settings are cast to AuthenticationData, so any other type stored under that key would
    // raise ClassCastException here.
    Object settings = SettingsConfigurationManager.getConfigurationManager().getSettings(
            SettingsConfigurationManager.SettingsType.AuthenticationData);
    authData = (AuthenticationData) settings;
    
    shutdownOn = false;
    lockObj = new Object();
    InyoTracer.exiting(sourceClass, "InyoFactoryWrapper"); //$NON-NLS-1$	
}

/**
 * Authentication runs before the actionType check, so a request missing both a token and an action
 * is rejected for the token. For example, actionType "select" goes to the search factory, and an
 * unknown value such as "delete" raises the unsupported-action error with that value.
 */
public synchronized InyoHandler getHandler(Hashtable htParms) throws InyoException {

    InyoTracer.entering(sourceClass, "getHandler"); //$NON-NLS-1$
    InyoHandler retVal = null;
    String actionTypeStr = (String) htParms.get("actionType"); //$NON-NLS-1$
    String locale = (String) htParms.get("locale"); //$NON-NLS-1$
    String authStr = (String)htParms.get("Authorization"); //$NON-NLS-1$
    authenticate(authStr, locale);
    if (actionTypeStr == null) {
        Message message = new Message("G0008E.MISSING_ARGUMENT", "action"); //$NON-NLS-1$ //$NON-NLS-2$
        throw new InyoException(message, locale);
    }
    if (actionTypeStr.equals("update")) { //$NON-NLS-1$
        retVal = ingestFactory.getHandler(htParms);
    } else if (actionTypeStr.equals("select")) { //$NON-NLS-1$
        retVal = searchFactory.getHandler(htParms);
    } else if (actionTypeStr.equals("admin")) { //$NON-NLS-1$
        retVal = adminFactory.getHandler(htParms);
    } else if (actionTypeStr.equals("monitor")) { //$NON-NLS-1$
        retVal = monitorFactory.getHandler(htParms);
    } else {
        Message message = new Message("D0027E.UNSUPORTED_ACTION", actionTypeStr); //$NON-NLS-1$ 
        throw new InyoException(message, locale);
    }
    String actionStr = (String) htParms.get("action"); //$NON-NLS-1$
    // The shutdown check runs after the factory has produced a handler. A second shutdown request
    // therefore throws the pending warning, and the handler already obtained is not returned.
    if ((actionStr!=null) && actionStr.equals("shutdown")) { //$NON-NLS-1$
        checkAndSetShutdown(locale);
    }
    InyoTracer.exiting(sourceClass, "getHandler"); //$NON-NLS-1$
    return retVal;
}

public synchronized void removeHandler(Hashtable htParms) throws InyoException {
    InyoTracer.entering(sourceClass, "removeHandler"); //$NON-NLS-1$
    String actionTypeStr = (String) htParms.get("actionType"); //$NON-NLS-1$
    String locale = (String) htParms.get("locale"); //$NON-NLS-1$
    // The four actionType values match those in getHandler, so a table that produced a handler is
    // removed through the same factory.
    if (actionTypeStr.equals("update")) { //$NON-NLS-1$
        ingestFactory.removeHandler(htParms);
    } else if (actionTypeStr.equals("select")) { //$NON-NLS-1$
        searchFactory.removeHandler(htParms);
    } else if (actionTypeStr.equals("admin")) { //$NON-NLS-1$
        adminFactory.removeHandler(htParms);
    } else if (actionTypeStr.equals("monitor")) { //$NON-NLS-1$
        monitorFactory.removeHandler(htParms);
    } else {
        Message message = new Message("D0027E.UNSUPORTED_ACTION", "actionType"); //$NON-NLS-1$ //$NON-NLS-2$
        throw new InyoException(message, locale);
    }
    InyoTracer.exiting(sourceClass, "removeHandler"); //$NON-NLS-1$    
}

public synchronized void shutdown() throws InyoException {
    
}

/**
 * The first call sets the flag, and every later call throws the shutdown-pending warning in the
 * caller's locale. Checking and setting inside one lock block keeps two requests from both
 * passing.
 */
private void checkAndSetShutdown(String locale) throws InyoException {
    synchronized (lockObj) {
        InyoTracer.entering(sourceClass, "checkAndSetShutdown"); //$NON-NLS-1$	
        if (shutdownOn) {
            Message message = new Message("D0052W.SHUTDOWN_PENDING"); //$NON-NLS-1$
            throw new InyoException(message, locale);
        }
        shutdownOn = true;
    }
    InyoTracer.exiting(sourceClass, "checkAndSetShutdown"); //$NON-NLS-1$
    return;
}

/**
 * Authenticates the request token against the configured API password.
 *
 * @throws InyoException if the token is missing or invalid
 */
private void authenticate(String reqAuthStr, String locale) throws InyoException {
    InyoTracer.entering(sourceClass, "authenticate"); //$NON-NLS-1$
    boolean isAuthValid = false;
    try {
        // A missing token is rejected, and any other token must equal the configured API password
        // exactly, with case counting.
        if (reqAuthStr == null) {
            isAuthValid = false;
        } else {
            isAuthValid = reqAuthStr.equals(authData.getApiPassword());
        }
    } catch (ExtendedException e) {
        // A failure while reading the password is logged at SEVERE and rethrown with the request
        // locale. A wrong token is raised at WARNING level instead.
        if (Loggers.logger.isLoggable(Level.SEVERE)) {
            Loggers.logger.log(Level.SEVERE, e);
        }
        InyoException ie = new InyoException(e);
        ie.setLocale(locale);
        throw ie;
    }
    if (!isAuthValid) {
        Message message = new Message("D0040E.INVALID_AUTH_TOKEN"); //$NON-NLS-1$
        throw new InyoException(Level.WARNING, message, locale);
    }
    InyoTracer.exiting(sourceClass, "authenticate"); //$NON-NLS-1$
}

/**
 * The method is static and synchronized, so concurrent first calls build only one wrapper. Later
 * calls return the stored instance.
 */
public static synchronized InyoFactoryWrapper getInstance() throws ExtendedException {
    InyoTracer.entering(sourceClass, "getInstance"); //$NON-NLS-1$
    if (myInstance != null) { 
        return myInstance;
    }
    myInstance = new InyoFactoryWrapper();
    return myInstance;
}

public static void main(String[] args) {
}

}
