/*
 * Wraps a free-text problem description under one general message code, for failures that have no
 * more specific exception type.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class GenericException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113780;

    public GenericException(int fid,
                            String problemDescription)
    {
        super(new Message(
            fid,
            MSG_CODE,
            problemDescription));
    }
    
    /**
     * The cause is given both to the Message, for its text, and to the superclass constructor
     * alongside that message.
     */
    public GenericException(int fid,
                            String problemDescription,
                            Throwable cause)
    {
        super(new Message(
            fid,
            MSG_CODE,
            problemDescription,cause),cause);
    }
}
