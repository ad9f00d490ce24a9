package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.exception.FileCreateException;

import java.io.File;
import java.util.Arrays;

/**
 * Versioning Files Collection Reader.
 * The files in the collection are created with an increment to the version number each time.
 * This reads files from a collection of files for a specified prefix to the file name.
 */
public class VersioningFilesCollectionReader {
    private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Systems 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /// directory containing the files
    protected File mDirectory;

    /// number of generations to keep on disk
    protected int mNumGenerations;

    /// filter of files having numeric suffix to specified prefix
    protected NumericFilesFilter mVerFilesFilter;

    /// version files comparator
    protected final VersionFileComparator mComparator;

    /**
     * Construct the versoning files collection reader object. 
     * 
     * @param directory to construct the objects in
     * @param prefix prefix of the created names
     * @param numGenerations number of generations to save on disk
     * @throws FileCreateException on I/O error when the directory could not be created.
     */
    public VersioningFilesCollectionReader(File directory, String prefix,
                                           int numGenerations) throws FileCreateException
    {
        mDirectory = directory;
        // An existing directory is reused. Otherwise it and any missing parents are created, and a
        // failure throws FileCreateException.
        if (!mDirectory.isDirectory()) 
        {
            if (!mDirectory.mkdirs()) 
            {
                throw new FileCreateException(directory.getAbsolutePath());
            }
        }
        // Only stored here; the writer enforces it when adding files.
        mNumGenerations = numGenerations;
        // filter for names with suffix only of digits
        mVerFilesFilter = new NumericFilesFilter(prefix); 
        // Same prefix as the filter, so the comparator strips exactly the part the filter matched
        // before parsing the number.
        mComparator = new VersionFileComparator(prefix);
    }
    
    /**
     * Retrieve the files having prefix in the name followed by a numeric suffix.
     * 
     * @return array of files ordered by the version, 
     * null if the directory cannot be listed 
     */
    public File[] retrieveFiles()
    {
        // listFiles gives null when the directory cannot be listed, and that null is passed on to
        // the caller.
        File[] versionFiles = mDirectory.listFiles(mVerFilesFilter);
        // A null, empty or one-element result needs no sort.
        if (null != versionFiles && versionFiles.length > 1) 
        {
            Arrays.sort(versionFiles, mComparator);
        }
        return versionFiles;
    }

    /**
     * Retrieve the current latest file having prefix in the name 
     * followed by a numeric suffix.
     * 
     * @return latest file, or null if none 
     */
    public File retrieveLatestFile()
    {
        File retVal = null;
        
        File[] versionFiles = retrieveFiles();
        if (null != versionFiles && versionFiles.length > 0) 
        {
            // After the ascending sort the highest version is last: v1, v2, v10 gives v10.
            retVal = versionFiles[versionFiles.length - 1];
        }
        
        return retVal;
    }
}
