package com.ibm.es.nuvo.util.archive;

/**
 * Interface implemented by class to filter archive entries when reading from {@link FilteredArchiveFile}
 *  
 *
 */
public interface ArchiveEntryFilter {

    /**
     * Decide whether an archive entry is kept
     * @param entry the entry to check
     * @return true if the entry is accepted, false otherwise
     */
    public boolean accept(ArchiveEntry entry);
}
