/*
 * Reports a character that is not allowed within a named value.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class InvalidCharacterException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113679;

    public InvalidCharacterException(int fid, String valueName, String value,
                                     char invChar)
    {
        // The char is autoboxed to a Character as the third insert, after the value name and the
        // full value that contains it.
        super(new Message(fid, MSG_CODE, new Object[] { valueName, value,
                                                        invChar }));
    }
}
