package com.ibm.es.nuvo.migration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.eventmonitor.Event;
import com.ibm.es.nuvo.eventmonitor.EventManagerData;
import com.ibm.es.nuvo.migration.support.SystemMigrationTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.logging.Level;

/**
 * Moves the notification events file into the log directory and adds a
 * migration event to it.
 * 
 */
public class NotificationEventsFileTask_V85 extends SystemMigrationTask {
	private static final String copyright = "Example Confidential OCO Source Materials 5724-R21 "
			+ "© Copyright Example Corp. "
			+ " 2006, 2007. "
			+ "  All Rights Reserved. The source code for this program is not published "
			+ "or otherwise divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	private static final String NotificationEventsFileName = "notificationEvents.xml";

	public NotificationEventsFileTask_V85() {
		super();
	}

	/**
	 * Moves the file only when the log directory has none and the config directory has one. An
	 * existing target is kept, and the old file is left in place.
	 */
	@Override
	public boolean migrate(String newVersionId, String configPath) {
		// 1. move this file into new directory if it is not already there
		File notificationEventsFile = new File(configPath, NotificationEventsFileName);
		String logDirectory = GlobalConfiguration.getConfiguration().getLogPath();

		File newNotificationEventsFile = new File(logDirectory, NotificationEventsFileName);
		boolean moveFileSuccess = true;
		// renameTo can fail, for example across file systems. A failure is logged and migration
		// continues.
		if (!newNotificationEventsFile.exists() && notificationEventsFile.exists()) {
			// move the file
			moveFileSuccess = notificationEventsFile.renameTo(newNotificationEventsFile);
			if (!moveFileSuccess) {
				Message msg = new Message("M0017E.FILE_MOVE_FAILED",
						notificationEventsFile.getAbsolutePath(), newNotificationEventsFile.getAbsolutePath());
				getLogger().log(Level.SEVERE, msg);
			}
		}

		// 2. Add migration entry saying a recrawl is needed
		boolean addMsgSuccess = moveFileSuccess && addMigrationMsgToFile(newNotificationEventsFile);

		// After a failed move the event is not written, so no new file in the log directory
		// keeps a later run from moving the old events.
		boolean success = addMsgSuccess && moveFileSuccess;
		if (success) {
			Message msg = new Message("M0014I.MIGRATION_FILE_SUCCESSFUL",
					newNotificationEventsFile.getAbsolutePath());
			getLogger().log(Level.INFO, msg);
		}
		return success;
	}

	/**
	 * Loads any existing events, appends one timestamped now, and rewrites the whole file. A
	 * missing file starts empty. Any other error is logged and the method returns false.
	 */
	private boolean addMigrationMsgToFile(File notificationEventsFile) {
		boolean success = false;

		// create new event data with migration warning message
		try {

			EventManagerData data = new EventManagerData();
			try {
				FileInputStream is = new FileInputStream(notificationEventsFile);
				data.loadFrom(is);
				is.close();
			}
			catch (FileNotFoundException e) {
				// no existing file; start with empty event data
			}

			// add new event and write it out
			Message msg = new Message("G0175I.RECRAWL_NEEDED_FOR_MIGRATION");
			Event event = new Event(System.currentTimeMillis(), msg);
			data.getEvents().add(event);

			FileOutputStream os = new FileOutputStream(notificationEventsFile);
			data.writeTo(os);
			os.close();
			success = true;
		}
		catch (Exception e) {
			Message msg = new Message("M0010E.ERROR_MIGRATING_FILE",
					notificationEventsFile.getAbsolutePath());
			ExtendedException ee = new ExtendedException(msg, e);
			getLogger().log(Level.SEVERE, ee);
		}
		
		return success;

	}
	
}
