package com.ibm.es.nuvo.migration;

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
 * Migrates a collection's collection.xml, adding the Facet and Crawl index descriptors when absent
 * and rewriting the file only if something was added.
 */
public class CollectionFileTask_V85  extends CollectionMigrationTask {
  private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.  " +
      " All Rights Reserved. The source code for this program is not published or otherwise divested of its trade " +
      "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  protected CollectionConfiguration defaultCollection = null;
  protected String fullFileName = null;

  @Override
  public boolean migrate(String newVersionId, String collectionName, String collectionPath) {
    boolean success = true;
    ExtendedLogger logger = getLogger();
    
    // Make sure the path ends with a separator so the file name joins correctly.
    if (!collectionPath.endsWith(File.separator)) {
      collectionPath += File.separator;
    }     
    fullFileName = collectionPath + "collection.xml";
    
    // A missing file counts as success and nothing is logged; any other exception is logged as
    // SEVERE and makes the result false.
    try {
      // Built once per task instance; Migration reuses the same instance for every collection, so
      // the default is shared.
      if (defaultCollection == null) {
        defaultCollection = CollectionConfiguration.createDefault();
      }
      
      //first load the config file.
      //note that we leave it to the reader to decide
      //whether it is a valid version that can be read.
      CollectionConfiguration collection = readCollectionConfig(collectionName, collectionPath);
      
      //perform whatever migration is necessary.
      //doMigration will return true to indicate that it made some change
      boolean dataModified = doMigration(collection);
      
      if (dataModified) {
        writeCollectionConfiguration(collection, collectionPath);
      } //else leave file alone
      // Logged as successful even when nothing needed changing.
      Message msg = new Message("M0014I.MIGRATION_FILE_SUCCESSFUL", fullFileName);
      logger.log(Level.INFO, msg);
    } catch (FileNotFoundException ee) {
      //do nothing.
    } catch (Exception e) {
      success = false;
      Message msg = new Message("M0010E.ERROR_MIGRATING_FILE", fullFileName);
      ExtendedException ee = new ExtendedException(msg, e);
      logger.log(Level.SEVERE, ee);
    }
    
    return success;
  }
  
  //this method returns true if the collection config object is modified. That resulting data will be written out. 
  //if it returns false, nothing will be done.
  protected boolean doMigration(CollectionConfiguration collection) throws IOException, ExtendedException {
    boolean modified = false;
    
    //first insure that the facet indexdescriptor exists.
    boolean facetAdded = insureIndexDescriptorExists(IndexDescriptor.IndexType.Facet, 
        collection, defaultCollection, false);
    // Each added descriptor is logged separately and marks the configuration for rewriting.
    if (facetAdded) {
      Message msg = new Message("M0009I.MIGRATION_ITEM_OK", IndexDescriptor.IndexType.Facet,
          fullFileName);
      getLogger().log(Level.INFO, msg);
      modified = true; 
    }   

    //next insure that the crawl indexdescriptor exists.  
    boolean crawlAdded= insureIndexDescriptorExists(IndexDescriptor.IndexType.Crawl, 
        collection, defaultCollection, true);    
    if (crawlAdded) {
      Message msg = new Message("M0009I.MIGRATION_ITEM_OK", IndexDescriptor.IndexType.Crawl,
          fullFileName);
      getLogger().log(Level.INFO, msg);
      modified = true; 
    } 
    
    // True if either descriptor was added.
    return modified;
  }
}
