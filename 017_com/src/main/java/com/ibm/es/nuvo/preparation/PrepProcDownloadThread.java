/*
 * Worker thread that repeatedly pulls document batches from a master server and feeds each
 * document into a local document queue. The constructor connects, checks that the versions match
 * and that the server is up, and fails with an exception otherwise. Before a batch is handed to
 * run, the collection and constructor configuration managers are refreshed from the timestamps
 * carried in the batch, so configuration is updated before its documents are queued. Empty polls
 * back off by doubling the sleep up to maxIdleWait; stopDownloading or an interrupt during that
 * sleep ends the loop.
 */
package com.ibm.es.nuvo.preparation;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.exceptions.ClientServerVersionsNotCompatibleException;
import com.ibm.ecmts.client.infra.Constants;
import com.ibm.ecmts.client.internalClient.InternalTextSearchServer;
import com.ibm.ecmts.client.internalClient.PreparationApi;
import com.ibm.ecmts.constructor.exceptions.ConstructorNotFoundException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.documentqueue.DocumentBatch;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PrepProcDownloadThread extends Thread
{
	private static String s_className = PrepProcDownloadThread.class.getName();
	private static final Logger  s_logger = Logger.getLogger(s_className);
	
	/**
	 * Upper bound in milliseconds on the sleep between empty polls.
	 */
	private static int maxIdleWait = 1000;//1 second
	/**
	 * Starting sleep value; it is doubled before the first sleep, so the first empty poll sleeps 2
	 * ms.
	 */
	public static final int EmptyWait = 1;
	
	/**
	 * Volatile so a stopDownloading call from another thread is seen by the loop in run.
	 */
	private volatile boolean stop = false;
    private LinkedList<StreamedDocument> list = new LinkedList<StreamedDocument>();
    private InternalTextSearchServer server;
    private PreparationApi prep;
    private DocumentQueueInterface documentQueue;
    
    public PrepProcDownloadThread(String host, int port, String authenticationToken, DocumentQueueInterface documentQueue, String name) throws GeneralClientException, PreparationException
    {
    	super(name);
        
        try {
            server = new InternalTextSearchServer(host, port, null, authenticationToken);
        } catch (GeneralClientException gce) {
            // A version mismatch is rethrown as the same exception type with a master/slave
            // version message and the original as its cause; other client errors pass through
            // unchanged.
            if (gce instanceof ClientServerVersionsNotCompatibleException) {
                Message msg = new Message("G0207E.MASTER_SLAVE_NOT_EQUAL_VERSIONS");
                ClientServerVersionsNotCompatibleException e = new ClientServerVersionsNotCompatibleException(msg, Constants.DEFAULT_LOCALE);
                e.initCause(gce);
                throw e;
            }
            throw gce;
        }
    	
        server.validateMasterSlaveVersionsEquality();

        // A server reported as down raises R0054E; a GeneralClientException during the check is
        // printed to standard output with host and port, then wrapped in PreparationException.
        try {
    		if (!server.isServerUp()) {
        		PreparationException preparationException = new PreparationException("R0054E.MASTER_SERVER_IS_NOT_RUNNING");
        		if (s_logger.isLoggable(Level.SEVERE)) {
        			s_logger.logp(Level.SEVERE, s_className, "PrepProcDownloadThread", preparationException.getLocalizedMessage());
        		}
        		throw preparationException; 
    		} 
    	} catch (GeneralClientException gce) {
    		Message msg = new Message("R0055E.FAILED_CONNECTING_TO_MASTER", host, Integer.valueOf(port));
    		String formattedText = msg.getFormattedTextWithDisplayKey();
    		System.out.println(formattedText);
    		System.out.flush();
    		PreparationException preparationException = new PreparationException(msg, gce);
    		if (s_logger.isLoggable(Level.SEVERE)) {
    			s_logger.logp(Level.SEVERE, s_className, "PrepProcDownloadThread", preparationException.getLocalizedMessage());
    		}
    		throw preparationException;
    	}   

    	// The preparation API is built only once the server has passed the checks above.
    	prep = new PreparationApi(server);
        this.documentQueue = documentQueue;
    }
    
    public void run()
    {
    	DocumentBatch docs;
    	int duration = EmptyWait;
    	while (!stop)
    	{
    		// Reset so a failed fetch leaves docs null and is handled like an empty poll.
    		docs = null;
    		try
    		{
    			docs = getDocumentForPreparation();
    		} catch (Exception x)
    		{
        		// Fetch errors are logged and swallowed so the thread keeps polling; the exception
        		// object is built only when SEVERE logging is enabled.
        		if (s_logger.isLoggable(Level.SEVERE)) {
            		PreparationException preparationException = new PreparationException(new Message("R0052E.READ_DOCUMENTS_FROM_MASTER_ERROR"), x);
        			s_logger.logp(Level.SEVERE, s_className, "run", preparationException.getLocalizedMessage());
        		}
    		}
    		
    		if ((docs == null) || (docs.getList() == null) || (docs.getList().size() == 0))
    		{
    			try
    			{
    				//increase waiting time while idle, to avoid many calls to the server
    				duration *= 2;
    				// Example: 2, 4, 8 and so on up to 512 ms, then 1024 is capped to 1000 and
    				// stays there until a nonempty batch resets it.
    				if (duration > maxIdleWait)
    					duration = maxIdleWait;
    				Thread.sleep(duration);
    			} catch (InterruptedException e)
    			{
    				// An interrupt during the idle sleep ends the thread without setting stop.
    				return;
    			}
    		} else
    		{
    			insertDocsToInputQ(docs);
    			// Reset after real work so the next empty poll starts again at a short sleep.
    			duration = EmptyWait;
    		}
    	}
    }
    
    /**
     * Inserts documents one at a time under the batch's collection id; a failed insert is logged
     * and the rest of the batch is still inserted.
     */
    private void insertDocsToInputQ(DocumentBatch docs)
    {
    	String collectionId = docs.getCollectionId();
    	LinkedList<StreamedDocument> sdocs = docs.getList();
    	Iterator<StreamedDocument> iter = sdocs.iterator();
    	while (iter.hasNext()) {
    		try
			{
				documentQueue.addDocument(collectionId, iter.next());
			} catch (DocumentQueueInsertException ex)
			{
        		if (s_logger.isLoggable(Level.SEVERE)) {
        			PreparationException preparationException = new PreparationException(new Message("I0008E.CANNOT_INSERT_DOCUMENT", collectionId), ex);
        			s_logger.logp(Level.SEVERE, s_className, "insertDocsToInputQ", preparationException.getLocalizedMessage());
        		}
			}
    	}
    }
    
    private DocumentBatch getDocumentForPreparation() throws IOException, ClassNotFoundException, ExtendedException, ConstructorNotFoundException
    {
    	DocumentBatch docBatch = prep.getDocumentsForPreparation();
    	
    	// Batches without a collection id skip the refresh; an exception from either refresh
    	// propagates to run, so that batch's documents are never queued.
    	if ((docBatch.getCollectionId() != null) && (!docBatch.getCollectionId().equals("")))
    	{
    		//check if the collection configuration was changed, and if so, updates the collection's map
    		CollectionConfigurationManager.getCollectionConfigurationManager().updateCollectionConfiguration(docBatch.getCollectionId(), docBatch.getCollectionConfigTimestamp());
    		
    		//check if one of the collection's constructors was changed, and if so, updates the constructors repository
    		ConstructorConfigurationManager.getConstructorConfigurationManager().updateConstructorfiguration(docBatch.getCollectionId(), docBatch.getConstructorsTimestamp());
    	}
    	return docBatch;
    }
    
    /**
     * Only sets the flag; a thread sleeping or waiting on the server finishes that step before the
     * loop sees it.
     */
    public void stopDownloading()
    {
    	stop = true;
    }
}
