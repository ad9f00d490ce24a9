/*
 * Supplies the header value from the crawler's cookie table entry for the record's URL; it keeps
 * no state, so instance() returns itself.
 */
package com.ibm.es.nuvo.crawler.web.http.filter.prefetch;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.tables.CookieTable;

public class CookieFilter extends PrefetchFilter {
	public String httpHeaderContent(CrawlRec rec) {
        return CookieTable.getInstance(rec.getCrawlerId()).getCookieEntry(rec.getURL());
    }

	public PrefetchFilter instance() {
		return this;
	}
}
