/*
 * Lists the tasks for this migration step. Two per-collection tasks handle collection.xml and
 * fs_crawlspace.xml, and two system-wide tasks handle the notification events file and the spell
 * directory. No global configuration task is supplied.
 */
package com.ibm.es.nuvo.migration.oye;

import com.ibm.es.nuvo.migration.Migration;
import com.ibm.es.nuvo.migration.support.CollectionMigrationTask;
import com.ibm.es.nuvo.migration.support.GlobalConfigMigrationTask;
import com.ibm.es.nuvo.migration.support.SystemMigrationTask;

import java.util.List;

public class OYEMigration extends Migration
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.migration.Migration#buildCollectionTaskList(java.util.List)
     */
    @Override
    protected void buildCollectionTaskList( List<CollectionMigrationTask> taskList )
    {
        // Added in this order: the collection.xml update first, then the file crawlspace
        // migration.
        taskList.add( new CollectionFileTask_V85() );
        taskList.add( new FileCrawlspaceFileTask_V85() );
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.migration.Migration#buildGlobalConfigFileTask()
     */
    @Override
    protected GlobalConfigMigrationTask buildGlobalConfigFileTask()
    {
        // no global configuration file task is needed
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.migration.Migration#buildSystemTaskList(java.util.List)
     */
    @Override
    protected void buildSystemTaskList( List<SystemMigrationTask> taskList )
    {
	    // Added in this order: the notification events move first, then the spell directory move.
	    taskList.add( new NotificationEventsFileTask_V85() );
	    taskList.add( new SpellDirectoryTask_V85() );
    }
}
