/*
 * Reports, for one host URL, that a form lacks an ID. The URL string is the only message insert.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class FBAFormLacksIDException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113693;
    
    public FBAFormLacksIDException(
        int fid,
        String hostURL
        )
    {
        super(new Message(
            fid,
            MSG_CODE,
            hostURL));
    }
}
