/*
 * Base for prefetch filters: header content and ACLs default to null, and instance() yields the
 * object callers should use.
 */
package com.ibm.es.nuvo.crawler.web.http.filter.prefetch;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;

/**
 * Filter base class 
 */
public abstract class PrefetchFilter {
	public PrefetchFilter() {
	}
	
	abstract public PrefetchFilter instance();
	
	public String httpHeaderContent(CrawlRec rec) {
        return null;
    }

	public String acls(CrawlRec rec) {
        return null;
    }
}
