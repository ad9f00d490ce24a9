package com.ibm.es.nuvo.crawler.security.model;

/**
 * Whether a user's credentials were accepted by a security domain.
 */
public interface UserValidationResult {

	boolean isValid();

	void setValid(boolean validity);
}
