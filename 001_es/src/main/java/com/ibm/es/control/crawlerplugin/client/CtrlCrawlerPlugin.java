package com.ibm.es.control.crawlerplugin.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.Logger;

/**
 * CtrlCrawlerPlugin invoke an API of ComponentCrawlerPlugin Interface of a Crawler Plugin.
 * It is derived from Controller ProxyObject and has client APIs.
 * One instance of CtrlCrawlerPlugin corresponds to one SessionClient.
 */
public class CtrlCrawlerPlugin extends CtrlBase
{

	/**
	 * These strings are the API names given to apiRequest; each matches a method name of
	 * IComponentCrawlerPlugin.
	 */
	private static final String API_GETSTATUS        = "getStatus";
	private static final String API_GETPORT          = "getPort";
	private static final String API_SETCLSINFO       = "setClassInformation";
	private static final String API_ISMETADATA       = "isMetadataUsed";


	/**
	 * Keys of the name-value pairs sent as request input.
	 */
	private static final String PARAM_PORTNUM   = "portNumber";
	private static final String PARAM_CLSNAME   = "classname";
	private static final String PARAM_CLSPATH   = "classpath";

/**
 * Constructor.  
 * @param sessionConfig Session configuration
 */
	public CtrlCrawlerPlugin(SessionConfig sessionConfig) throws CtrlException
	{
		super(sessionConfig);
	}
/**
 * invoke to get status of a Crawler.  
 * @return status code, or the error code on failure.
 */
	public long getStatus()
	{
		long	rc = 0;
		try
		{
			// Only CtrlException is turned into a return code. A reply of another message type
			// fails the cast and propagates to the caller.
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_GETSTATUS,null);
			rc = output.getLong();
		}
		catch(CtrlException e)
		{
			Logger.log(e);
			// The error code comes back through the same return value as a successful result.
			rc = e.getCode(); 		
		}

		return rc;
	}
/**
 * invoke to get the port number the plugin is listening.  
 * @return port number, or the error code on failure.
 */
	public long getPort(int portNumber)
	{
		long	rc = 0;
		try
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			// The port travels as its decimal text, e.g. 8080 becomes "8080".
			input.setValue(PARAM_PORTNUM,String.valueOf(portNumber));
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_GETPORT,input);
			rc = output.getLong();
		}
		catch(CtrlException e)
		{
			Logger.log(e);
			rc = e.getCode(); 
		}

		return rc;
	}

/**
 * invoke to tell the plugin class of the plugin.  
 * @return result code, or the error code on failure.
 */
	public long setClassInformation(String clsName, String clsPath)
	{
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
        input.setValue(PARAM_CLSNAME,clsName);
        input.setValue(PARAM_CLSPATH,clsPath);
        // No initial value is needed, because both the try path and the catch path assign rc
        // before the return.
        long rc;
		try {
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_SETCLSINFO,input);
			rc = output.getLong();
		}
		catch(CtrlException e)
		{
			Logger.log(e);
			rc = e.getCode(); 
		}
		return rc;

	}
/**
 * invoke to get a metadata information.  
 */
	public long isMetadataUsed()
	{
		long	rc = 0L;
		try
		{
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_ISMETADATA,null);
			rc = output.getLong();
		}
		catch(CtrlException e)
		{
			Logger.log(e);
			rc = e.getCode(); 		
		}

		return rc;

	}
}
