package com.ibm.es.ccl.sessionclient;

import java.util.EventListener;

//--------------------------------------------------------------
/**
 * The user might want to get asynchronous behavior by sending requests
 * to the CCL Process. This listener interface receives notification
 * when a response has been processed.
 */

public interface IESResponseListener extends EventListener {

  /**
   * Delivers the result of an asynchronous request, either as a response or as the exception that
   * ended it.
   */
  public void onResponseMessage(String requestId, ESResponse response, Throwable exception);

}//end IESResponseListener
