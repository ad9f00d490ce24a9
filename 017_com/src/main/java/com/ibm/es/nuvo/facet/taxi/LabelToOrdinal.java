package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.jvm.JvmSupportManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**     Connects between two entities: path string (label) and its ordinal
 */

public class LabelToOrdinal {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise " +
			"divested of its trade secrets, irrespective of what has been " + 
			"deposited with the U.S. Copyright Office.";

	/**
	 * Maps each label to its ordinal. It stays null after the header-only constructor when the
	 * file exists.
	 */
	protected Hashtable<String, Integer> ht;
	private final File indexDir;
	private int occupancy;
	private String delimiter;

	public static final int FIRST_ORDINAL=0;
	public static final int INITIAL_TABLE_SIZE=1200000;
	public static final String fileName="LabelToOrdinal";

	/**
	 * Static, so every constructor call resets it for all instances.
	 */
	protected static boolean doTiming = false; // Turn on for debugging/statistics

	private long accumGetOrdTime;
	private long accumAddLabelTime;
	protected long accumFileTime;


	protected LabelToOrdinal() {
		indexDir=null; // for use of nondefault concrete subclass only. This same class instance is not usable !
	}

	/**
	 * Ctor that reads only the occupancy and delimiter of an existing file
	 */
	public LabelToOrdinal(File indexDir, boolean doTiming) throws TaxonomyIndexerException {
		this.occupancy=0;
		this.indexDir = indexDir;
		LabelToOrdinal.doTiming=doTiming;
		connectToFile(false);
	}

	/**
	 * Ctor that loads all labels from the file, or starts empty if there is none
	 */
	public LabelToOrdinal(File indexDir, String delimiter) throws TaxonomyIndexerException {
		this(indexDir, delimiter, false);
	}

	/**
	 * Ctor that loads all labels from the file, or starts empty if there is none
	 */
	public LabelToOrdinal(File indexDir, String delimiter, boolean doTiming) throws TaxonomyIndexerException {
		this.delimiter = delimiter;
		this.occupancy=0;
		this.indexDir = indexDir;
		LabelToOrdinal.doTiming=doTiming;
		connectToFile(true);
	}

	/**
	 * Connect the table to its file.
	 * @param loadEntries Whether the label entries are read in addition to the header.
	 * @return false if the file does not exist
	 * @throws TaxonomyIndexerException 
	 */
	private boolean connectToFile(boolean loadEntries) throws TaxonomyIndexerException {
		long startTime = 0;
		if (doTiming) startTime = System.currentTimeMillis();

		boolean result = true;
		File file = new File(indexDir, LabelToOrdinal.fileName);

		// Without a file the table starts empty with occupancy 0 and keeps the delimiter it was
		// given.
		if (!file.exists()) {
			ht = new Hashtable<String, Integer>(LabelToOrdinal.INITIAL_TABLE_SIZE);
			return false;
		}

		FileInputStream fis = null;
		DataInputStream dis = null;

		try {
			fis = new FileInputStream(file);
		} catch (IOException ioe) {
			Message message = new Message("I0028E.TAXONOMY_FILE_OPEN");
			message.addArgument(file.getAbsolutePath());
			throw new TaxonomyIndexerException(message, ioe);
		}

		// Heap snapshots are taken before reading, so an OutOfMemoryError can report the heap at
		// each stage.
		String s1 = "Starting memory:  " + getMem();
		String s2 = "";
		try {
			//Read the entire file using DataInputStream
			dis = new DataInputStream(new BufferedInputStream(fis, 40960));
			try {
				s2 = "Memory right before read:  " + getMem();
				// File layout, as written by flush: long count, UTF delimiter, then count pairs of
				// UTF label and int ordinal. The count is narrowed to int.
				this.occupancy = (int)dis.readLong();
				this.delimiter = dis.readUTF();
			} catch (IOException ioe) {
				Message message = new Message("I0029E.TAXONOMY_READ_DELIMITER");
				throw new TaxonomyIndexerException(message, ioe);
			}

			if (!loadEntries) {
				return result;
			}

			ht = new Hashtable<String, Integer>(occupancy);
			for (int i=0 ; i < occupancy ; i++) {
				String hash = dis.readUTF();
				int ord = dis.readInt();
				Integer prevHash = ht.put(hash,ord);
				// A label stored twice in the file is treated as a read error.
				if (prevHash!=null)
					throw new IOException("connectToFile: Hash collision reading record "+i+" adding hash "+hash+" prevHash "+prevHash);
			}
		} catch (IOException ioe) {
			Message message = new Message("I0027E.TAXONOMY_INTERNAL_ERROR");
			message.addArgument("Reading hash entries from " + file.getAbsolutePath());
			throw new TaxonomyIndexerException(message, ioe);		
		} catch (OutOfMemoryError outMem){
			System.out.println(s1);
			System.out.flush();
			System.out.println(s2);
			System.out.flush();
			String s3 = getMem();
			System.out.print("Current memory ");
			System.out.println(s3);
			System.out.flush();
			try {
				JvmSupportManager.getJvmSupportInterface().takeHeapDump();
			} catch(Exception e) { e.printStackTrace(); }

			System.gc();	// invoke immediately so the next line of output will
			// reflect the results.
			String s4 = getMem();
			System.out.print("Current memory after gc: ");
			System.out.println(s4);
			System.out.flush();
			throw outMem;
		} finally {
			try {
				if (dis != null) dis.close();
			} catch (IOException io) {
				//ignore
			}
			if (doTiming) accumFileTime += System.currentTimeMillis() - startTime;
		}

		return result;
	}
	private String getMem() {
		long freeBytes = Runtime.getRuntime().freeMemory();
		long totalBytes = Runtime.getRuntime().totalMemory();
		return "Total heap = " + String.valueOf(totalBytes) + 
		"  free heap = " + String.valueOf(freeBytes);
	}

	/**
	 * Get the next ordinal that we have not seen before.
	 */
	public int getNextOrdinal() {
		// Returns the current value, then increments it. On an empty table the first call gives 0,
		// which is FIRST_ORDINAL.
		return occupancy++;
	}

	/**
	 * Add a new <label, ordinal> pair in the hash table.
	 * @param path
	 * @param id
	 * @throws TaxonomyIndexerException 
	 */
	public void addLabel(String path, int id) throws TaxonomyIndexerException {
		synchronized (this) {
			// When this throws, put has already replaced the earlier ordinal with id.
			Integer prevHash = this.ht.put(path, id);
			if (prevHash!=null){
				Message message = new Message("I0027E.TAXONOMY_INTERNAL_ERROR");
				message.addArgument("Label already exists: " + path + " prev ordinal " + prevHash);
				throw new TaxonomyIndexerException(message);
			}
		}
	}

	/**
	 * Return the ordinal of the node (cat/year/month) whose label is path,
	 * or -2 if there is none.
	 * @param path
	 */
	public int getOrdinal(String path) {
		synchronized (this) {
			// -2 covers both a null path and an unknown label. It equals
			// LabelToOrdinalHaifa.INVALID_ORDINAL.
			if (path==null) return TaxonomyConstants.INVALID_ORDINAL;
			Integer ordinal = this.ht.get(path);
			if (ordinal == null) return TaxonomyConstants.INVALID_ORDINAL;
			return ordinal.intValue();
		}
	}
	public int getMaxOrdinal() {
		return occupancy;
	}

	/**
	 * Computes a 64-bit hash of the lower-cased label.
	 */

	public static long hash(String s){
		// Labels that differ only in case get the same hash. The second hashCode is added, not
		// ORed, so a negative value borrows one from the high 32 bits.
		s=s.toLowerCase();
		return ((long)s.hashCode()<<32)+(s+"y#%x").hashCode();
	}
	public String getDelimiter() {
		return delimiter;
	}

	/**
	 * Write all the hash entries to file.
	 * @throws IOException
	 */
	public void flush() throws IOException {
		if (ht==null) return;
		long startTime = System.currentTimeMillis();
		File file = new File(indexDir, LabelToOrdinal.fileName);
		// The old file is removed first, so each flush rewrites the whole table.
		if (file.exists()) {
			boolean deleted = file.delete();
			if (!deleted) throw new IOException("Cannot write to " + file.getAbsolutePath());
		}
		int count = 0;
		FileOutputStream fos = new FileOutputStream(file);
		//Write to the file using DataOutputStream
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		DataOutputStream dos = new DataOutputStream(bos);

		try {
			// The count is the number of entries, so after a reload occupancy equals the number of
			// stored labels.
			dos.writeLong(this.ht.size());
			dos.writeUTF(delimiter);
			// Entries are written in Hashtable order, not ordinal order. The reader does not
			// depend on the order.
			for(Enumeration e = this.ht.keys(); e.hasMoreElements();) {
				String hash = (String)e.nextElement();
				Integer ord = this.ht.get(hash);
				dos.writeUTF(hash);
				dos.writeInt(ord);
				count++;
			}
		} finally {
			if (dos!=null) dos.close(); // closing dos also closes fos
			// Time is added here even when doTiming is off.
			accumFileTime += System.currentTimeMillis() - startTime;
		}


	}

	public String getFileName() {
		return fileName;
	}

	long getOrdinalTime() {
		return accumGetOrdTime;
	}
	long getAddLabelTime() {
		return accumAddLabelTime;
	}
	long getFileTime() {
		return accumFileTime;
	}
}
