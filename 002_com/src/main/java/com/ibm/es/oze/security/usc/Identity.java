/*
 * Holds one security principal of a user: a domain, type, user name, password with an encrypted
 * flag, group names and free-form properties. It can be filled step by step through its setters
 * and addGroup and addProperty, or mostly at once through the five-argument constructor.
 * getACLLevel reads the ACL level from the properties.
 */
package com.ibm.es.oze.security.usc;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Identity {

	private String domain;
	private List<String> groups; // list of groups that user belongs to
	private String type; // identity type
	private String username;
	private String password;
	private boolean passwordEncrypted;
	private Properties properties;

	/**
	 * Only the domain is set; groups and properties start empty, and the other fields stay null or
	 * false until set.
	 */
	public Identity(String domain) {
		this.domain = domain;
		this.properties = new Properties();
		this.groups = new ArrayList<String>();
	}

	/**
	 * The given properties are copied into a new Properties object, so props must not be null;
	 * groups start empty and the password counts as not encrypted.
	 */
	public Identity(String domain, String type, String username,
			String password, Properties props) {
		this.domain = domain;
		this.type = type;
		this.username = username;
		this.password = password;
		this.properties = new Properties();
		this.properties.putAll(props);
		this.groups = new ArrayList<String>();
	}

	public void addGroup(String groupName) {
		this.groups.add(groupName);
	}

	public void addProperty(String key, String value) {
		this.properties.setProperty(key, value);
	}

	public String getDomain() {
		return this.domain;
	}

	/**
	 * Returns the live list, so a caller that needs a fixed snapshot must copy it.
	 */
	public List<String> getGroups() {
		return this.groups;
	}

	public String getType() {
		return this.type;
	}

	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	public boolean isPasswordEncrypted() {
		return this.passwordEncrypted;
	}

	public Properties getProperties() {
		return this.properties;
	}

	/**
	 * Reads the "aclvl" property: "3" gives 3, a missing, empty or non-numeric value gives 2, and
	 * 0 or negative values are returned unchanged.
	 */
	public int getACLLevel() {
		int result = 2; // default level when no valid level property is set
		try {
			String levelStr = this.properties
					.getProperty(USCConstants.USC_PROPERTY_NAME_ACLLEVEL);
			if (levelStr != null && levelStr.length() > 0)
				result = Integer.parseInt(levelStr);
		} catch (NumberFormatException nfe) {
		}
		return result;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password, boolean encrypted) {
		this.password = password;
		this.passwordEncrypted = encrypted;
	}
}
