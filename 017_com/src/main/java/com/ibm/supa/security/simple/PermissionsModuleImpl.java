/*
 * Decides permissions for one user id by asking an AuthObjectLookupImpl for each candidate
 * permission's policy and keeping those whose policy authorizes the user. Its authenticate method
 * returns true for every user.
 */
package com.ibm.supa.security.simple;

import com.ibm.supa.security.AuthObjectLookup;
import com.ibm.supa.security.Permission;
import com.ibm.supa.security.UnifiedPermissionsModule;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PermissionsModuleImpl extends UnifiedPermissionsModule {
    private final String userId;

    /**
     * Package-private, so instances come from AuthenticationModuleImpl.
     */
    PermissionsModuleImpl(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean authenticate() {
        return true;
    }

    @Override
    protected <P extends Permission> Set<P> loadPermissions(AuthObjectLookup<?, P> authObjectLookup, P ... permissions)
            throws ClassCastException {
        if(authObjectLookup == null) {
            // A missing lookup grants nothing. The returned empty set is immutable.
            return Collections.emptySet();
        }

        Set<P> result = new HashSet<P>();
        // The lookup must be an AuthObjectLookupImpl; any other implementation fails here with the
        // declared ClassCastException.
        AuthObjectLookupImpl<P> lookupImpl = (AuthObjectLookupImpl<P>)authObjectLookup;
        for(P p : permissions) {
            SimpleSecurityPolicy policy = lookupImpl.getAuthObject(p);
            // A permission with no policy, from neither the map nor the default, is not granted.
            if(policy != null && policy.isAuthorized(userId)) {
                result.add(p);
            }
        }

        return result;
    }
}
