package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * Simple File Manipulation Utility Functions
 */
public class FileUtils
{
  private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been deposited " + "with the U.S. Copyright Office.";

  // Characters and names that are not accepted in a Windows filename
  private static final String invalidTrailingCharsForWindows = ". "; // cannot end with a '.' or a ' '
  /**
   * Each character is tested on its own against the name in isValidDirectoryName.
   */
  private static final String invalidCharsForWindows = "\"*/:<>?\\|";
  /**
   * Compared with equals, so only these exact upper-case spellings are rejected.
   */
  private static final String[] invalidNamesForWindows = { "COM1", "COM2", "COM3", "COM4", "COM5", "COM6", "COM7", "COM8", "COM9", "LPT1", "LPT2", "LPT3", "LPT4", "LPT5", "LPT6", "LPT7", "LPT8", "LPT9", "AUX", "CON", "NUL", "PRN", "CLOCK$" };

  // Characters that cannot exist in a filename on Linux and AIX
  private static final String invalidCharsForLinux = "/";
  /**
   * null turns off the trailing-character check on Linux and AIX.
   */
  private static final String invalidTrailingCharsForLinux = null;

  /**
   * This method can be used to verify that all the specified files exist in the specified
   * directory. This method will do this check without regard to the case of the file names.
   * @param directoryPath - A String representing the directory to check to see if it
   * contains all the specified files.
   * @param listOfFileNames - An array of String objects indicating the filenames that
   * need to be present in the method parameter directoryPath
   * @return Vector<String> - After the discovery of what files are present, a vector of
   * Strings is returned to the caller. Upon the detection of a required file that is not
   * present, it will be added to the Vector and consequently to the caller.
   */
  public static Vector<String> validateDirectoryContains(String directoryPath, String[] listOfFileNames)
  {
    // Create a file object with the specified directory path.
    File directory = new File(directoryPath);
    // Matching is case-insensitive and results keep the order of listOfFileNames; a name requested
    // twice and missing is reported twice.
    Vector<String> missingFiles = new Vector<String>();

    // Get the list of files from the directory.
    String[] fileList = directory.list();
    // list() returns null when the path is not a directory or cannot be read, so every requested
    // name is then reported missing.
    if ((fileList == null) || (fileList.length <= 0))
    {
      // If the fileList is empty, then all files are missing...
      for (int i=0; i<listOfFileNames.length; i++)
      {
        // Add all the file names to the list of missing files.
        missingFiles.add(listOfFileNames[i]);
      }
    }
    else
    {
      // list() returns every entry, so a subdirectory with a requested name also counts as found.
      for (int i=0; i<listOfFileNames.length; i++)
      {
        // Define a boolean value representing whether or not the file in question
        // was discovered in the directory specified.
        boolean missing = false;
        boolean found = false;

        // Iterate through all of the files in the directory.
        for (int j=0; ((j<fileList.length) && (!(found))); j++)
        {
          // If the file currently being examined in the list of
          // files represents a specific filename that this method is checking for,
          // then indicate that the file was found and break from iteration through
          // all files in the passed directory.
          if (fileList[j].equalsIgnoreCase(listOfFileNames[i]))
          {
            found = true;
          }
        }

        // If the provided filename was NOT found in the provided directory, then
        // indicate that the file is missing from the directory.
        if (!(found))
        {
          missing = true;
        }

        // If the method has marked the file as missing, then add the
        // file name to the Vector that contains the list of missing files.
        if (missing)
        {
          missingFiles.add(listOfFileNames[i]);
        }
      }
    }

    return missingFiles;
  }

  /**
   * This method will remove files in the method parameter and all its sub-directories,
   * if all files in a directory have been successfully removed.
   * @param fileObject - File. The file object pointing to the object to be removed.
   * @return Vector The Vector of Strings is a list containing the file names not deleted.
   * A return of a zero length Vector indicates that all files and directories were
   * successfully removed.
   */
  public static Vector<String> removeDirectory(File fileObject)
  {
    // Call the method to clean the directory.
    return FileUtils.cleanDirectory(fileObject, true);
  }

  /**
   * This method will remove files in a directory. The directory itself is not deleted,
   * its sub-directories are removed together with their files, if all files in a
   * sub-directory have been successfully removed.
   * @param fileObject - File. The file object pointing to the object to be cleansed.
   * @return Vector The Vector of Strings is a list containing the file names not deleted.
   * A return of a zero length Vector indicates that all files were successfully removed.
   */
  public static Vector<String> cleanDirectory(File fileObject)
  {
    // Call the method to clean the directory.
    return FileUtils.cleanDirectory(fileObject, false);
  }
  
  /**
   * This method will remove files in a directory and its sub-directories.
   * @param directoryFile - File. The file object pointing to the object to be cleansed.
   * @param removeDirectories - boolean. If true, this parameter indicates that this method
   * should attempt to delete the directory itself.
   * @return Vector The Vector of Strings is a list containing the file names not deleted.
   * A return of a zero length Vector indicates that all files were successfully removed.
   */
  private static Vector<String> cleanDirectory(File directoryFile, boolean removeDirectories)
  {
    // Returns absolute paths of entries that could not be deleted. A null or nonexistent path
    // gives an empty result.
    Vector<String> filesNotDeleted = new Vector<String>();

    // If the File object provided is not currently set to null and points to a file
    // AND if that file exists on the disk, then attempt to clean (remove) the file.
    if ((directoryFile != null) && (directoryFile.exists()))
    {
      // Create an ArrayList used to store files to be deleted.
      ArrayList<File> fileList = new ArrayList<File>();

      //If the file object points to a directory, then get each file in the directory structure
      // and attempt to remove it one by one.
      File[] listOfFileNames = null;
      // A plain file passed in is not listed; it is deleted only when removeDirectories is true,
      // by the block further down.
      if (directoryFile.isDirectory())
      {
        listOfFileNames = directoryFile.listFiles();

        // If 1 or more files exist in the directory, then check if the file is another
        // sub-directory or not.
        if ((listOfFileNames != null) && (listOfFileNames.length > 0))
        {
          // Retrieve every file that exists in the directory and put them into a list of files
          // to be deleted.
          for (int i=0; i<listOfFileNames.length; i++)
          {
            // If the file itself is a directory, then recursively remove it.
            if (listOfFileNames[i].isDirectory())
            {
              
              // Subdirectories are always removed, even when only cleaning, and their failures are
              // merged into this result.
              Vector<String> results = FileUtils.cleanDirectory(listOfFileNames[i], true);
              filesNotDeleted.addAll(results);
            }
            else
            {
              // This is a file, so add it to the File
              fileList.add(listOfFileNames[i]);
            }
          }
        }
      }

      // If a list of files has been accumulated (i.e. 1 file or more), then iterate through
      // the list trying to delete all files.
      if (fileList.size() > 0)
      {
        // This method will attempt to delete the files multiple times if for some
        // reason the all could not be deleted initially.
        List<File> undeletedFiles = FileUtils.deleteFilesWithRetry(fileList);
        for (int i=0; i<undeletedFiles.size(); i++)
        {
          // Retrieve the File object from the list of files that could not be deleted
          // and store the absolute path name into the vector of file names that
          // could not be deleted.
          File undeletedFile = undeletedFiles.get(i);
          filesNotDeleted.add(undeletedFile.getAbsolutePath());
        }
      }

      // Determine if the provided file should also be removed from the directory structure.
      // This would only be the case if the call parameter was set to true. BUT a directory
      // should only be deleted if it is empty which would only happen if all of the
      // sub-files were removed as desired.
      if ((removeDirectories) && (filesNotDeleted.size()==0))
      {
        // Clear the fileList object and place the provided File object in it. The File object
        // provided should be the File object pointing to the original directory name in which
        // all the files and sub-directories were deleted.
        fileList.clear();
        // Only reached when removeDirectories is true and nothing below failed, since a directory
        // that still holds entries cannot be deleted.
        fileList.add(directoryFile);

        // This method will attempt to delete the file multiple times if for some
        // reason it could not be deleted initially.
        List<File> undeletedFiles = FileUtils.deleteFilesWithRetry(fileList);
        for (int i=0; i<undeletedFiles.size(); i++)
        {
          // Retrieve the File object from the list of files that could not be deleted
          // and store the absolute path name into the vector of file names that
          // could not be deleted.
          File undeletedFile = undeletedFiles.get(i);
          filesNotDeleted.add(undeletedFile.getAbsolutePath());
        }
      }
    }

    return filesNotDeleted;
  }

  /**
   * Method to do a recursive copy of a directory
   * @param fromDir - the directory to copy
   * @param toDir - the target directory to copy to
   * @param skipExisting - true if the copy should skip files that already exist
   *                       in the target directory, rather than overwriting them
   * @throws ExtendedException thrown if the operation fails
   */
  public static void copyDirectory(File fromDir, File toDir, boolean skipExisting) throws ExtendedException
  {
    // A missing source, or one that is not a directory, is ignored without any exception.
    if (fromDir.exists() && fromDir.isDirectory())
    {
      // Ensure the directory exists
      if (!toDir.exists() || !toDir.isDirectory())
      {
        // Doesn't exist, create recursively.
        if (!toDir.mkdirs())
        {
          // mkdirs also fails when toDir exists as a plain file, which ends up here.
          Message msg = new Message("G0105E.DIRECTORY_CREATE_FAILED", toDir.getAbsolutePath());
          throw new ExtendedException(msg);
        }
      }

      // Iterate through list the files to be copied
      File[] fileList = fromDir.listFiles();
      if (fileList != null && fileList.length > 0)
      {
        for (int i=0; i < fileList.length; i++)
        {
          // Setup to the file to be copied
          File srcFile = fileList[i];
          // Subdirectories are always recursed into. skipExisting applies only to files and tests
          // existence only, not content or date.
          File destFile = new File(toDir, fileList[i].getName()); // Use the source file name as output file name

          // If the list entity is a directory, then perform a recursive copy
          if (srcFile.isDirectory())
          {
            // Recurse for directories
            FileUtils.copyDirectory(srcFile, destFile, skipExisting);
          }
          else
          {
            // Copy the file
            if (!skipExisting || !destFile.exists())
            {
              FileUtils.copyFile(srcFile, destFile);
            }
          }
        }
      }
    }

    return;
  }

  /**
   * Method to copy a file from one location on disk to another
   * @param fromName - the name of the file to copy
   * @param toName - the name of the file to copy to
   * @throws ExtendedException  thrown if the operation fails
   */
  public static void copyFile(String fromName, String toName) throws ExtendedException
  {
    File fromFile = new File(fromName);
    File toFile = new File(toName);
    FileUtils.copyFile(fromFile, toFile);

    return;
  }

  /**
   * Method to copy a file from one location on disk to another
   * @param fromFile - the file to copy
   * @param toFile - the file to copy to
   * @throws ExtendedException  thrown if the operation fails
   */
  public static void copyFile(File fromFile, File toFile) throws ExtendedException
  {
    // Setup to do the copy
    FileInputStream in = null;
    FileOutputStream out = null;
    try
    {
      in = new FileInputStream(fromFile);

      // If the target file already exists, it must be deleted first
      if (toFile.exists())
      {
        // The target is deleted first. If that fails, the exception thrown here is caught below
        // and rethrown wrapped in a second one with the same message.
        if (!toFile.delete())
        {
          Message msg = new Message("G0033E.FILE_COPY_ERROR",
                                    fromFile.getAbsolutePath(), toFile.getAbsolutePath());
          throw new ExtendedException(msg);
        }
      }

      // Copy the contents
      out = new FileOutputStream(toFile);
      byte[] buffer = new byte[1024];
      int read = 0;
      // read returns -1 at end of file and never 0 for a non-empty buffer.
      while ((read = in.read(buffer)) > 0)
      {
        out.write(buffer, 0, read);
      }

      // Finished
      out.flush();
      // Closing here makes close errors a copy failure. The finally block closes them again, which
      // has no effect on a closed stream.
      out.close();
      in.close();
    }
    catch (Exception e)
    {
      Message msg = new Message("G0033E.FILE_COPY_ERROR",
          fromFile.getAbsolutePath(), toFile.getAbsolutePath());
      throw new ExtendedException(msg, e);
    }
    finally
    {
      // Release the in stream if still open
      if (in != null)
      {
        try { in.close(); } catch (IOException e) {}
      }

      // Release the out stream if still open
      if (out != null)
      {
        try { out.close(); } catch (IOException e) {}
      }
    }

    return;
  }

  /**
   * Replace lines data. This is for use when copying a file with the copyFile() call
   * and want to replace some lines.
   */
  public static final class CopyReplaceLine
  {
    /** The line that starts the section to replace. */
    private String startLine = null;

    /** The line that ends the section to replace. */
    private String endLine = null;

    /** The line to replace. */
    private String findLine = null;

    /** The string to replace the line with. */
    private String replaceLine = null;

    /**
     * Constructor.
     * @param startLine the line that starts the section to replace
     * @param endLine the line that ends the section to replace
     * @param findLine the line to replace
     * @param replaceLine the string to replace the line with
     */
    public CopyReplaceLine(String startLine, String endLine, String findLine, String replaceLine)
    {
      // Each field is matched as a substring of a line with indexOf. None may be null once its
      // block is reached, since indexOf(null) throws, and that is reported as a copy failure.
      this.startLine = startLine;
      this.endLine = endLine;
      this.findLine = findLine;
      this.replaceLine = replaceLine;

      return;
    }
  }

  /**
   * Method to copy a file from one location on disk to another.
   * This will perform a copy while replacing lines with other lines.
   * @param fromFile - The file to copy
   * @param toFile - The file to copy to
   * @param copyReplaceLineData - An array of line lines to replace when copying the file
   * @throws ExtendedException  thrown if the operation fails
   */
  public static void copyFile(File fromFile, File toFile, CopyReplaceLine[] copyReplaceLineData)
    throws ExtendedException
  {
    // Setup to do the copy
    BufferedReader reader = null;
    BufferedWriter writer = null;
    try
    {
      // Ensure the outputFile doesn't already exist
      // If the file already exists, attempt to do
      // a delete an error occurs if it cannot be deleted
      if (toFile.exists())
      {
        if (!toFile.delete())
        {
          Message msg = new Message("G0033E.FILE_COPY_ERROR",
                                    fromFile.getAbsolutePath(), toFile.getAbsolutePath());
          throw new ExtendedException(msg);
        }
      }

      // Open the reader and writer
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(fromFile), "UTF-8"));
      // Both sides use UTF-8. readLine drops the original line endings and newLine writes the
      // platform separator, so the copy always ends with a separator.
      writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(toFile), "UTF-8"));

      // Copy the file line by line
      int index = 0;
      CopyReplaceLine crl = null;
      if ((null != copyReplaceLineData) && (copyReplaceLineData.length > 0))
      {
        // Entries are used in array order, one block at a time. A block opens on the first line
        // containing startLine and closes on the next line containing endLine. Once the last block
        // closes, or with no data, lines are copied unchanged.
        crl = copyReplaceLineData[index];
      }
      int startIndex = -1;
      for (String oneLine = reader.readLine(); (null != oneLine); oneLine = reader.readLine())
      {
        // Check if this is a line to replace
        String lineOut = oneLine;
        if (null != crl)
        {
          // Check if looking for a start line
          if (-1 == startIndex)
          {
            // Determine if this is the start line
            startIndex = oneLine.indexOf(crl.startLine);
          }
          else
          {
            // Determine if this is the line to replace
            if (-1 != oneLine.indexOf(crl.findLine))
            {
              // The whole line is replaced, not just the matched text. The start line is written
              // unchanged, and findLine is tested before endLine, so a line holding both is
              // replaced and does not close the block. With {"<a>", "</a>", "x=", "x=1"}, the
              // lines "<a>", "x=0", "</a>" become "<a>", "x=1", "</a>".
              lineOut = crl.replaceLine;
            }
            // Otherwise determine if this line indicates the end of the block
            else if (-1 != oneLine.indexOf(crl.endLine))
            {
              startIndex = -1;
              index++;
              if (index >= copyReplaceLineData.length)
              {
                crl = null;
              }
              else
              {
                crl = copyReplaceLineData[index];
              }
            }
          }
        }

        // Write the line
        writer.write(lineOut);
        writer.newLine();
      }

      // Finished
      reader.close();
      writer.close();
      // Nulled so the finally block skips them.
      reader = null;
      writer = null;
    }
    catch (Exception e)
    {
      Message msg = new Message("G0033E.FILE_COPY_ERROR",
          fromFile.getAbsolutePath(), toFile.getAbsolutePath());
      throw new ExtendedException(msg, e);
    }
    finally
    {
      // Release the in stream if still open
      if (reader != null)
      {
        try { reader.close(); } catch (IOException e) {}
      }

      // Release the out stream if still open
      if (writer != null)
      {
        try { writer.close(); } catch (IOException e) {}
      }
    }

    return;
  }

  //-----------------------------------------------------------------------
  /**
   * Reads a file to a byte array
   *
   * @param filename
   * @return
   * @throws java.io.IOException
   */
  //-----------------------------------------------------------------------
  public static byte[] readFile(String filename) throws IOException
  {
    byte[] result = null;

    FileInputStream fis = null;
    try
    {
      fis = new FileInputStream(filename);
      // The whole file is loaded into memory.
      result = FileUtils.readStream(fis);
    }
    finally
    {
      if (fis != null)
      {
        try { fis.close(); } catch (IOException e) {}
      }
    }

    return result;
  }


  //-----------------------------------------------------------------------
  /**
   * Reads an input stream to a byte array
   *
   * @param stream
   * @return
   * @throws java.io.IOException
   */
  //-----------------------------------------------------------------------
  public static byte[] readStream(InputStream stream) throws IOException
  {
    // Reads to end of stream and keeps all of it in memory. The stream is not closed here; that is
    // left to the caller.
    ByteArrayOutputStream boas = new ByteArrayOutputStream(4096);

    byte[] buffer = new byte[4096];
    int read = 0;
    while ((read = stream.read(buffer)) > 0)
    {
      boas.write(buffer, 0, read);
    }

    return boas.toByteArray();
  }

  /**
   * Tests to see if a directory name is valid
   * Note: directories are created in the temp dir if create is true
   *
   * @param directoryName String - The name to test
   * @param create boolean - true to attempt to create the directory
   * @return Message - null if valid, a message otherwise
   */
  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value="RV",
      justification="Can ignore delete error")
  public static Message isValidDirectoryName(String directoryName, boolean create)
  {
    Message message = null;

    String invalidCharacters = null;
    String invalidTrailingCharacters = null;
    String[] invalidNames = null;

    GlobalConfiguration config = GlobalConfiguration.getConfiguration();

    // Select the rules for the operating system
    if (OSUtils.isWindows())
    {
      invalidCharacters             = FileUtils.invalidCharsForWindows;
      invalidNames                  = FileUtils.invalidNamesForWindows;
      invalidTrailingCharacters     = FileUtils.invalidTrailingCharsForWindows;
    }
    else if (OSUtils.isLinux() || OSUtils.isAIX())
    {
      invalidCharacters             = FileUtils.invalidCharsForLinux;
      invalidNames                  = null;
      invalidTrailingCharacters     = FileUtils.invalidTrailingCharsForLinux;
    }

    // Validate that the name isn't null/blank
    if ((null == message) && ((null == directoryName) || (directoryName.trim().length() == 0)))
    {
      // Each check runs only while message is null, so the first failure wins. The blank check
      // must come first, because later checks dereference directoryName and take its last
      // character.
      message = new Message("G0104E.BAD_DIRECTORY_NAME", "");
    }

    // Check that the name doesn't contain the current system file separator.
    if ((null == message) && (directoryName.contains(File.separator)))
    {
      message = new Message("G0103E.BAD_CHAR_IN_DIRECTORY_NAME", directoryName, File.separator);
    }

    // Validate the file name, i.e. does it contain any invalid characters
    if ((null == message) && (null != invalidCharacters))
    {
      for (int index = 0; (index < invalidCharacters.length()) && (null == message); index++)
      {
        // Each invalid character becomes a one-character string so that contains can test it.
        String invalidCharacter = invalidCharacters.substring(index, index+1);
        if (directoryName.contains(invalidCharacter))
        {
          message = new Message("G0103E.BAD_CHAR_IN_DIRECTORY_NAME", directoryName, invalidCharacter);
        }
      }
    }

    // Validate the file name, does it end with any invalid characters
    if ((null == message) && (null != invalidTrailingCharacters))
    {
      // Blank names were rejected above, so length() - 1 is at least 0 here.
      String invalidTrailingCharacter = directoryName.substring(directoryName.length() - 1);
      if (invalidTrailingCharacters.contains(invalidTrailingCharacter))
      {
        if (invalidTrailingCharacter.trim().length() == 0)
        {
          // A trailing space is reported quoted so that it is visible in the message.
          invalidTrailingCharacter = "\"" + invalidTrailingCharacter + "\"";
        }
        message =  new Message("G0103E.BAD_CHAR_IN_DIRECTORY_NAME", directoryName, invalidTrailingCharacter);
      }
    }

    // Validate the file name for Windows, does it match any invalid names
    if ((null == message) && (null != invalidNames))
    {
      for (int index = 0; (index < invalidNames.length); index++)
      {
        // Exact, case-sensitive match on the whole name, so "com1" or "COM1.txt" pass.
        if (invalidNames[index].equals(directoryName))
        {
          message = new Message("G0104E.BAD_DIRECTORY_NAME", directoryName);
        }
      }
    }

    // Finally, if indicated then create the directory, and delete it if successful
    if ((null == message) && (create))
    {
      // Create a file pointer based on the tmp dir and the directory name
      String tmpDir = config.getTempDirectory();
      // The trial directory is made under the configured temp directory. If a directory of that
      // name already exists there, the name passes without a create test.
      File file = new File(tmpDir, directoryName);

      // Create and delete the directory if it doesn't exist
      if (!file.exists())
      {
        // mkdir makes one level only, which holds because separators were rejected above. The
        // result of the delete is ignored.
        if (file.mkdir())
        {
          // Remove the directory
          file.delete();
        }
        else
        {
          message = new Message("G0105E.DIRECTORY_CREATE_FAILED", file.getAbsolutePath());
        }
      }
    }

    return message;
  }


  /**
   * This function will attempt to delete the requested file.
   * If the file does not exist, then the file is considered deleted.
   * If another process is accessing the file, or a sharing violation
   * prevents the delete from occurring, this method will try to
   * delete the file up to 10 times, sleeping a fraction of a second
   * after we try to delete the file. If the file has not been deleted
   * after 10 tries, an exception will occur.
   * @param directory The name of the directory.
   * @param filename  The name of the fle to be deleted
   * @exception ExtendedException Contains a standardized error message for
   * the method parameter filename and throws it to the caller.
   */
  public static void deleteFile(String directory, String filename)
  throws ExtendedException
  {
    // Create the full path using the file separator appropriate for this OS.
    if (!directory.endsWith(File.separator))
    {
      // The separator is added only when missing, so "dir" and "dir" plus a trailing separator
      // give the same path.
      directory = directory + File.separator;
    }

    // Delete the file.
    FileUtils.deleteFile(directory + filename);

    // Indicate successful deletion to the caller.
    return;
  }

  /**
   * This function will attempt to delete the requested file.
   * If the file does not exist, then the file is considered deleted.
   * If another process is accessing the file, or a sharing violation
   * prevents the delete from occurring, this method will try to
   * delete the file up to 10 times, sleeping a fraction of a second
   * after we try to delete the file. If the file has not been deleted
   * after 10 tries, an exception will occur.
   * @param completeFilename  The name of the fle to be deleted
   * @exception ExtendedException Contains a standardized error message for
   * the method parameter filename and throws it to the caller.
   */
  public static void deleteFile(String completeFilename)
  throws ExtendedException
  {
    // Create a file object based on the filename provided.
    File file = new File(completeFilename);
    // A nonexistent file counts as deleted and nothing is thrown. Directories go through the same
    // delete, so only empty ones are removed.
    if (file.exists())
    {
      // Put the requested file into an array of files to be deleted.
      ArrayList<File> filesToBeDeleted = new ArrayList<File>();
      filesToBeDeleted.add(file);

      // Attempt to delete the file.
      List<File> undeletedFiles = FileUtils.deleteFilesWithRetry(filesToBeDeleted);

      // If the file could not be deleted, then throw an exception naming it.
      if (!undeletedFiles.isEmpty())
      {
        // Create a specific information message and wrap that message with
        // an exception.
        Message msg = new Message("G0119E.FILE_DELETE_ERROR", completeFilename);
        throw new ExtendedException(msg);
      }
    }

    return;
  }

  /**
   * This method will iterate through every file object contained in a list and determine
   * if every object contains either a directory or a normal file.
   * @param listOfFiles A list of Strings indicating absolute file names to be
   * examined and determined if they only contain directories
   * @return boolean - false if 1 or more entries consist of existing normal files,
   * true otherwise. Entries that do not exist on the local file system are treated as
   * directories, and an empty list also returns true.
   */
  public static boolean doesFileListOnlyContainDirectories(Vector<String> listOfFiles)
  {
    boolean onlyDirectoryEntries = true;

    if (listOfFiles.size() > 0)
    {
      // Iterate through every name provided in the list and determine
      // if every entry only contains directories or sub-directories.
      for (int i=0; (i<listOfFiles.size()) && (onlyDirectoryEntries); i++)
      {
        // Create a file object using the filename obtained from the list
        // and determine if the entity on the local file system is a directory or
        // not. Normal file = false. Directory = true.
        String filename = listOfFiles.get(i);
        File file = new File(filename);
        // A nonexistent path counts as a directory. The loop ends at the first existing plain
        // file.
        if ((!file.exists()) || (file.isDirectory()))
        {
          // This was only a test for this iteration
          onlyDirectoryEntries = true;
        }
        else
        {
          // Normal file, a FALSE has now been detected
          onlyDirectoryEntries = false;
        }
      }
    }

    // Return the result of this determination.
    return onlyDirectoryEntries;
  }

  /**
   * Attempt to delete the files contained in the method parameter.
   * @param listOfFilesToBeDeleted List of File objects that are to be deleted by this
   * method call.
   * @return List List of File objects indicating the list of files that could
   * not be deleted after multiple attempts. An empty list means all files were deleted.
   */
  private static List<File> deleteFilesWithRetry(List<File> listOfFilesToBeDeleted)
  {
    ArrayList<File> filesNotDeleted = new ArrayList<File>();
    // Works on a copy, so the caller's list is not changed.
    filesNotDeleted.addAll(listOfFilesToBeDeleted);

    int numberOfRetries = 10;
    int attemptCount = 0;
    while ((attemptCount < numberOfRetries) && (!filesNotDeleted.isEmpty()))
    {
      // Iterate through the list of files and attempt to remove each file one by one.
      // Remove the entry from the list once the file has been deleted.
      ListIterator<File> directoryFiles;
      // Each pass walks the list from the end with a ListIterator, whose remove() drops deleted
      // entries without disturbing the walk.
      directoryFiles = filesNotDeleted.listIterator(filesNotDeleted.size());

      while (directoryFiles.hasPrevious())
      {
        File file = directoryFiles.previous();
        if (file.delete())
        {
          // remove the File entry that was just deleted.
          directoryFiles.remove();
        }
      }
      
      if (!filesNotDeleted.isEmpty())
      {
        // We were not able to delete all of the entries.  We will
        // sleep a fraction of a second, and try again with the files
        // that are still left.
        try
        {
          // At most 10 attempts, with a 200 ms sleep after each one that leaves files behind,
          // about 2 seconds in total. An interrupt only cuts a sleep short.
          Thread.sleep(200);
        }
        catch (InterruptedException e) {}
      }

      attemptCount++;
    }

    // At this point, all 10 re-tries have been done OR every file has been deleted.
    return filesNotDeleted;
  }
  
  
  /**
   * Method to sync a file to disk using the sync() method to
   * ensure the file has been written to disk
   *
   * NOTE: the file can exist but be empty, this method ensures the file
   * has been written to disk.
   * @param syncFile File - the file to sync
   * @throws IOException if the sync fails
   */

  public static void syncFile(File syncFile) throws IOException
  {
    boolean written = false;
    
    int attempts = 0;
    
    IOException firstError = null;
    // Up to 5 attempts, 5 ms apart. The first IOException is the one rethrown, not the last.
    while ((written==false) && (attempts < 5))
    {
      
      attempts++;
      RandomAccessFile randomFile = null;
      // Retry after a short sleep if the sync fails
      try
      {
        // Ensure the file has been written before returning
        try
        {
          // Sync by opening the file as a RandomAccessFile and
          // then forcing to disk.
          randomFile = new RandomAccessFile(syncFile, "rw");
          // Mode "rw" creates the file if it does not exist. sync forces the file's data out to
          // the storage device.
          randomFile.getFD().sync();
          
          // written is set before close, so a close failure after a successful sync is recorded
          // but causes neither a retry nor an exception.
          written = true;
        }
        finally
        {
          if (randomFile != null)
          {
            randomFile.close();
          }
        }
      }
      catch (IOException ioe)
      {
        if (firstError == null)
        {
          firstError = ioe;
        }
        try
        {
          Thread.sleep(5);
        }
        catch (InterruptedException ie)
        {
          // The interrupt status is restored and the retries carry on.
          Thread.currentThread().interrupt();
        }
      }
    }
    
    if (!written)
    {
      throw firstError;
    }
    
    return;
  }

  /**
   * Method to sync a file to disk using the sync() method to
   * ensure the file has been written to disk
   * @param filename String - the name of file to sync
   * @throws IOException if the sync fails
   */
  public static void syncFile(String filename) throws IOException
  {
    File file = new File(filename);
    FileUtils.syncFile(file);

    return;
  }


  /**
   * Creates a unique file name in a given directory.
   * @param directory the directory the file is to be created in
   * @param prefix the prefix the file name will take
   * @param suffix the suffix the file name will take
   * @return String the name of the next file - {prefix}{generationNumber}{suffix}
   */
  public static String getUniqueFileName(File directory, String prefix, String suffix)
  {
    // List the files matching the prefix and suffix
    String[] fileNames = directory.list(new com.ibm.es.nuvo.util.FileFilter(prefix, suffix));
    if (fileNames == null)
    {
      fileNames = new String[0];
    }

    // Get the highest generation generation number
    int maxGeneration = 0;
    // The filter ensures each name starts with prefix and ends with suffix, so stripping both
    // leaves the generation. With prefix "log" and suffix ".txt", files "log3.txt" and "log10.txt"
    // give "log11.txt", and none gives "log1.txt". Generations are compared as integers, not text.
    for (String fileName : fileNames)
    {
      // Extract the generation number from the file name
      String withoutPrefix = fileName.substring(prefix.length());
      String withoutSuffix = withoutPrefix.substring(0, withoutPrefix.length() - suffix.length());

      // Parse the generation number
      try
      {
        // The maximum starts at 0, so zero or negative generations never raise it.
        int generation = Integer.parseInt(withoutSuffix);

        // Store as the highest generation if it is
        if (generation > maxGeneration)
        {
          maxGeneration = generation;
        }
      }
      catch (NumberFormatException e)
      {
        // Ignore files that don't have an integer generation number such
        // as 'filename.txt'.
      }
    }

    // Add 1 to latest generation of file and return
    maxGeneration++;

    // Only a name is returned and no file is created, so the name is unique only as of the listing
    // above.
    return prefix + String.valueOf(maxGeneration) + suffix;
  }

  /**
   * For a given directory, that is of the form
   * 
   * (root)/1/file1
   * (root)/2/file2
   * (root)/3/file3
   * (root)/(highest)/file-highest
   * 
   * This method returns the directory with the highest number. If there is none, a null is returned.
   * Entries whose names are not numeric are ignored.
   * 
   * @param directory the root directory as per above
   * @return File the highest numbered directory, or null if one does not exist
   */
  public static File getLatestGenerationDirectory(File directory)
  {
    File latestDir = null;
    // Only positive numeric names count, and plain files with numeric names are considered as well
    // as directories. Children "1", "3" and "abc" give "3"; only "0" gives null.
    int highest = 0;

    File[] children = directory.listFiles();
    if (children == null)
    {
      children = new File[0];
    }

    for (File child : children)
    {
      try
      {
        int current = Integer.valueOf(child.getName());

        if (current > highest)
        {
          highest = current;
          latestDir = child;
        }
      }
      catch (NumberFormatException e)
      {
        // Ignore directory if it doesn't have a numeric value.
      }
    }

    return latestDir;
  }

  /**
   * Delete all the files in a given directory, except for the one given. Returns the list of undeleted files.
   * 
   * @param directory the directory to work in
   * @param prefix the prefix to match
   * @param suffix the suffix to match
   * @param exceptFileName the exception file name to avoid
   * @return the list of undeleted files
   */
  public static List<File> deleteInDirectoryExcept(File directory, String prefix, String suffix, String exceptFileName)
  {
    // Only names matching prefix and suffix are candidates. exceptFileName is compared exactly and
    // case-sensitively; a null one excludes nothing.
    File[] files = directory.listFiles(new com.ibm.es.nuvo.util.FileFilter(prefix, suffix));
    if (files == null)
    {
      files = new File[0];
    }
    ArrayList<File> deleteFiles = new ArrayList<File>();

    for (File file : files)
    {
      if (!file.getName().equals(exceptFileName))
      {
        deleteFiles.add(file);
      }
    }

    // Do the file deletes with retry and return the undeleted files
    return FileUtils.deleteFilesWithRetry(deleteFiles);
  }
}
