/*
 * Maps a permission to the object, such as a policy, that decides who holds it, and gives a
 * timeout for that answer.
 */
package com.ibm.supa.security;

public interface AuthObjectLookup<T, P extends Permission> {
    public T getAuthObject(P permission);

    public long getTimeout();

    /**
     * Narrows the permission type, so admin lookups accept only Admin values.
     */
    public interface AdminAuthObjectLookup<E> extends
            AuthObjectLookup<E, Permission.Admin> {
    }

    public interface UserAuthObjectLookup<E> extends
            AuthObjectLookup<E, Permission.User> {
    }
}
