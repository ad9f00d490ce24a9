/*
 * Creates PermissionsModuleImpl instances and reports whether a local OS login is required, which
 * defaults to true until the setter changes it.
 */
package com.ibm.supa.security.simple;

import com.ibm.supa.security.AuthenticationModule;
import com.ibm.supa.security.PermissionsModule;
import com.ibm.supa.security.UsernamePasswordCredential;

public class AuthenticationModuleImpl implements AuthenticationModule{
    
    private boolean localOSLoginRequired = true;
    
    public PermissionsModule createPermissionsModule(
            UsernamePasswordCredential credential) {
        // Only the username is passed on; permissions are then decided per user by the configured
        // policies.
        return new PermissionsModuleImpl(credential.getUsername());
    }

    public void setLocalOSLoginRequired(boolean localOSLoginRequired) {
        this.localOSLoginRequired = localOSLoginRequired;
    }

    public boolean isLocalOSLoginRequired() {
        return localOSLoginRequired;
    }
}
