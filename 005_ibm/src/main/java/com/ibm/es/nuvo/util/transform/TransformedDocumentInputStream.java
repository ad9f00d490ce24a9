package com.ibm.es.nuvo.util.transform;

import com.ibm.es.nuvo.parser.transform.TransformationException;
import com.ibm.es.nuvo.parser.transform.TransformationManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class is a wrapper for InputStream to accept arbitrary mime-types.
 * The data from constructor parameter will be transformed through TransformationManager into registered mime-type.
 * If the TransformationManager returns no stream, the constructor fails with a TransformIOException.
 */
public class TransformedDocumentInputStream extends InputStream {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private InputStream input = null;

	/**
	 * All reads and close go to the stream returned by manager.transform, not to srcInput.
	 */
	public TransformedDocumentInputStream(InputStream srcInput, String format, TransformationManager manager) throws TransformIOException, IOException {
		try {
			input = manager.transform(srcInput, format);
		} catch (TransformationException dpe) {
			throw new TransformIOException(dpe);
		}
		// A null result fails the constructor, so read never has to handle a missing stream.
		if (input == null) {
			// so, the TransformationManager returns null..
			throw new TransformIOException(TransformIOException.ERRER_EMPTY);
		}
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		ensureOpen();
		return input.read(b, off, len);
	}

	@Override
	public int read() throws IOException {
		ensureOpen();
		return input.read();
	}

	/**
	 * Close can be called repeatedly. The first call closes and drops the stream, and later calls
	 * do nothing. Close errors are swallowed.
	 */
	@Override
	public void close() {
		if (input != null) {
			try {
				input.close();
			} catch (IOException ignore) {}
			input = null;
		}
	}

	/**
	 * After close, input is null, so every read fails with IOException rather than
	 * NullPointerException.
	 */
	private void ensureOpen() throws IOException {
		if (input == null) {
			throw new IOException("stream is closed."); // $NON-NLS-1$
		}
	}

}
