/*
 * Fetches configuration from the text search server: the whole collection configuration, one named
 * constructor's configuration, or the list of all constructors' configurations. Each public method
 * borrows a client from the shared ConnectionPool for the server held in serverObject. It builds
 * RequestParams from the request name, the "prepare" category, the collection id and the server's
 * token, locale and host, sends them, then reads the reply through a Response on the same client.
 * The finally block hands the client back to the pool whether the call returns or throws, so each
 * acquire is matched by one release.
 */
package com.ibm.ecmts.client.internalClient;

import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.client.infra.ConnectionPool;
import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.ecmts.constructor.ConstructorConfiguration;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

public class ConfigurationRetrieval 
{

    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
 
	private static final String className = ConfigurationRetrieval.class.getName();
	
	/**
	 * Server whose token, locale and host are copied into every request; it is also the key used
	 * to acquire pooled clients.
	 */
	protected TextSearchServer serverObject;

	public ConfigurationRetrieval(TextSearchServer serverObject) {
		this.serverObject = serverObject;
	}
	
	public CollectionConfiguration getCollectionConfiguration(String collectionId) throws IOException, ClassNotFoundException, ExtendedException {
		InyoTracer.entering(className,"getCollectionConfiguration");
		// Acquired before the try, so the release in finally runs only for a client that was
		// actually obtained; a failure here propagates without touching the pool.
		InyoClient client = ConnectionPool.getInstance().acquire(serverObject);
		try {
		RequestParams parameters = new RequestParams("getCollectionConfiguration", "prepare", collectionId,
				serverObject.getAuthToken(), serverObject.getLocale() ,serverObject.getHost()
		);
		Request req = new Request(client, parameters);
		// The reply is read from the same client right after send, so the request and its response
		// share one pooled connection.
		req.send();
		Response resp = new Response(client);
		CollectionConfiguration collectionConfig = resp.getCollectionConfiguration();
		// Exit is traced only on the success path; an exception skips this line but still reaches
		// the finally.
		InyoTracer.exiting(className,"getCollectionConfiguration");
		return collectionConfig;
		} finally {
			ConnectionPool.getInstance().release(client);
		}
	}
	
	public ConstructorConfiguration getConstructorConfiguration(String collectionId, String constructorName) throws IOException, ClassNotFoundException, ExtendedException {
		InyoTracer.entering(className,"getConstructorConfiguration");
		InyoClient client = ConnectionPool.getInstance().acquire(serverObject);
		try {
		RequestParams parameters = new RequestParams("getConstructorConfiguration", "prepare", collectionId,
				serverObject.getAuthToken(), serverObject.getLocale() ,serverObject.getHost()
		);
		ArrayList<String> consNameArr = new ArrayList<String>(); 
		// The constructor name goes to the server as an extra "key:value" line ending in a
		// newline, e.g. name "ocr" becomes "ctor.name:ocr\n".
		consNameArr.add("ctor.name:" + constructorName + "\n");
		parameters.setSpecialParms(consNameArr);
		Request req = new Request(client, parameters);
		req.send();
		Response resp = new Response(client);
		ConstructorConfiguration constructorConfig = resp.getConstructorConfiguration();
		InyoTracer.exiting(className,"getConstructorConfiguration");
		return constructorConfig;
		} finally {
			ConnectionPool.getInstance().release(client);
		}
	}
	
	public LinkedList<ConstructorConfiguration> getConstructorsConfiguration(String collectionId) throws IOException, ClassNotFoundException, ExtendedException {
		InyoTracer.entering(className,"getConstructorConfiguration");
		InyoClient client = ConnectionPool.getInstance().acquire(serverObject);
		try {
		RequestParams parameters = new RequestParams("getConstructorsConfiguration", "prepare", collectionId,
				serverObject.getAuthToken(), serverObject.getLocale() ,serverObject.getHost()
		);
		Request req = new Request(client, parameters);
		req.send();
		Response resp = new Response(client);
		LinkedList<ConstructorConfiguration> constructorConfigList = resp.getConstructorsConfiguration();
		InyoTracer.exiting(className,"getConstructorConfiguration");
		return constructorConfigList;
		} finally {
			ConnectionPool.getInstance().release(client);
		}
	}
}
