package com.ibm.supa.security.blueGroups;

/**
 * Return codes for methods in cwa2.
 * 
 *
 */
public interface ReturnCodeValues {
    /** Success */
    static public final int SUCCESS = 0;
    /** Some LDAP error e.g. a typo in a method name */
    static public final int LDAP_ERROR = 1;
    /** Record not found (e.g. username or group not found) */
    static public final int NO_RECORD_FOUND = 2;
    /** Multiple records match a specified search criteria */
    static public final int MULTIPLE_RECORDS_FOUND = 3;
    /** No LDAP connection or username/password in LDAP */
    static public final int INVALID_CREDENTIALS = 4;
    /** Not in a specified group */
    static public final int USER_NOT_IN_GROUP = 5;
    /** A nested group involves a group that does not exist */
    static public final int GROUP_DOES_NOT_EXIST = 6;
    /**
     * Callers in this package only test for SUCCESS, so this and every other nonzero code are
     * handled alike as failure.
     */
    static public final int JNDI_BUG_USE_DIFFERENT_SERVERS = 7;

}
