/*
 * Moves the spell directory out of the resource directory into the configured spelling directory
 * by copying it and then removing the original. If the copy throws, the removal is skipped and the
 * old directory stays; any thrown ExtendedException is logged and makes migrate return false.
 */
package com.ibm.es.nuvo.migration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.migration.support.SystemMigrationTask;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.util.logging.Level;

/**
 * Move the spelling directory from the Resource directory to an
 * independent spelling directory 
 * 
 */
public class SpellDirectoryTask_V85 extends SystemMigrationTask {
	private static final String copyright = "Example Confidential OCO Source Materials 5724-R21 "
			+ "© Copyright Example Corp. "
			+ " 2006, 2007. "
			+ "  All Rights Reserved. The source code for this program is not published "
			+ "or otherwise divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	public SpellDirectoryTask_V85() {
		super();
	}

	@Override
	public boolean migrate(String newVersionId, String configPath) {
		// Starts true, so when there is no old spell directory nothing is moved and the task still
		// reports success.
		boolean success = true;
		String resourceDirectory = GlobalConfiguration.getConfiguration().getResourcePath();
		File oldSpellDirectory = new File(resourceDirectory, "spell");

		// Determine what the new spelling directory will be
		String newSpellDirectoryPath = GlobalConfiguration.getConfiguration().getSpellDirectory();
		File newSpellDirectory = new File(newSpellDirectoryPath);

		if (oldSpellDirectory.exists()) {
			try {
				// copy the directory into the new location
				FileUtils.copyDirectory(oldSpellDirectory, newSpellDirectory, true);
				
				// delete old directory
				FileUtils.removeDirectory(oldSpellDirectory);
			}
			catch (ExtendedException e) {
				// log an error.
				success = false;
				Message msg = new Message("M0017E.FILE_MOVE_FAILED",
						oldSpellDirectory.getAbsolutePath(), newSpellDirectory.getAbsolutePath());
				// Wrapping keeps the original exception as the cause, so the logged error shows
				// both the move paths and the underlying failure.
				ExtendedException ee = new ExtendedException(msg, e);
				getLogger().log(Level.SEVERE, ee);
			}
		}
		
		// This message is logged even when no directory was moved, since success stays true when
		// the old directory is absent.
		if (success) {
			Message msg = new Message("M0014I.MIGRATION_FILE_SUCCESSFUL",
					newSpellDirectory.getAbsolutePath());
			getLogger().log(Level.INFO, msg);
		}
		return success;
	}

	
}
