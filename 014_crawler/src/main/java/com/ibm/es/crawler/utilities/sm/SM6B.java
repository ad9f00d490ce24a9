/*
 * Adds pause and resume actions to the start/stop component contract.
 */
package com.ibm.es.crawler.utilities.sm;

public interface SM6B extends SM4B, SM6BClient {
    public void pause();
    
    public void resume();
}
