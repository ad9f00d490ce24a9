/*
 * Reports a failure to build a custom trust manager, keeping only the cause's message text.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.web.error.WCException;

public class TrustManagerCreateException extends WCException {
	private static final long serialVersionUID = 1L;

	public TrustManagerCreateException(Exception e) {
		super("Unable to create custom trust manager: " + e.getMessage());
	}

	@Override
	protected int _getMessageCode() {
		return 0;
	}
}
