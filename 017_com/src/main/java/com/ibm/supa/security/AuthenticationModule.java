/*
 * Turns a username and password credential into a permissions module for that user.
 */
package com.ibm.supa.security;

public interface AuthenticationModule {
    PermissionsModule createPermissionsModule(
            UsernamePasswordCredential credential);

    boolean isLocalOSLoginRequired();
}
