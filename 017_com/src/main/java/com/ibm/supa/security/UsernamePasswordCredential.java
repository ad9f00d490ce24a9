/*
 * Supplies the username and password that a login presents.
 */
package com.ibm.supa.security;

public interface UsernamePasswordCredential {
    String getUsername();

    String getPassword();
}
