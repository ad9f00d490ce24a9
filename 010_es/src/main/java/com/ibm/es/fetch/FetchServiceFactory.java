package com.ibm.es.fetch;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.Properties;

/**
 * The fetch client's factory (the search application's fetch, preview and thumbnail servlets): its
 * fetch service, the application info and the requests that a fetcher takes.
 */
public interface FetchServiceFactory {

	FetchService getFetchService(Properties configProps) throws SiapiException;

	ApplicationInfo createApplicationInfo(String applicationName);

	FetchRequest createFetchRequest(String uri, String aclConstraints);

	SummaryRequest createSummaryRequest(String documentID, String aclConstraints);
}
