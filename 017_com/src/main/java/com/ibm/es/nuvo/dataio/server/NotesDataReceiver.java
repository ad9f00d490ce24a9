package com.ibm.es.nuvo.dataio.server;

import com.ibm.es.nuvo.dataio.util.fenced.DataReceiver;
import com.ibm.es.nuvo.dataio.util.fenced.MessageBlock;
import com.ibm.es.nuvo.dataio.util.fenced.MessageHandler;
import com.ibm.es.nuvo.dataio.util.fenced.ProcessConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Handles export (command 2) and ingest (command 1) requests and writes replies as MessageBlock
 * header plus int-prefixed blocks.
 */
public class NotesDataReceiver implements DataReceiver, ProcessConstants {

	private static final String COPYRIGHT = 
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

	/**
	 * The handler argument is not kept.
	 */
	public NotesDataReceiver(MessageHandler messageHandler) {
	}
	
	/**
	 * Export documents into a Notes database created from a template
	 * @param oSt Consumer output
	 * @param uriStrings Emails in DominoDB as documents in URI format
	 * @param outputFilename Output NSF filename
	 * @param isBinaryTemplate passed on to the exporter when connecting
	 */
	public void exporting(OutputStream oSt, String[] uriStrings, String outputFilename, boolean isBinaryTemplate) {
		NotesExporter exporter = new NotesExporter();

		try {
			// syntax of doc-store:
			// 		dominodb://<dbname>/<viewname> for a view 
			//		dominodb://<dbname>/?UNIDs=<UNID (DocId1)+,UNID (DocId2)>+  for a collection
			//		dominodb://<dbname>/?QRY=<Query> for a query
			
			debugLog("OutputFilename:",outputFilename);

			debugLog("uris:");
			for (int i=0;i<uriStrings.length;i++)
				debugLog("\t",uriStrings[i]);
			
			exporter = new NotesExporter();
			if (uriStrings.length > 0) {
				// Only the first URI gives the template, but exportURIs receives all of them.
				String uri = uriStrings[0]; // only first URI defines the template
				debugLog("uri:",uri);
				// get rid of protocol (currently one version only)
				uri = uri.substring(uri.indexOf("://")+3);
				debugLog("uri:",uri);
				// get rid of database (only one database is allowed in a request)
				uri = uri.substring(uri.indexOf("/")+1);
				debugLog("uri:",uri);
				// get rid of parameters, if defined
				int qct = uri.indexOf("?");
				if (qct >= 0)
					uri = uri.substring(0, qct);
				debugLog("uri:",uri);
				Properties props = System.getProperties();
				String template = uri;
				// With a backslash separator, "tpl/x" becomes "tpl\x".
				if (props.get("file.separator").equals("\\"))
					template = uri.replace('/', '\\');
				debugLog("template:", template);

				debugLog("pre connect");
				if (!exporter.connect(outputFilename, template, isBinaryTemplate)) {
					// problem in connection or operation, return error reply to Delegator
					debugLog("connect failed");
					// The failure reply uses command 2 and GENERIC_ERROR, with a single empty
					// message.
					sendFailBlock(oSt, COMMAND_EXPORT_FILE);
	                return;
				}
				// do the work
				int cc = exporter.exportURIs(uriStrings);
				debugLog("exported ",Integer.toString(cc),"docs");
				// do not forget to disconnect at the end
				exporter.disconnect();
			}

			// send block to client
			MessageBlock responseBlk = new MessageBlock();
			// The success reply is a header followed by four int blocks of 0: sub-header,
			// attribute size, content size and attachment count.
			responseBlk.setMessageType(MESSAGE_TYPE_REPLY); // must be result data type for client
			responseBlk.setCommand(COMMAND_EXPORT_FILE); // must be the same as request command
			responseBlk.setResult(RESULT_SUCCESS);
			responseBlk.setNumOfDocuments(1); // result only once
			responseBlk.setSender(65283);
			responseBlk.setReceiver(65284);

			byte[] headerBlock = responseBlk.createHeaderBlock();
			debugLog("before_header");
			debugLog(headerBlock);
			oSt.write(headerBlock, 0, headerBlock.length);
			oSt.flush();

			byte[] subHeaderBlock = MessageBlock.createIntBlk(DOCUMENT_STATUS_SUCCESS);
			debugLog("before_sub_header");
			debugLog(subHeaderBlock);
			oSt.write(subHeaderBlock, 0, subHeaderBlock.length);
			oSt.flush();

			// attributes - none
			byte[] attrBlock = MessageBlock.createIntBlk(0); // no attribute block, so write 0 size
			oSt.write(attrBlock, 0, attrBlock.length);
			oSt.flush();
			
			// content - none
			byte[] contentBlock = MessageBlock.createIntBlk(0); // no content block, so write 0 size
			oSt.write(contentBlock, 0, contentBlock.length);
			oSt.flush();
			
			// send number of attachments
			byte[] attachNumBlock = MessageBlock.createIntBlk(0);
			debugLog("before_attachment");
			debugLog(attachNumBlock);
			oSt.write(attachNumBlock, 0, attachNumBlock.length);
			oSt.flush();

		} catch (Throwable t) {
			debugLog("Throwable in NotesDataReciever:",t.getMessage());
			try {
				sendFailBlock(oSt, COMMAND_EXPORT_FILE, NotesAccessorException.GENERIC_ERROR, t);
			} catch (IOException e) {
				debugLog("Failure reply not sent:", e.getMessage());
			}
		} finally {
			// disconnects if connection actually has been made
			if (exporter != null)
				exporter.disconnect();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.dataio.util.fenced.DataReceiver#ingesting(java.io.OutputStream, java.lang.String)
	 */
	@Override
	public void ingesting(OutputStream oSt, String dbPath) throws IOException {

		NotesAccessor lda = new NotesAccessor();
		boolean headerSent = false;

		try {
			debugLog(dbPath);
			lda = new NotesAccessor();

			try {
				int resCode = lda.connect(dbPath);
				if (resCode != 0) {
					// problem opening database, return error reply to Delegator
					sendFailBlock(oSt, COMMAND_INGEST_FILE);
	                return;
				}
			} catch (NotesAccessorException e1) {
				// send any NotesAccessorExceptions back to Delegator
				sendFailBlock(oSt, COMMAND_INGEST_FILE, e1.getErrId(),e1);
				throw e1;
			} catch (Throwable t) {
				// send any other exceptions (conversion error) back to Delegator
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				t.printStackTrace(pw);
				sendFailBlock(oSt, COMMAND_INGEST_FILE, sw.toString());
				throw t;
			}

			MessageBlock responseBlk = new MessageBlock();
			responseBlk.setMessageType(MESSAGE_TYPE_REPLY);
			responseBlk.setCommand(COMMAND_INGEST_FILE);
			responseBlk.setResult(RESULT_SUCCESS);
			// The document count is announced in the header before any document is sent.
			responseBlk.setNumOfDocuments(lda.getDocumentCount());
			responseBlk.setSender(65281);
			responseBlk.setReceiver(65282);

			// send a message block containing number of documents exactly
			byte[] headerBlock = responseBlk.createHeaderBlock();
			debugLog("before_header");
			debugLog(headerBlock);
			oSt.write(headerBlock, 0, headerBlock.length);
			headerSent = true;

			// for each document in data base...send fields, content and attachments
			while(lda.nextDocument()) {
				MessageBlock mb = new MessageBlock();

				byte[] subHeaderBlock = MessageBlock.createIntBlk(DOCUMENT_STATUS_SUCCESS);
				debugLog("before_sub_header");
				debugLog(subHeaderBlock);
				oSt.write(subHeaderBlock, 0, subHeaderBlock.length);
				
				Hashtable<String,String> docAttrs = lda.getDocumentFields();

				Set<Map.Entry<String,String>> mdSet = docAttrs.entrySet();
				Iterator<Map.Entry<String,String>> it = mdSet.iterator();
				while (it.hasNext()) {
					Map.Entry<String,String> me = it.next();
					mb.add(me.getKey(), me.getValue());
				}

				debugLog("before_attributes1");
				byte[] attrBlock = mb.createAttributeBlock();
				debugLog("before_attributes2");
				oSt.write(attrBlock, 0, attrBlock.length);
				
				// send email body
				byte[] emailContentBytes = lda.getContent().getBytes("UTF-8");
				byte[] emailContentLen = MessageBlock.createIntBlk(emailContentBytes.length);
				debugLog(emailContentLen);
				oSt.write(emailContentLen, 0, emailContentLen.length);
				debugLog("before_content");
				debugLog("Content length:", Integer.toString(emailContentBytes.length));
				oSt.write(emailContentBytes, 0, emailContentBytes.length);
				
				// send number of attachments
				byte[] attachNumBlock = MessageBlock.createIntBlk(lda.getAttachmentCount());
				debugLog("before_attachment");
				debugLog(attachNumBlock);
				oSt.write(attachNumBlock, 0, attachNumBlock.length);

				// send each attachment from this document
				while (lda.hasMoreAttachments()) {
					if (lda.nextAttachment()) {
						MessageBlock attachBlk = new MessageBlock();
						// retrieve attributes of the attachment
						Hashtable<String,String> attachAttrs = lda.getAttachmentMetadata();
						Set<Map.Entry<String,String>> attMetaSet = attachAttrs.entrySet();
						Iterator<Map.Entry<String,String>> attMetaIt = attMetaSet.iterator();
						while (attMetaIt.hasNext()) {
							Map.Entry<String,String> me = attMetaIt.next();
							attachBlk.add(me.getKey(), me.getValue());
						}
						
						debugLog("before_attributes1");
						byte[] attachAttrBlock = attachBlk.createAttributeBlock();
						debugLog("before_attributes2");
						oSt.write(attachAttrBlock, 0, attachAttrBlock.length);
						
						// send attachment block size
						int attachLen = lda.getAttachmentFilesize();
						byte[] attachContentLen = MessageBlock.createIntBlk(attachLen);
						debugLog("before_attach_content_length");
						debugLog(attachContentLen);
						oSt.write(attachContentLen, 0, attachContentLen.length);
						// send attachment block
						InputStream attachObject = lda.getAttachmentStream();
						// The copy goes 1024 bytes at a time until read returns -1. For example, a
						// 2500-byte attachment is written as 1024, 1024 and 452 bytes.
						byte[] buffer = new byte[1024];
						int length = attachObject.read(buffer);
						while (length!=-1) {
							oSt.write(buffer, 0, length);
							length = attachObject.read(buffer);
						}
						attachObject.close(); // close stream
					}
				}
				// current document has been processed
				// Ready to process next document
				oSt.flush();
			}
			
			oSt.flush();

		} catch (Throwable t) {
			debugLog("Throwable in NotesDataReciever:",t.getMessage());
			if (headerSent) {
				if (t instanceof IOException)
					throw (IOException) t;
				throw new IOException(t);
			}
		} finally {
			// disconnects if connection actually has been made
			if (lda != null)
				lda.disconnect();
		}
	}

	/**
	 * Send failure reply block thru output stream
	 * @param oSt Socket stream
	 * @param command Action to code (integer) in response block generated back to Data Delegator
	 * @param eRet Error return defined by NotesAccessorException which may have been cause of error
	 * @param t Throwable to convert to string and pass to Data Delegator
	 * @throws IOException
	 */
	private void sendFailBlock(OutputStream oSt, int command,
			int eRet, Throwable t) throws IOException {
		// send failed block
		StringWriter sw = new StringWriter();
		// The whole stack trace is sent as the single message.
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		sendFailBlock(oSt, command, eRet, sw.toString());
	}


	/**
	 * Send failure reply block thru output stream
	 * @param oSt Socket stream
	 * @param command Action to code (integer) in response block generated back to Data Delegator
	 * @throws IOException
	 */
	private void sendFailBlock(OutputStream oSt, int command)
	throws IOException {
		// Sends a message count of 1 followed by a length of 0.
		sendFailBlock(oSt, command, NotesAccessorException.GENERIC_ERROR, "");
	}

	/**
	 * Send failure reply block thru output stream
	 * @param oSt Socket stream
	 * @param command Action to code (integer) in response block generated back to Data Delegator
	 * @param errorMsg Error message text - sent as empty if null has been passed
	 * @throws IOException
	 */
	private void sendFailBlock(OutputStream oSt, int command, String errorMsg)
	throws IOException {
		sendFailBlock(oSt, command, NotesAccessorException.GENERIC_ERROR,errorMsg);
	}

	/**
	 * Send failure reply block thru output stream
	 * @param oSt Socket stream
	 * @param command Action to code (integer) in response block generated back to Data Delegator
	 * @param eRet Error return defined by NotesAccessorException which may have been cause of error
	 * @param errorMsgs Error message text (or array of messages) - sent as empty if null has been passed
	 * @throws IOException
	 */
	private void sendFailBlock(OutputStream oSt, int command, int eRet, String... errorMsgs)
	throws IOException {
		// The failure layout is a header with result 1, int 1 sub-header (0 on success), error id,
		// message count, then each message as a length and UTF-8 bytes.
		MessageBlock responseBlk = new MessageBlock();
		responseBlk.setMessageType(MESSAGE_TYPE_REPLY);
		responseBlk.setCommand(command);
		responseBlk.setResult(RESULT_FALSE);
		responseBlk.setNumOfDocuments(1);	// Error case - send error only
		responseBlk.setSender(65281);
		responseBlk.setReceiver(65282);

		byte[] headerBlock = responseBlk.createHeaderBlock();
		debugLog("before_header");
		debugLog(headerBlock);
		oSt.write(headerBlock, 0, headerBlock.length);

		// document error block and details
		byte[] subHeaderBlock = MessageBlock.createIntBlk(DOCUMENT_STATUS_ERROR);
		debugLog("before_error_sub_header");
		debugLog(subHeaderBlock);
		oSt.write(subHeaderBlock, 0, subHeaderBlock.length);
		
		byte[] errIdBuf = MessageBlock.createIntBlk(eRet);
		debugLog("before_error_code");
		debugLog(errIdBuf);
		oSt.write(errIdBuf, 0, errIdBuf.length);
		
		// send List of messages
		byte[] errMsgCntBuf = MessageBlock.createIntBlk(errorMsgs.length);
		oSt.write(errMsgCntBuf, 0, errMsgCntBuf.length);
		for (String errMsg : errorMsgs) {
			// Null and empty messages are both written as length 0, so the reader sees no bytes
			// follow.
			if (errMsg == null || errMsg.length()==0) {
				errMsgCntBuf = MessageBlock.createIntBlk(0);
				oSt.write(errMsgCntBuf, 0, errMsgCntBuf.length);
			} else {
				byte[] msgBytes = errMsg.getBytes("UTF-8");
				byte[] errMsgBuf = MessageBlock.createIntBlk(msgBytes.length);
				debugLog("before_error_msglen");
				debugLog(errMsg);
				debugLog(errMsgBuf);
				oSt.write(errMsgBuf, 0, errMsgBuf.length);
				if (msgBytes.length > 0)
					oSt.write(msgBytes, 0, msgBytes.length);
			}
		}
		oSt.flush();
	}

	/**
     * Debug trace hook for byte blocks; does nothing in this build
     * @param bytes block to trace
     */
    static private void debugLog(byte[] bytes) {
    }

	/**
	 * Debug trace hook for a sequence of message parts; does nothing in this build
	 *
	 * @param logMessages  each and every input of a trace method
	 */
	static private void debugLog(String... logMessages)
	{
	}

	/**
	 * Debug log hook; does nothing in this build
	 * @param logMessage Text to log
	 */
	static private void debugLog(String logMessage) {
	}

}
