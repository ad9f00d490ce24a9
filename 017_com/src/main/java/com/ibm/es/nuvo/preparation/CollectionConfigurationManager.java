/*
 * Caches collection configurations fetched from the server, keyed by collection id, each paired
 * with the timestamp that the configuration itself reports. updateCollectionConfiguration must run
 * for an id before getCollectionConfiguration can return it; until then the lookup fails with a
 * logged PreparationException. getCollConfTimeStamp and isCollConfOutdated read the cached
 * timestamp so callers can compare it with one they hold.
 */
package com.ibm.es.nuvo.preparation;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.client.internalClient.ConfigurationRetrieval;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CollectionConfigurationManager
{
	private static final String copyright = "Northwind Confidential OCO Source Materials " +
	  "5724-R21 \u00c2\u00a9 Copyright Northwind Ltd. 2006, 2007.   All Rights Reserved. "	+
	  "The source code for this program is not published or otherwise " +
	  "divested of its trade secrets, irrespective of what has been " +
	  "deposited with the U.S. Copyright Office.";
	
	private static String s_className = CollectionConfigurationManager.class.getName();
	private static final Logger  s_logger = Logger.getLogger(s_className);

	/**
	 * Collection id to cached configuration and timestamp; as a Hashtable it rejects null keys and
	 * values with NullPointerException on get and put.
	 */
	private Map<String, CollectionConfigurationData> collectionConfTimestamp = null;
	private TextSearchServer server;
	private ConfigurationRetrieval confRetrieval;

	/**
	 * Immutable pair of a configuration and its timestamp, stored as one map value so both are
	 * replaced together.
	 */
	private class CollectionConfigurationData
	{
		private CollectionConfiguration collConf;
		private Date timestamp;

		public CollectionConfigurationData(Date timestamp, CollectionConfiguration collConf)
		{
			this.timestamp = timestamp;
			this.collConf = collConf;
		}

		public CollectionConfiguration getCollectionConfiguration()
		{
			return collConf;
		}

		public Date getTimestamp()
		{
			return timestamp;
		}
	}

	public CollectionConfigurationManager(String host, int port, String authenticationToken) throws GeneralClientException
	{
		collectionConfTimestamp = new Hashtable<String, CollectionConfigurationData>();
		server = new TextSearchServer(host, port, null, authenticationToken);
		confRetrieval = new ConfigurationRetrieval(server);
	}

	/**
	 * Returns the manager held by the GlobalSystem single instance instead of building a new one.
	 */
	public static CollectionConfigurationManager getCollectionConfigurationManager() throws GeneralClientException
	{
		return GlobalSystem.getSingleInstance().getCollectionConfigurationManager();
	}
	
	/**
	 * Returns only configurations already loaded by updateCollectionConfiguration; an unknown id
	 * is logged at SEVERE and thrown, never fetched here.
	 */
	public CollectionConfiguration getCollectionConfiguration(String collectionId) throws PreparationException {
		CollectionConfigurationData collConfData = collectionConfTimestamp.get(collectionId);
		if (collConfData == null) {
			PreparationException preparationException = new PreparationException( new Message("R0056E.FAILED_GET_COLLECTION_CONFIGURATION", collectionId));
			s_logger.logp(Level.SEVERE, s_className, "getCollectionConfiguration", preparationException.getLocalizedMessage());
			throw preparationException;
		}
		return collConfData.getCollectionConfiguration();
	}
	
	public void updateCollectionConfiguration(String collectionId, Date timestamp) throws IOException, ClassNotFoundException, ExtendedException
	{
		CollectionConfigurationData collConfData = collectionConfTimestamp.get(collectionId);
		// Refetch when nothing is cached or the caller's timestamp differs; a null argument with a
		// cached entry counts as different, since Date.equals(null) is false.
		if ((collConfData == null) || (collConfData.getTimestamp().equals(timestamp) == false))
		{
			CollectionConfiguration collectionConfig = confRetrieval.getCollectionConfiguration(collectionId);
			// The stored timestamp comes from the fetched configuration, not the argument, so if
			// they differ the next call with the same argument fetches again.
			CollectionConfigurationData newCollConfData = new CollectionConfigurationData(
					collectionConfig.getTimeStamp(), collectionConfig);
			collectionConfTimestamp.put(collectionId, newCollConfData);
		}

	}

	public Date getCollConfTimeStamp(String collectionId)
	{

		CollectionConfigurationData collConfData = collectionConfTimestamp.get(collectionId);
		if (collConfData != null)
		{
			return collConfData.getTimestamp();
		}

		return null;
	}
	
	/**
	 * Returns false when either timestamp is unknown, so an uncached collection or a call without
	 * a timestamp is never outdated; cached T1 against argument T2 gives true.
	 */
	public boolean isCollConfOutdated(String collectionId, Date timestamp) {
		if (timestamp == null) {
			return false;
		}
		Date currentTS = getCollConfTimeStamp(collectionId);
		if (currentTS == null) {
			return false;
		}
		
		return !currentTS.equals(timestamp);
	}
}
