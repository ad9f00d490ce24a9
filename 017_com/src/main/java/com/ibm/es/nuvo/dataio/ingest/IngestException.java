/*
 * Exception raised when a document cannot be ingested, built from one of three message IDs. The
 * plain document-error message carries the source, the fenced-process message adds an exit code
 * and stderr text, and handleUnknownException fills the reason message with a full stack trace.
 */
package com.ibm.es.nuvo.dataio.ingest;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.PrintWriter;
import java.io.StringWriter;

public class IngestException extends ExtendedException {
	private static final long serialVersionUID = -4878469742756625735L;

	private static final String MSG_ID1 = "C8102E.INGEST_DOCUMENT_ERROR";
	private static final String MSG_ID2 = "C8103E.INGEST_ERR_IN_FENCEDPROCESS";
	private static final String MSG_ID3 = "C8104E.INGEST_DOCUMENT_ERROR_REASON";

	/**
	 * An IngestException is returned as the same instance. Any other Throwable has its stack trace
	 * printed into a string, and that text becomes the message detail alongside the URI, with the
	 * original kept as the cause.
	 */
	public static IngestException handleUnknownException(String uri, Throwable e) {
		if ( e instanceof IngestException ) {
			return (IngestException)e;
		}
		else {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter( sw );
			e.printStackTrace( pw );
			StringBuffer buffer = sw.getBuffer(); 	
			Message sqe_msg = new Message(MSG_ID3, uri, buffer.toString());
			return new IngestException( sqe_msg, e );
		}
	}

	public IngestException(Throwable cause) {
		super(cause);
	}

	public IngestException(String source) {
		super( new Message( MSG_ID1, source ) );
	}

	public IngestException(String source, Throwable cause) {
		super( new Message( MSG_ID1, source),cause   );
	}

	public IngestException(Message errMsg) {
		super( errMsg );
	}

	
	public IngestException(Message errMsg, Throwable cause) {
		super( errMsg, cause );
	}

	public IngestException(String source, int code, String stderr) {
		// The int code is boxed so it can be passed as a message argument.
		super( new Message( MSG_ID2, source, new Integer( code ), stderr ) );
	}

	public IngestException(String source, int code, String stderr, Throwable cause) {
		super( new Message( MSG_ID2, source, new Integer( code ), stderr), cause );
	}
}
