package com.ibm.es.nuvo.util.archive;

import java.io.IOException;
import java.io.InputStream;

/**
 * Abstract base class providing an interface for reading entries from archive files such as zip and tar.
 * 
 */
public abstract class ArchiveFile {

    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    private String type;
    private String name;
    private String mimetype;

    /**
     * Default constructor for subclasses
     * @param mimetype the mimetype to provide for archive entries
     */
    protected ArchiveFile(String mimetype) {
       // The subclass default mimetype is set here. init replaces it only when it is given a
       // non-null value.
       this.mimetype = mimetype;
    }

    /**
     * init is called once, before open. It is called either from a subclass constructor or by
     * ArchiveFileDescriptor after reflective construction. Type and name stay null until it runs.
     */
    void init(String type, String name, String mimetype) {
        this.type = type;
        this.name = name;
        if (mimetype != null) {
            this.mimetype = mimetype;
        }
    }
    
    /**
     * Create an archive entry, this is called by subclasses when new entries are read
     * @param name name of archive entry
     * @param time timestamp if available
     * @param size size if available
     * @param directory directory flag
     * @return the new archive entry object
     */
    protected ArchiveEntry createEntry(String name, long time, long size, boolean directory) {
        // Every entry records this archive as its parent. Entries should therefore be created only
        // through this method.
        return new ArchiveEntry(this, name, time, size, directory);
    }
    
    /**
     * Create a filtered input stream, this is called by subclasses. 
     * @param in the input stream for the archive entry
     * @return the filtered input stream
     */
    protected InputStream createInputStream(InputStream in) {
        // Subclasses pass their shared archive stream. The wrapper reads the entry most recently
        // returned by getNextEntry.
        return new ArchiveEntryInputStream(in);
    }
    
    public final String getType() { return type; }
    
    public final String getName() { return name; }
  
    public final String getMimetype() { return mimetype; }
  
    /**
     * Return next entry from this archive file, using the specified character encoding
     * @return the next entry, or null if no more entries
     * @throws IOException if error occurs
     */
    public abstract ArchiveEntry getNextEntry(String encoding) throws IOException;

    /**
     * Return next entry from this archive file
     * @return the next entry, or null if no more entries
     * @throws IOException if error occurs
     */
    public abstract ArchiveEntry getNextEntry() throws IOException;

    /**
     * Return the input stream for the current entry
     * @return the InputStream
     * @throws IOException if error occurs
     */
    public abstract InputStream getInputStream() throws IOException;
    
    /**
     * Open this archive file
     * @param is the input stream for the archive file
     * @throws IOException if error occurs
     */
    public abstract void open(InputStream is) throws IOException;
    
    /**
     * Close this archive file
     * @throws IOException if error occurs
     */
    public abstract void close() throws IOException;

}
