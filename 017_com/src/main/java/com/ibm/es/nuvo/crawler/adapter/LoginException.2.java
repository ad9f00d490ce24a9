package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.common.Message;

/**
 * This exception is thrown when the adapter cannot authenticate with a back-end system.
 */
public class LoginException extends AdapterException {
  private static final String COPYRIGHT =
    "Acme Confidential OCO Source Materials " +
    "5724-R21 \u00A9 Copyright Acme Inc.  2006, 2007.   All Rights Reserved. " +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with " +
    "the U.S. Copyright Office.";

  /**
   * Keeping this constant unchanged keeps serialized instances readable across builds.
   */
  private static final long serialVersionUID = 4536448115914917309L;
  private static final String MSG_CODE = "C3526E.CRWL_ADP_CANNOT_CONNECT";

  /**
   * Both constructors use the same message code with no arguments. The second one also keeps the
   * underlying failure as the cause.
   */
  public LoginException()                  { super(new Message(LoginException.MSG_CODE));        }
  public LoginException(Throwable cause)   { super(new Message(LoginException.MSG_CODE), cause); }
}
