/*
 * Turns one fetched archive into a stream of crawl records, one per call to next(), and stores
 * each in the archive entry table under the parent URL. The constructor opens the archive through
 * the registry descriptor, wraps it so that accept() screens entries, and loads the entries
 * recorded on the previous crawl. process() first walks the live entries and returns only new or
 * changed ones, removing each matched old entry from the map. Once the archive is exhausted and
 * closed, it returns each leftover old entry as a not-found record.
 */
package com.ibm.es.nuvo.crawler.web.archive;

import com.ibm.es.nuvo.crawler.util.hash.Hash32;
import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.tables.ArchiveEntryTable;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.archive.ArchiveEntry;
import com.ibm.es.nuvo.util.archive.ArchiveEntryFilter;
import com.ibm.es.nuvo.util.archive.ArchiveFile;
import com.ibm.es.nuvo.util.archive.ArchiveFileDescriptor;
import com.ibm.es.nuvo.util.archive.ArchiveFileRegistry;
import com.ibm.es.nuvo.util.archive.FilteredArchiveFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

/**
 * Handle archive support
 */
public class ArchiveEntryProcessor implements ArchiveEntryFilter {
  static private final String copyright = "Acme Confidential OCO Source Materials "
      + "Program Number: 5724-V36 "
      + "(c) Copyright Acme Corp. 2006, 2008. "
      + "All Rights Reserved."
      + "The source code for this program is not published or otherwise divested "
      + "of its trade secrets, irrespective of what has been deposited with the "
      + "U.S. Copyright Office.";

  private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + ArchiveEntryProcessor.class.getName());

  /**
   * Every field is set once by the constructor; archiveFile becomes null once it is closed or
   * fails, which switches process() to reporting leftover old entries.
   */
  private CURL parentUrl;
  private CrawlRec parent;
  private String mimeType;
  private String encoding;
  private ArchiveFile archiveFile;
  private WebSpace spcae;
  private ArchiveEntryTable manager;
  /**
   * Maps entry URL hash to its record from the previous crawl; entries still here after the live
   * pass are treated as removed from the archive.
   */
  private Map<Hash64, CrawlRec> oldEntry;

  public ArchiveEntryProcessor(CURL parentUrl, CrawlRec parent, WebSpace spcae, String encoding, ArchiveEntryTable manager)
      throws WCException {
    // With a null URL or record, every field is left null.
    if ((parentUrl==null) || (parent==null)) return;
    this.parentUrl = parentUrl;
    this.spcae = spcae;
    mimeType = parent.getContentTypeLC();
    this.parent = parent;
    this.manager=manager;
    if (encoding!=null) this.encoding=encoding;
    else this.encoding="utf-8";
    ArchiveFileDescriptor descriptor=getDescriptor(parentUrl, mimeType);
    archiveFile=null;
    if (descriptor!=null) {
      InputStream stream=null;
      try {    
        if (parent.getContent()!=null) {
          stream=parent.getContent().getInputStream();
          archiveFile = descriptor.createArchiveFile(parentUrl.getPath(), mimeType, stream);
          
          // Wrapping with this object as the filter lets accept() drop nested archives and
          // space-excluded names before process() sees them.
          archiveFile=new FilteredArchiveFile(archiveFile);
          ((FilteredArchiveFile)archiveFile).addFilter(this);
        }
        // A zero old fingerprint means the parent has no earlier crawl, so there are no stored
        // entries to compare against.
        if (parent.getOldFingerprint()!=0) {
          oldEntry=this.manager.getEntries(this.parentUrl); // the list of old archive entries
        } else {
          oldEntry=null;
        }
        if (oldEntry==null) oldEntry=new HashMap<Hash64,CrawlRec>();
        
      } catch (Exception e) {
        // Releases the archive and its source stream before rethrowing, so a failed construction
        // holds no open stream.
        try {
          if (archiveFile!=null) archiveFile.close();
        } catch (IOException e1) {
        }
        StreamUtils.safeClose(stream);
        archiveFile=null;
       
        throw new ArchiveHandleException("Falied to create the entry processor for archive support", e);
      }
    }
  }
  
  /**
   * Create CrawlRec for next entry for archive file store in the manager
   * 
   * @return CrawlRec created archive entry
   * @throws IOException 
   * @throws SQLException 
   */
  private CrawlRec process() throws IOException, SQLException {
    // Returns at most one record per call, so the caller keeps calling next() until it gets null.
    ArchiveEntry entry;
    // new entries
    if (archiveFile!=null) {
      while(true) {
        CrawlRec entryRec=null;
        entry=archiveFile.getNextEntry(this.encoding);
        if (entry==null) break;
        if (isExclusive(entry.getName())) continue; // don't follow embedded archive
        CURL entryURL=getEntryURL(entry.getName());
        Hash64 urlHash=entryURL.getURLHash();
        CrawlRec oldRec=oldEntry.get(urlHash);
        if (oldRec==null) {
          oldRec=new CrawlRec();
        }
        else {
          // Removing the match keeps this entry out of the later not-found pass.
          oldEntry.remove(urlHash);
        }
        HashableDataBufferOutputStream readStream = readStream();
        // Oversized or empty entries are skipped entirely.
        if (readStream==null) continue;
        InputStream in=null;
        int newFingerPrint;
        try {
          in=readStream.getInputStream();
          newFingerPrint=new Hash32(in).intValue(); 
          oldRec.setNewFingerprint(newFingerPrint);
        }
        catch (Exception e) {
          tracer.log(Level.FINER, "Calcurating hash", e);
          continue;
        }
        finally {
          StreamUtils.safeClose(in);
        }
        // An entry is skipped only when its content hash equals the stored one and the parent was
        // crawled before; on a first crawl every entry is returned.
        if ((oldRec.getOldFingerprint()==newFingerPrint)&&(parent.getOldFingerprint()!=0)) continue; // not changed
        oldRec.setURL(entryURL);
        oldRec.setContent(readStream);
        // Entry times are in milliseconds and the record keeps seconds, so 1700000000123 becomes
        // 1700000000.
        int checkTime=(int)(entry.getTime()/1000);
        oldRec.setCreationDate(checkTime);
        oldRec.setLastModifiedDate(checkTime);
        oldRec.setNewHTTPStatus(HttpURLConnection.HTTP_OK);
        oldRec.setBucket(parent.getBucket());
        oldRec.setCompressed(false);
        oldRec.setCrawlDate(parent.getCrawlDate());
        oldRec.setEncoding(this.encoding);
        oldRec.setContentLanguage(parent.getContentLanguage());
        entryRec=oldRec;
        addEntry(entryURL, entryRec);
        return entryRec;
      }
      // Reached when the archive has no more entries; a close failure is ignored because the
      // archive is no longer read.
      try {
        archiveFile.close();
      } catch (IOException e) {
      }
      archiveFile=null;
    }
    // the rest of old entries
    if (oldEntry.size()>0) {
      Iterator<Hash64> iterator = oldEntry.keySet().iterator();
      Hash64 entryKey = (iterator.hasNext() ? iterator.next() : null);
      CrawlRec entryRec = null;
      if (entryKey != null) {
        entryRec = oldEntry.get(entryKey);
        entryRec.setBucket(parent.getBucket());
        entryRec.setBucket(null);
        entryRec.setNewHTTPStatus(HttpURLConnection.HTTP_NOT_FOUND);
        entryRec.setOldHTTPStatus(HttpURLConnection.HTTP_OK);
        entryRec.setContent(null);
        addEntry(entryRec.getURL(), entryRec);
        oldEntry.remove(entryKey);      
        return entryRec;
      }
    }
    
    return null; 
  }
  
  private void addEntry(CURL entryURL, CrawlRec entryRec) throws SQLException {
    manager.put(entryURL, entryRec, parent.getURL());
  }
    
  /**
   * Any failure closes the archive, is logged at FINE, and yields null, the same value that
   * signals the end of entries.
   */
  public CrawlRec next() {
    try {
      return process();
    } catch (Exception e) {
      if (archiveFile!=null) {
        try {
          archiveFile.close();
        } catch (IOException e1) {
        }
        archiveFile=null;
      }
      tracer.log(Level.FINE, "next entry", e);
    }
    return null;
  }

  /**
   * Copies the current entry into a hashable buffer in 32 KB reads. The size limit is checked
   * after each write, so with a limit of 100000 the fourth full read brings the total to 131072,
   * and the buffer is disposed and null is returned.
   */
  private HashableDataBufferOutputStream readStream() throws IOException {
    InputStream inputStream = archiveFile.getInputStream();
    final int BUFFER_SIZE = 32 * 1024;
    byte[] buffer = new byte[BUFFER_SIZE];
    HashableDataBufferOutputStream out = new HashableDataBufferOutputStream();
    int nRead = 0;
    int total = 0;
    try {
      int maxLength = parent.getConfig().getMaxPageLength();
      while ((nRead = inputStream.read(buffer)) > 0) {
        out.write(buffer, 0, nRead);
        total += nRead;
        if (total <= maxLength) continue;
        if (tracer.isLoggable(Level.FINE)) {
          tracer.log(Level.FINE, "truncated entry " + parentUrl);
        }
        out.dispose();
        out=null;
        return null;
      }
    } finally {
      if (out != null) out.close();
    }
    // A zero-length entry yields null, so no record is made for it.
    if (total == 0) return null;
    return out;
  }

  /**
   * Returns true if the url and type indicates archive file
   * 
   * @param url
   * @param mimeType
   * @return boolean true if the url/mimeType is supported in archive handling
   */
  public static boolean isArchive(CURL url, String mimeType) {
    // A descriptor exists only when the registry recognises the URL or MIME type as an archive
    // format.
    if (getDescriptor(url, mimeType) != null) return true;
    return false;
  }
  
  /**
   * Returns the registry specific archive file descriptor if installed
   * 
   * @param url
   * @param mimeType
   * @return the registry specific archive file descriptor if installed
   */
  private static ArchiveFileDescriptor getDescriptor(CURL url, String mimeType) {
    ArchiveFileRegistry registry = new ArchiveFileRegistry();
    return registry.getArchiveFileDescriptor(url.toString(), mimeType);
  }
  /*
   * For entry of archive file
   * @param name 
   * @return the archive file descriptor if the entry name is an archive, otherwise null
   */
  private static ArchiveFileDescriptor getDescriptor(String name) {
    // Passes an empty MIME type, so the entry name alone decides whether it is an archive.
    ArchiveFileRegistry registry = new ArchiveFileRegistry();
    return registry.getArchiveFileDescriptor(name, "");
  }

  /**
   * Return true if the entry should be added
   */
  public boolean accept(ArchiveEntry ae) {
    String name = ae.getName();
    ArchiveFileDescriptor descriptor = getDescriptor(name);
    if (descriptor != null) return false;
    CURL entryURL = new CURL("http://dummy/" + name);
    if(spcae==null) return true;
    return !(spcae.isExcluded(entryURL));
  }
  
  // Builds the entry URL from the parent URL and the encoded entry name
  private CURL getEntryURL(String entryName) {
    StringBuilder entryURL = new StringBuilder();
    entryURL.append(parentUrl.toString());
    if (parentUrl.toString().indexOf("?")<0) entryURL.append("?");
    else entryURL.append("&");
    entryURL.append("ArchiveEntry=");
    try {
      entryURL.append(URLEncoder.encode(entryName, "utf-8"));
    } catch (UnsupportedEncodingException e) {
      entryURL.append(entryName);
    }
    CURL curl=new CURL(entryURL.toString());
    curl.downstreamString();
    return curl;
  }

  /**
   * Treats null names and names ending in .tar, .tar.gz, .tgz or .zip, in any case, as nested
   * archives that are not followed.
   */
  private boolean isExclusive(String entry) {
    if(entry == null) return true;
    String fileName = entry.toLowerCase();
    boolean isExclusive = false;
    if (fileName.endsWith(".tar")) {
      isExclusive = true;
    } else if (fileName.endsWith(".tar.gz")) {
      isExclusive = true;
    } else if (fileName.endsWith(".tgz")) {
      isExclusive = true;
    } else if (fileName.endsWith(".zip")) {
      isExclusive = true;
    }
    return isExclusive;
  }
}
