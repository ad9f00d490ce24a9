/*
 * Reports that a property is missing for an agent.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class MissingPropertyException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113671;
    
    public MissingPropertyException(
        int fid,
        String agentName,
        String propertyName)
    {
        // The inserts are reversed from the parameter order: the property name comes first and the
        // agent name second.
        super(new Message(
            fid,
            MSG_CODE,
            new String[]{propertyName,agentName}));
    }
}
