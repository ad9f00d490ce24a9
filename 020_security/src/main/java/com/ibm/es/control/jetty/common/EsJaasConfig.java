package com.ibm.es.control.jetty.common;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;

import java.util.Properties;

/**
 * The settings of the web container's login modules and single-sign-on realms: each constant is
 * one key of a login configuration's options or of the LDAP and LTPA configuration files
 * (java.util.Properties XML). The LDAP keys are the option names of the container's own LDAP
 * login module; the passwords are stored encrypted (com.ibm.es.oss.Cryption) and come back
 * decrypted from getValue.
 */
public enum EsJaasConfig
{
	/** role mapping file, relative to the configuration directory */
	FILE_ROLE_MAPPING("roleMappingFile", "rolemap.xml"),
	/** LDAP configuration file (login module option) */
	FILE_LDAP_CONFIG("ldapConfigFile", "esldap.xml"),
	/** comma-separated roles every authenticated user has */
	DefaultRoles("defaultRoles", "ESUser"),
	/** true: the roles come from the role mapping file instead of the directory */
	OverwriteRole("overwriteRole", "false"),

	LDAP_Hostname("hostname", null),
	LDAP_Port("port", "389"),
	LDAP_AuthMethod("authenticationMethod", "simple"),
	LDAP_BindDn("bindDn", null),
	LDAP_BindPassword("bindPassword", null, true),
	LDAP_ContextFactory("contextFactory", "com.sun.jndi.ldap.LdapCtxFactory"),
	LDAP_UserBaseDn("userBaseDn", null),
	LDAP_UserIdAttribute("userIdAttribute", "uid"),
	LDAP_UserObjectClass("userObjectClass", "inetOrgPerson"),
	LDAP_UserRdnAttribute("userRdnAttribute", "uid"),
	LDAP_DirectGroupExtraction("directGroupExtraction", "false"),
	LDAP_UserGroupAttribute("userGroupAttribute", null),
	LDAP_GroupBaseDn("groupBaseDn", null),
	LDAP_GroupNameAttribute("groupNameAttribute", "cn"),
	LDAP_GroupMemberAttribute("groupMemberAttribute", "member"),
	LDAP_GroupObjectClass("groupObjectClass", "groupOfNames"),

	LTPA_KeyPath("ltpaKeyPath", "ltpa.keys"),
	LTPA_KeyPassword("ltpaKeyPassword", null, true),
	/** minutes */
	LTPA_TokenTimeout("ltpaTokenTimeout", "120"),
	LTPA_RealmName("ltpaRealmName", null),
	LTPA_TokenDomainName("ltpaTokenDomainName", null),
	LTPA_IsInteroperabilityMode("ltpaInteroperabilityMode", "false"),
	LTPA_UidSuffix("ltpaUidSuffix", null);

	private final String key;
	private final String defaultValue;
	private final boolean encrypted;

	private EsJaasConfig(String key, String defaultValue)
	{
		this(key, defaultValue, false);
	}

	private EsJaasConfig(String key, String defaultValue, boolean encrypted)
	{
		this.key = key;
		this.defaultValue = defaultValue;
		this.encrypted = encrypted;
	}

	public String getKey()
	{
		return key;
	}

	public String getDefaultValue() throws BaseException
	{
		return defaultValue;
	}

	/**
	 * The value set in the given properties, decrypted for a password; null when it is not set.
	 */
	public String getValue(Properties props) throws BaseException
	{
		String value = props.getProperty(key);
		if (value != null && encrypted)
			value = Cryption.decrypt(value);
		return value;
	}
}
