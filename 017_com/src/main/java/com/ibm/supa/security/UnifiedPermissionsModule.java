/*
 * Routes both the admin and the user permission loading through one generic method. Each call
 * passes every constant of the matching enum, so a subclass implements a single check for both
 * kinds.
 */
package com.ibm.supa.security;

import java.util.Set;

public abstract class UnifiedPermissionsModule implements PermissionsModule {
    public Set<Permission.Admin> loadAdminPermissions(
            AuthObjectLookup.AdminAuthObjectLookup<?> authObjectLookup) throws ClassCastException {
        // Passes all Admin constants, so the result is the subset of them that the user holds.
        return loadPermissions(authObjectLookup, Permission.Admin.values());
    }

    public Set<Permission.User> loadUserPermissions(
            AuthObjectLookup.UserAuthObjectLookup<?> authObjectLookup) throws ClassCastException {
        return loadPermissions(authObjectLookup, Permission.User.values());
    }

    /**
     * Receives the lookup and the candidate permissions and must return those granted. The caller
     * supplies the full candidate list.
     */
    protected abstract <P extends Permission> Set<P> loadPermissions(
            AuthObjectLookup<?, P> authObjectLookup, P... permissions)
            throws ClassCastException;
}
