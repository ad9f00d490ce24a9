/*
 * A single shared document queue that discards documents instead of passing them on, counting them
 * and printing a throughput line roughly once a minute. addDocumentStream counts each document and
 * optionally echoes its URI, and closes and disposes data-buffer documents. At most once per
 * minute it writes elapsed seconds, documents so far, documents since the previous line, and free
 * and total memory to stdout and to rdslog.csv in the working directory. reset restarts the
 * counters.
 */
package com.ibm.es.nuvo.crawler.web.storage;

import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DeleteDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueue;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;

public class DebugDocumenQueue extends DocumentQueue {
  private static final String copyright = "IBM Confidential " + //$NON-NLS-1$
    "OCO Source Materials " + //$NON-NLS-1$
    "Program Number: 5724-V36 " + //$NON-NLS-1$
    "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
    "The source code for this program is not published or " + //$NON-NLS-1$
    "otherwise divested of its trade secrets, irrespective " + //$NON-NLS-1$
    "of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

  private static ExtendedLogger logger = Loggers.logger;
  /**
   * Read once from the system property web.show.url; when true, each URI is printed prefixed with
   * "+" for content or "-" for deletes.
   */
  private static boolean show = Boolean.getBoolean("web.show.url");
  private static DebugDocumenQueue instance = new DebugDocumenQueue();
  private PrintStream ps;
  private int count;
  private int totalCount;
  private long last;
  private int lastCount = 0;
  private long start;

  
  private DebugDocumenQueue() {
    super(1);
    logger.log(Level.SEVERE, "All of crawled documents will be dumped. This is a debug mode.");
    try {
      // If the file cannot be opened, ps stays null and only stdout receives the statistics.
      ps = new PrintStream(new FileOutputStream("rdslog.csv"));
    } catch (FileNotFoundException e) {
    }
  }
  
  public static DebugDocumenQueue instance() {
    return instance;
  }
  
  @Override
  public void addDocumentStream(String arg0, BaseDocument document) throws
  DocumentQueueInsertException {
    if (document == null) {
      return;
    }

    // Counts every non-null document, including deletes and unknown types, while count covers only
    // data-buffer documents.
    totalCount++;
    
    String uri = document.getUri();
    if (document instanceof DeleteDocument) {
      if (show) {
        System.out.println("- " + uri);
      }
    }
    else if (document instanceof DataBufferStreamDocument) {
      if (show) {
        System.out.println("+ " + uri);
      }
      count++;
      DataBufferStreamDocument d = (DataBufferStreamDocument) document;
      // Closing the stream and disposing the buffer release the content, since nothing downstream
      // will read it.
      if (d.getInputStream() != null) {
        StreamUtils.safeClose(d.getInputStream());
      }
      d.dispose();
    }
    else {
      System.out.println("Unknown document");
    }

    // The first document starts the clock for both the elapsed time and the one-minute interval.
    if (last == 0) {
      start = last = System.currentTimeMillis();
    }
    synchronized (this) {
      // E.g. a document arriving 61 s after start, with count 250 and lastCount 100, prints 61.0,
      // 250, 150 and the two memory figures.
      if (System.currentTimeMillis() - last > (long)60000) {
        last = System.currentTimeMillis();
        long freeMem = Runtime.getRuntime().freeMemory();
        long totalMem = Runtime.getRuntime().totalMemory();
        if (ps != null) ps.printf("%f,%d,%d,%d,%d\n", (double)(System.currentTimeMillis() - start) / (double)1000, count, 
            count - lastCount, freeMem, totalMem);
        System.out.printf("%f,%d,%d,%d,%d\n", (double)(System.currentTimeMillis() - start) / (double)1000, count, 
            count - lastCount, freeMem, totalMem);
        lastCount = count;
      }
    }
  }

  /**
   * last is not reset, so the next report still waits for the previous minute boundary.
   */
  public void reset() {
    lastCount = 0;
    count = 0;
    totalCount = 0;
    start = System.currentTimeMillis();
  }
  
  public int getTotalCount() {
    return totalCount;
  }
}
