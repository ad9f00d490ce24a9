/*
 * Keeps one shared table from a socket key string to a host and port pair, reached through
 * getInstance. Callers store a pair with put and read it back with get.
 */
package com.ibm.es.ccl.server.utils.tcpmon;

import java.util.Hashtable;

public class AddressCache {
    
    private Hashtable htAddress 		     = new Hashtable();
    
    private static AddressCache instance = null;


    private AddressCache () {}

    public void put (String socket, String host, int port) {
        htAddress.put (socket, new HostPort(host, port) );
    }
    
    
    /**
     * Returns -1 and leaves the buffer untouched when the key is unknown. Otherwise it appends the
     * host without clearing the buffer first, so callers reset it themselves.
     */
    public int get (String socket, StringBuffer host) {
    	HostPort hostPort=null;
        hostPort = (HostPort) htAddress.get ( socket );
        if (hostPort == null) return(-1);
        
        host.append(hostPort.host);
        return hostPort.port;
        
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static AddressCache getInstance () {

        if ( instance == null  ) {
             instance = new AddressCache();
        }

       return(instance);
    }
    
    
    public static class HostPort {
    	public int 		port = -1;
    	public String 	host = null;
    	
		public HostPort (String host, int port) {
			this.host = host;
			this.port = port;
		}
    	
    }
}
