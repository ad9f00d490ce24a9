package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Checked exception for tokenizer failures, carrying a Message key such as P5003I.NO_TOKENS_FIELD
 * instead of literal text.
 */
public class TokenizerException extends ExtendedException {
  
  private static final String copyright="Example Corp Confidential OCO Source Materials Program Number: 5724-V36 " +
      "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office.";
  
  /**
   * A fixed value keeps serialized instances readable as long as the fields stay compatible.
   */
  private static final long serialVersionUID = 8745115278835019006L;

  /**
  * Constructs a new  TokenizerException.
  * @param msg message
  */
  public TokenizerException(Message msg) {
    super(msg);
  }
  
  /**
  * Constructs a new TokenizerException with a cause.
  * @param msg message
  * @param e the cause
  */  
  public TokenizerException(Message msg, Throwable e) {
    super(msg, e);
  }    
}
