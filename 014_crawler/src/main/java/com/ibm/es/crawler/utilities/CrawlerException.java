package com.ibm.es.crawler.utilities;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;

import java.util.Locale;

/**
 * CrawlerException is for within connector, and BaseException for outside.
 * 
 */
public class CrawlerException extends BaseException {
  private Message message;
  
  /**
   * Constructor for CrawlerException.
   * @param crawlerMessage crawler message.
   */
  public CrawlerException(Message crawlerMessage) {
    // The function id and message code identify the error. The message's arguments are copied into
    // the base error message for formatting.
    super(crawlerMessage.getFunctionId(), crawlerMessage.getMessageCode());
    this.message = crawlerMessage;
    getErrorMessage().addArguments(this.message.getArguments());
    // A cause can be set only once. Here it comes from the message's own exception, if it has one.
    if (crawlerMessage.getException() != null) {
      initCause(crawlerMessage.getException());
    }
  }

  /**
   * Constructor for CrawlerException.
   * @param crawlerMessage crawler message.
   * @param e the cause.
   */
  public CrawlerException(Message crawlerMessage, Throwable e) {
    super(crawlerMessage.getFunctionId(), crawlerMessage.getMessageCode());
    // The explicit cause wins over any exception carried by the message, which is not used as the
    // cause.
    if (e != null) super.initCause(e);   
    this.message = crawlerMessage;
    getErrorMessage().addArguments(this.message.getArguments());
  }
  
  /**
   * (Non Java-Doc)
   * @see java.lang.Throwable#getLocalizedMessage()
   */
  public String getLocalizedMessage() {
    try {
        return MessageFormatter.format(getErrorMessage(), Locale.getDefault());
    } catch (NLSException e) {
        return getErrorMessage().toString();
    }
  }
  
  /**
   * Gets crawler message.
   * @return crawler message.
   */
  public Message getCrawlerMessage() {
    return this.message;
  }

}
