/*
 * Holds one document's extracted text and URI, plus an optional binary payload that is a byte
 * array, a file on disk or an input stream. binaryStatus records which of these is in effect. Each
 * set overload replaces the text and URI and chooses the binary mode, and RDSWriter branches on
 * getBinaryStatus to pick the matching getter. For a file payload, RDSWriter opens the stream
 * itself and hands it in through setBinaryStream, so closeBinaryStream must run once the payload
 * has been consumed.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class RDSFormattedData implements IFormattedData {
    private static Logger logger = LogManager.instance().getLogger(RDSFormattedData.class);

    /**
     * Platform line separator, used only to lay out toString output.
     */
    private static String CR = System.getProperty("line.separator");


	/**
	 * Binary mode codes; binaryStatus holds exactly one of them, and each set overload picks it.
	 */
	public static final int BINARY_NONE = 0;
	public static final int BINARY_FILE = 1;
	public static final int BINARY_MEMORY = 2;
	public static final int BINARY_STREAM = 3;

	private StringBuffer text = null;
	private byte[] binaryData = null;
	private File binaryFile = null;
	private InputStream binaryStream = null;
	/**
	 * Stays -1 unless the stream overload supplies a length.
	 */
	private long binaryStreamLength = -1;
	private String uri = null;
	private int binaryStatus = BINARY_NONE;
	private int binaryBufferSize = -1;

	public void set(StringBuffer text, byte[] binaryData, String uri) {
		this.text = text;
		// A null array means a text-only document, so the status becomes BINARY_NONE rather than
		// BINARY_MEMORY.
		if(binaryData == null) {
			this.binaryData = null;
			this.binaryStatus = BINARY_NONE;
		} else {
			this.binaryData = binaryData;
			this.binaryStatus = BINARY_MEMORY;
		}
		// Clears the other modes' fields so getters do not return values left over from an earlier
		// set call.
		this.binaryFile = null;
		this.binaryStream = null;
		this.binaryStreamLength = -1;
		this.binaryBufferSize = -1;
		this.uri = uri;
	}

	/**
	 * File mode: the file is only recorded here; RDSWriter opens it later and passes the stream
	 * back through setBinaryStream.
	 */
	public void set(StringBuffer text, File binaryFile, int bufferSize, String uri) {
		this.text = text;
		this.binaryData = null;
		this.binaryFile = binaryFile;
		this.binaryStream = null;
		this.binaryBufferSize = bufferSize;
		this.uri = uri;
		this.binaryStatus = BINARY_FILE;
	}

	public void set(StringBuffer text, InputStream binaryStream, long streamLength, int bufferSize, String uri) {
		this.text = text;
		this.binaryData = null;
		this.binaryFile = null;
		this.binaryStream = binaryStream;
		this.binaryStreamLength = streamLength;
		this.binaryBufferSize = bufferSize;
		this.uri = uri;
		this.binaryStatus = BINARY_STREAM;
	}

	/**
	 * Text-only mode, so hasBinary returns false afterwards.
	 */
	public void set(StringBuffer text, String uri) {
		this.text = text;
		this.binaryData = null;
		this.binaryFile = null;
		this.binaryBufferSize = -1;
		this.uri = uri;
		this.binaryStatus = BINARY_NONE;
	}

	/**
	 * Replaces the binary stream, closing the previous one first.
	 *
	 * @param inputstream the new binary stream
	 */
	public void setBinaryStream(InputStream inputstream) {
		// A failed close is only logged, so the new stream is still installed.
		if(this.binaryStream != null) {
			try {
				this.binaryStream.close();
			} catch (IOException ioe) {
				logger.audit("failed to close stream : FormattedDataRecord#setBinaryStream().");
			}
		}
		this.binaryStream = inputstream;
	}

	/**
	 * Closes stream.
	 *
	 * @throws IOException if a stream I/O error occurred.
	 */
	public void closeBinaryStream() throws IOException {
		// Unlike setBinaryStream, a close failure is rethrown after logging, and the field keeps
		// pointing at the stream.
		if(this.binaryStream != null) {
			try {
				this.binaryStream.close();
			} catch (IOException ioe) {
				logger.audit("failed to close stream : FormattedDataRecord#closeBinaryStream().");
				throw ioe;
			}
		}
	}

	public boolean hasBinary() {
		// True for file, memory and stream modes alike.
		return binaryStatus != BINARY_NONE;
	}

	public int getBinaryStatus() {
		return binaryStatus;
	}

	public byte[] getBinaryData() {
		return binaryData;
	}

	public File getBinaryFile() {
		return binaryFile;
	}

	public InputStream getBinaryStream() {
		return binaryStream;
	}

	public long getBinaryStreamLength() {
		return binaryStreamLength;
	}

	public int getBinaryBufferSize() {
		return binaryBufferSize;
	}

	public StringBuffer getText() {
		return text;
	}

	public String getUri() {
		return uri;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer(CR);

		buf.append("URI           : " + uri + CR);
		buf.append("hasBinary     : ");
		switch(getBinaryStatus()) {
		case BINARY_NONE:
			buf.append("false" + CR);
			break;
		case BINARY_FILE:
			buf.append("true(file)" + CR);
			break;
		case BINARY_MEMORY:
			buf.append("true(on memory)" + CR);
			break;
		case BINARY_STREAM:
			buf.append("true(stream)" + CR);
			break;
		}
		// Reports the character count of the text buffer; text must be non-null here.
		buf.append("Text          : " + text.length() + "Bytes" + CR);

		return buf.toString();
	}
}
