/*
 * A lazily created, process-wide singleton that maps string keys to HttpConnectionPool instances.
 * Creating a pool under a key that is already in use replaces the old pool and frees all of its
 * connections. freePoolFor removes a pool and frees it. The instance methods synchronize on the
 * manager.
 */
package com.ibm.es.nuvo.network;

import java.util.HashMap;
import java.util.Properties;

/**
 * Manages the HttpConnectionPools in the system
 *
 */
public class HttpConnectionPoolManager {

	private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	private static HttpConnectionPoolManager poolMgr = null;
	private HashMap<String, HttpConnectionPool> pools = new HashMap<String, HttpConnectionPool> ();

	
	private HttpConnectionPoolManager(){
		
	}
	
	/**
	 * The manager is created on the first call, and later calls return the same instance.
	 */
	public static HttpConnectionPoolManager getInstance(){
		if ( poolMgr == null ){
			poolMgr = new HttpConnectionPoolManager();
		}
		return poolMgr;
	}
	
	public synchronized void createPoolFor(String key, String context, Properties connectionProperties){
		HttpConnectionPool pool = new HttpConnectionPool(context, connectionProperties);
		// put returns the pool that was replaced, so its connections can be closed instead of
		// leaked.
		HttpConnectionPool oldPool = pools.put(key, pool);
		if ( oldPool != null ){
			oldPool.freeAllConnections();
		}
	}

	/**
	 * Returns null for a key that was never created or has been freed.
	 */
	public synchronized HttpConnectionPool getPoolFor(String key){
		return pools.get(key);
	}
	
	public synchronized void freePoolFor(String key){
		HttpConnectionPool pool = pools.remove(key);
		if ( pool != null ){
			pool.freeAllConnections();
		}
	}
	
	/**
	 * Counts keys, one pool per key.
	 */
	protected synchronized int size(){
		return pools.size();
	}
}
