/*
 * Turns an OutputConverter's push-style output into a pull-style InputStream. The constructor
 * connects the converter to an inner ConverterOutputStream, whose writes land in a private Sink
 * buffer. read then calls convert() until the Sink holds bytes or the converter has closed that
 * inner stream, and serves bytes from the Sink. close only disconnects the converter.
 */
package com.ibm.es.nuvo.crawler.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>
 * Adapt an OutputConverter to an InputStream
 * </p>
 * 
 * @see OutputConverter
 */
public class ConvertedInputStream extends InputStream {
    /* static final */
    private static final String COPYRIGHT = "IBM Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright IBM Corp. 2006, 2008. " +
	"All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
    private static final int DEFAULT_CAPACITY = 4096;

    private final OutputConverter converter;
    private Sink sink;
    /**
     * Set only when the converter closes the inner stream. read checks it only once the Sink is
     * empty, so bytes written before the close are still delivered.
     */
    private boolean eof;
    
    public ConvertedInputStream(OutputConverter converter, int capacity) throws IOException {
        this.converter = converter;
        
        // The Sink and eof are set before connect so that the inner stream works as soon as the
        // converter holds it.
        this.sink = new Sink(capacity);
        eof = false;
        
        this.converter.connect(new ConverterOutputStream());
    }
    
    public ConvertedInputStream(OutputConverter converter) throws IOException {
        this(converter, DEFAULT_CAPACITY);
    }
    
    public int read() throws IOException {
        byte[] b = new byte[1];
        
        // go through the converting read so an empty sink does not look like EOF
        return (read(b, 0, 1) > 0) ? ((int)b[0]) & 0xFF : -1;
    }
    
    public int read(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            throw new NullPointerException();
        } else if ((off < 0)|| (len < 0) || (off + len > b.length)) {
            throw new IndexOutOfBoundsException();
        }
        
        // A single convert() may write nothing, so this loops until bytes arrive or eof is set.
        // With len 0 and bytes waiting, 0 is returned.
        while (sink.remain() <= 0) {
            if (eof) {
                return -1;
            }
            
            converter.convert();
        }
        
        return sink.read(b, off, len);
    }
    
    public void close() throws IOException {
        converter.disconnect();
    }
    
    private void eof() {
        eof = true;
    }
    
    private void fill(int b) throws IOException {
        sink.write(b);
    }
    
    private void fill(byte[] b, int off, int len) throws IOException {
        if (b == null) {
            throw new NullPointerException();
        } else if ((off < 0)|| (len < 0) || (off + len > b.length)) {
            throw new IndexOutOfBoundsException();
        } 
        
        sink.write(b, off, len);
    }
    
    private class ConverterOutputStream extends OutputStream {
        public void write(int b) throws IOException {
            fill(b);
        }
        
        public void write(byte[] b, int off, int len) throws IOException {
            fill(b, off, len);
        }
        
        public void close() throws IOException {
            eof();
        }
    }
    
    /**
     * Growable byte queue: bytes between rPos and wPos are unread, writes append at wPos and reads
     * advance rPos.
     */
    private static class Sink {
        private byte[] buffer;
        private int rPos;
        private int wPos;
        
        Sink(int capacity) {
            buffer = new byte[capacity];
            rPos = 0;
            wPos = 0;
        }
        
        void reset() {
            rPos = 0;
            wPos = 0;
        }
        
        void ensure(int len) {
            // Grows when the write would reach the end of the array, keeping only the unread
            // bytes, moved to the front. Example: capacity 4096, rPos 1000, wPos 4000, len 200
            // gives 4200 >= 4096, so a new 8392-byte array gets 3000 bytes, with wPos 3000 and
            // rPos 0.
            if (wPos + len >= buffer.length) {
                byte[] b = new byte[buffer.length* 2 + len];
                
                System.arraycopy(buffer, rPos, b, 0, wPos - rPos);
                
                buffer = b;
                wPos = wPos - rPos;
                rPos = 0;
            }
        }
        
        int remain() {
            return wPos - rPos;
        }
        
        int read() throws IOException {
            byte[] b = new byte[1];
            
            return (read(b, 0, 1) > 0) ? ((int)b[0]) & 0xFF : -1;
        }
        
        int read(byte[] b, int off, int len) throws IOException {
            // Copies at most the unread count, so a 10-byte request with 4 bytes left returns 4.
            len = ((wPos - rPos) > len) ? len : (wPos - rPos);
            System.arraycopy(buffer, rPos, b, off, len);
            rPos += len;
            return len;
        }
        
        void write(int b) throws IOException {
            byte[] a = new byte[1];
            a[0] = (byte)b;
            write(a, 0, 1);
        }
        
        void write(byte[] b, int off, int len) throws IOException {
            // Once everything written has been read, rewinding to the start lets the array be
            // reused instead of grown.
            if (remain() <= 0) {
                reset();
            }
            
            ensure(len);
            
            System.arraycopy(b, off, buffer, wPos, len);
            wPos += len;
        }
    }
}
