package com.ibm.es.nuvo.crawler.security.model;

/**
 * A user as the data-source security sees it: the credential, the security domain it belongs
 * to, and the groups found for it.
 */
public interface Identity {

	Credential getCredential();

	void setCredential(Credential credential);

	SecurityDomain getDomain();

	void setDomain(SecurityDomain domain);

	UserGroupInformationList getUserGroupInformationList();

	void setUserGroupInformationList(UserGroupInformationList userGroupInformationList);
}
