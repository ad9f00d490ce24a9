package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * A crawler plug-in (the user's class named in the crawler configuration) could not be loaded, or
 * its init, term or document call failed; the cause is the plug-in's own exception.
 */
public class UserPluginException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public UserPluginException(Message message, Throwable cause) {
		super(message, cause);
	}
}
