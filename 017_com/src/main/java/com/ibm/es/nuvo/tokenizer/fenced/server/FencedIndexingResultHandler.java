/*
 * Serializes each indexing callback from the tokenizer as a type code followed by its fields on
 * the given output stream, for a peer that decodes them in the same order. Every method first
 * checks the stored failure: after the first IOException it is logged and kept, and every later
 * call writes nothing, so no record is started after a broken write. The owner calls close to
 * write the end record and flush, then reads getException to learn whether any write failed.
 */
package com.ibm.es.nuvo.tokenizer.fenced.server;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.fenced.FencedTokenizerMessages;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;

import java.io.IOException;
import java.io.OutputStream;

/*
 * Writes indexing results as typed records to the stream read by the fenced worker.
 * Record types: 0 end, 1 token, 2 facet, 3 field, 4 language, 5 element start, 6 element end.
 */
public class FencedIndexingResultHandler implements IndexingResultHandler {
  private static final String COPYRIGHT =
  "Example Corp Confidential "+
  "OCO Source Materials "+
  "Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise "+
  "divested of its trade secrets, irrespective of what has been "+
  "deposited with the U.S. Copyright Office.";
  private static final String className = FencedIndexingResultHandler.class.getName();
  private static final ExtendedLogger tracer = ExtendedLogger
      .getLogger("NuvoTracer." + className);
  
  /**
   * Stream the records go to; the order of writes inside each method is the wire format, and the
   * reader must consume fields in exactly that order.
   */
  private OutputStream out;
  /**
   * First write failure. Once set, every method returns at once, and it is never cleared, not even
   * by reset.
   */
  private IOException failure;

  FencedIndexingResultHandler(OutputStream out) {
    this.out = out;
  }

  public void addField(String name, String value) {
    if (failure != null)
      return;
    try {
      Vint8.encode(FencedTokenizerMessages.ADD_FIELD, out);
      Messages.serializeString(name, out);
      Messages.serializeString(value, out);
    }
    catch (IOException e) {
      tracer.log(new HandlerException(e));
      failure = e;
    }
  }

  /**
   * Writes the token text, then the TToken, then begin, end and position as variable-length
   * integers, in that order.
   */
  public void addToken(String string, TToken token, int begin, int end, int pos) {
    if (failure != null)
      return;
    try {
      Vint8.encode(FencedTokenizerMessages.ADD_TOKEN, out);
      Messages.serializeString(string, out);
      TToken.serialize(token, out);
      Vint8.encode(begin, out);
      Vint8.encode(end, out);
      Vint8.encode(pos, out);
    }
    catch (IOException e) {
      tracer.log(new HandlerException(e));
      failure = e;
    }
  }

  /**
   * The array length goes out before the elements so the reader can size its array; for an empty
   * array only the count 0 follows the type code, then begin and end.
   */
  public void addFacet(CharSequence facet[], int begin, int end) {
    if (failure != null)
      return;
    try {
      Vint8.encode(FencedTokenizerMessages.ADD_FACET, out);
      Vint8.encode(facet.length, out);
      for (CharSequence seq : facet)
        FencedTokenizerMessages.serializeCharSequence(seq, out);
      Vint8.encode(begin, out);
      Vint8.encode(end, out);
    }
    catch (IOException e) {
      tracer.log(new HandlerException(e));
      failure = e;
    }
  }

  public void endElement(String name) {
    if (failure != null)
      return;
    try {
      Vint8.encode(FencedTokenizerMessages.END_ELEMENT, out);
      Messages.serializeString(name, out);
    }
    catch (IOException e) {
      tracer.log(new HandlerException(e));
      failure = e;
    }
  }

  public void setLanguage(String lang) {
    if (failure != null)
      return;
    try {
      Vint8.encode(FencedTokenizerMessages.SET_LANGUAGE, out);
      Messages.serializeString(lang, out);
    }
    catch (IOException e) {
      tracer.log(new HandlerException(e));
      failure = e;
    }
  }

  public void startElement(String name, Attributes attrs) {
    if (failure != null)
      return;
    try {
      Vint8.encode(FencedTokenizerMessages.START_ELEMENT, out);
      Messages.serializeString(name, out);
      // A null attrs still gets the terminator below, so the reader always finds an attribute list
      // after the element name.
      if (attrs != null) {
        while (attrs.next()) {
          String key = attrs.getName();
          // A null name stops the list early, and any remaining attributes are not written.
          if (key == null)
            break;
          Messages.serializeString(key, out);
          String value = attrs.getValue();
          Messages.serializeString(value, out);
        }
        // terminates the attribute list
        Vint8.encode(0, out);
      }
      else
        Vint8.encode(0, out);
    }
    catch (IOException e) {
      tracer.log(new HandlerException(e));
      failure = e;
    }
  }

  /**
   * Writes the end record and flushes so the reader, which loops until this record, can return;
   * skipped entirely if an earlier write failed.
   */
  public void close() {
    if (failure != null)
      return;
    try {
      Vint8.encode(FencedTokenizerMessages.FINISH_TOKENIZE, out);
      out.flush();
    }
    catch (IOException e) {
      tracer.log(new HandlerException(e));
      failure = e;
    }
  }

  public void reset() {
  /* nothing to do */
  }

  /**
   * Returns the first write failure or null; the server checks it after close and rethrows it.
   */
  IOException getException() {
    return failure;
  }

  /**
   * Log entry for a write failure, carrying the IOException as its cause under a generic trace
   * message.
   */
  private static final class HandlerException extends ExtendedException {
    private static final long serialVersionUID = -6597594381957329031L;

    HandlerException(Throwable cause) {
      super(new Message("G0002I.TRACE_MESSAGE", "Exception occurred."), cause);
    }
  }

}
