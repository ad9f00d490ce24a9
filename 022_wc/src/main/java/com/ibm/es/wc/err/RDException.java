/*
 * Reports a failure for a named bucket using one message code, whose inserts are the bucket name
 * and an integer reason code. The nested subclasses choose the form: Thr wraps a Throwable with
 * reason 0, RC passes any caller-given code, and Connect and Truncation fix the code to 1000 and
 * 1001. The constructors are protected, so code outside this package creates instances only
 * through these subclasses.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/*********************************************************
 * An exception reported for a bucket together with a reason code.
 *
 * <p/>
 * Some instances include:<ol>
 * <li>Throwable</li>
 * <li>no connection</li>
 * <li>truncation</li>
 * </ol>
 *
 * <p>Subclasses represent various causes for exception.
 * *******************************************************/
public class RDException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113781;

    /**
     * These reason codes are placed into the message. An RC built with 0, 1000 or 1001 yields the
     * same inserts as the Thr, Connect or Truncation form.
     */
    public static final int S_RDRC_THROWABLE = 0;
    public static final int S_RDRC_NO_CONNECTION = 1000;
    public static final int S_RDRC_TRUNCATION    = 1001;

    // Constructors where we need a "real" return code

    protected RDException(int fid,
                       String bucketName,
                       int reasonCode)
    {
        // The int reason code is autoboxed to an Integer as the second insert.
        super(new Message(fid,
                          MSG_CODE,
                          new Object[] { bucketName, reasonCode }));
    }

    // Constructors where we need a Throwable

    protected RDException(int fid,
                       String bucketName,
                       Throwable t)
    {
        // The Throwable travels only inside the Message, with reason 0 as the second insert.
        super(new Message(fid,
                          MSG_CODE,
                          new Object[] { bucketName, S_RDRC_THROWABLE}, t));
    }

    // Subclasses

    public static class Thr extends RDException
    {
        private static final long serialVersionUID = 1l;

        public Thr(int fid,
                   String bucketName,
                   Throwable t)
        {
            super(fid,bucketName,t);
        }
    }

    public static class RC extends RDException
    {
        private static final long serialVersionUID = 1l;

        public RC(int fid,
                  String bucketName,
                  int returnCode)
        {
            super(fid,bucketName,returnCode);
        }
    }

    public static class Connect extends RDException
    {
        private static final long serialVersionUID = 1l;

        public Connect(int fid,
                       String bucketName)
        {
            super(fid, bucketName, S_RDRC_NO_CONNECTION);
        }
    }

    public static class Truncation extends RDException
    {
        private static final long serialVersionUID = 1l;

        public Truncation(int fid,
                                 String bucketName)
        {
            super(fid,bucketName,S_RDRC_TRUNCATION);
        }
    }
}
