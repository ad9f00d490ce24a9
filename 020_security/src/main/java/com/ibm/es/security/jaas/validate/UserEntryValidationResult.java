package com.ibm.es.security.jaas.validate;

import com.ibm.es.security.AbstractValidationResult;

/**
 * This bean class stores the result of LDAP user entry validation
 */
public class UserEntryValidationResult extends AbstractValidationResult {
	
	/** true: the provided credentials are correct. false: not correct */
	private boolean isAuthenticated;
	/** WebName for Web */
	private String webName;
	/** UserFQDN for Matching with Group attribute inside user */
	private String userFQDN;
	
	/**
	 * Starts false, so a result never set reads as not authenticated.
	 */
	public boolean isAuthenticated() {
		return isAuthenticated;
	}
	
	public void setAuthenticated(boolean isAuthenticated) {
		this.isAuthenticated = isAuthenticated;
	}
	
	public String getWebName() {
		return webName;
	}
	
	public void setWebName(String webName) {
		this.webName = webName;
	}
	
	/**
	 * Stays null until setUserFQDN is called, as webName does until setWebName.
	 */
	public String getUserFQDN() {
		return userFQDN;
	}
	
	public void setUserFQDN(String userFQDN) {
		this.userFQDN = userFQDN;
	}
	
	
}
