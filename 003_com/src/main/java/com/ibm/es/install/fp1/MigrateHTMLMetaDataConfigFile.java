package com.ibm.es.install.fp1;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.util.htmlmetadata.HTMLMetaTagFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Migrates the HTML metatag file of every collection to the metadata XML
 * format.
 */
public class MigrateHTMLMetaDataConfigFile {
	public static final String MASTER_CONFIG = "master_config";

	public static final String METATAG_TXT = "metatag.txt";

	public static final String METADATA_XML = "metadata.xml";

	public static final String PARSERDRIVER = "parserdriver";

	public static final String SESSION_SUFFIX = ".parserdriver";

	public static final String DEFAULT_CONFIG = "default_config";

	/**
	 * name of file storing stack trace when error happens during migration
	 */
	private static final String STACK_TRACE_FILE = "MigrateHTMLMetaDataConfigFile_stackTrace.txt";

	/**
	 * result string returned when the migration succeeded
	 */
	private static final String SUCCESSFUL = "MigrateHTMLMetaDataConfigFile.successful";

	/**
	 * result string returned when the migration failed
	 */
	private static final String MIGRATE_ALL_ERROR = "MigrateHTMLMetaDataConfigFile.MigrateError";

	/**
	 * write stack trace to file
	 * 
	 * @param e
	 */
	private static void writeStackTrace(Throwable e) {
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(STACK_TRACE_FILE, true));
			e.printStackTrace(writer);
			writer.close();
		}
		catch (Throwable ignore) {
		}
	}

	/**
	 * return String which could be SUCCESSFUL or MIGRATE_ALL_ERROR.
	 * 
	 * @return SUCCESSFUL if finished migration successfully,
	 *         MIGRATE_ALL_ERROR otherwise.
	 */
	public static String migrateAll() {
		// Sum of the per-collection return codes, each 0 or 1, so it counts the collections that
		// failed.
		int migrateAllErrorCount = 0;
		String returnString = MIGRATE_ALL_ERROR;

		try {
			SystemConfig system = new SystemConfig();
			system.init(Env.getConfigRoot());

			// move html meta data config file
			// from: master_config/<<coll id>>.parserdriver/metatag.txt
			// to: master_config/<<coll id>>.parserdriver/metadata.xml
			CollectionConfig collections[] = system.getCollections();
			if (collections != null && collections.length > 0) {
				for (int i = 0; i < collections.length; i++) {

					CollectionConfig config = collections[i];
					String collId = config.getCollectionId();
					String collParserdriverSession = collId + SESSION_SUFFIX;

					// Ends with a separator so file names can be appended directly. For collection
					// "col1" this is <node root>/master_config/col1.parserdriver/.
					String rootDir = Env.getNodeRoot() + Env.file_separator + MASTER_CONFIG + Env.file_separator + collParserdriverSession
					        + Env.file_separator;

					int returnCode = MigrateHTMLMetaDataConfigFile.migrate(rootDir);
					migrateAllErrorCount += returnCode;
				}
			}
			// delete old non-customized metatag.txt in default_config
			try {
				// <install root>/default_config/parserdriver/metatag.txt
				String oldMetatagFileName = Env.getInstallRoot() + Env.file_separator + DEFAULT_CONFIG + Env.file_separator + PARSERDRIVER
				        + Env.file_separator + METATAG_TXT;
				// Deleting the template is best effort: its failure neither stops the run nor
				// changes the result.
				File oldFile = new File(oldMetatagFileName);
				if (oldFile.exists()) {
					oldFile.delete();
					System.out.println("Successfully deleted old template file " + oldMetatagFileName + ".");
				}
			}
			catch (Throwable ignore) {
			}

			// successful only if no collection failed
			if (migrateAllErrorCount == 0) {
				returnString = SUCCESSFUL;
			}
		}
		catch (Throwable e) {
			// A failure outside the per-collection migrations, such as in config initialization,
			// leaves the result as MIGRATE_ALL_ERROR.
			writeStackTrace(e);
		}
		return returnString;
	}

	/**
	 * migrate one HTML meta data config file. The file moved is:
	 * <rootDir>/metatag.txt, processed file will be:
	 * <rootDir>/metadata.xml
	 * 
	 * @param rootDir
	 * @return 0 on success, 1 on error
	 */
	public static int migrate(String rootDir) {
		int returnValue = 1;
		try {
			String oldFileName = rootDir + METATAG_TXT;
			String newFileName = rootDir + METADATA_XML;

			BufferedReader reader = null;

			File oldFile = new File(oldFileName);
			File newFile = new File(newFileName);
			// Runs only when the old file exists and the new one does not, so a rerun leaves an
			// existing metadata.xml alone. Both skip cases still return 0, and metatag.txt is
			// kept.
			if (oldFile.exists() && !newFile.exists()) {
				HTMLMetaTagFile parsedFile = new HTMLMetaTagFile(0.0F, newFileName);
				// Read as ISO-8859-1. Each nonblank line is trimmed, lowercased and passed as both
				// of the first two arguments of addField.
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(oldFileName), "ISO8859_1"));
				String tempStr;
				while ((tempStr = reader.readLine()) != null) {
					tempStr = tempStr.trim().toLowerCase();
					if (tempStr.length() > 0) {
						parsedFile.addField(tempStr, tempStr, true, true,false);
					}
				}
				reader.close();

				parsedFile.getFile();

				System.out.println("Successfully migrated file " + oldFileName + " to " + newFileName + ".");
			}
			returnValue = 0;
		}
		catch (Throwable e) {
			writeStackTrace(e);
		}
		return returnValue;
	}

	public static void main(String[] args) {
		int exitValue = 0;
		String result = migrateAll();
		System.out.println(result);

		// The identity comparison holds because migrateAll returns the SUCCESSFUL constant itself.
		if (result != SUCCESSFUL) {
			exitValue = 1;
		}

		System.exit(exitValue);
	}
}
