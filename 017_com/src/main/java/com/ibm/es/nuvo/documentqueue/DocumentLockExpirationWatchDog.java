/*
 * Background thread that polls a watched queue for expired documents, grouped by collection ID,
 * and re-queues them on an output queue under the same collection. Streamed documents become error
 * documents; others are forwarded unchanged. It runs until stopped or interrupted while sleeping.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

public class DocumentLockExpirationWatchDog extends Thread {

    /**
     * Poll interval in milliseconds, fixed at construction; integer division truncates first, so a
     * timeout of 45 gives 45/10 = 4, i.e. 4000 ms, and any timeout below 10 gives 0.
     */
    private int waitTime;
    private volatile boolean stop = false;
    private DocumentQueueInterface watchedDocumetQueue;
    private DocumentQueueInterface outputDocumetQueue;

    public DocumentLockExpirationWatchDog(DocumentQueueInterface documentQueue, DocumentQueueInterface outputDocumetQueue, String name) throws ExpirationWatchDogException {

	super(name);
	if (!documentQueue.getManageExpirationTime()){}
	watchedDocumetQueue = documentQueue;
	this.outputDocumetQueue = outputDocumetQueue;
	
	// the interval is equal to a tenth of the expiration time in seconds
	waitTime = GlobalConfiguration.getConfiguration().getDocumentTimeout()/10  * 1000;
    }

    @Override
    public void run() {

    	// One map lives for the whole thread and is passed to the watched queue on every pass;
    	// whatever it holds afterwards is re-queued.
    	Hashtable<String, LinkedList<QueuedDocument>> docsToRemove = new Hashtable<String, LinkedList<QueuedDocument>>();
    	
	while (!stop) {

	    watchedDocumetQueue.manageExpiredDocuemnts(docsToRemove);

	    if (!docsToRemove.isEmpty()) {
	    	// some expired documents were found and released; re-queue them
	    	removeDocuemnts(docsToRemove);
	    }
	    
	    try {
		Thread.sleep(waitTime);
	    } catch (InterruptedException e) {
		break;
	    }

	}
    }

    private void removeDocuemnts(Hashtable<String, LinkedList<QueuedDocument>> docsToRemove) {
    	
    	Iterator<String> collsIter = docsToRemove.keySet().iterator();
    	
    	while (collsIter.hasNext()) {
    		
    		String collectionId = collsIter.next();
    		LinkedList<QueuedDocument> docs = docsToRemove.get(collectionId);
    		
    		Iterator<QueuedDocument> docsIter = docs.iterator();
    		while (docsIter.hasNext()) {
    			
    			QueuedDocument queuedDocument = docsIter.next();
    			
    			BaseDocument baseDocument = queuedDocument.getDocument();
    			if (baseDocument instanceof StreamedDocument) {
    				
					// streamed documents are replaced by an error document
					StreamedDocument sdoc = (StreamedDocument) baseDocument;
					String docUri = sdoc.getUri();
    				// The replacement keeps the original URI and task ID, gets status 423, and
    				// carries an expiration exception naming the URI and collection.
    				PreparedDocument preparedDocument = new PreparedDocument(docUri);
    				preparedDocument.setTaskId(sdoc.getTaskId());
    				preparedDocument.setStatus(423);
    				DocumentExpirationException e = new DocumentExpirationException(new Message("G0049E.DOCUMENT_EXCEEDED_RETRY_LIMIT", docUri, collectionId));
    				preparedDocument.setException(e);
    				
    				try {
    					outputDocumetQueue.addDocument(collectionId, preparedDocument);
					} catch (DocumentQueueInsertException x) {
						// do nothing
					}
    				
    			} else {
    	    			// A failed insert is skipped so the remaining documents are still queued.
    	    			try{	
    	    				outputDocumetQueue.addDocument(collectionId, baseDocument);
    	    			}catch (DocumentQueueInsertException x){
    	    				// do nothing
    	    			}    							
    			}
    		}
    	}
    }
    
    /**
     * The flag is volatile and read only before each pass, so the thread exits after its current
     * sleep ends, up to waitTime later.
     */
    public void stopWatchDog() {
    	stop = true;
    }
   
}
