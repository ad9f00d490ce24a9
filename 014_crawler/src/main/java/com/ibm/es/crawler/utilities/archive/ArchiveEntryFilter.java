package com.ibm.es.crawler.utilities.archive;

/**
 * Decides entry by entry whether an entry should be extracted.
 */
public interface ArchiveEntryFilter {
	
    /**
     * return true if the archive entry is accepted to extract
     * 
     * @param entry checking entry
     * @return true if the archive entry is accepted to extract
     */
    public boolean accept(ArchiveEntry entry);

}
