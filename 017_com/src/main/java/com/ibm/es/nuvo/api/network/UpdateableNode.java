package com.ibm.es.nuvo.api.network;

/** A node whose settings can be changed. */
public interface UpdateableNode extends Node {

	void setName(String name);

	void setUserid(String userid);

	void setPassword(String password);

	void setPort(int port);

	void setKnownHttpPort(int knownHttpPort);

	void setKnownHttpsPort(int knownHttpsPort);

	void setApiToken(String apiToken);
}
