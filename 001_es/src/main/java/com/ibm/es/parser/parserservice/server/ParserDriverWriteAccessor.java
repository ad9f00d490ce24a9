package com.ibm.es.parser.parserservice.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;

import java.io.IOException;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * Hands the parsed documents of one CPM thread of a collection back to the parser driver, which
 * connects to the port of this accessor ("receiveport&lt;n&gt;"). Message type 1 is a parsed
 * document: URI, document id, language, text, then the count of annotations and for each its type
 * name, begin and end. Message type 2 is a document that failed: URI, document id and the
 * messages' text. Message type 0 ends the stream.
 */
public class ParserDriverWriteAccessor extends ParserServiceSocketTransport {
	public static final int END_MSG_TYPE = 0;
	public static final int DOCUMENT_MSG_TYPE = 1;
	public static final int ERROR_MSG_TYPE = 2;

	private final String collId;
	private final int index;
	private Throttle throttle = null;
	private long docsWritten = 0;
	private long errorsWritten = 0;
	private String lastDocParsed = null;

	public ParserDriverWriteAccessor(String collId, int index) throws IOException {
		this.collId = collId;
		this.index = index;
		setName("ParserDriverWriteAccessor " + collId + " " + index);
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
	 * Sends a parsed document and frees its throttle handle.
	 * @param annotations type name, begin and end of each annotation, three entries each
	 */
	public synchronized void writeDocument(RDSDocument doc, String language, String text, Object[] annotations)
			throws IOException {
		try {
			waitOpen();
			writeInt32Raw(DOCUMENT_MSG_TYPE);
			writeString(doc.getURI());
			writeString(doc.getDocumentID());
			writeString(language);
			writeString(text);
			int n = annotations == null ? 0 : annotations.length / 3;
			writeInt32Raw(n);
			for (int i = 0; i < n; i++) {
				writeString((String) annotations[3 * i]);
				writeInt32Raw(((Integer) annotations[3 * i + 1]).intValue());
				writeInt32Raw(((Integer) annotations[3 * i + 2]).intValue());
			}
			docsWritten++;
			lastDocParsed = doc.getURI();
		} finally {
			if (throttle != null) {
				throttle.free(doc.getThrottleID());
			}
		}
	}

	/** Sends a document that failed with its messages; the throttle handle is freed by the caller. */
	public synchronized void writeErrorMsg(RDSDocument doc, MessageList messages) {
		int functionId = 855639069;
		try {
			waitOpen();
			writeInt32Raw(ERROR_MSG_TYPE);
			writeString(doc == null ? null : doc.getURI());
			writeString(doc == null ? null : doc.getDocumentID());
			writeString(messagesText(messages));
			errorsWritten++;
		} catch (Throwable e) {
			new BaseException(functionId, 50336469, e);
			logMessageList(messages);
		}
	}

	/** Ends the stream to the parser driver. */
	public synchronized void sendTerminator() {
		try {
			if (isOpen()) {
				writeInt32Raw(END_MSG_TYPE);
			}
		} catch (Throwable e) {
			new BaseException(855639070, 50336469, e);
		}
	}

	public String getLastDocParsed() {
		return lastDocParsed;
	}

	public void logDocStats() {
		Message msg = new Message(Message.LevelInformational, 0, Codes.ES_INFO_GENERAL_AUDIT_INFO, null, 0);
		msg.addArgument("Collection " + collId + " thread " + index + ": " + docsWritten + " documents parsed, "
			+ errorsWritten + " failed; last parsed " + lastDocParsed);
		AuditLogger.log(msg);
	}

	private void waitOpen() throws IOException {
		while (!open(0)) {
			if (isClosed()) {
				throw new java.io.EOFException(getName() + " is closed");
			}
		}
	}

	static String messagesText(MessageList messages) {
		StringBuffer s = new StringBuffer();
		if (messages != null) {
			for (Iterator it = messages.getMessages(); it != null && it.hasNext();) {
				Message m = (Message) it.next();
				try {
					MessageFormatter.format(m, null);
					s.append(m.getFormattedMessage());
				} catch (Throwable e) {
					s.append(m.getMessageCode());
				}
				s.append('\n');
			}
		}
		return s.toString();
	}

	private static void logMessageList(MessageList messages) {
		if (messages == null) {
			return;
		}
		for (Iterator it = messages.getMessages(); it != null && it.hasNext();) {
			AuditLogger.log((Message) it.next());
		}
	}
}
