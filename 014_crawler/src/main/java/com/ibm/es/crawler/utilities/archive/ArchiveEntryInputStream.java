package com.ibm.es.crawler.utilities.archive;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Caps how many bytes may be read from one entry's stream.
 */
class ArchiveEntryInputStream extends FilterInputStream
{
	private final long limit;
	private long count;
	
	ArchiveEntryInputStream(InputStream in, long limit)
	{
		super(in);
        this.limit = limit;
        this.count = 0;
	}

    /**
     * A limit of zero or less means unlimited. Otherwise the whole request must fit; read(byte[],
     * int, int) first narrows a request to what remains, so with limit 100 and count 96 an 8-byte
     * read returns 4 bytes.
     */
    private boolean ensureLimitSize(int len) throws IOException
    {
        return ((limit <= 0) || (((count + len) <= limit)));
    }

    public int read() throws IOException 
    {
        if (ensureLimitSize(1))
        {
            int c = super.read();
            if (c != -1)
            {
                count += 1;
            }
            return c;
        }
        else
        {
            // Going past the limit reports end of stream, not an error, so callers see a shortened
            // entry.
            return -1;
        }
    }

    public int read(byte b[]) throws IOException 
    {
        if (b == null) 
        {
        	throw new NullPointerException();
        }
        return read(b, 0, b.length);
    }
    
    public int read(byte b[], int off, int len) throws IOException 
    {
        if ((limit > 0) && (count < limit) && (len > (limit - count)))
        {
            len = (int) (limit - count);
        }
        if (ensureLimitSize(len))
        {
            int readen = super.read(b, off, len); 
            if (readen > 0)
            {
                count += readen;
            }
            return readen;
        }
        else
        {
            // Same rule as the single-byte read: the refused request returns -1 without reading
            // anything.
            return -1;
        }
    }

    /**
     * Empty, so closing one entry's stream does not close the archive stream underneath it.
     */
    public void close() throws IOException 
    {
    }
}
