package com.ibm.es.nuvo.util.stream;

import java.io.IOException;
import java.io.InputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
* 
* An extension of an InputStream, acting as a Reader for Document in-memory byte fields.
*
* OVERVIEW                                                         <br><br><br>
* Reads large content back out of the numbered binary fields of a Document.
* Takes the base field name and pulls out the components (name, name1, name2, ...)
* until the last is reached. Caches the current component in a byte array.
* 
**/

public class DocumentFieldInputStream extends InputStream {

    private final static String COPYRIGHT =
    	"Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Ltd. 2008, 2010 "
    	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
    	+ "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    Document doc;

    String fieldName;
    
    int fieldCount;

    byte[] buffer;

    int bufferSize;

    int position;

    /**
     * Components are read lazily, starting with the field named exactly as given on the first
     * read.
     */
    public DocumentFieldInputStream(Document doc, String inputFieldName) {
        this.doc = doc;
        fieldName = inputFieldName;
    }

    /**
     * Get the next buffer from the document or false if there are no more
     */
    private boolean nextBuffer() {
        Field field;
        // The first component has the bare name and later ones have the count appended, e.g.
        // "body", "body1", "body2". fieldCount advances even when the field is missing, so each
        // later call probes the next suffix.
        if (fieldCount == 0) {
            field = doc.getField(fieldName);
        } else {
            field = doc.getField(fieldName + fieldCount);
        }
        fieldCount++;

        // A missing field, or one without a binary value, is reported as end of data for this
        // call.
        if (field != null) {
            buffer = field.getBinaryValue();
            if (buffer != null) {
                bufferSize = buffer.length;
                position = 0;
                return true;
            }
        }
        buffer = null;
        bufferSize = 0;
        return false;
    }

    @Override
    public int read() throws IOException {

        // Check to see if there are any bytes left to read from 
        // loaded Document field
        if ((buffer != null && position < bufferSize) || nextBuffer()) {
            // There was one more field to read
            // Read the next byte from the loaded buffer 
            // and update the position to note the byte read.
            int value = buffer[position] & 0xFF;
            position++;
            return value;
        } else {
            // There were no more fields to read
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // With len 0 this returns 0 without loading any field.
        int read = 0;
        while (len > 0) {
            // Copies as much of the current component as fits and then loads the next one, so one
            // call can span several fields.
            if (buffer != null && position < bufferSize) {
                int size = bufferSize - position;
                if (size > len)
                    size = len;
                System.arraycopy(buffer, position, b, off, size);
                position += size;
                off += size;
                len -= size;
                read += size;
            }
            // If bytes were already copied, the partial count is returned. -1 is returned only
            // when nothing was read. A zero-length component loads fine and the loop moves on.
            if (len > 0 && !nextBuffer()) {
                return read == 0 ? -1 : read;
            }
        }
        return read;
    }
}
