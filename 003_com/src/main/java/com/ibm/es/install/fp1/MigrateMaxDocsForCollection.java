/*
 * Walks every collection in the system configuration, reads its notification properties file under
 * the node's master configuration directory, and where no percentage limit is set, adds the
 * default percentage and drops any absolute limit before writing the file back. SystemConfig must
 * be initialised from the config root before the collections are asked for. readContent and
 * writeContent do the raw file input and output, and report failure by returning null or false
 * rather than throwing. main prints the result key and exits with 1 only on the error key.
 */
package com.ibm.es.install.fp1;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Migrates the document limit of every collection's notification file: where
 * no percentage limit is set, it sets the default percentage and removes the
 * absolute document limit.
 */
public class MigrateMaxDocsForCollection {

	/**
	 * name of master configuration certain directory(for example,
	 * nodex/master_config)
	 */
	public static final String MASTER_CONFIG = "master_config";

	/**
	 * suffix of the notification file of each collection.
	 */
	public static final String NOTIFICATION_FILE_SUFFIX = ".notification.ini";

	/**
	 * default value set for the document percentage limit.
	 */
	public static final String DEFAULT_PERCENTAGE = "100";

	/**
	 * property key of the absolute document limit.
	 */
	public static final String INDEX_DOCUMENT_LIMIT = "index.document.limit";

	/**
	 * property key of the document percentage limit.
	 */
	public static final String INDEX_DOCUMENT_PERCENTAGE_LIMIT = "index.document.percentage.limit";

	/**
	 * result string returned when the migration succeeded
	 */
	private static final String SUCCESSFUL = "migrateMaxDocsForCollection.0";

	/**
	 * Result key returned when a PropertiesException is thrown for any collection; main maps it to
	 * exit code 1.
	 */
	private static final String MIGRATE_ERROR = "migrateMaxDocsForCollection.1";

	/**
	 * Reads the whole file into one string using the platform default charset; returns null if the
	 * file is missing, is not a regular file, cannot be read, or is empty.
	 */
	private String readContent(String filePath) {
		byte[] content = null;
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				content = new byte[inputStream.available()];
				inputStream.read(content);
			}
			catch (IOException e) {
				content = null;
			}
			finally {
				if (inputStream != null) {
					try {
						inputStream.close();
						inputStream = null;
					}
					catch (IOException e) {
					}
				}
			}
		}

		if (content != null && content.length > 0) {
			return new String(content);
		}
		else {
			return null;
		}
	}

	/**
	 * Overwrites an existing regular file with the content's default-charset bytes; returns false
	 * without writing for a null or blank path or content, or for a missing file, so it never
	 * creates a new file.
	 */
	private boolean writeContent(String filePath, String content) {
		boolean ifSucceed = true;
		if (filePath == null || filePath.trim().length() == 0) {
			return false;
		}
		if (content == null || content.trim().length() == 0) {
			return false;
		}

		File file = new File(filePath);
		if (!file.exists() || !file.isFile()) {
			return false;
		}

		FileOutputStream outputStream = null;

		try {
			outputStream = new FileOutputStream(filePath);
			outputStream.write(content.getBytes());
			outputStream.flush();
		}
		catch (IOException e) {
			ifSucceed = false;
		}
		finally {
			if (outputStream != null) {
				try {
					outputStream.close();
					outputStream = null;
				}
				catch (IOException e) {
				}
			}
		}
		return ifSucceed;
	}

	public String migrateMaxDocsForCollection() {
		String result = SUCCESSFUL;
		boolean ifSucceed = true;
		SystemConfig systemConfig = new SystemConfig();
		systemConfig.init(Env.getConfigRoot());
		CollectionConfig[] collections = systemConfig.getCollections();
		if (collections != null && collections.length > 0) {
			for (int i = 0; i < collections.length; i++) {
				String collectionId = collections[i].getCollectionId();
				String notificationFile = Env.getNodeRoot() + Env.file_separator + MASTER_CONFIG + Env.file_separator + collectionId
				        + NOTIFICATION_FILE_SUFFIX;
				// A missing, unreadable or blank notification file skips the collection and does
				// not count as a failure.
				String content = readContent(notificationFile);
				if (content == null || content.trim().length() <= 0) {
					continue;
				}
				ExtendedProperties prop = new ExtendedProperties();
				try {
					prop.loadFromString(content, false, false);
					// Files that already carry a percentage limit are left untouched, so a second
					// run changes nothing. Example: a file holding only index.document.limit=5000
					// ends up with index.document.percentage.limit=100 and no absolute limit.
					if (prop.getProperty(INDEX_DOCUMENT_PERCENTAGE_LIMIT, null) == null) {
						prop.setProperty(INDEX_DOCUMENT_PERCENTAGE_LIMIT, DEFAULT_PERCENTAGE);
						if (prop.getProperty(INDEX_DOCUMENT_LIMIT, null) != null) {
							prop.remove(INDEX_DOCUMENT_LIMIT);
						}
						// The whole property set is serialised and replaces the file's previous
						// content.
						writeContent(notificationFile, prop.storeToString());
					}
				}
				catch (PropertiesException e) {
					// The error is printed and the loop goes on with the next collection, but the
					// overall result becomes the error key.
					e.printStackTrace();
					ifSucceed = false;
				}
			}
		}

		if (!ifSucceed) {
			result = MIGRATE_ERROR;
		}

		return result;
	}

	public static void main(String[] args) {
		MigrateMaxDocsForCollection migrate = new MigrateMaxDocsForCollection();
		String result = migrate.migrateMaxDocsForCollection();
		System.out.println(result);

		int returnValue = 0;

		if (result.equals(MIGRATE_ERROR)) {
			returnValue = 1;
		}

		System.exit(returnValue);
	}
}
