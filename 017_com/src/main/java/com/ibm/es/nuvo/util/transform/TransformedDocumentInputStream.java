package com.ibm.es.nuvo.util.transform;

import com.ibm.es.nuvo.parser.transform.TransformationException;
import com.ibm.es.nuvo.parser.transform.TransformationManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * This class represents an input stream, which calls Transformation Manager
 * (TM) code module to transform text stream into a new branch format. If the
 * TM transformation returns no stream, an empty stream exception is thrown.
 * 
 */
public class TransformedDocumentInputStream extends java.io.InputStream {
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Null once closed, and ensureOpen uses that as the closed flag. Only the two read methods are
	 * forwarded. available() and skip use the InputStream defaults, so available() reports 0.
	 */
	private InputStream input = null;

	/**
	 * This constructor calls TM to transform input stream into a new format and
	 * keeps the transformed stream
	 * 
	 * @param stream
	 *            - Input Stream
	 * @param branch
	 *            - branch format to transform input text into
	 * @param transformationManager
	 *            - TM code module which does the transformation work
	 * @throws TransformIOException
	 *             - transformation failed or returned no stream
	 * @throws IOException
	 *             - text stream IO errors
	 */
	public TransformedDocumentInputStream(InputStream stream, String branch,
			TransformationManager transformationManager)
			throws TransformIOException, IOException {

		// A TransformationException is wrapped with code 0, and a null result gets ERRER_EMPTY.
		// Callers can tell the two apart with getCode.
		try{
			input = transformationManager.transform(stream, branch);
		}catch(TransformationException te){
			throw new TransformIOException(te);
		}
		if (input == null) {
			throw new TransformIOException(TransformIOException.ERRER_EMPTY);
		}

	}

	/**
	 * Read contents into byte Buffer.
	 * 
	 * @param buffer
	 *            - expected to populate byte stream contents
	 * @param offset
	 *            - offset in buffer to start writing at
	 * @param length
	 *            - maximum number of bytes to read
	 * 
	 */
	public int read(byte[] buffer, int offset, int length) throws IOException {

		// After close, both read methods throw IOException instead of delegating.
		ensureOpen();
		return input.read(buffer, offset, length);
	}

	/**
	 * Read single bytes in sequence.
	 * 
	 * @return Next byte read in sequence
	 */
	@Override
	public int read() throws IOException {
		ensureOpen();
		return input.read();
	}

	/**
	 * This will close the stream and underlying resources will be released.
	 * 
	 */
	@Override
	public void close() {
		// A second close does nothing. An IOException from the underlying stream is dropped, so
		// close never throws.
		if (input != null) {
			try {
				input.close();
			} catch (IOException ioe) {
			}
			input = null;
		}
	}

	/**
	 * Checks that the stream has not been closed.
	 * @throws IOException
	 */
	private void ensureOpen() throws IOException {

		if (input == null) {
			throw new IOException("stream is closed.");
		}

	}

}
