package com.ibm.es.nuvo.crawler.web.db;

import com.ibm.es.nuvo.crawler.web.util.WCRequest;

/**
 * One newly found URL to insert into a crawl space's URL table (URLSorter makes them for the
 * links of a page, URLInserter stores them).
 */
public class InsertRequest extends WCRequest {

	public long m_hostHash;
	public long m_urlHash;
	/** URL hash of the page the link was found on. */
	public long m_discoverer;
	public int m_creationDate;
	public String m_urlString;

	public InsertRequest(long hostHash, long urlHash, long discoverer, int creationDate, String urlString,
			String crawlerId) {
		super(crawlerId);
		m_hostHash = hostHash;
		m_urlHash = urlHash;
		m_discoverer = discoverer;
		m_creationDate = creationDate;
		m_urlString = urlString;
	}
}
