package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.consistency.CollectionConsistenceMgr;

import java.util.Hashtable;

/**************************************************************************
 *
 * Keeps one consistency manager per collection.
 * 
 **************************************************************************/
public class ConsistencyManager {
	private static final String COPYRIGHT = 
        "Examplesoft Confidential OCO Source Materials " +
        "Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";	
	
	//the key is collection id, value is ConsistencyMgr
	private Hashtable<String, CollectionConsistenceMgr> collections2ConsistencyMgr = null;
	/**
	 * A single shared instance is created on the first getInstance call and returned by every
	 * later call.
	 */
	private static ConsistencyManager INSTANCE = null;
	private boolean shutdown = false;
	
	/************************************************************************
	 * Get ConsistencyManager instance
	 ***********************************************************************/
	public static ConsistencyManager getInstance(){
		if(INSTANCE == null){
			INSTANCE = new ConsistencyManager();
		}
		return INSTANCE;
	}
	
	/************************************************************************
	 * C'tor.
	 ***********************************************************************/
	private ConsistencyManager(){
		collections2ConsistencyMgr = new Hashtable<String, CollectionConsistenceMgr>();
	}
	/************************************************************************
	 * Get the consistency manager for a collection, creating it if needed.
	 * @param collectionId collectionId
	 ***********************************************************************/	
	public synchronized CollectionConsistenceMgr getConsistencyManagerForCollection(String collectionId) throws ExtendedException{
		// Checked under the instance lock, so no new manager is created once shutdown is seen as
		// true.
		if(shutdown){
            Message message = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(message);
		}
	   	// Get-or-create runs under the instance lock, so concurrent callers with the same id
	   	// receive the same manager. Hashtable rejects null keys, so a null id throws
	   	// NullPointerException.
	   	CollectionConsistenceMgr mgr = collections2ConsistencyMgr.get(collectionId);
	   	if(mgr == null){
	   		mgr = new CollectionConsistenceMgr(collectionId);
	   		collections2ConsistencyMgr.put(collectionId, mgr);
	   	} 
	   	return mgr;
    }
	
	/**
	 * A later request for this id creates a fresh manager, and removing an unknown id does
	 * nothing.
	 */
	public synchronized void removeMgrFor(String collectionId){
		collections2ConsistencyMgr.remove(collectionId);
		
	}
	
	public synchronized void removeAllMgrs(){
		collections2ConsistencyMgr.clear();
	}

}
