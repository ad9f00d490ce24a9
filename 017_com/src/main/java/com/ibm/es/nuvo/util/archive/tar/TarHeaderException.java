package com.ibm.es.nuvo.util.archive.tar;

import java.io.IOException;

/**
 * Thrown when a tar header is not valid (its checksum does not match).
 */
public class TarHeaderException extends IOException {

	private static final long serialVersionUID = 1L;

	public TarHeaderException(String message) {
		super(message);
	}
}
