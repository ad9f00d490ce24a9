/*
 * Runs a worker loop that repeatedly asks IndexManager for the next task, runs it, and sleeps
 * emptyWait milliseconds when none is available. The previous task is passed back on each request.
 * Errors from a task are logged rather than rethrown, so a failing task does not end the thread.
 * stopProcessing ends the loop after the current task; on a normal exit the last task is removed
 * and the manager is told the thread has stopped.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionBadStateException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.logging.Level;

/**
 * A single thread processing indexing tasks.
 */
public class IndexerThread extends Thread
{

	private static final String COPYRIGHT = "Acme Confidential " 
	    + "OCO Source Materials " 
	    + "Program Number: 5724-V36 "
	    + "(c) Copyright Acme Ltd. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    private IndexManager manager;

    /**
     * Volatile so that a stop set from another thread is seen at the next loop check.
     */
    private volatile boolean stop = false;

    /**
     * Also read by stopProcessing, which may flag this task from another thread.
     */
    private IndexerTask task;

    private int emptyWait;

    private String nodeName = null;
    private int nodePort = 0;

    /**
	 * Constructor
	 * 
	 * @param manager
	 *            Parent singleton manager for all indexing threads
	 * @param emptyWait
	 *            Wait this many milliseconds when no pending tasks detected
	 * @param name
	 *            Thread name
	 */
	public IndexerThread(IndexManager manager, int emptyWait, String name)
	{
		super(name);
		this.manager = manager;
		this.emptyWait = emptyWait;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run()
	{
		while (!stop)
		{
			task = manager.getNextTask(task);
			if (task != null)
			{
				try
				{
					task.run();
				}
				catch (ExtendedException e)
				{
					// Failures caused by a CollectionBadStateException in DeletePending state stay
					// silent, whether that exception was thrown directly or found among the
					// causes. Every other ExtendedException is logged as I0014E.
					boolean shouldLog = true;
					CollectionBadStateException cbse = null;

					if (e instanceof CollectionBadStateException)
					{
						cbse = (CollectionBadStateException) e;
					}
					else
					{
						cbse = (CollectionBadStateException) e
								.getCauseOfType(CollectionBadStateException.class);
					}

					if (cbse != null)
					{
						CollectionConfiguration.State collectionState = cbse.getState();
						shouldLog = (!CollectionConfiguration.State.DeletePending.equals(collectionState));
					}
					
					if (shouldLog)
					{
                        if (Loggers.logger.isLoggable(Level.SEVERE))
						{
							IndexerException ie = new IndexerException(
									new Message(
											"I0014E.CANNOT_PROCESSS_DOCUMENTS",
											task.getCollectionId()), e);
                            Loggers.logger.log(ie);
						}
					}
				}
				catch (Throwable e)
				{
                    // Any other throwable is logged as I0019E, except while system shutdown is in
                    // progress.
                    if (Loggers.logger.isLoggable(Level.SEVERE) && 
                        !GlobalSystem.getSingleInstance().isShutdownInProgress())
					{
						IndexerException ie = new IndexerException(
								new Message("I0019E.CANNOT_INDEX_DOCUMENT",
										task.getCollectionId()), e);
                        Loggers.logger.log(ie);
					}
				}
				finally
				{
					task.taskFinished();
				}
			}
			else
			{
				try
				{
					Thread.sleep(emptyWait);
				}
				catch (InterruptedException e)
				{
					// An interrupt during the idle sleep returns at once, skipping the removeTask
					// and notifyThreadStopped calls below.
					return;
				}
			}
		}

		// task is null here when the last loop pass found no work.
		if (task != null)
			manager.removeTask(task);
		manager.notifyThreadStopped(this);
	}

	public boolean isLocalNode()
	{
		// A null node name marks the thread as belonging to the local node.
		return this.nodeName == null;
	}

	public String getNodeName()
	{
		return this.nodeName;
	}

	public void setNodeName(String nodeName)
	{
		this.nodeName = nodeName;
	}

	public int getNodePort() {
		return this.nodePort;
	}

	public void setNodePort(int nodePort) {
		this.nodePort = nodePort;
	}

	/**
	 * Stop executing the current thread task
	 * 
	 * @param forceStop
	 *            If this is true, do not wait for the current task to finish
	 */
	void stopProcessing(boolean forceStop)
	{
		this.stop = true;
		if (forceStop && task != null)
			task.setForceStop();
	}

}
