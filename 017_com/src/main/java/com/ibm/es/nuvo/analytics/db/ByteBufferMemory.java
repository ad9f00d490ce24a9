/*
 * Keeps a buffer entirely in memory on a heap java.nio ByteBuffer. The nio position and limit
 * serve as this buffer's own, and nio exceptions are rethrown as DatabaseException. wrap shares a
 * caller's array. resize swaps in a newly allocated buffer, copies as much of the old content as
 * fits, and restores the old position. The backing array is exposed through array().
 */
package com.ibm.es.nuvo.analytics.db;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Buffer implementation which reads and writes only in memory
 *
 */
public class ByteBufferMemory extends ByteBufferAbstract
{	
	private static final String COPYRIGHT =
    	"IBM Confidential " +
    	"OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or otherwise divested of its trade secrets, " +
    	"irrespective of what has been deposited with the U.S. Copyright Office.";

	// Members ----------------------------------------------------------------------------
	public static final int DEFAULT_SIZE = 1024*1024;
	/**
	 * This is replaced on each resize, so an array obtained earlier from array() stops reflecting
	 * later writes.
	 */
	private ByteBuffer byteBuffer = null;

	// Constructor ------------------------------------------------------------------------

	public static ByteBufferInterface wrap(byte[] value)
	throws DatabaseException
	{
		// ByteBuffer.wrap shares the given array rather than copying it, so writes here are
		// visible in the caller's array.
		return new ByteBufferMemory(value);
	}

	private ByteBufferMemory(byte[] value)
	throws DatabaseException
	{
		// The wrapped buffer starts with position 0 and limit equal to value.length.
		byteBuffer = ByteBuffer.wrap(value);
	}

	public ByteBufferMemory()
	throws DatabaseException
	{
		this(DEFAULT_SIZE);
	}

	public ByteBufferMemory(int initialSize)
	throws DatabaseException
	{
		// A zero or negative size falls back to DEFAULT_SIZE, which is 1,048,576 bytes.
		initialSize = ((initialSize <= 0)?DEFAULT_SIZE:initialSize);
		// byteBuffer is still null here, so resize only allocates and has nothing to copy.
		resize(initialSize);
	}

	// Implementation of ByteBufferInterface ----------------------------------------------

	public byte get() 
	throws DatabaseException
	{
		try {
			// Underflow occurs when the position has reached the limit.
			return byteBuffer.get();
		}
		catch (final BufferUnderflowException bueEx) {
			throw new DatabaseException(bueEx);
		}
	}

	public ByteBufferInterface get(byte[] value, int offset, int length)
	throws DatabaseException
	{ 
		// Offset and length errors against value are rethrown as DatabaseException.
		try {
			byteBuffer.get(value, offset, length);
		}
		catch (final BufferOverflowException boeEx) {
			throw new DatabaseException(boeEx);
		}
		catch (final IndexOutOfBoundsException ioobEx) {
			throw new DatabaseException(ioobEx);
		}
		return this;
	}

	public boolean hasArray()
	{
		// The buffer is heap-allocated or wraps a caller's array, so it always has an accessible
		// array.
		return true;
	}

	public byte[] array()
	{
		return byteBuffer.array();
	}
	
	public int position()
	throws DatabaseException
	{
		return byteBuffer.position();
	}

	public ByteBufferInterface position(int position) 
	throws DatabaseException
	{
		try {
			// A position that is negative or past the limit causes IllegalArgumentException, which
			// is wrapped.
			byteBuffer.position(position);
		}
		catch (final IllegalArgumentException iaEx) {
			throw new DatabaseException(iaEx);
		}
		return this;
	}

	public ByteBufferInterface positionAndGet(int position, byte[] value, int offset,
			int length) 
	throws DatabaseException
	{
		try {
			// The position must be set before the read, because get reads from the current
			// position.
			byteBuffer.position(position);
			byteBuffer.get(value, offset, length);
		}
		catch (final IllegalArgumentException iaEx) {
			throw new DatabaseException(iaEx);
		}
		catch (final BufferOverflowException boeEx) {
			throw new DatabaseException(boeEx);
		}
		catch (final IndexOutOfBoundsException ioobEx) {
			throw new DatabaseException(ioobEx);
		}
		return this;
	}

	public ByteBufferInterface put(int value)
	throws DatabaseException
	{
		try {
			// The cast keeps the low 8 bits of value.
			byteBuffer.put((byte)value);
		}
		catch (final BufferOverflowException boeEx) {
			throw new DatabaseException(boeEx);
		}
		return this;
	}

	public ByteBufferInterface put(byte[] value, int offset, int length) 
	throws DatabaseException
	{
		try {
			// Overflow occurs when length is more than the bytes remaining before the limit.
			byteBuffer.put(value, offset, length);
		}
		catch (final BufferOverflowException boeEx) {
			throw new DatabaseException(boeEx);
		}
		return this;
	}

	public int limit() 
	throws DatabaseException
	{
		// For allocated buffers, the limit is the capacity given to resize.
		return byteBuffer.limit();
	}

	public int remaining()
	throws DatabaseException
	{
		return byteBuffer.remaining();
	}

	public void resize(int size)
	throws DatabaseException
	{
		// The new buffer is zero-filled and has a limit equal to size.
		final ByteBuffer newByteBuffer = ByteBuffer.allocate(size);

		if (null != byteBuffer)
		{
			// This copies the smaller of the old limit and the new size. For example, an old limit
			// of 1024 and a size of 512 copies 512 bytes.
			int lengthToCopy = byteBuffer.limit();
			lengthToCopy = ((lengthToCopy > size)?size:lengthToCopy);
			int position = byteBuffer.position();
			// This put leaves the position at lengthToCopy, so the old position is restored on the
			// next line.
			newByteBuffer.put(byteBuffer.array(), 0, lengthToCopy);
			newByteBuffer.position(position);
		}
		// The old buffer is dropped here.
		byteBuffer = newByteBuffer;
	}
}
