package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;

import java.net.InetAddress;
import java.util.Hashtable;

/**
 * ESHostAddressCache limits DNS query. The host address, Internet Protocol (IP) 
 * address of a host, is fixed once running. The cache does not use timer to update the 
 * address.
 * 
 */

public final class ESHostAddressCache 
{
	/** a single instance of singleton ESHostAddressCache */
	private static ESHostAddressCache aSingleInstance = null;	
	
	/** store host address */
	private Hashtable htAddresses = new Hashtable();

	/**
	 * Create instance, private to prevent outside creating instance.
	 */
	private ESHostAddressCache(){}

	/**
	 * A single instance of ESHostAddressCache
	 * @return a single instance of ESHostAddressCache
	 */
	public synchronized static ESHostAddressCache getInstance()
	{
		// The method is synchronized, so concurrent first calls share a single instance.
		if (aSingleInstance == null) {
			aSingleInstance = new ESHostAddressCache();
		} 
		return aSingleInstance;
	}
	    
    /**
     * To retrieve host address, Internet Protocol (IP) address of 
     * a host;  
     * @param host host name
     * @return host address in String
     * @throws ESException
     */
	public String get(String host) throws ESException
	{
		final int errorId = 16779111;
		// The lookup runs while this lock is held, so callers asking for other hosts wait during a
		// slow DNS query.
		synchronized(htAddresses)
		{
			String s = (String)htAddresses.get(host);
			if (s != null)	
				return s;
			String address = null;
			try
			{
				address = InetAddress.getByName(host).getHostAddress();
			}
			catch(Exception e)
			{
				// A failed lookup is not cached, so every later call for that host queries DNS
				// again.
				throw new ESException(errorId, 251658513, e);
			}
			// Entries never expire; an address stays fixed for the life of the process.
			htAddresses.put(host, address);
			return address;
		}
	}  
}
