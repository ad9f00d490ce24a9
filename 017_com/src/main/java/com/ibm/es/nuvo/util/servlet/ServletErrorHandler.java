/*
 * Static helpers that log servlet failures under message key G0024E through one shared logger,
 * wrapping the throwable in an ExtendedException whose message carries the request and response,
 * or a text. handleError logs and then always throws a ServletException, while handleErrorNoThrow
 * and log only log.
 */
package com.ibm.es.nuvo.util.servlet;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public final class ServletErrorHandler {
  private static final String COPYRIGHT = 
    "IBM Confidential OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright IBM Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited with the U.S. Copyright Office."; 

  /**
   * Every method writes to this logger; code in the same package can replace it through setLogger.
   */
  private static ExtendedLogger logger = Loggers.logger;

  static void setLogger(ExtendedLogger logger) {
    ServletErrorHandler.logger = logger;
  }

  private ServletErrorHandler () {
    // shouldn't be called.
  }
  
  /**
   * Handles servlet error without rethrowing the exception.
   */
  public static void handleErrorNoThrow( ServletRequest req,
                                         ServletResponse res, 
                                         Throwable ex )  {
    logServletError( req, res , ex );
  }

  /**
   * Handles servlet error. This method throws ServletException.
   */
  public static void handleError( ServletRequest req,
                                   ServletResponse res, 
                                   Throwable ex )
    throws ServletException {

    logServletError( req, res , ex );

    // An existing ServletException is rethrown as is, so it is not wrapped a second time.
    if ( ex instanceof ServletException ) {
      throw (ServletException)ex;
    }

    // Any other throwable is wrapped, so callers see only ServletException.
    ServletException newEx = new ServletException( ex );
    newEx.initCause( ex );
    throw newEx;
  }

  /**
   * Log servlet exception
   */
  public static void logServletError( ServletRequest req, 
                                      ServletResponse res, 
                                      Throwable ex ) {

    Message msg = new Message("G0024E.SERVLET_UNEXPECTED_ERROR", 
                              req, 
                              res);

    ExtendedException ex2 = new ExtendedException(msg, ex);

    logger.log( ex2 );
  }

  /**
   * The text becomes the first message argument and an empty string the second, in place of the
   * request and response used by logServletError.
   */
  public static void log(String msg , Throwable ex) {
    Message msg2 = new Message("G0024E.SERVLET_UNEXPECTED_ERROR", 
        msg, "");
    
    ExtendedException ex2 = new ExtendedException(msg2 , ex);
    logger.log(ex2);
  }

}
