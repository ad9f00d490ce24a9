/*
 * Reads a FatherSon file of fixed-layout records. Record 0 is metadata: its father field holds the
 * record count, including itself, and its label holds a validity marker. The remaining records are
 * father/son/label entries, which the writer stores sorted by father and then son. The constructor
 * opens either a buffered sequential stream or a random-access file and checks the marker.
 * Building the son-father map uses up the sequential stream and then reopens the file for random
 * access, after which getAllChildren and getEntry can seek. Every read reuses the single fse
 * object, so an entry handed out is overwritten by the next read.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.facet.SonFatherMap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;

public class FatherSonMapReader implements Iterator<FatherSonEntry> {

	private final static String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with "
			+ "the U.S. Copyright Office.";

	private SonFatherMap sonFatherMap;
	public final static String fileName = "FatherSon"; 
	
	private RandomAccessFile fatherSonAccessor;
	private DataInputStream din;

	private FatherSonEntry fse = null;
	private final File indexDir;
	
	static final int reserved = 1;

	/**
	 * The label of record 0 must hold this value; anything else means the file is rejected as
	 * corrupt.
	 */
	private static final long VALID_METADATA = 1073741824L; // (1<<30)

	/**
	 * Record count taken from record 0, counting record 0 itself. It stays 0 when a sequential
	 * open finds no file.
	 */
	private int fatherSonSize;
	private int iterRecordsEnd;
	private int iterRecordsStart;

	private int[] rootCatIds;
	
	public static enum ReadMode { RANDOM_ACCESS, SEQUENTIAL };
	public FatherSonMapReader(File indexDir, ReadMode mode) throws TaxonomyIndexerException {
		this.indexDir = indexDir;
		File f = new File(indexDir, fileName);
		try {
			// A missing file is tolerated only in sequential mode: no stream is opened, and
			// hasNext then reports false.
			if ( mode == ReadMode.SEQUENTIAL ) {
				if (!f.exists()){
					din = null;
					fatherSonSize = 0;
					return;
				}
				FileInputStream fin = new FileInputStream(f);
				BufferedInputStream bin = new BufferedInputStream(fin,2*1024*1024);
				din = new DataInputStream(bin);
				// Reading the first record here leaves the stream at record 1 for later sequential
				// reads.
				fse = new FatherSonEntry(din);
			} else {
				if (!f.exists()){
					Message msg = new Message("I0024E.TAXONOMY_FILE_MISSING");
					msg.addArgument(f.getAbsolutePath());
					throw new TaxonomyIndexerException(msg);
				}
				fatherSonAccessor = new RandomAccessFile(f, "rw");
				fse = new FatherSonEntry(fatherSonAccessor, 0);
			}
		} catch (IOException e) {
			Message msg = new Message("I0028E.TAXONOMY_FILE_OPEN");
			msg.addArgument(f.getAbsolutePath());
			throw new TaxonomyIndexerException(msg);
		}
		
		if (fse.sonLabel != VALID_METADATA) {
			Message msg = new Message("I0025E.TAXONOMY_INDEX_META_CORRUPT");
			msg.addArgument(f.getAbsolutePath());
			msg.addArgument(fse.sonLabel);
			msg.addArgument(VALID_METADATA);
			throw new TaxonomyIndexerException(msg);
		}		
		fatherSonSize = fse.fatherOrdinal;
		
	}
	
	/**
	 * Returns the children of the father whose first record sits at fatherPos, as flat pairs [son,
	 * label, son, label, ...]. It walks forward while the father ordinal stays the same, which
	 * relies on one father's records being contiguous. For example, records 5 and 6 with father 3
	 * give {son5, label5, son6, label6}. A son of -1 at fatherPos yields null. Needs the
	 * random-access file.
	 */
	public long[] getAllChildren(int fatherPos) throws IOException {
		FatherSonEntry entry = getEntry(fatherPos);
		if (entry.sonOrdinal == -1)
			return null;
		ArrayList<Long> children = new ArrayList<Long>();
		int fatherOrdinal = entry.fatherOrdinal;
		int pos = fatherPos;
		while (entry.fatherOrdinal == fatherOrdinal) {
			children.add(Long.valueOf(entry.sonOrdinal));
			children.add(Long.valueOf(entry.sonLabel));
			pos++;
			entry = getEntry(pos);
		}
		long[] result = new long[children.size() ];
		for (int i=0; i<children.size(); i++) {
			Long l = children.get(i);
			result[i] = l.longValue();
		}
		return result;
	}

	/**
	 * The lock covers the seek-and-read into the shared fse, but the returned object still changes
	 * on the next load.
	 */
	FatherSonEntry getEntry(int ordinal) throws IOException {
		synchronized (this) {
			fse.loadEntry(fatherSonAccessor, ordinal);
		}
		return fse;
	}

	public void close() throws IOException {
		if (fatherSonAccessor != null) {
			fatherSonAccessor.close();
			fatherSonAccessor = null;
		}
		if (din != null) {
			din.close();
			din = null;
		}
	}

	public SonFatherMap getSonFatherMap() throws IOException {
		if (sonFatherMap == null) 
			initiateSonFatherMap();
		return sonFatherMap;
	}

	public int getFatherSonMapSize() {
		return fatherSonSize;
	}
	
	/**
	 * Reads records 1..size-1 from the sequential stream, which the constructor left just past
	 * record 0. It must therefore run before the iterator consumes that stream. Any negative
	 * ordinal aborts with an IOException, and sons whose father is 0 are collected as roots.
	 */
	private void initiateSonFatherMap() throws IOException {
		final int sz = fatherSonSize;
		sonFatherMap = new SonFatherMap(sz);
		ArrayList<Integer> rootCatIdArray = new ArrayList<Integer>();
		for (int i = 1; i < sz; i++) {
			fse.loadEntry(din);
			int fatherOrdinal = fse.fatherOrdinal;
			
			// TODO: Check as to why this could happen!
			if (fse.sonOrdinal < 0 || fatherOrdinal < 0) {
				System.out.println("Negative son @" + i + " "
						+ fse.sonOrdinal + " father " + fatherOrdinal);
				throw new IOException("Negative son @" + i + " "
						+ fse.sonOrdinal + " father " + fatherOrdinal);
			}

			sonFatherMap.put(fse.sonOrdinal, fatherOrdinal);
			if (fatherOrdinal == 0) {
				rootCatIdArray.add(fse.sonOrdinal);
			}
		}
		
		int rsz = rootCatIdArray.size();
		// keep at most 40 root categories
		if ( rsz > 40 ) 
			rsz = 40;
		rootCatIds = new int[rsz];
		for ( int j = 0; j < rootCatIds.length ; j++ ) {
			rootCatIds[j] = rootCatIdArray.get(j).intValue();
		}
		
		// The stream is exhausted here, so the file is reopened for random access and record 0 is
		// reloaded, letting getEntry seek afterwards.
		din.close();
		din = null;
		File f = new File(indexDir, fileName);
		fatherSonAccessor = new RandomAccessFile(f, "rw");
		fse = new FatherSonEntry(fatherSonAccessor, 0);
	}

	int[] getRootCatIds() {
		return rootCatIds;
	}
	
	/**
	 * Covers records 1..size-1, because next pre-increments the cursor; with size 4 it yields
	 * positions 1, 2 and 3.
	 */
	Iterator<FatherSonEntry> iterator() {
		iterRecordsStart = 0;
		iterRecordsEnd = fatherSonSize - 1;
		return this;
	}
	
	public boolean hasNext() {
		// Also false when no file was opened.
		if ( ( din == null && fatherSonAccessor == null) || (iterRecordsStart >= iterRecordsEnd)) {
			return false;
		}
		return true;
	}

	public FatherSonEntry next() {
		try {
			++iterRecordsStart;
			// The sequential stream is simply read in order, ignoring the cursor; random access
			// seeks to the cursor position.
			if ( din != null ) {
				fse.loadEntry(din);
			} else {
				fse.loadEntry(fatherSonAccessor,iterRecordsStart);
			}
			return fse;
		} catch (IOException ioe) {
			// A read failure surfaces as a null element rather than an exception.
			return null;
		}
	}

	public void remove() {
	}

}
