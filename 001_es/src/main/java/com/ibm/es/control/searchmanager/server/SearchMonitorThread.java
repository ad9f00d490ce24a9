package com.ibm.es.control.searchmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.runtime.client.CtrlRuntime;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.Codes;

/**
 * This thread monitors whether the local collection search session is still up
 * It calls getRuntimeState to get its status
 * If the status is unexpected, then this thread initiates corrective actions
 *
 * this thread only handles the runtime session crashed case,
 * it does not handle failure caused by one server
 */
class SearchMonitorThread extends Thread
{
	/** The search manager */
	private ComponentSearchManager searchManager = null;

	/** The collection id of this thread */
	private String collectionId = null;

	/** a flag indicating if the thread is running or not */
	private boolean isRunning = false;

	/** a flag indicating if the thread is stopped by request */
	private boolean stopRequested = false;

	/** sleepTime between two requests */
	private static final long SLEEP_PERIOD = 15000;    // in milliseconds

	/** retry time if restart/recover failed */
	private static final int RETRIES = 3;

	// Class member declarations
	private static final String ES_FILE = "SearchMonitorThread.java";

	/**
	 * Constructor
	 * @param sm the utility object of this searchmanager instance
	 * @param cid the id of the collection the thread runs for
	 */
	public SearchMonitorThread(ComponentSearchManager sm, String cid)
	{
		int funcId = 855639317;
		this.searchManager = sm;
		this.collectionId = cid;
	}

	/**
	 * Recycle the runtime session after failure
	 * @return 0 if success, otherwise, return error
	 */
	private long recycleSearch()
	{
		int funcId = 855639318;

		long rc = 0;
		CollectionSearchInfo colSearchInfo = null; 
		
				
		try
		{
			// Only partition 0 of the collection is recycled.
			colSearchInfo = this.searchManager.getCollectionSearchInfo( collectionId, 0 );
		}
		catch (CtrlException e)
		{			
			Logger.log(e);
			return -1;
		}		
		
		try
		{
			// A failed stop is logged and the restart is still attempted.
			colSearchInfo.stopSearch(false);
			
		} catch (CtrlException e)
		{
			// try do search even though the stop has some problem
			Logger.log(e);

		} catch (Throwable e)
		{
			CtrlException.logStackTrace(e);
		}
		
		try{
			// A failed rollback aborts the recycle with -1 before any restart.
			colSearchInfo.checkAndDoRollback();
		} catch( BaseException be){
			Logger.log( be );
			return -1;
		} 
		
		int trialNum = 0;

		String mainIndexPrp = "";
		String deltaIndexPrp = "";

		// The restart uses the index properties that are current after the rollback.
		mainIndexPrp = colSearchInfo.getCurrentMainIndexPrp();
		deltaIndexPrp = colSearchInfo.getCurrentDeltaIndexPrp();

		// either for restart or recovery 
		// a re-try is needed in case of a machine fail over
		for (trialNum = 0; trialNum < RETRIES; trialNum++)
		{ 
			try{
				colSearchInfo.startSearch( mainIndexPrp , deltaIndexPrp );
				break;
			}  catch (CtrlException e)
			{
				Logger.log(e);
				// try again
			} catch (Throwable e)
			{
				CtrlException.logStackTrace(e);
			}		
		}  // for 

		// trialNum reaches RETRIES only if all three attempts threw.
		if(trialNum == RETRIES) {
			rc = -1;
		}
		
		
		// This message is logged whether or not the restart succeeded.
		Message msg =
			new Message(
				Message.LevelInformational,
				funcId,
				Codes.ES_INFO_SEARCH_MGR_RUNTIME_RECYCLED,
				ES_FILE,
				80);
		msg.addArgument(collectionId);
		AuditLogger.log(msg);

		return rc;
	}


	/**
	 * The main method of the thread
	 * checks the health of the runtime session
	 */
	public void run()
	{
		int funcId = 855639320;
		long rc = 0;
		long pingRc = 0;

		CtrlRuntime clientCtrl = null; 
		CollectionSearchInfo colSearchInfo = null;

		try
		{
			colSearchInfo =
				this.searchManager.getCollectionSearchInfo(collectionId, 0);
		} catch (CtrlException e)
		{
			Logger.log( e );
			return;
		}
		
		
		synchronized (this)
		{
			this.isRunning = true;
			
			Message msg = new Message(Message.LevelInformational, funcId,
					Codes.ES_INFO_SEARCH_MGR_MONITOR_THREAD_RUNNING,
					ES_FILE,
					50);
			msg.addArgument(this.collectionId);
			AuditLogger.log(msg);			
		}

		while (this.isRunning)
		{
			clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();

			if (clientCtrl != null)
			{
				boolean berror = false;
				try
				{    // got a runtime object						
					// A state of -7 or any exception from the query triggers a recycle. Other
					// states leave the session alone.
					if( clientCtrl.getRuntimeState() == -7L )
					{
						Message msg = new Message( Message.LevelWarning ,funcId, 
								50335673, ES_FILE, 60 );
						msg.addArgument(collectionId);
						Logger.log( msg );
						berror = true;
					}					
				} catch (Throwable e)
				{    // got another kind of connection error 
					CtrlException.logStackTrace(e);

					Message msg =
						new Message(Message.LevelError, funcId,
								50335675,
							ES_FILE,
							0);
					msg.addArgument(collectionId);
					Logger.log( msg );

					berror = true;
				} finally
				{
					if (clientCtrl != null)
					{
						clientCtrl.release();
					}
				}

				if (berror)      // runtime in error state or connection error
				{
					rc = this.recycleSearch();
					if (rc == 0)
					{    // recycle success
						// A new client is taken to verify the session after the recycle.
						clientCtrl = colSearchInfo.getCurrentRuntimeClientCtrl();
						boolean searchRestarted = false;
					
						// verify that the search is truly started
						try
						{
							// A null client or a failing query here leaves searchRestarted false
							// and ends monitoring.
							if( clientCtrl.getRuntimeState() == -7L )
							{               
								
								Message msg =
									new Message(Message.LevelError, funcId,
											50335674,
										ES_FILE,
										0);
								msg.addArgument( this.collectionId );
								Logger.log( msg );
									
								try
								{
									// If the restarted session still reports -7, the search is
									// stopped again and monitoring ends.
									colSearchInfo.stopSearch( false );
								} catch (Throwable e)
								{
									CtrlException.logStackTrace(e);
								}
							} else
							{
								searchRestarted = true;
							}
						} catch (Throwable e)
						{
							CtrlException.logStackTrace(e);
						} finally
						{
							if (clientCtrl != null)
							{
								clientCtrl.release();
							}
						}
						// stop monitoring if the search could not be restarted
						if (!searchRestarted)
						{
							break;
						}
					} else
					{							
						Message msg =
							new Message(Message.LevelError, funcId,
									50335674,
								ES_FILE,
								0);
						msg.addArgument(this.collectionId);
						Logger.log( msg );

						// stop monitoring
						break;						
					}
				} 

			} else{
			
				// Without a runtime client there is no session to watch, so monitoring ends.
				CtrlException ce =	new CtrlException(funcId,
						50336888 );
				ce.getErrorMessage().addArgument( collectionId );
				Logger.log( ce );
				break;					
			}

			/** sleep before the next inspection */
			try
			{
				// An interrupt only cuts the 15-second wait short. Stopping requires setStopFlag.
				sleep(SLEEP_PERIOD);
			} catch (InterruptedException e)
			{
			}
		}
		
		Message msg =
			new Message(Message.LevelInformational, funcId,
					Codes.ES_INFO_SEARCH_MGR_MONITORING_THREAD_EXITING,
				ES_FILE,
				110);
		msg.addArgument( collectionId );
		AuditLogger.log( msg );
		
	}

	/**
	 * This method is called to set the flag
	 * if the flag is set, the background thread quits running
	 */
	public synchronized void setStopFlag()
	{
		int funcId = 855639321;
		// stopRequested stays set even when the loop has already ended. This lets wasStopped tell
		// a requested stop from an exit after a failed recovery.
		this.stopRequested = true;

		if (this.isRunning)
		{
			// stop loop in background function
			this.isRunning = false;
		}
	}

	/**
	 * returns collectionId for this thread
	 */
	public String getCollectionId()
	{
		int funcId = 855639322;
		return this.collectionId;
	}


	/**
	 * get stopRequested flag
	 * return boolean flag
	 */
	public boolean wasStopped()
	{
		return this.stopRequested;
	}
}
