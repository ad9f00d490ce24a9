/*
 * Holds one identity as a credential, a security domain and an optional user group information
 * list. The setters replace a null credential or domain with a new empty UserPasswordCredential or
 * SecurityDomainImpl, so getCredential and getDomain never return null. The group list stays null
 * until it is set.
 */
package com.ibm.es.nuvo.search.security;

import com.ibm.es.nuvo.crawler.security.internal.SecurityDomainImpl;
import com.ibm.es.nuvo.crawler.security.model.Credential;
import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;
import com.ibm.es.nuvo.crawler.security.model.UserPasswordCredential;

public class IdentityContext implements Identity {
	private static final String COPYRIGHT = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise"
			+ " divested of its trade secrets, irrespective of what has been"
			+ " deposited with the U.S. Copyright Office.";

	// both domain and credential are kept here for ease of use
	private SecurityDomain domain = null;
	private Credential credential = null;
	/**
	 * Stays null until setUserGroupInformationList is called, so getUserGroupInformationList can
	 * return null.
	 */
	private UserGroupInformationList userGroupInformationList = null;

	/**
	 * Goes through the setters, so both fields start as empty defaults rather than null.
	 */
	public IdentityContext() {
		setCredential(null);
		setDomain(null);
	}

	public IdentityContext(Credential credential, SecurityDomain domain) {
		setCredential(credential);
		setDomain(domain);
	}

	/**
	 * @return the credential
	 */
	public Credential getCredential() {
		return credential;
	}

	/**
	 * @return the domain
	 */
	public SecurityDomain getDomain() {
		return domain;
	}

	/**
	 * @param credential
	 *            the credential to set
	 */
	public void setCredential(Credential credential) {
		// Substituting an empty credential keeps callers that read getCredential().getUsername()
		// from failing on null. Passing null therefore resets the credential rather than clearing
		// it.
		if (null == credential) {
			credential = new UserPasswordCredential();
		}
		this.credential = credential;
	}

	/**
	 * @param domain
	 *            the domain to set
	 */
	public void setDomain(SecurityDomain domain) {
		// Same rule for the domain: null becomes a new SecurityDomainImpl, so a domain is always
		// present.
		if (null == domain) {
			domain = new SecurityDomainImpl();
		}
		this.domain = domain;
	}

	/**
	 * @param userGroupInformationList
	 *            the userGroupInformationList to set
	 */
	public void setUserGroupInformationList(UserGroupInformationList userGroupInformationList) {
		this.userGroupInformationList = userGroupInformationList;
	}

	/**
	 * @return the userGroupInformationList
	 */
	public UserGroupInformationList getUserGroupInformationList() {
		return userGroupInformationList;
	}

	/**
	 * Return String for identity 
	 */
	public String toString() {
		// Concatenates the parts' own string forms with no separator, and skips the group list
		// while it is unset.
		String text = "";
		
		if (credential != null)
			text += credential;
		if (domain != null)
			text += domain;
		if (userGroupInformationList != null)
			text += userGroupInformationList;
		
		return text;
	}
}
