/*
 * Reports that a name already exists within some context. The message receives the name first and
 * the context second, with the function id supplied by the caller.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class DuplicateNameException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113665;

    
    public DuplicateNameException(
        int fid,
        String name,
        String context)
    {
        super(new Message(
            fid,
            MSG_CODE,
            new String[]{name, context}));
    }
}
