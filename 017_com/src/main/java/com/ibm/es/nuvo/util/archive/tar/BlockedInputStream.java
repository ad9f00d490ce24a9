package com.ibm.es.nuvo.util.archive.tar;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that reads its data in records made of a fixed number of
 * fixed-size blocks, while behaving like a plain
 * <code>FilterInputStream</code> to its callers.
 */
public class BlockedInputStream extends FilterInputStream {

	private static final String COPYRIGHT = 
	        "Example Confidential OCO Source Materials Program Number: 5724-V36 " + 
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise divested " +
	        "of its trade secrets, irrespective of what has been deposited with " +
	        "the U.S. Copyright Office.";

	/** The block size. * */
	public static final int DEFAULT_BLOCK_SIZE = 512;

	/** The number of blocks per record. * */
	public static final int DEFAULT_BLOCKING_FACTOR = 10;

	/** Data is processed in record. */
	private byte[] buffer;

	/**
	 * Offset within the current block; the actual position in the record is
	 * bPos * bSize + offset.
	 */
	private int offset;

	/** Size of record bytes. bSize(block size) * nBlocks(number of blocks). */
	private int rSize;

	/** Size of block in bytes. */
	private int bSize;

	/** Block number of buffer. */
	private int nBlocks;

	/** Range [0-nBlocks) */
	private int bPos;

	/** Number of actual bytes in buffer. */
	private int length;

	/** Number of actual record. At -1 start record. */
	private long rPos;

	/** End of stream. */
	private boolean eof;

	/**
	 * Creates a new <code>BlockedInputStream</code>. Default creation in-stream
	 * data is arranged on a blocks basis of <code>DEFAULT_BLOCKING_FACTOR</code>.
	 * 
	 * @param in
	 *            <code>InputStream</code> input stream.
	 */
	public BlockedInputStream(InputStream in) {
		this(in, BlockedInputStream.DEFAULT_BLOCK_SIZE,
		        BlockedInputStream.DEFAULT_BLOCKING_FACTOR);
	}

	/**
	 * Creates a new <code>BlockedInputStream</code>.
	 * 
	 * @param in
	 *            <code>InputStream</code> input stream.
	 * @param blockSize
	 *            <code>int</code> block size.
	 * @param blockingFactor
	 *            <code>int</code> blocking factor.
	 */
	public BlockedInputStream(InputStream in, int blockSize, int blockingFactor) {
		super(in);
		bSize = blockSize;
		rSize = blockSize * blockingFactor;
		nBlocks = blockingFactor;
		buffer = new byte[rSize];
		offset = 0;
		bPos = 0;
		rPos = -1;
		eof = false;
	}

	/**
	 * Ensure the buffer hosts the first record.
	 * 
	 * @exception IOException
	 *                Thrown if a record cannot be done.
	 */

	private void ensure() throws IOException {
		if (rPos < 0) {
			nextRecord();
		}
	}

	/**
	 * Method read public versions of <code>FilterInputStream</code>.
	 * 
	 * @return <code>int</code> Read byte or <code>-1</code>.
	 * @exception IOException
	 *                Thrown if a low level read fails.
	 */
	public int read() throws IOException {
		final byte[] buf = new byte[1];
		return (read(buf, 0, 1) < 0) ? -1 : (0xff & buf[0]);
	}

	/**
	 * Read all it can on to the input array, returns -1 at EOF
	 * 
	 * @param buf
	 *            <code>byte</code> target array.
	 * @return <code>int</code> number of bytes read or -1 at EOF.
	 * @exception IOException
	 *                Thrown if a low level read fails.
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
	 *            <code>byte</code> target array.
	 * @param off
	 *            <code>int</code> offset within target array of first byte
	 *            to store.
	 * @param len
	 *            <code>int</code> number of bytes to read.
	 * @return <code>int</code> read bytes or -1 at EOF.
	 * @exception IOException
	 *                Thrown when a illegal copy is performed.
	 */
	public int read(byte[] buf, int off, int len) throws IOException {

		if (buf == null) {
			throw new NullPointerException();
		} else if (off < 0 || len < 0 || off + len > buf.length) {
			throw new IndexOutOfBoundsException();
		} else if (eof) {
			return -1;
		}

		/*
		 * Ensure a buffer is available ready for read or error are throw in
		 * pre-condition.
		 */
		ensure();

		/*
		 * Determine the position to go in the buffer(bPos). The actual read
		 * operation calculate how many bytes to recover by the bytes buffer
		 * array(buf). The actual position of end postion in in-stream:
		 */
		long pEnd = rPos * rSize + bPos * bSize + offset + len;

		/*
		 * Record, block and offset within the block of the end position.
		 */
		final long record = (int) (pEnd / rSize);
		final int block = (int) ((pEnd - (record * rSize)) / bSize);
		final int roffset = (int) (pEnd - (record * rSize + block * bSize));

		/*
		 * A short record is the last one: the stream ends with its data.
		 */
		int avail = length - (bPos * bSize + offset);
		if (length < rSize && avail < len) {
			eof = true;
			if (avail <= 0) {
				return -1;
			}
			System.arraycopy(buffer, (bPos * bSize + offset), buf, off, avail);
			bPos = length / bSize;
			offset = length - (bPos * bSize);
			return avail;
		}

		if (record > rPos) {

			/* Offset in the target array where copying starts. */
			final int start = off;

			/*
			 * Is needed to do some copy and read operation from in-stream for
			 * the full record. After copy is needed to do other read operation
			 * for reach the read-queue.
			 */
			int r0Size = rSize - (bPos * bSize + offset);
			System.arraycopy(buffer, (bPos * bSize + offset), buf, off, r0Size);
			off += r0Size; /* Go next data */
			len -= r0Size; /* Uncopyied bytes in buffer */
			/*
			 * Calculate how much is to recover left. In this cycle there are bytes to copy.
			 */
			int r1Size = (int) (record - (rPos + 1)) * rSize;
			while (r1Size > 0) {
				int nBytes = super.read(buf, off, r1Size);
				if (nBytes == -1) {
					eof = true;
					return off - start;
				}
				off += nBytes; /* Go next data */
				r1Size -= nBytes; /* Bytes to copy */
				len -= nBytes; /* Uncopyied bytes in buffer */
			}

			/*
			 * ReINITS reading process from the actual position on the right
			 * block(record reached):
			 */
			bPos = -1;
			rPos = record - 1;
			offset = 0;
			nextBlock();
			if (length < len) {

				/*
				 * The new record is shorter than the remainder: copy what is
				 * there and mark the end of stream.
				 */
				System.arraycopy(buffer, (bPos * bSize + offset), buf, off,
				        length);
				off += length;
				eof = true;
				bPos = length / bSize;
				offset = length - (bPos * bSize);
			} else {

				/*
				 * The record available on new buffer: copy the reminder.
				 */
				System.arraycopy(buffer, bPos * bSize + offset, buf, off, len);

				off += len;

				/*
				 * Set position where last byte actually used
				 */
				bPos = block;
				offset = roffset;
			}
			return off - start;
		} else {

			/*
			 * Is needed to do a copy for the actual record. Position for new
			 * read is in the same record.
			 */
			System.arraycopy(buffer, (bPos * bSize + offset), buf, off, len);
			bPos = block;
			offset = roffset;
			return len;
		}
	}

	/**
	 * A block Size read. It is to fill a blk block.
	 * 
	 * @param buf
	 *            <code>byte</code> input target array.
	 * @param off
	 *            <code>int</code> offset where start data copy.
	 * @return <code>int</code> With the bytes copied in target array or -1
	 *         on EOF.
	 * @exception IOException
	 *                If a read fail o the byte count is bad.
	 */
	public int readBlock(byte[] buf, int off) throws IOException {
		int len = bSize;

		if (buf == null) {
			throw new NullPointerException();
		} else if (off < 0 || len < 0 || off + len > buf.length) {
			throw new IndexOutOfBoundsException();
		} else if (eof) {
			return -1;
		}

		/* Ensure a buffer is available ready for read */
		ensure();

		int usableLen = (length - (bPos * bSize));
		usableLen = (usableLen < bSize) ? usableLen : bSize;

		if (usableLen > 0) {
			System.arraycopy(buffer, bPos * bSize, buf, off, usableLen);
			nextBlock();
		} else {
			usableLen = -1;
		}
		return usableLen;
	}

	/**
	 * Moves to the next block, loading the next record when the current one
	 * is exhausted.
	 * 
	 * @return <code>int</code> The number of bytes available in the new block.
	 * @exception IOException
	 *                On fail low load operation on new record.
	 */
	private int nextBlock() throws IOException {
		/*
		 * Block index is incremented to catch the next block available and
		 * for the last bPos on buffer the next record is loaded.
		 */
		bPos = (bPos + 1) % nBlocks;
		offset = 0;
		if (bPos == 0) {
			nextRecord();
		}
		int len = (length - (bPos * bSize));
		len = (len > bSize) ? bSize : len;
		return len;
	}

	/**
	 * Load next record.
	 * 
	 * @return <code>int</code> number of bytes read into the new record.
	 * @exception IOException
	 *                For a low level error.
	 */
	private int nextRecord() throws IOException {
		int nbytes;
		int len = rSize;
		length = 0;
		while (len > 0) {
			nbytes = super.read(buffer, length, len);
			if (nbytes == -1) {
				break;
			}
			length += nbytes;
			len -= nbytes;
		}
		rPos++;
		return length;
	}

	/**
	 * Returns block size.
	 * 
	 * @return <code>int</code>
	 */
	protected int getBlockSize() {
		return bSize;
	}

	/**
	 * Method skip
	 * 
	 * @param n
	 *            <code>long</code> bytes to skip.
	 * @return <code>long</code> bytes skipped.
	 * @exception IOException
	 *                On low level fail.
	 */

	public long skip(long n) throws IOException {

		if (n < 0) {
			throw new IllegalArgumentException();
		}
		/* Ensure a buffer is availble for reading. */
		ensure();

		/*
		 * Determines the actuale position in buffer or in-stream. Checks if
		 * this track is actually skippable or is required to read some more
		 * data.
		 */
		long pos = rPos * rSize + bPos * bSize + offset;
		long pEnd = pos + n;

		/* Get the start ad the end of actual queue */
		final long record = (int) (pEnd / rSize);
		final int block = (int) ((pEnd - (record * rSize)) / bSize);
		final int roffset = (int) (pEnd - (record * rSize + block * bSize));

		if (record > rPos) {

			/*
			 * Skip the rest of the buffer and the whole records in-stream up
			 * to the target record.
			 */
			long r0Size = ((rPos + 1) * rSize) - pos;
			long r1Size = (((record - (rPos + 1)) * rSize));
			long skipped = 0;
			long nskipped;
			while (r1Size > 0) {
				nskipped = super.skip(r1Size);
				if (nskipped == 0) {
					break;
				}
				skipped += nskipped;
				r1Size -= nskipped;
			}
			if (r1Size > 0) {
				eof = true;
				return skipped + r0Size;
			}

			/*
			 * Reintits new read, loads a new record and positions the queue on
			 * actuale byte position.
			 */
			bPos = -1;
			rPos = record - 1;
			offset = 0;
			nextRecord();

			if (length < block * bSize + roffset) {
				eof = true;
				return skipped + r0Size + length;
			} else {
				bPos = block;
				offset = roffset;
				return skipped + r0Size + (bPos * bSize + offset);
			}

		} else {

			/*
			 * Se dista sono nelle stessa traccia posiziona tutti i puntatori sul
			 * nuovo byte(offset)
			 */
			bPos = block;
			offset = roffset;
			return n;
		}
	}
}
