/*
 * Base class for per-collection migration tasks. It names the configuration files found in a
 * collection's data directory and provides three helpers. readCollectionConfig loads
 * collection.xml, insureIndexDescriptorExists adds a missing index descriptor from a default
 * configuration and prepares its directory, and writeCollectionConfiguration writes collection.xml
 * back. Subclasses implement migrate with a collection id and that collection's data directory.
 */
package com.ibm.es.nuvo.migration.support;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;

/**
 * Base task for migrating data for a collection
 */
public abstract class CollectionMigrationTask extends MigrationTask
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    protected static final String CollectionFileName = "collection.xml";
    protected static final String CollectionCrawlspaceFileName = "collection_crawlspace.xml";
    protected static final String WebCrawlspaceFileName = "web_crawlspace.xml";
    protected static final String FileCrawlspaceFileName = "fs_crawlspace.xml";
    protected static final String ParserConfigFileName = "parser_config.xml";

    /**
     * Constructor
     */
    public CollectionMigrationTask()
    {
        super();
    }

    /**
     * Migrate the data of one collection
     */
    public abstract boolean migrate( String buildNumber, String collectionId, String dataDir ) throws ExtendedException;
    
    /**
     * ensure that a specific IndexDescriptor exists
     * @param type
     * @param collection
     * @param defaultCollection
     * @param createIndexAnyway create a new empty index in the index directory
     * @return <code>true</code> if the descriptor was added, <code>false</code> otherwise
     * @throws ExtendedException 
     * @throws IOException 
     */
    protected boolean insureIndexDescriptorExists( IndexDescriptor.IndexType type, 
                                                   CollectionConfiguration collection,
                                                   CollectionConfiguration defaultCollection,
                                                   boolean createIndexAnyway )
        throws IOException,
               ExtendedException
    {
        boolean added = false;

        // A null result means the collection has no descriptor of this type, so the one from the
        // default configuration is used.
        IndexDescriptor desc = collection.getIndexDescriptorFor( type );

        if (desc == null)
        {
            // The default's descriptor is given this collection as its owner and added to the
            // collection's list. writeCollectionConfiguration will then write it out.
            IndexDescriptor temp = defaultCollection.getIndexDescriptorFor(type);
            temp.setCollection( collection );

            collection.getIndexDescriptors().add( temp );
            desc = temp;
            
            added = true;
        }

        // insure that the index directory exists
        String absolutePath = desc.getAbsolutePath();

        File f = new File(absolutePath);
        // The directory is checked whether or not a descriptor was added. mkdirs also creates any
        // missing parent directories, and a false result throws with the path in the message.
        if( !f.exists() )
        {
            if( !f.mkdirs() )
            {
                Message msg = new Message( "M0016E.DIRECTORY_CREATE_FAILED", absolutePath );
                throw new ExtendedException( msg );
            }
        }

        // create a new empty index
        if( createIndexAnyway )
        {
            FSDirectory indexDir = null;

            indexDir = FSDirectory.getDirectory( absolutePath );
            // With create set to true, the Lucene IndexWriter writes a new empty index and
            // replaces any index already in the directory. It is closed at once, so only the empty
            // index files remain.
            new IndexWriter( indexDir, null, true ).close();
        }

        return added;
    }

    /**
     * Load collection configuration 
     * @param collectionId
     * @param dataDir
     * @return
     * @throws ExtendedException
     * @throws IOException
     */
    protected CollectionConfiguration readCollectionConfig( String collectionId, String dataDir )
        throws ExtendedException,
               IOException
    {
        // The separator keeps the collection.xml path right whether or not dataDir ends with one.
        if( ! dataDir.endsWith( File.separator ))
        {
            dataDir += File.separator;
        }
        
        String fullFileName = dataDir + CollectionFileName;
        FileInputStream fis = null;
        CollectionConfiguration collection = null;

        try
        {
            // A missing collection.xml throws FileNotFoundException to the caller.
            // CollectionFileTask_V85 catches it to skip that collection.
            fis = new FileInputStream( fullFileName );

            // load the file in
            collection = CollectionConfiguration.loadFrom( fis, null );
            // The collection id is set from the caller's argument after loading.
            collection.setId( collectionId );
        }
        finally
        {
            if( fis != null )
            {
                // An IOException from close is thrown from the finally block. It replaces any
                // exception thrown in the try above.
                fis.close();
            }
        }

        return collection;
    }

    /**
     * Write the collection configuration
     * @param collection
     * @param dataDir
     * @throws IOException
     */
    protected void writeCollectionConfiguration( CollectionConfiguration collection, String dataDir )
        throws IOException
    {
        if( ! dataDir.endsWith( File.separator ))
        {
            dataDir += File.separator;
        }
        
        String fullFileName = dataDir + CollectionFileName;
        FileOutputStream fos = null;

        try
        {
            // Opening a FileOutputStream truncates collection.xml, so the file is replaced wholly
            // by the written configuration.
            fos = new FileOutputStream( fullFileName );

            // write the file out
            collection.writeCollectionComponentTo( fos );
        }
        finally
        {
            if( fos != null )
            {
                // An IOException from close reaches the caller like a write failure.
                fos.close();
            }
        }
    }
}
