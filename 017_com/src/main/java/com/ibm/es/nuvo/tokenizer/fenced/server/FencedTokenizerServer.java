/*
 * Runs as a separate process and serves three requests read from its input stream: configure
 * builds and configures a CASTokenizer from serialized Properties, process tokenizes one document
 * and streams the results back, and refreshCollection drops cached collection state. Configure
 * must come first, since only it assigns the tokenizer the other two use. Collection
 * configurations are loaded lazily per collection id from the directory given on the command line
 * and cached until refreshed. Configure and refresh answer with COMPLETE, or with FAIL followed by
 * the serialized throwable; process acknowledges up front and reports errors as a record in its
 * result stream.
 */
package com.ibm.es.nuvo.tokenizer.fenced.server;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.tokenizer.fenced.FencedTokenizerMessages;
import com.ibm.es.nuvo.tokenizer.uima.CASTokenizer;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;
import com.ibm.es.nuvo.util.remoteprocess.server.fenced.AbstractFencedServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

public class FencedTokenizerServer extends AbstractFencedServer {
  private static final String COPYRIGHT =
  "Example Corp Confidential "+
  "OCO Source Materials "+
  "Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise "+
  "divested of its trade secrets, irrespective of what has been "+
  "deposited with the U.S. Copyright Office.";
  /**
   * These static paths are set by main before the server instance is built.
   */
  private static String installPath;
  private static String configPath;
  private static String collectionPath;
  /**
   * Null until configure runs.
   */
  private CASTokenizer tok;
  /**
   * Cache keyed by collection id; an entry is added on the first process for a collection and
   * removed by refreshCollection.
   */
  private Map<String, CollectionConfiguration> collectionCfgMap = new HashMap<String, CollectionConfiguration>();
  
  private static final String className = FencedTokenizerServer.class.getName();
  private static final ExtendedLogger tracer = ExtendedLogger
      .getLogger("NuvoTracer." + className);
  private static final String TRACER_PREFIX = "Tokenizer";

  protected FencedTokenizerServer() throws IOException {
    super("tokenizer.fenced.log.dir", TRACER_PREFIX);
  }

  // 10 configure, 11 process, 12 refresh collection
  protected void handleMessage(int message) throws Throwable {
    // Any other message value matches no case and is ignored without reading further input.
    switch (message) {
      case FencedTokenizerMessages.PROCESS:
        process();
        break;
      case FencedTokenizerMessages.CONFIGURE:
        configure();
        break;
      case FencedTokenizerMessages.REFRESH_COLLECTION:
        refreshCollection();
        break;
    }

  }

  /**
   * Reads the input, then acknowledges with COMPLETE before any work so the worker moves on to
   * reading result records. The tokenizer writes records through a handler bound to the output
   * stream; close writes the end record, and a write failure latched by the handler is rethrown so
   * it takes the error path.
   */
  private void process() throws Throwable {
    tracer.entering(className, "process");
    TokenizerProcessInput tok_arg = TokenizerProcessInput.deserialize(is);

    if (isDebug())
      debug("Start process() : " + tok_arg.getTraceUri());
    if (tracer.isLoggable(Level.FINEST)) {
      Message msg = new Message("G0002I.TRACE_MESSAGE");
      msg.addArgument("Processing " + tok_arg.getTraceUri());
      tracer.log(Level.FINEST, msg);
    }

    // Message Acknowledgment
    sendMessage(Messages.COMPLETE);

    long startTime = System.currentTimeMillis();
    FencedIndexingResultHandler handler = new FencedIndexingResultHandler(os);
    try {
      // The cached configuration supplies the annotation specs and all field definitions,
      // replacing those on the input.
      CollectionConfiguration collectionCfg = loadCollectionConfig(tok_arg.getCollectionId());
      tok_arg.setAnnotationIndexingSpecification(collectionCfg.getAnnotationIndexingSpecs());
      tok_arg.setFieldDefinitions(collectionCfg.getFieldDefinitions().getFieldDefinitions(FieldDefinitions.ALL));
      tok.process(handler, tok_arg);
      handler.close();
      if (handler.getException() != null)
        throw handler.getException();

      if (isDebug())
        debug((System.currentTimeMillis() - startTime) + " msec elapsed for tokenization.");
      if (tracer.isLoggable(Level.FINEST)) {
        Message msg = new Message("G0002I.TRACE_MESSAGE");
        msg.addArgument((System.currentTimeMillis() - startTime) + " msec elapsed for tokenization.");
        tracer.log(Level.FINEST, msg);
      }
    }
    catch (Throwable t) {
      // The worker is already reading records at this point, so the error goes out as a
      // TOKENIZE_ERROR record plus the throwable rather than a FAIL acknowledgment; the throwable
      // is then rethrown to the caller of handleMessage.
      tracer.log(new ServerException(t));
      debug(t);
      // exception record in the result stream
      Vint8.encode(FencedTokenizerMessages.TOKENIZE_ERROR, os);
      serializeThrowable(t);
      throw t;
    }
    tracer.exiting(className, "process");
  }
  
  /**
   * Returns the cached configuration or loads it from collectionPath joined with the id, e.g.
   * "/data/col" and "c1" give "/data/col/c1" where the separator is "/". Only a successful load is
   * cached, because a throwing load never reaches the put.
   */
  private CollectionConfiguration loadCollectionConfig(String collectionId) throws IOException, ExtendedException {
    CollectionConfiguration collectionCfg = collectionCfgMap.get(collectionId);
    if (collectionCfg == null) {
      collectionCfg = CollectionConfiguration.load(collectionPath + File.separator + collectionId, collectionId);
      collectionCfgMap.put(collectionId, collectionCfg);

      if (isDebug())
        debug("CollectionConfiguration is loaded for " + collectionId);
      if (tracer.isLoggable(Level.FINE)) {
        Message msg = new Message("G0002I.TRACE_MESSAGE");
        msg.addArgument("CollectionConfiguration is loaded for " + collectionId + ".");
        tracer.log(Level.FINE, msg);
      }
    }
    return collectionCfg;
  }

  /**
   * Reads a Properties object, points the takmi database system property at the uima data path
   * plus takmi and database, then creates and configures a new CASTokenizer. Failures are answered
   * with FAIL and the throwable but not rethrown.
   */
  private void configure() throws Throwable {
    tracer.entering(className, "configure");
    try {
      Properties properties = (Properties) readObject(is);

      // set variables for TAKMI
      String uimaPath = properties.getProperty("whitney.tokenizer.uima.data");
      System.setProperty("takmi.database.directory", uimaPath + File.separator + "takmi" + File.separator
          + "database");

      tok = new CASTokenizer();
      String dumpoption = properties.getProperty("whitney.tokenizer.processtrace.dump", "");
      // The seqno value is appended after a dot, e.g. "trace" with seqno 2 becomes "trace.2", and
      // an absent option becomes ".2".
      properties.setProperty("whitney.tokenizer.processtrace.dump", dumpoption + "." + seqno);
      tok.configure(properties);

      // Message Ack
      sendMessage(Messages.COMPLETE);
      debug("Configure complete.");
      if (tracer.isLoggable(Level.FINER)) {
        Message msg = new Message("G0002I.TRACE_MESSAGE");
        msg.addArgument("Configure complete.");
        tracer.log(Level.FINE, msg);
      }
    }
    catch (Throwable t) {
      tracer.log(new ServerException(t));
      debug(t);
      sendMessage(Messages.FAIL);
      serializeThrowable(t);
    }

    tracer.exiting(className, "configure");
  }
  
  /**
   * Drops the cached configuration so the next process for this id reloads it, then lets the
   * tokenizer refresh its own state; failures are answered with FAIL and the throwable, not
   * rethrown.
   */
  private void refreshCollection() throws Throwable {
    tracer.entering(className, "refreshCollection");
    try {
      String collectionId = Messages.deserializeString(is);
      collectionCfgMap.remove(collectionId);
      tok.refreshCollection(collectionId);
      
      // Message Ack
      sendMessage(Messages.COMPLETE);
      
      if (isDebug())
          debug("Refresh collection for " + collectionId +" complete.");
      if (tracer.isLoggable(Level.FINE)) {
        Message msg = new Message("G0002I.TRACE_MESSAGE");
        msg.addArgument("Refresh collection for " + collectionId + " complete.");
        tracer.log(Level.FINE, msg);
      }
    }
    catch (Throwable t) {
      tracer.log(new ServerException(t));
      debug(t);
      sendMessage(Messages.FAIL);
      serializeThrowable(t);
    }
    tracer.exiting(className, "refreshCollection");
  }
  

  /**
   * A fresh ObjectInputStream reads a stream header on each call, which matches the worker
   * creating a new ObjectOutputStream for each configure.
   */
  private static final Serializable readObject(InputStream in) throws IOException, ClassNotFoundException {
    ObjectInputStream ois = new ObjectInputStream(in);
    return (Serializable) ois.readObject();
  }

  /**
   * Expects exactly three arguments, install path, config path and collection path, and
   * initializes release info before building and running the server.
   */
  public static void main(String[] args) throws Exception {
    if (args.length != 3)
      throw new IllegalArgumentException("installPath, configPath, collectionPath are needed");
    installPath = args[0];
    configPath = args[1];
    collectionPath = args[2];
    ReleaseInfo.initialize(installPath, configPath);
    new FencedTokenizerServer().run();
  }

  /**
   * Log entry wrapping any request failure as its cause.
   */
  private static final class ServerException extends ExtendedException {
    private static final long serialVersionUID = -5537696903610429539L;

    ServerException(Throwable cause) {
      super(new Message("G0002I.TRACE_MESSAGE", "Exception occurred."), cause);
    }
  }
}
