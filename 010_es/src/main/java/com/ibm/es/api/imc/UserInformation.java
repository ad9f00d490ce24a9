package com.ibm.es.api.imc;

/** What a secured data source reports about a user: the canonical user name and the groups. */
public class UserInformation {
	private String username;
	private String[] groups = new String[0];

	public String getUsername() { return username; }
	public void setUsername(String username) { this.username = username; }
	public String[] getGroups() { return groups; }
	public void setGroups(String[] groups) { this.groups = groups; }

	/** The user as XML; with includeGroups the groups too. */
	public String serialize(boolean includeGroups) {
		StringBuilder sb = new StringBuilder("<user name=\"").append(SecurityContext.xml(username)).append("\"");
		if (!includeGroups || groups == null || groups.length == 0) {
			return sb.append("/>").toString();
		}
		sb.append(">");
		for (String g : groups) {
			sb.append("<group name=\"").append(SecurityContext.xml(String.valueOf(g))).append("\"/>");
		}
		return sb.append("</user>").toString();
	}
}
