package com.ibm.es.nuvo.crawler.security.model;

import java.util.Properties;

/**
 * A security domain (a directory or data source that knows users and groups): its name and the
 * properties that describe how to reach it.
 */
public interface SecurityDomain {

	String getDomainName();

	void setDomainName(String domainName);

	Properties getDomainInformation();

	void setDomainInformation(Properties domainInformation);
}
