package com.ibm.es.nuvo.inyo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.util.Hashtable;
import java.util.logging.Level;

/**
 * InyoSearchFactory class.
 * Singleton factory class for search tasks.
 */
public class InyoSearchFactory extends InyoFactory {

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	
	/**
	 * sourceClass
	 */
	private static final String sourceClass = InyoSearchFactory.class.getName();
		
	// Max No of Search tasks that can be running concurrently at a time
    private int maxNumTasks = CustomServiceManager.getInstance().getMaxSearchTasks();
    
    // Current No of Search tasks executing
    private int currentNumTasks = 0;
    
    /**
     * myInstance
     */
    private static InyoSearchFactory myInstance = null;
    
	/**
	 * getInstance
	 * Gets a single instance of this factory for the JVM.
	 * @return InyoSearchFactory
	 * @throws ExtendedException
	 */
	public static InyoSearchFactory getInstance () throws ExtendedException
	{
		if (null == myInstance)
		{
			myInstance = new InyoSearchFactory();
		}
		return myInstance;
	}
	
    /**
     * InyoSearchFactory constructor.
     * @throws ExtendedException
     */
    private InyoSearchFactory() throws ExtendedException {
    	super();
     }

    /**
     * getHandler
     * Gets a Request handler for the mode.
     * @param iKeyValue
     * @return InyoHandler
     */
    public synchronized InyoHandler getHandler(Hashtable iKeyValue) throws InyoException
    {
    	InyoHandler sHandler = null;
        InyoTracer.entering(sourceClass, "getHandler");
        String mode = (String) iKeyValue.get("mode");
        String locale = null;
        locale = (String) iKeyValue.get("locale");
        // Once maxNumTasks handlers are outstanding, further requests are refused with a warning
        // until removeHandler is called. The limit is checked before the mode, so an over-limit
        // request fails even when its mode is unknown.
        if (currentNumTasks == maxNumTasks)
        {
            Message msg = new Message
		  		("D0080W.MAX_SEARCH_TASKS");
            	InyoException msgExp =
			  		new InyoException( Level.WARNING, msg, locale);
            	throw msgExp;
        }          
        // mode must be present. "streaming" and "scalar" share StreamingHandler, which reads the
        // mode again to limit scalar queries to one hit.
        if (mode.equals("selectivity"))
        {
            sHandler = new SelectivityHandler();
        }
        else if ((mode.equals("streaming")) || (mode.equals("scalar")))
        {
            sHandler = new StreamingHandler();
        }              
        else
        {
            Message msg = new Message
              ("D0027E.UNSUPORTED_ACTION", mode);
            InyoException msgExp =
              new InyoException(msg,locale);
            throw msgExp;
        }

        // The count rises only after a handler was created, so an unsupported mode leaves it
        // unchanged. Each successful call must be paired with one removeHandler.
        ++currentNumTasks;
        // The factory's inherited debug and profile flags are copied to each new handler.
        if (debug)
        	sHandler.setDebugState(true);		
		if (profile)
			sHandler.setProfileState(true);
		InyoTracer.exiting(sourceClass, "getHandler");
        return sHandler;
    }

     /**
      * removeHandler
      * Decrements the current task count.
      * @param iKeyValue
      */
    public synchronized void removeHandler(Hashtable iKeyValue) throws InyoException
    {
        // The guard keeps the count from going below zero when removeHandler is called more often
        // than getHandler.
        if (currentNumTasks > 0)
        	--currentNumTasks;
    }

    /**
     * shutdown
     * Shutdown the factory.
     */
    public void shutdown()
    	throws InyoException
    {
        	return ;
    }
}
