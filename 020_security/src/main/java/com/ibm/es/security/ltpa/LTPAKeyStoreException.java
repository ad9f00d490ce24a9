/*
 * Carries a key store failure together with the ErrorMessageSource that describes it for error
 * reporting.
 */
package com.ibm.es.security.ltpa;

import com.ibm.es.security.ErrorMessageSource;

/**
 * <p>
 * Exception while reading/writing keystore.
 * </p>
 *
 */

public class LTPAKeyStoreException extends Exception {

  private static final long serialVersionUID = -8491717709444930952L;

  private ErrorMessageSource source;
  
  /**
   * The wrapped exception becomes the standard cause.
   */
  public LTPAKeyStoreException(Exception cause, ErrorMessageSource source) {
    super(cause);
    this.source = source;
  }
  
  /**
   * return ErrorMessageSource
   * @return ErrorMessageSource
   */
  public ErrorMessageSource getErrorSource() {
    return source;
  }
  
}
