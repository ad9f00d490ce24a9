package com.ibm.es.nuvo.migration.oye;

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
 * Upgrades notification events to the next iteration of notification events
 */
public class NotificationEventsFileTask_V85 extends SystemMigrationTask
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    private static final String NotificationEventsFileName = "notificationEvents.xml";

    /**
     * constructor
     */
    public NotificationEventsFileTask_V85()
    {
        super();
    }

    /**
     * Move the file from the data directory to the log directory and migrate it
     */
    @Override
    public boolean migrate( String buildNumber, String dataDir )
    {
        // dataDir is the parent argument here, so no trailing separator is needed.
        File oldFile = new File( dataDir, NotificationEventsFileName);
              
        // move file to the log directory
        GlobalConfiguration globalConfig = GlobalConfiguration.getConfiguration();
        String logPath = globalConfig.getLogPath();
               
        File newFile = new File( logPath, NotificationEventsFileName );
        
        boolean success = true;
        
        // only move if the target file doesn't exist
        if ( !newFile.exists() && oldFile.exists() )
        {
            // renameTo reports failure by returning false, not by throwing.
            success = oldFile.renameTo( newFile );
            
    		if ( !success )
    		{
    			// Failed to move file to new location
    			Message msg = new Message( "M0017E.FILE_MOVE_FAILED",
    					oldFile.getAbsolutePath(),
    					newFile.getAbsolutePath() );
    			getLogger().log( Level.SEVERE, msg );
    		}
        }
        
        // add migration message to the file
        success = success
                  && addMigrationMsgToFile( newFile );
        
        // addMigrationMsgToFile sits on the right of the &&, so it is skipped after a failed move.
        // success is true only if both steps succeeded.
        if ( success )
        {
            // show that the file has been migrated
            Message msg = new Message( "M0014I.MIGRATION_FILE_SUCCESSFUL", newFile.getAbsolutePath() );
            getLogger().log( Level.INFO, msg );   
        }
        
        return success;
    }
    
    /**
     * add migration message to the file
     * @param file
     * @return <code>true</code> if the message was added, <code>false</code> otherwise 
     */
    private boolean addMigrationMsgToFile( File file )
    {
        // Loads the existing events, appends one recrawl-needed event and rewrites the whole file.
        boolean success = false;
        
        try
        {
            EventManagerData data = new EventManagerData();
            
            try
            {
                // If the file does not exist, data keeps no loaded events and the file is created
                // with just the new event.
                FileInputStream fis = new FileInputStream( file );
                data.loadFrom( fis );
                fis.close();
            }
            catch( FileNotFoundException notUsed )
            {
                /* no existing events; start with an empty list */                  
            }
            
            Message msg = new Message( "G0175I.RECRAWL_NEEDED_FOR_MIGRATION" );
            // Timestamp is in milliseconds since the epoch.
            Event e = new Event( System.currentTimeMillis(), msg );
            
            data.getEvents().add( e );
            // Opening the output stream truncates the file, so every event, old and new, must
            // already be in data.
            FileOutputStream fos = new FileOutputStream( file );
            data.writeTo( fos );
            fos.close();     
            
            success = true;
        }
        catch( Exception e )
        {
            // failed to migrate file
            Message msg = new Message( "M0010E.ERROR_MIGRATING_FILE", file.getAbsolutePath() );
            ExtendedException ex = new ExtendedException( msg, e);
            getLogger().log( Level.SEVERE, ex );
        }
        
        return success;
    }
}
