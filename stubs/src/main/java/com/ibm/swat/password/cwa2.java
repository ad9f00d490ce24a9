/*
 * Stand-in for the group directory client (another maker's people and group directory service, not
 * served by any registry). It holds the users and groups that a caller (a test) sets with addUser and
 * addMember, in this JVM, for every host name; it answers authenticate and inAGroup from them, following
 * nested groups up to the depth asked for. Return codes as 026's ReturnCodeValues reads them.
 */
package com.ibm.swat.password;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class cwa2 {
    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final Map<String, Set<String>> groups = new HashMap<String, Set<String>>();

    private final String peopleHost, groupHost;

    public cwa2(String peopleHost, String groupHost) {
        this.peopleHost = peopleHost;
        this.groupHost = groupHost;
    }

    /** Sets a user of the directory. */
    public static synchronized void addUser(String user, String password) {
        passwords.put(user, password);
    }

    /** Puts a user, or a group (nested), into a group; the group is made if it does not exist. */
    public static synchronized void addMember(String group, String member) {
        Set<String> members = groups.get(group);
        if (members == null) {
            members = new LinkedHashSet<String>();
            groups.put(group, members);
        }
        members.add(member);
    }

    /** Forgets every user and group. */
    public static synchronized void clear() {
        passwords.clear();
        groups.clear();
    }

    public String getPeopleHost() {
        return peopleHost;
    }

    public String getGroupHost() {
        return groupHost;
    }

    public ReturnCode authenticate(String user, String password) {
        synchronized (cwa2.class) {
            String known = passwords.get(user);
            if (known == null) {
                return new ReturnCode(2);
            }
            return new ReturnCode(known.equals(password) ? 0 : 4);
        }
    }

    public ReturnCode inAGroup(String user, String group, int depth) {
        synchronized (cwa2.class) {
            if (!passwords.containsKey(user)) {
                return new ReturnCode(2);
            }
            if (!groups.containsKey(group)) {
                return new ReturnCode(6);
            }
            return new ReturnCode(isMember(user, group, depth) ? 0 : 5);
        }
    }

    private static boolean isMember(String user, String group, int depth) {
        Set<String> members = groups.get(group);
        if (members == null) {
            return false;
        }
        if (members.contains(user)) {
            return true;
        }
        if (depth > 0) {
            for (String member : members) {
                if (groups.containsKey(member) && isMember(user, member, depth - 1)) {
                    return true;
                }
            }
        }
        return false;
    }
}
