/*
 * Authenticates one user and works out which user and admin permissions they hold, each checked
 * through a lookup object.
 */
package com.ibm.supa.security;

import java.util.Set;

public interface PermissionsModule {
    public boolean authenticate();

    public Set<Permission.User> loadUserPermissions(
            AuthObjectLookup.UserAuthObjectLookup<?> authObjectLookup) throws ClassCastException;

    public Set<Permission.Admin> loadAdminPermissions(
            AuthObjectLookup.AdminAuthObjectLookup<?> authObjectLookup) throws ClassCastException;
}
