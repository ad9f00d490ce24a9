package com.ibm.es.parser.parserservice.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;

import java.io.IOException;
import com.ibm.es.oss.message.Codes;

/**
 * Takes the documents of one collection from its parser driver. The parser driver connects to
 * the port of this accessor ("sendport") and sends each document as message type 1 followed by
 * URI, HTTP code, flags, RDS type, document id, metadata and content; message type 0 ends the
 * stream. Each document acquires its size from the throttle before it is handed on.
 */
public class ParserDriverReadAccessor extends ParserServiceSocketTransport {
	public static final int END_MSG_TYPE = 0;
	public static final int DOCUMENT_MSG_TYPE = 1;

	private final String collId;
	private Throttle throttle = null;
	private boolean ended = false;
	private long docsRead = 0;
	private long bytesRead = 0;

	public ParserDriverReadAccessor(String collId) throws IOException {
		this.collId = collId;
		setName("ParserDriverReadAccessor " + collId);
		setOpenTimeOut(1000);
	}

	public void setThrottle(Throttle throttle) {
		this.throttle = throttle;
	}

	/** Makes sure the accessor listens for the parser driver, which connects once it has the port. */
	public void waitForAccept(int functionId) throws BaseException {
		if (isClosed()) {
			BaseException be = new BaseException(functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO);
			be.getErrorMessage().addArgument(getName() + " is closed");
			throw be;
		}
	}

	/**
	 * @return the next document, null when the parser driver has ended the stream or the
	 *         accessor is closed
	 */
	public RDSDocument getNextDocument() throws IOException, InterruptedException {
		synchronized (this) {
			if (ended) {
				return null;
			}
			while (!open(0)) {
				if (ended) {
					return null;
				}
			}
			int msgType;
			try {
				msgType = readInt32();
			} catch (IOException e) {
				if (ended) {
					return null;
				}
				throw e;
			}
			if (msgType != DOCUMENT_MSG_TYPE) {
				ended = true;
				return null;
			}
			String uri = readString();
			int httpCode = readInt32();
			int flags = readInt32();
			String rdsType = readString();
			RDSDocument doc = new RDSDocument(uri, httpCode, flags, rdsType);
			doc.setDocumentID(readString());
			doc.setMetadata(readByteArray());
			doc.setContent(readByteArray());
			docsRead++;
			bytesRead += doc.getSize();
			if (throttle != null) {
				String handle = throttle.acquire(collId, uri, doc.getSize());
				if (handle == null) {
					Message msg = new Message(Message.LevelWarning, 0, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
					msg.addArgument("The throttle has no room for " + uri + " (" + doc.getSize() + " bytes); it is parsed without a throttle handle");
					doc.addMessage(msg);
				}
				doc.setThrottleID(handle);
			}
			return doc;
		}
	}

	public void close(int functionId) {
		ended = true;
		super.close(functionId);
	}

	public void logDocStats() {
		Message msg = new Message(Message.LevelInformational, 0, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
		msg.addArgument("Collection " + collId + ": " + docsRead + " documents (" + bytesRead + " bytes) read from the parser driver");
		AuditLogger.log(msg);
	}
}
