package com.ibm.es.searchui.valueObjects;

/**
 * The credentials prompt of one secured data source (domain and type), as the identity-management helper
 * fills it and the security servlet shows and updates it.
 */
public class UserPrompt {
	private String type;
	private String domain;
	private String userName;
	private String password;
	private String providedPassword;
	private boolean enabled;
	private boolean passwordRequired;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getDomain() { return domain; }
	public void setDomain(String domain) { this.domain = domain; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getProvidedPassword() { return providedPassword; }
	public void setProvidedPassword(String providedPassword) { this.providedPassword = providedPassword; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public void setPasswordRequired(boolean passwordRequired) { this.passwordRequired = passwordRequired; }

	/** The prompt for the log: every field but the passwords. */
	public String serialize() {
		return "type=" + type + ";domain=" + domain + ";userName=" + userName + ";enabled=" + enabled
				+ ";passwordRequired=" + passwordRequired;
	}
}
