package com.ibm.ecmts.client.internalClient;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.client.infra.ConnectionPool;
import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.DocumentBatch;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/** This class is used in order to get and set documents buffers from and to the server.
 */
public class PreparationApi 
{

    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
 
	private static final String className = PreparationApi.class.getName();
	
	/**
	 * The batch size is read once, at construction, and kept as text. Later changes to
	 * GlobalConfiguration do not reach an existing instance.
	 */
	private String numberOfDocsToRetrieveStr;
	
	protected TextSearchServer serverObject;

	public PreparationApi(TextSearchServer serverObject) {
		this.serverObject = serverObject;
		numberOfDocsToRetrieveStr = new Integer(GlobalConfiguration.getConfiguration().getPreprocessingServerBatchSize()).toString();
	}
	
	/** Returns a <tt> DocumentBatch </tt> object containing documents
	 * retrieved from the server.
	 *
	 * @return The <tt> DocumentBatch </tt> object containing the
	 * documents that need to be prepared.
	 * 
	 * @exception ecmts.GeneralClientException In case of failure, containing the
	 * failure type and message.
	 * @exception IOException If error occurred in IO communication path with server
   * @exception ClassNotFoundException If the response could not be deserialized
	 */
	public DocumentBatch getDocumentsForPreparation() throws GeneralClientException, IOException, ClassNotFoundException {
		InyoTracer.entering(className,"getDocumentsForPreparation");
		InyoClient client = ConnectionPool.getInstance().acquire(serverObject);
		try {
		RequestParams parameters = new RequestParams("getDocuments", "prepare", null,
				serverObject.getAuthToken(), serverObject.getLocale() ,serverObject.getHost()
		);
		ArrayList<String> numOfDocsArr = new ArrayList<String>(); 
		// A batch size of 50 is sent as "slaveMasterBatchSize:50\n".
		numOfDocsArr.add("slaveMasterBatchSize:" + numberOfDocsToRetrieveStr + "\n");
		parameters.setSpecialParms(numOfDocsArr);
		Request req = new Request(client, parameters);
		req.send();
		Response resp = new Response(client);
		// The batch is decoded from the client before the client goes back to the pool.
		DocumentBatch docBatch = resp.getDocsForPreparation();
		
		InyoTracer.exiting(className,"getDocumentsForPreparation");
		return docBatch;
		} finally {
			ConnectionPool.getInstance().release(client);
		}
	}
	
	/** This method sends a <tt> DocumentBatch </tt> object to the server.
	 * Does nothing if the given batch is null.
	 *
	 * @param preparedDocs The <tt> DocumentBatch </tt> object containing the prepared documents
	 * 
	 * @exception ecmts.GeneralClientException In case of failure, containing the
	 * failure type and message.
	 * @exception IOException If error occurred in IO communication path with server
	 */
	public void setPreparedDocuments(DocumentBatch preparedDocs) throws GeneralClientException, IOException {
		InyoTracer.entering(className,"setPreparedDocuments");
		// A null batch returns before a client is taken, so nothing is sent.
		if (preparedDocs == null)
			return;
		//create connection and request
		InyoClient client = ConnectionPool.getInstance().acquire(serverObject);
		try {
		// 600000 ms is 10 minutes.
		client.setConnectTimeOut(600000);
		RequestParams parameters = new RequestParams("setPreparedDocuments", "prepare", null,
				serverObject.getAuthToken(), serverObject.getLocale(),serverObject.getHost());
		Request req = new Request(client, parameters);
		// The request header is sent first, and the serialized batch follows through sendContent.
		// This order has to be kept.
		req.send();
		
		//create message to be sent
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The whole batch is serialized into memory as a single byte array. DocumentBatch and
		// everything it holds must be Serializable; otherwise writeObject throws an IOException.
		ObjectOutputStream oos = new ObjectOutputStream(b);
		oos.writeObject(preparedDocs);
		req.setMessage(b.toByteArray());
		
		//send the message
		req.sendContent();
		
		//receive response
		Response resp = new Response(client);
		
		// The response type must be set before the status is read.
		resp.setResponseType(Response.Response_Type.Single);
		
		//check the response status
		resp.getStatusCode(null);
		} finally {
			ConnectionPool.getInstance().release(client);
		}
		InyoTracer.exiting(className,"setPreparedDocuments");		
	}
}
