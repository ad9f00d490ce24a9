/*
 * Computes Adler32 checksums, either by streaming a whole file through a CheckedInputStream or
 * directly over an in-memory byte array. The file variant turns a missing file into
 * FileMissingException and any other read failure into FileIOException, both carrying the file's
 * absolute path.
 */
package com.ibm.es.nuvo.util.io;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.exception.FileIOException;
import com.ibm.es.nuvo.common.exception.FileMissingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;
import java.util.zip.Checksum;

/**
 * 
 * Simple wrapper around checksum calculations
 *
 */
public final class CheckSumUtils {

    private static final String COPYRIGHT = "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its " +
        "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * generate checksums using Adler32
     *
     * @param file cannot be null
     * @return a checksum of the file.
     * @throws FileMissingException
     * @throws FileIOException
     * @throws InvalidArgumentException
     */
    public static long generateChecksum(final File file)
    throws FileMissingException, FileIOException,
    InvalidArgumentException
    {
        long chk = 0;
        try {
            final FileInputStream fis = new FileInputStream(file);
            try {
                final CheckedInputStream cis = new CheckedInputStream(fis,
                    new Adler32());
                try {
                    final byte[] tempBuf = new byte[1024];

                    // The loop body is empty because CheckedInputStream updates its Adler32 on
                    // every read; reading until -1 (end of file) feeds every byte of the file into
                    // the checksum.
                    while (cis.read(tempBuf) >= 0) {
                        //Nothing to do
                    }

                    final long checksum = cis.getChecksum().getValue();
                    chk = checksum;
                } finally {
                    // Closing the CheckedInputStream also closes fis beneath it; fis has its own
                    // outer finally so the file is still released if anything fails before this
                    // point.
                    cis.close();
                }
            } finally {
                fis.close();
            }

        } catch (final FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so this catch must come before
            // the general one or a missing file would be reported as an I/O error.
            throw new FileMissingException(file.getAbsolutePath());
        } catch (final IOException e) {
            throw new FileIOException(file.getAbsolutePath(), e);
        }
        return chk;
    }


    /**
     * generate checksums using Adler32
     *
     * @param data cannot be null
     * @return a checksum of the data.
     */
    public static long generateChecksum(final byte[] data)
    {
        final Checksum checksum = new Adler32();
        // The whole array is checksummed; an empty array leaves the Adler32 at its starting value
        // of 1.
        checksum.update(data, 0, data.length);
        return checksum.getValue();
    }
}
