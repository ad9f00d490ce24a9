/*
 * Callbacks run before and after a state change, given the old state and then the new one.
 */
package com.ibm.es.crawler.utilities.sm;

public interface SM0BClient {
    public void preCallback(int reqdSM0BState, int smState);
    
    public void postCallback(int reqdSM0BState, int smState);
}
