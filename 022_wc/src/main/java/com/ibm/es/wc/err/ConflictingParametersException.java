/*
 * Reports two parameters given together that conflict. The message carries the two parameter names
 * in the order they are passed.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class ConflictingParametersException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113664;
    
    public ConflictingParametersException(
        int fid,
        String arg1Name,
        String arg2Name)
    {
        super(new Message(
            fid,
            MSG_CODE,
            new String[]{arg1Name,arg2Name}));
    }
}
