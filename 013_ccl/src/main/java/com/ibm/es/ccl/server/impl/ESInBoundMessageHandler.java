package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESMessage;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * <p>ESInBoundMessageHandler is a thread taking inbound messages
 * from the dispatch queue and dispatching them to the server.
 * 
 */

public class ESInBoundMessageHandler implements Runnable 
{
	private static Logger logger = Logger.getLogger(ESInBoundMessageHandler.class
			.getPackage().getName());
	/**
	 * Handler id.
	 */
	private int id;

	/** Queue the messages are taken from */
	private ESInBoundMessageDispatchQueue inBoundQueue;


	/** <code>Thread</code> instance */
	private Thread inBoundMessageHandlerThread;

	/**
	 * <p> Create a handler for the given queue with the given id.
	 */
	public ESInBoundMessageHandler(ESInBoundMessageDispatchQueue inBoundQueue, int id)		
			throws IOException
	{
		this.id = id;
		this.inBoundQueue = inBoundQueue;
	}

	/**
	 * <p> getId </p>
	 * 
	 * @return int
	 */
	public final int getId()
	{
		return id;
	}

	/**
	 * <p> setId </p>
	 * 
	 */
	public final void setId(int id)
	{
		this.id = id;
	}
	/**
	 * <p> Start the handler daemon thread. 
	 */
	public final void start()
	{
		// Clearing the old thread reference makes that thread's run loop fail its identity check,
		// so at most one thread serves this handler.
		if (inBoundMessageHandlerThread != null){
			inBoundMessageHandlerThread.interrupt();
			inBoundMessageHandlerThread = null;
		}
		inBoundMessageHandlerThread = new Thread(ESServer
			.getCCLThreadGroup(), this, "ES In Bound Message Handler(id="
			+ getId() + ")");
		// A daemon thread does not keep the JVM alive at shutdown.
		inBoundMessageHandlerThread.setDaemon(true);
		inBoundMessageHandlerThread.start();
	}
	/**
	 * <p> Stop ESInBoundMessageHandler Daemon thread.
	 */
	public final void stop()
	{
		if (inBoundMessageHandlerThread != null){
			inBoundMessageHandlerThread.interrupt();
			inBoundMessageHandlerThread = null;
		}
	}
	
	/**
	 * <p>Process one InBound Message.
	 * @param message message to dispatch
	 */
	public final int process(ESMessage message)
	{
		int code = 0;
		try
		{
			// The return value is the server's dispatch code. It stays 0 when dispatch throws,
			// because the exception is swallowed.
			int rc = this.inBoundQueue.getServer().dispatchMessage(message);
			code = rc;
			message=null;
		}
		catch(Throwable e)
		{
		}
		return code;
	}	

	/**
	 * <p>ThreadRun
	 */
	public void run()
	{
		// The loop runs only while this thread is the current one. stop() and a later start() both
		// end it by replacing the reference and interrupting.
		while (inBoundMessageHandlerThread == Thread.currentThread())
		{
			try
			{
				// get() blocks until a message arrives; an interrupt while waiting ends the loop.
				ESMessage message = (ESMessage)inBoundQueue.get(); 	
				process(message);		
				message=null;
			}
			catch(InterruptedException e1)
			{
				// then we terminate handler
				break;
			}
			catch(Throwable e)
			{
				// ignored; keep handling messages
			}					
		}
	}
}
