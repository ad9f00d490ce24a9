/*
 * Accepts add and delete requests for one collection, gets each document indexed, and reports a
 * result for each one back to the client. Requests arrive through execute, which dispatches on the
 * action property. Documents are indexed on the calling thread, put on inDocQue for the
 * DocProcessor worker thread, or handed to the shared document queue when multiple threads per
 * collection are configured. Their results collect in outDocQue, from which getDocParseResult
 * streams them to the socket and getNextAsyncResult returns them one at a time. The processing,
 * consumer, shutdown and end-marker flags and the idle clock are shared across threads under
 * syncLock. openCollection must come first, a null document marks the end of input, and the result
 * loops stop once that marker is seen and nothing is pending.
 */
package com.ibm.es.nuvo.inyo.ingest;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DeleteDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.documentqueue.UpdateIndexDocument;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.DocumentIndexerListenerInterface;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.inyo.util.DocParseResult;
import com.ibm.es.nuvo.inyo.util.InyoDocument;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoLogger;
import com.ibm.es.nuvo.inyo.util.InyoSocketUtil;
import com.ibm.es.nuvo.inyo.util.InyoStreamUtil;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;

/**
 * Handler for one collection; the colID given to the public constructor stays fixed for the life
 * of the instance.
 */
public class InyoAsyncDocHandler implements InyoHandler
{

  private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private static final String IO_EXCEPTION_MSG = "java.io.IOException";
  private String colID;
  /**
   * Makes setCollectionId a one-time assignment; the public constructor already sets it, so later
   * collection ids from requests do not replace colID.
   */
  private boolean colIDSet;
  /**
   * Bounded fair queue between request threads and the DocProcessor worker; put blocks the request
   * thread while 100 documents are waiting.
   */
  private ArrayBlockingQueue<InyoDocument> inDocQue;
  /**
   * Holds finished results until a result loop takes them; with 100 results unread, the threads
   * putting results block until getDocParseResult or getNextAsyncResult drains some.
   */
  private ArrayBlockingQueue<DocParseResult> outDocQue;
  private boolean debug;
  private boolean profile;
  /**
   * Read and written only under syncLock, like the other state flags and lastUsedTime, because
   * request, worker and indexer-listener threads all touch them.
   */
  private boolean docProcessorOn;
  private boolean docConsumerOn;
  private boolean toShutdown;
  private boolean useQueue;
  /**
   * End-of-input marker, set when a null document arrives; the worker and result loops only stop
   * once it is true.
   */
  private boolean gotAllDocs;
  private DocProcessor docProcessor;
  /**
   * Monitor for the shared flags and the idle clock; it is separate from the instance monitor that
   * startProcessorThread and stopProcessorThread hold.
   */
  Object syncLock;
  InyoDocIngestFactory factory;
  private static final int MaxParseRsultCount = 10;
  private long startTime;
  private long parseTime;
  private long idxTime;
  /**
   * Time of the last request activity, compared with timeout in isDocProcessingOn to close an idle
   * collection.
   */
  private long lastUsedTime;
  private long parseResTime;
  private int count;
  private String locale;
  private DocumentIndexer docIndexer;
  /**
   * Idle limit in milliseconds, since it is added to a currentTimeMillis value.
   */
  private int timeout;
  /**
   * When true, documents go to the shared document queue and success results come from
   * InFlightDocumentTracker instead of from index().
   */
  private boolean useIndexerQueue = Boolean.FALSE;
  private DocumentQueueInterface documentQueue = null;
  /**
   * Counts the results handed out by getNextAsyncResult.
   */
  private long globalcount = 0;
  /**
   * Created by openCollection and dropped by closeCollection, and only when multiple threads per
   * collection are configured.
   */
  private InFlightDocumentTracker inFlightDocumentTracker = null;
  private UpdateIndexDocument updateIndexDoc;

  private static final String sourceClass = InyoAsyncDocHandler.class.getName();

  public InyoAsyncDocHandler(String colId)
  {
    InyoTracer.entering(sourceClass, "InyoAsyncDocHandler");
    colID = colId;
    colIDSet = true;
    // The second argument makes the queue fair, so threads blocked on put or poll are served in
    // arrival order.
    inDocQue = new ArrayBlockingQueue<InyoDocument>(100, true);
    outDocQue = new ArrayBlockingQueue<DocParseResult>(100, true);
    docProcessor = null;
    docProcessorOn = false;
    docConsumerOn = false;
    toShutdown = false;
    gotAllDocs = false;
    syncLock = new Object();
    debug = false;
    profile = false;
    factory = null;
    startTime = 0;
    lastUsedTime = 0;
    parseTime = 0;
    parseResTime = 0;
    idxTime = 0;
    count = 0;
    locale = null;
    // The indexer is looked up once from the global system and shared by every path that indexes
    // or deletes directly.
    docIndexer = getIndexer();
    updateIndexDoc = new UpdateIndexDocument();
    // if multiple threads are allowed per collection then the documentQueue
    // has to be used
    if (GlobalConfiguration.getConfiguration().getMultipleThreadPerCollection())
    {
        useIndexerQueue = Boolean.TRUE;
       documentQueue = GlobalSystem.getSingleInstance().getDocumentQueue();
    }

    InyoTracer.exiting(sourceClass, "InyoAsyncDocHandler");
  } // end constructor

  private InyoAsyncDocHandler()
  {
  }

  private synchronized void startProcessorThread() throws InyoException
  {
    InyoTracer.entering(sourceClass, "startProcessorThread");
    // Results left from an earlier session are dropped and the end marker and shutdown flag are
    // reset, so the worker and result loops wait for new documents.
    outDocQue.clear();
    setLastDocRecvd(false);
    setShutdown(false);

    // The worker thread is only started when an earlier request carried a useQueue property;
    // otherwise documents are indexed on the request thread.
    if (useQueue)
    {
      inDocQue.clear();
      docProcessor = new DocProcessor();
      docProcessor.start();
    }
    // Processing is marked on only after the worker is running, so addDocument and deleteDocument
    // reject requests until then.
    setDocProcessingState(true);

    // Restarts the idle clock so the first isDocProcessingOn check after opening measures the
    // timeout from now.
    updateTimer();
    InyoTracer.exiting(sourceClass, "startProcessorThread");
  }

  private synchronized void stopProcessorThread()
  {
    InyoTracer.entering(sourceClass, "stopProcessorThread");
    // The check can itself switch processing off on an idle timeout, in which case no interrupt is
    // sent.
    if (isDocProcessingOn())
        docProcessor.interrupt();

    InyoTracer.exiting(sourceClass, "stopProcessorThread");
  }

  private void setDocProcessingState(boolean val)
  {
    InyoTracer.entering(sourceClass, "setDocProcessingState");
    synchronized (syncLock)
    {
      docProcessorOn = val;
    }
    InyoTracer.exiting(sourceClass, "setDocProcessingState");
  }

  private void updateTimer()
  {
    InyoTracer.entering(sourceClass, "updateTimer");
    synchronized (syncLock)
    {
      lastUsedTime = System.currentTimeMillis();
    }
    InyoTracer.exiting(sourceClass, "updateTimer");
  }

  /**
   * Has a side effect: if the collection has been idle longer than timeout, it switches processing
   * off and logs the timeout. For example, lastUsedTime 1000, timeout 500 and a current time of
   * 1600 give 1500 < 1600, so it returns false.
   */
  private boolean isDocProcessingOn()
  {
    InyoTracer.entering(sourceClass, "isDocProcessingOn");
    synchronized (syncLock)
    {
      if (docProcessorOn && ((lastUsedTime + timeout) < System.currentTimeMillis()))
      {
        docProcessorOn = false;
        Message msg = new Message("D0076I.COLLECTION_TIMED_OUT");
        msg.addArgument(colID);
        msg.addArgument(System.currentTimeMillis() - lastUsedTime);
        Loggers.logger.log(Level.INFO, msg);
      }
    }
    InyoTracer.exiting(sourceClass, "isDocProcessingOn");
    return docProcessorOn;
  }

  private boolean isDocConsumingOn()
  {
    boolean val = false;
    synchronized (syncLock)
    {
      val = docConsumerOn;
    }
    return val;
  }

  private void setDocConsumerState(boolean val)
  {
    synchronized (syncLock)
    {
      docConsumerOn = val;
    }
  }

  private void setShutdown(boolean val)
  {
    InyoTracer.entering(sourceClass, "setShutdown");
    synchronized (syncLock)
    {
      toShutdown = val;
    }
    InyoTracer.exiting(sourceClass, "setShutdown");
  }

  private boolean isShutdownOn()
  {
    InyoTracer.entering(sourceClass, "isShutdownOn");
    boolean val = false;
    synchronized (syncLock)
    {
      val = toShutdown;
    }
    return val;
  }

  private void setLastDocRecvd(boolean val)
  {
    InyoTracer.entering(sourceClass, "setLastDocRecvd");
    synchronized (syncLock)
    {
      gotAllDocs = val;
    }
    InyoTracer.exiting(sourceClass, "setLastDocRecvd");
  }

  private boolean lastDocRecvd()
  {
    InyoTracer.entering(sourceClass, "lastDocRecvd");
    boolean val = false;
    synchronized (syncLock)
    {
      val = gotAllDocs;
    }
    return val;
  }

  /**
   * Returns false only when inDocQue is empty and the end marker has been seen; an empty queue
   * before the marker keeps the worker polling.
   */
  private boolean toProcessDocs()
  {
    InyoTracer.entering(sourceClass, "toProcessDocs");
    if (inDocQue.peek() == null)
    {
      if (lastDocRecvd())
        return false;
    }
    return true;
  }

  private boolean toProcessResults()
  {
    InyoTracer.entering(sourceClass, "toProcessResults");
    // On the indexer queue path, without a tracker this returns false, so both result loops end at
    // once. The tracker is only created by openCollection when multiple threads per collection are
    // configured.
    if (useIndexerQueue && inFlightDocumentTracker == null)
        return false;
    // Without the indexer queue, results are still expected while any are queued or until the end
    // marker arrives.
    if (!useIndexerQueue) {
       if (outDocQue.peek() != null || !lastDocRecvd())
       return true;
    } else {
       // Documents still in the document queue will report later through the tracker, so the loop
       // keeps waiting for them.
       if (inFlightDocumentTracker.size() > 0)
           return true;
       if (outDocQue.peek() != null)
           return true;
       if (!lastDocRecvd())
           return true;
    }
    return false;
  }

  /**
   * Blocks while inDocQue is full. An interrupt or a null document yields false instead of an
   * exception, and callers turn false into an insert error.
   */
  private boolean put(InyoDocument doc)
  {
    InyoTracer.entering(sourceClass, "put");
    try
    {
      inDocQue.put(doc);
    }
    catch (InterruptedException ie)
    {
      ie.printStackTrace();
      return false;
    }
    catch (NullPointerException npe)
    {
      npe.printStackTrace();
      return false;
    }
    InyoTracer.exiting(sourceClass, "put");
    return true;
  }

  private InyoDocument get() throws InterruptedException
  {
    InyoTracer.entering(sourceClass, "get");
    // Returns null if nothing arrives within the poll timeout; DocProcessor treats that as an
    // empty pass and re-checks its stop conditions.
    return inDocQue.poll(5L, DEFAULT_OUTDOCQUEUE_POLL_TIMEOUT_UNITS);
  }
  
  public void setTimeOut (int time)
  {
    InyoTracer.entering(sourceClass, "setTimeOut");
    timeout = time;
  }

  public void turnDebugging(boolean val)
  {
    InyoTracer.entering(sourceClass, "turnDebugging");
    debug = val;
  }

  private void resetTimer()
  {
    InyoTracer.entering(sourceClass, "resetTimer");
    startTime = 0;
  }

  /**
   * Only the first call after resetTimer records a start time, so profiling snapshots measure from
   * the first open.
   */
  private void startTimer()
  {
    InyoTracer.entering(sourceClass, "startTimer");
    if (startTime > 0)
      return;
    else
      startTime = System.currentTimeMillis();
    InyoTracer.exiting(sourceClass, "startTimer");
  }

  private void printTimeSnapshot(int idx)
  {
    InyoTracer.entering(sourceClass, "printTimeSnapshot");
    if (!profile)
      return;
    long curTime = System.currentTimeMillis();
    // Elapsed milliseconds since startTimer, printed as the cumulative time for idx documents.
    long durationSoFar = (curTime - startTime);
    InyoLogger.println("Cummulative Time Spent in ms for " + idx + " docs   " + durationSoFar);
    InyoTracer.exiting(sourceClass, "printTimeSnapshot");
  }

  /**
   * Joins the two parts with a colon, for example "col1" and "a.txt" give "col1:a.txt".
   */
  public static String constructAddDocKey(String colId, String uri)
  {
    InyoTracer.entering(sourceClass, "constructAddDocKey");
    return colId + ":" + uri;
  }

  private void setCollectionId(String col)
  {
    InyoTracer.entering(sourceClass, "setCollectionId");
    if (colIDSet == false)
    {
      this.colID = col;
      colIDSet = true;
    }
    InyoTracer.exiting(sourceClass, "setCollectionId");
  }

  public void setHandlerFactory(InyoDocIngestFactory handlerFactory)
  {
    InyoTracer.entering(sourceClass, "setHandlerFactory");
    factory = handlerFactory;
  }

  /**
   * Dispatches on the action property; an action not listed below falls through without effect or
   * response.
   */
  public void execute(Hashtable props, DataInputStream in, DataOutputStream out)
  throws InyoException
  {
    InyoTracer.entering(sourceClass, "execute");
    String cmd = (String) props.get("action");
    // The presence of the property alone, whatever its value, turns the worker-queue mode on, and
    // nothing in this class turns it off again.
    if (((String)props.get("useQueue")) != null) {
        useQueue = true;
    }
    if (debug)
      InyoLogger.println("DEBUG : in AsyncAddDoc and Action " + cmd + " on thread " + Thread.currentThread().getId());
    
    if (cmd.equals("getParseResult"))
    {
      // The response is sent by this handler
      props.put("ResponseSent", "true");
      getDocParseResult(props, out);
    }
    else if (cmd.equals("asyncAddDocument"))
    {
      // The response is sent by this handler
      props.put("ResponseSent", "true");
      addDocument(props, in, out);
    }
    else if (cmd.equals("openCollection"))
    {
      // Kept for localizing the exceptions later built by this handler.
      locale = (String) props.get("locale");
      // The response is sent by this handler
      props.put("ResponseSent", "true");
      openCollection(out);
      // keep the connection persistent
      props.put("conPersist", "true");
    }
    else if (cmd.equals("closeCollection"))
    {
      // No ResponseSent flag is set for close and delete, unlike the actions above.
      closeCollection();
    }
    else if (cmd.equals("deleteDocument"))
    {
      deleteDocument(props);
    }
    InyoTracer.exiting(sourceClass, "execute");
  }

  public boolean done()
  {
    InyoTracer.entering(sourceClass, "done");
    // True only when neither document processing nor a result stream is active; because it calls
    // isDocProcessingOn, it also applies the idle timeout.
    return isDocProcessingOn() || isDocConsumingOn() ? false : true;
  }

  public void shutdown(Hashtable props, OutputStream out) throws InyoException
  {
    InyoTracer.entering(sourceClass, "shutdown");
    // The properties and stream are not used; this only closes the collection.
    closeCollection();
  }

  /**
   * Closes the collection.
   * 
   * @exception InyoException
   */
  public void shutdown() throws InyoException
  {
    InyoTracer.entering(sourceClass, "shutdown");
    closeCollection();
  }

  public void setDebugState(boolean val)
  {
    InyoTracer.entering(sourceClass, "setDebugState");
    debug = val;
  }

  public void setProfileState(boolean val)
  {
    InyoTracer.entering(sourceClass, "setProfileState");
    profile = val;
  }

  public void register(InyoHandler handler)
  {
  }

  public StatusStructure getStatus() throws InyoException
  {
    InyoTracer.entering(sourceClass, "getStatus");
    // Always reports DONE, whatever the processing state.
    return new StatusStructure(StatusStructure.StatusCode.DONE);
  }

  /**
   * Opens the collection and starts document processing. If the collection is
   * already open an error is sent back, or thrown when there is no output stream.
   * 
   * @param out
   *          The Response OutputStream, may be null
   * @exception InyoException
   */
  public void openCollection(DataOutputStream out) throws InyoException
  {
    InyoTracer.entering(sourceClass, "openCollection");
    InyoTracer.trace(new Message("D0075I.REQUEST_RECVD", "openCollection", colID).getFormattedTextWithDisplayKey());

    if (debug)
      InyoLogger.println("DEBUG : in openCollection thread id " + Thread.currentThread().getId());

    // An idle-expired collection reads as not open here, so it can be reopened without a
    // closeCollection call.
    if (isDocProcessingOn())
    {
      InyoException e = new InyoException(new Message("D0003W.COLLECTION_IS_ALREADY_OPEN"), locale);
      if (out == null) {
         throw e;
      } else {
         // With a stream, the error goes back to the client and the method returns normally.
         InyoSocketUtil.sendResponse(out, e);
      }
    }
    else
    {
      if (profile)
        startTimer();
      // Clears leftover results and resets the end marker and shutdown flag before processing is
      // marked on.
      startProcessorThread();
      // The tracker is registered as an indexer listener so that indexer callbacks for this
      // collection put results on outDocQue; closeCollection removes it again.
      if ((inFlightDocumentTracker == null) && GlobalConfiguration.getConfiguration().getMultipleThreadPerCollection()) {
         inFlightDocumentTracker = new InFlightDocumentTracker();
         docIndexer.addListener(inFlightDocumentTracker);
      }
      // out is null when called from addDocument(InyoDocument), which needs no response.
      if (out != null) InyoSocketUtil.sendResponse(out);
    }

    if (debug)
      InyoLogger.println("DEBUG : out openCollection ");
    InyoTracer.exiting(sourceClass, "openCollection");
  }

  /**
   * Close this collection and release all the resources acquired
   * 
   * @exception InyoException
   */
  public void closeCollection() throws InyoException
  {
    InyoTracer.entering(sourceClass, "closeCollection");
    InyoTracer.trace(new Message("D0075I.REQUEST_RECVD", "closeCollection", colID).getFormattedTextWithDisplayKey());

    if (debug)
      InyoLogger.println("DEBUG : in closeCollection thread id " + Thread.currentThread().getId());

    if (profile)
      InyoLogger.println("Time taken to index only " + idxTime);

    // Setting shutdown first makes the worker and result loops exit at their next condition check.
    setShutdown(true);

    // While processing is on, it waits a fixed 10000 ms to give those loops time to see the flag;
    // it neither joins the worker nor checks that it stopped.
    if (isDocProcessingOn())
    {
      try
      {
        Thread.sleep(10000);
      }
      catch (InterruptedException ie)
      {
        if (debug)
          InyoLogger.println("Interrupted in closecollection.. continuing");
      }
    }

    setDocProcessingState(false);
    // Once the listener is removed and the tracker cleared, results for documents still in the
    // document queue are no longer reported.
    if ((inFlightDocumentTracker != null) && GlobalConfiguration.getConfiguration().getMultipleThreadPerCollection())
    {
      docIndexer.removeListener(inFlightDocumentTracker);
      inFlightDocumentTracker.clear();
      inFlightDocumentTracker = null;
    }

    if (debug)
      InyoLogger.println("DEBUG : out closeCollection ");
    InyoTracer.exiting(sourceClass, "closeCollection");
  }

  /**
   * This is the DocumentDelete request handler. It either deletes the document
   * immediately or queues it to the worker thread depending on whether useQueue is set or not.
   * 
   * @param params
   *          Incoming request parameters
   * @exception InyoException
   */
  private void deleteDocument(Hashtable params) throws InyoException
  {
    InyoTracer.entering(sourceClass, "deleteDocument");
    DeleteDocument deleteDoc = null;

    if (debug)
    {
      InyoLogger.println("Begin Delete Document");
    }

    updateTimer();
    if (!isDocProcessingOn())
    {
      throw new InyoException(Level.INFO, new Message("D0005E.COLLECTION_IS_NOT_OPEN", colID), locale);
    }
    String docID = (String) params.get("docId");
    // The document is built from the id only; its URI is what the delete paths use.
    InyoDocument doc = new InyoDocument(docID, true);

    // without useQueue the delete is handed to the indexer on this thread
    if (!useQueue)
    {
      try
      {
        deleteDoc = new DeleteDocument (doc.getURI());

        // The URI is tracked before it is queued, so an indexer callback that arrives at once can
        // find and remove it; adding it afterwards could leave an entry that toProcessResults
        // waits on.
        if (useIndexerQueue)
        {
          // track the document until the indexer reports on it
          inFlightDocumentTracker.add(doc.getURI());
          documentQueue.addDocument(colID, deleteDoc);
        }
        else
        {
          // On the direct path a successful delete puts no result on outDocQue; only failures are
          // reported.
          docIndexer.processDocument(colID, deleteDoc);
        }
      }
      catch (DocumentQueueInsertException e)
      {
        if (Loggers.logger.isLoggable(Level.SEVERE))
          Loggers.logger.log(Level.SEVERE, e);
        // The queue refused the document, so tracking is dropped and toProcessResults does not
        // wait for a callback that will never come.
        if (inFlightDocumentTracker != null)
          inFlightDocumentTracker.remove(doc.getURI());
        // Log the exception but do not throw it; it is reported as a parse result
        processException(e.getChainedMessages(), doc.getURI());
      }
      catch (IndexerException e)
      {
        if (Loggers.logger.isLoggable(Level.SEVERE))
          Loggers.logger.log(Level.SEVERE, e);
        throw new InyoException(e);
      }
      catch (ConfigurationManagerException e)
      {
        if (Loggers.logger.isLoggable(Level.SEVERE))
          Loggers.logger.log(Level.SEVERE, e);
        throw new InyoException(e);
      }
      catch (Exception e)
      {
        InyoException e1 = new InyoException(e);
        if (Loggers.logger.isLoggable(Level.SEVERE))
          Loggers.logger.log(Level.SEVERE, e1);
        throw e1;
      }
    }
    else
    {
      // The worker passes every queued document to index(), deletes included.
      if (!put(doc))
      {
        InyoLogger.println(" error in queueing doc " + docID);
        throw new InyoException(new Message("R0004E.DOCUMENT_INSERT_ERROR", docID, colID), locale);
      }
    }
    updateTimer();

    // Keeps the connection open for further requests.
    params.put("conPersist", "true");

    InyoTracer.exiting(sourceClass, "deleteDocument");
  }

  /**
   * Get the DocumentIndexer
   */
  private DocumentIndexer getIndexer()
  {
    InyoTracer.entering(sourceClass, "getIndexer");
    return GlobalSystem.getSingleInstance().getDocumentIndexer();
  }

  /**
   * This is the DocumentAdd request handler. It deserializes the incoming document and either indexes it immediately 
   * or queues it to the worker threads for indexing on a different thread depending on whether useQueue is set or not.
   * 
   * @param params
   *          Incoming request parameters
   * @param in
   *          The DataInputStream from which the Document is read
   * @param out
   *          The Response OutputStream
   * @exception InyoException
   */
  private void addDocument(Hashtable params, DataInputStream in, DataOutputStream out) throws InyoException
  {
    InyoTracer.entering(sourceClass, "addDocument");
    String colid = (String) params.get("index");
    // Has no effect on an instance built with the public constructor; colid from the request is
    // still used in the error messages below.
    setCollectionId(colid);
    String uri = "UNKNOWN";
    params.put("conPersist", "true");
    updateTimer();
    try
    {
      if (debug)
      {
        InyoLogger.println("DEBUG: InyoAsyncDocHandler.executeRequest()");
      }
      // Rejects the request when the collection was never opened, was closed, or has idled past
      // the timeout.
      if (!isDocProcessingOn())
      {
        throw new InyoException(Level.INFO, new Message("D0005E.COLLECTION_IS_NOT_OPEN", colid), locale);
      }

      long startTime = 0;
      if (profile)
      {
        startTime = System.currentTimeMillis();
      }

      // A null result is the client's end-of-input marker rather than an error.
      InyoDocument doc = InyoStreamUtil.getDocument(in);
      if (profile)
        parseTime += (System.currentTimeMillis() - startTime);
      if (debug)
      {
        InyoLogger.println("DEBUG: After deserialize(), document null?" + (doc == null ? "yes" : "no"));
      }

      if (doc == null)
      {
        // With the marker set, the result loops can finish once pending results drain.
        this.setLastDocRecvd(true);
        if (debug)
          InyoLogger.println("DEBUG: LastDoc Recd set");
        if (profile)
        {
          InyoLogger.println("PROFILE: Time taken for reading docs " + count + " in ms " + parseTime);
        }
        return;
      }

      count++;
      uri = doc.getURI();

      if (debug)
      {
        InyoLogger.println("DEBUG: colid=" + colid + " uri " + uri);
      }

      // Without useQueue the document is indexed on this request thread before the method returns.
      if (!useQueue)
        index(doc);
      else
      {
        if (!put(doc))
        {
          InyoLogger.println(" error in queueing doc " + uri);
          throw new InyoException(new Message("R0004E.DOCUMENT_INSERT_ERROR", uri, colid), locale);
        }
      }

      if (debug)
        InyoLogger.println("DocumentAddAction for doc no. " + count + " URI " + uri);

      updateTimer();
    }
    catch (InyoException e)
    {
      // Exceptions already of the handler's type pass through unchanged so their messages are
      // kept.
      throw e;
    }
    catch (Exception e)
    {
      // Other failures are wrapped with the URI, which is still "UNKNOWN" if reading the document
      // failed.
      throw new InyoException(new Message("R0004E.DOCUMENT_INSERT_ERROR", uri, colid), e);
    }
    InyoTracer.exiting(sourceClass, "addDocument");
  }

  /**
   * This is a utility method which can be invoked directly. It indexes the document or queues it to the
   * worker thread, without deserialization. A null document marks the last document.
   * @param doc The InyoDocument to be added
   * @exception InyoException
   */
  public void addDocument(InyoDocument doc) throws InyoException
  {
    String uri = "UNKNOWN";

    // Unlike the stream-based overload, this one opens the collection itself instead of rejecting
    // the call.
    if (!isDocProcessingOn())
    {
      openCollection(null);
    }
    try
    {
      if (doc == null)
      {
        this.setLastDocRecvd(true);
        if (debug)
          InyoLogger.println("DEBUG: LastDoc Recd set");
        return;
      }

      count++;
      uri = doc.getURI();

      if (debug)
      {
        InyoLogger.println("DEBUG: colid=" + colID + " uri " + uri);
      }
      if (!useQueue)
        index(doc);
      else
      {
        if (!put(doc))
        {
          InyoLogger.println(" error in queueing doc " + uri);
          throw new InyoException(new Message("R0004E.DOCUMENT_INSERT_ERROR", uri, colID), locale);
        }
      }

      if (debug)
        InyoLogger.println("DocumentAddAction for doc no. " + count + " URI " + uri);

      updateTimer();
    }
    catch (InyoException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new InyoException(new Message("R0004E.DOCUMENT_INSERT_ERROR", uri, colID), e);
    }
    InyoTracer.exiting(sourceClass, "addDocument");
    return;
  }

  private void getDocParseResult(Hashtable params, DataOutputStream out) throws InyoException
  {
    InyoTracer.entering(sourceClass, "getDocParseResult");
    int br = 0;
    int total = 0;
    try
    {
      long fluTime = 0;
      long writeTime = 0;
      // Starts non-zero so that the first empty poll also flushes the connection response sent
      // just below.
      total = 2;
      int tempWaitTime = 0;
      if (profile)
        parseResTime = System.currentTimeMillis();

      // Indicate to the GetParseResult that a connection has been established
      InyoSocketUtil.sendResponse(out);

      long readTime = 0;
      DocParseResult parseRes = null;
      int count = 0;
      // While this flag is on, done() reports false, so the handler is kept while results stream.
      setDocConsumerState(true);
      // Runs until shutdown or until toProcessResults reports that nothing more can arrive.
      while (!isShutdownOn() && toProcessResults())
      {

        parseRes = outDocQue.poll(5L, DEFAULT_OUTDOCQUEUE_POLL_TIMEOUT_UNITS);
        if (parseRes != null)
        {
          count++;
          if (profile)
            readTime = System.currentTimeMillis();
          br = InyoSocketUtil.sendResponse(out, parseRes);
          // total accumulates the counts returned by sendResponse since the last flush.
          total += br;
          updateTimer();
        }
        else
        {
          tempWaitTime += 5;
        }
        if (debug)
          InyoLogger.println("waited in secs to flush " + tempWaitTime + " in thread id " + Thread.currentThread().getId());
        // Flushes after an empty poll if anything was written since the last flush, or once total
        // exceeds 1024. For example, the first empty poll sees tempWaitTime 5 and total 2, so the
        // connection response is flushed and both counters return to 0.
        if ((tempWaitTime > 0 && total > 0) || (total > 1024))
        {
          out.flush();
          tempWaitTime = 0;
          total = 0;
        }
        if (parseRes != null && profile)
          writeTime += System.currentTimeMillis() - readTime;
      }
      if (profile)
        fluTime = System.currentTimeMillis();
      
      // Tells the client that no further results follow.
      InyoSocketUtil.sendTerminator(out);
      
      if (debug)
      {
        InyoLogger.println("Sent erminator in parse result after sending " + count);
      }
      // After the stream ends the collection counts as closed, so new documents need another
      // openCollection.
      setDocProcessingState(false);
      setDocConsumerState(false);

      if (profile)
      {
        fluTime = System.currentTimeMillis() - fluTime;
        writeTime += fluTime;
        parseResTime = System.currentTimeMillis() - parseResTime;
        InyoLogger.println("Time taken in writing parse Result " + writeTime);
        InyoLogger.println("Total Time taken in GetParse Result " + parseResTime);
      }
    }
    catch (Exception e)
    {
      // On a failure processing is switched off, but the consumer flag is not reset.
      setDocProcessingState(false);
      throw new InyoException(new Message("D0002E.SERIALIZATION_ERROR", colID, "getParseResult"), e);
    }
    InyoTracer.exiting(sourceClass, "getDocParseResult");
  }

  /**
   * Returns one result per call, waiting in poll intervals; once no more results can arrive it
   * returns null after closing the collection.
   */
  public DocParseResult getNextAsyncResult() throws InyoException
  {
    InyoTracer.entering(sourceClass, "getDocParseResult");
    DocParseResult parseRes = null;
    try
    {
      while (!isShutdownOn() && toProcessResults())
      {
        parseRes = outDocQue.poll(5L, DEFAULT_OUTDOCQUEUE_POLL_TIMEOUT_UNITS);
        if (parseRes != null)
        {
          globalcount += 1;
          return parseRes;
        }
      }

    }
    catch (Exception e)
    {
      throw new InyoException(new Message("D0002E.SERIALIZATION_ERROR", colID, "getParseResult"), e);
    }
    InyoTracer.exiting(sourceClass, "getDocParseResult");
    // Switching processing off first makes closeCollection skip its 10000 ms wait.
    setDocProcessingState(false);
    closeCollection();
    return null;
  }

  /**
   * Always indexes directly, ignoring the document queue, and puts no success result; indexer and
   * configuration failures are still reported, other exceptions are only logged.
   */
  public void indexNoParseResult(InyoDocument doc)
  {
    InyoTracer.entering(sourceClass, "index");
    long startTime = 0;
    try
    {

      StreamedDocument streamedDocument = (StreamedDocument) doc.getDocument();

      if (profile)
        startTime = System.currentTimeMillis();

      docIndexer.processDocument(colID, streamedDocument);

      if (profile)
        idxTime += (System.currentTimeMillis() - startTime);
    }
    catch (IndexerException e)
    {
      if (Loggers.logger.isLoggable(Level.SEVERE))
        Loggers.logger.log(Level.SEVERE, e);
      processException(e.getChainedMessages(), doc.getURI());
    }
    catch (ConfigurationManagerException e)
    {
      if (Loggers.logger.isLoggable(Level.SEVERE))
        Loggers.logger.log(Level.SEVERE, e);
      processException(e.getChainedMessages(), doc.getURI());
    }
    catch (Exception e)
    {
      InyoException e1 = new InyoException(e);
      if (Loggers.logger.isLoggable(Level.SEVERE))
        Loggers.logger.log(Level.SEVERE, e1);
    }
    InyoTracer.exiting(sourceClass, "index");
  }

  /**
   * Indexes a document directly or hands it to the document queue when multiple
   * indexer threads per collection are allowed.
   * @param doc The InyoDocument to be added
   */
  private void index(InyoDocument doc)
  {
    InyoTracer.entering(sourceClass, "index");
    long startTime = 0;
    try
    {
      // A document that is not a StreamedDocument fails the cast, lands in the last catch and is
      // only logged, so no result is queued for it.
      StreamedDocument streamedDocument = (StreamedDocument) doc.getDocument();
      if (profile)
        startTime = System.currentTimeMillis();

      if (useIndexerQueue)
      {
          // track the document until the indexer reports on it
          inFlightDocumentTracker.add(streamedDocument.getUri());
          documentQueue.addDocument(colID, streamedDocument);
      }
      else
      {
          docIndexer.processDocument(colID, streamedDocument);
      }

      if (profile)
        idxTime += (System.currentTimeMillis() - startTime);

      // if useIndexerQueue is set the inFlightDocumentTracker should have been added 
      // as a listener to the indexer and it will put into the out queue
      if (!useIndexerQueue)
      {
          // Status 0 marks success; the listener uses the same value for queued documents.
          DocParseResult dpr = new DocParseResult(doc.getURI(),0);
          // Blocks while outDocQue holds 100 unread results.
          outDocQue.put(dpr);
      }
    }
    catch (InterruptedException e)
    {
      // If the thread is interrupted while putting the result, the failure is only logged and no
      // result is reported for this document.
      InyoException e1 = new InyoException(e);
      if (Loggers.logger.isLoggable(Level.SEVERE))
        Loggers.logger.log(Level.SEVERE, e1);
    }
    catch (DocumentQueueInsertException e)
    {
       if (Loggers.logger.isLoggable(Level.SEVERE))
         Loggers.logger.log(Level.SEVERE, e);
       if (inFlightDocumentTracker != null)
         inFlightDocumentTracker.remove(doc.getURI());
       // Log the exception but do not throw it; it is reported as a parse result
       processException(e.getChainedMessages(), doc.getURI());
    }
    catch (IndexerException e)
    {
      if (Loggers.logger.isLoggable(Level.SEVERE))
        Loggers.logger.log(Level.SEVERE, e);
      processException(e.getChainedMessages(), doc.getURI());
    }
    catch (ConfigurationManagerException e)
    {
      if (Loggers.logger.isLoggable(Level.SEVERE))
        Loggers.logger.log(Level.SEVERE, e);
      processException(e.getChainedMessages(), doc.getURI());
    }
    catch (Exception e)
    {
      InyoException e1 = new InyoException(e);
      if (Loggers.logger.isLoggable(Level.SEVERE))
        Loggers.logger.log(Level.SEVERE, e1);
    }
    InyoTracer.exiting(sourceClass, "index");
  }

  /**
   * Puts a failed DocParseResult with the given messages on the outgoing queue.
   * If one of the messages reports an IOException a fatal IO error message is put first.
   */
  private void processException(ArrayList<Message> chainedMessages, String uri)
  {
    InyoTracer.entering(sourceClass, "processException");
    
    // Status 1 marks a failed document, as opposed to 0 for success.
    int status = 1;
    
    // For example, messages [A, B] where B mentions IOException become [fatal IO message, A, B].
    for (int i = 0; i < chainedMessages.size(); i++)
    {
      if (chainedMessages.get(i).getFormattedText().contains(IO_EXCEPTION_MSG))
        {
          chainedMessages.add(0, new Message("D0066E.FATAL_IO_ERROR"));
          // The break is needed because the insertion shifts the matching message to index i+1,
          // where the next pass would find it and insert again without end.
          break;
        }
      }
        
    // construct parseresult with fault and exceptions and add to out queue
    DocParseResult failedDoc = new DocParseResult(uri, status, chainedMessages);
    
    try
    {
      outDocQue.put(failedDoc);
    }
    catch (InterruptedException in)
    {
      InyoLogger.println("problem with doc indexing for doc  " + uri + " collection " + colID);
      in.printStackTrace();   
      InyoException e1 = new InyoException(in);
      Loggers.logger.log(Level.SEVERE, e1);
    }  
    InyoTracer.exiting(sourceClass, "processException");
  }

  /**
   * This is a process exception that uses a single message.
   * 
   * @param message the Message to be added
   * @param uri the String URI to be used 
   */
  private void processException(Message message, String uri)
  {
    InyoTracer.entering(sourceClass, "processException");
    // Failure status 1 with a single message.
    DocParseResult dpr = new DocParseResult(uri, 1, message);
    try
    {
      outDocQue.put(dpr);
    }
    catch (InterruptedException in)
    {
      InyoLogger.println("problem with doc indexing for doc  " + uri + " collection " + colID);
      in.printStackTrace();   
      InyoException e1 = new InyoException(in);
      Loggers.logger.log(Level.SEVERE, e1);
    }
    InyoTracer.exiting(sourceClass, "processException");
  }
  
  /**
   * This inner class is used as a listener on indexer events.
   * 
   * It tracks the documents handed to the document queue and puts their
   * results on the outgoing queue.
   */
  private class InFlightDocumentTracker implements DocumentIndexerListenerInterface
  {
    // A URI goes into the InFlightSet; if it is already there it is also
    // kept in the InFlightList, so repeated URIs in flight are all counted.
    private Set<String>inFlightSet = Collections.synchronizedSet(new HashSet<String>(GlobalConfiguration.getConfiguration().getDocumentQueueSize()));
    /**
     * A Vector, so list updates are synchronized like the set's.
     */
    private Vector<String> inFlightList = new Vector<String>();
   
    InFlightDocumentTracker()
    {
    }
    
    public void indexOpened(String collectionId)
    {
    }

    public void indexClosed(String collectionId)
    {
    }

    public void indexQuiesced(String collectionId)
    {
    }

    public void indexUpdated(String collectionId)
    {
    }
    
    public void asyncAnchorTextStarted()
    {
    }

    public void overlayIndexRebuilt(String collectionId)
    {
    }
    
    public void documentOperationSuccessful(String indexOrCollectionName, com.ibm.es.nuvo.documentqueue.BaseDocument doc, OperationType operationType)
    {
      // Callbacks for other collections share the indexer and are ignored.
      if (colID.equals(indexOrCollectionName))
      {
          String uri = doc.getUri();
          
          // construct parseresult with success and add to out queue
          DocParseResult dpr = new DocParseResult(uri, 0);
          try
          {
              // Only upserts and deletes produce results; other operation types leave the URI
              // tracked.
              if ((operationType.equals(DocumentIndexerListenerInterface.OperationType.Upsert)) ||
                  (operationType.equals(DocumentIndexerListenerInterface.OperationType.Delete)))
              {
                  // After the collection closes or times out, the result is dropped and the URI is
                  // left tracked.
                  if (isDocProcessingOn())
                  {
                      // The result is queued before the URI is untracked, so toProcessResults,
                      // which checks the tracker size before the queue, never sees both empty
                      // while this result is pending.
                      outDocQue.put(dpr);
                      remove(uri);
                  }
              }
          }
          catch (InterruptedException in)
          {
              // log and continue
              InyoException e1 = new InyoException(in);
              if (Loggers.logger.isLoggable(Level.SEVERE))
                  Loggers.logger.log(Level.SEVERE, e1);
          }  
      }
    }

    public void documentOperationFailed(String indexOrCollectionName, BaseDocument doc, OperationType operationType, ExtendedException ex)
    {
        if (colID.equals(indexOrCollectionName))
        {
            if (isDocProcessingOn())
            {
                String uri = doc.getUri();
                // Queues the failure result before untracking the URI, in the same order as the
                // success path.
                processException(ex.getChainedMessages(), uri);
                remove(uri);
            }
        }
    }
    
    public void indexRebuild()
    {
    }
    
    // The following are utility methods
    
   private void clear()
   {
     inFlightSet.clear();
     inFlightList.clear();
   }
   
   private void add(String docId)
   {
     if (!inFlightSet.add(docId))
         inFlightList.add(docId);
   }
   
   /**
    * Takes the set copy first, then a duplicate from the list; returns false if the URI was not
    * tracked.
    */
   private boolean remove(String docId)
   {
     if (!inFlightSet.remove(docId))
         return inFlightList.remove(docId);
     else
         return true;
   }
   
    public int size()
    {
      // Counts duplicates too, so it is the number of outstanding callbacks.
      return inFlightSet.size() + inFlightList.size();
    }
  }


  /*
   * DocProcessor: the worker thread which takes queued documents and indexes them
   */

  private class DocProcessor extends Thread
  {

    public void run()
    {
      int completionCount = 0;
     
      while (!isShutdownOn() && !(this.isInterrupted()))
      {
        InyoDocument doc = null;
        try
        {
          if (toProcessDocs())
          {
            doc = get();
            // A null means the poll timed out; continue re-checks the stop conditions before
            // polling again.
            if (doc == null)
            {
              InyoLogger.println("No doc in the queue after processing doc no " + completionCount);
              continue;
            }
            index(doc);
            completionCount++;
          }
          else
            break;
        }
        catch (InterruptedException ie)
        {
          InyoException e = new InyoException(ie);
          if (Loggers.logger.isLoggable(Level.SEVERE))
            Loggers.logger.log(Level.SEVERE, e);
          InyoLogger.println("problem with doc indexing for doc no " + completionCount);
          ie.printStackTrace();
        }
        // Prints a profiling snapshot every 10000 documents; with a count of 0 it also prints on
        // every pass before the first document is done.
        if (completionCount % 10000 == 0)
          printTimeSnapshot(completionCount);
      }
      if (debug)
      {
        InyoLogger.println("done with doc prcessing");
      }
      printTimeSnapshot(completionCount);
      if (profile)
        InyoLogger.println("Time taken to index only " + idxTime);
      // When the worker ends, the collection counts as closed, so later add and delete requests
      // are rejected until it is reopened.
      setDocProcessingState(false);
    }
  }
}
