package com.ibm.es.crawler.utilities.logging.bridge;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * This is a bridge for the "public" API. It can be used when one needs to
 * redirect logging to the java.util.logging facility from a client API
 * <p>
 * The client need to redirect the logging manually by registering, with the
 * java logger 'com.ibm.es.crawler.utilities.logging.bridge.APIDebugLogger', a handler of
 * his choice to get the logging messages
 */

public class APIDebugLogger implements DebugLogger {

	/**
	 * The logger is named after this class's full name, and handlers must be registered under that
	 * name. The Class is looked up once and cached in the static field.
	 */
	private static Logger logger = Logger.getLogger( (APIDebugLogger.class$com$ibm$es$crawler$utilities$logging$bridge$APIDebugLogger==null? (APIDebugLogger.class$com$ibm$es$crawler$utilities$logging$bridge$APIDebugLogger=loadClass("com.ibm.es.crawler.utilities.logging.bridge.APIDebugLogger")): APIDebugLogger.class$com$ibm$es$crawler$utilities$logging$bridge$APIDebugLogger).getName() );
  
	public APIDebugLogger() {
		// A null level makes the logger inherit its parent's level. Every new instance therefore
		// clears any level set directly on this shared logger.
		logger.setLevel( null );
	}
	
	/**
	 * audit maps to FINE, debug and trace both to FINER, and detail to FINEST. Checking isLoggable
	 * first skips building the string when the level is off.
	 */
	public void audit( String message) {
		if( logger.isLoggable(Level.FINE) )
			logger.fine( "audit - " + message);
	}

	public void debug( String message) {
		if( logger.isLoggable(Level.FINER) )
			logger.finer( "debug - " + message);
	}

	public void trace( String message) {
	    if( logger.isLoggable(Level.FINER) )
			logger.finer( "trace - " + message);
	}
	
	public void detail( String message) {
	    if( logger.isLoggable(Level.FINEST) )
			logger.finest( "detail - " + message);
	}

// ====================================================================================
    // Utility methods : inline loading of classes
    // ====================================================================================
    
    static Class class$com$ibm$es$crawler$utilities$logging$bridge$APIDebugLogger;
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so the call can sit in a
     * static field initializer.
     */
    static Class loadClass( String s ){
        try{
            return Class.forName( s );
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
    
}
