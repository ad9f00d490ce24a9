/*
 * Sends monitoring requests to a text search server over pooled connections and turns each reply
 * into a string, a string array or a boolean. Every query method follows one pattern. It takes an
 * InyoClient for the stored server from the singleton ConnectionPool and builds RequestParams
 * naming an operation under "monitor", with the server's auth token, locale and host. It adds
 * special parameters that always include "conPersist:true", sends a Request, then reads a Response
 * from the same client. Most methods rethrow the response's exception on a FAILED status, and each
 * returns the client to the pool in a finally block whatever happens.
 */
package com.ibm.ecmts.client.api;

import com.ibm.ecmts.client.infra.ConnectionPool;
import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;

import java.util.ArrayList;

/** 
 * Queries a text search server for monitoring information.
 * 
 */
public class ServerInspection {
	private final static String className=ServerInspection.class.getName();
	private final static String copyright = "Example Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Example Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * Every request takes its pool key, auth token, locale and host from this object, reading them
	 * on each call rather than copying them here.
	 */
	private TextSearchServer serverObject = null;

	/**
	 * Stores the server reference only; no connection is made and nothing is checked until a query
	 * method runs.
	 */
	public ServerInspection(TextSearchServer ts) throws GeneralClientException{
		serverObject = ts;
	}
	
	public String getServerVersion() throws GeneralClientException {
		InyoTracer.entering(className, "getServerVersion");
		InyoClient inyoClient = null;
		try{
			// The acquire sits inside the try so the finally block covers it; if acquire throws,
			// inyoClient stays null and release is skipped.
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			// Third argument is the collection id: null for the server-level queries, while the
			// per-collection queries pass collection.getId().
			RequestParams parameters = new RequestParams("getServerVersion", "monitor", null, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient,parameters);
			req.send();
			// The response is read from the same client the request went out on, so that client
			// stays held from send until the read ends.
			Response resp = new Response(inyoClient);
			// The response type is set before anything is read: Stream where the status message
			// text is returned, Single for the stack and heap requests, and SingleInt in
			// collectionExists.
			resp.setResponseType(Response.Response_Type.Stream);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				// On FAILED the exception held by the response is thrown to the caller; the
				// finally block still releases the client.
				throw resp.getException();
			} 
			else{
				// Any status other than FAILED, such as DONE or WORKING, returns the status
				// message as the version text.
				InyoTracer.exiting(className, "getServerVersion", resp.getStatusMessage());
				return resp.getStatusMessage();
			}
		}
		finally{
			// The null check covers the case where acquire itself threw, so release is only called
			// for a client that was obtained.
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}
	}
	
	/**
	 * Expects the supported versions as one comma-separated message and splits it; for example
	 * "2.0,2.1" gives {"2.0","2.1"}. A null message gives an empty array, and String.split drops
	 * trailing empty items, so "2.0," gives {"2.0"}.
	 */
	public String[] getServerSupportedClientVersion() throws GeneralClientException {
		InyoTracer.entering(className, "getServerSupportedClientVersion");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			RequestParams parameters = new RequestParams("supportedClientVersions", "monitor", null, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient, parameters);
			req.send();
			Response resp = new Response(inyoClient);
			resp.setResponseType(Response.Response_Type.Stream);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw resp.getException();
			}
			else{
				// Traced before the null check, so the trace records the raw message, null
				// included.
				InyoTracer.exiting(className, "getServerSupportedClientVersion", resp.getStatusMessage());
				String supportedClientVersions = resp.getStatusMessage();
				if(supportedClientVersions==null){
					return new String[0];
				}
				return supportedClientVersions.split(",");
			}
		}
		finally
		{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}
	}
	
	
	
	/**
	 * Close the inspection object.
	 * Current implementation is no op.
	 *  
	 * @throws GeneralClientException
	 */
	public void close() throws GeneralClientException{
	}

	/**
	 * Get the String representing all Collections Status
	 *  
	 * @return status of all collections
	 * @throws GeneralClientException
	 */
	public String getCollectionsStatus() throws GeneralClientException
	{
		InyoTracer.entering(className, "collectionStatus");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			// The same operation name as getCollectionStatus, told apart only by the null
			// collection id here.
			RequestParams parameters = new RequestParams("collectionStatus", "monitor", null, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient,parameters);
			req.send();
	
			Response resp = new Response(inyoClient);
			resp.setResponseType(Response.Response_Type.Stream);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			// Only FAILED throws; a WORKING status still returns whatever message came back.
			if(stats == StatusStructure.StatusCode.FAILED) {
				throw resp.getException();
			}
			else{
				InyoTracer.exiting(className, "collectionStatus", resp.getStatusMessage());
				return resp.getStatusMessage();
			}
		}
		finally{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}	
	}
	
	/**
	 * Get the String that represents this Collection's Status
	 * 
	 * @param collection
	 * @return status of the collection
	 * @throws GeneralClientException
	 */
	public String getCollectionStatus(CollectionConfiguration collection) throws GeneralClientException {
		InyoTracer.entering(className, "collectionStatus");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			// collection.getId() runs after acquire, so a null collection throws
			// NullPointerException while the client is held; the finally block still releases it.
			RequestParams parameters = new RequestParams("collectionStatus", "monitor", collection.getId(), serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient,parameters);
			req.send();
	
			Response resp = new Response(inyoClient);
			resp.setResponseType(Response.Response_Type.Stream);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if ((stats == StatusStructure.StatusCode.FAILED)) {
				throw resp.getException();
			}
			else{
				InyoTracer.exiting(className, "collectionStatus", resp.getStatusMessage());
				return resp.getStatusMessage();
			}
		}
		finally{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}

	}
	
	/**
	 * Reads a single int reply in which 0 means false and any other value, for example 1, means
	 * true.
	 */
	public boolean collectionExists(CollectionConfiguration collection) throws GeneralClientException {
		InyoTracer.entering(className, "collectionStatus");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			RequestParams parameters = new RequestParams("collectionExists", "monitor", collection.getId(), serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient,parameters);
			req.send();
	
			Response resp = new Response(inyoClient);
			resp.setResponseType(Response.Response_Type.SingleInt);
			
			// No status code is read in this method; the int value is the whole answer and decides
			// the result.
			int existsValue = resp.getIntValue(req);
			boolean exists = true;
			if(existsValue==0){
				exists = false;
			}
			InyoTracer.exiting(className, "collectionStatus", resp.getStatusMessage());
			return exists;
		}
		finally{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}
	}
	
	/**
	 * Asks the server for a thread stack, passing the flag as "jvmOnly:true" or "jvmOnly:false"
	 * via Boolean.toString. The stack text is not returned to the caller: any non-FAILED status
	 * yields the literal "Done".
	 */
	public String getServerStack(boolean JvmOnly) throws GeneralClientException {
		InyoTracer.entering(className, "getServerStack");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			RequestParams parameters = new RequestParams("getThreadStack", "monitor", null, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("jvmOnly:"+(new Boolean(JvmOnly)).toString());
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient,parameters);
			req.send();
			Response resp = new Response(inyoClient);
			// Single type: only the status is read here, and no message text is taken from the
			// reply.
			resp.setResponseType(Response.Response_Type.Single);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if ((stats == StatusStructure.StatusCode.FAILED)) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "getServerStack", stats);
			return "Done";
		}	
		finally{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}

	}
	
	/**
	 * Same flow as getServerStack, with conPersist as the only special parameter; success returns
	 * the literal "Done", not the dump.
	 */
	public String getHeapDump() throws GeneralClientException {
		InyoTracer.entering(className, "getHeapDump");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			RequestParams parameters = new RequestParams("getHeapDump", "monitor", null, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient,parameters);
			req.send();
			Response resp = new Response(inyoClient);
			resp.setResponseType(Response.Response_Type.Single);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if ((stats == StatusStructure.StatusCode.FAILED)) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "getHeapDump", stats);
			return "Done";
		}
		finally{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}

	}
	
	/**
	 * Returns the server's constructor list as the raw status message text; nothing is parsed on
	 * the client side.
	 */
	public String getConstructorsList() throws GeneralClientException {
		InyoTracer.entering(className, "getConstructorsList");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			RequestParams parameters = new RequestParams("getConstructorsList", "monitor", null, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient, parameters);
			req.send();
	
			Response resp = new Response(inyoClient);
			resp.setResponseType(Response.Response_Type.Stream);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "getConstructorsList", resp.getStatusMessage());
			return resp.getStatusMessage();
		}
		finally{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}
	}
	
	/**
	 * constructorID is sent only as the "ctor.name:" special parameter, while the collection id
	 * stays null. By string concatenation a null id is sent as "ctor.name:null".
	 */
	public String getConstructorCustomConfig(String constructorID) throws GeneralClientException {
		InyoTracer.entering(className, "getConstructorsConfig");
		InyoClient inyoClient = null;
		try{
			inyoClient = ConnectionPool.getInstance().acquire(serverObject);
			RequestParams parameters = new RequestParams("getConstructorConfiguration", "monitor", null, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("conPersist:"+String.valueOf(true));
			specificParams.add("ctor.name:"+constructorID);
			parameters.setSpecialParms(specificParams);
			Request req = new Request(inyoClient, parameters);
			req.send();
	
			Response resp = new Response(inyoClient);
			resp.setResponseType(Response.Response_Type.Stream);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if ((stats == StatusStructure.StatusCode.FAILED)) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "getConstructorsConfig", resp.getStatusMessage());
			return resp.getStatusMessage();
		}
		finally{
			if(inyoClient!=null){
				ConnectionPool.getInstance().release(inyoClient);
			}
		}
	}

}
