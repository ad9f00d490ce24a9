package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.logging.Level;

public class ConfigurationChangeNotification {
	
	/**
	 * Log that the collection no longer reflects its saved configuration and needs to be re-crawled.
	 * @param collectionID
	 */
	public static void notifyCollectionRebuildNeeded(String collectionID) {
		// Only logs at INFO; nothing else is triggered here.
		Message msg = new Message("G0176I.RECRAWL_NEEDED",collectionID);
		Loggers.logger.log(Level.INFO,msg);
	}

}
