package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * Exception thrown when the crawler configuration could not be parsed.
 *
 * *******************************************************/
public class ConfigurationParserException extends WebCrawlerException {

    private static final long serialVersionUID = 8722617298076504810L;
    /**
     * This code differs from ConfigurationParseFailedException, which also reports parse failures
     * but names the file.
     */
    private static final int MSG_CODE = 67113694;

    //Constructors

    /*********************************************************
     * Constructs a ConfigurationParserException which was initiated by a BaseException.
     * @param fid the function id
     * @param bex the BaseException that initiated this ConfigurationParserException
     * *******************************************************/
    public ConfigurationParserException (int fid, BaseException bex) {
        // Only the formatted text of bex is kept; bex is not chained as the cause.
        super(new Message(fid,MSG_CODE,bex.getErrorMessage().getFormattedMessage()));
    }

   /*********************************************************
    * Constructs a ConfigurationParserException which was initiated by a
    * Java exception (e.g., an exception thrown by one of the parsing
    * classes).
    *
    * @param fid the function id
    * @param e the Java exception
    * *********************************************************/
    public ConfigurationParserException (int fid, Exception e) {
        // e.getMessage() can be null. e is not chained as the cause.
        super(new Message(fid,MSG_CODE,e.getMessage()));
    }
}
