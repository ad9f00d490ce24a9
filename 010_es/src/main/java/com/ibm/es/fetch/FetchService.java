package com.ibm.es.fetch;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

/** The fetch service: a fetcher for one collection. */
public interface FetchService {

	Fetcher getFetcher(ApplicationInfo application, String collectionID) throws SiapiException;
}
