package com.ibm.es.nuvo.crawler.cdsr;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * MetadataStoreException
 * 
 */
public class MetadataStoreException extends ExtendedException {
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * A fixed serial version keeps serialized instances of this class readable as long as the value
   * is unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor
   * 
   * @param message Message object
   */
  public MetadataStoreException(Message message) {
    super(message);
  }

  /**
   * Constructor
   * 
   * @param cause the root cause of this exception
   */
  public MetadataStoreException(Throwable cause) {
    // Use this when no Message is available; the cause alone carries the detail.
    super(cause);
  }

  /**
   * Constructor
   * 
   * @param message Message object
   * @param cause the root cause of this exception
   */
  public MetadataStoreException(Message message, Throwable cause) {
    super(message, cause);
  }
}
