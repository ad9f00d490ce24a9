package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * Exception thrown when the web crawler configuration is invalid.
 *
 * *******************************************************/
public class ConfigurationException extends WebCrawlerException {

    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113678;

    //Constructors

    /*********************************************************
     * Constructs a ConfigurationException which was initiated by a BaseException.
     * @param fid the function id
     * @param bex the BaseException that initiated this ConfigurationException
     * *******************************************************/
    public ConfigurationException (int fid, BaseException bex) {
        // Only the formatted text of bex's error message is kept; bex is not chained as the cause.
        // bex and its error message must be non-null.
        super(new Message(fid,MSG_CODE,bex.getErrorMessage().getFormattedMessage()));
    }

   /*********************************************************
    * Constructs a ConfigurationException which was initiated by a
    * Java exception (e.g., an exception thrown by one of the parsing
    * classes).
    *
    * @param fid the function id
    * @param e the Java exception
    * *********************************************************/
    public ConfigurationException (int fid, Exception e) {
        // e.getMessage() can be null, and that null becomes the message argument. e is not chained
        // as the cause.
        super(new Message(fid,MSG_CODE,e.getMessage()));
    }
}
