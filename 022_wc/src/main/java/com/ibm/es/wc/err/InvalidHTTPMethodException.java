/*
 * Reports an HTTP method that is not accepted. The caller builds the whole insert array, so its
 * order and length must match what this message code expects.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class InvalidHTTPMethodException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113691;
    
    public InvalidHTTPMethodException(
        int fid,
        Object[] args
        )
    {
        super(new Message(
            fid,
            MSG_CODE,
            args));
    }
}
