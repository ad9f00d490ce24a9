package com.ibm.es.nuvo.util.stream;

import java.io.IOException;
import java.io.InputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * The DocumentFieldInputStream class allows reading binary content that is
 * spread over several stored fields of a single document.
 * 
 * The first such Field is expected to have the name supplied to the
 * constructor (primary) and each subsequent part of the data
 * gets a number appended to the name (secondary).
 */
public class DocumentFieldInputStream extends InputStream {
  private static final String copyright = 
    "IBM Confidential OCO Source Materials Program Number: 5724-V36 " +
    "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, irrespective of what " +
    "has been deposited with the U.S. Copyright Office.";
  
  /**
   * fieldCount is the index of the next field to open. 0 is the bare name and n > 0 is name+n, for
   * example "data", "data1", "data2".
   */
  Document doc;
  String fieldName;
  int fieldCount;
  byte[] buffer;
  int bufferSize;
  int position;
  
  public DocumentFieldInputStream (Document doc, String fieldName)
  {
    super();
    this.doc = doc;
    this.fieldName = fieldName;
  }

  /**
   * The stream ends at the first missing or non-binary field, even if higher-numbered fields
   * exist. fieldCount advances even when no field is found.
   */
  private boolean nextBuffer() {
    Field f;
    if(fieldCount==0) {
      f = doc.getField(fieldName);
    } else {
      f = doc.getField(fieldName+fieldCount);
    }
    fieldCount++;
    if(f!=null) {
      buffer = f.binaryValue();
      if(buffer!=null) {
        bufferSize = buffer.length;
        position=0;
        return true;
      }
    }
    buffer = null;
    bufferSize = 0;
    return false;
  }
  
  public int read() throws IOException {
    if(buffer==null || position>=bufferSize) {
      // end of field or not started yet
      if(!nextBuffer()) {
        return -1;
      }
    }
    // Masked so bytes 0x80–0xFF return 128–255 and never collide with -1, the end-of-stream value.
    int b = buffer[position]&0xff;
    position++;
    return b;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    int totalRead = 0;
    // Continues across field boundaries until len bytes are copied. An empty binary field just
    // moves on to the next one.
    while (len>0){
      // copy what is left in the current buffer
      if(buffer!=null&&position<bufferSize) {
        int count = bufferSize - position;
        if(count > len) {
          count=len;
        }
        System.arraycopy(buffer, position, b, off, count);
        position += count;
        off += count;
        len -= count;
        totalRead += count;
      }
      
      // out of data so check to see if another field exists.
      if(len>0) {
        if(!nextBuffer()) {
          // Returns -1 only if nothing was copied. A call with len 0 returns 0.
          return totalRead==0 ? -1 : totalRead;
        }
      }
    }
    return totalRead;
  }
  
}
