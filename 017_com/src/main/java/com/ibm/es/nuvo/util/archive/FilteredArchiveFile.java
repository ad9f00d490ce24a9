package com.ibm.es.nuvo.util.archive;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class wraps an ArchiveFile object and filters out archive entries
 * based on registered filters
 * 
 */
public class FilteredArchiveFile extends ArchiveFile {
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    private ArchiveFile archiveFile;
    private List<ArchiveEntryFilter> filters;

    public FilteredArchiveFile(ArchiveFile archiveFile) {
        // The mimetype is copied from the wrapped archive when the filter is constructed. Type and
        // name are not copied.
        super(archiveFile.getMimetype());
        this.archiveFile = archiveFile;
        this.filters = null;
    }

    public ArchiveEntry getNextEntry(String encoding) throws IOException {
        ArchiveEntry entry = null;
        // Rejected entries are consumed and skipped. The wrapped archive is left positioned on the
        // returned entry, or at the end when null is returned.
        while ((entry = this.archiveFile.getNextEntry(encoding)) != null) {
            if (accept(entry) == true) {
                break;
            }
        }
        return entry;
    }

    public ArchiveEntry getNextEntry() throws IOException {
        ArchiveEntry entry = null;
        while ((entry = this.archiveFile.getNextEntry()) != null) {
            if (accept(entry) == true) {
                break;
            }
        }
        return entry;
    }


    /**
     * This reads whichever entry the wrapped archive is currently on, which is the last accepted
     * entry.
     */
    public InputStream getInputStream() throws IOException {
        return this.archiveFile.getInputStream();
    }

    /**
     * Open the wrapped archive
     */
    public void open(InputStream is) throws IOException {
        this.archiveFile.open(is);
    }

    /**
     * Close an archive
     */
    public void close() throws IOException {
        if (this.archiveFile != null) {
            this.archiveFile.close();
        }
        // Clearing the reference means a second close does not close the wrapped archive again.
        // Filters must be added again after close.
        this.archiveFile = null;
        this.filters = null;
    }
    
    /**
     * Add new filter to this object, filter is only applied when getNextEntry()
     * is called
     * @param filter filter to be applied against each archive entry
     */
    public void addFilter(ArchiveEntryFilter filter) {
        if (this.filters == null) {
            this.filters = new ArrayList<ArchiveEntryFilter>();
        }
        this.filters.add(filter);
    }
    
    /**
     * Remove filter from this object
     * @param filter
     */
    public void removeFilter(ArchiveEntryFilter filter) {
        if (this.filters != null) {
            this.filters.remove(filter);
        }
    }
    
    /**
     * Apply registered filters to current entry
     * @param entry
     * @return true if passes filter, otherwise false
     */
    private boolean accept(ArchiveEntry entry) {
        // With no filters registered, every entry is accepted. Filters run in the order they were
        // added, and the loop stops at the first rejection.
        boolean acceptZipEntry = true;
        if (this.filters != null) {
            for (int i = 0, size = this.filters.size(); ((i < size) && (acceptZipEntry == true)); i++) {
                acceptZipEntry &= this.filters.get(i).accept(entry);
            }
        }
        return acceptZipEntry;
    }
}
