/*
 * Adds logging overloads for Message and ExtendedException to a java.util.logging Logger.
 * Instances are obtained only through getLogger, which creates one and registers it with the
 * LogManager on first request. A Message is logged with its key as the message text and its
 * arguments as parameters. An ExtendedException is logged with its message, and the exception
 * itself as the thrown value. getLogger returns null when the name already belongs to a logger of
 * another class or when registration is refused.
 */
package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Class ExtendedLogger
 */
public class ExtendedLogger extends Logger {
	private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private ExtendedLogger(String name, String resourceBundleName) {
		super(name, resourceBundleName);
	}

	public static ExtendedLogger getLogger(String name) {
		Logger logger = LogManager.getLogManager().getLogger(name);
		if (null == logger) {
			// create
			logger = new ExtendedLogger(name, null);
			// addLogger returns false when a logger with this name was registered first, and in
			// that case null is returned instead of that logger.
			if (LogManager.getLogManager().addLogger(logger)) {
				return (ExtendedLogger) logger;
			}

			// should not happen
			return null;
		} else {
			if (logger instanceof ExtendedLogger) {
				return (ExtendedLogger) logger;
			}

			// should not happen - request for extended logger when a logger
			// already exists
			return null;
		}
	}

	public void log(Level level, Message message) {
		Object[] parms = message.getArguments();
		log(level, message.getKey(), parms);
	}

	public void log(ExtendedException e) {
		log(Level.SEVERE, e.getMessage(), e);
	}

	public void log(Level level, ExtendedException e) {
		log(level, e.getMessage(), e);
	}

	public static void main(String[] args) {
	}
}
