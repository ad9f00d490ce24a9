/*
 * Checked exception that carries a Message key and arguments instead of a text message; getKey and
 * getArgs pass through to that Message and return null when none was given.
 */
package com.ibm.es.nuvo.util.remoteprocess;

public class RemoteProcessException extends Exception {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Holdings 5724-V36 " +
		"(c) Copyright Acme Holdings 2008, 2010 " +
		"US Government Users Restricted Rights - Use, duplication or disclosure" +
		" restricted by GSA ADP Schedule Contract with Acme Holdings";
	
	/**
	 * One shared key for every exception built from a cause alone.
	 */
	private static final Message staticMessage = new Message("G0006E.CAUSED_BY");
	
	private static final long serialVersionUID = 1L;
	
	private Message message;
	
	public RemoteProcessException(Throwable cause) {
		this(staticMessage, cause);
	}
	
	public RemoteProcessException(Message message, Throwable cause) {
		super(cause);
		this.message = message;
	}
	
	/**
	 * No cause is set here, so getCause returns null.
	 */
	public RemoteProcessException(Message message){
		this.message = message;
	}
	
	public String getKey() {
		if((null != message)) {
			return this.message.getKey();
		} else {
			return null;
		}
	}
	
	public Object[] getArgs() {
		if((null != message)) {
			return this.message.getArgs();
		} else {
			return null;
		}
	}
}
