/*
 * Wraps a crawl record for plugins, exposing its URL, a copy of its headers and its content
 * streams, letting plugins add valid out-links and buffering replacement content. Every input
 * stream handed out is tracked so that close can shut it, and close swaps the buffered replacement
 * into the record.
 */
package com.ibm.es.nuvo.crawler.web.plugin;

import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class WebPage {

	private static final String COPYRIGHT = 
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

	private CrawlRec rec;
	private HashableDataBufferOutputStream stream;
	private List<InputStream> streams = new ArrayList<InputStream>();
	
	WebPage(CrawlRec rec) {
		this.rec = rec;
	}
	
	public String getURL() {
		return rec.getURL().downstreamString();
	}
	
	/**
	 * Returns a copy, so changes a plugin makes do not reach the record's headers.
	 */
	public Properties getHeader() {
		Properties p = new Properties();
		p.putAll(rec.getHeaderProperties());
		return p;	
	}
	
	/**
	 * URLs that do not form a valid link are dropped without notice.
	 */
	public void addLink(URL url) {
		CURL link = new CURL(url.toString());
		if (link.isValid()) {
			rec.getOutLinks().add(link);
		}
	}
	
	/**
	 * Calling this again throws away earlier writes, so only the last stream returned becomes the
	 * content.
	 */
	public OutputStream getModifiedContentStream() {
		cancelContentModification();
		stream = new HashableDataBufferOutputStream();
		return stream;
	}
	
	public void cancelContentModification() {
		if (stream!=null) {
			StreamUtils.safeClose( stream );
			stream.dispose();
			stream = null;
		}
	}

	/**
	 * Returns null when there is no content or it cannot be read, and each stream returned is
	 * closed by close.
	 */
	public InputStream getContentAsStream() {
		InputStream in = null;
		try {
			HashableDataBufferOutputStream buffer = rec.getContent();
			if (buffer!=null) {
				in = buffer.getInputStream();
				if (in!=null) {
					streams.add(in);
				}
			}
		} catch (DataBufferException e) {
			e.printStackTrace();
		}
		return in;
	}
	
	/**
	 * Called by the handler after all plugins finish: a pending replacement becomes the record's
	 * content and the old buffer is disposed.
	 */
	void close() {
		if (stream!=null) {
			StreamUtils.safeClose( stream );
			HashableDataBufferOutputStream old = rec.getContent();
			if (old!=null) {
				old.dispose();
			}
			rec.setContent(stream);
		}
		for (InputStream in : streams) {
			StreamUtils.safeClose( in );
		}
	}
}
