/*
 * Buffers writes on top of BufferedOutputStream, but when a write overflows the free space it
 * sends pending data to the underlying stream in chunks of at least half the buffer. Small writes
 * are copied into the buffer, and writes larger than the buffer bypass it.
 */
package com.ibm.es.nuvo.inyo.util;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MaxWriteBufferedOutputStream extends BufferedOutputStream {

    public MaxWriteBufferedOutputStream(OutputStream out) {
        super(out);
    }

    public MaxWriteBufferedOutputStream(OutputStream out, int size) {
        super(out, size);
    }

    /**
     * Sends all pending bytes in one write and empties the buffer; an empty buffer is left alone.
     */
    private void flushBuffer() throws IOException {
        if (count > 0) {
            out.write(buf, 0, count);
            count = 0;
        }
    }
    
    @Override
    public synchronized void write(byte b[], int off, int len) throws IOException {
    	// With an 8192-byte buffer, count 1000 and len 8000: 3096 bytes fill the buffer to 4096,
    	// those are flushed, and the other 4904 go straight out. Here len always exceeds
    	// bytes_to_copy, because free space is never less than half minus count.
    	if ((len > (buf.length - count)) && (count <= buf.length / 2)) {
            int bytes_to_copy = buf.length / 2 - count;
            System.arraycopy(b, off, buf, count, bytes_to_copy);
            count += bytes_to_copy;
            flushBuffer();
            out.write(b, off + bytes_to_copy, len - bytes_to_copy);
    		return;
    	}
    	
    	// When more than half is pending, the buffer is flushed first so the new bytes then fit or
    	// go direct.
    	if ((len > (buf.length - count)) && (count > buf.length / 2)) {
            flushBuffer();
    	}

    	try {
    		if (len > buf.length) {
        		out.write(b, off, len);
        	} else {
        		System.arraycopy(b, off, buf, count, len);
        		count += len;
        	}
    	} catch (Throwable th) {
    		th.printStackTrace();
    		if (th instanceof IOException) {
    			throw (IOException) th;
    		}
    	}
    }
}
