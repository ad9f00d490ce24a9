/*
 * Owns the Lucene resources for one disk location and hands them to the metadata stores it
 * creates. A single writer wrapper is opened lazily and shared under a lock, while each searcher
 * request opens a new IndexSearcher. drop removes all documents of one crawl space through that
 * writer. close shuts the base manager, the session-info manager and the writer, and clears the
 * writer so a later getWriter opens a new one.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucene;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.cdsr.DocumentStatusManager;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreManager;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfoManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;

public class LuceneMetadataStoreManager extends
		MetadataStoreManager {
	
	private static final String COPYRIGHT = 
		"Sample Vendor Confidential " + //$NON-NLS-1$
		"OCO Source Materials " + //$NON-NLS-1$
		"Program Number: 5724-V36 " + //$NON-NLS-1$
		"(c) Copyright Sample Vendor 2006, 2008. " + //$NON-NLS-1$
		"All Rights Reserved." + //$NON-NLS-1$ 
		"The source code for this program is not published or " + //$NON-NLS-1$
		"otherwise divested of its trade secrets, irrespective of what has " + //$NON-NLS-1$
		"been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
	   /**
	    * One static analyzer shared by every manager and writer in the process.
	    */
	   static final Analyzer analyzer = new SimpleAnalyzer ();

	    private LuceneWriterWrapper writer;
	    /**
	     * Non-fair lock that guards creation and reset of the writer and orders drop against
	     * close.
	     */
	    private Lock lock = new ReentrantLock ();
	    
	    private LuceneSessionInfoManager sessionInfoMgr;
	    private LuceneDocumentStatusManager documentStatusMgr;
	     
	    public LuceneMetadataStoreManager(String diskLocation) {
	    	super(diskLocation);
		}
	    
	    /**
	     * First opens the index without creating it, and a FileNotFoundException is taken to mean
	     * no index exists yet, so it retries with create set to true. The nesting sends an
	     * IOException from either attempt to the outer catch, where it is wrapped. The check and
	     * the assignment run under the lock, so concurrent callers get the same wrapper.
	     */
	    protected LuceneWriterWrapper getWriter () throws MetadataStoreException {
	        lock.lock ();
	        try {
	            if (writer==null) {
	                try {
	                    try {
	                        writer = new LuceneWriterWrapper (getLocation(), analyzer, false);
	                    }
	                    catch (FileNotFoundException e) {
	                        writer = new LuceneWriterWrapper (getLocation(), analyzer, true);
	                    }
	                }
	                catch (IOException e) {
	                	Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
	                	msg.addArgument(getLocation());
	    	          	throw new MetadataStoreException(msg,
	    	          			e);
	                }
	            }
	            return writer;
	        }
	        finally {
	            lock.unlock ();
	        }
	    }
	    /**
	     * Opens a new searcher on every call, so each caller owns its own instance; an
	     * IOException, such as from a location with no index, is wrapped as
	     * MetadataStoreException.
	     */
	    public IndexSearcher getSearcher () throws MetadataStoreException {
	        try {
	            return new IndexSearcher (getLocation());
	        }
	        catch (IOException e) {
	        	Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
	        	msg.addArgument(getLocation());
		          throw new MetadataStoreException(msg,
		          		e);
	        }
	    }
	    
		@Override
		protected MetadataStore createMetadataStore(String msId, String cId)
				throws MetadataStoreException {
			// The store is identified by cId, and the msId argument is not passed on.
			return new LuceneMetadataStore(this, cId);
		}

		@Override
		public void drop(String cId) throws MetadataStoreException {
	        // getWriter takes the same lock again, which the reentrant lock allows.
	        lock.lock ();
	        try {
	            LuceneWriterWrapper iw = getWriter ();
	            // Deleting under the writer's monitor keeps this from interleaving with a store's
	            // flush or removeEntries.
	            synchronized (iw) {
	                iw.deleteDocuments (new Term("crawl_space_id", cId)); //$NON-NLS-1$
	            }
	        }
	        catch (IOException e) {
	        	Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
	        	msg.addArgument(getLocation());
		          throw new MetadataStoreException(msg,
		          		e);
	        }
	        finally {
	            lock.unlock ();
	        }
			
		}

		@Override
		public void close() throws MetadataStoreException {
			// The base manager is closed before this lock is taken.
			super.close();
	        lock.lock ();
	        try {
	        	if(sessionInfoMgr != null){
	        		// The session-info manager is closed before the writer it may depend on.
	        		sessionInfoMgr.close();
	        	}
	            if(writer != null){
	                // An IOException on close is reported to the caller. writer is still set to null, so the next
	                // getWriter opens a new one.
	                try {
		                writer.close ();
					} catch (IOException e) {
						Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
						msg.addArgument(getLocation());
						throw new MetadataStoreException(msg,
								e);
					} finally{
						writer = null;
						System.gc();
					}
	            }
	         } finally {
	                lock.unlock ();
	            }
		}

		@Override
		public SessionInfoManager getSessionInfoManager() throws MetadataStoreException {
			// Created on first call and then reused; this check runs without the lock.
			if(sessionInfoMgr == null){
				sessionInfoMgr = new LuceneSessionInfoManager(this);
			}
			return sessionInfoMgr;
		}
		
		@Override
		public DocumentStatusManager getDocumentStatusManager() throws MetadataStoreException {
			if(documentStatusMgr == null){
				documentStatusMgr = new LuceneDocumentStatusManager(this);
			}
			return documentStatusMgr;
		}

}
