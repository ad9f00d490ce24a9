/*
 * Per-class loggers that filter messages by a level bitmask and send accepted ones through a
 * helper to one shared static PrintWriter. The static doInitialize sets the default mask, opens
 * the named file for appending or uses standard output, and records the pseudo-thread-id flag;
 * doTerminate releases the writer and sets it to null, after which output is dropped. A logger
 * copies defaultLogLevel when it is constructed, and its helper reads the pseudo-thread-id flag in
 * doInitialize(Class), so the static setup must run first for either to apply. writerLock guards
 * every use of the writer.
 */
package com.ibm.es.crawler.utilities.logging.simple;

import com.ibm.es.crawler.utilities.logging.AbstractLogger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.logging.SimpleOutputHelper;
import com.ibm.es.oss.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import com.ibm.es.oss.message.Codes;

public class SimpleLogger extends AbstractLogger {

  private SimpleOutputHelper helper;
  private int logLevel = defaultLogLevel;

  public void doInitialize(Class sourceClass) {
    this.helper = new SimpleLoggerHelper(sourceClass);
  }

  public String getDescription(Message msg) {
    String text = getMessage(msg);
    // Strips severity markers such as "[W] ", so "[W] disk full" becomes "disk full".
    text = text.replaceAll("\\[[EWID]\\] ", "");
    return text;
  }

  protected boolean doWouldLog(int level) {
    // Bits are 1 error, 2 warn, 4 info, 8 debug, 0x10 trace, 0x20 trace detail; with the default
    // mask 7, a level of 8 gives 7 & 8 = 0, so this returns false.
    return (logLevel & level) > 0;
  }

  public void setLogLevel(int level) {
    this.logLevel = level;
  }

  protected void doError(Message msg) {
    if ((logLevel & 1) > 0)
      helper.output(msg);
  }

  protected void doWarn(Message msg) {
    if ((logLevel & 2) > 0)
      helper.output(msg);
  }

  protected void doInfo(Message msg) {
    if ((logLevel & 4) > 0)
      helper.output(msg);
  }

  protected void doDebug(int msgId, String msg) {
    if ((logLevel & 8) > 0)
      helper.debug(msgId, msg);
  }

  protected void doTrace(int msgId, String msg) {
    if ((logLevel & 0x10) > 0)
      helper.trace(msgId, msg);
  }

  protected void doTraceDetail(int msgId, String msg) {
    if ((logLevel & 0x20) > 0)
      helper.traceDetail(msgId, msg);
  }

  /**
   * Entry and exit calls at depth 1, 2 and 3 follow the debug, trace and trace-detail bits.
   */
  protected void doEntry1(int intId, Object param) {
    if ((logLevel & 8) > 0)
      helper.entry1(intId, param);
  }

  protected void doEntry2(int intId, Object param) {
    if ((logLevel & 0x10) > 0)
      helper.entry2(intId, param);
  }

  protected void doEntry3(int intId, Object param) {
    if ((logLevel & 0x20) > 0)
      helper.entry3(intId, param);
  }

  protected void doExit1(int intId, int id2) {
    if ((logLevel & 8) > 0)
      helper.exit1(intId, id2);
  }

  protected void doExit2(int intId, int id2) {
    if ((logLevel & 0x10) > 0)
      helper.exit2(intId, id2);
  }

  protected void doExit3(int intId, int id2) {
    if ((logLevel & 0x20) > 0)
      helper.exit3(intId, id2);
  }

  protected void doAudit(Message message) {
    // Audit output ignores the mask and is always written.
    helper.output(message);
  }

  protected void doAuditStackTrace(Throwable throwable) {
	  String t = "An exception caught."+ getStackTrace(throwable);
    helper.output(new Message(0, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, t));
  }

  private class SimpleLoggerHelper extends SimpleOutputHelper {

    public SimpleLoggerHelper(Class sourceClass) {
      super(sourceClass, outputPseudoThreadId, false);
    }

    protected void write(String message) {
      synchronized (writerLock) {
        // The writer is null before static initialization and after doTerminate, so messages are
        // then dropped.
        if (writer != null) {
          writer.println(message);
          writer.flush();
        }
      }
    }

  }

  private static int defaultLogLevel = 7;
  private static Object writerLock = new Object();
  private static PrintWriter writer;
  private static boolean outputPseudoThreadId;
  /** Standard output is flushed, never closed, when the writer is replaced or released. */
  private static boolean toStdout;

  /**
   * Callers hold writerLock.
   */
  private static void release() {
    if (writer != null) {
      if (toStdout)
        writer.flush();
      else
        writer.close();
    }
  }

  //  -----------------------------------------------------------------------
  //  initialization

  static final void doInitialize(String fileName, int level, boolean pseudoId) {
    defaultLogLevel = level;
    synchronized (writerLock) {
      release();
      // Recording this before opening lets the next release flush standard output instead of
      // closing it.
      toStdout = (fileName == null);
      if (fileName == null)
        writer = new PrintWriter(System.out);
      else {
        try {
          // The true argument appends to an existing file rather than truncating it.
          writer = new PrintWriter(new FileOutputStream(fileName, true));
        }
        catch (IOException e) {
          // The log file cannot be opened: report it and write to standard output instead.
          e.printStackTrace();
          toStdout = true;
          writer = new PrintWriter(System.out);
        }
      }
    }
    // Only helpers created after this point see the new flag.
    outputPseudoThreadId = pseudoId;
    // disable framework logging
    Logger.getLogger().setEnableLogging(false);
  }

  static final void doTerminate() {
    synchronized (writerLock) {
      release();
      writer = null;
    }
  }

}
