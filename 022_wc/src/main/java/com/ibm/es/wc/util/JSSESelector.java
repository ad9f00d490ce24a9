/*
 * Installs a chosen JSSE security provider as the JVM's most-preferred provider, given its class
 * name. The two switch methods pass fixed class names to switchImpl. switchImpl loads and
 * instantiates the class reflectively, removes any registered provider with the same name, and
 * inserts the new instance at position 1, audit-logging each step through _auditlog. Load failures
 * are logged, recorded in the Ant status and rethrown as WebCrawlerException.
 */
package com.ibm.es.wc.util;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;

import java.security.Provider;
import java.security.Security;
import com.ibm.es.oss.message.Codes;

public class JSSESelector
{
  private static Logger logger = LogManager.instance().getLogger(JSSESelector.class);
  
  public static final String IBMJSSE_CLASS = "com.ibm.jsse.IBMJSSEProvider";
  public static final String IBMJSSE2_CLASS = "com.ibm.jsse2.IBMJSSEProvider2";
  
  public static void switchToIBMJSSE() throws WebCrawlerException {
    JSSESelector.switchImpl(IBMJSSE_CLASS);
  }

  public static void switchToIBMJSSE2() throws WebCrawlerException {
    JSSESelector.switchImpl(IBMJSSE2_CLASS);
  }

  /**
   * Synchronized so that concurrent switches cannot interleave one caller's removal with another's
   * insertion.
   */
  public synchronized static void switchImpl(String jsseImplClass) throws WebCrawlerException {
    int fid = 1073744512;
    try {
      Class klass = Class.forName(jsseImplClass);
      Provider secProvider = (Provider) klass.newInstance();
      _auditlog("JSSE implementation class "
              + jsseImplClass
              + " successfuly loaded.", fid);
      String jsseName = secProvider.getName();
      // Security.insertProviderAt returns -1 and adds nothing if a provider with this name is
      // already installed, so removing first makes the new instance the registered one; removing
      // an absent name does nothing, hence the log wording.
      Security.removeProvider(jsseName);
      _auditlog("JSSE: "
              + jsseName
              + " has been removed or does not exist.", fid);
      // Position 1 is the most preferred slot, so lookups that name no provider pick this one
      // first, and existing providers shift down one place.
      Security.insertProviderAt(secProvider, 1);
      _auditlog("JSSE: "
              + jsseName
              + " has been inserted.", fid);
    }
    catch (ClassNotFoundException cnfe) {
      Message msg = new Message(fid,
                                Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL,
                                jsseImplClass,
                                cnfe);
      logger.error(msg);
      WebCrawlerException wce = new WebCrawlerException(msg);
      // Each failure path records the exception in the Ant status before throwing, so the failure
      // shows there as well as in the error log.
      Ant.instance().getAntStatus().addMessageStatus(wce);
      throw wce;
    }
    catch (InstantiationException ie) {
      Message msg = new Message(fid,
                                Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL,
                                jsseImplClass,
                                ie);
      logger.error(msg);
      WebCrawlerException wce = new WebCrawlerException(msg);
      Ant.instance().getAntStatus().addMessageStatus(wce);
      throw wce;
    }
    catch (IllegalAccessException iae) {
      Message msg = new Message(fid,
                                Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL,
                                jsseImplClass,
                                iae);
      logger.error(msg);
      WebCrawlerException wce = new WebCrawlerException(msg);
      Ant.instance().getAntStatus().addMessageStatus(wce);
      throw wce;
    }
  }

  /**
   * Wraps the text in a general audit message under the caller's fid.
   */
  private static void _auditlog(String text, int fid)
  {
    Message msg = new Message(fid,
                              Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
                              text);
    logger.audit(msg);
  }
}
