package com.ibm.es.nuvo.backup;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * An InputStream which concatenates a sequence of other InputStreams
 */
public class InputStreamConcatenator extends InputStream
{
	
	private final Iterator<InputStream> iterator;

	/**
	 * Starts empty so the first read or available() call moves on to the first real stream.
	 */
	private InputStream currentInputStream = new EmptyInputStream();

	public InputStreamConcatenator(Iterator<InputStream> inputStreamIter)
	{
		iterator = inputStreamIter;
	}

	@Override
	public int available() throws IOException
	{
		int avail = currentInputStream.available();
		// Advances at most one stream per call; the value comes from whichever stream is current
		// afterwards.
		if (avail <= 0) {
			nextStream();
			avail = currentInputStream.available();
		}
		return avail;
	}

	@Override
	public int read() throws IOException
	{
		int result = currentInputStream.read();
		if (result < 0) {
			do {
				nextStream();
				result = currentInputStream.read();
			} while (result < 0 && iterator.hasNext());
		}
		return result;
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return this.read(b, 0, b.length);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		// Once the current stream returns -1, advances past streams until one yields data or none is left.
		int result = currentInputStream.read(b, off, len);
		if (result < 0) {
			do {
				nextStream();
				result = currentInputStream.read(b, off, len);
			} while (result < 0 && iterator.hasNext());
		}
		return result;
	}

	/**
	 * Closes the current stream and moves to the next one, or to an empty stream when none is left.
	 */
	private void nextStream()
	{
		// Every stream handed out by the iterator is closed here once it has been read to its end.
		BackupUtil.assuredClose(currentInputStream);

		if (iterator.hasNext())
			currentInputStream = iterator.next();
		else
			currentInputStream = new EmptyInputStream();
	}

	private static class EmptyInputStream extends InputStream
	{
		@Override
		public int read() throws IOException
		{
			return -1;
		}

		@Override
		public int read(byte[] b) throws IOException
		{
			return -1;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException
		{
			return -1;
		}
	}
}
