package com.ibm.es.nuvo.util.archive.tar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TarInputStream extends BlockedInputStream {
	
	private static final String COPYRIGHT = 
	        "Example Confidential OCO Source Materials Program Number: 5724-V36 " + 
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise divested " +
	        "of its trade secrets, irrespective of what has been deposited with " +
	        "the U.S. Copyright Office.";

	/** TAR block size. */
	private static final int BLOCK_SIZE = 512;

	/** Entry description header. */
	private TarEntry entry = null;

	/** Size of the current entry. */
	private long eSize;

	/** Bytes of the current entry already consumed. */
	private long eOffset;

	/**
	 * Current number of record. Tracks the current number of record entry in
	 * queue.
	 */
	private long ePos;

	/** Block buffer. */
	private byte[] buffer = new byte[BLOCK_SIZE];

	/**
	 * Creates a new <code>TarInputStream</code> instance.
	 * 
	 * @param in
	 *            <code>InputStream</code> - The source InputStream that the
	 *            Tar package will get it's data from.
	 */
	public TarInputStream(InputStream in) {
		this(in, DEFAULT_BLOCKING_FACTOR);
	}

	/**
	 * Creates a new <code>TarInputStream</code> instance.
	 * 
	 * @param in
	 *            <code>InputStream</code> - The source InputStream that the
	 *            Tar package will get it's data from.
	 * @param blockingFactor
	 *            <code>int</code> - The blocking factor of the TAR archive.
	 */
	public TarInputStream(InputStream in, int blockingFactor) {
		
		super(in, BLOCK_SIZE, blockingFactor);
		
		eSize = 0;
		eOffset = 0;
		ePos = -1;
	}

	/**
	 * Gets the next entry in this tar archive. This will skip over any
	 * remaining data in the current entry, if there is one, and place the input
	 * stream at the header of the next entry, and read the header and instantiate
	 * a new TarEntry from the header bytes and return that entry. If there are
	 * no more entries in the archive, null will be returned to indicate that
	 * the end of the archive has been reached. The encoding of the tar file is
	 * assumed to be the default for the OS
	 * 
	 * @return <code>TarEntry</code> - The next TarEntry in the archive, or
	 *         null.
	 * @throws IOException
	 *             on error
	 */
	public TarEntry getNextEntry() throws IOException {
		return getNextEntry(null);
	}

	/**
	 * Gets the next entry in this tar archive and sets that as a current. With
	 * a tar file that was created on a different system to what the platform is
	 * running on it may be necessary to specify the encoding of the file to be
	 * read. This method performs the same function as getNextEntry(void)
	 * though specifies the encoding.
	 * 
	 * @param encoding
	 *            the encoding used to convert characters read from the tar
	 *            archive to a form suitable for the Java Virtual Machine
	 * @return <code>TarEntry</code> - The next TarEntry in the archive, or
	 *         null.
	 * @exception IOException
	 *                on error
	 */
	public TarEntry getNextEntry(String encoding) throws IOException {

		++ePos;

		/*
		 * Skip the remaining data of the current entry.
		 */
		skipToNextEntry();
		int count = readBlock(buffer, 0);

		/*
		 * A block of zeros, or no block at all, marks the end of the archive.
		 */
		boolean done = true;
		for (int i = 0; i < count; i++) {
			if (buffer[i] != 0) {
				done = false;
				break;
			}
		}

		if (done) {
			return null;
		}
		entry = new TarEntry(buffer, encoding);

		eOffset = 0;
		eSize = entry.getSize();

		int sum = 0;
		for (int i = 0; i < buffer.length; i++) {
			if (i >= 148 && i <= 155) {
				sum += ' ';
			} else {
				sum += 0xff & buffer[i];
			}
		}

		if (sum != entry.getCheckSum()) {
			throw new TarHeaderException("Tar checksum error");
		}

		if (entry.isLongNameEntry()) {

			/*
			 * This is a GNU special long name header: its data is the name of
			 * the following entry.
			 */
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] records = new byte[BLOCK_SIZE];
			int len = 0;
			while ((len = read(records, 0, records.length)) != -1) {
				bytes.write(records, 0, len);
			}
			StringBuffer longName = new StringBuffer(encoding == null ? bytes.toString() : bytes.toString(encoding));
			/*
			 * Load the entry the long name belongs to.
			 */
			getNextEntry(encoding);

			if (longName.length() > 0
					&& longName.charAt(longName.length() - 1) == 0) {
				longName = longName.deleteCharAt(longName.length() - 1);
			}
			entry.setName(longName.toString());
		}
		return entry;
	}

	/*
	 * The following methods limit reading to the data of the current entry.
	 */

	/**
	 * Returns the number of bytes of the current entry still available.
	 * 
	 * @return <code>int</code> Maximum Integer.MAX_VALUE if data exceeds
	 *         bunch dimension.
	 */
	public int available() {

		long free = (eSize - eOffset);
		return (free >= Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int) free;
	}

	/**
	 * Read.
	 * 
	 * @return <code>int</code> The read byte or -1
	 * @exception IOException
	 *                If a read fails.
	 */
	public int read() throws IOException {
		byte[] buf = new byte[1];
		return (read(buf, 0, 1) < 0) ? -1 : (0xff & buf[0]);
	}

	/**
	 * Read all it can in to the input array. -1 at EOF
	 * 
	 * @param buf
	 *            <code>byte</code> target array
	 * @return <code>int</code> number of bytes read or -1 at EOF
	 * @exception IOException
	 *                If a read fails.
	 */
	public int read(byte[] buf) throws IOException {
		if (buf == null) {
			throw new NullPointerException();
		}
		return read(buf, 0, buf.length);
	}

	/**
	 * Method read
	 * 
	 * @param buf
	 *            <code>byte</code> array to read bytes into
	 * @param off
	 *            <code>int</code> offset in the target array to start bytes
	 *            being copied to
	 * @param len
	 *            <code>int</code> number of bytes to read
	 * @return <code>int</code> bytes successfuly read or -1 on EOF
	 * @exception IOException
	 *                General IO Failure
	 */

	public int read(byte[] buf, int off, int len) throws IOException {
		if (buf == null) {
			throw new NullPointerException();
		} else if (off < 0 || len < 0 || off + len > buf.length) {
			throw new IndexOutOfBoundsException();
		} else if (eOffset >= eSize) {
			return -1;
		}
		if (eOffset + len > eSize) {
			len = (int) (eSize - eOffset);
		}
		int nBytes = super.read(buf, off, len);
		eOffset += nBytes;
		return nBytes;
	}

	/**
	 * Method skip
	 * 
	 * @param n
	 *            <code>long</code> bytes to skip.
	 * @return <code>long</code> bytes skipped.
	 * @exception IOException
	 *                On fail low level skip.
	 */
	public long skip(long n) throws IOException {
		if (n < 0) {
			throw new IllegalArgumentException();
		}
		long skipped = (eSize - eOffset);
		skipped = (skipped > n) ? n : skipped;
		skipped = super.skip(skipped);
		eOffset += skipped;
		return skipped;
	}

	/**
	 * Skip to the next entry in the archive, past the block-aligned data of
	 * the current one.
	 * 
	 * @return <code>long</code> The number of bytes skipped.
	 * @exception IOException
	 *                For fail low level data.
	 */
	private long skipToNextEntry() throws IOException {
		if (entry != null && eSize > 0) {
			int blockSize = getBlockSize();
			long span = eSize;
			if ((eSize % blockSize) > 0) {
				/* Align to block boundaries */
				span = (eSize - (eSize % blockSize)) + blockSize;
			}
			long free = span - eOffset;
			while (free > 0) {
				long skipped = super.skip(free);
				if (skipped <= 0) {
					break;
				}
				free -= skipped;
			}

			return span - eOffset - free;
		}
		return 0;
	}
}
