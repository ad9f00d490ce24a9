package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileIOException;

import java.io.File;
import java.io.IOException;

/**
 * Sequential Files Collection Writer.
 * Files are added with new auto-generated names.
 */
public class SequentialFilesCollectionWriter extends SequentialFilesCollectionReader {
    private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Systems 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final int START_DIR_NUM = 0;

    private int mCurFilesCount;
    
    private File mLatestFile;

    /**
     * Construct files collection writer object.
     *
     * @param directory - root directory containing the files
     * @param prefix - directory prefix
     * @param maxNumFiles - number of files in a leaf directory
     */
    public SequentialFilesCollectionWriter(File directory, String prefix,
                                           int maxNumFiles) {
        super(directory, prefix, maxNumFiles);
        // Numbering resumes from the files already on disk, so after a restart new names continue
        // the sequence instead of reusing old ones.
        mCurFilesCount = this.calculateTotalFilesCount();
        // With no files on disk mLatestFile stays null until the first addNewFile.
        if (mCurFilesCount > 0)
        {
            // Indexes start at 0, so the newest of N files is at N - 1; with 5 files it is index
            // 4.
            mLatestFile = this.getFile(mCurFilesCount - 1);
        }
    }

    /**
     * Get current total number of files in the collection.
     *
     * @return - total number of files
     */
    public int getTotalFilesCount() {
        return mCurFilesCount;
    }

    /**
     * Adding new file to the files collection.
     *
     * @return - the new file object
     * @throws FileIOException 
     * @throws FileCreateException 
     */
    public File addNewFile() throws FileIOException, FileCreateException {
        File lastDir = this.getLatestDir();
        String dirPrefix = mDirFilter.getPrefix();

        if (null == lastDir) {
            // The first leaf directory is numbered 0, e.g. prefix "d" gives "d0".
            lastDir = new File(mDirectory, dirPrefix + String.valueOf(START_DIR_NUM));
            // Any mkdirs failure is reported as FileCreateException with the full path.
            if (!lastDir.mkdirs()
                    ) {
                throw new FileCreateException(lastDir.getAbsolutePath());
            }
        }

        File[] lastDirFiles = lastDir.listFiles(seqFilter); // get only files inside
        // A full leaf directory is never written to again; the new file goes into the next
        // numbered one.
        if (lastDirFiles.length >= mMaxNumFiles) {
            // create a new directory
            String lastDirName1 = lastDir.getName();
            // The rest of the directory name after the prefix must parse as an int, or parseInt
            // throws NumberFormatException.
            String lastDirNumStr1 = lastDirName1.substring(dirPrefix.length());
            // With prefix "d", a full "d3" leads to "d4".
            int dirNum1 = Integer.parseInt(lastDirNumStr1) + 1;
            lastDir = new File(mDirectory, dirPrefix + String.valueOf(dirNum1));
            if (!lastDir.mkdirs()
                    ) {
                throw new FileCreateException(lastDir.getAbsolutePath());
            }
        }

        
        // The name uses the global count, not a per-directory index, so names are unique across
        // all leaf directories; the 7th file added is "seq.6".
        File retVal = new File(lastDir, "seq." + mCurFilesCount);
        
        try 
        {
            // A false result means a file of that name already exists; it is reported as an error,
            // not reused.
            if (!retVal.createNewFile()) 
            {
                throw new FileCreateException(retVal.getAbsolutePath());
            }
        }
        catch (FileCreateException e)
        {
            // Passed through unchanged, so only an IOException from createNewFile is wrapped as
            // FileIOException.
            throw e;
        }
        catch (IOException e)
        {
            throw new FileIOException(retVal.getAbsolutePath(), e);
        }

        // The count and latest file change only after the file exists on disk, so a failed add
        // leaves both as they were.
        mCurFilesCount++;
        mLatestFile = retVal;
        
        return retVal;
    }

    /**
     * Get the latest file
     * 
     * @return latest file on disk or null
     *
     */
    public File getLatestFile()
    {
        return mLatestFile;
    }
    
    /**
     * Reset the repository to speicifed file, files after this file is deleted.
     * If null is specified, all files are deleted.
     *@param fileIn - the file to reset the repository to
     */
    public void resetTo(File fileIn)
    {
        int fileIndex;
        boolean retVal;
        
        if (null == fileIn)
        {
            // Deletes from the newest index down to 0.
            for (fileIndex = mCurFilesCount-1; fileIndex >= 0; --fileIndex)
            {
                File curFileIn = this.getFile(fileIndex);
                if (null == curFileIn)
                {
                    mCurFilesCount--;
                    mLatestFile = null;
                    continue;
                }
                
                retVal = curFileIn.delete();
                
                // One delete plus up to 3 retries a second apart, so at most 4 attempts over about
                // 3 seconds.
                int attemptsLeft = 3;
                while (!retVal && (attemptsLeft > 0))
                {
                    // sleep 1 second then reattempt to delete
                    try 
                    {
                        // An interrupt is ignored and the retry goes on.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e)
                    {
                        // ignore
                    }
                    
                    retVal = curFileIn.delete();
                    --attemptsLeft;
                }
    
                // A leaf directory left empty is removed; delete does nothing on a non-empty one.
                curFileIn.getParentFile().delete();

                // The count drops whether or not the file was finally deleted.
                mCurFilesCount--;
                mLatestFile = null;
            }

        }
        else
        {
            // Resetting to the current latest file does nothing.
            if (!fileIn.equals(mLatestFile))
            {
                // If fileIn is not found, every file is deleted, as with null.
                for (fileIndex = mCurFilesCount-1; fileIndex >= 0; --fileIndex)
                {
                    File curFileIn = this.getFile(fileIndex);
                    if (null == curFileIn)
                    {
                        mCurFilesCount--;
                        mLatestFile = null;
                        continue;
                    }
                    // Set before the match test, so on break the kept target becomes the latest
                    // file.
                    mLatestFile = curFileIn;
                    
                    if (curFileIn.equals(fileIn))
                    {
                        break;                    
                    }
    
                    retVal = curFileIn.delete();
                    
                    int attemptsLeft = 3;
                    while (!retVal && (attemptsLeft > 0))
                    {
                        // sleep 1 second then reattempt to delete
                        try 
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException e)
                        {
                            // ignore
                        }
                        
                        retVal = curFileIn.delete();
                        --attemptsLeft;
                    }
    
                    // A leaf directory left empty is removed; delete does nothing on a non-empty one.
                    curFileIn.getParentFile().delete();

                    mCurFilesCount--;
                    mLatestFile = null;
                }
            } // end if not already latest
        } // end if not null
    }
}
