package com.ibm.es.nuvo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads a file written by {@link ReliableFileOutputStream}. The file itself is read when it
 * exists. When it does not, but the written-out copy (the name with '.ofbk' appended) does, the
 * writer stopped between deleting the old file and renaming the new one into place: the copy is
 * complete, so it is renamed into place and read.
 */
public class ReliableFileInputStream extends FileInputStream {

	/**
	 * @param pathname the file to read
	 * @throws FileNotFoundException if neither the file nor its written-out copy exists
	 */
	public ReliableFileInputStream(String pathname) throws FileNotFoundException {
		super(choose(pathname));
	}

	private static File choose(String pathname) {
		File file = new File(pathname);
		if (!file.exists()) {
			File copy = new File(pathname + ReliableFileOutputStream.reliableFileSuffix);
			if (copy.exists() && !copy.renameTo(file)) {
				return copy;
			}
		}
		return file;
	}
}
