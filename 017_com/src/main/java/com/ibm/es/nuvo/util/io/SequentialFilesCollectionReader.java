package com.ibm.es.nuvo.util.io;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Utility Class that obtains an arbitrary file among an incrementally grown collection of files
 * persisted sequentially (limited to a maximum quantity in each sub-directory use to group file
 * bags). In those bags, files are stored sequentially. Both, the index into the entire collection
 * of files, and the index into a bag collection are stored as numbers utilized in the name of the
 * file and sub-directories. This particular class can provide an arbitrary file given its global
 * index number. i.e. A tool can catalog, persist, or conduct any other operations on the entire
 * well formed set of files by visiting them sequentially.
 * 
 */
public class SequentialFilesCollectionReader {
  private static final String COPYRIGHT = "IBM Confidential " + "OCO Source Materials "
        + "Program Number: 5724-V36 " + "(c) Copyright IBM Corp. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its "
        + "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


  /**
   * Prefix name for the sequential files
   */
  final static String FILE_PREFIX = "seq."; //$NON-NLS-1$

  /**
   * Use for creating a filter to find all sequential files within a given sequential bag directory
   */
  final static NumericFilesFilter seqFilter = new NumericFilesFilter(FILE_PREFIX);

  /**
   * Parent directory for all the sub-directory where files are stored. It should always point to
   * the same directory. It is never <code>null</code>
   */
  protected File mDirectory;

  /**
   * Maximum quantity for a collection of sequential files, used to determine naming sequence and
   * locate files.
   */
  protected int mMaxNumFiles;

  /**
   * Use for creating a filter to find all sequential bag directory within the parent directory
   * utilized to manage the collection of sequential files pointed to by this object.
   */
  protected NumericDirsFilter mDirFilter;

  /**
   * Comparator used for ordering the bag directories (used to find the latest directory among
   * those inspected).
   */
  protected final VersionFileComparator mDirComparator;

  /**
   * Register the memorandum to use in locating and using the collection of sequential files
   * 
   * @param directory Base directory for such collection. Any sub-directory must be a sequential
   *        file bag. It must not be <code>null</code>.
   * @param prefix Technology predefined prefix for bags of sequential files.
   * @param maxNumFiles Limit set for the number of files that can be stored in each sub-directory.
   *        All but, the last, are kept at that exact number.
   */
  public SequentialFilesCollectionReader(final File directory, final String prefix,
      final int maxNumFiles) {
    // Bag directories use the given prefix, while files inside them always use FILE_PREFIX.
    // Nothing is read from disk here.
    mDirectory = directory;
    // Must match the value used when the collection was written, because getFile derives the bag
    // number from it. A value of zero makes getFile divide by zero.
    mMaxNumFiles = maxNumFiles;
    mDirFilter = new NumericDirsFilter(prefix);
    mDirComparator = new VersionFileComparator(prefix);
  }

  /**
   * Calculate the number of files within an overall sequential collection of files. This number
   * includes the highest number one for which any exists after (or at) calling this function. It
   * inspects and use some memoranda used to manage the file collection to estimate this number.
   * 
   * @return Number of files if greater than 0. 0 is also returned if no files defined.
   */
  public int calculateTotalFilesCount() {
    // listFiles returns null for a missing or unreadable parent, which yields 0.
    final File[] bagEntries = mDirectory.listFiles(mDirFilter);
    if (null != bagEntries && bagEntries.length > 0) {
      final File latestDir = getLatestDir(bagEntries, mDirComparator);
      final File[] latestDirContents = latestDir.listFiles(seqFilter);
      // Assumes every bag except the latest is full. Example: 3 bags, mMaxNumFiles 1000 and 250
      // files in the latest gives 2 * 1000 + 250 = 2250. Only the count of bags is used, not their
      // numbers.
      int curSeqTotalFiles = (bagEntries.length - 1) * mMaxNumFiles;
      // A latest bag that cannot be listed adds nothing.
      if (null != latestDirContents) {
        curSeqTotalFiles += latestDirContents.length;
      }
      return curSeqTotalFiles;
    }
    else {
      return 0;
    }
  }

  /**
   * Provide an absolute file given its sequential index.
   * 
   * @param seqFileNum Sequential number of the file.
   * @return Abstract file referencing the numbered file. If no file exists with that sequence
   *         number <code>null</code> is returned.
   */
  public File getFile(final int seqFileNum) {
    // Integer division picks the bag. With mMaxNumFiles 1000, file 2345 lives in bag prefix + "2"
    // under the name "seq.2345", so file names carry the global number, not a position within the
    // bag.
    final int subDirNum = seqFileNum / mMaxNumFiles;
    File bagDir = new File(mDirectory, mDirFilter.getPrefix() + String.valueOf(subDirNum));
    if (bagDir.isDirectory()) {
      bagDir = new File(bagDir, FILE_PREFIX + String.valueOf(seqFileNum));
      if (bagDir.isFile()) {
        return bagDir;
      }
    }
    // null whenever either the bag directory or the file inside it is absent.
    return null;
  }

  /**
   * Given an array of <code>File</code>s, return according to a <code>Comparator</code> the
   * highest one (last).
   * 
   * @param dirNextTo the directories to choose from
   * @param comparator Comparator used to decide which <code>File</code> is the highest.
   * @return <code>null</code> if the array is null or empty, otherwise the last file (highest rank
   *         after sorting)
   */
  protected static File getLatestDir(final File[] dirNextTo, final Comparator<File> comparator) {
    File curDir = null;
    if (null != dirNextTo && dirNextTo.length > 0) {
      // Sorts the caller's array in place.
      Arrays.sort(dirNextTo, comparator);
      curDir = dirNextTo[dirNextTo.length - 1];
    }
    return curDir;
  }

  /**
   * Find the <code>File</code> denoting the latest directory (subdirectory within the collection)
   * according to the directory comparator.
   * 
   * @return The <code>File</code> instance for the latest subdirectory of this collection, or
   *         <code>null</code> if there is none.
   */
  protected File getLatestDir() {
    // Yields null when the parent directory is missing, unreadable or holds no bags.
    final File[] dirNextTo = mDirectory.listFiles(mDirFilter);
    if (null != dirNextTo && dirNextTo.length > 0) {
      return getLatestDir(dirNextTo, mDirComparator);
    }
    else {
      return null;
    }
  }
}
