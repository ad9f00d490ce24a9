/*
 * Adapts DebugLogger calls onto a crawler Logger with function id 0. Each call first asks wouldLog
 * for its level and does nothing when that level is off, which skips building the message.
 */
package com.ibm.es.crawler.utilities.logging.bridge;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 * A bridge to the crawler logger that checks the log level before logging.
 */
public class ParallelFetcherLoggerBridge implements DebugLogger {

	private final Logger logger;

	public ParallelFetcherLoggerBridge( Logger logger ) {
		// A null logger falls back to the one LogManager returns for this class. The Class object
		// is looked up once and cached.
		this.logger = ( logger != null) ? logger : LogManager.instance().getLogger( class$com$ibm$es$crawler$utilities$logging$bridge$ParallelFetcherLoggerBridge==null?
                class$com$ibm$es$crawler$utilities$logging$bridge$ParallelFetcherLoggerBridge = loadClass( "com.ibm.es.crawler.utilities.logging.bridge.ParallelFetcherLoggerBridge" ):
                class$com$ibm$es$crawler$utilities$logging$bridge$ParallelFetcherLoggerBridge );;
	}
  
	public void audit( String message) {
		// Audit messages are logged at debug level with an "Audit - " prefix, so they appear only
		// when debug logging is on.
		if ( logger.wouldLog( Logger.LOG_LEVEL_DEBUG ) ) {
			logger.debug( 0, "Audit - " + message );
		}
	}

	public void debug( String message) {
		if ( logger.wouldLog( Logger.LOG_LEVEL_DEBUG ) ) {
			logger.debug( 0, message );
    }
	}

	public void trace( String message) {
		if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE ) ) {
			logger.trace( 0, message );
    }
	}
	
	public void detail( String message) {
		// detail maps to traceDetail and checks the matching LOG_LEVEL_TRACE_DETAIL level, not
		// plain trace.
		if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE_DETAIL ) ) {
			logger.traceDetail( 0, message );
    	}
	}

    // ====================================================================================
    // Utility methods : inline loading of classes
    // ====================================================================================
    
    static Class class$com$ibm$es$crawler$utilities$logging$bridge$ParallelFetcherLoggerBridge;
    
    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the constructor
     * needs no throws clause.
     */
    static Class loadClass( String s ){
        try{
            return Class.forName( s );
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
