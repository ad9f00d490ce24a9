/*
 * Presents big-endian UTF-16 bytes as a CharSequence without copying them. reset points the view
 * at a byte range, charAt and toString combine byte pairs, and subSequence makes a new view over
 * the same array. serialize writes a Vint8 count followed by the byte pairs, and deserialize reads
 * that form back into a view over a fresh buffer.
 */
package com.ibm.es.nuvo.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A CharSequence wrapper for a UTF16 string encoded in a byte array.
 * 
 * The characters returned by 'charAt' are read in the big-endian order. 
 *
 */
public final class UTF16CharacterStream implements CharSequence
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM 5724-V36 "+
            "(c) Copyright IBM Corp. 2008, 2010 "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    private byte[] text;
    /**
     * Byte offset of the first char in text.
     */
    private int begin;
    /**
     * Number of chars, half the length of the byte range.
     */
    private int length;
    
    private StringBuilder buffer;
    
    
    public UTF16CharacterStream() {
        this.length = 0;
        this.begin = 0;
    }
    
    
    private UTF16CharacterStream(byte[] text, int begin, int end) {
        reset(text, begin, end);
    }
    
    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI2", justification = "We don't copy the value for performance reason.  Caller needs to make sure the value is not changed.")
    public void reset(byte[] newText, int newBegin, int newEnd)
    {
        if (newText == null) {
            throw new NullPointerException();
        }
        // An odd byte count drops the last byte: begin 0 and end 5 give length 2.
        if (newText.length < newEnd || newEnd < newBegin)
            throw new IndexOutOfBoundsException();
        this.text = newText;
        this.begin = newBegin;
        this.length = (newEnd - newBegin)/2;
    }
    
    
    public int length() {
        return length;
    }
    

    public char charAt(int index) {
        int off = begin + index*2;
        // Masking the low byte keeps its sign from filling the upper bits; a low byte of 0xE9 is
        // -23 as a byte and would otherwise set every bit above it.
        return (char)((text[off]<<8) | (text[off+1] & 0xff));
    }
    

    public CharSequence subSequence(int start, int end) {
        return new UTF16CharacterStream(text, begin+start*2, begin+end*2);
    }
    
    
    /**
     * In this implementation, toString() manufacture a new String object based
     * on the character stream every time it's called.  There are no optimization
     * like changing the current char stream into a String to be returned.
     */
    @Override
    public String toString()
    {
        if (length > 0)  { 
            int end = begin + length * 2;
            // The builder is reused across calls, but each call still returns a new String.
            if(buffer == null) {
                buffer = new StringBuilder(length);
            }else {
                buffer.setLength(0);
            }
            for(int i = begin; i < end; ) {
                buffer.append((char)((text[i++]<<8) | (text[i++] & 0xff)));
            }
            return buffer.toString();
        }
        else {
            return "";
        }
    }
    
    
    public static void serialize(CharSequence cs, OutputStream os)
        throws IOException
    {
        if(cs == null) {
            Vint8.encode(0, os);
        }else{
            // Null is written as 0 and any other sequence as its length plus 1, so an empty
            // sequence, written as 1, stays distinct from null.
            Vint8.encode(cs.length()+1, os);
            for(int i = 0; i < cs.length(); ++i) {
                char c = cs.charAt(i);
                byte lo = (byte)(c&255);
                byte hi = (byte)(c>>8);
                os.write(hi);
                os.write(lo);                
            }
        }
    }
    
    
    public static CharSequence deserialize(InputStream is)
        throws IOException
    {
        int len = Vint8.decode(is) - 1;
        if(len < 0) {
            return null;
        }
        int off = 0;
        int bytes = len * 2;
        byte[] buf = new byte[bytes];
        // read may return fewer bytes than asked, so this loops until the buffer is full and
        // throws EOFException if the stream ends first.
        while(off < bytes) {
            int read = is.read(buf, off, bytes-off);
            if(read < 0) {
                throw new EOFException();
            }
            off += read;
        }
        UTF16CharacterStream chars = 
            new UTF16CharacterStream(buf, 0, bytes);
        return chars;
    }
}
