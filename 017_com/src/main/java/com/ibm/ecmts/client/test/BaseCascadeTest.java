/*
 * Shared setup for indexing tests run against a live text search server. initTest reads the host,
 * port, token and collection id from a properties file. It then connects and gets a Collection
 * whose indexing messages are routed back to getIndexingMessages, and either recreates the
 * collection or only creates it. Subclasses add documents through addDocument, which blocks until
 * the callback has recorded the batch as finished. They end with printTestSummary, which prints
 * the counters the callback keeps.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.Collection;
import com.ibm.ecmts.client.api.CollectionConfiguration;
import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.IndexableDocument;
import com.ibm.ecmts.client.api.IndexingOutputMessage;
import com.ibm.ecmts.client.api.TextSearchServer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.Properties;

public class BaseCascadeTest 
{

	protected Properties _prop = new Properties();
	
	protected String _host = "";
	protected int _port = -1;
	protected String _token = "";
	protected String _collectionId = "";
	
	protected TextSearchServer _server = null; 
	protected CollectionConfiguration _collectionConfig = null;
	protected Collection _collection = null;
	
	/**
	 * Batch ids for which an EndTask message arrived; the message callback writes them and
	 * addDocument polls them.
	 */
	protected HashSet<Integer> _terminatedTasks = new HashSet<Integer>();
	
	protected int _numberOfSuccessfullDocs = 0;
	protected int _numberOfWarningDocs = 0;
	protected int _numberOfErrorDocs = 0;
	
	/**
	 * When true, initTest deletes and recreates the collection; when false, it only attempts a
	 * create and ignores any failure.
	 */
	protected boolean _resetCollection = true;

	public boolean initTest(String propertiesFileName) {
		
		if(!initParameters(propertiesFileName)){
			System.out.println("BaseCascadeTest::initTest Error in parameters");
			System.out.println("BaseCascadeTest::initTest Exiting...");
			return false;
		}
		
		if(!connect()){
			System.out.println("BaseCascadeTest::initTest unable to connect to server");
			System.out.println("BaseCascadeTest::initTest Exiting...");
			return false;
		}
		// In the else branch a failed create is only printed, so initTest still returns true.
		if (_resetCollection) { 
			if(!resetCollection()){
				System.out.println("TestHugeFiles::main Error in resetCollection");
				System.out.println("TestHugeFiles::main Exiting...");
				return false;
			}
		}else{
			try {
				_server.createCollection(_collectionConfig);
			} catch (GeneralClientException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	protected boolean initParameters(String propertiesFileName){
		try {
			_prop.load(new FileInputStream(propertiesFileName));
		} catch (FileNotFoundException e) {
			System.out.println("Error in initParameters " + e.getMessage());
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			System.out.println("Error in initParameters " + e.getMessage());
			e.printStackTrace();
			return false;
		}
		return initParameters(_prop);
	}
	
	protected boolean initParameters(Properties props)
	{
		_prop = props;
		_host = _prop.getProperty("host");
		// The port must be an integer string; parseInt throws NumberFormatException for a missing
		// or non-numeric value instead of this method returning false.
		_port = Integer.parseInt(_prop.getProperty("port"));
		_token = _prop.getProperty("token");
		_collectionId = _prop.getProperty("col");
		if (_host.length() > 0 && _port != -1 && _token.length() > 0 && _collectionId.length() > 0)
			return true;
		else{
			System.out.println("Error in essential params");
			System.out.println("host = " + _host);
			System.out.println("port = " + _port);
			// The token is printed as "****" when it has text; a null or empty token is printed as
			// it is.
			System.out.println("token = " + (_token == null || _token.length() == 0 ? _token : "****"));
			System.out.println("collectionId = " + _collectionId);
			return false;
		}
	}
	
	protected boolean connect()
	{
		_collectionConfig = new CollectionConfiguration(_collectionId);
		try {
			_server = new TextSearchServer(_host, _port,null,_token);
			
			String physicalPath = _prop.getProperty("physical.path");
			// physical.path is optional; when it is absent, setPhysicalPath is not called.
			if (physicalPath != null)
				_collectionConfig.setPhysicalPath(physicalPath);
			
			_collection = _server.getIndexInstance(_collectionConfig);
			// The callback is bound by name through reflection, so renaming getIndexingMessages or
			// changing its signature makes this throw NoSuchMethodException and connect return
			// false.
			_collection.subscribeToMessages(this,"getIndexingMessages");
			
		} catch (GeneralClientException ex) {
			ex.printStackTrace();
			return false;
		} catch (SecurityException e) {
			e.printStackTrace();
			return false;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public void getIndexingMessages(IndexingOutputMessage doc)
	{
		// Each EndTask counts as one successful document, and addDocument submits one document per
		// batch; Warning and Error are counted once per message, and other types are only printed.
		switch (doc.getMessageType()) {
			case EndTask:
			{
				_terminatedTasks.add(doc.getBatchId());
				System.out.println("Task id " + doc.getBatchId() + " has terminated");
				_numberOfSuccessfullDocs++;
				break;
			}
			case Warning:
			{
				System.out.println("Warrning in Task id: " + doc.getBatchId() + " docId:" + new String(doc.getDocId(),0,(doc.getDocId()).length ) + " Message : " + doc.getMsgTxt());
				_numberOfWarningDocs++;
				break;
			}
			case Error:
			{
				System.out.println("Error Task id: " + doc.getBatchId() + " docId:" + new String(doc.getDocId(),0,(doc.getDocId()).length ) + " Message : " + doc.getMsgTxt());
				_numberOfErrorDocs++;
				break;
			}	
			default:
			{
				System.out.println("***default!!! Task id: " + doc.getBatchId() + " docId:" + new String(doc.getDocId(),0, (doc.getDocId()).length ) + " Message : " + doc.getMsgTxt());
				break;
			}
		}
	}
	
	
	protected boolean resetCollection() {

		// A failed delete is only printed; the return value depends solely on whether the create
		// succeeds.
		try {
			_server.deleteCollection(_collectionConfig);
		} catch (GeneralClientException e) {
			e.printStackTrace();
		}
		
		try {
			_server.createCollection(_collectionConfig);
			return true;
		} catch (GeneralClientException e) {
			e.printStackTrace();
			return false;
		}
	}	
	
	protected boolean addDocument(IndexableDocument hugeFile)
	{
		int batchId = -1;
		IndexableDocument[] documents = {hugeFile};
		try {
			// The returned batch id is the value the EndTask callback later adds to
			// _terminatedTasks.
			batchId = _collection.addOrReplaceDocuments(documents);
		} catch (GeneralClientException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// Polls up to 30 times, sleeping 20 seconds after each miss, so a batch not finished
		// within about 30 × 20 = 600 seconds makes the method return false; an interrupt only cuts
		// the current sleep short.
		for (int i = 0; i < 30; i++) {
			if (_terminatedTasks.contains(batchId)){
				return true;
			}
			System.out.println("" + i + "TestHugeFiles::addDocument task has not being " +
					"completed: sleeping for 20 seconds...");
		try {
				Thread.sleep(20000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println("TestHugeFiles::addDocument failed to add document waited 400 seconds");
		return false;
	}	
	
	
	protected void printTestSummary()
	{
		System.out.println("**************");
		System.out.println("Test completed");
		System.out.println("Number of successfull documents = " + _numberOfSuccessfullDocs);
		System.out.println("Number of warning documents = " + _numberOfWarningDocs);
		System.out.println("Number of error documents = " + _numberOfErrorDocs);
		System.out.println("**************");
	}
}
