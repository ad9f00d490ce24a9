/*
 * Reports system-wide figures as display strings for an admin view. Query rate and response time
 * come from the query runtime statistics of the single GlobalSystem instance. Index size and
 * document count are summed over every configured collection using the indexer monitor. Each
 * getter turns any exception into the string "n/a", so a caller never sees a failure, only a
 * placeholder.
 */
package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.indexer.IndexerMonitor;

public class SystemStatusBean {

	private static final String copyright = 
		 "Example Company Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company " +
		 "2006, 2008. All Rights Reserved.The source code for this program is not published " +
		 "or otherwise divested of its trade secrets, irrespective of what has been " +
		 "deposited with the U.S. Copyright Office.";
	
	/**
	 * The statistic is converted with String.valueOf, so its text form follows whatever numeric
	 * type the statistics object returns.
	 */
	public String getAverageNumberQueriesPerMinute() {
		try {
			return String.valueOf(GlobalSystem.getSingleInstance().getQueryRuntimeStatistics().getAverageNumberQueriesPerMinute());
		} catch (Exception e) {
			return "n/a";
		}
	}
	
	public String getAverageQueriesResponseTime() {
		try {
			return String.valueOf(GlobalSystem.getSingleInstance().getQueryRuntimeStatistics().getAverageQueriesResponseTime());
		} catch (Exception e) {
			return "n/a";
		}
	}
	
	public String getTotalSize() {
		try {
			long totalSize = 0l;
			ConfigurationManager configurationManager = GlobalSystem.getSingleInstance().getConfigurationManager();
			IndexerMonitor indexerMonitor = GlobalSystem.getSingleInstance().getIndexerMonitor();
			// A failure while reading any one collection discards the partial sum, so the whole
			// result becomes "n/a".
			for (String collectionId : configurationManager.getCollectionIds()) {
				totalSize = totalSize + indexerMonitor.getIndexSize(collectionId);
			}
			// Integer division truncates toward zero: a summed size of 3,000,000 gives "2", and
			// any total below 1048576 gives "0".
			return String.valueOf(totalSize/1048576);
		} catch (Exception e) {
			return "n/a";
		}
	}
	
	/**
	 * Document counts are summed across all collections without scaling, so no rounding applies.
	 * As with the size, one failing collection makes the whole result "n/a".
	 */
	public String getTotalNumberOfDocs() {
		try {
			long numerOfDocs = 0l;
			ConfigurationManager configurationManager = GlobalSystem.getSingleInstance().getConfigurationManager();
			IndexerMonitor indexerMonitor = GlobalSystem.getSingleInstance().getIndexerMonitor();
			for (String collectionId : configurationManager.getCollectionIds()) {
				numerOfDocs = numerOfDocs + indexerMonitor.getNumberOfDocuments(collectionId);
			}
			return String.valueOf(numerOfDocs);
		} catch (Exception e) {
			return "n/a";
		}		
	}
}
