package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.common.Message;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Appends strings to LabelRepository through a buffered stream. The returned locations become
 * readable once close has flushed the data.
 */
public class StringRepositoryWriter {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Holdings 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final int INVALID_LOCATION = -1;

	public static final String fileName = "LabelRepository";

	private final File indexDir;

	private FileOutputStream stringFileAccessor;
	private BufferedOutputStream bufferedOut;
	private DataOutputStream daOut;

	// The location of the first string within the repository. 
	// No matter how big the file will become strings will never get a location below this value.
	private long baseFileSize;

	public StringRepositoryWriter(File indexDir)
			throws TaxonomyIndexerException {
		this.indexDir = indexDir;
		File f = new File(this.indexDir, fileName);
		try{
			if(!f.exists()) {
				if(!f.createNewFile()) {
					// try to create again
					if(!f.delete())
						throw new IOException("Unable to delete file " + f.getAbsolutePath());
					if(!f.createNewFile())
						throw new IOException("Unable to create file " + f.getAbsolutePath());					
				}
			}
			// Append mode leaves existing file content untouched.
			stringFileAccessor = new FileOutputStream(f, true);
			bufferedOut = new BufferedOutputStream(stringFileAccessor);
			daOut = new DataOutputStream(bufferedOut);
			// The length is taken before any write, so it is the offset of the first string this
			// writer adds.
			baseFileSize = f.length();
		} catch (IOException e) {
			Message msg = new Message(
					"I0028E.TAXONOMY_FILE_OPEN");
			msg.addArgument(f.getAbsolutePath());
			throw new TaxonomyIndexerException(msg, e);
		}
	}
	
	public long addString(String string)
			throws IOException {
		// the location is the existing file size plus what was written so far
		int len = daOut.size();
		daOut.writeUTF(string);
		return baseFileSize + len;
	}

	public void close() throws IOException {
		if (daOut == null)
			return;
		// Closing flushes the buffer; until then the added strings may be missing from the file.
		daOut.close();
		daOut = null;
	}
	
}
