package com.ibm.es.nuvo.api.network;

/** A server node of the installation, as the other nodes reach it. */
public interface Node {

	boolean isActive();

	String getName();

	String getUserid();

	String getPassword();

	/** The node's communication port. */
	int getPort();

	int getKnownHttpPort();

	int getKnownHttpsPort();

	String getApiToken();
}
