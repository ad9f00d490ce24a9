package com.ibm.portal.serialize;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. */
public class SerializationException extends Exception {
	private static final long serialVersionUID = 1L;

	public SerializationException(String message) {
		super(message);
	}
}
