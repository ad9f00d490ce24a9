/*
 * Reports configuration errors with a Message or a plain string, either one optionally with a
 * cause, or with a cause alone; each constructor passes its arguments unchanged to
 * ExtendedException. GlobalConfiguration.validate chains two instances to report install-directory
 * and config-directory problems together.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class GlobalConfigurationException extends ExtendedException {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

  private static final long serialVersionUID = 528316261129507037L;

  public GlobalConfigurationException(Message message, Throwable cause) {
    super(message, cause);
  }

  public GlobalConfigurationException(Message message) {
    super(message);
  }

  public GlobalConfigurationException(String message, Throwable cause) {
    super(message, cause);
  }

  public GlobalConfigurationException(String message) {
    super(message);
  }

  public GlobalConfigurationException(Throwable cause) {
    super(cause);
  }

}
