/*
 * Outbound message queue. Once init runs, a pool of ESOutBoundMessageHandler threads drains it,
 * each one blocking on this queue's get. The pool size comes from the server's admin properties.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ESOutBoundMessageDispatchQueue extends ESQuardedQueue {
	private static Logger logger = Logger.getLogger(ESOutBoundMessageDispatchQueue.class.getPackage().getName());
	
    private List outBoundMessageHandlers;

	public ESOutBoundMessageDispatchQueue(ESServer server) {
		super(server);
		outBoundMessageHandlers = new ArrayList(256);
	}

    public void init() throws ESException {   
    	int msgNo = 16779113;
        int msgID = 251658513;
		try
		{
		    int numOfOutBoundMessageHandlers = getServer().getAdminProperties().getNumOfOutBoundMessageHandlers();
		    // Any Throwable from building or starting a handler ends the loop and is rethrown
		    // wrapped in an ESException. Handlers started before that point stay running and stay
		    // in the list.
		    for(int i=0; i<numOfOutBoundMessageHandlers; i++) {
				ESOutBoundMessageHandler threadHandler = new ESOutBoundMessageHandler(this, i);
				threadHandler.start();
				outBoundMessageHandlers.add(threadHandler);
		    }
		}
		catch (Throwable e) {
			logger.log (Level.FINEST, "Uncaught exception", e );
			throw new ESException(msgNo, msgID, e);
		}
    }

    /**
     * Interrupts each handler's thread and closes its TCP client. Messages still in the queue are
     * left where they are.
     */
    public void stopAllHandlers() {
		for(int i=0; i<outBoundMessageHandlers.size(); i++) {
			ESOutBoundMessageHandler threadHandler = 
				(ESOutBoundMessageHandler)outBoundMessageHandlers.get(i);
			threadHandler.stop();
		}
    }
}
