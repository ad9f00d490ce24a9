/*
 * Migrates a collection's fs_crawlspace.xml by opening it and passing the stream, with the data
 * directory, to FSCrawlerConfigMigration. A missing file is skipped and still counts as success.
 * Any other failure is logged as severe and makes migrate return false.
 */
package com.ibm.es.nuvo.migration.oye;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.util.migration.FSCrawlerConfigMigration;
import com.ibm.es.nuvo.migration.support.CollectionMigrationTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;

public class FileCrawlspaceFileTask_V85 extends CollectionMigrationTask
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    protected String fullFileName = null;

    /**
     * constructor
     */
    public FileCrawlspaceFileTask_V85()
    {
        super();
    }

    /**
     * Migrate file crawlspace configuration information
     */
    @Override
    public boolean migrate( String buildNumber, String collectionId, String dataDir)
        throws ExtendedException
    {
        boolean success = true;

        // The separator keeps "/data/c1" and "/data/c1/" resolving to the same fs_crawlspace.xml
        // path.
        if( !dataDir.endsWith( File.separator ))
            dataDir += File.separator;
        
        this.fullFileName = dataDir + CollectionMigrationTask.FileCrawlspaceFileName;

        FileInputStream fis = null;
        try
        {
            // If the file is absent, this throws FileNotFoundException, and the task returns true
            // without logging anything.
            fis = new FileInputStream( fullFileName );

            // migrate the crawler data
            FSCrawlerConfigMigration migration = new FSCrawlerConfigMigration();
            // The stream is passed open and is closed in the finally block below.
            migration.migrateFileCrawlerData( fis, dataDir);

            // show that the file has been migrated
            Message msg = new Message( "M0014I.MIGRATION_FILE_SUCCESSFUL", fullFileName );
            getLogger().log( Level.INFO, msg );
        }
        catch( FileNotFoundException notUsed )
        {
            /* ignore; file is not migrated if it doesn't exist */ 
        }
        catch( Exception e )
        {
            // Any exception from the migration call is wrapped with the file name and logged,
            // rather than thrown to the caller.
            success = false;

            // failed to migrate file
            Message msg = new Message( "M0010E.ERROR_MIGRATING_FILE", fullFileName );
            ExtendedException ex = new ExtendedException( msg, e );
            getLogger().log( Level.SEVERE, ex );
        }
        finally
        {
            // A close failure is swallowed, so it cannot change the returned result after the
            // migration has been logged.
            if( fis != null )
            {
                // ignore any failure to close the file
                try { fis.close(); } catch( IOException e ) { /* ignore */ }
            }
        }

        return success;
    }
}
