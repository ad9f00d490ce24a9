/*
 * Answers whether a given user id passes one permission check.
 */
package com.ibm.supa.security.simple;

public interface SimpleSecurityPolicy {
    public boolean isAuthorized(String userId);
}
