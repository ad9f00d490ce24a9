/*
 * Serves one request per execute call: the action header selects one of five private routines,
 * each of which writes its reply to the output stream. Callers pull a batch of queued documents
 * with the collection and constructor timestamps, fetch collection or constructor configuration,
 * and push prepared documents back, which moves each one from the input queue to the prepared
 * queue. Profiling and debug output depend on the two flags the factory sets right after
 * construction, so those setters must run before execute.
 */
package com.ibm.es.nuvo.inyo.preparation;

import com.ibm.ecmts.constructor.ConstructorConfiguration;
import com.ibm.ecmts.constructor.ConstructorsRepository;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.documentqueue.DocumentBatch;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.PreparedDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.inyo.util.DB2Logger;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoLogger;
import com.ibm.es.nuvo.inyo.util.InyoSocketUtil;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InyoPreparationHandler implements InyoHandler {

	private static final String copyright = "IBM Confidential "
			+ "OCO Source Materials "
			+ "5724-R21 Â© Copyright IBM Corp. 2006, 2007. "
			+ "  All Rights Reserved. "
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	private static final String sourceClass = InyoPreparationHandler.class.getName();

	private static final Logger s_logger = Logger.getLogger(sourceClass);
	
	/**
	 * Set only through setProfileState; when true, each routine measures elapsed milliseconds and
	 * prints them after the reply is sent, so the figure includes the send.
	 */
	private boolean profile;
	/**
	 * Set only through setDebugState; when true, routines print the action, batch size or
	 * collection id they handled.
	 */
	private boolean debug;

	public void setProfileState(boolean val) {
		InyoTracer.entering(sourceClass, "setProfileState");
		profile = val;
	}
	
	public void setDebugState(boolean val) {
		InyoTracer.entering(sourceClass, "setDebugState");
		debug = val;
	}

	public void shutdown(Hashtable headers, OutputStream out)
			throws InyoException {
	}

	public void shutdown() throws InyoException {
	}
	
	public void execute(Hashtable headers, DataInputStream in, DataOutputStream out)
		throws InyoException {

		InyoTracer.entering(sourceClass,"execute");

		// Actions are matched exactly and case-sensitively; a missing action header leaves action
		// null, and the first equals call then throws NullPointerException.
		String action = (String) headers.get("action");
		
		if (debug) {
			InyoLogger.println("in Preparation handler and Action " + action);
		}

		// ResponseSent is written into the shared headers before the routine runs, so it stays set
		// even if the routine throws; an unrecognized action writes no reply and leaves the header
		// unset.
		if (action.equals("getDocuments")){
			headers.put("ResponseSent", "true");
			getDocumentsForPreparation(headers, out);
		}
		else if (action.equals("setPreparedDocuments")){
			headers.put("ResponseSent", "true");
			setPreparedDocuments(headers, in, out);
		}
		else if (action.equals("getCollectionConfiguration")){
			headers.put("ResponseSent", "true");
			getCollectionConfiguration(headers, out);
		}
		else if (action.equals("getConstructorConfiguration")){
			headers.put("ResponseSent", "true");
			getConstructorConfiguration(headers, out);
		}
		else if (action.equals("getConstructorsConfiguration")){
			headers.put("ResponseSent", "true");
			getConstructorsConfiguration(headers, out);
		}

		InyoTracer.exiting(sourceClass,"execute");
		
	}

	
	/**
	 * Sends one DocumentBatch holding up to the requested number of queued documents plus the
	 * timestamps of the collection configuration and of its constructors.
	 */
	private void getDocumentsForPreparation(Hashtable headers, DataOutputStream out)
		throws InyoException {
	
		InyoTracer.entering(sourceClass,"getDocumentsForPreparation");

		// The batch size arrives as text; a missing or non-numeric value makes parseInt throw
		// NumberFormatException, which is not wrapped as InyoException.
		int numOfDocs = Integer.parseInt((String) headers.get("slaveMasterBatchSize"));
		
		LinkedList<StreamedDocument> docList = new LinkedList<StreamedDocument>();
		DocumentBatch docBatch = new DocumentBatch();
		
		long t0 = 0;

		if (profile) {
			t0 = System.currentTimeMillis();
		}

		// The manager fills docList in place and returns the collection id, so one batch carries a
		// single collection; an empty list is then forced to the empty id whatever was returned.
		String collectionId = GlobalSystem.getSingleInstance()
									.getDocumentPreparationManager().getNextDocuments(docList, numOfDocs);
		
		// received a list of docs.
		// Check if there are no docs in queue then return an empty collectionId
		if(docList.size() == 0) collectionId = "";

		// Set docList and collection timestamp into docBatch
		try {
			Date collConfTimestamp = null;
			Hashtable<String,Date> constructorsTimestamp = null;
			// Timestamps are looked up only for a non-empty id, so an empty batch is still sent,
			// with an empty id and null timestamps; a lookup failure is logged and rethrown before
			// anything is written.
			if (collectionId != null && !collectionId.equals("")) {
				collConfTimestamp = GlobalSystem.getSingleInstance()
								.getConfigurationManager()
								.getCollection(collectionId).getTimeStamp();
				constructorsTimestamp = ConstructorsRepository.getConstructorTimestampPerCollection(collectionId);
			}
			docBatch.set(collectionId, docList, collConfTimestamp, constructorsTimestamp);
		}
		catch (ConfigurationManagerException e) {
			InyoException ex = new InyoException(e);
			s_logger.logp(Level.SEVERE, sourceClass, "getDocumentsForPreparation", ex.getLocalizedMessage());
			throw ex;
		}
		
		if (debug) {
			InyoLogger.println("DEBUG: Number of docs given for preparation = "+ docList.size());
		}

		// Sent even when the batch is empty, so a getDocuments request gets a batch object back
		// unless an earlier step threw.
		InyoSocketUtil.sendResponse(out, docBatch);

		if (profile) {
			t0 = System.currentTimeMillis() - t0;
			DB2Logger.println("PROFILE: Time taken by Get Docuemnt for Preparation in ms "+ t0);
		}

		InyoTracer.exiting(sourceClass,"getDocumentsForPreparation");
		
	}

	/**
	 * Reads a serialized DocumentBatch of prepared documents from the request stream, moves each
	 * one from the input queue to the prepared queue under the batch's collection id, then
	 * acknowledges.
	 */
	private void setPreparedDocuments(Hashtable headers, DataInputStream in, DataOutputStream out)
			throws InyoException {

		InyoTracer.entering(sourceClass, "setPreparedDocuments");

		try {
			long t0 = 0;
			if (profile) {
				t0 = System.currentTimeMillis();
			}

			LinkedList<PreparedDocument> preparedDocs = new LinkedList<PreparedDocument>();
			DocumentBatch docBatch = new DocumentBatch();
			// The stream must be positioned at the start of the serialized batch; class, cast or
			// stream errors are caught below and rethrown as InyoException.
			ObjectInputStream ois = new ObjectInputStream(in);
			docBatch = (DocumentBatch) ois.readObject();
			preparedDocs = docBatch.getList();
			String collectionId = docBatch.getCollectionId();
			
			// Insert into the prepared Q
			DocumentQueueInterface preparedQ = GlobalSystem.getSingleInstance()
					.getPreparedDocumentQueue();
			// Remove from input Q
			DocumentQueueInterface inputQ = GlobalSystem.getSingleInstance()
					.getDocumentQueue();
			
			ListIterator<PreparedDocument> docsIter = preparedDocs.listIterator();

			while (docsIter.hasNext()) {

				PreparedDocument doc = docsIter.next();

				// documentProcessDone runs only if addDocument succeeded, so a document whose
				// insert fails stays in the input queue; the failure is logged and the loop
				// continues, so one bad document does not abort the batch.
				try {
					preparedQ.addDocument(collectionId, doc);
					inputQ.documentProcessDone(collectionId, doc.getUri());
				} catch (DocumentQueueInsertException dqi) {

					InyoException ae = new InyoException(new Message("R0025E.REPARED_DOCUMENT_INSERT_ERROR",
									doc.getUri(), collectionId), dqi);
					if (s_logger.isLoggable(Level.SEVERE))
						s_logger.logp(Level.SEVERE, sourceClass, "setPreparedDocuments", ae.getLocalizedMessage());

				} // end of catching block
			} 
			if (profile) {
				t0 = System.currentTimeMillis() - t0;
				DB2Logger.println("PROFILE: Time taken by set prepared documents "
								+ t0);
			}

			// With a null stream the documents are still moved but no acknowledgement is written.
			if (out != null) {
				InyoSocketUtil.sendResponse(out);
			}
			
		} catch (Exception e) {
			// Any exception from deserializing, queue access or sending the acknowledgement is
			// wrapped, logged and rethrown, skipping the exiting trace.
			InyoException ex = new InyoException(e);
			s_logger.logp(Level.SEVERE, sourceClass,"setPreparedDocuments", ex.getLocalizedMessage());
			throw ex;			
		}
		InyoTracer.exiting(sourceClass, "setPreparedDocuments");
	}

	
	/**
	 * Sends the whole CollectionConfiguration for the collection named by the index header; if the
	 * lookup throws, nothing is written and the error is logged and rethrown.
	 */
	private void getCollectionConfiguration(Hashtable headers, DataOutputStream out)
		throws InyoException {

		InyoTracer.entering(sourceClass, "getCollectionConfiguration");
		
		try {
			String collectionId = (String) headers.get("index");
			long t0 = 0;
			if (profile) {
				t0 = System.currentTimeMillis();
			}
			CollectionConfiguration colConf = GlobalSystem.getSingleInstance()
					.getConfigurationManager()
					.getCollection(collectionId);

			if (debug) {
				InyoLogger.println("DEBUG: Retrieve configuration for collection "+ collectionId);
			}
	
			InyoSocketUtil.sendResponse(out, colConf);

			if (profile) {
				t0 = System.currentTimeMillis() - t0;
				DB2Logger.println("PROFILE: Time taken by Get collection configuration " + t0);
			}
		}catch (ConfigurationManagerException e) {
			InyoException ex = new InyoException(e);
			s_logger.logp(Level.SEVERE, sourceClass,"getCollectionConfiguration", ex.getLocalizedMessage());
			throw ex;			
		}

		InyoTracer.exiting(sourceClass, "getCollectionConfiguration");
	}
	
	
	/**
	 * Sends the runtime configuration of the one constructor named by ctor.name in the collection
	 * named by index.
	 */
	private void getConstructorConfiguration(Hashtable headers, DataOutputStream out)
	throws InyoException {

		InyoTracer.entering(sourceClass, "getCollectionConfiguration");

		String collectionId = (String) headers.get("index");
		String constructorName = (String) headers.get("ctor.name");
			long t0 = 0;
			if (profile) {
				t0 = System.currentTimeMillis();
			}
		   	ConstructorConfiguration cnsrConfig = 
		   		ConstructorsRepository.getConstructorRTConfig(collectionId, constructorName);
			if (debug) {
				InyoLogger.println("DEBUG: Retrieve configuration for collection "+ collectionId);
			}
			InyoSocketUtil.sendResponse(out, cnsrConfig);

			if (profile) {
				t0 = System.currentTimeMillis() - t0;
				DB2Logger.println("PROFILE: Time taken by Get collection configuration " + t0);
			}

		InyoTracer.exiting(sourceClass, "getCollectionConfiguration");
	}
	
	
	/**
	 * Sends the list of all constructor runtime configurations for the collection in index as a
	 * single reply.
	 */
	private void getConstructorsConfiguration(Hashtable headers, DataOutputStream out)
	throws InyoException {

		InyoTracer.entering(sourceClass, "getCollectionConfiguration");

		String collectionId = (String) headers.get("index");
			long t0 = 0;
			if (profile) {
				t0 = System.currentTimeMillis();
			}
		   	LinkedList<ConstructorConfiguration> cnsrConfigList = 
		   		ConstructorsRepository.getConstructorRTConfigPerCollection(collectionId);
			if (debug) {
				InyoLogger.println("DEBUG: Retrieve configuration for collection "+ collectionId);
			}
			InyoSocketUtil.sendResponse(out, cnsrConfigList);

			if (profile) {
				t0 = System.currentTimeMillis() - t0;
				DB2Logger.println("PROFILE: Time taken by Get collection configuration " + t0);
			}

		InyoTracer.exiting(sourceClass, "getCollectionConfiguration");
	}
	
	
	/**
	 * Always reports completion, since no request state is held between execute calls.
	 */
	public boolean done() {
		InyoTracer.entering(sourceClass,"done");
		return true;
	}

	public StatusStructure getStatus() throws InyoException {
		InyoTracer.entering(sourceClass,"");
		return null;
	}

	public void register(InyoHandler handler) {
		
	}

	public void setTimeOut(int timeinMillis) {		
	}

}
