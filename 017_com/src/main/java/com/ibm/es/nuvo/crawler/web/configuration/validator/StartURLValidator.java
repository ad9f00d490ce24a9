/*
 * Downloads each start URL and sorts it by the response, keeping, removing or replacing it and
 * recording change entries. A page with content is parsed to find meta redirects; on a successful
 * status it checks for at least one frame, link or script link that lands in a bucket accepting
 * it. A 401 stores basic-auth realms or flags digest auth. A redirect to a URL not already listed
 * is reported and, with suggestions on, replaces the source; other failures remove the URL.
 * Suggested URLs are collected in addMore and appended only after the walk.
 */
package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.TmpBucketManager;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.Client;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.http.HTTPStatus;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.parser.doc.HTMLParsedDocument;
import com.ibm.es.nuvo.crawler.web.parser.doc.Link;
import com.ibm.es.nuvo.crawler.web.parser.html.stream.AttributeEntry;
import com.ibm.es.nuvo.crawler.web.parser.html.stream.AttributeHandler;
import com.ibm.es.nuvo.crawler.web.parser.html.stream.HtmlStreamParser;
import com.ibm.es.nuvo.crawler.web.parser.javascript.JavaScriptHandler;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;

import java.io.CharConversionException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.logging.Level;

public class StartURLValidator extends ValidatorBase {
	private static final String copyright = "Acme Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + 
	"The source code for this program is not published or otherwise divested of " +
	"its trade secrets, irrespective of what has been deposited with the U.S. " +
	"Copyright Office.";
	/**
	 * Names the single attribute pulled from a basic-auth challenge.
	 */
	private static final List<String> NEED_LIST = Arrays.asList(new String [] { "realm" });
	private static final ExtendedLogger tracer =
			ExtendedLogger.getLogger("NuvoTracer." + StartURLValidator.class.getName());	

	@Override
	void validate(WCValidator validator) {
		List<String> startURLs = validator.getStartURLs();
		TmpBucketManager mgr = validator.getManager();
		List<String> addMore = new ArrayList<String>();

		ListIterator i = startURLs.listIterator();
		while (i.hasNext()) {
			String urlStr = (String) i.next();
			CURL url = new CURL(urlStr);
			Bucket bucket = mgr.bucketForURL(url);
			// A URL with no bucket stays in the list and is not reported.
			if (bucket == null)
				continue;

			CrawlRec rec = new CrawlRec();
			rec.setURL(url);
			rec.setBucket(bucket);
			Client httpClient = null;
			try {
				httpClient = new Client(rec);
				httpClient.download();
				short ret = httpClient.getHTTPReturnCode();
				// The HTTP redirect is stored first; a meta redirect found in the page may
				// overwrite it below.
				rec.setRedirectURL(httpClient.getRedirectURL());
				// Element 1 holds the charset; when absent, the space codepage is used, then
				// ISO8859-1.
				String charset = httpClient.getContentTypeAndEncoding()[1];
				if (charset == null) {
					charset = validator.getSpace().getCodepage();
					if (charset == null) {
						charset = "ISO8859-1";
					} 
				}
				if (null != httpClient.getContent()) {
					InputStream stream = null;
					HTMLParsedDocument doc = null;

					try {
						stream = httpClient.getContent().getInputStream();
						if (stream == null) {
							System.out.println(url);
						}
						else {
							try {
								doc = HtmlStreamParser.parse(stream, url.toString(), 
										 									 charset);								
							}
							catch (CharConversionException e) {
								StreamUtils.safeClose(stream);
								stream = httpClient.getContent().getInputStream();
								try {
									doc = HtmlStreamParser.parse(stream, url.toString(), 
											"iso8859-1");								
								} 
								catch (CharConversionException ee) {									
								}
							}
						}
					}
					catch (DataBufferException e1) {
					}
					finally{
						StreamUtils.safeClose(stream);
					}
					
					if (doc != null) {
						String redirectTo = doc.getRedirectURL();
						if (redirectTo != null) {
							CURL redirectURL = new CURL(redirectTo);
							if (!redirectURL.isValid()) {
								// A redirect target that is not a valid absolute URL is resolved
								// against the page URL.
								redirectURL = new CURL(url, redirectTo);
							}
							// Only a successful page whose meta redirect points somewhere else
							// gets its status replaced and its redirect recorded, so the checks
							// below use the soft-redirect status instead of the original success.
							if (HTTPCategory.successful(ret)) {
								if (redirectURL.isValid()) {
									if (!redirectURL.toString().equals(url.toString())) {
										ret = HTTPStatus.S_SOFT_REDIRECT;
										rec.setRedirectURL(redirectURL);
									} 	
								}
							}
						}
						if (HTTPCategory.successful(ret)) {
							// Lookup hyper links for valid link which is inside domain
							boolean found = false;
							long urlHash = url.getURLHash().longValue();
							// Any frame counts as found without looking at where the frames point.
							if (doc.frames() != null && doc.frames().size() > 0) {
								found = true;
							}
							else if (null != doc.getLinks()) {
								for (Link link : doc.getLinks()) {
									CURL relURL = new CURL(link.getRelativeAddress());
									if (!relURL.isValid()) {
										relURL = new CURL(url, link.getRelativeAddress());
									}
									if (!relURL.isValid())
										continue;
									Bucket relBucket = mgr.bucketForURL(relURL);
									// A link counts only if it is valid, has a bucket, gets 0 from
									// verifyURL and has a hash different from the page's, so a
									// link back to the page itself never counts.
									if (!relURL.isValid() ||
									    relBucket == null || 
									    relBucket.verifyURL(relURL) != 0 || 
									    relURL.getURLHash().longValue() == urlHash) {
										continue;
									}
									found = true;
									break;
								}
							}
							// Lookup java script link for valid link which is inside domain
							if (!found) {
								// Script links are searched only when no HTML link qualified; any
								// Throwable here leaves found false.
								try {
									ArrayList<String> jsLinks = JavaScriptHandler.getLinks(url,
											  url, httpClient.getContent(), charset);
									if (null != jsLinks && jsLinks.size() > 0) {
										// The link strings go through the record and are read back
										// as CURL objects for the same checks as HTML links.
										rec.setOutLinks(jsLinks);
										for (CURL relURL : rec.getOutLinks()) {
											if (!relURL.isValid())
												continue;
											Bucket relBucket = mgr.bucketForURL(relURL);
											if (!relURL.isValid() ||
											    relBucket == null || 
											    relBucket.verifyURL(relURL) != 0 || 
											    relURL.getURLHash().longValue() == urlHash) {
												continue;
											}
											found = true;
											break;
										}
									} 
								} 
								catch (Throwable t) {
								}
							}
							// NO_LINK_FOUND is reported, but the URL stays in the list.
							if (!found) {
								validator.addChanges("/Crawler/StartURLs/URL", urlStr,
										WCValidator.Type.NO_LINK_FOUND);
							}
						}
					}
					stream = null;
				}
				httpClient.clear();
				// A successful response keeps the URL.
				if (HTTPCategory.successful(ret))
					continue;
				if (401 == ret) {
					boolean unsupportedAuthType = false;
					Properties httpHeader = httpClient.getHTTPHeaderProperties();
					if (httpHeader != null) {
						String wwwAuthHeader = httpHeader.getProperty("www-authenticate");
						if (wwwAuthHeader != null) {
							wwwAuthHeader = wwwAuthHeader.trim();
							String lwrWWWAuthHeader = wwwAuthHeader.trim().toLowerCase();
							if (lwrWWWAuthHeader.startsWith("basic")) {
								// substring(5) drops the leading "basic" from the trimmed header,
								// so "Basic realm=x" becomes "realm=x"; every entry is stored
								// under the same URL key, so the last one wins.
								AttributeEntry[] entres = AttributeHandler.parse(
											   wwwAuthHeader.substring(5).trim(), NEED_LIST);
								if (entres != null && entres.length > 0) {
									for (AttributeEntry entry : entres) {
										validator.getRealms().put(urlStr, entry.getValue());
									}
								}
							}
							else if (lwrWWWAuthHeader.startsWith("digest")) {
								unsupportedAuthType = true;
							}
						}
					}
					// A 401 URL stays in the list in both cases; only the change type differs.
					if (!unsupportedAuthType) {
						validator.addChanges("/Crawler/StartURLs/URL",
								urlStr, WCValidator.Type.UNAUTHORIZED);
					}
					else {
						validator.addChanges("/Crawler/StartURLs/URL",
						   		urlStr, WCValidator.Type.UNSUPPORTED_DIGEST_AUTH);
					}
					continue;
				}
				CURL redirectTo = rec.getRedirectURL();
				if (redirectTo != null) {
					String forwardURL = redirectTo.downstreamString();
					// If the redirect target is already a start URL, nothing is reported and the
					// source URL is kept.
					for (String s : startURLs) {
						if (s.equals(forwardURL)) {
							forwardURL = null;
							break;
						}
					}
					if (forwardURL == null)
						continue;
					validator.addChanges("/Crawler/StartURLs/URL",
							urlStr, WCValidator.Type.REDIRECTED);
					// Without suggestions the redirect is reported but the source URL is kept.
					if (validator.isEnableSuggestion()) {
						addMore.add(forwardURL);
						validator.addChanges("/Crawler/StartURLs/URL",
								forwardURL, WCValidator.Type.NEW_START_URL);
						validator.updated();
						i.remove();
					}
				}
				else {
					validator.addChanges("/Crawler/StartURLs/URL",
							urlStr, WCValidator.Type.PAGE_NOT_FOUND);
					i.remove();
				}		        	    	
			}
			catch (WCException e) {
				// A WCException from the client removes the URL as not found and is logged only at
				// FINE.
				validator.addChanges("/Crawler/StartURLs/URL",
						urlStr, WCValidator.Type.PAGE_NOT_FOUND);
				i.remove();
		    	if (tracer.isLoggable(Level.FINE)) {
		    		tracer.log(Level.FINE, e);
		        }
		    }
        	
		}
		// Appending after the loop keeps the list unchanged while its iterator is in use.
		startURLs.addAll(addMore);
	}
}
