/*
 * Scans a collection's Lucene text index for live documents whose stored "_code" is not 200, and
 * collects the URIs to redeliver for those whose backing file still exists. The public entry point
 * wraps a private scan that returns null on any exception, and turns that null into an empty set.
 * The scan loads only three stored fields per document, finds the file from securityuri first and
 * then uri, and hands both URIs to handleSpecialURI. handleSpecialURI expands one index URI into
 * the archive root, Notes database or original AFP URIs to re-crawl.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreManager;
import com.ibm.es.nuvo.dataio.DataIOType;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

class IndexerCrawlerSync {
  public static Set<String> getAllDocumentsToUpdate(String collectionName, MetadataStoreManager storeManager) {
    // A null result means only that the scan threw, so callers always receive a set.
    Set<String> redeliverUrls = IndexerCrawlerSync.getAllDocumentsToUpdate(collectionName);
    if (redeliverUrls != null)
      return redeliverUrls;
    return Collections.emptySet();
  }
  
  private static Set<String> getAllDocumentsToUpdate(String collectionName) {
    try {
      Set<String> all = new HashSet<String>();

      // Get index
      ConfigurationManager configManager = ConfigurationManager.getConfigurationManager();
      CollectionConfiguration configuration = configManager.getCollection(collectionName);
      // Only the Text index is read, and the directory is closed in the outer finally after the
      // reader has been closed.
      Directory directory = FSDirectory.getDirectory(configuration.getIndexPath(IndexDescriptor.IndexType.Text));
      try {
      IndexReader indexReader = IndexReader.open(directory);
      try {
      
      // Marking every other field NO_LOAD keeps each document read down to these three stored
      // fields.
      FieldSelector fieldSelector = new FieldSelector() {
        private static final long serialVersionUID = -7524823581217618527L;

        public FieldSelectorResult accept(String name) {
          FieldSelectorResult result = FieldSelectorResult.NO_LOAD;
          if (name.equals("_code")) {
            result = FieldSelectorResult.LOAD;
          } 
          if (name.equals("uri")) {
            result = FieldSelectorResult.LOAD;
          }
          if (name.equals("securityuri")) {
            result = FieldSelectorResult.LOAD;
          }
          return result;
        }
      };
      
      // Only the array's length is used, so the loop visits every document id from 0 to maxDoc-1
      // and skips deleted slots.
      long values[] = new long[indexReader.maxDoc()];
      for (int x=0; x<values.length; x++) {
        if (!indexReader.isDeleted(x)) {
          Document document = indexReader.document(x, fieldSelector);
          try {
            String code = document.get("_code");
            // A missing _code counts as 404, so the document is treated as failed. A non-numeric
            // code throws NumberFormatException and the document is silently skipped.
            int val = 404;
            if (code != null)
              val = new Integer(code).intValue();
            if (val != 200) {
              String uri = document.get("uri");
              String securityuri = document.get("securityuri");
              
              // If file exists, handle special cases
              File physicalFile = null;
              if (securityuri != null) 
                physicalFile = FSURIUtil.getFileObject(securityuri);
              else if (uri != null)
                physicalFile = FSURIUtil.getFileObject(uri);
              
              // The existence check may use securityuri, but handleSpecialURI still receives both
              // URIs unchanged.
              if (physicalFile != null && physicalFile.exists()) {
                all.addAll(handleSpecialURI(uri, securityuri));
              }
            }
          }
          catch (NumberFormatException e) {}
        }
      }
      return all;
      } finally {
        indexReader.close();
      }
      } finally {
        directory.close();
      }
    }
    catch (Exception e) {}
    // This is reached only after an exception was swallowed, including failures to open the index.
    return null;
  }
  
  private static Set<String> handleSpecialURI(String uri, String securityuri) {
    Set<String> all = new HashSet<String>();
    
    // Handle null URI
    if (uri == null)
      return all;
    
    // Eliminate any converted / dynamic URIs
    if (!(uri.startsWith("file://") && AFPHandler.isAFP(uri))) {
      if (!DataIOType.isExtNSF(uri))
        all.add(uri);
    }
    // Return root archive name url if it exists
    if (uri.contains("ArchiveEntry=")) {
      // This drops the one separator character before the marker. For example, "X?ArchiveEntry=y"
      // yields "X".
      String newUri = uri.substring(0, uri.indexOf("ArchiveEntry=")-1);
      all.add(newUri);
    }
    // If uri starts with notes, return security uri (database uri)
    if (uri.startsWith("Notes://") && (securityuri != null))
      all.add(securityuri);
    
    // If an AFP is converted for indexing, return the original
    // AFP object
    if (uri.startsWith("file://") && uri.endsWith(AFPHandler.CONVERTED_AFP_URI_SUFFIX)) {
      // For a converted AFP, both the rebuilt original (when not null) and the converted uri are
      // added, and the set absorbs any duplicate.
      String originalAFPURI = AFPHandler.reconstructOriginalAFPUri(uri);
      if (originalAFPURI != null)
    	  all.add(originalAFPURI);
      all.add(uri);
    }
    
    return all;
  }
}
