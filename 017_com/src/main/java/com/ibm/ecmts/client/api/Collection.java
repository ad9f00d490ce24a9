package com.ibm.ecmts.client.api;

import com.ibm.ecmts.client.infra.ConnectionPool;
import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.InyoClientUtil;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.InyoUtil;
import com.ibm.es.nuvo.inyo.util.StatusStructure;
import com.ibm.es.nuvo.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Collection {

	private static final String copyright = "Acme Confidential " //$NON-NLS-1$
			+ "OCO Source Materials 5724-R21 " //$NON-NLS-1$
			+ "Â© Copyright Acme Corp. 2006, 2007.  " + //$NON-NLS-1$
			" All Rights Reserved. The source code for this program is not " + //$NON-NLS-1$
			"published or otherwise divested of its trade " //$NON-NLS-1$
			+ "secrets, irrespective of what has been " //$NON-NLS-1$
			+ "deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/** The name of the class. */
	private static final String className = Collection.class.getName();
	/** The logger for the class. */
	private static final Logger s_logger = Logger.getLogger(className);
	/** Collection configuration name. */
	protected CollectionConfiguration collectionConfig;
	/** The server object. */
	protected TextSearchServer serverObject;
	/** True if debugging is on. */
	private boolean debug = false;
	/** Client id for the subscription. */
	private int clientId = 0;
	/** RegisterMessagesRunner object. */
	private RegisterMessagesRunner messagesRunner = null;
	/** OutputMessagesGetter object. */
	private OutputMessagesGetter messagesGetter = null;

	/**
	 * Constructor.
	 * 
	 * @param serverObject
	 *            The server.
	 * 
	 * @param collectionConfig
	 *            Collection configuration name.
	 * @throws GeneralClientException
	 *             If it fails
	 */
	public Collection(TextSearchServer serverObject,
			CollectionConfiguration collectionConfig)
			throws GeneralClientException {

		this.collectionConfig = collectionConfig;
		this.serverObject = serverObject;
		// Read once at construction. When it is on, the ids of sent documents are printed to
		// standard output.
		this.debug = InyoUtil.checkDebugOn();
	}

	/**
	 * Send a list of documents to text search.
	 * 
	 * @param documents
	 *            An array of documents.
	 * @return batchId The current batch id.
	 * @throws GeneralClientException
	 *             If it fails
	 * @throws IOException
	 */
	public int addOrReplaceDocuments(IndexableDocument[] documents)
			throws GeneralClientException, IOException {

		InyoTracer.entering(className, "addOrReplaceDocuments");//$NON-NLS-1$
		InyoClient client = null;
		try {
			// The connection is borrowed before the null check, so a null array still takes and
			// returns a pooled connection and yields -1.
			client = ConnectionPool.getInstance().acquireMiddleTerm(
					serverObject);
			int batchId = -1;
			if (documents == null)
				return batchId;

			// Both fields are set only by subscribeToMessages and cleared by
			// cancelMessagingSubscription. Sending without a live subscription is refused.
			if (this.messagesRunner == null || this.messagesGetter == null)
				throw new GeneralClientException(
						"G0210E.SUBSCRIBE_IS_MANDATORY", //$NON-NLS-1$
						this.serverObject.getLocale().toString());

			// get batch id from server
			batchId = getBatchId(client);

			// set middle term for this request - may take a while
			client.setConnectTimeOut(600000); // 10 min.
			RequestParams parameters = new RequestParams(
					"asyncAddDocument", "update", //$NON-NLS-1$ //$NON-NLS-2$
					this.collectionConfig.getId(), this.serverObject
							.getAuthToken(), this.serverObject.getLocale(),
					this.serverObject.getHost());
			// Add special parameter
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("batchId:" + batchId); //$NON-NLS-1$
			parameters.setSpecialParms(specificParams);

			Request req = new Request(client, parameters);

			// The header bytes are kept because the loop switches the message to document data.
			// Restoring them after each document lets the next sendNoFlush, and the final send,
			// repeat the same header.
			byte[] requestHeader = req.getMessage();
			byte[] requestData = null;
			boolean dataWasSent = false; // indicates that some data other than
			// document ID was retrieved for at least
			// one of the docs for indexing

			for (int i = 0; i < documents.length; i++) {
				requestData = InyoClientUtil
						.buildDataRequest(documents[i]);
				// A document that builds no data is skipped: no header or content goes out for it,
				// though its stream is still closed below.
				if (requestData != null) {
					// The header is written first, then the message is switched to the first data
					// chunk. This order puts each document's data behind its own copy of the
					// header.
					req.sendNoFlush();
					// Send data
					req.setMessage(requestData);
					if (this.debug)
						System.out.println("now sent doc: " //$NON-NLS-1$
								+ new String(documents[i].getDocId()));
					req.sendContentNoFlush();
					dataWasSent = true;
					/*
					 * Send additional data if more than one field is sent.
					 */
					while (documents[i].hasNextData()) {
						req.setMessage(documents[i].getNextData());
						req.sendContentNoFlush();
					}
				}

				// wrap up this document
				req.setMessage(requestHeader);
				// The document's input stream is closed only after all its chunks are written,
				// whether or not it produced data.
				if (documents[i] instanceof IndexableDocumentStream) {
					IndexableDocumentStream iStream = (IndexableDocumentStream) documents[i];
					if (iStream != null)
						if (iStream.getInput() != null)
							iStream.getInput().close();
				}
			}
			// This covers an empty array and an array where every document built null data. A
			// batch id was already taken, but no end marker is sent.
			if (!dataWasSent)
				throw new GeneralClientException(
						"G0213W.NO_DATA_TO_BE_INDEXED", //$NON-NLS-1$
						this.serverObject.getLocale().toString());
			// This must follow the loop, because it relies on the message having been reset to the
			// header.
			sendlastDocumentNotification(req);
			InyoTracer.exiting(className, "addOrReplaceDocuments");//$NON-NLS-1$
			return batchId;
		} finally {
			if (client != null)
				ConnectionPool.getInstance().release(client);
		}
	}

	/**
	 * Get batch id from middleware.
	 * 
	 * @param client
	 *            The inyo client object.
	 * @return batchId The current batch id.
	 * @throws GeneralClientException
	 *             If it fails
	 */
	private int getBatchId(InyoClient client) throws GeneralClientException {
		InyoTracer.entering(className, "getBatchId");//$NON-NLS-1$
		RequestParams parameters = new RequestParams(
				"getBatchId", "update", //$NON-NLS-1$ //$NON-NLS-2$
				this.collectionConfig.getId(), this.serverObject
						.getAuthToken(), this.serverObject.getLocale(),
				this.serverObject.getHost());

		// Add special parameter
		ArrayList<String> specificParams = new ArrayList<String>();
		specificParams.add("clientId:" + this.clientId); //$NON-NLS-1$
		parameters.setSpecialParms(specificParams);

		Request req = new Request(client, parameters);
		req.send();

		Response resp = new Response(client);
		resp.setResponseType(Response.Response_Type.SingleInt);
		int batchId = resp.getIntValue(req);
		if (resp.getStat() != StatusStructure.StatusCode.DONE) {
			throw resp.getException();
		}
		InyoTracer.exiting(className, "getBatchId");//$NON-NLS-1$
		return batchId;

	}

	/**
	 * Set a default constructor configuration to a collection.
	 * 
	 * @param constructorClassName
	 *            The constructor class name.
	 * @param constructorConfig
	 *            The constructor configuration.
	 * @throws GeneralClientException
	 *             If it fails.
	 */
	public void setConstructorConfiguration(String constructorClassName,
			byte[] constructorConfig) throws GeneralClientException {

		InyoTracer.entering(className, "setConstructorConfiguration");//$NON-NLS-1$
		RequestParams parameters = new RequestParams(
				"setConstructorConfiguration", "update", //$NON-NLS-1$ //$NON-NLS-2$
				this.collectionConfig.getId(), this.serverObject
						.getAuthToken(), this.serverObject.getLocale(),
				this.serverObject.getHost());
		// Add special parameter
		ArrayList<String> specificParams = new ArrayList<String>();
		specificParams.add("conPersist:" + String.valueOf(true)); //$NON-NLS-1$
		parameters.setSpecialParms(specificParams);

		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this.serverObject);
			Request req = new Request(client, parameters);

			req.send();
			// Send data
			req.setMessage(InyoClientUtil
					.buildConstructorConfigurationDataReguest(
							constructorClassName, constructorConfig));
			req.sendContent();

			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Single);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			// Only FAILED throws here. Any other status is accepted, unlike getBatchId, which
			// requires DONE.
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "setConstructorConfiguration");//$NON-NLS-1$
		} finally {
			if (client != null)
				ConnectionPool.getInstance().release(client);
		}
	}

	/**
	 * Sends a closeCollection command to middleware.
	 * 
	 * @param batchId
	 *            The batch id to close.
	 * @throws GeneralClientException
	 */
	private void closeCollection(int batchId) throws GeneralClientException {
		InyoTracer.entering(className, "closeCllection"); //$NON-NLS-1$

		RequestParams parameters = new RequestParams(
				"closeCollection", "update", //$NON-NLS-1$ //$NON-NLS-2$
				this.collectionConfig.getId(), this.serverObject
						.getAuthToken(), this.serverObject.getLocale(),
				this.serverObject.getHost());
		// Add special parameter
		ArrayList<String> specificParams = new ArrayList<String>();
		specificParams.add("batchId:" + batchId); //$NON-NLS-1$
		// Unlike the batch-id and delete requests, this one also carries conPersist:true.
		specificParams.add("conPersist:" + String.valueOf(true)); //$NON-NLS-1$
		parameters.setSpecialParms(specificParams);

		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this.serverObject);
			Request req = new Request(client, parameters);
			req.send();

			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Single);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "closeCollection");//$NON-NLS-1$
		} finally {
			if (client != null)
				ConnectionPool.getInstance().release(client);
		}
	}

	/**
	 * Sends a packet of null (zeroes) data to middleware indicating end of
	 * document processing.
	 * 
	 * @param req
	 *            Request object, the same object that was used for sending the
	 *            original request.
	 */
	private void sendlastDocumentNotification(Request req)
			throws GeneralClientException {
		InyoTracer.entering(className, "sendlastDocumentNotification"); //$NON-NLS-1$
		req.send();

		// Send endmarker
		req.setMessage(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 });
		req.sendContent();
		InyoTracer.exiting(className, "sendlastDocumentNotification"); //$NON-NLS-1$
	}

	/**
	 * Remove documents from a collection by their ids.
	 * 
	 * @param docIds
	 *            List of document ids to be deleted.
	 * @return batchId The current batch id.
	 * @throws GeneralClientException
	 *             If it fails.
	 * @throws UnsupportedEncodingException
	 */
	public int removeDocuments(ArrayList<byte[]> docIds)
			throws GeneralClientException, UnsupportedEncodingException {
		InyoTracer.entering(className, "removeDocuments"); //$NON-NLS-1$
		// The subscription is checked before any connection is taken, so a refused call borrows
		// nothing.
		if (this.messagesRunner == null || this.messagesGetter == null)
			throw new GeneralClientException("G0210E.SUBSCRIBE_IS_MANDATORY", this.serverObject.getLocale().toString()); //$NON-NLS-1$

		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this.serverObject);

			// get batch id from server
			int batchId = getBatchId(client);

			// Each id goes as a separate request and response on the same connection. The first
			// FAILED status throws, so later ids are not sent and the batch is not closed.
			for (int i = 0; i < docIds.size(); i++) {
				RequestParams parameters = new RequestParams(
						"deleteDocument", "update", //$NON-NLS-1$ //$NON-NLS-2$
						this.collectionConfig.getId(), this.serverObject
								.getAuthToken(), this.serverObject.getLocale(),
						this.serverObject.getHost());
				ArrayList<String> specificParams = new ArrayList<String>();
				// Ids are raw bytes and travel Base64-encoded inside the text parameter.
				specificParams.add("docId:" + Base64.encode(docIds.get(i))); //$NON-NLS-1$
				specificParams.add("batchId:" + batchId); //$NON-NLS-1$
				parameters.setSpecialParms(specificParams);
				Request req = new Request(client, parameters);
				req.send();

				Response resp = new Response(client);
				resp.setResponseType(Response.Response_Type.Single);
				StatusStructure.StatusCode stats = resp.getStatusCode(req);
				if (stats == StatusStructure.StatusCode.FAILED) {
					throw resp.getException();
				}
			}

			// An empty list still takes a batch id and closes it.
			closeCollection(batchId);
			InyoTracer.exiting(className, "removeDocuments");//$NON-NLS-1$
			return batchId;
		} finally {
			if (client != null)
				ConnectionPool.getInstance().release(client);
		}
	}

	/**
	 * Updates the synonyms list at document processing.
	 * 
	 * @param file
	 *            Path to a file with synonyms.
	 * @param replace
	 *            If true, replace the whole synonyms list.
	 * @throws GeneralClientException
	 */
	public void updateSynonyms(String file, boolean replace)
			throws GeneralClientException {
		InyoTracer.entering(className, "updateSynonyms"); //$NON-NLS-1$
		RequestParams parameters = new RequestParams(
				"importSynonym", "admin",//$NON-NLS-1$//$NON-NLS-2$
				this.collectionConfig.getId(), this.serverObject
						.getAuthToken(), this.serverObject.getLocale(),
				this.serverObject.getHost());
		ArrayList<String> specialParms = new ArrayList<String>();

		// Only the path text is sent; the server side reads the file.
		specialParms.add("fileName" + ":" + file); // add the full path of the file //$NON-NLS-1$ //$NON-NLS-2$
		specialParms.add("replace" + ":" + Boolean.toString(replace)); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.setSpecialParms(specialParms);

		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this.serverObject);
			Request req = new Request(client, parameters);
			req.send();

			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Single);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "updateSynonyms"); //$NON-NLS-1$
		} finally {
			if (client != null)
				ConnectionPool.getInstance().release(client);
		}
	}

	/**
	 * Discard the synonyms list at document processing.
	 * 
	 */
	public void removeSynonyms() throws GeneralClientException {
		InyoTracer.entering(className, "removeSynonyms"); //$NON-NLS-1$
		RequestParams parameters = new RequestParams(
				"removeSynonym", "admin", //$NON-NLS-1$//$NON-NLS-2$
				this.collectionConfig.getId(), this.serverObject
						.getAuthToken(), this.serverObject.getLocale(),
				this.serverObject.getHost());
		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this.serverObject);
			Request req = new Request(client, parameters);
			req.send();

			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Single);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "removeSynonyms"); //$NON-NLS-1$
		} finally {
			if (client != null)
				ConnectionPool.getInstance().release(client);
		}
	}

	/**
	 * Subscribe to indexing messages for a collection, i.e. indications about
	 * success or failure for each document that was submitted for indexing. The
	 * indication contains the same document id and the result of indexing.
	 * 
	 * @param methodHolder
	 *            An object that would be used to perform the invocation of the
	 *            indicated method. This object should accept methods with the
	 *            same signature as the indicated method, i.e. single
	 *            IndexingOutputMessage argument. You can pass the Class object
	 *            itself, in which case the method is invoked without an
	 *            instance.
	 * @param methodName
	 *            The name of a local method that would be invoked by the
	 *            progress tracker. That method should return void and accept a
	 *            single argument, which is the IndexingOutputMessage object.
	 * @throws GeneralClientException
	 *             If it fails.
	 * @throws SecurityException
	 *             If it fails.
	 * @throws NoSuchMethodException
	 *             If it fails.
	 */
	public void subscribeToMessages(Object methodHolder, String methodName)
			throws GeneralClientException, SecurityException,
			NoSuchMethodException {

		if (methodHolder == null || methodName == null) {
			throw new GeneralClientException(
					"G0217E.METHOD_INVOCATION_NULL", //$NON-NLS-1$
					this.serverObject.getLocale().toString());
		}

		// getMethod finds public methods only, including inherited ones, and the parameter type
		// must be exactly IndexingOutputMessage.
		Class<?> methodClass = methodHolder.getClass();

		// if methodHolder is a class, we need to know - i.e is it already
		// instantiated ?
		if (methodHolder instanceof Class<?>)
		{
			// With a Class holder, the method is invoked with a null receiver, so it must be
			// static.
			methodClass = ( Class<?> ) methodHolder;

			// since methodholder is a Class it means that it is not
			// instantiated
			methodHolder = null;
		}
		else
			methodClass = methodHolder.getClass();
		Class<?>[] methodParameter = new Class[1];
		methodParameter[0] = IndexingOutputMessage.class;
		Method mthd = methodClass.getMethod(methodName, methodParameter);
		startRegistrationToIndexingMessages(methodHolder, mthd);
	}

	/**
	 * Cancel subscription to messages by setting member variables to null so GC
	 * can collect them, and activate OutputMessagesGetter.stopGetting().
	 * Throws nothing - just stops getting any more messages.
	 */
	public void cancelMessagingSubscription() {
		// The getter is stopped first so no further callbacks run. The runner is then stopped,
		// which blocks until the response stops reading. Afterwards, adding or removing documents
		// is refused until a new subscription is made.
		InyoTracer.entering(className, "cancelMessagingSubscription"); //$NON-NLS-1$

		if (this.messagesGetter != null) {
			this.messagesGetter.stopGetting();
			this.messagesGetter = null;
		}

		if (this.messagesRunner != null) {
			this.messagesRunner.stopGettingPendingDocuments();
			this.messagesRunner = null;
		}
		InyoTracer.exiting(className, "cancelMessagingSubscription"); //$NON-NLS-1$
	}

	/**
	 * Starts the thread that is responsible for indexing message registration
	 * and the thread that gets messages and invokes the user method.
	 * 
	 * @param mthod
	 *            Caller's method
	 * @throws GeneralClientException
	 */
	private void startRegistrationToIndexingMessages(Object methodHolder,
			Method mthod) throws GeneralClientException {

		// If a getter already runs, this call does nothing and the new method is not registered.
		// The first subscription keeps delivering.
		boolean getPendingRunning = (this.messagesGetter != null);
		Response responseHandler = null;
		if (!getPendingRunning) {
			RegisterMessagesRunner runner = null;
			runner = new RegisterMessagesRunner();
			runner.setmembers(this.serverObject, this.collectionConfig.getId());
			runner.start();
			// This blocks, polling every 500 ms, until the runner has either started receiving
			// messages or failed.
			GeneralClientException generalClientException = runner.getException();
			if (generalClientException != null) {
				runner = null;
				throw generalClientException;

			}
			// The runner is stored only after a clean start. On failure the fields stay as they
			// were.
			this.messagesRunner = runner;
			// wait until the runner has created its response object
			while (responseHandler == null) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				responseHandler = runner.getResponseObject();
			}
			OutputMessagesGetter getter = null;
			getter = new OutputMessagesGetter(methodHolder, mthod,
					this.collectionConfig.getId(), responseHandler);
			getter.start();
			this.messagesGetter = getter;

		}
	}

	/**
	 * This class runs the indexingMessages long running request. Get the
	 * response object from here. To know if an exception occurred at startup,
	 * then check getException() - if it is non-null, an exception occurred.
	 * You should throw it.
	 */

	class RegisterMessagesRunner extends Thread {
		/** The Server object. */
		private TextSearchServer serverObject = null;
		/** The collection id. */
		private String collectionId = null;
		/** The Response object. */
		private Response response = null;
		/** The exception object. */
		private GeneralClientException exception = null;
		/** A flag to indicate that getting messages has been started. */
		boolean gettingMessagesStarted = false;

		/**
		 * Constructor.
		 */
		public RegisterMessagesRunner() {
			this.response = null;
			this.exception = null;
			this.gettingMessagesStarted = false;

		}

		/**
		 * Starts the thread.
		 */

		public void run() {
			try {
				getOutputMessages();
			} catch (GeneralClientException e) {
				// The exception is stored before the flag is raised, because getException returns
				// it as soon as it sees the flag. Marking the response invalid ends the getter's
				// loop.
				this.exception = e;
				this.gettingMessagesStarted = true;
				if (this.response != null)
					this.response.setReponseValid(false);
			} catch (IOException e) {
				this.exception = new GeneralClientException(e);
				this.gettingMessagesStarted = true;
				if (this.response != null)
					this.response.setReponseValid(false);
			}
		}

		/**
		 * Initialize the parmeters to be used by the thread.
		 * 
		 * @param serverObject
		 *            The Server object.
		 * @param collectionId
		 *            The collection id.
		 */
		public void setmembers(TextSearchServer serverObject, String collectionId) {

			this.serverObject = serverObject;
			this.collectionId = collectionId;
		}

		/**
		 * The method that invokes the InyoClient running method.
		 * 
		 * @throws GeneralClientException
		 * @throws IOException
		 */
		private void getOutputMessages() throws GeneralClientException,
				IOException {
			InyoTracer.entering(className, "getOutputMessages"); //$NON-NLS-1$

			InyoClient client = null;
			try {

				// get a "long-term" connection to be used for the seizure of
				// the output messages from our server to the client
				client = ConnectionPool.getInstance().acquireLongTerm(
						this.serverObject);
				RequestParams parameters = new RequestParams(
						"startOutputingMessages", "update", this.collectionId, this.serverObject.getAuthToken(), this.serverObject.getLocale(), this.serverObject.getHost()); //$NON-NLS-1$ //$NON-NLS-2$

				ArrayList<String> specialParms = new ArrayList<String>();
				specialParms.add("clientId:" + clientId); //$NON-NLS-1$
				parameters.setSpecialParms(specialParms);

				Request req = new Request(client, parameters);

				req.send();
				Response resp = new Response(client);
				// The response is published before the status is read, so the polling caller can
				// pick it up once the flag is set.
				this.response = resp; // save for caller

				resp.getIndexingMessagesStatus(req);

				// Set only after the subscription status has been read, which is what unblocks
				// getException.
				this.gettingMessagesStarted = true;

				resp.getIndexingMessages();
			} finally {
				if (client != null)
					ConnectionPool.getInstance().release(client);
			}

			InyoTracer.exiting(className, "getOutputMessages"); //$NON-NLS-1$
		}

		/**
		 * Stop subscription to the indexing output messages by instructing the
		 * server to close the connection - from its side for the particular
		 * clientId subscription.
		 * 
		 * @throws GeneralClientException
		 */
		private void stopOutputMessages() throws GeneralClientException {

			InyoTracer.entering(className, "stopOutputMessages"); //$NON-NLS-1$

			InyoClient client = null;
			try {

				// stop the seizure of the output messages from our server to
				// the client
				client = ConnectionPool.getInstance().acquire(this.serverObject);
				RequestParams parameters = new RequestParams(
						"stopOutputingMessages", "update", this.collectionId, this.serverObject.getAuthToken(), this.serverObject.getLocale(), this.serverObject.getHost()); //$NON-NLS-1$ //$NON-NLS-2$				

				ArrayList<String> specialParms = new ArrayList<String>();

				specialParms.add("clientId:" + clientId); //$NON-NLS-1$
				specialParms.add("conPersist:" + String.valueOf(true)); //$NON-NLS-1$
				parameters.setSpecialParms(specialParms);

				Request req = new Request(client, parameters);
				req.send();

				Response resp = new Response(client);
				resp.setResponseType(Response.Response_Type.Single);
				StatusStructure.StatusCode stats = resp.getStatusCode(req);
				if (stats == StatusStructure.StatusCode.FAILED) {
					throw resp.getException();
				}
				InyoTracer.exiting(className, "stopOutputMessages"); //$NON-NLS-1$
			} finally {
				if (client != null)
					ConnectionPool.getInstance().release(client);
			}
		}

		/**
		 * Gets the response object.
		 * 
		 * @return The Response object.
		 */
		public Response getResponseObject() {
			return this.response;
		}

		/**
		 * Returns the caught exception (if any) from the getOutputMessages
		 * thread.
		 * 
		 * @return The caught exception.
		 */
		public GeneralClientException getException() {
			while (!this.gettingMessagesStarted) // wait until the thread has
			// started getting messages or
			// failed
			{
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}

			}
			return this.exception;
		}

		/**
		 * Stop the indexing message flow and closes the connection. Throws
		 * nothing - just stops getting messages.
		 */
		public void stopGettingPendingDocuments() {
			try {
				stopOutputMessages();
				// This waits in 200 ms steps for the reader to finish. If the stop request fails,
				// the exception is dropped and there is no wait.
				while (this.response.getContinueReading()) {
					// wait until the response stops reading
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
				}
			} catch (GeneralClientException e) {
				// do nothing
			}

		}
	}

	/**
	 * This class runs getNextOutputMessage from the response handler.
	 * Instantiate with the response handler (of the RegisterMessagesRunner) and
	 * start it. It will then run in its own thread.
	 */
	class OutputMessagesGetter extends Thread {
		/** User's method. */
		private Method method;
		/** Caller's method object. */
		private Object methodHolder;
		/** The collection id. */
		private String collectionId = null;
		/** The Response object. */
		private Response responseHandler = null;
		/** A flag to indicate that we still need to work on getting documents. */
		private boolean continueRunning = true;

		/**
		 * Constructor.
		 * 
		 * @param methodHolder
		 *            Caller's method object
		 * @param mthod
		 *            Caller's method
		 * @param collectionId
		 *            Collection id
		 * @param responseHandler
		 *            Server's response handler
		 */
		OutputMessagesGetter(Object methodHolder, Method mthod,
				String collectionId, Response responseHandler) {
			this.method = mthod;
			this.methodHolder = methodHolder;
			this.collectionId = collectionId;
			this.responseHandler = responseHandler;
			this.continueRunning = true;
		}

		/**
		 * The running method.
		 */
		public void run() {

			// The loop ends when stopGetting is called or the response is marked invalid.
			int counter = 0;
			while (this.continueRunning && this.responseHandler.isReponseValid())
			{
				counter++;
				IndexingOutputMessage doc = this.responseHandler
				.getNextOutputMessage();
				if (doc != null)
				{
					doc.setCollectionId(this.collectionId);
					try {
						// The callback runs on this thread, so a slow callback delays the messages
						// after it.
						this.method.invoke(this.methodHolder, doc);
					} catch (IllegalArgumentException e) {
						Message msg = new Message(
								"G0211E.METHOD_INVOCATION_FAILURE");//$NON-NLS-1$
						msg.addArgument(this.method.getName());
						ExtendedException ee = new ExtendedException(msg, e);
						s_logger.log(Level.SEVERE, ee.getFormattedText(true));
					} catch (IllegalAccessException e) {
						Message msg = new Message(
								"G0211E.METHOD_INVOCATION_FAILURE");//$NON-NLS-1$
						msg.addArgument(this.method.getName());
						ExtendedException ee = new ExtendedException(msg, e);
						s_logger.log(Level.SEVERE, ee.getFormattedText(true));
					} catch (InvocationTargetException e) {
						Message msg = new Message(
								"G0211E.METHOD_INVOCATION_FAILURE"); //$NON-NLS-1$
						msg.addArgument(this.method.getName());
						ExtendedException ee = new ExtendedException(msg, e);
						s_logger.log(Level.SEVERE, ee.getFormattedText(true));
					}
					// A message was found, so the loop skips the sleep and drains any backlog
					// without delay. It sleeps 400 ms only when nothing is waiting.
					continue;
				}
				try {
					Thread.sleep(400);
				} catch (InterruptedException e) {
				}
			}
		}

		/**
		 * Stop getting the messages from the response handler.
		 */
		public void stopGetting() {
			this.continueRunning = false;
		}
	}

	/**
	 * Set the clientid for the subscription.
	 * 
	 * @throws GeneralClientException
	 */
	protected void setClientId() throws GeneralClientException {
		// The id is sent with getBatchId and with the start and stop message requests. Until this
		// runs, they all send 0.
		this.clientId = getNextClientId();
	}

	/**
	 * Gets the next clientId from middleware to handle documents.
	 * 
	 * @return int The clientid.
	 * @throws GeneralClientException
	 */
	private int getNextClientId() throws GeneralClientException {
		InyoTracer.entering(className, "getNextClientId"); //$NON-NLS-1$
		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this.serverObject);

			RequestParams parameters = new RequestParams(
					"getNextClientId", "admin", this.collectionConfig.getId(), //$NON-NLS-1$ //$NON-NLS-2$
					this.serverObject.getAuthToken(), this.serverObject
							.getLocale(), this.serverObject.getHost());
			Request req = new Request(client, parameters);
			req.send();

			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.SingleInt);
			// The status is checked after the int is read; anything other than DONE throws.
			int clientId = resp.getIntValue(req);
			if (resp.getStat() != StatusStructure.StatusCode.DONE) {
				throw resp.getException();
			}
			InyoTracer.exiting(className, "getNextClientId"); //$NON-NLS-1$
			return clientId;
		} finally {

			if (client != null)
				ConnectionPool.getInstance().release(client);
		}

	}

	/**
	 * Checks if there are internal pending documents.
	 * 
	 * @return boolean If true, there are at least one document pending
	 *         (sucessfully sent, but still not indexed successfully).
	 * @throws GeneralClientException
	 */

	public boolean areDocumentsPending() throws GeneralClientException {
		InyoTracer.entering(className, "areDocumentsPending"); //$NON-NLS-1$
		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this.serverObject);
			RequestParams parameters = new RequestParams(
					"areDocumentsPendings", "update", //$NON-NLS-1$ //$NON-NLS-2$
					this.collectionConfig.getId(), this.serverObject
							.getAuthToken(), this.serverObject.getLocale(),
					this.serverObject.getHost());

			Request req = new Request(client, parameters);
			req.send();

			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.SingleInt);
			// The response status is not checked. Any nonzero count, including a negative one,
			// gives true.
			boolean status = true;
			int waitingDocs = resp.getIntValue(req);
			if (waitingDocs == 0)
				status = false;
			InyoTracer.exiting(className, "areDocumentsPending"); //$NON-NLS-1$
			return status;
		} finally {
			if (client != null)
				ConnectionPool.getInstance().release(client);
		}
	}

	/**
	 * Holds nothing to release, since each method returns its own pooled connection.
	 */
	public void close() throws GeneralClientException {
	}

}
