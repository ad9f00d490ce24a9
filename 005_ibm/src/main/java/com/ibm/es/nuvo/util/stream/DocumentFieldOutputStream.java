package com.ibm.es.nuvo.util.stream;

import java.io.OutputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * <b>DocumentFieldOutputStream</b>
 * 
 * An extension of an OutputStream, acting as a Writer for Document binary fields.
 *
 * OVERVIEW<br><br><br>
 * Splits large byte array content into Document fields of at most the buffer size.
 * Buffers the content in-memory as byte[] and, whenever a buffer is full or the stream
 * is flushed, adds it to the Document as a binary field. The first field uses the given
 * field name, the following ones have a numeric identifier appended.<br>
 * <p>
 * In case of an exception, the writer does not close normally so a partial set of document
 * fields may be written. If there is an exception, the current fields should be deleted by the caller 
 * if there is an expectation of re-use.
 */

public class DocumentFieldOutputStream extends OutputStream {

	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Ltd. 2008, 2010 "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with Examplesoft Ltd.";
 	
	public static final int DEFAULT_BUFFER_SIZE = 4096;
	
	private final Document document;
	
	private final String fieldName;

	private int fieldCount;
	
	private byte[] buffer;

	private final int bufferSize;

	private int position;

	private boolean compress;
	
	/**
	 * bufferSize is the most bytes stored in one field. It must be positive, because a zero-size
	 * buffer can never take a byte.
	 */
	public DocumentFieldOutputStream(Document doc, String outputFieldName, int bufferSize) {
	    fieldName = outputFieldName;
		document = doc;
		fieldCount = 0;
		this.bufferSize = bufferSize;
        newBuffer();
	}

	public DocumentFieldOutputStream(Document doc, String outputFieldName) {
		this(doc, outputFieldName, DEFAULT_BUFFER_SIZE);
	}
	
	private byte[] newBuffer() {
	    buffer = new byte[bufferSize];
	    position = 0;
	    return buffer;
	}

	private void flushBuffer() {
	    byte[] bufferToStore;

	    // A full buffer is stored as it is and replaced, with no copy. A partial buffer is copied
	    // to an array of exactly position bytes because the same buffer is reused. For example,
	    // with size 4096 and 10 bytes pending, the field gets 10 bytes.
	    if (position == bufferSize) {
	        bufferToStore = buffer;
	        newBuffer();
	    } else {
            bufferToStore = new byte[position];
    	    System.arraycopy(buffer, 0, bufferToStore, 0, position);
    	    position = 0;
	    }
        
	    String name;
	    // Names must match what DocumentFieldInputStream probes: the base name, then the base name
	    // plus 1, 2, and so on.
	    if (fieldCount == 0) {
	        name = fieldName;
	    } else {
	        name = fieldName + fieldCount;
	    }
	    
	    Field field = new Field(name, bufferToStore);
	    document.add(field);
	    fieldCount++;
	}	
	
    private int writeToBuffer(byte[] b, int off, int len) {
        int capacity = buffer.length - position;
        if (capacity > len) {
            System.arraycopy(b, off, buffer, position, len);
            position += len;
            return len;
        }
        System.arraycopy(b, off, buffer, position, capacity);
        position += capacity;
        return capacity;
    }
	
	@Override
	public void write(byte[] b, int off, int len) {
		if (b == null) {
            throw new NullPointerException();
        } else if ((off < 0) || (len < 0) || ((off + len) > b.length)) {
            throw new IndexOutOfBoundsException();
        }

		int remain = len;

        while(remain > 0) {
            // Returns how many bytes were taken, and the loop repeats until all len bytes are
            // buffered.
            int actual = writeToBuffer(b, off, remain);
            remain -= actual;
            off += actual;
            // Flushed as soon as the buffer fills, so a write ending exactly on a boundary adds
            // its field now.
            if (position >= buffer.length) {
                flushBuffer();
            }
        }
   }

	@Override
	public void write(int b) {
	    // A full buffer is flushed only when another byte arrives.
	    if (position >= bufferSize) {
	        flushBuffer();
	    }
	    buffer[position] = (byte)b;
	    position++;
	    
	}

	@Override
	public void flush() {
		// Nothing is pending, so no field is added. An empty stream adds none, and each flush with
		// pending bytes adds a separate field.
		if (position > 0) {
		    flushBuffer();
		}
	}

	@Override
	public void close() {
		// Close only flushes, and the Document stays with the caller.
		flush();
	}

}
