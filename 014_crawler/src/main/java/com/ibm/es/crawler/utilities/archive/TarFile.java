/*
 * Presents a tar stream as an ArchiveFile. The public constructors record the type, name and MIME
 * type and then open the stream as a TarInputStream. getNextEntry turns each kept tar header into
 * an ArchiveEntry. getInputStream wraps that same TarInputStream, whose reads stop at the current
 * entry's size.
 */
package com.ibm.es.crawler.utilities.archive;

import com.ibm.es.crawler.utilities.archive.tar.TarEntry;
import com.ibm.es.crawler.utilities.archive.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TarFile extends ArchiveFile {
    private static final String TYPE = "tar";
    private static final String MIMETYPE = "application/x-tar";
    private TarInputStream input;

    /**
     * Leaves the stream unset, so open must be called before any entry is read.
     */
    TarFile(){
        input = null;
    }  
    
    public TarFile(File file) throws IOException{        
        init(TYPE, file.getName(), MIMETYPE);
        open(new FileInputStream(file));
    }  
    
    public TarFile(String name, InputStream is) throws IOException{
        init(TYPE, name, MIMETYPE);
        open(is);
    }
    
    public ArchiveEntry getNextEntry(String enc) throws IOException {
        TarEntry entry;
        // Only regular files (either type flag) and directories are returned. Links, devices,
        // FIFOs and other types are passed over, and their data is skipped when the next header is
        // read.
        while((entry = input.getNextEntry(enc)) != null){
            byte type = entry.getType();
            if(type == TarEntry.REGTYPE || type == TarEntry.AREGTYPE || type == TarEntry.DIRTYPE)
                break;
        }
        // A null from the tar stream means an all-zero block or the end of data was reached.
        if(entry != null)
            return createEntry(entry.getName(), entry.getTime(), entry.getSize(), entry.getType() == TarEntry.DIRTYPE);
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
        input = new TarInputStream(is);
    }
    
    public void close() throws IOException {
        // Clearing input makes a second close do nothing.
        if(input != null){
            input.close();
            input = null;
        }
    }    
}
