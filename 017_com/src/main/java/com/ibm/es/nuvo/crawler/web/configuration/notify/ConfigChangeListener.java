package com.ibm.es.nuvo.crawler.web.configuration.notify;

import com.ibm.es.nuvo.crawler.web.error.WCException;

/**
 * 
 * Listener interface for watching the change of configuration
 * The change of configuration will be notified by ConfigEventBroaker
 */
public interface ConfigChangeListener {

    /**
     * Called once per notify on the registered key; a thrown WCException is logged as a warning,
     * not rethrown.
     */
    public void applyChange() throws WCException;
}
