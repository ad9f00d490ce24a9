package com.ibm.es.crawler.cds.cs;

import com.ibm.es.crawler.cds.CDSObsoleteRecordSet;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 * This class stores a set of obsolete records in an array for later
 * enumeration.
 */
public final class CSCDSObsoleteRecordSet implements CDSObsoleteRecordSet {

    // Logger
    private static Logger logger = LogManager.instance().getLogger(
            CSCDSObsoleteRecordSet.cachedClass==null?
            (CSCDSObsoleteRecordSet.cachedClass = classForName("com.ibm.es.crawler.cds.cs.CSCDSObsoleteRecordSet")):
                CSCDSObsoleteRecordSet.cachedClass);

    // Table of records
    private CSCDSObsoleteRecord[] records;

    // Current index
    private int    currentIndex = -1;

    // Number of records
    private final int   count;

    /**
     * Creates the result set.
     * 
     * @param records The records.
     * @param count The number of records.
     */
    CSCDSObsoleteRecordSet(CSCDSObsoleteRecord[] records, int count) {

        this.records = records;
        // A negative count is treated as an empty set, so hasNext returns false at once.
        this.count = (count < 0) ? 0 : count;
        // Dump record set
        if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL) && this.records != null) {
            // The array must hold at least count entries, or this trace loop fails on a missing
            // slot.
            for (int i = 0; i < count; i++) {
                logger.traceDetail(603986775, 
                        "Deleted record [ hash: " + records[i].hash + 
                        ", URI: " + records[i].uri +
                        ", flags: " + records[i].flags + " ]");
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public synchronized boolean hasNext() throws CDSRepositoryException {

        boolean hasNext = false;

        // If the records object is valid and the index is still within the range
        if (records != null && currentIndex < count - 1) {

            // hasNext is the only method that moves the cursor, so call it once before each group
            // of nextRecord calls; the first call moves from -1 to index 0.
            hasNext = true;
            currentIndex++;
        }

        return hasNext;
    }

    /**
     * Fetches the hash for the next record.
     * 
     * @return the next record's hash.
     */
    public synchronized long nextRecordHash() throws CDSRepositoryException {

        long hash = 0;

        // If the records object is valid and the index is still within the range
        if (records != null && currentIndex < count) {
            hash = records[currentIndex].hash;
        }

        return hash;
    }

    /**
     * Fetches the URI for the next record.
     * 
     * @return the next record's URI.
     */
    public synchronized String nextRecordURI() throws CDSRepositoryException {

        String uri = null;

        // If the records object is valid and the index is still within the range
        if (records != null && currentIndex < count) {
            uri = records[currentIndex].uri;
        }

        return uri;
    }
    
    /**
     * Finds if the next record was excluded.
     * 
     * @return true if the record was excluded, otherwise false.
     */
    public synchronized boolean nextRecordExcluded() throws CDSRepositoryException {

        // With no current record the flags stay 0, which reads as not excluded.
        short flags = 0;

        // If the records object is valid and the index is still within the range
        if (records != null && currentIndex < count) {
            flags = records[currentIndex].flags;
        }

        // Lowest flag bit marks an excluded record
        return (flags & 1) == 1;
    }

    /**
     * Notifies this class that its client is done with the iterator.
     */
    public synchronized void clear() throws CDSRepositoryException {

        // Dropping the array makes hasNext return false and the getters return their defaults from
        // now on.
        records = null;
        currentIndex = 0;
    }

    /**
     * A single obsolete record.
     */
    static final class CSCDSObsoleteRecord {

        private final long   hash;

        private final String uri;

        private final short  flags;

        CSCDSObsoleteRecord(long hash, String uri, short flags) {
            this.hash = hash;
            this.uri = uri;
            this.flags = flags;
        }
    }

    static Class cachedClass;
    /**
     * A class that cannot be found is rethrown as NoClassDefFoundError, so the logger setup fails
     * during class loading.
     */
    static Class classForName(String clzName) {
	Class cachedClass = null;
	try {
	    cachedClass = Class.forName(clzName);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
	return cachedClass;
    }
}
