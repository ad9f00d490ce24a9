package com.ibm.es.nuvo.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a file byte by byte from any position, through a buffer so that each byte is not a
 * system call.
 */
public class BufferedRandomAcessFileReader {

	private final RandomAccessFile file;
	private final byte[] buffer;
	/** file position of buffer[0] */
	private long bufferStart;
	/** number of valid bytes in the buffer */
	private int bufferLength;
	/** read position in the buffer */
	private int bufferPos;

	public BufferedRandomAcessFileReader(File file, int bufferSize) throws FileNotFoundException {
		this.file = new RandomAccessFile(file, "r");
		this.buffer = new byte[Math.max(1, bufferSize)];
	}

	/**
	 * @return the next byte (0-255), or -1 at the end of the file
	 */
	public int read() throws IOException {
		if (bufferPos >= bufferLength) {
			bufferStart += bufferLength;
			file.seek(bufferStart);
			bufferLength = Math.max(0, file.read(buffer, 0, buffer.length));
			bufferPos = 0;
			if (bufferLength == 0) {
				return -1;
			}
		}
		return buffer[bufferPos++] & 0xff;
	}

	/** moves the read position; a position inside the buffer keeps the buffer */
	public void seek(long pos) throws IOException {
		if (pos >= bufferStart && pos < bufferStart + bufferLength) {
			bufferPos = (int) (pos - bufferStart);
		} else {
			bufferStart = pos;
			bufferLength = 0;
			bufferPos = 0;
		}
	}

	public long getFilePointer() {
		return bufferStart + bufferPos;
	}

	public long length() throws IOException {
		return file.length();
	}

	public void close() throws IOException {
		file.close();
	}
}
