package com.ibm.es.nuvo.crawler.web.http;

import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;

/**
 * Signals an invalid or too short response header. Client.download retries it like a
 * SocketException, and after the last attempt rethrows it unwrapped.
 */
public class FetchIncompleteLineException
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


      /** Creates a new <code>FetchIncompleteLineException</code> instance.
       * Signals an invalid or too short HTTP response header for the url.
       */
    public FetchIncompleteLineException(CURL url)
    {
      super("An invalid or too short HTTP response header was returned for " + url);
    }

    /**
     * Always 0. No specific message code is assigned.
     */
    protected int _getMessageCode()
    {
      return 0;
    }

    /** Version ID for serializable form. */

    private static final long serialVersionUID = 1;
}
