package com.ibm.es.crawler.utilities;

/**
 * Exception for trevi.
 * 
 */
public class TreviException extends RuntimeException {

  /**
   * Class constructor.
   * @param message The error message.
   */
  public TreviException(String message) {
    // Unchecked, so callers need not declare it.
    super(message);
  }

  /**
   * Class constructor.
   * @param message The error message.
   * @param cause The cause of the exception.
   */
  public TreviException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Class constructor.
   * @param cause The cause of the exception.
   */
  public TreviException(Throwable cause) {
    super(cause);
  }

  /**
   * Get all messages from exceptions.
   * @param throwable The throwable object.
   * @return The all messages from exceptions.
   */
  public static String getAllMessages(Throwable throwable) {
    StringBuffer sb = new StringBuffer();
    // A null message is appended as "null".
    sb.append(throwable.getMessage());
    Throwable cause = throwable.getCause();
    // Walks the whole cause chain. For example, A caused by B gives "A caused by:\nB".
    while (cause != null) {
      sb.append(" caused by:\n");
      sb.append(cause.getMessage());
      cause = cause.getCause();
    }
    return sb.toString();
  }
  
}
