package com.ibm.es.nuvo.util.transform;

import java.io.IOException;

/**
 * A wrapping class for transform exceptions that can occur in the
 * TransformedDocumentInputStream constructor. These exceptions are thrown
 * as TransformIOExceptions so that they fit the IOException based
 * signature of the stream.
 * Applications should retrieve the actual error from TransformIOException.getCause().
 */
public class TransformIOException extends IOException {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final long serialVersionUID = 1L;

  /**
   * Error code set when the transformation returns no stream. Exceptions built only from a cause
   * keep code 0.
   */
  public static final long ERRER_EMPTY = 10;

  private long code;

  /**
   * Constructs a new exception with wrapped throwable.
   *
   * @param cause the actual cause of this exception
   */
  public TransformIOException(Throwable cause) {
    // The cause is set through initCause, so getMessage stays null and callers read the failure
    // from getCause.
    super.initCause(cause);
  }

  /**
   * Constructs a new exception with error code and wrapped throwable.
   *
   * @param code error code
   * @param cause the actual cause of this exception
   */
  public TransformIOException(long code, Throwable cause) {
    super.initCause(cause);
    this.code = code;
  }

  /**
   * Constructs a new exception with error code.
   *
   * @param code error code
   */
  public TransformIOException(long code) {
    // No cause is set here, so getCause returns null and only the code describes the failure.
    this.code = code;
  }

  /**
   * @return error code
   */
  public long getCode() {
    return code;
  }
}
