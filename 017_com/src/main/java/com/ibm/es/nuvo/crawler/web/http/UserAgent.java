package com.ibm.es.nuvo.crawler.web.http;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.DNSResolver;
import com.ibm.es.nuvo.crawler.web.bucket.FederatedBucketManager;
import com.ibm.es.nuvo.crawler.web.bucket.RobotsResolver;
import com.ibm.es.nuvo.crawler.web.config.FormBaseAuthenticator;
import com.ibm.es.nuvo.crawler.web.configuration.space.SoftErrorConfig;
import com.ibm.es.nuvo.crawler.web.cookie.CookieEntry;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.tables.CookieTable;
import com.ibm.es.nuvo.crawler.web.error.GenericException;
import com.ibm.es.nuvo.crawler.web.error.OperationFailedException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.parser.doc.Field;
import com.ibm.es.nuvo.crawler.web.parser.doc.HTMLParsedDocument;
import com.ibm.es.nuvo.crawler.web.parser.doc.Link;
import com.ibm.es.nuvo.crawler.web.parser.html.stream.HtmlStreamParser;
import com.ibm.es.nuvo.crawler.web.parser.javascript.JavaScriptHandler;
import com.ibm.es.nuvo.crawler.web.thread.WCRunnableImpl;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.crawler.web.util.UnixTime;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.CharConversionException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * acts as a thread to invoke underlying data source client to collect raw data
 * from external data source.
 * Collected data is expected to be parsed and saved to the persistent storage.
 */
public class UserAgent extends WCRunnableImpl {
	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or otherwise divested of its trade secrets, " + //$NON-NLS-1$
			"irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Ant's status, either working or idle.
	 */
	public static enum AgentStatus {
		/**
		 * working
		 */
		WORKING,

		/**
		 * idle status
		 */
		IDLE
	}

	private static ExtendedLogger logger = Loggers.logger;
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + UserAgent.class.getName()); //$NON-NLS-1$

	// Standard html extensions that should be parsed
	private static HashSet<String> pureTextExtentions;
	private static HashSet<String> nonHtmlExtentions;
	private static final String[] PURE_TEXT_EXTENSIONS = { "htm", "html", "txt" }; //$NON-NLS-1$
	private static final String[] NON_HTML_EXTENSIONS = { "doc", "pdf", "prz", "ps", "ppt", "zip", "tar", "tgz", "gz" }; //$NON-NLS-1$

	static {
		pureTextExtentions = new HashSet<String>();
		pureTextExtentions.addAll(Arrays.asList(PURE_TEXT_EXTENSIONS));
		nonHtmlExtentions = new HashSet<String>();
		nonHtmlExtentions.addAll(Arrays.asList(NON_HTML_EXTENSIONS));

	}

	/**
	 * Valid only during _downloadAndParse; it is cleared in its finally block.
	 */
	private CURL m_url; // url that is currently being handled
	private boolean isNotHTML; // flag set if the url is not a html page
	private boolean isText;
	private boolean m_active;
	private long idle, active;
	private AgentStatus status;
	private Lock lock;
	private long last;

	/**
	 * @param index
	 */
	public UserAgent(int index) {
		super("UA" + index);
		m_active = true;
		status = AgentStatus.IDLE;
		// The same lock is passed to every DNS, robots and download call and is exposed by
		// getInterruptionLock.
		lock = new ReentrantLock();
		last = System.currentTimeMillis();
		setSubRunLevel("WAITING"); //$NON-NLS-1$
	}

	/**
	 * @return activity
	 */
	public boolean isActive() {
		return m_active;
	}

	/**
	 * @param active
	 */
	public void setActive(boolean active) {
		m_active = active;
	}

	@Override
	public void _clientInit() throws WCException {
		_assignThread("Ant", getName()); //$NON-NLS-1$
	}

	/**
	 * @return load
	 */
	public double getLoad() {
		// This is the fraction of tracked time spent working. For 3000 ms active and 1000 ms idle,
		// the result is 0.75. It returns 0 before any state change.
		long total = idle + active;
		if (total == 0) {
			return 0;
		} else {
			return ((double) active) / total;
		}
	}

	@Override
	public void _clientRun() throws WCException {
		// Loop forever and get the next URL to be downloaded
		while (!_shouldStopLooping()) {
			CrawlRec crawlRec = null;
			boolean saveResult = true;
			try {
				changeStatus(AgentStatus.IDLE);
				if (!m_active) {
					// While inactive, crawlRec stays null, so the null check below skips to the
					// next pass. This polls every 100 ms.
					Thread.sleep(100);
				} else {
					setSubRunLevel("WAITING"); //$NON-NLS-1$
					crawlRec = FederatedBucketManager.instance().getCrawlRec();
				}

				if (crawlRec == null || crawlRec.getConfig() == null || !crawlRec.getConfig().isValid()) {
					saveResult = false;
					if (crawlRec != null) {
						crawlRec.deregister();
					}
					continue;
				}

				if (tracer.isLoggable(Level.FINE)) {
					tracer.fine("Start crawling " + crawlRec.getURL().downstreamString()); //$NON-NLS-1$
				}

				changeStatus(AgentStatus.WORKING);

				if (!crawlRec.isVerified()) {
					// this may be a dns name needed to be resolved
					// this may also be a robots.txt archive needs to be
					// created
					Bucket bucket = crawlRec.getBucket();
					// resolve the host name if needed
					if (crawlRec.getConfig().isValid() && bucket.needsDNSUpdate()) {
						setSubRunLevel("DNS"); //$NON-NLS-1$
						DNSResolver.instance().resolve(bucket, lock);
					}
					// download the robots.txt file if it needs to be updated.
					if (crawlRec.getConfig().isValid() && bucket.getDNSFailCount() == 0 && bucket.needsRobotsUpdate()) {
						setSubRunLevel("ROBOTS"); //$NON-NLS-1$
						RobotsResolver.instance().downloadRobots(bucket, lock);
						// The robots file is installed only if the download succeeded and the
						// config is still valid.
						if (bucket.getRobotsFailCount() == 0 && crawlRec.getConfig().isValid()) {
							bucket.getManager().setRobotsTxt(bucket);
						}
					}
					// An unverified record only gets DNS and robots preparation. It is not
					// fetched, and saveResult false keeps it from the URL sorter.
					saveResult = false;
					continue;
				} else {
					setSubRunLevel("FETCHING"); //$NON-NLS-1$

					// Validity is checked again after each blocking step. A config invalidated in
					// the meantime then stops the fetch.
					if (!crawlRec.getConfig().isValid()) {
						saveResult = false;
						continue;
					}
					// if there is secure form base authentication
					doFormeBaseAuthentication(crawlRec);

					if (!crawlRec.getConfig().isValid()) {
						saveResult = false;
						continue;
					}
					_downloadAndParse(crawlRec);
					// truncated documents that are not text are not written
					if (crawlRec.isTruncated() && !isTextFile(crawlRec)) {
						crawlRec.setWriteRDS(false);
						crawlRec.setNewHTTPStatus(HTTPStatus.S_CONTENT_TRUNCATED);
					}
					continue;
				}

			} catch (WCException e) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "clientRun()", e);
				}
				// Rethrowing ends the loop, but the finally block still saves or deregisters the
				// current record.
				throw e;
			} catch (InterruptedException e) {
				if (tracer.isLoggable(Level.FINER)) {
					tracer.log(Level.FINER, "clientRun()", e);
				}
				setSubRunLevel("COMPLETED"); //$NON-NLS-1$
			} finally {
				if (crawlRec != null) {
					setSubRunLevel("SAVING"); //$NON-NLS-1$
					// if interrupted, do not push encountered links to URL
					// sorter, just saving
					if (!Thread.currentThread().isInterrupted() && saveResult) {
						URLSorter.instance().processCrawlResults(crawlRec, lock);
					}
					crawlRec.deregister();
				}
				setSubRunLevel("WAITING"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Elapsed time is added to the state being left. Switching to IDLE adds to active time, and
	 * switching to WORKING adds to idle time.
	 */
	private void changeStatus(AgentStatus newStatus) {
		if (newStatus == status) {
			return;
		}
		long now = System.currentTimeMillis();
		if (newStatus == AgentStatus.IDLE) {
			active += now - last;
		} else {
			idle += now - last;
		}
		status = newStatus;
		last = now;
	}

	private void _collectDocumentContent(CrawlRec crawlRec, Client client) {
		crawlRec.setContent(client.getContent());
	}

	private void _collectHTTPHeaderProperties(CrawlRec crawlRec, Client client) {
		Properties props = client.getHTTPHeaderProperties();
		crawlRec.setHeaderProperties(props);

		if (props == null) {
			return;
		}

		String value = null;

		// parse content-language
		if ((value = props.getProperty("content-language")) != null) {
			crawlRec.setContentLanguage(value);
		}

		// parse date
		if ((value = props.getProperty("date")) != null) {
			crawlRec.setServerDate(value);
		}

		// parse expires
		if ((value = props.getProperty("expires")) != null) {
			crawlRec.setExpirationDate(value);
		}

		// parse last-modified
		if ((value = props.getProperty("last-modified")) != null) {
			crawlRec.setLastModifiedDate(value);
		}

		// parse server
		if ((value = props.getProperty("server")) != null) {
			crawlRec.setServerID(value);
		}
		// handle the Location header
		if ((value = props.getProperty("location")) != null) {
			// A relative Location is resolved against the fetched URL. An invalid result leaves
			// the redirect unset.
			String sLigation = value.trim();
			if (sLigation != null && sLigation.length() > 0) {
				CURL pureRedirectURL = new CURL(sLigation);
				if (!pureRedirectURL.isValid() && pureRedirectURL.mayBeRelative()) {
					pureRedirectURL = new CURL(crawlRec.getURL(), sLigation);
				}
				if (pureRedirectURL.isValid()) {
					crawlRec.setRedirectURL(pureRedirectURL);
				}
			}
		}
	}

	private void classifyURLByExtension() {
		// check by the file extension if the resource is a non-HTML file
		String sExt;
		String sPath = m_url.getPath();
		isNotHTML = false;
		isText = false;
		if (sPath == null || sPath.endsWith("/")) { //$NON-NLS-1$
			return;
		}
		int dot = sPath.lastIndexOf('.');
		// A dot must have at least one character after it. For "/a/file." there is no extension.
		// For "/a.b/c" the extension is "b/c", which matches neither set.
		if (dot < 0 || dot + 1 >= sPath.length()) {
			return;
		}
		sExt = sPath.substring(dot + 1);
		// Matching is case-sensitive against lower-case lists, so "PDF" is unknown and still gets
		// parsed. Text extensions take precedence over the non-HTML check.
		isText = pureTextExtentions.contains(sExt);
		if (!isText) {
			isNotHTML = nonHtmlExtentions.contains(sExt);
		} else {
			isNotHTML = false;
		}
	}

	/**
	 * Tells whether the content should be parsed as html.
	 * 
	 * @return if need to parse the content
	 */
	private boolean _doHTMLParse() {
		// URLs without an extension or with an unknown extension are parsed
		// for links. URLs with extensions like "doc", "pdf" are not.

		if (isNotHTML) {
			return false;
		}

		return true;
	}

	private void _downloadAndParse(CrawlRec crawlRec) throws WCException {
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(this.getClass().getName(), "_downloadAndParse(CrawlRec)", new Object[] { crawlRec }); //$NON-NLS-1$
		}
		Client client = null;
		try {
			// Really start downloading the thing
			client = new Client(crawlRec);
			client.download(lock);

			// check if the resource is a HTML file
			m_url = crawlRec.getURL();
			classifyURLByExtension();

			// Save the crawl date and the crawled encoding
			crawlRec.setCrawlDate(UnixTime.now());
			String[] ar = client.getContentTypeAndEncoding();
			boolean isTextContent = false;
			if (ar != null) {
				// content type should be saved as it is given by the server
				crawlRec.setContentTypeLC(ar[0]);
				if (ar[0] != null && ar[0].startsWith("text/")) { //$NON-NLS-1$
					isTextContent = true;
				}
				// encoding from the http header
				crawlRec.setKnownCharset(ar[1]);
			}

			// A missing header or a negative return code is stored as 615.
			if (client.getHTTPHeader() == null || client.getHTTPReturnCode() < 0) {
				client.setForcedHTTPReturnCode(HTTPStatus.S_OTHER_READ_ERROR);
			}

			// Set return code, ACL and content
			crawlRec.setNewHTTPStatus(client.getHTTPReturnCode());
			crawlRec.setHTTPBasicAuthACLString(client.getHTTPBasicAuthACLString());
			// text content is never marked as truncated
			crawlRec.setTruncated(client.isTruncated() && !isTextContent);
			_collectHTTPHeaderProperties(crawlRec, client);
			_collectDocumentContent(crawlRec, client);

			// parsing the document: parse html content no matter how http
			// header is.
			InputStream isnew = null;
			HTMLParsedDocument parsedDocument = null;
			setSubRunLevel("PARSING"); //$NON-NLS-1$

			// Parsing needs content plus either a text/ content type or an extension that is not
			// in the non-HTML list. A text/ type overrides a "pdf" extension.
			if (client.getContent() != null && (_doHTMLParse() || isTextContent)) {
				if (tracer.isLoggable(Level.FINER)) {
					tracer.finer("HTML parsing: " + m_url); //$NON-NLS-1$
				}
				try {
					isnew = client.getContent().getInputStream();
					try {
						parsedDocument = HtmlStreamParser.parse(isnew, this.m_url.toString(), crawlRec.getEncoding());
					} catch (CharConversionException e) {
						StreamUtils.safeClose(isnew);
						isnew = client.getContent().getInputStream();
						parsedDocument = HtmlStreamParser.parse(isnew, this.m_url.toString(), "iso8859-1"); //$NON-NLS-1$
					}
				} finally {
					StreamUtils.safeClose(isnew);
				}

				if (tracer.isLoggable(Level.FINEST)) {
					tracer.finest("Links " + parsedDocument.getLinks()); //$NON-NLS-1$
					tracer.finest("Frame " + parsedDocument.frames()); //$NON-NLS-1$
					tracer.finest("Redirect " + parsedDocument.getRedirectURL()); //$NON-NLS-1$
				}

				if (parsedDocument != null) {
					crawlRec.setEncoding(parsedDocument.getEncoding());
					crawlRec.setRss(parsedDocument.isFeed());
					crawlRec.setHtml(parsedDocument.isHtml());
					crawlRec.setLongHash(parsedDocument.getHash());
					// Order matters here. The base URL is set first because redirect resolution
					// reads it. Out links are set before the JavaScript scan, which appends to
					// them. The scan reads m_url, which is cleared in the finally block.
					_handleBaseNRedirectURL(crawlRec, parsedDocument.getBase(), parsedDocument.getRedirectURL());
					_handleHTMLDocumentOutLinks(crawlRec, parsedDocument.getLinks(), parsedDocument.frames());
					_handleMetaTags(crawlRec, parsedDocument);
					_handleSoftErrorPage(crawlRec, client, parsedDocument.getTitle());
					handleJavaSciptScan(crawlRec, parsedDocument.getLinks());
					parsedDocument = null;
				}
			} else {
				if (tracer.isLoggable(Level.FINER)) {
					tracer.finer("HTML not parsed: " + m_url + " " + _doHTMLParse()); //$NON-NLS-1$
				}
			}
			crawlRec.metadataProcessing();
			crawlRec.getConfig().getRule().handleDomino(crawlRec);
		} catch (WCException e) {
			// Download errors are recorded on the record and the loop goes on. Any other exception
			// is wrapped and ends the run.
			crawlRec.handleDownloadException(e);
		} catch (Exception e) {
			throw new OperationFailedException("DP " + m_url, e); //$NON-NLS-1$
		} finally {
			//clear out any local references to help the GC
			client = null;
			m_url = null;
		}
	}

	/**
	 * handle base & redirect url after parsing the html stream else where.
	 * 
	 * @param crawlRec
	 * @param sBase
	 * @param sRedirectURL
	 */
	private void _handleBaseNRedirectURL(CrawlRec crawlRec, String sBase, String sRedirectURL) {
		// A meta redirect is looked at only when the document also yields a base value.
		if (sBase != null) {
			CURL urlBase = new CURL(sBase.trim());
			if (urlBase.isValid()) {
				crawlRec.setBaseURL(urlBase);
			} else {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Invalid base URL " + urlBase); //$NON-NLS-1$
				}
			}
			sRedirectURL = (sRedirectURL != null) ? sRedirectURL.trim() : null;
			if (sRedirectURL != null) {
				CURL pureRedirectURL = new CURL(sRedirectURL);
				CURL correctedRedirectURL = null;
				if (!pureRedirectURL.isValid() && pureRedirectURL.mayBeRelative()) {
					// The redirect URL is a relative URL, try to correct it
					if (crawlRec.getBaseURL() != null) {
						// A relative redirect is resolved against the document base first, then
						// against the fetched URL. Only a valid result is stored.
						correctedRedirectURL = new CURL(crawlRec.getBaseURL(), sRedirectURL);
					}
					// If we couldn't construct a URL from the base URL or if it is invalid
					// try with the URL that was being fetched
					if (correctedRedirectURL == null || !correctedRedirectURL.isValid()) {
						correctedRedirectURL = new CURL(crawlRec.getURL(), sRedirectURL);
					}
					if (correctedRedirectURL != null && correctedRedirectURL.isValid()) {
						pureRedirectURL = correctedRedirectURL;
					} else {
						// the redirect URL is still invalid
						if (logger.isLoggable(Level.INFO)) {
							logger.log(Level.INFO, "C5008I.INVALID_REDIRECT_URL", new Object[] { pureRedirectURL, crawlRec.getURL().toString() }); //$NON-NLS-1$
						}
					}
				}

				if (pureRedirectURL == null || pureRedirectURL.isValid()) {
					crawlRec.setRedirectURL(pureRedirectURL);
				}
			}
		}
	}

	/**
	 * Form Base Authentication handling before actual crawling
	 * 
	 * @param rec
	 */
	private void doFormeBaseAuthentication(CrawlRec rec) {
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(this.getClass().getName(), "_handleFBA2(CrawlRec)", new Object[] { rec }); //$NON-NLS-1$
		}

		CURL url = rec.getURL();
		// get the form-base authenticator
		FormBaseAuthenticator formBaseAuthenticator = rec.getConfig().getAgent().getFormBaseAuthenticator(url);
		if (formBaseAuthenticator == null) {
			return;
		}

		// check on the bucket if it was done
		Bucket bucket = rec.getBucket();
		// The per-bucket FBA lock makes other agents wait, so each authenticator definition logs
		// in once per bucket. Later agents then find isFBADone true and skip the login.
		ReentrantLock fbaLock = bucket.getFbaLock();
		try {
			fbaLock.lock();
			if (bucket.isFBADone(formBaseAuthenticator.getDefID())) {
				return;
			}

			// we both need a client and record, which needs to be disposed
			// at the end
			Client client = null;
			CrawlRec tempRec1 = null;
			CURL curl = null;

			try {
				// Two passes means at most one redirect is followed. First pass: retry goes 2 to
				// 1. A redirect makes the second pass: 1 to 0. A second redirect leaves the loop
				// with no parse, and the form is still posted.
				int retry = 2;
				curl = url;
				CookieTable.getInstance(rec.getCrawlerId()).ignoreCookie(curl);

				// follow the redirects and setup meta tags that don't handle
				// it. Theoretically this can be a loop, hence we need a retry
				// count
				while (retry-- > 0) {
					if (tracer.isLoggable(Level.FINER)) {
						tracer.finer("trying root page " + curl); //$NON-NLS-1$
					}
					InputStream isnew = null;
					try {
						tempRec1 = new CrawlRec();
						tempRec1.setURL(curl);
						tempRec1.setBucket(bucket);
						client = new Client(tempRec1);

						// if there is secure FormBaseAuth download the login
						// page to cookieJar before crawling.....
						client.download(lock);

						// follow the redirect
						CURL pureRedirectURL = client.getRedirectURL();
						if (pureRedirectURL != null) {
							curl = pureRedirectURL;
							continue;
						}
						// Save the crawled encoding
						tempRec1.setEncoding(client.getContentTypeAndEncoding()[1]);

						isnew = client.getContent().getInputStream();
						HTMLParsedDocument parsedDocument = HtmlStreamParser.parse(isnew, curl.toString(), tempRec1.getEncoding());
						_handleMetaTags(tempRec1, parsedDocument);
					} finally {
						StreamUtils.safeClose(isnew);
						if (client != null) {
							client.clear();
						}
						if (tempRec1 != null) {
							tempRec1.deregister();
							tempRec1 = null;
						}
					}

					//print log
					if (tracer.isLoggable(Level.FINEST)) {
						tracer.finest("root content\n" + client.getContentString()); //$NON-NLS-1$
					}
					break; // break out from the while loop
				}

				if (tracer.isLoggable(Level.FINER)) {
					tracer.finer("submitting FBA form " + formBaseAuthenticator); //$NON-NLS-1$
				}

				// with the new cookies, post the form and wait for response.
				CURL actionURL = formBaseAuthenticator.getFormActionURL(url);
				if (!actionURL.isValid()) {
					throw new GenericException("Invalid URL " + actionURL); //$NON-NLS-1$
				}

				Bucket actionBucket = bucket.getManager().bucketForURL(actionURL);
				if (actionBucket == null) {
					throw new GenericException("No bucket for " + actionURL); //$NON-NLS-1$
				}

				// resolve the action host if it has no IP yet
				if (!actionBucket.getIP().hasNext()) {
					DNSResolver.instance().resolve(actionBucket, lock);
					if (!actionBucket.getIP().hasNext()) {
						throw new GenericException("Has no valid IP for " + actionURL.getHostname()); //$NON-NLS-1$
					}
				}

				tempRec1 = new CrawlRec();
				tempRec1.setURL(actionURL);
				tempRec1.setBucket(actionBucket);
				client = null;
				// Begin the real crawl with the client
				try {
					client = new Client(tempRec1);
					// download the FBA to cookieJar.
					client.setFBAJob(formBaseAuthenticator);
					client.setReferer(url);
					client.download(lock);
				} finally {
					if (client != null) {
						client.clear();
					}
				}

				//print log
				if (tracer.isLoggable(Level.FINEST)) {
					tracer.finest("FBA content\n" + client.getContentString()); //$NON-NLS-1$
				}
				// The definition is marked done only after the form post returns. Any Throwable
				// skips this line, so a later record for the bucket tries again.
				bucket.setFBARecord(formBaseAuthenticator.getDefID());
			} catch (Throwable e) {
				// log it and go on
				Message msg = new Message("C4912W.FBA_FAIL", url.toString()); //$NON-NLS-1$
				ExtendedException ee = new ExtendedException(msg, e);
				logger.log(Level.WARNING, ee);
			} finally {
				if (tempRec1 != null) {
					tempRec1.deregister();
					tempRec1 = null;
				}
			}
		} finally {
			fbaLock.unlock();
		}

	}

	/**
	 * handle cookies, noindex, nofollow and security ACLs
	 * 
	 * @param crawlRec
	 * @param document
	 */
	private void _handleMetaTags(CrawlRec crawlRec, HTMLParsedDocument document) {
		String mName;
		String[] mValues;
		String[] valueArray;
		// store the header and meta into crawlRec for domino transiting
		for (Field field : document.getFields()) {
			mName = field.getName();
			mValues = field.getValues();
			if (mValues == null || mValues.length == 0) {
				// A field with no values is skipped and gets no cookie, ACL or robots handling.
				// All fields are still stored by setMetadataFields below.
				continue;
			}

			if (mName.equals("set-cookie")) { //$NON-NLS-1$
				valueArray = mValues;
				for (int i = 0; i < valueArray.length; i++) {
					CookieTable.getInstance(crawlRec.getCrawlerId()).update(CookieEntry.newEntry(crawlRec.getURL(), valueArray[i]));
				}
			} else if (mName.equals("set-cookie2")) { //$NON-NLS-1$
				logger.log(Level.INFO, "C5022I.UNSUPPORTED_COOKIE_FOUND"); //$NON-NLS-1$
			} else {
				StringBuilder tempsb = new StringBuilder();
				tempsb.append(mName).append("="); //$NON-NLS-1$

				String sLink;
				if (mValues != null) {
					for (int i = 0; i < mValues.length; i++) {
						sLink = mValues[i];
						// The values are joined with commas, e.g. "robots=noindex,follow".
						tempsb.append(sLink).append((i < mValues.length - 1) ? "," : ""); //$NON-NLS-1$
					}
				}

				//handle security ACLs;
				if (crawlRec.getConfig().getAcl().isACL(mName)) {
					for (int i = 0; i < mValues.length; i++) {
						crawlRec.addSecurityACLs(mValues[i]);
					}
				}

				//handle robots info.
				if (mName.equalsIgnoreCase("robots")) { //$NON-NLS-1$
					String rlink = tempsb.toString().toLowerCase();
					int bn = rlink.indexOf("none"); //$NON-NLS-1$
					// The prefix "robots=" is always in front of the values, so any match sits at
					// index 7 or later and "> 0" acts as "found". For "robots=none" indexOf gives
					// 7. The checks are substring matches on the lower-cased text, so "none" sets
					// both flags.
					if (bn > 0) { //follow none means nofollow and noindex
						crawlRec.setNoFollow(true);
						crawlRec.setNoIndex(true);
					} else {
						int bi = rlink.indexOf("noindex"); //$NON-NLS-1$
						if (bi > 0) {
							crawlRec.setNoIndex(true);
							// noindex also stops the record from being written.
							crawlRec.setWriteRDS(false);
						}
						bi = rlink.indexOf("nofollow"); //$NON-NLS-1$
						if (bi > 0) {
							crawlRec.setNoFollow(true);
						}
					}
				}
			}
		}

		crawlRec.setMetadataFields(document.getFields());
	}

	/**
	 * handle out going links.
	 * 
	 * @param crawlRec
	 * @param links
	 * @param frames
	 */
	private void _handleHTMLDocumentOutLinks(CrawlRec crawlRec, List<Link> links, List<String> frames) {
		List<String> outLinks = new ArrayList<String>();

		if (links != null) {
			for (Iterator<Link> iter = links.iterator(); iter.hasNext();) {
				Link link = iter.next();
				if (link.isFollowed()) {
					String sLink = link.getRelativeAddress();
					if (sLink == null) {
						continue;
					 }
					// Link addresses are trimmed. Frames are added as given.
					sLink = sLink.trim();
					if (sLink.length() > 0) {
						outLinks.add(sLink);
					}
				}
			}
		}
		if (frames != null) {
			for (Iterator<String> iter = frames.iterator(); iter.hasNext();) {
				String frame = iter.next();
				if (frame != null && frame.length() > 0) {
					outLinks.add(frame);
				}
			}
		}
		crawlRec.setOutLinks(outLinks);
	}

	/**
	 * @param crawlRec
	 * @param client
	 * @param parsedTitle
	 */
	private void _handleSoftErrorPage(CrawlRec crawlRec, Client client, String parsedTitle) {
		try {
			SoftErrorConfig config = crawlRec.getConfig().getRule().getSoftErrorConfig();
			short newReturnCode;
			try {//detect soft error
				newReturnCode = config.getReplacementCode(crawlRec.getURL(), parsedTitle, client.getContent(), crawlRec.getEncoding());
			} catch (CharConversionException e) {
				newReturnCode = config.getReplacementCode(crawlRec.getURL(), parsedTitle, client.getContent(), "ISO8859-1"); //$NON-NLS-1$
			}
			// A positive replacement code marks a soft error page: it replaces the status and
			// drops the content.
			if (newReturnCode > 0) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.finer(MessageFormat.format("ReplacementCode for url {0} is {1}.", crawlRec.getURL().toString(), newReturnCode)); //$NON-NLS-1$
				}
				crawlRec.setNewHTTPStatus(newReturnCode);
				// now that we promote it to soft error page, we don't need its content anymore.
				crawlRec.setContent(null);
			}
		} catch (Exception e) {
			logger.log(Level.WARNING, "C4926W.SOFT_ERROR_FAIL", e); //$NON-NLS-1$
		}
	}

	/**
	 * A known content type that is not text/ wins over the extension. Without a content type, the
	 * extension alone decides.
	 */
	private boolean isTextFile(CrawlRec crawlRec) {
		if (crawlRec.getContentTypeLC() != null) {
			if (!crawlRec.getContentTypeLC().startsWith("text/")) { //$NON-NLS-1$
				return false;
			}
		}
		return isText;
	}
	/**
	 * Process JavaScript links
	 * @param crawlRec : Contains the fetched content
	 * @param parsedLinks : Links that are parsed
	 */
	private  void handleJavaSciptScan(CrawlRec crawlRec, List<Link> parsedLinks){
		List<?> outLinks = crawlRec.getOutLinks() ;
		if(outLinks ==null)
			outLinks = new ArrayList<String>(); 
		ArrayList<String> scriptlinks = JavaScriptHandler.getLinks(this.m_url, crawlRec.getBaseURL(),crawlRec.getContent(), crawlRec.getEncoding());
		if(scriptlinks!=null)
		{
			List<Object> newOutlinks = new ArrayList<Object>();
			for(Link olink : parsedLinks){
				// ArrayList.remove drops only the first equal entry, so each parsed link removes
				// one script link.
				scriptlinks.remove(olink.getRelativeAddress()) ; //Remove duplicate links
			}
			// Out links are replaced only if script links remain, with existing links first.
			if(scriptlinks.size()>0){
				newOutlinks.addAll(outLinks) ;
				newOutlinks.addAll(scriptlinks) ;
				crawlRec.setOutLinks(newOutlinks) ;
			}
		}
	}

	public AgentStatus getStatus() {
		return status;
	}

	@Override
	protected void _clientStop() throws Exception {
	}

	/**
	 * @return the interruption lock
	 */
	public Lock getInterruptionLock() {
		return lock;
	}
}
