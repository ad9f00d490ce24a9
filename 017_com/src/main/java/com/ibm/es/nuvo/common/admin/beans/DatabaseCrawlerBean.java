package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.admin.util.DatabaseCrawlSpaceExplorer;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;

import java.util.Date;

/**
 * Bean to expose status and statistics for a database crawler
 */
public class DatabaseCrawlerBean {
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private String collectionId;
	private DatabaseBean[] databaseBeans;

	/**
	 * Construct bean for using given collectionId
	 * 
	 * @param collectionId
	 * @throws ExtendedException
	 */
	public DatabaseCrawlerBean(String collectionId) throws ExtendedException {
		this.collectionId = collectionId;
		// The crawl space is loaded here, and any exception propagates. The statistics methods
		// read this array and do not reload it.
		databaseBeans = DatabaseCrawlSpaceExplorer.getCrawlSpace(
				this.collectionId, null);
	}

	/**
	 * @return The list of database beans.
	 */
	public DatabaseBean[] getDatabaseBeans() {
		// Reloads on every call. On either failure the stack trace is printed and the previously
		// loaded array is returned unchanged.
		try {
			databaseBeans = DatabaseCrawlSpaceExplorer.getCrawlSpace(
					collectionId, null);
		} catch (CrawlerControlException e) {
			e.printStackTrace();
		} catch (CrawlerConfigurationException e) {
			e.printStackTrace();
		}
		return databaseBeans;
	}

	/**
	 * The rate-at-which documents are crawled
	 * 
	 * @return String count of documents crawled/minute
	 */
	public String getDocumentsCrawledPerMinute() {
		// Documents crawled this session divided by the summed total
		// running time (millis) of all tables, scaled to one minute
		String sRate = "0";

		// Example: 600 records over a summed 120000 ms gives 600 / 120000 * 60000 = 300 per
		// minute. Run times of tables are added together even if they ran at the same time.
		long l = new Long(getDocumentsCrawledThisSession()).longValue();
		long lTotalRunTime = 0;

		for (int i = 0; i < databaseBeans.length; i++) {
			for (DatabaseTableBean table:databaseBeans[i].getTables()) 
				lTotalRunTime += table.getTotalTime();
		}

		// With no recorded run time the result stays "0", which avoids dividing by zero.
		if (lTotalRunTime > 0)
			sRate = Long.toString((long) ((((double) l) / lTotalRunTime) * (1000 * 60)));

		return sRate;
	}

	/**
	 * The total number of records crawled in this session
	 * 
	 * @return String count of documents crawled this session
	 */
	public String getDocumentsCrawledThisSession() {
		// Sums crawled records over every table of every database in the cached array.
		long l = 0;
		for (int i = 0; i < databaseBeans.length; i++) {
			for (DatabaseTableBean table:databaseBeans[i].getTables()) 
				l += table.getNumberOfCrawledRecords();
		}
		return Long.toString(l);
	}

	/**
	 * Is this data store presently being crawled?
	 * 
	 * @return boolean True if still crawling.
	 */
	public boolean isRunning() {
		boolean running = false;
		// True if any table's status string equals the CRAWLING status. The loop does not stop at
		// the first match.
		for (int i = 0; i < databaseBeans.length; i++) {
			for (DatabaseTableBean table:databaseBeans[i].getTables()) 
				if (table.getStatus().equals(
						CrawlSpaceStatus.Status.CRAWLING.toString()))
					running = true;
		}
		return running;
	}

	/**
	 * 
	 * @return The end date of the most recent table crawl (may still be
	 *         in-progress)
	 */
	public String getLastCrawlDate() {
		// Result is the latest end time in epoch milliseconds, or "0" when no table has one.
		Date dEndDate = null;
		String sEndDate = "0";
		for (int i = 0; i < databaseBeans.length; i++) {
			for (DatabaseTableBean table:databaseBeans[i].getTables()) {
				Date d = table.getEndTime();
				// A null end time seen first is replaced by the next one, so null end times never
				// win.
				if (dEndDate == null) {
					dEndDate = d;
				} else if (d!=null && d.after(dEndDate))
					dEndDate = d;
			}
		}
		if (dEndDate!=null)
			sEndDate = Long.toString(dEndDate.getTime());		
		return sEndDate;
	}

	/**
	 * @return String CrawlerConfiguration.CollectionId
	 */
	public String getCollectionId() {
		return collectionId;
	}

}
