/*
 * Crawler error for a host whose resolved address is rejected; the message shows the bytes through
 * Strings.bas with argument 20 and the host name, and the message code is 0.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.util.Strings;

public class InvalidIPAddressException extends WCException {
	private static final long serialVersionUID = 1L;

	public InvalidIPAddressException (byte[] bad, String hostname) {
		super("Invalid IP address: " + Strings.bas(bad, 20) + " for host " + hostname);
	}

	public InvalidIPAddressException (byte[] bad, String hostname, Exception cause) {
		super("Invalid IP address: " + Strings.bas(bad, 20) + " for host " + hostname, cause);
	}

	@Override
	protected int _getMessageCode() {
		return 0;
	}

}
