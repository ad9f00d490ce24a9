/*
 * Brings the shared ConstructorsRepository up to date with constructor configurations fetched from
 * the server for one collection. The caller passes a table of constructor name to timestamp. When
 * the repository has no timestamps for the collection, every constructor configuration is
 * downloaded in one request. Later calls fetch only constructors whose local timestamp is missing
 * or differs. Each stored configuration is tagged with the timestamp from the caller's table.
 */
package com.ibm.es.nuvo.preparation;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.client.internalClient.ConfigurationRetrieval;
import com.ibm.ecmts.constructor.ConstructorConfiguration;
import com.ibm.ecmts.constructor.ConstructorsRepository;
import com.ibm.ecmts.constructor.exceptions.ConstructorNotFoundException;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public class ConstructorConfigurationManager
{
	private static final String copyright = "Northwind Confidential OCO Source Materials " +
	  "5724-R21 \u00c2\u00a9 Copyright Northwind Ltd. 2006, 2007.   All Rights Reserved. "	+
	  "The source code for this program is not published or otherwise " +
	  "divested of its trade secrets, irrespective of what has been " +
	  "deposited with the U.S. Copyright Office.";
	
	
	private TextSearchServer m_server;
	private ConfigurationRetrieval m_confRetrieval;

	public ConstructorConfigurationManager(String host, int port,
			String authenticationToken)
			throws GeneralClientException
	{
		m_server = new TextSearchServer(host, port, null, authenticationToken);
		m_confRetrieval = new ConfigurationRetrieval(m_server);
	}

	/**
	 * Returns the manager held by the GlobalSystem single instance.
	 */
	public static ConstructorConfigurationManager getConstructorConfigurationManager() throws GeneralClientException
	{
		return GlobalSystem.getSingleInstance().getConstructorConfigurationManager();
	}
	
	public void updateConstructorfiguration(String collectionId, Hashtable<String, Date> constructorsTimestamp)
			throws IOException, ClassNotFoundException, ExtendedException, ConstructorNotFoundException
	{
		// Without a timestamp table nothing is compared or fetched, even for a collection the
		// repository has never seen.
		if (constructorsTimestamp == null)
		{
			return;
		}

		String constructorName;
		Hashtable<String, Date> localCnstrsTimestamp = ConstructorsRepository
				.getConstructorTimestampPerCollection(collectionId);
		if (localCnstrsTimestamp == null)
		{// first time, insert all
			// One bulk request returns all constructors; a constructor missing from
			// constructorsTimestamp is stored with a null timestamp, as Hashtable.get returns
			// null.
			LinkedList<ConstructorConfiguration> cnstrConfigurations = m_confRetrieval.getConstructorsConfiguration(collectionId);
			Iterator<ConstructorConfiguration> iter = cnstrConfigurations.iterator();
			while (iter.hasNext())
			{
				ConstructorConfiguration cstrConfig = iter.next();
				ConstructorsRepository.setConstructorRTConfiguratin(collectionId, cstrConfig,
						constructorsTimestamp.get(cstrConfig.getName()));
			}
		} else
		{
			// Only names in the caller's table are checked, so constructors known locally but
			// absent from it are left as they are.
			Iterator<String> cnstrctrNamesIter = constructorsTimestamp.keySet().iterator();
			// update constructor by constructors timestamp
			while (cnstrctrNamesIter.hasNext())
			{
				constructorName = cnstrctrNamesIter.next();
				// Example: local T1 and incoming T2 fetches, local T1 and incoming T1 skips, and a
				// name with no local entry fetches.
				if ((localCnstrsTimestamp.get(constructorName) == null)
						|| (localCnstrsTimestamp.get(constructorName).equals(constructorsTimestamp.get(constructorName)) == false))
				{

					final ConstructorConfiguration cstrConfig = m_confRetrieval.getConstructorConfiguration(
							collectionId, constructorName);
					ConstructorsRepository.setConstructorRTConfiguratin(collectionId, cstrConfig,
							constructorsTimestamp.get(constructorName));
				}
			}
		}
	}
}
