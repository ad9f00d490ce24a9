/*
 * Work hooks called by start and stop between their two transitions.
 */
package com.ibm.es.crawler.utilities.sm;

public interface SM4BClient extends SM2BClient {
    public void doStart() throws Throwable;

    public void doStop() throws Exception;
}
