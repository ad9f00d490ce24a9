/*
 * Keeps a file of fixed 12-byte records, one per category ordinal, each holding a father ordinal
 * as an int and a label location as a long. Record 0 is metadata: its int slot holds the table
 * size and its long slot holds a marker. The marker is checked when an existing file is opened and
 * written when a new file is created. Ordinal n lives in record n+1. Reads go through one cached
 * entry keyed by readerOrdinal, and a write clears that key when it touches the cached ordinal.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class CategoryInfoTable {

    /**
     * Mutable holder for one record; the table reuses its instances instead of allocating one per
     * read or write.
     */
    class CategoryInfoEntryImpl implements CategoryInfoEntry {

        int fatherOrdinal;
        long labelLocation;
        public static final int ENTRY_SIZE = 12;
        public static final int EMPTY = -1;
        static final int fatherOffset = 0;
        static final int labelLocationOffset = 4;

        CategoryInfoEntryImpl() {
        }

        CategoryInfoEntryImpl(int _fatherOrdinal, long _labelLocation) {
            setCategoryInfoEntry(_fatherOrdinal, _labelLocation);
        }

        void setCategoryInfoEntry(int _fatherOrdinal, long _labelLocation) {
            fatherOrdinal = _fatherOrdinal;
            labelLocation = _labelLocation;
        }

        CategoryInfoEntryImpl(RandomAccessFile raf, int index) throws IOException {
            getCategoryInfoEntry(raf, index);
        }

        private void getCategoryInfoEntry(RandomAccessFile raf, int index) throws IOException {
            // Record i starts at byte i*12, so record 6 starts at byte 72.
            int location = index * CategoryInfoEntryImpl.ENTRY_SIZE;
            // A record that would run past the end of the file reads as EMPTY with label location
            // -1, instead of failing on a short read.
            if (location + CategoryInfoEntryImpl.ENTRY_SIZE > raf.length()) {
                setFatherOrdinal(EMPTY);
                setLabelLocation(-1L);
            } else {
                seekToFather(raf, location);
                setFatherOrdinal(raf.readInt());
                setLabelLocation(raf.readLong());
            }
        }

        private void seekToFather(RandomAccessFile raf, int location)
                throws IOException {
            raf.seek(location + CategoryInfoEntryImpl.fatherOffset);
        }

        private void setFatherOrdinal(int fatherOrdinal) {
            this.fatherOrdinal = fatherOrdinal;
        }

        private void setLabelLocation(long labelLocation) {
            this.labelLocation = labelLocation;
        }

        public void writeCategoryInfoEntry(RandomAccessFile raf, int index) throws IOException {
            int location = index * CategoryInfoEntryImpl.ENTRY_SIZE;
            seekToFather(raf, location);
            // An int followed by a long fills the 12-byte layout; writing past the current end
            // lengthens the file.
            raf.writeInt(fatherOrdinal);
            raf.writeLong(labelLocation);
        }

        public int getFatherOrdinal() {
            return fatherOrdinal;
        }

        public long getLabelLocation() {
            return labelLocation;
        }
    }
    private static final String copyright =
            "Example Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private final File indexDir;
    private static final int reserved = 1;
    private RandomAccessFile randomAccessFile;
    private int categoryInfoSize;
    /**
     * A separate writer entry means a write never overwrites the values held in the cached read
     * entry.
     */
    private CategoryInfoEntryImpl writerCie = new CategoryInfoEntryImpl();
    private CategoryInfoEntryImpl readerCie = new CategoryInfoEntryImpl();
    /**
     * Ordinal whose record readerCie currently holds; -2 means nothing is cached.
     */
    private int readerOrdinal = -2;
    public static final String fileName = "CategoryInfoTable";
    /**
     * Expected in the long slot of record 0; any other value there makes opening fail as corrupt
     * metadata.
     */
    private static final long VALID_METADATA = 1073741824L;

    public CategoryInfoTable(File _indexDir, boolean connectOnly) throws TaxonomyIndexerException {
        this.indexDir = _indexDir;
        connectToFile(connectOnly);
    }

    public void writeEntry(int ordinal, int fatherOrdinal, long labelLocation) throws IOException {

        // Clearing the key when this ordinal is cached stops the next getEntry from returning the
        // old values.
        synchronized (this) {
            writerCie.setCategoryInfoEntry(fatherOrdinal, labelLocation);
            writerCie.writeCategoryInfoEntry(randomAccessFile, location(ordinal));
            if (readerOrdinal == ordinal) {
                readerOrdinal = -2;
            }
        }
    }

    /**
     * Returns -2 when the ordinal has no record, which includes records beyond the end of the
     * file.
     */
    public int getFatherOrdinal(int ordinal) throws IOException {
        CategoryInfoEntry cie = getEntry(ordinal);
        if (cie == null) {
            return -2;
        } else {
            return cie.getFatherOrdinal();
        }
    }

    public long getLabelLocation(int ordinal) throws IOException {
        CategoryInfoEntry cie = getEntry(ordinal);
        if (cie == null) {
            return -2L;
        } else {
            return cie.getLabelLocation();
        }
    }

    /**
     * Returns the shared readerCie, so the caller's values change on the next read of another
     * ordinal; null means the record is EMPTY.
     */
    public CategoryInfoEntry getEntry(int ordinal) throws IOException {
        synchronized (this) {
            if (readerOrdinal == ordinal) {
                return readerCie;
            }
            readerCie.getCategoryInfoEntry(randomAccessFile, location(ordinal));
            readerOrdinal = ordinal;
        }
        // A record whose father slot holds -1 counts as absent and is dropped from the cache.
        if (readerCie.fatherOrdinal == CategoryInfoEntryImpl.EMPTY) {
            readerOrdinal = -2;
            return null;
        } else {
            return readerCie;
        }
    }

    /**
     * Shifts ordinals up by one so that record 0 stays reserved for metadata; for example ordinal
     * 5 maps to record 6.
     */
    int location(int ordinal) {
        return (ordinal - CategoryInfoEntryImpl.fatherOffset) + 1;
    }

    /**
     * When mustExist is true a missing file is an error; otherwise a fresh file is created. An
     * IOException while opening is rethrown as TaxonomyIndexerException carrying the path.
     */
    private void connectToFile(boolean mustExist) throws TaxonomyIndexerException {
        File target = new File(indexDir, fileName);
        try {
            if (target.exists()) {
                randomAccessFile = new RandomAccessFile(target, "rw");
                // This read leaves readerOrdinal at -2, so the metadata record is never treated as
                // a cached category.
                readerCie.getCategoryInfoEntry(randomAccessFile, 0);
                if (readerCie.labelLocation != VALID_METADATA) {
                    Message m = new Message("I0025E.TAXONOMY_INDEX_META_CORRUPT");
                    m.addArgument(target);
                    m.addArgument(readerCie.labelLocation);
                    m.addArgument(VALID_METADATA);
                    throw new TaxonomyIndexerException(m);
                }
                categoryInfoSize = readerCie.fatherOrdinal;
            } else {
                if (mustExist) {
                    Message msg = new Message("I0024E.TAXONOMY_FILE_MISSING");
                    msg.addArgument(target.getAbsolutePath());
                    throw new TaxonomyIndexerException(msg);
                }
                createNewFile();
            }
        } catch (IOException ioe) {
            Message msg = new Message("I0028E.TAXONOMY_FILE_OPEN");
            msg.addArgument(target.getAbsolutePath());
            throw new TaxonomyIndexerException(msg, ioe);

        }
    }

    private void createNewFile() throws IOException {
        File target = new File(indexDir, fileName);
        // The boolean result is ignored; opening in "rw" mode creates the file anyway if it is
        // absent.
        target.createNewFile();
        randomAccessFile = new RandomAccessFile(target, "rw");

        // entry 0 holds the table size and the metadata marker
        categoryInfoSize = 1;
        CategoryInfoEntryImpl cie = new CategoryInfoEntryImpl(categoryInfoSize, VALID_METADATA);
        cie.writeCategoryInfoEntry(randomAccessFile, 0);
    }

    /**
     * Any later read or write on this table fails with IOException once the file is closed.
     */
    public void close() throws IOException {
        randomAccessFile.close();
    }
}
