package com.ibm.es.control.searchdispatcher.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.searchdispatcher.common.IComponentSearchDispatcherConstants;
import com.ibm.es.oss.Logger;

/***
 * 
 *	SearchDispatcher CTRL client.
 *	
 */

public class CtrlSearchDispatcher extends CtrlBase implements IComponentSearchDispatcherConstants
{
	/**
	 * Joins the given strings into a comma separated list.
	 */
	private static String csvString(String [] s)
	{
		// Example: {"8080","8081"} gives "8080,8081". An empty array gives "". A null element is
		// appended as "null", and commas inside elements are not escaped.
		StringBuffer msg = new StringBuffer();
		for(int i=0; i<s.length; i++)
		{                   
			msg.append(s[i]);
			if (i!=s.length-1) msg.append(",");
		}
		return msg.toString();
	}
	
    
	/**
	 * Constructor for CtrlSearchDispatcher.
	 * @param sessionConfig SessionConfig object. 
	 * @throws CtrlException
	 */
	public CtrlSearchDispatcher(SessionConfig sessionConfig)  throws CtrlException
	{
		super(sessionConfig);
	}

    /**
     * call defineRuntimes CTRL API.
 
     */
    public long defineRuntimes(CtrlMessageNameValuePairs input) throws CtrlException {
    
       final int funcId = 42;
           
        String msg = input.getValue("ports");
        // Only a missing "ports" value is rejected; an empty string is sent as is.
        if(msg == null){
           CtrlException ctrlEx = new CtrlException(funcId, 50336459);            
           ctrlEx.getErrorMessage().addArgument("ports");
           throw ctrlEx;
        }
        
        return defineRuntimes(msg);
    }
        
    /**
     * Version that takes a string array as input.
     */
	public long defineRuntimes(String [] ports)
	{          
		return defineRuntimes ( csvString(ports) );
	}
	
    /**
     * call defineRuntimes CTRL API with a comma separated port list.
     * @return the result of the request, or the error code on failure
     */
	public long defineRuntimes(String msg )
	{ 
        long rc = 0;
        try{
            CtrlMessageText input = new CtrlMessageText(msg);
			CtrlMessageLong output = (CtrlMessageLong) apiRequest("defineRuntimes", input);		  
			rc = output.getLong();
        }catch(CtrlException e){
            Logger.log(e);
            rc = e.getCode();
        }
        return rc;
    }

    /**
     * call switchRuntimes CTRL API.
     * @param input Input parameters
     * @exception CtrlException
     */
    public void switchRuntimes(CtrlMessageNameValuePairs input) 
    throws CtrlException 
    {
        final int funcId = 43;    
        String add  = input.getValue("add");
        String drop = input.getValue("drop");    
        if(add == null || drop == null){
           CtrlException ctrlEx = new CtrlException(funcId, 50336459);            
           // Names only the first missing key; when both are missing, it reports "add".
           ctrlEx.getErrorMessage().addArgument(add==null?"add":"drop");
           throw ctrlEx;
        }
         switchRuntimes(add, drop);
    }
    
    /**
     * Version taking String[]
     */
    public void switchRuntimes(String [] addPorts, String [] dropPorts) 
    throws CtrlException 
    {
		switchRuntimes ( csvString(addPorts), csvString(dropPorts) );
	}
    
    /**
     * call switchRuntimes CTRL API.
     */
    public void switchRuntimes(String addList, String dropList)
    throws CtrlException{
	
       long rc = 0;
        
       CtrlMessageNameValuePairs input  = new CtrlMessageNameValuePairs();
       input.setValue("add", addList); 
       input.setValue("drop", dropList);
       
       // The result is not read. Unlike defineRuntimes, a failure propagates as CtrlException. A
       // reply that is not a CtrlMessageLong throws ClassCastException.
       CtrlMessageLong output = (CtrlMessageLong)apiRequest("switchRuntimes", input);
    }

    /**
     * returns the dispatcher port
     */
    public long getDispatcherPort(){
    	
    	long rc = 0;
        try{        	
            // This API takes no input, so null is passed.
            CtrlMessageLong output = (CtrlMessageLong)apiRequest("getDispatcherPort", null);
            rc = output.getLong();
        }catch(CtrlException e){
            Logger.log(e);
            rc = e.getCode();
        }
        return rc;    	
    } 
}
