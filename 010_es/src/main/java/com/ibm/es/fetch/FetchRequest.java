package com.ibm.es.fetch;

import java.util.Properties;

/** A request for the document of a URI (its document ID), under the user's ACL constraints. */
public class FetchRequest {

	private final String uri;
	private final String aclConstraints;
	private final Properties properties = new Properties();

	public FetchRequest(String uri, String aclConstraints) {
		this.uri = uri;
		this.aclConstraints = aclConstraints;
	}

	public String getURI() {
		return uri;
	}

	public void setProperty(String name, String value) {
		properties.setProperty(name, value);
	}
}
