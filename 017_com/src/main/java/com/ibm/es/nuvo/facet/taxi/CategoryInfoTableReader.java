package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * This class uses File CategoryInfoTable to store the categories.
 * Writes to this file are synchronized.
 * A read of the same ordinal as the last read does not go to disk and
 * returns what was last read.  This assumes that multiple reads usually
 * go for the same ordinal in a row.
 *
 */
public class CategoryInfoTableReader  {
	
	private static final String copyright =
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

	public final static String fileName = "CategoryInfoTable";
	
	/**
	 * If the metadata entry contains this value then the file is valid.
	 */
	private static final long VALID_METADATA = 0x40000000;
	
	/**
	 * CategoryInfo Table File
	 */
	private RandomAccessFile randomAccessFile;
	
	private final File indexDir;
	/**
	 * Entry 0 of the file holds the metadata, so ordinal n is stored at entry n+1. With 12-byte
	 * entries, ordinal 0 takes bytes 12 to 23.
	 */
	private static final int reserved = 1;
	
	private int categoryInfoSize;
	/**
	 * Initialize the file from a previous instance
	 */
	public CategoryInfoTableReader(File indexDir, boolean mustExist) throws TaxonomyIndexerException  {
		this.indexDir = indexDir;
		connectToFile(mustExist);
	}
	
	/**
	 * Both entries are reused on every call. The object returned by getEntry is readerCie itself
	 * and is overwritten by the next lookup of another ordinal.
	 */
	private CategoryInfoEntryImpl writerCie = new CategoryInfoEntryImpl();
	private CategoryInfoEntryImpl readerCie = new CategoryInfoEntryImpl();
	// Ordinal of the entry currently held in readerCie, or -2 if none.
	// getEntry reuses readerCie when the same ordinal is asked for again.
	private int readerOrdinal = -2;
	
	/**
	 * Write an Category Info Table Entry to disk
	 * 
	 * The write goes to a file.  If there was a previous entry in that 
	 * spot, it will be overwritten.
	 * 
	 * @param ordinal
	 * @param fatherOrdinal
	 * @param labelLocation
	 */
	public void writeEntry(
			int ordinal,
			int fatherOrdinal,
			long labelLocation) throws IOException {
		
		synchronized(this) {
			writerCie.setCategoryInfoEntry(fatherOrdinal, labelLocation);
			// The seek and the write share the file pointer with reads, so they run under the same
			// lock as getEntry.
			writerCie.writeCategoryInfoEntry(randomAccessFile, location(ordinal));
			if (readerOrdinal == ordinal) {
				readerOrdinal = -2;
			}
		}
	}
	
	/**
	 * Returns an entry index, not a byte offset, and the entry methods multiply it by ENTRY_SIZE.
	 */
	int location(int ordinal) {
		return ordinal - 0 + reserved;
	}
	
	/**
	 * Get the father ordinal for a particular ordinal.
	 * 
	 * @param ordinal
	 * @return The father ordinal
	 * @throws IOException
	 */
	public int getFatherOrdinal(int ordinal) throws IOException {
		// do it this way since we want to possibly optimize when the 
		// caller wants more than one field.
		CategoryInfoEntry cie = getEntry(ordinal);
		// -2 marks a missing entry. It differs from EMPTY (-1), which is what a read past the end
		// of the file yields.
		if (cie == null) {
			return -2;
		}
		return cie.getFatherOrdinal();
	}
	
	/**
	 * Get the label location for a particular ordinal.
	 * 
	 * @param ordinal
	 * @return This is an offset into the label table file.  This
	 * offset is a pointer to the label of the given ordinal
	 * @throws IOException
	 */
	public long getLabelLocation(int ordinal) throws IOException {
		CategoryInfoEntry cie = getEntry(ordinal);
		if (cie == null) {
			return -2;
		}
		return cie.getLabelLocation();
	}
	
	/**
	 * Gets the entry.
	 * 
	 * @param ordinal
	 * @return  The shared reader entry, or null if there is no entry at
	 * this ordinal.
	 * @throws IOException
	 */
	public CategoryInfoEntry getEntry(int ordinal) throws IOException {
		CategoryInfoEntry cie = readerCie;
		
		synchronized(this) {
			
			// check for optimization
			if (readerOrdinal == ordinal) {
				// don't need to go to the disk.
				return cie;
			}
			
			// A read past the end of the file sets fatherOrdinal to -1, which equals EMPTY. An
			// entry written with father -1 also counts as a miss.
			readerCie.getCategoryInfoEntry(randomAccessFile, location(ordinal));
			
			// set optimization
			readerOrdinal = ordinal;
			if (readerCie.getFatherOrdinal() == CategoryInfoEntryImpl.EMPTY) {
				// this was a miss, no one is there
				readerOrdinal = -2;
				return null;
			}
		}
		return cie;
	}


	/**
	 * Opens the table file and checks its metadata entry, or creates the
	 * file if it does not exist and mustExist is false.
	 * @throws TaxonomyIndexerException 
	 */
	private void connectToFile(boolean mustExist) throws TaxonomyIndexerException {
		
		File file = new File(indexDir, fileName);
		
		try {
			boolean exist = file.exists();
			
			if (exist)  {
				// The file is opened read-write even though this path only reads from it here.
				randomAccessFile = new RandomAccessFile(file, "rw");
				// The metadata entry is entry 0. Its labelLocation must equal VALID_METADATA, and
				// its fatherOrdinal holds categoryInfoSize.
				readerCie.getCategoryInfoEntry(randomAccessFile, 0);
				if (readerCie.labelLocation != VALID_METADATA) {
					Message m = new Message("I0025E.TAXONOMY_INDEX_META_CORRUPT");
					m.addArgument(file);
					m.addArgument(readerCie.labelLocation);
					m.addArgument(VALID_METADATA);
					throw new TaxonomyIndexerException(m);
				}
				this.categoryInfoSize = readerCie.fatherOrdinal;
			} else {
				if (mustExist) {
					Message m = new Message("I0024E.TAXONOMY_FILE_MISSING");
					m.addArgument(file.getAbsolutePath());
					throw new TaxonomyIndexerException(m);
				}
				createNewFile();
			}
		} catch (IOException e) {
			Message m = new Message("I0028E.TAXONOMY_FILE_OPEN");
			m.addArgument(file.getAbsolutePath());	
			throw new TaxonomyIndexerException(m,e);
		}
	}
	
	
	private void createNewFile() throws IOException {
		// create file
	
		File file = new File(indexDir, fileName);
		
		// A false result means the file already exists. It is deleted and recreated so that it
		// starts empty.
		if (!file.createNewFile()) {
			if (!file.delete()) {
				throw new IOException("Unable to delete file "+file.getAbsolutePath());
			}
			
			if (!file.createNewFile()) {
				throw new IOException("Unable to create file "+file.getAbsolutePath());
			}
		}
		
		randomAccessFile = new RandomAccessFile(file, "rw");
	
		// write first meta data 

		categoryInfoSize = 1;
		
		// Writes the metadata entry at index 0 with the size in the father field.
		new CategoryInfoEntryImpl(categoryInfoSize, VALID_METADATA).writeCategoryInfoEntry(randomAccessFile, 0);
	}

	
	/**
	 * A second call does nothing. After close, reads and writes have no file.
	 */
	public void close() throws IOException {
		if (randomAccessFile == null) {
			return;
		}
		randomAccessFile.close();
		randomAccessFile = null;
		return;
	}	
	
	static class CategoryInfoEntryImpl implements CategoryInfoEntry {
		int fatherOrdinal;
		long labelLocation;
		
		/* Size in bytes of one entry.  */
		public static final int ENTRY_SIZE = 12;
		
		/**
		 * Indicates that there is nothing at this id..
		 */
		public final static int EMPTY = -1;
		
		static final int fatherOffset = 0;
		/**
		 * Label location starts at offset 4.
		 */
		static final int labelLocationOffset = 4;
		
		CategoryInfoEntryImpl() {
			super();
		}
		
		CategoryInfoEntryImpl( int fatherOrdinal, long labelLocation) {
			setCategoryInfoEntry(fatherOrdinal, labelLocation);
		}
		
		/**
		 * Set the values.
		 * @param fatherOrdinal
		 * @param labelLocation
		 */
		void setCategoryInfoEntry( int fatherOrdinal, long labelLocation) {
			this.fatherOrdinal = fatherOrdinal;
			this.labelLocation = labelLocation;
		}
		

		
		/**
		 * Initialize the entry with data located on disk.
		 * Points the file at the location of Entry 'id'.
		 * 
		 * @throws IOException
		 */
		CategoryInfoEntryImpl(RandomAccessFile file, int id) throws IOException  {
			super();
			getCategoryInfoEntry(file, id);
		}
		
		/**
		 * Reads Entry 'id' from the file, or marks this entry empty if
		 * the file is too short.
		 * @throws IOException
		 */
		private void getCategoryInfoEntry(RandomAccessFile file, int id) throws IOException {
			// The product is int arithmetic, so id must stay below 178,956,971. An entry counts
			// only if all 12 bytes are present. For example, id 2 needs a file length of at least
			// 36.
			int location = id*ENTRY_SIZE;
			if (location+ENTRY_SIZE > file.length()) {
				fatherOrdinal = EMPTY;
				labelLocation = -1;
			} else {
				file.seek(location);
				fatherOrdinal = file.readInt();
				labelLocation = file.readLong();
			}	
		}

		/**
		 * Point the file at the location of Entry 'id'
		 * and write the values of this entry.
		 * @throws IOException
		 */
		public void writeCategoryInfoEntry(RandomAccessFile file, int id) throws IOException {
			// The layout is a 4-byte big-endian int followed by an 8-byte long, which makes
			// ENTRY_SIZE 12. Writing past the end extends the file.
			file.seek(id*ENTRY_SIZE);
			file.writeInt(fatherOrdinal);
			file.writeLong(labelLocation);
		}

		public int getFatherOrdinal() {
			return fatherOrdinal;
		}

		public long getLabelLocation() {
			return labelLocation;
		}
		

	}
}
