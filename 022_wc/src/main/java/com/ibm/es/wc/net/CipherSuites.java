/*
 * Caches the cipher suites enabled on an SSL socket: the first successful collectCiphers call
 * fills the list, and later calls keep it until clear resets it to null. Failures are written to
 * the audit log, not thrown.
 */
package com.ibm.es.wc.net;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import javax.net.ssl.SSLSocket;
import com.ibm.es.oss.message.Codes;

/**
 * This class collects and returns the list of SSL cipher suites enabled
 * on a socket.
 */
public class CipherSuites
{
  private static Logger logger=LogManager.instance().getLogger(CipherSuites.class);
  private String[] cipherList;

  public CipherSuites() {
    clearFields();
  }

  public void clear() {
    clearFields();
  }

  private synchronized void clearFields() {
    cipherList = null;
  }

  /**
   * Returns null until a collection has succeeded.
   */
  public synchronized String[] getCipherList() {
    return cipherList;
  }

  public synchronized void collectCiphers(SSLSocket socket) {
    final int fid = 1073744615;
    try {
      if (cipherList ==null ) {
        cipherList = socket.getEnabledCipherSuites();
      }
    }catch (Throwable t) {
      _auditlog("failed to getEnabledCipherSuites.",fid);
      _auditlog(t.getMessage(),fid);
    }
  }

  private static void _auditlog(String text, int fid)
  {
    Message msg = new Message(fid,
                              Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
                              text);
    logger.audit(msg);
  }  

}
