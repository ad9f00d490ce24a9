package com.ibm.es.security.jaas.validate;

import com.ibm.es.control.jetty.common.EsJaasConfig;

import java.util.Properties;

/**
 * This bean class stores LDAP user entry parameters 
 */
public class UserEntryValidationParams {
	
	/** Base DN for user entry */
	private String baseDNForUser;
	/** Attribute name for LoginID */
	private String attNameForLoginID;
	/** Attribute name for web username(RDN) candidates */
	private String attNameForWebUserName;
	/** Object class candidates for user entry */
	private String objectClassForUser;
	
	// for validating user entries and authentication
	/** Login ID for testing authentication */
	private String validateLoginID;
	/** Password for testing authentication */
	private String validatePassword;
	
	/**
	 * Constructor
	 */
	public UserEntryValidationParams() {
		
	}

	/**
	 * All fields start null, and getConfigurationPart omits any that are still null.
	 */
	public String getBaseDNForUser() {
		return baseDNForUser;
	}

	public void setBaseDNForUser(String baseDNForUser) {
		this.baseDNForUser = baseDNForUser;
	}

	public String getAttNameForLoginID() {
		return attNameForLoginID;
	}

	public void setAttNameForLoginID(String attNameForLoginID) {
		this.attNameForLoginID = attNameForLoginID;
	}

	public String getAttNameForWebUserName() {
		return attNameForWebUserName;
	}

	public void setAttNameForWebUserName(String attNameForWebUserName) {
		this.attNameForWebUserName = attNameForWebUserName;
	}

	public String getObjectClassForUser() {
		return objectClassForUser;
	}

	public void setObjectClassForUser(String objectClassForUser) {
		this.objectClassForUser = objectClassForUser;
	}

	public String getValidateLoginID() {
		return validateLoginID;
	}

	public void setValidateLoginID(String validateLoginID) {
		this.validateLoginID = validateLoginID;
	}

	public String getValidatePassword() {
		return validatePassword;
	}

	/**
	 * There is no encrypted flag here, unlike the bind password; the value is kept exactly as
	 * given.
	 */
	public void setValidatePassword(String validatePassword) {
		this.validatePassword = validatePassword;
	}
	
	/**
	 * translate this bean into configuration property
	 */
	public Properties getConfigurationPart() {
		// Only the four entry-shape fields are written. The test login ID and password never reach
		// the properties. Null fields are omitted, but empty strings are written.
		Properties prop = new Properties();
		setIfNonNull(prop, EsJaasConfig.LDAP_UserBaseDn.getKey(), baseDNForUser);
		setIfNonNull(prop, EsJaasConfig.LDAP_UserIdAttribute.getKey(), attNameForLoginID);
		setIfNonNull(prop, EsJaasConfig.LDAP_UserRdnAttribute.getKey(), attNameForWebUserName);
		setIfNonNull(prop, EsJaasConfig.LDAP_UserObjectClass.getKey(), objectClassForUser);
		return prop;
	}
	
	private void setIfNonNull(Properties prop, String key, String value) {
		if (value != null) {
			prop.setProperty(key, value);
		}
	}
}
