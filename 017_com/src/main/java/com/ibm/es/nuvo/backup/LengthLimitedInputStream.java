package com.ibm.es.nuvo.backup;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Checksum;

/**
 * An InputStream that reads from an underlying stream but guarantees that no more than a given 
 * number of bytes is returned. 
 */
public class LengthLimitedInputStream extends InputStream
	implements Interruptible
{
	/**
	 * Counts bytes already returned; maxBytes - bytesRead is what this stream may still deliver.
	 */
	private long bytesRead;
	private Checksum checksum;
	private long maxBytes;
	private InputStream wrappedInputStream;
	
	private boolean interruptRequested;

	/**
	 * Create an InputStream from another InputStream that limits the number of bytes.  Won't track checksum
	 * @param wrappedIS the InputStream to wrap - data source
	 * @param maxBytes maximum size of data coming out of this InputStream
	 */
	public LengthLimitedInputStream(InputStream wrappedIS, long maxBytes) {
		this(wrappedIS, maxBytes, null);
	}
	
	/**
	 * Create an InputStream from another InputStream that limits the number of bytes 
	 * @param wrappedIS the InputStream to wrap - data source
	 * @param maxBytes maximum size of data coming out of this InputStream
	 * @param checksum maintains the checksum for the bytes where it is possible to do so
	 */
	public LengthLimitedInputStream(InputStream wrappedIS, long maxBytes, Checksum checksum) {
		this.wrappedInputStream = wrappedIS;
		this.maxBytes = maxBytes;
		this.checksum = checksum;
	}

	/**
	 * The remaining number of accessible bytes before the input stream is exhausted. computed
	 * as a function of the maximum length and the remaining buffered bytes from the 
	 * wrapped InputStream 
	 * @return available number of bytes
	 */
	@Override
	public int available() throws IOException
	{
		int internalAvailable = wrappedInputStream.available();
		// Since InputStream.available() returns an int, we cap the max
		long availMaxLLIS = maxBytes - bytesRead;
		final int internalMax;
		// Caps the remaining allowance at int range, e.g. 5,000,000,000 bytes left reports
		// Integer.MAX_VALUE.
		if (availMaxLLIS > Integer.MAX_VALUE)
			internalMax = Integer.MAX_VALUE;
		else
			internalMax = (int) availMaxLLIS;
		return internalAvailable < internalMax ? internalAvailable : internalMax;
	}

	@Override
	public void close() throws IOException
	{
		// Leaves the wrapped stream open; further segments may still read from it.
	}

	/**
	 * Reads a single byte of data from the wrapped InputStream and returns it.  
	 * Returns -1 once maxBytes bytes have been read, or if an interrupt was requested.
	 * @return one byte data or -1 if no data left or interrupt was requested
	 */
	@Override
	public int read() throws IOException
	{
		// A requested interrupt makes the stream look ended without reading the wrapped stream.
		if (interruptRequested)
			return -1;

		// At the limit the wrapped stream is not touched, so its next byte is left for whoever
		// reads it next.
		if (bytesRead >= maxBytes)
			return -1;

		int result = wrappedInputStream.read();
		if (result >= 0) {
			bytesRead++;
			if (checksum != null)
				checksum.update(result);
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
		if (interruptRequested)
			return -1;

		int leftLen = len;
		// Clamps the request to the remaining allowance, e.g. maxBytes 1000, bytesRead 900, len
		// 8192 reads at most 100. The cast cannot overflow because the difference is smaller than
		// len.
		if (maxBytes - bytesRead < leftLen)
			leftLen = (int) (maxBytes - bytesRead);

		// A zero len also yields -1 here, not 0.
		if (leftLen <= 0)
			return -1;

		int result = wrappedInputStream.read(b, off, leftLen);
		// Only positive counts update the tally and checksum; -1 from the wrapped stream passes
		// through unchanged.
		if (result > 0) {
			bytesRead += result;
			if (checksum != null)
				checksum.update(b, off, result);
		}

		return result;
	}

	public boolean isInterruptRequested() {
		return interruptRequested;
	}

	public boolean setInterruptRequested(boolean interruptRequested) {
		boolean orig = this.interruptRequested;
		// Clearing the flag lets reads resume.
		this.interruptRequested = interruptRequested;
		return orig;
	}


}
