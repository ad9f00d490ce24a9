package com.ibm.es.ccl.server;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;

import java.net.URL;
import java.util.Map;
import java.util.Properties;

/**
 * <p>IESServer is CCL server interface and your interface to the CCL core system.
 * It starts and stops the server and manages pools, responders and messages.
 * 
 */
public interface IESServer
{
	/**
	 * Returns the server host name. 
	 * @return String - server host name
	 */
	public String getServerHostName();
	
	/**
	 * Returns the server dotted IP address
	 * @return String - server host dotted IP address 
	 */
	public String getServerDotIPAddress();
	
	/**
	 * Returns the server listen port. 
	 * @return  port - server listen port
	 */
	public int getServerPort();
	
	/**
	 * Adds new ESServerLifeCycleListener into ES server.
	 * @param listener - ESServerLifeCycleListener to add.
     */
	public void addServerListener(IESServerLifeCycleListener listener);

	/**
     * Removes specified ESServerLifeCycleListener from ES System.
     * @param listener - ESServerLifeCycleListener to remove.
     */
	public void removeServerListener(IESServerLifeCycleListener listener);

	/**
     * Checks whether ES server is up or not.
     * @return boolean - true if ES server is up, otherwise false.
     */
	public boolean isServerUp();
	
	/**
     * Starts CCL server.
     * @param properties - ES system properties.
     * @exception ESException - if starting the server fails.     
     */
	public void start(Properties properties) throws ESException;

    /**
     * Stops IESServer.
     */
	public void stop();
	
    /**
    * Restarts CCL server.
    * @param properties - ES system properties used for restarting purposes.
    * @throws ESException - if restart ES server encounters any problem.     
    */
    public void restart(Properties properties) throws ESException;
    
    /////////////////////////////////////////////////////////////////
    // responder
    /////////////////////////////////////////////////////////////////
    
    /**
     * Checks whether ESResponder specified is up and running.
     * @param responderId - ID of ESResponder
     */
    public boolean isResponderUp(int responderId) throws ESException;
    
    /**
     * Starts and activates ESResponder.
     * @param responderId - ID of ESResponder
     */
    public void startResponder(int responderId) throws ESException;

	/**
	 * Stops ESResponder
	 * @param responderId - ID of ESResponder
	 */    
    public void stopResponder(int responderId) throws ESException;

	/**
	 * restart ESResponder
	 * @param responderId - ID of ESResponder
	 */    
    public void restartResponder(int responderId) throws ESException;

	/**
	 * Add ESPool to ES System
	 * @param poolName - value of pool name
	 * @param url - the url of the Java jar file.
	 * @param initialSize - intial size of the pool.
	 * @param maxSize - max size of the pool.
	 * @exception ESException - if add ESPool fails     
	 */
    public void addPool(String poolName, URL url, int initialSize, 
    	int maxSize) throws ESException;

	/**
   	 * Add ESResponders.
	 * @param className - the responder class name specifies how to create ESResponder instance. 
	 * @param jarFile - responder jar file 
	 * @param responderCount - the number of responders to start. 
	 * @throws ESException - if insert ES Responder fails     
	 */
	public int[] addResponder(String className, URL jarFile,
		int responderCount) throws ESException;

	/**
   	 * Add ESResponders. Configuration properties can be passed 
     * thru Map.
	 * @param className - the responder class name specifies how to create ESResponder instance. 
	 * @param jarFile - responder jar file.
	 * @param responderCount - the number of responders to start. 
	 * @param properties - ESResponder configuration properties map.
	 * @throws ESException - if insert ES Responder fails     
	 */
	public int[] addResponder(String className, URL jarFile, int responderCount,
		Map properties) throws ESException;
		
    /**
     * Remove all the responder specified responderID from ES System.
     * @param responderID - the responderID of responders to be removed.
     * @throws ESException - if remove ES Responder fails.     
     */
	public void removeResponder(int responderID) throws ESException;
	
	/////////////////////////////////////////////////////////////////
	// message
	/////////////////////////////////////////////////////////////////
	
	/** 
	 * sends message to the CCL server components.
	 * @param message - message to send.
	 */
	public void boardcastMessage(ESMessage message);

	/**
     * Retrieves CCL runtime statistics.
     * @return IESRuntimeStatistics - CCL runtime statistics.
     */
	public IESRuntimeStatistics getRuntimeStatistics();
}
