package com.ibm.es.wc.log;

import com.ibm.es.oss.Message;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Defines a message object that is used by WebCrawler for logging.
  *
  * The fid field is an integer that identifies the function containing the
  * point into which a WebCrawler message has been inserted.
  *
  * The msgCode field is an integral identifier that shows exactly what happened.
  *
  * The level field specifies the logging level for this log message; it selects
  * the severity of the corresponding OSS message.
  *
  * The ident field identifies the source of the message; its file name is
  * passed on to the OSS message.
  *
  * The params array lists the arguments for the message, used to form the
  * substitution text for the message.
  *
  */

public class WCMessage {

/*******************************************************************************
                              PUBLIC METHODS
*******************************************************************************/

  public WCMessage(int fid, int msgCode, int level, WCLIdent ident, Throwable t) {
    // The cast keeps params null, so getOSSMessage adds no arguments.
    this(fid, msgCode, level, ident, (Object[])null, t);
  }

  public WCMessage(int fid, int msgCode, int level, WCLIdent id, Object[] params) {
    this(fid, msgCode, level, id, params, null);
  }

  public WCMessage(int fid, int msgCode, int level, WCLIdent ident) {
    this(fid, msgCode, level, ident, (Object[])null, null);
  }

  public WCMessage(int fid, int msgCode, int level, WCLIdent ident, Object param) {
    // The value is always wrapped, even when null, so the message then carries one null argument.
    this(fid, msgCode, level, ident, new Object[] { param }, null);
  }

  public WCMessage(int fid, int msgCode, int level, WCLIdent ident, Object param, Throwable t) {
    this(fid, msgCode, level, ident, new Object[] { param }, t);
  }

  public WCMessage(int fid, int msgCode, int level, WCLIdent ident, Object[] params, Throwable t) {
    this.fid = fid;
    this.msgCode = msgCode;
    this.level = level;
    this.ident = ident;
    exception = t;
    this.params = params;
  }

  public int getFunctionId() {
    return fid;
  }

  public int getMessageCode() {
    return msgCode;
  }

  public Throwable getException() {
    return exception;
  }

  public void setException(Throwable exception) {
    this.exception = exception;
  }

  public WCLIdent getIdent() {
    return ident;
  }

  public int getLogLevel() {
    return level;
  }

  public Object[] getArguments() {
    return params;
  }

  public synchronized void setArguments(Object[] params) {
    this.params = params;
  }

  public String getStackTrace() {
    if (exception != null) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      exception.printStackTrace(pw);
      return sw.toString();
    } else {
      return "";
    }
  }

  /**
   * cause must be non-null; unlike getStackTrace there is no empty-string result.
   */
  static final String getStackTraceString(Throwable cause) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    cause.printStackTrace(pw);
    return sw.toString();
  }

  public Message getOSSMessage() {
    // level must be 0 to 6, the indices of s_map, and ident must be non-null, or this throws.
    Message msg = new Message(s_map[level], fid, msgCode, ident.getFileName(), 0);
    if (params != null) {
      msg.addArguments(params);
    }
    return msg;
  }

/*****************************************************************************
                               PRIVATE FIELDS
*****************************************************************************/

  // OSS message level, indexed by log level.
  private static Message.Level [] s_map = new Message.Level [] {
    Message.LevelInformational,
    Message.LevelInformational,
    Message.LevelWarning,
    Message.LevelError,
    Message.LevelError,
    Message.LevelError,
    Message.LevelInformational
  };
  private int fid;
  private int msgCode;
  private int level;
  WCLIdent ident;
  private Throwable exception;
  private Object[] params;
}
