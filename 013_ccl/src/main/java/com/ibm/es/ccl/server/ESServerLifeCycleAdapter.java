package com.ibm.es.ccl.server;

import com.ibm.es.ccl.common.ESException;

/**
 * <p>This class is an adapter class for 
 * {@link com.ibm.es.ccl.server.IESServerLifeCycleListener IESServerLifeCycleListener}.
 */
public class ESServerLifeCycleAdapter implements IESServerLifeCycleListener
{
	/**
	 * Server starting event handler.
	 * @param event - server starting event
	 */
	public void serverStarting(ESServerEvent event) throws ESException {}
	
	/**
	 * Server started event handler.
	 * @param event - server started event
	 */
	public void serverStarted(ESServerEvent event) throws ESException {}
	
	/**
	 * Server closing event handler.
	 * @param event - server closing event
	 */
	public void serverClosing(ESServerEvent event) throws ESException {}
	
	/**
	 * Server closed event handler.
	 * @param event - server closed event
	 */
	public void serverClosed(ESServerEvent event) throws ESException {}
	
	/**
	 * Refresh server configuration event handler
	 * @param event - refresh server configuration event
	 */
	public void refreshConfigRequested(ESServerEvent event) throws ESException {}
}
