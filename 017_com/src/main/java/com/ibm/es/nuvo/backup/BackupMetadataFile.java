/*
 * Keeps a table of CollectionFile records keyed by path in collection and moves it to and from one
 * file as a run of Java-serialized objects. Callers fill the table with addCollectionFile or load,
 * read it through getBackupMetadata, then call save. save writes only the values, and load
 * rebuilds each key from the restored object, so the file holds no count or key data.
 * getBackupMetadata returns the live table, so changes made through it show up in the next save.
 */
package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionFile;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BackupMetadataFile implements BackupMetadataSource {

	File backupContentFile;
	/**
	 * Keys are getPathInCollection values, so two records with the same path cannot coexist; a
	 * later put replaces the earlier one.
	 */
	HashMap<String, CollectionFile> backupContentTable;

	private static final String copyright =
		"Example Corp Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	public BackupMetadataFile(File backupContentFile) {
		backupContentTable = new HashMap<String, CollectionFile>();
		this.backupContentFile = backupContentFile;
	}

	/**
	 * Adds a file to the content file data entries. 
	 * 
	 * @param cf
	 *            - The collection file to add, keyed by its path in the collection
	 * @return Previous value associated with the specified key, or 
	 *          null if there was no mapping for the key.
	 * 
	 */
	
	public CollectionFile addCollectionFile(CollectionFile cf) {
		return backupContentTable.put(cf.getPathInCollection(), cf);
	}

	public File getBackupMetadataFile() { return backupContentFile; }
	public HashMap<String, CollectionFile> getBackupMetadata() { return backupContentTable; }
	public int getNumberOfFiles() { return backupContentTable.size(); }


	/**
	 * This loads the metadata table from the backup content file
	 * 
	 */
	public void load()
	throws ClassNotFoundException, IOException, ExtendedException {
		ObjectInputStream ois = null;
		FileInputStream fis = null;
		CollectionFile cf;

		// Clearing first makes load replace the current table rather than merge into it; if the
		// file is missing or its stream header cannot be read, the table is left empty when the
		// exception propagates.
		backupContentTable.clear();
		try {
			ois = new ObjectInputStream(
				fis = new FileInputStream(backupContentFile));
			// The file holds no record count, so reading ends only when the stream runs out: an
			// EOFException, or an OptionalDataException whose eof flag is set, is the normal end;
			// any other OptionalDataException is rethrown.
			try {
				for (;;) {
					cf = (CollectionFile)ois.readObject();
					// Transient fields are restored before the object is keyed or used.
					cf.restoreTransients();
					backupContentTable.put(cf.getPathInCollection(), cf);
				}
			} catch (EOFException eof) {
				// do nothing
			} catch (OptionalDataException e) {
				if (!e.eof)
					throw e;
			}
		} finally {
			// fis is assigned inside the constructor argument, so it is closed here even when the
			// ObjectInputStream constructor fails on a bad or empty header.
			BackupUtil.assuredClose(ois);
			BackupUtil.assuredClose(fis);
		}
	}

	public CollectionFile removeCollectionFile(String pathInCollection) {
		return backupContentTable.remove(pathInCollection);
	}

	/**
	 * This writes all entries of the metadata table to the backup content file
	 * 
	 */

	public void save() throws IOException {
		ObjectOutputStream oos = null;
		FileOutputStream fos = null;
		
		try {
			oos = new ObjectOutputStream(
				fos = new FileOutputStream(backupContentFile));
			Map.Entry<String, CollectionFile> mapEntry;
			for (Iterator<Map.Entry<String, CollectionFile>> i =
					backupContentTable.entrySet().iterator();
					i.hasNext();) {
				mapEntry = i.next();
				// Only values are written, in the HashMap's iteration order, which need not match
				// insertion order.
				oos.writeObject(mapEntry.getValue());
			}
		} finally {
			BackupUtil.assuredClose(oos);
			BackupUtil.assuredClose(fos);
		}
	}

	/**
	 * Prints each record of the file named by the first argument, one toString per line; any
	 * failure is printed as a stack trace instead of propagating.
	 */
	public static void main(String[] args) {

		try {
			if (args.length < 1) {
				System.err.println("usage: ... backup.dat");
				return;
			}
			BackupMetadataFile bmf = new BackupMetadataFile(new File(args[0]));
			bmf.load();
			Map.Entry<String, CollectionFile> mapEntry;
			for (Iterator<Map.Entry<String, CollectionFile>> i =
					bmf.getBackupMetadata().entrySet().iterator();
					i.hasNext();) {
				mapEntry = i.next();
				System.out.println(mapEntry.getValue());
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
