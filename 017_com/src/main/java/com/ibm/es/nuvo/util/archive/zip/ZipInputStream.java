package com.ibm.es.nuvo.util.archive.zip;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Calendar;
import java.util.zip.CRC32;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

/**
 * ZipInputStream provides functionality for reading zip-deflated data.
 * Entry names may be decoded using a caller supplied charset.
 */

public class ZipInputStream extends InflaterInputStream {
	private static final java.lang.String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise "
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	private CRC32 crc32 = new CRC32();

	// internal buffer
	private byte[] buffer = new byte[INITIAL_BUFFER_SIZE];

	// internal buffer for headers
	private byte[] header = new byte[INITIAL_BUFFER_SIZE];

	// the currently open entry
	private ZipEntry entry;

	// remaining bytes in entry
	private long remain;

	// entry flags
	private int flag;

	// end-of-entry reached
	private boolean eoe = true;

	static final long SIGLOC = 0x04034b50L;	// local file header
	static final long SIGEXT = 0x08074b50L;	// extended local header

	static final int LOCSIG = 4;	// signature
	static final int LOCVER = 2;	// version needed to extract
	static final int LOCFLG = 2;	// general purpose bit flag
	static final int LOCHOW = 2;	// compression method
	static final int LOCTIM = 4;	// modification time
	static final int LOCCRC = 4;	// crc of uncompressed data
	static final int LOCSIZ = 4;	// compressed size
	static final int LOCLEN = 4;	// uncompressed size
	static final int LOCNAM = 2;	// filename length
	static final int LOCEXT = 2;	// extra field length

	static final int EXTSIG = 4;	// signature
	static final int EXTCRC = 4;	// crc-32
	static final int EXTSIZ = 4;	// compressed size
	static final int EXTLEN = 4;	// uncompressed size

	static final int LOCHDR = 30;	// LOC header size
	static final int EXTHDR = 16;	// EXT header size

	static final int FLGENC = 0x1;	// encrypted file
	static final int FLGEXT = 0x8;	// extended local header

	static final int STORED = 0;	// compression method: stored
	static final int DEFLATED = 8;	// compression method: deflated

	private static final int INITIAL_BUFFER_SIZE = 256;

	/**
	 * Thrown when the stream contains encrypted entries.
	 */
	static public final class EncryptedZipException extends ZipException {
	}

	/**
	 * Thrown when the stream contains entries compressed using an unsupported method.
	 */
	static public final class UnsupportedCompressionMethodException extends ZipException {
	}

	/**
	 * Create a new ZipInputStream using the specified InputStream.
	 */
	public ZipInputStream(InputStream in) {
		super(new PushbackInputStream(in, 512), new Inflater(true), 512);
	}

	/**
	 * Return the next entry in the stream. The default charset returned by Charset.defaultCharset() is used for the entry name.
	 */
	public ZipEntry getNextEntry() throws IOException {
		return getNextEntry(null);
	}

	/**
	 * Return the next entry in the stream after decoding the entry name using the specified charset.
	 */
	public ZipEntry getNextEntry(String charset) throws IOException {
		if (entry != null) {
			closeEntry();
		}
		crc32.reset();
		inf.reset();
		if (readBytes(header, 0, LOCHDR) == -1) {
			return null;
		}
		int off = 0;
		if (readLong(header, off) != SIGLOC) {
			return null;
		}
		off += LOCSIG;
		readInt(header, off);      // version needed to extract, unused
		off += LOCVER;

		int flag = readInt(header, off);
		off += LOCFLG;             // general purpose bit flags
		int method = readInt(header, off);
		off += LOCHOW;             // compression method
		long time = readLong(header, off);
		off += LOCTIM;             // modification time
		long crc = readLong(header, off);
		off += LOCCRC;             // crc-32
		long csize = readLong(header, off);
		off += LOCSIZ;             // compressed size
		long size = readLong(header, off);
		off += LOCLEN;             // uncompressed size
		int nlen = readInt(header, off);
		off += LOCNAM;             // length of filename
		int elen = readInt(header, off);


		if (method != STORED && method != DEFLATED) {
			throw new UnsupportedCompressionMethodException();
		}


		ensureBuffer(nlen);
		readBytes(buffer, 0, nlen);
		if (charset == null) {
			entry = new ZipEntry(new String(buffer, 0, nlen));
		}
		else {
			entry = new ZipEntry(new String(buffer, 0, nlen, charset));
		}
		this.flag = flag;
		entry.setMethod(method);
		entry.setTime(dosToJava(time));
		entry.setCrc(crc);
		entry.setCompressedSize(csize);
		entry.setSize(size);
		if ((flag & FLGENC) == FLGENC) {
			throw new EncryptedZipException();
		}

		if (elen > 0) {
			byte[] extra = new byte[elen];
			readBytes(extra, 0, elen);
			entry.setExtra(extra);
		}
		/*
		 * Only stored entries track the remaining length; the end of a
		 * deflated entry is found by the inflater.
		 */
		if (method == STORED) {
			remain = size;
		}
		eoe = false;
		return entry;
	}

	/**
	 * Close the current entry.
	 */
	public void closeEntry() throws IOException {
		while (read(buffer) != -1);
		entry = null;
		eoe = false;
	}

	public int read() throws IOException {
		byte[] b = new byte[1];
		return (read(b, 0, 1) < 0) ? -1 : b[0] & 0xFF;
	}

	public int read(byte[] b) throws IOException {
		if (b == null) {
			throw new NullPointerException();
		}
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int n;
		if (b == null) {
			throw new NullPointerException();
		}
		else if (off < 0 || len < 0 || (off + len) > b.length) {
			throw new IndexOutOfBoundsException();
		}
		if (eoe || entry == null) {
			return -1;
		}
		switch (entry.getMethod()) {
		case STORED: {
			if (remain <= 0) {
				eoe = true;
				return -1;
			}
			if (len > remain) {
				len = (int) remain;
			}
			n = in.read(b, off, len);
			if (n == -1) {
				throw new ZipException("unexpected");
			}
			crc32.update(b, off, n);
			remain -= n;
			return n;
		}

		case DEFLATED: {
			if ((n = super.read(b, off, len)) == -1) {
				int k = inf.getRemaining();
				if (k > 0) {
					// push back the input the inflater did not consume
					((PushbackInputStream) in).unread(buf, this.len - k, k);
				}
				long crc = 0;
				long csize = 0;
				long size = 0;
				crc = entry.getCrc();
				csize = entry.getCompressedSize();
				size = entry.getSize();
				if ((flag & FLGEXT) == FLGEXT) {
					readBytes(header, 0, EXTSIG);
					long sig = readLong(header, 0);
					if (sig == SIGEXT) {
						// skip the signature if present
						readBytes(header, 0, EXTCRC + EXTSIZ + EXTLEN);
						crc = readLong(header, 0);
						csize = readLong(header, EXTCRC);
						size = readLong(header, EXTCRC + EXTSIZ);
					}
					else {
						// no signature: the first four bytes are the crc
						crc = sig;
						readBytes(header, 0, EXTSIZ + EXTLEN);
						csize = readLong(header, 0);
						size = readLong(header, EXTSIZ);
					}
				}
				if (size != inf.getTotalOut()) {
					throw new ZipException("entry size mismatch (expected " + entry.getSize() + " bytes, actual " + inf.getTotalOut()
							+ " bytes)");
				}
				if (csize != inf.getTotalIn()) {
					throw new ZipException("entry compressed size mismatch (expected " + entry.getCompressedSize() + " bytes, actual "
							+ inf.getTotalIn() + " bytes)");
				}
				if (crc != crc32.getValue()) {
					throw new ZipException("entry CRC mismatch (expected " + Long.toHexString(entry.getCrc()) + " , actual "
							+ Long.toHexString(crc32.getValue()) + ")");
				}
				entry.setSize(size);
				entry.setCompressedSize(csize);
				entry.setCrc(crc);
				eoe = true;
			}
			else {
				crc32.update(b, off, n);
			}
			return n;
		}

		default:
			throw new ZipException("unsupported compression method " + entry.getMethod());
		}
	}

	public int available() throws IOException {
		return (entry == null) ? 0 : 1;
	}

	public long skip(long n) throws IOException {
		int total = 0;
		if (n < 0) {
			throw new IllegalArgumentException();
		}
		int len = (0x7FFFFFFFL < n) ? Integer.MAX_VALUE : (int) n;
		while (total < len) {
			int amt = len - total;
			if (amt > buffer.length) {
				amt = buffer.length;
			}
			int count = read(buffer, 0, amt);
			if (count == -1) {
				entry = null;
				break;
			}
			total += count;
		}
		return total;
	}

	/**
	 * Read bytes from the input stream. Returns the total number of bytes read, or -1 if end of file encountered.
	 */
	private int readBytes(byte[] b, int off, int len) throws IOException {
		int total = len;
		while (len > 0) {
			int n = in.read(b, off, len);
			if (n == -1) {
				break;
			}
			off += n;
			len -= n;
		}
		return len > 0 ? -1 : total;
	}

	/**
	 * Ensure that the buffer length is at least the specified size.
	 */
	private void ensureBuffer(int size) {
		if (size <= buffer.length) {
			return;
		}
		int doubled = buffer.length;
		do {
			doubled *= 2;
		} while (size > doubled);
		buffer = new byte[doubled];
	}

	/**
	 * Read unsigned short in Intel byte order.
	 */
	static final int readInt(byte[] b, int off) {
		return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8;
	}

	/**
	 * Read unsigned int in Intel byte order.
	 */
	static final long readLong(byte[] b, int off) {
		return readInt(b, off) | (long) readInt(b, off + 2) << 16;
	}

	/**
	 * Convert DOS time to Java time (number of milliseconds since epoch).
	 */
	static final long dosToJava(long dtime) {
		Calendar c = Calendar.getInstance();
		c.set((int) ((dtime >> 25) & 0x7F) + 1980,
			(int) ((dtime >> 21) & 0x0F) - 1,
			(int) ((dtime >> 16) & 0x1F),
			(int) ((dtime >> 11) & 0x1F),
			(int) ((dtime >> 5) & 0x3F),
			(int) ((dtime << 1) & 0x3E));
		return c.getTimeInMillis();
	}

}
