/*
 * Resets three text index properties of one collection (MaxBufferedDocs, MaxMergeDocs,
 * MaxFieldLength) to the defaults built for that same collection configuration. migrate reads the
 * configuration, doMigration compares and overwrites the values, and the configuration is written
 * back only when a value changed. Every failure is wrapped in an ExtendedException that names
 * collection.xml, logged, and rethrown.
 */
package com.ibm.es.nuvo.migration.sutter;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.IndexDescriptorProperties;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.migration.support.CollectionMigrationTask;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Collection migration that resets the text indexer settings to the current defaults.
 */

public class SutterCollectionMigration extends CollectionMigrationTask {

	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public SutterCollectionMigration() {
	}

	
	public boolean migrate(String level, String collectionFileName, String dataDirectory) throws ExtendedException {
		
		int changesMade = 0;
		
		// This appends a separator so that "data" becomes "data/" and the file name joins cleanly.
		// A null dataDirectory fails here, before the try block, so it is not wrapped.
		if (dataDirectory.endsWith(File.separator)==false) {
			dataDirectory = dataDirectory + File.separator;
		}
					
		// The name is used only in the error messages below.
		String fileName = dataDirectory + "collection.xml";
		
		try {
			
			CollectionConfiguration cc = readCollectionConfig(collectionFileName, dataDirectory);
			
			boolean migrationDone = doMigration(cc);
			
			// Writing only on change leaves already current collections untouched.
			if (migrationDone) {
				writeCollectionConfiguration(cc, dataDirectory);
			}
			
			return migrationDone;	
		} catch (FileNotFoundException fnfEx) {
			Message msg = new Message("M0010E.ERROR_MIGRATING_FILE",fileName);
			ExtendedException exception = new ExtendedException(msg,fnfEx);
			Loggers.logger.log(exception);
			throw exception;
		} catch (Exception ex) {
			Message msg = new Message("M0010E.ERROR_MIGRATING_FILE",fileName);
			ExtendedException exception = new ExtendedException(msg,ex);
			Loggers.logger.log(exception);
			throw exception;
		} 
	}
	
	
	/**
	 * Each key is overwritten when it is absent or its integer value differs from the default. For
	 * example, a stored MaxBufferedDocs of "50" against a default of "100" is replaced with "100"
	 * and the method returns true. Values are compared as numbers, so "0100" and "100" count as
	 * equal. A non-numeric stored or default value throws NumberFormatException, which migrate
	 * wraps as an ExtendedException.
	 */
	private boolean doMigration(CollectionConfiguration cc) throws ExtendedException {
		
		boolean migrationDone = false; // i.e., changes were made
		
		// A fresh text descriptor is built only to read its default properties.
		IndexDescriptorProperties defaults = IndexDescriptor.buildDescriptorFor(cc, IndexDescriptor.IndexType.Text).getProperties();
		
		IndexDescriptor idx = cc.getIndexDescriptorFor(IndexDescriptor.IndexType.Text);		
		// The puts below go into this properties object, and the caller then writes out cc.
		IndexDescriptorProperties props = idx.getProperties();
		
		String maxBufferedDocs = props.get("MaxBufferedDocs");
		
		if ((maxBufferedDocs==null) || (Integer.parseInt(defaults.get("MaxBufferedDocs")) != Integer.parseInt(maxBufferedDocs))) {
			props.put("MaxBufferedDocs", defaults.get("MaxBufferedDocs")); 
			migrationDone = true;
		} 
		
		String maxMergeDocs = props.get("MaxMergeDocs");
		
		if ((maxMergeDocs==null) || (Integer.parseInt(defaults.get("MaxMergeDocs")) != Integer.parseInt(maxMergeDocs))) {
			migrationDone = true;
			props.put("MaxMergeDocs", defaults.get("MaxMergeDocs")); 
		} 
		
		String maxFieldLength = props.get("MaxFieldLength");
		
		if ((maxFieldLength==null) || (Integer.parseInt(defaults.get("MaxFieldLength")) != Integer.parseInt(maxFieldLength))) {
			props.put("MaxFieldLength", defaults.get("MaxFieldLength")); 
			migrationDone = true;
		}

		return migrationDone;
	}
	
}
