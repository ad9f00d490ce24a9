package com.ibm.portal.um.exceptions;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. */
public class PumaSystemException extends PumaException {
	private static final long serialVersionUID = 1L;

	public PumaSystemException(String message) {
		super(message);
	}
}
