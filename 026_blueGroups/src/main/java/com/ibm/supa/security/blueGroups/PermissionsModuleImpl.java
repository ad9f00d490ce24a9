/*
 * Decides a user's permissions from group membership in a directory reached through the cwa2
 * client, using the credential, client and nesting depth fixed at construction. loadPermissions
 * re-authenticates, then keeps each requested permission only when the user is outside its deny
 * group and inside its allow group. A null lookup or a failed login gives an empty set.
 */
package com.ibm.supa.security.blueGroups;

import com.ibm.supa.security.AuthObjectLookup;
import com.ibm.supa.security.Permission;
import com.ibm.supa.security.UnifiedPermissionsModule;
import com.ibm.supa.security.UsernamePasswordCredential;
import com.ibm.swat.password.cwa2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Blue Groups implementation of PermissionsModule.
 * 
 */
public class PermissionsModuleImpl extends UnifiedPermissionsModule {
    private final UsernamePasswordCredential credential;
    private final cwa2 bgAccess;
    private final int depth;
    
    PermissionsModuleImpl(UsernamePasswordCredential credential,
                        cwa2 bgAccess, int depth) {
        this.credential = credential;
        this.bgAccess = bgAccess;
        this.depth = depth;
    }

    @Override
    @SuppressWarnings("unqualified-field-access")
    public boolean authenticate() {
        if (bgAccess.authenticate(
                credential.getUsername(), credential.getPassword()).getCode() == ReturnCodeValues.SUCCESS) {
            return true;
        }
        return false; 
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    protected <P extends Permission> Set<P> loadPermissions(
            AuthObjectLookup<?, P> authObjectLookup,
            P... permissions) throws ClassCastException {
        if (authObjectLookup != null && authenticate()) {
            Set<P> result = new HashSet<P>();
            // Throws ClassCastException, as declared, when the lookup is not an
            // AuthObjectLookupImpl.
            AuthObjectLookupImpl<P> lookup = (AuthObjectLookupImpl)authObjectLookup;
            for (P p : permissions) {
                PermissionGroups permissionGroups = lookup.getAuthObject(p);
                // Deny is tested first, so the allow query is skipped for denied users.
                if (permissionGroups != null && !inAGroup(permissionGroups.getDenyGroup())
                        && inAGroup(permissionGroups.getAllowGroup())) {
                    result.add(p);
                }
            }
            return result;
        }
        return Collections.emptySet();
    }
    
    /**
     * @param group GID to test.
     * @return true if the user is part of the given group.
     */
    private boolean inAGroup(String group) {
        // A missing GID counts as non-membership, so a permission without an allow group is never
        // granted and a missing deny group never blocks.
        if (group == null) {
            return false;
        }
        // Any code other than SUCCESS, including lookup errors, counts as not a member.
        if (bgAccess.inAGroup(credential.getUsername(),
                group, depth).getCode() == ReturnCodeValues.SUCCESS) {
            return true;
        }
        return false;
    }

}
