/*
 * Sets up tracing for a fenced server when it receives its tracer settings. A shared wrapper over
 * NuvoTracer is built only when the settings enable NuvoTracer or debug mode is on. Debug mode
 * also raises Loggers.tracer, its handlers and the annotator logger to FINEST. Each call replaces
 * the stored wrapper.
 */
package com.ibm.es.nuvo.util.remoteprocess.server.fenced;

import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.logging.DynamicFileHandlerException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.LoggerWrapper;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.SharedLoggerWrapper;
import com.ibm.es.nuvo.util.parser.ParseException;

import java.io.FileNotFoundException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages the Nuvo loggers in fenced mode.
 */
public class FencedLoggers {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer");
	
	private static LoggerWrapper wrappedTracer;
	
	// Called when the fenced server receives its tracer settings
	public static void initialize(String tracerPrefix, int seqno, String tracerType, boolean debug, SystemSettings ss) throws DynamicFileHandlerException, ParseException, FileNotFoundException {
		// The wrapper's trace name joins the prefix and sequence number; prefix "idx" with seqno 3
		// gives "Trace.idx.3".
		if (!Level.OFF.equals(ss.getLoggerLevel("NuvoTracer", Level.OFF)) || debug) {
			wrappedTracer = new SharedLoggerWrapper(FencedLoggers.tracer, Logger.getLogger(""), tracerType, "Trace."+tracerPrefix+"."+seqno);
			wrappedTracer.setProperties(ss,Level.OFF);
		}

		// The annotator logger is enabled at FINEST only in debug mode,
		// together with NuvoTracer; otherwise it is switched off.
		Logger annotatorLogger = Logger.getLogger("com.ibm.es.nuvo.tokenizer.annotators");
		if (debug) {
			Loggers.tracer.setLevel(Level.FINEST);
			// Handlers keep their own level filter, so they are raised too, or FINEST records
			// would still be dropped.
			Handler[] handlers = Loggers.tracer.getHandlers();
			for(Handler handler : handlers) {
				handler.setLevel(Level.FINEST);
			}
			annotatorLogger.setLevel(Level.FINEST);
			// Parenting the annotator logger to Loggers.tracer routes its records through the
			// handlers raised above.
			annotatorLogger.setParent(Loggers.tracer);
		} else {
			annotatorLogger.setLevel(Level.OFF);
		}
	}
}
