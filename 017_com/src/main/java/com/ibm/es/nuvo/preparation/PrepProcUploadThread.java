package com.ibm.es.nuvo.preparation;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.exceptions.ClientServerVersionsNotCompatibleException;
import com.ibm.ecmts.client.infra.Constants;
import com.ibm.ecmts.client.internalClient.InternalTextSearchServer;
import com.ibm.ecmts.client.internalClient.PreparationApi;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.DocumentBatch;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.PreparedDocument;
import com.ibm.es.nuvo.documentqueue.QueuedDocument;

import java.io.IOException;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  When running in preprocessing machine, this is one of the maintenance threads
 *  responsible for uploading documents from the local preprocessed document cache
 *  to the servers.
 */
public class PrepProcUploadThread extends Thread
    {
    private static String				s_className = PrepProcUploadThread.class.getName() ;
    private static final Logger s_logger 			= Logger.getLogger (s_className) ;
    
    private static int					maxIdleWait = 1000 ;
     
    /**
     * The empty batch wait time (in milliseconds).
     */
    public static final int				EmptyWait   = 1 ;

    /**
     * Volatile so that stopUploadThread, called from another thread, is seen by the run loop. The
     * flag is checked only between iterations, so an upload or sleep in progress finishes first.
     */
    private volatile boolean			stop = false ;
    private LinkedList<PreparedDocument> list ;
    private LinkedList<QueuedDocument>	queuedDocs ;
    private DocumentQueueInterface		preparedDocsQueue ;
    private DocumentQueueInterface		inputDocsQueue ;
    private InternalTextSearchServer	server ;
    private PreparationApi				prep ;
    /**
     * Used only by randomPick, so each collection with prepared documents is equally likely to be
     * chosen.
     */
    private Random						generator = new Random () ;
    private String 						collectionId ;
    
    

    /**
     *  This implements a basic constructor for this class.
     *  
     *  @param  host                    The host name of the master.
     *  
     *  @param  port                    The port number at the master site.
     *  
     *  @param  authenticationToken     The authentication token needed.
     *  
     *  @param  preparedDocsQueue       The queue containing the prepared documents.
     *  
     *  @param  inputDocsQueue          The queue that we should delete the uploaded documents from.
     *  
     *  @param  name                    The name of the thread.
     */
    public PrepProcUploadThread (String host, int port, String authenticationToken, 
							 	 DocumentQueueInterface preparedDocsQueue, DocumentQueueInterface inputDocsQueue,
							 	 String name) throws GeneralClientException, PreparationException
        {
    	super (name) ;
        list = new LinkedList<PreparedDocument> () ;
        queuedDocs = new LinkedList<QueuedDocument> () ;
        try{
        	server = new InternalTextSearchServer (host, port, null, authenticationToken) ;
        }catch(GeneralClientException gce){
        	// A version mismatch is rethrown as a new exception with a localized message, keeping
        	// the original as its cause. Other client errors propagate unchanged.
        	if(gce instanceof ClientServerVersionsNotCompatibleException){
        		Message msg = new Message("G0207E.MASTER_SLAVE_NOT_EQUAL_VERSIONS") ;//$NON-NLS-1$
        		ClientServerVersionsNotCompatibleException e = new ClientServerVersionsNotCompatibleException(msg,Constants.DEFAULT_LOCALE) ;
        		e.initCause(gce);
        		throw e ;
        	}else{
        		throw gce ;
        	}
        }
        // This call is outside the try below, so a failure here is not reported as a failed
        // connection to the master.
        server.validateMasterSlaveVersionsEquality() ;
        
        try{
        	if(!server.isServerUp()){
        		PreparationException preparationException = new PreparationException("R0054E.MASTER_SERVER_IS_NOT_RUNNING"); //$NON-NLS-1$
                if (s_logger.isLoggable (Level.SEVERE))
                	{
                    s_logger.logp (Level.SEVERE, s_className, "PrepProcUploadThread", preparationException.getLocalizedMessage()) ; //$NON-NLS-1$
                	}
                throw preparationException ;
        	}
        }catch(GeneralClientException gce){
        	// Any client error while checking the server becomes a PreparationException that names
        	// the host and port.
        	Message msg = new Message("R0055E.FAILED_CONNECTING_TO_MASTER",host,port) ; //$NON-NLS-1$
        	String formattedText = msg.getFormattedTextWithDisplayKey();
        	/**
        	 * print the error message to the standard output stream without the date time stamp 
        	 * and the logger name and the originating method 
        	 */
        	System.out.println(formattedText);
        	System.out.flush();
	        PreparationException preparationException = new PreparationException(msg, gce);
	        if (s_logger.isLoggable (Level.SEVERE))
	        	{
	            s_logger.logp (Level.SEVERE, s_className, "PrepProcUploadThread", preparationException.getLocalizedMessage()) ; //$NON-NLS-1$
	        	}
	        throw preparationException ;
        }
        // prep and the queues are assigned only once the master has answered as running; otherwise
        // the constructor has already thrown.
        prep = new PreparationApi (server) ;
        this.preparedDocsQueue = preparedDocsQueue ;
        this.inputDocsQueue = inputDocsQueue ;
        }



    /**
     * The main worker method of this thread. Until stopped, pick up work queues from the prepared documents repository,
     * and batch them to the master. If there are no work queues with prepared documents, we sleep to avoid CPU 
     * incurring excessive overhead.
     */
    public void run ()
        {
        // The idle sleep doubles before each empty pass: 2, 4, 8 ... 512, then it is capped at
        // maxIdleWait (1000 ms).
        int nap = 1 ;
        
        collectionId = "" ;
        while (! stop)
            {
            collectionId = getPreparedDocuments () ;
            // An empty id means no collection has prepared documents. An empty list means the
            // picked collection returned none.
            if ((collectionId.equals ("")) || (list.size () == 0))
            	{
                try
                    {
                    // back off exponentially while there is nothing to upload
                    nap = nap * 2 ;
                    if (nap > maxIdleWait)
                        {
                        nap = maxIdleWait ;
                        }
                    Thread.sleep (nap) ;
                    }
                catch (InterruptedException intex)
                    {
                    // An interrupt during the idle sleep ends the thread without setting stop.
                    return ;
                    }
            	continue ;
            	}
                      
            try
            	{
                uploadDocsToMaster () ;
            	}
            catch (GeneralClientException ex)
                {
                // Upload failures are only logged, so the thread keeps running. uploadDocsToMaster
                // has already returned the batch to the prepared queue, so it can be picked again.
                if(s_logger.isLoggable(Level.SEVERE)){
	                PreparationException preparationException = new PreparationException(
	                		new Message("R0053E.WRITE_DOCUMENTS_TO_MASTER_ERROR",collectionId),ex) ; //$NON-NLS-1$
	                s_logger.logp(Level.SEVERE,s_className,
	                			  "run",preparationException.getLocalizedMessage()) ; //$NON-NLS-1$
                }
                }
            catch (IOException iox)
                {
                if(s_logger.isLoggable(Level.SEVERE)){
	                PreparationException preparationException = new PreparationException(
	               			new Message("R0053E.WRITE_DOCUMENTS_TO_MASTER_ERROR",collectionId),iox) ; //$NON-NLS-1$
	                s_logger.logp(Level.SEVERE,s_className,
							      "run",preparationException.getLocalizedMessage()) ; //$NON-NLS-1$
                }
                }
            // Any upload attempt, successful or not, resets the backoff so the next idle period
            // starts short again.
            nap = 1 ;
            } // end while not stopped
        }



    /**
     * Send to the master what the getPreparedDocuments call retrieved from repository.
     * @throws IOException
     * @throws GeneralClientException 
     */
    private void uploadDocsToMaster () throws IOException, GeneralClientException
    	{
        DocumentBatch docBatch = new DocumentBatch () ;
        // list and queuedDocs hold the same documents in the same order. list is sent to the
        // master, and queuedDocs drives the queue bookkeeping.
        docBatch.set (collectionId, list, null, null) ;
        try
        	{
            prep.setPreparedDocuments (docBatch) ;
        	}
        catch (GeneralClientException gce)
        	{
        	// The server might have accepted the prepared documents or it might have rejected them (we do not know).
        	// To be safe, do NOT remove them from the local queues; return the docs to the prepared queue.
            preparedDocsQueue.returnDocuments (collectionId, queuedDocs) ;
            throw gce ;
        	}
        catch (IOException ioe)
        	{
        	// Return the docs to the prepared queue so they can be uploaded again later.
            preparedDocsQueue.returnDocuments (collectionId, queuedDocs) ;
            throw ioe ;
        	}
        // Documents are removed from the prepared queue and then from the input queue, and only
        // after the master call returns normally.
        preparedDocsQueue.removeDocuments (collectionId, queuedDocs) ;
        inputDocsQueue.removeDocuments (collectionId, queuedDocs) ;
    	}


    /**
     * Randomly pick a work queue, and retrieve a batch of documents from it.
     * 
     * @return the identifier of the collection from which documents have been retrieved.
     */
    private String getPreparedDocuments ()
    	{
        PreparedDocument pdoc ;

        // Both lists are cleared first so that no documents from the previous batch are uploaded
        // or removed again.
        list.clear () ;
        queuedDocs.clear () ;
        Vector<String> candidateCollections = new Vector<String> () ;
        preparedDocsQueue.getAllCollections (candidateCollections) ;
        if (candidateCollections.size () == 0)
        	{
            // The empty string is the no-work signal that run checks for.
            return "" ;
        	}
        String currCollectionId = randomPick (candidateCollections) ;            
        // At most the configured batch size is fetched; fewer or none may come back.
        preparedDocsQueue.getDocuments (currCollectionId, queuedDocs, GlobalConfiguration.getConfiguration().getPreprocessingServerBatchSize ()) ;
        // now we possibly have some documents from the selected collection
        if (queuedDocs.size () > 0)
        	{
            ListIterator<QueuedDocument> iterator = queuedDocs.listIterator () ;
            while (iterator.hasNext ())
                {
                QueuedDocument queuedDocument = iterator.next () ;
                // Every entry in the prepared queue must wrap a PreparedDocument. This call is
                // outside run's try block, so a ClassCastException here ends the thread.
                pdoc = (PreparedDocument) queuedDocument.getDocument () ;
                list.add (pdoc) ;
                }
        	}
        return currCollectionId ;
    	}



    /** 
     * Draw a string randomly from the given set.
     */
    private String randomPick (Vector<String> set)
    	{
        // run never gets here with an empty set, because getPreparedDocuments returns early in
        // that case.
        if (set.size () == 0)
        	{
            return null ;
        	} 
        if (set.size () == 1)
        	{
            return set.elementAt (0) ;
        	}
        // nextInt(n) yields 0..n-1. With 3 collections, each has a one-in-three chance regardless
        // of backlog.
        int pick = generator.nextInt (set.size ()) ;
        return set.elementAt (pick) ;
    	}



    /**
     * Stops the upload thread.
     */
    public void stopUploadThread ()
    	{
        stop = true ;
    	}



    /**
     * Returns whether or not the upload thread is running.
     */
    public boolean isRunning ()
    	{
        return ! stop ;
    	}

    }
