/*
 * Wraps a Lucene IndexWriter so that adds, updates, deletes and optimizes from any thread are
 * queued and applied one at a time by a single consumer thread, which the constructor starts. The
 * public overrides check that shutdown has not begun, put a CommandDocument on a bounded fair
 * queue and return. QueueConsumer hands each command to executeCommand, which calls the real
 * IndexWriter method and routes failures to the WriteSynchronisedIndexerOperation callback.
 * waitForQueueToEmpty blocks until earlier commands have run, and close or abort drain the queue
 * and stop the thread before the index is closed.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexDeletionPolicy;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.LockObtainFailedException;

public class WriteSynchronisedIndexWriter extends IndexWriter {

  private static final String COPYRIGHT = "Acme Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office.";

  /**
   * Kinds of queued work; the _A variants carry an Analyzer and use the analyzer-taking overloads.
   * INTERNAL_ERR is only ever passed to handleError, and END_OF_OPERATION only wakes the consumer
   * at shutdown.
   */
  public static enum Command {
    ADD, ADD_A, UPDATE, UPDATE_A, DELETE, DELETES, OPTIMIZE, INTERNAL_ERR, NO_OP, END_OF_OPERATION
  };

  /**
   * Element names used by getStatus to describe each pending queue entry as XML.
   */
  private static final String QueueElement = "element";
  private static final String CommandElement = "cmd";
  private static final String DocURIElement = "uri";
  private static final String ElementIndexElement = "num";

  /**
   * Callback that rewrites documents before indexing and receives every error raised on the
   * consumer thread.
   */
  protected WriteSynchronisedIndexerOperation operation = null;
  /**
   * When true, queue traces go to standard error instead of the FINE logger; set from the
   * queueTrace system property.
   */
  protected boolean traceQueue = false;

  /**
   * One queued request: the command plus whichever of document, term, analyzer or term array it
   * needs, with unused fields left null.
   */
  private static class CommandDocument {
    Command cmd;
    Document doc = null;
    Term term = null;
    Analyzer analyzer = null;
    Term[] terms = null;
    // used by no-ops
    Object notifyObject = null;

    public CommandDocument(Command c, Document d, Term t, Analyzer a) {
      cmd = c;
      doc = d;
      term = t;
      analyzer = a;
    }

    public CommandDocument(Command c, Term t, Analyzer a) {
      cmd = c;
      term = t;
      analyzer = a;
    }

    public CommandDocument(Command c, Document d, Analyzer a) {
      cmd = c;
      doc = d;
      analyzer = a;
    }

    public CommandDocument(Command c) {
      cmd = c;
    }

    public CommandDocument(Command c, Document d) {
      cmd = c;
      doc = d;
    }

    public void setNotifyObject(Object _notifyObject) {
      notifyObject = _notifyObject;
    }
  }

  /**
   * Bounded queue between caller threads and the consumer; put blocks when full, so callers are
   * held back instead of memory growing.
   */
  ArrayBlockingQueue<CommandDocument> commandQueue = null;
  /**
   * Set once shutdown starts; it makes new requests fail and lets the consumer loop end once the
   * queue is empty.
   */
  boolean stopThread;
  Thread queueConsumer = null;

  /**
   * Body of the single consumer thread, so index changes always run in queue order on one thread.
   */
  class QueueConsumer implements Runnable {
    public void run() {
      // While this is not a shut down or shutdown with an empty queue
      while (!(commandQueue.isEmpty() && stopThread)) {
        try {
          // Blocks while the queue is empty; shutdownQueue puts END_OF_OPERATION so this wakes
          // after stopThread is set.
          CommandDocument command = commandQueue.take();

          executeCommand(command);
        } catch (InterruptedException e) {
          // If I'm in the process of killing the thread
          if (stopThread) {
            // leave
          } else {
            // An interrupt outside shutdown is reported, and the loop keeps running.
            operation.handleError(e, Command.INTERNAL_ERR, null);
          }
        }
      }
    }
  }

  /**
   * Each constructor opens the index through the matching IndexWriter constructor and then starts
   * the queue and consumer thread, so the writer accepts work as soon as it returns.
   */
  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, String path, Analyzer a) throws CorruptIndexException,
      LockObtainFailedException, IOException {
    super(path, a);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, File path, Analyzer a) throws CorruptIndexException,
      LockObtainFailedException, IOException {
    super(path, a);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, Directory d, Analyzer a) throws CorruptIndexException,
      LockObtainFailedException, IOException {
    super(d, a);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, String path, Analyzer a, boolean create)
      throws CorruptIndexException, LockObtainFailedException, IOException {
    super(path, a, create);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, File path, Analyzer a, boolean create)
      throws CorruptIndexException, LockObtainFailedException, IOException {
    super(path, a, create);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, Directory d, Analyzer a, boolean create)
      throws CorruptIndexException, LockObtainFailedException, IOException {
    super(d, a, create);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, Directory d, boolean autoCommit, Analyzer a)
      throws CorruptIndexException, LockObtainFailedException, IOException {
    super(d, autoCommit, a);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, Directory d, boolean autoCommit, Analyzer a, boolean create)
      throws CorruptIndexException, LockObtainFailedException, IOException {
    super(d, autoCommit, a, create);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, Directory d, boolean autoCommit, Analyzer a,
      IndexDeletionPolicy deletionPolicy) throws CorruptIndexException,
      LockObtainFailedException, IOException {
    super(d, autoCommit, a, deletionPolicy);
    operation = op;
    createQueue(queueSize);
  }

  public WriteSynchronisedIndexWriter(WriteSynchronisedIndexerOperation op,
      int queueSize, Directory d, boolean autoCommit, Analyzer a,
      boolean create, IndexDeletionPolicy deletionPolicy)
      throws CorruptIndexException, LockObtainFailedException, IOException {
    super(d, autoCommit, a, create, deletionPolicy);
    operation = op;
    createQueue(queueSize);
  }

  /**
   * Returns once the document is queued, not once it is indexed; indexing errors reach
   * operation.handleError later instead of being thrown here.
   */
  @Override
  public void addDocument(Document doc, Analyzer analyzer)
      throws CorruptIndexException, IOException {
    // Throws IOException if shutdown has started, so nothing is queued after the end marker.
    checkCloseInProgress(true);
    try {
      // The uri field is read only when tracing is on, keeping the normal path free of that
      // lookup.
      if (Loggers.tracer.isLoggable(Level.FINE)|| traceQueue) {
        String docURI = null;
        Field uriField = doc.getField("uri");
        if (uriField != null) {
          docURI = uriField.stringValue();
        }
        traceQueueSize("addDocument", docURI);
      }

      commandQueue.put(new CommandDocument(Command.ADD_A, doc, analyzer));
    } catch (InterruptedException e) {
      operation.handleError(e, Command.ADD_A, doc);
    }
  }

  /**
   * Drains and stops the queue first so pending commands run against a writer that is still open.
   */
  @Override
  public void close(boolean waitForMerges) throws CorruptIndexException,
      IOException {
    shutdownQueue();
    super.close(waitForMerges);
  }

  @Override
  public void updateDocument(Term term, Document doc, Analyzer analyzer)
      throws CorruptIndexException, IOException {
    checkCloseInProgress(true);
    try {
      if (Loggers.tracer.isLoggable(Level.FINE)|| traceQueue) {
        String docURI = null;
        Field uriField = doc.getField("uri");
        if ( uriField != null ) {
          docURI = uriField.stringValue();
        }
        traceQueueSize("updateDocument", docURI);
      }
      // Term and document are stored together so the consumer replaces whatever matches the term
      // with this document.
      commandQueue.put(new CommandDocument(Command.UPDATE_A, doc, term,
          analyzer));
    } catch (InterruptedException e) {
      operation.handleError(e, Command.UPDATE_A, doc);
    }
  }

  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = { "UW", "Wa" }, justification = "wait is ok because when doc finished, it will notify")
  public void waitForQueueToEmpty() throws InterruptedException {
    Object notifyObject = new Object();

    try {
      CommandDocument cmdNoOp = new CommandDocument(Command.NO_OP);
      cmdNoOp.setNotifyObject(notifyObject);

      // Add command to queue, then wait on this command
      synchronized (notifyObject) {
        commandQueue.put(cmdNoOp);
        notifyObject.wait();
      }
    } catch (InterruptedException e) {
      // Not expected
    }
  }

  /**
   * Marks shutdown, queues END_OF_OPERATION so a consumer blocked in take wakes up, then joins
   * until the queue is drained.
   */
  protected void shutdownQueue() throws CorruptIndexException, IOException {

    // Allow close to be called twice ...
    if (checkCloseInProgress(false)) {
      return;
    }
    stopThread = true;
    try {
      commandQueue.put(new CommandDocument(Command.END_OF_OPERATION));
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    try {
      queueConsumer.join();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  protected void createQueue(int queueSize) {
    // Create queue used for write ...
    commandQueue = new ArrayBlockingQueue<CommandDocument>(queueSize, true);
    stopThread = false;
    // Setup the consumer thread

    WriteSynchronisedIndexWriter.QueueConsumer qc = new QueueConsumer();
    queueConsumer = new Thread(qc, "QueueConsumerIndexWriter");
    queueConsumer.start();
    // Any value other than a case-insensitive "true" leaves tracing off.
    String traceQ = System.getProperty("queueTrace");
    if ( traceQ != null ) {
      traceQueue = Boolean.parseBoolean(traceQ.toLowerCase());
    } else {
      traceQueue = false;
    }

  }

  /**
   * Runs on the consumer thread only. Add and update first let the operation rewrite the document;
   * if modifyDocument throws, the document is not written and the error is reported.
   */
  protected void executeCommand(CommandDocument command) {
    try {
      switch (command.cmd) {
        case ADD :
          operation.modifyDocument(command.doc);
          super.addDocument(command.doc);
          break;
        case ADD_A :
          operation.modifyDocument(command.doc);
          super.addDocument(command.doc, command.analyzer);
          break;
        case UPDATE :
          operation.modifyDocument(command.doc);
          super.updateDocument(command.term, command.doc);
          break;
        case UPDATE_A :
          operation.modifyDocument(command.doc);
          super.updateDocument(command.term, command.doc, command.analyzer);
          break;
        case DELETE :
          super.deleteDocuments(command.term);
          break;
        case OPTIMIZE :
          super.optimize();
          break;
        case DELETES :
          super.deleteDocuments(command.terms);
          break;
          // Actual operation not needed
        case NO_OP :
          break;
          // Stop commands ... actual operation not needed
        case END_OF_OPERATION :
          break;
        default :
          System.err.println("Unsupported command !!!");
      }
    } catch (CorruptIndexException e) {
      operation.handleError(e, command.cmd, getParamObjectDetail(command));
    } catch (IOException e) {
      operation.handleError(e, command.cmd, getParamObjectDetail(command));
    } catch (ExtendedException e) {
      operation.handleError(e, command.cmd, getParamObjectDetail(command));
    } catch (RuntimeException e) {
      operation.handleError(e, command.cmd, getParamObjectDetail(command));
    }
    // If this I'm 'no-op' command
    if (command.notifyObject != null) {
      // Notify anyone waiting on this command
      synchronized (command.notifyObject) {
        command.notifyObject.notifyAll();
      }
    }
  }

  /**
   * Chooses what handleError receives: the document for add and update, the term for DELETE, the
   * term array for DELETES, and null otherwise.
   */
  Object getParamObjectDetail(CommandDocument command) {
    Object detail = null;
    if ((command.cmd == Command.ADD_A) || (command.cmd == Command.ADD) ||
        (command.cmd == Command.UPDATE_A) || (command.cmd == Command.UPDATE)) {
      detail = command.doc;
    } else if (command.cmd == Command.DELETE) {
      detail = command.term;
    } else if (command.cmd == Command.DELETES) {
      detail = command.terms;
    }
    return detail;
  }

  /**
   * With isError true, a pending shutdown throws IOException; with false it just returns whether
   * shutdown has started.
   */
  private boolean checkCloseInProgress(boolean isError) throws IOException {
    if (stopThread) {
      if (isError) {
        throw new IOException(
            new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING")
                .getFormattedText());
      } else {
        return true;
      }
    } else {
      return false;
    }

  }

  @Override
  public void abort() throws IOException {
    // Drains the queue before aborting, as close does.
    shutdownQueue();
    super.abort();
  }

  /**
   * Only queues the optimize, so it runs after earlier commands and this method returns before it
   * finishes.
   */
  @Override
  public void optimize() throws CorruptIndexException, IOException {
    checkCloseInProgress(true);
    try {
      commandQueue.put(new CommandDocument(Command.OPTIMIZE));
    } catch (InterruptedException e) {
      operation.handleError(e, Command.OPTIMIZE, null);
    }
  }

  @Override
  public void deleteDocuments(Term term) throws CorruptIndexException,
      IOException {
    checkCloseInProgress(true);

    try {
      CommandDocument cmd = new CommandDocument(Command.DELETE);
      cmd.term = term;
      commandQueue.put(cmd);
    } catch (InterruptedException e) {
      // Failure to queue a delete is reported as INTERNAL_ERR with the term as detail.
      operation.handleError(e, Command.INTERNAL_ERR, term);
    }
  }

  /**
   * Writes one element per pending command with its 1-based position, command name and uri;
   * toArray is a snapshot, so the command the consumer is running now is not listed.
   */
  public void getStatus(XMLTagger xmlTagger) {

    Object[] cmds = commandQueue.toArray();
    if (cmds != null) {

      for (int i = 0; i < cmds.length; i++) {
        CommandDocument element = (CommandDocument) cmds[i];
        xmlTagger.startElement(QueueElement);

        xmlTagger.startElement(ElementIndexElement);
        xmlTagger.writeText(String.valueOf((i + 1)));
        xmlTagger.endElement(ElementIndexElement);

        xmlTagger.startElement(CommandElement);
        xmlTagger.writeText(element.cmd.toString());
        xmlTagger.endElement(CommandElement);

        xmlTagger.startElement(DocURIElement);

        // Commands with no document, or documents without a uri field, are shown as "n/a".
        String uri = "n/a";
        Document doc = element.doc;
        if (doc != null) {
          Field uriField = doc.getField("uri");
          if (uriField != null) {
            uri = uriField.stringValue();
          }
        }
        xmlTagger.writeText(uri);
        xmlTagger.endElement(DocURIElement);

        xmlTagger.endElement(QueueElement);
      }
    }

  }

  /**
   * Called only when FINE tracing or traceQueue is on; logs the method, current queue size,
   * current time in milliseconds and the uri if known.
   */
  private void traceQueueSize(final String method, final String docURI){
    // docURI == null for delete of a term only.
      Message msg = null;
      if (docURI != null) {
          msg = new Message("G0002I.TRACE_MESSAGE", "WriteSynchronisedIndexWriter", method,
                  "\t Qsize: \t" + commandQueue.size() + "\t time: \t" + System.currentTimeMillis() + "\t" + docURI);
      } else {
          msg = new Message("G0002I.TRACE_MESSAGE", "WriteSynchronisedIndexWriter", method,
                  "\t Qsize: \t" + commandQueue.size() + "\t time: \t" + System.currentTimeMillis() + "\t");
      }

      if (traceQueue) {
          System.err.println(msg.toTextFormat());
      } else {
          Loggers.tracer.log(Level.FINE, msg);
      }
  }
}
