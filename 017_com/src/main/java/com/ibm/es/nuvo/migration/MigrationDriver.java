package com.ibm.es.nuvo.migration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * <p>
 * Driver for Nuvo migrations.  The command line inputs for this program are as follows:
 * 
 *   <config file> (Optional, first argument, default config/config.xml) Name of the configuration file
 *   -console (Optional) Run without a GUI
 *   -? or ? (Optional) Prints help message
 * 
 * Note: This program will default to console mode if it cannot bring up the GUI.
 * 
 * </p>
 */
public class MigrationDriver {
	private static final String copyright = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";	
	private static final int RETURN_CODE_MIGRATION_SUCCESS = 0;
	private static final int RETURN_CODE_MIGRATION_FAILURE = 1;
	
	private boolean consoleMode = false;
	private MigrationFrame migrationFrame;
	
	/**
	 * 
	 * This method is the main method that is called when the migration program is run.  The method
	 * starts the Migration and blocks until the migration is complete.
	 * 
	 * @param args Command line arguments as specified above
	 */
	public static void main(String[] args) {
		// Exit code 0 means success, and 1 means any failure, including a help request.
		MigrationDriver driver = new MigrationDriver();
		int returnCode = driver.go(args);
		// The frame is disposed before exit so no GUI is left open after go returns.
		driver.killGUI();
		System.exit(returnCode);
	}
	
	/**
	 * This methods will kill the migration gui if it exists
	 */
	public void killGUI() {
		if(migrationFrame != null) {
			migrationFrame.dispose();
		}
	}
	
	public int go(String[] args) {
		Message msg = null;
		ExtendedException ee = null;
		String configFilename;
		
		// Parse the command line.
		if (args.length == 0 || args[0].equalsIgnoreCase("-console")) {
			configFilename = "config/config.xml";
		}
		else {
			// Otherwise the first argument is taken as the configuration file name.
			configFilename = args[0];
		}
		
		// Create a vector of arguments
		Vector arguments = new Vector();
		for (int i=0; i<args.length; i++) {
			arguments.add(args[i]);
		}
		
		// Check if arguments contain a request to print help
		if (doesArgExist("-?", arguments, true) || doesArgExist("?", arguments, true)) {
			printUsage();
			return RETURN_CODE_MIGRATION_FAILURE;
		}

		// Check for console mode
		if (doesArgExist("-console", arguments, true)) {
			// This is the only case where we don't try to initialize the gui
			consoleMode = true;					// Run in console but no GUI
		}
		else {
			  // Bring up the GUI
			try {
				migrationFrame = new MigrationFrame();
				migrationFrame.initializeUI();
				msg = new Message("M0015I.MIGRATION_PROGRESS", configFilename);
				migrationFrame.setLabel(msg.getFormattedText());
			} 
			catch (Exception e) {
				// Set console mode if we can't initialize the GUI
				consoleMode = true;
			}
		}
	
		// Make sure that we're ready to migrate (file exists, etc.)		  
	    File configFile = null;
	    String configFullPath;
	    FileChannel channel;
	    FileLock lock = null;
	    try {
	        configFile = new File(configFilename);
	        	        	        
	        // Assure that the configuration file exists.  If it doesn't, print an error and quit.
	        if (configFile.exists() == false) {
	        	// Configuration file is missing.
	            issueMessage(new Message("G0045E.GLOBAL_CONFIG_FILE_MISSING", configFile.getAbsolutePath()).getFormattedTextWithDisplayKey());
	            printUsage();
	            return RETURN_CODE_MIGRATION_FAILURE;
	        }

	        // Assure we can get a lock on the lock file, if not, print an error and quit.
	        configFullPath = configFile.getAbsolutePath();
	        // The lock is taken on a sibling "<config>.lock" file, not on the configuration file
	        // itself.
	        File configLockFile = new File(configFullPath+".lock");
	        
	        channel = new RandomAccessFile(configLockFile,"rw").getChannel();
	        
	    	try {
	    		// tryLock returns null when another process holds the lock and throws
	    		// OverlappingFileLockException when this JVM already does; both are reported as
	    		// M0007E.
	    		lock = channel.tryLock();
	    		if (lock == null) {
	    			issueMessage(new Message("M0007E.CONFIG_DIR_LOCKED", configFullPath).getFormattedTextWithDisplayKey());
	    			return RETURN_CODE_MIGRATION_FAILURE;
	    		}
	    		else {
	    			// Registered only after this process owns the lock, so a process that loses
	    			// the race never deletes the other's lock file.
	    			configLockFile.deleteOnExit();
	    		}
	    	} 
	    	catch (OverlappingFileLockException e) {
	    		issueMessage(new Message("M0007E.CONFIG_DIR_LOCKED", configFullPath).getFormattedTextWithDisplayKey());
	    		return RETURN_CODE_MIGRATION_FAILURE;
	    	} 
	    } 
	    catch (Exception e) {
	        e.printStackTrace();
			return RETURN_CODE_MIGRATION_FAILURE;
	    }

	    MigrationNotification notification = new MigrationNotification();
		
	    if (consoleMode) {
	    	// Print the progress scale for the console.
	    	notification.printScale();
	    }
		
	    // Requirements are satisfied to continue (or at least try), so get the migration object and do the migration.
	    boolean migrationSuccessful = false;
	    Migration migration = null;
	    try {
	    	migration = buildMigration(configFullPath);
	    	// The lock is held for the whole migration and released in the finally block.
	    	migrationSuccessful = migration.doMigration("newLevel", configFullPath, notification);
	    }
	    catch (ExtendedException exError) {
	    	// The migration task failed for a known reason.
	    	ee = exError;
	    }
	    catch (Throwable t) {
	    	// The migration task failed, let's get as much information as possible.
	    	issueMessage(new Message("M0004E.UNEXPECTED_ERROR_MIGRATION_TASK").getFormattedTextWithDisplayKey());
	    	if (consoleMode) {
	        	t.printStackTrace(System.out);	
	    	}
	    }
	    finally {
	    	try {
	    		lock.release();
	    		channel.close();
	    		lock = null;
	    		channel = null;
	    	}
	    	catch (IOException ioe) {
	    		ioe.printStackTrace();
	    	}
	    }

	    // Stop notifications.
	    notification.finishStatus();
	    notification = null;

	    // Notify of status.
	    if (migrationSuccessful) {
	    	msg = new Message("M0002I.MIGRATION_END_SUCCESS");
	    	if (consoleMode == false) {
	    		migrationFrame.setLabel(msg.getFormattedTextWithDisplayKey());
	    		try {
	    			// Leaves the success text visible for three seconds before main disposes the
	    			// frame.
	    			Thread.sleep(3000);
	    		}
	    		catch (InterruptedException e) {
	    			// Don't care!
	    		}
	    	}
	    	else {
	    		System.out.println(msg.getFormattedTextWithDisplayKey());
	    	}
	    	return RETURN_CODE_MIGRATION_SUCCESS;
	    }
	    else {
	    	// Migration failed.
	    	String migrationFilename = "";
	    	if (migration != null) {
	    		migrationFilename = migration.getLogFileName();
	    	}
	    	
	    	// Log the migration events which may have occurred during failures.
		    if (ee == null)
		    {
		    	// This is the case of a migration task failing, but not with an exception.  Dump
		    	// out the migration log file name as information on what was wrong.
		    	msg = new Message("M0011E.MIGRATION_END_ERROR_WITH_MIGRATION_FILE_NAME", migrationFilename);
		    }
		    else
		    {
		    	// This is the case of some other error (bad properties, configuration file not found, etc.).
		    	// These are known errors which need to be shown to the user.
		    	List msgList = ee.getChainedMessages();
		    	for (int i=0; i<msgList.size(); i++ ) {
		    		Message entryMessage = (Message)msgList.get(i);
		    		issueMessage(entryMessage.getFormattedTextWithDisplayKey());
		    	}
		    	
				msg = new Message("M0008E.MIGRATION_ERROR_STARTING", configFullPath, migrationFilename);
		    }

		    issueMessage(msg.getFormattedTextWithDisplayKey());
		    
			return RETURN_CODE_MIGRATION_FAILURE;			    	        		        	
	    }
	}
	
	private static int getArgIndex(String targetArg, Vector arguments) {
		boolean found = false;
		int index = -1;
		// Returns the index of the first case-insensitive match, or -1 when there is none.
		for (int i=0; i<arguments.size() && !found; i++) {
			if(targetArg.equalsIgnoreCase((String)arguments.get(i))) {
				found = true;
				index = i;
			}
		}
		return index;
	}
	
	private static boolean doesArgExist(String targetArg, Vector arguments, boolean removeArg) {
		int index = getArgIndex(targetArg, arguments);
		boolean doesIndexExist = false;
		if(index >= 0) {
			doesIndexExist = true;
			if(removeArg) {
				arguments.removeElementAt(index);
			}
		}
		
		return doesIndexExist;
	}
	
	private static void printUsage() {
		String usage = Message.getText("M0006I.CMDLINE_HELP", Locale.getDefault());
		System.out.println(usage);
	}
	
	/**
	 * This method returns a Migration object for a particular NUVO configuration as specified in the input
	 * <code>configFileName</code>.
	 * @param configFileName Full path of the NUVO server configuration
	 * @return A Migration class appropriate for the server configuration being upgraded
	 * @throws ExtendedException
	 */
	protected Migration buildMigration(String configFileName) throws ExtendedException {
		return Migration.createMigration(configFileName);
	}
	
	/**
	 * Prints the message to console or migration gui depending on run mode processing
	 * @param message The message to print
	 */
	private void issueMessage(String message) {
		if (consoleMode) {
			System.out.println(message);
		}
		else {
    		// showMessageDialog is modal, so GUI-mode errors block until the user dismisses them.
    		migrationFrame.showError(message);
		}
	}
	
    class MigrationNotification implements MigrationNotificationInterface 
    {
    	private int totalNumDots = 40;
    	private int totalNumSteps = 0;
    	private int dotsPrinted = 0;
    	private int stepsCompleted = 0;
    	
    	
    	public void totalNumberOfSteps (int steps) {
    		totalNumSteps = steps;
    		
            if (consoleMode == false) {
            	migrationFrame.setTotalSteps(steps);
            }
    	}

    	public void stepCompleted () {
    		stepsCompleted++;
    		if (consoleMode) {
        		printDots();
    		}
            else {
            	migrationFrame.updateStatus(stepsCompleted);
            }
    	}
    	
    	public void finishStatus () {
    		// Forces a full bar at the end whatever the actual step count.
    		stepsCompleted = totalNumSteps;
            if (consoleMode) {
        		printDots();
        		System.out.println("");
            }
            else {
            	migrationFrame.updateStatus(totalNumSteps);
            }
    	}
    	
	    private void printDots () {
	    	// Example: 13 of 26 steps gives 0.5 * 40 = 20 dots. With zero total steps, 0/0 gives
	    	// NaN, which casts to 0 dots, and n/0 gives infinity, which is clamped to 40.
	    	double percentDone = (double)stepsCompleted / (double)totalNumSteps;
	    	int dotsToBePrinted = (int)((double)totalNumDots * percentDone);

	    	if (dotsToBePrinted > totalNumDots) {
	    		dotsToBePrinted = totalNumDots;
	    	}
	    		    	
	    	// Starting from dotsPrinted prints only the new dots, so repeated calls extend the
	    	// line and never repeat it.
	    	for (int i=dotsPrinted; i<dotsToBePrinted; i++) {
	    		System.out.print(".");
	    		dotsPrinted++;
	    	}
	    }
	    
	    public void printScale () {
			System.out.println("");
			// The scale is 40 characters wide to match totalNumDots.
			System.out.println("0.................50%...............100%");    	
	    }
    }    
}
