/*
 * Exposes only the payload bytes of a stream in chunked transfer encoding. The constructor reads
 * the first chunk size into remain, and every read or skip counts it down. When it reaches zero,
 * moveForward consumes the CRLF that ends the chunk data and parses the next size line. A
 * zero-size chunk leaves remain at zero, so later reads return -1 and skip returns 0.
 */
package com.ibm.es.crawler.utilities.protocol;

import java.io.IOException;
import java.io.InputStream;

/**
 * A filter input stream for reading data encoded using the
 * "chunked" transfer scheme.
 */
public class ChunkedInputStream extends InputStream
{

    private InputStream input;
    
    /**
     * Payload bytes left in the current chunk; zero or less means the terminating zero-size chunk
     * has been reached.
     */
    private long remain;

    /**
     * Holds the characters of one chunk-size line; a line longer than 16 characters is rejected as
     * invalid.
     */
    private byte[] buffer;
    
    /** Creates a new instance of ChunkedInputStream */
    public ChunkedInputStream(InputStream is) throws IOException
    {
        input = is;
	buffer = new byte[16];
	remain = getChunkSize();
    }

    public int available() throws IOException
    {
        // The underlying available() is an int, so the minimum always fits back into an int.
        return ((int)(Math.min(remain,
                          (long)input.available())));
    }

    public void close() throws IOException
    {
        input.close();
    }

    public synchronized void mark(int readlimit)
    {
        throw new java.lang.UnsupportedOperationException("Not implemented.");
    }

    public boolean markSupported()
    {
        return (false);
    }

    public int read() throws IOException
    {
        int result;
        
        // Crossing a chunk boundary here reads the next size line right away, so the next call
        // sees the new chunk's remain.
        if (remain > 0)
        {
            result = input.read();
            remain--;
            if(remain == 0)
            {
                moveForward();
            }
	    
            return result;
        }
        else
        {
	    return (-1);
        }
    }

    public int read(byte[] buf) throws IOException
    {
        return read(buf, 0, buf.length);
    }
    
    public int read(byte[] buf, int offset, int maxlen) throws IOException
    {
        int actlen, actlenS;
        int result = 0;
        
        if (remain <= 0)
        {
            return (-1);
        }
        
        actlen = maxlen;
        while ((remain > 0) && (actlen > 0))
        {
            // Never asks the underlying stream for more than the current chunk holds, so one call
            // cannot read past the chunk data into the CRLF or size line.
            actlenS = (int)Math.min(remain,actlen);
            actlenS = input.read(buf, offset, actlenS);

			// The underlying stream ended inside a chunk.
			if ((actlenS <= 0) && (remain > 0))
			{
				throw (new TruncatedException());
			}

            remain -= actlenS;
            result += actlenS;
            offset += actlenS;
            actlen -= actlenS;
            if (remain == 0)
            {
                moveForward();
            }
        }
        
        return (result);
    }

    public synchronized void reset() throws IOException
    {
        input.reset();
        // The size line is read again after the underlying reset, so this relies on the underlying
        // stream having been marked at a chunk-size line.
        remain = getChunkSize();
    }

    public long skip(long n) throws IOException
    {
        long n2;
        long totalSkip = 0L;

        if (remain <= 0)
        {
            return (0L);
        }

        while ((remain > 0) && (n > 0))
        {
            n2 = Math.min(remain,n);
            long skip = input.skip(n2);
            // Stops when the underlying stream skips nothing, returning the partial total instead
            // of looping forever.
            if (skip <= 0)
            {
                break;
            }
            remain -= skip;
            totalSkip += skip;
            n -= skip;
            if (remain == 0)
            {
                moveForward();
            }
        }

        return (totalSkip);
    }

    private long getChunkSize() throws IOException 
    {
		/**
		 ** A leading 'H' starts a header block; skip it up to and
		 ** including the empty line (CRLF CRLF) that ends it.
		 **/
		int ch = input.read();
	  	// After the closing CRLF CRLF, ch holds the first character of the size line, so the size
	  	// parse below begins from it.
	  	if (ch == 'H') {
			int last_ch = ch;
			for (ch = input.read(); ch != -1; ch = input.read()) {
				if (last_ch == '\r' && ch == '\n') {
					if ((ch = input.read()) == -1)
						break;
					int next_ch = ch;
					if ((ch = input.read()) == -1)
						break;
					if (next_ch == '\r' && ch == '\n') {
						ch = input.read();
						break;
					}
				}
		    		last_ch = ch;
			}
	  	}
		int i = 0;
		// The '\n' ends the line and is not stored; a preceding '\r' is stored but later skipped
		// as whitespace.
		while ((ch != -1) && (ch != '\n')) {
			if (i >= buffer.length) {
				String str = new String(buffer, "UTF-8");
				throw (new IOException("Invalid chunk size detected : " + str));
			}
	    		buffer[i++] = (byte)ch;
			ch = input.read();
		}
		// Parse the hexadecimal chunk length, ignoring whitespace.
		long chlen = 0;
		for (int j=0; j < i; j++)
	  	{
			if (!Character.isWhitespace((char)buffer[j])) {
				// Hex digits are mapped by range: lowercase letters, then uppercase, then digits.
				// For example, "1a\r" gives 1*16 + 10 = 26.
				chlen = (chlen * 0x10) + 
					(buffer[j] >= 'a' ? (buffer[j] - 'a' + 10)
						: buffer[j] > '9' ? (buffer[j] - 'A' + 10) : (buffer[j] - '0'));
			}
	  	}
	  	return (chlen);
    }
    
    private void moveForward() throws IOException
    {
        // read CRLF
        input.read();
        input.read();
        remain = getChunkSize();
    }

    public static class TruncatedException extends IOException
    {
    }
}
