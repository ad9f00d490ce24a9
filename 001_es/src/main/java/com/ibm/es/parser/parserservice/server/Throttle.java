package com.ibm.es.parser.parserservice.server;

import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import com.ibm.es.oss.message.Codes;

/**
 * Limits the memory that the documents being parsed take in the parser service, across all its
 * collections. Each collection's parser handler is registered with the memory left to documents
 * (requestParserHandler / releaseParserHandler); each document acquires its size before it is
 * parsed and frees it when it is done. A document waits while the others hold too much, at most
 * throttle.wait.timeout milliseconds (throttle.prp; 0 waits without limit).
 */
public class Throttle {
	private static final int functionId = 855639068;
	private static Throttle throttle = null;

	private final HashSet collections = new HashSet();
	private final LinkedHashMap docs = new LinkedHashMap();
	private long memoryLimit = 0;
	private long memoryInUse = 0;
	private long waitTimeout = 60000;
	private long sequenceNo = 0;
	private int waiting = 0;

	private Throttle() {
	}

	public static synchronized Throttle getThrottle() {
		if (throttle == null) {
			throttle = new Throttle();
		}
		return throttle;
	}

	public synchronized void init(String configFile) throws PropertiesException {
		if (configFile != null && new File(configFile).canRead()) {
			ExtendedProperties props = new ExtendedProperties(configFile);
			waitTimeout = props.getPropertyAsLong("throttle.wait.timeout", waitTimeout);
		}
	}

	/**
	 * Registers a collection's parser handler.
	 * @param memory the memory left to documents with this handler running
	 * @return false if that leaves no memory to documents
	 */
	public synchronized boolean requestParserHandler(String collId, long memory) {
		if (memory <= 0) {
			return false;
		}
		collections.add(collId);
		memoryLimit = memory;
		notifyAll();
		return true;
	}

	/** Removes a collection's parser handler and frees what its documents still hold. */
	public synchronized void releaseParserHandler(String collId, long memory) {
		collections.remove(collId);
		for (Iterator it = docs.values().iterator(); it.hasNext();) {
			DocInfo doc = (DocInfo) it.next();
			if (doc.collId.equals(collId)) {
				memoryInUse -= doc.length;
				it.remove();
			}
		}
		memoryLimit = memory;
		notifyAll();
	}

	/**
	 * Waits until the document's size fits into the free memory and takes it.
	 * @return the handle to free the document with, null if it can never fit or the wait timed out
	 */
	public synchronized String acquire(String collId, String uri, long size) throws InterruptedException {
		if (size > memoryLimit) {
			return null;
		}
		long end = System.currentTimeMillis() + waitTimeout;
		waiting++;
		try {
			while (memoryInUse + size > memoryLimit) {
				long left = end - System.currentTimeMillis();
				if (waitTimeout > 0 && left <= 0) {
					return null;
				}
				wait(waitTimeout > 0 ? left : 0);
				if (size > memoryLimit) {
					return null;
				}
			}
		} finally {
			waiting--;
		}
		String handle = Long.toString(++sequenceNo);
		docs.put(handle, new DocInfo(collId, uri, size));
		memoryInUse += size;
		return handle;
	}

	/** Frees the memory of a document; unknown or null handles are ignored. */
	public synchronized void free(String handle) {
		if (handle == null) {
			return;
		}
		DocInfo doc = (DocInfo) docs.remove(handle);
		if (doc != null) {
			memoryInUse -= doc.length;
			notifyAll();
		}
	}

	/**
	 * @param options "1" lists the documents in process too
	 */
	public synchronized Message status(String options) {
		StringBuffer s = new StringBuffer();
		s.append("Throttle: collections=").append(collections.size());
		s.append(", memory limit=").append(memoryLimit);
		s.append(", memory in use=").append(memoryInUse);
		s.append(", documents in process=").append(docs.size());
		s.append(", documents waiting=").append(waiting);
		if ("1".equals(options)) {
			for (Iterator it = docs.entrySet().iterator(); it.hasNext();) {
				java.util.Map.Entry e = (java.util.Map.Entry) it.next();
				DocInfo doc = (DocInfo) e.getValue();
				s.append("; ").append(e.getKey()).append(' ').append(doc.collId).append(' ')
					.append(doc.uri).append(' ').append(doc.length);
			}
		}
		Message msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
		msg.addArgument(s.toString());
		return msg;
	}

	private static class DocInfo {
		final String collId;
		final String uri;
		final long length;

		DocInfo(String collId, String uri, long length) {
			this.collId = collId;
			this.uri = uri;
			this.length = length;
		}
	}
}
