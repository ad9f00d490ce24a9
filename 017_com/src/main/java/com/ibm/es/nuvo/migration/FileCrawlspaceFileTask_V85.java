/*
 * Migrates a collection's fs_crawlspace.xml by opening it as a stream and handing it, with the
 * collection directory, to FSCrawlerConfigMigration. A missing file counts as success and is
 * skipped silently; any other exception makes the method return false and logs a severe error. The
 * stream is closed in the finally block on every path.
 */
package com.ibm.es.nuvo.migration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.util.migration.FSCrawlerConfigMigration;
import com.ibm.es.nuvo.migration.support.CollectionMigrationTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;

public class FileCrawlspaceFileTask_V85 extends CollectionMigrationTask {
  private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 © Copyright Acme Ltd.  2006, 2007.  " +
      " All Rights Reserved. The source code for this program is not published or otherwise divested of its trade " +
      "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  /**
   * Reset on each migrate call so that success and error messages name the file being migrated.
   */
  protected String fullFileName = null;

  @Override
  public boolean migrate(String newVersionId, String collectionName, String collectionPath) {
    boolean success = true;
    
    // Appending the separator when missing keeps "/data/col" from becoming
    // "/data/colfs_crawlspace.xml".
    if (!collectionPath.endsWith(File.separator)) {
      collectionPath += File.separator;
    }  
    fullFileName = collectionPath + "fs_crawlspace.xml";    

    FileInputStream is = null;

    try {
      is = new FileInputStream(fullFileName);

      FSCrawlerConfigMigration fsMigration = new FSCrawlerConfigMigration();
      fsMigration.migrateFileCrawlerData(is, collectionPath);
      Message msg = new Message("M0014I.MIGRATION_FILE_SUCCESSFUL", fullFileName);
      getLogger().log(Level.INFO, msg);
    } catch (FileNotFoundException ee) {
      //it didn't exist, great.
    } catch (Exception e) {
      // The original exception is wrapped so that the log keeps both the file name and the cause.
      success = false;
      Message msg = new Message("M0010E.ERROR_MIGRATING_FILE", fullFileName);
      ExtendedException ee = new ExtendedException(msg, e);
      getLogger().log(Level.SEVERE, ee);
    } finally {
      if (is != null) {
        // Close failures are swallowed so that they cannot change the returned result.
        try {
          is.close();
        } catch (IOException ignore) {}
      }
    }
    return success;
  }
}
