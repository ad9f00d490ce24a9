/*
 * Client-side proxy for the web crawler's control API, built on CtrlBase. Start, stop, pause and
 * resume send a named request with no input and return the long from the CtrlMessageLong reply.
 * The status and report methods pack their arguments into CtrlMessageNameValuePairs and return the
 * string that apiRequestStringThrow yields. Errors other than CtrlException are wrapped in one.
 */
package com.ibm.es.control.webcrawler.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.message.Codes;

public class CtrlWebCrawler extends CtrlBase {
	/**
	 * Operation names passed as the first argument of apiRequest or apiRequestStringThrow; each
	 * public method sends exactly one of them.
	 */
	private static final String API_START_CRAWL					= "startCrawl";
	private static final String API_STOP_CRAWL					= "stopCrawl";
	private static final String API_PAUSE						= "pause";
	private static final String API_RESUME						= "resume";
	private static final String API_GET_CRAWLER_STATUS			= "getCrawlerStatus";
	private static final String API_GET_CRAWL_STATUS			= "getCrawlStatus";
	private static final String API_GET_SITES_WITHOUT_DNS		= "getSitesWithoutDNS";
	private static final String API_GET_CRAWL_DETAILS_PER_SITE	= "getCrawlDetailsPerSite";
	private static final String API_GET_NUM_URLS_CRAWLED_PER_SITE	= "getNumURLsCrawledPerSite";
	private static final String API_GET_URL_STATUS				= "getURLStatus";
	private static final String API_GET_CRAWL_STATUS_PER_SITE	= "getCrawlStatusPerSite";
	private static final String API_GET_HTTP_STATUS_PER_SITE	= "getHTTPStatusPerSite";
	
	/**
	 * Hands the session configuration to CtrlBase; a CtrlException raised there reaches the
	 * caller.
	 */
	public CtrlWebCrawler(SessionConfig config) throws CtrlException {
		super(config);
	}

	/**
	 * starts the crawl.
	 * 
	 * @throws CtrlException
	 */
	public long startCrawl() throws CtrlException {
		// Used only when wrapping an unexpected Throwable; startCrawl and stopCrawl share this
		// value, so their wrapped errors carry the same id.
		int funcId = 855639403;
		long rc = 0;
		try {
			// Null input means the request carries no parameters. If the reply is not a
			// CtrlMessageLong, the cast throws ClassCastException, which the Throwable branch
			// wraps.
			CtrlMessageLong	output = (CtrlMessageLong) apiRequest(API_START_CRAWL, null);
			return output.getLong();
		} catch (CtrlException e) {
			// Rethrown unchanged so it keeps its own id and code instead of being wrapped a second
			// time.
			throw e;
		} catch (Throwable e) {
			// Any other failure becomes a CtrlException with the uncaught-exception code, and the
			// full stack trace is added as a message argument.
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * stops the crawl.
	 * 
	 * @throws CtrlException
	 */
	public long stopCrawl() throws CtrlException {
		int funcId = 855639403;
		try {
			CtrlMessageLong	output = (CtrlMessageLong) apiRequest(API_STOP_CRAWL, null);
			return output.getLong();
		} catch (CtrlException e) {
			throw e;
		} catch (Throwable e) {
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}

	/**
	 * pause the crawl.
	 * 
	 * @throws CtrlException
	 */
	public long pause() throws CtrlException {
		// Same request, reply and error pattern as startCrawl, with its own function id.
		int funcId = 855639405;
		try 
		{
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_PAUSE, null);
			return output.getLong();
		} 
		catch (CtrlException e) 
		{
			throw e;
		} 
		catch (Throwable e) 
		{
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	/**
	 * resume the crawl.
	 * 
	 * @throws CtrlException
	 */
	public long resume() throws CtrlException {
		// Same request, reply and error pattern as pause, with its own function id.
		int funcId = 855639406;
		try 
		{
			CtrlMessageLong output = (CtrlMessageLong) apiRequest(API_RESUME, null);
			return output.getLong();
		} 
		catch (CtrlException e) 
		{
			throw e;
		} 
		catch (Throwable e) 
		{
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
			ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw ctrlEx;
		}
	}
	
	/**
	 * get the crawler status.
	 * 
	 * @throws CtrlException
	 */
	public String getCrawlerStatus() throws CtrlException {
		// No name/value pairs are sent, unlike the other status queries.
		return apiRequestStringThrow(API_GET_CRAWLER_STATUS);
	}

	public String getCrawlStatus(long selections) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		// Numbers travel as decimal text, so selections 5 is sent as "5" and -1 as "-1".
		input.setValue("selections", Long.toString(selections));
		return apiRequestStringThrow(API_GET_CRAWL_STATUS, input);		
	}
	public String getSitesWithoutDNS(long maxResult) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("maxresult", Long.toString(maxResult));
		return apiRequestStringThrow(API_GET_SITES_WITHOUT_DNS, input);		
	}
	/**
	 * Sends three pairs: url unchanged, and selections and threshold as decimal text.
	 */
	public String getCrawlDetailsPerSite(String url, long selections, long threshold) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("url", url);
		input.setValue("selections", Long.toString(selections));
		input.setValue("threshold", Long.toString(threshold));
		return apiRequestStringThrow(API_GET_CRAWL_DETAILS_PER_SITE, input);		
	}
	/**
	 * earliest and latest are sent as decimal text under their own keys alongside url.
	 */
	public String getNumURLsCrawledPerSite(String url, long earliest, long latest) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("url", url);
		input.setValue("earliest", Long.toString(earliest));
		input.setValue("latest", Long.toString(latest));
		return apiRequestStringThrow(API_GET_NUM_URLS_CRAWLED_PER_SITE, input);		
	}
	public String getURLStatus(String url) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("url", url);
		return apiRequestStringThrow(API_GET_URL_STATUS, input);		
	}
	/**
	 * Sends five pairs; the three numbers become decimal text, while path and email are passed as
	 * given.
	 */
	public String getCrawlStatusPerSite(long maxResult, long selections, long sortBy, String pathName, String emailId) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("maxresult", Long.toString(maxResult));
		input.setValue("selections", Long.toString(selections));
		input.setValue("sortby", Long.toString(sortBy));
		input.setValue("path", pathName);
		input.setValue("email", emailId);
		return apiRequestStringThrow(API_GET_CRAWL_STATUS_PER_SITE, input);		
	}
	/**
	 * Here selections is a String sent as-is, unlike the long in getCrawlStatusPerSite; httpcodes
	 * is also passed through unchanged.
	 */
	public String getHTTPStatusPerSite(long maxResult, String selections, long sortBy, String pathName, String emailId, String httpCodes) throws CtrlException {
		CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
		input.setValue("maxresult", Long.toString(maxResult));
		input.setValue("selections", selections);
		input.setValue("sortby", Long.toString(sortBy));
		input.setValue("path", pathName);
		input.setValue("email", emailId);
		input.setValue("httpcodes", httpCodes);
		return apiRequestStringThrow(API_GET_HTTP_STATUS_PER_SITE, input);		
	}
}
