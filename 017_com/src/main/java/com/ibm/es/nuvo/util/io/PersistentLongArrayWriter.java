package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;

/**
 * Stores and retrieves a long array to a file. For efficiency, you should create the object and
 * perform all of your sets and gets and only then call close to cleanup.
 * 
 */
public class PersistentLongArrayWriter {

  private static final String COPYRIGHT = "IBM Confidential " + "OCO Source Materials "
        + "Program Number: 5724-V36 " + "(c) Copyright IBM Corp. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its "
        + "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private File mFile = null;

  private RandomAccessFile mFileWriter = null;

  private long mCurFileSize = 0;

  private static final long VALUE_SIZE = 8; // 64 bits

  /**
   * Constructor used to create a persistent long array
   * 
   * @param file constructed from [dirs]/[filename]. Cannot be null. note that the file will be
   *        created if it is missing.
   * @throws ExtendedException if we fail to construct this from an unexpected failure from the
   *         local filesystem. Contains the IOException.
   */
  public PersistentLongArrayWriter(final File file) throws ExtendedException {
    mFile = file;

    // random access file so that we can seek to an index.
    try {
      // "rwd" writes every change through to the storage device before returning. A missing file
      // is created.
      mFileWriter = new RandomAccessFile(mFile, "rwd"); //$NON-NLS-1$
      // Get the current size of the persistent set
      mCurFileSize = mFileWriter.length();
      // Room for 1,048,576 longs is reserved only when the file is new or empty.
      if (0 == mCurFileSize) {
        // Initialize file length to 8 MiB
        mFileWriter.setLength(1024 * 1024 * 8);
        // Get the current size of the persistent set
        mCurFileSize = mFileWriter.length();
      }
    }
    catch (final IOException e) {
      throw new ExtendedException(e);
    }
  }

  /**
   * Set an element at the given index.
   * 
   * @param index is the index of the element to set. Valid values are [0, size-1] inclusive.
   * @param value is the value to set the element to.
   * @throws ExtendedException if we failed to set the element.
   */
  public void set(final int index, final long value) throws ExtendedException {
    try {
    	// Computed in long because VALUE_SIZE is a long.
    	long offset = index * VALUE_SIZE;
      // Grows while the offset is not strictly below length minus 8, the same bound get enforces.
      // Example: index 1,048,575 on an 8 MiB file has offset 8,388,600, so the length becomes
      // 2,097,150 * 8 = 16,777,200 bytes.
      while (offset >= mCurFileSize - VALUE_SIZE) {
        // Grow the file to twice the size required to hold the index.
        final long newSize = Math.max((index + index) * VALUE_SIZE, offset + VALUE_SIZE + VALUE_SIZE);
        mFileWriter.setLength(newSize);
        mCurFileSize = newSize;
      }
      mFileWriter.seek(offset);
      // Writes 8 bytes big-endian, the layout readLong and PersistentLongArrayReader expect.
      mFileWriter.writeLong(value);
    }
    catch (final IOException e) {
      throw new ExtendedException(e);
    }
  }

  /**
   * Get an element at the given index.
   * 
   * @param index is the index of the element to get. Valid values are [0, size-1] inclusive.
   * @throws InvalidArgumentException if index is outside the bounds of the valid range
   * @throws ExtendedException if we failed to get the element for some other reason.
   */
  public long get(final int index) throws ExtendedException {
    try {
    	long offset = index * VALUE_SIZE;
      // Same bound as in set, so any index that set has written is readable.
      if (index < 0 || (offset >= mCurFileSize - VALUE_SIZE)) {
        throw new InvalidArgumentException("index", Integer.toString(index)); //$NON-NLS-1$
      }
      mFileWriter.seek(offset);
      return mFileWriter.readLong();
    }
    catch (final IOException e) {
      throw new ExtendedException(e);
    }
  }

  /**
   * Closes the file used to store the long array.
   */
  public void close() {
    if (null != mFileWriter) {
      try {
        mFileWriter.close();
      }
      catch (final IOException e) {
        Loggers.logger.log(Level.WARNING, new ExtendedException(e));
      }
      mFileWriter = null;
    }
  }
}
