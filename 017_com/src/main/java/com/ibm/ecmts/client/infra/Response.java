package com.ibm.ecmts.client.infra;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.IndexingOutputMessage;
import com.ibm.ecmts.client.api.SearchResult;
import com.ibm.ecmts.client.api.SelectivityResult;
import com.ibm.ecmts.constructor.ConstructorConfiguration;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.documentqueue.DocumentBatch;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;
import com.ibm.es.nuvo.inyo.util.StatusStructure.StatusCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Response {
	private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Systems 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private InyoClient channel;
	private GeneralClientException exception;
	private Response_Type respType;
	/**
	 * This is only the starting size. ensureCapacity swaps in a larger array when a field needs
	 * more room.
	 */
	private static int MAX_BUFF_SIZE = 16384;
	private final static String sourceClass = Response.class.getName();
	private int pos;
	public static short STATUS_LEN_NOT_AVBL = 9;
	private byte[] buff;
	private int intResponse;
	private List resultList = null;
	private String statusMessage;
	private boolean continueReading;
	private StatusCode stat;
	private boolean reponseValid = true;

	public enum Response_Type {
		Single, Stream, IndexStream, SearchStream, Selectivity, SingleInt
	};

	public Response(InyoClient myClient) {
		InyoTracer.entering(sourceClass, "Response");
		buff = new byte[MAX_BUFF_SIZE];
		pos = 0;
		channel = myClient;
		respType = Response_Type.Single; // default is single response
		statusMessage = null;
		InyoTracer.exiting(sourceClass, "Response");
	}

	/*
	 * This simply sets the response type
	 */
	public void setResponseType(Response_Type resp) {
		InyoTracer.entering(sourceClass, "setResponseType");
		respType = resp;
		InyoTracer.exiting(sourceClass, "setResponseType");
	}

	/**
	 * Each call reads and parses a new response from the channel. Calling it, or getIntValue,
	 * twice consumes two responses.
	 */
	public StatusCode getStatusCode(Request req)
			throws GeneralClientException {
		InyoTracer.entering(sourceClass, "setResponseType");
		readAndParse(req);
		return stat;
	}

	public int getIntValue(Request req) throws GeneralClientException {
		InyoTracer.entering(sourceClass, "getIntValue");
		readAndParse(req);
		return intResponse;
	}

	public String getStatusMessage() {
		InyoTracer.entering(sourceClass, "setResponseType");
		return statusMessage;
	}

	/**
	 * Reads the response and parses it according to the response type
	 * 
	 * @param req
	 *            request to resend once if the connection went stale
	 */
	private void readAndParse(Request req)
			throws GeneralClientException {
		int msgLen, status;
		InyoTracer.entering(sourceClass, "readAndParse");
		try {
			if (respType == Response_Type.Single) {
				parseStatus();
			} else if (respType == Response_Type.SingleInt) {
				parseSingleInt();
			} else if (respType == Response_Type.SearchStream) {
				parseSearchResult();
			} else if (respType == Response_Type.Selectivity) {
				parseSelectivityResult();
			}

			else {
				if (respType == Response_Type.Stream) {
					try {
						// In a Stream reply, status 1 is followed by a skipped short, a length
						// short and that many UTF-8 message bytes. Any other status is read as an
						// error record.
						status = channel.readShort();

						// flow failed or done
						if (status == 1) { // flow done
							stat = StatusCode.DONE;
							// get the return message
							channel.readShort();
							msgLen = channel.readShort();
							ensureCapacity(msgLen);
							channel.receiveFully(buff, pos, msgLen);
							// pos is never changed from 0, so bytes received at pos are decoded
							// from offset 0.
							statusMessage = new String(buff, 0, msgLen, "UTF-8");
						} else {
							stat = StatusCode.FAILED;
							extractErrorMessage();
						}
					} catch (IOException e) {
						// The retry passes a null request, so there is at most one resend. A
						// second IOException ends the call with a FAILED status.
						if (req != null) {
							// went stale try again
							req.send();
							readAndParse(null);
						} else {
							stat = StatusCode.FAILED;
							exception = new GeneralClientException(e);
						}
					}
				}
			}
		} catch (IOException e) {
			if (req != null) {
				// went stale try again
				req.send();
				readAndParse(null);
			} else {
				stat = StatusCode.FAILED;
				exception = new GeneralClientException(e);
			}
		}
		InyoTracer.exiting(sourceClass, "readAndParse");
	}

	public GeneralClientException getException() {
		InyoTracer.entering(sourceClass, "setResponseType");
		return exception;
	}

	/**
	 * After the status short come two length-prefixed key/value pairs. Key bytes are read only to
	 * advance the stream. The first value becomes the exception key and the second its text.
	 */
	private void extractErrorMessage() throws IOException {
		String key, val;
		int keylen, vallen, off;
		// skip the status code
		channel.readShort();
		// first key/value pair
		keylen = channel.readShort();

		off = 0;
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);

		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		key = new String(buff, off, vallen, "UTF-8");

		// second key/value pair
		keylen = channel.readShort();
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);

		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		val = new String(buff, off, vallen, "UTF-8");
		exception = new GeneralClientException(key, val,channel.getLocale());
	}

	/**
	 * Negative lengths read from the wire are rejected. The new array does not keep the old
	 * contents, so callers must receive into buff after this call. Example: with pos 0 and a
	 * 16384-byte buffer, len 20000 replaces it with a 20000-byte array.
	 */
	private void ensureCapacity(int len) throws IOException {
		if (len < 0) {
			throw new IOException("Invalid length: " + len);
		}
		if (pos + len > buff.length) {
			buff = new byte[pos + len];
		}
	}

	/**
	 * Each record is a status short, a length short and that many bytes. Status 0, 6 or 9 stops
	 * reading. Status 1 with length 0 ends the list normally.
	 */
	private void parseSearchResult() throws IOException,
			GeneralClientException {
		final int SCORE_RESULT = 5; // lowest status that carries a score
		final int SUMMARY_RESULT = 3; // summary-only status
		int status, envLen;
		int score = 0;
		int scoreLength = 0;
		int summaryLength = 0;

		// first parse the status byte of the header
		parseStatus();
		// FAILED means parseStatus has already built exception from the error record, and it is
		// thrown unchanged.
		if (stat == StatusCode.FAILED) {
			throw exception;
		}
		status = 0;
		envLen = 0;
		scoreLength = 0;
		summaryLength = 0;
		resultList = new ArrayList();
		boolean terminatorSent = false;

		while (terminatorSent != true) {

			// Restore control variables back to default value, so we don't have
			// to worry about previous state
			// and will cause unexpected logic error
			scoreLength = 0;
			summaryLength = 0;

			status = channel.readShort();
			envLen = channel.readShort();

			if (status == Response.STATUS_LEN_NOT_AVBL) // received
			// "length not
			// available"
			{
				break; // out of while (terminatorSent!=true)
			}

			if (status == 6) // received "STATUS_ERROR_MESSAGE"
			{
				parseErrorMessage();
				break; // out of while (terminatorSent!=true)
			}

			if (status == 0) {
				// break out of loop to stop parsing and return
				break;
			}

			if (envLen == 0 && status == 1) {
				terminatorSent = true;
			} else {
				ensureCapacity(envLen);
				channel.receiveFully(buff, 0, envLen);

				// to read score length and score
				if (status >= SCORE_RESULT) {
					if (envLen < 2) {
						throw new IOException("Invalid length: " + envLen);
					}
					score = InyoClientUtil.unsignedShortToInt(buff, 0);
					scoreLength = 2; // score is ushort, so length is 2 bytes
				}

				// no summary unless one is sent
				String summary = null;
				// A summary comes with status 3, which has no score, and with any status above 5,
				// where it follows the score.
				if (status > SCORE_RESULT || status == SUMMARY_RESULT) {
					if (scoreLength + 2 > envLen) {
						throw new IOException("Invalid length: " + envLen);
					}
					summaryLength = InyoClientUtil.unsignedShortToInt(
							buff, scoreLength);
					// This keeps the summary inside the envelope, so the key length below cannot
					// go negative.
					if (summaryLength < 0
							|| summaryLength > envLen - scoreLength - 2) {
						throw new IOException("Invalid length: " + summaryLength);
					}
					byte[] summaryBytes = new byte[summaryLength];
					for (int i = 0; i < summaryLength; i++) {
						summaryBytes[i] = buff[scoreLength + 2 + i];
					}
					summary = new String(summaryBytes, "UTF-8");
					summaryLength = summaryLength + 2; // summary is ushort, so add 2 byte which describes the length
				}

				// Example: status 6, envLen 12 and summary length 4 put the score at bytes 0-1,
				// the summary length at 2-3 and the summary at 4-7. summaryLength is then 6 and
				// the key is 4 bytes from offset 8. With status 2 or 4 the whole envelope is the
				// key.
				byte[] key = new byte[envLen - summaryLength - scoreLength];
				for (int i = 0; i < key.length; i++) {
					key[i] = buff[summaryLength + scoreLength + i];
				}
				resultList.add(new SearchResult(key, score, summary));
			}
		}
	}

	private void parseSelectivityResult() throws GeneralClientException,
			IOException {
		long estimate = 0;
		long totalDocs = 0;
		long cost = 0;

		// first parse the status byte of the header
		parseStatus();
		if (stat == StatusCode.FAILED) {
			throw exception;
		}

		// The block is 20 bytes: a length ushort and a version ushort, then estimate, total docs
		// and cost as unsigned 32-bit values at offsets 4, 8 and 12. The last four bytes are not
		// read.
		channel.receive(buff, 0, 20); // the selectivity

		resultList = new ArrayList();

		int i = 0;
		// we are ignoring this length value since it should be 18 bytes
		InyoClientUtil.unsignedShortToInt(buff, i);
		i += 2;
		// we are ignoring the version for now
		InyoClientUtil.unsignedShortToInt(buff, i);
		i += 2;

		// Unsigned values are widened to long so values above Integer.MAX_VALUE stay positive.
		estimate = InyoClientUtil.unsignedIntToLong(buff, i);
		i += 4;
		totalDocs = InyoClientUtil.unsignedIntToLong(buff, i);
		i += 4;
		cost = InyoClientUtil.unsignedIntToLong(buff, i);
		i += 4;

		resultList.add(new SelectivityResult(estimate, totalDocs, cost));
	}

	public List getResultList() {
		return resultList;
	}

	private void parseStatus() throws GeneralClientException, IOException {

		StatusCode code;
		try {
			// A code outside the five handled leaves stat as the previous parse set it.
			// IOException goes to the caller so readAndParse can resend.
			int status = channel.readShort();
			code = StatusStructure.intToStatus(status);
			if (code == StatusCode.DONE) {
				stat = StatusCode.DONE;
			} else if (code == StatusCode.TRACEON) {
				// it's a tracing message; return TRACEON
				// status so the user can act on it
				stat = StatusCode.TRACEON;
			} else if (code == StatusCode.TRACEOFF) {
				// it's a tracing message; return TRACEOFF
				// status so the user can act on it
				stat = StatusCode.TRACEOFF;
			} else if (code == StatusCode.WORKING) {
				// return WORKING status so the user can act on it
				stat = StatusCode.WORKING;
			} else if (code == StatusCode.FAILED) {
				// read the error message
				stat = StatusCode.FAILED;
				extractErrorMessage();
			}
		} catch (IOException x) {
			throw x;
		}
	}

	private void parseSingleInt() throws IOException,
			GeneralClientException {
		// No status short comes before the value. The response is a single int and always counts
		// as DONE.
		intResponse = channel.readInt();
		stat = StatusCode.DONE;

	}

	private void parseErrorMessage() {
	}

	/**
	 * HANDLE INDEXING RELATED RESPONSES..............
	 * 
	 * @param req
	 * @throws GeneralClientException
	 */
	public void getIndexingMessagesStatus(Request req)
			throws GeneralClientException, IOException {
		try {
			parseStatus();
			if (stat == StatusCode.FAILED) {
				throw exception;
			}
		} catch (IOException e) {
			if (req != null) {
				// As in readAndParse, the retry passes null so it cannot resend a second time.
				req.send();
				getIndexingMessagesStatus(null);
			}
		}
	}

	/*
	 * output one or more messages that are produced during indexing.
	 */
	public void getIndexingMessages() throws IOException {
		int status;
		resultList = new LinkedList();
		continueReading = true;
		try {
			// Each handler returns the next status short, so the loop dispatches on it without
			// another read. A keep-alive (7) has nothing after its status.
			status = channel.readShort();
			while (continueReading) {
				switch (status) {
				case 1: // done
					continueReading = false;
					break;
				case 6: // indexing error
					status = parseIndexingErrorDocument();
					break;
				case 7: // keep-alive
					status = channel.readShort();
					break;
				case 8: // ended task
					status = parseEndTask();
					break;
				default:
					throw new IOException("Unexpected status: " + status);
				}
			}
		} catch (Throwable e) {
			// Any failure becomes an Exception entry in the list, so the reader polling
			// getNextOutputMessage still sees it. This includes a batch id that is not a decimal
			// number, since NumberFormatException is not caught where the id is parsed.
			synchronized (resultList) {
				StackTraceElement elems[] = e.getStackTrace();
				String msg = e.toString() + "\n";
				for(StackTraceElement elem : elems)
					msg += elem.toString() + "\n";
			resultList.add(new IndexingOutputMessage(msg,
					IndexingOutputMessage.MessageTypes.Exception));
			}
		} finally {
			// Cleared on every exit so getContinueReading reports that no more messages will be
			// added.
			continueReading = false;
		}
	}

	public boolean getContinueReading() {
		return continueReading;
	}

	/**
	 * Four length-prefixed key/value pairs follow the status: document id, message id, message
	 * text and batch id. Only the values are kept.
	 */
	private int parseIndexingErrorDocument() throws IOException {
		
		int keylen, vallen, off;
		
		
		// read the statuscode... not needed
		channel.readShort();
		
		// document id
		keylen = channel.readShort();
		off = 0;
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);

		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		// The document id is copied out because the next field overwrites buff.
		byte[] docId = new byte[vallen];
		for(int i=0;i<vallen;i++)
			docId[i] = buff[i];

		// msgid
		keylen = channel.readShort();
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);

		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		String msgId = null;
		try {
			msgId = new String(buff,off,vallen,"UTF-8"); // msgId
		} catch (UnsupportedEncodingException e1) {
		}

		// exception message
		keylen = channel.readShort();
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);

		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		String msgTxt = null;
		try {
			msgTxt = new String(buff,off,vallen,"UTF-8"); // msgTxt
		} catch (UnsupportedEncodingException e1) {
		}
			
		//batchid
		keylen = channel.readShort();
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);
	
		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		int batchId = -1;
		try {
			String t = new String(buff,off,vallen,"UTF-8");
			batchId = Integer.parseInt(t); // batch-id
		} catch (UnsupportedEncodingException e1) {
		}
		// This shares the list lock with getNextOutputMessage, which removes entries from another
		// reader.
		synchronized (resultList) {
		resultList.add(new IndexingOutputMessage(docId,batchId,msgId,msgTxt));
		}
		return channel.readShort();

	}

	private int parseEndTask() throws IOException {
		int keylen, vallen, off;
					
		// read the statuscode... not needed
		channel.readShort();

		// document id
		keylen = channel.readShort();
		off = 0;
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);

		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		byte[] docId = new byte[vallen];
		for(int i=0;i<vallen;i++)
			docId[i] = buff[i];

		synchronized (resultList) {
			resultList.add(new IndexingOutputMessage(docId,
				IndexingOutputMessage.MessageTypes.EndTask));
		}
		
		return channel.readShort();
	}

	private int parseKeepAlive() throws IOException {
		int keylen, vallen, off;
		// read the statuscode... not needed
		channel.readShort();

		// key/value pair
		keylen = channel.readShort();
		off = 0;
		ensureCapacity(keylen);
		channel.receiveFully(buff, pos, keylen);

		vallen = channel.readShort();
		ensureCapacity(vallen);
		channel.receiveFully(buff, pos, vallen);
		return channel.readShort();
	}

	/**
	 * Returns null when nothing is queued. resultList must be the LinkedList from
	 * getIndexingMessages. After a search or selectivity parse it is an ArrayList and the cast
	 * fails.
	 */
	public IndexingOutputMessage getNextOutputMessage() {
		IndexingOutputMessage doc = null;
		if (resultList != null) {
			synchronized (resultList) {
				doc = (IndexingOutputMessage) ((LinkedList) resultList).poll();
			}
		}
		return doc;
	}

	public DocumentBatch getDocsForPreparation() throws IOException,
			ClassNotFoundException {
		return channel.readDocBatch();
	}
	
	public CollectionConfiguration getCollectionConfiguration() throws ExtendedException, IOException, ClassNotFoundException {
		return channel.readCollectionConfiguration();
	}

	
	public ConstructorConfiguration getConstructorConfiguration() throws ExtendedException, IOException, ClassNotFoundException {
		return channel.readConstructorConfiguration();
	}
	
	public LinkedList<ConstructorConfiguration> getConstructorsConfiguration() throws ExtendedException, IOException, ClassNotFoundException {
		return channel.readConstructorsConfiguration();
	}
	
	public StatusCode getStat() {
		return stat;
	}

	public boolean isReponseValid() {
		return reponseValid;
	}

	public void setReponseValid(boolean reponseValid) {
		this.reponseValid = reponseValid;
	}

	
	
}
