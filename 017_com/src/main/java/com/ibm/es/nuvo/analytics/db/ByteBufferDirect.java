/*
 * Reads and writes a file through a RandomAccessFile opened read-write at construction, so every
 * operation touches the file itself. The buffer's position is the file pointer and its limit is
 * the file length, so writing past the end grows the limit. Each IOException is rethrown as a
 * DatabaseException. Bulk transfers override the byte loops in the base class with a single
 * readFully or write call.
 */
package com.ibm.es.nuvo.analytics.db;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Buffer implementation that writes/reads directly to/from a file.
 *
 */
public class ByteBufferDirect extends ByteBufferAbstract 
{
	private static final String COPYRIGHT =
    	"IBM Confidential " +
    	"OCO Source Materials " +
    	"Program Number: 5724-V36 " +
    	"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
    	"The source code for this program is not published or otherwise divested of its trade secrets, " +
    	"irrespective of what has been deposited with the U.S. Copyright Office.";

	// Members ----------------------------------------------------------------------------
	File directWriteFile = null;
	/**
	 * The file is opened in the constructor and released only by close().
	 */
	RandomAccessFile randomAccessFile = null;

	// Constructor ------------------------------------------------------------------------
	public ByteBufferDirect(final File file) 
	throws DatabaseException
	{
		directWriteFile = file;
		try {
			// Mode "rw" creates the file if it does not exist. FileNotFoundException arises when
			// the file can be neither opened nor created.
			randomAccessFile = new RandomAccessFile(directWriteFile, "rw");
		}
		catch (final FileNotFoundException ffnEx) {
			throw new DatabaseException(ffnEx);
		}
	}

	// Implementation of ByteBufferInterface ----------------------------------------------

	public byte get() 
	throws DatabaseException
	{
		try {
			// At end of file, readByte throws an EOFException, which is an IOException and is
			// wrapped like any other.
			return randomAccessFile.readByte();
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
	}

	/**
	 * readFully blocks until all value.length bytes are read, or fails with EOFException if the
	 * file ends first.
	 */
	public ByteBufferInterface get(byte[] value) 
	throws DatabaseException
	{
		try {
			randomAccessFile.readFully(value, 0, value.length);
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
		return this;
	}

	public ByteBufferInterface get(byte[] value, int offset, int length)
	throws DatabaseException
	{
		try {
			randomAccessFile.readFully(value, offset, length);
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
		return this;
	}

	public int position()
	throws DatabaseException
	{
		try {
			// The long file pointer is narrowed to int to fit the interface.
			return (int)randomAccessFile.getFilePointer();
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
	}

	public ByteBufferInterface position(int position)
	throws DatabaseException
	{
		try {
			// Seeking past the end is allowed and does not change the file length until something
			// is written there.
			randomAccessFile.seek(position);
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
		return this;
	}

	public ByteBufferInterface put(int value)
	throws DatabaseException
	{
		try {
			// writeByte keeps the low 8 bits, so a value of 0x1FF writes 0xFF.
			randomAccessFile.writeByte(value);
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
		return this;
	}

	public ByteBufferInterface put(byte[] value, int offset, int length) 
	throws DatabaseException
	{
		try {
			// A single write call replaces the base class's byte-by-byte loop.
			randomAccessFile.write(value, offset, length);
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
		return this;
	}

	/**
	 * Content lives only in the file, so there is no array to expose.
	 */
	public boolean hasArray()
	{
		return false;
	}

	public int limit()
	throws DatabaseException
	{
		try {
			// The limit follows the file length, so it grows as writes extend the file.
			return (int)randomAccessFile.length();
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
	}

	public void close()
	throws DatabaseException
	{
		try {
			randomAccessFile.close();
		}
		catch (final IOException ioEx) {
			throw new DatabaseException(ioEx);
		}		
	}
	
	public void flush() 
	throws DatabaseException {
		try {
			// force(true) pushes both file content and metadata to the storage device before
			// returning.
			randomAccessFile.getChannel().force(true);
		} 
		catch (IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
	}
	
	public void resize(int newSize)
	throws DatabaseException {
		try {
			// setLength truncates or extends the file. If the file is truncated below the file
			// pointer, the pointer moves to the new end.
			randomAccessFile.setLength(newSize);
		}
		catch(IOException ioEx) {
			throw new DatabaseException(ioEx);
		}
	}
}
