package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.util.FileUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Implements a FIFO structure that stores strings on disk and holds the most recently
 * added entries in memory for write purposes.  Elements are removed from the FIFO by
 * loading them into memory for read purposes.
 * <p>
 * The disk files are organized by three-level directory structure, with up to 256 entries in the
 * directories in the two lowest levels.
 * 
 * Thread safety:
 * This class is internally synchronized.  It is safe to call instances of this class
 * concurrently from multiple threads, as long as none of the calls result in an exception.
 * Once an exception is thrown, the internal state of an instance must be considered corrupt
 * and continued usage of such any instance becomes unreliable.
 * 
 * The persistent store consists of a metadata file, three nested levels of directories, and
 * batch files in the lowest level.
 * - Each batch file consists of a set of records; each record is a String processed
 *   by Java serialization.
 * Files are deleted when consumed.
 * 
 * As strings are added to the FIFO, they are added to the write table.  If the write table
 * fills up, its entire content is written to disk and the table is emptied.
 * 
 * When the FIFO is about to load a batch file from the persistent store, it scans through the
 * file indices until it finds an existing batch file.
 * 
 * Stored strings must not be Java nulls.
 * 
 * closed operation:
 * - get() and put() throw IllegalStateException if closed
 * - close() does nothing if already closed
 */
public class AnchorTextRebuildFIFO {

    private static final String copyright = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";

    // The batch size of get and put operations to the backing store.
    private int batchSize;

    // The directory that backs this instance.
    private File backingDirectory;

    // The write table.
    private LinkedHashSet<String> writeTable;

    // The read list.
    private LinkedHashSet<String> readList;

    // number of entries added to the FIFO by put operations
    private long numberOfEntriesAdded;

    // number of entries removed from the FIFO
    // entries are removed by get operations; duplicates found while loading a batch are
    // counted as removed as well
    private long numberOfEntriesRemoved;

    // The index to the write file, where the content of writeTable will be saved to upon the
    // next invocation.
    private int writeFileIndex;

    // The index to the read file, which will be loaded the next time get() reads from the disk.
    private int readFileIndex;

    // The name of the file that holds the metadata for the backing store in the backing store
    // directory.
    private static final String METADATA_FILENAME = "ATRFMeta";

    // Signals whether this instance has been closed.
    private boolean closed;

    /**
     * Creates a new instance that uses the given directory as its backing store and
     * an in-memory batch size of the provided value.
     *
     * @param backingDirectory the name of the directory to be used for the backing files; will be
     *                         created if it does not exist
     * @param batchSize the size of batch to be used for backing store operations and in-memory storage
     * @throws AnchorTextException if an error occurs while initialising this instance, e.g.
     *                             an I/O problem or bad backing directory
     */
    public AnchorTextRebuildFIFO(File backingDirectory, int batchSize) throws AnchorTextException {
        if((backingDirectory == null)) {
            throw new AnchorTextException.InvalidArgumentValueException("backing directory", null);
        }
        if(batchSize < 1) {
            throw new AnchorTextException.InvalidArgumentValueException("batch size", batchSize);
        }
        this.batchSize = batchSize;
        this.backingDirectory = backingDirectory;
        initializeBackingStore();
        // Pre-allocate tables that will hold a batch read from or written to the backing store.
        writeTable = new LinkedHashSet<String>(this.batchSize);
        readList = new LinkedHashSet<String>(this.batchSize);
    }

    /**
     * Returns an element from this FIFO or <code>null</code>, indicating that this FIFO is empty.
     *
     * @return an element from this FIFO or <code>null</code>, indicating that this FIFO is empty
     *
     * @throws AnchorTextException if an error occurs reading from the backing store
     */
    public synchronized String get() throws AnchorTextException {
        // Checks run in this order: closed, then the counters, then the disk. Disk batches are
        // drained before the write table because every saved file holds entries put earlier than
        // anything still in the write table.
        if(closed) {
            throw new IllegalStateException("closed");
        }
        // Emptiness is decided by the counters alone. When they match, batch files still on disk
        // are not read.
        if(numberOfEntriesRemoved == numberOfEntriesAdded) {
            // We know about no elements in the FIFO.
            return null;
        }
        // This should never happen.
        if(numberOfEntriesRemoved > numberOfEntriesAdded) {
            // The exception is only built and logged, never thrown. The counters are then forced
            // equal, so size() reports 0 and this call goes on to read as usual.
            new AnchorTextException.InconsistentStateException(
                "invalid add/remove counts: " + numberOfEntriesAdded + "/" + numberOfEntriesRemoved
            ).log();
            if(numberOfEntriesAdded < 0) {
                numberOfEntriesAdded = 0; // reset as best as possible
            }
            numberOfEntriesRemoved = numberOfEntriesAdded;
        }

        // Load data from the store until we have a batch or the store is empty.
        while(readList.size() < batchSize && loadEntries()) {
        }

        // The loading loop above can leave the read list holding more than batchSize entries,
        // because each load adds a whole file. Example: 9 left plus a 10-entry file gives 19.
        String result = null;
        final Iterator<String> iterator;

        // If there are elements remaining in the read list, use those first.
        if(readList.size() > 0) {
            // Remove and return the first element in the list.
            result = readList.iterator().next();
            // LinkedHashSet keeps insertion order, so the first element returned by the iterator
            // is the oldest loaded entry.
            readList.remove(result);

        // If there are no more elements in the read list, we do not have elements yet.  Grab
        // the first object from the write list.
        } else if(!writeTable.isEmpty() && (iterator = writeTable.iterator()).hasNext()) {
            // Reached only when no batch file could be loaded. The oldest entry that has not been
            // saved yet is handed out directly from the write table.
            result = iterator.next();
            if(result == null) {
                throw new RuntimeException("TODO replace: null in read list");
            }
            writeTable.remove(result);
        }

        if(result != null) {
            // The counter moves only when an element is actually returned, so a null result leaves
            // size() unchanged.
            numberOfEntriesRemoved++;
        }
        return result;
    }

    /**
     * Puts an element into this FIFO.  An element already held in the write table is rejected.
     *
     * @param string the string to put into this instance
     *
     * @return whether the element was added
     *
     * @throws AnchorTextException if an error occurs writing to the backing store
     */
    public synchronized boolean put(String string) throws AnchorTextException {
        if(closed) {
            throw new IllegalStateException();
        }
        // We have already seen this one.
        if(!writeTable.add(string)) {
            // Only the write table is checked. A string already saved to disk or waiting in the
            // read list is accepted again and counted again.
            return false;
        }
        numberOfEntriesAdded++;
        // Every batch file written from here holds exactly batchSize entries. With batch size 10,
        // 1321 puts leave files 0..131 and 1 entry in the write table.
        if(writeTable.size() >= batchSize) {
            saveEntries();
            writeTable.clear();
        }
        return true;
    }

    /**
     * Returns the number of elements held in this instance, as counted by put() and get().
     *
     * @return the number of entries held in this instance
     */
    public long size() {
        // This is based on the counters only. After a reopen, numberOfEntriesAdded holds the saved
        // outstanding count and numberOfEntriesRemoved starts at 0.
        return (numberOfEntriesAdded - numberOfEntriesRemoved);
    }

    /**
     * Saves all elements held by this instance and prevents further operations. This
     * method <b>must</b> be called after use, otherwise data will be lost.  Any subsequent
     * call to put() or get() will throw an exception. Subsequent calls to close() are ignored.
     *
     * @throws AnchorTextException if an error occurs while saving elements to the backing store
     */
    public synchronized void close() throws AnchorTextException {
        if(closed) {
            return;
        }
        // The flag is set before saving, so if a save throws, put() and get() still refuse and a
        // second close() returns at once.
        closed = true;
        if(!writeTable.isEmpty()) {
            saveEntries();
        }
        if(!readList.isEmpty()) {
            // Do not save if we just saved the write list.  This is because saveEntries()
            // increments the write index, which at this point is where we need to save.  We
            // don't want to loose the values in the read list, but neither do we want to put
            // them on top of the values in the write list.
            int wouldBeIndex = (readFileIndex-1)%16777216;
            if(wouldBeIndex != writeFileIndex) {
                // Save the unread values from the read list.
                readFileIndex = wouldBeIndex;
                saveEntries(readList, readFileIndex);
            }
        }
        // Metadata is written last so it records the indices as left by the saves above.
        syncMetadata(SyncOperation.Save);
    }

    /**
     * Returns whether this instance is closed.
     *
     * @return whether this instance is closed
     */
    public boolean isClosed() {
        return closed;
    }

    // Returns the current read file index and advances the index field.
    private int incrementReadFileIndex() {
        // Indices wrap at 16777216 = 256*256*256, the number of distinct paths fileForIndex can
        // form.
        int result = readFileIndex++;
        readFileIndex %= 16777216;
        return result;
    }

    // Returns the current write file index and advances the index field; the read index is
    // advanced as well if both indices meet.
    private int incrementWriteFileIndex() {
        int result = writeFileIndex++;

        writeFileIndex %= 16777216;

        // After a write, equal indices would make storeIsEmpty() report empty while files are
        // pending, so the read index is pushed one further.
        if(readFileIndex == writeFileIndex) {
            incrementReadFileIndex();
        }
        return result;
    }

    private boolean storeIsEmpty() {
        // Equal indices mean there is no batch slot left between the read and write positions.
        return readFileIndex == writeFileIndex;
    }

    // Returns the file path and name of the file for the given file index.
    private File fileForIndex(int index) {
        int level1;
        int level2;
        int level3;
        // Example: index 70000 gives 70000/65536 = 1, (70000 % 65536)/256 = 4464/256 = 17, and
        // 70000 % 256 = 112, so the file is "1/17/112".
        level1 = index / (256*256);
        level2 =(index % (256*256)) / 256; // = (index/256) % 256;
        level3 = index % 256;
        StringBuffer b = new StringBuffer();
        b.append(Integer.toString(level1)).append(File.separator)
         .append(Integer.toString(level2)).append(File.separator)
         .append(Integer.toString(level3));
        return new File(backingDirectory, b.toString());
    }

    // Loads the strings of the next batch file from the disk into the read store, and
    // returns whether a batch file has been loaded.
    private boolean loadEntries() throws AnchorTextException {
        // Find an existing file.
        File readFile = null;
        // Slots with no file are skipped. Each probe consumes a read index whether or not a file
        // is found.
        while(!storeIsEmpty() && readFile == null) {
            final File f = fileForIndex(incrementReadFileIndex());
            if(f.exists()) {
                readFile = f;
            }
        }
        // Both indices are equal, so we have no file to read in.
        if(readFile == null) {
            return false;
        }
        FileInputStream readFileOutput = null;
        ObjectInputStream is = null;
        try {
            readFileOutput = new FileInputStream(readFile);
            is = new ObjectInputStream(readFileOutput);
            while(true) {
                // saveEntries writes no terminating null, so a file normally ends with the
                // EOFException handled below rather than with this break.
                String element = (String) is.readObject();
                // End of file.
                if(element == null) {
                    break;
                }
                // A string already waiting in the read list is dropped. It is counted as removed
                // so that size() stays consistent with what get() can still return.
                if(!readList.add(element)) {
                    numberOfEntriesRemoved++;
                }
            }
            return true;
        } catch(ClassNotFoundException e) {
            // Should never occur.
            throw new AnchorTextException.RebuildFIFOLoadException("instantiation", e);
        } catch(EOFException e) {
            // This is the normal end of a batch file.
            return true;
        } catch(IOException e) {
            throw new AnchorTextException.RebuildFIFOLoadException("I/O", e);
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch(Exception e) {
                }
            }
            if(readFileOutput != null) {
                try {
                    readFileOutput.close();
                } catch(Exception e) {
                }
            }
            // Delete the batch.
            if(readFile != null) {
                // Deletion runs in finally, so the batch file is removed whether or not reading it
                // succeeded.
                if(!readFile.delete()) {
                    throw new AnchorTextException.RebuildFIFOLoadException("delete " + readFile);
                }
            }
        }
    }

    // Saves the contents of the write list to the disk file indicated by the write file index,
    // and advances that index.
    private void saveEntries() throws AnchorTextException {
        // The slot is claimed and the write index advanced before anything is written.
        saveEntries(writeTable, incrementWriteFileIndex());
    }

    private void saveEntries(LinkedHashSet<String> elements, int index)
                                throws AnchorTextException {
        FileOutputStream writeFileOutput = null;
        ObjectOutputStream os = null;
        final File writeFile = fileForIndex(index);
        // We need to create the directory before we can create the file inside the directory.
        final File parent = writeFile.getParentFile();
        // The level-1 and level-2 directories are created the first time a slot inside them is
        // used.
        if(!parent.exists() && !parent.mkdirs()) {
            throw new AnchorTextException.RebuildFIFOSaveException("create dir " + parent);
        }
        final Iterator<String> i = elements.iterator();

        try {
            // An existing file at this index is truncated and overwritten.
            writeFileOutput = new FileOutputStream(writeFile);
            os = new ObjectOutputStream(writeFileOutput);
            while(i.hasNext()) {
                os.writeObject(i.next());
            }
        } catch(IOException e) {
            throw new AnchorTextException.RebuildFIFOSaveException("write " + writeFile, e);
        } finally {
            // Close failures are thrown rather than ignored, since ObjectOutputStream.close()
            // flushes the last records of the batch.
            if(os != null) {
                try {
                    os.close();
                } catch(IOException e) {
                    throw new AnchorTextException.RebuildFIFOSaveException(
                        "close(1) " + writeFile, e
                    );
                }
            }
            if(writeFileOutput != null) {
                try {
                    writeFileOutput.close();
                } catch(IOException e) {
                    throw new AnchorTextException.RebuildFIFOSaveException(
                        "close(2) " + writeFile, e
                    );
                }
            }
        }
    }

    private void initializeBackingStore() throws AnchorTextException {
        if(!backingDirectory.exists()) {
            if(!backingDirectory.mkdirs()) {
                throw new AnchorTextException.RebuildFIFOSaveException("create dir "
                                                                        + backingDirectory);
            }
        } else if(!backingDirectory.canWrite() || !backingDirectory.isDirectory()) {
            // An existing path must be a writable directory. It is never created over or replaced.
            throw new AnchorTextException.RebuildFIFOSaveException("write in dir "
                                                                    + backingDirectory);
        }

        // On first use the metadata file is created with zero indices. On a later open, the saved
        // indices and count are resumed.
        syncMetadata(SyncOperation.Init);
    }

    private enum SyncOperation {
        Init, Save;
    }
    /**
     * Init loads metadata if the file exists; Save always overwrites it.
     */
    private void syncMetadata(SyncOperation s) throws AnchorTextException {
        File metadataFile = new File(backingDirectory, METADATA_FILENAME);
        if(s == SyncOperation.Init) {
            if(metadataFile.exists()) {
                loadMetadata(metadataFile);
            } else {
                saveMetadata(metadataFile);
            }
        } else {
            saveMetadata(metadataFile);
        }
    }

    private void loadMetadata(File metadataFile) throws AnchorTextException {
        FileReader fos = null;
        try {
            fos = new FileReader(metadataFile);
            // Only one read of up to 256 chars is done. The single metadata line of four numbers
            // fits well within that.
            char[] cbuf = new char[256];
            fos.read(cbuf);
            String[] fields = (new String(cbuf)).split("[ \t,]+");
            if(fields == null || fields.length != 4) {
                throw new AnchorTextException.RebuildFIFOLoadException("md count: " + metadataFile);
            }
            for(int i=0; i<fields.length; i++) {
                // The unread tail of cbuf is '\0' characters. Those and the trailing '\n' stay
                // attached to the last field, and trim() strips them because they are all <= ' '.
                fields[i] = fields[i].trim();
            }
            // We could do some checks on the batch size here.  The file write index is allowed
            // to be equal to the read index.
            readFileIndex = Integer.parseInt(fields[1]);
            writeFileIndex = Integer.parseInt(fields[2]);
            // The outstanding count is loaded as "added", with "removed" at 0. Example: a close
            // after 1321 puts and 463 gets saves 858, and size() returns 858 after reopening.
            numberOfEntriesAdded = Long.parseLong(fields[3]);
        } catch(NumberFormatException e) {
            throw new AnchorTextException.RebuildFIFOLoadException("md values: "+ metadataFile, e);
        } catch(IOException e) {
            throw new AnchorTextException.RebuildFIFOLoadException("md access: "+ metadataFile, e);
        } finally {
            if(fos != null) {
                // Close metadata file.
                try {
                    fos.close();
                } catch(Exception e) {
                    throw new AnchorTextException.RebuildFIFOLoadException("md close: "
                                                                            + metadataFile, e);
                }
            }
        }
    }

    private void saveMetadata(File metadataFile) throws AnchorTextException {
        FileWriter fos = null;
        try {
            fos = new FileWriter(metadataFile);
            StringBuffer mdLines = new StringBuffer();
            mdLines.append(Integer.toString(batchSize)).append(" ");
            mdLines.append(Integer.toString(readFileIndex)).append(" ");
            mdLines.append(Integer.toString(writeFileIndex)).append(" ");
            // The outstanding count is stored, not the total ever added.
            mdLines.append(Long.toString(numberOfEntriesAdded-numberOfEntriesRemoved)).append("\n");
            fos.write(mdLines.toString());
        } catch(IOException e) {
            throw new AnchorTextException.RebuildFIFOSaveException("write md: " + metadataFile, e);
        } finally {
            if(fos != null) {
                // Close metadata file.
                try {
                    fos.close();
                } catch(Exception e) {
                    throw new AnchorTextException.RebuildFIFOSaveException("close md: "
                                                                            + metadataFile, e);
                }
            }
        }
    }

    /**
     * Prints to stderr: batch size, read index, write index, added, removed, read list size, write
     * table size.
     */
    private void dump(String prefix) {
        StringBuffer b = new StringBuffer(prefix);
        b.append(": ").append(Integer.toString(batchSize));
        b.append(", ").append(Integer.toString(readFileIndex));
        b.append(", ").append(Integer.toString(writeFileIndex));
        b.append(", ").append(Long.toString(numberOfEntriesAdded));
        b.append(", ").append(Long.toString(numberOfEntriesRemoved));
        b.append(", ").append(Integer.toString(readList.size()));
        b.append(", ").append(Integer.toString(writeTable.size()));
        b.append(", ");
        System.err.println(b.toString());
    }

    /**
     * Counts the records in one batch file, given as a path relative to the backing directory.
     * Mismatches are only reported on stderr.
     */
    private void verifyFile(String path, int expectedCount) {
        File f = new File(backingDirectory, path);
        if(!f.exists()) {
            System.err.println("no file " + path);
            return;
        }
        FileInputStream readFileOutput = null;
        ObjectInputStream is = null;
        int addedElements = 0;
        try {
            readFileOutput = new FileInputStream(f);
            is = new ObjectInputStream(readFileOutput);
            while(true) {
                String o = (String) is.readObject();
                // End of file.
                if(o == null) {
                    break;
                }
                addedElements++;
            }
        } catch(EOFException e) {
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch(Exception e) {
                }
            }
            if(readFileOutput != null) {
                try {
                    readFileOutput.close();
                } catch(Exception e) {
                }
            }
            if(addedElements != expectedCount) {
                System.err.println("wrong count: " + addedElements + " not " + expectedCount + " from " + path);
            }
        }
    }
    
    /**
     * Self-test on a fixed directory that is deleted first, using batch size 10.
     */
    public static void main(String args[]) {
        AnchorTextRebuildFIFO ttf = null;
        try {
            FileUtils.removeDirectory(new File("C:\\tmp\\foobar"));
            ttf = new AnchorTextRebuildFIFO(new File("C:\\tmp\\foobar"), 10);
            ttf.dump("100");
            if(ttf.size() != 0) {
                System.err.println("Wrong size 100");
            }
            if(ttf.get() != null) {
                System.err.println("Wrong get 101");
            }
            if(ttf.size() != 0) {
                System.err.println("Wrong size 102");
            }
            ttf.dump("103");
            ttf.put("http://intranet.example/dir0/dir1/test103.html");
            ttf.dump("200");
            if(ttf.size() != 1) {
                System.err.println("Wrong size 200");
            }
            String s = ttf.get();
            if(s == null || !s.equals("http://intranet.example/dir0/dir1/test103.html")) {
                System.err.println("Wrong get 201");
            }
            if(ttf.size() != 0) {
                System.err.println("Wrong size 202");
            }
            if(ttf.get() != null) {
                System.err.println("Wrong get 203");
            }
            if(ttf.size() != 0) {
                System.err.println("Wrong size 204");
            }
            // 1321 puts fill files 0..131. The single leftover entry is saved as file 132 at
            // close, which is why "0/0/132" is expected to hold 1 record.
            for(int i=0; i<1321; i++) {
                ttf.put("http://intranet.example/dir0/dir1/" + i + ".html");
            }
            if(ttf.size() != 1321) {
                System.err.println("wrong size 300");
            }
            for(int i=0; i<463; i++) {
                ttf.get();
            }
            if(ttf.size() != 858) {
                System.err.println("wrong size 301");
            }
            ttf.close();
            // Reopening must restore size() from the metadata alone.
            ttf = new AnchorTextRebuildFIFO(new File("C:\\tmp\\foobar"), 10);
            if(ttf.size() != 858) {
                System.err.println("Wrong size 400");
            }
            for(int i=0; i<13; i++) {
                ttf.get();
            }
            if(ttf.size() != 845) {
                System.err.println("wrong size 401");
            }
            ttf.close();
            ttf = new AnchorTextRebuildFIFO(new File("C:\\tmp\\foobar"), 10);
            if(ttf.size() != 845) {
                System.err.println("wrong size 500");
            }
            for(int i=0; i<152; i++) {
                ttf.get();
            }
            if(ttf.size() != 693) {
                System.err.println("wrong size 501");
            }
            ttf.close();
            ttf = new AnchorTextRebuildFIFO(new File("C:\\tmp\\foobar"), 10);
            
            // After a reopen, both in-memory tables start empty and every entry is on disk.
            if(ttf.readList.size() != 0) {
                System.err.println("wrong size 600: " + ttf.readList.size() + " instead of 0");
            }
            if(ttf.writeTable.size() != 0) {
                System.err.println("wrong size 601: " + ttf.writeTable.size() + " instead of 0");
            }
            if(ttf.size() != 693) {
                System.err.println("wrong size 602: " + ttf.size() + " instead of 693");
            }
            ttf.dump("690");
            ttf.verifyFile("0/0/62", 2);
            ttf.verifyFile("0/0/63", 10);
            ttf.verifyFile("0/0/64", 10);
            ttf.verifyFile("0/0/132", 1);
            int consumed = 0;
            while(ttf.get() != null) {
                ++consumed;
                if(consumed%100 == 0) {
                    ttf.dump("690+" + consumed);
                }
            }
            ttf.dump("null");
            if(ttf.size() != 0) {
                System.err.println("wrong size 700: " + ttf.size());
                ttf.dump("700");
            }
            // A get() on an empty FIFO returns null and does not throw.
            ttf.get();
            if(consumed != 693) {
                System.err.println("wrong count 701: " + consumed + " instead of 693");
            }
            
            ttf.close();
            if(ttf.size() != 0) {
                System.err.println("wrong size 702: " + ttf.size() + " instead of zero");
            }
            FileUtils.removeDirectory(new File("C:\\tmp\\foobar"));
            ttf = new AnchorTextRebuildFIFO(new File("C:\\tmp\\foobar"), 10);
            final AnchorTextRebuildFIFO fbsf = ttf;
            // The log file lives beside the numbered directories and the metadata file without
            // clashing with their names.
            final FileWriter fwf = new FileWriter("C:\\tmp\\foobar\\test.log");
            // The reader polls and sleeps 50 ms whenever get() returns null. It takes 999 of the
            // 1321 entries, so 322 are expected on reopen.
            final Thread write1 = new Thread() {
                public void run() {
                    try {
                        for(int i=0; i<1321; i++) {
                            fbsf.put("http://intranet.example/dir0/dir1/" + i + ".html");
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            write1.start();
            final Thread read1 = new Thread() {
                public void run() {
                    String id = null;
                    try {
                        for(int i=0; i<999; i++) {
                            while((id = fbsf.get()) == null) {
                                Thread.sleep(50);
                            }
                            fwf.write("At " + fbsf.size() + " " + id + "\n");
                        }
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            read1.start();
            write1.join();
            read1.join();
            fwf.close();
            ttf.close();
            ttf = new AnchorTextRebuildFIFO(new File("C:\\tmp\\foobar"), 10);
            System.err.println("Size of store on reopen: " + ttf.size());
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            if(ttf != null) {
                try { ttf.close(); } catch (Exception e) { }
            }
        }
    }
}
