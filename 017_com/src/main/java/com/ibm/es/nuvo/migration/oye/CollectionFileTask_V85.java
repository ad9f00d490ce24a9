/*
 * Adds any missing Facet and Crawl index descriptors to a collection's collection.xml, and
 * rewrites the file only when one was added. migrate builds the file path, creates the default
 * configuration if needed, loads the file through readCollectionConfig and hands it to
 * doMigration. doMigration reads the fullFileName and defaultCollection fields that migrate sets,
 * so it must run after them.
 */
package com.ibm.es.nuvo.migration.oye;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.migration.support.CollectionMigrationTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;

/**
 * Upgrades collection.xml to next iteration
 */
public class CollectionFileTask_V85 extends CollectionMigrationTask
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Default collection configuration used for migration
     */
    protected CollectionConfiguration defaultCollection = null;

    /**
     * Fully qualified file name
     */
    protected String fullFileName = null;
    
    /**
     * constructor
     */
    public CollectionFileTask_V85()
    {
        super();
    }
 
    /**
     * Migrate collection configuration information
     */
    @Override
    public boolean migrate( String buildNumber, String collectionId, String dataDir)
        throws ExtendedException
    {
        boolean success = true;

        // get logger
        ExtendedLogger logger = super.getLogger();

        // dataDir must not be null, because this check sits outside the try. Both "/data/c1" and
        // "/data/c1/" become "/data/c1/collection.xml".
        if( !dataDir.endsWith( File.separator ))
            dataDir += File.separator;

        fullFileName = dataDir + CollectionFileName;

        try
        {
            // the default configuration supplies the index descriptors
            // missing from the existing collection.xml file
            if( defaultCollection == null )
            {
                // Created on the first call only, so later calls on the same instance reuse one
                // default configuration.
                defaultCollection = CollectionConfiguration.createDefault();
            }

            // read the existing collection.xml file
            CollectionConfiguration collection = readCollectionConfig( collectionId, dataDir);

            // When nothing was added, collection.xml is left untouched, but the success message
            // below is still logged.
            if ( doMigration(collection))
            {
                writeCollectionConfiguration( collection, dataDir);
            }

            // show that the file has been migrated
            Message msg = new Message( "M0014I.MIGRATION_FILE_SUCCESSFUL", fullFileName );
            logger.log( Level.INFO, msg );
        }
        catch( FileNotFoundException notUsed )
        {
            /* ignore; file is not migrated if it doesn't exist */ 
        }
        catch( Exception e )
        {
            // A missing collection.xml goes to the FileNotFoundException catch and keeps success
            // true. Only other errors, such as a failed directory creation or write, return false.
            success = false;

            // failed to migrate file
            Message msg = new Message( "M0010E.ERROR_MIGRATING_FILE", fullFileName );
            ExtendedException ex = new ExtendedException( msg, e );
            logger.log( Level.SEVERE, ex );
        }

        return success;
    }

    protected boolean doMigration( CollectionConfiguration collection)
        throws IOException,
               ExtendedException
    {
        boolean isMigrated = false;

        // Both checks always run, since each result is stored rather than short-circuited. A file
        // with a Facet descriptor but no Crawl one gives false then true, so isMigrated ends true.
        boolean added = insureIndexDescriptorExists( IndexDescriptor.IndexType.Facet, 
                                                     collection,
                                                     defaultCollection, 
                                                     false );
        if ( added )
        {
            // show that this section has been migrated
            Message msg = new Message( "M0009I.MIGRATION_ITEM_OK", IndexDescriptor.IndexType.Facet, fullFileName );
            super.getLogger().log( Level.INFO, msg );
            isMigrated = true;
        }
 	
 	// Passing true builds a new empty Crawl index in its directory even when the descriptor
 	// already existed.
 	added = insureIndexDescriptorExists( IndexDescriptor.IndexType.Crawl,
 	                                     collection,
 	                                     defaultCollection,
 	                                     true );
 	if (added)
        {
 	    // show that this section has been migrated
 	    Message msg = new Message( "M0009I.MIGRATION_ITEM_OK", IndexDescriptor.IndexType.Crawl, fullFileName);
 	    super.getLogger().log(Level.INFO, msg);
            isMigrated = true;
        }   	
        
        return isMigrated;
    }
}
