package com.ibm.es.nuvo.crawler.web.http;

import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;

/**
 * Raised for a failed download of one URL. Client.download wraps every cause that is not a
 * WCException in it.
 */
public class DownloadFailedException
    extends WCException
{
    /****************************************************************************/
    /**  This is the copyright statement for this class. */

    private static final String copyright =
        "Contoso Confidential OCO Source Materials Program Number: 5724-V36 " +
        "(c) Copyright Contoso Ltd. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

    /****************************************************************************/


      /** Creates a new <code>DownloadFailedException</code> instance for a url.
       * @param url the URL that the download failed on
       */
    public DownloadFailedException(CURL url)
    {
      // A null url prints as "null" through string concatenation.
      super("Download failed for " + url);
    }

      /** Creates a new <code>DownloadFailedException</code> instance with an attached url.
       * @param url the URL that the download failed on
       * @param e Exception that caused the error
       */
    public DownloadFailedException(CURL url, Exception e)
    {
      // A null url is reported as the text "null URL", never as a null pointer.
      super("Download failed for " + (url == null ? "null URL" : url.toString()), e);
    }

    public DownloadFailedException(String message)
    {
      super(message);
    }

    /**
     * Always 0. No specific message code is assigned.
     */
    protected int _getMessageCode()
    {
      return 0;
    }

    /** Version ID for serializable form. */

    private static final long serialVersionUID = 3854346891477402703L;
}
