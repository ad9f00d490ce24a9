/*
 * Download failure exception, built only from a message string.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.exception;

public class DownloadException extends HttpClientException {
	
	public DownloadException(String errMsg){
		super(errMsg);
	}
}
