package com.ibm.es.control.parserservice.server;

import com.ibm.es.oss.BaseException;

/**
 * This class is used for the CPM monitor to call <code>monitorStop()</code>.
 */
public class CPMMonitorShutdownThread
	implements Runnable
{
	private static final String ES_FILE = "CPMMonitorShutdownThread";

	private ParseServerHandler handler = null;

	/**
	 * Constructor.
	 */
	public CPMMonitorShutdownThread(ParseServerHandler aHandler)
	{
		handler = aHandler;
	}

	/*
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		// This id is passed both to the stop call and to the fallback stop request.
		int functionId = 0x3300063F;
		try
		{
			handler.monitorStop(functionId);
		}
		catch (Throwable e)
		{
			new BaseException(functionId,50336469,e);
			// If monitorStop fails with any Throwable, a stop of the whole component is requested
			// for the handler's collection instead.
			ComponentParserService.setComponentStopRequest(functionId,handler.getCollId());
		}
	}
}
