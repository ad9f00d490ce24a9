package com.ibm.es.nuvo.backup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.zip.Adler32;

/**
 * An Iterator that returns InputStreams read from another InputStream and limited to a given number of bytes.
 *  The wrapped InputStream may also be Deflated (compressed) for the caller. 
 * This is basically a decorator that cuts up a given InputStream into smaller segments,
 * using a straightforward algorithm where bytes are simply read from the input sequentially and blindly 
 * deposited into a new segment. After the segment reaches its maximum size, a new segment starts. 
 * 
 * @see LengthLimitedInputStream
 * @see DeflaterInputStream
 */
public class DeflatingSegmentingInputStreamIterator
	implements Iterator, Interruptible
{
	
	/**
	 * The method the iterator will use to compress the data.
	 * 
	 * @see DeflatingSegmentingInputStreamIterator
	 */
	public enum CompressionMechanism {
		Streaming,
		TmpFile
	};
	
	private InputStream wrappedInputStream;
	
	private Adler32 checksum = new Adler32();
	
	/**
	 * Starts at -1 so the first next() makes it 0; it is the index of the segment most recently
	 * returned, or -1 before any.
	 */
	private int segmentNumber = -1;
	
	private LengthLimitedInputStream currentInputStream;
	
	private boolean interruptRequested;
	
	private long maxSegmentBytes;
	
	private long numberOfBytesInInputStream;
	
	private File temporaryFile;
	
	/**
	 * Create an iterator based on a set of LengthLimitedInputStreams that reads from a base InputStream.
	 * No compression.
	 * @param inputStream The base InputStream from which the segments are made
	 * @param maxSegmentBytes the maximum length of the segments
	 * @throws IOException 
	 */
	public DeflatingSegmentingInputStreamIterator(InputStream inputStream, long maxSegmentBytes)
		throws IOException
	{
		this(inputStream, maxSegmentBytes, 0);
	}
	
	/**
	 * Create an iterator based on a set of LengthLimitedInputStreams that reads from a base InputStream.
	 * The optional compression uses streaming for the compression.
	 * @param inputStream The base InputStream from which the segments are made
	 * @param maxSegmentBytes the maximum length of the segments
	 * @param compressionLevel one of the values allowed by java.util.zip.Deflater, or 0 for no compression
	 * @throws IOException 
	 */
	public DeflatingSegmentingInputStreamIterator(InputStream inputStream, long maxSegmentBytes, int compressionLevel)
		throws IOException
	{
		this(inputStream, maxSegmentBytes, compressionLevel, CompressionMechanism.Streaming);
	}
	
	/**
	 * Create an iterator based on a set of LengthLimitedInputStreams that reads from a base InputStream.
	 * The optional compression uses a temporary file for the compression if requested by the compression mechanism.
	 * @param inputStream The base InputStream from which the segments are made
	 * @param maxSegmentBytes the maximum length of the segments
	 * @param compressionLevel one of the values allowed by java.util.zip.Deflater, or 0 for no compression
	 * @param compressionMechanism the way to go about compressing the data
	 * @throws IOException 
	 */
	public DeflatingSegmentingInputStreamIterator(InputStream inputStream, long maxSegmentBytes, int compressionLevel, CompressionMechanism cmpMech)
		throws IOException
	{
		this.wrappedInputStream = inputStream;
		this.maxSegmentBytes = maxSegmentBytes;
		
		if(compressionLevel != 0){
			// Deflating happens before segmenting, so maxSegmentBytes limits compressed bytes, not
			// source bytes.
			this.wrappedInputStream = new DeflaterInputStream(this.wrappedInputStream, compressionLevel);
			// TmpFile drains the whole compressed stream up front, so its total size is known
			// before the first segment is handed out.
			if (cmpMech == CompressionMechanism.TmpFile) {
				FileOutputStream	fos = null;
				boolean				exception = false;
				
				try {
					// copy wrappedInputStream to tmp file in compressed form
					temporaryFile = File.createTempFile("backup", null /* default suffix */);
					fos = new FileOutputStream(temporaryFile);
					byte[] buf = new byte[8192];
					// Seeded with 1 so the loop runs at least once; it stops once read returns 0
					// or -1.
					int nread = 1;
					
					while (nread > 0) {
						nread = this.wrappedInputStream.read(buf, 0, 8192);
						if (nread > 0) {
							fos.write(buf, 0, nread);
						}
					}
					
					fos.close();
					this.wrappedInputStream.close();
					// From here on the segments read the file, which stays on disk until close().
					this.wrappedInputStream = new FileInputStream(temporaryFile);
					numberOfBytesInInputStream = temporaryFile.length();
				} catch (IOException e) {
					exception = true;
					throw e;
				} finally {
					// The flag limits this cleanup to failures; on success the file must survive
					// because wrappedInputStream now reads it.
					if (exception) {
						BackupUtil.assuredClose(wrappedInputStream);
						BackupUtil.assuredClose(fos);
						deleteTemporaryFile();
					}
				}
			}
		}
	}
	
	/**
	 * Closes the wrapped InputStream, ignoring any IOException thrown by close,
	 * and deletes the temporary file if there is one.
	 */
	public void close()
	{
		BackupUtil.assuredClose(wrappedInputStream);
		deleteTemporaryFile();
	}
	
	public long getChecksum()
	{
		return checksum.getValue();
	}
	
	/**
	 * Get the number of compressed bytes written to the temporary file.
	 * Stays 0 unless the TmpFile compression mechanism was used.
	 * 
	 * @return number of bytes in the temporary file
	 */
	public long getNumberOfBytesInInputStream()
	{
		return numberOfBytesInInputStream;
	}
		
	public int getSegmentNumber()
	{
		return segmentNumber;
	}
	
	/**
	 * True if no interrupt was requested and the base InputStream has bytes available
	 * @return True if no interrupt was requested and the base InputStream has bytes available
	 */
	public boolean hasNext()
	{
		if (interruptRequested)
			return false;

		try {
			// Iteration goes on only while available() reports bytes; a source that reports 0 ends
			// it.
			return wrappedInputStream.available() > 0;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Return the next segment.
	 * @return the next segment.
	 */
	public InputStream next()
	{
		if (! hasNext())
			throw new NoSuchElementException();

		// Every segment reads from the same shared stream, so an earlier segment read after a
		// later next() call takes bytes from the current shared position.
		currentInputStream = new LengthLimitedInputStream(wrappedInputStream, maxSegmentBytes);
		segmentNumber++;
		return currentInputStream;
	}
	
	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	public boolean isInterruptRequested() {
		return interruptRequested;
	}

	public boolean setInterruptRequested(boolean interruptRequested) {
		boolean orig = this.interruptRequested;
		this.interruptRequested = interruptRequested;
		// Only setting the flag reaches the current segment; clearing it here leaves that
		// segment's own flag as it was.
		if (this.interruptRequested && currentInputStream != null)
			currentInputStream.setInterruptRequested(interruptRequested);
		
		return orig;
	}

	private void deleteTemporaryFile() {
		if (temporaryFile != null)
		{
			try{
				// A SecurityException from delete is ignored, so close() never throws it.
				temporaryFile.delete();
			}
			catch(SecurityException se){
			}
			// Cleared so a repeated close or failure cleanup does not try the delete again.
			temporaryFile = null;
		}		
	}

	
}
