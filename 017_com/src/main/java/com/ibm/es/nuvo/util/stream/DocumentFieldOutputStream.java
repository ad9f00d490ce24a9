package com.ibm.es.nuvo.util.stream;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * The DocumentFieldOutputStream allows binary document fields to be written
 * to by writing to this Stream. Data is added to the document as a new field
 * each time the buffer fills up and on flush or close.
 * 
 * The first field will be called by the name passed in, with subsequent
 * fields getting 1, 2, 3 etc appended to the name.
 *
 */
public class DocumentFieldOutputStream extends OutputStream {

  private static final String copyright = 
    "IBM Confidential OCO Source Materials Program Number: 5724-V36 " +
    "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what " +
    "has been deposited with the U.S. Copyright Office.";

  /** The default size of each document field created when you output. 
   */
  public static final int DEFAULT_BUFFER_SIZE = 4096;
  
  private final Document document;
  private final String fieldName;
  private int fieldCount;
  private byte[] buffer;
  /**
   * Must be greater than zero for writes to make progress.
   */
  private final int bufferSize;
  private int position;
  private boolean compress;
  
  /**
   * Construct a document field output stream using a non default sized
   * buffer. If you know that your documents are going to have huge amounts 
   * of data you might want to use this constructor and set this
   * larger than the default.
   * @param document The document to write to (as a field).
   * @param fieldName The name of the field to write to. Subsequent fields, if the
   * stream is long enough will be "namex" where x = 1,2,3 etc each being
   * at most bufferSize bytes in length.
   * @param bufferSize Set the buffer size to some size ideal for your application.
   */
  public DocumentFieldOutputStream(Document document, String fieldName,
      int bufferSize) {
    this.fieldName = fieldName;
    this.document = document;
    this.fieldCount = 0;
    this.bufferSize = bufferSize;
    newBuffer();
  }
  
  /**
   * Construct a document field output stream using the default sized
   * buffer. If you know that your documents are going to have huge amounts 
   * of data you might want to use the alternate constructor and set this
   * larger than the default.
   * @param document The document to write to (as a field).
   * @param fieldName The name of the field to write to. Subsequent fields, if the
   * stream is long enough will be "namex" where x = 1,2,3 etc each being
   * at most DEFAULT_BUFFER_SIZE bytes in length.
   */
  public DocumentFieldOutputStream(Document document, String fieldName) {
    this(document, fieldName, DEFAULT_BUFFER_SIZE);
  }
  
  private byte[] newBuffer() {
    buffer = new byte[bufferSize];
    position = 0;
    return buffer;
  }
  
  /**
   * A full buffer is handed to the field as is and replaced. A partial one is copied to its exact
   * length, so the field has no trailing unused bytes, and the buffer is reused.
   */
  private void flushBuffer() {
    byte[] outBuffer;
    if(position==bufferSize) {
      // no need to copy the buffer
      outBuffer = buffer;
      newBuffer();
    } else {
      outBuffer = new byte[position];
      System.arraycopy(buffer, 0, outBuffer, 0, position);
      position = 0;
    }
    // For example "data", then "data1", "data2".
    String name = fieldCount == 0  ? fieldName : fieldName + fieldCount;
    Field field = new Field(name, outBuffer, Field.Store.YES);
    document.add(field);
    fieldCount++;
  }
  
  /**
   * Copies at most the room left in the buffer and returns the number of bytes taken, so the
   * caller can advance.
   */
  private int writeToBuffer(byte[] b, int off, int len) {
    int count = buffer.length - position;
    if(count > len) {
      System.arraycopy(b, off, buffer , position , len);
      position += len;
      return len;
    } else {
      System.arraycopy(b, off, buffer, position , count);
      position += count;
      return count;
    }
  }
  
  /**
   * Example with bufferSize 4096: writing 10000 bytes to an empty stream adds two 4096-byte
   * fields. The last 1808 bytes stay buffered until flush or close.
   */
  public void write(byte[] b, int off, int len) throws IOException {
    if( b == null ) {
      throw new NullPointerException();
    } else if (( off < 0) || (len <0) ||
        ((off +len)>b.length )) {
      throw new IndexOutOfBoundsException();
    }
  
    int count = len;
    while(count > 0) {
      int amount = writeToBuffer( b , off, count );
      count -= amount;
      off += amount;
      
      // write(byte[]) flushes as soon as the buffer fills, while write(int) flushes only before
      // the next byte.
      if(position >= buffer.length) {
        flushBuffer();
      }
    }
  }
  
  public void write(int b) throws IOException {
    if( position >= bufferSize ) {
      flushBuffer();
    }
    buffer[position] = (byte)b;
    position++;
  }
  
  /**
   * Nothing buffered means no field is added. Each flush with data adds a new numbered field, so
   * frequent flushes produce many small fields.
   */
  public void flush() {
    if(position>0){
      flushBuffer();
    }
  }
  
  public void close() {
    // Without close or flush, the last partial buffer is never added to the document.
    flush();
  }
}
