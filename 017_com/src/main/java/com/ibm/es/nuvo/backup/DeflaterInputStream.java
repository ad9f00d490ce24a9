/*
 * Wraps an input stream and hands out its bytes compressed by a Deflater at the given level, so
 * reading this stream yields compressed data. Output is produced on demand into a 4096-byte
 * buffer. Each read drains that buffer, and isEmpty calls compress to refill it from the wrapped
 * stream once it is drained. End of stream is reported only after the deflater has been finished
 * and yields no more output.
 */
package com.ibm.es.nuvo.backup;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Deflater;

public class DeflaterInputStream extends FilterInputStream {

	private int compressionLevel;
	private Deflater deflater;
	private byte[] uncompressedBytes = new byte[4096];
	private int numberOfUncompressedBytes;
	private byte[] compressedBytes = new byte[4096];
	private int numberOfCompressedBytes;
	private int numberOfCompressedBytesReturned;

	private static final String COPYRIGHT =
		"Example Corp Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	public DeflaterInputStream(InputStream inputStream, int compressionLevel) {
		super(inputStream);
		this.compressionLevel = compressionLevel;
		deflater = new Deflater(this.compressionLevel);
	}

	public int available() throws IOException {
		int a = in.available();
		if (a <= 0) {
			// With no raw input to report, a finished deflater gives the bytes still buffered and
			// an unfinished one gives a nominal 4096.
			a = deflater.finished() ? numberOfCompressedBytes - numberOfCompressedBytesReturned : 4096;
		}
		return a;
	}

	public void close() {
		BackupUtil.assuredClose(in);
	}

	public int read() throws IOException {
		if (isEmpty())
			return -1;
		else
			return compressedBytes[numberOfCompressedBytesReturned++] & 0xff;
	}

	public int read(byte[] clientBuffer) throws IOException {
		return read(clientBuffer, 0, clientBuffer.length);
	}

	/**
	 * Returns at most the bytes left in the current buffer, possibly fewer than len, and -1 only
	 * at the end.
	 */
	public int read(byte[] clientBuffer, int off, int len) throws IOException {
		if (isEmpty())
			return -1;

		int i = 0;
		for (int l = 0;
			l < len && numberOfCompressedBytesReturned < numberOfCompressedBytes;
			l++) {
			clientBuffer[off + l] = compressedBytes[numberOfCompressedBytesReturned++];
			i++;
		}

		return i;
	}

	private boolean isEmpty() throws IOException {
		// The buffer is refilled only once every compressed byte has been handed out, and both
		// counters are reset first.
		if (numberOfCompressedBytesReturned >= numberOfCompressedBytes) {
			numberOfCompressedBytes = 0;
			numberOfCompressedBytesReturned = 0;
			compress();
		}
		return numberOfCompressedBytesReturned >= numberOfCompressedBytes;
	}

	private void compress() throws IOException {
		boolean compressed = false;

		while (!compressed) {
			// Raw input is read only when the deflater has used up its last chunk; the end of the
			// wrapped stream calls finish so the remaining output is flushed.
			if (deflater.needsInput()) {
				numberOfUncompressedBytes =
					in.read(
						uncompressedBytes,
						0,
						uncompressedBytes.length);
				if (numberOfUncompressedBytes < 0) {
					deflater.finish();
					compressed = true;
				} else {
					deflater.setInput(
						uncompressedBytes,
						0,
						numberOfUncompressedBytes);
				}
			}

			int cBytes = deflater.deflate(
				compressedBytes,
				numberOfCompressedBytes,
				compressedBytes.length - numberOfCompressedBytes);

			// deflate may return 0 while it buffers input, so the loop keeps feeding it until some
			// output appears or the input has ended.
			if (cBytes > 0) {
				numberOfCompressedBytes += cBytes;
				compressed = true;
			} 
		}
	}
}
