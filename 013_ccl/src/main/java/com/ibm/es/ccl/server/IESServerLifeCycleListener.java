package com.ibm.es.ccl.server;

import com.ibm.es.ccl.common.ESException;

/**
 * The interface to provide ES Server life cycle callbacks.
 */
public interface IESServerLifeCycleListener 
{
	/**
	 * Server starting event handler.
	 * @param event - server starting event
	 */
	public void serverStarting(ESServerEvent event) throws ESException;
	
	/**
	 * Server started event handler.
	 * @param event - server started event
	 */
	public void serverStarted(ESServerEvent event) throws ESException;
	
	/**
	 * Server closing event handler.
	 * @param event - server closing event
	 */
	public void serverClosing(ESServerEvent event) throws ESException;
	
	/**
	 * Server closed event handler.
	 * @param event - server closed event
	 */
	public void serverClosed(ESServerEvent event) throws ESException;
	
	/**
	* Refresh configuration event handler
	* @param event - refresh configuration event
	*/
	public void refreshConfigRequested(ESServerEvent event) throws ESException;
}
