package com.ibm.es.nuvo.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Implementation of a file name filter
 */
public class FileFilter implements FilenameFilter
{
  private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been deposited " + "with the U.S. Copyright Office.";

  // File name to filter for.
  private String fileNamePrefix = null;
  /**
   * A null prefix or suffix matches any name.
   */
  private String fileNameSuffix = null;

  /**
   * Creates the filter.
   * @param fileNamePrefix the name prefix of files to search for
   * @param fileNameSuffix the name suffix of files to search for
   */
  public FileFilter(String fileNamePrefix, String fileNameSuffix)
  {
    // Set the file name prefix and suffix to search for.
    this.fileNamePrefix = fileNamePrefix;
    this.fileNameSuffix = fileNameSuffix;
  }

  /**
   * Used to filter the list of files and are expected to return a
   * boolean of whether it should be filtered or not. This is used by
   * File.list(FilenameFilter) where it will now include only those
   * that match the prefix and suffix.
   * @param dir the directory the file is in
   * @param name the name of the file to check
   * @return true if file is to be accepted or false to filter it out.
   */
  public boolean accept(File dir, String name)
  {
    // Assume the file does not match.
    boolean accept = false;

    // Check the name of the file and so if matches prefix and suffix
    if ((name != null) && (name.length() > 0))
    {
      // The dir argument is ignored and matching is case-sensitive on the name alone. Null or
      // empty names are always rejected. With prefix "log" and suffix ".txt", "log12.txt" and
      // "log.txt" pass but "Log1.txt" does not.
      if ((fileNamePrefix == null) || (name.startsWith(fileNamePrefix)))
      {
        if ((fileNameSuffix == null) || (name.endsWith(fileNameSuffix)))
        {
          accept = true;
        }
      }
    }

    return accept;
  }
}
