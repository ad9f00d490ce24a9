/*
 * Base configuration for a named permanent-store instance, whose subclasses create the store's
 * connections.
 */
package com.ibm.es.crawler.ps;

import com.ibm.es.crawler.utilities.sm.SM2BImpl;

public abstract class PSConfig extends SM2BImpl {
    protected PSConfig(String instanceName) {
        super(instanceName);
    }

    public abstract PSConnection createPSConnection() throws PSException;
}
