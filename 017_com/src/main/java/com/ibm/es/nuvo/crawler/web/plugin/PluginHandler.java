/*
 * Runs a list of plugins over one crawled page by wrapping its crawl record in a WebPage that
 * every plugin shares, in list order. Pages whose content is absent or cannot be opened are
 * skipped, and closing the page afterwards commits any replacement content.
 */
package com.ibm.es.nuvo.crawler.web.plugin;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;

import java.io.InputStream;
import java.util.List;

public class PluginHandler {

	private final static String COPYRIGHT = 
		"Northwind Confidential " + 
		"OCO Source Materials " + 
		"Program Number: 5724-V36 " + 
		"(c) Copyright Northwind Corp. 2006, 2008. " + 
		"All Rights Reserved." + 
		"The source code for this program " + 
		"is not published or otherwise " + 
		"divested of its trade secrets, " + 
		"irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	private static final PluginHandler instance = new PluginHandler();
	
	public static PluginHandler getInstance() {
		return instance;
	}
	
	public void process(CrawlRec crawlRec, List<WebCrawlerPlugin> plugins) {
		WebPage wp = new WebPage(crawlRec);
		if (crawlRec.getContent()==null) {
			return;
		}
		InputStream in = null;
		try {
			in = crawlRec.getContent().getInputStream();
		} catch (DataBufferException e) {
			// an unreadable content is skipped below
		}
		// This stream only checks that the content opens; plugins open their own streams through
		// the page.
		if (in==null) {
			return;
		} else {
			StreamUtils.safeClose( in );
		}
		try {
			for (WebCrawlerPlugin plugin : plugins) {
				plugin.process(wp);
			}
		} catch (Throwable t) {
			// A throwable from any plugin stops the remaining ones and discards replacement
			// content, so the original content is kept.
			t.printStackTrace();
			wp.cancelContentModification();
		} finally {
			wp.close();
		}
	}		
}
