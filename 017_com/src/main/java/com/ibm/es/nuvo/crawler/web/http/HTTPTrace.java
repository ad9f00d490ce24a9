package com.ibm.es.nuvo.crawler.web.http;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class contains the HTTP request and response text from a single request
 * and timestamps the creation of the new object
 */

public class HTTPTrace

{
      /****************************************************************************/
      /** This is the copyright statement for this class. */

      private static final String copyright =
      "Contoso Confidential OCO Source Materials Program Number: 5724-V36 " +
      "(c) Copyright Contoso Ltd. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office." ;

      /****************************************************************************/


      private static final String START_SEPARATOR_HEADER   =  "\r\n------------------------------  ";
      private static final String START_SEPARATOR_TRAILER  = "  ------------------------------\r\n";
      private static final String END_SEPARATOR            = "\r\n--------------------------------------------------------------------------------\r\n";
      /**
       * Time of day and zone only, with no date. SimpleDateFormat is not thread-safe, so the
       * shared instance is used only inside the synchronized block in toString.
       */
      private static final DateFormat dateFormat           = new SimpleDateFormat("HH:mm:ss.SSS z");

      /**
       * The trimmed request string sent to the server
       */
      private String request;

      /**
       * The trimmed response string received from the server
       */
      private String response;

      /**
       * The time when this object was created
       */
      private long timestamp;

      /**
       * Construct a new trace
       * @param request      The string representing the request to be logged
       * @param response     The string representing the response to be logged
       */
      public HTTPTrace( final String request, final String response)
      {
          // request and response must not be null. Trimming strips surrounding whitespace and
          // CRLFs, so the separators alone decide the line breaks.
          this.request = request.trim();
          this.response = response.trim();
          // The time of construction, not of sending or receiving.
          timestamp = System.currentTimeMillis();
      }

      /**
       * returns the http request text
       * @return the string of the request text
       */
      public String getRequest()
      {
        return request;
      }
      
      /**
       * returns the http response text
       * @return the string of the response text
       */
      public String getResponse()
      {
        return response;
      }
      
      /**
       * Get the time when this object was created
       * @return The time of creation
       */
      public Date getTime()
      {

          return new Date(timestamp);
      }

      /**
       * Get the formatted text to write to the log
       * @return the object in text format
       */
      public String toString()
      {
          // Layout: the header separator, the time, the trailer separator, the request, the end
          // separator, then the response. Each separator carries its own CRLFs.
          final java.lang.StringBuilder sb = new java.lang.StringBuilder();
          sb.append( START_SEPARATOR_HEADER );
          synchronized( dateFormat )
          {
              sb.append( dateFormat.format( getTime() ) );
          }
          sb.append( START_SEPARATOR_TRAILER );
          sb.append( request );
          sb.append( END_SEPARATOR );

          if( response != null )
          {
              sb.append( response );
          }
          return sb.toString();
      }
}
