/*
 * Copies everything a caller reads from a source stream into a second output stream as it goes.
 * Each read method passes the bytes it returns on to the output, while skip bypasses the copy and
 * close shuts both streams.
 */
package com.ibm.es.nuvo.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream
{
	private static final String copyright = Module.copyright;
	
	private InputStream sourceStream;
	private OutputStream outputStream;

	public TeeInputStream(InputStream sourceStream, OutputStream outputStream)
	{
		this.sourceStream = sourceStream;
		this.outputStream = outputStream;
	}

	@Override
	public int available() throws IOException
	{
		return sourceStream.available();
	}

	@Override
	public void close() throws IOException
	{
		this.sourceStream.close();
		this.outputStream.close();
	}

	@Override
	public boolean markSupported()
	{
		return false;
	}

	@Override
	public int read() throws IOException
	{
		int c = sourceStream.read();
		if (c != -1)
			outputStream.write(c);
	
		return c;
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		int numRead = sourceStream.read(b);
		// Only the bytes actually returned are copied: if a 10-byte buffer gets 4 bytes, only
		// b[0..3] are written.
		if (numRead != -1)
			outputStream.write(b, 0, numRead);
		
		return numRead;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int numRead = sourceStream.read(b, off, len);
		if (numRead != -1)
			outputStream.write(b, off, numRead);

		return numRead;
	}

	@Override
	public long skip(long n) throws IOException
	{
		// Skipped bytes are never written to the output stream, so the copy leaves them out.
		return this.sourceStream.skip(n);
	}
	
}
