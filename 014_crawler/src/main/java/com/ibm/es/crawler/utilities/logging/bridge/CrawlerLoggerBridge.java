/*
 * Adapts DebugLogger calls onto a crawler Logger. audit passes straight through, while debug,
 * trace and detail map to debug, trace and traceDetail with function id 0. No level check is made
 * here before delegating.
 */
package com.ibm.es.crawler.utilities.logging.bridge;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 * This class is meant to be a bridge between the DebugLogger interface
 * and the crawler logger.
 */
public class CrawlerLoggerBridge implements DebugLogger {

	private final Logger logger;

	/**
	 * Leaves logger null. Being private, it cannot be called from outside, so instances from other
	 * classes come from the public constructor.
	 */
	private CrawlerLoggerBridge() {
		logger = null;
	}

	public CrawlerLoggerBridge( Logger logger ) {
		// A null logger falls back to the one LogManager returns for this class. The Class object
		// is looked up by name once and cached in the static field.
		this.logger = ( logger != null ) ? logger : LogManager.instance().getLogger( class$com$ibm$es$crawler$utilities$logging$bridge$CrawlerLoggerBridge==null?
                class$com$ibm$es$crawler$utilities$logging$bridge$CrawlerLoggerBridge = loadClass( "com.ibm.es.crawler.utilities.logging.bridge.CrawlerLoggerBridge" ):
                class$com$ibm$es$crawler$utilities$logging$bridge$CrawlerLoggerBridge );;
	}
  
	public void audit( String message) {
		logger.audit( message);
	}

	public void debug( String message) {
		logger.debug( 0, message);
	}

	public void trace( String message) {
		logger.trace( 0, message);
	}
	
	public void detail( String message) {
		logger.traceDetail( 0, message);
	}

    // ====================================================================================
    // Utility methods : inline loading of classes
    // ====================================================================================

    static Class class$com$ibm$es$crawler$utilities$logging$bridge$CrawlerLoggerBridge;
    
    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
     * lookup can sit inside the constructor expression without a throws clause.
     */
    static Class loadClass( String s ){
        try{
            return Class.forName( s );
        } catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

}
