package com.ibm.es.control.searchmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.runtime.client.CtrlRuntime;
import com.ibm.es.control.searchmanager.common.IComponentSearchManagerConstants;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import com.ibm.es.oss.message.Codes;

/**
 * This thread collects response times info from runtime periodically
 * and stores it in a history file
 */
class RuntimeHistoryThread extends Thread
{
	/** the response history properties */
	private ExtendedProperties historyProp = null;

	/** The history file for this collection */
	private String historyFile = null;

	/** The search manager */
	private ComponentSearchManager searchManager = null;

	/** The collection id of this thread */
	private String collectionId = null;

	/** a flag indicating if the thread is runnning or not */
	private boolean isRunning = false;

	// Class member declarations
	private static final String COUNT = "count";

	/** the interval collecting response time */
	private static final long INTERVAL = 5;

	/** sleeptime between two estimations */
	private static final long SLEEP_PERIOD = 30000;

	/** the count number corresponding which element to write to */
	private long count = 0;

	/**
	 * A object of the Logger
	 */
	private Logger logger = null;

	/**
	 * This class defines a constant for the name of this files
	 * so that we don't have any messy strings lying around
	 */
	private String ES_FILE = "RuntimeHistoryThread.java";

	public RuntimeHistoryThread(
		String historyFile,
		ComponentSearchManager sm,
		String cid)
	{
		/* this constructor */
		int funcId = 855639324;

		this.historyFile = historyFile;
		this.searchManager = sm;
		this.collectionId = cid;

		// A missing file is created empty and sampling starts at slot 0. An existing file supplies
		// the saved next slot through count.
		File history = new File(this.historyFile);

		Message msg = null;
		/** create the file history file if doesn't exist */
		if (! history.exists())
		{
			/* This is a bad case for the usage of the response time properties file */

			msg = new Message(Message.LevelWarning, funcId,
					50335669,
					ES_FILE,
					10);
			msg.addArgument(this.historyFile);
			AuditLogger.log(msg);

			try
			{
				history.createNewFile();
			}
			catch (IOException e)
			{

				/* This is a bad case for the creation of the response time properties file */

				msg = new Message(Message.LevelWarning, funcId,
						50335670,
						ES_FILE,
						20);

				Logger.log(msg);
			}
			// The properties start empty whether or not createNewFile succeeded.
			this.historyProp = new ExtendedProperties();
		}
		else {
			/*try to read in the count */
			try
			{
				this.historyProp = new ExtendedProperties(this.historyFile);

				/** get count */
				this.count = historyProp.getPropertyAsLong(COUNT, 0);
			} catch (PropertiesException e)
			{
				Logger.log(e);
				if (this.historyProp == null)
				{
					this.historyProp = new ExtendedProperties();
				}
			}
		}
	}

	public String getCollectionId()
	{
		int funcId = 855639325;
		return this.collectionId;
	}

	public void run()
	{
		int funcId = 855639326;
		CollectionSearchInfo colSearchInfo = null;

		try
		{
			colSearchInfo =
				this.searchManager.getCollectionSearchInfo(collectionId, 0);
		} catch (CtrlException e)
		{
			/** This is a bad case for the retrevial of the collection */
			Logger.log(e);
			// The thread ends here without ever setting isRunning.
			return;
		}
		/** mark this thread running state */
		this.isRunning = true;

		Message msg = new Message(Message.LevelInformational, funcId,
				Codes.ES_INFO_SEARCH_MGR_STARTED_RT_HISTORY_THREAD,
				ES_FILE,
				40);
		msg.addArgument(this.collectionId);
		AuditLogger.log(msg);

		try
		{
			/** The main thread loop */
			while (this.isRunning)
			{

				CtrlRuntime clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
				try
				{
					if (clientCtrl != null)
					{
							 long responseTime =
						// send the interval to get response time
						 	clientCtrl.getResponseTime(INTERVAL);
						/** the timestamp in millisecond */
							 long timeStamp = new Date().getTime();

						// This locks with setStopFlag, which stores the same properties.
						synchronized (this)
						{
							this.historyProp.setProperty(
								"responseTime." + this.count,
								Long.toString(responseTime));
							this.historyProp.setProperty(
								"timestamp." + this.count,
								Long.toString(timeStamp));
							// count is the next slot to write, from 0 to 99. After slot 99 it
							// wraps to 0 and overwrites the oldest sample. At one sample per 30
							// seconds, 100 slots hold at least 50 minutes of history.
							this.count = this.count + 1;

							/** wrap the value around if needed */
							if (this.count == IComponentSearchManagerConstants.MAX_ELEMENTS)
							{
								this.count = 0;
							}
							this.historyProp.setProperty(
								COUNT,
								Long.toString(this.count));
						}

						/** write the change to the file */
						try
						{
							// The file is rewritten after every sample. A failed write is logged,
							// and the sample stays in memory for the next store.
							historyProp.store(this.historyFile);
						} catch (PropertiesException e)
						{
							Logger.log(e);
						}
					}
				} finally
				{
					// The client is released each pass, even when the response time query throws.
					if (clientCtrl != null)
						clientCtrl.release();
				}
				/** sleep the measure period */
				try
				{
					// An interrupt only shortens the wait. The loop ends only when setStopFlag
					// clears isRunning.
					sleep(SLEEP_PERIOD);
				} catch (InterruptedException e)
				{/* This exception should not occur */
				}
			}
		} catch (Throwable e)
		{
			// Any other failure ends sampling for good.
			CtrlException.logStackTrace(e);
		}

		msg =
			new Message(Message.LevelInformational, funcId,
				Codes.ES_INFO_SEARCH_MGR_EXIT_RT_HISTORY_THREAD,
				ES_FILE,
				50);
		msg.addArgument(this.collectionId);
		AuditLogger.log(msg);
	}

	/**
	 * This method is called to set the flag
	 * it also writes the file
	 */
	public synchronized void setStopFlag()
	{
		int funcId = 855639327;

		// The history is saved once more at stop. The loop exits after its current sleep.
		if (this.isRunning)
		{
			/** write the change to the file */
			try
			{
				historyProp.store(this.historyFile);
			} catch (PropertiesException e)
			{
				Logger.log(e);
			}
			/** let the thread go out of the loop**/
			this.isRunning = false;
		}
	}
}
