/*
 * Subclass of HttpMethodProcessor whose factory method returns an Apache HttpClient GET for the
 * given URI, and whose toString returns the verb. HttpGet takes no entity, so prepareRequestEntity
 * is not used.
 */
package com.ibm.es.ama.ui.restproxy.processor;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;

public class GetMethod extends HttpMethodProcessor {
	public GetMethod(HttpServletRequest req, Logger logger) {
		super(req, logger);
	}

	@Override
	public HttpRequestBase createHttpRequestObject(String uri) {
		return new HttpGet(uri);
	}

	@Override
	public String toString() {
		return "GET";
	}
}
