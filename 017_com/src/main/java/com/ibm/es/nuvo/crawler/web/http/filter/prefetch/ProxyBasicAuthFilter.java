/*
 * Supplies the record's proxy authorization as header content; it keeps no state, so instance()
 * returns itself.
 */
package com.ibm.es.nuvo.crawler.web.http.filter.prefetch;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;

public class ProxyBasicAuthFilter extends PrefetchFilter {
	public String httpHeaderContent(CrawlRec rec) {
        return rec.getProxyAuth();
    }

	public PrefetchFilter instance() {
		return this;
	}
}
