package com.ibm.es.fetch;

import com.ibm.siapi.SiapiException;

import java.io.InputStream;

/** Fetches a document of one collection, its summary (preview) and its thumbnail image. */
public interface Fetcher {

	Document fetch(FetchRequest request) throws SiapiException;

	InputStream getSummary(SummaryRequest request) throws SiapiException;

	InputStream getThumbnail(FetchRequest request) throws SiapiException;
}
