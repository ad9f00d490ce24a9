// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.security;

/** Stand-in for the installer runtime's user account description (another maker's host program). */
public class UserSpecification {
    private String userName;
    private String password;
    private GroupSpecification[] groups = new GroupSpecification[0];

    public UserSpecification() {
    }

    public UserSpecification(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String u) {
        userName = u;
    }

    public void setPassword(String p) {
        password = p;
    }

    public GroupSpecification[] getGroups() {
        return groups;
    }

    public void setGroups(GroupSpecification[] g) {
        groups = g;
    }

    public void setDescription(String d) {
    }

    public void setHomeDirectory(String h) {
    }

    public void setAccountDisabled(boolean b) {
    }

    public void setAccountExpirationDate(long d) {
    }

    public void setPasswordChangeRequired(boolean b) {
    }
}
