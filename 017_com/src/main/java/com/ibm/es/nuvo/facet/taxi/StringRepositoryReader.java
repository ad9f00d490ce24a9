/*
 * Reads strings from the LabelRepository file by byte offset, with the file opened read-only.
 * getString seeks to the given location and decodes one length-prefixed modified-UTF-8 string.
 * seek and getNext share the same file pointer, so a scan can walk the strings in order. In files
 * laid out by StringRepository, the strings begin after the 8-byte size header.
 */
package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class StringRepositoryReader {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Holdings 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final int INVALID_LOCATION = -1;

	public static final String fileName = "LabelRepository";

	private final File indexDir;

	private RandomAccessFile stringFileAccessor;
	
	public StringRepositoryReader(File indexDir)
			throws TaxonomyIndexerException {
		this.indexDir = indexDir;
		connectToFile();
	}

	public String getString(long location) throws IOException {
		String retString = null;
		synchronized (this) {
			stringFileAccessor.seek(location);
			retString = stringFileAccessor.readUTF();
		}
		return retString;
	}
	
	/**
	 * Continues from the shared file pointer and returns null on any IOException, including the
	 * end of the file, so null ends a sequential scan.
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
	
	public void close() throws IOException {
		if (stringFileAccessor == null)
			return;
		stringFileAccessor.close();
		stringFileAccessor = null;
	}
	
	private void connectToFile()
			throws TaxonomyIndexerException {
		File f = new File(indexDir, fileName);
		try {
			// Nothing is created here. A missing file is reported with TAXONOMY_FILE_MISSING, and
			// a failure to open it is wrapped as TAXONOMY_FILE_OPEN.
			if (f.exists()) {
				// the file exists. open it read only
				stringFileAccessor = new RandomAccessFile(f, "r");
				return;
			}
			// The file does not exist
			Message msg = new Message(
					"I0024E.TAXONOMY_FILE_MISSING");
			msg.addArgument(f.getAbsolutePath());
			throw new TaxonomyIndexerException(msg);
		} catch (IOException e) {
			Message msg = new Message(
					"I0028E.TAXONOMY_FILE_OPEN");
			msg.addArgument(f.getAbsolutePath());
			throw new TaxonomyIndexerException(msg, e);
		}
	}

}
