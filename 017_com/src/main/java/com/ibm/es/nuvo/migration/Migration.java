package com.ibm.es.nuvo.migration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.LoggerWrapper;
import com.ibm.es.nuvo.migration.support.CollectionMigrationTask;
import com.ibm.es.nuvo.migration.support.GlobalConfigMigrationTask;
import com.ibm.es.nuvo.migration.support.SystemMigrationTask;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * <p>
 * Contains the core migration functions.  Releases can subclass this class and provide
 * the tasks that perform the actual changes.
 * </p>
 */
public abstract class Migration {
	/**
	 * Build the task lists in a subclass; the base class runs them in a fixed order and decides
	 * overall success.
	 */
	private static final String copyright = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private static final String DefaultLogFilePrefix = "migration";
	private static final String DefaultLoggerName =
	    "com.ibm.es.nuvo.migration.MigrationLogger";
	private String logFileName = null;

	/**
	 * This method returns a Migration object for a particular NUVO configuration as specified in the input
	 * <code>configFileName</code>.  The method reads the MigrationClass value of the System section of the
	 * release information to determine which Migration class to instantiate.
	 * @param configFileName Full path of the NUVO server configuration
	 * @return A Migration class appropriate for the server configuration being upgraded
	 * @throws ExtendedException
	 */
	public static Migration createMigration(String configFileName) throws ExtendedException {
		try {
			// First, initialize global configuration
			GlobalConfiguration.initialize(configFileName);
			
			// Then initialize the release information from the configured paths.
			ReleaseInfo.initialize (GlobalConfiguration.getConfiguration().getInstallPath(),
	    			GlobalConfiguration.getConfiguration().getConfigPath() );							
			
	    } 
	    catch (Exception e) {
	    	Message msg = new Message("G0026E.CONFIG_FILE_ERROR");
	    	msg.addArgument(configFileName);
	    	throw new ExtendedException(msg, e);
	    }			

		// This runs outside the try, so a missing or empty MigrationClass value is reported as
		// M0018E, not as a configuration file error.
		return createMigrationInstance(ReleaseInfo.getReleaseInfo().getValue("System", "MigrationClass"));	    
	}

	/**
	 * This method takes a migration class name and instantiates that class as 
	 * a Migration object.
	 * 
	 * @param className The fully qualified class name of the Migration implementation class
	 * @return A Migration object
	 * @throws ExtendedException
	 */
	protected static Migration createMigrationInstance (String className) throws ExtendedException {
		Migration migration = null;
		
		// Check for migration class
    	if ((className == null) ||(className.length() <= 0)) {
        	Message m = new Message("M0018E.MIGRATION_CLASS_NOT_DEFINED");
        	throw new ExtendedException(m);
    	}
    	// Instantiate the migration object from the class name
   		try {
   			// The class must be a concrete Migration subclass with a public no-argument
   			// constructor; any lookup, construction or cast failure becomes M0019E with the cause
   			// chained.
   			migration = (Migration)Class.forName(className).newInstance();
   		} 
		catch (Exception e) { 
    		Message m = new Message("M0019E.MIGRATION_CLASS_NOT_CREATED", className);
    		throw new ExtendedException(m, e); 
		}
    	
		// Return new Migration instance
		return migration;
	}

	/**
	 * This method returns the name of the migration log file.
	 * @return The name of the log file.
	 */
	public String getLogFileName () {
		return logFileName;
	}
	
	/**
	 * This method executes the global configuration task, the system-level tasks and the collection-level tasks.
	 * For a given level, the tasks are executed in the order they appear in the list built by the methods below.
	 * The global configuration task runs first, then the system-level tasks, then the collection-level tasks for
	 * each entry in the collection directory.
	 * @param newLevel The level being migrated to
	 * @param configFilePath Full path of Nuvo server configuration file
	 * @param notification Receiver of progress notifications, may be null
	 * @return indication of success (true) or failure (false) of migration
	 * @throws ExtendedException
	 */
	public boolean doMigration(String newLevel, String configFilePath, MigrationNotificationInterface notification) throws ExtendedException {
		// Starts true and is only ever ANDed with task results, so one failed task marks the whole
		// run failed while the remaining tasks still run.
		boolean success = true;
    	boolean isMigrationSuccessful = false;
	
	    // Get the path to place the migration log file in.
	    String logPath = GlobalConfiguration.getConfiguration().getLogPath();
	    // Makes the directory handed to LoggerWrapper end in exactly one separator, whether or not
	    // the configured value had one.
	    if (logPath.endsWith(File.separator) == false)
	    {
	    	logPath = logPath + File.separator;
	    }
	    
	    // Create the logger to capture all errors.
	    ExtendedLogger logger = ExtendedLogger.getLogger(Migration.DefaultLoggerName);
	    LoggerWrapper loggerWrapper = new LoggerWrapper (logger, logPath, DefaultLogFilePrefix);
	    loggerWrapper.initialize();
	    File logFiles[] = loggerWrapper.getLogFiles();
	    if (logFiles != null && logFiles.length > 0)
	    {
	    	// Only the first log file is reported; if none exist, logFileName stays null.
	    	logFileName = logFiles[0].getAbsolutePath();
	    }
	    
	    Message msg = new Message("M0001I.MIGRATION_START", configFilePath);
    	logger.log(Level.INFO, msg);
    		    	
    	// Build list of tasks that will be run.
    	GlobalConfigMigrationTask globalConfigMigrationTask = buildGlobalConfigFileTask();
    	Vector systemLevelMigrationTasks = new Vector();
    	buildSystemTaskList(systemLevelMigrationTasks);
    	Vector collectionLevelMigrationTasks = new Vector();
    	buildCollectionTaskList(collectionLevelMigrationTasks);
    	
    	String collectionPath = GlobalConfiguration.getConfiguration().getCollectionPath();
        // listFiles returns null when the path is not a readable directory, which skips all
        // collection work; otherwise every entry, plain files included, counts as a collection.
        File collections[] = new File(collectionPath).listFiles();

    	// Calculate and store the total number of steps to be completed (for progress monitor)
    	if (notification != null) {
    		int totalSteps = 0;
    		if (globalConfigMigrationTask != null) {
        		totalSteps = totalSteps+globalConfigMigrationTask.getNumberOfSteps();    			
    		}
    		
    		for (int i=0; i<systemLevelMigrationTasks.size(); i++) {
    			totalSteps = totalSteps+((SystemMigrationTask)systemLevelMigrationTasks.get(i)).getNumberOfSteps();
    		}
    		
    		int totalCollectionSteps = 0;
    		for (int i=0; i<collectionLevelMigrationTasks.size(); i++) {
    			totalCollectionSteps = totalCollectionSteps+((CollectionMigrationTask)collectionLevelMigrationTasks.get(i)).getNumberOfSteps();
    		}
    		
    		if (collections != null) {
    			// Every collection runs every collection task. Example: global 2, system 3+1,
    			// collection 2+2 over 5 entries gives 2+4+4*5 = 26 steps.
    			totalSteps = totalSteps+(totalCollectionSteps*collections.length);
    		}
    		
    		notification.totalNumberOfSteps(totalSteps);
    	}     	
    	
    	// Initialize and run the global configuration task.
    	if (globalConfigMigrationTask != null) {
    		globalConfigMigrationTask.setLogger(logger);
    		globalConfigMigrationTask.setNotification(notification);
    			
    		// Reset before each call so a task that throws counts as failed instead of inheriting
    		// the previous task's result.
    		isMigrationSuccessful = false;
			try {
				isMigrationSuccessful = globalConfigMigrationTask.migrate(newLevel, configFilePath);
    		} 
    		catch (Throwable t) {
    			// The task failed, let's get as much information as possible.
    			msg = new Message("M0004E.UNEXPECTED_ERROR_MIGRATION_TASK");
				ExtendedException ee = new ExtendedException(msg, t);
    			logger.log(Level.SEVERE, ee);
    		}

    		success = success&&isMigrationSuccessful;
    			
            // Be sure to set the notification to finished on this step.
    	    if (globalConfigMigrationTask.isNotificationSent() == false)
    	    {
    	    	// Progress still advances for a task that sent no notification itself, including
    	    	// one that threw.
    	    	globalConfigMigrationTask.notifyStepFinished();
    	    }
    	}

    	// System tasks receive the configuration directory, while the global task received the
    	// configuration file path.
    	String configPath = GlobalConfiguration.getConfiguration().getConfigPath();    	
    	
    	// Execute all system-level tasks
    	for (int i=0; i<systemLevelMigrationTasks.size(); i++) {
    		SystemMigrationTask task = (SystemMigrationTask)systemLevelMigrationTasks.get(i);
    		task.setLogger(logger);
    		task.setNotification(notification);
    		
    		isMigrationSuccessful = false;
    		try {
				isMigrationSuccessful = task.migrate(newLevel, configPath);    		    	    				
    		} 
    		catch (Throwable t) {
    			// The task failed, let's get as much information as possible.
    			msg = new Message("M0004E.UNEXPECTED_ERROR_MIGRATION_TASK");
				ExtendedException ee = new ExtendedException(msg, t);
    			logger.log(Level.SEVERE, ee);
    		}

    		success = success&&isMigrationSuccessful;
    		
            // Be sure to set the notification to finished on this step.
    	    if (task.isNotificationSent() == false)
    	    {
    	    	task.notifyStepFinished();
    	    }
    	}
    	
    	// Execute all collection-level tasks
    	if (collections != null) {
    		for (int j=0; j<collections.length; j++) {
    			for (int i=0; i<collectionLevelMigrationTasks.size(); i++) {
    				// The same task instances are reused for every collection, so the logger and
    				// notification are set again on each pass.
    				CollectionMigrationTask task = (CollectionMigrationTask)collectionLevelMigrationTasks.get(i);
    				task.setLogger(logger);
    				task.setNotification(notification);
    				
    				isMigrationSuccessful = false;
    				try {
    					String collectionName = collections[j].getName();
    					isMigrationSuccessful = task.migrate(newLevel, collections[j].getName(), collections[j].getAbsolutePath());
    					if (isMigrationSuccessful == true) {
    						// The backup generation is incremented once per successful task, so
    						// three successful tasks on one collection give three increments.
    						ConfigurationManager.getConfigurationManager().getCollection(collectionName)
    								.incrementBackupGeneration();
    					}
        			} 
    				catch (Throwable t) {
    	    			// The task failed, let's get as much information as possible.
    	    			msg = new Message("M0004E.UNEXPECTED_ERROR_MIGRATION_TASK");
    					ExtendedException ee = new ExtendedException(msg, t);
    	    			logger.log(Level.SEVERE, ee);
    	    		}

    				success = success&&isMigrationSuccessful;
    				
    	            // Be sure to set the notification to finished on this step.
    	    	    if (task.isNotificationSent() == false)
    	    	    {
    	    	    	task.notifyStepFinished();
    	    	    }
    			}
    		}
    		
    	}
    	
		if (success)
		{
			// The migration was successful, so indicate so.
			msg = new Message("M0002I.MIGRATION_END_SUCCESS");
			logger.log(Level.INFO, msg);
		}
		else
		{
			// There was a failure in the migration, so log it, too.
	    	msg = new Message("M0012E.MIGRATION_END_ERROR");
	    	logger.log(Level.SEVERE, msg);
		}
    	
		// getLogFileName still returns the path after the wrapper is closed.
		loggerWrapper.flush();
		loggerWrapper.close();
		
		return success;
	}

	/**
	 * This abstract method must be implemented by subclasses to provide a list of collection level tasks
	 * that need to be executed as a part of the migration.
	 * @param taskList A Vector that will be populated with instances of CollectionMigrationTask
	 */
	protected abstract void buildCollectionTaskList(List<CollectionMigrationTask> taskList);

	/**
	 * This abstract method must be implemented by subclasses to provide a list of system level tasks
	 * that need to be executed as a part of the migration.
	 * @param taskList A Vector that will be populated with instances of SystemMigrationTask
	 */
	protected abstract void buildSystemTaskList(List<SystemMigrationTask> taskList);

	/**
	 * This abstract method must be implemented by subclasses to provide a single global config migration task
	 * for migration.
	 * @return A single instance of GlobalConfigMigrationTask.
	 */
	protected abstract GlobalConfigMigrationTask buildGlobalConfigFileTask();
}
