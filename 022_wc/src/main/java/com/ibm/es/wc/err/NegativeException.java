/*
 * Reports a negative value by name. It shares its message code with
 * ArgCheckException.NegativeException but is a separate type, so catching one does not catch the
 * other.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class NegativeException extends WebCrawlerException {

    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113674;
    
    public NegativeException(int fid,
                             String valueName) {
    super(new Message(fid,MSG_CODE,valueName));
    }
}
