package com.ibm.es.api.search;

import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.RemoteFederator;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.SearchService;

import java.util.List;
import java.util.Properties;

/**
 * The search factory that the search application loads by name. Its search service is the index
 * server's search in this JVM (the search application deployed beside the server): one federator
 * over the server's collections that are open for use, searched through SearchServiceImpl. The
 * server keeps no application identities, so the application info carries nothing to it.
 */
public class RemoteSearchFactory implements SearchFactory {

	public SearchService getSearchService(Properties configProps) {
		return new SearchService() {
			public RemoteFederator[] getAvailableFederators(ApplicationInfo appInfo) throws SiapiException {
				return getFederators();
			}
		};
	}

	/**
	 * One federator over the server's accessible collections, none when it has no collection
	 * (also the facets factory's faceted federators).
	 */
	public static RemoteFederatorImpl[] getFederators() throws SiapiException {
		List<String> ids;
		try {
			ids = ConfigurationManager.getConfigurationManager().getCollectionIds();
		} catch (RuntimeException e) {
			throw RemoteQuery.failure(RemoteFederatorImpl.ERR_SEARCH, e);
		}
		if (ids == null || ids.isEmpty()) {
			return new RemoteFederatorImpl[0];
		}
		return new RemoteFederatorImpl[] { new RemoteFederatorImpl(ids.toArray(new String[0])) };
	}

	public ApplicationInfo createApplicationInfo(String name) {
		return new ApplicationInfo() {
			public void setPassword(String password) {
			}
		};
	}

	public Query createQuery(String queryString) throws SiapiException {
		return new RemoteQuery(queryString);
	}

	public RemoteSortKey createSortKey(String name) {
		return new RemoteSortKey(name);
	}
}
