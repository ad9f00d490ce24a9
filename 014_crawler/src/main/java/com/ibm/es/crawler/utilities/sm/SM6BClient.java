/*
 * Work hooks called by pause and resume between their two transitions.
 */
package com.ibm.es.crawler.utilities.sm;

public interface SM6BClient extends SM4BClient {
    public void doPause() throws Exception;

    public void doResume() throws Exception;
}
