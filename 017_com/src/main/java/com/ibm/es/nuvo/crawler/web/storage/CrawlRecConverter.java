/*
 * Turns a crawled record into a streamed document for the document queue, named by the record's
 * downstream URL string and backed by its content buffer. convert fills the document's metadata
 * from the record's content type, language, encoding, modification time and crawl-space id. It
 * then adds the known language and charset from the crawl-space configuration and the decoded URL.
 * Records without content produce no document.
 */
package com.ibm.es.nuvo.crawler.web.storage;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.KnownInfo;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.uri.BaseURIUtil;

import java.util.logging.Level;

public class CrawlRecConverter {
  private static final String copyright = "IBM Confidential " + //$NON-NLS-1$
    "OCO Source Materials " + //$NON-NLS-1$
    "Program Number: 5724-V36 " + //$NON-NLS-1$
    "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
    "The source code for this program is not published or " + //$NON-NLS-1$
    "otherwise divested of its trade secrets, irrespective " + //$NON-NLS-1$
    "of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$


  private static final ExtendedLogger tracer = ExtendedLogger.getLogger
    ("NuvoTracer." + CrawlRecConverter.class.getName()); //$NON-NLS-1$

  public StreamedDocument convert(CrawlRec crawlRec) {
    DataBufferStreamDocument streamedDocument = null;
    HashableDataBufferOutputStream content = crawlRec.getContent();

    if (content == null) {
      return null;
    }
    
    try {
      String uri = crawlRec.getURL().downstreamString();
      
      // If this constructor throws, the catch below leaves streamedDocument null; a later failure
      // returns the document with whatever metadata was set before it.
      streamedDocument = new DataBufferStreamDocument(uri, content);
      
      Metadata metadata = streamedDocument.getMetadata();
      
      setMetaData(metadata, "ContentType", crawlRec.getContentTypeLC()); //$NON-NLS-1$
      if (crawlRec.isHtml()) {
        setMetaData(metadata, "KnownContentType", "text/html"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      setMetaData(metadata, "Language", crawlRec.getContentLanguage()); //$NON-NLS-1$
      setMetaData(metadata, "Charset", crawlRec.getEncoding()); //$NON-NLS-1$
      
      // lastModifiedDate is in seconds, and 0 means unknown, which falls back to the current time;
      // e.g. 5 becomes "5000" milliseconds.
      long lastModifiedDate = crawlRec.getLastModifiedDate();
      long time;
      if (lastModifiedDate == 0) {
        time = System.currentTimeMillis();
      }
      else {
        time = lastModifiedDate * 1000;
      }
     
      metadata.set("Date", "" + time);
      
      // Set directly rather than through setMetaData, so this key is not skipped when the value is
      // null.
      metadata.set("CrawlSpaceID", crawlRec.getCrawlerId()); //$NON-NLS-1$
      
      KnownInfo knownInfo = null;
      // A NullPointerException while reading the configuration only prints a trace and leaves
      // knownInfo null.
      try {
        CrawlSpaceConfig clusterConfig = crawlRec.getConfig();
        if (clusterConfig != null) {
          knownInfo = clusterConfig.getKnownInfo(crawlRec.getURL());
        }
      }
      catch (NullPointerException e) {
        e.printStackTrace();
      }
      
      String knownCharset = crawlRec.getKnownCharset();
      // Configured known info takes precedence; the record's own known charset is used only when
      // there is no known info and the charset is non-empty.
      if (knownInfo != null) {
        setMetaData(metadata, "KnownLanguage", knownInfo.getLanguage()); //$NON-NLS-1$
        setMetaData(metadata, "KnownCharset", knownInfo.getCodepage()); //$NON-NLS-1$
      } 
      else if (knownCharset != null && knownCharset.length() > 0) {
        setMetaData(metadata, "KnownCharset", knownCharset); //$NON-NLS-1$
      }
      
      setMetaData(metadata, "URL", BaseURIUtil.decode(uri)); //$NON-NLS-1$
      
      if (tracer.isLoggable(Level.FINEST)) {
        tracer.finest(metadata.toString());
      }
    } catch (DocumentStreamCreateException e) {
      tracer.log(Level.FINE, "", e); //$NON-NLS-1$
    }
    
    return streamedDocument;
  }
  
  /**
   * Skips the entry when any argument is null, so values missing from the record leave their keys
   * unset.
   */
  private void setMetaData(Metadata metadata, String key, String value) {
    if (key != null && value != null && metadata != null) {
      metadata.set(key, value);
    }
  }
}
