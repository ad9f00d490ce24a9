package com.ibm.es.nuvo.crawler.web.configuration;

import com.ibm.es.nuvo.crawler.web.error.WCException;

/**
 * Updatable configuration
 *
 */
public interface UpdatableConfiguration {
    /**
     * Update the configuration before committing 
     */
    public void update() throws WCException;
}
