/*
 * Walks a fixed batch of obsolete records held in three parallel arrays, where the same index
 * gives one record's hash, URI and excluded flag. A cursor starts before the first entry; hasNext
 * both tests and advances it, and the three getters only read the current slot. Callers therefore
 * call hasNext once before each round of getter calls. Every method is synchronized on the
 * instance.
 */
package com.ibm.es.crawler.cds.db2;

import com.ibm.es.crawler.cds.CDSObsoleteRecordSet;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

final class DB2CDSObsoleteRecordSet implements CDSObsoleteRecordSet
{
    private static Logger logger = LogManager.instance().getLogger(DB2CDSObsoleteRecordSet.class);
    
    private long[] hashes;
    private String[] uris;
    private boolean[] excludes;
    
    /**
     * The value -1 means before the first record; the first successful hasNext moves it to 0.
     */
    private int currentIndex = -1;
    private final int count;
    
    DB2CDSObsoleteRecordSet(long[] hashes, String[] uris, boolean[] excludes, int count) {
        this.hashes = hashes;
        this.uris = uris;
        this.excludes = excludes;
        // Negative counts become 0, so hasNext is false at once; only the first count entries of
        // each array are visited.
        this.count = count < 0 ? 0 : count;

        // log deleted records
        if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) {
            if (hashes != null && uris != null) {
                for (int i = 0; i < count; ++i) {
                    logger.traceDetail(603980145,
                            new StringBuffer().append("Deleted record [ hash: ").append(hashes[i])
                                    .append(", URI: ").append(uris[i])
                                    .append(", excluded: ").append(excludes[i])
                                    .append(" ]").toString());                     
                }
            }
        }
    }

    /*
     * @see com.ibm.es.crawler.cds.CDSObsoleteRecordSet#hasNext()
     */
    public synchronized boolean hasNext() {
        boolean ret = false;
        // Advances only while currentIndex < count - 1: with count 2, calls return true (index 0),
        // true (index 1), then false with the index left at 1.
        if (hashes != null && uris != null && excludes != null
                && currentIndex < count - 1) {
            ret = true;
            currentIndex++;
        }
        return ret;
    }

    /*
     * @see com.ibm.es.crawler.cds.CDSObsoleteRecordSet#nextRecordHash()
     */
    public synchronized long nextRecordHash() {
        long ret = 0;
        // Called before the first successful hasNext, the cursor is -1 and the array read throws
        // ArrayIndexOutOfBoundsException; after clear the result is 0.
        if (hashes != null && currentIndex < count) {
            ret = hashes[currentIndex];
        }
        return ret;
    }

    /*
     * @see com.ibm.es.crawler.cds.CDSObsoleteRecordSet#nextRecordURI()
     */
    public synchronized String nextRecordURI() {
        String ret = null;
        if (uris != null && currentIndex < count) {
            ret = uris[currentIndex];
        }
        return ret;
    }

    public synchronized boolean nextRecordExcluded() {
        boolean ret = false;
        if (excludes != null && currentIndex < count) {
            ret = excludes[currentIndex];
        }
        return ret;
    }

    /*
     * @see com.ibm.es.crawler.cds.CDSObsoleteRecordSet#clear()
     */
    public synchronized void clear() {
        // After this, hasNext returns false and the hash and URI getters return 0 and null.
        this.hashes = null;
        this.uris = null;
    }

}
