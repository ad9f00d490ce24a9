package com.ibm.es.nuvo.crawler.security.model;

import java.util.List;

/**
 * The groups of a user in one security domain, with the user's canonical name there and the ACL
 * level they apply to.
 */
public interface UserGroupInformation {

	String getCanonicalUsername();

	void setCanonicalUsername(String canonicalUsername);

	List<String> getGroupNames();

	String getSecurityDomainId();

	void setSecurityDomainId(String securityDomainId);

	int getACLLevel();
}
