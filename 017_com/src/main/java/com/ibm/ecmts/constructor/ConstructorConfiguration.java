package com.ibm.ecmts.constructor;

import java.io.Serializable;

/**
 * The run-time configuration of one constructor for one collection: the constructor's name and
 * the configuration data that the constructor reads.
 */
public class ConstructorConfiguration implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private byte[] config;

	/** an empty configuration, to be replaced by one read from a stream */
	public ConstructorConfiguration() {
	}

	public ConstructorConfiguration(String name, byte[] config) {
		this.name = name;
		this.config = config;
	}

	public String getName() {
		return name;
	}

	public byte[] getConfig() {
		return config;
	}
}
