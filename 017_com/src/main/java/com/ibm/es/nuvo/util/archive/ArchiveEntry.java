package com.ibm.es.nuvo.util.archive;

/**
 * Class representing a single entry in an archive.
 * 
 */
public class ArchiveEntry {
    /**
     * ArchiveEntry is an immutable value. Its package-private constructor means entries are only
     * made by ArchiveFile.createEntry, which sets the parent.
     */
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private final String name;
    private final long time;
    private final long size;
    private final boolean directory;
    private final ArchiveFile parent;

    ArchiveEntry(ArchiveFile parent, String name, long time, long size, boolean directory) {
        this.parent = parent;
        this.name = name;
        // The time and size are stored as the reader supplied them. For zip entries,
        // java.util.zip.ZipEntry gives -1 when either is unknown.
        this.time = time;
        this.size = size;
        this.directory = directory;
    }

    /**
     * Return name of this entry
     * @return the name
     */
    public final String getName() { return name; }
    
    /**
     * Return timestamp of this entry if present
     * @return the time
     */
    public final long getTime() { return time; }
    
    /**
     * Return size of this entry if present
     * @return the size
     */
    public final long getSize() { return size; }
    
    /**
     * Flag indicating if this is a directory or not
     * @return true if directory, or false otherwise
     */
    public final boolean isDirectory() { return directory; }
    
    
    /**
     * Return pointer to {@link ArchiveFile} this entry is associated with
     * @return a pointer to the {@link ArchiveFile} containing this entry
     */
    public final ArchiveFile getParent() {
        // This is the reader that produced the entry. Content for the entry comes from that
        // reader's current position, not from the entry itself.
        return parent;
    }

}
