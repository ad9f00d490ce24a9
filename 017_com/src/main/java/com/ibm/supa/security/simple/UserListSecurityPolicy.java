/*
 * Authorizes users by membership in a configured set, or authorizes everyone when enforcement is
 * off.
 */
package com.ibm.supa.security.simple;

import java.util.HashSet;

public class UserListSecurityPolicy implements SimpleSecurityPolicy {
    private HashSet<String> authorizedUsers;
    /**
     * Defaults to false, so a policy grants to all users until enforcement is switched on.
     */
    private boolean enforcePolicy;

    public void setAuthorizedUsers(HashSet<String> authorizedUsers) {
        this.authorizedUsers = authorizedUsers;
    }

    public void setEnforcePolicy(boolean enforcePolicy) {
        this.enforcePolicy = enforcePolicy;
    }


    @Override
    public boolean isAuthorized(String userId) {
        if(!(enforcePolicy)) {
            return true;
        }
        if(userId == null || authorizedUsers == null) {
            return false;
        }
        return authorizedUsers.contains(userId);
    }
}
