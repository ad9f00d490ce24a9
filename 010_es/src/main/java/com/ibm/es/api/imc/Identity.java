package com.ibm.es.api.imc;

import java.io.Serializable;
import java.util.Properties;

/**
 * The credentials of one user for one secured data source (its domain and type), with the
 * groups the source reports for the user and free properties (creation date, enabled flag).
 */
public class Identity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String domain;
	private String type;
	private String username;
	private String password;
	private String[] groups;
	private Properties properties;
	private boolean encrypted;

	public Identity() {
		this(null, null, "", "", new String[0], new Properties(), false);
	}

	public Identity(String domain, String type, String username, String password, String[] groups,
			Properties properties, boolean encrypted) {
		this.domain = domain;
		this.type = type;
		this.username = username;
		this.password = password;
		this.groups = groups;
		this.properties = properties;
		this.encrypted = encrypted;
	}

	public String getDomain() { return domain; }
	public void setDomain(String domain) { this.domain = domain; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	/** Never null: an identity without groups has an empty array. */
	public String[] getGroups() { return groups == null ? new String[0] : groups; }
	public void setGroups(String[] groups) { this.groups = groups; }
	public Properties getProperties() { return properties; }
	public void setProperties(Properties properties) { this.properties = properties; }
	public void setProperty(String key, String value) { properties.setProperty(key, value); }
	public boolean isEncrypted() { return encrypted; }
	public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
}
