package com.ibm.es.nuvo.facet.taxi;

import com.ibm.search.facet.taxind.TaxonomyIndex;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Maps label hashes to ordinals through a linear-probing hash table stored in a random access
 * file, with an LRU cache in front of lookups. Two files alternate, and a resize builds the other
 * one and switches to it. Bucket 0 holds the table size and occupancy. Bucket 1 holds the active
 * marker and the encoded delimiter.
 */
public class LabelToOrdinalWithCache extends LabelToOrdinalHaifa {

	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Holdings 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Counts usable buckets only. RESERVED is added on top, so a new file has 0x30002 entries of
	 * 12 bytes each.
	 */
	private static final int INITIAL_TABLE_SIZE = 0x30000;
	/**
	 * Resizing once occupancy passes 75% keeps probe runs short and keeps an empty bucket
	 * available, which find needs in order to stop.
	 */
	private static final double MAX_OCCUPANCY = 0.75;
	private static final double GROWTH_FACTOR = 2;
	private static final String fileName1 = "LabelToOrdinal_1";
	private static final String fileName2 = "LabelToOrdinal_2";
	/**
	 * Hashed into activeInd. Only the file currently in use carries this hash in bucket 1.
	 */
	private static final String activeFile = "I am the active file!";

	private RandomAccessFile LabelToOrdinalFile;
	private int tableSize;
	private int activeFileNum;
	private static final int RESERVED = 2; // 2 entries are reserved

	// used to block threads requesting getNextOrdinal while the table is being
	// resized.
	private ReentrantReadWriteLock resizeLock = new ReentrantReadWriteLock(
			true);

	private final Cache cache;

	public LabelToOrdinalWithCache(File indexDir, String delimiter,
			TaxonomyIndex.createStatus status, int cacheSize) throws IOException {
		super(indexDir, delimiter, status);
		cache = new Cache(cacheSize);
	}

	@Override
	public int getNextOrdinal() throws IOException {
		// The read lock lets callers allocate concurrently but blocks them while resizeTable holds
		// the write lock. Ordinals start at 0, and occupancy is persisted on every allocation so a
		// reopened file resumes numbering. With the initial size of 0x30002, the resize runs once
		// occupancy reaches 147458.
		int ordinal = TaxonomyConstants.INVALID_ORDINAL;
		resizeLock.readLock().lock();
		try {
			synchronized (this) {
				ordinal = occupancy++;
				writeOccupancy(occupancy);
			}
		} finally {
			resizeLock.readLock().unlock();
		}
		// if we are out of space double the size of the hash table. do it
		// outside in order to get the write lock.
		if (occupancy > MAX_OCCUPANCY * tableSize)
			resizeTable();
		return ordinal;
	}

	/**
	 * adds a new label ordinal pair to the hash table.
	 */
	@Override
	public void addLabel(String label, int ordinal) throws IOException {
		resizeLock.readLock().lock();
		try {
			// forces allocation sequence. hash could have been calculated
			// in parallel. find depends on it.
			synchronized (this) {
				// hash and find must run under the same monitor as the file swap in resizeTable,
				// so the bucket matches the current file and tableSize.
				long hash = hash(label);
				int bucket = find(hash);
				// A non-empty bucket means find stopped on an equal hash, so this hash is already
				// stored.
				if (new LabelToOrdinalEntry(LabelToOrdinalFile, bucket)
						.getHash() != LabelToOrdinalEntry.EMPTY)
					throw new IOException("Ordinal already exists");
				new LabelToOrdinalEntry(hash, ordinal).writeLabelToOrdinalEntry(
						LabelToOrdinalFile, bucket);
				// Occupancy is not changed here, because getNextOrdinal already counted this
				// ordinal.
				writeOccupancy(occupancy);
				// New labels enter the cache as most recent, so an immediate getOrdinal is a hit.
				cache.addFirst(ordinal, hash);
			}
		} finally {
			resizeLock.readLock().unlock();
		}
	}

	/**
	 * returns the ordinal of the label or INVALID_ORDINAL if does not exist.
	 */
	@Override
	public int getOrdinal(long hash) throws IOException {
		return cache.get(hash);
	}
	
	private int internalGetOrdinal(long hash) throws IOException {
		// forces allocation sequence. hash could have been calculated
		// in parallel. find depends on it.
		int retOrdinal;
		synchronized (this) {
			int bucket = find(hash);
			LabelToOrdinalEntry ole = new LabelToOrdinalEntry(
					LabelToOrdinalFile, bucket);
			// find stops on either an equal hash or an empty bucket. Only an equal hash is a hit,
			// and anything else yields INVALID_ORDINAL.
			if (ole.getHash() == hash)
				retOrdinal = ole.getOrdinal();
			else
				retOrdinal = TaxonomyConstants.INVALID_ORDINAL;
		}
		return retOrdinal;
	}

	/**
	 * returns the delimiter used internally to separate hierarchical levels
	 * within a label.
	 */
	@Override
	public String getDelimiter() throws IOException {
		String delem = null;
		synchronized (this) {
			// The ordinal field of bucket 1 holds the encoded delimiter.
			delem = decodeDelimiter(new LabelToOrdinalEntry(LabelToOrdinalFile,
					1).getOrdinal());
		}
		return delem;
	}

	// Private methods

	/**
	 * does a linear probing to find the bucket holding the hash or the first
	 * empty bucket. assumes table is not full.
	 */
	private int find(long hash) throws IOException {
		return find(hash, tableSize, LabelToOrdinalFile);
	}

	/**
	 * does a linear probing to find the bucket holding the hash or the first
	 * empty bucket. assumes table is not full.
	 */
	private int find(long hash, int tableSize, RandomAccessFile file)
			throws IOException {
		// Wrapping goes to RESERVED, so buckets 0 and 1 are never probed. The loop ends only
		// because the occupancy limit keeps at least one bucket empty.
		int bucket = trimHash(hash, tableSize);
		// loop until the hash is found or an empty bucket is found
		for (LabelToOrdinalEntry ole = new LabelToOrdinalEntry(file, bucket); ole
				.getHash() != hash && ole.getHash() != LabelToOrdinalEntry.EMPTY; ole = new LabelToOrdinalEntry(
				file, bucket)) // move to the next bucket
			if (++bucket >= tableSize)
				bucket = RESERVED; // start over
		return bucket;
	}

	/**
	 * maps the hash to a bucket past the reserved entries.
	 */
	private int trimHash(long hash, int tableSize) {
		// Java % keeps the sign of the dividend, so negative hashes are shifted up. For example,
		// with tableSize 10 a hash of -3 gives -3, then 5, then bucket 7. The result always lies
		// in [RESERVED, tableSize).
		long bucket = hash % (tableSize - RESERVED);
		if (bucket < 0)
			bucket += tableSize - RESERVED;
		return (int) bucket + RESERVED;
	}

	/**
	 * Holds the write lock for the whole rebuild, so no allocation or insert runs during it. The
	 * condition is checked again because several callers can pass the test in getNextOrdinal: the
	 * first one to get the lock resizes, and the others return.
	 */
	private void resizeTable() throws IOException {
		// acquire the write lock. this stops getNextOrdinal from entering
		resizeLock.writeLock().lock();
		// write lock() does not allow other readers nor writers - including
		// itself.
		// we mush check again for the case between line : if(occupancy > ...)
		if (occupancy < MAX_OCCUPANCY * tableSize) {
			resizeLock.writeLock().unlock();
			return;
		}
		// The inactive file is rebuilt from scratch. The old table is reopened separately and read
		// through that handle.
		String newFileName = activeFileNum == 1 ? fileName2 : fileName1;
		File newFile = new File(indexDir, newFileName);
		try {
			RandomAccessFile newLabelToOrdinalFile = new RandomAccessFile(
					newFile, "rw");
			// Only the usable buckets double, so 0x30002 becomes 0x60002.
			int newTableSize = (int) ((tableSize - RESERVED) * GROWTH_FACTOR)
					+ RESERVED;
			LabelToOrdinalEntry ole = new LabelToOrdinalEntry(
					LabelToOrdinalEntry.EMPTY, LabelToOrdinalEntry.EMPTY);
			// clear the table
			for (int i = RESERVED; i < newTableSize; i++)
				ole.writeLabelToOrdinalEntry(newLabelToOrdinalFile, i);
			// write the occupancy marker - new tablesize - old occupancy(!)
			new LabelToOrdinalEntry(newTableSize, occupancy)
					.writeLabelToOrdinalEntry(newLabelToOrdinalFile, 0);

			// read the old table
			String oldFileName = (activeFileNum == 1 ? fileName1 : fileName2);
			File oldFile = new File(indexDir, oldFileName);
			RandomAccessFile oldLabelToOrdinalFile = new RandomAccessFile(
					oldFile, "rw");
			// read the entries from old table
			for (int bucket = RESERVED; bucket < tableSize; bucket++) {
				LabelToOrdinalEntry oldOle = new LabelToOrdinalEntry(
						oldLabelToOrdinalFile, bucket);
				// Entries are rehashed against the new size, and their ordinals are kept.
				long hash = oldOle.getHash();
				if (hash != LabelToOrdinalEntry.EMPTY)
					oldOle.writeLabelToOrdinalEntry(newLabelToOrdinalFile, find(
							hash, newTableSize, newLabelToOrdinalFile));
			}

			// closing the old file.
			oldLabelToOrdinalFile.close();

			// this is the only place within this code snippet where we need to
			// make sure the metadata is atomic.
			synchronized (this) {
				// the label to ordinal marker remains the same.
				new LabelToOrdinalEntry(LabelToOrdinalFile, 1)
						.writeLabelToOrdinalEntry(newLabelToOrdinalFile, 1);
				// remove old active within the old file
				new LabelToOrdinalEntry(LabelToOrdinalEntry.EMPTY, LabelToOrdinalEntry.EMPTY)
								.writeLabelToOrdinalEntry(LabelToOrdinalFile, 1);
				// Bucket 1 has now been copied into the new file and cleared in the old one, so on
				// reopen connectToFile accepts only the new file.
				LabelToOrdinalFile.close();
				LabelToOrdinalFile = newLabelToOrdinalFile;
				tableSize = newTableSize;
				// Toggles between 1 and 2.
				activeFileNum = 3 - activeFileNum;
			}
		} finally {
			// release the write lock.
			resizeLock.writeLock().unlock();
		}

	}

	private void writeOccupancy(int occupancy) throws IOException {
		// Offset 8 skips the 8-byte table size in bucket 0 and overwrites only its int field. The
		// seek and the write must not interleave with other file access.
		LabelToOrdinalFile.seek(LabelToOrdinalEntry.ENTRY_SIZE * 0 + 8);// cutting
																		// the
																		// hash
																		// header
		LabelToOrdinalFile.writeInt(occupancy);
	}

	/**
	 * try to connect to either file.
	 */
	@Override
	protected boolean connectToFile(String delimiter, boolean readOnly)
			throws IOException {
		// File 1 is tried first. File 2 is tried only if file 1 is missing or not marked active.
		return connectToFile(1, delimiter, readOnly) ? true : connectToFile(2,
				delimiter, readOnly);
	}

	private boolean connectToFile(int fileNum, String delimiter, boolean readOnly)
			throws IOException {
		String file_to_check = fileNum == 1 ? fileName1 : fileName2;
		File f = new File(indexDir, file_to_check);
		if (!f.exists())
			return false;
		String rwString = readOnly ? "r" : "rw";
		LabelToOrdinalFile = new RandomAccessFile(f, rwString);

		// this is a good place to find if this L2O is the current.
		LabelToOrdinalEntry tableSizeAndOccupancy = new LabelToOrdinalEntry(
				LabelToOrdinalFile, 1);
		// A file without activeInd in bucket 1 is the inactive copy.
		if (tableSizeAndOccupancy.getHash() != activeInd)
			return false;
		tableSizeAndOccupancy = new LabelToOrdinalEntry(LabelToOrdinalFile, 0);
		long longTableSize = tableSizeAndOccupancy.getHash();
		// Rejects a header size that cannot be a valid int table size.
		if (longTableSize > Integer.MAX_VALUE || longTableSize < 0)
			return false;

		tableSize = (int) longTableSize;
		occupancy = tableSizeAndOccupancy.getOrdinal();
		
		if (tableSize != LabelToOrdinalEntry.EMPTY
				&& occupancy == LabelToOrdinalEntry.EMPTY) {
			// taxonomy writter must have crashed in the middle
			// TODO need to fix.
		}
		activeFileNum = fileNum;
		return true;

	}

	@Override
	protected void createNewFile(String delimiter) throws IOException {
		createNewFile(1, delimiter);
	}

	private void createNewFile(int fileNum, String delimiter) throws IOException {
		String fileName = fileNum == 1 ? fileName1 : fileName2;
		File f = new File(indexDir, fileName);
		tableSize = INITIAL_TABLE_SIZE + RESERVED;
		occupancy = 0;
		f.createNewFile();
		LabelToOrdinalFile = new RandomAccessFile(f, "rw");
		// write initial tablesize
		LabelToOrdinalEntry tableSizeAndOccupancy = new LabelToOrdinalEntry(
				tableSize, occupancy);
		// watch out occupancy is synced
		tableSizeAndOccupancy.writeLabelToOrdinalEntry(LabelToOrdinalFile, 0);

		LabelToOrdinalEntry le = new LabelToOrdinalEntry(
				LabelToOrdinalEntry.EMPTY, LabelToOrdinalEntry.EMPTY);
		// Every usable bucket is written as EMPTY (-1) so probing stops there. This also extends
		// the file to its full size.
		for (int i = RESERVED; i < tableSize; i++)
			le.writeLabelToOrdinalEntry(LabelToOrdinalFile, i);

		// writing the delimiter together with a marker of the "current"
		int encodedDelimiter = encodeDelimiter(delimiter);
		// The active marker is written after the table is cleared.
		LabelToOrdinalEntry delimiterEntry = new LabelToOrdinalEntry(activeInd,
				encodedDelimiter);
		// watch out occupancy is synced
		delimiterEntry.writeLabelToOrdinalEntry(LabelToOrdinalFile, 1);
		activeFileNum = fileNum;
		return;
	}

	@Override
	public void close() throws IOException {
		System.out.println("L2O Cache hits " + cache.hits + " misses " + cache.misses);
		LabelToOrdinalFile.close();
	}
	
	@Override
	protected void initParams() {
		// The marker is the hash of a fixed string, so it is the same on every open.
		activeInd = hash(activeFile);
	}

	/**
	 * A 12-byte record stored at offset bucket * 12: an 8-byte hash followed by a 4-byte ordinal.
	 */
	class LabelToOrdinalEntry {

		long hash;

		int Ordinal;

		public static final int ENTRY_SIZE = 12;

		public static final int EMPTY = -1;

		LabelToOrdinalEntry(long hash, int ordinal) {
			Ordinal = ordinal;
			this.hash = hash;
		}

		LabelToOrdinalEntry(RandomAccessFile ordFile, int bucket)
				throws IOException {
			int fileReadPos = bucket * ENTRY_SIZE;
			// A bucket beyond the end of the file reads as EMPTY, without seeking.
			if (fileReadPos + ENTRY_SIZE > ordFile.length()) {
				Ordinal = EMPTY;
				hash = EMPTY;
			} else {
				ordFile.seek(bucket * ENTRY_SIZE);
				this.hash = ordFile.readLong();
				Ordinal = ordFile.readInt();
			}
		}

		public void writeLabelToOrdinalEntry(RandomAccessFile ordFile,
				int bucket) throws IOException {
			ordFile.seek(bucket * ENTRY_SIZE);
			ordFile.writeLong(hash);
			ordFile.writeInt(Ordinal);
		}

		public int getOrdinal() {
			return Ordinal;
		}

		public long getHash() {
			return hash;
		}

	}

	/**
	 * An LRU cache from hash to ordinal: a doubly linked list ordered most recent first, indexed
	 * by the Hashtable. It holds at most max nodes, and max stays 4000 when the constructor
	 * receives zero or less.
	 */
	class Cache {

		private int MAX_CACHE_SIZE = 4000;
		Node first = null;
		Node last = null;
		private int max = MAX_CACHE_SIZE;
		int counter = 0;
		public long hits;
		public long misses;

		private Hashtable<Long, Node> ht;

		public Cache(int max) {
			if (max > 0)
				this.max = max;
			// A capacity of 1.25 × max with load factor 0.8 fits max entries without a rehash; for
			// example, 4000 gives 5000 × 0.8 = 4000.
			ht = new Hashtable<Long, Node>((int) (this.max * 1.25), 0.8F);
		}

		public int get(long hash) throws IOException {
			if (max == 0) {
				misses++;
				return internalGetOrdinal(hash);
			}
			Object ret = ht.get(hash);
			int ord = TaxonomyConstants.INVALID_ORDINAL;
			if (ret == null) {
				misses++;
				ord = internalGetOrdinal(hash);
				// Only found ordinals are cached, so an unknown label goes to the file on every
				// lookup.
				if (ord != TaxonomyConstants.INVALID_ORDINAL)
					addFirst(ord, hash);
			} else {
				hits++;
				Node nd = (Node) ret;
				ord = nd.ord;
				// move to the beginning of the cache - touch.
				touch(nd);
			}
			return ord;
		}

		public synchronized void addFirst(int ord, long hash) {
			if (max == 0)
				return;
			if (first == null) { // the cache is empty.
				if (last != null || counter != 0)
					System.err
							.println("linked list is not feeling well!!!!");
				first = new Node(ord, hash, null, null);
				last = first;
				counter++;
			} else { // the last is not null.
				Node nd = new Node(ord, hash, null, first);
				first.prev = nd;
				first = nd;
				// use counter to decide if must also remove.
				if (counter == max) {
					// When the cache is full, the tail (the least recently used node) is dropped
					// from both the list and the table.
					ht.remove(last.hash);
					last = last.prev;
					last.next = null;
				} else
					counter++;
			}
			ht.put(hash, first);
		}

		// this method requires the entry to be already in the list - exists in the ht
		private synchronized void touch(Node nd) {
			// Unlinks nd and relinks it at the head. A node with no next is the tail, so last
			// moves back to its predecessor.
			if(first == nd)
				return;
			if(nd.prev == null)
				System.err.println("linked list broken");

			nd.prev.next = nd.next;
			if(nd.next != null) {
				nd.next.prev = nd.prev;
			} else { // nd.next == null
				if (nd == last)
					last = nd.prev;			
			}
			nd.prev = null;
			nd.next = first;
			first.prev = nd;
			first = nd;		
		}
		
	}
	class Node {
		int ord;
		long hash;
		Node prev;
		Node next;

		public Node(int ord, long hash, Node prev, Node next) {
			this.ord = ord;
			this.hash = hash;
			this.prev = prev;
			this.next = next;
		}
	}

}
