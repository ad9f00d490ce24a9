/*
 * An adapter error that always carries a coded Message. The public String constructors use the
 * external-message code with the text as its value, and the cause-only constructor uses the
 * external-exception code. The protected varargs constructors let subclasses pass their own code
 * and values.
 */
package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Represents an exception encountered by an adapter.
 */
public class AdapterException extends ExtendedException {
  private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private static final long serialVersionUID = -2144152241619337364L;

  private static final String MSG_CODE_WITH_EXT_MSG =
    "C3523E.CRWL_ADP_UNKNOWN_EXTERNAL_MESSAGE";
  private static final String MSG_CODE_WITH_EXT_CAUSE =
    "C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION";


  public AdapterException(String msg) {
    super(new Message(MSG_CODE_WITH_EXT_MSG, msg));
  }

  public AdapterException(String msg, Throwable ex) {
    super(new Message(MSG_CODE_WITH_EXT_MSG, msg), ex);
  }

  /**
   * The message has no values, so its text comes only from the external-exception code.
   */
  public AdapterException(Throwable ex) {
    super(new Message(MSG_CODE_WITH_EXT_CAUSE), ex);
  }

  public AdapterException(Message message) {
    super(message);
  }

  public AdapterException(Message message, Throwable cause) {
    super(message, cause);
  }

  /**
   * The varargs become the Message values for the code the caller supplies.
   */
  protected AdapterException(String msgCode, Object... values) {
    this(new Message(msgCode, values));
  }

  protected AdapterException(String msgCode, Throwable cause, Object... values) {
    this(new Message(msgCode, values), cause);
  }
}
