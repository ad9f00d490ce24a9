/*
 * Reports that a named value was not supplied. It extends WebCrawlerException directly, so a
 * handler for ArgCheckException or its nested NoValueException does not catch it.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

//So far, constant is the same as in ArgCheckException.NoValueException.MSG_CODE.

public class NoValueException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113672;

    public NoValueException(int fid,String valueName)
    {
        super(new Message(fid,MSG_CODE,valueName));
    }
}
