package com.ibm.es.nuvo.migration.support;

import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.migration.MigrationNotificationInterface;

import java.io.File;

/**
 * Base for all migration tasks: holds the logger and progress notification that subclasses share.
 */
public class MigrationTask
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private MigrationNotificationInterface notification = null;
    private ExtendedLogger logger = null;
    private boolean notificationSent = false;

    public MigrationTask()
    {
        super();
    }

    /**
     * Get number of steps handled by this task
     * @return
     */
    public int getNumberOfSteps()
    {
        // Each task counts as one progress step unless a subclass overrides this.
        return 1;
    }

    /**
     * Get the logger
     * @return
     */
    public ExtendedLogger getLogger()
    {
        // Null until setLogger is called. Tasks log through it without a null check, so it must be
        // set before migrate.
        return logger;
    }

    /**
     * Set the logger
     * @param logger
     */
    public void setLogger( ExtendedLogger logger )
    {
        this.logger = logger;
    }

    /**
     * Set the notification interface
     * @param notification
     */
    public void setNotification( MigrationNotificationInterface notification )
    {
        this.notification = notification;
    }

    /**
     * Mark that progress notification was sent and notify the listener
     */
    public void notifyStepFinished()
    {
        // The flag is set even when no listener is registered.
        this.notificationSent = true;

        if( notification != null )
        {
            notification.stepCompleted();
        }
    }

    /**
     * Check to see if progress notification was sent
     * @return <code>true</code> if progress notification was sent, <code>false</code> otherwise
     */
    public boolean isNotificationSent()
    {
        return this.notificationSent;
    }

    /**
     * Delete a file
     * @param fileName file to delete
     * @return return <code>true</code> if the delete failed, <code>false</code> otherwise
     */
    protected boolean deleteFile( String fileName )
    {
        // The return is inverted: true means the delete failed. A file that does not exist counts
        // as deleted.
        boolean deleteFailed = false;
        File file = new File( fileName );
        if( file.exists() )
        {
            deleteFailed = !file.delete();
        }

        return deleteFailed;
    }
}
