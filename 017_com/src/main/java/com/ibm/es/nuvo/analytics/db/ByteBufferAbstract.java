/*
 * Supplies default bulk reads and writes for buffer implementations, built byte by byte on the
 * abstract get() and put(int). positionAndGet is a seek followed by a ranged read, remaining is
 * limit minus position, and close and flush do nothing. Subclasses supply the single-byte
 * primitives, both position methods, limit and resize, and may override any default with a faster
 * bulk version.
 */
package com.ibm.es.nuvo.analytics.db;

/**
 * Allows common implementation for some methods which are required by several sub-implementations of the 
 * {@link ByteBufferInterface}.
 *
 */
public abstract class ByteBufferAbstract implements ByteBufferInterface
{
	private static final String COPYRIGHT =
    	"IBM Confidential " +
    	"OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or otherwise divested of its trade secrets, " +
    	"irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * {@inheritDoc}
	 */
	abstract public byte get()
	throws DatabaseException;

	/**
	 * {@inheritDoc}
	 */
	public ByteBufferInterface get(byte[] value) 
	throws DatabaseException {
		// Each get() advances the position by one, so this reads value.length consecutive bytes.
		// If a get() fails partway, the bytes already read stay in value and the position stays
		// advanced.
		for (int ii = 0; ii < value.length; ii++) {
			value[ii] = get();
		}
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public ByteBufferInterface get(byte[] value, int offset, int length)
	throws DatabaseException {
		// The loop fills value[offset] through value[offset + length - 1]; a length of zero reads
		// nothing and leaves the position unchanged.
		for (int ii = 0; ii < length; ii++) {
			value[offset + ii] = get();
		}
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	abstract public int position()
	throws DatabaseException;

	/**
	 * {@inheritDoc}
	 */
	abstract public ByteBufferInterface put(int value)
	throws DatabaseException;

	/**
	 * {@inheritDoc}
	 */
	public ByteBufferInterface put(byte[] value)
	throws DatabaseException {
		// This delegates to the ranged overload, so a subclass that overrides only that overload
		// speeds up both.
		return put(value, 0, value.length);
	}

	/**
	 * {@inheritDoc}
	 */
	public ByteBufferInterface put(byte[] value, int offset, int length) 
	throws DatabaseException {
		for (int ii = 0; ii < length; ii++) {
			// The byte is widened to int for put(int); the subclasses shown keep its low 8 bits.
			put(value[offset + ii]);
		}
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	abstract public ByteBufferInterface position(int position)
	throws DatabaseException;

	/**
	 * {@inheritDoc}
	 */
	public ByteBufferInterface positionAndGet(int position, byte[] value, int offset,
			int length) 
	throws DatabaseException {
		// The seek must happen before the read, because the read always starts at the current
		// position.
		position(position);
		get(value, offset, length);
		return this;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasArray()
	throws DatabaseException {
		// By default there is no backing array, so callers must go through get and put.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public byte[] array()
	throws DatabaseException {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public int remaining()
	throws DatabaseException {
		// For example, with a limit of 100 and a position of 40, this returns 60.
		return limit() - position();
	}	

	/**
	 * This is a no-op here; subclasses holding a file or other resource override it.
	 */
	public void close()
	throws DatabaseException {		
	}
	
	public void flush() 
	throws DatabaseException {		
	}
}
