/*
 * Holds the URI and crawl space id of one document in an access check result, as a plain mutable
 * value object that other sample classes can read and write.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.model.DocumentResult;

/**
 * importsecurity 機能拡張開発用のサンプルコード
 *
 */
public class DocumentResultDemo implements DocumentResult {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. " +
			"Copyright Office.";

	/**
	 * Both fields start as empty strings, so the getters return "" rather than null until a setter
	 * is called. The setters store whatever they are given, including null.
	 */
	private  String   uri          = "";
	private  String   crawlSpaceId = "";
	
	public DocumentResultDemo() {
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.model.DocumentResult#getCrawlSpaceId()
	 */
	public String getCrawlSpaceId() {
		return crawlSpaceId;
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.model.DocumentResult#setCrawlSpaceId(java.lang.String)
	 */
	public void setCrawlSpaceId(String crawlSpaceId) {
		this.crawlSpaceId = crawlSpaceId;
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.model.DocumentResult#getURI()
	 */
	public String getURI() {
		return uri;
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.model.DocumentResult#setURI(java.lang.String)
	 */
	public void setURI(String uri) {
		this.uri = uri;
	}

}
