/*
 * Stores a Serializable object in a named field of a Lucene Document and reads it back. The write
 * path runs ObjectOutputStream, then a DeflaterOutputStream, then a DocumentFieldOutputStream
 * bound to the document and field name. The read path runs the reverse chain:
 * DocumentFieldInputStream, then InflaterInputStream, then ObjectInputStream. Both methods must be
 * given the same field name.
 */
package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;
import com.ibm.es.nuvo.util.stream.DocumentFieldOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * Utilities for working with Lucene Documents
 */
public class DocumentUtils 
{
	private static final String COPYRIGHT =
	"Example Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

  /**
   * Adds a serialized, compressed object to a document field
   */
  public static void addObjectToDocument(
      Document doc, String fieldName, Serializable object) throws IOException 
  {
    // The Deflater is created here rather than inside DeflaterOutputStream so that the finally
    // block can call end() and release its native memory. DeflaterOutputStream does not end a
    // deflater that the caller supplies.
    Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
    try {
      DocumentFieldOutputStream docFieldOutputStream = new DocumentFieldOutputStream(doc, fieldName);
      DeflaterOutputStream defalatorOutputStream = new DeflaterOutputStream(docFieldOutputStream, deflater);
      ObjectOutputStream oos = new ObjectOutputStream(defalatorOutputStream);
      oos.writeObject(object);
      // Closing the outer stream makes DeflaterOutputStream finish the compressed data and then
      // close the streams beneath it. Skipping this leaves the field's bytes incomplete.
      oos.close();
    } finally {
      deflater.end();
    }
  }

  public static Object getObjectFromDocument(
      Document doc, String fieldName) throws IOException, ClassNotFoundException
  {
    Object obj = null;
    // When the document has no such field, no stream is opened and the method returns null.
    Field field = doc.getField(fieldName);
    if (field != null) {
      DocumentFieldInputStream is = new DocumentFieldInputStream(doc, fieldName);
      if (is != null) {
        Inflater in = new Inflater();
        try {
          ObjectInputStream ois = new ObjectInputStream(new InflaterInputStream(is, in));
          obj = ois.readObject();
          ois.close();
        } finally {
          // Ending the Inflater in finally frees its native memory even when readObject throws.
          in.end();
          if (is != null) {
            is.close();
          }
        }
      }
    }
    return obj;
  }
}
