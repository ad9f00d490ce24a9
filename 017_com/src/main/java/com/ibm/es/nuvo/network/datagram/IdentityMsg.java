package com.ibm.es.nuvo.network.datagram;

/**
 * This class represents a reply message to a request of class IdentifyRequestMsg.
 * It carries the timestamp of the request it answers, whether the sending host
 * is the master, and the host's HTTP port.
 */
public class IdentityMsg extends DatagramMessage {

  private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 "
      + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
      + "The source code for this program is not published or "
      + "otherwise divested of its trade secrets, irrespective of what has been "
      + "deposited with the U.S. Copyright Office.";

  private static final long serialVersionUID = -2288751693518070695L;
  private long replyForTimestamp = 0;
  private boolean master = false;
  private int httpPort = 0;

  /**
   * Creates the timestamp to match the given request
   * 
   * @param request
   */
  public IdentityMsg(IdentifyRequestMsg request) {
    this.replyForTimestamp = request.getTimestamp();
  }

  /**
   * Creates a response message without setting the timestamp 
   * of the original request
   */
  public IdentityMsg(){
    
  }
  
  /**
   * Returns the timestamp of the originating request message
   *
   * @return
   */
  public long getReplyForTimestamp() {
    return replyForTimestamp;
  }

  /**
   * Tells whether the host is the cluster master
   *
   * @return
   */
  public boolean isMaster() {
    return master;
  }

  /**
   * Sets whether the host is the cluster master
   *
   * @param master
   */
  public void setMaster(boolean master) {
    this.master = master;
  }

  /**
   * Returns the port number the host expects for HTTP communication
   *
   * @return
   */
  public int getHttpPort() {
    return httpPort;
  }

  /**
   * Sets the HTTP port number
   *
   * @param httpPort
   */
  public void setHttpPort(int httpPort) {
    this.httpPort = httpPort;
  }

  /**
   * Sets the matching request's timestamp
   *
   * @param replyForTimestamp
   */
  public void setReplyForTimestamp(long replyForTimestamp) {
    this.replyForTimestamp = replyForTimestamp;
  }
}
