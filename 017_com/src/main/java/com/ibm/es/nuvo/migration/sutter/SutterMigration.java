/*
 * Plugs this migration into the Migration framework. It adds no system tasks, one collection task
 * (SutterCollectionMigration), and GlobalConfigFileTask_V2 for the global config file. main runs
 * the whole migration against a config.xml path and prints the outcome to standard error.
 */
package com.ibm.es.nuvo.migration.sutter;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.migration.Migration;
import com.ibm.es.nuvo.migration.support.CollectionMigrationTask;
import com.ibm.es.nuvo.migration.support.GlobalConfigMigrationTask;
import com.ibm.es.nuvo.migration.support.SystemMigrationTask;

import java.util.List;

public class SutterMigration extends Migration {

	private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	public SutterMigration() {
	}
	
	/**
	 * An empty list means no cross-collection tasks run.
	 */
	protected void buildSystemTaskList(List<SystemMigrationTask> systemTasks) {
		// here is where you can add system (cross collection) migration tasks to the list
		// leave empty if none
	}
	
	protected void buildCollectionTaskList(List<CollectionMigrationTask> collectionTasks) {
		
		// add collection level migration task here.
		
		collectionTasks.add(new SutterCollectionMigration());
	}
	
	/**
	 * The global config step is the V2 task that adds missing default elements.
	 */
	protected GlobalConfigMigrationTask buildGlobalConfigFileTask() {
		return new  GlobalConfigFileTask_V2();
	}

	
	/**
	 * With no argument, the relative path config/config.xml is resolved against the working
	 * directory. Any Throwable prints only a generic error message. The success message prints
	 * only when doMigration returns true, so a false result with no exception prints nothing.
	 */
	public static void main(String[] args) {
		
		//-- if there is an argument, it has the path to config.xml
		
		boolean migrationSuccessful = false;
		String configXml = null;
		
		if (args.length==0) {
			configXml = "config/config.xml";
		} else {
			configXml = args[0];
		}
		
		String collectionXml = null;
		
		try {
			
			Migration migration = Migration.createMigration(configXml);
			
			migrationSuccessful = migration.doMigration("newLevel", configXml, null);			
			
		} catch (Throwable ex) {
			Message errMsg = new Message("M0004E.UNEXPECTED_ERROR_MIGRATION_TASK");
			System.err.println(errMsg.getFormattedTextWithDisplayKey());
		}	
		
		if (migrationSuccessful) {
			Message endSuccessMsg = new Message("M0002I.MIGRATION_END_SUCCESS");
			System.err.println(endSuccessMsg.getFormattedTextWithDisplayKey());
		}
	}

}
