package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Thrown when an authentication module cannot authenticate a user or change its data; the
 * module that failed is given by the thrower (its message names what went wrong).
 */
public class AuthenticationException extends ExtendedException {

	private static final long serialVersionUID = 1L;

	public AuthenticationException(Message message, AuthenticationModule authenticationModule) {
		super(message);
	}

	public AuthenticationException(Message message, Throwable cause, AuthenticationModule authenticationModule) {
		super(message, cause);
	}

	public AuthenticationException(Throwable cause, AuthenticationModule authenticationModule) {
		super(cause);
	}
}
