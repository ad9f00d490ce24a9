/*
 * Adds configure, init and release actions to the basic component contract.
 */
package com.ibm.es.crawler.utilities.sm;

import com.ibm.es.crawler.utilities.param.ConfigParamTableClient;

public interface SM2B extends SM0B, SM2BClient, ConfigParamTableClient {
    public void init();
    
    public void configure();
    
    public void release();
}
