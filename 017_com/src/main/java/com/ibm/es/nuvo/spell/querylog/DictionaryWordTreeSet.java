package com.ibm.es.nuvo.spell.querylog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Sorted map of words keyed by themselves. When maxSize is reached, the in-memory entries are
 * merge-sorted into a temp file and the map is cleared, so the file stays ordered by
 * comparatorToUse.
 */
public class DictionaryWordTreeSet extends TreeMap<DictionaryWord, DictionaryWord> {
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static final long serialVersionUID = 4855710512934503619L;

	// Variables
	private int maxSize = 0;
	/**
	 * Stays null with the first constructor, which makes mergeToDisk a no-op.
	 */
	private File onDiskDataFile = null;
	private Comparator<? super DictionaryWord> comparatorToUse = null;
	
	public DictionaryWordTreeSet(int maxSize) {
		super();  // Important: Notice that we don't pass the Comparator to the super constructor
		// A maxSize of zero or less leaves 0, which means no limit and no spilling to disk.
		if (maxSize > 0)
			this.maxSize = maxSize;
		initComparator();
	}
	
	public DictionaryWordTreeSet(int maxSize, File directory) throws IOException {
		super();
		if (maxSize > 0)
			this.maxSize = maxSize;
		// createTempFile creates the empty file at once, so the first merge reads zero records.
		onDiskDataFile = File.createTempFile("DicWordTreeSet", ".dat", directory);
		initComparator();
	}
	
	public DictionaryWordTreeSet(int maxSize, File directory, Comparator<DictionaryWord> c) throws IOException {
		super(c);
		if (maxSize > 0)
			this.maxSize = maxSize;
		onDiskDataFile = File.createTempFile("DicWordTreeSet", ".dat", directory);
		initComparator();
	}
	
	/**
	 * Save as the comparator. Unlike the super class TreeMap, this class doesn't use null comparator which will
	 * default to natural ordering if used.
	 */
	private void initComparator() {
		// This is null when the map uses natural ordering.
		comparatorToUse = super.comparator();
		if (null == comparatorToUse)
			comparatorToUse = new DictionaryWordComparatorByNatural();
	}
	
	/**
	 * Adds a copy of the value under the key, or merges it with the existing entry.
	 * A full map is first merged to disk.
	 */
	@Override
	public DictionaryWord put(DictionaryWord key, DictionaryWord value) {
		if (null == key || null == value)
			return null;
		
		DictionaryWord element = get(key);
		if (null == element) {
			// Do we need to write out on disk first before adding?
			if (maxSize > 0 && this.size() == maxSize) {
				try {
					// Spilling empties the map so the new entry fits. Without a disk file nothing
					// is cleared, and the value is silently not added.
					mergeToDisk();
				} catch (IOException ioe) {
					// An I/O failure drops the value and returns null, the same as for null input.
					return null;
				}
			}
			
			// Finally, add the clone of the value. It could be modified later.
			if (maxSize == 0 || size() < maxSize) {
				// The copy keeps later changes to the caller's object out of the map. super.put
				// returns the previous value, which is null here, so a new key yields null.
				element = super.put(key, new DictionaryWord(value));
			}
		} else if (element.getDate() < value.getDate()) {
			// The new one is newer
			value.incrementFrequency(element.getFrequency());
			
			// Need to special handle clickedThroughOn flag
			if (element.getClickedThroughOn())
				value.setClickedThroughOn(true);
			
			// The caller's value is changed in place before it is copied, and the older entry is
			// returned.
			element = super.put(key, new DictionaryWord(value));
		} else {
			// The current one is newer
			element.incrementFrequency(value.getFrequency());
		}
		// Returns null for a new key, the replaced entry when the newer value wins, or the
		// existing entry after it was updated in place.
		return element;
	}

	public DictionaryWord put(DictionaryWord value) {
		if (null == value)
			return null;
		// The word is its own key.
		return put(value, value);
	}
	
	/**
	 * @return the maxSize
	 */
	public int getMaxSize() {
		return maxSize;
	}

	/**
	 * Try to erase the on-disk data file.
	 * @return true if the delete was successful or there was no known on-disk data file.
	 */
	public boolean clearDisk() {
		if (null == onDiskDataFile || !onDiskDataFile.isFile())
			return true;
		
		return onDiskDataFile.delete();
	}
	
	/**
	 * Merge the in-memory data with the data in the on-disk data file and clear the in-memory.
	 */
	public void mergeToDisk() throws IOException {
		// With no disk file or an empty map this returns without clearing the map.
		if (null == onDiskDataFile || size() <= 0)
			return;
		
		mergeToDisk(comparatorToUse);
	}
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "We can ignore the return values, since IOException will be thrown if something failed")
	private void mergeToDisk(Comparator<? super DictionaryWord> comp) throws IOException {
		// Input stream
		if (!onDiskDataFile.isFile())
			onDiskDataFile.createNewFile();
		// The file holds writeUTF records in comp order, one toSimpleSerialize string each.
		FileInputStream fis = new FileInputStream(onDiskDataFile);
		BufferedInputStream bis = new BufferedInputStream(fis);
		DataInputStream dis = new DataInputStream(bis);  
		
		// Output stream
		File tmpFile = new File(onDiskDataFile.getAbsolutePath() + ".merged");
		// A leftover merge file from an earlier run is removed first.
		if (tmpFile.isFile())
			tmpFile.delete();
		FileOutputStream fos = new FileOutputStream(tmpFile);
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		DataOutputStream dos = new DataOutputStream(bos);
		
		// Iterator on the in-memory data set
		Iterator<DictionaryWord> iter = values().iterator();
		
		// Read the input stream to work with...
		DictionaryWord inMem = null;
		DictionaryWord fromDisk = null;
		boolean finishedDiskFile = false;
		
		// Overall general algorithm: Simply merge-sort because both sets of data are sorted in the same order.
		boolean done = true;
		// Each pass writes or settles at most one record while memory entries remain. After that,
		// the rest of the disk file is copied in a single pass.
		do {
			done = true;
			
			// We need to do this first because all functions need inMem only when it actually contains something useful.
			if (null == inMem && iter.hasNext())
				inMem = iter.next();
			
			// To keep readability, we are not trying to reduce the if-else branches even though we can
			// Input from the on-disk data file
			if (null == fromDisk && !finishedDiskFile) {
				try {
					String line = dis.readUTF();
					fromDisk = new DictionaryWord(line);
				} catch (EOFException eofe) {
					// We know we finished
					finishedDiskFile = true;
					fromDisk = null;
				}
			}
			
			// If we have an element available from the in-memory data set
			if (null != inMem) {
				if (null == fromDisk) {
					// Only inMem left; safe to just write out the inMem and clear it.
					dos.writeUTF(inMem.toSimpleSerialize());
					inMem = null;
				} else {
					// Multiple elements - assume inMem comes right after the last element written to bos
					int res = comp.compare(inMem, fromDisk);   
					if (res < 0) {
						// inmemory < fromdisk
						dos.writeUTF(inMem.toSimpleSerialize());
						inMem = null;
					} else if (0 == res) {
						// inmemory == fromdisk: keep the newer one (the on-disk one on a tie)
						// and add the frequency of the other one to it.
						
						if (fromDisk.getDate() >= inMem.getDate()) {
							// Equal dates keep the disk record. The survivor is not written yet;
							// it is compared again on the next pass.
							fromDisk.incrementFrequency(inMem.getFrequency());
							inMem = null;
						} else {   // inMem.getDate() > fromDisk.getDate()
							//  update freq, keep inMem
							inMem.incrementFrequency(fromDisk.getFrequency());
							fromDisk = null;
						}
					} else {
						// inmemory > fromdisk
						//    write fromdisk
						dos.writeUTF(fromDisk.toSimpleSerialize());
						fromDisk = null;
					}
				}
				
				// Set done = false for each case above since the last one we haven't exited yet...
				done = false;
				// continue jumps to the while test, and done == false forces another pass.
				continue;
			}
			
			// We come here only if inmemory == null
			if (null != fromDisk) {
				// Memory is exhausted, so flush the pending disk record and then copy the
				// remainder unparsed.
				dos.writeUTF(fromDisk.toSimpleSerialize());
				fromDisk = null;
			}
			
			// If not finished, write from diskInput to dos until EOF
			while (!finishedDiskFile) {
				try {
					dos.writeUTF(dis.readUTF());
				} catch (EOFException eofe) {
					finishedDiskFile = true;
				}
			}
		}	
		while (!done);

		// Clean up from disk
		dis.close();
		dos.close();
		// The old file is removed so the merged file can take its name.
		onDiskDataFile.delete();
		tmpFile.renameTo(onDiskDataFile);
		
		// Clear in-memory data because we essentially wrote them out to disk (just did).
		clear();
	}
	
	/**
	 * Returns null when there is no disk file or it cannot be opened. Entries still in memory are
	 * not in the file.
	 */
	public DictionaryWordFileIterator getFileIterator() {
		DictionaryWordFileIterator it = null;
		if (null == onDiskDataFile)
			return it;
		
		try {
			it = new DictionaryWordFileIterator(onDiskDataFile);
		} catch (FileNotFoundException fnfe) {
		}
		return it;
	}
}
