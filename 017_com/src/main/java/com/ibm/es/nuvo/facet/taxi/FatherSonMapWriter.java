package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

public class FatherSonMapWriter {

	private final static String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with "
			+ "the U.S. Copyright Office.";

	public final static String fileName = "FatherSon"; 
	
	private DataInputStream din;
	private DataOutputStream dout;
	private final File indexDir;
	private final File newIndexDir;

	/**
	 * Written into the label of record 0 and checked on the old file; it must match the reader's
	 * marker or the reader rejects the output.
	 */
	private static final long VALID_METADATA = 1073741824L; // (1<<30)

	/**
	 * The comparator treats equal (father, son) pairs as one element, so a later add of the same
	 * pair is not kept, whatever its label.
	 */
	private TreeSet<FatherSonEntry> cache;

	private int fatherSonSize;
	/**
	 * Written into the son field of record 0.
	 */
	private static final int FSM_IS_SORTED = 1;

	// orders by father first, then by son
	public static int compare(Object l, Object r) {
		FatherSonEntry lhs = (FatherSonEntry) l;
		FatherSonEntry rhs = (FatherSonEntry) r;
		if (lhs.fatherOrdinal < rhs.fatherOrdinal)
			return -1;
		if (lhs.fatherOrdinal > rhs.fatherOrdinal)
			return 1;
		// son
		if (lhs.sonOrdinal < rhs.sonOrdinal)
			return -1;
		if (lhs.sonOrdinal > rhs.sonOrdinal)
			return 1;
		return 0;
	}

	private long mergeTime;

	/**
	 * Data records in the old file, excluding the metadata record; 0 when that file does not
	 * exist.
	 */
	private int fileRecords;

	private int debugLevel = 0;
	private boolean doTiming = false;

	public FatherSonMapWriter(final File indexDir, final File newIndexDir, int debugLevel, boolean doTiming) 
	throws TaxonomyIndexerException 
	{
		this.indexDir = indexDir;
		this.newIndexDir = newIndexDir;
		this.debugLevel = debugLevel;
		this.doTiming = doTiming;
		openFiles();
		FatherSonMapComparator c = new FatherSonMapComparator();
		cache = new TreeSet<FatherSonEntry>(c);
	}

	/**
	 * Queues an entry; nothing is written until merge. The lock is needed because TreeSet itself
	 * is not synchronized.
	 */
	public int add(int father, int son, long sonLabel) {
		FatherSonEntry fse = new FatherSonEntry(father,son,sonLabel);
		int returnValue = -2;
		synchronized (this) {
			returnValue = fatherSonSize;
			cache.add(fse);
		}
		return returnValue;
	}
	
	public void merge() throws TaxonomyIndexerException, IOException {
		long st = 0;
		if ( doTiming ) {
			st = System.currentTimeMillis();
		}
		// With nothing queued, the old file is copied unchanged into the new directory.
		if ( indexDir != null  && (cache == null || cache.isEmpty() ) ) {
			Utils.copyFile (indexDir, newIndexDir, FatherSonMapWriter.fileName, null, true);
			if ( debugLevel > 0 ) {
				System.out.println("empty cache, copy files from " + indexDir.getName() + " to " + newIndexDir.getName() );
			}
			return;
		}
		// Total records including the metadata one: 10 old records plus 3 queued gives 14. A file
		// record and a queued entry with equal keys are both written, so this count matches what
		// the loop writes.
		int newRecords = fileRecords + cache.size() + 1;
		if ( debugLevel > 0 ) {
			System.out.println("mergedSize " + newRecords + " fileRecords " + fileRecords + " cachesize " + cache.size() );
		}
		writeMeta(newRecords);
		FatherSonMapReader reader = null;
		FatherSonEntry fileEntry = null;
		Iterator<FatherSonEntry> readerIter;
		if ( indexDir != null ) {
			// The sequential reader consumes the old file's metadata in its constructor, so its
			// iterator starts at the first data record.
			reader = new FatherSonMapReader(indexDir, FatherSonMapReader.ReadMode.SEQUENTIAL);
			readerIter = reader.iterator();
		} else {
			readerIter = new EmptyIterator();
		}
		Iterator<FatherSonEntry> iter = cache.iterator();
		int prevFatherOrdinal = -2;
		int cnt = 1;
		fileEntry = null;
		FatherSonEntry cacheEntry = null;
		long writeTime = 0;
		// One pending element is held per side, and a side is advanced only after its pending
		// element has been written. This matters because the file reader returns the same entry
		// object on every next call.
		while (true) {
			if (!iter.hasNext() && cacheEntry == null && !readerIter.hasNext() && readerIter == null) {
				break;
			}
			if (cacheEntry == null && iter.hasNext()) {
				cacheEntry = iter.next();
			}
			if (fileEntry == null && readerIter.hasNext()) {
				fileEntry = readerIter.next();
			}
			
			if (fileEntry == null && cacheEntry == null) {
				if ( debugLevel > 0 ) {
					System.out.println("Out of cache and file elements, break out");
				}
				break;
			}

			int father;
			int cmp ;
			// When one side is exhausted the other is drained: cmp 1 picks the cache, -1 the file.
			if ( fileEntry != null && cacheEntry != null ) {
				cmp = compare(fileEntry,cacheEntry);
			} else {
				if ( fileEntry == null ) {
					cmp = 1;
				} else {
					cmp = -1;
				}
			}
			// The queued entry goes first only when strictly smaller. On a tie the file record is
			// written now and the queued entry on the next pass.
			if (cmp > 0) {
				father = cacheEntry.fatherOrdinal;
				cacheEntry.write(dout);
				if ( debugLevel > 20 ) {
					System.out.println("cache: " + cacheEntry.toString());
				}
				cacheEntry = null;
			}
			else {
				father = fileEntry.fatherOrdinal;
				fileEntry.write(dout);
				if ( debugLevel > 20 ) {
					System.out.println("file: " + fileEntry.toString()  );
				}
				fileEntry = null;
			}
			if ( father != prevFatherOrdinal ) {
				prevFatherOrdinal  = father;
			}
			++cnt;
		}
		if ( doTiming ) {
			mergeTime = System.currentTimeMillis() - st;
			System.out.println("merge " + mergeTime + " millis.");
			System.out.println("\tnewFSM write time " + writeTime + " millis");
			System.out.println("\tWrote " + cnt + " records");
		}
		// Closing flushes the 2 MB buffer; the new file is incomplete until then.
		close();
		if ( reader != null ) {
			reader.close();
		}
	}
	long getMergeTime() {
		return mergeTime;
	}
	/**
	 * Record 0 layout: father holds the total record count, son the sorted flag, label the
	 * validity marker.
	 */
	private void writeMeta(int fileSize) throws IOException {
		FatherSonEntry fse = new FatherSonEntry(fileSize, (FSM_IS_SORTED), 
				VALID_METADATA);
		fse.write(dout);

	}
	
	private void openFiles() throws TaxonomyIndexerException {
		openInputFile();
		openOutputFile();
	}
	private void openInputFile() throws TaxonomyIndexerException {
		File f = new File(indexDir, fileName);
		if (!f.exists()){
			din = null;
			return;
		}
		FatherSonEntry fse2 = null;
		try {
			din = new DataInputStream(new FileInputStream(f));
			fse2 = new FatherSonEntry();
			fse2.loadEntry(din);
		} catch (IOException e) {
			Message msg = new Message("I0028E.TAXONOMY_FILE_OPEN");
			msg.addArgument(f.getAbsolutePath());
			throw new TaxonomyIndexerException(msg,e);
		}
		
		if (fse2.sonLabel != VALID_METADATA) {
			Message msg = new Message("I0025E.TAXONOMY_INDEX_META_CORRUPT");
			msg.addArgument(f.getAbsolutePath());
			msg.addArgument(fse2.sonLabel);
			msg.addArgument(VALID_METADATA);
			throw new TaxonomyIndexerException(msg);
		}
		// The count in record 0 includes that record itself, so it is subtracted.
		fileRecords = fse2.fatherOrdinal - 1;
	}
	
	private void openOutputFile() throws TaxonomyIndexerException {
		File f = new File(newIndexDir, fileName);
		try {
			FileOutputStream fout = new FileOutputStream(f);
			BufferedOutputStream bout = new BufferedOutputStream(fout,2*1024*1024);
			dout = new DataOutputStream(bout);
		} catch (IOException e) {
			Message msg = new Message("I0028E.TAXONOMY_FILE_OPEN");
			msg.addArgument(f.getAbsolutePath());
			throw new TaxonomyIndexerException(msg,e);
		}
	}
	public void close() throws IOException {
		if (din != null) {
			din.close();
			din = null;
		}
		if (dout != null ) {
			dout.close();
			dout = null;
		}
	}

	/**
	 * Used in place of the old-file iterator when there is no old index directory, so merge writes
	 * only queued entries.
	 */
	static class EmptyIterator implements Iterator<FatherSonEntry> {

		Iterator<FatherSonEntry> iterator() {
			return this;
		}

		public boolean hasNext() {
			return false;
		}

		public FatherSonEntry next() {
			return null;
		}

		public void remove() {
		}
		
	}

	/**
	 * Serializable so that the TreeSet holding it can itself be serialized.
	 */
	static class FatherSonMapComparator implements Comparator<FatherSonEntry>, Serializable  {
	
		private static final long serialVersionUID = -5030104314922115950L;

		public int compare(FatherSonEntry lhs, FatherSonEntry rhs) {
			if (lhs.fatherOrdinal < rhs.fatherOrdinal)
				return -1;
			if (lhs.fatherOrdinal > rhs.fatherOrdinal)
				return 1;

	// then son
	
			if (lhs.sonOrdinal < rhs.sonOrdinal)
				return -1;
			if (lhs.sonOrdinal > rhs.sonOrdinal)
				return 1;
			
			return 0;
		}
		
	}
}
