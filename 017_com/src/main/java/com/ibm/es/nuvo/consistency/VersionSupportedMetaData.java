package com.ibm.es.nuvo.consistency;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.StreamUtils;
import com.ibm.es.nuvo.util.io.CheckSumUtils;
import com.ibm.es.nuvo.util.io.VersioningFilesCollectionWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;

/**
 * A prefix base version supported file.
 * 
 */
public class VersionSupportedMetaData {

    private static final String COPYRIGHT =
            "Acme Confidential " + //$NON-NLS-1$
            "OCO Source Materials " + //$NON-NLS-1$
                       "Program Number: 5724-V36 " + //$NON-NLS-1$
                       "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
                       "The source code for this program is not published or otherwise divested of its trade " //$NON-NLS-1$
                       + "secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * The generation count handed to VersioningFilesCollectionWriter.
     */
    final int generationSupport = 2;

    /**
     * We use long to store the the file checksum, which will occupy the first CHECKSUM_LENGTH bytes of the file;
     */
    final static int CHECKSUM_LENGTH = 20;

    VersioningFilesCollectionWriter versionSupport = null;

    ByteArrayOutputStream newBufferedState = null;

    public VersionSupportedMetaData(String basePath, String prefix) throws ExtendedException {

        File file = new File(basePath);
        // basePath must be an existing directory; otherwise construction fails.
        if (file.isDirectory()) {
            versionSupport = new VersioningFilesCollectionWriter(file, prefix,
                                                                 generationSupport);
        } else {
            throw new ExtendedException("invaild path: " + file);
        }
    }

    /**
     * Return a stream of the latest valid data.
     * 
     * @return stream of the latest valid state
     */
    public InputStream loadLatestVersion() throws FileNotFoundException, ConsistencyException {
        File[] files = versionSupport.getFiles();
        // No files at all raises FileNotFoundException, which callers treat as no saved state.
        // Files that are all invalid raise ConsistencyException instead.
        if (files.length == 0) {
            throw new FileNotFoundException();
        }
        InputStream is;
        int i = 1;
        // going from latest to oldest
        while (files.length - i >= 0) {
            // check if it is valid file
            File f = files[files.length - i];

            is = checkIfValid(f);
            if (is != null) {
                return is;
            }
            i++;
        }
        throw new ConsistencyException("Unable to read any state");
    }

    public OutputStream createNewState() throws ExtendedException {
        // Each call replaces the buffer, so any unsaved earlier buffer is dropped.
        newBufferedState = new ByteArrayOutputStream();
        return newBufferedState;
    }

    /**
     * Writes the buffered new state, preceded by its checksum, to a new version file and syncs it.
     * 
     * @throws ExtendedException
     */
    public void closeSyncNewState() throws ExtendedException {

        if (newBufferedState != null) {
            File f = createANewState();
            try {
                // write old version
                byte[] newBuffer = newBufferedState.toByteArray();
                long checkSum = CheckSumUtils.generateChecksum(newBuffer);
                FileOutputStream fos = new FileOutputStream(f);
                // File layout is the checksum in CHECKSUM_LENGTH bytes, then the payload.
                // checkIfValid reads the same layout.
                StreamUtils.writeLong(fos, checkSum, CHECKSUM_LENGTH);
                fos.write(newBuffer);
                fos.close();
                FileUtils.syncFile(f);

            } catch (IOException e) {
                if (f.exists()) {
                    // A partly written file is removed so that it is not offered as a version.
                    CollectionConsistenceMgr.deleteWithRetry(f);
                }
                throw new ExtendedException(e);
            } finally {
                // The buffer is cleared even on failure. Another close without a new
                // createNewState throws "No new state!".
                newBufferedState = null;
            }
        } else {
            throw new ExtendedException("No new state!");
        }

    }

    /**
     * Returns null if the file cannot be read, its checksum cannot be parsed, or the checksum does
     * not match. The caller then tries the next older file.
     */
    private InputStream checkIfValid(File f) {
        InputStream bais = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);

            long existingchecksum = StreamUtils.readLong(fis, CHECKSUM_LENGTH);
            byte[] oldBuf = FileUtils.readStream(fis);
            long currentChecksum = CheckSumUtils.generateChecksum(oldBuf);

            if (existingchecksum != currentChecksum) {
                return null;
            }

            bais = new ByteArrayInputStream(oldBuf);
        } catch (IOException e) {
            // unreadable file is treated as invalid
        } catch (ParseException e) {
            // malformed checksum is treated as invalid
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // the content has already been read
                }
            }
        }

        return bais;
    }

    public File createANewState() throws ExtendedException {
        return versionSupport.addNewFile();
    }

    public void cleanupOldState() {
        // do nothing
    }
}
