/*
 * Reports a failed DNS lookup of a host. The message inserts are the agent name followed by the
 * host name, under this class's single message code.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class DNSLookupFailureException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113692;
    
    public DNSLookupFailureException(int fid,String agentName,String host)
    {
        super(new Message(
            fid,
            MSG_CODE,
            new Object[]{agentName,host}));
    }
}
