/*
 * Carries a URL, a hostname and a cookie domain into a coded Message, reported as a
 * WebCrawlerException.
 */
package com.ibm.es.wc.err.cookie;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.net.CURL;

public class BadCookieDomainMatchException extends WebCrawlerException {
	private static final long serialVersionUID = 8722617298076504810L;
	private static final int MSG_CODE = 67113705;
	
	/**
	 * The URL comes first here, unlike the directive-first cookie errors; hostname and
	 * cookieDomain go into the array unchecked.
	 */
	public BadCookieDomainMatchException(int fid, CURL url, String hostname, String cookieDomain) {
		super(new Message(fid, MSG_CODE, new String[] { url.toString(), hostname, cookieDomain}));
	}
}
