/*
 * Saves a file copy of each streamed document under a root directory and removes the copy for
 * delete documents. It then passes every document on to the next queue when one is set. getFile
 * maps a URL to a relative path built from protocol, host, port, path and encoded query. It gives
 * null for malformed URLs or paths that resolve outside the root, in which case nothing is written
 * but the document is still forwarded.
 */
package com.ibm.es.nuvo.crawler.web.storage;

import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DeleteDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueue;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class TeeDocumentQueue extends DocumentQueue {
  
  private static final String COPYRIGHT="IBM Confidential " + //$NON-NLS-1$
  "OCO Source Materials " + //$NON-NLS-1$
  "Program Number: 5724-V36 " + //$NON-NLS-1$
  "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
  "The source code for this program is not published or " + //$NON-NLS-1$
  "otherwise divested of its trade secrets, irrespective " + //$NON-NLS-1$
  "of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
  
  
  private DocumentQueueInterface next;
  private File rootDir;
  public TeeDocumentQueue(int queueDepth, DocumentQueueInterface next, File rootDir) {
    super(queueDepth);
    this.next = next;
    this.rootDir = rootDir;
  }
  
  @Override
  public void addDocumentStream(String collection, BaseDocument document)
      throws DocumentQueueInsertException {
    // document must be non-null, since getUri is called on it directly.
    File file = getFile(document.getUri());
    if (file != null) {
      if (document instanceof StreamedDocument) {
        // Creates the host and path directories before writing; on an I/O error the trace is
        // printed, a partly written file may remain, and forwarding still happens.
        file.getParentFile().mkdirs();
        StreamedDocument sdoc = (StreamedDocument)document;
        InputStream input = null;
        FileOutputStream foutput = null;
        try {
          input = sdoc.getInputStream();
          foutput = new FileOutputStream(file);
          byte [] buf = new byte[4096];
          int read;
          while ((read = input.read(buf)) > 0) {
            foutput.write(buf, 0, read);
          }
        }
        catch (IOException e) {
          e.printStackTrace();
        }
        finally {
          StreamUtils.safeClose(input);
          StreamUtils.safeClose(foutput);
        }
      }
      else if (document instanceof DeleteDocument) {
        if (file.exists()) {
          file.delete();
        }
      }
    }
    // Forwarding comes after the copy, whatever the copy's outcome.
    if (next != null) {
      next.addDocumentStream(collection, document);
    }
  }

  private File getFile(String urlString) {
    StringBuilder sb = new StringBuilder();
    URL url;
    try {
      url = new URL(urlString);
    } catch (MalformedURLException e) {
      return null;
    }
    sb.append(url.getProtocol());
    sb.append("_");
    sb.append(url.getHost());
    sb.append("_");
    int port = url.getPort();
    // Without an explicit port, http gets 80 and any other protocol 443.
    if (port < 0) {
      port = (url.getProtocol().equals("http")?80:443);
    }
    sb.append(port);
    String path = url.getPath();
    sb.append(path);
    // A directory URL gets a file name, e.g. an http URL with host h, no port, path "/a/" and
    // query "x=1" maps to "http_h_80/a/index.html%3Fx%3D1".
    if (path.endsWith("/")) {
      sb.append("index.html");
    }
    String query = url.getQuery();
    if (query != null) {
      try {
        // Encoding both the "?" and the query keeps the query inside one file name, since a "/" in
        // the query becomes %2F.
        sb.append(URLEncoder.encode("?", "utf-8"));
        sb.append(URLEncoder.encode(query, "utf-8"));
      } catch (UnsupportedEncodingException e) {
      }
    }
    File file = new File(rootDir, sb.toString());
    try {
      // A null rootDir resolves against the current directory; the added trailing separator stops
      // a sibling such as "root2" from passing the prefix test for "root".
      String basePath = (rootDir != null ? rootDir : new File("")).getCanonicalPath();
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      if (!file.getCanonicalPath().startsWith(basePath)) {
        return null;
      }
    } catch (IOException e) {
      return null;
    }
    return file;
  }
}
