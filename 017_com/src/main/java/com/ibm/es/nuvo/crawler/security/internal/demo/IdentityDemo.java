/*
 * Bundles a user's credential, security domain and group information list into one mutable holder.
 * Each field is set on its own through its setter and returned as the same reference, with no
 * copying or checks. The demo security manager reads the credential's type and username from such
 * an identity, so the credential must be set before the identity is passed to validation or group
 * lookup.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.model.Credential;
import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;

/**
 * importsecurity機能拡張開発用のサンプルコード
 *
 */
public class IdentityDemo implements Identity {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. " +
			"Copyright Office.";

	/**
	 * All three references start null, and each getter returns null until its matching setter
	 * runs.
	 */
	private Credential             credential;
	private SecurityDomain         domain;
	private UserGroupInformationList userGroupInformationList;
	
	public IdentityDemo() {
	}
	
	/**
	 * @see com.ibm.es.nuvo.crawler.security.model.Identity#getCredential()
	 */
	public Credential getCredential() {
		return credential;
	}

	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.Identity#getDomain() */
	public SecurityDomain getDomain() {
		return domain;
	}

	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.Identity#setCredential(com.ibm.es.nuvo.crawler.security.model.Credential)
	 */
	public void setCredential(Credential credential) {
		this.credential = credential;
	}

	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.Identity#setDomain(com.ibm.es.nuvo.crawler.security.model.SecurityDomain)
	 */
	public void setDomain(SecurityDomain domain) {
		this.domain = domain;
	}

	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.Identity#setUserGroupInformationList(com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList)
	 */
	public void setUserGroupInformationList(
			UserGroupInformationList userGroupInformationList) {
		// Stores the reference itself, not a copy, so later changes to that list object show
		// through the getter.
		this.userGroupInformationList = userGroupInformationList;
	}

	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.Identity#getUserGroupInformationList()
	 */
	public UserGroupInformationList getUserGroupInformationList() {
		return userGroupInformationList;
	}	
}
