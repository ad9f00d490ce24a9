/*
 * Holds one user's canonical name, security domain id and group names. Group names are filled
 * through getModifiableGroupNames, which hands out the backing list. getGroupNames offers a
 * read-only view of that same list.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.model.UserGroupInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * importsecurity 機能拡張開発用のサンプルコード
 *
 */
public class UserGroupInformationDemo implements UserGroupInformation {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. " +
			"Copyright Office.";

	private String     canonicalUsername = "";
	private String     securityDomainId  = "";
	private List<String> groupNames        = new ArrayList<String>();

	public UserGroupInformationDemo() {
	}

	public String getCanonicalUsername() {
		return canonicalUsername;
	}

	public List<String> getGroupNames() {
		// The view is live, so names added later through getModifiableGroupNames show up in it.
		// Adding through the view itself throws UnsupportedOperationException.
		return Collections.unmodifiableList(groupNames);
	}

	public List<String> getModifiableGroupNames() {
		return groupNames;
	}

	public String getSecurityDomainId() {
		return securityDomainId;
	}

	public void setCanonicalUsername(String canonicalUsername) {
		// Null or empty values are ignored, and the field keeps its previous value, which starts
		// as "".
		if ((null != canonicalUsername) && (canonicalUsername.length() > 0)) {
			this.canonicalUsername = canonicalUsername;
		}
	}

	public void setSecurityDomainId(String securityDomainId) {
		if ((null != securityDomainId) && (securityDomainId.length() > 0)) {
			this.securityDomainId = securityDomainId;
		}
	}

	public int getACLLevel() {
		// Returns the same constant for every instance, whatever the user or domain.
		return 2;
	}
}
