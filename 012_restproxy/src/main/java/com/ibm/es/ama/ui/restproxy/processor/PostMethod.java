/*
 * Subclass of HttpMethodProcessor whose factory method returns an Apache HttpClient POST for the
 * given URI. HttpPost accepts an entity, which prepareRequestEntity fills from the incoming
 * request.
 */
package com.ibm.es.ama.ui.restproxy.processor;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

public class PostMethod extends HttpMethodProcessor {
	public PostMethod(HttpServletRequest req, Logger logger) {
		super(req, logger);
	}
	
	@Override
	public HttpRequestBase createHttpRequestObject(String uri) {
		return new HttpPost(uri);
	}

	@Override
	public String toString() {
		return "POST";
	}
}
