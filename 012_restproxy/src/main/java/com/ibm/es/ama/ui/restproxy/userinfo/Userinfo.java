package com.ibm.es.ama.ui.restproxy.userinfo;

/**
 * The user of a request, answered by /userinfo as JSON: the user name, and whether it came from
 * the container's J2EE security (true) or from the JWT session cookie (false).
 */
public class Userinfo {
	private String username;
	private boolean j2EESecurityEnabled;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isJ2EESecurityEnabled() {
		return j2EESecurityEnabled;
	}

	public void setJ2EESecurityEnabled(boolean j2EESecurityEnabled) {
		this.j2EESecurityEnabled = j2EESecurityEnabled;
	}
}
