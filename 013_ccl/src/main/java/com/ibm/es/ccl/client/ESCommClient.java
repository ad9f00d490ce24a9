package com.ibm.es.ccl.client;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.IESMessageListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This abstract class is the superclass of all classes representing
 * a communication client. 
 * <p>
 * Subclasses override all the methods supporting communication.
 */
public abstract class ESCommClient {
    private List messageListeners = new ArrayList();
  /**
   * Adds a listener for message processing.
   */
  public void addMessageListener(IESMessageListener l) {
    messageListeners.add(l);
  }

  /**
   * Closes a client.
   */
  public abstract void close() throws IOException;

  /**
   * Receives a response message from server.
   *
   * @return Response message
   */
  public abstract ESMessage rcvResponse(int timeout) throws ESException;

  /**
   * Removes a listener for message processing.
   */
  public void removeMessageListener(IESMessageListener l) {
    messageListeners.remove(l);
  }


  /**
   * Sends a message to a target with the given priority.
   *
   * @param msg Message to be sent.
   * @param priority Priority number.
   * @param host Host name to send message.
   * @param port Port number of host.
   * @return Return code.
   */
  public final int sendMsg(ESMessage msg, int priority, String host, int port)
          throws ESException {
    msg.setPriority(priority);
    return sendMsg(msg, host, port);
  }

  /**
   * Sends a message to a target with the given priority through
   * a socks server.
   *
   * @param msg Message to be sent.
   * @param priority Priority number.
   * @param host Host name to send message.
   * @param port Port number of host.
   * @param socksHost Socks server host.
   * @param socksPort Socks server port.
   * @return Return code.
   */
  public final int sendMsg(ESMessage msg, int priority, String host, int port,
  		String socksHost, int socksPort)
          throws ESException {
    msg.setPriority(priority);
    msg.setToSocks(socksHost ,socksPort);
    return sendMsg(msg, host, port);
  }

  /**
   * Sends a message to a target 
   *
   * @param msg Message to be sent.
   * @param host Host name to send message.
   * @param port Port number of host.
   * @return Return code.
   */
  public abstract int sendMsg(ESMessage msg, String host, int port)
          throws ESException;

  /**
   * Sends a message to a target 
   *
   * @param msg Message to be sent.
   * @param host Host name to send message.
   * @param port Port number of host.
   * @param socksHost Socks server host.
   * @param socksPort Socks server port.
   * @return Return code.
   */
  public final int sendMsg(ESMessage msg, String host, int port,
  		String socksHost, int socksPort) throws ESException {
    msg.setToSocks(socksHost, socksPort);
    return sendMsg(msg, host, port);
  }

  /**
   * Sends a response message to the receiver named in the message.
   *
   * @param msg Message to be sent.
   * @param rc Response code.
   * @return Return code.
   */
  public final int sendResponse(ESMessage msg, int rc) throws ESException {
    StringBuffer rcvname = new StringBuffer();
    int port = msg.getRcvName(rcvname);
    msg.setErrCode(rc);
    return sendMsg(msg, rcvname.toString(), port);
  }


}
