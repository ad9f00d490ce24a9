/*
 * Builds a request header as UTF-8 bytes of newline-ended "key:value" lines from RequestParams, or
 * takes a raw byte message, and holds it in message. The send methods hand this object to the
 * InyoClient with different boolean flags. Either buildRequest or setMessage must run before
 * sending or asking for the length, since the one-argument constructor leaves message null.
 */
package com.ibm.ecmts.client.infra;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.es.nuvo.inyo.util.InyoConstants;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

public class Request implements InyoConstants {
	private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Systems 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * Built by buildRequest or set by setMessage; read by getMessage and getMessageLength.
	 */
	private byte[] message;
	private InyoClient channel;
	private final static String sourceClass = Request.class.getName();

	public Request(InyoClient client) {
		this.channel = client;
	}

	/**
	 * Constructor 
	 * @param client - Client object that we will use to send and receive
	 * @param parameters - values the request header is built from
	 */
	public Request(InyoClient client, RequestParams parameters)
			throws GeneralClientException {
		this.channel = client;
		buildRequest(parameters);
	}

	public void send() throws GeneralClientException {
		InyoTracer.entering(sourceClass, "send");
		channel.send(this, false);
		InyoTracer.exiting(sourceClass, "send");
	}

	/**
	 * Same as send, but passes a third false argument to InyoClient.send; the Content variants
	 * pass true as the second argument instead of false.
	 */
	public void sendNoFlush() throws GeneralClientException {
		InyoTracer.entering(sourceClass, "sendNoFlush");
		channel.send(this, false, false);
		InyoTracer.exiting(sourceClass, "sendNoFlush");
	}

	public void sendContent() throws GeneralClientException {
		InyoTracer.entering(sourceClass, "send");
		channel.send(this, true);
		InyoTracer.exiting(sourceClass, "send");
	}

	public void sendContentNoFlush() throws GeneralClientException {
		InyoTracer.entering(sourceClass, "send");
		channel.send(this, true, false);
		InyoTracer.exiting(sourceClass, "send");
	}

	/**
	 * StringBuffer appends "null" for a null getter value, so a null locale yields the line
	 * "locale:null". The index line appears only when getColId is non-null.
	 */
	public void buildRequest(RequestParams parameters) {
		StringBuffer sb = new StringBuffer(1024);
		sb.append("action");
		sb.append(":");
		sb.append(parameters.getAction());
		sb.append("\n");
		sb.append("actionType");
		sb.append(":");
		sb.append(parameters.getActionType());
		sb.append("\n");

		sb.append("Authorization");
		sb.append(":");

		sb.append(parameters.getToken());
		sb.append("\n");

		if (parameters.getColId() != null) {
			sb.append("index");
			sb.append(":");
			sb.append(parameters.getColId());
			sb.append("\n");
		}

		sb.append("locale");
		sb.append(":");
		sb.append(parameters.getLocale());
		sb.append("\n");

		sb.append("ver");
		sb.append(":");
		sb.append(parameters.getVersion());
		sb.append("\n");

		if (parameters.getSpecialParms() != null) {
			Iterator<String> it = parameters.getSpecialParms().iterator();
			while (it.hasNext()) {
				String param = it.next();
				// Special parameters are appended verbatim with only a newline added. Any that
				// start with conPersist are dropped, so the fixed conPersist:true line at the end
				// is the only one.
				if (!param.startsWith("conPersist")) {
					sb.append(param);
					sb.append("\n");
				}
			}
		}

		sb.append(Constants.PARAM_HOST);
		sb.append(":");
		sb.append(parameters.getHost());
		sb.append("\n");

		sb.append("conPersist");
		sb.append(":true\n");

		try {
			// Java always supports UTF-8, so this catch does not run in practice.
			message = sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
	}

	/**
	 * Sets an empty eight-byte header as the message
	 */
	public void setMessage() {
		InyoTracer.entering(sourceClass, "getMessage");
		message = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	}

	/**
	 * Keeps the caller's array itself, so later changes to it change what is sent.
	 */
	public void setMessage(byte[] byteMessage) {
		InyoTracer.entering(sourceClass, "getMessage");
		this.message = byteMessage;
	}

	public byte[] getMessage() {
		InyoTracer.entering(sourceClass, "getMessage");
		return (message);
	}

	public int getMessageLength() {
		InyoTracer.entering(sourceClass, "getMessageLength");
		// Counts bytes, not characters: "é" encodes to 2 UTF-8 bytes, so a one-character value
		// adds 2.
		return (message.length);
	}

}
