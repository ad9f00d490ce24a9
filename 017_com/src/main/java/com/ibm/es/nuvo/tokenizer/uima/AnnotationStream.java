/*
 * Collects normalized annotations of two kinds: document-level name/value pairs (DLA) and text
 * annotations (TA), each with a path of names and begin/end offsets. It stores each distinct name,
 * value and path element once in a shared intern table and replays the annotations as Lucene
 * tokens or as bytes. Add annotations, then call serialize; the byte-array constructor rebuilds
 * the same intern table and lists from that output. The token methods create their iterators on
 * first use, and the reset methods restart them. Serialized layout: string count, strings as
 * chunked UTF-8, DLA count with index pairs, TA count with path indices and begin/end.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.index.Payload;

public class AnnotationStream {

    private static final String COPYRIGHT =
        "Example Vendor Confidential OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Example Vendor 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade " +
        "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Used three ways: as the normalization buffer size, as the byte size of each UTF-8 chunk
     * written by encodeInternedStrings, and as the initial capacity of the decoding StringBuilder.
     */
    private static final int BUFFER_LENGTH = 4096;

    /**
     * The two maps form one two-way intern table; intern assigns indices densely from 0 in
     * insertion order, which encodeInternedStrings relies on when it walks indices 0 to size-1.
     */
    private HashMap<CharSequence, Integer> stringToIndexTable = new HashMap<CharSequence, Integer>();
    private HashMap<Integer, CharSequence> indexToStringTable = new  HashMap<Integer, CharSequence>();

    private LinkedList<DLA> dlas = new LinkedList<DLA>();
    private LinkedList<TA> tas = new LinkedList<TA>();

    /**
     * Stay null until the first next call or reset, so the lists can be filled before iteration
     * starts.
     */
    private Iterator<DLA> dlaIterator;
    private Iterator<TA> taIterator;

    //Used for getting the position increment for text annotations
    private int lastPreviousTAStart = 0;

    /**
     * Added to begin and end only when a TA is built from strings, so setting it affects only
     * annotations added afterwards; deserialized TAs keep their stored offsets.
     */
    private int positionIncrementOffset;
    
    private NormalizedStringBuffer normalizedBuffer = new NormalizedStringBufferType1(BUFFER_LENGTH, false);

    public AnnotationStream() {
    }

    /**
     * Expects bytes produced by serialize; strings, DLAs and TAs are read back in the order they
     * were written.
     */
    public AnnotationStream(byte[] data) {
        try {
            deserialize(data);
        }
        catch (UnsupportedEncodingException unused) {
        }
    }

    /*
     * Add a document-level annotation (DLA).
     *
     * return true if successfully added, false otherwise (e.g. if the value was reduced to nothing by normalization)
     */
    public boolean addAnnotation(CharSequence name, CharSequence value) {
        // Both parts are checked before the DLA is built, so a rejected pair interns nothing.
        name = normalize(name);
        if (name.length() == 0) {
           return false;
        }
        value = normalize(value);
        if (value.length() == 0) {
           return false;
        }
        dlas.add(new DLA(name, value));
        return true;
    }

    /*
     * Add a text annotation (TA).
     *
     * return true if successfully added, false otherwise (e.g. if any element of the path was reduced to nothing by normalization)
     */
    public boolean addAnnotation(CharSequence[] path, int annotationBegin, int annotationEnd) {
        // Normalizes into a copy, leaving the caller's array untouched; an empty element returns
        // before the TA is built, so no element of a rejected path is interned.
        CharSequence[] normalizedPath = new CharSequence[path.length];
        for (int i = 0 ; i < path.length ; i++) {
           normalizedPath[i] = normalize(path[i]);
           if (normalizedPath[i].length() == 0) {
               return false;
           }
        }
        tas.add(new TA(normalizedPath, annotationBegin, annotationEnd));
        return true;
    }

    void dumpAnnotations() {
        for (DLA dla : dlas) {
            System.out.println(dla);
        }
        for (TA ta : tas) {
            System.out.println(ta);
        }
    }

    /**
     * The four sections must be written in the same order that deserialize reads them; an
     * IOException from Vint8 is wrapped in an ExtendedException.
     */
    public byte[] serialize() throws ExtendedException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            Vint8.encode(getNumberOfInternedStrings(), baos);
            encodeInternedStrings(baos);
            encodeDLAs(baos);
            encodeTAs(baos);
        }
        catch(IOException e) {
            throw new ExtendedException("G0020E.EXTERNAL_ERROR_MESSAGE", e);
        }
        return baos.toByteArray();
    }

    //Encode the interned strings into the stream using UTF-8
    private void encodeInternedStrings(ByteArrayOutputStream baos) throws ExtendedException {

        // REPORT makes bad input, such as an unpaired surrogate, come back as a CoderResult, which
        // is turned into an exception carrying the string and position.
        CharsetEncoder encoder = Charset.forName("UTF-8").newEncoder();
        encoder.onMalformedInput(CodingErrorAction.REPORT)
               .onUnmappableCharacter(CodingErrorAction.REPORT);

        ByteBuffer encodedBuffer = ByteBuffer.allocate(BUFFER_LENGTH);

        int numberOfInternedStrings = indexToStringTable.size();
        for (int i = 0 ; i < numberOfInternedStrings ; i++){

           CharSequence string = indexToStringTable.get(i);
           CharBuffer input = CharBuffer.wrap(string);

           // Each pass encodes as much as fits into the 4096-byte buffer; OVERFLOW means the
           // buffer filled while input remains. For example, 10000 ASCII chars are written as
           // chunks with prefixes -4096, -4096, then +1808.
           while (input.remaining() > 0) {
               encodedBuffer.clear();
               CoderResult result = encoder.encode(input, encodedBuffer, true);
               if (result == CoderResult.UNDERFLOW || result == CoderResult.OVERFLOW) {
                 // good
               }
               else if (result.isMalformed()) {
                  throw new ExtendedException(new Message("X0056E.CAS",
                        string, input.position(), result.length()));
               }
               else if (result.isUnmappable()) {
                  throw new ExtendedException(new Message("X0057E.CAS",
                        string, input.position(), result.length()));
               }
               encodedBuffer.flip();
               //In addition to the written bytes we also write a negative
               //length prefix to indicate that this is not the last subpart of the
               //UTF-8 encoded string
               if (input.remaining() > 0) {
                  // A negative prefix marks a chunk that is followed by more chunks of the same
                  // string.
                  flushToByteStream(encodedBuffer, baos, -1 * encodedBuffer.remaining());
               }
           }
           //The last remaining bytes are the last subpart of the UTF-8
           //encoded string, so we flush them, adding a positive length prefix before them
           flushToByteStream(encodedBuffer, baos, encodedBuffer.remaining());
        }
    }

    /**
     * Writes the signed length prefix, then copies |length| bytes from the buffer's current
     * position, so the buffer must already be flipped for reading.
     */
    private void flushToByteStream(ByteBuffer buffer, ByteArrayOutputStream baos, int length) throws ExtendedException {

        try {
           Vint8.encode(length, baos);
        }
        catch(IOException e) {
            throw new ExtendedException("G0020E.EXTERNAL_ERROR_MESSAGE", e);
        }

        for (int i=0; i < Math.abs(length) ; i++)
           baos.write(buffer.get());
    }

    /**
     * Each DLA is written as its name index followed by its value index, both referring to the
     * intern table written just before.
     */
    private void encodeDLAs(ByteArrayOutputStream baos) throws IOException {
        Vint8.encode(dlas.size(), baos);
        for (DLA dla : dlas) {
           Vint8.encode(dla.getNameInternIndex(), baos);
           Vint8.encode(dla.getValueInternIndex(), baos);
        }
    }

    /**
     * Per TA: path length, its intern indices, then begin and end, which already include any
     * positionIncrementOffset applied when the TA was added.
     */
    private void encodeTAs(ByteArrayOutputStream baos) throws IOException {
        Vint8.encode(tas.size(), baos);
        for (TA ta : tas) {
           Vint8.encode(ta.getNumberOfPathInternIndices(), baos);
           for (int i = 0; i < ta.getNumberOfPathInternIndices(); i++) {
                 Vint8.encode(ta.getPathInternIndex(i), baos);
           }
           Vint8.encode(ta.getAnnotationBegin(), baos);
           Vint8.encode(ta.getAnnotationEnd(), baos);
        }
    }

    /**
     * Strings are interned in the order read, so on this fresh instance they get indices 0, 1, 2…
     * matching the indices stored in the DLA and TA sections.
     */
    private void deserialize(byte[] data) throws UnsupportedEncodingException {

        Vint8.Position position = new Vint8.Position();

        int numberOfInternedStrings = Vint8.decode(data, position);
        StringBuilder buffer = new StringBuilder(BUFFER_LENGTH);

        for (int i = 0; i < numberOfInternedStrings ; i++) {

           int length;

           //In case there are more parts for this UTF-8 encoded string
           boolean hasContinuation = false;
           // The StringBuilder is reused for every string, so it is cleared before the chunks of
           // the next one are appended.
           buffer.setLength(0);

           //A look-ahead loop which reads all the portions of a single
           //long UTF-8 encoded string
           do {

              length = Vint8.decode(data, position);

              // A negative length means more chunks follow; its absolute value is the byte count.
              // Prefixes -4096, -4096, 1808 give one string of 10000 bytes.
              if (length < 0) {
                 hasContinuation = true;
                 length *= -1;
              }
              else {
                 hasContinuation = false;
              }

              // Each chunk is decoded on its own, which works because the encoder writes only
              // whole UTF-8 sequences into a chunk.
              String part = new String(data, position.pos, length, "UTF-8");
              buffer.append(part);
              position.pos += length;

           } while (hasContinuation);

           intern(buffer.toString());
        }

        int numberOfDLAs = Vint8.decode(data, position);

        for (int i =0 ; i < numberOfDLAs ; i++) {
           int nameInternIndex = Vint8.decode(data, position);
           int valueInternIndex = Vint8.decode(data, position);
           // The index constructor does not intern, so the indices must refer to the table just
           // rebuilt above.
           dlas.add(new DLA(nameInternIndex, valueInternIndex));
        }
        int numberOfTAs = Vint8.decode(data, position);

        for (int i =0 ; i < numberOfTAs ; i++) {
           int numberOfPathInternIndices = Vint8.decode(data, position);
           int[] pathInternIndices = new int[numberOfPathInternIndices];
           for (int j = 0; j < numberOfPathInternIndices; j++) {
                 pathInternIndices[j] = Vint8.decode(data, position);
           }
           int tokenBegin = Vint8.decode(data, position);
           int tokenEnd = Vint8.decode(data, position);
           // The stored offsets are used as they are; positionIncrementOffset is not added a
           // second time.
           tas.add(new TA(pathInternIndices, tokenBegin, tokenEnd));
        }
    }

    public int getNumberOfDocumentLevelAnnotations() {
        return dlas != null ? dlas.size() : 0;
    }

    public int getNumberOfTextAnnotations() {
        return tas != null ? tas.size() : 0;
    }

    /**
     * Equals the size of indexToStringTable, because intern always updates both maps together.
     */
    int getNumberOfInternedStrings() {
        return stringToIndexTable.size();
    }

    /**
     * Reuses the caller's token: the term becomes name, separator char, value; null is returned
     * once every DLA has been returned. Position increment and payload are left as they were.
     */
    public Token nextDocumentLevelAnnotation(Token token) {
        if (dlaIterator == null)
           resetDocumentLevelAnnotations();

        if (!dlaIterator.hasNext())
           return null;

        DLA dla = dlaIterator.next();
        char[] buffer = token.termBuffer();
        CharSequence name = extern(dla.getNameInternIndex());
        CharSequence value = extern(dla.getValueInternIndex());
        // The term is the path name, value, joined by the facet separator "\uf749" as text
        // annotation paths are: "lang" and "en" give "lang\uf749en", length 4 + 2 + 1 = 7.
        int length = name.length() + value.length() + 1;
        // resizeTermBuffer returns the grown array, which replaces the local reference before
        // writing.
        if (buffer.length < length)
           buffer = token.resizeTermBuffer(length);

        int i = 0;
        int up = name.length();
        for (int s = 0 ; s < up ; s++)
            buffer[i++] = name.charAt(s);

        buffer[i++] = '\uf749';

        up = value.length();
        for (int s = 0 ; s < up ; s++)
            buffer[i++] = value.charAt(s);

        token.setTermLength(i);
        return token;
    }

    /**
     * Reuses the caller's token: the term is the path joined by the separator, the position
     * increment is the distance from the previous TA's begin, and the payload holds end minus
     * begin. Returns null when exhausted.
     */
    public Token nextTextAnnotation(Token token) {
        if (taIterator == null)
           resetTextAnnotations();

        if (!taIterator.hasNext())
           return null;

        TA ta = taIterator.next();
        char[] buffer = token.termBuffer();
        LinkedList<CharSequence> pathAsStrings = new LinkedList<CharSequence>();
        int trueLength = 0;
        CharSequence sectionName;
        // path elements are joined with the separator "\uf749"
        for (int i = 0; i < ta.getNumberOfPathInternIndices(); i++) {
            sectionName = extern(ta.getPathInternIndex(i));
            // A separator is counted after every element, including the last, so the buffer has
            // room for the trailing one that setTermLength later cuts off. Path ["a","bc"] gives
            // trueLength 5 and term length 4.
            trueLength += sectionName.length() + "\uf749".length();
            pathAsStrings.add(sectionName);
        }
        if (buffer.length < trueLength) {
           // Unlike the DLA method, this re-reads termBuffer after resizing instead of using the
           // return value.
           token.resizeTermBuffer(trueLength);
           buffer = token.termBuffer();
        }
        int i = 0 ;
        int up;
        for (CharSequence s : pathAsStrings) {
            up = s.length();
            for (int k = 0 ; k < up ; k++)
                buffer[i++] = s.charAt(k);
            up = "\uf749".length();
            for (int k = 0 ; k < up ; k++)
                buffer[i++] = "\uf749".charAt(k);
         }
         token.setTermLength(i - "\uf749".length());
         // The first TA after a reset gets its own begin as the increment. Begins 5, 5, 9 give
         // increments 5, 0, 4.
         token.setPositionIncrement(ta.getAnnotationBegin() - lastPreviousTAStart);
         lastPreviousTAStart = ta.getAnnotationBegin();
         // The payload array is sized to exactly the bytes needed for end minus begin; begin 3 and
         // end 7 store 4.
         byte[] encodedEndOffset = new byte[Vint8.bytesNeeded(ta.getAnnotationEnd() - ta.getAnnotationBegin())];
         Vint8.encode(ta.getAnnotationEnd() - ta.getAnnotationBegin(), encodedEndOffset, 0);
         token.setPayload(new Payload(encodedEndOffset));
         return token;
    }

    public void resetDocumentLevelAnnotations() {
         dlaIterator = dlas.iterator();
    }

    public void resetTextAnnotations() {
         // The previous begin is cleared too, so the increments start again from 0.
         taIterator = tas.iterator();
         lastPreviousTAStart = 0;
    }

    public void setPositionIncrementOffset(int positionIncrementOffset) {
        this.positionIncrementOffset = positionIncrementOffset;
    }

    /**
     * A new string gets the current table size as its index. Interning "lang", "en", "lang"
     * returns 0, 1, 0.
     */
    private int intern(CharSequence name) {
        Integer index = stringToIndexTable.get(name);
        int nextIndex = stringToIndexTable.size();
        if (index == null) {
            stringToIndexTable.put(name, nextIndex);
            indexToStringTable.put(nextIndex, name);
            return nextIndex;
        }
        else {
            return index;
        }
    }

    /**
     * Returns null for an index that was never interned.
     */
    private CharSequence extern(int internedValue) {
        return indexToStringTable.get(internedValue);
    }

    /*
     * Return the normalized form of name.
     */
    private String normalize(CharSequence name) {
        normalizedBuffer.setLength(0);
        normalizedBuffer.append(name);
        return normalizedBuffer.toString();
    }

    /**
     * Holds only intern indices; the CharSequence constructor interns as it runs, so the order in
     * which DLAs are built decides the indices.
     */
    private class DLA {

       protected int nameInternIndex;
       protected int valueInternIndex;

       public DLA(CharSequence name, CharSequence value) {
          nameInternIndex = intern(name);
          valueInternIndex = intern(value);
       }

       public DLA(int nameInternIndex, int valueInternIndex) {
          this.nameInternIndex = nameInternIndex;
          this.valueInternIndex = valueInternIndex;
       }

       public String toString() {
          StringBuilder buffer = new StringBuilder();
          buffer.append("DLA(");
          buffer.append(AnnotationStream.this.extern(nameInternIndex)).append(",");
          buffer.append(AnnotationStream.this.extern(valueInternIndex)).append(")");
          return buffer.toString();
       }

       int getNameInternIndex() {
          return nameInternIndex;
       }

       int getValueInternIndex() {
          return valueInternIndex;
       }
    }

    /**
     * Holds the path as intern indices plus begin/end offsets; only the CharSequence constructor
     * interns and adds positionIncrementOffset.
     */
    private class TA {

       protected int[] pathInternIndices;
       private int tokenBegin;
       private int tokenEnd;

       public TA(CharSequence[] path, int annotationBegin, int annotationEnd) {
          pathInternIndices = new int[path.length];
          for (int i = 0; i < path.length; i++) {
              pathInternIndices[i] = intern(path[i]);
          }
          tokenBegin = annotationBegin + positionIncrementOffset;
          tokenEnd = annotationEnd + positionIncrementOffset;
       }

       public TA(int[] pathInternIndices, int annotationBegin, int annotationEnd) {
          this.pathInternIndices = pathInternIndices;
          tokenBegin = annotationBegin;
          tokenEnd = annotationEnd;
       }

       public String toString() {
          StringBuilder buffer = new StringBuilder();
          buffer.append("TA(");
          for (int i = 0; i < pathInternIndices.length; i++) {
              buffer.append(AnnotationStream.this.extern(pathInternIndices[i])).append(",");
          }
          buffer.append(tokenBegin).append(",");
          buffer.append(tokenEnd).append(")");
          return buffer.toString();
       }

       public int getAnnotationBegin() {
            return tokenBegin;
       }

       public int getAnnotationEnd() {
            return tokenEnd;
       }

       int getNumberOfPathInternIndices() {
           return pathInternIndices.length;
       }

       int getPathInternIndex(int i) {
           return pathInternIndices[i];
       }
   }
}
