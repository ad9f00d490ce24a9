package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.HttpListenerServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
 * A pool of HttpURLConnections to other nodes, kept per node so that
 * they can be disconnected when no longer used
 */
public class HttpConnectionPool {
	
	private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private ArrayList<HttpURLConnection> allConnections = null;
	private HashMap<NodeImpl, ArrayList<HttpURLConnection>> freeConnections = null;
	private String context = null;
	private Properties connectionProperties = null;
	
	/**
	 * Create a pool, used for admin commands
	 */
	public HttpConnectionPool(String context, Properties connectionProperties){
		allConnections = new ArrayList<HttpURLConnection>();
		freeConnections = new HashMap<NodeImpl, ArrayList<HttpURLConnection>>();
		this.context = context;
		this.connectionProperties = connectionProperties;
	}

	/**
	 * Get a new connection. A used one returned to the pool cannot send another request, so it is disconnected
	 */
	public synchronized HttpURLConnection getConnectionFor(NodeImpl node) throws ExtendedException, IOException {
		
		HttpURLConnection connection = null;
		ArrayList<HttpURLConnection> freeList = freeConnections.get(node);
		if ( freeList == null ) {
			freeList = new ArrayList<HttpURLConnection>();
			freeConnections.put(node, freeList);
		}
		if ( freeList.size() > 0 ) {
			destroyConnection(node, freeList.get(freeList.size()-1));
		}
		connection = NodeCommunication.createConnection(HttpListenerManager.getSingleInstanceListenerServer().getPreferredPortProtocol(HttpListenerServer.PortUse.AdminAPI), node, context, connectionProperties, true);
		allConnections.add(connection);
	
		return connection;	
	}
	
	/**
	 * Return a connection to the pool
	 */
	public synchronized void returnConnection(NodeImpl node, HttpURLConnection connection){
		ArrayList<HttpURLConnection> freeList = freeConnections.get(node);
		if ( freeList != null ){
			freeList.add(connection);
		} else {
			destroyConnection(node, connection);
		}
	}
	
	/**
	 * Free all the connections in the pool
	 */
	public synchronized void freeAllConnections(){
		for ( int i=0; i<allConnections.size(); i++ ){
			NodeCommunication.destoryConnection(allConnections.get(i));
		}
		allConnections.clear();
		freeConnections.clear();
	}
	
	/**
	 * Remove a connection from the pool and disconnect it
	 */
	public synchronized void destroyConnection(NodeImpl node, HttpURLConnection connection){
		allConnections.remove(connection);
		ArrayList<HttpURLConnection> freeList = freeConnections.get(node);
		if ( freeList != null ){
			freeList.remove(connection);
		}
		NodeCommunication.destoryConnection(connection);
	}
}
