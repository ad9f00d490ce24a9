package com.ibm.es.nuvo.network.p2p;

import com.ibm.es.nuvo.network.Node;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface P2PServiceInterface {	
	/**
	 * Handles a message dispatched to this service.
	 * 
	 * @return status code to set in the response
	 */
	public int msgRecieved( Hashtable<String, String> params, Node sender, HttpServletRequest request, HttpServletResponse response );
}
