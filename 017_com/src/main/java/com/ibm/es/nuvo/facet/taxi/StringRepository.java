/*
 * Stores strings in one append-only file named LabelRepository and hands out each string's byte
 * offset as its location. The first 8 bytes hold a long giving the end of the used data, and
 * strings follow it back to back in modified UTF-8, each with a two-byte length prefix. addString
 * and getString each seek before they read or write. getNext and seek share that same file
 * pointer, so they can step through the strings one after another.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class StringRepository {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Holdings 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final int INVALID_LOCATION = -1;

	public static final String fileName = "LabelRepository";

	private final File indexDir;

	private RandomAccessFile stringFileAccessor;

	private long stringFileSize;

	public StringRepository(File indexDir, boolean readOnly)
			throws TaxonomyIndexerException {
		this.indexDir = indexDir;
		connectToFile(readOnly);
	}

	/**
	 * Example: a fresh file holds only the 8-byte header, so the size is 8; adding "ab" writes a
	 * 2-byte length and 2 bytes at offset 8, the pointer moves to 12, the header is rewritten to
	 * 12, and the call returns 8.
	 */
	public synchronized long addString(String string)
			throws IOException {
		// We always write to the end of file.
		// the beginning of the file holds a long number.
		long location = stringFileSize;
		stringFileAccessor.seek(location);
		stringFileAccessor.writeUTF(string);
		stringFileSize = stringFileAccessor.getFilePointer();
		// Keep stringFileSize in the begining of the file
		stringFileAccessor.seek(0);
		stringFileAccessor.writeLong(stringFileSize);
		return location;
	}

	public String getString(long location) throws IOException {
		String retString = null;
		synchronized (this) {
			// The location should be an offset returned by addString, because readUTF expects a
			// two-byte length prefix at that spot.
			stringFileAccessor.seek(location);
			retString = stringFileAccessor.readUTF();
		}
		return retString;
	}
	
	/**
	 * Reads from wherever the shared pointer sits, right after the last seek, getString, addString
	 * or getNext. Any IOException, including reaching the end of the file, comes back as null.
	 */
	public String getNext() {
		String retString = null;
		try {
			retString = stringFileAccessor.readUTF();
		} catch (IOException e) {
			return null;
		}
		return retString;
	}
	
	public void seek(int i) throws IOException {
		stringFileAccessor.seek(i);
	}
	
	private void connectToFile(boolean readOnly)
			throws TaxonomyIndexerException {
		File f = new File(indexDir, fileName);
		try {
			if (f.exists()) {
				// the file exists. update file data
				stringFileAccessor = new RandomAccessFile(f, "rw");
				stringFileAccessor.seek(0);
				stringFileSize = stringFileAccessor.readLong();
				// A value below 8 would point inside the header itself, so the file is reported as
				// corrupt.
				if (stringFileSize >= 8)
					return;
				// the 8 bytes at the beginning hold the size of the strings
				// body.
				Message msg = new Message(
						"I0025E.TAXONOMY_INDEX_META_CORRUPT");
				msg.addArgument(f);
				msg.addArgument(stringFileSize);
				msg.addArgument("< 8");
				throw new TaxonomyIndexerException(msg);
			}
			// The file does not exist
			if (readOnly) {
				Message msg = new Message(
						"I0024E.TAXONOMY_FILE_MISSING");
				msg.addArgument(f.getAbsolutePath());
				throw new TaxonomyIndexerException(msg);
			}
			// A missing file is created only when the repository is writable; read-only callers
			// get the missing-file error instead.
			createNewFile();
		} catch (IOException e) {
			Message msg = new Message(
					"I0028E.TAXONOMY_FILE_OPEN");
			msg.addArgument(f.getAbsolutePath());
			throw new TaxonomyIndexerException(msg, e);
		}
	}

	private void createNewFile() throws IOException {
		File newFile = new File(indexDir, fileName);
		newFile.createNewFile();
		stringFileAccessor = new RandomAccessFile(newFile, "rw");
		stringFileAccessor.seek(0);
		// Strings start at offset 8, so no returned location is ever below 8.
		stringFileSize = 8; // we reserved 8 bytes for the index file size.
		stringFileAccessor.writeLong(stringFileSize);
		return;
	}

	long getFileLength() {
		return stringFileSize;
	}

	public void close() throws IOException {
		if (stringFileAccessor == null)
			return;
		stringFileAccessor.close();
		stringFileAccessor = null;
	}

}
