/*
 * Serves administrative requests arriving over a socket connection: execute reads the "action"
 * entry of the request table and passes control to one handler, which writes its whole reply to
 * the output stream. Replies take two forms: a StatusStructure sent through
 * InyoSocketUtil.sendResponse, or a raw status short followed by a UTF-8 payload sent through
 * InyoSocketUtil.sendPayLoad. Failures are thrown as InyoException, carrying the request's locale
 * where one is read. Each instance is made per request by InyoMonitorFactory, and only the handler
 * methods below touch shared system state (tracer level, shutdown, heap dumps, the stack file).
 */
package com.ibm.es.nuvo.inyo.monitor;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.indexer.IndexerMonitor;
import com.ibm.es.nuvo.inyo.admin.InyoAdminFactory;
import com.ibm.es.nuvo.inyo.client.infra.Response;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoFactory;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoSocketUtil;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;
import com.ibm.es.nuvo.jvm.JvmSupportManager;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.status.StatusRouter;
import com.ibm.es.nuvo.util.BuildProperties;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;

public class InyoMonitor implements InyoHandler {
  /* Log Routing service variables */
  private static final String sourceClass = InyoMonitor.class.getName();

  /* Copyright statement */
  private static final String copyright =
    "Example Vendor Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Example Vendor 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  /**
   * Bare file name, joined to the configured log path in handleStackTrace or used alone, relative
   * to the working directory, when no global configuration exists.
   */
  private static final String STACK_TRACE_FILE = "stacks.xml";

  private String colID;
  private boolean debug;
  private boolean profile;

  /** Creates a new instance of InyoMonitor */
  public InyoMonitor(String colID) {
    InyoTracer.entering(sourceClass, "InyoMonitor");

    this.colID = colID;

    debug = false;
    profile = false;
    InyoTracer.exiting(sourceClass, "InyoMonitor");
  }
  /**
   * @see InyoHandler#execute
   */
  public void execute(Hashtable inputTable, DataInputStream input,
                                            DataOutputStream output)
                      throws InyoException
  {
    InyoTracer.entering(sourceClass, "execute");
    // The table must hold "action"; "locale" may be null and is only passed along for message
    // lookup.
    String action = (String) inputTable.get("action");
    String locale = (String)inputTable.get("locale");

    // A "getStatus" request with scope exactly "system" gets the plain system reply; any other
    // scope, including a missing one, takes the per-collection path, which needs "opcode".
    if (action.equals("getStatus")) {
      String scope = (String) inputTable.get("scope");
      if ((scope != null) && (scope.equals("system"))) {
        handleSystemStatus(inputTable, output);
      } else {
        handleCollectionStatus(inputTable, output);
      }
    }
    else if (action.equals("shutdown")) {
      handleShutdown(inputTable, output);
    }
    else if (action.equals("collectionStatus")) {
      handleColStatus(output);
    }
    else if (action.equals("configureTrace")) {
      handleConfigureTrace(inputTable, output);
    }
    else if (action.equals("printTrace")) {
      handlePrintTrace(output);
    }
    else if (action.equals("getThreadStack")) {
      handleStackTrace(inputTable, output);
    }
    else if (action.equals("getHeapDump")) {
      handleHeapDump(output);
    }
    else if(action.equals("getServerVersion")) { // sends the version of the server
      handleServerVersion(inputTable, output);
    }
    else if (action.equals("versionsValidation")) { // the client names the server versions it supports
      handleVersionsValidation(inputTable, output);
    }
    else {
      // Unknown actions never reach the marker below, so the caller sees the exception and no
      // reply has been written.
      throw new InyoException(new Message("D0027E.UNSUPORTED_ACTION", action),
                              locale);
    }

    // Set only after a handler returned normally, marking that this handler has already written
    // the reply for the request.
    inputTable.put("ResponseSent", "true");

    InyoTracer.exiting(sourceClass, "execute");
  }

  /**
   * @see InyoHandler#getStatus
   */
  public StatusStructure getStatus() throws InyoException {
    InyoTracer.entering(sourceClass, "getStatus");

    // Always DONE; handleSystemStatus and the fallback branch of handleCollectionStatus send this
    // as their reply.
    return new StatusStructure(StatusStructure.StatusCode.DONE);
  }

  /**
   * @see InyoHandler#shutdown
   */
  public void shutdown(Hashtable params, OutputStream os) throws InyoException {
  }

  /**
   * @see InyoHandler#done
   */
  public boolean done() {
    InyoTracer.entering(sourceClass, "");

    return true;
  }

  /**
   * @see InyoHandler#setDebugState
   */
  public void setDebugState(boolean state) {
    this.debug = state;
    return;
  }

  /**
   * @see InyoHandler#setProfileState
   */
  public void setProfileState(boolean state) {
    InyoTracer.entering(sourceClass, "");

    this.profile = state;
    return;
  }

  /**
   * @see InyoHandler#setTimeOut(int)
   */
  public void setTimeOut(int timeout) {
  }

  /**
   * @see InyoHandler#register
   */
  public void register(InyoHandler parent) {
  }

  /**
   * @see InyoHandler#shutdown
   */
  public void shutdown() throws InyoException {
  }

  /** Answers OK when the client lists it among its Supported-Server-Versions; fails otherwise. */
  protected void handleVersionsValidation(Hashtable inputTable, DataOutputStream output) throws InyoException {
    // Succeeds only when the server's own build.version appears exactly in the client's
    // comma-separated list.
    String locale = (String) inputTable.get("locale");
    String supported = (String) inputTable.get("Supported-Server-Versions");
    String version;
    try {
      version = BuildProperties.loadProperties().getProperty("build.version");
    } catch (IOException ioex) {
      throw new InyoException(new Message(ioex.getMessage()), locale);
    }
    // The split drops whitespace around commas, so "8.0 , 9.1" gives ["8.0", "9.1"]; a missing
    // list, or a build.version absent from it, is rejected the same way.
    if (supported == null || !java.util.Arrays.asList(supported.split("\\s*,\\s*")).contains(version)) {
      throw new InyoException(new Message("D0087E.INCOMPATIBLE_CLIENT_VERSION"), locale);
    }
    try {
      // the client reads the status alone
      output.writeShort(Response.STATUS_OK);
      output.flush();
    } catch (IOException ioe) {
      throw new InyoException(new Message(ioe.getMessage()), locale);
    }
  }

  /**
   * Sends the server version string (version-1.1-build number).
   */
  protected void handleServerVersion(Hashtable inputTable,
      DataOutputStream output) throws InyoException {
    // Builds build.version, "1.1" and build.number joined by hyphens; with version 9.1 and number
    // 42 the reply is "9.1-1.1-42", and a missing property appends the text "null".
    String locale = (String) inputTable.get("locale");
    Properties props;
    StringBuilder sb = new StringBuilder();
    // preparing the version string
    try {
      String line;
      props = BuildProperties.loadProperties();
      line = props.getProperty("build.version");
      sb.append(line).append("-");

      line = "1.1";
      sb.append(line).append("-");

      line = props.getProperty("build.number");
      sb.append(line);


    }
    catch (IOException ioex) {
      throw new InyoException(new Message(ioex.getMessage()), locale);
    }
    byte[] responseBuffer;
    try {
      // UTF-8 is always present in Java, so the platform-default fallback only guards the checked
      // exception.
      responseBuffer = sb.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException uee) {
      responseBuffer = sb.toString().getBytes();
    }

    short status = Response.STATUS_OK;
    try {
      // The status short must go out before the payload, since the client reads status first and
      // then the sized payload.
      output.writeShort(status);
    } catch (IOException ioe) {
      throw new InyoException(new Message(ioe.getMessage()), locale);
    }

    InyoSocketUtil.sendPayLoad(output, responseBuffer, responseBuffer.length);

  }

  private void handleConfigureTrace(Hashtable inputTable,
                                DataOutputStream output)
                                throws InyoException
  {
    InyoTracer.entering(sourceClass, "handleConfigureTrace");
    String locale = (String)inputTable.get("locale");

    try {
      // Only the exact value "on" enables tracing; any other value switches it off, and a missing
      // "trace" entry fails on equals.
      String state = (String)inputTable.get("trace");

      if (state.equals("on")) {

        (Loggers.getWrappedTracer()).setLevel(Level.FINEST);
      } else {
        (Loggers.getWrappedTracer()).setLevel(Level.OFF);
      }
      InyoSocketUtil.sendResponse(output, new StatusStructure(
          StatusStructure.StatusCode.DONE));
    }
    catch (ConfigurationManagerException cme) {
      // Both checked exceptions are rewrapped so the caller gets an InyoException in the request's
      // locale.
      throw new InyoException(new Message(cme.getMessage()), locale);
    } catch (ShutdownInProgessException sipe) {
      throw new InyoException(new Message(sipe.getMessage()), locale);
    }

    InyoTracer.exiting(sourceClass, "handleConfigureTrace");
  }

  private void handlePrintTrace(DataOutputStream output) throws InyoException
  {
    InyoTracer.entering(sourceClass, "handlePrintTrace");
    // Only a level of exactly OFF reports TRACEOFF; any other level, such as FINEST set by
    // handleConfigureTrace, reports TRACEON.
    if (((Loggers.getWrappedTracer()).getLevel()).equals(Level.OFF)) {
      InyoSocketUtil.sendResponse(output,
          new StatusStructure(StatusStructure.StatusCode.TRACEOFF));
    } else {
      InyoSocketUtil.sendResponse(output,
          new StatusStructure(StatusStructure.StatusCode.TRACEON));
    }
    InyoTracer.exiting(sourceClass, "handlePrintTrace");
  }

  private void handleColStatus(DataOutputStream output) throws InyoException
  {
    InyoTracer.entering(sourceClass, "handleColStatus");
    // Builds a tab-separated table with one row per collection: name, formatted index size and
    // document count.
    StringBuffer result = new StringBuffer();
    try {
      ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
      IndexerMonitor indexerMonitor =
          GlobalSystem.getSingleInstance().getIndexerMonitor();
      Iterator it = cm.getCollectionIds().iterator();
      String line = null;
      // The header row is written only when at least one collection exists, so an empty system
      // yields an empty payload.
      if (it.hasNext()) {
        line = "CollectionName\t";
        result.append(line);
        line = "IndexSize\t";
        result.append(line);
        line = "NumOfDocuments\n";
        result.append(line);
      }
      while (it.hasNext()) {
        String colname = (String)it.next();
        result.append(colname + "\t");
        // Names under 8 characters get a second tab so the size column lines up with longer names
        // at the next tab stop.
        if (colname.length() < 8) {
          result.append("\t");
        }
        double size = indexerMonitor.getIndexSize(colname);
        format(result, size, true);
        result.append("\t\t");
        double numDoc = indexerMonitor.getNumberOfDocuments(colname);
        format(result, numDoc, false);
        result.append("\n");
      }
    } catch (Exception e) {
      InyoException ie = new InyoException(
          new Message("R0002E.ADMIN_ACTION_ERROR"), e);
      Loggers.logger.log(Level.SEVERE, ie);
      throw ie;
    }

    byte[] responseBuffer = null;

    try {
      responseBuffer = result.toString().getBytes("UTF-8");
    } catch (UnsupportedEncodingException uee) {
      InyoException ie = new InyoException(
          new Message("R0002E.ADMIN_ACTION_ERROR"), uee);
      Loggers.logger.log(Level.SEVERE, ie);
      throw ie;
    }
    short status = Response.STATUS_OK;
    try {
      // Same framing as handleServerVersion: status short first, then the UTF-8 table as payload.
      output.writeShort(status);
    }
    catch (IOException ioe) {
      throw new InyoException(new Message(ioe.getMessage()));
    }

    InyoSocketUtil.sendPayLoad(output, responseBuffer, responseBuffer.length);

    InyoTracer.exiting(sourceClass, "handleColStatus");
    return;
  }

  /**
   * With checkSize false the number is appended as is; otherwise a unit suffix is picked by nested
   * thresholds.
   */
  private void format(StringBuffer result, double size, boolean checkSize) {
    InyoTracer.entering(sourceClass, "format");
    if (!checkSize) {
      result.append(NumberFormat.getInstance().format(size));
      return;
    }
    // Each test divides by one more factor of 1024 than the unit it prints; 1,536 bytes gives 1.5
    // at the first test and prints "1,536B" in an English default locale, while 2,097,152 bytes
    // passes the first test, gives 2 at the second and prints "2,048K".
    if ((size / 1024.0) > 1024.0) {
      if ((size / (1024.0 * 1024.0)) > 1024.0) {
        if ((size / (1024.0 * 1024.0 * 1024.0)) > 1024) {
          result.append((NumberFormat.getInstance().format(
              size / (1024.0 * 1024.0 * 1024.0))) + "G");
        } else {
          result.append((NumberFormat.getInstance().format(
              size / (1024.0 * 1024.0))) + "M");
        }
      } else {
        result.append((NumberFormat.getInstance().format(size / 1024.0)) +
            "K");
      }
    } else {
      result.append((NumberFormat.getInstance().format(size)) + "B");
    }
    InyoTracer.exiting(sourceClass, "format");
    return;
  }

  private void handleCollectionStatus(Hashtable inputTable,
                                      DataOutputStream output)
                                      throws InyoException
  {
    InyoTracer.entering(sourceClass, "handleCollectionStatus");

    // Rejects any request without a "ver" entry before anything is written.
    checkProtocolCompatibility(inputTable); // check for new clients only

    String opcode = (String) inputTable.get("opcode");
    String locale = (String)inputTable.get("locale");

    // Opcodes "16" and "17" are answered with the status of a handler obtained from the admin
    // factory; every other opcode gets this class's constant DONE status.
    if ( opcode.equals("16") || opcode.equals("17") )
    {
      InyoHandler inyoHandler = null;
      StatusStructure status;

      InyoFactory factory;
      try
      {
        factory = InyoAdminFactory.getInstance();
      }
      catch (ExtendedException e)
      {
        InyoException error = new InyoException(e);
        error.setLocale(locale);
        throw error;
      }
      // The admin handler is chosen from the same request table and only asked for its status
      // here.
      inyoHandler = factory.getHandler(inputTable);
      status = inyoHandler.getStatus();
      inyoHandler = null;

      InyoException error = status.getError();
      // The locale is placed on any carried error before sending so its message is rendered in the
      // client's language.
      if (error != null)
        error.setLocale(locale);
      InyoSocketUtil.sendResponse(output,status);
    }
    else
    {
      InyoSocketUtil.sendResponse(output,getStatus());
    }

    InyoTracer.exiting(sourceClass, "handleCollectionStatus");
    return;
  }

  private void handleShutdown(Hashtable<String,String> inputTable,
      DataOutputStream output) throws InyoException
  {
    InyoTracer.entering(sourceClass, "handleShutdown");
    String locale = inputTable.get("locale");

    try
    {
      // Shutdown runs to completion before the reply, so the console is answered only once the
      // call returns.
      GlobalSystem.getSingleInstance().shutdown(true, true, null, Locale
          .getDefault(), true, true);
    }
    catch (InterruptedException e1){
      // An interrupted shutdown is logged as SEVERE and reported as failed, with no reply sent.
      InyoException ie =  new InyoException (new Message("D0053E.SHUTDOWN_FAILED"), locale);
      Loggers.logger.log(Level.SEVERE, ie);
      throw ie;
    }
    // send response back to admin console
    InyoSocketUtil.sendResponse(output);

    InyoTracer.exiting(sourceClass, "handleShutdown");
    return;
  }

  private void handleSystemStatus(Hashtable<String,String> inputTable,
                                  DataOutputStream output)
                                  throws InyoException
  {
    InyoTracer.entering(sourceClass, "");
    checkProtocolCompatibility(inputTable);
    InyoSocketUtil.sendResponse(output,getStatus());
    InyoTracer.exiting(sourceClass, "");
    return;
  }

  private void checkProtocolCompatibility(Hashtable<String,String> inputTable)
                                          throws InyoException
  {
    // Only the presence of "ver" is checked, not its value.
    String ver =  inputTable.get("ver");
    String locale = inputTable.get("locale");
    if (ver == null)
    {
      throw new InyoException(new Message("D0087E.INCOMPATIBLE_CLIENT_VERSION"), locale);
    }
    return;
  }

  /**
   * Takes a heap dump and reports DONE or FAILED.
   */
  private void handleHeapDump( DataOutputStream output ) throws InyoException
  {
    // Any failure from the heap dump is turned into a FAILED reply instead of an exception, so the
    // client always gets a status.
    InyoTracer.entering( sourceClass, "handleHeapDump" );
    try {
      JvmSupportManager.getJvmSupportInterface().takeHeapDump();
      InyoSocketUtil.sendResponse(output,
            new StatusStructure(StatusStructure.StatusCode.DONE));
    } catch (Exception e) {
      InyoSocketUtil.sendResponse(output,
          new StatusStructure(StatusStructure.StatusCode.FAILED));

    }

    InyoTracer.exiting( sourceClass, "handleHeapDump" );
    return;
  }
  private void handleStackTrace(Hashtable<String,String> inputTable,
                                DataOutputStream output) throws InyoException {
    InyoTracer.entering( sourceClass, "handleStackTrace" );

    // Get the jvmOnly attribute
    String jvmOnlyStr = inputTable.get("jvmOnly");
    // Only the exact string "true" enables the JVM-only report; a missing or other value gives the
    // full status.
    boolean jvmOnly = "true".equals(jvmOnlyStr)? true : false;

    byte[] traceinfo;

    Hashtable<String, String> statusProperties = new Hashtable<String, String>();

    if ( jvmOnly){
      statusProperties.put("jvmOnly", "true");
    }

    // The global status text becomes the file contents written below.
    String globalStatus = StatusRouter.getGlobalStatus(statusProperties);

    try {
      traceinfo = globalStatus.getBytes("UTF-8");
    } catch (UnsupportedEncodingException uee) {
      traceinfo = globalStatus.getBytes();
    }
    /* Save the stack trace to a file */
    String filename;
    if (GlobalConfiguration.getConfiguration()== null)
      filename = STACK_TRACE_FILE;
    else
      filename = GlobalConfiguration.getConfiguration().getLogPath()
          + File.separator + STACK_TRACE_FILE;

    // The file is overwritten on each request and closed by try-with-resources; a write failure
    // still yields a FAILED reply to the client.
    try (FileOutputStream fos = new FileOutputStream(filename)) {

      fos.write(traceinfo);
      System.err.println("StackTrace written to "+filename);
      InyoSocketUtil.sendResponse(output, new StatusStructure(StatusStructure.StatusCode.DONE));

    } catch (Exception e) {
      System.err.println("StackTrace generation failed");
      InyoSocketUtil.sendResponse(output, new StatusStructure(StatusStructure.StatusCode.FAILED));
    }
    InyoTracer.exiting( sourceClass, "handleStackTrace" );
    return;
  }
}
