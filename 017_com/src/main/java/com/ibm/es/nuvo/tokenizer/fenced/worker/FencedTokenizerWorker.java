/*
 * Drives the tokenizer server process over its streams. Each public method sends a message code,
 * writes its arguments and reads an acknowledgment, rethrowing the throwable sent back on failure.
 * process then decodes result records one at a time and replays each as the matching call on the
 * caller's IndexingResultHandler, until the end record or an error record arrives. The private
 * readers must consume fields in exactly the order FencedIndexingResultHandler writes them.
 */
package com.ibm.es.nuvo.tokenizer.fenced.worker;

import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.tokenizer.fenced.FencedTokenizerMessages;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;
import com.ibm.es.nuvo.util.remoteprocess.worker.fenced.AbstractFencedWorker;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class FencedTokenizerWorker extends AbstractFencedWorker {
  private static final String COPYRIGHT =
  "Example Corp Confidential "+
  "OCO Source Materials "+
  "Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise "+
  "divested of its trade secrets, irrespective of what has been "+
  "deposited with the U.S. Copyright Office.";

  FencedTokenizerWorker(Process p) throws RemoteProcessException, IOException {
    super(p, true);
    initializeTracer();
  }

  public void configure(Properties arg) throws Throwable {
    // Send Message
    sendMessage(FencedTokenizerMessages.CONFIGURE);

    // Write arguments
    ObjectOutputStream oos = new ObjectOutputStream(os);
    // A new ObjectOutputStream per call writes its own stream header, which the server's per-call
    // ObjectInputStream expects; the flush in finally pushes buffered bytes out even if
    // writeObject throws.
    try {
      oos.writeObject(arg);
    }
    finally {
      oos.flush();
    }

    // receive Message Ack (0 ok, 1 exception follows)
    int messageType = readMessage();
    // An acknowledgment other than COMPLETE or FAIL matches no case and returns silently.
    switch (messageType) {
      case Messages.COMPLETE:
        return;
      case Messages.FAIL:
        Throwable e = deserializeThrowable();
        throw e;
    }
  }

  public void process(IndexingResultHandler resultHandler, TokenizerProcessInput tok_arg) throws Throwable {
    // Send Message
    sendMessage(FencedTokenizerMessages.PROCESS);

    // Write arguments
    TokenizerProcessInput.serialize(tok_arg, os);
    os.flush();

    // receive Message Ack
    int messageType = readMessage();
    // The server acknowledges before tokenizing; any acknowledgment other than COMPLETE returns
    // without reading records.
    switch (messageType) {
      case Messages.COMPLETE:
        break;
      default:
        return;
    }

    // read result records until the end record
    while (true) {
      // Each record starts with its type code: data records go to the private readers, the end
      // record returns, and the error record is followed by a serialized throwable that is
      // rethrown.
      messageType = Vint8.decode(is);
      switch (messageType) {
        case FencedTokenizerMessages.ADD_TOKEN:
          addToken(resultHandler);
          break;
        case FencedTokenizerMessages.ADD_FIELD:
          addField(resultHandler);
          break;
        case FencedTokenizerMessages.ADD_FACET:
          addFacet(resultHandler);
          break;
        case FencedTokenizerMessages.SET_LANGUAGE:
          setLanguage(resultHandler);
          break;
        case FencedTokenizerMessages.START_ELEMENT:
          startElement(resultHandler);
          break;
        case FencedTokenizerMessages.END_ELEMENT:
          endElement(resultHandler);
          break;
        case FencedTokenizerMessages.FINISH_TOKENIZE:
          return;
        case FencedTokenizerMessages.TOKENIZE_ERROR:
          Throwable thr = deserializeThrowable();
          throw thr;
      }
    }
  }

  /**
   * Sends the collection id so the server drops its cached configuration for it; COMPLETE returns
   * and FAIL rethrows the sent throwable.
   */
  public void refreshCollection(String collectionId) throws Throwable {
    // Send Message
    sendMessage(FencedTokenizerMessages.REFRESH_COLLECTION);

    // Write arguments
    Messages.serializeString(collectionId, os);
    
    // receive Message Ack
    int messageType = readMessage();
    switch (messageType) {
      case Messages.COMPLETE:
        break;
      case Messages.FAIL:
        Throwable thr = deserializeThrowable();
        throw thr;
    }
  }

  private void addToken(IndexingResultHandler handler) throws IOException {
    // Fields are read as text, token, begin, end, position, the order the handler writes them.
    String value = Messages.deserializeString(is);
    TToken token = TToken.deserialize(is);
    int begin = Vint8.decode(is);
    int end = Vint8.decode(is);
    int position = Vint8.decode(is);
    handler.addToken(value, token, begin, end, position);
  }

  private void addField(IndexingResultHandler handler) throws IOException {
    String name = Messages.deserializeString(is);
    String value = Messages.deserializeString(is);
    handler.addField(name, value);
  }

  private void addFacet(IndexingResultHandler handler) throws IOException {
    // The count is read first to size the array; a count of 0 yields an empty array.
    int n = Vint8.decode(is);
    CharSequence[] seq = new CharSequence[n];
    for (int i = 0; i < n; i++)
      seq[i] = FencedTokenizerMessages.deserializeCharSequence(is);
    int begin = Vint8.decode(is);
    int end = Vint8.decode(is);
    handler.addFacet(seq, begin, end);
  }

  private void setLanguage(IndexingResultHandler handler) throws IOException {
    String value = Messages.deserializeString(is);
    handler.setLanguage(value);
  }

  private void startElement(IndexingResultHandler handler) throws IOException {
    String qName = Messages.deserializeString(is);
    // The AttrIterator reads the whole attribute list before the handler is called, so the stream
    // sits at the next record whatever the handler reads.
    handler.startElement(qName, new AttrIterator(is));
  }

  private void endElement(IndexingResultHandler handler) throws IOException {
    String qName = Messages.deserializeString(is);
    handler.endElement(qName);
  }

  // nested class
  private static final class AttrIterator implements IndexingResultHandler.Attributes {
    private Iterator<Map.Entry<String, String>> i;
    private String attrName;
    private String attrValue;

    /**
     * Pairs are read until a null name; when the first name is already null the list stays null
     * and next returns false.
     */
    AttrIterator(InputStream is) throws IOException {
      ArrayList<Map.Entry<String, String>> list = null;
      while (true) {
        final String name = Messages.deserializeString(is);
        if (name == null)
          break;
        if (list == null)
          list = new ArrayList<Map.Entry<String, String>>();
        final String value = Messages.deserializeString(is);
        // Each entry is read-only; setValue throws.
        list.add(new Map.Entry<String, String>() {
          public String getKey() {
            return name;
          }

          public String getValue() {
            return value;
          }

          public String setValue(String value) {
            throw new UnsupportedOperationException("Not implemented");
          }
        });
      }
      i = (list != null) ? list.iterator() : null;
    }

    public String getName() {
      return attrName;
    }

    public String getValue() {
      return attrValue;
    }

    /**
     * Returns false once the list is exhausted, leaving the last name and value in place.
     */
    public boolean next() {
      boolean hasNext = (i != null) ? i.hasNext() : false;
      if (hasNext) {
        Map.Entry<String, String> e = i.next();
        attrName = e.getKey();
        attrValue = e.getValue();
      }
      return hasNext;
    }
  }

}
