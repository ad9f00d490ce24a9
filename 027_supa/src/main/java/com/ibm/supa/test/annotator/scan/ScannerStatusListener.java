/*
 * Receives the CPE's status callbacks for one scan and logs lifecycle events, plus each document's
 * relative path and any failures. Successful documents add to a document count and a character
 * total, which are reported when the collection completes. That completion also sets mCompleted
 * and calls notifyAll under this object's monitor, which releases the thread blocked in Scanner's
 * waitForScanCompletion.
 */
package com.ibm.supa.test.annotator.scan;

import com.ibm.supa.annotator.util.LogUtil;
import com.ibm.supa.type.InputDocInfo;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Type;
import org.apache.uima.collection.CollectionProcessingEngine;
import org.apache.uima.collection.EntityProcessStatus;
import org.apache.uima.collection.StatusCallbackListener;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ScannerStatusListener implements StatusCallbackListener 
{
	private static Logger sLogger = Logger.getLogger(LogUtil.getLogName(ScannerStatusListener.class));
  private String mCpePath;
  /**
   * Counts only documents whose status carries no exception, because failed ones return before the
   * increment.
   */
  private int mEntityCount;
  /**
   * Sum of the default-view text lengths of successful documents; a null text adds nothing, so
   * texts of 120 and 80 characters give 200.
   */
  private long mSize;
  private CollectionProcessingEngine mCPE;
  /** Set under this object's monitor once the whole collection is done; Scanner waits for it. */
  boolean mCompleted;
 
  public ScannerStatusListener (String cpePath, CollectionProcessingEngine cpe) {
    mCPE = cpe;
    mEntityCount = 0;
    mSize = 0;
    mCpePath = cpePath;
  }
  
  public void initializationComplete() {
    if (sLogger.isLoggable(java.util.logging.Level.INFO)) {
      sLogger.info("CPE '" + mCpePath + "' - CPM initialization complete");
    }
  }

  public void batchProcessComplete() {
    if (sLogger.isLoggable(java.util.logging.Level.INFO)) {
      sLogger.info("CPE '" + mCpePath +"' - batch processing completed");
    }
  }

  public void collectionProcessComplete() {
    if (sLogger.isLoggable(java.util.logging.Level.INFO)) {
      sLogger.info("CPE '" + mCpePath + "' - completed " + mEntityCount
                      + " documents, " + mSize + " characters");
    }

    if (sLogger.isLoggable(java.util.logging.Level.FINE)) {
      sLogger.fine("------------------ PERFORMANCE REPORT ------------------\n"
                      + mCPE.getPerformanceReport().toString() + "\n"
                      + "--------------------------------------------------------\n");
    }
    
    // The flag is written inside the same monitor that the waiting loop holds while it checks the
    // flag, so a waiter cannot miss it; it is set only after the report is logged.
    synchronized(this) {
      mCompleted = true;
      notifyAll();
    }
  }
  
  public void paused() {
    if (sLogger.isLoggable(java.util.logging.Level.INFO)) {
      sLogger.info("CPE '" + mCpePath + "' - CPM is paused");
    }
  }

  public void resumed() {
    if (sLogger.isLoggable(java.util.logging.Level.INFO)) {
      sLogger.info("CPE '" + mCpePath + "' - CPM is resumed");
    }
  }

  public void aborted() {
    sLogger.severe("CPE '" + mCpePath + "' - CPM is aborted");
  }
  
  public void entityProcessComplete(CAS aCas, EntityProcessStatus aStatus)
  {
    // The path stays empty when the type lookup or view access throws, or when no InputDocInfo
    // annotation exists, so messages then read ''.
    String path = "";
    try {
      Type anotType = aCas.getTypeSystem().getType(InputDocInfo.class.getName());
      
      // Only the first InputDocInfo annotation of the document is used
      FSIterator it = aCas.getView(CAS.NAME_DEFAULT_SOFA).getAnnotationIndex(anotType).iterator();
      if(it.hasNext()) {
        InputDocInfo docInfo = (InputDocInfo)it.next();
        path = docInfo.getRelativePath();
      }
    } catch(Exception ex) {
      if (sLogger.isLoggable(java.util.logging.Level.WARNING)) {
        sLogger.log(Level.WARNING, "Failed to retrieve document path", ex);
      }
    }
    
    if (aStatus.isException()) {
      List exceptions = aStatus.getExceptions();
      
      // Each exception in the status is logged on its own with the document path, and the document
      // is then left out of the counts.
      for (int i = 0; i < exceptions.size(); i++) {
        sLogger.log(Level.SEVERE, "Processing of '" + path + "' failed", (Throwable)exceptions.get(i));
      }
      return;
    }
    
    mEntityCount++;
    String docText = aCas.getView(CAS.NAME_DEFAULT_SOFA).getDocumentText();
    if (docText != null) {
      mSize += docText.length();
    }
    if (sLogger.isLoggable(java.util.logging.Level.INFO)) {
      sLogger.info("Processing of '" + path + "' completed successfully");
    }
  }
}
