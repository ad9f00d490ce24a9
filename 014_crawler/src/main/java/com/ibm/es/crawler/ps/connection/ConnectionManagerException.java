/*
 * Checked failure for connection setup, carrying a logging Message and optionally the underlying
 * cause; raised by ConnectionManager and its creators.
 */
package com.ibm.es.crawler.ps.connection;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

public class ConnectionManagerException
    extends CrawlerException 
{
    public ConnectionManagerException(Message reason) 
    {
        super(reason);
    }

    public ConnectionManagerException(Message reason,
                                      Throwable nestedException) 
    {
        super(reason, nestedException);
    }
}
