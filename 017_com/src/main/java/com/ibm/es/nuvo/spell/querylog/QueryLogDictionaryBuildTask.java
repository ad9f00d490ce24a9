package com.ibm.es.nuvo.spell.querylog;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.spell.DictionaryFileNameFilter;
import com.ibm.es.nuvo.spell.SpellChecker;
import com.ibm.es.nuvo.util.threadpool.Task;

import java.io.File;
import java.util.logging.Level;

/**
 * Background task that rebuilds the QL dictionaries each time waitNotifier is notified, then moves
 * the built files into the parent directory.
 */
public class QueryLogDictionaryBuildTask extends Task {
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	// Variables
	private long lastModifiedTimestamp = 0;
	private DictionaryBuilder builder = null;
	/**
	 * Read and written only under synchronized (this).
	 */
	private Boolean isRunning = Boolean.TRUE;
	/**
	 * The query logger notifies this object. The task waits on it between runs.
	 */
	private Object waitNotifier = new Object();

	/**
	 * Constructor
	 * 
	 * @throws ExtendedException
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "if mkdirs failed, the writing will fail and throw IOException so we can ignore it")
	public QueryLogDictionaryBuildTask() throws ExtendedException {
		// timestamp
		Long timestampMilli = ((SystemSettings)SettingsConfigurationManager.getConfigurationManager().getSettings(SettingsConfigurationManager.SettingsType.SystemSettings)).getLastQueryLogDictionaryBuildTimeStamp();
		// Without a stored timestamp, any rotated log counts as new.
		if (null != timestampMilli)
			lastModifiedTimestamp = timestampMilli.longValue();
		
		// Builder
		File dir = SpellChecker.getSpellQLUpdatedPath();
		if (!dir.isDirectory())
			dir.mkdirs();
		builder = new DictionaryBuilder("QL", dir);
		
		// Query logging
		Loggers.getWrappedQueryLogger().setLogRotationNotifier(waitNotifier);
	}
	
	/**
	 * @return the rotated query log file ending in .1.log, or null if there is none
	 */
	private File getQueryLog() {
		File[] queryLogFiles = Loggers.getWrappedQueryLogger().getLogFiles();
		if (null == queryLogFiles)
			return null;
		
		// Go through the files and if we find the first one, i.e., 1.log, return it
		for (int i = 0; i < queryLogFiles.length; i++) {
			File file = queryLogFiles[i];
			// Only the log named *.1.log is used.
			if (file.getName().endsWith(".1.log"))
				return file;
		}
		
		// Not found!
		return null;
	}
	
	/**
	 * @see com.ibm.es.nuvo.util.threadpool.Task#executeTask()
	 */
	@Override
	public void executeTask() {
		while (true) {		// execute until being killed
			synchronized (this) {
				if (!isRunning)  // We need to shutdown or return out of this function
					break;   // from the while loop
			}
			
			// We still want to run this
			try {
				File curQLFile = getQueryLog();
				if (null != curQLFile) {
					String filename = curQLFile.getName();
					// For example, query.1.log becomes query.0.log.
					filename = filename.substring(0, filename.length()-".1.log".length()) + ".0.log";
					File nextQLFile = new File(curQLFile.getParent(), filename);
					long maxFileSize = Loggers.getWrappedQueryLogger().getLimit();
					long nextQLFileSize = 0;
					if (nextQLFile.exists())
						nextQLFileSize = nextQLFile.length();
					// For example, a limit of 10,000,000 bytes allows a build only while the
					// .0.log is under 5,000,000 bytes.
					boolean canWrite = (nextQLFileSize < maxFileSize/2) ? true : false;
					
					// Only process if the .0.* file is 1) less than half full and 2) newer than the last run lastModifiedTimestamp
					if (canWrite && curQLFile.lastModified() > lastModifiedTimestamp) {
						// First, always store off the latest lastModified
						lastModifiedTimestamp = curQLFile.lastModified();
						
						// Now put that timestamp to the cached - ideally should only do it once
						SettingsConfigurationManager settingsConfigManager = SettingsConfigurationManager.getConfigurationManager(); 											
						SystemSettings stateObj = (SystemSettings)settingsConfigManager.getSettingsForUpdate(SettingsConfigurationManager.SettingsType.SystemSettings);
						// The timestamp is persisted before building, so a failed build is not
						// retried for the same log.
						stateObj.setLastQueryLogDictionaryBuildTimeStamp(lastModifiedTimestamp);
						try {
							settingsConfigManager.updateStateObject(SettingsConfigurationManager.SettingsType.SystemSettings, stateObj);
							
							// Build the dictionaries, then move the built files up into the parent directory
							builder.createDictionariesFromQueryLog(Loggers.getWrappedQueryLogger().getLogFiles());
							File dictionaryDirectory = builder.getDictionariesStoreDirectory();
							File parentDirectory = dictionaryDirectory.getParentFile();
							File[] binaryFiles = dictionaryDirectory.listFiles(new DictionaryFileNameFilter("QL", null));
							if(null != binaryFiles && binaryFiles.length > 0){
								for(int i = 0; i < binaryFiles.length; i++){
									File destFile = new File(parentDirectory, binaryFiles[i].getName());

									// An existing file in the parent directory is left as it is
									if (!destFile.isFile() && !binaryFiles[i].renameTo(destFile)) {
										// A failed move is logged and the loop goes on with the
										// next file.
										if (Loggers.logger.isLoggable(Level.WARNING)) {
											ExtendedException ee = new ExtendedException(new Message("S0017W.QUERYLOG_DICTIONARY_CREATION_FAILED", curQLFile.getAbsolutePath()));
											Loggers.logger.log(Level.WARNING, ee);
										}
									}
								}
							}
						} catch (Exception e) {
							// Any failure, including the settings update, is logged and the task
							// keeps running.
							if (Loggers.logger.isLoggable(Level.WARNING)) {
								ExtendedException ee = new ExtendedException(new Message("S0017W.QUERYLOG_DICTIONARY_CREATION_FAILED", curQLFile.getAbsolutePath()), e);
								Loggers.logger.log(Level.WARNING, ee);
							}
						}
					} 
				} 
					
				// Wait for O.K. to continue
				synchronized (waitNotifier) {
					// Only wait now if needed
					boolean wait = false;
					// shutdownTask does not notify, so a task already waiting stays until the next
					// notify or an interrupt.
					synchronized (this) {
						wait = isRunning;
					}
					if (wait)
						waitNotifier.wait();
				}
			} catch (InterruptedException ie) {
				// We would end up here at shutdown time
				shutdownTask();
				// An interrupt is the only way to leave a wait without a notify.
				break;
			}
		}
	}	
	
	/**
	 * Only sets the flag. It takes effect at the next loop check.
	 */
	public void shutdownTask() {
		synchronized (this) {
			isRunning = Boolean.FALSE;
		}
	}
	
	/**
	 * For now return null, so the caller gets back null.
	 */
	@Override
	public Object getEvent() {
		return null;
	}
}
