package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.dataio.ingest.IngestResult;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * Documents are held per collection in arrival order; counter tracks how many are held overall,
 * and a document stays counted until removeDocuments takes it off.
 */
public class DocumentQueue implements DocumentQueueInterface{

	private final static String copyright = "IBM Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright IBM Corp. 2006, 2008." +
	" All Rights Reserved." +
	"The source code for this program is not " +
	"published or otherwise divested of its trade " +
	"secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	private final static String DocQueueElement = "doc_queue";
	private final static String BatchElement = "batch";
	private final static String CollectionIdElement = "collection";

	private Hashtable<String, QueuedDocument> documentsInBatch;
	
	protected Hashtable<String, long[]> docsProcessedByCollection = null;
	
	int maxSize;
	Hashtable<String, LinkedList<QueuedDocument>> documents;
	Object waitToReceive = new Object();                    // Guards updates of counter
	volatile int counter;                             // Count of documents on the queue
	private String tempCollectionId = null;                 // Temp collection id during restore.
	
	/**
	 * Lock used to coordinate adding documents to the queue
	 * with removing them. Uses a fair ReentrantLock.
	 */
	final Lock lock = new ReentrantLock(true);
	Condition notFull = null;
	private boolean traceQueue;
 	
	/**
	 * constructor
	 * @param maxSize
	 */
	public DocumentQueue(int maxSize) {
		documents = new Hashtable<String, LinkedList<QueuedDocument>>();
		this.maxSize = maxSize;
		counter = 0;
		notFull = lock.newCondition();
		this.documentsInBatch = new Hashtable<String, QueuedDocument>();
		this.docsProcessedByCollection = new Hashtable<String, long[]>();
		// The queueTrace system property, read once here, turns tracing on regardless of the
		// logger level.
		String traceOn = System.getProperty("queueTrace");
		if (traceOn != null)
		{
			traceOn = traceOn.toLowerCase();
			this.traceQueue = Boolean.parseBoolean(traceOn);
		}else{
			this.traceQueue = false;
		}
	}

	/**
	 * @param collectionIds - get all the collections that have documents in the queue
	 */
	public void getAllCollections(Vector<String> collectionIds)
	{
		synchronized(this.documents)
		{

			
			// Ids are appended to the caller's vector, which is not cleared first.
			Enumeration<String> collectionIdKeys = this.documents.keys();
			
			for (;collectionIdKeys.hasMoreElements();) 
			{
				String collectionId =
					collectionIdKeys.nextElement();
			
				collectionIds.add(collectionId);
			}

		}

	}

	/**
	 * Adds a document to the document queue.  Blocks if document queue is full.
	 * 
	 * This method will invoke all IngestHandlers configured for the specified IngestType, if any
	 * @param collectionId
	 * @param document
	 * @throws DocumentQueueInsertException 
	 */
	public void addDocument(String collectionId, BaseDocument document) throws DocumentQueueInsertException {
		
		if ( Loggers.tracer.isLoggable(Level.FINE)  || true == this.traceQueue)
		{
			traceQueueSize("addDocument", document.getUri());
		}

		
		IngestResult result = null;
		try {
			
			result = IngestManager.instance().execute(document);
			
			// If ingest produced a result, queue all of its documents.
			// Otherwise, simply submit this document.
			if (result != null) {
				// Ingest can expand one document into several, and all of them go to the same
				// collection. Thread.interrupted clears the interrupt flag, so an interrupted
				// thread stops queuing further results without raising an error.
				while (result.hasNext() && !Thread.interrupted()) {
					addDocumentOnQueue(collectionId, result.nextDocument());
				}
			} else {
				addDocumentOnQueue(collectionId, document);
			}
		} catch (IngestException e) {
			throw new DocumentQueueInsertException(new Message("I0008E.CANNOT_INSERT_DOCUMENT", 
					collectionId, document.getUri()), e);
		} finally {
			if (result != null) {
				try {
					// The result is always closed, even after an error; a failure while closing is
					// swallowed so it does not hide the original exception.
					result.close();
				} catch (IngestException e) {
					// ignored
				}
			}
		}
	}
	
  /**
   * 
   * @param collectionId
   * @return
   */
 public boolean doDocumentsExistForCollection(String collectionId)
  {
	/**
	 * Use the boolean found to determine if any collectionId
	 * that matches the one passed in had documents
	 */
	boolean found = false;
		  synchronized(this.documents)
		  {
			  for (Enumeration<String> e = this.documents.keys();
			  	e.hasMoreElements() && !found;) 
			  {
				  String key = e.nextElement();
				  /**
				   * A document is found on the queue only when we 
				   * the the key matches the collectionId passed in
				   * and the size of the linked list is > 0
				   */
				  
				  if(key.equals( collectionId ))
				  {
				  List<QueuedDocument> docs = this.documents.get(key);
				  // A collection key with an empty list counts as having no documents.
				  found = ( (docs!= null) && (docs.size() > 0));
				  }
				  
			  }	
		  }
		  return found;
 }

 /**
  * 
  * @param methodName
  * @param uri
  */
 private void traceQueueSize(String methodName, String uri)
 {
	 Message msg = null;
	 if(uri != null)
     {
		  msg = new Message("G0002I.TRACE_MESSAGE","DocumentQueue",methodName, "\t Qsize: \t" + this.counter + "\t time: \t" + System.currentTimeMillis() + "\t" + uri);
	
	 }
	 else
	 {
		 msg = new Message("G0002I.TRACE_MESSAGE","DocumentQueue",methodName, "\t Qsize: \t" + this.counter + "\t time: \t" + System.currentTimeMillis() + "\t");
	 }
	 // With queueTrace set, trace lines go to standard error instead of the FINE logger.
	 if(true == this.traceQueue)
	 {
		 System.err.println(msg.toTextFormat());
	 }else{
		 Loggers.tracer.log(Level.FINE, msg);
	 }
 }
 
 /**
   * Add a document on the queue
   * @param collectionId
   * @param document
   * @throws DocumentQueueInsertException 
   */
  private void addDocumentOnQueue(String collectionId, BaseDocument document) throws DocumentQueueInsertException 
  {
 	 // Block until there is room on the queue.
	  try 
	  {
		// wait for room on the queue to add a document
		waitOnQueue();
	  } catch (InterruptedException e) {
		throw new DocumentQueueInsertException(new Message("I0008E.CANNOT_INSERT_DOCUMENT", 
          		collectionId, document.getUri()), e);
	  
	  }
	  // The slot was already counted in waitOnQueue; placeDocOnQueue itself never changes counter.
	  placeDocOnQueue(collectionId, document);
   }
  
  /**
   * 
   * @param collectionId
   * @param document
   * @throws DocumentQueueInsertException 
   */
  public void addDocumentStream(String collectionId, BaseDocument document) throws DocumentQueueInsertException {
	  addDocument( collectionId, document);
  }

  /**
   * 
   * @return
   */
	public long getTotalDocsProcessed()
	{
		long docsProcessed = 0;
		synchronized(this.docsProcessedByCollection)
		{
			
			  for (Enumeration<long[]> e = this.docsProcessedByCollection.elements();
			  	e.hasMoreElements();) 
			  {
				  long counterObject[] = e.nextElement();
				  docsProcessed = docsProcessed + counterObject[0];				  
			  }			
		}
		return docsProcessed;
	}
	
	/**
	 * 
	 * @return
	 */
	public Hashtable<String, long[]> getTotalDocsProcessedByCollection()
	{
		// Hashtable.clone copies only the table, so the long[] counters are shared and keep
		// changing as more documents are removed.
		return (Hashtable<String, long[]>) this.docsProcessedByCollection.clone();
	}
	
    /**
     * Retrieve documents from the queue. Up to batchSize 
     * documents may be returned. The retrieved documents are
     * left on the queue and are marked as retrievePending.
     * Call removeDocuments to remove the documents from the queue.
     * Call returnDocuments to allow reprocessing.
     * 
     * Note that only documents that are not pending will be returned.
     * 
     * @param collectionId
     * @param documents
     * @param batchSize
     */
   public void getDocuments(String collectionId, 
		   LinkedList<QueuedDocument> documents, int batchSize) {
	   // Get matching collection
	   LinkedList<QueuedDocument> myDocs = this.documents.get(collectionId);

	   if (null != myDocs) {
		   synchronized (this.documents) {
			   boolean done = false;
			   boolean olderPending = false;
			   ListIterator<QueuedDocument> li = myDocs.listIterator();
						  
			   while (li.hasNext() && !done) { 
				   QueuedDocument queuedDoc = li.next();
				   String uri = queuedDoc.getDocument().getUri();
				   
				   // olderPending is set before the checks below, so it also covers the current
				   // document. An update-index document is only handed out when nothing before it,
				   // or itself, is pending.
				   if (!olderPending) {
					   olderPending = queuedDoc.isRetrievePending();
				   }
				   
				   boolean isCommandDoc = isCommandDocument( uri );
				   boolean isUpdateIndexDoc = isUpdateIndexDocument(queuedDoc.getDocument());
				   // A pending command document blocks the rest of the collection, so nothing
				   // queued after a command is processed until that command is removed or
				   // returned.
				   if (isCommandDoc && queuedDoc.isRetrievePending()) {
					   return;
				   }
				   if (isUpdateIndexDoc && olderPending) {
					   return;
				   }
				   // Skip documents that are pending, that have no uri,
				   // or whose uri is already in a batch.
				  if ((!queuedDoc.isRetrievePending()) 
						   && (null != uri) 
						   && (!this.documentsInBatch.containsKey(uri))) {
					   queuedDoc.setRetrievePending(true);
					   documents.add(queuedDoc);
					   // A batchSize of zero or less means no limit; drainTo relies on this to
					   // take every eligible document.
					   done = (( batchSize > 0) && ( documents.size() >= batchSize));
					   if(null != uri)
					   {
						   // documentsInBatch is keyed by uri across all collections, so the same
						   // uri cannot be out in two batches at once, even from different
						   // collections.
						   this.documentsInBatch.put(uri, queuedDoc);
					   }
					   
				   }
			   }
		   }
	   }
   }
   
   /**
    * 
    * @param doc
    * @return
    */
   private boolean isUpdateIndexDocument( BaseDocument doc) {
	   if ((null != doc) && (doc instanceof UpdateIndexDocument)) {
		   return true;
	   }
	   return false;
   }

  /**
   * Drain the queue of all documents.
   * The documents returned from this method are marked
   * as retrieve pending. The queue is not emptied.
   * @param batches
   */
  public void drainTo(Hashtable<String, LinkedList<QueuedDocument>> batches) {
	  // Every eligible document is marked pending and also stays on the queue; a collection with
	  // nothing eligible still gets an empty list.
	  synchronized (this.documents) {
		  for (java.util.Enumeration<String>e = this.documents.keys(); e.hasMoreElements();) {
			  String collectionId = e.nextElement();
			  LinkedList<QueuedDocument> documents = new LinkedList<QueuedDocument>();
			  getDocuments(collectionId, documents, 0);
			  batches.put(collectionId, documents);
		  }
	  }
  }

  /**
   * Remove the documents from the queue.
   * @param collectionId
   * @param queuedDocs
   */
  public void removeDocuments(String collectionId, 
		  LinkedList<QueuedDocument> queuedDocs) {
	  synchronized(this.documents) {		  
		  ListIterator<QueuedDocument> li = queuedDocs.listIterator();
		  LinkedList<QueuedDocument> myDocs = this.documents.get(collectionId);
		  while (li.hasNext()) { 
			  QueuedDocument queuedDoc = li.next();
			  String uri = queuedDoc.getDocument().getUri();
			  if ( Loggers.tracer.isLoggable(Level.FINE)  || true == this.traceQueue)
			  {
				 traceQueueSize("removeDocuments", uri);
			  }
			
			  if(uri != null)
			  {
				// remove the document from the hashtable if uri is not null
			  	this.documentsInBatch.remove(uri);
			  }
				  
			  queuedDoc.dispose();
			  if (null != myDocs) {
				  myDocs.remove(queuedDoc);
				  // An emptied collection is dropped from the table, so getAllCollections and writeTo
				  // no longer see it.
				  if (myDocs.size() == 0) {
					  this.documents.remove(collectionId);
				  }
			  }
		  }
	  }
	  
	  	lock.lock();
		try {
			synchronized (this.waitToReceive) {
			    // The count drops by the whole batch, including documents whose collection list
			    // was already gone, so callers should pass exactly what getDocuments handed out.
			    counter -= queuedDocs.size();
				long[] counterObject = docsProcessedByCollection.get(collectionId);
				
				// create the object if it doesn't exist
				if(null == counterObject)
				{
					// create an object			
					counterObject = new long[1];				
					counterObject[0] = 0;
					synchronized(docsProcessedByCollection)
					{
						docsProcessedByCollection.put(collectionId, counterObject);
					}
				}
				// Increment the count
				if(null != counterObject)
				{
					counterObject[0] += queuedDocs.size();
				}
				
				if (counter <= maxSize) {
					for( int i=0; i < queuedDocs.size(); i++ ) {
						// One signal per removed document wakes at most that many blocked
						// producers, each of which then takes one slot. No signal is sent while
						// counter is still above maxSize.
						notFull.signal();
					}
				}
			}
		} finally {
			lock.unlock();
		}				
  }
		
	/**
     * Return the documents to the queue so that they can be
     * retrieved again. The documents stay on the queue and
     * are no longer marked as retrieve pending.
     * 
     * @param collectionId
     * @param queuedDocs
     */
	public void returnDocuments(String collectionId, 
			LinkedList<QueuedDocument> queuedDocs) 
	{
		synchronized (this.documents) {		  
			ListIterator<QueuedDocument> li = queuedDocs.listIterator();
			   
			while (li.hasNext()) {
				QueuedDocument queuedDoc = li.next();
				// Returned documents keep their place in the queue and become eligible for the
				// next getDocuments call.
				queuedDoc.setRetrievePending(false);
				String uri = queuedDoc.getDocument().getUri();
				if(uri != null)
				{
					// remove the uri from hashtable if it isn't null.
					if ( Loggers.tracer.isLoggable(Level.FINE)  || true == this.traceQueue)
					{
						 traceQueueSize("returnDocuments", uri);
					}
					this.documentsInBatch.remove(uri);
				}
				
			}
		}
	}
	
	/**
	 * Get counter
	 * @return count of documents on the queue
	 */
	public int getCounter() {
		return this.counter;
	}
	
	/**
	 * Get status for the documents on the queue.
	 * This method populates the collection ids
	 * and whether the documents are retrieve pending
	 * 
	 * @param collectionIds - array to populate with collectionIds
	 * @param pending - array to populate with the retrieve pending flags
	 * @param uris - array of uris for the document in the queue
	 * @param classNames - array of classnames for the document in the queue 
	 * @param dataFileNames - array of datafiles for the document in the queue
	 */
	public void getStatus( Vector<String> collectionIds, Vector<Boolean> pending, Vector<String> uris, Vector<String> classNames, Vector<String> dataFileNames) {
		synchronized (this.documents)
		{
			// Traverse collections
			java.util.Enumeration<String> e = this.documents.keys();
			while (e.hasMoreElements()) {

	            String collectionId = e.nextElement();
				LinkedList<QueuedDocument> myDocs = this.documents.get(collectionId);
				   
				if (null != myDocs) {
			 	  
			            
					ListIterator<QueuedDocument> li = myDocs.listIterator();
					            

					while (li.hasNext()) { 
						QueuedDocument queuedDoc = li.next();
						collectionIds.add(collectionId);
						pending.add(queuedDoc.isRetrievePending());
						classNames.add(queuedDoc.getDocument().getClass().getName());
						uris.add(queuedDoc.getDocument().getUri());
						// dataFileNames is optional; when given, it gets null for documents that
						// are not DataBufferStreamDocument, keeping it aligned with the other
						// vectors.
						if(null != dataFileNames)
						{
							String dataFileName = null;
							
							BaseDocument baseDocument = queuedDoc.getDocument();
							
							if ((null != baseDocument) && (baseDocument instanceof DataBufferStreamDocument))
							{
								DataBufferStreamDocument dataBufferStreamDocument = (DataBufferStreamDocument) baseDocument;
								
								dataFileName = dataBufferStreamDocument.getDataFileName();
							}
							
							dataFileNames.add(dataFileName);
						}
					}
				}
				else
				{
                    collectionIds.add(collectionId);
					pending.add(false);
					classNames.add(" - ");
					uris.add("No doucment, just an empty vector for colleciton");
				}
			}	 			
		}	
	}

	/**
	 * place a base document on the queue
	 * @param collectionId - collectionId
	 * @param baseDocument - base document
	 */
	private void placeDocOnQueue(String collectionId, BaseDocument baseDocument) {
		if ( Loggers.tracer.isLoggable(Level.FINE)  || true == this.traceQueue)
		{
			 traceQueueSize("placeDocOnQueue", baseDocument.getUri());
		}
		synchronized(this.documents)
		{
			// Get collectionId specific list
			LinkedList<QueuedDocument> myDocuments = this.documents.get(collectionId);
            if (null == myDocuments) {
           	    //so, create space for this collections collection 		
            	myDocuments = new LinkedList<QueuedDocument>();
            	this.documents.put(collectionId, myDocuments);
            }

		   LinkedList<QueuedDocument> myDocs = this.documents.get(collectionId);
		   synchronized(myDocs)
		   { 
		  	 //Store a new Queued document for this collection
             myDocs.add(new QueuedDocument(baseDocument));
           }
		}
   }
   
   /**
    * waits on the queue.  If the queue is full it waits until there is an available slot
    * in the queue before counting the document.
    * @throws InterruptedException
    */
   private void waitOnQueue() throws InterruptedException  {
       // Block here if the queue is full
	   
	   // Condition.await() in the while loop releases the lock
	   // and waits until the queue size is less than the maximum
		lock.lock();
		try {
			// The loop re-checks the count after every wakeup. A producer only counts its document
			// once counter is below maxSize, so ingest blocks here when the queue is full.
			while (counter >= maxSize) {
				// Force the Thread to release the lock and wait
				notFull.await();
			}
			
			synchronized(this.waitToReceive)
			{
				counter++;
			}
		} finally {
			// our finally statement will release the lock
			lock.unlock();
			
		}
   }
   
   
   
  /**
   * Internal validateQueueAfterRestore method used to check the queue for invalid
   * objects.  The only invalid object on the queue would be restored data buffer
   * in the DataBufferStreamDocument.  We check the state of these objects
   * and if they are not in a valid state we do the following:
   * 
   * -- discard the data buffer object from the DocumentQueue
   * -- Add an error to the ExtendedException list
   * 
   * @param errors - ExtendedException list passed by the caller of loadFrom
   */
  
   private void validateQueueAfterRestore( List<com.ibm.es.nuvo.common.ExtendedException> errors )
   {
		synchronized (documents) {
			for (java.util.Enumeration<String>e = this.documents.keys(); e.hasMoreElements();) {
				String collectionId = e.nextElement();
				LinkedList<QueuedDocument> listOfQueueDocs = this.documents.get(collectionId);
				if ((null != listOfQueueDocs) && (listOfQueueDocs.size() > 0)) {
					// The loop should always be run backwards
					// this allows use to remove an artifact from the queue
					// using the index
					for (int i=listOfQueueDocs.size() - 1; i >=0 ; i--)  {
						QueuedDocument queuedDoc = listOfQueueDocs.get(i);
						BaseDocument baseDoc = queuedDoc.getDocument();
						
						if ((null != baseDoc) && (baseDoc instanceof DataBufferStreamDocument)) {
							DataBufferStreamDocument dbDoc = (DataBufferStreamDocument) baseDoc;
							try
							{
								//
								// validateAfterRestore throws an exception
								// if the state of the DataBufferStreamDocument
								// is not valid.
								dbDoc.validateAfterRestore();
							}catch( Exception ex)
							{
								// remove the element at the index
								listOfQueueDocs.remove(i);
								// This undoes the increment made by the build method that placed
								// this document during parsing.
								this.counter--;
								 						
								if (null != errors) {
									// add a message to the list to report
									// that this document was lost
									com.ibm.es.nuvo.common.Message msg =
											 new com.ibm.es.nuvo.common.Message("G0153E.DOC_IGNORED_AT_RESTART", baseDoc.getUri());
									 errors.add(new com.ibm.es.nuvo.common.ExtendedException(msg, ex));
								}
						
							}
						}
					}
					if( 0 == listOfQueueDocs.size() )
					{
						this.documents.remove(collectionId);			
					}
				}
			}
		}
	}
   
  /**
   * save the queue.
   * @param output
   * @throws IOException
   */
  public void writeTo(OutputStream output) throws IOException {
	  XMLTagger uni = new XMLTagger(true, true);
	  uni.openStartElement(DocQueueElement);
	  uni.writeAttr("version", "1.0");
	  uni.closeTag();		  
	  synchronized (documents) {
		  for (java.util.Enumeration<String>e = this.documents.keys(); e.hasMoreElements();) {
			  String collectionId = e.nextElement();
			  LinkedList<QueuedDocument> myDocs = this.documents.get(collectionId);
			  if ((null != myDocs) && (myDocs.size() > 0)) {
				  uni.startElement(BatchElement);
				  // The collection element is written before the batch's documents because loading
				  // assigns each document to the last collection id it has read.
				  uni.startElement(CollectionIdElement);
				  uni.writeText(collectionId);
				  uni.endElement(CollectionIdElement);
				  for (ListIterator<QueuedDocument> li = myDocs.listIterator(); li.hasNext();) {
					  QueuedDocument queuedDoc = li.next();
					  BaseDocument doc = queuedDoc.getDocument();
					  // Only the documents are written, not their pending flags, so after loading
					  // every document is available for retrieval again.
					  doc.writeTo(uni);
				  }
				  uni.endElement(BatchElement);
			  }
		  }
	  }
	  uni.endElement(DocQueueElement);
	  String s = uni.getXML();
	  try {
			// UTF-8 is always supported by the JVM, so this exception cannot occur.
			output.write(s.getBytes("UTF-8")); //$NON-NLS-1$
	  } catch (UnsupportedEncodingException e) {
			// impossible
	  }
  }
  
  /**
   * 
   * @param maxSize - the size of the document queue
   * @param errors - a return list of errors that might have happened when trying to load the queue
   * @param input - the input stream
   * @return
   * @throws ParseException
   */
  public static DocumentQueue loadFrom(int maxSize, List<ExtendedException> errors, InputStream input) throws ParseException {
	  DocumentQueue queue = new DocumentQueue(maxSize);

	  Parser parser = new Parser();
	  ParseTree tree = new ParseTree();
        
      // Parse tree for restoring the document queue.
      String batchSub = "/" + DocQueueElement + "/" + BatchElement + "/";
      tree.addCallMethod( batchSub + CollectionIdElement, "setCollectionIdForBatch");
      tree.addSetSubcomponent( batchSub + "deleteDoc", "buildDeleteDocument");
      DeleteDocument.prepareParseTree(batchSub, tree);
      tree.addSetSubcomponent( batchSub + "deleteCrawlerDoc", "buildDeleteCrawlerDocument");
      DeleteCrawlerDocument.prepareParseTree(batchSub, tree);
      tree.addSetSubcomponent( batchSub + "updateIndexDoc", "buildUpdateIndexDocument");
      UpdateIndexDocument.prepareParseTree(batchSub, tree);
      tree.addSetSubcomponent( batchSub + "optimizeIndexDoc", "buildOptimizeIndexDocument");
      OptimizeIndexDocument.prepareParseTree(batchSub, tree);
      tree.addSetSubcomponent( batchSub + "DataBufferStreamDocument", "buildDataBufferStreamDocument");
      DataBufferStreamDocument.prepareParseTree(batchSub, tree);
          
        parser.parse(input, tree, queue);
          
        //
        // check the state of the queue to make sure everything is consistent.
        queue.validateQueueAfterRestore(errors);	  
       return queue;
  }
  
  /**
   * 
   * @param collectionId
   */
  public void setCollectionIdForBatch(String collectionId) {
	  // Set from each batch's collection element; the build methods that follow place their
	  // documents under this id. It therefore has to be read before any document in the batch.
	  tempCollectionId = collectionId;
  }

  /**
   * 
   * @return
   */
  public UpdateIndexDocument buildUpdateIndexDocument() {
	  // These build methods are called by the parser while loading. They count the document
	  // without waiting in waitOnQueue, so a restored queue may hold more than maxSize documents.
	  UpdateIndexDocument doc = new UpdateIndexDocument();
	  placeDocOnQueue(tempCollectionId, doc);
	  synchronized(this.waitToReceive)
	  {
		  counter++;
	  }
	  return doc;
  }
  
  /**
   * 
   * @return
   */
  public OptimizeIndexDocument buildOptimizeIndexDocument() {
	  OptimizeIndexDocument doc = new OptimizeIndexDocument();
	  placeDocOnQueue(tempCollectionId, doc);
	  synchronized(this.waitToReceive)
	  {
		  counter++;
	  }
	  return doc;
  }

  /**
   * 
   * @return
   */
  public DeleteDocument buildDeleteDocument() {
	  DeleteDocument doc = new DeleteDocument(null);
	  placeDocOnQueue(tempCollectionId, doc);
	  synchronized(this.waitToReceive)
	  {
		  counter++;
	  }
	  return doc;
  }

  /**
   * 
   * @return
   */
  public DeleteCrawlerDocument buildDeleteCrawlerDocument() {
	  DeleteCrawlerDocument doc = new DeleteCrawlerDocument(null);
	  placeDocOnQueue(tempCollectionId, doc);
	  synchronized(this.waitToReceive)
	  {
		  counter++;
	  } 
	  return doc;	  
  }
  
  /**
   * 
   * @return
   */
  public DataBufferStreamDocument buildDataBufferStreamDocument() {
	  DataBufferStreamDocument doc = new DataBufferStreamDocument();
	  placeDocOnQueue(tempCollectionId, doc);
	  synchronized(this.waitToReceive)
	  {
		  counter++;
	  }
	  return doc;
  }

	/**
	 * 
	 * @param uri
	 * @return
	 */
	private boolean isCommandDocument( String uri) {
	    return uri != null && uri.startsWith("command://"); //$NON-NLS-1$
	}

	/**
	 * rename the collection unique id
	 */
	public void renameCollection(String uniqueId, String newUniqueId) {
		synchronized (this.documents) {
			// Get collectionId specific list
			LinkedList<QueuedDocument> myDocuments = this.documents.get(uniqueId);
	           if (null != myDocuments) {
	           		// This does nothing if uniqueId is absent. Hashtable.put replaces any list
	           		// already stored under newUniqueId, and processed counts stay under the old
	           		// id.
	           		this.documents.remove(uniqueId);
	           		this.documents.put(newUniqueId, myDocuments);           		
	           }
		}  
		
	}
	   
  
}
