/*
 * Holds the state of one document as it moves through a web crawl: its URL and redirect targets,
 * the HTTP status and fingerprint from this fetch and the previous one, its content hash, parsed
 * links, ACLs, dates, and the flags that decide whether it is written out. Callers fill it through
 * setters as the download and parse proceed, then call metadataProcessing, which derives the final
 * status, downstream URL, fingerprint and write decision from those values. Several numeric fields
 * are boxed so that a null read from storage can be kept, and the getters report it as 0. The
 * record is tied to a Bucket by setBucket, which also supplies its config, and setFetching and
 * deregister keep the bucket's fetch start and end calls paired.
 */
package com.ibm.es.nuvo.crawler.web.db;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.crawler.web.admin.WCMonitor;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.http.HTTPStatus;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.InvalidURLException;
import com.ibm.es.nuvo.crawler.web.parser.doc.Field;
import com.ibm.es.nuvo.crawler.web.parser.html.stream.MetaHandler;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.rule.WildcardRule;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;

public class CrawlRec {
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private static ExtendedLogger logger = Loggers.logger;
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + CrawlRec.class.getName());
	
	/**
	 * Set by setBucket or setConfig; getCrawlerId and recordCrawled dereference it, so one of
	 * these must run first.
	 */
	private CrawlSpaceConfig config;
	
	private boolean verified;
	private Properties headerProperties;

	private boolean rss;
	private boolean html;
	private String knownCharset;

	private CURL m_url; //document URL
	private CURL m_baseURL; //base for evaluating relative URLs if applicable
	private CURL m_redirectURL; //URL to which document redirects if applicable
	private CURL m_downstreamURL; //falls back to m_url when not set
	private InetSocketAddress m_inetSocketAddress;
	private String httpProxyAuth;
	
	private Integer m_creationDate; //seconds since epoch or 0
	private Integer m_crawlDate; //seconds since epoch or 0
	private Integer crawlIntervalSec;
	/**
	 * Both statuses start at 0 and the count starts at 1; the boxed types let the isNULL setters
	 * store null, which the getters then report as 0.
	 */
	private Short m_newHTTPStatus = (short) 0;
	private Short m_oldHTTPStatus = (short) 0;
	private Short m_httpStatusCount = (short) 1;
	private Integer m_newFingerprint; //fingerprint of this doc
	private Integer m_oldFingerprint; //fingerprint of the existing copy of the doc
	
	private HashableDataBufferOutputStream binaryContent;
	
	private String m_httpBasicAuthACLString;
	
	private boolean m_truncated;
	private boolean m_compressed;
	private String m_contentTypeLC;
	/**
	 * Default encoding; setEncoding and setKnownCharset replace it only with a non-null value.
	 */
	private String m_encoding = "ISO8859-1";
	
	private List<CURL> m_outLinks;
	
	/**
	 * Comma-joined ACL tokens built by addSecurityACLs; it stays null until the first non-empty
	 * token arrives.
	 */
	private StringBuffer m_securityACLs;
	private boolean m_noIndex;
	private boolean m_noFollow;
	private String m_contentLanguage = "en";
	/**
	 * These dates are in seconds since the epoch, and 0 when the source string is absent or cannot
	 * be parsed (see _parseDateString).
	 */
	private int m_serverDate;
	private int m_expirationDate;
	private int m_lastModifiedDate;
	private String m_serverID;
	
	/**
	 * Both default to true; metadataProcessing clears m_writeRDS for an invalid redirect, for a
	 * new server or connection failure, and for an invalid downstream URL.
	 */
	private boolean m_writeRDS = true;
	private boolean m_updateURL = true;
	
	private ArrayList<Field> m_metadataFields = new ArrayList<Field>();
	/**
	 * A 64-bit content hash taken by setContent or setLongHash, which metadataProcessing folds
	 * into the 32-bit fingerprint.
	 */
	private long longHash;
	
	//detect .nsf URLs carrying an expandsection parameter
	private static Pattern expandSectionRegex = Pattern.compile("\\.nsf.*\\&expandsection=", Pattern.CASE_INSENSITIVE);
	/**
	 * The wildcard form of the regex test above; it serves as the match check before the regex
	 * finds where the parameter ends.
	 */
	private static WildcardRule expandSectionPattern = WildcardRule.compile("*.nsf*&expandsection=*", false, false);
	
	private Bucket m_bucket;
	/**
	 * Record whether setFetching has already told the bucket that fetching started or ended, so
	 * deregister sends only the calls still owed.
	 */
	private boolean m_setFetchStarting;
	private boolean m_setFetchEnding;
	
	private long m_dateOfCommonMeta;
	
	public String toString() {
		return m_url.toString();
	}
	
	public void setURL(CURL url) {
		m_url = url;
	}
	
	public CURL getURL() {
		return m_url;
	}
	
	public void setBaseURL(CURL baseURL) {
		m_baseURL = baseURL;
	}
	
	public CURL getBaseURL() {
		return m_baseURL;
	}
	
	/**
	 * A null argument clears the redirect. A non-null target is kept only if it is valid and its
	 * text differs from the document URL, so a self-redirect leaves any earlier value in place.
	 */
	public void setRedirectURL(CURL redirectURL) {
		if ( redirectURL == null || !m_url.toString().equals(redirectURL.toString()) &&
				redirectURL.isValid() )
			m_redirectURL = redirectURL;
	}
	
	public CURL getRedirectURL() {
		return m_redirectURL;
	}
	
	/**
	 * A null argument clears the field; an invalid URL is ignored and the previous value stays.
	 */
	public void setDownstreamURL(CURL downstreamURL) {
		if ( downstreamURL == null || downstreamURL.isValid() )
			m_downstreamURL = downstreamURL;
	}
	
	public CURL getDownstreamURL() {
		return m_downstreamURL;
	}

	public void setInetSocketAddress(InetSocketAddress inetSocketAddress) {
		m_inetSocketAddress = inetSocketAddress;
	}
	
	public InetSocketAddress getInetSocketAddress() {
		return m_inetSocketAddress;
	}
	
	public void setProxyAuth(String proxyAuth) {
		httpProxyAuth = proxyAuth;
	}
	
	public String getProxyAuth() {
		return httpProxyAuth;
	}
	
	
	public void setCreationDate(int creationDate) {
		this.m_creationDate = creationDate; 
	}

	/**
	 * This isNULL overload and the ones below store null instead of the value, and the matching
	 * getter then returns 0.
	 */
	public void setCreationDate(int creationDate, boolean isNULL) {
		this.m_creationDate = isNULL ? null : creationDate;
	}

	public int getCreationDate() {
		return m_creationDate == null ? 0 : m_creationDate.intValue();
	}

	public void setCrawlDate(int crawlDate) {
		this.m_crawlDate = crawlDate; 
	}

	public void setCrawlDate(int crawlDate, boolean isNULL) {
		this.m_crawlDate = isNULL ? null : crawlDate;
	}

	public int getCrawlDate(){
		return m_crawlDate == null ? 0 : m_crawlDate.intValue();
	}
	
	public void setCrawlIntervalSec(int crawlIntervalSec)
	{
		this.crawlIntervalSec = crawlIntervalSec; 
	}

	public void setCrawlIntervalSec(int crawlIntervalSec,  boolean isNULL) {
		this.crawlIntervalSec = isNULL ? null : crawlIntervalSec;
	}

	public int getCrawlIntervalSec()
	{
		return crawlIntervalSec==null?0:crawlIntervalSec;
	}
	
	/**
	 * The int is cast to short, so only values within the short range are kept unchanged.
	 */
	public void setNewHTTPStatus(int httpStatus) {
		this.m_newHTTPStatus = (short) httpStatus;
	}

	public short getNewHTTPStatus() {
		return m_newHTTPStatus == null ? (short) 0 : m_newHTTPStatus.shortValue();
	}

	public void setOldHTTPStatus(int httpStatus) {
		this.m_oldHTTPStatus = (short) httpStatus;
	}

	public void setOldHTTPStatus(int httpStatus, boolean isNULL) {
		this.m_oldHTTPStatus = isNULL ? null : (short) httpStatus;
	}

	public short getOldHTTPStatus() {
		return m_oldHTTPStatus == null ? (short) 0 : m_oldHTTPStatus.shortValue();
	}

	public void setHTTPStatusCount(int httpStatusCount)
	{
		this.m_httpStatusCount = (short) httpStatusCount;
	}

	public void setHTTPStatusCount(int httpStatusCount, boolean isNULL) {
		this.m_httpStatusCount = isNULL ? null : (short) httpStatusCount;
	}

	public short getHTTPStatusCount() {
		return m_httpStatusCount==null?0:m_httpStatusCount.shortValue();
	}
	
	public void setNewFingerprint(int newFingerprint) {
		this.m_newFingerprint = newFingerprint;
	}

	public void setNewFingerprint(int newFingerprint, boolean isNULL) {
		this.m_newFingerprint = isNULL ? null : newFingerprint;
	}

	public int getNewFingerprint() {
		return m_newFingerprint == null ? 0 : m_newFingerprint.intValue();
	}
	
	public void setOldFingerprint(int oldFingerprint) {
		this.m_oldFingerprint = oldFingerprint;
	}

	public void setOldFingerprint(int oldFingerprint, boolean isNULL) {
		this.m_oldFingerprint = isNULL ? null : oldFingerprint;
	}

	public int getOldFingerprint() {
		return m_oldFingerprint == null ? 0 : m_oldFingerprint.intValue();
	}

	/**
	 * The hash is read here, so passing null clears binaryContent but keeps the previous longHash.
	 */
	public void setContent(HashableDataBufferOutputStream content) {
		binaryContent = content;
		if (content != null)
			longHash = binaryContent.getHash();
	}
	
	public HashableDataBufferOutputStream getContent() {
		return binaryContent;
	}
	
	public void setHTTPBasicAuthACLString(String httpBasicAuthACLString) {
		m_httpBasicAuthACLString = httpBasicAuthACLString;
	}
	
	public String getHTTPBasicAuthACLString() {
		return m_httpBasicAuthACLString;
	}
	
	public void setTruncated(boolean truncated) {
		m_truncated = truncated;
	}
	
	public boolean isTruncated() {
		return m_truncated;
	}
	
	public void setCompressed(boolean compressed) {
		m_compressed = compressed;
	}
	
	public boolean isCompressed() {
		return m_compressed;
	}
	
	public void setContentTypeLC(String contentTypeLC) {
		m_contentTypeLC = (contentTypeLC == null ? null : contentTypeLC.toLowerCase());
	}
	
	public String getContentTypeLC() {
		return m_contentTypeLC;
	}
	
	public void setEncoding(String encoding) {
		if (encoding != null)
			m_encoding = encoding;
	}
	
	public String getEncoding() {
		return m_encoding;
	}
	
	public void setOutLinks(List<?> outLinks) {
		//accepts String or CURL entries; relative strings are resolved against the base URL
		
		CURL baseURL = m_baseURL;
		if (baseURL == null || !baseURL.isValid())
			baseURL = m_url;
		// This case is only traced; the loop below still runs with this base.
		if (baseURL == null || baseURL.isValid() == false) {
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, new InvalidURLException("base", baseURL.toString(), m_url).toString());
		}
		
		List<CURL> l = new ArrayList<CURL>();
		if (outLinks != null) {
			for (Object o : outLinks) {
				if (o == null)
					continue;
				CURL outLink = null;
				if (o instanceof String) {
					String s = (String) o;
					outLink = new CURL(s);
					if (outLink.isValid() == false && outLink.mayBeRelative() && baseURL.isValid())
						outLink = new CURL(baseURL, s);
				}
				else {
					// Entries that are not Strings are cast to CURL, so any other type throws
					// ClassCastException.
					outLink = (CURL) o;
				}
				
				if (outLink.isValid())
					l.add(outLink);
				else {
					if (tracer.isLoggable(Level.FINE))
						tracer.log(Level.FINE, new InvalidURLException("doc outlink", outLink, m_url.toString()).toString());
				}
			}
		}
		
		m_outLinks = l;
	}
	
	public List<CURL> getOutLinks() {
		return m_outLinks;
	}
	
	public void addSecurityACLs(String securityACLs) {
		if (securityACLs == null || securityACLs.length() == 0)
			return;
		// Splits on runs of commas, spaces and tabs. The limit -1 keeps trailing empty strings,
		// which the loop then skips. For example, " a, b\tc," splits into "", "a", "b", "c", ""
		// and appends "a,b,c" to any existing list.
		String[] aclArray = securityACLs.split("[, \t]+", -1);
		if (aclArray == null || aclArray.length == 0)
			return;
		
		for (int i = 0; i < aclArray.length; i++) {
			if (aclArray[i] == null)
				continue;
			aclArray[i] = aclArray[i].trim();
			if (aclArray[i] == null || aclArray[i].length() == 0)
				continue;
			if (m_securityACLs == null)
				m_securityACLs = new StringBuffer();
			if (m_securityACLs.length() > 0)
				m_securityACLs.append(",");
			m_securityACLs.append(aclArray[i]);
		}
	}
	
	public String getSecurityACLs() {
		return m_securityACLs == null ? null : m_securityACLs.toString();
	}

	/**
	 * Replaces rather than appends: the buffer is dropped before parsing, so a null or empty
	 * argument leaves the ACLs null.
	 */
	public void setSecurityACLs(String securityACLs) {
		m_securityACLs = null;
		addSecurityACLs(securityACLs);
	}
	
	public void setNoIndex(boolean noIndex) {
		m_noIndex = noIndex;
	}
	
	public boolean isNoIndex() {
		return m_noIndex;
	}
	
	public void setNoFollow(boolean noFollow) {
		m_noFollow = noFollow;
	}
	
	public boolean isNoFollow() {
		return m_noFollow;
	}
	
	public void setContentLanguage(String contentLanguage) {
		m_contentLanguage = contentLanguage;
	}
	
	public String getContentLanguage() {
		return m_contentLanguage;
	}
	
	public void setServerDate(String serverDate) {
		m_serverDate = _parseDateString(serverDate);
	}
	
	public int getServerDate() {
		return m_serverDate;
	}
	
	public void setExpirationDate(String expirationDate) {
		m_expirationDate = _parseDateString(expirationDate);
	}
	
	public int getExpirationDate() {
		return m_expirationDate;
	}
	
	public void setLastModifiedDate(String lastModifiedDate) {
		m_lastModifiedDate = _parseDateString(lastModifiedDate);
	}
	
	public void setLastModifiedDate(int lastModifiedDate) {
		m_lastModifiedDate = lastModifiedDate;
	}
	
	public int getLastModifiedDate() {
		return m_lastModifiedDate;
	}
	
	private int _parseDateString(String dateString) { //This is basically a wrapper around MetaHandler.parseDate to cast and normalize from ms to s
		if (dateString == null || dateString.length() == 0)
			return 0;
		Date date = MetaHandler.parseDate(dateString);
		// Milliseconds are divided down to seconds, for example 1200000000500 ms becomes
		// 1200000000; an unparseable string gives 0.
		return (date == null ? 0 : (int) (date.getTime() / 1000));
	}
	
	public void setServerID(String serverID) {
		m_serverID = serverID;
	}
	
	public String getServerID() {
		return m_serverID;
	}
	
	public void setWriteRDS(boolean writeRDS) {
		m_writeRDS = writeRDS;
	}
	
	public boolean doWriteRDS() {
		return m_writeRDS;
	}
	
	public void setUpdateURL(boolean updateURL) {
		m_updateURL = updateURL;
	}
	
	public boolean doUpdateURL() {
		return m_updateURL;
	}
	
	public List<Field> getMetadataFields() {
		return m_metadataFields;
	}
	
	/**
	 * The new contents are copied into the existing list, so a list returned earlier by
	 * getMetadataFields sees them; a null argument throws from addAll.
	 */
	public void setMetadataFields(List<Field> metadataFields) {
		m_metadataFields.clear();
		m_metadataFields.addAll(metadataFields);
	}
	
	
	public void handleDownloadException(WCException e) { //maps socket-level causes to internal status codes
		if (e == null)
			return;
		Throwable cause = e.getCause();
		// Walks the cause chain, starting below e itself. The first timeout, connect, socket or
		// SSL cause decides the status. A nested WCException is logged at INFO and the walk moves
		// on to its cause. Any other cause, or the end of the chain, results in
		// S_OTHER_READ_ERROR. Example: WCException -> WCException -> ConnectException gives
		// S_CONNECT_FAILURE after one INFO log.
		while (cause != null) {
			if (cause instanceof SocketTimeoutException) {
				setNewHTTPStatus(HTTPStatus.S_READ_TIMEOUT);
				return;
			}
			// This must be tested before SocketException, because ConnectException extends it.
			if (cause instanceof ConnectException) {
				setNewHTTPStatus(HTTPStatus.S_CONNECT_FAILURE);
				return;
			}
			if (cause instanceof SocketException) {
				setNewHTTPStatus(HTTPStatus.S_READ_ERROR);
				return;
			}
			
			if (cause instanceof SSLException) {
				setNewHTTPStatus(HTTPStatus.S_SSL_HANDSHAKE);
				return;
			}

			if (cause instanceof WCException) {
				if (logger.isLoggable(Level.INFO)) {
					Message msg = new Message("C5021I.UNKNOWN_DOWNLOAD_ERROR", m_url.toString() );
					// The logged exception wraps the outer e, not the nested cause.
					ExtendedException ex = new ExtendedException(msg, e);
					logger.log(Level.INFO, ex);
				}
				cause = cause.getCause();
				continue;
			}
			
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, "handleDownloadException", e);
			break;
		}
		
		setNewHTTPStatus(HTTPStatus.S_OTHER_READ_ERROR);
		return;
	}
	
	/**
	 * Run only after the fetch and parse results are set, because each step reads values that the
	 * earlier steps may have changed.
	 */
	public void metadataProcessing() {
		//if status 200, then set a 3xx status if this doc has a redirect URL
		if (getNewHTTPStatus() == 200) {
			if (m_redirectURL != null)
				setNewHTTPStatus(HTTPStatus.S_SOFT_REDIRECT); //internal status for a redirected document
			else if (isNoIndex())
				setNewHTTPStatus(HTTPStatus.S_ROBOTS_NOINDEX);
		}
		
		// A redirect-category status with no redirect target becomes S_INVALID_REDIRECT, and the
		// record is not written.
		if (HTTPCategory.redirect(getNewHTTPStatus()) && m_redirectURL == null) {
			setNewHTTPStatus(HTTPStatus.S_INVALID_REDIRECT);
			m_writeRDS = false;
		}
		
		if (expandSectionPattern.matches(m_url.toString())) {
			String downstreamURL=null;
			Matcher matcher = expandSectionRegex.matcher(m_url.toString());
			if (matcher.find()) {
				int end = matcher.end();
				if (end - 15 > 0)
					downstreamURL = m_url.toString().substring(0, end - 15); // 15 characters are "&expandsection="
			}
			if (downstreamURL != null) {
				setDownstreamURL(new CURL(downstreamURL));
			}
		}
		
		if (binaryContent != null) {
		// Folds the 64-bit hash into 32 bits: the int cast keeps the low word of the XOR, which
		// equals the high word XOR the low word. For example, 0x0000000100000002 gives 1 ^ 2 = 3.
		long first32bits = (longHash >> 32)& 0xFFFFFFFF;
			long last32bits = longHash & 0xFFFFFFFF;
			int foldhash = (int)(first32bits^last32bits);
			setNewFingerprint(foldhash);
		}
		
		// If this fetch failed for server or connection reasons but the previous fetch did not,
		// the old fingerprint is restored, overriding the fold above, and the record is not
		// written. This way the failed fetch does not change the stored fingerprint.
		if (HTTPCategory.serverOrConnectionProblem(getNewHTTPStatus()) == true &&
				HTTPCategory.serverOrConnectionProblem(getOldHTTPStatus()) == false ) {
			setNewFingerprint(getOldFingerprint());
			m_writeRDS = false;
		}
		
		// The downstream URL falls back to the document URL; if the result is null or invalid,
		// m_writeRDS is cleared.
		CURL downstreamURL = m_downstreamURL;
		if (downstreamURL == null)
			downstreamURL = m_url;
		if (downstreamURL == null || downstreamURL.isValid() == false)
			m_writeRDS = false;
	}

	public boolean isProxied() {
		if (m_bucket == null)
			return false;
		else
			return (m_bucket.getProxyAddress() != null);
	}
	
	/**
	 * Also takes the bucket's config. The proxy credential is overwritten only by a non-empty
	 * bucket value, and a null bucket leaves both config and proxy auth unchanged.
	 */
	public void setBucket(Bucket bucket) {
		m_bucket = bucket;
		if (m_bucket != null) {
			config = m_bucket.getConfig();
			String proxyAuth = bucket.getProxyAuth();
			if (proxyAuth != null && proxyAuth.length() > 0) {
				setProxyAuth(proxyAuth);
			}
		}
	}
	
	public Bucket getBucket() {
		return m_bucket;
	}
	
	/**
	 * Returns null when there is no bucket. It reads the bucket's config rather than the config
	 * field, so setConfig does not affect the result.
	 */
	public WebSpace getWebSpace() {
		if (m_bucket == null)
			return null;
		return m_bucket.getConfig().getWebSpace();
	}
	
	/**
	 * This gets called when we're done with a CrawlRec. Make sure the appropriate
	 * stats get updated and deregister this CrawlRec from its bucket.
	 */
	public void deregister() {
		// Sends whichever of fetchStarting and fetchEnding setFetching has not yet sent, so the
		// bucket sees both before deregisterCrawlRec. The flags are not set here.
		if (m_bucket != null) {
			if (m_setFetchStarting == false)
				m_bucket.fetchStarting();
			if (m_setFetchEnding == false)
				m_bucket.fetchEnding();
			m_bucket.deregisterCrawlRec(this);
		}
	}
	
	/**
	 * Set our m_bucket state so that fetchStarting or fetchEnding will be
	 * called as appropriate during our lifecycle.
	 */
	public void setFetching(boolean b) {
		// Each direction is forwarded at most once, while its flag is unset; without a bucket the
		// call does nothing and sets no flag.
		if (m_bucket != null) {
			if (b == true) {
				if (m_setFetchStarting == false) {
					m_bucket.fetchStarting();
					m_setFetchStarting = true;
				}
			}
			else {
				if (m_setFetchEnding == false) {
					m_bucket.fetchEnding();
					m_setFetchEnding = true;
				}
			}
		}
	}
	
	public long getDateOfCommonMeta() {
		return m_dateOfCommonMeta;
	}

	public String getCrawlerId()
	{
		return config.getId();
	}
	
	public void recordCrawled()
	{
		// Needs both config and bucket. URLs for which isRobots is true are reported to the
		// monitor but not recorded with the manager.
		WCMonitor.forName(config.getId()).recordRecentlyCrawledURL(m_url);
		if (!m_url.isRobots())
			getBucket().getManager().recordCrawled(this);
	}

	public CrawlSpaceConfig getConfig() {
		return config; 
	}
	
	public boolean isVerified() {
		return verified;
	}
	
	public void setVerified(boolean b) {
		verified = b;
	}

	public Properties getHeaderProperties() {
		return headerProperties;
	}
	
	public void setHeaderProperties(Properties props) {
		headerProperties = props;
	}
	
	/**
	 * Needs a bucket; it throws NullPointerException when none is set.
	 */
	public boolean isPersistent() {
		return m_bucket.getManager().isPersistent();
	}

	public boolean isRss() {
		return rss;
	}
	
	public void setRss(boolean rss) {
		this.rss = rss;
	}
	
	public boolean isHtml() {
		return html;
	}
	
	public void setHtml(boolean html) {
		this.html = html;
	}
	
	public void setConfig(CrawlSpaceConfig config)
	{
		this.config = config;
	}
	
	public String getKnownCharset()
	{
		return knownCharset;
	}

	
	/**
	 * A non-null charset also becomes the encoding; null is ignored and leaves both fields
	 * unchanged.
	 */
	public void setKnownCharset(String knownCharset)
	{
		if (knownCharset!=null)
		{
		    this.knownCharset = knownCharset;
		    setEncoding(knownCharset);
		}
	}
	
	/**
	 * Overrides the hash taken by setContent; it must be called before metadataProcessing to
	 * affect the fingerprint.
	 */
	public void setLongHash(long h)
	{
		longHash = h;
	}
	
	public long getLongHash()
	{
		return longHash;
	}
	
}
