package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.exception.FileIOException;
import com.ibm.es.nuvo.common.exception.FileMissingException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;

/**
 * Reads a long array from a file.
 * 
 */
public class PersistentLongArrayReader {

  private static final String COPYRIGHT = "IBM Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright IBM Corp. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its "
        + "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private File mFile = null;

  private RandomAccessFile mFileReader = null;

  private long mCurFileSize = 0;

  /**
   * Each element takes 8 bytes at offset index * 8, in the big-endian layout used by
   * RandomAccessFile readLong and writeLong.
   */
  private static final long VALUE_SIZE = 8; // 64 bits

  public PersistentLongArrayReader(final File file)
      throws FileIOException, FileMissingException {
    if (!file.isFile()) {
      throw new FileMissingException(file.getAbsolutePath());
    }
    mFile = file;

    // random access file so that we can seek to an index.
    try {
      mFileReader = new RandomAccessFile(mFile, "r"); //$NON-NLS-1$

    }
    catch (final FileNotFoundException e) {
      throw new FileMissingException(file.getAbsolutePath());
    }

    // Get the current size of the persistent set
    try {
      // The length is captured once; growth by a writer after this point is not seen.
      mCurFileSize = mFileReader.length();
    }
    catch (final IOException e) {
      throw new FileIOException(file.getAbsolutePath(), e);
    }
  }

  /**
   * Get an element at the given index.
   * 
   * @param index is the index of the element to get. Valid values are [0, size-1] inclusive.
   * @throws InvalidArgumentException if index is outside the bounds of the valid range
   * @throws FileIOException if the underlying file system failed to read the file for some reason.
   */
  public long get(final int index) throws InvalidArgumentException, FileIOException {
    try {
    	// VALUE_SIZE is a long, so the product is computed in long and cannot overflow for any int
    	// index.
    	long offset = index * VALUE_SIZE;
      // An offset is accepted only while it lies strictly below length minus 8. An 8 MiB file
      // (8,388,608 bytes) accepts indices 0 through 1,048,574.
      if (index < 0 || (offset >= mCurFileSize - VALUE_SIZE)) {
        throw new InvalidArgumentException("index", Integer.toString(index)); //$NON-NLS-1$
      }
      mFileReader.seek(offset);
      return mFileReader.readLong();
    }
    catch (final IOException e) {
      throw new FileIOException(mFile.getAbsolutePath(), e);
    }
  }

  /**
   * Closes the file used to store the long array.
   */
  public void close() {
    if (null != mFileReader) {
      try {
        // Close failures are logged, not thrown, and the reader is cleared either way, so a second
        // close does nothing.
        mFileReader.close();
      }
      catch (final IOException e) {
        Loggers.logger.log(Level.WARNING, new FileIOException(mFile.getAbsolutePath(), e));
      }
      mFileReader = null;
    }
  }
}
