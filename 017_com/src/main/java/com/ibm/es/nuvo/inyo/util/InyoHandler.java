/*
 * Contract for a request handler: execute processes one request from its parameters and a data
 * input and output stream, and the other methods report status and completion, register another
 * handler, set debug, profile and time-out, and shut down.
 */
package com.ibm.es.nuvo.inyo.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;

public interface InyoHandler extends InyoConstants{
  public void execute(Hashtable params, DataInputStream in, DataOutputStream out) throws  InyoException;
  public StatusStructure getStatus() throws InyoException;
  public void shutdown(Hashtable params, OutputStream out) throws InyoException;
  public void shutdown() throws InyoException;
  public void register(InyoHandler handler);
  public void setDebugState(boolean debug);
  public void setProfileState(boolean prof);
  public boolean done();
  public void setTimeOut(int timeOut);

}
