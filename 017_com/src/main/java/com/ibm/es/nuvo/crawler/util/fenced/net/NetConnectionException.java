package com.ibm.es.nuvo.crawler.util.fenced.net;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * A network folder could not be connected or disconnected: carries the failure of the security
 * process that ran the command.
 */
public class NetConnectionException extends ExtendedException {

	private static final long serialVersionUID = 1L;
	private static final Message staticMessage = new Message("G0006E.CAUSED_BY");

	public NetConnectionException(Throwable cause) {
		super(staticMessage, cause);
	}
}
