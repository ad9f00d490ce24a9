/*
 * Scheduled crawls feed the files under a directory into the document queue. startCrawl builds a
 * crawler bound to the global document queue, schedules it on the global task pool and records it
 * in activeCrawlers. On the pool thread, executeTask walks the path, turns each regular file into
 * stream documents queued under collectionId, and then queues an UpdateIndexDocument.
 * stopCrawl(String) flags and unregisters every crawler for a collection. The walk checks that
 * flag as it reaches each path and stops early.
 */
package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.DocumentStreamUtils;
import com.ibm.es.nuvo.documentqueue.UpdateIndexDocument;
import com.ibm.es.nuvo.util.threadpool.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This crawler reads a saved directory of document files and then adds
 * them to the document queue.  Each crawl is scheduled as its own task.
 */
public class SavedDocumentOnDiskCrawler extends Task {
	private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	/**
	 * The collection every queued document is added under, and the key that stopCrawl(String)
	 * matches against.
	 */
	private String collectionId;
	private String path;
	private DocumentQueueInterface documentQueue;
	private long documentCounter = 0l;

	/**
	 * Volatile because stopCrawl(String) sets it on the caller's thread while the walk reads it on
	 * the task pool thread.
	 */
	private volatile boolean stopCrawl = false;

	/**
	 * Only touched inside the two static synchronized methods, so the class lock guards it.
	 */
	private static ArrayList<SavedDocumentOnDiskCrawler> activeCrawlers = new ArrayList<SavedDocumentOnDiskCrawler>();

	
	public static synchronized void startCrawl(String collectionId, String path) {
		DocumentQueueInterface documentQueue = GlobalSystem.getSingleInstance().getDocumentQueue();
		SavedDocumentOnDiskCrawler instance = new SavedDocumentOnDiskCrawler(collectionId, path, documentQueue);
		GlobalSystem.getSingleInstance().getTaskPool().schedule(instance);
		activeCrawlers.add(instance);
	}
	
	
	/**
	 * Iterates backwards so that remove(i) does not shift entries not yet visited; every crawler
	 * with a matching id is stopped, not just the first. A null id throws NullPointerException on
	 * the first entry.
	 */
	public static synchronized void stopCrawl(String id) {
		for (int i = activeCrawlers.size() - 1; i >= 0; i--) {
			SavedDocumentOnDiskCrawler sdodc = activeCrawlers.get(i);
			if (id.equals(sdodc.collectionId)) {
				sdodc.setStopCrawl(true);
				activeCrawlers.remove(i);
			}
		}
	}
	
	
	private SavedDocumentOnDiskCrawler(String collectionId, String path, DocumentQueueInterface documentQueue) {
		this.collectionId = collectionId;
		this.path = path;
		this.documentQueue = documentQueue;
	}
	
	
	/**
	 * The flag is checked once per path, so a stop takes effect before the next file or
	 * subdirectory, but a file already open is sent to its last document.
	 */
	private void sendDocumentsFromDirectory(String path) {
		if (stopCrawl) {
			return;
		}
		
		File f = new File(path);
		if (f.isDirectory()) {
			// list() returns null when the directory cannot be read, and the loop guard then skips
			// it.
			String[] fl = f.list();
			for (int j = 0; fl != null && j < fl.length; j++) {
				// For example, path "/data" and entry "a.doc" give "/data/a.doc" where the
				// separator is '/'.
				String subpath = path + File.separator + fl[j];
				sendDocumentsFromDirectory(subpath);
			}
		}
		else {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(f);
				// A single file can yield several documents, and each one is added in the order
				// the iterable returns it.
				Iterable<DataBufferStreamDocument> dbsdl = DocumentStreamUtils.fromDataStream(fis);
				for (DataBufferStreamDocument dbsd : dbsdl) {
					documentQueue.addDocument(collectionId, dbsd);
				}
			} catch (IOException e) {
				// Failures that arrive after a stop was requested are not printed.
				if (stopCrawl == false) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				if (stopCrawl == false) {
					e.printStackTrace();
				}
			} finally {
				// fis is still null here when opening the file failed.
				StreamUtils.safeClose(fis);
			}

		}
	}

	
	@Override
	public void executeTask() {
		sendDocumentsFromDirectory(path);
		try {
			// Runs even when the walk was stopped early, so an index update is always queued after
			// the walk.
			documentQueue.addDocument(collectionId, new UpdateIndexDocument());
		} catch (DocumentQueueInsertException e) {
			e.printStackTrace();
		}
	}


	@Override
	public Object getEvent() {
		// The event carries the crawled path, not the collection id.
		return new FinishedCrawling(path);
	}


	private void setStopCrawl(boolean stopCrawl) {
		this.stopCrawl = stopCrawl;
	}


	public long getDocumentCounter() {
		return documentCounter;
	}

}
