package com.ibm.es.install.fp1;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.datalistener.server.DLAuth;

import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Migrates the Data Listener authentication configuration file by encrypting
 * it in place.
 */
public class MigrateDLPassword {
	/**
	 * name of master configuration certain directory(for example,
	 * nodex/master_config)
	 */
	public static final String MASTER_CONFIG = "master_config";

	/**
	 * name of DL authentication configuration file
	 */
	public static final String DL_AUTHEN_CONFIG = "dlAuthentication.prp";

	/**
	 * the master configuration directory under "master_config" directory for DL
	 */
	public static final String DATA_LISTENER = "datalistener";

	/**
	 * name of file storing stack trace when error happens during migration
	 */
	private static final String STACK_TRACE_FILE = "MigrateDLPassword_stackTrace.txt";

	/**
	 * result string returned when the migration succeeded
	 */
	private static final String SUCCESSFUL = "MigrateDLPassword.successful";

	/**
	 * result string returned when the migration failed
	 */
	private static final String MIGRATE_ERROR = "MigrateDLPassword.MigrateError";

	/**
	 * write stack trace to file
	 * 
	 * @param e
	 */
	private static void writeStackTrace(Throwable e) {
		PrintWriter writer = null;
		try {
			// Appends to the trace file in the working directory, so traces from repeated runs
			// accumulate. Failures while writing the trace are ignored.
			writer = new PrintWriter(new FileWriter(STACK_TRACE_FILE, true));
			e.printStackTrace(writer);
			writer.close();
		}
		catch (Throwable ignore) {
		}
	}

	/**
	 * return String which could be SUCCESSFUL or MIGRATE_ERROR.
	 * 
	 * @return SUCCESSFUL if finished migration successfully, MIGRATE_ERROR
	 *         otherwise
	 */
	public static String migrate() {
		String dlAuthenFile = DL_AUTHEN_CONFIG;
		String returnString = SUCCESSFUL;
		// A failure here is only recorded. The encryption below still runs, but on the bare file
		// name, resolved against the working directory.
		try {
			// init controller
			(new SystemConfig()).init(Env.getConfigRoot());

			// get Data Listener password file
			String masterConfigRoot = Env.getNodeRoot();
			if (masterConfigRoot == null) {
				// Without a node root, the path is built under the working directory.
				masterConfigRoot = ".";
			}
			dlAuthenFile = masterConfigRoot + Env.file_separator + MASTER_CONFIG + Env.file_separator + DATA_LISTENER + Env.file_separator
			        + DL_AUTHEN_CONFIG;
		}
		catch (Throwable e) {
			writeStackTrace(e);
		}

		try {
			// encrypt the Data Listener password file in place
			System.out.println("dlAuthenFile: " + dlAuthenFile);
			// Source and target are the same path, so the file is replaced by its encrypted form.
			DLAuth.encryptConfigFile(dlAuthenFile, dlAuthenFile);
		}
		catch (Throwable e) {
			writeStackTrace(e);
			returnString = MIGRATE_ERROR;
		}
		return returnString;
	}

	public static void main(String[] args) {
		int exitValue = 0;

		String result = migrate();
		System.out.println(result);

		// Any result other than SUCCESSFUL, ignoring case, gives the non-zero exit value.
		if (!result.equalsIgnoreCase(SUCCESSFUL)) {
			exitValue = 67108892;
		}

		System.exit(exitValue);
	}
}
