package com.ibm.portal.um.exceptions;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. */
public class PumaMissingAccessRightsException extends PumaException {
	private static final long serialVersionUID = 1L;

	public PumaMissingAccessRightsException(String message) {
		super(message);
	}
}
