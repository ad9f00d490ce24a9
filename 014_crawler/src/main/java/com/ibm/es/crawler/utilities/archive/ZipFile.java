/*
 * Presents a zip stream as an ArchiveFile through the package's own ZipInputStream. The
 * constructors record the type, name and MIME type and then open the stream. Each getNextEntry
 * maps the next zip entry's name, time, size and directory flag into an ArchiveEntry.
 */
package com.ibm.es.crawler.utilities.archive;

import com.ibm.es.crawler.utilities.archive.zip.ZipInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class ZipFile extends ArchiveFile {
    private static final String TYPE = "zip";
    private static final String MIMETYPE = "application/zip";
    private ZipInputStream input;

    /**
     * Leaves the stream unset, so open must run before entries are read or the archive is closed.
     */
    ZipFile(){
        input = null;
    }
    
    public ZipFile(File file) throws IOException{
        init(TYPE, file.getName(), MIMETYPE);
        open(new FileInputStream(file));       
    }
    
    public ZipFile(String name, InputStream is) throws IOException{
        init(TYPE, name, MIMETYPE);
        open(is);
    }
    
    public ArchiveEntry getNextEntry(String enc) throws IOException{
        // Unlike TarFile, no entry types are skipped, and directories come back with the directory
        // flag set. The encoding is passed on as given; the no-argument form passes null.
        ZipEntry entry = input.getNextEntry(enc);
        if(entry != null)
            return createEntry(entry.getName(), entry.getTime(), entry.getSize(), entry.isDirectory());
        else
            return null;        
    }
    
    public ArchiveEntry getNextEntry() throws IOException{
        return getNextEntry(null);
    }    
    
    public InputStream getInputStream() throws IOException{
        return createInputStream(input);
    }
    
    public void open(InputStream is) throws IOException{
        input = new ZipInputStream(is);
    }
    
    public void close() throws IOException {
        input.close();
    }
}
