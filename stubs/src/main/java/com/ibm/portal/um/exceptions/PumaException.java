package com.ibm.portal.um.exceptions;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. */
public class PumaException extends Exception {
	private static final long serialVersionUID = 1L;

	public PumaException(String message) {
		super(message);
	}
}
