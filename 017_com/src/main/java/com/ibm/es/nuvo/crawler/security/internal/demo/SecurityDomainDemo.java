/*
 * Describes one security domain by a name and a set of properties. The properties are copied on
 * the way in and on the way out, so the stored set changes only through setDomainInformation.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;

import java.util.Properties;

/**
 * importsecurity機能拡張開発用のサンプルコード
 *
 */
public class SecurityDomainDemo implements SecurityDomain {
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
	 * Starts as an empty set, so getDomainInformation returns an empty copy until properties are
	 * set.
	 */
	private Properties prop       = new Properties();
	private String     domainName = "default";

	public SecurityDomainDemo() {
	}

	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.SecurityDomain#getDomainInformation()
	 */
	public Properties getDomainInformation() {
		return (Properties)prop.clone();
	}
	
	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.SecurityDomain#setDomainInformation(java.util.Properties)
	 */
	public void setDomainInformation(Properties prop) {
		// A null argument is ignored and the previous properties are kept.
		if (null != prop){
			this.prop = (Properties)prop.clone();
		}
	}
	
	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.SecurityDomain#getDomainName()
	 */
	public String getDomainName() {
		return domainName;
	}

	/**
	 *  @see com.ibm.es.nuvo.crawler.security.model.SecurityDomain#setDomainName(java.lang.String)
	 */
	public void setDomainName(String domainName) {
		// Null or empty names are ignored, so the name is never empty; for example,
		// setDomainName("") leaves "default" in place.
		if ((null != domainName) && (domainName.length() > 0)) {
			this.domainName = domainName;
		}
	}

}
