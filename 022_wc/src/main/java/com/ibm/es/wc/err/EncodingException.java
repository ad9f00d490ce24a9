/*
 * Reports a failed encoding operation, naming both the operation and the encoding involved.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * An encoding operation failed.
 * *******************************************************/
public class EncodingException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113755;

    // Constructors

    public EncodingException(int fid, String opName, String encoding,
                             Exception e)
    {
        // The underlying exception goes only into the Message, not into the superclass constructor
        // as the cause-taking forms of GenericException and MigrationFailedException do.
        super(new Message(fid, MSG_CODE, new String[] { opName, encoding }, e));
    }
}
