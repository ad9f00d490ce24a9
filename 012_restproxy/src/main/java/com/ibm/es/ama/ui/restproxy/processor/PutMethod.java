/*
 * Subclass of HttpMethodProcessor whose factory method returns an Apache HttpClient PUT for the
 * given URI. HttpPut accepts an entity, which prepareRequestEntity fills from the incoming
 * request.
 */
package com.ibm.es.ama.ui.restproxy.processor;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;

public class PutMethod extends HttpMethodProcessor {
	public PutMethod(HttpServletRequest req, Logger logger) {
		super(req, logger);
	}

	@Override
	public HttpRequestBase createHttpRequestObject(String uri) {
		return new HttpPut(uri);
	}

	@Override
	public String toString() {
		return "PUT";
	}
}
