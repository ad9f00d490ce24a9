/*
 * Mirrors a file in memory. A ByteBufferMemory holds a full copy of the content, and a
 * ByteBufferDirect writes to the same file. All reads and positioning use the memory copy. Each
 * write goes first to memory and then to the file, at the file pointer re-synced to the memory
 * position, so the two stay byte-for-byte in step. remap loads the file on first use and later
 * resizes both sides together.
 */
package com.ibm.es.nuvo.analytics.db;

import java.io.File;

/**
 * Buffer implementation which keeps a copy of the file in memory and writes every change
 * through to the file.
 *
 */
public class ByteBufferMapped extends ByteBufferAbstract 
{
	private static final String COPYRIGHT =
    	"IBM Confidential " +
    	"OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or otherwise divested of its trade secrets, " +
    	"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	// Members ----------------------------------------------------------------------------
	private File mappedFile = null;
	/**
	 * This memory copy is the source of truth for reads, position and limit.
	 */
	private ByteBufferMemory mappedBuffer = null;
	/**
	 * The file pointer of this direct buffer is moved only just before each write.
	 */
	private ByteBufferDirect mappedBufferDirect = null;

	// Constructor ------------------------------------------------------------------------
	public ByteBufferMapped(final File file) 
	throws DatabaseException
	{
		// The size comes from the file's current length. A missing file reports 0, which
		// ByteBufferMemory turns into its default size.
		this(file, file.length());
	}

	public ByteBufferMapped(final File file, final long size)
	throws DatabaseException {

		mappedFile = file;
		// Because mappedBuffer is still null here, remap takes its initial-load branch.
		remap(size);		
	}

	// Implementation of ByteBufferInterface ----------------------------------------------

	public byte get() 
	throws DatabaseException
	{
		// Reads never touch the file; they come from the memory copy.
		return mappedBuffer.get();
	}

	/**
	 * Only the ranged get is overridden. The inherited get(byte[]) loops over get(), which also
	 * reads from memory.
	 */
	public ByteBufferInterface get(byte[] value, int offset, int length)
	throws DatabaseException
	{
		mappedBuffer.get(value, offset, length);
		return this;
	}

	/**
	 * This reports no backing array, so the inherited array() returns null even though the memory
	 * copy has one.
	 */
	public boolean hasArray()
	{
		return false;
	}

	public int position()
	throws DatabaseException
	{
		return mappedBuffer.position();
	}

	public ByteBufferInterface position(int position)
	throws DatabaseException
	{
		// Only the memory position moves here; put() brings the file pointer in line before
		// writing.
		mappedBuffer.position(position);
		return this;
	}

	public ByteBufferInterface positionAndGet(int position, byte[] value, int offset,
			int length) 
	throws DatabaseException
	{
		mappedBuffer.positionAndGet(position, value, offset, length);
		return this;
	}

	public ByteBufferInterface put(int value)
	throws DatabaseException
	{
		// The file pointer is synced to the memory position so both copies change the same offset.
		// For example, after position(10), both write at offset 10. Memory is written first, so a
		// memory overflow throws before the file is touched.
		mappedBufferDirect.position(mappedBuffer.position());
		mappedBuffer.put((byte)value);
		mappedBufferDirect.put((byte)value);
		return this;
	}

	public ByteBufferInterface put(byte[] value, int offset, int length) 
	throws DatabaseException
	{
		mappedBufferDirect.position(mappedBuffer.position());
		// The inherited put(byte[]) delegates here, so whole-array writes are mirrored the same
		// way.
		mappedBuffer.put(value, offset, length);
		mappedBufferDirect.put(value, offset, length);
		return this;
	}

	private void remap(final long size)
	throws DatabaseException {

		// On first use, this opens the file, allocates memory of the given size, and copies the
		// whole file into the memory array. size must be at least the file length for the copy to
		// fit.
		if (null == mappedBuffer) {
			mappedBufferDirect = new ByteBufferDirect(mappedFile);
			mappedBuffer = new ByteBufferMemory((int) size);

			mappedBufferDirect.position(0);
			// The read goes straight into the backing array, so the memory buffer's position stays
			// at 0.
			mappedBufferDirect.get(mappedBuffer.array(), 0, mappedBufferDirect.limit());
			// Reading moved the file pointer to the end of the file, so it is reset to match the
			// memory position.
			mappedBufferDirect.position(0);
		}
		else {
			// Later calls resize both copies to the same length. Memory keeps its content up to
			// the new size and keeps its position.
			mappedBuffer.resize((int) size);
			mappedBufferDirect.resize((int) size);
		}
	}

	public int limit()
	throws DatabaseException
	{
		return mappedBuffer.limit();
	}

	/**
	 * This is measured against the memory limit, which is the allocated size and can exceed the
	 * file's length, for example when a new empty file gets a 1 MB buffer.
	 */
	public int remaining()
	throws DatabaseException
	{
		return mappedBuffer.remaining();
	}

	public void resize(int size)
	throws DatabaseException
	{
		remap(size);
	}
	
	public void flush() 
	throws DatabaseException {
		
		// The memory flush does nothing; the real work is forcing the file to disk.
		mappedBuffer.flush();
		mappedBufferDirect.flush();
	}

	public void close() 
	throws DatabaseException {
		// The file handle is closed after the no-op memory close.
		mappedBuffer.close();
		mappedBufferDirect.close();
	}
}
