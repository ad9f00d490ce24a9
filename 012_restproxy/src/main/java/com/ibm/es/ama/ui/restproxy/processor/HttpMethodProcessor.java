/*
 * Turns an incoming servlet request into an outgoing Apache HttpClient request. Each subclass
 * supplies the request object for one HTTP verb. For verbs that carry a body, prepareRequestEntity
 * copies the incoming content onto it. Form content is re-encoded from the parsed parameters. Any
 * other content is copied as raw bytes. At FINER log level, each form pair or the whole body is
 * logged through RestProxy.formatLog under the caller's apiId.
 */
package com.ibm.es.ama.ui.restproxy.processor;

import com.ibm.es.ama.ui.restproxy.RestProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.message.BasicNameValuePair;

public abstract class HttpMethodProcessor {
	private HttpServletRequest request;
	/**
	 * Static, so every construction replaces the logger that all instances, of every subclass, log
	 * through.
	 */
	private static Logger logger;
	
	public HttpMethodProcessor(HttpServletRequest req, Logger logger) {
		this.request = req;
		HttpMethodProcessor.logger = logger;
	}
	
	public abstract HttpRequestBase createHttpRequestObject(String uri);
	
	// For POST and PUT method
	public void prepareRequestEntity(HttpServletRequest req, HttpEntityEnclosingRequestBase method, String apiId) throws IOException {
		// The content is read from the request given to the constructor; the req argument is used
		// only for the log-level check and log formatting.
		String contentType = request.getContentType();
		
		// Exact string match, so a content type with parameters, such as
		// "application/x-www-form-urlencoded; charset=UTF-8", takes the raw-body branch instead.
		if ("application/x-www-form-urlencoded".equals(contentType) 
				|| "multipart/form-data".equals(contentType)) {
			List<NameValuePair> formParams = new ArrayList<NameValuePair>();
			Map<String, String[]> params = request.getParameterMap();
			
			// A key with several values becomes several pairs; for example, a=1&a=2 yields a=1 and
			// a=2.
			for (Map.Entry<String, String[]> entry : params.entrySet()) {
				String[] values = entry.getValue();
				for (int i = 0; i < values.length; i++) {	
					formParams.add(new BasicNameValuePair(entry.getKey(), values[i]));
				}
			}
			// The pairs are re-encoded as a UTF-8 urlencoded form whatever the incoming encoding
			// was, and multipart input is sent on urlencoded too.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formParams, Consts.UTF_8);
			method.setEntity(entity);
			
			if (RestProxy.isLoggable(req, Level.FINER)) {
				printFormParams(req, apiId, formParams);
			}
			
		} else {
			// This consumes the input stream, so nothing else can read the body afterwards; an
			// empty body gives a zero-length entity.
			byte[] body = request.getInputStream().readAllBytes();

			// the body goes on as it came, whatever its charset
			ByteArrayEntity entity = new ByteArrayEntity(body, ContentType.create("text/plain", Consts.UTF_8));
			method.setEntity(entity);
			
			if (RestProxy.isLoggable(req, Level.FINER)) {
				// For logging only, the bytes are decoded as UTF-8, so bodies in other charsets
				// may log garbled.
				printBodyParam(req, apiId, new String(body, Consts.UTF_8));
			}
		}
	}
	
	private void printFormParams(HttpServletRequest req, String apiId, List<NameValuePair> formParams) {
		Iterator<NameValuePair> it = formParams.iterator();
		while (it.hasNext()) {
			NameValuePair pair = it.next();
			logger.info(RestProxy.formatLog(req, apiId, "", "REQUEST_FORM_PARAM", pair.getName() + "=" + pair.getValue()));
		}
	}
	
	private void printBodyParam(HttpServletRequest req, String apiId, String body) {
		logger.info(RestProxy.formatLog(req, apiId, "", "REQUEST_PARAM_BODY", body));
	}
}
