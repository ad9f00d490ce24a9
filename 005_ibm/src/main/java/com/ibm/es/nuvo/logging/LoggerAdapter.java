/*
 * Hands out java.util.logging loggers through a replaceable static factory. The default factory
 * answers both getLogger and getTracer with Logger.getLogger(owner's class name), so by default
 * both calls for one class return the same named logger. setFactory changes what later calls
 * return; loggers already handed out stay as they are.
 */
package com.ibm.es.nuvo.logging;

import java.util.logging.Logger;

public class LoggerAdapter {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static final LoggerFactory defaultFactory;
	
	private static LoggerFactory factory;
	
	static {
		defaultFactory = new LoggerFactory() {
			
			@Override
			public Logger createLogger(Class<?> owner) {
				return Logger.getLogger(owner.getName());
			}
			
			@Override
			public Logger createTracer(Class<?> owner) {
				return Logger.getLogger(owner.getName());
			}
			
		};
		factory = defaultFactory;
	}
	
	private LoggerAdapter() {
		
	}
	
	public static final Logger getLogger(Class<?> owner) {
		return factory.createLogger(owner);
	}
	
	public static final Logger getTracer(Class<?> owner) {
		return factory.createTracer(owner);
	}

	/**
	 * Passing null makes later getLogger and getTracer calls throw NullPointerException.
	 */
	public static final void setFactory(LoggerFactory factory) {
		LoggerAdapter.factory = factory;
	}
	
	public interface LoggerFactory {
		
		Logger createLogger(Class<?> owner);
		
		Logger createTracer(Class<?> owner);
		
	}

}
