/*
 * Reports a missing argument for an option of an agent. The message inserts are the agent name
 * followed by the option name, in parameter order.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class MissingArgumentException extends WebCrawlerException 
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113668;
    
    public MissingArgumentException(
        int fid,
        String agentName,
        String optionName)
    {
        super(new Message(
            fid,
            MSG_CODE,
            new String[]{agentName,optionName}));
    }
}
