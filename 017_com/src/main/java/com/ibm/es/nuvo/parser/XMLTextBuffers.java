package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;

import java.io.IOException;
import java.nio.CharBuffer;

/**
 * This class encapsulates XML parsing buffers.
 */
public final class XMLTextBuffers {
    /** Code Copyright. */
    private final static String COPYRIGHT = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36" +
        " (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /** Type of buffer used by reader. */
    public static interface BufferType {
        /**
         * These values index the buffers array; any other value throws
         * ArrayIndexOutOfBoundsException.
         */
        public final static int TEXT_BUFFER      = 0;
        public final static int ATTRVALUE_BUFFER = 1;
    }

    /** Default initial capacity for XML parsing buffers. */
    private final static int INITIAL_BUFFER_SIZE = 1024;

    /** Buffers used to parse XML file. */
    private Appendable[] buffers = new Appendable[] {
        null, 
        null,
    };
    
    /* Keep track of the number of characters of text captured in names: tag names and attribute names. */
    private long numberOfCharsInNames = 0;
    
    /* Remember remaining characters for truncater. */
    private long truncaterRemainingChars = Long.MAX_VALUE;

    /**
     * Append text to XML parser buffer of the specified type.
     * @param bufferType identifies buffer to append text to
     * @param string string to append to buffer
     * @throws IOException error prevented appending text to buffer
     */    
    public synchronized void appendToXMLBuffer(final int bufferType, final String string) throws IOException {
        // The buffer is allocated on the first append.
        buffer(bufferType).append(string);
    }
    
    /**
     * Append text to XML parser buffer of the specified type.
     * @param bufferType identifies buffer to append text to
     * @param characterArray character array
     * @throws IOException error prevented appending text to buffer
     */    
    public synchronized void appendToXMLBuffer(final int bufferType, final char[] characterArray) throws IOException {
        buffer(bufferType).append(CharBuffer.wrap(characterArray));
    }
    
    /** 
     * Append to text parser text buffer of the specified type.
     * @param bufferType       identifies buffer to append text to
     * @param characterArray   character array
     * @param offset           character offset
     * @param length           number of characters
     * @throws IOException error prevented appending text to buffer
     */
    public synchronized void appendToXMLBuffer(final int bufferType, final char[] characterArray, final int offset, final int length) throws IOException {
        buffer(bufferType).append(CharBuffer.wrap(characterArray), offset, offset + length);
    }
    
    /**
     * Obtain length of the buffer of the specified type.
     * @param bufferType identifies buffer to return length of
     * @return length of buffer of specified type or zero if buffer of specified type has not been allocated yet
     */
    public int lengthOfXMLBuffer(final int bufferType) {
        // Zero before the first append. The cast relies on the allocated buffers also being
        // CharSequences.
        return (buffers[bufferType] == null) ? 0 : ((CharSequence) buffers[bufferType]).length(); 
    }

    /**
     * Obtain buffer of the specified type or null if no buffer is allocated.
     * @param bufferType identifies buffer to return
     * @return null if no buffer is allocated, buffer of specified type otherwise
     */
    public CharSequence getXMLBuffer(final int bufferType) {
        // Returns the live buffer, not a copy, so later appends show through to the caller.
        return (buffers[bufferType] == null) ? null : (CharSequence) buffers[bufferType];
    }
    
    /**
     * Keep track of the number of characters used in tag and attribute names.
     * @param count number of characters
     */
    public void addToCharsUsedInNames(long count) {
        // Kept apart from the per-tag count in XMLTagInfo, so callers must add to it themselves.
        this.numberOfCharsInNames += count;
    }
    
    /**
     * Obtain the number of characters used for storing text and names.
     * @return number of characters used for storing text and names.
     */
    public long getNumberOfCharsUsed() {
        // The leading 0L makes the sum long, so two buffer lengths near Integer.MAX_VALUE add
        // without wrapping.
        return (0L + lengthOfXMLBuffer(BufferType.TEXT_BUFFER) + 
                    lengthOfXMLBuffer(BufferType.ATTRVALUE_BUFFER) +
                    this.numberOfCharsInNames);
    }
    
    /**
     * Obtained the truncater remaining characters.
     * @return remaining characters
     */
    public long getTruncaterRemainingChars() {
        // Long.MAX_VALUE until set.
        return this.truncaterRemainingChars;
    }
   
    /** 
     * Set truncater remaining characters. 
     * @param newValue remaining characters
     */
    public void setTruncaterRemainingChars(final long newValue) {
        // Negative values are clamped to 0.
        this.truncaterRemainingChars = (newValue < 0) ? 0 : newValue;
    }

   /** 
    * Allocate and return a buffer of specified type.
    * @param bufferType type of buffer to allocated
    * @return newly allocated buffer of specified type
    */
   private Appendable buffer(final int bufferType) {
       // Allocated lazily with capacity 1024. It is reached only through the synchronized append
       // methods.
       if (buffers[bufferType] == null)
           buffers[bufferType] = new NormalizedStringBufferType1(INITIAL_BUFFER_SIZE);
 
       return buffers[bufferType];
   }
}
