/*
 * Gives static shortcuts for crawler logging: it fetches the log manager, falling back to a
 * "Simple" one when none exists, and loggers from it. It also builds messages with the generic
 * crawler error code and WebCrawlerExceptions that wrap such messages.
 */
package com.ibm.es.wc.log;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.oss.message.Codes;

/** LogUtil provides you easy access to the category-based logging utilities.
 */

public class LogUtil 
{
	public static LogManager getLogManager()
	{
		LogManager logManager = LogManager.instance();
		// Without this fallback, getLogger() would fail on a null manager.
		if( logManager == null) {
		    // No LogManager exists. Fall back to the Simple LogManager.
            logManager = LogManager.instance("Simple",new Object[]{null,Integer.valueOf(0)});
		}
		
		return logManager;
	}
	
	public static Logger getLogger(Class<?> clazz)
	{
		return getLogManager().getLogger(clazz);
	}
	
	public static Message getMessage(int fid, String message, Throwable e)
	{
	    return new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, message, e);
	}

	public static Message getMessage(int fid, String message)
	{
	    return new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, message);
	}


	public static WebCrawlerException getException(int fid, String message, Throwable e)
	{
	    // The cause goes into both the message and the exception, so each of them carries it.
	    return new WebCrawlerException(getMessage(fid, message, e), e) ;
	}

    public static WebCrawlerException getException(int fid, String message)
    {
        return new WebCrawlerException(getMessage(fid, message)) ;
    }

}
