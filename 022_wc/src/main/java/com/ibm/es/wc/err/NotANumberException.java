/*
 * Reports a value that could not be read as a number.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class NotANumberException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113669;

    public NotANumberException(int fid,String agentName,String value)
    {
        // The value is the first insert and the agent name the second, the reverse of the
        // constructor's parameter order.
        super(new Message(
            fid,
            MSG_CODE,
            new String[]{value,agentName}));
    }

}
