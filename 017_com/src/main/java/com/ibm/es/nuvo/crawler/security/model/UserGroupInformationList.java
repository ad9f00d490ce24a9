package com.ibm.es.nuvo.crawler.security.model;

import java.util.List;

/**
 * The group information of a user in each of its security domains.
 */
public interface UserGroupInformationList {

	List<UserGroupInformation> getUserGroups();
}
