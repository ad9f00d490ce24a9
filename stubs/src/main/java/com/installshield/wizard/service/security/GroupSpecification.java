// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.security;

/** Stand-in for the installer runtime's group description (another maker's host program). */
public class GroupSpecification {
    private String groupName;

    public GroupSpecification() {
    }

    public GroupSpecification(String name) {
        groupName = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String g) {
        groupName = g;
    }
}
