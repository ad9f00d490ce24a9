package com.ibm.es.crawler.utilities.logging;

/**
 * Sets up one logging implementation for LogManager and creates its loggers. The implementations
 * are found by type name: type T is the class
 * com.ibm.es.crawler.utilities.logging.t.TConfigurator (t in lower case), for example "OSS" or
 * "Simple".
 */
public abstract class AbstractLogConfigurator {

    /**
     * Configures the implementation.
     * 
     * @param args the arguments of LogManager.instance(type, args); may be null
     */
    public abstract void doConfigure(Object[] args);

    /**
     * Releases what doConfigure set up.
     */
    public abstract void doRelease();

    /**
     * @return a new logger of this implementation; LogManager initializes it for its class
     */
    protected abstract Logger createInstance();
}
