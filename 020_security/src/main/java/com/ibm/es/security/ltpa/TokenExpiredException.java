/*
 * Thrown by LTPAToken.isValid once the expiration has passed, so callers can tell expiry apart
 * from other failures.
 */
package com.ibm.es.security.ltpa;

public class TokenExpiredException extends LTPATokenException {

	private static final long serialVersionUID = -9159396160849942890L;

	public TokenExpiredException(String msg) {
		super(msg);
	}

	public TokenExpiredException(Throwable cause) {
		super(cause);
	}

}
