/*
 * Turns the messages a fenced ingest task yields for one source URI into queue documents. hasNext
 * pulls the next MessageContent from fencedProcess and keeps it in currentContent, and
 * nextDocument or nextDocumentCache converts it, adding each attachment as a part. generateContent
 * builds every document: the subclass's getMetadata fills the metadata and supplies the message id
 * or attachment URI, then crawl space, date and timezone fields are added. setFencedProcess and
 * setOriginalURI must be called before hasNext, and hasNext must return true before either next
 * method is called. Failures are rethrown as an IngestException tagged with the original URI.
 */
package com.ibm.es.nuvo.dataio.handler;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.dataio.ingest.IngestHandler;
import com.ibm.es.nuvo.dataio.ingest.IngestResult;
import com.ibm.es.nuvo.dataio.util.fenced.MessageContent;
import com.ibm.es.nuvo.dataio.util.fenced.ProcessConstants;
import com.ibm.es.nuvo.dataio.util.fenced.msg.MessageFencedTask;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentImpl;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.util.HashMap;

public abstract class FencedResult implements IngestResult, ProcessConstants {
	private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
	private static final String FIELD_DATE = "Date";
	private static final String FIELD_TZ = "timezone";
	private long dateValue;
	private String timeZone;
	protected static final String URL_ENCODING = "UTF-8";
	protected MessageFencedTask fencedProcess;
	protected IngestHandler ingestHandler;
	/**
	 * Holds the message fetched by the latest hasNext; it is reset to null at each call and read
	 * by both next methods.
	 */
	MessageContent currentContent;
	protected boolean isPushAPI;
	private String originalURI;
	private String originalCrawlSpaceId;

	/**
	 * Starts with push mode off and no timezone, so no timezone field is written until a subclass
	 * sets one; dateValue starts at 0 and is written as Date "0" if never set.
	 */
	public FencedResult(IngestHandler handler) {
		this.ingestHandler = handler;
		this.setPushAPI(false);
		setTimeZone(null);
	}

	@Override
	public void close() throws IngestException {
		// Closing the result releases the handler that created it.
		ingestHandler.release();
	}

	@Override
	public boolean hasNext() throws IngestException {
		try {
			boolean state = true;
			currentContent = null;
			// The fenced task is queried by the original URI; a null reply means there are no more
			// messages and leaves currentContent null.
			MessageContent mc = fencedProcess.getIngestResult(getOriginalURI());
			if (mc  == null) state = false;
			else currentContent = mc;
			return state;
	    }	catch   (Throwable e) {
	    	throw IngestException.handleUnknownException(getOriginalURI(), e);
	    }
	}

	@SuppressWarnings("unchecked")
	@Override
	public BaseDocument nextDocument() throws IngestException {
		try {
			// The main message becomes the root document with its id in the URI; each attachment
			// becomes a part whose URI comes straight from getMetadata.
			DataBufferStreamDocument doc = generateContent(currentContent, true);
			for (MessageContent attachment : currentContent.getAttachments()) {
				DataBufferStreamDocument tmp = generateContent(attachment, false);
				doc.addPart(tmp);
			}
			return doc;
	    }	catch   (Throwable e) {
	    	throw IngestException.handleUnknownException(getOriginalURI(), e);
	    }
	}

	@SuppressWarnings("unchecked")
	@Override
	public DocumentImpl nextDocumentCache() throws IngestException {
		try {
			DataBufferStreamDocument doc = generateContent(currentContent, true);
			for (MessageContent attachment : currentContent.getAttachments()) {
				DataBufferStreamDocument tmp = generateContent(attachment, false);
				doc.addPart(tmp);
			}
			// The assembly is the same as in nextDocument; the root is then rewrapped as a
			// DocumentImpl from its URI, input stream and metadata.
			DocumentImpl attr = new DocumentImpl(doc.getUri(), doc.getInputStream());
			attr.setMetadata(doc.getMetadata());
			return attr;
	    }	catch   (Throwable e) {
	    	throw IngestException.handleUnknownException(getOriginalURI(), e);
	    }
	}

	@Override
	public IngestHandler getHandler() {
		return ingestHandler;
	}
	
	private DataBufferStreamDocument generateContent(MessageContent msgContent, boolean appendMsgIDtoUri)
	throws IngestException {
		HashMap<String, String> fields = msgContent.getFields();
		DataBufferOutputStream outputStream=null;
		DataBufferStreamDocument doc=null;
		Metadata meta = new Metadata();
		String uri;
		// Only the main message gets ContentType text/plain, and its id is appended to the
		// original URI: "mail.nsf" with id "ABC" gives "mail.nsf?id=ABC", and a null id appends
		// the text "null". For an attachment, the returned value is used as the whole URI.
		if (appendMsgIDtoUri) {
			meta.set("ContentType", "text/plain");
			String msgId = getMetadata(fields, meta, appendMsgIDtoUri);
		    StringBuilder sb = new StringBuilder(getOriginalURI());
		    sb.append("?id=").append(msgId);
			uri = sb.toString();
		} else {
			uri = getMetadata(fields, meta, appendMsgIDtoUri);
		}
		// setup content
		if (msgContent.getBuffer() != null) {
			try {
				outputStream = new DataBufferOutputStream();
				outputStream.write(msgContent.getBuffer());
				outputStream.close();
				doc = new DataBufferStreamDocument(uri, outputStream);
			} catch (DocumentStreamCreateException e) {
		    	throw IngestException.handleUnknownException(getOriginalURI(), e);
			} catch (IOException e) {
		    	throw IngestException.handleUnknownException(getOriginalURI(), e);
			}
		} else {
			try {
				doc = new DataBufferStreamDocument(uri, null);
			} catch (DocumentStreamCreateException e) {
		    	throw IngestException.handleUnknownException(getOriginalURI(), e);
			}
		}
	
		// set up document's metadata
		meta.set("CrawlSpaceID", getOriginalCrawlSpaceId());
		meta.set(FIELD_DATE, Long.toString(getDateValue()));
		if (getTimeZone() != null) meta.set(FIELD_TZ, getTimeZone());
		doc.setMetadata(meta);
	
		return doc;
	}
	

	public void setFencedProcess(MessageFencedTask fencedProcess) {
		this.fencedProcess = fencedProcess;
	}
	
	/**
	 * These are the subclass hooks: getMetadata fills metadata from the message fields and returns
	 * the message id when main is true, or the attachment's URI otherwise.
	 */
	protected abstract boolean isMsgId(String key);
	protected abstract String getMetadata(HashMap<String, String> propMap, 
			Metadata metadata, boolean main);

	public String getOriginalURI() {
		return originalURI;
	}

	public void setOriginalURI(String originalURI) {
		this.originalURI = originalURI;
	}

	/**
	 * The date accessors are protected so getMetadata implementations can record the message date
	 * that generateContent writes.
	 */
	protected long getDateValue() {
		return dateValue;
	}

	protected void setDateValue(long curTime) {
		this.dateValue = curTime;
	}

	protected String getTimeZone() {
		return timeZone;
	}

	protected void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}
	public String getOriginalCrawlSpaceId() {
		return originalCrawlSpaceId;
	}

	public void setOriginalCrawlSpaceId(String originalCrawlSpaceId) {
		this.originalCrawlSpaceId = originalCrawlSpaceId;
	}

	public boolean isPushAPI() {
		return isPushAPI;
	}

	public void setPushAPI(boolean isPushAPI) {
		this.isPushAPI = isPushAPI;
	}

}
