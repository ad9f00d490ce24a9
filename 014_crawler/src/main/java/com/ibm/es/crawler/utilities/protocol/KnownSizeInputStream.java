/*
 * Wraps a stream so that at most knownLength bytes can be read from it, with remain counting down
 * on each read and skip. Once remain reaches zero, reads return -1 and available returns 0. reset
 * restores the full count, assuming the underlying stream was marked at the start of the content.
 */
package com.ibm.es.crawler.utilities.protocol;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream for known size responses.
 */
public class KnownSizeInputStream extends InputStream
{

    private InputStream is;
    
    private long remain;

    private long knownLength;

    /** Creates a new instance of KnownSizeInputStream */
    public KnownSizeInputStream(InputStream is, long knownLength)
    {
        this.is = is;
	this.remain = knownLength;
	this.knownLength = knownLength;
    }

    public int available() throws IOException
    {
	if (remain > 0) {
	    return ((int)(Math.min(remain,
				   (long)is.available())));
	}
	else {
	    return (0);
	}
    }

    public void close() throws IOException
    {
        is.close();
    }

    public synchronized void mark(int readlimit)
    {
	is.mark(readlimit);
    }

    public boolean markSupported()
    {
        return (is.markSupported());
    }

    public int read() throws IOException
    {
        int result;
        
        if (remain > 0)
        {
            result = is.read();
            remain--;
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
        int actlen;
        int result = 0;
        
        if (remain > 0)
	{
	    // Caps each request at what is left. For example, remain 10 with maxlen 4096 asks the
	    // underlying stream for only 10 bytes.
	    actlen = (int)Math.min(remain,(long)maxlen);
	    result = is.read(buf, offset, actlen);
            remain -= result;
	}
	else {
	    result = -1;
	}
        
        return (result);
    }

    public synchronized void reset() throws IOException
    {
        is.reset();
        remain = knownLength;
    }

    public long skip(long n) throws IOException
    {
	long totalSkip;

	// Asks to skip at most what is left, so content beyond the known length is never consumed.
	totalSkip = is.skip(Math.min(n,remain));
	remain -= totalSkip;
        return (totalSkip);
    }

}
