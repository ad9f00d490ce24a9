/*
 * Work hooks called by the configure, init and release actions.
 */
package com.ibm.es.crawler.utilities.sm;

public interface SM2BClient extends SM0BClient {
    public void doConfigure() throws Exception;
    
    public void doInit() throws Throwable;
    
    public void doRelease() throws Exception;
}
