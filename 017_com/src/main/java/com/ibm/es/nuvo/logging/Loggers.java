package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.util.logging.Logger;

/**
 * Declaration of loggers for Nuvo API.
 * 
 */
public class Loggers {

	//	Identification message.
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Root Logger name.
     */
    public static final String ROOT_LOGGER = "";

	/**
	 * Nuvo system logger name.
	 */
	public static final String NUVO_LOGGER = "com.ibm.es.nuvo";
    
	/**
	 * Nuvo default file limit size for system logger.
	 */
	public static final int DEFAULT_LOGGER_FILE_LIMIT = 10 * 1024 * 1024;
    
	/**
	 * Nuvo default file count limit for system logger.
	 */
	public static final int DEFAULT_LOGGER_COUNT_LIMIT = 10;

    /**
     * Nuvo Logger for logging server related information.
     */
    public static final ExtendedLogger logger =
        ExtendedLogger.getLogger(NUVO_LOGGER);

    /**
     * Static initializers run in textual order, so logger must stay declared above this line. If
     * no global configuration exists, the directory passed is null.
     */
    private static final LoggerWrapper wrappedLogger = 
        new LoggerWrapper(logger, GlobalConfiguration.getConfiguration()==null ? null:
            GlobalConfiguration.getConfiguration().getLogPath(),
            "System");

    //-----------------------------------------------------------------

    /**
     * Nuvo Tracer for logging trace related information.
     */
    public static final String NUVO_TRACER = "NuvoTracer";
    
	/**
	 * Nuvo default file limit size for tracer.
	 */
	public static final int DEFAULT_TRACER_FILE_LIMIT = 20 * 1024 * 1024;
    
	/**
	 * Nuvo default file count limit for tracer.
	 */  
	public static final int DEFAULT_TRACER_COUNT_LIMIT = 10;

	public static final ExtendedLogger tracer =
        ExtendedLogger.getLogger(NUVO_TRACER);

	/**
	 * The root logger is passed alongside the tracer. As above, tracer must be declared before
	 * this line.
	 */
	private static final LoggerWrapper wrappedTracer =
        new SharedLoggerWrapper(tracer,Logger.getLogger(ROOT_LOGGER),
			GlobalConfiguration.getConfiguration()==null ? null :
			GlobalConfiguration.getConfiguration().getLogPath(),
			"Trace");

    //-----------------------------------------------------------------
    
    /**
     * Query logger name.
     */
    public static final String QUERY_LOGGER =
        "com.ibm.es.nuvo.search.QueryLogger";
    
	/**
	 * Nuvo default file limit size for query logger.
	 */
	public static final int DEFAULT_QUERY_LOGGER_FILE_LIMIT = 20 * 1024 * 1024;

	/**
	 * Nuvo default file count limit for query logger.
	 */  
	public static final int DEFAULT_QUERY_LOGGER_COUNT_LIMIT = 10;

	/**
	 * Its records go through wrappedQueryLogger into files named with QUERY_LOGGER_FILENAME_PREFIX
	 * under the configured log path.
	 */
	public static final ExtendedLogger queryLogger =
        ExtendedLogger.getLogger(QUERY_LOGGER);

    public static final String QUERY_LOGGER_FILENAME_PREFIX = "QueryLog";
    
	/**
	 * Depends on queryLogger and QUERY_LOGGER_FILENAME_PREFIX being declared above it.
	 */
	private static final LoggerWrapper wrappedQueryLogger =
        new LoggerWrapper(queryLogger, GlobalConfiguration.getConfiguration()==null ? null:
			GlobalConfiguration.getConfiguration().getLogPath(),
            QUERY_LOGGER_FILENAME_PREFIX);

	/**
	 * Return the Loggers.wrappedLogger object.
	 * @return
	 */
	public static LoggerWrapper getWrappedLogger() {
		return wrappedLogger;
	}

	/**
	 * Return the Loggers.wrappedQueryLogger object.
	 * @return
	 */
	public static LoggerWrapper getWrappedQueryLogger() {
		return wrappedQueryLogger;
	}

	/**
	 * Return the Loggers.wrappedTracer object.
	 * @return
	 */
	public static LoggerWrapper getWrappedTracer() {
		return wrappedTracer;
	}

	public static void main (
			final String[]	args)
	{
	}
}
