/*
 * Contract for writing a cached document to an HTTP response, given its cache URI and decorated
 * URI; failures are reported as ExtendedException.
 */
package com.ibm.es.nuvo.search.cache;

import com.ibm.es.nuvo.common.ExtendedException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface CacheResponder {
	
	public void respond(CachedDocument content,
		String cacheURI,
		String decoratedUri,		
		HttpServletRequest request,
		HttpServletResponse response) throws ExtendedException;
}
