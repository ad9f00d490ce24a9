/*
 * Makes a second logger share this wrapper's file handler and level. The constructor cuts the
 * second logger off from its parent's handlers, strips any handlers it already has and attaches
 * the inherited dynamicFileHandler, so its records go only there. setLevel keeps both loggers at
 * the same level.
 */
package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SharedLoggerWrapper extends LoggerWrapper {
    private static final String COPYRIGHT = 
    "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise divested of its trade " +
    "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private Logger logger2 = null;
	
	public SharedLoggerWrapper(Logger logger, Logger logger2, String loggerAlias, String loggerName) {
		super(logger, loggerAlias, loggerName);
		this.logger2 = logger2;
		// Without this, records from the second logger would also be passed to the parent logger's
		// handlers.
		this.logger2.setUseParentHandlers(false);
		
		Handler[] handlers = this.logger2.getHandlers();
		for(int i=0; i<handlers.length; i++) {
			this.logger2.removeHandler(handlers[i]);
		}
		this.logger2.addHandler(dynamicFileHandler);
	}
	
	public void setLevel(Level newLevel) throws ConfigurationManagerException, ShutdownInProgessException {
		// The wrapper's level is set first, so if that throws, the second logger keeps its old
		// level.
		super.setLevel(newLevel);
		logger2.setLevel(newLevel);
	}
	
	public static void main(String[] args) {
	    
	}
}
