package com.ibm.supa.config;

/**
 * Thrown when the SUPA configuration (the Spring configuration files) lacks a value or cannot be
 * read.
 */
public class ConfigException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}

	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}

	public ConfigException(Throwable cause) {
		super(cause);
	}
}
