package com.ibm.es.crawler.utilities.logging.ras;

import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.oss.OSSConfigurator;

/**
 * This is the configurator for RASLogger.
 *
 */
public class RASConfigurator extends OSSConfigurator
{
    /**
     * Initializes configuration.
     *
     * @param args
     * the arguments, that is, log level, etc.
     */
    public void doConfigure( Object[] args )
    {
        // The OSS setup must run first. initialize() then turns off OSS message and audit logging
        // and attaches the listener that forwards messages to RAS.
        super.doConfigure( args );
        RASLogger.initialize();
    }

    /**
     * Creates RASLogger.
     *
     * @return Logger
     * the RASLogger instance.
     */
    protected Logger createInstance()
    {
        return new RASLogger();
    }
}
