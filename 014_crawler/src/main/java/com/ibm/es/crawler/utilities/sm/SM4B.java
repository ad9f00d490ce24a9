/*
 * Adds start and stop actions to the init/release component contract.
 */
package com.ibm.es.crawler.utilities.sm;

public interface SM4B extends SM2B, SM4BClient {
    public void start();
    
    public void stop();
}
