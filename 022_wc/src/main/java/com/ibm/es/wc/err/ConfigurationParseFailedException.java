package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * An exception that indicates that the crawler configuration file
 * could not be parsed.
 * *******************************************************/
public class ConfigurationParseFailedException extends WebCrawlerException {

    private static final long serialVersionUID = 8722617298076504810L;
    private static int MSG_CODE = 67113695;

    //Constructors

    /*********************************************************
     * Constructs a new WebCrawlerException which was initiated by a
     * BaseException and which occurred while trying to parse a
     * specified crawl config file.
     * @param fid the function id unless overridden
     * @param bex the BaseException that was thrown while parsing
     * @param filename the name of the file being parsed
     * *******************************************************/
    public ConfigurationParseFailedException (int fid,
                                              BaseException bex,
                                              String filename) {
        // Every constructor passes {filename, detail} in this order, so one message template
        // serves all three. Only bex's formatted text is kept, not bex as a cause.
        super(new Message(fid,
                          MSG_CODE,
                          new Object[] { filename,
                                         bex.getErrorMessage().getFormattedMessage() }));
    }

   /*********************************************************
    * Constructs a new WebCrawlerException which was initiated by a
    * Java exception while trying to parse a specified crawl config file.
    *
    * @param fid the function id unless overridden
    * @param e the Java exception that was thrown while parsing
    * @param filename the name of the file being parsed
    * *********************************************************/
    public ConfigurationParseFailedException (int fid,
                                              Exception e,
                                              String filename) {
        // e.getMessage() can be null. e is not chained as the cause, so its stack trace is not
        // carried here.
        super(new Message(fid,MSG_CODE,new Object[] { filename, e.getMessage() }));
    }

   /*********************************************************
    * Constructs a new WebCrawlerException which was initiated by a
    * message while trying to parse a specified crawl config file.
    *
    * @param fid the function id unless overridden
    * @param msg the message that was used as the exception message
    * @param filename the name of the file being parsed
    * *********************************************************/
    public ConfigurationParseFailedException (int fid,
                                              String msg,
                                              String filename) {
        // msg fills the detail slot unchanged, in the same position as the exception text in the
        // other forms.
        super(new Message(fid,MSG_CODE,new Object[] { filename, msg }));
    }
}
