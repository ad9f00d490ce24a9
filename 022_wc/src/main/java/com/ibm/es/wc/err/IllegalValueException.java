/*
 * Reports that an option of an agent was given a value it does not accept. The inserts are the
 * agent name, the option name and the offending value, in that order.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class IllegalValueException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113670;
    
    public IllegalValueException(
        int fid,
        String agentName,
        String optionName,
        String value)
    {
        super(new Message(
            fid,
            MSG_CODE,
            new String[]{agentName,optionName,value}));
    }
}
