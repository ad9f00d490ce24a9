/*
 * Holds the state of one page fetch in the crawler: the page, base, redirect and downstream URLs,
 * old and new HTTP status and fingerprints, content, headers, charsets, security tokens, metadata
 * fields and extracted out-links. A fetch fills it through setters, then metadataProcessing runs
 * _handleAnomalies, the configured post-parse plug-in and _generateMetadata in that order, each
 * reading what the step before left in the shared fields. These steps adjust the new status, the
 * noIndex and noFollow flags and the out-link list, add the standard metadata fields once, pick
 * charsets and decide through m_writeRDS whether the record is written, by comparing a hash of
 * metadata plus content with the old fingerprint. The web spaces loaded by s_init, the date
 * parsers and the escaped crawler ID and name are static and shared by every instance.
 */
package com.ibm.es.wc.sql;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.arc.ArchiveRules;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.HTTPProxy;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.http.HTTPCategory;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.pars.doc.Link;
import com.ibm.es.wc.pars.html.RSSItem;
import com.ibm.es.wc.pi.FieldMetadata;
import com.ibm.es.wc.pi.PluginManager;
import com.ibm.es.wc.pi.PostparsePlugin;
import com.ibm.es.wc.pi.PostparsePluginArg;
import com.ibm.es.wc.pi.PostparsePluginArg1Impl;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.util.Hash32;
import com.ibm.es.wc.util.UnixTime;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.Header;
import com.ibm.es.oss.message.Codes;

/**<p>
 *  Contains the metadata about a Web page that have been crawled (or in the
 *  process of being crawled).</p>
 */

public class CrawlRec
{
  private static Logger logger=LogManager.instance().getLogger(CrawlRec.class);

  /**
   * Each record starts with the configured global security tokens, if any, passed through
   * setSecurityACLs so they are split and rejoined in separator mode, and with writing enabled.
   */
  public CrawlRec()
    {
       if (Config.instance().getGlobalSecurityACLs()!=null) setSecurityACLs(Config.instance().getGlobalSecurityACLs());
       setWriteRDS(true);
    }
  
  /**
   * Renders as CrawlRec(address,url); either part prints as null when unset.
   */
  public String toString()
    {
       StringBuffer   sb=new StringBuffer(64);
       sb.append("CrawlRec(").append(m_inetSocketAddress).append(",").append(m_url).append(")");
       return new String(sb);
    }


  public void setURL(CURL url) { m_url=url; }
  public CURL getURL() { return m_url; }
  public void setBaseURL(CURL url) { m_baseURL=url; }
  public CURL getBaseURL() { return m_baseURL; }

  /**
   * An invalid URL is ignored and the previous value kept, while null clears it. _handleAnomalies
   * uses whether this is set to turn a 200 into 3020, or a redirect status into 618.
   */
  public void setRedirectURL(CURL redirectURL)
    { if ((redirectURL==null)||(redirectURL.isValid())) m_redirectURL=redirectURL; }
  public CURL getRedirectURL()
    { return m_redirectURL; }

  
  /**
   * Same rule as setRedirectURL: invalid values are dropped. When set, it stands in for m_url in
   * the validity check at the end of _handleAnomalies.
   */
  public void setDownstreamURL(CURL downstreamURL)
    { if ((downstreamURL==null)||(downstreamURL.isValid())) m_downstreamURL=downstreamURL; }
  public CURL getDownstreamURL()
    { return m_downstreamURL; }


  public void setInetSocketAddress(InetSocketAddress inetSocketAddress) { m_inetSocketAddress=inetSocketAddress; }
  public InetSocketAddress getInetSocketAddress() { return m_inetSocketAddress; }

  public void setHTTPBasicProxyAuthorizationCredential(String credential) { m_httpBasicProxyAuthorizationCredential=credential; }
  public String getHTTPBasicProxyAuthorizationCredential() { return m_httpBasicProxyAuthorizationCredential; }



  private IntDatum m_creationDate=new IntDatum();
  public void setCreationDate(int creationDateUT) { m_creationDate=new IntDatum(creationDateUT); }
  public void setCreationDate(int creationDateUT, boolean wasNull) { m_creationDate=new IntDatum(creationDateUT, wasNull); }
  public int getCreationDate() { return m_creationDate.getDatum(); }

  private IntDatum m_crawlDate=new IntDatum();
  public void setCrawlDate(int crawlDateUT) { m_crawlDate=new IntDatum(crawlDateUT); }
  public void setCrawlDate(int crawlDateUT, boolean wasNull) { m_crawlDate=new IntDatum(crawlDateUT, wasNull); }
  public int getCrawlDate() { return m_crawlDate.getDatum(); }

  private IntDatum m_oldCrawlIntervalSec=new IntDatum();
  public void setOldCrawlIntervalSec(int oldCrawlIntervalSec) { m_oldCrawlIntervalSec=new IntDatum(oldCrawlIntervalSec); }
  public void setOldCrawlIntervalSec(int oldCrawlIntervalSec, boolean wasNull) { m_oldCrawlIntervalSec=new IntDatum(oldCrawlIntervalSec, wasNull); }
  public int getOldCrawlIntervalSec() { return m_oldCrawlIntervalSec.getDatum(); }

  /**
   * Statuses are narrowed to short, so values must fit in -32768..32767; the codes this class sets
   * itself, 611 to 3020, do.
   */
  private ShortDatum m_newHTTPStatus=new ShortDatum((short)0);
  public void setNewHTTPStatus(int httpStatus) { m_newHTTPStatus=new ShortDatum((short)httpStatus); }
  public void setNewHTTPStatus(int httpStatus, boolean wasNull) { m_newHTTPStatus=new ShortDatum((short)httpStatus, wasNull); }
  public short getNewHTTPStatus() { return m_newHTTPStatus.getDatum(); }

  private ShortDatum m_oldHTTPStatus=new ShortDatum((short)0);
  public void setOldHTTPStatus(int httpStatus) { m_oldHTTPStatus=new ShortDatum((short)httpStatus); }
  public void setOldHTTPStatus(int httpStatus, boolean wasNull) { m_oldHTTPStatus=new ShortDatum((short)httpStatus, wasNull); }
  public short getOldHTTPStatus() { return m_oldHTTPStatus.getDatum(); }

  private ShortDatum m_httpStatusCount=new ShortDatum((short)1);
  public void setHTTPStatusCount(int httpStatusCount) { m_httpStatusCount=new ShortDatum((short)httpStatusCount); }
  public void setHTTPStatusCount(int httpStatusCount, boolean wasNull) { m_httpStatusCount=new ShortDatum((short)httpStatusCount, wasNull); }
  public short getHTTPStatusCount() { return m_httpStatusCount.getDatum(); }

  /**
   * Compared with m_oldFingerprint in _generateMetadata to decide whether the record changed and
   * must be written.
   */
  private IntDatum m_newFingerprint=new IntDatum();
  /**
   * Hashes a text built from every metadata field except Date, followed by record-level values,
   * all turned into bytes with the content bytes appended, and stores the Hash32 value as the new
   * fingerprint. A change in any of these inputs normally gives a different value.
   */
  public void generateNewFingerprint()
    {
      StringBuffer sb=new StringBuffer(64);
      FieldMetadata field;
      for(int i=0;i<m_metadataFields.size();i++) 
        {
	  field=(m_metadataFields.get(i));
	  // Date is left out because _syncMetadataFields fills it with the current time when the
	  // last-modified date is missing or not used, which would change the hash on every crawl.
	  if (!"Date".equals(field.getFieldName())) 
	    {
	      sb.append(field.getValue());
	      sb.append(field.getResolveConflict());
	      sb.append(field.isAsMetadata());
	      sb.append(field.isContent());
	      sb.append(field.isFieldSearchable());
	      sb.append(field.isParametricSearchable());
	      sb.append(field.isSearchable());
	      sb.append(field.isSortable());
	      sb.append(field.isExactMatch());
	    }
        }
      // Null values append as the text null, so a value going from unset to set still changes the
      // input.
      sb.append(m_url);
      sb.append(getNewHTTPStatus());
      sb.append(m_contentLanguage);
      sb.append(m_contentTypeLC);
      sb.append(m_securityMetadata);
      sb.append(m_contentLanguageKnown);
      sb.append(m_knownCharset);
      sb.append(getCharset());
      sb.append(m_noFollow);
      sb.append(m_noIndex);
      byte[] bufMetadata=sb.toString().getBytes(); // platform default charset
      // With metadata text of m bytes and content of n bytes the hash runs over one m+n array,
      // metadata first. m_content must be non-null; _generateMetadata checks this before calling.
      byte[] buf=new byte[bufMetadata.length+m_content.length];
      System.arraycopy(bufMetadata,0,buf,0,bufMetadata.length);
      System.arraycopy(m_content,0,buf,bufMetadata.length,m_content.length);
      int fingerprint=new Hash32(buf).intValue();
      m_newFingerprint=new IntDatum(fingerprint);
    }
  public void setNewFingerprint(int fingerprint) { m_newFingerprint=new IntDatum(fingerprint); }
  public void setNewFingerprint(int fingerprint, boolean wasNull) { m_newFingerprint=new IntDatum(fingerprint, wasNull); }
  public int getNewFingerprint() { return m_newFingerprint.getDatum(); }

  private IntDatum m_oldFingerprint=new IntDatum();
  public void setOldFingerprint(int fingerprint) { m_oldFingerprint=new IntDatum(fingerprint); }
  public void setOldFingerprint(int fingerprint, boolean wasNull) { m_oldFingerprint=new IntDatum(fingerprint, wasNull); }
  public int getOldFingerprint() { return m_oldFingerprint.getDatum(); }

  private byte[] m_content;
  public void setContent(byte[] content) { m_content=content; }
  public byte[] getContent() { return m_content; }

  private Header[] m_httpHeaders;
  public void setHTTPHeaders(Header[] httpHeaders) { m_httpHeaders=httpHeaders; }
  public Header[] getHTTPHeaders() { return m_httpHeaders; }
  /**
   * Appends each header's toString with a newline after each; an empty array gives the empty
   * string, and a null array gives null, which _syncMetadataFields treats as no ResponseHeader
   * field.
   */
  public String getHTTPHeaderString()
    {
      if (m_httpHeaders==null) return null;
      StringBuilder sb=new StringBuilder();
     
      for (Header header:m_httpHeaders) {
	sb.append(header).append('\n');
      }
      return sb.toString();
    }

  /**
   * Combined with the archive extension check in isArchiveTruncated.
   */
  private boolean m_truncated;
  public void setTruncated(boolean truncated) { m_truncated=truncated; }
  public boolean isTruncated() { return m_truncated; }

  private boolean m_compressed;
  public void setCompressed(boolean compressed) { m_compressed=compressed; }
  public boolean isCompressed() { return m_compressed; }

  private String m_contentTypeLC;
  /**
   * Lower-cased with the default locale; isHTTPDocument compares it case-insensitively as well.
   */
  public void setContentTypeLC(String contentType) { m_contentTypeLC=(contentType==null?null:contentType.toLowerCase()); }
  public String getContentTypeLC() { return m_contentTypeLC; }
  public String getContentTypeMetaData()
    { return m_contentTypeLC==null?"":m_contentTypeLC; }

  /**
   * Starts as the configured default code page; setEncoding ignores null, so null arguments leave
   * it as it was.
   */
  private String m_encoding=Config.instance().getDefaultCodePage();
  public void setEncoding(String encoding) { if (encoding!=null) m_encoding=encoding; }
  public String getEncoding() { return m_encoding; }

  /**
   * True when automatic code page detection is off, so _generateMetadata then stores the chosen
   * encoding as the known charset.
   */
  private boolean m_encodingKnown=!Config.instance().getAutoCodePageDetect();
  public void setEncodingKnown(boolean known) { m_encodingKnown=known; }
  public boolean isEncodingKnown() { return m_encodingKnown; }

  /**<p>
   *  Utility function that adds links to the output links list corresponding to the input iterator. 
   *  If the "isReplacingOutLinks" is true, the existing output links are discarded and the list
   *  is rebuilt from the given links only. Some incorrect or malformed links may be omitted.</p>
   *
   * @param   ite  the iterator of links to add to the existing links (may be an iterator over Link objects or 
   *              just hrefs (Strings, i.e., the HTML Element "href" attribute), RSSItem objects, or CURL objects).
   * @param isReplacingOutLinks if replace the existing outlinks. 
   */

  public void setOutLinks(Iterator ite, boolean isReplacingOutLinks) 
    {
      final int fid=1073743474;
      
      // Relative links resolve against the base URL when that is valid, else against the page URL.
      CURL base=getBaseURL();      
      if(base==null || !base.isValid())
        base=getURL();

       // With no valid base the problem is only logged and processing goes on; addOutLink then
       // keeps just the links that are valid on their own.
       if(base==null || !base.isValid()){
          
	  Object[] params = null;
          if(base==null){
            params=new Object[]{"base", null, 
                                getURL()
                                  };
          }	  
          else{
            params=new Object[]{"base", base.toString(), 
                                getURL()
                                  };
          }
	  Message msg = new Message(fid, Codes.ES_ERR_WC_INVALID_URL, params);
	  logger.info(msg);   
       }
       
      ArrayList<CURL> outLinks;
      //reset the outlinks and then re-parse them.
      if (isReplacingOutLinks){
          outLinks = new ArrayList<CURL>();
      }
      else{ 
          outLinks = outLinkList;          
      }
          
      Iterator it=ite;
      Object o;
      String linkSpec;
      
      // Objects of any type other than the four handled below are skipped without a log entry.
      while ((it!=null)&&(it.hasNext()))
        {
          o=it.next();
	  if (o instanceof Link)
	    {
	      Link link=(Link)o;
	      // Links not marked as followed are dropped here.
	      if (link.isFollowed())
		{
		  linkSpec=link.getRelativeAddress().trim();
                  outLinks = addOutLink(linkSpec, base, PUB_DATE_DEFAULT_VALUE, outLinks);  
		}
	    }
          else if (o instanceof String) 
	    {
	      linkSpec=(String)o;
              outLinks = addOutLink(linkSpec, base, PUB_DATE_DEFAULT_VALUE, outLinks);  
	    }
	  else if (o instanceof RSSItem) 
	    {
	      RSSItem rssitem=(RSSItem)o;
	      linkSpec=rssitem.getLink().getRelativeAddress().trim();
              // RSS items carry their publication date into the CURL; the other kinds get
              // PUB_DATE_DEFAULT_VALUE.
              outLinks = addOutLink(linkSpec, base, rssitem.getPubDate(), outLinks);
              if(logger.wouldLog(Logger.LOG_LEVEL_DEBUG)){
                  logger.debug(fid, "rss link = " + linkSpec + ", for " + m_url.toString());
                  logger.debug(fid, "rss pub date = " + rssitem.getPubDate() + ", for " + m_url.toString());
              }
	    }
	  else if (o instanceof CURL) 
	    {
	      // CURL objects are taken as given, with no base resolution and no pub date set; invalid
	      // ones are only logged.
	      CURL curl=(CURL)o;
	      if (!curl.isValid())
		{
                    
		  Object[] params={"doc outlink", curl.toString(), m_url.toString()};
		  Message msg=new Message(fid, Codes.ES_ERR_WC_INVALID_URL, params);
		  logger.info(msg);
		}
	      else
		{
                  if(outLinks==null)
                      outLinks = new ArrayList<CURL>();
                  if(!outLinks.contains(curl)) 
                      outLinks.add(curl);
		}
	    }
        }
      // In append mode with no existing list and nothing added, outLinkList stays null.
      outLinkList = outLinks;
   }
      

  /**
   * Returns the list to use from now on, creating it on the first add; a null or empty spec
   * returns it unchanged, possibly still null. A spec that is invalid alone but may be relative is
   * resolved against the base, and if still invalid it is logged and skipped. Duplicates are found
   * with contains, so CURL equality decides, and a duplicate keeps the pub date of the first copy.
   */
  private ArrayList<CURL> addOutLink(String link, CURL base, int pubDate, ArrayList<CURL> outLinks){
      final int fid = 1073744768;
      if(link != null && link.length() > 0){
          if(outLinks == null)
              outLinks = new ArrayList<CURL>();
          CURL curl=new CURL(link);
	  // we must prepend the base only if the curl is not valid
	  // but the URL could potentially not match curl's regex is the prefix was missing
	  if ((!curl.isValid())&&(curl.mayBeRelative())&&(base!=null)&&(base.isValid()))
		curl=new CURL(base,link);
          if (curl.isValid()) 
            {
               if(!outLinks.contains(curl)){
                   curl.setPubDate(pubDate);
                   outLinks.add(curl);
               }

            }
	  else
	    {
		Object[] params={"doc outlink", link, m_url.toString()};
		Message msg=new Message(fid, Codes.ES_ERR_WC_INVALID_URL, params);
		logger.info(msg);
	    }
          }
          return outLinks;    
       }

  public ArrayList<CURL> getOutLinks() { return outLinkList; }

  /**
   * In separator mode the input is split on runs of commas, spaces and tabs, empty tokens are
   * dropped and the rest appended joined by the configured metadata separator: existing x plus "a,
   * b,,c" gives x, a, b and c joined by that separator. Otherwise the input is appended verbatim
   * after one separator. Null or empty input changes nothing.
   */
  public void addSecurityACLs(String csl)
    {
      if ((csl==null)||(csl.length()==0)) return;
      if (Config.instance().isSeparatorUsedForSecurityTokens()) {
	StringBuffer sb=new StringBuffer();
	if (m_securityACLs!=null) sb.append(m_securityACLs);
        // \n is not part of the delimiter
        String[] sa=csl.split("[, \t]+",-1);
        if ((sa==null)||(sa.length==0)) return;
        for (int j=0;j<sa.length;j++)
          if (sa[j]!=null)
            {
              sa[j]=sa[j].trim();
              if ((sa[j]!=null)&&(sa[j].length()!=0))
                {
                  if (sb.length()>0) sb.append(Config.instance().getSeparatorForSecurityTokensInMetadata());
                  sb.append(sa[j]);
                }
            }
        // Input made only of delimiters adds nothing, so a null value stays null.
        if (sb.length()>0) m_securityACLs=new String(sb);
      }
      else {
	StringBuffer sb=new StringBuffer();
	if (m_securityACLs!=null) sb.append(m_securityACLs);
	if (sb.length()>0) sb.append(Config.instance().getSeparatorForSecurityTokensInMetadata());
	sb.append(csl);
	m_securityACLs=new String(sb);
      }
    }
  private String m_securityACLs;
  public String getSecurityACLs() { return m_securityACLs; }
  /**
   * In separator mode the value is rebuilt from scratch by clearing and re-adding, so null or
   * empty input leaves null; otherwise the string is stored as given, null included.
   */
  public void setSecurityACLs(String csl)
    {
      if (Config.instance().isSeparatorUsedForSecurityTokens()) {
	m_securityACLs=null;
	addSecurityACLs(csl);
      }
      else m_securityACLs=csl;
    }

  private boolean m_noIndex;
  public void setNoIndex(boolean noIndex) { m_noIndex=noIndex; }
  public boolean isNoIndex() { return m_noIndex; }
  private boolean m_noFollow;
  public void setNoFollow(boolean noFollow) { m_noFollow=noFollow; }
  public boolean isNoFollow() { return m_noFollow; }

  /**
   * When set, this and the region below become sortable metadata fields in _syncMetadataFields.
   */
  private String m_cccCountry;
  public void setCCCCountry(String cccCountry) { m_cccCountry=cccCountry; }
  public String getCCCCountry() { return m_cccCountry; }
  private String m_cccRegion;
  public void setCCCRegion(String cccRegion) { m_cccRegion=cccRegion; }
  public String getCCCRegion() { return m_cccRegion; }

  private String m_contentLanguage=Config.instance().getDefaultLanguage();
  /**
   * Keeps only the first entry of a comma list, trimmed: "en-US, fr" becomes "en-US".
   */
  public void setContentLanguage(String contentLanguage)
    {
      int comma=contentLanguage.indexOf(',');
      if (comma>=0) m_contentLanguage=contentLanguage.substring(0,comma).trim();
      else m_contentLanguage=contentLanguage.trim();
    }
  public String getContentLanguage() { return m_contentLanguage; }

  /**
   * True when automatic language detection is off.
   */
  private boolean m_contentLanguageKnown=!Config.instance().getAutoLanguageDetect();
  public void setContentLanguageKnown(boolean known) { m_contentLanguageKnown=known; }
  public boolean isContentLanguageKnown() { return m_contentLanguageKnown; }

  private int m_serverDate;
  /**
   * Stored as seconds since the epoch; 0 when missing or unparsable.
   */
  public void setServerDate(String serverDate) { m_serverDate=_parseDateString(serverDate,"server-date"); }
  public int getServerDate() { return m_serverDate; }
  private int m_expirationDate;
  public void setExpirationDate(String expirationDate) { m_expirationDate=_parseDateString(expirationDate,"expiration-date"); }
  public int getExpirationDate() { return m_expirationDate; }
  /**
   * Seconds since the epoch; 0 means unknown and suppresses the ModifiedDate field.
   */
  private int m_lastModifiedDate;
  public void setLastModifiedDate(String lastModifiedDate) { m_lastModifiedDate=_parseDateString(lastModifiedDate,"modified-date"); }
  public void setLastModifiedDate(int lastModifiedDate) { m_lastModifiedDate=lastModifiedDate; }
  public int getLastModifiedDate() { return m_lastModifiedDate; }

  private static final SimpleDateFormat s_hdfParser1=new SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss Z");
  private static final SimpleDateFormat s_hdfParser2=new SimpleDateFormat("EEE, dd MMM yy HH:mm:ss Z");
  private static final SimpleDateFormat s_hdfParser3=new SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss Z",Locale.ENGLISH);
  private static final SimpleDateFormat s_hdfParser4=new SimpleDateFormat("EEE, dd MMM yy HH:mm:ss Z",Locale.ENGLISH);
  /**
   * Tries the patterns in the order spaced English, spaced default locale, dashed English, dashed
   * default locale; the first that parses from position 0 wins and text after the match is not
   * checked. Milliseconds are divided by 1000 and narrowed to int, so 1500 ms gives 1. Null or
   * empty input returns 0, and so does unparsable input, with an audit entry unless the string is
   * "0" or "-1".
   */
  private int _parseDateString(String s, String kind)
    {
      final int fid=1073743496;
      
      if ((s==null)||(s.length()==0)) return 0;
      // SimpleDateFormat is not thread-safe, so all four parsers are used only under this one
      // lock.
      synchronized (s_hdfParser1) {
        Date d;
        if ((d=s_hdfParser4.parse(s,new ParsePosition(0)))!=null) return (int)(d.getTime()/1000);
        if ((d=s_hdfParser2.parse(s,new ParsePosition(0)))!=null) return (int)(d.getTime()/1000);
        if ((d=s_hdfParser3.parse(s,new ParsePosition(0)))!=null) return (int)(d.getTime()/1000);
        if ((d=s_hdfParser1.parse(s,new ParsePosition(0)))!=null) return (int)(d.getTime()/1000);
        if ((!s.equals("0"))&&(!s.equals("-1")))
          {
	    Object[] params={"Can't parse "+kind+" string ["+s+"]"};
	    Message msg=new Message(fid, Codes.ES_INFO_GENERAL_AUDIT_INFO, params);
	    logger.audit(msg);
          }
        return 0;
      }
    }

  /**
   * Its prefix decides whether _handleDominoOutlinks filters the out-links.
   */
  private String m_serverID;
  public void setServerID(String serverID) { m_serverID=serverID; }
  public String getServerID() { return m_serverID; }

  /**
   * _handleAnomalies, _doPostparsePlugins and _generateMetadata clear it to stop the record being
   * written; only setWriteRDS sets it back.
   */
  private boolean m_writeRDS=true;
  public void setWriteRDS(boolean writeRDS) { m_writeRDS=writeRDS; } 
  public boolean doWriteRDS() { return m_writeRDS; }

  private boolean m_updateURL=true;
  public void setUpdateURL(boolean updateURL) { m_updateURL=updateURL; } 
  public boolean doUpdateURL() { return m_updateURL; }

  /**
   * Null fields are ignored; repeated names are kept as separate entries.
   */
  public void addMetadataField(FieldMetadata f)
    { if (f!=null) m_metadataFields.add(f); }
  public ArrayList<FieldMetadata> getMetadataFields() { return m_metadataFields; }
  public void setMetadataFields(ArrayList<FieldMetadata> list) { m_metadataFields=list; }
  private ArrayList<FieldMetadata> m_metadataFields=new ArrayList<FieldMetadata>();

  /**
   * Set once _syncMetadataFields has added the standard fields, so later calls, such as the one in
   * _generateMetadata after the plug-in ran, do not add them twice.
   */
  private boolean m_metadataSynced;

  /**
   * Order matters: the plug-in sees statuses and flags already adjusted, and the charset choice,
   * fingerprint and write decision use what the plug-in left.
   */
  public void metadataProcessing()
    {
      _handleAnomalies();
      _doPostparsePlugins();
      _generateMetadata();
    }

   /**
    * Archive entries get only the standard metadata fields, with no status adjustment, plug-in,
    * charset choice or fingerprint.
    */
   public void metadataProcessingForArchiveEntry()
    {
      _syncMetadataFields();
    }
    

  /**
   * Both flags are reset first so they describe only this run, even when no plug-in is configured.
   * Standard fields are synced before the call so the plug-in sees them. A false result or an
   * unmodified argument discards every change. A Throwable from the plug-in or from applying its
   * results is logged with the plug-in class name, and changes already applied stay.
   */
  public void _doPostparsePlugins()
    {
       final int fid = 1073743509;
       setOutLinkUpdated(false);
       setEncodingOverwrittenByPlugin(false);
      PostparsePlugin pp = PluginManager.instance().getPostparsePlugin();
      if (pp==null) return;
      _syncMetadataFields();
      PostparsePluginArg[] aa=new PostparsePluginArg[1];
      PostparsePluginArg1Impl arg=new PostparsePluginArg1Impl(this);
      aa[0]=arg;
      try
	{
	  boolean result=pp.processDocument(aa);
	  if ((!result)||(!arg.modified()))
	    {
	      Object[] params={"Postparse plug-in returned no changes after processing "+this};
	      Message msg=new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, params);
	      logger.info(msg);
	      return;
	    }

	  Boolean B=arg.getNewSave();
	  // A negative configured code leaves the stored record as it was; any other code becomes the
	  // new status. New content from the plug-in, applied further down, still replaces the dropped
	  // content.
	  if ((B!=null)&&(!B.booleanValue()))
	    {
	      int code=Config.instance().getPluginNoSaveHttpCode();
	      if (code<0)
		{
		  setNewFingerprint(getOldFingerprint()); // force unchanged fingerprint
		  setWriteRDS(false); // don't write out a changed RDS record
		}
	      else
		{
		  setNewHTTPStatus(code); // set nosave by setting the configured HTTP response code, remove any content
		  setContent(null);
		}
	    }

	  {
            ArrayList<FieldMetadata> list=arg.getNewMetadataFields();
	    // The plug-in's list replaces the fields wholesale; m_metadataSynced stays set, so the
	    // standard fields are not re-added to it.
	    if (list!=null) setMetadataFields(list);
	  }
          
          // The flag follows the argument even when getNewLinks returns null, while the list
          // itself is replaced only when links are given.
          if(arg.isReplacingOutLinks()){
              setOutLinkUpdated(true);
          }
	  {
            ArrayList al=arg.getNewLinks();
	    if (al!=null) setOutLinks(al.iterator(), true);
	  }

	  {
	    String s=arg.getNewSecurityACLs();
	    if (s!=null) setSecurityACLs(s);
	  }
          
          {
            byte[] ba=arg.getNewContent();
            if (ba!=null) setContent(ba);
          }
          {
            String s=arg.getNewContentType();
            if(s!=null) setContentTypeLC(s);
          }
          {
            String s=arg.getNewEncoding();
            // A plug-in encoding counts as known and takes precedence in the charset choice of
            // _generateMetadata.
            if(s!=null){
                setEncoding(s);
                setEncodingKnown(true);
                setEncodingOverwrittenByPlugin(true);
            }
          }
          
          {
            String s=arg.getNewLanguage();
            if(s!=null){
                setContentLanguage(s);
                setContentLanguageKnown(true);
            }
          }

          
	}
      catch (Throwable t)
	{
          String clsName="PostparsePlugin";
          if (pp!=null)
          {
            Class cls=pp.getClass();
            clsName=cls.getName();
          }
	  Object[] params={clsName};
	  Message msg=new Message(fid, Codes.ES_ERR_WC_PLUGIN, params ,t);
	  logger.error(msg);
	}
    }

  /**
   * Walks the cause chain, stepping through nested WebCrawlerExceptions, and the first other cause
   * picks the status. ConnectException is a SocketException, so its test must stay before the
   * SocketException one. If the chain ends with no such cause the status is unchanged. A
   * WebCrawlerException wrapping another that wraps a ConnectException gives 612.
   */
  public void handleDownloadException(WebCrawlerException wce)
    {
      if (wce==null) return;
      Throwable t=wce.getCause();
      while (t!=null)
	{
          if (t instanceof SocketTimeoutException)
	    {
	      setNewHTTPStatus(613);
	      break;
	    }
          else if (t instanceof ConnectException)
	    {
	      setNewHTTPStatus(612);
	      break;
	    }
          else if (t instanceof SocketException)
	    {
	      setNewHTTPStatus(611);
	      break;
	    }
          else if (t instanceof WebCrawlerException) t=t.getCause();
	  else
	    {
	      setNewHTTPStatus(615);
	      break;
	    }
	}
    }

  /**
   * Appends the standard fields once per record. ModifiedDate and Date are in milliseconds: a
   * last-modified of 1000 seconds becomes "1000000". Date uses the last-modified time only when it
   * is positive and configuration allows it, else the current time, and m_dateOfCommonMeta gets
   * the same instant in seconds.
   */
  private void _syncMetadataFields()
    {
      final int fid = 1073743511;
      
      if (m_metadataSynced) return;
     //we store the response header as a meta data only when property is set to true
      if(Config.instance().doIncludeResponseHeader() && m_httpHeaders != null){
          // Failures building the header text are logged only at debug level, and the other fields
          // are still added.
          try{
              String httpResponseHeader=getHTTPHeaderString();
              if (httpResponseHeader!=null) addMetadataField(new FieldMetadata("ResponseHeader",httpResponseHeader,false/*contentSearchable*/,false/*fieldSearchable*/,false/*parametricSearchable*/,false/*sortable*/,"MetadataPreferred", false /*isExactMatch*/));
           }catch(Exception ignored){
              logger.debug(fid, ignored.getMessage());              
           } 
      }
      if (m_redirectURL!=null) addMetadataField(new FieldMetadata("RedirectURL",m_redirectURL.toString(),true/*contentSearchable*/,true/*fieldSearchable*/,false/*parametricSearchable*/,false/*sortable*/,"MetadataPreferred", false /*isExactMatch*/));
      if (m_lastModifiedDate!=0) addMetadataField(new FieldMetadata("ModifiedDate",String.valueOf(((long)m_lastModifiedDate)*1000),false/*contentSearchable*/,true/*fieldSearchable*/,true/*parametricSearchable*/,true/*sortable*/,"MetadataPreferred", false /*isExactMatch*/));
      if (m_cccCountry!=null) addMetadataField(new FieldMetadata("IBMCountry",m_cccCountry,false/*contentSearchable*/,true/*fieldSearchable*/,false/*parametricSearchable*/,true/*sortable*/,"MetadataPreferred", false /*isExactMatch*/));
      if (m_cccRegion!=null) addMetadataField(new FieldMetadata("IBMRegion",m_cccRegion,false/*contentSearchable*/,true/*fieldSearchable*/,false/*parametricSearchable*/,true/*sortable*/,"MetadataPreferred", false /*isExactMatch*/));
      // When a plug-in runs, this sync happens before it, so FileSize reflects the content before
      // any plug-in change.
      if (m_content!=null) addMetadataField(new FieldMetadata("FileSize",String.valueOf(m_content.length),false/*contentSearchable*/,true/*fieldSearchable*/,true/*parametricSearchable*/,true/*sortable*/,"MetadataPreferred", false /*isExactMatch*/));

      long ldate;
      if(m_lastModifiedDate > 0 && Config.instance().useLastModifiedDate()){
         ldate = ((long)m_lastModifiedDate)*1000;
         _setDateOfCommonMeta(m_lastModifiedDate);
      }else{
         ldate = System.currentTimeMillis();
         _setDateOfCommonMeta(ldate/1000);
      }
      addMetadataField(new FieldMetadata("Date",String.valueOf(ldate),false/*contentSearchable*/,true/*fieldSearchable*/,true/*parametricSearchable*/,true/*sortable*/,"MetadataPreferred", false /*isExactMatch*/));

      m_metadataSynced=true;
    }

    /**
     * The greedy .* makes the match end at the last &expandsection= after .nsf, and cutting 15
     * characters from the match end keeps the URL up to but not including that parameter, dropping
     * any later ones too; a match ending at index 40 keeps the first 25 characters.
     * setDownstreamURL ignores an invalid result. _handleAnomalies performs the same step.
     */
    public void checkDownstreamURLNeeded(){
        Matcher m = s_expandSectionPattern.matcher(m_url.toString()); //"\\.nsf.*\\&expandsection=" 
        if(m.find()){
            if(m.end()-15 > 0){
                setDownstreamURL(new CURL(m_url.toString().substring(0,m.end()-15))); //15 is size of "&expandsection="
            }
        }
    }
    
  /**
   * Adjusts status and flags before the plug-in runs: a 200 with a redirect URL becomes 3020, and
   * any redirect status without one becomes 618 with writing off.
   */
  private void _handleAnomalies()
    {
      if (getNewHTTPStatus()==200)
	{
	  if (m_redirectURL!=null) setNewHTTPStatus(3020);
	}
      if (HTTPCategory.redirect(getNewHTTPStatus()))
	{
	  if (m_redirectURL==null)
	    {
	      setNewHTTPStatus(618);
	      m_writeRDS=false;
	    }
	}
      Matcher m = s_expandSectionPattern.matcher(m_url.toString()); //"\\.nsf.*\\&expandsection=" 
      if(m.find()){
        //search from end of
        //&expandsection= and go backwards removing 15 chars
        if(m.end()-15 > 0){
            setDownstreamURL(new CURL(m_url.toString().substring(0,m.end()-15))); //15 is size of "&expandsection="
        }
      }
      // The first server or connection failure after a status outside that category keeps the old
      // fingerprint and skips writing, so the stored record keeps its earlier state; a repeated
      // failure is written unless something else blocks it.
      if (HTTPCategory.serverOrConnectionProblem(getNewHTTPStatus()))
	{
	  if (!HTTPCategory.serverOrConnectionProblem(getOldHTTPStatus()))
	    {
	      setNewFingerprint(getOldFingerprint());
	      m_writeRDS=false;
	    }
	}
      // Web spaces come from s_init and are null until it has run, in which case these checks are
      // skipped. They can only set noIndex and noFollow, never clear them.
      if ((s_indexWS!=null)&&(!m_noIndex))
        {
          if (!s_indexWS.isAllowed(m_url)) m_noIndex=true;
        }
      if ((s_followWS!=null)&&(!m_noFollow))
        {
          if (!s_followWS.isAllowed(m_url)) m_noFollow=true;
        }
      // The downstream URL, when set, stands for the page in this validity check.
      CURL u=(m_downstreamURL!=null)?m_downstreamURL:m_url;
      if ((u==null)||(!u.isValid())) m_writeRDS=false;
      
      _handleDominoOutlinks();
    }

  // different logic for the outlinks of domino pages
  private void _handleDominoOutlinks()
      {
        // Filters out-links only for pages that are followed, carry content and come from a server
        // whose ID has the prefix tested here, unless the host is configured as unrestricted.
        // Configured excluded base URLs use the exclusion filter, others section globbing; either
        // may leave outLinkList null.
        if (m_noFollow) return;
        if (!HTTPCategory.hasContent(getNewHTTPStatus())) return;
        if ((m_serverID==null)||(!m_serverID.startsWith("Lotus"))) return;
        if(Config.instance().isUnrestrictedDominoServer(m_url.getHostname()))return;

        if(Config.instance().isExcludedBaseDominoURL(m_url.toString()))
            outLinkList = _doDominoExclusions();
        else
            outLinkList = _doDominoGlobbing();
      }

  /**
   * Drops links on the same host hash as the page that configuration marks as excluded, keeping
   * the others in order; returns null, not an empty list, when none remain.
   */
  private ArrayList<CURL> _doDominoExclusions()
      {
	  if(outLinkList == null) return null;

	  ArrayList<CURL> retainedLinks = null;
	  for(int i=0; i<outLinkList.size(); i++){
	      CURL url=outLinkList.get(i);
	      if((url.getHostHash().equals(m_url.getHostHash())) &&
		 (Config.instance().isExcludedRelDominoURL(url.toString()))){
		  
	      }else{
		  if(retainedLinks == null) //create list only when needed
		      retainedLinks= new ArrayList<CURL>();
		  retainedLinks.add(url);
	      }
	  }
	  return retainedLinks;
      }
  
  /**
   * Applies only when the page URL has an open-document or open-page operation; the text before it
   * is the base that marks links into the same document. Section names come from the page URL and
   * from those links. Among links with that base, ones with a forbidden operation are dropped, and
   * each one with an open operation is replaced by a URL requesting all gathered sections; other
   * links are kept. Sections 1 and 3 from the page and 2 from a link give &ExpandSection= followed
   * by 1, 2 and 3 comma-joined in HashSet order.
   */
  private ArrayList<CURL> _doDominoGlobbing(){
      Matcher m=s_openDocPage.matcher(m_url.toString());
      if (!m.find()) return outLinkList;

      String baseURL=m_url.toString().substring(0,m.start());

      // We will check all outlinks, including itself : cumulate expanded sections and check no forbidden operations

      HashSet<String> sections=new HashSet<String>();

      _cumulateExpandedSections(m_url,sections);

      if (outLinkList!=null)
        {
	  for (int i=0;i<outLinkList.size();i++)
	    {
	      CURL url=outLinkList.get(i);
	      if (url.toString().startsWith(baseURL)) _cumulateExpandedSections(url,sections);
	    }
	}

      // Without any expanded section the list is returned untouched.
      if (sections.size()==0) return outLinkList;

      boolean   keep;
      CURL      glob;
      Iterator  it;
      StringBuffer sb;

      ArrayList<CURL> retainedLinks=new ArrayList<CURL>();
      if (outLinkList!=null)
        {
	  for (int j=0;j<outLinkList.size();j++)
	    {
	      CURL url=outLinkList.get(j);
	      keep=true;
	      glob=null;
	      // The body runs at most once and only for links sharing the base; break leaves it early.
	      for (boolean again=true;(again)&&(url.toString().startsWith(baseURL));again=false)
		{
		  if (s_forbiddenOps.matcher(url.toString()).find())
		    {
		      keep=false;
		      break; // for (boolean again=true;...)
		    }
		  m=s_openDocPage.matcher(url.toString());
		  if (m.find())
		    {
		      keep=false;
		      if (glob!=null) break; // for (boolean again=true;...)
		      sb=new StringBuffer();
		      sb.append(url.toString().substring(0,m.end()));
		      sb.append("&ExpandSection=");
		      it=sections.iterator();
		      while (it.hasNext())
			{
			  sb.append(it.next());
			  if (it.hasNext()) sb.append(",");
			}
		      glob=new CURL(sb.toString());
		      // An invalid built URL is dropped together with the original, since keep is already
		      // false.
		      if (glob.isValid()) retainedLinks.add(glob);
		    }
		}
	      if (keep) retainedLinks.add(url);
	    }
	}
      // An empty result becomes null, as in _doDominoExclusions.
      return retainedLinks.size()==0?null:retainedLinks;
    }


  /**
   * Reads the first expandsection= value, matched case-insensitively up to the next &, and splits
   * it on spaces, tabs, commas and hyphens, skipping empties: 1.2,3-4 adds 1.2, 3 and 4, not a
   * range.
   */
  private void _cumulateExpandedSections(CURL url, HashSet<String> sections)
    {
      Matcher m=s_expandSection.matcher(url.toString());
      if (m.find())
        {
          if (m.group(1)!=null)
  	    {
	      String[] sa=m.group(1).split("[ \t,-]",0);
              int k=(sa==null)?0:sa.length;
	      for (int j=0;j<k;j++)
		if ((sa[j]!=null)&&(sa[j].length()>0)) sections.add(sa[j]);
	    }
	}
    }
    

  /**
   * Runs after the plug-in: content-bearing pages marked noIndex get status 2004, and security
   * metadata takes the record's tokens, else the global ones, else the empty string.
   */
  private void _generateMetadata()
    {
      _syncMetadataFields();

      // documents with content that are not to be indexed get the nosave HTTP code

      if (HTTPCategory.hasContent(getNewHTTPStatus()))
	{
	  if (m_noIndex) setNewHTTPStatus(2004);
	}

      String securityACLs="";
      String s1=Config.instance().getGlobalSecurityACLs();
      String s2=getSecurityACLs();
      if (s2!=null) securityACLs=s2;
      else if (s1!=null) securityACLs=s1;
      _setSecurityMetadata(securityACLs);

      String contentType=m_contentTypeLC!=null?m_contentTypeLC:"";
      // A plug-in encoding becomes the known charset and m_charset is left as it was. When
      // configuration favours HTTP, HTML-like documents take the header charset as known and the
      // meta charset as m_charset; the other branch swaps the two. Other documents use the default
      // code page, or the header charset when that default is "http", stored as known or as
      // m_charset depending on isEncodingKnown.
      if (isEncodingOverwrittenByPlugin()){//plug in overwrites
          setKnownCharset(getEncoding());  
      } else if (Config.instance().useHTTPAsWeightedCharset()) { // we favor http
	if (isHTTPDocument(m_url.toString().toLowerCase(), contentType)) {
	  setKnownCharset(getCharsetofHTTPHeader());
	  setCharset(getCharsetofMetaHeader());


	} else {
	  String encoding=Config.instance().getDefaultCodePage();
	  if(encoding.equalsIgnoreCase("http")) encoding=getCharsetofHTTPHeader();
	  if (isEncodingKnown()) setKnownCharset(encoding);
	  else setCharset(encoding);
	  
	}
      } else {
	if (isHTTPDocument(m_url.toString().toLowerCase(), contentType)) {
	  setKnownCharset(getCharsetofMetaHeader());
	  setCharset(getCharsetofHTTPHeader());
	} else {
	  String encoding=Config.instance().getDefaultCodePage();
	  if(encoding.equalsIgnoreCase("http")) encoding=getCharsetofHTTPHeader();
	  if (isEncodingKnown()) setKnownCharset(encoding);
	  else setCharset(encoding);
	  
	}
      }
      // The fingerprint is recomputed only with content present and writing still on; otherwise it
      // keeps what earlier steps set, such as the old fingerprint copied on a failure. Equal
      // fingerprints on a content-bearing status mean no change, so nothing is written.
      if ((m_content!=null)&&(m_writeRDS)) generateNewFingerprint();
      if ((HTTPCategory.hasContent(getNewHTTPStatus()))&&(getOldFingerprint()==getNewFingerprint())) m_writeRDS=false;
    }


 // lazily initialized static vars:
  private String _escapedCrawlerID()
    { 
      // Computed once and shared by all records, so later configuration changes to the crawler ID
      // are not seen; the second null check under the lock keeps two threads from both computing
      // it.
      if (s_escapedCrawlerID==null)
        {
          synchronized(s_escapedCrawlerIDLock)
            {
              if (s_escapedCrawlerID==null) s_escapedCrawlerID=XMLTagger.escapeXMLValue(Config.instance().getCrawlerID());
            }
        }
      return s_escapedCrawlerID;
    }
  private static String s_escapedCrawlerID=null;
  private static Object s_escapedCrawlerIDLock=new Object();

  private String _escapedCrawlerName()
    { 
      // Same once-only, shared computation as the crawler ID above.
      if (s_escapedCrawlerName==null)
        {
          synchronized(s_escapedCrawlerNameLock)
            {
              if (s_escapedCrawlerName==null) s_escapedCrawlerName=XMLTagger.escapeXMLValue(Config.instance().getCrawlerName());
            }
        }
      return s_escapedCrawlerName;
    }
  private static String s_escapedCrawlerName=null;
  private static Object s_escapedCrawlerNameLock=new Object();


  private Bucket m_bucket;
  /**
   * True only with a bucket that reports a proxy address.
   */
  public boolean isProxied() { return (m_bucket==null)?false:m_bucket.getProxyAddress()!=null; }
  public void setBucket(Bucket bucket)
    { m_bucket=bucket; }
  public Bucket getBucket()
    { return m_bucket; }
  private boolean m_setFetchStarting;
  private boolean m_setFetchEnding;
  /**
   * Calls fetchStarting and fetchEnding on the bucket for whichever of them setFetching has not
   * already made, so the bucket sees both for this record before it is deregistered; with no
   * bucket nothing happens.
   */
  public void deregister()
    {
      if (m_bucket==null) return;
      if (!m_setFetchStarting) m_bucket.fetchStarting();
      if (!m_setFetchEnding) m_bucket.fetchEnding();
      m_bucket.deregisterCrawlRec(this);
    }
  /**
   * Each call is forwarded to the bucket even when repeated; the flags only record that a call was
   * made, for deregister.
   */
  public void setFetching(boolean fetching)
    {
      if (m_bucket==null) return;
      if (fetching)
        {
          m_bucket.fetchStarting();
          m_setFetchStarting=true;
        }
      else
        {
          m_bucket.fetchEnding();
          m_setFetchEnding=true;
        }
    }

  /**
   * Seconds, set by _syncMetadataFields to the same instant as the Date field.
   */
  private long m_dateOfCommonMeta;
  private void _setDateOfCommonMeta(long date)
    { m_dateOfCommonMeta=date; }
  public long getDateOfCommonMeta() 
    { return m_dateOfCommonMeta; }

  public String getCrawlerID()
    { return _escapedCrawlerID(); }

   public String getCrawlerName()
    { return _escapedCrawlerName(); }

  /**
   * Set by _generateMetadata and included in the fingerprint input.
   */
  private String m_securityMetadata;
  public String getSecurityMetadata() { return m_securityMetadata; }
  private void _setSecurityMetadata(String sec) { m_securityMetadata=sec; }


  /**
   * Loads the index and follow web spaces from Glob; must run before _handleAnomalies for them to
   * apply. A null result is looked up again on the next call, a non-null one is kept.
   */
  public static void s_init()
    {
      if (s_indexWS==null) s_indexWS=(WebSpace)Glob.get("WSIndex");
      if (s_followWS==null) s_followWS=(WebSpace)Glob.get("WSFollow");
    }

  private static WebSpace s_indexWS=null;
  private static WebSpace s_followWS=null;

   public static final int  S_RDS_MAX_URISTRING_LENGTH     = 1024;
   /**
    * Pub date given to links that are not RSS items.
    */
   private static final int PUB_DATE_DEFAULT_VALUE = -1;
  private static final String INVALID_DOC_OUTLINK = "doc outlink";
  private String s_SkipDays;
  private String s_SkipHours;

  /**
   * ? or ! then Open and Document or Page, with only the first letter of each word in either case:
   * !openPage matches, ?OPENDOCUMENT does not.
   */
  private static final Pattern s_openDocPage=Pattern.compile("[\\?!][Oo]pen([Dd]ocument|[Pp]age)");
  /**
   * ? or ! then Delete, Edit, Create or Save followed by Document, first letters in either case.
   */
  private static final Pattern s_forbiddenOps=Pattern.compile("[\\?!]([dD]elete|[eE]dit|[cC]reate|[sS]ave)[dD]ocument");
  /**
   * Group 1 is the value up to the next &.
   */
  private static final Pattern s_expandSection=Pattern.compile("expandsection=([^&]+)",Pattern.CASE_INSENSITIVE);
  private static final Pattern s_expandSectionPattern=Pattern.compile("\\.nsf.*\\&expandsection=",Pattern.CASE_INSENSITIVE);
  
  /**
   * Extracted out-links, null until a setter or a filter creates a list; getOutLinks returns this
   * same list.
   */
  private ArrayList<CURL> outLinkList;
  private CURL m_url;
  private CURL m_baseURL;
  private CURL m_redirectURL;
  private CURL m_downstreamURL;
  private InetSocketAddress m_inetSocketAddress;
  private String m_httpBasicProxyAuthorizationCredential;
  private HTTPProxy m_proxy;
  private boolean isOutLinkUpdated;
  private boolean isEncodingOverwrittenByPlugin;
  private String m_knownCharset;
  private String m_charset;
  private String m_charsetOfHTTPHeader;
  private String m_charsetOfMetaHeader;
  /**
   * -1 until set; setUpdateBase turns 0 into the current time.
   */
  private int m_updateBase = -1;
  private int m_recrawlInterval = -1;
  /**
   * Positive once setRssVersion marks the page as a feed.
   */
  private double feedVersion = -1;

  public  synchronized String getCharset() {
    return m_charset;
  }

  private  synchronized void setCharset(String chars) {
    this.m_charset = chars;
  }

 public  String getKnownCharset() {
    return m_knownCharset;
  } 

  private  void setKnownCharset(String chars) {
    this.m_knownCharset = chars;
  }

  public void setCharsetOfHTTPHeader(String charset) {
    m_charsetOfHTTPHeader = charset;
  }
  
  private String getCharsetofHTTPHeader() {
    return (m_charsetOfHTTPHeader == null)?"":m_charsetOfHTTPHeader;
  }
  
  public void setCharsetOfMetaHeader(String charset) {
    m_charsetOfMetaHeader = charset;
  }
  
  private String getCharsetofMetaHeader() {
    return (m_charsetOfMetaHeader ==null)?"":m_charsetOfMetaHeader;
  } 
  
  /**
   * Decides by URL first, then content type: a trailing slash, no dot, or text after the last dot
   * starting with html or htm gives true, as does text/html; then txt, text/plain and
   * unknown/unknown give false, and anything else true. The last dot may be in the host name, and
   * regionMatches is case-sensitive, so callers pass the lower-cased URL. A path ending a.txt
   * served as text/html gives true, since the content check comes first.
   */
  private boolean isHTTPDocument(String url, String content) {
    // guess if a doc is by default a HTTP
    if(url.endsWith("/")) return true;
    
    int ixdot = url.lastIndexOf('.');
    if (ixdot < 0) return true;
    if (url.regionMatches( ixdot + 1, "html", 0, 4)) return true;
    if (url.regionMatches( ixdot + 1, "htm", 0, 3))   return true;
    if (content.equalsIgnoreCase("text/html")) return true;

    if (url.regionMatches( ixdot + 1, "txt", 0, 3)) return false;
    if (content.equalsIgnoreCase("text/plain")) return false;
    if (content.equalsIgnoreCase("unknown/unknown")) return false;

    return true;      
  }
  
  
  /**
   * True only when the content was truncated and the URL's downstream string has an archive
   * extension ArchiveRules supports.
   */
  public synchronized boolean isArchiveTruncated() {
      CURL curl=getURL();
      if(curl==null) return false;
      String urlstr=curl.downstreamString();
      boolean isArchive=ArchiveRules.isArchiveExtensionSupported(urlstr);
      if(m_truncated && isArchive){
          return true;
      }
      return false;
  }
  
  public synchronized boolean isOutLinkUpdated(){
      return isOutLinkUpdated;
  }
  
  private synchronized void setOutLinkUpdated(boolean isOutLinkUpdated){
      this.isOutLinkUpdated = isOutLinkUpdated;
  }
  
  private boolean isEncodingOverwrittenByPlugin(){
      return isEncodingOverwrittenByPlugin;
  }
  
  private void setEncodingOverwrittenByPlugin(boolean b){
      isEncodingOverwrittenByPlugin = b;
  }
  
  /**
   * Afterwards getOutLinks returns null and append-mode setOutLinks starts a new list.
   */
  public void cleanIntenrlLinkCache(){
      outLinkList = null;
  }
  
  /**
   * Callers that add to or walk the field list, such as addMetadataField and
   * generateNewFingerprint, need a list set again with setMetadataFields.
   */
  public void cleanMetadataFieldsCache(){
      m_metadataFields = null;
  }
 
  /**
   * Only a positive version counts; the default -1 and 0 do not.
   */
  public boolean isFeed(){
      return feedVersion > 0;
  }
  public double getFeedVersion(){
      return feedVersion;
  }
  public void setRssVersion(double rssVersion){
      this.feedVersion = rssVersion;
  }
  
  public int getRecrawlInterval(){return m_recrawlInterval;}
  public void setRecrawlInterval(int interval){
      m_recrawlInterval = interval;
  }
  
  public int getUpdateBase(){return m_updateBase;}
  /**
   * 0 is replaced by UnixTime.now(); other values, negatives included, are stored as given.
   */
  public void setUpdateBase(int base){
      if(base == 0){
          base = UnixTime.now();
      }
      m_updateBase = base;
  }
  public String getS_SkipDays() {
    return s_SkipDays;
  }

  public void setS_SkipDays(String s_SkipDays) {
    this.s_SkipDays = s_SkipDays;
  }
  
  public String getS_SkipHours() {
    return s_SkipHours;
  }

  public void setS_SkipHours(String s_SkipHours) {
    this.s_SkipHours = s_SkipHours;
  }
  /**
   * Takes the proxy from the bucket on first use and caches it; with no bucket it returns null
   * without caching, and a null from the bucket is asked for again next time. A cached proxy stays
   * after setBucket changes the bucket.
   */
  public HTTPProxy getProxy() {
    if(m_proxy==null){
      if(this.m_bucket == null) return null;
      m_proxy = this.m_bucket.getHTTPProxy();
    }
    
    return m_proxy;
  }

  public void setProxy(HTTPProxy m_proxy) {
    this.m_proxy = m_proxy;
  }
  
  private int m_hops = 0;
  
  private long m_oldURLHash;
  
  public int getHops(){
      return m_hops;
  }
  /**
   * When wasNull is set the hop count becomes 0.
   */
  public void setHops(int hops, boolean wasNull) {
	  m_hops = wasNull ? 0 : hops;
  }
  /**
   * Keeps the smaller count: from 3, an offer of 1 gives 1 and an offer of 5 leaves 3. With the
   * default of 0, offers lower it only after setHops has set a larger value.
   */
  public void updateHops(int offer) {
	  m_hops = Math.min(offer, m_hops);
  }
  
  public long getOldURLHash() {
	return m_oldURLHash;
  }
  public void setOldURLHash(long oldURLHash) {
	  this.m_oldURLHash = oldURLHash;
  }
}
