package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.util.Base64;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Vector;

/**
 * 
 * A document queue that forwards the documents of an in memory document queue
 * to a remote server through a REST API.
 * 
 *
 */
public class DocumentQueueRestApi implements DocumentQueueInterface {
	
	private final static String copyright = 
		"Example Confidential " + 
		"OCO Source Materials " + 
		"Program Number: 5724-V36 " + 
		"(c) Copyright Example Co. 2006, 2008. " + 
		"All Rights Reserved." + 
		"The source code for this program is not published or " + 
		"otherwise divested of its trade secrets, " + 
		"irrespective of what has been deposited with the " +
		"U.S. Copyright Office.";
	
	
	/** kill switch */
	private volatile boolean stop = false;
	
	/** The poll wait between collection scans. */
	private int emptyWait = 0;
	
	/** Cache of the collections to send to the search node */
	private Vector<String> candidateCollections;

	/** Cache of the queued documents */
	private LinkedList<QueuedDocument>  list;
	
	/** The in memory document queue we will draw data from */
	private DocumentQueue documentQueue = null;
	
	/*
	 * Stores the remote host and port number details
	 */
	String remoteMachineName = "localhost";
	int	remoteMachinePort = 8888;
	String messageToServer = "/api/document";
	
	String password = "PASSWORD_PLACEHOLDER";
	Thread sendData = null;
	
	private static String getEncodedCredentials ( final String password )
    {
      return Base64.encode( (":"+password).getBytes() );
    }
	
	
	/**
     * This class is just to send the updates to the remote machine to
     * perform the Lucene index updates, different rest API's need to implemented to
     * work with other servers
     */
    
    public class RestApiDataSend implements Runnable{
    

      /**
       * Scan forever on the queue for new collections sending the document changes to the remote server
       */	
      public void run(){
    	  candidateCollections.removeAllElements();
    	  while(!stop){
    		  try {
    			  	//Sync up the collections from the in memory document queue
    			    documentQueue.getAllCollections(candidateCollections);
    			    
    				for (int j=0;j<candidateCollections.size();j++){
    					
    					try {
    						//Keep flushing the docs from document queue & sending to the remote machines
    						documentQueue.getDocuments(candidateCollections.get(j), list, 0);
    					
    						QueuedDocument qdoc = null;
    						LinkedList<QueuedDocument> failed = new LinkedList<QueuedDocument>();
    		
    						//Start sending the docs we have just picked up from the queue - including the 
    						//delete document requests
    						ListIterator<QueuedDocument>  iter = list.listIterator();
    						while (iter.hasNext()){
    							qdoc = iter.next();
    							if (!sendDocument(qdoc,candidateCollections.get(j))) {
    								System.err.println("Failed to send the document: "+ qdoc.getDocument().getUri());
    								iter.remove();
    								failed.add(qdoc);
    							}
    						}						
    						//Clean up the document queue and remove the sent documents
    						documentQueue.removeDocuments(candidateCollections.get(j),list);
    						documentQueue.returnDocuments(candidateCollections.get(j),failed);
    						list.clear();
    					
    					} catch (Throwable t) {
    						System.err.println(t.getMessage());
    					}  			
    				}
    			      		
    				Thread.sleep(emptyWait);
    				
    		  } catch (InterruptedException exc) {
    			  System.err.println(exc.getMessage());
    		  }
    		  
    	  }
      }
    
      //The logic for sending the document to search runtime
      @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "REC", justification = "Catch for debugging")
      boolean sendDocument(QueuedDocument qdoc, String collection){
    	  try{
    		  
    		  //Open the HTTP connection to the server socket for sending the doc updates
    		  URL url = new URL("http", remoteMachineName,remoteMachinePort, messageToServer);
    		  HttpURLConnection newConnection = (HttpURLConnection)url.openConnection();
          
    		  //Set the inputs and outputs we expect from the server
    		  newConnection.setDoInput(true);
    		  newConnection.setDoOutput(true);
    		  newConnection.setRequestMethod("POST");

    		  //First make sure we get a base document instance out of the queued document
    		  BaseDocument bdoc = qdoc.getDocument();

            //1) The delete document request
    		  if (bdoc instanceof DeleteDocument){
              	System.out.println("Deleteing the document: " + bdoc.getUri());
              
              	//Set the method action for this connection
              	newConnection.setRequestMethod("DELETE");
              
              	//Set the other parameters like the collection identifier and URI identifier
              	//for the source doc and also set the action for the current request as delete document
              	newConnection.addRequestProperty("index", collection);
              	newConnection.addRequestProperty("docId", bdoc.getUri());
              	newConnection.addRequestProperty("action", "deleteDocument");
                newConnection.addRequestProperty("Authorization", "Basic "+getEncodedCredentials(password));		

              	//No body for delete so just close the connection
              	OutputStream out = newConnection.getOutputStream();
              	out.flush();
              	out.close();
              	return newConnection.getResponseCode() == HttpURLConnection.HTTP_OK;
    		  }
          //2) Add document request with collection, docid and last modified date & doc type
    		  else if (bdoc instanceof DataBufferStreamDocument){
              DataBufferStreamDocument dsdoc = (DataBufferStreamDocument)qdoc.getDocument();
              dsdoc.resetInputStream();
              Metadata metaData = dsdoc.getMetadata();
              	newConnection.addRequestProperty("collection", collection);
              	newConnection.addRequestProperty("docid", qdoc.getDocument().getUri());
              	newConnection.addRequestProperty("action", "addDocument");
              	if (	metaData.get("ContentType") != null)
              					newConnection.addRequestProperty("doctype", metaData.get("ContentType"));
              	if (metaData.get("ModifiedDate") != null)
              					newConnection.addRequestProperty("lastmodified", metaData.get("ModifiedDate"));
                newConnection.addRequestProperty("Authorization", "Basic "+getEncodedCredentials(password));		

              	OutputStream out = newConnection.getOutputStream();
              	InputStream in = ((StreamedDocument)qdoc.getDocument()).getInputStream();
              	byte[] buffer = new byte[2048];
              	int count;
              	while ((count=in.read(buffer)) >= 0){
                    out.write(buffer, 0, count);
              	}
              	out.flush();
              	in.close();
              	out.close();
              
              	if ( newConnection.getResponseCode() == HttpURLConnection.HTTP_OK ){
              		return true;
              	}else{
              		return false;
              	}
            // 3. Add document request with collection, docid and doc type
    		  }else if (bdoc instanceof StreamedDocument) {			  
              	newConnection.addRequestProperty("collection", collection);
              	newConnection.addRequestProperty("docid", qdoc.getDocument().getUri());
              	newConnection.addRequestProperty("action", "addDocument");
              	newConnection.addRequestProperty("doctype", "text/html");
            
                newConnection.addRequestProperty("Authorization", "Basic "+getEncodedCredentials(password));		

              	OutputStream out = newConnection.getOutputStream();

              	InputStream in = ((StreamedDocument)qdoc.getDocument()).getInputStream();
              	byte[] buffer = new byte[2048];
              	int count;
              	while ((count=in.read(buffer)) >= 0){
                    out.write(buffer, 0, count);
              	}
              	out.flush();
              	in.close();
              	out.close();

              	if ( newConnection.getResponseCode() == HttpURLConnection.HTTP_OK ){
              		return true;
              	}else{
              		return false;
              	}              
    		  }else {
    			  System.err.println("Invalid document type: "+qdoc.toString()+ " " + bdoc.toString());
    			  return true;
    		  }
    	  }catch (Exception e){  		  
    		  System.out.println("Exception = " + e);
    		  e.printStackTrace();
    	  }
    	  return false;
      }
  
      /**
       * Caution: This will stop processing, irrespective of any queued documents
       */
      public void stopProcessing(){
          	stop=true;
      }
      
      
    }

    /**
     * Constructor.
     * 
     * @param emptyWait
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SC", justification = "incomplete code")
    public DocumentQueueRestApi(int emptyWait, DocumentQueue docQueue) {
          this.emptyWait = emptyWait;
          this.documentQueue = docQueue;
          list = new LinkedList<QueuedDocument>();
          candidateCollections = new Vector<String>();
          sendData = new Thread(new RestApiDataSend());

          sendData.start();
    }

    /** Constructor.
     * 
     *  Arguments:
     *  
     * @param docQueueCapacity Specifies the capacity for the bounded blocking queue
     * @param emptyWait milliseconds to wait between scanning for documents on the queue
     * @param docQueue use the specified document queue (an internal queue will be created if this is null)
     * 
     * remoteMachineName - the remote machine to the rest api client code has to connect for sending the 
     * document updates. 
     * 
     * remoteMachinePort - the port on which the remote server listens on to perform the Lucene update
     * 
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SC", justification = "incomplete code")
    public DocumentQueueRestApi(int docQueueCapacity, int emptyWait, DocumentQueue docQueue, String remoteMachineName, int remoteMachinePort) {
		this.emptyWait = emptyWait;
		this.remoteMachineName = remoteMachineName;
		this.remoteMachinePort = remoteMachinePort;
		
          if (docQueue != null)
        	  	this.documentQueue = docQueue;
          else
        	  	this.documentQueue = new DocumentQueue(docQueueCapacity);
          
          list = new LinkedList<QueuedDocument>();
          candidateCollections = new Vector<String>();
          sendData = new Thread(new RestApiDataSend());

          sendData.start();
    }
      
	public void addDocument(String collection, BaseDocument document)
			throws DocumentQueueInsertException {
			documentQueue.addDocument(collection, document);
	}

	public void addDocumentStream(String collection, BaseDocument bdoc)
			throws DocumentQueueInsertException {
			documentQueue.addDocumentStream(collection, bdoc);
	}

	public void drainTo(
			Hashtable<String, LinkedList<QueuedDocument>> priQueues) {
		System.err.println("Your are Not support to be here");
	}

	@SuppressWarnings("unused")
	public void getDocuments(String collection, LinkedList<QueuedDocument> list, int maxDocuments) {
		while(true){
			try {
				this.wait();
			} catch (InterruptedException e) { 
				e.printStackTrace(); 
			}
		}
	}

	public void getStatus(Vector<String> collectionIds, Vector<Boolean> pending, Vector<String> uris, Vector<String> classNames, Vector<String> dataFileNames) {
		documentQueue.getStatus(collectionIds, pending, uris, classNames, dataFileNames);
	}

	public long getTotalDocsProcessed() {
		return documentQueue.getTotalDocsProcessed();
	}

	public void removeDocuments(String collection,
			LinkedList<QueuedDocument> toBeRemoved) {
		System.err.println("Your are Not support to be here");
	}


	@Override
	public void getAllCollections(Vector<String> collections) {
		
	}

	@Override
	public int getCounter() {
		return documentQueue.getCounter();
	}
	
	
	public String getPassword(){
		return password;
	}
	
	public void setPassword(String password){
		this.password = password;
	}


	@Override
	public void renameCollection(String providerName, String targetName) {
		documentQueue.renameCollection(providerName, targetName);
	}


	@Override
	public void returnDocuments(String collection,
			LinkedList<QueuedDocument> toBeReturned) {
		documentQueue.returnDocuments(collection, toBeReturned);
	}


	@Override
	public boolean doDocumentsExistForCollection(String collection) {
		return documentQueue.doDocumentsExistForCollection(collection);
	}
}
