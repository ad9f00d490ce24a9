/*
 * Checks whether each URL in a batch would be crawled and returns the findings as one XML
 * document. A single shared instance builds a test WebSpace from the caller's domain rules and
 * exclusion pattern. For each URL it records domain, address, prefix, exclusion and robots.txt
 * decisions as child elements of a URLCrawlability element. checkCrawlability must set m_userAgent
 * and m_ws before _check reads them, and _downloadRobots leaves the HTTP status in a field that
 * _check reads right after. Since checkCrawlability is synchronized, two calls on the shared
 * instance do not overlap on these fields.
 */
package com.ibm.es.wc.adm;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.ws.RobotsRules;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.http.commons.HttpClientWrapper;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.sql.CrawlRec;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import com.ibm.es.oss.message.Codes;

public class URLStatusImpl implements   URLStatus
{
    private static Logger logger = null;
    /**
     * Upper bound on URLs per call, so a list of 201 is rejected before any URL is checked.
     */
    private static final int 
             S_MAX_URLS = 200;
    private static final String
             ROBOTS_PATH = "/robots.txt";

    //-----------------------------------------------
    public static URLStatus instance ()
    //-----------------------------------------------
    {
    // The lock makes concurrent first callers see one object, because only the first one through
    // creates it.
    synchronized (s_instanceLock)
       {
       if (s_instance == null)
           s_instance = new URLStatusImpl();
       }
    return s_instance;
    } // instance

   //----------------------------
   // Construction:
   //----------------------------
   private static URLStatus s_instance        = null;
   private static Object    s_instanceLock    = new Object();

    //-----------------------------------------------
    private URLStatusImpl()
    //---------------------------------------------
    {
    // The static logger is only set here, so _auditlog and the debug call in main depend on
    // instance() having run first.
    logger = LogManager.instance("OSS").getLogger(URLStatusImpl.class);
    }

    //-----------------------------------------------------
    // This method provides an interface 
    // where more than one URL can be examined in one call
    //-----------------------------------------------------
    public
    synchronized
    String     checkCrawlability ( String[] urls,
                                   String webSpace, 
                                   String excludesPattern,
                                   String userAgent
                                 )
                   throws BaseException
    {
    final int fid = 1073741956;
    try
      {
      // A null list, an empty list or one longer than S_MAX_URLS fails with the same generic
      // error.
      if ((urls == null) || (urls.length < 1) || (urls.length > S_MAX_URLS))
          {
          String s_msg = "URL list is null, empty or longer than permitted (" + S_MAX_URLS + ")";
          Message msg = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, s_msg);
          throw new WebCrawlerException (msg);
          }
      // Trimming before the length test makes a blank name such as "   " count as empty.
      if (userAgent != null) {
          userAgent = userAgent.trim();
      }
      if ((userAgent == null) || (userAgent.length() == 0))
          {
          String s_msg = "userAgent name is null or empty";
          Message msg = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, s_msg);
          throw new WebCrawlerException (msg);
          }
      // The agent name is kept in a field because _check reads it when parsing robots.txt rules.
      m_userAgent = userAgent;
      // Each call builds a new WebSpace, so rules from an earlier call do not apply to this one.
      _prepareInfrastructure(webSpace, excludesPattern);
      return  _check(urls);
      }
    catch (BaseException e)
      {
       throw e;
      }
    catch (Throwable e)
      {
      // Any non-BaseException failure is wrapped, and its full stack trace becomes the message
      // text.
      StringWriter  err        = new StringWriter();
      e.printStackTrace(new PrintWriter(err));
      String                s_msg      = err.toString();
      Message               msg        = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, s_msg, e);
      throw new WebCrawlerException (msg, e);
      }
    }

    private
    void   _prepareInfrastructure ( String webSpace,
                                    String excludesPattern
                                   )
                  throws BaseException
    {
    final int fid = 1073741957;
    try
      {
       m_ws    = new WebSpace ("testURL", 1, 2);
       m_ws.testInit (webSpace, excludesPattern);
      }
    catch (Exception e)
      {
      // Any exception from building or initialising the WebSpace is reported with this fixed text.
      String                s_msg      = "Exception preparing to test URLs:";
      Message               msg        = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, s_msg);
      throw new WebCrawlerException (msg);
      }
    } 

    private 
    String _check( String[] urls)
    {
    final int fid = 1073741958;
    StringBuffer sb = new StringBuffer();
    sb.append("<URLStatus>\n");
    for (int j = 0; j < urls.length; j++)
      {
        CURL      curl  = new CURL (urls[j]);
        StringBuffer  usb = new StringBuffer("<URLCrawlability OriginalURL=\"" + 
                XMLTagger.escapeXMLValue(urls[j])  + "\" CanonicalURL=\"" + XMLTagger.escapeXMLValue(curl.toString()) + "\"");
        // An invalid URL gets Valid="NO" and an empty element, and none of the checks run for it.
        if (!curl.isValid())
          {   
            usb.append(" Valid=\"NO\">\n");
            usb.append("</URLCrawlability>\n");
            sb.append(usb.toString());
            continue;
          }
        usb.append(">\n");
        // The domain decision is made on a temporary bucket for the URL's host rather than on the
        // URL itself.
        Bucket       tmpBucket = BucketManager.instance().tmpBucket (curl);
        WebSpace.URLStatus us = m_ws.isAllowedDetail(tmpBucket);
        usb.append("<DomainCheck Decision=\"");
        // Only status 1 counts as allow, and any other status is written as forbid; a null rule
        // prints as "default".
        usb.append((us.getStatus() == 1) ? "allow" : "forbid");
        usb.append("\">\n");
        usb.append(((us.getRule() == null) ? "default" : XMLTagger.escapeXMLValue(us.getRule())) + "\n");
        usb.append("</DomainCheck>\n");
        
        // The bucket's first address is used if it has one, and a DNS lookup is done only when it
        // does not.
        InetAddress  ia = tmpBucket.getInetAddress(0);
        String       emsg = "no DNS";
        try
          {
            if (ia==null)
                ia = InetAddress.getByName(curl.getHostname());
          }
        catch (Exception e)
          {
              // keep the exception prefix and report the host that failed to resolve
              emsg = e.toString();
              // For example, "java.net.UnknownHostException: h" keeps everything up to and
              // including ": " and then appends the host name. With no ": " present, indexOf gives
              // -1 and only the first character is kept.
              emsg = emsg.substring(0, emsg.indexOf(": ") + 2) + curl.getHostname();
          }
        // An unresolved host gets status -1, which is written as forbid, with the DNS error text
        // as its rule.
        if (ia != null)
            us = m_ws.isAllowedDetail(ia);
        else
            us = new WebSpace.URLStatus(null, -1, emsg);

        
        usb.append ("<AddressCheck Decision=\"");
        usb.append((us.getStatus() == 1) ? "allow" : "forbid");
        usb.append("\">\n");
        usb.append(((us.getRule() == null) ? "default" : XMLTagger.escapeXMLValue(us.getRule())) + "\n");
        usb.append ("</AddressCheck>\n");
        
        // The prefix check is applied to the whole URL, not just its host or address.
        us = m_ws.isAllowedDetail(curl);
        usb.append("<PrefixCheck Decision=\"");
        usb.append((us.getStatus() == 1) ? "allow" : "forbid");
        usb.append("\">\n");
        usb.append(((us.getRule() == null) ? "default" : XMLTagger.escapeXMLValue(us.getRule())) + "\n");
        usb.append ("</PrefixCheck>\n");
        
        
        usb.append ("<ExclusionCheck Decision=\"");
        // This element is self-closing and carries no rule text, only the decision.
        usb.append ((m_ws.isExcluded(curl)) ? "forbid" : "allow");
        usb.append ("\"/>\n");
        
        // robots.txt is only fetched when an address is known, so an unresolved host has no
        // RobotsCheck element.
        if (ia != null) {
            try
              {
                  String robotsTxt = _downloadRobots(curl, ia,fid);
                  // This reads the status that _downloadRobots stored during this iteration, and a
                  // 404 is written as allow.
                  if (getHttpReturnCode() == 404)
                      usb.append ("<RobotsCheck Decision=\""+"allow"+"\"/>\n");
                  if (robotsTxt != null) {
                      RobotsRules rr = m_ws.parseRobotsTxt(robotsTxt, m_userAgent);
                      // If parsing yields no rules, the URL is treated as allowed.
                      boolean exc = (rr != null) ? rr.excludes(curl) : false;
                      usb.append ("<RobotsCheck Decision=\""+(exc?"forbid":"allow")+"\"/>\n");
                  }
              }
            catch (Throwable t)
            {
                // A failed download or parse is written to the audit log, the RobotsCheck element
                // is left out and the loop moves on to the next URL.
                _auditlogTrace (t);
            }
        }
        usb.append("</URLCrawlability>\n");
        sb.append(usb.toString());
      }
      sb.append("</URLStatus>\n");
      return sb.toString();
    }
    
    private String _downloadRobots (CURL curl, InetAddress ia, int fid) throws Exception
    {
        String result = null;
        // The robots URL keeps the checked URL's protocol, host and port and replaces the path
        // with /robots.txt.
        CURL robotsURL = CURL.createURL(curl.getProtocolNumber(),curl.getHostname(), curl.getPort(), ROBOTS_PATH );
        
        CrawlRec   cr = new CrawlRec();
         cr.setURL(robotsURL);
         // Connecting to the address already resolved by _check avoids a second DNS lookup for the
         // same host.
         InetSocketAddress isa = new InetSocketAddress(ia, curl.getPort());      
         cr.setInetSocketAddress(isa);
          
         HttpClientWrapper client  = new HttpClientWrapper(cr);
         client.download();

         // The status is stored on the instance because this method returns only the body, and
         // _check needs both.
         setHttpReturnCode(client.getHTTPReturnCode());
         
         StringBuffer sb = new StringBuffer(256);
         sb.append("url: ").append(robotsURL.toString())
             .append(" httpcode:").append(this.getHttpReturnCode());
         // Each fetch writes one audit line in the form "url: <robots url> httpcode:<code>".
         _auditlog (sb.toString(),fid);
         
         result = client.getContentString();
        
        return result;
    }
    
    private static void _auditlog  (String text, int fid)
    {
     Message msg = new Message(fid, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, text);
     // This uses the static logger that the constructor sets up.
     logger.audit( msg  );
    }
    
    private static void _auditlogTrace  (Throwable t)
    {
        AuditLogger.logStackTrace(t);
    }
    //============================
    // Main (testing)
    //============================
    public static void main (String args[])
    {
     final int fid = 1073741960; 
     try
       {
        // The sample run checks three URLs with empty web-space rules and no exclusion pattern.
        String[] urls = new String[] {"http://crawltest2.example/docs","http://crawltest41.example/docs", "http://crawltest3.example."};
        String webSpace ="";
        String exclude = "";
        String userAgent = "testagent";
        URLStatus statusObj = instance();
        String result = statusObj.checkCrawlability(urls,webSpace,exclude,userAgent);
        System.out.println(result);
       }
     catch (BaseException be)
       {
       System.out.println ("DEBUG: base exception in main: " + be.getErrorMessage().getFormattedMessage());
       System.out.flush();
       be.printStackTrace ();
       logger.debug(fid,"DEBUG: base exception in main: " + be.getErrorMessage().getFormattedMessage());
       }
     catch (Exception e)
       {
       // Each exception in the cause chain is printed, outermost first, until getCause returns
       // null.
       Throwable th = e;      
       while (th != null) {
       System.out.println("Exception in main: " + th.toString());
       th.printStackTrace();       
       th = th.getCause();
       }       
       }
    
    }

   /**
    * Rebuilt on every checkCrawlability call and used for all of _check's decisions.
    */
   private WebSpace m_ws;
   private String       m_userAgent;
   /**
    * Holds the last robots.txt fetch status and is overwritten by each download.
    */
   private int httpReturnCode;
   private int getHttpReturnCode() { return httpReturnCode; }
   private void setHttpReturnCode(int hrc) { httpReturnCode = hrc; };
   

}
