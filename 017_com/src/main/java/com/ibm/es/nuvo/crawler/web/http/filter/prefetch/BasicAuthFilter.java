/*
 * Supplies a basic-authorization header and an ACL string for crawl records. It looks up the
 * agent's BasicAuth for the first record's URL only once and caches the result in this instance,
 * even when no auth is found.
 */
package com.ibm.es.nuvo.crawler.web.http.filter.prefetch;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.http.BasicAuth;

public class BasicAuthFilter extends PrefetchFilter {
	private BasicAuth auth;
	/**
	 * Set once the lookup has run, so a null auth from that lookup is not looked up again.
	 */
	private boolean   checked;
	
	public String httpHeaderContent(CrawlRec rec) {
		if (auth == null) {
			if (checked)
				return null;
			
			auth = rec.getConfig().getAgent().getBasicAuth(rec.getURL());
			checked = true;
		}
        if (auth == null)
        	return null;
        return auth.getHTTPBasicAuthorization();
    }

	public String acls(CrawlRec rec) {
		if (auth == null) {
			if (checked)
				return null;
			
			auth = rec.getConfig().getAgent().getBasicAuth(rec.getURL());
			checked = true;
		}
        if (auth == null)
        	return null;
        return auth.getACLString();
    }

	/**
	 * Returns a new object because the cached auth belongs to each instance.
	 */
	public PrefetchFilter instance() {
		return new BasicAuthFilter();
	}
	
}
