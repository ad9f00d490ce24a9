package com.ibm.es.nuvo.backup;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;

/**
 * Backup configuration setting. Holds various configuration settings that tells the backup or
 * restore process what collection to work on and how to do it. Each configuration
 * setting is an entry in the properties table and can be read with the getProperty method.
 * <p>
 * The following public constants are defined in this class:
 * <ul>
 * <li> BC_COLLECTION_ID: the ID of the collection to operate on.
 * <li> BC_DEFAULT_COLLECTION_ID: the ID of the collection to be backed up
 * or restored by default if BC_COLLECTION_ID is left out of the configuration.
 * <li> BC_INDEXES: a list of the index types to be managed.
 * <li> BC_TEST_CONNECTION: indicates that the configuration is only to test connections,
 * and a complete backup or restore should not be done.
 * </ul>
 */
public class BackupConfiguration {
	/** Key into this table for the collection ID of the collection that is to be backed up or
	 * restored. */
	public static final String BC_COLLECTION_ID = "collection";
	/** This specifically-named collection is used to back up or restore a collection if
	 * the configuration arguments don't specify a certain collection.
	 */
	public static final String BC_DEFAULT_COLLECTION_ID = "default";

	/** This key indicates the index types to be backed up or restored. */
	public static final String BC_INDEXES = "indexes";
	/** This key indicates whether this configuration is used only to test the connection--
	 * the call succeeded if it returns harmlessly, but complete backup or restore can't be
	 * done on the basis of this configuration.
	 */
	public static final String BC_TEST_CONNECTION = "test_connection";
	/** Key indicating that the backup or restore is done for testing. */
	public static final String BC_TESTING = "testing";
	/** Key for forcing a backup. */
	public static final String BC_FORCE_BACKUP = "force_backup";
	/** Key for forcing a restore. */
	public static final String BC_FORCE_RESTORE = "force_restore";

	/** Properties holds each of the various properties set for this backup or restore process. */
	private Properties properties = new Properties();

	/** Creates a new BackupConfiguration with no initial properties set. */
	public BackupConfiguration() {
		// A null table gives a configuration with no properties.
		this(null);
	}
	
	/** Creates a new BackupConfiguration and sets all of the entries of the
	 * given table as initial properties of this object.
	 * @param initialProperties Table of all key-value pairs to set as initial properties.
	 */
	public BackupConfiguration(Hashtable<String, String> initialProperties) {
		// Hashtable holds no null keys or values, so setProperty never receives null here.
		if (initialProperties != null && !initialProperties.isEmpty()) {
			for(Enumeration<String> e = initialProperties.keys(); e.hasMoreElements();) {
				String propertyName = e.nextElement();
				String propertyValue = initialProperties.get(propertyName);
				properties.setProperty(propertyName, propertyValue);
			}
		}
	}

	/** Returns the value corresponding to the specified key. */
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Returns the types of indexes managed by this Backup or Restore request, or all
	 * indexes if all are managed. Returns null if no indexes are managed.
	 */
	public IndexDescriptor.IndexType[] getIndexesManaged() {
		// An absent property means every index type. An empty string contains no type name, so it
		// yields null, not all types.
		String requestedIndexes = properties.getProperty(BC_INDEXES);
		IndexDescriptor.IndexType [] allIndexTypes = IndexDescriptor.IndexType.values();

		/* Catch the "all indexes requested" case before doing anything elaborate. */
		if (requestedIndexes == null) {
			return allIndexTypes;
		}

		LinkedList<IndexDescriptor.IndexType> reqIndexes = new LinkedList<IndexDescriptor.IndexType>();
		String caselessReq = requestedIndexes.toLowerCase();
		for (int i = 0; i < allIndexTypes.length; i++) {
			// Type names are matched case-insensitively as substrings anywhere in the value, so
			// any separator works. A type name that appears inside another type name's text is
			// also matched.
			if (caselessReq.contains(allIndexTypes[i].toString().toLowerCase())) {
				reqIndexes.add(allIndexTypes[i]);
			}
		}
		// Null means no index type was recognised, which is distinct from the all-types result
		// above.
		if (reqIndexes.size() > 0) {
			IndexDescriptor.IndexType [] reqIndexArray = new IndexDescriptor.IndexType [reqIndexes.size()];
			return reqIndexes.toArray(reqIndexArray);
		} else {
			/* It's an odd request. Not a request for "all indexes", but
			 * not specifying any indexes.
			 */
			return null;
		}
	}

	/** Returns true if the configuration is used to test the connection.
	 * The call succeeded if it returns harmlessly, but complete backup or restore can't be
	 * done on the basis of this configuration.
	 */
	public boolean isTestConnectionOnly() {
		String result = properties.getProperty(BC_TEST_CONNECTION);
		// Only the exact lowercase text "true" enables test mode. "TRUE" or " true" counts as
		// false.
		return (result != null && result.equals("true")) ? true : false;
	}

	/** Loads the list of properties from the specified file.
	 * @param fileSaveFile the <code>File</code> to read the backup configuration from
	 * @throws ExtendedException error reading the configuration file
	 */
	public void load(File fileSaveFile) throws ExtendedException {
		FileInputStream is = null;
		try {
			is = new FileInputStream(fileSaveFile);
			// Loaded entries overwrite properties with the same key. Existing properties with
			// other keys are kept.
			properties.load(is);
		} catch (IOException e) {
			throw new ExtendedException(
					new Message("G0020E.EXTERNAL_ERROR_MESSAGE"), e);
		} finally {
			BackupUtil.assuredClose(is);
		}
	}

	/** Saves the list of properties to the specified file.
	 * @param fileSaveFile The file into which the backup configuration list should be saved.
	 * @exception ExtendedException if the configuration data cannot be saved in the file.
	 *
	 */
	public void save(File fileSaveFile) throws ExtendedException {
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(fileSaveFile);
			properties.store(os, null);
		} catch (IOException e) {
			throw new ExtendedException(
					new Message("G0020E.EXTERNAL_ERROR_MESSAGE"), e);
		} finally {
			BackupUtil.assuredClose(os);
		}
	}

	/** Establishes the specified property with the specified value.
	 * @param aProperty Property name.
	 * @param theValue Value associated with property.
	 */
	public void setProperty(String aProperty, String theValue) {
		properties.setProperty(aProperty, theValue);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BackupConfiguration [");
		// Properties iterates in hash order, so the order of entries in this string is not stable.
		for (Iterator<Map.Entry<Object,Object>> i = properties.entrySet().iterator(); i.hasNext();) {
			Map.Entry<Object,Object> entry = i.next();
			sb.append(entry.getKey()).append("=").append(entry.getValue());
			if (i.hasNext()) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

}
