package com.ibm.es.nuvo.analytics.db;

/**
 * A Byte Buffer Interface supports buffers which can be used for in-memory or memory-mapped representations of a 
 * {@link com.ibm.es.nuvo.analytics.db.Table}.
 *
 */
public interface ByteBufferInterface 
{
	/**
	 * 
	 * Reads the byte at this buffer's current position, and then increments the position.
	 *
	 * @return
	 * @throws DatabaseException 
	 */
	public byte get() 
	throws DatabaseException;

	/**
	 * 
	 * Reads bytes from this buffer starting at the current position, into the given sequence of bytes.
	 *
	 * @param value
	 * @return
	 * @throws DatabaseException 
	 */
	public ByteBufferInterface get(byte[] value) 
	throws DatabaseException;

	/**
	 * 
	 * Reads length bytes starting at the current position, into the given sequence of bytes starting at offset.
	 *
	 * @param value
	 * @param offset
	 * @param length
	 * @return
	 * @throws DatabaseException 
	 */
	public ByteBufferInterface get(byte[] value, int offset, int length)
	throws DatabaseException;

	/**
	 * 
	 * Returns the current position of the buffer
	 *
	 * @return the current position
	 * @throws DatabaseException 
	 */
	public int position()
	throws DatabaseException;

	/**
	 * 
	 * Writes single byte to this buffer at the current position.
	 *
	 * @param value
	 * @return the this ByteBufferInterface
	 * @throws DatabaseException 
	 */
	public ByteBufferInterface put(int value)
	throws DatabaseException;

	/**
	 * 
	 * Writes bytes from the given buffer into this buffer at the current position.
	 *
	 * @param value
	 * @return the this ByteBufferInterface
	 * @throws DatabaseException 
	 */
	public ByteBufferInterface put(byte[] value)
	throws DatabaseException;

	/**
	 * 
	 * Writes length bytes starting at the given buffer and offset into this buffer starting at
	 * the current position.
	 *
	 * @param value
	 * @param offset
	 * @param length
	 * @return the this ByteBufferInterface
	 * @throws DatabaseException 
	 */
	public ByteBufferInterface put(byte[] value, int offset, int length) 
	throws DatabaseException;

	/**
	 * 
	 * Sets this buffer's position.
	 *
	 * @param position
	 * @throws DatabaseException 
	 */
	public ByteBufferInterface position(int position)
	throws DatabaseException;

	/**
	 * 
	 * Sets this buffer's position to position, and then reads length bytes from this buffer starting at
	 * the new current position, into the given sequence of bytes starting at offset.
	 *
	 * @param position
	 * @param value
	 * @param offset
	 * @param length
	 * @return
	 * @throws DatabaseException 
	 */
	public ByteBufferInterface positionAndGet(int position, byte[] value, int offset, int length) 
	throws DatabaseException;

	/**
	 * 
	 * Returns true if the ByteBuffer contains a byte[] array that provides direct access to the
	 * complete buffer
	 *
	 * @return true if the ByteBuffer contains a byte[] array that provides direct access to the
	 * complete buffer; otherwise false.
	 */
	public boolean hasArray()
	throws DatabaseException;

	/**
	 * 
	 * Returns the byte[] array that contains the entire buffer.
	 *
	 * @return the byte[] array that contains the entire buffer. Null if not available.
	 */
	public byte[] array() 
	throws DatabaseException;

	/**
	 * 
	 * Returns the remaining bytes in the buffer, i.e. limit - position.
	 *
	 * @return the remaining bytes in the buffer
	 * @throws DatabaseException 
	 */
	public int remaining()
	throws DatabaseException;

	/**
	 * 
	 * Returns the buffer's limit
	 *
	 * @return the buffer's limit
	 * @throws DatabaseException 
	 */
	public int limit()
	throws DatabaseException;

	/**
	 * 
	 * Allows any buffer optimizations or memory reallocations to occur.
	 *
	 * @throws DatabaseException 
	 */
	public void close() 
	throws DatabaseException;
	
	/**
	 * Commit any changes to backing store.
	 * @throws DatabaseException
	 */
	public void flush()
	throws DatabaseException;
	
	/**
	 * Resize the buffer to the newSize.
	 * @param newSize
	 * @throws DatabaseException
	 */
	public void resize(int newSize)
	throws DatabaseException;
}
