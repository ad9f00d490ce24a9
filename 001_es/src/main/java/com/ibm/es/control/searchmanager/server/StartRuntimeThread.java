/*
 * Starts search for one collection partition on its own thread, using the collection's current
 * main and delta index property values plus the given options, then records the runtime server
 * port for getRuntimePort. A BaseException from any step is logged and leaves the port at 0, and
 * the runtime client is released in every case.
 */
package com.ibm.es.control.searchmanager.server;

import com.ibm.es.control.runtime.client.CtrlRuntime;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;

/**
 * StartRuntimeThread
 */
class StartRuntimeThread extends Thread
{
	private ComponentSearchManager searchManager = null;
	private String cid = null;
	private int partNum;
	private int options;
	/**
	 * Stays 0 unless startSearch succeeds and the port is read, so 0 means no port was obtained.
	 */
	private long runtimePort = 0;
	private boolean isRunning = false;
	private boolean stopRequested = false;

	private static final String ES_FILE = "StartRuntimeThread.java";

	/**
	 * Constructor
	 */
	public StartRuntimeThread(ComponentSearchManager sm, String cid, int partNum, int options )
	{	this.searchManager = sm;
		this.cid = cid;
		this.partNum = partNum;
		this.options = options;
	}

	/**
	 * The main method of the thread
	 * starts search for the collection and records the runtime port
	 */
	public void run()
	{
		CtrlRuntime runtimeClient = null;
		
		try
		{ 
			CollectionSearchInfo colSearchInfo = this.searchManager.getCollectionSearchInfo( cid, partNum );
		
			
			String mainIndexPrp = colSearchInfo.getCurrentMainIndexPrp();
			String deltaIndexPrp = colSearchInfo.getCurrentDeltaIndexPrp();
			colSearchInfo.startSearch(mainIndexPrp, deltaIndexPrp, options);
			
			runtimeClient = colSearchInfo.getCurrentRuntimeClientCtrl();
			
			//obtain runtime port number
			runtimePort = runtimeClient.getRuntimeServerPort();
		} catch (BaseException be)
		{
			Logger.log( be );
			return ;
		} finally{
			// Runs even if getRuntimeServerPort throws, so the client obtained after startSearch
			// is always released.
			if(runtimeClient != null)
			{
				runtimeClient.release();		
				runtimeClient = null;
			}
		} 
		
	}
	
	/**
	 * get socket port for runtime server
	 */
	public long getRuntimePort(){
		return runtimePort;
	}
	
}
