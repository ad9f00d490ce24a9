/*
 * Serializable envelope exchanged after the opening handshake. Each factory sets one of three
 * fields (a user payload, a plugin exception or a socket exception), and getUserData on the
 * receiving side either returns the payload or rethrows the carried exception. The opening Integer
 * on each connection is compared against the MSG_HELLO, MSG_CLOSE and MSG_DESTROY codes here.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.plugin.CrawlerPluginException;

import java.io.Serializable;

public class SocketData implements Serializable {
	
	
	/**
	 * Opening codes, sent as a bare Integer before any SocketData.
	 */
	static final int MSG_HELLO							= 0;
	static final int MSG_CLOSE							= 1;
	static final int MSG_DESTROY						= 2;

	static final int MSG_NORMAL							= 1000;
	static final int MSG_ERROR_USER_PLUGIN				= 2000;
	static final int MSG_ERROR_CRAWLER_PLUGIN_EXCEPTION	= 3000;
	static final int MSG_ERROR_CRAWLER_PLUGIN_SOCKET_EXCEPTION	= 4000;

	static final int MSG_ERROR_PLUGIN_SOCKET				= 3000;

	
	private Serializable userData = null;
	
	private CrawlerPluginException userException = null;

	private CrawlerPluginSocketException systemException = null;

	/**
	 * Private constructors limit construction to the factories, and each factory passes null for
	 * two of the three fields.
	 */
	private SocketData() {
	}
	
	static SocketData newInstance(Serializable newData) {
		return new SocketData(newData, null, null);
	}
	
	static SocketData newCrawlerPluginException(CrawlerPluginException newException) {
		return new SocketData(null, newException, null);
	}
	

	static SocketData newCrawlerPluginSocketException(CrawlerPluginSocketException newSocketException) {
		return new SocketData(null, null, newSocketException);
	}
	

	private SocketData(Serializable newUserData, CrawlerPluginException newUserException, CrawlerPluginSocketException newSystemException) {
		this.userData = newUserData;
		this.userException = newUserException;
		this.systemException = newSystemException;
	}
	
	/**
	 * Checks the user exception first, then the system exception. Only when neither is set does
	 * the payload come back, and it is null if newInstance was given null.
	 */
	Serializable getUserData() throws CrawlerPluginException, CrawlerPluginSocketException {

		
		if (userException != null) {
			throw userException;
		} else if (systemException != null){
			throw systemException;			
		}


		return this.userData;
	}
}
