/*
 * Reads a sequence-number-to-URI map written by SequenceToUriMapWriter. The map is a file of
 * concatenated UTF-8 URI bytes plus an index of 8-byte offsets that mark where each entry after
 * the first begins. open loads every offset into memory, adds the uris file length as the last end
 * boundary, and checks that the last stored entry is the writer's validating marker, so a map
 * whose writer never closed is rejected. getUri then cuts one entry out of the uris file by
 * seeking between neighbouring offsets.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileIOException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SequenceToUriMapReader implements SequenceToUriMapper {
    
	private static final String COPYRIGHT =
	    "Acme Confidential " +
	    "OCO Source Materials " +
	    "Program Number: 5724-V36 " +
	    "(c) Copyright Acme Ltd. 2006, 2008. " +
	    "All Rights Reserved." +
	    "The source code for this program is not published " +
	    "or otherwise divested of its trade secrets, " +
	    "irrespective of what has been deposited with the " +
	    "U.S. Copyright Office.";

    
    private File mDirectory = null;
    private File mUrisFile = null;
    private File mIndexFile = null;
    /**
     * Number of real entries, which leaves out the validating marker stored as the last entry.
     */
    private int mUrisCount = 0;    
    private RandomAccessFile mUrisFileReader;
    /**
     * mOffsets[i] is the end offset of entry i, which is also the start of entry i+1; the last
     * slot holds the uris file length.
     */
    private long[] mOffsets = null;
    
    public void open(File directory) throws ExtendedException {
        open(directory, "");
    }

    public void open(File directory, String prefix) 
        throws InvalidSequenceToUriMapException, FileIOException, FileCreateException {
        mDirectory = directory;
        if (!mDirectory.isDirectory()) {
            if (!mDirectory.mkdirs()) {
                throw new FileCreateException(directory.getAbsolutePath());
            }
        }
        mUrisFile = new File(mDirectory, prefix + SequenceToUriMapWriter.FILENAME_URIS);
        mIndexFile = new File(mDirectory, prefix + SequenceToUriMapWriter.FILENAME_INDEX);
        // Zero means the index is empty and the uris file has no bytes, so not even the marker
        // exists.
        int urisCount = SequenceToUriMapWriter.calculateUrisCount(mIndexFile, mUrisFile);
        if (0 == urisCount) {
            throw new InvalidSequenceToUriMapException(mIndexFile.getAbsolutePath(), mUrisFile.getAbsolutePath());
        }
        // The on-disk count includes the marker, and subtracting it leaves the entries getUri may
        // return; a 16-byte index gives urisCount 3 and mUrisCount 2.
        mUrisCount = urisCount - 1;
        mOffsets = new long[urisCount];
        try {
            mUrisFileReader = new RandomAccessFile(mUrisFile, "r");
        } catch (FileNotFoundException e1) {
            throw new InvalidSequenceToUriMapException(mIndexFile.getAbsolutePath(), mUrisFile.getAbsolutePath());
        }
        // An empty index means a single stored entry that spans the whole uris file, so there are
        // no offsets to read.
        if (mIndexFile.length() > 0) {
            try {
                FileInputStream fis = new FileInputStream(mIndexFile);
                try {
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    DataInputStream dis = new DataInputStream(bis);
                    for (int i = 0; i < urisCount - 1; ++i) {
                        mOffsets[i] = dis.readLong();
                    }
                    dis.close();
                } finally {
                    fis.close();
                }
            } catch (IOException e) {
                throw new FileIOException(mIndexFile.getAbsolutePath(), e);
            }
        }
        // mUrisFile.length() instead of 0 for mUrisCount's offset 
        // - please see getUri() & getURIReal()
        mOffsets[mUrisCount] = mUrisFile.length();
        // On failure the handle is closed before throwing, so no file stays open; a close error is
        // only logged, so the invalid-map exception is what the caller sees.
        if (!isValid()) {
            try {
                close();
            } catch (ExtendedException e1) {
                Loggers.logger.log(e1);
            }
            throw new InvalidSequenceToUriMapException(mIndexFile.getAbsolutePath(), mUrisFile.getAbsolutePath());
        }
    }
    
    public int getUrisCount() {
        return mUrisCount;
    }
    
    /**
     * Any index at or above mUrisCount, which includes the marker, and any negative index give
     * null rather than an exception.
     */
    public String getUri(int seqId) throws ExtendedException {
        if ((seqId >= mUrisCount) || (seqId < 0)) {
            return null;
        }
        return getURIReal(seqId);
    }    
    
    /**
     * Entry seqId runs from mOffsets[seqId-1], or 0 for the first entry, up to mOffsets[seqId].
     * Example: uris file abcFFFF with offsets [1,3,7] gives seqId 1 as bytes 1 to 3, which is bc,
     * and seqId 2 as bytes 3 to 7, which is FFFF.
     */
    private String getURIReal(int seqId) throws ExtendedException {
        if (seqId > mUrisCount) return null;
        try {
            long offsetStart = 0;
            // The last entry (mUrisCount) ends at the end of the uris file
            long offsetEnd = mUrisFileReader.length(); 
            if (seqId > 0) {
                offsetStart = mOffsets[seqId-1];
            }
            if (seqId < mUrisCount) {
                offsetEnd = mOffsets[seqId];
            }
            int urisLength = (int)(offsetEnd-offsetStart);
            byte uriBytes[] = new byte[urisLength];
            mUrisFileReader.seek(offsetStart);
            mUrisFileReader.readFully(uriBytes);
            return new String(uriBytes, SequenceToUriMapWriter.ENCODING);
        } catch (IOException e) {
            throw new ExtendedException(e);
        }
    }

    private boolean isValid() {
        String endingMark;
        try {
            endingMark = getURIReal(mUrisCount);
        } catch (ExtendedException e1) {
            return false;
        }
        if (null == endingMark) return false;
        if (endingMark.equals(SequenceToUriMapWriter.FINAL_VALIDATING_URI)) {
            return true;
        }
        return false;
    }    
    
    /**
     * The handle is set to null after closing, so a repeated call does nothing.
     */
    public void close() throws FileIOException {
        if (null != mUrisFileReader) {
            try {
                mUrisFileReader.close();
            } catch (IOException e) {
                throw new FileIOException(mIndexFile.getAbsolutePath(), e);
            }
            mUrisFileReader = null;
       };
    }
}
