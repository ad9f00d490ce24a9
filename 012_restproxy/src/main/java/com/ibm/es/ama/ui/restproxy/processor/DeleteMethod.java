/*
 * Subclass of HttpMethodProcessor whose factory method returns an Apache HttpClient DELETE for the
 * given URI, and whose toString returns the verb. HttpDelete takes no entity, so
 * prepareRequestEntity is not used.
 */
package com.ibm.es.ama.ui.restproxy.processor;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpRequestBase;

public class DeleteMethod extends HttpMethodProcessor {
	public DeleteMethod(HttpServletRequest req, Logger logger) {
		super(req, logger);
	}

	@Override
	public HttpRequestBase createHttpRequestObject(String uri) {
		return new HttpDelete(uri);
	}

	@Override
	public String toString() {
		return "DELETE";
	}
}
