package com.ibm.es.nuvo.dataio.util.fenced;

import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** This class holds the fields, content buffer and attachments of a message,
 *  together with its error state.
 */
public class MessageContent {
	private static final String COPYRIGHT = "Examplesoft Confidential " +   
							 "OCO Source Materials " +
							 "Program Number: 5724-V36 " +
							 "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
							 "The source code for this program is not published or otherwise divested " +
							 "of its trade secrets, irrespective of what has been deposited with the " +
							 "U.S. Copyright Office.";

	/** The value of the field represented in string format **/ 
	private HashMap<String, String> fields;
	
	/**
	 * Error message string.
	 */
	private String errMsgString;

	/**
	 * Error messages.
	 */
	private ArrayList<String> errMsgList;
	

	/** Attached message contents. */
	private List<MessageContent> attachments;
	
	/** The optional byte buffer of this document. */
	private byte[] buffer;
	
	/** The error code; 0 means success. */
	private int errCode;
	
	/** True when created with a non-zero error code **/
	private boolean  isError;
	
	private static final int SUCESSS = 0;
	
	public MessageContent() {
		this(SUCESSS);
	}
	
	/**
	 * Any non-zero code marks the content as an error; 0 means success. The flag is fixed at
	 * construction and has no setter.
	 */
	public MessageContent(int errCode) {
		if (errCode == SUCESSS) {
			isError = false;
			this.errCode = SUCESSS;
		}
		else {
			isError = true;
			this.errCode = errCode;
		}
	}

	/**
	 * Null until setFields is called; the stored map itself is returned.
	 */
	public HashMap<String, String> getFields() {
		return fields;
	}

	public void setFields(HashMap<String, String> fields) {
		this.fields = fields;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller show in this object.
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "for the performance")
	public byte[] getBuffer() {
		return this.buffer;
	}

	/**
	 * Package-private, so only this package sets the content bytes.
	 */
	void setBuffer(byte[] buffer) {
		this.buffer = buffer;
	}

	public List<MessageContent> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<MessageContent> attachments) {
		this.attachments = attachments;
	}
	
	
	/** Return the buffer with the content in it */
	public DataBufferOutputStream getDataBuffer() throws IOException
	{
		// Requires a buffer; with none set, buffer.length throws NullPointerException. The stream
		// is sized to the buffer length.
		DataBufferOutputStream outStream = new DataBufferOutputStream(buffer.length);
		outStream.write(buffer);
		return outStream;
	}
	
	public int getNumberOfAttachments()
	{
		// Unset attachments count as zero.
		if (this.attachments == null)
			return 0;
		return this.attachments.size();
	}

	public boolean isError() {
		return isError;
	}

	public int getErrorCode() {
		return errCode;
	}

	public ArrayList<String> getErrMsgList() {
		return errMsgList;
	}

	public void setErrMsgList(ArrayList<String> errMsgList) {
		this.errMsgList = errMsgList;
	}

	public String getErrMessage() {
		return errMsgString;
	}

	public void setErrMessage(String errMsgString) {
		this.errMsgString = errMsgString;
	}
}
