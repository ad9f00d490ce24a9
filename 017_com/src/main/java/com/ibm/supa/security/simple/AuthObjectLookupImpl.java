/*
 * Resolves a permission to a SimpleSecurityPolicy by the permission's name, falling back to a
 * default policy. Setters configure it, and the nested subclasses fix the permission type to User
 * or Admin so they fit the typed lookup interfaces.
 */
package com.ibm.supa.security.simple;

import com.ibm.supa.security.AuthObjectLookup;
import com.ibm.supa.security.Permission;

import java.util.Map;

public class AuthObjectLookupImpl<P extends Permission> implements
        AuthObjectLookup<SimpleSecurityPolicy, P> {

    private SimpleSecurityPolicy defaultPolicy;
    /**
     * Keys are permission names as returned by name(), for example "SEARCH" or "CRAWLING".
     */
    private Map<String, SimpleSecurityPolicy> permissionPolicies;

    public static class UserAuthObjectLookupImpl extends
            AuthObjectLookupImpl<Permission.User> implements
            AuthObjectLookup.UserAuthObjectLookup<SimpleSecurityPolicy> {
    }

    public static class AdminAuthObjectLookupImpl extends
            AuthObjectLookupImpl<Permission.Admin> implements
            AuthObjectLookup.AdminAuthObjectLookup<SimpleSecurityPolicy> {
    }

    public void setDefaultPolicy(SimpleSecurityPolicy policy) {
        this.defaultPolicy = policy;
    }

    public void setPermissionPolicies(Map<String, SimpleSecurityPolicy> permissionPolicies) {
        this.permissionPolicies = permissionPolicies;
    }

    @Override
    public SimpleSecurityPolicy getAuthObject(P permission) {
        SimpleSecurityPolicy result = null;
        if(permissionPolicies != null) {
            result = permissionPolicies.get(permission.name());
        }
        if(result == null) {
            result = this.defaultPolicy;
        }
        return result;
    }

    @Override
    public long getTimeout() {
        // Always 0.
        return 0;
    }
}
