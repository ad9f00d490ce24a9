/*
 * Adapts a zip stream to the ArchiveFile interface by reading its entries one after another
 * through ZipInputStream. Each getNextEntry call converts the next ZipEntry into an ArchiveEntry,
 * and getInputStream wraps the same positioned stream to read that entry's data.
 */
package com.ibm.es.nuvo.util.archive;

import com.ibm.es.nuvo.util.archive.zip.ZipInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * This class is used to read zip files
 * 
 */

public class ZipFile extends ArchiveFile {
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    private static final String TYPE = "zip";
    private static final String MIMETYPE = "application/zip";
  
    private ZipInputStream input = null;
  
    /**
     * This package-private constructor lets ArchiveFileDescriptor create the class reflectively
     * before calling init and open.
     */
    ZipFile() {
        super(MIMETYPE);
    }
    
    public ZipFile(File file) throws IOException {
        this();
        // Passing a null mimetype to init keeps the application/zip default set by the
        // constructor.
        init(TYPE, file.getName(), null);
        open(new FileInputStream(file));
    }

    public ZipFile(String filename, InputStream in) throws IOException {
        this();
        init(TYPE, filename, null);
        open(in);
    }

    @Override
    public ArchiveEntry getNextEntry(String encoding) throws IOException {
      // Every zip entry is returned, with no type filter as in the tar reader; ZipEntry.getSize
      // gives -1 when the size is unknown.
      ZipEntry zipEntry = this.input.getNextEntry(encoding);
      return (zipEntry != null ? createEntry(zipEntry.getName(), zipEntry.getTime(), zipEntry.getSize(), zipEntry.isDirectory()) : null);
    }
    
    @Override
    public ArchiveEntry getNextEntry() throws IOException {
        return getNextEntry(null);
    }
    
    @Override
    public InputStream getInputStream() throws IOException {
      // Wraps the same positioned stream, so its bytes belong to the entry most recently returned
      // by getNextEntry.
      return createInputStream(this.input);
    }

  /**
   * Open an archive
   */
    @Override
    public void open(InputStream is) throws IOException {
        this.input = new ZipInputStream(is);
    }

  /**
   * Close an archive
   */
    @Override
    public void close() throws IOException {
        this.input.close();
    }

}
