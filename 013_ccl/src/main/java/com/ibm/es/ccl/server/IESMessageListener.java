package com.ibm.es.ccl.server;

import com.ibm.es.ccl.common.ESMessage;

import java.util.EventListener;

/**
 * CCL Message Listener is implemented by any component which handles
 * asynchronous messages.
 * 
 */
public interface IESMessageListener extends EventListener
{
    /**
     * Handles an incoming message.
     * @param message - message to process
     */
    public abstract void onMessage(ESMessage message);
}
