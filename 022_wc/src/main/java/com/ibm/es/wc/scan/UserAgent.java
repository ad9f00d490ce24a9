/*
 * Runs a crawler worker thread that repeatedly takes a CrawlRec from BucketManager, fetches it
 * over HTTP(S) and hands the finished record to URLSorter. _clientRun drives the loop: FBA
 * handling, then _downloadAndParse, then an optional RDS write and URL sorting. _downloadAndParse
 * classifies the document, copies header fields and content into the record, HTML-parses it (base
 * and redirect URLs, out-links, meta tags, soft-error check) and runs the JS0 link scan. The
 * per-document fields m_url, m_js0 and the two classification flags are set during one download
 * and cleared or overwritten for the next, so the helpers must run in the order _downloadAndParse
 * calls them. The synchronized exitJob flag is false only during a download, which lets forceStop
 * on another thread decide whether to interrupt.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.ds.CSL;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.TimeoutException;
import com.ibm.es.wc.filt.ByteArrayCompressorData;
import com.ibm.es.wc.filt.ZipByteArrayCompressor;
import com.ibm.es.wc.http.commons.HttpClientWrapper;
import com.ibm.es.wc.js.JS0;
import com.ibm.es.wc.log.HTTPTracer;
import com.ibm.es.wc.mdm.CCC;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.pars.doc.Field;
import com.ibm.es.wc.pars.doc.HTMLParsedDocument;
import com.ibm.es.wc.pars.html.HTMLParser;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.uf.SoftErrorHandler;
import com.ibm.es.wc.util.UnixTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * 
 * User-agent to crawl a url with HTTP/HTTPS protocol.
 * 
 */
public class UserAgent extends WCRunnableImpl {
  /**
   * Static so the static helpers _handleBaseNRedirectURL, _handleMetaTags and _auditlog can log
   * too.
   */
  private static Logger logger = LogManager.instance().getLogger(UserAgent.class);
  /**
   * Thread-name prefix: the default constructor yields UA0, UA1, ... from s_serial, the named one
   * yields "UA" plus the given name.
   */
  public static final String s_agent = "UA";
  /**
   * True whenever the thread is not inside _downloadAndParse; forceStop reads it through isExitJob
   * to decide whether to interrupt.
   */
  private boolean exitJob;

  /**
   * The three helpers are created per instance in _clientInit, and fbaHandler shares this
   * instance's parser pool.
   */
  private RDSWriter rdsWriter;
  private HTMLParserPool m_parserPool;
  private FBAProcessor fbaHandler;
  /**
   * Debug hook read from the es.debug.dead.count system property; the default -1 disables it. With
   * 3, the third pass through the loop decrements it to 0 and throws an uncaught RuntimeException.
   */
  private int deadCount = Integer.getInteger("es.debug.dead.count",-1);

  public UserAgent() throws WebCrawlerException {
    super(s_agent + s_serial++);
    // A new worker reports WAITING until its loop starts fetching.
    _setSubRunLevel("WAITING");
  }

  public UserAgent(String name) throws WebCrawlerException {
    super(s_agent + name);
    _setSubRunLevel("WAITING");
  }

    public boolean isActive()
    {
        return m_active;
    }

    /**
     * Returns true only when the flag actually changes; while inactive the loop takes no records
     * and just sleeps.
     */
    public boolean setActive(boolean yesno)
    {
        if (m_active == yesno)
            return false;
        
        m_active = yesno;

        return true;
    }

    private boolean m_active = true;

    public void configure() 
    {
    }

  /**
   * Resolves the shared WSIndex/WSFollow web spaces from Glob only if a previous instance has not
   * already done so. It ends with exitJob true so a forceStop before the first download does not
   * interrupt.
   */
  public void _clientInit() throws WebCrawlerException {
    _assignThread("Ant" , getName());
    if (s_indexWS == null)
      s_indexWS = (WebSpace) Glob.get("WSIndex");
    if (s_followWS == null)
      s_followWS = (WebSpace) Glob.get("WSFollow");

    rdsWriter = new RDSWriter();
    m_parserPool = new HTMLParserPool();
    fbaHandler = new FBAProcessor(m_parserPool);
    setExitJob(true);
  }

  /**
   * Only records the stop time; unlike forceStop it never interrupts the thread.
   */
  protected void _clientStop() throws Exception {
    if (m_thread != null)
      m_thread.setStopTime();
  }

  public void _clientPause() {
  }

  public void _clientResume() {
  }

  /**
   * One record per pass. TimeoutException skips the error log, other WebCrawlerExceptions are
   * logged, and the finally block saves and sorts the record unless a stop was requested. fid is
   * only passed into log messages.
   */
  public void _clientRun() throws WebCrawlerException {
    int fid = 1073743395;
    while (true) {
      if (_shouldStopLooping()) {
        setExitJob(true);
        return;
      }
      CrawlRec cr = null;
      try {
        // Pre-decrement means the exception fires on the Nth pass for a count of N.
        if(deadCount > 0 && --deadCount == 0)
          throw new RuntimeException("dead for debug");
        // When inactive, cr stays null and the thread falls through to the sleep below.
        if (m_active) {
          _setSubRunLevel("WAITING");
          cr = BucketManager.instance().getCrawlRec(0);
        }

        if (cr == null) {
          _setSubRunLevel("SLEEPING");
          // Polls once per second; the continue still passes through the finally block, where cr
          // is null and nothing is saved.
          _getThread().sleepSec(1); // wait for new CrawlRec to come
          continue;
        }


        _setSubRunLevel("FETCHING");
        // exitJob is cleared only around the download itself, so forceStop interrupts during
        // network work but not during FBA handling, sleeping or saving.
        fbaHandler.handleFBA(cr);
        setExitJob(false);
        _downloadAndParse(cr);
        setExitJob(true);

      }
      catch (TimeoutException e) {
        // No logging for timeouts, but the finally block still writes and sorts the timed-out
        // record.
        continue;
      }
      catch (WebCrawlerException wce) {
      	int code = 67113680;
        // cr is dereferenced here for the log text.
        Object args[] = new Object[] { "Download "+ cr.getURL() };
        logger.error(new Message(fid, code, args, wce));
      }
      catch (InterruptedException ie) {
        // Restores the interrupt status cleared by the exception and marks the sub-run level
        // COMPLETED; the loop then goes on unless a stop is requested.
        ie.printStackTrace();
        _getThread().interrupt();
        _setSubRunLevel("COMPLETED");
      }
      finally {
      	// stopping discards any pending exception
      	if (_shouldStopLooping())
          break;
      	
        // Reached on success and on logged failures alike, so every fetched record is offered to
        // RDS and URLSorter.
        if (cr != null) {
          _setSubRunLevel("SAVING");
          if (cr.doWriteRDS()) {
            try {
              rdsWriter.writeRDS(cr);
            }
            catch (WebCrawlerException wce) {
							logger.warn(new GenericException(fid, "processing crawl results for "+cr).getCrawlerMessage());
              // A failed RDS write still lets the record reach URLSorter, but with status 9000 and
              // the no-index flag set.
              cr.setNewHTTPStatus(9000);
              cr.setNoIndex(true);
            }
          }
          URLSorter.instance().processCrawlResults(cr);
        }
      }
    } // end of main loop
    // Reached only through the break in the finally block, which also drops the current record
    // without saving it.
    setExitJob(true);
  }

  /**
   * Relies on _classifyURL having run for this record. A truncated document not classified as pure
   * text returns before setContent, so no content is stored for it.
   */
  private void _collectDocumentContent(CrawlRec cr, HttpClientWrapper client) {
    int fid = 1073743396;
    if (cr.isTruncated()) {
      if (!_pureTextFileType(cr)) {
        // truncated binary files are not parseable, it shall be discard:
        logger.audit("Document content was truncated binary, it will be discarded. To prevent truncation, please increase page_max_size.");
        return; // don't store contents, just return
      }
    }
    byte content[] = client.getContent();
    // Example: an 800-byte page is stored raw, a 5000-byte page is zipped and flagged compressed.
    // If compression throws, the error is logged and the original bytes are stored uncompressed.
    if (Config.instance().compressData()) {
      // Don't compress content < 1K, it will be expanded.
      if (content != null && content.length > 1000) {
        String opName = "Compress content for "+cr.getURL();
        try {
          ZipByteArrayCompressor gbac = new ZipByteArrayCompressor("data");
          ByteArrayCompressorData bacd = gbac.compress(new ByteArrayCompressorData(content));
          content = bacd.toByteArray();
          cr.setCompressed(true);
        }
        catch (Exception e) {
          logger.error(new OperationFailedException(fid, opName, e).getCrawlerMessage());
        }
      }
    }
    cr.setContent(content);
  }


  /**
   * Property keys are looked up in lower case; only headers that are present are copied, and each
   * is stored as its raw string.
   */
  private void _collectHTTPHeaderProperties(CrawlRec cr, HttpClientWrapper client) {
    Properties hp = client.getHTTPHeaderProperties();
    if (hp == null)
      return;
    String value = null;

    if ((value = hp.getProperty("content-language")) != null) {
      cr.setContentLanguage(value);
    }
    if ((value = hp.getProperty("date")) != null) {
      cr.setServerDate(value);
    }
    if ((value = hp.getProperty("expires")) != null) {
      cr.setExpirationDate(value);
    }
    if ((value = hp.getProperty("last-modified")) != null) {
      cr.setLastModifiedDate(value);
    }
    if ((value = hp.getProperty("server")) != null) {
      cr.setServerID(value);
    }
		if ((value = hp.getProperty("location")) != null) {
			value = value.trim();
			if (value != null) {
				if (value.length() > 0) {
					// A location that is not a valid absolute URL but may be relative, such as
					// "/next", is resolved against the record's own URL. Only a valid result
					// becomes the redirect URL.
					CURL ru = new CURL(value);
					if (!ru.isValid()) {
						if (ru.mayBeRelative()) {
							ru = new CURL(cr.getURL(), value);
						}
					}
					if (ru.isValid())
						cr.setRedirectURL(ru);
				}
			}
		}
  }

	/**
	 * URL of the document being downloaded; set in _downloadAndParse, read by its logging and the
	 * JS0 scan, and reset to null in its finally block.
	 */
	private CURL m_url;
  /**
   * Sets both classification flags. An HTML or XHTML content type, a missing path, a path without
   * a dot or a path ending in a dot all count as HTML text. Otherwise the lower-cased text after
   * the last dot is looked up in the configured lists, e.g. "/docs/report.PDF" gives "pdf".
   */
  private void _classifyURL(CrawlRec cr) {
		if(cr.getContentTypeLC()!=null && 
			(cr.getContentTypeLC().startsWith("text/html") || cr.getContentTypeLC().startsWith("application/xhtml+xml"))) {
			m_nonHTMLDocument = false;
			m_pureTextDocument = true;
		} else {
			String path = cr.getURL().getPath();
			if (path == null) {
				// No path to take an extension from, so we treat it as an HTML URL
				m_nonHTMLDocument = false;
				m_pureTextDocument = true;
			}
			else {
				int index = path.lastIndexOf('.');
				if (index == -1 || index == path.length() - 1) {
					m_nonHTMLDocument = false;
					m_pureTextDocument = true;
				}
				else {
					String extension = path.substring(index + 1).toLowerCase();
					m_nonHTMLDocument = Config.instance().isNonHTMLExtension(extension);
					m_pureTextDocument = Config.instance().isPureTextExtension(extension);
				}
			}
		}

  }

  /**
   * Anything not flagged by the non-HTML extension list is parsed, including pages classified from
   * an HTML content type or with no extension.
   */
  private boolean _doHTMLParse() {
    return !m_nonHTMLDocument;
  }

  /**
   * Downloads one record and fills it in place. A WebCrawlerException is first passed to
   * cr.handleDownloadException and then rethrown, while any other exception is wrapped in an
   * OperationFailedException.
   */
  private void _downloadAndParse(CrawlRec cr) throws WebCrawlerException {
    int fid = 1073743399;
    try {
      HttpClientWrapper client = new HttpClientWrapper(cr);
      cr.setCrawlDate(UnixTime.now());

      client.download();

      // Tracing errors are caught as Throwable and only traced and audited, so a tracing problem
      // never aborts the download.
      try {
      	if(tracer.wouldContentTrace()) {
      		tracer.traceBinaryContent(client.getContent());
      	}
      }
      catch (Throwable t) {
        tracer.traceContents(t.getMessage());
        _auditlog(t.getMessage(), fid);
  		}
      m_url = cr.getURL();
      // The content type must be stored before _classifyURL, which reads it back from the record.
      cr.setContentTypeLC(client.getContentMediaType());
      String charset = client.getContentCharset();
      // The header charset is the initial encoding; HTML parsing may replace it, while the header
      // value is kept separately.
      cr.setEncoding(charset);
      cr.setCharsetOfHTTPHeader(charset);
      _classifyURL(cr);
      cr.setHTTPHeaders(client.getHTTPHeaders());
      // A response without headers or with a negative code is forced to 615 before the status is
      // copied into the record.
      if (client.getHTTPHeaders() == null || client.getHTTPReturnCode() < 0) {
      	client.setForcedHTTPReturnCode(615);
      }
      cr.setNewHTTPStatus(client.getHTTPReturnCode());

      // Must precede _collectDocumentContent, which checks isTruncated.
      cr.setTruncated(client.isTruncated());
      _collectHTTPHeaderProperties(cr, client);
      _collectDocumentContent(cr, client);

      _setSubRunLevel("PARSING");
      HTMLParser htmlParser = null;
      HTMLParsedDocument pd = null;
      if (client.getContentLength() > 0 && _doHTMLParse()) {
        try {
        	logger.debug(fid,"HTML parsing: "+m_url);
       		// Parses the client's bytes rather than the record's content, which may already be
       		// compressed. The parser is borrowed here and returned in the finally block.
       		pd = new HTMLParsedDocument(client.getContent(), client.getContentLength(), m_url.toString(), cr.getEncoding(), htmlParser = m_parserPool.borrowParser(), (MessageList) null);
       		// The encoding found while parsing replaces the header charset and is also kept as the
       		// meta-header charset.
       		cr.setEncoding(pd.getEncoding());

       		cr.setCharsetOfMetaHeader(pd.getEncoding());
       		double rssVersion= pd.getFeedVersion();
       		
       		cr.setRssVersion(rssVersion);
       		if (cr.isFeed()) {
       			// Feeds are marked no-index unless indexing of RSS/Atom is configured; a robots
       			// meta tag handled later can still set no-index.
       			boolean isNoIndex = !Config.instance().isIndexRSSAtom();
       			int baseUpdate = pd.getBaseUpdate();
       			int recrawlInterval = pd.getRecrawlInterval();
       			String skipdays = pd.getSkipDays();
       			String skiphours= pd.getSkipHours();
       			if(logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
       				logger.debug(fid,"=========================================");
       				logger.debug(fid,"Rss Version = "+rssVersion);
       				logger.debug(fid,"Is no index rss page = "+isNoIndex);
       				// 1000L makes the seconds-to-milliseconds product a long, so large base-update
       				// values do not overflow int.
       				logger.debug(fid,"rss base update = "+new Date(1000L*baseUpdate));
       				logger.debug(fid,"skipdays = "+skipdays);
       				logger.debug(fid,"skiphours = "+skiphours);
       				logger.debug(fid,"=========================================");
       			}
       			cr.setNoIndex(isNoIndex);
       			cr.setUpdateBase(baseUpdate);
       			cr.setRecrawlInterval(recrawlInterval);
       			cr.setS_SkipDays(skipdays);
       			cr.setS_SkipHours(skiphours);
       		}
          // Base and redirect URLs are set before out-links, meta tags and the soft-error check.
          _handleBaseNRedirectURL(cr, pd);
          _handleHTMLDocumentOutLinks(cr, pd);
          _handleMetaTags(cr, pd);
          _handleSoftErrorPage(cr, client, pd);
        }
        finally {
          m_parserPool.returnParser(htmlParser);
        }
      }
      else {
      	logger.debug(fid,"Not HTML parsed: "+m_url);
      }

      // Runs whether or not the document was HTML-parsed, and uses the base URL the parse may have
      // stored.
      _runJS0Scan(cr, client);
			cr.metadataProcessing();

    }
    catch (WebCrawlerException wce) {
      cr.handleDownloadException(wce);
      throw wce;
    }
    catch (Exception e) {
      throw new OperationFailedException(fid, "DP "+m_url, e);
    }
    finally {
      // Clears per-document state so the next record and later logs never see this document's URL
      // or JS0 result.
      m_url = null;
      m_js0 = null;
    }
  }


	public static void _handleBaseNRedirectURL(CrawlRec cr, HTMLParsedDocument pd) {
    int fid = 1073743400;
  	if (pd.getBase() != null) {
      CURL bu = new CURL(pd.getBase().trim());
      if (bu.isValid()) {
        cr.setBaseURL(bu);
      }
      else {
        Object []params = new Object[]{"base", bu, cr.getURL().toString()};
        Message msg = new Message(fid, Codes.ES_ERR_WC_INVALID_URL, params);
        logger.warn(msg);
      }
    }
    String redirectURLString = pd.getRedirectURL();
    if (redirectURLString != null)
      redirectURLString = redirectURLString.trim();
    if (redirectURLString != null) {
      CURL ru = new CURL(redirectURLString);
      CURL ru2 = null;
  		if (!ru.isValid()) {
  			if (ru.mayBeRelative()) {
  				ru2 =  new CURL(cr.getURL(), redirectURLString);
  		  	if (!ru2.isValid()) {
	        Object []params = new Object[]{"redirect", ru, cr.getURL().toString()};
	        Message msg = new Message(fid, Codes.ES_ERR_WC_INVALID_URL, params);
	        logger.warn(msg);
  		  	}
          else {
            ru = ru2;
          }
  			}
  		}
  		if (ru.isValid())
        cr.setRedirectURL(ru);
    }
  }

	/**
	 * Collect Http-Equiv type META tags: cookies, security ACLs, robots directives and,
	 * if CCC (Country Code Commons) is enabled, the content country and regions.
	 * 
	 * Country and regions are taken from the IBM.Country meta tag and from the URL data
	 * provided by CCC. The meta tag country has priority over the URL country; regions
	 * from both are combined. If neither gives a value, 'ZZ' is stored.
	 * 
	 * @param cr the crawl record
	 * @param pd the parsed document
	 * @throws WebCrawlerException
	 */
	
	public static void _handleMetaTags(CrawlRec cr, HTMLParsedDocument pd)  throws WebCrawlerException {
    int fid = 1073743402;
      boolean CCCisEnabled  = CCC.instance().isEnabled();
      // CCC URL data: index 0 is the country, 1 the region, and 2 a Boolean enabling tag
      // processing. Without URL data, tag processing follows the global CCC switch.
      Object [] cccURLData  = CCCisEnabled ? CCC.instance().getURLData(cr.getURL()) : null;
      boolean cccIsEnabledInTags = cccURLData == null ? CCCisEnabled : ((Boolean) cccURLData[2]).booleanValue();
      String cccURLCountry  = cccURLData == null ? null : (String) cccURLData[0] ;
      String cccURLRegion   = cccURLData == null ? null : (String) cccURLData[1] ;
      String cccTagCountry  = null ;
      String cccTagRegions  = null ;
      Iterator it = pd.fields();
      while (it.hasNext()) {
        Field field = (Field) it.next();
        String fieldName = field.getName();
        String[] fieldValues = field.getValues();
        // Builds "name=v1,v2" (or "set-cookie:v1,v2"), used for the cookie log text and the robots
        // match.
        StringBuffer thisField = new StringBuffer(256);
        boolean isACookie = fieldName.equalsIgnoreCase("set-cookie");
        thisField.append(fieldName).append(isACookie ? ":" : "=");
        if (fieldValues != null) {
          for (int j = 0; j < fieldValues.length; j++) {
            thisField.append(fieldValues[j]).append(j < fieldValues.length - 1 ? "," : "");
          }
        }
        if (isACookie) {
          try {
            // Cookies go into the shared HttpClientWrapper cookie manager under this page's
            // encoded URL. Failures are only logged, and continue skips every other check for a
            // cookie field.
            HttpClientWrapper.getCookieManager().addCookies(cr.getURL().getEncodedURL(), fieldValues);
          }
          catch (WebCrawlerException wce) {
						logger.warn(new OperationFailedException(fid, "Record cookie:" + thisField + " for " + cr.getURL(), wce).getCrawlerMessage());
          }
          continue;
        }
        
        
        // only tags from a meta tag with 'security' tag
        if (Config.instance().isASecurityMetaTag(fieldName)) {
          for (int j = 0; j < fieldValues.length; j++) {
            cr.addSecurityACLs(fieldValues[j]);
          }
        }
        
        if (fieldName.equalsIgnoreCase("robots")) {
          String thisFieldLC = thisField.toString().toLowerCase();
          // Because the text starts with "robots=", any occurrence is at an index above 0; e.g.
          // "robots=noindex,follow" sets no-index. These flags are only ever set, never cleared.
          if (thisFieldLC.indexOf("noindex") > 0) {
            cr.setNoIndex(true);
          }
          if (thisFieldLC.indexOf("nofollow") > 0) {
            cr.setNoFollow(true);
          }
        }
        
        /*Get country meta tag*/
        if(cccIsEnabledInTags &&
           fieldName.equalsIgnoreCase("IBM.Country"))
        {
          // A later IBM.Country field overwrites values taken from an earlier one.
          cccTagCountry = new CSL(fieldValues).toString() ;
          cccTagRegions = CCC.instance().getRegion(fieldValues);
        }
      }
      
      // The tag country beats the URL country, and ZZ is used when neither exists. Regions: with
      // URL "EU" and tags "AP", the result is "EU,AP"; with tags "EU,AP", the tag list is kept as
      // is. When only one source exists, it is used alone.
      if (CCCisEnabled) 
      {
        String country = "ZZ";
        String regions = "ZZ" ;
        
        // Set Classes for Contry
        if(cccURLCountry!=null || cccTagCountry!=null){
          country = cccTagCountry!=null?cccTagCountry:cccURLCountry ;
        }
        
        // Set Classes for Region
        
        if(cccURLRegion ==null && cccTagRegions ==null){
          regions = "ZZ";
        }
        else if(cccURLRegion !=null && cccTagRegions !=null){
          regions = (cccTagRegions.indexOf(cccURLRegion)<0)? cccURLRegion+","+ cccTagRegions: cccTagRegions ;
        }
        else{
          regions = cccURLRegion!=null?cccURLRegion:cccTagRegions ;
        }
        
        // Result :
        cr.setCCCCountry(country);
        cr.setCCCRegion(regions);
        
        
      }
    }
    
    /**
     * Adds RSS items, links and frames from the parse to the record's out-links, each call passing
     * false.
     */
    public static void _handleHTMLDocumentOutLinks(CrawlRec cr, HTMLParsedDocument pd) {
			cr.setOutLinks(pd.rssItems(), false);
      cr.setOutLinks(pd.links(), false);
      cr.setOutLinks(pd.frames(), false);
			cr.setOutLinks(pd.rssItems(), false);
    }

  /**
   * Skipped when soft-error handling is disabled or the record has no encoding. A positive
   * replacement code overrides the HTTP status and drops the stored content. A failure is logged
   * as a warning and leaves the status unchanged.
   */
  private void _handleSoftErrorPage(CrawlRec cr, HttpClientWrapper client, HTMLParsedDocument pd) throws WebCrawlerException {
    int fid = 1073743404;
    if (!SoftErrorHandler.instance().isEnabled()) {
      return;
    }
    String title = (pd == null) ? null : pd.getTitle();
    int replacementHTTPStatus;
    if (cr.getEncoding() == null)
      return;
    String opName = "Soft-error scan:"+cr.getURL();
    try {
      replacementHTTPStatus = SoftErrorHandler.instance().
        getReplacementCode(cr.getURL(), title, client.getContentString());
      if (replacementHTTPStatus > 0) {
        cr.setNewHTTPStatus(replacementHTTPStatus);
        cr.setContent(null);
      }
    }
    catch (Exception e) {
      Object[] params = new Object[]{opName};
      Message msg = new Message(fid, Codes.ES_ERR_WC_OPERATION_FAILED, params, e);
      logger.warn(msg);
    }
  }

  /**
   * Whether the current document was classified by _classifyURL as a pure text type.
   *
   * @param cr
   *          The URL
   * @return boolean
   *               True if this is a text based type.
   */
  private boolean m_pureTextDocument;
  /**
   * Set by _classifyURL and read by _doHTMLParse for the current document.
   */
  private boolean m_nonHTMLDocument;
  /**
   * Ignores its argument and returns the flag from the most recent _classifyURL call.
   */
  private boolean _pureTextFileType(CrawlRec cr) {
  	return m_pureTextDocument;
  }

  /**
   * JS0 result for the current document; reset at the start of each scan and cleared after each
   * download.
   */
  private JS0 m_js0;
  /**
   * Skipped when JS0 scanning is disabled or the encoding is unknown. If JS0 construction throws,
   * the error is logged and no links are added. Otherwise absolute links and then relative links
   * are added as out-links.
   */
  private void _runJS0Scan(CrawlRec cr, HttpClientWrapper client) {
    int fid = 1073743406;
    m_js0 = null;
    if (!Config.instance().isJS0ScanEnabled()) {
      return;
    }
    if (cr.getEncoding() == null)
      return;
    String opName = "JS0 scan:"+m_url;
    try {
      String contentString = client.getContentString();
      m_js0 = new JS0(m_url, cr.getBaseURL(), contentString);
    }
    catch (Exception e) {
      m_js0 = null;
      Object[] params = new Object[]{opName};
      Message msg = new Message(fid, Codes.ES_ERR_WC_OPERATION_FAILED, params, e);
      logger.error(msg);
    }
    if (m_js0 == null) {
      return;
    }
    ArrayList<CURL> al = m_js0.getAbsoluteLinks();
    if (al != null) {
      cr.setOutLinks(al.iterator(), false);
    }
    al = m_js0.getRelativeLinks();
    if (al != null) {
      cr.setOutLinks(al.iterator(), false);
    }
  }

 /* if this worker thread is still running, ask it to stop ................................ */
  public void forceStop() {

    // Outside a download exitJob is true, so a thread that is sleeping or saving is not
    // interrupted here.
    if (m_thread != null && m_thread.isAlive()) {
      /* set a flag asking it to stop */
      m_thread.setStopTime();
      /* if the thread is in the middle of a download, interrupt it: */
      if (!isExitJob())
        m_thread.interrupt();
    }

  }

	/**
	 * is this worker thread in the process of shutting down ................................ (synchronized)
	 */
	public synchronized boolean isExitJob() {
		// Synchronized because forceStop calls it from a different thread than the worker that
		// updates the flag.
		return exitJob;
	}

	/**
	 * change the state of this worker thread (busy or exiting?) .............................. (synchronized)
	 * @param b     new state
	 */
	private synchronized void setExitJob(boolean b) {
		exitJob = b;
	}
  
  /**
   * Shared by all instances to number the default thread names.
   */
  private static int s_serial = 0;

  /**
   * Loaded once from Glob by the first _clientInit and shared by all workers.
   */
  private static WebSpace s_indexWS = null;
  private static WebSpace s_followWS = null;
  private static HTTPTracer tracer = HTTPTracer.instance();

  /**
   * Wraps free text in the general audit message under the caller's fid.
   */
  private static void _auditlog(String text, int fid) {
    Message msg = new Message(fid, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, text);
    logger.audit(msg);
  }

  /**
   * Returns the thread name, e.g. "UA3".
   */
  public String toString() {
    return getName();
  }

}
