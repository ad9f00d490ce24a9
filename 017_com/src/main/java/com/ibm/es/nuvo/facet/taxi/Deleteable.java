package com.ibm.es.nuvo.facet.taxi;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.io.File;

/**
 * Deleteable is a class that implements the java Runnable interface
 * and can be created to run in a separate thread.  It goes through
 * the facet index directory of its collection and deletes the directories
 * of generations older than the current one, together with the taxonomy
 * files in them.
 *   
 */
public class Deleteable implements Runnable {
	
	private static final String copyright =
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

	private CollectionConfiguration configuration;
	
	private boolean verbose = true;
	
	public Deleteable(CollectionConfiguration configuration, boolean verbose) {
		this.configuration = configuration;
		this.verbose = verbose;
	}
	
	/**
	 * Reads the current generation from the metadata file and deletes
	 * the older generation directories.
	 */
	public void run() {
		String path = configuration.getIndexPath(IndexDescriptor.IndexType.Facet);
		File dir = new File(path);
		int currentGen;
		try {
			// If this read fails, the failure is rethrown as a RuntimeException with the original
			// stack trace, and nothing is deleted.
			currentGen =Utils.readMetaDataFile(dir); 
		} catch (TaxonomyIndexerException tie) {
			if (verbose) {
				System.out.println("Failed to read MetaDataFile");
				tie.printStackTrace();
			}
			// run cannot throw checked exceptions, so the failure is wrapped.
			RuntimeException runtimeException = new RuntimeException(tie.toString());
			runtimeException.setStackTrace(tie.getStackTrace());
			throw runtimeException;
		}
		if (verbose) {
			System.out.println("deleteOldDirectories: "+path+" currentGen is "+currentGen);
		}
		deleteOldDirectories(dir,currentGen);
		return;
	}
			
	/**
	 * deleteOldDirectories deletes the numeric directories of generations
	 * older than the given one, after deleting the taxonomy files in them.
	 * 
	 * The directory of the current generation, directories of later
	 * generations, non-numeric directories and plain files are skipped.
	 * 
	 * @param localSpace
	 * @param generation
	 */
	private  void deleteOldDirectories(File localSpace, int generation) {
		
		if (!localSpace.exists()) {
			System.out.println("No directory: "+localSpace.getAbsolutePath());
			return;
		}
		
		String currentGen = Integer.toString(generation);
		
		File[] fileList = localSpace.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			File file = fileList[i];
			String name = file.getName();
			if (file.isDirectory())  {
				if (name.equals(currentGen)) {
					if (verbose) {
						System.out.println("Skipping current gen "+name);
					}
					continue;
				}
				// A numeric name too large for an int fails in parseInt, and that directory is
				// skipped.
				if (numericName(name)) {
					try {
						int gen = Integer.parseInt(name); 
						if (gen > generation) {
							if (verbose) {
								System.out.println("Skip Next Gen "+gen);
							}
							continue;
						}
					} catch (NumberFormatException nfe) {
						continue;
					}
					// The files go first because File.delete removes only empty directories. A
					// leftover file or subdirectory keeps the directory in place.
					deleteOldFiles(file);
					if (!file.delete()) {
						if (verbose) {
							System.out.println("Failed to delete file "+name);
						}
						// somehow there is something in the directory
						continue;
					}
				} else {
					// if you are trying to be an index directory
					// change your name!
					continue;
				}
			} else {
				// do not bother with files in this directory
				if (verbose) {
					System.out.println("Skipping file "+name);
				}
				continue;
			}
		}
		if (verbose) {
			System.out.println("Finished deleting old facet dirs");
		}
		return;
	}
	
	/**
	 * Returns true for an empty name. Character.isDigit also accepts non-ASCII digits.
	 */
	private boolean numericName(String name) {
		for (int j=0; j < name.length(); j++) {
			if (!Character.isDigit(name.charAt(j))) {
				// not numeric, not a gen directory
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Deletes the taxonomy files in the given directory.
	 * @param f
	 */
	private void deleteOldFiles(File f) {
		
		if (verbose) {
			System.out.println("DeleteOldFiles "+f.toString());
		}
		File[] fileList = f.listFiles();
		// listFiles returns null on an I/O error, and both a null and an empty list leave nothing
		// to do.
		if (fileList == null || fileList.length == 0) {
			return;
		}
		String[] nameList = Utils.TAXONOMY_FILE_NAME_LIST;
		for (int i = 0; i < fileList.length; i++) {
			File file = fileList[i];
			if (file.isDirectory()) {
				continue;
			}
			String name = file.getName();			
			// Only names in TAXONOMY_FILE_NAME_LIST are deleted, and other files are left in
			// place.
			for (int j = 0; j < nameList.length; j++) {
				if (name.equals(nameList[j])) {
					if (!file.delete()) {
						if (verbose) {
							System.out.println("Failed to delete file "+name);
						}
					}
					break;
				}
			}
		}
		return;
	}
}
