/*
 * Wraps a call to shutdown() on the given ParserTokenizerCPM in a Runnable, so that shutdown can
 * run on its own thread.
 */
package com.ibm.es.control.parserservice.server;

import com.ibm.es.cpm.ParserTokenizerCPM;
import com.ibm.es.oss.BaseException;

/**
 * This class is used for CPM to call <code>ParserTokenizerCPM.shutdown()</code>.
 */
public class CPMShutdownThread
	implements Runnable
{
	private static final String ES_FILE = "CPMShutdownThread";

	private ParserTokenizerCPM parserTokenizer = null;

	/**
	 * Constructor.
	 */
	public CPMShutdownThread(ParserTokenizerCPM aParserTokenizer)
	{
		parserTokenizer = aParserTokenizer;
	}

	/*
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		int functionID = 0x33000642;
		try 
		{
			// Any Throwable is caught and wrapped in a BaseException that is created and then
			// discarded, so nothing thrown by shutdown() escapes run().
			parserTokenizer.shutdown();
		}
		catch (Throwable e)
		{
			new BaseException(functionID,50336469,e);
		}
	}
}
