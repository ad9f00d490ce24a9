package com.ibm.es.nuvo.crawler.adapter.inquire;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Checked exception for failures while asking a data source for its crawl status. Adapter,
 * configuration and metadata store exceptions are rethrown as this type so callers handle a single
 * type.
 */
public class InquireDataSourceException extends ExtendedException {

	  private static final String COPYRIGHT =
			"IBM Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise " +
			"divested of its trade secrets, irrespective of what has been " +
			"deposited with the U.S. Copyright Office.";

private static final long serialVersionUID = -1L;

  /**
   * Constructs a new <code>InquireDataSourceException</code>.
   *
   * @param message specifying message object.
   */
  public InquireDataSourceException(Message message) {
    super(message);
  }

  /**
   * Constructs a new <code>InquireDataSourceException</code>.
   *
   * @param message specifying message object.
   */

  public InquireDataSourceException(Message message, Throwable e) {
    super(message, e);
  }

  /**
   * Constructs a new <code>InquireDataSourceException</code>.
   *
   * @param message specifying message object.
   */
  public InquireDataSourceException(String message) {
    super(message);
  }

  /**
   * Constructs a new <code>InquireDataSourceException</code>.
   *
   * @param message specifying message object.
   */

  public InquireDataSourceException(String message, Throwable e) {
    super(message, e);
  }

  /**
   * Constructs a new <code>InquireDataSourceException</code>.
   *
   * @param e the root exception which should provide the exception trail.   
   */
  public InquireDataSourceException(Throwable e) {
    // The checkers in this package wrap AdapterException, CrawlerConfigurationException,
    // MetadataStoreException and IllegalAccessError through this constructor, keeping the original
    // as the cause.
    super(e);
  }

 
}
