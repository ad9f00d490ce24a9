package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileDeleteException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Versioning Files Collection Writer.
 * The files in the collection are created with an increment to the version number each time.
 * Number of generations are maintained on disk.
 * This manages the old generations of a collection of files for a specified prefix to the file name.
 */
public class VersioningFilesCollectionWriter extends VersioningFilesCollectionReader {
    private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Systems 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /// The existing files (up to a given number of generations), ordered by the generation
    private final ArrayList<File> mFiles;

    /// The current latest file version (init to -1)
    private int mLatestVersion = -1;

    /// latest file on disk
    private File mLatestFile;
    
    /**
     * Construct the versioning files collection writer object. 
     * 
     * @param directory to construct the objects in
     * @param prefix prefix of the created names
     * @param numGenerations number of generations to keep on disk 
     * @throws FileCreateException on I/O error when the directory could not be created.
     */
    public VersioningFilesCollectionWriter(File directory, String prefix,
                                           int numGenerations) throws FileCreateException
    {
        super(directory, prefix, numGenerations);
        
        // Only a capacity hint; the list starts empty.
        mFiles = new ArrayList<File>(numGenerations);
        
        File[] versionFiles = this.retrieveFiles();
        if (null != versionFiles && versionFiles.length > 0)
        {
            Arrays.sort(versionFiles, mComparator);
           
            int i;
            int gen = 0;
            // Walks from the newest down and keeps at most numGenerations files. Inserting at 0
            // keeps the list oldest first, so v1..v5 with 3 generations gives [v3, v4, v5]. Older
            // files stay on disk but are not tracked.
            for (i=versionFiles.length - 1; i>=0 && gen < numGenerations; --i)
            {
                // add files in reverse unless beyond the number of generations.  
                // reverse arrangement allows for some files not to exist
                mFiles.add(0, versionFiles[i]);
                gen++;
            }
            
            // set latest version number and file from the last unfiltered file
            File latestFile = versionFiles[versionFiles.length - 1];
            // The latest version comes from the newest file on disk, however many were kept, so
            // numbering continues after it.
            String szAlphaNumSuffix = latestFile.getName().substring(prefix.length());
            mLatestVersion = Integer.parseInt(szAlphaNumSuffix);
            mLatestFile = latestFile;
        }
    }

    /**
     * Get array of the files of the previous generations.
     * 
     * @return array of previous generations of files
     */
    public File[] getFiles() 
    {
        File[] retVal = new File[mFiles.size()];
        
        return mFiles.toArray(retVal);
    }
    
    /**
     * Get the latest file
     * 
     * @return latest file on disk or null
     */
    public File getLatestFile()
    {
        return mLatestFile;
    }

    /**
     * Add a new file.
     * If the number of currently saved files is max, the oldest is deleted.
     *
     * @return the new file created, never null.
     * @throws FileCreateException when file cannot be created
     * @throws FileDeleteException when file cannot be deleted
     */
    public File addNewFile() throws FileCreateException, FileDeleteException 
    {
        /// increment the latest version number
        int newVersion = mLatestVersion+1; 
    
        // With no prior file mLatestVersion is -1, so the first name is prefix + "0"; after "v7"
        // comes "v8".
        File newFile = new File(mDirectory, mComparator.getPrefix() + String.valueOf(newVersion));
        try 
        {
            // An existing file of that name is an error and is not overwritten.
            if (!newFile.createNewFile()) 
            {
                throw new FileCreateException(newFile.getAbsolutePath());
            }
        }
        catch (IOException e) 
        {
            throw new FileCreateException(newFile.getAbsolutePath(), e);
        }
        /// add the new file to the end
        mFiles.add(newFile);

        // Version and latest file advance once the new file is created, even if pruning fails.
        mLatestVersion = newVersion;
        mLatestFile = newFile;
        
        /// keep at most the configured number of generations
        if (mFiles.size() > mNumGenerations) 
        {  
            /// delete the oldest file
            File thddFile = mFiles.remove(0);
            // Runs only after the new file exists, so a failed create never costs an old
            // generation. The oldest is off the list before the delete, so on FileDeleteException
            // it is no longer tracked and the new file is still recorded as the latest.
            if (!thddFile.delete()) 
            {
                throw new FileDeleteException(thddFile.getAbsolutePath());
            }
        }
        
        return newFile;
    }

    /**
     * Reset the repository to speicifed file, files after this file are deleted.
     * If null is specified, all files are deleted.
     * 
     *@param fileIn - the file to reset the repository to
     */
    public void resetTo(File fileIn)
    {
        int fileIndex;
        boolean retVal;
        
        if (null == fileIn)
        {
            // Deletes tracked files from the newest to the oldest.
            for (fileIndex = mFiles.size()-1; fileIndex >= 0; --fileIndex)
            {
                File curFileIn = mFiles.get(fileIndex);
                mLatestFile = curFileIn;                
                // The suffix after the filter prefix must be numeric; the filter and comparator
                // share one prefix.
                String szAlphaNumSuffix = mLatestFile.getName().substring(mVerFilesFilter.getPrefix().length());
                mLatestVersion = Integer.parseInt(szAlphaNumSuffix);

                retVal = curFileIn.delete();
                
                // One delete plus up to 3 retries a second apart.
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
                
                // The entry leaves the list whether or not the delete finally succeeded.
                mFiles.remove(fileIndex);
                // Once all files are removed, version -1 makes the next addNewFile start again at
                // prefix + "0".
                mLatestVersion = -1;
                mLatestFile = null;
            }
        }
        else if (!fileIn.equals(mLatestFile))
        {
            // If fileIn is not tracked, every tracked file is deleted and the version ends at -1.
            for (fileIndex = mFiles.size()-1; fileIndex >= 0; --fileIndex)
            {
                File curFileIn = mFiles.get(fileIndex);
                // Set before the match test, so on break the kept file's version is the latest.
                // Resetting to "v4" after "v6" makes the next file "v5".
                mLatestFile = curFileIn;
                String szAlphaNumSuffix = mLatestFile.getName().substring(mVerFilesFilter.getPrefix().length());
                mLatestVersion = Integer.parseInt(szAlphaNumSuffix);
                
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
                
                mFiles.remove(fileIndex);
                mLatestVersion = -1;
                mLatestFile = null;
            } // end for each file after the specified file
        } // end if the reset file not the current latest
    } // end resetTo()
}
