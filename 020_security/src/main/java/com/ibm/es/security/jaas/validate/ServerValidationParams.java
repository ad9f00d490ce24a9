package com.ibm.es.security.jaas.validate;

import com.ibm.es.control.jetty.common.EsJaasConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;

import java.util.Properties;

/**
 * This represents parameter of connectivity validation
 */
public class ServerValidationParams {
	/** the FQDN of LDAP server */
	private String host;
	/** the port of LDAP server */
	private String port;
	/** the Bind DN to access to LDAP server */
	private String bindDn;
	/** the Bind Password to access to LDAP server */
	private String bindPassword;
	/** 	true: bind password is encrypted
	 *  	false: bind password is cleartext
	 */
	private boolean encrypted;
	/** The name of Java class you want to use for connecting LDAP server */
	private String factory;
	
	/** the authentication method to access to LDAP server */
	private String authMethod;
	
	
	/**
	 * The password is treated as encrypted unless it is later set with passwordEncrypted false.
	 * Because of that, getConfigurationPart writes it unchanged.
	 */
	public ServerValidationParams() {
		this.host = null;
		this.port = null;
		this.bindDn = null;
		this.bindPassword = null;
		this.encrypted = true;
		this.factory = null;
		this.authMethod = null;
	}
	
	/**
	 * factory and authMethod stay null until getConfigurationPart fills them with defaults.
	 */
	public ServerValidationParams(String host, String port, String bindDn,
			String bindPassword, boolean passwordEncrypted) {
		this.host = host;
		this.port = port;
		this.bindDn = bindDn;
		this.bindPassword = bindPassword;
		this.encrypted = passwordEncrypted;
		
		this.factory = null;
		this.authMethod = null;
	}

	/**
	 * get a host name (fqdn) of the LDAP server
	 */
	public String getHost() {
		return host;
	}
	
	/**
	 * set a host name (fqdn) of the LDAP server
	 */
	public void setHost(String host) {
		this.host = host;
	}
	
	/**
	 * get a port for LDAP server to be configured
	 */
	public String getPort() {
		return port;
	}
	
	/**
	 * set a port for LDAP server to be configured
	 */
	public void setPort(String port) {
		// The port is kept as a string and is not checked for being numeric.
		this.port = port;
	}
	
	/**
	 * get a security principal (BIND DN) for LDAP server to be configured
	 */
	public String getBindDn() {
		return bindDn;
	}
	
	/**
	 * set a security principal (BIND DN) for LDAP server to be configured
	 */
	public void setBindDn(String bindDn) {
		this.bindDn = bindDn;
	}
	
	/**
	 * get a BIND password for LDAP server to be configured
	 */
	public String getBindPassword() {
		return bindPassword;
	}

	/**
	 * Tells whether getBindPassword returns encrypted text or cleartext.
	 */
	public boolean getEncrypted() {
		return encrypted;
	}
	
	/**
	 * set a BIND password for LDAP server to be configured
	 */
	public void setBindPassword(String bindPassword, boolean passwordEncrypted) {
		// The password and its flag are set together so the flag always describes the stored
		// value.
		this.bindPassword = bindPassword;
		this.encrypted = passwordEncrypted;
	}
	
	/**
	 * get JavaClass name for retrieving UserDirectoryContext (e.g., JNDI Server)
	 */
	public String getFactory() {
		return factory;
	}
	
	/**
	 * set JavaClass name for retrieving UserDirectoryContext (e.g., JNDI Server)
	 */
	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getAuthMethod() {
		return authMethod;
	}

	public void setAuthMethod(String authMethod) {
		this.authMethod = authMethod;
	}
	
	/**
	 * get the properties converted to esjaas.properties style
	 */
	public Properties getConfigurationPart() {
		Properties prop = new Properties();
		setIfNonNull(prop, EsJaasConfig.LDAP_Hostname.getKey(), host);
		setIfNonNull(prop, EsJaasConfig.LDAP_Port.getKey(), port);
		setIfNonNull(prop, EsJaasConfig.LDAP_BindDn.getKey(), bindDn);
		String password = bindPassword;
		// Only cleartext is encrypted. The encrypted form goes into the properties, while the
		// bindPassword field keeps what was set.
		if (!encrypted) {
			try {
				password = Cryption.encrypt(password);
			} catch (BaseException be) {
				// on encryption failure the password is left out
				password = null;
			}
		}
		setIfNonNull(prop, EsJaasConfig.LDAP_BindPassword.getKey(), password);
		// A BaseException from either default lookup ends this block. A failure on the factory
		// default therefore also leaves out the auth method key.
		try {
			// The default is written back into the field, so getFactory returns it after this
			// call. The same holds for authMethod.
			if (factory == null || factory.length() == 0)
				factory = EsJaasConfig.LDAP_ContextFactory.getDefaultValue();
			
			setIfNonNull(prop, EsJaasConfig.LDAP_ContextFactory.getKey(), factory);
			
			if (authMethod == null || authMethod.length() == 0)
				authMethod = EsJaasConfig.LDAP_AuthMethod.getDefaultValue();
			
			setIfNonNull(prop, EsJaasConfig.LDAP_AuthMethod.getKey(), authMethod);
			
		} catch (BaseException be) {
			// failure to read default values is ignored
		}
		return prop;
	}
	
	private void setIfNonNull(Properties prop, String key, String value) {
		if (value != null) {
			prop.setProperty(key, value);
		}
	}
}
