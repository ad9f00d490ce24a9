package com.ibm.es.security.jaas.validate;

import com.ibm.es.control.jetty.common.EsJaasConfig;

import java.util.Properties;

/**
 * This bean class stores LDAP group entry parameters 
 */
public class GroupEntryValidationParams {
	
	/** true if groups are extracted directly from the user entry */
	private boolean isDirectExtraction;
	/** Base DN for group entry */
	private String baseDNForGroup = null;
	/** Attribute name for group ID */
	private String attNameForGroupID = null;
	/** Attribute name for member candidates in the group entry*/
	private String attNameForMember = null;
	/** Object class candidates for group entry */
	private String objectClassForGroup = null;
	
	/** Attribute name for groups inside the user entry */
	private String attNameForGroupInUserEntry = null;
	
	/** User dn to test group membership */
	private String validateUserFQDN;
	/**
	 * Constructor
	 */
	public GroupEntryValidationParams() {
		// Group search is the default. Direct extraction from the user entry applies only after
		// setDirectExtraction(true).
		isDirectExtraction = false;
	}

	public String getBaseDNForGroup() {
		return baseDNForGroup;
	}

	public void setBaseDNForGroup(String baseDNForGroup) {
		this.baseDNForGroup = baseDNForGroup;
	}

	public String getAttNameForGroupID() {
		return attNameForGroupID;
	}

	public void setAttNameForGroupID(String attNameForGroupID) {
		this.attNameForGroupID = attNameForGroupID;
	}

	public String getAttNameForMember() {
		return attNameForMember;
	}

	public void setAttNameForMember(String attNameForMember) {
		this.attNameForMember = attNameForMember;
	}

	public String getObjectClassForGroup() {
		return objectClassForGroup;
	}

	public void setObjectClassForGroup(String objectClassForGroup) {
		this.objectClassForGroup = objectClassForGroup;
	}

	/**
	 * gets user FQDN for testing to see the membership
	 */
	public String getValidateUserFQDN() {
		return validateUserFQDN;
	}

	/**
	 * sets user FQDN for testing to see the membership
	 * @param validateUserFQDN	user FQDN to test
	 */
	public void setValidateUserFQDN(String validateUserFQDN) {
		// This value is only for the membership test; getConfigurationPart never writes it.
		this.validateUserFQDN = validateUserFQDN;
	}

	/**
	 * @return true if groups are extracted directly from the user entry
	 */
	public boolean isDirectExtraction() {
		return isDirectExtraction;
	}

	/**
	 * @param isDirectExtraction	set true if you don't have group search process
	 * 
	 */
	public void setDirectExtraction(boolean isDirectExtraction) {
		this.isDirectExtraction = isDirectExtraction;
	}

	public String getAttNameForGroupInUserEntry() {
		return attNameForGroupInUserEntry;
	}

	public void setAttNameForGroupInUserEntry(String attNameForGroupInUserEntry) {
		this.attNameForGroupInUserEntry = attNameForGroupInUserEntry;
	}
	
	/**
	 * translate this bean into configuration property
	 */
	public Properties getConfigurationPart() {
		// Only non-null fields become properties, so keys for unset fields are absent from the
		// result. Empty strings are still written.
		Properties prop = new Properties();
		setIfNonNull(prop, EsJaasConfig.LDAP_GroupBaseDn.getKey(), baseDNForGroup);
		setIfNonNull(prop, EsJaasConfig.LDAP_GroupNameAttribute.getKey(), attNameForGroupID);
		setIfNonNull(prop, EsJaasConfig.LDAP_GroupMemberAttribute.getKey(), attNameForMember);
		setIfNonNull(prop, EsJaasConfig.LDAP_GroupObjectClass.getKey(), objectClassForGroup);
		
		// The flag is always written as "true" or "false". A boolean has no unset state, so
		// setIfNonNull never skips it.
		String booleanVal = Boolean.toString(isDirectExtraction);
		setIfNonNull(prop, EsJaasConfig.LDAP_DirectGroupExtraction.getKey(), booleanVal);
		setIfNonNull(prop, EsJaasConfig.LDAP_UserGroupAttribute.getKey(), attNameForGroupInUserEntry);
		return prop;
	}
	
	private void setIfNonNull(Properties prop, String key, String value) {
		if (value != null) {
			prop.setProperty(key, value);
		}
	}
}
