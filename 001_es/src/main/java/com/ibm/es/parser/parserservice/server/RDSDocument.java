package com.ibm.es.parser.parserservice.server;

import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

/**
 * A document as the parser service takes it from the parser driver and hands it back: the stored
 * crawler document (URI, HTTP code, flags, metadata, content) with the parser service's own data,
 * its RDS type, document id, throttle handle and the messages of its processing.
 */
public class RDSDocument extends com.ibm.es.control.rds.RDSDocument {
	private String rdsType = null;
	private String documentID = null;
	private String throttleID = null;
	private MessageList messages = null;

	public RDSDocument(String uri, int httpCode, int flags, String rdsType) {
		setURI(uri);
		setHttpCode(httpCode);
		setFlags(flags);
		this.rdsType = rdsType;
	}

	public String rdsType() {
		return rdsType;
	}

	public String getDocumentID() {
		return documentID;
	}

	public void setDocumentID(String documentID) {
		this.documentID = documentID;
	}

	public String getThrottleID() {
		return throttleID;
	}

	public void setThrottleID(String throttleID) {
		this.throttleID = throttleID;
	}

	/** Size of the document for the throttle: metadata and content bytes. */
	public long getSize() {
		return getMetadataLen() + getContentLen();
	}

	public int getMetadataLen() {
		return getMetadata() == null ? 0 : getMetadata().length;
	}

	public int getContentLen() {
		return getContent() == null ? 0 : getContent().length;
	}

	public void addMessage(Message msg) {
		if (messages == null) {
			messages = new MessageList();
		}
		messages.addMessage(msg);
	}

	public MessageList getMessageList() {
		return messages;
	}

	public boolean hasError() {
		return messages != null && messages.count() > 0;
	}
}
