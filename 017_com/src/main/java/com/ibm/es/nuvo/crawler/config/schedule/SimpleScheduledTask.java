package com.ibm.es.nuvo.crawler.config.schedule;

import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.ScheduledTask;

/**
 * Implementation class of scheduled target.
 */
final class SimpleScheduledTask implements ScheduledTask {
	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not " +
		"published or otherwise divested of its " +
		"trade secrets, irrespective of what has " +
		"been deposited with the U.S. Copyright Office.";

	/**
	 * Crawler's ID.
	 */
	private final String crawlerId;
	
	/**
	 * CrawlSpace's ID.
	 * This value can be null excluding case of target crawler type is CrawlSpace.
	 */
	private final String crawlspaceId;

	/**
	 * Flag: Enabled or not.
	 */
	private boolean enabled;
	
	/**
	 * Crawl mode.
	 */
	private CrawlMode mode;
	
	/**
	 * Create new ScheduledTask.
	 * @param crawlerId crawler ID.
	 * @param crawlspaceId CrawlSpace's ID.
	 * If the .crawlerId indicates crawler type not crawlspace,
	 * this parameter should be null.
	 */
	SimpleScheduledTask(String crawlerId, String crawlspaceId) {
		// Both IDs are fixed for the task's lifetime and are not checked for null.
		this.crawlerId = crawlerId;
		this.crawlspaceId = crawlspaceId;
		// New tasks start enabled in NORMAL mode, so getCrawlMode never returns null.
		this.enabled = true;
		this.mode = CrawlMode.NORMAL;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduledTask#getCrawlerID()
	 */
	public String getCrawlerID() {
		return this.crawlerId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduledTask#getCrawlSpaceID()
	 */
	public String getCrawlSpaceID() {
		return this.crawlspaceId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduledTask#isEnabled()
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduledTask#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		return;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduledTask#getCrawlMode()
	 */
	public CrawlMode getCrawlMode() {
		return this.mode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.admin.ScheduledTask#setCrawlMode(com.ibm.es.nuvo.crawler.admin.CrawlMode)
	 */
	public void setCrawlMode(CrawlMode mode) {
		// Null is rejected, so the mode keeps a value.
		if (null == mode) {
			throw new IllegalArgumentException("Crawl mode must be not null.");
		}
		// The fields are not volatile. Cloning reads them while holding the task's monitor.
		this.mode = mode;
		return;
	}

}
