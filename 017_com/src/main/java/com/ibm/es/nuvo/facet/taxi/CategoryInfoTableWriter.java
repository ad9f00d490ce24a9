package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class appends category entries to File CategoryInfoTable.
 * Writes to this file are synchronized.
 *
 */
public class CategoryInfoTableWriter {
	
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
	private DataOutputStream dostream;
	
	private final File indexDir;
	
	/**
	 * Initialize the file from a previous instance
	 */
	public CategoryInfoTableWriter(File indexDir, boolean mustExist) throws TaxonomyIndexerException  {
		this.indexDir = indexDir;
		connectToFile(mustExist);
	}
	
	/**
	 * The one entry object is reused for every write.
	 */
	private CategoryInfoEntryImpl writerCie = new CategoryInfoEntryImpl();
	
	/**
	 * Write an Category Info Table Entry to disk
	 * 
	 * The entry is appended to the end of the file.
	 * 
	 * @param fatherOrdinal
	 * @param labelLocation
	 */
	public void writeEntry(
			int fatherOrdinal,
			long labelLocation) throws IOException {
		
		synchronized(this) {
			writerCie.setCategoryInfoEntry(fatherOrdinal, labelLocation);
			// Entries are appended in call order. Since the reader maps ordinal n to entry n+1,
			// the n-th entry appended after the metadata (counting from 0) is read as ordinal n.
			writerCie.writeCategoryInfoEntry(dostream);
		}
	}
	
	/**
	 * Opens the table file for appending, or creates the file if it does
	 * not exist and mustExist is false.
	 * @throws TaxonomyIndexerException 
	 */
	private void connectToFile(boolean mustExist) throws TaxonomyIndexerException {
		
		File file = new File(indexDir, fileName);
		
		try {
			boolean exist = file.exists();
			
			if (exist)  {
				FileOutputStream fostream = null;
				try {
					// Append mode keeps the existing entries. The metadata of an existing file is
					// not checked here.
					fostream = new FileOutputStream(file,true);
				}
				catch (IOException e) {
					Message m = new Message("I0028E.TAXONOMY_FILE_OPEN");
					m.addArgument(file.getAbsolutePath());	
					throw new TaxonomyIndexerException(m,e);
				}
				// Entries are held in the buffer until it fills, or until flush or close is
				// called. Data not yet written is lost without close.
				BufferedOutputStream bostream = new BufferedOutputStream(fostream);
				dostream = new DataOutputStream(bostream);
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
	
	
	private void createNewFile() throws IOException, TaxonomyIndexerException {
		// create file
	
		File file = new File(indexDir, fileName);
				
		// A false result means the file already exists. It is deleted and recreated so that
		// appends start from an empty file.
		if (!file.createNewFile()) {
			if (!file.delete()) {
				throw new IOException("Unable to delete file "+file.getAbsolutePath());
			}
			if (!file.createNewFile()) {
				throw new IOException("Unable to create file "+file.getAbsolutePath());
			}
		}

		FileOutputStream fostream = null;
		try {
			fostream = new FileOutputStream(file,true);
		}
		catch (IOException e) {
			Message m = new Message("I0028E.TAXONOMY_FILE_OPEN");
			m.addArgument(file.getAbsolutePath());	
			throw new TaxonomyIndexerException(m,e);
		}
		// A 2 MiB buffer holds 174,762 whole 12-byte entries.
		BufferedOutputStream bostream = new BufferedOutputStream(fostream,2*1024*1024);
		dostream = new DataOutputStream(bostream);
			
		// write first meta data 
		new CategoryInfoEntryImpl(0, VALID_METADATA).writeCategoryInfoEntry(dostream);
		// Flushing puts the metadata entry on disk before any appended entry.
		dostream.flush();		

	}

	
	public void close() throws IOException {
		if (dostream == null) {
			return;
		}
		dostream.close();
		dostream = null;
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
		 * Write the values of this entry to the output stream.
		 * @throws IOException
		 */
		public void writeCategoryInfoEntry(DataOutputStream dostream) throws IOException {
			// The byte order and sizes match the reader's entry: a 4-byte int, then an 8-byte
			// long, 12 bytes in all.
			dostream.writeInt(fatherOrdinal);
			dostream.writeLong(labelLocation);
		}

		public int getFatherOrdinal() {
			return fatherOrdinal;
		}

		public long getLabelLocation() {
			return labelLocation;
		}
		

	}
}
