package com.ibm.dltj.tagger.impl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A resource of a tagger dictionary, stored under its id (its entry name in the archive).
 */
abstract class DefaultResource {

	private final String id;

	protected DefaultResource(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public abstract void load(DataInputStream in) throws IOException;

	public abstract void save(DataOutputStream out) throws IOException;
}
