package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ESInBoundMessageDispatchQueue is a FIFO queue with incoming message arrival quard and 
 * signaling. If ESQuardedQueue is empty, only the thread can get request out of the queue, 
 * while any new request coming in triggers signaling mechanism in turn signaling the thread to run. 
 * 
 */
public class ESInBoundMessageDispatchQueue extends ESQuardedQueue
{
    private static Logger logger = Logger.getLogger(ESInBoundMessageDispatchQueue.class.getPackage().getName());
	// ESInBoundMessageHandler clients	
	private List inBoundMessageHandlers = new ArrayList(256); 

	public ESInBoundMessageDispatchQueue(ESServer server)
	{
		super(server);
	}

	/**
	 * Start handlers as threads.
	 */
	public void init() throws ESException
	{
		final int errorId = 16779100;
		try
		{
			// The handler count comes from es_server_inbound_handlers and is 20 by default.
			int handlers = getServer().getAdminProperties().getNumOfInBoundSocketHandlers();
			for(int i = 0; i < handlers; i ++)
			{
				// Each handler is started before it is added. Handlers started before a failure
				// are still in the list, so stopAllHandlers still reaches them.
				ESInBoundMessageHandler s = new ESInBoundMessageHandler(this, i);
				s.start();
				inBoundMessageHandlers.add(s);
			}
		}
		catch(Throwable e)
		{
			logger.log(Level.FINEST, "Uncaught exception", e);
			throw new ESException(errorId, 251658513, e);
		}
	}

	/**
	 * Stop handler threads
	 */
	public void stopAllHandlers()
	{
		// This only interrupts each thread; it returns without waiting for any handler to finish.
		for(int i = 0; i < inBoundMessageHandlers.size(); i ++)
		{
			ESInBoundMessageHandler s = (ESInBoundMessageHandler)inBoundMessageHandlers.get(i);
			s.stop();
		}
	}
}
