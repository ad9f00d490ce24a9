/*
 * Wraps a failure to set up archive processing, keeping the original exception as its cause.
 */
package com.ibm.es.nuvo.crawler.web.archive;

import com.ibm.es.nuvo.crawler.web.error.WCException;

public class ArchiveHandleException extends WCException {

  static private final String copyright = "Acme Confidential OCO Source Materials "
    + "Program Number: 5724-V36 "
    + "(c) Copyright Acme Corp. 2006, 2008. "
    + "All Rights Reserved."
    + "The source code for this program is not published or otherwise divested "
    + "of its trade secrets, irrespective of what has been deposited with the "
    + "U.S. Copyright Office.";

  static private final long serialVersionUID = -6258192351245774105L;

  /**
   * Constructor
   * 
   * @param message
   * @param e
   */
  public ArchiveHandleException(String message, Throwable e) {
    super(message, e);
  }

  /**
   * Every instance reports message code 0.
   */
  protected int _getMessageCode() {
    return 0;
  }

}
